/*
 * Keeps one process-wide instance that owns a message dispatcher and an optional global
 * MessageConfig. Construction registers the built-in jump and analytics handlers, and callers can
 * add or remove handlers later. Each dispatched JSON string goes to the dispatcher together with
 * either the per-call config or the global one, and a warning is logged when the dispatcher does
 * not consume it. init stores the global config only once. MessageConfig builders read that global
 * config to fill unset fields, so configs built after init inherit its values.
 */
package com.huawei.fastmessage;

import android.content.Context;

import com.huawei.fastmessage.config.ConfigDefaults;
import com.huawei.fastmessage.config.MessageConfig;
import com.huawei.fastmessage.dispatcher.MessageDispatcher;
import com.huawei.fastmessage.handler.hianalytics.HiAnalyticsHandler;
import com.huawei.fastmessage.handler.jump.JumpHandler;
import com.huawei.hms.network.networkkit.api.CardHandler;
import com.huawei.skytone.framework.ability.log.Logger2;

/**
 * Message SDK 对外暴露的总入口
 */
public class FastMessageService {

    private static final String LOG_TAG = ConfigDefaults.PREFIX + "FastMessageService";
    /**
     * Eagerly created when the class loads, so the built-in handlers are registered before any
     * static method runs.
     */
    private static final FastMessageService INSTANCE = new FastMessageService();

    /**
     * Stays null until init accepts a config; after that, init refuses to replace it.
     */
    private MessageConfig config;
    private final MessageDispatcher dispatcher = new MessageDispatcher();

    private FastMessageService() {
        // List of built-in message handlers
        dispatcher.registerHandler(new JumpHandler());
        dispatcher.registerHandler(new HiAnalyticsHandler());
    }

    /**
     * 消息分发
     *
     * @param json 消息Json串
     */
    public static void dispatch(String json) {
        dispatchWithConfig(json, null);
    }

    /**
     * 携带个性化参数设定，分发消息
     *
     * @param json   消息Json串
     * @param config 消息携带参数
     */
    public static void dispatchWithConfig(String json, MessageConfig config) {
        MessageDispatcher dispatcher = INSTANCE.dispatcher;
        // 没有传递个性化设置的消息参数，则使用全局的
        if (!dispatcher.consume(json, config != null ? config : INSTANCE.config)) {
            Logger2.warn(LOG_TAG, "Failed to dispatch this message.");
        }
    }

    /**
     * 获取全局配置
     */
    public static MessageConfig getConfig() {
        return INSTANCE.config;
    }

    public static void initWithContext(Context context) {
        if (context == null) {
            Logger2.error(LOG_TAG, "Failed to init message service. Input argument 'context' is null.");
            return;
        }
        // build() reads the current global config to fill unset fields; if a global config already
        // exists, init below rejects the new one anyway.
        MessageConfig config = MessageConfig.builder(context).build();
        init(config);
    }

    /**
     * 通过参数配置的方式初始化SDK
     *
     * @param config 参数配置
     */
    public static void init(MessageConfig config) {
        if (config == null) {
            Logger2.error(LOG_TAG, "Failed to init message service. Input argument 'config' is null.");
            return;
        }

        FastMessageService instance = INSTANCE;
        // The first successful init wins; later configs are ignored.
        if (instance.config != null) {
            Logger2.warn(LOG_TAG, "Failed to init message service. You have already initialized this SDK.");
            return;
        }

        Logger2.info(LOG_TAG, "Init SDK");
        instance.config = config;
    }

    public static void registerHandler(CardHandler handler) {
        Logger2.debug(LOG_TAG, "Register a message handler.");
        INSTANCE.dispatcher.registerHandler(handler);
    }

    public static void unregisterHandler(CardHandler handler) {
        Logger2.debug(LOG_TAG, "Unregister a message handler.");
        INSTANCE.dispatcher.unregisterHandler(handler);
    }
}
