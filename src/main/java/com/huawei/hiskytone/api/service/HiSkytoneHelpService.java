/*
 * Declares the help-and-feedback service. Callers get the registered implementation through get(),
 * check isReady and isEnabled, open the FAQ category screen from an activity, and register a
 * Callback2 to hear when processing completes. It also holds shared constants, including the FAQ
 * key, the log folder name, the invoice provider package and a default FAQ type code. APP_VERSION
 * and DEVICE_ID are computed once, when the interface is initialized, not on each read.
 */
package com.huawei.hiskytone.api.service;

import android.app.Activity;

import com.huawei.hiskytone.base.common.util.SystemUtils;
import com.huawei.hms.network.networkkit.api.PackageUtils2;
import com.huawei.hms.network.networkkit.api.ServiceLocator;

/**
 * 帮助与反馈模块接口
 *
 */
public interface HiSkytoneHelpService {
    /**
     * 注册回调
     *
     * @param activity 回调
     */
    void registerCallback(Callback2 activity);

    /**
     * 跳转FAQ使用的 KEY
     */
    String HELP_KEY = "help_value";

    /**
     * 处理完成回调接口
     *
     */
    interface Callback2 {
        /**
         * 处理完成回调
         */
        void onComplete();
    }

    /**
     * 日志文件夹名
     */
    String LOG_DIR = "logs";
    /**
     * 发票 provider 名
     */
    String INVOICE_PROVIDER_PACKAGE = "com.huawei.hiskytone.invoiceprovider";
    String EMPTY_VALUE_P = "";
    String VERSION_ONE = "1";
    String VERSION_TWO = "2";
    String EMPTY_VALUE_W = "";
    /**
     * 默认的FAQ类型码
     */
    String DEFAULT_CODE = "8009";

    /**
     * 默认值常量
     */
    interface HelpConstants {
        String PLACEHOLDER_A = "";
        String PLACEHOLDER_B = "";
    }

    /**
     * @return HiSkytoneHelpService实例
     */
    static HiSkytoneHelpService get() {
        // Looks up the implementation through ServiceLocator on every call; the interface keeps no
        // reference of its own.
        return ServiceLocator.getService(HiSkytoneHelpService.class);
    }


    /**
     * 日志常量
     */
    interface LogConstants {
        String PLACEHOLDER_C = "";
        String PLACEHOLDER_D = "";
    }

    /**
     * 是否完成了初始化
     *
     * @return 若初始化成功返回true，否则返回false
     */
    boolean isReady();

    /**
     * 帮助与反馈开关是否打开
     *
     * @return true：帮助与反馈打开 false：帮助与反馈关闭
     */
    boolean isEnabled();

    /**
     * 跳转FAQ分类页面
     *
     * @param currentActivity 调用的activity
     */
    void goToFaqCateActivity(Activity currentActivity);

    int DEFAULT_INT_ZERO = 0;

    int DEFAULT_INT_THREE = 3;

    // 应用版本
    String APP_VERSION = PackageUtils2.getAppVersionName();
    // 设备型号
    String DEVICE_ID = SystemUtils.getDeviceModel();

}
