/*
 * Builds and starts fast-app launches: make() wraps an application context, the chained setters
 * record shortcut, update-check, actionbar and download preferences, and open() or
 * openByInterruptedLink() check whether the engine package is installed before handing off to
 * FastSDKEngine. The preferences become a LaunchOption only at launch time, so setters called
 * before open() take effect. Only open() checks connectivity and can start an asynchronous engine
 * download through FastDownloader, launching from its callback once it reports 0. Status results
 * use the int constants below, while an installed engine's own launch result is passed through
 * unchanged.
 */
package com.huawei.fastviewsdk.api;

import android.content.Context;

import com.huawei.fastengine.fastview.FastSDKEngine;
import com.huawei.fastviewsdk.R;
import com.huawei.hicloud.base.utils.NetworkUtils;
import com.huawei.hicloud.framework.utils.PackageUtils;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.ToastUtils;

import java.util.Objects;

/**
 * 提供启动快应用相关功能的API
 * @see #make(Context)
 */
public final class FastLauncher {
    /** 无网络 */
    public static final int NO_INTERNET = 80001;
    /** 快应用引擎未安装 */
    public static final int NOT_INSTALL = -1;
    /** 输入参数异常 */
    public static final int PARAMETER_ERROR = -2;
    /** 启动成功 */
    public static final int SUCCESS = 0;

    private static final String TAG = "FastLauncher";

    /**
     * Holds the application context from the constructor, reused by every package check, toast and
     * launch this instance makes.
     */
    private final Context context;
    /**
     * 0 means no shortcut, 1 is set by createShortCut(true) and 2 by autoCreateShortCut(); the
     * value is passed unchanged into the launch option.
     */
    private int shortCutStrategy = 0;
    private boolean requireLatest = true;
    private String actionbarLockCustomize = "merge";
    private boolean actionbarLockStatus = true;
    /**
     * Read only by the two open methods and never copied into the launch option.
     */
    private boolean downloadEngineIfNotExists = true;

    private FastLauncher(Context context) {
        // Keeping the application context rather than the one passed in means a launcher made from
        // an Activity does not keep that Activity alive.
        this.context = context.getApplicationContext();
    }

    /**
     * A fresh option is built from the current field values on each call, so the download callback
     * in open() uses the settings present when the download finishes, not when open() was called.
     */
    private FastSDKEngine.LaunchOption createLaunchOption() {
        FastSDKEngine.LaunchOption launchOption = new FastSDKEngine.LaunchOption();
        launchOption.setLatestNeed(requireLatest);
        launchOption.setShortCutStrategy(shortCutStrategy);
        launchOption.setActionbarLockCustomize(actionbarLockCustomize);
        launchOption.setActionbarLockStatus(actionbarLockStatus);
        return launchOption;
    }

    private boolean isEngineExists(Context context) {
        // Presence of the engine package is the only test; its version is not checked here.
        return PackageUtils.isTargetApkExist(context, "com.huawei.fastapp");
    }

    /**
     *获取启动器实例
     * @param context 当前上下文
     * @return 启动器实例
     */
    public static FastLauncher make(Context context) {
        // Rejecting null here gives a clear message instead of a NullPointerException from
        // getApplicationContext() in the constructor.
        if (Objects.isNull(context)) {
            throw new IllegalArgumentException("argument 'context' must not be null.");
        }
        return new FastLauncher(context);
    }

    /**
     * 设置在启动时自动创建快应用快捷方式
     * @return 启动器实例
     */
    public FastLauncher autoCreateShortCut() {
        // createShortCut() writes the same field, so whichever of the two is called last wins.
        shortCutStrategy = 2;
        return this;
    }

    /**
     * 设置是否在启动时创建快捷方式<br/>
     * 默认为false。
     * @param createShortCut 是否创建快捷方式
     * @return 启动器实例
     */
    public FastLauncher createShortCut(boolean createShortCut) {
        if (createShortCut) {
            shortCutStrategy = 1;
        } else {
            shortCutStrategy = 0;
        }
        return this;
    }

    /**
     * 当引擎不存在时，是否下载引擎<br/>
     * <ul>
     * <li>true：引擎不存在时下载；</li>
     * <li>false：引擎不存在时不下载。</li>
     * </ul>
     * 默认为true。
     * @param downloadEngineIfNotExists 是否下载引擎
     * @return 启动器实例
     */
    public FastLauncher downloadEngineIfNotExists(boolean downloadEngineIfNotExists) {
        this.downloadEngineIfNotExists = downloadEngineIfNotExists;
        return this;
    }

    /**
     * 保持上次actionbar的显示状态
     * @return 启动器实例
     */
    public FastLauncher lockActionbarStatus() {
        actionbarLockStatus = true;
        return this;
    }

    /**
     * 根据deeplink启动快应用
     *
     * @param deeplink 快应用deeplink
     * @return 启动结果，见#NO_INTERNET
     */
    public int open(String deeplink) {
        if (Objects.isNull(deeplink)) {
            Logger2.error(TAG, "Failed to open FastApp by deeplink! Input parameter 'deeplink' is null.");
            throw new IllegalArgumentException("argument 'deeplink' must not be null.");
        }
        boolean isExist = isEngineExists(context);
        if (isExist) {
            // With the engine installed there is no connectivity check, and the engine's result is
            // returned as is.
            return FastSDKEngine.launchFastAppByDeeplink(context, deeplink, createLaunchOption());
        } else {
            // 无网络时提示并直接返回
            if (!NetworkUtils.isNetWorkConnected(context)) {
                ToastUtils.showShortResToast(R.string.fast_view_sdk_jump_no_internet);
                return NO_INTERNET;
            }

            // Connectivity is checked before this flag, so a missing engine with no network yields
            // NO_INTERNET (80001) even when downloads are disabled; with network and downloads
            // disabled the result is NOT_INSTALL (-1).
            if (!downloadEngineIfNotExists) {
                Logger2.warn(TAG, "Failed to open FastApp  by deeplink! FastEngine doesn't exist.");
                return NOT_INSTALL;
            }

            Logger2.info(TAG, "Start to launch FastApp by deeplink.");
            // The download runs asynchronously. The launch happens only when onResult reports 0; any
            // other code ends the attempt without a launch or a toast.
            FastDownloader.download(context, new FastDownloader.Callback() {
                @Override
                public void onResult(int errCode) {
                    if (errCode == 0) {
                        FastSDKEngine.launchFastAppByDeeplink(context, deeplink, createLaunchOption());
                    }
                }
            });
            // SUCCESS here only means the download was started; the later launch result is dropped
            // and a failed download is not reported to the caller.
            return SUCCESS;
        }
    }

    /**
     * 根据内链启动快应用
     *
     * @param interruptedLink 内链
     * @param srcPackageName 打开快应用的包名，不能为空
     * @return 启动结果，见#NO_INTERNET
     */
    public int openByInterruptedLink(String interruptedLink, String srcPackageName) {
        if (Objects.isNull(interruptedLink)) {
            Logger2.error(TAG, "Failed to open FastApp by interrupted link! Input parameter 'interruptedLink' is null.");
            throw new IllegalArgumentException("argument 'interruptedLink' must not be null.");
        }
        if (Objects.isNull(srcPackageName)) {
            Logger2.error(TAG, "Failed to open FastApp by interrupted link! Input parameter 'srcPackageName' is null.");
            throw new IllegalArgumentException("argument 'srcPackageName' must not be null.");
        }
        boolean isExist = isEngineExists(context);
        // Unlike open(), there is no network check or download here: a missing engine still goes
        // to openEngineByInterruptedLink when downloading is allowed, and NOT_INSTALL is returned
        // only when the engine is absent and downloading is off.
        if (isExist || downloadEngineIfNotExists) {
            Logger2.info(TAG, "Start to open FastApp by interrupted link.");
            FastSDKEngine.openEngineByInterruptedLink(context, interruptedLink, srcPackageName);
            return SUCCESS;
        } else {
            Logger2.warn(TAG, "Failed to open FastApp  by interrupted link! FastEngine doesn't exist.");
            return NOT_INSTALL;
        }
    }

    /**
     * 设置是否检查更新，默认检查更新。
     * @param requireLatest 是否检查更新
     * @return 启动器实例
     */
    public FastLauncher requireLatest(boolean requireLatest) {
        this.requireLatest = requireLatest;
        return this;
    }

    /**
     * 若快应用没有配置actionbar，则展示app自带的actionbar
     * @return 启动器实例
     */
    public FastLauncher showActionbarIfAbsent() {
        // Assigns the same value the field starts with.
        actionbarLockCustomize = "merge";
        return this;
    }
}
