package view.size

import app.support2.AppUtils

data class Size(@JvmField val width: AppUtils, @JvmField val height: AppUtils) {
    companion object {
        @JvmField
        val ORIGINAL: Size = Size(ActivityState, ActivityState)
    }
}
