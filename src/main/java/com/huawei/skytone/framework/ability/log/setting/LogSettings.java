/*
 * Holds the options a logger is set up with, filled through setters that each return this so calls
 * chain; printers read it in their configure method, and LogcatPrinter takes only the level.
 */
package com.huawei.skytone.framework.ability.log.setting;

import com.huawei.skytone.framework.ability.concurrent.Action1;
import com.huawei.skytone.framework.ability.log.crash.CrashMessage;

/**
 * Logger setting
 *
 */
public class LogSettings {

    /**
     * May stay null, in which case LogcatPrinter filters no messages.
     */
    private Level level;
    private String tagPrefix;
    private String filePrefix;
    private String fileName;
    private String directory;
    private String suffix;
    private String processTag;
    private Action1<CrashMessage> crashCallback;

    public Level getLevel() {
        return level;
    }

    public String getFilePrefix() {
        return filePrefix;
    }

    public String getFileName() {
        return fileName;
    }

    public String getDirectory() {
        return directory;
    }

    /**
     * A null suffix is reported as an empty string, so it can be appended to a name without adding
     * the text null.
     */
    public String getSuffix() {
        return suffix == null ? "" : suffix;
    }

    public String getProcessTag() {
        return processTag;
    }

    public LogSettings setProcessTag(String processTag) {
        this.processTag = processTag;
        return this;
    }

    public LogSettings setFileName(String fileName) {
        this.fileName = fileName;
        return this;
    }

    public LogSettings setFilePrefix(String filePrefix) {
        this.filePrefix = filePrefix;
        return this;
    }

    public LogSettings setLevel(Level level) {
        this.level = level;
        return this;
    }

    public LogSettings setDirectory(String directory) {
        this.directory = directory;
        return this;
    }

    public LogSettings setSuffix(String suffix) {
        this.suffix = suffix;
        return this;
    }

    public String getTagPrefix() {
        return tagPrefix;
    }

    /**
     * Stores the given value as tagPrefix, the same field getTagPrefix returns.
     */
    public LogSettings setTagPrefix(String loggerPrefix) {
        this.tagPrefix = loggerPrefix;
        return this;
    }

    public Action1<CrashMessage> getCrashCallback() {
        return crashCallback;
    }

    /**
     * Only stored here; nothing in this class calls it.
     */
    public LogSettings setCrashCallback(Action1<CrashMessage> crashCallback) {
        this.crashCallback = crashCallback;
        return this;
    }
}
