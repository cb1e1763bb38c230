/*
 * Cancels the scope when the lifecycle found from the view at construction reaches ON_DESTROY.
 * With no owner found then, nothing is registered, so cancel must be called directly.
 */
package lifecycle.scope

import android.view.View

import androidx.lifecycle.Lifecycle
import androidx.lifecycle.LifecycleEventObserver
import androidx.lifecycle.findViewTreeLifecycleOwner

import kotlinx.coroutines.CoroutineDispatcher

internal class ViewCoroutineScope(
    val view: View,
    dispatcher: CoroutineDispatcher
) : LifecycleCoroutineScope(dispatcher) {
    init {
        view.findViewTreeLifecycleOwner()?.lifecycle?.addObserver(LifecycleEventObserver { _, event ->
            if (event == Lifecycle.Event.ON_DESTROY) cancel()
        })
    }
}
