/*
 * Routes a click to one handler chosen by kind, casting target to the type that handler needs. A
 * target of the wrong type fails the cast when the click arrives. Kind 0 starts the shorts pager
 * setup for a VideoPagerFragment, and kind 5 toggles password masking. The remaining kinds forward
 * the click or run actions on their targets.
 */
package app.ui.shorts

import android.text.method.PasswordTransformationMethod
import android.view.View
import app.ads2.AdTracker
import app.drama.PopupSetupLambda
import com.applovin.mediation.nativeAds.MaxNativeAd
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.google.android.material.datepicker.u_2
import com.google.android.material.textfield.s_2
import com.inmobi.media.Y7
import com.inmobi.media.b2_2
import com.inmobi.media.z6

class ViewClickDispatcher(
    private val target: Any,
    private val kind: Int,
) : View.OnClickListener {

    override fun onClick(view: View?) {
        when (kind) {
            0 -> {
                val fragment = target as VideoPagerFragment
                // ShortsPagerSetupAction.setup runs inside the block passed to
                // AdTracker.launchWhileViewAlive. The returned object's catchBlock is then set to
                // PopupSetupLambda(fragment, 2).
                val scope = AdTracker.launchWhileViewAlive(fragment) {
                    ShortsPagerSetupAction(fragment).setup(this)
                }
                scope.catchBlock = PopupSetupLambda(fragment, 2)
            }

            1 -> {
                MaxNativeAdView.b(target as MaxNativeAd, view)
            }

            2 -> {
                val picker = target as u_2
                picker.d0.setEnabled(picker.i().U())
                picker.b0.toggle()
                // Q flips between 1 and 0; any value other than 1 becomes 1.
                picker.Q = if (picker.Q == 1) 0 else 1
                picker.m(picker.b0)
                picker.l()
            }

            3 -> {
                val editText =
                    (target as com.google.android.material.textfield.c_2).i
                // The text is cleared and q() is called only when i is present; otherwise the
                // click does nothing.
                if (editText != null) {
                    editText.getText()?.clear()
                    (target as com.google.android.material.textfield.c_2).q()
                }
            }

            4 -> {
                (target as com.google.android.material.textfield.h).u()
            }

            5 -> {
                val passwordToggle = target as s_2
                val textView = passwordToggle.f
                if (textView != null) {
                    // The selection end is read before the transformation method changes and
                    // restored afterwards. It is skipped when negative, which means there is no
                    // selection.
                    val cursorPosition = textView.getSelectionEnd()
                    val isPasswordHidden =
                        passwordToggle.f !=
                                null &&
                                passwordToggle
                                    .f
                                    .getTransformationMethod() is
                                PasswordTransformationMethod
                    // A PasswordTransformationMethod means the text is currently masked, so
                    // removing it reveals the text; otherwise masking is applied.
                    if (isPasswordHidden) {
                        passwordToggle.f.setTransformationMethod(null)
                    } else {
                        passwordToggle
                            .f
                            .setTransformationMethod(
                                PasswordTransformationMethod.getInstance()
                            )
                    }
                    if (cursorPosition >= 0) {
                        passwordToggle.f.setSelection(cursorPosition)
                    }
                    passwordToggle.q()
                }
            }

            6 -> {
                Y7.a(target as Y7, view)
            }

            7 -> {
                b2_2.a(target as b2_2, view)
            }

            else -> {
                z6.a(target as z6, view)
            }
        }
    }
}
