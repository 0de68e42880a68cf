/*
 * Decides, before destination selection, whether the user must first be stopped with a toast or a
 * guide dialog. checkAndShowPreload checks in order: remote preload with status id 8, which gives
 * no prompt; an active virtual SIM or slave network, which gives a toast asking to order and
 * retry; the controller's view status; and finally network connectivity. The guide dialog, which
 * offers to enable the default virtual SIM, appears only when the view status is closed in service
 * or closed with unknown service and there is no network. The boolean result tells the caller
 * whether a prompt was shown.
 */
package com.huawei.hiskytone.destselect;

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
import com.huawei.hms.network.networkkit.api.LayoutUtils;
import com.huawei.hms.network.networkkit.api.NetworkUtils2;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.VsimUtils;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.BaseDialog2;
import com.huawei.skytone.framework.ui.SimpleDialog2;
import com.huawei.skytone.framework.utils.ToastUtils;

/**
 * 目的地选择辅助类
 *
 */

public final class DestSelectHelper {
    private static final String TAG = "DestSelectHelper";

    /**
     * 不带预置检查
     *
     * @param pageModel 待show的界面model对象
     * @return true-已弹窗或toast提示； false-未提示
     */
    public boolean checkAndShow(BaseViewModel pageModel) {
        // Runs the same checks with remote preload off, so the status-id-8 shortcut never applies
        // on this path.
        return checkAndShowPreload(pageModel, false);
    }

    /**
     * 创建预置布局
     *
     * @return View对象
     */
    private View createPreloadView() {
        // A new view is inflated on each call, so every dialog gets its own instance with its text
        // adjusted by LayoutUtils.
        final View view = ViewUtils2.inflateView(R.layout.custom_preload_layout);
        TextView preloadTextView = ViewUtils2.findViewOfType(view, R.id.custom_preload_view, TextView.class);
        LayoutUtils.adjustTextView(preloadTextView);
        return view;
    }

    /**
     * 弹窗提示
     *
     * @param pageModel 待show的界面model对象
     */
    private void showGuideDialog(BaseViewModel pageModel) {
        SimpleDialog2 dialog = new SimpleDialog2() {
            @Override
            protected AlertDialog createDialog(Activity activity) {
                // The content view is set inside createDialog, so it is created only when the
                // dialog is actually built for an activity, not when this object is constructed.
                setContentView(createPreloadView());
                return super.createDialog(activity);
            }
        };

        dialog.setNegativeTextRes(R.string.common_cancel);
        dialog.setPositiveTextRes(R.string.guide_experience_slave_preload_button_2);

        // 点击确定执行点击操作
        dialog.setPositiveAction(new BaseDialog2.ClickAction2() {
            @Override
            public boolean shouldDismiss() {
                Logger.info(TAG, "showGuideDialog, positive");
                // Enabling the default virtual SIM happens inside shouldDismiss, and the
                // superclass result still decides whether the dialog closes.
                EnableVSimSubTask.getInstance().enableDefault();
                return super.shouldDismiss();
            }
        });

        // 点击取消关闭dialog
        dialog.setNegativeAction(new BaseDialog2.ClickAction2() {
            @Override
            public boolean shouldDismiss() {
                Logger.info(TAG, "showGuideDialog, negative");
                return super.shouldDismiss();
            }
        });
        pageModel.show(dialog);
    }

    /**
     * 带预置检查
     *
     * @param pageModel 待show的界面model对象
     * @param isRemotePreload 是否启用远程预置
     * @return true-已弹窗或toast提示；
     *         false-未提示
     */
    public boolean checkAndShowPreload(BaseViewModel pageModel, boolean isRemotePreload) {
        // 远程预置且状态为8时直接返回
        int vSimStatusId = ViewStatusTranslator.getInstance().getVSimStatusId();
        // Only the remote-preload path short-circuits on status id 8, and it reports that no
        // prompt was shown.
        if (isRemotePreload && vSimStatusId == 8) {
            Logger.info(TAG, "preload");
            return false;
        }
        // Once past the preload check, an active virtual SIM or slave network overrides the status
        // and network checks and yields a toast and true.
        if (VSimManager2.getVSimInitService().isVSimActive() || VsimUtils.isSlaveNet()) {
            Logger.info(TAG, "isMasterNetWork");
            String message = ResourceUtils.getString(R.string.please_order_and_retry);
            ToastUtils.showShortTextToast(message);
            return true;
        }
        boolean isMatchService = false;
        ViewStatus currentStatus = VSimController.getInstance().getViewStatus();
        // Closed in service or with unknown service marks the dialog case. Closed out of service
        // returns false with no prompt, even when offline. Any other status falls through to the
        // plain network check.
        if (currentStatus == ViewStatus.CLOSED_IN_SERVICE || currentStatus == ViewStatus.CLOSED_UNKNOWN_SERVICE) {
            isMatchService = true;
        } else if (currentStatus == ViewStatus.CLOSED_OUT_OF_SERVICE) {
            Logger.info(TAG, "OUT_OF_SERVICE");
            return false;
        }
        // 判断是否有网，true没网
        boolean isNetWork = !NetworkUtils2.isNetworkConnected();
        Logger.debug(TAG, "isMatchService:" + isMatchService + ";isNetConnect: " + isNetWork);
        // Offline with matching service shows the guide dialog; offline in any other case shows
        // only the no-network toast; online returns false. For example, CLOSED_IN_SERVICE while
        // offline gives the dialog and true.
        if (isMatchService && isNetWork) {
            showGuideDialog(pageModel);
            return true;
        } else if (isNetWork) {
            ToastUtils.showShortResToast(R.string.activity_update_no_network);
            return true;
        }
        return false;
    }
}
