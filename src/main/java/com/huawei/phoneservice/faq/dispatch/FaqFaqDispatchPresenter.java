/*
 * Dispatches the FAQ SDK entry: a callFlag decides whether to notify IPCC and close, or to load
 * the FAQ home. The flag comes from the activity intent's URI, or from FaqSdk when there is no
 * URI. The normal path runs two asynchronous steps in order: a language code lookup, then a module
 * configuration query. The query result is stored and used to configure the FAQ modules in that
 * language. A failed SDK init or a failed module query opens FaqDisabledActivity by retargeting
 * the activity's own intent, attaching the stored SDK listener first, which isHandled then
 * reports.
 */
package com.huawei.phoneservice.faq.dispatch;

import android.app.Activity;
import android.content.Intent;
import android.net.Uri;

import com.huawei.phoneservice.faq.FaqDisabledActivity;
import com.huawei.phoneservice.faq.base.business.FaqSystemManager;
import com.huawei.phoneservice.faq.base.entity.FaqLanguageCodeBean;
import com.huawei.phoneservice.faq.base.entity.ModuleConfigRequest;
import com.huawei.phoneservice.faq.base.entity.ModuleConfigResponse;
import com.huawei.phoneservice.faq.base.network.FaqRequestManager;
import com.huawei.phoneservice.faq.base.network.FaqSdkWebApis;
import com.huawei.phoneservice.faq.base.util.FaqDeviceUtils;
import com.huawei.phoneservice.faq.base.util.FaqLogger;
import com.huawei.phoneservice.faq.base.util.FaqSdk;
import com.huawei.phoneservice.faq.base.util.FaqUtil;
import com.huawei.phoneservice.faq.base.util.ModuleConfigUtils;
import com.huawei.phoneservice.faq.base.util.SdkListenerPoxy;
import com.huawei.phoneservice.faq.utils.FaqModuleHelper;
import com.huawei.phoneservice.faq.utils.SdkFaqManager;

import java.util.List;

/**
 * FaqFaqDispatchPresenter is to dispatch FAQ_SDK
 *
 */

class FaqFaqDispatchPresenter implements FaqDispatchHandler {
    private SdkListenerPoxy sdkListener;
    /**
     * Set only in openDisabledPage when a listener was supplied; read by isHandled.
     */
    private boolean listenerAttached = false;
    /**
     * Only "Y" takes the IPCC path; null or any other value goes on to language resolution.
     */
    private String callFlag;
    /**
     * The activity's own intent, assigned in dispatch before any path that reaches
     * openDisabledPage, which retargets it.
     */
    private Intent intent = null;

    @Override
    public boolean canHandle(Intent intent) {
        return true;
    }

    @Override
    public boolean dispatch(Activity activity, Intent in) {
        // Uses the activity's intent, not the in parameter.
        intent = activity.getIntent();
        if (intent == null) {
            // Still returns true, so a null intent counts as handled with nothing started.
            return true;
        }
        Uri uri = intent.getData();
        if (null != uri) {
            // The URI is stored in SdkFaqManager before the flag is read from it.
            SdkFaqManager.getSdk().setUriFromFAQ(uri);
            callFlag = uri.getQueryParameter("callFlag"); // 判断Y/N
        } else {
            callFlag = FaqSdk.getSdk().getSdk("callFlag");
        }
        // E.g. a URI with "?callFlag=Y" notifies IPCC and closes the activity; "callFlag=N" or no
        // parameter continues.
        if (callFlag != null && "Y".equals(callFlag)) {
            FaqSystemManager.getInstance().notifyIPCC();
            activity.finish();
        } else {
            resolveLanguage(activity);
        }
        return true;
    }

    @Override
    public void setSdkListener(SdkListenerPoxy sdkListenerPoxy) {
        sdkListener = sdkListenerPoxy;
    }

    @Override
    public boolean isHandled() {
        return listenerAttached;
    }

    private void resolveLanguage(final Activity activity) {
        // Needs both a successful init and an init code of 0; otherwise the disabled page opens
        // with no code extra (-1).
        if (FaqSdk.getSdk().init() && FaqSdk.getISdk().getSdkInitCode() == 0) {
            SdkFaqManager.getManager().getISOLanguage(activity,
                    new FaqRequestManager.Callback<FaqLanguageCodeBean>() {
                        @Override
                        public void onResult(Throwable throwable, FaqLanguageCodeBean response) {
                            handleLanguageResult(throwable, response);
                        }

                        public void handleLanguageResult(Throwable throwable, FaqLanguageCodeBean faqLangCode) {
                            // Skips the module query if the activity finished while the lookup was
                            // pending.
                            if (activity.isFinishing() || activity.isDestroyed()) {
                                return;
                            }

                            // Falls back to "en" when the lookup failed or returned nothing.
                            String lanCode = "en";
                            if (throwable == null && faqLangCode != null) {
                                lanCode = faqLangCode.getLangCode();
                            }
                            queryModuleConfig(activity, lanCode);
                        }
                    });
        } else {
            openDisabledPage(activity, -1);
        }
    }

    private void queryModuleConfig(final Activity activity, final String langCode) {
        ModuleConfigRequest moduleConfigRequest = new ModuleConfigRequest(
                SdkFaqManager.getSdk().getSdk("country"),
                SdkFaqManager.getSdk().getSdk("language"),
                FaqUtil.getBrand(),
                SdkFaqManager.getSdk().getSdk("channel"),
                SdkFaqManager.getSdk().getSdk("shaSN"),
                FaqDeviceUtils.getSpecialEmuiVersion(),
                SdkFaqManager.getSdk().getSdk("appVersion"),
                SdkFaqManager.getSdk().getSdk("model"),
                FaqDeviceUtils.getMachineType());
        // The query starts only after the language code is known, so the module setup receives it.
        FaqSdkWebApis.getAddressApi().queryModuleList(moduleConfigRequest).start(new FaqRequestManager.Callback<ModuleConfigResponse>() {
            @Override
            public void onResult(final Throwable throwable, ModuleConfigResponse response) {
                handleModuleResult(throwable, response);
            }

            public void handleModuleResult(Throwable throwable, ModuleConfigResponse moduleConfigResponse) {
                String errCode;
                // Runs first on every outcome, before a new list is generated or a failure is
                // handled.
                ModuleConfigUtils.cleanSdkModuleList(activity);
                if (throwable == null && moduleConfigResponse != null) {
                    List<ModuleConfigResponse.ModuleListBean> moduleConfigList = moduleConfigResponse.getModuleList();
                    ModuleConfigUtils.genSdkModuleList(activity, moduleConfigList);
                    FaqUtil.genContactInfo(activity, moduleConfigList);
                    // Configures the modules with the resolved language; true and null are fixed
                    // arguments here.
                    FaqModuleHelper.configure(activity, true, null, langCode);
                    errCode = "getModuleConfigList success ";
                } else if (throwable != null) {
                    // Both failure branches pass code 6 to the disabled page and generate contact
                    // info from a null list.
                    openDisabledPage(activity, 6);
                    FaqUtil.genContactInfo(activity, null);
                    errCode = "getModuleConfigList failed because of " + throwable.getMessage();
                } else {
                    openDisabledPage(activity, 6);
                    FaqUtil.genContactInfo(activity, null);
                    errCode = "getModuleConfigList failed because result is null ";
                }
                // Logged at error level for every outcome, success included.
                FaqLogger.e("FaqDispatchPresenter", errCode);
            }
        });
    }

    private void openDisabledPage(Activity activity, int codeType) {
        //attach sdk listener
        if (null != sdkListener) {
            // The listener reaches FaqSdk only on this disabled-page path.
            FaqSdk.getSdk().setSdkListener(sdkListener.getSdkListener());
            listenerAttached = true;
        }

        // Reuses the stored intent, so its data URI and extras carry over to FaqDisabledActivity.
        intent.setClassName(activity, FaqDisabledActivity.class.getName());
        // -1 means no code: the init failure opens the page without a "code" extra, while a module
        // failure adds 6.
        if (codeType != -1) {
            intent.putExtra("code", codeType);
        }
        activity.startActivity(intent);
        // The dispatching activity closes once the disabled page is started.
        activity.finish();
    }
}
