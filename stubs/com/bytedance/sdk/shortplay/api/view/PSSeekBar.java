// Stand-in for the short-play SDK's seek bar: a SeekBar with the SDK's own listener type.
package com.bytedance.sdk.shortplay.api.view;

import android.content.Context;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class PSSeekBar extends SeekBar {
    public interface OnSeekBarChangeListener {
        void onProgressChanged(int progress, boolean fromUser);

        void onStartTrackingTouch(PSSeekBar seekBar);

        void onStopTrackingTouch(PSSeekBar seekBar);
    }

    public PSSeekBar(Context context, AttributeSet attrs) {
        super(context, attrs);
    }
}
