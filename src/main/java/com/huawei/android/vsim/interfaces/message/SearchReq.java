/*
 * Builds the body of the "search" request in one of two modes chosen by searchType: a keyword
 * search, or a condition search tied to an mcc with an optional city and filter list. The
 * constructor only stores its arguments. encode assembles a JSON object whose mode-specific part
 * is itself turned into a string before being nested, then passes the whole text to encodeParam
 * from VSimRequest.
 */
package com.huawei.android.vsim.interfaces.message;

import com.huawei.hicloud.base.utils.ArrayUtils;
import com.huawei.hiskytone.base.common.http.exception.SkytoneBadWifiException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneNetworkException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneReqEncodeException;
import com.huawei.hiskytone.base.common.http.exception.SkytoneResEncodeException;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.model.request.VSimRequestType;

import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * FOR:搜索请求请求数据构造
 */
@VSimRequestType(reqType = 1)
public class SearchReq extends VSimRequest {
    /**
     * Values for searchType; CITY is also compared against cityType to decide whether keyword is
     * sent as the city.
     */
    public interface SearchKeyType {
        int KEYWORDS = 1;         // 关键字搜索
        int CITY = 2;             // 城市列表搜索
    }

    private int searchType;
    private String keyword;
    private String mcc;
    private int cityType;
    private int page;
    private List<SearchCondition> conditions;

    public SearchReq(int searchType, String mcc, int cityType, String keyword, List<SearchCondition> conditions,
                     int page) {
        super("search");
        this.searchType = searchType;
        this.mcc = mcc;
        this.cityType = cityType;
        this.keyword = keyword;
        this.conditions = conditions;
        this.page = page;
    }

    @Override
    public String encode() throws SkytoneResEncodeException, SkytoneReqEncodeException, SkytoneNetworkException,
            SkytoneBadWifiException {
        JSONObject paramObj = new JSONObject();
        try {
            paramObj.put("page", page);
            // searchType goes out as a one-element JSON array, for example 2 becomes [2].
            JSONArray searchtypeJsonArray = new JSONArray();
            searchtypeJsonArray.put(searchType);
            paramObj.put("searchType", searchtypeJsonArray);
            if (searchType == SearchKeyType.KEYWORDS) {
                JSONObject hotelKeyWorldsParam = new JSONObject();
                hotelKeyWorldsParam.put("keyworlds", keyword);
                // The nested object is stored as its string form, so the field holds a JSON string
                // such as "{\"keyworlds\":\"x\"}" rather than an object; the same holds for
                // hotelConditionParam.
                paramObj.put("hotelKeyWorldsParam", hotelKeyWorldsParam.toString());
            } else {
                // Every searchType other than KEYWORDS takes this branch, not only CITY.
                JSONObject hotelConditionsParam = new JSONObject();

                // A blank mcc stops encoding with SkytoneResEncodeException before any request
                // body exists.
                if (StringUtils.isBlank(mcc, true)) {
                    throw new SkytoneResEncodeException("SearchReq :: request mcc is empty!");
                }

                hotelConditionsParam.put("mcc", mcc);
                // With cityType 2 the keyword is sent as city; with any other cityType the keyword
                // is left out of the condition search.
                if (SearchKeyType.CITY == cityType) {
                    hotelConditionsParam.put("city", keyword);
                }

                // Only param and value of each condition are sent; the Content option lists are
                // not. A null or empty list leaves out the conditions key. Example: one condition
                // with param 3 and value 5 adds conditions [{"param":3,"value":5}].
                if (!ArrayUtils.isEmpty(conditions)) {
                    JSONArray hotelConditionsParamArray = new JSONArray();
                    for (SearchCondition condition : conditions) {
                        JSONObject paramJson = new JSONObject();
                        paramJson.put("param", condition.getParam());
                        paramJson.put("value", condition.getValue());
                        hotelConditionsParamArray.put(paramJson);
                    }
                    hotelConditionsParam.put("conditions", hotelConditionsParamArray);
                }
                paramObj.put("hotelConditionParam", hotelConditionsParam.toString());
            }
        } catch (final JSONException e) {
            // JSON errors surface as SkytoneResEncodeException, the same type thrown for a blank
            // mcc.
            throw new SkytoneResEncodeException("SearchReq :: JSONException in parse SearchReq");
        }
        return super.encodeParam(paramObj.toString());
    }
}
