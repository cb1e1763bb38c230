/*
 * Merges a page of episodes returned by a list request into the episode items already held by the
 * detail adapter, refreshes the rows it changed, and then passes every episode the adapter holds
 * to EngineCache.preloadAll. DetailPageFragment.appendData posts it through TaskExecutor after
 * LoadCallback succeeds. It reads and updates the fragment adapter's items list directly.
 */
package com.bytedance.sdk.shortplay.detail;

import com.bytedance.sdk.shortplay.api.PSSDK;
import com.bytedance.sdk.shortplay.detail.adapter.DetailItem;
import com.bytedance.sdk.shortplay.detail.adapter.DetailPageAdapter;
import com.bytedance.sdk.shortplay.detail.adapter.EpisodeItem;

import java.util.ArrayList;
import java.util.List;

final class AppendDataTask extends TaskExecutor.NamedTask {
    private final DetailPageFragment fragment;
    private final PSSDK.FeedListLoadResult<Episode> result;

    public AppendDataTask(DetailPageFragment fragment, String name, PSSDK.FeedListLoadResult<Episode> result) {
        super(name);
        this.fragment = fragment;
        this.result = result;
    }

    @Override
    public void run() {
        // Stops when the activity is gone or finishing, because the adapter and its views may no
        // longer be usable.
        if (fragment.isActivityInvalid()) {
            return;
        }
        if (result.dataList == null || result.dataList.isEmpty()) {
            return;
        }
        DetailPageAdapter adapter = fragment.getAdapter();
        final List<Episode> list = result.dataList;
        if (list != null && !list.isEmpty()) {
            // start stays -1 until the first match. The notified range spans from the first to the
            // last matched position, so matches at positions 3 and 7 refresh 5 rows starting at 3,
            // including the untouched rows between them.
            int start = -1;
            int end = 0;
            for (Episode episode : list) {
                int index = episode.index;
                // In single-item mode only the episode whose index equals startPlayIndex is
                // merged, into item 0, and the loop stops after the first such merge.
                if (adapter.config.playSingleItem) {
                    // test start play index
                    if (index == adapter.config.startPlayIndex) {
                        if (!adapter.items.isEmpty()) {
                            DetailItem episodeItem = adapter.items.get(0);
                            if (episodeItem instanceof EpisodeItem) {
                                Episode ep = ((EpisodeItem) episodeItem).episode;
                                if (ep.index == index) {
                                    ep.update(episode);
                                    start = 0;
                                    end = 0;
                                    break;
                                }
                            }
                        }
                    }
                } else {
                    // Episode indexes are 1-based. The scan starts at position index - 1 and only
                    // moves forward, so an episode is found only at that position or later. Ad
                    // items inserted before it push it later: episode 4 with one ad ahead of it
                    // sits at position 4.
                    if (index <= 0 || index > adapter.items.size()) {
                        continue;
                    }
                    for (int i = index - 1; i < adapter.items.size(); i++) {
                        DetailItem episodeItem = adapter.items.get(i);
                        if (episodeItem instanceof EpisodeItem && ((EpisodeItem) episodeItem).episode.index == index) {
                            ((EpisodeItem) episodeItem).episode.update(episode);
                            if (start == -1) {
                                start = i;
                            }
                            end = i;
                            break;
                        }
                    }
                }
            }
            if (start >= 0 && end >= start) {
                adapter.notifyItemRangeChanged(start, end - start + 1);
            }
        }
        // Collects the episodes from all episode items, not only this page, so preloading sees the
        // whole loaded set; ad items are skipped.
        List<DetailItem> items = fragment.getAdapter().items;
        List<Episode> allLoadedEpisodeList = new ArrayList<>();
        for (DetailItem item : items) {
            if (item instanceof EpisodeItem) {
                allLoadedEpisodeList.add(((EpisodeItem) item).episode);
            }
        }
        EngineCache.preloadAll(allLoadedEpisodeList);
    }
}
