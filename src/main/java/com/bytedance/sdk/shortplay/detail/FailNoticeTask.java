/*
 * Reports a failed episode-list load. When the current episode lies inside the failed range and
 * its holder is a DetailViewHolder, it shows that holder's error page. It then lets the page
 * listener decide whether to suppress the toast. DetailPageFragment.notifyLoadFail posts it after
 * LoadCallback has released the range.
 */
package com.bytedance.sdk.shortplay.detail;

import android.text.TextUtils;
import android.widget.Toast;

import com.bytedance.sdk.shortplay.api.PSSDK;
import com.bytedance.sdk.shortplay.detail.adapter.BaseDetailHolder;
import com.bytedance.sdk.shortplay.detail.adapter.DetailViewHolder;
import com.pssdk.publish_module.R;

final class FailNoticeTask extends TaskExecutor.NamedTask {
    private final DetailPageFragment fragment;
    private final int startIndex;
    private final int count;
    private final PSSDK.ErrorInfo info;

    public FailNoticeTask(DetailPageFragment fragment, String name, int start, int count, PSSDK.ErrorInfo info) {
        super(name);
        this.fragment = fragment;
        this.startIndex = start;
        this.count = count;
        this.info = info;
    }

    @Override
    public void run() {
        if (fragment.isActivityInvalid()) {
            return;
        }
        Episode episode = fragment.getAdapter().getCurrentEpisode();
        // 如果当前页为自己请求的剧集页就显示错误页面
        if (episode != null && episode.index >= startIndex && episode.index < startIndex + count) {
            BaseDetailHolder holder = fragment.getAdapter().currentHolder;
            if (holder instanceof DetailViewHolder) {
                ((DetailViewHolder) holder).showErrorPage();
            }
        }
        // onPlayFailed returns the listener's answer, or false when there is none; true means no
        // toast is shown.
        final boolean cancelToast = fragment.onPlayFailed(info);
        PssdkLog.logDebug("cancelToast is ", cancelToast, ", ", this);
        if (!cancelToast) {
            // Code 10011 with a message shows that message as is. Every other failure shows the
            // generic load-fail text followed by the code.
            if (info.code == 10011 && !TextUtils.isEmpty(info.msg)) {
                Toast.makeText(fragment.getContext(), info.msg, Toast.LENGTH_SHORT).show();
                return;
            }
            Toast.makeText(fragment.getContext(), fragment.getString(R.string.pssdk_load_fail) + " " + info.code, Toast.LENGTH_SHORT).show();
        }
    }
}
