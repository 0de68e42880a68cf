/*
 * A ConstraintLayout that, on devices whose type is not 0, sets equal left and right padding from
 * a three-column indentation of the app window width before each measure.
 */
package com.huawei.feedskit.feedlist.view.infoflow;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;

import androidx.constraintlayout.widget.ConstraintLayout;

import com.huawei.feedskit.utils.ViewUtils;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.base.utils.DeviceUtils;
import com.huawei.hicloud.base.utils.UIUtils;
import com.huawei.hicloud.widget.column.ColumnContainer;

/**
 * CardColumnConstarintLayout
 *
 */
public class CardColumnConstarintLayout extends ConstraintLayout {

    public CardColumnConstarintLayout(Context context) {
        super(context);
    }

    public CardColumnConstarintLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CardColumnConstarintLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Padding is recomputed on every measure from the current window width. Top and bottom
        // padding are kept as currently set.
        if (DeviceUtils.getDeviceType(getContext()) != 0) {
            int windowWidth = UIUtils.getAppWindowWidth(getContext());
            int columnSize = 3;
            // ColumnContainer gives the indentation for three columns at this window width, and
            // the context is cast to Activity for that call.
            int spacing = ColumnContainer.getIndentation(columnSize, windowWidth, ClassCastUtils.cast(getContext(), Activity.class));
            // The indentation is converted from dp to pixels; on device type 0, padding set in XML
            // stays as it is.
            int paddingLR = ViewUtils.dp2px(getContext(), spacing);
            setPadding(paddingLR, getPaddingTop(), paddingLR, getPaddingBottom());
        }
        // Padding is set before measuring, so this pass already uses it.
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }
}
