/*
 * Binds the video detail layout from an already inflated root view. Nine required IDs are looked
 * up under rootView in a fixed order, and the first one that is absent throws a
 * NullPointerException that names it. preview is held as a plain View, so any view type is
 * accepted for it; the other children are cast to their declared types.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.pierfrancescosoffritti.androidyoutubeplayer.core.player.views.YouTubePlayerView;
import com.tellato.pop.R;

import app.support2.AppUtils;

/**
 * The video detail screen (activity_video_detail). tvVideoAdd and tvVideoLike must be present,
 * but are not stored.
 */
public final class VideoDetailBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ImageView btnVideoAdd;

    @NonNull
    public final ImageView btnVideoLike;

    @NonNull
    public final ImageView ivBack;

    @NonNull
    public final ImageView ivPause;

    @NonNull
    public final View preview;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final YouTubePlayerView youTubePlayerView;

    public VideoDetailBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView btnVideoAdd,
                              @NonNull ImageView btnVideoLike, @NonNull ImageView ivBack,
                              @NonNull ImageView ivPause, @NonNull View preview,
                              @NonNull ProgressBar progress,
                              @NonNull YouTubePlayerView youTubePlayerView) {
        this.rootView = rootView;
        this.btnVideoAdd = btnVideoAdd;
        this.btnVideoLike = btnVideoLike;
        this.ivBack = ivBack;
        this.ivPause = ivPause;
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
    public static VideoDetailBinding bind(@NonNull View rootView) {
        int id;
        // Each step sets id before its lookup, so a break leaves id on the missing view. If ivBack
        // and preview are both absent, the message names ivBack.
        missingId:
        {
            id = R.id.btnVideoAdd;
            // A view found under this ID that is not an ImageView throws ClassCastException rather
            // than the missing-view error.
            ImageView btnVideoAdd = (ImageView) AppUtils.findViewRecursive(id, rootView);
            if (btnVideoAdd == null) {
                break missingId;
            }

            id = R.id.btnVideoLike;
            ImageView btnVideoLike = (ImageView) AppUtils.findViewRecursive(id, rootView);
            if (btnVideoLike == null) {
                break missingId;
            }

            id = R.id.ivBack;
            ImageView ivBack = (ImageView) AppUtils.findViewRecursive(id, rootView);
            if (ivBack == null) {
                break missingId;
            }

            id = R.id.ivPause;
            ImageView ivPause = (ImageView) AppUtils.findViewRecursive(id, rootView);
            if (ivPause == null) {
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

            // Checked for presence only. The lookup result is cast to TextView and then dropped,
            // so a view with this ID that is not a TextView still throws ClassCastException.
            id = R.id.tvVideoAdd;
            if ((TextView) AppUtils.findViewRecursive(id, rootView) == null) {
                break missingId;
            }

            // The same presence-only check as for tvVideoAdd.
            id = R.id.tvVideoLike;
            if ((TextView) AppUtils.findViewRecursive(id, rootView) == null) {
                break missingId;
            }

            id = R.id.youTubePlayerView;
            YouTubePlayerView youTubePlayerView =
                    (YouTubePlayerView) AppUtils.findViewRecursive(id, rootView);
            if (youTubePlayerView == null) {
                break missingId;
            }

            // rootView must itself be a ConstraintLayout, or this cast throws ClassCastException
            // even after all lookups have succeeded.
            return new VideoDetailBinding((ConstraintLayout) rootView, btnVideoAdd, btnVideoLike,
                    ivBack, ivPause, preview, progress, youTubePlayerView);
        }
        // Reached only through a break. getResourceName turns the int ID into its full
        // package:id/entry name for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
