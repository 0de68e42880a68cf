/*
 * A FrameLayout that draws a blurred backdrop behind its children through HwBlurEngine when blur
 * is allowed, and otherwise falls back to a plain mask drawable. The engine is fetched once in the
 * constructor. It stays null in night mode, in a dark theme, when isEmui901OrLater is false, or
 * when getInstance throws, and every engine call checks for that null. The constructor registers
 * the view as a blur target, onWindowVisibilityChanged adds or removes that registration as the
 * window shows or hides, draw lets the engine paint the backdrop, and onFinishInflate decides
 * which mask, if any, to insert as the bottom child.
 */
package com.huawei.skytone.widget.emui;

import android.content.Context;
import android.content.res.TypedArray;
import android.graphics.Canvas;
import android.graphics.drawable.Drawable;
import android.util.AttributeSet;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.EmuiBuildVersion;
import com.huawei.skytone.framework.utils.SysUtils;
import com.huawei.skytone.widget.bur.R;
import com.huawei.uikit.hweffect.engine.HwBlurEngine;

public class EmuiBlurFrameLayout extends FrameLayout {
    private static final String TAG = "EmuiBlurLinearLayout";
    private final HwBlurEngine blurEngine;
    /**
     * The overlay tint passed to the engine for this target is 0 when the attribute is absent.
     */
    private int targetOverlayColor;
    private Drawable maskBackgroundNoBlur;
    private Drawable maskBackground;

    public EmuiBlurFrameLayout(Context context) {
        this(context, null);
    }

    public EmuiBlurFrameLayout(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmuiBlurFrameLayout(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public EmuiBlurFrameLayout(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        // Attributes are read first because setBlurEnable below passes targetOverlayColor to the
        // engine.
        readAttributes(context, attrs);
        blurEngine = getBlurEngine();
        setBlurEnable(true);
    }

    private void addMaskView(Drawable drawable, float alpha) {
        final View maskView = new View(getContext());
        maskView.setLayoutParams(generateDefaultLayoutParams());
        maskView.setBackground(drawable);
        maskView.setAlpha(alpha);
        // Index 0 puts the mask before every inflated child, so it draws underneath them.
        // FrameLayout's default params make it fill the frame.
        addView(maskView, 0);
    }

    /**
     * Blur is allowed only when neither night mode nor a dark theme is on and isEmui901OrLater
     * holds. For example, a light theme on an earlier version returns false.
     */
    private boolean shouldEnableBlur() {
        if (SysUtils.isNightMode()) {
            return false;
        }
        if (SysUtils.isDarkTheme()) {
            return false;
        } else {
            return EmuiBuildVersion.isEmui901OrLater();
        }
    }

    private boolean isBlurEnabled() {
        return blurEngine != null && blurEngine.isBlurEnable();
    }

    private void readAttributes(@NonNull Context context, @Nullable AttributeSet attrs) {
        if (attrs == null) {
            return;
        }
        // Without attributes all three stay null or 0, and setMaskView then adds nothing because
        // maskBackground is null.
        final TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.EmuiBlurFrameLayout);
        maskBackground = typedArray.getDrawable(R.styleable.EmuiBlurFrameLayout_maskBackground);
        maskBackgroundNoBlur = typedArray.getDrawable(R.styleable.EmuiBlurFrameLayout_maskBackgroundNoBlur);
        targetOverlayColor = typedArray.getColor(R.styleable.EmuiBlurFrameLayout_targetViewOverlayColor, 0);
        typedArray.recycle();
    }

    /**
     * Returns null without touching the engine when blur is not allowed. An exception from
     * getInstance is logged and also yields null.
     */
    private HwBlurEngine getBlurEngine() {
        if (!shouldEnableBlur()) {
            return null;
        }
        try {
            return HwBlurEngine.getInstance();
        } catch (Exception e) {
            Logger2.logE(TAG, "getBlurEngin() catch exception:" + e.getMessage());
        }
        return null;
    }

    /**
     * Picks the mask in order. With no drawable, no mask is added. An engine that reports it
     * cannot show blur gets the no-blur mask fully opaque. A version before the 901 check gets the
     * given drawable at 0.95 alpha. Night mode or a dark theme gets the opaque no-blur mask.
     * Otherwise no mask is added and the engine's blur shows.
     */
    private void setMaskView(Drawable maskDrawable) {
        if (maskDrawable == null) {
            Logger2.logd(TAG, "setMaskView() maskDrawable null");
            return;
        }
        if (blurEngine != null && !blurEngine.isShowBlur(getContext())) {
            Logger2.logI(TAG, "blur isn't support");
            addMaskView(maskBackgroundNoBlur, 1.0f);
            return;
        }
        if (!EmuiBuildVersion.isEmui901OrLater()) {
            Logger2.logd(TAG, "greater less 901");
            addMaskView(maskDrawable, 0.95f);
            return;
        }

        if (!shouldEnableBlur()) {
            Logger2.logd(TAG, "isNightMode or dark theme");
            addMaskView(maskBackgroundNoBlur, 1.0f);
            return;
        }
        Logger2.logd(TAG, "normal theme, enable Blur");
    }

    @Override
    public void draw(@NonNull Canvas canvas) {
        try {
            // When the engine can blur this view, it paints the backdrop and dispatchDraw draws
            // only the children, so View.draw's own background and foreground steps are skipped.
            // Any exception falls back to a normal draw.
            if (blurEngine != null && blurEngine.isShowHwBlur(this) && blurEngine.isBlurEnable()) {
                blurEngine.draw(canvas, this);
                super.dispatchDraw(canvas);
            } else {
                super.draw(canvas);
            }
        } catch (Exception e) {
            super.draw(canvas);
            Logger2.logE(TAG, "draw() catch exception:" + e.getMessage());
        }
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        setMaskView(maskBackground);
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        Logger2.logd(TAG, "onWindowVisibilityChanged() visibility" + visibility + "  " + (visibility == View.VISIBLE));
        if (blurEngine == null) {
            return;
        }
        try {
            // Each time the window becomes visible, the view is registered again with blur
            // following the engine's global isBlurEnable rather than the last setBlurEnable value.
            // Hiding the window unregisters it.
            if (visibility == View.VISIBLE) {
                blurEngine.addBlurTargetView(this, 4);
                blurEngine.setTargetViewBlurEnable(this, blurEngine.isBlurEnable());
                blurEngine.setTargetViewOverlayColor(this, targetOverlayColor);
            } else {
                blurEngine.removeBlurTargetView(this);
            }
        } catch (Exception e) {
            Logger2.logE(TAG, "onWindowVisibilityChanged() visibility :" + visibility + "  ,catch exception:" + e.getMessage());
        }
    }

    /**
     * Registers this view with the same argument 4 used on visibility changes, then sets its blur
     * flag and overlay tint. It does nothing when the engine is null, and engine errors are only
     * logged.
     */
    public void setBlurEnable(boolean enable) {
        try {
            if (blurEngine != null) {
                blurEngine.addBlurTargetView(this, 4);
                blurEngine.setTargetViewBlurEnable(this, enable);
                blurEngine.setTargetViewOverlayColor(this, targetOverlayColor);
            }
        } catch (Exception e) {

            Logger2.logE(TAG, "setBlurEnable() catch exception:" + e.getMessage());
        }
    }


}
