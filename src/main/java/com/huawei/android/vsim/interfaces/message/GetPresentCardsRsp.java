/*
 * Decodes the list of present cards from a successful reply and gives callers a non-null list.
 * With a non-zero code the field stays null until the getter first replaces it with an empty list,
 * which is stored and reused afterwards.
 */
package com.huawei.android.vsim.interfaces.message;

import com.huawei.hiskytone.base.common.http.exception.SkytoneResDecodeException;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.support.data.model.PresentCard;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONObject;

public class GetPresentCardsRsp extends VSimResponse {
    private List<PresentCard> presentCards;

    @Override
    public JSONObject decode(String body) throws SkytoneResDecodeException {
        JSONObject obj = super.decode(body);
        if (getCode() == 0) {
            // optString yields an empty string when the key is absent; whatever JsonUtils returns,
            // null included, is stored and later normalised by the getter.
            presentCards = JsonUtils.fromJsonArray(obj.optString("presentCards"), PresentCard.class);
        }

        return null;
    }

    public List<PresentCard> getPresentCards() {
        if (presentCards == null) {
            presentCards =new ArrayList<>();
        }
        return presentCards;
    }
}
