package com.huawei.hicloud.log.printer;

import com.huawei.hicloud.log.setting.Level;
import com.huawei.hicloud.log.setting.LogSettings;

/**
 * 日志打印机
 */
public interface Printer {

    /**
     * 初始化打印机
     *
     * @param settings 设置
     */
    void initPrinter(LogSettings settings);

    /**
     * 日志输出
     *
     * @param level 等级
     * @param tag 标签
     * @param log 日志
     */
    void logPrint(Level level, String tag, String log);
}
