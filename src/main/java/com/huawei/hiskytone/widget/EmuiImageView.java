/*
 * Adds no drawing or logic to AppCompatImageView; the three constructors only pass through,
 * covering creation in code and XML inflation with or without a default style attribute.
 */
package com.huawei.hiskytone.widget;

import android.content.Context;
import android.util.AttributeSet;

import androidx.appcompat.widget.AppCompatImageView;

/**
 * Image view of the EMUI style used by the screens and dialogs for icons (close, more, price and
 * description icons); it draws like a plain image view.
 */
public class EmuiImageView extends AppCompatImageView {
    public EmuiImageView(Context context) {
        super(context);
    }

    public EmuiImageView(Context context, AttributeSet attrs) {
        super(context, attrs);
    }

    public EmuiImageView(Context context, AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }
}
