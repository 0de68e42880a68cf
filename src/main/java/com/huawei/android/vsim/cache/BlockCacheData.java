/*
 * Holds a page of blocks together with paging counts, two format versions and the destination
 * info, stored as one JSON object. Each block is stored as its own string inside an array, and the
 * destination is stored as a JSON string through JsonUtils. The status constructor sets only a
 * code and leaves the other fields at their defaults. The full constructor sets abilityVersion to
 * 1 and dataAbilityVersion to 3.
 */
package com.huawei.android.vsim.cache;

import com.huawei.android.vsim.interfaces.message.Block;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.model.destination.DestInfo;

import java.io.Serializable;
import java.util.ArrayList;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;

public class BlockCacheData extends ServiceStorable implements Serializable {
    private static final long serialVersionUID = -6974133196594543673L;

    private static final String TAG = "BlockCacheData";

    // 存储信息
    private static final String KEY_DATA_VER = "ver";

    private static final String KEY_BLOCKS = "blocks";

    private static final String KEY_TOTAL = "total";

    private static final String KEY_PAGE = "page";

    private static final String KEY_ABILITY_VER = "mAbilityVer";

    private static final String KEY_DATA_ABILITY_VER = "dataAbilityVer";

    private static final String KEY_DEST_INFO = "destInfo";

    private long version;

    private ArrayList<Block> blocks;

    private int total;

    /**
     * Stays -1 unless set by the full constructor or by restore, so status-only objects report
     * page -1.
     */
    private int page = -1;

    /**
     * 0 for status-only objects, 1 from the full constructor, and the stored value after restore.
     */
    private int abilityVersion = 0;

    private DestInfo destInfo;

    private int dataAbilityVersion; // 数据格式升级的标志

    /**
     * 获取数据格式
     *
     * @return 数据格式
     */
    public int getDataAbilityVersion() {
        return dataAbilityVersion;
    }

    /**
     * 获取当前显示目的地
     *
     * @return 当前显示目的地
     */
    public DestInfo getDestInfo() {
        return destInfo;
    }

    /**
     * 设置能力版本
     *
     * @param abilityVersion 能力版本
     */
    public void setAbilityVersion(int abilityVersion) {
        this.abilityVersion = abilityVersion;
    }

    /**
     * 获取能力版本
     *
     * @return abilityVersion 能力版本
     */
    public int getAbilityVersion() {
        return abilityVersion;
    }

    /**
     * 获取当前页数
     *
     * @return 当前页数
     */
    public int getPage() {
        return page;
    }

    /**
     * 获取缓存版本号
     *
     * @return version 缓存版本号
     */
    public long getVersion() {
        return version;
    }

    /**
     * 设置block
     *
     * @param blks block列表
     */
    public void setBlocks(ArrayList<Block> blks) {
        this.blocks = blks;
    }

    /**
     * 获取blocks
     *
     * @return block列表
     */
    public ArrayList<Block> getBlocks() {
        // Returns the held list, so callers that change blocks inside it change this object. When
        // the field is null, a new empty list is returned but not kept, so additions to it are
        // lost.
        return blocks == null ? new ArrayList<Block>(0) : blocks;
    }

    /**
     * 获取总条目数
     *
     * @return 总条目数
     */
    public int getTotal() {
        return total;
    }

    /**
     * 有参构造器
     *
     * @param status 状态
     */
    public BlockCacheData(int status) {
        // Only the code is set; page stays -1, abilityVersion 0 and blocks null.
        setCode(status);
    }

    /**
     * 初始化
     *
     * @param ver      版本
     * @param list     存储列表
     * @param totalVal 总条目数
     * @param pageVal  当前页数
     */
    public BlockCacheData(long ver, ArrayList<Block> list, int totalVal,
                             int pageVal, DestInfo destInfo) {
        // The list is kept by reference. The two format versions are fixed at 1 and 3 whatever the
        // arguments are.
        this.version = ver;
        this.blocks = list;
        this.total = totalVal;
        this.page = pageVal;
        this.abilityVersion = 1;
        this.dataAbilityVersion = 3;
        this.destInfo = destInfo;
    }

    @Override
    public String store() {
        // On JSONException this returns whatever was put before the failure, not null. When blocks
        // is null the "blocks" key is left out.
        JSONObject object = new JSONObject();
        try {
            object.put(KEY_DATA_VER, version);
            if (blocks != null) {
                JSONArray blocksArray = new JSONArray();
                for (Block block : blocks) {
                    if (block != null) {
                        String item = block.store();
                        blocksArray.put(item);
                    }
                }

                object.put(KEY_BLOCKS, blocksArray);
            }

            object.put(KEY_TOTAL, total);
            object.put(KEY_PAGE, page);
            object.put(KEY_ABILITY_VER, abilityVersion);
            object.put(KEY_DATA_ABILITY_VER, dataAbilityVersion);
            // The destination is stored as the string output of toJson, and restore reads it back
            // with optString.
            object.put(KEY_DEST_INFO, JsonUtils.toJson(destInfo));
            return object.toString();
        } catch (JSONException e) {
            Logger.error(TAG, "Store to JSONObject failed");
            return object.toString();
        }
    }

    @Override
    public void restore(String data) {
        // Empty input leaves every field unchanged.
        if (StringUtils.isEmpty(data)) {
            Logger.error(TAG, "Restore " + getClass().getSimpleName()
                    + " failed! For the store string is null or empty!");
            return;
        }

        try {
            JSONObject fieldObject = new JSONObject(data);
            // When "blocks" is absent, the current list is kept.
            if (fieldObject.has(KEY_BLOCKS)) {
                JSONArray blocksArray = fieldObject.getJSONArray(KEY_BLOCKS);
                blocks = new ArrayList<>(blocksArray.length());
                for (int index = 0; index < blocksArray.length(); ++index) {
                    Block block = new Block();
                    String string = blocksArray.getString(index);
                    block.restore(string);
                    blocks.add(block);
                }
            }

            // Read after the blocks, so a JSONException inside the blocks array skips these
            // fields. A missing "page" gives 0, not -1.
            version = fieldObject.optLong(KEY_DATA_VER);
            total = fieldObject.optInt(KEY_TOTAL);
            page = fieldObject.optInt(KEY_PAGE);
            abilityVersion = fieldObject.optInt(KEY_ABILITY_VER);
            dataAbilityVersion = fieldObject.optInt(KEY_DATA_ABILITY_VER);
            destInfo = JsonUtils.fromJson(fieldObject.optString(KEY_DEST_INFO), DestInfo.class);
        } catch (JSONException e) {
            Logger.error(TAG, "Restore failed! For the JSONException");
        }
    }
}
