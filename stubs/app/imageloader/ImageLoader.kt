// Stand-ins for coil's internal RealImageLoader and its request state as merged into app.imageloader,
// under the names that BitmapLoadContinuation uses. The merged image pipeline can't be had; the app
// loads its images through coil.ImageLoader (see SharedInstanceHolder), so this one executes nothing.
package app.imageloader

import coroutine.ContinuationBase

class ImageLoader {
    companion object {
        @JvmStatic
        fun executeRequest(owner: ImageLoader, request: Any?, continuation: ContinuationBase): Any? =
            throw UnsupportedOperationException("The merged image pipeline is not available; use coil.ImageLoader")
    }
}

/** The state of one request while it runs. */
class RequestContext
