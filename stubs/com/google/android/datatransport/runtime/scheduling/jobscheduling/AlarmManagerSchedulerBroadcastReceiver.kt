// Stands in for datatransport's AlarmManagerSchedulerBroadcastReceiver (not served by Maven
// Central): only its static field a, which SdkInitRunner's task 0 reads.
package com.google.android.datatransport.runtime.scheduling.jobscheduling

/**
 * This stub is not a BroadcastReceiver, unlike datatransport's class of this name.
 */
class AlarmManagerSchedulerBroadcastReceiver {
    companion object {
        @JvmField
        val a: Any? = null
    }
}
