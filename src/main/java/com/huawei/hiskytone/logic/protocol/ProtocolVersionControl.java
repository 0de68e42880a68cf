/*
 * Singleton around the ProtocolVersionModel entry held by ConfigurableFactory, which stores the
 * local protocol and privacy versions. It compares a newly fetched model with that entry, merges
 * non-zero versions between models, reports whether a local record exists or every version is
 * zero, and removes the entries from the factory. migratePrivacyVersion copies older
 * shared-preference values into the entry only when the stored legacy privacy version matches the
 * value expected for the current VSim mode.
 */
package com.huawei.hiskytone.logic.protocol;

import androidx.annotation.NonNull;

import com.huawei.hiskytone.base.common.sharedpreference.SkytoneSpManager;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.config.factory.ConfigurableFactory;
import com.huawei.skytone.protocol.ProtocolRecordList;

import java.util.ArrayList;

/**
 * 协议版本控制功能
 */
public class ProtocolVersionControl {
    private static final String TAG = "ProtocolVersionControl";
    private static final ProtocolVersionControl INSTANCE = new ProtocolVersionControl();

    private ProtocolVersionControl() {
    }

    /**
     * 获取单例实例
     *
     * @return 协议版本控制单例
     */
    public static ProtocolVersionControl getInstance() {
        return INSTANCE;
    }

    /**
     * Global and regional fields come from the same getters: both user-protocol versions from
     * getVsimUserProtocolVer and both server-privacy versions from getVsimPrivacyVer. The cbg
     * privacy version, query time, signed account id and branch id are filled alongside them.
     */
    private static void fillModelFromPreferences(ProtocolVersionModel target) {
        target.setGlobalUserProtocolVer(SkytoneSpManager.getVsimUserProtocolVer())
                .setGlobalServerPrivacyVer(SkytoneSpManager.getVsimPrivacyVer())
                .setUserProtocolVer(SkytoneSpManager.getVsimUserProtocolVer())
                .setServerPrivacyVer(SkytoneSpManager.getVsimPrivacyVer())
                .setCbgPrivacyVer(SkytoneSpManager.getCbgPrivacyVer())
                .setProtocolQueryTime(SkytoneSpManager.getProtocolQueryTime())
                .setSignedAccountId(SkytoneSpManager.getUidSigned())
                .setBranchId(SkytoneSpManager.getBranchId());
        Logger2.debug(TAG, "deprecated version" + target);
    }

    /**
     * 和当前的本地版本比较
     *
     * @param newVersion new version record
     * @return 版本比较结果
     */
    @NonNull
    public ArrayList<Integer> compareWithLocalVersion(@NonNull ProtocolVersionModel newVersion) {
        Logger2.info(TAG, "check version");
        // The local side is the factory's current model; newVersion does the comparison in
        // checkVersion, and its list is returned unchanged.
        ProtocolVersionModel localVersion =
                ConfigurableFactory.getInstance().get(ProtocolVersionModel.class);
        Logger2.debug(TAG, "local version: " + localVersion.toString());
        return newVersion.checkVersion(localVersion);
    }

    /**
     * 删除Config配置中心
     */
    public void unregisterConfig() {
        // Removes both the version model entry and the ProtocolRecordList entry from the factory.
        ConfigurableFactory.getInstance().remove(ProtocolVersionModel.class);
        ConfigurableFactory.getInstance().remove(ProtocolRecordList.class);
    }

    /**
     * 将源协议版本信息中非零的版本号合并到目标协议版本信息
     *
     * @param srcProtocolVersion 源协议版本信息
     * @param dstProtocolVersion 要更新的协议版本信息
     */
    public void mergeVersions(
            @NonNull ProtocolVersionModel dstProtocolVersion,
            @NonNull ProtocolVersionModel srcProtocolVersion) {
        // The first parameter is the target and the second is the source. Zero counts as no value,
        // so a zero in the source never overwrites the target. Global versions are merged only
        // with VSim support and regional ones only when isChina is true, while cbgPrivacyVer is
        // checked in every case. For example, a source cbgPrivacyVer of 3 over a target of 2 gives
        // 3, and a source of 0 leaves the target at 2.
        if (VSimContext.getInstance().isVSimSupported()) {
            if (srcProtocolVersion.globalUserProtocolVer != 0) {
                dstProtocolVersion.globalUserProtocolVer = srcProtocolVersion.globalUserProtocolVer;
            }
            if (srcProtocolVersion.globalServerPrivacyVer != 0) {
                dstProtocolVersion.globalServerPrivacyVer = srcProtocolVersion.globalServerPrivacyVer;
            }

        }

        if (VSimContext.getInstance().isChina()) {
            if (srcProtocolVersion.userProtocolVer != 0) {
                dstProtocolVersion.userProtocolVer = srcProtocolVersion.userProtocolVer;
            }
            if (srcProtocolVersion.serverPrivacyVer != 0) {
                dstProtocolVersion.serverPrivacyVer = srcProtocolVersion.serverPrivacyVer;
            }
        }

        if (srcProtocolVersion.cbgPrivacyVer != 0) {
            dstProtocolVersion.cbgPrivacyVer = srcProtocolVersion.cbgPrivacyVer;
        }

    }

    /**
     * 判断本地协议记录是否存在
     *
     * @return 是否存在本地协议查询记录
     */
    public boolean isLocalRecordExist() {
        // Delegates to the model's isExistVersion on the factory's current entry.
        boolean ret =
                ConfigurableFactory.getInstance().get(ProtocolVersionModel.class).isExistVersion();
        Logger2.info(TAG, "isLocalRecordExist: " + ret);
        return ret;
    }

    /**
     * 判断本地版本号是否为空
     *
     * @return 本地版本号是否全部为空
     */
    public boolean isVersionEmpty() {
        ProtocolVersionModel localVersion =
                ConfigurableFactory.getInstance().get(ProtocolVersionModel.class);
        Logger2.debug(TAG, "local version: " + localVersion.toString());
        // True only when all six numeric fields, protocolQueryTime included, are zero.
        // signedAccountId and branchId are not checked, so a model with only those two set still
        // counts as empty.
        return localVersion.globalServerPrivacyVer == 0
                && localVersion.globalUserProtocolVer == 0
                && localVersion.userProtocolVer == 0
                && localVersion.serverPrivacyVer == 0
                && localVersion.cbgPrivacyVer == 0
                && localVersion.protocolQueryTime == 0;
    }

    /**
     * 将原来的隐私版本号迁移到协议版本数据中心
     */
    public void migratePrivacyVersion() {
        Logger2.info(TAG, "migrate privacy version");
        // The expected legacy privacy version is 6 with VSim support and 4 otherwise; any other
        // stored value returns without touching the model.
        if (VSimContext.getInstance().isVSimSupported()) {
            if (SkytoneSpManager.getPrivacyVer() != 6) {
                Logger2.info(TAG, "privacy_ver is not 6");
                return;
            }
        } else {
            if (SkytoneSpManager.getPrivacyVer() != 4) {
                Logger2.info(TAG, "privacy_ver is not 4");
                return;
            }
        }
        // ConfigurableFactory.apply receives fillModelFromPreferences as the function for the
        // ProtocolVersionModel entry.
        ConfigurableFactory.getInstance().apply(ProtocolVersionModel.class,
                ProtocolVersionControl::fillModelFromPreferences);
    }

}
