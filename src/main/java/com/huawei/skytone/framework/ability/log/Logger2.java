/*
 * Static logging facade in which every level method and alias ends in the single instance's
 * dispatch. Dispatch builds a dash-joined tag from the settings and the caller's tag pieces,
 * appends any throwable's message, and hands the result to each printer in turn. init should run
 * first: it stores the settings, replaces the printer list with the default logcat printer plus
 * the supplied ones, configures each of them, and may create a crash handler. Items registered
 * through addTagItem live in a shared map and stand in for the tag when a call has a sub tag but
 * no main tag; startTiming and logElapsed share a per-thread start time to log durations.
 */
package com.huawei.skytone.framework.ability.log;

import android.text.TextUtils;
import android.util.Log;

import com.huawei.hms.network.networkkit.api.LogConfig;
import com.huawei.hms.network.networkkit.api.UncaughtExceptionReporter;
import com.huawei.skytone.framework.ability.log.crash.CrashHandler;
import com.huawei.skytone.framework.ability.log.printer.LogcatPrinter2;
import com.huawei.skytone.framework.ability.log.printer.Printer;
import com.huawei.skytone.framework.ability.log.setting.Level;
import com.huawei.skytone.framework.ability.log.setting.LogSettings;

import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.List;
import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;
import java.util.concurrent.CopyOnWriteArrayList;

public final class Logger2 {

    private static final String TAG = "Logger";

    /**
     * Active printers, rebuilt by init and walked by dispatch and flush; a copy-on-write list's
     * iterators work on a snapshot, so logging on another thread while init clears and refills it
     * does not throw.
     */
    private static final List<Printer> printers = new CopyOnWriteArrayList<>();

    /**
     * Prepended on every init; the same LogcatPrinter2 object is reused across inits, so each init
     * reconfigures that one printer.
     */
    private static final List<Printer> defaultPrinters = new CopyOnWriteArrayList<Printer>(){
        private static final long serialVersionUID = -3938977174602111302L;

        {
            add(new LogcatPrinter2());
        }};

    private static final Logger2 instance = new Logger2();

    /**
     * Maps a sub tag to the set of items registered for it; joinTags reads it when a call supplies
     * no explicit tag.
     */
    private static final Map<String, HashSet<String>> tagGroups = new ConcurrentHashMap<>();

    /**
     * Per-thread start set by startTiming and removed by logElapsed, so threads timing at the same
     * time do not overwrite each other's start.
     */
    private final ThreadLocal<Long> startTime = new ThreadLocal<>();

    /**
     * Null until init runs; buildTag then leaves out the settings prefix, and isDebugEnabled
     * returns false.
     */
    private LogSettings settings;

    public static Logger2 getInstance() {
        return instance;
    }

    private static String trimOrEmpty(String str) {
        return str == null ? "" : str.trim();
    }

    /**
     * Compares with each Level's lowercase name using case-sensitive equals, so "warn" gives WARN
     * while "Warn", unknown text, null or empty all fall back to INFO.
     */
    public static Level parseLevel(String levelJsonStr) {
        if (TextUtils.isEmpty(levelJsonStr)) {
            return Level.INFO;
        }

        for (Level item : Level.values()) {
            if (levelJsonStr.equals(item.getName())) {
                return item;
            }
        }
        return Level.INFO;
    }

    /**
     * Each call discards the previous printers, and the default logcat printer always comes first;
     * settings must be non-null because getCrashCallback is called on it, and the CrashHandler
     * object is built from the settings without being stored here.
     */
    public static void init(LogSettings settings, Printer... printers) {
        instance.settings = settings;
        Logger2.printers.clear();
        Logger2.printers.addAll(defaultPrinters);
        Collections.addAll(Logger2.printers, printers);
        // Configuring after the list is complete means every printer, the default one included,
        // sees the new settings.
        for (Printer printer : Logger2.printers) {
            printer.configure(settings);
        }
        if (settings.getCrashCallback() != null) {
            new CrashHandler(settings);
        }
    }

    /**
     * Same as {@link #init(LogSettings, Printer...)} with the config's settings; a config with a
     * crash listener also gets an uncaught-exception reporter feeding it.
     */
    public static void init(LogConfig config, Printer... printers) {
        init(config.toLogSettings(), printers);
        if (config.getCrashConsumer() != null) {
            new UncaughtExceptionReporter(config);
        }
    }

    public static LogSettings getSettings() {
        synchronized (Logger2.class) {
            return instance.settings;
        }
    }

    /**
     * True only when the configured level is exactly DEBUG; before init it writes a notice
     * straight to logcat and answers false.
     */
    public static boolean isDebugEnabled() {
        LogSettings settings = instance.settings;
        if (settings == null) {
            Log.i(TAG, "isSupportDebug() failed, LogSettings  is null, default no support debug.");
            return false;
        }
        return settings.getLevel() == Level.DEBUG;
    }

    public static void startTiming() {
        instance.startTime.set(System.currentTimeMillis());
    }

    /**
     * Single-tag forms pass the caller's tag as the sub part with a null tag, so buildTag may fill
     * the empty tag from the registered items; the forms that take both tag and sub pass them
     * straight through.
     */
    public static void debug(String tag, Object msg) {
        instance.dispatch(Level.DEBUG, null, tag, msg, null);
    }

    public static void debug(String tag, String sub, Object msg) {
        instance.dispatch(Level.DEBUG, tag, sub, msg, null);
    }

    public static void info(String tag, Object msg) {
        instance.dispatch(Level.INFO, null, tag, msg, null);
    }

    public static void info(String tag, Object msg, Throwable tr) {
        instance.dispatch(Level.INFO, null, tag, msg, tr);
    }

    public static void info(String tag, String sub, String msg) {
        instance.dispatch(Level.INFO, tag, sub, msg, null);
    }

    public static void info(String tag, String sub, Object msg, Throwable tr) {
        instance.dispatch(Level.INFO, tag, sub, msg, tr);
    }

    public static void warn(String tag, Object msg) {
        instance.dispatch(Level.WARN, null, tag, msg, null);
    }

    public static void warn(String tag, Object msg, Throwable tr) {
        instance.dispatch(Level.WARN, tag, null, msg, tr);
    }

    public static void warn(String tag, String sub, Object msg, Throwable tr) {
        instance.dispatch(Level.WARN, tag, sub, msg, tr);
    }

    public static void warn(String tag, String sub, String msg) {
        instance.dispatch(Level.WARN, tag, sub, msg, null);
    }

    public static void warn(String tag, Throwable tr) {
        instance.dispatch(Level.WARN, null, tag, null, tr);
    }

    public static void error(String tag, Throwable tr) {
        instance.dispatch(Level.ERROR, null, tag, null, tr);
    }

    public static void error(String tag, Object msg, Throwable tr) {
        instance.dispatch(Level.ERROR, null, tag, msg, tr);
    }

    public static void error(String tag, Object msg) {
        instance.dispatch(Level.ERROR, null, tag, msg, null);
    }

    public static void error(String tag, String sub, Object msg, Throwable tr) {
        instance.dispatch(Level.ERROR, tag, sub, msg, tr);
    }

    public static void error(String tag, String sub, String msg) {
        instance.dispatch(Level.ERROR, tag, sub, msg, null);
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

    public static void logd(String tag, Object msg) {
        debug(tag, msg);
    }

    public static void verbose(String tag, Object msg) {
        debug(tag, msg);
    }

    public static void logI(String tag, Object msg) {
        info(tag, msg);
    }

    public static void logE(String tag, Object msg) {
        error(tag, msg);
    }

    public static void infoWithExtra(String tag, String sub, String msg) {
        info(tag, sub, msg);
    }

    public static void logWithModule(String tag, String sub, String msg) {
        info(tag, sub, msg);
    }

    public static void errorWithModule(String tag, String sub, String msg) {
        error(tag, sub, msg);
    }

    public static void errorWithTag(String tag, String sub, String msg) {
        error(tag, sub, msg);
    }

    public static void errorWithDetail(String tag, String sub, String msg) {
        error(tag, sub, msg);
    }

    public static void registerTag(String tag, String sub) {
        addTagItem(tag, sub);
    }

    public static void registerModule(String tag, String sub) {
        addTagItem(tag, sub);
    }

    public static void bindModule(String tag, String sub) {
        addTagItem(tag, sub);
    }

    public static void timing() {
        startTiming();
    }

    /**
     * Only the throwable's message is added, not its stack trace; for example, msg "load" and a
     * throwable with message "timeout" give "load\ntimeout".
     */
    private String formatMessage(Object msg, Throwable tr) {
        StringBuilder sb = new StringBuilder();
        sb.append(msg);
        if (tr != null) {
            sb.append('\n');
            sb.append(tr.getMessage());
        }
        return sb.toString();
    }

    /**
     * Tag and text are built once and every printer receives the same strings; filtering by level
     * is left to each printer.
     */
    private void dispatch(Level level, String tag, String sub, Object msg, Throwable tr) {
        String outputTag = buildTag(tag, sub);
        String outputMsg = formatMessage(msg, tr);
        for (Printer printer : printers) {
            printer.print(level, outputTag, outputMsg);
        }
    }

    /**
     * Result is settings fields, then tag, then sub, joined by "-". With settings tagPrefix="A", fileName="B",
     * filePrefix="C", processTag="D", tag "T", sub "S" this gives "A-B-C-D-T-S". Null parts become empty but keep
     * their dash, e.g. a null tag gives "...-D--S".
     */
    private String buildTag(String tag, String sub) {
        // Without an explicit tag, fall back to the items registered for the sub tag
        if (TextUtils.isEmpty(tag) && !TextUtils.isEmpty(sub)) {
            tag = joinTags(sub);
        }
        StringBuilder builder = new StringBuilder();
        // The four settings parts always come first, each followed by a dash even when it is
        // empty.
        if (settings != null) {
            for (String str : Arrays.asList(settings.getTagPrefix(), settings.getFileName(), settings.getFilePrefix(), settings.getProcessTag())) {
                if (builder.length() != 0) {
                    builder.append("-");
                }
                builder.append(trimOrEmpty(str));
            }
        }
        // When the tag came from joinTags it already starts with a dash: with settings "A-B-C-D",
        // sub "S" and registered item "x", the tag is "-x" and the result is "A-B-C-D--x-S".
        for (String str : Arrays.asList(tag, sub)) {
            if (builder.length() != 0) {
                builder.append("-");
            }
            builder.append(trimOrEmpty(str));
        }
        return builder.toString();
    }

    /**
     * Puts a dash before each registered item; empty items add nothing, and HashSet iteration
     * leaves the order of several items unfixed. Returns null when nothing is registered, so the
     * tag part stays empty.
     */
    private String joinTags(String tag) {
        StringBuilder builder = new StringBuilder();
        HashSet<String> subTags = tagGroups.get(tag);
        if (subTags == null || subTags.isEmpty()) {
            return null;
        }
        for (String item : subTags) {
            builder.append(withDash(item));
        }
        return builder.toString();
    }

    private String withDash(String str) {
        if (TextUtils.isEmpty(str)) {
            return "";
        }
        return "-" + str;
    }

    /**
     * A set is created on the first registration for a tag and then put back into the map;
     * registering the same sub twice keeps a single entry.
     */
    public static void addTagItem(String tag, String sub) {
        HashSet<String> item = tagGroups.get(tag);
        if (item == null) {
            item = new HashSet<>();
        }
        item.add(sub);
        tagGroups.put(tag, item);
    }

    /**
     * Forwards to each printer's own flush in list order.
     */
    public static void flush() {
        printers.forEach(Printer::flush);
    }

    /**
     * Without an earlier startTiming on this thread the start is 0, so the period is the whole
     * epoch time in milliseconds. The start is removed afterwards, so the next call needs a new
     * startTiming. Example: start 1000, now 1250 gives "[period: 250] prompt", logged with tag as
     * the sub part.
     */
    public static void logElapsed(Level level, String tag, Object prompt) {
        Long startTime2 = instance.startTime.get();
        long start = startTime2 == null ? 0L : startTime2;
        long period = System.currentTimeMillis() - start;
        instance.startTime.remove();
        String processedMsg = "[period: " + period + "] " + prompt;
        instance.dispatch(level, null, tag, processedMsg, null);
    }
}
