/*
 * Wraps a layout whose root is itself the RecyclerView. bind casts the root and stores the same
 * object in both rootView and recyclerView, so getRoot and recyclerView refer to one view.
 */
package ui.binding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

/**
 * 只包含RecyclerView的布局
 */
public final class RecyclerBinding implements ViewBinding {
    @NonNull
    public final RecyclerView rootView;

    @NonNull
    public final RecyclerView recyclerView;

    public RecyclerBinding(@NonNull RecyclerView rootView, @NonNull RecyclerView recyclerView) {
        this.rootView = rootView;
        this.recyclerView = recyclerView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static RecyclerBinding bind(@NonNull View rootView) {
        if (rootView == null) {
            throw new NullPointerException("rootView");
        }

        // A root of any other type fails this cast with ClassCastException. There is no child
        // lookup, so no missing-id message can arise.
        RecyclerView recyclerView = (RecyclerView) rootView;
        return new RecyclerBinding((RecyclerView) rootView, recyclerView);
    }

}
