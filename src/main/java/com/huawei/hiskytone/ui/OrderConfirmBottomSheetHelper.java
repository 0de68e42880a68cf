/*
 * Wraps the order-confirm page's bottom sheet, which the constructor looks up once in the activity
 * window. initBottomSheet connects the mask view's clicks, applies the height gap and registers a
 * UiServiceBus handler under id 12. An activity destroy listener removes that handler again. Mask
 * clicks and bus signals hide the sheet only when it is expanded, and expand works only from
 * HIDDEN or COLLAPSED. Because every access to the sheet goes through Optional, a missing sheet
 * turns actions into no-ops and state queries into false.
 */
package com.huawei.hiskytone.ui;

import android.view.View;
import android.widget.CheckBox;
import android.widget.FrameLayout;

import com.huawei.hiskytone.components.bus.UiServiceBus;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.SystemBarUtils;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.widget.emui.EmuiBottomSheet;
import com.huawei.uikit.hwbottomsheet.widget.HwBottomSheet;

import java.util.Optional;

/**
 * 下单页面底部弹窗绑定和拖曳滑动的辅助工具类
 *
 */
public class OrderConfirmBottomSheetHelper {
    private static final String TAG = "OrderConfirmBottomSheetHelper";

    /**
     * Used for window view lookups and for attaching the destroy listener that undoes the bus
     * registration.
     */
    private final UiBaseActivity activity;

    private final EmuiBottomSheet bottomSheet;

    public OrderConfirmBottomSheetHelper(UiBaseActivity activity) {
        this.activity = activity;

        // The sheet may not be found, so every later access goes through Optional or a null
        // check.
        this.bottomSheet = ViewUtils2.findViewInWindow(activity.getWindow(),
            R.id.orderconfirm_bottom_sheet, EmuiBottomSheet.class);
    }

    /**
     * Does nothing when the sheet was not found in the window.
     */
    private void setSheetStateIfPresent(HwBottomSheet.SheetState state) {
        Optional.ofNullable(bottomSheet)
            .ifPresent(s -> applySheetState(state, s));
    }

    private void hideSheet() {
        // Only an EXPANDED sheet is hidden. A COLLAPSED or already HIDDEN sheet is left as it is.
        if (isExpanded()) {
            setSheetStateIfPresent(HwBottomSheet.SheetState.HIDDEN);
        }
    }

    private void registerBus(BaseActivity activity) {
        // The method reference is held in a local variable so that the very same handler instance
        // is passed to unregisterService later.
        final UiServiceBus.ServiceHandler handler = this::onBusCollapse;
        // 注册信号收缩底部sheet
        UiServiceBus.getInstance()
            .registerService(12,
                handler);
        // Each call of initBottomSheet adds one registration and one matching destroy listener.
        activity.addDestroyListener(() -> unregisterBus(handler));
    }

    private boolean isHidden() {
        // This log reads the sheet state only when the sheet is present.
        Logger2.debug(TAG,
            "isHidden mBottomSheet.getSheetState" + (bottomSheet == null ? null : bottomSheet.getSheetState()));
        // With no sheet this returns false, so expand then does nothing.
        return Optional.ofNullable(bottomSheet)
            .map(s -> isHiddenOrCollapsed(s)).orElse(false);
    }

    private void onMaskClick(View v) {
        Logger2.debug(TAG, "onClick maskView, collapsed");
        hideSheet();
    }

    private Object onBusCollapse(Object[] args) {
        Logger2.debug(TAG, "collapsed pannel layout");
        hideSheet();
        // Returns true whether or not the sheet was actually expanded and hidden.
        return true;
    }

    private static void unregisterBus(UiServiceBus.ServiceHandler handler) {
        UiServiceBus.getInstance()
            .unregisterService(12,
                handler);
    }

    private static Boolean isExpandedState(EmuiBottomSheet s) {
        return s.getSheetState() == HwBottomSheet.SheetState.EXPANDED;
    }

    private static Boolean isHiddenOrCollapsed(EmuiBottomSheet s) {
        return s.getSheetState() == HwBottomSheet.SheetState.HIDDEN
            || s.getSheetState() == HwBottomSheet.SheetState.COLLAPSED;
    }

    private static void setHeightGapStatic(int miniGap, EmuiBottomSheet s) {
        // The gap is the status bar height plus miniGap, so for example a 80 px status bar and a
        // 24 px mini gap give 104 px.
        s.setHeightGap(SystemBarUtils.getStatusBarHeight(ApplicationContextHolder.getContext()) + miniGap);
    }

    private static void applyBottomMargin(int padding, int defMargin,
        EmuiBottomSheet s) {
        // The cast assumes the sheet sits in a FrameLayout-style parent. Any other LayoutParams
        // type throws ClassCastException.
        FrameLayout.LayoutParams lp = (FrameLayout.LayoutParams) s
            .getLayoutParams();
        if (lp != null) {
            // The bottom margin never drops below defMargin: with defMargin 189 px, a padding of
            // 40 gives 189, and a padding of 300 gives 300.
            int marginBottom = Math.max(padding, defMargin);
            lp.bottomMargin = marginBottom;
            s.setLayoutParams(lp);
        }
    }

    private static void setScrollViewStatic(View scrollView, EmuiBottomSheet s) {
        s.setScrollableView(scrollView);
    }

    private static void applySheetState(HwBottomSheet.SheetState state, EmuiBottomSheet s) {
        s.setSheetState(state);
        Logger2.debug(TAG, "setSheetState state=" + state);
    }

    private void applyMiniGap() {
        // The dimension is read even when the sheet is absent, and only the apply step is skipped.
        final int miniGap = ResourceUtils.getDimensionPixelSize(R.dimen.travel_bottom_sheet_mini_gap);
        Optional.ofNullable(bottomSheet)
            .ifPresent(s -> setHeightGapStatic(miniGap, s));
    }

    /**
     * 设置BottomSheet底部的边距
     */
    public void setBottomMargin(int padding) {
        // As in applyMiniGap, the default margin is resolved before the presence check.
        int defMargin = ResourceUtils.getDimensionPixelSize(R.dimen.h_margin_72_dp);

        Optional.ofNullable(bottomSheet)
            .ifPresent(s -> applyBottomMargin(padding, defMargin, s));
    }

    /**
     * setScrollableView
     *
     * @param scrollView scrollView
     */
    public void setScrollableView(View scrollView) {
        Optional.ofNullable(bottomSheet)
            .ifPresent(s -> setScrollViewStatic(scrollView, s));
    }

    /**
     * expand
     */
    public void expand() {
        Logger2.debug(TAG, "expand 1");
        // Expands only from HIDDEN or COLLAPSED. An already expanded sheet, or one in another
        // state, is left untouched.
        if (isHidden()) {
            Logger2.debug(TAG, "expand 2");
            setSheetStateIfPresent(HwBottomSheet.SheetState.EXPANDED);
        }
    }

    /**
     * initBottomSheet
     *
     * @return this
     */
    public OrderConfirmBottomSheetHelper initBottomSheet() {
        Logger2.debug(TAG, "initBottomSheet");
        // The mask view is searched inside the sheet. Tapping the mask hides the sheet only if it
        // is expanded.
        View maskView = ViewUtils2.findViewOfType(bottomSheet, R.id.v_mask, View.class);
        ViewUtils2.setOnClickListenerSafe(maskView, this::onMaskClick);
        applyMiniGap();
        // Registers the collapse handler under bus id 12. The helper returns itself so calls can
        // be chained after the constructor.
        registerBus(activity);
        return this;
    }

    /**
     * check expand
     *
     * @return true if expand
     */
    public boolean isExpanded() {
        return Optional.ofNullable(bottomSheet)
            .map(s -> isExpandedState(s)).orElse(false);
    }

    /**
     * tryHideSheet
     *
     * @return is hide success
     */
    public boolean tryHideSheet() {
        // True means the sheet was expanded when called and a hide was requested. False means
        // nothing changed.
        if (isExpanded()) {
            hideSheet();
            return true;
        }
        return false;
    }

    /**
     * 底部弹窗中的支付协议是否已勾选；页面没有协议勾选框时视为未勾选
     *
     * @return true if the agreement box is checked
     */
    public boolean isAgreementChecked() {
        // The checkbox is looked up in the window on every call and is not cached. A page without
        // it counts as unchecked.
        CheckBox agreementBox = ViewUtils2.findViewInWindow(activity.getWindow(),
            R.id.cbx_accept_agreement, CheckBox.class);
        return agreementBox != null && agreementBox.isChecked();
    }
}
