/*
 * Empty class carrying the data binding build-info annotation.
 */
package com.huawei.hiskytone;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class DataBindingInfo {
    public DataBindingInfo() {
    }
}
