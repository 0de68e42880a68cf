/*
 * Builds behaviour logs through a lazily created singleton that registers the Base64 encoder when
 * it is constructed. It fills each log header with the versions, log type, module, VSim support
 * and a timestamp, and stamps each created log with the oversea id. Logs whose model group is
 * UPGRADE have their header type raised to important. Callers get the instance through
 * getInstance, then call createLog, serializeLog or translateLog.
 */
package com.huawei.hiskytone.statistics.behaviour;

import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hms.network.networkkit.api.PackageUtils2;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.scaffold.annotation.log.encode.EncodeType;
import com.huawei.skytone.scaffold.log.encode.EncodeFactory;
import com.huawei.skytone.scaffold.log.factory.AbstractAppLogFactory;
import com.huawei.skytone.scaffold.log.model.AppLog;
import com.huawei.hiskytone.vsim.sysinterface.ApInterface;
import com.huawei.skytone.scaffold.log.model.AppLogHeader;
import com.huawei.skytone.scaffold.log.model.LogType;
import com.huawei.skytone.scaffold.log.model.common.BooleanResponse;
import com.huawei.skytone.scaffold.log.model.common.ModelGroup;

/**
 * 行为日志工厂
 */
class BehaviourLogFactory extends AbstractAppLogFactory<String> {
    /**
     * 注册Base64编码器
     */
    BehaviourLogFactory() {
        // Runs once, when the holder builds the singleton, so the BASE64 encoder is registered
        // before getInstance first returns.
        EncodeFactory.getInstance().registeEncoder(EncodeType.BASE64, new Base64Encoder());
    }

    /**
     * 获取单例
     *
     * @return BehaviourLogFactory
     */
    public static BehaviourLogFactory getInstance() {
        return BehaviourLogFactory.InstanceHolder.getInstance();
    }

    @Override
    protected void setAppLogHeader(AppLogHeader header) {
        // The core service version is read from the installed package named here, while the UI
        // version is this app's own.
        header.setCoreSrvVer(PackageUtils2.getVersionName(ApplicationContextHolder.getContext(), "com.huawei.skytone"));
        header.setUiVer(PackageUtils2.getAppVersionName());
        header.setLogType(AppLogHeader.LogType.BEHAVIOUR_LOG);
        header.setModule(AppLogHeader.LogModule.VSIM);
        header.setIsSupportVSim(ApInterface.getInterface().isSupportVSim() ? BooleanResponse.YES : BooleanResponse.NO);
        header.setCurrentTimestamp(String.valueOf(System.currentTimeMillis()));
    }

    @Override
    public <T extends AppLog> T createLog(LogType logType) {
        AppLog appLog = super.createLog(logType);
        if (appLog != null) {
            // Only UPGRADE logs are moved to IMPORTANT_LOG; all others keep the BEHAVIOUR_LOG type
            // set in setAppLogHeader.
            if (ModelGroup.UPGRADE.getName().equals(appLog.getModelGroup())) {
                AppLogHeader header = appLog.getHeader();
                if (header != null) {
                    header.setLogType(AppLogHeader.LogType.IMPORTANT_LOG);
                }
            }
            appLog.setOverseaId(VSimManager2.getApi().getOverSeaId());
        }
        return (T) appLog;
    }

    /**
     * 懒加载类
     */
    private static class InstanceHolder {
        /**
         * The holder class is first loaded on the first getInstance call, so JVM class
         * initialization gives lazy, thread-safe creation.
         */
        private static final BehaviourLogFactory INSTANCE = new BehaviourLogFactory();

        static BehaviourLogFactory getInstance() {
            return INSTANCE;
        }
    }
}
