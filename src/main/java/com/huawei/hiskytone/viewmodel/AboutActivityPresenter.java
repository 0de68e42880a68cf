/*
 * Fills the About screen's view model with device identifiers, version text, update availability
 * and a hotline number, one call for each, reading system and package utilities directly.
 */
package com.huawei.hiskytone.viewmodel;

import android.text.TextUtils;

import com.huawei.android.vsim.VSim;
import com.huawei.hiskytone.base.common.util.SysUtilsEx;
import com.huawei.hiskytone.components.update.UpdateAppMarketManager;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.skytone.framework.utils.PackageUtils;
import com.huawei.skytone.framework.utils.SysUtils;

/**
 * About界面
 */
public class AboutActivityPresenter {
    private final AboutViewModel viewModel;

    public AboutActivityPresenter(AboutViewModel viewModel) {
        this.viewModel = viewModel;
    }

    /**
     * 刷新安装包版本信息
     */
    public void refreshPackageVersion() {
        viewModel.setAppVersion(PackageUtils.getCurrentVersionName());
    }

    /**
     * 加载About相关信息
     */
    public void loadAboutInfo() {
        String deviceSn = SysUtilsEx.getDeviceId();
        String icc = SysUtils.getSerial2();

        viewModel.setDeviceInfo(deviceSn);
        viewModel.setRomVersion(icc);

        String softVersion = PackageUtils.getCurrentVersionName();
        if (TextUtils.isEmpty(softVersion)) {
            softVersion = "";
        }
        // The version text is the app version, plus /B when VSim is supported and reports a
        // non-empty version B; an empty app version leaves just /B.
        if (VSimContext.getInstance().isVSimSupported()) {
            String vsimVersion = VSim.getVSimApi().getVSimVersion();
            if (!TextUtils.isEmpty(vsimVersion)) {
                softVersion = softVersion + "/" + vsimVersion;
            }
        }
        viewModel.setVersionText(softVersion);
    }

    /**
     * 刷新更新信息
     */
    public void refreshUpdateStatus() {
        // 检测是否有可用升级
        if (UpdateAppMarketManager.hasNewVersion()) {
            // The flag is set on every call, so it follows the latest UpdateAppMarketManager
            // result, including a change back to false.
            viewModel.setUpdateAvailable(true);
        } else {
            viewModel.setUpdateAvailable(false);
        }
    }

    /**
     * 设置热线号码
     */
    public void dialHotline() {
        // Only stores a fixed number string in the view model.
        viewModel.setHotline("555010");
    }
}
