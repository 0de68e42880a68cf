/*
 * Declares the push-message handlers a hive service implements for background push handling, such
 * as notify, pay-after-use, coupon and log-report events, plus a hasMaster check.
 * handleRealNameMsg and setOtaSwitch have empty default bodies, so implementers may leave them
 * out.
 */
package com.huawei.skytone.push.serviceroutable;

import com.huawei.hive.service.IBaseHiveService;
import com.huawei.hms.network.networkkit.api.PushMessageInfo;
import com.huawei.skytone.push.PushRule;

/**
 * 后台推送服务
 */
public interface VSimPushService extends IBaseHiveService {
    void handleNotifyMsg(String title, String content, String type, String msgId, String otaId, PushRule rule);

    void handleSecondBusinessMsg();

    void handleVSimManageMsg();

    void handlePayAfterUseNotify(PushMessageInfo prefetchInfo, PushRule rule);

    boolean hasMaster();

    void handleAutoExeOrderMsg();

    void handleLocalNotifyGrayTest(String title);

    void handleNewCouponMsg();

    void handleBackCnMarketMsg(String title);

    default void handleRealNameMsg(String type) {}

    void handleLogReport();

    default void setOtaSwitch(boolean isClear) {}
}
