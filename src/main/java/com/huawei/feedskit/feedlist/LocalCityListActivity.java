/*
 * Shows a city picker for one channel: a located-city header and a history header above an
 * alphabetical city list with category title rows, a pinned title and a side index bar. onCreate
 * binds views, applies night mode and the action bar, then loads data on a separate thread (intent
 * extras, located city, history, city list, inserted title rows) and posts initListView to the UI
 * thread. Scrolling sets the side bar letter from the first visible row, and a side bar selection
 * shows a hint that is hidden after a delay. While the window is attached, event 3368 removes the
 * history header. historyCities and listCities are written on the loader thread and read on the UI
 * thread.
 */
package com.huawei.feedskit.feedlist;

import android.app.ActionBar;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.MenuItem;
import android.view.View;
import android.widget.AbsListView;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.feedskit.R;
import com.huawei.feedskit.city.subscribe.CitySubscriptionManager;
import com.huawei.feedskit.city.location.LocatedCityManager;
import com.huawei.feedskit.data.city.model.LocatedCity;
import com.huawei.feedskit.data.event.EventCenter;
import com.huawei.feedskit.data.log.FeedsLogger;
import com.huawei.feedskit.database.entities.CityRecord;
import com.huawei.feedskit.display.DisplayUtil;
import com.huawei.feedskit.feedlist.screen.ScreenConfigManager;
import com.huawei.feedskit.feedlist.widget.PinnedHeaderListView;
import com.huawei.feedskit.feedlist.widget.SearchSideBar;
import com.huawei.feedskit.nightmode.NightModeUtils;
import com.huawei.feedskit.utils.ListUtil;
import com.huawei.feedskit.utils.NotchManager;
import com.huawei.feedskit.utils.StatusBarUtil;
import com.huawei.hicloud.base.concurrent.Promise;
import com.huawei.hicloud.base.utils.ResUtils;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.base.utils.ThreadUtils;
import com.huawei.hicloud.base.utils.ViewUtils;
import com.huawei.hicloud.download.utils.ContextUtils;
import com.huawei.hicloud.framework.event.Dispatcher;
import com.huawei.hicloud.framework.ui.BaseActivity;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;
import java.util.concurrent.Executors;

public class LocalCityListActivity extends BaseActivity {
    private static final String TAG = "LocalCityListActivity";
    /**
     * Time the side bar hint stays visible after a selection finishes.
     */
    private static final int SEARCH_HINT_DELAY_MS = 500;

    private PinnedHeaderListView listView;
    private SearchSideBar sideBar;

    // city data
    private String channelId;
    /**
     * Passed to the list adapter together with the city list.
     */
    private String cityId;
    /**
     * Null when no city is located for the channel; when present it counts as one header row in
     * the index offsets.
     */
    private LocatedCity currentCity;
    private List<CityRecord> historyCities;
    /**
     * After insertIndexTitles this holds title rows (null name, copied category) before each run
     * of a category.
     */
    private List<CityRecord> listCities;

    private CityHeaderManager headerManager;
    private CityHeaderManager.CityListAdapter adapter;
    private Dispatcher.Handler clearClickHandler;
    private IndexScrollListener scrollListener;

    /**
     * Set once the night mode title has been applied, so shouldShowLocationHint is false from then
     * on.
     */
    private boolean locationChecked = false;

    // view
    private RelativeLayout cityContainer;
    private FrameLayout listViewContainer;
    private LinearLayout sideBarLayout;
    private LinearLayout sideBarContainer;
    private TextView hintTextView;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        if (ContextUtils.getApplicationContext() == null) {
            FeedsLogger.info(TAG, "onCreate: finish because UiSDK not initialized");
            finish();
            return;
        }
        setContentView(R.layout.feedskit_local_city_activity);

        // bindViews must run first: setupActionBar passes cityContainer to the notch handling, and
        // initListView, run after loading, needs listView and sideBar.
        bindViews();
        setupLocationSearch();
        setupActionBar();
        loadCityData();
    }

    private void setupActionBar() {
        ActionBar actionBar = getActionBar();
        if (actionBar != null) {
            actionBar.setDisplayHomeAsUpEnabled(true);
            actionBar.setHomeAsUpIndicator(R.drawable.feedskit_ic_appbar_back);
            actionBar.setTitle(ResUtils.getString(this, R.string.feedskit_change_location_city));
            if (NotchManager.shouldShowStatusBar(this)) {
                StatusBarUtil.showStatusBar(this);
            } else {
                StatusBarUtil.hideStatusBar(this);
            }
            NotchManager.notchWithActionbar(this, cityContainer);
        }
    }

    private void loadCityData() {
        // Each call creates a new single-thread executor; the load result is ignored and
        // onDataLoaded reposts the list setup to the UI thread, since views may only be touched
        // there.
        Promise.supplyAsync(this::loadDataInBackground, Executors.newSingleThreadExecutor())
                .thenAccept(this::onDataLoaded);
    }

    /**
     * readIntentExtras must come first because insertIndexTitles works on the listCities it fills.
     */
    private Object loadDataInBackground() throws Exception {
        readIntentExtras();
        insertIndexTitles();
        return null;
    }

    private void onDataLoaded(Promise.Result result) {
        ThreadUtils.postOnUiThread(this::populateListView);
    }

    private void populateListView() {
        initListView();
    }

    // Iterate search list, insert characters indexing
    private void insertIndexTitles() {
        // Example: categories A, A, B become title A, A, A, title B, B. A null first record gets
        // no title, and a null or category-less record never starts a new section because
        // isDiffCategory returns false for it.
        if (listCities == null) {
            FeedsLogger.info(TAG, "insertIndexTitle: list city data is null!");
            return;
        }
        List<CityRecord> cityData = new ArrayList<>();
        for (int i = 0; i < listCities.size(); i++) {
            if (i == 0 && listCities.get(i) != null) {
                CityRecord cityRecord = new CityRecord();
                cityRecord.setName(null);
                cityRecord.setCategory(listCities.get(i).getCategory());
                cityData.add(cityRecord);
            }

            if (i != 0 && isDiffCategory(listCities.get(i - 1), listCities.get(i))) {
                CityRecord cityRecord = new CityRecord();
                cityRecord.setName(null);
                cityRecord.setCategory(listCities.get(i).getCategory());
                cityData.add(cityRecord);
            }
            cityData.add(listCities.get(i));
        }
        // The field is replaced with the new list; an empty input leaves an empty list.
        listCities = cityData;
    }

    /**
     * Returns true only when both records and both categories are non-null and differ after
     * upper-casing in the default locale, so "a" followed by "A" stays in one section.
     */
    private boolean isDiffCategory(CityRecord preCityRowData, CityRecord cityRowData) {
        boolean isDiff = false;
        if (preCityRowData != null && cityRowData != null) {
            String preCategory = preCityRowData.getCategory();
            String category = cityRowData.getCategory();
            if (preCategory != null && category != null) {
                String preCategoryUpperCase = preCategory.toUpperCase(Locale.getDefault());
                String categoryUpperCase = category.toUpperCase(Locale.getDefault());
                if (!StringUtils.equal(preCategoryUpperCase, categoryUpperCase)) {
                    isDiff = true;
                }
            } else {
                FeedsLogger.info(TAG, "isDiffCategory: category data is invalid!");
            }
        } else {
            FeedsLogger.info(TAG, "isDiffCategory: city data is invalid!");
        }
        return isDiff;
    }

    /**
     * A missing intent or extras bundle leaves channelId, currentCity and both lists null, so the
     * page shows no headers and no cities.
     */
    private void readIntentExtras() {
        Intent intent = getIntent();
        if (intent == null) {
            FeedsLogger.error(TAG, "intent is null");
            return;
        }
        Bundle bundle = intent.getExtras();
        if (bundle == null) {
            FeedsLogger.error(TAG, "bundle is null");
            return;
        }
        channelId = bundle.getString("channelId");
        cityId = bundle.getString("cityId");

        // channelId is the key for the located city, the history and the city list.
        currentCity = LocatedCityManager.getInstance().getLocatedCity(channelId);
        if (currentCity != null) {
            FeedsLogger.info(TAG, "current located city is " + currentCity.getName());
        }

        // Get history data
        historyCities = LocatedCityManager.getInstance().getHistoryCities(channelId);
        if (historyCities == null || historyCities.size() == 0) {
            FeedsLogger.info(TAG, "mHistoryCityData is null size is 0");
        }

        // Get alph list city
        listCities = CitySubscriptionManager.getInstance().getCityList(channelId);
        if (listCities == null || listCities.size() == 0) {
            FeedsLogger.info(TAG, "listCityData is null or size is 0");
        }
    }

    private void bindViews() {
        cityContainer = findViewById(R.id.city_container);
        listViewContainer = findViewById(R.id.list_view_container);
        listView = findViewById(R.id.list_view);
        sideBar = findViewById(R.id.sideBar);
        sideBarLayout = findViewById(R.id.sideBar_layout);
        sideBarContainer = findViewById(R.id.sideBar_container);
        hintTextView = findViewById(R.id.isw_search_locationsearchcitylayout_hinttext);
        ScreenConfigManager.getInstance().updateConfig(this);
    }

    /**
     * The night mode title is applied at most once, and only when night mode is supported and the
     * display is not full-screen; the navigation bar is light whenever night mode is off.
     */
    private void setupLocationSearch() {
        if (shouldShowLocationHint()) {
            NightModeUtils.applyNightModeTitle(this);
            locationChecked = true;
        }
        boolean lightColor = !NightModeUtils.isNightMode(this);
        setNavigationBarLight(lightColor);
    }

    private boolean shouldShowLocationHint() {
        return NightModeUtils.isNightModeSupported() && !DisplayUtil.isFullScreenDisplay(this)
                && !locationChecked;
    }

    private void setNavigationBarLight(boolean light) {
        NightModeUtils.prepareNightMode(this);
        StatusBarUtil.setNavigationBarLight(this, light);
        NightModeUtils.setNavigationBarColor(this, 0);
    }

    /**
     * Runs on the UI thread after loading; headers are added before setAdapter, since ListView on
     * older platforms rejects headers added after the adapter is set.
     */
    private void initListView() {
        if (listView == null) {
            FeedsLogger.error(TAG, "initListView: listView is null!");
            return;
        }

        // init all headers
        headerManager = new CityHeaderManager(this, channelId, currentCity, historyCities);
        List<View> headers = headerManager.getHeaders();
        if (headers != null) {
            for (int i = 0; i < headers.size(); i++) {
                FeedsLogger.info(TAG, "add header: " + i);
                listView.addHeaderView(headers.get(i));
            }
        }
        // init list view
        adapter = new CityHeaderManager.CityListAdapter(this, channelId, listCities, cityId);
        boolean isHasCurrentCity = false;
        boolean isHasHistoryCity = false;
        if (currentCity != null) {
            FeedsLogger.info(TAG, "has current city header!");
            isHasCurrentCity = true;
        }
        if (historyCities != null && historyCities.size() > 0) {
            FeedsLogger.info(TAG, "has history city header!");
            isHasHistoryCity = true;
        }
        // The adapter gets the header view count plus flags for which headers exist. Example: a
        // located city and non-empty history give true, true.
        adapter.setHeaderCounts(headers == null ? 0 : headers.size(), isHasCurrentCity,
                isHasHistoryCity);
        adapter.setHeaderView(headerManager.getHeaderView());
        listView.setAdapter(adapter);

        scrollListener = new IndexScrollListener();
        listView.setOnScrollListener(scrollListener);
        sideBar.setListView(listView, adapter);
        sideBar.setOnListViewSelectionChangeListener(new SideBarSelectionListener());

        // Inflated against the container for layout params but not attached, then added by hand
        // and given to the list as the pinned header that onScroll updates.
        View titleView =
                LayoutInflater.from(this).inflate(R.layout.feedskit_list_city_title, listViewContainer, false);
        listViewContainer.addView(titleView);
        listView.setPinnedHeader(titleView);
    }

    @Override
    public void onResume() {
        // Sends the page name under one event id when resumed and under another when paused.
        EventCenter.getInstance().send(10029, "local_city_list_page");
        super.onResume();
    }

    @Override
    public void onPause() {
        EventCenter.getInstance().send(10030, "local_city_list_page");
        super.onPause();
    }

    @Override
    public void onBackPressed() {
        finishActivity();
        super.onBackPressed();
    }

    private void finishActivity() {
        finish();
    }

    @Override
    public boolean onOptionsItemSelected(MenuItem item) {
        if (item == null) {
            return false;
        }
        // The home button closes the page, and the item is still passed on to super, whose result
        // is returned.
        switch (item.getItemId()) {
            case android.R.id.home:
                finishActivity();
                break;
            default:
                break;
        }
        return super.onOptionsItemSelected(item);
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);

        ScreenConfigManager.getInstance().updateConfig(this);
        // headerManager exists only after initListView, so a config change before loading finishes
        // only refreshes the screen config.
        if (headerManager != null) {
            headerManager.refresh();
        }
    }

    @Override
    public void onMultiWindowModeChanged(boolean isInMultiWindowMode) {
        super.onMultiWindowModeChanged(isInMultiWindowMode);
        ScreenConfigManager.getInstance().updateConfig(this);
    }

    @Override
    public void onAttachedToWindow() {
        // The handler lives only while the window is attached; it is created lazily and nulled on
        // unregister, so a re-attach registers a new one.
        super.onAttachedToWindow();
        registerHistoryClearEvent();
    }

    @Override
    public void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        unregisterHistoryClearEvent();
    }

    private void registerHistoryClearEvent() {
        FeedsLogger.info(TAG, "registerHistoryClearClickEvent");
        if (clearClickHandler == null) {
            clearClickHandler = this::onEvent;
        }
        EventCenter.getInstance().register(3368, clearClickHandler);
    }

    private void onEvent(int id, Object data) {
        if (id == 3368) {
            handleHistoryClearClick();
        }
    }

    private void handleHistoryClearClick() {
        FeedsLogger.info(TAG, "handleHistoryClearClickEvent");
        // Clear events arriving before initListView has run are dropped.
        if (!isListReady()) {
            return;
        }
        // The first row is the title row inserted for the first category, so its category gives
        // the list's first section.
        if (listCities == null || listCities.isEmpty() || listCities.get(0) == null) {
            FeedsLogger.warn(TAG, "list city data is invalid!");
            return;
        }
        String category = listCities.get(0).getCategory();
        if (StringUtils.isEmpty(category)) {
            FeedsLogger.warn(TAG, "category is invalid!");
            return;
        }
        FeedsLogger.info(TAG, "first visible pos:" + listView.getFirstVisiblePosition());
        // With history null, updateIndexBar and isSelectionValid stop counting a history header.
        historyCities = null;
        // With a located city one header remains and the list scrolls to the top; otherwise no
        // header remains and the side bar jumps to the first category's letter, e.g. category "a"
        // selects the position of 'A'.
        if (currentCity != null) {
            // 1. Keep current city
            adapter.setHeaderCounts(1, true, false);
            listView.removeHeaderView(headerManager.getHeaderView());
            listView.setSelection(0);
        } else {
            // 2. Clear city
            adapter.setHeaderCounts(0, false, false);
            listView.removeHeaderView(headerManager.getHeaderView());

            char firstChar = Character.toUpperCase(category.charAt(0));
            int index = sideBar.getLetterPosition(firstChar);
            sideBar.selectSection(index);
        }
    }

    /**
     * False until initListView has created the adapter and header manager and the views were
     * found.
     */
    private boolean isListReady() {
        if (listView == null || adapter == null) {
            FeedsLogger.warn(TAG, "mListView or mListCityAdapter is null!");
            return false;
        }
        if (sideBar == null) {
            FeedsLogger.warn(TAG, "indexBar is null!");
            return false;
        }
        if (headerManager == null) {
            FeedsLogger.warn(TAG, "mHeaderManager is null!");
            return false;
        }
        return true;
    }

    private void unregisterHistoryClearEvent() {
        FeedsLogger.info(TAG, "unregisterHistoryClearClickEvent");
        if (clearClickHandler != null) {
            EventCenter.getInstance()
                    .unregister(3368, clearClickHandler);
            clearClickHandler = null;
        }
    }

    /**
     * Keeps the pinned title and the side bar letter in step with the first visible row.
     */
    class IndexScrollListener implements AbsListView.OnScrollListener {
        @Override
        public void onScrollStateChanged(AbsListView view, int scrollState) {
        }

        @Override
        public void onScroll(AbsListView view, int firstVisibleItem, int visibleItemCount,
                             int totalItemCount) {
            if (view instanceof PinnedHeaderListView) {
                ((PinnedHeaderListView) view).updateHeader(firstVisibleItem);
            }
            // position of index list view's A;
            updateIndexBar(firstVisibleItem);
        }

        /**
         * The offset counts header rows: one for a located city, one for non-empty history.
         * Example: both present give 2; first visible item 1 shows '#', and item 5 reads
         * listCities index 3 and shows its category's first letter upper-cased in US locale.
         */
        public void updateIndexBar(int firstVisibleItem) {
            // Offset position of all list view header counts
            int offsetPos = 0;
            if (currentCity != null) {
                offsetPos++;
            }
            if (historyCities != null && historyCities.size() > 0) {
                offsetPos++;
            }
            if (ListUtil.isEmpty(listCities) || firstVisibleItem < offsetPos) {
                FeedsLogger.info(TAG, "show #!");
                sideBar.setFirstChar('#', true);
                return;
            }

            // Process list view, e.g. 0 is A, 20 is H
            // offsetPos is all list view header counts, title A's offset between real listCityData
            CityRecord cityRecord = listCities.get(firstVisibleItem - offsetPos);
            if (cityRecord == null) {
                return;
            }
            String name = cityRecord.getCategory();
            if (StringUtils.isEmpty(name)) {
                return;
            }
            char firstLetter = name.toUpperCase(Locale.US).charAt(0);
            sideBar.setFirstChar(firstLetter, true);
        }
    }

    /**
     * Shows the selected side bar text as a hint while a selection is valid.
     */
    public class SideBarSelectionListener implements SearchSideBar.OnListViewSelectionChangeListener {
        @Override
        public void onSelectionChanged(int index, String text) {
            if (!isSelectionValid(index, text)) {
                return;
            }
            if (hintTextView == null) {
                FeedsLogger.info(TAG, "mHintTextView is null");
            } else {
                ViewUtils.setVisibility(hintTextView, true);
                hintTextView.setText(text);
            }
        }

        /**
         * '#' is valid only when a located city or history header exists; any other index must lie
         * inside listCities.
         */
        private boolean isSelectionValid(int index, String text) {
            if (StringUtils.equal(text, String.valueOf('#'))) {
                if (currentCity != null || (historyCities != null && historyCities.size() > 0)) {
                    return true;
                } else {
                    FeedsLogger.info(TAG, "has no element of #!");
                    return false;
                }
            }
            if (listCities == null) {
                FeedsLogger.info(TAG, "mListCityData is null");
                return false;
            }
            if (index >= 0 && index < listCities.size()) {
                return true;
            }
            FeedsLogger.info(TAG, "index is invalid! index is " + index);
            return false;
        }

        private void hideHintText() {
            ViewUtils.setVisibility(hintTextView, false);
        }

        @Override
        public void onSelectionFinished() {
            // The hide is posted after the delay even if no hint was shown, so a hint stays
            // visible that long after the finger lifts.
            ThreadUtils.postOnUiThreadDelayed(this::hideHintText,
                    SEARCH_HINT_DELAY_MS);
        }
    }

}
