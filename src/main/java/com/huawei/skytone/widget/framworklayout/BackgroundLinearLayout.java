/*
 * After every layout pass, checks the view's on-screen rectangle and, when it has a positive width
 * and height, sets the bg_title drawable as the background. Screen width is read once, through
 * initServices, from the default display and used to wrap the horizontal position into a single
 * screen's range.
 */
package com.huawei.skytone.widget.framworklayout;

import android.app.WallpaperManager;
import android.content.Context;
import android.graphics.Rect;
import android.util.AttributeSet;
import android.view.WindowManager;
import android.widget.LinearLayout;

import com.huawei.hiskytone.R;

public class BackgroundLinearLayout extends LinearLayout {
    private WallpaperManager wallpaperManager;
    /**
     * Stays 0 until initServices reads the display; the check below re-reads it while it is below
     * 1.
     */
    private int screenWidth;

    public BackgroundLinearLayout(Context context) {
        super(context);
        initServices();
    }

    public BackgroundLinearLayout(Context context, AttributeSet set) {
        super(context, set);
        initServices();
    }

    public BackgroundLinearLayout(Context context, AttributeSet attributeset, int defStyle) {
        super(context, attributeset, defStyle);
        initServices();
    }

    private void updateBackground() {
        int location[] = new int[2];
        getLocationOnScreen(location);
        // Wraps x into [0, screenWidth): with width 1080, x = -200 becomes 880 and x = 2300
        // becomes 140.
        for (; location[0] < 0; location[0] += screenWidth) {
            ;
        }
        for (; location[0] >= screenWidth; location[0] -= screenWidth) {
            ;
        }
        Rect home = new Rect(location[0], location[1], location[0] + getWidth(), location[1]
                + getHeight());
        // Only the rectangle's size decides here, so the wrapped x never changes whether the
        // background is set.
        if (home.width() > 0 && home.height() > 0) {
            setBackgroundResource(R.drawable.bg_title);
        }

    }

    public void initServices() {
        if (wallpaperManager == null) {
            wallpaperManager = (WallpaperManager) getContext().getSystemService(Context.WALLPAPER_SERVICE);
        }
        if (screenWidth < 1) {
            screenWidth = ((WindowManager) getContext().getSystemService(Context.WINDOW_SERVICE))
                    .getDefaultDisplay().getWidth();
        }
    }

    @Override
    public void onLayout(boolean changed, int l, int t, int r, int b) {
        super.onLayout(changed, l, t, r, b);
        updateBackground();
    }
}
