// Stands in for material's package-private SwipeDismissBehavior.swipeDirection, which
// DelegatingAdapter reads; material 1.4.0 has no getter for it.
package app.support

import com.google.android.material.behavior.SwipeDismissBehavior

private val swipeDirectionField = SwipeDismissBehavior::class.java.getDeclaredField("swipeDirection").apply { isAccessible = true }

val SwipeDismissBehavior<*>.swipeDirection: Int
    get() = swipeDirectionField.getInt(this)
