// Stands in for firebase-messaging's EnhancedIntentService (not served): the intent handler.
package com.google.firebase.messaging

import android.content.Intent

abstract class g {
    abstract fun handleIntent(intent: Intent?)
}
