/*
 * Message that closes a view: store and restore carry a numeric type and an isDialog flag as JSON.
 * toIntent picks one of two fixed actions from isDialog and passes type as an int extra, so a
 * restored message needs restore to run before toIntent to choose the right action.
 */
package com.huawei.skytone.support.notify.message;

import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.extend.intent.SuperSafeIntent;
import com.huawei.skytone.notify.NotifyMessage;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 自动收起界面消息
 * 
 */
public class AutoCloseMessage extends NotifyMessage {
    private int type;
    private boolean isDialog;
    
    @Override
    public String store() {
        JSONObject json = new JSONObject();
        try {
            json.put("type", type);
            json.put("isDialog", isDialog);
        } catch (JSONException ignored) {
            Logger.error("AutoCloseMessage", "store catch JsonException");
        }
        return json.toString();
    }
    
    @Override
    public void restore(String storeString) {
        try {
            JSONObject json = new JSONObject(storeString);
            // Missing keys fall back to 0 and false through optInt and optBoolean.
            this.type = json.optInt("type");
            this.isDialog = json.optBoolean("isDialog");
        } catch (JSONException ignored) {
            Logger.error("AutoCloseMessage", "restore catch JsonException");
        }
    }
    
    @Override
    public SuperSafeIntent toIntent() {
        SuperSafeIntent intent = new SuperSafeIntent();
        // isDialog true selects the dialog action, false the notification action.
        intent.setAction(isDialog ? "com.huawei.skytone.ACTION_DLG_CLOSE_VSIM_FAIL_VIEW"
            : "com.huawei.skytone.ACTION_NOTI_CLOSE_VSIM_VIEW");
        intent.putIntExtra("type", type);
        return intent;
    }
    
    @Override
    public String toString() {
        return new StringBuilder().append("AutoCloseMessage{").append("type=").append(type)
            .append('}').toString();
    }
    
    /**
     * 自动收起类型，用于标识是哪个类型
     */
    public interface Type {
    }
}
