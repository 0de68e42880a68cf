package com.huawei.hms.network.networkkit.api;

import com.huawei.skytone.framework.ability.log.setting.Level;

import java.util.function.Consumer;

/**
 * 日志配置类
 *
 */
public final class LogConfig {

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
     * Every getter returns null until its setter runs; there are no defaults and no validation.
     * folder and directory are separate fields despite having the same description, so setting one
     * does not fill the other.
     */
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

    /**
     * Setters return this so calls can chain, e.g. new
     * LogConfig().setFolder(f).setPrefix(p).setLevel(l). The last call for a field wins, and null
     * is stored as given.
     */
    public LogConfig setFolder(String folder) {
        this.folder = folder;
        return this;
    }

    /**
     * Stays null unless set; nothing here supplies a default crash handler.
     */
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
}
