// Stands in for AppsFlyer SDK internals that af-android-sdk 6.12.2 lacks: AFi1cSDK (a task queue)
// with the statics SdkInitRunner and DispatchRunnable call, and the task type AFi1lSDK. The task's
// action runs at once; b() does nothing.
package com.appsflyer.internal

class AFi1lSDK

class AFi1cSDK {
    companion object {
        @JvmStatic
        fun a(queue: AFi1cSDK?, task: AFi1lSDK?, action: Runnable?) {
            action?.run()
        }

        @JvmStatic
        fun b() {}
    }
}
