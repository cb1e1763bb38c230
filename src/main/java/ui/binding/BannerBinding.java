/*
 * Binds a FrameLayout root to the BannerViewPager it contains, found by the banner resource id,
 * and getRoot hands back the root. Binding fails with a NullPointerException naming the resource
 * when the pager is absent.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tellato.pop.R;
import com.zhpan.bannerview.BannerViewPager;

import app.support2.AppUtils;

public final class BannerBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final BannerViewPager banner;

    public BannerBinding(@NonNull FrameLayout rootView, @NonNull BannerViewPager banner) {
        this.rootView = rootView;
        this.banner = banner;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static BannerBinding bind(@NonNull View rootView) {
        int id;
        // Breaking out of this block skips the return and reaches the throw, with id holding the
        // missing view's resource id.
        missingId:
        {
            BannerViewPager banner = (BannerViewPager) AppUtils.findViewRecursive(R.id.banner, rootView);
            if (banner == null) {
                id = R.id.banner;
                break missingId;
            }

            // Here the root is cast after the lookup, so a missing banner is reported before a
            // wrong root type would be.
            return new BannerBinding((FrameLayout) rootView, banner);
        }
        // Resources.getResourceName yields the package:type/entry form, here ending in id/banner.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
