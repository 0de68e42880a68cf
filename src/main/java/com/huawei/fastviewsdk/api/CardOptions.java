/*
 * Carries the settings a card view needs: a Context, cache and HTTP flags, optional widget info, a
 * prompt strategy, a network interceptor and a script validator. Instances come from
 * Builder.build(), which checks that a Context was given and copies every builder field across.
 * After that, the script validator is the only field that can be replaced. The network interceptor
 * is not exposed directly and is consulted only through isNetWorkUnavailable().
 */
package com.huawei.fastviewsdk.api;

import android.content.Context;

import com.huawei.fastengine.fastview.FastAppInfo;
import com.huawei.fastengine.fastview.WidgetInfo;
import com.huawei.fastviewsdk.framework.validator.ScriptValidator;
import com.huawei.fastviewsdk.framework.validator.Sha256Validator;
import com.huawei.skytone.framework.ability.log.Logger2;

/**
 * The options configuration used by card view.
 */
public class CardOptions {
    private static final String TAG = "CardOptions";

    /**
     * The default options.
     *
     * @param context card's context.
     * @return CardOptions
     */
    public static CardOptions getDefaultDisplayOptions(Context context) {
        // The builder already defaults all three flags to true, so these calls restate the
        // defaults; no widget info, validator, strategy or interceptor is set.
        return Builder.aCardOptions(context).setAllowHttpRequest(true).setCacheInMemory(true).setCacheOnDisk(true)
                .build();
    }

    private Context context;

    private FastPromptStrategy promptStrategy;

    private ScriptValidator scriptValidator;

    private WidgetInfo widgetInfo;

    private Interceptor networkInterceptor;

    private boolean allowHttpRequest;

    private boolean cacheInMemory;

    private boolean cacheOnDisk;

    public Context getContext() {
        return context;
    }

    public FastPromptStrategy getPromptStrategy() {
        return promptStrategy;
    }

    public ScriptValidator getScriptValidator() {
        return scriptValidator;
    }

    public WidgetInfo getWidgetInfo() {
        return widgetInfo;
    }

    public boolean isAllowHttpRequest() {
        return allowHttpRequest;
    }

    public boolean isCacheInMemory() {
        return cacheInMemory;
    }

    public boolean isCacheOnDisk() {
        return cacheOnDisk;
    }

    /**
     * Returns false when no interceptor was set; otherwise it returns the result of intercept(),
     * asked afresh on each call.
     */
    public boolean isNetWorkUnavailable() {
        return (networkInterceptor != null) && networkInterceptor.intercept();
    }

    /**
     * The only setter on the built options, letting the validator be swapped or cleared after
     * build.
     */
    public void setScriptValidator(ScriptValidator scriptValidator) {
        this.scriptValidator = scriptValidator;
    }

    /**
     * CardOptions builder class.
     */
    public static final class Builder {
        private final Context context;
        private FastPromptStrategy promptStrategy;
        private Interceptor networkInterceptor;
        private boolean cacheInMemory = true;
        private boolean cacheOnDisk = true;
        private boolean allowHttpRequest = true;
        private ScriptValidator scriptValidator;
        private WidgetInfo widgetInfo;

        private Builder(Context context) {
            this.context = context;
        }

        public static Builder aCardOptions(Context context) {
            return new Builder(context);
        }

        /**
         * Throws FastViewSDKException with code 1 when the Context is null. The constructor does
         * not check it, so a builder made from null fails only at build time.
         */
        private void initWithDefaultValues() {
            if (context == null) {
                throw new FastViewSDKException(1, "Context must be set");
            }
        }

        /**
         * Each call creates a fresh CardOptions from the current builder state, so one builder can
         * produce several independent instances.
         */
        public CardOptions build() {
            initWithDefaultValues();
            CardOptions cardOptions = new CardOptions();
            cardOptions.context = context;
            cardOptions.cacheInMemory = cacheInMemory;
            cardOptions.allowHttpRequest = allowHttpRequest;
            cardOptions.cacheOnDisk = cacheOnDisk;
            cardOptions.widgetInfo = widgetInfo;
            cardOptions.networkInterceptor = networkInterceptor;
            cardOptions.scriptValidator = scriptValidator;
            cardOptions.promptStrategy = promptStrategy;
            return cardOptions;
        }

        public Builder setAllowHttpRequest(boolean allowHttpRequest) {
            this.allowHttpRequest = allowHttpRequest;
            return this;
        }

        public Builder setCacheInMemory(boolean cacheInMemory) {
            this.cacheInMemory = cacheInMemory;
            return this;
        }

        public Builder setCacheOnDisk(boolean cacheOnDisk) {
            this.cacheOnDisk = cacheOnDisk;
            return this;
        }

        /**
         * Replaces any widget info set earlier with a new WidgetInfo whose FastAppInfo has minimum
         * platform version 1040; between this method and setWidgetInfo, the last call wins.
         */
        public Builder setDefaultWidgetInfo() {
            FastAppInfo appInfo = new FastAppInfo();
            appInfo.setMinPlatformVersion(1040);
            WidgetInfo widgetInfo = new WidgetInfo();
            widgetInfo.setFastAppInfo(appInfo);
            this.widgetInfo = widgetInfo;
            return this;
        }

        /**
         * A null interceptor makes isNetWorkUnavailable() report false.
         */
        public Builder setNetworkInterceptor(Interceptor networkInterceptor) {
            this.networkInterceptor = networkInterceptor;
            return this;
        }

        public Builder setPromptStrategy(FastPromptStrategy promptStrategy) {
            this.promptStrategy = promptStrategy;
            return this;
        }

        public Builder setWidgetInfo(WidgetInfo widgetInfo) {
            this.widgetInfo = widgetInfo;
            return this;
        }

        /**
         * Passing null logs a warning and clears any validator chosen before, so the built options
         * carry no script validator; otherwise a Sha256Validator is built from the given string.
         */
        public Builder validateBySha256(String sha256) {
            if (sha256 == null) {
                Logger2.warn(TAG, "Input argument 'sha256' is null. No longer to validate card script.");
                scriptValidator = null;
            } else {
                scriptValidator = new Sha256Validator(sha256);
            }

            return this;
        }

    }

}
