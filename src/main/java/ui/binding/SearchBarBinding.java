/*
 * Holds a ConstraintLayout root with an EditText, a TextView and an ImageView, all passed in by
 * the caller since no bind method exists. getRoot returns the root.
 */
package ui.binding;

import android.view.View;
import android.widget.EditText;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.viewbinding.ViewBinding;

public final class SearchBarBinding implements ViewBinding {
    @NonNull
    public final ConstraintLayout rootView;

    @NonNull
    public final EditText editText;

    @NonNull
    public final TextView textView;

    @NonNull
    public final ImageView imageView;

    /**
     * Arguments run textView, editText, imageView, which differs from the field order, so check
     * positions when calling.
     */
    public SearchBarBinding(@NonNull ConstraintLayout rootView,
                            @NonNull TextView textView, @NonNull EditText editText, @NonNull ImageView imageView) {
        this.textView = textView;
        this.editText = editText;
        this.imageView = imageView;
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

}
