// Stand-in for the VOD engine's fetched video model: a model with no resolutions.
package com.ss.ttvideoengine.model;

import com.ss.ttvideoengine.Resolution;

public class VideoModel implements IVideoModel {
    @Override
    public Resolution[] getSupportResolutions() {
        // Always empty here; the engine's model lists the resolutions of its streams.
        return new Resolution[0];
    }
}
