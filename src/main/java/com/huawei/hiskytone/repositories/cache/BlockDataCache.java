/*
 * Keeps one shared cache per block type (1, 2, 3, 5, 7, 8) and fills it from paged
 * SkytoneRequestService.g0 requests, storing entries through AbstractBlockCache. A caller sets
 * page, size and the location and scene filters with setRequestParams. fetchFromNetwork then sends
 * the local cache version, and handleResponse turns the reply into a BlockCacheData: an empty or
 * error entry, a fresh page 0 when versions differ, the cached blocks when they match, or the
 * cached list with a later page appended. getRaw filters every read: it drops entries whose data
 * ability version is below 5, runs a pending forced update that strips labelled blocks, and
 * rebuilds entries whose ability version is 0. The nested cleaner invalidates all six caches.
 */
package com.huawei.hiskytone.repositories.cache;

import android.text.TextUtils;
import androidx.annotation.NonNull;
import com.huawei.hiskytone.facade.message.GetPageBlocksRsp;
import com.huawei.hiskytone.model.http.skytone.response.block.Block;
import com.huawei.hiskytone.model.http.skytone.response.block.LoopAdItem;
import com.huawei.hms.network.networkkit.api.Cleaner;
import com.huawei.hms.network.networkkit.api.SkytoneRequestService;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.servicehub.model.anno.HubService;
import com.huawei.skytone.support.data.model.SceneCardInfo;
import java.util.ArrayList;
import java.util.Arrays;
import java.util.Collections;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import com.huawei.hms.network.networkkit.api.DestinationQuery;

/**
 * 按板块类型缓存分页拉取的block数据
 */
public class BlockDataCache extends AbstractBlockCache {
    /**
     * 每次默认拉取blocks的大小
     */
    public static final int PAGE_SIZE = 20;
    public static final int MAX_PAGE_SIZE = 30;
    /**
     * 默认场景ID 10004
     */
    public static final String DEFAULT_SCENE_ID = "10004";
    public static final int FIRST_PAGE = 0;
    public static final int DEFAULT_PAGE_TYPE = 3;
    /**
     * Block type of the label block that holds the LOOP ADs.
     */
    private static final int LABEL_BLOCK_TYPE = 18;
    private static final String TAG = "BlockDataCache";
    /**
     * The constructor is private, so these six objects are the only instances. Each one owns its
     * own cache key and its own request parameters.
     */
    private static final BlockDataCache TYPE1_CACHE = new BlockDataCache(1);
    private static final BlockDataCache TYPE2_CACHE = new BlockDataCache(2);
    private static final BlockDataCache TYPE3_CACHE = new BlockDataCache(3);
    private static final BlockDataCache TYPE7_CACHE = new BlockDataCache(7);
    private static final BlockDataCache TYPE5_CACHE = new BlockDataCache(5);
    private static final BlockDataCache TYPE8_CACHE = new BlockDataCache(8);
    /**
     * Block types that can only get data from server
     */
    private static final Set<Integer> SERVER_ONLY_TYPES = new HashSet<>(Collections.singletonList(7));
    private final int type;
    private int size;
    private int page;
    /**
     * Read by getRaw. FORCE_UPDATE_SOURCE makes the next getRaw call run forceUpdateBlocks once
     * and then reset this to DEFAULT_SOURCE, which has the same value (10001) as this initializer.
     */
    private int updateSource = 10001;
    /**
     * These location and scene filters are passed unchanged to every g0 request, including the
     * page-0 re-fetches inside handleResponse.
     */
    private String mcc;
    private String cityId;
    private String sceneId;
    private String sceneName;
    private int destType;

    /**
     * Each instance caches one block type under key "getpageblocks_<type>". Page and size start at
     * -1 so fetchFromNetwork() refuses to fetch until setRequestParams is called; type 5 alone is ready to fetch
     * page 0 with PAGE_SIZE from the start.
     */
    private BlockDataCache(int type) {
        super("getpageblocks_" + type, -1, true);
        this.type = type;
        this.page = -1;
        this.size = -1;
        if (type == 5) {
            this.page = 0;
            this.size = PAGE_SIZE;
        }
    }

    public static BlockDataCache getType2Cache() {
        return TYPE2_CACHE;
    }

    public static BlockDataCache getType5Cache() {
        return TYPE5_CACHE;
    }

    public static BlockDataCache getType1Cache() {
        return TYPE1_CACHE;
    }

    public static BlockDataCache getType3Cache() {
        return TYPE3_CACHE;
    }

    public static BlockDataCache getType7Cache() {
        return TYPE7_CACHE;
    }

    public static BlockDataCache getType8Cache() {
        return TYPE8_CACHE;
    }

    /**
     *  缓存更新资源类型
     */
    public interface BlockUpdateSource{
        /**
         * 来源为默认
         */
        int DEFAULT_SOURCE = 10001;
        /**
         * 强制更新
         */
        int FORCE_UPDATE_SOURCE = 10002;
    }

    /**
     * Registered as a Cleaner hub service. clean invalidates every block-type cache and returns
     * true unconditionally.
     */
    @HubService(group = Cleaner.class)
    public static class BlockDataCacheCleaner implements Cleaner {
        @Override
        public boolean clean() {
            getType1Cache().invalidate();
            getType2Cache().invalidate();
            getType3Cache().invalidate();
            getType7Cache().invalidate();
            getType5Cache().invalidate();
            getType8Cache().invalidate();
            return true;
        }

        @Override
        @NonNull
        public String getName() {
            return "BlockDataCacheCleaner";
        }
    }

    /**
     * 空数据或错误码时返回对应的结果，数据正常时返回null
     */
    private BlockCacheData buildInvalidDataResult(int code, int total, int page, long rspVer, DestinationQuery destInfo, List<SceneCardInfo> sceneCardInfoList) {
        // The empty check runs before the code check because isEmptyResponse also treats code
        // 16001 as empty when total is 0. For example, code 0 with total 0 gives an entry with
        // null blocks, while code 5 with total 10 gives an error entry carrying 5.
        if (isEmptyResponse(code, total)) {
            Logger2.debug(TAG, "getInvalidData，del cache data...");
            return new BlockCacheData(rspVer, null, total, page, destInfo, sceneCardInfoList);
        }
        if (code != 0) {
            Logger2.debug(TAG, "getInvalidData，code is err...");
            return new BlockCacheData(code);
        }
        Logger2.debug(TAG, "getInvalidData，data is normal.");
        return null;
    }

    /**
     * 将当前页的数据追加到已缓存的blocks之后
     *
     * @param page   当前页码
     * @param rspVer 当前版本
     * @param blocks 当前页的数据结果
     * @return 缓存数据
     */
    private BlockCacheData buildPagedData(long rspVer, ArrayList<Block> blocks, int page, int total, DestinationQuery destInfo, List<SceneCardInfo> sceneCardInfoList) {
        // Page 0 replaces whatever was cached, so the result holds only this response's blocks.
        if (page == 0) {
            Logger2.info(TAG, "getUnFisrtReqData, page is zero. ");
            return new BlockCacheData(rspVer, blocks, total, page, destInfo, sceneCardInfoList);
        }
        // Later pages build on the cached list. getRaw applies its filters here as well, so an
        // entry with an old ability version counts as no cache.
        BlockCacheData blockCacheData = getRaw();
        ArrayList<Block> cachedBlocks = blockCacheData != null ? blockCacheData.getBlocks() : null;
        Logger2.info(TAG, "updateCache mBlocks is :" + (cachedBlocks == null ? "null" : cachedBlocks.size()));
        // With nothing cached to append to, this page's blocks stand alone but keep their page
        // number, so the next page can append to them.
        if (cachedBlocks == null || cachedBlocks.size() == 0 || blockCacheData == null) {
            Logger2.info(TAG, "updateCache mBlocks is null. ");
            BlockCacheData blockData = new BlockCacheData(rspVer, blocks, total, page, destInfo, sceneCardInfoList);
            return blockData;
        } else {
            // A page at or below the cached page is not appended again. The cached blocks are kept
            // and only the version, total, page and destination fields come from the response; for
            // example, cached page 2 with response page 2 leaves the blocks unchanged and the page
            // at 2.
            if (blockCacheData.getPage() >= page) {
                Logger2.info(TAG, "updateCache mBlocks， page is less" + "： " + page);
                BlockCacheData blockData = new BlockCacheData(rspVer, cachedBlocks, total, page, destInfo, sceneCardInfoList);
                return blockData;
            } else {
                // The list is copied before appending, so the list inside the earlier cache object
                // is not changed. For example, cached page 1 with 20 blocks plus page 2 with 20
                // blocks gives 40 blocks at page 2.
                ArrayList<Block> newBlocks = new ArrayList<Block>(cachedBlocks);
                if (blocks != null && blocks.size() > 0) {
                    Logger2.info(TAG, "updateCache curblocks is not zero. ");
                    newBlocks.addAll(blocks);
                }
                BlockCacheData blockData = new BlockCacheData(rspVer, newBlocks, total, page, destInfo, sceneCardInfoList);
                return blockData;
            }
        }
    }

    /**
     * size is the effective request size from fetchFromNetwork(), which is 0 when page 0 was requested. That 0 is
     * how a first-page request is recognised here, distinct from this.size.
     */
    private BlockCacheData handleResponse(GetPageBlocksRsp rsp, int size, long localVer, BlockCacheData localCacheData, String mcc) {
        // All fields are read up front because the 16001 branch and the version-mismatch branch
        // replace rsp and reassign these locals before the shared tail builds the result.
        int code = rsp.getCode();
        int total = rsp.getTotal();
        int rspPage = rsp.getPage();
        long rspVer = rsp.getDataVer();
        DestinationQuery destInfo = rsp.getDestInfo();
        List<SceneCardInfo> sceneCardInfoList = rsp.getSceneCards();
        Logger2.info(TAG, "code: " + code + " |rspver: " + rspVer + " |total: " + total + " |page: " + rspPage + " |mSize: " + this.size + " |size: " + size);
        // 空数据时清除缓存数据
        if (isEmptyResponse(code, total)) {
            Logger2.debug(TAG, "del cache data.");
            return new BlockCacheData(rspVer, null, total, rspPage, destInfo, sceneCardInfoList);
        }
        if (code != 0) {
            // 服务端block版本已变化，重新拉取第一页
            if (code == 16001) {
                Logger2.error(TAG, "getData rsp block ver change.");
                // On 16001, page 0 is requested again with the server's new version and this.size.
                // size becomes this.size, so the first-page check below does not re-fetch a second
                // time unless this.size is 0. A successful, non-empty reply continues to
                // buildPagedData.
                rsp = SkytoneRequestService.get().g0(type, rspVer, 0, this.size, mcc, null, cityId, destType, sceneName, sceneId);
                size = this.size;
                if (rsp == null) {
                    Logger2.error(TAG, "getData ver change, rsp null ");
                    // -1 marks a missing reply, the same code fetchFromNetwork uses when g0
                    // returns null.
                    return new BlockCacheData(-1);
                } else {
                    code = rsp.getCode();
                    total = rsp.getTotal();
                    rspPage = rsp.getPage();
                    rspVer = rsp.getDataVer();
                    destInfo = rsp.getDestInfo();
                    sceneCardInfoList = rsp.getSceneCards();
                    Logger2.info(TAG, "getData ver change, code: " + code + " |rspver: " + rspVer + " |total: " + total + " |page: " + rspPage);
                    BlockCacheData dataResult = buildInvalidDataResult(code, total, rspPage, rspVer, destInfo, sceneCardInfoList);
                    if (dataResult != null) {
                        return dataResult;
                    }
                }
            } else {
                // Any other non-zero code becomes an error-only entry carrying that code.
                return new BlockCacheData(code);
            }
        }
        // 请求第一页且页大小为0
        if (rspPage == 0 && size == 0) {
            // 本地缓存版本与服务端一致
            if (localVer == rspVer) {
                ArrayList<Block> data = selectBlocks(localCacheData, rsp);
                // The cached page number is kept so pages already appended stay counted. For
                // example, cached page 3 plus a matching page-0 check gives page 3, so a later
                // request for page 4 is appended.
                int page = localCacheData != null ? localCacheData.getPage() : rspPage;
                return new BlockCacheData(rspVer, data, total, page, destInfo, sceneCardInfoList);
            } else {
                Logger2.info(TAG, "localCacheVer not equal rspVer.");
                // When the versions differ, page 0 is requested again with the server version and
                // this.size instead of PAGE_SIZE. buildPagedData then replaces the cache with that
                // page.
                rsp = SkytoneRequestService.get().g0(type, rspVer, 0, this.size, mcc, null, cityId, destType, sceneName, sceneId);
                if (rsp == null) {
                    Logger2.error(TAG, "getData rsp null ");
                    return new BlockCacheData(-1);
                } else {
                    code = rsp.getCode();
                    total = rsp.getTotal();
                    rspPage = rsp.getPage();
                    rspVer = rsp.getDataVer();
                    destInfo = rsp.getDestInfo();
                    sceneCardInfoList = rsp.getSceneCards();
                    Logger2.info(TAG, "zero, code: " + code + " |rspver: " + rspVer + " |total: " + total + " |page: " + rspPage);
                    BlockCacheData dataResult = buildInvalidDataResult(code, total, rspPage, rspVer, destInfo, sceneCardInfoList);
                    if (dataResult != null) {
                        return dataResult;
                    }
                }
            }
        }
        // Both non-first-page replies and successful re-fetches arrive here; buildPagedData
        // chooses between replacing and appending by rspPage.
        ArrayList<Block> blocks = rsp.getBlocks();
        Logger2.info(TAG, "connectRegions is from server, blocks: " + blocks.size());
        return buildPagedData(rspVer, blocks, rspPage, total, destInfo, sceneCardInfoList);
    }

    /**
     * Replace service card and travel infos of cached blocks with those of the matching response blocks.
     * @param cachedBlocks blocks from cache.
     * @param rspBlocks blocks from server response.
     */
    private void replaceServiceCards(@NonNull final List<Block> cachedBlocks, @NonNull final List<Block> rspBlocks) {
        for (Block cachedBlock : cachedBlocks) {
            if (cachedBlock == null) {
                continue;
            }
            final String channelId = cachedBlock.getChannelId();
            // Cached blocks without a channel id keep their existing service card and travel
            // infos.
            if (StringUtils3.isEmpty(channelId)) {
                continue;
            }
            // Blocks are matched by channel id. Every response block with the same id overwrites
            // in turn, so with duplicate ids the last match wins.
            for (Block rspBlock : rspBlocks) {
                if (rspBlock == null || !channelId.equals(rspBlock.getChannelId())) {
                    continue;
                }
                Logger2.debug(TAG, "replace service card in cache with response data");
                cachedBlock.setServiceCard(rspBlock.getServiceCard());
                // The existing travel info list is cleared and refilled in place rather than
                // replaced.
                cachedBlock.getTravelInfos().clear();
                cachedBlock.getTravelInfos().addAll(rspBlock.getTravelInfos());
            }
        }
    }

    /**
     * 版本一致时选择使用缓存的blocks或服务端返回的blocks
     */
    private ArrayList<Block> selectBlocks(BlockCacheData localCacheData, GetPageBlocksRsp rsp) {
        ArrayList<Block> blocks;
        if (localCacheData != null) {
            Logger2.info(TAG, "localCacheVer equal rspVer, cacheData is not null.");
            // For skipping cache data processing
            if (SERVER_ONLY_TYPES.contains(type)) {
                blocks = rsp.getBlocks();
            } else {
                blocks = localCacheData.getBlocks();
                // For services that allow to be cached, we need to replace service card with new data
                replaceServiceCards(blocks, rsp.getBlocks());
            }
        } else {
            Logger2.info(TAG, "localCacheVer equal rspVer, cacheData is null.");
            blocks = rsp.getBlocks();
        }
        return blocks;
    }

    private boolean isEmptyResponse(int code, int total) {
        // Only codes 0 and 16001 can count as empty, and then only when total is 0. For example,
        // (16001, 0) is empty, while (16001, 5) and (3, 0) are not.
        boolean noData;
        if (code != 0 && code != 16001) {
            noData = false;
        } else {
            noData = total == 0;
        }
        return noData;
    }

    @Override
    public BlockCacheData getRaw() {
        BlockCacheData blockCacheData = super.getRaw();
        // Treating these entries as absent also reaches fetchFromNetwork, which then sends version
        // 0 as the local version.
        if (blockCacheData != null && blockCacheData.getDataAbilityVer() < 5) {
            // 如果版本不匹配需要忽略旧的缓存
            return null;
        }
        // A pending forced update is used once per setUpdateSource call. forceUpdateBlocks edits
        // the entry's block list in place, and its null result (no entry or no blocks) makes this
        // read return null.
        if (updateSource == BlockUpdateSource.FORCE_UPDATE_SOURCE) {
            Logger2.info(TAG, "getCacheData to forceUpdateBlockData,type is：" + type);
            blockCacheData = forceUpdateBlocks(blockCacheData);
            updateSource = BlockUpdateSource.DEFAULT_SOURCE;
        }
        if (blockCacheData != null && blockCacheData.getAbilityVer() == 0) {
            // 缓存中插入Loop广告Label板块
            if (type == 1) {
                Logger2.info(TAG, "type = " + type);
                ArrayList<Block> blocks = blockCacheData.getBlocks();
                if (blocks.size() > 0) {
                    List<LoopAdItem> localLoopAds = new ArrayList<LoopAdItem>();
                    localLoopAds.add(new LoopAdItem());
                    Block newBlock = new Block();
                    // 18: 表示Label
                    newBlock.setType(LABEL_BLOCK_TYPE);
                    newBlock.setLoopAds(localLoopAds);
                    blocks.add(0, newBlock);

                    BlockCacheData newBlockCacheData = new BlockCacheData(0, blocks,
                            blockCacheData.getTotal() + 1, blockCacheData.getPage(),
                            blockCacheData.getDestInfo(), blockCacheData.getSceneCardInfoList());
                    updateCache(newBlockCacheData);

                    return newBlockCacheData;
                }
            } else {
                // setAbilityVer(1) is made on the old object, but the value passed to updateCache() is a new
                // object built with 0 as its first argument.
                blockCacheData.setAbilityVer(1);
                BlockCacheData newBlockCacheData = new BlockCacheData(0, blockCacheData.getBlocks(),
                        blockCacheData.getTotal(), blockCacheData.getPage(),
                        blockCacheData.getDestInfo(), blockCacheData.getSceneCardInfoList());
                updateCache(newBlockCacheData);
                return newBlockCacheData;
            }
        }
        return blockCacheData;
    }

    /**
     * 移除标签为1、2、3的block
     */
    public synchronized BlockCacheData forceUpdateBlocks(BlockCacheData blockCacheData) {
        Logger2.info("BlockDataCache", "forceUpdateBlockData,type is: " + type);

        if (blockCacheData == null) {
            Logger2.warn("BlockDataCache", "forceUpdateBlockData, block data is null!");
            return null;
        }

        ArrayList<Block> pasreBlocks = blockCacheData.getBlocks();

        // An empty block list also gives null rather than the unchanged entry.
        if (CollectionUtils.isCollectionEmpty(pasreBlocks)) {
            Logger2.warn("BlockDataCache", "forceUpdateBlockData, block data array list is null!");
            return null;
        }

        Iterable<Block> it = pasreBlocks;
        Iterator<Block> iterator = it.iterator();
        while (iterator.hasNext()) {
            Block block = iterator.next();
            String label = block.getLabels();
            if (TextUtils.isEmpty(label)) {
                Logger2.warn("BlockDataCache", "forceUpdateBlockData, block data label is null!");
                continue;
            } else {
                Logger2.info("BlockDataCache", "forceUpdateBlockData, label is: " + label);
            }

            // A comma-separated label has each token compared exactly with "1", "2" and "3", and
            // matching tokens are dropped. The block is removed only when no tokens remain: "1,3"
            // removes it, "1,5" keeps it, and " 2" does not match because tokens are not trimmed.
            if (label.contains(",")) {
                Logger2.info("BlockDataCache", "forceUpdateBlockData, label is string array!");
                String[] arrLabel = label.split(",");
                if (arrLabel.length == 0) {
                    Logger2.warn("BlockDataCache", "arrLabel is null!");
                }

                List<String> listLabel = new ArrayList<String>(Arrays.asList(arrLabel));
                // A label made only of commas splits to an empty array, so such a block is kept.
                if (CollectionUtils.isCollectionEmpty(listLabel)) {
                    Logger2.warn("BlockDataCache", "arrList is null!");
                    continue;
                }

                Iterable<String> itList = listLabel;
                Iterator<String> iteratorStr = itList.iterator();
                while (iteratorStr.hasNext()) {
                    String item = iteratorStr.next();
                    if (item == null) {
                        Logger2.warn("BlockDataCache", "forceUpdateBlockData, itemLabel is null!");
                        continue;
                    }
                    if (item.equals(String.valueOf(2)) || item.equals(String.valueOf(3)) || item.equals(String.valueOf(1))) {
                        Logger2.info("BlockDataCache", "forceUpdateBlockData, itemLabel is string array! current arrList item should be removed!");
                        iteratorStr.remove();
                    }
                }

                if (CollectionUtils.isCollectionEmpty(listLabel)) {
                    Logger2.info("BlockDataCache", "forceUpdateBlockData, label is string array! current block is should be removed!");
                    iterator.remove();
                }
            } else {
                Logger2.debug("BlockDataCache", "forceUpdateBlockData, label is string!");
                // A single label removes the block only on an exact match with 1, 2 or 3.
                if (label.equals(String.valueOf(2)) || label.equals(String.valueOf(3)) || label.equals(String.valueOf(1))) {
                    Logger2.info("BlockDataCache", "forceUpdateBlockData, label is string, current block is shouled be removed!");
                    iterator.remove();
                }
            }
        }
        // setBlocks receives the same list that was edited in place, so the entry passed in is
        // changed as well as returned.
        blockCacheData.setBlocks(pasreBlocks);

        return blockCacheData;
    }

    @Override
    protected BlockCacheData parseData(Object obj) {
        // Anything that is not a BlockCacheData, including null, parses to null.
        if (obj instanceof BlockCacheData) {
            return (BlockCacheData) obj;
        }
        return null;
    }

    @Override
    protected BlockCacheData fetchFromNetwork() {
        // This guards against the -1 defaults and returns an error entry with code -1 without
        // sending any request.
        if (this.page < 0 || this.size < 0) {
            Logger2.error(TAG, "getData, mPage or mSize is illegal.");
            return new BlockCacheData(-1);
        }
        // getRaw filters the entry and may write it back. localVer is 0 whenever no usable entry
        // exists.
        BlockCacheData cacheData = getRaw();
        long localVer = cacheData == null ? 0 : cacheData.getCacheVer();
        Logger2.debug(TAG, "localCacheVer = " + localVer + " type: " + type);
        int size = this.size;
        GetPageBlocksRsp rsp;
        // Page 0 is always requested with PAGE_SIZE, and the effective size becomes 0 so
        // handleResponse treats the reply as a version check. For example, page 0 with size 30
        // sends 20, and if the versions differ handleResponse requests again with 30.
        if (this.page == 0) {
            rsp = SkytoneRequestService.get().g0(type, localVer, 0, PAGE_SIZE, mcc, null, cityId, destType, sceneName, sceneId);
            size = 0;
        } else {
            rsp = SkytoneRequestService.get().g0(type, localVer, this.page, this.size, mcc, null, cityId, destType, sceneName, sceneId);
        }
        if (rsp == null) {
            Logger2.error(TAG, "getData rsp null ");
            return new BlockCacheData(-1);
        } else {
            BlockCacheData result = handleResponse(rsp, size, localVer, cacheData, mcc);
            return result;
        }
    }

    @Override
    protected BlockCacheData createData() {
        // The default entry has version 0, no blocks, total 0 and page 0.
        return new BlockCacheData(0, null, 0, 0, null, null);
    }

    /**
     * Must be called before fetching for every type except 5. The values stay on the shared
     * instance until the next call, so all users of one type share them.
     */
    public void setRequestParams(int page, int size, String mcc, String cityId, int destType, String sceneName, String sceneId) {
        this.page = page;
        this.size = size;
        this.mcc = mcc;
        this.cityId = cityId;
        this.destType = destType;
        this.sceneName = sceneName;
        this.sceneId = sceneId;
    }

    public void setUpdateSource(int updateSource) {
        this.updateSource = updateSource;
    }

    @Override
    public boolean updateCache(BlockCacheData data) {
        if (data == null) {
            Logger2.error(TAG, "updateCache, data is null.");
            return false;
        }
        int page = data.getPage();
        Logger2.info(TAG, "updateCache page: " + page);
        // Entries with a negative page are not stored and false is returned.
        if (page < 0) {
            Logger2.error(TAG, "updateCache fail, page is illegal.");
            return false;
        }
        // Type 7 entries without destination info are refused, so only entries carrying it are
        // stored for that type.
        if (type == 7 && data.getDestInfo() == null) {
            Logger2.info(TAG,"there is no valid cityId");
            return false;
        }
        return super.updateCache(data);
    }
}
