/*
 * Static helpers for traffic figures and virtual SIM checks. The unit converters round traffic up
 * to whole megabytes or gigabytes, and the formatters turn a megabyte count into display text. The
 * checks combine platform network state (connected, on Wi-Fi) with virtual SIM status read from
 * singletons. They decide whether traffic goes over the virtual SIM, whether a guide page shows
 * and whether an order strategy matches.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.base.service.serverinterface.been.Coverage;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.controller.impl.vsim.ViewStatusTranslator;
import com.huawei.hiskytone.model.vsim.VsimProfile;
import com.huawei.hiskytone.model.vsim.VsimSubscription;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.text.DecimalFormat;
import java.util.Locale;

/**
 * Vsim工具类
 *
 */
public final class VsimUtils {
    /**
     * 空格
     */
    public final static String SPACE = " ";

    /**
     * 分隔符
     */
    public final static String SEPARATOR = " · ";

    private final static String TAG = "VsimUtils";

    private final static long DEFAULT_DELAY_MS = 20 * 1000;

    private VsimUtils() {
        // do nothing.
    }

    /**
     * 字节转换成单位MB
     *
     * @param flux 字节流量
     * @return MB流量
     */
    public static long bytesToMb(long flux) {
        // Rounds up to whole MB: 1 byte gives 1, 1048576 gives 1 and 1048577 gives 2. Zero or
        // negative input gives 0.
        long mb = 0L;
        if (flux > 0) {
            mb = flux / (1024 * 1024);
            if (flux % (1024 * 1024) > 0) {
                mb++;
            }
        }
        return mb;
    }

    /**
     * 格式化流量显示
     *
     * @param mbFlux MB流量
     * @return 格式化后的流量
     */
    public static String[] formatFluxData(long mbFlux) {
        Logger2.debug(TAG, "formatMbFluxData mbFlux:" + mbFlux);
        // Index 0 holds the number text and index 1 holds the unit.
        String[] values = new String[2];
        double tb = Double.valueOf(mbFlux) / (1024 * 1024);
        Logger2.debug(TAG, "formatMbFluxData tb:" + tb);
        // The threshold is strict: 1048576 MB is exactly 1 TB, fails this test and is shown as
        // 1024.00 GB. DecimalFormat follows the default locale here, so the decimal separator may
        // vary.
        if (tb > 1) {
            values[0] = new DecimalFormat("##0.00").format(tb);
            values[1] = "TB";
            return values;
        }

        double gb = Double.valueOf(mbFlux) / (1024);
        Logger2.debug(TAG, "formatMbFluxData gb:" + gb);
        // For example, 1536 MB gives 1.50 GB. 1024 MB gives exactly 1.0, fails the test and is
        // shown as 1024 MB.
        if (gb > 1) {
            values[0] = new DecimalFormat("##0.00").format(gb);
            values[1] = "GB";
            return values;
        }
        values[0] = String.valueOf(mbFlux);
        values[1] = "MB";
        return values;
    }

    /**
     * 判断是否满足展示首页引导
     *
     * @param isGuided 是否已经引导
     * @return true: 需要显示引导页 false：不需要显示引导页
     */
    public static boolean shouldShowGuide(boolean isGuided) {
        // The value returned by getManufacturer is the one tested as an MCC against the coverage
        // list.
        String mcc = ClientInfoProvider.get().getManufacturer();
        Logger2.debug(TAG, "mcc: " + mcc);
        boolean inCoverage = Coverage.isMccInCoverage(mcc, CoverageManager.get().getCoverages());

        // True only when the device has no connection, that value is in coverage and isGuided is
        // true. Coverage is evaluated even when a network is connected.
        boolean ret = !NetworkUtils2.isNetworkConnected(ApplicationContextHolder.getContext()) && inCoverage && isGuided;
        if (ret) {
            Logger2.debug(TAG, "show guid fragment.");
        }
        return ret;
    }

    /**
     * 此方法是用来判断当前虚拟网络用户是否使用了副卡
     *
     * @return true or false
     */
    public static boolean isSlaveNet() {
        if (!VSimContext.getInstance().isVSimSupported()) {
            Logger2.info(TAG, "not support VSim, is not slave.");
            return false;
        }
        Logger2.info(TAG, "isSlaveNet start.");
        if (!NetworkUtils2.isNetworkConnected(ApplicationContextHolder.getContext())) { // 无网络
            return false;
        }

        if (NetworkUtils2.isWifiConnected(ApplicationContextHolder.getContext())) { // wifi下,不允许
            return false;
        }
        // Reached only when virtual SIM is supported, a network is connected and it is not Wi-Fi.
        // Returns true only for status ids 7, 8 and 0.
        int state = ViewStatusTranslator.getInstance().getVSimStatusId();
        Logger2.info(TAG, "isSlaveNet state = " + state);
        return state == 7 || state == 8 || state == 0;
    }

    /**
     * 派单策略是否匹配
     *
     * @param strategy 派单策略
     * @return 策略是否匹配，true 匹配，false 不匹配
     */
    public static boolean isStrategyMatch(String strategy) {
        Logger2.info(TAG, "Check isStrategyMatch.");
        VsimSubscription info = VSimManager2.getApi().getVSimInfo();
        if (info == null) {
            Logger2.warn(TAG, "info is null");
            return false;
        }
        VsimProfile profile = info.getVsimProfile();
        if (profile == null) {
            Logger2.warn(TAG, "SlaveInfo is null");
            return false;
        }
        // A profile without an order origin matches any strategy, including null. Otherwise the
        // match is an exact, case-sensitive equals, so a null strategy never matches a set origin.
        String orgin = profile.getOrderidOrigin();
        if (orgin == null) {
            Logger2.debug(TAG, "orderidOrgin is null");
            return true;
        }

        if (orgin.equals(strategy)) {
            Logger2.debug(TAG, "strategy match");
            return true;
        } else {
            Logger2.info(TAG, "not match");
            return false;
        }
    }

    /**
     * 获取虚拟网络连接状态
     *
     * @return 虚拟网络状态 true 网络已连接，false 网络未连接
     */
    public static boolean isVSimNetworkConnected() {
        if (!NetworkUtils2.isNetworkConnected(ApplicationContextHolder.getContext())) { // 无网络
            Logger2.info(TAG, "isVSimNetWorkConnect false, network not connect");
            return false;
        }
        if (NetworkUtils2.isWifiConnected(ApplicationContextHolder.getContext())) {
            Logger2.info(TAG, "isVSimNetWorkConnect false, wifi connect");
            return false;
        }

        // Reached only on a non-Wi-Fi connection. Slot types 1, 3, 4 and 5 return true, and every
        // other type returns false.
        final int vsimType = VSimManager2.getVSimInitService().getVSimTypeInSlot();
        Logger2.info(TAG, "isVSimNetWorkConnect false, VSimTypeInSlot:" + vsimType);

        if (vsimType == 1) {
            return true;
        }
        if (vsimType == 3) {
            return true;
        }
        if (vsimType == 4) {
            return true;
        }
        if (vsimType == 5) {
            return true;
        }

        return false;
    }

    /**
     * MB转成GB
     *
     * @param flux MB流量
     * @return GB流量
     */
    public static long mbToGb(long flux) {
        // Rounds up to whole GB: 1024 gives 1 and 1025 gives 2. Zero or negative input gives 0.
        long gb = 0L;
        if (flux > 0) {
            gb = flux / 1024;
            if (flux % 1024 > 0) {
                gb++;
            }
        }
        return gb;
    }

    /**
     * 格式化流量显示
     *
     * @param mbFlux MB流量
     * @return 格式化后的流量
     */
    public static String formatFluxText(long mbFlux) {
        double gb = mbFlux / 1024.0;
        // Below 1024 MB the raw count is shown, so 800 gives "800 MB". Negative input also lands
        // here.
        if (gb < 1) {
            return mbFlux + " MB";
        } else {
            // Exact multiples of 1024 show a whole number, so 2048 gives "2 GB". Other values get
            // one decimal, with Locale.ENGLISH keeping a dot as the separator: 1536 gives "1.5 GB"
            // and 1025 gives "1.0 GB".
            if (mbFlux % 1024 > 0) {
                return String.format(Locale.ENGLISH, "%.1f", gb) + " GB";
            } else {
                long resultGb = Math.round(gb);
                return resultGb + " GB";
            }
        }
    }

    /**
     * GB转成MB
     *
     * @param gbFlux GB流量
     * @return MB流量
     */
    public static long gbToMb(long gbFlux) {
        // There is no range check, so inputs above Long.MAX_VALUE / 1024 overflow and wrap.
        return gbFlux * 1024;
    }
}
