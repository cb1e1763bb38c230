/*
 * Turns a lazily resolved owner into the producer functions that ViewModelLazy expects. The owner
 * is only resolved when invoke is called.
 */
package app.home

import androidx.lifecycle.HasDefaultViewModelProviderFactory
import androidx.lifecycle.ViewModelStoreOwner
import androidx.lifecycle.viewmodel.CreationExtras

// Kind 0 supplies the owner's ViewModelStore, any other kind its default creation extras.
class ViewModelProducer(val viewModelLazy: Lazy<*>, val kind: Int) : Function0<Any> {
    override fun invoke(): Any {
        when (kind) {
            0 -> {
                return (viewModelLazy.value as ViewModelStoreOwner).viewModelStore
            }

            else -> {
                // Casting to ViewModelStoreOwner throws ClassCastException at invoke time if the
                // lazy value is not an owner.
                val value: Any = viewModelLazy.value as ViewModelStoreOwner
                // An owner that does not provide a default factory gets CreationExtras.Empty.
                return (if (value as? HasDefaultViewModelProviderFactory != null) (value as HasDefaultViewModelProviderFactory).defaultViewModelCreationExtras else CreationExtras.Empty) as Any
            }
        }
    }
}
