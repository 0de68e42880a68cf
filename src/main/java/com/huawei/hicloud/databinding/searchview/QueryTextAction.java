package com.huawei.hicloud.databinding.searchview;

/**
 * A Action
 *
 */
public interface QueryTextAction {
    /**
     * taskAction
     *
     * @param query
     * @return Is Action take done
     */
    boolean action(String query);
}
