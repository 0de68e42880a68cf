/*
 * Handles UI events for a destination-recommend fragment: the QR scan button click, a
 * master-network availability check and a forced block-data refresh. A scan click first passes
 * checkViewStatus, which rejects some device states with a toast. If the VSim is enabled, the scan
 * activity opens directly from the top activity. Otherwise activateVSim shows a non-cancelable
 * progress dialog, runs the activation through the shared activateHelper, and opens the scan page
 * only when the activation succeeds.
 */
package com.huawei.hiskytone.ui;

import android.app.Activity;
import android.content.Intent;
import android.view.View;

import com.huawei.android.vsim.VSim;
import com.huawei.android.vsim.cache.BlockDataCache;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.base.common.util.MasterNetworkProcessor;
import com.huawei.hiskytone.databinding.BaseEventHandler;
import com.huawei.hiskytone.logic.task.ConsumerEx;
import com.huawei.hiskytone.logic.vsim.CombinedTranslator;
import com.huawei.hiskytone.logic.vsim.ViewStatus;
import com.huawei.hiskytone.logic.vsim.ViewStatusUtils;
import com.huawei.hiskytone.ui.dialog.ActivateVSimHelper;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.BaseFragment;
import com.huawei.skytone.framework.ui.SimpleProgressDialog;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ToastUtils;

public class DestinationRecommendFragmentEventHandler<T extends BaseFragment> extends BaseEventHandler {
    private static final String TAG = "DestinationRecommendFragmentEventHandler";

    /**
     * One helper per handler instance, reused for every activation started from this handler.
     */
    private ActivateVSimHelper activateHelper = new ActivateVSimHelper();

    public DestinationRecommendFragmentEventHandler(BaseActivity activity) {
        super(activity);
    }

    /**
     * 判断主网是否可用
     *
     * @return true, 主网可用
     */
    public boolean isMasterNetworkAvailable() {
        // 没有网络
        if (!NetworkUtils.hasConnectedNetwork(ContextUtils.getContext())) {
            return false;
        }

        // wifi
        if (NetworkUtils.isWifiConnected2(ContextUtils.getContext())) {
            // A Wi-Fi connection counts as unavailable even if the master network flag is set, so
            // true comes only from a connected, non-Wi-Fi state that MasterNetworkProcessor
            // reports as the master network.
            return false;
        }

        // 主网可用
        if (MasterNetworkProcessor.INST.isMasterNetWork()) {
            return true;
        }
        return false;
    }

    /**
     * Only fromWhere 10002 does work; any other value is just logged. The expired blocks are read
     * from the type-3 cache and handed back to that same cache for a forced update.
     */
    public void refreshSearchDefaultBlockData(int fromWhere) {
        Logger.info(TAG, (Object) ("refreshSearchDefaultBlockData，fromWhere is: " + fromWhere));
        // 来自订单的强制更新
        if (fromWhere == 10002) {
            Logger.info(TAG, (Object) ("refreshSearchDefaultBlockData, " + "from order force update block data! "
                    + "delete conformity block data "));
            BlockDataCache.getType3Cache()
                    .forceUpdateBlockData(BlockDataCache.getType3Cache().getExpiredBlocks());
        }
    }

    /**
     * 扫码按钮点击
     */
    public void onZxingClick(View view) {
        Logger.info(TAG, (Object) "onZxingClick.");
        // The status check runs before the VSim check, so no activation or navigation starts in a
        // rejected state.
        if (checkViewStatus()) {
            if (!isVSimEnabled()) {
                Logger.buildHeader(TAG, "jumpOtherActivity is not active.");
                // Navigation for this branch happens later, inside the activation callback.
                activateVSim();
            } else {
                // 跳转到二维码扫码页面
                jumpOtherActivity(BaseActivity.getTopActivity(),
                        QRCodeScanActivity.class);
            }
        } else {
            Logger.buildHeader(TAG, "air or unknown status.");
        }
    }

    private boolean checkViewStatus() {
        // Checks run in order and the first match shows its toast and returns false. For example,
        // ROOT shows the device-rooted message. Every other status passes.
        final ViewStatus status = CombinedTranslator.getInstance().getStatus3();

        Logger.info(TAG, (Object) ("isUnRejectStatus suc,ViewStatus:" + status));
        if (ViewStatusUtils.isAirmodeStatus(status)) {
            ToastUtils.showShortToastRes(R.string.order_fly_mode);
            return false;
        } else if (status == ViewStatus.UNKNOWN) {
            ToastUtils.showShortToastRes(R.string.order_unknown_status);
            return false;
        } else if (status == ViewStatus.LOW_VERSION) {
            ToastUtils.showShortToastRes(R.string.order_low_version);
            return false;
        } else if (status == ViewStatus.ROOT) {
            ToastUtils.showShortToastRes(R.string.order_device_rooted);
            return false;
        }
        return true;
    }

    private boolean isVSimEnabled() {
        return VSim.getInstance().isEnabled();
    }

    private void activateVSim() {
        final BaseActivity activity = ClassCastUtils.cast(BaseActivity.getTopActivity(), BaseActivity.class);
        // An invalid top activity aborts silently, with no toast and no dialog.
        if (!BaseActivity.isActivityValid(activity)) {
            return;
        }

        // 判断是否有网络
        if (!NetworkUtils.hasConnectedNetwork(ContextUtils.getContext())) {
            // Returning here, before the dialog is built, means no progress dialog is left open
            // without a network.
            ToastUtils.showShortToastRes(R.string.nererrot_tip_txt);
            return;
        }

        SimpleProgressDialog progressDialog = new SimpleProgressDialog()
                .setMessage(ResUtils.getString5(R.string.oiis_openning_tips_global_traffic))
                .allowCancel(false);
        progressDialog.show2(activity);
        activateHelper.activateWithTips().thenAccept(new ConsumerEx<Integer>() {
            @Override
            public void onResult2(Promise.Result<Integer> result) {
                Logger.info(TAG, (Object) "dialog dismiss");
                if (progressDialog != null) {
                    // Dismissal comes before every early return, so the dialog closes for null,
                    // failed and successful results alike.
                    progressDialog.dismiss2();
                }

                if (result == null) {
                    return;
                }
                int error = result.getCode();
                int vsimState = result.getResult();
                // Both the error code and the returned state must be 0. For example, code 0 with
                // state 1 returns without opening the scan page.
                if (error != 0 || vsimState != 0) {
                    return;
                }

                // Uses the activity captured before activation, not the current top activity, so
                // jumpOtherActivity's validity check matters if it finished meanwhile.
                jumpOtherActivity(activity, QRCodeScanActivity.class);
            }

        });
    }

    private void jumpOtherActivity(Activity activity, Class<?> tClass) {
        Logger.buildHeader(TAG, "jumpOtherActivity");
        // If the activity is invalid, nothing is started.
        if (!BaseActivity.isActivityValid(activity)) {
            return;
        }
        Logger.buildHeader(TAG, "jumpOtherActivity name: " + tClass.getName());
        Intent nextIntent = new Intent();
        // An explicit intent that targets the given class.
        nextIntent.setClass(activity, tClass);
        activity.startActivity(nextIntent);
    }

}
