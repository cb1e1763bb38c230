/*
 * Base view holder for the detail page's paged items: subclasses must bind an item and report a
 * show, while the playback, pause, resolution and recycle hooks do nothing by default, isPlaying
 * returns false and getEpisode returns null.
 */
package com.bytedance.sdk.shortplay.detail.adapter;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.bytedance.sdk.shortplay.detail.Episode;
import com.ss.ttvideoengine.Resolution;

public abstract class BaseDetailHolder extends RecyclerView.ViewHolder {

    public BaseDetailHolder(@NonNull View itemView) {
        super(itemView);
    }

    public abstract void bind(DetailItem detailItem);

    public void recycle() {
    }

    public void stopPlay() {
    }

    public void onPause() {
    }

    public void startPlay() {
    }

    public void pausePlay() {
    }

    public boolean isPlaying() {
        return false;
    }

    public abstract void reportShow();

    public void onResolutionChanged(Resolution resolution) {
    }

    public Episode getEpisode() {
        return null;
    }
}
