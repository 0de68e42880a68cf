/*
 * Holds the texts for renewal-in-use notices and shared popup parts, each as a PopupDisplay, and
 * saves or loads them together as one JSON string. store embeds each non-null part under its own
 * key as that part's own stored string. restore builds a fresh PopupDisplay only for keys whose
 * string is non-empty, so absent parts keep whatever the instance already held. It implements only
 * Storable and produces no intent.
 */
package com.huawei.skytone.support.notify.message;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.Storable;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.support.data.model.PopupDisplay;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 续费使用通知上短标题内容选择
 */
public class RenewalInUseDataSelector implements Storable {

    private static final String TAG = "RenewalInUseDataSelector";

    /**
     * The nine key constants pair one-to-one with the nine PopupDisplay fields. store and restore
     * must use the same constant for a field, or that part is lost without any error on restore.
     */
    private static final String RENEWALINUSEFLUX = "renewalInUseFlux";

    private static final String RENEWALINUSETIME = "renewalInUseTime";

    private static final String RENEWALTRAILCOUPONINUSEFLUX = "renewalTrailCouponInUseFlux";

    private static final String RENEWALTRAILCOUPONINUSETIME = "renewalTrailCouponInUseTime";

    private static final String ALERTMAINMSG = "alertMainMsg";

    private static final String ALERTCONFIRMBTN = "alertConfirmBtn";

    private static final String ALERTMOREBTN = "alertMoreBtn";

    private static final String ALERTLISTTITLE = "alertListTitle";

    private static final String ENABLEBACKGROUND = "enableBackground";

    /**
     * 续费流量包使用提示标题内容
     */
    private PopupDisplay renewalInUseFlux;

    /**
     * 续费时长包使用提示标题内容
     */
    private PopupDisplay renewalInUseTime;

    /**
     * 赠送流量包使用提示标题内容
     */
    private PopupDisplay renewalTrailCouponInUseFlux;

    /**
     * 赠送时长包使用提示标题内容
     */
    private PopupDisplay renewalTrailCouponInUseTime;

    /**
     * 通用的弹窗内容
     */
    private PopupDisplay alertMainMsg;

    /**
     * 通用的弹窗内容
     */
    private PopupDisplay alertConfirmBtn;

    /**
     * 通用的弹窗内容
     */
    private PopupDisplay alertMoreBtn;

    /**
     * 通用的弹窗内容
     */
    private PopupDisplay alertListTitle;

    /**
     * 启用背景
     */
    private PopupDisplay enableBackground;

    /**
     * Each part is stored as a string, so its JSON value is an escaped string rather than a nested
     * object; restore reads it back with optString and passes it to PopupDisplay.restore. A
     * JSONException discards the whole object and returns null, not a partial result.
     */
    @Override
    public String store() {
        final JSONObject reqJson = new JSONObject();
        try {
            // Null parts are skipped and their keys stay absent; with only alertMainMsg set, for
            // example, the output has a single alertMainMsg key.
            if (renewalInUseFlux != null) {
                reqJson.put(RENEWALINUSEFLUX, renewalInUseFlux.store());
            }
            if (renewalInUseTime != null) {
                reqJson.put(RENEWALINUSETIME, renewalInUseTime.store());
            }
            if (renewalTrailCouponInUseFlux != null) {
                reqJson.put(RENEWALTRAILCOUPONINUSEFLUX, renewalTrailCouponInUseFlux.store());
            }
            if (renewalTrailCouponInUseTime != null) {
                reqJson.put(RENEWALTRAILCOUPONINUSETIME, renewalTrailCouponInUseTime.store());
            }
            if (alertMainMsg != null) {
                reqJson.put(ALERTMAINMSG, alertMainMsg.store());
            }
            if (alertConfirmBtn != null) {
                reqJson.put(ALERTCONFIRMBTN, alertConfirmBtn.store());
            }
            if (alertMoreBtn != null) {
                reqJson.put(ALERTMOREBTN, alertMoreBtn.store());
            }
            if (alertListTitle != null) {
                reqJson.put(ALERTLISTTITLE, alertListTitle.store());
            }
            if (enableBackground != null) {
                reqJson.put(ENABLEBACKGROUND, enableBackground.store());
            }
        } catch (JSONException e) {
            Logger.error(TAG, "Store to JSONObject failed for JSONException");
            Logger.debug(TAG, "Store to JSONObject failed for JSONException" + e.getMessage());
            return null;
        }
        return reqJson.toString();
    }

    /**
     * Null or empty text is logged and changes nothing. Text that does not parse as JSON is caught
     * before any field is touched, so it also leaves every part as it was.
     */
    @Override
    public void restore(String text) {
        if (StringUtils.isEmpty(text)) {
            Logger.error(TAG, "Restore failed! For the store string is null or empty!");
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(text);
            // At debug level the full stored content of every part reaches the log.
            Logger.debug(TAG, "Restore object" + jsonObject.toString());
            //续费提醒使用
            String json = jsonObject.optString(RENEWALINUSEFLUX);
            // An empty or missing value does not null out the field, so a part restored earlier
            // survives a restore from a string that lacks it.
            if (!StringUtils.isEmpty(json)) {
                // A new PopupDisplay is created each time, so a restore never merges into the
                // fields of the previous part.
                renewalInUseFlux = new PopupDisplay();
                renewalInUseFlux.restore(json);
            }
            json = jsonObject.optString(RENEWALINUSETIME);
            if (!StringUtils.isEmpty(json)) {
                renewalInUseTime = new PopupDisplay();
                renewalInUseTime.restore(json);
            }
            json = jsonObject.optString(RENEWALTRAILCOUPONINUSEFLUX);
            if (!StringUtils.isEmpty(json)) {
                renewalTrailCouponInUseFlux = new PopupDisplay();
                renewalTrailCouponInUseFlux.restore(json);
            }
            json = jsonObject.optString(RENEWALTRAILCOUPONINUSETIME);
            if (!StringUtils.isEmpty(json)) {
                renewalTrailCouponInUseTime = new PopupDisplay();
                renewalTrailCouponInUseTime.restore(json);
            }
            //通用
            json = jsonObject.optString(ALERTMAINMSG);
            if (!StringUtils.isEmpty(json)) {
                alertMainMsg = new PopupDisplay();
                alertMainMsg.restore(json);
            }
            json = jsonObject.optString(ALERTCONFIRMBTN);
            if (!StringUtils.isEmpty(json)) {
                alertConfirmBtn = new PopupDisplay();
                alertConfirmBtn.restore(json);
            }
            json = jsonObject.optString(ALERTMOREBTN);
            if (!StringUtils.isEmpty(json)) {
                alertMoreBtn = new PopupDisplay();
                alertMoreBtn.restore(json);
            }
            json = jsonObject.optString(ALERTLISTTITLE);
            if (!StringUtils.isEmpty(json)) {
                alertListTitle = new PopupDisplay();
                alertListTitle.restore(json);
            }
            json = jsonObject.optString(ENABLEBACKGROUND);
            if (!StringUtils.isEmpty(json)) {
                enableBackground = new PopupDisplay();
                enableBackground.restore(json);
            }
        } catch (JSONException e) {
            Logger.error(TAG, "Restore failed! For the JSONException.");
            Logger.debug(TAG, "Restore failed! For the JSONException." + e.getMessage());
        }
    }
}
