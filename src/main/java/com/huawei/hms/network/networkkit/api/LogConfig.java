/*
 * Collects logging and crash-report settings through chained setters, each of which returns this
 * instance so calls can be strung together. The settings are handed on in two ways. toLogSettings
 * copies the file and tag values into the framework's LogSettings. The CrashReporter methods
 * expose the package name, app version, session id and crash consumer. Folder, device id, server
 * code and time zone reach neither LogSettings nor those CrashReporter methods; they are only read
 * back through their getters.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.setting.Level;
import com.huawei.skytone.framework.ability.log.setting.LogSettings;

import java.util.UUID;
import java.util.function.Consumer;

/**
 * 日志配置类
 *
 */
public final class LogConfig implements CrashReporter {

    /**
     * 日志目录
     */
    private String folder;

    /**
     * 日志前缀
     */
    private String prefix;

    /**
     * 日志后缀
     */
    private String suffix;

    /**
     * 日志打印级别
     */
    private Level level;

    /**
     * 日志目录
     */
    private String directory;

    /**
     * 日志文件名称
     */
    private String fileName;

    /**
     * 崩溃回调
     */
    private Consumer<CrashInfo> callback;

    /**
     * 日志tag
     */
    private String tag;

    /**
     * 应用名，如"SkyTone-CHINA"，也作日志文件的进程标记
     */
    private String appName;

    private String deviceId;

    /**
     * 服务器类型的一字母代码
     */
    private String serverCode;

    /**
     * Set through setVersionName and reported through getAppVersion; there is no getter under its
     * own name.
     */
    private String versionName;

    private String timeZone;

    /**
     * 本次运行的会话ID，随配置创建一次
     */
    private final String sessionId = UUID.randomUUID().toString();

    public String getFolder() {
        return folder;
    }

    public Consumer<CrashInfo> getCallback() {
        return callback;
    }

    public String getDirectory() {
        return directory;
    }

    public Level getLevel() {
        return level;
    }

    public String getSuffix() {
        return suffix;
    }

    public String getFileName() {
        return fileName;
    }

    public String getPrefix() {
        return prefix;
    }

    public String getTag() {
        return tag;
    }

    public LogConfig setFolder(String folder) {
        this.folder = folder;
        return this;
    }

    public LogConfig setCallback(Consumer<CrashInfo> callback) {
        this.callback = callback;
        return this;
    }

    public LogConfig setDirectory(String directory) {
        this.directory = directory;
        return this;
    }

    public LogConfig setLevel(Level level) {
        this.level = level;
        return this;
    }

    public LogConfig setSuffix(String suffix) {
        this.suffix = suffix;
        return this;
    }

    public LogConfig setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public LogConfig setPrefix(String prefix) {
        this.prefix = prefix;
        return this;
    }

    public LogConfig setTag(String tag) {
        this.tag = tag;
        return this;
    }

    public LogConfig setAppName(String appName) {
        this.appName = appName;
        return this;
    }

    public LogConfig setDeviceId(String deviceId) {
        this.deviceId = deviceId;
        return this;
    }

    public LogConfig setServerCode(String serverCode) {
        this.serverCode = serverCode;
        return this;
    }

    public LogConfig setVersionName(String versionName) {
        this.versionName = versionName;
        return this;
    }

    public LogConfig setTimeZone(String timeZone) {
        this.timeZone = timeZone;
        return this;
    }

    /**
     * 日志目录，同 {@link #setDirectory(String)}
     */
    public LogConfig setLogDir(String logDir) {
        // Writes the same field as setDirectory, so whichever of the two runs last decides the
        // directory.
        return setDirectory(logDir);
    }

    /**
     * 日志级别，同 {@link #setLevel(Level)}
     */
    public LogConfig setLogLevel(Level level) {
        // Writes the same field as setLevel, so the later of the two calls wins.
        return setLevel(level);
    }

    /**
     * 崩溃回调，同 {@link #setCallback(Consumer)}
     */
    public LogConfig setCrashListener(Consumer<CrashInfo> listener) {
        // Writes the same field as setCallback, which both getCallback and getCrashConsumer
        // return.
        return setCallback(listener);
    }

    public String getAppName() {
        return appName;
    }

    public String getDeviceId() {
        return deviceId;
    }

    public String getServerCode() {
        return serverCode;
    }

    public String getTimeZone() {
        return timeZone;
    }

    @Override
    public String getPackageName() {
        // Resolves the package name from the global application context on every call. When the
        // holder has no context it returns null instead of dereferencing it.
        return ApplicationContextHolder.getContext() == null ? null
            : ApplicationContextHolder.getContext().getPackageName();
    }

    @Override
    public String getAppVersion() {
        return versionName;
    }

    @Override
    public String getSessionId() {
        // The id is fixed per instance. It is created with the object, so every report from one
        // LogConfig carries the same id, and a new LogConfig gets a fresh UUID.
        return sessionId;
    }

    @Override
    public Consumer<CrashInfo> getCrashConsumer() {
        // Returns the same consumer as getCallback.
        return callback;
    }

    /**
     * 转为框架日志的设置；崩溃回调不在其中，由 {@link UncaughtExceptionReporter} 上报
     *
     * @return 日志设置
     */
    public LogSettings toLogSettings() {
        // Maps prefix to the file prefix, tag to the tag prefix and appName to the process tag.
        // Unset fields are passed through as null, and the crash callback is left out.
        return new LogSettings().setLevel(level).setDirectory(directory).setFileName(fileName)
            .setFilePrefix(prefix).setSuffix(suffix).setTagPrefix(tag).setProcessTag(appName);
    }
}
