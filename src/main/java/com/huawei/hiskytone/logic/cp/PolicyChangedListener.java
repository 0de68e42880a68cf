package com.huawei.hiskytone.logic.cp;

import com.huawei.android.vsim.interfaces.message.Policy;
import com.huawei.hiskytone.base.service.permission.PermissionCheckUtils;

/**
 * 第三方政策数据变化时通知接口
 *
 */
public interface PolicyChangedListener {

    /**
     * 第三方政策被移除时回调
     * @param policy: 第三方政策
     */
    void onPolicyRemoved(Policy policy);

    /**
     * 第三方政策变化时回调
     * @param policy: 新的第三方政策
     */
    void onPolicyChanged(Policy policy);

    /**
     * 第三方url处理回调
     * @param url: 第三方url
     */
    void onPartnerRemoved(String url);

    /**
     * 检查第三方权限
     * @param permisson 权限内容
     * @param listener 返回接口
     */
    void checkPermissions(String[] permisson, PermissionCheckUtils.PermissionCheckListener listener);

}
