/*
 * Click handler for the feedback screen, holding the activity and an action code fixed at
 * construction; each click either finishes the activity or validates the entered text first.
 */
package app.profile

import android.view.View
import android.widget.Toast
import com.tellato.pop.ui.mine.FeedbackActivity

// action 0 closes the screen, any other value submits the feedback text
class FeedbackClickListener(
    private val activity: FeedbackActivity,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        return when (action) {
            0 -> activity.finish()
            else -> {
                val input = activity.binding.editText.text
                // Empty input only shows a toast and keeps the screen open; non-empty input shows
                // a success toast, then finishes.
                if (input.isEmpty()) {
                    Toast.makeText(activity, "empty", Toast.LENGTH_SHORT).show()
                } else {
                    Toast.makeText(activity, "success", Toast.LENGTH_SHORT).show()
                    activity.finish()
                }
            }
        }
    }
}
