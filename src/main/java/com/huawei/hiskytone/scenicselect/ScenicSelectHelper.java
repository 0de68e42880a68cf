package com.huawei.hiskytone.scenicselect;

import android.app.Activity;
import android.app.AlertDialog;
import android.view.View;
import android.widget.TextView;

import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.constants.ViewStatus;
import com.huawei.hiskytone.controller.impl.vsim.VSimController;
import com.huawei.hiskytone.controller.impl.vsim.ViewStatusTranslator;
import com.huawei.hiskytone.task.EnableVSimSubTask;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.viewmodel.BaseViewModel;
import com.huawei.hms.network.networkkit.api.VsimUtils;
import com.huawei.hms.network.networkkit.api.NetworkUtils2;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.hiskytone.logic.PreloadMgrShowTimeUtils;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.BaseDialog2;
import com.huawei.skytone.framework.ui.SimpleDialog2;
import com.huawei.skytone.framework.utils.ToastUtils;

/**
 * 景点选择，ScenicSelect
 *
 */
public class ScenicSelectHelper {
    private static final String TAG = "ScenicSelectHelper";

    /**
     * Builds the dialog body anew on each call, so each dialog shown gets its own view.
     */
    private View createPreloadView() {
        View view = ViewUtils2.inflateView(R.layout.custom_preload_layout);
        TextView preloadView = ViewUtils2.findViewOfType(view,
                R.id.custom_preload_view, TextView.class);
        PreloadMgrShowTimeUtils.showLeftTime(preloadView);
        return view;
    }

    private void showGuideDialog(BaseViewModel vm) {
        SimpleDialog2 dialog = new SimpleDialog2() {
            @Override
            protected AlertDialog createDialog(Activity activity) {
                // The content view is set inside createDialog, so the view is built only when the
                // dialog is created for an activity.
                setContentView(createPreloadView());
                return super.createDialog(activity);
            }
        };
        dialog.setNegativeTextRes(R.string.common_cancel);
        dialog.setPositiveTextRes(R.string.guide_experience_slave_preload_button_2);
        dialog.setPositiveClickAction(new BaseDialog2.ClickAction2() {
            @Override
            public boolean shouldDismiss() {
                Logger2.info(TAG, "showGuideDialog, positive");
                // The positive button starts the default enable task before the dialog closes; the
                // cancel button only logs.
                EnableVSimSubTask.getInstance().enableDefault();
                return super.shouldDismiss();
            }
        });

        dialog.setNegativeClickAction(new BaseDialog2.ClickAction2() {
            @Override
            public boolean shouldDismiss() {
                Logger2.info(TAG, "showGuideDialog, negative");
                return super.shouldDismiss();
            }
        });
        // The caller's view model shows the dialog, so its lifecycle governs when the dialog
        // appears.
        vm.show(dialog);
    }

    /**
     * <p>Checks whether the scenic selection has to be intercepted with a prompt.</p>
     * 
     * @param vm the vm.
     * @return true if the user has been prompted.
     */
    public boolean checkScenic(BaseViewModel vm) {
        // Same checks as checkScenicWithPreload with the preload skip off, so a preloading state
        // is still checked.
        return checkScenicWithPreload(vm, false);
    }

    /**
     * <p>Checks whether the scenic selection has to be intercepted with a prompt.</p>
     * 
     * @param vm the vm.
     * @param isCheckPreload whether to skip the check while the vsim is preloading.
     * @return true if the user has been prompted.
     */
    public boolean checkScenicWithPreload(BaseViewModel vm, boolean isCheckPreload) {
        int vsimStatusId = ViewStatusTranslator.getInstance().getVSimStatusId();

        // 8 表示预加载状态
        if (isCheckPreload && vsimStatusId == 8) {
            Logger2.info(TAG, "preload");
            return false;
        }

        // Master network or VsimUtils.isSlaveNet() blocks selection with a toast, ahead of every status check.
        if (VSimManager2.getVSimInitService().isMasterNetwork() || VsimUtils.isSlaveNet()) {
            Logger2.info(TAG, "isMasterNetWork");
            ToastUtils.showShortTextToast(ResourceUtils.getString(R.string.please_order_and_retry));
            return true;
        }

        ViewStatus status = VSimController.getInstance().getStatus();

        boolean isMatchService =
                status == ViewStatus.CLOSED_IN_SERVICE || status == ViewStatus.CLOSED_UNKNOWN_SERVICE;
        // Out of service lets selection through, even with no network.
        if (status == ViewStatus.CLOSED_OUT_OF_SERVICE) {
            Logger2.info(TAG, "OUT_OF_SERVICE");
            return false;
        }

        // NetworkUtils2.isNetworkConnected() is negated, and the branches below treat a true isNetConnect as "no network".
        boolean isNetConnect = !NetworkUtils2.isNetworkConnected();

        Logger2.debug(TAG, "isMatchService:" + isMatchService + ";isNetConnect: " + isNetConnect);

        // Both closed in-service states with no network get the guide dialog; any other state gets
        // only a toast.
        if (isMatchService && isNetConnect) { // in service 且没有网络链接，弹框引导用户
            showGuideDialog(vm);

            return true;
        } else if (isNetConnect) { // 没有网络链接 提示用户
            ToastUtils.showShortResToast(R.string.activity_update_no_network);

            return true;
        }

        // Reached only when the network check passes and no earlier rule stopped the selection.
        return false;
    }
}
