// Stand-in for the ironSource runnable class that the shrinker merged small lambdas into (ironSource
// is not served). The app posts kind 11 with an AdInstance as the tag page's 30-second ad wait: it
// logs when the ad is still not ready. Other kinds do nothing.
package com.ironsource.environment.thread

import ads.instance.AdInstance

class a_2(private val target: Any?, private val kind: Int) : Runnable {
    override fun run() {
        if (kind == 11 && target is AdInstance && !target.isReady(false)) {
            target.log("load, wait timeout")
        }
    }
}
