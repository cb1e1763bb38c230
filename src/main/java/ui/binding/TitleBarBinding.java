/*
 * Binds a ConstraintLayout root to a bottom-line View and a title TextView, looked up by
 * bottomLine and tvTitle in that order. A missing view ends binding with a NullPointerException
 * that names its resource. getRoot returns the root.
 */
package ui.binding;

import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

import com.tellato.pop.R;

import app.support2.AppUtils;

/**
 * 包含标题的布局
 */
public final class TitleBarBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final View bottomLine;

    @NonNull
    public final TextView titleText;

    public TitleBarBinding(@NonNull ConstraintLayout rootView, @NonNull View bottomLine,
                           @NonNull TextView titleText) {
        this.rootView = rootView;
        this.bottomLine = bottomLine;
        this.titleText = titleText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static TitleBarBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            // No cast is applied because bottomLine is kept as a plain View, so any view type
            // under that id is accepted.
            View bottomLine = AppUtils.findViewRecursive(R.id.bottomLine, rootView);
            if (bottomLine == null) {
                id = R.id.bottomLine;
                break missingId;
            }

            TextView titleText = (TextView) AppUtils.findViewRecursive(R.id.tvTitle, rootView);
            if (titleText == null) {
                id = R.id.tvTitle;
                break missingId;
            }

            // The root cast comes last, after both children are found, so a root of another type
            // throws ClassCastException here.
            return new TitleBarBinding((ConstraintLayout) rootView, bottomLine, titleText);
        }
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
