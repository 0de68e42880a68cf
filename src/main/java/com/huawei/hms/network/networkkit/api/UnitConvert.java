package com.huawei.hms.network.networkkit.api;

/*
 * 单位转换类
 */
public class UnitConvert {

    /**
     * bytes转换成Kb,使用1024
     *
     * @param bytes bytes
     * @return kb
     */
    public static long bytesToKb(long bytes) {
        // Integer division rounds down, so 1023 bytes gives 0 KB; negative results are clamped to
        // 0.
        long kb = (bytes / 1024);
        return kb < 0 ? 0 : kb;
    }

    /**
     * Kb转换bytes,使用1024
     *
     * @param kb kb
     * @return bytes
     */
    public static long kbToBytes(int kb) {
        // Zero and negative values are returned unchanged; multiplying by 1024L widens the result
        // to long to avoid int overflow.
        return kb <= 0 ? kb : kb * 1024L;
    }
}
