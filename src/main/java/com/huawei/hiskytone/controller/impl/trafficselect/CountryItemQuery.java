/*
 * Runs a country search through SkytoneService and converts the callback's SearchCountryItem
 * results into TrafficSelectSearchItem values delivered through an AsyncTasks handle.
 * queryCountryItems creates the task, sends the request with a callback bound to that task, and
 * returns the task at once; the callback later finishes it with the converted list.
 */
package com.huawei.hiskytone.controller.impl.trafficselect;

import com.huawei.hiskytone.model.vsim.CoverageBundle;
import com.huawei.hms.network.networkkit.api.MainThreadCallback2;
import com.huawei.hms.network.networkkit.api.SkytoneService;
import com.huawei.hms.network.networkkit.api.SearchCountryItem;
import com.huawei.hiskytone.components.search.SearchResultData;
import com.huawei.hms.network.networkkit.api.TrafficSelectSearchItem;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

class CountryItemQuery {

    /**
     * The callback is what finishes the task, with code 0 in every case; a null result or an empty
     * item list finishes it with null instead of an empty list, so consumers must handle null.
     */
    private static MainThreadCallback2 createCountryCallback(AsyncTasks<List<TrafficSelectSearchItem>> task) {
        return new MainThreadCallback2() {
            private static void addItem(List<TrafficSelectSearchItem> searchItems,
                                        SearchCountryItem countryItem) {
                TrafficSelectSearchItem item = new TrafficSelectSearchItem();
                item.setMcc(countryItem.getMcc())
                        .setFirstName(countryItem.getCountryName())
                        .setSecondName(countryItem.getEnglishName());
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

                List<TrafficSelectSearchItem> searchItems = new ArrayList<>();
                // The converted list keeps the order of the search results; each entry carries the
                // mcc, the country name as first name and the English name as second name.
                countryItems.forEach(countryItem -> addItem(searchItems, countryItem));
                task.finish(0, searchItems);
            }
        };
    }


    /**
     * The bundle may be null and is passed to the request as given.
     */
    public static AsyncTasks<List<TrafficSelectSearchItem>> queryCountryItems(String query,
                                                          CoverageBundle coverageBundle) {
        AsyncTasks<List<TrafficSelectSearchItem>> task = new AsyncTasks<>();
        SkytoneService.get().sendRequest(query, coverageBundle, createCountryCallback(task), false);
        return task;
    }

}
