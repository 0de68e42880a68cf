/*
 * Handles user actions on the vSIM usage view: closing the service and enabling it for a product.
 * Closing first checks for an active call, then shows a confirmation dialog whose text depends on
 * the current product type and whose confirm button starts the disable task. Enabling takes its
 * ids from an EnableVSimRequest and rejects repeat taps while the enable or activation task runs.
 * It then routes closed or airplane-mode states to the error helper, requires a network
 * connection, and otherwise starts order activation with prompts.
 */
package com.huawei.hiskytone.widget.vsimview.util;

import com.huawei.hiskytone.constants.ViewStatus;
import com.huawei.hiskytone.controller.impl.vsim.VSimDataSupplier;
import com.huawei.hiskytone.controller.impl.vsim.ViewStatusTranslator;
import com.huawei.hiskytone.controller.utils.ViewStatusUtils;
import com.huawei.hiskytone.dialog.ActiveOrderCouponHelper;
import com.huawei.hiskytone.event.EnableVSimErrorHelper;
import com.huawei.hiskytone.model.bo.vsim.VSimUsingInfo;
import com.huawei.hiskytone.task.ActiveOrderCouponTask;
import com.huawei.hiskytone.task.DisableVSimSubTask;
import com.huawei.hiskytone.task.EnableVSimSubTask;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.utils.CallingCheckMgr;
import com.huawei.hms.network.networkkit.api.NetworkUtils2;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.ActivityStack;
import com.huawei.skytone.framework.ui.BaseDialog2;
import com.huawei.skytone.framework.ui.SimpleDialog2;
import com.huawei.skytone.framework.utils.ToastUtils;

import java.util.Arrays;
import java.util.List;

/**
 * The only instance state is the disconnect dialog, so each instance tracks and replaces just its
 * own dialog.
 */
public class VSimViewUsingHelper {
    /**
     * TAG
     */
    private static final String TAG = "VSimViewUsingHelper";
    /**
     * 待匹配的状态集合
     */
    private static final List<ViewStatus> VSIM_USING_STATUSES = Arrays.asList(ViewStatus.CLOSING, ViewStatus.OPENING,
            ViewStatus.ROOT, ViewStatus.LOW_VERSION, ViewStatus.AIRMODE, ViewStatus.CHECKPAY_LOADING_PAY_CHECK_LIMIT,
            ViewStatus.CHECKPAY_LOADING_LIMIT, ViewStatus.SHOW_SPEED_ORDER_LOADING, ViewStatus.NOT_SUPPORT,
            ViewStatus.VSIM_REGISTER_LIMIT, ViewStatus.SLAVE_LOAD_ERROR, ViewStatus.SLAVE_LOW_STOCK,
            ViewStatus.WIFI_NETWORK_ERROR, ViewStatus.MASTER_REGISTERING, ViewStatus.MASTER_NORMAL,
            ViewStatus.LOADING_MASTER, ViewStatus.CHECKPAY_LOADING_NORMAL);


    /**
     * 断开提示弹框
     */
    private SimpleDialog2 disconnectDialog = null;

    /**
     * 当前状态是否在状态集合中
     *
     * @param status 当前状态
     * @return 状态是否匹配
     */
    public static boolean isUsingStatus(ViewStatus status) {
        // Plain list membership; a null status returns false because the list holds no null
        // entries.
        return VSIM_USING_STATUSES.contains(status);
    }

    /**
     * show the disconnect dialog.
     */
    private void showDisconnectDialog() {
        Logger2.info(TAG, "showDisconnectDialog");
        // A dialog that is still showing is dismissed and dropped first, so this helper keeps only
        // one disconnect dialog up at a time.
        if (disconnectDialog != null && disconnectDialog.isShowing()) {
            Logger2.info(TAG, "showDisconnectDialog mDisconnectDialog is error");
            disconnectDialog.dismiss();
            disconnectDialog = null;
        }
        disconnectDialog = new SimpleDialog2();
        // The current vSIM data is read without a null check, so it must be available when the
        // dialog opens.
        VSimUsingInfo usingInfo = VSimDataSupplier.getInstance().getCurrentVSimData();
        int type = usingInfo.getProductType();
        String content;
        // Product types 7, 8 and 13 each get their own close message and no title. Type 13 embeds
        // the order total time formatted by VSimViewHelper.formatMinutesTime, and any other type
        // gets a title with a generic message.
        if (type == 7) {
            content = ResourceUtils.getString(R.string.experience_coupon_close_content);
        } else if (type == 8) {
            content = ResourceUtils.getString(R.string.tryout_close_content);
        } else if (type == 13) {
            String timeString = VSimViewHelper.formatMinutesTime(usingInfo.getOrderTotalTime());
            content = ResourceUtils.getString(R.string.emergency_close_content, timeString);
        } else {
            disconnectDialog.setTitle(ResourceUtils.getString(R.string.disable_vsim_dialog_title_2));
            content = ResourceUtils.getString(R.string.disable_vsim_dialog_content_2);
        }
        disconnectDialog.setMessage(content);
        disconnectDialog.setNegativeText(ResourceUtils.getString(R.string.disable_vsim_dialog_cancel_btn));
        disconnectDialog.setPositiveText(ResourceUtils.getString(R.string.common_sure));
        disconnectDialog.setPositiveAction(new BaseDialog2.ClickAction2() {
            @Override
            public boolean shouldDismiss() {
                Logger2.info(TAG, "showDisconnectDialog onPositive");
                // Confirming starts the disable task asynchronously, then defers to the default
                // dismiss decision.
                DisableVSimSubTask.getInstance().startAsync();
                return super.shouldDismiss();
            }
        });
        disconnectDialog.show2(ActivityStack.getBaseActivity());
    }

    /**
     * 点击关闭：通话中提示失败，否则弹出断开确认框
     */
    public void onCloseClick() {
        // During a call, closing is refused with a toast and no dialog is shown.
        if (CallingCheckMgr.isCalling()) {
            Logger2.debug(TAG, "CLOSE click failed.");
            ToastUtils.showShortResToast(R.string.oiis_close_fail);
        } else {
            showDisconnectDialog();
        }
    }

    /**
     * 开启服务
     *
     * @param request       开启请求
     * @param operateSource 操作来源
     */
    public void enableVSim(EnableVSimRequest request, String operateSource) {
        if (request == null) {
            Logger2.error(TAG, "enableVSim req is null.");
            return;
        }
        Logger2.info(TAG, "enableVSim start.");
        // The request's master id is passed on as the campaign id and its slave id as the mcc.
        final String productId = request.getProductId();
        final String campId = request.getMasterId();
        final String mcc = request.getSlaveId();
        // Checked first, so a repeat tap while enable or activation is already running only shows
        // a toast.
        if (EnableVSimSubTask.getInstance().isRunning() || ActiveOrderCouponTask.getInstance().isRunning()) {
            ToastUtils.showShortResToast(R.string.opening_process_prompt);
            return;
        }
        ViewStatus mainViewStatus = ViewStatusTranslator.getInstance().getViewStatus();
        // Closed or airplane-mode states go to the error helper's enable path instead, before the
        // network check runs.
        if (ViewStatusUtils.isClosed(mainViewStatus) || mainViewStatus == ViewStatus.AIRMODE) {
            EnableVSimErrorHelper.getInstance()
                    .startEnableVSim2(3, productId, mcc, campId,
                            134, operateSource, null);
            return;
        }
        // 要开启的时候需要先判断网络连接情况,无网络提示用户连接网络
        if (!NetworkUtils2.isNetworkConnected(ApplicationContextHolder.getContext())) {
            ToastUtils.showShortResToast(R.string.nererrot_tip_txt);
            return;
        }
        // 订单激活预处理
        ActiveOrderCouponTask.getInstance()
                .activeOrderCouponWithPrompts(productId, campId, mcc, true, operateSource, null)
                .subscribe(ActiveOrderCouponHelper.createResultConsumerWithParams(
                        productId, campId, mcc, operateSource, null));
    }

    /**
     * Immutable holder of the three ids passed to enableVSim; the constructor does not check them,
     * so any of them may be null.
     */
    public static class EnableVSimRequest {
        private final String productId;
        private final String masterId;
        private final String slaveId;

        public EnableVSimRequest(String productId, String masterId, String slaveId) {
            this.productId = productId;
            this.masterId = masterId;
            this.slaveId = slaveId;
        }

        public String getMasterId() {
            return masterId;
        }

        public String getProductId() {
            return productId;
        }

        public String getSlaveId() {
            return slaveId;
        }
    }
}
