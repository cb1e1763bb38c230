/*
 * Wraps one Episode as a detail-page item of type 1, which the adapter renders with its episode
 * layout.
 */
package com.bytedance.sdk.shortplay.detail.adapter;

import com.bytedance.sdk.shortplay.detail.Episode;

public final class EpisodeItem implements DetailItem {
    public final Episode episode;

    public EpisodeItem(Episode episode) {
        this.episode = episode;
    }

    @Override
    public final int getItemType() {
        return 1;
    }
}
