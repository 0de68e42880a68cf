/*
 * A bottom sheet that adds, on top of HwBottomSheet, a dimming mask tied to the drag position and
 * a column-based width for the sheet content. The constructor reads the content and mask view ids,
 * the mask color, the corner and background settings and the column flag. Those ids are resolved
 * only in onFinishInflate, once children exist. The mask's color and alpha follow slide offsets
 * and sheet states through a listener added in bindMaskListener and are reapplied after state
 * restore. The content width is recomputed on inflation and on every configuration change.
 */
package com.huawei.skytone.widget.emui;

import android.animation.ArgbEvaluator;
import android.content.Context;
import android.content.res.Configuration;
import android.content.res.TypedArray;
import android.graphics.Color;
import android.os.Parcelable;
import android.util.AttributeSet;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.DisplayHelper;
import com.huawei.skytone.widget.bottomsheet.R;
import com.huawei.uikit.hwcolumnsystem.widget.HwColumnSystem;
import com.huawei.uikit.phone.hwbottomsheet.widget.HwBottomSheet;

import java.util.Optional;

public class EmuiBottomSheet extends HwBottomSheet {
    private static final String TAG = "EmuiBottomSheet";

    /**
     * Marks an attribute that was not given. As a view id it equals View.NO_ID, so findViewById
     * returns null for it.
     */
    private static final int NOT_SET = -1;

    private final int contentViewId2;
    private final int maskViewId2;
    private final int maskColor2;
    private final boolean contentCorner;
    private final int backgroundResId;
    /**
     * Becomes true only when hwColumnEnabled is false and hwDragViewColumnEnable is not false.
     * With no attributes it stays false, and updateColumnWidth then does nothing.
     */
    private boolean columnEnabled = false;
    /**
     * Stays null until onFinishInflate finds it, and remains null when the content id is unset or
     * matches no child. Each use goes through an Optional.
     */
    private View contentView;

    private final MaskColorEvaluator maskEvaluator;
    private final HwColumnSystem columnSystem;

    public EmuiBottomSheet(@NonNull Context context) {
        this(context, null);
    }

    public EmuiBottomSheet(@NonNull Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public EmuiBottomSheet(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);

        if(null != attrs) {
            TypedArray typedArray = context.obtainStyledAttributes(attrs, R.styleable.HwBottomSheet);
            contentViewId2 = typedArray.getResourceId(R.styleable.HwBottomSheet_hwDragContentView, NOT_SET);
            maskViewId2 = typedArray.getResourceId(R.styleable.HwBottomSheet_hwDragMaskView, NOT_SET);
            maskColor2 = typedArray.getColor(R.styleable.HwBottomSheet_hwDragMaskColor, NOT_SET);
            contentCorner = typedArray.getBoolean(R.styleable.HwBottomSheet_hwDragContentCorner, true);
            backgroundResId = typedArray.getResourceId(R.styleable.HwBottomSheet_hwDragViewBackground, NOT_SET);
            if(!typedArray.getBoolean(R.styleable.HwBottomSheet_hwColumnEnabled, false)) {
                // 如果hwColumnEnabled = false，尝试通过hwDragViewColumnEnable开启适配
                columnEnabled = typedArray.getBoolean(R.styleable.HwBottomSheet_hwDragViewColumnEnable, true);
            }
            typedArray.recycle();
        } else {
            contentViewId2 = NOT_SET;
            maskViewId2 = NOT_SET;
            maskColor2 = NOT_SET;
            backgroundResId = NOT_SET;
            contentCorner = true;
        }
        maskEvaluator = new MaskColorEvaluator(maskColor2);
        columnSystem = new HwColumnSystem(context);
    }

    /**
     * Interpolates between the mask color with alpha 0 and the full mask color. For a mask of
     * 0x80000000, offset 0 gives 0x00000000, offset 1 gives 0x80000000 and offset 0.5 gives about
     * 0x40000000.
     */
    private static class MaskColorEvaluator {
        private static final int DEFAULT_ALPHA = 0;
        private final int opaqueColor;
        private final int transparentColor;

        private final ArgbEvaluator evaluator = new ArgbEvaluator();

        private MaskColorEvaluator(int maskColor) {
            this.opaqueColor = maskColor;
            this.transparentColor = Color.argb(DEFAULT_ALPHA, Color.red(maskColor), Color.green(maskColor), Color.blue(maskColor));
        }

        private int evaluateColor(float slideOffset) {
            final Integer color = (Integer) evaluator.evaluate(slideOffset, transparentColor, opaqueColor);
            Logger2.logd(TAG, " Mask progress:" + slideOffset + ",progressColor=" + color + ",maskTransparentColor=" + transparentColor);
            return color;
        }
    }

    private void applyContentBackground() {
        Optional.ofNullable(contentView).ifPresent(this::applyMaskResource);
    }

    /**
     * The mask is GONE when the sheet is collapsed or hidden and VISIBLE in every other state.
     * Expanded uses the full mask color at alpha 1. Anchored uses the interpolated color for the
     * anchor point and that same value as view alpha, so at anchor 0.5 a mask with color alpha
     * 0x80 gets about 0x40 color alpha and 0.5 view alpha. Other states keep whatever the last
     * slide set.
     */
    private void updateMaskVisibility(SheetState state, View maskView) {
        Logger2.logd(TAG, "setMaskVisible: sheetState =" + state + " " + this);
        boolean visible = state == SheetState.COLLAPSED || state == SheetState.HIDDEN;
        maskView.setVisibility(visible ? View.GONE : View.VISIBLE);
        if (state == SheetState.EXPANDED) {
            maskView.setBackgroundColor(maskColor2);
            maskView.setAlpha(1.0f);
        }

        if (state == SheetState.ANCHORED) {
            float anchorPoint = getAnchorPoint();
            Logger2.logd(TAG, "setMaskVisible: AnchorPoint =" + anchorPoint);
            maskView.setBackgroundColor(maskEvaluator.evaluateColor(anchorPoint));
            maskView.setAlpha(anchorPoint);
        }
    }

    private void bindMaskView() {
        Optional.ofNullable((View) findViewById(maskViewId2))
                .ifPresent(this::bindMaskListener);
    }

    /**
     * Does nothing while column support is off. If DisplayHelper reports columns enabled, the
     * superclass column mode is switched on instead. Otherwise the column system, set to type 19
     * and updated for the current configuration, supplies a suggested width that is written into
     * the content view's layout params.
     */
    private void updateColumnWidth(Context context) {
        if (!columnEnabled) {
            return;
        }
        if (DisplayHelper.getInstance().isColumnEnabled()) {
            setColumnEnabled(true);
            return;
        }

        columnSystem.setColumnType(19);
        columnSystem.updateConfigation(context);
        int width = columnSystem.getSuggestWidth();
        Optional.ofNullable(contentView)
                .map(View::getLayoutParams)
                .ifPresent(layoutParams -> applyColumnWidth(width, layoutParams));
    }

    private void restoreMaskVisibility(View maskView) {
        updateMaskVisibility(getSheetState(), maskView);
    }

    /**
     * Called from applyContentBackground with the content view. It sets the hwDragViewBackground
     * resource or, when that is unset, the default drawable hwbottomsheet_background.
     */
    private void applyMaskResource(View maskView) {
        maskView.setBackgroundResource(backgroundResId == NOT_SET ? R.drawable.hwbottomsheet_background : backgroundResId);
    }

    /**
     * Applies the current state once, then keeps the mask in step: each slide offset sets both the
     * interpolated color and the view alpha, and each state change reapplies visibility.
     */
    private void bindMaskListener(View maskView) {
        updateMaskVisibility(getSheetState(), maskView);
        addSheetSlideListener(new SheetSlideListener() {
            @Override
            public void onSheetSlide(View bottomSheet, float slideOffset) {
                maskView.setBackgroundColor(maskEvaluator.evaluateColor(slideOffset));
                maskView.setAlpha(slideOffset);
            }

            @Override
            public void onSheetStateChanged(View bottomSheet, SheetState oldSheetState, SheetState newSheetState) {
                Logger2.logd(TAG, "onSheetStateChanged oldSheetState:" + oldSheetState
                        + ",newSheetState:" + newSheetState);
                updateMaskVisibility(newSheetState, maskView);
            }
        });
    }

    private void applyColumnWidth(int width, ViewGroup.LayoutParams layoutParams) {
        layoutParams.width = width;
        // Setting the params back requests a new layout, which applies the changed width.
        contentView.setLayoutParams(layoutParams);
    }

    @Override
    protected void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        // The suggested width is taken after updateConfigation reads the current context, so a
        // rotation or other configuration change resizes the content.
        updateColumnWidth(getContext());
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        // The content view must be found before updateColumnWidth resizes it and before its
        // background is applied.
        if (contentViewId2 != NOT_SET) {
            contentView = findViewById(contentViewId2);
            updateColumnWidth(getContext());
            if (contentCorner) {
                applyContentBackground();
            }
        }

        if(maskViewId2 != NOT_SET) {
            bindMaskView();
        }
    }

    @Override
    public void onRestoreInstanceState(Parcelable state) {
        super.onRestoreInstanceState(state);
        Logger2.logd(TAG, "onRestoreInstanceState: " + getSheetState() + " " + this);
        // After super restores the sheet state, the mask's visibility, color and alpha are
        // reapplied for that state. An unset mask id finds no view, and nothing happens.
        Optional.ofNullable((View) findViewById(maskViewId2)).ifPresent(this::restoreMaskVisibility);
    }

    @Override
    public Parcelable onSaveInstanceState() {
        Logger2.logd(TAG, "onSaveInstanceState: " + getSheetState() + " " + this);
        return super.onSaveInstanceState();
    }
}
