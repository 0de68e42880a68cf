/*
 * Reads the phone call state through ApInterface and, during a call, shows a dialog in the given
 * activity. showCallingDialogIfNeeded shows one shared informational dialog.
 * checkCallingWithActions instead builds a new two-button dialog that runs the caller's actions.
 * The shared dialog lives in a static field guarded by the class lock. Dismissing it clears that
 * field, so the next call builds it again.
 */
package com.huawei.hiskytone.components.vsimswitch;

import com.huawei.hiskytone.R;
import com.huawei.hiskytone.vsim.sysinterface.ApInterface;
import com.huawei.skytone.framework.ability.concurrent.Action0;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.BaseDialog;
import com.huawei.skytone.framework.ui.SimpleDialog;
import com.huawei.skytone.framework.utils.ResUtils;

public final class CallingCheckMgr {
    /**
     * Shared informational dialog; null until first shown and again after dismissal.
     */
    private static SimpleDialog dialog;

    public interface CallStateListener {
        void onPhoneCalling();
    }

    private CallingCheckMgr() {
    }

    /**
     * Returns true only when a call is active and the dialog was requested.
     */
    public static boolean showCallingDialogIfNeeded(BaseActivity baseActivity) {
        if (!isPhoneCalling()) {
            return false;
        }
        showCallDialog(baseActivity);
        return true;
    }

    /**
     * During a call it shows the choice dialog and returns true. Otherwise it calls onPhoneCalling
     * on the listener, if one is given, and returns false either way.
     */
    public static boolean checkCallingWithActions(BaseActivity baseActivity, BaseDialog.OnAction onAction, BaseDialog.OnAction onAction2, CallStateListener callStateListener) {
        if (isPhoneCalling()) {
            showCallChoiceDialog(baseActivity, onAction, onAction2);
            return true;
        }
        if (callStateListener != null) {
            callStateListener.onPhoneCalling();
            return false;
        }
        return false;
    }

    public static boolean isPhoneCalling() {
        int callState = ApInterface.getInterface().getCallState();
        Logger.info("CallingCheckMgr", "checkPhoneCalling state:" + callState);
        // Any nonzero state counts as a call.
        return callState != 0;
    }

    public static synchronized void showCallDialog(BaseActivity baseActivity) {
        if (dialog == null) {
            dialog = new SimpleDialog().setMessage(ResUtils.getString(R.string.Skytone_call_2)).setTitle(ResUtils.getString(R.string.Skytone_call_1)).setPositiveText(ResUtils.getString(R.string.ok_iknow));
        }
        // A dialog that is already showing is not shown a second time.
        if (!dialog.isShowing()) {
            dialog.show(baseActivity);
        }
        // The dismiss action is reattached on every call, so dismissing the dialog always resets
        // the field and the next call builds a new dialog.
        dialog.setDismissAction(new Action0() {
            @Override
            public void call() {
                CallingCheckMgr.clearDialog();
            }
        });
    }

    private static synchronized void clearDialog() {
        dialog = null;
    }

    /**
     * Builds a new dialog on each call; the positive and negative buttons run the two supplied
     * actions.
     */
    private static void showCallChoiceDialog(BaseActivity baseActivity, BaseDialog.OnAction onAction, BaseDialog.OnAction onAction2) {
        SimpleDialog simpleDialog = new SimpleDialog().setMessage(ResUtils.getString(R.string.Skytone_call_3)).setTitle(ResUtils.getString(R.string.Skytone_call_1)).setPositiveText(ResUtils.getString(R.string.Skytone_call_4)).setNegativeText(ResUtils.getString(R.string.dialog_cancel));
        simpleDialog.setPositiveAction(onAction);
        simpleDialog.setNegativeAction(onAction2);
        simpleDialog.show(baseActivity);
    }
}
