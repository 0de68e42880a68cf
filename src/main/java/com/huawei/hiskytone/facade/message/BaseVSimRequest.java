/*
 * Builds the URL-encoded form body that every request method here sends to the server. A subclass
 * serializes its own JSON payload and passes it to encodeParam, which checks support, privacy
 * consent and the background-service switch, records any hver in the payload, and then calls
 * buildParams. buildParams collects the device identity, a device-info JSON, timestamp, language
 * and version fields, and region-dependent uat/uid or country fields. It finishes with one of two
 * signatures: an aid plus an hsign over all pairs so far, or a hashed sign. Flags set before
 * encoding (needUat, forceUat, uatRequired, allowNonVSim, aidEnabled) decide which failures abort
 * with an exception.
 */
package com.huawei.hiskytone.facade.message;

import android.os.Build;
import android.text.TextUtils;
import com.huawei.android.vsim.exception.VSimReqAidEncodeException;
import com.huawei.android.vsim.exception.VSimReqEncodeNonsupportException;
import com.huawei.android.vsim.exception.VSimReqTokenEncodeException;
import com.huawei.android.vsim.exception.VSimReqUpEncodeException;
import com.huawei.hicloud.vsim.switches.AppSwitchType;
import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.base.common.http.BaseRequest;
import com.huawei.hiskytone.base.common.util.SystemUtils;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.http.hver.HVerCache;
import com.huawei.hiskytone.http.task.OptUatTask;
import com.huawei.hiskytone.http.task.UpdateTokenTask;
import com.huawei.hiskytone.NativeInterface;
import com.huawei.hiskytone.services.http.skytone.R;
import com.huawei.hive.core.Hive;
import com.huawei.hms.network.networkkit.api.NetworkUtils2;
import com.huawei.hms.network.networkkit.api.PlatformUtils;
import com.huawei.hms.network.networkkit.api.SwitchManager;
import com.huawei.hms.network.networkkit.api.SystemPropertyHelper;
import com.huawei.hms.network.networkkit.api.DeviceIdInfo;
import com.huawei.hiskytone.base.common.http.exception.SkytoneBadWifiException;
import com.huawei.hms.network.networkkit.api.ErrorCodeUtils;
import com.huawei.hms.network.networkkit.api.CellLocation;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.VSimAuthUtils;
import com.huawei.secure.android.common.util.SafeBase64;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.EmuiBuildVersion2;
import com.huawei.skytone.framework.utils.FrameworkUtils;
import com.huawei.skytone.framework.utils.SysUtils;
import com.huawei.skytone.hms.HmsService;
import com.huawei.skytone.safe.services.SafeService;
import java.util.ArrayList;
import org.apache.http.NameValuePair;
import org.apache.http.client.utils.URLEncodedUtils;
import org.apache.http.message.BasicNameValuePair;
import org.json.JSONException;
import org.json.JSONObject;
import com.huawei.hms.network.networkkit.api.AccountService2;
import com.huawei.hms.network.networkkit.api.CommonResult;
import com.huawei.hms.network.networkkit.api.NotImplementedException;
import com.huawei.hms.network.networkkit.api.OrderException;
import com.huawei.hms.network.networkkit.api.ServiceException4;
import com.huawei.hms.network.networkkit.api.UatRsq;
import com.huawei.hms.network.networkkit.api.ByteCodec;
import com.huawei.android.vsim.exception.VSimUatInvalidException;
import com.huawei.hms.network.networkkit.api.ClientConfigService;
import com.huawei.hiskytone.base.common.http.exception.SkytoneNetworkException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneReqDecodeException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneReqEncodeException;
import com.huawei.hms.network.networkkit.api.PrivacyAgreementChecker;

public abstract class BaseVSimRequest extends BaseRequest {
    private static final String SIGN_VALUE_KEY = "vsim_sign_value";
    private static final String TAG = "VSimRequest";
    /**
     * When true on a device where vsim is supported, buildParams appends aid and hsign instead of
     * the sign pair.
     */
    private boolean aidEnabled = true;
    /**
     * Set through markAllowNonVSim; without it, encodeParam throws on every device where vsim is
     * not supported.
     */
    private boolean allowNonVSim = false;
    /**
     * Only stored and returned through its accessors in this class.
     */
    private boolean authRequired = false;
    /**
     * Makes needsUat true, so appendUatIfNeeded tries to add a uat. Unlike needUat, it does not
     * make a missing uat fatal in buildParams.
     */
    private boolean forceUat = false;
    /**
     * Empty until saveHver finds an "hver" key in the payload or setHver is called.
     */
    protected String hver = "";
    /**
     * On devices where vsim is supported, this decides whether a missing uat aborts encoding in
     * China and whether appendUat throws on the invalid-uat codes.
     */
    private boolean needUat = false;
    /**
     * Plays the same role as needUat on devices where vsim is not supported, and defaults to true,
     * so those requests need a uat unless a caller clears it.
     */
    private boolean uatRequired = true;
    /**
     * Set only by a successful appendUat, so it stays null until a uat has been appended.
     */
    private String uid;

    /**
     * Uses the placeholder method name and keeps BaseRequest's retry settings, unlike the String
     * constructor below.
     */
    public BaseVSimRequest() {
        super("noMethod");
    }

    /**
     * Sent as "vv" and fixed for all requests; subclasses change only "v" through getVersion.
     */
    private String getVersionCode() {
        return "9";
    }

    /**
     * Hook called after the common pairs and before signing, so extra pairs land in the string
     * hsign covers; the sign value uses only fixed fields and ignores them.
     */
    protected void appendExtra(ArrayList<NameValuePair> arrayList) {
    }

    /**
     * Returns false without looking up a uat when neither needUat nor forceUat is set. buildParams
     * treats that false as fatal only when needUat is set.
     */
    protected boolean appendUatIfNeeded(ArrayList<NameValuePair> pairs) throws SkytoneReqEncodeException {
        return !needsUat() ? false : appendUat(pairs);
    }

    /**
     * Allows one retry, with 2000 passed as the retry interval.
     */
    public BaseVSimRequest(String svrMethod) {
        super(svrMethod);
        Logger2.debug(TAG, "request[" + svrMethod + "]");
        setRetryTimes(1);
        setRetryInterval(2000);
    }

    /**
     * Stateless static helpers that read device, token and aid state for buildParams.
     */
    private static class RequestHelper {
        private static String getAppType() {
            return VSimContext.getInstance().isVSimSupported() ? "1" : "2";
        }

        private static String getOsVersion() {
            return SystemPropertyHelper.getProperty("hw_sc.build.platform.version", EmuiBuildVersion2.EMUI_VERSION);
        }

        private static String getOsName() {
            return StringUtils3.isEmpty(EmuiBuildVersion2.OS_BRAND) ? "emui" : EmuiBuildVersion2.OS_BRAND;
        }

        /**
         * The plmn, net, lac and cell keys appear only when an active sub id (0 or more) exists,
         * and lac/cell also need a non-null cell location. A JSONException returns null, and
         * buildParams then leaves out the "dev" pair.
         */
        static String buildDeviceInfo() throws SkytoneReqEncodeException {
            try {
                JSONObject devInfo = new JSONObject();
                int subId = VSimManager2.getApi().getActiveSubId();
                if (subId >= 0) {
                    devInfo.put("plmn", VSimManager2.getApi().getNetworkOperator(subId));
                    devInfo.put("net", VSimManager2.getApi().getNetworkType(subId));
                    CellLocation cellInfo = VSimManager2.getApi().getCellLocation(subId);
                    if (cellInfo != null) {
                        devInfo.put("lac", cellInfo.getLac());
                        devInfo.put("cell", cellInfo.getCid());
                    }
                }
                devInfo.put("model", SystemUtils.getDeviceModel());
                devInfo.put("swver", SysUtils.getDisplayId());
                devInfo.put("hwver", Build.HARDWARE);
                devInfo.put("original_model", Build.MODEL);
                devInfo.put("appType", getAppType());
                devInfo.put("networkingMode", NetworkUtils2.isWifiNetwork() ? "WLAN" : "MOBILE");
                devInfo.put("osVersion", getOsVersion());
                devInfo.put("romVersion", SysUtils.getDisplayId());
                devInfo.put("osName", getOsName());
                return devInfo.toString();
            } catch (JSONException e) {
                Logger2.warn(BaseVSimRequest.TAG, "catch JSONException when gen devInfo: ");
                return null;
            }
        }

        /**
         * Reads token type 5 and, if blank, refreshes it synchronously from the server once;
         * success needs both the task code and its integer result to be 0, otherwise VSimReqTokenEncodeException is
         * thrown.
         */
        static String getHsign(String reqStr) throws VSimReqTokenEncodeException, VSimReqEncodeNonsupportException {
            String token = NativeInterface.getInstance().getTokenValue(5);
            if (StringUtils3.isEmptyOrBlank(token, true)) {
                Logger2.info(BaseVSimRequest.TAG, "get token from server");
                AsyncTasks.TaskResult tokenFromServerRes = UpdateTokenTask.refreshTokenType1().syncExecute();
                Logger2.info(BaseVSimRequest.TAG, "get token from server code: " + tokenFromServerRes.getCode() + ", result: " + tokenFromServerRes.getResult());
                boolean getTokenSuc = tokenFromServerRes.getCode() == 0 && ((Integer) tokenFromServerRes.getResult()).intValue() == 0;
                if (getTokenSuc) {
                    token = NativeInterface.getInstance().getTokenValue(5);
                } else {
                    throw new VSimReqTokenEncodeException("get vsim token from server failed");
                }
            }
            if (StringUtils3.isEmptyOrBlank(token, true)) {
                throw new VSimReqTokenEncodeException("get token failed");
            }
            Logger2.debug(BaseVSimRequest.TAG, "setVSimToken getHsign");
            // HMAC over the request string keyed with the hex-decoded token, returned as hex
            return StringUtils3.bytesToHex(ByteCodec.decodeToBytes(com.huawei.secure.android.common.encrypt.hash.b.c(reqStr, StringUtils3.hexToBytes(token))));
        }

        /**
         * A non-empty aid is returned directly; otherwise VSimReqAidEncodeException is thrown when the network is up and
         * the result code is rejected by ErrorCodeUtils.isNetworkError, and SkytoneNetworkException is thrown in every other case.
         */
        static String getAid() throws VSimReqAidEncodeException, SkytoneNetworkException {
            CommonResult<String> aidWithCode = VSimAuthUtils.getAidWithCode();
            String aid = aidWithCode.getData();
            int resLeftCode = aidWithCode.getCode();
            if (!StringUtils3.isEmpty(aid)) {
                return aid;
            }
            if (NetworkUtils2.isNetworkConnected(ApplicationContextHolder.getContext()) && !ErrorCodeUtils.isNetworkError(resLeftCode)) {
                Logger2.warn(BaseVSimRequest.TAG, "getVSimAid Network connect, code:" + resLeftCode);
                throw new VSimReqAidEncodeException("get VSim aid failed");
            }
            Logger2.warn(BaseVSimRequest.TAG, "getVSimAid Network doesn't connect, code:" + resLeftCode);
            throw new SkytoneNetworkException("Network doesn't connect");
        }
    }

    /**
     * The payload must parse as a JSON object. A string "hver" is copied into this.hver and
     * HVerCache. A parse failure is only logged, so encoding goes on and hver keeps its previous
     * value.
     */
    private void saveHver(String reqBody) {
        try {
            JSONObject jsonBody = new JSONObject(reqBody);
            if (jsonBody.has("hver")) {
                this.hver = jsonBody.getString("hver");
                HVerCache.setCurrentHver(this.hver);
            }
        } catch (JSONException e) {
            Logger2.error(TAG, "catch JSONException when set hver to threadLocal:");
            Logger2.debug(TAG, "Details: " + e.getMessage());
        }
    }

    /**
     * Hashes the concatenation of method, account id, timestamp, device info, payload and the
     * decrypted secret, then Base64-encodes the digest. A blank payload returns null, which
     * appendSign turns into an exception.
     */
    private String computeSign(String svrMethod, String accountId, long timeStamp, String devInfo, String param) {
        if (!StringUtils3.isEmptyOrBlank(param, true)) {
            return SafeBase64.encodeToString(ByteCodec.decodeToBytes(com.huawei.secure.android.common.encrypt.hash.d.b(svrMethod + accountId + timeStamp + devInfo + param + getSignSecret())), 2);
        }
        Logger2.error(TAG, "param is null.");
        return null;
    }

    /**
     * A null or blank sign throws SkytoneReqEncodeException rather than sending a request without
     * a "sign" pair.
     */
    private void appendSign(String svrMethod, String param, String accountId, String devInfo, ArrayList<NameValuePair> nameValuePair) throws SkytoneReqEncodeException {
        String sign = computeSign(svrMethod, accountId, getTimestamp(), devInfo, param);
        if (!StringUtils3.isEmptyOrBlank(sign, true)) {
            nameValuePair.add(new BasicNameValuePair("sign", sign));
            return;
        }
        throw new SkytoneReqEncodeException("Failed to gen sign");
    }

    /**
     * Decrypts the secret through SafeService from the string resource, under SIGN_VALUE_KEY, on
     * each call.
     */
    private String getSignSecret() {
        return Hive.INST.route(SafeService.class).getDecryptAesGcm(SIGN_VALUE_KEY, R.string.vsim_sign_value);
    }

    /**
     * The order of appends matters because, in aid mode, hsign is computed over the formatted
     * string of every pair added before it.
     */
    private String buildParams(String svrMethod, String param) throws SkytoneReqEncodeException, SkytoneNetworkException, SkytoneBadWifiException {
        String udidSalt = null;
        String devType = null;
        String devId = null;
        VSimManager2.getVSimApiService().isRegistered();
        try {
            // A SecurityException is treated like a missing id, so the validation below then
            // throws the matching "get udid/imei failed" exception.
            DeviceIdInfo deviceIdInfo = VSimManager2.getApi().getDeviceIdInfo();
            if (deviceIdInfo != null) {
                devId = deviceIdInfo.getDeviceId();
                devType = deviceIdInfo.getDeviceIdType();
                udidSalt = deviceIdInfo.getIvParam();
            }
        } catch (SecurityException e) {
            Logger2.error(TAG, "Device has no right to get deviceId: " + e.getMessage());
            devId = null;
            devType = null;
            udidSalt = null;
        }
        // Device type "1" needs only a non-blank id; any other type also rejects an id that fails
        // StringUtils3.isInvalidImei.
        if ("1".equals(devType)) {
            if (StringUtils3.isEmptyOrBlank(devId, true)) {
                throw new SkytoneReqEncodeException("get udid failed");
            }
        } else if (StringUtils3.isEmptyOrBlank(devId, true) || StringUtils3.isInvalidImei(devId)) {
            throw new SkytoneReqEncodeException("get imei failed");
        }
        // May be null; in that case no "dev" pair is sent.
        String devInfo = RequestHelper.buildDeviceInfo();
        ArrayList<NameValuePair> params = new ArrayList<>(16);
        params.add(new BasicNameValuePair("method", svrMethod));
        params.add(new BasicNameValuePair("devid", devId));
        params.add(new BasicNameValuePair("ts", "" + getTimestamp()));
        params.add(new BasicNameValuePair("lang", FrameworkUtils.getLanguage()));
        params.add(new BasicNameValuePair("vv", getVersionCode()));
        params.add(new BasicNameValuePair("v", getVersion()));
        if (!StringUtils3.isEmptyOrBlank(devInfo, true)) {
            params.add(new BasicNameValuePair("dev", devInfo));
        }
        // China with vsim supported tries uat only through appendUatIfNeeded and fails only if
        // needUat is set. China without vsim always tries and fails if uatRequired. Southeast Asia
        // always tries, fails if loginRequired, and also requires a country code. Other regions
        // add none of these. Example: China, vsim supported, forceUat true, needUat false; uat is
        // added when available, and a missing uat is tolerated.
        if (VSimContext.getInstance().isChina()) {
            if (VSimContext.getInstance().isVSimSupported()) {
                if (!appendUatIfNeeded(params) && this.needUat) {
                    throw new VSimReqUpEncodeException("VSim,request(" + getRequestMethod() + ") No Uat info.");
                }
            } else if (!appendUat(params) && this.uatRequired) {
                throw new VSimReqUpEncodeException("No VSim,request(" + getRequestMethod() + ") No Uat info.");
            }
        } else if (VSimContext.getInstance().isSoutheastAsia()) {
            if (!appendUat(params) && loginRequired) {
                throw new VSimReqUpEncodeException("OverSea ,request(" + getRequestMethod() + ") No Uat info.");
            }
            String countryCode = AccountService2.get().getCountryCode();
            if (StringUtils3.isEmpty(countryCode)) {
                throw new VSimReqUpEncodeException("OverSea ,request(" + getRequestMethod() + ") No CountryCode.");
            }
            // The two region pairs are added only after both the uat and country-code checks have
            // passed.
            params.add(new BasicNameValuePair("productregion", SysUtils.getRegion()));
            params.add(new BasicNameValuePair("homeregion", countryCode));
        }
        params.add(new BasicNameValuePair("cliver", VSimContext.getInstance().getVersionName()));
        params.add(new BasicNameValuePair("channel", "0101"));
        params.add(new BasicNameValuePair("csta", VSimManager2.getApi().getCsta()));
        params.add(new BasicNameValuePair("deviceManufacturer", Build.MANUFACTURER));
        params.add(new BasicNameValuePair("deviceBrand", Build.BRAND));
        if (PlatformUtils.isSupportTeeNewFeature()) {
            params.add(new BasicNameValuePair("sec", "1"));
        }
        params.add(new BasicNameValuePair("param", param));
        params.add(new BasicNameValuePair("feature", "01"));
        params.add(new BasicNameValuePair("isXType", VSimContext.getInstance().getBrandCustFlag()));
        params.add(new BasicNameValuePair("deviceIDType", devType));
        // Only device types other than "1" send udid and salt, and the udid value is the access
        // token from ClientConfigService.
        if (!"1".equals(devType)) {
            params.add(new BasicNameValuePair("udid", ClientConfigService.get().getAccessToken()));
            params.add(new BasicNameValuePair("vudidSalt", udidSalt));
        }
        // Used only as an input to computeSign.
        String accountId = ClientConfigService.get().getAccountId();
        appendExtra(params);
        // Three signing modes. Without vsim, only sign is added. With vsim and aid enabled, aid,
        // aidType and hsign are added. With vsim and aid disabled, aidType and sign are added.
        if (!VSimContext.getInstance().isVSimSupported()) {
            appendSign(svrMethod, param, accountId, devInfo, params);
        } else if (this.aidEnabled) {
            params.add(new BasicNameValuePair("aid", RequestHelper.getAid()));
            params.add(new BasicNameValuePair("aidType", "1"));
            // hsign covers every pair appended so far, including aid and aidType but not itself,
            // so any pair that must be covered has to be added before this call.
            String hsign = RequestHelper.getHsign(URLEncodedUtils.format(params, "utf-8"));
            if (!StringUtils3.isEmptyOrBlank(hsign, true)) {
                params.add(new BasicNameValuePair("hsign", hsign));
            } else {
                throw new SkytoneReqEncodeException("Failed to gen hsign");
            }
        } else {
            // aidType is still sent with value "1" even though no aid pair is added in this
            // branch.
            params.add(new BasicNameValuePair("aidType", "1"));
            appendSign(svrMethod, param, accountId, devInfo, params);
        }
        return URLEncodedUtils.format(params, "utf-8");
    }

    /**
     * Checks run in this order: vsim support (skipped with allowNonVSim), then privacy consent
     * together with the background-service switch, then saveHver, then buildParams. Example: on a
     * device without vsim and without markAllowNonVSim, it throws before consent is even checked.
     */
    protected String encodeParam(String param) throws SkytoneReqEncodeException, SkytoneNetworkException, SkytoneBadWifiException {
        if (!VSimContext.getInstance().isVSimSupported() && !this.allowNonVSim) {
            throw new SkytoneReqEncodeException("No VSim," + getRequestMethod() + " UnSupport.");
        } else if (PrivacyAgreementChecker.isPrivacyAgreed() && SwitchManager.get().isSwitchOn(AppSwitchType.ALLOWBACKGROUNDSERVICE)) {
            saveHver(param);
            String paramStr = buildParams(getRequestMethod(), param);
            if (!StringUtils3.isEmpty(paramStr)) {
                return paramStr;
            }
            throw new SkytoneReqEncodeException("Failed to encode param");
        } else {
            throw new SkytoneReqEncodeException("user privacy or background service has not been agreed");
        }
    }

    /**
     * Requests do not parse responses, so this always throws; response classes such as
     * VSimResponse do the decoding.
     */
    @Override
    public JSONObject decode(String rspBody) throws SkytoneReqDecodeException {
        throw new SkytoneReqDecodeException("Not Implemented");
    }

    /**
     * Returns false when no uat is available or its value or uid is empty; throws VSimUatInvalidException for codes
     * 90042 or 9007 only when uat is enforced for this request or the region is Southeast Asia.
     */
    protected boolean appendUat(ArrayList<NameValuePair> nameValuePairs) throws VSimUatInvalidException {
        boolean forceCheckUat;
        UatRsq uatRsq = OptUatTask.getUat();
        if (uatRsq == null) {
            Logger2.debug(TAG, "appendUatImpl() fail, uat null");
            return false;
        } else if (VSimContext.getInstance().isVSimSupported()) {
            // Which flag forces the invalid-code check depends on vsim support, the same split
            // buildParams uses for needUat and uatRequired.
            forceCheckUat = this.needUat;
        } else {
            forceCheckUat = this.uatRequired;
        }
        int getUatCode = uatRsq.getCode();
        boolean forceCheckBackupAt = VSimContext.getInstance().isSoutheastAsia();
        if ((forceCheckUat || forceCheckBackupAt) && (getUatCode == 90042 || getUatCode == 9007)) {
            throw new VSimUatInvalidException("request(" + getRequestMethod() + ") uat or Hms AT invalid");
        } else if (StringUtils3.isEmpty(uatRsq.getUat())) {
            Logger2.debug(TAG, "appendUatImpl() fail, uat value empty");
            return false;
        } else if (StringUtils3.isEmpty(uatRsq.getUid())) {
            Logger2.debug(TAG, "appendUatImpl() fail, uid value empty");
            return false;
        } else {
            nameValuePairs.add(new BasicNameValuePair("uat", uatRsq.getUat()));
            // Stores the uid for getUid only here, on a successful append.
            this.uid = uatRsq.getUid();
            nameValuePairs.add(new BasicNameValuePair("uid", this.uid));
            return true;
        }
    }

    /**
     * Sent as "v"; PayStatusRequest overrides this to "2".
     */
    protected String getVersion() {
        return "1";
    }

    /**
     * Must be called before encodeParam, normally from a subclass constructor, to take effect.
     */
    protected void markNeedUat() {
        this.needUat = true;
    }

    protected void markAllowNonVSim() {
        this.allowNonVSim = true;
    }

    public void setUatRequired(boolean uatRequired) {
        this.uatRequired = uatRequired;
    }

    public void setHver(String hver) {
        this.hver = hver;
    }

    public String getHver() {
        return this.hver;
    }

    public void setAidEnabled(boolean aidEnabled) {
        this.aidEnabled = aidEnabled;
    }

    public void setAuthRequired(boolean authRequired) {
        this.authRequired = authRequired;
    }

    public boolean getAuthRequired() {
        return this.authRequired;
    }

    protected boolean needsUat() {
        return this.needUat || this.forceUat;
    }

    public void setForceUat(boolean forceUat) {
        this.forceUat = forceUat;
    }

    public boolean isSameToken(String version, String devId, String token, String anotherToken) {
        return !TextUtils.isEmpty(token) && !TextUtils.isEmpty(anotherToken) && anotherToken.equals(devId) && !token.equals(version);
    }

    /**
     * True only when the HmsService login check and the uat validity check both pass.
     */
    protected boolean isLoggedIn() {
        boolean isLoginHms = Hive.INST.route(HmsService.class).isHwIDLogined();
        boolean isUserHasAt = VSimManager2.getApi().isUatValid();
        return isLoginHms && isUserHasAt;
    }

    public String getUid() {
        return this.uid;
    }
}
