package com.huawei.hiskytone.logic.ordermeal;

import com.huawei.hiskytone.base.service.serverinterface.been.Coverage;

import java.util.ArrayList;
import java.util.List;

/**
 * Final holder of a static, class-wide list of Coverage entries, presized for ten items.
 */
public final class OrderMealLogic {

    /**
     * 覆盖列表缓存
     */
    private static List<Coverage> coverageCache = new ArrayList<>(10);

}
