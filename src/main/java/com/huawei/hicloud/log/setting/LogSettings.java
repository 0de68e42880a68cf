/*
 * Holds the logging configuration that printers read in initPrinter: build and version info,
 * prefix, process name, service environment, file log root path and minimum level. Setters return
 * the same instance so calls can be chained, and every field stays null until it is set.
 */
package com.huawei.hicloud.log.setting;

import androidx.annotation.Nullable;

/**
 * 日志设置
 */
public class LogSettings {

    @Nullable
    private String buildTime;

    @Nullable
    private String prefix;

    @Nullable
    private String processName;

    @Nullable
    private String serviceEnv;

    @Nullable
    private String versionName;

    @Nullable
    private String fileLogRootPath;

    /**
     * Minimum level to print; LogcatPrinter treats null as no threshold and prints every level.
     */
    @Nullable
    private Level level;

    @Nullable
    public String getBuildTime() {
        return buildTime;
    }

    @Nullable
    public String getFileLogRootPath() {
        return fileLogRootPath;
    }

    @Nullable
    public Level getLevel() {
        return level;
    }

    @Nullable
    public String getPrefix() {
        return prefix;
    }

    /**
     * Unlike the other getters, this one turns an unset process name into an empty string, so it
     * never returns null.
     */
    @Nullable
    public String getProcessName() {
        return processName == null ? "" : processName;
    }

    @Nullable
    public String getServiceEnv() {
        return serviceEnv;
    }

    @Nullable
    public String getVersionName() {
        return versionName;
    }

    /**
     * Each setter stores the value as given, null included, and returns this; for example, new
     * LogSettings().setLevel(Level.INFO).setPrefix(p) configures both fields in one expression.
     */
    public LogSettings setBuildTime(String buildTime) {
        this.buildTime = buildTime;
        return this;
    }

    public LogSettings setFileLogRootPath(String fileLogRootPath) {
        this.fileLogRootPath = fileLogRootPath;
        return this;
    }

    public LogSettings setLevel(Level level) {
        this.level = level;
        return this;
    }

    public LogSettings setPrefix(String prefix) {
        this.prefix = prefix;
        return this;
    }

    public LogSettings setProcessName(String processName) {
        this.processName = processName;
        return this;
    }

    public LogSettings setServiceEnv(String serviceEnv) {
        this.serviceEnv = serviceEnv;
        return this;
    }

    public LogSettings setVersionName(String versionName) {
        this.versionName = versionName;
        return this;
    }
}
