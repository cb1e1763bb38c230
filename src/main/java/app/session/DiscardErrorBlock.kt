/*
 * A two-argument function chosen by kind; kinds 0 and 1, the two companion instances, ignore their
 * arguments and return Unit, so TokenValidator can pass one as a no-op error handler.
 */
package app.session

import android.app.Activity
import android.os.Parcelable
import kotlin.reflect.KProperty

class DiscardErrorBlock(
    val kind: Int
) : (Any?, Any?) -> Any {

    override fun invoke(p1: Any?, p2: Any?): Any {
        return when (kind) {
            0 -> Unit
            1 -> Unit
            // reads a Boolean intent extra named after the property
            else -> (p1 as Activity?).readFlag(p2 as KProperty<*>)
        }
    }

    fun Activity?.readFlag(property: KProperty<*>): Boolean {
        val key = property.name
        // Boolean's boxed class is not Parcelable, so the serializable branch is the one taken.
        val raw: Any? = if (Parcelable::class.java.isAssignableFrom(Boolean::class.javaObjectType)) {
            this?.intent?.getParcelableExtra<Parcelable>(key)
        } else {
            this?.intent?.getSerializableExtra(key)
        }
        // A null activity, a missing extra or a non-Boolean value all give false.
        return raw as? Boolean ?: false
    }

    companion object {
        val DISCARD_LOGIN_ERROR = DiscardErrorBlock(0)

        val DISCARD_CONFIG_ERROR = DiscardErrorBlock(1)
    }
}
