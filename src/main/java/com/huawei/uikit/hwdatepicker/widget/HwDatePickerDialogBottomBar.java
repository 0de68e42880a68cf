/*
 * Bottom bar that keeps its two buttons at one common text size. The buttons are looked up when
 * the bar is attached. Each measure pass resets both buttons to the default dimension, measures,
 * and then sets both to the smaller of their sizes. On auxiliary devices that size may be replaced
 * by a fixed dip size, chosen by font scale, multi-window mode and orientation.
 */
package com.huawei.uikit.hwdatepicker.widget;

import android.content.Context;
import android.content.res.Configuration;
import android.util.AttributeSet;
import android.util.TypedValue;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.huawei.uikit.hwdatepicker.R;
import com.huawei.uikit.hwresources.utils.AuxiliaryHelper;
import com.huawei.uikit.hwtextview.widget.HwTextView;

/**
 * BottomBar component in the HwDatePickerDialog
 * Responsible for adjusting the text size of the BottomBar buttons
 *
 */
public class HwDatePickerDialogBottomBar extends LinearLayout {
    private static final float SMALL_TEXT_SIZE = 16f;
    private static final float LARGE_TEXT_SIZE = 32f;
    private Context mContext;
    private float defaultTextSize;
    private HwTextView positiveButton;
    private HwTextView negativeButton;

    public HwDatePickerDialogBottomBar(@NonNull Context context) {
        super(context);
        mContext = context;
    }

    public HwDatePickerDialogBottomBar(@NonNull Context context, AttributeSet attrs) {
        super(context, attrs);
        mContext = context;
    }

    public HwDatePickerDialogBottomBar(@NonNull Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        mContext = context;
    }

    /**
     * Runs from onAttachedToWindow, so before attach the buttons are null; the two size helpers
     * check for that.
     */
    private void initViews() {
        negativeButton = findViewById(R.id.hwdatepicker_dialog_negative_btn);
        positiveButton = findViewById(R.id.hwdatepicker_dialog_positive_btn);
        // getDimension returns pixels, which is why resetTextSize applies this value with
        // COMPLEX_UNIT_PX.
        defaultTextSize = getResources().getDimension(R.dimen.hwdatepicker_alert_dialog_button_text_size);
    }

    /**
     * Called only after the null check in applyMinimumTextSize. Examples: a scale of 1.5 keeps the
     * equalized size. A scale of 1.75 gives 16dip in multi-window and otherwise keeps the size. A
     * scale of 2.5 gives 32dip in landscape and keeps the size in portrait.
     */
    private void adjustTextSizeForAuxiliary() {
        if (!AuxiliaryHelper.isAuxiliaryDevice(mContext)) {
            return;
        }
        // Font scales below 1.75 leave the equalized size unchanged.
        if (Float.compare(AuxiliaryHelper.getFontSize(mContext), 1.75f) < 0) {
            return;
        }
        // In multi-window mode, the buttons use the small text size
        if (AuxiliaryHelper.isMultiWindowActivity(mContext)) {
            positiveButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, SMALL_TEXT_SIZE);
            negativeButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, SMALL_TEXT_SIZE);
            return;
        }
        // Outside multi-window, scales from 1.75 up to 2.0 inclusive keep the equalized size.
        if (Float.compare(AuxiliaryHelper.getFontSize(mContext), 2.0f) <= 0) {
            return;
        }
        // The font scale is above 2.0: only landscape uses the large text size
        if (mContext.getResources().getConfiguration().orientation != Configuration.ORIENTATION_LANDSCAPE) {
            return;
        }
        positiveButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, LARGE_TEXT_SIZE);
        negativeButton.setTextSize(TypedValue.COMPLEX_UNIT_DIP, LARGE_TEXT_SIZE);
    }

    /**
     * Starting every measure from the default stops a size reduced in an earlier pass from
     * carrying over into the next.
     */
    private void resetTextSize() {
        if (negativeButton != null && positiveButton != null) {
            negativeButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSize);
            positiveButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, defaultTextSize);
        }
    }

    private void applyMinimumTextSize() {
        if (negativeButton != null && positiveButton != null) {
            // getTextSize is in pixels, so the smaller value is reapplied in PX; for example,
            // sizes of 48 and 42 both become 42.
            float minSize = Math.min(negativeButton.getTextSize(), positiveButton.getTextSize());
            negativeButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, minSize);
            positiveButton.setTextSize(TypedValue.COMPLEX_UNIT_PX, minSize);
            adjustTextSizeForAuxiliary();
        }
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        initViews();
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        // The reset comes before super.onMeasure so the buttons are measured at the default size.
        resetTextSize();
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Equalizing after measuring works from the sizes the buttons have after this pass.
        applyMinimumTextSize();
    }
}
