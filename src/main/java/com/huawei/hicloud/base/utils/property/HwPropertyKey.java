/*
 * Supplies the property key names that PropertyKey.getInterface returns when
 * RomUtils.isBuildAtLeastMagic6() is false. That instance is created once and then cached, and
 * every method returns a fixed string.
 */
package com.huawei.hicloud.base.utils.property;

import androidx.annotation.NonNull;

class HwPropertyKey implements PropertyKey.Interface {
    @NonNull
    @Override
    public String getBuildVersion() {
        // Every key in this set uses the 'ro.' prefix, which Android treats as a read-only system
        // property once it is set.
        return "ro.build.version.emui";
    }

    @NonNull
    @Override
    public String getDisplayId() {
        return "ro.huawei.build.display.id";
    }

    @NonNull
    @Override
    public String getCustVendor() {
        return "ro.hw.vendor";
    }

    @NonNull
    @Override
    public String getCustCountry() {
        return "ro.hw.country";
    }

    @NonNull
    @Override
    public String getFoldDisplay() {
        return "ro.config.hw_fold_disp";
    }

    @NonNull
    @Override
    public String getTint() {
        return "ro.config.hw_tint";
    }

    @NonNull
    @Override
    public String getMultiWindowOptimization() {
        return "ro.config.hw_multiwindow_optimization";
    }

    @NonNull
    @Override
    public String getOptb() {
        return "ro.config.hw_optb";
    }

    @NonNull
    @Override
    public String getSdkApiLevel() {
        return "ro.build.hw_emui_api_level";
    }
}
