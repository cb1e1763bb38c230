/*
 * Binds a FrameLayout root to two children, a LinearLayout and a RecyclerView, found by the
 * llEmptyView and recyclerView ids. bind looks them up in that order and either builds the binding
 * or throws a NullPointerException naming the first id it could not find. getRoot returns the
 * root.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;
import androidx.viewbinding.ViewBinding;

import com.tellato.pop.R;

import app.support2.AppUtils;

public final class EmptyListBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final LinearLayout emptyLayout;

    @NonNull
    public final RecyclerView resultList;

    public EmptyListBinding(@NonNull FrameLayout rootView,
                            @NonNull LinearLayout emptyLayout, @NonNull RecyclerView resultList) {
        this.rootView = rootView;
        this.emptyLayout = emptyLayout;
        this.resultList = resultList;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static EmptyListBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // id is set before each lookup rather than in the null check, so when a break happens
            // it already names the view that was just sought. The next assignment overwrites it
            // only after a successful lookup.
            id = R.id.llEmptyView;
            LinearLayout emptyLayout = (LinearLayout) AppUtils.findViewRecursive(id, rootView);
            if (emptyLayout == null) {
                break missingId;
            }

            id = R.id.recyclerView;
            RecyclerView resultList = (RecyclerView) AppUtils.findViewRecursive(id, rootView);
            if (resultList == null) {
                break missingId;
            }

            return new EmptyListBinding((FrameLayout) rootView, emptyLayout, resultList);
        }
        // With both children absent this reports llEmptyView, since the block is left at the first
        // failure.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }


}
