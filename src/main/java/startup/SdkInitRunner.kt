/*
 * Runnable that picks its job from the index given at construction, so one class can be posted
 * many times for different jobs. Index 1 clears the tracker's resumed flag. Index 2 loads every
 * registered ad and reposts the timed load task. Indexes 3 to 22 each call one static routine. Any
 * other value, including negative ones, runs the else branch.
 */
package startup

import ads.registry.AdRegistry
import android.os.Handler
import app.activitytrack.ActivityTracker2
import com.applovin.impl.yp
import com.appsflyer.internal.AFi1cSDK
import com.google.android.datatransport.runtime.scheduling.jobscheduling.AlarmManagerSchedulerBroadcastReceiver
import com.inmobi.media.Db
import com.inmobi.media.E4_2
import com.inmobi.media.E9
import com.inmobi.media.Hb
import com.inmobi.media.Lc
import com.inmobi.media.Y1_2
import com.inmobi.media.b3_2
import com.inmobi.media.n2
import com.inmobi.sdk.InMobiSdk
import com.inmobi.unifiedId.InMobiUnifiedIdService
import com.ironsource.oq
import com.vungle.ads.internal.executor.l_2
import com.vungle.ads.s_2

/**
 * 按任务编号执行对应的任务
 */
class SdkInitRunner(private val taskIndex: Int) : Runnable {

    override fun run() {
        when (taskIndex) {
            // 仅读取静态字段
            0 -> AlarmManagerSchedulerBroadcastReceiver.a
            1 -> if (ActivityTracker2.resumed) {
                ActivityTracker2.resumed = false
            }
            2 -> {
                val instances = AdRegistry.adsByName
                if (instances != null) {
                    for (entry in instances.entries) {
                        // Each non-null entry is loaded with the current default scene, 0L and
                        // false; a null map skips loading but still reposts below.
                        entry.value?.load(AdRegistry.defaultScene, 0L, false)
                    }
                }
                // Set after the loop, so the first run loads with whatever scene was set before,
                // and runs after that use "timed_load".
                AdRegistry.defaultScene = "timed_load"
                // 重新安排下一次定时加载
                val interval = AdRegistry.cacheTimeoutMillis
                val handler: Handler = AdRegistry.mainHandler
                val task = AdRegistry.timedLoadTask
                // Removing pending callbacks first keeps a single scheduled task, so repeated
                // runs do not stack.
                handler.removeCallbacks(task)
                // The delay comes from cacheTimeoutMillis, so a value of 30000 reposts the task 30
                // seconds later.
                handler.postDelayed(task, interval)
            }
            3 -> yp.c()
            4 -> com.appsflyer.internal.AFi1cSDK.b()
            5 -> oq.g()
            6 -> s_2.d()
            7 -> l_2.c()
            8 -> l_2.b()
            9 -> l_2.a()
            10 -> Db.b()
            11 -> E4_2.c()
            12 -> E9.c()
            13 -> E9.a()
            14 -> Hb.f()
            15 -> Lc.b()
            16 -> Y1_2.a()
            17 -> b3_2.K()
            18 -> b3_2.M()
            19 -> b3_2.O()
            20 -> b3_2.I()
            21 -> n2.a()
            22 -> InMobiSdk.b()
            else -> InMobiUnifiedIdService.a()
        }
    }
}
