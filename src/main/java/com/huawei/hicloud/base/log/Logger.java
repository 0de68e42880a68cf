/*
 * A static logging facade over one shared instance that holds the settings and fans each message
 * out to every registered printer. Each d/i/w/e call builds a tag from the settings, an optional
 * module tag and the caller's tag, then builds a message from the object plus any throwable's
 * message, and hands both to each printer. Level filtering is left to the printers themselves.
 * Before init the list holds only the logcat printer, and tags carry no settings parts.
 */
package com.huawei.hicloud.base.log;

import android.text.TextUtils;

import com.huawei.hicloud.base.log.printer.LogcatPrinter;
import com.huawei.hicloud.log.printer.Printer;
import com.huawei.hicloud.log.setting.Level;
import com.huawei.hicloud.log.setting.LogSettings;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Logger {
    private static final String TAG = "Logger";

    /**
     * Seeded with a logcat printer so calls made before init still print. Copy-on-write lets
     * printLog iterate while init appends printers.
     */
    private static final CopyOnWriteArrayList<Printer> PRINTER_LIST = new CopyOnWriteArrayList<>(
        Arrays.asList(new LogcatPrinter()));

    /**
     * The key is matched against the log tag, not a real class name, in tag().
     */
    private static final Map<String, String> CLASS_MODULE_TAG_MAP = new ConcurrentHashMap<>();

    private static final Logger INSTANCE = new Logger();

    /**
     * Stays null until init; while it is null, both debug checks return false.
     */
    private LogSettings mLogSettings = null;

    public static Logger getInstance() {
        return INSTANCE;
    }

    /**
     * Settings must be non-null, because the logcat printer reads its level from them. Each call
     * appends the given printers again and re-inits every printer in the list, so passing the same
     * printer twice makes it print every line twice.
     */
    public static void init(LogSettings settings, Printer... printers) {
        INSTANCE.mLogSettings = settings;

        Collections.addAll(PRINTER_LIST, printers);

        for (Printer printer : PRINTER_LIST) {
            printer.initPrinter(settings);
        }
    }

    public static boolean isSupportDebug() {
        if (INSTANCE.getLogSettings() == null) {
            return false;
        }

        Level logLevel = INSTANCE.getLogSettings().getLevel();
        if (logLevel == null) {
            return false;
        }

        // True only when the configured level equals DEBUG exactly, compared by value, not when
        // DEBUG is merely enabled.
        return logLevel.getValue() == Level.DEBUG.getValue();
    }

    public static void classAddModuleTag(String className, String moduleTag) {
        CLASS_MODULE_TAG_MAP.put(className, moduleTag);
    }

    public static void d(String tag, Object msg) {
        INSTANCE.printLog(Level.DEBUG, null, tag, msg, null);
    }

    public static void d(String className, String tag, Object msg) {
        INSTANCE.printLog(Level.DEBUG, className, tag, msg, null);
    }

    //info
    public static void i(String tag, Object msg) {
        INSTANCE.printLog(Level.INFO, null, tag, msg, null);
    }

    public static void i(String tag, Object msg, Throwable throwable) {
        INSTANCE.printLog(Level.INFO, null, tag, msg, throwable);
    }

    public static void i(String className, String tag, String msg) {
        INSTANCE.printLog(Level.INFO, className, tag, msg, null);
    }

    public static void i(String className, String tag, Object msg, Throwable throwable) {
        INSTANCE.printLog(Level.INFO, className, tag, msg, throwable);
    }

    //warn
    public static void w(String tag, Object msg) {
        INSTANCE.printLog(Level.WARN, null, tag, msg, null);
    }

    public static void w(String className, String tag, String msg) {
        INSTANCE.printLog(Level.WARN, className, tag, msg, null);
    }

    public static void w(String tag, Throwable throwable) {
        INSTANCE.printLog(Level.WARN, null, tag, null, throwable);
    }

    public static void w(String tag, Object msg, Throwable throwable) {
        INSTANCE.printLog(Level.WARN, null, tag, msg, throwable);
    }

    public static void w(String className, String tag, Object msg, Throwable throwable) {
        INSTANCE.printLog(Level.WARN, className, tag, msg, throwable);
    }

    //error
    public static void e(String tag, Object msg) {
        INSTANCE.printLog(Level.ERROR, null, tag, msg, null);
    }

    public static void e(String className, String tag, String msg) {
        INSTANCE.printLog(Level.ERROR, className, tag, msg, null);
    }

    public static void e(String tag, Throwable throwable) {
        INSTANCE.printLog(Level.ERROR, null, tag, null, throwable);
    }

    public static void e(String tag, Object msg, Throwable throwable) {
        INSTANCE.printLog(Level.ERROR, null, tag, msg, throwable);
    }

    public static void e(String className, String tag, Object msg, Throwable throwable) {
        INSTANCE.printLog(Level.ERROR, className, tag, msg, throwable);
    }

    /**
     * 根据名称获取日志级别
     *
     * @param levelName 级别名称
     * @return 对应的日志级别，找不到时返回INFO
     */
    public static Level getLevelByName(String levelName) {
        // Null, empty and unmatched names all fall back to INFO. Matching is exact and
        // case-sensitive against Level.getName().
        if (TextUtils.isEmpty(levelName)) {
            return Level.INFO;
        }
        for (Level level : Level.values()) {
            if (levelName.equals(level.getName())) {
                return level;
            }
        }
        return Level.INFO;
    }

    /**
     * 当前日志级别是否可以输出Debug日志
     *
     * @return 是否可以输出Debug日志
     */
    public static boolean isDebuggable() {
        // Applies the same test as isSupportDebug.
        if (INSTANCE.getLogSettings() == null) {
            return false;
        }

        Level logLevel = INSTANCE.getLogSettings().getLevel();
        if (logLevel == null) {
            return false;
        }

        return logLevel.getValue() == Level.DEBUG.getValue();
    }

    public LogSettings getLogSettings() {
        return mLogSettings;
    }

    /**
     * Tag and message are rebuilt for each printer, even for one that then drops the level.
     */
    private void printLog(Level level, String className, String tag, Object msg, Throwable throwable) {
        for (Printer printer : PRINTER_LIST) {
            printer.logPrint(level, tag(className, tag), message(msg, throwable));
        }
    }

    /**
     * Only the throwable's message is added, with no stack trace. A null msg with a throwable
     * gives a string that starts with a newline.
     */
    private String message(Object msg, Throwable throwable) {
        StringBuilder sb = new StringBuilder();

        if (msg != null) {
            sb.append(msg);
        }
        if (throwable != null) {
            sb.append('\n');
            sb.append(throwable.getMessage());
        }
        return sb.toString();
    }

    /**
     * Worked example with prefix "P", version "2", env "test", build time "T", no className, and
     * tag "Sync" registered to module "Cloud": the result is "P-2-testT-Cloud-Sync". The build
     * time is appended with no dash.
     */
    private String tag(String className, String tag) {
        StringBuilder sb = new StringBuilder();
        if (mLogSettings != null) {
            sb.append(mLogSettings.getPrefix());
            sb.append(appendTag(mLogSettings.getVersionName()));
            sb.append(appendTag(mLogSettings.getServiceEnv()));
            sb.append(mLogSettings.getBuildTime());
        }
        // The map is used only when no className was given. An unregistered tag gets null here,
        // which appendTag turns into nothing.
        if (TextUtils.isEmpty(className) && !TextUtils.isEmpty(tag)) {
            className = CLASS_MODULE_TAG_MAP.get(tag);
        }
        sb.append(appendTag(className));
        sb.append(appendTag(tag));

        return sb.toString();
    }

    /**
     * Empty or null parts add nothing, so the tag has no doubled or trailing dashes.
     */
    private String appendTag(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return "";
        }
        return "-" + tag;
    }
}
