// Stand-in for the VOD engine's video model interface.
package com.ss.ttvideoengine.model;

import com.ss.ttvideoengine.Resolution;

public interface IVideoModel {
    Resolution[] getSupportResolutions();
}
