/*
 * Shows a ViewPager's position either as a row of dots, with a larger dot in the selected colour
 * over the current page, or as text such as 3/10. setViewPager reads the adapter's page count,
 * listens for adapter changes and page selection, and forwards page events to an optional
 * listener. Positions are recomputed from padding, margins and dimension resources whenever the
 * count, measure or size changes, and every recompute ends by re-reading the pager's current item.
 * Optional auto-play advances the pager every five seconds while the view is attached.
 */
package com.huawei.hicloud.widget.indicator;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.database.DataSetObserver;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.os.Handler;
import android.util.AttributeSet;
import android.util.Log;
import android.view.View;

import androidx.viewpager.widget.ViewPager;

import com.huawei.hicloud.widget.R;

import java.util.Locale;

/**
 * huawei dots page indicator widget
 */
public class HwDotsPageIndicator extends View implements ViewPager.OnPageChangeListener {
    public static final String TAG = "HwDotsPageIndicator";

    /**
     * Wait between automatic page advances; it is also the delay before the first advance after
     * startAutoPlay.
     */
    private static final long AUTO_PLAY_DELAY_MILLIS = 5000;

    /**
     * div part
     */
    private static final float DIVIDER = 2;

    /**
     * Auto-play does nothing when the adapter has fewer pages than this.
     */
    private static final int MIN_COUNT = 2;

    /**
     * One x centre per page, stored left to right. The array is reallocated on every dot recompute
     * and indexed by the current page, mirrored in RTL.
     */
    private float[] mDotCenterX;

    private float mSelectedDotX;

    private Paint mSelectedPaint;

    private Paint mUnselectedPaint;

    /**
     * Space above the content. With mBottomMargin it forms part of the desired height, and the two
     * modes read it from different dimension resources.
     */
    private int mTopMargin;

    private int mBottomMargin;

    private int mCurrentPage;

    private int mPageCount;

    private int mDotDiameter;

    private int mGap;

    private float mFontHeight;

    private float mTextBaseLineY;

    private float mDotCenterY;

    private float mTextCenterX;

    private float mDotRadius;

    /**
     * Diameter of the selected dot, which is drawn over the unselected dot at the same centre. It
     * also drives the view's height and the extra width of the dot row.
     */
    private int mSelectedDotSize;

    private ViewPager mViewPager;

    private ViewPager.OnPageChangeListener mPageChangeListener;

    private Handler mAutoPlayHandler;

    private boolean mIsShowAsDot;

    private boolean mIsAutoPlay;

    private int mUnselectedColour;

    private int mSelectedColour;

    private Paint mTextPaint;

    private Paint.FontMetrics mFontMetrics;

    /**
     * Kept up to date by the attach listener. onPageSelected uses it to choose between a redraw
     * and a silent state refresh.
     */
    private boolean mIsAttached;

    private String mTextNum;

    /**
     * Advances one page with animation, or jumps from the last page back to the first without
     * animation. With 4 pages the order is 0, 1, 2, 3, 0. It then reposts itself, so the loop
     * continues only while mIsAutoPlay stays true.
     */
    private Runnable mRunnable = () -> {
        if (mViewPager == null || mViewPager.getAdapter() == null) {
            Log.w(TAG, "Runnable, mViewPager or adapter is null");
            return;
        }
        if (MIN_COUNT > mViewPager.getAdapter().getCount()) {
            Log.w(TAG, "the page count is less than two");
            return;
        }
        int currentItem = mViewPager.getCurrentItem();
        if (currentItem == mViewPager.getAdapter().getCount() - 1) {
            mViewPager.setCurrentItem(0, false);
        } else {
            mViewPager.setCurrentItem(currentItem + 1, true);
        }
        if (mIsAutoPlay) {
            mAutoPlayHandler.postDelayed(this.mRunnable, AUTO_PLAY_DELAY_MILLIS);
        }
    };

    /**
     * When false, dots keep their left-to-right order even under an RTL locale. The numeric text
     * ignores this flag.
     */
    private boolean mIsRtlEnable = true;

    public HwDotsPageIndicator(Context context) {
        this(context, null);
    }

    public HwDotsPageIndicator(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public HwDotsPageIndicator(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // Defaults when the attributes are absent: auto-play off, dot mode on, and colours taken
        // from the library's colour resources.
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HwDotsPageIndicator, defStyleAttr, 0);
        mIsAutoPlay = typedArray.getBoolean(R.styleable.HwDotsPageIndicator_isAutoPlay, false);
        mUnselectedColour = typedArray.getColor(R.styleable.HwDotsPageIndicator_unselectedDotColor,
            getResources().getColor(R.color.hwdotspageindicator_emui_gray_3));
        mSelectedColour = typedArray.getColor(R.styleable.HwDotsPageIndicator_selectedDotColor,
            getResources().getColor(R.color.hwdotspageindicator_emui_primary));
        mIsShowAsDot = typedArray.getBoolean(R.styleable.HwDotsPageIndicator_isShowAsDot, true);
        typedArray.recycle();
        // initData reads the colours and mode just loaded, so it must run after the attributes are
        // read.
        initData();
    }

    /**
     * Only the chosen mode's paints and metrics are created, so the other mode's paint fields stay
     * null for this view's lifetime.
     */
    private void initData() {
        if (mIsShowAsDot) {
            initDotsParam();
        } else {
            initNumericParam();
        }
        if (mIsAutoPlay) {
            initHandle();
        }
        // Because stopAutoPlay clears mIsAutoPlay, a view detached while auto-playing does not
        // resume on reattach unless startAutoPlay is called again.
        addOnAttachStateChangeListener(new OnAttachStateChangeListener() {
            @Override
            public void onViewAttachedToWindow(View view) {
                mIsAttached = true;
                if (mIsAutoPlay) {
                    startAutoPlay();
                }
            }

            @Override
            public void onViewDetachedFromWindow(View view) {
                mIsAttached = false;
                if (mIsAutoPlay) {
                    stopAutoPlay();
                }
            }
        });
    }

    /**
     * Font height is bottom minus top of the font metrics, the full glyph extent. It feeds both
     * the desired height and the baseline calculation.
     */
    private void initNumericParam() {
        Resources resources = getResources();
        int textSize = resources.getDimensionPixelSize(R.dimen.hwdotspageindicator_emui_master_body_2_dp);
        int textColour = resources.getColor(R.color.hwdotspageindicator_emui_gray_2);
        mTopMargin = resources.getDimensionPixelSize(R.dimen.hwdotspageindicator_margin_l);
        mBottomMargin = resources.getDimensionPixelSize(R.dimen.hwdotspageindicator_margin_l);

        mTextPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mTextPaint.setColor(textColour);
        mTextPaint.setTextSize(textSize);
        mTextPaint.setTextAlign(Paint.Align.CENTER);
        mFontMetrics = mTextPaint.getFontMetrics();
        mFontHeight = mFontMetrics.bottom - mFontMetrics.top;
    }

    /**
     * The paints take mSelectedColour and mUnselectedColour, so the constructor must read these
     * before this runs.
     */
    private void initDotsParam() {
        Resources resources = getResources();
        mDotDiameter = resources.getDimensionPixelSize(R.dimen.hwdotspageindicator_default_dot_size);
        mGap = resources.getDimensionPixelSize(R.dimen.hwdotspageindicator_default_gap);
        mSelectedDotSize = resources.getDimensionPixelSize(R.dimen.hwdotspageindicator_default_selected_dot_size);
        mTopMargin = resources.getDimensionPixelSize(R.dimen.hwdotspageindicator_margin_m);
        mBottomMargin = resources.getDimensionPixelSize(R.dimen.hwdotspageindicator_margin_m);
        // init dot radius
        mDotRadius = mDotDiameter / DIVIDER;
        // init not selected paint
        mUnselectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mUnselectedPaint.setColor(mUnselectedColour);
        // init selected paint
        mSelectedPaint = new Paint(Paint.ANTI_ALIAS_FLAG);
        mSelectedPaint.setColor(mSelectedColour);
    }

    /**
     * A Handler built with no Looper argument binds to the calling thread's Looper, so this must
     * run on a thread that has one, normally the UI thread.
     */
    private void initHandle() {
        mAutoPlayHandler = new Handler();
    }

    /**
     * set view pager
     *
     * @param viewPager viewPager
     */
    public void setViewPager(ViewPager viewPager) {
        // A pager without an adapter is ignored, because both the page count and the data observer
        // come from the adapter.
        if (viewPager == null || viewPager.getAdapter() == null) {
            Log.w(TAG, "setViewPage, mViewPager or adapter is null");
            return;
        }
        mViewPager = viewPager;
        setPageCount(viewPager.getAdapter().getCount());
        // Adapter changes such as notifyDataSetChanged reach onChanged, which recomputes positions
        // for the new count.
        viewPager.getAdapter().registerDataSetObserver(new DataSetObserver() {
            @Override
            public void onChanged() {
                setPageCount(mViewPager.getAdapter().getCount());
            }
        });
        // This uses the pager's single-listener setter, so it replaces any listener set there
        // earlier. Other code should register through this view's setOnPageChangeListener to keep
        // receiving events.
        viewPager.setOnPageChangeListener(this);
        setCurrentPageImmediate();
    }

    /**
     * autoPlay
     */
    public void startAutoPlay() {
        // Removing before posting keeps at most one pending advance, so repeated calls do not
        // speed up paging.
        mIsAutoPlay = true;
        if (mAutoPlayHandler == null) {
            initHandle();
        }
        mAutoPlayHandler.removeCallbacks(mRunnable);
        mAutoPlayHandler.postDelayed(mRunnable, AUTO_PLAY_DELAY_MILLIS);
    }

    /**
     * stopAutoPlay
     */
    public void stopAutoPlay() {
        mIsAutoPlay = false;
        if (mAutoPlayHandler != null) {
            mAutoPlayHandler.removeCallbacks(mRunnable);
        }
        // The handler is dropped here and recreated lazily by startAutoPlay.
        mAutoPlayHandler = null;
    }

    /**
     * page change listener
     *
     * @param listener listener
     */
    public void setOnPageChangeListener(ViewPager.OnPageChangeListener listener) {
        mPageChangeListener = listener;
    }

    @Override
    public void onPageScrolled(int position, float positionOffset, int positionOffsetPixel) {
        if (mPageChangeListener != null) {
            mPageChangeListener.onPageScrolled(position, positionOffset, positionOffsetPixel);
        }
    }

    @Override
    public void onPageSelected(int position) {
        // When detached, the state is only refreshed from the pager without a redraw; the next
        // draw after reattaching uses it.
        if (mIsAttached) {
            setSelectedPage(position);
        } else {
            setCurrentPageImmediate();
        }
        if (mPageChangeListener != null) {
            mPageChangeListener.onPageSelected(position);
        }
    }

    @Override
    public void onPageScrollStateChanged(int state) {
        if (mPageChangeListener != null) {
            mPageChangeListener.onPageScrollStateChanged(state);
        }
    }

    /**
     * Positions, measured size and drawing all depend on the count, so all three are refreshed.
     */
    private void setPageCount(int numPages) {
        mPageCount = numPages;
        calculatePositions();
        requestLayout();
        invalidate();
    }

    private void calculatePositions() {
        if (mIsShowAsDot) {
            calculateDotPositions();
        } else {
            calculateNumPosition();
        }
    }

    /**
     * calculate positions
     */
    private void calculateDotPositions() {
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        // Before the first layout getWidth() is 0. Positions computed then are replaced when
        // onMeasure or onSizeChanged recomputes them.
        int contentWidth = getWidth() - paddingRight - paddingLeft;
        int desiredWidth = getDesiredWidth();
        // The row is centred and the first centre is offset by half the selected size. Example:
        // width 200, no padding, diameter 8, gap 4, selected 12, 3 pages gives desired width 36
        // and startLeft 82. The centres are then 88, 100 and 112, so the row spans 82 to 118.
        float startLeft = paddingLeft + ((contentWidth - desiredWidth) / DIVIDER);
        float firstDotLeft = startLeft + mSelectedDotSize / DIVIDER;
        // A count of 0 gives an empty array; setCurrentPageImmediate then skips indexing it.
        mDotCenterX = new float[mPageCount];
        for (int i = 0; i < mPageCount; i++) {
            mDotCenterX[i] = firstDotLeft + (mDotDiameter + mGap) * i;
        }
        // Centres the dots vertically in the desired content height: paddingTop plus half of the
        // selected size and both margins.
        mDotCenterY = paddingTop + (mSelectedDotSize + mTopMargin + mBottomMargin) / DIVIDER;
        setCurrentPageImmediate();
    }

    private void calculateNumPosition() {
        int paddingLeft = getPaddingLeft();
        int paddingRight = getPaddingRight();
        int paddingTop = getPaddingTop();
        int contentWidth = getWidth() - paddingRight - paddingLeft;
        // The text is centred horizontally inside the padding, and the paint's CENTER alignment
        // makes this x the middle of the string.
        mTextCenterX = paddingLeft + contentWidth / DIVIDER;
        float mMovableHeight = (mTopMargin + mFontHeight + mBottomMargin) / DIVIDER;
        // The baseline sits half a font height below the box centre, raised by the font's bottom
        // metric. Example: margins 16 and 16, font height 20, bottom 5, no padding gives centre 26
        // and baseline 26 + 10 - 5 = 31.
        mTextBaseLineY = paddingTop + mMovableHeight + mFontHeight / DIVIDER - mFontMetrics.bottom;
        setCurrentPageImmediate();
    }

    private void setCurrentPageImmediate() {
        // The pager's item is the source of truth; with no pager the page is 0.
        mCurrentPage = (mViewPager != null) ? mViewPager.getCurrentItem() : 0;
        if (!mIsShowAsDot) {
            if (isRtlLocale()) {
                // RTL text puts the count first, for example 5/2 on page 2 of 5.
                mTextNum = mPageCount + "/" + (mCurrentPage + 1);
            } else {
                mTextNum = (mCurrentPage + 1) + "/" + mPageCount;
            }
        } else {
            if (mPageCount > 0) {
                Log.w(TAG, "mPageCount is " + mPageCount);
                Log.w(TAG, "mCurrentPage is " + mCurrentPage);
                if (mIsRtlEnable && isRtlLocale()) {
                    // Mirrors the index so the first page lights the rightmost dot. With 3 pages
                    // and page 0, index 2 is used. The current page must be below mPageCount to
                    // stay inside the array.
                    mSelectedDotX = mDotCenterX[mPageCount - 1 - mCurrentPage];
                } else {
                    mSelectedDotX = mDotCenterX[mCurrentPage];
                }
            }
        }
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // Height follows the spec mode: capped at the desired height under AT_MOST, taken as given
        // under EXACTLY, and otherwise the desired height.
        int desiredHeight = getDesiredHeight();
        int measuredHeight;
        switch (MeasureSpec.getMode(heightMeasureSpec)) {
            case MeasureSpec.AT_MOST:
                measuredHeight = Math.min(desiredHeight, MeasureSpec.getSize(heightMeasureSpec));
                break;
            case MeasureSpec.EXACTLY:
                measuredHeight = MeasureSpec.getSize(heightMeasureSpec);
                break;
            default:
                measuredHeight = desiredHeight;
        }
        setMeasuredDimension(widthMeasureSpec, measuredHeight);
        // Positions depend on width and padding, so they are recomputed after each measure.
        calculatePositions();
    }

    @Override
    protected void onSizeChanged(int w, int h, int oldw, int oldh) {
        setMeasuredDimension(w, h);
        calculatePositions();
    }

    private int getDesiredHeight() {
        int desiredHeight;
        if (mIsShowAsDot) {
            desiredHeight = mTopMargin + mBottomMargin + mSelectedDotSize;
        } else {
            // Adding 0.5 before the int cast rounds the font height to the nearest pixel, for
            // example 20.6 becomes 21.
            desiredHeight = mTopMargin + mBottomMargin + (int) ((mFontHeight) + 0.5f);
        }
        return getPaddingTop() + desiredHeight + getPaddingBottom();
    }

    private int getDesiredWidth() {
        int desiredWidth;
        // Dots plus gaps, plus the extra width of the selected dot so it fits at either end.
        // Example: 3 pages, diameter 8, selected 12, gap 4 gives 24 + 4 + 8 = 36.
        desiredWidth = mPageCount * mDotDiameter + (mSelectedDotSize - mDotDiameter) + (mPageCount - 1) * mGap;
        return desiredWidth;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        // No pages means nothing to draw, and this also guards the index into mDotCenterX.
        if (mPageCount <= 0) {
            return;
        }
        if (mIsShowAsDot) {
            // Unselected dots are drawn first so the selected dot paints over its page's dot.
            drawUnselected(canvas);
            drawSelected(canvas);
        } else {
            drawNumText(canvas);
        }
    }

    private void drawNumText(Canvas canvas) {
        if (canvas == null) {
            Log.w(TAG, "drawNumText, the canvas is null.");
            return;
        }
        canvas.drawText(mTextNum, mTextCenterX, mTextBaseLineY, mTextPaint);
    }

    private void drawUnselected(Canvas canvas) {
        if (canvas == null) {
            Log.w(TAG, "drawUnselected, the canvas is null.");
            return;
        }
        for (int i = 0; i < mPageCount; i++) {
            canvas.drawCircle(mDotCenterX[i], mDotCenterY, mDotRadius, mUnselectedPaint);
        }
    }

    private void drawSelected(Canvas canvas) {
        if (canvas == null) {
            Log.w(TAG, "drawSelected, the canvas is null.");
            return;
        }
        canvas.drawCircle(mSelectedDotX, mDotCenterY, mSelectedDotSize / DIVIDER, mSelectedPaint);
    }

    /**
     * set current position
     *
     * @param position position index
     */
    public void setSelectedPage(int position) {
        // The call is ignored for the page already shown or when there are no pages.
        if (position == mCurrentPage || mPageCount == 0) {
            Log.w(TAG, "setSelectedPage : mCurrentPage = " + mCurrentPage + ", now = " + position + ", mPageCount = "
                + mPageCount);
            return;
        }
        mCurrentPage = position;
        // setCurrentPageImmediate reloads mCurrentPage from the pager when one is set, so the
        // drawn page follows the pager's current item.
        setCurrentPageImmediate();
        invalidate();
    }

    /**
     * get page isLayoutRtl
     *
     * @return isLayoutRtl
     */
    public boolean isLayoutRtl() {
        return getLayoutDirection() == View.LAYOUT_DIRECTION_RTL;
    }

    /**
     * is rtl locale
     *
     * @return true : ar fa ur iw ug
     */
    private boolean isRtlLocale() {
        // Matches the language codes by substring, and also treats a view laid out right to left
        // as RTL.
        String language = Locale.getDefault().getLanguage();
        return language.contains("ar") || language.contains("fa") || language.contains("iw") || language.contains("ug")
            || language.contains("ur") || isLayoutRtl();
    }

    /**
     * set rtl
     *
     * @param isEnable isEnable
     */
    public void setRtlEnable(boolean isEnable) {
        // Affects only dot mode, where it decides whether the selected dot's index is mirrored.
        mIsRtlEnable = isEnable;
        invalidate();
    }
}
