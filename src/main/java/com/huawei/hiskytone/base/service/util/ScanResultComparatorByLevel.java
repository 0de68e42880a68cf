/*
 * Orders Wi-Fi scan results by signal level, strongest first.
 */
package com.huawei.hiskytone.base.service.util;

import android.net.wifi.ScanResult;

import com.huawei.hicloud.framework.extend.comparator.BasicComparator;

import java.io.Serializable;

/**
 * wifi信号强弱比较器
 *
 */
public class ScanResultComparatorByLevel extends BasicComparator implements Serializable {
    public ScanResultComparatorByLevel() {
        super(false);
    }

    @Override
    public int subCompare(Object src, Object dst) {
        return compare((ScanResult) src, (ScanResult) dst);
    }

    public int compare(ScanResult src, ScanResult dst) {
        // dst minus src is positive when dst is stronger, which places src after it; e.g. levels
        // -70 and -50 give 20, so the -50 result sorts first.
        long ret = dst.level - src.level;

        if (ret > 0) {
            return 1;
        }
        else if (ret == 0) {
            return 0;
        }
        else {
            return -1;
        }
    }
}
