package com.huawei.hiskytone.controller.impl.trafficselect;

import com.huawei.hiskytone.model.vsim.CoverageBundle;
import com.huawei.hms.network.networkkit.api.MainThreadCallback2;
import com.huawei.hms.network.networkkit.api.SkytoneService;
import com.huawei.hms.network.networkkit.api.SearchCountryItem;
import com.huawei.hiskytone.components.search.SearchResultData;
import com.huawei.hms.network.networkkit.api.ul0;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

class CountryItemQuery {

    /**
     * The returned callback finishes the task exactly once, with null for a missing or empty
     * result, so callers must handle null.
     */
    private static MainThreadCallback2 createCountryCallback(AsyncTasks<List<ul0>> task) {
        return new MainThreadCallback2() {
            private static void addItem(List<ul0> searchItems,
                                        SearchCountryItem countryItem) {
                // Each search hit is copied into a new display item, keeping the order of the
                // search results.
                ul0 item = new ul0();
                item.l(countryItem.getMcc())
                        .k(countryItem.getCountryName())
                        .h(countryItem.getEnglishName());
                searchItems.add(item);
            }

            @Override
            public void onResult(SearchResultData searchResultData) {
                if (searchResultData == null) {
                    task.finish(0, null);
                    return;
                }

                List<SearchCountryItem> countryItems = searchResultData.getItems();
                if (CollectionUtils.isCollectionEmpty(countryItems)) {
                    task.finish(0, null);
                    return;
                }

                List<ul0> searchItems = new ArrayList<>();
                countryItems.forEach(countryItem -> addItem(searchItems, countryItem));
                task.finish(0, searchItems);
            }
        };
    }


    public static AsyncTasks<List<ul0>> queryCountryItems(String query,
                                                          CoverageBundle coverageBundle) {
        AsyncTasks<List<ul0>> task = new AsyncTasks<>();
        // The task completes only when the search service invokes the callback, so callers have to
        // wait on the task rather than read a value directly.
        SkytoneService.get().sendRequest(query, coverageBundle, createCountryCallback(task), false);
        return task;
    }

}
