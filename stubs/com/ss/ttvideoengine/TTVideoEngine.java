// Stand-in for the VOD player engine TTVideoEngine. It decodes nothing: play/pause/stop move a
// playback state (1 playing, 2 paused, 0 stopped) and report it to the callback, as the engine
// would on its own thread.
package com.ss.ttvideoengine;

import android.content.Context;
import android.view.Surface;
import android.view.View;

import com.ss.ttvideoengine.model.BareVideoModel;
import com.ss.ttvideoengine.model.IVideoModel;
import com.ss.ttvideoengine.source.VideoModelSource;

import java.util.UUID;

public class TTVideoEngine {
    private static final String DEVICE_ID = UUID.randomUUID().toString();
    private VideoModelSource source;
    private VideoEngineCallback callback;
    private Resolution resolution;
    private boolean prepared;
    private boolean rendered;
    private boolean released;
    private int playbackState;

    public TTVideoEngine(Context context, int type) {
    }

    public static String getDeviceID() {
        return DEVICE_ID;
    }

    public static String getEngineVersion() {
        return "stand-in";
    }

    public void setIntOption(int key, int value) {
    }

    /**
     * Ignored here; the engine replays the video from its start while looping is on.
     */
    public void setLooping(boolean looping) {
    }

    public void setStrategySource(VideoModelSource source) {
        this.source = source;
        this.resolution = source.resolution;
    }

    public void setDisplayMode(View view, int mode) {
    }

    public void setVideoEngineCallback(VideoEngineCallback callback) {
        this.callback = callback;
    }

    public void setVideoInfoListener(VideoInfoListener listener) {
    }

    public void setVideoEngineInfoListener(VideoEngineInfoListener listener) {
    }

    /**
     * Ignored here; the engine draws its decoded frames onto this surface.
     */
    public void setSurface(Surface surface) {
    }

    public void prepare() {
        if (!prepared && !released) {
            prepared = true;
            if (callback != null) {
                callback.onPrepare(this);
                callback.onPrepared(this);
            }
        }
    }

    public void play() {
        if (released) {
            return;
        }
        prepare();
        setState(1);
        if (!rendered && callback != null) {
            rendered = true;
            callback.onRenderStart(this);
        }
    }

    public void pause() {
        if (playbackState == 1) {
            setState(2);
        }
    }

    public void stop() {
        setState(0);
    }

    public void releaseAsync() {
        stop();
        released = true;
    }

    public boolean isReleased() {
        return released;
    }

    public boolean isPrepared() {
        return prepared;
    }

    public int getPlaybackState() {
        return playbackState;
    }

    public Resolution getCurrentResolution() {
        return resolution;
    }

    public void configResolution(Resolution resolution) {
        this.resolution = resolution;
    }

    public IVideoModel getIVideoModel() {
        return source != null ? source.videoModel : null;
    }

    public int getDuration() {
        IVideoModel model = getIVideoModel();
        return model instanceof BareVideoModel ? ((BareVideoModel) model).duration : 0;
    }

    /**
     * The position is dropped and the listener is told at once whether the engine is prepared; the
     * engine seeks first.
     */
    public void seekTo(int position, SeekCompletionListener listener) {
        if (listener != null) {
            listener.onCompletion(prepared);
        }
    }

    private void setState(int state) {
        if (playbackState != state) {
            playbackState = state;
            if (callback != null) {
                callback.onPlaybackStateChanged(this, state);
            }
        }
    }
}
