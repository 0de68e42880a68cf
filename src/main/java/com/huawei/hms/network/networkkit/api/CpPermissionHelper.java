/*
 * Decides which permissions from a partner's cooperation policy go to that partner and builds the
 * Chinese and English text shown for them. buildPermissionBean filters a Policy's permission list
 * against the granted and requested permissions and collects the kept names and description lines
 * into a CpPermissionBean. getPartnerSecurityPolicies and hasLocationPermissions both read the
 * partner-ID-to-permission-set map from the CpPermissions config. getPartnerSecurityPolicies
 * prunes each matching partner's policies in place through filterPolicyPermissions, and
 * hasLocationPermissions checks for both location permissions. Every method is static and keeps no
 * state between calls.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.model.bo.cp.CpPermissionBean;
import com.huawei.hiskytone.model.bo.cp.CpPermissions;
import com.huawei.hiskytone.model.http.skytone.response.serviceparams.PartnerSecurityPolicyInfo;
import com.huawei.hiskytone.model.http.skytone.response.serviceparams.Policy;
import com.huawei.hiskytone.model.http.skytone.response.serviceparams.PolicyPermission;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.config.factory.ConfigurableFactory;
import com.huawei.skytone.framework.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CpPermissionHelper {
    private static final String TAG = "CpPermissionHelper";

    /**
     * Together with FINE_LOCATION_PERMISSION, lets buildPermissionBean show one description line
     * for the pair, and lets hasLocationPermissions require both.
     */
    public static final String COARSE_LOCATION_PERMISSION = "android.permission.ACCESS_COARSE_LOCATION";

    public static final String FINE_LOCATION_PERMISSION = "android.permission.ACCESS_FINE_LOCATION";

    /**
     * 构建CP注册对象的调用接口权限信息
     *
     * @param policy CP的合作策略（包含CP的权限信息）
     * @param grantedPermissions 已经授权通过的权限
     * @return 返回CP授权的权限信息[没有需要注册的权限则返回null]
     */
    public static CpPermissionBean buildPermissionBean(
            Policy policy, Set<String> grantedPermissions, List<String> requestPermission) {
        if (policy == null) {
            return null;
        }
        Set<String> localGrantedPermissions = new HashSet<>();
        if (!CollectionUtils.isCollectionEmpty(grantedPermissions)) {
            localGrantedPermissions.addAll(grantedPermissions);
        }

        List<PolicyPermission> ps = policy.getPermissionList();
        if (CollectionUtils.isCollectionEmpty(ps)) {
            Logger2.info(TAG, "Policy : ps list is null!");
            return null;
        }

        String permission;
        Set<String> permissionsSet = new HashSet<>();
        StringBuilder pDecrsCn = new StringBuilder();
        StringBuilder pDecrsEn = new StringBuilder();

        boolean hasLocationToast = false;
        Logger2.debug(TAG,"ps" + ps);
        Logger2.debug(TAG,"requestPermission" + requestPermission);
        for (PolicyPermission p : ps) {
            // Names are trimmed before every check, so a policy entry with surrounding spaces
            // still matches the granted and requested lists; a null name is skipped.
            permission = p.getPermission() == null ? null : p.getPermission().trim();
            // An entry is kept only when it is not yet granted and is present in
            // requestPermission, so requestPermission must be non-null.
            if (permission == null || localGrantedPermissions.contains(permission) || !requestPermission.contains(permission)) {
                Logger2.debug(TAG,
                        "permission has be granted to cp, permission = " + permission);
                continue;
            }
            //skytone开头的权限不需要向CP提供
            if (permission.startsWith("skytone")) {
                Logger2.warn(TAG, "Permisiion is startsWith skytone");
                continue;
            }
            // The name is added before the location check, so both location permissions reach the
            // returned set even though only the first one's description is shown. Example: list
            // [COARSE, FINE, CAMERA], none granted, all requested: the set holds all three, but
            // only the COARSE and CAMERA descriptions are appended.
            permissionsSet.add(permission);
            if (hasLocationToast && (COARSE_LOCATION_PERMISSION.equals(permission)
                    || FINE_LOCATION_PERMISSION.equals(permission))) {
                // 如果同时存在申请ACCESS_COARSE_LOCATION和ACCESS_FINE_LOCATION
                // 权限,则展示提示语时只需展示一条
                Logger2.warn(TAG, "Already add tips");
                continue;
            }
            // Each kept permission adds a ' · ' bullet line ending in a newline, in policy list
            // order.
            pDecrsCn.append(" · ").append(p.getCnDesc()).append("\n");
            pDecrsEn.append(" · ").append(p.getEnDesc()).append("\n");

            if (COARSE_LOCATION_PERMISSION.equals(permission)
                    || FINE_LOCATION_PERMISSION.equals(permission)) {
                hasLocationToast = true;
            }
        }

        // Every appended line ends with a newline, so when any line exists the last character is
        // that newline and is cut. This leaves ' · a', newline, ' · b' with no trailing break.
        if (pDecrsCn.toString().contains("\n")) {
            pDecrsCn.delete(pDecrsCn.length() - 1, pDecrsCn.length());
        }
        if (pDecrsEn.toString().contains("\n")) {
            pDecrsEn.delete(pDecrsEn.length() - 1, pDecrsEn.length());
        }

        // The bean is created only if at least one permission survived the filters; otherwise null
        // tells the caller there is nothing to register.
        CpPermissionBean permissionBean = null;
        if (!CollectionUtils.isCollectionEmpty(permissionsSet)) {
            permissionBean = new CpPermissionBean();
            permissionBean.setSets(permissionsSet);
            permissionBean.setPermisonCn(pDecrsCn.toString());
            permissionBean.setPermisonEn(pDecrsEn.toString());
        }
        return permissionBean;
    }

    /**
     * 获取允许向Cp提供的权限信息
     *
     * @return 权限信息
     */
    public static List<PartnerSecurityPolicyInfo> getPartnerSecurityPolicies() {
        List<PartnerSecurityPolicyInfo> result = new ArrayList<>();
        Map<String, Set<String>> permissions = ConfigurableFactory.getInstance()
                .getConfig(CpPermissions.class)
                .getMaps();
        List<PartnerSecurityPolicyInfo> partnerSecurityPolicyList = PartnerSecurityPolicyHelper.getPartnerPolicyInfos();
        // 判断权限集合和policies集合是否为非空
        if (permissions == null || partnerSecurityPolicyList == null) {
            return result;
        }
        // For each configured partner ID, every policy info with the same partner ID is pruned to
        // that partner's configured permissions and added to the result. Policy infos with no
        // configured entry are left out, and the result is empty when the config map or the policy
        // list is null.
        for (Map.Entry<String, Set<String>> item : permissions.entrySet()) {
            String partnerId = item.getKey();
            for (PartnerSecurityPolicyInfo psp : partnerSecurityPolicyList) {
                if (psp != null && partnerId.equals(psp.getPartnerID())) {
                    filterPolicyPermissions(item.getValue(), psp.getPolicys());
                    result.add(psp);
                }
            }
        }
        return result;
    }

    /**
     * Returns true only when the configured permission set for the policy's partner ID contains
     * both coarse and fine location. A null policy, a missing map or an absent partner entry gives
     * false.
     */
    public static boolean hasLocationPermissions(Policy policy) {
        if (policy == null) {
            return false;
        }
        CpPermissions cpPermissions = ConfigurableFactory.getInstance().getConfig(CpPermissions.class);
        Set<String> permissions = null;
        Map<String, Set<String>> values = cpPermissions.getMaps();
        if (values != null) {
            String ps = policy.getPartnerID();
            permissions = values.get(ps);
        }
        if (permissions == null) {
            Logger2.warn(TAG, "no permission");
            return false;
        }
        Set<String> locations = new HashSet<>();
        locations.add(COARSE_LOCATION_PERMISSION);
        locations.add(FINE_LOCATION_PERMISSION);
        return permissions.containsAll(locations);
    }

    /**
     * Removes, through each policy's permission-list iterator, every PolicyPermission whose name
     * is not in cpPermissions; the lists must therefore support removal. Policies with an empty or
     * null list are skipped, and a null argument leaves everything unchanged.
     */
    private static void filterPolicyPermissions(Set<String> cpPermissions,
                                                List<Policy> cpPolicies) {
        // 判断权限集合和policies集合是否为空、
        if (cpPermissions == null
                || cpPolicies == null) {
            return;
        }
        for (Policy p : cpPolicies) {
            List<PolicyPermission> pps = p.getPermissionList();
            if (CollectionUtils.isCollectionEmpty(pps)) {
                continue;
            }
            for (Iterator<PolicyPermission> it = pps.iterator(); it.hasNext(); ) {
                PolicyPermission pp = it.next();
                // 判断权限中是否存在移除集合中
                if (!cpPermissions.contains(pp.getPermission())) {
                    it.remove();
                }
            }
        }
    }
}
