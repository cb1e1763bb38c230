/*
 * Picks one of three callbacks from kind, each bound to owner. Kind 0 sets up a BindingAdapter for
 * PreferredTypeItem tag rows in a TagPopupWindow. Kind 1 marks a HomeVideoViewModel load as
 * failed. Any other kind does the same for a VideoPagerFragment. Each branch casts owner and both
 * arguments to fixed types, so a kind paired with the wrong owner throws ClassCastException. Every
 * branch returns Unit.
 */
package app.drama

import androidx.recyclerview.widget.RecyclerView
import app.home.HomeVideoViewModel
import com.drake.brv.BindingAdapter
import app.ui.shorts.VideoPagerFragment
import com.tellato.pop.R
import com.tellato.pop.http.data.PreferredTypeItem
import java.lang.reflect.Modifier
import lifecycle.scope.LifecycleCoroutineScope

internal class PopupSetupLambda(private val owner: Any, private val kind: Int) : Function2<Any?, Any?, Any?> {
    override fun invoke(p1: Any?, p2: Any?): Any? = when (kind) {
        0 -> {
        val setup = p1 as BindingAdapter
        val view = p2 as RecyclerView
        val layout = R.layout.layout_preferred_item
        // Interface types and concrete types are registered in separate pools
        if (Modifier.isInterface(PreferredTypeItem::class.java.modifiers)) {
            // ConstantLambda returns layout for any arguments, so every PreferredTypeItem row uses
            // layout_preferred_item whatever its position.
            setup.interfacePool.put(PreferredTypeItem::class, ConstantLambda(layout, 0))
        } else {
            setup.typePool.put(PreferredTypeItem::class, ConstantLambda(layout, 1))
        }
        setup.onBind(PreferredBindAction.instance)
        // Taps on a row's tv_content go to PreferredToggleAction, so owner must be the
        // TagPopupWindow for kind 0.
        setup.onClick(R.id.tv_content, block = PreferredToggleAction(owner as TagPopupWindow))
        Unit
        }
        1 -> {
        val scope = p1 as LifecycleCoroutineScope
        val e1 = p2 as Throwable
        val vm = owner as HomeVideoViewModel
        // Both values are set with postValue, so observers get them later on the main thread. The
        // error itself is not forwarded.
        vm.failed.postValue(true)
        vm.loading.postValue(false)
        Unit
        }
        else -> {
        val scope = p1 as LifecycleCoroutineScope
        val e1 = p2 as Throwable
        val fragment = owner as VideoPagerFragment
        // Unlike kind 1, this branch clears loading before it sets failed.
        fragment.loading.postValue(false)
        fragment.failed.postValue(true)
        Unit
        }
    }
}
