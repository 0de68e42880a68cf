/*
 * Turns a raw card message string into a CardMessage, checks that it carries an action with a
 * type, and hands it to the handler registered for that type. The handler runs between the
 * config's interceptor hooks: beforeHandle can stop it, and afterHandle runs only after it returns
 * normally. Handlers sit in one map keyed by action type, with at most one per type. consume
 * returns true only when a handler was found, not blocked and finished without throwing.
 */
package com.huawei.fastmessage.dispatcher;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.huawei.fastmessage.config.MessageConfig;
import com.huawei.fastmessage.models.CardMessage;
import com.huawei.fastmessage.models.CardMessageDeserializer;
import com.huawei.hms.network.networkkit.api.CardHandler;
import com.huawei.hms.network.networkkit.api.MessageInterceptor;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;

import java.util.HashMap;
import java.util.Map;

public class MessageDispatcher {

    private static final String TAG = "MSGSDK-MessageDispatcher";

    /**
     * 用于反序列化Message的GSON
     */
    public static final Gson GSON;

    /**
     * Keyed by each handler's type(). registerHandler refuses a second handler for a type that is
     * already present, so a lookup finds at most one handler.
     */
    private final Map<Integer, CardHandler> handlers = new HashMap<>();

    static {
        // Built once in the static initializer, so every dispatcher shares one Gson that sends
        // CardMessage through CardMessageDeserializer. parseMessage passes it to JsonUtils.
        GSON = new GsonBuilder()
            .registerTypeAdapter(CardMessage.class, new CardMessageDeserializer())
            .create();
    }

    /**
     * 后置拦截
     *
     * @param message message
     * @param config  config
     */
    private void afterHandle(CardMessage message, MessageConfig config) {
        // Reached only after the handler returned normally, because an exception from handle jumps
        // to the catch in dispatch first.
        MessageInterceptor interceptor = config.getInterceptor();
        if (interceptor == null) {
            Logger2.debug(TAG, "There is no interceptor. No longer to execute afterHandle.");
            return;
        }
        Logger2.debug(TAG, "Start to execute afterHandle.");
        interceptor.afterHandle(message);
    }

    /**
     * 前置拦截
     *
     * @param message message
     * @param config  config
     * @return 是否拦截，true-不拦截，false-拦截
     */
    private boolean beforeHandle(CardMessage message, MessageConfig config) {
        MessageInterceptor interceptor = config.getInterceptor();
        // With no interceptor, nothing is blocked: returning true lets dispatch go on to the
        // handler.
        if (interceptor == null) {
            Logger2.debug(TAG, "There is no interceptor. No longer to execute beforeHandle.");
            return true;
        }
        Logger2.debug(TAG, "Start to execute beforeHandle.");
        if (interceptor.beforeHandle(message)) {
            Logger2.info(TAG, "This message was not intercepted.");
            // 不拦截
            return true;
        }
        // 被拦截
        Logger2.warn(TAG, "This message was intercepted!");
        return false;
    }

    /**
     * 根据消息消费消息
     *
     * @param message message
     * @return 是否消费成功
     */
    private boolean dispatch(CardMessage message, MessageConfig config) {
        // The validity check must come first, so that getAction().getType() below cannot meet a
        // null action or type.
        if (!isValidMessage(message)) {
            return false;
        }

        Integer type = message.getAction().getType();
        // The Integer type is the map key. For example, type 2 finds the handler whose type()
        // returned 2, such as HiAnalyticsHandler.
        CardHandler handler = handlers.get(type);
        if (handler == null) {
            Logger2.error(TAG, "Failed to dispatch card message by action. Not supported action type:"
                    + type);
            // handler未注册
            return false;
        }

        // Exceptions from beforeHandle, the handler or afterHandle all become false, and only the
        // exception's string form is logged, at debug level.
        try {
            if (!beforeHandle(message, config)) {
                Logger2.warn(TAG, "Receive a message from card. But it was intercepted.");
                return false;
            }
            Logger2.info(TAG, "Start to handle card message. ActionType:" + type);
            handler.handle(message, config);
            afterHandle(message, config);
            // True means handle returned without throwing. BaseHandler.handle also returns
            // normally when parsing or validation stops it early, so true does not prove the
            // action was executed.
            return true;
        } catch (Exception e) {
            Logger2.error(TAG, "An error occurred handling card message. ActionType:" + type);
            Logger2.debug(TAG, "Details: " + e);
            return false;
        }
    }

    /**
     * 解析消息
     *
     * @param message card message string
     * @return CardMessage
     */
    private CardMessage parseMessage(String message) {
        // The parsed result is passed on unchanged; a null result is rejected later by
        // isValidMessage in dispatch.
        CardMessage cardMessage = JsonUtils.fromJsonWithGson(message, CardMessage.class, GSON);
        return cardMessage;
    }

    /**
     * 是否是有效消息。
     * 校验message以及message的action。
     *
     * @param message message
     * @return true, 有效
     */
    private boolean isValidMessage(CardMessage message) {
        if (message == null) {
            Logger2.error(TAG, "Failed to dispatch card message by action. "
                + "Input argument 'message' is null.");
            return false;
        }

        if (message.getAction() == null) {
            Logger2.error(TAG, "Failed to dispatch card message by action. "
                + "Input argument 'message.action' is null.");
            return false;
        }

        if (message.getAction().getType() == null) {
            Logger2.error(TAG, "Failed to dispatch card message by action. "
                + "Input argument 'message.action.type' is null.");
            return false;
        }

        return true;
    }

    /**
     * 消费消息
     *
     * @param message 卡片消息
     */
    public boolean consume(String message, MessageConfig config) {
        Logger2.info(TAG, "Consume message.");
        // Blank input is rejected before parsing: for example, "   " trims to an empty string and
        // yields false.
        if (message == null || message.trim().isEmpty()) {
            Logger2.error(TAG, "Receive a message from card. But this message is null or empty.");
            return false;
        }

        // 反序列化
        CardMessage cardMessage = parseMessage(message);

        return dispatch(cardMessage, config);
    }

    public synchronized void registerHandler(CardHandler handler) {
        if (handler == null) {
            Logger2.error(TAG, "Failed to register message handler! "
                + "Input argument 'handler' is null. ActionType");
            return;
        }

        // handler.type() is boxed to an Integer key, so the duplicate check matches by action
        // type.
        CardHandler existedHandler = handlers.get(handler.type());

        if (existedHandler != null) {
            Logger2.error(TAG, "Failed to register message handler! "
                + "This action type has already been registered: " + handler.type());
            return;
        }

        Logger2.info(TAG, "Register message handler with action type: " + handler.type());
        handlers.put(handler.type(), handler);
    }

    public synchronized void unregisterHandler(CardHandler handler) {
        // Matching is by action type, not by object. Passing a different handler with the same
        // type() removes whichever handler is registered for that type.
        CardHandler existedHandler = handlers.get(handler.type());

        // handler不存在
        if (existedHandler == null) {
            Logger2.error(TAG, "Failed to unregister message handler! "
                + "This action type has not registered yet: " + handler.type());
            return;
        }

        // handler存在，删除
        Logger2.info(TAG, "Unregister message handler with action type: " + handler.type());
        handlers.remove(handler.type());
    }
}
