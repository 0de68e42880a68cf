/*
 * Adapts ResultListener to a timer notifier: a success hands the response to notifyResult2 and a
 * failure calls notifyTimeout2. The notifier field must be set before either callback fires.
 */
package com.huawei.android.vsim;

import com.huawei.android.vsim.model.ResultListener;
import com.huawei.skytone.framework.ability.concurrent.TimerThreadExecutor;

/**
 * Adapts a ResultListener to a timer notifier: success delivers the response, failure is reported
 * as a timeout.
 */
final class NotifierResultListener implements ResultListener {
    TimerThreadExecutor.Notifier notifier;

    @Override
    public void onSuccess(Object response) {
        notifier.notifyResult2(response);
    }

    @Override
    public void onFailure() {
        notifier.notifyTimeout2();
    }
}
