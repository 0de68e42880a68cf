/*
 * Opens one of two FAQ screens, chosen by the "gotofaq" extra, once the current language has been
 * fetched asynchronously. a(...) turns away a null intent or one without extras; otherwise
 * resolveLanguageAndLaunch copies title, url, productCategoryCode and knowledgeId out of the
 * extras and calls FaqUiLauncher.queryLanguage. Its callback, if the activity is still alive,
 * picks the language and calls launchFaqActivity, which fills the remaining arguments from
 * FaqSdk's stored values and finishes the activity.
 */
package com.huawei.phoneservice.faq.dispatch;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;

import com.huawei.hms.network.networkkit.api.ei3;
import com.huawei.hms.network.networkkit.api.wg3;
import com.huawei.phoneservice.faq.base.network.FaqCallback;
import com.huawei.phoneservice.faq.base.util.FaqSdk;
import com.huawei.phoneservice.faq.base.util.SdkListenerPoxy;
import com.huawei.phoneservice.faq.ui.FaqQuestionDetailActivity;
import com.huawei.phoneservice.faq.ui.FaqThirdListActivity;
import com.huawei.phoneservice.faq.ui.FaqUiLauncher;

import org.jetbrains.annotations.Nullable;

public class FaqIntentDispatcher implements wg3 {
    /**
     * gotoFaq is compared with the simple class names of the two screens; any other value, null
     * included, starts nothing.
     */
    private void launchFaqActivity(String language, String gotoFaq, final Activity activity, String title, String productCategoryCode,
                                   String url, String knowledgeId) {
        if (FaqThirdListActivity.class.getSimpleName().equals(gotoFaq)) {
            // The queried language goes first and the SDK's stored "language" value second; every
            // SDK value is read when the callback runs, not when a(...) was called.
            FaqThirdListActivity.start(activity, language, FaqSdk.getSdk().getSdk("language"),
                    title, FaqSdk.getSdk().getSdk("countryCode"),
                    FaqSdk.getSdk().getSdk("languageCode"), FaqSdk.getSdk().getSdk("channel"),
                    productCategoryCode, FaqSdk.getSdk().getSdk("country"),
                    FaqSdk.getSdk().getSdk("model"), FaqSdk.getSdk().getSdk("level"),
                    FaqSdk.getSdk().getSdk("accessToken"), FaqSdk.getSdk().getSdk("refreshToken"),
                    FaqSdk.getSdk().getSdk("appVersion"), FaqSdk.getSdk().getSdk("shaSN"),
                    FaqSdk.getSdk().getSdk("romVersion"), FaqSdk.getSdk().getSdk("emuiVersion"),
                    FaqSdk.getSdk().getSdk("osVersion"), FaqSdk.getSdk().getSdk("callFunction"),
                    FaqSdk.getSdk().getSdk("wechatId"), FaqSdk.getSdk().getSdk("weiboId"),
                    FaqSdk.getSdk().getSdk("picId"));
        } else if (FaqQuestionDetailActivity.class.getSimpleName().equals(gotoFaq)) {
            // url and knowledgeId come from the original extras.
            FaqQuestionDetailActivity.start(activity, language, FaqSdk.getSdk().getSdk("language"), title, url,
                    FaqSdk.getSdk().getSdk("model"), knowledgeId,
                    FaqSdk.getSdk().getSdk("country"), FaqSdk.getSdk().getSdk("level"),
                    FaqSdk.getSdk().getSdk("accessToken"), FaqSdk.getSdk().getSdk("refreshToken"),
                    FaqSdk.getSdk().getSdk("channel"), FaqSdk.getSdk().getSdk("appVersion"),
                    FaqSdk.getSdk().getSdk("shaSN"), FaqSdk.getSdk().getSdk("romVersion"),
                    FaqSdk.getSdk().getSdk("emuiVersion"), FaqSdk.getSdk().getSdk("osVersion"),
                    FaqSdk.getSdk().getSdk("countryCode"), FaqSdk.getSdk().getSdk("callFunction"), true,
                    FaqSdk.getSdk().getSdk("wechatId"), FaqSdk.getSdk().getSdk("weiboId"),
                    FaqSdk.getSdk().getSdk("picId"), null);
        }
        // Runs for every gotoFaq value, so the dispatching activity closes even when no screen was
        // started.
        activity.finish();
    }

    private void resolveLanguageAndLaunch(final Activity activity, final String gotoFaq, Bundle extras) {
        // Read before the asynchronous query and captured as finals for the callback; a missing
        // key yields null.
        final String title = extras.getString("title");
        final String url = extras.getString("url");
        final String productCategoryCode = extras.getString("productCategoryCode");
        final String knowledgeId = extras.getString("knowledgeId");
        //获取当前的语言
        FaqUiLauncher.queryLanguage(activity, new FaqCallback<ei3>(ei3.class, null) {
            @Override
            public void onResult(@Nullable Throwable error, @Nullable ei3 result) {
                String language;
                // The result can arrive after the activity has closed; both checks keep a screen
                // from starting off a finishing or destroyed activity.
                if (!activity.isFinishing()) {
                    if (!activity.isDestroyed()) {
                        // Falls back to "en" when the query fails or returns nothing.
                        if (error != null || result == null) {
                            language = "en";
                        } else {
                            language = result.a();
                        }
                        launchFaqActivity(language, gotoFaq, activity, title, productCategoryCode, url, knowledgeId);
                    }
                }
            }
        });
    }

    @Override
    public boolean a(Activity activity, Intent intent) {
        if (intent == null) {
            return false;
        }
        // Not checked here; a null value reaches launchFaqActivity, which then just finishes the
        // activity.
        String gotoFaq = intent.getStringExtra("gotofaq");
        Bundle extras = intent.getExtras();
        if (extras == null) {
            return false;
        }
        resolveLanguageAndLaunch(activity, gotoFaq, extras);
        // true only means the query has started; the screen opens later, inside the callback.
        return true;
    }

    @Override
    public boolean c(Intent intent) {
        return true;
    }

    @Override
    public boolean b() {
        // No SDK listener is ever installed here, so false is returned.
        return false;
    }

    @Override
    public void d(SdkListenerPoxy poxy) {
    }

    public boolean canHandle(Intent intent) {
        return true;
    }
}
