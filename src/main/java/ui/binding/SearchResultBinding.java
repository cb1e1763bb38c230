/*
 * Holds a ConstraintLayout root plus an inner ConstraintLayout, a search EditText, two ImageViews
 * and a RecyclerView of results. No lookup happens here: the caller provides every view, and
 * getRoot returns the outer root.
 */
package ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

public final class SearchResultBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final ConstraintLayout contentLayout;

    @NonNull
    public final ImageView clearIcon;

    @NonNull
    public final ImageView searchIcon;

    @NonNull
    public final EditText searchInput;

    @NonNull
    public final RecyclerView resultList;

    /**
     * searchInput comes third, before the two icons, which differs from the field order. clearIcon
     * and searchIcon share a type, so swapping them still compiles.
     */
    public SearchResultBinding(@NonNull ConstraintLayout rootView,
                               @NonNull ConstraintLayout contentLayout, @NonNull EditText searchInput,
                               @NonNull ImageView clearIcon, @NonNull ImageView searchIcon, @NonNull RecyclerView resultList) {
        this.rootView = rootView;
        this.contentLayout = contentLayout;
        this.searchInput = searchInput;
        this.clearIcon = clearIcon;
        this.searchIcon = searchIcon;
        this.resultList = resultList;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }
}
