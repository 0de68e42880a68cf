/*
 * Holds an immutable set of messaging options, created only through a private builder that is
 * exposed as the FastMessageBuilder interface. build() fills each unset builder field in two
 * passes: first from the global config held by FastMessageService, then from ConfigDefaults.
 * Values set explicitly on the builder therefore beat global values, which in turn beat defaults.
 * The builder keeps its boolean options as Boolean wrappers so that null can mean "not set".
 * Lombok generates getters, equals, hashCode and toString over the fields.
 */
package com.huawei.fastmessage.config;

import android.content.Context;
import android.content.Intent;

import com.huawei.hms.network.networkkit.api.FastMessageBuilder;
import com.huawei.hms.network.networkkit.api.H5JumpHandler;
import com.huawei.hms.network.networkkit.api.IntentProvider;
import com.huawei.hms.network.networkkit.api.JumpMessageHandler;
import com.huawei.hms.network.networkkit.api.MessageInterceptor;
import com.huawei.hms.network.networkkit.api.StringMatcher2;
import com.huawei.fastmessage.FastMessageService;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.util.Arrays;
import java.util.List;
import java.util.Objects;

import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.ToString;

/**
 * 消息配置项
 */
@EqualsAndHashCode
@Getter
@ToString
public class MessageConfig {

    private static final String LOG_TAG = ConfigDefaults.PREFIX + "MessageConfig";

    /**
     * Besides being exposed, the context supplies the package name default when no package name
     * comes from the builder or the global config.
     */
    private final Context context;

    private final String packageName;

    private final MessageInterceptor interceptor;

    private final JumpMessageHandler jumpInterceptor;

    private final com.huawei.hms.network.networkkit.api.QuickAppJumpHandler quickAppJumperInterceptor;

    private final H5JumpHandler h5JumperInterceptor;

    private final boolean autoReport;

    private final List<String> jumpPriority;

    private final Intent h5Intent;

    private final IntentProvider creator;

    private final boolean jumpToBrowser;

    private final String h5TitleKey;

    private final String h5UrlKey;

    private final StringMatcher2 selfURLMatcher;

    /**
     * Unboxing autoReport and jumpToBrowser relies on applyDefaults having made both non-null
     * before this constructor runs.
     */
    private MessageConfig(MessageConfigBuilder builder) {
        this.context = builder.context;
        this.packageName = builder.packageName;
        this.interceptor = builder.interceptor;
        this.jumpInterceptor = builder.jumpInterceptor;
        this.quickAppJumperInterceptor = builder.quickAppJumperInterceptor;
        this.h5JumperInterceptor = builder.h5JumperInterceptor;
        this.autoReport = builder.autoReport;
        this.jumpPriority = builder.jumpPriority;
        this.h5Intent = builder.h5Intent;
        this.h5TitleKey = builder.h5TitleKey;
        this.h5UrlKey = builder.h5UrlKey;
        this.creator = builder.creator;
        this.jumpToBrowser = builder.jumpToBrowser;
        this.selfURLMatcher = builder.selfURLMatcher;
    }

    /**
     * A null context throws NullPointerException with this message, whereas
     * FastMessageService.initWithContext checks for null first and only logs.
     */
    public static FastMessageBuilder builder(Context context) {
        Objects.requireNonNull(context, "Failed to create MessageConfigBuilder. Input argument 'context' is null.");
        return new MessageConfigBuilder(context);
    }

    public boolean isAutoReport() {
        return autoReport;
    }

    public boolean isJumpToBrowser() {
        return jumpToBrowser;
    }

    /**
     * A builder field left null is treated as unset and is filled by build().
     */
    private static class MessageConfigBuilder implements FastMessageBuilder {

        private final Context context;

        private String packageName;

        private MessageInterceptor interceptor;

        private JumpMessageHandler jumpInterceptor;

        public com.huawei.hms.network.networkkit.api.QuickAppJumpHandler quickAppJumperInterceptor;

        public H5JumpHandler h5JumperInterceptor;

        /**
         * Uses the Boolean wrapper so an unset value (null) can be told apart from an explicit
         * false; otherwise the inherit and default steps would overwrite a false the caller chose.
         */
        private Boolean autoReport;

        private List<String> jumpPriority;

        private Intent h5Intent;

        private String h5TitleKey;

        private String h5UrlKey;

        private IntentProvider creator;

        private Boolean jumpToBrowser;

        private StringMatcher2 selfURLMatcher;

        MessageConfigBuilder(Context context) {
            this.context = context;
        }

        @Override
        public FastMessageBuilder setAction(String packageName) {
            this.packageName = packageName;
            return this;
        }

        @Override
        public FastMessageBuilder setCallback(IntentProvider creator) {
            this.creator = creator;
            return this;
        }

        @Override
        public MessageConfig build() {
            // The order matters: if defaults ran first, they would fill every field and hide the
            // global values. For example, with global autoReport true and nothing set here,
            // inheriting first yields true; running defaults first would fix it at false.
            inheritFromGlobal();
            applyDefaults();
            return new MessageConfig(this);
        }

        @Override
        public FastMessageBuilder setIntent(Intent its) {
            this.h5Intent = its;
            return this;
        }

        @Override
        public FastMessageBuilder setTarget(com.huawei.hms.network.networkkit.api.QuickAppJumpHandler quickAppJumperInterceptor) {
            this.quickAppJumperInterceptor = quickAppJumperInterceptor;
            return this;
        }

        @Override
        public FastMessageBuilder setCancelable(boolean jumpToBrowser) {
            this.jumpToBrowser = jumpToBrowser;
            return this;
        }

        @Override
        public FastMessageBuilder setTags(String... jumpTypes) {
            // A null or empty argument leaves jumpPriority as it was, so a previous setting, the
            // global list or the default still applies.
            if (jumpTypes == null || jumpTypes.length == 0) {
                Logger2.error(LOG_TAG, "Failed to set default jump priority list. "
                    + "Input argument 'jumpTypes' is empty.");
                return this;
            }

            // The list is backed by the given array, so later writes to that array show through in
            // the config.
            this.jumpPriority = Arrays.asList(jumpTypes);
            return this;
        }

        @Override
        public FastMessageBuilder setListener(MessageInterceptor interceptor) {
            this.interceptor = interceptor;
            return this;
        }

        @Override
        public FastMessageBuilder setFilter(H5JumpHandler jumperInterceptor) {
            this.h5JumperInterceptor = jumperInterceptor;
            return this;
        }

        @Override
        public FastMessageBuilder setIntentWithExtras(Intent its, String titleKey, String urlKey) {
            // Null keys passed here still fall back to the global keys or to the defaults.
            this.h5Intent = its;
            this.h5TitleKey = titleKey;
            this.h5UrlKey = urlKey;
            return this;
        }

        @Override
        public FastMessageBuilder setStyle(StringMatcher2 matcher) {
            this.selfURLMatcher = matcher;
            return this;
        }

        @Override
        public FastMessageBuilder setPolicy(JumpMessageHandler interceptor) {
            this.jumpInterceptor = interceptor;
            return this;
        }

        @Override
        public FastMessageBuilder setVisible(boolean autoReport) {
            this.autoReport = autoReport;
            return this;
        }

        @Override
        public FastMessageBuilder setMessage(final String internalURI) {
            // Shares the selfURLMatcher field with setStyle, so whichever of the two is called
            // last wins.
            this.selfURLMatcher = new StringMatcher2() {
                @Override
                public boolean matches(String pattern) {
                    // The stored internalURI serves as the regular expression and the argument as
                    // the input; for example, internalURI "abc.*" matches "abcdef". A null on
                    // either side gives false.
                    return pattern != null && internalURI != null && pattern.matches(internalURI);
                }
            };
            return this;
        }

        /**
         * Fields with no default here (the interceptors, the handlers, h5Intent, creator and
         * selfURLMatcher) can remain null in the built config.
         */
        private void applyDefaults() {
            if (autoReport == null) {
                autoReport = ConfigDefaults.DEFAULT_AUTO_REPORT;
            }

            if (jumpPriority == null) {
                jumpPriority = ConfigDefaults.DEFAULT_JUMP_PRIORITY;
            }

            if (packageName == null) {
                // Falls back to the package name of the Context given to builder().
                packageName = context.getPackageName();
            }

            if (h5TitleKey == null) {
                h5TitleKey = ConfigDefaults.H5_TITLE_KEY;
            }

            if (h5UrlKey == null) {
                h5UrlKey = ConfigDefaults.H5_URL_KEY;
            }

            if (jumpToBrowser == null) {
                jumpToBrowser = ConfigDefaults.DEFAULT_JUMP_TO_BROWSER;
            }
        }

        /**
         * Reads the global config's private fields directly, which the nested class may do.
         * selfURLMatcher is not copied, so it stays null unless set on this builder.
         */
        private void inheritFromGlobal() {
            // 从全局获取剩余没有设置的配置
            MessageConfig globalConfig = FastMessageService.getConfig();
            // With no global config (before init has accepted one), only the defaults fill the
            // gaps.
            if (globalConfig == null) {
                return;
            }

            if (packageName == null) {
                packageName = globalConfig.packageName;
            }

            if (interceptor == null) {
                interceptor = globalConfig.interceptor;
            }

            if (autoReport == null) {
                // The global value is a primitive, so once inherited it is never null and
                // applyDefaults leaves it alone.
                autoReport = globalConfig.autoReport;
            }

            if (jumpPriority == null) {
                jumpPriority = globalConfig.jumpPriority;
            }

            if (h5Intent == null) {
                h5Intent = globalConfig.h5Intent;
            }

            if (h5TitleKey == null) {
                h5TitleKey = globalConfig.h5TitleKey;
            }

            if (h5UrlKey == null) {
                h5UrlKey = globalConfig.h5UrlKey;
            }

            if (creator == null) {
                creator = globalConfig.creator;
            }

            if (jumpInterceptor == null) {
                jumpInterceptor = globalConfig.jumpInterceptor;
            }

            if (jumpToBrowser == null) {
                jumpToBrowser = globalConfig.jumpToBrowser;
            }

            if (quickAppJumperInterceptor == null) {
                quickAppJumperInterceptor = globalConfig.quickAppJumperInterceptor;
            }

            if (h5JumperInterceptor == null) {
                h5JumperInterceptor = globalConfig.h5JumperInterceptor;
            }
        }
    }
}
