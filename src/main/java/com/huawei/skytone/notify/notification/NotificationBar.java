/*
 * Holds the settings of one status-bar notification under a fixed id and turns them into an
 * Android Notification in buildNotification. Callers configure a bar with chained setters that
 * return this. Subclasses supply createData and may override createContentView,
 * createBigContentView, onAction and onDestroy. buildNotification also writes runtime state
 * (createTime, data, channelId and sometimes smallIconResId) that later getter calls and
 * createContentIntent read. The default sound, channel name and fallback small icon come from the
 * NotifyManager2 singleton.
 */
package com.huawei.skytone.notify.notification;

import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.graphics.Bitmap;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.widget.RemoteViews;

import androidx.annotation.DrawableRes;
import androidx.annotation.Nullable;
import androidx.annotation.RawRes;
import androidx.core.app.NotificationCompat;
import androidx.core.app.NotificationCompat.Style;

import com.huawei.hms.network.networkkit.api.StorableItem;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.EmuiBuildVersion2;
import com.huawei.skytone.framework.utils.SysUtils;
import com.huawei.skytone.notify.NotifyManager2;

/**
 * 通知栏
 */
public abstract class NotificationBar<T extends StorableItem> {

    private static final String TAG = "NotificationBar";

    // required 必填
    private final int id;
    /**
     * -1 means no icon was set; buildNotification replaces it with NotifyManager2's small icon
     * when that id is nonzero.
     */
    @DrawableRes
    private int smallIconResId = -1;
    /**
     * Starts as NotifyManager2's sound id, read once in the constructor. It is played only when
     * isDefault is true and the id is greater than 0.
     */
    @RawRes
    private int soundResId;
    private boolean showWhen = true;
    private boolean ongoing = false;
    //其它可选属性
    private boolean isDefault = true;
    private CharSequence ticker;
    private CharSequence title;
    private CharSequence text;
    private CharSequence actionText;
    private PendingIntent actionIntent;
    /**
     * buildNotification overwrites this with the current time, so a value from setCreateTime only
     * lasts until the next build; the delete and content intents carry it.
     */
    private long createTime;

    // runtime 运行时属性
    private Bitmap bitmap;
    /**
     * Volatile, so a change made on one thread is visible to readers on other threads; onDestroy
     * resets it to false.
     */
    private volatile boolean isShown;
    private T data;
    /**
     * Any value given to setChannelId is replaced by buildChannelId() the next time
     * buildNotification runs.
     */
    private String channelId;
    private int type;
    private Style style;

    /**
     * The sound id is copied at construction, so a later change in NotifyManager2 reaches this bar
     * only through setSoundResId.
     */
    public NotificationBar(int id) {
        this.id = id;
        soundResId = NotifyManager2.getInstance().getSoundResId();
    }

    /**
     * Gives sounding and silent bars separate channels: with channel name "x", isDefault true
     * yields "xSound" and false yields "xNoSound".
     */
    private String buildChannelId(){
        String id = NotifyManager2.getInstance().getChannelName();
        return isDefault ? id + "Sound" : id + "NoSound";
    }

    /**
     * 创建自定义数据
     * @param action action
     * @return 自定义数据
     */
    protected abstract T createData(@Nullable String action);

    /**
     * 设置行为
     *
     * @param actionIntent 行为
     * @return this
     */
    public NotificationBar<T> setActionIntent(PendingIntent actionIntent) {
        this.actionIntent = actionIntent;
        return this;
    }

    /**
     * 设置行为文本
     *
     * @param actionText 行为文本
     * @return this
     */
    public NotificationBar<T> setActionText(CharSequence actionText) {
        this.actionText = actionText;
        return this;
    }

    /**
     * 设置显示的bitmap
     *
     * @param bitmap 显示的bitmap
     * @return this
     */
    public NotificationBar<T> setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
        return this;
    }

    /**
     * 设置通道ID
     *
     * @param channelId 通道ID
     * @return this
     */
    public NotificationBar<T> setChannelId(String channelId) {
        this.channelId = channelId;
        return this;
    }

    /**
     * 设置标记
     *
     * @param type 标记
     * @return this
     */
    public NotificationBar<T> setType(int type) {
        this.type = type;
        return this;
    }

    /**
     * 设置通知事件发生时间
     *
     * @param createTime 通知事件时间
     * @return this
     */
    public NotificationBar<T> setCreateTime(long createTime) {
        this.createTime = createTime;
        return this;
    }

    /**
     * 根据自定义数据
     *
     * @param data data
     * @return this
     */
    public NotificationBar<T> setData(T data) {
        this.data = data;
        return this;
    }

    /**
     * 抖动等行为，设置为false时，只有创建时生效，默认为true
     *
     * @param isDefault 是否有抖动等行为
     * @return this
     */
    public NotificationBar<T> setDefault(boolean isDefault) {
        this.isDefault = isDefault;
        return this;
    }

    /**
     * 设置是否常驻
     *
     * @param ongoing ongoing
     * @return this
     */
    public NotificationBar<T> setOngoing(boolean ongoing) {
        this.ongoing = ongoing;
        return this;
    }

    /**
     * 设置是否显示时间
     *
     * @param showWhen showWhen，默认为true
     * @return this
     */
    public NotificationBar<T> setShowWhen(boolean showWhen) {
        this.showWhen = showWhen;
        return this;
    }

    /**
     * 设置是否已经显示
     *
     * @param shown shown
     * @return this
     */
    public NotificationBar<T> setShown(boolean shown) {
        isShown = shown;
        return this;
    }

    /**
     * 设置小图标
     *
     * @param smallIconResId 小图标资源id
     * @return this
     */
    public NotificationBar<T> setSmallIconResId(@DrawableRes int smallIconResId) {
        this.smallIconResId = smallIconResId;
        return this;
    }

    /**
     * 设置声音文件资源id
     *
     * @param soundResId 声音文件资源id
     * @return this
     */
    public NotificationBar<T> setSoundResId(@RawRes int soundResId) {
        this.soundResId = soundResId;
        return this;
    }

    /**
     * 设置额外的样式
     *
     * @param style style
     * @return this
     */
    public NotificationBar<T> setStyle(Style style) {
        this.style = style;
        return this;
    }

    /**
     * 设置文本
     *
     * @param text text
     * @return this
     */
    public NotificationBar<T> setText(CharSequence text) {
        this.text = text;
        return this;
    }

    /**
     * 设置顶部信息
     *
     * @param ticker ticker
     * @return this
     */
    public NotificationBar<T> setTicker(CharSequence ticker) {
        this.ticker = ticker;
        return this;
    }


    /**
     * 设置主标题
     *
     * @param title title
     * @return this
     */
    public NotificationBar<T> setTitle(CharSequence title) {
        this.title = title;
        return this;
    }

    /**
     * 得到行为
     *
     * @return PendingIntent
     */
    public PendingIntent getActionIntent() {
        return actionIntent;
    }

    /**
     * 创建ContentIntent
     *
     * @param data        data
     * @param requestCode requestCode
     * @return PendingIntent
     */
    protected final PendingIntent createContentIntent(T data, int requestCode) {
        // The PendingIntent is built by NotificationBarReceiver from this bar's id, the data, the
        // request code and createTime. buildNotification passes request code 0. The method is
        // final, so subclasses cannot change how the intent is built.
        return  NotificationBarReceiver.buildActionIntent(getId(), data, requestCode, createTime);
    }

    /**
     * 得到行为文本
     *
     * @return ActionText
     */
    public CharSequence getActionText() {
        return actionText;
    }

    /**
     * 得到显示的bitmap
     *
     * @return bitmap
     */
    public Bitmap getBitmap() {
        return bitmap;
    }

    /**
     * 得到渠道Id
     *
     * @return channelId
     */
    public String getChannelId() {
        return channelId;
    }

    /**
     * 得到标记
     *
     * @return type
     */
    public int getType() {
        return type;
    }

    /**
     * 得到通知事件发生时间
     *
     * @return createTime
     */
    public long getCreateTime() {
        return createTime;
    }

    /**
     * 得到自定义数据
     *
     * @return data
     */
    public T getData() {
        return data;
    }

    /**
     * 得到通知的Id
     *
     * @return id
     */
    public int getId() {
        return id;
    }

    /**
     * 得到小图标Id
     *
     * @return smallIconResId
     */
    public int getSmallIconResId() {
        return smallIconResId;
    }

    /**
     * 得到声音文件ID
     *
     * @return soundResId
     */
    public int getSoundResId() {
        return soundResId;
    }

    /**
     * 得到通知栏的样式
     *
     * @return style
     */
    public Style getStyle() {
        return style;
    }

    /**
     * 得到文本
     *
     * @return text
     */
    public CharSequence getText() {
        return text;
    }

    /**
     * 得到顶部信息
     *
     * @return ticker
     */
    public CharSequence getTicker() {
        return ticker;
    }

    /**
     * 得到主标题
     *
     * @return title
     */
    public CharSequence getTitle() {
        return title;
    }

    /**
     * 是否是默认的
     *
     * @return true or false
     */
    public boolean isDefault() {
        return isDefault;
    }

    /**
     * 是否常驻
     *
     * @return ongoing
     */
    public boolean isOngoing() {
        return ongoing;
    }

    /**
     * 是否显示时间
     *
     * @return isShowWhen
     */
    public boolean isShowWhen() {
        return showWhen;
    }

    /**
     * 是否已展示
     *
     * @return isShown
     */
    public boolean isShown() {
        return isShown;
    }

    @Override
    public String toString() {
        // All fields, titles and data included, are printed only when debug logging is on;
        // otherwise the default Object.toString is returned.
        if (Logger.isDebugEnabled()) {
            return getClass().getCanonicalName() + "," + System.identityHashCode(this) +
                    ":{" + "smallIconResId=" + smallIconResId +
                    ", soundResId=" + soundResId +
                    ", isShowWhen=" + showWhen +
                    ", isOngoing=" + ongoing +
                    ", isDefault=" + isDefault +
                    ", ticker=" + ticker +
                    ", title=" + title +
                    ", text=" + text +
                    ", actionText=" + actionText +
                    ", actionIntent=" + actionIntent +
                    ", id=" + id +
                    ", createTime=" + createTime +
                    ", bitmap=" + bitmap +
                    ", isShown=" + isShown +
                    ", data=" + data +
                    ", channelId='" + channelId + '\'' + '}';
        }
        return super.toString();
    }

    /**
     * 当通知栏上某个操作被触发时调用
     *
     * @param type     自定义操作类型
     * @param data 数据
     */
    protected void onAction(int type, T data) {
        // The default only logs; subclasses override it to react to the action type.
        Logger.info(TAG, "onAction, id:" + getId() + ", type:" + type);
    }

    /**
     * 构建对应的通知
     *
     * @param context context
     * @param businessData 数据
     * @return result
     */
    protected Notification buildNotification(Context context, T businessData) {
        // The fallback icon is applied before the context check, so even a call that returns null
        // can change smallIconResId.
        if (smallIconResId == -1 && NotifyManager2.getInstance().getSmallIconId() != 0){
            smallIconResId = NotifyManager2.getInstance().getSmallIconId();
        }
        // With a null context nothing is built and null is returned, so callers must handle a null
        // Notification.
        if (context == null) {
            Logger.warn(TAG, "onCreate fail (Context is null), id:" + id);
            return null;
        }
        Notification notification = null;
        // The build time and the business data are stored on the bar here, before the intents
        // below read them.
        createTime = System.currentTimeMillis();
        data = businessData;
        //定义bar创建逻辑
        int soundId = soundResId;
        Logger.info(TAG, "onCreate, id:" + id + " ,soundResId:" + soundId);
        // The channel is recomputed on every build, so toggling setDefault between builds moves
        // the bar to the other channel.
        channelId =  buildChannelId();
        NotificationCompat.Builder builder = new NotificationCompat.Builder(context, channelId);
        builder.setShowWhen(showWhen);
        builder.setSmallIcon(smallIconResId);
        // When EmuiBuildVersion2.isEmuiApi31() is true, the extra "hw_enable_small_icon" flag is
        // put into the builder's extras.
        if (EmuiBuildVersion2.isEmuiApi31()) {
            Bundle bundles = builder.getExtras();
            if (bundles != null) {
                bundles.putBoolean("hw_enable_small_icon", true);
            }
        }
        // The action button is added only when the text is non-empty and the intent is non-null;
        // it is added with icon -1.
        if (!TextUtils.isEmpty(actionText) && actionIntent != null) {
            builder.addAction(-1, actionText, actionIntent);
        }

        Bitmap largeBitmap = bitmap;
        if (largeBitmap != null) {
            builder.setLargeIcon(largeBitmap);
        }

        if (isDefault) {
            builder.setOnlyAlertOnce(false);
            if (soundId > 0) {
                builder.setSound(Uri.parse("android.resource://" +
                        context.getPackageName() + "/" + soundId));
                builder.setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS);
            } else {
                builder.setDefaults(Notification.DEFAULT_ALL);
            }
        } else {
            // A non-default bar alerts only the first time it is posted; later posts under the
            // same id update it silently.
            builder.setOnlyAlertOnce(true);
        }

        // An ongoing bar cannot be swiped away, is not cancelled on tap and gets maximum priority.
        // Any other bar is cancelled automatically when tapped.
        if (ongoing){
            builder.setOngoing(true).setAutoCancel(false)
                    .setPriority(Notification.PRIORITY_MAX);
        } else {
            builder.setAutoCancel(true);
        }
        if (!TextUtils.isEmpty(ticker)){
            builder.setTicker(ticker);
        }
        // Both custom views are requested before any choice is made. A custom content view takes
        // the place of the plain text, and the title is added only if it is non-empty. Without a
        // custom view, the text and title are set even when null.
        RemoteViews contentView = createContentView(businessData);
        RemoteViews bigContentView = createBigContentView(businessData);
        if (contentView != null){
            builder.setContent(contentView);
            if (!TextUtils.isEmpty(title)){
                builder.setContentTitle(title);
            }
        } else {
            builder.setContentText(text).setContentTitle(title);
        }
        if (style != null) {
            builder.setStyle(style);
        }
        // Swiping the bar away fires the receiver's simple action intent. Tapping it fires
        // createContentIntent with request code 0. Both use the data and createTime stored earlier
        // in this call.
        builder.setDeleteIntent(NotificationBarReceiver.buildSimpleActionIntent(id, data, createTime));
        builder.setContentIntent(createContentIntent(data, 0));

        if (bigContentView != null) {
            // From Nougat on, the builder takes the big view. Before that, the notification is
            // built first and the view is assigned to its bigContentView field.
            if (SysUtils.isAtLeastNougat()) {
                builder.setCustomBigContentView(bigContentView);
            } else {
                notification = builder.build();
                notification.bigContentView = bigContentView;
            }
        }
        // notification is still null here unless the pre-Nougat branch above already built it.
        if (notification == null) {
            notification = builder.build();
        }
        return notification;
    }

    /**
     * 销毁时回调打印日志
     *
     * @param businessData 数据
     */
    protected void onDestroy(T businessData) {
        // Clearing the shown flag lets isShown report false after the bar is destroyed.
        Logger.info(TAG, "onDestroy, id:" + getId());
        setShown(false);
    }

    /**
     * 得到自定义大的通知栏
     *
     * @param businessData data
     * @return bigContentView
     */
    @Nullable
    protected RemoteViews createBigContentView(T businessData) {
        // Null means no expanded custom layout, so buildNotification sets no big content view.
        return null;
    }

    /**
     * 构建自定义的ContentView
     *
     * @param businessData data
     * @return contentView
     */
    @Nullable
    protected RemoteViews createContentView(T businessData) {
        // Null makes buildNotification use the standard layout with the title and text fields.
        return null;
    }
}
