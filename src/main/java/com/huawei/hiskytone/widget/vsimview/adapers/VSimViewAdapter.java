/*
 * Abstract base for VSIM view adapters. Each subclass registers the ViewStatus values it handles,
 * builds its view through createView, fills it with data of type T through bindView, and keeps a
 * root view reference. The base also holds two shared user flows: enabling a vSIM from an
 * order/coupon request, and closing the vSIM through a confirmation dialog. Enabling first rejects
 * overlapping runs, then chooses a path from the current status: EnableVSimErrorHelper when the
 * vSIM is closed or in airplane mode, otherwise ActiveOrderCouponTask once a network is connected.
 * Closing is refused during a call; otherwise the single dialog kept in a field is rebuilt, and
 * its confirm button starts DisableVSimSubTask.
 */
package com.huawei.hiskytone.widget.vsimview.adapers;

import android.view.View;

import com.huawei.hiskytone.R;
import com.huawei.hiskytone.components.vsimswitch.CallingCheckMgr;
import com.huawei.hiskytone.logic.helper.ActiveOrderCouponHelper;
import com.huawei.hiskytone.logic.helper.EnableVSimErrorHelper;
import com.huawei.hiskytone.logic.task.ActiveOrderCouponTask;
import com.huawei.hiskytone.logic.task.DisableVSimSubTask;
import com.huawei.hiskytone.logic.task.EnableVSimSubTask;
import com.huawei.hiskytone.logic.vsim.VSimDataSupplier;
import com.huawei.hiskytone.logic.vsim.ViewStatus;
import com.huawei.hiskytone.logic.vsim.ViewStatusTranslator;
import com.huawei.hiskytone.logic.vsim.ViewStatusUtils;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.BaseDialog;
import com.huawei.skytone.framework.ui.SimpleDialog;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ToastUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * VSIM的界面adapter基类
 *
 */
public abstract class VSimViewAdapter<T> {
    private static final String TAG = "VSimViewAdapter";
    /** 当前adapter可供使用的状态 */
    private final List<ViewStatus> viewStatuses = new ArrayList<>();
    /**
     * Fixed-size list built by Arrays.asList, so add or remove calls throw; it is separate from
     * viewStatuses and is not affected by the constructor.
     */
    protected final List<ViewStatus> allStatuses = Arrays.asList(ViewStatus.CLOSING, ViewStatus.OPENING,
            ViewStatus.ROOT, ViewStatus.LOW_VERSION, ViewStatus.AIRMODE,
            ViewStatus.CHECKPAY_LOADING_PAY_CHECK_LIMIT, ViewStatus.CHECKPAY_LOADING_LIMIT,
            ViewStatus.SHOW_SPEED_ORDER_LOADING, ViewStatus.NOT_SUPPORT, ViewStatus.VSIM_REGISTER_LIMIT,
            ViewStatus.SLAVE_LOAD_ERROR, ViewStatus.SLAVE_LOW_STOCK, ViewStatus.WIFI_NETWORK_ERROR,
            ViewStatus.MASTER_REGISTERING, ViewStatus.MASTER_NORMAL,
            ViewStatus.LOADING_MASTER, ViewStatus.CHECKPAY_LOADING_NORMAL);

    /** 当前adapter的主view */
    private View rootView;

    /** 断开vSIM确认弹框 */
    private SimpleDialog disconnectDialog = null;

    /**
     * Copies the given statuses in order, keeping duplicates; with no arguments the adapter
     * handles no status.
     */
    public VSimViewAdapter(ViewStatus ... statuses) {
        viewStatuses.addAll(Arrays.asList(statuses));
    }

    public abstract View createView();
    public abstract void bindView(View view, T t);

    public View getRootView() {
        return rootView;
    }

    public void setRootView(View rootView) {
        this.rootView = rootView;
    }

    /**
     * Returns the live internal list, so a caller that modifies it changes which statuses this
     * adapter reports.
     */
    public List<ViewStatus> getViewStatuses() {
        return viewStatuses;
    }

    /**
     * A null req is logged and ignored. The three ids are read once and passed unchanged to
     * whichever path runs; none of them is null-checked here.
     */
    protected void enableVSim(CouponOrderReq req) {
        if (req == null) {
            Logger.error(TAG, "enableVSim req is null.");
            return;
        }

        Logger.info(TAG, (Object) "enableVSim start.");
        String orderId = req.getOrderId();
        String couponId = req.getCouponId();
        String mcc = req.getMcc();
        // If either task is still running, no second activation starts; the toast is the only
        // feedback.
        if (EnableVSimSubTask.getInstance().isRunning2() || ActiveOrderCouponTask.getInstance().isRunning2()) {
            // 有子任务正在进行
            ToastUtils.showShortToastRes(R.string.opening_process_prompt);
            return;
        }

        // Closed or airplane-mode status goes to the error helper with the fixed arguments 3 and
        // 134; any other status activates the order or coupon directly.
        ViewStatus status = ViewStatusTranslator.getInstance().getCurrentStatus();
        if (ViewStatusUtils.isClosedStatus(status) || (status == ViewStatus.AIRMODE)) {
            // 如果子卡还没有启动或者处于飞行模式
            EnableVSimErrorHelper.getInstance().startEnableVSim2(3, orderId, mcc, couponId, 134);
        } else {
            // 开启服务
            if (!NetworkUtils.hasConnectedNetwork(ContextUtils.getContext())) {
                // 无网络
                ToastUtils.showShortToastRes(R.string.nererrot_tip_txt);
                return;
            }
            // The object returned by prepare is given the consumer that ActiveOrderCouponHelper
            // builds for the same three ids.
            ActiveOrderCouponTask.getInstance()
                    .prepare(orderId, couponId, mcc, true)
                    .ॱ(ActiveOrderCouponHelper.getRspConsumer(orderId, couponId, mcc));
        }
    }

    /**
     * During an ongoing call the confirmation dialog never appears; a failure toast is shown
     * instead.
     */
    public void onCloseClick() {
        if (CallingCheckMgr.isCalling()) {
            Logger.debug(TAG, "CLOSE click failed.");
            ToastUtils.showShortToastRes(R.string.oiis_close_fail);
            return;
        }

        showDisconnectDialog();
    }

    /**
     * 弹出是否断开vSIM弹框
     */
    private void showDisconnectDialog() {
        Logger.info(TAG, (Object) "showDisconnectDialog");
        // A dialog still showing from an earlier click is dismissed and dropped before a new one
        // is built, so this adapter never shows two at once.
        if (disconnectDialog != null && disconnectDialog.isShowing2()) {
            Logger.info(TAG, (Object) "showDisconnectDialog mDisconnectDialog is error");
            disconnectDialog.dismiss2();
            disconnectDialog = null;
        }

        disconnectDialog = new SimpleDialog();
        // Product types 7 and 8 get their own message and no title; every other type gets the
        // generic title and message.
        int productType = VSimDataSupplier.getInstance().getData().getProductType();
        String content;
        if (productType == 7) {
            content = ResUtils.getString(R.string.experience_coupon_close_content);
        } else if (productType == 8) {
            content = ResUtils.getString(R.string.tryout_close_content);
        } else {
            disconnectDialog.setTitle2(ResUtils.getString(R.string.disable_vsim_dialog_title_2));
            content = ResUtils.getString(R.string.disable_vsim_dialog_content_2);
        }

        disconnectDialog.setMessage2(content);
        disconnectDialog.setNegativeText(ResUtils.getString(R.string.disable_vsim_dialog_cancel_btn));
        disconnectDialog.setPositiveText(ResUtils.getString(R.string.common_sure));
        // Confirming starts the disable sub-task, then leaves the dismiss decision to the base
        // action.
        disconnectDialog.setPositiveAction(new BaseDialog.OnAction() {
            @Override
            public boolean shouldDismiss() {
                Logger.info(TAG, (Object) "showDisconnectDialog onPositive");
                DisableVSimSubTask.getInstance().start4();
                return super.shouldDismiss();
            }
        });

        // Shown on whichever activity BaseActivity reports as the top one at this moment.
        disconnectDialog.show2(BaseActivity.getTopActivity());
    }

    /**
     * Immutable holder of the order id, coupon id and MCC given to enableVSim; as a non-static
     * inner class it is created through an adapter instance.
     */
    protected class CouponOrderReq {

        private final String orderId;

        private final String couponId;

        private final String mcc;

        public String getOrderId() {
            return orderId;
        }

        public String getCouponId() {
            return couponId;
        }

        public String getMcc() {
            return mcc;
        }

        protected CouponOrderReq(String orderId, String couponid, String mcc) {
            this.orderId = orderId;
            this.couponId = couponid;
            this.mcc = mcc;
        }
    }
}
