/*
 * Holds the service configuration sent by the server (switches, intervals, URLs, and nested policy
 * objects) and moves it between three forms. fromJson builds a fresh instance from the server's
 * JSON. store writes the fields to a JSON string under keys that partly differ from the input
 * keys, such as "payCheck" and "params_ver". restore reads that string back into an existing
 * instance, so fields missing from it may keep their current values. The nested
 * ThirdPartyOrderInfo and NotifyInfo types store and restore their own JSON strings, which are
 * embedded in the parent's stored JSON.
 */
package com.huawei.android.vsim.interfaces.message;

import androidx.annotation.NonNull;

import com.google.gson.GsonBuilder;
import com.google.gson.reflect.TypeToken;
import com.huawei.android.vsim.interfaces.model.middleplatform.CardExposureRule;
import com.huawei.android.vsim.interfaces.model.middleplatform.MiddleEndReportPolicy;
import com.huawei.android.vsim.model.UIInfo;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.Storable;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.framework.bean.MultiLanguageBean;
import com.huawei.skytone.framework.utils.FrameworkUtils;
import com.huawei.skytone.framework.utils.StringUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Field initial values matter beyond construction: restore falls back to the current field value
 * for several keys, so an instance restored over a live one keeps those values when the stored
 * string lacks them.
 */
public class ServiceParams implements Storable {
    private static final String TAG = "ServiceParams";

    /**
     * Shared by every instance; it registers PartnerSecurityPolicyDeserializer for
     * PartnerSecurityPolicyInfo. store and restore use it for partnerSecurityPolicy, while
     * fromJson parses that list with plain JsonUtils.parseList instead.
     */
    private static final GsonBuilder gsonBuilder = new GsonBuilder().registerTypeAdapter(
                    PartnerSecurityPolicyInfo.class, new PartnerSecurityPolicyDeserializer());

    /**
     * Filled from the "refuelingRule" array entry whose "lang" is "zh_CN"; getRuleUrl returns it
     * for Chinese users.
     */
    private String zhCnRuleUrl;

    /**
     * Filled from the "refuelingRule" entry whose "lang" is "en_US"; it is getRuleUrl's answer in
     * every non-Chinese case.
     */
    public String enUsRuleUrl;

    // 支付检查
    private int payCheck = 0;

    // 预订功能状态
    private int bookStatus = 1;

    // 自动下载开关
    private int wifiDownload = 1;

    // 是否执行到达指令
    private int arrivalExecute = 0;

    /**
     * Required by fromJson: getString throws JSONException when the key is absent, aborting the
     * whole parse.
     */
    private String guideUrl;

    // 参数版本
    private int paramsVer = 0;

    // 应用消息
    private ServiceParams.NotifyInfo notifyInfo;

    // WebView控制功能参数
    private String wvCtrlParamJson;

    /**
     * Parsed from the string-valued "wvCtrlParam" key; restore always replaces it with a new
     * instance.
     */
    private WebViewCtrlParamInfo webViewCtrlParamInfo;

    // 是否强制登录
    private int upForceLogin = 0;

    // 管理界面产品专图
    private String mgrProductPicture;

    // 三方下单信息
    private ServiceParams.ThirdPartyOrderInfo thirdPartyOrderInfo;

    // 开放协议
    private OpenAgreement openAgreement;

    // switch_setting通知时间间隔，默认为86400
    private long switchSettingNotifyInterval;

    /**
     * Kept as text; optString makes it an empty string rather than null when fromJson finds no
     * key.
     */
    public String updateServiceAreaCycle;

    // 搜索默认推荐缓存时间
    public int searchDefRecmdCacheValidity;

    // 弹气泡引导的时间限制，单位是秒，默认是七天的秒数，604800s
    private int popPositionGuidePeriod;

    // logInfo上报规则 单位:次   默认为2次
    private int logNetErrInfoTimeout;

    /**
     * Both fromJson and restore default it to 86400 when the key is missing.
     */
    private int pullUnreadMsgInterval;

    private int disable2gOffAreaNotifyOnMainPage;

    /**
     * Defaults to 100 in fromJson, while restore keeps the current value when the key is missing.
     */
    private int fastCardNumLimit;

    private String skytoneSelfH5Regex;

    private String notJointLoginCpHosts;

    private String onlineChatClientURL;

    /**
     * Parsed from the text of a JSON string array; it stays null when the key is absent or empty.
     */
    private List<String> hwEmployerMatchRule;

    /**
     * Both fromJson and restore default it to 1.
     */
    private int showComponentWithHwEmployerLabel = 1;

    /**
     * Holds plain text in memory, but store writes it through JsonUtils.toJson and restore unwraps
     * it with parseObject(String.class).
     */
    private String mobileSystemRestrictionInfo;

    private MobileSystemRestrictionDesc mobileSystemRestrictionDesc;

    private CardCouponUrlInfo cardCouponUrlInfo;

    /**
     * 2 * 60 = 120; fromJson and restore use the same fallback.
     */
    private int slaveRegisterOvertime = 2 * 60;

    private int showHwPay = 1;

    private MultiLanguageBean multiLanguage;

    private String npsUrlHeader;

    private int permissionRequestInterval;

    private int showExpirenceCoupon = 0;

    private List<QuickReturnInfo> quickReturnChannels;

    private CardExposureRule cardExposureRule;

    private MiddleEndReportPolicy middleEndReportPolicy;

    private int payPageDefaultEnableSwitcher = 1;

    /**
     * Starts as an empty list so parseFiveG can append to it directly; restore replaces the whole
     * list when stored data exists.
     */
    private List<String> mccs5g = new ArrayList<>();

    private FifthGenerationLabel label5g;

    private List<String> skytoneWebViewDeeplinkPolicy;


    private List<PartnerSecurityPolicyInfo> partnerSecurityPolicy;

    /**
     * Starts non-null so callers get an object even when neither fromJson nor restore finds a
     * non-empty "waterfallFlowRefreshLimit" value.
     */
    private WaterfallFlowRefreshLimit waterfallFlowRefreshLimit = new WaterfallFlowRefreshLimit();

    /**
     * set arrivalExecute is true or false
     *
     * @param arrivalExecute arrivalExecute
     */
    public void setArrivalExecute(int arrivalExecute) {
        // arrivalExecute is never read by fromJson, written by store or read by restore, so it
        // lives only in memory and shows up in toString.
        this.arrivalExecute = arrivalExecute;
    }

    /**
     * set notify information
     *
     * @param notifyInfo NotifyInfo
     */
    public void setNotifyInfo(ServiceParams.NotifyInfo notifyInfo) {
        // restore reuses the instance set here and overwrites its fields from stored data.
        this.notifyInfo = notifyInfo;
    }

    /**
     * get bookStatus
     *
     * @return status
     */
    public int getBookStatus() {
        return bookStatus;
    }

    public int getWifiDownload() {
        return wifiDownload;
    }

    public int getArrivalExecute() {
        return arrivalExecute;
    }

    public ServiceParams.NotifyInfo getNotifyInfo() {
        return notifyInfo;
    }

    public int getParamsVer() {
        return paramsVer;
    }

    public WebViewCtrlParamInfo getWebViewCtrlParamInfo() {
        return webViewCtrlParamInfo;
    }

    public int getUpForceLogin() {
        return upForceLogin;
    }

    public long getSwitchSettingNotifyInterval() {
        return switchSettingNotifyInterval;
    }

    public int getPopPositionGuidePeriod() {
        return popPositionGuidePeriod;
    }

    public int getLogNetErrInfoTimeout() {
        return logNetErrInfoTimeout;
    }

    public String getUpdateServiceAreaCycle() {
        return updateServiceAreaCycle;
    }

    public int getSearchDefRecmdCacheValidity() {
        return searchDefRecmdCacheValidity;
    }

    public int getPullUnreadMsgInterval() {
        return pullUnreadMsgInterval;
    }

    public int getDisable2gOffAreaNotifyOnMainPage() {
        return disable2gOffAreaNotifyOnMainPage;
    }

    public String getSkytoneSelfH5Regex() {
        return skytoneSelfH5Regex;
    }

    public String getNotJointLoginCpHosts() {
        return notJointLoginCpHosts;
    }

    public String getOnlineChatClientURL() {
        return onlineChatClientURL;
    }

    public List<String> getSkytoneWebViewDeeplinkPolicy() {
        return skytoneWebViewDeeplinkPolicy;
    }

    public List<String> getHwEmployerMatchRule() {
        return hwEmployerMatchRule;
    }

    public int getShowComponentWithHwEmployerLabel() {
        return showComponentWithHwEmployerLabel;
    }

    public String getMobileSystemRestrictionInfo() {
        return mobileSystemRestrictionInfo;
    }

    public MobileSystemRestrictionDesc getMobileSystemRestrictionDesc() {
        return mobileSystemRestrictionDesc;
    }

    public CardCouponUrlInfo getCardCouponUrlInfo() {
        return cardCouponUrlInfo;
    }

    public int getSlaveRegisterOvertime() { return slaveRegisterOvertime; }

    public String getNpsUrlHeader() {
        return npsUrlHeader;
    }

    public int getPayPageDefaultEnableSwitcher() {
        return payPageDefaultEnableSwitcher;
    }

    public List<PartnerSecurityPolicyInfo> getPartnerSecurityPolicy() {
        return partnerSecurityPolicy;
    }

    public MultiLanguageBean getMultiLanguage() {
        return multiLanguage;
    }

    public List<String> getMccs5g() {
        return mccs5g;
    }

    public FifthGenerationLabel getLabel5g() {
        return label5g;
    }

    public WaterfallFlowRefreshLimit getWaterfallFlowRefreshLimit() {
        return waterfallFlowRefreshLimit;
    }

    public List<QuickReturnInfo> getQuickReturnChannels() {
        return quickReturnChannels;
    }

    public CardExposureRule getCardExposureRule() {
        return cardExposureRule;
    }

    public MiddleEndReportPolicy getMiddleEndReportPolicy() {
        return middleEndReportPolicy;
    }

    public int getPermissionRequestInterval() {
        return permissionRequestInterval;
    }

    /**
     * 是否显示体验券
     *
     * @return true表示显示
     */
    public boolean isShowExpirenceCoupon() {
        // Any non-zero value counts as shown, so 2 and -1 both give true.
        return showExpirenceCoupon != 0;
    }

    /**
     * Json Parse
     *
     * @param json JSONObject
     * @return result
     * @throws JSONException (JSONException)
     */
    public static ServiceParams fromJson(JSONObject json) throws JSONException {
        // paycheck, wifiDownload and guideUrl use get* calls and are required: a missing key
        // throws JSONException and no instance is returned. The input key here is "paycheck",
        // while store and restore use "payCheck".
        ServiceParams result = new ServiceParams();
        result.payCheck = json.getInt("paycheck");
        // The fallback here is 0, although the field itself starts at 1.
        result.bookStatus = json.optInt("bookStatus", 0);
        result.wifiDownload = json.getInt("wifiDownload");
        result.guideUrl = json.getString("guideUrl");
        result.showHwPay = json.optInt("showHwPay", 1);
        result.showExpirenceCoupon = json.optInt("showExpirenceCoupon", 0);
        result.payPageDefaultEnableSwitcher = json.optInt("payPageDefaultEnableSwitcher", 1);
        // 604800 seconds is seven days, matching the field's note.
        result.popPositionGuidePeriod = json.optInt("popPositionGuidePeriod", 604800);
        result.logNetErrInfoTimeout = json.optInt("logNetErrInfoTimeout", 2);
        result.pullUnreadMsgInterval = json.optInt("pullUnreadMsgInterval", 86400);
        // The version is set to the constant 8, not read from the input; store writes the same
        // constant under "params_ver".
        result.paramsVer = 8;
        result.disable2gOffAreaNotifyOnMainPage = json.optInt("disable2gOffAreaNotifyOnMainPage", 0);
        result.fastCardNumLimit = json.optInt("fastCardNumLimit", 100);

        // Only present objects are parsed; NotifyInfo.fromJson then requires a "ver" key,
        // otherwise JSONException ends the parse.
        if (json.has("notifyInfo")) {
            result.notifyInfo = ServiceParams.NotifyInfo.fromJson(json.getJSONObject("notifyInfo"));
        }

        // WebView控制功能参数
        String webViewCtrlParty = json.optString("wvCtrlParam");
        if (!StringUtils.isEmpty(webViewCtrlParty)) {
            result.webViewCtrlParamInfo = WebViewCtrlParamInfo.parse(new JSONObject(webViewCtrlParty));
        }

        // 三方下单
        JSONObject thirdPartyOrderJson = json.optJSONObject("thirdPartOrderInfo");

        result.upForceLogin = json.optInt("upForceLogin", 0);

        // 管理界面产品专图
        result.mgrProductPicture = json.optString("mgrProductPicture", "");

        // thirdPartyOrderInfo is never null after fromJson, because ThirdPartyOrderInfo.fromJson
        // accepts a null object.
        result.thirdPartyOrderInfo = ThirdPartyOrderInfo.fromJson(thirdPartyOrderJson);

        // The argument is null when "openAgreement" is absent or not an object.
        result.openAgreement = OpenAgreement.decode(json.optJSONObject("openAgreement"));

        result.switchSettingNotifyInterval = json.optLong("switchSettingNotifyInterval", 86400);

        result.updateServiceAreaCycle = json.optString("updateServiceAreaCycle");

        result.skytoneSelfH5Regex = json.optString("skytoneSelfH5Regex");

        result.notJointLoginCpHosts = json.optString("notJointLoginCpHosts");
        result.onlineChatClientURL = json.optString("onlineChatClientURL");

        // 搜索默认推荐缓存时间
        result.searchDefRecmdCacheValidity = json.optInt("searchDefRecmdCacheValidity", 86400);

        result.showComponentWithHwEmployerLabel = json.optInt("showComponentWithHwEmployerLabel", 1);

        // optString returns the value's text, so both a real array and a string holding array JSON
        // reach parseList; a missing key gives an empty string and the list stays null.
        String policyArrStr = json.optString("skytoneWebViewDeeplinkPolicy");
        if (!StringUtils.isEmpty(policyArrStr)) {
            result.skytoneWebViewDeeplinkPolicy = JsonUtils.parseList(policyArrStr, String.class);
        }

        // This key must hold a real JSON array: optJSONArray returns null for a string value, and
        // the list then stays null.
        JSONArray partnerPolicy = json.optJSONArray("partnerSecurityPolicy");
        if (partnerPolicy != null) {
            result.partnerSecurityPolicy = JsonUtils.parseList(partnerPolicy.toString(), PartnerSecurityPolicyInfo.class);
        }

        String quickReturnStr = json.optString("quickReturnChannels");
        if (!StringUtils.isEmpty(quickReturnStr)) {
            result.quickReturnChannels = JsonUtils.parseList(quickReturnStr, QuickReturnInfo.class);
        }

        String cardExposureRuleJson = json.optString("cardExposureRule");
        if (!StringUtils.isEmpty(cardExposureRuleJson)) {
            result.cardExposureRule = JsonUtils.parseObject(cardExposureRuleJson, CardExposureRule.class);
        }

        String middleEndReportPolicyJson = json.optString("middleEndReportPolicy");
        if (!StringUtils.isEmpty(middleEndReportPolicyJson)) {
            result.middleEndReportPolicy = JsonUtils.parseObject(middleEndReportPolicyJson,
                    MiddleEndReportPolicy.class);
        }

        String multiLanguageStr = json.optString("app_client_multi_language");
        if (!StringUtils.isEmpty(multiLanguageStr)) {
            result.multiLanguage = JsonUtils.parseObject(multiLanguageStr, MultiLanguageBean.class);
        }

        // 充值规则地址，按语言区分
        JSONArray refuelingRuleArray = json.optJSONArray("refuelingRule");
        // Entries are matched by "lang". When two entries share a language, the later one wins,
        // and other languages are ignored. A matched entry must carry "url", because getString
        // throws when it is absent.
        if (refuelingRuleArray != null) {
            for (int index = 0; index < refuelingRuleArray.length(); index++) {
                JSONObject ruleInfo = refuelingRuleArray.getJSONObject(index);
                if (ruleInfo == null) {
                    Logger.error(TAG, "decode ruleInfo is null.");
                    continue;
                }
                String lang = ruleInfo.optString("lang");
                if (lang != null && "zh_CN".equals(lang)) {
                    result.zhCnRuleUrl = ruleInfo.getString("url");
                } else if (lang != null && "en_US".equals(lang)) {
                    result.enUsRuleUrl = ruleInfo.getString("url");
                }
            }
        }

        String hwEmployerMatchRule = json.optString("hwEmployerMatchRule");
        if (!StringUtils.isEmpty(hwEmployerMatchRule)) {
            result.hwEmployerMatchRule = JsonUtils.parseList(hwEmployerMatchRule, String.class);
        }
        // Set only when the key exists; the raw text is kept as is.
        if (json.has("mobileSystemRestrictionInfo")) {
            result.mobileSystemRestrictionInfo = json.optString("mobileSystemRestrictionInfo");
        }

        // The value holds JSON for MobileSystemRestrictionDesc; an empty value leaves the field
        // null.
        if (json.has("mobileSystemRestrictionDesc")) {
            String mobileSystemRestrictionDesc = json.optString("mobileSystemRestrictionDesc");
            if (!StringUtils.isEmpty(mobileSystemRestrictionDesc)) {
                result.mobileSystemRestrictionDesc = JsonUtils.parseObject(mobileSystemRestrictionDesc,
                        MobileSystemRestrictionDesc.class);
            }
        }

        // Despite its name, this key holds JSON for a CardCouponUrlInfo object, not a bare URL.
        if (json.has("cardCouponH5Url")) {
            String cardCouponH5Url = json.optString("cardCouponH5Url");
            if (!StringUtils.isEmpty(cardCouponH5Url)) {
                result.cardCouponUrlInfo = JsonUtils.parseObject(cardCouponH5Url, CardCouponUrlInfo.class);
            }
        }

        result.slaveRegisterOvertime = json.optInt("slaveRegisterOvertime", 2 * 60);

        // 2 * 24 * 60 * 60 = 172800, two days in seconds; restore uses the same fallback.
        result.permissionRequestInterval = json.optInt("permissionRequestInterval", 2 * 24 * 60 * 60);

        // Appends to result.mccs5g, which is still the empty list created with the instance.
        parseFiveG(json, result);

        result.npsUrlHeader = json.optString("npsUrlHeader");

        String waterfallJsonStr = json.optString("waterfallFlowRefreshLimit");
        if (!StringUtils.isEmpty(waterfallJsonStr)) {
            result.waterfallFlowRefreshLimit = JsonUtils.parseObject(waterfallJsonStr,
                    WaterfallFlowRefreshLimit.class);
        }

        return result;
    }

    /**
     * Each element of "mccs5g" is read with getString and appended in array order; a missing array
     * leaves the list empty. A non-empty "label5g" text is parsed into FifthGenerationLabel.
     */
    private static void parseFiveG(JSONObject jsonObject, ServiceParams result) throws JSONException {
        JSONArray mccsJsonArray = jsonObject.optJSONArray("mccs5g");
        if (mccsJsonArray != null) {
            for (int index = 0; index < mccsJsonArray.length(); index++) {
                String mcc = mccsJsonArray.getString(index);
                result.mccs5g.add(mcc);
            }
        }

        String label5gStr = jsonObject.optString("label5g");
        if (!StringUtils.isEmpty(label5gStr)) {
            result.label5g = JsonUtils.parseObject(label5gStr, FifthGenerationLabel.class);
        }
    }

    /**
     * JSONObject Store
     *
     * @return JSON string, or null on failure
     */
    @Override
    public String store() {
        // Builds one JSONObject and returns its text. JSONObject.put with a null value leaves the
        // key out, so null strings such as guideUrl are simply missing from the output, and
        // restore then applies its fallbacks.
        JSONObject result = new JSONObject();
        try {
            result.put("payCheck", payCheck);
            result.put("bookStatus", bookStatus);
            result.put("wifiDownload", wifiDownload);
            result.put("guideUrl", guideUrl);
            result.put("showHwPay", showHwPay);
            result.put("showExpirenceCoupon", showExpirenceCoupon);
            result.put("payPageDefaultEnableSwitcher", payPageDefaultEnableSwitcher);
            result.put("popPositionGuidePeriod", popPositionGuidePeriod);
            result.put("logNetErrInfoTimeout", logNetErrInfoTimeout);
            result.put("pullUnreadMsgInterval", pullUnreadMsgInterval);
            // The constant 8 is written rather than paramsVer, so restore always reads 8 back from
            // strings made here.
            result.put("params_ver", 8);
            if (notifyInfo != null) {
                result.put("notifyInfo", notifyInfo.store());
            }
            // The raw string is written first, and the put below replaces it whenever
            // webViewCtrlParamInfo is non-null.
            result.put("wvCtrlParam", wvCtrlParamJson);

            if (webViewCtrlParamInfo != null) {
                result.put("wvCtrlParam", webViewCtrlParamInfo.store());
            }
            if (thirdPartyOrderInfo != null) {
                result.put("thirdPartOrderInfo", thirdPartyOrderInfo.store());
            }

            if (openAgreement != null) {
                result.put("openAgreement", openAgreement.store());
            }

            result.put("upForceLogin", upForceLogin);
            result.put("mgrProductPicture", mgrProductPicture);
            result.put("switchSettingNotifyInterval", switchSettingNotifyInterval);
            result.put("updateServiceAreaCycle", updateServiceAreaCycle);
            result.put("searchDefRecmdCacheValidity", searchDefRecmdCacheValidity);
            result.put("disable2gOffAreaNotifyOnMainPage", disable2gOffAreaNotifyOnMainPage);
            result.put("fastCardNumLimit", fastCardNumLimit);
            result.put("skytoneSelfH5Regex", skytoneSelfH5Regex);
            result.put("notJointLoginCpHosts", notJointLoginCpHosts);
            result.put("onlineChatClientURL", onlineChatClientURL);
            result.put("showComponentWithHwEmployerLabel", showComponentWithHwEmployerLabel);
            if (skytoneWebViewDeeplinkPolicy != null) {
                result.put("skytoneWebViewDeeplinkPolicy", JsonUtils.toJson(skytoneWebViewDeeplinkPolicy));
            }
            if (partnerSecurityPolicy != null) {
                // Serialised with the shared builder; restore reads it back with
                // parseListWithBuilder and the same builder.
                result.put("partnerSecurityPolicy", JsonUtils.toJsonWithBuilder(partnerSecurityPolicy, gsonBuilder));
            }
            if (multiLanguage != null) {
                result.put("app_client_multi_language", JsonUtils.toJson(multiLanguage));
            }
            if (hwEmployerMatchRule != null) {
                result.put("hwEmployerMatchRule", JsonUtils.toJson(hwEmployerMatchRule));
            }

            if (mobileSystemRestrictionInfo != null) {
                // toJson turns the text into a quoted JSON string; restore unwraps it with
                // parseObject(String.class).
                result.put("mobileSystemRestrictionInfo",
                        JsonUtils.toJson(mobileSystemRestrictionInfo));
            }
            if (mobileSystemRestrictionDesc != null) {
                result.put("mobileSystemRestrictionDesc",
                        JsonUtils.toJson(mobileSystemRestrictionDesc));
            }

            if (quickReturnChannels != null) {
                result.put("quickReturnChannels", JsonUtils.toJson(quickReturnChannels));
            }

            if (cardExposureRule != null) {
                result.put("cardExposureRule", JsonUtils.toJson(cardExposureRule));
            }

            if (middleEndReportPolicy != null) {
                result.put("middleEndReportPolicy", JsonUtils.toJson(middleEndReportPolicy));
            }

            // Written on every call with both languages in a fixed order; a null URL leaves out
            // that entry's "url" key.
            result.put("refuelingRule", toRefuelingRuleArray());
            if (cardCouponUrlInfo != null) {
                result.put("cardCouponH5Url", JsonUtils.toJson(cardCouponUrlInfo));
            }
            result.put("slaveRegisterOvertime", slaveRegisterOvertime);
            result.put("permissionRequestInterval", permissionRequestInterval);
            result.put("npsUrlHeader", npsUrlHeader);

            if (mccs5g != null) {
                result.put("mccs5g", JsonUtils.toJson(mccs5g));
            }
            if (label5g != null) {
                result.put("label5g", JsonUtils.toJson(label5g));
            }

            if (waterfallFlowRefreshLimit != null) {
                result.put("waterfallFlowRefreshLimit", JsonUtils.toJson(waterfallFlowRefreshLimit));
            }
        } catch (JSONException e) {
            // Any JSONException discards the partly built object and returns null instead of a
            // partial string.
            Logger.error(TAG, "Store to JSONObject failed for JSONException");
            return null;
        }

        return result.toString();
    }

    /**
     * JSONArray Store refuelingRuleArray
     * @return JSONArray
     * @throws JSONException JSONException
     */
    @NonNull
    private JSONArray toRefuelingRuleArray() throws JSONException {
        // Produces two entries, zh_CN first and en_US second. Each entry has the same "lang" and
        // "url" shape that the refuelingRule loops in fromJson and restore read.
        JSONArray refuelingRuleArray = new JSONArray();
        refuelingRuleArray.put(new JSONObject().put("lang", "zh_CN").put("url", zhCnRuleUrl));
        refuelingRuleArray.put(new JSONObject().put("lang", "en_US").put("url", enUsRuleUrl));
        return refuelingRuleArray;
    }

    @Override
    public void restore(String restore) {
        // An empty or null string leaves every field unchanged.
        if (StringUtils.isEmpty(restore)) {
            Logger.error(TAG, "Restore " + getClass().getSimpleName() + " failed! "
                    + "For the store string is null or empty!");
            return;
        }

        try {
            JSONObject json = new JSONObject(restore);
            // Some keys fall back to fixed values (payCheck 0, showHwPay 1, upForceLogin 0), while
            // others fall back to the current field (bookStatus, wifiDownload, guideUrl).
            // Restoring a string without "bookStatus" over an instance holding 0 therefore keeps
            // 0.
            payCheck = json.optInt("payCheck", 0);
            bookStatus = json.optInt("bookStatus", bookStatus);
            wifiDownload = json.optInt("wifiDownload", wifiDownload);
            guideUrl = json.optString("guideUrl", guideUrl);
            showHwPay = json.optInt("showHwPay", 1);
            showExpirenceCoupon = json.optInt("showExpirenceCoupon", 0);
            payPageDefaultEnableSwitcher = json.optInt("payPageDefaultEnableSwitcher", 1);
            popPositionGuidePeriod = json.optInt("popPositionGuidePeriod", 604800);
            logNetErrInfoTimeout = json.optInt("logNetErrInfoTimeout", 2);
            pullUnreadMsgInterval = json.optInt("pullUnreadMsgInterval", 86400);
            // Strings lacking "params_ver" give 0 here, while those written by store give 8.
            paramsVer = json.optInt("params_ver", 0);
            upForceLogin = json.optInt("upForceLogin", 0);
            // 管理界面产品专图
            mgrProductPicture = json.optString("mgrProductPicture", "");
            // Stored notify data is applied to the existing instance, or to a new one when
            // notifyInfo is null and stored data exists.
            String app = json.optString("notifyInfo");
            if (notifyInfo == null && !StringUtils.isEmpty(app)) {
                notifyInfo = new NotifyInfo();
            }
            // If notifyInfo exists but the stored text is empty, NotifyInfo.restore logs and
            // returns, keeping the old ver and notifyValue.
            if (notifyInfo != null) {
                notifyInfo.restore(app);
            }

            // The raw text is kept, falling back to the current value; the parsed form below is
            // rebuilt from the same key.
            wvCtrlParamJson = json.optString("wvCtrlParam", wvCtrlParamJson);
            // Replaced with a fresh instance on every restore, even when the key is missing and an
            // empty string is passed in.
            webViewCtrlParamInfo = new WebViewCtrlParamInfo();
            webViewCtrlParamInfo.restore(json.optString("wvCtrlParam"));

            String thirdPartOrderInfoString = json.optString("thirdPartOrderInfo");
            // A fresh instance is created on each restore; with empty stored text its restore only
            // logs, leaving show 0 and url null, so isThirdPartyOrderShown is false.
            thirdPartyOrderInfo = new ThirdPartyOrderInfo();
            thirdPartyOrderInfo.restore(thirdPartOrderInfoString);

            String openAgreementString = json.optString("openAgreement");
            // Always replaced by a new instance filled from the stored text, which may be empty.
            openAgreement = new OpenAgreement();
            openAgreement.restore(openAgreementString);

            switchSettingNotifyInterval = json.optLong("switchSettingNotifyInterval", 86400);

            updateServiceAreaCycle = json.optString("updateServiceAreaCycle", updateServiceAreaCycle);

            searchDefRecmdCacheValidity = json.optInt("searchDefRecmdCacheValidity", 86400);

            showComponentWithHwEmployerLabel = json.optInt("showComponentWithHwEmployerLabel", 1);

            disable2gOffAreaNotifyOnMainPage = json.optInt("disable2gOffAreaNotifyOnMainPage",
                    disable2gOffAreaNotifyOnMainPage);

            fastCardNumLimit = json.optInt("fastCardNumLimit", fastCardNumLimit);

            String partnerJson = json.optString("partnerSecurityPolicy");
            if (!StringUtils.isEmpty(partnerJson)) {
                // Uses the shared builder so the registered PartnerSecurityPolicyDeserializer
                // handles the elements, matching how store wrote them.
                partnerSecurityPolicy = JsonUtils.parseListWithBuilder(partnerJson,
                        PartnerSecurityPolicyInfo.class, gsonBuilder);
            }

            String quickReturnStr = json.optString("quickReturnChannels");
            if (!StringUtils.isEmpty(quickReturnStr)) {
                quickReturnChannels = JsonUtils.parseList(quickReturnStr, QuickReturnInfo.class);
            }

            String cardExposureRuleJson = json.optString("cardExposureRule");
            if (!StringUtils.isEmpty(cardExposureRuleJson)) {
                cardExposureRule = JsonUtils.parseObject(cardExposureRuleJson, CardExposureRule.class);
            }

            String middleEndReportPolicyJson = json.optString("middleEndReportPolicy");
            if (!StringUtils.isEmpty(middleEndReportPolicyJson)) {
                middleEndReportPolicy = JsonUtils.parseObject(middleEndReportPolicyJson,
                        MiddleEndReportPolicy.class);
            }

            String policyArrStr = json.optString("skytoneWebViewDeeplinkPolicy");
            if (!StringUtils.isEmpty(policyArrStr)) {
                skytoneWebViewDeeplinkPolicy = JsonUtils.parseList(policyArrStr, String.class);
            }

            skytoneSelfH5Regex = json.optString("skytoneSelfH5Regex");
            notJointLoginCpHosts = json.optString("notJointLoginCpHosts");
            onlineChatClientURL = json.optString("onlineChatClientURL");

            String multiLanguageStr = json.optString("app_client_multi_language");
            if (!StringUtils.isEmpty(multiLanguageStr)) {
                multiLanguage = JsonUtils.parseObject(multiLanguageStr, MultiLanguageBean.class);
            }

            JSONArray refuelingRuleArray = json.optJSONArray("refuelingRule");
            if (refuelingRuleArray != null) {
                for (int index = 0; index < refuelingRuleArray.length(); index++) {
                    JSONObject ruleInfo = refuelingRuleArray.getJSONObject(index);
                    if (ruleInfo == null) {
                        Logger.error(TAG, "restore ruleInfo is null.");
                        continue;
                    }
                    String lang = ruleInfo.optString("lang");
                    if (lang != null && "zh_CN".equals(lang)) {
                        // Unlike fromJson, a missing "url" here yields null instead of throwing.
                        zhCnRuleUrl = ruleInfo.optString("url", null);
                    } else if (lang != null && "en_US".equals(lang)) {
                        enUsRuleUrl = ruleInfo.optString("url", null);
                    }
                }
            }

            String hwEmployerMatchStr = json.optString("hwEmployerMatchRule");
            if (!StringUtils.isEmpty(hwEmployerMatchStr)) {
                // Parsed with a TypeToken for List<String>, with an empty ArrayList given as the
                // default.
                hwEmployerMatchRule = JsonUtils.parseWithDefault(hwEmployerMatchStr,new TypeToken<List<String>>() {
                }.getType(), new ArrayList<>());
            }

            // First the raw stored text is taken; if non-empty, it is unwrapped from the quoted
            // JSON form store wrote, so "\"abc\"" becomes abc.
            mobileSystemRestrictionInfo = json.optString("mobileSystemRestrictionInfo");
            if (!StringUtils.isEmpty(mobileSystemRestrictionInfo)) {
                mobileSystemRestrictionInfo = JsonUtils.parseObject(mobileSystemRestrictionInfo, String.class);
            }

            String mobileSystemRestrictionDescJson = json.optString("mobileSystemRestrictionDesc");
            if (mobileSystemRestrictionDescJson != null) {
                mobileSystemRestrictionDesc = JsonUtils.parseObject(mobileSystemRestrictionDescJson,
                        MobileSystemRestrictionDesc.class);
            }

            String cardCouponH5Url = json.optString("cardCouponH5Url");
            if (cardCouponH5Url != null) {
                cardCouponUrlInfo = JsonUtils.parseObject(cardCouponH5Url, CardCouponUrlInfo.class);
            }
            slaveRegisterOvertime = json.optInt("slaveRegisterOvertime", 2 * 60);
            permissionRequestInterval = json.optInt("permissionRequestInterval", 2 * 24 * 60 * 60);

            npsUrlHeader = json.optString("npsUrlHeader");

            // The whole list is replaced only when stored text exists; otherwise the current list
            // is kept.
            String mccsJsonStr = json.optString("mccs5g");
            if (!StringUtils.isEmpty(mccsJsonStr)) {
                mccs5g = JsonUtils.parseList(mccsJsonStr, String.class);
            }

            String label5gJsonString = json.optString("label5g");
            if (!StringUtils.isEmpty(label5gJsonString)) {
                label5g = JsonUtils.parseObject(label5gJsonString, FifthGenerationLabel.class);
            }

            // When nothing is stored, the current waterfallFlowRefreshLimit, initially a default
            // instance, is kept.
            String waterfallJsonStr = json.optString("waterfallFlowRefreshLimit");
            if (!StringUtils.isEmpty(waterfallJsonStr)) {
                waterfallFlowRefreshLimit = JsonUtils.parseObject(waterfallJsonStr,
                        WaterfallFlowRefreshLimit.class);
            }
        } catch (JSONException e) {
            // A JSONException stops restoring midway, so fields already assigned keep their new
            // values and later ones keep their old values.
            Logger.error(TAG, "Restore " + getClass().getSimpleName() + " failed! "
                    + "For the JSONException");
        }
    }

    @Override
    public String toString() {
        // Only bookStatus, wifiDownload and arrivalExecute are printed.
        return "ServiceParams{" + ", bookStatus=" + bookStatus + ", wifiDownload="
                + wifiDownload + ", arrivalExecute=" + arrivalExecute + "}";
    }

    /**
     * get isThirdPartyOrderShown
     *
     * @return isThirdPartyOrderShown
     */
    public boolean isThirdPartyOrderShown() {
        // All three conditions must hold: the info exists, show is exactly 1, and the url is
        // non-empty. For example, show 2 with a url gives false.
        return thirdPartyOrderInfo != null && thirdPartyOrderInfo.show == 1
                && !StringUtils.isEmpty(thirdPartyOrderInfo.url);
    }

    /**
     * get thirdPartyOrderUrl
     *
     * @return url(String)
     */
    public String getThirdPartyOrderUrl() {
        // Returns the url whether or not show is 1; it is null only when no order info exists or
        // the url was never set.
        String result = null;
        if(null != thirdPartyOrderInfo) {
            result = thirdPartyOrderInfo.url;
        }
        return result;
    }

    /**
     * get rule
     *
     * @return url(String)
     */
    public String getRuleUrl() {
        String ruleUrl = null;
        // The Chinese URL is chosen only when UIInfo.getLegacyUiInfo() is non-null and
        // FrameworkUtils.isChinese() is true; in every other case the English URL is returned, and
        // either may be null.
        String legacyUIInfo = UIInfo.getLegacyUiInfo();
        if (legacyUIInfo != null && FrameworkUtils.isChinese()) {
            ruleUrl = zhCnRuleUrl;
        } else {
            ruleUrl = enUsRuleUrl;
        }
        return ruleUrl;
    }

    /**
     * Holds a show flag and a URL. The private constructor is reachable from ServiceParams because
     * the class is nested, and fromJson and restore create it there.
     */
    static class ThirdPartyOrderInfo implements Storable {
        private int show;

        private String url;

        private ThirdPartyOrderInfo() {
        }

        private static ThirdPartyOrderInfo fromJson(JSONObject thirdPartyOrderJson) {
            ThirdPartyOrderInfo result = new ThirdPartyOrderInfo();
            if (thirdPartyOrderJson != null) {
                // Missing keys give show 0 and an empty url.
                result.show = thirdPartyOrderJson.optInt("show", 0);
                result.url = thirdPartyOrderJson.optString("url");
            }
            return result;
        }

        @Override
        public String store() {
            // A null url is left out by put, and restore then reads it back as an empty string.
            JSONObject result = new JSONObject();
            try {
                result.put("show", show);
                result.put("url", url);
            } catch (JSONException e) {
                Logger.error(TAG, "Store to JSONObject failed for JSONException");
                return null;
            }
            return result.toString();
        }

        @Override
        public void restore(String store) {
            // Empty input leaves show and url unchanged.
            if (StringUtils.isEmpty(store)) {
                Logger.error(TAG, "Restore " + getClass().getSimpleName() + " failedn!");
                return;
            }
            try {
                JSONObject json = new JSONObject(store);
                show = json.optInt("show", 0);
                // Missing keys reset show to 0 and url to an empty string instead of keeping the
                // old values.
                url = json.optString("url", "");
            } catch (JSONException e) {
                Logger.error(TAG, "Restore " + getClass().getSimpleName() + " failed! ");
            }
        }
    }

    /**
     * notify info per mcc
     *
     */
    public static class NotifyWithMcc {
        /**
         * One notice in two languages, keyed by an MCC string.
         */
        private String mcc;
        private String zhNotify;
        private String enNotify;

        public String getMcc() {
            return mcc;
        }

        public String getZhNotify() {
            return zhNotify;
        }

        public String getEnNotify() {
            return enNotify;
        }

        /**
         * fromJson to NotifyWithMcc
         *
         * @param json json
         * @return NotifyWithMcc
         * @throws JSONException JSONException
         */
        public static NotifyWithMcc fromJson(JSONObject json) throws JSONException {
            // All three keys are required; any missing one makes getString throw JSONException.
            NotifyWithMcc notifyWithMcc = new NotifyWithMcc();
            notifyWithMcc.mcc = json.getString("mcc");
            notifyWithMcc.zhNotify = json.getString("zhNotify");
            notifyWithMcc.enNotify = json.getString("enNotify");
            return notifyWithMcc;
        }
    }

    /**
     * Holds a notice version and its text; it is Serializable with a fixed serialVersionUID and
     * also Storable as a JSON string.
     */
    public static class NotifyInfo implements Serializable, Storable {
        private static final long serialVersionUID = 6888591072448727525L;

        private long ver;

        private String notifyValue;

        public long getVer() {
            return ver;
        }

        public String getNotifyValue() {
            return notifyValue;
        }

        /**
         * fromJson to NotifyInfo
         *
         * @param json json
         * @return NotifyInfo
         * @throws JSONException JSONException
         */
        public static NotifyInfo fromJson(JSONObject json) throws JSONException {
            NotifyInfo notifyInfo = new NotifyInfo();
            // A null object yields an instance with ver 0 and notifyValue null instead of an
            // error.
            if (json != null) {
                // "ver" is required and throws when absent; "notifyValue" is optional and stays
                // null when missing.
                notifyInfo.ver = json.getLong("ver");
                if (json.has("notifyValue")) {
                    notifyInfo.notifyValue = json.getString("notifyValue");
                }
            }
            return notifyInfo;
        }

        @Override
        public String store() {
            // A null notifyValue is left out of the output, so restore then reads it as an empty
            // string.
            JSONObject result = new JSONObject();
            try {
                result.put("ver", ver);
                result.put("notifyValue", notifyValue);
            } catch (JSONException e) {
                Logger.error(TAG, "Store to JSONObject failed for JSONException");
                return null;
            }

            return result.toString();
        }

        @Override
        public void restore(String store) {
            // Empty input keeps the current ver and notifyValue.
            if (StringUtils.isEmpty(store)) {
                Logger.error(TAG, "Restore " + getClass().getSimpleName() + " failedn!");
                return;
            }

            try {
                JSONObject json = new JSONObject(store);
                // Missing keys reset ver to 0 and notifyValue to an empty string.
                ver = json.optLong("ver", 0);
                notifyValue = json.optString("notifyValue", "");
            } catch (JSONException e) {
                Logger.error(TAG, "Restore " + getClass().getSimpleName() + " failed! ");
            }
        }
    }
}
