/*
 * Horizontal row of indicator dots, one per page, with one dot drawn in a selected style.
 * Drawables and sizes come from styled attributes at construction. setCount rebuilds the dots and
 * selects the first, and setSelectPosition moves the selected style from the previous dot to a new
 * one. The selected index is kept across state saving and applied on restore to whatever dots
 * exist at that time.
 */
package com.huawei.hiskytone.widget;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.drawable.Drawable;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;

import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hiskytone.R;
import com.huawei.skytone.framework.ability.log.Logger;

public class PageIndicatorView extends LinearLayout {

    private static final String TAG = "PageIndicatorView";
    private Drawable selectedBackground;
    private Drawable pointBackground;
    private int pointWidth;
    private int pointHeight;
    private int selectedWidth;
    private int selectedHeight;
    private int pointSpace;
    /**
     * Index of the dot drawn as selected. It is updated even when no child exists at that index.
     */
    private int selectPosition = 0;

    public PageIndicatorView(Context context,
        @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr, 0);
    }

    public PageIndicatorView(Context context) {
        this(context, null);
    }

    public PageIndicatorView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyleAttr,
        int defStyleRes) {
        setOrientation(HORIZONTAL);
        // Without a context no attributes are read, so the drawables stay null and the sizes stay
        // 0.
        if (context == null) {
            Logger.info(TAG, "NavigationIndicatorView init fail, Context is null.");
            return;
        }

        TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.navigationIndicatorView, defStyleAttr,
            defStyleRes);
        pointBackground = array.getDrawable(0);
        selectedBackground = array.getDrawable(1);
        // A dimension missing from the attributes yields Integer.MIN_VALUE rather than a size.
        pointWidth = array.getDimensionPixelSize(6, Integer.MIN_VALUE);
        pointHeight = array.getDimensionPixelSize(3, Integer.MIN_VALUE);
        selectedWidth = array.getDimensionPixelSize(7, Integer.MIN_VALUE);
        selectedHeight = array.getDimensionPixelSize(4, Integer.MIN_VALUE);
        pointSpace = array.getDimensionPixelSize(5, Integer.MIN_VALUE);
        array.recycle();
        Logger.info(TAG, "NavigationIndicatorView init success, " + "pointWidth:" + pointWidth + " ,"
            + "pointHeight:" + pointHeight + "," + "pointSpace:" + pointSpace + "," + "pointBackground:"
            + pointBackground + "," + "pointWidthSelected:" + selectedWidth + "," + "pointHeightSelected:"
            + selectedHeight);
    }

    public void setCount(int count) {
        // 重置，移除所有子View
        removeAllViews();
        for (int i = 0; i < count; i++) {
            View childView = new View(getContext());
            childView.setBackground(pointBackground);
            LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                pointWidth, pointHeight);
            // Only gaps between dots get the end margin, so n dots use n - 1 gaps and the last dot
            // has none.
            if (i < count - 1) {
                layoutParams.setMargins(0, 0, 0, 0);
                layoutParams.setMarginEnd(pointSpace);
            }
            childView.setLayoutParams(layoutParams);
            addView(childView);
        }
        // If the previous index is beyond the new count, the old-dot lookup finds nothing and only
        // logs, and the new first dot is still selected. With a count of 0, neither dot exists.
        setSelectPosition(0);
    }

    public void setSelectPosition(int index) {
        // The old dot goes back to the normal drawable and size before the new one is styled. When
        // the index equals the current one, that same dot ends up selected because the selected
        // style is applied last.
        View oldView = getChildAt(selectPosition);
        if (oldView != null) {
            oldView.setBackground(pointBackground);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) oldView.getLayoutParams();
            lp.width = pointWidth;
            lp.height = pointHeight;
            oldView.setLayoutParams(lp);
        } else {
            Logger.warn(TAG, "setSelectPosition(), oldView is null");
        }
        View newView = getChildAt(index);
        // An index outside 0 to childCount - 1 gives a null child, which is only logged.
        if (newView != null) {
            newView.setBackground(selectedBackground);
            LinearLayout.LayoutParams lp = (LinearLayout.LayoutParams) newView.getLayoutParams();
            lp.width = selectedWidth;
            lp.height = selectedHeight;
            newView.setLayoutParams(lp);
        } else {
            Logger.warn(TAG, "setSelectPosition(), newView is null");
        }
        Logger.debug(TAG,
            "setSelectPosition(): " + "OldPosition :" + selectPosition + " newPosition:" + index);
        selectPosition = index;
    }

    @Override
    protected Parcelable onSaveInstanceState() {
        Bundle bundle = new Bundle();
        // The parent state is nested under its own key so onRestoreInstanceState can unwrap it.
        bundle.putParcelable("saved_state", super.onSaveInstanceState());
        bundle.putInt("selectPosition", selectPosition);
        Logger.info(TAG, "onSaveInstanceState selectPosition:" + selectPosition);
        return bundle;
    }

    @Override
    protected void onRestoreInstanceState(Parcelable state) {
        Bundle bundle = ClassCastUtils.cast(state, Bundle.class);
        // A state that is not a Bundle did not come from this view's save, so it goes to the
        // parent unchanged.
        if (bundle == null) {
            super.onRestoreInstanceState(state);
            Logger.warn(TAG, "onRestoreInstanceState default");
            return;
        }
        super.onRestoreInstanceState(bundle.getParcelable("saved_state"));
        selectPosition = bundle.getInt("selectPosition", selectPosition);
        // This styles the saved index only if the dots already exist; a later setCount resets the
        // selection to 0.
        setSelectPosition(selectPosition);
        Logger.info(TAG, "onRestoreInstanceState selectPosition:" + selectPosition);
    }

}
