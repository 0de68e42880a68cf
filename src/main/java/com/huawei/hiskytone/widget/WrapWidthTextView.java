/*
 * Shrinks a text view's measured width to its widest laid-out line, so wrapped text does not keep
 * the full width it was offered.
 */
package com.huawei.hiskytone.widget;

import android.content.Context;
import android.text.Layout;
import android.util.AttributeSet;

import com.huawei.skytone.widget.emui.EmuiTextView;

public class WrapWidthTextView extends EmuiTextView {
    public WrapWidthTextView(Context context) {
        super(context);
    }

    public WrapWidthTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);

        Layout layout = getLayout();

        if (layout != null) {
            float maxWidth = 0.0f;
            int lines = layout.getLineCount();
            for (int i = 0; i < lines; i++) {
                if (layout.getLineWidth(i) > maxWidth) {
                    maxWidth = layout.getLineWidth(i);
                }
            }
            // The width is the ceiling of the widest line plus the compound paddings. Lines of
            // 120.3 and 98px with 8px on each side give 121 + 16 = 137; the height stays as
            // measured.
            setMeasuredDimension((int) Math.ceil(maxWidth) + getCompoundPaddingLeft() + getCompoundPaddingRight(), getMeasuredHeight());
        }
    }
}
