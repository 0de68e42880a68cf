/*
 * Abstract base for server log records, holding a ServerLogHeader and one AppLog module record as
 * fields annotated with order 1 and 2. It reports null for both model group and version.
 */
package com.huawei.skytone.scaffold.log.model;

import com.huawei.skytone.scaffold.annotation.log.LogNote;

/**
 * 服务器日志
 */
public abstract class ServerLog extends BaseLog {

    @Override
    public String getModelGroup() {
        // Returns null rather than a group name, unlike the LogType entry ServerLogHeader, whose
        // group is "ServerLogHeader".
        return null;
    }

    @Override
    public String getModelVersion() {
        return null;
    }

    @LogNote(order = 1, value = "Server日志头")
    private ServerLogHeader header;
    @LogNote(order = 2, value = "Module")
    private AppLog moduleLog;

    /**
     * 获取日志头
     *
     * @return 日志信息
     */
    public ServerLogHeader getHeader() {
        return header;
    }

    /**
     * 获取模块日志
     */
    public AppLog getModuleLog() {
        return moduleLog;
    }

    /**
     * 设置日志头
     */
    public void setHeader(ServerLogHeader header) {
        this.header = header;
    }

    /**
     * 设置模块日志
     */
    public void setModuleLog(AppLog moduleLog) {
        this.moduleLog = moduleLog;
    }
}
