/*
 * Adds nothing to BaseViewModel; all of its behaviour comes from that base class.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.viewmodel.BaseViewModel;

public class MainViewModel extends BaseViewModel {
}
