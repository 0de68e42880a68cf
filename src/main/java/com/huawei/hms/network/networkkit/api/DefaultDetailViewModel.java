package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.viewmodel.BaseViewModel;

/**
 * 默认详情的viewModel
 */
public class DefaultDetailViewModel extends BaseViewModel {
}
