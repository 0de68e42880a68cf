/*
 * Supplies the property key names that PropertyKey.getInterface returns when
 * RomUtils.isBuildAtLeastMagic6() is true. It covers the same methods as the Hw set but uses
 * 'msc.' keys for most entries.
 */
package com.huawei.hicloud.base.utils.property;

import androidx.annotation.NonNull;

class MagicPropertyKey implements PropertyKey.Interface {
    @NonNull
    @Override
    public String getBuildVersion() {
        return "ro.build.version.magic";
    }

    @NonNull
    @Override
    public String getDisplayId() {
        // Returns an empty string instead of null to keep the @NonNull contract, as this set names
        // no display-id key.
        return "";
    }

    @NonNull
    @Override
    public String getCustVendor() {
        return "msc.sys.vendor";
    }

    @NonNull
    @Override
    public String getCustCountry() {
        return "msc.sys.country";
    }

    @NonNull
    @Override
    public String getFoldDisplay() {
        return "msc.config.fold_disp";
    }

    @NonNull
    @Override
    public String getTint() {
        return "msc.config.tint";
    }

    @NonNull
    @Override
    public String getMultiWindowOptimization() {
        return "msc.config.multiwindow_optimization";
    }

    @NonNull
    @Override
    public String getOptb() {
        return "msc.config.optb";
    }

    @NonNull
    @Override
    public String getSdkApiLevel() {
        // Like getBuildVersion, this key keeps the read-only 'ro.' prefix rather than 'msc.'.
        return "ro.build.magic_api_level";
    }
}
