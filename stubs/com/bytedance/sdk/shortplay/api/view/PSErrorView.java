// Stand-in for the short-play SDK's error view: a text that calls its retry listener when tapped.
package com.bytedance.sdk.shortplay.api.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.Gravity;
import android.widget.TextView;

public class PSErrorView extends TextView {
    public interface RetryClickListener {
        void onClickRetry();
    }

    public PSErrorView(Context context, AttributeSet attrs) {
        super(context, attrs);
        setGravity(Gravity.CENTER);
        setText("Failed to play. Tap to retry");
    }

    public void setRetryClickListener(final RetryClickListener listener) {
        setOnClickListener(v -> {
            if (listener != null) {
                listener.onClickRetry();
            }
        });
    }
}
