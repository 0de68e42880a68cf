/*
 * Singleton that holds the session and handler for a WeChat payment and sends the WeChat pay
 * request. init stores a SessionInfo and a Handler that later calls read. getPayInfo and
 * getHandler return them, and getPartnerId reads the partner list from the stored session. payByWx
 * registers the app id from its PayInfo argument with the WeChat SDK, fills a PayReq from that
 * argument's pay params plus the stored partner id, and sends it. Each init replaces the previous
 * session and handler.
 */
package com.huawei.oversea.pay.impl;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import com.huawei.hms.network.networkkit.api.PayInfo;
import com.huawei.hms.network.networkkit.api.SessionInfo;
import com.huawei.hms.network.networkkit.api.ThirdPayLog;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信辅助类
 *
 */
public final class WxPayUtil {

    /**
     * WxPayUtil TAG
     */
    public static final  String TAG      = "OverseaWxPayUtil";
    private static final String EMPTY    = "";
    /**
     * Created eagerly when the class loads; getInstance returns this one object.
     */
    private static final WxPayUtil INSTANCE = new WxPayUtil();

    private SessionInfo payInfo;
    private Handler mHandler;


    private WxPayUtil() {
    }

    public static WxPayUtil getInstance() {
        return INSTANCE;
    }

    /**
     * Wraps the raw partner list as {"partnerIDs": …} and maps each channel to its partner id. For
     * example, [{"partnerID":"p1","channel":"TenPay"}] returns "p1". The result is null when
     * nothing is stored, the list is blank, no TenPay entry exists, or the JSON fails before one
     * is read.
     */
    private String getPartnerId() {
        Map<String, String> partnerIds = new HashMap<>();
        if (payInfo != null && payInfo.getPartnerIds().trim().length() > 0) {
            String json = "{\"partnerIDs\":" + payInfo.getPartnerIds() + "}";
            ThirdPayLog.logWarning(TAG, "partnerIDs==json");
            try {
                JSONObject jsonObject = new JSONObject(json);
                JSONArray partnerIDArray = jsonObject.getJSONArray("partnerIDs");
                for (int i = 0; i < partnerIDArray.length(); i++) {
                    JSONObject objectPart = partnerIDArray.getJSONObject(i);
                    String partnerId = objectPart.getString("partnerID");
                    String channel = objectPart.getString("channel");
                    // A repeated channel keeps the partner id of its last entry.
                    partnerIds.put(channel, partnerId);
                }
            } catch (JSONException e) {
                ThirdPayLog.logError(TAG, "JSONException occured.");
            }
        }
        String partnId = partnerIds.get("TenPay");
        // The log shows only whether a partner id exists, never its value.
        ThirdPayLog.logWarning(TAG,
                "Wx's partnerId==" + (TextUtils.isEmpty(partnId) ? "null" : "***"));
        return partnId;
    }


    public SessionInfo getPayInfo() {
        return payInfo;
    }

    public Handler getHandler() {
        return mHandler;
    }

    /**
     * 微信支付接口
     *
     * @param activity 发起支付的页面
     * @param payInfo 微信支付信息。
     */
    public void payByWx(Activity activity, PayInfo payInfo) {
        // 微信支付信息
        ThirdPayLog.logWarning(TAG, payInfo.getPayParams().toString());
        // The app id comes from the PayInfo argument, not from ThirdPayManager.WX_APP_ID.
        String wxAppId = payInfo.getPayParams().getAppId();
        IWXAPI api = WXAPIFactory.createWXAPI(activity, wxAppId);

        // The registration result is only logged; the request is sent either way.
        boolean registerResult = api.registerApp(wxAppId);
        ThirdPayLog.logWarning(TAG, "Skytone registerApp's result is " + registerResult);

        PayReq req = new PayReq();
        req.appId = payInfo.getPayParams().getAppId();
        // Reads the payInfo stored by init, not the PayInfo argument, so init must run before this
        // call or partnerId is null.
        req.partnerId = getPartnerId();
        req.prepayId = payInfo.getPayParams().getPrepayId();
        req.nonceStr = payInfo.getPayParams().getNonceStr();
        req.timeStamp = payInfo.getPayParams().getTimeStamp();
        req.packageValue = "Sign=WXPay"; // 固定值
        req.sign = payInfo.getPayParams().getSign();
        req.extData = "app data";
        // The send result is only logged, and payByWx returns nothing, so callers cannot tell from
        // this call whether WeChat accepted the request.
        boolean wxPayRequest = api.sendReq(req);
        ThirdPayLog.logWarning(TAG, "Wx's message request success = " + (wxPayRequest ? "true" : "false"));
    }

    /**
     * Replaces both stored values; getPartnerId and the getters read whatever the last init
     * stored.
     */
    public void init(SessionInfo payInfo, Handler mHandler) {
        this.payInfo = payInfo;
        this.mHandler = mHandler;
    }

    public String getEmptyString() {
        return EMPTY;
    }
}
