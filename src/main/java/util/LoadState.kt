/*
 * Stores a load's outcome in its options object, as the loaded flag of LoadOptions.
 */
package util

import ads.model.LoadOptions

object LoadState {
    /** Records how a load with these options ended. */
    @JvmStatic
    fun setLoaded(options: LoadOptions, loaded: Boolean) {
        options.loaded = loaded
    }
}
