package ads.unit

import android.app.Activity
import admodel.AdCallback
import admodel.AdUnit
import admodel.ShowOptions
import java.util.HashMap

abstract class ActivityAd(adUnit: AdUnit) : FullscreenAd(adUnit) {
    /**
     * The map and options may be omitted, but the callback is always required.
     */
    abstract fun show(
        activity: Activity,
        map: HashMap<String?, Boolean?>? = null,
        options: ShowOptions? = null,
        callback: AdCallback
    )
}
