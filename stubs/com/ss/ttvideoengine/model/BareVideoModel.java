// Stand-in for the VOD engine's video model built from a vid and its stream infos; it supports
// the resolutions of its streams.
package com.ss.ttvideoengine.model;

import com.ss.ttvideoengine.Resolution;

import java.util.ArrayList;
import java.util.List;

public class BareVideoModel implements IVideoModel {
    public String vid;
    public int duration;
    public boolean adaptive;
    public List<VideoInfo> videoInfos = new ArrayList<>();

    @Override
    public Resolution[] getSupportResolutions() {
        List<Resolution> list = new ArrayList<>();
        for (VideoInfo info : videoInfos) {
            if (info.resolution != null && info.resolution != Resolution.Undefine && !list.contains(info.resolution)) {
                list.add(info.resolution);
            }
        }
        return list.toArray(new Resolution[0]);
    }

    public static class Builder {
        private final BareVideoModel model = new BareVideoModel();

        public Builder vid(String vid) {
            model.vid = vid;
            return this;
        }

        public Builder duration(int duration) {
            model.duration = duration;
            return this;
        }

        public Builder setVideoInfos(List<VideoInfo> infos) {
            model.videoInfos = infos;
            return this;
        }

        public Builder adaptive(boolean adaptive) {
            model.adaptive = adaptive;
            return this;
        }

        public BareVideoModel build() {
            return model;
        }
    }
}
