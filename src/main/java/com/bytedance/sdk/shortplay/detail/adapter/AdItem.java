/*
 * An ad page for the detail pager. It is tied to a play and an episode index and carries the ad's
 * view, and getItemType returns 2 to set it apart from episode pages.
 */
package com.bytedance.sdk.shortplay.detail.adapter;

import android.view.View;

import com.bytedance.sdk.shortplay.api.ShortPlay;

/**
 * A draw ad placed after episode index of play.
 */
public final class AdItem implements DetailItem {
    public final ShortPlay play;
    public final int index;
    public final View adView;
    /**
     * Starts false and is the only field that can change after construction.
     */
    public boolean showReported;

    public AdItem(ShortPlay play, int index, View adView) {
        this.play = play;
        this.index = index;
        this.adView = adView;
    }

    @Override
    public final int getItemType() {
        return 2;
    }
}
