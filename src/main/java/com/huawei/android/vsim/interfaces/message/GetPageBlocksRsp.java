/*
 * Decodes a page-blocks response. After the base decode, a code of 0 or 16001 leads to reading the
 * version, total, page, destination info and the per-channel travel lists. Each block under
 * data.blocks is then parsed, and before it is kept it gets the travel list whose channel id
 * matches its service card. Results live in fields read through getters, and decode returns null
 * on every path. A missing data object or an empty blocks array stops parsing after the top-level
 * fields are set, leaving blocks null, which getBlocks turns into an empty list.
 */
package com.huawei.android.vsim.interfaces.message;

import androidx.annotation.NonNull;

import com.huawei.hicloud.base.utils.ArrayUtils;
import com.huawei.hiskytone.base.common.http.exception.SkytoneResDecodeException;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.model.destination.DestInfo;
import com.huawei.skytone.support.data.model.ExtendTravelInfo;
import com.huawei.skytone.support.data.model.ServiceCard;
import com.huawei.skytone.support.notify.model.ComposedTravelInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class GetPageBlocksRsp extends VSimResponse {
    private long dataVer;

    private int total;

    private int page;

    private DestInfo destInfo;

    // 业务卡片内容
    private ArrayList<Block> blocks;

    private List<ExtendTravelInfo> extendTravelInfos;

    public long getDataVer() {
        return dataVer;
    }

    public int getTotal() {
        return total;
    }

    public int getPage() {
        return page;
    }

    public DestInfo getDestInfo() {
        return destInfo;
    }

    @Override
    public JSONObject decode(String body) throws SkytoneResDecodeException {
        try {
            JSONObject obj = super.decode(body);
            int code = getCode();
            // Only codes 0 and 16001 carry a body that gets parsed; any other code leaves every
            // field at its default.
            if (code == 0 || code == 16001) {
                // getLong and getInt throw JSONException when a key is missing or not numeric, and
                // the catch below turns that into SkytoneResDecodeException; the opt reads after
                // them tolerate an absent key.
                dataVer = obj.getLong("dataVer");
                total = obj.getInt("total");
                page = obj.getInt("page");
                extendTravelInfos = JsonUtils.parseListWithGson(obj.optString("extendTravelInfos"),
                        ExtendTravelInfo.class, ComposedTravelInfo.BUILDER);
                destInfo = JsonUtils.fromJson(obj.optString("destInfo"), DestInfo.class);
                JSONObject cacheData = obj.optJSONObject("data");
                if (cacheData == null) {
                    Logger.e("GetPageBlocksRsp","cacheData is null.");
                    return null;
                }
                JSONArray blso = cacheData.optJSONArray("blocks");
                if (blso == null || blso.length() == 0) {
                    Logger.e("GetPageBlocksRsp","blocksDataArray is null or zero.");
                    return null;
                }
                // Capacity is the raw array length, but blocks for which Block.parse returns null
                // are skipped, so the list may end up shorter than the array.
                int size = blso.length();
                blocks = new ArrayList<>(size);
                Block b;
                for (int i = 0; i < size; i++) {
                    b = Block.parse(blso.getJSONObject(i));
                    if(b != null) {
                        // Travel info is attached before the block is added, so every kept block
                        // already carries its matched list.
                        attachTravelInfo(extendTravelInfos, b);
                        blocks.add(b);
                    }
                }
            }
        } catch (JSONException e) {
            // Only debug builds put the parser message into the exception text.
            if (Logger.isDebug()) {
                throw new SkytoneResDecodeException("catch JSONException when create GetPageBlocksRsp,:" + e.getMessage());
            } else {
                throw new SkytoneResDecodeException("catch JSONException when create GetPageBlocksRsp");
            }
        }
        return null;
    }

    /**
     * 关联业务的推荐行程
     *
     * @param extendTList 所有业务的推荐行程
     * @param alone       单个业务数据
     */
    private void attachTravelInfo(List<ExtendTravelInfo> extendTList, @NonNull Block alone) {
        if (ArrayUtils.isEmpty(extendTList)) {
            return;
        }
        ServiceCard card = alone.getServiceCard();
        if (card == null) {
            return;
        }
        // Each entry whose channel id matches the card overwrites the card's list, so with
        // duplicate channel ids the last match wins: entries for channels A, B, A leave the card
        // of channel A with the second A list.
        for (ExtendTravelInfo oneTList : extendTList) {
            if (oneTList == null) {
                continue;
            }
            if (!StringUtils.isEqual(card.getChannelId(), oneTList.getChannelId())) {
                continue;
            }
            card.setTravelInfoList(oneTList.getTravelInfoList());
        }
    }

    /**
     * 获取业务数据
     *
     * @return ArrayList<Block>
     */
    public ArrayList<Block> getBlocks() {
        // Returns a new empty list instead of null when decode never built one.
        return blocks == null ? new ArrayList<Block>(0) : blocks;
    }
}
