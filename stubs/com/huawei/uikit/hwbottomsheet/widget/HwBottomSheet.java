/*
 * Stand-in for HwBottomSheet of Huawei UIKit com.huawei.uikit.* (com.huawei.uikit.hwbottomsheet.widget), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers. The sheet keeps its state and tells its
 * slide listeners when the state changes; dragging is left to the platform's ViewDragHelper it holds.
 * Layout: the first child is the main content, the second the dragged view, further children lie as in a FrameLayout.
 * The dragged view gets the room below the height gap and stands, by the state: EXPANDED, its top at the gap (or lower,
 * if it is shorter); ANCHORED, the anchor point of that room showing; COLLAPSED, only the peek showing at the bottom;
 * HIDDEN, gone. The peek is the dragged view's first child when it holds a bar above its content (two children or
 * more, as the home's mini bar above the travel card); else nothing. The main content takes the room above the peek,
 * so a collapsed sheet covers none of it.
 */
package com.huawei.uikit.hwbottomsheet.widget;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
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

    /**
     * Height of the dragged view that shows while collapsed, from the last measure.
     */
    private int peekHeight;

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
                // No child is ever captured, so no touch drags the sheet in this stub, unlike the
                // UIKit bottom sheet, which the user drags between its states; here the state only
                // changes through setSheetState.
                return false;
            }
        });
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        View dragged = getDraggedView();
        if (dragged == null) {
            return;
        }
        int width = getMeasuredWidth();
        int height = getMeasuredHeight();
        int room = Math.max(0, height - getPaddingTop() - getPaddingBottom() - heightGap);
        measureInRoom(dragged, width, room);
        peekHeight = measurePeekHeight(dragged);
        View main = getChildAt(0);
        if (main.getVisibility() != GONE) {
            int mainRoom = Math.max(0, height - getPaddingTop() - getPaddingBottom() - peekHeight);
            measureInRoom(main, width, mainRoom);
        }
    }

    /**
     * Measures a child as a FrameLayout would, within the given height.
     */
    private void measureInRoom(View child, int width, int room) {
        LayoutParams lp = (LayoutParams) child.getLayoutParams();
        int widthSpec = getChildMeasureSpec(MeasureSpec.makeMeasureSpec(width, MeasureSpec.EXACTLY),
            getPaddingLeft() + getPaddingRight() + lp.leftMargin + lp.rightMargin, lp.width);
        int usable = Math.max(0, room - lp.topMargin - lp.bottomMargin);
        int heightSpec;
        if (lp.height == LayoutParams.MATCH_PARENT) {
            heightSpec = MeasureSpec.makeMeasureSpec(usable, MeasureSpec.EXACTLY);
        } else if (lp.height == LayoutParams.WRAP_CONTENT) {
            heightSpec = MeasureSpec.makeMeasureSpec(usable, MeasureSpec.AT_MOST);
        } else {
            heightSpec = MeasureSpec.makeMeasureSpec(Math.min(lp.height, usable), MeasureSpec.EXACTLY);
        }
        child.measure(widthSpec, heightSpec);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        View dragged = getDraggedView();
        if (dragged == null) {
            return;
        }
        int bottomEdge = bottom - top - getPaddingBottom();
        View main = getChildAt(0);
        if (main.getVisibility() != GONE) {
            LayoutParams mlp = (LayoutParams) main.getLayoutParams();
            int mainTop = getPaddingTop() + mlp.topMargin;
            main.layout(main.getLeft(), mainTop, main.getLeft() + main.getMeasuredWidth(),
                mainTop + main.getMeasuredHeight());
        }
        int draggedTop = getDraggedTop(dragged, bottomEdge);
        dragged.layout(dragged.getLeft(), draggedTop, dragged.getLeft() + dragged.getMeasuredWidth(),
            draggedTop + dragged.getMeasuredHeight());
    }

    private int getDraggedTop(View dragged, int bottomEdge) {
        int height = dragged.getMeasuredHeight();
        int expandedTop = Math.max(getPaddingTop() + heightGap, bottomEdge - height);
        switch (sheetState) {
            case EXPANDED:
                return expandedTop;
            case ANCHORED:
                int room = Math.max(0, bottomEdge - getPaddingTop() - heightGap);
                return Math.max(expandedTop, bottomEdge - Math.round(room * anchorPoint));
            case COLLAPSED:
                return bottomEdge - peekHeight;
            default:
                return bottomEdge;
        }
    }

    /**
     * The dragged view, or null when the sheet has none or it is gone.
     */
    private View getDraggedView() {
        if (getChildCount() < 2 || getChildAt(1).getVisibility() == GONE) {
            return null;
        }
        return getChildAt(1);
    }

    /**
     * Height that a collapsed sheet shows: the bar heading the dragged view, as the dragged view measured it.
     */
    private int measurePeekHeight(View dragged) {
        if (!(dragged instanceof ViewGroup) || ((ViewGroup) dragged).getChildCount() < 2) {
            return 0;
        }
        View bar = ((ViewGroup) dragged).getChildAt(0);
        if (bar.getVisibility() == GONE) {
            return 0;
        }
        int margins = 0;
        if (bar.getLayoutParams() instanceof MarginLayoutParams) {
            MarginLayoutParams lp = (MarginLayoutParams) bar.getLayoutParams();
            margins = lp.topMargin + lp.bottomMargin;
        }
        return dragged.getPaddingTop() + bar.getMeasuredHeight() + margins;
    }

    public SheetState getSheetState() {
        return sheetState;
    }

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
        requestLayout();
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
