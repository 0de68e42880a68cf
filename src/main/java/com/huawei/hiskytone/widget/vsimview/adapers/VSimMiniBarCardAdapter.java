/*
 * Base for the mini connect bar at the bottom of the virtual-SIM screen, which can show two tip
 * popups above an anchor view. Each bind dismisses a popup whose card status no longer applies.
 * The experience popup is built once and reused, while the preload popup is built again on every
 * call. When accessibility is on, both tips are shown as a toast instead. Helpers build the
 * travel-name label and check whether the current language wants a space between joined words.
 */
package com.huawei.hiskytone.widget.vsimview.adapers;

import android.text.TextUtils;
import android.view.View;

import com.huawei.hiskytone.R;
import com.huawei.hiskytone.logic.vsim.VSimData;
import com.huawei.hiskytone.logic.vsim.ViewStatus;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.SimplePopWindow;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ScreenUtils;
import com.huawei.skytone.framework.utils.ViewUtils;
import com.huawei.skytone.widget.column.AccessibilityUtils;
import com.huawei.skytone.widget.emui.EmuiTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * VSIM底部迷你条Card的基本View
 */
public abstract class VSimMiniBarCardAdapter extends VSimUsingViewAdapter {
    // 体验期tippop
    private SimplePopWindow experiencePopWindow = null;
    // slave_preload pop
    private SimplePopWindow slavePreloadPopWindow = null;

    /**
     * Set only through setPopEnabled and protected, so it is left for subclasses to read.
     */
    protected boolean popEnabled;

    /**
     * 构造函数
     *
     * @param statuses 该组件绑定哪种状态的卡片, {@link ViewStatus}
     */
    public VSimMiniBarCardAdapter(ViewStatus... statuses) {
        super(statuses);
    }

    @Override
    public void bindData(View view, Object data) {
        // Binding only dismisses stale popups; showing them is left to subclasses, which call the
        // show methods.
        dismissStalePopWindows(view, (VSimData) data);
    }

    public void setPopEnabled(boolean popEnabled) {
        this.popEnabled = popEnabled;
    }

    public void dismissStalePopWindows(View view, VSimData data) {
        ViewStatus it = data.getStatus();
        // The preload popup belongs only to SLAVE_PRELOAD and is dropped when the status changes
        // to anything else. The experience popup survives both SLAVE_NORMAL and
        // OUT_OF_SERVICE_SLAVE_NORMAL.
        if (it != ViewStatus.SLAVE_PRELOAD) {
            if (null != slavePreloadPopWindow && slavePreloadPopWindow.isShowing()) {
                slavePreloadPopWindow.dismiss();
                slavePreloadPopWindow = null;
            }
        }
        if (it != ViewStatus.SLAVE_NORMAL && it != ViewStatus.OUT_OF_SERVICE_SLAVE_NORMAL) {
            if (null != experiencePopWindow && experiencePopWindow.isShowing()) {
                experiencePopWindow.dismiss();
                experiencePopWindow = null;
            }
        }
    }

    /**
     * 显示体验弹窗
     */
    public void showExperiencePopWindow(View view) {
        if (null == view) {
            Logger.error("VSimMiniBarCardAdapter", "showmExperiencePopupWindow failed, v is null");
            return;
        }

        // The tip is spoken as a toast instead, and no window is created or cached.
        if (AccessibilityUtils.isAccessibilityEnabled(ContextUtils.getApplicationContext2())) {
            Logger.info("VSimMiniBarCardAdapter", "showmExperiencePopupWindow, in talk back, ignore this pop");
            String tip = ResUtils.getString5(R.string.mini_bar_use_to_buy_tip_new);
            AccessibilityUtils.showToast(tip);
            return;
        }

        // Built lazily once and then reused. dismissStalePopWindows clears the reference, so the
        // next call builds it again.
        if (null == experiencePopWindow) {
            experiencePopWindow = createPopWindow(ResUtils.getString5(R.string.mini_bar_use_to_buy_tip_new));
        }
        experiencePopWindow.show(view);
    }

    /**
     * 显示预加载弹窗
     */
    public void showSlavePreloadPopWindow(View view) {
        if (null == view) {
            Logger.error("VSimMiniBarCardAdapter", "showPopWindow failed, v is null");
            return;
        }

        if (AccessibilityUtils.isAccessibilityEnabled(ContextUtils.getApplicationContext2())) {
            Logger.info("VSimMiniBarCardAdapter", "showSlavePreloadTipPopWindow, in talk back, ignore this pop");
            String tip = ResUtils.getString5(R.string.no_network_tip_hint_new_2);
            AccessibilityUtils.showToast(tip);
            return;
        }

        // A new window replaces the field every time, so only the latest one can later be
        // dismissed through it.
        slavePreloadPopWindow = createPopWindow(ResUtils.getString5(R.string.no_network_tip_hint_new_2));
        slavePreloadPopWindow.show(view);
    }

    private SimplePopWindow createPopWindow(String showContent) {
        View layout = ViewUtils.inflateViewById(R.layout.mini_connect_bar_pop_window_layout);
        EmuiTextView tipText = ViewUtils.findViewOfType(layout, R.id.pop_window_text, EmuiTextView.class);
        tipText.setText(showContent);
        tipText.setMarginStart(ResUtils.getDimensionPixelSize2(R.dimen.h_margin_16_dp))
            .setMarginEnd(ResUtils.getDimensionPixelSize2(R.dimen.h_margin_16_dp))
            .setAlphaValue(0.6666667f); // 约67%透明度

        // With no display for the current activity, an empty window with no content or anchor is
        // returned instead of the configured one.
        if (null == ScreenUtils.getDisplay(BaseActivity.getCurrentActivity())) {
            Logger.error("VSimMiniBarCardAdapter", "showPopWindow failed, activityDisplay is null");
            return new SimplePopWindow();
        }
        return new SimplePopWindow().setContentView(layout)
            .setAnchor(SimplePopWindow.Anchor.ABOVE_CENTER)
            .setFocusable(false)
            .setOutsideTouchable(true)
            .setCancelOnTouchOutside(true)
            .setBackground(ResUtils.getDrawable2(R.drawable.help_tip_center));
    }

    /**
     * 获取当前出行名称, 如果没有出行名称，使用默认提示
     */
    protected String getTravelName(VSimData vSimData) {
        String travelName = vSimData.getTravelName();
        Logger.info("VSimMiniBarCardAdapter", "getTravelName travelName " + travelName);
        // An empty or null name gives the generic "my travel" string; otherwise the name is
        // wrapped in the country_stroke format.
        if (TextUtils.isEmpty(travelName)) {
            travelName = ResUtils.getString5(R.string.card_my_travel);
        } else {
            travelName = ResUtils.getStringFormatted(R.string.country_stroke, travelName);
        }
        return travelName;
    }

    /**
     * Language codes for which shouldAppendSpace returns false.
     */
    private final List<String> chineseLocales = new ArrayList<String>() {{
        add("zh_cn");
        add("zh_hk");
        add("zh_tw");
    }};

    protected boolean shouldAppendSpace() {
        String lang = ResUtils.getString5(R.string.current_language);
        Logger.info("VSimMiniBarCardAdapter", "appendSpace lang " + lang);
        // Compares the resource string exactly, so the case has to match. Example: "zh_cn" gives
        // false, and "en_us" or "zh_CN" gives true.
        return !chineseLocales.contains(lang);
    }
}
