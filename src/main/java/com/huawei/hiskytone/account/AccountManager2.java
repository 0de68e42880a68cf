/*
 * Singleton that turns HMS account events into app notifications: init loads stored account info
 * and registers with EventBus, after which handleHmsEvent reacts to each HwAccountEvent with local
 * broadcasts and numbered EventDispatcher events. On a user change in the Southeast Asia region it
 * first syncs the user-agreement switch and raises events 151 and 150 before event 91. Sign-out
 * clears stored login info and the app badge.
 */
package com.huawei.hiskytone.account;

import android.content.Context;

import com.huawei.hicloud.vsim.switches.AppSwitchType;
import com.huawei.hicloud.vsim.switches.SwitchData;
import com.huawei.hicloud.vsim.switches.SwitchDataList;
import com.huawei.hiskytone.base.common.util.BroadcastUtils2;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hive.core.Hive;
import com.huawei.hms.network.networkkit.api.BadgeHelper;
import com.huawei.hms.network.networkkit.api.CountryCodeProvider;
import com.huawei.hms.network.networkkit.api.SwitchManager;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.hms.HmsService;
import com.huawei.skytone.hms.hwid.event.HwAccountEvent;

import java.util.List;
import java.util.Optional;
import java.util.concurrent.ExecutionException;

import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;

/**
 * 账号管理器
 *
 */
public final class AccountManager2 {
    /**
     * 华为账号登录状态变更通知事件
     */
    public static final String headPicChangedAction = "com.huawei.cloudwifi.HEADPIC_NAME_CHANGED_ACTION";

    /**
     * 用户变化事件
     */
    public static final String userChangedAction = "com.huawei.cloudwifi.USER_CHANGED_ACTION";

    /**
     * 初始化事件
     */
    public static final String initAccountBroadcast = "broadcast_init_account_on_responsed";

    public static final int DEFAULT_STATUS = 0;

    public static final int SECOND_STATUS = 2;


    private static final String logTag = "AccountMgr";
    private static final AccountManager2 INSTANCE = new AccountManager2();

    private AccountManager2() {
    }

    public static AccountManager2 getInstance() {
        return INSTANCE;
    }

    /**
     * A null context is only logged; initialisation still runs because the context is not
     * otherwise used.
     */
    public void init(Context context) {
        if (null == context) {
            Logger2.error(logTag, "initAcc, context is null");
        }
        // Loading before EventBus registration means every event handled here finds the stored
        // account values already in the cache.
        AccountInfoStore.loadFromPreferences();
        Logger2.debug(logTag, "Begin init.");
        // EventBus now delivers HwAccountEvent posts to handleHmsEvent; init should run once, as
        // registering the same subscriber twice throws in EventBus.
        EventBus.getDefault().register(this);
    }

    @Subscribe
    public void handleHmsEvent(HwAccountEvent hwAccountEvent) {
        switch (hwAccountEvent) {
            case USER_CHANGE:
                Logger2.debug(logTag, "handleHmsEvent：USER_CHANGE");
                BroadcastUtils2.sendLocalAction(userChangedAction);
                // Only in the Southeast Asia region does a user change also sync the user
                // agreement and raise events 151 and 150.
                if (VSimContext.getInstance().isSoutheastAsia()) {
                    checkUserAgreement();
                    EventDispatcher.getInstance().notifyEvent(151, null);
                    try {
                        // The result for event 150 is awaited with get, so event 91 is sent only
                        // after it completes; failures are just logged.
                        EventDispatcher.getInstance().notifyEvent(150, null).get();
                    } catch (ExecutionException e) {
                        Logger2.error(logTag, "ExecutionException");
                    } catch (InterruptedException e1) {
                        Logger2.error(logTag, "InterruptedException");
                    }
                }
                EventDispatcher.getInstance().notifyEvent(91, null);
                break;
            case SIGN_OUT:
                Logger2.debug(logTag, "handleHmsEvent：SIGN_OUT");
                // Stored login info is cleared before event 91 goes out, so listeners reacting to
                // it see no old account data.
                AccountInfoStore.clearLoginInfo();
                EventDispatcher.getInstance().notifyEvent(91, null);
                BroadcastUtils2.sendLocalAction(headPicChangedAction);
                // 清除角标
                BadgeHelper.clearBadge(ApplicationContextHolder.getApplication());
                break;
            case HEADPIC_NAME_CHANGE:
                Logger2.debug(logTag, "handleHmsEvent：HEADPIC_NAME_CHANGE");
                BroadcastUtils2.sendLocalAction(headPicChangedAction);
                break;
            case ST_INVALID:
                Logger2.debug(logTag, "handleHmsEvent：ST_INVALID");
                EventDispatcher.getInstance().notifyEvent(145, null);
                BroadcastUtils2.sendLocalAction(headPicChangedAction);
                break;
            default:
                break;
        }
    }

    private void checkUserAgreement() {
        // Without a signed-in HMS account no agreement is synced; a null switch list is also
        // skipped through the Optional.
        if (!Hive.INST.route(HmsService.class).isLogin()) {
            Logger2.info(logTag, "ID not Login, not agreePrivacy");
            return;
        }
        Optional.ofNullable(SwitchManager.get().getSwitchList(AppSwitchType.USERAGREEMENT))
                .ifPresent(data -> syncUserAgreement(data));
    }

    private static void syncUserAgreement(SwitchDataList list) {
        List<SwitchData> switchData = list.getSwitchs();
        boolean isNotVisitor = switchData.stream().anyMatch(hwIdUser -> isNotVisitor(hwIdUser));
        boolean isVisitor = switchData.stream().anyMatch(hwIdUser -> isVisitor(hwIdUser));
        // Sync happens only when the list has at least one entry and every entry has identifier
        // visitor: [visitor, visitor] gives isNotVisitor false and isVisitor true, so it syncs;
        // [visitor, other] or an empty list does not.
        boolean isSyncUserAgreement = !isNotVisitor && isVisitor;
        if (isSyncUserAgreement) {
            SwitchManager.get().setSwitch(true, AppSwitchType.USERAGREEMENT,
                    CountryCodeProvider.get().getCountryCode());
        }
    }

    private static boolean isNotVisitor(SwitchData hwIdUser) {
        return !("visitor".equals(hwIdUser.getIdentifier()));
    }

    private static boolean isVisitor(SwitchData hwIdUser) {
        return "visitor".equals(hwIdUser.getIdentifier());
    }
}
