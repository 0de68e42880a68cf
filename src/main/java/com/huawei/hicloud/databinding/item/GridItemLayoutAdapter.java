package com.huawei.hicloud.databinding.item;

/**
 * Link between a grid layout and the list adapter, used to look up layout ids and clear cached
 * span sizes.
 */
interface GridItemLayoutAdapter {
    /**
     * 使自定义的Span缓存失效
     */
    void invalidSpanCache();

    /**
     * 获取某一位置上的item对应的布局id
     *
     * @param position item的位置
     * @return 该位置对应的布局id
     */
    int getLayoutId(int position);
}
