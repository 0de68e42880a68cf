package com.huawei.hiskytone.cloudwifi.servicelogic.account;

import android.content.Context;

import com.huawei.hms.network.networkkit.api.BadgeHelper;
import com.huawei.hiskytone.base.common.util.BroadcastUtils;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.event.Dispatcher;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.hms.hwid.event.HwAccountEvent;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 账户管理业务逻辑模块
 *
 */
public final class AccountMgr {

    // 账户管理类名
    private static final String TAG = "AccountMgr";

    // 单例
    private static final AccountMgr instance = new AccountMgr();

    private AccountMgr() {
    }

    /**
     * 获取账户管理对象实例
     *
     * @return 结果
     */
    public static AccountMgr getInstance() {
        return instance;
    }


    /**
     * 初始化账户管理
     *
     * @param context 上下文
     */
    public void init(Context context) {
        // A null context is only logged; setup still goes on because the steps below do not use
        // it.
        if (null == context) {
            Logger.error(TAG, "initAcc, context is null");
        }
        // The cache is filled from sp before registering, so event handlers never see an empty
        // cache.
        AccountInfo.restoreFromSp();
        Logger.debug(TAG, "Begin init.");
        // Registering twice would throw in EventBus, so init must run only once.
        EventBus.getDefault().register(this);
    }

    /**
     * handleHmsEvent
     *
     * @param event HmsEvent
     */
    @Subscribe
    public void onAccountEvent(final HwAccountEvent event) {
        switch (event) {
            case SIGN_OUT:
                Logger.debug(TAG, "handleHmsEvent：SIGN_OUT");
                // Stored account data is cleared before event 91 and the broadcast, so their
                // listeners read the signed-out state.
                AccountInfo.clearLoginInfo();
                Dispatcher.getInstance().notifyEvent(91, null);
                BroadcastUtils.sendLocalBroadcastAction("com.huawei.cloudwifi.HEADPIC_NAME_CHANGED_ACTION");
                BadgeHelper.clearBadge(ContextUtils.getApplicationContext());
                break;
            case USER_CHANGE:
                Logger.debug(TAG, "handleHmsEvent：USER_CHANGE");
                BroadcastUtils.sendLocalBroadcastAction("com.huawei.cloudwifi.USER_CHANGED_ACTION");
                // Unlike SIGN_OUT, a user change keeps the stored data and only notifies
                // listeners.
                Dispatcher.getInstance().notifyEvent(91, null);
                break;
            case HEADPIC_NAME_CHANGE:
                Logger.debug(TAG, "handleHmsEvent：HEADPIC_NAME_CHANGE");
                BroadcastUtils.sendLocalBroadcastAction("com.huawei.cloudwifi.HEADPIC_NAME_CHANGED_ACTION");
                break;
            case ST_INVALID:
                Logger.debug(TAG, "handleHmsEvent：ST_INVALID");
                Dispatcher.getInstance().notifyEvent(145, null);
                BroadcastUtils.sendLocalBroadcastAction("com.huawei.cloudwifi.HEADPIC_NAME_CHANGED_ACTION");
                break;
            default:
                break;
        }
    }
}
