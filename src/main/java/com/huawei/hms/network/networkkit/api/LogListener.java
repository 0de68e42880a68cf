package com.huawei.hms.network.networkkit.api;

import com.huawei.skytone.framework.ability.log.setting.Level;
import com.huawei.skytone.framework.ability.log.setting.LogSettings;

/**
 * 日志处理监听器接口。
 * <p>
 * 客户端可使用本接口实现自定义的日志处理功能。
 *
 */
public interface LogListener {
    /**
     * 初始化方法，表示初始化工作正式启动。<br>
     * <p>
     * 接口实现的功能模块可在此方法中完成初始化动作。
     */
    default void onInit() {
    }

    /**
     * 注册回调接口到日志管理器。<br>
     *
     * @param settings 日志配置项
     */
    void register(final LogSettings settings);

    /**
     * 打印日志。<br>
     *
     * @param level     级别
     * @param tag       模块标识
     * @param message   要记录的信息
     */
    void println(final Level level, final String tag, final String message);
}
