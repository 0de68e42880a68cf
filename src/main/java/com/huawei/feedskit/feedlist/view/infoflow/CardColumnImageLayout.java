/*
 * A FrameLayout that, on devices whose type is not 0, resizes itself after each measure. Its width
 * is an image width derived from a three-column indentation of the app window width, and its
 * height is the matching image height plus twice a 12 dp dimension.
 */
package com.huawei.feedskit.feedlist.view.infoflow;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import com.huawei.feedskit.R;
import com.huawei.feedskit.utils.ViewUtils;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.base.utils.DeviceUtils;
import com.huawei.hicloud.base.utils.ResUtils;
import com.huawei.hicloud.base.utils.UIUtils;
import com.huawei.hicloud.widget.column.ColumnContainer;

/**
 * CardColumnImageLayout
 *
 */
public class CardColumnImageLayout extends FrameLayout {

    public CardColumnImageLayout(Context context) {
        super(context);
    }

    public CardColumnImageLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public CardColumnImageLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        if (DeviceUtils.getDeviceType(getContext()) != 0) {
            int windowWidth = UIUtils.getAppWindowWidth(getContext());
            int columnSize = 3;
            int spacing = ColumnContainer.getIndentation(columnSize, windowWidth, ClassCastUtils.cast(getContext(), Activity.class));
            // Indentation is removed from both sides before the dp conversion; for example, a
            // window of 600 with an indentation of 24 leaves 552.
            int width = windowWidth - spacing * 2;
            int widthWithIndentation = ViewUtils.dp2px(getContext(), width);
            int imgWidth = ViewUtils.getImageWidth(40, columnSize, widthWithIndentation);
            ViewGroup.LayoutParams lp = getLayoutParams();
            // Width and height are written into the existing layout params. The size measured by
            // super stays for this pass, and setLayoutParams requests a new layout that applies
            // the new values.
            lp.width = imgWidth;
            // The image height for the computed width, plus twice the 12 dp dimension.
            lp.height = ViewUtils.getImageHeight(lp.width, columnSize, 2)
                    + ResUtils.getDimensionPixelSize(getContext(), R.dimen.feedskit_cs_12_dp) * 2;
            setLayoutParams(lp);
        }
    }
}
