package com.huawei.hiskytone.logic.cp;

import com.huawei.hiskytone.base.common.privacy.PrivacyAgreedChecker;
import com.huawei.hiskytone.base.common.sharedpreference.SkytoneSpManager;
import com.huawei.hiskytone.service.permisons.PermissionsService;
import com.huawei.hive.anno.HiveService;
import com.huawei.hms.network.networkkit.api.HandoverListener;
import com.huawei.hms.network.networkkit.api.ServiceGateway;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.config.factory.ConfigurableFactory;
import com.huawei.skytone.framework.utils.ArrayUtils;

import java.util.ArrayList;
import java.util.Map;
import java.util.Set;

/**
 * 
 * 第三方权限管理实现类
 *
 */
@HiveService
public class PermissionsServiceImpl implements PermissionsService {

    private static final String TAG = "PermissionsServiceImpl";

    @Override
    public void onRecordCpPermissions() {
        // This uses the same privacy condition as HandoverListener.onEvent, so it can stop early before
        // reading the stored map.
        boolean allowPrivacy =
                PrivacyAgreedChecker.isPrivacyAgreed() && SkytoneSpManager.isAllowBackgroundService();
        if (!allowPrivacy) {
            Logger.info(TAG, "analyticsReport allowPrivacy is not allow!");
            return;
        }
        Logger.debug(TAG, "onRecordCpPermissions");
        CpPermisons mPermisons =
                ConfigurableFactory.getInstance().getConfig(CpPermisons.class);
        Map<String, Set<String>> permissionMap = mPermisons.getMaps();
        if(permissionMap == null){
            Logger.info(TAG,"onRecordCpPermissions permissionMap is null!");
            return;    
        }
        // Every partner's stored grants are reported again as type 1 (agreed), one event per
        // partner that has a non-empty set.
        for (Map.Entry<String, Set<String>> entry : permissionMap.entrySet()) {
            Logger.debug(TAG, "onRecordCpPermissions add:" + entry.getKey());
            Set<String> set =  entry.getValue();
            if(!ArrayUtils.isEmpty4(set)){
                // A copy of the set is passed because onEvent takes a List.
                HandoverListener.get().onEvent(entry.getKey(), new ArrayList<String>(set), 1);
            }
        }
    }

    @Override
    public int getPermissionRequestInterval() {
        // The true flag is passed straight to queryServiceParams; the interval comes from those
        // service params as they are.
        return ServiceGateway.get().queryServiceParams(true).getPermissionRequestInterval();
    }
}
