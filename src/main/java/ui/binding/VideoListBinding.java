/*
 * Binds one page's layout from an already inflated root view. It looks up eight required children
 * under rootView in a fixed order and stores each one. The first absent ID ends bind with a
 * NullPointerException that names it. btnWatchAll and preview are kept as plain View, so their
 * layout types may vary, while the others are cast to their declared types.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.tellato.pop.R;

import app.support2.AppUtils;

/**
 * One page of the shorts tab (fragment_video_list): the player, its preview and progress, the
 * pause icon, like and collect, and the "watch the full episode" bar with its button.
 */
public final class VideoListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView btnVideoAdd;

    @NonNull
    public final ImageView btnVideoLike;

    @NonNull
    public final View btnWatchAll;

    @NonNull
    public final ImageView ivPause;

    @NonNull
    public final LinearLayout llWatchAll;

    @NonNull
    public final View preview;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final YouTubePlayerView youTubePlayerView;

    public VideoListBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnVideoAdd,
                            @NonNull ImageView btnVideoLike, @NonNull View btnWatchAll,
                            @NonNull ImageView ivPause, @NonNull LinearLayout llWatchAll,
                            @NonNull View preview, @NonNull ProgressBar progress,
                            @NonNull YouTubePlayerView youTubePlayerView) {
        this.rootView = rootView;
        this.btnVideoAdd = btnVideoAdd;
        this.btnVideoLike = btnVideoLike;
        this.btnWatchAll = btnWatchAll;
        this.ivPause = ivPause;
        this.llWatchAll = llWatchAll;
        this.preview = preview;
        this.progress = progress;
        this.youTubePlayerView = youTubePlayerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoListBinding bind(@NonNull View rootView) {
        int id;
        // Every lookup first sets id, so a break out of this block leaves id on the view that was
        // missing. If llWatchAll and progress are both absent, the message names llWatchAll.
        missingId:
        {
            id = R.id.btnVideoAdd;
            ImageView btnVideoAdd = (ImageView) AppUtils.findViewRecursive(id, rootView);
            if (btnVideoAdd == null) {
                break missingId;
            }

            id = R.id.btnVideoLike;
            ImageView btnVideoLike = (ImageView) AppUtils.findViewRecursive(id, rootView);
            if (btnVideoLike == null) {
                break missingId;
            }

            id = R.id.btnWatchAll;
            // No cast here: any view type with this ID passes the check, and only absence fails
            // it.
            View btnWatchAll = AppUtils.findViewRecursive(id, rootView);
            if (btnWatchAll == null) {
                break missingId;
            }

            id = R.id.ivPause;
            ImageView ivPause = (ImageView) AppUtils.findViewRecursive(id, rootView);
            if (ivPause == null) {
                break missingId;
            }

            id = R.id.llWatchAll;
            // A view with this ID that is not a LinearLayout throws ClassCastException instead of
            // the missing-view error.
            LinearLayout llWatchAll = (LinearLayout) AppUtils.findViewRecursive(id, rootView);
            if (llWatchAll == null) {
                break missingId;
            }

            id = R.id.preview;
            View preview = AppUtils.findViewRecursive(id, rootView);
            if (preview == null) {
                break missingId;
            }

            id = R.id.progress;
            ProgressBar progress = (ProgressBar) AppUtils.findViewRecursive(id, rootView);
            if (progress == null) {
                break missingId;
            }

            id = R.id.youTubePlayerView;
            YouTubePlayerView youTubePlayerView =
                    (YouTubePlayerView) AppUtils.findViewRecursive(id, rootView);
            if (youTubePlayerView == null) {
                break missingId;
            }

            // Reached only when all eight lookups have succeeded. A root that is not a
            // ConstraintLayout still throws ClassCastException here.
            return new VideoListBinding((ConstraintLayout) rootView, btnVideoAdd, btnVideoLike,
                    btnWatchAll, ivPause, llWatchAll, preview, progress, youTubePlayerView);
        }
        // getResourceName gives the ID's full package:id/entry name, so the message names the
        // layout entry that was not found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
