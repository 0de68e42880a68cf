/*
 * Merges a product-list result and an operations-page block result into one ordered list of
 * CountryProduct rows for an adapter. translate records the product result's code and turns the
 * products into grid data via ProductListHelper, using the fields set beforehand. It takes blocks
 * only when the block response has code 0, then passes both lists to buildData. buildData clears
 * the shared countryProducts list and refills it with products only, blocks only, or a merge in
 * which blocks of location type 1 come before the products and all other blocks after them.
 * Callers read the outcome through getResultCode and getCountryProducts after translate returns.
 */
package com.huawei.hiskytone.logic;

import com.huawei.android.vsim.interfaces.message.Block;
import com.huawei.android.vsim.interfaces.message.GetPageBlocksRsp;
import com.huawei.android.vsim.interfaces.message.Products;
import com.huawei.android.vsim.model.CommonResult;
import com.huawei.hiskytone.ui.been.CountryProduct;
import com.huawei.hiskytone.utils.ProductListHelper;
import com.huawei.hiskytone.widget.productlist.ProductGridData;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.PromiseUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 处理product数据和运营平台的block数据，结合起来
 */
public class ProductDataDataTranslator {
    private static final String TAG = "ProductDataDataTranslator";

    private String tag;

    /**
     * 国家码
     */
    private String countryCode;

    /**
     * 排序方式
     */
    private int sortMode;

    /**
     * 页码
     */
    private int pageIndex;

    /**
     * 错误码
     */
    private int resultCode;

    /**
     * One list is reused across translate calls: buildData clears it before refilling, and
     * getCountryProducts hands out this same instance, so a caller holding it sees later refills.
     */
    private final  List<CountryProduct> countryProducts = new ArrayList<>();

    /**
     * 获取错误码
     *
     * @return 错误码
     */
    public int getResultCode() {
        return resultCode;
    }

    /**
     * 获取运营列表
     * @return 运营列表
     */
    public List<CountryProduct> getCountryProducts() {
        return countryProducts;
    }

    /**
     * The four setters must be called before translate, because buildProductGridList reads them there.
     */
    public void setTag(String tag) {
        this.tag = tag;
    }

    public void setCountryCode(String countryCode) {
        this.countryCode = countryCode;
    }

    public void setSortMode(int sortMode) {
        this.sortMode = sortMode;
    }

    public void setPageIndex(int pageIndex) {
        this.pageIndex = pageIndex;
    }

    /**
     * 转换
     *
     * @param productResult 套餐结果
     * @param commonResult 运营结果
     * @return ProductDataDataTranslator
     */
    public ProductDataDataTranslator translate(Promise.Result<CommonResult<Products>> productResult,
            Promise.Result<GetPageBlocksRsp> commonResult) {
        // Read with a null default, so a failed product Promise is handled the same as a missing
        // body.
        CommonResult<Products> productsRaw = PromiseUtils.getResult2(productResult, null);
        // With no product result at all, the code becomes -1 and countryProducts keeps whatever an
        // earlier translate left in it.
        if (productsRaw == null) {
            resultCode = -1;
            return this;
        }

        int errCode = productsRaw.getCode();
        // A non-zero code is stored but skips the whole build, so the list is likewise left
        // unchanged.
        resultCode = errCode;
        Products products = productsRaw.getData();
        if (errCode == 0) {
            List<ProductGridData> productGridDataList;
            // Code 0 with no data still goes on, so blocks alone can fill the list.
            if (products == null) {
                Logger.info(TAG, "products is null.");
                productGridDataList = new ArrayList<>();
            } else {
                productGridDataList = ProductListHelper.buildProductGridList(products, countryCode, tag, sortMode,
                    pageIndex);
            }

            GetPageBlocksRsp response = PromiseUtils.getResult2(commonResult, null);

            // Starts as an empty list, so a missing or failed block response counts as no blocks
            // in buildData.
            List<Block> blockList = new ArrayList<>();
            if (response != null) {
                Logger.info(TAG, "commonV2 is valid.");
                int code = response.getCode();
                if (code == 0) {
                    // Only a code of 0 admits blocks; otherwise blockList stays empty and products
                    // are shown alone.
                    blockList = response.getBlocks();
                } else {
                    Logger.info(TAG, "getBlock an error occurred. code" + " " + code);
                }
            } else {
                Logger.info(TAG, "commonV2 is null.");
            }
            buildData(productGridDataList, blockList);
        }
        return this;
    }

    /**
     * 组合binder数据
     * @param productGridDataList 产品网格数据集
     * @param blockList 产品运营板块数据集
     */
    private void buildData(List<ProductGridData> productGridDataList, List<Block> blockList) {
        boolean emptyL1 = ArrayUtils.isEmpty4(productGridDataList);
        boolean emptyL2 = ArrayUtils.isEmpty4(blockList);

        Logger.info(TAG, "buildData emptyL1 " + emptyL1  + " emptyL2 " + emptyL2);
        // 先清除oldCountryProducts
        countryProducts.clear();

        // 没有套餐也没有楼层，啥也不干
        if (emptyL1 && emptyL2) {
            // When both are empty, the list stays cleared and callers get an empty list.
            return;
        } else if (!emptyL1 && emptyL2) {
            Logger.info(TAG, "buildData only products ");
            // 只有套餐
            countryProducts.addAll(translateProducts(productGridDataList));
            return;
        } else if (emptyL1) {
            // 只有楼层
            Logger.info(TAG, "buildData only blocks ");
            // Reached only when blocks are present, since the first two branches took every case
            // with no blocks; blocks keep their given order and are not split by location type.
            countryProducts.addAll(translateBlocks(blockList));
            return;
        }

        // 如果两个都有，那么就要组合在一起
        countryProducts.addAll(combineCountryProducts(productGridDataList, blockList));
    }

    /**
     * 将数据转换为adapter的数据
     * @param blockList 楼层数据
     * @return adapter的数据
     */
    private List<CountryProduct> translateBlocks(List<Block> blockList) {
        List<CountryProduct> countryProducts = new ArrayList<>();

        Logger.info(TAG, "blockList size is: " + ArrayUtils.size3(blockList));
        if (ArrayUtils.isEmpty4(blockList)) {
            return countryProducts;
        }

        // 按原顺序添加block
        for (Block tempBlock : blockList) {
            // Null entries are skipped, so the output may be shorter than the input;
            // translateProducts does the same for null grid data.
            if (tempBlock == null) {
                continue;
            }
            CountryProduct countryProduct = new CountryProduct();
            countryProduct.setBlock(tempBlock);
            countryProducts.add(countryProduct);
        }

        return countryProducts;
    }

    /**
     * 将数据转换为adapter的数据
     * @param productGridDataList 套餐数据
     * @return adapter的数据
     */
    private List<CountryProduct> translateProducts(List<ProductGridData> productGridDataList) {
        List<CountryProduct> countryProducts = new ArrayList<>();

        Logger.info(TAG, "translatorProducts productGridDataList size is: " + ArrayUtils.size3(productGridDataList));
        if (ArrayUtils.isEmpty4(productGridDataList)) {
            return countryProducts;
        }

        // 按原顺序添加productGridData
        for (ProductGridData productGridData : productGridDataList) {
            if (productGridData == null) {
                continue;
            }
            CountryProduct countryProduct = new CountryProduct();
            countryProduct.setGridData(productGridData);
            countryProducts.add(countryProduct);
        }
        return countryProducts;
    }

    /**
     * 将楼层和运营数据合并
     * @param productGridDataList 网格数据集
     * @param blockList 板块数据集
     * @return 板块数据和网格数据组合到一起
     */
    private List<CountryProduct> combineCountryProducts(
            List<ProductGridData> productGridDataList, List<Block> blockList) {
        List<CountryProduct>  topBlockList = new ArrayList<>();
        List<CountryProduct>  bottomBlockList = new ArrayList<>();


        Logger.info(TAG, "getCountryProductList blockList size is: " + ArrayUtils.size3(blockList));
        for (Block tempBlock : blockList) {
            if (tempBlock == null) {
                Logger.info(TAG, "block is null ");
                continue;
            }

            CountryProduct countryProduct = new CountryProduct();
            countryProduct.setBlock(tempBlock);

            // 位置类型为1时放在套餐之前
            if (tempBlock.getLocationType() == 1) {
                topBlockList.add(countryProduct);
            } else {
                // Any location type other than 1 lands below the products.
                bottomBlockList.add(countryProduct);
            }
        }

        List<CountryProduct> middleDataList = translateProducts(productGridDataList);
        Logger.info(TAG, "topBlockList size is: " + ArrayUtils.size3(topBlockList));
        Logger.info(TAG, "middleDataList size is: " + ArrayUtils.size3(middleDataList));
        Logger.info(TAG, "bottomBlockList size is: " + ArrayUtils.size3(bottomBlockList));
        // topBlockList becomes the result: for example, blocks A (type 1), B (type 2) and C (type
        // 1) with products P1 and P2 give A, C, P1, P2, B, each group keeping its input order.
        topBlockList.addAll(middleDataList);
        topBlockList.addAll(bottomBlockList);
        return topBlockList;
    }

    /**
     * 楼层位置
     */
    interface Location {
    }
}
