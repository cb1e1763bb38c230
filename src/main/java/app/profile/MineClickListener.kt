/*
 * Click handler for the profile fragment that starts another activity; the action code given at
 * construction picks an external web page or the in-app feedback screen.
 */
package app.profile

import android.content.Intent
import android.net.Uri
import android.view.View
import com.tellato.pop.ui.mine.FeedbackActivity

// action 0 opens the privacy policy, any other value the feedback screen
class MineClickListener(
    private val fragment: MineFragment,
    private val action: Int
) : View.OnClickListener {
    override fun onClick(v: View?) {
        return when (action) {
            // An implicit ACTION_VIEW intent lets the system pick an app for the URL.
            0 -> fragment.startActivity(
                Intent(
                    Intent.ACTION_VIEW, Uri.parse("https://privacy.example/policy")
                )
            )

            else -> fragment.startActivity(
                Intent(fragment.requireContext(), FeedbackActivity::class.java)
            )
        }
    }
}
