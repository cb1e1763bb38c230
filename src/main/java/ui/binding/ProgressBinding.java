/*
 * Pairs a ConstraintLayout root with a ProgressBar supplied by the caller. There is no bind
 * method, so nothing is looked up here and getRoot simply returns the root.
 */
package ui.binding;

import android.view.View;
import android.widget.ProgressBar;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

/**
 * 加载动画
 */
public final class ProgressBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ProgressBar progressBar;

    public ProgressBinding(@NonNull ConstraintLayout rootView,
                           @NonNull ProgressBar progressBar) {
        this.rootView = rootView;
        this.progressBar = progressBar;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
