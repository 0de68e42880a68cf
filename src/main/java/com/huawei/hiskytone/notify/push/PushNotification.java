/*
 * Builds the custom-view notification for a PushMessage. The framework's Storable-based overrides
 * cast to PushMessage and delegate to protected typed methods, restoreStorable rebuilds a message
 * from stored JSON, and createViews picks a layout and title header by platform version. The
 * collapsed and expanded views get the same title, content and optional right-hand bitmap, and the
 * collapsed view limits the content to one line. The three version flags are read once per
 * instance, when it is constructed.
 */
package com.huawei.hiskytone.notify.push;

import android.app.Notification;
import android.content.Context;
import android.graphics.Bitmap;
import android.view.View;
import android.widget.RemoteViews;

import androidx.annotation.NonNull;

import com.huawei.hiskytone.R;
import com.huawei.hiskytone.notify.message.PushMessage;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.Storable;
import com.huawei.skytone.framework.utils.EmuiBuildVersion;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.notify.notification.NotificationBar;

/**
 * 生成自定义View的通知栏
 *
 */
public class PushNotification extends NotificationBar {

    private final boolean isEmui = EmuiBuildVersion.isEmui5OrLater();

    private final boolean isEmui9 = EmuiBuildVersion.isAndroidPOrLater();

    private final boolean isEmui10 = EmuiBuildVersion.isEmuiApi21OrLater();


    @Override
    public Notification buildNotification(Context context, Storable message) {
        // Any Storable that isn't a PushMessage fails here with ClassCastException; the same cast
        // applies in the other overrides.
        return createNotification(context, (PushMessage) message);
    }

    @Override
    public RemoteViews getCollapsedViews(Storable message) {
        return buildCollapsedViews((PushMessage) message);
    }

    @Override
    public RemoteViews getExpandedViews(Storable message) {
        return buildExpandedViews((PushMessage) message);
    }

    @Override
    public Storable restoreStorable(String data) {
        return createMessage(data);
    }

    @Override
    public void updateNotification(int type, Storable message) {
        // The cast selects the protected PushMessage overload, which calls the superclass version,
        // so this call does not recurse.
        updateNotification(type, (PushMessage) message);
    }

    public PushNotification(int type) {
        super(type);
    }

    protected Notification createNotification(Context context, final PushMessage message) {
        if (message != null) {
            // Sound is set from the message's sound/vibrate/light flag; a null message skips this
            // step, and a notification is still built.
            setPlaySound(message.getIsSoundVibrateLight());
        }
        // Every push notification is built as not ongoing.
        setOngoing(false);
        return super.buildNotification(context, message);
    }


    protected RemoteViews buildCollapsedViews(final PushMessage message) {
        // The base step runs first; the views returned are the ones built here.
        super.getCollapsedViews(message);

        final RemoteViews small = createViews(false);
        fillText(message, small);

        return small;
    }


    protected RemoteViews buildExpandedViews(PushMessage message) {
        final RemoteViews big = createViews(true);
        fillText(message, big);

        return big;
    }


    private void fillText(final PushMessage message, final RemoteViews views) {
        // The text goes into the view and is also joined with a space into the notification title;
        // for example, title "Sale" and content "Today" give "Sale Today".
        final String title = message.getTitle();

        final String content = message.getContent();

        setTitle(title + " " + content);

        views.setTextViewText(R.id.tip_title, title);
        views.setTextViewText(R.id.tip_content, content);

        fillBitmap(views, message);
    }

    private void fillBitmap(final RemoteViews views, PushMessage message) {
        // The button area is hidden first and shown again only when the message carries a bitmap,
        // which is placed in right_img_view.
        views.setViewVisibility(R.id.notify_btn, View.GONE);
        final Bitmap bitmap = message.getBitmap();
        if (bitmap != null) {
            Logger.buildHeader("PushNotification", "set bitmap");
            views.setViewVisibility(R.id.notify_btn, View.VISIBLE);
            views.setImageViewBitmap(R.id.right_img_view, bitmap);
        }
    }

    @NonNull
    private RemoteViews createViews(final boolean isBigView) {
        // When isEmui5OrLater() is false the emui4 layout is returned as it is, so none of the
        // padding, header or single-line setup below applies.
        if (!isEmui) {
            return new RemoteViews(ContextUtils.getApplicationContext().getPackageName(),
                    R.layout.notification_with_btn_layout_emui4);
        }
        final RemoteViews view =
                new RemoteViews(ContextUtils.getApplicationContext().getPackageName(),
                        R.layout.notification_with_btn_layout_emui8);
        // Exactly one header view is left visible: v_title_emui10 when both later flags hold,
        // v_title_emui9 when only isAndroidPOrLater() holds, and v_title_emui8 otherwise.
        if ((isEmui9)) {
            if ((isEmui10)) {
                // Padding is given as left, top, right, bottom, and top is 0 in every branch.
                view.setViewPadding(R.id.ic_content, ResUtils
                                .getDimensionPixelSize(R.dimen.margin_l), 0,
                        ResUtils.getDimensionPixelSize(R.dimen.h_margin_8_dp),
                        ResUtils.getDimensionPixelSize(R.dimen.h_margin_16_dp));
                view.setViewVisibility(R.id.v_title_emui10, View.VISIBLE);
                view.setViewVisibility(R.id.v_title_emui8, View.GONE);
                view.setViewVisibility(R.id.v_title_emui9, View.GONE);
                view.setImageViewResource(R.id.noti_title_im_10, R.drawable.ic_noti_logo);
            } else {
                view.setViewPadding(R.id.ic_content, ResUtils
                                .getDimensionPixelSize(R.dimen.notify_content_margin_right_left), 0,
                        ResUtils.getDimensionPixelSize(R.dimen.notify_content_margin_right_left),
                        ResUtils.getDimensionPixelSize(R.dimen.notify_content_margin_bottom));
                view.setViewVisibility(R.id.v_title_emui9, View.VISIBLE);
                view.setViewVisibility(R.id.v_title_emui8, View.GONE);
                view.setViewVisibility(R.id.v_title_emui10, View.GONE);
            }
        } else {
            view.setViewPadding(R.id.ic_content, ResUtils
                    .getDimensionPixelSize(R.dimen.margin_l), 0, ResUtils
                    .getDimensionPixelSize(R.dimen.margin_l),
                    ResUtils.getDimensionPixelSize(R.dimen.notify_content_margin_bottom));
            view.setViewVisibility(R.id.v_title_emui8, View.VISIBLE);
            view.setViewVisibility(R.id.v_title_emui9, View.GONE);
            view.setViewVisibility(R.id.v_title_emui10, View.GONE);
        }

        if (!isBigView) {
            // setLines is called by name on the TextView, so collapsed content shows a single
            // line; the expanded view keeps the layout's own line setting.
            view.setInt(R.id.tip_content, "setLines", 1);
        }
        return view;
    }

    protected void updateNotification(int action, PushMessage message) {
        super.updateNotification(action, message);
    }

    protected PushMessage createMessage(String data) {
        // Empty or unparsable data still returns a PushMessage, with its fields left at their
        // defaults.
        final PushMessage message = new PushMessage();
        message.restore(data);
        return message;
    }
}
