/*
 * Lays out children in rows that wrap: each visible child joins the current row until the next one
 * would exceed the available width, and then a new row starts. onMeasure records the row count
 * and, in two parallel lists, the child count and height of each row. onLayout replays those lists
 * to position children, so it depends on the measure pass before it. Spacing comes from the
 * platform horizontalSpacing and verticalSpacing attributes, rows run right to left when the
 * default locale does, and after each layout a listener receives the bottom of the last row.
 */
package com.huawei.feedskit.feedlist.view;

import android.annotation.TargetApi;
import android.content.Context;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import java.util.ArrayList;
import java.util.Locale;

public class WrapLayout extends ViewGroup {
    /**
     * Index 0 of the styled attributes is horizontal spacing and index 1 is vertical spacing,
     * which matches the switch cases in initAttributes.
     */
    private static final int[] ATTRS = new int[]{android.R.attr.horizontalSpacing,
            android.R.attr.verticalSpacing};

    private int verticalSpacing = 0;
    private int horizontalSpacing = 0;
    /**
     * Number of rows from the last measure; it equals the size of both lists whenever any child is
     * visible, and is 0 otherwise.
     */
    private int rowCount = 0;
    /**
     * Visible children per row, in child order; GONE children are not counted.
     */
    private ArrayList<Integer> lineChildCounts = new ArrayList<Integer>();
    /**
     * Height of the tallest child in each row, parallel to lineChildCounts.
     */
    private ArrayList<Integer> lineHeights = new ArrayList<Integer>();
    // True when the default locale lays out left to right.
    private boolean ltr;
    private HeightChangeListener heightChangeListener;

    public WrapLayout(Context context) {
        super(context);
        this.initAttributes(context, null, 0);
    }

    public WrapLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.initAttributes(context, attrs, 0);
    }

    public WrapLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        this.initAttributes(context, attrs, defStyleAttr);
    }

    @TargetApi(Build.VERSION_CODES.LOLLIPOP)
    public WrapLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        this.initAttributes(context, attrs, defStyleAttr);
    }

    private void initAttributes(Context context, AttributeSet attrs, int defStyle) {
        TypedArray a = context.obtainStyledAttributes(attrs, ATTRS, defStyle, 0);
        int n = a.getIndexCount();

        int hSpacing = 0;
        int vSpacing = 0;
        // Direction comes from the default locale, not from the view's own layout direction, and
        // is fixed at construction.
        this.ltr = TextUtils.getLayoutDirectionFromLocale(Locale.getDefault()) == 0;
        for(int i = 0; i < n; ++i) {
            int attr = a.getIndex(i);
            // getIndex returns a position within ATTRS, so the cases refer to its entries; both
            // spacings stay 0 when absent.
            switch(attr) {
                case 0:
                    hSpacing = a.getDimensionPixelSize(attr, hSpacing);
                    break;
                case 1:
                    vSpacing = a.getDimensionPixelSize(attr, vSpacing);
                    break;
                default:
                    break;
            }
        }

        a.recycle();
        this.horizontalSpacing = hSpacing;
        this.verticalSpacing = vSpacing;
    }

    @Override
    public WrapLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        return new WrapLayout.LayoutParams(this.getContext(), attrs);
    }

    @Override
    protected WrapLayout.LayoutParams generateDefaultLayoutParams() {
        return new WrapLayout.LayoutParams(WrapLayout.LayoutParams.WRAP_CONTENT, WrapLayout.LayoutParams.WRAP_CONTENT);
    }

    @Override
    protected boolean checkLayoutParams(LayoutParams p) {
        return p != null;
    }

    @Override
    protected LayoutParams generateLayoutParams(LayoutParams p) {
        return p != null ? new WrapLayout.LayoutParams(p) : null;
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int paddingLeft = this.getPaddingStart();
        int paddingRight = this.getPaddingEnd();
        int paddingTop = this.getPaddingTop();
        int paddingBottom = this.getPaddingBottom();

        int minw = this.getSuggestedMinimumWidth();
        int minh = this.getSuggestedMinimumHeight();
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthSize = MeasureSpec.getSize(widthMeasureSpec);
        int width = 0;
        int height = 0;
        // Results of any earlier pass are discarded, so the lists always describe the latest
        // measure.
        this.rowCount = 0;
        this.lineChildCounts.clear();
        this.lineHeights.clear();
        if(this.getChildCount() > 0) {
            if(widthMode == 0) {
                // Unspecified width: all children go into a single row.
                int childCount = 0;
                for(int index = 0; index < this.getChildCount(); ++index) {
                    View child = this.getChildAt(index);
                    if(child.getVisibility() != View.GONE) {
                        this.ensureAtLeastOneRow();
                        this.measureChild(child, widthMeasureSpec, heightMeasureSpec);
                        int childWidth = child.getMeasuredWidth();
                        int childHeight = child.getMeasuredHeight();
                        if(childCount == 0) {
                            // Starting at minus the spacing cancels the spacing added with the
                            // first child, so spacing falls only between children: widths 30 and
                            // 50 with spacing 8 give 88.
                            width = -this.horizontalSpacing;
                        }

                        width += childWidth + this.horizontalSpacing;
                        height = Math.max(childHeight, height);
                        childCount++;
                    }
                }

                if(childCount != 0) {
                    this.lineChildCounts.add(childCount);
                    this.lineHeights.add(height);
                }
            } else {
                // Available row width excludes padding; beyond the unspecified case the width mode
                // is not checked, so EXACTLY and AT_MOST wrap alike.
                int maxLineWidth = widthSize - paddingLeft - paddingRight;
                int lineh = 0;
                height = 0;
                int linew = 0;
                width = 0;
                int childCount = 0;

                for(int index = 0; index < this.getChildCount(); ++index) {
                    View view = this.getChildAt(index);
                    if(view.getVisibility() != View.GONE) {
                        this.ensureAtLeastOneRow();
                        this.measureChild(view, widthMeasureSpec, heightMeasureSpec);
                        int viewWidth = view.getMeasuredWidth();
                        int viewHeight = view.getMeasuredHeight();
                        if(childCount == 0) {
                            linew = -this.horizontalSpacing;
                        }

                        // Example with 100 available, spacing 10 and three children 40 wide: the
                        // first makes linew 40 and the second 90, but the third would need 140, so
                        // it opens a second row and 90 becomes the width so far.
                        if(linew + viewWidth + this.horizontalSpacing <= maxLineWidth) {
                            linew += viewWidth + this.horizontalSpacing;
                            lineh = Math.max(viewHeight, lineh);
                            childCount++;
                        } else {
                            // The child does not fit: close the current row and start a new one with it.
                            width = Math.max(linew, width);
                            // Spacing goes above every row except the first, because rowCount is
                            // still 1 only while the first row is being closed; it is incremented
                            // just after.
                            height += this.rowCount == 1 ? lineh : this.verticalSpacing + lineh;
                            this.lineChildCounts.add(childCount);
                            this.lineHeights.add(lineh);
                            this.rowCount++;
                            // A new row starts with the child's width and no leading spacing;
                            // spacing is added when the next child joins.
                            linew = 0 + viewWidth;
                            lineh = Math.max(viewHeight, 0);
                            childCount = 1;
                        }
                    }
                }

                // Closes the last open row, which the loop never closes itself; in the example
                // above this adds the row 40 wide and keeps width 90.
                if(childCount != 0) {
                    width = Math.max(linew, width);
                    height += this.rowCount == 1 ? lineh : this.verticalSpacing + lineh;
                    this.lineChildCounts.add(childCount);
                    this.lineHeights.add(lineh);
                }
            }
        }

        // Padding is added back, the suggested minimum is applied, and resolveSize then fits each
        // size to its spec.
        int measuredWidth = Math.max(paddingLeft + width + paddingRight, minw);
        int measuredHeight = Math.max(paddingTop + height + paddingBottom, minh);
        this.setMeasuredDimension(resolveSize(measuredWidth, widthMeasureSpec),
                resolveSize(measuredHeight, heightMeasureSpec));
    }

    /**
     * Called for each visible child, so rowCount becomes 1 only when at least one child is
     * visible.
     */
    private void ensureAtLeastOneRow() {
        if(this.rowCount == 0) {
            this.rowCount = 1;
        }

    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {
        int paddingLeft = this.getPaddingStart();
        // Starts one spacing above the top padding because each row adds the spacing back, which
        // puts the first row at paddingTop.
        int viewTop = this.getPaddingTop() - this.verticalSpacing;
        int childIndex = 0;

        for(int row = 0; row < this.rowCount; ++row) {
            int childCount = this.lineChildCounts.get(row).intValue();
            int lineh = this.lineHeights.get(row).intValue();
            // Left to right, the cursor starts one spacing before the start padding, and each
            // child adds the spacing before it is placed. Right to left, the cursor starts one
            // spacing beyond width minus start padding, and each child moves it left by spacing
            // plus its width, so the first child ends at width minus start padding.
            int viewLeft = this.ltr ? paddingLeft - this.horizontalSpacing
                    : this.getWidth() + this.horizontalSpacing - paddingLeft;
            for(int k = 0; k < childCount; ++k) {
                // Skips GONE children, so the k-th child placed in a row matches the k-th child
                // counted for it in onMeasure.
                while(childIndex < this.getChildCount() && this.getChildAt(childIndex).getVisibility() == View.GONE) {
                    childIndex++;
                }
                View child = this.getChildAt(childIndex);
                childIndex++;
                // getChildAt returns null past the last child; such a slot is skipped.
                if(child != null && child.getVisibility() != View.GONE) {
                    int w = child.getMeasuredWidth();
                    int h = child.getMeasuredHeight();
                    if(this.ltr) {
                        viewLeft += this.horizontalSpacing;
                    } else {
                        viewLeft = viewLeft - this.horizontalSpacing - w;
                    }
                    int top = this.verticalSpacing + viewTop;
                    child.layout(viewLeft, top, viewLeft + w, h + top);
                    if(this.ltr) {
                        viewLeft += w;
                    }
                }
            }

            // Rows are stacked by their measured height, so a shorter child sits at the top of its
            // row.
            viewTop += this.verticalSpacing + lineh;
        }

        // viewTop now equals top padding plus all row heights plus spacing between rows, which is
        // the bottom of the last row without bottom padding; with no rows it is paddingTop minus
        // the vertical spacing.
        if(this.heightChangeListener != null) {
            this.heightChangeListener.onHeightChange(viewTop);
        }

    }

    /**
     * Only one listener is kept: a later call replaces it, and null removes it.
     */
    public void setOnHeightChangedListener(WrapLayout.HeightChangeListener listener) {
        this.heightChangeListener = listener;
    }

    public interface HeightChangeListener {
        void onHeightChange(int height);
    }
}
