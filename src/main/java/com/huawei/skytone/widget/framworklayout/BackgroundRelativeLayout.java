/*
 * After every layout pass, sets the bg drawable as the background once the view's on-screen
 * rectangle has a positive width and height. Screen position plays no part in that test.
 */
package com.huawei.skytone.widget.framworklayout;

import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.widget.RelativeLayout;

import com.huawei.hiskytone.R;

public class BackgroundRelativeLayout extends RelativeLayout {

    public BackgroundRelativeLayout(Context context) {
        super(context);
        initServices();
    }

    public BackgroundRelativeLayout(Context context, AttributeSet set) {
        super(context, set);
        initServices();
    }

    public BackgroundRelativeLayout(Context context, AttributeSet attributeset, int defStyle) {
        super(context, attributeset, defStyle);
        initServices();
    }

    private void updateBackground() {
        int location[] = new int[2];
        getLocationOnScreen(location);
        Rect home = new Rect(location[0], location[1], location[0] + getWidth(), location[1] + getHeight());

        // The rectangle's size equals getWidth and getHeight, so the screen location never changes
        // the outcome.
        if (home.width() > 0 && home.height() > 0) {
            setBackgroundResource(R.drawable.bg);
        }
    }

    /**
     * Has an empty body, so the constructors do nothing beyond the superclass setup.
     */
    public void initServices() {
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        // Runs after the children are placed, so the size checked reflects this pass.
        super.onLayout(changed, l, t, r, b);
        updateBackground();
    }
}
