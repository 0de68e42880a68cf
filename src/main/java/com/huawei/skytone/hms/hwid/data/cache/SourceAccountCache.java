/*
 * Account cache that merges each new account with the cached one, stores it and posts EventBus
 * events describing what changed. updateDirect2 holds a lock across reading the old value,
 * merging, storing and notifying, so concurrent updates each compare against the account stored
 * just before them. When both accounts have the same uid, empty fields in the new account are
 * filled from the old one. The method then picks between a cache change event, a user change event
 * throttled by the judge, and a head picture or name event.
 */
package com.huawei.skytone.hms.hwid.data.cache;

import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.SysUtils;
import com.huawei.skytone.hms.config.ServiceConfig;
import com.huawei.skytone.hms.hwid.data.update.StateEvent;
import com.huawei.skytone.hms.hwid.event.HwAccountEvent;
import com.huawei.skytone.hms.hwid.model.HwAccount;
import com.huawei.skytone.hms.hwid.state.AccountStateMachine;

import org.greenrobot.eventbus.EventBus;

import java.util.Objects;

/**
 * 记录有感源码版本账号信息
 */
class SourceAccountCache extends AccountInfoCache {

    private static final String TAG = "SourceCache";

    /**
     * firstUseCache is true when the stored last-update value is below this; e.g. a stored 0
     * counts as first use.
     */
    private static final long VERSION = 1L;

    static {
        Logger2.addTagItem(TAG, "HmsModule");
    }

    private final Object lock = new Object();

    /**
     * The judge keeps the last uid and post time, so this single instance carries its throttling
     * across calls.
     */
    private final PostUserChangeJudge postChangeJudge = new PostUserChangeJudge();

    @Override
    public void invalidate() {
        // With nothing cached there is nothing to clear and no event is posted.
        if (getCached() == null) {
            return;
        }
        super.invalidate();
        EventBus.getDefault().post(HwAccountEvent.CACHE_CHANGE);
    }

    @Override
    public void updateDirect2(HwAccount data, boolean isInit, int lastCode) {
        synchronized (lock) {
            // The old account and version are read before storing, so every later comparison sees
            // the previous state.
            HwAccount oldData = getCached();
            long oldVersion = getLastUpdate();
            // Merging before storing means the filled-in account is what gets persisted and
            // compared.
            tryUpdateCache(oldData, data);
            if (data != null) {
                data.setLastCode(lastCode);
            }
            super.storeData(data);
            // kvChanged uses full account equality, while the two helpers look only at uid, or at
            // head picture and name.
            boolean kvChanged = !Objects.equals(data, oldData);
            boolean userChange = AccountCacheUtil.isUserChanged(oldData, data);
            boolean headPicChange = AccountCacheUtil.isHeadPicOrNameChanged(oldData, data);
            boolean firstUseCache = oldVersion < VERSION;
            logAccountChange(data, oldData);
            if (kvChanged) {
                EventBus.getDefault().post(HwAccountEvent.CACHE_CHANGE);
            }
            Logger2.info(TAG, "updateDirect() userChanged:" + userChange
                    + ",headPicOrNameChange:" + headPicChange + ", oldVersion:" + oldVersion + ", isInit:" + isInit
                    + ",firstUseCache:" + firstUseCache + ",cacheChange:" + kvChanged);
            // A user change on first initialisation of a fresh cache, while the named package is
            // not in the foreground, is reported only as a head picture or name change, and the
            // method returns early.
            if (isFirstStartUpdate(isInit, userChange, firstUseCache)) {
                Logger2.info(TAG, "updateDirect() userChange , But Skytone first start updateCache need not send Message");
                EventBus.getDefault().post(HwAccountEvent.HEADPIC_NAME_CHANGE.setHwAccount(data));
                return;
            }
            String uid = data != null ? data.getUid() : null;
            if (shouldNotifyUserChange(oldData, userChange, uid)) {
                // With privacy accepted, this thread waits, still holding the lock, for the state
                // update to finish before posting USER_CHANGE.
                if (ServiceConfig.getInstance().isPrivacyAccepted()) {
                    AccountStateMachine.getInstance()
                            .get()
                            .handleEventAsync(StateEvent.UPDATE_STATE, null)
                            .await();
                }
                Logger2.info(TAG, "updateDirect() send userChange message");
                EventBus.getDefault().post(HwAccountEvent.USER_CHANGE.setHwAccount(data).setFirstChange(isInit));
            } else if (headPicChange) {
                Logger2.info(TAG, "updateDirect() send headPic or name change message");
                EventBus.getDefault().post(HwAccountEvent.HEADPIC_NAME_CHANGE.setHwAccount(data));
            }
        }
    }

    private boolean isFirstStartUpdate(boolean isInit, boolean userChange, boolean firstUseCache) {
        // All four conditions must hold.
        return firstUseCache && userChange && isInit && !SysUtils.isPackageForeground("com.huawei.hiskytone");
    }

    // The judge keeps state, so it is only consulted when the user actually changed
    private boolean shouldNotifyUserChange(HwAccount oldAccount, boolean userChange, String uid) {
        return userChange && postChangeJudge.shouldPostUserChange(oldAccount, uid);
    }

    private void logAccountChange(HwAccount data, HwAccount oldData) {
        if (Logger2.isDebugEnabled()) {
            Logger2.debug(TAG, "updateDirect() oldHwAccount:" + oldData);
            Logger2.debug(TAG, "updateDirect() newHwAccount:" + data);
        }
    }

    /**
     * 账号未切换时，用原有账号信息补全新账号信息中为空的字段
     * @param oldData 原有帐号信息
     * @param data 新帐号信息
     */
    private void tryUpdateCache(HwAccount oldData, HwAccount data) {
        // Nothing is merged when either side is null.
        if (oldData == null || data == null) {
            return;
        }
        // 如果账户不相等，则直接更新，然后发送消息
        if (AccountCacheUtil.isUserChanged(oldData, data)) {
            return;
        }

        // E.g. same uid and an empty display name in the new account takes the old name "A".
        if (StringUtils3.isEmpty(data.getUid())) {
            data.setUid(oldData.getUid());
            Logger2.debug(TAG, "tryUpdateCache-Uid");
        }
        if (StringUtils3.isEmpty(data.getCountryCode())) {
            data.setCountryCode(oldData.getCountryCode());
            Logger2.debug(TAG, "tryUpdateCache-DeviceType");
        }
        if (StringUtils3.isEmpty(data.getServiceCountryCode())) {
            data.setServiceCountryCode(oldData.getServiceCountryCode());
            Logger2.debug(TAG, "tryUpdateCache-ServiceCountryCode");
        }
        if (StringUtils3.isEmpty(data.getDisplayName())) {
            data.setDisplayName(oldData.getDisplayName());
            Logger2.debug(TAG, "tryUpdateCache-DisplayName");
        }
        // Only null is filled here, so an empty picture URL in the new account replaces the old
        // one.
        if (data.getHeadPicUrl() == null) {
            data.setHeadPicUrl(oldData.getHeadPicUrl());
            Logger2.debug(TAG, "tryUpdateCache-HeadPicUrl");
        }
        if (StringUtils3.isEmpty(data.getOpenId())) {
            data.setOpenId(oldData.getOpenId());
            Logger2.debug(TAG, "tryUpdateCache-OpenId");
        }
        if (StringUtils3.isEmpty(data.getAgeRange())) {
            data.setAgeRange(oldData.getAgeRange());
            Logger2.debug(TAG, "tryUpdateCache-AgeRange");
        }
    }

}
