package com.huawei.skytone.support.data.model.srvcenter;

import com.google.gson.JsonElement;
import com.google.gson.b;
import com.google.gson.c;
import com.google.gson.e;
import com.huawei.hms.network.networkkit.api.b01;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;

import java.lang.reflect.Type;
import java.util.List;

/**
 * <p>实现cardJson转换为cardBean方式的接口</p>
 */
public class CardDeserializer implements c<Card> {

    /**
     * Copies only keys that are present, so absent keys keep the field defaults, such as an empty
     * cardId.
     */
    @Override
    public Card deserialize(JsonElement json, Type typeOfT, b context) throws e {
        b01 jsonObject = json.getAsJsonObject();
        Card card = new Card();
        JsonElement id = jsonObject.D("cardId");
        if(id != null) {
            card.setCardId(id.getAsString());
        }
        JsonElement title = jsonObject.D("title");
        if(title != null) {
            card.setTitle(title.getAsString());
        }
        JsonElement subtitle = jsonObject.D("subtitle");
        if(subtitle != null) {
            card.setSubTitle(subtitle.getAsString());
        }
        // Nested objects are re-serialized to text and parsed again through JsonUtils instead of
        // the context.
        JsonElement cardStyle = jsonObject.D("cardStyle");
        if(cardStyle != null) {
            card.setCardStyle(JsonUtils.fromJson(cardStyle.toString(), CardStyle.class));
        }
        JsonElement logo = jsonObject.D("logo");
        if(logo != null) {
            card.setLogo(logo.getAsString());
        }
        JsonElement logoPath = jsonObject.D("logoPath");
        if(logoPath != null) {
            card.setLogoPath(logoPath.getAsString());
        }
        JsonElement moreLinkName = jsonObject.D("moreLinkName");
        if(moreLinkName != null) {
            card.setMoreLinkName(moreLinkName.getAsString());
        }
        JsonElement moreLink = jsonObject.D("moreLink");
        if(moreLink != null) {
            card.setMoreLink(JsonUtils.fromJson(moreLink.toString(), CardMoreLink.class));
        }
        JsonElement extraParams = jsonObject.D("extraParams");
        if(extraParams != null) {
            card.setExtraParams(JsonUtils.fromJson(extraParams.toString(), ExtraParams.class));
        }
        JsonElement apsTraceId = jsonObject.D("apsTraceId");
        if(apsTraceId != null) {
            card.setApsTraceId(apsTraceId.getAsString());
        }
        JsonElement channelId = jsonObject.D("channelId");
        if (channelId != null) {
            card.setChannel(channelId.getAsString());
        }
        // The partner list is parsed element by element as CardPartnerParamValue through
        // JsonUtils.
        JsonElement partnerParamValues = jsonObject.D("partnerParamValue");
        if (partnerParamValues != null) {
            List<CardPartnerParamValue> cardPartnerParamValues =
                    JsonUtils.fromJsonList(partnerParamValues.toString(), CardPartnerParamValue.class);
            card.setPartnerParamValue(cardPartnerParamValues);
        }
        return card;
    }
}
