/*
 * List view acting as a picker wheel: it shows wheelSize rows of equal height and treats the
 * middle row as the selection. Scroll callbacks drive it. Every scroll recomputes the centred
 * adapter position, tells the listener the label index and restyles nearby rows, while a scroll
 * that comes to rest nudges the list toward row alignment. setLabels and setWheelSize size the
 * view to wheelSize rows and draw two lines around the middle row. setSelection maps a label
 * index, into a large cyclic range when cycling is on, and applies it on a later message-loop
 * pass.
 */
package com.huawei.hiskytone.widget.wheel;

import android.content.Context;
import android.graphics.Canvas;
import android.graphics.ColorFilter;
import android.graphics.Paint;
import android.graphics.drawable.Drawable;
import android.os.Handler;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AbsListView;
import android.widget.ListView;
import android.widget.TextView;

import com.huawei.hiskytone.R;

import java.util.List;

import common.WheelAdapter;
import common.ResourceUtils;
import common.ViewUtils;

/**
 * A view showing a list of items which can be cyclic-scrolled.
 */
public class WheelView extends ListView implements AbsListView.OnScrollListener {
    /**
     * WheelSizeException.
     */
    public static class WheelSizeException extends Exception {
        public WheelSizeException(String detailInfo) {
            super(detailInfo);
        }
    }

    /**
     * OnWheelItemSelectedListener.
     */
    public interface OnWheelItemSelectedListener {
        /**
         * Receives the label index from getSelectedIndex, not the adapter position.
         */
        void onItemSelected(int position);
    }

    /** wheel total size. */
    private int wheelSize = 5;

    /** per item height. */
    private int itemHeight;

    /** selected item's position. */
    private int currentPosition;

    /** labels. */
    private List<String> labels;

    /** item adapter view. */
    private WheelAdapter adapter;

    /** is the circular function on. */
    private boolean cycleEnabled;

    /** select item listener. */
    private OnWheelItemSelectedListener listener;

    /** handler. */
    private Handler handler;

    public WheelView(Context context) {
        super(context);
        init();
    }

    public WheelView(Context context, AttributeSet attrs) {
        super(context, attrs);
        init();
    }

    public WheelView(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        init();
    }

    @Override
    public void onScrollStateChanged(AbsListView listView, int scrollState) {
        // to check the offset value when the scroll stopped.
        if (scrollState == SCROLL_STATE_IDLE) {
            View firstChild = getChildAt(0);
            if (firstChild == null) {
                return;
            }

            float offset = firstChild.getY();
            // A zero offset means the rows are already aligned, so nothing is scrolled.
            if (offset == 0) {
                return;
            }

            // With less than half a row hidden, the list steps toward the first row's top
            // (itemHeight 40, offset -10 gives -2 px). Otherwise it aims at the second row: offset
            // -30 becomes 10, giving a 2 px step. offsetToScroll sets the step size.
            if (Math.abs(offset) < itemHeight / 2d) {
                smoothScrollBy(offsetToScroll(offset), 50);
            } else {
                smoothScrollBy(offsetToScroll(offset + itemHeight), 50);
            }
        }
    }

    @Override
    public void onScroll(AbsListView absListView, int i, int visibleItemCount, int totalItemCount) {
        // Runs on every scroll callback, so selection and styles follow the list while it moves,
        // not only at rest.
        updateCurrentItem();
    }

    /**
     * init.
     */
    private void init() {
        handler = new Handler();
        adapter = new WheelAdapter();

        // Zero divider height keeps rows exactly itemHeight apart, which the centring and snapping
        // arithmetic rely on.
        setVerticalScrollBarEnabled(false);
        setScrollingCacheEnabled(false);
        setCacheColorHint(0);
        setFadingEdgeLength(0);
        setOverScrollMode(OVER_SCROLL_NEVER);
        setDividerHeight(0);
        setAdapter(adapter);
        setOnScrollListener(this);
    }

    /**
     * offset to scroll.
     *
     * @param offsetY offset y
     * @return scroll
     */
    private int offsetToScroll(float offsetY) {
        // Offsets up to 2 px are taken whole, truncated so 1.5 gives 1; those under 12 px move 2
        // px in their direction; larger ones move a sixth, so 30 gives 5.
        if (Math.abs(offsetY) <= 2) {
            return (int) (offsetY);
        } else if (Math.abs(offsetY) < 12) {
            return offsetY > 0 ? 2 : -2;
        } else {
            return (int) (offsetY / 6);
        }
    }

    /**
     * update current item.
     */
    private void updateCurrentItem() {
        int near = wheelSize / 2;
        int firstVisible = getFirstVisiblePosition();
        if (getChildAt(0) == null) {
            return;
        }
        int newPosition;
        // If the first row is at most half hidden, the middle row is firstVisible + near.
        // Otherwise the list has moved one row further. Example: wheelSize 5 (near 2), itemHeight
        // 40, firstVisible 10 and first child at y -25 give 13.
        if (Math.abs(getChildAt(0).getY()) <= (itemHeight / 2d)) {
            newPosition = firstVisible + near;
        } else {
            newPosition = firstVisible + near + 1;
        }
        // Repeated callbacks within the same centred row are ignored, so listener calls and
        // restyling happen only on a change.
        if (newPosition == currentPosition) {
            return;
        } else {
            currentPosition = newPosition;
            if (listener != null) {
                listener.onItemSelected(getSelectedIndex());
            }
        }

        updateItemStyles(firstVisible, newPosition, near);
    }

    /**
     * update items style.
     *
     * @param firstVisible  first visible
     * @param newPosition   new position
     * @param near          near size
     */
    private void updateItemStyles(int firstVisible, int newPosition, int near) {
        // Covers wheelSize + 1 positions, from near + 1 above the centre to near below; with near
        // 2 and centre 13 that is 10 through 14. Positions without an attached child are skipped.
        for (int i = newPosition - near - 1; i < newPosition + near + 1; i++) {
            // get child view
            View childView = getChildAt(i - firstVisible);
            if (childView == null) {
                continue;
            }

            TextView textView = ViewUtils.findView(childView, adapter.getTextViewId(), TextView.class);
            // The centre row gets the selected style, its direct neighbours the first faded style,
            // and the rest the second.
            if (newPosition == i) {
                textView.setTextColor(ResourceUtils.getColor(R.color.product_wheel_select_textcolor));
                textView.setTextSize(ResourceUtils.getInteger(R.integer.product_wheel_select_textsize));
            } else if (newPosition - 1 == i || newPosition + 1 == i) {
                textView.setTextColor(ResourceUtils.getColor(R.color.product_wheel_hide1_textcolor));
                textView.setTextSize(ResourceUtils.getInteger(R.integer.product_wheel_hide1_textsize));
            } else {
                textView.setTextColor(ResourceUtils.getColor(R.color.product_wheel_hide2_textcolor));
                textView.setTextSize(ResourceUtils.getInteger(R.integer.product_wheel_hide2_textsize));
            }
        }
    }

    /**
     * set label.
     *
     * @param labels labels.
     */
    public void setLabels(List<String> labels) {
        this.labels = labels;
        adapter.setItems(this.labels);
        adapter.notifyDataSetChanged();
        updateLayout();
    }

    /**
     * set item selected listener.
     *
     * @param listener listener
     */
    public void setOnWheelItemSelectedListener(OnWheelItemSelectedListener listener) {
        this.listener = listener;
    }

    /**
     * set the cycle wheel.
     *
     * @param cycleEnable cycle enable
     */
    public void setCycleEnable(boolean cycleEnable) {
        // Only a real change acts; re-applying the current label index moves the list into or out
        // of the cyclic range with the same label selected.
        if (this.cycleEnabled != cycleEnable) {
            this.cycleEnabled = cycleEnable;
            this.adapter.setCycleEnabled(cycleEnable);
            setSelection(getSelectedIndex());
        }
    }

    /**
     * set selected item.
     *
     * @param position position
     */
    @Override
    public void setSelection(final int position) {
        // Posted rather than run at once, so it applies after the current call returns; the cyclic
        // mapping reads labels and cycleEnabled as they are at that time.
        handler.post(new Runnable() {
            public void run() {
                WheelView.super.setSelection(toCyclicPosition(position));
            }
        });
    }

    /**
     * to cyclic position.
     *
     * @param position position
     * @return cyclic position
     */
    private int toCyclicPosition(int position) {
        if (labels == null || labels.size() == 0) {
            return 0;
        }
        if (cycleEnabled) {
            // start near the middle of the cyclic range
            int base = Integer.MAX_VALUE / 2 / labels.size();
            int realIndex = base * labels.size() + position;
            return realIndex;
        }
        return position;
    }

    /**
     * get selected item's position.
     *
     * @return selected position
     */
    public int getSelectedIndex() {
        // With no centred row yet, the first screen's middle row is assumed, which gives index 0.
        if (currentPosition == 0) {
            currentPosition = wheelSize / 2;
        }
        // Subtracting the rows above the middle and wrapping by the label count gives the index:
        // wheelSize 5, currentPosition 7 and 4 labels give (7 - 2) % 4 = 1.
        return (currentPosition - wheelSize / 2) % labels.size();
    }

    /**
     * set wheel size.
     *
     * @param wheelSize wheel size
     */
    public void setWheelSize(int wheelSize) throws WheelSizeException {
        // Even sizes and sizes under 3 are rejected, because the wheel needs one middle row with
        // equal rows above and below.
        if (wheelSize < 3 || wheelSize % 2 == 0) {
            throw new WheelSizeException("Wheel Size Error , Must Be 3,5,7,9...");
        }
        this.wheelSize = wheelSize;
        updateLayout();
    }

    /**
     * update Layout.
     */
    private void updateLayout() {
        itemHeight = measureItemHeight();
        // The view must already have layout params, from inflation or a parent, because they are
        // changed in place.
        ViewGroup.LayoutParams lp = getLayoutParams();
        // Height is exactly wheelSize rows: 5 rows of 40 px give 200.
        lp.height = itemHeight * wheelSize;
        setLayoutParams(lp);

        adapter.setItems(this.labels);
        adapter.setVisibleCount(wheelSize);

        setBackground(new Drawable() {
            @Override
            public void draw(Canvas canvas) {
                int width = WheelView.this.getWidth();
                Paint linePaint = new Paint();
                linePaint.setColor(ResourceUtils.getColor(R.color.list_divider_grey));
                linePaint.setStrokeWidth(ResourceUtils.getDimension(R.dimen.divder_background_height));
                // The lines bound the middle row: with itemHeight 40 and wheelSize 5 they sit at y
                // 80 and 120.
                canvas.drawLine(getPaddingLeft(), itemHeight * (wheelSize / 2), width - getPaddingRight(),
                        itemHeight * (wheelSize / 2), linePaint);
                canvas.drawLine(getPaddingLeft(), itemHeight * (wheelSize / 2 + 1), width - getPaddingRight(),
                        itemHeight * (wheelSize / 2 + 1), linePaint);
            }

            @Override
            public void setAlpha(int alpha) {

            }

            @Override
            public void setColorFilter(ColorFilter colorFilter) {

            }

            @Override
            public int getOpacity() {
                return 0;
            }
        });
    }

    /**
     * measure item height.
     *
     * @return item height
     */
    private int measureItemHeight() {
        View itemView = adapter.createItemView();
        itemView.setLayoutParams(new ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                ViewGroup.LayoutParams.WRAP_CONTENT));
        // Unspecified specs let the item report its natural height, which becomes the fixed row
        // height.
        itemView.measure(MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED), MeasureSpec.makeMeasureSpec(0,
                MeasureSpec.UNSPECIFIED));
        return itemView.getMeasuredHeight();
    }
}
