/*
 * Reads the activity's own launch intent and either sends a reset notification or opens the FAQ,
 * falling back to a disabled page when the SDK is not ready. a(...) stores that intent, then takes
 * "callFlag" from the intent's data URI query or, with no URI, from the SDK's stored values. "Y"
 * notifies FaqBusinessManager's reset and finishes the activity; anything else goes to
 * checkSdkAndDispatch. A listener handed over through d(...) before a(...) runs is installed on
 * the SDK only when the disabled page opens, and b() reports whether that happened.
 */
package com.huawei.phoneservice.faq.dispatch;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.huawei.hms.network.networkkit.api.wg3;
import com.huawei.phoneservice.faq.FaqDisabledActivity;
import com.huawei.phoneservice.faq.base.util.FaqLogger;
import com.huawei.phoneservice.faq.base.util.FaqSdk;
import com.huawei.phoneservice.faq.base.util.SdkListenerPoxy;
import com.huawei.phoneservice.faq.business.FaqBusinessManager;
import com.huawei.phoneservice.faq.utils.FaqActivityLauncher;
import com.huawei.phoneservice.faq.utils.SdkFaqManager;

class FaqDispatchPresenter implements wg3 {
    private static final String TAG = "FaqDispatchPresenter";
    private Intent intent = null;
    private SdkListenerPoxy listener;
    /**
     * Becomes true only inside launchDisabledPage, and only when a listener had been set through
     * d(...).
     */
    private boolean listenerApplied = false;

    private void checkSdkAndDispatch(final Activity activity) {
        // Both checks must pass: init() must succeed and the init code must be exactly 0; any
        // other result opens the disabled page with no "code" extra.
        if (FaqSdk.getSdk().init() && FaqSdk.getISdk().getSdkInitCode() == 0) {
            FaqActivityLauncher.startFaq(activity, true, null);
        } else {
            launchDisabledPage(activity, -1);
        }
    }

    /**
     * Reuses the intent stored by a(...), retargeted to FaqDisabledActivity, so its original data
     * and extras travel with it; only reachable after a(...) has confirmed that intent is
     * non-null.
     */
    private void launchDisabledPage(final Activity activity, int code) {
        if (listener != null) {
            FaqSdk.getSdk().setSdkListener(listener.getSdkListener());
            listenerApplied = true;
        }
        intent.setClassName(activity, FaqDisabledActivity.class.getName());
        if (code != -1) {
            intent.putExtra("code", code);
        }
        activity.startActivity(intent);
        activity.finish();
    }

    @Override
    public boolean a(Activity activity, Intent intent) {
        String callFlag = null;
        // The intent parameter is not used; every later step reads the activity's own intent.
        this.intent = activity.getIntent();
        if (this.intent == null) {
            return true;
        }
        Uri data = this.intent.getData();
        if (data != null) {
            SdkFaqManager.getSdk().setUriFromFaq(data);
            try {
                callFlag = data.getQueryParameter("callFlag");
            } catch (UnsupportedOperationException e) {
                FaqLogger.e(TAG, e.getMessage());
            } catch (Exception e2) {
                FaqLogger.e(TAG, e2.getMessage());
            }
        } else {
            callFlag = FaqSdk.getSdk().getSdk("callFlag");
        }
        // The constant comes first, so a null callFlag simply falls through to the SDK check.
        if ("Y".equals(callFlag)) {
            FaqBusinessManager.getInstance().notifyReset();
            activity.finish();
        } else {
            checkSdkAndDispatch(activity);
        }
        return true;
    }

    public boolean canHandle(Intent intent) {
        return true;
    }

    @Override
    public boolean b() {
        return this.listenerApplied;
    }

    @Override
    public boolean c(Intent intent) {
        return true;
    }

    @Override
    public void d(SdkListenerPoxy sdkListener) {
        this.listener = sdkListener;
    }
}
