/*
 * Captures a button with the checked state and text it should return to, and on run hands them to
 * NoChangedToggleButton.updateButtonState. The values are fixed at construction, so later changes
 * to the button don't alter what is restored.
 */
package com.huawei.feedskit.feedlist.widget;

/**
 * Posted by NoChangedToggleButton on a click: puts back the checked state and text the button had
 * before the click.
 */
public class ToggleStateRunnable implements Runnable {
    private final NoChangedToggleButton toggleButton;

    private final boolean buttonChecked;

    private final CharSequence buttonText;

    public ToggleStateRunnable(NoChangedToggleButton toggleButton, boolean buttonChecked,
                               CharSequence buttonText) {
        this.toggleButton = toggleButton;
        this.buttonChecked = buttonChecked;
        this.buttonText = buttonText;
    }

    @Override
    public void run() {
        NoChangedToggleButton.updateButtonState(toggleButton, buttonChecked, buttonText);
    }
}
