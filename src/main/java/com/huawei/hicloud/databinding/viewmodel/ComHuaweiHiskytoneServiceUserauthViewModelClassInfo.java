/*
 * Registers a single ViewModelClassInfo entry, pairing one class name with a name in the same
 * package that adds an Impl suffix.
 */
package com.huawei.hicloud.databinding.viewmodel;

/**
 * ComHuaweiHiskytoneServiceUserauthViewModelClassInfo
 *
 */
public class ComHuaweiHiskytoneServiceUserauthViewModelClassInfo extends ViewModelClassInfo {
    protected ComHuaweiHiskytoneServiceUserauthViewModelClassInfo() {
        put("com.huawei.hiskytone.userauth.viewmodel.UserAuthViewModel",
                "com.huawei.hiskytone.userauth.viewmodel.UserAuthViewModelImpl");
    }
}
