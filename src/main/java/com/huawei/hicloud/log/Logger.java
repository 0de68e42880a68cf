package com.huawei.hicloud.log;

import android.text.TextUtils;

import androidx.annotation.Nullable;

import com.huawei.hicloud.log.printer.LogcatPrinter;
import com.huawei.hicloud.log.printer.Printer;
import com.huawei.hicloud.log.setting.Level;
import com.huawei.hicloud.log.setting.LogSettings;

import java.util.Arrays;
import java.util.Collections;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

/**
 * Logger Printer.
 *
 */
public final class Logger {
    private static final String TAG = "Logger";
    private static final Logger INSTANCE = new Logger();
    /**
     * log settings.
     */
    @Nullable
    private LogSettings mLogSettings = null;
    /**
     * The logcat printer is always first; printers passed to init are added after it.
     */
    private static final CopyOnWriteArrayList<Printer> PRINTER_LIST = new CopyOnWriteArrayList<>(Arrays.asList(new LogcatPrinter()));

    /**
     * add module TAG
     *
     * @param className class name
     * @param moduleName module TAG
     */
    public static void classAddModuleTag(String className, String moduleName) {
        // Later calls for the same class replace the earlier module tag.
        CLASS_MODULE_TAG_MAP.put(className, moduleName);
    }

    private static final Map<String, String> CLASS_MODULE_TAG_MAP = new ConcurrentHashMap<>();

    private String appendTag(@Nullable String name) {
        if (TextUtils.isEmpty(name)) {
            return "";
        }
        return "-" + name;
    }

    /**
     * print debug.
     *
     * @param classname tag.
     * @param content content.
     */
    public static void d(String classname, Object content) {
        // Single-tag overloads pass the tag as className, so it can pick up a module tag
        // registered with classAddModuleTag.
        INSTANCE.printLog(Level.DEBUG, null, classname, content, null);
    }

    /**
     * print error.
     *
     * @param classname tag.
     * @param content content.
     */
    public static void e(String classname, @Nullable Object content) {
        INSTANCE.printLog(Level.ERROR, null, classname, content, null);
    }

    /**
     * @return log instance.
     */
    public static Logger getInstance() {
        return INSTANCE;
    }

    /**
     * @param name log level name.
     * @return log level.
     */
    public static Level getLevelByName(String name) {
        // Null, empty or unknown names all fall back to INFO.
        if (TextUtils.isEmpty(name)) {
            return Level.INFO;
        }
        for (Level level : Level.values()) {
            if (name.equals(level.getName())) {
                return level;
            }
        }
        return Level.INFO;
    }

    /**
     * print info.
     *
     * @param classname tag.
     * @param content content.
     */
    public static void i(String classname, Object content) {
        INSTANCE.printLog(Level.INFO, null, classname, content, null);
    }

    /**
     * init print settings.
     *
     * @param logSettings settings.
     * @param printers printers.
     */
    public static void init(LogSettings logSettings, Printer... printers) {
        INSTANCE.mLogSettings = logSettings;
        // Calling init again adds the printers again, and every printer, old ones included, is
        // re-initialized with the new settings.
        Collections.addAll(PRINTER_LIST, printers);
        for (Printer printer : PRINTER_LIST) {
            printer.initPrinter(logSettings);
        }
    }

    /**
     * @return debug level.
     */
    public static boolean isDebuggable() {
        // Reads through the accessor, while isSupportDebug reads the field directly; both return
        // true only when the configured level is exactly DEBUG.
        LogSettings logSettings = getInstance().getLogSettings();
        if (logSettings == null) {
            return false;
        }
        Level level = logSettings.getLevel();
        if (level == null) {
            return false;
        }
        return level.getValue() == Level.DEBUG.getValue();
    }

    /**
     * @return debug level.
     */
    public static boolean isSupportDebug() {
        LogSettings logSettings = getInstance().mLogSettings;
        if (logSettings == null) {
            return false;
        }
        Level level = logSettings.getLevel();
        if (level == null) {
            return false;
        }
        return level.getValue() == Level.DEBUG.getValue();
    }

    private String message(@Nullable Object content, @Nullable Throwable throwable) {
        StringBuilder result = new StringBuilder();
        if (content != null) {
            result.append(content);
        }
        if (throwable != null) {
            result.append('\n');
            // Only the throwable's message is kept; its stack trace and cause are dropped.
            result.append(throwable.getMessage());
        }
        return result.toString();
    }

    private void printLog(Level level, @Nullable String classname, @Nullable String className,
        @Nullable Object content, @Nullable Throwable throwable) {
        for (Printer printer : PRINTER_LIST) {
            printer.logPrint(level, tag(classname, className), message(content, throwable));
        }
    }

    /**
     * Tag shape is prefix, then "-version", "-env", then build time, then "-module" and "-class";
     * empty parts drop with their dash. With prefix "P", version "1.0", module "Net", class
     * "Http": "P-1.0Net" is wrong; the result is "P-1.0-Net-Http" when env and build time are
     * empty.
     */
    private String tag(@Nullable String classname, @Nullable String className) {
        StringBuilder tag = new StringBuilder();
        if (mLogSettings != null) {
            tag.append(mLogSettings.getPrefix());
            tag.append(appendTag(mLogSettings.getVersionName()));
            tag.append(appendTag(mLogSettings.getServiceEnv()));
            tag.append(mLogSettings.getBuildTime());
        }
        // without an explicit module tag, use the one registered for the class
        if (TextUtils.isEmpty(classname) && !TextUtils.isEmpty(className)) {
            classname = CLASS_MODULE_TAG_MAP.get(className);
        }
        // Build time is appended without a dash, unlike the version and environment.
        return tag.append(appendTag(classname)).append(appendTag(className)).toString();
    }

    /**
     * print warning.
     *
     * @param classname tag.
     * @param content content.
     */
    public static void w(String classname, Object content) {
        INSTANCE.printLog(Level.WARN, null, classname, content, null);
    }

    /**
     * @return log settings.
     */
    @Nullable
    public LogSettings getLogSettings() {
        return mLogSettings;
    }

    /**
     * print debug with classname.
     *
     * @param className tag.
     * @param content content.
     */
    public static void d(String classname, String className, Object content) {
        INSTANCE.printLog(Level.DEBUG, classname, className, content, null);
    }

    /**
     * print error with classname.
     *
     * @param className tag.
     * @param message message.
     */
    public static void e(String classname, String className, @Nullable String message) {
        INSTANCE.printLog(Level.ERROR, classname, className, message, null);
    }

    /**
     * print info with classname.
     *
     * @param classname tag.
     * @param content content.
     * @param throwable throwable.
     */
    public static void i(String classname, Object content, Throwable throwable) {
        INSTANCE.printLog(Level.INFO, null, classname, content, throwable);
    }

    /**
     * print warning with classname.
     *
     * @param classname tag.
     * @param content content.
     */
    public static void w(String classname, String className, String content) {
        INSTANCE.printLog(Level.WARN, classname, className, content, null);
    }

    /**
     * print error.
     *
     * @param classname tag.
     * @param throwable throwable.
     */
    public static void e(String classname, Throwable throwable) {
        INSTANCE.printLog(Level.ERROR, null, classname, null, throwable);
    }

    /**
     * print info with classname.
     *
     * @param classname tag.
     * @param className tag.
     * @param content content.
     */
    public static void i(String classname, String className, String content) {
        INSTANCE.printLog(Level.INFO, classname, className, content, null);
    }

    /**
     * print warning.
     *
     * @param classname classname.
     * @param throwable throwable.
     */
    public static void w(String classname, Throwable throwable) {
        INSTANCE.printLog(Level.WARN, null, classname, null, throwable);
    }

    /**
     * print error with classname.
     *
     * @param classname tag.
     * @param content content.
     * @param throwable throwable.
     */
    public static void e(String classname, Object content, Throwable throwable) {
        INSTANCE.printLog(Level.ERROR, null, classname, content, throwable);
    }

    /**
     * print info with classname.
     *
     * @param classname tag.
     * @param className tag.
     * @param content content.
     * @param throwable throwable.
     */
    public static void i(String classname, String className, Object content,
        Throwable throwable) {
        INSTANCE.printLog(Level.INFO, classname, className, content, throwable);
    }

    /**
     * print warning with classname.
     *
     * @param classname tag.
     * @param content content.
     * @param throwable throwable.
     */
    public static void w(String classname, Object content, Throwable throwable) {
        // Unlike the other two-string overloads, this one passes the tag as the module part and no
        // class name, so no registered module tag is looked up.
        INSTANCE.printLog(Level.WARN, classname, null, content, throwable);
    }

    /**
     * print error with classname.
     *
     * @param classname classname.
     * @param className tag.
     * @param content string.
     * @param throwable throwable.
     */
    public static void e(String classname, String className, Object content,
        Throwable throwable) {
        INSTANCE.printLog(Level.ERROR, classname, className, content, throwable);
    }

    /**
     * print warning with classname.
     *
     * @param classname tag.
     * @param className className.
     * @param content string.
     * @param throwable throwable.
     */
    public static void w(String classname, String className, Object content,
        Throwable throwable) {
        INSTANCE.printLog(Level.WARN, classname, className, content, throwable);
    }
}
