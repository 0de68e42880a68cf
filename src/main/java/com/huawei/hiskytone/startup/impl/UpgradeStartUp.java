/*
 * Runs at startup in the main app process and moves persisted settings written by older installs
 * into their current stores. initialize2 first clears account data for old installs, queues the
 * switch migration on GlobalExecutor and records the EMUI API level. It then gives UpgradeManager
 * a callback that receives the old and new version codes. That callback reaches doUpgrade, which
 * compares the old code against the version constants to pick one-off steps and copies values from
 * legacy preference files into WlanSpManager and SwitchManager. Most copy helpers act only while
 * the target still holds its "unset" value, so a rerun does not overwrite data already moved.
 */
package com.huawei.hiskytone.startup.impl;

import android.app.Application;
import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.huawei.hicloud.vsim.switches.AppSwitchType;
import com.huawei.hiskytone.NativeInterface;
import com.huawei.hiskytone.account.AccountInfoStore;
import com.huawei.hiskytone.base.common.sharedpreference.SkytoneSpManager;
import com.huawei.hiskytone.base.common.sharedpreference.UpgradeManager;
import com.huawei.hiskytone.base.common.sharedpreference.WlanSpManager;
import com.huawei.hiskytone.base.service.notify.NotifySwitchManager;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.startup.anno.StartConfigure;
import com.huawei.hms.network.networkkit.api.AppInitializer;
import com.huawei.hms.network.networkkit.api.BoxingUtils;
import com.huawei.hms.network.networkkit.api.BundleParser;
import com.huawei.hms.network.networkkit.api.CountryCodeProvider;
import com.huawei.hms.network.networkkit.api.DeviceProtectedStorageHelper;
import com.huawei.hms.network.networkkit.api.HandoverListener;
import com.huawei.hms.network.networkkit.api.PrivacyDialogManager;
import com.huawei.hms.network.networkkit.api.SwitchManager;
import com.huawei.hms.network.networkkit.api.W3AccountManager;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ability.persistance.sharedpreference.BaseSpManager;
import com.huawei.skytone.framework.utils.EmuiBuildVersion2;
import com.huawei.skytone.privacy.PrivacyInfo;

import java.util.Map;
import java.util.Optional;

/**
 * The class is registered for the com.huawei.hiskytone process only and, unlike
 * WeakNetInfoStartUp, sets no checkPrivacy attribute.
 */
@StartConfigure(process = "com.huawei.hiskytone")
public final class UpgradeStartUp implements AppInitializer {
    /**
     * Each version threshold below is compared with the previously installed version code, and a
     * step runs when the old code is below it (at most it, for CUTOVER_RECORD_VERSION). So a fresh
     * install, whose old code is 0, triggers every step except the privacy migration, which
     * excludes 0 explicitly.
     */
    private static final String TAG = "UpgradeStartUp";
    // 相机权限修改之前的版本
    private static final int CAMERA_TIP_VERSION = 50100000;
    // 新增d1目录标记版本
    private static final int FLAG_D1_VERSION = 60001100;
    // 本地二进制秘钥重新授权逻辑版本
    private static final int LOCAL_KEY_CLEAR_VERSION = 80401100;
    // NOTIFY开关状态保存在sp的版本
    private static final int NOTIFY_FLAG_VERSION = 90002000;
    // CutOver记录升级版本
    private static final int CUTOVER_RECORD_VERSION = 110002302;
    // 账号体系迁移版本
    private static final int ACCOUNT_UPGRADE_VERSION = 110100000;
    // 隐私协议弹窗迁移到新中间件版本
    private static final int PRIVACY_MIGRATION_VERSION = 110300000;

    /**
     * Keeps the stored EMUI API level in step with the running system and clears login info only
     * when crossing from below 21 to 21 or above. For example, stored 19 and current 23 clears and
     * then stores 23, while stored 23 and current 25 only stores 25. When VSim is supported the
     * whole step is skipped and the stored level is not touched.
     */
    private static void syncApkVersion() {
        if (VSimContext.getInstance().isVSimSupported()) {
            return;
        }
        int currentEmuiApiLevel = EmuiBuildVersion2.EMUI_API_LEVEL;
        int lastApkVersion = SkytoneSpManager.getEmuiVersionCode();
        if (lastApkVersion == currentEmuiApiLevel) {
            return;
        }

        // 从API等级21以下升级到21及以上时清空登录信息
        if (lastApkVersion < 21) {
            if (currentEmuiApiLevel >= 21) {
                AccountInfoStore.clearLoginInfo();
            }
        }
        SkytoneSpManager.setEmuiVersionCode(currentEmuiApiLevel);
    }

    /**
     * Reads the stored last APK version directly instead of waiting for UpgradeManager's callback.
     * The cleanup therefore runs whenever that stored value is below ACCOUNT_UPGRADE_VERSION, and
     * it runs before doUpgrade. Stored keys and user info are removed before W3AccountManager
     * refreshes the account.
     */
    private void upgradeAccount() {
        int lastApkVersion = SkytoneSpManager.getLastApkVersion();

        if (lastApkVersion < ACCOUNT_UPGRADE_VERSION) {
            AccountInfoStore.removeStoredKeys();
            SkytoneSpManager.clearUserInfo();
            W3AccountManager.getInstance().refreshAccount();
        }
    }

    /**
     * Moves each skytone_properties entry whose key contains the HasRequestedAndroidPermission::
     * marker into Permission_Status under the same key and removes it from the source; other keys
     * stay where they are. The entries are read once through getAll before any removal happens.
     */
    private static void cutOverPermissions() {
        BaseSpManager skytonePropertiesSp = new BaseSpManager("skytone_properties", true);
        Map<String, ?> map = skytonePropertiesSp.getAll();
        BaseSpManager permissionsSp = new BaseSpManager("Permission_Status", true);

        map.entrySet()
                .stream()
                .filter(UpgradeStartUp::isPermissionEntry)
                .forEach(entry -> cutOverPermission(permissionsSp, skytonePropertiesSp, entry));
    }

    /**
     * Each guarded block compares the previous code with one threshold, so one old install can
     * trigger several blocks. For example, a previous code of 60000000 runs the local-key and
     * FLAG_D1 blocks but not the camera-tip block, sets the migrate-label flag, and, being
     * non-zero and below PRIVACY_MIGRATION_VERSION, also runs the privacy migration and permission
     * cut-over.
     */
    private static void doUpgrade(Context context, int lastVersionCode, int currentVersionCode) {
        Logger2.debug(TAG, "doUpgrade: oldVer=" + lastVersionCode + ", newVer=" + currentVersionCode);
        // Refreshes WlanSpManager before the checks and helpers below read from it.
        WlanSpManager.getInstance().refresh();
        if (lastVersionCode < LOCAL_KEY_CLEAR_VERSION) {
            Logger2.info(TAG, "initSoToken for clear local keys");
            NativeInterface.getInstance().refreshToken(context);
        }
        if (lastVersionCode < FLAG_D1_VERSION) {
            SkytoneSpManager.setAdjustDirectoryFlag(true);
        }
        if (lastVersionCode < CAMERA_TIP_VERSION) {
            Logger2.debug(TAG, "upgrade show camera permission tip");
            SkytoneSpManager.setShowCameraPermissionTip(true);
        }
        // Written on every call: true for any previous code below NOTIFY_FLAG_VERSION, including 0
        // for a fresh install, and false otherwise.
        SkytoneSpManager.setMigrateLabelData(lastVersionCode < NOTIFY_FLAG_VERSION);
        // 第一次安装的时候也要消耗一次，所以此处没有lastVersionCode != 0 的限制。
        upgradeActivitiesSp();
        upgradeDatabaseTag();
        upgradeMessageSp();
        upgradeMapSp();
        upgradeDeviceInfoSp();
        upgradeBaseAccountSp();

        // Runs after upgradeActivitiesSp may have copied legacy times into these two fields. On a
        // real version change both are reset to 0; when the version is unchanged the copied values
        // stay.
        if (currentVersionCode != lastVersionCode) {
            WlanSpManager.getInstance().setLastShowTime(0L);
            WlanSpManager.getInstance().setLastSyncTime(0L);
        }
        // 处理各个版本SP数据升级。
        if (0 != lastVersionCode && lastVersionCode < PRIVACY_MIGRATION_VERSION) {
            // A missing privacy version with privacy allowed counts as consent. The stored version
            // becomes 1 and the agreement passed on is forced to true, so version 0 with
            // allowed=true and agreed=false migrates as agreed.
            int privacyVer = SkytoneSpManager.getPrivacyVer();
            boolean isPrivacyAgreed = SkytoneSpManager.isPrivacyAgreed();
            boolean isPrivacyAllowed = SkytoneSpManager.isPrivacyAllowed();
            if(privacyVer <= 0 && isPrivacyAllowed){
                SkytoneSpManager.setPrivacyVer(1);
                isPrivacyAgreed = true;
            }
            // 初始化隐私协议
            PrivacyDialogManager.get().show();
            // 迁移用户协议状态
            migrateUserAgreement(isPrivacyAgreed);
            // 迁移自动后台开关状态
            SwitchManager.get().setSwitch(SkytoneSpManager.isAllowBackgroundService(),
                    AppSwitchType.ALLOWBACKGROUNDSERVICE);
            // Runs after the background-service switch has been written into SwitchManager.
            NotifySwitchManager.getInstance().restoreSwitchStates();
            // 迁移服务能力开关状态
            if (SkytoneSpManager.getServerAbility() != -1) {
                // A stored server ability of -1 means no value and leaves the switch alone. 0 maps
                // to on and any other value maps to off, the same 0/1/-1 convention that
                // updateSwitchSp uses.
                SwitchManager.get().setSwitch((SkytoneSpManager.getServerAbility() == 0),
                        AppSwitchType.SERVERABILITY);
            }
            // 迁移权限申请记录
            cutOverPermissions();
        }

        // Uses <= rather than <, so a previous code equal to CUTOVER_RECORD_VERSION also resets
        // the handover record; a fresh install (0) resets it too.
        if (lastVersionCode <= CUTOVER_RECORD_VERSION) {
            Logger2.debug(TAG, "onUpgradeCutOverRecord");
            HandoverListener.get().onReset();
        }
        Logger2.debug(TAG, "update current apk version: " + currentVersionCode);
    }

    /**
     * Matches by substring, so the marker may appear anywhere in the key.
     */
    private static boolean isPermissionEntry(final Map.Entry<String, ?> entry) {
        return entry.getKey().contains("HasRequestedAndroidPermission::");
    }

    /**
     * The stored value is cast to Boolean and unboxed before it is written to the target file. The
     * source key is removed only after that write, and the log shows the boxed value.
     */
    private static void cutOverPermission(final BaseSpManager toSp,
            final BaseSpManager fromSp,
            final Map.Entry<String, ?> entry) {
        final Boolean hasRequested = BundleParser.safeCast(entry.getValue(), Boolean.class);
        final String key = entry.getKey();
        toSp.putBoolean2(key, BoxingUtils.unboxBoolean(hasRequested));
        fromSp.remove2(key);
        Logger2.debug(TAG, "cutOverPermission: " + key + ":" + hasRequested);
    }

    /**
     * Fallback agreement record for the visitor account, used when no serialized record is stored.
     */
    private static PrivacyInfo createVisitorPrivacyInfo(boolean isPrivacyAgreed) {
        PrivacyInfo info = new PrivacyInfo();
        info.setAccountUid("visitor");
        info.setAgreed(isPrivacyAgreed);
        return info;
    }

    private static void onVersionChanged(Context context, int oldVer, int newVer) {
        doUpgrade(context, oldVer, newVer);
    }

    /**
     * In Southeast Asia the state comes from the serialized privacy_agreed string in
     * skytone_properties, or from a visitor record carrying isPrivacyAgreed when that string is
     * absent. The switch is set for the record's account uid and, if the record is agreed,
     * mirrored onto visitor. In other regions the passed flag is stored against the current
     * country code.
     */
    private static void migrateUserAgreement(boolean isPrivacyAgreed) {
        if (VSimContext.getInstance().isSoutheastAsia()) {
            final BaseSpManager mSkytonePropertiesSp =
                    new BaseSpManager("skytone_properties", true);
            final PrivacyInfo privacyInfo = Optional.ofNullable(mSkytonePropertiesSp.getString("privacy_agreed",
                    null))
                    .map(PrivacyInfo::deserialize).orElseGet(
                            () -> createVisitorPrivacyInfo(isPrivacyAgreed));
            Logger2.debug(TAG, "migrateUserAgreementTo1130: old EncryptUid=" + privacyInfo.getAccountUid()
                    + " ,Agreed=" + privacyInfo.isAgreed() + ",privacyAgreed=" + isPrivacyAgreed);
            SwitchManager.get().setSwitch(privacyInfo.isAgreed(),
                    AppSwitchType.USERAGREEMENT, privacyInfo.getAccountUid());
            if (privacyInfo.isAgreed()) {
                SwitchManager.get().setSwitch(true,
                        AppSwitchType.USERAGREEMENT, "visitor");
            }
        } else {
            SwitchManager.get().setSwitch(isPrivacyAgreed,
                    AppSwitchType.USERAGREEMENT,
                    CountryCodeProvider.get().getCountryCode());
        }
    }

    // 将旧版开关SP迁移到统一开关
    private static void updateSwitchSp() {
        Logger2.info(TAG, "updateSwitchSp");
        // The migration is submitted to GlobalExecutor rather than run inline, so initialize2
        // carries on before it completes.
        GlobalExecutor.getInstance().submit(new Runnable() {
            @Override
            public void run() {
                // 1、服务能力开关迁移
                boolean isReceiveNotify;
                boolean isNetworkReliability;
                final boolean containsServerAbility =
                        SkytoneSpManager.hasServerAbility();
                Logger2.info(TAG, "updateSwitchSp containsServerAbility: " +
                        containsServerAbility);
                // The server-ability switch is derived from the two legacy flags only when no
                // server-ability value is stored yet.
                if (!containsServerAbility) {
                    final boolean containsAutoUpgradeVSim =
                            SkytoneSpManager.hasAutoUpgradeVsim();
                    final boolean containsAgreeUpdateServer =
                            SkytoneSpManager.hasUpdateServer();
                    final boolean upgradeVSim = SkytoneSpManager.isAutoUpgradeVsim();
                    final boolean updateServer =
                            SkytoneSpManager.isUpdateServer();
                    Logger2.info(TAG, "updateSwitchSp containsAgreeUpdateServer: " +
                            containsAgreeUpdateServer + ", containsAutoUpgradeVSim: " +
                            containsAutoUpgradeVSim + ", upgradeVSim: " + upgradeVSim
                            + ", updateServer: " + updateServer);

                    // 0：开启，1：关闭，-1：不修改
                    int finalSwitch;
                    // When both legacy keys are stored, the switch is on (0) only if both are
                    // true, otherwise off (1). When either key is missing, two true values leave
                    // the switch untouched (-1) and anything else turns it off. The override below
                    // then forces 0 when only the update-server key exists and is true.
                    if (containsAgreeUpdateServer && containsAutoUpgradeVSim) {
                        if (upgradeVSim && updateServer) {
                            finalSwitch = 0;
                        } else {
                            finalSwitch = 1;
                        }
                    } else {
                        if (upgradeVSim && updateServer) {
                            finalSwitch = -1;
                        } else {
                            finalSwitch = 1;
                        }
                    }
                    if (!containsAutoUpgradeVSim && containsAgreeUpdateServer && updateServer) {
                        finalSwitch = 0;
                    }
                    Logger2.info(TAG, "updateSwitchSp final status: " + finalSwitch);
                    // -1 skips the write, leaving SwitchManager as it was.
                    if (finalSwitch != -1) {
                        SwitchManager.get().setSwitch((finalSwitch == 0),
                                AppSwitchType.SERVERABILITY);
                    }
                }

                // 2、网络优化开关迁移
                final boolean containsReceiveNotify =
                        SwitchManager.get().hasSwitch(AppSwitchType.NOTIFYSWITCH);
                final boolean containsNetworkReliability =
                        SwitchManager.get().hasSwitch(AppSwitchType.NETWORKRELIABILITY);
                Logger2.info(TAG, "updateSwitchSp containsReceiveNotify: " +
                        containsReceiveNotify + ", containsNetworkReliability: " +
                        containsNetworkReliability);
                // Network reliability is seeded only when it has no stored value. It copies the
                // notify switch when that switch exists and is on, and is false otherwise.
                if (!containsNetworkReliability) {
                    isReceiveNotify = containsReceiveNotify && SwitchManager.get().
                            isSwitchOn(AppSwitchType.NOTIFYSWITCH);
                    isNetworkReliability = isReceiveNotify;
                    SwitchManager.get().setSwitch(isNetworkReliability,
                            AppSwitchType.NETWORKRELIABILITY);
                }
            }
        });
    }

    /**
     * Each of the three values is copied from its legacy file only while WlanSpManager still
     * returns -1. If the legacy value is also missing, -1 is written back, so the copy is tried
     * again on the next run.
     */
    private static void upgradeActivitiesSp() {
        if (WlanSpManager.getInstance().getActivitiesVersion() == -1) {
            BaseSpManager sp = new BaseSpManager("activities_version_tag", true);
            int activtiesVer = sp.getInt("activities_version", -1);
            WlanSpManager.getInstance().setActivitiesVersion(activtiesVer);
            Logger2.debug(TAG, "upgradeActivitiesSp activtiesVer:" + activtiesVer);
        }

        if (WlanSpManager.getInstance().getLastShowTime() == -1L) {
            BaseSpManager sp = new BaseSpManager("last_sync", true);
            long rulePopupTime = sp.getLong("last_show_time", -1L);
            WlanSpManager.getInstance().setLastShowTime(rulePopupTime);
            Logger2.debug(TAG, "upgradeActivitiesSp lastShowTime:" + rulePopupTime);
        }

        if (WlanSpManager.getInstance().getLastSyncTime() == -1L) {
            BaseSpManager sp = new BaseSpManager("last_sync", true);
            long syncCollectTime = sp.getLong("last_sync_time", -1L);
            WlanSpManager.getInstance().setLastSyncTime(syncCollectTime);
            Logger2.debug(TAG, "upgradeActivitiesSp syncTime:" + syncCollectTime);
        }
    }

    /**
     * Both counters come from baseAccount_properties and follow the same -1 sentinel rule: copied
     * only when unset, and -1 is written back when the legacy key is absent too.
     */
    private static void upgradeBaseAccountSp() {
        BaseSpManager sp = new BaseSpManager("baseAccount_properties", true);
        if (WlanSpManager.getInstance().getLong("timeConsume_key", -1L) == -1L) {
            long timeConsume = sp.getLong("timeConsume_key", -1L);
            WlanSpManager.getInstance().putLong("timeConsume_key", timeConsume);
            Logger2.debug(TAG, "upgradeBaseAccountSp timeConsume:" + timeConsume);
        }

        if (WlanSpManager.getInstance().getLong("flowConsume_key", -1L) == -1L) {
            long flowConsume = sp.getLong("flowConsume_key", -1L);
            WlanSpManager.getInstance().putLong("flowConsume_key", flowConsume);
            Logger2.debug(TAG, "upgradeBaseAccountSp flowConsume:" + flowConsume);
        }
    }

    /**
     * Copies the appVersion tag out of the DatabaseTag file only while WlanSpManager holds -1 for
     * it.
     */
    private static void upgradeDatabaseTag() {
        if (WlanSpManager.getInstance().getIntByKey("appVersion") == -1) {
            BaseSpManager sp = new BaseSpManager("DatabaseTag", true);
            int tag = sp.getInt("appVersion", -1);
            WlanSpManager.getInstance().setIntByKey("appVersion", tag);
            Logger2.debug(TAG, "upgradeDatabaseTag tag:" + tag);
        }
    }

    /**
     * Reads device_info from the DEVICE_INFO preferences in device-protected storage when
     * WlanSpManager has none. If that read throws, deviceInfo keeps the null or empty value it
     * started with, and that value is written back, so the empty check passes again on later runs.
     */
    private static void upgradeDeviceInfoSp() {
        String deviceInfo = WlanSpManager.getInstance().getString("device_info", null);
        if (TextUtils.isEmpty(deviceInfo)) {
            Context context = DeviceProtectedStorageHelper.createDeviceProtectedContext(
                    ApplicationContextHolder.getContext());
            // Without a device-protected context the copy is skipped for this run and nothing is
            // written.
            if (context == null) {
                Logger2.error(TAG, "context is null.");
                return;
            }
            SharedPreferences sharedPreferences =
                    context.getSharedPreferences("DEVICE_INFO",
                            Context.MODE_PRIVATE);
            try {
                deviceInfo = sharedPreferences.getString("device_info", null);
            } catch (Exception e) {
                Logger2.error(TAG, "catch Exception when get String key");
            }
            WlanSpManager.getInstance().putString("device_info", deviceInfo);
            Logger2.debug(TAG, "upgradeDeviceinfoSp");
        }
    }

    /**
     * The guard here is "switch off" rather than an unset sentinel, so the legacy value is reread
     * whenever network reliability is off. A legacy true turns it on, while a missing key writes
     * false. The check-box flag is handled the same way.
     */
    private static void upgradeMapSp() {
        if (!SwitchManager.get().isSwitchOn(AppSwitchType.NETWORKRELIABILITY)) {
            BaseSpManager sp = new BaseSpManager("wifinotifyswitch_filename", true);
            boolean isNetworkReliabilityTurnOn = sp.getBoolean("network_connectivity_reliability",
                    false);
            SwitchManager.get().setSwitch(isNetworkReliabilityTurnOn, AppSwitchType.NETWORKRELIABILITY);
            Logger2.debug(TAG, "upgradeMapSp isNetworkReliabilityTurnOn:" +
                    isNetworkReliabilityTurnOn);
        }
        if (!WlanSpManager.getInstance().isCheckBoxAgree()) {
            BaseSpManager sp = new BaseSpManager("mapactivity_location_show", true);
            boolean isCheckBoxAgree = sp.getBoolean("map_mainactivity_isagree", false);
            WlanSpManager.getInstance().setCheckBoxAgree(isCheckBoxAgree);
            Logger2.debug(TAG, "upgradeMapSp isCheckBoxAgree:" + isCheckBoxAgree);
        }
    }

    /**
     * The unset markers here are 0 and the empty string instead of -1, matching the defaults used
     * for the legacy reads. A missing legacy value keeps the field unset for the next run.
     */
    private static void upgradeMessageSp() {
        BaseSpManager sp = new BaseSpManager("msg_sync_file", true);
        if (WlanSpManager.getInstance().getMsgSyncFlag() == 0) {
            int syncFlag = sp.getInt("msg_sync_flag", 0);
            WlanSpManager.getInstance().setMsgSyncFlag(syncFlag);
            Logger2.debug(TAG, "upgradeMessageSp syncFlag:" + syncFlag);
        }

        if (WlanSpManager.getInstance().getAppVersion() == 0) {
            int appVersion = sp.getInt("app_version", 0);
            WlanSpManager.getInstance().setAppVersion(appVersion);
            Logger2.debug(TAG, "upgradeMessageSp appVersion:" + appVersion);
        }

        if (TextUtils.isEmpty(WlanSpManager.getInstance().getMsgSyncVersion())) {
            String syncVersion = sp.getString("msg_sync_ver", "");
            WlanSpManager.getInstance().setMsgSyncVersion(syncVersion);
            Logger2.debug(TAG, "upgradeMessageSp syncVersion:" + syncVersion);
        }
    }

    /**
     * Order matters here. Account cleanup reads the stored last APK version before UpgradeManager
     * handles the version change. The switch migration is only queued, so it may still be running
     * while doUpgrade executes.
     */
    @Override
    public void initialize2(@NonNull Application application) {
        Logger2.info(TAG, "startup");
        upgradeAccount();
        updateSwitchSp();
        syncApkVersion();
        // The base context is captured for the callback, and doUpgrade passes it to
        // NativeInterface when refreshing the token.
        final Context context = application.getBaseContext();
        UpgradeManager
                .upgrade(context, (oldVer, newVer) -> onVersionChanged(context, oldVer, newVer));
    }
}
