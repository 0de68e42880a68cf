/*
 * Text view whose content is the recent-read refresh tip followed directly by the refresh button
 * text, both read from application resources. setRecentDockTextView builds one Spannable from the
 * concatenated strings and styles only the button part. refresh, the ImageRefreshable callback,
 * simply rebuilds it, so the strings and the blue color are resolved again.
 */
package com.huawei.feedskit.feedlist.widget;

import android.content.Context;
import android.text.Spannable;
import android.text.SpannableString;
import android.text.TextUtils;
import android.text.style.ForegroundColorSpan;
import android.text.style.TypefaceSpan;
import android.util.AttributeSet;

import com.huawei.feedskit.R;
import com.huawei.feedskit.data.log.FeedsLogger;
import com.huawei.feedskit.refresh.ImageRefreshable;
import com.huawei.hicloud.download.utils.ContextUtils;
import com.huawei.feedskit.utils.ResourcesUtil;

import huawei.widget.HwTextView;

/**
 * Text view showing the recent-read refresh tip followed by the refresh button text.
 */
public class RecentDockTextView extends HwTextView implements ImageRefreshable {

    private static final String TAG = "RecentDockTextView";

    public RecentDockTextView(Context context) {
        super(context);
    }

    public RecentDockTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public RecentDockTextView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
    }

    /**
     * Sets the tip text, showing the button part in blue with a medium typeface.
     */
    public void setRecentDockTextView() {
        String showResIdTips =
                ContextUtils.getApplicationContext()
                        .getString(R.string.feedskit_recent_read_refresh_tips);
        String showResIdButton =
                ContextUtils.getApplicationContext()
                        .getString(R.string.feedskit_recent_read_refresh_button);

        // The text is built when either string is non-empty. The styled range runs from the end of
        // the tip to the end of the whole text, so a 5-character tip and a 4-character button
        // style characters 5 through 8, and an empty button leaves an empty range.
        if (!TextUtils.isEmpty(showResIdTips) || !TextUtils.isEmpty(showResIdButton)) {
            String showTips = showResIdTips + showResIdButton;
            Spannable spannableString = new SpannableString(showTips);
            spannableString.setSpan(
                    new ForegroundColorSpan(
                            ResourcesUtil.getColor(
                                    ContextUtils.getApplicationContext(),
                                    R.color.emui_functional_blue)),
                    showResIdTips.length(),
                    showTips.length(),
                    Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            // Both spans use the same range with SPAN_EXCLUSIVE_EXCLUSIVE, so text inserted at
            // either edge of the button part stays unstyled.
            spannableString.setSpan(new TypefaceSpan("HwChinese-medium"),
                    showResIdTips.length(), showTips.length(), Spannable.SPAN_EXCLUSIVE_EXCLUSIVE);
            setText(spannableString);
        } else {
            // Both strings are empty, so there is nothing to show.
            FeedsLogger.debug(TAG, "InfoFlowRecord.TYPE_LAST_DOCKER:content string is invalidate !");
        }
    }

    @Override
    public void refresh() {
        FeedsLogger.info(TAG, "refresh");
        setRecentDockTextView();
    }
}
