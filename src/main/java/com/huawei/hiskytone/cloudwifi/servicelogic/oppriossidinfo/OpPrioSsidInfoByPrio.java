/*
 * Comparator that orders OpPrioSsidInfo by ascending limit; OpPrioSsidDbMgr uses it to sort query
 * results.
 */
package com.huawei.hiskytone.cloudwifi.servicelogic.oppriossidinfo;

import com.huawei.hiskytone.base.service.serverinterface.been.OpPrioSsidInfo;
import com.huawei.hicloud.framework.extend.comparator.BasicComparator;

import java.io.Serializable;

/**
 * 用于排序外部运营商信息列表，按limit值比较
 */
public class OpPrioSsidInfoByPrio extends BasicComparator implements Serializable {
    /**
     * <默认构造函数>
     */
    public OpPrioSsidInfoByPrio() {
        super(true);
    }

    @Override
    public int subCompare(Object arg0, Object arg1) {
        return compareByPrio((OpPrioSsidInfo) arg0, (OpPrioSsidInfo) arg1);
    }

    public int compareByPrio(OpPrioSsidInfo arg0, OpPrioSsidInfo arg1) {
        // Difference of the limits, so the smaller limit sorts first. For example, limits 2 and 5
        // give -3, placing the limit-2 entry ahead.
        return arg0.getLimit() - arg1.getLimit();
    }
}
