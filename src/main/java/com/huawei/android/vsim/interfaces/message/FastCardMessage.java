/*
 * Gson-mapped card message made of a numeric type, a nested action and a msg payload. The payload
 * holds an act code plus a parameter block of link and component names. The @Keep annotations and
 * @SerializedName keys fix the JSON names, so renaming a field does not change the wire format.
 */
package com.huawei.android.vsim.interfaces.message;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;

@Keep
public class FastCardMessage {

    private static final String TAG = "ThirdOrderQueryRsp";
    /**
     * Serialized under "msgType"; it stays 0 when the key is absent.
     */
    @SerializedName(value = "msgType")
    private int msgType;

    /**
     * The action field is itself a FastCardMessage, so "action" in JSON holds another message of
     * the same shape, nested to any depth.
     */
    @SerializedName(value = "action")
    private FastCardMessage action;

    @SerializedName(value = "msg")
    private Msg msg;


    public void setAction(FastCardMessage action) {
        this.action = action;
    }

    public void setMsg(Msg msg) {
        this.msg = msg;
    }

    public void setMsgType(int msgType) {
        this.msgType = msgType;
    }

    public int getMsgType() {
        return msgType;
    }

    public FastCardMessage getAction() {
        return action;
    }

    public Msg getMsg() {
        return msg;
    }

    /**
     * Payload pairing an integer act code with its parameters under the keys "act" and "param".
     */
    @Keep
    public static class Msg {
        @SerializedName(value = "act")
        int act;
        @SerializedName(value = "param")
        ActParam param;

        public void setAct(int act) {
            this.act = act;
        }

        public void setParam(ActParam param) {
            this.param = param;
        }

        public int getAct() {
            return act;
        }

        public ActParam getParam() {
            return param;
        }

        @Keep
        public static class ActParam {
            /**
             * Any key missing from the JSON leaves the matching field null.
             */
            @SerializedName(value = "deep_link")
            String deep_link;
            @SerializedName(value = "pkg_name")
            String pkg_name;
            @SerializedName(value = "url")
            String url;
            @SerializedName(value = "action_name")
            String action_name;
            @SerializedName(value = "class_name")
            String class_name;

            public void setAction_name(String action_name) {
                this.action_name = action_name;
            }

            public void setClass_name(String class_name) {
                this.class_name = class_name;
            }

            public void setDeep_link(String deep_link) {
                this.deep_link = deep_link;
            }

            public void setPkg_name(String pkg_name) {
                this.pkg_name = pkg_name;
            }

            public void setUrl(String url) {
                this.url = url;
            }

            public String getUrl() {
                return url;
            }

            public String getAction_name() {
                return action_name;
            }

            public String getClass_name() {
                return class_name;
            }

            public String getPkg_name() {
                return pkg_name;
            }

            public String getDeep_link() {
                return deep_link;
            }
        }
    }
}
