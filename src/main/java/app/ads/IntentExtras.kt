package app.ads

import android.content.Intent
import android.os.Bundle
import android.os.Parcelable
import androidx.fragment.app.Fragment
import com.tellato.pop.ui.video.VideoYoutubeDetailActivity
import java.io.Serializable

/** Intent extras from key-value pairs, each put by the type of its value. */
object IntentExtras {
    fun putExtras(intent: Intent, vararg params: Pair<*, *>) {
        for ((key, value) in params) {
            val name = key.toString()
            when (value) {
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
        val intent = Intent(fragment.requireContext(), VideoYoutubeDetailActivity::class.java)
        putExtras(intent, *params)
        fragment.startActivity(intent)
    }
}
