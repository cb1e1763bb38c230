/*
 * Binds a ConstraintLayout root to a video image and two text views, looked up by ivVideoImage,
 * tvVideoDes and tvVideoName. bind fails fast with a NullPointerException naming the first id not
 * found, and getRoot returns the root. VideoItemBinding has the same fields and lookups.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tellato.pop.R;

import app.support2.AppUtils;

public final class VideoCardBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView videoDes;

    @NonNull
    public final TextView videoName;

    @NonNull
    public final ImageView videoImage;

    /**
     * videoImage is the second argument here but the last field declared. videoDes and videoName
     * are both TextViews, so swapping them compiles without complaint and shows only on screen.
     */
    public VideoCardBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView videoImage,
                            @NonNull TextView videoDes, @NonNull TextView videoName) {
        this.rootView = rootView;
        this.videoDes = videoDes;
        this.videoName = videoName;
        this.videoImage = videoImage;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoCardBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The cast runs before the lookups, so a root that is not a ConstraintLayout throws
            // ClassCastException before any missing-view check.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            ImageView videoImage = (ImageView) AppUtils.findViewRecursive(R.id.ivVideoImage, rootView);
            if (videoImage == null) {
                id = R.id.ivVideoImage;
                break missingId;
            }

            // Checked only after ivVideoImage is found, so with both ivVideoImage and tvVideoDes
            // absent the message names ivVideoImage.
            TextView videoDes = (TextView) AppUtils.findViewRecursive(R.id.tvVideoDes, rootView);
            if (videoDes == null) {
                id = R.id.tvVideoDes;
                break missingId;
            }

            TextView videoName = (TextView) AppUtils.findViewRecursive(R.id.tvVideoName, rootView);
            if (videoName == null) {
                id = R.id.tvVideoName;
                break missingId;
            }

            return new VideoCardBinding(rootLayout, videoImage, videoDes,
                    videoName);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
