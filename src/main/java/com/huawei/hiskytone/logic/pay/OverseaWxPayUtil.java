/*
 * Sends a WeChat Pay request through the Tencent open SDK for an overseas order. The single shared
 * instance keeps the initParams and handler given to init. pay registers the app id, builds a
 * PayReq from WxPayParams and sends it, taking the partner id from the TenPay entry in initParams'
 * partner id list. If init has not run first, initParams is null and the partner id sent is null.
 */
package com.huawei.hiskytone.logic.pay;

import android.app.Activity;
import android.os.Handler;
import android.text.TextUtils;

import com.huawei.oversea.pay.log.LogUtil;
import com.huawei.oversea.pay.model.InitParams;
import com.huawei.oversea.pay.model.channel.WxPayParams;
import com.tencent.mm.opensdk.modelpay.PayReq;
import com.tencent.mm.opensdk.openapi.IWXAPI;
import com.tencent.mm.opensdk.openapi.WXAPIFactory;

import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 微信支付工具类
 *
 */
public final class OverseaWxPayUtil {
    private InitParams initParams;
    private Handler handler;
    /**
     * Replaced on each pay call by an API created for that call's activity and app id.
     */
    private IWXAPI wxApi;
    private static final OverseaWxPayUtil INSTANCE = new OverseaWxPayUtil();

    private OverseaWxPayUtil() {
    }

    public static OverseaWxPayUtil getInstance() {
        return INSTANCE;
    }

    /**
     * init初始化
     *
     * @param initParams  支付参数
     * @param handler 消息回调
     */
    public void init(InitParams initParams, Handler handler) {
        this.initParams = initParams;
        this.handler = handler;
    }

    /**
     * 返回微信支付的partnerID
     */
    private String getPartnerId() {
        String partnerId;
        Map<String, String> mapPartnerId = new HashMap<String, String>();
        // partnerIds is read as JSON array text and wrapped as {"partnerIDs":...} so JSONObject
        // can parse it; for example, [{"channel":"TenPay","partnerID":"p1"}] maps TenPay to p1.
        if (initParams != null && initParams.getPartnerIds().trim().length() > 0) {
            String partnerIdStr = "{\"partnerIDs\":" + initParams.getPartnerIds() + "}";
            LogUtil.logObject("OverseaWxPayUtil", "partnerIDs==" + "json");
            try {
                JSONObject wxPayIDsJson = new JSONObject(partnerIdStr);
                JSONArray wxPayIDs = wxPayIDsJson.getJSONArray("partnerIDs");
                for (int i = 0; i < wxPayIDs.length(); i++) {
                    JSONObject wxPayID = wxPayIDs.getJSONObject(i);
                    String partnerID = wxPayID.getString("partnerID");
                    // A later entry with the same channel overwrites the earlier one; a
                    // JSONException stops the loop but keeps the entries already read.
                    mapPartnerId.put(wxPayID.getString("channel"), partnerID);
                }
            } catch (JSONException e) {
                LogUtil.logMessage("OverseaWxPayUtil", "JSONException occured.");
            }
        }

        // Only the TenPay channel is used; if it is missing, the result is null.
        partnerId = mapPartnerId.get("TenPay");
        // The id is logged as *** so its value does not reach the log.
        LogUtil.logObject("OverseaWxPayUtil", "Wx's partnerId==" + (TextUtils.isEmpty(partnerId) ? "null" : "***"));
        return partnerId;
    }

    /**
     * 发起微信支付请求
     *
     * @param activity     上下文Activity
     * @param wxPayParams 发送请求数据
     */
    public void pay(Activity activity, WxPayParams wxPayParams) {
        LogUtil.logObject("OverseaWxPayUtil", wxPayParams.getWxPayInfo().toString());
        String appId = wxPayParams.getWxPayInfo().getAppId();
        wxApi = WXAPIFactory.createWXAPI(activity, appId);
        boolean regResult = wxApi.registerApp(appId);
        LogUtil.logObject("OverseaWxPayUtil", "Skytone registerApp's result is " + regResult);
        final PayReq payReq = new PayReq();
        payReq.appId = wxPayParams.getWxPayInfo().getAppId();
        payReq.partnerId = getPartnerId();
        payReq.prepayId = wxPayParams.getWxPayInfo().getPrepayId();
        payReq.nonceStr = wxPayParams.getWxPayInfo().getNonceStr();
        payReq.timeStamp = wxPayParams.getWxPayInfo().getTimeStamp();
        // packageValue is the fixed "Sign=WXPay" string, and sign is taken ready-made from
        // wxPayParams.
        payReq.packageValue = "Sign=WXPay";
        payReq.sign = wxPayParams.getWxPayInfo().getSign();
        payReq.extData = "app data"; // optional
        // The boolean is only logged; the payment's outcome does not come back through this
        // method, and the stored handler is not used here.
        boolean wxSendReqResult = wxApi.sendReq(payReq);
        LogUtil.logObject("OverseaWxPayUtil", "Wx's message request success = " + (wxSendReqResult ? "true" : "false"));
    }
}
