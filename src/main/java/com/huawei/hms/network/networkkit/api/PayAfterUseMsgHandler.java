/*
 * Handles pay-after-use push messages. handle queues the work on the global executor, so JSON
 * parsing and routing run off the caller's thread. The body is parsed into a PushMessageInfo, and
 * its deeplink may be rewritten. The message then goes to the UI or VSim push service, chosen by
 * the rule.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hive.core.Hive;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.push.PushMsgHandler;
import com.huawei.skytone.push.PushRule;
import com.huawei.skytone.push.serviceroutable.VSimPushService;
import com.huawei.skytone.push.uiroutable.UiPushService;

public class PayAfterUseMsgHandler implements PushMsgHandler {
    private static final String TAG = "PayAfterUseMsgHandler";

    private static final String PUSH_NOTICE_TYPE = "pushNotice";

    private static final int VERSION_ONE = 1;

    /**
     * Empty bodies and bodies that fail to parse are only logged, so no service is called for
     * them.
     */
    private void handleMsgBody(String msgBody, PushRule rule) {
        if (StringUtils3.isEmpty(msgBody)) {
            Logger2.info(TAG, "handleMsg msgBody is empty");
            return;
        }
        final PushMessageInfo notifyInfo = JsonUtils.fromJson(msgBody, PushMessageInfo.class);
        if (notifyInfo == null) {
            Logger2.info(TAG, "msgBody parse failed.");
            return;
        }
        rewriteDeeplink(notifyInfo);
        // The rule decides the route, so it must be non-null.
        if (rule.isFromUi()) {
            Hive.INST.route(UiPushService.class).handlePayAfterUseNotify(notifyInfo, rule);
        } else {
            Hive.INST.route(VSimPushService.class).handlePayAfterUseNotify(notifyInfo, rule);
        }
    }

    private void dispatchMsg(String msgBody, PushRule rule) {
        handleMsgBody(msgBody, rule);
    }

    private void rewriteDeeplink(PushMessageInfo notifyInfo) {
        // deeplink版本大于1时，追加orderId和type参数
        String deeplink = notifyInfo.getDeeplink();
        Logger2.debug(TAG, "deeplink: " + deeplink);
        if (StringUtils3.isEmpty(deeplink)) {
            return;
        }

        SafeUri safeUri = SafeUri.parse(deeplink);
        String ver = safeUri.getQueryParameter2("v");
        Logger2.info(TAG, "deeplink ver: " + ver);
        // A v parameter of 1 or below leaves the deeplink untouched. For example, v=2 passes on
        // and gets the extra parameters.
        if (StringUtils3.toIntOrZero(ver) <= VERSION_ONE) {
            return;
        }

        if (StringUtils3.equalsNullSafe("1", notifyInfo.getType())) {
            // String.replace swaps every "13" anywhere in the link string, not just in one
            // segment.
            deeplink = deeplink.replace("13", "12");
        }
        // The rewritten link is parsed again, and the orderId and a type parameter of "pushNotice"
        // are appended before it is stored back.
        notifyInfo.setDeeplink(SafeUri.parse(deeplink).getBuilder().appendQueryParameter("orderId", notifyInfo.getOrderId())
                .appendQueryParameter("type", PUSH_NOTICE_TYPE).build().toString());
        Logger2.debug(TAG, "finalUri: " + notifyInfo.getDeeplink());
    }

    @Override
    public void handle(final String msgBody, PushRule rule) {
        Logger2.info(TAG, "handle notify push message.");
        // Returns at once after queuing. The message body and rule are captured by the task and
        // used later on the executor.
        GlobalExecutor.getInstance().submit(() -> dispatchMsg(msgBody, rule));
    }
}
