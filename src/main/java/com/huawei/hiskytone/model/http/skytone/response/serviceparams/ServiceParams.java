/*
 * Holds the service parameter set read from a server response and kept as a JSON string in a local
 * store. fromJson builds a fresh instance from the server object and fills missing optional keys
 * with the class defaults. It also stamps paramsVer with PARAMS_VERSION rather than reading it.
 * store turns the fields into a flat JSON string under cache keys, and restore reads such a string
 * back into an existing instance, so a cached copy is rebuilt by creating an instance and then
 * calling restore. Some values use different keys on the two sides, for example paycheck against
 * payCheck and identityVerificationConfig against hkidContentBlockList. The nested
 * ThirdPartOrderInfo and NotifyInfo follow the same store and restore pattern, while MccNotifyInfo
 * only parses.
 */
package com.huawei.hiskytone.model.http.skytone.response.serviceparams;

import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import androidx.annotation.NonNull;

import com.google.gson.reflect.TypeToken;
import com.huawei.hms.network.networkkit.api.StorableItem;
import com.huawei.hms.network.networkkit.api.ContentBlockListBean;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.framework.bean.MultiLanguageBean;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.framework.utils.FrameworkUtils;

import java.io.Serializable;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.List;
import java.util.Optional;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 服务参数
 *
 */
public class ServiceParams implements StorableItem {
    /**
     * Log tag shared by every Logger call in this file, including the calls made from the nested
     * classes.
     */
    public static final String TAG = "ServiceParams";

    /**
     * 不支持的设备型号
     */
    public static final List<String> UNSUPPORTED_DEV_MODELS =
            Collections.unmodifiableList(Arrays.asList("VOG-L29m", "YAL-AL00", "YAL-AL10", "PCT-AL10",
                    "YAL-L61", "ELE-L29m"));

    /**
     * 边境国家的mcc列表
     */
    public static final List<String> BORDER_MCCS_DEFAULT = Collections.unmodifiableList(Arrays.asList("428", "250",
            "401", "436", "410", "404", "457", "452", "454", "455"));

    /**
     * store writes PARAMS_VERSION under this key and restore reads it back into paramsVer. A
     * cached string that lacks the key therefore restores with version 0 rather than 9.
     */
    private static final String PARAMS_VER_KEY = "params_ver";
    /**
     * Only refuelingRule entries whose lang equals one of these two tags are used; entries with
     * any other lang value are skipped in both fromJson and restore.
     */
    private static final String LANG_ZH_CN = "zh_CN";
    private static final String LANG_EN_US = "en_US";
    /**
     * DEFAULT_NONE, DEFAULT_ZERO, DEFAULT_OFF and DEFAULT_ZERO_B all hold 0, and DEFAULT_ONE and
     * DEFAULT_ON hold 1, so swapping one name for another with the same value changes nothing at
     * run time.
     */
    private static final int DEFAULT_NONE = 0;
    private static final int DEFAULT_ZERO = 0;
    private static final int DEFAULT_ONE = 1;
    private static final int DEFAULT_OFF = 0;
    private static final int DEFAULT_ON = 1;
    private static final int DEFAULT_ZERO_B = 0;
    // 默认的拉取未读消息间隔
    private static final int DAY_SECONDS_SEARCH = 86400;
    public static final int VALUE_30 = 30;
    /**
     * Used by fromJson when fastCardNumLimit is absent. restore falls back to the current field
     * value instead, and a freshly constructed instance starts at 0, not 100.
     */
    private static final int FAST_CARD_LIMIT_DEFAULT = 100;

    // 一周秒数
    public static final int WEEK_SECONDS = 604800;

    /**
     * 24 * 60 * 60 = 86400. Both fromJson and restore use it as the fallback for
     * switchSettingNotifyInterval.
     */
    private static final int SECONDS_PER_DAY = 86400;

    // 默认日志上报超时时间
    private static final int LOG_TIMEOUT_DEFAULT = 2;

    /**
     * Compared with == by isThirdPartOrderAvailable and isPayPageDefaultEnabled, so only the exact
     * value 1 counts as on; a value such as 2 counts as off in those checks.
     */
    public static final int VALUE_ON = 1;

    public static final int VALUE_OFF = 0;

    /**
     * 参数中的版本号，解析后由程序主动添加
     */
    public static final int PARAMS_VERSION = 9;

    /**
     * 一天的秒数
     */
    public static final long DAY_IN_SECONDS_LONG = 86400L;

    /**
     * 默认权限弹窗间隔48小时
     */
    public static final int TWO_DAYS_SECONDS = 172800;

    public static final int MODE_NONE = 0;

    public static final int MODE_ENABLED = 1;

    public static final int RETRY_LIMIT = 5;


    /**
     * 1:标志置位
     */
    public static final int FLAG_SET = 1;
    private static final long serialVersionUID = 3254684331929692383L;
    /**
     * Initial bookStatus for an instance built with the constructor. fromJson uses DEFAULT_ZERO
     * when the key is missing, so a parsed instance without bookStatus holds 0, not 1.
     */
    private static final int STATUS_ACTIVE = 1;
    /**
     * Gson with PartnerSecurityPolicyDeserializer registered. It is used only for
     * partnerSecurityPolicy in store and restore, so that list goes through the same adapter on
     * write and read. fromJson parses the same list through JsonUtils.parseList without this
     * adapter.
     */
    private static final com.google.gson.Gson GSON = new com.google.gson.GsonBuilder()
            .registerTypeAdapter(PartnerSecurityPolicyInfo.class, new PartnerSecurityPolicyDeserializer()).create();

    // 是否继续走支付流程标识
    private int payCheck = DEFAULT_ZERO;
    /**
     * Starts at 1, but fromJson sets 0 when the key is absent and restore keeps the current value
     * when the key is absent.
     */
    private int bookStatus = STATUS_ACTIVE;
    /**
     * Required in fromJson: getInt throws JSONException when the key is missing or not a number,
     * which aborts the whole parse.
     */
    private int wifiDownload = DEFAULT_ONE;
    /**
     * Never taken from the server; fromJson sets it to PARAMS_VERSION, and restore reads the value
     * that store always wrote as PARAMS_VERSION.
     */
    private int paramsVer = DEFAULT_ZERO;
    /**
     * Required in fromJson through getString. restore keeps the current value when the stored
     * string has no guideUrl key.
     */
    private String guideUrl;

    /**
     * 是否在支付页显示华为支付，0或其他：不显示，1：显示
     */
    private int showHwPay = DEFAULT_ONE;
    /**
     * 是否显示体验券，0：不显示，1：显示
     */
    private int showExpirenceCoupon = DEFAULT_NONE;
    /**
     * 购买页面默认选择态是否开启项目开关，0：不开启，1：开启
     */
    private int payPageDefaultEnableSwitcher = DEFAULT_ONE;
    /**
     * 搜索默认推荐缓存有效期
     */
    public int searchDefRecmdCacheValidity;
    /**
     * 位置引导弹出周期
     */
    private int popPositionGuidePeriod;
    /**
     * 日志网络异常超时触发时间
     */
    private int logNetErrInfoTimeout;
    /**
     * Defaults to DEFAULT_OFF (0) in fromJson; restore keeps the current value when the key is
     * missing.
     */
    private int disable2gOffAreaNotifyOnMainPage;
    /**
     * A constructed instance holds 0 until fromJson sets it, with a fallback of 100, or restore
     * sets it.
     */
    private int fastCardNumLimit;
    /**
     * Stays null unless the server object contains notifyInfo or restore finds non-empty stored
     * notify data.
     */
    private NotifyInfo notifyInfo;
    /**
     * Raw text of the WebView control config. fromJson reads the server text into a local variable
     * only, so this field stays null after fromJson; restore fills it from the stored string.
     */
    private String wvCtrlParam;

    /**
     * Parsed form of wvCtrlParam. store writes this object under the same wvCtrlParam key,
     * replacing the raw text when the object is non-null.
     */
    private WebViewCtrlParamInfo wvCtrlConfig;
    /**
     * 0 unless upForceLogin is present; both parse paths use DEFAULT_ZERO as the fallback.
     */
    private int upForceLogin = DEFAULT_ZERO;
    private String mgrProductPicture;

    /**
     * Non-null after fromJson, because ThirdPartOrderInfo.fromJson returns a new instance even for
     * a null argument, and after restore, which always creates a new one. It is null only on a
     * constructed instance that neither path has touched.
     */
    private ThirdPartOrderInfo thirdPartOrderInfo;
    /**
     * Replaced by a new OpenAgreementInfo on every restore, whatever the stored string holds.
     */
    private OpenAgreementInfo openAgreement;

    /**
     * 切换设置通知间隔
     */
    private long switchSettingNotifyInterval;

    /**
     * 网络可靠性弹窗间隔（秒）
     */
    private long netReliabilityInterval;

    /**
     * 刷新服务区域数据的周期
     */
    public String updateServiceAreaCycle;
    /**
     * Public and written directly as well as through setEnRuleUrl. getRuleUrl returns it when no
     * Chinese language is in effect.
     */
    public String enRuleUrl;
    /**
     * Set from the refuelingRule entry whose lang is zh_CN; getRuleUrl returns it only when an
     * application context exists and the language is Chinese.
     */
    private String zhRuleUrl;

    /**
     * Read with optString in both paths, so a missing key yields "" rather than keeping the
     * previous value.
     */
    private String skytoneSelfH5Regex;

    /**
     * 不支持联合登录的CP的host列表
     */
    private String notJointLoginCpHosts;

    /**
     * 即时聊天客户端地址
     */
    private String onlineChatClientURL;

    /**
     * 是否显示带有华为员工标签的配套
     */
    private int showComponentWithHwEmployerLabel = DEFAULT_ONE;

    /**
     * Null unless a non-empty skytoneWebViewDeeplinkPolicy value was parsed; store omits the key
     * while it is null.
     */
    private List<String> skytoneWebViewDeeplinkPolicy;
    /**
     * 华为员工匹配规则
     */
    private List<String> hwEmployerMatchRule;
    /**
     * Null unless the server or cache supplied a non-empty array; store writes it through GSON so
     * restore can read it with the custom deserializer.
     */
    private List<PartnerSecurityPolicyInfo> partnerSecurityPolicy;
    /**
     * Read from and written to the key app_client_multi_language, not multiLanguage.
     */
    private MultiLanguageBean multiLanguage;
    /**
     * 不适配的机型列表
     */
    private List<String> unsupportedDevModels;
    /**
     * 开通小卡的平台列表
     */
    private List<String> supportSimManagePlatform;

    // 合作商支持的支付方式
    private List<String> payTypeSupported;

    /**
     * Null unless a non-empty cardExposureRule value was parsed; store omits it while null, and
     * restore then keeps the current value.
     */
    private CardExposureRule cardExposureRule;

    /**
     * 中端上报策略
     */
    private MiddleEndReportPolicy middleEndReportPolicy;

    /**
     * 快速退卡方式
     */
    private List<QuickReturnInfo> quickReturnChannels;

    /**
     * Kept as a plain string. store encodes it through JsonUtils.toJson and restore decodes it
     * with parseObject(..., String.class), so the cache holds it as JSON text.
     */
    private String mobileSystemRestrictionInfo;

    /**
     * fromJson sets it only when the key exists and is non-empty. restore always assigns the
     * result of parseObject, even when the key is absent.
     */
    private MobileSystemRestrictionDesc mobileSystemRestrictionDesc;

    /**
     * Read from and written to the key cardCouponH5Url, not cardCouponUrlInfo.
     */
    private CardCouponUrlInfo cardCouponUrlInfo;

    /**
     * Both parse paths end at 120 when the key is missing: fromJson falls back to this initial
     * value and restore uses the literal 120.
     */
    private int slaveRegisterOvertime = 120;

    /**
     * 权限弹窗间隔
     */
    private int permissionRequestInterval;

    /**
     * NPSUrl
     */
    private String npsUrlHeader;

    /**
     * 瀑布流刷新限制
     */
    private WaterfallFlowRefreshLimit waterfallFlowRefreshLimit = new WaterfallFlowRefreshLimit();

    /**
     * Starts as an empty ArrayList so decode5Ginfo can append to it on a fresh instance. restore
     * and setMccs5g replace the whole list instead of appending.
     */
    private List<String> mccs5g = new ArrayList<>();

    /**
     * 五代站点标记
     */
    private FifthGenerationLabel fifthGenerationLabel;

    /**
     * skyTone 信任域名列表
     */
    private final List<String> skyToneTrustHosts = new ArrayList<>();

    /**
     * 0 when absent, because optInt without a fallback returns 0 in both parse paths.
     */
    private int welinkLowVersion;

    /**
     * Welink 下载链接
     */
    private String welinkDownloadUrl;

    /**
     * 是否显示翻译工具
     */
    private int showTranslateTool;

    private int pushHuaweiIdSwitch;

    /**
     * 翻译工具支持的语言
     */
    private List<TranslateToolLanguage> translateToolLanguage;

    /**
     * 实名认证通道审核时长策略
     */
    private AuthReviewDurationPolicy authReviewDuration;

    /**
     * Never null after fromJson, but a constructed instance holds null until fromJson, restore
     * with a non-empty value, or the setter fills it.
     */
    private List<String> hkidContentBlockList;

    /**
     * 拉取未读消息间隔
     */
    private int pullUnreadMsgInterval;

    /**
     * 权限弹窗配置
     */
    private LocPriPopupConf locPriPopupConf;

    /**
     * 套餐的有效期天数
     */
    private int sxyPackValidDays;
    /**
     * None of fromJson, restore and store read or write this field; only setArrivalExecute sets
     * it, so its value is not carried through a store and restore round trip.
     */
    private int arrivalExecute = DEFAULT_ZERO;

    /**
     * 需要处理的边境mcc列表
     */
    private List<String> borderMccs;

    /**
     * Builds a new instance from a server object. getInt, getString and the nested parsers throw
     * JSONException for required keys, and any such throw discards the partly filled instance.
     * Optional keys fall back to constants or, in a few cases, to field initializers.
     */
    public static ServiceParams fromJson(JSONObject json) throws JSONException {
        // Field initializers run here, which matters for slaveRegisterOvertime,
        // waterfallFlowRefreshLimit, mccs5g and skyToneTrustHosts, whose initial values act as
        // defaults or as the target of appends.
        ServiceParams serviceParams = new ServiceParams();
        // Required key spelled paycheck on the server side, while store and restore use payCheck.
        serviceParams.payCheck = json.getInt("paycheck");
        // Falls back to 0 here, not to STATUS_ACTIVE; a server object without bookStatus yields 0.
        serviceParams.bookStatus = json.optInt("bookStatus", DEFAULT_ZERO);
        serviceParams.wifiDownload = json.getInt("wifiDownload");
        serviceParams.guideUrl = json.getString("guideUrl");
        serviceParams.showHwPay = json.optInt("showHwPay", DEFAULT_ONE);
        serviceParams.showExpirenceCoupon = json.optInt("showExpirenceCoupon", DEFAULT_NONE);
        serviceParams.payPageDefaultEnableSwitcher = json.optInt("payPageDefaultEnableSwitcher", DEFAULT_ONE);
        // WEEK_SECONDS is 7 * 86400 = 604800, so a missing value means one week.
        serviceParams.popPositionGuidePeriod = json.optInt("popPositionGuidePeriod", WEEK_SECONDS);
        serviceParams.logNetErrInfoTimeout = json.optInt("logNetErrInfoTimeout", LOG_TIMEOUT_DEFAULT);
        serviceParams.pullUnreadMsgInterval = json.optInt("pullUnreadMsgInterval", DAY_SECONDS_SEARCH);
        // paramsVer marks the parsed shape of this class rather than a server value; it is always
        // 9 here.
        serviceParams.paramsVer = PARAMS_VERSION;
        serviceParams.disable2gOffAreaNotifyOnMainPage = json.optInt("disable2gOffAreaNotifyOnMainPage", DEFAULT_OFF);
        serviceParams.fastCardNumLimit = json.optInt("fastCardNumLimit", FAST_CARD_LIMIT_DEFAULT);

        // has() is checked first because NotifyInfo.fromJson needs the key ver; if notifyInfo is
        // present but not an object, getJSONObject throws and the parse fails.
        if (json.has("notifyInfo")) {
            serviceParams.notifyInfo = NotifyInfo.fromJson(json.getJSONObject("notifyInfo"));
        }

        // optString gives "" for a missing key, which skips the block. When non-empty, the text
        // must be a JSON object, or new JSONObject throws and fromJson fails.
        String wvCtrlParam = json.optString("wvCtrlParam");
        if (!StringUtils3.isEmpty(wvCtrlParam)) {
            serviceParams.wvCtrlConfig
                    = WebViewCtrlParamInfo.fromJson(new JSONObject(wvCtrlParam));
        }

        // optJSONObject returns null when the key is missing or is not an object; parseJson then
        // yields show 0 and url null, which isThirdPartOrderAvailable treats as unavailable.
        JSONObject thirdPartOrderInfo = json.optJSONObject("thirdPartOrderInfo");
        serviceParams.upForceLogin = json.optInt("upForceLogin", DEFAULT_ZERO);
        serviceParams.mgrProductPicture = json.optString("mgrProductPicture", "");
        serviceParams.thirdPartOrderInfo = ThirdPartOrderInfo.parseJson(thirdPartOrderInfo);
        serviceParams.openAgreement = OpenAgreementInfo.fromJson(json.optJSONObject("openAgreement"));
        serviceParams.switchSettingNotifyInterval = json.optLong("switchSettingNotifyInterval", SECONDS_PER_DAY);
        serviceParams.netReliabilityInterval = json.optLong("netReliabilityInterval", WEEK_SECONDS);
        serviceParams.updateServiceAreaCycle = json.optString("updateServiceAreaCycle");

        serviceParams.skytoneSelfH5Regex = json.optString("skytoneSelfH5Regex");
        serviceParams.notJointLoginCpHosts = json.optString("notJointLoginCpHosts");
        serviceParams.onlineChatClientURL = json.optString("onlineChatClientURL");
        serviceParams.searchDefRecmdCacheValidity = json.optInt("searchDefRecmdCacheValidity", DAY_SECONDS_SEARCH);
        serviceParams.showComponentWithHwEmployerLabel = json.optInt("showComponentWithHwEmployerLabel", DEFAULT_ONE);

        // optString also turns an inline JSON array into its text, so this value may arrive either
        // as an array or as a string holding array text.
        String skytoneConfig = json.optString("skytoneWebViewDeeplinkPolicy");
        if (!StringUtils3.isEmpty(skytoneConfig)) {
            serviceParams.skytoneWebViewDeeplinkPolicy = JsonUtils.parseList(skytoneConfig, String.class);
        }

        // The array is turned back into text for JsonUtils.parseList; no custom adapter is passed
        // here, unlike the GSON used by store and restore.
        JSONArray partnerSecurityPolicy = json.optJSONArray("partnerSecurityPolicy");
        if (partnerSecurityPolicy != null) {
            serviceParams.partnerSecurityPolicy = JsonUtils.parseList(partnerSecurityPolicy.toString(),
                    PartnerSecurityPolicyInfo.class);
        }

        // For this and the following object-valued keys, a missing or empty value leaves the field
        // null rather than building an empty object.
        String cardExposureRuleStr = json.optString("cardExposureRule");
        if (!StringUtils3.isEmpty(cardExposureRuleStr)) {
            serviceParams.cardExposureRule = JsonUtils.parseObject(cardExposureRuleStr, CardExposureRule.class);
        }

        String middleEndReportPolicyStr = json.optString("middleEndReportPolicy");
        if (!StringUtils3.isEmpty(middleEndReportPolicyStr)) {
            serviceParams.middleEndReportPolicy
                    = JsonUtils.parseObject(middleEndReportPolicyStr, MiddleEndReportPolicy.class);
        }

        String quickReturnChannelsStr = json.optString("quickReturnChannels");
        if (!StringUtils3.isEmpty(quickReturnChannelsStr)) {
            serviceParams.quickReturnChannels
                    = JsonUtils.parseList(quickReturnChannelsStr, QuickReturnInfo.class);
        }

        String multiLanguageStr = json.optString("app_client_multi_language");
        if (!StringUtils3.isEmpty(multiLanguageStr)) {
            serviceParams.multiLanguage = JsonUtils.parseObject(multiLanguageStr, MultiLanguageBean.class);
        }

        // Example: entries [zh_CN -> a, en_US -> b, zh_CN -> c] give zhRuleUrl c and enRuleUrl b,
        // since later entries overwrite earlier ones with the same lang.
        JSONArray refuelingRule = json.optJSONArray("refuelingRule");
        if (refuelingRule != null) {
            for (int i = 0; i < refuelingRule.length(); i++) {
                // getJSONObject throws when an element is not an object, so one malformed entry
                // aborts the whole fromJson.
                JSONObject ruleInfo = refuelingRule.getJSONObject(i);

                if (ruleInfo == null) {
                    Logger.error(TAG, "decode ruleInfo is null.");
                } else {
                    String lang = ruleInfo.optString("lang");
                    if ((lang != null) && (LANG_ZH_CN.equals(lang))) {
                        // url is required here: getString throws when it is missing, whereas
                        // restore reads it with optString and a null fallback.
                        serviceParams.zhRuleUrl = ruleInfo.getString("url");
                    } else if ((lang != null) && (LANG_EN_US.equals(lang))) {
                        serviceParams.enRuleUrl = ruleInfo.getString("url");
                    }
                }
            }
        }

        String hwEmployerMatchRuleStr = json.optString("hwEmployerMatchRule");
        if (!StringUtils3.isEmpty(hwEmployerMatchRuleStr)) {
            serviceParams.hwEmployerMatchRule = JsonUtils.parseList(hwEmployerMatchRuleStr, String.class);
        }

        // When the key is missing or empty, the field points at the shared unmodifiable
        // UNSUPPORTED_DEV_MODELS; adding to or removing from that list throws
        // UnsupportedOperationException.
        String unsupportedDevModelsStr = json.optString("unsupportedDevModels");
        if (!StringUtils3.isEmpty(unsupportedDevModelsStr)) {
            serviceParams.unsupportedDevModels = JsonUtils.parseByType(unsupportedDevModelsStr,
                    new TypeToken<List<String>>() {
                    }.getType());
        } else {
            serviceParams.unsupportedDevModels = UNSUPPORTED_DEV_MODELS;
        }

        // Collections.emptyList() is immutable, and store skips empty lists, so after a round trip
        // restore leaves the field as it was before.
        String supportSimManagePlatformStr = json.optString("supportSimManagePlatform");
        if (!StringUtils3.isEmpty(supportSimManagePlatformStr)) {
            serviceParams.supportSimManagePlatform = JsonUtils.parseByType(supportSimManagePlatformStr,
                    new TypeToken<List<String>>() {}.getType());
        } else {
            serviceParams.supportSimManagePlatform = Collections.emptyList();
        }

        // Same fallback as supportSimManagePlatform: an immutable empty list, and store omits it
        // while empty.
        String platformSupportedStr = json.optString("payTypeSupported");
        if (!StringUtils3.isEmpty(platformSupportedStr)) {
            serviceParams.payTypeSupported = JsonUtils.parseList(platformSupportedStr, String.class);
        } else {
            serviceParams.payTypeSupported = Collections.emptyList();
        }

        // Stored as the raw server text; only the cache path wraps it in JSON encoding.
        if (json.has("mobileSystemRestrictionInfo")) {
            serviceParams.mobileSystemRestrictionInfo = json.optString("mobileSystemRestrictionInfo");
        }

        // Checked twice, for presence and for non-empty text, so an empty value leaves the field
        // null instead of calling parseObject.
        if (json.has("mobileSystemRestrictionDesc")) {
            String mobileSystemRestrictionDescStr = json.optString("mobileSystemRestrictionDesc");
            if (!StringUtils3.isEmpty(mobileSystemRestrictionDescStr)) {
                serviceParams.mobileSystemRestrictionDesc =
                        JsonUtils.parseObject(mobileSystemRestrictionDescStr, MobileSystemRestrictionDesc.class);
            }
        }

        // The server key is cardCouponH5Url, and the value is parsed into a CardCouponUrlInfo
        // object.
        if (json.has("cardCouponH5Url")) {
            String cardCouponH5Url = json.optString("cardCouponH5Url");
            if (!StringUtils3.isEmpty(cardCouponH5Url)) {
                serviceParams.cardCouponUrlInfo = JsonUtils.parseObject(cardCouponH5Url, CardCouponUrlInfo.class);
            }
        }

        // Passing the current field as the fallback keeps its initial 120 when the key is absent.
        serviceParams.slaveRegisterOvertime =
                json.optInt("slaveRegisterOvertime", serviceParams.slaveRegisterOvertime);

        // Must run on the fresh instance, because decode5Ginfo appends to mccs5g instead of
        // replacing it.
        decode5Ginfo(json, serviceParams);

        serviceParams.npsUrlHeader = json.optString("npsUrlHeader");

        // When absent, the field keeps the empty WaterfallFlowRefreshLimit made by its
        // initializer, so it is not null after fromJson.
        String waterfallFlowRefreshLimit = json.optString("waterfallFlowRefreshLimit");
        if (!StringUtils3.isEmpty(waterfallFlowRefreshLimit)) {
            serviceParams.waterfallFlowRefreshLimit
                    = JsonUtils.parseObject(waterfallFlowRefreshLimit, WaterfallFlowRefreshLimit.class);
        }

        // TWO_DAYS_SECONDS is 2 * 86400 = 172800, or 48 hours.
        serviceParams.permissionRequestInterval =
                json.optInt("permissionRequestInterval", TWO_DAYS_SECONDS);

        String locPriPopupConfStr = json.optString("locPriPopupConf");
        if (!StringUtils3.isEmpty(locPriPopupConfStr)) {
            serviceParams.locPriPopupConf = JsonUtils.parseObject(locPriPopupConfStr, LocPriPopupConf.class);
        }

        // Parsed even when the key is missing, in which case "" is handed to parseByType. Hosts
        // are added only when the result is a non-empty collection.
        List<String> trustHosts =
                JsonUtils.parseByType(json.optString("skyToneTrustHosts", ""),
                        new TypeToken<List<String>>() {}.getType());
        // skyToneTrustHosts is final, so its contents are appended to the instance's own list; the
        // list object itself is never replaced.
        if (!CollectionUtils.isCollectionEmpty(trustHosts)) {
            serviceParams.skyToneTrustHosts.addAll(trustHosts);
        }

        // These keys fall back to 0 or "" through the plain optInt and optString calls.
        serviceParams.welinkLowVersion = json.optInt("welinkLowVersion");
        serviceParams.welinkDownloadUrl = json.optString("welinkDownloadUrl");

        String authReviewDurationStr = json.optString("authReviewDuration");
        if (!StringUtils3.isEmpty(authReviewDurationStr)) {
            serviceParams.authReviewDuration =
                    JsonUtils.parseObject(authReviewDurationStr, AuthReviewDurationPolicy.class);
        }

        serviceParams.showTranslateTool = json.optInt("showTranslateTool");
        String translateToolLanguage = json.optString("translateToolLanguage");
        if (!StringUtils3.isEmpty(translateToolLanguage)) {
            serviceParams.translateToolLanguage =
                    JsonUtils.parseList(translateToolLanguage, TranslateToolLanguage.class);
        }

        serviceParams.sxyPackValidDays = json.optInt("sxyPackValidDays");

        serviceParams.pushHuaweiIdSwitch = json.optInt("pushHuaweiIdSwitch");

        // The server sends the block list inside "identityVerificationConfig" and it is extracted
        // through ContentBlockListBean::getHkidContentBlockList. The cache stores it under "hkidContentBlockList" instead.
        String hkidcontentblocklist = json.optString("identityVerificationConfig");

        // A null parse result or a null ContentBlockListBean::getHkidContentBlockList result both end as an empty list, so this field is
        // never null after fromJson.
        serviceParams.hkidContentBlockList =
                Optional.ofNullable(JsonUtils.parseObject(hkidcontentblocklist, ContentBlockListBean.class))
                        .map(ContentBlockListBean::getHkidContentBlockList)
                        .orElseGet(Collections::emptyList);

        // When missing or empty, the field points at the shared unmodifiable BORDER_MCCS_DEFAULT
        // list of ten values.
        String borderMccs = json.optString("borderMccs");
        if (!StringUtils3.isEmpty(borderMccs)) {
            serviceParams.borderMccs = JsonUtils.parseByType(borderMccs,
                    new TypeToken<List<String>>() {
                    }.getType());
        } else {
            serviceParams.borderMccs = BORDER_MCCS_DEFAULT;
        }
        return serviceParams;
    }


    /**
     * Always emits exactly two entries, zh_CN first and en_US second, even when a url is null.
     * org.json put with a null value leaves the key out, so such an entry has only lang, and
     * restore reads it back as a null url.
     */
    @NonNull
    private JSONArray buildRefuelingRule() throws JSONException {
        JSONArray refuelingRule = new JSONArray();
        refuelingRule.put(
                new JSONObject().put("lang", LANG_ZH_CN).put("url", zhRuleUrl));
        refuelingRule.put(
                new JSONObject().put("lang", LANG_EN_US).put("url", enRuleUrl));
        return refuelingRule;
    }


    /**
     * Appends each mccs5g element as a string to the instance's current list, so calling it twice
     * on one instance would duplicate entries; fromJson calls it once on a fresh instance.
     */
    private static void decode5Ginfo(JSONObject jsonObject, ServiceParams serviceParams) throws JSONException {
        JSONArray mccs5g = jsonObject.optJSONArray("mccs5g");
        if (mccs5g != null) {
            for (int i = 0; i < mccs5g.length(); i++) {
                String mcc5g = mccs5g.getString(i);
                serviceParams.mccs5g.add(mcc5g);
            }
        }
        // label5g is parsed only when non-empty; otherwise fifthGenerationLabel stays null.
        String label5g = jsonObject.optString("label5g");
        if (!StringUtils3.isEmpty(label5g)) {
            serviceParams.fifthGenerationLabel = JsonUtils.parseObject(label5g, FifthGenerationLabel.class);
        }
    }

    /**
     * notify
     *
     * @return notifyInfo's value
     */
    public NotifyInfo getNotifyInfo() {
        return notifyInfo;
    }

    /**
     * 设置HwEmployerMatchRule
     *
     * @param hwEmployerMatchRule hwEmployerMatchRule
     */
    public void setHwEmployerMatchRule(List<String> hwEmployerMatchRule) {
        this.hwEmployerMatchRule = hwEmployerMatchRule;
    }

    public String getNpsUrlHeader() {
        return npsUrlHeader;
    }

    public void setFifthGenerationLabel(FifthGenerationLabel fifthGenerationLabel) {
        this.fifthGenerationLabel = fifthGenerationLabel;
    }

    public String getOnlineChatClientURL() {
        return onlineChatClientURL;
    }

    public void setLocPriPopupConf(LocPriPopupConf locPriPopupConf) {
        this.locPriPopupConf = locPriPopupConf;
    }

    public OpenAgreementInfo getOpenAgreement() {
        return openAgreement;
    }

    public void setLogNetErrInfoTimeout(int logNetErrInfoTimeout) {
        this.logNetErrInfoTimeout = logNetErrInfoTimeout;
    }

    /**
     * get paramsVer's value
     *
     * @return paramsVer's value
     */
    public int getParamsVer() {
        return paramsVer;
    }

    public void setMultiLanguage(MultiLanguageBean multiLanguage) {
        this.multiLanguage = multiLanguage;
    }

    /**
     * get payCheck's value
     *
     * @return payCheck's value
     */
    public int getPayCheck() {
        return payCheck;
    }

    public void setPartnerSecurityPolicy(List<PartnerSecurityPolicyInfo> partnerSecurityPolicy) {
        this.partnerSecurityPolicy = partnerSecurityPolicy;
    }

    /**
     * get payPageDefaultEnableSwitcher's value
     *
     * @return payPageDefaultEnableSwitcher's value
     */
    public int getPayPageDefaultEnableSwitcher() {
        return payPageDefaultEnableSwitcher;
    }

    /**
     * 设置thirdPartOrderInfo
     *
     * @param thirdPartOrderInfo 三方的相关信息
     */
    public void setThirdPartOrderInfo(ThirdPartOrderInfo thirdPartOrderInfo) {
        this.thirdPartOrderInfo = thirdPartOrderInfo;
    }

    /**
     * get payTypeSupported's value
     *
     * @return payTypeSupported's value
     */
    public List<String> getPayTypeSupported() {
        return payTypeSupported;
    }

    public void setWvCtrlConfig(WebViewCtrlParamInfo wvCtrlConfig) {
        this.wvCtrlConfig = wvCtrlConfig;
    }

    public int getPermissionRequestInterval() {
        return permissionRequestInterval;
    }

    public void setMccs5g(List<String> mccs5g) {
        this.mccs5g = mccs5g;
    }

    /**
     * getPopPositionGuidePeriod
     *
     * @return popPositionGuidePeriod
     */
    public int getPopPositionGuidePeriod() {
        return popPositionGuidePeriod;
    }

    public void setMgrProductPicture(String mgrProductPicture) {
        this.mgrProductPicture = mgrProductPicture;
    }

    public int getPullUnreadMsgInterval() {
        return pullUnreadMsgInterval;
    }

    public void setMiddleEndReportPolicy(MiddleEndReportPolicy middleEndReportPolicy) {
        this.middleEndReportPolicy = middleEndReportPolicy;
    }

    public int getPushHuaweiIdSwitch() {
        return pushHuaweiIdSwitch;
    }

    public void setMobileSystemRestrictionDesc(MobileSystemRestrictionDesc mobileSystemRestrictionDesc) {
        this.mobileSystemRestrictionDesc = mobileSystemRestrictionDesc;
    }

    /**
     * get quickReturnChannel's value
     *
     * @return quickReturnChannel's value
     */
    public List<QuickReturnInfo> getQuickReturnChannels() {
        return quickReturnChannels;
    }

    public void setMobileSystemRestrictionInfo(String mobileSystemRestrictionInfo) {
        this.mobileSystemRestrictionInfo = mobileSystemRestrictionInfo;
    }

    /**
     * getZhRuleUrl
     *
     * @return zhRuleUrl
     */
    public String getZhRuleUrl() {
        return zhRuleUrl;
    }

    /**
     * 设置不支持联合登录的CP的host列表
     *
     * @param ntJointLoginCpHosts 不支持联合登录的CP的host列表
     */
    public void setNotJointLoginCpHosts(String ntJointLoginCpHosts) {
        this.notJointLoginCpHosts = ntJointLoginCpHosts;
    }

    /**
     * getEnRuleUrl
     *
     * @return enRuleUrl
     */
    public String getEnRuleUrl() {
        return enRuleUrl;
    }

    /**
     * 设置notify
     *
     * @param m
     */
    public void setNotifyInfo(NotifyInfo m) {
        this.notifyInfo = m;
    }

    /**
     * 获取购买规则地址
     *
     * @return String
     */
    public String getRuleUrl() {
        // Falls back to the English url when no application context is set, because the language
        // check is skipped in that case. Example: with a context set and a Chinese language in
        // effect, zhRuleUrl is returned.
        if (ApplicationContextHolder.getContext() == null || !FrameworkUtils.isChineseLanguage()) {
            return enRuleUrl;
        }
        return zhRuleUrl;
    }

    public void setNpsUrlHeader(String npsUrlHeader) {
        this.npsUrlHeader = npsUrlHeader;
    }

    public int getSearchDefRecmdCacheValidity() {
        return searchDefRecmdCacheValidity;
    }

    /**
     * 设置即时聊天客户端
     *
     * @param onlineChatClientURL 即时聊天客户端地址
     */
    public void setOnlineChatClientURL(String onlineChatClientURL) {
        this.onlineChatClientURL = onlineChatClientURL;
    }

    public int getShowComponentWithHwEmployerLabel() {
        return showComponentWithHwEmployerLabel;
    }

    /**
     * setOpenAgreement
     *
     * @param openAgreement 协议信息
     */
    public void setOpenAgreement(OpenAgreementInfo openAgreement) {
        this.openAgreement = openAgreement;
    }

    /**
     * get showExpirenceCoupon's value
     *
     * @return showExpirenceCoupon's value
     */
    public int getShowExpirenceCoupon() {
        return showExpirenceCoupon;
    }

    public void setParamsVer(int paramsVer) {
        this.paramsVer = paramsVer;
    }

    public int getShowHwPay() {
        return showHwPay;
    }

    /**
     * 设置paycheck字段
     *
     * @param payCheck 是否继续走支付流程标识
     */
    public void setPayCheck(int payCheck) {
        this.payCheck = payCheck;
    }

    /**
     * get showTranslateTool's value
     *
     * @return showTranslateTool's value
     */
    public int getShowTranslateTool() {
        return showTranslateTool;
    }

    /**
     * 设置购买页面默认选择态是否开启项目开关
     *
     * @param payPageDefaultEnableSwitcher pay page default select state when page start
     */
    public void setPayPageDefaultEnableSwitcher(int payPageDefaultEnableSwitcher) {
        this.payPageDefaultEnableSwitcher = payPageDefaultEnableSwitcher;
    }

    /**
     * getSkyToneTrustHosts
     *
     * @return skyToneTrustHosts
     */
    public List<String> getSkyToneTrustHosts() {
        // Returns the instance's own final list, so changes made through the returned reference
        // change this object and are written by the next store.
        return skyToneTrustHosts;
    }

    /**
     * set payTypeSupported
     *
     * @param payTypeSupported 合作商支持的支付方式
     */
    public void setPayTypeSupported(List<String> payTypeSupported) {
        this.payTypeSupported = payTypeSupported;
    }

    /**
     * 获取皮肤化配置的H5URL正则
     *
     * @return 皮肤化配置的H5URL正则
     */
    public String getSkytoneSelfH5Regex() {
        return skytoneSelfH5Regex;
    }

    public void setPermissionRequestInterval(int permissionRequestInterval) {
        this.permissionRequestInterval = permissionRequestInterval;
    }

    /**
     * getSkytoneWebViewDeeplinkPolicy
     *
     * @return SkytoneWebViewDeeplinkPolicy
     */
    public List<String> getSkytoneWebViewDeeplinkPolicy() {
        return skytoneWebViewDeeplinkPolicy;
    }

    /**
     * 设置popPositionGuidePeriod
     */
    public void setPopPositionGuidePeriod(int popPositionGuidePeriod) {
        this.popPositionGuidePeriod = popPositionGuidePeriod;
    }

    /**
     * getSlaveRegisterOvertime
     *
     * @return slaveRegisterOvertime
     */
    public int getSlaveRegisterOvertime() {
        return slaveRegisterOvertime;
    }

    /**
     * set pullUnreadMsgInterval
     *
     * @param pullUnreadMsgInterval 拉取未读消息间隔
     */
    public void setPullUnreadMsgInterval(int pullUnreadMsgInterval) {
        this.pullUnreadMsgInterval = pullUnreadMsgInterval;
    }

    /**
     * 获取开通小卡的平台列表
     *
     * @return 开通小卡的平台列表
     */
    public List<String> getSupportSimManagePlatform() {
        return supportSimManagePlatform;
    }

    /**
     * set pushHuaweiIdSwitch
     *
     * @param pushHuaweiIdSwitch 开关值
     */
    public void setPushHuaweiIdSwitch(int pushHuaweiIdSwitch) {
        this.pushHuaweiIdSwitch = pushHuaweiIdSwitch;
    }

    /**
     * getSwitchSettingNotifyInterval
     *
     * @return switchSettingNotifyInterval
     */
    public long getSwitchSettingNotifyInterval() {
        return switchSettingNotifyInterval;
    }

    /**
     * getNetReliabilityInterval
     *
     * @return netReliabilityInterval
     */
    public long getNetReliabilityInterval() {
        return netReliabilityInterval;
    }

    /**
     * setQuickReturnChanneis
     *
     * @param quickReturnChanneis 退卡渠道
     */
    public void setQuickReturnChannels(List<QuickReturnInfo> quickReturnChanneis) {
        this.quickReturnChannels = quickReturnChanneis;
    }

    /**
     * getArrivalExecute
     *
     * @return arrivalExecute
     */
    public int getArrivalExecute() {
        return arrivalExecute;
    }

    /**
     * get sxyPackValidDays
     *
     * @return sxyPackValidDays
     */
    public int getSxyPackValidDays() {
        return sxyPackValidDays;
    }

    public void setZhRuleUrl(String zhRuleUrl) {
        this.zhRuleUrl = zhRuleUrl;
    }

    /**
     * 获取实名认证策略
     *
     * @return AuthReviewDurationPolicy 实名认证策略
     */
    public AuthReviewDurationPolicy getAuthReviewDuration() {
        return authReviewDuration;
    }

    /**
     * thirdPartOrderInfo show是1且url不为空，第三方购卡入口才可用
     *
     * @return true 可用
     */
    public boolean isThirdPartOrderAvailable() {
        // Requires a non-null info whose show equals 1 and whose url passes StringUtils3.isEmpty. Any other show
        // value, including 0 after a failed parse, counts as unavailable.
        return thirdPartOrderInfo != null
                && ThirdPartOrderInfo.getShow(thirdPartOrderInfo) == VALUE_ON
                && !StringUtils3.isEmpty(ThirdPartOrderInfo.getUrl(thirdPartOrderInfo));
    }

    public void setEnRuleUrl(String enRuleUrl) {
        this.enRuleUrl = enRuleUrl;
    }

    /**
     * getBookStatus
     *
     * @return bookStatus
     */
    public int getBookStatus() {
        return bookStatus;
    }

    public String getThirdPartOrderUrl() {
        // Returns null only when the info object is null; after fromJson or restore the url itself
        // may still be null or "".
        if (this.thirdPartOrderInfo != null) {
            return ThirdPartOrderInfo.getUrl(thirdPartOrderInfo);
        }
        return null;
    }

    public void setSearchDefRecmdCacheValidity(int searchDefRecmdCacheValidity) {
        this.searchDefRecmdCacheValidity = searchDefRecmdCacheValidity;
    }

    public List<String> getBorderMccs() {
        return borderMccs;
    }

    /**
     * getTranslateToolLanguage
     *
     * @return translateToolLanguage
     */
    public List<TranslateToolLanguage> getTranslateToolLanguage() {
        return translateToolLanguage;
    }

    public void setShowComponentWithHwEmployerLabel(int showComponentWithHwEmployerLabel) {
        this.showComponentWithHwEmployerLabel = showComponentWithHwEmployerLabel;
    }

    /**
     * getCardExposureRule
     *
     * @return cardExposureRule
     */
    public CardExposureRule getCardExposureRule() {
        return cardExposureRule;
    }

    public List<String> getUnsupportedDevModels() {
        return unsupportedDevModels;
    }

    public void setShowExpirenceCoupon(int showExpirenceCoupon) {
        this.showExpirenceCoupon = showExpirenceCoupon;
    }

    public CardCouponUrlInfo getCardCouponUrlInfo() {
        return cardCouponUrlInfo;
    }

    public int getUpForceLogin() {
        return upForceLogin;
    }

    public void setShowHwPay(int showHwPay) {
        this.showHwPay = showHwPay;
    }

    public int getDisable2gOffAreaNotifyOnMainPage() {
        return disable2gOffAreaNotifyOnMainPage;
    }

    /**
     * getCycle
     *
     * @return cycle
     */
    public String getUpdateServiceAreaCycle() {
        return updateServiceAreaCycle;
    }

    /**
     * set showTranslateTool
     *
     * @param showTranslateTool 显示翻译工具开关
     */
    public void setShowTranslateTool(int showTranslateTool) {
        this.showTranslateTool = showTranslateTool;
    }

    public int getFastCardNumLimit() {
        return fastCardNumLimit;
    }

    public WaterfallFlowRefreshLimit getWaterfallFlowRefreshLimit() {
        return waterfallFlowRefreshLimit;
    }

    /**
     * 设置皮肤化配置的H5URL正则
     *
     * @param skytoneSelfH5Regex skytoneSelfH5Regex
     */
    public void setSkytoneSelfH5Regex(String skytoneSelfH5Regex) {
        this.skytoneSelfH5Regex = skytoneSelfH5Regex;
    }

    public String getGuideUrl() {
        return guideUrl;
    }

    public String getWelinkDownloadUrl() {
        return welinkDownloadUrl;
    }

    public void setSkytoneWebViewDeeplinkPolicy(List<String> skytoneWebViewDeeplinkPolicy) {
        this.skytoneWebViewDeeplinkPolicy = skytoneWebViewDeeplinkPolicy;
    }

    public List<String> getHkidContentBlockList() {
        return hkidContentBlockList;
    }

    public int getWelinkLowVersion() {
        return welinkLowVersion;
    }

    public void setSlaveRegisterOvertime(int slaveRegisterOvertime) {
        this.slaveRegisterOvertime = slaveRegisterOvertime;
    }

    /**
     * get HwEmployerMatchRule
     *
     * @return Rule
     */
    public List<String> getHwEmployerMatchRule() {
        return hwEmployerMatchRule;
    }

    public String getWvCtrlParam() {
        return wvCtrlParam;
    }

    public void setSupportSimManagePlatform(List<String> supportSimManagePlatform) {
        this.supportSimManagePlatform = supportSimManagePlatform;
    }

    public int getWifiDownload() {
        return wifiDownload;
    }

    /**
     * setSwitchSettingNotifyInterval
     *
     * @param switchSettingNotifyInterval 切换配置通知间隔时间
     */
    public void setSwitchSettingNotifyInterval(long switchSettingNotifyInterval) {
        this.switchSettingNotifyInterval = switchSettingNotifyInterval;
    }


    public FifthGenerationLabel getFifthGenerationLabel() {
        return fifthGenerationLabel;
    }

    public boolean isPayPageDefaultEnabled() {
        // Only the exact value 1 counts; 0, 2 or any other value returns false.
        return payPageDefaultEnableSwitcher == VALUE_ON;
    }

    /**
     * 设置套餐的有效期天数
     */
    public void setSxyPackValidDays(int sxyPackValidDays) {
        this.sxyPackValidDays = sxyPackValidDays;
    }

    public LocPriPopupConf getLocPriPopupConf() {
        return locPriPopupConf;
    }

    /**
     * 获取是否显示体验券
     *
     * @return 是否显示体验券
     */
    public boolean hasExpirenceCoupon() {
        // Any non-zero value counts as shown. For example, 2 returns true here, whereas the ==
        // VALUE_ON checks elsewhere would treat 2 as off.
        return showExpirenceCoupon != DEFAULT_OFF;
    }

    /**
     * set translateToolLanguage
     *
     * @param translateToolLanguage translateToolLanguage
     */
    public void setTranslateToolLanguage(List<TranslateToolLanguage> translateToolLanguage) {
        this.translateToolLanguage = translateToolLanguage;
    }

    /**
     * LogNetErrInfoTimeout
     *
     * @return LogNetErrInfoTimeout
     */
    public int getLogNetErrInfoTimeout() {
        return logNetErrInfoTimeout;
    }

    public void setUnsupportedDevModels(List<String> unsupportedDevModels) {
        this.unsupportedDevModels = unsupportedDevModels;
    }

    public MultiLanguageBean getMultiLanguage() {
        return multiLanguage;
    }

    public void setArrivalExecute(int arrivalExecute) {
        this.arrivalExecute = arrivalExecute;
    }

    public void setUpForceLogin(int upForceLogin) {
        this.upForceLogin = upForceLogin;
    }

    public List<PartnerSecurityPolicyInfo> getPartnerSecurityPolicy() {
        return partnerSecurityPolicy;
    }

    public void setAuthReviewDuration(AuthReviewDurationPolicy authReviewDuration) {
        this.authReviewDuration = authReviewDuration;
    }

    public void setUpdateServiceAreaCycle(String updateServiceAreaCycle) {
        this.updateServiceAreaCycle = updateServiceAreaCycle;
    }

    public ThirdPartOrderInfo getThirdPartOrderInfo() {
        return thirdPartOrderInfo;
    }

    /**
     * setBookStatus
     *
     * @param bookStatus bookStatus
     */
    public void setBookStatus(int bookStatus) {
        this.bookStatus = bookStatus;
    }

    /**
     * setWaterfallFlowRefreshLimit
     *
     * @param waterfallFlowRefreshLimit 瀑布流刷新限制
     */
    public void setWaterfallFlowRefreshLimit(WaterfallFlowRefreshLimit waterfallFlowRefreshLimit) {
        this.waterfallFlowRefreshLimit = waterfallFlowRefreshLimit;
    }

    /**
     * getWvCtrlConfig
     *
     * @return wvCtrlParamInfo
     */
    public WebViewCtrlParamInfo getWvCtrlConfig() {
        return wvCtrlConfig;
    }

    public void setBorderMccs(List<String> borderMccs) {
        this.borderMccs = borderMccs;
    }

    public void setWelinkDownloadUrl(String welinkDownloadUrl) {
        this.welinkDownloadUrl = welinkDownloadUrl;
    }

    /**
     * get mccs5g
     *
     * @return mccs5g
     */
    public List<String> getMccs5g() {
        // Returns the live list, not a copy; it may also be a list supplied through setMccs5g or
        // parsed by restore.
        return mccs5g;
    }

    /**
     * setCardExposureRule
     *
     * @param cardExposureRule 小卡曝光规则
     */
    public void setCardExposureRule(CardExposureRule cardExposureRule) {
        this.cardExposureRule = cardExposureRule;
    }

    public void setWelinkLowVersion(int welinkLowVersion) {
        this.welinkLowVersion = welinkLowVersion;
    }

    public String getMgrProductPicture() {
        return mgrProductPicture;
    }

    public void setCardCouponUrlInfo(CardCouponUrlInfo cardCouponUrlInfo) {
        this.cardCouponUrlInfo = cardCouponUrlInfo;
    }

    public void setWvCtrlParam(String wvCtrlParam) {
        this.wvCtrlParam = wvCtrlParam;
    }

    /**
     * getMiddleEndReportPolicy
     *
     * @return middleEndReportPolicy
     */
    public MiddleEndReportPolicy getMiddleEndReportPolicy() {
        return middleEndReportPolicy;
    }

    /**
     * 设置disable2gOffAreaNotifyOnMainPage
     *
     * @param disable2gOffAreaNotifyOnMainPage 处于2G网络且离开服务区后的弹窗开关
     */
    public void setDisable2gOffAreaNotifyOnMainPage(int disable2gOffAreaNotifyOnMainPage) {
        this.disable2gOffAreaNotifyOnMainPage = disable2gOffAreaNotifyOnMainPage;
    }

    /**
     * setWifiDownload
     *
     * @param wifiDownload wififDownload param
     */
    public void setWifiDownload(int wifiDownload) {
        this.wifiDownload = wifiDownload;
    }

    public MobileSystemRestrictionDesc getMobileSystemRestrictionDesc() {
        return mobileSystemRestrictionDesc;
    }

    public void setFastCardNumLimit(int fastCardNumLimit) {
        this.fastCardNumLimit = fastCardNumLimit;
    }

    /**
     * 是否显示翻译工具
     *
     * @return 是否显示翻译工具
     */
    public boolean isShowTranslateTool() {
        // True only for exactly 1; a missing value parses to 0 and returns false.
        return showTranslateTool == TRANSLATE_ON;
    }

    public static final int TRANSLATE_ON = 1;

    public String getMobileSystemRestrictionInfo() {
        return mobileSystemRestrictionInfo;
    }

    /**
     * set guideUrl
     *
     * @param guideUrl 配置h5加载指引页
     */
    public void setGuideUrl(String guideUrl) {
        this.guideUrl = guideUrl;
    }

    public String getNotJointLoginCpHosts() {
        return notJointLoginCpHosts;
    }

    public void setHkidContentBlockList(List<String> hkidContentBlockList) {
        this.hkidContentBlockList = hkidContentBlockList;
    }

    /**
     * Fills this instance from a string made by store. Some keys fall back to constants, some to
     * the current field value, and some are set only when present, so a partial string resets some
     * fields and keeps others. For example, {"bookStatus":2} gives payCheck 0 and showHwPay 1 but
     * leaves wifiDownload unchanged.
     */
    @Override
    public void restore(String jsonObjString) {
        // An empty string leaves every field untouched.
        if (StringUtils3.isEmpty(jsonObjString)) {
            Logger.error(TAG, "Restore " + this.getClass().getSimpleName() + " failed! For the store string is null or empty!");
            return;
        }

        // A JSONException thrown partway through is caught at the end, so fields assigned before
        // the failure keep their new values and later ones keep their old values.
        try {
            JSONObject jsonObject = new JSONObject(jsonObjString);
            // Reads the cache key payCheck, which differs from the server key paycheck used by
            // fromJson.
            payCheck = jsonObject.optInt("payCheck", DEFAULT_ZERO);
            bookStatus = jsonObject.optInt("bookStatus", bookStatus);
            wifiDownload = jsonObject.optInt("wifiDownload", wifiDownload);
            guideUrl = jsonObject.optString("guideUrl", guideUrl);
            showHwPay = jsonObject.optInt("showHwPay", DEFAULT_ONE);
            showExpirenceCoupon = jsonObject.optInt("showExpirenceCoupon", DEFAULT_NONE);
            payPageDefaultEnableSwitcher = jsonObject.optInt("payPageDefaultEnableSwitcher", DEFAULT_ONE);
            popPositionGuidePeriod = jsonObject.optInt("popPositionGuidePeriod", WEEK_SECONDS);
            logNetErrInfoTimeout = jsonObject.optInt("logNetErrInfoTimeout", LOG_TIMEOUT_DEFAULT);
            pullUnreadMsgInterval = jsonObject.optInt("pullUnreadMsgInterval", DAY_SECONDS_SEARCH);
            // Reads the stored version rather than forcing PARAMS_VERSION, so the field shows what
            // store wrote.
            paramsVer = jsonObject.optInt(PARAMS_VER_KEY, DEFAULT_ZERO);
            upForceLogin = jsonObject.optInt("upForceLogin", DEFAULT_ZERO);
            mgrProductPicture = jsonObject.optString("mgrProductPicture", "");
            // Stored notify data is applied to the existing instance, or to a new one when
            // notifyInfo is null and stored data exists.
            String notify = jsonObject.optString("notifyInfo");
            if (notifyInfo == null && !StringUtils3.isEmpty(notify)) {
                notifyInfo = new NotifyInfo();
            }
            if (notifyInfo != null) {
                // When a notifyInfo exists but no notify data is stored, the empty string makes
                // NotifyInfo.restore return early, so the old notice is kept.
                notifyInfo.restore(notify);
            }

            //具体到H5控制
            wvCtrlParam = jsonObject.optString("wvCtrlParam", wvCtrlParam);
            // Always replaced with a new object, even when the key is absent, so a previously held
            // config object is dropped.
            wvCtrlConfig = new WebViewCtrlParamInfo();
            wvCtrlConfig.restore(jsonObject.optString("wvCtrlParam"));
            String thirdPart = jsonObject.optString("thirdPartOrderInfo");
            // A new instance each time. With no stored key its restore returns early on "",
            // leaving show 0 and url null.
            thirdPartOrderInfo = new ThirdPartOrderInfo();
            thirdPartOrderInfo.restore(thirdPart);

            String openAgreementStr = jsonObject.optString("openAgreement");
            // Replaced on every call, in the same way as the third-party order info.
            openAgreement = new OpenAgreementInfo();
            openAgreement.restore(openAgreementStr);

            switchSettingNotifyInterval = jsonObject.optLong("switchSettingNotifyInterval", SECONDS_PER_DAY);
            netReliabilityInterval = jsonObject.optLong("netReliabilityInterval", WEEK_SECONDS);
            // Keeps the current cycle when the key is absent, unlike skytoneSelfH5Regex and the
            // other optString reads below that fall back to "".
            updateServiceAreaCycle = jsonObject.optString("updateServiceAreaCycle", updateServiceAreaCycle);
            searchDefRecmdCacheValidity = jsonObject.optInt("searchDefRecmdCacheValidity", DAY_SECONDS_SEARCH);
            showComponentWithHwEmployerLabel = jsonObject.optInt("showComponentWithHwEmployerLabel", DEFAULT_ONE);
            // These two fall back to the current value, so a missing key does not reset them.
            disable2gOffAreaNotifyOnMainPage = jsonObject.optInt("disable2gOffAreaNotifyOnMainPage", disable2gOffAreaNotifyOnMainPage);
            fastCardNumLimit = jsonObject.optInt("fastCardNumLimit", fastCardNumLimit);

            String partnerSecurityPolicyStr = jsonObject.optString("partnerSecurityPolicy");
            if (!StringUtils3.isEmpty(partnerSecurityPolicyStr)) {
                // Uses the same GSON, with its custom deserializer, that store used to write this
                // list.
                partnerSecurityPolicy =
                        JsonUtils.parseListWithGson(partnerSecurityPolicyStr, PartnerSecurityPolicyInfo.class, GSON);
            }

            String cardExposureRuleStr = jsonObject.optString("cardExposureRule");
            if (!StringUtils3.isEmpty(cardExposureRuleStr)) {
                cardExposureRule = JsonUtils.parseObject(cardExposureRuleStr, CardExposureRule.class);
            }

            String middleEndReportPolicyStr = jsonObject.optString("middleEndReportPolicy");
            if (!StringUtils3.isEmpty(middleEndReportPolicyStr)) {
                middleEndReportPolicy = JsonUtils.parseObject(middleEndReportPolicyStr, MiddleEndReportPolicy.class);
            }

            String quickRel = jsonObject.optString("quickReturnChannels");
            if (!StringUtils3.isEmpty(quickRel)) {
                quickReturnChannels = JsonUtils.parseList(quickRel, QuickReturnInfo.class);
            }

            String skytoneWebViewDeeplinkPolicyStr = jsonObject.optString("skytoneWebViewDeeplinkPolicy");
            if (!StringUtils3.isEmpty(skytoneWebViewDeeplinkPolicyStr)) {
                skytoneWebViewDeeplinkPolicy = JsonUtils.parseList(skytoneWebViewDeeplinkPolicyStr, String.class);
            }
            // Unconditional reads: a missing key sets each of these three to "".
            skytoneSelfH5Regex = jsonObject.optString("skytoneSelfH5Regex");
            notJointLoginCpHosts = jsonObject.optString("notJointLoginCpHosts");
            onlineChatClientURL = jsonObject.optString("onlineChatClientURL");
            String multiLanguageStr = jsonObject.optString("app_client_multi_language");
            if (!StringUtils3.isEmpty(multiLanguageStr)) {
                multiLanguage = JsonUtils.parseObject(multiLanguageStr, MultiLanguageBean.class);
            }

            // Same language rules as fromJson: only zh_CN and en_US are used, and the last entry
            // wins. A missing "url" reads as null.
            JSONArray refuelingRule = jsonObject.optJSONArray("refuelingRule");
            if (refuelingRule != null) {
                for (int i = 0; i < refuelingRule.length(); i++) {
                    // A non-object element throws JSONException, which jumps to the catch and
                    // leaves every later field unrestored.
                    JSONObject ruleInfo = refuelingRule.getJSONObject(i);

                    if (ruleInfo == null) {
                        Logger.error(TAG, "restore ruleInfo is null.");
                        continue;
                    }

                    String lang = ruleInfo.optString("lang");
                    if ((lang != null) && (LANG_ZH_CN.equals(lang))) {
                        // Unlike fromJson, a missing url gives null here instead of failing, which
                        // matches entries written by buildRefuelingRule with a null url.
                        zhRuleUrl = ruleInfo.optString("url", null);
                    } else if ((lang != null) && (LANG_EN_US.equals(lang))) {
                        enRuleUrl = ruleInfo.optString("url", null);
                    }
                }
            }

            String hwEmployerMatchRuleStr = jsonObject.optString("hwEmployerMatchRule");
            if (!StringUtils3.isEmpty(hwEmployerMatchRuleStr)) {
                // Falls back to an empty ArrayList when the text cannot be parsed into a string
                // list.
                hwEmployerMatchRule = JsonUtils.parseByTypeOrDefault(hwEmployerMatchRuleStr,
                        new TypeToken<List<String>>() {
                        }.getType(), new ArrayList<>());
            }

            // Set only when the key is present, so on a fresh instance the field stays null rather
            // than taking UNSUPPORTED_DEV_MODELS as fromJson would.
            String unsupportedDevModelsStr = jsonObject.optString("unsupportedDevModels");
            if (!StringUtils3.isEmpty(unsupportedDevModelsStr)) {
                unsupportedDevModels = JsonUtils.parseByType(unsupportedDevModelsStr,
                        new TypeToken<List<String>>() {
                        }.getType());
            }

            String supportSimManagePlatformStr = jsonObject.optString("supportSimManagePlatform");
            if (!StringUtils3.isEmpty(supportSimManagePlatformStr)) {
                supportSimManagePlatform = JsonUtils.parseByType(supportSimManagePlatformStr,
                        new TypeToken<List<String>>() {}.getType());
            }

            String platformSupportedStr = jsonObject.optString("payTypeSupported");
            if (!StringUtils3.isEmpty(platformSupportedStr)) {
                payTypeSupported = JsonUtils.parseList(platformSupportedStr, String.class);
            }

            // First takes the raw cached text, which is "" when missing, then decodes it because
            // store wrote it JSON-encoded through JsonUtils.toJson.
            mobileSystemRestrictionInfo = jsonObject.optString("mobileSystemRestrictionInfo");
            if (!StringUtils3.isEmpty(mobileSystemRestrictionInfo)) {
                mobileSystemRestrictionInfo = JsonUtils.parseObject(mobileSystemRestrictionInfo, String.class);
            }

            String mobileSystemRestrictionDescStr = jsonObject.optString("mobileSystemRestrictionDesc");
            // optString returns "" rather than null for a missing key, so this assignment runs on
            // every restore, including when the key is absent.
            if (mobileSystemRestrictionDescStr != null) {
                mobileSystemRestrictionDesc =
                        JsonUtils.parseObject(mobileSystemRestrictionDescStr, MobileSystemRestrictionDesc.class);
            }

            String cardCouponH5Url = jsonObject.optString("cardCouponH5Url");
            // Same as above: this parse runs on every restore, and the field takes the parseObject
            // result even when the key is missing.
            if (cardCouponH5Url != null) {
                cardCouponUrlInfo = JsonUtils.parseObject(cardCouponH5Url, CardCouponUrlInfo.class);
            }

            // Resets to 120 when the key is missing, regardless of the current value.
            slaveRegisterOvertime = jsonObject.optInt("slaveRegisterOvertime", 120);

            permissionRequestInterval = jsonObject.optInt("permissionRequestInterval", TWO_DAYS_SECONDS);

            npsUrlHeader = jsonObject.optString("npsUrlHeader");

            String mccs5gStr = jsonObject.optString("mccs5g");
            if (!StringUtils3.isEmpty(mccs5gStr)) {
                // Replaces the list instead of appending, so repeated restores do not accumulate
                // entries.
                mccs5g = JsonUtils.parseList(mccs5gStr, String.class);
            }

            String label5g = jsonObject.optString("label5g");
            if (!StringUtils3.isEmpty(label5g)) {
                fifthGenerationLabel = JsonUtils.parseObject(label5g, FifthGenerationLabel.class);
            }

            String waterfallFlowRefreshLimitStr = jsonObject.optString("waterfallFlowRefreshLimit");
            if (!StringUtils3.isEmpty(waterfallFlowRefreshLimitStr)) {
                waterfallFlowRefreshLimit =
                        JsonUtils.parseObject(waterfallFlowRefreshLimitStr, WaterfallFlowRefreshLimit.class);
            }

            String skyToneTrustHostsStr = jsonObject.optString("skyToneTrustHosts");
            if (!StringUtils3.isEmpty(skyToneTrustHostsStr)) {
                // Clearing first is needed because the field is final and can only be mutated.
                // Without it, restoring [a, b] into a list holding [a] would give [a, a, b].
                skyToneTrustHosts.clear();
                skyToneTrustHosts.addAll(JsonUtils.parseList(skyToneTrustHostsStr, String.class));
            }

            // The following plain optInt and optString reads reset to 0 or "" when their keys are
            // missing.
            welinkLowVersion = jsonObject.optInt("welinkLowVersion");

            welinkDownloadUrl = jsonObject.optString("welinkDownloadUrl");

            String authReviewDurationStr = jsonObject.optString("authReviewDuration");
            if (!StringUtils3.isEmpty(authReviewDurationStr)) {
                authReviewDuration = JsonUtils.parseObject(authReviewDurationStr, AuthReviewDurationPolicy.class);
            }

            String locPriPopupConfStr = jsonObject.optString("locPriPopupConf");
            if (!StringUtils3.isEmpty(locPriPopupConfStr)) {
                locPriPopupConf = JsonUtils.parseObject(locPriPopupConfStr, LocPriPopupConf.class);
            }

            showTranslateTool = jsonObject.optInt("showTranslateTool");

            String translateToolLanguageStr = jsonObject.optString("translateToolLanguage");
            if (!StringUtils3.isEmpty(translateToolLanguageStr)) {
                translateToolLanguage = JsonUtils.parseList(translateToolLanguageStr, TranslateToolLanguage.class);
            }

            sxyPackValidDays = jsonObject.optInt("sxyPackValidDays");

            pushHuaweiIdSwitch = jsonObject.optInt("pushHuaweiIdSwitch");

            // Reads the cache key that store writes, not the server key that fromJson reads.
            String hkidcontentblocklist = jsonObject.optString("hkidContentBlockList");
            if (!StringUtils3.isEmpty(hkidcontentblocklist)) {
                hkidContentBlockList = JsonUtils.parseList(hkidcontentblocklist, String.class);
            }

            String borderMccs = jsonObject.optString("borderMccs");
            if (!StringUtils3.isEmpty(borderMccs)) {
                // Kept as it is when absent, so on a fresh instance it stays null instead of
                // BORDER_MCCS_DEFAULT.
                this.borderMccs = JsonUtils.parseList(borderMccs, String.class);
            }
        } catch (JSONException e) {
            // Only logs: the method has no return value, and the instance stays partly restored.
            Logger.error(TAG, "Restore " + this.getClass().getSimpleName() + " failed! For the JSONException");
        }
    }

    /**
     * Writes the fields to a flat JSON object whose keys restore reads back. Nested objects and
     * lists are embedded as JSON text strings rather than as nested JSON values, and null fields
     * and some empty lists are left out. Returns null when a put throws JSONException.
     */
    @Override
    public String store() {
        JSONObject json = new JSONObject();
        try {
            // Cache key payCheck, while fromJson reads paycheck.
            json.put("payCheck", payCheck);
            json.put("bookStatus", bookStatus);
            json.put("wifiDownload", wifiDownload);
            // org.json put with a null value leaves the key out; restore then keeps the current
            // guideUrl, because that read falls back to the field.
            json.put("guideUrl", guideUrl);
            json.put("showHwPay", showHwPay);
            json.put("showExpirenceCoupon", showExpirenceCoupon);
            json.put("payPageDefaultEnableSwitcher", payPageDefaultEnableSwitcher);
            json.put("popPositionGuidePeriod", popPositionGuidePeriod);
            json.put("logNetErrInfoTimeout", logNetErrInfoTimeout);
            json.put("pullUnreadMsgInterval", pullUnreadMsgInterval);
            // Writes the constant, not the field, so a value set through setParamsVer is not
            // persisted.
            json.put(PARAMS_VER_KEY, PARAMS_VERSION);
            if (notifyInfo != null) {
                // The notice is embedded as a JSON text string, which restore reads with optString
                // and hands to NotifyInfo.restore.
                json.put("notifyInfo", notifyInfo.store());
            }
            //具体到H5控制
            json.put("wvCtrlParam", wvCtrlParam);

            if (wvCtrlConfig != null) {
                json.put("wvCtrlParam", wvCtrlConfig.store());
            }

            if (thirdPartOrderInfo != null) {
                json.put("thirdPartOrderInfo", thirdPartOrderInfo.store());
            }

            if (openAgreement != null) {
                json.put("openAgreement", openAgreement.store());
            }

            json.put("upForceLogin", upForceLogin);
            json.put("mgrProductPicture", mgrProductPicture);
            json.put("switchSettingNotifyInterval", switchSettingNotifyInterval);
            json.put("netReliabilityInterval", netReliabilityInterval);
            json.put("updateServiceAreaCycle", updateServiceAreaCycle);
            json.put("searchDefRecmdCacheValidity", searchDefRecmdCacheValidity);
            json.put("disable2gOffAreaNotifyOnMainPage", disable2gOffAreaNotifyOnMainPage);
            json.put("fastCardNumLimit", fastCardNumLimit);
            json.put("skytoneSelfH5Regex", skytoneSelfH5Regex);
            json.put("notJointLoginCpHosts", notJointLoginCpHosts);
            json.put("onlineChatClientURL", onlineChatClientURL);
            json.put("showComponentWithHwEmployerLabel", showComponentWithHwEmployerLabel);
            if (skytoneWebViewDeeplinkPolicy != null) {
                json.put("skytoneWebViewDeeplinkPolicy", JsonUtils.toJson(skytoneWebViewDeeplinkPolicy));
            }
            if (partnerSecurityPolicy != null) {
                json.put("partnerSecurityPolicy", JsonUtils.toJsonWithGson(partnerSecurityPolicy, GSON));
            }
            if (multiLanguage != null) {
                json.put("app_client_multi_language", JsonUtils.toJson(multiLanguage));
            }

            if (hwEmployerMatchRule != null) {
                json.put("hwEmployerMatchRule", JsonUtils.toJson(hwEmployerMatchRule));
            }

            if (unsupportedDevModels != null) {
                json.put("unsupportedDevModels", JsonUtils.toJson(unsupportedDevModels));
            }

            // Empty lists are omitted, so the immutable empty lists set by fromJson are not
            // written, and restore then leaves these fields as they were.
            if (!CollectionUtils.isCollectionEmpty(supportSimManagePlatform)) {
                json.put("supportSimManagePlatform", JsonUtils.toJson(supportSimManagePlatform));
            }

            if (!CollectionUtils.isCollectionEmpty(payTypeSupported)) {
                json.put("payTypeSupported", JsonUtils.toJson(payTypeSupported));
            }

            if (mobileSystemRestrictionInfo != null) {
                // Encoded through JsonUtils.toJson, so the string is kept as JSON text; restore
                // decodes it with parseObject(..., String.class).
                json.put("mobileSystemRestrictionInfo", JsonUtils.toJson(mobileSystemRestrictionInfo));
            }

            if (mobileSystemRestrictionDesc != null) {
                json.put("mobileSystemRestrictionDesc", JsonUtils.toJson(mobileSystemRestrictionDesc));
            }

            if (quickReturnChannels != null) {
                json.put("quickReturnChannels", JsonUtils.toJson(quickReturnChannels));
            }

            if (cardExposureRule != null) {
                json.put("cardExposureRule", JsonUtils.toJson(cardExposureRule));
            }

            if (middleEndReportPolicy != null) {
                json.put("middleEndReportPolicy", JsonUtils.toJson(middleEndReportPolicy));
            }

            // Always written, even when both urls are null.
            JSONArray refuelingRule = buildRefuelingRule();
            json.put("refuelingRule", refuelingRule);

            if (cardCouponUrlInfo != null) {
                // Written under cardCouponH5Url, the same key that fromJson and restore read.
                json.put("cardCouponH5Url", JsonUtils.toJson(cardCouponUrlInfo));
            }

            json.put("slaveRegisterOvertime", slaveRegisterOvertime);

            json.put("permissionRequestInterval", permissionRequestInterval);

            json.put("npsUrlHeader", npsUrlHeader);

            // Written even when the list is empty, unlike skyToneTrustHosts below.
            if (mccs5g != null) {
                json.put("mccs5g", JsonUtils.toJson(mccs5g));
            }

            if (fifthGenerationLabel != null) {
                json.put("label5g", JsonUtils.toJson(fifthGenerationLabel));
            }

            if (waterfallFlowRefreshLimit != null) {
                json.put("waterfallFlowRefreshLimit", JsonUtils.toJson(waterfallFlowRefreshLimit));
            }

            // Omitted when empty, so restore then keeps whatever hosts the target instance already
            // holds.
            if (!CollectionUtils.isCollectionEmpty(skyToneTrustHosts)) {
                json.put("skyToneTrustHosts", JsonUtils.toJson(skyToneTrustHosts));
            }

            json.put("welinkLowVersion", welinkLowVersion);

            json.put("welinkDownloadUrl", welinkDownloadUrl);

            if (authReviewDuration != null) {
                json.put("authReviewDuration", JsonUtils.toJson(authReviewDuration));
            }

            if (locPriPopupConf != null) {
                json.put("locPriPopupConf", JsonUtils.toJson(locPriPopupConf));
            }

            json.put("showTranslateTool", showTranslateTool);

            if (translateToolLanguage != null) {
                json.put("translateToolLanguage", JsonUtils.toJson(translateToolLanguage));
            }

            json.put("sxyPackValidDays", sxyPackValidDays);

            json.put("pushHuaweiIdSwitch", pushHuaweiIdSwitch);

            if (hkidContentBlockList != null) {
                // Cached under hkidContentBlockList, the key restore reads, not under the server
                // key.
                json.put("hkidContentBlockList", JsonUtils.toJson(hkidContentBlockList));
            }

            if (borderMccs != null) {
                json.put("borderMccs", JsonUtils.toJson(borderMccs));
            }
        } catch (JSONException e) {
            Logger.error(TAG, "Store to JSONObject failed for JSONException");
            // Callers receive null instead of a partial string when any put fails.
            return null;
        }

        return json.toString();
    }

    @Override
    public String toString() {
        // Shows only bookStatus, wifiDownload and arrivalExecute, so no urls or lists appear in
        // log output.
        return "ServiceParams{, bookStatus=" + bookStatus + ", wifiDownload="
                + wifiDownload + ", arrivalExecute=" + arrivalExecute + "}";
    }

    /**
     * Third-party card purchase entry. It is usable only when show is 1 and the url passes StringUtils3.isEmpty,
     * as checked by isThirdPartOrderAvailable().
     */
    private static class ThirdPartOrderInfo implements StorableItem {
        private static final long serialVersionUID = 2450221413660041826L;
        /**
         * 显示标志位
         */
        private int show;
        /**
         * 第三方购卡的URL地址。
         */
        private String url;

        /**
         * A null argument gives show 0 and url null. A present object without url gives "" through
         * optString.
         */
        private static ThirdPartOrderInfo fromJson(JSONObject json) {
            ThirdPartOrderInfo thirdPartOrder = new ThirdPartOrderInfo();
            if (json != null) {
                thirdPartOrder.show = json.optInt("show", 0);
                thirdPartOrder.url = json.optString("url");
            }
            return thirdPartOrder;
        }

        /**
         * Keeps previous values when the string is rejected by StringUtils3.isEmpty. Missing keys reset to show 0
         * and url "".
         */
        @Override
        public void restore(String jsonObjString) {
            if (StringUtils3.isEmpty(jsonObjString)) {
                Logger.error(TAG, "Restore " + this.getClass().getSimpleName() + " failedn!");
                return;
            }

            try {
                JSONObject json = new JSONObject(jsonObjString);
                show = json.optInt("show", 0);
                url = json.optString("url", "");
            } catch (JSONException e) {
                Logger.error(TAG, "Restore " + this.getClass().getSimpleName() + " failed! ");
            }
        }

        @Override
        public String store() {
            JSONObject json = new JSONObject();
            try {
                json.put("show", show);
                // A null url leaves the key out; restore then reads it as "" through its fallback.
                json.put("url", url);
            } catch (JSONException e) {
                Logger.error(TAG, "Store to JSONObject failed for JSONException");
                return null;
            }

            return json.toString();
        }

        /**
         * Static accessors are used by the outer class to read the private fields through an
         * explicit instance.
         */
        static int getShow(ThirdPartOrderInfo info) {
            return info.show;
        }

        static String getUrl(ThirdPartOrderInfo info) {
            return info.url;
        }

        /**
         * Delegates directly to fromJson, so a null argument still returns a non-null instance.
         */
        static ThirdPartOrderInfo parseJson(JSONObject thirdPartOrderInfo) {
            return fromJson(thirdPartOrderInfo);
        }
    }

    /**
     * 公告信息
     */
    public static class NotifyInfo implements Serializable, StorableItem {
        private static final long serialVersionUID = 6888591072448727525L;
        /**
         * 公告内容版本号
         */
        private long version;
        /**
         * 公告内容
         */
        private String notifyValue;

        /**
         * A null argument returns an instance with version 0 and a null notifyValue. A non-null
         * object must contain ver, or getLong throws and the outer fromJson fails.
         */
        public static NotifyInfo fromJson(JSONObject json) throws JSONException {
            NotifyInfo notifyInfo = new NotifyInfo();
            if (json != null) {
                // The server key is ver, not version; store and restore use the same key.
                notifyInfo.version = json.getLong("ver");
                // notifyValue is optional and stays null when absent; getString would throw if it
                // were called without this check.
                if (json.has("notifyValue")) {
                    notifyInfo.notifyValue = json.getString("notifyValue");
                }
            }
            return notifyInfo;
        }

        public String getNotifyValue() {
            return notifyValue;
        }

        public long getVersion() {
            return version;
        }

        public void setNotifyValue(String notifyValue) {
            this.notifyValue = notifyValue;
        }

        public void setVersion(long version) {
            this.version = version;
        }

        /**
         * Missing keys reset to version 0 and an empty notifyValue. A string rejected by StringUtils3.isEmpty
         * leaves both unchanged.
         */
        @Override
        public void restore(String jsonObjString) {
            if (StringUtils3.isEmpty(jsonObjString)) {
                Logger.error(TAG, "Restore " + this.getClass().getSimpleName() + " failedn!");
                return;
            }

            try {
                JSONObject json = new JSONObject(jsonObjString);
                version = json.optLong("ver", 0);
                notifyValue = json.optString("notifyValue", "");
            } catch (JSONException e) {
                Logger.error(TAG, "Restore " + this.getClass().getSimpleName() + " failed! ");
            }
        }

        @Override
        public String store() {
            JSONObject json = new JSONObject();
            try {
                // Keys ver and notifyValue match restore, and a null notifyValue is left out and
                // restores as "".
                json.put("ver", version);
                json.put("notifyValue", notifyValue);
            } catch (JSONException e) {
                Logger.error(TAG, "Store to JSONObject failed for JSONException");
                return null;
            }

            return json.toString();
        }
    }

    /**
     * MCC 对应的公告
     */
    public static class MccNotifyInfo {
        /**
         * 移动国家码
         */
        private String mcc;
        /**
         * 对应中文公告
         */
        private String zhNotify;
        /**
         * 对应英文公告
         */
        private String enNotify;

        /**
         * All three keys are required and getString throws when one is missing. There is no null
         * guard, so a null argument raises NullPointerException.
         */
        public static MccNotifyInfo fromJson(JSONObject json) throws JSONException {
            MccNotifyInfo mccNotifyInfo = new MccNotifyInfo();
            mccNotifyInfo.mcc = json.getString("mcc");
            mccNotifyInfo.zhNotify = json.getString("zhNotify");
            mccNotifyInfo.enNotify = json.getString("enNotify");
            return mccNotifyInfo;
        }

        public String getEnNotify() {
            return enNotify;
        }

        public String getMcc() {
            return mcc;
        }

        public String getZhNotify() {
            return zhNotify;
        }

        public void setEnNotify(String enNotify) {
            this.enNotify = enNotify;
        }

        public void setMcc(String mcc) {
            this.mcc = mcc;
        }

        public void setZhNotify(String zhNotify) {
            this.zhNotify = zhNotify;
        }
    }
}
