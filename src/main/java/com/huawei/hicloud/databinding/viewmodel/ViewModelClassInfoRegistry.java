/*
 * Registers three API-to-implementation class maps with ViewModelClassInfoSets. @Keep preserves
 * this class, which ViewModelClassInfoSets loads by its full name through reflection.
 */
package com.huawei.hicloud.databinding.viewmodel;

import androidx.annotation.Keep;

/**
 * DO NOT ANY PROGUARD-ING OR CHANGE ANYT HING!!!
 */
@Keep
public class ViewModelClassInfoRegistry {
    public void register() {
        ViewModelClassInfoSets.register(new ComHuaweiHiskytoneChinaUiViewModelClassInfo());
        ViewModelClassInfoSets.register(new ComHuaweiHiskytoneUiViewModelClassInfo());
        ViewModelClassInfoSets.register(new ComHuaweiHiskytoneServiceUserauthViewModelClassInfo());
    }
}
