/*
 * Holds a page number, a version and nested Params read from a JSON string. parse builds it with
 * org.json rather than Gson: it requires the page, version and params keys, then hands the params
 * object to Params.fromJson, which fills every field leniently. The SerializedName keys apply only
 * to Gson use, and for product ID and tag ID they differ from the keys fromJson reads.
 */
package com.huawei.android.vsim.interfaces.message;

import com.google.gson.annotations.SerializedName;
import com.huawei.skytone.framework.ability.log.Logger;

import org.json.JSONException;
import org.json.JSONObject;

public class BehaviorParam {
    @SerializedName(value = "params")
    private Params params;
    @SerializedName(value = "page")
    private int page;
    @SerializedName(value = "version")
    private int version;

    public void setParams(Params params) {
        this.params = params;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public int getPage() {
        return this.page;
    }

    public Params getParams() {
        return this.params;
    }

    /**
     * A JSONException from bad text, or from a missing or mistyped page, version or params key, is
     * logged and swallowed, and the partly filled object is still returned. For example, valid
     * JSON without params yields page and version set and params null.
     */
    public static BehaviorParam parse(String jsonParam) {
        BehaviorParam param = new BehaviorParam();
        try {
            JSONObject jsonObject = new JSONObject(jsonParam);
            param.page = jsonObject.getInt("page");
            param.version = jsonObject.getInt("version");
            param.params = Params.fromJson(jsonObject.getJSONObject("params"));
        } catch (JSONException e) {
            Logger.error("BehaviorParam", "BehaviorParam decode JSONException");
        }
        return param;
    }

    public static class Params {
        @SerializedName(value = "gflag")
        private int gflag;
        @SerializedName(value = "jsonData")
        private String jsonData;
        @SerializedName(value = "mcc")
        private String mcc;
        @SerializedName(value = "paramsProductId")
        private String paramsProductId;
        @SerializedName(value = "tagId")
        private int tagId;
        @SerializedName(value = "tabId")
        private int tabId;
        @SerializedName(value = "cflag")
        private int cflag;
        @SerializedName(value = "extra")
        private String extra;

        public void setJsonData(String jsonData) {
            this.jsonData = jsonData;
        }

        public String getParamsProductId() {
            return this.paramsProductId;
        }

        public String getMcc() {
            return this.mcc;
        }

        public String getJsonData() {
            return this.jsonData;
        }

        public int getGflag() {
            return this.gflag;
        }

        public int getTagId() {
            return this.tagId;
        }

        public int getTabId() {
            return this.tabId;
        }

        public int getCflag() {
            return this.cflag;
        }

        public String getExtra() {
            return this.extra;
        }

        /**
         * Missing keys never throw here: optString gives an empty string and optInt gives 0.
         * Product ID comes from "pid" and tag ID from "tagID", not from their SerializedName keys.
         */
        public static Params fromJson(JSONObject jsonObject) {
            Params params = new Params();
            params.paramsProductId = jsonObject.optString("pid");
            params.mcc = jsonObject.optString("mcc");
            params.gflag = jsonObject.optInt("gflag");
            params.tagId = jsonObject.optInt("tagID");
            params.jsonData = jsonObject.optString("jsonData");
            params.tabId = jsonObject.optInt("tabId");
            params.cflag = jsonObject.optInt("cflag");
            params.extra = jsonObject.optString("extra");
            return params;
        }
    }
}
