/*
 * Holds the product content for one country in one of two forms, a Block or a ProductGridData.
 * Each setter clears the other field, so at most one of them is non-null at a time.
 */
package com.huawei.hiskytone.ui.been;

import com.huawei.android.vsim.interfaces.message.Block;
import com.huawei.hiskytone.widget.productlist.ProductGridData;

/**
 * 封装国家对应的产品信息，Block与ProductGridData只保存其中之一。
 */
public class CountryProduct {
    /**
     * 国家对应的产品信息
     */
    private Block block;
    /**
     * 国家对应的产品列表
     */
    private ProductGridData gridData;

    /**
     * 获取国家对应的产品信息
     * @return 国家对应的产品信息
     */
    public Block getBlock() {
        return block;
    }

    /**
     * 获取国家对应的展示列表
     * @return 国家对应的展示列表
     */
    public ProductGridData getGridData() {
        return gridData;
    }

    /**
     * 设置产品信息
     * @param block 产品信息
     */
    public void setBlock(Block block) {
        this.block = block;
        // Clearing the grid data keeps the two forms exclusive, so callers can tell the current
        // form by which getter returns non-null.
        this.gridData = null;
    }

    /**
     * 设置产品列表，
     * @param gridData 列表数据
     */
    public void setGridData(ProductGridData gridData) {
        this.gridData = gridData;
        this.block = null;
    }
}
