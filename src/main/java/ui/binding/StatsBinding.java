/*
 * Binds a ConstraintLayout root to three LinearLayouts and three TextViews. bind performs six
 * lookups through AppUtils.findViewRecursive, stops at the first one that returns null, and builds
 * the binding only when all six succeed. getRoot returns the root.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tellato.pop.R;

import app.support2.AppUtils;

public final class StatsBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final LinearLayout firstLayout;

    @NonNull
    public final TextView firstText;

    @NonNull
    public final LinearLayout secondLayout;

    @NonNull
    public final TextView secondText;

    @NonNull
    public final LinearLayout thirdLayout;

    @NonNull
    public final TextView thirdText;

    /**
     * All three layouts precede all three texts in the arguments, while the fields interleave
     * layout and text. A mix-up between the two groups fails to compile, but a swap within a group
     * does not.
     */
    public StatsBinding(@NonNull ConstraintLayout rootView,
                        @NonNull LinearLayout firstLayout, @NonNull LinearLayout secondLayout,
                        @NonNull LinearLayout thirdLayout, @NonNull TextView firstText,
                        @NonNull TextView secondText, @NonNull TextView thirdText) {
        this.rootView = rootView;
        this.firstLayout = firstLayout;
        this.secondLayout = secondLayout;
        this.thirdLayout = thirdLayout;
        this.firstText = firstText;
        this.secondText = secondText;
        this.thirdText = thirdText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    /**
     * The fragment_mine binding: btnFeedback, btnPrivacyPolicy and btnUserAgreement are the first
     * to third layouts, tvName, tvUserId and tvVersion the first to third texts, checked in that
     * order. The first missing one is reported by its resource name in a NullPointerException.
     */
    @NonNull
    public static StatsBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // The root cast comes first, so a root that is not a ConstraintLayout throws
            // ClassCastException before any child is sought.
            ConstraintLayout rootLayout = (ConstraintLayout) rootView;

            LinearLayout firstLayout = (LinearLayout) AppUtils.findViewRecursive(R.id.btnFeedback, rootView);
            if (firstLayout == null) {
                id = R.id.btnFeedback;
                break missingId;
            }

            LinearLayout secondLayout = (LinearLayout) AppUtils.findViewRecursive(R.id.btnPrivacyPolicy, rootView);
            if (secondLayout == null) {
                id = R.id.btnPrivacyPolicy;
                break missingId;
            }

            LinearLayout thirdLayout = (LinearLayout) AppUtils.findViewRecursive(R.id.btnUserAgreement, rootView);
            if (thirdLayout == null) {
                id = R.id.btnUserAgreement;
                break missingId;
            }

            // Texts are checked only after all three layouts are found. For example, with
            // btnUserAgreement and tvName both missing, the exception names btnUserAgreement.
            TextView firstText = (TextView) AppUtils.findViewRecursive(R.id.tvName, rootView);
            if (firstText == null) {
                id = R.id.tvName;
                break missingId;
            }

            TextView secondText = (TextView) AppUtils.findViewRecursive(R.id.tvUserId, rootView);
            if (secondText == null) {
                id = R.id.tvUserId;
                break missingId;
            }

            TextView thirdText = (TextView) AppUtils.findViewRecursive(R.id.tvVersion, rootView);
            if (thirdText == null) {
                id = R.id.tvVersion;
                break missingId;
            }

            return new StatsBinding(rootLayout, firstLayout, secondLayout, thirdLayout,
                    firstText, secondText, thirdText);
        }
        // Reached only by a break, with id set to the resource that failed. The name comes in the
        // package:type/entry form that Resources.getResourceName returns.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
