/*
 * Shows a dialog that cannot be cancelled, after the phone permission has been refused, and
 * reports the user's choice as a ResultCode integer through a ResultCallback10. The constructor
 * only stores the flags and registers a dismiss hook. The texts and button actions are built in
 * createDialog, so they are set each time the base class creates the AlertDialog. The message
 * depends on askAgain and on whether the virtual SIM is supported. Every report goes through
 * invokeAction, which replaces a null callback with a fallback that only logs.
 */
package com.huawei.hiskytone.dialog;

import android.app.Activity;
import android.app.AlertDialog;

import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.ui.R;
import com.huawei.hms.network.networkkit.api.PermissionService;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.ResultCallback10;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.SimpleDialog2;

import java.util.Optional;

/**
 * 电话权限拒绝弹窗管理类
 */
public class PhonePermissionDeniedDialog extends SimpleDialog2 {

    /**
     * 接口返回结果码
     */
    public interface ResultCode {
        /**
         * 取消
         */
        int ACTION_CANCEL = 1;
        /**
         * 同意
         */
        int ACTION_ALLOW = 2;
        /**
         * 拒绝
         */
        int ACTION_DENY = 3;
        /**
         * 去设置
         */
        int ACTION_SETTINGS = 4;
        /**
         * 预留
         */
        int ACTION_OTHER = 5;
        /**
         * 弹窗消失回调
         */
        int ACTION_DISMISS = 6;
    }

    private static final String TAG = "PhonePermissionDeniedDialog";

    /**
     * Chooses both the message variant and the positive button code: true gives the plain refused
     * text and ACTION_ALLOW, while false gives the refused-always text and ACTION_DENY.
     */
    private final boolean askAgain;
    private final ResultCallback10<Integer> callback;

    /**
     * 弹窗构造函数
     *
     * @param askAgain 是否还可再次询问
     * @param callback 回调函数
     */
    public PhonePermissionDeniedDialog(boolean askAgain, ResultCallback10<Integer> callback,
        boolean currentUiWebView) {
        super();
        this.askAgain = askAgain;
        this.callback = callback;
        // With currentUiWebView true, every dismissal reports ACTION_DISMISS. Otherwise the
        // dismiss action receives a configuration-change flag and stays silent when that flag is
        // true.
        if (currentUiWebView) {
            setOnDismissCallback(() -> dismissDialog(callback));
        } else {
            addDismissAction(
                configChanged -> dismissUnlessConfigChange(callback, configChanged));
        }
    }

    /**
     * 弹窗构造
     *
     * @param isAskAgain 是否还可再次询问
     * @param callback   回调函数
     */
    private void initDialog(boolean isAskAgain, ResultCallback10<Integer> callback) {
        Logger.info(TAG, "initDialog isAskAgain " + isAskAgain);
        String dialogMessage;
        // Two independent checks give four message variants. For example, askAgain false on a
        // device that supports the virtual SIM formats phone_permission_dialog_whole_msg with
        // refused_always_msg, msg2 and msg3. Without virtual SIM support, only two parts go into
        // pure_whole_msg.
        if (isAskAgain) {
            if (VSimContext.getInstance().isVSimSupported()) {
                dialogMessage = ResourceUtils.getString(R.string.phone_permission_dialog_whole_msg,
                    ResourceUtils.getString(R.string.phone_permission_dialog_refused_msg),
                    ResourceUtils.getString(R.string.phone_permission_dialog_msg2),
                    ResourceUtils.getString(R.string.phone_permission_dialog_msg3));
            } else {
                dialogMessage =
                    ResourceUtils.getString(R.string.phone_permission_dialog_pure_whole_msg,
                        ResourceUtils.getString(R.string.phone_permission_dialog_refused_msg),
                        ResourceUtils.getString(
                            R.string.phone_permission_dialog_pure_refused_msg));
            }
        } else {
            if (VSimContext.getInstance().isVSimSupported()) {
                dialogMessage = ResourceUtils.getString(R.string.phone_permission_dialog_whole_msg,
                    ResourceUtils.getString(
                        R.string.phone_permission_dialog_refused_always_msg),
                    ResourceUtils.getString(R.string.phone_permission_dialog_msg2),
                    ResourceUtils.getString(R.string.phone_permission_dialog_msg3));
            } else {
                dialogMessage =
                    ResourceUtils.getString(R.string.phone_permission_dialog_pure_whole_msg,
                        ResourceUtils.getString(
                            R.string.phone_permission_dialog_refused_always_msg),
                        ResourceUtils.getString(
                            R.string.phone_permission_dialog_pure_refused_msg));
            }
        }
        // The short title string goes into the title slot, and the long combined text goes into
        // the message slot.
        setTitle(ResourceUtils.getString(R.string.phone_permission_dialog_title));
        setMessage(dialogMessage);
        setPositiveText(ResourceUtils.getString(R.string.location_dialog_open));
        setNegativeText(ResourceUtils.getString(R.string.permission_dialog_cancel));
        // Cancellation by the back key and by an outside touch are both turned off here, so the
        // result codes come from the button handlers and the dismiss hook.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        // 点击取消按钮
        setNegativeAction(new ClickAction2() {
            @Override
            public boolean shouldDismiss() {
                Logger.info(TAG, "click NegativeButton");
                // The same cancel button reports ACTION_SETTINGS or ACTION_CANCEL, depending on
                // PermissionService.get().shouldShowRationale() at click time.
                final int action = PermissionService.get().shouldShowRationale()
                    ? ResultCode.ACTION_SETTINGS
                    : ResultCode.ACTION_CANCEL;
                invokeAction(callback, action);
                // The action code is reported before the base class makes its dismiss decision.
                return super.shouldDismiss();
            }
        });
        setPositiveAction(new ClickAction2() {
            @Override
            public boolean shouldDismiss() {
                Logger.info(TAG, "click PositiveClick");
                // The same positive button, labelled location_dialog_open, maps to ACTION_ALLOW
                // when asking again is still possible and to ACTION_DENY otherwise. The caller can
                // tell the two apart only by this code.
                if (isAskAgain) {
                    invokeAction(callback,
                        ResultCode.ACTION_ALLOW);
                } else {
                    invokeAction(callback,
                        ResultCode.ACTION_DENY);
                }
                return super.shouldDismiss();
            }
        });
    }

    private void dismissDialog(ResultCallback10<Integer> callback) {
        Logger.info(TAG, "dialog dismiss.");
        invokeAction(callback, ResultCode.ACTION_DISMISS);
    }

    /**
     * configChanged is the flag passed in by the base class's dismiss action. Only a dismissal
     * with false produces ACTION_DISMISS.
     */
    private void dismissUnlessConfigChange(ResultCallback10<Integer> callback,
        Boolean configChanged) {
        if (!configChanged) {
            Logger.info(TAG, "no ConfigChange dialog dismiss. ");
            invokeAction(callback, ResultCode.ACTION_DISMISS);
        }
    }

    /**
     * This is the fallback that invokeAction uses when no callback was given. The action code is
     * dropped after a warning.
     */
    private static void onNullAction(Integer action) {
        Logger.warn(TAG, "action is null.");
    }

    private void invokeAction(ResultCallback10<Integer> callback, int action) {
        // Wrapping the callback, which may be null, in Optional lets every call site report a code
        // without its own null check.
        Optional.ofNullable(
            callback).orElse(PhonePermissionDeniedDialog::onNullAction).call(action);
    }

    @Override
    protected AlertDialog createDialog(Activity activity) {
        // Builds the texts and actions from the stored fields just before the base class creates
        // the AlertDialog, so they are in place when it is built.
        initDialog(this.askAgain, this.callback);
        return super.createDialog(activity);
    }
}
