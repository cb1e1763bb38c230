// Stand-in for the VOD engine's media-type constants.
package com.ss.ttvideoengine.model;

public class VideoRef {
    public static final int TYPE_VIDEO = 0;
}
