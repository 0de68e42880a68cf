package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.model.http.skytone.response.block.Block;
import com.huawei.hiskytone.model.http.skytone.response.block.BlockContentFocus;
import com.huawei.hiskytone.model.http.skytone.response.block.BlockHeadline;
import com.huawei.hiskytone.model.http.skytone.response.block.BlockLoopBig;
import com.huawei.hiskytone.model.http.skytone.response.block.BlockPayAfterUse;
import com.huawei.hiskytone.model.http.skytone.response.block.BlockTopTitle;
import com.huawei.hiskytone.model.http.skytone.response.block.BlockTopics;
import com.huawei.hiskytone.model.http.skytone.response.block.BlockTravelTips;
import com.huawei.skytone.framework.ability.log.Logger;
import org.json.JSONException;
import org.json.JSONObject;

/**
 * Block factory: creates the Block subclass of a block type (the one its adapter in
 * ComponentAdapterFactory reads) and fills the fields only that subclass holds.
 */
public final class pe {
    private static final String TAG = "BlockFactory";

    private pe() {
    }

    private static Block create(int type) {
        switch (type) {
            case 26:
                return new BlockTopTitle();
            case 30:
                return new BlockLoopBig();
            case 32:
                return new BlockTopics();
            case 35:
                return new BlockDestTrafficRecommend();
            case 43:
                return new BlockHeadline();
            case 57:
                return new BlockPayAfterUse();
            case 30001:
                return new BlockTravelTips();
            case 30005:
                return new BlockContentFocus();
            default:
                return new Block();
        }
    }

    /**
     * Creates the block of the server JSON's type with its subclass fields decoded; Block.decode
     * then reads the common fields.
     *
     * @param json a block of the server response
     * @return the block
     * @throws JSONException when a subclass field is malformed
     */
    public static Block a(JSONObject json) throws JSONException {
        Block block = create(json.optInt("type"));
        if (block instanceof BlockTopTitle) {
            ((BlockTopTitle) block).restoreFromJson(json);
        } else if (block instanceof BlockLoopBig) {
            ((BlockLoopBig) block).restoreFromJson(json);
        } else if (block instanceof BlockTopics) {
            ((BlockTopics) block).restoreFromJson(json);
        } else if (block instanceof BlockDestTrafficRecommend) {
            ((BlockDestTrafficRecommend) block).decodeFromJson(json);
        } else if (block instanceof BlockHeadline) {
            ((BlockHeadline) block).restoreFromJson(json);
        } else if (block instanceof BlockPayAfterUse) {
            ((BlockPayAfterUse) block).decodeFromJson(json);
        } else if (block instanceof BlockTravelTips) {
            ((BlockTravelTips) block).restoreFromJson(json);
        } else if (block instanceof BlockContentFocus) {
            ((BlockContentFocus) block).restoreFromJson(json);
        }
        return block;
    }

    /**
     * Restores a block from the string its store() wrote, as the subclass of its stored type.
     *
     * @param stored the stored block
     * @return the block
     */
    public static Block b(String stored) {
        int type = 0;
        try {
            type = new JSONObject(stored).optInt("type");
        } catch (JSONException | NullPointerException e) {
            Logger.warn(TAG, "restore block without a readable type");
        }
        Block block = create(type);
        block.restore(stored);
        return block;
    }
}
