/*
 * Builds the analytics record for an app launch from an EventHolder. Fields come from a "skytone"
 * deep link when present, otherwise from the action's channel and optional behavior extras.
 * Country and pid are then overridden by extras parsed from the bundle. getEventParams reads every
 * field into an ordered map. getReportMap builds the same keys straight from a Bundle, with no
 * instance needed.
 */
package com.huawei.hms.network.networkkit.api;

import android.os.Bundle;
import android.text.TextUtils;

import java.util.LinkedHashMap;
import java.util.Optional;
import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

import com.huawei.hiskytone.base.common.sharedpreference.SkytoneSpManager;
import com.huawei.hiskytone.constants.ActionChannels;
import com.huawei.hiskytone.model.hianalytics.PageStatisticsEvent;
import com.huawei.hiskytone.model.http.skytone.response.block.BlockBehavior;
import com.huawei.hiskytone.utils.LaunchSourceResolver;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.CollectionUtils;

/**
 * 打点数据bean
 */
// SONAR-OFF
public class SplashReportBean extends PageStatisticsEvent {
    // SONAR-ON
    private static final String TAG = "SplashMapBean";

    private String channel = "";

    private String appId2 = "";

    private String promotionId2 = "";

    /**
     * Default activity type and params version ("0") used when no "skytone" deep link supplies
     * them.
     */
    private String activityType2 = "0";

    private String paramsVersion = "0";

    private String sourceIso = "";

    private String pid = "";

    private String wotaskId = "";

    private int fromType;

    private int unreadMsgCount;

    private String params;

    private String url;

    private String evaId;

    private String behaviorAct;

    private String behaviorParam;

    /**
     * 带内数据构造函数
     *
     * @param eventHolder 跳转意图包装对象
     */
    public SplashReportBean(EventHolder eventHolder) {
        // A null holder leaves the defaults in place, fromType at 0 and the nullable fields null,
        // and skips setCommonParams.
        if (eventHolder == null) {
            return;
        }
        DeepLink deepLink = eventHolder.getDeepLink();
        // Only a deep link with the "skytone" schema supplies these fields. Any other link is
        // handled like a plain action.
        if (deepLink != null && "skytone".equals(deepLink.getSchema())) {
            activityType2 = deepLink.getActivityType();
            appId2 = deepLink.getAppId();
            channel = deepLink.getChannel();
            promotionId2 = deepLink.getPromotionId();
            paramsVersion = deepLink.getVersion();
            sourceIso = deepLink.getCountryCode();
            pid = deepLink.getPid();
            url = deepLink.getUrl();
            wotaskId = deepLink.getLinkWoTaskId();

        } else {
            String action = eventHolder.getAction();
            Logger2.d(TAG, "reportSplashInit action is : " + action);
            channel = ActionChannels.getChannel(action);
            // Behavior fields are filled only for this action. Optional skips parsing when
            // BundleParser returns null or the extra data is null.
            if (StringUtils3.equalsNullSafe(action, "com.huawei.skytone.ACTION_OVERSEA_PREDICATION")) {
                Optional.ofNullable(BundleParser.parse(eventHolder.getExtras(), OverPredicationExtraData.class))
                        .map(OverPredicationExtraData::getExtraData).ifPresent(this::parseBehaviorResponse);
            }
        }

        // Runs after the branch, so it receives either the deep-link values or the defaults with
        // the action's channel.
        setCommonParams(channel, promotionId2, activityType2, appId2);

        // 带外数据覆盖带内数据处理
        CountryPidParams params = BundleParser.parse(eventHolder.getExtras(), CountryPidParams.class);
        if (params != null) {
            sourceIso = params.getCountryCode();
            pid = params.getPid();
        }

        // 渠道参数覆盖带内、带外国家和pid
        ChannelParams channelParams = BundleParser.parse(eventHolder.getExtras(), ChannelParams.class);
        if (channelParams != null) {
            sourceIso = channelParams.getCountryCode();
            pid = channelParams.getPid();
        }

        fromType = LaunchSourceResolver.resolveActionType(eventHolder);
        evaId = eventHolder.getEvaId();
        // url is null without a deep link. For fromType 1 this still gives "{}", and for any other
        // type it gives "".
        this.params = buildParams(fromType, url);
        unreadMsgCount = SkytoneSpManager.getUnreadMsgCount();
    }

    public String getParams() {
        return params;
    }

    public String getParamsVersion() {
        return paramsVersion;
    }

    public String getPromotionId() {
        return promotionId2;
    }

    public String getSourceIso() {
        return sourceIso;
    }

    public int getUnreadMsgCount() {
        return unreadMsgCount;
    }

    public String getUrl() {
        return url;
    }

    public String getWotaskId() {
        return wotaskId;
    }

    /**
     * 获取map数据，用于HiAnalytics上报
     *
     * @return 上报用map
     */
    @Override
    public LinkedHashMap<String, String> getEventParams() {
        // Keys go in a fixed insertion order. Values that were never set, such as evaId, url or
        // the behavior fields, are put as null.
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("log_ver", "1");
        map.put("from", String.valueOf(fromType));
        map.put("evaid", evaId);
        map.put("channel", channel);
        map.put("appid", appId2);
        map.put("promotionid", promotionId2);
        map.put("activity_type", activityType2);
        map.put("params_ver", paramsVersion);
        map.put("source_iso", sourceIso);
        map.put("pid", pid);
        map.put("wotaskid", wotaskId);
        map.put("params", params);
        // The unread count is reduced to a flag: 0 stays "0", and any other count, e.g. 7, gives
        // "1".
        map.put("unreadMsg", String.valueOf(unreadMsgCount == 0 ? 0 : 1));
        map.put("url", url);
        map.put("behaviorAct", behaviorAct);
        map.put("behaviorParam", behaviorParam);
        return map;
    }

    public String getActivityType() {
        return activityType2;
    }

    public String getAppId() {
        return appId2;
    }

    public String getBehaviorAct() {
        return behaviorAct;
    }

    public String getBehaviorParam() {
        return behaviorParam;
    }

    public String getChannel() {
        return channel;
    }

    public String getEvaId() {
        return evaId;
    }

    public int getFromType() {
        return fromType;
    }

    public String getPid() {
        return pid;
    }

    /**
     * A null bundle yields only log_ver. String.valueOf on a missing key gives the text "null".
     * Unlike getEventParams, there are no url or behavior keys.
     */
    public static LinkedHashMap<String, String> getReportMap(Bundle args) {
        LinkedHashMap<String, String> map = new LinkedHashMap<>();
        map.put("log_ver", "1");
        if (args != null) {
            String channel = args.getString("channel", "");
            boolean isOutValid = ParseUtil.isValidType(channel);
            Logger2.i(TAG, "getReportMap channel: " + channel);
            // A channel accepted by ParseUtil.isValidType gives source type 5, anything else gives
            // 1. The same value feeds buildParams, so only type 1 yields query JSON.
            map.put("from", String.valueOf(isOutValid ? 5 : 1));
            // The current time in milliseconds is used as the evaid here.
            map.put("evaid", String.valueOf(System.currentTimeMillis()));
            map.put("channel", channel);
            map.put("appid", String.valueOf(args.getString("appId")));
            map.put("promotionid", String.valueOf(args.getString("promotionId")));
            map.put("activity_type", String.valueOf(args.getString("activityType")));
            map.put("params_ver", String.valueOf(args.getString("v")));
            map.put("source_iso", String.valueOf(args.getString("iso")));
            map.put("pid", String.valueOf(args.getString("pid")));
            map.put("wotaskid", String.valueOf(args.getString("wotaskid")));
            map.put("params", buildParams(isOutValid ? 5 : 1, args.getString("uri")));
            map.put("unreadMsg",
                    String.valueOf(SkytoneSpManager.getUnreadMsgCount() == 0 ? 0 : 1));
        }

        return map;
    }

    private static String buildParams(int fromType, String url) {
        if (fromType == 1) {
            JSONObject paramsJson = new JSONObject();
            try {
                if (!TextUtils.isEmpty(url)) {
                    SafeUri uri = SafeUri.parse(url);
                    Set<String> queryNames = uri.getQueryParameterNames();
                    if (!CollectionUtils.isCollectionEmpty(queryNames)) {
                        for (String name : queryNames) {
                            String value = uri.getQueryParameter(name);
                            if (value != null) {
                                paramsJson.put(name, value);
                            }
                        }
                    }
                }
            } catch (JSONException e) {
                // On a JSON error, whatever was added before the failure is still returned.
                Logger2.e(TAG, "occur error in getParams");
            }
            return paramsJson.toString();
        }
        return "";
    }


    /**
     * Parses the behavior JSON into act and param. On a JSONException both fields keep their
     * previous value, which is null in the constructor path.
     */
    private void parseBehaviorResponse(String json) {
        try {
            BlockBehavior behaviorResponse = BlockBehavior.fromJson(new JSONObject(json));
            // 项目跳转行为
            behaviorAct = String.valueOf(behaviorResponse.getAct());
            // 项目跳转行为参数
            behaviorParam = behaviorResponse.getParam();
        } catch (JSONException e) {
            Logger2.w(TAG, "SplashMapBean behavior JSONException.");
        }
    }
}
