/*
 * Template for card handlers that have a fixed action type. handle turns the message's action into
 * a model with parseModel, checks it with validate and only then calls execute, logging and
 * returning early if the model is null or validation fails. handle and type are final, so
 * subclasses supply only these three steps.
 */
package com.huawei.fastmessage.handler;

import com.huawei.fastmessage.config.MessageConfig;
import com.huawei.fastmessage.models.CardMessage;
import com.huawei.hms.network.networkkit.api.CardHandler;
import com.huawei.skytone.framework.ability.log.Logger2;

public abstract class BaseHandler<T> implements CardHandler {

    private static final String TAG = "MSGSDK-BaseHandler";

    /**
     * Fixed at construction and returned by type(), which the dispatcher uses as the map key for
     * this handler.
     */
    private final int actionType;

    public BaseHandler(int actionType) {
        this.actionType = actionType;
    }

    protected abstract T parseModel(CardMessage.Action action);

    protected abstract void execute(T model, MessageConfig config);

    protected abstract boolean validate(T model, MessageConfig config);

    @Override
    public final void handle(CardMessage message, MessageConfig config) {
        // Only the action is passed to parseModel, so subclasses build their model from it alone.
        T model = parseModel(message.getAction());
        if (model == null) {
            Logger2.error(TAG, "Failed to handle message. "
                    + "Unable to convert action to model. actionType: " + actionType);
            return;
        }

        // 参数校验
        if (!validate(model, config)) {
            Logger2.error(TAG, "Failed to handle message. "
                    + "Invalid message action. actionType: " + actionType);
            return;
        }

        // 执行
        Logger2.info(TAG, "Handle message with actionType: " + actionType);
        // Reached only with a non-null model that passed validate. In all three cases handle
        // returns normally, so its caller cannot tell an early stop from a completed run.
        execute(model, config);
    }

    @Override
    public final int type() {
        return actionType;
    }
}
