// Stand-in for the short-play SDK's public API class PSSDK: only the nested types, fields and
// members that the detail module (com.bytedance.sdk.shortplay.detail) uses.
package com.bytedance.sdk.shortplay.api;

import android.graphics.Typeface;
import android.util.SparseArray;
import android.util.SparseBooleanArray;
import android.util.SparseIntArray;
import android.view.View;

import com.bytedance.sdk.shortplay.detail.Episode;
import com.ss.ttvideoengine.Resolution;

import java.util.ArrayList;
import java.util.List;

public final class PSSDK {
    private PSSDK() {
    }

    public static final class Config {
        public boolean debug;
        public String appId;
        public String vodAppId;
        public String userId;
    }

    public static final class ErrorInfo {
        public static final ErrorInfo SDK_NOT_INITIALIZED = new ErrorInfo(-2, "sdk not initialized");
        public static final ErrorInfo SDK_NOT_AVAILABLE_BY_AGE_LOWER_THAN_18 = new ErrorInfo(-3, "not available for users under 18");
        public final int code;
        public final String msg;

        public ErrorInfo(int code, String msg) {
            this.code = code;
            this.msg = msg;
        }

        @Override
        public String toString() {
            return "ErrorInfo{code=" + code + ", msg='" + msg + "'}";
        }
    }

    public interface ActionResultListener {
        void onSuccess();

        void onFail(ErrorInfo errorInfo);
    }

    public interface PSSDKInitListener {
        void onInitFinished(boolean success, ErrorInfo errorInfo);
    }

    public static final class FeedListLoadResult<T> {
        public boolean hasMore;
        public final List<T> dataList = new ArrayList<>();
    }

    public interface ShortPlayBlockResultListener {
        void onShortPlayUnlocked();
    }

    public interface ShortPlayDetailPageListener {
        enum ItemType {VIDEO, AD}

        boolean onPlayFailed(ErrorInfo errorInfo);

        void showAdIfNeed(ShortPlay shortPlay, int episodeIndex, ShortPlayBlockResultListener listener);

        boolean isNeedBlock(ShortPlay shortPlay, int episodeIndex);

        void onShortPlayPlayed(ShortPlay shortPlay, int episodeIndex);

        void onItemSelected(int itemIndex, ItemType itemType);

        void onVideoPlayStateChanged(ShortPlay shortPlay, int episodeIndex, int playState);

        void onEnterImmersiveMode();

        void onExitImmersiveMode();

        void onVideoPlayCompleted(ShortPlay shortPlay, int episodeIndex);

        void onVideoInfoFetched(ShortPlay shortPlay, int episodeIndex, VideoPlayInfo playInfo);

        List<View> onObtainPlayerControlViews();
    }

    public static final class VideoPlayInfo {
        public final Resolution[] supportResolutions;
        public final Resolution currentResolution;

        public VideoPlayInfo(Resolution[] supportResolutions, Resolution currentResolution) {
            this.supportResolutions = supportResolutions;
            this.currentResolution = currentResolution;
        }
    }

    public interface DrawAdProvider {
        void onPrepareAd();

        View onObtainAdView(int position, int episodeIndex);

        void onDestroy();
    }

    public interface AdCustomProvider {
        List<Integer> getDetailDrawAdPositions();

        DrawAdProvider getDrawAdProvider();
    }

    public interface CloseListener {
        boolean onCloseClicked();
    }

    public interface PlayerCustomViewGenerator {
        List<View> onObtainPlayerCustomViews();
    }

    /** Text keys: 1 page title and close, 2 item title, 3 item description. */
    public static final class DetailPageConfig {
        public int startPlayIndex = 1;
        public boolean playSingleItem;
        public boolean autoPlayNextEnable = true;
        public boolean displayBottomView;
        public boolean hideLeftTopCloseAndTitle;
        public long idleTimeMs;
        public int displayMode;
        public int videoProgressBarMarginToBottom;
        public final SparseBooleanArray textVisibility = new SparseBooleanArray();
        public final SparseIntArray textSizes = new SparseIntArray();
        public final SparseIntArray textColors = new SparseIntArray();
        public final SparseArray<Typeface> textTypeFaces = new SparseArray<>();
        public AdCustomProvider adCustomProvider;
        public CloseListener closeListener;
        public PlayerCustomViewGenerator playerCustomViewGenerator;

        public static final class Builder {
            public DetailPageConfig build() {
                return new DetailPageConfig();
            }
        }
    }

    public enum ControlViewType {
        ERROR_PAGE(1), Like(2), Collect(3);

        public final int type;

        ControlViewType(int type) {
            this.type = type;
        }
    }

    public enum ControlStatus {Selected, Normal}

    public interface IControlView {
        ControlViewType getControlViewType();
    }

    public interface IControlStatusView extends IControlView {
        void setCurrentStatus(ShortPlay shortPlay, int episodeIndex, ControlStatus status, StatusExtraInfo extraInfo);

        ControlStatus getCurrentStatus(ShortPlay shortPlay, int episodeIndex);

        ControlStatus onClicked(ShortPlay shortPlay, int episodeIndex, ControlStatus currentStatus);
    }

    public interface IControlLoadingView {
        void startAnimating();

        void stopAnimating();
    }

    /** The counts a status view shows next to its state. */
    public static final class StatusExtraInfo {
        public final int likeCount;
        public final int collectCount;

        public StatusExtraInfo(Episode episode) {
            this.likeCount = episode.likeCount;
            this.collectCount = episode.shortPlay.totalCollectCount;
        }
    }

    public static final class RevenueInfo {
        public RevenueType revenueType;
        public double dollars;
        public String currency;
        public String adnName;
        public boolean aboutUnlock;
        public AdFormat adFormat;

        public static final class RevenueType {
            public int type;
        }

        public static final class AdFormat {
            public int type;
        }
    }
}
