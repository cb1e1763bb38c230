/*
 * Reads a Firebase Timestamp's nanoseconds; any other object fails the cast.
 */
package app.support2

import com.google.firebase.Timestamp

object TimestampNanosecondsProperty {

    fun get(obj: Any): Any? {
        return (obj as Timestamp).nanoseconds
    }
}
