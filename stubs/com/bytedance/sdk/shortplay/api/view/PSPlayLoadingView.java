// Stand-in for the short-play SDK's loading indicator: a plain indeterminate ProgressBar.
package com.bytedance.sdk.shortplay.api.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.ProgressBar;

public class PSPlayLoadingView extends ProgressBar {
    public PSPlayLoadingView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
