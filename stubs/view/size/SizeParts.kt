// Stand-ins for the image loader's size types (coil's SizeResolver and ViewSizeResolver's
// pre-draw listener), under the names that the library copies in view/size use.
package view.size

import android.view.ViewTreeObserver
import kotlin.coroutines.resume
import kotlinx.coroutines.CancellableContinuation

/** Gives the size an image is loaded at. */
interface SizeResolver {
    suspend fun getSize(): Size
}

/** Resumes [continuation] with the view's size at the first pre-draw pass that has one. */
class PreDrawListener(
    private val resolver: ViewSizeResolver,
    private val viewTreeObserver: ViewTreeObserver,
    private val continuation: CancellableContinuation<Size>,
) : ViewTreeObserver.OnPreDrawListener {
    private var isResumed = false

    override fun onPreDraw(): Boolean {
        val size = resolver.computeSize()
        if (size != null) {
            removePreDrawListener(resolver, viewTreeObserver, this)
            if (!isResumed) {
                isResumed = true
                continuation.resume(size)
            }
        }
        return true
    }
}

/** Undoes the [PreDrawListener] registration when the wait is cancelled. */
class PreDrawRemover(
    private val resolver: ViewSizeResolver,
    private val viewTreeObserver: ViewTreeObserver,
    private val listener: ViewTreeObserver.OnPreDrawListener,
) : (Throwable?) -> Unit {
    override fun invoke(cause: Throwable?) = removePreDrawListener(resolver, viewTreeObserver, listener)
}

// A dead observer can't be used any more; the view's current one holds the listener then.
private fun removePreDrawListener(resolver: ViewSizeResolver, observer: ViewTreeObserver, listener: ViewTreeObserver.OnPreDrawListener) {
    if (observer.isAlive) observer.removeOnPreDrawListener(listener)
    else resolver.view.viewTreeObserver.removeOnPreDrawListener(listener)
}
