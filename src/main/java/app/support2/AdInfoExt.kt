/*
 * Converts a MAX ad into the app's AdInfo through AppUtils.
 */
package app.support2

import ads.model.AdInfo
import com.applovin.mediation.MaxAd

fun MaxAd.toAdInfo(): AdInfo = AppUtils.toAdInfo(this)
