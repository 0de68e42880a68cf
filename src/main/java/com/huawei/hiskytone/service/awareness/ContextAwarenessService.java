package com.huawei.hiskytone.service.awareness;

import com.huawei.hive.service.IBaseHiveService;

/**
 * 情景感知服务；调用方经 Hive.INST.route 取得实现。
 */
public interface ContextAwarenessService extends IBaseHiveService {
    /**
     * 当前位置状态是否为默认（常驻地）
     *
     * @param residenceName 常驻地名称
     * @return true：是
     */
    boolean isCurLocationStatusDefault(String residenceName);
}
