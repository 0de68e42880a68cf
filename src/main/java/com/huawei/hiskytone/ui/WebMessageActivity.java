/*
 * Shows a web page in a WebView, picking the address, title, share icon and optional "more" menu
 * from the launch source stored in a BlockPageBundle. The static start overloads fill a bundle and
 * hand it to Launcher. onCreate then reads the bundle into fields, lets the privacy-center intent
 * action override the source, optionally attaches the JS client, sets the title and calls
 * initWithPolicy. initWithPolicy resolves the address through getUrl2, which turns agreement and
 * privacy sources into built online URLs or bundled asset pages. The fromWhere field is shared by
 * titles, back and close navigation and page statistics, and it decides which main tab external
 * entries return to.
 */
package com.huawei.hiskytone.ui;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.webkit.URLUtil;
import android.webkit.WebSettings;

import androidx.annotation.NonNull;

import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.hicloud.launcher.annotation.LauncherTarget;
import com.huawei.hiskytone.annotation.StatisticPage;
import com.huawei.hiskytone.api.service.HiAnalyticPageInfoGetter;
import com.huawei.hiskytone.constants.AgreementKeys;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.controller.utils.OOBEUtils;
import com.huawei.hiskytone.controller.utils.PresentCouponUrlUtils;
import com.huawei.hiskytone.controller.utils.WebUrlHelper;
import com.huawei.hiskytone.model.hianalytics.PageStatisticsEvent;
import com.huawei.hiskytone.model.http.skytone.response.block.BlockMenuItem;
import com.huawei.hiskytone.model.http.skytone.response.block.BlockMoreMenu;
import com.huawei.hiskytone.model.http.skytone.response.serviceparams.Policy;
import com.huawei.hiskytone.model.web.ThirdPartyOrderDataSource;
import com.huawei.hiskytone.repositories.cache.ServiceParamsCache;
import com.huawei.hiskytone.service.grs.GrsUrls;
import com.huawei.hms.network.networkkit.api.Action2;
import com.huawei.hms.network.networkkit.api.BlockPageBundle;
import com.huawei.hms.network.networkkit.api.BoxingUtils;
import com.huawei.hms.network.networkkit.api.LegacyViewStateService;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.SafeUri;
import com.huawei.hms.network.networkkit.api.ShareManager;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.TermsUrls;
import com.huawei.hwcloudjs.JsClientApi;
import com.huawei.hwcloudjs.service.hms.HmsCoreApi;
import com.huawei.hwcloudjs.service.jsapi.JsCoreApi;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.framework.utils.EmuiBuildVersion2;
import com.huawei.skytone.framework.utils.FrameworkUtils;

import java.util.Collections;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Optional;

/**
 *
 * Web页面显示
 *
 */
@StatisticPage("com.huawei.hiskytone.ui.WebMessageActivity")
@LauncherTarget(receiver = BlockPageBundle.class)
public class WebMessageActivity extends WebBaseActivity implements HiAnalyticPageInfoGetter {
    /**
     * Bundled asset pages chosen by buildPrivacyStatementUrl from the locale; they are used only
     * for the two privacy sources while OOBEUtils.isOobe is true, and the EN page is the fallback
     * for any unmatched language.
     */
    private static final String PRIVACY_STATEMENT_UG_URL = "file:///android_asset/localPrivacy/privacy_statement_UG.html";
    private static final String PRIVACY_STATEMENT_HK_URL = "file:///android_asset/localPrivacy/privacy_statement_HK.html";
    private static final String PRIVACY_STATEMENT_TW_URL = "file:///android_asset/localPrivacy/privacy_statement_TW.html";
    private static final String PRIVACY_STATEMENT_EN_URL = "file:///android_asset/localPrivacy/privacy_statement_EN.html";
    /**
     * Query parameter names looked up in the loaded URL: if the share-id parameter is present, the
     * share icon is shown, and the share-icon parameter's value is passed on as the image key when
     * sharing.
     */
    private static final String SHARE_ID_KEY = "_skytoneShareId_";
    private static final String SHARE_ICON_KEY = "_skytoneShareIcon_";
    /**
     * Values sent as the "contenttag" query parameter by buildPageUrl, one each for
     * third_share_message_list, third_sdk_list and personal_info_list.
     */
    private static final String CONTENT_TAG_3RD_PARTY_SHARE = "3rdshare";
    private static final String CONTENT_TAG_3RD_PARTY = "3rdsdk";
    private static final String CONTENT_TAG_PERSONAL_INFO = "di";
    private static final String TAG = "WebMessageActivity";
    private static final String DEFAULT_TYPE = "default";
    private static final String LANGUAGE_PARAM = "language";
    private static final String SCRIPT_HANT = "HANT";
    private static final String LANG_ZH = "zh";
    private static final String LANG_BO = "bo";
    /**
     * When the launching intent carries this action, both checkDataPrivacyIntent and getFromExtra
     * report "data_privacy_center", whatever source the bundle holds.
     */
    private static final String ACTION_POLICY_PAGE_JUMP =
        "com.huawei.skytone.action.ACTION_DATA_PRIVACY_CENTER_JUMP_TO_POLICY_PAGE";
    private static final String LANG_UG = "ug";
    private static final String REGION_HK = "HK";
    private static final String REGION_TW = "TW";
    private static final String PATH_CN = "cn";
    private static final String PATH_EN = "en";
    private static final String PRIVACY_STATEMENT_CN_URL = "file:///android_asset/localPrivacy/privacy_statement_CN.html";
    private static final String PRIVACY_STATEMENT_BO_URL = "file:///android_asset/localPrivacy/privacy_statement_BO.html";
    /**
     * Set once when the class loads; it gates JS API registration, initJsClient and the share icon
     * for every instance.
     */
    private static final boolean JS_API_ENABLED;
    /**
     * Previous-page value from the bundle, used by getPageInfo when the page is not counted as an
     * agreement page.
     */
    private String analyticsParam;
    /**
     * Launch source key; it stays empty if there is no bundle and is overwritten by
     * checkDataPrivacyIntent for the privacy-center action.
     */
    private String fromWhere = "";
    private BlockPageBundle targetReceiver;
    private String prompt = "";
    private String shareTitle = "";
    /**
     * True only after the default branch of setTitleByFrom; setCurrentTitle then copies page
     * titles into the page title.
     */
    private boolean showWebViewTitle;
    /**
     * First menu entry with menu type 1, handed to AboutWebViewActivity; while it is null,
     * onPolicyLoaded keeps the menu hidden.
     */
    private BlockMenuItem menuItem;
    private boolean showMoreMenu = false;
    private boolean hasMenuItem = false;
    /**
     * Partner ID read from the policy field right after initWithPolicy in onCreate; onPolicyLoaded
     * compares against it.
     */
    private String partnerId;

    static {
        // False when VSimContext.isSoutheastAsia() is true; in that case no JS API or extension
        // kit is registered, and registration otherwise happens once, before any instance calls
        // createApi.
        JS_API_ENABLED = !VSimContext.getInstance().isSoutheastAsia();
        if (JS_API_ENABLED) {
            JsClientApi.registerJsApi(HmsCoreApi.class);
            JsClientApi.registerJsApi(JsCoreApi.class);
            JsClientApi.registerExtKit(CustomPermissionDialog.class);
        }
    }

    /**
     * 打开网页
     *
     * @param activity 发起页面
     * @param url      网页地址
     */
    public static void start(Activity activity, String url) {
        // A null source falls into the default branches, so the title comes from the web page and
        // the URL is used unchanged.
        start(activity, url, null);
    }

    /**
     * 打开网页
     *
     * @param activity 发起页面
     * @param url      网页地址
     * @param from     来源，决定页面地址的拼装与标题
     */
    public static void start(Activity activity, String url, String from) {
        // Opens on the caller's task, without extra launch flags.
        launch(activity, new BlockPageBundle().setMessageUrl(url).setFrom(from), false);
    }

    /**
     * 打开网页
     *
     * @param activity  发起页面
     * @param url       网页地址
     * @param title     标题
     * @param from      来源
     * @param clearTask true-在新任务中打开并清空原任务栈
     */
    public static void start(Activity activity, String url, String title, String from, boolean clearTask) {
        launch(activity, new BlockPageBundle().setMessageUrl(url).setTitle(title).setFrom(from), clearTask);
    }

    /**
     * 打开网页
     *
     * @param activity       发起页面
     * @param url            网页地址
     * @param title          标题
     * @param from           来源
     * @param clearTask      true-在新任务中打开并清空原任务栈
     * @param returnPageType 返回时回到的页面类型
     */
    public static void start(Activity activity, String url, String title, String from, boolean clearTask,
        int returnPageType) {
        // The return page type is stored as text; onBackPressed reads "8" and "21" back as main
        // tabs 1 and 2 for external entries.
        launch(activity, new BlockPageBundle().setMessageUrl(url).setTitle(title).setFrom(from)
            .setReturnPageType(String.valueOf(returnPageType)), clearTask);
    }

    /**
     * 打开卡片配置的网页
     *
     * @param activity      发起页面
     * @param url           网页地址
     * @param from          来源
     * @param title         标题
     * @param prompt        跳转提示
     * @param blockMoreMenu 右上角更多菜单
     */
    public static void start(Activity activity, String url, String from, String title, String prompt,
        BlockMoreMenu blockMoreMenu) {
        // The more-menu data travels in the bundle and is read back by loadBlockMenu.
        launch(activity, new BlockPageBundle().setMessageUrl(url).setFrom(from).setTitle(title).setPrompt(prompt)
            .setBlockMoreMenu(blockMoreMenu), false);
    }

    /**
     * A null activity is only logged, so nothing opens; with clearTask the new-task and clear-task
     * flags make this page the only activity in its task.
     */
    private static void launch(Activity activity, BlockPageBundle bundle, boolean clearTask) {
        if (activity == null) {
            Logger.warn(TAG, "start: activity is null");
            return;
        }
        Launcher launcher = Launcher.of(activity).target(bundle);
        if (clearTask) {
            launcher.flags(Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK);
        }
        launcher.launch();
    }

    /**
     * Releases the handle returned by JsClientApi.createApi; it is run from the WebView
     * pre-destroy action set up in initJsClient.
     */
    private static void destroyJsApi(String api) {
        Logger.info(TAG, "OnPreDestroyAction call");
        JsClientApi.destroyApi(api);
    }

    /**
     * Left empty so that this page never starts the app entrance on its own.
     */
    @Override
    protected void launchEntranceIfNeeded() {
        // 禁止启动launcher
    }

    /**
     * 初始化JS客户端
     */
    private void initJsClient() {
        // The JS bridge is attached only when the WebView exists and the resolved address is
        // https. Calling getUrl2 here already resolves the address from the source and stores it
        // in url.
        if (webView == null) {
            Logger.error(TAG, "initJsClient: WebView is null.");
            return;
        }
        if (!URLUtil.isHttpsUrl(getUrl2())) {
            Logger.warn(TAG, "initJsClient url is not https");
            return;
        }
        // The SDK is created with the authorization dialog enabled. The returned handle is
        // captured by the pre-destroy lambda so that the same API instance is destroyed along with
        // the WebView.
        final JsClientApi.SdkOpt sdkOpt = new JsClientApi.SdkOpt.Builder().setShowAuthDlg(true).build();
        // init JS client srdk.
        String jsApi = JsClientApi.createApi(webView, sdkOpt);
        // After createApi, the account JS SDK address is taken from GrsUrls; the listener below
        // forwards activity and permission results to JsClientApi, so JS calls that opened other
        // screens or asked for permissions receive their outcome.
        JsClientApi.setJsUrl(GrsUrls.getAccountJsSdkUrl());
        // 注册 onActivityResult 和 onRequestPermissionsResult 接口，适用于 JS 接口封装
        // 在跳转第三方页面时，用户对第三方页面进行操作后，使用下面的 ActivityStatusListener 接口收集结果发送给 JS
        addStatusListener(new BaseActivity.ActivityStatusListener() {
            @Override
            public void onActivityResult(int requestCode, int resultCode, Intent intent) {
                Logger.debug(TAG, "onActivityResult: requestCode=" + requestCode);
                JsClientApi.handleActivityResult(requestCode, resultCode, intent);
            }

            @Override
            public void onRequestPermissionsResult(int requestCode, @NonNull String[] permissions, @NonNull int[] grantResults) {
                Logger.debug(TAG, "onRequestPermissionsResult: requestCode=" + requestCode);
                JsClientApi.handleActivityPermissionResult(requestCode, permissions, grantResults);
            }
        });

        // destroy jsclient at WebView pre-destroy.
        webView.setOnPreDestroyAction(() -> destroyJsApi(jsApi));
    }

    /**
     * 隐私协议和用户条款以及重要信息提示页面的路径等通过GRS获取
     * @param fromWhere 跳转入口的类型
     * @return 请求的Url
     */
    private String buildGrsUrl(String fromWhere) {
        // Maps the source to a relative terms path; the map is rebuilt on each call, and an
        // unknown source yields an empty path.
        Logger.info(TAG, "createGrsUrl fromWhere = " + fromWhere);
        // The legacy view state is reset on every lookup, before the address is built.
        LegacyViewStateService.get().reset();
        Map<String, String> termsUrlMap = new HashMap<>() {
            {
                put("vsim_userpro_agreement", "hiskytone/dataservice-terms.htm");
                put("vsim_privacy_agreement", "hiskytone/dataservice-privacy-statement.htm");
                put("data_privacy_center", "hiskytone/dataservice-privacy-statement.htm");
                put("third_sdk_list", "hiskytone/dataservice-privacy-statement.htm");
                put("skytone_novsim_user_protocol", "hiskytone/skytone-service-terms.htm");
                put("skytone_novsim_privacy_statement", "hiskytone/skytone-service-privacy-statement.htm");
                put("third_share_message_list", "hiskytone/skytone-service-privacy-statement.htm");
                put("from_privacy_change", "hiskytone/change.htm");
                // personal_info_list points to the data-service statement when VSimContext reports
                // vSim support, otherwise to the service privacy statement.
                put("personal_info_list",
                    VSimContext.getInstance().isVSimSupported() ? "hiskytone/dataservice-privacy-statement.htm"
                        : "hiskytone/skytone-service-privacy-statement.htm");
                put("pay_after_use_agreement", "hiskytone/the-global-coverage-services-agreement.htm");
            }
        };
        // Only pay_after_use_agreement goes through buildPrivacyUrl; every other key uses
        // buildTermsUrl, for example skytone_novsim_user_protocol becomes
        // buildTermsUrl("hiskytone/skytone-service-terms.htm").
        if (StringUtils3.equalsNullSafe(fromWhere, "pay_after_use_agreement")) {
            return TermsUrls.buildPrivacyUrl(termsUrlMap.getOrDefault(fromWhere, ""));
        }
        return TermsUrls.buildTermsUrl(termsUrlMap.getOrDefault(fromWhere, ""));
    }

    /**
     * 构造请求web
     *
     * @param url 消息中心url
     * @return http的完整url
     */
    private String buildPageUrl(String url, String fromWhere) {
        // A null base returns null, and initWithPolicy then treats it as an empty address and
        // shows the error view.
        if (url == null) {
            Logger.warn(TAG, "createUrl() url = null");
            return null;
        }

        // Locale text such as "zh_CN" is sent unchanged as the language parameter, and the legal
        // version becomes branchid.
        String language = FrameworkUtils.getLocaleWithScript();
        Logger.info(TAG, "createUrl() : language= " + language);
        int legalVersion = TermsUrls.getLegalVersion();
        boolean isChina = VSimContext.getInstance().isChina();
        // The three list sources add a content tag; for instance third_sdk_list in China with
        // locale "zh_CN" and legal version 3 gives
        // base?country=CN&language=zh_CN&branchid=3&contenttag=3rdsdk.
        if ("third_share_message_list".equals(fromWhere)) {
            return buildUrlWithContentTag(url, isChina, language, legalVersion, CONTENT_TAG_3RD_PARTY_SHARE);
        }
        if ("third_sdk_list".equals(fromWhere)) {
            return buildUrlWithContentTag(url, isChina, language, legalVersion, CONTENT_TAG_3RD_PARTY);
        }
        if ("personal_info_list".equals(fromWhere)) {
            return buildUrlWithContentTag(url, isChina, language, legalVersion, CONTENT_TAG_PERSONAL_INFO);
        }

        // pay_after_use_agreement uses the default version instead of the legal one, the parameter
        // name "code" instead of "country", and content tag "default".
        int defaultVersion = TermsUrls.getDefaultVersion();
        if ("pay_after_use_agreement".equals(fromWhere)) {
            return buildUrlWithCodeAndTag(url, isChina, language, defaultVersion, DEFAULT_TYPE);
        }
        // All other sources get country, language and branchid only; outside China the country
        // value is "HKS".
        String urlStr = Uri.parse(url).buildUpon()
            .appendQueryParameter("country", isChina ? "CN" : "HKS")
            .appendQueryParameter(LANGUAGE_PARAM, language)
            .appendQueryParameter("branchid", String.valueOf(legalVersion))
            .build().toString();
        if (Logger.isDebugEnabled()) {
            Logger.debug(TAG, "createUrl() : url = " + urlStr);
        }
        return urlStr;
    }

    /**
     * Appends the parameters in a fixed order: country, language, branchid, contenttag.
     */
    @NonNull
    private String buildUrlWithContentTag(String url, boolean isChina, String language, int legalVersion,
                                          String contentTag) {
        return Uri.parse(url).buildUpon()
            .appendQueryParameter("country", isChina ? "CN" : "HKS")
            .appendQueryParameter(LANGUAGE_PARAM, language)
            .appendQueryParameter("branchid", String.valueOf(legalVersion))
            .appendQueryParameter("contenttag", contentTag).build().toString();
    }

    /**
     * Same as buildUrlWithContentTag except that the region goes under "code" and the version
     * passed in is used.
     */
    @NonNull
    private String buildUrlWithCodeAndTag(String url, boolean isChina, String language, int defaultVersion,
                                          String contentTag) {
        return Uri.parse(url).buildUpon()
            .appendQueryParameter("code", isChina ? "CN" : "HKS")
            .appendQueryParameter(LANGUAGE_PARAM, language)
            .appendQueryParameter("branchid", String.valueOf(defaultVersion))
            .appendQueryParameter("contenttag", contentTag).build().toString();
    }

    /**
     * 加载Block参数
     */
    private void loadBlockMenu() {
        // Without a bundle, every field keeps its default: an empty source and title, and no menu.
        if (targetReceiver == null) {
            Logger.warn(TAG, "intent is null");
            return;
        }
        // Source, title, prompt and previous page are read before the menu checks, so they are set
        // even when the bundle has no menu.
        fromWhere = targetReceiver.getFrom();
        shareTitle = targetReceiver.getTitle();
        prompt = targetReceiver.getPrompt();
        analyticsParam = targetReceiver.getPrePageSecond();
        BlockMoreMenu blockMoreMenu = targetReceiver.getBlockMoreMenu();
        if (blockMoreMenu == null) {
            Logger.warn(TAG, "blockMoreMenu is null");
            return;
        }
        List<BlockMenuItem> blockMenuItemList = blockMoreMenu.getMenuItems();
        int showMore = blockMoreMenu.getShowMore();
        // Only showMore equal to 1 enables the menu; any other value clears both flags and skips
        // the item search.
        if (showMore == 1) {
            showMoreMenu = true;
        } else {
            showMoreMenu = false;
            hasMenuItem = false;
            return;
        }
        // With showMore on but no items, showMoreMenu stays true while hasMenuItem stays false, so
        // onPolicyLoaded still hides the menu.
        if (CollectionUtils.isCollectionEmpty(blockMenuItemList)) {
            Logger.warn(TAG, "blockMenuItemList is null");
            return;
        }
        // The first non-null item of menu type 1 wins, and later matches are ignored.
        for (int i = 0; i < blockMenuItemList.size(); i++) {
            if ((blockMenuItemList.get(i) != null) && (blockMenuItemList.get(i).getMenuType() == 1)) {
                hasMenuItem = true;
                menuItem = blockMenuItemList.get(i);
                return;
            }
        }
    }

    /**
     * 检测是否从数据隐私中心跳转而来
     */
    private void checkDataPrivacyIntent() {
        // Runs after loadBlockMenu in onCreate so that the action overrides the source read from
        // the bundle.
        Intent intent = getIntent();
        if (intent != null && ACTION_POLICY_PAGE_JUMP.equals(intent.getAction())) {
            fromWhere = "data_privacy_center";
            Logger.debug(TAG, "dealFromDataprivacy");
        }
    }

    /**
     * The four agreement sources map to codes 1 to 4; any other source, including null (turned
     * into ""), yields 0, which getPageInfo treats as not an agreement page.
     */
    private int getAgreementTypeCode(String from) {
        Map<String, Integer> typeMap = new HashMap<>();
        typeMap.put("vsim_userpro_agreement", 1);
        typeMap.put("vsim_privacy_agreement", 2);
        typeMap.put("skytone_novsim_user_protocol", 3);
        typeMap.put("skytone_novsim_privacy_statement", 4);

        String key = Optional.ofNullable(from).orElse("");
        return BoxingUtils.unboxIntOrDefault(typeMap.get(key), 0);
    }

    /**
     * Splits the locale on "_" and picks a bundled asset page by its lowercased language part.
     */
    private String buildPrivacyStatementUrl() {
        String protocolLanguage = FrameworkUtils.getLocaleWithScript();
        Logger.info(TAG, "presetPrivacyStatementUrl() : protocolLanguage = " + protocolLanguage);

        String[] strs = protocolLanguage.split("_");

        if (CollectionUtils.isEmptyStrings(strs)) {
            Logger.info(TAG, "presetPrivacyStatementUrl() : strs is empty");
            return PRIVACY_STATEMENT_EN_URL;
        }

        Logger.debug(TAG, "showPrivacyStatementPage");
        // For example "zh_Hant_HK" gives the HK page, "ug_CN" the UG page and "fr_FR" the EN
        // fallback.
        String language = strs[0].toLowerCase(Locale.ROOT);
        // 设置为中文或其他语言，根据countryCode设置不同的隐私声明
        Map<String, String> map = new HashMap<>() {{
            // Evaluated each time the map is filled, even when the language is not zh.
            put(LANG_ZH, resolvePrivacyStatementUrl(strs));
            put(LANG_UG, PRIVACY_STATEMENT_UG_URL);
            put(LANG_BO, PRIVACY_STATEMENT_BO_URL);
        }};
        Logger.debug(TAG, "presetPrivacyStatementUrl() : language = " + language);

        return map.getOrDefault(language, PRIVACY_STATEMENT_EN_URL);
    }

    /**
     * The retry action reruns initWithPolicy, which checks the network again before loading.
     */
    private Action2 getRetryAction() {
        return new Action2() {
            @Override
            public void call() {
                Logger.debug(TAG, "getRetryAction0");
                initWithPolicy();
            }
        };
    }

    /**
     * 获取返回类型，仅外拉时需要指定
     *
     * @return returnPageType
     */
    private String getReturnPageType() {
        // "5" is the fallback when there is no bundle or no type; onBackPressed treats it like any
        // other value that is not special, returning to tab -1.
        if (targetReceiver == null) {
            Logger.warn(TAG, "intent is null");
            return "5";
        }
        String returnPageType = targetReceiver.getReturnPageType();
        if (StringUtils3.isEmpty(returnPageType)) {
            Logger.warn(TAG, "returnPageType is null");
            return "5";
        }
        return returnPageType;
    }

    /**
     * Appends a region path and a legal page to the official site base taken from GrsUrls, chosen
     * by how many "_" parts the locale has.
     */
    private String buildOfficialSiteUrl() {
        String beforeLanguageUrl = GrsUrls.getOfficialSiteUrl();
        StringBuilder officialSiteUrlBuilder = new StringBuilder(beforeLanguageUrl);
        officialSiteUrlBuilder.append("/");
        String protocolLanguage = FrameworkUtils.getLocaleWithScript();
        Logger.info(TAG, "presetOfficialSiteUrl() : protocolLanguage = " + protocolLanguage);

        String[] strs = protocolLanguage.split("_");
        // Two parts: region HK or TW wins over language, so "en_HK" gives
        // base/hk/legal/privacy-questions/, and zh, ug or bo otherwise give the cn path.
        if (!CollectionUtils.isEmptyStrings(strs)) {
            if (strs.length == 2) {
                String language = strs[0];
                String countryCode = strs[1].toUpperCase(Locale.ROOT);
                // 设置为中文或其他语言，根据countryCode设置不同的隐私声明
                if ("HK".equals(countryCode) || "TW".equals(countryCode)) {
                    return officialSiteUrlBuilder.append(countryCode.toLowerCase(Locale.ROOT))
                        .append("/legal/privacy-questions/")
                        .toString();
                } else if (LANG_ZH.equalsIgnoreCase(language) || LANG_UG.equalsIgnoreCase(language)
                    || LANG_BO.equalsIgnoreCase(language)) {
                    return officialSiteUrlBuilder.append(PATH_CN)
                        .append("/legal/privacy-questions/")
                        .toString();
                }
            }

            // Three parts: the Hant script picks hk for region HK and tw for any other region, so
            // "zh_Hant_MO" gives the tw path; other scripts fall back to the language check.
            if (strs.length == 3) {
                String language = strs[0];
                String sriptCode = strs[1].toUpperCase(Locale.ROOT);
                String country = strs[2].toUpperCase(Locale.ROOT);
                if (SCRIPT_HANT.equals(sriptCode)) {
                    if (REGION_HK.equals(country)) {
                        return officialSiteUrlBuilder.append(REGION_HK.toLowerCase(Locale.ROOT))
                            .append("/legal/privacy-questions/")
                            .toString();
                    } else {
                        return officialSiteUrlBuilder.append(REGION_TW.toLowerCase(Locale.ROOT))
                            .append("/legal/privacy-questions/")
                            .toString();
                    }
                } else if (LANG_ZH.equalsIgnoreCase(language) || LANG_UG.equalsIgnoreCase(language)
                    || LANG_BO.equalsIgnoreCase(language)) {
                    return officialSiteUrlBuilder.append(PATH_CN)
                        .append("/legal/privacy-questions/")
                        .toString();
                }
            }
        }
        // Every unmatched locale, including one with one part or with four parts, ends at
        // base/en/legal/privacy-policy/worldwide/.
        String finalUrl = officialSiteUrlBuilder.append(PATH_EN).append("/legal/privacy-policy/worldwide/").toString();
        Logger.debug(TAG, "presetOfficialSiteUrl() : finalUrl = " + finalUrl);
        return finalUrl;
    }

    /**
     * 设置更多菜单
     *
     * @param isShow 是否显示更多菜单
     */
    private void updateMoreMenu(boolean isShow) {
        // Does nothing without an app bar. onCreate calls it with showMoreMenu alone, and
        // onPolicyLoaded with showMoreMenu && hasMenuItem.
        if (appbar == null) {
            return;
        }
        if (isShow) {
            // The icon's click opens the about page with the stored menu item.
            appbar.showMenuIcon(getDrawable(R.drawable.ic_public_more),
                ResourceUtils.getString(R.string.share_channel_more), view -> openAboutPage(view));
        } else {
            appbar.hideMenuIcon();
        }
    }

    /**
     * 打开关于页面
     *
     * @param v 更多菜单View
     */
    private void openAboutPage(View v) {
        // Passes menuItem under the "blockMenuItem" extra, which is null when no item of type 1
        // was found.
        Intent intent = new Intent();
        intent.putExtra("blockMenuItem", menuItem);
        Launcher.of(this).to(AboutWebViewActivity.class).with(intent).launch();
    }

    /**
     * Called from initWithPolicy only when JS_API_ENABLED and url is not empty.
     */
    private void updateShareButton() {
        if (appbar == null) {
            return;
        }
        // The icon appears only when the current url carries the share-id parameter; otherwise an
        // icon shown earlier is hidden.
        if (SafeUri.parse(url).getQueryParameter2(SHARE_ID_KEY) != null) {
            appbar.showThirdIcon(getDrawable(R.drawable.ic_appbar_share),
                    ResourceUtils.getString(R.string.talkback_share), view -> shareWebPage(view));
        } else {
            appbar.hideThirdIcon();
        }

    }

    /**
     * The bundle's title is used when present, otherwise the page title.
     */
    private void shareWebPage(View v) {
        String localTitle;
        if (StringUtils3.isEmpty(shareTitle)) {
            localTitle = title;
        } else {
            localTitle = shareTitle;
        }
        boolean isSkyToneH5 = WebUrlHelper.isSkyToneSelfH5Url(url);
        Logger.info(TAG, "shareTitle= " + localTitle + ", isSelfUrl is: " + isSkyToneH5
            + ", mPrompt is: " + prompt);
        if (isSkyToneH5) {
            // 组件自身提供的url
            String shareContent = ResourceUtils.getString(R.string.share_third_self_title);
            // For the component's own H5 address, the page itself is shared with a fixed resource
            // string as the content.
            String shareImgKey = SafeUri.parse(url).getQueryParameter2(SHARE_ICON_KEY);
            shareEntity(createShareEntitySupplier(localTitle, shareContent, url, shareImgKey));
        } else {
            // 其他来源url
            Uri.Builder builder = SafeUri.parse(PresentCouponUrlUtils.getCpShareUrl()).getBuilder();
            // Other addresses are wrapped in the URL from PresentCouponUrlUtils.getCpShareUrl,
            // with the page address and title as query parameters and the bundle prompt as the
            // content; the icon key still comes from the original url.
            Uri uriWithWeb = builder.appendQueryParameter("url", url)
                .appendQueryParameter("title", localTitle)
                .build();
            shareEntity(createShareEntitySupplier(localTitle, prompt, uriWithWeb.toString(),
                SafeUri.parse(url).getQueryParameter2(SHARE_ICON_KEY)));
        }
    }

    /**
     * Used for the zh language only; an unmatched zh locale gets the CN page.
     */
    private String resolvePrivacyStatementUrl(String[] strs) {
        // 参数长度为2时，格式为语言_国家或地区，如zh_CN，此处获取语言和国家或地区
        if (strs.length == 2) {
            // Two parts, for example "zh_HK", give the HK page, "zh_TW" the TW page, and "zh_CN"
            // falls through to CN.
            String countryCode = strs[1].toUpperCase(Locale.ROOT);
            if (REGION_HK.equals(countryCode)) {
                return PRIVACY_STATEMENT_HK_URL;
            } else if (REGION_TW.equals(countryCode)) {
                return PRIVACY_STATEMENT_TW_URL;
            }
        }

        // 参数长度为3时，格式为语言_脚本_国家或地区，如zh_Hant_TW，此处获取语言，脚本和国家或地区
        if (strs.length == 3) {
            // Three parts with the Hant script give HK for region HK and TW otherwise;
            // "zh_Hans_HK" is not Hant and ends at CN.
            String script = strs[1].toUpperCase(Locale.ROOT);
            String countryCode = strs[2].toUpperCase(Locale.ROOT);
            if (SCRIPT_HANT.equals(script)) {
                if (REGION_HK.equals(countryCode)) {
                    return PRIVACY_STATEMENT_HK_URL;
                } else {
                    return PRIVACY_STATEMENT_TW_URL;
                }
            }
        }

        return PRIVACY_STATEMENT_CN_URL;
    }

    /**
     * When EmuiBuildVersion2.isApiAtLeast21 is true, the page title is cleared and the given text
     * is not shown; the app bar layout is reset in both cases.
     */
    private void setTitleWithUpdateTip(String title) {
        if (EmuiBuildVersion2.isApiAtLeast21()) {
            setPageTitle("");
        } else {
            setPageTitle(title);
        }
        resetAppbarLayout();
    }

    /**
     * Pushes web page titles into the page title only in showWebViewTitle mode.
     */
    @Override
    protected void setCurrentTitle(String title) {
        Logger.info(TAG, "setWebTitle showWebViewTitle: " + showWebViewTitle);
        // An empty title is replaced by the message-center default text, so super always receives
        // non-empty text.
        if (StringUtils3.isEmpty(title)) {
            title = ResourceUtils.getString(R.string.message_center_detail_title);
        }
        // A title that WebUrlHelper.isValidUrl accepts is dropped entirely, and super is not
        // called.
        if (WebUrlHelper.isValidUrl(title)) {
            Logger.warn(TAG, "title isValidUrl.");
            return;
        }
        if (showWebViewTitle) {
            setPageTitle(title);
        }
        super.setCurrentTitle(title);
    }

    /**
     * Runs after every initAndLoadUrl and changes only the WebView settings, not the address.
     */
    private void changeOpenAgreementLayout() {
        Logger.info(TAG, "changeOpenAgreementLayout");
        if (webView == null) {
            Logger.warn(TAG, "changeOpenAgreementLayout webView is null");
            return;
        }
        WebSettings webSettings = webView.getSettings();
        if (webSettings == null) {
            Logger.warn(TAG, "changeOpenAgreementLayout webSettings is null");
            return;
        }
        //设置是否支持缩放
        webSettings.setSupportZoom(true);
        webSettings.setBuiltInZoomControls(true);
        webSettings.setUseWideViewPort(true);
        webSettings.setLoadWithOverviewMode(true);
        // Together with wide viewport and overview mode, the page fits the screen width in one
        // column and can be pinch-zoomed without on-screen zoom buttons.
        webSettings.setLayoutAlgorithm(WebSettings.LayoutAlgorithm.SINGLE_COLUMN);
        //缩放控制器设置为不显示
        webSettings.setDisplayZoomControls(false);
    }

    /**
     * These three sources make onBackPressed jump to a main tab instead of popping back.
     */
    @Override
    protected boolean isFromExternal() {
        return "external_url".equals(fromWhere) || "notification".equals(fromWhere)
            || "nps_h5".equals(fromWhere);
    }

    /**
     * The action check comes first, so a privacy-center jump wins over any source extra, matching
     * checkDataPrivacyIntent.
     */
    @Override
    protected String getFromExtra() {
        Intent intent = getIntent();
        if (intent != null && ACTION_POLICY_PAGE_JUMP.equals(intent.getAction())) {
            Logger.info(TAG, "getFromWhere DATA_PRIVACY_CENTER ");
            return "data_privacy_center";
        }
        String from = super.getFromExtra();
        Logger.info(TAG, "getFromWhere: " + from);
        return from;
    }

    @Override
    protected void initAndLoadUrl(String url) {
        // Settings are applied after super, so they act on the WebView that super set up for this
        // load.
        super.initAndLoadUrl(url);
        changeOpenAgreementLayout();
    }

    /**
     * Only delegates to super, which keeps the method public.
     */
    @Override
    public void addDestroyListener(Action2 listener) {
        super.addDestroyListener(listener);
    }

    /**
     * After super handles the new intent, the page is resolved and loaded again; the fields read
     * in onCreate are not read again here.
     */
    @Override
    public void onNewIntentHook(Intent intent) {
        super.onNewIntentHook(intent);
        Logger.debug(TAG, "onNewSafeIntent");
        initWithPolicy();
    }

    @Override
    protected String getUrl2() {
        // A non-empty address from super is returned as it is, so the source switch runs only when
        // super has none.
        String webUrl = super.getUrl2();
        if (!StringUtils3.isEmpty(webUrl)) {
            return webUrl;
        } else {
            String messageUrl = getMessageUrl();
            // The flag is reset on every resolution and set again only for privacy and agreement
            // sources.
            fromPrivacy = false;
            String from = Optional.ofNullable(getFromExtra()).orElse("");
            // A null source is treated as "", which takes the default branch and keeps
            // getMessageUrl.
            switch (from) {
                case "data_privacy_center":
                case "vsim_privacy_agreement":
                    fromPrivacy = true;
                    // While OOBEUtils.isOobe is true, the two privacy sources use a bundled asset
                    // page, otherwise the online address built by buildGrsUrl and buildPageUrl.
                    if (OOBEUtils.isOobe(ApplicationContextHolder.getContext())) {
                        messageUrl = buildPrivacyStatementUrl();
                    } else {
                        messageUrl = buildPageUrl(buildGrsUrl(from), from);
                    }
                    break;
                case "vsim_userpro_agreement":
                case "skytone_novsim_privacy_statement":
                case "third_share_message_list":
                case "personal_info_list":
                case "skytone_novsim_user_protocol":
                case "from_privacy_change":
                case "pay_after_use_agreement":
                case "third_sdk_list":
                    // For example third_share_message_list gives the terms address for
                    // hiskytone/skytone-service-privacy-statement.htm with contenttag=3rdshare.
                    messageUrl = buildPageUrl(buildGrsUrl(from), from);
                    fromPrivacy = true;
                    break;
                case "from_thirdparty_orderlist":
                    // This address can be empty, and initWithPolicy then shows the third-party
                    // order error text.
                    messageUrl = ThirdPartyOrderDataSource.getThirdPartyUrl();
                    break;
                case "nps_h5":
                    // The page address is kept, and WebUrlHelper.fillNpsDeviceId fills in the
                    // device ID.
                    messageUrl = WebUrlHelper.fillNpsDeviceId(messageUrl);
                    break;
                case "official_site_question":
                    messageUrl = buildOfficialSiteUrl();
                    break;
                default:
                    // 无需修改URL
                    break;
            }
            // For agreement keys, the single resolved URL is passed to addWhiteListUrls before it is
            // stored.
            if (AgreementKeys.ALL_KEYS.contains(from)) {
                addWhiteListUrls(Collections.singletonList(messageUrl));
            }

            // The resolved URL is cached in the field. After that, super.getUrl2 is expected to
            // return it, and the switch is skipped.
            url = messageUrl;
            return messageUrl;
        }
    }

    @Override
    protected void closeActivity() {
        // 以下场景外拉，直接主页
        if ("external_url".equals(fromWhere) || "notification".equals(fromWhere)) {
            navigateToMainTab(this, -1);
        } else if ("nps_h5".equals(fromWhere)) {
            // 从nps H5 进入，返回主页指定页签
            navigateToMainTab(this, 2);
        } else {
            super.closeActivity();
        }
    }

    @Override
    protected void initWithPolicy() {
        // Loading goes ahead while OOBEUtils.isOobe is true or the network is up; otherwise the
        // net error view is shown with a retry action.
        if (OOBEUtils.isOobe(ApplicationContextHolder.getContext()) || isNetworkAvailable()) {
            // An empty address shows an error: the third-party order text for that source, the
            // generic download text for all others.
            if (TextUtils.isEmpty(getUrl2())) {
                Logger.info(TAG, "handleUrl() failed,url is empty.");
                if ("from_thirdparty_orderlist".equals(getFromExtra())) {
                    showErrorView(R.string.thirdparty_order_list_error);
                } else {
                    showErrorView(R.string.product_download_content);
                }
            } else {
                // Loading is left to super; afterwards the share icon is updated only when url
                // ended up non-empty and the JS API is enabled.
                super.initWithPolicy();
                Logger.debug(TAG, "share, url is: " + url);
                if (TextUtils.isEmpty(url)) {
                    return;
                }
                if (JS_API_ENABLED) {
                    updateShareButton();
                }

                Logger.info(TAG, "handleUrl() end");
            }
        } else {
            showNetError(getRetryAction());
            Logger.info(TAG, "handleUrl() failed(),net work e.");
        }
    }

    @Override
    public void onPolicyLoaded(Policy policy) {
        // The menu stays hidden without a menu item or without a policy field.
        if (menuItem == null) {
            showMoreMenu = false;
        } else if (this.policy != null) {
            // Otherwise it is shown only when the policy field's partner ID equals partnerId
            // captured in onCreate, and only if hasMenuItem is also true.
            showMoreMenu = StringUtils3.equalsNullSafe(this.policy.getPartnerID(), partnerId);
        } else {
            showMoreMenu = false;
        }
        updateMoreMenu(showMoreMenu && hasMenuItem);
    }

    @Override
    public LinkedHashMap<String, String> getPageInfo(LifeState state) {
        // On RESUME with one of the four agreement sources, the map starts with log_ver "1" and
        // the type code, for example vsim_privacy_agreement gives type "2".
        if (state == LifeState.RESUME && !StringUtils3.isEmpty(fromWhere)) {
            int agreementType = getAgreementTypeCode(fromWhere);
            if (agreementType > 0) {
                LinkedHashMap<String, String> map = new LinkedHashMap<>();
                map.put("log_ver", "1");
                map.put("type", String.valueOf(agreementType));
                // The common parameters are added after these two keys, so a key of the same name
                // in them would replace them.
                map.putAll(PageStatisticsEvent.commonParams());
                return map;
            }
        }
        // Every other state or source reports the common parameters together with the previous
        // page value from the bundle.
        return PageStatisticsEvent.commonParamsWithPrePage(analyticsParam);
    }

    public void setTitleByFrom(String from, String title) {
        Logger.info(TAG, "set title ,from:" + from + " ,title:" + title);
        // Reset first; only the default branch turns web page titles back on.
        showWebViewTitle = false;
        // A non-empty explicit title always wins over the source.
        if (!StringUtils3.isEmpty(title)) {
            setPageTitle(title);
        } else {
            String fromKey = Optional.ofNullable(from).orElse("");
            switch (fromKey) {
                case "vsim_userpro_agreement":
                    setTitleWithUpdateTip(ResourceUtils.getString(R.string.data_service_user_protocol_update));
                    break;
                case "from_thirdparty_orderlist":
                    // The order list falls back to a fixed resource string when the data source
                    // has no title.
                    String orderTitle = ThirdPartyOrderDataSource.getThirdPartyTitle();
                    if (TextUtils.isEmpty(orderTitle)) {
                        orderTitle = ResourceUtils.getString(R.string.thirdparty_order_title_text);
                    }
                    setPageTitle(orderTitle);
                    break;
                case "skytone_novsim_user_protocol":
                    setTitleWithUpdateTip(ResourceUtils.getString(R.string.skytone_pure_service_agreement));
                    break;
                case "vsim_privacy_agreement":
                case "data_privacy_center":
                    setTitleWithUpdateTip(ResourceUtils.getString(R.string.vsim_privacy_statement_update));
                    break;
                case "third_share_message_list":
                    // These list sources set no title, only reset the app bar layout.
                    resetAppbarLayout();
                    break;
                case "skytone_novsim_privacy_statement":
                    setTitleWithUpdateTip(ResourceUtils.getString(R.string.skytone_pure_service_privacy));
                    break;
                case "from_privacy_change":
                    setTitleWithUpdateTip(ResourceUtils.getString(R.string.skytone_privacy_change_title_new));
                    break;
                case "open_agreement":
                    setPageTitle(ResourceUtils.getString(R.string.open_agreement));
                    resetAppbarLayout();
                    break;
                case "personal_info_list":
                case "third_sdk_list":
                    resetAppbarLayout();
                    break;
                case "refuel_rules":
                    setPageTitle(ResourceUtils.getString(R.string.accelerate_used_rule));
                    break;
                case "diagnose_online_service":
                    setPageTitle(ResourceUtils.getString(R.string.diagnose_online_service));
                    break;
                default:
                    // Unknown sources start with an empty title and take titles from the web page
                    // through setCurrentTitle.
                    setPageTitle("");
                    showWebViewTitle = true;
                    break;
            }
        }
    }

    @Override
    public void onBackPressed() {
        // WebView history is used up first, before the activity is left.
        if (webView != null && webView.canGoBack()) {
            webView.goBack();
            Logger.warn(TAG, "onBackPressed go back");
        } else {
            // For external entries, "8" returns to tab 1, "21" to tab 2 and any other value,
            // including the default "5", to tab -1.
            String returnPageType = getReturnPageType();
            if (isFromExternal()) {
                Logger.info(TAG, "onBackPressed fromExternal.");
                // 根据需要返回的页面，返回相应页面
                if ("8".equals(returnPageType)) {
                    navigateToMainTab(this, 1);
                } else if ("21".equals(returnPageType)) {
                    navigateToMainTab(this, 2);
                } else {
                    navigateToMainTab(this, -1);
                }
            } else {
                // Sources that are not external get the normal back behaviour.
                super.onBackPressed();
                Logger.debug(TAG, "onBackPressed");
            }
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger.info(TAG, "onCreate begin");
        super.onCreate(savedInstanceState);
        // If super could not set up the content view, the page closes before any field is read.
        if (contentViewFailed) {
            finish();
            return;
        }
        Launcher launcher = Launcher.of(this);
        // The bundle must be read before loadBlockMenu, which fills fromWhere and shareTitle from
        // it.
        targetReceiver = launcher.getTargetReceiver(BlockPageBundle.class);
        loadBlockMenu();
        // Runs after loadBlockMenu so that the privacy-center action overrides the bundle's
        // source.
        checkDataPrivacyIntent();
        // initJsClient runs before initWithPolicy, and its getUrl2 call resolves the address
        // first.
        if (JS_API_ENABLED) {
            initJsClient();
        }
        // Uses the source and the bundle title after both overrides have been applied.
        setTitleByFrom(fromWhere, shareTitle);
        ServiceParamsCache.getInstance().tryUpdate();// 查询服务参数
        initWithPolicy();
        // partnerId is taken from the policy field only if initWithPolicy left one set; otherwise
        // it stays null.
        if (policy != null) {
            partnerId = policy.getPartnerID();
        }
        // The menu is first shown based on showMore alone; onPolicyLoaded later also requires a
        // menu item, a policy and a matching partner ID.
        updateMoreMenu(showMoreMenu);
        Logger.debug(TAG, "onCreate end");
    }

    @Override
    protected void onDestroy() {
        Logger.debug(TAG, "onDestroy");
        // Shared share state is cleared before super's teardown runs.
        ShareManager.get().clear();
        super.onDestroy();
    }
}
