/*
 * Selects, once per process, the Android-version-specific implementation of the device-information
 * and display-cutout contract declared by the nested Interface. getInterf builds it on first use
 * through createInterface, which switches on the SDK level read when the class initializes. It
 * then caches the result in a volatile static field under double-checked locking, so all callers
 * share one instance. No setup call is needed before getInterf.
 */
package com.huawei.hicloud.system;

import android.content.Context;
import android.view.Window;
import android.view.WindowInsets;

import androidx.annotation.Nullable;

import com.huawei.hicloud.log.Logger;
import com.huawei.hicloud.system.impl.KitKatInterface;
import com.huawei.hicloud.system.impl.LollipopInterface;
import com.huawei.hicloud.system.impl.LollipopMR1Interface;
import com.huawei.hicloud.system.impl.MInterface;
import com.huawei.hicloud.system.impl.NInterface;
import com.huawei.hicloud.system.impl.OreoInterface;
import com.huawei.hicloud.system.impl.PieInterface;
import com.huawei.hicloud.system.impl.QInterface;

/**
 * 对象适配入口类
 *
 */
public class ApInterface {

    private static final String TAG = "ApInterface";

    /**
     * 系统版本号,例如N为24
     */
    public static final int APILEVEL = android.os.Build.VERSION.SDK_INT;

    /**
     * 系统版本名称,例如N
     */
    public static final String APICODENAME = android.os.Build.VERSION.CODENAME;

    /**
     * 定义抽象接口
     *
     */
    public interface Interface {

        String getDeviceBrand();

        String getSystemModel();

        /**
         * BaseInterface returns null here when the telephony service is missing, the device id is
         * null or the permission check throws.
         */
        @Nullable
        String getIMEI(Context context);

        String getMacAddress(Context context);

        String getSystemVersion();

        String getAndroidID(Context context);

        String getBuildID();

        String getBuildVersionRel();

        String getBuildDisplay();

        @Nullable
        String getUdid();

        String getBuildSerial();

        String getLocalIpAddress(Context context);

        @Nullable
        String getDefaultLang();

        boolean hasNotchInScreen();

        int getNotchWidth();

        @Nullable
        Object getDisplayCutout(WindowInsets windowInsets);

        /**
         * The four safe-inset getters take the insets a view receives; BaseInterface answers 0 for
         * each, and the KitKat through N classes inherit that unchanged.
         */
        int getSafeInsetTop(WindowInsets insets);

        int getSafeInsetBottom(WindowInsets insets);

        int getSafeInsetLeft(WindowInsets insets);

        int getSafeInsetRight(WindowInsets insets);

        void setLayoutInDisplayCutoutMode(Window window);
    }

    /**
     * Null until the first getInterf call; volatile so a thread that sees it non-null also sees
     * the fully constructed object.
     */
    @Nullable
    private static volatile Interface sInterf;

    private ApInterface() {
    }

    private static Interface createInterface() {
        Interface inf;

        Logger.d(TAG, "apiLevel=" + APILEVEL);
        // Levels not listed, such as O_MR1 (27) or anything below KITKAT (19), fall to the default
        // branch and get QInterface, as do levels above Q.
        switch (APILEVEL) {
            case android.os.Build.VERSION_CODES.KITKAT:
            case android.os.Build.VERSION_CODES.KITKAT_WATCH:
                inf = new KitKatInterface();
                break;

            case android.os.Build.VERSION_CODES.LOLLIPOP:
                inf = new LollipopInterface();
                break;

            case android.os.Build.VERSION_CODES.LOLLIPOP_MR1:
                inf = new LollipopMR1Interface();
                break;

            case android.os.Build.VERSION_CODES.M:
                inf = new MInterface();
                break;

            case android.os.Build.VERSION_CODES.N:
            case android.os.Build.VERSION_CODES.N_MR1:
                inf = new NInterface();
                break;

            case android.os.Build.VERSION_CODES.O:
                inf = new OreoInterface();
                break;
            case android.os.Build.VERSION_CODES.P:
                inf = new PieInterface();
                break;
            case android.os.Build.VERSION_CODES.Q:
                inf = new QInterface();
                break;
            default:
                inf = new QInterface();
                break;
        }

        return inf;
    }

    /**
     * 获取接口实例
     */
    public static Interface getInterf() {
        // DCL
        if (sInterf == null) {
            synchronized (ApInterface.class) {
                if (sInterf == null) {
                    // The second null check inside the lock stops two threads that both passed the
                    // outer check from each creating an instance.
                    sInterf = createInterface();
                }
            }
        }
        return sInterf;
    }

}
