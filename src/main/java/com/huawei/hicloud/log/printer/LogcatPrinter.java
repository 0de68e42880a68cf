/*
 * Writes log lines to Android logcat, dropping any line whose level ranks below the level taken
 * from LogSettings in initPrinter. Each Level maps to a logcat priority through a fixed table.
 * Until initPrinter sets a non-null level, every line is printed.
 */
package com.huawei.hicloud.log.printer;

import android.util.Log;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.log.setting.Level;
import com.huawei.hicloud.log.setting.LogSettings;

import java.util.HashMap;
import java.util.Map;

/**
 * 日志 Logcat
 */
public class LogcatPrinter implements Printer {

    /**
     * Fixed Level-to-logcat priority table; getPriority falls back to Log.DEBUG for any key the
     * table lacks.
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

    @Nullable
    private Level mLimitLevel;

    private int getPriority(Level level) {
        return LEVEL_PRIORITY_MAP.containsKey(level) ? LEVEL_PRIORITY_MAP.get(level) : Log.DEBUG;
    }

    /**
     * Compares ranks by getValue: with limit WARN (2), INFO (1) is dropped and ERROR (3) passes; a
     * null limit lets everything through.
     */
    private boolean isLevelEnable(@Nullable Level limitLevel, Level level) {
        if (limitLevel == null) {
            return true;
        }
        return level.getValue() >= limitLevel.getValue();
    }

    @Override
    public void initPrinter(@NonNull LogSettings settings) {
        mLimitLevel = settings.getLevel();
    }

    @Override
    public void logPrint(Level level, String tag, String log) {
        if (isLevelEnable(mLimitLevel, level)) {
            Log.println(getPriority(level), tag, log);
        }
    }
}
