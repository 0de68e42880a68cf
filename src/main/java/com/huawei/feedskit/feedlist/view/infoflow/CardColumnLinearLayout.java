/*
 * A LinearLayout that, on devices whose type is not 0, pads its sides with a three-column
 * indentation of the app window width plus card padding from XML attributes, and recomputes both
 * before each measure. getWidthWithIndentation gives subclasses the window width with that
 * indentation removed, converted to pixels.
 */
package com.huawei.feedskit.feedlist.view.infoflow;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.huawei.feedskit.R;
import com.huawei.feedskit.utils.RtlUtils;
import com.huawei.feedskit.utils.ViewUtils;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.base.utils.DeviceUtils;
import com.huawei.hicloud.base.utils.UIUtils;
import com.huawei.hicloud.widget.column.ColumnContainer;

/**
 * CardColumnLinearLayout
 *
 */
public class CardColumnLinearLayout extends LinearLayout {
    /**
     * cardPaddingLeft in pixels; onMeasure places it on the left in left-to-right layouts and on
     * the right when RtlUtils reports right to left.
     */
    private int leftPadding;
    /**
     * cardPaddingRight in pixels, mirrored the same way as leftPadding.
     */
    private int rightPadding;

    public CardColumnLinearLayout(Context context) {
        super(context);
    }

    public CardColumnLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public CardColumnLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Card padding is read only by this constructor. The one argument constructor
        // leaves both values at 0.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.Feedskit_CardPadding);
        leftPadding = typedArray.getDimensionPixelSize(R.styleable.Feedskit_CardPadding_cardPaddingLeft, 0);
        rightPadding = typedArray.getDimensionPixelSize(R.styleable.Feedskit_CardPadding_cardPaddingRight, 0);
        typedArray.recycle();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        if (DeviceUtils.getDeviceType(getContext()) != 0) {
            int windowWidth = UIUtils.getAppWindowWidth(getContext());
            int columnSize = 3;
            int spacing = ColumnContainer.getIndentation(columnSize, windowWidth, ClassCastUtils.cast(getContext(), Activity.class));
            int paddingLR = ViewUtils.dp2px(getContext(), spacing);
            // The swap keeps cardPaddingLeft on the start side: with an indentation of 16 px, left
            // 8 and right 4, the padding is 24 and 20 left to right, and 20 and 24 right to left.
            int lPaddingEnd = RtlUtils.isRtl() ? rightPadding : leftPadding;
            int rPaddingEnd = RtlUtils.isRtl() ? leftPadding : rightPadding;
            // Top and bottom padding are kept; because padding is set before super.onMeasure, this
            // pass already uses it.
            setPadding(paddingLR + lPaddingEnd, getPaddingTop(), paddingLR + rPaddingEnd, getPaddingBottom());
        }
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    protected int getWidthWithIndentation() {
        int windowWidth = UIUtils.getAppWindowWidth(getContext());
        int width = windowWidth;
        // On device type 0, the full window width is converted without any indentation.
        if (DeviceUtils.getDeviceType(getContext()) != 0) {
            int columnSize = 3;
            int spacing = ColumnContainer.getIndentation(columnSize, windowWidth, ClassCastUtils.cast(getContext(), Activity.class));
            width = width - spacing * 2;
        }
        int widthWithIndentation = ViewUtils.dp2px(getContext(), width);
        return widthWithIndentation;
    }

}
