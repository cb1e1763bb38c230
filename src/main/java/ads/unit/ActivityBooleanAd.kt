package ads.unit

import android.app.Activity
import ads.model.AdCallback
import ads.model.AdUnit
import ads.model.ShowExtras

abstract class ActivityBooleanAd(adUnit: AdUnit) : FullscreenAd(adUnit) {
    /**
     * remainAd defaults to true, and showExtras is optional and may be null.
     */
    abstract fun show(
        activity: Activity,
        remainAd: Boolean = true,
        callback: AdCallback?,
        showExtras: ShowExtras? = null
    )
}
