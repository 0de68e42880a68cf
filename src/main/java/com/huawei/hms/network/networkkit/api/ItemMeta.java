/*
 * Abstract description of an item. Subclasses supply a name and a list of tags.
 */
package com.huawei.hms.network.networkkit.api;

import java.util.List;

public abstract class ItemMeta {

    public abstract String getName();

    /**
     * 获取Tag列表
     *
     * @return 列表
     */
    public abstract List<String> getTags();

}
