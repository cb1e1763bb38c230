/*
 * Wraps one TTVideoEngine per episode for the detail page: play() obtains or creates an engine
 * through EngineFactory, registers this object as its engine, info and video-info listener, and
 * starts playback. Engine callbacks update shared flags (started, rendering, prepared,
 * preRendered, hitCache and the timing fields) and are forwarded to the optional PlayerCallback,
 * most of them moved onto the main thread through TaskExecutor. Play and render-start events go to
 * EventLogger, with page params from the DetailPageHost. setItem resets the per-item flags, and
 * play() calls it itself whenever it has to build a new engine.
 */
package com.bytedance.sdk.shortplay.detail;

import android.content.Context;
import android.os.SystemClock;
import android.view.Surface;
import android.view.View;

import androidx.annotation.Nullable;

import com.bytedance.sdk.shortplay.api.PSSDK;
import com.bytedance.sdk.shortplay.detail.adapter.DetailPageHost;
import com.ss.ttvideoengine.Resolution;
import com.ss.ttvideoengine.TTVideoEngine;
import com.ss.ttvideoengine.VideoEngineCallback;
import com.ss.ttvideoengine.VideoEngineInfoListener;
import com.ss.ttvideoengine.VideoEngineInfos;
import com.ss.ttvideoengine.VideoInfoListener;
import com.ss.ttvideoengine.model.IVideoModel;
import com.ss.ttvideoengine.model.VideoModel;
import com.ss.ttvideoengine.utils.Error;
import com.bytedance.sdk.shortplay.detail.TaskExecutor.NamedTask;

import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

@SuppressWarnings("unused")
public final class DetailPlayer implements VideoEngineCallback,
        VideoEngineInfoListener, VideoInfoListener {

    /**
     * Supplies the page-level params added to the player_play and player_render_start events.
     */
    private final DetailPageHost reporter;
    private final Context context;
    private final PSSDK.DetailPageConfig config;
    private final View view;
    /**
     * Applied to an engine only when play() builds a new one.
     */
    public Surface surface;
    /**
     * Last state passed to onPlaybackStateChanged; isPlaying treats 1 as playing and isPaused
     * treats 2 as paused.
     */
    private int playbackState;
    @Nullable
    public PlayerCallback listener;
    @Nullable
    public TTVideoEngine engine;
    /**
     * Set in handlePrepared and cleared by setItem; onPlaybackStateChanged runs the prepared
     * handling itself when state 1 arrives while this is still false.
     */
    public boolean prepared;
    private boolean started;
    private boolean rendering;
    /**
     * Makes the preload at a playback time of 10000 fire once per item.
     */
    private boolean tenSecondReported;
    /**
     * True once notifyVideoInfo has delivered resolutions; handlePrepared only pulls the engine's
     * model while it is false.
     */
    private boolean resolutionSelected;
    public Episode item;
    public IVideoModel videoModel;
    /**
     * Whether the engine was already prepared when play() set it up; cleared by onPrepare and sent
     * as is_pre_render.
     */
    private boolean preRendered;
    /**
     * Last value passed to onPlaybackTime, so repeated identical updates are dropped.
     */
    private int lastPlaybackTime;
    /**
     * Set by play() and again by onPrepare; onRenderStart measures startPlayCost from it.
     */
    private long prepareStartTime;

    private long startPlayCost;
    private boolean hitCache;
    /**
     * Time of the last transition to state 1; takeElapsedSincePlay reads and clears it.
     */
    private long playStartTime;

    /**
     * Listener calls are made on the main thread, posted through TaskExecutor when needed, except
     * onPlaybackTime, which runs on the thread of the engine callback.
     */
    public interface PlayerCallback {
        void onDuration(long duration);

        void onPlaybackTime(int playbackTime);

        void onBuffering();

        void onPlaying();

        void onRenderStarted();

        void onPlayerState(int state);

        void onCompleted();

        void onPlayError(Error error);

        void onVideoInfo(PSSDK.VideoPlayInfo videoPlayInfo);

        void onPrepareStart();
    }

    public DetailPlayer(Context context, View surfaceView,
                        PSSDK.DetailPageConfig config, DetailPageHost reporter) {
        this.context = context;
        this.view = surfaceView;
        this.config = config;
        this.reporter = reporter;
    }

    private void notifyPrepareStart() {
        if (listener != null) {
            listener.onPrepareStart();
        }
    }

    private void notifyRenderStart() {
        if (listener != null) {
            listener.onRenderStarted();
        }
    }

    private void notifyCompleted() {
        if (listener != null) {
            listener.onCompleted();
        }
    }

    /**
     * Maps engine load states: 2 reports buffering, while 0, 1 and 3 report playing. Any other
     * value is ignored.
     */
    private void notifyLoadState(int loadState) {
        switch (loadState) {
            case 0: {
                if (listener != null) {
                    listener.onPlaying();
                }
                break;
            }
            case 1: {
                if (listener != null) {
                    listener.onPlaying();
                }
                break;
            }
            case 2: {
                if (listener != null) {
                    listener.onBuffering();
                }
                break;
            }
            case 3: {
                if (listener != null) {
                    listener.onPlaying();
                }
                break;
            }
        }
    }

    /**
     * 引擎销毁接口
     */
    public final void release() {
        // Clearing both flags makes isReady false. The engine field keeps its reference, and
        // play() builds a new engine once that one reports isReleased.
        this.started = false;
        this.rendering = false;
        if (this.engine != null && !this.engine.isReleased()) {
            this.engine.releaseAsync();
        }
    }

    /**
     * Returns milliseconds since playback last entered state 1 and resets the mark, so each play
     * is counted once: state 1 at 5000 and a call at 8000 give 3000, and a second call gives 0.
     */
    public final long takeElapsedSincePlay() {
        if (this.playStartTime > 0) {
            long elapsed = SystemClock.elapsedRealtime() - this.playStartTime;
            this.playStartTime = 0;
            return elapsed;
        }
        return 0;
    }

    /**
     * 暂停播放：1.pause会暂停
     */
    public final void pause() {
        // Skipped when the engine already reports state 2, the value isPaused treats as paused.
        if (this.engine != null && engine.getPlaybackState() != 2) {
            engine.pause();
        }
    }

    /**
     * 播放规则：
     * 1.play会恢复播放
     */
    public final void play() {
        // A missing or released engine is replaced. The per-item flags are reset through setItem,
        // then EngineFactory hands back either a cached engine or a new one.
        if (this.engine == null || this.engine.isReleased()) {
            this.setItem(this.item);
            this.engine = EngineFactory.createEngine(this.context, this.item, false);
            // No engine, e.g. when the VOD env has no config or the item lacks a vid or model: a
            // reason-1 play event is logged and onError reports code -1000.
            if (this.engine == null) {
                reportPlay();
                this.onError(new Error("engineObtainFail", -1000));
                return;
            }
            // An engine that is already prepared marks the next render as pre-rendered.
            this.preRendered = engine.isPrepared();
            // Loops the episode only when automatic advance to the next item is off.
            this.engine.setLooping(!this.config.autoPlayNextEnable);
            this.engine.setDisplayMode(this.view, this.config.displayMode);
            this.engine.setVideoEngineCallback(this);
            this.engine.setVideoInfoListener(this);
            this.engine.setVideoEngineInfoListener(this);
            // A surface given before the engine existed is handed over here.
            if (this.surface != null) {
                this.engine.setSurface(this.surface);
            }
        }
        // The play event is logged before engine.play(), so it reads the state from before the
        // call. The prepare timer starts here and is restarted by onPrepare.
        if (this.engine != null) {
            this.reportPlay();
            this.prepareStartTime = SystemClock.elapsedRealtime();
            this.engine.play();
        }
    }

    /**
     * Logs player_play unless the engine is already in state 1. The reason is 2 when resuming from
     * state 2 and 1 otherwise, and only reason 1 carries the host's page params. With no engine
     * the state counts as 0, so the reason is 1.
     */
    private void reportPlay() {
        int state = 0;
        if (this.engine != null) {
            state = engine.getPlaybackState();
            // already playing, nothing to report
            if (state == 1) {
                return;
            }
        }
        // Read now, so the params provider closes over this value instead of looking it up when it
        // builds.
        String actionId = PlaySession.getActionId();
        boolean resumeFromPause = state == 2;
        EventLogger.logEvent("player_play", this.item, null, new EventLogger.EventParamsProvider() {
            @Override
            public JSONObject build() {
                JSONObject jo = new JSONObject();
                try {
                    jo.put("reason", resumeFromPause ? 2 : 1);
                    jo.put("action_id", actionId);
                    // the host adds its own params only for a fresh start
                    if (!resumeFromPause) {
                        DetailPlayer.this.reporter.addPageParams(jo);
                    }
                } catch (JSONException ignore) {
                }
                return jo;
            }
        });
    }

    /**
     * 查询播放器是否正在播放
     *
     * @return true表示正在播放
     */
    public final boolean isPlaying() {
        return this.playbackState == 1;
    }

    /**
     * 查询播放器是否已经暂停
     *
     * @return true表示已经暂停
     */
    public final boolean isPaused() {
        return this.engine != null && this.playbackState == 2;
    }

    /**
     * 查询是否已经开始
     *
     * @return true表示已经开始
     */
    public final boolean isReady() {
        // Both flags are cleared by setItem and release, so this needs a fresh state-1 transition
        // and render start after either call.
        return this.started && this.rendering;
    }

    /**
     * Resets the per-item flags for a new episode. The engine, videoModel, playbackState and
     * surface are left as they are.
     */
    public final void setItem(@Nullable Episode episode) {
        this.item = episode;
        this.started = false;
        this.rendering = false;
        this.prepared = false;
        this.resolutionSelected = false;
        this.tenSecondReported = false;
        this.preRendered = false;
        this.hitCache = false;
    }

    /**
     * Stores the model and reports its resolutions. The engine's current resolution is reported
     * unless the page-wide DetailPageFragment.resolution differs and is in this model's supported
     * list; in that case the engine is switched to it first.
     */
    private void applyVideoModel(IVideoModel model) {
        videoModel = model;
        Resolution[] resolutions = videoModel.getSupportResolutions();

        Resolution finalSelectedResolution = null;
        if (this.engine != null) {
            finalSelectedResolution = engine.getCurrentResolution();
        }

        // switch to the chosen resolution if this video supports it
        if (DetailPageFragment.resolution != null && DetailPageFragment.resolution != finalSelectedResolution && this.engine != null) {
            for (Resolution r : resolutions) {
                if (DetailPageFragment.resolution == r) {
                    this.engine.configResolution(DetailPageFragment.resolution);
                    finalSelectedResolution = DetailPageFragment.resolution;
                    break;
                }
            }
        }

        notifyVideoInfo(finalSelectedResolution);
    }

    /**
     * Does nothing without a listener or a model. Otherwise it marks the resolution as reported
     * and delivers the supported list, with the chosen entry, on the main thread.
     */
    public final void notifyVideoInfo(Resolution finalSelectedResolution) {
        if (this.listener != null && this.videoModel != null) {
            this.resolutionSelected = true;
            PSSDK.VideoPlayInfo info = new PSSDK.VideoPlayInfo(this.videoModel.getSupportResolutions(), finalSelectedResolution);
            if (TaskExecutor.isMainThread()) {
                listener.onVideoInfo(info);
            } else {
                TaskExecutor.post(new NamedTask("onFetchedVideoInfo") {
                    @Override
                    public void run() {
                        DetailPlayer.this.listener.onVideoInfo(info);
                    }
                });
            }
        }
    }

    @Override
    public final void onPrepared(TTVideoEngine engine) {
        VideoEngineCallback.super.onPrepared(engine);
        // The prepared handling runs on the main thread, either directly or through a posted task.
        if (TaskExecutor.isMainThread()) {
            handlePrepared(engine);
        } else {
            TaskExecutor.post(new NamedTask("onPrepared") {
                @Override
                public void run() {
                    DetailPlayer.this.handlePrepared(engine);
                }
            });
        }
    }

    /**
     * Marks the player prepared and, if no resolutions were reported yet, takes the engine's
     * model; the break skips that step when the engine has none. The duration is reported either
     * way.
     */
    private void handlePrepared(TTVideoEngine engine) {
        this.prepared = true;
        do {
            if (!this.resolutionSelected) {
                IVideoModel engineModel = engine.getIVideoModel();
                if (engineModel == null) {
                    break;
                }
                applyVideoModel(engineModel);
            }
        } while (false);

        if (this.listener != null) {
            listener.onDuration(engine.getDuration());
        }
    }

    @Override
    public final boolean onFetchedVideoInfo(VideoModel videoModel) {
        // Returns false in every case after applying the fetched model.
        applyVideoModel(videoModel);
        return false;
    }

    @Override
    public final void onPlaybackStateChanged(final TTVideoEngine engine, final int state) {
        VideoEngineCallback.super.onPlaybackStateChanged(engine, state);
        // Entering state 1 starts the play timer. It also makes sure the prepared handling and a
        // video model have run, falling back to the episode's own model when none was fetched.
        if (state == 1) {
            this.started = true;
            this.playStartTime = SystemClock.elapsedRealtime();
            if (!this.prepared) {
                // in case prepared is not called
                this.onPrepared(engine);
            }
            if (this.videoModel == null && this.item != null) {
                // fall back to the episode's own video model
                if (item.videoModel != null) {
                    applyVideoModel(item.videoModel);
                }
            }
        }
        // Stored before the listener is told, so isPlaying and isPaused already match the state it
        // receives.
        this.playbackState = state;
        if (this.listener != null) {
            if (TaskExecutor.isMainThread()) {
                listener.onPlayerState(state);
            } else {
                TaskExecutor.post(new NamedTask("onPlayerStateChanged") {
                    @Override
                    public void run() {
                        DetailPlayer.this.listener.onPlayerState(state);
                    }
                });
            }
        }
    }

    @Override
    public final void onError(Error error) {
        VideoEngineCallback.super.onError(error);
        if (TaskExecutor.isMainThread()) {
            this.handleError(error);
        } else {
            TaskExecutor.post(new NamedTask("onError") {
                @Override
                public void run() {
                    DetailPlayer.this.handleError(error);
                }
            });
        }
    }

    /**
     * Tells the listener, then logs the error event and a warning; onError makes this run on the
     * main thread.
     */
    private void handleError(Error error) {
        if (this.listener != null) {
            this.listener.onPlayError(error);
        }
        EventLogger.reportPlayerError(error, this.item);
        PssdkLog.logWarn("play error " + error);
    }

    @Override
    public final void onLoadStateChanged(TTVideoEngine engine, final int loadState) {
        VideoEngineCallback.super.onLoadStateChanged(engine, loadState);
        if (TaskExecutor.isMainThread()) {
            this.notifyLoadState(loadState);
        } else {
            TaskExecutor.post(new NamedTask("onLoadStateChanged") {
                @Override
                public void run() {
                    DetailPlayer.this.notifyLoadState(loadState);
                }
            });
        }
    }

    @Override
    public final void onCompletion(TTVideoEngine engine) {
        VideoEngineCallback.super.onCompletion(engine);
        if (TaskExecutor.isMainThread()) {
            this.notifyCompleted();
        } else {
            TaskExecutor.post(new NamedTask("onCompletion") {
                @Override
                public void run() {
                    DetailPlayer.this.notifyCompleted();
                }
            });
        }
    }

    @Override
    public final void onCurrentPlaybackTimeUpdate(TTVideoEngine engine, int playbackTime) {
        VideoEngineCallback.super.onCurrentPlaybackTimeUpdate(engine, playbackTime);
        // Identical consecutive times are dropped, and the listener is called on the calling
        // thread.
        if (playbackTime != this.lastPlaybackTime) {
            this.lastPlaybackTime = playbackTime;
            if (this.listener != null) {
                this.listener.onPlaybackTime(playbackTime);
            }
            // Once per item, at 10000 or more and unless the page plays a single item,
            // EngineCache.preload is called with the current item.
            if (!this.tenSecondReported && playbackTime >= 10000.0f && !this.config.playSingleItem) {
                this.tenSecondReported = true;
                EngineCache.preload(this.item);
            }
        }
    }

    @Override
    public final void onRenderStart(TTVideoEngine engine) {
        VideoEngineCallback.super.onRenderStart(engine);
        // Together with started, this makes isReady true.
        this.rendering = true;
        if (TaskExecutor.isMainThread()) {
            this.notifyRenderStart();
        } else {
            TaskExecutor.post(new NamedTask("onRenderStart") {
                @Override
                public void run() {
                    DetailPlayer.this.notifyRenderStart();
                }
            });
        }

        // Cost from the last play() or onPrepare to the first render: a start at 1000 and a render
        // at 1450 give 450. It is 0 when no start time was recorded.
        if (this.prepareStartTime > 0) {
            this.startPlayCost = SystemClock.elapsedRealtime() - this.prepareStartTime;
        } else {
            this.startPlayCost = 0;
        }

        // No event is logged when this player holds no engine.
        if (this.engine == null) {
            return;
        }

        String actionId = PlaySession.getActionId();
        long playStartTime = PlaySession.getPlayStartTime();
        EventLogger.logEvent("player_render_start", item, null, new EventLogger.EventParamsProvider() {
            @Override
            public JSONObject build() {
                JSONObject jo = new JSONObject();
                try {
                    jo.put("action_id", actionId);
                    jo.put("start_play_cost_time", startPlayCost);
                    jo.put("is_pre_render", DetailPlayer.this.preRendered);
                    jo.put("is_hit_cache", DetailPlayer.this.hitCache);
                    // The wait time is added only when PlaySession has a positive start time.
                    if (playStartTime > 0) {
                        jo.put("first_play_wait_time", SystemClock.elapsedRealtime() - playStartTime);
                    }
                    DetailPlayer.this.reporter.addPageParams(jo);
                } catch (JSONException ignore) {
                }
                return jo;
            }
        });
    }

    @Override
    public final void onPrepare(TTVideoEngine engine) {
        VideoEngineCallback.super.onPrepare(engine);
        // A fresh prepare means this render is neither pre-rendered nor yet known as a cache hit,
        // and the timer restarts here.
        preRendered = false;
        hitCache = false;
        prepareStartTime = SystemClock.elapsedRealtime();
        if (TaskExecutor.isMainThread()) {
            this.notifyPrepareStart();
        } else {
            TaskExecutor.post(new NamedTask("onPrepare") {
                @Override
                public void run() {
                    DetailPlayer.this.notifyPrepareStart();
                }
            });
        }
    }

    @Override
    public final void onVideoStreamBitrateChanged(Resolution res, int bitrate) {
        // This override and the others that only call the interface default add no behavior of
        // their own.
        VideoEngineCallback.super.onVideoStreamBitrateChanged(res, bitrate);
    }

    @Override
    public final void onVideoStatusException(int status) {
        VideoEngineCallback.super.onVideoStatusException(status);
    }

    @Override
    public final void onVideoURLRouteFailed(com.ss.ttvideoengine.utils.Error error, String url) {
        VideoEngineCallback.super.onVideoURLRouteFailed(error, url);
    }

    @Override
    public final void onFrameDraw(int type, Map info) {
        VideoEngineCallback.super.onFrameDraw(type, info);
    }

    public final void onVideoEngineInfos(VideoEngineInfos videoEngineInfos) {
        if (videoEngineInfos == null) {
            return;
        }
        // Only the mdlhitcachesize info is used; it sets hitCache when the reported size is
        // positive. Other keys are ignored.
        if (videoEngineInfos.getKey().equals("mdlhitcachesize")) {
            this.hitCache = videoEngineInfos.getUsingMDLHitCacheSize() > 0;
        }
    }

    @Override
    public final void onVideoSizeChanged(TTVideoEngine engine, int width, int height) {
        VideoEngineCallback.super.onVideoSizeChanged(engine, width, height);
    }

}
