// Stands in for transition's internal view-alpha helper under the obfuscated name AdUtils calls;
// it uses View's transition alpha.
package w0

import android.view.View

object D_2 {
    fun a(view: View): Float = view.transitionAlpha

    fun b(view: View, alpha: Float) {
        view.transitionAlpha = alpha
    }
}
