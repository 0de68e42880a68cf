/*
 * Shows a notify by launching NotifyDialogActivity with the notify's id and stored data in the
 * intent. Cancels one by sending a local dismiss broadcast, which the activity's receiver matches
 * by id.
 */
package com.huawei.skytone.notify;

import android.content.Context;
import android.content.Intent;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.Storable;

class NotifyDialogServerImpl implements INotifyServer {

    @Override
    public boolean show(Notify notify, Storable data) {
        Context context = ContextUtils.getCurrentContext();
        if (context == null) {
            Logger.warn("NotifyDialogServerImpl", "show failed, context is null.");
            return false;
        }
        Args args = new Args(notify.getId2(), data != null ? data.store() : null);
        Intent intent = args.toIntent2();
        intent.setClass(context, NotifyDialogActivity.class);
        // NEW_TASK is needed because the current context may not be an activity; CLEAR_TASK
        // removes earlier activities in that task, so a new show replaces an earlier dialog
        // activity there.
        intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK |
                Intent.FLAG_ACTIVITY_CLEAR_TASK);
        context.startActivity(intent);
        return true;
    }

    @Override
    public boolean cancel(int notifyId) {
        Args args = new Args(notifyId);
        Intent intent = args.toIntent2();
        intent.setAction("com.huawei.skytone.NOTIFYDIALOG_DISMISS");
        // Returns true even when no activity is listening; an unmatched broadcast is simply
        // ignored.
        LocalBroadcastManager.getInstance(ContextUtils.getAppContext()).sendBroadcast(intent);
        return true;
    }
}
