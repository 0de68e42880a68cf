package com.huawei.hiskytone.repositories.cache;

import com.huawei.hiskytone.model.http.skytone.response.block.Block;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.BlockTools;
import com.huawei.android.vsim.cache.ServiceStorable;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.support.data.model.SceneCardInfo;
import java.io.Serializable;
import java.util.ArrayList;
import java.util.List;
import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import com.huawei.hms.network.networkkit.api.DestinationQuery;

/**
 * The type Block cache data.
 */
public class BlockCacheData extends ServiceStorable implements Serializable {
    /**
     * 序列化UID
     */
    private static final long serialVersionUID = -6974133196594543673L;

    private static final String TAG = "BlockCacheData";

    /**
     * The constant CODE_ZERO.
     */
    public static final int CODE_ZERO = 0;
    /**
     * The constant CODE_ONE.
     */
    public static final int CODE_ONE = 1;

    /**
     * Also used as the default dataAbilityVer in the full constructor.
     */
    public static final int PAGE_SIZE = 5;

    /**
     * 缓存页数(数据起始页)
     */
    private int page = -1;

    /**
     * Ability version.
     */
    private int abilityVer = 0;

    /**
     * The Block list.
     */
    private ArrayList<Block> blocks;

    /**
     * 服务器块数
     */
    private int total;

    /**
     * Cache version.
     */
    private long cacheVer;

    /**
     * Data ability version.
     */
    private int dataAbilityVer;

    /**
     * Dest info.
     */
    private DestinationQuery destInfo;

    /**
     * Starts empty but can become null through the setter, the full constructor, or restore().
     */
    private List<SceneCardInfo> sceneCardInfoList = new ArrayList<>();

    /**
     * Instantiates a new Block cache data.
     *
     * @param code the code
     */
    public BlockCacheData(final int code) {
        setCode(code);
    }

    /**
     * Gets blocks.
     *
     * @return the blocks
     */
    public ArrayList<Block> getBlocks() {
        // Returns a new empty list when there are none, so adding to it does not change this
        // object; use getRawBlocks() to tell null apart.
        return blocks == null ? new ArrayList<>(0) : blocks;
    }

    /**
     * Get data ability ver.
     *
     * @return the data ability ver
     */
    public int getDataAbilityVer() {
        return dataAbilityVer;
    }

    /**
     * Get destination info.
     *
     * @return destination info.
     */
    public DestinationQuery getDestInfo() {
        return destInfo;
    }

    /**
     * Gets ability ver.
     *
     * @return the ability ver
     */
    public int getAbilityVer() {
        return abilityVer;
    }

    /**
     * Get blocks.
     *
     * @return the blocks
     */
    public ArrayList<Block> getRawBlocks() {
        return blocks;
    }

    /**
     * Gets cache ver.
     *
     * @return the cache ver
     */
    public long getCacheVer() {
        return cacheVer;
    }

    /**
     * Gets page.
     *
     * @return the page
     */
    public int getPage() {
        return page;
    }

    /**
     * Get sceneCardInfoList.
     *
     * @return sceneCardInfoList.
     */
    public List<SceneCardInfo> getSceneCardInfoList() {
        return sceneCardInfoList;
    }

    /**
     * 获取服务器块数
     *
     * @return 服务器块数 total
     */
    public int getTotal() {
        return total;
    }

    /**
     * Sets data ability ver.
     *
     * @param dataAbilityVer the data ability ver
     */
    public void setDataAbilityVer(final int dataAbilityVer) {
        this.dataAbilityVer = dataAbilityVer;
    }

    /**
     * Set destination info.
     *
     * @param destInfo the destination info.
     */
    public void setDestInfo(final DestinationQuery destInfo) {
        this.destInfo = destInfo;
    }

    /**
     * Sets ability ver.
     *
     * @param abilityVer the ability ver
     */
    public void setAbilityVer(final int abilityVer) {
        this.abilityVer = abilityVer;
    }

    /**
     * Sets blocks.
     *
     * @param blocks the blocks
     */
    public void setBlocks(final ArrayList<Block> blocks) {
        this.blocks = blocks;
    }

    /**
     * Sets cache ver.
     *
     * @param cacheVer the cache ver
     */
    public void setCacheVer(final long cacheVer) {
        this.cacheVer = cacheVer;
    }

    /**
     * Sets page.
     *
     * @param page the page
     */
    public void setPage(final int page) {
        this.page = page;
    }

    /**
     * Set sceneCardInfoList.
     *
     * @param sceneCardInfoList the sceneCardInfoList.
     */
    public void setSceneCardInfoList(final List<SceneCardInfo> sceneCardInfoList) {
        this.sceneCardInfoList = sceneCardInfoList;
    }

    @Override
    public void restore(final String jsonString) {
        if (StringUtils3.isEmpty(jsonString)) {
            Logger2.error(TAG, "Restore " + this.getClass().getSimpleName()
                    + " failed! For the store string is null or empty!");
            return;
        }

        try {
            JSONObject jsonObject = new JSONObject(jsonString);

            // A missing "blocks" key keeps the current list; when it is present, every element is
            // parsed with BlockTools.decodeJSONString and added even if the result is null.
            if (jsonObject.has("blocks")) {
                JSONArray blocks = jsonObject.getJSONArray("blocks");
                this.blocks = new ArrayList<>(blocks.length());
                for (int i = 0; i < blocks.length(); i++) {
                    Block block = BlockTools.decodeJSONString(blocks.getString(i));
                    this.blocks.add(block);
                }
            }
            // The cache version is stored under "ver", the same key used for the cache version in
            // store(); missing numeric fields read as 0.
            cacheVer = jsonObject.optLong("ver");
            total = jsonObject.optInt("total");
            page = jsonObject.optInt("page");
            // The key "mAbilityVer" is kept as it is so stored data still matches store().
            abilityVer = jsonObject.optInt("mAbilityVer");
            dataAbilityVer = jsonObject.optInt("dataAbilityVer");
            // Read only if earlier steps did not throw; an error on blocks leaves these fields
            // unchanged.
            destInfo = JsonUtils.fromJson(jsonObject.optString("destInfo"),
                    DestinationQuery.class);
            sceneCardInfoList = JsonUtils.fromJsonList(jsonObject.optString("sceneCardInfoList"),
                    SceneCardInfo.class);
        } catch (JSONException e) {
            Logger2.error(TAG, "Restore failed! For the JSONException");
        }
    }

    /**
     * Sets total.
     *
     * @param total the total
     */
    public void setTotal(final int total) {
        this.total = total;
    }

    @Override
    public String store() {
        JSONObject jsonData = new JSONObject();
        try {
            // A JSONException stops the writing part way, and the JSON built up to that point is
            // still returned, never null.
            jsonData.put("ver", cacheVer);
            if (blocks != null) {
                JSONArray jn = new JSONArray();
                for (Block block : blocks) {
                    if (block != null) {
                        // Null blocks are skipped, so stored block positions can shift against the
                        // in-memory list.
                        jn.put(block.store());
                    }
                }
                jsonData.put("blocks", jn);
            }
            jsonData.put("total", total);
            jsonData.put("page", page);
            jsonData.put("mAbilityVer", abilityVer);
            jsonData.put("dataAbilityVer", dataAbilityVer);
            // destInfo and the scene list are nested as JSON strings, matching the optString reads
            // in restore().
            jsonData.put("destInfo", JsonUtils.toJson(destInfo));
            jsonData.put("sceneCardInfoList", JsonUtils.toJson(sceneCardInfoList));
        } catch (JSONException e) {
            Logger2.error(TAG, "Store to JSONObject failed");
        }
        return jsonData.toString();
    }

    /**
     * 构造方法
     *
     * @param position the position
     * @param cacheVer the cache ver
     * @param total the total
     * @param curPage the cur page
     */
    public BlockCacheData(int position, long cacheVer, int total, int curPage) {
        // The position goes to the parent through setCode(); blocks stay null and abilityVer stays at 0
        // here.
        setCode(position);
        this.cacheVer = cacheVer;
        this.total = total;
        page = curPage;
    }

    /**
     * Instantiates a new Block cache data.
     *
     * @param cacheVer the cache ver
     * @param blocks the blocks
     * @param total the total
     * @param curPage the cur page
     * @param destInfo the dest info
     * @param sceneCardList the sceneCardList
     */
    public BlockCacheData(long cacheVer, ArrayList<Block> blocks, int total, int curPage,
                          DestinationQuery destInfo, List<SceneCardInfo> sceneCardList) {
        this.cacheVer = cacheVer;
        this.blocks = blocks;
        this.total = total;
        page = curPage;
        // Only this constructor sets abilityVer to 1 and dataAbilityVer to PAGE_SIZE (5); the
        // others keep 0, and setCode() is not called, so the parent code is not set.
        abilityVer = 1;
        dataAbilityVer = PAGE_SIZE;
        this.destInfo = destInfo;
        sceneCardInfoList = sceneCardList;
    }
}
