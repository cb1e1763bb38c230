// Stands in for the IronSource mediation SDK's AdapterNativeAdData (not served).
package com.ironsource.mediationsdk.ads.nativead

abstract class AdapterNativeAdData
