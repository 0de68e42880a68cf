/*
 * Stand-in for ILocDialog of HwCloudJs (com.huawei.hwCloudJs.api), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hwCloudJs.api;

public interface ILocDialog {
    android.app.Dialog genDialog(android.content.Context a0, java.lang.String a1, DialogResult a2);

    /**
     * The user's answer to the dialog.
     */
    interface DialogResult {
        void onPos();

        void onNeg();
    }
}
