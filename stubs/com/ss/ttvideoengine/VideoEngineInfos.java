// Stand-in for the VOD engine's info record (key and cache hit size).
package com.ss.ttvideoengine;

public class VideoEngineInfos {
    private final String key;
    private final long hitCacheSize;

    public VideoEngineInfos(String key, long hitCacheSize) {
        this.key = key;
        this.hitCacheSize = hitCacheSize;
    }

    public String getKey() {
        return key;
    }

    public long getUsingMDLHitCacheSize() {
        return hitCacheSize;
    }
}
