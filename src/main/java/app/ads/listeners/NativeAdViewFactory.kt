/*
 * Builds a MaxNativeAdView from a NativeAdConfig. The layout id is required, and each optional
 * view id that is non-null is bound to its matching asset slot on the binder builder. A null id
 * leaves that asset unbound. The class holds no state, and its companion function is @JvmStatic so
 * Java can call it on the class.
 */
package app.ads.listeners

import ads.unit.NativeAdConfig
import android.content.Context
import com.applovin.mediation.nativeAds.MaxNativeAdView
import com.applovin.mediation.nativeAds.MaxNativeAdViewBinder

abstract class NativeAdViewFactory {
    companion object {
        @JvmStatic
        fun createNativeAdView(nativeAdConfig: NativeAdConfig, context: Context): MaxNativeAdView {
            val builder = MaxNativeAdViewBinder.Builder(nativeAdConfig.layoutId)
            nativeAdConfig.iconViewId?.let { builder.setIconImageViewId(it) }
            nativeAdConfig.titleViewId?.let { builder.setTitleTextViewId(it) }
            nativeAdConfig.bodyViewId?.let { builder.setBodyTextViewId(it) }
            // Media and options take ViewGroup ids, because the binder fills them as content
            // containers.
            nativeAdConfig.mediaViewId?.let { builder.setMediaContentViewGroupId(it) }
            nativeAdConfig.callToActionViewId?.let { builder.setCallToActionButtonId(it) }
            nativeAdConfig.advertiserViewId?.let { builder.setAdvertiserTextViewId(it) }
            nativeAdConfig.optionsViewId?.let { builder.setOptionsContentViewGroupId(it) }
            return MaxNativeAdView(builder.build(), context)
        }
    }
}
