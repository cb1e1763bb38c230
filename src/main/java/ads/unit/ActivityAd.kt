/*
 * Full-screen ad type whose subclasses show the ad from an Activity, with optional string values,
 * options and a callback.
 */
package ads.unit

import android.app.Activity
import ads.model.AdCallback
import ads.model.AdUnit
import ads.model.ShowOptions
import java.util.HashMap

abstract class ActivityAd(adUnit: AdUnit) : FullscreenAd(adUnit) {
    abstract fun show(
        activity: Activity,
        adValue: HashMap<String, String>? = null,
        options: ShowOptions? = null,
        callback: AdCallback?
    )
}
