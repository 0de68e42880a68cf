package com.huawei.skytone.support.data.model.srvcenter;

import com.google.gson.b;
import com.google.gson.c;
import com.google.gson.e;
import com.google.gson.JsonObject;
import com.huawei.hms.network.networkkit.api.zz0;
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
    public Card deserialize(zz0 json, Type typeOfT, b context) throws e {
        JsonObject jsonObject = json.l();
        Card card = new Card();
        zz0 id = jsonObject.get("cardId");
        if(id != null) {
            card.setCardId(id.q());
        }
        zz0 title = jsonObject.get("title");
        if(title != null) {
            card.setTitle(title.q());
        }
        zz0 subtitle = jsonObject.get("subtitle");
        if(subtitle != null) {
            card.setSubTitle(subtitle.q());
        }
        // Nested objects are re-serialized to text and parsed again through JsonUtils instead of
        // the context.
        zz0 cardStyle = jsonObject.get("cardStyle");
        if(cardStyle != null) {
            card.setCardStyle(JsonUtils.fromJson(cardStyle.toString(), CardStyle.class));
        }
        zz0 logo = jsonObject.get("logo");
        if(logo != null) {
            card.setLogo(logo.q());
        }
        zz0 logoPath = jsonObject.get("logoPath");
        if(logoPath != null) {
            card.setLogoPath(logoPath.q());
        }
        zz0 moreLinkName = jsonObject.get("moreLinkName");
        if(moreLinkName != null) {
            card.setMoreLinkName(moreLinkName.q());
        }
        zz0 moreLink = jsonObject.get("moreLink");
        if(moreLink != null) {
            card.setMoreLink(JsonUtils.fromJson(moreLink.toString(), CardMoreLink.class));
        }
        zz0 extraParams = jsonObject.get("extraParams");
        if(extraParams != null) {
            card.setExtraParams(JsonUtils.fromJson(extraParams.toString(), ExtraParams.class));
        }
        zz0 apsTraceId = jsonObject.get("apsTraceId");
        if(apsTraceId != null) {
            card.setApsTraceId(apsTraceId.q());
        }
        zz0 channelId = jsonObject.get("channelId");
        if (channelId != null) {
            card.setChannel(channelId.q());
        }
        // The partner list is parsed element by element as CardPartnerParamValue through
        // JsonUtils.
        zz0 partnerParamValues = jsonObject.get("partnerParamValue");
        if (partnerParamValues != null) {
            List<CardPartnerParamValue> cardPartnerParamValues =
                    JsonUtils.fromJsonList(partnerParamValues.toString(), CardPartnerParamValue.class);
            card.setPartnerParamValue(cardPartnerParamValues);
        }
        return card;
    }
}
