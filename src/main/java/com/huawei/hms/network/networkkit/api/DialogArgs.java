/*
 * Holds one flag saying whether a dialog should be shown. The BundleKeyName annotation stores it
 * under the bundle key "isNeedShowDialog". The setter returns this so calls can be chained.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.skytone.easy.bundle.annotation.BundleKeyName;

/**
 * 弹框参数
 *
 *
 */
public class DialogArgs {
    /**
     * 是否显示弹框
     */
    @BundleKeyName("isNeedShowDialog")
    private boolean needShowDialog;

    public boolean getNeedShowDialog() {
        return needShowDialog;
    }

    /**
     * 设置是否显示弹框
     *
     * @param needShowDialog 是否显示弹框
     * @return DialogArgs
     */
    public DialogArgs setNeedShowDialog(boolean needShowDialog) {
        this.needShowDialog = needShowDialog;
        return this;
    }
}
