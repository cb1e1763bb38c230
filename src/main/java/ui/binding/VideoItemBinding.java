/*
 * Binds a ConstraintLayout root to an ImageView and two TextViews found by ivVideoImage,
 * tvVideoDes and tvVideoName, the same ids and field types as VideoCardBinding. bind returns the
 * binding once all three are found and otherwise throws a NullPointerException naming the first
 * missing id. getRoot returns the root.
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

public final class VideoItemBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView videoDes;

    @NonNull
    public final TextView videoName;

    @NonNull
    public final ImageView videoImage;

    public VideoItemBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView videoImage,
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
    public static VideoItemBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            ImageView videoImage = (ImageView) AppUtils.findViewRecursive(R.id.ivVideoImage, rootView);
            if (videoImage == null) {
                id = R.id.ivVideoImage;
                break missingId;
            }

            // From here on, id is assigned before the lookup rather than inside the null check.
            // Either way, id names the failing view when the block is left.
            id = R.id.tvVideoDes;
            TextView videoDes = (TextView) AppUtils.findViewRecursive(id, rootView);
            if (videoDes == null) {
                break missingId;
            }

            // After a successful tvVideoDes lookup, id moves on to tvVideoName, so an earlier
            // success is never reported as missing.
            id = R.id.tvVideoName;
            TextView videoName = (TextView) AppUtils.findViewRecursive(id, rootView);
            if (videoName == null) {
                break missingId;
            }

            return new VideoItemBinding(rootLayout, videoImage, videoDes,
                    videoName);
        }
        // For example, when only tvVideoName is absent, id still holds R.id.tvVideoName from the
        // assignment above, and that resource name goes into the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
