/*
 * Reads a Firebase Timestamp's seconds; any other object fails the cast.
 */
package app.support2

import com.google.firebase.Timestamp

object TimestampSecondsProperty {

    fun get(obj: Any): Any? {
        return (obj as Timestamp).seconds
    }
}
