/*
 * Holds typed references to a LinearLayout root and its three children: two ImageViews and a
 * TextView. The static bind method takes an already inflated root, finds each child by resource id
 * through AppUtils.findViewRecursive and hands them to the constructor, while getRoot returns the
 * root for the ViewBinding contract. A child that cannot be found ends binding with a
 * NullPointerException naming its resource.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tellato.pop.R;

import app.support2.AppUtils;

public final class AddItemBinding implements ViewBinding {
    @NonNull
    public final LinearLayout rootView;

    @NonNull
    public final ImageView addIcon;

    @NonNull
    public final ImageView videoImage;

    @NonNull
    public final TextView titleText;

    public AddItemBinding(@NonNull LinearLayout rootView, @NonNull ImageView addIcon,
                          @NonNull ImageView videoImage, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.addIcon = addIcon;
        this.videoImage = videoImage;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static AddItemBinding bind(@NonNull View rootView) {
        int id;
        // Each failed lookup sets id and breaks out of this labeled block, which skips the return
        // and lands on the throw below, so only the first missing view in the order ivAdd,
        // ivVideoImage, tvTitle is reported.
        missingId:
        {
            // The cast runs before any lookup, so a root that is not a LinearLayout throws
            // ClassCastException even when all children exist.
            LinearLayout rootLayout = (LinearLayout) rootView;

            ImageView addIcon = (ImageView) AppUtils.findViewRecursive(R.id.ivAdd, rootView);
            if (addIcon == null) {
                id = R.id.ivAdd;
                break missingId;
            }

            ImageView videoImage = (ImageView) AppUtils.findViewRecursive(R.id.ivVideoImage, rootView);
            if (videoImage == null) {
                id = R.id.ivVideoImage;
                break missingId;
            }

            TextView titleText = (TextView) AppUtils.findViewRecursive(R.id.tvTitle, rootView);
            if (titleText == null) {
                id = R.id.tvTitle;
                break missingId;
            }

            return new AddItemBinding(rootLayout, addIcon, videoImage, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
