/*
 * Receives routed push messages and turns them into notifications, unread-message flags,
 * statistics events or refund lookups. The two notification handlers build a PushMessage, stamp it
 * with an error code derived from PushRule through pushErrCode, and pass it to PushNotifyManager's
 * sender: with a limit for generic notify messages and without one for pay-after-use messages. The
 * business and NPS handlers set the unread flag and then report a PushClickLog from the callback
 * of ConnectionController.queryState(2, ...). The refund handler sets state 2, parses orderId and
 * shId from a JSON body and hands them to OrderRefundHelper. The pay-after-use handler also
 * refreshes AvailableOrdersCache from the first page of order records.
 */
package com.huawei.hiskytone.components.push;

import androidx.annotation.Keep;

import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.base.common.sharedpreference.SkytoneSpManager;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.facade.message.GetOrderRecordsRsp;
import com.huawei.hiskytone.model.bo.push.PushMessage;
import com.huawei.hiskytone.model.hianalytics.PageStatisticsEvent;
import com.huawei.hiskytone.model.http.skytone.response.ActivatedOrder;
import com.huawei.hiskytone.model.http.skytone.response.OrderRecord;
import com.huawei.hiskytone.model.http.skytone.response.PayAfterUseOrder;
import com.huawei.hiskytone.notification.push.PushNotifyManager;
import com.huawei.hiskytone.repositories.cache.AvailableOrdersCache;
import com.huawei.hiskytone.utils.OrderRefundHelper;
import com.huawei.hive.anno.HiveService;
import com.huawei.hms.network.networkkit.api.ConnectionController;
import com.huawei.hms.network.networkkit.api.HiAnalyticsReporter;
import com.huawei.hms.network.networkkit.api.MainThreadCallback;
import com.huawei.hms.network.networkkit.api.ServiceQualityReporter;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.PushMessageInfo;
import com.huawei.hms.network.networkkit.api.PushClickLog;
import com.huawei.hms.network.networkkit.api.OrderRecordService;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.push.PushRule;
import com.huawei.skytone.push.uiroutable.UiPushService;

import java.util.List;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * ui push message handle service
 */
@HiveService(from = UiPushService.class, authority = "com.huawei.skytone.main", name = "UiPushService")
@Keep
public class UiPushServiceImpl implements UiPushService {

    private static final String TAG = "UiPushServiceImpl";

    /**
     * Page size paired with page number 1 in the order query of handlePayAfterUseNotify.
     */
    private static final int MAX_PAGE_SIZE = 100;

    /**
     * Codes written to PushMessage.setErrorCode: 0 when every PushRule check passes, otherwise the
     * code of the first failing check, in the order privacy, master, intelligent switch.
     */
    private static final int NOTIFY_SUCCESS = 0;
    private static final int NOTIFY_ERR_PRIVACY = 1;
    private static final int NOTIFY_ERR_MASTER = 2;
    private static final int NOTIFY_ERR_TELLISWITCH = 3;
    /**
     * nps push message code
     */
    private static final int NPS_PUSH_TYPE = 1;

    /**
     * handle notify message
     *
     * @param title notify title
     * @param activityPicUrl notify activity picture url
     * @param content notify content
     * @param deepLink app deepLink
     * @param eventId event id
     * @param pushRule push rule define
     */
    @Override
    public void handleNotifyMsg(String title, String activityPicUrl,
        String content, String deepLink, String eventId, PushRule pushRule) {
        Logger2.info(TAG, "handleNotifyMsg");
        // When VSim is unsupported the message is dropped before any PushMessage is built, so
        // nothing is sent.
        if (!VSimContext.getInstance().isVSimSupported()) {
            Logger2.error(TAG, "handleNotifyMsg isSupportVSim false");
            return;
        }
        PushMessage pushMessage = new PushMessage();
        pushMessage.setTitle(title);
        pushMessage.setActivityPicUrl(activityPicUrl);
        pushMessage.setContent(content);
        pushMessage.setDeepLink(deepLink);
        pushMessage.setEventId(eventId);
        // The error code travels with the message; sendWithLimit is called whatever the code is,
        // so a failed rule does not stop the send here.
        pushErrCode(pushRule, pushMessage);
        PushNotifyManager.PushNotificationSender.sendWithLimit(pushMessage);
    }

    /**
     * Checks run in a fixed order and the first failure wins. For example, privacy not allowed
     * with the switch also off gives 1, not 3. pushRule must be non-null because its methods are
     * called directly.
     */
    private static void pushErrCode(PushRule pushRule, PushMessage pushMessage) {
        int errorCode = NOTIFY_SUCCESS;
        if (!pushRule.isPrivacyAllowed()) {
            errorCode = NOTIFY_ERR_PRIVACY;
        } else if (!pushRule.isMasterExists()) {
            errorCode = NOTIFY_ERR_MASTER;
        } else if (!pushRule.isIntelligentSwitchOn()) {
            errorCode = NOTIFY_ERR_TELLISWITCH;
        }
        pushMessage.setErrorCode(errorCode);
    }

    /**
     * handle SecondBusinessMsg
     */
    @Override
    public void handleSecondBusinessMsg() {
        Logger2.info(TAG, "handleSecondBusinessMsg.");
        // The unread flag is set at once, before the state query and its callback.
        SkytoneSpManager.setUnreadMsgFlag(true);
        ConnectionController.get().queryState(2, reset -> {
            // Maps the queried value to a result: any value of 0 or more gives 0, a negative value
            // gives 1. For example, reset = -1 gives result 1, and the raw -1 is still passed as
            // the third argument.
            int result = reset >= 0 ? 0 : 1;
            PageStatisticsEvent event = new PushClickLog(7,
                result, reset);
            event.setPageType("hiskytone_business_tip_push");
            HiAnalyticsReporter.getInstance().setCommonParams(event);
        });
    }

    /**
     * Delegates to the VSim init service from VSimManager2.
     */
    @Override
    public boolean isVSimActivate() {
        boolean isVsimActivated = VSimManager2.getVSimInitService().isVSimActivate();
        return isVsimActivated;
    }

    @Override
    public void handleNpsMsg() {
        Logger2.info(TAG, "handleNpsMsg.");
        SkytoneSpManager.setUnreadMsgFlag(true);
        // Same statistics mapping as the business message, with event type 9. The lookup result
        // from ConnectionController is then reported as the NPS push unread count inside the callback, so it runs only after queryState completes.
        ConnectionController.get().queryState(2, reset -> {
            PageStatisticsEvent event = new PushClickLog(9,
                reset >= 0 ? 0 : 1, reset);
            event.setPageType("hiskytone_business_tip_push");
            HiAnalyticsReporter.getInstance().setCommonParams(event);
            ServiceQualityReporter.reportPushNpsUnreadCount(ConnectionController.get().getState());
        });
    }

    /**
     * handle refund order push msg
     */
    @Override
    public void handleOrderRefundMsg(String body) {
        Logger2.info(TAG, "handleOrderRefundMsg.");
        SkytoneSpManager.setUnreadMsgFlag(true);
        // Flag and state are updated before the body is checked, so even an empty or malformed
        // body still marks an unread message and sets state 2.
        ConnectionController.get().setState(2);
        if (StringUtils3.isEmpty(body)) {
            Logger2.warn(TAG, "handleOrderRefundMsg body is empty");
            return;
        }
        try {
            // Non-JSON text throws JSONException, caught below. optString returns an empty string
            // for absent keys, so missing fields reach the isEmpty check instead of throwing.
            JSONObject jsonObject = new JSONObject(body);
            String orderId = jsonObject.optString("orderId");
            String shId = jsonObject.optString("shId");
            if (StringUtils3.isEmpty(orderId) || StringUtils3.isEmpty(shId)) {
                Logger2.warn(TAG, "handleOrderRefundMsg orderId or shId is null");
                return;
            }
            // Runs only when both identifiers are non-empty.
            new OrderRefundHelper().queryRefundOrder(orderId, shId);
        } catch (JSONException e) {
            Logger2.error(TAG, "handleMsg err ");
            // Exception details go to debug level only; the error line carries no detail.
            Logger2.debug(TAG, "Details: " + e.getMessage());
        }
    }

    /**
     * handle DailyPay PAY_NOTIFY push msg
     */
    @Override
    public void handlePayAfterUseNotify(PushMessageInfo message, PushRule pushRule) {
        // message must be non-null, since its getters are called without a check.
        Logger2.info(TAG, "handleDailyPayNotify type:" + message.getType());
        PushMessage pushMessage = new PushMessage();
        pushMessage.setTitle(message.getTitle());
        pushMessage.setContent(message.getSubTitle());
        pushMessage.setActionText(message.getBtnText());
        pushMessage.setDeepLink(message.getDeeplink());
        // Unlike handleNotifyMsg, this path has no VSim-support check, shows the full text and
        // sends through sendWithoutLimit.
        pushMessage.setShowFullText(true);
        pushErrCode(pushRule, pushMessage);
        PushNotifyManager.PushNotificationSender.sendWithoutLimit(pushMessage);
        // 缓存可用订单列表
        OrderRecordService.get().queryOrderRecordAsync(1, MAX_PAGE_SIZE).addCallback(
            new MainThreadCallback<GetOrderRecordsRsp>() {
                @Override
                public void onResult(AsyncTasks.TaskResult<GetOrderRecordsRsp> result) {
                    // A null task result or a null response leaves AvailableOrdersCache unchanged.
                    if (null == result) {
                        Logger2.error(TAG, "getAvailableOrderRecord result is null");
                        return;
                    }
                    GetOrderRecordsRsp response = result.getResult();
                    if (null == response) {
                        Logger2.error(TAG, "getAvailableOrderRecord orderRecordsRsp is null");
                        return;
                    }
                    List<OrderRecord> records = response.getOrderRecords();
                    List<ActivatedOrder> activations = response.getActivatedOrders();
                    List<PayAfterUseOrder> payAfterUses = response.getPasswordFreePayOrders();
                    // The three lists from the response are passed as they are, so a list the
                    // response lacks reaches updateOrders as whatever the getter returns.
                    AvailableOrdersCache.getInstance().updateOrders(records, activations, payAfterUses);
                }
            });
    }
}
