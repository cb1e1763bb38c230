/*
 * A null action is ignored. Otherwise onSuccess runs at once on the calling thread, and onFail is
 * never called from here.
 */
package com.bytedance.sdk.shortplay.detail;

import com.bytedance.sdk.shortplay.api.PSSDK;

/**
 * Runs an action that waited for SDK init, once init has let it through.
 */
public final class PendingActionRunner {
    public static void runPending(PSSDK.ActionResultListener action) {
        if (action != null) {
            action.onSuccess();
        }
    }
}
