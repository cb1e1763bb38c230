// Stand-in for the short-play SDK's ShortPlayFragment: the base of DetailPageFragment with the
// host commands the page overrides.
package com.bytedance.sdk.shortplay.api;

import android.view.View;

import androidx.fragment.app.Fragment;

import com.ss.ttvideoengine.Resolution;

public abstract class ShortPlayFragment extends Fragment {
    public enum BottomViewType {AD}

    public abstract void startPlay();

    public abstract void stopPlay();

    public abstract void pausePlay();

    public abstract void startPlayIndex(int index);

    public abstract void requestStartImmersiveMode();

    public abstract void requestStopImmersiveMode();

    public abstract void setResolution(Resolution resolution);

    public abstract void setBottomExtraViewContent(View view, BottomViewType type);

    public abstract void preLoadVideo(PSSDK.ActionResultListener listener);
}
