/*
 * Decodes a present-card list. On code 0 the "presentCards" JSON text is parsed by
 * JsonUtils.fromJsonList into the field. getPresentCards substitutes an empty list when the field
 * is null. decode returns null on both paths.
 */
package com.huawei.hiskytone.facade.message;

import com.huawei.hiskytone.base.common.http.exception.SkytoneResDecodeException;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.support.data.model.PresentCard;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class PresentCardsRsp extends VSimResponse {

    private static final String TAG = "GetPresentCardsRsp";
    private List<PresentCard> presentCards;

    public List<PresentCard> getPresentCards() {
        // Creates and stores an empty list when the field is null, whether before decode, after a
        // nonzero code or after a null parse result. Later calls return that same stored list.
        if (presentCards == null) {
            presentCards = new ArrayList<>();
        }
        return presentCards;
    }

    @Override
    public JSONObject decode(String content) throws SkytoneResDecodeException {
        JSONObject rspJson = super.decode(content);
        if (getCode() != 0) {
            return null;
        }
        // Replaces any earlier list rather than appending to it.
        presentCards = JsonUtils.fromJsonList(rspJson.optString("presentCards"), PresentCard.class);
        return null;
    }
}
