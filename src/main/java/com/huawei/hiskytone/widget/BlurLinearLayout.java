/*
 * Renders a LinearLayout with a blurred background through HwBlurEngine where the engine is
 * available. The engine is fetched once in the constructor; if that fails it stays null and the
 * view draws as a plain LinearLayout. The view registers as a blur target while its window is
 * visible and unregisters otherwise, reapplying the locally stored enable flag on each
 * registration.
 */
package com.huawei.hiskytone.widget;

import android.content.Context;
import android.graphics.Canvas;
import android.util.AttributeSet;
import android.view.MotionEvent;
import android.view.View;
import android.widget.LinearLayout;

import com.huawei.skytone.framework.ability.log.Logger;

import huawei.widget.effect.engine.HwBlurEngine;

/**
 * 实现模糊效果背景
 *
 */
public class BlurLinearLayout extends LinearLayout {

    /**
     * Null when getInstance failed; every use checks for null first.
     */
    private HwBlurEngine blurEngine;

    /**
     * Kept so the setting can be reapplied after the view is registered again on becoming visible.
     */
    private boolean blurEnable;

    public BlurLinearLayout(Context context) {
        super(context);
        initBlurEngine();
    }

    public BlurLinearLayout(Context context, AttributeSet attrs) {
        super(context, attrs);
        initBlurEngine();
    }

    public BlurLinearLayout(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        initBlurEngine();
    }

    /**
     * 初始化模糊效果
     */
    private void initBlurEngine() {
        // NoSuchMethodError is an Error, not an Exception, so it needs its own catch.
        try {
            blurEngine = HwBlurEngine.getInstance();
        } catch (NoSuchMethodError nsmb) {
            Logger.error("BlurLinearLayout", "initBlurEngine: HwBlurEngine getInstance failed, please update rom.");
        } catch (Exception e) {
            Logger.error("BlurLinearLayout", "initBlurEngine: HwBlurEngine getInstance failed, please update rom.");
        }
    }

    /**
     * 设置是否使用模糊背景
     *
     * @param enable true 使用 false 不使用
     */
    public void setBlurEnable(boolean enable) {
        blurEnable = enable;
        // The flag is stored even without an engine and is applied once one is registered.
        if (blurEngine != null) {
            blurEngine.setTargetViewBlurEnable(this, enable);
        }
    }

    /**
     * 展示是否支持该背景
     *
     * @return true 支持 false 不支持
     */
    public boolean getBlurEnable() {
        return blurEnable;
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
    }

    @Override
    public boolean onTouchEvent(MotionEvent event) {
        return super.onTouchEvent(event);
    }

    @Override
    public void draw(Canvas canvas) {
        // With blur shown, the engine paints the background and dispatchDraw then draws only the
        // children, skipping the view's own background drawing; otherwise drawing is the normal
        // path.
        if (blurEngine != null && blurEngine.isShowHwBlur(this)) {
            blurEngine.draw(canvas, this);
            super.dispatchDraw(canvas);
        } else {
            super.draw(canvas);
        }
    }

    @Override
    protected void onWindowVisibilityChanged(int visibility) {
        super.onWindowVisibilityChanged(visibility);
        if (blurEngine == null) {
            return;
        }
        if (visibility == View.VISIBLE) {
            // The stored flag is applied right after registration so a re-shown view keeps its
            // last blur setting.
            blurEngine.addBlurTargetView(this, blurEngine.fromTypeValue(1));
            blurEngine.setTargetViewBlurEnable(this, getBlurEnable());
        } else {
            // Invisible or gone windows stop being blur targets.
            blurEngine.removeBlurTargetView(this);
        }
    }
}
