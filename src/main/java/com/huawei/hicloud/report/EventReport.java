package com.huawei.hicloud.report;

import java.util.Map;

/**
 * bi report abstract interface.
 */
public interface EventReport {
    /**
     * init 操作
     */
    void init();

    /**
     * 打点操作
     *
     * @param eventId 事件代码
     * @param eventType 事件类型
     * @param attributes 其他属性
     */
    void onEvent(String eventId, int eventType, Map<String, String> attributes);

    /**
     * 执行上报操作
     */
    void onReport();

    /**
     * 清理缓存数据
     *
     * @param clearType 清理类型
     */
    void onClear(int clearType);
}
