/*
 * Shows or hides one of the fragment's views from a Boolean value. Kind 0 drives the progress
 * view, and every other kind drives llErrorView. False gives GONE, so the hidden view takes no
 * layout space. A value that is not a Boolean fails the cast.
 */
package app.ui.shorts

import android.view.View

class ProgressErrorVisibilityToggle(
    private val fragment: VideoPagerFragment,
    private val kind: Int,
) : (Any?) -> Unit {

    override fun invoke(value: Any?) {
        val visible = value as Boolean
        when (kind) {
            0 -> {
                val shortsViewBinding = fragment.binding
                val progress = shortsViewBinding.progress
                progress.visibility = if (visible) View.VISIBLE else View.GONE
            }

            else -> {
                val shortsViewBinding = fragment.binding
                shortsViewBinding.llErrorView.visibility =
                    if (visible) View.VISIBLE else View.GONE
            }
        }
    }
}
