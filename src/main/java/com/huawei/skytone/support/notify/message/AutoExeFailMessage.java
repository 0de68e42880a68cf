/*
 * Message holding a single numeric type, stored and restored as a one-key JSON object; toIntent
 * returns null, so this message yields no intent.
 */
package com.huawei.skytone.support.notify.message;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.extend.intent.SuperSafeIntent;
import com.huawei.skytone.notify.NotifyMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自动运行失败弹窗的消息
 * 
 */
public class AutoExeFailMessage extends NotifyMessage {
    private int type;
    
    @Override
    public String store() {
        JSONObject json = new JSONObject();
        try {
            json.put("type", type);
        } catch (JSONException ignored) {
            // On a put failure the JSON object is still returned, without the type key.
            Logger.error("AutoExeFailMessage", "store catch JsonException");
        }
        return json.toString();
    }
    
    @Override
    public void restore(String storeString) {
        try {
            JSONObject json = new JSONObject(storeString);
            // A missing type key gives 0; unparsable input is only logged and keeps the old type.
            this.type = json.optInt("type");
        } catch (JSONException ignored) {
            Logger.error("AutoExeFailMessage", "restore catch JsonException");
        }
    }
    
    @Override
    public SuperSafeIntent toIntent() {
        return null;
    }
    
    /**
     * 自动运行类型，用于标识是哪个类型
     */
    public interface Type {
    }
}
