/*
 * Runs one detail-page adapter item: bind fills the title, description, cover and host control
 * views for an episode, and reportShow decides between an unlock request, a block-unlock request
 * and starting the DetailPlayer. The holder is also the player's callback and the surface, retry
 * and block-result listener, so those events return here to switch the cover, loading indicator,
 * play button, progress bar and error page, and some are forwarded to the DetailPageHost. The
 * manualPause flag links the paths: a tap pause or pausePlay sets it so reportShow will not
 * restart playback, and bind, startPlay and player state 1 clear it.
 */
package com.bytedance.sdk.shortplay.detail.adapter;

import android.content.Context;
import android.graphics.SurfaceTexture;
import android.graphics.Typeface;
import android.graphics.drawable.Drawable;
import android.text.TextUtils;
import android.view.Surface;
import android.view.TextureView;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.bumptech.glide.Glide;
import com.bytedance.sdk.shortplay.api.PSSDK;
import com.bytedance.sdk.shortplay.api.view.PSErrorView;
import com.bytedance.sdk.shortplay.api.view.PSPlayLoadingView;
import com.bytedance.sdk.shortplay.api.view.PSSeekBar;
import com.bytedance.sdk.shortplay.api.view.PSVideoProgressBar;
import com.bytedance.sdk.shortplay.detail.AppContextHolder;
import com.bytedance.sdk.shortplay.detail.DetailPlayer;
import com.bytedance.sdk.shortplay.detail.DisplayUtils;
import com.bytedance.sdk.shortplay.detail.Episode;
import com.bytedance.sdk.shortplay.detail.EventLogger;
import com.bytedance.sdk.shortplay.detail.PssdkLog;
import com.bytedance.sdk.shortplay.detail.ResolutionCallback;
import com.bytedance.sdk.shortplay.detail.SeekCallback;
import com.bytedance.sdk.shortplay.detail.ShortPlayApi;
import com.bytedance.sdk.shortplay.detail.ExperimentConfig;
import com.pssdk.publish_module.R;
import com.ss.ttvideoengine.Resolution;
import com.ss.ttvideoengine.TTVideoEngine;

import java.util.List;

public final class DetailViewHolder extends BaseDetailHolder
        implements TextureView.SurfaceTextureListener, DetailPlayer.PlayerCallback,
        PSSDK.ShortPlayBlockResultListener, PSErrorView.RetryClickListener {
    /**
     * Supplies text colours, sizes, typefaces and visibility per text key, the progress bar's
     * bottom margin in dp and the optional custom view generator.
     */
    private final PSSDK.DetailPageConfig config;
    /**
     * The hosting page: it supplies the cover drawable, control views, block and unlock decisions
     * and page visibility, and receives play, completion, failure and video-info callbacks.
     */
    private final DetailPageHost listener;
    private final DetailPageAdapter adapter;
    private final TextView titleView;
    private final TextView descView;
    private final DetailPlayer player;
    private final ImageView coverView;
    private final PSErrorView errorView;
    private final PSPlayLoadingView loadView;
    private final ImageView playButton;
    private final PSVideoProgressBar progressBar;
    private final FrameLayout customContainer;
    /**
     * Host-supplied control view of type ERROR_PAGE; once set, it is shown and hidden in place of
     * errorView.
     */
    private View errorPageView;
    /**
     * First host-supplied loading view; once set, showLoading and hideLoading drive it instead of
     * loadView.
     */
    private PSSDK.IControlLoadingView loadingControl;

    private boolean manualPause;
    /**
     * Episode last bound; null before the first bind and after recycle, which is why the player
     * callbacks check it before use.
     */
    private Episode episode;

    public DetailViewHolder(@NonNull View itemView, DetailPageAdapter adapter,
                            PSSDK.DetailPageConfig config, DetailPageHost listener) {
        super(itemView);
        this.adapter = adapter;
        this.config = config;
        this.listener = listener;
        final Context context = itemView.getContext();
        TextureView surfaceView = itemView.findViewById(R.id.pssdk_video_texture_view);
        surfaceView.setSurfaceTextureListener(this);
        titleView = itemView.findViewById(R.id.pssdk_shortplay_title);
        descView = itemView.findViewById(R.id.pssdk_shortplay_desc);
        player = new DetailPlayer(context, surfaceView, config, listener);
        // Routes the player's callbacks, such as buffering, render start, state changes, errors,
        // duration and playback time, back to this holder.
        player.listener = this;
        progressBar = itemView.findViewById(R.id.pssdk_video_progress_bar);
        progressBar.setSeekBarChangeListener(new PSSeekBar.OnSeekBarChangeListener() {
            @Override
            public final void onProgressChanged(int progress, boolean fromUser) {
            }

            @Override
            public final void onStartTrackingTouch(PSSeekBar seekBar) {
            }

            // Seeks only when the user releases the bar, using its progress in the same unit that
            // onPlaybackTime and onDuration write into it; with no engine yet the drag has no
            // effect.
            @Override
            public final void onStopTrackingTouch(PSSeekBar seekBar) {
                int progress = seekBar.getProgress();
                TTVideoEngine engine = player.engine;
                if (engine != null) {
                    engine.seekTo(progress, new SeekCallback(player));
                }
            }
        });
        ((FrameLayout.LayoutParams) progressBar.getLayoutParams()).bottomMargin = DisplayUtils.dpToPx(AppContextHolder.getContext(), config.videoProgressBarMarginToBottom);
        errorView = itemView.findViewById(R.id.pssdk_error_view);
        errorView.setRetryClickListener(this);
        coverView = itemView.findViewById(R.id.pssdk_video_cover_item);
        playButton = itemView.findViewById(R.id.pssdk_item_video_play);
        loadView = itemView.findViewById(R.id.pssdk_load_view);
        customContainer = itemView.findViewById(R.id.fl_custom_view);

        // A tap before the player is prepared acts as a start request and goes through reportShow,
        // so locked or blocked episodes still take the unlock path; after preparation a tap
        // toggles playback and records whether the user paused.
        itemView.setOnClickListener(new View.OnClickListener() {
            @Override
            public final void onClick(View v) {
                if (!player.prepared) {
                    manualPause = false;
                    reportShow();
                    return;
                }

                if (player.isPlaying()) {
                    manualPause = true;
                    player.pause();
                } else {
                    manualPause = false;
                    player.play();
                }
            }
        });

    }

    /**
     * Non-episode items are ignored and leave the holder showing its previous content. For an
     * episode, text and cover are refreshed and the player is given the item, but playback is not
     * started here; that is left to reportShow.
     */
    @Override
    public final void bind(DetailItem data) {
        if (!(data instanceof EpisodeItem)) {
            return;
        }
        final Episode episode = ((EpisodeItem) data).episode;
        this.episode = episode;
        // Cleared so a pause made on the previously bound episode does not stop the new one from
        // autoplaying.
        manualPause = false;
        titleView.setText(episode.shortPlay.title);
        // The description string takes the finish state (progressState 1 selects the ended text,
        // any other value the not-ended text) and the total episode count.
        descView.setText(descView.getContext().getString(R.string.psssdk_detail_desc, episode.shortPlay.progressState == 1
                ? descView.getContext().getString(R.string.psssdk_process_state_end) : descView.getContext().getString(R.string.psssdk_process_state_not_end), episode.shortPlay.total));
        // Keys 2 and 3 are the same keys setContentVisible reads from textVisibility for the title
        // and description.
        applyTextStyle(titleView, 2);
        applyTextStyle(descView, 3);
        progressBar.showDragState(false);
        coverView.setVisibility(View.VISIBLE);
        // A host cover drawable wins over the episode's coverImage URL; when neither exists, the
        // image from the previous binding stays in the reused view.
        Drawable coverDrawable = listener.getCoverDrawable();
        if (coverDrawable != null) {
            coverView.setImageDrawable(coverDrawable);
        } else if (!TextUtils.isEmpty(episode.shortPlay.coverImage)) {
            Glide.with(titleView.getContext()).load(episode.shortPlay.coverImage).into(coverView);
        }
        setContentVisible(adapter.visible);
        player.setItem(episode);
        // The container keeps its children while the holder is reused, so later binds only rebind
        // the status views through the binder stored in each view's tag, keyed by the container
        // id. If the first bind added nothing, this branch is skipped and the host is asked for
        // views again on the next bind.
        if (customContainer.getChildCount() > 0) {
            for (int i = 0; i < customContainer.getChildCount(); i++) {
                View view;
                if ((view = customContainer.getChildAt(i)) instanceof PSSDK.IControlStatusView) {
                    Object binder = view.getTag(customContainer.getId());
                    if (binder instanceof ControlStatusBinder) {
                        ((ControlStatusBinder) binder).bindEpisode(episode);
                    }
                }
            }
        } else {
            // Host views are matched in this order, so a view implementing several interfaces
            // takes the first match: status views get a binder that handles their clicks, only the
            // first loading view is kept, an ERROR_PAGE view is remembered for the error page, and
            // views of none of these types are not added.
            List<View> viewList = listener.onObtainPlayerControlViews();
            if (viewList != null && !viewList.isEmpty()) {
                for (View view : viewList) {
                    if (view instanceof PSSDK.IControlStatusView) {
                        customContainer.addView(view);
                        ControlStatusBinder binder = new ControlStatusBinder(this, (PSSDK.IControlStatusView) view);
                        binder.bindEpisode(episode);
                        view.setOnClickListener(binder);
                        view.setTag(customContainer.getId(), binder);
                    } else if (view instanceof PSSDK.IControlLoadingView) {
                        if (loadingControl == null) {
                            customContainer.addView(view);
                            loadingControl = (PSSDK.IControlLoadingView) view;
                        }
                    } else if (view instanceof PSSDK.IControlView) {
                        customContainer.addView(view);
                        if (((PSSDK.IControlView) view).getControlViewType() == PSSDK.ControlViewType.ERROR_PAGE) {
                            errorPageView = view;
                        }
                    }
                }
            }
            // Generator views are added only while the experiment value is 0, its default;
            // prepareCustomViews is called on the host before they go in, and null entries are
            // skipped.
            int isAddControlViewEnable = ExperimentConfig.getInt("controlview_add_enable", 0);
            if (isAddControlViewEnable == 0 && config.playerCustomViewGenerator != null) {
                List<View> customViews = config.playerCustomViewGenerator.onObtainPlayerCustomViews();
                if (customViews != null && !customViews.isEmpty()) {
                    listener.prepareCustomViews();
                    for (View customView : customViews) {
                        if (customView != null) {
                            customContainer.addView(customView);
                        }
                    }
                }
            }
        }
        // An unlocked episode whose player is still playing is marked unprepared and its engine
        // stopped, so the next reportShow or tap sees a stopped player and goes through the start
        // path; a locked episode shows the loading indicator until it is unlocked.
        hideErrorPage();
        if (episode.isUnlocked()) {
            if (player.isPlaying()) {
                player.prepared = false;
                TTVideoEngine engine = player.engine;
                if (engine != null) {
                    engine.stop();
                }
            }
        } else {
            showLoading();
        }
    }

    /**
     * Colour and size of 0 and a null typeface count as unset, leaving the layout's own style in
     * place; setTextSize takes the stored value as scaled pixels.
     */
    private void applyTextStyle(TextView textView, int textKey) {
        int color = config.textColors.get(textKey, 0);
        if (color != 0) {
            textView.setTextColor(color);
        }
        int size = config.textSizes.get(textKey, 0);
        if (size != 0) {
            textView.setTextSize(size);
        }
        Typeface typeface = config.textTypeFaces.get(textKey, null);
        if (typeface != null) {
            textView.setTypeface(typeface);
        }
    }

    @Override
    public final void recycle() {
        if (episode != null) {
            PssdkLog.logDebug("destroy:  pos=", getAdapterPosition(), ", index = ", episode.index);
        } else {
            PssdkLog.logDebug("destroy:  pos=", getAdapterPosition(), ", episode is null");
        }
        // stopPlay does the teardown here: it reports the stop, releases the player and shows the
        // cover again, before the episode is cleared.
        this.stopPlay();
        // Cleared only after stopPlay, so its log line and stop event can still read the episode.
        this.episode = null;
    }

    /**
     * Reports the player's isReady state rather than isPlaying; stopPlay and onCompleted use it to
     * decide whether a stop event is logged.
     */
    @Override
    public final boolean isPlaying() {
        return player != null && player.isReady();
    }

    @Override
    public final Episode getEpisode() {
        return episode;
    }

    /**
     * Progress is in the same unit as the maximum set by onDuration.
     */
    @Override
    public final void onPlaybackTime(int progress) {
        progressBar.setProgress(progress);
    }

    /**
     * A host loading view takes precedence over the built-in loadView; its animation is stopped
     * before it is hidden.
     */
    private void hideLoading() {
        if (loadingControl != null) {
            loadingControl.stopAnimating();
            if (loadingControl instanceof View) {
                ((View) loadingControl).setVisibility(View.GONE);
            }
        } else {
            loadView.setVisibility(View.GONE);
        }
    }

    /**
     * The host loading view is made visible before its animation starts.
     */
    private void showLoading() {
        if (loadingControl != null) {
            if (loadingControl instanceof View) {
                ((View) loadingControl).setVisibility(View.VISIBLE);
            }
            loadingControl.startAnimating();
        } else {
            loadView.setVisibility(View.VISIBLE);
        }
    }

    /**
     * visible comes from the adapter-wide flag; title and description are forced to GONE when
     * textVisibility turns keys 2 or 3 off, even if visible is true, while the custom container
     * follows the flag alone.
     */
    public final void setContentVisible(boolean visible) {
        int visibility = visible ? View.VISIBLE : View.GONE;
        titleView.setVisibility(visibility);
        descView.setVisibility(visibility);
        if (!config.textVisibility.get(2, true)) {
            titleView.setVisibility(View.GONE);
        }
        if (!config.textVisibility.get(3, true)) {
            descView.setVisibility(View.GONE);
        }
        customContainer.setVisibility(visibility);
    }

    /**
     * Starts playback only when the user has not paused, an episode is bound, the player is not
     * already playing and the host page is visible. Example: after a tap pause, manualPause is
     * true, so this call only refreshes content visibility.
     */
    @Override
    public final void reportShow() {
        boolean pageVisible = listener.isPageVisible();
        PssdkLog.logDebug("onVHShow: pos=", getAdapterPosition(), ", pageVisible=", pageVisible);
        if (!manualPause && episode != null && !player.isPlaying() && pageVisible) {
            if (!episode.isUnlocked()) {
                // A locked episode is handed to the host and the method returns early, skipping
                // the visibility refresh at the end.
                listener.requestUnlock(episode);
                return;
            } else {
                // For an unlocked episode the host can still hold playback back; this holder is
                // passed as the result listener, and its onShortPlayUnlocked later starts the
                // player.
                boolean needBlock = listener.isNeedBlock(episode.shortPlay, episode.index);
                PssdkLog.logDebug("onVHShow:  pos=", getAdapterPosition(), ",  index=", episode.index, ", needBlock=", needBlock);
                if (!needBlock) {
                    hideErrorPage();
                    showLoading();
                    player.play();
                } else {
                    listener.requestBlockUnlock(episode, this);
                }
            }
        }
        setContentVisible(adapter.visible);
    }

    private void hideErrorPage() {
        if (errorPageView != null) {
            errorPageView.setVisibility(View.GONE);
        } else {
            errorView.setVisibility(View.GONE);
        }
    }

    /**
     * Whichever error view is active is shown, and the loading indicator is hidden so both are not
     * on screen together.
     */
    public final void showErrorPage() {
        if (errorPageView != null) {
            errorPageView.setVisibility(View.VISIBLE);
        } else {
            errorView.setVisibility(View.VISIBLE);
        }
        hideLoading();
    }

    /**
     * Binds a host status view to the holder's current episode and handles its clicks; one
     * instance lives in the view's tag and is pointed at each new episode by bind.
     */
    public static final class ControlStatusBinder implements View.OnClickListener {
        private final PSSDK.IControlStatusView statusView;
        private final DetailViewHolder host;
        private Episode episode;

        public ControlStatusBinder(DetailViewHolder host, PSSDK.IControlStatusView statusView) {
            this.host = host;
            this.statusView = statusView;
        }

        /**
         * Only Like and Collect views get a status pushed here, Like from the episode and Collect
         * from its short play; other types just keep the episode for clicks.
         */
        public final void bindEpisode(Episode episode) {
            this.episode = episode;
            PSSDK.ControlViewType type = statusView.getControlViewType();
            PSSDK.StatusExtraInfo statusExtraInfo = new PSSDK.StatusExtraInfo(episode);
            switch (type) {
                case Like:
                    statusView.setCurrentStatus(episode.shortPlay, episode.index, episode.liked ? PSSDK.ControlStatus.Selected : PSSDK.ControlStatus.Normal,
                            statusExtraInfo);
                    break;
                case Collect:
                    statusView.setCurrentStatus(episode.shortPlay, episode.index, episode.shortPlay.isCollected ? PSSDK.ControlStatus.Selected : PSSDK.ControlStatus.Normal,
                            statusExtraInfo);
                    break;
            }
        }

        /**
         * bind calls bindEpisode before installing this listener, so episode is set on click. The
         * view decides the new status from the current one; a null or unchanged result reports
         * nothing and changes no state. Counts are adjusted locally and clamped at zero, so
         * unliking with likeCount 0 leaves it at 0 rather than -1.
         */
        @Override
        public final void onClick(View v) {
            PSSDK.ControlStatus currentStatus = statusView.getCurrentStatus(episode.shortPlay, episode.index);
            PSSDK.ControlStatus newStatus = statusView.onClicked(episode.shortPlay, episode.index, currentStatus);
            if (newStatus != null && newStatus != currentStatus) {
                PSSDK.ControlViewType type = statusView.getControlViewType();
                switch (type) {
                    case Like:
                        ShortPlayApi.reportEpisodeLike(episode, newStatus == PSSDK.ControlStatus.Selected, null);
                        if (newStatus == PSSDK.ControlStatus.Selected) {
                            episode.liked = true;
                            ++episode.likeCount;
                        } else {
                            episode.liked = false;
                            --episode.likeCount;
                            if (episode.likeCount < 0) {
                                episode.likeCount = 0;
                            }
                        }
                        break;
                    // Collect state lives on shortPlay rather than on the episode; the items one
                    // position before and after are then rebound so their views can pick up the
                    // change.
                    case Collect:
                        ShortPlayApi.collectShortPlay(episode.shortPlay, newStatus == PSSDK.ControlStatus.Selected, null);
                        if (newStatus == PSSDK.ControlStatus.Selected) {
                            episode.shortPlay.isCollected = true;
                            ++episode.shortPlay.totalCollectCount;
                        } else {
                            episode.shortPlay.isCollected = false;
                            --episode.shortPlay.totalCollectCount;
                            if (episode.shortPlay.totalCollectCount < 0) {
                                episode.shortPlay.totalCollectCount = 0;
                            }
                        }
                        // 通知相邻条目刷新
                        host.adapter.notifyItemChanged(host.getAdapterPosition() - 1);
                        host.adapter.notifyItemChanged(host.getAdapterPosition() + 1);
                        break;
                }
                // The status is pushed back with a fresh StatusExtraInfo built after the counts
                // changed, so the view sees the updated numbers.
                statusView.setCurrentStatus(episode.shortPlay, episode.index, newStatus, new PSSDK.StatusExtraInfo(episode));
            }
        }
    }

    /**
     * Buffering and playing switch the loading indicator on and off.
     */
    @Override
    public final void onBuffering() {
        showLoading();
    }

    @Override
    public final void onPlaying() {
        hideLoading();
    }

    @Override
    public final void onPause() {
        // This pause leaves manualPause unchanged, so a later reportShow can resume playback.
        // pausePlay sets it, so a later reportShow does not.
        if (!player.isPaused()) {
            player.pause();
        }
    }

    /**
     * Logs a stop event with code 3 only when the player reports ready, using an empty source tag
     * when there is no host, then releases the player and shows the cover until the next render
     * starts.
     */
    @Override
    public final void stopPlay() {
        if (episode != null) {
            PssdkLog.logDebug("stop:  pos=", getAdapterPosition(), ", index = ", episode.index);
        } else {
            PssdkLog.logDebug("stop:  pos=", getAdapterPosition(), ", episode is null");
        }
        if (isPlaying()) {
            long playTime = player.takeElapsedSincePlay();
            EventLogger.reportPlayerStop(3, playTime, listener != null ? listener.getSourceTag() : "", episode);
        }
        player.release();
        coverView.setVisibility(View.VISIBLE);
    }

    /**
     * Tells the host first, then logs a stop event with code 2 if the player is ready.
     */
    @Override
    public final void onCompleted() {
        if (listener != null && episode != null) {
            listener.onVideoPlayCompleted(episode.shortPlay, episode.index);
        }
        if (isPlaying()) {
            long playTime = player.takeElapsedSincePlay();
            EventLogger.reportPlayerStop(2, playTime, listener != null ? listener.getSourceTag() : "", episode);
        }
    }


    /**
     * Preparation shows the loading indicator; onRenderStarted, onPlaying, onDuration or state 1
     * hide it again.
     */
    @Override
    public final void onPrepareStart() {
        showLoading();
    }

    /**
     * The cover stays until the first frame renders, then the host is told the episode was played.
     */
    @Override
    public final void onRenderStarted() {
        coverView.setVisibility(View.GONE);
        hideLoading();
        if (listener != null && episode != null) {
            listener.onShortPlayPlayed(episode.shortPlay, episode.index);
        }
    }

    /**
     * Only states 1 and 2 update the UI and notify the host. State 1 clears manualPause and hides
     * the play button, cover and loading indicator; state 2 shows the play button and the progress
     * bar's drag state and logs a stop event with code 1 when the player is ready. Any other state
     * only clears manualPause.
     */
    @Override
    public final void onPlayerState(int state) {
        if (episode == null) {
            PssdkLog.logDebug("onPlayerStateChanged: position = ", getAdapterPosition(), ", state = ", state, ", episode is null");
            return;
        }
        PssdkLog.logDebug("onPlayerStateChanged: position = ", getAdapterPosition(), ", index = ", episode.index, ", state = ", state);
        switch (state) {
            case 1:
                manualPause = false;
                playButton.setVisibility(View.GONE);
                coverView.setVisibility(View.GONE);
                hideLoading();
                progressBar.showDragState(false);
                if (listener != null) {
                    listener.onVideoPlayStateChanged(episode.shortPlay, episode.index, state);
                }
                break;
            case 2:
                playButton.setVisibility(View.VISIBLE);
                progressBar.showDragState(true);
                if (listener != null) {
                    listener.onVideoPlayStateChanged(episode.shortPlay, episode.index, state);
                }
                if (player.isReady()) {
                    long playTime = player.takeElapsedSincePlay();
                    EventLogger.reportPlayerStop(1, playTime, listener != null ? listener.getSourceTag() : "", episode);
                }
                break;
            default:
                manualPause = false;
                break;
        }
    }

    /**
     * The error page is shown, which also hides loading, before the token refresh is considered,
     * and the host is told of every failure when one is present.
     */
    @Override
    public final void onPlayError(com.ss.ttvideoengine.utils.Error error) {
        PssdkLog.logWarn(error);
        showErrorPage();
        // Only this engine error code triggers a token refresh, at most once per episode:
        // isRefreshing blocks a second request while one is pending, and playTokenReady blocks
        // another after it is done.
        if (error.code == -499897) {
            Episode episode = this.episode;
            if (episode != null && !episode.isRefreshing && !episode.playTokenReady) {
                episode.isRefreshing = true;
                ShortPlayApi.refreshPlayToken(episode);
            }
        }
        if (listener != null) {
            listener.onPlayFailed(new PSSDK.ErrorInfo(error.code, error.description));
        }
    }

    /**
     * The progress bar maximum is the duration cast to int, so it shares the unit of the values
     * onPlaybackTime sets.
     */
    @Override
    public final void onDuration(long duration) {
        progressBar.setMax((int) duration);
        hideLoading();
    }

    @Override
    public final void onVideoInfo(PSSDK.VideoPlayInfo videoPlayInfo) {
        if (listener != null && episode != null) {
            listener.onVideoInfoFetched(episode.shortPlay, episode.index, videoPlayInfo);
        }
    }

    /**
     * Applies a new resolution only when its index differs from the engine's current one, or the
     * engine reports none; video info is re-sent only when the player has both a listener and a
     * video model, and the change is logged with the old and new values.
     */
    @Override
    public final void onResolutionChanged(Resolution resolution) {
        if (resolution != null) {
            TTVideoEngine engine = player.engine;
            if (engine != null) {
                Resolution currentResolution = engine.getCurrentResolution();
                if (currentResolution == null || resolution.getIndex() != currentResolution.getIndex()) {
                    player.engine.configResolution(resolution);
                    if (player.listener != null && player.videoModel != null) {
                        player.notifyVideoInfo(resolution);
                    }
                    EventLogger.logEvent("change_resolution", player.item, null,
                            new ResolutionCallback(player, currentResolution, resolution));
                }
            }
        }
    }

    /**
     * Expects a bound episode. An unlocked one is set on the player again before play; a locked
     * one goes back to the host for unlocking.
     */
    @Override
    public final void onClickRetry() {
        hideErrorPage();
        showLoading();
        if (episode.isUnlocked()) {
            player.setItem(episode);
            player.play();
        } else {
            listener.requestUnlock(episode);
        }
    }

    /**
     * Block-unlock result: playback starts directly, without the error-page and loading handling
     * reportShow does before playing.
     */
    @Override
    public final void onShortPlayUnlocked() {
        player.play();
    }

    /**
     * Clears manualPause first so an earlier user pause cannot block reportShow.
     */
    @Override
    public final void startPlay() {
        manualPause = false;
        reportShow();
    }

    /**
     * Does nothing when already paused, so manualPause is set only by a pause that actually
     * happens here.
     */
    @Override
    public final void pausePlay() {
        if (player.isPaused()) {
            return;
        }
        manualPause = true;
        player.pause();
    }

    /**
     * The surface is kept on the player so an engine created later can use it; an existing engine
     * gets it straight away.
     */
    @Override
    public final void onSurfaceTextureAvailable(@NonNull SurfaceTexture surfaceTexture, int width, int height) {
        Surface surface = player.surface = new Surface(surfaceTexture);
        TTVideoEngine engine = player.engine;
        if (engine != null) {
            engine.setSurface(surface);
        }
    }

    /**
     * Losing the surface stops and releases playback; returning true lets the TextureView release
     * the SurfaceTexture itself.
     */
    @Override
    public final boolean onSurfaceTextureDestroyed(@NonNull SurfaceTexture surfaceTexture) {
        stopPlay();
        return true;
    }

    @Override
    public final void onSurfaceTextureSizeChanged(@NonNull SurfaceTexture surfaceTexture, int width, int height) {
    }

    @Override
    public final void onSurfaceTextureUpdated(@NonNull SurfaceTexture surfaceTexture) {
    }
}
