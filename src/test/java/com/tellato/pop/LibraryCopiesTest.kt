/*
 * Checks SerializerHolder and DelegatingAdapter against the kotlinx.serialization and Material
 * classes they work with. SerializerHolder acts as a contextual serializer that uses the one the
 * Json module registers for String. DelegatingAdapter acts as an accessibility action that
 * dismisses a view through a SwipeDismissBehavior and tells its listener.
 */
package com.tellato.pop

import android.view.View
import app.dispatch.SerializerHolder
import app.support.DelegatingAdapter
import com.google.android.material.behavior.SwipeDismissBehavior
import kotlin.jvm.internal.ClassReference
import kotlinx.serialization.builtins.serializer
import kotlinx.serialization.json.Json
import kotlinx.serialization.modules.SerializersModule
import org.junit.Assert.assertEquals
import org.junit.Assert.assertSame
import org.junit.Assert.assertTrue
import org.junit.Test
import org.robolectric.RuntimeEnvironment

class LibraryCopiesTest : AppTest() {
    @Test
    fun contextualSerializerUsesTheOneRegisteredInTheModule() {
        val json = Json { serializersModule = SerializersModule { contextual(String::class, String.serializer()) } }
        val contextual = SerializerHolder(ClassReference(String::class.java), arrayOf())
        // A String encodes as a quoted JSON string, and decoding it gives back the same text.
        assertEquals("\"tag\"", json.encodeToString(contextual, "tag"))
        assertEquals("tag", json.decodeFromString(contextual, "\"tag\""))
    }

    @Test
    fun accessibilityDismissTellsTheBehaviorsListener() {
        var dismissed: View? = null
        val behavior = SwipeDismissBehavior<View>()
        behavior.setListener(object : SwipeDismissBehavior.OnDismissListener {
            override fun onDismiss(view: View) { dismissed = view }
            override fun onDragStateChanged(state: Int) {}
        })
        val view = View(RuntimeEnvironment.getApplication())
        // perform returns true and passes the same view object to the listener's onDismiss.
        assertTrue(DelegatingAdapter(behavior, 0).perform(view, null))
        assertSame(view, dismissed)
    }
}
