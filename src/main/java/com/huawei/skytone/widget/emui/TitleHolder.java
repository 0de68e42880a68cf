/*
 * Sets the app bar title and subtitle, which start hidden and appear when their text is first set.
 * Once both are visible each is held to one line, whichever is set first. Every text change widens
 * the title area to the maximum start and end margins, and the margin setters use -1 to leave one
 * side unchanged.
 */
package com.huawei.skytone.widget.emui;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.skytone.widget.appbar.R;

/**
 * 标题管理，包括上标题和下标题
 */
public class TitleHolder implements AppBarContract.TitleSetter {
    /**
     * Marks a side as left alone, so a real margin of -1 px cannot be set through these methods.
     */
    private static final int NO_MARGIN = -1;

    private final TextView titleView;

    private final LinearLayout titleContainer;

    private final TextView subtitleView;

    private final int maxStartMargin;

    private final int maxEndMargin;

    public TitleHolder(View anchorView) {
        // 上面的标题
        titleView = anchorView.findViewById(R.id.hwappbarpattern_title);
        // Hidden until setTitle gives it text.
        titleView.setVisibility(View.GONE);

        // 下面的标题
        subtitleView = anchorView.findViewById(R.id.hwappbarpattern_subtitle);
        subtitleView.setVisibility(View.GONE);

        // 标题区域
        titleContainer = anchorView.findViewById(R.id.hwappbarpattern_title_container);

        // 屏幕最大的外边距
        maxStartMargin= anchorView.getResources().getDimensionPixelSize(R.dimen.emui_dimens_max_start);
        maxEndMargin= anchorView.getResources().getDimensionPixelSize(R.dimen.emui_dimens_max_end);
    }

    void setEndMargin(int endMargin) {
        setMargins(NO_MARGIN, endMargin);
    }

    /**
     * Does nothing when the container is missing or its params are not LinearLayout params.
     */
    void setMargins(int startMargin, int endMargin) {
        if (titleContainer == null) {
            return;
        }
        ViewGroup.LayoutParams params = titleContainer.getLayoutParams();
        if (params instanceof LinearLayout.LayoutParams) {
            LinearLayout.LayoutParams layoutParams = (LinearLayout.LayoutParams) params;
            if (startMargin != NO_MARGIN) {
                layoutParams.setMarginStart(startMargin);
            }
            if (endMargin != NO_MARGIN) {
                layoutParams.setMarginEnd(endMargin);
            }
            titleContainer.setLayoutParams(layoutParams);
        }
    }

    void setStartMargin(int startMargin) {
        setMargins(startMargin, NO_MARGIN);
    }

    @Override
    public void setSubTitle(CharSequence title) {
        // If the subtitle is set first, setTitle applies the same one-line limit later, so the
        // result does not depend on call order.
        if (titleView.getVisibility() == View.VISIBLE) {
            subtitleView.setMaxLines(1);
            titleView.setMaxLines(1);
        }
        subtitleView.setText(title);
        subtitleView.setVisibility(View.VISIBLE);
        // Overwrites any margin set before through setStartMargin or setEndMargin.
        setMargins(maxStartMargin, maxEndMargin);
    }

    @Override
    public void setTitle(CharSequence title) {
        if (subtitleView.getVisibility() == View.VISIBLE) {
            titleView.setMaxLines(1);
            subtitleView.setMaxLines(1);
        }
        titleView.setText(title);
        titleView.setVisibility(View.VISIBLE);
        setMargins(maxStartMargin, maxEndMargin);
    }
}
