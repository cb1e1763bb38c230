/*
 * Binds a FrameLayout root to one TextView found by the tv_content id and keeps it as contentText.
 * bind either returns the finished binding or throws a NullPointerException naming the missing id,
 * and getRoot returns the root.
 */
package ui.binding;

import android.view.View;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tellato.pop.R;

import app.support2.AppUtils;

public final class ContentBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    @NonNull
    public final TextView contentText;

    public ContentBinding(@NonNull FrameLayout rootView, @NonNull TextView contentText) {
        this.rootView = rootView;
        this.contentText = contentText;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ContentBinding bind(@NonNull View rootView) {
        int id;
        missingId:
        {
            TextView tvContent = (TextView) AppUtils.findViewRecursive(R.id.tv_content, rootView);
            if (tvContent == null) {
                id = R.id.tv_content;
                break missingId;
            }

            // The root is cast only once the child is found, so a root that is not a FrameLayout
            // throws ClassCastException here.
            return new ContentBinding((FrameLayout) rootView, tvContent);
        }
        // Reached only through the break above, where id is always R.id.tv_content.
        String missingId = rootView.getResources().getResourceName(id);
        throw new NullPointerException("Missing required view with ID: ".concat(missingId));
    }

}
