/*
 * Supplies a do-nothing detail-page listener. Each callback returns at once, the two boolean
 * queries answer false, and the control-view query answers null.
 */
package com.bytedance.sdk.shortplay;

import android.view.View;

import com.bytedance.sdk.shortplay.api.PSSDK;
import com.bytedance.sdk.shortplay.api.ShortPlay;

import java.util.List;

public final class NoopDetailPageListener implements PSSDK.ShortPlayDetailPageListener {
    @Override
    public final boolean onPlayFailed(PSSDK.ErrorInfo errorInfo) {
        return false;
    }

    @Override
    public final void showAdIfNeed(ShortPlay shortPlay, int episodeIndex, PSSDK.ShortPlayBlockResultListener callback) {
    }

    @Override
    public final boolean isNeedBlock(ShortPlay shortPlay, int episodeIndex) {
        return false;
    }

    @Override
    public final void onShortPlayPlayed(ShortPlay shortPlay, int episodeIndex) {
    }

    @Override
    public final void onItemSelected(int itemIndex, PSSDK.ShortPlayDetailPageListener.ItemType itemType) {
    }

    @Override
    public final void onVideoPlayStateChanged(ShortPlay shortPlay, int episodeIndex, int playState) {
    }

    @Override
    public final void onEnterImmersiveMode() {
    }

    @Override
    public final void onExitImmersiveMode() {
    }

    @Override
    public final void onVideoPlayCompleted(ShortPlay shortPlay, int episodeIndex) {
    }

    @Override
    public final void onVideoInfoFetched(ShortPlay shortPlay, int episodeIndex, PSSDK.VideoPlayInfo playInfo) {
    }

    @Override
    public final List<View> onObtainPlayerControlViews() {
        return null;
    }
}
