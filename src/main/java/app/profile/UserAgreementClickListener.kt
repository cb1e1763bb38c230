/*
 * Opens the user agreement page in a viewer app on click.
 */
package app.profile

import android.content.Intent
import android.net.Uri
import android.view.View

/** Opens the user agreement; the system picks which app shows the link. */
class UserAgreementClickListener : View.OnClickListener {
    override fun onClick(v: View) {
        // When no app can open the link, startActivity throws ActivityNotFoundException.
        v.context.startActivity(
            Intent(Intent.ACTION_VIEW, Uri.parse("https://privacy.example/agreement"))
        )
    }
}
