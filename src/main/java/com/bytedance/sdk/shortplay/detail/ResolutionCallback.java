/*
 * Supplies the params for a resolution-change event, giving the current and target resolutions as
 * video-type names.
 */
package com.bytedance.sdk.shortplay.detail;

import com.ss.ttvideoengine.Resolution;
import com.ss.ttvideoengine.model.VideoRef;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unused")
public final class ResolutionCallback implements EventLogger.EventParamsProvider {

    final DetailPlayer player;
    final Resolution currentResolution;
    final Resolution targetResolution;

    public ResolutionCallback(DetailPlayer player, Resolution currentResolution, Resolution targetResolution) {
        this.player = player;
        this.currentResolution = currentResolution;
        this.targetResolution = targetResolution;
    }

    @Override
    public JSONObject build() {
        // current_resolution is "" when no current resolution is known. targetResolution must be
        // non-null because its name is always read, and a JSON error returns whatever was already
        // added.
        JSONObject jo = new JSONObject();
        try {
            jo.put("current_resolution", currentResolution != null ? currentResolution.toString(VideoRef.TYPE_VIDEO) : "");
            jo.put("target_resolution", targetResolution.toString(VideoRef.TYPE_VIDEO));
        } catch (JSONException ignored) {
        }
        return jo;
    }
}
