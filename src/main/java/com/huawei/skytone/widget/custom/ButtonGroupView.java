/*
 * Horizontal LinearLayout that creates its two buttons itself in the three-argument constructor,
 * which the other constructors reach through this(...); callers only attach click listeners, and
 * nothing here sets the buttons' text or style.
 */
package com.huawei.skytone.widget.custom;

import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.Button;
import android.widget.LinearLayout;

/**
 * A row of two buttons side by side, each taking half the width; the layout binds a click action
 * to each of them.
 */
public class ButtonGroupView extends LinearLayout {
    private final Button firstButton;

    private final Button secondButton;

    public ButtonGroupView(Context context) {
        this(context, null);
    }

    public ButtonGroupView(Context context, AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ButtonGroupView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        setOrientation(HORIZONTAL);
        firstButton = new Button(context);
        secondButton = new Button(context);
        // Width 0 with weight 1 on both buttons splits the row's width equally between them, so a
        // 720 px row gives each 360 px whatever their text length.
        addView(firstButton, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f));
        addView(secondButton, new LayoutParams(0, LayoutParams.WRAP_CONTENT, 1.0f));
    }

    /**
     * Sets the click listener of the first button.
     *
     * @param listener the listener
     */
    public void setFirstOnClickListener(View.OnClickListener listener) {
        // Passing null removes the first button's current listener.
        firstButton.setOnClickListener(listener);
    }

    /**
     * Sets the click listener of the second button.
     *
     * @param listener the listener
     */
    public void setSecondOnClickListener(View.OnClickListener listener) {
        secondButton.setOnClickListener(listener);
    }
}
