package com.huawei.hiskytone.vsim.service.basic.interfaces;

import java.util.List;

/**
 * Mcc相关的服务
 *
 */
public interface MccService {
    /**
     * 当前所在位置的Mcc
     *
     * @return mcc
     */
    String getCurrentMcc();

    /**
     * 卡(SIM)的Mcc
     *
     * @return mcc
     */
    String getSimMcc();

    /**
     * 归属地Mcc
     *
     * @return mcc
     */
    String getHomeMcc();

    /**
     * 国家码对应的Mcc列表
     *
     * @param countryCode 国家码
     * @return mcc列表
     */
    List<String> getMccsByCountry(String countryCode);

    /**
     * 当前可得的Mcc列表
     *
     * @return mcc列表
     */
    List<String> getMccs();
}
