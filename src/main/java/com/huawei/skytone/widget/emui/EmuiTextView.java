/*
 * A HwTextView that adapts to the system font scale and the screen width. At construction it reads
 * styled attributes and picks a text size, capped at an optional maximum font scale. It then sets
 * max lines and gravity from overrides for the HUGE1 to HUGE3 levels. A configuration change
 * repeats these steps. A max width can also be set as a fraction of screen width minus two
 * margins; it is reapplied on attach, on configuration change and on restore, and saved into the
 * superclass Bundle state.
 */
package com.huawei.skytone.widget.emui;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Point;
import android.os.Bundle;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;

import androidx.annotation.NonNull;

import com.huawei.hms.network.networkkit.api.FontScaleHelper;
import com.huawei.uikit.phone.hwtextview.widget.HwTextView;

public class EmuiTextView extends HwTextView {
    private static final String TAG = "SkyTone-EmuiTextView";
    /**
     * Found by index in FontScale.values(), using the maxFontScale attribute, or -1 when the
     * attribute is absent.
     */
    private FontScale maxFontScale;

    /**
     * Fallbacks used below every configured HUGE level; the overridden setters store the last
     * value set here.
     */
    private int defaultMaxLines;
    /**
     * Overrides read from attributes, -1 when absent; only values above zero are ever applied.
     */
    private int maxLinesHuge1;
    private int maxLinesHuge2;
    private int maxLinesHuge3;

    private int defaultGravity;
    private int gravityHuge1;
    private int gravityHuge2;
    private int gravityHuge3;

    /**
     * The font scale the current text size reflects, which is what the max-lines and gravity
     * choices compare against.
     */
    private float realTextScale;
    /**
     * Pixel text size computed on the first capped pass and reused afterwards; zero means not yet
     * computed.
     */
    private float baseTextSize;
    private float baseTextSizeDpi;

    private boolean keepDpiScale;

    private float maxWidthScreenPercent;
    private int maxWidthStartMargin;
    private int maxWidthEndMargin;

    public EmuiTextView(@NonNull Context context) {
        this(context, null);
    }

    public EmuiTextView(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, com.huawei.skytone.easy.widget.textview.R.attr.emuiTextViewStyle);
    }

    public EmuiTextView(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        readAttributes(context, attrs, defStyleAttr);
        applyFontScale(context);
        applyMaxLinesForScale();
        applyGravityForScale();
    }

    /**
     * Divides the current pixel text size by the density from FontScaleHelper. Example: 48 px at
     * density 3.0 gives 16.
     */
    private float computeBaseTextSize(@NonNull Context context) {
        float textSize = getTextSize();
        float density = FontScaleHelper.getDensity(context);
        if (WidgetUtils.floatEquals(density, 1.0f)) {
            return textSize;
        } else {
            // 除以该系数，还原为未缩放的textSize
            return textSize / density;
        }
    }

    /**
     * Takes max lines and gravity as fallbacks before reading the custom attributes, so values the
     * superclass already applied become the defaults.
     */
    private void readAttributes(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        defaultMaxLines = getMaxLines();
        defaultGravity = getGravity();

        TypedArray typedArray = context.obtainStyledAttributes(attrs,
                com.huawei.skytone.easy.widget.textview.R.styleable.EmuiTextView, defStyleAttr, 0);
        int fontScale = typedArray.getInt(
                com.huawei.skytone.easy.widget.textview.R.styleable.EmuiTextView_maxFontScale, -1);
        maxFontScale = WidgetUtils.getOrNull(FontScale.values(), fontScale);
        keepDpiScale = typedArray.getBoolean(
                com.huawei.skytone.easy.widget.textview.R.styleable.EmuiTextView_isKeepDpiScale, false);

        maxLinesHuge1 = typedArray.getInt(
                com.huawei.skytone.easy.widget.textview.R.styleable.EmuiTextView_maxLinesHuge1, -1);
        maxLinesHuge2 = typedArray.getInt(
                com.huawei.skytone.easy.widget.textview.R.styleable.EmuiTextView_maxLinesHuge2, -1);
        maxLinesHuge3 = typedArray.getInt(
                com.huawei.skytone.easy.widget.textview.R.styleable.EmuiTextView_maxLinesHuge3, -1);

        gravityHuge1 = typedArray.getInt(
                com.huawei.skytone.easy.widget.textview.R.styleable.EmuiTextView_gravityHuge1, -1);
        gravityHuge2 = typedArray.getInt(
                com.huawei.skytone.easy.widget.textview.R.styleable.EmuiTextView_gravityHuge2, -1);
        gravityHuge3 = typedArray.getInt(
                com.huawei.skytone.easy.widget.textview.R.styleable.EmuiTextView_gravityHuge3, -1);

        typedArray.recycle();
    }

    /**
     * Checks from HUGE3 down, so the largest level reached wins. Example: at scale 2.0 with
     * gravityHuge3 and gravityHuge2 set, 2.0 fails the 3.2 test, and gravityHuge2 is applied.
     */
    private void applyGravityForScale() {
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

    /**
     * Same HUGE3-first order as gravity. Example: at scale 1.8 with only maxLinesHuge1 = 2 set,
     * 1.8 passes the 1.75 test, so the text is limited to two lines.
     */
    private void applyMaxLinesForScale() {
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
     * Once FontScaleHelper reports that maxFontScale is reached, the size is pinned and further
     * system scaling has no effect. Otherwise the size follows the system unless keepDpiScale
     * holds it at a computed value.
     */
    private void applyFontScale(@NonNull Context context) {
        if (FontScaleHelper.isFontScaleReached(maxFontScale, context)) {
            if (baseTextSize == 0) {
                // 首次适配时计算baseTextSize
                realTextScale = maxFontScale.getScale();
                // Example: a computeBaseTextSize result of 32 at system scale 2.0 with a HUGE1 cap
                // gives 32 * 1.75 / 2.0 = 28.
                baseTextSize = computeBaseTextSize(context) * realTextScale / FontScaleHelper.getFontScale(context);
            } else {
                // Later passes keep the stored size but record the system scale, so max lines and
                // gravity still follow it.
                realTextScale = FontScaleHelper.getFontScale(context);
            }
            setTextSize(TypedValue.COMPLEX_UNIT_PX, baseTextSize);
        } else {
            realTextScale = FontScaleHelper.getFontScale(context);
            if (keepDpiScale) {
                if (baseTextSizeDpi == 0) {
                    baseTextSizeDpi = computeBaseTextSize(context);
                }
                setTextSize(TypedValue.COMPLEX_UNIT_PX, baseTextSizeDpi);
            }
        }
        Log.d(TAG, "realTextScale = " + realTextScale);
    }

    /**
     * Example: a 1080 px wide screen, a fraction of 0.8 and margins of 16 and 24 give 864 - 40 =
     * 824 px. A result of zero or below leaves the current max width in place.
     */
    private void applyMaxWidthByScreen() {
        if (maxWidthScreenPercent <= 0) {
            Log.i(TAG, "setMaxWidthByScreen: maxWidthScreenPercent " + maxWidthScreenPercent);
            return;
        }
        Point screenSize = WidgetUtils.getScreenSize(getContext());
        int percentWidth = (int) (screenSize.x * maxWidthScreenPercent) - maxWidthStartMargin - maxWidthEndMargin;
        Log.d(TAG, "setMaxWidthByScreen: width" + percentWidth);
        if (percentWidth <= 0) {
            return;
        }
        setMaxWidth(percentWidth);
    }

    /**
     * Each setter reapplies at once, so margins set before a positive fraction take effect only
     * when the fraction is set.
     */
    public EmuiTextView setMaxWidthScreenPercent(float maxWidthScreenPercent) {
        this.maxWidthScreenPercent = maxWidthScreenPercent;
        applyMaxWidthByScreen();
        return this;
    }

    public EmuiTextView setMaxWidthEndMargin(int maxWidthEndMargin) {
        this.maxWidthEndMargin = maxWidthEndMargin;
        applyMaxWidthByScreen();
        return this;
    }

    public EmuiTextView setMaxWidthStartMargin(int maxWidthStartMargin) {
        this.maxWidthStartMargin = maxWidthStartMargin;
        applyMaxWidthByScreen();
        return this;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        applyMaxWidthByScreen();
        Log.d(TAG, "onAttachedToWindow");
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.i(TAG, "onConfigurationChanged: ");
        applyMaxWidthByScreen();
        // applyFontScale must run before the max-lines and gravity steps, which read the
        // realTextScale it updates.
        applyFontScale(getContext());
        applyMaxLinesForScale();
        applyGravityForScale();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        Bundle bundle = WidgetUtils.castOrNull(state, Bundle.class);

        if (bundle != null) {
            maxWidthScreenPercent = bundle.getFloat("maxWidthScreenPercent");
            maxWidthStartMargin = bundle.getInt("maxWidthScreenPercentStartMargin");
            maxWidthEndMargin = bundle.getInt("maxWidthScreenPercentEndMargin");
            applyMaxWidthByScreen();
            Log.i(TAG, " onRestoreInstanceState");
        }
        super.onRestoreInstanceState(state);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Parcelable parcelable = super.onSaveInstanceState();
        // The width settings are added only when the superclass state is a Bundle; otherwise they
        // are not saved.
        Bundle bundle = WidgetUtils.castOrNull(parcelable, Bundle.class);

        if (bundle != null) {
            bundle.putFloat("maxWidthScreenPercent", maxWidthScreenPercent);
            bundle.putInt("maxWidthScreenPercentStartMargin", maxWidthStartMargin);
            bundle.putInt("maxWidthScreenPercentEndMargin", maxWidthEndMargin);
            Log.i(TAG, " onSaveInstanceState");
        }
        return parcelable;
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        Log.d(TAG, "onWindowVisibilityChanged");
    }

    @Override
    public void setGravity(int gravity) {
        super.setGravity(gravity);
        // Also stores the value as the fallback applyGravityForScale uses when no HUGE override
        // applies.
        defaultGravity = gravity;
    }

    @Override
    public void setMaxLines(int maxLines) {
        super.setMaxLines(maxLines);
        // Also stores the value as the fallback applyMaxLinesForScale uses when no HUGE override
        // applies.
        defaultMaxLines = maxLines;
    }
}
