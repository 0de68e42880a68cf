/*
 * Writes log lines to Android logcat, dropping any whose level is below the one set by configure.
 * DEBUG messages are split into pieces of 3072 characters, while other levels go out in a single
 * call with the priority taken from a fixed level-to-priority table.
 */
package com.huawei.skytone.framework.ability.log.printer;

import android.util.Log;

import androidx.annotation.NonNull;

import com.huawei.skytone.framework.ability.log.setting.Level;
import com.huawei.skytone.framework.ability.log.setting.LogSettings;

import java.util.HashMap;
import java.util.Map;

/**
 * Logcat printer whose threshold comes from the settings passed to configure; before that, every level is
 * printed.
 */
public class LogcatPrinter2 implements Printer {

    private static final Map<Level, Integer> priorityMap = new HashMap<Level, Integer>() {
        private static final long serialVersionUID = -4580553891604521798L;

        {
            put(Level.DEBUG, Log.DEBUG);
            put(Level.INFO, Log.INFO);
            put(Level.WARN, Log.WARN);
            put(Level.ERROR, Log.ERROR);
        }};

    private Level minLevel;

    private int toAndroidPriority(Level level) {
        // A level missing from the table falls back to DEBUG priority; all four current Level
        // constants are present.
        return priorityMap.containsKey(level) ? priorityMap.get(level) : Log.DEBUG;
    }

    private boolean isLoggable(Level filter, Level level) {
        // Compares the numeric values: with a minimum of WARN (2), WARN (2) and ERROR (3) pass
        // while INFO (1) is dropped.
        return filter == null || (level.getValue() >= filter.getValue());
    }

    @Override
    public void print(Level level, String tag, String msg) {
        if (isLoggable(minLevel, level)) {
            if (Level.DEBUG == level) {
                printChunked(level, tag, msg);
            } else {
                Log.println(toAndroidPriority(level), tag, msg);
            }
        }
    }

    // Prints long debug messages in chunks of 3072 characters
    private void printChunked(Level level, String tag, String msg) {
        int priority = toAndroidPriority(level);
        // A null message is written as an empty line instead of being passed to logcat as null.
        if (msg == null) {
            Log.println(priority, tag, "");
        } else {
            if (msg.length() <= 3072) {
                Log.println(priority, tag, msg);
            } else {
                // A message of 7000 characters gives two 3072-character pieces inside the loop and
                // then a final piece of 856 after it.
                while (msg.length() > 3072) {
                    String subMsg = msg.substring(0, 3072);
                    msg = msg.substring(3072);
                    Log.println(priority, tag, subMsg);
                }
                Log.println(priority, tag, msg);
            }
        }
    }

    @Override
    public void configure(@NonNull LogSettings settings) {
        this.minLevel = settings.getLevel();
    }
}
