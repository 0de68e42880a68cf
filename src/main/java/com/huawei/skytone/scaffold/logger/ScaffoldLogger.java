/*
 * Stateless singleton that forwards each message to the logger that LoggerFactory.getLogger()
 * returns; the logger is fetched on every call rather than kept. d, debug and info all log at info
 * level, while warn and the one-argument error both log as warning.
 */
package com.huawei.skytone.scaffold.logger;

/**
 * 脚手架日志入口：转给 {@link LoggerFactory#getLogger()} 给出的日志实现.
 */
public final class ScaffoldLogger {
    private static final ScaffoldLogger INSTANCE = new ScaffoldLogger();

    private ScaffoldLogger() {
    }

    public static ScaffoldLogger getInstance() {
        return INSTANCE;
    }

    public void d(String msg) {
        LoggerFactory.getLogger().info(msg);
    }

    public void debug(String msg) {
        LoggerFactory.getLogger().info(msg);
    }

    public void info(String msg) {
        LoggerFactory.getLogger().info(msg);
    }

    public void warn(String msg) {
        LoggerFactory.getLogger().warning(msg);
    }

    public void error(String msg) {
        LoggerFactory.getLogger().warning(msg);
    }

    public void error(String msg, Throwable throwable) {
        LoggerFactory.getLogger().error(msg, throwable);
    }
}
