/*
 * Account cache that posts events: each direct update fills blank fields from the previous account
 * when the uid is unchanged, stores the result, then posts at most one of user change or head
 * picture and name change on the default EventBus. It also posts a cache change event whenever the
 * stored account differs. All of updateDirect2 runs under one per-instance lock, so reading the
 * old account and version, the write and the event choice stay consistent between concurrent
 * callers.
 */
package com.huawei.skytone.hms.hwid.data.cache;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.SysUtils;
import com.huawei.skytone.hms.hwid.event.HwAccountEvent;
import com.huawei.skytone.hms.hwid.model.HwAccount;

import java.util.Objects;

import org.greenrobot.eventbus.EventBus;

/**
 * 源缓存，和磁盘数据保持同步，触发检查更新事件
 *
 */
class SourceCache extends CacheService {
    static {
        Logger.addTag("SourceCache", "HmsModule");
    }

    private final Object LOCK = new Object();
    /**
     * Consulted only when the uid has changed, to decide whether USER_CHANGE is posted.
     */
    private final PostUserChangeJudge postUserChangeJudge = new PostUserChangeJudge();

    /**
     * 设置缓存信息为无效状态
     */
    @Override
    public void invalidate3() {
        // 当前缓存未在内存或文件中发现,则不做invalidate处理
        if (getData2() == null) {
            return;
        }
        super.invalidate3();
        EventBus.getDefault().post(HwAccountEvent.CACHE_CHANGE);
    }

    /**
     * 更新缓存
     * 更新缓存时如果用户身份有变化，发送userChange事件
     * 更新缓存时如果用户头像或昵称有变化，发送headPicChange事件
     * 更新缓存时缓存发生变化，发送cacheIsChange事件
     * 更新缓存时其中任何一种变化未发生，不发送事件
     *
     * @param newHwAccount 待更新账号
     * @param isInit       true：缓存初始化，false：缓存更新
     */
    @Override
    public void updateDirect2(HwAccount newHwAccount, boolean isInit) {
        synchronized (LOCK) {
            // The old account and version are captured before update3 so the comparisons below see
            // the previous state; the old account may be null.
            HwAccount oldHwAccount = (HwAccount) getData2();
            long oldVersion = getVersion2();
            // Merging mutates newHwAccount in place before it is stored, so both the stored object
            // and the comparisons use the merged fields.
            tryUpdateCache(oldHwAccount, newHwAccount);

            super.update3(newHwAccount);
            boolean cacheChanged = !Objects.equals(newHwAccount, oldHwAccount);
            boolean isUserChanged = CacheUtil.isUserChanged(oldHwAccount, newHwAccount);
            // Example: old and new share a uid and only the new display name is empty; after
            // merging it takes the old name, so that field alone posts no head picture or name
            // event.
            boolean isHeadChanged = CacheUtil.isHeadPicOrNameChanged(oldHwAccount, newHwAccount);
            // A version below 1 marks first use of the cache, the same threshold at which the base
            // constructor wipes stored data.
            boolean isFirstCache = oldVersion < 1;


            if (Logger.isSupportDebug2()) {
                Logger.buildHeader("SourceCache", "updateDirect() " + "oldHwAccount:" + oldHwAccount);
                Logger.buildHeader("SourceCache", "updateDirect() " + "newHwAccount:" + newHwAccount);
            }

            if (cacheChanged) {
                EventBus.getDefault().post(HwAccountEvent.CACHE_CHANGE);
            }

            Logger.buildHeader("SourceCache", "updateDirect() userChanged:" + isUserChanged + ",headPicOrNameChange:" + isHeadChanged + ", oldVersion:" + oldVersion + ", isInit:" + isInit + ",firstUseCache:" + isFirstCache + ",cacheChange:" + cacheChanged);

            // 首次使用缓存且初始化时用户发生了变化，
            // 不要发用户切换通知，而只处理用户名称和头像即可
            if (isFirstCache && isUserChanged && isInit && !SysUtils.isPackageForeground("com.huawei.hiskytone")) {
                Logger.info("SourceCache", "updateDirect() userChange , But Skytone first start updateCache need not send Message");
                // Returning here skips the user change branch, so when the given package is not in
                // the foreground only name and picture listeners are told.
                EventBus.getDefault().post(HwAccountEvent.HEADPIC_NAME_CHANGE.setHwAccount(newHwAccount));
                return;
            }

            // A null new account passes a null uid to the judge.
            String uid = newHwAccount != null ? newHwAccount.getUid() : null;
            // 更新缓存时如果用户身份有变化，发送userChange事件
            if (isUserChanged && postUserChangeJudge.shouldPostUserChange2(oldHwAccount, uid)) {
                Logger.info("SourceCache", "updateDirect() send userChange message");
                // The return means a user change is never followed by a separate head picture
                // event, even if the name also changed; isInit is carried as the first-change
                // flag.
                EventBus.getDefault().post(HwAccountEvent.USER_CHANGE.setHwAccount(newHwAccount).setFirstChange(isInit));
                return;
            }

            // 更新缓存时如果用户头像或昵称有变化，发送headPicChange事件
            if (isHeadChanged) {
                Logger.info("SourceCache", "updateDirect() send headPic or name change message");
                EventBus.getDefault().post(HwAccountEvent.HEADPIC_NAME_CHANGE.setHwAccount(newHwAccount));
            }
        }
    }


    /**
     * 同一用户时，Uid，CountryCode，ServiceCountryCode，DisplayName，HeadPicUrl，OpenId，AgeRange，如果是空则复用旧数据
     *
     * @param oldHwAccount the old hw account
     * @param newHwAccount the new hw account
     */
    private void tryUpdateCache(HwAccount oldHwAccount, HwAccount newHwAccount) {
        // No merging happens for a missing account or a different uid, so one user's fields are
        // never copied into another user's account.
        if (oldHwAccount == null || newHwAccount == null || CacheUtil.isUserChanged(oldHwAccount, newHwAccount)) {
            return;
        }
        // uid
        if (StringUtils.isEmpty7(newHwAccount.getUid())) {
            newHwAccount.setUid(oldHwAccount.getUid());
            Logger.buildHeader("SourceCache", "tryUpdateCache-Uid");
        }

        // CountryCode
        if (StringUtils.isEmpty7(newHwAccount.getCountryCode())) {
            newHwAccount.setCountryCode(oldHwAccount.getCountryCode());
            Logger.buildHeader("SourceCache", "tryUpdateCache-DeviceType");
        }

        // ServiceCountryCode
        if (StringUtils.isEmpty7(newHwAccount.getServiceCountryCode())) {
            newHwAccount.setServiceCountryCode(oldHwAccount.getServiceCountryCode());
            Logger.buildHeader("SourceCache", "tryUpdateCache-ServiceCountryCode");
        }

        // DisplayName
        if (StringUtils.isEmpty7(newHwAccount.getDisplayName())) {
            newHwAccount.setDisplayName(oldHwAccount.getDisplayName());
            Logger.buildHeader("SourceCache", "tryUpdateCache-DisplayName");
        }

        // HeadPicUrl
        if (newHwAccount.getHeadPicUrl() == null) {
            newHwAccount.setHeadPicUrl(oldHwAccount.getHeadPicUrl());
            Logger.buildHeader("SourceCache", "tryUpdateCache-HeadPicUrl");
        }

        // OpenId
        if (StringUtils.isEmpty7(newHwAccount.getOpenId())) {
            newHwAccount.setOpenId(oldHwAccount.getOpenId());
            Logger.buildHeader("SourceCache", "tryUpdateCache-OpenId");
        }

        // AgeRange
        if (StringUtils.isEmpty7(newHwAccount.getAgeRange())) {
            newHwAccount.setAgeRange(oldHwAccount.getAgeRange());
            Logger.buildHeader("SourceCache", "tryUpdateCache-AgeRange");
        }
    }
}
