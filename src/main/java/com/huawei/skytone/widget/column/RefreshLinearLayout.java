/*
 * A LinearLayout that sets its start and end padding from the screen margin. It reads offsets and
 * flags from XML attributes and applies the padding once at construction. refreshLayout recomputes
 * it. Top and bottom padding are kept. The setters only store values, so a caller must call
 * refreshLayout afterwards for a change to take effect.
 */
package com.huawei.skytone.widget.column;

import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.LinearLayout;

import com.huawei.hms.network.networkkit.api.ScreenUtils;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.DisplayHelper;
import com.huawei.skytone.framework.utils.ScreenInfo;
import com.huawei.uikit.hwcolumnsystem.widget.HwColumnSystem;

public class RefreshLinearLayout extends LinearLayout {
    private static final String TAG = "RefreshLinearLayout";

    /**
     * Subtracted from the margin for the start padding. It is read from a dimension attribute and
     * truncated to int.
     */
    private int leftOffset;

    private int rightOffset;

    private boolean startMarginEnable;

    private boolean endMarginEnable;

    private boolean supportRing;

    /**
     * When true on foldable or square screens, the margin comes from the column system's suggested
     * width instead of ScreenInfo.
     */
    private boolean special;

    public RefreshLinearLayout(Context context) {
        this(context, null);
    }

    public RefreshLinearLayout(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public RefreshLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        applyAttributes(attrs);
    }

    private void applyAttributes(AttributeSet attrs) {
        TypedArray typedArray = getContext().obtainStyledAttributes(attrs, R.styleable.RefreshLinearLayout);
        leftOffset = (int)typedArray.getDimension(R.styleable.RefreshLinearLayout_left_offset, 0);
        rightOffset = (int)typedArray.getDimension(R.styleable.RefreshLinearLayout_right_offset, 0);
        // Both margin flags and ring support default to true, while special defaults to false.
        startMarginEnable = typedArray.getBoolean(R.styleable.RefreshLinearLayout_startMarginEnable, true);
        endMarginEnable = typedArray.getBoolean(R.styleable.RefreshLinearLayout_endMarginEnable, true);
        supportRing = typedArray.getBoolean(R.styleable.RefreshLinearLayout_supportRing, true);
        special = typedArray.getBoolean(R.styleable.RefreshLinearLayout_isSpecial, false);
        typedArray.recycle();
        updatePadding();
    }

    private void updatePadding() {
        // The default margin comes from ScreenInfo.
        int margin = ScreenInfo.getInstance().getMargin();

        if (ScreenUtils.isFoldableOrSquare() && special) {
            HwColumnSystem hwColumnSystem = new HwColumnSystem(ApplicationContextHolder.getContext(), 0);
            hwColumnSystem.updateConfigation(ApplicationContextHolder.getContext());
            int suggestWidth = hwColumnSystem.getSuggestWidth();
            // The margin centres the suggested content width. For example, a screen 2200 wide with
            // a suggested width of 1600 gives (2200 - 1600) / 2 = 300 on each side.
            margin = (ScreenUtils.getScreenWidth(true) - suggestWidth) / 2;
        }
        Logger.debug(TAG, "layout init, margin: " + margin);
        Logger.debug(TAG, "leftOffset:" + leftOffset + "  rightOffset: " + rightOffset);
        // A disabled side gets 0 padding, and the ring margin may still be added below. For
        // example, a margin of 48 and a leftOffset of 16 give 32.
        int leftPadding = startMarginEnable ? (margin - leftOffset) : 0;
        int rightPadding = endMarginEnable ? (margin - rightOffset) : 0;
        Logger.debug(TAG, "leftPadding: " + leftPadding + "  rightPadding: " + rightPadding);

        // On ring screens, the display's extra padding is added to both sides.
        if (supportRing && DisplayHelper.getInstance().isRingScreen()) {
            int ringMargin = DisplayHelper.getInstance().getPadding();
            leftPadding += ringMargin;
            rightPadding += ringMargin;
        }
        Logger.debug(TAG, "leftPadding.: " + leftPadding + "  rightPadding.: " + rightPadding);
        // Relative padding puts leftPadding at the start side and rightPadding at the end side, so
        // in right-to-left layouts they land on the right and left respectively.
        setPaddingRelative(leftPadding, getPaddingTop(), rightPadding, getPaddingBottom());
    }

    public boolean getEndMarginEnable() {
        return endMarginEnable;
    }

    public boolean getSpecial() {
        return special;
    }

    public boolean getStartMarginEnable() {
        return startMarginEnable;
    }

    public boolean getSupportRing() {
        return supportRing;
    }

    /**
     * Recomputes padding from the current fields and screen state. Call this after any setter or a
     * screen change.
     */
    public void refreshLayout() {
        Logger.debug(TAG, "refreshLayout");
        updatePadding();
    }

    public int getLeftOffset() {
        return leftOffset;
    }

    public int getRightOffset() {
        return rightOffset;
    }

    public void setEndMarginEnable(boolean endMarginEnable) {
        this.endMarginEnable = endMarginEnable;
    }

    public void setLeftOffset(int leftOffset) {
        this.leftOffset = leftOffset;
    }

    public void setRightOffset(int rightOffset) {
        this.rightOffset = rightOffset;
    }

    public void setSpecial(boolean special) {
        this.special = special;
    }

    public void setStartMarginEnable(boolean startMarginEnable) {
        this.startMarginEnable = startMarginEnable;
    }

    public void setSupportRing(boolean supportRing) {
        this.supportRing = supportRing;
    }
}
