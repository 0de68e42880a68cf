/*
 * Forwards network-state checks and flux text formatting to the other VsimUtils class under the
 * names the UI calls. Flux amounts are converted here by dividing by 1024 and rounding any
 * remainder up. Several public methods are aliases of one another, so changing one behaviour
 * changes all of its aliases.
 */
package com.huawei.hiskytone.utils;

/**
 * Vsim工具类（界面层入口）：网络状态判断与流量单位换算。实现集中在
 * {@link com.huawei.hms.network.networkkit.api.VsimUtils}，此处按界面调用的名字转接。
 */
public final class VsimUtils {
    /**
     * One divisor serves both KB to MB and bytes to KB, since both steps are factors of 1024.
     */
    private static final long UNIT = 1024L;

    private VsimUtils() {
    }

    /**
     * 当前是否使用副卡上网
     */
    public static boolean isSlaveNet() {
        return com.huawei.hms.network.networkkit.api.VsimUtils.isSlaveNet();
    }

    /**
     * 当前是否使用副卡上网
     */
    public static boolean isSlaveNetwork() {
        return isSlaveNet();
    }

    /**
     * 虚拟网络是否已连接并在使用
     */
    public static boolean isVSimInUse() {
        return com.huawei.hms.network.networkkit.api.VsimUtils.isVSimNetworkConnected();
    }

    /**
     * 虚拟网络是否可用（已连接）
     */
    public static boolean isVsimAvailable() {
        return isVSimInUse();
    }

    /**
     * 虚拟网络是否已开启（已连接）
     */
    public static boolean isVsimEnabled() {
        return isVSimInUse();
    }

    /**
     * KB换算成MB，不足1MB的部分按1MB计
     *
     * @param kb KB流量
     * @return MB流量
     */
    public static long normalizeFlux(long kb) {
        return ceilDiv(kb);
    }

    /**
     * KB换算成MB，不足1MB的部分按1MB计
     */
    public static long toMegabytes(long kb) {
        return ceilDiv(kb);
    }

    /**
     * 加速剩余流量（KB）换算成MB
     */
    public static long toAccelerateMb(long kb) {
        return ceilDiv(kb);
    }

    /**
     * 字节换算成KB，不足1KB的部分按1KB计
     */
    public static long convertToKb(long bytes) {
        return ceilDiv(bytes);
    }

    /**
     * 字节换算成KB，不足1KB的部分按1KB计
     */
    public static long convertTraffic(long bytes) {
        return ceilDiv(bytes);
    }

    /**
     * MB流量拆成数值和单位（MB/GB/TB）
     */
    public static String[] splitFlux(long mb) {
        return com.huawei.hms.network.networkkit.api.VsimUtils.formatFluxData(mb);
    }

    /**
     * MB流量拆成数值和单位（MB/GB/TB）
     */
    public static String[] splitFluxParts(long mb) {
        return splitFlux(mb);
    }

    /**
     * MB流量的显示文本，如 "512 MB"、"1.5 GB"
     */
    public static String formatMegabytes(long mb) {
        return com.huawei.hms.network.networkkit.api.VsimUtils.formatFluxText(mb);
    }

    /**
     * MB流量的显示文本，如 "512 MB"、"1.5 GB"
     */
    public static String getFluxData(long mb) {
        return formatMegabytes(mb);
    }

    /**
     * 把显示文本拆成数值和单位
     */
    public static String[] splitFluxData(String fluxText) {
        // A null text gives an empty array. Otherwise the text is trimmed and split on single
        // spaces, so "1.5  GB" with two spaces gives an empty unit part.
        String[] parts = fluxText == null ? new String[0] : fluxText.trim().split(" ");
        if (parts.length >= 2) {
            return new String[] {parts[0], parts[1]};
        }
        // The result always has two elements: "512" gives {"512", ""}, and null or an empty string
        // gives {"", ""}.
        return new String[] {parts.length == 1 ? parts[0] : "", ""};
    }

    private static long ceilDiv(long value) {
        // Zero and negative amounts both map to 0.
        if (value <= 0) {
            return 0L;
        }
        // E.g. 1025 gives 1 + 1 = 2, 1024 gives exactly 1, and 1 gives 1; a partial unit always
        // counts as a whole one.
        return value / UNIT + (value % UNIT > 0 ? 1 : 0);
    }
}
