/*
 * Wraps the inflated activity_native_list root as a ViewBinding. The constructor is private, so
 * inflate is the only way to get one.
 */
package com.tellato.pop.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.viewbinding.ViewBinding;

import com.tellato.pop.R;

/**
 * The activity_native_list layout; none of its children are bound.
 */
public final class ActivityNativeListBinding implements ViewBinding {
    @NonNull
    public final FrameLayout rootView;

    private ActivityNativeListBinding(@NonNull FrameLayout rootView) {
        this.rootView = rootView;
    }

    @Override
    @NonNull
    public View getRoot() {
        return rootView;
    }

    @NonNull
    public static ActivityNativeListBinding inflate(@NonNull LayoutInflater inflater) {
        // Because the parent is null and attach is false, the root's layout_ attributes are not
        // applied. A root that is not a FrameLayout throws ClassCastException.
        return new ActivityNativeListBinding((FrameLayout) inflater.inflate(R.layout.activity_native_list, null, false));
    }
}
