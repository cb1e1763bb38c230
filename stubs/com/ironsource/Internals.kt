// Stands in for IronSource (LevelPlay) SDK internals, not served: the classes whose statics
// DispatchRunnable calls, and the types it casts to. They do nothing.
package com.ironsource

import android.app.Activity
import android.content.Context
import android.view.View
import android.widget.FrameLayout
import com.ironsource.mediationsdk.ads.nativead.AdapterNativeAdData
import com.ironsource.mediationsdk.adunit.adapter.internal.nativead.AdapterNativeAdViewBinder
import com.ironsource.mediationsdk.impressionData.ImpressionData
import com.ironsource.mediationsdk.impressionData.ImpressionDataListener
import com.ironsource.mediationsdk.logger.IronSourceError
import com.unity3d.ironsourceads.InitListener
import com.unity3d.ironsourceads.InitRequest
import com.unity3d.mediation.LevelPlayAdError
import com.unity3d.mediation.LevelPlayAdInfo
import com.unity3d.mediation.LevelPlayInitListener
import com.unity3d.mediation.LevelPlayInitRequest

class ck {
    companion object {
        fun r(unit: ck?, error: LevelPlayAdError?, info: LevelPlayAdInfo?) {}
        fun b(unit: ck?, activity: Activity?, instanceId: String?) {}
    }
}

class j4 {
    object c {
        fun c(manager: j4?, demandSourceName: String?, listener: d_2?) {}
    }

    interface d_2
}

class jf

class mi

class lk {
    companion object {
        fun q(error: IronSourceError?, unit: lk?, info: LevelPlayAdInfo?) {}
        fun i(unit: lk?, instanceId: String?, activity: Activity?) {}
    }
}

class nk {
    companion object {
        fun d(context: Context?, request: LevelPlayInitRequest?, listener: LevelPlayInitListener?) {}
    }
}

class pi {
    companion object {
        fun c(request: InitRequest?, context: Context?, listener: InitListener?) {}
    }
}

class q5_2 {
    companion object {
        fun G(layout: q5_2?, banner: View?, layoutParams: FrameLayout.LayoutParams?) {}
    }
}

class w4_2 {
    companion object {
        fun b(dispatcher: w4_2?, listener: ImpressionDataListener?, data: ImpressionData?) {}
    }
}

class w6 {
    companion object {
        fun b(binder: w6?, mediaView: mi?, adData: jf?) {}
    }
}

class wl {
    companion object {
        fun Q(adapter: wl?, adData: AdapterNativeAdData?, viewBinder: AdapterNativeAdViewBinder?) {}
    }
}
