/*
 * Holds the fields of a server-pushed activity notification and converts them for the notification
 * framework. toIntent copies the text fields into a SuperSafeIntent, store serialises the whole
 * object with JsonUtils, and restore reads a JSON string back. Only title, activityPicUrl, content
 * and deepLink pass through toIntent and restore. The bitmap, event id and numeric fields change
 * only through their setters.
 */
package com.huawei.hiskytone.notify.message;

import android.graphics.Bitmap;

import androidx.annotation.Keep;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.framework.extend.intent.SuperSafeIntent;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.notify.NotifyMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 接收服务器推送的活动通知
 *
 */
@Keep
public class PushMessage extends NotifyMessage {
    private static final String TAG = "PushMessage";

    private String title;

    private String activityPicUrl;

    private String content;

    private String deepLink;

    private String eventId;

    private Bitmap bitmap;

    private int downLoadUrl;

    private int errorCode;

    /**
     * Starts at -1, while the other int fields start at 0, so an unset limit reason reads as -1.
     */
    private int notifyLimitReason = -1;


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

    public void setTitle(String title) {
        this.title = title;
    }

    public String getTitle() {
        return title;
    }

    public String getActivityPicUrl() {
        return activityPicUrl;
    }

    public String getContent() {
        return content;
    }

    public String getDeepLink() {
        return deepLink;
    }

    public Bitmap getBitmap() {
        return bitmap;
    }

    public int getDownLoadUrl() {
        return downLoadUrl;
    }

    public String getEventId() {
        return eventId;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getNotifyLimitReason() {
        return notifyLimitReason;
    }

    /**
     * 封装消息转换为Intent
     *
     * @return SuperSafeIntent
     */
    @Override
    public SuperSafeIntent toIntent() {
        // Only the four text fields are copied; the bitmap, event id and numeric fields are not.
        final SuperSafeIntent intent = new SuperSafeIntent();
        intent.putStringExtra("title", title);
        intent.putStringExtra("activityPicUrl", activityPicUrl);
        intent.putStringExtra("content", content);
        intent.putStringExtra("deepLink", deepLink);
        return intent;
    }

    @Override
    public String store() {
        return JsonUtils.toJson(this);
    }

    @Override
    public void restore(String data) {
        // Null or empty data leaves every field as it was and only logs an error.
        if (StringUtils.isEmpty(data)) {
            Logger.error(TAG, "restore failed, data is null");
            return;
        }

        try {
            // The JSONObject is built before any field is assigned, so malformed data throws here
            // and no field changes. optString yields an empty string for a missing key, so a
            // missing title becomes empty rather than null.
            final JSONObject jo = new JSONObject(data);
            title = jo.optString("title");
            activityPicUrl = jo.optString("activityPicUrl");
            content = jo.optString("content");
            deepLink = jo.optString("deepLink");
        } catch (JSONException ignored) {
            Logger.error(TAG, "restore failed, JSONException occurred");
        }
    }
}
