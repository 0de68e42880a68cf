/*
 * Stand-in for HwBottomSheet of Huawei UIKit com.huawei.uikit.* (com.huawei.uikit.hwbottomsheet.widget), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers. The sheet keeps its state and tells its
 * slide listeners when the state changes (its second child, the dragged view, is gone while hidden); dragging is left to the platform's ViewDragHelper it holds.
 */
package com.huawei.uikit.hwbottomsheet.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.customview.widget.ViewDragHelper;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

public class HwBottomSheet extends FrameLayout {
    /**
     * States of the sheet.
     */
    public enum SheetState {
        EXPANDED, COLLAPSED, ANCHORED, HIDDEN, DRAGGING
    }

    /**
     * Listener of the sheet's slide offset and state changes.
     */
    public interface SheetSlideListener {
        void onSheetSlide(View bottomSheet, float slideOffset);

        void onSheetStateChanged(View bottomSheet, SheetState oldSheetState, SheetState newSheetState);
    }

    private final List<SheetSlideListener> slideListeners = new CopyOnWriteArrayList<>();

    private final ViewDragHelper viewDragHelper;

    private SheetState sheetState = SheetState.COLLAPSED;

    private int heightGap;

    private View scrollableView;

    private boolean indicatorEffectDisabled;

    /**
     * Fraction of the sheet's height shown in the anchored state.
     */
    private float anchorPoint = 0.5f;

    public HwBottomSheet(Context context) {
        this(context, null);
    }

    public HwBottomSheet(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HwBottomSheet(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        viewDragHelper = ViewDragHelper.create(this, new ViewDragHelper.Callback() {
            @Override
            public boolean tryCaptureView(View child, int pointerId) {
                // Never captures a child, so the sheet cannot be dragged here; the UIKit sheet
                // lets the user drag it between its states.
                return false;
            }
        });
    }

    public SheetState getSheetState() {
        return sheetState;
    }

    /**
     * The state changes at once and no onSheetSlide is ever sent in this stub; the UIKit sheet
     * slides to the new state and reports the offset on the way.
     */
    public void setSheetState(SheetState state) {
        if (state == null || state == SheetState.DRAGGING) {
            return;
        }
        SheetState old = sheetState;
        sheetState = state;
        // The second child is the dragged view: a hidden sheet shows only the main content.
        if (getChildCount() > 1) {
            getChildAt(1).setVisibility(state == SheetState.HIDDEN ? GONE : VISIBLE);
        }
        for (SheetSlideListener listener : slideListeners) {
            listener.onSheetStateChanged(this, old, state);
        }
    }

    public void addSheetSlideListener(SheetSlideListener listener) {
        if (listener != null) {
            slideListeners.add(listener);
        }
    }

    public void removeSheetSlideListener(SheetSlideListener listener) {
        slideListeners.remove(listener);
    }

    /**
     * The view inside the sheet that scrolls before the sheet itself is dragged.
     */
    public void setScrollableView(View view) {
        scrollableView = view;
    }

    public void setHeightGap(int heightGap) {
        this.heightGap = heightGap;
        requestLayout();
    }

    public int getHeightGap() {
        return heightGap;
    }

    public boolean isIndicatorEffectDisabled() {
        return indicatorEffectDisabled;
    }

    public void setIndicatorEffectDisabled(boolean disabled) {
        indicatorEffectDisabled = disabled;
    }

    public float getAnchorPoint() {
        return anchorPoint;
    }

    public ViewDragHelper getViewDragHelper() {
        return viewDragHelper;
    }

    public boolean isSettling() {
        return viewDragHelper.getViewDragState() == ViewDragHelper.STATE_SETTLING;
    }
}
