/*
 * Holds the notification settings for the process in one shared instance. Callers read title,
 * icons, sound, ID prefix, context and service class from it. Each getter reads the Config passed
 * to setConfig, or a built-in default Config while none has been set. setConfig also registers the
 * notification bar receiver, so the caller should set the config before relying on that receiver.
 */
package com.huawei.skytone.notify;

import android.app.Service;
import android.content.Context;

import androidx.annotation.NonNull;

import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.notify.notification.NotificationBarReceiver;

import java.util.Optional;

public class NotifyConfig
{
    /**
     * Created eagerly when the class loads, so getInstance never returns null.
     */
    private static final NotifyConfig INSTANCE = new NotifyConfig();

    /**
     * Used while config is null, so its fields keep their Java defaults: null strings and zero
     * ints.
     */
    private final Config defaultConfig = new Config();

    /**
     * Null until setConfig is called; it also goes back to null if null is passed.
     */
    private Config config;

    public static NotifyConfig getInstance()
    {
        return INSTANCE;
    }

    public String getTitle()
    {
        return resolveConfig().title;
    }

    public int getSoundResId()
    {
        return resolveConfig().soundResId;
    }

    public String getIdPrefix()
    {
        return resolveConfig().idPrefix;
    }

    public int getSmallIcon()
    {
        return resolveConfig().smallIcon;
    }

    @NonNull
    public Context getContext()
    {
        // Falls back to the application context when the resolved Config holds no context, which
        // keeps the @NonNull promise.
        return Optional.ofNullable(resolveConfig().context)
                .orElse(ContextUtils.getApplicationContext());
    }

    public Class<? extends Service> getServiceClass()
    {
        return resolveConfig().serviceClass;
    }

    private Config resolveConfig()
    {
        // orElseGet only calls the default supplier when config is null.
        return Optional.ofNullable(config)
                .orElseGet(this::getDefaultConfig);
    }

    private Config getDefaultConfig()
    {
        return defaultConfig;
    }

    public void setConfig(Config config)
    {
        this.config = config;
        // Runs after the assignment so that getContext sees the new config. Passing null still
        // registers the receiver, using the default config's context.
        NotificationBarReceiver.getInstance().registerReceiver(getContext());
    }

    public static class Config
    {
        private String title;
        private int smallIcon;
        private int soundResId;
        private String idPrefix;
        private Context context;
        private Class<? extends Service> serviceClass;

        /**
         * Each setter returns this, so one Config can be built in a single chained expression.
         */
        public Config setTitle(String title)
        {
            this.title = title;
            return this;
        }

        public Config setSmallIcon(int smallIcon)
        {
            this.smallIcon = smallIcon;
            return this;
        }

        public Config setSoundResId(int soundResId)
        {
            this.soundResId = soundResId;
            return this;
        }

        public Config setIdPrefix(String idPrefix)
        {
            this.idPrefix = idPrefix;
            return this;
        }
    }
}
