/*
 * Builds a SplashInitLog from the intent that launched the app and dispatches it as a Bundle
 * event. A URI with the "skytone" scheme is treated as a deep link, and its fields come from
 * ParseUtil's parse of that URI. Any other intent takes its channel from the action through
 * ConvertActionToChannel and its fields from the extras. A deep link with no data, or an action
 * that maps to no channel, produces no log and no event. Both paths then fill the same log fields
 * from one SafeBundle.
 */
package com.huawei.hiskytone.logic;

import android.content.Intent;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.secure.android.common.intent.SafeBundle;
import com.huawei.hicloud.base.utils.ArrayUtils;
import com.huawei.hiskytone.base.common.sharedpreference.SkytoneSpManager;
import com.huawei.hiskytone.components.behaviour.BehaviorLogFactory;
import com.huawei.hiskytone.components.behaviour.VSimReportBehaviour;
import com.huawei.hiskytone.utils.ParseUtil;
import com.huawei.skytone.framework.ability.event.Dispatcher;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.secure.SafeUri;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.scaffold.log.model.LogType;
import com.huawei.skytone.scaffold.log.model.behaviour.servicequality.splash.SplashInitLog;

import java.util.Set;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 开屏日志上报
 */
public class SplashInitLogOperater {

    private static final String TAG = "SplashInitLogOperater";

    /**
     * 上报开屏日志
     *
     * @param intent 拉活intent
     */
    public static void doReport(Intent intent) {
        if (intent == null) {
            Logger.info(TAG, "doReport is null.");
            return;
        }
        SplashInitLog splashInitLog = buildSplashInitLog(intent);
        if (splashInitLog == null) {
            Logger.info(TAG, "build log is null.");
            return;
        }
        Dispatcher.getInstance().notifyEvent(127,
                VSimReportBehaviour.toBundle(splashInitLog));
    }

    private static SplashInitLog buildSplashInitLog(Intent intent) {
        SplashInitLog initLog =
                (SplashInitLog) BehaviorLogFactory.getInstance().createLog(LogType.SplashInitLog);
        SafeBundle extras;
        if (isDeepLink(intent)) {
            Uri data = intent.getData();
            if (data == null) {
                Logger.info(TAG, "buildSplashInitLog data is null.");
                return null;
            }
            String eventId = intent.getStringExtra("eventId");
            // The eventId extra from the intent is passed along with the URI string to the parser.
            final Bundle bundle = ParseUtil.parseUri(data.toString(), eventId);
            extras = new SafeBundle(bundle);
            final String channel = bundle.getString("channel", "");
            // Source 1 (channel not supported) gets a params JSON from the nested uri; source 5
            // gets null params.
            final int deeplinkSource = ParseUtil.isSupportedType(channel) ? 5 : 1;
            String params = getParams(deeplinkSource, bundle);
            extras.putString("params", params);
        } else {
            String action = intent.getAction();
            Logger.info(TAG, "buildSplashInitLog action is : " + action);
            final String channel = ConvertActionToChannel.getChannel(action);
            Logger.info(TAG, "buildSplashInitLog chanel is : " + channel);
            if (StringUtils.isEmpty(channel)) {
                Logger.warn(TAG, "getChannel action is null.");
                return null;
            }
            // The mapped channel overwrites any "channel" extra the intent carried.
            extras = new SafeBundle(intent.getExtras());
            extras.putString("channel", channel);
        }
        // Both branches read the same keys here; note that the "v" key fills the version field.
        initLog.setFrom(extras.getInt("from"));
        // The report time is the moment the log is built, in epoch milliseconds as a string.
        initLog.setTime(String.valueOf(System.currentTimeMillis()));
        initLog.setChannel(extras.getString("channel", ""));
        initLog.setAppId(extras.getString("appId"));
        initLog.setPromotionId(extras.getString("promotionId"));
        initLog.setActivityType(extras.getString("activityType"));
        initLog.setVersion(extras.getString("v"));
        initLog.setIso(extras.getString("iso"));
        initLog.setPid(extras.getString("pid"));
        initLog.setWotaskId(extras.getString("wotaskid"));
        initLog.setParams(extras.getString("params"));
        initLog.setUnreadMsgType(SplashInitLog.UnreadMsgType
                .fromCount(SkytoneSpManager.getUnreadMsgCount()));
        return initLog;
    }

    private static boolean isDeepLink(Intent intent) {
        Uri data = intent.getData();
        if (data == null) {
            Logger.info(TAG, "isDeepLink data is null");
            return false;
        }
        // Exact, case-sensitive match: only the scheme "skytone" counts as a deep link.
        if (!"skytone".equals(data.getScheme())) {
            Logger.warn(TAG, "isDeepLink is other uri");
            return false;
        }
        return true;
    }

    /**
     * Turns the query parameters of the bundle's "uri" into a flat JSON object; for example, a uri
     * ending "?a=1&b=2" gives {"a":"1","b":"2"}. Parameters with null values are skipped. An empty
     * or missing uri gives "{}". On a JSONException, the pairs added so far are still returned.
     */
    private static String getParams(final int deeplinkSource, final Bundle bundle) {
        String params;
        switch (deeplinkSource) {
            case 1:
                JSONObject pushParamsObject = new JSONObject();
                try {
                    final String onlineUri = bundle.getString("uri");
                    if (!TextUtils.isEmpty(onlineUri)) {
                        SafeUri safeUri = SafeUri.parse2(onlineUri);
                        Set<String> keySet = safeUri.getQueryParameterNames2();
                        if (!ArrayUtils.isEmpty(keySet)) {
                            for (String key : keySet) {
                                String value = safeUri.getQueryParameter2(key);
                                if (value != null) {
                                    pushParamsObject.put(key, value);
                                }
                            }
                        }
                    }
                    params = pushParamsObject.toString();
                } catch (JSONException e) {
                    Logger.error(TAG, "occur error in getParams");
                    params = pushParamsObject.toString();
                }
                break;
            default:
                params = null;
                break;
        }
        return params;
    }

}
