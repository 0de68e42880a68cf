package com.huawei.hiskytone.base.service.notify.constants;

import com.huawei.skytone.framework.ability.context.ContextUtils;

/**
 * 通知相关常量
 */
public class NotifyConstance {
    /**
     * 定时器触发 Broadcast 的Action，放入 extral_timeid 作为ID用于区分
     */
    public static final String timerAction =
            ContextUtils.getApplicationContext2().getPackageName() + ".action.NOTIFYTIMER";

    /**
     * 忽略通知用的Action
     */
    public static final String ignoreAction = ContextUtils.getApplicationContext2().getPackageName() + ".action.NOTIFY_IGNORE";

    /**
     * Action of the ignore broadcast, as NotifyCtrlReceiver checks it.
     */
    public static final String ACTION_NOTIFY_IGNORE = ignoreAction;

    /**
     * Action asking NotifyCtrlReceiver to run a controller without an intent.
     */
    public static final String ACTION_NOTIFY_CTRL =
            ContextUtils.getApplicationContext2().getPackageName() + ".action.NOTIFY_CTRL";
}
