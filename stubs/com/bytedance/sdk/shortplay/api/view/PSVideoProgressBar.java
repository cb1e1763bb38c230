// Stand-in for the short-play SDK's video progress bar: a PSSeekBar whose thumb shows only in the
// drag state.
package com.bytedance.sdk.shortplay.api.view;

import android.content.Context;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.widget.SeekBar;

public class PSVideoProgressBar extends PSSeekBar {
    public PSVideoProgressBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        showDragState(false);
    }

    public void setSeekBarChangeListener(final OnSeekBarChangeListener listener) {
        setOnSeekBarChangeListener(new SeekBar.OnSeekBarChangeListener() {
            @Override
            public void onProgressChanged(SeekBar seekBar, int progress, boolean fromUser) {
                listener.onProgressChanged(progress, fromUser);
            }

            @Override
            public void onStartTrackingTouch(SeekBar seekBar) {
                listener.onStartTrackingTouch(PSVideoProgressBar.this);
            }

            @Override
            public void onStopTrackingTouch(SeekBar seekBar) {
                listener.onStopTrackingTouch(PSVideoProgressBar.this);
            }
        });
    }

    public void showDragState(boolean dragging) {
        Drawable thumb = getThumb();
        if (thumb != null) {
            thumb.setAlpha(dragging ? 255 : 0);
        }
    }
}
