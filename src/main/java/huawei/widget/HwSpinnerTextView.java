/*
 * Shrinks the view's text size so the text fits the view's width on one line. It re-runs after
 * every layout pass and every setText call. Each fit measures the text, after any transformation
 * method, at the base size mTextSize using a private copy of the view's paint, then lowers the
 * size step by step until the text fits or the minimum is reached. The minimum and step come from
 * styled attributes, from the platform auto-size settings on API 26+, or from setAutoTextInfo.
 * When more than one line is allowed, measureHeight may then cut the maximum line count by one if
 * the wrapped text is too tall.
 */
package huawei.widget;

import android.annotation.SuppressLint;
import android.content.Context;
import android.content.res.Resources;
import android.content.res.TypedArray;
import android.os.Build;
import android.text.Layout;
import android.text.StaticLayout;
import android.text.TextPaint;
import android.text.method.TransformationMethod;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.TextView;

import huawei.widget.hwspinner.R;

@SuppressLint({"AppCompatCustomView"})
public class HwSpinnerTextView extends TextView {
    // Smallest size in pixels the fit may reach; the fit runs only while both this and mSizeStep
    // are above zero.
    private float mMinSize;
    private float mSizeStep;
    // Rebuilt on every call to measureHeight and read only there.
    private StaticLayout mStaticLayout;
    // Working copy of the view's paint, so measuring at trial sizes never changes the paint the
    // view draws with.
    private TextPaint mTextPaint;
    // Base size in pixels that every fit starts from; only the constructor and setAutoTextSize
    // change it.
    private float mTextSize;

    public HwSpinnerTextView(Context context) {
        this(context, null);
    }

    public HwSpinnerTextView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    // TextView's constructor may already call setText, and so autoText, before initialise has run.
    public HwSpinnerTextView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initialise(context, attrs, defStyleAttr);
    }

    @Override // android.widget.TextView, android.view.View
    protected void onLayout(boolean changed, int left, int top, int right, int bottom) {
        super.onLayout(changed, left, top, right, bottom);
        autoTextLength();
    }

    @Override // android.widget.TextView
    public void setText(CharSequence text, TextView.BufferType type) {
        super.setText(text, type);
        autoTextLength();
    }

    // Passes the measured size in pixels, not MeasureSpec values, as the bounds to fit.
    private void autoTextLength() {
        autoText(getMeasuredWidth(), getMeasuredHeight());
    }

    private void initialise(Context context, AttributeSet attrs, int defStyleAttr) {
        TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HwSpinnerTextView, defStyleAttr, 0);
        this.mMinSize = typedArray.getDimension(R.styleable.HwSpinnerTextView_hwAutoSizeMinTextSize, 0.0f);
        this.mSizeStep = typedArray.getDimension(R.styleable.HwSpinnerTextView_hwAutoSizeStepGranularity, 0.0f);
        typedArray.recycle();
        // With neither attribute set on API 26+, the platform's auto-size minimum and granularity
        // are adopted and platform auto-size is then turned off, so only one mechanism resizes the
        // text. If platform auto-size was not configured, those getters return -1, so the fit
        // stays off.
        if (this.mMinSize == 0.0f && this.mSizeStep == 0.0f && Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            this.mMinSize = (float) getAutoSizeMinTextSize();
            this.mSizeStep = (float) getAutoSizeStepGranularity();
            setAutoSizeTextTypeWithDefaults(0);
        }
        this.mTextPaint = new TextPaint();
        this.mTextPaint.set(getPaint());
        this.mTextSize = getTextSize();
    }

    // Converts both values with a TypedValue unit, e.g. 12 with the sp unit at a scaled density of
    // 2 gives 24px. Nothing is resized until the next layout pass or setText.
    public void setAutoTextInfo(int minTextSize, int stepGranularity, int autoSizeTextTypeUniformUnit) {
        Resources resources;
        Context context = getContext();
        if (context == null) {
            resources = Resources.getSystem();
        } else {
            resources = context.getResources();
        }
        this.mMinSize = TypedValue.applyDimension(autoSizeTextTypeUniformUnit, (float) minTextSize, resources.getDisplayMetrics());
        this.mSizeStep = TypedValue.applyDimension(autoSizeTextTypeUniformUnit, (float) stepGranularity, resources.getDisplayMetrics());
    }

    private void autoText(int widthMeasureSpec, int heightMeasureSpec) {
        int maxWidth = getMaxWidth();
        int maxHeight = getMaxHeight();
        // A maximum of -1 is treated as no limit; otherwise the bound is clamped to it.
        if (maxWidth != -1 && maxWidth < widthMeasureSpec) {
            widthMeasureSpec = maxWidth;
        }
        if (maxHeight != -1 && maxHeight < heightMeasureSpec) {
            heightMeasureSpec = maxHeight;
        }
        // The content width excludes the total left and right padding, compound drawables
        // included; a negative width skips the fit.
        int availableWidth2 = widthMeasureSpec - getTotalPaddingLeft();
        int widthMeasureSpec2 = availableWidth2 - getTotalPaddingRight();
        if (widthMeasureSpec2 >= 0) {
            // Needed when setText runs from the superclass constructor, before initialise has
            // created the paint.
            if (this.mTextPaint == null) {
                this.mTextPaint = new TextPaint();
            }
            // Refreshed each time so typeface and other paint settings match the view's current
            // ones.
            this.mTextPaint.set(getPaint());
            if (this.mMinSize > 0.0f && this.mSizeStep > 0.0f) {
                float textSize = this.mTextSize;
                CharSequence text = getText();
                TransformationMethod transformationMethod = getTransformationMethod();
                if (transformationMethod != null) {
                    text = transformationMethod.getTransformation(text, this);
                }
                this.mTextPaint.setTextSize(textSize);
                // Measures the whole text as a single line, so wrapping is not taken into account
                // here.
                float textWidth = this.mTextPaint.measureText(text.toString());
                // Example: base 20px, min 12, step 3, with text that keeps overflowing: the size
                // goes 17, 14, then 11. The loop stops because 11 is not above 12, and the clamp
                // below raises it to 12.
                while (textWidth > ((float) widthMeasureSpec2) && textSize > this.mMinSize) {
                    textSize -= this.mSizeStep;
                    this.mTextPaint.setTextSize(textSize);
                    textWidth = this.mTextPaint.measureText(text.toString());
                }
                if (textSize < this.mMinSize) {
                    textSize = this.mMinSize;
                }
                // mTextSize is left unchanged, so each layout pass repeats the same fit.
                setTextSize(TypedValue.COMPLEX_UNIT_PX, textSize);
                // Receives the clamped height and width, in the parameter order measureHeight
                // declares.
                measureHeight(heightMeasureSpec, widthMeasureSpec);
            }
        }
    }

    // Runs only for views allowing more than one line. Below API 26, no vertical padding is
    // subtracted from the height.
    private void measureHeight(int heightMeasureSpec, int widthMeasureSpec) {
        int paddingBottom;
        int maxLines = getMaxLines();
        if (maxLines > 1) {
            int availableWidth = widthMeasureSpec - getTotalPaddingLeft();
            int availableWidth2 = availableWidth - getTotalPaddingRight();
            int paddingTop = 0;
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
                paddingBottom = getExtendedPaddingBottom();
                paddingTop = getExtendedPaddingTop();
            } else {
                paddingBottom = 0;
            }
            int availableHeight = heightMeasureSpec - paddingBottom - paddingTop;
            if (availableHeight > 0) {
                // The layout uses the view's paint, which already has the fitted size, and has no
                // line limit, so its line count can exceed maxLines.
                this.mStaticLayout = new StaticLayout(getText(), getPaint(), availableWidth2, Layout.Alignment.ALIGN_NORMAL, getLineSpacingMultiplier(), getLineSpacingExtra(), false);
                int lines = this.mStaticLayout.getLineCount();
                // The text is too high for the view, so drop one line
                boolean lineNumberIsReasonable = this.mStaticLayout.getHeight() > availableHeight && lines > 1 && lines <= maxLines + 1;
                if (lineNumberIsReasonable) {
                    setMaxLines(lines - 1);
                }
            }
        }
    }

    public void setAutoTextSize(float size) {
        // Unit 2 is TypedValue.COMPLEX_UNIT_SP.
        setAutoTextSize(2, size);
    }

    public void setAutoTextSize(int unit, float size) {
        Resources resources;
        Context context = getContext();
        if (context == null) {
            resources = Resources.getSystem();
        } else {
            resources = context.getResources();
        }
        // The pixel value becomes the new starting point for later fits, while the view itself is
        // given the size in its original unit.
        this.mTextSize = TypedValue.applyDimension(unit, size, resources.getDisplayMetrics());
        super.setTextSize(unit, size);
    }
}
