/*
 * Implements the UiPushRoutable callbacks that turn incoming push payloads into app actions.
 * Business and NPS messages set the unread flag, fetch the unread count with a callback, and
 * report a TipsPushBean from that callback; the NPS path also sends a PushNpsLog through
 * Dispatcher event 114. Notify messages become a PushMessage carrying an error code derived from
 * the PushRule and go to PushNotifyManger. Order-refund messages parse orderId and shId from JSON
 * and pass them to OrderRefundHelper.
 */
package com.huawei.hiskytone.components.push;

import androidx.annotation.Keep;

import com.huawei.android.vsim.VSim;
import com.huawei.hiskytone.base.common.sharedpreference.SkytoneSpManager;
import com.huawei.hiskytone.components.behaviour.BehaviorLogFactory;
import com.huawei.hiskytone.components.behaviour.VSimReportBehaviour;
import com.huawei.hiskytone.components.behaviour.base.ReportBehaviourBase;
import com.huawei.hiskytone.components.hianalytics.HiAnalyticsReport;
import com.huawei.hiskytone.components.hianalytics.bean.TipsPushBean;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.logic.hms.HwHmsApiClient;
import com.huawei.hiskytone.notify.message.PushMessage;
import com.huawei.hiskytone.notify.push.PushNotifyManger;
import com.huawei.hiskytone.utils.OrderRefundHelper;
import com.huawei.skytone.framework.ability.concurrent.Consumer;
import com.huawei.skytone.framework.ability.event.Dispatcher;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.push.PushRule;
import com.huawei.skytone.push.uiroutable.UiPushRoutable;
import com.huawei.skytone.scaffold.log.model.LogType;
import com.huawei.skytone.scaffold.log.model.behaviour.servicequality.push.PushNpsLog;

import org.json.JSONException;
import org.json.JSONObject;

@Keep
public class UiPushRoutableImpl implements UiPushRoutable {
    private static final int NPS_PUSH_TYPE = 1;
    /**
     * Error codes written into PushMessage. handleNotifyMsg keeps only the first failing rule,
     * checking privacy, then the master card, then the switch.
     */
    private static final int NOTIFY_SUCCESS = 0;
    private static final int NOTIFY_ERR_PRIVACY = 1;
    private static final int NOTIFY_ERR_MASTER = 2;
    private static final int NOTIFY_ERR_TELLISWITCH = 3;

    private static final String TAG = "UiPushRoutableImpl";

    /**
     * 其他业务immsg处理
     */
    @Override
    public void handleSecondBusinessMsg() {
        Logger.info(TAG, "handleSecondBusinessMsg.");
        // 转置业务消息未读飘红标记
        SkytoneSpManager.setUnreadMsgFlag(true);
        HwHmsApiClient.getInstance().fetchUnreadMsgCount(2, new Consumer<Integer>() {
            @Override
            public void accept2(Integer integer) {
                // A non-negative count maps to status 0 and a negative one to status 1, and the
                // count is passed as well. Example: 3 gives (7, 0, 3), and -1 gives (7, 1, -1).
                TipsPushBean tipsPushBean = new TipsPushBean(7, integer >= 0 ? 0 : 1, integer);
                tipsPushBean.setTag("hiskytone_business_tip_push");
                HiAnalyticsReport.getInstance().onEvent(tipsPushBean);
            }
        });
    }

    /**
     * NPS业务的immsg处理
     */
    @Override
    public void handleNpsMsg() {
        Logger.info(TAG, "handleNpsMsg.");
        // 转置业务消息未读飘红标记
        SkytoneSpManager.setUnreadMsgFlag(true);
        HwHmsApiClient.getInstance().fetchUnreadMsgCount(2, new Consumer<Integer>() {
            @Override
            public void accept2(Integer integer) {
                // Same mapping with type 9, and reportNpsPush runs only inside this callback,
                // after the bean has been reported.
                TipsPushBean tipsPushBean = new TipsPushBean(9, integer >= 0 ? 0 : 1, integer);
                tipsPushBean.setTag("hiskytone_business_tip_push");
                HiAnalyticsReport.getInstance().onEvent(tipsPushBean);
                //上报构建push的行为日志
                reportNpsPush();
            }
        });
    }

    private void reportNpsPush() {
        PushNpsLog log = (PushNpsLog) BehaviorLogFactory.getInstance()
                .createLog(LogType.PushNpsLog);
        // The count is read from HwHmsApiClient, not taken from the callback argument.
        log.setUnreadMsgCount(HwHmsApiClient.getInstance().getUnreadMsgCount());
        log.setNetworkState(ReportBehaviourBase.getNetworkState());
        // The log travels as a Bundle with event 114 to whichever handler the Dispatcher holds for
        // that event.
        Dispatcher.getInstance().notifyEvent(114,
                VSimReportBehaviour.toBundle(log));
    }

    /**
     * VSim推push下来的处理文件。Nps业务除外
     * @param title  推送标题
     * @param activityPicUrl  推送图片
     * @param content  推送内容
     * @param deepLink  点击跳转类型
     * @param eventId 推送ID
     * @param rule  推送规则
     */
    @Override
    public void handleNotifyMsg(String title, String activityPicUrl, String content,
                                String deepLink, String eventId, PushRule rule) {
        Logger.info(TAG, "handleNotifyMsg");
        // 判断VSim是否支持
        if (!VSimContext.getInstance().isSupportVSim()) {
            Logger.error(TAG, "handleNotifyMsg isSupportVSim false");
            return;
        }

        PushMessage message = new PushMessage();
        message.setTitle(title);
        message.setActivityPicUrl(activityPicUrl);
        message.setContent(content);
        message.setDeepLink(deepLink);
        message.setEventId(eventId);
        int rtn = NOTIFY_SUCCESS;
        // Example: if both privacy and the master card fail, the code is NOTIFY_ERR_PRIVACY (1);
        // if every rule passes, it stays NOTIFY_SUCCESS (0).
        if (!rule.isPrivacyAllowed()) {
            rtn = NOTIFY_ERR_PRIVACY;
        } else if (!rule.isMasterExist()) {
            rtn = NOTIFY_ERR_MASTER;
        } else if (!rule.isIntelligentSwitchOn()) {
            rtn = NOTIFY_ERR_TELLISWITCH;
        }
        message.setErrorCode(rtn);

        // The message is handed on whatever its error code, so a failing rule is reported through
        // the code rather than by dropping the message.
        PushNotifyManger.PushNotify.handlePush(message);
    }

    /**
     * WIFI相关push的处理
     *
     * @param msg 推送来的原始内容
     */
    @Override
    public void handleWifiMsg(String msg) {

    }

    /**
     * 判断卡是否激活
     *
     * @return true:卡已激活
     */
    @Override
    public boolean isVSimActivate() {
        VSim.getInstance();
        // Activation is reported as whether a master card exists.
        return VSim.getVSimManager().isMasterCardExist();
    }

    /**
     * 处理立即返货空包
     *
     * @param body 订单信息
     */
    @Override
    public void handleOrderRefundMsg(String body) {
        Logger.info(TAG, "handleOrderRefundMsg.");
        // 设置未读消息标记
        SkytoneSpManager.setUnreadMsgFlag(true);
        // 查询未读消息数
        HwHmsApiClient.getInstance().queryUnreadMsgCount(2);

        // The unread flag and count query above run before the body is checked, so they happen
        // even for an empty or malformed body.
        if (StringUtils.isEmpty7(body)) {
            Logger.warn(TAG, "handleOrderRefundMsg body is empty");
            return;
        }
        try {
            JSONObject jsonObj = new JSONObject(body);
            // optString returns "" for a missing key, so absent fields are caught by the emptiness
            // check below.
            String eventId = jsonObj.optString("orderId");
            String shId = jsonObj.optString("shId");
            if (StringUtils.isEmpty7(eventId) || StringUtils.isEmpty7(shId)) {
                Logger.warn(TAG, "handleOrderRefundMsg orderId or shId is null");
                return;
            }
            // The orderId value is passed as the first argument under the local name eventId.
            new OrderRefundHelper().queryRefundOrderInAvailableOrder(eventId, shId);
        } catch (JSONException e) {
            // Malformed JSON is logged, with its details only at debug level, and no refund query
            // is made.
            Logger.error(TAG, "handleMsg err ");
            Logger.debug(TAG, "Details: " + e.getMessage());
        }
    }
}
