/*
 * Shows and dismisses notify windows; its HiveService annotation places it in the ui process. show
 * stores the data and a fresh random tag on the window, registers it in NotifyWindowFactory, then
 * starts NotifyWindowActivity with the id and tag. The activity fetches the window again by that
 * id. dismiss sends a local DISMISS_ACTION broadcast carrying only the id, which each live
 * activity compares with its own, and -1 means all. isShown checks only whether the factory still
 * holds a window for the id.
 */
package com.huawei.skytone.notify.notification;

import android.content.Context;
import android.content.Intent;
import androidx.localbroadcastmanager.content.LocalBroadcastManager;
import com.huawei.hive.anno.HiveService;
import com.huawei.hms.network.networkkit.api.StorableItem;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.notify.services.NotifyWindowService;
import com.huawei.hms.network.networkkit.api.RandomUtils;

/**
 * NotifyWindowServiceImpl
 *
 */
@HiveService(
        process = "ui",
        name = "NotifyWindowService", authority = "com.huawei.skytone.ui",
        type = HiveService.Type.REMOTE, subscribeInfo = NotifySubscribeInfo.class,
        from = NotifyWindowService.class)
public class NotifyWindowServiceImpl implements NotifyWindowService {
    private static final String TAG = "NotifyWindowServiceImpl";

    @Override
    public void dismiss(int notifyId) {
        NotifyIntentArgs notifyIntentArgs = new NotifyIntentArgs(notifyId);
        Intent intent = notifyIntentArgs.toIntent();
        // A local broadcast reaches only receivers registered through LocalBroadcastManager in
        // this process.
        intent.setAction(NotifyWindowActivity.DISMISS_ACTION);
        LocalBroadcastManager.getInstance(ApplicationContextHolder.getContext())
                .sendBroadcast(intent);
    }

    @Override
    public void dismissAll() {
        // -1 equals NOTIFY_ID_ALL, so each receiving activity finishes and the factory is cleared.
        dismiss(-1);
    }

    @Override
    public boolean isShown(int notifyId) {
        // Uses getWindow, so a window counts only while registered; it is removed when its owning
        // activity is really destroyed.
        return NotifyWindowFactory.getInstance().getWindow(notifyId) != null;
    }

    @Override
    public boolean show(NotifyWindow notifyWindow, StorableItem data) {
        if (notifyWindow == null) {
            return false;
        }

        try {
            notifyWindow.data = data;
            // A fresh tag per show makes an older activity for the same id skip removal of this
            // window on its destroy.
            notifyWindow.setTag(RandomUtils.generateUuid());
            Logger2.debug(TAG, "show: data:" + notifyWindow.data);
            Logger2.debug(TAG, "create NotifyWindow :" + notifyWindow + "  id:"
                    + notifyWindow.hashCode());
            NotifyWindowFactory.getInstance().addWindow(notifyWindow);
            Context context = ApplicationContextHolder.getThemeContext();
            NotifyIntentArgs notifyIntentArgs = new NotifyIntentArgs(
                    notifyWindow.getId());
            Intent intent = notifyIntentArgs.toIntent();
            intent.setClass(context, NotifyWindowActivity.class);
            intent.putExtra(NotifyIntentArgs.KEY_IDENTITY_ID, notifyWindow.getTag());
            // NEW_TASK is needed to start from a non-activity context, and CLEAR_TASK finishes any
            // activity already in that task before this one starts.
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
            context.startActivity(intent);

            return true;
        } catch (Exception e) {
            Logger2.error(TAG, "show() catch Exception:" + e.getMessage());
            return false;
        }
    }

    @Override
    public boolean showById(int id, StorableItem data) {
        // A null window from the factory makes show return false.
        return show(NotifyWindowFactory.getInstance().getOrCreate(id), data);
    }
}
