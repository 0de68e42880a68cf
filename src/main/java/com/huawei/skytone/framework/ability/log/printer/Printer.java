package com.huawei.skytone.framework.ability.log.printer;

import com.huawei.skytone.framework.ability.log.setting.Level;
import com.huawei.skytone.framework.ability.log.setting.LogSettings;

/**
 * Logger Printer
 *
 */
public interface Printer {

    /**
     * Apply the logger settings.
     *
     * @param settings LogSettings
     */
    void configure(LogSettings settings);

    /**
     * Print the message to target.
     *
     * @param level Log Level
     * @param tag log tag
     * @param msg log msg
     */
    void print(Level level, String tag, String msg);

    /**
     * Write out what the printer still holds; printers without a buffer do nothing.
     */
    default void flush() {
    }
}
