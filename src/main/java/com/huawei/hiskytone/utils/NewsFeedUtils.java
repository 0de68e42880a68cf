/*
 * Initializes the news feed UI SDK and keeps a generated guest user ID for it. initNewsFeedUiSdk
 * builds the SDK only when it reports that it is not yet initialized, passing fixed settings and
 * the guest ID from GuestUserIdCache. After the build it switches night mode off and registers two
 * callbacks that set the SDK's analytics server address and news feed server address from GrsUrls
 * lookups. A later call after initialization only logs a warning.
 */
package com.huawei.hiskytone.utils;

import android.content.Context;

import androidx.annotation.UiThread;

import com.huawei.feedskit.NewsFeedUiSDK;
import com.huawei.hicloud.base.concurrent.ThreadExecutor;
import com.huawei.hicloud.log.setting.Level;
import com.huawei.hicloud.framework.cache.Cache;
import com.huawei.hicloud.framework.cache.SpCache;
import com.huawei.skytone.framework.ability.concurrent.Action1;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.grs.GrsUrls;

import java.lang.reflect.Type;
import java.util.UUID;

/**
 * 新闻初始化相关工具类
 */
public class NewsFeedUtils {
    @UiThread
    public static void initNewsFeedUiSdk(Context context) {
        Logger.info("NewsFeedUtils", "initNewsFeedUiSdk begin");
        if (!NewsFeedUiSDK.isInitialized()) {
            new NewsFeedUiSDK.Builder()
                    .setContext(context)
                    .setLogLevel(Logger.isDebugEnabled() ? Level.DEBUG.getValue() : Level.INFO.getValue())
                    .setOaid("")
                    .setGaid("")
                    .setGMSTrackLimitedFlag(true)
                    .setHMSTrackLimitedFlag(true)
                    .setServerLocation("CN")
                    .setGuestUserId(GuestUserIdCache.getInstance().get())
                    .setFavoriteEnable(true)
                    .setFavoriteMaxCapacity(5000)
                    .setQQAppId("YOUR_QQ_APP_ID")
                    .setWxAppId("YOUR_WX_APP_ID")
                    .setRefreshTrigger(2)
                    .build();
            NewsFeedUiSDK.getNewsFeedUiSDK().enableNightMode(false);
            // This callback is a raw Action1, so its argument is cast to String; a non-String
            // value would throw ClassCastException inside perform.
            GrsUrls.HiSkyToneTone.fetchBiServerUrl(new Action1() {
                @Override
                public void perform(Object o) {
                    applyHiAnalyticsUrl((String) o);
                }

                public void applyHiAnalyticsUrl(String serviceDomain) {
                    if (Logger.isDebugEnabled()) {
                        Logger.debug("NewsFeedUtils", "HiAnalyticsUrl:" + serviceDomain);
                    }
                    NewsFeedUiSDK.getNewsFeedUiSDK().setBiServerAddress(serviceDomain);
                }
            });
            GrsUrls.HiSkyToneTone.getNewsFeedUrl(new Action1<String>() {
                @Override
                public void perform(String serviceDomain) {
                    if (Logger.isDebugEnabled()) {
                        Logger.debug("NewsFeedUtils", "NewFeedsUrl:" + serviceDomain);
                    }
                    NewsFeedUiSDK.getNewsFeedUiSDK().setNewsFeedServerAddress(serviceDomain);
                }
            });
        } else {
            Logger.warn("NewsFeedUtils", "NewsFeedUiSDK is initialized before");
        }
        Logger.info("NewsFeedUtils", "initNewsFeedUiSdk end");
    }

    static class GuestUserIdCache extends SpCache<String> {

        /**
         * volatile lets the double-checked locking in getInstance publish a fully constructed
         * cache to other threads.
         */
        private static volatile GuestUserIdCache instance;

        public static GuestUserIdCache getInstance() {
            if (instance == null) {
                // The lock taken is Cache.class, not this class, so it is shared with any other
                // code that synchronizes on Cache.class.
                synchronized (Cache.class) {
                    if (instance == null) {
                        instance = new GuestUserIdCache();
                    }
                }
            }
            return instance;
        }

        private GuestUserIdCache() {
            // Hands SpCache the application context, its own executor, the key "GuestUserIdCache",
            // and 1000*60*60*24 = 86,400,000, the number of milliseconds in a day. It also passes
            // -1L.
            super(ContextUtils.getContext(), new ThreadExecutor(1, 3, "guest_userid_cache_thread"),
                    "GuestUserIdCache", 1000 * 60 * 60 * 24, -1L);
        }

        @Override
        public String getData() {
            // Returns a new ID on every call, so a guest ID stays the same only while the cache
            // serves its stored value instead of calling this again.
            return generateGuestUserId();
        }

        @Override
        public Type getDataType() {
            return String.class;
        }

        /**
         * 生成默认的guestUserId
         * 格式为UUID.randomUUID().toString()，去掉“-”
         *
         * @return guestUserId
         */
        protected String generateGuestUserId() {
            Logger.debug("NewsFeedUtils", "generate new guestUserId");
            // A random UUID's 36 characters lose their 4 hyphens, leaving 32 hex characters, e.g.
            // 123e4567-e89b-12d3-a456-426614174000 becomes 123e4567e89b12d3a456426614174000.
            return UUID.randomUUID().toString().replace("-", "");
        }

        @Override
        public String getName() {
            // Returns "String", the simple name of String.class, not a name specific to this
            // cache.
            return String.class.getSimpleName();
        }
    }
}
