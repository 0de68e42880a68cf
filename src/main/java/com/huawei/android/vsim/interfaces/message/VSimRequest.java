/*
 * Builds the signed, URL-encoded form body that subclasses send to the VSim server, starting from
 * the JSON param string their encode methods pass to encodeParam. encodeParam first enforces the
 * VSim environment (unless the bypass flag is set) and privacy consent, then stores the param's
 * hver on the current thread before buildRequestUrl gathers the device id, device info, version
 * fields, optional uat/uid, the param and the device id type. Signing comes last, over the fields
 * already added: in the VSim environment with aidSign set it appends aid plus an HMAC-SHA256 hsign
 * keyed by a native token, otherwise a Base64 SHA sign salted by a natively decrypted value. The
 * three uat flags decide whether a missing uat aborts encoding, and decode is left unsupported.
 */
package com.huawei.android.vsim.interfaces.message;

import android.os.Build;

import com.huawei.android.vsim.VSim;
import com.huawei.android.vsim.cache.HVerCache;
import com.huawei.android.vsim.exception.VSimReqAidEncodeException;
import com.huawei.android.vsim.exception.VSimReqEncodeNonsupportException;
import com.huawei.android.vsim.exception.VSimReqTokenEncodeException;
import com.huawei.android.vsim.exception.VSimReqUpEncodeException;
import com.huawei.android.vsim.exception.VSimUatInvalidException;
import com.huawei.android.vsim.model.UIInfo;
import com.huawei.hiskytone.http.task.OptUatTask;
import com.huawei.hiskytone.http.task.UpdateTokenTask;
import com.huawei.android.vsim.utils.PlatformUtils;
import com.huawei.cloudwifi.a.NativeInterface;
import com.huawei.hiskytone.base.common.http.BaseRequest;
import com.huawei.hiskytone.base.common.http.exception.SkytoneBadWifiException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneNetworkException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneReqDecodeException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneReqEncodeException;
import com.huawei.hiskytone.base.common.sharedpreference.SkytoneSpManager;
import com.huawei.hiskytone.base.common.util.SysUtilsEx;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.vsim.sysinterface.ApInterface;
import com.huawei.hive.core.Hive;
import com.huawei.secure.android.common.encrypt.hash.HMACSHA256;
import com.huawei.secure.android.common.encrypt.hash.SHA;
import com.huawei.secure.android.common.util.HexUtil;
import com.huawei.secure.android.common.util.SafeBase64;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.SysUtils;
import com.huawei.skytone.hms.HmsService;
import com.huawei.hms.network.networkkit.api.CellLocation;
import com.huawei.hms.network.networkkit.api.CommonResult;
import com.huawei.hms.network.networkkit.api.ErrorCodeUtils;
import com.huawei.hms.network.networkkit.api.PrivacyAgreementChecker;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.UatRsq;
import com.huawei.hms.network.networkkit.api.VSimAuthUtils;

import java.util.ArrayList;

import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * VSim请求基类，用于封装VSIM服务器请求的基本参数，如签名等
 *
 */
public abstract class VSimRequest extends BaseRequest {
    // 日志Tag
    private static final String TAG = "VSimRequest";
    // 是否需要进行aid签名，默认需要
    private boolean aidSign = true;
    // 是否可以在没有登陆的时候进行请求，true表示可以不登陆进行请求
    private boolean uatOptional = false;

    /**
     * 是否必须uat认证
     * VSim情况下由具体的request类决定
     * true:     该请求必须uat认证
     * false:    该请求是否uat认证由uatRequired决定
     */
    private boolean uatMandatory = false;

    /**
     * VSim/Non-Vsim是否都可用
     * true    : 该请求可在vsim/non-vsim情况下使用
     * false   : 该请求只能在vsim情况下使用
     */
    private boolean vsimBypass = false;

    /**
     * 是否需要uat认证(non-vsim情况下)
     * true : 需要uat认证
     * false: 不需要uat认证
     * 注:    vsim情况下,由uatMandatory来判断是否携带uat
     */
    private boolean uatRequired = true;

    /**
     * Written only by appendUat after both the uat and uid checks pass, so it stays null until
     * some encode actually carried a uat.
     */
    private String uid;

    /**
     * Filled by cacheHver from the param's hver key; left unchanged when the param has no such key
     * or is not valid JSON.
     */
    protected String hver = "";

    /**
     * Uses the placeholder method name "noMethod" and, unlike the other constructor, never calls
     * setRetryTimes or setRetryInterval.
     */
    public VSimRequest() {
        super("noMethod");
    }

    /**
     * 构造方法
     *
     * @param method 方法名
     */
    public VSimRequest(String method) {
        super(method);
        Logger.debug(TAG, "request[" + method + "]");
        // Each request built through this constructor is set to one retry with a retry interval of
        // 2000.
        setRetryTimes(1);
        setRetryInterval(2000);
    }

    /**
     * Read only outside the VSim environment: there buildRequestUrl throws when appendUat added
     * nothing and this is true, and appendUat throws for the invalid uat codes; in the VSim
     * environment uatMandatory plays both roles instead.
     */
    public void setUatRequired(boolean uatRequired) {
        this.uatRequired = uatRequired;
    }

    public String getUid() { return this.uid; }

    /**
     * 设置是否需要AID进行签名
     *
     * @param sign aid签名
     */
    public void setAidSign(boolean sign) {
        // Matters only in the VSim environment; outside it buildRequestUrl always takes the plain
        // sign path whatever this holds.
        this.aidSign = sign;
    }

    /**
     * 获取是否可以在未登陆的时候进行请求
     *
     * @return 可以未登陆request的标识
     */
    public boolean isUatOptional() {
        return uatOptional;
    }

    /**
     * 设置在用户未登陆情况下，是否可以进行request的请求。
     *
     * @param uatOptional 默认需要登陆后request，不可未登陆request
     */
    public void setUatOptional(boolean uatOptional) {
        // The value is only stored here and returned by isUatOptional; nothing in this class
        // consults it while encoding.
        this.uatOptional = uatOptional;
    }

    /**
     * 开启vsim信息的透传
     */
    protected void enableVsimBypass() {
        // One-way switch that lets encodeParam proceed outside the VSim environment; without it
        // such requests fail before any field is built.
        vsimBypass = true;
    }

    /**
     * 必须uat认证
     */
    protected void enableUatMandatory() {
        // One-way switch; in the VSim environment it makes appendUatIfMandatory actually look for
        // a uat and makes a missing one fatal.
        uatMandatory = true;
    }

    /**
     * Subclasses call this from encode with a JSON object string; the environment and consent
     * checks both run before anything is cached, so a rejected request leaves the thread's hver
     * untouched.
     */
    protected String encodeParam(String param) throws SkytoneReqEncodeException, SkytoneNetworkException,
            SkytoneBadWifiException {
        // 是否在VSIM环境下
        if (!VSimContext.getInstance().isVSimEnvironment() && !vsimBypass) {
            throw new SkytoneReqEncodeException("No VSim," + getRequestMethod() + " UnSupport.");
        }
        if (!PrivacyAgreementChecker.isPrivacyAgreed() || !SkytoneSpManager.isBackgroundServiceAgreed()) {
            throw new SkytoneReqEncodeException("user privacy or background service has not been agreed");
        }
        // Must run before the URL is built, so the thread's hver is already set when
        // VSimResponse.decode later reads it back to compare with the reply.
        cacheHver(param);
        String requestUrl = buildRequestUrl(getRequestMethod(), param);
        if (StringUtils.isEmpty(requestUrl)) {
            // 参数为null、UrlEncoder编码失败
            throw new SkytoneReqEncodeException("Failed to encode param");
        }
        return requestUrl;
    }

    /**
     * JSON errors are only logged, so a non-JSON param still goes on to buildRequestUrl and both
     * the field and the thread value keep their earlier contents.
     */
    private void cacheHver(String param) {
        try {
            JSONObject paramJson = new JSONObject(param);
            if (paramJson.has("hver")) {
                this.hver = paramJson.getString("hver");
                HVerCache.setThreadHver(this.hver);
            }
        } catch (JSONException e) {
            Logger.error(TAG, "catch JSONException when set hver to threadLocal:");
            Logger.debug(TAG, "Details: " + e.getMessage());
        }
    }

    /**
     * Fields are appended in a fixed order that is also the order the hsign input covers, so
     * moving a field across the aid block changes what gets signed.
     */
    private String buildRequestUrl(String method, String param) throws SkytoneReqEncodeException,
            SkytoneNetworkException, SkytoneBadWifiException {
        VSim.checkInit();
        String deviceId = null;
        try {
            // A SecurityException is only logged and leaves deviceId null, which the blank checks
            // below then turn into an encode failure.
            deviceId = VSim.getApi().getDeviceId();
        } catch (SecurityException e) {
            Logger.error(TAG, "Device has no right to get deviceId:" + e.getMessage());
        }
        // With UDID support the id only has to be non-blank; without it, it must also pass the
        // IMEI validity check, otherwise encoding fails with "get imei failed".
        boolean isUdid = SysUtilsEx.isUdidSupported();
        if (isUdid) {
            if (StringUtils.isBlank(deviceId, true)) {
                throw new SkytoneReqEncodeException("get udid failed");
            }
        } else if (StringUtils.isBlank(deviceId, true) || StringUtils3.isInvalidImei(deviceId)) {
            throw new SkytoneReqEncodeException("get imei failed");
        }

        // genDevInfo returns null when building its JSON fails; the dev field is then skipped
        // below but the value is still passed on to appendSign.
        String devInfo = RequestHelper.genDevInfo();
        // 拼接参数
        ArrayList<NameValuePair> formparams = new ArrayList(16);
        // method参数
        formparams.add(new BasicNameValuePair("method", method));
        // 设备设备ID(自身IMEI/UDID)
        formparams.add(new BasicNameValuePair("devid", deviceId));
        // 当前时间戳
        formparams.add(new BasicNameValuePair("ts", String.valueOf(getTimestamp())));
        // 语言标识
        formparams.add(new BasicNameValuePair("lang", UIInfo.getLanguage()));
        // 业务版本号
        formparams.add(new BasicNameValuePair("vv", getClientVersionCode()));
        // v comes from the overridable getApiVersion, while vv is fixed by the private
        // getClientVersionCode.
        formparams.add(new BasicNameValuePair("v", getApiVersion()));
        // 设备信息(运营商、网络等)
        if (!StringUtils.isBlank(devInfo, true)) {
            formparams.add(new BasicNameValuePair("dev", devInfo));
        }
        // appendUatIfMandatory returns false without looking for a uat when uatMandatory is false,
        // so in the VSim environment a request without that flag never carries uat and never fails
        // here; outside it, appendUat is always tried and only uatRequired makes a miss fatal.
        if (VSimContext.getInstance().isVSimEnvironment()) {
            // vsim情况下,uat是否必须由uatMandatory决定
            if (!appendUatIfMandatory(formparams) && uatMandatory) {
                // request类强制不可选
                throw new VSimReqUpEncodeException("VSim,request(" + getRequestMethod() + ") No Uat info.");
            }
        } else {
            // non-vsim情况下,uat是否必须由uatRequired决定
            if (!appendUat(formparams) && uatRequired) {
                // request类强制不可选
                throw new VSimReqUpEncodeException("No VSim,request(" + getRequestMethod() + ") No Uat info.");
            }
        }

        // 客户端版本
        formparams.add(new BasicNameValuePair("cliver", VSimContext.getInstance().getVersionName()));
        // 渠道号
        formparams.add(new BasicNameValuePair("channel", "0101"));
        // 客户端状态标识
        formparams.add(new BasicNameValuePair("csta", VSim.getApi().getCsta()));
        // sec=1 is sent only when the platform reports the new TEE feature; otherwise the field is
        // omitted entirely.
        if (PlatformUtils.isSupportTeeNewFeature()) {
            formparams.add(new BasicNameValuePair("sec", "1"));
        }

        // 请求具体参数
        formparams.add(new BasicNameValuePair("param", param));
        // feature is added after param and before the device id type fields, so it is covered by
        // hsign.
        formparams.add(new BasicNameValuePair("feature", "01"));

        // isUdid: true                 : udid方式
        // isUdid: false                : 设备ID加udid方式
        if (isUdid) {
            // deviceIDType 1 marks devid as the UDID itself, as the blank check above required.
            formparams.add(new BasicNameValuePair("deviceIDType", "1"));
        } else {
            // Without UDID support devid holds the IMEI, so the UDID is sent in its own field
            // alongside type 0.
            formparams.add(new BasicNameValuePair("deviceIDType", "0"));
            String udid = ApInterface.getInstance().getUdid();
            formparams.add(new BasicNameValuePair("udid", udid));
        }

        // VSIM场景下需要aid签名时携带aid和hsign
        if (VSimContext.getInstance().isVSimEnvironment()) {
            // aid and aidType are appended before the list is formatted, so hsign covers every
            // field added so far including those two; hsign itself is appended afterwards and is
            // not part of its own input.
            if (aidSign) {
                // AID 签名
                formparams.add(new BasicNameValuePair("aid", RequestHelper.getAid()));
                formparams.add(new BasicNameValuePair("aidType", String.valueOf("1")));
                // 签名
                String signValue = RequestHelper.genHsign(URLEncodedUtils.format(formparams, "utf-8"));
                if (StringUtils.isBlank(signValue, true)) {
                    throw new SkytoneReqEncodeException("Failed to gen hsign"); // 生成sign失败
                }
                // Because hsign replaces it, a VSim request with aidSign never carries the plain
                // sign field.
                formparams.add(new BasicNameValuePair("hsign", signValue));
            } else {
                // 生成并添加sign
                appendSign(method, param, deviceId, devInfo, formparams);
            }
        } else {
            // 生成并添加sign
            appendSign(method, param, deviceId, devInfo, formparams);
        }

        // Formatting again here yields the final body, now ending with either sign or hsign.
        return URLEncodedUtils.format(formparams, "utf-8");
    }

    /**
     * genSign returns null for a blank param, so this path turns a blank param into an encode
     * failure.
     */
    private void appendSign(String method, String param, String deviceId, String devInfo,
                            ArrayList<NameValuePair> formparams) throws SkytoneReqEncodeException {
        long timestamp = getTimestamp();
        // 签名
        String signValue = genSign(method, deviceId, timestamp, devInfo, param);
        if (StringUtils.isBlank(signValue, true)) {
            throw new SkytoneReqEncodeException("Failed to gen sign"); // 生成sign失败
        }

        formparams.add(new BasicNameValuePair("sign", signValue));
    }

    /**
     * 是否必须携带Uat参数
     *
     * @return true: 需要携带 false: 不需要
     */
    protected boolean isUatMandatory() {
        // Subclasses may override this; appendUatIfMandatory calls the method rather than reading
        // the field.
        if (uatMandatory) {
            return true;
        }
        return false;
    }

    /**
     * 仅在必须携带uat时携带uat
     */
    protected boolean appendUatIfMandatory(ArrayList<NameValuePair> formparams) throws SkytoneReqEncodeException {
        if (!isUatMandatory()) {
            return false;
        }
        return appendUat(formparams);
    }

    /**
     * 携带Uat信息到Request中
     * @param formparams 需要携带的参数数组
     * @return true ：携带成功
     * @throws VSimUatInvalidException Uat无效
     */
    protected boolean appendUat(ArrayList<NameValuePair> formparams) throws VSimUatInvalidException {
        // Returns false without adding anything when no uat is available, or its uat or uid value
        // is empty; throws only for the two invalid codes and only when the current environment's
        // flag makes uat compulsory. Example: outside VSim with uatRequired false and code 9007,
        // no exception is thrown and uat and uid are still added if both are non-empty.
        UatRsq uat = OptUatTask.getUat();
        if (uat == null) {
            Logger.debug(TAG, "appendUatImpl() fail, uat null");
            return false;
        }

        // UAT业务异常直接抛异常标识
        int uatCode = uat.getCode();

        if (VSimContext.getInstance().isVSimEnvironment() ? uatMandatory : uatRequired) {
            // 90042、9007: UAT无效
            if (uatCode == 90042 || uatCode == 9007) {
                throw new VSimUatInvalidException("request(" + getRequestMethod() + ") uat or Hms AT invalid");
            }
        }

        // uat为空也直接返回false
        if (StringUtils.isEmpty(uat.getUat())) {
            Logger.debug(TAG, "appendUatImpl() fail, uat value empty");
            return false;
        }
        // uid为空也直接返回false
        if (StringUtils.isEmpty(uat.getUid())) {
            Logger.debug(TAG, "appendUatImpl() fail, uid value empty");
            return false;
        }

        // 拼接UAT和UID
        formparams.add(new BasicNameValuePair("uat", uat.getUat()));
        // Recorded only after both emptiness checks, so getUid reports the uid of the last uat
        // actually added.
        uid = uat.getUid();
        formparams.add(new BasicNameValuePair("uid", uid));
        return true;
    }

    /**
     * 是否已经登录且赋卡就绪
     * @return true: 用户已经登录且赋卡就绪
     */
    protected boolean isLoginAndVSimReady() {
        // 帐号登录状态
        boolean isLogin = Hive.INST.route(HmsService.class).isHwIDLogined();
        // 赋卡是否就绪
        boolean isVSimReady = VSim.getApi().isUatValid();
        // True only when the HMS account is logged in and the VSim API also reports a valid uat.
        return isLogin && isVSimReady;
    }

    /**
     * 生成签名: Base64(SHA(method + devid + ts + dev + param + 签名盐))
     *
     * @param method   方法名
     * @param deviceId 设备ID
     * @param ts       时间戳
     * @param dev      设备信息
     * @param param    参数
     * @return 签名值
     */
    private String genSign(String method, String deviceId, long ts, String dev, String param) {
        // The digest is computed on the plain concatenation, so ts becomes decimal text and a null
        // dev becomes the text null; the hex digest is turned into raw bytes before Base64
        // encoding.
        if (StringUtils.isBlank(param, true)) {
            Logger.error(TAG, "param is null.");
            return null;
        }

        // 签名
        String signValue = SafeBase64.encodeToString(
                HexUtil.hexStr2ByteArray(SHA.ˏ(method + deviceId + ts + dev + param + getSignSalt())), 2);
        return signValue;
    }

    /**
     * 获取用于SHA签名的盐
     *
     * @return 返回签名盐
     */
    private String getSignSalt() {
        // The salt is recomputed on every call by native decryption of the fixed ciphertext and
        // key below, and is appended last in the signed text.
        return NativeInterface
            .getInstance()
            .decrypt(
                "H46VO43ljcgM9jbi5dmmLrkkKbvWqG4cW43ysyEdev8bRmBxgpxRb1LbqCzFnLMB/GX5NNTIrU0QT4A1lN+gMBKSp3s48VfHId4E+1"
                    + "+XInzexoNh51v7hNlHAcEzf7fy", "7bIvUfylneykvbYT");
    }

    @Override
    public JSONObject decode(String str) throws SkytoneReqDecodeException {
        // Replies are parsed by response classes, so this request-side decode always throws.
        throw new SkytoneReqDecodeException("Not Implemented");
    }

    /**
     * 获取业务版本号
     *
     * @return 业务版本号
     */
    private String getClientVersionCode() {
        // Sent as vv; fixed and private, unlike getApiVersion, which subclasses may override.
        return "9";
    }

    /**
     * 获取api版本号
     *
     * @return 版本号
     */
    protected String getApiVersion() {
        // Default value sent as v; subclasses override it to request another API version.
        return "1";
    }

    /**
     * 请求使用的帮助类
     *
     */
    static class RequestHelper {
        /**
         * Private so the class serves only as a holder of static helpers.
         */
        private RequestHelper() {
        }

        /**
         * 获取AID参数
         *
         * @throws VSimReqAidEncodeException AID获取失败
         */
        static String getAid() throws VSimReqAidEncodeException, SkytoneNetworkException {
            // An empty aid is reported in one of two ways: with a live connection and an error
            // code that is not a network error it is an aid failure, otherwise a
            // SkytoneNetworkException.
            CommonResult<String> ret = VSimAuthUtils.getAidWithCode();
            String aid = ret.getData();
            int code = ret.getCode();
            if (StringUtils.isEmpty(aid)) {
                if (NetworkUtils.isNetworkConnected() && !ErrorCodeUtils.isNetworkError(code)) {
                    // 获取AID失败
                    Logger.warn(TAG, "getVSimAid Network connect, code:" + code);
                    throw new VSimReqAidEncodeException("get VSim aid failed");
                } else {
                    // 网络没有连接
                    Logger.warn(TAG, "getVSimAid Network doesn't connect, code:" + code);
                    throw new SkytoneNetworkException("Network doesn't connect");
                }
            }
            return aid;
        }

        /**
         * 生成HSign验签
         *
         * @param param 待验签的数据
         * @return 验签后的数据
         */
        static String genHsign(String param) throws VSimReqTokenEncodeException, VSimReqEncodeNonsupportException {
            // 计算Token
            String tokenStr = com.huawei.hiskytone.NativeInterface.getInstance().getTokenValue(5);
            // When the native token of type 5 is blank, one synchronous server refresh is run; it
            // counts as successful only if both the task code and its result are 0, and only then
            // is the token read again.
            if (StringUtils.isBlank(tokenStr, true)) {
                Logger.info(TAG, "get token from server");
                // 从服务器获取TOKEN
                AsyncTasks.TaskResult<Integer> ret = UpdateTokenTask.refreshTokenType1().syncExecute();
                if (ret.getCode() == 0 && ret.getResult() == 0) {
                    // 再次获取TOKEN
                    tokenStr = com.huawei.hiskytone.NativeInterface.getInstance().getTokenValue(5);
                } else {
                    throw new VSimReqTokenEncodeException("get vsim token from server failed");
                }
            }

            // Checked again because the read after a successful refresh can still be blank.
            if (StringUtils.isBlank(tokenStr, true)) {
                // 获取TOKEN失败,停止签名
                throw new VSimReqTokenEncodeException("get token failed");
            }

            // The hex token is decoded into the HMAC key, and the hex digest is converted to bytes
            // and back to hex, so the output is in the form StringUtils.bytesToHex produces.
            String sha256 = HMACSHA256.ˋ(param, StringUtils.hexToBytes(tokenStr));
            // 计算sha256
            return StringUtils.bytesToHex(HexUtil.hexStr2ByteArray(sha256));
        }

        /**
         * 生成设备信息dev
         * <p>
         * devinfo = {"plmn", "net", "lac", "cell", "model", "swver", "hwver", "original_model", "appType"}
         *
         * @return 设备信息json串，失败时为null
         */
        static String genDevInfo() throws SkytoneReqEncodeException {
            // Radio fields are added only for a non-negative active subscription id, and lac and
            // cell only when a cell location is available; the model, software, hardware and app
            // type fields are always added. Any JSONException makes the result null.
            String devInfo = null;
            try {
                JSONObject json = new JSONObject();
                int subId = VSim.getApi().getActiveSubId();
                if (subId >= 0) {
                    json.put("plmn", VSim.getApi().getNetworkOperator(subId));
                    json.put("net", VSim.getApi().getNetworkType(subId));
                    CellLocation cellLocationInfo = VSim.getApi().getCellLocation(subId);
                    if (cellLocationInfo != null) {
                        json.put("lac", cellLocationInfo.getLac());
                        json.put("cell", cellLocationInfo.getCid());
                    }
                }
                json.put("model", SysUtilsEx.getDeviceModel());
                json.put("swver", SysUtils.getDisplayId());
                json.put("hwver", Build.HARDWARE);
                json.put("original_model", Build.MODEL);
                json.put("appType", getAppType());

                devInfo = json.toString();
            } catch (JSONException e) {
                Logger.warn(TAG, "catch JSONException when gen devInfo: ");
            }
            return devInfo;
        }

        private static String getAppType() {
            // Yields "1" in the VSim environment and "2" otherwise, so the dev field records which
            // mode sent the request.
            return VSimContext.getInstance().isVSimEnvironment() ? "1" : "2";
        }
    }
}
