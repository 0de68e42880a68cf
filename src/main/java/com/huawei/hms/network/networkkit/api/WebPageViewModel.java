package com.huawei.hms.network.networkkit.api;

import com.huawei.hicloud.databinding.viewmodel.ViewModelEx;

/**
 * The web page's plain view model: it holds no state of its own and only gives the permission
 * checks of WebBaseActivity a lifecycle-bound ViewModelEx to show their dialogs with.
 */
public class WebPageViewModel extends ViewModelEx {
}
