/*
 * Notification message for push content that saves and restores itself as JSON. store serializes
 * the whole object with JsonUtils. restore parses such a string into a temporary PushMessage and
 * copies every instance field declared in this class onto the current object. toIntent passes only
 * the title, picture URL, content and deep link into a SafeIntent, keyed by their field names. All
 * other fields are plain values set through setters.
 */
package com.huawei.hiskytone.model.bo.push;

import android.graphics.Bitmap;

import androidx.annotation.Keep;

import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.framework.secure.SafeIntent;
import com.huawei.skytone.notify.NotifyMessage;

/**
 * push实体类
 *
 */
@Keep
public class PushMessage extends NotifyMessage {
    private static final long serialVersionUID = 3628219304196395123L;

    private static final String TAG = "PushMessage";

    // 标题
    private String title;

    // 运营活动图片的url
    private String activityPicUrl;

    //通知的内容
    private String content;

    //深度链接
    private String deepLink;

    private Bitmap bitmap;

    private int downLoadUrl;

    // push 内容中的eventId
    private String eventId;

    // push 内容中的错误码
    private int errorCode;

    // 通知限制原因
    private int notifyLimitReason = -1;

    // 按钮文字
    private String actionText;

    private boolean showFullText;

    public String getActionText() {
        return actionText;
    }

    public String getActivityPicUrl() {
        return activityPicUrl;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public String getContent() {
        return content;
    }

    public String getDeepLink() {
        return deepLink;
    }

    public int getDownLoadUrl() {
        return downLoadUrl;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public String getEventId() {
        return eventId;
    }

    public int getNotifyLimitReason() {
        return notifyLimitReason;
    }

    public String getTitle() {
        return title;
    }

    public boolean isShowFullText() {
        return showFullText;
    }

    @Override
    public void restore(String data) {
        // A null or empty string leaves every field unchanged; the failure is only logged.
        if (StringUtils3.isEmpty(data)) {
            Logger2.error(TAG, "restore failed, data is null");
            return;
        }
        PushMessage pushMessage = JsonUtils.fromJson(data, PushMessage.class);
        // A null parse result also leaves the object untouched, so restore never applies part of a
        // message.
        if (pushMessage == null) {
            Logger2.error(TAG, "restore failed, parse failed");
            return;
        }
        // Fields are overwritten only after a successful parse, and all eleven instance fields
        // declared here are copied, including the bitmap and notifyLimitReason.
        this.title = pushMessage.getTitle();
        this.activityPicUrl = pushMessage.getActivityPicUrl();
        this.content = pushMessage.getContent();
        this.deepLink = pushMessage.getDeepLink();
        this.bitmap = pushMessage.getBitmap();
        this.downLoadUrl = pushMessage.getDownLoadUrl();
        this.eventId = pushMessage.getEventId();
        this.errorCode = pushMessage.getErrorCode();
        this.notifyLimitReason = pushMessage.getNotifyLimitReason();
        this.actionText = pushMessage.getActionText();
        this.showFullText = pushMessage.isShowFullText();
    }

    public void setActionText(String actionText) {
        this.actionText = actionText;
    }

    public void setActivityPicUrl(String activityPicUrl) {
        this.activityPicUrl = activityPicUrl;
    }

    public void setBitmap(Bitmap bitmap) {
        this.bitmap = bitmap;
    }

    public void setContent(String content) {
        this.content = content;
    }

    public void setDeepLink(String deepLink) {
        this.deepLink = deepLink;
    }

    public void setDownLoadUrl(int downLoadUrl) {
        this.downLoadUrl = downLoadUrl;
    }

    public void setErrorCode(int errorCode) {
        this.errorCode = errorCode;
    }

    public void setEventId(String eventId) {
        this.eventId = eventId;
    }

    public void setNotifyLimitReason(int notifyLimitReason) {
        this.notifyLimitReason = notifyLimitReason;
    }

    public void setShowFullText(boolean showFullText) {
        this.showFullText = showFullText;
    }

    public void setTitle(String title) {
        this.title = title;
    }

    @Override
    public String store() {
        // Produces the string that restore expects, so the two methods together round-trip a
        // message.
        return JsonUtils.toJson(this);
    }

    @Override
    public SafeIntent toIntent() {
        // Only four fields go into the intent; eventId, errorCode, actionText, the bitmap and the
        // remaining values are not carried.
        SafeIntent intent = new SafeIntent();
        intent.putExtra("title", title);
        intent.putExtra("activityPicUrl", activityPicUrl);
        intent.putExtra("content", content);
        intent.putExtra("deepLink", deepLink);
        return intent;
    }
}
