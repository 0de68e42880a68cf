/*
 * Routes each notify to a display backend by its type and looks notifies up by id through a
 * provider. getNotify2 reads the provider's id-to-notify table. show3 and dismiss3 pick the
 * INotifyServer registered for the notify's type, so a dismiss works only when the notify can be
 * found by id.
 */
package com.huawei.skytone.notify;

import android.util.SparseArray;

import androidx.annotation.NonNull;

import com.huawei.skytone.framework.ability.persistance.Storable;

public final class NotifyServer {
    private static final NotifyServer instance = new NotifyServer();

    /**
     * Type 2 goes to the dialog activity backend and type 1 to the system notification backend;
     * any other type finds no server.
     */
    private static final SparseArray<INotifyServer> servers = new SparseArray<INotifyServer>() {
        {
            put(2, new NotifyDialogServerImpl());
            put(1, new NotificationServerImpl());
        }
    };

    /**
     * Volatile, so a provider set on one thread is seen by callers on others; while it is null,
     * every lookup returns null.
     */
    private volatile NotifyProvider provider;

    private NotifyServer() {

    }

    public static NotifyServer getInstance() {
        return instance;
    }

    /**
     * 获取Notify
     *
     * @param notifyId 通知ID
     * @return Notify
     */
    public Notify getNotify2(int notifyId) {
        Notify notify = null;
        if (provider != null) {
            SparseArray<Notify> notifies = provider.getNotifies();
            if (notifies != null && notifies.size() > 0) {
                notify = notifies.get(notifyId);
            }
        }
        return notify;
    }

    /**
     * 显示该Notify
     *
     * @param notify Notify
     * @param data   Storable
     * @return true if 显示成功
     */
    public <T> boolean show3(@NonNull Notify notify, Storable data) {
        // False when no server is registered for the type or when that server's show fails.
        INotifyServer server = servers.get(notify.getType2());
        return server != null && server.show(notify, data);
    }

    /**
     * 取消该通知
     *
     * @param notifyId 通知ID
     */
    public void dismiss3(int notifyId) {
        Notify notify = getNotify2(notifyId);
        if (notify != null) {
            INotifyServer server = servers.get(notify.getType2());
            if (server != null) {
                server.cancel(notifyId);
            }
        }
    }

    public interface NotifyProvider {

        /**
         * 获取通知配置
         *
         * @return 通知配置列表
         */
        public SparseArray<Notify> getNotifies();

    }
}
