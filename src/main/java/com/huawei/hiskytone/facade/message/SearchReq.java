/*
 * Builds the "search" request for either a keyword search or a condition search. encode always
 * sends the page and a one-element searchType array. Type 1 then adds hotelKeyWorldsParam, a JSON
 * string holding the keyword. Any other type adds hotelConditionParam, a JSON string holding the
 * mcc, an optional city and an optional conditions array. A blank mcc or a JSON error raises
 * SkytoneResEncodeException before encodeParam is reached.
 */
package com.huawei.hiskytone.facade.message;

import com.huawei.hiskytone.model.http.skytone.response.SearchCondition;
import com.huawei.hiskytone.base.common.http.exception.SkytoneBadWifiException;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.model.request.VSimRequestType;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.huawei.hms.network.networkkit.api.NetworkRequestException;
import com.huawei.hms.network.networkkit.api.OrderException;
import com.huawei.hms.network.networkkit.api.ServiceException4;
import com.huawei.hiskytone.base.common.http.exception.SkytoneNetworkException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneReqEncodeException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneResEncodeException;

/**
 * 商户搜索请求.
 */
@VSimRequestType(reqType = 1)
public class SearchReq extends BaseVSimRequest {

    /**
     * TAG.
     */
    private static final String TAG = "SearchReq";

    private static final int SEARCH_TYPE_KEYWORD = 1;

    private static final int SEARCH_TYPE_CONDITION = 2;

    /**
     * 搜索类型.
     */
    private final int searchType;

    /**
     * 条件搜索时必传的 mcc.
     */
    private final String mcc;

    /**
     * 位置类型，为 2 时以搜索内容作为城市传入.
     */
    private final int locationType;

    /**
     * 当前页.
     */
    private final int page;

    /**
     * 查询条件.
     */
    private final List<SearchCondition> conditions;

    /**
     * 搜索内容.
     */
    private final String keyword;

    /**
     * Stores the arguments without checks. The mcc is validated only at encode time, and only for
     * condition searches.
     */
    public SearchReq(int searchType, String mcc, int locationType, String keyword, List<SearchCondition> conditions,
            int page) {
        super("search");
        this.searchType = searchType;
        this.mcc = mcc;
        this.locationType = locationType;
        this.keyword = keyword;
        this.conditions = conditions;
        this.page = page;
    }

    /**
     * 搜索类型.
     */
    public interface SearchType {

        /**
         * 关键字搜索类型.
         */
        int KEYWORD = 1;

        /**
         * 条件搜索类型.
         */
        int CONDITION = 2;
    }


    @Override
    public String encode() throws SkytoneResEncodeException, SkytoneReqEncodeException, SkytoneNetworkException, SkytoneBadWifiException {

        JSONObject jsonOrigin = new JSONObject();
        try {

            // The page is sent exactly as passed in. No bounds are applied here.
            jsonOrigin.put("page", this.page);

            JSONArray searchTypeArray = new JSONArray();

            // searchType is wrapped in a one-element array. For example, a keyword search sends
            // "searchType":[1].
            searchTypeArray.put(this.searchType);

            jsonOrigin.put("searchType", searchTypeArray);

            // Any value other than 1 takes the condition branch, not only 2. For example,
            // searchType 3 is also encoded as a condition search and needs an mcc.
            if (this.searchType == SearchType.KEYWORD) {
                JSONObject hotelKeyWorldParamJson = new JSONObject();
                hotelKeyWorldParamJson.put("keyworlds", this.keyword);
                // The nested object is stored as its text, so the body carries a quoted JSON
                // string here rather than a nested object. A null keyword produces "{}".
                jsonOrigin.put("hotelKeyWorldsParam", hotelKeyWorldParamJson.toString());

            } else {
                JSONObject hotelConditionParamJson = new JSONObject();

                // A condition search needs an mcc; an empty one, as StringUtils3.isEmptyOrBlank decides, fails before
                // anything is sent.
                if (StringUtils3.isEmptyOrBlank(this.mcc, true)) {
                    throw new SkytoneResEncodeException(TAG + " :: request mcc is empty!");
                }
                hotelConditionParamJson.put("mcc", this.mcc);

                // locationType is compared with SearchType.CONDITION, which is 2. A value of 2
                // sends the keyword as "city", and any other value leaves the city out.
                if (SearchType.CONDITION == this.locationType) {
                    hotelConditionParamJson.put("city", this.keyword);
                }

                // A null or empty condition list leaves out the "conditions" key entirely rather
                // than sending an empty array.
                if (!CollectionUtils.isCollectionEmpty(this.conditions)) {
                    JSONArray conditionArrays = new JSONArray();
                    for (SearchCondition model : this.conditions) {
                        JSONObject conditionJson = new JSONObject();
                        // Each condition becomes a param/value pair, in list order. A null param
                        // or value drops that key from its object.
                        conditionJson.put("param", model.getParam());

                        conditionJson.put("value", model.getValue());

                        conditionArrays.put(conditionJson);
                    }

                    hotelConditionParamJson.put("conditions", conditionArrays);
                }

                // Like the keyword branch, the condition object is embedded as a JSON string.
                jsonOrigin.put("hotelConditionParam", hotelConditionParamJson.toString());
            }
        } catch (JSONException e) {
            // JSON failures raise the same exception type as the blank-mcc check above.
            throw new SkytoneResEncodeException(TAG + " :: JSONException in parse " + TAG);
        }

        // Runs outside the try, so exceptions from encodeParam propagate unchanged.
        return super.encodeParam(jsonOrigin.toString());
    }
}
