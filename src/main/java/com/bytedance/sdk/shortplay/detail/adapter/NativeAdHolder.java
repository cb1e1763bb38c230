/*
 * Holds a native ad page. Binding moves the item's ad view out of any previous parent into this
 * holder's full-size frame, and reporting a show logs one native_ad_show event carrying the ad's
 * index. Recycling drops the bound item, so a later show report does nothing until the next bind.
 */
package com.bytedance.sdk.shortplay.detail.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.view.ViewParent;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import com.bytedance.sdk.shortplay.detail.EventLogger;
import com.bytedance.sdk.shortplay.api.ShortPlay;

import org.json.JSONException;
import org.json.JSONObject;

public final class NativeAdHolder extends BaseDetailHolder {

    private AdItem adItem;

    public NativeAdHolder(@NonNull FrameLayout layout) {
        super(layout);
    }

    @Override
    public final void bind(DetailItem item) {
        // Non-ad items are ignored and leave any previously bound ad item in place.
        if (!(item instanceof AdItem)) {
            return;
        }
        if (itemView instanceof ViewGroup) {
            ViewGroup container = (ViewGroup) itemView;
            container.removeAllViews();
            AdItem adItem = (AdItem) item;
            View adView = adItem.adView;
            ViewParent parent = adView.getParent();
            // A view can have only one parent, so it is detached first; otherwise addView would
            // throw IllegalStateException.
            if (parent instanceof ViewGroup) {
                ((ViewGroup) parent).removeView(adView);
            }
            container.addView(adView, new ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.MATCH_PARENT
            ));
        }
        this.adItem = (AdItem) item;
    }

    @Override
    public final void reportShow() {
        // The show event is reported only once per ad item.
        if (adItem != null && !adItem.showReported) {
            JSONObject extraJson = new JSONObject();
            try {
                extraJson.put("index", adItem.index);
            } catch (JSONException ignored) {
            }

            ShortPlay play = adItem.play;
            // The event is logged only when logging is set up and the item has a play, but the
            // item is marked as reported either way.
            if (EventLogger.appLog != null && play != null) {
                EventLogger.logEvent("native_ad_show", null, play, () -> extraJson);
            }
            adItem.showReported = true;
        }
    }

    @Override
    public final void recycle() {
        super.recycle();
        if (adItem != null) {
            adItem = null;
        }
    }
}
