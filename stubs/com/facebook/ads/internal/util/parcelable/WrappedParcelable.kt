// Stands in for Facebook Audience Network's WrappedParcelable (the SDK is not served).
package com.facebook.ads.internal.util.parcelable

import android.os.Parcel

class WrappedParcelable(source: Parcel)
