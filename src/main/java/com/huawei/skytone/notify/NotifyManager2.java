/*
 * Holds the process-wide notification settings through one shared instance. Every getter resolves
 * the active config at call time: the caller-supplied NotifyConfig when one is set, otherwise an
 * untouched default NotifyConfig whose fields keep Java defaults (null references, zero ids).
 * Replacing or clearing the config therefore takes effect on the next read. setConfig also
 * registers the notification-bar broadcast receiver with the resolved context, so it should run
 * before anything relies on that receiver.
 */
package com.huawei.skytone.notify;

import android.app.Activity;
import android.app.Service;
import android.content.Context;

import androidx.annotation.DrawableRes;
import androidx.annotation.NonNull;
import androidx.annotation.RawRes;

import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.notify.notification.NotificationBarReceiver;

import java.util.Optional;

/**
 * 操作NotifyManager入口
 */
public class NotifyManager2 {

    // 保存全局实例
    private static final NotifyManager2 INSTANCE = new NotifyManager2();

    // notify启动默认配置
    private final NotifyConfig defaultConfig = new NotifyConfig();

    // 外部配置，设置为null将使用默认值
    private NotifyConfig config;

    public static NotifyManager2 getInstance() {
        return INSTANCE;
    }

    // 解析生效的配置，如有自定义配置则使用，否则使用默认配置
    private NotifyConfig resolveConfig() {
        // orElseGet falls back lazily. When config is null the getters read defaultConfig, whose
        // fields were never set, so getSmallIconId and getSoundResId return 0 and getPermission
        // and getChannelName return null.
        return Optional.ofNullable(this.config)
                .orElseGet(this::getDefaultConfig);
    }

    private NotifyConfig getDefaultConfig() {
        return this.defaultConfig;
    }

    /**
     * 获取Context
     *
     * @return Context对象
     */
    @NonNull
    public Context getContext() {
        // The configured context is used when present. When the active config holds no context,
        // which is always the case for the default config, this falls back to
        // ApplicationContextHolder's context.
        return Optional.ofNullable(NotifyConfig.getContext(resolveConfig()))
                .orElse(ApplicationContextHolder.getContext());
    }

    /**
     * 获取广播权限
     *
     * @return 广播权限
     */
    public String getPermission() {
        return NotifyConfig.getPermission(resolveConfig());
    }

    public Class<? extends Service> getServiceClass() {
        return NotifyConfig.getServiceClass(resolveConfig());
    }

    public String getChannelName() {
        return NotifyConfig.getChannelName(resolveConfig());
    }

    public int getSmallIconId() {
        return NotifyConfig.getSmallIconId(resolveConfig());
    }

    public int getSoundResId() {
        return NotifyConfig.getSoundResId(resolveConfig());
    }

    /**
     * Passing null reverts to the default config. Registration runs after the assignment so
     * getContext and the receiver's permission lookup read the new config. A later call still
     * swaps the config, but the receiver's registered flag turns re-registration into a logged
     * no-op, so the context and permission from the first successful registration stay in force.
     */
    public void setConfig(NotifyConfig config) {
        this.config = config;
        NotificationBarReceiver.getInstance().registerReceiver(getContext());

    }

    /**
     * Notify启动配置项
     */
    public static class NotifyConfig {
        private Context context;

        private String permission;

        private Class<? extends Service> serviceClass;

        private String channelName;

        @DrawableRes
        private int smallIconId;

        @RawRes
        private int soundResId;

        /**
         * Setters return this for chaining. An Activity is replaced by its application context so
         * this config, which the singleton can hold for the life of the process, does not keep the
         * Activity alive. Any other value, including null, is stored as given.
         */
        public NotifyConfig setContext(Context context) {
            if (context instanceof Activity) {
                // Activity 使用其ApplicationContext
                this.context = context.getApplicationContext();
            } else {
                this.context = context;
            }
            return this;
        }

        public NotifyConfig setPermission(String permission) {
            this.permission = permission;
            return this;
        }

        public NotifyConfig setServiceClass(Class<? extends Service> serviceClass) {
            this.serviceClass = serviceClass;
            return this;
        }

        public NotifyConfig setChannelName(String channelName) {
            this.channelName = channelName;
            return this;
        }

        public NotifyConfig setSmallIconId(int smallIconId) {
            this.smallIconId = smallIconId;
            return this;
        }

        public NotifyConfig setSoundResId(int soundResId) {
            this.soundResId = soundResId;
            return this;
        }

        /**
         * Static package-private readers let NotifyManager2 read fields without exposing getters
         * on the public builder. Each one dereferences config, so a null argument throws
         * NullPointerException; resolveConfig never passes null.
         */
        static Context getContext(NotifyConfig config) {
            return config.context;
        }

        static String getPermission(NotifyConfig config) {
            return config.permission;
        }

        static Class getServiceClass(NotifyConfig config) {
            return config.serviceClass;
        }

        static String getChannelName(NotifyConfig config) {
            return config.channelName;
        }

        static int getSmallIconId(NotifyConfig config) {
            return config.smallIconId;
        }

        static int getSoundResId(NotifyConfig config) {
            return config.soundResId;
        }
    }
}
