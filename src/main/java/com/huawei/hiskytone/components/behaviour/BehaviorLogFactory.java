/*
 * Builds behaviour AppLogs through a lazily created singleton. Construction registers a Base64
 * encoder with EncodeFactory, so encoding through this factory is available once getInstance has
 * run. create, which createLog also uses, marks logs in the SPECIAL model group with the SPECIAL
 * header type and stamps each log with the VSim service's IMEI. initHeader fills the common header
 * fields: app versions, module, AP mode flag and creation time.
 */
package com.huawei.hiskytone.components.behaviour;

import com.huawei.android.vsim.VSim;
import com.huawei.hiskytone.statistics.behaviour.Base64Encoder;
import com.huawei.hiskytone.vsim.sysinterface.ApInterface;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.utils.PackageUtils;
import com.huawei.skytone.scaffold.annotation.log.encode.EncodeType;
import com.huawei.skytone.scaffold.annotation.log.model.AbstractLog;
import com.huawei.skytone.scaffold.log.encode.EncodeFactory;
import com.huawei.skytone.scaffold.log.factory.AbstractAppLogFactory;
import com.huawei.skytone.scaffold.log.model.AppLog;
import com.huawei.skytone.scaffold.log.model.AppLogHeader;
import com.huawei.skytone.scaffold.log.model.LogType;
import com.huawei.skytone.scaffold.log.model.common.BooleanResponse;
import com.huawei.skytone.scaffold.log.model.common.ModelGroup;

/**
 * 用户操作日志工厂
 *
 */
public class BehaviorLogFactory extends AbstractAppLogFactory {

    @Override
    public AbstractLog createLog(LogType logType) {
        // Routes the untyped factory entry point through create, so logs made this way get the
        // same stamping.
        return create(logType);
    }

    /**
     * 构造时注册Base64编码器
     */
    BehaviorLogFactory() {
        super();
        // Registering here ties the encoder's availability to the first use of the singleton.
        EncodeFactory.getInstance().register(EncodeType.BASE64, new Base64Encoder());
    }

    /**
     * 内部单例
     */
    static class SingletonHolder {
        /**
         * The holder class is loaded on the first getInstance call, so the factory and its encoder
         * registration are created then, once.
         */
        private static final BehaviorLogFactory INSTANCE = new BehaviorLogFactory();

        private SingletonHolder() {
        }
    }

    /**
     * 获取工厂单例
     *
     * @return 单例
     */
    public static BehaviorLogFactory getInstance() {
        return SingletonHolder.INSTANCE;
    }

    @Override
    public <T extends AppLog> T create(LogType logType) {
        T log = super.create(logType);
        // A null log from the base factory is returned as null without stamping.
        if (log != null) {
            if (ModelGroup.SPECIAL.getValue().equals(log.getGroup())) {
                AppLogHeader header = log.getHeader();
                if (header != null) {
                    // Set after the base factory ran, so it overrides any header type initHeader
                    // set, such as NORMAL.
                    header.setLogType(AppLogHeader.LogType.SPECIAL);
                }
            }
            // The IMEI is fetched from the VSim service for each log created.
            String imei = VSim.getService().getImei();
            log.setImei(imei);
        }
        return log;
    }

    @Override
    public void initHeader(AppLogHeader appLogHeader) {
        // The app version is the version name of the "com.huawei.skytone" package, separate from
        // the current version name set as the inner version.
        appLogHeader.setAppVersion(PackageUtils.getVersionName(ContextUtils.getApplicationContext(),
                "com.huawei.skytone"));
        appLogHeader.setInnerVersion(PackageUtils.getCurrentVersionName());
        // 日志类型
        appLogHeader.setLogType(AppLogHeader.LogType.NORMAL);
        // 日志模块
        appLogHeader.setLogModule(AppLogHeader.LogModule.BEHAVIOUR);
        // AP情景标志
        appLogHeader.setApFlag(ApInterface.getInterface().isApMode() ? BooleanResponse.TRUE : BooleanResponse.FALSE);
        // 创建时间
        appLogHeader.setCreateTime(String.valueOf(System.currentTimeMillis()));
    }
}
