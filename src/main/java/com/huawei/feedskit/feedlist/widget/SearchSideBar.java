/*
 * Vertical letter index that scrolls a ListView to the section of the touched letter. onLayout
 * picks either the full 27-entry alphabet or an 18-entry set where bullets stand for skipped
 * letters, depending on the height available, and it sets the pixel height of one row.
 * getTouchedIndex turns a touch into a row index, and selectSection resolves that row to a letter,
 * asks the SectionIndexer for its list position and scrolls the list. onTouchEvent then reports
 * the result to the listener. onDraw paints each letter centered in its row, highlighting the
 * letter set by setFirstChar or the bullet that covers it.
 */
package com.huawei.feedskit.feedlist.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Configuration;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.graphics.Typeface;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.view.MotionEvent;
import android.view.View;
import android.widget.Adapter;
import android.widget.HeaderViewListAdapter;
import android.widget.ListAdapter;
import android.widget.ListView;
import android.widget.SectionIndexer;

import androidx.annotation.NonNull;

import com.huawei.feedskit.R;
import com.huawei.feedskit.data.log.FeedsLogger;
import com.huawei.feedskit.utils.ViewUtils;
import com.huawei.hicloud.base.utils.ResUtils;

/**
 * Search side bar.
 */
public class SearchSideBar extends View {

    public static final char HASH_LETTER = '#';
    private static final String TAG = "SearchSideBar";
    public static final int DEFAULT_MODE = 1;
    private static final char BULLET_LETTER = '•';
    /**
     * These 27 entries are what LETTER_COUNT counts when onLayout tests whether the full alphabet
     * fits.
     */
    private static final char[] INDEX_LETTERS = {'#', 'A', 'B', 'C', 'D', 'E', 'F', 'G', 'H', 'I',
            'J', 'K', 'L', 'M', 'N', 'O', 'P', 'Q', 'R', 'S', 'T', 'U', 'V', 'W', 'X', 'Y', 'Z'};
    /**
     * Eighteen entries; a bullet stands for the letters skipped between its neighbours, and
     * selectSection maps it to the letter right after its left neighbour.
     */
    private static final char[] ELLIPSIS_LETTERS =
            {'#', 'A', BULLET_LETTER, 'E', BULLET_LETTER, 'H', BULLET_LETTER, 'K', BULLET_LETTER,
                    'N', BULLET_LETTER, 'Q', BULLET_LETTER, 'T', BULLET_LETTER, 'W', BULLET_LETTER,
                    'Z'};

    /**
     * Letter resolved by the last selectSection call that got past its checks; it is passed to the
     * listener.
     */
    public char currentLetter = HASH_LETTER;

    /**
     * Points to one of the two constant arrays and is reassigned in onLayout; isHighlighted
     * compares it by reference with ELLIPSIS_LETTERS, so it must hold that array itself.
     */
    @NonNull
    private char[] letters = INDEX_LETTERS;

    /**
     * Pixel height of one letter row, set in onLayout; while it is zero, every touch maps to row
     * 0.
     */
    private int itemHeight;

    /**
     * letter count.
     */
    private static int LETTER_COUNT = 27;

    /**
     * min item dp.
     */
    private static int MIN_ITEM_DP = 12;
    private char firstChar;
    private ListView listView;
    /**
     * Taken from the bound adapter, or from the list's adapter in selectSection if it is still
     * null.
     */
    private SectionIndexer sectionIndexer = null;
    OnListViewSelectionChangeListener selectionListener;
    private boolean highlightEnabled = false;
    private Context context;

    /**
     * Constructor.
     *
     * @param context context.
     */
    public SearchSideBar(Context context) {
        super(context);
        this.context = context;
    }

    /**
     * Constructor.
     *
     * @param context context.
     * @param attrs   attrs.
     */
    public SearchSideBar(Context context, AttributeSet attrs) {
        super(context, attrs);
        this.context = context;
    }

    /**
     * Constructor.
     *
     * @param context  context
     * @param attrs    attrs
     * @param defStyle defStyle
     */
    public SearchSideBar(Context context, AttributeSet attrs, int defStyle) {
        super(context, attrs, defStyle);
        this.context = context;
    }

    /**
     * sp value to px.
     *
     * @param context context.
     * @param sp      value.
     * @return value.
     */
    public static int spToPx(Context context, float sp) {
        // get the scaled density
        DisplayMetrics metrics = context.getResources().getDisplayMetrics();
        // Adding 0.5 before the cast rounds non-negative results: 14sp at a scaled density of 1.75
        // gives 24.5 + 0.5 = 25px.
        float density = metrics.scaledDensity;
        // convert to pixels, rounding to the nearest value
        return (int) (sp * density + 0.5f);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        // Available height in dp without padding. At 400dp the full set fits, since 12 * 27 = 324
        // < 400, and each row gets about 14.8dp. At 300dp the view falls back to the ellipsis set
        // with about 16.7dp per row.
        final int bottomItemHeight =
                ViewUtils.px2dp(context, getHeight() - getPaddingTop() - getPaddingBottom());
        // Use the full alphabet only when each letter gets more than 12dp.
        if (MIN_ITEM_DP * LETTER_COUNT < bottomItemHeight) {
            letters = INDEX_LETTERS;
        } else {
            letters = ELLIPSIS_LETTERS;
        }
        // calculate letter height
        float itemHeightBottom = ((float) bottomItemHeight) / letters.length;
        itemHeight = ViewUtils.dp2px(context, itemHeightBottom);
    }

    /**
     * set listView.
     *
     * @param listView   listView.
     * @param bindFrment bindFrment.
     */
    public void setListView(ListView listView, Adapter bindFrment) {
        this.listView = listView;
        // The adapter must be a ListAdapter that also implements SectionIndexer, or the casts
        // throw.
        ListAdapter adapter = (ListAdapter) bindFrment;
        sectionIndexer = (SectionIndexer) adapter;
    }

    /**
     * setListViewForCompany.
     *
     * @param listView listView.
     */
    public void setListViewForCompany(ListView listView) {
        this.listView = listView;
        // The list's adapter must be a HeaderViewListAdapter whose wrapped adapter implements
        // SectionIndexer; the full alphabet set here is replaced again by the next onLayout.
        HeaderViewListAdapter bindFrment = (HeaderViewListAdapter) listView.getAdapter();
        sectionIndexer = (SectionIndexer) bindFrment.getWrappedAdapter();
        letters = INDEX_LETTERS;
    }

    /**
     * set FirstChar.
     *
     * @param c               FirstChar.
     * @param highlightEnable highlighted.
     */
    public void setFirstChar(char c, boolean highlightEnable) {
        firstChar = c;
        this.highlightEnabled = highlightEnable;
        FeedsLogger.debug(TAG, "mFirstChar = " + firstChar);
        invalidate();
    }

    /**
     * set OnListViewSelectionChangeListener.
     *
     * @param listener listener.
     */
    public void setOnListViewSelectionChangeListener(OnListViewSelectionChangeListener listener) {
        selectionListener = listener;
    }

    @SuppressLint("ClickableViewAccessibility")
    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // Always returns true so the view keeps receiving the rest of the gesture; cancel or any
        // action other than down, move and up gives no callback.
        super.onTouchEvent(event);
        int pos = getTouchedIndex(event);

        if (event.getAction() == MotionEvent.ACTION_DOWN
                || event.getAction() == MotionEvent.ACTION_MOVE) {
            int position = selectSection(pos);
            if (selectionListener != null) {
                // For '#' the listener gets "#" directly. Otherwise it gets currentLetter: for a
                // bullet this is the computed letter, and it keeps its old value if selectSection
                // returned early.
                if (letters[pos] == HASH_LETTER) {
                    selectionListener.onSelectionChanged(position, String.valueOf(HASH_LETTER));
                } else {
                    selectionListener.onSelectionChanged(position, String.valueOf(currentLetter));
                }
            }
            invalidate();
        } else if (event.getAction() == MotionEvent.ACTION_UP) {
            if (selectionListener != null) {
                selectionListener.onSelectionFinished();
            }
        }
        return true;
    }

    /**
     * get letter position.
     *
     * @param letter letter.
     * @return position.
     */
    public int getLetterPosition(char letter) {
        FeedsLogger.info(TAG, "getLetterPosition input char is " + letter);
        if (letters == null) {
            FeedsLogger.warn(TAG, "mLetter is null!");
            return 0;
        }
        // Linear search in the current set; a letter not in it, such as 'B' in the ellipsis set,
        // also gives 0, the index of '#'.
        for (int i = 0; i < letters.length; i++) {
            if (letters[i] == letter) {
                return i;
            }
        }
        return 0;
    }

    /**
     * Selects the list section for the letter at the given index.
     *
     * @param pos pos.
     * @return index.
     */
    public int selectSection(int pos) {
        int position;
        if (listView == null || !isValidPosition(pos)) {
            FeedsLogger.info(TAG, "mLetter is invalid or mList is null");
            return 0;
        }
        if (sectionIndexer == null) {
            sectionIndexer = (SectionIndexer) listView.getAdapter();
        }
        FeedsLogger.debug(TAG, "mLetter[pos] = " + letters[pos]);
        // A bullet at index 2 of the ellipsis set follows 'A', so 'A' + 1 gives 'B'.
        if (letters[pos] == BULLET_LETTER && pos > 0) {
            currentLetter = (char) (letters[pos - 1] + 1);
        } else {
            currentLetter = letters[pos];
        }

        // The letter's char code is used as the section number, so the indexer must map sections
        // by char code, for example 'B' as 66; '#' then scrolls to the top whatever position comes
        // back.
        position = sectionIndexer.getPositionForSection(currentLetter);
        FeedsLogger.debug(TAG, "position = " + position);
        if (currentLetter == HASH_LETTER) {
            listView.setSelection(0);
        } else {
            listView.setSelection(position);
        }
        return position;
    }

    private boolean isValidPosition(int pos) {
        return pos >= 0 && pos < letters.length;
    }

    private int getTouchedIndex(MotionEvent event) {
        int index = 0;
        if (event == null) {
            FeedsLogger.info(TAG, "event is null");
            return index;
        }
        if (itemHeight == 0) {
            FeedsLogger.info(TAG, "mItemHeight is 0");
            return index;
        }
        // With 10px top padding and 40px rows, a touch at y = 95 gives (95 - 10) / 40 = 2, which
        // is 'B' in the full set; touches above or below the letters are clamped to the first or
        // last row.
        index = ((int) event.getY() - getPaddingTop()) / itemHeight;
        if (index >= letters.length) {
            index = letters.length - 1;
        }
        if (index < 0) {
            index = 0;
        }
        return index;
    }

    @SuppressLint("DrawAllocation")
    @Override
    protected void onDraw(Canvas canvas) {
        Paint textPaint = new Paint();
        textPaint.setColor(ResUtils.getColor(context, R.color.emui_color_text_secondary));
        textPaint.setTextSize(
                ResUtils.getDimensionPixelSize(context, R.dimen.emui_text_size_body3));
        textPaint.setTextAlign(Paint.Align.CENTER);
        textPaint.setAntiAlias(true);

        drawLetters(canvas, textPaint);

        super.onDraw(canvas);
    }

    private void drawLetters(Canvas canvas, @NonNull Paint paint) {
        if (canvas == null) {
            FeedsLogger.info(TAG, "canvas is null!");
            return;
        }
        Paint.FontMetricsInt fontMetrics = paint.getFontMetricsInt();
        // Offset from a row's center to the text baseline that centers glyphs vertically: with
        // font top -30 and bottom 8 it is 38 / 2 - 8 = 11.
        int baseline = (fontMetrics.bottom - fontMetrics.top) / 2 - fontMetrics.bottom;
        float xPos = this.getMeasuredWidth() / 2;
        for (int i = 0; i < letters.length; i++) {
            int yPos = getPaddingTop() + (itemHeight / 2) + (itemHeight * i) + baseline;
            // Color and typeface are set for every letter because one Paint is shared by the whole
            // loop.
            if (highlightEnabled && isHighlighted(i)) {
                paint.setColor(ResUtils.getColor(context, R.color.emui_functional_blue));
                paint.setTypeface(Typeface.create("HwChinese-medium", Typeface.NORMAL));
            } else {
                paint.setColor(ResUtils.getColor(context, R.color.emui_color_text_secondary));
                paint.setTypeface(Typeface.create("sans-serif", Typeface.NORMAL));
            }
            canvas.drawText(String.valueOf(letters[i]), xPos, yPos, paint);
        }
    }

    private boolean isHighlighted(int pos) {
        if (pos < 0 || pos >= letters.length) {
            FeedsLogger.info(TAG, "unexpected current pos!");
            return false;
        }
        if (letters[pos] == firstChar) {
            return true;
        }
        // In the ellipsis set, a bullet is also highlighted when the hidden letters it stands for
        // include firstChar.
        return letters == ELLIPSIS_LETTERS && BULLET_LETTER == letters[pos]
                && isEllipsisHighlighted(pos);
    }

    private boolean isEllipsisHighlighted(int pos) {
        int previousPos = pos - 1;
        int nextPos = pos + 1;
        if (previousPos < 0
                || previousPos >= letters.length
                || nextPos < 0
                || nextPos >= letters.length) {
            FeedsLogger.info(TAG, "unexpected ellipsis pos: " + pos);
            return false;
        }
        // Both comparisons are strict, so firstChar 'F' highlights the bullet between 'E' and 'H',
        // while firstChar 'E' highlights only 'E' itself. Bullets never sit at either end of the
        // set, so the bounds check above does not reject them.
        return letters[nextPos] - firstChar > 0 && letters[previousPos] - firstChar < 0;
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }

    /**
     * selectionChange listener.
     */
    public interface OnListViewSelectionChangeListener {
        /**
         * onSelectionChanged.
         *
         * @param position position.
         * @param letter   letter.
         */
        void onSelectionChanged(int position, String letter);

        /**
         * onSelectionFinished.
         */
        void onSelectionFinished();
    }
}
