/*
 * Click listener that runs the action at most once per second and drops any click within 1000 ms
 * of the last accepted one.
 */
package util

import android.view.View

class DebouncedClickListener(private val action: (View) -> Unit) : View.OnClickListener {
    private var lastClickTime: Long = 0

    override fun onClick(v: View) {
        val now = System.currentTimeMillis()
        // The first click always passes because lastClickTime starts at 0.
        if (now - lastClickTime > 1000) {
            lastClickTime = now
            action(v)
        }
    }
}
