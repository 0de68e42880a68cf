/*
 * Maps one receiver class of the user-auth module to its Activity.
 */
package com.huawei.hicloud.easy.launcher;

import com.huawei.hiskytone.userauth.view.UserAuthActivity;
import com.huawei.hms.network.networkkit.api.UserAuthTarget;

/**
 * 模块外部组件接收器与目标Activity的对应关系（外部组件，请勿添加功能实现等代码）
 *
 */
@SuppressWarnings("serial")
class TargetReceiverInfoComHuaweiHiskytoneServiceUserauth extends TargetReceiverInfo {
    protected TargetReceiverInfoComHuaweiHiskytoneServiceUserauth() {
        // The only pair, so UserAuthTarget is the one receiver this table resolves.
        put(UserAuthTarget.class, UserAuthActivity.class);
    }
}
