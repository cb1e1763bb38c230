// Stands in for an AppLovin SDK internal (ad view controller) with the static DispatchRunnable calls.
package com.applovin.impl.adview

class a_2 {
    companion object {
        fun n(controller: a_2?, adObjectJson: String?, scriptUrl: String?) {}
    }
}
