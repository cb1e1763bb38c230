/*
 * Seek completion listener that holds a DetailPlayer and does nothing when a seek finishes,
 * whether or not it succeeded.
 */
package com.bytedance.sdk.shortplay.detail;

import com.ss.ttvideoengine.SeekCompletionListener;

@SuppressWarnings("unused")
public final class SeekCallback implements SeekCompletionListener {
    final DetailPlayer player;

    public SeekCallback(DetailPlayer player) {
        this.player = player;
    }

    @Override
    public void onCompletion(boolean success) {
    }
}
