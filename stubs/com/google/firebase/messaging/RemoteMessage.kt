// Stands in for firebase-messaging's RemoteMessage (not served): the message over its bundle.
package com.google.firebase.messaging

import android.os.Bundle

class RemoteMessage(@JvmField val bundle: Bundle?)
