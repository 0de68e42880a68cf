/*
 * Stands in for a NotificationBar by choosing one of two bars at construction: upper when
 * EmuiBuildVersion2.isEmuiApi31() is true, lower otherwise. Getters, building and lifecycle
 * callbacks are all forwarded to that chosen target. As a result, both the built notification and
 * the reported state come from the target.
 */
package com.huawei.skytone.notify.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hms.network.networkkit.api.StorableItem;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.EmuiBuildVersion2;

/**
 * 通知栏切换模式
 * <br>适用于与被升级的原通知栏进行切换的场景
 * <br>使用方法：在原先直接使用的NotificationBar类的位置改用本类(Switch版本)。
 * 这样就可以在原有功能不变的基础上升级，且底层会依据系统版本自动完成升级版本与低版本的切换
 */
public class NotificationBarSwitch<T extends StorableItem> extends NotificationBar<T> {
    /**
     * Fixed at construction; every overridden method below reads or calls this bar.
     */
    private final NotificationBar<T> target;

    /**
     * 构造新对象，低版本通知栏保持不变
     *
     * @param lower 低版本通知栏
     * @param upper 升级版本通知栏
     */
    public NotificationBarSwitch(@NonNull NotificationBar<T> lower, @NonNull NotificationBar<T> upper) {
        // The superclass needs the id before target can be assigned, so select runs twice. Both
        // calls pick the same bar as long as isEmuiApi31() returns the same value.
        super(select(lower, upper).getId());
        target = select(lower, upper);
    }

    private static <U extends StorableItem> NotificationBar<U> select(@NonNull NotificationBar<U> lower,
        @NonNull NotificationBar<U> upper) {
        return EmuiBuildVersion2.isEmuiApi31() ? upper : lower;
    }

    /**
     * This getter and the ones below read the target's fields, not the fields this wrapper
     * inherits.
     */
    @Override
    public PendingIntent getActionIntent() {
        return target.getActionIntent();
    }

    @Override
    public CharSequence getActionText() {
        return target.getActionText();
    }

    @Override
    public Bitmap getBitmap() {
        return target.getBitmap();
    }

    @Override
    public String getChannelId() {
        return target.getChannelId();
    }

    @Override
    public long getCreateTime() {
        return target.getCreateTime();
    }

    @Override
    public T getData() {
        return target.getData();
    }

    @Override
    public int getId() {
        return target.getId();
    }

    @Override
    public int getSmallIconResId() {
        return target.getSmallIconResId();
    }

    @Override
    public int getSoundResId() {
        return target.getSoundResId();
    }

    @Override
    public CharSequence getText() {
        return target.getText();
    }

    @Override
    public CharSequence getTicker() {
        return target.getTicker();
    }

    @Override
    public CharSequence getTitle() {
        return target.getTitle();
    }

    @Override
    public boolean isDefault() {
        return target.isDefault();
    }

    @Override
    public boolean isOngoing() {
        return target.isOngoing();
    }

    @Override
    public boolean isShowWhen() {
        return target.isShowWhen();
    }

    @Override
    public boolean isShown() {
        return target.isShown();
    }

    @Override
    public String toString() {
        if (Logger.isDebugEnabled()) {
            // The class name and identity hash shown are the target's, and the values come through
            // the delegating getters; the bitmap is not included.
            return target.getClass().getCanonicalName() + "," + System.identityHashCode(target) +
                ":{" + "smallIconResId=" + getSmallIconResId() +
                ", soundResId=" + getSoundResId() +
                ", isShowWhen=" + isShowWhen() +
                ", isOngoing=" + isOngoing() +
                ", isDefault=" + isDefault() +
                ", ticker=" + getTicker() +
                ", title=" + getTitle() +
                ", text=" + getText() +
                ", actionText=" + getActionText() +
                ", actionIntent=" + getActionIntent() +
                ", id=" + getId() +
                ", createTime=" + getCreateTime() +
                ", isShown=" + isShown() +
                ", data=" + getData() +
                ", channelId='" + getChannelId() + '\'' + '}';
        }
        return super.toString();
    }

    @Override
    @SuppressWarnings("unchecked")
    protected T createData(@Nullable String action) {
        // Calling the target's protected methods works because both classes are in the same
        // package.
        return target.createData(action);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onAction(int type, T data) {
        target.onAction(type, data);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected Notification buildNotification(Context context, T data) {
        // The build runs on the target, so createTime, data and channelId are written into the
        // target, where the delegating getters find them.
        return target.buildNotification(context, data);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected RemoteViews createBigContentView(T data) {
        return target.createBigContentView(data);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected RemoteViews createContentView(T data) {
        return target.createContentView(data);
    }

    @Override
    @SuppressWarnings("unchecked")
    protected void onDestroy(T businessData) {
        // onDestroy on the target clears the target's shown flag, which isShown() here reads.
        target.onDestroy(businessData);
    }
}
