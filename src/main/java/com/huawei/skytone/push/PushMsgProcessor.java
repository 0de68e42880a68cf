package com.huawei.skytone.push;

import android.text.TextUtils;
import android.util.SparseArray;

import com.huawei.hive.core.Hive;
import com.huawei.hms.network.networkkit.api.PackageUtils2;
import com.huawei.hms.network.networkkit.api.b42;
import com.huawei.hms.network.networkkit.api.b61;
import com.huawei.hms.network.networkkit.api.ch1;
import com.huawei.hms.network.networkkit.api.d83;
import com.huawei.hms.network.networkkit.api.e6;
import com.huawei.hms.network.networkkit.api.ef1;
import com.huawei.hms.network.networkkit.api.ha;
import com.huawei.hms.network.networkkit.api.ip1;
import com.huawei.hms.network.networkkit.api.j22;
import com.huawei.hms.network.networkkit.api.l22;
import com.huawei.hms.network.networkkit.api.lm1;
import com.huawei.hms.network.networkkit.api.md2;
import com.huawei.hms.network.networkkit.api.p61;
import com.huawei.hms.network.networkkit.api.y52;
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
     * Used for any msgType with no entry in handlers, so unknown types are logged and dropped
     * without an exception.
     */
    private static final l22 unmatchedHandler = (content, rule) -> ignoreUnmatched(content, rule);

    private static final String TAG = "PushMsgProcessor";
    private static final String PACKAGE_NAME = "com.huawei.hiskytone";

    private final SparseArray<l22> handlers = new SparseArray<>();

    /**
     * Maps msgType values to their handlers. Types 14 and below 4 have no entry and go to
     * unmatchedHandler.
     */
    private PushMsgProcessor() {
        handlers.put(4, new d83());
        handlers.put(5, new ef1());
        handlers.put(6, new e6());
        handlers.put(7, new md2());
        handlers.put(8, new ha());
        handlers.put(9, new ch1());
        handlers.put(10, new j22());
        handlers.put(11, new lm1());
        handlers.put(12, new p61());
        handlers.put(13, new y52());
        handlers.put(15, new b61());
        handlers.put(16, new b42());
        handlers.put(17, new ip1());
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
        // Both null and empty push strings are rejected before any JSON parsing.
        if (TextUtils.isEmpty(push)) {
            Logger2.error(TAG, "Push msg invalid!");
            return;
        }
        int type;
        try {
            JSONObject jsonObject = new JSONObject(push);
            // getInt throws JSONException when msgType is missing or not a number, so the message
            // is dropped in the catch below.
            type = jsonObject.getInt("msgType");
            Logger2.info(TAG, "type: " + type);
            boolean isUiInstalled = PackageUtils2.isPackageInstalled(ApplicationContextHolder.getContext(), PACKAGE_NAME);
            Logger2.info(TAG, "isFromUi :" + isUi);
            // The master check depends on where the push came from: UI pushes ask UiPushService
            // whether the VSim is active, and the others ask VSimPushService whether a master
            // exists.
            boolean masterExist = isUi ? Hive.INST.route(UiPushService.class).isVSimActivate() : Hive.INST.route(VSimPushService.class)
                .hasMaster();
            PushRule rule = new PushRule(privacy, intelligentSwitch, isUiInstalled, masterExist, isUi);
            // A missing body becomes an empty string, so handlers never receive null here.
            String body = jsonObject.optString("body");
            // Each handler receives the body and a PushRule holding the current state; handlers
            // add flags to the rule and call canPush themselves.
            handlers.get(type, unmatchedHandler).a(body, rule);
        } catch (JSONException e) {
            Logger2.error(TAG, "Resolve push type with JSONException!");
        }
    }
}
