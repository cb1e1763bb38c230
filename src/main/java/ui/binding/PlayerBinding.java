/*
 * Binds a ConstraintLayout root to a BannerViewPager and a title TextView. bind checks five child
 * ids in the order btnPlay, ivPlay, recyclerView, tvPlay, tvTitle and throws a
 * NullPointerException naming the first absent one. It keeps the view under the recyclerView id as
 * bannerPager and the tvTitle view as titleText. getRoot returns the root.
 */
package ui.binding;

import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tellato.pop.R;
import com.zhpan.bannerview.BannerViewPager;

import app.support2.AppUtils;

public final class PlayerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final BannerViewPager bannerPager;

    @NonNull
    public final TextView titleText;

    public PlayerBinding(@NonNull ConstraintLayout rootView,
                         @NonNull BannerViewPager bannerPager, @NonNull TextView titleText) {
        this.rootView = rootView;
        this.bannerPager = bannerPager;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static PlayerBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // btnPlay and ivPlay are checked before the root cast, so a missing one is reported
            // even when the root is not a ConstraintLayout.
            TextView btnPlay = (TextView) AppUtils.findViewRecursive(R.id.btnPlay, rootView);
            if (btnPlay == null) {
                id = R.id.btnPlay;
                break missingId;
            }

            ImageView ivPlay = (ImageView) AppUtils.findViewRecursive(R.id.ivPlay, rootView);
            if (ivPlay == null) {
                id = R.id.ivPlay;
                break missingId;
            }

            // The cast comes after two lookups, so a wrong root type throws ClassCastException
            // only once btnPlay and ivPlay have been found.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            // The view under the recyclerView id must be a BannerViewPager. Any other type makes
            // this cast throw ClassCastException instead of the missing-view exception.
            BannerViewPager recyclerView = (BannerViewPager) AppUtils.findViewRecursive(R.id.recyclerView, rootView);
            if (recyclerView == null) {
                id = R.id.recyclerView;
                break missingId;
            }

            TextView tvPlay = (TextView) AppUtils.findViewRecursive(R.id.tvPlay, rootView);
            if (tvPlay == null) {
                id = R.id.tvPlay;
                break missingId;
            }

            TextView titleText = (TextView) AppUtils.findViewRecursive(R.id.tvTitle, rootView);
            if (titleText == null) {
                id = R.id.tvTitle;
                break missingId;
            }

            return new PlayerBinding(rootLayout, recyclerView, titleText);
        }
        // id names whichever of the five lookups failed first. For example, it is tvPlay when
        // btnPlay, ivPlay and recyclerView were found.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
