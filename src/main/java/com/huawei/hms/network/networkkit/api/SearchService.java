/*
 * Declares the search operations of a service that get obtains from ServiceLocator on every call.
 * Results arrive through a SearchCallback, and searchFuture also returns a Future of the response.
 * cancel takes no arguments. The interface declares two mode constants, 1 and 2. SearchCallback
 * supplies an empty onTimeout and adds the abstract onFailure and onResult methods.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.hiskytone.facade.message.SearchResultRsp;
import com.huawei.hiskytone.model.http.skytone.response.SearchCondition;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;

/**
 * SearchService
 */
public interface SearchService {
    int MODE_PRIMARY = 1;
    int MODE_SECONDARY = 2;

    static SearchService get() {
        return ServiceLocator.getService(SearchService.class);
    }

    /**
     * cancel
     */
    void cancel();

    /**
     * searchFuture
     */
    Future<SearchResultRsp> searchFuture(int mode, String keyword, int pageNo, String keyword2, List<SearchCondition> countryList,
                                         int pageSize, SearchCallback<SearchResultRsp> resp);

    /**
     * search
     */
    void search(int mode, String node, int pageNo, String name, ArrayList<SearchCondition> anchor,
                SearchCallback<SearchResultRsp> listener);

    /**
     * search function, get SearchResult
     */
    void searchByKeyword(String keyword, SearchCallback<SearchResultRsp> listener);

    /**
     * 搜索结果回调
     *
     * @param <T> 结果类型
     */
    abstract class SearchCallback<T> implements ResultCallback8<T> {
        /**
         * Empty by default, so a timeout is ignored unless a subclass overrides this method.
         */
        @Override
        public void onTimeout() {

        }

        /**
         * onFailure
         */
        public abstract void onFailure(String requestId);

        /**
         * onResult
         */
        public abstract void onResult(int requestId, String requestCode, String errorCode);
    }
}
