/*
 * Turns one card JSON object into a Card by reading each known key by hand. String fields are
 * copied directly, while nested objects and the partner list are turned back into text and parsed
 * by JsonUtils. Keys it does not name are ignored, and a missing key leaves the Card field at its
 * initial value.
 */
package com.huawei.skytone.support.data.model.srvcenter;

import com.google.gson.JsonDeserializationContext;
import com.google.gson.JsonDeserializer;
import com.google.gson.JsonParseException;
import com.google.gson.JsonObject;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import java.lang.reflect.Type;
import java.util.List;
import com.google.gson.JsonElement;

/**
 * <p>实现cardJson转换为cardBean方式的接口</p>
 */
public class CardDeserializer implements JsonDeserializer<Card> {

    @Override
    public Card deserialize(JsonElement json, Type typeOfT, JsonDeserializationContext context) throws JsonParseException {
        // Throws if the element is not a JSON object, for example an array or a bare string.
        JsonObject jsonObject = json.getAsJsonObject();
        Card card = new Card();
        JsonElement id = jsonObject.get("cardId");
        // Both checks are needed: get returns Java null for an absent key and JsonNull for an
        // explicit null, and getAsString on JsonNull throws. A number is accepted as text, so
        // "cardId": 42 becomes "42".
        if(id != null && !id.isJsonNull()) {
            card.setCardId(id.getAsString());
        }
        JsonElement title = jsonObject.get("title");
        if(title != null && !title.isJsonNull()) {
            card.setTitle(title.getAsString());
        }
        JsonElement subtitle = jsonObject.get("subtitle");
        if(subtitle != null && !subtitle.isJsonNull()) {
            card.setSubTitle(subtitle.getAsString());
        }
        JsonElement cardStyle = jsonObject.get("cardStyle");
        // Only absence is checked here, not JsonNull. The element is written back to JSON text and
        // parsed by JsonUtils instead of through context.
        if(cardStyle != null) {
            card.setCardStyle(JsonUtils.fromJson(cardStyle.toString(), CardStyle.class));
        }
        JsonElement logo = jsonObject.get("logo");
        if(logo != null && !logo.isJsonNull()) {
            card.setLogo(logo.getAsString());
        }
        JsonElement logoPath = jsonObject.get("logoPath");
        if(logoPath != null && !logoPath.isJsonNull()) {
            card.setLogoPath(logoPath.getAsString());
        }
        JsonElement moreLinkName = jsonObject.get("moreLinkName");
        if(moreLinkName != null && !moreLinkName.isJsonNull()) {
            card.setMoreLinkName(moreLinkName.getAsString());
        }
        JsonElement moreLink = jsonObject.get("moreLink");
        if(moreLink != null) {
            card.setMoreLink(JsonUtils.fromJson(moreLink.toString(), CardMoreLink.class));
        }
        JsonElement extraParams = jsonObject.get("extraParams");
        if(extraParams != null) {
            card.setExtraParams(JsonUtils.fromJson(extraParams.toString(), ExtraParams.class));
        }
        JsonElement apsTraceId = jsonObject.get("apsTraceId");
        if(apsTraceId != null && !apsTraceId.isJsonNull()) {
            card.setApsTraceId(apsTraceId.getAsString());
        }
        JsonElement channelId = jsonObject.get("channelId");
        if (channelId != null && !channelId.isJsonNull()) {
            card.setChannel(channelId.getAsString());
        }
        JsonElement partnerParamValues = jsonObject.get("partnerParamValue");
        // The partner array goes through the same text round trip, parsed by
        // JsonUtils.fromJsonList into a list of CardPartnerParamValue.
        if (partnerParamValues != null) {
            List<CardPartnerParamValue> cardPartnerParamValues =
                    JsonUtils.fromJsonList(partnerParamValues.toString(), CardPartnerParamValue.class);
            card.setPartnerParamValue(cardPartnerParamValues);
        }
        return card;
    }
}
