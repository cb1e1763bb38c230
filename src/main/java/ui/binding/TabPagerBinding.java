/*
 * Binds a ConstraintLayout root to a material TabLayout and a ViewPager2 found by their ids. bind
 * returns a binding only when both are present. Any wiring between tabs and pages is done by
 * whoever holds the binding, and getRoot returns the root.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;
import androidx.viewpager2.widget.ViewPager2;

import com.google.android.material.tabs.TabLayout;
import com.tellato.pop.R;

import app.support2.AppUtils;

public final class TabPagerBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final TabLayout tabLayout;

    @NonNull
    public final ViewPager2 viewPager;

    /**
     * This has the same fields as TabHostBinding, but the root is a ConstraintLayout and this
     * class can find its own children through bind.
     */
    public TabPagerBinding(@NonNull ConstraintLayout rootView,
                           @NonNull TabLayout tabLayout, @NonNull ViewPager2 viewPager) {
        this.rootView = rootView;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * The fragment_history binding: tabLayout, then viewPager. The first missing one is reported
     * by its resource name in a NullPointerException.
     */
    @NonNull
    public static TabPagerBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The cast runs before the lookups, so a root that is not a ConstraintLayout fails
            // with ClassCastException first.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            TabLayout tabLayout = (TabLayout) AppUtils.findViewRecursive(R.id.tabLayout, rootView);
            if (tabLayout == null) {
                id = R.id.tabLayout;
                break missingId;
            }

            // Reached only when tabLayout was found. A null here sets id to viewPager, so the
            // exception names it.
            ViewPager2 viewPager = (ViewPager2) AppUtils.findViewRecursive(R.id.viewPager, rootView);
            if (viewPager == null) {
                id = R.id.viewPager;
                break missingId;
            }

            return new TabPagerBinding(rootLayout, tabLayout, viewPager);
        }
        // For example, with both views absent the message names tabLayout, because the block is
        // left at the first failure.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }
}
