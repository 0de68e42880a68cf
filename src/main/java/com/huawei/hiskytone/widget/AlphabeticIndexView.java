/*
 * Draws a vertical letter index and reports the letter under the finger. The first entry is drawn
 * through a centered StaticLayout with its own text size. The remaining entries are drawn with
 * drawText at a step derived in onDraw from the view height. onTouchEvent maps the touch Y to an
 * index using topOffset, firstLetterHeight, letterSpacing and itemStep, which are all set during
 * onDraw, so hit-testing depends on a prior draw. Down and move report the letter and highlight
 * it; up reports the release, and clearSelectionRunnable removes the highlight 2000 ms later.
 */
package com.huawei.hiskytone.widget;

import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hiskytone.R;
import com.huawei.skytone.framework.utils.ResUtils;

/**
 * 索引控件显示
 */
public class AlphabeticIndexView extends View {
    /** 索引颜色 */
    private int normalColor;
    // 普通文字的大小
    private int letterTextSize;
    // 选中字体颜色
    private int selectedColor;
    // 点击的索引的序号
    private int selectedIndex = -1;
    // 要出现的字母
    private String[] letters = ResUtils.getStringArray(R.array.alphabetic_index);
    // 每一项字母占用的高度
    private int itemStep;
    // 文字的行间距
    private int letterSpacing;
    /**
     * 绘画字母的画笔
     */
    private TextPaint textPaint;
    // 可绘制字母的高度
    private int availableHeight;
    // View距离顶部的间距
    private int topOffset = 0;

    /**
     * Height of the first letter's layout, stored in onDraw for the touch hit-test.
     */
    private int firstLetterHeight;
    /**
     * Read from XML attributes; a view built without attributes uses the default index text size.
     */
    private int firstLetterTextSize;
    /**
     * 带字体格式的文字
     */
    private StaticLayout firstLetterLayout;
    /**
     * 清空选中状态的任务
     */
    Runnable clearSelectionRunnable = new Runnable() {
        @Override
        public void run() {
            // -1 matches no letter, so the redraw shows every letter in the normal color.
            selectedIndex = -1;

            invalidate();
        }
    };

    /**
     * 触摸监听时回调函数
     */
    private OnAlphabeticIndexTouch touchListener;

    /**
     * Without attributes the colors and sizes come from resource defaults.
     */
    public AlphabeticIndexView(Context context) {
        super(context);
        initAttributes(context, null, 0, 0);
    }

    public AlphabeticIndexView(Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
        initAttributes(context, attrs, 0, 0);
    }

    public AlphabeticIndexView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr, 0);
    }

    @Override
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        // The first letter's layout depends on getWidth(), so it is rebuilt on every layout pass
        // before onDraw reads it.
        super.onLayout(changed, left, top, right, bottom);

        // 按View宽度创建首个索引的布局
        firstLetterLayout = new StaticLayout(letters[0], textPaint, getWidth(), Layout.Alignment.ALIGN_CENTER, 1, 0f, false);
    }

    /**
     * 初始化xml中定义的属性
     */
    private void initAttributes(@NonNull Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        // Both text sizes default to the same dimension.
        if (attrs == null) {
            normalColor = ResUtils.getColor2(R.color.index_normal_color);
            selectedColor = ResUtils.getColor2(R.color.free_data_link_text_color);
            letterTextSize = ResUtils.getDimensionPixelSize2(R.dimen.index_text_size);
            firstLetterTextSize = ResUtils.getDimensionPixelSize2(R.dimen.index_text_size);
        } else {
            // Values are read by raw index into R.styleable.AlphabeticIndexView: 0 is the
            // first-letter size, 1 the normal color, 2 the selected color, 3 the letter size.
            TypedArray array = context.obtainStyledAttributes(attrs, R.styleable.AlphabeticIndexView,
                    defStyleAttr, defStyleRes);
            normalColor = array.getColor(1,
                    ResUtils.getColor2(R.color.index_normal_color));
            selectedColor = array.getColor(2,
                    ResUtils.getColor2(R.color.free_data_link_text_color));
            letterTextSize = array.getDimensionPixelSize(3,
                    ResUtils.getDimensionPixelSize2(R.dimen.index_text_size));
            firstLetterTextSize = array.getDimensionPixelSize(0,
                    ResUtils.getDimensionPixelSize2(R.dimen.index_text_size));
            // The TypedArray must be recycled once its values are read.
            array.recycle();
        }

        // The paint is built last because it takes normalColor.
        initPaint();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        int widthMode = MeasureSpec.getMode(widthMeasureSpec);
        int widthMeasure;

        // 1 << 30 is MeasureSpec.EXACTLY; any other width mode is replaced with an exact width of
        // letterTextSize / 0.375. Example: 30 px gives 80 px. The height spec is passed through
        // unchanged.
        if (widthMode != 1 << 30) {
            // 宽度未精确指定时按字体大小计算宽度
            widthMeasure = (int) (letterTextSize / 0.375f);
            widthMeasureSpec = MeasureSpec.makeMeasureSpec(widthMeasure, MeasureSpec.EXACTLY);
        }

        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    /**
     * 配置画笔
     */
    public void initPaint() {
        // letterSpacing set here is only a starting value; onDraw overwrites it with a spacing
        // derived from the view height.
        Resources resources = getResources();
        textPaint = new TextPaint(Paint.ANTI_ALIAS_FLAG);
        textPaint.density = resources.getDisplayMetrics().density;
        textPaint.setColor(normalColor);
        // Item 上下间距
        letterSpacing = ResUtils.getDimensionPixelSize2(R.dimen.index_text_span);
    }

    /**
     * 设置监听回调函数
     */
    public void setOnAlphabeticIndexTouch(OnAlphabeticIndexTouch listener) {
        touchListener = listener;
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // View Height
        int height = getHeight();
        // View Width
        int width = getWidth();

        // Number of letters after the first one.
        int viewSecondHeight = letters.length - 1;

        firstLetterHeight = firstLetterLayout.getHeight();

        // 计算可绘制的高度，上下两边各留白
        availableHeight = height - ResUtils.getDimensionPixelSize2(R.dimen.margin_l) * 2;

        // 顶部留白
        topOffset = ResUtils.getDimensionPixelSize2(R.dimen.margin_l);

        // 绘画每一项字母
        for (int i = 0; i < letters.length; i++) {
            // Only the letter at selectedIndex takes the selected color.
            textPaint.setColor(i == selectedIndex ? selectedColor : normalColor);
            if (i == 0) {
                textPaint.setTextSize(firstLetterTextSize);
                // The single translate shifts all later drawing, so the drawText coordinates below
                // are measured from topOffset.
                canvas.translate(0, topOffset);
                firstLetterLayout.draw(canvas);
            } else {
                textPaint.setTextSize(letterTextSize);
                String letter = String.valueOf(letters[i]);
                // The letter's width stands in for its vertical size in the spacing formula, and
                // spacing and step are recomputed for each letter, so touch handling sees the
                // values from the last letter.
                float letterWidth = textPaint.measureText(letter);
                // 计算X轴要绘画列坐标
                float widthNum = (width - textPaint.measureText(letter)) / 2;
                // 计算字母之间的间距
                float normalHeight = (availableHeight - firstLetterLayout.getHeight() - viewSecondHeight * letterWidth) / 52;

                // Example: available height 1000, first letter height 40, 26 further letters of
                // width 20 give (1000 - 40 - 520) / 52 ≈ 8.46, so letterSpacing rounds to 8.
                letterSpacing = (int) (normalHeight + 0.5f);

                // Continuing the example, 2 × 8.46 + 20 + 0.5 truncates to an itemStep of 37.
                itemStep = (int) (normalHeight * 2 + letterWidth + 0.5f);
                // Baselines run firstLetterHeight plus (i - 1) steps below the offset: 40 for i =
                // 1 and 77 for i = 2 in the example.
                canvas.drawText(letter, widthNum, firstLetterHeight + (i - 1) * itemStep, textPaint);
            }
        }
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        // 触点的Y轴位置
        float y = event.getY();
        // 第一行
        int bottomAnchor = topOffset + firstLetterHeight + letterSpacing;

        // A touch above topOffset also stays at index 0.
        int selectedTopIndex = 0;

        if (y >= topOffset && y <= bottomAnchor) {
            selectedTopIndex = 0;
        } else {
            // Example: topOffset 24, first letter height 40 and spacing 8 put the anchor at 72, so
            // y = 150 gives (150 - 72) / 37 = 2, plus 1, which is index 3.
            if (y > bottomAnchor) {
                // 选中的下标要加上1
                selectedTopIndex = (int) ((y - bottomAnchor) / itemStep) + 1;
            }
        }

        // ACTION_DOWN falls through to ACTION_MOVE, so both select.
        switch (event.getAction()) {
            case MotionEvent.ACTION_DOWN:
                // 取消Handler消息
            case MotionEvent.ACTION_MOVE:
                // Cancels a clear still pending from an earlier release so the new selection is
                // not wiped mid-touch.
                removeCallbacks(clearSelectionRunnable);
                // 设置选中的下标
                if (selectedTopIndex >= 0 && selectedTopIndex < letters.length) {
                    if (touchListener != null) {
                        // 回调给外部事件
                        touchListener.onLetterSelected(letters[selectedTopIndex]);
                    }
                    selectedIndex = selectedTopIndex;
                    invalidate();
                }
                break;
            case MotionEvent.ACTION_UP:
                // Release is reported even if no letter was hit; the highlight is then cleared
                // 2000 ms later.
                if (touchListener != null) {
                    touchListener.onTouchReleased();
                }
                // 2秒后取消选中状态
                postDelayed(clearSelectionRunnable, 2000);
                break;
            default:
                break;
        }

        // Every event is consumed so that move and up events keep arriving.
        return true;
    }

    /**
     * 外部发放事件通知
     */
    public interface OnAlphabeticIndexTouch {
        /**
         * 选择字母后执行回调
         *
         * @param letter 字母
         */
        void onLetterSelected(String letter);

        /**
         * 手指抬起后执行回调
         */
        void onTouchReleased();
    }
}
