/*
 * Extends the UIkit button with size rules read from XML attributes: a minimum width given as a
 * share of the screen width, shrinking the text until it fits, a cap on how far the system font
 * scale enlarges the text, and different max lines and gravity at huge font levels. The
 * constructor reads the attributes and then picks max lines and gravity from realTextScale. onDraw
 * applies the minimum width and, when enabled, the auto-fit. setTextSize fixes the pixel size once
 * in scaledTextSize and afterwards only lets it shrink. realTextScale is written only inside
 * setTextSize.
 */
package com.huawei.skytone.widget.emui;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.Paint;
import android.text.TextUtils;
import android.util.AttributeSet;
import android.util.DisplayMetrics;
import android.util.TypedValue;

import androidx.annotation.NonNull;

import com.huawei.hms.network.networkkit.api.FontScaleHelper;
import com.huawei.hms.network.networkkit.api.NumberUtils;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.widget.button.R;
import com.huawei.uikit.phone.hwbutton.widget.HwButton;

import java.util.Locale;

/**
 * 基于Emui Theme、UIkit拓展更多能力自定义
 * minWidthProportion 最小宽度占屏幕宽度的比例 比如0.4  代表最小宽度占屏幕宽度的40%  支持如下设置 黄金比例 4:5
 * auto_fit_size 是否支持自适应TextSize 默认false
 * auot_min_text_size 自适应字体最小字号 默认7sp
 * EmuiButton 最大缩放倍率
 */
@SuppressWarnings("RestrictTo")
public class EmuiButton extends HwButton {
    private static final String TAG = "EmuiButton";

    /**
     * Minimum auto-fit size in sp when the attribute is absent; spToPx also returns this number
     * unconverted when display metrics can't be read.
     */
    private static final int DEFAULT_MIN_TEXT_SIZE = 7;
    // 可以支持如下设置：黄金比例 4: 5  0.4
    private float minWidthProportion = 0.0f;

    private boolean autoFitSize = false;
    /**
     * Lower bound for autoFitTextSize, in pixels, converted from the sp attribute in
     * initAttributes.
     */
    private float autoMinTextSize;

    /**
     * Taken from FontScale.values() at the index given by the maxFontScale attribute, with null
     * passed as the fallback when the attribute is absent (-1).
     */
    private FontScale maxFontScale;

    /**
     * Scale the text is treated as shown at: the cap's scale when the system font scale reaches
     * maxFontScale, otherwise the system font scale; applyMaxLines and applyGravity compare it
     * with the HUGE levels.
     */
    private float realTextScale;

    /**
     * When true and the cap is not reached, setTextSize divides the pixel size by the display
     * density.
     */
    private boolean keepDpiScale;

    /**
     * Pixel size handed to super.setTextSize; 0 means it has not been computed yet, and once set
     * it can only decrease.
     */
    private float scaledTextSize;

    /**
     * Line counts for the HUGE1 to HUGE3 font levels; -1 or any value of 0 or less means the level
     * is not used.
     */
    private int maxLinesHuge1;
    private int maxLinesHuge2;
    private int maxLinesHuge3;
    private int gravityHuge1;
    private int gravityHuge2;
    private int gravityHuge3;

    /**
     * Captured in initAttributes before any level is applied, and overwritten by every setGravity
     * or setMaxLines call, including calls made by applyGravity and applyMaxLines.
     */
    private int defaultGravity;
    private int defaultMaxLines;

    public EmuiButton(@NonNull Context context) {
        this(context, null);
    }

    public EmuiButton(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, R.attr.emuiHwButton);
    }

    public EmuiButton(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        initAttributes(context, attrs, defStyleAttr);

        // Runs after initAttributes because it needs the huge-level fields it reads.
        applyMaxLines();
        applyGravity();
    }

    /**
     * Measures the upper-case text plus left and right padding at the current size; if that is
     * wider than the view, it lowers the size by 5 px through the setTextSize override and checks
     * again. Example: at 40 px with a 21 px minimum and text that never fits, the size goes 40,
     * 35, 30, 25, 20 and stops at 20 because 20 is not above 21.
     */
    private void autoFitTextSize() {
        Paint textPaint = getPaint();
        float textSize = getTextSize();
        textPaint.setTypeface(getTypeface());
        textPaint.setTextSize(textSize);
        CharSequence text = getText();
        // A null text is measured as a single space, so the padding alone decides the fit.
        if (text == null) {
            text = " ";
        }
        float needWidth = getPaddingLeft() + getPaddingRight() + textPaint.measureText(text.toString().toUpperCase(Locale.getDefault()));
        Logger2.info(TAG, "autoFitTextSize textSize " + textSize + " needWidth:" + needWidth + " getWidth:" + this.getWidth());
        if (needWidth > getWidth()) {
            if (textSize <= autoMinTextSize) {
                Logger2.info(TAG, "current text size is min.");
                return;
            }
            // Goes through the override below; scaledTextSize is already set and the new size is
            // smaller, so it is taken as the new scaledTextSize.
            setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize - 5);
            autoFitTextSize();
        }
    }

    /**
     * Accepts a ratio such as "4:5", giving 0.8, or a plain number such as "0.4". Both parts of a
     * ratio must be digits only and above zero, otherwise minWidthProportion keeps its value of 0,
     * which turns the feature off. A number that can't be parsed is logged and ignored.
     */
    private void parseMinWidthProportion(String minWidthProportionScreen) {
        if (minWidthProportionScreen.contains(":")) {
            String[] values = minWidthProportionScreen.split(":");
            if (values.length == 2) {
                values[0] = values[0].trim();
                values[1] = values[1].trim();
                if (TextUtils.isDigitsOnly(values[0]) && TextUtils.isDigitsOnly(values[1])) {
                    try {
                        int v1 = Integer.parseInt(values[0]);
                        int v2 = Integer.parseInt(values[1]);
                        if (v1 > 0 && v2 > 0) {
                            minWidthProportion = v1 * 1.0f / v2;
                        }
                    } catch (NumberFormatException e) {
                        Logger2.error(TAG, "EmuiButton NumberFormatException: ");
                    }
                }
            }
        } else {
            try {
                minWidthProportion = Float.parseFloat(minWidthProportionScreen);
            } catch (NumberFormatException e) {
                Logger2.error(TAG, "EmuiButton NumberFormatException: ");
            }
        }
    }

    /**
     * Turns a pixel size into a density-independent number by dividing by the density, unless the
     * density is 1. Example: 48 px at density 3 gives 16.
     */
    private float scaleForDensity(@NonNull Context context, float textSize) {
        float density = FontScaleHelper.getDensity(context);
        if (!NumberUtils.floatsEqual(density, 1.0f)) {
            return textSize / density;
        }

        return textSize;
    }

    private void initAttributes(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        // Read before the styled attributes so that the values the super constructor set become
        // the fallbacks for the huge levels.
        defaultMaxLines = getMaxLines();
        defaultGravity = getGravity();

        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EmuiButton, defStyleAttr, 0);

        String minWidthProportionScreen = typedArray.getString(R.styleable.EmuiButton_min_width_proportion_screen);
        if (minWidthProportionScreen != null) {
            parseMinWidthProportion(minWidthProportionScreen);
        }

        autoFitSize = typedArray.getBoolean(R.styleable.EmuiButton_auto_fit_size, false);
        // Example: the default 7 sp at a scaled density of 3 gives (int)(21 + 0.5) = 21 px.
        autoMinTextSize = spToPx(typedArray.getInt(R.styleable.EmuiButton_auto_min_text_size, DEFAULT_MIN_TEXT_SIZE));
        Logger2.info(TAG, "autoFitCaps:" + autoFitSize + "  minSize:" + autoMinTextSize);

        maxFontScale = CollectionUtils.getArrayItemOrDefault(FontScale.values(),
                typedArray.getInt(R.styleable.EmuiButton_maxFontScale, -1), null);
        keepDpiScale = typedArray.getBoolean(R.styleable.EmuiButton_isKeepDpiScale, false);

        maxLinesHuge1 = typedArray.getInt(R.styleable.EmuiButton_maxLinesHuge1, -1);
        maxLinesHuge2 = typedArray.getInt(R.styleable.EmuiButton_maxLinesHuge2, -1);
        maxLinesHuge3 = typedArray.getInt(R.styleable.EmuiButton_maxLinesHuge3, -1);

        gravityHuge1 = typedArray.getInt(R.styleable.EmuiButton_gravityHuge1, -1);
        gravityHuge2 = typedArray.getInt(R.styleable.EmuiButton_gravityHuge2, -1);
        gravityHuge3 = typedArray.getInt(R.styleable.EmuiButton_gravityHuge3, -1);

        typedArray.recycle();
    }

    /**
     * Checks HUGE3 first, then HUGE2, then HUGE1, so the highest level that realTextScale reaches
     * and that has a positive value wins; otherwise defaultGravity is applied again.
     */
    private void applyGravity() {
        if (gravityHuge3 > 0 && realTextScale >= FontScale.HUGE3.getScale()) {
            setGravity(gravityHuge3);
        } else if (gravityHuge2 > 0 && realTextScale >= FontScale.HUGE2.getScale()) {
            setGravity(gravityHuge2);
        } else if (gravityHuge1 > 0 && realTextScale >= FontScale.HUGE1.getScale()) {
            setGravity(gravityHuge1);
        } else {
            setGravity(defaultGravity);
        }
    }

    private void applyMaxLines() {
        if (maxLinesHuge3 > 0 && realTextScale >= FontScale.HUGE3.getScale()) {
            setMaxLines(maxLinesHuge3);
        } else if (maxLinesHuge2 > 0 && realTextScale >= FontScale.HUGE2.getScale()) {
            setMaxLines(maxLinesHuge2);
        } else if (maxLinesHuge1 > 0 && realTextScale >= FontScale.HUGE1.getScale()) {
            setMaxLines(maxLinesHuge1);
        } else {
            setMaxLines(defaultMaxLines);
        }
    }

    /**
     * Uses the application context rather than this view's context, and rounds to the nearest
     * pixel by adding 0.5 before truncating.
     */
    private int spToPx(float spValue) {
        Context context = ApplicationContextHolder.getContext();
        if (context == null) {
            Logger2.error(TAG, "sp2px fail, Context is null.");
            return DEFAULT_MIN_TEXT_SIZE;
        }
        Resources res = context.getResources();
        if (res == null) {
            Logger2.error(TAG, "sp2px fail, res is null.");
            return DEFAULT_MIN_TEXT_SIZE;
        }
        DisplayMetrics dis = res.getDisplayMetrics();
        if (dis == null) {
            Logger2.error(TAG, "sp2px fail, dis is null.");
            return DEFAULT_MIN_TEXT_SIZE;
        }
        return (int) (spValue * dis.scaledDensity + 0.5f);
    }

    /**
     * Called from onDraw, so it runs after a measure pass. The minimum is the screen width times
     * the proportion, e.g. 1080 px × 0.4 = 432 px, and setWidth is called only when the measured
     * width is smaller.
     */
    protected void applyMinWidthProportion() {
        Logger2.info(TAG, "minWidthProportionScreen ：" + minWidthProportion);
        if (minWidthProportion <= 0) {
            return;
        }
        Resources resources = getResources();
        if (resources == null) {
            Logger2.error(TAG, "resources is null");
            resources = Resources.getSystem();
        }

        DisplayMetrics metrics = resources.getDisplayMetrics();
        if (metrics == null) {
            Logger2.error(TAG, "metrics is null");
            metrics = Resources.getSystem().getDisplayMetrics();
        }

        int minWidth = (int) (metrics.widthPixels * minWidthProportion);
        Logger2.debug(TAG, "measureWidth ：" + getMeasuredWidth() + " ,minWidth :" + minWidth);
        if (getMeasuredWidth() < minWidth) {
            setWidth(minWidth);
        }
    }

    /**
     * Only re-chooses max lines and gravity; realTextScale changes only when setTextSize runs
     * again.
     */
    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Logger2.info(TAG, "onConfigurationChanged: ");
        applyMaxLines();
        applyGravity();
    }

    @Override
    protected void onDraw(Canvas canvas) {
        super.onDraw(canvas);
        // Runs on every draw, after the super class has drawn.
        applyMinWidthProportion();
        if (autoFitSize) {
            autoFitTextSize();
        }
    }

    /**
     * Every gravity set from outside also becomes the fallback that applyGravity restores when no
     * huge level applies.
     */
    @Override
    public void setGravity(int gravity) {
        super.setGravity(gravity);
        this.defaultGravity = gravity;
    }

    @Override
    public void setMaxLines(int maxlines) {
        super.setMaxLines(maxlines);
        defaultMaxLines = maxlines;
    }

    @Override
    public void setText(CharSequence text, BufferType type) {
        super.setText(text, type);
    }

    /**
     * Converts the size to pixels and works out scaledTextSize on the first call only. When the
     * cap is reached, the size is divided by density and then multiplied by cap scale ÷ system
     * font scale. For example, 48 px at density 3 with a cap of 1.5 and a system scale of 2 gives
     * 48 / 3 × 1.5 / 2 = 12. Otherwise the size is kept, or divided by density when keepDpiScale
     * is set. Later calls can only lower scaledTextSize; a larger size is ignored.
     */
    @Override
    public void setTextSize(int unit, float size) {
        size = TypedValue.applyDimension(unit, size, getResources().getDisplayMetrics());
        if (scaledTextSize == 0.0f) {
            if (FontScaleHelper.isFontScaleReached(maxFontScale, getContext())) {
                realTextScale = maxFontScale.getScale();
                scaledTextSize = scaleForDensity(getContext(), size) * realTextScale / FontScaleHelper.getFontScale(getContext());
            } else {
                realTextScale = FontScaleHelper.getFontScale(getContext());
                scaledTextSize = keepDpiScale ? scaleForDensity(getContext(), size) : size;
            }
        } else if (scaledTextSize > size) {
            scaledTextSize = size;
        }

        Logger2.debug(TAG, "setTextSize = " + scaledTextSize + " -- originTextSize = " + size + " -- realTextScale = " + realTextScale);
        super.setTextSize(TypedValue.COMPLEX_UNIT_PX, scaledTextSize);
    }

}
