/*
 * Describes one notification and turns it into an Android Notification posted through
 * NotificationMgr. Callers fill a Builder, call build(), then show() or cancel(). Both of those
 * derive the same id from type and code through NotifyIdMgr, so a posted notification can be
 * removed later. buildNotification gets the small icon, the custom layout and view ids, and the
 * launch intent from the adapter taken from NotifyEngine. When isNewEmuiVersion holds, it uses the
 * standard title and text with an action button. Otherwise it uses a custom RemoteViews layout.
 */
package com.huawei.hiskytone.base.service.notify;

import android.app.Activity;
import android.app.Notification;
import android.app.PendingIntent;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.RemoteViews;

import com.huawei.cloudwifi.base.R;
import com.huawei.hiskytone.base.service.notify.bean.StringResBean;
import com.huawei.hiskytone.base.service.notify.exception.NotifyIDIllegalException;
import com.huawei.hiskytone.base.service.notify.exception.NotifyNullException;
import com.huawei.hiskytone.base.service.notify.interfaces.NotifyAdpater;
import com.huawei.hiskytone.base.service.notify.utils.NotificationMgr;
import com.huawei.hiskytone.base.service.notify.utils.NotifyIdMgr;
import com.huawei.hiskytone.base.service.notify.utils.NotifyIntentUtils;
import com.huawei.hiskytone.base.service.notify.utils.NotifyLog;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.EmuiBuildVersion;

public final class NotifyInfo {

    /**
     * Holds every per-notification setting. The public getters fall back to 0 or false when it is
     * null, but buildNotification throws instead.
     */
    private Builder builder;
    /**
     * Captured once at construction from NotifyEngine, so the engine's adapter must be set before
     * a NotifyInfo is created. buildNotification and buildContentView call it without a null
     * check.
     */
    private NotifyAdpater adapter;
    private Context context;
    /**
     * Only show() and cancel() change this flag.
     */
    private boolean showing = false;
    // raw resource played as notification sound; a non-positive value falls back to the system defaults
    private int soundResId = R.raw.notification;

    public NotifyInfo(Builder builder) {
        this.builder = builder;
        this.context = ContextUtils.getContext();
        this.adapter = NotifyEngine.getInstance().getNotifyAdapter();
    }

    /**
     * Fluent builder in which each setter returns this. Only title, content, type and content
     * intent have setters here, so the other fields keep their declared null or zero defaults.
     */
    public static class Builder {
        private int notifyType = 0;
        private int notifyCode = 0;
        private StringResBean title = null;
        private StringResBean content = null;
        private StringResBean actionText = null;
        private StringResBean ticker = null;
        /**
         * Boxed so that an unset value can be told apart from false. isSoundEnabled treats null as
         * false.
         */
        private Boolean soundEnabled = null;
        private PendingIntent contentIntent = null;
        /**
         * Target of the operate button. buildContentView throws NotifyNullException when action
         * text is present but this is null.
         */
        private Class<? extends Activity> jumpActivityClass = null;
        private Bundle extras = null;

        public Builder() {
        }

        public Builder setTitle(int titleStrResId) {
            // Stores the resource id only. The text is resolved by StringResBean.getString when
            // the notification is built.
            this.title = new StringResBean(titleStrResId);
            return this;
        }

        public Builder setContent(int contentResId) {
            this.content = new StringResBean(contentResId);
            return this;
        }

        public Builder setNotifyType(int notifyType) {
            this.notifyType = notifyType;
            return this;
        }

        public Builder setContentIntent(PendingIntent contentIntent) {
            this.contentIntent = contentIntent;
            return this;
        }

        public NotifyInfo build() {
            return new NotifyInfo(this);
        }
    }

    /**
     * True only when a Builder exists and soundEnabled was explicitly set to true. A missing
     * builder and an unset flag both mean no sound.
     */
    public boolean isSoundEnabled() {
        if (builder == null) {
            return false;
        }

        if (builder.soundEnabled == null) {
            return false;
        }
        return builder.soundEnabled.booleanValue();
    }

    public boolean isShowing() {
        return this.showing;
    }

    public void show() throws NotifyNullException {
        // buildNotification runs before the flag is set, so a NotifyNullException leaves showing
        // unchanged.
        NotificationMgr.getInstance().showNotification(getNotifyId(), buildNotification());
        this.showing = true;
    }

    public void cancel() {
        NotificationMgr.getInstance().cancelNotification(getNotifyId());
        this.showing = false;
    }

    protected Context getContext() {
        return this.context;
    }

    /**
     * Builds the notification id from the notify type and code.
     *
     * @return id, or 0 if type and code are illegal
     */
    public int getNotifyId() {
        int id = 0;
        try {
            // The checked exception is logged and swallowed here. show(), cancel() and the
            // pending-intent builders therefore get the fallback id without handling it
            // themselves.
            id = NotifyIdMgr.buildNotifyId(getNotifyType(), getNotifyCode());
        } catch (NotifyIDIllegalException e) {
            NotifyLog.e("NotifyInfo", e);
        }
        return id;
    }

    public int getNotifyType() {
        return (builder == null) ? 0 : builder.notifyType;
    }

    public int getNotifyCode() {
        return (builder == null) ? 0 : builder.notifyCode;
    }

    /**
     * Throws when there is no Builder, and returns null when the application context is
     * unavailable.
     */
    private Notification buildNotification() throws NotifyNullException {
        if (builder == null) {
            throw new NotifyNullException("CreateNotifyInfo builder is null.");
        }

        Context context = ContextUtils.getContext();
        if (context == null) {
            Logger.e("NotifyInfo", "onCreate fail (Context is null)");
            return null;
        }

        // This local Notification.Builder shadows the field, so this.builder is used below to
        // reach the NotifyInfo settings.
        Notification.Builder builder = new Notification.Builder(context);
        builder.setSmallIcon(adapter.getSmallIcon());
        // Auto-cancel removes the notification when its content intent is tapped.
        builder.setAutoCancel(true);
        builder.setShowWhen(true);

        String ticker = getTickerText();
        if (!TextUtils.isEmpty(ticker)) {
            builder.setTicker(ticker);
        }

        if (isSoundEnabled()) {
            if (soundResId > 0) {
                Uri uri = Uri.parse("android.resource://"
                        + context.getPackageName()
                        + "/"
                        + soundResId);
                builder.setSound(uri);
                // custom sound, default vibration and lights
                builder.setDefaults(Notification.DEFAULT_VIBRATE | Notification.DEFAULT_LIGHTS);
            } else {
                // With no positive raw resource id, the system default sound, vibration and lights
                // are all used.
                builder.setDefaults(Notification.DEFAULT_ALL);
            }
        }

        String actionText = getActionText();
        String titleText = getTitleText();
        String contentText = getContentText();

        // The new-style branch uses the standard template plus an optional action. The else branch
        // relies on the adapter's custom layout ids.
        if (EmuiBuildVersion.isNewEmuiVersion()) {
            builder.setContentTitle(titleText);
            builder.setContentText(contentText);

            // The action uses icon 0, and its PendingIntent carries the notify id, the jump
            // activity class and the extras.
            if (!TextUtils.isEmpty(actionText)) {
                builder.addAction(0, actionText,
                        NotifyIntentUtils.getOperatePendingIntent(getNotifyId(),
                                this.builder.jumpActivityClass,
                                this.builder.extras));
            }
        } else {
            RemoteViews contentView = buildContentView(
                    titleText, contentText, actionText);
            builder.setContent(contentView);
        }

        // The delete intent is built from the same id that show() and cancel() use.
        PendingIntent deleteIntent = NotifyIntentUtils.getDeletePendingIntent(getNotifyId());
        builder.setDeleteIntent(deleteIntent);

        // Without an explicit content intent, tapping opens the launch intent obtained from the
        // adapter.
        if (this.builder.contentIntent == null) {
            builder.setContentIntent(NotifyIntentUtils.getContentPendingIntent(
                    NotifyIntentUtils.getLaunchIntent(getContext(), adapter)));
        } else {
            builder.setContentIntent(this.builder.contentIntent);
        }

        return builder.build();
    }

    /**
     * Creates the custom notification layout with title, content and operate button.
     */
    private RemoteViews buildContentView(
            String titleText, String contentText, String actionText)
            throws NotifyNullException {
        // All four ids come from the adapter, so the layout and its title, content and button view
        // ids must match one another.
        int titleViewResId = adapter.getTitleViewId();
        int contentViewResId = adapter.getContentViewId();
        int operateBtnViewResId = adapter.getOperateBtnViewId();
        int contentLayoutResId = adapter.getContentLayoutId();

        RemoteViews contentView = new RemoteViews(
                context.getPackageName(), contentLayoutResId);
        contentView.setTextViewText(titleViewResId, titleText);
        contentView.setTextViewText(contentViewResId, contentText);
        // Without action text the button is hidden. With text, a jump activity class is required.
        if (TextUtils.isEmpty(actionText)) {
            contentView.setViewVisibility(operateBtnViewResId, View.GONE);
        } else {
            if (this.builder.jumpActivityClass == null) {
                throw new NotifyNullException("createContentView JumpActivityClass is null.");
            }

            contentView.setTextViewText(operateBtnViewResId, actionText);
        }
        // The click intent is attached in both branches, including when the button is hidden.
        contentView.setOnClickPendingIntent(operateBtnViewResId,
                NotifyIntentUtils.getOperatePendingIntent(getNotifyId(),
                        this.builder.jumpActivityClass,
                        this.builder.extras));
        return contentView;
    }

    /**
     * Each of the four text getters resolves its StringResBean or returns null when unset. They
     * dereference builder directly, so they run only after buildNotification has checked it.
     */
    private String getTickerText() {
        return (builder.ticker != null) ? builder.ticker.getString() : null;
    }

    private String getActionText() {
        return (builder.actionText != null) ? builder.actionText.getString() : null;
    }

    private String getTitleText() {
        return (builder.title != null) ? builder.title.getString() : null;
    }

    private String getContentText() {
        return (builder.content != null) ? builder.content.getString() : null;
    }

}
