/*
 * Sends framework log messages to Android logcat, dropping any whose level value is below the
 * level taken from LogSettings in configure. Until configure sets a level, every message passes.
 * DEBUG messages are cut into consecutive pieces of at most MAX_LOG_LENGTH characters, while other
 * levels go out in a single Log.println call. Levels become logcat priorities through a fixed
 * table.
 */
package com.huawei.skytone.framework.ability.log.printer;

import android.util.Log;

import androidx.annotation.NonNull;

import com.huawei.skytone.framework.ability.log.setting.Level;
import com.huawei.skytone.framework.ability.log.setting.LogSettings;

import java.util.HashMap;
import java.util.Map;

/**
 * Logcat Printer
 *
 */
public class LogcatPrinter implements Printer {
    /**
     * Only these four levels have a mapping; getPriority gives Log.DEBUG for any other Level or
     * for null.
     */
    private static final Map<Level, Integer> PRIORITIES = new HashMap<Level, Integer>(){
        private static final long serialVersionUID = -4580553891604521798L;

        {
            put(Level.DEBUG, Log.DEBUG);
            put(Level.INFO, Log.INFO);
            put(Level.WARN, Log.WARN);
            put(Level.ERROR, Log.ERROR);
        }
    };

    /**
     * Piece size in characters for DEBUG output; a 7000-character message prints as 3072, 3072 and
     * 856.
     */
    private static final long MAX_LOG_LENGTH = 3072;

    private Level level;

    /**
     * Apply the logger settings.
     *
     * @param settings LogSettings
     */
    @Override
    public void configure(@NonNull LogSettings settings) {
        this.level = settings.getLevel();
    }

    /**
     * Print the message to target.
     *
     * @param level Log Level
     * @param tag log tag
     * @param msg log msg
     */
    @Override
    public void print(Level level, String tag, String msg) {
        // Only DEBUG messages are split; long messages at other levels go to logcat whole.
        if (isLoggable(this.level, level)) {
            if (Level.DEBUG == level) {
                printLong(level, tag, msg);
            } else {
                Log.println(getPriority(level), tag, msg);
            }
        }
    }

    private void printLong(Level level, String tag, String msg) {

        int priority = getPriority(level);
        if (msg == null) {
            Log.println(priority, tag, "");
            return;
        }

        if (msg.length() <= MAX_LOG_LENGTH) {
            Log.println(priority, tag, msg);
            return;
        }

        // Split long messages into chunks of MAX_LOG_LENGTH characters
        while (msg.length() > MAX_LOG_LENGTH) {
            String log = msg.substring(0, (int) MAX_LOG_LENGTH);
            msg = msg.substring((int) MAX_LOG_LENGTH);
            Log.println(priority, tag, log);
        }

        // The remainder here is 1 to 3072 characters: a 6144-character message prints one piece in
        // the loop and the last 3072 here.
        Log.println(priority, tag, msg);
    }

    private boolean isLoggable(Level configured, Level messageLevel) {
        if (configured == null) {
            return true;
        }
        return messageLevel.getValue() >= configured.getValue();
    }

    private int getPriority(Level level) {

        if (PRIORITIES.containsKey(level)) {
            return PRIORITIES.get(level);
        } else {
            return Log.DEBUG;
        }
    }
}
