/*
 * Hosts the vertical episode pager for one short play. setData stores the play, config and
 * listener and computes draw-ad positions; onCreateView builds the ViewPager2 and adapter; the
 * first onResume jumps to the start episode. Page changes go through onPageSelectedChanged, which
 * switches the active holder, updates the title, prepares and inserts draw ads, and reports the
 * selected item. Holders call back through the DetailPageHost methods: requestUnlock fetches a
 * window of episodes, and the results return through LoadCallback to AppendDataTask or
 * FailNoticeTask. A main-looper idle timer switches to immersive mode. setData must run before
 * onCreateView, or the view comes back without a pager.
 */
package com.bytedance.sdk.shortplay.detail;

import android.app.Activity;
import android.content.Context;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.os.Message;
import android.os.SystemClock;
import android.view.Gravity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.viewpager2.widget.ViewPager2;

import com.bytedance.sdk.shortplay.NoopDetailPageListener;
import com.bytedance.sdk.shortplay.api.PSSDK;
import com.bytedance.sdk.shortplay.api.ShortPlay;
import com.bytedance.sdk.shortplay.api.ShortPlayFragment;
import com.bytedance.sdk.shortplay.detail.adapter.AdItem;
import com.bytedance.sdk.shortplay.detail.adapter.BaseDetailHolder;
import com.bytedance.sdk.shortplay.detail.adapter.DetailItem;
import com.bytedance.sdk.shortplay.detail.adapter.DetailPageAdapter;
import com.bytedance.sdk.shortplay.detail.adapter.DetailPageHost;
import com.bytedance.sdk.shortplay.detail.adapter.EpisodeItem;
import com.bytedance.sdk.shortplay.detail.ExperimentConfig;
import com.pssdk.publish_module.R;
import com.ss.ttvideoengine.Resolution;
import com.ss.ttvideoengine.TTVideoEngine;

import java.lang.ref.WeakReference;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.UUID;

import org.json.JSONException;
import org.json.JSONObject;

public final class DetailPageFragment extends ShortPlayFragment implements Handler.Callback,
        DetailPageHost {
    /**
     * Weak reference to the most recently resumed instance. onResume sets it, and onDestroy clears
     * it only if it still points to this fragment.
     */
    private static WeakReference<DetailPageFragment> fragmentRef;
    /**
     * Handles message 1, the idle timer; handleMessage turns it into enterImmersive.
     */
    private final Handler handler = new Handler(Looper.getMainLooper(), this);
    /**
     * Episode indexes that passed the block check or were unlocked. Once an index is here,
     * isNeedBlock answers false without asking the listener.
     */
    private final Set<Integer> checkedPositions = new HashSet<>();
    final String instanceId;
    /**
     * Episode indexes after which a draw ad may still be inserted. An entry is removed once its ad
     * view has been inserted into the adapter items.
     */
    private final HashSet<Integer> adPositions = new HashSet<>();
    /**
     * Ad positions for which onPrepareAd has already been called, so each position triggers at
     * most one prepare call.
     */
    private final HashSet<Integer> preparedAdPositions = new HashSet<>();
    /**
     * Ad items keyed by episode index; an existing item is looked up before a new one is created.
     */
    private final HashMap<Integer, AdItem> adItems = new HashMap<>();
    /**
     * Episode indexes already requested. The set is shared with LoadCallback, which removes a
     * failed range so it can be requested again.
     */
    private final Set<Integer> loadedPositions = Collections.synchronizedSet(new HashSet<Integer>());
    private boolean resumed;
    private boolean loading;
    private boolean immersive;
    /**
     * Set while the host has asked for immersive mode. While it is set, the idle timer is not
     * scheduled and only a forced leaveImmersive exits.
     */
    private boolean immersiveRequested;
    /**
     * True when text slots 1, 2 and 3 are all hidden. In that case the idle timer never starts and
     * leaveImmersive does nothing.
     */
    private boolean textHidden;
    @Nullable
    private PSSDK.DrawAdProvider drawAdProvider;
    private boolean controlViewsReported = false;
    private boolean customControlReported = false;
    /**
     * Starts at 0 and is set on the first resume only. getPlayProgress then sets it to -1, which
     * is not 0, so later resumes never set it again.
     */
    private long resumeTime;
    @Nullable
    private PSSDK.DetailPageConfig config;
    private boolean initialIndexApplied;
    /**
     * Target of a programmatic scroll. While it is not -1, the next page selection is not reported
     * as a user slide; that selection then resets it to -1.
     */
    private int pendingPosition = -1;
    private ShortPlay shortPlay;
    private PSSDK.ShortPlayDetailPageListener listener;
    @Nullable
    DetailPageAdapter adapter;
    private ViewPager2 viewPager;
    private View closeView;
    private TextView titleView;
    private FrameLayout bottomContainer;
    /**
     * Shared by all instances; setResolution writes the latest value here.
     */
    public static Resolution resolution;

    @Nullable
    public static DetailPageFragment getCurrentInstance() {
        if (fragmentRef == null) {
            return null;
        }
        return fragmentRef.get();
    }

    public DetailPageFragment() {
        final PSSDK.Config config = AppContextHolder.getConfig();
        if (config != null && config.debug) {
            PssdkLog.logDebug("fragment <init>, ", this, ", vod_did=", TTVideoEngine.getDeviceID());
        }
        // The random id serves as getSourceTag and as the instance id in slide events.
        instanceId = UUID.randomUUID().toString();
    }

    TextView getTitleView() {
        return titleView;
    }

    DetailPageAdapter getAdapter() {
        return adapter;
    }

    /**
     * Every posted task and host entry point checks this first, so nothing touches views once the
     * fragment is detached or the activity is finishing.
     */
    public boolean isActivityInvalid() {
        Activity act = getActivity();
        if (act == null || act.isFinishing()) {
            PssdkLog.logDebug("activity is not safe, " + this);
            return true;
        } else {
            return false;
        }
    }

    public void setData(@NonNull ShortPlay data, PSSDK.DetailPageConfig config, PSSDK.ShortPlayDetailPageListener listener) {
        this.shortPlay = data;
        // A missing config falls back to builder defaults, and a missing listener falls back to a
        // no-op listener, so later code can use both without null checks.
        if (config == null) {
            config = new PSSDK.DetailPageConfig.Builder().build();
        }
        // An out-of-range start index becomes 1. With total 80, both 0 and 81 are reset to 1.
        if (config.startPlayIndex <= 0 || config.startPlayIndex > data.total) {
            config.startPlayIndex = 1;
        }
        if (listener == null) {
            listener = new NoopDetailPageListener();
        }
        this.config = config;
        this.listener = listener;
        // The bottom view is turned off only when the "bottom_ad_control" experiment returns 0;
        // the default of -1 leaves it as configured.
        if (config.displayBottomView && ExperimentConfig.getInt("bottom_ad_control", -1) == 0) {
            config.displayBottomView = false;
        }
        // A slot missing from textVisibility counts as visible, so textHidden is true only when
        // slots 1, 2 and 3 are all explicitly false.
        textHidden = !(config.textVisibility.get(1, true)
                || config.textVisibility.get(2, true)
                || config.textVisibility.get(3, true));

        PssdkLog.logDebug("setData: shortplay id is,", data.id, ", playSingleItem is ", config.playSingleItem, ", ", this);

        // 初始化信息流广告
        if (config.adCustomProvider != null) {
            // The provider's list is changed in place: nulls are removed and the list is sorted.
            List<Integer> pos = config.adCustomProvider.getDetailDrawAdPositions();
            if (pos != null && !pos.isEmpty()) {
                for (Iterator<Integer> iterator = pos.iterator(); iterator.hasNext(); ) {
                    if (iterator.next() == null) {
                        iterator.remove();
                    }
                }
                if (!pos.isEmpty()) {
                    Collections.sort(pos);
                    Integer last = null;
                    for (Integer position : pos) {
                        // 位置必须大于0并且小于剧的最大集数，也不可能在最后一集后面
                        if (position > 0 && position < data.total && (null == last || !last.equals(position))) {
                            adPositions.add(position);
                            last = position;
                        }
                    }
                }
            }
            // drawAdProvider stays null without adCustomProvider, and then no ads are prepared or
            // inserted.
            drawAdProvider = config.adCustomProvider.getDrawAdProvider();
        }
    }

    @Override
    public void addPageParams(JSONObject params) {
        final PSSDK.DetailPageConfig config = this.config;
        if (config == null) {
            return;
        }
        // JSON errors are ignored, so the params may lack one or both keys.
        try {
            params.put("play_single_item", config.playSingleItem);
            params.put("start_play_index", this.config.startPlayIndex);
        } catch (Exception e) {
        }
    }

    private void scrollToPosition(int position, boolean smooth) {
        // Recorded before the scroll so onPageSelectedChanged does not report this move as a user
        // slide.
        pendingPosition = position;
        viewPager.setCurrentItem(position, smooth);
    }

    /**
     * Moves the pager to a 1-based episode. It ignores invalid indexes, single-item mode and the
     * episode already current. indexOfEpisode maps the episode index to an adapter position, and a
     * negative result means the episode is not among the items.
     */
    private void startPlayAt(int index, boolean smooth) {
        if (shortPlay == null || adapter == null || config == null) {
            return;
        }
        if (index <= 0 || index > shortPlay.total) {
            PssdkLog.logDebug("startPlayIndex: invalid index ", index, ",", this);
            return;
        }
        if (config.playSingleItem) {
            return;
        }
        // 当前，忽略
        Episode currentEpisode = adapter.getCurrentEpisode();
        if (currentEpisode != null && currentEpisode.index == index) {
            return;
        }
        int position = adapter.indexOfEpisode(index);
        if (position < 0) {
            PssdkLog.logDebug("requestStartPlayIndex: invalid position, ", index, ",", this);
            return;
        }
        config.startPlayIndex = index;
        scrollToPosition(position, smooth);
        // Not forced, so if the host requested immersive mode the page stays immersive.
        leaveImmersive(false);
    }

    @Override
    public void prepareCustomViews() {
        // The custom-control event is logged at most once per fragment.
        if (!customControlReported) {
            customControlReported = true;
            EventLogger.logEvent("controlview_custom_add", null, shortPlay, null);
        }
    }

    @Override
    public void requestBlockUnlock(final Episode episode, final PSSDK.ShortPlayBlockResultListener listener) {
        if (this.listener != null) {
            this.listener.showAdIfNeed(shortPlay, episode.index, new PSSDK.ShortPlayBlockResultListener() {
                @Override
                public void onShortPlayUnlocked() {
                    PssdkLog.logDebug("onShortPlayUnlocked: ", episode.index + ", ", this);
                    checkedPositions.add(episode.index);
                    if (resumed) {
                        listener.onShortPlayUnlocked();
                    }
                }
            });
        }
    }

    /**
     * Called from LoadCallback. It clears the loading flag and defers the merge to AppendDataTask
     * through TaskExecutor.
     */
    public static void appendData(final DetailPageFragment fragment, final PSSDK.FeedListLoadResult<Episode> result) {
        fragment.loading = false;
        TaskExecutor.post(new AppendDataTask(fragment, "appendData", result));
    }

    public static void notifyLoadFail(final DetailPageFragment fragment, final PSSDK.ErrorInfo info, final int start, final int count) {
        fragment.loading = false;
        TaskExecutor.post(new FailNoticeTask(fragment, "onFail", start, count, info));
    }

    @Override
    public boolean isNeedBlock(ShortPlay sp, int episodeIndex) {
        if (this.listener != null) {
            if (checkedPositions.contains(episodeIndex)) {
                return false;
            } else {
                boolean needBlock = this.listener.isNeedBlock(sp, episodeIndex);
                if (!needBlock) {
                    checkedPositions.add(episodeIndex);
                }
                return needBlock;
            }
        }
        return false;
    }

    @Override
    public boolean onPlayFailed(PSSDK.ErrorInfo errorInfo) {
        if (listener != null) {
            return listener.onPlayFailed(errorInfo);
        }
        return false;
    }

    @Override
    public void onAttach(@NonNull Context context) {
        super.onAttach(context);
        PssdkLog.logDebug("fragment <onAttach>, ", this);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        PssdkLog.logDebug("fragment <onCreateView>, ", this);
        final View root = inflater.inflate(R.layout.pssdk_detail_fragment, container, false);
        // Without setData, config is null: the bare layout is returned, the adapter stays null,
        // and most later methods return early.
        if (config == null) {
            return root;
        }
        viewPager = root.findViewById(R.id.pssdk_vp2);
        adapter = new DetailPageAdapter(shortPlay, config, this);
        viewPager.setAdapter(adapter);
        // Selection is handled only when scrolling is idle. During a drag or settle,
        // onPageSelected is ignored and the later IDLE state change handles the page instead.
        // Comparing with previousPage keeps one selection from being handled twice and ignores a
        // settle back to the same page.
        viewPager.registerOnPageChangeCallback(new ViewPager2.OnPageChangeCallback() {
            private int previousPage = -1;
            private int scrollState = ViewPager2.SCROLL_STATE_IDLE;

            @Override
            public void onPageScrollStateChanged(int state) {
                super.onPageScrollStateChanged(state);
                scrollState = state;
                if (state == ViewPager2.SCROLL_STATE_IDLE) {
                    int currentPage = viewPager.getCurrentItem();
                    if (previousPage != currentPage) {
                        onPageSelectedChanged(
                                DetailPageFragment.this,
                                currentPage,
                                previousPage
                                );
                        previousPage = currentPage;
                    }
                }
            }

            @Override
            public void onPageSelected(int position) {
                super.onPageSelected(position);
                if (scrollState != ViewPager2.SCROLL_STATE_IDLE) {
                    return;
                }
                onPageSelectedChanged(DetailPageFragment.this, position, previousPage);
                previousPage = position;
            }
        });
        titleView = root.findViewById(R.id.pssdk_detail_page_title);
        closeView = root.findViewById(R.id.pssdk_detail_close);
        bottomContainer = root.findViewById(R.id.pssdk_detail_bottom_container);
        final PSSDK.DetailPageConfig config = this.config;
        if (config != null) {
            bottomContainer.setVisibility(config.displayBottomView ? View.VISIBLE : View.GONE);
            // Slot 1 of textVisibility controls the close button and the title together. A size of
            // 0 or less, a color of 0, or a null typeface keeps the layout's own value.
            if (config.hideLeftTopCloseAndTitle
                    || !config.textVisibility.get(1, true)) {
                closeView.setVisibility(View.GONE);
                titleView.setVisibility(View.GONE);
            } else {
                int size = this.config.textSizes.get(1, -1);
                if (size > 0) {
                    titleView.setTextSize(size);
                }
                int color = this.config.textColors.get(1, 0);
                if (color != 0) {
                    titleView.setTextColor(color);
                }
                Typeface typeFace = this.config.textTypeFaces.get(1, null);
                if (typeFace != null) {
                    titleView.setTypeface(typeFace);
                }
                closeView.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        final PSSDK.DetailPageConfig config = DetailPageFragment.this.config;
                        // A closeListener that returns true consumes the click; otherwise the
                        // hosting activity is finished.
                        if (config == null || config.closeListener == null
                                || !config.closeListener.onCloseClicked()) {
                            final Activity activity = getActivity();
                            if (activity != null) {
                                activity.finish();
                            }
                        }
                    }
                });
            }
        }
        return root;
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        PssdkLog.logDebug("fragment <onDestroy>, ", this);
        // shortPlay is null only when setData never ran; then there are no holders or ad provider
        // to release.
        if (shortPlay == null) {
            return;
        }
        // 释放所有的Holder
        if (adapter != null) {
            // iterator and release holders
            for (BaseDetailHolder holder : adapter.holders) {
                holder.recycle();
            }
            adapter.holders.clear();
            adapter.currentHolder = null;
            // Resetting selectedPosition to -1 means any later page selection is treated as a
            // change rather than a match with stale state.
            adapter.selectedPosition = -1;
        }
        if (fragmentRef != null && this == fragmentRef.get()) {
            fragmentRef = null;
        }
        adPositions.clear();
        if (drawAdProvider != null) {
            drawAdProvider.onDestroy();
        }
    }

    @Override
    public void onEnterImmersiveMode() {
        if (listener != null) {
            listener.onEnterImmersiveMode();
        }
    }

    @Override
    public void onExitImmersiveMode() {
        if (listener != null) {
            listener.onExitImmersiveMode();
        }
    }

    @Override
    public void onItemSelected(int position, PSSDK.ShortPlayDetailPageListener.ItemType itemType) {
        PssdkLog.logDebug("onItemSelected", position, itemType);
        if (listener != null) {
            listener.onItemSelected(position, itemType);
        }
    }

    @Override
    public List<View> onObtainPlayerControlViews() {
        if (listener != null) {
            final List<View> views = listener.onObtainPlayerControlViews();
            if (views != null && !views.isEmpty() && !controlViewsReported) {
                controlViewsReported = true;
                EventLogger.logEvent("controlview_add", null, shortPlay, new EventLogger.EventParamsProvider() {
                    @Override
                    public JSONObject build() {
                        final JSONObject params = new JSONObject();
                        try {
                            final StringBuilder sb = new StringBuilder();
                            final HashSet<Integer> types = new HashSet<>();
                            for (View view : views) {
                                if (view instanceof PSSDK.IControlView) {
                                    PSSDK.ControlViewType type = ((PSSDK.IControlView) view).getControlViewType();
                                    if (type != null) {
                                        types.add(type.type);
                                    }
                                }
                            }
                            for (Integer type : types) {
                                if (sb.length() > 0) {
                                    sb.append(',');
                                }
                                sb.append(type);
                            }
                            params.put("list", sb.toString());
                        } catch (JSONException e) {
                            return null;
                        }
                        return params;
                    }
                });
            }
            return views;
        }
        return null;
    }

    @Override
    public void onPause() {
        super.onPause();
        PssdkLog.logDebug("fragment <onPause>", this);
        resumed = false;
        if (shortPlay == null || adapter == null) {
            return;
        }
        // Cancels a pending idle timer so immersive mode cannot start while paused.
        handler.removeMessages(1);
        // notify the current holder that activity is not resumed
        if (adapter != null && adapter.currentHolder != null) {
            adapter.currentHolder.onPause();
        }
    }

    @Override
    public long getPlayProgress() {
        final long resumeTime = this.resumeTime;
        this.resumeTime = -1;
        return resumeTime;
    }

    @Nullable
    @Override
    public Drawable getCoverDrawable() {
        return null;
    }

    @Override
    public boolean isPageVisible() {
        return resumed;
    }

    @Override
    public String getSourceTag() {
        return instanceId;
    }

    @Override
    public void onResume() {
        super.onResume();
        PssdkLog.logDebug("fragment <onResume>, ", this);
        if (0 == resumeTime) {
            resumeTime = SystemClock.elapsedRealtime();
        }
        resumed = true;
        // 避免某些情况捕获到null
        if (shortPlay == null || adapter == null) {
            return;
        }
        if (!initialIndexApplied) {
            initialIndexApplied = true;
            if (!loading) {
                // Uses startPlayIndex - 1 as the pager position without animation; startPlayIndex
                // 3 opens page 2. This jump happens only on the first resume.
                viewPager.setCurrentItem(config.startPlayIndex - 1, false);
            }
        }
        if (adapter.currentHolder != null) {
            adapter.currentHolder.reportShow();
        }
        // Refreshed on every resume, so getCurrentInstance tracks the fragment that resumed last.
        fragmentRef = new WeakReference<>(this);
    }

    @Override
    public void onShortPlayPlayed(ShortPlay shortPlay, int index) {
        if (listener != null) {
            listener.onShortPlayPlayed(shortPlay, index);
        }
    }

    @Override
    public void onVideoInfoFetched(ShortPlay shortPlay, int index, PSSDK.VideoPlayInfo playInfo) {
        if (listener != null) {
            listener.onVideoInfoFetched(shortPlay, index, playInfo);
        }
    }

    @Override
    public void onVideoPlayCompleted(ShortPlay shortPlay, int index) {
        if (listener != null) {
            listener.onVideoPlayCompleted(shortPlay, index);
        }
        if (isActivityInvalid()) {
            return;
        }
        // Auto-advance scrolls smoothly to the next episode; after the last one (index == total)
        // nothing happens.
        if (config != null && config.autoPlayNextEnable) {
            if (index < shortPlay.total) {
                startPlayAt(index + 1, true);
            }
        }
    }

    @Override
    public void onVideoPlayStateChanged(ShortPlay shortPlay, int index, int state) {
        if (listener != null) {
            listener.onVideoPlayStateChanged(shortPlay, index, state);
        }
        if (isActivityInvalid()) {
            return;
        }
        // State 1 restarts the idle timer, but only when the page is not already immersive,
        // idleTimeMs is positive, text is not all hidden and the host has not requested immersive
        // mode. Any other state cancels the timer and leaves immersive mode unless the host
        // requested it.
        if (state == 1) {
            if (!immersive && config.idleTimeMs > 0 && !textHidden && !immersiveRequested) {
                handler.removeMessages(1);
                handler.sendEmptyMessageDelayed(1, config.idleTimeMs);
            }
        } else {
            handler.removeMessages(1);
            leaveImmersive(false);
        }
    }

    @Override
    public void preLoadVideo(final PSSDK.ActionResultListener listener) {
        if (shortPlay == null || config == null) {
            return;
        }
        PssdkLog.logDebug("preLoadVideo: ", shortPlay, this);
        ShortPlayApi.loadEpisodeList(shortPlay, config.startPlayIndex, 1, new ShortPlayApi.ListCallback<Episode>() {
            @Override
            public void onFail(PSSDK.ErrorInfo errorInfo) {
                if (listener != null) {
                    listener.onFail(errorInfo);
                }
            }

            @Override
            public void onSuccess(PSSDK.FeedListLoadResult<Episode> feedListLoadResult) {
                final List<Episode> list = feedListLoadResult.dataList;
                if (!list.isEmpty()) {
                    EngineCache.preload(list.get(0), listener);
                } else if (listener != null) {
                    listener.onFail(new PSSDK.ErrorInfo(-1, "data is empty"));
                }
            }
        });
    }

    @Override
    public void requestUnlock(final Episode episode) {
        if (loadedPositions.contains(episode.index)) {
            return;
        }
        int start = episode.index;
        int count;
        if (config.playSingleItem) {
            count = 1;
        } else {
            int threshold = 5;
            int expectedPreloadCount = ExperimentConfig.getInt("detail_req_page_size_expand_radius", 5);
            // The experiment value is used only in the range 0..10; anything else keeps 5, and 0
            // requests the single episode.
            if (expectedPreloadCount >= 0 && expectedPreloadCount <= 10) {
                threshold = expectedPreloadCount;
            }
            count = 1;
            boolean requestBeforeAllowed = true;
            boolean requestAfterAllowed = true;
            // 以当前集为中心，向前后扩展尚未请求过的剧集
            for (int i = 1; i <= threshold; i++) {
                if (requestBeforeAllowed && start - 1 > 0 && !loadedPositions.contains(start - 1)) {
                    start--;
                    count++;
                } else {
                    requestBeforeAllowed = false;
                }
                if (requestAfterAllowed && start + count <= shortPlay.total && !loadedPositions.contains(start + count)) {
                    count++;
                } else {
                    requestAfterAllowed = false;
                }
                if (!requestBeforeAllowed && !requestAfterAllowed) {
                    break;
                }
            }
        }
        // Marked before the request so repeated calls for indexes inside the window return early;
        // LoadCallback.onFail removes them again.
        for (int index = start; index < start + count; index++) {
            loadedPositions.add(index);
        }
        ShortPlayApi.loadEpisodeList(shortPlay, start, count, new LoadCallback(start, count, loadedPositions, this));
    }

    @Override
    public void startPlayIndex(int index) {
        PssdkLog.logDebug("startPlayIndex: ", index, ", ", this);
        if (isActivityInvalid()) {
            return;
        }
        // Not smooth, unlike auto-advance after completion.
        startPlayAt(index, false);
    }

    @Override
    public void requestStartImmersiveMode() {
        PssdkLog.logDebug("fragment.requestStartImmersiveMode, ", this);
        if (isActivityInvalid()) {
            return;
        }
        immersiveRequested = true;
        // Has no effect while paused, because enterImmersive requires resumed.
        enterImmersive();
    }

    @Override
    public void requestStopImmersiveMode() {
        PssdkLog.logDebug("fragment.requestStopImmersiveMode, ", this);
        if (isActivityInvalid()) {
            return;
        }
        immersiveRequested = false;
        // Forced, so it exits even though immersiveRequested was just cleared.
        leaveImmersive(true);
    }

    @Override
    public void setResolution(Resolution resolution) {
        PssdkLog.logDebug("setResolution: ", resolution, ", ", this);
        if (shortPlay == null || adapter == null || isActivityInvalid() || resolution == null) {
            return;
        }
        // Stored in the static field; only the current holder is told directly.
        this.resolution = resolution;
        if (adapter.currentHolder != null) {
            adapter.currentHolder.onResolutionChanged(resolution);
        }
    }

    @Override
    public void showAdIfNeed(ShortPlay shortPlay, int index, PSSDK.ShortPlayBlockResultListener listener) {
    }

    @Override
    public void startPlay() {
        PssdkLog.logDebug("fragment.startPlay, ", this);
        // startPlay, stopPlay and pausePlay all forward to the current holder only, and do nothing
        // before the view exists or while the activity is invalid.
        if (shortPlay == null || adapter == null) {
            return;
        }
        if (isActivityInvalid()) {
            return;
        }
        if (adapter.currentHolder != null) {
            adapter.currentHolder.startPlay();
        }
    }

    @Override
    public void stopPlay() {
        PssdkLog.logDebug("fragment.stopPlay, ", this);
        if (shortPlay == null || adapter == null) {
            return;
        }
        if (isActivityInvalid()) {
            return;
        }
        if (adapter.currentHolder != null) {
            adapter.currentHolder.stopPlay();
        }
    }

    @Override
    public void pausePlay() {
        PssdkLog.logDebug("fragment.pausePlay, ", this);
        if (shortPlay == null || adapter == null) {
            return;
        }
        if (isActivityInvalid()) {
            return;
        }
        if (adapter.currentHolder != null) {
            adapter.currentHolder.pausePlay();
        }
    }

    @Override
    public void setBottomExtraViewContent(View bottomView, BottomViewType type) {
        PssdkLog.logDebug("fragment.setBottomExtraViewContent, ", bottomView, type, this);
        if (config == null || !config.displayBottomView || bottomContainer == null || type == null) {
            return;
        }
        if (bottomView != null && bottomView.getParent() == bottomContainer) {
            return;
        }
        if (bottomContainer.getChildCount() > 0) {
            bottomContainer.removeAllViews();
        }
        if (bottomView == null) {
            return;
        }
        final ViewGroup.LayoutParams lp = bottomView.getLayoutParams();
        if (lp != null) {
            final FrameLayout.LayoutParams params = new FrameLayout.LayoutParams(lp);
            params.gravity = Gravity.CENTER;
            bottomView.setLayoutParams(params);
        }
        bottomContainer.addView(bottomView);
        if (type == BottomViewType.AD) {
            final Episode episode = adapter != null ? adapter.getCurrentEpisode() : null;
            final int index = episode != null ? episode.index : 0;
            EventLogger.logEvent("banner_ad_show", episode, null, new EventLogger.EventParamsProvider() {
                @Override
                public JSONObject build() {
                    final JSONObject extra = new JSONObject();
                    try {
                        extra.put("index", index);
                    } catch (JSONException e) {
                    }
                    return extra;
                }
            });
        }
    }

    @Override
    public boolean handleMessage(@NonNull Message msg) {
        if (msg.what == 1) {
            enterImmersive();
        }
        // Returns false for every message, including message 1.
        return false;
    }

    private void enterImmersive() {
        // Needs the page resumed. It hides the close button, title and adapter text, then tells
        // the listener.
        if (immersive || !resumed || adapter == null) {
            return;
        }
        immersive = true;
        closeView.setVisibility(View.GONE);
        titleView.setVisibility(View.GONE);
        adapter.setVisible(false);
        onEnterImmersiveMode();
    }

    private void leaveImmersive(final boolean force) {
        // Does nothing when text is all hidden or the page is not immersive. Close and title come
        // back only if the config shows them, and any pending idle timer is cancelled.
        if (!immersive || textHidden || adapter == null || config == null) {
            return;
        }
        if (immersiveRequested && !force) {
            return;
        }
        immersive = false;
        if (!config.hideLeftTopCloseAndTitle
                && config.textVisibility.get(1, true)) {
            closeView.setVisibility(View.VISIBLE);
            titleView.setVisibility(View.VISIBLE);
        }
        adapter.setVisible(true);
        handler.removeMessages(1);
        onExitImmersiveMode();
    }

    public static void onPageSelectedChanged(final DetailPageFragment fragment, final int position, final int prevPosition) {
        if (fragment.adapter == null || fragment.isActivityInvalid()) {
            return;
        }
        Episode episode = fragment.adapter.getCurrentEpisode();
        // A slide is reported only for a user-driven change with a known previous page: code 2
        // when moving to a later page, 1 when moving to an earlier one.
        if (prevPosition >= 0 && episode != null && fragment.pendingPosition == -1) {
            if (position > prevPosition) {
                EventLogger.reportPlayerSlide(2, fragment.instanceId, episode);
            } else if (position < prevPosition) {
                EventLogger.reportPlayerSlide(1, fragment.instanceId, episode);
            }
        }
        fragment.pendingPosition = -1;
        final DetailPageAdapter adapter = fragment.adapter;
        // Finds the bound holder at the new position, stops the previous one and has the new one
        // report its show. currentHolder becomes null when that position has no bound holder yet.
        if (adapter.selectedPosition != position) {
            adapter.selectedPosition = position;
            BaseDetailHolder currentHolder = null;
            for (BaseDetailHolder holder : adapter.holders) {
                if (holder.getAdapterPosition() == position) {
                    currentHolder = holder;
                    break;
                }
            }
            if (adapter.currentHolder != null && adapter.currentHolder != currentHolder) {
                adapter.currentHolder.stopPlay();
            }
            if (currentHolder != null && currentHolder != adapter.currentHolder) {
                // report show event for new holder
                currentHolder.reportShow();
            }
            adapter.currentHolder = currentHolder;
        }
        if (position >= 0 && position < adapter.items.size()) {
            DetailItem item = adapter.items.get(position);
            if (item instanceof EpisodeItem) {
                episode = ((EpisodeItem) item).episode;
            } else {
                // is ad
                episode = null;
            }
        } else {
            episode = null;
        }
        // 更新标题
        if (episode != null) {
            // Position 0 while the title is in layout defers setText through TitleUpdateTask
            // instead of setting it during layout.
            if (position == 0 && fragment.titleView.isInLayout()) {
                fragment.titleView.post(new TitleUpdateTask(fragment, episode));
            } else {
                fragment.titleView.setText(fragment.getString(R.string.psssdk_detail_title, episode.index));
            }
            // 广告位预加载
            if (fragment.drawAdProvider != null && !fragment.adPositions.isEmpty()) {
                // Counts as forward when the position did not decrease, which includes the first
                // selection with prevPosition -1.
                boolean after = position - prevPosition >= 0;
                int adIndex = episode.index;
                // 沿滑动方向最多查找5集，准备第一个尚未准备过的广告位
                for (int i = 5; i > 0; i--) {
                    if (fragment.adPositions.contains(adIndex) && !fragment.preparedAdPositions.contains(adIndex)) {
                        // 预加载此处的广告
                        fragment.drawAdProvider.onPrepareAd();
                        fragment.preparedAdPositions.add(adIndex);
                        break;
                    }
                    adIndex += (after ? 1 : -1);
                }
                int adv = position;
                // 在当前集前后一集的位置插入已获取到的广告
                for (adIndex = episode.index - 1; adIndex <= episode.index + 1 && adIndex <= fragment.shortPlay.total; adIndex++) {
                    // Places the ad for episode adIndex right after that episode, with adv
                    // counting the ads already inserted. Example at position 6, episode 7: adIndex
                    // 6 gives 6, the current page, so it is skipped; adIndex 7 gives 7; adIndex 8
                    // gives 9 if the ad at 7 was inserted.
                    int index = adv + adIndex - episode.index + 1;
                    if (index == position) {
                        continue;
                    }
                    if (!fragment.adPositions.contains(adIndex) || index < 0) {
                        continue;
                    }
                    View view = fragment.drawAdProvider.onObtainAdView(index, adIndex);
                    // A null view leaves the position in adPositions, so it is tried again on a
                    // later selection.
                    if (view == null) {
                        continue;
                    }
                    fragment.adPositions.remove(adIndex);
                    AdItem adItem = fragment.adItems.get(adIndex);
                    if (null == adItem) {
                        adItem = new AdItem(fragment.shortPlay, adIndex, view);
                        fragment.adItems.put(adIndex, adItem);
                    }
                    adapter.items.add(index, adItem);
                    adapter.notifyItemInserted(index);
                    adv++;
                }
            }
        } else {
            fragment.titleView.setText("");
        }
        // View type 1 is reported as VIDEO; every other type is reported as AD.
        fragment.onItemSelected(position, fragment.adapter.getItemViewType(position) == 1
                ? PSSDK.ShortPlayDetailPageListener.ItemType.VIDEO : PSSDK.ShortPlayDetailPageListener.ItemType.AD);
    }

    /**
     * Holds the fragment weakly so that a pending request does not keep a destroyed fragment
     * alive.
     */
    public static final class LoadCallback implements ShortPlayApi.ListCallback<Episode> {
        private final int startIndex;
        private final int count;
        private final Set<Integer> positions;
        private final WeakReference<DetailPageFragment> fragmentRef;

        public LoadCallback(int start, int count, Set<Integer> positions, DetailPageFragment fragment) {
            this.startIndex = start;
            this.count = count;
            this.positions = positions;
            this.fragmentRef = new WeakReference<>(fragment);
        }

        @Override
        public void onFail(PSSDK.ErrorInfo errorInfo) {
            // Removes the range from the requested set before the fragment check, so these indexes
            // can be requested again.
            for (int index = startIndex; index < startIndex + count; index++) {
                positions.remove(index);
            }
            DetailPageFragment fragment = fragmentRef.get();
            if (fragment == null) {
                return;
            }
            notifyLoadFail(fragment, errorInfo, startIndex, count);
        }

        @Override
        public void onSuccess(PSSDK.FeedListLoadResult<Episode> result) {
            DetailPageFragment fragment = fragmentRef.get();
            if (fragment == null) {
                // If the fragment is gone the result is dropped, and the indexes stay marked as
                // requested.
                return;
            }
            appendData(fragment, result);
        }
    }
}
