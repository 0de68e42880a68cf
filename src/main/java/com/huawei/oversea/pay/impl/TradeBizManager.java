/*
 * Runs three server requests of the payment flow: user sign, pay sign and pay report. It turns
 * each JSON reply into objects that are posted to a Handler or handed to a listener.
 * requestPayOrder stores the SDK key and the permitted channel list on the SessionInfo.
 * requestSign reads that key back and records the order number returned for the chosen channel.
 * reportPay stores the report's return code and signature in the order's detail info, then builds
 * a result JSON from the same order. The SessionInfo passed in is shared state that these
 * callbacks change, so each step depends on the ones before it on the same session. A single
 * instance is held by a lazy holder class.
 */
package com.huawei.oversea.pay.impl;

import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.huawei.hiskytone.model.common.ResultCallbacks;
import com.huawei.hms.network.networkkit.api.AliPayParams;
import com.huawei.hms.network.networkkit.api.CommonResult;
import com.huawei.hms.network.networkkit.api.PayInfo;
import com.huawei.hms.network.networkkit.api.PayResult2;
import com.huawei.hms.network.networkkit.api.SessionInfo;
import com.huawei.hms.network.networkkit.api.ThirdPayLog;
import com.huawei.hms.network.networkkit.api.VSimService;
import com.huawei.hms.network.networkkit.api.RandomUtils;
import com.huawei.hms.network.networkkit.api.ReportEntity;
import com.huawei.hms.network.networkkit.api.PayParamUtil;
import com.huawei.hms.network.networkkit.api.ClientConfigService;
import com.huawei.oversea.pay.api.entity.SignResult;
import com.huawei.oversea.pay.contants.PayConfig;
import com.huawei.oversea.pay.logic.auth.IUserSign;
import com.huawei.oversea.pay.logic.callback.IBizResultCallBack;
import com.huawei.oversea.pay.logic.paysign.IPaySign;
import com.huawei.oversea.pay.logic.report.IPayReport;
import com.huawei.oversea.pay.logic.report.PayReportParams;
import com.huawei.oversea.pay.model.channel.ChannelInfo;
import com.huawei.oversea.pay.server.HttpsBizThread;
import com.huawei.oversea.pay.server.auth.UserSignImpl;
import com.huawei.oversea.pay.server.paysign.PaySignImpl;
import com.huawei.oversea.pay.server.queryotherinfo.QueryOtherInfoHttpsBiz;
import com.huawei.oversea.pay.server.report.PayReportImpl;
import com.huawei.oversea.pay.system.context.PayContext;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 交易管理类
 *
 */
public class TradeBizManager {
    private static final String TAG = "TradeBizManager";

    static {
        //注册日志标签
        Logger2.addTagItem(TAG, "vsimproduct");
    }

    /**
     * Private so that the Holder field is the only instance.
     */
    private TradeBizManager() {

    }

    /**
     * 获取单例
     *
     * @return TradeBizManager
     */
    public static TradeBizManager getInstance() {
        return Holder.get();
    }

    /**
     * 单例实例
     */
    private static class Holder {
        /**
         * Built when Holder is first loaded, which happens on the first getInstance call; class
         * initialisation runs once, so every caller gets the same object.
         */
        private static final TradeBizManager instance = new TradeBizManager();

        static TradeBizManager get() {
            return instance;
        }

    }

    /**
     * 支付结果异步上报
     */
    public void reportPay(final ResultCallbacks.SimpleResultListener<CommonResult<String>> listener, final int requestSuccessCode, final int requestFailCode, final SessionInfo order) {
        // A new report task is created per call; the request parameters are copied from the order
        // before it is sent.
        IPayReport payReportTask = new PayReportImpl();
        PayReportParams orderInfo = new PayReportParams();
        orderInfo.loadFrom(order);

        payReportTask.reportPay(orderInfo, new IBizResultCallBack() {
            @Override
            public void onFailure(String res) {
                // The failure text is only logged; the listener gets requestFailCode with null
                // data.
                ThirdPayLog.logWarning(TAG, "payReportBiz.payReport::" + res);
                CommonResult result = new CommonResult();
                result.setCode(requestFailCode);
                result.setData(null);
                listener.onResult(result);
            }

            @Override
            public void onSuccess(String res) {
                // Must run first: it stores returnCode into order.getDetailInfo() (then compared to
                // "0"), and buildPayResult reads the same state.
                parseReportResult(res, order);
                ReportEntity info = order.getDetailInfo();

                int resCode;
                // No report entity on the order counts as failure.
                String errMsg = info != null ? info.getReturnCode() : "";
                // For example, a reply {"returnCode":"0",...} gives requestSuccessCode with the
                // JSON built by buildPayResult. Any other code gives requestFailCode and null
                // data, because buildPayResult returns null unless the code is "0".
                if ("0".equals(errMsg)) {
                    resCode = requestSuccessCode;
                } else {
                    resCode = requestFailCode;
                }
                Logger2.debug(TAG, "onRequestSuccess resCode:" + resCode);
                CommonResult result = new CommonResult();
                result.setCode(resCode);
                result.setData(buildPayResult(order, res));
                listener.onResult(result);
            }
        });
    }

    /**
     * 获取支付报文
     */
    public void requestSign(final Handler handler, final int requestSuccess, final int requestFailed, final SessionInfo context, final String channel) {
        // Each setter is fed from a getter of a different name (setRemark from getAmount,
        // setChannel from getUserId), so read each pair on its own rather than by name.
        IPaySign userSign = new PaySignImpl();
        IPaySign.PaySignParams payUserSignParams = new IPaySign.PaySignParams();
        // The device model string ends up in the request id field below.
        String region = Build.MODEL;
        // The same timestamp feeds both the order time and the serial number, so they must match.
        String time = PayParamUtil.getCurrentTimestamp();

        payUserSignParams.setRemark(context.getAmount());
        payUserSignParams.setChannel(context.getUserId());
        payUserSignParams.setCurrency(context.getAccountId());
        payUserSignParams.setDeviceId(context.getExtReserved());
        // The trade number is the app's own package name.
        payUserSignParams.setTradeNo(PayContext.getInstance().getAppContext().getPackageName());
        payUserSignParams.setPartnerIds(context.getPartnerIds());
        payUserSignParams.setMerchantId(context.getProductDesc());
        payUserSignParams.setSignType(context.getProductName());
        payUserSignParams.setContentSign(context.getUrlVer());
        payUserSignParams.setApplicationId(context.getApplicationId());
        // appId and userId are sent as empty strings.
        payUserSignParams.setAppId("");
        payUserSignParams.setAppPackage(context.getSdkChannel());
        payUserSignParams.setOrderId(time);
        // The branch decides whether the ClientConfigService value goes into signature or deviceIdentifier, and
        // what prefixes the serial number: that prefix plus time plus "_" plus the request id.
        if (ClientConfigService.get().isSignedIn()) {
            payUserSignParams.setSignature(ClientConfigService.get().getAccountId());
            // For example, a signed-out account id "A", time "T" and request id "R" give the
            // serial "AT_R"; when signed in, a random UUID takes the place of "A".
            payUserSignParams.setCountryCode(RandomUtils.generateUuid() + time + "_" + context.getRequestId());
        } else {
            payUserSignParams.setDeviceIdentifier(ClientConfigService.get().getAccountId());
            payUserSignParams.setCountryCode(ClientConfigService.get().getAccountId() + time + "_" + context.getRequestId());
        }
        payUserSignParams.setRequestId(region);
        payUserSignParams.setUserId("");
        // The currency is set a second time with the same value.
        payUserSignParams.setCurrency(context.getAccountId());
        // The channel argument goes out as the access token and is used again in parsePaySign to
        // choose between AliPay and TenPay parsing.
        payUserSignParams.setAccessToken(channel);
        payUserSignParams.setNotifyUrl(context.getNotifyUrl());
        payUserSignParams.setSdkVersion(context.getServiceCatalog());
        payUserSignParams.setEnvironment(context.getReservedInfo());
        // The timestamp field carries the SDK key stored by parseUserSign, so requestPayOrder must succeed first.
        payUserSignParams.setTimestamp(context.getStatusInfo().label);
        payUserSignParams.setServiceCatalog(context.getSignType());
        payUserSignParams.setExtraInfo(context.getCurrency());
        payUserSignParams.setAmount(context.getSysReservedInfo());
        payUserSignParams.setCpId(context.getCoupons());
        payUserSignParams.setProductName(context.getDevelopUserFee());

        userSign.requestSign(payUserSignParams, new IBizResultCallBack() {
            @Override
            public void onFailure(String res) {
                // A null failure text posts requestFailed with a null object; "-1" keeps -1 as the
                // code.
                if (res != null) {
                    //错误转义
                    SignResult payErrorInfo = new SignResult();
                    // Server status strings map to sign-stage codes: 408 to 101101, 409 to 101102,
                    // 410 to 101100; any other string sends a SignResult with no code set.
                    if ("408".equals(res)) {
                        payErrorInfo.setCode(101101);
                    } else if ("409".equals(res)) {
                        payErrorInfo.setCode(101102);
                    } else if ("410".equals(res)) {
                        payErrorInfo.setCode(101100);
                    } else if ("-1".equals(res)) {
                        payErrorInfo.setCode(-1);
                    }
                    sendMessage(handler, requestFailed, payErrorInfo);
                } else {
                    Logger2.error(TAG, "userSign onRequestFailed result is null");
                    sendMessage(handler, requestFailed, null);
                }
            }

            @Override
            public void onSuccess(String res) {
                // parsePaySign may return null (no reply, an unknown channel or bad JSON), and
                // that null is still posted under requestSuccess.
                ChannelInfo channelInfo = parsePaySign(context, channel, res);
                sendMessage(handler, requestSuccess, channelInfo);
            }
        });
    }

    /**
     * 请求用户签名
     */
    public void requestPayOrder(final Handler handler, final int requestSuccess, final int requestFailed, final SessionInfo context) {
        // Fields are again copied between differently named getters and setters; "1" and "99" are
        // fixed literals sent with every request.
        IUserSign userSign = new UserSignImpl();
        IUserSign.UserSignParams userSignParams = new IUserSign.UserSignParams();
        userSignParams.setCountry(context.getAmount());
        userSignParams.setChannel(context.getUserId());
        userSignParams.setTradeTime("1");
        userSignParams.setOrderTime(context.getAccountId());
        userSignParams.setTradeNo(context.getDevelopUserSign());
        userSignParams.setSerialNo(context.getExtReserved());
        userSignParams.setUserId(PayContext.getInstance().getAppContext().getPackageName());
        userSignParams.setProductName(context.getPartnerIds());
        userSignParams.setSign(context.getProductDesc());
        userSignParams.setDeviceId(context.getProductName());
        userSignParams.setPayType(context.getRequestId());
        userSignParams.setRequestId("99");
        userSignParams.setRemark(context.getUrlVer());
        userSignParams.setNotifyUrl(context.getNotifyUrl());
        userSignParams.setApplicationId(context.getApplicationId());
        userSignParams.setAccessToken(context.getSdkChannel());
        userSignParams.setExtraInfo(context.getSignType());
        userSignParams.setSignContent(context.getSysReservedInfo());
        userSignParams.setReservedInfor(context.getReservedInfo());
        userSignParams.setPackageName(context.getPackageName());
        userSignParams.setOrderNo(context.getSign());
        userSign.requestUserSign(userSignParams, new IBizResultCallBack() {
            @Override
            public void onFailure(String res) {
                if (res != null) {
                    //错误转义
                    SignResult payErrorInfo = new SignResult();
                    // Same string mapping as the sign stage, with user-sign codes: 408 to 101001,
                    // 409 to 101002, 410 to 101000.
                    if ("408".equals(res)) {
                        payErrorInfo.setCode(101001);
                    } else if ("409".equals(res)) {
                        payErrorInfo.setCode(101002);
                    } else if ("410".equals(res)) {
                        payErrorInfo.setCode(101000);
                    } else if ("-1".equals(res)) {
                        payErrorInfo.setCode(-1);
                    }
                    sendMessage(handler, requestFailed, payErrorInfo);
                } else {
                    Logger2.error(TAG, "userSign onRequestFailed result is null");
                    sendMessage(handler, requestFailed, null);
                }
            }

            @Override
            public void onSuccess(String res) {
                //设置会话中的订单信息
                PayResult2 payResult = parseUserSign(res, context);
                sendMessage(handler, requestSuccess, payResult);
            }
        });
    }

    /**
     * A missing returnCode makes getString throw, so the method returns null before anything is
     * written to the order.
     */
    private String buildPayResult(SessionInfo order, String srvResult) {
        try {
            ReportEntity info = order.getDetailInfo();
            JSONObject responseJson = new JSONObject(srvResult);
            String result = responseJson.getString("returnCode");
            // Writes the code into order.getDetailInfo() again, repeating what parseReportResult already
            // stored.
            order.getDetailInfo().setReturnCode(result);
            ThirdPayLog.logWarning(TAG, "createPayResult returnCode = " + result);

            // On "0" the output looks like {"returnCode":"0","orderID":…,"errMsg":"0-success",…},
            // with orderID being the order number that parsePaySign stored and sign being the
            // reply's returnDevSign.
            if ("0".equals(result)) {
                JSONObject nativeResultJson = new JSONObject();
                nativeResultJson.put("returnCode", "0");
                nativeResultJson.put("orderID", info.getOrderNo());
                nativeResultJson.put("errMsg", "0-success");
                nativeResultJson.put("time", order.getAppName());
                nativeResultJson.put("amount", order.getAmount());
                nativeResultJson.put("requestId", order.getRequestId());
                nativeResultJson.put("sign", responseJson.optString("returnDevSign"));
                return nativeResultJson.toString();
            }

        } catch (JSONException e) {
            ThirdPayLog.logError(TAG, "dealReportInfo e.");
        }
        // Non-"0" codes and JSON errors both end here with null.
        return null;
    }

    /**
     * Stores the reply's return code and signature in the order's detail info; reportPay reads
     * them back straight after.
     */
    private void parseReportResult(String srvResult, SessionInfo order) {
        try {
            JSONObject responseJson = new JSONObject(srvResult);
            String result = responseJson.getString("returnCode");
            order.getDetailInfo().setReturnCode(result);
            ThirdPayLog.logWarning(TAG, "parsePayReportResult returnCode = " + result);

            if ("0".equals(result)) {
                // The signature is kept only on success and cleared otherwise, so a failed report
                // never keeps one from an earlier reply.
                order.getDetailInfo().setSignature(responseJson.optString("returnDevSign"));
            } else {
                order.getDetailInfo().setSignature(null);
            }

        } catch (JSONException e) {
            // On a JSON error nothing has been written yet, so the detail info keeps its previous
            // values.
            ThirdPayLog.logError(TAG, "dealReportInfo e.");
            Logger2.debug(TAG, "Details: " + e.getMessage());
        }
    }

    /**
     * Builds channel parameters from the pay-sign reply. The result is null when the reply is
     * null, the channel is neither "AliPay" nor "TenPay", or the JSON fails to parse.
     */
    private ChannelInfo parsePaySign(SessionInfo information, String channel, String srvResult) {
        ThirdPayLog.logWarning(TAG, "parsePaySignResult, channel::" + channel);
        ChannelInfo payParams = null;
        try {
            if (srvResult != null) {
                JSONObject responseJson = new JSONObject(srvResult);
                ChannelInfo channelParams;
                if ("AliPay".equals(channel)) {
                    ThirdPayLog.logWarning(TAG, "parsePaySignResult, alipayParams");
                    AliPayParams aliPayParams = new AliPayParams();
                    channelParams = aliPayParams;
                    channelParams.setChannelCode(responseJson.optString("returnCode"));
                    channelParams.setChannelName(responseJson.optString("returnDesc"));
                    aliPayParams.setSign(responseJson.optString("sign"));
                    aliPayParams.setOrderId(responseJson.optString("orderID"));
                    aliPayParams.setChannel(responseJson.optString("channel"));
                    aliPayParams.setSellerId(responseJson.optString("customerNumber"));
                    aliPayParams.setNotifyUrl(responseJson.optString("notifyURL"));
                    aliPayParams.setReturnUrl(responseJson.optString("currency"));
                    aliPayParams.setProductName(responseJson.optString("forex_biz"));
                    // The user sign is stored on the order and also handed to VSimService.
                    information.getDetailInfo().setOrderNo(aliPayParams.getOrderId());
                    String userSign = aliPayParams.getOrderId();
                    VSimService.get().setMessage(userSign);
                } else if ("TenPay".equals(channel)) {
                    ThirdPayLog.logWarning(TAG, "parsePaySignResult, wechatPayParams");
                    PayInfo wechatPayParams = new PayInfo();
                    channelParams = wechatPayParams;
                    channelParams.setChannelCode(responseJson.optString("returnCode"));
                    channelParams.setChannelName(responseJson.optString("returnDesc"));
                    wechatPayParams.setMerchantId(responseJson.optString("wxpayInfo"));
                    // The orderID value is held in the sign field, and that sign is what is stored
                    // as the order number below.
                    wechatPayParams.setSign(responseJson.optString("orderID"));
                    wechatPayParams.setNonceStr(responseJson.optString("channel"));
                    // The wxpayInfo string must itself be a JSON object. If it is empty or
                    // malformed, the JSONException skips the order-number update and the method
                    // returns null.
                    JSONObject wpJson = new JSONObject(wechatPayParams.getMerchantId());
                    wechatPayParams.getPayParams().setAppId(wpJson.optString("appID"));
                    wechatPayParams.getPayParams().setTimeStamp(wpJson.optString("timeStamp"));
                    wechatPayParams.getPayParams().setNonceStr(wpJson.optString("nonceStr"));
                    wechatPayParams.getPayParams().setStrPackage(wpJson.optString("strPackage"));
                    wechatPayParams.getPayParams().setPrepayId(wpJson.optString("prepayid"));
                    wechatPayParams.getPayParams().setSignType(wpJson.optString("signType"));
                    wechatPayParams.getPayParams().setSign(wpJson.optString("paySign"));
                    information.getDetailInfo().setOrderNo(wechatPayParams.getSign());
                    String userSign = wechatPayParams.getSign();
                    VSimService.get().setMessage(userSign);
                } else {
                    ThirdPayLog.logWarning(TAG, "no channel match, logic e");
                    return payParams;
                }
                // payParams is set only after a branch has finished, so a failure partway through
                // a branch still returns null.
                payParams = channelParams;
            }
        } catch (JSONException e) {
            ThirdPayLog.logError(TAG, "parsePaySignResult jsonException");
        }
        return payParams;
    }

    /**
     * Always returns a PayResult2. returnCode and returnDesc are required keys, and if one is
     * missing, the code or description stays unset and the session is not changed.
     */
    private PayResult2 parseUserSign(String srv, SessionInfo orderInfo) {
        PayResult2 payResult = new PayResult2();
        try {
            JSONObject json = new JSONObject(srv);
            String resultCode = json.getString("returnCode");
            payResult.setReturnCode(resultCode);
            payResult.setExtraInfo(json.getString("returnDesc"));
            if ("0".equals(resultCode)) {
                // The SDK key is stored before the channel list is read, so a later parse error
                // still leaves it on the session.
                orderInfo.getStatusInfo().label = json.getString("huaweiSDKKey");
                String payTypeListJson = json.optString("payTypeList");
                //payType列表以对应显示顺序为key
                Map<String, String> payTypeHashMap = new HashMap<>();
                if (!TextUtils.isEmpty(payTypeListJson)) {
                    JSONArray payTypeList = json.getJSONArray("payTypeList");
                    for (int i = 0; i < payTypeList.length(); i++) {
                        if (payTypeList.opt(i) != null) {
                            String temp = ((JSONObject) payTypeList.opt(i)).optString("payType");
                            // Entries are keyed by displayOrder, so a repeated displayOrder keeps
                            // only the last payType.
                            payTypeHashMap.put(((JSONObject) payTypeList.opt(i)).optString("displayOrder"), temp);
                        }
                    }
                    List<String> keys = new ArrayList<String>(payTypeHashMap.keySet());
                    // The keys sort as text, so "1", "10" and "2" come out in that order.
                    Collections.sort(keys);
                    /*根据本地表，过滤服务器端下发的Channel，确保该Channel可以使用该支付*/
                    for (int i = 0; i < keys.size(); i++) {
                        // A payType that is empty or not a number throws NumberFormatException,
                        // caught below; channels added before that point stay in selectedIndexes.
                        Integer channel = Integer.parseInt(payTypeHashMap.get(keys.get(i)));
                        // Only codes listed in PayConfig.getChannelCodes are appended, in sorted
                        // key order.
                        if (PayConfig.getChannelCodes().contains(channel)) {
                            orderInfo.getStatusInfo().selectedIndexes.add(channel);
                        }
                    }
                }
            }
        } catch (JSONException e) {
            ThirdPayLog.logError(TAG, "parseUserSignResult json e");
        } catch (NumberFormatException numberFormatException) {
            Logger2.error(TAG, "NumberFormatException in parseUserSignResult");
        }
        return payResult;
    }

    private void sendMessage(Handler handler, int what, Object obj) {
        // A null handler drops the result without logging.
        if (handler != null) {
            Message msg = Message.obtain();
            msg.what = what;
            msg.obj = obj;
            handler.sendMessage(msg);
        }
    }

    /**
     * 启动后台任务
     */
    public void startBackgroundTask() {
        // Each call starts a new thread to run the other-info query.
        QueryOtherInfoHttpsBiz everything = new QueryOtherInfoHttpsBiz();
        HttpsBizThread payUpdateTask = new HttpsBizThread(everything, null);
        payUpdateTask.start();
    }
}
