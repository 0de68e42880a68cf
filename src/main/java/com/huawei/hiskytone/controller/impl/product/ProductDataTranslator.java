/*
 * Converts a product-list response and a page-blocks response into two card lists for the product
 * page. One list is for the normal layout; in the other, the time-based and flux-based products
 * share one paired card. Callers set appId, countryCode, sourceType and sourceVersion first,
 * because translate passes them to ProductListBuilder. They then call translate and read
 * getResultCode and getProductList. translate fills both lists through buildData only when the
 * product response code is 0, and getProductList picks one list depending on whether the screen is
 * half folded.
 */
package com.huawei.hiskytone.controller.impl.product;

import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.facade.message.GetPageBlocksRsp;
import com.huawei.hiskytone.model.http.skytone.response.block.Block;
import com.huawei.hms.network.networkkit.api.CardSelection;
import com.huawei.hms.network.networkkit.api.CommonResult;
import com.huawei.hms.network.networkkit.api.ProductGrid;
import com.huawei.hms.network.networkkit.api.ProductList;
import com.huawei.hms.network.networkkit.api.ProductListBuilder;
import com.huawei.hms.network.networkkit.api.ScreenUtils;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.CallResults;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;
import java.util.stream.Collectors;

/**
 * 套餐卡片管理
 *
 */
public class ProductDataTranslator {

    /**
     * Selector values for getProductList: KIND_SECOND means the half-folded layout that uses the
     * paired list, and KIND_FIRST means the normal list.
     */
    private interface DataKind {
        int KIND_FIRST = 0;
        int KIND_SECOND = 1;
    }

    private static final String TAG = "ProductDataDataTranslator";

    /**
     * Block types that are dropped from the block list, only in the Southeast Asia region, through
     * isNotExcluded.
     */
    private static final List<Integer> SPECIAL_PRODUCT_IDS = Arrays.asList(
        10000,
        10001,
        10002,
        10003,
        10004,
        10005,
        11000);

    /**
     * Both lists are reused across calls: buildData clears and refills them, and getProductList
     * returns them directly. A caller holding a returned list therefore sees it change on the next
     * translate that reaches buildData.
     */
    private final List<CardSelection> normalDataList = new ArrayList<>();
    private final List<CardSelection> timeAndFluxDataList = new ArrayList<>();

    /**
     * Set to -1 when the product task produced no response, otherwise to the response code; the
     * lists are rebuilt only when it is 0.
     */
    private int resultCode;

    private String appId;

    private String countryCode;

    private int sourceType;

    private int sourceVersion;

    private void buildData(List<ProductGrid> productGridDataList, List<Block> blockList) {
        boolean emptyL1 = CollectionUtils.isCollectionEmpty(productGridDataList);
        boolean emptyL2 = CollectionUtils.isCollectionEmpty(blockList);
        Logger2.info(TAG, "buildData emptyL1 " + emptyL1 + " emptyL2 " + emptyL2);

        normalDataList.clear();
        timeAndFluxDataList.clear();

        // With neither products nor blocks, both lists stay empty after the clears above.
        if (emptyL1 && emptyL2) {
            return;
        }

        if (!emptyL1 && emptyL2) {
            Logger2.info(TAG, "buildData only products ");
            normalDataList.addAll(translateProducts(productGridDataList));
            timeAndFluxDataList.addAll(translateTimeAndFlux(productGridDataList));
        } else if (emptyL1) {
            Logger2.info(TAG, "buildData only blocks ");
            normalDataList.addAll(translateBlocks(blockList));
            timeAndFluxDataList.addAll(translateBlocks(blockList));
        } else {
            normalDataList.addAll(buildCountryProductList(productGridDataList,
                blockList, false));
            timeAndFluxDataList.addAll(buildCountryProductList(productGridDataList,
                blockList, true));
        }
    }

    /**
     * Orders cards as top blocks, then products, then bottom blocks, keeping input order within
     * each group; isFold chooses the paired product translation. For blocks with location types
     * [1, 2, 1] and products P, the result is block1, block3, P..., block2.
     */
    private List<CardSelection> buildCountryProductList(List<ProductGrid> productGridDataList,
        List<Block> blockList, boolean isFold) {
        List<CardSelection> blockListData = new ArrayList<>();
        List<CardSelection> topBlockListData = new ArrayList<>();
        List<CardSelection> bottomBlockListData = new ArrayList<>();
        Logger2.info(TAG, "getCountryProductList blockList size is: "
            + CollectionUtils.sizeOfCollection(blockList));
        for (Block block : blockList) {
            if (block == null) {
                Logger2.info(TAG, "block is null ");
                continue;
            }
            CardSelection cardCountry = new CardSelection();
            cardCountry.setBlock(block);
            int orderNumber = block.getLocationType();
            // Only location type 1 goes to the top; every other value, including unknown ones,
            // goes to the bottom.
            if (orderNumber == 1) {
                topBlockListData.add(cardCountry);
            } else {
                bottomBlockListData.add(cardCountry);
            }
        }

        List<CardSelection> middleDataList;
        if (isFold) {
            middleDataList = translateTimeAndFlux(productGridDataList);
        } else {
            middleDataList = translateProducts(productGridDataList);
        }
        Logger2.info(TAG, "topBlockList size is: "
            + CollectionUtils.sizeOfCollection(topBlockListData));
        Logger2.info(TAG, "middleDataList size is: "
            + CollectionUtils.sizeOfCollection(middleDataList));
        Logger2.info(TAG, "bottomBlockList size is: "
            + CollectionUtils.sizeOfCollection(bottomBlockListData));
        blockListData.addAll(topBlockListData);
        blockListData.addAll(middleDataList);
        blockListData.addAll(bottomBlockListData);
        return blockListData;
    }

    private static boolean isNotExcluded(Block block) {
        return !SPECIAL_PRODUCT_IDS.contains(block.getType());
    }

    private List<CardSelection> translateBlocks(List<Block> blockList) {
        List<CardSelection> blockListData = new ArrayList<>();
        Logger2.info(TAG, "blockList size is: "
            + CollectionUtils.sizeOfCollection(blockList));
        if (CollectionUtils.isCollectionEmpty(blockList)) {
            return blockListData;
        }
        for (Block block : blockList) {
            if (block == null) {
                continue;
            }
            CardSelection card = new CardSelection();
            card.setBlock(block);
            blockListData.add(card);
        }
        return blockListData;
    }

    private List<CardSelection> translateProducts(List<ProductGrid> productGridDataList) {
        List<CardSelection> productData = new ArrayList<>();
        Logger2.info(TAG, "translatorProducts productGridDataList size is: "
            + CollectionUtils.sizeOfCollection(productGridDataList));
        if (CollectionUtils.isCollectionEmpty(productGridDataList)) {
            return productData;
        }
        for (ProductGrid productGrid : productGridDataList) {
            // Null entries are skipped, so the output can be shorter than the input.
            if (productGrid == null) {
                continue;
            }
            CardSelection card = new CardSelection();
            card.setCard(productGrid);
            productData.add(card);
        }
        return productData;
    }

    /**
     * Copies every product except those with total 2 or 3 into single cards. It then inserts one
     * card that pairs the last total-2 product with the last total-3 product. The card goes at the
     * original index of that total-2 product, or of the total-3 product when no total-2 exists.
     * With neither, no pair card is added; with only one side found, the pair card is still added
     * and its other side is null.
     */
    private List<CardSelection> translateTimeAndFlux(List<ProductGrid> productGridDataList) {
        List<CardSelection> productData = new ArrayList<>();
        Logger2.info(TAG, "translatorTimeAndFlux productGridDataList size is: "
            + CollectionUtils.sizeOfCollection(productGridDataList));
        if (CollectionUtils.isCollectionEmpty(productGridDataList)) {
            return productData;
        }
        ProductGrid timeProductGrid = null;
        ProductGrid fluxProductGrid = null;
        int timePosition = -1;
        int fluxPosition = -1;
        for (int i = 0; i < productGridDataList.size(); i++) {
            ProductGrid productGrid = productGridDataList.get(i);
            if (productGrid == null) {
                continue;
            }
            int total = productGrid.getTotal();
            if (total == 2) {
                timePosition = i;
                timeProductGrid = productGrid;
            } else if (total == 3) {
                fluxPosition = i;
                fluxProductGrid = productGrid;
            } else {
                CardSelection card = new CardSelection();
                card.setCard(productGrid);
                productData.add(card);
            }
        }
        CardSelection timeAndFluxCards = new CardSelection();
        timeAndFluxCards.setCardPair(timeProductGrid, fluxProductGrid);
        // 位置取自原列表，可能超出已收集卡片的数量
        if (timePosition > -1) {
            productData.add(Math.min(timePosition, productData.size()), timeAndFluxCards);
        } else if (fluxPosition > -1) {
            productData.add(Math.min(fluxPosition, productData.size()), timeAndFluxCards);
        }
        Logger2.info(TAG, "translatorTimeAndFlux productData size is: "
            + CollectionUtils.sizeOfCollection(productData));
        return productData;
    }

    /**
     * 对套餐数据进行加工
     *
     * @param productsTask 套餐信息
     * @param blocksTask 推荐信息
     * @return this
     */
    public ProductDataTranslator translate(AsyncTasks.TaskResult<CommonResult<ProductList>> productsTask,
        AsyncTasks.TaskResult<GetPageBlocksRsp> blocksTask) {
        // A null task result, whatever its cause, sets -1 and returns without touching the lists,
        // so their earlier contents remain.
        CommonResult<ProductList> productListResponse = CallResults.getResult2(productsTask, null);
        if (productListResponse == null) {
            resultCode = -1;
            return this;
        }

        resultCode = productListResponse.getCode();

        ProductList productList = productListResponse.getData();
        // A non-zero code likewise leaves both lists as the previous translate left them.
        if (resultCode == 0) {
            List<ProductGrid> products;
            if (productList != null) {
                products = ProductListBuilder.buildProductList(productList,
                    appId, countryCode, sourceType, sourceVersion);
            } else {
                Logger2.info(TAG, "products is null.");
                products = new ArrayList<>();
            }

            // Blocks are used only when the block response exists and its code is 0; otherwise the
            // empty list makes buildData treat blocks as absent.
            GetPageBlocksRsp commonV2Rsp = CallResults.getResult2(blocksTask, null);
            List<Block> allBlockList = new ArrayList<>();
            List<Block> validBlocks = new ArrayList<>();

            boolean isSoutheastAsia = VSimContext.getInstance().isSoutheastAsia();
            if (commonV2Rsp != null) {
                Logger2.info(TAG, "commonV2 is valid.");
                int code = commonV2Rsp.getCode();
                if (code == 0) {
                    allBlockList = commonV2Rsp.getBlocks();
                    if (isSoutheastAsia) {
                        validBlocks = allBlockList.stream().filter(ProductDataTranslator::isNotExcluded)
                            .collect(Collectors.toList());
                    }
                } else {
                    Logger2.info(TAG, "getBlock an error occurred. code " + code);
                }
            } else {
                Logger2.info(TAG, "commonV2 is null.");
            }

            // Outside Southeast Asia, validBlocks stays empty and allBlockList is passed
            // unfiltered.
            buildData(products, isSoutheastAsia ? validBlocks : allBlockList);
        }
        return this;
    }

    /**
     * 获取加工后的套餐信息
     *
     * @return 加工后的套餐信息
     */
    public List<CardSelection> getProductList() {
        // Decided at read time, so the same translation can return the other list after a fold
        // change.
        int screenFoldState = ScreenUtils.isHalfFolded() ? DataKind.KIND_SECOND
                : DataKind.KIND_FIRST;
        List<CardSelection> productList;
        if (screenFoldState == DataKind.KIND_SECOND) {
            productList = timeAndFluxDataList;
        } else {
            productList = normalDataList;
        }
        return productList;
    }

    public int getResultCode() {
        return resultCode;
    }

    public void setSourceType(int sourceType) {
        this.sourceType = sourceType;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setAppId(String appId) {
        this.appId = appId;
    }

    public void setSourceVersion(int sourceVersion) {
        this.sourceVersion = sourceVersion;
    }
}
