/*
 * Builds a CardMessage from a JSON tree by hand, reading action.msg and action.msgType and
 * ignoring the declared type and the context. It always attaches an Action, which stays empty when
 * the JSON has no action object, so getAction on the result is not null.
 */
package com.huawei.fastmessage.models;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonParseException;
import com.google.gson.JsonObject;
import com.huawei.skytone.framework.ability.log.Logger2;
import java.lang.reflect.Type;
import com.google.gson.JsonElement;

/**
 * <p> gson反序列化实现类 </p>
 */
public class CardMessageDeserializer implements JsonDeserializer<CardMessage> {
    private static final String logTag = "CardMessageDeserializer";

    @Override
    public CardMessage deserialize(final JsonElement jsonObject, Type type, JsonDeserializationContext context) throws JsonParseException {
        // Throws if the root element is not a JSON object.
        JsonObject jsonRoot = jsonObject.getAsJsonObject();
        CardMessage cardMessage = new CardMessage();

        // decode action
        JsonObject action = jsonRoot.getAsJsonObject("action");
        CardMessage.Action cmAction = new CardMessage.Action();
        if (action != null) {
            JsonElement msgJson = action.get("msg");
            if (msgJson != null) {
                String msg;
                try {
                    msg = msgJson.getAsString();
                } catch (UnsupportedOperationException e) { // msg字段可能不是String类型，此处进行兼容
                    Logger2.error(logTag, "UnsupportedOperationException, e: " + e.getMessage());
                    Logger2.debug(logTag, "msg : " + msgJson);
                    // For example, {"msg":{"k":1}} stores the compact JSON text {"k":1} as the
                    // message.
                    msg = msgJson.toString(); // msg字段不是一个基本类型数据时，保持原样即可
                }
                cmAction.setMessage(msg);
            }
            JsonElement msgTypeJson = action.get("msgType");
            if (msgTypeJson != null) {
                // getAsInt accepts a number or a numeric string, and any other value is not caught
                // here and ends the deserialization.
                cmAction.setType(msgTypeJson.getAsInt());
            }
        }
        cardMessage.setAction(cmAction);

        return cardMessage;
    }
}
