package com.huawei.oversea.pay.impl;

import android.os.Build;
import android.os.Handler;
import android.os.Message;
import android.text.TextUtils;

import com.huawei.hiskytone.model.common.ResultCallbacks;
import com.huawei.hms.network.networkkit.api.CommonResult;
import com.huawei.hms.network.networkkit.api.PayResult2;
import com.huawei.hms.network.networkkit.api.SessionInfo;
import com.huawei.hms.network.networkkit.api.ThirdPayLog;
import com.huawei.hms.network.networkkit.api.VSimService;
import com.huawei.hms.network.networkkit.api.RandomUtils;
import com.huawei.hms.network.networkkit.api.ei2;
import com.huawei.hms.network.networkkit.api.f32;
import com.huawei.hms.network.networkkit.api.it0;
import com.huawei.hms.network.networkkit.api.je3;
import com.huawei.hms.network.networkkit.api.PayParamUtil;
import com.huawei.hms.network.networkkit.api.ClientConfigService;
import com.huawei.hms.network.networkkit.api.k3;
import com.huawei.hms.network.networkkit.api.kq1;
import com.huawei.hms.network.networkkit.api.lw0;
import com.huawei.hms.network.networkkit.api.mw0;
import com.huawei.hms.network.networkkit.api.rq1;
import com.huawei.hms.network.networkkit.api.sq1;
import com.huawei.hms.network.networkkit.api.uw0;
import com.huawei.hms.network.networkkit.api.v53;
import com.huawei.hms.network.networkkit.api.wu0;
import com.huawei.hms.network.networkkit.api.x62;
import com.huawei.hms.network.networkkit.api.xq1;
import com.huawei.oversea.pay.contants.PayConfig;
import com.huawei.oversea.pay.model.channel.ChannelInfo;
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
         * Holder class defers creation until getInstance first runs, with JVM class-init
         * guaranteeing one instance.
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
        lw0 payReportTask = new rq1();
        sq1 orderInfo = new sq1();
        orderInfo.d(order);

        payReportTask.a(orderInfo, new wu0() {
            @Override
            public void a(String res) {
                ThirdPayLog.logWarning(TAG, "payReportBiz.payReport::" + res);
                CommonResult result = new CommonResult();
                result.c(requestFailCode);
                result.d(null);
                listener.onResult(result);
            }

            @Override
            public void b(String res) {
                // Must run first: it stores returnCode into order.i0() (m is then compared to
                // "0"), and buildPayResult reads the same state.
                parseReportResult(res, order);
                x62 info = order.i0();

                int resCode;
                // No x62 on the order counts as failure.
                String errMsg = info != null ? info.m() : "";
                if ("0".equals(errMsg)) {
                    resCode = requestSuccessCode;
                } else {
                    resCode = requestFailCode;
                }
                Logger2.debug(TAG, "onRequestSuccess resCode:" + resCode);
                CommonResult result = new CommonResult();
                result.c(resCode);
                // Payload is null unless the server returnCode is "0" and parses.
                result.d(buildPayResult(order, res));
                listener.onResult(result);
            }
        });
    }

    /**
     * 获取支付报文
     */
    public void requestSign(final Handler handler, final int requestSuccess, final int requestFailed, final SessionInfo context, final String channel) {
        mw0 userSign = new xq1();
        mw0.a payUserSignParams = new mw0.a();
        // Despite the name, this holds the device model.
        String region = Build.MODEL;
        // The same timestamp feeds both b0 and the X prefix, so they must match.
        String time = PayParamUtil.getCurrentTimestamp();

        payUserSignParams.D(context.c());
        payUserSignParams.E(context.d());
        payUserSignParams.G(context.b());
        payUserSignParams.N(context.l());
        payUserSignParams.Q(kq1.b().a().getPackageName());
        payUserSignParams.R(context.o());
        payUserSignParams.T(context.q());
        payUserSignParams.U(context.r());
        payUserSignParams.d0(context.A());
        payUserSignParams.e0(context.B());
        payUserSignParams.P("");
        payUserSignParams.W(context.u());
        payUserSignParams.b0(time);
        // The branch decides whether the ClientConfigService value goes into M or K, and what prefixes X; X is
        // that prefix plus time plus "_" plus the request id s.
        if (ClientConfigService.get().isSignedIn()) {
            payUserSignParams.M(ClientConfigService.get().getAccountId());
            payUserSignParams.X(RandomUtils.generateUuid() + time + "_" + context.s());
        } else {
            payUserSignParams.K(ClientConfigService.get().getAccountId());
            payUserSignParams.X(ClientConfigService.get().getAccountId() + time + "_" + context.s());
        }
        payUserSignParams.L(region);
        payUserSignParams.S("");
        // G is set a second time with the same value.
        payUserSignParams.G(context.b());
        payUserSignParams.F(channel);
        payUserSignParams.c0(context.m());
        payUserSignParams.Y(context.v());
        payUserSignParams.V(context.t());
        // O carries the SDK key stored by parseUserSign, so requestPayOrder must succeed first.
        payUserSignParams.O(context.h0().h);
        payUserSignParams.Z(context.x());
        payUserSignParams.J(context.h());
        payUserSignParams.I(context.g());
        payUserSignParams.H(context.f());
        payUserSignParams.a0(context.z());

        userSign.a(payUserSignParams, new wu0() {
            @Override
            public void a(String res) {
                if (res != null) {
                    //错误转义
                    ei2 payErrorInfo = new ei2();
                    // Server status strings map to sign-stage codes: 408 to 101101, 409 to 101102,
                    // 410 to 101100; any other string sends an ei2 with no code set.
                    if ("408".equals(res)) {
                        payErrorInfo.b(101101);
                    } else if ("409".equals(res)) {
                        payErrorInfo.b(101102);
                    } else if ("410".equals(res)) {
                        payErrorInfo.b(101100);
                    } else if ("-1".equals(res)) {
                        payErrorInfo.b(-1);
                    }
                    sendMessage(handler, requestFailed, payErrorInfo);
                } else {
                    Logger2.error(TAG, "userSign onRequestFailed result is null");
                    sendMessage(handler, requestFailed, null);
                }
            }

            @Override
            public void b(String res) {
                // A null ChannelInfo is still sent as a success message when parsing fails or the
                // channel is unknown.
                ChannelInfo channelInfo = parsePaySign(context, channel, res);
                sendMessage(handler, requestSuccess, channelInfo);
            }
        });
    }

    /**
     * 请求用户签名
     */
    public void requestPayOrder(final Handler handler, final int requestSuccess, final int requestFailed, final SessionInfo context) {
        uw0 userSign = new v53();
        uw0.a userSignParams = new uw0.a();
        userSignParams.I(context.c());
        userSignParams.J(context.d());
        userSignParams.H("1");
        userSignParams.K(context.b());
        userSignParams.P(context.w());
        userSignParams.Q(context.l());
        userSignParams.S(kq1.b().a().getPackageName());
        userSignParams.T(context.o());
        userSignParams.U(context.q());
        userSignParams.V(context.r());
        userSignParams.W(context.s());
        userSignParams.b0("99");
        userSignParams.d0(context.A());
        userSignParams.c0(context.m());
        userSignParams.e0(context.B());
        userSignParams.Y(context.u());
        userSignParams.a0(context.x());
        userSignParams.M(context.g());
        userSignParams.X(context.t());
        userSignParams.O(context.i());
        userSignParams.N(context.j());
        userSign.a(userSignParams, new wu0() {
            @Override
            public void a(String res) {
                if (res != null) {
                    //错误转义
                    ei2 payErrorInfo = new ei2();
                    // The order stage uses its own codes: 408 to 101001, 409 to 101002, 410 to
                    // 101000.
                    if ("408".equals(res)) {
                        payErrorInfo.b(101001);
                    } else if ("409".equals(res)) {
                        payErrorInfo.b(101002);
                    } else if ("410".equals(res)) {
                        payErrorInfo.b(101000);
                    } else if ("-1".equals(res)) {
                        payErrorInfo.b(-1);
                    }
                    sendMessage(handler, requestFailed, payErrorInfo);
                } else {
                    Logger2.error(TAG, "userSign onRequestFailed result is null");
                    sendMessage(handler, requestFailed, null);
                }
            }

            @Override
            public void b(String res) {
                //设置会话中的订单信息
                PayResult2 payResult = parseUserSign(res, context);
                // payResult always goes out, with empty fields if the response did not parse.
                sendMessage(handler, requestSuccess, payResult);
            }
        });
    }

    /**
     * Returns JSON only for returnCode "0"; otherwise, or on parse failure, null.
     */
    private String buildPayResult(SessionInfo order, String srvResult) {
        try {
            x62 info = order.i0();
            JSONObject responseJson = new JSONObject(srvResult);
            String result = responseJson.getString("returnCode");
            // Writes the code into order.i0() again, repeating what parseReportResult already
            // stored.
            order.i0().I(result);
            ThirdPayLog.logWarning(TAG, "createPayResult returnCode = " + result);

            if ("0".equals(result)) {
                JSONObject nativeResultJson = new JSONObject();
                nativeResultJson.put("returnCode", "0");
                nativeResultJson.put("orderID", info.j());
                nativeResultJson.put("errMsg", "0-success");
                nativeResultJson.put("time", order.j0());
                nativeResultJson.put("amount", order.c());
                nativeResultJson.put("requestId", order.s());
                nativeResultJson.put("sign", responseJson.optString("returnDevSign"));
                return nativeResultJson.toString();
            }

        } catch (JSONException e) {
            ThirdPayLog.logError(TAG, "dealReportInfo e.");
        }
        return null;
    }

    private void parseReportResult(String srvResult, SessionInfo order) {
        try {
            JSONObject responseJson = new JSONObject(srvResult);
            String result = responseJson.getString("returnCode");
            order.i0().I(result);
            ThirdPayLog.logWarning(TAG, "parsePayReportResult returnCode = " + result);

            // The device sign is kept only on success and cleared otherwise, so a stale sign never
            // survives a failed report.
            if ("0".equals(result)) {
                order.i0().J(responseJson.optString("returnDevSign"));
            } else {
                order.i0().J(null);
            }

        } catch (JSONException e) {
            ThirdPayLog.logError(TAG, "dealReportInfo e.");
            Logger2.debug(TAG, "Details: " + e.getMessage());
        }
    }

    private ChannelInfo parsePaySign(SessionInfo information, String channel, String srvResult) {
        ThirdPayLog.logWarning(TAG, "parsePaySignResult, channel::" + channel);
        ChannelInfo payParams = null;
        try {
            // A null response yields null without touching the order.
            if (srvResult != null) {
                JSONObject responseJson = new JSONObject(srvResult);
                ChannelInfo channelParams;
                if ("AliPay".equals(channel)) {
                    ThirdPayLog.logWarning(TAG, "parsePaySignResult, alipayParams");
                    k3 aliPayParams = new k3();
                    channelParams = aliPayParams;
                    channelParams.setChannelCode(responseJson.optString("returnCode"));
                    channelParams.setChannelName(responseJson.optString("returnDesc"));
                    aliPayParams.r(responseJson.optString("sign"));
                    aliPayParams.q(responseJson.optString("orderID"));
                    aliPayParams.l(responseJson.optString("channel"));
                    aliPayParams.n(responseJson.optString("customerNumber"));
                    aliPayParams.p(responseJson.optString("notifyURL"));
                    aliPayParams.m(responseJson.optString("currency"));
                    aliPayParams.o(responseJson.optString("forex_biz"));
                    // The user sign is stored on the order and also handed to VSimService.
                    information.i0().F(aliPayParams.j());
                    String userSign = aliPayParams.j();
                    VSimService.get().setMessage(userSign);
                } else if ("TenPay".equals(channel)) {
                    ThirdPayLog.logWarning(TAG, "parsePaySignResult, wechatPayParams");
                    je3 wechatPayParams = new je3();
                    channelParams = wechatPayParams;
                    channelParams.setChannelCode(responseJson.optString("returnCode"));
                    channelParams.setChannelName(responseJson.optString("returnDesc"));
                    wechatPayParams.l(responseJson.optString("wxpayInfo"));
                    wechatPayParams.j(responseJson.optString("orderID"));
                    wechatPayParams.i(responseJson.optString("channel"));
                    // wxpayInfo is itself a JSON string; if it is empty or invalid this throws,
                    // and the method returns null.
                    JSONObject wpJson = new JSONObject(wechatPayParams.h());
                    wechatPayParams.g().h(wpJson.optString("appID"));
                    wechatPayParams.g().n(wpJson.optString("timeStamp"));
                    wechatPayParams.g().i(wpJson.optString("nonceStr"));
                    wechatPayParams.g().m(wpJson.optString("strPackage"));
                    wechatPayParams.g().k(wpJson.optString("prepayid"));
                    wechatPayParams.g().l(wpJson.optString("signType"));
                    wechatPayParams.g().j(wpJson.optString("paySign"));
                    information.i0().F(wechatPayParams.f());
                    String userSign = wechatPayParams.f();
                    VSimService.get().setMessage(userSign);
                } else {
                    // Unknown channels return null before payParams is assigned.
                    ThirdPayLog.logWarning(TAG, "no channel match, logic e");
                    return payParams;
                }
                payParams = channelParams;
            }
        } catch (JSONException e) {
            ThirdPayLog.logError(TAG, "parsePaySignResult jsonException");
        }
        return payParams;
    }

    private PayResult2 parseUserSign(String srv, SessionInfo orderInfo) {
        PayResult2 payResult = new PayResult2();
        try {
            JSONObject json = new JSONObject(srv);
            String resultCode = json.getString("returnCode");
            payResult.setReturnCode(resultCode);
            payResult.setExtraInfo(json.getString("returnDesc"));
            if ("0".equals(resultCode)) {
                // Fields fill in order; a missing huaweiSDKKey throws after returnCode and
                // returnDesc are already set.
                orderInfo.h0().h = json.getString("huaweiSDKKey");
                String payTypeListJson = json.optString("payTypeList");
                //payType列表以对应显示顺序为key
                Map<String, String> payTypeHashMap = new HashMap<>();
                if (!TextUtils.isEmpty(payTypeListJson)) {
                    JSONArray payTypeList = json.getJSONArray("payTypeList");
                    for (int i = 0; i < payTypeList.length(); i++) {
                        if (payTypeList.opt(i) != null) {
                            // A non-object element causes a ClassCastException, which neither
                            // catch handles.
                            String temp = ((JSONObject) payTypeList.opt(i)).optString("payType");
                            payTypeHashMap.put(((JSONObject) payTypeList.opt(i)).optString("displayOrder"), temp);
                        }
                    }
                    List<String> keys = new ArrayList<String>(payTypeHashMap.keySet());
                    // Keys are sorted as strings, so "10" comes before "2".
                    Collections.sort(keys);
                    /*根据本地表，过滤服务器端下发的Channel，确保该Channel可以使用该支付*/
                    for (int i = 0; i < keys.size(); i++) {
                        // A non-numeric payType stops the loop, keeping the channels added so far.
                        Integer channel = Integer.parseInt(payTypeHashMap.get(keys.get(i)));
                        // Only channels also listed in PayConfig are added; the list is appended
                        // to, not cleared.
                        if (PayConfig.getChannelCodes().contains(channel)) {
                            orderInfo.h0().i.add(channel);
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
        // A null handler drops the result silently.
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
        f32 everything = new f32();
        it0 payUpdateTask = new it0(everything, null);
        payUpdateTask.start();
    }
}
