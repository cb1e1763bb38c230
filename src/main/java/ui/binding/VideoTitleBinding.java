/*
 * Binds a ConstraintLayout root to an ImageView and a title TextView found by ivVideoImage and
 * tvVideoTitle. bind uses nested checks instead of a labeled block: it returns from the inner
 * branch when both views exist and otherwise falls through to a single throw. getRoot returns the
 * root.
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

public final class VideoTitleBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TextView videoTitle;

    @NonNull
    public final ImageView videoImage;

    public VideoTitleBinding(@NonNull ConstraintLayout rootView, @NonNull ImageView videoImage,
                             @NonNull TextView title) {
        this.rootView = rootView;
        this.videoTitle = title;
        this.videoImage = videoImage;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static VideoTitleBinding bind(@NonNull View rootView) {
        int id = R.id.ivVideoImage;
        ImageView videoImage = (ImageView) AppUtils.findViewRecursive(id, rootView);
        if (videoImage != null) {
            // id is switched only after the image was found. The throw therefore names
            // tvVideoTitle when just the title is missing, and ivVideoImage whenever the image is
            // missing, whatever the title's state.
            id = R.id.tvVideoTitle;
            TextView tvName = (TextView) AppUtils.findViewRecursive(id, rootView);
            if (tvName != null) {

                return new VideoTitleBinding((ConstraintLayout) rootView, videoImage, tvName);
            }
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
