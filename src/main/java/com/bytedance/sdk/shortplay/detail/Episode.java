/*
 * Holds one episode's identity, its video model and its like state. A placeholder built from a
 * play and an index stays locked until update copies in the fields of an episode parsed from
 * play-info JSON. Unlocking depends only on videoModel being non-null. update does not touch the
 * two volatile flags, so refresh state survives when loaded data is copied in.
 */
package com.bytedance.sdk.shortplay.detail;

import com.bytedance.sdk.shortplay.api.ShortPlay;
import com.ss.ttvideoengine.model.IVideoModel;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * One episode of a short play. A placeholder knows only its play and index; it is unlocked once
 * loaded play info has given it a video model.
 */
public final class Episode {
    public final ShortPlay shortPlay;
    public final int index;
    public long episodeId;
    public String vid;
    public IVideoModel videoModel;
    public String country;
    public long urlExpireTime;
    public boolean liked;
    public int likeCount;
    /** A play-token refresh is in flight. */
    public volatile boolean isRefreshing;
    /** A play-token refresh has finished with code 0. */
    public volatile boolean playTokenReady;

    public Episode(ShortPlay shortPlay, int index) {
        this.shortPlay = shortPlay;
        this.index = index;
    }

    public Episode(ShortPlay shortPlay, JSONObject json, String country, long urlExpireTime) throws JSONException {
        // getInt throws JSONException when index is missing or is not a number, so that one row
        // fails the whole parse. Every later field is read with opt methods and falls back to a
        // default instead.
        this(shortPlay, json.getInt("index"));
        this.episodeId = json.optLong("episode_id");
        this.vid = json.optString("vid");
        // If buildVideoModel yields null, the episode stays locked even though it was parsed.
        this.videoModel = EngineFactory.buildVideoModel(vid, json.optJSONArray("play_info_list"));
        this.country = country;
        this.urlExpireTime = urlExpireTime;
        JSONObject likeInfo = json.optJSONObject("user_like_info");
        // liked is true only when the user's like count is exactly 1. A missing object or any
        // other count gives false.
        this.liked = likeInfo != null && likeInfo.optInt("count") == 1;
        likeInfo = json.optJSONObject("total_like_info");
        // A negative total is clamped to 0, so -3 becomes 0, and a missing object also gives 0.
        this.likeCount = likeInfo != null ? Math.max(0, likeInfo.optInt("count")) : 0;
    }

    public boolean isUnlocked() {
        return videoModel != null;
    }

    /** Takes the loaded data of the same episode into this one (a placeholder, usually). */
    public void update(Episode loaded) {
        // shortPlay, index and the two refresh flags are kept. Every other field is overwritten
        // as-is, even with a null or zero from the loaded episode.
        this.episodeId = loaded.episodeId;
        this.vid = loaded.vid;
        this.videoModel = loaded.videoModel;
        this.country = loaded.country;
        this.urlExpireTime = loaded.urlExpireTime;
        this.liked = loaded.liked;
        this.likeCount = loaded.likeCount;
    }
}
