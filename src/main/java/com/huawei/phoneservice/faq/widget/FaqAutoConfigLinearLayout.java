/*
 * Stacks its children vertically in portrait. In landscape it splits them into two side-by-side
 * columns held in primaryViews and secondaryViews, and children whose params are marked grouped
 * always go in the first. onMeasure measures the children once, records each visible child's
 * height by visible position, sizes itself to the taller column (or the full stack in portrait),
 * applies horizontal inset padding and measures again. onLayout reapplies the insets and places
 * each column by hand, swapping halves in right-to-left layouts, while portrait uses
 * LinearLayout's own layout. onLayout places the column lists built during measuring, so a measure
 * pass must come first.
 */
package com.huawei.phoneservice.faq.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.os.Build;
import android.util.AttributeSet;
import android.util.SparseArray;
import android.util.SparseIntArray;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import com.huawei.hms.network.networkkit.api.UiUtils;
import com.huawei.phoneservice.faq.R;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

public class FaqAutoConfigLinearLayout extends LinearLayout {
    enum Orientation {
        horizontal,
        vertical
    }

    /**
     * Horizontal padding added to children, read with getInt from the styled attribute and
     * defaulting to a dimension resource in pixels.
     */
    private int insetPadding;
    /**
     * Rebuilt on every onMeasure: the count and total height cover VISIBLE children only, and
     * indexedChildren and childHeights key each child by its position among visible children, not
     * by its child index.
     */
    private int visibleChildCount;
    private int totalHeight;
    private SparseIntArray childHeights = new SparseIntArray();
    /**
     * Value is a placeholder 0 until sumGroupedHeights writes the child's visible position.
     */
    private Map<View, Integer> groupedViews = new HashMap<View, Integer>();
    /**
     * Non-grouped children picked for the first column by computeBalancedHeight; cleared at the
     * start of each measure.
     */
    private Map<View, Integer> flowViews = new HashMap<View, Integer>();
    private SparseArray<View> indexedChildren = new SparseArray<View>();
    /**
     * Final column contents in layout order, filled only in landscape and placed by onLayout.
     */
    private List<View> primaryViews = new ArrayList<View>();
    private List<View> secondaryViews = new ArrayList<View>();
    /**
     * Only changes how computeBalancedHeight picks first-column children; the LinearLayout
     * orientation itself is always set to vertical.
     */
    private Orientation orientation;
    /**
     * Padding each child had before any inset, captured the first time it is inset so that
     * repeated measure and layout passes add the inset once instead of stacking it.
     */
    private Map<View, Integer> originalPaddingStart = new HashMap<View, Integer>();
    private Map<View, Integer> originalPaddingEnd = new HashMap<View, Integer>();

    public FaqAutoConfigLinearLayout(Context context) {
        this(context, null);
    }

    public FaqAutoConfigLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        TypedArray ta = context.obtainStyledAttributes(attrs, R.styleable.FaqAutoConfigLinearLayout);
        // 0 maps to horizontal, and anything else, including the VERTICAL default, maps to
        // vertical.
        orientation = toOrientation(ta.getInt(R.styleable.FaqAutoConfigLinearLayout_faqsdkfaqLayoutDirection,
                LinearLayout.VERTICAL));
        insetPadding = ta.getInt(R.styleable.FaqAutoConfigLinearLayout_faqsdkinsetPadding, getResources()
                .getDimensionPixelSize(com.huawei.uikit.hwresources.R.dimen.emui_dimens_max_start));
        ta.recycle();
        setOrientation(LinearLayout.VERTICAL);
    }

    /**
     * Splits the visible children into two columns for landscape mode and returns the
     * height of the taller column.
     *
     * @param groupedHeight summed height of the grouped children
     */
    private int computeBalancedHeight(int groupedHeight) {
        // Grouped heights count toward the first column up front, since those children are placed
        // there unconditionally.
        int dHeight = groupedHeight;
        if (groupedViews.size() <= 0) {
            dHeight = 0;
        }
        View primaryData = null;
        int index = 0;
        int skipped = 0;
        // Parity flag: in horizontal mode only children reached while it is 1 join the first
        // column, so with no grouped children positions 0, 2, 4 are picked. Skipping the first
        // grouped child also flips it.
        int vHeight = 1;
        while (index + skipped < visibleChildCount) {
            primaryData = indexedChildren.get(index + skipped);
            // grouped children always go to the first column, skip them here
            while (groupedViews.containsKey(primaryData)) {
                if (0 == skipped) {
                    vHeight = vHeight ^ 1;
                }
                skipped++;
                primaryData = indexedChildren.get(index + skipped);
            }

            // Vertical mode takes every non-grouped child in order. Example, horizontal with four
            // children of 100 each: the total is 400, position 0 gives 100, position 1 is skipped
            // and position 2 reaches 200, which is half. The first column holds 0 and 2 and the
            // second holds 1 and 3.
            boolean bFlag = vHeight != 0 && Orientation.horizontal == orientation || orientation == Orientation.vertical;
            if (bFlag) {
                int position = index + skipped;
                dHeight += childHeights.get(position);
                flowViews.put(primaryData, position);
            }
            vHeight = vHeight ^ 1;
            // The child that crossed the halfway mark stays in the first column.
            if (dHeight >= totalHeight * 0.5) {
                break;
            }
            index++;
        }

        // If the loop took every non-grouped child, the last one is handed back so the second
        // column is not left empty. Example, vertical with heights 100 and 300: both are taken
        // because 400 needs 200, then the 300 child returns to the second column and the result is
        // 300.
        if (null != primaryData && flowViews.size() > 1 && flowViews.size() + groupedViews.size() >= visibleChildCount) {
            flowViews.remove(primaryData);
        }

        primaryViews.clear();
        secondaryViews.clear();
        if (indexedChildren != null && indexedChildren.size() > 0) {
            // Walking visible positions in order keeps each column in the children's original
            // order before rebalancing.
            for (int i = 0; i < visibleChildCount; i++) {
                View child = indexedChildren.get(i);
                boolean need2Primary = groupedViews.containsKey(child) || flowViews.containsKey(child);
                List<View> viewList = need2Primary ? primaryViews : secondaryViews;
                viewList.add(child);
            }
            rebalanceColumns();
            int fHeight = sumHeights(primaryViews);
            int sHeight = sumHeights(secondaryViews);
            dHeight = Math.max(fHeight, sHeight);
        }
        return dHeight;
    }

    /**
     * Sums childHeights over visible positions whose view is in the given list, whichever column
     * it is. The parameter hides the field of the same name, and List.contains makes the cost grow
     * with both sizes.
     */
    private int sumHeights(List<View> secondaryViews) {
        int dHeight = 0;
        for (int i = 0; i < indexedChildren.size(); i++) {
            View child = indexedChildren.get(i);
            if (secondaryViews.contains(child)) {
                dHeight += childHeights.get(i);
            }
        }
        return dHeight;
    }

    /**
     * 将第二列末尾的child移到第一列，直到第一列的高度不低于第二列。
     */
    private void rebalanceColumns() {
        int fHeight = sumHeights(primaryViews);
        int sHeight = sumHeights(secondaryViews);
        // Each moved child is appended after the first column's existing children, so it is laid
        // out at the bottom. The second column always keeps at least one child.
        while (fHeight < sHeight && secondaryViews.size() > 1) {
            int lastIndex = secondaryViews.size() - 1;
            View lastChild = secondaryViews.get(lastIndex);
            fHeight += lastChild.getMeasuredHeight();
            sHeight -= lastChild.getMeasuredHeight();
            primaryViews.add(lastChild);
            secondaryViews.remove(lastChild);
        }
    }

    /**
     * 在child原有的padding基础上内缩出指定的padding距离
     *
     * @param child      当前child
     * @param insetStart 当前child start方向追加的padding
     * @param insetEnd   当前child end方向追加的padding
     */
    private void applyInsetPadding(View child, int insetStart, int insetEnd) {
        // FaqInScrollListView children receive the insets through their own setters, and their
        // padding is not changed here.
        if (child instanceof FaqInScrollListView) {
            FaqInScrollListView faqListView = (FaqInScrollListView) child;
            faqListView.setInsetPaddingStart(insetStart);
            faqListView.setInsetPaddingEnd(insetEnd);
        } else {
            int start;
            int end;
            // The cached first-seen padding is used from then on, so padding set on the child
            // later from outside is replaced by the cached value plus the inset.
            if (!originalPaddingStart.containsKey(child)) {
                originalPaddingStart.put(child, child.getPaddingStart());
                originalPaddingEnd.put(child, child.getPaddingEnd());
            }
            start = originalPaddingStart.get(child);
            end = originalPaddingEnd.get(child);
            start = start + insetStart;
            end = end + insetEnd;

            // setPadding takes left and right, so in right-to-left layouts the start value goes on
            // the right.
            boolean isRtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
            child.setPadding(isRtl ? end : start, child.getPaddingTop(),
                    isRtl ? start : end,
                    child.getPaddingBottom());
        }
    }

    /**
     * 横屏时第一列添加 start = insetPadding, end = 1/2*insetPadding，第二列添加 start = 1/2*insetPadding, end = insetPadding；
     * 否则所有child两侧各添加 insetPadding。
     *
     * @param parent 其child需要添加padding的容器
     */
    private void applyInsets(ViewGroup parent) {
        Configuration cfg = getResources().getConfiguration();
        if (Configuration.ORIENTATION_LANDSCAPE == cfg.orientation) {
            // Example: insetPadding 25 puts 25 on the outer side of each column and 12 on the
            // inner side of both, since adding 0.5 to an int and casting back leaves 12.
            int markPadding = insetPadding / 2;
            for (View primaryView : primaryViews) {
                applyInsetPadding(primaryView, insetPadding, markPadding);
            }
            for (View secondaryView : secondaryViews) {
                applyInsetPadding(secondaryView, (int) (markPadding + 0.5), insetPadding);
            }
        } else {
            // Portrait insets every child, visible or not, by the full amount on both sides.
            int insetCount = parent.getChildCount();
            for (int j = 0; j < insetCount; j++) {
                View childItem = getChildAt(j);
                applyInsetPadding(childItem, insetPadding, insetPadding);
            }
        }
    }

    /**
     * Lays out a single column of child Views from top to bottom.
     *
     * @param viewist     子view list集合
     * @param startX      列的起始X坐标
     * @param startY      列的起始Y坐标
     * @param right       列的结束X坐标
     * @param bottom      列的结束Y坐标
     * @param leftOffset  列左侧的偏移
     * @param rightOffset 列右侧的偏移
     */
    private void layoutColumn(List<View> viewist, int startX, int startY, int right, int bottom, int leftOffset, int rightOffset) {

        if (viewist == null || viewist.size() == 0) {
            return;
        }
        int paddingTop = getPaddingTop();
        int y = paddingTop;
        // w is the column's right edge less rightOffset, and h is the usable column width between
        // both offsets, used for centring; both are in this view's coordinates.
        int w = right - startX - rightOffset;
        int h = right - startX - leftOffset - rightOffset;

        int count = viewist.size();
        final int layoutDirection;
        int defaultGavity;
        // getGravity exists only from API 24, so older platforms read LinearLayout's gravity field
        // by name through UiUtils.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.N) {
            defaultGavity = this.getGravity();
        } else {
            defaultGavity = UiUtils.getIntField(this, LinearLayout.class, "mGravity");
        }
        layoutDirection = getLayoutDirection();
        defaultGavity = defaultGavity & Gravity.RELATIVE_HORIZONTAL_GRAVITY_MASK;
        int x2;
        int y2;
        for (int j = 0; j < count; j++) {
            View child = viewist.get(j);
            if (null == child) {
                y += 0;
                continue;
            }
            if (child.getVisibility() != View.GONE) {
                int cw = child.getMeasuredWidth();
                int ch = child.getMeasuredHeight();
                LinearLayout.LayoutParams lp = (LayoutParams) child.getLayoutParams();
                // A negative child gravity means unset, so the layout's gravity applies. Relative
                // values are resolved against the layout direction, and anything but centre or
                // right, left included, puts the child at the left offset.
                int gG = (lp.gravity < 0 ? defaultGavity : lp.gravity);
                int gs = Gravity.getAbsoluteGravity(gG, layoutDirection) & Gravity.HORIZONTAL_GRAVITY_MASK;
                switch (gs) {
                    case Gravity.CENTER_HORIZONTAL:
                        // Example with l = 0 and r = 1000: the second column has leftOffset 500,
                        // and with no right padding h is 500, so a centred child 300 wide lands at
                        // x = 100 + 500 = 600.
                        x2 = (h - cw) / 2 + leftOffset + lp.leftMargin - lp.rightMargin;
                        break;
                    case Gravity.RIGHT:
                        x2 = w - cw - lp.rightMargin;
                        break;
                    case Gravity.START:
                    default:
                        x2 = lp.leftMargin + leftOffset;
                        break;
                }

                y2 = y + lp.topMargin;
                child.layout(x2, y2,
                        x2 + cw, y2 + ch);
                // The next child starts below this one's bottom margin; GONE children take no
                // space.
                y = y2 + (ch + lp.bottomMargin);
            }

        }
    }

    /**
     * 统计grouped child的总高度，并记录每个grouped child的位置
     *
     * @return grouped child的总高度
     */
    private int sumGroupedHeights() {
        int i = 0;
        int mHeightSum = 0;
        for (; i < indexedChildren.size(); i++) {
            View vChild = indexedChildren.get(i);
            // Children that are not visible are missing from indexedChildren, so they add no
            // height and keep their earlier position.
            if (groupedViews.containsKey(vChild)) {
                mHeightSum += childHeights.get(i);
                groupedViews.put(vChild, i);
            }
        }
        return mHeightSum;
    }

    private Orientation toOrientation(int value) {
        return 0 == value ? Orientation.horizontal : Orientation.vertical;
    }

    /**
     * Compute the height of the content.
     *
     * @return The height of the content.
     */
    private int computeHeight(int heightByGrouped) {
        Configuration cfg = this.getResources().getConfiguration();
        // Portrait needs the whole stack, so grouping only matters in landscape.
        return Configuration.ORIENTATION_LANDSCAPE == cfg.orientation ?
                computeBalancedHeight(heightByGrouped) : this.totalHeight;
    }

    @Override
    public void addView(View child) {
        super.addView(child);
        ViewGroup.LayoutParams layoutParams = child.getLayoutParams();

        // Grouped children get a placeholder position of 0, which sumGroupedHeights later
        // replaces.
        if (layoutParams instanceof GroupLayoutParams && ((GroupLayoutParams) layoutParams).grouped) {
            groupedViews.put(child, 0);
        }
    }

    @Override
    public void addView(View child, ViewGroup.LayoutParams params) {
        super.addView(child, params);
        if (params instanceof GroupLayoutParams && ((GroupLayoutParams) params).grouped) {
            groupedViews.put(child, 0);
        }
    }

    @Override
    protected boolean checkLayoutParams(ViewGroup.LayoutParams p) {
        return super.checkLayoutParams(p);
    }

    @Override
    public LinearLayout.LayoutParams generateLayoutParams(AttributeSet attrs) {
        // Children inflated from XML get params that also read the faqsdkgroup attribute, so
        // grouping can be declared in layout files.
        return new GroupLayoutParams(getContext(), attrs);
    }

    @Override
    protected void onLayout(boolean changed, int l, int t, int r, int b) {

        Configuration cfg = this.getResources().getConfiguration();
        applyInsets(this);
        if (Configuration.ORIENTATION_LANDSCAPE == cfg.orientation) {
            // Example: l = 0 and r = 1000 give horCenter 500. The left column spans 0 to 500 after
            // the left padding, and the right column spans 500 to 1000 before the right padding.
            int horCenter = (int) ((r - l) * 0.5);
            boolean isRtl = getLayoutDirection() == LAYOUT_DIRECTION_RTL;
            // In right-to-left layouts the first column goes in the right half.
            layoutColumn(isRtl ? secondaryViews : primaryViews,
                    l, t, horCenter, b, this.getPaddingLeft(), 0);
            layoutColumn(isRtl ? primaryViews : secondaryViews,
                    0, t, r - l, b, horCenter, this.getPaddingRight());
        } else {
            super.onLayout(changed, l, t, r, b);
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        this.visibleChildCount = 0;
        this.totalHeight = 0;
        childHeights.clear();
        indexedChildren.clear();
        flowViews.clear();

        Configuration cfg = this.getResources().getConfiguration();
        // Children are measured against an effectively unbounded height so each reports its
        // natural height for the column split.
        int newHeightSpec = MeasureSpec.makeMeasureSpec(Integer.MAX_VALUE >> 2,
                MeasureSpec.AT_MOST);
        // In landscape each child is measured at half the width, keeping the original mode, since
        // it sits in one column.
        int newWidthMeasureSpec = Configuration.ORIENTATION_LANDSCAPE == cfg.orientation ?
                MeasureSpec.makeMeasureSpec((int) (MeasureSpec.getSize(widthMeasureSpec) * 0.5),
                        MeasureSpec.getMode(widthMeasureSpec)) : widthMeasureSpec;

        super.onMeasure(newWidthMeasureSpec, newHeightSpec);
        int childCount = getChildCount();
        if (childCount > 0) {
            for (int i = 0; i < childCount; i++) {
                View child = getChildAt(i);
                if (child.getVisibility() == View.VISIBLE) {
                    this.totalHeight += child.getMeasuredHeight();
                    indexedChildren.put(this.visibleChildCount, child);
                    childHeights.put(this.visibleChildCount, child.getMeasuredHeight());
                    this.visibleChildCount++;
                }
            }
        }

        if (this.totalHeight > 0) {
            int suggestedHeight = computeHeight(sumGroupedHeights());
            // The content height plus vertical padding becomes an exact spec.
            heightMeasureSpec = MeasureSpec.makeMeasureSpec(suggestedHeight + this.getPaddingBottom()
                    + this.getPaddingTop(), MeasureSpec.EXACTLY);
            applyInsets(this);
            // Insets change child padding, so children are measured again with the same specs to
            // pick up the new sizes.
            super.onMeasure(newWidthMeasureSpec, newHeightSpec);
        }

        setMeasuredDimension(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * Layout params carrying whether the child belongs to the grouped first column.
     */
    public class GroupLayoutParams extends LinearLayout.LayoutParams {
        private boolean grouped;

        GroupLayoutParams(Context c, AttributeSet attrs) {
            super(c, attrs);

            TypedArray ta = c.obtainStyledAttributes(attrs, R.styleable.FaqAutoConfigLinearLayout);
            grouped = ta.getBoolean(R.styleable.FaqAutoConfigLinearLayout_faqsdkgroup, false);
            ta.recycle();
        }
    }
}
