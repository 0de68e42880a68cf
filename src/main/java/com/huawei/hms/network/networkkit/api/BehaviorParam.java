/*
 * Holds a page number, a version and a nested Params block, filled either by Gson through the
 * SerializedName fields or by hand through the static parse methods. BehaviorParam.parse reads the
 * outer object, then hands the params object to Params.parse, which reads scalar fields and turns
 * the topics array into BlockTopic items. Neither parser throws on bad JSON: each logs the
 * JSONException and returns the object as filled so far.
 */
package com.huawei.hms.network.networkkit.api;

import com.google.gson.annotations.SerializedName;
import com.huawei.skytone.framework.ability.log.Logger2;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 行为
 *
 */
public class BehaviorParam {
    private static final String LOG_TAG = "BehaviorParam";

    @SerializedName("page")
    private int page;

    @SerializedName("version")
    private int version;

    @SerializedName("params")
    private Params params;

    /**
     * Fields read before a failure keep their values and the rest stay at defaults. For example,
     * JSON with page 3 but no version yields page 3, version 0 and null params.
     */
    public static BehaviorParam parse(final String jsonStr) {
        BehaviorParam param = new BehaviorParam();
        try {
            final JSONObject json = new JSONObject(jsonStr);
            // getInt throws when the key is missing or not a number, which skips every later read.
            param.page = json.getInt("page");
            param.version = json.getInt("version");
            // A missing or non-object params entry leaves params null, so callers of getParams
            // must handle null.
            final JSONObject paramsJson = json.getJSONObject("params");
            param.params = Params.parse(paramsJson);
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "BehaviorParam decode JSONException");
        }
        return param;
    }

    public int getPage() {
        return this.page;
    }

    public Params getParams() {
        return this.params;
    }

    public int getVersion() {
        return this.version;
    }

    public void setPage(int page) {
        this.page = page;
    }

    public void setParams(Params params) {
        this.params = params;
    }

    public void setVersion(int version) {
        this.version = version;
    }

    /**
     * Page parameters, with optional scalar fields and a list of BlockTopic entries.
     */
    public static class Params {
        @SerializedName("paramsProductId")
        private String productId;

        @SerializedName("mcc")
        private String mcc;

        @SerializedName("gflag")
        private int gflag;

        @SerializedName("tagId")
        private int tagId;

        @SerializedName("jsonData")
        private String jsonData;

        @SerializedName("pagetitle")
        private String pageTitle;

        @SerializedName("scenicName")
        private String scenicName;

        /**
         * Initialised empty so getTopics is non-null after parse even when topics cannot be read,
         * though setTopics may later replace it with null.
         */
        @SerializedName("topics")
        private List<BlockTopic> topics = new ArrayList<>();

        /**
         * Scalar keys are read with opt methods, so an absent key gives an empty string or 0
         * instead of an error; only topics is required.
         */
        public static Params parse(final JSONObject json) {
            Params param = new Params();
            try {
                // The manual parser reads this field from key pid, while Gson uses
                // paramsProductId.
                param.productId = json.optString("pid");
                param.mcc = json.optString("mcc");
                param.gflag = json.optInt("gflag");
                // The manual parser reads key tagID, while Gson uses tagId.
                param.tagId = json.optInt("tagID");
                param.jsonData = json.optString("jsonData");
                param.pageTitle = json.optString("pagetitle");
                param.scenicName = json.optString("scenicName");
                // getString throws when topics is absent, ending the parse with an empty topic
                // list; the value is turned into text and parsed again as a JSON array.
                String jsonStr = json.getString("topics");
                final JSONArray jsonArray = new JSONArray(jsonStr);
                // Clears any earlier entries so the list holds only topics from this JSON.
                param.topics.clear();
                int size = jsonArray.length();
                for (int i = 0; i < size; ++i) {
                    final JSONObject obj = jsonArray.getJSONObject(i);
                    // Topics are added in array order; if element i is not an object, elements
                    // before i stay in the list and the rest are dropped.
                    param.topics.add(BlockTopic.decode(obj));
                }
            } catch (JSONException e) {
                Logger2.error(LOG_TAG, "decode JSONException");
            }
            return param;
        }

        public int getGflag() {
            return this.gflag;
        }

        public String getJsonData() {
            return this.jsonData;
        }

        public String getMcc() {
            return this.mcc;
        }

        public String getPageTitle() {
            return this.pageTitle;
        }

        public String getProductId() {
            return this.productId;
        }

        public String getScenicName() {
            return this.scenicName;
        }

        public int getTagId() {
            return this.tagId;
        }

        /**
         * Returns the list itself, not a copy, so changes made by callers show up in this object.
         */
        public List<BlockTopic> getTopics() {
            return this.topics;
        }

        public void setGflag(int gflag) {
            this.gflag = gflag;
        }

        public void setJsonData(String jsonData) {
            this.jsonData = jsonData;
        }

        public void setMcc(String mcc) {
            this.mcc = mcc;
        }

        public void setPageTitle(String pageTitle) {
            this.pageTitle = pageTitle;
        }

        public void setProductId(String productId) {
            this.productId = productId;
        }

        public void setScenicName(String scenicName) {
            this.scenicName = scenicName;
        }

        public void setTagId(int tagId) {
            this.tagId = tagId;
        }

        public void setTopics(List<BlockTopic> topics) {
            this.topics = topics;
        }
    }

}
