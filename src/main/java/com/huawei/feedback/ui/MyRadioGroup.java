/*
 * Lays out RadioGroup children as a wrapping flow: children fill a row until the next one would
 * cross the width, then start a new row 8dp lower. onMeasure and onLayout apply the same wrapping
 * rule, so the measured size matches where children are actually placed. When the context is
 * right-to-left, onLayout fills each row from the right edge instead.
 */
package com.huawei.feedback.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;
import android.widget.RadioGroup;

import com.huawei.phoneservice.faq.base.util.UiUtils;

public class MyRadioGroup extends RadioGroup {
    private static final String TAG = "RadioGroupEx";
    private Context context;

    public MyRadioGroup(Context context) {
        super(context);
        this.context = context;
    }

    public MyRadioGroup(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Worked example: widthSize 300, padding 10 on each side, three 120px children with no
     * margins. The first two fit (20+240 ≤ 300), the third wraps, and the width comes out as
     * 240+20 = 260. The height is two rows plus one 8dp gap plus the vertical padding.
     */
    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // 获取自身的宽和高以及模式
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int heightSize = MeasureSpec.getSize(heightMeasureSpec);
        int heightMode = MeasureSpec.getMode(heightMeasureSpec);
        int width = 0; // 自己给的定义宽度
        int height = 0; // 自己定义的高度

        // 每一排 横向累加，竖向求最大值
        int lineWidth = 0; // 每一排的初始宽度
        int lineHeight = 0; // 每一排的高度

        int childCount = getChildCount();
        // 为每个子view添加测量
        measureChildren(widthMeasureSpec, heightMeasureSpec);
        for (int i = 0; i < childCount; i++) {
            View child = getChildAt(i);
            // 获取每一个子View的margin(外边距)
            MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
            // 子View占的宽度
            int childWidth = child.getMeasuredWidth() + lp.leftMargin + lp.rightMargin;

            // 获取最大的宽度和高度
            if (lineWidth + childWidth + getPaddingLeft() + getPaddingRight() > widthSize) {
                width = Math.max(lineWidth, width);// 取最大的
                lineWidth = childWidth; // 重新开启新的一行
                height += lineHeight + UiUtils.dip2px(context, 8.0f);
                lineHeight = lp.topMargin + child.getMeasuredHeight() + lp.bottomMargin;
                Log.v(TAG, "maxHeight:" + height + "---maxWidth:" + width);
            } else {
                lineHeight = Math.max(lineHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
                lineWidth += childWidth;
            }
            // The last child closes the final row. With no children the loop never runs, and the
            // size is the padding alone.
            if (i == childCount - 1) {
                width = Math.max(lineWidth, width);
                height += lineHeight;
            }
        }
        width += getPaddingLeft() + getPaddingRight();
        height += getPaddingTop() + getPaddingBottom();
        // 通过判断模式，设置最终宽度和高度
        setMeasuredDimension(widthMode == MeasureSpec.EXACTLY ? widthSize : width,
                heightMode == MeasureSpec.EXACTLY ? heightSize : height);
    }

    /**
     * Uses r - l as the available width and repeats onMeasure's wrapping test, so rows break at
     * the same children as in the measured size.
     */
    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int count = getChildCount();
        int left = getPaddingLeft();
        int top = getPaddingTop();
        int lineHeight = 0;
        if (!UiUtils.isRtlLayout(getContext())) {
            for (int i = 0; i < count; i++) {
                View child = getChildAt(i);
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                // Wraps when this child plus its margins and the right padding would pass the
                // view's right edge. The next row starts back at the left padding.
                if ((left + lp.leftMargin + child.getMeasuredWidth() + lp.rightMargin + getPaddingRight()) > r - l) {
                    left = getPaddingLeft();
                    top += lineHeight + UiUtils.dip2px(context, 8.0f);
                    lineHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
                } else {
                    lineHeight = Math.max(lineHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
                }
                // The child is placed inside its margins, and left then advances past the whole
                // margin box.
                int tempLeft = left + lp.leftMargin;
                int tempTop = top + lp.topMargin;
                child.layout(tempLeft, tempTop, tempLeft + child.getMeasuredWidth(), tempTop + child.getMeasuredHeight());
                left += lp.leftMargin + child.getMeasuredWidth() + lp.rightMargin;
            }
        } else {
            // 从右向左排列
            int rights = r - l - getPaddingRight();
            for (int i = 0; i < count; i++) {
                View child = getChildAt(i);
                MarginLayoutParams lp = (MarginLayoutParams) child.getLayoutParams();
                // rest is the room left at the row's left side after placing this child and
                // keeping the left padding; a negative value starts a new row at the right edge.
                int rest = rights - lp.rightMargin - child.getMeasuredWidth() - lp.leftMargin - getPaddingLeft();
                if (rest < 0) {
                    rights = r - l - getPaddingRight();
                    top += lineHeight + UiUtils.dip2px(context, 8.0f);
                    lineHeight = child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin;
                } else {
                    lineHeight = Math.max(lineHeight, child.getMeasuredHeight() + lp.topMargin + lp.bottomMargin);
                }
                int tempRight = rights - lp.getMarginEnd() - child.getMeasuredWidth() - lp.getMarginStart();
                int tempTop = top + lp.topMargin;
                child.layout(tempRight, tempTop, tempRight + child.getMeasuredWidth(), tempTop + child.getMeasuredHeight());
                // The next child's right edge starts at this child's left edge.
                rights = tempRight;
            }
        }
    }
}
