/*
 * Declares the UI-side push-message handlers a hive service implements, covering notify, NPS,
 * pay-after-use and order-refund messages, plus the isVSimActivate query; every method is
 * abstract.
 */
package com.huawei.skytone.push.uiroutable;

import com.huawei.hive.service.IBaseHiveService;
import com.huawei.hms.network.networkkit.api.PushMessageInfo;
import com.huawei.skytone.push.PushRule;

public interface UiPushService extends IBaseHiveService {
    void handleNotifyMsg(String title, String content, String type, String id, String deeplink, PushRule rule);
    void handleSecondBusinessMsg();
    void handleNpsMsg();
    void handlePayAfterUseNotify(PushMessageInfo prefetchInfo, PushRule rule);
    boolean isVSimActivate();
    void handleOrderRefundMsg(String packageType);
}
