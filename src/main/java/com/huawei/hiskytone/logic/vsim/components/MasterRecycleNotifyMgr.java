/*
 * Singleton that shows one master-recycle dialog at a time and sends a tip event.
 * showMasterRecycleDialog claims the dialogShowing flag, then builds a cancelable dialog with a
 * title and one positive button. The dialog's dismiss callback releases the flag so a later call
 * can show it again. showMasterRecycleTip only dispatches event 27 with a null payload.
 */
package com.huawei.hiskytone.logic.vsim.components;

import com.huawei.hiskytone.ui.R;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.SimpleDialog2;
import java.util.concurrent.atomic.AtomicBoolean;
import com.huawei.hms.network.networkkit.api.Action2;

/**
 * Master recycle notify control
 */
public final class MasterRecycleNotifyMgr {
    private static final String TAG = "MasterRecycleNotifyMgr";

    /**
     * Set when a dialog is claimed and cleared by the dismiss callback. getAndSet makes the check
     * and the claim one atomic step, so a second concurrent call returns early.
     */
    private final AtomicBoolean dialogShowing = new AtomicBoolean(false);

    // masterRecycle dialog.
    private SimpleDialog2 dialog;

    private static final MasterRecycleNotifyMgr INSTANCE = new MasterRecycleNotifyMgr();

    private MasterRecycleNotifyMgr() {}

    /**
     * Get instance
     *
     * @return MasterRecycleNotifyMgr
     */
    public static MasterRecycleNotifyMgr getInstance() {
        return INSTANCE;
    }

    /**
     * Show master recycle dialog
     *
     * @param activity top activity
     */
    public void showMasterRecycleDialog(BaseActivity activity) {
        Logger2.debug(TAG, "showMasterRecycleDialog");
        // A true previous value means a dialog is already claimed, so this call returns without
        // building another.
        if (dialogShowing.getAndSet(true)) {
            Logger2.error(TAG, "MasterRecycleDialog forground");
            return;
        }
        // Any earlier instance is dismissed before the reference is replaced, so it is not left on
        // screen.
        if (dialog != null) {
            dialog.dismiss();
        }
        dialog = new SimpleDialog2().setTitle(ResourceUtils.getString(R.string.open_master_recycle_new))
                .setCancelable(true)
                .setPositiveText(ResourceUtils.getString(R.string.ok_iknow));
        // Releasing the flag here is what lets later calls through. Without this callback, every
        // future call would stop at the check above.
        dialog.setOnDismissCallback(new Action2() {
            @Override
            public void call() {
                Logger2.debug(TAG, "MasterRecycleDialog onDismiss");
                dialogShowing.set(false);
            }
        });
        dialog.show2(activity);
    }

    /**
     * Show master recycle tips
     */
    public void showMasterRecycleTip() {
        Logger2.debug(TAG, "showMasterRecycleTip");
        EventDispatcher.getInstance().notifyEvent(27, null);
    }
}
