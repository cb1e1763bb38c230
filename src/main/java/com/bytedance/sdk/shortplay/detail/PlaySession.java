/*
 * Both values are set together under the class lock, so concurrent first callers get the same id.
 * Until getActionId has run once, getPlayStartTime returns 0.
 */
package com.bytedance.sdk.shortplay.detail;

import android.os.SystemClock;

import java.util.UUID;

/**
 * The play session: its action id and its start (elapsedRealtime), both fixed by the first
 * play that asks for the id.
 */
public final class PlaySession {
    private static String actionId;
    private static long playStartTime;

    public static synchronized String getActionId() {
        if (actionId == null) {
            actionId = UUID.randomUUID().toString();
            playStartTime = SystemClock.elapsedRealtime();
        }
        return actionId;
    }

    public static synchronized long getPlayStartTime() {
        return playStartTime;
    }
}
