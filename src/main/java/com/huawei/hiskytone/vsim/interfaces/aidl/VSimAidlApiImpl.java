/*
 * Turns each SwitchHandler call into a named request on the core VSIM service and turns the JSON
 * reply back into the declared return type. A public method builds a JSON request from its
 * arguments and sends it by one of three paths. callVsimApi returns the unwrapped "value" object
 * when the envelope code is 0. callVsimApiReturnAll returns the whole envelope.
 * callVsimApiWithCallback returns "value" and also registers an IVSimCallback stub whose onResult
 * later forwards a parsed result to a ResultCallback8 or ResultCallback10. Across calls only
 * coreApi, EMPTY_JSON and the ImeiFromSkytoneCache config used by getDeviceIdInfo are shared, and
 * some methods chain others, as getVSimNetworkOperator, prepareVSim and
 * getLeftTimeCloseForMgrWithRetry do.
 */
package com.huawei.hiskytone.vsim.interfaces.aidl;

import android.os.Bundle;
import com.huawei.android.vsim.service.IVSimCallback;
import com.huawei.hiskytone.base.common.util.PlmnUtils;
import com.huawei.hiskytone.base.service.serverinterface.been.Coverage;
import com.huawei.hiskytone.com.memory.CoverageCache;
import com.huawei.android.vsim.model.DualCardManageInfo;
import com.huawei.android.vsim.interfaces.message.IntelliScenePopedData;
import com.huawei.android.vsim.paystate.PayEvent;
import com.huawei.hiskytone.deviceid.ImeiFromSkytoneCache;
import com.huawei.hiskytone.model.vsim.CoverageBundle;
import com.huawei.hiskytone.model.vsim.RecommendProduct2;
import com.huawei.hiskytone.model.vsim.SystemParameters;
import com.huawei.hiskytone.model.vsim.TrafficRule;
import com.huawei.hiskytone.model.vsim.VsimProfile;
import com.huawei.hiskytone.model.vsim.VsimSubscription;
import com.huawei.hiskytone.model.vsim.WifiApState;
import com.huawei.hiskytone.vsim.interfaces.aidl.core.NotNullVsimService;
import com.huawei.hms.network.networkkit.api.ApiLevel;
import com.huawei.hms.network.networkkit.api.CellLocation;
import com.huawei.hms.network.networkkit.api.CommonResult;
import com.huawei.hms.network.networkkit.api.CoreServiceVerInfo;
import com.huawei.hms.network.networkkit.api.DeviceIdInfo;
import com.huawei.hms.network.networkkit.api.GzipUtils;
import com.huawei.hms.network.networkkit.api.PayStatusResponse;
import com.huawei.hms.network.networkkit.api.PlatformSupportVer;
import com.huawei.hms.network.networkkit.api.TokenInfo;
import com.huawei.hms.network.networkkit.api.TokenKeyInfo;
import com.huawei.hms.network.networkkit.api.ResultCallback10;
import com.huawei.hms.network.networkkit.api.ResultCallback8;
import com.huawei.hms.network.networkkit.api.UatRsq;
import com.huawei.hms.network.networkkit.api.UserAuthState;
import com.huawei.hms.network.networkkit.api.SwitchHandler;
import com.huawei.hms.network.networkkit.api.LeftTimeCloseInfo;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.DataRoamingInfo;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.framework.config.factory.ConfigurableFactory;
import com.huawei.skytone.support.data.model.TravelResult;
import com.huawei.skytone.support.data.model.network.NetStatusNotifyInfo;
import com.huawei.skytone.support.data.model.network.NetStatusNotifyInfoDeserializer;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.huawei.hms.network.networkkit.api.PayAfterUseConfig;
import com.huawei.hms.network.networkkit.api.MultiCountryInfo;
import com.huawei.hms.network.networkkit.api.PayOrderData;
import com.huawei.hms.network.networkkit.api.TravelQueryResult;

/**
 * Adapter from the SwitchHandler methods to named calls on the core service. Every call goes
 * through callApi or callApiWithCallback, passing a JSON string built from the arguments and
 * reading fields from the JSON reply. No JSON or transport error is ever thrown to the caller.
 * Each failure becomes a per-method default such as null, -1, 0, false or true, so check each
 * method's fallback before relying on it.
 */
public class VSimAidlApiImpl implements SwitchHandler {
    private static final String LOG_TAG = "VSimAIDLApiImpl";

    /**
     * Reply returned by callVsimApi and callVsimApiReturnAll whenever a call fails. Every such
     * failure hands back this same instance, so a change one caller made to it would show up in
     * every later failed reply. It has no keys, so getInt, getString, getBoolean and getJSONObject
     * on it throw JSONException, while optInt, optString and optBoolean return their defaults.
     * Most methods below rely on that throw to reach their fallback value.
     */
    private static final JSONObject EMPTY_JSON = new JSONObject();

    /**
     * 核心功能接口对象。
     */
    private final NotNullVsimService coreApi;

    /**
     * 构造函数
     * @param api 核心接口对象。
     */
    public VSimAidlApiImpl(final NotNullVsimService api) {
        // Stored once here and used by all three call paths; no method replaces it afterwards.
        coreApi = api;
    }

    /**
     * 调用核心API的通路，于该类对外提供的API内使用。
     * @param api API名。
     * @param vsimapiArg 参数信息，大多数情况需要。
     * @return 核心API返回的结果，失败时为空对象。
     */
    protected JSONObject callVsimApi(final String api, final String vsimapiArg) {
        Logger2.info(LOG_TAG, "vsimapi: " + api);
        try {
            // The api string selects the remote operation; the same two integer arguments are
            // passed on every call made here, by callVsimApiReturnAll and by
            // callVsimApiWithCallback.
            String result = this.coreApi.callApi(api, 14, 1, vsimapiArg);
            // When isEmptyOrBlank reports the reply as empty or blank, nothing is parsed and the
            // caller gets EMPTY_JSON.
            if (StringUtils3.isEmptyOrBlank(result, true)) {
                Logger2.error(LOG_TAG, "Failed to callApi " + api);
                return EMPTY_JSON;
            }
            JSONObject jObj = new JSONObject(result);
            // getAPIs is the only call whose whole envelope is returned. getApiLevel() reads "code"
            // and "value" itself, so unwrapping here would hide the result code from it.
            if ("getAPIs".equals(api)) {
                return jObj;
            }
            // Expected envelope: an int "code" and, when code is 0, a "value" object. A missing
            // "code" or a "value" that is not an object throws into the catch. For example
            // {"code":3} yields EMPTY_JSON, and {"code":0,"value":{"retcode":0}} yields
            // {"retcode":0}.
            int resultCode = jObj.getInt("code");
            Logger2.info(LOG_TAG, "vsimapi " + api + " return code: " + resultCode);

            return resultCode == 0 ? jObj.getJSONObject("value") : EMPTY_JSON;
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "occur error in vsimApi");
            return EMPTY_JSON;
        } catch (Exception e) {
            Logger2.error(LOG_TAG,api + " vsimApi Exception: " + e.getMessage());
            return EMPTY_JSON;
        }
    }

    /**
     * 获取当前API的版本
     * @return api的版本信息
     */
    @Override
    public ApiLevel getApiLevel() {
        try {
            // For getAPIs, callVsimApi hands back the whole envelope, so "code" and "value" are
            // read here. If the call failed, jObj is EMPTY_JSON, getInt("code") throws and the
            // method returns null rather than an ApiLevel.
            JSONObject jObj = callVsimApi("getAPIs", null);
            Logger2.debug(LOG_TAG, "getAPIs " + jObj.toString());
            int resultCode = jObj.getInt("code"); //表示获取API信息成功或者失败
            ApiLevel code = new ApiLevel();
            code.setCode(resultCode);
            // Without a "value" object the ApiLevel carries only the code; when "value" exists but
            // lacks minver or maxver, optInt leaves that bound at 0.
            if (jObj.has("value")) {
                JSONObject valuse = jObj.getJSONObject("value");
                code.setMinVersion(valuse.optInt("minver"));
                code.setMaxVersion(valuse.optInt("maxver"));
            }
            return code;
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "get api level error ");
            return null;
        } catch (Exception e) {
            Logger2.error(LOG_TAG, "catch Exception in getAPIs: " + e.getMessage());
            return null;
        }
    }

    /**
     * 获取失败的时候，内部自动重试
     * @return 剩余时间信息
     */
    @Override
    public LeftTimeCloseInfo getLeftTimeCloseForMgrWithRetry() {
        Logger2.debug(LOG_TAG, "getLeftTimeCloseForMgr begin.");
        LeftTimeCloseInfo leftTimeInfo = null;
        // Up to three attempts run back to back with no delay, each a full remote call.
        // getLeftTimeCloseForMgr returns null on any failure, so a failed call, a nonzero retcode
        // and a missing "result" or "left" all count as a failed attempt and lead to the next one.
        for (int i = 0; i < 3; i++) {
            leftTimeInfo = getLeftTimeCloseForMgr();
            if (leftTimeInfo != null) {
                return leftTimeInfo;
            }
            Logger2.warn(LOG_TAG, "getLeftTimeCloseForMgr failed: " + i);
        }
        // After three failed attempts the pending placeholder from LeftTimeCloseInfo.ofPending()
        // is returned instead of null, so a caller of this method never receives null.
        return LeftTimeCloseInfo.ofPending();
    }

    /**
     * 通知核心业务运营接口。
     * @param event 事件类型。
     */
    @Override
    public void handleNotification(final int event) {
        try {
            JSONObject reqParams = new JSONObject();
            reqParams.put("event", event);

            JSONObject jObj = callVsimApi("handleNotification", reqParams.toString());
            if (jObj == null) {
                Logger2.warn(LOG_TAG, "invoke handleNotification failed.");
                return;
            }

            // A failed call gives EMPTY_JSON, so this getInt throws and the catch only logs; a
            // nonzero retcode is logged as a warning. In both cases the caller is told nothing,
            // because the method returns void.
            int retCode = jObj.getInt("retcode");
            if (retCode != 0) {
                Logger2.warn(LOG_TAG, "invoke handleNotification fail! retCode: " + retCode);
            }
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "occur error in handleNotification ");
        }
    }

    /**
     * 上报免费流量的协议状态。
     * @param agreementStatus 协议状态
     * @param reportType 免费流量上报类型
     * @param resultHandler 获取结果的回调
     * @return 返回码，失败为-1
     */
    @Override
    public int reportFreeTrafficAgreement(final int agreementStatus, final int reportType, final ResultCallback8<String> resultHandler) {
        JSONObject reqParams = new JSONObject();
        try {
            reqParams.put("agreement", agreementStatus);
            reqParams.put("reportType", reportType);
            // Two answers arrive. The stub from createFreeTrafficAgreementCallback receives the
            // later asynchronous content, and the object returned here is the synchronous "value",
            // whose retcode becomes this method's return value.
            JSONObject resultObj =
                    callVsimApiWithCallback("reportFreeTrafficAgreement", reqParams.toString(),
                            createFreeTrafficAgreementCallback(resultHandler));
            // callVsimApiWithCallback returns null, not EMPTY_JSON, when the reply cannot be
            // parsed or has no "value", so this -1 covers that case; a value without "retcode"
            // throws and yields -1 through the catch.
            if (resultObj == null) {
                Logger2.error(LOG_TAG, "reportFreeTrafficAgreement, JSONObject is null.");
                return -1;
            }
            int retCode = resultObj.getInt("retcode");
            Logger2.debug(LOG_TAG, "reportFreeTrafficAgreement retcode: " + retCode);
            return retCode;
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "occur error in reportFreeTrafficAgreement: ");
            return -1;
        }
    }

    /**
     * 请求uat操作
     *
     * @param optType uat操作类型
     * @param uatReq  uid
     * @return uat操作结果
     */
    @Override
    public UatRsq optUat(int optType, String uatReq) {
        Logger2.debug(LOG_TAG, "optUat() type:" + optType + ",uid:" + uatReq);
        try {
            JSONObject reqParams = new JSONObject();
            reqParams.put("optType", optType);
            reqParams.put("uid", uatReq);
            // The same optUat operation is used by isUatValid, which sends optType 3 and reads
            // only "uatValid".
            JSONObject jObj = callVsimApi("optUat", reqParams.toString());

            if (jObj == null) {
                Logger2.error(LOG_TAG, "optUat , jsonObject null, type:" + optType);
                return null;
            }

            UatRsq uat = new UatRsq();
            // Fields are read with opt methods, so a reply missing them still produces a UatRsq.
            // After a failed call jObj is EMPTY_JSON and the result has code -1 with empty uid and
            // uat strings, so callers must look at the code rather than test for null.
            uat.setCode(jObj.optInt("code", -1));
            uat.setUid(jObj.optString("uid"));
            uat.setUat(jObj.optString("uat"));
            return uat;

        } catch (JSONException e) {
            Logger2.debug(LOG_TAG, "optUat occur error catch JSONException("
                        + optType + "):"+ e.getMessage());
            Logger2.error(LOG_TAG, "optUat occur error catch JSONException(" + optType + ")");
            return null;
        }
    }

    /**
     * Device ID type "1" produces an info without the IV parameter. Every other type carries
     * ivParam, which is an empty string when getNewDeviceId returned none.
     */
    private DeviceIdInfo createDeviceIdResult(String deviceId, String deviceIdType, String ivParam) {
        if (deviceIdType.equals("1")) {
            return new DeviceIdInfo(deviceId, deviceIdType);
        } else {
            return new DeviceIdInfo(deviceId, deviceIdType, ivParam);
        }
    }

    /**
     * 获取设备ID信息，带缓存
     *
     * @return 设备ID信息，如果实在获取不到，返回为null
     */
    @Override
    public DeviceIdInfo getDeviceIdInfo() {
        try {
            // The cached values are tried first; validCache decides from all four cached fields
            // whether they can be used, and when it accepts them no remote call is made.
            ImeiFromSkytoneCache cache = ConfigurableFactory.getInstance().getConfig(ImeiFromSkytoneCache.class);
            if (cache != null) {
                String deviceId = cache.getDeviceId();
                String deviceIdType = cache.getDeviceIdType();
                String ivParam = cache.getIvParam();
                long updateTime = cache.getUpdateTime();
                if (cache.validCache(deviceId, deviceIdType, ivParam, updateTime)) {
                    return createDeviceIdResult(deviceId, deviceIdType, ivParam);
                }
            }

            Logger2.debug(LOG_TAG, "imei cache invalid, get from skytone");
            // Reached when the config is absent or validCache rejects it. On a failed call jObj is
            // EMPTY_JSON, the getInt below throws, null is returned and the cache is left
            // untouched.
            JSONObject jObj = callVsimApi("getNewDeviceId", null);
            int retcode = jObj.getInt("retcode");
            if (retcode != 0) {
                Logger2.warn(LOG_TAG, "invoke getNewDeviceId fail! retCode: " + retcode);
                return null;
            }

            // deviceId and deviceIdType are required; if either is missing getString throws and
            // null is returned before anything is cached. ivParam is optional and stays an empty
            // string when absent.
            final String deviceId = jObj.getString("deviceId");
            final String deviceIdType = jObj.getString("deviceIdType");
            String ivParam = "";
            if (jObj.has("ivParam")) {
                ivParam = jObj.getString("ivParam");
            }
            // The lambda below can only capture an effectively final local, and ivParam is
            // reassigned above, hence this copy.
            String finalIvParam = ivParam;
            // The cache is written before returning, with its time stamp set in
            // saveDeviceIdToCache. The next call can then be served by validCache without a remote
            // call while that stamp is still accepted.
            ConfigurableFactory.getInstance().updateConfig(ImeiFromSkytoneCache.class, cache1 ->
                    saveDeviceIdToCache(deviceId, deviceIdType, finalIvParam, cache1));
            return createDeviceIdResult(deviceId, deviceIdType, ivParam);
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "occur error in getNewDeviceId");
            return null;
        }
    }

    /**
     * All four cache fields are written together. updateTime takes System.currentTimeMillis(), the
     * moment of this fetch, which validCache later receives as the cache's update time.
     */
    private static void saveDeviceIdToCache(String deviceId, String deviceIdType, String ivParam, ImeiFromSkytoneCache cache) {
        cache.setDeviceId(deviceId);
        cache.setDeviceIdType(deviceIdType);
        cache.setIvParam(ivParam);
        cache.setUpdateTime(System.currentTimeMillis());
    }

    /**
     * 根据指定的SubId获取运营商Plmn。
     *
     * @param subId 指定的SubId。
     * @return 运营商Plmn。
     */
    @Override
    public String getNetworkOperator(final int subId) {
        try {
            JSONObject reqParams = new JSONObject();
            reqParams.put("subid", subId);
            JSONObject jObj = callVsimApi("getNetworkOperator", reqParams.toString());
            // On a failed call jObj is EMPTY_JSON and getInt throws, so the catch followed by the
            // final return null covers a failed call and a nonzero retcode alike.
            if (jObj.getInt("retcode") == 0) {
                String operator = jObj.getString("plmn");
                // A PLMN that PlmnUtils.isValidPlmn rejects comes back as null, the same as a
                // failure, so callers cannot tell an invalid operator from a failed query.
                return PlmnUtils.isValidPlmn(operator) ? operator : null;
            }
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "occur error in getNetworkOperator: ");
        }
        return null;
    }

    @Override
    public String getVSimNetworkOperator() {
        // Uses the VSIM subId from getVSimSubId(). When getVSimSubId() fails it passes -1, and the
        // outcome then depends on how the core treats subId -1.
        int vsimSubId = getVSimSubId();
        return getNetworkOperator(vsimSubId);
    }

    /**
     * 根据指定的SubId获取SIM卡状态。
     *
     * @param subId 指定的SubId。
     * @return SIM卡状态。
     */
    @Override
    public int getSubState(final int subId) {
        try {
            JSONObject reqParams = new JSONObject();
            reqParams.put("subid", subId);
            JSONObject jObj = callVsimApi("getSubState", reqParams.toString());
            // The state is returned only on retcode 0. A failed call, a nonzero retcode or a
            // missing "state" all give 0, so callers cannot tell a reported 0 from a failure.
            if (jObj.getInt("retcode") == 0) {
                return jObj.getInt("state");
            }
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "occur error in getSubState: ");
        }
        return 0;
    }

    /**
     * 获取数据业务当前的网络类型
     *
     * @param subId 指定的SubId。
     * @return 网络类型
     */
    @Override
    public int getNetworkType(final int subId) {
        try {
            JSONObject reqParams = new JSONObject();
            reqParams.put("subid", subId);
            JSONObject jObj = callVsimApi("getNetworkType", reqParams.toString());
            // Same pattern as getSubState: "networktype" on retcode 0, and 0 for a failed call, a
            // nonzero retcode or a missing field.
            if (jObj.getInt("retcode") == 0) {
                return jObj.getInt("networktype");
            }
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "occur error in getNetworkType: ");
        }
        return 0;
    }

    /**
     * 根据指定的SubId获取小区号信息，包括lac、cid 2个字段。
     *
     * @param subId 指定的SubId。
     * @return lac、cid 2个字段。
     */
    @Override
    public CellLocation getCellLocation(final int subId) {
        try {
            JSONObject reqParams = new JSONObject();
            reqParams.put("subid", subId);
            JSONObject jObj = callVsimApi("getCellLocation", reqParams.toString());
            // lac and cid are both required. A reply with only one of them throws in getInt, and
            // null is returned instead of a half filled CellLocation.
            if (jObj.getInt("retcode") == 0) {
                CellLocation cellLocation = new CellLocation();
                cellLocation.setLac(jObj.getInt("lac"));
                cellLocation.setCid(jObj.getInt("cid"));
                return cellLocation;
            }
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "occur error in getCellLocation: ");
        }
        return null;
    }

    /**
     * 根据指定的SubId获取国家码。
     *
     * @param subId 指定的SubId。
     * @return 国家码
     */
    @Override
    public String getNetworkCountryIso(final int subId) {
        try {
            JSONObject reqParams = new JSONObject();
            reqParams.put("subid", subId);
            JSONObject jObj = callVsimApi("getNetworkCountryIso", reqParams.toString());
            if (jObj.getInt("retcode") == 0) {
                return jObj.getString("country");
            }
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "occur error in getNetworkCountryIso: ");
        }
        return null;
    }

    /**
     * 根据指定的SubId获取运营商名称。
     *
     * @param subId 指定的SubId。
     * @return 运营商名称。
     */
    @Override
    public String getOperatorName(final int subId) {
        try {
            JSONObject reqParams = new JSONObject();
            reqParams.put("subid", subId);
            // The remote operation is named getNetworkOperatorName and its answer is read from
            // "operatorname"; null covers a failed call, a nonzero retcode and a missing name.
            JSONObject jObj = callVsimApi("getNetworkOperatorName", reqParams.toString());
            if (jObj.getInt("retcode") == 0) {
                return jObj.getString("operatorname");
            }
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "occur error in getOperatorName");
        }
        return null;
    }

    /**
     * 根据指定的SubId获取SIM卡模式。
     *
     * @param subId 指定的SubId。
     * @return SIM卡模式，失败为-1。
     */
    @Override
    public int getSimMode(final int subId) {
        try {
            JSONObject reqParams = new JSONObject();
            reqParams.put("subid", subId);
            JSONObject jObj = callVsimApi("getSimMode", reqParams.toString());
            if (jObj.getInt("retcode") == 0) {
                return jObj.getInt("mode");
            }
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "occur error in getSimMode");
        }
        return -1;
    }


    /**
     * 判定是否海外且移动网络已连接
     *
     * @return 国内外
     */
    @Override
    public boolean isOverseaAndMobileConnected() {
        try {
            JSONObject jobj = callVsimApi("getOverseaHardMccNetworkInfo", null);
            if (jobj == null) {
                Logger2.warn(LOG_TAG, "getOverseaHardMccNetworkInfo jsonObject is null");
                return false;
            }
            // No retcode is checked; the flag is read directly from the value object. A failed
            // call leaves EMPTY_JSON, getBoolean throws and the method returns false.
            boolean result = jobj.getBoolean("isOverseaAndMobileConnected");
            Logger2.info(LOG_TAG, "getOverseaHardMccNetworkInfo isOverseaAndMobileConnected : " + result);
            return result;
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "error occurred while isAutoCloseRoamingEnable");
        }
        return false;
    }

    @Override
    public boolean disableDataRoamingAuto() {
        try {
            // disableDataRoamingAuto and disableDataRoaming call different remote operations but
            // both read the "disableDataRoaming" key. False is returned when the call fails or the
            // key is missing or not readable as a boolean.
            JSONObject jobj = callVsimApi("disableDataRoamingAuto", null);
            if (jobj == null) {
                Logger2.info(LOG_TAG, "disableDataRoamingAuto jObj is null");
                return false;
            }
            return jobj.getBoolean("disableDataRoaming");
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "error occurred while disableDataRoaming");
        }
        return false;
    }

    @Override
    public boolean disableDataRoaming() {
        try {
            JSONObject jobj = callVsimApi("disableDataRoaming", null);
            if (jobj == null) {
                Logger2.info(LOG_TAG, "setAutoUpgradeVSim jObj is null");
                return false;
            }
            return jobj.getBoolean("disableDataRoaming");
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "error occurred while disableDataRoaming");
        }
        return false;
    }

    /**
     * 检测指定SubId上是否存在SIM卡。
     *
     * @param subId 指定的SubId。
     * @return true: 存在SIM卡。
     *         false: 没有SIM卡或发生其他错误。
     */
    @Override
    public boolean hasIccCard(final int subId) {
        try {
            JSONObject reqParams = new JSONObject();
            reqParams.put("subid", subId);
            JSONObject jObj = callVsimApi("hasIccCard", reqParams.toString());
            if (jObj.getInt("retcode") == 0) {
                return jObj.getBoolean("result");
            }
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "occur error in hasIccCard");
        }
        return false;
    }

    @Override
    public int productInvalid(String productId) {
        try {
            JSONObject pidJo = new JSONObject();
            // The product ID is sent as "pid". The raw retcode is returned, so callers compare it
            // with 0; -1 is also what a failed call or a reply without retcode gives.
            pidJo.put("pid", productId);
            JSONObject resutJo = callVsimApi("productInvalid", pidJo.toString());

            if (resutJo == null) {
                Logger2.info(LOG_TAG, "productInvalid jObj is null");
                return -1;
            }
            int retCode = resutJo.getInt("retcode");
            if (retCode != 0) {
                Logger2.error(LOG_TAG, "productInvalid retCode not success: " + retCode);
            }
            return retCode;
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "error occurred while productInvalid");
            Logger2.debug(LOG_TAG, "productInvalid JSONException" + e.getMessage());
        }
        return -1;
    }

    @Override
    public int enableVSim() {
        // The retcode is returned as is. When the call fails jObj is EMPTY_JSON, getInt throws and
        // -1 is returned.
        JSONObject jObj = callVsimApi("enableVSim", null);
        try {
            return jObj.getInt("retcode");
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "enableVSim occur error");
        }
        return -1;
    }

    /**
     * 启用虚拟卡业务。
     * @return 核心业务返回码，失败为-1。
     */
    @Override
    public int enableVSimV2(final int ruleId, final String providerId, final String productPid, final String couponId,
            final int enableReason) {
        try {
            // Argument names and request keys differ: ruleId goes out as "event" and providerId as
            // "orderid". With Android's org.json, putting a null value removes the key, so a null
            // providerId, productPid or couponId is left out of the request.
            JSONObject reqParams = new JSONObject();
            reqParams.put("event", ruleId);
            reqParams.put("orderid", providerId);
            reqParams.put("pid", productPid);
            reqParams.put("couponid", couponId);
            reqParams.put("enablereason", enableReason);
            Logger2.info(LOG_TAG, "enableVSimV2 enablereason: " + enableReason);
            JSONObject jObj = callVsimApi("enableVSimV2", reqParams.toString());
            return jObj.getInt("retcode");
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "occur error in enableVSimV2: ");
        }
        return -1;
    }

    /**
     * 关闭虚拟卡业务。
     *
     * @param delay 关闭原因。
     * @return 核心业务返回的结果。
     */
    @Override
    public boolean disableVSim(final int delay) {
        try {
            JSONObject reqParams = new JSONObject();
            // The delay argument is sent as "cause". Unlike most methods here, "retcode" is read
            // as a boolean, so a numeric retcode makes getBoolean throw and the method return
            // false.
            reqParams.put("cause", delay);
            JSONObject jObj = callVsimApi("disableVSim", reqParams.toString());
            boolean retCode = jObj.getBoolean("retcode");
            Logger2.info(LOG_TAG, "disableVSim retCode: " + retCode);
            return retCode;
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "disableVSim occur error");
        }
        return false;
    }

    /**
     * deactivateVSim
     * @return boolean
     */
    @Override
    public boolean deactivateVSim() {
        JSONObject jObj = callVsimApi("deactivateVSim", null);
        try {
            // Reads "retcode" as a boolean, as disableVSim does; a failed call or a non-boolean
            // retcode gives false.
            return jObj.getBoolean("retcode");
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "deactivateVSim occur error");
        }
        return false;
    }

    /**
     * 删除从卡订单
     * @param orderId 订单ID
     * @return true--删除成功 false--删除失败
     */
    @Override
    public boolean removeSlaveSim(String orderId) {
        boolean rst = false;
        try {
            JSONObject reqParams = new JSONObject();
            reqParams.put("orderId", orderId);
            JSONObject jobj = callVsimApi("removeSlaveSim", reqParams.toString());
            // Success means retcode 0. A failed call makes getInt throw, and rst keeps its initial
            // false.
            int retCode = jobj.getInt("retcode");

            Logger2.info(LOG_TAG, "removeSlaveSim result: " + retCode);

            rst = (0 == retCode ? true : false);
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "removeSlaveSim occur error");
        }
        return rst;
    }

    /**
     * 获取虚拟卡信息
     * @return 虚拟卡信息。
     */
    @Override
    public VsimSubscription getVSimInfo() {
        try {
            JSONObject jObj = callVsimApi("getSimInfo", null);
            // The retcode is not checked but stored with setCount, so a nonzero retcode still
            // yields a VsimSubscription. Null comes only from a failed call, where getInt on
            // EMPTY_JSON throws, or from a malformed "slavesim" or "mastersims" entry.
            int resultCode = jObj.getInt("retcode");
            Logger2.info(LOG_TAG, "getSimInfo return code: " + resultCode);

            VsimSubscription result = new VsimSubscription();
            result.setCount(resultCode);
            // Both parts are optional: the profile is set only when "slavesim" exists, and the
            // rule array only when "mastersims" exists.
            if (jObj.has("slavesim")) {
                result.setVsimProfile(VsimProfile.fromJson(jObj.getJSONObject("slavesim")));
            }

            if (jObj.has("mastersims")) {
                JSONArray jArray = jObj.getJSONArray("mastersims");
                // One TrafficRule is built per array element, keeping the reply's order; for
                // example two objects in "mastersims" fill rules[0] and rules[1]. An empty array
                // still sets a zero length array, and a non-object element throws, so the whole
                // method returns null.
                final TrafficRule[] rules = new TrafficRule[jArray.length()];
                for (int i = 0; i < rules.length; ++i) {
                    rules[i] = TrafficRule.parse(jArray.getJSONObject(i));
                }
                result.setQualities(rules);
            }

            return result;
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "occur error in getSimInfo: ");
        }
        return null;
    }

    /**
     * 获取网络匹配策略。
     * @return 策略值，失败为0。
     */
    @Override
    public int getVSimNetworkPolicy() {
        JSONObject jObj = callVsimApi("getVSimNetworkPolicy", null);
        try {
            if (jObj == null) {
                Logger2.info(LOG_TAG, "cancelLogin jObj is null");
                return 0;
            }
            // 0 is returned for a failed call, a nonzero retcode and a missing "result", so a 0
            // does not show whether the policy was actually read.
            int retCode = jObj.getInt("retcode");
            if (retCode != 0) {
                Logger2.error(LOG_TAG, "retcode not success: " + retCode);
                return 0;
            } else {
                return jObj.getInt("result");
            }
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "error occurred while getVSimNetworkPolicy");
            Logger2.debug(LOG_TAG, "Details: " + e.getMessage());
        }
        return 0;
    }

    /**
     * 启用网络匹配策略。
     */
    @Override
    public void enableVSimNetworkPolicy() {
        JSONObject jObj = callVsimApi("enableVSimNetworkPolicy", null);
        try {
            if (jObj == null) {
                Logger2.info(LOG_TAG, "enableVSimNetworkPolicy jObj is null");
                return;
            }
            // The outcome is only logged. On a failed call this getInt throws and the catch logs,
            // and the caller is not told.
            int retCode = jObj.getInt("retcode");
            if (retCode != 0) {
                Logger2.error(LOG_TAG, "retcode not success: " + retCode);
            }
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "error occurred while enableVSimNetworkPolicy");
            Logger2.debug(LOG_TAG, "Details: " + e.getMessage());
        }
    }

    /**
     * 切换虚拟卡工作模式，结果通过回调返回。
     */
    @Override
    public void switchVSimWorkMode(int mode, ResultCallback8<Integer> resultHandler) {
        try {
            JSONObject reqParams = new JSONObject();
            reqParams.put("workmode", mode);
            // The synchronous reply is discarded, so the result reaches resultHandler only through
            // the stub from createSwitchWorkModeCallback. A failure while building the request or
            // making the call is not reported to the handler by this method.
            callVsimApiWithCallback("switchVSimWorkMode", reqParams.toString(), createSwitchWorkModeCallback(resultHandler));
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "occur error: ");
        }
    }

    @Override
    public boolean isAllowSwitchWorkMode() {
        try {
            JSONObject jObj = callVsimApi("isAllowSwitchWorkMode", null);
            // Only retcode 0 counts as allowed; any other retcode, a failed call or a missing
            // retcode gives false.
            if (jObj.getInt("retcode") == 0) {
                return true;
            }
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "occur error in isAllowSwitchWorkMode: ");
        }
        return false;
    }

    /**
     * 获取虚拟卡状态。
     * @return 虚拟卡状态，失败为0。
     */
    @Override
    public int getVSimStatus() {
        JSONObject jObj = callVsimApi("getVSimStatus", null);
        try {
            // No retcode check: "status" is returned whenever present, and 0 when the call fails
            // or the field is missing. getVSimStatusInfo calls the same remote operation and reads
            // more fields.
            return jObj.getInt("status");
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "occur error in getVSimStatus");
        }
        return 0;
    }

    /**
     * 获取当前剩余时间信息
     * @return 剩余时间信息，失败为null
     */
    @Override
    public LeftTimeCloseInfo getLeftTimeCloseForMgr() {
        try {
            JSONObject jObj = callVsimApi("getLeftTimeCloseForMgr", null);
            // Returning null on every failure lets getLeftTimeCloseForMgrWithRetry detect it and
            // try again. A reply with retcode 0 still fails here if "result" or "left" is missing.
            int retCode = jObj.getInt("retcode");
            if (retCode != 0) {
                Logger2.error(LOG_TAG, "Invoke AIDL failed for retCode: " + retCode);
                return null;
            }

            int trafficResult = jObj.getInt("result");
            long left = jObj.getLong("left");
            // Example: a reply holding result 0, left 120 and no "total" yields LeftTimeCloseInfo(0, 120, 0).
            long total = jObj.has("total") ? jObj.getLong("total") : 0;

            return new LeftTimeCloseInfo(trafficResult, left, total);
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "occur error in getLeftTimeCloseForMgr: ");
        }
        return null;
    }

    /**
     * 获取VSIM卡的subId
     * @return 虚拟卡的subId，失败为-1
     */
    @Override
    public int getVSimSubId() {
        try {
            JSONObject jObj = callVsimApi("getVSimSubId", null);
            // -1 is returned for a failed call, a nonzero retcode or a missing "subid".
            if (jObj.getInt("retcode") == 0) {
                return jObj.getInt("subid");
            }
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "occur error in getVSimSubId: ");
        }
        return -1;
    }

    @Override
    public int getActiveSubId() {
        try {
            JSONObject jObj = callVsimApi("getActiveSubId", null);
            // Reads "subid" the same way as getVSimSubId, but from the getActiveSubId operation;
            // -1 on any failure.
            if (jObj.getInt("retcode") == 0) {
                return jObj.getInt("subid");
            }
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "occur error in getActiveSubId: ");
        }
        return -1;
    }

    @Override
    public String getCsta() {
        try {
            JSONObject jObj = callVsimApi("getCsta", null);
            if (jObj.getInt("retcode") == 0) {
                return jObj.getString("csta");
            }
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "occur error in getCsta: ");
        }
        return null;
    }

    /**
     * 检查是否需要弹窗提示。
     * @return true: 需要弹窗提示。
     *         false: 无需弹窗提示。
     */
    @Override
    public boolean needOutNetTips() {
        try {
            // "needOutNetTips" is read straight from the value object, without a retcode check.
            // isNetworkExitCountryListExist calls the same remote operation and reads another key,
            // so asking for both costs two remote calls.
            JSONObject jobj = callVsimApi("needOutNetTips", null);
            if (jobj == null) {
                Logger2.info(LOG_TAG, "needOutNetTips jObj is null");
                return false;
            }
            return jobj.getBoolean("needOutNetTips");
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "error occurred while needOutNetTips");
        }
        return false;

    }

    @Override
    public boolean isNetworkExitCountryListExist() {
        try {
            // Calls the needOutNetTips operation and reads "networkExitCountryListExist" from its
            // reply; false covers a failed call and a missing key.
            JSONObject jobj = callVsimApi("needOutNetTips", null);
            if (jobj == null) {
                Logger2.info(LOG_TAG, "needOutNetTips jObj is null");
                return false;
            }
            return jobj.getBoolean("networkExitCountryListExist");
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "error occurred while needOutNetTips");
        }
        return false;
    }

    /**
     * 启动系统通知设置
     * @return true: 表示启动操作执行成功。
     *         false: 表示启动失败。
     */
    @Override
    public boolean startSystemNotificationSetting() {
        JSONObject jObj = callVsimApi("startSystemNotificationSetting", null);
        try {
            if (jObj == null) {
                Logger2.info(LOG_TAG, "startSystemNotificationSetting jObj is null");
                return false;
            }
            // Success needs retcode 0 and a true "result"; a nonzero retcode and a failed call
            // both give false.
            int retCode = jObj.getInt("retcode");
            if (retCode != 0) {
                Logger2.error(LOG_TAG, "retcode not success: " + retCode);
                return false;
            } else {
                return jObj.getBoolean("result");
            }
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "error occurred while startSystemNotificationSetting");
        }
        return false;
    }

    /**
     * SkyTone通知栏开关是否打开
     */
    @Override
    public boolean isSystemSkyToneNotifyEnable() {
        JSONObject jObj = callVsimApi("isSystemSkyToneNotifyEnable", null);
        try {
            if (jObj == null) {
                Logger2.info(LOG_TAG, "isSystemSkyToneNotifyEnable jObj is null");
                return false;
            }
            int retCode = jObj.getInt("retcode");
            if (retCode != 0) {
                Logger2.error(LOG_TAG, "retcode not success: " + retCode);
                return false;
            } else {
                return jObj.getBoolean("result");
            }
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "error occurred while isSystemSkyToneNotifyEnable");
        }
        return false;
    }

    @Override
    public void newUserBeginTrialFromTravel(final String mcc, final String plmn) {
        JSONObject reqParams = new JSONObject();
        try {
            // The mcc argument is sent as "product" and the plmn argument as "mcc". The reply is
            // only checked for logging, so the caller learns nothing about the outcome.
            reqParams.put("product", mcc);
            reqParams.put("mcc", plmn);
            JSONObject jObj = callVsimApi("newUserBeginTrialFromTravel", reqParams.toString());
            if (jObj == null) {
                Logger2.info(LOG_TAG, "newUserBeginTrialFromTravel, jObj is null");
                return;
            }
            int retCode = jObj.getInt("retcode");
            if (retCode != 0) {
                Logger2.error(LOG_TAG, "newUserBeginTrialFromTravel, retCode not success: " + retCode);
            }
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "newUserBeginTrialFromTravel JSONException");
            Logger2.debug(LOG_TAG, "Details: " + e.getMessage());
        }
    }

    @Override
    public NetStatusNotifyInfo queryWeakNetInfo() {
        JSONObject jObj = callVsimApi("queryWeakNetInfo", null);
        if (jObj == null) {
            Logger2.info(LOG_TAG, "queryWeakNetInfo, jObj is null");
            return null;
        }
        // optInt defaults to 0, so a failed call's EMPTY_JSON passes this check. optString("info")
        // then gives an empty string, and what comes back depends on how fromJsonWithDeserializer
        // treats it; null from it gives null here.
        int retCode = jObj.optInt("retcode");
        if (retCode != 0) {
            Logger2.error(LOG_TAG, "queryWeakNetInfo, retCode not success: " + retCode);
            return null;
        }
        // "info" is a JSON string, not a nested object, and is parsed with the deserializer held
        // in NetStatusNotifyInfoDeserializer.GSON rather than the plain fromJson used elsewhere.
        NetStatusNotifyInfo result =
                JsonUtils.fromJsonWithDeserializer(jObj.optString("info"),
                NetStatusNotifyInfo.class, NetStatusNotifyInfoDeserializer.GSON);
        if (result == null) {
            Logger2.error(LOG_TAG, "queryWeakNetInfo is null");
            return null;
        }
        return result;
    }

    /**
     * 获取双卡系统的手机本地ip地址
     */
    @Override
    public String getDualSystemLocalIpAddress() {
        try {
            JSONObject jObj = callVsimApi("getDualSystemLocalIpAddress", null);
            if (jObj == null) {
                Logger2.info(LOG_TAG, "getDualSystemLocalIpAddress, jObj is null");
                return null;
            }
            // null is returned for a failed call, a nonzero retcode or a missing "ip".
            int retCode = jObj.getInt("retcode");
            if (retCode != 0) {
                Logger2.error(LOG_TAG, "getDualSystemLocalIpAddress, retCode not success: " + retCode);
                return null;
            }
            return jObj.getString("ip");
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "getDualSystemLocalIpAddress JSONException");
            Logger2.debug(LOG_TAG, "getDualSystemLocalIpAddress JSONException" + e.getMessage());
        }
        return null;
    }

    @Override
    public WifiApState getWifiAPData() {
        JSONObject jObj = callVsimApi("getWifiAPData", null);
        if (jObj == null) {
            Logger2.info(LOG_TAG, "getWifiAPData jObj is null");
            return null;
        }
        // A reply without "retcode", including the EMPTY_JSON of a failed call, ends here with
        // null.
        if (!jObj.has("retcode")) {
            Logger2.info(LOG_TAG, "getWifiAPData() : object has not retcode");
            return null;
        }

        int retCode = jObj.optInt("retcode", -1);
        if (retCode != 0) {
            Logger2.info(LOG_TAG, "getWifiAPData() : retCode is not success , retCode = "
                    + jObj.optInt("retcode"));
            return null;
        }

        // The whole value object, retcode included, is deserialized into WifiApState, so its
        // fields are taken from the top level of the reply rather than from a nested member.
        String json = jObj.toString();
        WifiApState result = JsonUtils.fromJson(json, WifiApState.class);
        if (result == null) {
            Logger2.info(LOG_TAG, "getWifiAPData() : wifiApData is null");
            return null;
        }
        return result;
    }

    /**
     * 推送消息
     * @param  type      事件类型
     * @param  jsonStr   具体的数据json
     * @return 核心业务返回码，失败为-1
     */
    @Override
    public int pushMsg(int type, String jsonStr) {
        try {
            JSONObject reqParams = new JSONObject();
            reqParams.put("type", type);
            reqParams.put("msg", jsonStr);
            // The message goes out as a string under "msg", not as a nested object. The raw
            // retcode is returned, or -1 when the call fails or retcode is missing.
            JSONObject jObj = callVsimApi("pushMsg", reqParams.toString());
            return jObj.getInt("retcode");
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "occur error in isDeviceActive: ");
        }
        return -1;
    }

    /**
     * 清除Skytone推送的通知。
     *
     * @param cleared 事件类型。
     */
    @Override
    public void clearNotification(final int cleared) {
        try {
            JSONObject reqParams = new JSONObject();
            reqParams.put("event", cleared);

            // The reply is ignored. A failed call is logged only by callVsimApi and is not
            // reported to the caller.
            callVsimApi("clearNotification", reqParams.toString());
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "occur error in clearNotification: ");
        }
    }

    @Override
    public boolean setAutoUpgradeVSim(boolean autoUpgradeVSim) {
        JSONObject reqSetAutoUpgradeVSim = new JSONObject();
        try {
            reqSetAutoUpgradeVSim.put("autoUpgradeVSim", autoUpgradeVSim);
            JSONObject jObj = callVsimApi("setAutoUpgradeVSim", reqSetAutoUpgradeVSim.toString());
            if (jObj == null) {
                Logger2.info(LOG_TAG, "setAutoUpgradeVSim jObj is null");
                return false;
            }

            // Only a reply whose retcode can be read and is nonzero gives false. When the call
            // fails, jObj is EMPTY_JSON and getInt throws; the catch logs, and execution falls
            // through to return true, so a failed call reports true.
            int retCode = jObj.getInt("retcode");
            if (retCode != 0) {
                Logger2.error(LOG_TAG, "retcode not success: " + retCode);
                return false;
            }
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "error occurred while setAutoUpgradeVSim");
        }
        return true;
    }

    @Override
    public boolean isVersionTooLow() {
        JSONObject jObj = callVsimApi("isVersionTooLow", null);
        try {
            // "retcode" is read as a boolean here; a failed call or a non-boolean retcode gives
            // false.
            return jObj.getBoolean("retcode");
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "occur error in isVersionTooLow");
        }
        return false;
    }

    @Override
    public boolean isCdmaPhone() {
        try {
            JSONObject jObj = callVsimApi("isCdmaPhone", null);
            if (jObj.getInt("retcode") == 0) {
                return jObj.getBoolean("result");
            }
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "occur error in isCdmaPhone: ");
        }
        return false;
    }

    @Override
    public boolean boughtOrderInfo(String orderId, List<Coverage> coverages) {
        boolean rst = false;

        try {
            JSONObject reqBoughtOrderInfo = new JSONObject();

            // A null orderId is sent as an empty string. A null value would make put remove the
            // key, so this keeps "orderid" in the request.
            if (null == orderId) {
                orderId = "";
            }
            reqBoughtOrderInfo.put("orderid", orderId);

            List<Object> jsonStringArray = new ArrayList<>();
            if (null != coverages) {
                // Each non-null Coverage is added as its own JSON string, so "package" is an array
                // of strings, not of nested objects. For example a list of c1, null and c2 sends
                // two strings, and a null list sends an empty array.
                for (Coverage c : coverages) {
                    if (null != c) {
                        jsonStringArray.add(c.toJsonString());
                    }
                }
            }

            reqBoughtOrderInfo.put("package", new JSONArray(jsonStringArray));
            JSONObject jObj = callVsimApi("boughtOrderInfo", reqBoughtOrderInfo.toString());
            // true only on retcode 0; a failed call makes getInt throw and rst keeps false.
            rst = (0 == jObj.getInt("retcode") ? true : false);
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "occur error in boughtOrderInfo: ");
        }
        return rst;
    }

    @Override
    public CoreServiceVerInfo getCoreServiceVerInfo() {
        try {
            JSONObject jObj = callVsimApi("getCoreServiceVerInfo", null);
            int retcode = jObj.getInt("retcode");
            if (retcode != 0) {
                Logger2.error(LOG_TAG, "csvi: retcode fail: " + retcode);
                return null;
            }

            // Both "vercode" and "vername" must be present; if either is absent, null is returned
            // rather than a partly filled object.
            if (!jObj.has("vercode") || !jObj.has("vername")) {
                Logger2.error(LOG_TAG, "psvv: missing modem/fw/tee");
                return null;
            }

            return new CoreServiceVerInfo(jObj.getInt("vercode"), jObj.getString("vername"));
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "occur error in getTaVersion: ");
            return null;
        }
    }

    @Override
    public PlatformSupportVer getPlatformSupportVSimVer() {
        try {
            JSONObject jObj = callVsimApi("getPlatformSupportVSimVer", null);
            int retcode = jObj.getInt("retcode");
            if (retcode != 0) {
                Logger2.error(LOG_TAG, "psvv: retcode fail: " + retcode);
                return null;
            }

            JSONObject ver = jObj.getJSONObject("ver");
            // The three version parts sit in the nested "ver" object and all three must exist. A
            // missing "ver" throws and also gives null.
            if (ver.has("modem") && ver.has("fw") && ver.has("tee")) {
                return new PlatformSupportVer(ver.getInt("modem"), ver.getInt("fw"), ver.getInt("tee"));
            }
            Logger2.error(LOG_TAG, "psvv: missing modem/fw/tee");
            return null;
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "occur error in getTaVersion: ");
            return null;
        }
    }

    @Override
    public String getServerTaVersion() {
        try {
            JSONObject jObj = callVsimApi("getTaVersion", null);
            if (jObj.getInt("retcode") == 0) {
                // The version arrives as an int and is returned as its decimal string; for example
                // 12 becomes "12". A failed call or a nonzero retcode gives null.
                return String.valueOf(jObj.getInt("version"));
            }
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "occur error in getTaVersion: ");
        }
        return null;
    }

    @Override
    public String getMcc() {
        try {
            JSONObject jObj = callVsimApi("getMcc", null);
            if (jObj == null) {
                Logger2.info(LOG_TAG, "getMcc, jObj is null");
                return null;
            }
            int retCode = jObj.getInt("retcode");
            if (retCode != 0) {
                Logger2.error(LOG_TAG, "getMcc, retCode not success: " + retCode);
                return null;
            }
            return jObj.getString("mcc");
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "getMcc JSONException");
            Logger2.debug(LOG_TAG, "getMcc JSONException" + e.getMessage());
        }
        return null;
    }

    @Override
    public boolean isUatValid() {
        try {
            JSONObject reqParams = new JSONObject();
            reqParams.put("optType", 3);

            // Uses the optUat operation that optUat() uses, with optType 3 and no uid, and reads
            // only "uatValid". optBoolean falls back to false, so a failed call also gives false.
            JSONObject jObj = callVsimApi("optUat", reqParams.toString());
            if (jObj == null) {
                Logger2.error(LOG_TAG, "isUatValid , optUat null");
                return false;
            }

            return jObj.optBoolean("uatValid", false);

        } catch (JSONException e) {
            Logger2.debug(LOG_TAG, "isUatValid occur error catch JSONException:"
                    + e.getMessage());
            Logger2.error(LOG_TAG, "isUatValid occur error catch JSONException");
        }
        return false;
    }

    @Override
    public int getDefault4GSlotId() {
        try {
            JSONObject jObj = callVsimApi("getDefault4GSlotId", null);

            // -1 is returned for a nonzero retcode, and also, through the catch, for a failed call
            // or a missing "default4GSlotId".
            int retcode = jObj.getInt("retcode");
            if (retcode != 0) {
                Logger2.warn(LOG_TAG, "invoke getDefault4GSlotId fail! retCode: " + retcode);
                return -1;
            } else {
                return jObj.getInt("default4GSlotId");
            }
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "occur error in getDefault4GSlotId.");
        }
        return -1;
    }

    @Override
    public String getBdReportUrl() {
        try {
            JSONObject jObj = callVsimApi("getBdReportUrl", null);
            if (jObj.getInt("retcode") == 0) {
                return jObj.getString("bdReportUrl");
            }
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "occur error in getBdReportUrl: ");
        }
        return null;
    }

    @Override
    public boolean setUserReservedSubId(int subId) {
        Logger2.debug(LOG_TAG, "setUserReservedSubId(" + subId + ")");
        try {
            JSONObject reqParams = new JSONObject();
            reqParams.put("subid", subId);
            JSONObject jObj = callVsimApi("setUserReservedSubId", reqParams.toString());
            if (jObj.getInt("retcode") == 0) {
                return jObj.getBoolean("result");
            }
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "occur error in setUserReservedSubId");
        }
        return false;
    }

    @Override
    public int getUserReservedSubId() {
        try {
            // Reads "subid", while getUserReservedSubIdFromSP reads "subId"; -1 on any failure.
            JSONObject jObj = callVsimApi("getUserReservedSubId", null);
            if (jObj.getInt("retcode") == 0) {
                return jObj.getInt("subid");
            }
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "occur error in getUserReservedSubId");
        }
        return -1;
    }

    /**
     * 上报设备信息
     */
    @Override
    public Integer reportDeviceInfo(List<String> imeis, String udid, String sn) {
        try {
            JSONObject reqReportDeviceInfoParams = new JSONObject();
            // Null IMEIs are skipped. The array is turned into a string before being put, so
            // "imeis" is a string holding a JSON array, not an array; for example a list of two
            // IMEIs and one null sends a string with two entries.
            JSONArray imeisArray = new JSONArray();
            for (String imei : imeis) {
                if (null != imei) {
                    imeisArray.put(imei);
                }
            }
            reqReportDeviceInfoParams.put("imeis", imeisArray.toString());
            reqReportDeviceInfoParams.put("udid", udid);
            reqReportDeviceInfoParams.put("sn", sn);
            JSONObject jObj = callVsimApi("reportDeviceInfo", reqReportDeviceInfoParams.toString());

            if (jObj == null) {
                Logger2.info(LOG_TAG, "reportDeviceInfo jObj is null");
                return -1;
            }

            // On success this returns retcode read again, which is 0. Every failure, including a
            // failed call that makes getInt throw, returns -1.
            int retCode = jObj.getInt("retcode");
            if (retCode != 0) {
                Logger2.error(LOG_TAG, "reportDeviceInfo retcode not success: " + retCode);
                return -1;
            } else {
                return jObj.getInt("retcode");
            }
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "reportDeviceInfo JSONException");
            Logger2.debug(LOG_TAG, "reportDeviceInfo JSONException" + e.getMessage());
        }
        return -1;
    }

    @Override
    public String getOverSeaId() {
        try {
            JSONObject jObj = callVsimApi("getOverSeaId", null);
            if (jObj.getInt("retcode") == 0) {
                return jObj.getString("overseaid");
            }
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "occur error in getOverSeaId: ");
        }
        return null;
    }

    @Override
    public void collectAlipayWhiteList() {
        try {
            // The outcome is only logged. The final log line runs on success and after a JSON
            // error, but not after the early returns.
            JSONObject jObj = callVsimApi("collectAlipayWhiteList", null);
            if (jObj == null) {
                Logger2.info(LOG_TAG, "collectAlipayWhiteList, jObj is null");
                return;
            }

            int retCode = jObj.getInt("retcode");
            if (retCode != 0) {
                Logger2.error(LOG_TAG, "collectAlipayWhiteList, retCode not success: " + retCode);
                return;
            }
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "collectAlipayWhiteList JSONException");
            Logger2.debug(LOG_TAG, "collectAlipayWhiteList JSONException " + e.getMessage());
        }

        Logger2.info(LOG_TAG, "collectAlipayWhiteList,  end ");
    }

    /**
     * 设置全服务开关
     *
     * @param isFullService 全服务的开关
     */
    @Override
    public boolean setFullServiceSwitch(final boolean isFullService) {
        Logger2.info(LOG_TAG, "setFullServiceSwitch [isFullService:" + isFullService + "]");
        try {
            JSONObject reqSetFullServiceSwitchParams = new JSONObject();
            reqSetFullServiceSwitchParams.put("isFullService", isFullService);
            // The remote operation is setCoreFullServiceSwitch. "result" is read without a retcode
            // check, and a failed call gives false.
            JSONObject jobj = callVsimApi("setCoreFullServiceSwitch", reqSetFullServiceSwitchParams.toString());
            return jobj.getBoolean("result");
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "occur error in setFullServiceSwitch: ");
        }
        return false;
    }

    @Override
    public String getReportLogs() {
        try {
            // The remote operation is reportLogs and its answer is the "logPath" string; null when
            // the call fails or retcode is nonzero.
            JSONObject jObj = callVsimApi("reportLogs", null);
            if (jObj.getInt("retcode") == 0) {
                return jObj.getString("logPath");
            }
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "occur error in getReportLogs: ");
        }
        return null;
    }

    @Override
    public boolean isMultiSimEnabled() {
        try {
            JSONObject jObj = callVsimApi("isMultiSimEnabled", null);
            if (jObj.getInt("retcode") == 0) {
                return jObj.getBoolean("result");
            }
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "occur error in isMultiSimEnabled");
        }
        return false;
    }

    @Override
    public boolean isAvailableForStrategy(final String agreement, final String bgService, final boolean clearData) {
        Logger2.info(LOG_TAG, "setUserPrivacy [agree:" + agreement + ", bgService"
                + bgService + "]");
        try {
            // Sends the same setUserAgreement request as the deprecated setUserPrivacy, but
            // agreement and bgService go out as strings instead of booleans. Success is "retcode"
            // read as a boolean, and false covers any failure.
            JSONObject reqSetUserPrivacyParams = new JSONObject();
            reqSetUserPrivacyParams.put("agreement", agreement);
            reqSetUserPrivacyParams.put("isallowed_backrunning", bgService);
            reqSetUserPrivacyParams.put("clearData", clearData);
            JSONObject jobj = callVsimApi("setUserAgreement", reqSetUserPrivacyParams.toString());
            return jobj.getBoolean("retcode");
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "occur error in setUserAgreement: ");
        }
        return false;
    }

    @Override
    public boolean isSupportDualIms() {
        JSONObject jObj = callVsimApi("isSupportDualIms", null);
        if (jObj == null) {
            Logger2.info(LOG_TAG, "isSupportDualIms jObj is null");
            return false;
        }

        try {
            // false for a nonzero retcode, and through the catch for a failed call or a missing
            // "result".
            int resultCode = jObj.getInt("retcode");
            if (resultCode != 0) {
                return false;
            }
            return jObj.getBoolean("result");
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "occur error while isSupportDualIms");
        }
        return false;
    }

    @Override
    public boolean isSupportSwapHardCard() {
        JSONObject jObj = callVsimApi("isSupportSwapHardCard", null);
        if (jObj == null) {
            Logger2.info(LOG_TAG, "isSupportSwapHardCard jObj is null");
            return false;
        }

        try {
            int resultCode = jObj.getInt("retcode");
            if (resultCode != 0) {
                return false;
            }
            return jObj.getBoolean("result");
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "occur error while isSupportSwapHardCard");
        }
        return false;
    }

    /**
     * 查询master卡所在卡槽的subId
     * @return 成功时返回SubId，失败返回-1
     */
    @Override
    public int getMasterHardCardSubId() {
        // The subId is read from "result", not "subid" as in the other subId queries. -1 covers a
        // failed call, a nonzero retcode and a missing field.
        JSONObject jObj = callVsimApi("getMasterHardCardSubId", null);
        if (jObj == null) {
            Logger2.info(LOG_TAG, "getMasterHardCardSubId jObj is null");
            return -1;
        }

        try {
            int resultCode = jObj.getInt("retcode");
            if (resultCode != 0) {
                return -1;
            }
            return jObj.getInt("result");
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "occur error while getMasterHardCardSubId");
        }
        return -1;
    }

    /**
     * 交换硬卡。
     * @return 核心业务返回的结果，失败为-1。
     */
    @Override
    public int swapHardCard() {
        JSONObject jObj = callVsimApi("swapHardCard", null);
        if (jObj == null) {
            Logger2.info(LOG_TAG, "swapHardCard jObj is null");
            return -1;
        }
        try {
            int resultCode = jObj.getInt("retcode");
            if (resultCode != 0) {
                return -1;
            }
            return jObj.getInt("result");
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "occur error while swapHardCard");
        }
        return -1;
    }

    /**
     * 获取平台是否支持虚拟卡
     * @return true: 平台支持
     *         false：平台不支持
     */
    @Override
    public boolean isPlatformSupportVSim() {
        try {
            // The remote name is spelled isPlatformSupportVsim, with a lowercase "sim", and must
            // match the core's operation exactly.
            JSONObject jObj = callVsimApi("isPlatformSupportVsim", null);
            if (jObj.getInt("retcode") == 0) {
                return jObj.getBoolean("result");
            }
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "occur error in isPlatformSupportVsim: ");
        }
        return false;
    }

    @Override
    public PayAfterUseConfig getPayAfterUseConfigInfo() {
        JSONObject jObj = callVsimApi("getPayAfterUseConfigInfo", null);
        if (jObj == null) {
            Logger2.info(LOG_TAG, "getPayAfterUseConfigInfo object is null");
            return null;
        }

        // No retcode check. "payAfterUseConfig" is a JSON string; when it is absent, as after a
        // failed call, an empty string goes to JsonUtils.fromJson and its result is returned
        // unchanged.
        String json = jObj.optString("payAfterUseConfig", "");
        PayAfterUseConfig result = JsonUtils.fromJson(json, PayAfterUseConfig.class);
        return result;
    }

    @Override
    public int updateAvailableService(int availableService) {
        try {
            JSONObject reqUpdateAvailableService = new JSONObject();
            // The value is sent under "type", and the raw retcode comes back, -1 when the call
            // fails.
            reqUpdateAvailableService.put("type", availableService);
            JSONObject resutJo = callVsimApi("updateAvailableService", reqUpdateAvailableService.toString());
            return resutJo.getInt("retcode");
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "occur error in updateAvailableService: ");
        }
        return -1;
    }

    @Override
    public int getVSimOccupiedSubId() {
        try {
            JSONObject jObj = callVsimApi("getVSimOccupiedSubId", null);
            if (jObj.getInt("retcode") == 0) {
                return jObj.getInt("subid");
            }
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "occur error in getVSimOccupiedSubId: ");
        }
        return -1;
    }

    @Override
    public int getVSimPlatformCapability() {
        try {
            JSONObject jObj = callVsimApi("getVSimPlatformCapability", null);
            if (jObj.getInt("retcode") == 0) {
                return jObj.getInt("cap");
            }
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "occur error in getVSimPlatformCapability: ");
        }
        return -1;
    }

    @Override
    public int getDeviceNetworkCountryIso() {
        try {
            JSONObject jObj = callVsimApi("getDeviceNetworkCountryIso", null);
            if (jObj.getInt("retcode") == 0) {
                // The country is read as an int, unlike getNetworkCountryIso, which returns a
                // string. -1 covers every failure.
                return jObj.getInt("country");
            }
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "occur error in getDeviceNetworkCountryIso: ");
        }
        return -1;
    }

    @Override
    public boolean setUserReservedSubIdToCS(int reservedSubId) {
        try {
            JSONObject reqSetUserReservedSubId = new JSONObject();
            reqSetUserReservedSubId.put("subId", reservedSubId);
            JSONObject jObj = callVsimApi("setUserReservedSubIdToCS", reqSetUserReservedSubId.toString());
            // Success needs retcode 0 and a "result" field; a retcode 0 reply without "result"
            // gives false instead of throwing.
            if (jObj.getInt("retcode") == 0 && jObj.has("result")) {
                return jObj.getBoolean("result");
            }
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "occur error in setUserReservedSubIdToCS.");
        }
        return false;
    }

    @Override
    public int getUserReservedSubIdFromSP() {
        try {

            JSONObject jObj = callVsimApi("getUserReservedSubIdFromSP", null);
            int retcode = jObj.getInt("retcode");
            if (retcode != 0) {
                Logger2.warn(LOG_TAG, "invoke getUserReservedSubIdFromSP fail! retCode: " + retcode);
                return -1;
            } else {
                // Reads "subId" with a capital I, unlike getUserReservedSubId.
                return jObj.getInt("subId");
            }
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "occur error in getUserReservedSubIdFromSP.");
        }
        return -1;
    }

    @Override
    public boolean setUserReservedSubIdToSP(int subId) {
        try {
            JSONObject reqSetUserReservedSubId = new JSONObject();
            reqSetUserReservedSubId.put("subId", subId);
            JSONObject jObj = callVsimApi("setUserReservedSubIdToSP", reqSetUserReservedSubId.toString());
            if (jObj.getInt("retcode") == 0 && jObj.has("result")) {
                return jObj.getBoolean("result");
            }
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "occur error in setUserReservedSubIdToSP.");
        }
        return false;
    }

    @Override
    public boolean isTruestedEMUI() {
        try {
            JSONObject jObj = callVsimApi("isTruestedEMUI", null);
            // Unlike most boolean queries here, failure returns true: a failed call, a nonzero
            // retcode or a missing "result" all end at return true.
            if (jObj.getInt("retcode") == 0) {
                return jObj.getBoolean("result");
            }
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "occur error in isTruestedEMUI");
        }
        return true;
    }

    @Override
    public CommonResult<String> getAccountId() {
        try {
            // An empty JSON object string is sent as the argument rather than null.
            JSONObject jObj = callVsimApi("getAccountId", new JSONObject().toString());
            if (jObj == null) {
                Logger2.warn(LOG_TAG, "invoke getAccountId failed.");
                return new CommonResult<String>(-1, null);
            }

            // A nonzero retcode is passed back as the code with null data. Retcode 0 with "aid"
            // gives code 0 and the ID. Retcode 0 without "aid", or a failed call that makes getInt
            // throw, falls to the end and gives code -1.
            int retCode = jObj.getInt("retcode");
            if (retCode != 0) {
                Logger2.warn(LOG_TAG, "invoke getAccountId fail! retCode: " + retCode);
                return new CommonResult<String>(retCode, null);
            }

            if (jObj.has("aid")) {
                String strDefSubId = jObj.getString("aid");
                return new CommonResult<String>(0, strDefSubId);
            }
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "occur error in getAccountId:");
            Logger2.debug(LOG_TAG, "Details: " + e.getMessage());
        }
        return new CommonResult<String>(-1, null);
    }

    /**
     * 按照accountId来获取对应的token
     *
     * @param type  token类型
     * @param aid   请求参数aid
     * @return token结果
     */
    @Override
    public CommonResult<TokenInfo> getToken(final int type, final String aid) {
        CommonResult<TokenInfo> commonResult = new CommonResult<TokenInfo>();
        try {
            JSONObject reqGetTokenParams = new JSONObject();
            reqGetTokenParams.put("aid", aid);
            reqGetTokenParams.put("tokenType", type);
            JSONObject jObj = callVsimApi("getToken", reqGetTokenParams.toString());
            if (jObj == null) {
                Logger2.warn(LOG_TAG, "invoke getToken failed.");
                commonResult.setCode(-1);
                return commonResult;
            }

            // The code is the raw retcode, and the data is filled even when retcode is nonzero.
            // Missing fields stay as optString's empty string and optLong's 0, so callers must
            // check the code before using the token. After a failed call getInt throws, the code
            // becomes -1 and no TokenInfo is set.
            int retCode = jObj.getInt("retcode");
            String token = jObj.optString("token");
            String sign = jObj.optString("sign");
            long expireTime = jObj.optLong("expireTime");

            commonResult.setCode(retCode);
            TokenInfo tokenInfo  = new TokenInfo();
            tokenInfo.setToken(token);
            tokenInfo.setExpireTime(expireTime);
            tokenInfo.setSign(sign);
            commonResult.setData(tokenInfo);

        } catch (JSONException e) {
            commonResult.setCode(-1);
            Logger2.error(LOG_TAG, "occur error in getToken:");
            Logger2.debug(LOG_TAG, "Details: " + e.getMessage());
        }
        return commonResult;
    }

    @Override
    public CommonResult<TokenKeyInfo> getTokenKeys(String aid) {

        CommonResult<TokenKeyInfo> commonResult = new CommonResult<TokenKeyInfo>();
        try {
            JSONObject reqGetTokenKeyParams = new JSONObject();
            reqGetTokenKeyParams.put("aid", aid);
            JSONObject jObj = callVsimApi("getTokenKeys", reqGetTokenKeyParams.toString());
            if (jObj == null) {
                Logger2.warn(LOG_TAG, "invoke getTokenKeys failed.");
                commonResult.setCode(-1);
                return commonResult;
            }

            // Same shape as getToken: the raw retcode as code, keys from opt reads, and code -1
            // with no data when the call fails.
            int retCode = jObj.getInt("retcode");
            String signKey = jObj.optString("signKey");
            String encKey = jObj.optString("encKey");

            commonResult.setCode(retCode);
            TokenKeyInfo tokenKeys  = new TokenKeyInfo();
            tokenKeys.setEncKey(encKey);
            tokenKeys.setSignKey(signKey);
            commonResult.setData(tokenKeys);
        } catch (JSONException e) {
            commonResult.setCode(-1);
            Logger2.error(LOG_TAG, "occur error in getTokenKeys:");
            Logger2.debug(LOG_TAG, "Details: " + e.getMessage());
        }
        return commonResult;
    }

    @Override
    public boolean syncStrategy() {
        JSONObject jObj = callVsimApi("syncStrategy", null);
        try {
            // "retcode" is read as a boolean; a failed call or a non-boolean retcode gives false.
            return jObj.getBoolean("retcode");
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "occur error in syncStrategy");
        }
        return false;
    }

    @Override
    public boolean syncStrategyV2(String orderId, String couponId, String productId, boolean languageChanged) {
        try {
            JSONObject reqParams = new JSONObject();
            // Blank or empty IDs are left out of the request, while languageChanged is always
            // sent. Success is "retcode" read as a boolean.
            if (!StringUtils3.isEmptyOrBlank(orderId, true)) {
                reqParams.put("orderid", orderId);
            }
            if (!StringUtils3.isEmptyOrBlank(couponId, true)) {
                reqParams.put("couponid", couponId);
            }
            if (!StringUtils3.isEmptyOrBlank(productId, true)) {
                reqParams.put("pid", productId);
            }
            reqParams.put("languageChanged", languageChanged);
            JSONObject jObj = callVsimApi("syncStrategyV2", reqParams.toString());
            return jObj.getBoolean("retcode");
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "occur error in syncStrategyV2: ");
        }
        return false;
    }

    @Deprecated
    public boolean setUserPrivacy(final boolean agreement, final boolean bgService, final boolean clearData) {
        Logger2.info(LOG_TAG, "setUserPrivacy [agree:" + agreement + ", bgService:"
                + bgService+ ",clearData:" + clearData + "]");
        try {
            JSONObject reqSetUserPrivacyParams = new JSONObject();
            reqSetUserPrivacyParams.put("agreement", agreement);
            reqSetUserPrivacyParams.put("isallowed_backrunning", bgService);
            reqSetUserPrivacyParams.put("clearData", clearData);
            JSONObject jobj = callVsimApi("setUserAgreement", reqSetUserPrivacyParams.toString());
            return jobj.getBoolean("retcode");
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "occur error in setUserAgreement: ");
        }
        return false;
    }

    @Override
    public void arrivalExecChanged(final String autoExecutedArrival, final int srcMccs,
                                      final int avoidSwitch, final String userchoiceOutUlmccSims) {
        try {
            JSONObject reqReceiveArrivalExecuteFlagParams = new JSONObject();
            // autoExecutedArrival goes out as "id", srcMccs as "type", avoidSwitch as "switchFlag"
            // and userchoiceOutUlmccSims as "mcc". The outcome is only logged.
            reqReceiveArrivalExecuteFlagParams.put("id", autoExecutedArrival);
            reqReceiveArrivalExecuteFlagParams.put("type", srcMccs);
            reqReceiveArrivalExecuteFlagParams.put("switchFlag", avoidSwitch);
            reqReceiveArrivalExecuteFlagParams.put("mcc", userchoiceOutUlmccSims);
            JSONObject jObj = callVsimApi("arrivalExecChanged", reqReceiveArrivalExecuteFlagParams.toString());

            if (jObj == null) {
                Logger2.info(LOG_TAG, "arrivalExecChanged jObj is null");
                return;
            }
            int retCode = jObj.getInt("retcode");
            if (retCode != 0) {
                Logger2.error(LOG_TAG, "arrivalExecChanged retcode not success: " + retCode);
            }

        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "error occurred while arrivalExecChanged");
        }
    }

    @Override
    public String getDeviceId() {
        try {
            // Reads "deviceid" from its own getDeviceId operation, without the cache that
            // getDeviceIdInfo uses.
            JSONObject jObj = callVsimApi("getDeviceId", null);
            if (jObj.getInt("retcode") == 0) {
                return jObj.getString("deviceid");
            }
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "occur error in getDeviceId: ");
        }
        return null;
    }

    @Override
    public String getPhoneNumber() {
        try {
            JSONObject jObj = callVsimApi("getPhoneNumber", null);
            if (jObj.getInt("retcode") == 0) {
                return jObj.getString("phonenumber");
            }
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "occur error in getPhoneNumber: ");
        }
        return null;
    }

    @Override
    public CommonResult<Integer> getArrivalExecuteFlag() {
        try {
            // callVsimApiReturnAll is used so that the envelope code can be checked here. A failed
            // call returns EMPTY_JSON, getInt("code") throws and null is returned.
            JSONObject jObj = callVsimApiReturnAll("getArrivalExecuteFlag", null);

            int resultCode = jObj.getInt("code");
            if (resultCode != 0) {
                Logger2.error(LOG_TAG, "getArrivalExecuteFlag Invoke AIDL failed for aidlCode: " + resultCode);
                return null;
            }

            JSONObject value = jObj.getJSONObject("value");
            int retCode = value.getInt("retcode");
            Logger2.info(LOG_TAG, "getArrivalExecuteFlag retcode: " + retCode);
            CommonResult<Integer> commonResult = new CommonResult<>();
            // From here the result is non-null. retcode becomes the code, and data is set only
            // when retcode is 0 and "flag" exists, so retcode 0 without a flag gives code 0 with
            // no data.
            commonResult.setCode(retCode);

            if (retCode != 0) {
                return commonResult;
            }

            if (!value.has("flag")) {
                Logger2.error(LOG_TAG, "getArrivalExecuteFlag no flag value");
                return commonResult;
            }

            int arrivalExecuteFlag = value.getInt("flag");
            commonResult.setData(arrivalExecuteFlag);
            return commonResult;
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "occur error in getArrivalExecuteFlag: ");
            return null;
        }
    }

    /**
     * 调用核心的方法，对返回Value不解析，直接返回。
     * @param api API名。
     * @param vsimapiArg 参数信息，大多数情况需要。
     * @return 核心API返回的结果。
     */
    protected JSONObject callVsimApiReturnAll(final String api, final String vsimapiArg) {
        Logger2.info(LOG_TAG, "vsimApiReturnAll: " + api);
        try {
            // Same call and empty-reply handling as callVsimApi, but the envelope is returned
            // without looking at "code", so the caller must check it. Failures still give the
            // shared EMPTY_JSON.
            String result = this.coreApi.callApi(api, 14, 1, vsimapiArg);
            if (StringUtils3.isEmptyOrBlank(result, true)) {
                Logger2.error(LOG_TAG, "Failed to vsimApiReturnAll " + api);
                return EMPTY_JSON;
            }

            return  new JSONObject(result);
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "occur error in vsimApiReturnAll");
            return EMPTY_JSON;
        } catch (Exception e) {
            Logger2.error(LOG_TAG,api + " vsimApiReturnAll Exception:" + e.getMessage());
            return EMPTY_JSON;
        }
    }

    /**
     * 调用核心的方法，返回值是回调异步返回的。
     * @param api API名。
     * @param vsimapiArg 参数信息，大多数情况需要。
     * @param callback 异步回调，AIDL使用。
     * @return 核心API返回的结果，失败为null。
     */
    protected JSONObject callVsimApiWithCallback(final String api, final String vsimapiArg,
                                                 final IVSimCallback callback) {
        Logger2.info(LOG_TAG, "vsimApiWithCallback: " + api);
        try {
            // The stub travels with the request. Its onResult may be called later, separately from
            // this synchronous reply.
            String result = this.coreApi.callApiWithCallback(api, 14, 1, vsimapiArg, callback);
            // No empty check comes first; an empty or unparsable reply throws and ends in a catch
            // that returns null.
            JSONObject jObj = new JSONObject(result);
            // The envelope code is only logged, not checked, so a nonzero code still returns
            // "value" when present; a missing "value" throws and gives null. Because failures give
            // null here instead of EMPTY_JSON, the callers of this path test for null.
            Logger2.info(LOG_TAG, "vsimApiWithCallback " + api + ", return code: " + jObj.getInt("code"));

            JSONObject value = jObj.getJSONObject("value");
            return value;
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "occur error in vsimApiWithCallback");
            return null;
        } catch (Exception e) {
            Logger2.error(LOG_TAG,api + " vsimApiWithCallback Exception: " + e.getMessage());
            return null;
        }
    }

    /**
     * 退出虚拟卡状态。
     */
    @Override
    public boolean exitVSim() {
        JSONObject jObj = callVsimApi("exitVSim", null);
        try {
            // "retcode" is read as a boolean; a failed call gives false.
            return jObj.getBoolean("retcode");
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "exitVSim occur error");
        }
        return false;
    }

    @Override
    public int getSlaveModel() {
        // The remote operation is getSlaveInfo and its answer is "model"; 0 covers a failed call,
        // a nonzero retcode and a missing field.
        JSONObject jObj = callVsimApi("getSlaveInfo", null);
        try {
            if (jObj.getInt("retcode") == 0) {
                return jObj.getInt("model");
            }
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "occur error in getSlaveModel");
        }
        return 0;
    }

    /**
     * 查询国家码对应的Mcc列表
     * @param countryCode 国家码
     * @return Mcc列表
     */
    @Override
    public List<String> getMCCListForIso(final String countryCode) {
        try {
            JSONObject reqGetMccListForIsoParams = new JSONObject();
            reqGetMccListForIsoParams.put("iso", countryCode);
            // The country code is sent under "iso". A failed call or a nonzero retcode gives null,
            // an empty "mccList" gives an empty list, and otherwise the strings come back in reply
            // order.
            JSONObject jsonObject = callVsimApi("getMccList", reqGetMccListForIsoParams.toString());
            if (jsonObject == null) {
                return new ArrayList<>();
            }

            if (jsonObject.getInt("retcode") == 0) {
                List<String> mccList = new ArrayList<>();
                JSONArray jArray = jsonObject.getJSONArray("mccList");
                int jSize = jArray.length();
                if (jSize == 0) {
                    Logger2.error(LOG_TAG, "empty mcc got");
                    return mccList;
                }
                for (int i = 0; i < jSize; ++i) {
                    mccList.add(jArray.getString(i));
                }
                return mccList;
            }
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "occur error in getMCCListForIso: ");
        }
        return null;
    }

    @Override
    public int getVSimNetConnectStatus() {
        JSONObject jObj = callVsimApi("getVSimNetConnectStatus", null);
        try {
            if (jObj == null) {
                Logger2.info(LOG_TAG, "getVSimNetConnectStatus jObj is null");
                return -1;
            }

            // -1 is returned unless retcode is 0 and "vsimstatus" is 203 or 204; only then is
            // "netconnectstatus" read and returned.
            int retCode = jObj.getInt("retcode");
            if (retCode != 0) {
                Logger2.error(LOG_TAG, "retcode not success: " + retCode);
                return -1;
            }

            int vsimstatus = jObj.getInt("vsimstatus");
            if (vsimstatus != 203 && vsimstatus != 204) {
                Logger2.error(LOG_TAG, "vsimstatus is not in status: " + vsimstatus);
                return -1;
            }

            return jObj.getInt("netconnectstatus");
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "error occurred while getVSimNetConnectStatus");
            Logger2.debug(LOG_TAG, "Details: " + e.getMessage());
        }
        return -1;
    }

    @Override
    public boolean isCmccPhone() {
        try {
            // The remote name is isCMCCPhone; true only with retcode 0 and a true "result".
            JSONObject jObj = callVsimApi("isCMCCPhone", null);
            if (jObj.getInt("retcode") == 0) {
                return jObj.getBoolean("result");
            }
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "occur error in isCMCCPhone: ");
        }
        return false;
    }

    @Override
    public void setPopStatusWithout2gByMcc(final String mcc, final int setFlag) {
        try {
            JSONObject jObj = new JSONObject();
            // setFlag goes out as "status". The outcome is only logged.
            jObj.put("mcc", mcc);
            jObj.put("status", setFlag);
            JSONObject resultObj = callVsimApi("setPopStatusWithout2gByMcc", jObj.toString());
            if (resultObj == null) {
                Logger2.warn(LOG_TAG, "invoke setPopStatusWithout2gByMcc failed.");
                return;
            }

            int retCode = resultObj.getInt("retcode");
            if (retCode != 0) {
                Logger2.warn(LOG_TAG, "invoke setPopStatusWithout2gByMcc fail! retCode: " + retCode);
            }
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "occur error in getMCCListForIso: ");
        }
    }

    @Override
    public DualCardManageInfo getPopStatusWithout2gByMcc(final String countryCode) {
        try {
            JSONObject json = new JSONObject();
            // The countryCode argument is sent under "mcc". "dualCardManageInfo" in the reply is a
            // JSON string handed to DualCardManageInfo.fromJson; null covers a failed call and a
            // nonzero retcode.
            json.put("mcc", countryCode);
            JSONObject jObj = callVsimApi("getPopStatusWithout2gByMcc", json.toString());
            if (jObj == null) {
                Logger2.warn(LOG_TAG, "invoke getPopStatusWithout2gByMcc failed.");
                return null;
            }

            int retCode = jObj.getInt("retcode");
            if (retCode != 0) {
                Logger2.warn(LOG_TAG, "invoke getPopStatusWithout2gByMcc fail! retCode: " + retCode);
                return null;
            }

            DualCardManageInfo dualCardManageInfo = DualCardManageInfo.fromJson(jObj.getString("dualCardManageInfo"));
            return dualCardManageInfo;
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "occur error in getMCCListForIso: ");
            return null;
        }
    }

    @Override
    public String getNewDoubleCardPlatformWithOldDevId() {
        try {
            JSONObject jObj = callVsimApi("getNewDoubleCardPlatformWithOldDevId", null);

            // Every failure returns an empty string rather than null, so callers test for
            // emptiness.
            if (jObj == null) {
                Logger2.info(LOG_TAG, "getNewDoubleCardPlatformWithOldDevId jObj is null");
                return "";
            }
            int retCode = jObj.getInt("retcode");
            if (retCode != 0) {
                Logger2.error(LOG_TAG, "cancelTrial retcode not success: " + retCode);
                return "";
            }

            String cancelResult = jObj.getString("platformInfo");
            Logger2.info(LOG_TAG, "getNewDoubleCardPlatformWithOldDevId end result: " + cancelResult);
            return cancelResult;
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "cancelTrial JSONException");
            Logger2.debug(LOG_TAG, "Details: " + e.getMessage());
        }

        return "";
    }

    @Override
    public boolean cancelTrial() {
        try {
            JSONObject jObj = callVsimApi("cancelTrial", null);
            if (jObj == null) {
                Logger2.info(LOG_TAG, "cancelTrial jObj is null");
                return false;
            }
            // true only with retcode 0 and a true "cancelResult"; a failed call makes getInt throw
            // and gives false.
            int retCode = jObj.getInt("retcode");
            if (retCode != 0) {
                Logger2.error(LOG_TAG, "cancelTrial retcode not success: " + retCode);
                return false;
            }
            boolean cancelResult = jObj.getBoolean("cancelResult");
            Logger2.info(LOG_TAG, "cancelTrial end result: " + cancelResult);
            return cancelResult;
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "cancelTrial JSONException");
            return false;
        }
    }

    @Override
    public void setShowBar(boolean isShowStartBar, boolean isShowCancelBar) {
        JSONObject reqshowBarParams = new JSONObject();

        try {
            // The remote operation is setApBarStatus, with the two flags sent as "showBar" and
            // "cancelBar". The outcome is only logged.
            reqshowBarParams.put("showBar", isShowStartBar);
            reqshowBarParams.put("cancelBar", isShowCancelBar);
            Logger2.debug(LOG_TAG, "setShowBar() : reqshowBarParams = " + isShowStartBar + " "
                    + " cancelBar = " + isShowCancelBar);

            JSONObject jObj = callVsimApi("setApBarStatus", reqshowBarParams.toString());
            if (jObj == null) {
                Logger2.info(LOG_TAG, "setShowBar, setApBarStatus is null");
                return;
            }

            int retCode = jObj.getInt("retcode");
            Logger2.info(LOG_TAG, "setShowBar() : retCode = " + retCode);
            if (retCode != 0) {
                Logger2.error(LOG_TAG + ":setShowBar", "setShowBar, retCode not success: " + retCode);
            }
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "setShowBar JSONException");
            Logger2.debug(LOG_TAG, "Details: " + e.getMessage());
        }
    }

    /**
     * 处理支付事件
     *
     * @return 包含orderid的Bundle，没有时为null
     */
    @Override
    public Bundle handlePayEvent(final PayEvent.TYPE type, final PayOrderData payData) {
        Logger2.debug(LOG_TAG, "handlePayEvent begin");
        try {
            JSONObject reqPayParams = new JSONObject();
            // The pay type is sent as type.getValue(). "pay_data" is added only when payData is
            // non-null, as its JSON string.
            reqPayParams.put("pay_type", type.getValue());
            if (payData != null) {
                reqPayParams.put("pay_data", payData.toJsonString());
            }
            JSONObject jObj = callVsimApi("handlePayEvent", reqPayParams.toString());
            if(jObj == null){
                Logger2.error(LOG_TAG, "handlePayEvent, JSONObject is null.");
                return null;
            }

            // The retcode is only logged. A Bundle with "orderid" is returned whenever the reply
            // has that field, whatever the retcode, and null otherwise, including after a failed
            // call where getInt throws.
            int retcode = jObj.getInt("retcode");
	        Logger2.debug(LOG_TAG, "handlePayEvent retcode=" + retcode);
	        if (jObj.has("orderid")) {
                String orderid = jObj.getString("orderid");
                Bundle data = new Bundle();
                data.putString("orderid", orderid);
                return data;
            }
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "occur error in handlePayEvent: ");
        }
        return null;
    }

    /**
     * 查询支付状态，结果通过回调返回
     */
    @Override
    public void getPayStatus(final int payStatus, final PayOrderData payData, final ResultCallback8<PayStatusResponse> resultHandler) {
        Logger2.debug(LOG_TAG, "getPayStatus begin");
        try {
            JSONObject reqParams = new JSONObject();
            reqParams.put("pay_status", payStatus);
            if (payData != null) {
                reqParams.put("pay_data", payData.toJsonString());
            }
            // The result reaches resultHandler through the stub from createPayStatusCallback. The
            // synchronous reply only has its retcode logged, and a reply without retcode is logged
            // as an error.
            JSONObject jObj = callVsimApiWithCallback("getPayStatus", reqParams.toString(),
                    createPayStatusCallback(resultHandler));
            if (jObj == null) {
                Logger2.error(LOG_TAG, "getPayStatus, JSONObject is null.");
                return;
            }
            Logger2.debug(LOG_TAG, "getPayStatus retcode: " + jObj.getInt("retcode"));
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "occur error in getPayStatus:");
        }
    }

    /**
     * 获取支付之后的支付状态
     */
    @Override
    public int getPayState() {
        Logger2.debug(LOG_TAG, "getPayState begin");
        try {
            JSONObject jObj = callVsimApi("getPayState", null);
            if(jObj == null){
                Logger2.error(LOG_TAG, "getPayState, JSONObject is null.");
                return 0;
            }

            // The retcode is logged but not checked. "payStateTag" is returned whenever present
            // and 0 otherwise; after a failed call getInt throws and the catch falls through to
            // return 0.
            int retcode = jObj.getInt("retcode");
            Logger2.debug(LOG_TAG, "getPayState retcode=" + retcode);

            if (jObj.has("payStateTag")) {
                int payState = jObj.getInt("payStateTag");
                Logger2.debug(LOG_TAG, "getPayState has payStateTag=" + payState);
                return payState;
            }
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "occur error in getPayState: ");
        }
        return 0;
    }

    /**
     * 获取虚拟卡状态信息
     */
    @Override
    public Bundle getVSimStatusInfo() {
        // Calls the same getVSimStatus operation as getVSimStatus() but reads more fields. Each
        // local starts at the value that goes into the Bundle when its field is missing.
        JSONObject jObj = callVsimApi("getVSimStatus", null);
        Bundle data = new Bundle();
        int clearStatus = 0;
        int enableVsimTime = -1;
        int cardType = -1;
        boolean slaveAbNormal = true;
        boolean renewalFlag = false;
        String orderId = null;
        String couponId = null;
        boolean manual_switch = false;

        // On a failed call jObj is EMPTY_JSON, so every has() is false and the opt reads return
        // their defaults. The Bundle then holds status 0, enablevsimtime -1, cardtype -1,
        // slaveabnormal false after inversion, renewalflag false, null IDs and manualSwitch false.
        // A type error part way keeps the starting values for the fields not yet read.
        try {
            if (jObj.has("status")) {
                clearStatus = jObj.getInt("status");
            }

            if (jObj.has("enablevsimtime")) {
                enableVsimTime = jObj.getInt("enablevsimtime");
            }

            if (jObj.has("cardtype")) {
                cardType = jObj.getInt("cardtype");
            }

            slaveAbNormal = jObj.optBoolean("slaveabnormal", true);
            renewalFlag = jObj.optBoolean("renewalflag", false);
            // optString with a null fallback leaves the IDs null, not empty, when the reply lacks
            // them.
            orderId = jObj.optString("offline_orderId", null);
            couponId = jObj.optString("offline_couponId", null);
            manual_switch = jObj.optBoolean("manual_switch", false);

        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "occur error in getStatusAndTime");
        }

        data.putInt("status", clearStatus);
        data.putInt("enablevsimtime", enableVsimTime);
        data.putInt("cardtype", cardType);

        // slaveabnormal 默认值true，放入Bundle时取反。
        data.putBoolean("slaveabnormal", !slaveAbNormal);
        data.putBoolean("renewalflag", renewalFlag);

        // Bundle keys differ from reply keys: offline_orderId becomes offLineOrderId,
        // offline_couponId becomes offlineCouponId and manual_switch becomes manualSwitch, and
        // readers of the Bundle must use these names.
        data.putString("offLineOrderId", orderId);
        data.putString("offlineCouponId", couponId);
        data.putBoolean("manualSwitch", manual_switch);

        return data;
    }

    /**
     * 获取或切换自动执行开关
     */
    @Override
    public boolean getOrToggleAutoExec(final boolean isToggle) {
        Logger2.info(LOG_TAG, "getOrToggleAutoExec [isFullService:" + isToggle + "]");
        try {
            JSONObject reqAutoExecParams = new JSONObject();
            reqAutoExecParams.put("isToggle", isToggle);
            // isToggle is passed through so that one operation serves both reading and toggling.
            // The reply's "autoExec" is returned, and every failure, including a failed call,
            // gives true.
            JSONObject jobj = callVsimApi("getOrToggleAutoExec", reqAutoExecParams.toString());
            if (jobj == null) {
                Logger2.info(LOG_TAG, "getOrToggleAutoExec jobj is null");
                return true;
            }
            return jobj.getBoolean("autoExec");
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "occur error in setFullServiceSwitch: ");
        }
        return true;
    }

    /**
     * 获取实名认证的信息，回调为空时从缓存读取
     */
    @Override
    public UserAuthState queryUserAuthState(final ResultCallback10<UserAuthState> resultHandler) {

        // Without a handler the state comes only from the synchronous getRealNameAuthInfo reply.
        // Each step maps through Optional, so a null object or a null from any mapping step ends
        // in null.
        if (resultHandler == null) {
            return Optional.ofNullable(getRealNameAuthInfoFromCache())
                    .map(VSimAidlApiImpl::readRealNameAuthString)
                    .map(VSimAidlApiImpl::parseRealNameAuthJson)
                    .orElse(null);
        } else {
            // With a handler, the same operation goes through callVsimApiWithCallback. The
            // synchronous "value" is parsed and returned now, and the later callback content is
            // parsed again and delivered through dispatchRealNameAuthInfo, so the handler can get
            // a result besides the return value.
            return Optional.ofNullable(getRealNameAuthInfoAsync(object -> dispatchRealNameAuthInfo(resultHandler, object)))
                    .map(VSimAidlApiImpl::readRealNameAuthString)
                    .map(VSimAidlApiImpl::parseRealNameAuthJson)
                    .orElse(null);
        }
    }

    @Override
    public int onlineSlave(final int orderId, final int providerId) {
        JSONObject jObj = new JSONObject();
        try {
            // orderId goes out as "payType" and providerId as "onlineInd". The raw retcode is
            // returned, -1 when the call fails.
            jObj.put("payType", orderId);
            jObj.put("onlineInd", providerId);
            Logger2.debug(LOG_TAG, "onlineSlave reqParams=" + jObj);
            JSONObject respJobj = callVsimApi("onlineSlave", jObj.toString());
            if(respJobj == null) {
                return -1;
            }
            int retCode = respJobj.getInt("retcode");
            if(retCode != 0) {
                Logger2.error(LOG_TAG, "onlineSlave , retCode not success: " + retCode);
            }
            return retCode;
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "onlineSlave JSONException");
        }
        return -1;
    }

    @Override
    public boolean hasNewTravel(boolean isGlobal, boolean isOnline) {
        JSONObject jObj = new JSONObject();
        try {
            jObj.put("newflag", isGlobal);
            jObj.put("setflag", isOnline);
            Logger2.debug(LOG_TAG, "hasNewTravel reqParams=" + jObj);
            // The remote operation is travelRedHot; isGlobal goes out as "newflag" and isOnline as
            // "setflag".
            JSONObject respJObj = callVsimApi("travelRedHot", jObj.toString());
            if (respJObj == null) {
                Logger2.error(LOG_TAG, "hasNewTravel, jobj is null");
                return false;
            }
            // optInt defaults to 0, so a failed call passes this check; getBoolean("flag") then
            // throws and false is returned.
            int retCode = respJObj.optInt("retcode");
            Logger2.debug(LOG_TAG, "hasNewTravel retCode=" + retCode);
            if (retCode != 0) {
                Logger2.error(LOG_TAG, "hasNewTravel , retcode not success: " + retCode);
                return false;
            }
            boolean flag = respJObj.getBoolean("flag");
            Logger2.debug(LOG_TAG, "hasNewTravel, flag=" + flag);
            return flag;
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "hasNewTravel JSONException");
        }
        return false;
    }

    @Override
    public int updateProductList(final String simCountryIso, boolean forceUpdate) {
        JSONObject updateProductList = new JSONObject();
        try {
            // "mcc" and "force" are sent only with a non-blank simCountryIso; otherwise an empty
            // request is still sent. force is encoded as 1 or 0, for example true becomes 1.
            if (!StringUtils3.isEmptyOrBlank(simCountryIso, true)) {
                updateProductList.put("mcc", simCountryIso);
                updateProductList.put("force", (forceUpdate ? 1 : 0));
            } else {
                Logger2.warn(LOG_TAG, "updateProductList, mcc is null.");
            }
            JSONObject jObj = callVsimApi("updateProductList", updateProductList.toString());
            if (jObj == null) {
                Logger2.error(LOG_TAG, "updateProductList, JSONObject is null.");
                return -1;
            }
            return jObj.getInt("retcode");
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "occur error in updateProductList: ");
        }
        return -1;
    }

    @Override
    public int syncProductsByCountry(final int tagId, final boolean force) {
        JSONObject reqParams = new JSONObject();
        try {
            // The remote operation is updateTagProductList. tagId goes out as "tagID" and force as
            // 1 or 0, and the raw retcode is returned.
            reqParams.put("tagID", tagId);
            reqParams.put("force", force ? 1 : 0);
            JSONObject jObj = callVsimApi("updateTagProductList", reqParams.toString());
            if (jObj == null) {
                Logger2.error(LOG_TAG, "updateTagProductList, result is null");
                return -1;
            }
            return jObj.getInt("retcode");
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "updateTagProductList JSONException");
            return -1;
        }
    }

    @Override
    public List<DataRoamingInfo> getDataRoamingInfo() {
        try {
            JSONObject roamingInfo = callVsimApi("getDataRoamingInfo", null);
            if (roamingInfo == null) {
                Logger2.error(LOG_TAG, "getDataRoamingInfo , response null");
                return null;
            }

            // A failed call gives EMPTY_JSON, which has no "roamingArray", so null is returned.
            // Elements that are not objects or lack "dataRoaming" are skipped, and slotId defaults
            // to -1; for example two elements of which one lacks dataRoaming give a one element
            // list.
            JSONArray jArray = roamingInfo.optJSONArray("roamingArray");
            if (jArray == null) {
                Logger2.error(LOG_TAG, "getDataRoamingInfo , roamingArray null");
                return null;
            }

            List<DataRoamingInfo> results = new ArrayList<>();
            for (int i = 0; i < jArray.length(); i++) {
                JSONObject roamingInfoItem = jArray.optJSONObject(i);
                if (roamingInfoItem== null || !roamingInfoItem.has("dataRoaming")) {
                    continue;
                }
                boolean dataRoaming = roamingInfoItem.optBoolean("dataRoaming", false);
                int slotId = roamingInfoItem.optInt("slotId", -1);
                results.add(new DataRoamingInfo(dataRoaming, slotId));
            }

            return results;
        } catch (Exception e) {
            Logger2.error(LOG_TAG, "getDataRoamingInfo, error");
        }

        return null;
    }

    @Override
    public void clearIntelliScenePopedData() {
        try {
            JSONObject reqParams = new JSONObject();
            // An empty JSON object string is sent as the argument; the outcome is only logged.
            JSONObject jObj = callVsimApi("clearIntelliScenePopedData", reqParams.toString());
            if (jObj == null) {
                Logger2.warn(LOG_TAG, "invoke clearIntelliScenePopedData failed.");
                return;
            }

            int retCode = jObj.getInt("retcode");
            if (retCode != 0) {
                Logger2.warn(LOG_TAG, "invoke clearIntelliScenePopedData fail! retCode: " + retCode);
            }
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "occur error in clear IntelliScene PopedData!");
        }
    }

    @Override
    public int getMgrFlagBeginShowTimeCfg() {
        try {
            JSONObject jObj = callVsimApi("getMgrFlagBeginShowTimeCfg", new JSONObject().toString());
            if (jObj == null) {
                Logger2.warn(LOG_TAG, "invoke getMgrFlagBeginShowTimeCfg failed.");
                return -1;
            }

            // -1 for a failed call or a nonzero retcode, while retcode 0 without
            // "mgrFlagBeginShowTimeCfg" gives 0, so 0 and -1 mean different things to callers.
            int retCode = jObj.getInt("retcode");
            if (retCode != 0) {
                Logger2.warn(LOG_TAG, "invoke clearIntelliScenePopedData fail! retCode: " + retCode);
                return -1;
            }
            if (jObj.has("mgrFlagBeginShowTimeCfg")) {
                int leftTime = jObj.getInt("mgrFlagBeginShowTimeCfg");
                Logger2.error(LOG_TAG, "leftTime is " + leftTime);
                return leftTime;
            }
            return 0;
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "occur error in clear IntelliScene PopedData!");
            return -1;
        }
    }

    /**
     * 获取IntelliScene弹过的数据。
     *
     * @param pid  当前商品的pid
     * @param mcc  当前的mcc
     */
    @Override
    public IntelliScenePopedData getIntelliScenePopedData(String pid, String mcc) {
        try {
            JSONObject reqParams = new JSONObject();
            reqParams.put("pid", pid);
            reqParams.put("mcc", mcc);
            JSONObject jObj = callVsimApi("getIntelliScenePopedData", reqParams.toString());
            if (jObj == null) {
                Logger2.warn(LOG_TAG, "invoke getIntelliScenePopedData failed.");
                return null;
            }

            int retCode = jObj.getInt("retcode");
            if (retCode != 0) {
                Logger2.warn(LOG_TAG, "invoke getIntelliScenePopedData fail! retCode: " + retCode);
                return null;
            }
            // type defaults to 1 and the popped pid to null when absent. A failed call or a
            // nonzero retcode returns null instead of an object.
            int type = jObj.has("type") ? jObj.getInt("type") : 1;
            String popedPid = jObj.has("pid") ? jObj.getString("pid") : null;

            return new IntelliScenePopedData(type, popedPid);
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "occur error in getIntelliScenePopedData");
        }
        return null;
    }

    /**
     * 通知前后台状态
     */
    @Override
    public void notifyForegroundStatus(final boolean isForeground) {
        JSONObject reqParams = new JSONObject();
        try {
            reqParams.put("isForeground", isForeground);
            Logger2.debug(LOG_TAG, "notifyForegroundStatus() : isForeground = " + isForeground);
            // The outcome is only logged; a failed call makes the getInt below throw into the
            // catch.
            JSONObject jObj = callVsimApi("notifyForegroundStatus", reqParams.toString());
            if (jObj == null) {
                Logger2.info(LOG_TAG, "notifyForegroundStatus, notifyResult is null");
                return;
            }

            int retCode = jObj.getInt("retcode");
            Logger2.info(LOG_TAG, "notifyForegroundStatus() : retCode = " + retCode);
            if (retCode != 0) {
                Logger2.error(LOG_TAG + ":notifyForegroundStatus", "notifyForegroundStatus, retCode not success: " + retCode);
            }
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "notifyForegroundStatus JSONException");
            Logger2.debug(LOG_TAG, "Details: " + e.getMessage());
        }
    }

    @Override
    public void notifyMainActivityStatus(final int status) {
        JSONObject reqParams = new JSONObject();
        try {
            reqParams.put("status", status);
            Logger2.debug(LOG_TAG, "notifyMainActivityStatus() : status = " + status);
            // retcode is read directly from callVsimApi's result. A failed call gives EMPTY_JSON,
            // and the getInt throws into the catch, which only logs.
            int retCode = callVsimApi("notifyMainActivityStatus", reqParams.toString()).getInt("retcode");
            if (retCode != 0) {
                Logger2.error(LOG_TAG, "notifyMainActivityStatus() : fail retCode = " + retCode);
            } else {
                Logger2.info(LOG_TAG, "notifyMainActivityStatus() : retCode = " + retCode);
            }
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "notifyMainActivityStatus JSONException");
            Logger2.debug(LOG_TAG, "notifyMainActivityStatus Details: " + e.getMessage());
        }
    }

    @Override
    public void notifyPresentRefund(final int status) {
        JSONObject reqParams = new JSONObject();
        try {
            reqParams.put("status", status);
            // Same pattern as notifyMainActivityStatus: the retcode is logged and a failed call
            // ends in the catch.
            int retCode = callVsimApi("notifyPresentRefund", reqParams.toString()).getInt("retcode");
            if (retCode != 0) {
                Logger2.error(LOG_TAG, "notifyPresentRefund() : fail retCode = " + retCode);
            } else {
                Logger2.info(LOG_TAG, "notifyPresentRefund() : retCode = " + retCode);
            }
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "notifyPresentRefund JSONException");
        }
    }

    /**
     * 设置通知的开关。
     * @param  type      事件类型
     * @param  status    打开/关闭状态字符串
     * @return true--设置成功 false--设置失败
     */
    @Override
    public boolean setNotificationSwitchStatus(final int type, final String status) {
        boolean rst = false;

        try {
            JSONObject reqParams = new JSONObject();
            reqParams.put("type", type);
            reqParams.put("status", status);
            JSONObject jObj = callVsimApi("setNotificationSwitchStatus", reqParams.toString());
            // The status is sent as a string. true only on retcode 0; a failed call makes getInt
            // throw and rst keeps false.
            rst = (0 == jObj.getInt("retcode") ? true : false);
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "occur error in setNotificationSwitchStatus");
        }
        return rst;
    }

    @Override
    public int getNotificationLimit() {
        JSONObject jObj = callVsimApi("getNotificationLimit", null);
        try {
            // "policyType" is returned on retcode 0; a nonzero retcode, a failed call or a missing
            // field gives -1.
            int retCode = jObj.getInt("retcode");
            Logger2.debug(LOG_TAG, "getNotificationLimit retCode =" + retCode);
            if (retCode != 0) {
                Logger2.error(LOG_TAG, "getNotificationLimit , retCode not success: " + retCode);
                return -1;
            }
            return jObj.getInt("policyType");
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "getNotificationLimit occur error");
            return -1;
        }
    }

    @Override
    public void newCouponOrderOutbound(final String billType, final String pid,
                                       final String couponId, final int departureState, final int workState) {
        try {
            // billType goes out as "mcc", pid as "name", couponId as "id", departureState as
            // "type" and workState as "departureBeforeDialogType". The outcome is only logged.
            JSONObject reqParams = new JSONObject();
            reqParams.put("mcc", billType);
            reqParams.put("name", pid);
            reqParams.put("id", couponId);
            reqParams.put("type", departureState);
            reqParams.put("departureBeforeDialogType", workState);
            JSONObject jObj = callVsimApi("newCouponOrderOutbound", reqParams.toString());
            if (jObj == null) {
                Logger2.info(LOG_TAG, "newCouponOrderOutbound jObj is null");
                return;
            }
            int retCode = jObj.getInt("retcode");
            if (retCode != 0) {
                Logger2.error(LOG_TAG, "newCouponOrderOutbound retcode not success: " + retCode);
            }
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "error occurred while newCouponOrderOutbound");
        }
    }

    @Override
    public void newUserBeginTrialAfterDeparture(final String billType, final String tradeDesc) {
        JSONObject reqNewUserBeginTrialParams = new JSONObject();
        try {
            // billType goes out as "product" and tradeDesc as "mcc". The outcome is only logged.
            reqNewUserBeginTrialParams.put("product", billType);
            reqNewUserBeginTrialParams.put("mcc", tradeDesc);
            JSONObject jObj = callVsimApi("newUserBeginTrialAfterDeparture", reqNewUserBeginTrialParams.toString());
            if (jObj == null) {
                Logger2.info(LOG_TAG, "newUserBeginTrialAfterDeparture, jObj is null");
                return;
            }
            int retCode = jObj.getInt("retcode");
            if (retCode != 0) {
                Logger2.error(LOG_TAG, "newUserBeginTrialAfterDeparture, retCode not success: " + retCode);
            }
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "newUserBeginTrialAfterDeparture JSONException");
        }
    }

    @Override
    public void newUserBeginTrialBeforeDeparture(final String message, final String coverageType, final String country) {

        JSONObject reqNewUserBeginTrialBeforeDepunureParams = new JSONObject();
        try {
            // message goes out as "message", coverageType as "product" and country as "mcc". The
            // outcome is only logged.
            reqNewUserBeginTrialBeforeDepunureParams.put("message", message);
            reqNewUserBeginTrialBeforeDepunureParams.put("product", coverageType);
            reqNewUserBeginTrialBeforeDepunureParams.put("mcc", country);
            JSONObject jObj = callVsimApi("newUserBeginTrialBeforeDeparture", reqNewUserBeginTrialBeforeDepunureParams.toString());
            if (jObj == null) {
                Logger2.info(LOG_TAG, "newUserBeginTrialBeforeDeparture, jObj is null");
                return;
            }
            int retCode = jObj.getInt("retcode");
            if (retCode != 0) {
                Logger2.error(LOG_TAG, "newUserBeginTrialBeforeDeparture, retCode not success: " + retCode);
            }
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "newUserBeginTrialBeforeDeparture JSONException");
        }
    }

    @Override
    public TravelQueryResult queryTravels(boolean force, boolean pull) {
        JSONObject jObj = new JSONObject();
        try {
            // force and pull are sent as booleans, and the reply is used without a retcode check.
            jObj.put("pull", pull);
            jObj.put("force", force);
            JSONObject respJObj = callVsimApi("queryTravels", jObj.toString());
            if (respJObj == null) {
                Logger2.info(LOG_TAG, "queryTravels, jObj is null");
                return null;
            }

            // data 字段为压缩内容，需先解压再解析
            TravelResult travelResult = JsonUtils.parseJson(GzipUtils.decompress(respJObj.getString("data")), TravelResult.class);
            // A missing "data" field throws and the method returns null. "serverRequesting"
            // defaults to false and is stored as the result flag next to the parsed TravelResult.
            boolean resultflag = respJObj.optBoolean("serverRequesting", false);
            TravelQueryResult result = new TravelQueryResult();
            result.setResultFlag(resultflag);
            result.setTravelResult(travelResult);
            return result;
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "queryTravels JSONException");
            Logger2.debug(LOG_TAG, "queryTravels JSONException:" + e.getMessage());
        }
        return null;
    }

    @Override
    public com.huawei.hiskytone.model.vsim.CoverageBundle getCoverage(final ResultCallback8<CommonResult<CoverageBundle>> resultHandler,
            final boolean force) {
        try {
            JSONObject reqParams = new JSONObject();
            reqParams.put("force", force);
            // The synchronous "value", or null when callVsimApiWithCallback fails, goes to
            // CoverageCache.parseCoverage and its data is returned now. The later answer reaches
            // resultHandler through createCoverageCallback. The catch returns an empty
            // CoverageBundle of four zero length arrays.
            return CoverageCache.parseCoverage(callVsimApiWithCallback("getCoverage",
                    reqParams.toString(), createCoverageCallback(resultHandler))).getData();
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "getCoverage JSONException");
            return new CoverageBundle(new Coverage[0], new Coverage[0], new MultiCountryInfo[0], new MultiCountryInfo[0]);
        }
    }

    @Override
    public RecommendProduct2 getRecommendCouponInfo(final String channelId) {
        Logger2.info(LOG_TAG, "getRecommendCouponInfo enter. ");
        try {
            JSONObject reqParams = new JSONObject();
            reqParams.put("channelId", channelId);
            // The remote operation is getRecommendProductInfo. "recommendProduct" is a JSON
            // string, parsed into an object before RecommendProduct2.fromJson; null covers a
            // failed call and a nonzero retcode.
            JSONObject jObj = callVsimApi("getRecommendProductInfo", reqParams.toString());
            if (jObj.getInt("retcode") == 0) {
                String recommendProduct = jObj.getString("recommendProduct");
                return RecommendProduct2.fromJson(new JSONObject(recommendProduct));
            }
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "JSONException. ");
            Logger2.debug(LOG_TAG, "detail: " + e.getMessage());
            Logger2.error(LOG_TAG, "getRecommendCouponInfo occur error");
        }
        return null;
    }

    @Override
    public boolean reportLog(final int logType, final int module, final String logContent, final long timestamp) {
        boolean rst = false;
        try {
            JSONObject reqParams = new JSONObject();
            reqParams.put("logtype", logType);
            reqParams.put("module", module);
            reqParams.put("logcontent", logContent);
            reqParams.put("ts", timestamp);
            JSONObject jObj = callVsimApi("log", reqParams.toString());
            // The remote operation is "log". rst is never changed, so this returns true only on
            // retcode 0 and false otherwise.
            return jObj.getInt("retcode") == 0 ? true : rst;
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "occur error in log: ");
            return false;
        }
    }

    @Override
    public int manualSwitch() {
        JSONObject jObj = callVsimApi("manualSwitch", null);
        try {
            // The raw retcode is returned; a failed call makes getInt throw and gives -1.
            int retCode = jObj.getInt("retcode");
            Logger2.debug(LOG_TAG, "manualSwitch retCode =" + retCode);
            return retCode;
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "manualSwitch occur error");
            return -1;
        }
    }

    @Override
    public int prepareVSim(final String msgId, final int event) {
        try {
            JSONArray plmns = new JSONArray();
            // The operator is queried on subIds 0, 1 and 2, three remote calls before the
            // prepareSim request itself. Only PLMNs that pass isValidPlmn are added, in subId
            // order; for example if only subIds 0 and 2 give valid PLMNs, the array holds those
            // two.
            String plmn0 = getNetworkOperator(0);
            if (PlmnUtils.isValidPlmn(plmn0)) {
                plmns.put(plmn0);
            }
            String plmn1 = getNetworkOperator(1);
            if (PlmnUtils.isValidPlmn(plmn1)) {
                plmns.put(plmn1);
            }
            String plmn2 = getNetworkOperator(2);
            if (PlmnUtils.isValidPlmn(plmn2)) {
                plmns.put(plmn2);
            }
            JSONObject reqParams = new JSONObject();
            reqParams.put("plmn", plmns);
            reqParams.put("msgid", msgId);
            reqParams.put("event", event);
            // -1 when the request cannot be built or, through getInt on EMPTY_JSON, when
            // prepareSim fails.
            return callVsimApi("prepareSim", reqParams.toString()).getInt("retcode");
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "occur error in prepareVSim: ");
            return -1;
        }
    }

    @Override
    public int networkConnectFeedback() {
        JSONObject jObj = callVsimApi("networkConnectFeedback", null);
        try {
            if (jObj == null) {
                Logger2.info(LOG_TAG, "networkConnectFeedback jObj is null");
                return -1;
            }
            // "result" is returned on retcode 0; a failed call, a nonzero retcode or a missing
            // field gives -1.
            int retCode = jObj.getInt("retcode");
            if (retCode != 0) {
                Logger2.error(LOG_TAG, "retcode not success: " + retCode);
                return -1;
            }
            return jObj.getInt("result");
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "error occurred while networkConnectFeedback");
            return -1;
        }
    }

    @Override
    public JSONObject getOrderStatus(final boolean flag) {
        try {
            JSONObject reqParams = new JSONObject();
            reqParams.put("flag", flag);
            // The unwrapped value object itself is returned. On a failed call this is the shared
            // EMPTY_JSON, so callers get an empty object rather than null and must not modify it.
            return callVsimApi("getOrderStatus", reqParams.toString());
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "occur error in getOrderStatus");
            return null;
        }
    }

    @Override
    public boolean isSupportWCdma() {
        boolean rst = false;
        try {
            JSONObject jObj = callVsimApi("isSupportWCdma", null);
            // true only with retcode 0 and a true "result"; a failed call or a missing field gives
            // false.
            if (jObj.getInt("retcode") == 0 && jObj.getBoolean("result")) {
                rst = true;
            }
            return rst;
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "occur error in isSupportWCdma: ");
            return false;
        }
    }

    @Override
    public boolean isRenewalState() {
        try {
            JSONObject jObj = callVsimApi("getRenewalState", null);
            if (jObj == null) {
                Logger2.info(LOG_TAG, "isRenewalState jObj is null");
                return false;
            }
            int retCode = jObj.getInt("retcode");
            if (retCode != 0) {
                Logger2.error(LOG_TAG, "isRenewalState retcode not success: " + retCode);
                return false;
            }
            // Reads "renewalstate" only after retcode 0. A failed call, a nonzero retcode or a
            // missing field gives false.
            boolean renewalState = jObj.getBoolean("renewalstate");
            Logger2.info(LOG_TAG, "renewalstate: " + renewalState);
            return renewalState;
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "isRenewalState JSONException");
            return false;
        }
    }

    @Override
    public String getFakeWifiStatus() {
        try {
            JSONObject jObj = callVsimApi("getFakeWifiStatus", null);
            if (jObj == null) {
                Logger2.info(LOG_TAG, "getFakeWifiStatus, jObj is null");
                return null;
            }
            int retCode = jObj.getInt("retcode");
            if (retCode != 0) {
                Logger2.error(LOG_TAG, "getFakeWifiStatus, retCode not success: " + retCode);
                return null;
            }
            // The bssid is returned only when "wifiStatus" is 4 and "bssid" exists; any other
            // status, a nonzero retcode or a failed call returns null.
            if (jObj.getInt("wifiStatus") == 4) {
                if (jObj.has("bssid")) {
                    return jObj.getString("bssid");
                }
                Logger2.error(LOG_TAG, "getFakeWifiStatus bssid is null");
                return null;
            }
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "getFakeWifiStatus JSONException");
            Logger2.debug(LOG_TAG, "getFakeWifiStatus JSONException" + e.getMessage());
        }
        return null;
    }

    @Override
    public boolean setVSimULOnlyMode(final boolean isUlOnly) {
        try {
            JSONObject reqParams = new JSONObject();
            reqParams.put("isul", isUlOnly);
            // The remote operation is setVsimULOnlyMode, with the flag sent as "isul". "result" is
            // returned on retcode 0 and false otherwise.
            JSONObject jObj = callVsimApi("setVsimULOnlyMode", reqParams.toString());
            int retCode = jObj.getInt("retcode");
            Logger2.info(LOG_TAG, "setVSimULOnlyMode code:" + retCode + ", mode: " + isUlOnly);
            if (retCode == 0) {
                return jObj.getBoolean("result");
            }
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "occur error in setVsimULOnlyMode");
        }
        return false;
    }

    @Override
    public boolean isVSimULOnlyMode() {
        try {
            JSONObject jObj = callVsimApi("getVsimULOnlyMode", null);
            // Reads "isul" from getVsimULOnlyMode. Failure returns true, the opposite of the false
            // default in setVSimULOnlyMode.
            if (jObj.getInt("retcode") == 0) {
                return jObj.getBoolean("isul");
            }
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "occur error in getVsimULOnlyMode");
        }
        return true;
    }

    @Override
    public void handleCancelOrder(final String orderId) {
        try {
            JSONObject reqParams = new JSONObject();
            reqParams.put("orderId", orderId);
            // The order ID goes out as "orderId". The outcome is only logged.
            JSONObject jObj = callVsimApi("handleCancelOrder", reqParams.toString());
            if (jObj == null) {
                Logger2.warn(LOG_TAG, "invoke handleCancelOrder failed.");
                return;
            }
            int retCode = jObj.getInt("retcode");
            if (retCode != 0) {
                Logger2.warn(LOG_TAG, "invoke handleCancelOrder fail! retCode: " + retCode);
            }
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "occur error in handleCancelOrder ");
        }
    }

    @Override
    public List<Integer> getPayTypeList() {
        try {
            JSONObject jObj = callVsimApi("getPayTypeList", null);
            if (jObj == null) {
                Logger2.info(LOG_TAG, "getPayTypeList jObj is null");
                return null;
            }
            int retCode = jObj.getInt("retcode");
            if (retCode != 0) {
                Logger2.error(LOG_TAG, "getPayTypeList retcode not success: " + retCode);
                return null;
            }
            List<Integer> payTypes = new ArrayList<>();
            // null for a failed call or a nonzero retcode, an empty list when "payTypes" is
            // missing, and otherwise the ints in reply order; a non-int element throws and gives
            // null.
            JSONArray jArray = jObj.optJSONArray("payTypes");
            if (jArray == null) {
                Logger2.warn(LOG_TAG, "array payTypeList is null.");
                return payTypes;
            }
            for (int i = 0; i < jArray.length(); i++) {
                payTypes.add(Integer.valueOf(jArray.getInt(i)));
            }
            return payTypes;
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "error occurred while getPayTypeList");
            return null;
        }
    }

    @Override
    public SystemParameters getSystemParameters() {
        try {
            JSONObject jObj = callVsimApi("getSystemParameters", null);
            if (jObj == null) {
                Logger2.info(LOG_TAG, "getSystemParameters jObj is null");
                return null;
            }
            int retCode = jObj.getInt("retcode");
            if (retCode != 0) {
                Logger2.error(LOG_TAG, "getSystemParameters retcode not success: " + retCode);
                return null;
            }
            // SystemParameters.fromJson receives the whole value object, retcode included.
            return SystemParameters.fromJson(jObj);
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "error occurred while getSystemParameters");
            Logger2.error(LOG_TAG, "getSystemParameters is not implemented");
            return null;
        }
    }

    private static IVSimCallback.Stub createCoverageCallback(
            final ResultCallback8<CommonResult<CoverageBundle>> resultHandler) {
        IVSimCallback.Stub callback = new IVSimCallback.Stub() {
            @Override
            public void onResult(String callbackType, String content) {
                JSONObject jObj;
                try {
                    // The callback content is parsed whole, with no envelope unwrapping, and given
                    // to CoverageCache.parseCoverage. On a JSON error the handler gets
                    // parseCoverage(null); on any other runtime error it gets the same and the
                    // exception is rethrown. A null handler receives nothing.
                    jObj = new JSONObject(content);
                } catch (JSONException e) {
                    Logger2.error(LOG_TAG, "getCoverageListener JSONException");
                    if (resultHandler != null) {
                        resultHandler.onResult(CoverageCache.parseCoverage(null));
                    }
                    return;
                } catch (RuntimeException e) {
                    if (resultHandler != null) {
                        resultHandler.onResult(CoverageCache.parseCoverage(null));
                    }
                    throw e;
                }
                if (resultHandler != null) {
                    resultHandler.onResult(CoverageCache.parseCoverage(jObj));
                }
            }
        };
        return callback;
    }

    /**
     * The finally block runs on every path, including the early return for empty content and the
     * JSON error. The handler therefore always fires: with null on empty content, on a nonzero
     * retcode or on a parse error. On retcode 0 without "get_pay_status_data" it gets an unfilled
     * PayStatusResponse.
     */
    private static IVSimCallback.Stub createPayStatusCallback(
            final ResultCallback8<PayStatusResponse> resultHandler) {
        IVSimCallback.Stub callback = new IVSimCallback.Stub() {
            @Override
            public void onResult(String callbackType, String content) {
                PayStatusResponse payStatus = null;
                try {
                    if (StringUtils3.isEmpty(content)) {
                        Logger2.error(LOG_TAG, "getPayStatusListener result is empty");
                        return;
                    }

                    JSONObject result = new JSONObject(content);
                    int retCode = result.getInt("retcode");
                    Logger2.debug(LOG_TAG, "getPayStatusListener retcode: " + retCode);
                    if (retCode == 0) {
                        payStatus = new PayStatusResponse();
                        if (result.has("get_pay_status_data")) {
                            JSONObject jsonData = result.getJSONObject("get_pay_status_data");
                            payStatus.restore(jsonData);
                        }
                    }
                } catch (JSONException e) {
                    Logger2.error(LOG_TAG, "occur error in getPayStatusListener:");
                    return;
                } finally {
                    if (resultHandler != null) {
                        resultHandler.onResult(payStatus);
                    }
                }
            }
        };
        return callback;
    }

    private static IVSimCallback.Stub createFreeTrafficAgreementCallback(
            final ResultCallback8<String> resultHandler) {
        IVSimCallback.Stub callback = new IVSimCallback.Stub() {
            @Override
            public void onResult(String callbackType, String content) {
                // Empty content is dropped without calling the handler. Otherwise the raw content
                // string is forwarded unparsed, so the handler does its own parsing.
                if (StringUtils3.isEmpty(content)) {
                    Logger2.error(LOG_TAG, "getReportFreeTrafficAgreementListener result is empty");
                    return;
                }

                if (resultHandler != null) {
                    resultHandler.onResult(content);
                }
            }
        };
        return callback;
    }

    private static IVSimCallback.Stub createSwitchWorkModeCallback(
            final ResultCallback8<Integer> resultHandler) {

        IVSimCallback.Stub callback = new IVSimCallback.Stub() {
            @Override
            public void onResult(String callbackType, String content) {
                // retCode stays -1 unless the callback type is onSwitchWorkMode and its content
                // has an int retcode. The finally block calls the handler on every path, so other
                // callback types and parse errors deliver -1.
                int retCode = -1;
                try {
                    Logger2.debug(LOG_TAG, "onSwitchWorkModeListener: " + callbackType + ", result: " + content);
                    if ("onSwitchWorkMode".equals(callbackType)) {
                        JSONObject jObj = new JSONObject(content);
                        retCode = jObj.getInt("retcode");
                    }
                } catch (JSONException e) {
                    Logger2.error(LOG_TAG, "occur error: ");
                } finally {
                    if (resultHandler != null) {
                        resultHandler.onResult(retCode);
                    }
                }
            }
        };
        return callback;
    }

    /**
     * Same parse as parseRealNameAuthJson; used on the asynchronous path by
     * dispatchRealNameAuthInfo.
     */
    private static UserAuthState parseRealNameAuthInfo(String content) {
        return JsonUtils.fromJson(content, UserAuthState.class);
    }

    /**
     * Reads the "readNameAuthInfo" key, as readRealNameAuthString does. optString gives an empty
     * string when the key is missing, and that string still goes on to parsing.
     */
    private static String getRealNameAuthString(JSONObject jObj) {
        return jObj.optString("readNameAuthInfo");
    }

    /**
     * The handler is always called, with null when the callback content was empty or unparsable or
     * when parsing yields null.
     */
    private static void dispatchRealNameAuthInfo(ResultCallback10<UserAuthState> resultHandler, JSONObject jObj) {
        resultHandler.call(Optional.ofNullable(jObj)
                .map(object -> getRealNameAuthString(object))
                .map(str -> parseRealNameAuthInfo(str))
                .orElse(null));

    }

    private JSONObject getRealNameAuthInfoAsync(ResultCallback10<JSONObject> callback) {
        // The stub is built only for a non-null callback, and queryUserAuthState always passes
        // one. Empty content or a JSON error becomes null, and callback.call runs in every case.
        return callVsimApiWithCallback("getRealNameAuthInfo", null, callback == null ? null : new IVSimCallback.Stub() {
            @Override
            public void onResult(String callbackType, String content) {
                Logger2.debug(LOG_TAG, "getRealNameAuthInfo onResult: " + content);
                JSONObject jObj = null;
                try {
                    jObj = StringUtils3.isEmpty(content) ? null : new JSONObject(content);
                } catch (JSONException e) {
                    Logger2.debug(LOG_TAG, "onResult: getRealNameAuthInfo catch exception:" + e.getMessage());
                    Logger2.warn(LOG_TAG, "onResult: getRealNameAuthInfo catch exception:");
                }
                callback.call(jObj);
            }
        });
    }

    /**
     * Used on both synchronous paths of queryUserAuthState, before parseRealNameAuthJson.
     */
    private static String readRealNameAuthString(JSONObject jObj) {
        return jObj.optString("readNameAuthInfo");
    }

    private static UserAuthState parseRealNameAuthJson(String data) {
        return JsonUtils.fromJson(data, UserAuthState.class);
    }

    private JSONObject getRealNameAuthInfoFromCache() {
        JSONObject jObj = callVsimApi("getRealNameAuthInfo", null);
        if (jObj == null) {
            Logger2.info(LOG_TAG, "getRealNameInfoByCache, jObj is null");
            return null;
        }

        // optInt defaults retcode to 0, so a failed call's EMPTY_JSON passes and is returned.
        // readRealNameAuthString then yields an empty string, and the result depends on how
        // JsonUtils.fromJson parses it.
        int retCode = jObj.optInt("retcode");
        if (retCode != 0) {
            Logger2.error(LOG_TAG, "getRealNameInfoByCache, retCode not success: " + retCode);
            return null;
        }
        return jObj;
    }

}
