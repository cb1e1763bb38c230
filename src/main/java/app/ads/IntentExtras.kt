/*
 * Copies key-value pairs into Intent extras, choosing the putExtra overload by each value's
 * runtime type, and opens the video detail screen with them. Also forwards to
 * kotlinx-serialization's descriptor builder, spreading an array of type parameters into its
 * vararg.
 */
package app.ads

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import com.tellato.pop.ui.video.VideoYoutubeDetailActivity
import java.io.Serializable
import kotlinx.serialization.InternalSerializationApi
import kotlinx.serialization.descriptors.ClassSerialDescriptorBuilder
import kotlinx.serialization.descriptors.SerialDescriptor
import kotlinx.serialization.descriptors.SerialKind

/**
 * Intent extras from key-value pairs, each put by the type of its value; also kotlinx-serialization's
 * buildSerialDescriptor in the form the merged serialization copies call it.
 */
object IntentExtras {
    fun putExtras(intent: Intent, vararg params: Pair<*, *>) {
        for ((key, value) in params) {
            // Keys are turned into strings, so a non-String key such as 1 becomes "1".
            val name = key.toString()
            // Branch order matters: Bundle is also Parcelable and String is also Serializable, so
            // the specific branches come first. Any other type throws IllegalArgumentException,
            // after the earlier pairs have already been put.
            when (value) {
                // A null value is stored as a null Serializable, so the key exists but reads back
                // as null.
                null -> intent.putExtra(name, null as Serializable?)
                is String -> intent.putExtra(name, value)
                is Int -> intent.putExtra(name, value)
                is Long -> intent.putExtra(name, value)
                is Boolean -> intent.putExtra(name, value)
                is Double -> intent.putExtra(name, value)
                is Float -> intent.putExtra(name, value)
                is Bundle -> intent.putExtra(name, value)
                is Parcelable -> intent.putExtra(name, value)
                is Serializable -> intent.putExtra(name, value)
                else -> throw IllegalArgumentException("Intent extra $name has wrong type ${value.javaClass.name}")
            }
        }
    }

    /** Opens the video detail screen from [fragment] with these extras. */
    fun openWithExtras(fragment: Fragment, vararg params: Pair<*, *>) {
        // requireContext throws if the fragment is not attached.
        val intent = Intent(fragment.requireContext(), VideoYoutubeDetailActivity::class.java)
        putExtras(intent, *params)
        fragment.startActivity(intent)
    }

    /** kotlinx-serialization's buildSerialDescriptor, taking the type parameters as an array. */
    @OptIn(InternalSerializationApi::class)
    fun buildSerialDescriptor(
        serialName: String,
        kind: SerialKind,
        typeParameters: Array<SerialDescriptor>,
        builder: (ClassSerialDescriptorBuilder) -> Any?
    ): SerialDescriptor = kotlinx.serialization.descriptors.buildSerialDescriptor(serialName, kind, *typeParameters) { builder(this) }
}
