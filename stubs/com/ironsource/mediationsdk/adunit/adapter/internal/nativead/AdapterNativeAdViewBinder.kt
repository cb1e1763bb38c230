// Stands in for the IronSource mediation SDK's AdapterNativeAdViewBinder (not served).
package com.ironsource.mediationsdk.adunit.adapter.internal.nativead

abstract class AdapterNativeAdViewBinder
