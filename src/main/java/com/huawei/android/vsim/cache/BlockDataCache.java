/*
 * Keeps one process-wide block cache per page type (1, 2, 3, 5 and 7) and refreshes it from the
 * server page by page. fetchBlockData asks the server for one page using the cached version.
 * buildCacheData then reacts to the result code and version, and mergeBlocks or mergeNextPage
 * combine the answer with the stored entry. updateCache checks the entry and writes it through the
 * base class. Every read goes through getExpiredBlocks, which drops entries with a db version
 * below 3, runs a one-shot label cleanup when updateMode is 10002, and upgrades entries whose data
 * version is 0. Request parameters and updateMode are instance state that callers set before
 * fetching.
 */
package com.huawei.android.vsim.cache;

import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.huawei.android.vsim.interfaces.ServerInterface;
import com.huawei.android.vsim.interfaces.message.Block;
import com.huawei.android.vsim.interfaces.message.GetPageBlocksRsp;
import com.huawei.android.vsim.interfaces.message.LoopAdItem;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.Storable;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.model.destination.DestInfo;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;

/**
 * 主页block数据缓存
 */
public class BlockDataCache extends BlockAbstractCache
{
    /** 1类型首页数据 */
    private static final BlockDataCache cacheType1 = new BlockDataCache(1);

    /** 2类型首页数据 */
    private static final BlockDataCache cacheType2 = new BlockDataCache(2);

    /** 3类型首页数据 */
    private static final BlockDataCache cacheType3 = new BlockDataCache(3);

    /** 7类型首页数据 */
    private static final BlockDataCache cacheType7 = new BlockDataCache(7);

    /** 5类型首页数据，按页拉取 */
    private static final BlockDataCache cacheType5 = new BlockDataCache(5);

    /**
     * 直接使用server返回block的类型
     */
    private static Set<Integer> serverOnlyTypes = new HashSet<Integer>(
            Arrays.asList(new Integer[]
            {
                7
            })
    );

    /**
     * City id and area code go unchanged into every getPageBlocks request; they stay null until
     * setRequestParams is called.
     */
    private String cityId;
    private String areaCode;

    /**
     * Both start at -1, so fetchBlockData refuses to run until setRequestParams supplies real
     * values; only the type 5 constructor presets them. Page 0 marks a first-page request.
     */
    private int page = -1;
    private int pageSize = -1;

    /**
     * A value of 10002 makes the next getExpiredBlocks call run forceUpdateBlockData once; that
     * call then sets the value back to 10001.
     */
    private int updateMode = 10001;

    /**
     * Sent to the server as the block type, selects the type 1 and type 7 special cases, and is
     * part of the storage key.
     */
    private final int type;



    /**
     * 获取类型1首页block缓存
     */
    public static BlockDataCache getType1Cache()
    {
        return cacheType1;
    }

    /**
     * 获取类型2首页block缓存
     */
    public static BlockDataCache composeBlockFunction()
    {
        return cacheType2;
    }

    /**
     * 获取类型3首页block缓存
     */
    public static BlockDataCache getType3Cache()
    {
        return cacheType3;
    }

    /**
     * 获取类型7首页block缓存
     */
    public static BlockDataCache getType7Cache()
    {
        return cacheType7;
    }

    /**
     * 获取类型5首页block缓存
     */
    public static BlockDataCache getType5Cache()
    {
        return cacheType5;
    }

    /**
     * Builds the storage key as "getpageblocks_" plus the type, for example "getpageblocks_5"; the
     * other two arguments go unchanged to the base class.
     */
    private BlockDataCache(
            int cachetype)
    {
        super("getpageblocks_" + cachetype,
                -1,
                true);
        type = cachetype;

        // 5类型按页拉取
        if (type == 5)
        {
            // Type 5 is paged from the start (page 0, 20 blocks), so it can be fetched without
            // calling setRequestParams first.
            page = 0;
            pageSize = 20;
        }
    }

    public void setUpdateMode(int updateMode)
    {
        this.updateMode = updateMode;
    }

    /**
     * 设置请求参数
     */
    public void setRequestParams(int page, int pageSize, String cityId, String areaCode)
    {
        // The next fetchBlockData uses these values; a negative page or pageSize makes it return
        // an error entry with code -1.
        this.page = page;
        this.pageSize = pageSize;
        this.cityId = cityId;
        this.areaCode = areaCode;
    }

    @Override
    public Storable getCachedOrNull()
    {
        // Goes through getExpiredBlocks, so a plain read can also run the label cleanup and the
        // data-version upgrade, and the upgrade saves the entry.
        return getExpiredBlocks();
    }

    @Override
    public Storable createStorable()
    {
        return createEmptyData();
    }

    @Override
    public boolean fillBlocks(ServiceStorable storable)
    {
        // The base-class fill path and saveData both pass through updateCache, so the page and
        // type 7 checks apply to every write.
        return updateCache((BlockCacheData) storable);
    }

    @Override
    public boolean saveData(Storable storable)
    {
        return updateCache((BlockCacheData) storable);
    }

    @Override
    public Storable fetchData()
    {
        return fetchBlockData();
    }

    protected BlockCacheData createEmptyData()
    {
        // Empty entry, in the order used throughout this class: version 0, no blocks, total 0,
        // page 0, no destination info.
        return new BlockCacheData(0, null, 0, 0, null);
    }

    /**
     * 此方法实现数据拉取
     */
    protected BlockCacheData fetchBlockData()
    {
        // Guards against unset request parameters; code -1 marks a local failure, the same code
        // used below for a null response.
        if (page < 0 || pageSize < 0)
        {
            Logger.e("BlockDataCache", "getData, mPage or mSize is illegal.");
            return new BlockCacheData(-1);
        }

        BlockCacheData localData = getExpiredBlocks();
        // The stored version, or 0 when nothing is cached, is sent to the server, and
        // buildCacheData compares it with the response version.
        long localVer = (localData == null) ? 0 : localData.getVersion();

        int size = pageSize;
        GetPageBlocksRsp rsp;

        Logger.d("BlockDataCache", "localCacheVer = " + localVer + " type: " + type);

        // On page 0 the request always asks for 20 blocks and size is set to 0; buildCacheData
        // treats page 0 with size 0 as a first-page request that may reuse cached pages. Other
        // pages ask for pageSize blocks, and size keeps that value.
        if (page == 0)
        {
            size = 0;
            rsp = ServerInterface.getInstance().getPageBlocks(type, localVer, page, 20, cityId, areaCode);
        }
        else
        {
            rsp = ServerInterface.getInstance().getPageBlocks(type, localVer, this.page, pageSize, cityId, areaCode);
        }
        if (rsp == null)
        {
            Logger.e("BlockDataCache", "getData rsp null ");
            return new BlockCacheData(-1);
        }

        return buildCacheData(rsp, size, localVer, localData, cityId);
    }

    /**
     * Turns one response into the entry to save. Example: a first-page call with local version 5
     * gets code 0, version 5 and total 40, so the cached blocks are kept with refreshed cards and
     * the cached last page. If the response version were 6, page 0 is fetched again with version 6
     * and mergeNextPage returns that page on its own.
     */
    private BlockCacheData buildCacheData(GetPageBlocksRsp rsp, int size, long localVer,
            BlockCacheData localData, String cityId)
    {
        GetPageBlocksRsp rspData = rsp;

        int code = rspData.getCode();
        int total = rsp.getTotal();
        // This local page shadows the field and holds the page reported by the server from here
        // on.
        int page = rsp.getPage();
        long ver = rsp.getVersion();
        DestInfo info = rsp.getDestInfo();

        String sp = new StringBuilder().append("code: ").append(code)
                .append(" |rspver: ").append(ver)
                .append(" |total: ").append(total)
                .append(" |page: ").append(page)
                .append(" |mSize: ").append(pageSize)
                .append(" |size: ").append(size).toString();
        Logger.i("BlockDataCache", sp);

        // 如果从server获取到的数据为空，直接删除本地缓存
        if (isNoNewData(code, total))
        {
            Logger.d("BlockDataCache", "del cache data.");
            return new BlockCacheData(ver, null, total, page, info);
        }

        if (code == 0)
        {
        }
        else if (code == 16001)
        {
            // Code 16001 means the server version changed, so page 0 is requested again with the
            // server's version. Setting size to pageSize keeps the first-page branch below from
            // running, so a normal answer falls through to mergeNextPage.
            Logger.e("BlockDataCache", "getData rsp block ver change.");
            rspData = ServerInterface.getInstance().getPageBlocks(type, ver, 0, pageSize, cityId, areaCode);
            size = pageSize;

            if (rspData == null)
            {
                Logger.e("BlockDataCache", "getData ver change, rsp null ");
                return new BlockCacheData(-1);
            }

            code = rspData.getCode();
            total = rspData.getTotal();
            page = rspData.getPage();
            ver = rspData.getVersion();
            info = rspData.getDestInfo();

            sp = new StringBuilder().append("getData ver change, code: ").append(code)
                    .append(" |rspver: ").append(ver)
                    .append(" |total: ").append(total)
                    .append(" |page: ").append(page).toString();
            Logger.i("BlockDataCache", sp);

            // Returns null only for code 0 with a non-zero total; any other outcome is returned at
            // once.
            BlockCacheData retData = handleInvalidResponse(code, total, page, ver, info);

            if (retData != null)
            {
                return retData;
            }
        }
        else
        {
            // Any other code comes back as an error entry carrying that code, and no merge takes
            // place.
            return new BlockCacheData(code);
        }

        // 如果获取第一页数据
        if (page == 0 && size == 0)
        {
            //从source重新获取
            // 1.localCacheVer == rspData version
            // 2.localCacheVer != rspData version
            if (localVer == ver)
            {
                // The versions match, so the stored pages are still current; the result keeps the
                // cached page count so that later page requests continue after it.
                ArrayList<Block> mBlocks = mergeBlocks(localData, rspData);
                // 本版本数据缓存的最后一页
                if (localData != null) {
                    // Keeps the last page already cached for this version instead of the
                    // response's page 0.
                    page = localData.getPage();
                }
                BlockCacheData retData = new BlockCacheData(ver, mBlocks, total, page, info);
                return retData;
            }
            else
            {
                //localCacheVer != rspData version
                sp = "localCacheVer not equal rspVer.";
                Logger.i("BlockDataCache", sp);
                // The versions differ, so the stored pages belong to an old version. Page 0 is
                // fetched again with the new version and pageSize blocks, and mergeNextPage later
                // returns it without the old blocks.
                rspData = ServerInterface.getInstance().getPageBlocks(type, ver, 0, pageSize, cityId, areaCode);

                if (rspData == null)
                {
                    Logger.e("BlockDataCache", "getData rsp null ");
                    return new BlockCacheData(-1);
                }

                code = rspData.getCode();
                total = rspData.getTotal();
                page = rspData.getPage();
                ver = rspData.getVersion();
                info = rspData.getDestInfo();

                sp = new StringBuilder().append("zero, code: ").append(code)
                        .append(" |rspver: ").append(ver)
                        .append(" |total: ").append(total)
                        .append(" |page: ").append(page).toString();
                Logger.i("BlockDataCache", sp);

                // 如果从server获取到的数据为空，直接删除本地缓存
                BlockCacheData retData = handleInvalidResponse(code, total, page, ver, info);

                if (retData != null)
                {
                    return retData;
                }
            }
        }

        // Reached for a normal later page, after a version change, or after a first-page refetch.
        ArrayList<Block> curBlocks = rspData.getBlocks();
        sp = new StringBuilder().append("connectRegions is from server, blocks: ")
                .append(curBlocks.size()).toString();
        Logger.i("BlockDataCache", sp);
        return mergeNextPage(ver, curBlocks, page, total, info);
    }

    /**
     * 处理从server返回内容为空或出错的数据
     */
    private BlockCacheData handleInvalidResponse(int code, int total, int page, long ver,
            DestInfo info)
    {
        if (isNoNewData(code, total))
        {
            Logger.d("BlockDataCache", "getInvalidData，del cache data...");
            return new BlockCacheData(ver, null, total, page, info);
        }

        if (code != 0)
        {
            Logger.d("BlockDataCache", "getInvalidData，code is err...");
            return new BlockCacheData(code);
        }

        Logger.d("BlockDataCache", "getInvalidData，data is normal.");
        return null;
    }

    /**
     * 合并本地缓存与返回的block数据
     */
    private ArrayList<Block> mergeBlocks(BlockCacheData localCacheData, GetPageBlocksRsp rspData)
    {
        // Type 7, listed in serverOnlyTypes, takes the response list whole. Other types keep the
        // cached list and its order and only refresh the cards of blocks whose ids match. Without
        // a cached entry, the response list is used.
        ArrayList<Block> mBlocks;

        if (localCacheData != null)
        {
            Logger.i("BlockDataCache", "localCacheVer equal rspVer, cacheData is not null.");

            // 服务需要刷新
            if (serverOnlyTypes.contains(type))
            {
                mBlocks = rspData.getBlocks();
            }
            else
            {
                mBlocks = localCacheData.getBlocks();
                replaceServiceCards(mBlocks, rspData.getBlocks());
            }
        }
        else
        {
            Logger.i("BlockDataCache", "localCacheVer equal rspVer, cacheData is null.");
            mBlocks = rspData.getBlocks();
        }
        return mBlocks;
    }

    /**
     * 用返回的最新数据更新block cache中的服务列表block。
     */
    private void replaceServiceCards(@NonNull List<Block> cachedBlocks,
                                     @NonNull List<Block> newBlocks) {
        // Changes the cached Block objects in place. Each cached block with a non-empty id takes
        // its card data and items from every response block with the same id, so with duplicate
        // ids the last match wins. Blocks absent from the response keep their old cards.
        for (Block cached : cachedBlocks) {
            if (cached == null) {
                continue;
            }
            String label = cached.getBlockId();
            if (StringUtils.isEmpty(label)) {
                continue;
            }
            for(Block fetched : newBlocks) {
                if (fetched == null) {
                    continue;
                }
                if (label.equals(fetched.getBlockId())) {
                    Logger.d("BlockDataCache", "replace service card in cache with response data");
                    cached.setCardData(fetched.getCardData());
                    // Clearing and then adding keeps the cached list object and replaces only its
                    // contents.
                    cached.getCardItems().clear();
                    cached.getCardItems().addAll(fetched.getCardItems());
                }
            }
        }
    }

    /**
     * 拼装非首页数据
     */
    private BlockCacheData mergeNextPage(long ver, ArrayList<Block> curBlocks, int page, int total,
            DestInfo info)
    {
        // Appends a later page to the cached blocks. Example: the cache holds page 1 with 40
        // blocks and the response is page 2 with 20 blocks, so the result has 60 blocks and page
        // 2. If the cache already reached that page, the cached blocks are returned with the
        // response's version and total.
        ArrayList<Block> newBlocks = new ArrayList<Block>();
        ArrayList<Block> localBlocks = null;

        // Page 0 replaces everything with the response blocks.
        if (page == 0)
        {
            Logger.i("BlockDataCache", "getUnFisrtReqData, page is zero. ");
            return new BlockCacheData(ver, curBlocks, total, page, info);
        }

        // Read again through getExpiredBlocks, so this read can also run the cleanup and upgrade
        // steps.
        BlockCacheData localCacheData = getExpiredBlocks();

        if (localCacheData != null)
        {
            localBlocks = localCacheData.getBlocks();
        }

        Logger.i("BlockDataCache", "updateCache mBlocks is :" + (localBlocks == null ? "null"
                : "" + localBlocks.size()));

        if (localBlocks == null || localBlocks.size() == 0 || localCacheData == null)
        {
            Logger.i("BlockDataCache", "updateCache mBlocks is null. ");
            return new BlockCacheData(ver, curBlocks, total, page, info);
        }

        if (localCacheData.getPage() >= page)
        {
            Logger.i("BlockDataCache", "updateCache mBlocks， page is less： " + page);
            return new BlockCacheData(ver, localBlocks, total, page, info);
        }

        newBlocks.addAll(localBlocks);

        if (curBlocks == null || curBlocks.size() <= 0)
        {
            return new BlockCacheData(ver, newBlocks, total, page, info);
        }

        Logger.i("BlockDataCache", "updateCache curblocks is not zero. ");
        newBlocks.addAll(curBlocks);

        return new BlockCacheData(ver, newBlocks, total, page, info);
    }

    /**
     * 更新页面block缓存数据
     */
    public boolean updateCache(BlockCacheData data)
    {
        // Rejects null entries and negative pages. Type 7 entries also need destination info and
        // at least one block, so an empty type 7 answer is refused. Entries that pass go to the
        // base fillBlocks rather than this class's override, which would call back into this
        // method.
        if (data == null)
        {
            Logger.e("BlockDataCache", "updateCache, data is null.");
            return false;
        }

        int page = data.getPage();
        Logger.i("BlockDataCache", "updateCache page: " + page);

        if (page < 0)
        {
            Logger.e("BlockDataCache", "updateCache fail, page is illegal.");
            return false;
        }

        if (type == 7)
        {
            if (data.getDestInfo() == null || ArrayUtils.isEmpty(data.getBlocks()))
            {
                Logger.i("BlockDataCache", "there is no valid cityId or blocks.");
                return false;
            }
        }

        return super.fillBlocks(data);
    }

    @Override
    public BlockCacheData getExpiredBlocks()
    {
        // Every read runs these steps in order: drop entries with an old db version, run the
        // optional one-shot cleanup, then upgrade data version 0.
        BlockCacheData cacheData = super.getExpiredBlocks();

        // 缓存数据版本低于3时视为无效
        if (cacheData != null && cacheData.getDbVersion() < 3)
        {
            return null;
        }

        if (updateMode == 10002)
        {
            Logger.i("BlockDataCache", "getCacheData to forceUpdateBlockData,type is："+type);
            // forceUpdateBlockData returns null for an entry without blocks, and this read then
            // yields null.
            cacheData = forceUpdateBlockData(cacheData);
            // Resetting here makes the cleanup run only on the first read after
            // setUpdateMode(10002).
            updateMode = 10001;
        }

        // An entry at data version 0 is rebuilt and saved through updateCache, and the rebuilt
        // entry is what this read returns.
        if (cacheData != null && cacheData.getDataVersion() == 0)
        {
            if (type == 1)
            {
                Logger.i("BlockDataCache", "type = " + type);
                ArrayList<Block> originBlocks = cacheData.getBlocks();
                // Marks data version 1 on the saved entry, so the carousel block is inserted once.
                if (originBlocks.size() > 0)
                {
                    List<LoopAdItem> mLoopAdItemList = new ArrayList<LoopAdItem>();
                    LoopAdItem mLoopAdItem = new LoopAdItem();
                    mLoopAdItemList.add(mLoopAdItem);

                    // 首位插入轮播图block
                    Block mBlock = new Block();
                    // A block of type 18 holding one empty LoopAdItem is placed first, and the
                    // total grows by one, for example from 12 to 13.
                    mBlock.setBlockType(18);
                    mBlock.setLoopAdItems(mLoopAdItemList);
                    originBlocks.add(0, mBlock);

                    BlockCacheData cacheNew = new BlockCacheData(0, originBlocks, cacheData.getTotal()+1,
                        cacheData.getPage(), cacheData.getDestInfo());
                    cacheNew.setDataVersion(1);
                    updateCache(cacheNew);

                    return cacheNew;
                }
                else
                {
                    // An empty type 1 entry is returned without being marked, so the same check
                    // runs again on every read.
                    return cacheData;
                }

            }
            cacheData.setDataVersion(1);
            // The rebuilt entry carries version 0, so a fetch that reads it sends 0 as the local
            // version.
            BlockCacheData cacheNew = new BlockCacheData(0, cacheData.getBlocks(),
                cacheData.getTotal(),
                cacheData.getPage(),
                cacheData.getDestInfo());
            updateCache(cacheNew);
            return cacheNew;
        }

        return cacheData;
    }

    /**
     * Removes, in place, every block whose label is "1", "2" or "3", or is a comma list made only
     * of those values. For example, "2,3" is removed, while "2,5" and "4" stay. Blocks with empty
     * labels are kept, and no label text is rewritten. Null input or an empty block list returns
     * null.
     */
    synchronized public BlockCacheData forceUpdateBlockData(BlockCacheData localCacheData)
    {
        Logger.i("BlockDataCache", "forceUpdateBlockData,type is: "+type);
        if(localCacheData == null)
        {
            Logger.w("BlockDataCache", "forceUpdateBlockData, block data is null!");
            return null;
        }

        ArrayList<Block> originBlocks = localCacheData.getBlocks();

        if(ArrayUtils.isEmpty(originBlocks))
        {
            Logger.w("BlockDataCache", "forceUpdateBlockData, block data array list is null!");
            return null;
        }

        Iterator iterator = originBlocks.iterator();

        while (iterator.hasNext())
        {
            Block block = (Block) iterator.next();

            String label = block.getLabel();

            if(TextUtils.isEmpty(label))
            {
                Logger.w("BlockDataCache", "forceUpdateBlockData, block data label is null!");
                continue;
            }

            Logger.i("BlockDataCache", "forceUpdateBlockData, label is: "+label);

            // label contains comma
            if(label.contains(","))
            {
                Logger.i("BlockDataCache", "forceUpdateBlockData, label is string array!");

                String[] arrLabel = label.split(",");

                if(arrLabel.length == 0)
                {
                    // A label made only of commas splits to nothing; the empty-list check below
                    // then skips it, so that block stays.
                    Logger.w("BlockDataCache", "arrLabel is null!");
                }

                List<String> arrList = new ArrayList<String>(Arrays.asList(arrLabel));

                if(ArrayUtils.isEmpty(arrList))
                {
                    Logger.w("BlockDataCache", "arrList is null!");
                    continue;
                }

                Iterator iteratorArr = arrList.iterator();

                while(iteratorArr.hasNext())
                {
                    String itemLabels = (String) iteratorArr.next();

                    if(itemLabels == null)
                    {
                        Logger.w("BlockDataCache", "forceUpdateBlockData, itemLabel is null!");
                        continue;
                    }

                    if(itemLabels.equals(String.valueOf(2))
                            || itemLabels.equals(String.valueOf(3))
                            || itemLabels.equals(String.valueOf(1)))
                    {
                        Logger.i("BlockDataCache", "forceUpdateBlockData, itemLabel is string array! current arrList item should be removed!");

                        // Only the local list of label parts shrinks; it decides whether the whole
                        // block is removed.
                        iteratorArr.remove();
                    }
                }

                if(ArrayUtils.isEmpty(arrList))
                {
                    Logger.i("BlockDataCache", "forceUpdateBlockData, label is string array! current block is should be removed!");

                    iterator.remove();
                }

            }
            else
            {
                Logger.d("BlockDataCache", "forceUpdateBlockData, label is string!");

                if(label.equals(String.valueOf(2))
                        || label.equals(String.valueOf(3))
                        || label.equals(String.valueOf(1)))
                {
                    Logger.i("BlockDataCache", "forceUpdateBlockData, label is string, current block is shouled be removed!");

                    iterator.remove();
                }
            }
        }

        localCacheData.setBlocks(originBlocks);
        return localCacheData;
    }

    /**
     * 判断server是否返回了空数据
     */
    private boolean isNoNewData(int code, int total)
    {
        // True for total 0 with code 0 or 16001; callers treat such responses as "no blocks"
        // rather than as errors.
        if ((code == 0
                || code == 16001)
                && total == 0)
        {
            return true;
        }

        return false;
    }
    public interface BlockDataRefresh{

    }
}
