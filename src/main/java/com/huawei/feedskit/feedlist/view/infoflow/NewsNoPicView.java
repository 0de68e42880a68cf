/*
 * Shows a text-only news item on top of the base text view. Joke cards put their summary in the
 * title with no line limit, and the bottom area gets padding only while the inherited image view
 * is visible. resetTitlePadding and applyTitlePadding let callers zero or set the title's top
 * padding, and isLargeLayout always reports false for this view.
 */
package com.huawei.feedskit.feedlist.view.infoflow;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.R;
import com.huawei.feedskit.data.log.FeedsLogger;
import com.huawei.feedskit.utils.ViewUtils;

public class NewsNoPicView extends BaseNewsTextView {
    private static final String TAG = "NewsNoPicView";

    private static final int TOP_PADDING_DP = 4;
    private static final int BOTTOM_PADDING_DP = 12;

    private LinearLayout newsItemBottom;

    public NewsNoPicView(@NonNull Context context) {
        super(context);
    }

    public NewsNoPicView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public NewsNoPicView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        newsItemBottom = findViewById(R.id.news_item_bottom);
    }


    @Override
    protected void bindData() {
        super.bindData();
        if (newsItem == null || config == null) {
            return;
        }
        if (titleView == null) {
            FeedsLogger.error(TAG, "mTitle is null");
            return;
        }
        // Joke cards replace the title text with the summary and lift the line cap so the whole
        // text shows.
        if ("joke".equals(newsItem.getCardType())) {
            titleView.setText(newsItem.getSummary());
            titleView.setMaxLines(Integer.MAX_VALUE);
        }

        // Padding is given in dp, scaled by screen density and truncated to int: with a density of
        // 2.75, top 4 becomes 11 px and bottom 12 becomes 33 px. Without a visible image both are
        // 0.
        if (!isImageVisible()) {
            setBottomPadding(0, 0);
        } else {
            float density = ViewUtils.getScreenDensity();
            setBottomPadding((int) (TOP_PADDING_DP * density), (int) (BOTTOM_PADDING_DP * density));
        }
    }

    private void setBottomPadding(int top, int bottom) {
        if (newsItemBottom == null) {
            FeedsLogger.error(TAG, "mNewsItemBottom is null");
            return;
        }
        ViewGroup.LayoutParams params = newsItemBottom.getLayoutParams();
        if (params == null) {
            FeedsLogger.error(TAG, "mNewsItemBottom.getLayoutParams is null");
            return;
        }
        // The height is reset to WRAP_CONTENT so the area resizes to its new padding; a missing
        // view or missing params are logged and leave it unchanged.
        params.height = ViewGroup.LayoutParams.WRAP_CONTENT;
        newsItemBottom.setLayoutParams(params);

        newsItemBottom.setPadding(0, top, 0, bottom);
        newsItemBottom.invalidate();
    }

    public void resetTitlePadding() {
        if (titleView != null) {
            titleView.setPadding(titleView.getPaddingLeft(), 0,
                    titleView.getPaddingRight(), titleView.getPaddingBottom());
            titleView.invalidate();
        }
    }

    /**
     * Sets only the top padding, to BOTTOM_PADDING_DP scaled by density, and keeps the left, right
     * and bottom values; resetTitlePadding puts that top back to 0.
     */
    public void applyTitlePadding() {
        if (titleView != null) {
            titleView.setPadding(titleView.getPaddingLeft(), (int) (BOTTOM_PADDING_DP * ViewUtils.getScreenDensity()),
                    titleView.getPaddingRight(), titleView.getPaddingBottom());
            titleView.invalidate();
        }
    }

    public boolean isImageVisible() {
        return imageView != null && imageView.getVisibility() == View.VISIBLE;
    }

    /**
     * Always false, so code that branches on isLargeLayout treats this view as not large whatever
     * the item or config.
     */
    @Override
    protected boolean isLargeLayout() {
        return false;
    }
}
