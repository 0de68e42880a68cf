/*
 * Text view that, just before each draw, adjusts the ellipsis record of its StaticLayout's last
 * line when the ellipsis start falls between the two halves of a surrogate pair. It moves the
 * start forward by one and lowers the ellipsized count by one, writing straight into the layout's
 * private mLines array through reflection. Nothing changes when the layout is not a StaticLayout,
 * the text is empty, the field is not an int[], or the stored start differs from getEllipsisStart.
 */
package com.huawei.hicloud.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextUtils;
import android.util.AttributeSet;

import com.huawei.hicloud.base.log.Logger;
import com.huawei.hicloud.base.reflect.Reflect;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

import java.lang.reflect.Field;

public class EllipsizeTextView extends HwTextView {
    private static final String TAG = "EllipsizedTextView";

    /**
     * Offset of the ellipsis start within one line's block in mLines.
     */
    private static final int ELLIPSIS_START = 5;

    /**
     * Offset of the ellipsis count within one line's block in mLines.
     */
    private static final int ELLIPSIS_COUNT = 6;

    public EllipsizeTextView(Context context) {
        super(context);
    }

    public EllipsizeTextView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EllipsizeTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // Runs before super.onDraw so this frame is drawn with the adjusted ellipsis values.
        fixEllipsis();
        super.onDraw(canvas);
    }

    private void fixEllipsis() {
        Layout layout = getLayout();
        if (!(layout instanceof StaticLayout)) {
            return;
        }
        CharSequence text = getText();
        if (TextUtils.isEmpty(text)) {
            return;
        }
        int lineCount = layout.getLineCount();
        int lastLineIndex = lineCount - 1;
        int allStart = layout.getLineStart(lastLineIndex);
        int ellipsisStart = layout.getEllipsisStart(lastLineIndex);
        // A line without ellipsis reports 0, and a start of 0 has no preceding character to pair
        // with, so both cases return.
        if (ellipsisStart <= 0) {
            return;
        }
        // getEllipsisStart is relative to the line, so adding the line's first index gives an
        // absolute position in text.
        int engStart = allStart + ellipsisStart;
        // engStart+1 must be a valid end index for the two-character count below.
        if (engStart + 1 > text.length()) {
            return;
        }

        // 省略起点落在代理对中间时才需要修正
        String before = text.toString();
        // One character always counts as 1 code point. The two characters around engStart count as
        // 1 only when they form a surrogate pair, for example an emoji at indices 9 and 10 with
        // engStart 10. Only that case goes on.
        if (before.codePointCount(engStart - 1, engStart) != text.toString().codePointCount(engStart - 1, engStart + 1)) {
            return;
        }

        Field mlineField = Reflect.getDeclaredField(layout.getClass(), "mLines");
        Object object = Reflect.getFieldValue(layout, mlineField);
        if (!(object instanceof int[])) {
            Logger.e(TAG, "fixEllipsis getObject fail");
            return;
        }
        int[] array = (int[]) object;
        // StaticLayout 每行在 mLines 中占 7 个 int
        int i = 7 * lastLineIndex;
        int engStartflag = i + ELLIPSIS_START;
        int countFlag = i + ELLIPSIS_COUNT;
        // Writes only when the array is long enough and its stored start equals getEllipsisStart,
        // so a differing internal layout is left untouched.
        if (array.length > countFlag && ellipsisStart == array[engStartflag]) {
            // Moving the start past the low surrogate and shrinking the count by one leaves the
            // ellipsized range's end where it was and keeps the whole pair visible.
            array[engStartflag]++;
            array[countFlag]--;
            Logger.i(TAG, "fixEllipsis totalStart = [" + engStart + "]");
        } else {
            Logger.e(TAG, "fixEllipsis lines value mistake");
        }
    }
}
