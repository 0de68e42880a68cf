/*
 * Works out which partner (CP) permissions apply and builds the text shown for them. Partner
 * permission sets come from the CpPermisons configuration, keyed by partner ID, and are compared
 * with each policy's permission list. hasLocationPermission checks a partner's configured set for
 * both location permissions. buildPermisonBean filters a policy's permissions against a mask and a
 * request list, and renders the survivors as Chinese and English bullet text.
 * getPartnerSecurityPolicies pairs configured partners with their policy infos, and strips each
 * policy's permission lists down to the configured set.
 */
package com.huawei.hiskytone.logic.cp;

import android.Manifest;

import com.huawei.android.vsim.interfaces.message.PartnerSecurityPolicyInfo;
import com.huawei.android.vsim.interfaces.message.Policy;
import com.huawei.android.vsim.interfaces.message.PolicyPermission;
import com.huawei.hicloud.base.utils.ArrayUtils;
import com.huawei.hiskytone.utils.PartnerSecurityPolicyHelper;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.config.factory.ConfigurableFactory;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.Set;

public class CpPermisonHelper {
    /**
     * 判断CP的权限中是否包含 location 权限类型
     *
     * @return true / false
     */
    public static boolean hasLocationPermission(Policy policy) {
        if (policy == null) {
            return false;
        }
        Set<String> cpSet = null;
        CpPermisons cpPermisons = ConfigurableFactory.getInstance().getConfig(CpPermisons.class);
        // The configured map may be null, or may lack this partner ID. Either case returns false
        // below.
        Map<String, Set<String>> cpPermissionsMap = cpPermisons.getMaps();
        if (cpPermissionsMap != null) {
            cpSet = cpPermissionsMap.get(policy.getPartnerID());
        }
        if (cpSet == null) {
            Logger.warn("CpPermisonHelper", "no permission");
            return false;
        }
        Set<String> psSet = new HashSet<>();
        psSet.add(Manifest.permission.ACCESS_COARSE_LOCATION);
        psSet.add(Manifest.permission.ACCESS_FINE_LOCATION);
        // CP的权限中已经包括位置权限
        if (cpSet.containsAll(psSet)) {
            return true;
        }
        return false;
    }

    /**
     * 取Cp权限集合
     *
     * @param policy            ..
     * @param maskPermissions   屏蔽的权限
     * @param requestPermission 需要检查的权限列表
     */
    public static CpPermisonBean buildPermisonBean(Policy policy, Set<String> maskPermissions, List<String> requestPermission) {
        if (policy == null) {
            return null;
        }

        //屏蔽权限可为空
        Set<String> maskPermissionsSet = new HashSet<>();
        if (!ArrayUtils.isEmpty(maskPermissions)) {
            maskPermissionsSet.addAll(maskPermissions);
        }

        List<PolicyPermission> policyPermissions = policy.getPermissionList();
        if (ArrayUtils.isEmpty(policyPermissions)) {
            Logger.info("CpPermisonHelper", (Object) "Policy : ps list is null!");
            return null;
        }

        Set<String> psSet = new HashSet<>();
        StringBuilder cn = new StringBuilder();
        StringBuilder en = new StringBuilder();
        boolean sameLocationTips = false;
        Logger.debug("CpPermisonHelper", "ps" + policyPermissions);
        Logger.debug("CpPermisonHelper", "requestPermission" + requestPermission);
        for (PolicyPermission ps : policyPermissions) {
            String permission = null;
            if (ps.getPermission() != null) {
                // The permission string is trimmed before it is compared, so padded values still
                // match. A null permission skips the block and is only logged.
                permission = ps.getPermission().trim();
            }
            if (permission != null && !maskPermissionsSet.contains(permission)
                    && requestPermission.contains(permission)) {

                //以skytone开头的权限跳过
                if (permission.startsWith("skytone")) {
                    Logger.warn("CpPermisonHelper", "Permisiion is startsWith skytone");
                    continue;
                }

                // Added to the set before the duplicate-location check. As a result, a second
                // location permission still ends up in the set, though it gets no extra line of
                // text.
                psSet.add(permission);

                // 若两个位置权限同时存在，则只展示一次提示语句
                if (sameLocationTips && (Manifest.permission.ACCESS_COARSE_LOCATION.equals(permission)
                        || Manifest.permission.ACCESS_FINE_LOCATION.equals(permission))) {
                    Logger.warn("CpPermisonHelper", "Already add tips");
                    continue;
                }


                cn.append(CpPermisonBean.DOT).append(ps.getCnDesc()).append(CpPermisonBean.NEW_LINE);
                en.append(CpPermisonBean.DOT).append(ps.getEnDesc()).append(CpPermisonBean.NEW_LINE);

                // For example, with coarse and then fine location both requested, the set gets
                // both, but only the coarse description is written as a bullet.
                if (Manifest.permission.ACCESS_COARSE_LOCATION.equals(permission)
                        || Manifest.permission.ACCESS_FINE_LOCATION.equals(permission)) {
                    sameLocationTips = true;
                }
                continue;
            }

            Logger.debug("CpPermisonHelper", "permission has be granted to cp, permission = " + permission);

        }

        // 清除字符串最后多余的换行
        if (cn.toString().contains(CpPermisonBean.NEW_LINE)) {
            cn.delete(cn.length() - CpPermisonBean.NEW_LINE.length(), cn.length());
        }
        if (en.toString().contains(CpPermisonBean.NEW_LINE)) {
            en.delete(en.length() - CpPermisonBean.NEW_LINE.length(), en.length());
        }
        CpPermisonBean cpPermisonBean = null;
        // Returns null when no permission survived, even if text was built.
        if (!ArrayUtils.isEmpty(psSet)) {
            cpPermisonBean = new CpPermisonBean();
            cpPermisonBean.setSets(psSet);
            cpPermisonBean.setPermisonCn(cn.toString());
            cpPermisonBean.setPermisonEn(en.toString());
        }
        Logger.debug("CpPermisonHelper", "CpPermisonBean = " + cpPermisonBean);
        return cpPermisonBean;
    }

    /**
     * Returns an empty list when the configured map or the policy infos are null. Otherwise each
     * policy info whose partner ID is a configured key is added once, in the order of the map's
     * iteration and then the list. Before it is added, retainGrantedPermissions edits that
     * object's permission lists in place.
     */
    public static List<PartnerSecurityPolicyInfo> getPartnerSecurityPolicies() {
        List<PartnerSecurityPolicyInfo> partnerSecurityPolicyInfos = new ArrayList<>();
        Map<String, Set<String>> partnerPermissions = ConfigurableFactory.getInstance()
                .getConfig(CpPermisons.class).getMaps();
        List<PartnerSecurityPolicyInfo> policyInfos = PartnerSecurityPolicyHelper.getPartnerPolicyInfos();
        if (partnerPermissions == null || policyInfos == null) {
            return partnerSecurityPolicyInfos;
        }

        for (Map.Entry<String, Set<String>> entry : partnerPermissions.entrySet()) {
            String partnerId = entry.getKey();
            for (PartnerSecurityPolicyInfo psi : policyInfos) {
                if (psi == null || !partnerId.equals(psi.getPartnerID())) {
                    continue;
                }
                retainGrantedPermissions(entry.getValue(), psi.getPolicys());
                partnerSecurityPolicyInfos.add(psi);
            }
        }

        return partnerSecurityPolicyInfos;
    }

    /**
     * 去掉除已授予的权限外的所有权限
     *
     * @param permissions 已授权的权限列表
     * @param policys     Policy列表
     */
    private static void retainGrantedPermissions(Set<String> permissions, List<Policy> policys) {
        // Keeps only the policy permissions whose string is in the configured set, removing the
        // rest from each list. The comparison uses the untrimmed string, and null or empty lists
        // are skipped.
        if (permissions == null || policys == null) {
            return;
        }
        for (Policy policy : policys) {
            List<PolicyPermission> policyPermissions = policy.getPermissionList();
            if (ArrayUtils.isEmpty(policyPermissions)) {
                continue;
            }
            // Removing through the iterator avoids a ConcurrentModificationException, but the
            // lists must support removal.
            Iterator<PolicyPermission> it = policyPermissions.iterator();
            while (it.hasNext()) {
                PolicyPermission item = it.next();
                if (!permissions.contains(item.getPermission())) {
                    it.remove();
                }
            }
        }
    }
}
