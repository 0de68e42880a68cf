/*
 * Turns a block's JSON into the Block subclass chosen by its integer "type" field, with types 26,
 * 30, 32, 35, 43, 57, 30001 and 30005 each mapped to their own subclass. Neither entry point ever
 * returns null: null, empty or unparseable input and a missing or non-numeric "type" all yield a
 * plain new Block. The object path fills known types via restoreFromJson or decodeFromJson but
 * returns an unfilled Block for unknown types. The string path calls restore(str) on every result,
 * including the plain Block for unknown types.
 */
package com.huawei.hms.network.networkkit.api;

import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hiskytone.model.http.skytone.response.block.BlockPayAfterUse;
import com.huawei.hiskytone.model.http.skytone.response.block.BlockHeadline;
import com.huawei.hiskytone.model.http.skytone.response.block.BlockTopTitle;
import com.huawei.hiskytone.model.http.skytone.response.block.BlockTopics;
import com.huawei.hiskytone.model.http.skytone.response.block.BlockTravelTips;
import com.huawei.hiskytone.model.http.skytone.response.block.BlockContentFocus;
import com.huawei.hiskytone.model.http.skytone.response.block.BlockLoopBig;
import com.huawei.hiskytone.model.http.skytone.response.block.Block;

import com.huawei.skytone.framework.ability.log.Logger2;

import org.json.JSONException;
import org.json.JSONObject;

public class BlockTools {
    private static final String LOG_TAG = "BlockTools";

    @NonNull
    public static Block decodeJSONObject(@Nullable JSONObject jSONObject) {
        if (jSONObject == null) {
            return new Block();
        }
        try {
            // getInt throws JSONException when "type" is absent or not numeric, which lands in the
            // catch below and gives an empty Block.
            int i = jSONObject.getInt("type");
            if (i == 26) {
                BlockTopTitle blockTopTitle = new BlockTopTitle();
                blockTopTitle.restoreFromJson(jSONObject);
                return blockTopTitle;
            } else if (i != 30) {
                if (i != 32) {
                    if (i != 35) {
                        if (i != 43) {
                            if (i != 57) {
                                if (i != 30001) {
                                    if (i != 30005) {
                                        // Unknown types return a Block with nothing read from the
                                        // JSON, unlike decodeJSONString, which still restores a
                                        // plain Block from the string.
                                        return new Block();
                                    }
                                    BlockContentFocus blockContentFocus = new BlockContentFocus();
                                    blockContentFocus.restoreFromJson(jSONObject);
                                    return blockContentFocus;
                                }
                                BlockTravelTips blockTravelTips = new BlockTravelTips();
                                blockTravelTips.restoreFromJson(jSONObject);
                                return blockTravelTips;
                            }
                            BlockPayAfterUse blockPayAfterUse = new BlockPayAfterUse();
                            // Types 57 and 35 decode through decodeFromJson,
                            // not through restoreFromJson like the others.
                            blockPayAfterUse.decodeFromJson(jSONObject);
                            return blockPayAfterUse;
                        }
                        BlockHeadline blockHeadline = new BlockHeadline();
                        blockHeadline.restoreFromJson(jSONObject);
                        return blockHeadline;
                    }
                    BlockDestTrafficRecommend blockDestTrafficRecommend = new BlockDestTrafficRecommend();
                    blockDestTrafficRecommend.decodeFromJson(jSONObject);
                    return blockDestTrafficRecommend;
                }
                BlockTopics blockTopics = new BlockTopics();
                blockTopics.restoreFromJson(jSONObject);
                return blockTopics;
            } else {
                BlockLoopBig blockLoopBig = new BlockLoopBig();
                blockLoopBig.restoreFromJson(jSONObject);
                return blockLoopBig;
            }
        } catch (JSONException e) {
            // The error-level log carries no exception text; the message goes only to the debug
            // log.
            Logger2.error(LOG_TAG, "decodeJSONObject failed, json exception");
            Logger2.debug(LOG_TAG, "decodeJSONObject failed, json exception:" + e.getMessage());
            return new Block();
        }
    }

    @NonNull
    public static Block decodeJSONString(@Nullable String str) {
        // TextUtils.isEmpty treats null and "" alike, so both give an empty Block without any
        // parsing.
        if (TextUtils.isEmpty(str)) {
            return new Block();
        }
        try {
            // The string is parsed here only to read the type; each branch's restore call receives
            // the raw string again rather than this parsed object.
            int i = new JSONObject(str).getInt("type");
            if (i == 26) {
                BlockTopTitle blockTopTitle = new BlockTopTitle();
                blockTopTitle.restore(str);
                return blockTopTitle;
            }
            if (i == 30) {
                BlockLoopBig blockLoopBig = new BlockLoopBig();
                blockLoopBig.restore(str);
                return blockLoopBig;
            }
            if (i == 32) {
                BlockTopics blockTopics = new BlockTopics();
                blockTopics.restore(str);
                return blockTopics;
            }
            if (i == 35) {
                // On this path types 35 and 57 go through restore(str) like every other type, not
                // through the decodeFromJson used by decodeJSONObject.
                BlockDestTrafficRecommend blockDestTrafficRecommend = new BlockDestTrafficRecommend();
                blockDestTrafficRecommend.restore(str);
                return blockDestTrafficRecommend;
            }
            if (i == 43) {
                BlockHeadline blockHeadline = new BlockHeadline();
                blockHeadline.restore(str);
                return blockHeadline;
            }
            if (i == 57) {
                BlockPayAfterUse blockPayAfterUse = new BlockPayAfterUse();
                blockPayAfterUse.restore(str);
                return blockPayAfterUse;
            }
            if (i == 30001) {
                BlockTravelTips blockTravelTips = new BlockTravelTips();
                blockTravelTips.restore(str);
                return blockTravelTips;
            }
            // Any type other than those tested above and 30005 ends here, so an unrecognized type
            // is still passed through Block.restore rather than returned empty.
            if (i != 30005) {
                Block block = new Block();
                block.restore(str);
                return block;
            }
            BlockContentFocus blockContentFocus = new BlockContentFocus();
            blockContentFocus.restore(str);
            return blockContentFocus;
        } catch (JSONException e) {
            Logger2.error(LOG_TAG, "decodeJSONString failed, json exception");
            Logger2.debug(LOG_TAG, "decodeJSONString failed, json exception:" + e.getMessage());
            return new Block();
        }
    }
}
