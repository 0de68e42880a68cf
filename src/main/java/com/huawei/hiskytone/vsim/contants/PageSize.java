package com.huawei.hiskytone.vsim.contants;

/**
 * 每页的总个数信息
 *
 */
public class PageSize {
    /**
     * 礼品卡信息
     */
    public static class PresentCardSize {

    }
}
