package com.huawei.feedskit.feedlist.widget;

import android.content.Context;
import android.os.Build;
import android.util.AttributeSet;
import android.widget.ToggleButton;

import androidx.annotation.RequiresApi;

/**
 * Toggle button whose checked state and text are not changed by a click:
 * the state from before the click is restored afterwards.
 */
public class NoChangedToggleButton extends ToggleButton {

    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    public NoChangedToggleButton(Context context, AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    public NoChangedToggleButton(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    public NoChangedToggleButton(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public NoChangedToggleButton(Context context) {
        super(context);
    }

    /**
     * The click still runs normally, so listeners see a toggled state until the posted runnable
     * puts the old state back.
     */
    @Override
    public boolean performClick() {
        // Capture the state before the click so that it can be restored.
        CharSequence buttonText = getText();
        boolean isChecked = isChecked();
        // Restore the captured state once the click has been handled.
        post(new ToggleStateRunnable(this, isChecked, buttonText));
        return super.performClick();
    }

    private void applyState(boolean checked, CharSequence text) {
        setChecked(checked);
        setText(text);
    }

    /**
     * Static entry point that lets the posted runnable reach the private applyState.
     */
    public static void updateButtonState(NoChangedToggleButton toggleButton,
                                         boolean buttonChecked, CharSequence buttonText) {
        toggleButton.applyState(buttonChecked, buttonText);
    }
}
