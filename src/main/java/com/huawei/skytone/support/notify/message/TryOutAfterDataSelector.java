/*
 * Holds four popup display settings for the trial follow-up dialog: the subtitle, the buy button,
 * the later button and the main content. store serializes the whole object through JsonUtils.
 * restore reads each setting back from a key equal to its field name and parses that value as a
 * PopupDisplay of its own.
 */
package com.huawei.skytone.support.notify.message;

import androidx.annotation.Keep;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.Storable;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.support.data.model.PopupDisplay;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Tryout试用弹窗内容配置
 *
 */
@Keep
public class TryOutAfterDataSelector implements Storable, Serializable {

    /**
     * 序列化标识，请勿轻易修改
     */
    private static final long serialVersionUID = -5556182909299733795L;

    private static final String TAG = "TryOutAfterDataSelector";

    /**
     * 弹窗副标题
     */
    private PopupDisplay subTitle;

    /**
     * 弹窗购买按钮
     */
    private PopupDisplay alertBuyBtn;

    /**
     * 弹窗稍后购买按钮
     */
    private PopupDisplay alertLaterBtn;

    /**
     * 弹窗正文区
     */
    private PopupDisplay alertMainContent;

    /**
     * get subTitle
     *
     * @return subTitle
     */
    public PopupDisplay getSubTitle() {
        return subTitle;
    }

    /**
     * set subTitle
     *
     * @param subTitle subTitle
     */
    public void setSubTitle(PopupDisplay subTitle) {
        this.subTitle = subTitle;
    }

    /**
     * get AlertBuyBtn
     *
     * @return AlertBuyBtn
     */
    public PopupDisplay getAlertBuyBtn() {
        return alertBuyBtn;
    }

    /**
     * set AlertBuyBtn
     *
     * @param alertBuyBtn alertBuyBtn
     */
    public void setAlertBuyBtn(PopupDisplay alertBuyBtn) {
        this.alertBuyBtn = alertBuyBtn;
    }

    /**
     * get AlertLaterBtn
     *
     * @return AlertLaterBtn
     */
    public PopupDisplay getAlertLaterBtn() {
        return alertLaterBtn;
    }

    /**
     * set AlertLaterBtn
     *
     * @param alertLaterBtn alertLaterBtn
     */
    public void setAlertLaterBtn(PopupDisplay alertLaterBtn) {
        this.alertLaterBtn = alertLaterBtn;
    }

    /**
     * get AlertMainContent
     *
     * @return AlertMainContent
     */
    public PopupDisplay getAlertMainContent() {
        return alertMainContent;
    }

    /**
     * set AlertMainContent
     *
     * @param alertMainContent alertMainContent
     */
    public void setAlertMainContent(PopupDisplay alertMainContent) {
        this.alertMainContent = alertMainContent;
    }

    /**
     * 序列化为JSON字符串.
     *
     * @return String
     */
    @Override
    public String store() {
        return JsonUtils.toJson(this);
    }

    /**
     * 反序列化.
     *
     * @param str 序列话数据
     */
    @Override
    public void restore(String str) {
        // Null or empty input leaves all four settings unchanged.
        if (StringUtils.isEmpty(str)) {
            Logger.error(TAG, "Restore failed! For the store string is null or empty!");
            return;
        }
        try {
            // A malformed string throws here before any field is assigned, so the catch leaves the
            // previous settings intact.
            JSONObject json = new JSONObject(str);
            // optString yields the nested object's JSON text, or an empty string when the key is
            // missing. Whatever JsonUtils.fromJson returns for that text replaces the old value,
            // so a missing key does not keep an earlier setting.
            subTitle = JsonUtils.fromJson(json.optString("subTitle"), PopupDisplay.class);
            alertBuyBtn = JsonUtils.fromJson(json.optString("alertBuyBtn"), PopupDisplay.class);
            alertLaterBtn = JsonUtils.fromJson(json.optString("alertLaterBtn"), PopupDisplay.class);
            alertMainContent = JsonUtils.fromJson(json.optString("alertMainContent"), PopupDisplay.class);
        } catch (JSONException e) {
            Logger.error(TAG, "Restore failed! For the JSONException.");
        }
    }
}
