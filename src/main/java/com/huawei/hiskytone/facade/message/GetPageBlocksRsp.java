/*
 * Parses the page-blocks reply into fields that callers read after decode. decode accepts result
 * codes 0 and 16001 and reads the required dataVer, total and page. It then parses the optional
 * extended travel info, destination and scene cards with the JSON utilities. Finally it decodes
 * each entry of data.blocks into a Block, and attachTravelInfo gives every block the travel info
 * whose channel id matches its service card. decode always returns null, so the outcome is held
 * only in the fields.
 */
package com.huawei.hiskytone.facade.message;

import androidx.annotation.NonNull;

import com.huawei.hiskytone.model.http.skytone.response.block.Block;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hiskytone.base.common.http.exception.SkytoneResDecodeException;
import com.huawei.hms.network.networkkit.api.DestinationQuery;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.support.data.model.ExtendTravelInfo;
import com.huawei.skytone.support.data.model.SceneCardInfo;
import com.huawei.skytone.support.data.model.ServiceCard;
import com.huawei.skytone.support.notify.model.ComposedTravelInfo;

import java.util.ArrayList;
import java.util.List;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * 获取页面区块的响应体
 *
 */
public class GetPageBlocksRsp extends VSimResponse {
    private static final String TAG = "GetPageBlocksRsp";
    /**
     * Left null when data or data.blocks is missing or empty; getBlocks hides that by returning an
     * empty list.
     */
    private ArrayList<Block> blocks;
    private long dataVer;
    private int total;
    private int page;
    private List<ExtendTravelInfo> extendTravelInfos;
    private DestinationQuery destInfo;
    private List<SceneCardInfo> sceneCards;

    /**
     * 将扩展行程信息赋值到block里面
     *
     * @param infoList 扩展行程信息
     * @param block 区块内容
     */
    private void attachTravelInfo(List<ExtendTravelInfo> infoList, @NonNull Block block) {
        // Nothing is attached when the info list is null or empty, or when the block has no
        // service card.
        if (CollectionUtils.isCollectionEmpty(infoList)) {
            return;
        }

        ServiceCard serviceCard = block.getServiceCard();
        if (serviceCard == null) {
            return;
        }

        // Every matching entry overwrites the card's travel list, so with two infos for the same
        // channel id the card keeps the second one's list.
        for (ExtendTravelInfo info : infoList) {
            if (info == null || !StringUtils3.equalsNullSafe(serviceCard.getChannelId(),
                    info.getChannelId())) {
                continue;
            }
            serviceCard.setTravelInfoList(info.getTravelInfoList());
        }
    }

    /**
     * 获取区块列表
     *
     * @return blocks
     */
    public ArrayList<Block> getBlocks() {
        if (blocks == null) {
            // A new empty list is returned on each call and is not stored, so adding to it does
            // not change this response.
            return new ArrayList<>(0);
        }

        return blocks;
    }

    /**
     * 获取数据版本号
     *
     * @return dataVer
     */
    public long getDataVer() {
        return dataVer;
    }

    public DestinationQuery getDestInfo() {
        return destInfo;
    }

    @Override
    public JSONObject decode(String jsonRsp) throws SkytoneResDecodeException {
        try {
            JSONObject jsonObject = super.decode(jsonRsp);

            int result = getCode();
            // Any other code stops parsing and leaves all fields as they were.
            if (result != 0 && result != 16001) {
                return null;
            }

            // These three keys are required: a missing one throws, and the failure is reported as
            // SkytoneResDecodeException.
            this.dataVer = jsonObject.getLong("dataVer");
            this.total = jsonObject.getInt("total");
            this.page = jsonObject.getInt("page");

            // optString gives an empty string for a missing key instead of throwing, so these
            // three entries are optional, unlike the three read above.
            String travelInfoStr = jsonObject.optString("extendTravelInfos");
            extendTravelInfos = JsonUtils.parseListWithGson(travelInfoStr, ExtendTravelInfo.class,
                    ComposedTravelInfo.BUILDER);

            String destInfoStr = jsonObject.optString("destInfo");
            destInfo = JsonUtils.fromJson(destInfoStr, DestinationQuery.class);

            String sceneCardsStr = jsonObject.optString("sceneCardsList");
            sceneCards = JsonUtils.parseList(sceneCardsStr, SceneCardInfo.class);

            // Returning here keeps dataVer, total, page and the parsed extras already set, while
            // blocks stays unset.
            JSONObject cacheData = jsonObject.optJSONObject("data");
            if (cacheData == null) {
                Logger2.error(TAG, "cacheData is null.");
                return null;
            }

            JSONArray blocksDataArray = cacheData.optJSONArray("blocks");
            if (blocksDataArray == null || blocksDataArray.length() == 0) {
                Logger2.error(TAG, "blocksDataArray is null or zero.");
                return null;
            }

            // The list is sized to the array length, but blocks that Block.decode returns as null
            // are skipped, so 5 entries with one null give 4 blocks.
            final int blockCount = blocksDataArray.length();
            this.blocks = new ArrayList<>(blockCount);
            for (int i = 0; i < blockCount; i++) {
                final Block block = Block.decode(blocksDataArray.getJSONObject(i));
                if (block != null) {
                    // Travel info is attached before the block is added, using the list parsed
                    // above.
                    attachTravelInfo(extendTravelInfos, block);
                    blocks.add(block);
                }
            }
        } catch (JSONException e) {
            // The exception message goes into the decode error text only when debug logging is on.
            if (Logger2.isDebugEnabled()) {
                throw new SkytoneResDecodeException("catch JSONException when create GetPageBlocksRsp"
                        + ",:" + e.getMessage());
            } else {
                throw new SkytoneResDecodeException("catch JSONException when create GetPageBlocksRsp");
            }
        }

        return null;
    }

    /**
     * 获取扩展行程信息
     *
     * @return 扩展行程信息
     */
    public List<ExtendTravelInfo> getExtendTravelInfos() {
        return extendTravelInfos;
    }

    /**
     * 返回从服务器读取的页号
     *
     * @return 页号
     */
    public int getPage() {
        return page;
    }

    /**
     * 获取场景化卡片信息
     *
     * @return 场景化卡片信息
     */
    public List<SceneCardInfo> getSceneCards() {
        return sceneCards;
    }

    /**
     * 获取区块总数
     *
     * @return total
     */
    public int getTotal() {
        return total;
    }
}
