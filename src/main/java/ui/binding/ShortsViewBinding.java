/*
 * Builds the binding from an already inflated view, such as the one BaseBindingFragment.bindView
 * receives, by looking up four required children under rootView. The first child that is absent,
 * in lookup order, ends the method with a NullPointerException that names its resource.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.tellato.pop.R;

import app.support2.AppUtils;

/**
 * The shorts tab (fragment_video): a vertical pager with a progress bar and an error view whose
 * tvRetry reloads.
 */
public final class ShortsViewBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout llErrorView;

    @NonNull
    public final ProgressBar progress;

    @NonNull
    public final TextView tvRetry;

    @NonNull
    public final ViewPager2 viewPager;

    public ShortsViewBinding(@NonNull ConstraintLayout rootView,
                             @NonNull LinearLayout llErrorView, @NonNull ProgressBar progress,
                             @NonNull TextView tvRetry, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.llErrorView = llErrorView;
        this.progress = progress;
        this.tvRetry = tvRetry;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ShortsViewBinding bind(@NonNull View rootView) {
        int id;
        // id is set before each lookup, so breaking out of this block leaves it on the view that
        // was not found. If both progress and tvRetry are absent, the message names progress.
        missingId:
        {
            id = R.id.llErrorView;
            // A view with this ID but of another type throws ClassCastException here instead of
            // the missing-view error.
            LinearLayout llErrorView = (LinearLayout) AppUtils.findViewRecursive(id, rootView);
            if (llErrorView == null) {
                break missingId;
            }

            id = R.id.progress;
            ProgressBar progress = (ProgressBar) AppUtils.findViewRecursive(id, rootView);
            if (progress == null) {
                break missingId;
            }

            id = R.id.tvRetry;
            TextView tvRetry = (TextView) AppUtils.findViewRecursive(id, rootView);
            if (tvRetry == null) {
                break missingId;
            }

            id = R.id.view_pager;
            ViewPager2 viewPager = (ViewPager2) AppUtils.findViewRecursive(id, rootView);
            if (viewPager == null) {
                break missingId;
            }

            // rootView itself must be a ConstraintLayout, or this cast throws ClassCastException.
            return new ShortsViewBinding((ConstraintLayout) rootView, llErrorView, progress, tvRetry,
                    viewPager);
        }
        // getResourceName gives the full name, of the form package:id/entry, for the message.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
