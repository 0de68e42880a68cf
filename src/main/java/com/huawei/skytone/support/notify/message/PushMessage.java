/*
 * Holds the content of a push notification, with public accessors for every field. toIntent and
 * restore cover only the title, activity picture URL, content and deep link. store hands the whole
 * object to JsonUtils, but restore reads back just those four keys. A restored instance therefore
 * keeps its own eventId, mcc, status, errorCode, downLoadUrl and notifyLimitReason, whatever the
 * stored string holds.
 */
package com.huawei.skytone.support.notify.message;

import android.graphics.Bitmap;

import androidx.annotation.Keep;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.framework.extend.intent.SuperSafeIntent;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.notify.NotifyMessage;
import com.huawei.skytone.scaffold.log.model.common.SkyToneStatus;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class PushMessage extends NotifyMessage {
    private static final String TAG = "PushMessage";

    private String title;

    private String activityPicUrl;

    private String content;

    private String deepLink;

    /**
     * transient keeps the bitmap out of Java serialization, so a deserialized message has no
     * bitmap until setBitmap is called again.
     */
    private transient Bitmap bitmap;

    private int downLoadUrl;

    private String eventId;

    private String mcc;

    private SkyToneStatus status;

    private int errorCode;

    /**
     * -1 is the value before any limit reason is set.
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

    public void setMcc(String mcc) {
        this.mcc = mcc;
    }

    public void setNotifyLimitReason(int notifyLimitReason) {
        this.notifyLimitReason = notifyLimitReason;
    }

    public void setStatus(SkyToneStatus status) {
        this.status = status;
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

    public String getMcc() {
        return mcc;
    }

    public SkyToneStatus getStatus() {
        return status;
    }

    public int getErrorCode() {
        return errorCode;
    }

    public int getNotifyLimitReason() {
        return notifyLimitReason;
    }

    @Override
    public SuperSafeIntent toIntent() {
        // No action is set here; the intent carries only the four text extras, including nulls for
        // unset fields.
        final SuperSafeIntent intent = new SuperSafeIntent();
        intent.putStringExtra("title", title);
        intent.putStringExtra("activityPicUrl", activityPicUrl);
        intent.putStringExtra("content", content);
        intent.putStringExtra("deepLink", deepLink);
        return intent;
    }

    @Override
    public String store() {
        // Serialization is left entirely to JsonUtils, so the content of this string is decided by
        // that library, while restore reads only four keys.
        return JsonUtils.toJson(this);
    }

    @Override
    public void restore(String data) {
        if (StringUtils.isEmpty(data)) {
            Logger.error(TAG, "restore failed, data is null");
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(data);
            // optString gives an empty string for a missing key, so absent fields become empty
            // strings rather than null.
            title = jsonObject.optString("title");
            activityPicUrl = jsonObject.optString("activityPicUrl");
            content = jsonObject.optString("content");
            deepLink = jsonObject.optString("deepLink");
        } catch (JSONException e) {
            Logger.error(TAG, "restore failed, JSONException occurred");
        }
    }
}
