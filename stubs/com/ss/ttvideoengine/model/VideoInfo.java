// Stand-in for the VOD engine's per-stream video info.
package com.ss.ttvideoengine.model;

import com.ss.ttvideoengine.Resolution;

import java.util.List;

public class VideoInfo {
    public int mVideoDuration;
    public List<String> urls;
    public Resolution resolution;
}
