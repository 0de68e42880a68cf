/*
 * Wraps Android's Log so each message goes out at a priority chosen by a Level value, and drops
 * DEBUG messages unless the shared Hive configuration reports debug mode. The static methods all
 * forward to one private instance, which filters and then prints.
 */
package com.huawei.hive.core;

import android.util.Log;

import java.util.HashMap;
import java.util.Map;

public class Logger {
    /**
     * Translates each Level into the android.util.Log priority that Log.println expects.
     */
    private static final Map<Level, Integer> LEVEL_PRIORITY_MAP = new HashMap<Level, Integer>() {
        private static final long serialVersionUID = -4580553891604521798L;

        {
            put(Level.DEBUG, Log.DEBUG);
            put(Level.INFO, Log.INFO);
            put(Level.WARN, Log.WARN);
            put(Level.ERROR, Log.ERROR);
        }
    };
    private static final Logger INSTANCE = new Logger();

    public static void d(String tag, String msg) {
        INSTANCE.printLog(Level.DEBUG, tag, msg);
    }

    public static void i(String tag, String msg) {
        INSTANCE.printLog(Level.INFO, tag, msg);
    }

    public static void w(String tag, String msg) {
        INSTANCE.printLog(Level.WARN, tag, msg);
    }

    public static void e(String tag, String msg) {
        INSTANCE.printLog(Level.ERROR, tag, msg);
    }

    /**
     * Appends the throwable's full stack trace to the message on a new line, so it still goes out
     * as a single log entry.
     */
    public static void e(String tag, String msg, Throwable tr) {
        INSTANCE.printLog(Level.ERROR, tag, msg + '\n' + Log.getStackTraceString(tr));
    }

    private void printLog(Level level, String tag, String msg) {
        // Only DEBUG is filtered, and it is checked on every call, so a change to the config's
        // debug flag takes effect from the next message.
        if (!Hive.INST.getConfig().isDebug() && level == Level.DEBUG) {
            return;
        }
        Log.println(getPriority(level), tag, msg);
    }

    /**
     * A level that is not in the map, including null, falls back to Log.DEBUG. All four current
     * levels are mapped.
     */
    private int getPriority(Level level) {
        if (LEVEL_PRIORITY_MAP.containsKey(level)) {
            return LEVEL_PRIORITY_MAP.get(level);
        }
        return Log.DEBUG;
    }

    public static void i(String tag, String msg, Throwable tr) {
        INSTANCE.printLog(Level.INFO, tag, msg + '\n' + Log.getStackTraceString(tr));
    }

    /**
     * Each constant holds a lowercase name, a one-letter short name and a rank from 0 (DEBUG) to 3
     * (ERROR). Logger picks priorities from its map, not from this rank.
     */
    public enum Level {
        DEBUG("debug", "D", 0),
        INFO("info", "I", 1),
        WARN("warn", "W", 2),
        ERROR("error", "E", 3);

        private String name;

        private int value;

        private String simpName;

        Level() {
        }

        Level(String name, String simpName, int value) {
            this.name = name;
            this.value = value;
            this.simpName = simpName;
        }

        private void buildName(String name) {
            this.name = name;
        }

        private void buildValue(int value) {
            this.value = value;
        }

        public String getName() {
            return name;
        }

        public String getSimpName() {
            return simpName;
        }

        public int getValue() {
            return value;
        }

        /**
         * Enum constants are shared for the whole process, so a new name or value set here is seen
         * by every user of that constant.
         */
        public void setName(String name) {
            buildName(name);
        }

        public void setValue(int value) {
            buildValue(value);
        }
    }
}
