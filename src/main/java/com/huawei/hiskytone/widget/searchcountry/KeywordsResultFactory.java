/*
 * Builds the vlayout DelegateAdapter sections for a country keyword search result. When the result
 * is null or has no items it returns an empty list. Otherwise it returns a title section followed
 * by a result section. The result section is bound to the whole SearchResultData, given the
 * caller's item callback and placed in the shared RecycledViewPool under the RESULT view type. The
 * title shows the destination_target string and gets no pool.
 */
package com.huawei.hiskytone.widget.searchcountry;

import android.util.Log;

import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.DelegateAdapter;
import com.huawei.hicloud.base.utils.ArrayUtils;
import com.huawei.hiskytone.components.search.SearchResultData;
import com.huawei.hms.network.networkkit.api.ResultCallback10;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.SearchCountryItem;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.widget.component.base.IllegalDataException;
import com.huawei.skytone.framework.ability.log.Logger;

import java.util.ArrayList;
import java.util.List;

/** 下拉补的结果适配器工场类 */
public class KeywordsResultFactory {

    /**
     * View-type keys handed to setViewPool2, one per section: TITLE for the title adapter and
     * RESULT for the result adapter.
     */
    interface Type {
        /** 标题 */
        int TITLE = 100;
        /** 条目 */
        int RESULT = 101;
    }

    /**
     * Returns the sections in display order; the caller always gets a list, possibly empty, never
     * null.
     */
    public static List<DelegateAdapter.Adapter> createAdapters(SearchResultData resultData,
                                                               ResultCallback10<SearchCountryItem> callback,
                                                               RecyclerView.RecycledViewPool sharedPool) {
        // adapter列表
        List<DelegateAdapter.Adapter> list = new ArrayList<>();
        if (null == resultData) {
            Logger.info("KeywordsResultFactory", "data is null.");
            return list;
        }

        List<SearchCountryItem> countryItems = resultData.getItems();
        // An empty item list yields no adapters at all, so no title appears above zero results.
        if (ArrayUtils.isEmpty(countryItems)) {
            Log.i("KeywordsResultFactory", "SearchCountryItem list is null.");
            return list;
        }

        Logger.info("KeywordsResultFactory", "SearchCountryItem list size: " + countryItems.size());

        // Title is added before results, so it renders above them in the DelegateAdapter.
        list.add(createTitleAdapter());
        list.add(createResultAdapter(resultData, callback, sharedPool));

        return list;
    }

    private static DelegateAdapter.Adapter createResultAdapter(SearchResultData resultData,
                                                               ResultCallback10<SearchCountryItem> callback,
                                                               RecyclerView.RecycledViewPool sharedPool) {
        KeywordsResultAdapter resultAdapter = new KeywordsResultAdapter();
        // If bind throws IllegalDataException, the callback and pool steps are skipped, but the
        // adapter is still returned and added to the list.
        try {
            resultAdapter.bind(resultData, SearchResultData.class);
            resultAdapter.setValueCallback(callback);
            resultAdapter.setViewPool2(Type.RESULT, sharedPool);
        } catch (IllegalDataException e) {
            Logger.error("KeywordsResultFactory", "getTitleAdapter exception: ");
        }
        return resultAdapter;
    }

    /**
     * 获得标题的的适配器
     *
     * @return 标题的的适配器
     */
    private static DelegateAdapter.Adapter createTitleAdapter() {
        // Title text comes from the string resource; the adapter returned by setViewPool2 is what
        // goes into the list.
        KeywordsResultTitleAdapter titleAdapter = new KeywordsResultTitleAdapter(ResourceUtils.getString(R.string.destination_target));
        return titleAdapter.setViewPool2(Type.TITLE, null);
    }
}
