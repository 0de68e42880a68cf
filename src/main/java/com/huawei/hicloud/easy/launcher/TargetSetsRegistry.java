/*
 * Feeds TargetSets with three pairs of path and receiver registrations when TargetSets.init
 * invokes register by reflection; @Keep keeps the class and method available to that lookup by
 * name.
 */
package com.huawei.hicloud.easy.launcher;

import androidx.annotation.Keep;

/**
 * register 的内容在编译期间生成
 */
@Keep
@SuppressWarnings({"unchecked", "rawtypes"})
public class TargetSetsRegistry {

    /**
     * Performing local code generation.
     */
    public void register() {

        TargetSets.register(new TargetPathInfoComHuaweiHiskytoneChinaUi());
        TargetSets.register(new TargetReceiverInfoComHuaweiHiskytoneChinaUi());

        TargetSets.register(new TargetPathInfoComHuaweiHiskytoneUi());
        TargetSets.register(new TargetReceiverInfoComHuaweiHiskytoneUi());

        TargetSets.register(new TargetPathInfoComHuaweiHiskytoneServiceUserauth());
        TargetSets.register(new TargetReceiverInfoComHuaweiHiskytoneServiceUserauth());

    }

}
