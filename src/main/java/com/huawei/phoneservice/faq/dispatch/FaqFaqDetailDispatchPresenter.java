/*
 * Routes an intent to one of two FAQ screens, chosen by the simple class name in the "gotofaq"
 * extra. dispatch needs the intent's extras and reads the title, url, category code and knowledge
 * ID from them. It then asks FaqActivityLauncher for a language code asynchronously. In that
 * callback the matching activity is started with the code plus many settings read from FaqSdk by
 * key, and the calling activity is finished. canHandle always accepts, and isHandled always
 * reports false.
 */
package com.huawei.phoneservice.faq.dispatch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.huawei.phoneservice.faq.base.entity.FaqLanguageCodeBean;
import com.huawei.phoneservice.faq.base.network.FaqRequestManager;
import com.huawei.phoneservice.faq.base.util.FaqSdk;
import com.huawei.phoneservice.faq.base.util.SdkListenerPoxy;
import com.huawei.phoneservice.faq.ui.FaqActivityLauncher;
import com.huawei.phoneservice.faq.ui.FaqQuestionDetailActivity;
import com.huawei.phoneservice.faq.ui.FaqTirdListActivity;

/**
 * Used to process dispatch in FAQ details
 */

public class FaqFaqDetailDispatchPresenter implements FaqDispatchHandler {
    @Override
    public boolean canHandle(Intent intent) {
        // Accepts every intent, so whether anything happens is decided in dispatch by the extras
        // check.
        return true;
    }

    @Override
    public boolean dispatch(Activity activity, Intent intent) {
        // May be null; then neither branch in the callback matches and only finish runs.
        String className = intent.getStringExtra("gotofaq");
        Bundle bundle = intent.getExtras();
        // Without extras there is nothing to read the target IDs from, so false is returned and no
        // screen is opened.
        if (null == bundle) {
            return false;
        } else {
            launchTargetActivity(activity, className, bundle);
            // Returns true before the asynchronous language lookup completes, so the launch
            // happens later in the callback.
            return true;
        }
    }

    @Override
    public void setSdkListener(SdkListenerPoxy sdkListenerPoxy) {

    }

    @Override
    public boolean isHandled() {
        // Always false, whatever dispatch did.
        return false;
    }

    private void launchTargetActivity(final Activity activity, final String className,
                                      final Bundle bundle) {
        // Extras are copied into final locals so the callback can capture them; a missing key
        // yields null.
        final String title = bundle.getString("title");
        final String url = bundle.getString("url");
        final String faqCategoryId = bundle.getString("productCategoryCode");
        final String faqQuestionId = bundle.getString("knowledgeId");
        FaqActivityLauncher.getLanguageCode(activity, new FaqRequestManager.Callback<FaqLanguageCodeBean>() {
            @Override
            public void onResult(Throwable throwable, FaqLanguageCodeBean response) {
                // The callback may arrive after the activity is gone; returning here avoids
                // starting screens from a finishing or destroyed activity, or finishing it again.
                if (activity.isFinishing() || activity.isDestroyed()) {
                    return;
                }
                // Falls back to "en" on an error or a null response; a successful response
                // overwrites it even if its code is null.
                String lanCode = "en";
                if (throwable == null && response != null) {
                    lanCode = response.getLangCode();
                }
                // Compares against the simple name, e.g. "FaqTirdListActivity", not the fully
                // qualified one.
                if (FaqTirdListActivity.class.getSimpleName().equals(className)) {
                    // Passes the category code for the list; the arguments are positional, so
                    // their order must match the start method's parameters.
                    FaqTirdListActivity.start(activity, lanCode, FaqSdk.getSdk().getSdk("language"), title,
                            FaqSdk.getSdk().getSdk("countryCode"),
                            FaqSdk.getSdk().getSdk("languageCode"),
                            FaqSdk.getSdk().getSdk("channel"),
                            faqCategoryId,
                            FaqSdk.getSdk().getSdk("country"), FaqSdk.getSdk().getSdk("model"),
                            FaqSdk.getSdk().getSdk("level"), FaqSdk.getSdk().getSdk("accessToken"),
                            FaqSdk.getSdk().getSdk("refreshToken"), FaqSdk.getSdk().getSdk("appVersion"),
                            FaqSdk.getSdk().getSdk("shaSN"), FaqSdk.getSdk().getSdk("romVersion"),
                            FaqSdk.getSdk().getSdk("emuiVersion"), FaqSdk.getSdk().getSdk("osVersion"),
                            FaqSdk.getSdk().getSdk("callFunction"),
                            FaqSdk.getSdk().getSdk("wechatId"), FaqSdk.getSdk().getSdk("weiboId"),
                            FaqSdk.getSdk().getSdk("picId"));
                } else if (FaqQuestionDetailActivity.class.getSimpleName().equals(className)) {
                    // Passes the url and the knowledge ID; the true flag and the trailing null are
                    // fixed on this path.
                    FaqQuestionDetailActivity.start(activity, lanCode, FaqSdk.getSdk().getSdk("language"), title,
                            url,
                            FaqSdk.getSdk().getSdk("model"), faqQuestionId,FaqSdk.getSdk().getSdk("country"),
                            FaqSdk.getSdk().getSdk("level"), FaqSdk.getSdk().getSdk("accessToken"),
                            FaqSdk.getSdk().getSdk("refreshToken"), FaqSdk.getSdk().getSdk("channel"),
                            FaqSdk.getSdk().getSdk("appVersion"), FaqSdk.getSdk().getSdk("shaSN"),
                            FaqSdk.getSdk().getSdk("romVersion"), FaqSdk.getSdk().getSdk("emuiVersion"),
                            FaqSdk.getSdk().getSdk("osVersion"), FaqSdk.getSdk().getSdk("countryCode"),
                            FaqSdk.getSdk().getSdk("callFunction"),
                            true, FaqSdk.getSdk().getSdk("wechatId"),
                            FaqSdk.getSdk().getSdk("weiboId"), FaqSdk.getSdk().getSdk("picId"), null);
                }
                // Finishes on every path past the lifecycle check, including when className
                // matched neither screen.
                activity.finish();
            }
        });
    }
}
