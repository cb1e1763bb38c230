// Stands in for firebase-messaging's internal proxy-notification preferences (not served by Maven
// Central) under the obfuscated name AdUtils.initFcmDelegation calls.
package I2

import android.content.Context
import android.content.SharedPreferences

object u0_2 {
    fun m(context: Context): SharedPreferences =
        context.getSharedPreferences("com.google.firebase.messaging", Context.MODE_PRIVATE)
}
