package com.huawei.skytone.push.uiroutable;

import com.huawei.skytone.framework.router.anno.Routable;
import com.huawei.skytone.framework.router.interf.IRoutable;
import com.huawei.skytone.push.PushRule;

/**
 * UI的push回调路由.
 */
@Routable(impl = "com.huawei.hiskytone.components.push.UiPushRoutableImpl")
public interface UiPushRoutable extends IRoutable {
    /**
     * 推荐类的push消息
     *
     * @param infoId notificationId
     * @param title title
     * @param desc desc
     * @param target target
     * @param advId 广告id
     * @param rule push规则
     */
    void handleNotifyMsg(String infoId, String title, String desc, String target, String advId, PushRule rule);

    /**
     * 收到二次营销消息
     */
    void handleSecondBusinessMsg();

    /**
     * 返回WIFI推荐接入指令
     *
     * @param ssid 连接wifi的ssid
     */
    void handleWifiMsg(String ssid);

    /**
     * 返回NPS欢迎调研指令
     */
    void handleNpsMsg();

    /**
     * 收到订单退款消息
     *
     * @param title 标题
     */
    void handleOrderRefundMsg(String title);

    /**
     * 获取VSim的激活状态
     *
     * @return true：已激活，false：未激活
     */
    boolean isVSimActivate();
}
