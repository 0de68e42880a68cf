package com.huawei.hiskytone.service.permisons;

import com.huawei.hive.service.IBaseHiveService;

/**
 * 合作方权限服务；调用方经 Hive.INST.route 取得实现。
 */
public interface PermissionsService extends IBaseHiveService {
    /**
     * 记录合作方权限
     */
    void onRecordCpPermissions();

    /**
     * 获取权限申请间隔
     *
     * @return 间隔
     */
    int getPermissionRequestInterval();
}
