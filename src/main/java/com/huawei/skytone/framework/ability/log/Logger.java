/*
 * Static logging front end in which every logging call ends in the private log method. log builds
 * a tag from the settings prefixes and the main and sub tags, appends any throwable's message, and
 * hands both to each registered printer. init stores the settings, adds printers beside the
 * built-in logcat printer, configures them all, and installs a crash handler when a crash callback
 * is set. Groups registered with addTag let a call given a single tag expand it into the grouped
 * names. markStart and logPeriod time work on each thread.
 */
package com.huawei.skytone.framework.ability.log;

import android.text.TextUtils;
import android.util.Log;

import com.huawei.hicloud.base.utils.ArrayUtils;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.skytone.framework.ability.log.crash.CrashHandler;
import com.huawei.skytone.framework.ability.log.printer.LogcatPrinter;
import com.huawei.skytone.framework.ability.log.printer.Printer;
import com.huawei.skytone.framework.ability.log.setting.Level;
import com.huawei.skytone.framework.ability.log.setting.LogSettings;

import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Logger {
    /**
     * The logcat printer is present from class load, so messages logged before init still reach
     * it. Copy-on-write iteration lets log walk the list while init appends to it.
     */
    private static final List<Printer> printers = new CopyOnWriteArrayList<Printer>() {
        {
            add(new LogcatPrinter());
        }
    };

    /**
     * Keyed by the tag given as mainTag to addTag. collectTags looks up the group using the subTag
     * that reaches formatHeader.
     */
    private static final Map<String, HashSet<String>> tags = new ConcurrentHashMap<>();
    private static final Logger INSTANCE = new Logger();
    /**
     * Null until init; until then formatHeader adds no prefix and isSupportDebug reports false.
     */
    private LogSettings settings;

    /**
     * Per-thread, so start marks set on different threads do not overwrite each other.
     */
    private final ThreadLocal<Long> startTime = new ThreadLocal<>();

    public static Logger getInstance() {
        return INSTANCE;
    }

    /**
     * Printers are appended rather than replaced, so each call adds to the list and configures
     * every printer already in it again.
     */
    public static void init(LogSettings settings, Printer... printers) {
        INSTANCE.settings = settings;
        Collections.addAll(Logger.printers, printers);
        for (Printer printer : Logger.printers) {
            printer.configure(settings);
        }

        // 配置异常捕获器
        if (settings.getCrashCallback() != null) {
            // The constructor installs itself as the default handler, so the new object does not
            // have to be kept.
            new CrashHandler(settings);
        }
    }

    public static LogSettings getSettings() {
        synchronized (Logger.class) {
            return INSTANCE.settings;
        }
    }

    /**
     * Reads the field once into a local so the null check and the level check see the same object.
     * Returns true only when the level is exactly DEBUG.
     */
    public static boolean isSupportDebug() {
        LogSettings settings = INSTANCE.settings;
        if (settings == null) {
            Log.i("Logger", "isSupportDebug() failed, LogSettings  is null, default no support debug.");
            return false;
        }
        return settings.getLevel() == Level.DEBUG;
    }

    /**
     * Example: addTag("A", "B") followed by debug("A", msg) gives a header that ends in "-B-A".
     */
    public static void addTag(final String mainTag, final String subTag) {
        HashSet<String> cTags = tags.get(mainTag);
        if (cTags == null) {
            cTags = new HashSet<>();
        }
        cTags.add(subTag);
        tags.put(mainTag, cTags);
    }

    /**
     * The two-argument forms pass the caller's tag as subTag with a null mainTag, so formatHeader
     * can look up its grouped tags.
     */
    public static void debug(String mainTag, Object message) {
        INSTANCE.log(Level.DEBUG, null, mainTag, message, null);
    }

    public static void debug(String mainTag, String subTag, Object message) {
        INSTANCE.log(Level.DEBUG, mainTag, subTag, message, null);
    }

    public static void info(String mainTag, Object message) {
        INSTANCE.log(Level.INFO, null, mainTag, message, null);
    }

    public static void info(String mainTag, String subTag, String message) {
        INSTANCE.log(Level.INFO, mainTag, subTag, message, null);
    }

    public static void warn(String mainTag, Object message) {
        INSTANCE.log(Level.WARN, null, mainTag, message, null);
    }

    public static void warn(String mainTag, String subTag, String message) {
        INSTANCE.log(Level.WARN, mainTag, subTag, message, null);
    }

    public static void error(String mainTag, Object message) {
        INSTANCE.log(Level.ERROR, null, mainTag, message, null);
    }

    public static void error(String mainTag, String subTag, String message) {
        INSTANCE.log(Level.ERROR, mainTag, subTag, message, null);
    }

    /**
     * The message is null, so the content is the text "null", then a newline, then the throwable's
     * message.
     */
    public static void error(String mainTag, Throwable message) {
        INSTANCE.log(Level.ERROR, null, mainTag, null, message);
    }

    public static void error(String mainTag, Object message, Throwable throwable) {
        INSTANCE.log(Level.ERROR, null, mainTag, message, throwable);
    }

    /*
     * Short and alternative forms the callers use; each one goes to the method named in it.
     */
    public static void d(String tag, Object msg) {
        debug(tag, msg);
    }

    public static void i(String tag, Object msg) {
        info(tag, msg);
    }

    public static void w(String tag, Object msg) {
        warn(tag, msg);
    }

    public static void e(String tag, Object msg) {
        error(tag, msg);
    }

    public static void e(String tag, Throwable throwable) {
        error(tag, throwable);
    }

    public static void e(String tag, Object msg, Throwable throwable) {
        error(tag, msg, throwable);
    }

    /**
     * There is no separate verbose level; these calls log at DEBUG.
     */
    public static void v(String mainTag, String subTag, String msg) {
        debug(mainTag, subTag, msg);
    }

    public static void d(String mainTag, String subTag, String msg) {
        debug(mainTag, subTag, msg);
    }

    public static void i(String mainTag, String subTag, String msg) {
        info(mainTag, subTag, msg);
    }

    public static void w(String mainTag, String subTag, String msg) {
        warn(mainTag, subTag, msg);
    }

    public static void e(String mainTag, String subTag, String msg) {
        error(mainTag, subTag, msg);
    }

    public static void buildHeader(String tag, Object msg) {
        debug(tag, msg);
    }

    public static void logBuildHeader(String tag, Object msg) {
        debug(tag, msg);
    }

    public static void logInfo(String tag, Object msg) {
        info(tag, msg);
    }

    public static void logMessage(String tag, Object msg) {
        info(tag, msg);
    }

    public static void logWarn(String tag, Object msg) {
        warn(tag, msg);
    }

    public static void logError(String tag, Object msg) {
        error(tag, msg);
    }

    public static void moduleDebug(String mainTag, String subTag, String msg) {
        debug(mainTag, subTag, msg);
    }

    public static void debugModule(String mainTag, String subTag, String msg) {
        debug(mainTag, subTag, msg);
    }

    public static void moduleInfo(String mainTag, String subTag, String msg) {
        info(mainTag, subTag, msg);
    }

    public static void infoWithModule(String mainTag, String subTag, String msg) {
        info(mainTag, subTag, msg);
    }

    public static void logModule(String mainTag, String subTag, String msg) {
        info(mainTag, subTag, msg);
    }

    public static void logParts(String mainTag, String subTag, String msg) {
        info(mainTag, subTag, msg);
    }

    public static void moduleError(String mainTag, String subTag, String msg) {
        error(mainTag, subTag, msg);
    }

    public static boolean isDebugEnabled() {
        return isSupportDebug();
    }

    public static boolean isSupportDebug2() {
        return isSupportDebug();
    }

    public static boolean isDebug() {
        return isSupportDebug();
    }

    public static boolean isDebuggable() {
        return isSupportDebug();
    }

    public static void registerTag(String mainTag, String subTag) {
        addTag(mainTag, subTag);
    }

    public static void addTagItem(String mainTag, String subTag) {
        addTag(mainTag, subTag);
    }

    public static void bindTag(String mainTag, String subTag) {
        addTag(mainTag, subTag);
    }

    public static void addModuleTag(String mainTag, String subTag) {
        addTag(mainTag, subTag);
    }

    public static void registerModule(String mainTag, String subTag) {
        addTag(mainTag, subTag);
    }

    public static void bindModule(String mainTag, String subTag) {
        addTag(mainTag, subTag);
    }

    public static void startTrace() {
        markStart();
    }

    public static void endTrace(Level level, String mainTag, Object message) {
        logPeriod(level, mainTag, message);
    }

    public static void markStart() {
        INSTANCE.startTime.set(System.currentTimeMillis());
    }

    /**
     * Example: markStart at 1000 ms and logPeriod at 1250 ms log "[period: 250] msg". If no start
     * was marked on this thread, start falls back to 0.
     */
    public static void logPeriod(Level level, String mainTag, Object message) {
        long current = System.currentTimeMillis();
        long start = SafeUnbox.unbox(INSTANCE.startTime.get(), 0L);
        long cost = current - start;
        // Clearing the mark stops a later logPeriod on the same thread from reusing it.
        INSTANCE.startTime.remove();
        INSTANCE.log(level, null, mainTag, "[period: " + cost + "] " + message, null);
    }

    /**
     * The header and the content are built once and passed to every printer. The level is passed
     * through unchanged, and this method filters nothing.
     */
    private void log(Level level, String mainTag, String subTag, Object message, Throwable throwable) {
        String formatTag = formatHeader(mainTag, subTag);
        String content = buildMessage(message, throwable);

        for (Printer printer : printers) {
            printer.print(level, formatTag, content);
        }
    }

    /**
     * Only the throwable's message is added, not its stack trace.
     */
    private String buildMessage(Object message, Throwable throwable) {
        StringBuilder sb = new StringBuilder();
        sb.append(message);
        if (throwable != null) {
            sb.append('\n');
            sb.append(throwable.getMessage());
        }
        return sb.toString();
    }

    /**
     * Example: prefix "T", fileName "f", empty filePrefix and processTag, mainTag "M" and subTag
     * "S" give "T-f-M-S". The process tag is added without a dash.
     */
    private String formatHeader(String mainTag, String subTag) {
        StringBuilder sb = new StringBuilder();
        // 添加公共前缀
        if (settings != null) {
            sb.append(settings.getTagPrefix());
            sb.append(prefixWithDash(settings.getFileName()));
            sb.append(prefixWithDash(settings.getFilePrefix()));
            sb.append(settings.getProcessTag());
        }

        // The group is looked up only when no mainTag was given. An unregistered tag yields null,
        // which adds nothing.
        if (TextUtils.isEmpty(mainTag) && !TextUtils.isEmpty(subTag)) {
            mainTag = collectTags(subTag);
        }

        // 添加主tag和子tag
        sb.append(prefixWithDash(mainTag))
                .append(prefixWithDash(subTag));

        return sb.toString();
    }

    /**
     * Grouped tags come out in HashSet order, not in the order they were registered.
     */
    private String collectTags(String subTag) {
        StringBuilder sb = new StringBuilder();
        final HashSet<String> cTags = tags.get(subTag);
        if (ArrayUtils.isEmpty(cTags)) {
            return null;
        }

        for (String mainTag : cTags) {
            sb.append(prefixWithDash(mainTag));
        }
        return sb.toString();
    }

    /**
     * Null or empty gives "", so missing parts leave no stray dashes.
     */
    private String prefixWithDash(String tag) {
        if (TextUtils.isEmpty(tag)) {
            return "";
        }
        return "-" + tag;
    }

    /**
     * 解析级别
     *
     * @param level 字符串表示的级别
     * @return Level
     * 级别未找到或非法 返回Level.INFO
     */
    public static Level parseLevel(String level) {
        if (TextUtils.isEmpty(level)) {
            return Level.INFO;
        }

        for (Level l : Level.values()) {
            // Exact, case-sensitive match against each level's name.
            if (level.equals(l.getName())) {
                return l;
            }
        }

        return Level.INFO;
    }
}
