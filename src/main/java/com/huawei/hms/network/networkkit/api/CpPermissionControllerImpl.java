/*
 * Reports which Android permissions each partner requests, as one analytics record per partner.
 * onEvent takes a partner id, a permission list and an authorization value. It goes on only when
 * the privacy agreement is accepted and the background-service switch is on. It then folds the
 * list into five per-group flags and hands a PermissionLog to HiAnalyticsReporter. onReset reads
 * the configured partner-to-permission map and sends each non-empty entry through onEvent with
 * authorization 1.
 */
package com.huawei.hms.network.networkkit.api;

import android.Manifest;
import android.text.TextUtils;

import com.huawei.hicloud.vsim.switches.AppSwitchType;
import com.huawei.hiskytone.hianalytics.bean.PermissionLog;
import com.huawei.hiskytone.model.bo.cp.CpPermissions;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.config.factory.ConfigurableFactory;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.servicehub.model.anno.HubService;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * cp 权限上报
 *
 */
@HiSkyToneFlavor(region = Region.ALL)
@HubService(group = HandoverListener.class, isSingleton = true)
public class CpPermissionControllerImpl implements HandoverListener {
    private static final String TAG = "CpPermissionControllerImpl";

    /**
     * Returns authorization only when every given code is in the list, otherwise 0. For location,
     * both coarse and fine must be present, so a list holding only ACCESS_FINE_LOCATION gives 0.
     */
    private static int permissionFlag(List<String> permissions, int authorization, String... code) {
        return permissions.containsAll(Arrays.asList(code)) ? authorization : 0;
    }

    @Override
    public void onEvent(String eventCode, List<String> permissionCode, int isAuthorization) {
        // An empty partner id or an empty list returns here, before the privacy check and before
        // the list is logged.
        if (TextUtils.isEmpty(eventCode) || CollectionUtils.isCollectionEmpty(permissionCode)) {
            Logger2.info(TAG, "analyticsReport partnerId or list is null");
            return;
        }
        // 查询隐私协议及后台开关
        boolean allowPrivacy = PrivacyAgreementChecker.isPrivacyAgreed()
                && SwitchManager.get().isSwitchOn(AppSwitchType.ALLOWBACKGROUNDSERVICE);
        // Both conditions must hold; if either is false, nothing is reported.
        if (!allowPrivacy) {
            Logger2.info(TAG, "analyticsReport allowPrivacy is not allow!");
            return;
        }
        Logger2.debug(TAG, "analyticsReport partnerId: " + eventCode + " list: " + permissionCode);
        // 文件读取
        int readPhoneStoragePermission = permissionFlag(permissionCode, isAuthorization,
            Manifest.permission.READ_EXTERNAL_STORAGE);
        // 文件写入
        int readWritePhoneStoragePermission = permissionFlag(permissionCode, isAuthorization,
            Manifest.permission.WRITE_EXTERNAL_STORAGE);
        // 位置权限
        int accessFineLocationPermission = permissionFlag(permissionCode, isAuthorization,
            Manifest.permission.ACCESS_COARSE_LOCATION, Manifest.permission.ACCESS_FINE_LOCATION);
        // 摄像权限
        int cameraPermission = permissionFlag(permissionCode, isAuthorization, Manifest.permission.CAMERA);
        // 下载权限
        int downloadPermission = permissionFlag(permissionCode, isAuthorization, "skytone.permission.DOWNLOAD");
        // Example: the list [CAMERA, READ_EXTERNAL_STORAGE] with authorization 1 gives read 1 and
        // camera 1, and write, location and download 0. A group that was not requested is 0
        // whatever the authorization value.
        PermissionLog permissionLog = PermissionLog.Builder2.create()
                .setLabel("hiskytone_cp_permissions")
                .setPartnerId(eventCode)
                .setRead(readPhoneStoragePermission)
                .setWrite(readWritePhoneStoragePermission)
                .setLocation(accessFineLocationPermission)
                .setCamera(cameraPermission)
                .setDownload(downloadPermission)
                .build();
        // The record is handed over through setCommonParams; there is no other output or return
        // value.
        HiAnalyticsReporter.getInstance().setCommonParams(permissionLog);
    }

    @Override
    public void onReset() {
        // 查询隐私协议及后台开关
        boolean allowPrivacy = PrivacyAgreementChecker.isPrivacyAgreed()
                && SwitchManager.get().isSwitchOn(AppSwitchType.ALLOWBACKGROUNDSERVICE);
        // The same gate is checked here, so a disabled state returns before the config is read;
        // onEvent then checks it again for each entry.
        if (!allowPrivacy) {
            Logger2.info(TAG, "analyticsReport allowPrivacy is not allow!");
            return;
        }
        Logger2.debug(TAG, "onRecordCpPermissions");
        // cp 申请权限列表
        Map<String, Set<String>> permissionMap = ConfigurableFactory.getInstance().get(CpPermissions.class).getMaps();
        // A null map means no partner is configured, and nothing is reported.
        if (permissionMap == null) {
            Logger2.info(TAG, "onRecordCpPermissions permissionMap is null!");
            return;
        }

        // Entries are reported one by one with authorization 1, so each requested group is flagged
        // 1 and each unrequested group 0.
        for (Map.Entry<String, Set<String>> entry : permissionMap.entrySet()) {
            Logger2.debug(TAG, "onRecordCpPermissions add:" + entry.getKey());
            Set<String> permissions = entry.getValue();
            // 权限列表为空，不循环
            if (CollectionUtils.isCollectionEmpty(permissions)) {
                // onEvent would also reject an empty set, but skipping here avoids the copy into a
                // list and the call.
                continue;
            }
            // 获取授权 1。
            this.onEvent(entry.getKey(), new ArrayList<>(permissions), 1);
        }
    }
}
