package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * Three layout and text pairs, named first to third.
 */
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
     * Takes the three layouts first, then the three texts, while the fields interleave them. All
     * six arguments are of two types, so a misordered call still compiles.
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

}
