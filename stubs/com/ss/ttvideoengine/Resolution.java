// Stand-in for the VOD engine's resolution enum: an index and a name per resolution.
package com.ss.ttvideoengine;

public enum Resolution {
    Undefine(-1, ""), Standard(0, "360p"), High(1, "480p"), SuperHigh(2, "720p"), ExtremelyHigh(3, "1080p");

    private final int index;
    private final String name;

    Resolution(int index, String name) {
        this.index = index;
        this.name = name;
    }

    public static Resolution[] getAllResolutions() {
        return values();
    }

    public int getIndex() {
        return index;
    }

    public String toString(int type) {
        return name;
    }
}
