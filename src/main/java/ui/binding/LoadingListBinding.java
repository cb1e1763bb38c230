/*
 * Holds a ConstraintLayout root and five children for a list screen: a LinearLayout, a
 * ProgressBar, a RecyclerView, a plain divider View and a TextView. There is no bind method, so
 * the caller must find these views and pass them in. getRoot returns the root.
 */
package ui.binding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.ProgressBar;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * RecyclerView布局，带有加载进度条
 */
public final class LoadingListBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View divider;

    @NonNull
    public final TextView emptyText;

    @NonNull
    public final LinearLayout listLayout;

    @NonNull
    public final ProgressBar progressBar;

    @NonNull
    public final RecyclerView resultList;

    /**
     * Parameter order differs from field order: divider and emptyText come last here, so
     * positional callers must follow this signature, not the field list.
     */
    public LoadingListBinding(@NonNull ConstraintLayout rootView,
                              @NonNull LinearLayout listLayout, @NonNull ProgressBar progressBar,
                              @NonNull RecyclerView resultList, @NonNull View divider, @NonNull TextView emptyText) {
        this.rootView = rootView;
        this.divider = divider;
        this.emptyText = emptyText;
        this.listLayout = listLayout;
        this.progressBar = progressBar;
        this.resultList = resultList;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
