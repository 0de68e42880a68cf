/*
 * Empty marker class whose only content is the data-binding BindingBuildInfo annotation.
 */
package com.huawei.hms.network.networkkit.api;

import androidx.databinding.BindingBuildInfo;

@BindingBuildInfo
public class BindingMarker {
}
