/*
 * Extends the SDK detail page listener with what view holders ask of their hosting page: unlock
 * requests for locked episodes, display data such as the cover and source tag, and page state like
 * visibility.
 */
package com.bytedance.sdk.shortplay.detail.adapter;

import android.graphics.drawable.Drawable;

import androidx.annotation.Nullable;

import com.bytedance.sdk.shortplay.api.PSSDK;
import com.bytedance.sdk.shortplay.detail.Episode;

import org.json.JSONObject;

public interface DetailPageHost extends PSSDK.ShortPlayDetailPageListener {
    void requestBlockUnlock(Episode episode, PSSDK.ShortPlayBlockResultListener listener);

    void requestUnlock(Episode episode);

    @Nullable
    Drawable getCoverDrawable();

    String getSourceTag();
    long getPlayProgress();
    boolean isPageVisible();

    void addPageParams(JSONObject params);

    void prepareCustomViews();
}
