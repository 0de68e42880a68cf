package com.huawei.hicloud.databinding.searchview;

import androidx.appcompat.widget.SearchView;
import androidx.databinding.BindingAdapter;

import com.huawei.skytone.widget.emui.EmuiSearchView;

/**
 * BindingAdapters for SearchView
 *
 */
public class SearchViewBindingAdapters {
    /**
     * DataBinding support OnQueryTextListener
     *
     * @param searchView The searchView which will be bindData
     * @param queryTextSubmitAction action when text submitted
     * @param queryTextChangeAction action when text changed
     */
    @BindingAdapter(requireAll = false, value = {"queryTextSubmitAction", "queryTextChangeAction"})
    public static void setOnQueryTextListener(EmuiSearchView searchView, QueryTextAction queryTextSubmitAction,
        QueryTextAction queryTextChangeAction) {
        // Setting a listener replaces any earlier one, so both actions must arrive through this
        // single adapter call.
        searchView.setOnQueryTextListener(new SearchView.OnQueryTextListener() {
            @Override
            public boolean onQueryTextSubmit(String s) {
                // A null action reports the event as not handled, so the SearchView falls back to
                // its default handling.
                return queryTextSubmitAction != null && queryTextSubmitAction.action(s);
            }

            @Override
            public boolean onQueryTextChange(String s) {
                // Returning false when no change action is bound leaves the default suggestion
                // handling in place.
                return queryTextChangeAction != null && queryTextChangeAction.action(s);
            }
        });
    }
}
