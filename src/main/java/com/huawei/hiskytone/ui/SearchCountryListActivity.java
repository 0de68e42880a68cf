/*
 * Shows a searchable country list. onCreate shows a progress area, preloads the catalog and starts
 * CountryLoader. The loader callback appends the countries to countryList and switches from
 * progress to the list on the UI thread. Each text change in the search box runs filterCountries.
 * That method feeds either the full list or CountryFilter's matches to the adapter and toggles the
 * no-result view.
 */
package com.huawei.hiskytone.ui;

import android.annotation.SuppressLint;
import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.LinearLayout;

import com.huawei.hiskytone.R;
import com.huawei.hiskytone.widget.ClearEditText;
import com.huawei.hiskytone.widget.SearchCountryListView;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

import common.CountryInfo;
import common.CountryCallback;
import common.CountryFilter;
import common.CountryLoader;
import common.CountryListAdapter;
import common.Logger;
import common.ListUtils;
import common.StringUtils;
import common.ViewUtils;
import common.DataManager;

public class SearchCountryListActivity extends UiBaseActivity {
    private CountryListAdapter adapter;
    /**
     * Filled only by the loader callback and read by filterCountries. If it stays empty, an empty
     * query leaves the no-result view shown.
     */
    private List<CountryInfo> countryList = new ArrayList<>(10);
    private View backView;
    private ClearEditText searchEdit;
    private SearchCountryListView listView;
    private View noResultView;
    private LinearLayout processLayout;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setTranslucentStatus(true);
        setContentView(R.layout.search_country_layout);
        // initAdapter must come before initViews, which hands the adapter to the list view and
        // also registers it as the item click listener.
        initAdapter();
        Intent intent = getIntent();
        // The keyboard is requested unless the launch intent carries isFromMore set to true. A
        // missing intent also requests it.
        initViews(intent != null ? !intent.getBooleanExtra("isFromMore", false) : true);
        showProgress();
        DataManager.getInstance().getCatalog().preload();
        loadCountries();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    private void showProgress() {
        ViewUtils.setVisibility(this.processLayout, 0);
        ViewUtils.setVisibility(this.listView, 8);
    }

    private void loadCountries() {
        // Cleared first so that a repeated load does not append the countries twice.
        this.countryList.clear();
        CountryLoader.load(createCountryCallback());
    }

    private CountryCallback createCountryCallback() {
        return new CountryCallback() {
            @Override
            public void onResult(boolean success, CountryInfo[] countryInfos, int i) {
                Logger.info("SearchCountryListActivity", "ordermeal callback isSuccess: " + success);
                // On failure or an empty array, showCountries is never called, so the progress
                // area stays visible.
                if (success && !ListUtils.isArrayEmpty(countryInfos)) {
                    List asList = Arrays.asList(countryInfos);
                    SearchCountryListActivity.this.countryList.addAll(asList);
                    SearchCountryListActivity.this.showCountries();
                }
            }
        };
    }

    private void showCountries() {
        // View changes are posted through runOnUiThread, so they run on the UI thread whichever
        // thread the loader calls back on.
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                ViewUtils.setVisibility(SearchCountryListActivity.this.processLayout, 8);
                ViewUtils.setVisibility(SearchCountryListActivity.this.listView, 0);
                if (SearchCountryListActivity.this.adapter != null) {
                    SearchCountryListActivity.this.adapter.update(SearchCountryListActivity.this.countryList, "");
                }
            }
        });
    }

    private void initViews(boolean isNeedKeyBoard) {
        this.processLayout = findViewById(R.id.search_country_process, LinearLayout.class);
        this.backView = findViewById(R.id.navigation_back, View.class);
        this.backView.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SearchCountryListActivity.this.finish();
            }
        });
        this.listView = findViewById(R.id.search_list, SearchCountryListView.class);
        this.listView.setAdapter(this.adapter);
        this.listView.setOnItemClickListener(this.adapter);
        this.noResultView = findViewById(R.id.search_no_countrys, View.class);
        this.searchEdit = findViewById(R.id.search_edit, ClearEditText.class);
        if (isNeedKeyBoard) {
            this.searchEdit.setFocusable(true);
            this.searchEdit.setFocusableInTouchMode(true);
            this.searchEdit.requestFocus();
            // The soft keyboard is shown 300 after the focus request, through a runnable posted on
            // the main looper.
            new Handler(Looper.getMainLooper()).postDelayed(new Runnable() {
                @Override
                public void run() {
                    ((InputMethodManager) SearchCountryListActivity.this.searchEdit.getContext().getSystemService("input_method")).showSoftInput(SearchCountryListActivity.this.searchEdit, 0);
                }
            }, 300L);
        }
        this.searchEdit.addTextChangedListener(new TextWatcher() {
            @Override
            public void beforeTextChanged(CharSequence charSequence, int i, int oldLength, int newLength) {
            }

            @Override
            public void onTextChanged(CharSequence charSequence, int i, int oldLength, int newLength) {
                SearchCountryListActivity.this.filterCountries(charSequence.toString());
            }

            @Override
            public void afterTextChanged(Editable editable) {
            }
        });
    }

    @SuppressLint({"NewApi"})
    private void initAdapter() {
        this.adapter = new CountryListAdapter(this, R.layout.search_item_layout);
    }

    private void filterCountries(String filterStr) {
        List<CountryInfo> filteredList;
        Logger.debug("SearchCountryListActivity", "filterStr filterStr:" + filterStr);
        // matches requires the whole string to fit the pattern, so only a single "%", "|" or
        // whitespace character is rejected. For example, " " shows the no-result view and leaves
        // the adapter as it was, while "a " is filtered normally.
        if (!StringUtils.isEmpty(filterStr) && filterStr.matches("[%|\\s]")) {
            this.noResultView.setVisibility(0);
            Logger.info("SearchCountryListActivity", "invalid str");
            return;
        }
        List<CountryInfo> fullList = new ArrayList<>();
        List<CountryInfo> emptyFilteredList = new ArrayList<>();
        if (TextUtils.isEmpty(filterStr)) {
            // An empty query restores the full list. filteredList becomes an empty list, so only
            // the size of countryList decides the no-result check below.
            fullList = this.countryList;
            this.noResultView.setVisibility(8);
            this.adapter.update(fullList, filterStr);
            filteredList = emptyFilteredList;
        } else {
            // For a non-empty query, fullList stays empty, so the check below depends only on the
            // filter result.
            fullList.clear();
            filteredList = CountryFilter.filter(filterStr, this.countryList);
            this.adapter.filter(filteredList, filterStr);
        }
        if (ListUtils.isEmpty(fullList) && ListUtils.isEmpty(filteredList)) {
            this.noResultView.setVisibility(0);
            Logger.info("SearchCountryListActivity", "list size: " + fullList.size() + " countryList size: " + filteredList.size());
            return;
        }
        this.noResultView.setVisibility(8);
    }
}
