/*
 * Check box that caps how far the system font scale enlarges its text, and picks max lines and
 * gravity for each huge font level, all from XML attributes. The constructor reads the attributes,
 * then applyTextScale sets realTextScale and the text size, and only then do applyMaxLines and
 * applyGravity read realTextScale. onConfigurationChanged repeats these three steps in the same
 * order. The scaling is done in applyTextScale rather than in a setTextSize override, so sizes
 * that callers set later are not capped.
 */
package com.huawei.skytone.widget.emui;

import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.util.AttributeSet;
import android.util.Log;
import android.util.TypedValue;

import androidx.annotation.NonNull;

import com.huawei.hms.network.networkkit.api.FontScaleHelper;
import com.huawei.skytone.easy.widget.checkbox.R;
import com.huawei.uikit.phone.hwcheckbox.widget.HwCheckBox;

@SuppressWarnings("RestrictTo")
public class EmuiHwCheckBox extends HwCheckBox {

    private static final String TAG = "EmuiHwCheckBox";

    /**
     * Taken from FontScale.values() at the index given by the maxFontScale attribute, through
     * WidgetUtils.getOrNull.
     */
    private FontScale maxFontScale;

    /**
     * Capped pixel size, computed the first time the cap is found reached and then reused; 0 means
     * not yet computed.
     */
    private float baseTextSize2;

    private float realTextScale;

    private boolean keepDpiScale;

    private int maxLinesHuge1;
    private int maxLinesHuge2;
    private int maxLinesHuge3;
    private int gravityHuge1;
    private int gravityHuge2;
    private int gravityHuge3;

    private int defaultGravity;
    private int defaultMaxLines2;

    /**
     * Density-divided pixel size for keepDpiScale, computed once; 0 means not yet computed.
     */
    private float baseTextSizeDpi;


    public EmuiHwCheckBox(@NonNull Context context) {
        this(context, null);
    }

    public EmuiHwCheckBox(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs,
            R.attr.emuiHwCheckBoxStyle);
    }

    public EmuiHwCheckBox(@NonNull Context context, AttributeSet attrs,
        int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initAttributes(context, attrs, defStyleAttr);
        applyTextScale(context);
        applyMaxLines();
        applyGravity();
    }

    /**
     * Divides the current pixel size by the density unless the density is 1. Example: 42 px at
     * density 3 gives 14.
     */
    private float computeBaseTextSize(@NonNull Context context) {
        float textSize = getTextSize();
        float density = FontScaleHelper.getDensity(context);

        // When the density of textSize scaling is already completed,
        // it will directly return
        if (!WidgetUtils.floatEquals(density, 1)) {
            return textSize / density;
        }

        return textSize;
    }

    private void initAttributes(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        defaultMaxLines2 = getMaxLines();
        // Captured before the attributes are applied, so these become the fallbacks when no huge
        // level applies.
        defaultGravity = getGravity();

        TypedArray typedArray = context.obtainStyledAttributes(attrs,
            R.styleable.EmuiHwCheckBox, defStyleAttr, 0);

        maxFontScale = WidgetUtils.getOrNull(FontScale.values(),
            typedArray.getInt(R.styleable.EmuiHwCheckBox_maxFontScale, -1));
        keepDpiScale = typedArray.getBoolean(R.styleable.EmuiHwCheckBox_isKeepDpiScale, false);

        maxLinesHuge1 = typedArray.getInt(R.styleable.EmuiHwCheckBox_maxLinesHuge1, -1);
        maxLinesHuge2 = typedArray.getInt(R.styleable.EmuiHwCheckBox_maxLinesHuge2, -1);
        maxLinesHuge3 = typedArray.getInt(R.styleable.EmuiHwCheckBox_maxLinesHuge3, -1);

        gravityHuge1 = typedArray.getInt(R.styleable.EmuiHwCheckBox_gravityHuge1, -1);
        gravityHuge2 = typedArray.getInt(R.styleable.EmuiHwCheckBox_gravityHuge2, -1);
        gravityHuge3 = typedArray.getInt(R.styleable.EmuiHwCheckBox_gravityHuge3, -1);

        typedArray.recycle();
    }

    /**
     * Checks HUGE3, then HUGE2, then HUGE1; the highest level reached that has a positive value
     * wins, otherwise defaultGravity is set again.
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
            setMaxLines(defaultMaxLines2);
        }
    }

    /**
     * When the system font scale reaches the cap, the text is set to baseTextSize2. On the first
     * pass realTextScale is the cap's scale, and the size is base × cap ÷ system scale; for
     * example, a base of 14 with a cap of 1.5 and a system scale of 2 gives 10.5. On later passes
     * realTextScale is the system scale. When the cap is not reached, realTextScale is the system
     * scale, and the size changes only when keepDpiScale is set.
     */
    private void applyTextScale(@NonNull Context context) {
        if (FontScaleHelper.isFontScaleReached(maxFontScale, context)) {
            // Computed only once because getTextSize already returns the capped size after the
            // first pass, and recomputing would apply the cap a second time.
            if (baseTextSize2 == 0.0F) {
                realTextScale = maxFontScale.getScale();
                baseTextSize2 = computeBaseTextSize(context) * realTextScale / FontScaleHelper.getFontScale(context);
            } else {
                realTextScale = FontScaleHelper.getFontScale(context);
            }

            setTextSize(TypedValue.COMPLEX_UNIT_PX, baseTextSize2);
        } else {
            realTextScale = FontScaleHelper.getFontScale(context);
            if (keepDpiScale) {
                // Computed only once for the same reason: after the first setTextSize, dividing
                // the current size by density again would shrink it further.
                if (baseTextSizeDpi == 0.0F) {
                    baseTextSizeDpi = computeBaseTextSize(context);
                }
                setTextSize(TypedValue.COMPLEX_UNIT_PX, baseTextSizeDpi);
            }
        }
        Log.d(TAG, "realTextScale = " + realTextScale);
    }

    @Override
    protected void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        Log.i(TAG, "onConfigurationChanged: ");
        applyTextScale(getContext());
        applyMaxLines();
        applyGravity();
    }

    /**
     * Any gravity set from outside, including by applyGravity, also becomes the fallback that
     * applyGravity restores later.
     */
    @Override
    public void setGravity(int gravity) {
        super.setGravity(gravity);
        this.defaultGravity = gravity;
    }

    @Override
    public void setMaxLines(int maxlines) {
        super.setMaxLines(maxlines);
        this.defaultMaxLines2 = maxlines;
    }
}
