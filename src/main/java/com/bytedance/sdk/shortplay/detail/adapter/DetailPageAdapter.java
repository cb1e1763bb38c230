/*
 * Builds the list of detail-page items from a short play and creates a view holder for each one.
 * Type-2 items get a black full-size frame that holds a native ad, and every other item gets an
 * inflated DetailViewHolder. In single-item mode only the episode at the configured start index is
 * listed. Otherwise one placeholder is created for each episode from 1 to total and then filled
 * from the episodes the play already carries. The selectedPosition that callers set decides which
 * bound holder reports its show and becomes currentHolder, and getCurrentEpisode and setVisible
 * both read currentHolder.
 */
package com.bytedance.sdk.shortplay.detail.adapter;

import android.graphics.Color;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.shortplay.detail.Episode;
import com.bytedance.sdk.shortplay.api.PSSDK;
import com.bytedance.sdk.shortplay.api.ShortPlay;
import com.pssdk.publish_module.R;

import java.util.ArrayList;
import java.util.List;

public final class DetailPageAdapter extends RecyclerView.Adapter {

    public final PSSDK.DetailPageConfig config;
    public final List<DetailItem> items = new ArrayList<>();
    public final List<BaseDetailHolder> holders = new ArrayList<>();
    private final DetailPageHost host;
    public BaseDetailHolder currentHolder;
    /**
     * -1 means no page is selected yet, so no bound holder reports a show or becomes current until
     * a caller sets this.
     */
    public int selectedPosition = -1;
    boolean visible = true;

    public DetailPageAdapter(ShortPlay play, PSSDK.DetailPageConfig config,
                             DetailPageHost host) {
        this.config = config;
        this.host = host;
        // Prefers a loaded episode whose index matches the start index, and falls back to a new
        // Episode for that index when the play has no episodes or none match, so the list always
        // holds exactly one item.
        if (config.playSingleItem) {
            Episode target = null;
            if (play.episodes != null) {
                for (Episode episode : play.episodes) {
                    if (episode.index == config.startPlayIndex) {
                        target = episode;
                        break;
                    }
                }
                if (target != null) {
                    items.add(new EpisodeItem(target));
                }
            }
            if (items.isEmpty()) {
                items.add(new EpisodeItem(new Episode(play, config.startPlayIndex)));
            }
        } else {
            // Position p holds episode p + 1; for example, total 3 gives positions 0 to 2 for
            // episodes 1 to 3, and a total of 0 or less gives an empty list.
            for (int i = 1; i <= play.total; i++) {
                items.add(new EpisodeItem(new Episode(play, i)));
            }
            if (play.episodes != null) {
                for (Episode episode : play.episodes) {
                    // Indices outside 1 to size are skipped, and an in-range episode merges its
                    // data into the placeholder at index - 1 rather than replacing the item.
                    if (episode.index > 0 && episode.index <= items.size()) {
                        ((EpisodeItem) items.get(episode.index - 1)).episode.update(episode);
                    }
                }
            }
        }
    }

    public final int indexOfEpisode(int index) {
        // Starts at index - 1, the earliest position the episode can hold, or at the single item
        // in single-item mode. The index must be at least 1, else get throws
        // IndexOutOfBoundsException.
        for (int position = config.playSingleItem ? 0 : index - 1; position < items.size(); position++) {
            DetailItem item = items.get(position);
            if (item instanceof EpisodeItem && ((EpisodeItem) item).episode.index == index) {
                return position;
            }
        }
        return -1;
    }

    @Nullable
    public final Episode getCurrentEpisode() {
        return currentHolder != null ? currentHolder.getEpisode() : null;
    }

    @Override
    public final int getItemCount() {
        return items.size();
    }

    @Override
    public final int getItemViewType(int position) {
        return items.get(position).getItemType();
    }

    @NonNull
    @Override
    public final RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseDetailHolder holder;
        // Type 2 gets an ad holder, and every other type, including the 1 that EpisodeItem
        // returns, gets the inflated episode layout.
        if (viewType == 2) {
            FrameLayout layout = new FrameLayout(parent.getContext());
            layout.setLayoutParams(new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            ));
            layout.setBackgroundColor(Color.BLACK);
            holder = new NativeAdHolder(layout);
        } else {
            View itemView = LayoutInflater.from(parent.getContext())
                    .inflate(R.layout.pssdk_play_detail_item, parent, false);
            holder = new DetailViewHolder(itemView, this, config, host);
        }
        // Records every created holder, not only the current one.
        holders.add(holder);
        return holder;
    }

    @Override
    public final void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        BaseDetailHolder detailHolder = (BaseDetailHolder) holder;
        detailHolder.bind(items.get(position));
        // Only the holder bound at the selected position reports its show and becomes current;
        // binding any other position leaves currentHolder unchanged.
        if (position == selectedPosition) {
            detailHolder.reportShow();
            currentHolder = detailHolder;
        }
    }

    public final void setVisible(boolean visible) {
        // Repeated calls with the same value are ignored, and only a current DetailViewHolder has
        // its content shown or hidden, so an ad holder is not affected.
        if (visible == this.visible) {
            return;
        }
        this.visible = visible;
        if (currentHolder instanceof DetailViewHolder) {
            ((DetailViewHolder) currentHolder).setContentVisible(visible);
        }
    }
}
