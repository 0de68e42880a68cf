/*
 * Shows and hides two tip pop-ups on the mini bar: an experience tip and a secondary-network
 * preload tip. Each pop-up is built on first show, then cached in its own field on the single
 * shared instance. Dismissing it clears that field, so the next show builds it again. While a
 * screen reader is active, neither pop-up is built and its text is sent as a toast instead.
 */
package com.huawei.hiskytone.utils;

import android.view.View;

import com.huawei.hiskytone.ui.R;
import com.huawei.hms.network.networkkit.api.AccessibilityUtils;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.ScreenUtils;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.ActivityStack;
import com.huawei.skytone.framework.ui.SimplePopWindow;
import com.huawei.skytone.widget.emui.EmuiTextView;

/**
 * Mini条提示弹窗辅助类
 *
 */
public class MinibarPopWindowHelper {
    private static final String TAG = "MinibarPopWindowHelper";

    /**
     * Created eagerly when the class loads; the private constructor keeps this the only instance.
     */
    private static final MinibarPopWindowHelper INSTANCE = new MinibarPopWindowHelper();

    /**
     * Null until the first experience tip is shown, and null again after it is dismissed.
     */
    private SimplePopWindow experiencePopWindow;

    /**
     * Preload tip pop-up; it follows the same null-until-shown, null-after-dismiss rule as the
     * experience one.
     */
    private SimplePopWindow preloadPopWindow;

    private MinibarPopWindowHelper() {
    }

    public static MinibarPopWindowHelper getInstance() {
        return INSTANCE;
    }

    private SimplePopWindow buildPopWindow(String text) {
        Logger2.debug(TAG, "getPopWindow");
        View popView =
            ViewUtils2.inflateView(R.layout.mini_connect_bar_pop_window_layout);
        EmuiTextView vPopText = ViewUtils2
            .findViewOfType(popView, R.id.pop_window_text, EmuiTextView.class);
        ViewUtils2.setTextSequence(vPopText, text);
        // When the base activity has no display, a bare SimplePopWindow is returned with no
        // content or placement, and the caller caches it like a configured one.
        if (ScreenUtils.getDisplay(ActivityStack.getBaseActivity()) == null) {
            Logger2.error(TAG, "showPopWindow failed, activityDisplay is null");
            return new SimplePopWindow();
        }

        // Places the pop-up above and centred on its anchor, offset by the h_margin_8_dp
        // dimension, non-focusable but touchable, with outside touches enabled.
        return new SimplePopWindow().setContentView(popView)
            .setAnchor(SimplePopWindow.Anchor.ABOVE_CENTER)
            .setAboveOffset(ResourceUtils.getDimensionPixelSize(R.dimen.h_margin_8_dp))
            .setFocusable(false)
            .setTouchable(true)
            .setOutsideTouchable(true);
    }

    /**
     * 销毁体验相关的PopupWindow
     */
    public void dismissExperiencePopWindow() {
        if (experiencePopWindow != null) {
            Logger2.debug(TAG, "dismissExperiencePopWindow");
            // Dismisses only a pop-up that is showing, but always drops the reference so a later
            // show rebuilds it.
            if (experiencePopWindow.isShown()) {
                experiencePopWindow.dismiss();
            }
            experiencePopWindow = null;
        }
    }

    /**
     * The two calls touch separate fields, so their order does not matter.
     */
    public void dismissAll() {
        dismissPreloadPopWindow();
        dismissExperiencePopWindow();
    }

    /**
     * 销毁预下载相关的PopupWindow
     */
    public void dismissPreloadPopWindow() {
        if (preloadPopWindow != null) {
            Logger2.debug(TAG, "dismissPreloadPopWindow");
            if (preloadPopWindow.isShown()) {
                preloadPopWindow.dismiss();
            }
            preloadPopWindow = null;
        }
    }

    /**
     * 显示提示泡泡引导框
     *
     * @param v 展示tip的view
     */
    public void showExperiencePopWindow(View v) {
        Logger2.debug(TAG, "showExperiencePopupWindow");
        if (v == null) {
            Logger2.error(TAG, "showmExperiencePopupWindow failed, v is null");
            return;
        }

        // When the screen reader check passes, no pop-up is created or cached; the tip text is
        // passed to toastUnlessIgnored instead.
        if (AccessibilityUtils.isScreenReaderActive(ApplicationContextHolder.getContext())) {
            Logger2.info(TAG, "showmExperiencePopupWindow, in talk back, ignore this pop");
            AccessibilityUtils.toastUnlessIgnored(ResourceUtils.getString(R.string.mini_bar_use_to_buy_tip_new));
            return;
        }

        // Built once and reused, so its text and the display check are fixed at the first show
        // until the pop-up is dismissed.
        if (experiencePopWindow == null) {
            experiencePopWindow =
                    buildPopWindow(ResourceUtils.getString(R.string.mini_bar_use_to_buy_tip_new));
        }
        experiencePopWindow.showAtAnchor(v);
    }

    /**
     * 展示次级网络切换预下载提示语
     *
     * @param miniBarView mini条View
     */
    public void showSlavePreloadTipPopWindow(View miniBarView) {
        Logger2.debug(TAG, "showSlavePreloadTipPopWindow");
        if (miniBarView == null) {
            Logger2.error(TAG, "showPopWindow failed, miniBarView is null");
            return;
        }
        // Same screen-reader handling as the experience tip, using the preload hint text.
        if (AccessibilityUtils.isScreenReaderActive(ApplicationContextHolder.getContext())) {
            Logger2.info(TAG, "showSlavePreloadTipPopWindow, in talk back, ignore this pop");
            AccessibilityUtils.toastUnlessIgnored(ResourceUtils.getString(R.string.no_network_tip_hint_new_2));
            return;
        }

        // Cached the same way as the experience pop-up; only dismissPreloadPopWindow or dismissAll
        // clears it.
        if (preloadPopWindow == null) {
            preloadPopWindow =
                    buildPopWindow(ResourceUtils.getString(R.string.no_network_tip_hint_new_2));
        }
        preloadPopWindow.showAtAnchor(miniBarView);
    }
}
