/*
 * Fastjson-mapped pair of signal readings, rssi and rssnr, each starting at Integer.MAX_VALUE.
 */
package com.huawei.com.huawei.skytone.srv.getparameters;

import com.alibaba.fastjson.annotation.JSONField;

public class NetworkInfoDetail {

    @JSONField(name = "rssi")
    private int rssi = Integer.MAX_VALUE;

    @JSONField(name = "rssnr")
    private int rssnr = Integer.MAX_VALUE;
}
