/*
 * A template activity for the media screens. onCreate applies the theme and window flags before
 * super.onCreate and locks phones to portrait. It then calls the subclass hooks in a fixed order:
 * getLayoutResId, initPager, initViews, and after the action bar setup, initData. applyTheme sets
 * useFallbackTheme, which setupWindowFlags reads, so the theme must be applied first.
 * lastLandscape carries the orientation across configuration changes so the requested orientation
 * is reset only when it actually flips.
 */
package com.huawei.phoneservice.feedback.media.impl.ui;

import android.app.ActionBar;
import android.app.ProgressDialog;
import android.content.Intent;
import android.content.pm.ActivityInfo;
import android.content.res.Configuration;
import android.content.res.Resources;
import android.os.Build;
import android.os.Bundle;
import android.view.MenuItem;
import android.view.View;
import android.view.ViewGroup;
import android.view.Window;
import android.view.WindowManager;
import android.widget.ImageView;

import androidx.annotation.Nullable;
import androidx.appcompat.app.AppCompatActivity;

import com.huawei.phoneservice.faq.base.util.FaqCommonUtils;
import com.huawei.phoneservice.faq.base.util.FaqLogger;
import com.huawei.phoneservice.feedback.R;
import com.huawei.phoneservice.feedback.media.impl.utils.MediaUtils;
import com.huawei.phoneservice.feedback.media.impl.utils.ViewUtils;

public abstract class BaseActivity extends AppCompatActivity {
    private ProgressDialog progressDialog;
    private boolean lastLandscape;
    private boolean useFallbackTheme = false;

    @Override
    protected void onCreate(@Nullable Bundle savedInstanceState) {
        // The theme must be set before super.onCreate, and before setupWindowFlags, which depends
        // on the fallback flag it sets.
        applyTheme();
        setupWindowFlags();
        try {
            // save landscape status before calling setRequestedOrientation()
            lastLandscape = MediaUtils.isLandscape(this);
            // Non-pad devices are held in portrait; pads may use any orientation.
            if (!MediaUtils.isPadDevice(this)) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            }
        } catch (IllegalStateException e) {
            FaqLogger.e("model_medias", e.getMessage());
        }
        super.onCreate(savedInstanceState);

        // Subclasses rely on this order: initPager runs before initViews, and initData runs last,
        // after the action bar is set up.
        setContentView(getLayoutResId());
        initPager();
        initViews();

        ActionBar actionBar = this.getActionBar();
        // Only the platform action bar is configured here, and only when the theme provides one.
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeButtonEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.feedback_sdk_ic_back_public);
        }

        // Looks up the framework's own action bar view by its system resource name; the result is
        // null when that view is not present.
        View actionBarView = findViewById(Resources.getSystem().getIdentifier("action_bar", "id", "android"));

        if (FaqCommonUtils.isEmui50OrLater() && actionBarView != null) {
            // Posting defers the margin adjustment to a later UI-thread message, after the views
            // are attached.
            actionBarView.post(() -> adjustActionBarIconWithDelay(actionBarView));
        }

        initData();
    }

    /**
     * Restore icon with delay for robustness
     *
     * @param actionBar ActionBar view
     */
    private void adjustActionBarIconWithDelay(View actionBar) {
        adjustActionBarIcon(actionBar, true);
    }

    /**
     * Aligns the margin of the action bar home icon
     *
     * @param actionBar actionBar view
     * @param delay whether to use delay posting
     */
    private void adjustActionBarIcon(View actionBar, boolean delay) {
        // If the first child is an ImageView with a zero start margin and delay is true, the check
        // is retried once 50 ms later with delay false, so there is at most one retry. Otherwise
        // both margins become the 4 dip dimension minus the current start margin, plus the 8 dip
        // dimension when the device type is 3. For example, at 2x density with a zero current
        // margin, the margin is 8 px, or 8 + 16 = 24 px on type 3.
        if (actionBar == null) {
            return;
        }
        try {
            View homeElement = ((ViewGroup) actionBar).getChildAt(0);
            if (homeElement instanceof ImageView) {
                int currentStartMargin =
                        ((ViewGroup.MarginLayoutParams) homeElement.getLayoutParams()).getMarginStart();

                if (currentStartMargin == 0 && delay) {
                    homeElement.postDelayed(() -> adjustActionBarIconNow(actionBar), 50);
                } else {
                    int standardMargin = (int) getResources().getDimension(R.dimen.feedback_sdk_common_4_dip);
                    int largeScreenOffset = (int) getResources().getDimension(R.dimen.feedback_sdk_common_8_dip);
                    int screenType = MediaUtils.getDeviceType();

                    int finalMargin = standardMargin - currentStartMargin;
                    int finalEndMargin = standardMargin - currentStartMargin;

                    if (3 == screenType) {
                        finalMargin += largeScreenOffset;
                        finalEndMargin += largeScreenOffset;
                    }

                    ViewUtils.setMarginStartEnd(actionBar, finalMargin, finalEndMargin);
                }
            }
        } catch (Throwable t) {
            FaqLogger.e("model_medias", "BaseActivityinitActionBat Ex" + t.getMessage());
        }
    }

    /**
     * Adjust icon immediately (non-delayed, for post usage)
     *
     * @param actionBar ActionBar view
     */
    private void adjustActionBarIconNow(View actionBar) {
        adjustActionBarIcon(actionBar, false);
    }

    /**
     * setting flag to a window
     */
    protected void setupWindowFlags() {
        // The status bar color is set only on API 23 and above.
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.M) {
            Window window = getWindow();
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(getResources().getColor(R.color.faq_emui_white_bg, null));
            // Status bar icon colors are only adjusted for the fallback theme.
            if (!(useFallbackTheme)) {
                return;
            }
            View decorView = window.getDecorView();
            int mixedUiFlags = decorView.getSystemUiVisibility();
            // In dark mode on API 29 and above, the light-status-bar flag is cleared so the icons
            // turn light. Otherwise the flag is set so the icons are dark on the white bar.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.Q && isDarkMode()) {
                decorView.setSystemUiVisibility(mixedUiFlags & ~View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            } else {
                decorView.setSystemUiVisibility(mixedUiFlags | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }

    /**
     * setting theme for a window
     */
    protected void applyTheme() {
        int h5faq_theme;

        // Prefer the EMUI theme when the system provides it
        h5faq_theme = getResources().getIdentifier("androidhwext:style/Theme.Emui.NoActionBar", null, null);

        // An identifier of 0 means the system style was not found, so the bundled theme is used
        // and the fallback flag is raised.
        if (h5faq_theme == 0) {
            h5faq_theme = R.style.MediaActivityTheme;
            useFallbackTheme = true;
        }
        super.setTheme(h5faq_theme);
    }

    /**
     * check is dark mode
     *
     * @return true is dark mode
     */
    protected boolean isDarkMode() {
        // Compares only the night bits of uiMode with the "night yes" value.
        return (getResources().getConfiguration().uiMode & Configuration.UI_MODE_NIGHT_MASK)
                == Configuration.UI_MODE_NIGHT_YES;
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        boolean newLandscape = MediaUtils.isLandscape(this);
        FaqLogger.e("BaseActivity", "onConfigurationChanged newConfig.orientation:" + newConfig.orientation);
        // updateViewSize runs on every configuration change, even when the orientation has not
        // flipped.
        updateViewSize();
        if (newLandscape != lastLandscape) {
            lastLandscape = newLandscape;
            // When the screen turns landscape and rotation is not enabled, the request becomes
            // UNSPECIFIED. Any other flip requests PORTRAIT.
            if (newLandscape && !isRotationEnabled()) {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_UNSPECIFIED);
            } else {
                setRequestedOrientation(ActivityInfo.SCREEN_ORIENTATION_PORTRAIT);
            }
        }
    }

    /**
     * Subclasses override this to return true to change how the landscape flip above is handled.
     */
    protected boolean isRotationEnabled() {
        return false;
    }

    /**
     * fragment size change
     */
    protected void updateViewSize() {
        FaqLogger.e("model_medias", "BaseActivity setViewSize");
    }

    /**
     * getLayoutResId
     *
     * @return id of layout
     */
    protected abstract int getLayoutResId();

    @Override
    protected void onNewIntent(Intent intent) {
        super.onNewIntent(intent);
        // Replaces the stored intent so that later getIntent calls see the newest launch data.
        setIntent(intent);
    }

    protected abstract void initData();

    protected abstract void initViews();

    protected abstract void initPager();

    public void dismissProgressDialog() {
        if (progressDialog != null && progressDialog.isShowing()) {
            progressDialog.dismiss();
        }
    }

    /**
     * onOptionsItemSelected
     *
     * @param item Menuitem
     * @return boolean onOptionsItemSelected
     */
    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        // The home/up button behaves the same as the back key.
        if (item.getItemId() == android.R.id.home) {
            onBackPressed();
            return true;
        }
        return super.onOptionsItemSelected(item);
    }
}
