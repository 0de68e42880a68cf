/*
 * Holds one implementation of the Interface contract, chosen by the running API level and shared
 * as a lazily created singleton. Callers go through getInterf for build values, device
 * identifiers, network addresses, locale and display-cutout helpers. createInterface maps each
 * listed level to a class, and each class handles the values that differ on that release. Any
 * level without its own case, above or below the listed ones, gets QInterface.
 */
package com.huawei.hicloud.framework.system;

import android.content.Context;
import android.os.Build;
import android.view.Window;
import android.view.WindowInsets;

import com.huawei.hicloud.base.log.Logger;
import com.huawei.hicloud.framework.system.impl.KitKatInterface;
import com.huawei.hicloud.framework.system.impl.LollipopInterface;
import com.huawei.hicloud.framework.system.impl.LollipopMR1Interface;
import com.huawei.hicloud.framework.system.impl.MInterface;
import com.huawei.hicloud.framework.system.impl.NInterface;
import com.huawei.hicloud.framework.system.impl.OreoInterface;
import com.huawei.hicloud.framework.system.impl.PieInterface;
import com.huawei.hicloud.framework.system.impl.QInterface;

/**
 * 差分接口
 */
public class ApInterface {
    /**
     * API级别
     */
    public static final int APILEVEL = Build.VERSION.SDK_INT;

    /**
     * 代号
     */
    public static final String APICODENAME = Build.VERSION.CODENAME;

    private static final String TAG = "ApInterface";
    /**
     * Volatile, so that under double-checked locking another thread never sees a reference to a
     * partly constructed implementation.
     */
    private static volatile Interface sInterf = null;

    /**
     * No instances; every access goes through the static members.
     */
    private ApInterface() {
    }

    /**
     * Contract that each release-specific class implements. Identifier getters take a Context
     * because they need system services; inset getters take the WindowInsets delivered to a view.
     */
    public interface Interface {
        /**
         * 系统版本
         */
        String getSystemVersion();

        /**
         * 系统机型
         */
        String getSystemModel();

        /**
         * 设备品牌
         */
        String getDeviceBrand();

        /**
         * 获取内部版本号
         */
        String getBuildDisplay();

        /**
         * 获取内部版本号
         */
        String getBuildID();

        /**
         * 获取硬件序列号
         */
        String getBuildSerial();

        /**
         * 获取 android 软件层版本
         */
        String getBuildVersionRel();

        /**
         * 获取本地IP地址
         */
        String getLocalIpAddress(Context context);

        /**
         * 获取IMEI
         */
        String getIMEI(Context context);

        /**
         * 获取MAC地址
         */
        String getMacAddress(Context context);

        /**
         * 获取AndroidID
         */
        String getAndroidID(Context context);

        /**
         * 获取UDID
         */
        String getUdid();

        /**
         * 获取系统默认地域语言
         */
        String getDefaultLang();

        /**
         * 获取刘海屏宽度
         */
        int getNotchWidth();

        /**
         * 判断屏幕是否带刘海
         */
        boolean hasNotchInScreen();

        /**
         * 获取全面屏，带刘海 widowInsets
         */
        Object getDisplayCutout(WindowInsets windowInsets);

        /**
         * 获取底部 inset 高度
         */
        int getSafeInsetBottom(WindowInsets windowInsets);

        /**
         * 获取左侧 inset 宽度
         */
        int getSafeInsetLeft(WindowInsets windowInsets);

        /**
         * 获取右侧 inset 宽度
         */
        int getSafeInsetRight(WindowInsets windowInsets);

        /**
         * 获取top inset 高度
         */
        int getSafeInsetTop(WindowInsets windowInsets);

        /**
         * 设置LAYOUT_IN_DISPLAY_CUTOUT_MODE_ALWAYS
         */
        void setLayoutInDisplayCutoutMode(final Window window);
    }

    /**
     * The first null check avoids locking once the instance exists. The second, inside the lock,
     * makes sure that two threads that both passed the first check still create only one instance.
     */
    public static Interface getInterf() {
        if (sInterf == null) {
            synchronized (ApInterface.class) {
                if (sInterf == null) {
                    sInterf = createInterface();
                }
            }
        }
        return sInterf;
    }

    /**
     * Matches SDK_INT exactly, not by range. Example: level 25 (N_MR1) yields NInterface, 28
     * yields PieInterface, and 30, which has no case, falls through to QInterface.
     */
    private static Interface createInterface() {
        Interface ii;
        Logger.d(TAG, "apiLevel=" + APILEVEL);
        switch (APILEVEL) {
            case Build.VERSION_CODES.KITKAT_WATCH:
                ii = new KitKatInterface();
                break;
            case Build.VERSION_CODES.KITKAT:
                ii = new KitKatInterface();
                break;

            case Build.VERSION_CODES.LOLLIPOP:
                ii = new LollipopInterface();
                break;

            case Build.VERSION_CODES.LOLLIPOP_MR1:
                ii = new LollipopMR1Interface();
                break;

            case Build.VERSION_CODES.M:
                ii = new MInterface();
                break;

            case Build.VERSION_CODES.N:
                ii = new NInterface();
                break;

            case Build.VERSION_CODES.N_MR1:
                ii = new NInterface();
                break;

            case Build.VERSION_CODES.O:
                ii = new OreoInterface();
                break;

            case Build.VERSION_CODES.P:
                ii = new PieInterface();
                break;

            // Catches every level not named above, including newer releases than those listed.
            default:
                ii = new QInterface();
                break;
        }
        return ii;
    }
}
