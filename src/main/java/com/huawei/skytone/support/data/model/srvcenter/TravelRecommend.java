/*
 * Travel recommendation card data, filled in by TravelRecommendDeserializer, holding a Card and a
 * list of raw JSON object strings. isAirTicketRecommend reads only the first of those strings and
 * parses a nested industry id from it to decide whether the card is an air ticket recommendation.
 */
package com.huawei.skytone.support.data.model.srvcenter;

import androidx.annotation.Keep;

import com.google.gson.annotations.SerializedName;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.support.data.model.fastcard.BaseCardExtra;

import java.util.List;

import lombok.AllArgsConstructor;
import lombok.EqualsAndHashCode;
import lombok.Getter;
import lombok.NoArgsConstructor;
import lombok.Setter;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 旅游推荐模型
 */
@Getter
@Setter
@EqualsAndHashCode
@NoArgsConstructor
@AllArgsConstructor
@Keep
public class TravelRecommend extends BaseCardExtra {
    private static final String TAG = "TravelRecommend";

    /**
     * 见于 {@link TravelRecommendDeserializer#deserialize}
     */
    @SerializedName("card")
    private Card card;

    /**
     * 见于 {@link TravelRecommendDeserializer#deserialize}
     */
    @SerializedName("datas")
    private List<String> cardDatas;

    private static final long serialVersionUID = -2632281594210502361L;

    /**
     * 行业Id
     * <p>这个ID是写死的</p>
     */
    public interface IndustryIds {
        /**
         * 航空机票推荐的行业ID
         */
        String AIR_TICKET_INDUSTRY_ID = "110010001";
    }

    /**
     * 判断是否为机票推荐，依赖{@link TravelRecommendDeserializer#deserialize}解析出的数据
     *
     * @return true为机票推荐
     */
    public boolean isAirTicketRecommend() {
        // Only the first entry is examined. A null or empty list means there is no recommendation
        // data, so the answer is false.
        List<String> str = getCardDatas();
        if (CollectionUtils.isEmpty(str)) {
            return false;
        }
        JSONObject jsonObj;
        String industryIds;
        boolean res;
        try {
            jsonObj = new JSONObject(str.get(0));
            // The industry_id field itself holds JSON text, so it is parsed a second time below.
            // optString yields an empty string when the field is absent, which the emptiness check
            // turns into false.
            industryIds = jsonObj.optString("industry_id");
            Logger2.info(TAG, "industry_id: " + industryIds);
            if (StringUtils3.isEmpty(industryIds)) {
                Logger2.info(TAG, "industry_id is null");
                return false;
            }
            jsonObj = new JSONObject(industryIds);
            // The literal equals IndustryIds.AIR_TICKET_INDUSTRY_ID. For example, a first entry
            // whose industry_id is the text {"industryId":"110010001"} gives true, while any other
            // or missing industryId gives false.
            res = "110010001".equals(jsonObj.optString("industryId"));
            if (res) {
                Logger2.info(TAG, "this is a air ticket recommend");
                return true;
            } else {
                return res;
            }
        } catch (JSONException e) {
            // Either parse failing, whether of the outer entry or of the nested industry_id text,
            // is treated as not an air ticket recommendation.
            Logger2.error(TAG, "parse travelRecommend error");
            return false;
        }
    }
}
