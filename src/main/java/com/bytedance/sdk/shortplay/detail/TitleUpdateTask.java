/*
 * Sets the title to the formatted episode index when run, unless the activity is gone.
 * DetailPageFragment posts it to the title view when position 0 is selected while that view is in
 * layout.
 */
package com.bytedance.sdk.shortplay.detail;

import com.pssdk.publish_module.R;

final class TitleUpdateTask implements Runnable {
    private final DetailPageFragment fragment;
    private final Episode episode;

    public TitleUpdateTask(DetailPageFragment fragment, Episode episode) {
        this.fragment = fragment;
        this.episode = episode;
    }

    @Override
    public void run() {
        if (fragment.isActivityInvalid()) {
            return;
        }
        fragment.getTitleView().setText(fragment.getString(R.string.psssdk_detail_title, episode.index));
    }
}
