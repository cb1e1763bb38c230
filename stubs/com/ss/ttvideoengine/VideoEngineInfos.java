// Stand-in for the VOD engine's info record (key, media-loader task key and cache hit size).
package com.ss.ttvideoengine;

public class VideoEngineInfos {
    private final String key;
    private final String taskKey;
    private final long hitCacheSize;

    public VideoEngineInfos(String key, String taskKey, long hitCacheSize) {
        this.key = key;
        this.taskKey = taskKey;
        this.hitCacheSize = hitCacheSize;
    }

    public String getKey() {
        return key;
    }

    public String getUsingMDLPlayTaskKey() {
        return taskKey;
    }

    public long getUsingMDLHitCacheSize() {
        return hitCacheSize;
    }
}
