/*
 * Both package-private fields are assigned by the creator before the task runs; with a null
 * fragment, run throws.
 */
package com.huawei.hiskytone.ui;

import android.app.Activity;

/**
 * Delivers a stored request code to doNotifyMessage with an OK result and no data.
 */
class WlanNotifyMessageTask implements Runnable {
    int requestCode;
    MainBaseWlanFragment fragment;

    @Override
    public void run() {
        fragment.doNotifyMessage(requestCode, Activity.RESULT_OK, null);
    }
}
