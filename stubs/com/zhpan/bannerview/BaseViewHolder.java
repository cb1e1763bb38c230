// Stand-in for zhpan's BannerViewPager library (JitPack only, not on Maven Central): the view holder
// of one banner page.
package com.zhpan.bannerview;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

public class BaseViewHolder<T> extends RecyclerView.ViewHolder {

    public BaseViewHolder(@NonNull View itemView) {
        super(itemView);
    }

    /** The page's view with viewId, or null when the page has none. */
    public <V extends View> V findViewById(int viewId) {
        return itemView.findViewById(viewId);
    }
}
