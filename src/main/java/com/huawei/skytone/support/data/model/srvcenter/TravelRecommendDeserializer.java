/*
 * Builds a TravelRecommend by hand from a Gson tree. The card member is decoded through JsonUtils
 * with ComposedTravelInfo.BUILDER. Each element of the datas array is turned back into its JSON
 * text, so TravelRecommend.isAirTicketRecommend can later parse it with org.json.
 */
package com.huawei.skytone.support.data.model.srvcenter;

import com.google.gson.JsonArray;
import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonElement;
import com.google.gson.JsonObject;
import com.google.gson.JsonParseException;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.support.notify.model.ComposedTravelInfo;

import java.lang.reflect.Type;
import java.util.ArrayList;
import java.util.List;

/**
 * 旅游推荐模型的反序列化器
 */
public class TravelRecommendDeserializer implements JsonDeserializer<TravelRecommend> {

    @Override
    public TravelRecommend deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context)
            throws JsonParseException {
        // The input must be a JSON object, because getAsJsonObject throws IllegalStateException
        // otherwise.
        JsonObject jsonObject = json.getAsJsonObject();
        TravelRecommend travelRecommend = new TravelRecommend();
        JsonElement cardJsonValue = jsonObject.get("card");
        // An absent member leaves the matching field null, as the no-argument constructor created
        // it.
        if (cardJsonValue != null) {
            Card card = JsonUtils.fromJson(cardJsonValue.toString(), Card.class, ComposedTravelInfo.BUILDER);
            travelRecommend.setCard(card);
        }
        JsonElement datasJsonValue = jsonObject.get("datas");
        if (datasJsonValue != null) {
            JsonArray jsonArray2 = datasJsonValue.getAsJsonArray();
            List<String> strList = new ArrayList<>();
            for (int i = 0; i < jsonArray2.size(); i++) {
                // Every array element must be an object, because a string or number element makes
                // getAsJsonObject throw.
                String str = jsonArray2.get(i).getAsJsonObject().toString();
                strList.add(str);
            }
            travelRecommend.setCardDatas(strList);
        }
        return travelRecommend;
    }
}
