package com.huawei.hicloud.databinding.item;

/**
 * 专门为{@link GridMultiColumnItemLayout} 提供的接口
 */
public interface ItemColumn {
    /**
     * 表示当前这个ItemModel将会占据几列
     * @return Column
     */
    int getColumn();
}
