/*
 * Keeps a set of cp values per partner id in the CpPermissions configuration and checks a policy
 * against it. saveCpPermission first notifies HandoverListener, then merges the new values into
 * the partner's stored set. checkCpPermission looks up that set by the policy's partner id and
 * passes it, with the function's cp ids, to CpPermissionHelper.buildPermissionBean, which decides
 * the result. The nested callback interface carries a single boolean purchase result.
 */
package com.huawei.hiskytone.logic.cp;

import android.text.TextUtils;

import com.huawei.hiskytone.model.bo.cp.CpPermissionBean;
import com.huawei.hiskytone.model.bo.cp.CpPermissions;
import com.huawei.hiskytone.model.http.skytone.response.serviceparams.Policy;
import com.huawei.skytone.framework.config.interf.SaveAction;
import com.huawei.hms.network.networkkit.api.CpPermissionHelper;
import com.huawei.hms.network.networkkit.api.HandoverListener;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.config.factory.ConfigurableFactory;
import com.huawei.skytone.framework.utils.CollectionUtils;

import java.util.HashMap;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * cp特权权限校验器
 *
 */
public class CpPermissionChecker {

    private static final String CP_PERMISSION_TAG = "CpPermissionChecker";

    /**
     * cp权限校验
     *
     * @param policy policy
     * @param functionCpId 功能的cp值集合
     */
    public static CpPermissionBean checkCpPermission(Policy policy, List<String> functionCpId) {
        // A null policy returns null before any config is read.
        if (policy == null) {
            Logger2.warn(CP_PERMISSION_TAG, "checkCpPermission mPolicy is null");
            return null;
        }

        CpPermissions cpPermissions = ConfigurableFactory.getInstance().getConfig(CpPermissions.class);
        Map<String, Set<String>> maps = cpPermissions.getMaps();
        Logger2.debug(CP_PERMISSION_TAG, "checkCpPermission maps:" + maps);

        // A missing map or an unknown partner gives a null set, and buildPermissionBean decides how
        // that case is treated.
        Set<String> cpPermissionSet = maps != null ? maps.get(policy.getPartnerID()) : null;

        return CpPermissionHelper.buildPermissionBean(policy, cpPermissionSet, functionCpId);
    }

    /**
     * 存储cp权益
     *
     * @param partnerId partnerId
     * @param cpValues cpValues
     */
    public static void saveCpPermission(final String partnerId, final List<String> cpValues) {
        // An empty partner id or an empty value list writes nothing, neither to the HandoverListener
        // nor to the config.
        if (TextUtils.isEmpty(partnerId) || CollectionUtils.isCollectionEmpty(cpValues)) {
            Logger2.info(CP_PERMISSION_TAG, "saveCpPermisson partnerId or list is null");
            return;
        }

        // The listener receives the values exactly as passed in, not the merged set that is stored
        // below.
        HandoverListener.get().onEvent(partnerId, cpValues, 1);

        ConfigurableFactory.getInstance().updateConfig(
            CpPermissions.class, new SaveAction<CpPermissions>() {
                @Override
                public void onSave(CpPermissions cpPermissions) {
                    // Building a fresh set keeps earlier grants and collapses duplicates. For
                    // example, stored {a, b} plus new [b, c] is saved as {a, b, c}.
                    Set<String> mergePermission = new HashSet<>();
                    Map<String, Set<String>> maps = cpPermissions.getMaps();
                    if (maps == null) {
                        maps = new HashMap<>();
                    }
                    Set<String> storedSet = maps.get(partnerId);
                    if (!CollectionUtils.isCollectionEmpty(storedSet)) {
                        mergePermission.addAll(storedSet);
                    }
                    mergePermission.addAll(cpValues);
                    // Only this partner's entry is replaced, with a new set object; entries for
                    // other partners are left as they were.
                    maps.put(partnerId, mergePermission);
                    cpPermissions.setMaps(maps);
                }
            });
    }

    /**
     * 权益结果回调
     *
     */
    public interface CpPermissionCallback {
        /**
         * 结果回调
         *
         * @param isPurchased 结果
         */
        void onResult(boolean isPurchased);
    }
}
