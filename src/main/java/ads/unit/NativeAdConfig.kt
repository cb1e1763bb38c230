package ads.unit

import androidx.annotation.LayoutRes

/** The layout of a native ad and the ids of its parts; a null id leaves that part unbound. */
class NativeAdConfig(
    @LayoutRes val layoutId: Int,
    val iconViewId: Int? = null,
    val titleViewId: Int? = null,
    val bodyViewId: Int? = null,
    val mediaViewId: Int? = null,
    val callToActionViewId: Int? = null,
    val advertiserViewId: Int? = null,
    val optionsViewId: Int? = null
)
