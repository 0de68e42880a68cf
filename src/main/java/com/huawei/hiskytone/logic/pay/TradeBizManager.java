/*
 * Runs the server steps a payment needs and turns each JSON reply into a result for the caller.
 * requestUserSign and requestPaySign build a request from InitParams, send it through a new biz
 * object, and in the callback post the parsed outcome to the caller's Handler as a Message whose
 * what is the success or failure value passed in. reportPay answers through a
 * ResultListenerAdapter instead. The steps share state through InitParams: a successful user-sign
 * reply stores huaweiSdkKey and the allowed pay types in its PayInfo, which requestPaySign reads
 * later, so the user-sign step has to finish first. The pay-sign and report parsers write the
 * order number, return code and dev sign into the report entity, which createPayResult reads back.
 */
package com.huawei.hiskytone.logic.pay;

import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.huawei.android.vsim.model.CommonResult;
import com.huawei.hiskytone.base.common.util.SysUtilsEx;
import com.huawei.hiskytone.callback.ResultListenerWrapper;
import com.huawei.hiskytone.logic.pay.payinfo.PayInfo;
import com.huawei.oversea.pay.api.entity.PayResult;
import com.huawei.oversea.pay.api.entity.SignResult;
import com.huawei.oversea.pay.log.LogUtil;
import com.huawei.oversea.pay.logic.auth.IUserSign;
import com.huawei.oversea.pay.logic.callback.IBizResultCallBack;
import com.huawei.oversea.pay.logic.paysign.IPaySign;
import com.huawei.oversea.pay.logic.report.IPayReport;
import com.huawei.oversea.pay.logic.report.PayReportParams;
import com.huawei.oversea.pay.model.InitParams;
import com.huawei.oversea.pay.model.ReportEntity;
import com.huawei.oversea.pay.model.channel.AliPayParams;
import com.huawei.oversea.pay.model.channel.BaseChannleParams;
import com.huawei.oversea.pay.model.channel.WxPayParams;
import com.huawei.oversea.pay.server.HttpsBizThread;
import com.huawei.oversea.pay.server.auth.UserSignImpl;
import com.huawei.oversea.pay.server.paysign.PaySignImpl;
import com.huawei.oversea.pay.server.queryotherinfo.QueryOtherInfoHttpsBiz;
import com.huawei.oversea.pay.server.report.PayReportImpl;
import com.huawei.oversea.pay.system.AppProfile;
import com.huawei.oversea.pay.system.context.PayContext;
import com.huawei.oversea.pay.utils.HwPayUtil;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.UuidUtils;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 进入支付流程所需的必要步骤 BIZ层
 *
 */
public class TradeBizManager {
    /**
     * Log tag; the static block registers it with Logger under the "vsimproduct" group.
     */
    private static final String TAG = "TradeBizManager";

    /**
     * Private so that the only instance is the one held by Hodler.
     */
    private TradeBizManager() {

    }

    static {
        /*do not delete*/
        Logger.addTag(TAG, "vsimproduct");
    }

    /**
     * 单例内部类
     */
    static class Hodler {
        /**
         * Built when Hodler is first loaded, which happens on the first getInstance call; JVM
         * class initialisation runs once, so every caller shares this object.
         */
        private static TradeBizManager instance = new TradeBizManager();

        private Hodler() {

        }
    }

    /**
     * 获取实例
     */
    public static TradeBizManager getInstance() {
        return Hodler.instance;
    }

    /**
     * 用户签名请求
     *
     * @param successWhat 成功通知业务方 Message.what
     * @param failWhat 是否失败通知业务方Message.what
     */
    public void requestUserSign(final Handler handler,
                                final int successWhat,
                                final int failWhat,
                                final InitParams params) {

        // A new UserSignImpl is made for each call, so requests share no biz state through this
        // manager.
        IUserSign userSignBiz = new UserSignImpl();
        IUserSign.UserSignParams signParams = new IUserSign.UserSignParams();
        signParams.setCountry(params.getCountry());
        signParams.setChannel(params.getChannel());
        signParams.setTradeTime("1");
        signParams.setOrderTime(params.getTradeNo());
        signParams.setTradeNo(params.getProductName());
        signParams.setSerialNo(params.getDeviceId());
        // The user id field carries the host app's package name, so PayContext must already hold
        // an app context before this is called.
        signParams.setUserId(PayContext.getInstance().getAppContext().getPackageName());
        signParams.setProductName(params.getOrderNo());
        signParams.setSign(params.getSign());
        signParams.setDeviceId(params.getDeviceUuid());
        signParams.setPayType(params.getRequestId());
        signParams.setRequestId("99");
        signParams.setRemark(params.getRemark());
        signParams.setNotifyUrl(params.getNotifyUrl());
        signParams.setApplicationId(params.getApplicationId());
        signParams.setAccessToken(params.getAccessToken());
        signParams.setExtraInfo(params.getServiceCatalog());

        // Whatever thread runs this callback, postMessage hands the result to the Handler's own
        // thread.
        userSignBiz.requestUserSign(signParams, new IBizResultCallBack() {

            @Override
            public void onSuccess(String results) {
                // successWhat is posted whenever the request completes, even when the server's
                // returnCode is not "0", so the handler has to check the PayResult's return code
                // itself.
                PayResult payResult = parseUserSignResult(results, params);
                postMessage(handler, successWhat, payResult);
            }

            @Override
            public void onFailure(String errorCode) {
                // Error strings map as 408 to 101001, 409 to 101002, 410 to 101000 and -1 to -1.
                // Any other string leaves the SignResult code at its default but still posts
                // failWhat, and a null errorCode posts failWhat with a null obj.
                if (errorCode != null) {
                    SignResult payResult = new SignResult();
                    if ("408".equals(errorCode)) {
                        payResult.setCode(101001);
                    } else if ("409".equals(errorCode)) {
                        payResult.setCode(101002);
                    } else if ("410".equals(errorCode)) {
                        payResult.setCode(101000);
                    } else if ("-1".equals(errorCode)) {
                        payResult.setCode(-1);
                    }
                    postMessage(handler, failWhat, payResult);
                } else {
                    Logger.error(TAG, "userSign onRequestFailed result is null");
                    postMessage(handler, failWhat, null);
                }
            }

        });
    }

    /**
     * Always returns a PayResult holding at least whatever returnCode and returnDesc were read
     * before any parse error. Only when returnCode is "0" does it store huaweiSdkKey and append
     * pay types to params' PayInfo. Example: payTypeList
     * [{payType:"5",displayOrder:"2"},{payType:"3",displayOrder:"1"}] gives the map
     * {"2":"5","1":"3"}. The sorted keys are ["1","2"], so 3 is appended and then 5, each only if
     * AppProfile lists it.
     */
    private PayResult parseUserSignResult(String results, final InitParams params) {

        JSONObject signRes;
        PayResult paySdkResult = new PayResult();
        try {
            signRes = new JSONObject(results);
            String returnCode = signRes.getString("returnCode");
            paySdkResult.setReturnCode(returnCode);
            paySdkResult.setErrMsg(signRes.getString("returnDesc"));
            if ("0".equals(returnCode)) {
                params.getPayInfo().huaweiSdkKey = signRes.getString("huaweiSDKKey");
                // optString returns "" when the key is absent, so this check keeps getJSONArray,
                // which throws on a missing key, from running.
                String payTypeListStr = signRes.optString("payTypeList");
                Map<String, String> payTypeMap = new HashMap<String, String>();
                if (!TextUtils.isEmpty(payTypeListStr)) {

                    JSONArray payTypeListArray = signRes.getJSONArray("payTypeList");
                    for (int i = 0; i < payTypeListArray.length(); i++) {
                        if (payTypeListArray.opt(i) != null) {
                            String payType = ((JSONObject) payTypeListArray.opt(i))
                                    .optString("payType");
                            String payTypeSort = ((JSONObject) payTypeListArray.opt(i))
                                    .optString("displayOrder");
                            // Keyed by displayOrder, so two entries with the same order keep only
                            // the later pay type, and an entry without displayOrder is stored
                            // under "".
                            payTypeMap.put(payTypeSort, payType);
                        }
                    }
                }
                ArrayList<String> payTypeKeyList = new ArrayList<String>(payTypeMap.keySet());
                // Keys sort as strings, not numbers, so "10" comes before "2".
                Collections.sort(payTypeKeyList);
                for (int i = 0; i < payTypeKeyList.size(); i++) {
                    // A missing or non-numeric payType throws NumberFormatException, which ends
                    // the loop; pay types appended before it stay in the list.
                    Integer payType = Integer.parseInt(payTypeMap.get(payTypeKeyList.get(i)));
                    // Pay types that AppProfile.getChannelIds does not contain are dropped.
                    if (AppProfile.getChannelIds().contains(payType)) {
                        params.getPayInfo().payTypes.add(payType);
                    }
                }
            }
        } catch (JSONException e) {

            // On a JSON error the returned result and PayInfo keep only what was set before the
            // failing read.
            LogUtil.logMessage(TAG, "parseUserSignResult json e");
        } catch (NumberFormatException e) {
            Logger.error(TAG, "NumberFormatException in parseUserSignResult");
        }
        return paySdkResult;
    }

    /**
     * 预下单请求
     *
     * @param successWhat 成功通知业务方Message.what
     * @param failWhat 是否失败通知业务方Message.what
     */
    public void requestPaySign(final Handler handler,
                               final int successWhat,
                               final int failWhat,
                               final InitParams params,
                               final String channel) {

        IPaySign paySignBiz = new PaySignImpl();
        IPaySign.PaySignParams signParams = new IPaySign.PaySignParams();
        // requestId is the device model and orderId is the current timestamp from HwPayUtil;
        // orderId is sent on its own and also built into the country code below.
        String requestId = Build.MODEL;
        String orderId = HwPayUtil.currentTimestamp();
        signParams.setRemark(params.getCountry());
        signParams.setSerialNo(params.getChannel());
        signParams.setCurrency(params.getTradeNo());
        signParams.setDeviceId(params.getDeviceId());
        signParams.setTradeNo(PayContext.getInstance().getAppContext().getPackageName());
        signParams.setProductName(params.getOrderNo());
        signParams.setMerchantId(params.getSign());
        signParams.setSignType(params.getDeviceUuid());
        signParams.setContentSign(params.getRemark());
        signParams.setAmount(params.getApplicationId());
        signParams.setAppId("");
        signParams.setAppPackage(params.getAccessToken());
        signParams.setOrderId(orderId);

        // With UDID support the device id goes into the signature field and the country code
        // starts with UuidUtils' uuid. Without it the device id goes into the channel field and
        // also starts the country code. Example: device id "D", orderId "T" and requestId "R" give
        // "DT_R".
        if (SysUtilsEx.isUdidSupported()) {
            signParams.setSignature(SysUtilsEx.getDeviceId());
            signParams.setCountryCode(UuidUtils.getUuid() + orderId + "_" + params.getRequestId());
        } else {
            signParams.setChannel(SysUtilsEx.getDeviceId());
            signParams.setCountryCode(SysUtilsEx.getDeviceId() + orderId + "_"
                    + params.getRequestId());
        }

        signParams.setRequestId(requestId);
        signParams.setUserId("");
        signParams.setCurrency(params.getTradeNo());
        signParams.setAccessToken(channel);
        signParams.setNotifyUrl(params.getNotifyUrl());
        signParams.setSdkVersion(params.getSdkVersion());
        signParams.setEnvironment(params.getAppId());
        // 透传userSign获取到的huaweiSDKKey
        signParams.setTimestamp(params.getPayInfo().huaweiSdkKey);
        signParams.setServiceCatalog(params.getServiceCatalog());
        signParams.setExtraInfo(params.getExtraInfo());

        paySignBiz.requestSign(signParams, new IBizResultCallBack() {

            @Override
            public void onSuccess(String results) {
                // The result may be null (unknown channel, null reply or JSON error) and is still
                // posted under successWhat.
                BaseChannleParams baseChannleParams = parsePaySignResult(params, channel, results);
                postMessage(handler, successWhat, baseChannleParams);
            }

            @Override
            public void onFailure(String errorCode) {
                if (errorCode != null) {
                    SignResult payResult = new SignResult();
                    // Same mapping as for user sign, but in the 1011xx range: 408 to 101101, 409
                    // to 101102 and 410 to 101100; other strings keep the default code.
                    if ("408".equals(errorCode)) {
                        payResult.setCode(101101);
                    } else if ("409".equals(errorCode)) {
                        payResult.setCode(101102);
                    } else if ("410".equals(errorCode)) {
                        payResult.setCode(101100);
                    } else if ("-1".equals(errorCode)) {
                        payResult.setCode(-1);
                    }
                    postMessage(handler, failWhat, payResult);
                } else {
                    Logger.error(TAG, "userSign onRequestFailed result is null");
                    postMessage(handler, failWhat, null);
                }

            }
        });
    }

    /**
     * Builds AliPayParams for "AliPay" or WxPayParams for "TenPay", matched case-sensitively; any
     * other channel, a null reply or a JSON error returns null. On success the server's orderID is
     * copied into the report entity and into OrderPayLogic's PayInfo, which is a different object
     * from params.getPayInfo().
     */
    private BaseChannleParams parsePaySignResult(final InitParams params,
                                                 final String channel,
                                                 String results) {
        LogUtil.logObject(TAG, "parsePaySignResult, channel::" + channel);
        JSONObject signRes = null;
        BaseChannleParams baseChannleParams = null;
        if (results != null) {
            try {
                signRes = new JSONObject(results);
                // OrderPayLogic may hold no PayInfo yet, so both branches check it for null before
                // writing the order id.
                PayInfo payInfo = OrderPayLogic.getInstance().getPayInfo();
                if ("AliPay".equals(channel)) {
                    LogUtil.logObject(TAG, "parsePaySignResult, alipayParams");
                    AliPayParams alipayParams = new AliPayParams();
                    alipayParams.setPartnerId(signRes.optString("returnCode"));
                    alipayParams.setPartnerKey(signRes.optString("returnDesc"));
                    alipayParams.setSignType(signRes.optString("sign"));
                    alipayParams.setPayUrl(signRes.optString("orderID"));
                    alipayParams.setChannel(signRes.optString("channel"));
                    alipayParams.setOrderInfo(signRes.optString("customerNumber"));
                    alipayParams.setPrivateKey(signRes.optString("notifyURL"));
                    alipayParams.setSellerId(signRes.optString("currency"));
                    alipayParams.setReturnUrl(signRes.optString("forex_biz"));
                    baseChannleParams = alipayParams;
                    // The orderID read into the pay URL field becomes the report entity's order
                    // number, which createPayResult later returns as orderID.
                    params.getReportEntity().setOrderNo(alipayParams.getPayUrl());
                    if (payInfo != null) {
                        payInfo.setHwPayOrderId(alipayParams.getPayUrl());
                    }

                } else if ("TenPay".equals(channel)) {
                    LogUtil.logObject(TAG, "parsePaySignResult, wechatPayParams");
                    WxPayParams wechatPayParams = new WxPayParams();
                    wechatPayParams.setPartnerId(signRes.optString("returnCode"));
                    wechatPayParams.setPartnerKey(signRes.optString("returnDesc"));
                    wechatPayParams.setPrepayId(signRes.optString("wxpayInfo"));
                    wechatPayParams.setAppId(signRes.optString("orderID"));
                    wechatPayParams.setNonceStr(signRes.optString("channel"));
                    // The wxpayInfo string is parsed as a nested JSON object; if it is absent
                    // optString gives "", new JSONObject("") throws, and the method returns null
                    // because baseChannleParams is not yet assigned.
                    JSONObject wxPayInfo = new JSONObject(wechatPayParams.getPrepayId());
                    wechatPayParams.getWxPayInfo().setAppId(wxPayInfo.optString("appID"));
                    wechatPayParams.getWxPayInfo().setTimeStamp(wxPayInfo.optString("timeStamp"));
                    wechatPayParams.getWxPayInfo().setNonceStr(wxPayInfo.optString("nonceStr"));
                    wechatPayParams.getWxPayInfo().setPackageValue(wxPayInfo.optString("strPackage"));
                    wechatPayParams.getWxPayInfo().setPrepayId(wxPayInfo.optString("prepayid"));
                    wechatPayParams.getWxPayInfo().setSignType(wxPayInfo.optString("signType"));
                    wechatPayParams.getWxPayInfo().setPaySign(wxPayInfo.optString("paySign"));
                    baseChannleParams = wechatPayParams;
                    // For WeChat the server's orderID was stored in the app id field, so that
                    // value is what becomes the order number.
                    params.getReportEntity().setOrderNo(wechatPayParams.getAppId());
                    if (payInfo != null) {
                        payInfo.setHwPayOrderId(wechatPayParams.getAppId());
                    }
                } else {
                    LogUtil.logObject(TAG, "no channel match, logic e");
                }
            } catch (JSONException e) {
                LogUtil.logMessage(TAG, "parsePaySignResult jsonException");
            }
        }
        return baseChannleParams;
    }

    /**
     * 支付上报接口
     *
     * @param listener 支付上报回调
     * @param successResCode 成功Code值
     * @param errorResCode 失败Code值
     * @param initParams 所有参数
     */
    public void reportPay(final ResultListenerWrapper.ResultListenerAdapter<CommonResult<String>> listener,
                          final int successResCode,
                          final int errorResCode,
                          final InitParams initParams) {

        IPayReport payReport = new PayReportImpl();
        PayReportParams reportParams = new PayReportParams();
        // The report request is filled entirely from initParams, so the report entity's order
        // number from the pay-sign step must already be set.
        reportParams.loadFrom(initParams);

        payReport.reportPay(reportParams, new IBizResultCallBack() {

            @Override
            public void onSuccess(String results) {
                // Must run before the check below: it writes the server's returnCode into the
                // report entity's user id, which is then compared with "0". Example: returnCode
                // "0" gives successResCode and "1" gives errorResCode. If the reply is not valid
                // JSON, the user id keeps its earlier value.
                parsePayReportResult(results, initParams);
                int resCode;
                ReportEntity entity = initParams.getReportEntity();
                String userId = entity != null ? entity.getUserId() : "";
                if ("0".equals(userId)) {
                    resCode = successResCode;
                } else {
                    resCode = errorResCode;
                }
                Logger.debug(TAG, "onRequestSuccess resCode:" + resCode);
                CommonResult<String> payResult = new CommonResult<String>();
                payResult.setCode(resCode);
                // The data is null unless returnCode is "0".
                payResult.setData(createPayResult(initParams, results));
                listener.onSuccess(payResult);
            }

            @Override
            public void onFailure(String results) {
                // A failed request also goes to listener.onSuccess, so callers tell the outcomes
                // apart only by the code, here errorResCode with null data.
                LogUtil.logObject(TAG, "payReportBiz.payReport::" + results);
                CommonResult<String> payResult = new CommonResult<String>();
                payResult.setCode(errorResCode);
                payResult.setData(null);
                listener.onSuccess(payResult);

            }
        });

    }

    /**
     * Re-reads returnCode and stores it as the report entity's user id again. For "0" it returns a
     * JSON string with returnCode "0", the orderID saved by parsePaySignResult, errMsg
     * "0-success", time from getAppName, amount from getCountry, the request id and the server's
     * returnDevSign. Any other code or a JSON error returns null.
     */
    private String createPayResult(final InitParams initParams, String results) {
        String devSign = null;
        try {
            ReportEntity entity = initParams.getReportEntity();
            JSONObject resultJson = new JSONObject(results);
            String returnCode = resultJson.getString("returnCode");
            initParams.getReportEntity().setUserId(returnCode);
            LogUtil.logObject(TAG, "createPayResult returnCode = " + returnCode);
            if ("0".equals(returnCode)) {
                JSONObject returnJson = new JSONObject();
                returnJson.put("returnCode", "0");
                returnJson.put("orderID", entity.getOrderNo());
                returnJson.put("errMsg", "0-success");
                returnJson.put("time", initParams.getAppName());
                returnJson.put("amount", initParams.getCountry());
                returnJson.put("requestId", initParams.getRequestId());
                returnJson.put("sign", resultJson.optString("returnDevSign"));
                devSign = returnJson.toString();
            }
        } catch (JSONException e) {
            LogUtil.logMessage(TAG, "dealReportInfo e.");
        }
        return devSign;
    }

    /**
     * On returnCode "0" stores returnDevSign as the report entity's merchant id, otherwise clears
     * it to null. A JSON error leaves both the user id and the merchant id unchanged.
     */
    private void parsePayReportResult(String results, final InitParams initParams) {

        try {
            JSONObject resultJson = new JSONObject(results);
            String returnCode = resultJson.getString("returnCode");
            initParams.getReportEntity().setUserId(returnCode);
            LogUtil.logObject(TAG, "parsePayReportResult returnCode = " + returnCode);
            if ("0".equals(returnCode)) {
                initParams.getReportEntity().setMerchantId(resultJson.optString("returnDevSign"));
            } else {
                initParams.getReportEntity().setMerchantId(null);
            }
        } catch (JSONException e) {
            LogUtil.logMessage(TAG, "dealReportInfo e.");
            Logger.debug(TAG, "Details: " + e.getMessage());
        }
    }

    /**
     * 查询其他信息
     */
    public void queryOtherInfo() {
        // Runs on a new thread with a null callback, so this method returns at once and its caller
        // gets no result.
        QueryOtherInfoHttpsBiz queryOtherInfoHttpsBiz = new QueryOtherInfoHttpsBiz();
        HttpsBizThread httpsBizThread = new HttpsBizThread(queryOtherInfoHttpsBiz, null);
        httpsBizThread.start();
    }

    /**
     * A null handler drops the result without notice; Message.obtain takes a pooled Message
     * instead of allocating one.
     */
    private void postMessage(final Handler handler, final int what, final Object obj) {
        if (null != handler) {
            Message msg = Message.obtain();
            msg.what = what;
            msg.obj = obj;
            handler.sendMessage(msg);
        }
    }
}
