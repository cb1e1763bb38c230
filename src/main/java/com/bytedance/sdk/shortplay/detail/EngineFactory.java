/*
 * Builds playback engines and video models for episodes. createEngine checks that the VOD env has
 * a config and turns the episode's vid and video model into a VideoModelSource, with the
 * resolution picked by chooseResolution. It then returns a cached engine from EngineCache unless
 * force is set, or else a new looping TTVideoEngine with that source. buildVideoModel turns a JSON
 * play-info array into a model, LicenseInfo parses license JSON, and the engine version string is
 * kept after its first lookup.
 */
package com.bytedance.sdk.shortplay.detail;

import android.content.Context;
import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.bytedance.sdk.shortplay.detail.network.ConnectionType;
import com.pandora.common.env.Env;
import com.ss.ttvideoengine.Resolution;
import com.ss.ttvideoengine.TTVideoEngine;
import com.ss.ttvideoengine.model.BareVideoInfo;
import com.ss.ttvideoengine.model.BareVideoModel;
import com.ss.ttvideoengine.model.IVideoModel;
import com.ss.ttvideoengine.model.VideoInfo;
import com.ss.ttvideoengine.model.VideoRef;
import com.ss.ttvideoengine.source.VideoModelSource;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.Comparator;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONObject;

public final class EngineFactory {

    static LicenseInfo licenseInfo;

    /**
     * Matches a Definition string case-insensitively against each resolution's video-type name. An
     * empty or unmatched string gives Resolution.Undefine.
     */
    private static Resolution findResolution(String resolution) {
        if (!TextUtils.isEmpty(resolution)) {
            Resolution[] values = Resolution.getAllResolutions();
            for (Resolution value : values) {
                if (value.toString(VideoRef.TYPE_VIDEO).equalsIgnoreCase(resolution)) {
                    return value;
                }
            }
        }
        return Resolution.Undefine;
    }

    /**
     * Picks a start resolution, or null when the item has no model or no supported resolutions.
     * The page-wide DetailPageFragment.resolution wins if the model supports it. Otherwise the
     * list is sorted by descending index and picked by connection: kind 0 takes the second entry
     * for subtype 5, or the third for subtype 4 when there are at least three. Kind 1 takes the
     * first, and anything else falls to the last entry.
     */
    private static Resolution chooseResolution(Episode item) {
        Resolution selectResolution = null;
        if (item.videoModel != null) {
            Resolution[] resolutions = item.videoModel.getSupportResolutions();
            if (resolutions != null && resolutions.length > 0) {
                if (DetailPageFragment.resolution != null) {
                    for (Resolution resolution : resolutions) {
                        if (DetailPageFragment.resolution == resolution) {
                            selectResolution = DetailPageFragment.resolution;
                            break;
                        }
                    }
                }
                if (selectResolution == null) {
                    // Example: indices 1, 3, 2 sort to 3, 2, 1. Kind 1 gives 3, kind 0 with
                    // subtype 5 gives 2, and an unmatched case gives 1.
                    if (resolutions.length > 1) {
                        // highest index first
                        Arrays.sort(resolutions, new Comparator<Resolution>() {
                            @Override
                            public int compare(Resolution o1, Resolution o2) {
                                return o2.getIndex() - o1.getIndex();
                            }
                        });
                        switch (ConnectionType.getConnectionKind()) {
                            case 0: {
                                int subType = ConnectionType.getConnectionSubtype();
                                if (subType == 5) {
                                    selectResolution = resolutions[1];
                                } else if (subType == 4 && resolutions.length > 2) {
                                    selectResolution = resolutions[2];
                                }
                                break;
                            }
                            case 1: {
                                selectResolution = resolutions[0];
                                break;
                            }
                        }
                    }
                    // Covers a single resolution and every connection case that chose nothing.
                    // After a sort, this entry has the lowest index.
                    if (selectResolution == null) {
                        selectResolution = resolutions[resolutions.length - 1];
                    }
                }
            }
        }
        return selectResolution;
    }

    @Nullable
    public static TTVideoEngine createEngine(Context context, Episode item, boolean force) {
        // Order matters: without an env config, or without a vid and model, the result is null
        // even if EngineCache holds an engine for the item.
        if (isSdkUninitialized()) {
            return null;
        }
        VideoModelSource source = createVideoSource(item);
        if (source == null) {
            return null;
        }
        // force skips the cache and always builds a new engine.
        if (!force) {
            TTVideoEngine cached = EngineCache.obtain(item);
            if (cached != null) {
                return cached;
            }
        }
        // New engines loop by default; DetailPlayer.play sets looping again from its config.
        TTVideoEngine engine = new TTVideoEngine(context, 0);
        engine.setIntOption(21, 1);
        engine.setIntOption(602, 200);
        engine.setIntOption(5000, 1);
        engine.setLooping(true);
        engine.setStrategySource(source);
        return engine;
    }

    /**
     * True when the VOD env has no config, logging a warning each time.
     */
    private static boolean isSdkUninitialized() {
        boolean vodUninit = Env.getConfig() == null;
        if (vodUninit) {
            PssdkLog.logWarn("vod sdk not init");
        }
        return vodUninit;
    }

    /**
     * Makes one VideoInfo per JSON object in playInfos, skipping other entries. Returns null for
     * an empty vid, a null or empty array, or when no entry is an object. Missing fields fall back
     * to "" or 0 through the opt* getters.
     */
    @Nullable
    public static IVideoModel buildVideoModel(String vid, JSONArray playInfos) {
        if (TextUtils.isEmpty(vid) || playInfos == null || playInfos.length() == 0) {
            return null;
        }
        BareVideoModel model = null;
        List<VideoInfo> infos = new ArrayList<>();
        for (int i = 0; i < playInfos.length(); i++) {
            JSONObject item = playInfos.optJSONObject(i);
            if (null == item) {
                continue;
            }
            String url = item.optString("MainPlayUrl");
            String fileHash = item.optString("FileId");
            long bitrate = item.optLong("Bitrate");
            String resolution = item.optString("Definition");
            int width = item.optInt("Width");
            int height = item.optInt("Height");
            String format = item.optString("Format");
            // The main URL comes first in the URL list and the backup URL second.
            VideoInfo info = new BareVideoInfo.Builder()
                    .spadea(item.optString("PlayAuth"))
                    .duration(item.optInt("Duration"))
                    .mediaType(VideoRef.TYPE_VIDEO)
                    .urls(Arrays.asList(url, item.optString("BackupPlayUrl")))
                    .fileHash(fileHash)
                    .bitrate(bitrate)
                    .resolution(findResolution(resolution))
                    .vWidth(width).vHeight(height)
                    .format(format)
                    .codecType(item.optString("Codec"))
                    .build();
            infos.add(info);
        }
        if (!infos.isEmpty()) {
            // The model takes its duration from the first parsed entry and is marked adaptive.
            model = new BareVideoModel.Builder()
                    .vid(vid)
                    .duration(infos.get(0).mVideoDuration)
                    .setVideoInfos(infos)
                    .adaptive(true)
                    .build();
        }
        return model;
    }

    @Nullable
    private static VideoModelSource createVideoSource(Episode item) {
        // Needs both a vid and a model. The resolution passed on may be null when the model lists
        // none.
        if (TextUtils.isEmpty(item.vid)) {
            return null;
        }
        if (item.videoModel == null) {
            return null;
        }
        Resolution selected = chooseResolution(item);
        return new VideoModelSource.Builder()
                .setVid(item.vid).setVideoModel(item.videoModel)
                .setResolution(selected).build();
    }

    /**
     * Fields stay null or 0 until parseLicense fills them.
     */
    public static final class LicenseInfo {
        String licenseId;
        int licenseType;
        String edition;
        long startTime;
        long expireTime;

        /**
         * Reads Id and Type. The edition and the start and expire times are read only when Modules
         * holds exactly one object, and missing values become "" or 0. Any exception, including
         * one from a null licJO, is logged and the partly filled object is returned.
         */
        public static LicenseInfo parseLicense(JSONObject licJO) {
            LicenseInfo info = new LicenseInfo();
            try {
                info.licenseId = licJO.optString("Id");
                info.licenseType = licJO.optInt("Type");
                JSONArray modules = licJO.optJSONArray("Modules");
                if (modules != null && modules.length() == 1) {
                    JSONObject moduleJO = modules.optJSONObject(0);
                    if (moduleJO != null) {
                        info.edition = moduleJO.optString("Edition");
                        info.startTime = moduleJO.optLong("StartTime");
                        info.expireTime = moduleJO.optLong("ExpireTime");
                    }
                }
            } catch (Exception ce) {
                PssdkLog.logError("parse lic exception", ce);
            }
            return info;
        }

        public LicenseInfo() {
        }

        @Override
        public String toString() {
            return "id='" + licenseId + "', type=" + licenseType + ", edition='" + edition + '\'' + ", startTime=" + startTime + ", expireTime=" + expireTime;
        }
    }

    private static String engineVersion;

    /**
     * Looks the version string up on the first call and keeps it; a null result is looked up again
     * on the next call.
     */
    public static String getEngineVersion() {
        if (engineVersion != null) {
            return engineVersion;
        }
        engineVersion = TTVideoEngine.getEngineVersion();
        return engineVersion;
    }
}
