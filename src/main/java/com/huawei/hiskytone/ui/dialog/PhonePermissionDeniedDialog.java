/*
 * Explains that the phone permission was refused and turns each user response into an integer code
 * passed to one caller-supplied callback. isAskAgain selects both the message wording and the
 * positive code: REQUEST_PHONE_PERMISSION when asking again, GO_TO_SETTING otherwise. The negative
 * button sends ON_PAUSE or ON_CANCEL, depending on isVSimOnOrUdidNull checked at click time.
 * Dismissal sends ON_DISMISS. A null callback is replaced by one that only logs a warning, so
 * every path can call invokeAction without a null check.
 */
package com.huawei.hiskytone.ui.dialog;

import android.text.TextUtils;

import com.huawei.android.vsim.VSim;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.base.common.util.SysUtilsEx;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.logic.vsim.CombinedTranslator;
import com.huawei.hiskytone.logic.vsim.SwitchStatus;
import com.huawei.hiskytone.logic.vsim.ViewStatus;
import com.huawei.skytone.framework.ability.concurrent.Action0;
import com.huawei.skytone.framework.ability.concurrent.Action1;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.BaseDialog;
import com.huawei.skytone.framework.ui.SimpleDialog;
import com.huawei.skytone.framework.utils.ResUtils;

import java.util.ArrayList;
import java.util.Optional;

public class PhonePermissionDeniedDialog extends SimpleDialog {
    // 状态码集合
    private static final ArrayList<Integer> vsimStatusCodes = new ArrayList<Integer>() {{
            add(103);
            add(104);
            add(201);
            add(202);
            add(203);
            add(204);
            add(305);
    }};

    /**
     * Codes delivered to the callback. Callers tell responses apart by these values, so they must
     * stay distinct.
     */
    public interface ClickCode {
        int REQUEST_PHONE_PERMISSION = 2;
        int GO_TO_SETTING = 3;
        int ON_PAUSE = 4;
        int ON_CANCEL = 1;
        int ON_DISMISS = 6;
    }

    public PhonePermissionDeniedDialog(boolean isAskAgain, Action1<Integer> action) {
        initDialog(isAskAgain, action);
    }

    private void initDialog(boolean isAskAgain, Action1<Integer> action) {
        Logger.d("PhonePermissionDeniedDialog", (Object) ("initDialog isAskAgain " + isAskAgain));
        // Four variants. isAskAgain picks the refused or refused-always lead sentence, and VSim
        // support picks the three-argument whole_msg or the two-argument pure_whole_msg. For
        // example, asking again without VSim support formats pure_whole_msg with refused_msg and
        // pure_refused_msg.
        String msg = isAskAgain
                ? (VSimContext.getInstance().isVSimSupported()
                    ? ResUtils.getFormattedString(R.string.phone_permission_dialog_whole_msg, new Object[]{
                                        ResUtils.getString(R.string.phone_permission_dialog_refused_msg),
                                        ResUtils.getString(R.string.phone_permission_dialog_msg2),
                                        ResUtils.getString(R.string.phone_permission_dialog_msg3)})
                    : ResUtils.getFormattedString(R.string.phone_permission_dialog_pure_whole_msg, new Object[]{
                                        ResUtils.getString(R.string.phone_permission_dialog_refused_msg),
                                        ResUtils.getString(R.string.phone_permission_dialog_pure_refused_msg)}))
                : (VSimContext.getInstance().isVSimSupported()
                    ? ResUtils.getFormattedString(R.string.phone_permission_dialog_whole_msg, new Object[]{
                                        ResUtils.getString(R.string.phone_permission_dialog_refused_always_msg),
                                        ResUtils.getString(R.string.phone_permission_dialog_msg2),
                                        ResUtils.getString(R.string.phone_permission_dialog_msg3)})
                    : ResUtils.getFormattedString(R.string.phone_permission_dialog_pure_whole_msg, new Object[]{
                                        ResUtils.getString(R.string.phone_permission_dialog_refused_always_msg),
                                        ResUtils.getString(R.string.phone_permission_dialog_pure_refused_msg)}));
        setMessage2(msg);

        String title = ResUtils.getString(R.string.phone_permission_dialog_title);
        setTitle3(title);

        String positiveText = ResUtils.getString(R.string.location_dialog_open);
        setPositiveText(positiveText);

        String negativeText = ResUtils.getString(R.string.permission_dialog_cancel);
        setNegativeText(negativeText);

        // Neither back nor an outside tap cancels, so a response arrives only through a button or
        // the dismiss action.
        allowCancel(false);
        allowCanceledOnTouchOutside(false);

        setDismissAction(new Action0() {
            @Override
            public void call() {
                Logger.d("PhonePermissionDeniedDialog", (Object) "dialog dismiss.");
                invokeAction(action, ClickCode.ON_DISMISS);
            }
        });

        setNegativeAction(new BaseDialog.OnAction() {
            @Override
            public boolean handle() {
                Logger.d("PhonePermissionDeniedDialog", (Object) "click NegativeButton");
                // Checked when the button is pressed rather than at construction, so the code
                // reflects the VSim state and UDID at that moment.
                int onPauseCode = isVSimOnOrUdidNull() ? ClickCode.ON_PAUSE : ClickCode.ON_CANCEL;
                invokeAction(action, onPauseCode);
                return super.handle();
            }
        });
        setPositiveAction(new BaseDialog.OnAction() {
            @Override
            public boolean handle() {
                Logger.d("PhonePermissionDeniedDialog", (Object) "click PositiveClick");
                if (isAskAgain) {
                    invokeAction(action, ClickCode.REQUEST_PHONE_PERMISSION);
                } else {
                    invokeAction(action, ClickCode.GO_TO_SETTING);
                }
                return super.handle();
            }
        });
    }

    private void invokeAction(Action1<Integer> action, int actionCode) {
        // orElse creates the logging fallback on every call, even when action is non-null, but
        // only one of the two runs perform.
        Optional.ofNullable(action).orElse(new Action1<Integer>() {
            @Override
            public void perform(Integer actionFlag) {
                Logger.w("PhonePermissionDeniedDialog", "action is null.");
            }
        }).perform(actionCode);
    }

    /**
     * 用户正在使用Vsim或者设备没有UDID
     *
     * @return 用户正在使用Vsim或者设备没有UDID返回true,否则返回false
     */
    public static boolean isVSimOnOrUdidNull() {
        // Returns true when the UDID is empty, or the switch status of the view is ON_ENABLE. When
        // the view status is UNKNOWN, a raw VSim status in vsimStatusCodes also returns true. For
        // example, UNKNOWN with status 103 returns true at once, while UNKNOWN with a status
        // outside the list falls through to the UDID and switch check.
        boolean isDeviceEmpty = TextUtils.isEmpty(SysUtilsEx.getUdid());
        ViewStatus viewStatus = CombinedTranslator.getInstance().getViewStatus();
        // 视图状态未知时，根据当前VSim状态判断
        if (viewStatus == ViewStatus.UNKNOWN) {
            int status = VSim.getInstance().getVSimStatus();
            Logger.i("PhonePermissionDeniedDialog", "isVSimOnOrUDIDNull vSimStatus is " + status);
            if (vsimStatusCodes.contains(status)) {
                return true;
            }
        }
        Logger.i("PhonePermissionDeniedDialog",  "isVSimOnOrUDIDNull ViewStatus status: "
                + viewStatus + ", isDeviceEmpty: " + isDeviceEmpty);
        return isDeviceEmpty || viewStatus.getSwitchStatus() == SwitchStatus.ON_ENABLE;
    }
}
