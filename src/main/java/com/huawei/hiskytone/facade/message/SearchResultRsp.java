/*
 * Decodes a search reply whose data may carry a page size, a condition list, keyword and condition
 * result blocks, and two URL button configs. Each key that is present is parsed in a fixed order
 * inside one try. A JSONException anywhere stops the remaining steps and becomes
 * SkytoneResDecodeException. Blocks and button configs are read as strings and parsed again with
 * new JSONObject before Block.decode or URLButtonConfig.decode. URLButtonConfig.decode handles its
 * own JSON errors and returns null.
 */
package com.huawei.hiskytone.facade.message;

import androidx.annotation.Keep;
import com.huawei.hiskytone.model.http.skytone.response.SearchCondition;
import com.huawei.hiskytone.model.http.skytone.response.block.Block;
import com.huawei.hiskytone.model.http.skytone.response.block.BlockBehavior;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;
import com.huawei.hiskytone.base.common.http.exception.SkytoneResDecodeException;

/**
 * 商户搜索返回.
 */
@Keep
public class SearchResultRsp extends VSimResponse {

    private static final String TAG = "SearchResultRsp";

    /**
     * 分页搜索时，页面预期大小.
     */
    private int pageSize = 10;

    /**
     * 查询条件结果.
     */
    private List<SearchCondition> conditions;

    /**
     * 关键字.
     */
    private String keyword;

    /**
     * 关键字搜索的结果.
     */
    private Block keyworldResult;

    /**
     * 指定条件搜索的结果.
     */
    private Block conditionResult;

    /**
     * 无搜索结果时的按钮配置.
     */
    private URLButtonConfig noResultBtnConfig;

    /**
     * 有搜索结果时，更多按钮配置.
     */
    private URLButtonConfig moreBtnConfig;


    @Override
    public JSONObject decode(String netRsp) throws SkytoneResDecodeException {

        JSONObject data = super.decode(netRsp);

        // A non-zero code returns before any field is touched, so pageSize stays 10 and the other
        // fields stay null.
        if (getCode() != 0) {
            Logger2.debug(TAG, "decode: request errorCode = " + getCode());
            return null;
        }

        try {
            Logger2.info(TAG, "decode() : " + TAG);

            // Without "pageSize" the default of 10 is kept. A value that getInt cannot convert to
            // an int throws and ends the decode.
            if (data.has("pageSize")) {
                this.pageSize = data.getInt("pageSize");
            }

            if (data.has("conditions")) {
                // conditions stays null when the key is absent. JsonUtils.parseList decides what a
                // malformed array yields.
                this.conditions = JsonUtils.parseList(
                        data.getString("conditions"),
                        SearchCondition.class);
            }

            if (data.has("keyworldResult")) {

                // Read with optString, unlike the keys that follow. has has already confirmed the
                // key exists.
                String keyworldResultJson = data.optString("keyworldResult");

                // Skips empty strings, as StringUtils3.isEmpty decides, so a blank block stays null and is not an
                // error.
                if (!StringUtils3.isEmpty(keyworldResultJson)) {
                    this.keyworldResult = Block.decode(new JSONObject(keyworldResultJson));
                }
            }

            if (data.has("conditionResult")) {
                String conditionResultJson = data.getString("conditionResult");

                // An empty string leaves conditionResult null instead of failing to parse.
                if (!StringUtils3.isEmpty(conditionResultJson)) {
                    this.conditionResult = Block.decode(new JSONObject(conditionResultJson));
                }
            }

            if (data.has("moreBtnConfig")) {
                String moreBtnConfigJson = data.getString("moreBtnConfig");

                if (!StringUtils3.isEmpty(moreBtnConfigJson)) {
                    // decode can itself return null on bad content, so moreBtnConfig may stay null
                    // even when the key holds text.
                    this.moreBtnConfig = URLButtonConfig.decode(new JSONObject(moreBtnConfigJson));
                }
            }

            if (data.has("noResultBtnConfig")) {

                String noResultBtnConfigJson = data.getString("noResultBtnConfig");

                if (!StringUtils3.isEmpty(noResultBtnConfigJson)) {
                    // As with moreBtnConfig, a malformed config leaves this field null without
                    // failing the response.
                    this.noResultBtnConfig = URLButtonConfig.decode(new JSONObject(noResultBtnConfigJson));
                }
            }

            Logger2.info(TAG, "decode() : " + TAG + " end");
        } catch (JSONException e) {
            // Fields set before the failure keep their values. For example, if pageSize and
            // conditions parse and then "conditionResult" holds invalid JSON, those two fields
            // stay set while the later fields stay null.
            throw new SkytoneResDecodeException(TAG + " :: JSONException in parse " + TAG);
        }

        // Always returns null, so results are read through the getters.
        return null;
    }

    public Block getConditionResult() {
        return conditionResult;
    }

    public List<SearchCondition> getConditions() {
        return conditions;
    }

    /**
     * decode never fills keyword. It holds only what setKeyword stored.
     */
    public String getKeyword() {
        return keyword;
    }

    public Block getKeyworldResult() {
        return keyworldResult;
    }

    public URLButtonConfig getMoreBtnConfig() {
        return moreBtnConfig;
    }

    public URLButtonConfig getNoResultBtnConfig() {
        return noResultBtnConfig;
    }

    public int getPageSize() {
        return pageSize;
    }

    public void setConditionResult(Block conditionResult) {
        this.conditionResult = conditionResult;
    }

    public void setConditions(List<SearchCondition> conditions) {
        this.conditions = conditions;
    }

    public void setKeyword(String keyword) {
        this.keyword = keyword;
    }

    public void setKeyworldResult(Block keyworldResult) {
        this.keyworldResult = keyworldResult;
    }

    public void setMoreBtnConfig(URLButtonConfig moreBtnConfig) {
        this.moreBtnConfig = moreBtnConfig;
    }

    public void setNoResultBtnConfig(URLButtonConfig noResultBtnConfig) {
        this.noResultBtnConfig = noResultBtnConfig;

    }

    public void setPageSize(int pageSize) {
        this.pageSize = pageSize;
    }

    /**
     * url 按钮配置.
     */
    @Keep
    public static class URLButtonConfig {

        private String zhName;

        private String enName;

        private String beginTime;

        private String endTime;

        private BlockBehavior behavior;

        /**
         * decode.
         *
         * @param data 接口返回.
         * @return 返回数据模型 , {@code null} 解码错误.
         */
        public static URLButtonConfig decode(JSONObject data) {
            // A null object returns null without throwing.
            if (data == null) {
                Logger2.debug(TAG, "decode : JSONObject is null");
                return null;
            }
            try {
                URLButtonConfig model = new URLButtonConfig();
                // "name" must be an object with both "zh" and "en". If either is missing,
                // getString throws, and the whole config comes back null.
                if (data.has("name")) {

                    JSONObject nameJson = data.getJSONObject("name");

                    model.setZhName(nameJson.getString("zh"));

                    model.setEnName(nameJson.getString("en"));
                }

                if (data.has("beginTime")) {
                    // After has has confirmed the key, optString always yields a string, and
                    // non-string values are converted to text.
                    model.setBeginTime(data.optString("beginTime"));
                }

                if (data.has("endTime")) {
                    model.setEndTime(data.optString("endTime"));
                }

                if (data.has("behavior")) {

                    // "behavior" must be a JSON object. Any other type makes getJSONObject throw,
                    // and the config becomes null.
                    BlockBehavior behavior = BlockBehavior.fromJson(data.getJSONObject("behavior"));

                    model.setBehavior(behavior);
                }
                return model;
            } catch (JSONException e) {
                // The error is only logged at debug level, and returning null lets the enclosing
                // response decode continue.
                Logger2.debug(TAG, "decode() : JSONException in parse " + TAG + ".URLButtonConfig");
                return null;
            }
        }

        public String getBeginTime() {
            return beginTime;
        }

        public BlockBehavior getBehavior() {
            return behavior;
        }

        public String getEnName() {
            return enName;
        }

        public String getEndTime() {
            return endTime;
        }

        public String getZhName() {
            return zhName;
        }

        public void setBeginTime(String beginTime) {
            this.beginTime = beginTime;
        }

        public void setBehavior(BlockBehavior behavior) {
            this.behavior = behavior;
        }

        public void setEnName(String enName) {
            this.enName = enName;
        }

        public void setEndTime(String endTime) {
            this.endTime = endTime;
        }

        public void setZhName(String zhName) {
            this.zhName = zhName;
        }
    }
}
