/*
 * A Printer that writes to Android logcat. It keeps the level from the settings passed to
 * initPrinter and drops any message whose level value falls below it.
 */
package com.huawei.hicloud.base.log.printer;

import android.util.Log;

import com.huawei.hicloud.log.printer.Printer;
import com.huawei.hicloud.log.setting.Level;
import com.huawei.hicloud.log.setting.LogSettings;

import java.util.HashMap;
import java.util.Map;

/**
 * logcat打印实现
 *
 */
public class LogcatPrinter implements Printer {

    /**
     * Translates the library's levels to android.util.Log priorities for Log.println.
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

    /**
     * Null until initPrinter runs, or when the settings carry no level. In that case every message
     * prints.
     */
    private Level mLimitLevel;

    @Override
    public void initPrinter(LogSettings settings) {
        mLimitLevel = settings.getLevel();
    }

    @Override
    public void logPrint(Level level, String tag, String message) {
        if (isLevelEnable(mLimitLevel, level)) {
            Log.println(getPriority(level), tag, message);
        }
    }

    private boolean isLevelEnable(Level limitLevel, Level currentLevel) {
        if(limitLevel == null){
            return true;
        }
        // A message passes when its level value is at least the limit's value. For example, with
        // limit INFO, an INFO call prints and any level with a smaller value is dropped.
        return currentLevel.getValue() >= limitLevel.getValue();
    }

    private int getPriority(Level level) {
        if (LEVEL_PRIORITY_MAP.containsKey(level)) {
            return LEVEL_PRIORITY_MAP.get(level);
        }
        // Any level not in the map is printed at DEBUG priority.
        return Log.DEBUG;
    }

}
