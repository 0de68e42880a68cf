/*
 * Writes log lines to rotating run-log files through java.util.logging, using a background pool.
 * configure builds a file pattern from the settings directory and process tag, and gets the JUL
 * Logger of that name. It then closes any FileHandler registered earlier for that name, opens a
 * new one and sets the level. If configuration fails, the logger is left null, so later prints are
 * dropped. print records the time and thread on the caller's side and queues printLog, which
 * formats the line and writes it under a class-wide lock.
 */
package com.huawei.hiskytone.base.common.log;

import com.huawei.hms.network.networkkit.api.FileUtils2;
import com.huawei.skytone.framework.ability.concurrent.AbstractThreadPool;
import com.huawei.skytone.framework.ability.log.printer.Printer;
import com.huawei.skytone.framework.ability.log.setting.Level;

import com.huawei.skytone.framework.ability.log.setting.LogSettings;
import java.io.IOException;
import java.text.MessageFormat;
import java.text.SimpleDateFormat;
import java.util.Date;
import java.util.HashMap;
import java.util.Locale;
import java.util.Map;
import java.util.logging.FileHandler;
import java.util.logging.Formatter;
import java.util.logging.LogRecord;
import java.util.logging.Logger;

public class FilePrinter extends AbstractThreadPool implements Printer {
    private static final String TAG = "FilePrinter";
    private static final int QUEUE_SIZE = 2000;

    /**
     * Maps framework levels to JUL levels. A level missing here gives null from toJulLevel, and
     * printLog then drops the line.
     */
    private static final Map<Level, java.util.logging.Level> LEVEL_MAP = new HashMap<Level, java.util.logging.Level>(4) {
        private static final long serialVersionUID = -2507109208335692957L;

        {
            put(Level.DEBUG, java.util.logging.Level.FINE);
            put(Level.INFO, java.util.logging.Level.INFO);
            put(Level.WARN, java.util.logging.Level.WARNING);
            put(Level.ERROR, java.util.logging.Level.SEVERE);
        }
    };
    /**
     * Static so that a later configure, even on another FilePrinter, finds and closes the handler
     * opened before for the same pattern. JUL returns one shared Logger per name, so without this
     * every configure would attach another handler and each line would be written again per
     * handler.
     */
    private static final Map<String, FileHandler> FILE_HANDLERS = new HashMap<>(1);
    private Logger logger;

    public FilePrinter() {
        super(1, 1, "Log_FilePrinter", QUEUE_SIZE);
    }

    private String bracket(String content) {
        return "[" + content + "]";
    }

    /**
     * JUL's own header is dropped: only the message printLog already built is written, plus the
     * platform line separator.
     */
    static Formatter createFormatter() {
        return new Formatter() {
            @Override
            public String format(LogRecord logRecord) {
                return formatMessage(logRecord) + System.getProperty("line.separator");
            }
        };
    }

    /**
     * A null level returns defaultLevel; any other level returns its LEVEL_MAP entry, or null if
     * it has none. configure passes ALL, so a null settings level logs everything, while printLog
     * passes null so unmapped levels are skipped.
     */
    private java.util.logging.Level toJulLevel(Level level, java.util.logging.Level defaultLevel) {
        java.util.logging.Level julLevel = LEVEL_MAP.get(level);
        return level != null ? julLevel : defaultLevel;
    }

    public static String getSkytoneRunLogPath(LogSettings logSettings) {
        return LogPaths.joinPath(logSettings.getDirectory(), LogKeys.FEEDBACK_DIR,
            LogKeys.SKYTONE_RUN_LOG_DIR);
    }

    public static String getRunLogPath(LogSettings logSettings) {
        return LogPaths.joinPath(logSettings.getDirectory(), LogKeys.FEEDBACK_DIR, LogKeys.RUN_LOG_DIR);
    }

    public static String getLogsPath(LogSettings logSettings) {
        return LogPaths.joinPath(logSettings.getDirectory(), LogKeys.LOGS_DIR);
    }

    /**
     * Runs on the pool thread, queued by print; the lock on the class makes writes from every
     * FilePrinter instance go one at a time.
     */
    private void printLog(Level level, long timeMillis, long threadId, String threadName, String tag, String msg) {
        synchronized (FilePrinter.class) {
            if (logger == null) {
                android.util.Log.i(TAG, "logger is null.");
                return;
            }

            java.util.logging.Level julLevel = toJulLevel(level, null);
            if (julLevel == null) {
                android.util.Log.i(TAG, "logger level is null.");
                return;
            }

            SimpleDateFormat df = new SimpleDateFormat("yyyy-MM-dd HH:mm:ss.SSS ", Locale.ENGLISH);

            String str = String.valueOf(threadId) + "|" + threadName;
            // For thread 12 named main and tag Net, the line reads: the timestamp with its
            // trailing space, the level's short name, ": [12|main][Net]", then msg.
            String devMsg = df.format(new Date(timeMillis))
                + level.getSimpName() + ": "
                + bracket(str)
                + bracket(tag)
                + msg;
            logger.log(julLevel, devMsg);
        }
    }

    /**
     * The path still holds %g, which FileHandler replaces; only its parent directory is created
     * here. append is true, so existing files are continued after a restart. Either exception is
     * logged and null is returned, which configure treats as failure.
     */
    private FileHandler createFileHandler(String filePath) {
        FileHandler fileHandler = null;
        try {
            LogPaths.ensureParentDirectory(filePath);
            fileHandler = new FileHandler(filePath, LogKeys.MAX_FILE_SIZE, LogKeys.MAX_FILE_COUNT, true);
            fileHandler.setFormatter(createFormatter());
        } catch (IllegalArgumentException e) {
            android.util.Log.i(TAG, "IllegalArgumentException Error in initializing jdk logger and disabled logger.");
        } catch (IOException e) {
            android.util.Log.i(TAG, "IOException Error in initializing jdk logger and disabled logger.");
        }

        return fileHandler;
    }

    @Override
    public void print(Level level, String tag, String msg) {
        // Captured here because inside printLog the current thread and the clock would belong to
        // the pool thread and to the later run time.
        long timeMillis = System.currentTimeMillis();
        long threadId = Thread.currentThread().getId();
        String threadName = Thread.currentThread().getName();
        submit(() -> printLog(level, timeMillis, threadId, threadName, tag, msg));
    }

    @Override
    public void configure(LogSettings logSettings) {
        if (logSettings == null) {
            logger = null;
            android.util.Log.i(TAG, "initPrinter failed,LogSettings is null.");
            return;
        }

        final String logDir = LogPaths.joinPath(logSettings.getDirectory(), LogKeys.FEEDBACK_DIR, LogKeys.RUN_LOG_DIR);
        FileUtils2.makeDirs(logDir);
        // The run_log pattern gets the process tag substituted for {0}; %g is left for
        // FileHandler to replace with the rotation index 0 to 4.
        String loggerName = MessageFormat.format(LogPaths.joinPath(
            logSettings.getDirectory(), LogKeys.FEEDBACK_DIR, LogKeys.RUN_LOG_DIR, LogKeys.RUNTIME_LOG_PATTERN),
            logSettings.getProcessTag());

        logger = Logger.getLogger(loggerName);
        // Parent handlers are turned off, so lines go only to the file handler and not also to the
        // root logger's outputs.
        logger.setUseParentHandlers(false);
        logger.setLevel(toJulLevel(logSettings.getLevel(), java.util.logging.Level.ALL));

        // Closing the old handler releases its files before a new handler is opened on the same
        // pattern.
        FileHandler fileHandler = FILE_HANDLERS.remove(loggerName);

        if (fileHandler != null) {
            logger.removeHandler(fileHandler);
            fileHandler.flush();
            fileHandler.close();
        }

        FileHandler newHandler = createFileHandler(loggerName);
        // With the logger nulled, printLog drops every line until a later configure succeeds.
        if (newHandler == null) {
            android.util.Log.i(TAG, "initPrinter failed,makeFileHandler is null.");
            logger = null;
            return;
        }
        logger.addHandler(newHandler);
        FILE_HANDLERS.put(loggerName, newHandler);
    }

    private interface LogKeys {
        String FEEDBACK_DIR = "feedbacklogs";
        String RUN_LOG_DIR = "run_log";
        String SKYTONE_RUN_LOG_DIR = "skytone_run_log";
        String RUNTIME_LOG_PATTERN = "runtime_{0}_%g.log";
        /**
         * 1024 * 1024 * 5 = 5,242,880 bytes per file, so one process tag's run logs hold at most
         * about 25 MiB across MAX_FILE_COUNT files.
         */
        int MAX_FILE_SIZE = 1024 * 1024 * 5;
        int MAX_FILE_COUNT = 5;
        String LOGS_DIR = "logs";
    }
}
