package com.huawei.hms.network.networkkit.api;

import java.util.List;

/**
 * A named node that can be bound to child and business nodes.
 */
public interface NamedNode {

    /**
     * 获取名称
     * @return 名称
     */
    String getName();

    /**
     * 绑定节点
     * @param includeNodes 子节点
     * @param processBusiNodes 业务节点
     */
    void bindItems(List<NamedNode> includeNodes, List<NamedNode> processBusiNodes);
}
