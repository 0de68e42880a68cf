/*
 * Singleton dispatcher that routes a push payload to a handler chosen by its integer msgType.
 * process parses the JSON and builds a PushRule from the caller's privacy and switch flags, from
 * whether com.huawei.hiskytone is installed, and from whether a master or active VSim is reported.
 * It then passes the body string and that rule to the handler registered for the type. Handlers
 * are registered once in the private constructor; types with no entry go to a shared handler that
 * only logs.
 */
package com.huawei.skytone.push;

import android.text.TextUtils;
import android.util.SparseArray;

import com.huawei.hive.core.Hive;
import com.huawei.hms.network.networkkit.api.PackageUtils2;
import com.huawei.hms.network.networkkit.api.AutoExeOrderMsgHandler;
import com.huawei.hms.network.networkkit.api.BackCnMarketingMsgHandler;
import com.huawei.hms.network.networkkit.api.LocalNotifyGrayTestMsgHandler;
import com.huawei.hms.network.networkkit.api.LogReportMsgHandler;
import com.huawei.hms.network.networkkit.api.NewCouponPushHandler;
import com.huawei.hms.network.networkkit.api.NpsMessageHandler;
import com.huawei.hms.network.networkkit.api.OrderRefundMsgHandler;
import com.huawei.hms.network.networkkit.api.PayAfterUseMsgHandler;
import com.huawei.hms.network.networkkit.api.PushBusinessMessageHandler;
import com.huawei.hms.network.networkkit.api.RealNameNotifyMsgHandler;
import com.huawei.hms.network.networkkit.api.RedPushMessageHandler;
import com.huawei.hms.network.networkkit.api.SecondBusinessMsgHandler;
import com.huawei.hms.network.networkkit.api.VSimManageMsgHandler;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.push.serviceroutable.VSimPushService;
import com.huawei.skytone.push.uiroutable.UiPushService;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * push message processor.
 *
 *
 */
public class PushMsgProcessor {

    private static final PushMsgProcessor INSTANCE = new PushMsgProcessor();

    /**
     * Fallback passed to SparseArray.get so that the lookup never returns null; for example, type
     * 14 or 3, which have no entry, end here.
     */
    private static final PushMsgHandler unmatchedHandler = (content, rule) -> ignoreUnmatched(content, rule);

    private static final String TAG = "PushMsgProcessor";
    private static final String PACKAGE_NAME = "com.huawei.hiskytone";

    /**
     * Keyed by msgType; entries are added only in the constructor and read in process.
     */
    private final SparseArray<PushMsgHandler> handlers = new SparseArray<>();

    private PushMsgProcessor() {
        handlers.put(4, new VSimManageMsgHandler());
        handlers.put(5, new NewCouponPushHandler());
        handlers.put(6, new AutoExeOrderMsgHandler());
        handlers.put(7, new SecondBusinessMsgHandler());
        handlers.put(8, new BackCnMarketingMsgHandler());
        handlers.put(9, new NpsMessageHandler());
        handlers.put(10, new PushBusinessMessageHandler());
        handlers.put(11, new OrderRefundMsgHandler());
        // 4-12 as PushMsgType names them; 13-17 are the handlers PushMsgType predates, in an assumed order.
        handlers.put(12, new LogReportMsgHandler());
        handlers.put(13, new RedPushMessageHandler());
        handlers.put(15, new PayAfterUseMsgHandler());
        handlers.put(16, new LocalNotifyGrayTestMsgHandler());
        handlers.put(17, new RealNameNotifyMsgHandler());
    }

    public static PushMsgProcessor getInstance() {
        return INSTANCE;
    }

    private static void ignoreUnmatched(String content, PushRule rule) {
        Logger2.info(TAG, "Type not match! Do nothing!");
    }

    /**
     * process push message.
     *
     * @param push push content.
     * @param isUi is ui push
     * @param privacy already has privacy
     * @param intelligentSwitch intelligent switch on
     */
    public void process(String push, boolean isUi, boolean privacy, boolean intelligentSwitch) {
        // TextUtils.isEmpty treats both null and empty strings as invalid, so neither reaches JSON
        // parsing.
        if (TextUtils.isEmpty(push)) {
            Logger2.error(TAG, "Push msg invalid!");
            return;
        }
        int type;
        try {
            JSONObject jsonObject = new JSONObject(push);
            // getInt throws JSONException when msgType is absent or cannot be read as an int, so
            // the message is logged and dropped before any handler runs.
            type = jsonObject.getInt("msgType");
            Logger2.info(TAG, "type: " + type);
            boolean isUiInstalled = PackageUtils2.isPackageInstalled(ApplicationContextHolder.getContext(), PACKAGE_NAME);
            Logger2.info(TAG, "isFromUi :" + isUi);
            // On the UI path this asks UiPushService whether a VSim is active, otherwise it asks
            // VSimPushService whether a master exists; either answer becomes the rule's
            // masterExists.
            boolean masterExist = isUi ? Hive.INST.route(UiPushService.class).isVSimActivate() : Hive.INST.route(VSimPushService.class)
                .hasMaster();
            PushRule rule = new PushRule(privacy, intelligentSwitch, isUiInstalled, masterExist, isUi);
            // optString returns an empty string instead of throwing when body is missing, so
            // handlers always receive a non-null string.
            String body = jsonObject.optString("body");
            // Only JSONException is caught, so any other exception thrown by the route calls or by
            // the handler reaches the caller.
            handlers.get(type, unmatchedHandler).handle(body, rule);
        } catch (JSONException e) {
            Logger2.error(TAG, "Resolve push type with JSONException!");
        }
    }
}
