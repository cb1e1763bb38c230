// Stands in for members that WorkRunnable's library branches read and that the served libraries
// keep private or name otherwise: ProcessLifecycleOwner's counters and flags (private fields,
// reached by reflection), TextInputLayout's edit text (f) and a fetched font's result code.
package lifecycle

import android.widget.EditText
import androidx.core.provider.FontsContractCompat
import androidx.lifecycle.LifecycleRegistry
import androidx.lifecycle.ProcessLifecycleOwner
import com.google.android.material.textfield.TextInputLayout

private fun processField(name: String) =
    ProcessLifecycleOwner::class.java.getDeclaredField(name).apply { isAccessible = true }

val ProcessLifecycleOwner.b: Int get() = processField("mStartedCounter").getInt(this)

val ProcessLifecycleOwner.c: Int get() = processField("mResumedCounter").getInt(this)

var ProcessLifecycleOwner.d: Boolean
    get() = processField("mPauseSent").getBoolean(this)
    set(value) = processField("mPauseSent").setBoolean(this, value)

var ProcessLifecycleOwner.f: Boolean
    get() = processField("mStopSent").getBoolean(this)
    set(value) = processField("mStopSent").setBoolean(this, value)

val ProcessLifecycleOwner.h: LifecycleRegistry get() = processField("mRegistry").get(this) as LifecycleRegistry

/**
 * Throws when the layout has no edit text, while TextInputLayout.getEditText returns null then.
 */
val TextInputLayout.f: EditText get() = editText!!

val FontsContractCompat.FontInfo.statusCode: Int get() = resultCode
