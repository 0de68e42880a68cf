package com.huawei.skytone.push.serviceroutable;

import com.huawei.skytone.framework.router.anno.Routable;
import com.huawei.skytone.framework.router.interf.IRoutable;
import com.huawei.skytone.push.PushRule;

/**
 * VSim功能的二方库服务路由
 */
@Routable(impl = "com.huawei.android.vsim.logic.push.VSimPushRoutableImpl")
public interface VSimPushRoutable extends IRoutable {
    /**
     * 推荐类的push消息
     */
    void handleNotifyMsg(String infoId, String title, String desc, String target, String advId, PushRule rule);

    /**
     * 收到二次营销消息
     */
    void handleSecondBusinessMsg();

    /**
     * 返回WIFI推荐接入指令
     */
    void handleWifiMsg(String ssid);

    /**
     * 返回NPS欢迎调研指令
     */
    void handleNpsMsg();

    /**
     * 收到订单退款消息
     */
    void handleOrderRefundMsg();

    /**
     * 设置本端的vsim激活状态
     */
    void setVSimActivate(boolean isActivate);

    /**
     * 获取VSim的激活状态
     *
     * @return true：已激活，false：未激活
     */
    boolean isVSimActivate();

    /**
     * 清除Push授权的标记位
     */
    void clearPushState();
}
