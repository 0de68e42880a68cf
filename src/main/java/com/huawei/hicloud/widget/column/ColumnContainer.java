/*
 * Adds a horizontal indentation on both sides, on top of this FrameLayout's own left and right
 * padding, chosen from a column type, the app window width and whether a foldable screen is
 * expanded. The type comes from the column_type XML attribute or from setColumnType. Before every
 * measure pass, setPaddingByColumnType asks getIndentation for a dp value, converts it to pixels
 * and applies it through super.setPadding. The setPadding and setPaddingRelative overrides store
 * the caller's left and right values as the base, so each pass starts from that base instead of
 * stacking on the last indentation. The static getIndentation overloads also work without an
 * instance.
 */
package com.huawei.hicloud.widget.column;

import android.app.Activity;
import android.content.Context;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.widget.FrameLayout;

import com.huawei.hicloud.base.log.Logger;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hicloud.base.utils.DeviceUtils;
import com.huawei.hicloud.base.utils.UIUtils;
import com.huawei.hicloud.widget.R;

public class ColumnContainer extends FrameLayout {
    private static final String TAG = "ColumnContainer";

    public static final int NO_PADDING = 0;

    public static final int NO_INDENTATION = 1;

    public static final int DEFAULT_INDENTATION = 2;

    public static final int FEEDS_LIST_INDENTATION = 3;

    public static final int FEEDS_DETAIL_INDENTATION = 4;

    public static final int NO_INDENTATION_LARGE = 5;

    public static final int FOLDABLE_INDENTATION = 6;

    public static final int FEEDS_LIST_FOLDABLE_INDENTATION = 7;

    public static final int FEEDS_DETAIL_FOLDABLE_INDENTATION = 8;

    public static final int FEEDS_LIST_FOLDABLE_NO_PADDING = 9;

    public static final int FEEDS_DETAIL_FOLDABLE_NO_PADDING = 10;

    public static final int HARMONY_DEFAULT_INDENTATION = 11;

    private static final int MIDDLE_SCREEN_WIDTH = 600;

    private static final int HARMONY_MIDDLE_SCREEN_WIDTH = 480;

    private static final int BIG_SCREEN_WIDTH = 840;

    /**
     * Selected indentation scheme, one of the type constants above; NO_PADDING (0) means no
     * indentation is added.
     */
    private int mColumnType;

    /**
     * Left padding set by the caller, in pixels, before any indentation; the field below holds the
     * same for the right side.
     */
    private int mInnerLeftPadding;

    private int mInnerRightPadding;

    public ColumnContainer(Context context) {
        this(context, null);
    }

    public ColumnContainer(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ColumnContainer(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // With the one-argument constructor attrs is null, so the attribute falls back to
        // NO_PADDING.
        TypedArray typeArray = context.obtainStyledAttributes(attrs, R.styleable.ColumnContainer);
        if (typeArray == null) {
            Logger.e(TAG, "typeArray is null!");
            // Returning here leaves the column type at NO_PADDING and both stored base paddings at
            // 0.
            return;
        }
        mColumnType = typeArray.getInt(R.styleable.ColumnContainer_column_type, NO_PADDING);
        typeArray.recycle();
        // Padding already applied by the superclass constructor becomes the base that the
        // indentation is added to.
        mInnerLeftPadding = getPaddingLeft();
        mInnerRightPadding = getPaddingRight();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Recomputed on every measure, so a changed window width or fold state takes effect before
        // children are measured against the new padding.
        setPaddingByColumnType();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    int calculatePadding(int columnType) {
        // The context is cast to Activity because the fold-state check takes an Activity.
        return getIndentation(
                columnType, UIUtils.getAppWindowWidth(getContext()), ClassCastUtils.cast(getContext(), Activity.class));
    }

    public static int getIndentation(int type, int width, Activity activity) {
        // Queries the fold state, then only reorders the arguments for the overload below.
        return getIndentation(width, DeviceUtils.isAppFoldScreenExpand(activity), type);
    }

    public static int getIndentation(int screenWidth, boolean isFoldScreenExpand, int indentationType) {
        int padding;
        // Maps a type to its width-based rule, with the result in dp. Unknown types reach the
        // default branch and yield 0 with a log line, and so does NO_PADDING itself.
        // setPaddingByColumnType handles NO_PADDING before it calls here.
        switch (indentationType) {
            case NO_INDENTATION:
                padding = getPaddingWithNoIndentation(screenWidth);
                break;
            case DEFAULT_INDENTATION:
                padding = getPaddingWithDefaultIndentation(screenWidth);
                break;
            case FEEDS_LIST_INDENTATION:
                padding = getPaddingWithIndentationInFeedsList(screenWidth);
                break;
            case FEEDS_DETAIL_INDENTATION:
                padding = getPaddingWithIndentationInFeedsDetail(screenWidth);
                break;
            case NO_INDENTATION_LARGE:
                padding = getPaddingWithNoIndentationLarge(screenWidth);
                break;
            case FOLDABLE_INDENTATION:
                padding = getPaddingWithFoldableIndentation(screenWidth, isFoldScreenExpand);
                break;
            case FEEDS_LIST_FOLDABLE_INDENTATION:
                padding = getPaddingWithIndentationInFeedsListFoldable(screenWidth, isFoldScreenExpand);
                break;
            case FEEDS_DETAIL_FOLDABLE_INDENTATION:
                padding = getPaddingWithIndentationInFeedsDetailFoldable(screenWidth, isFoldScreenExpand);
                break;
            case FEEDS_LIST_FOLDABLE_NO_PADDING:
                padding = getPaddingInFeedsListFoldable(screenWidth, isFoldScreenExpand);
                break;
            case FEEDS_DETAIL_FOLDABLE_NO_PADDING:
                padding = getPaddingInFeedsDetailFoldable(screenWidth, isFoldScreenExpand);
                break;
            case HARMONY_DEFAULT_INDENTATION:
                padding = getPaddingWithIndentationInHarmony(screenWidth);
                break;
            default:
                padding = NO_PADDING;
                Logger.i(TAG, "unexpected type!");
                break;
        }
        return padding;
    }

    private static int getPaddingWithIndentationInFeedsDetail(int screenWidth) {
        // Three bands: below 600 no indentation, 600 to 839 width/8 + 11, and 840 or more width/6
        // + 20, using integer division. For example, 720 gives 90 + 11 = 101 and 900 gives 150 +
        // 20 = 170.
        if (screenWidth < MIDDLE_SCREEN_WIDTH) {
            return NO_PADDING;
        }
        if (screenWidth < BIG_SCREEN_WIDTH) {
            return screenWidth / 8 + 11;
        }
        return screenWidth / 6 + 20;
    }

    private static int getPaddingWithIndentationInFeedsDetailFoldable(int screenWidth, boolean isFoldScreenExpand) {
        // An expanded fold screen gets the fixed value 8 whatever the width; otherwise the
        // non-foldable detail rule applies.
        return isFoldScreenExpand ? FEEDS_DETAIL_FOLDABLE_INDENTATION
                : getPaddingWithIndentationInFeedsDetail(screenWidth);
    }

    private static int getPaddingWithIndentationInFeedsList(int screenWidth) {
        // Same bands and formulas as the feeds detail rule.
        if (screenWidth < MIDDLE_SCREEN_WIDTH) {
            return NO_PADDING;
        }
        if (screenWidth < BIG_SCREEN_WIDTH) {
            return screenWidth / 8 + 11;
        }
        return screenWidth / 6 + 20;
    }

    private static int getPaddingWithIndentationInFeedsListFoldable(int screenWidth, boolean isFoldScreenExpand) {
        // Expanded fold screens get 8; all others use the feeds list rule.
        return isFoldScreenExpand ? 8
                : getPaddingWithIndentationInFeedsList(screenWidth);
    }

    private static int getPaddingWithDefaultIndentation(int screenWidth) {
        // Same bands as the feeds rules but 8 smaller in each wide band. For example, 720 gives 90
        // + 3 = 93 and 1000 gives 166 + 12 = 178.
        if (screenWidth < MIDDLE_SCREEN_WIDTH) {
            return NO_PADDING;
        }
        if (screenWidth < BIG_SCREEN_WIDTH) {
            return screenWidth / 8 + 3;
        }
        return screenWidth / 6 + 12;
    }

    private static int getPaddingWithFoldableIndentation(int screenWidth, boolean isFoldScreenExpand) {
        return isFoldScreenExpand ? 8 : getPaddingWithDefaultIndentation(screenWidth);
    }

    private static int getPaddingInFeedsListFoldable(int screenWidth, boolean isFoldScreenExpand) {
        // Unlike the foldable indentation types, an expanded fold screen gets no indentation at
        // all here.
        return isFoldScreenExpand ? NO_PADDING : getPaddingWithIndentationInFeedsList(screenWidth);
    }

    private static int getPaddingInFeedsDetailFoldable(int screenWidth, boolean isFoldScreenExpand) {
        return isFoldScreenExpand ? NO_PADDING : getPaddingWithIndentationInFeedsDetail(screenWidth);
    }

    private static int getPaddingWithIndentationInHarmony(int screenWidth) {
        // Uses a lower first threshold of 480 and a nonzero minimum. From 840 up it grows with
        // width; for example, 1200 gives 100 + 22 = 122.
        if (screenWidth < HARMONY_MIDDLE_SCREEN_WIDTH) {
            return 16; // 16 dp padding
        }
        if (screenWidth < BIG_SCREEN_WIDTH) {
            return 24; // 24 dp padding
        }

        return screenWidth / 12 + 22;
    }

    public void setColumnType(int columnType) {
        // Applies the new padding at once instead of waiting for the next measure pass.
        mColumnType = columnType;
        setPaddingByColumnType();
    }

    @Override
    public void setPadding(int left, int top, int right, int bottom) {
        super.setPadding(left, top, right, bottom);
        // Stored as the base, so the next indentation pass adds to these values.
        mInnerLeftPadding = left;
        mInnerRightPadding = right;
    }

    @Override
    public void setPaddingRelative(int start, int top, int end, int bottom) {
        super.setPaddingRelative(start, top, end, bottom);

        // In right-to-left layouts start is the right edge, so start and end are swapped to fill
        // the left and right base fields.
        if (getLayoutDirection() == LAYOUT_DIRECTION_RTL) {
            mInnerLeftPadding = end;
            mInnerRightPadding = start;
        } else {
            mInnerLeftPadding = start;
            mInnerRightPadding = end;
        }
    }

    private void setPaddingByColumnType() {
        // device type 0 keeps its own padding
        if (DeviceUtils.getDeviceType(getContext()) == 0) {
            return;
        }
        // Calls super.setPadding rather than this class's override, so the base fields keep the
        // caller's values. Going through the override would make each measure add the indentation
        // again on top of the last result. Example: a base left of 16 px plus 93 dp gives 16 px +
        // dp2px(93).
        int padding;
        if (mColumnType == NO_PADDING) {
            padding = NO_PADDING;
        } else {
            // getIndentation returns dp, so the value is converted to pixels before it is added.
            padding = UIUtils.dp2px(getContext(), calculatePadding(mColumnType));
        }
        // Top and bottom padding are kept as currently set.
        super.setPadding(mInnerLeftPadding + padding, getPaddingTop(), mInnerRightPadding + padding, getPaddingBottom());
    }

    private static int getPaddingWithNoIndentation(int screenWidth) {
        // Fixed steps of 0, 8 and 24 across the same 600 and 840 thresholds.
        if (screenWidth < MIDDLE_SCREEN_WIDTH) {
            return NO_PADDING;
        }
        if (screenWidth < BIG_SCREEN_WIDTH) {
            return 8;
        }
        return 24;
    }

    private static int getPaddingWithNoIndentationLarge(int screenWidth) {
        // Double the plain no-indentation steps: 0, 16 and 32.
        if (screenWidth < MIDDLE_SCREEN_WIDTH) {
            return NO_PADDING;
        }
        if (screenWidth < BIG_SCREEN_WIDTH) {
            return 16;
        }
        return 32;
    }
}
