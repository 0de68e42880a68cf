/*
 * Builds the city picker's header rows and the alphabetical list adapter. Every pick, whether from
 * the located-city row, a history cell or a list row, goes through pick, which asks
 * CitySubscriptionManager to subscribe the channel and then finishes the activity. The constructor
 * inflates headers only for what exists: a located-city row when currentCity is given and a
 * history grid when the history list is non-empty; refresh then fills them. Clearing the history
 * zeroes each record's cancel time in the database on the task executor and then sends an event
 * carrying the channel id. The adapter marks category title rows as records with no name and
 * supplies the section lookup and pinned-header state the list view asks for.
 */
package com.huawei.feedskit.feedlist;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ArrayAdapter;
import android.widget.BaseAdapter;
import android.widget.SectionIndexer;
import android.widget.TextView;

import com.huawei.feedskit.R;
import com.huawei.feedskit.city.subscribe.CitySubscriptionManager;
import com.huawei.feedskit.common.executor.TaskExecutor;
import com.huawei.feedskit.data.city.model.LocatedCity;
import com.huawei.feedskit.data.event.EventCenter;
import com.huawei.feedskit.database.NewsFeedDatabase;
import com.huawei.feedskit.database.entities.CityRecord;
import com.huawei.feedskit.feedlist.widget.HistoryCityGridView;
import com.huawei.feedskit.feedlist.widget.PinnedHeaderListView;
import com.huawei.hicloud.base.utils.StringUtils;

import java.util.ArrayList;
import java.util.List;
import java.util.Locale;

/**
 * Header rows of the city picker ({@link LocalCityListActivity}): the located city and the
 * history cities with their clear button. Picking a city subscribes the channel to it and closes
 * the picker.
 */
public class CityHeaderManager {
    /** Subscribed by the location (1) or by the user's pick (2), as CitySubscriptionManager records. */
    private static final int SUBSCRIBE_LOCATED = 1;

    private static final int SUBSCRIBE_MANUAL = 2;

    /** Sent when the history is cleared; the picker then drops the history header. */
    private static final int EVENT_HISTORY_CLEARED = 3368;

    private final Activity activity;

    private final String channelId;

    private final LocatedCity currentCity;

    /**
     * A copy taken at construction; a history cell's position indexes this list, which works
     * because refresh fills historyAdapter from it in the same order.
     */
    private final List<CityRecord> historyCities;

    private View currentCityHeader;

    private View historyHeader;

    /**
     * Null when there is no history, which is why refresh checks it before filling.
     */
    private ArrayAdapter<String> historyAdapter;

    public CityHeaderManager(Activity activity, String channelId, LocatedCity currentCity,
            List<CityRecord> historyCities) {
        this.activity = activity;
        this.channelId = channelId;
        this.currentCity = currentCity;
        this.historyCities = historyCities == null ? new ArrayList<>() : new ArrayList<>(historyCities);
        LayoutInflater inflater = LayoutInflater.from(activity);
        if (currentCity != null) {
            // Inflated with no parent so the picker can add it as a list header; refresh casts
            // this root to TextView, so the layout's root must be one.
            currentCityHeader = inflater.inflate(R.layout.feedskit_city_list_item, null, false);
            currentCityHeader.setOnClickListener(
                view -> pick(activity, channelId, currentCity.getCityId(), SUBSCRIBE_LOCATED));
        }
        if (!this.historyCities.isEmpty()) {
            historyHeader = inflater.inflate(R.layout.feedskit_city_history_header, null, false);
            HistoryCityGridView grid = historyHeader.findViewById(R.id.history_city_grid);
            historyAdapter = new ArrayAdapter<>(activity, R.layout.feedskit_city_list_item);
            grid.setAdapter(historyAdapter);
            // The grid position indexes historyCities directly, valid because the adapter's names
            // were added in list order.
            grid.setOnItemClickListener((parent, view, position, id) ->
                pick(activity, channelId, this.historyCities.get(position).getCityId(), SUBSCRIBE_MANUAL));
            historyHeader.findViewById(R.id.history_city_clear).setOnClickListener(view -> clearHistory());
        }
        refresh();
    }

    /** @return the header rows, located city first */
    public List<View> getHeaders() {
        List<View> headers = new ArrayList<>();
        if (currentCityHeader != null) {
            headers.add(currentCityHeader);
        }
        if (historyHeader != null) {
            headers.add(historyHeader);
        }
        return headers;
    }

    /** @return the history header, which the picker removes once the history is cleared */
    public View getHeaderView() {
        return historyHeader;
    }

    /** Fills the headers again (after a configuration change). */
    public void refresh() {
        // The located-city text is built from a string resource with the city name, so after a
        // configuration change refresh shows the current wording.
        if (currentCityHeader != null) {
            ((TextView) currentCityHeader).setText(
                activity.getString(R.string.feedskit_located_city, currentCity.getName()));
        }
        if (historyAdapter != null) {
            // Cleared first so that repeated refreshes do not append the names twice.
            historyAdapter.clear();
            for (CityRecord city : historyCities) {
                historyAdapter.add(city.getName());
            }
        }
    }

    private void clearHistory() {
        // The copy is shallow: the background task iterates its own list, but the records are the
        // same objects, so their cancel time changes in historyCities as well, while the header
        // itself stays until the picker reacts to the event.
        final List<CityRecord> cleared = new ArrayList<>(historyCities);
        TaskExecutor.getInstance().submit(() -> {
            for (CityRecord city : cleared) {
                city.setLastCancelSubscriberTime(0);
            }
            // All records are written in one call, and the event is sent only after that call
            // returns, so listeners see the updated rows.
            NewsFeedDatabase.instance().cityDao().updateRecord(cleared);
            EventCenter.getInstance().send(EVENT_HISTORY_CLEARED, channelId);
        });
    }

    private static void pick(Activity activity, String channelId, String cityId, int subscribeType) {
        // Subscribes first, then finishes, both on the thread that handled the click.
        CitySubscriptionManager.getInstance().subscribe(channelId, cityId, subscribeType);
        activity.finish();
    }

    /**
     * The alphabetical city list: a title row (a record without a name) before each category, the
     * cities under it; the side bar finds a letter's title row, the pinned title shows the category
     * of the first visible row.
     */
    public static class CityListAdapter extends BaseAdapter
            implements SectionIndexer, PinnedHeaderListView.PinnedHeaderAdapter {
        private final Activity activity;

        private final String channelId;

        private final List<CityRecord> cities;

        private final String selectedCityId;

        /**
         * Rows the list view shows before the first city; section and pinned-header positions are
         * shifted by this count.
         */
        private int headerCount;

        /**
         * The history header; while it is on screen, no pinned title is drawn.
         */
        private View headerView;

        public CityListAdapter(Activity activity, String channelId, List<CityRecord> cities, String selectedCityId) {
            this.activity = activity;
            this.channelId = channelId;
            // Unlike the header history, this list is not copied, so changes the caller makes
            // appear here once notifyDataSetChanged runs.
            this.cities = cities == null ? new ArrayList<>() : cities;
            this.selectedCityId = selectedCityId;
        }

        /**
         * @param count rows the list view shows before the cities
         * @param hasCurrentCity whether the located city header is among them
         * @param hasHistoryCity whether the history header is among them
         */
        public void setHeaderCounts(int count, boolean hasCurrentCity, boolean hasHistoryCity) {
            headerCount = count;
            if (!hasHistoryCity) {
                // Without a history header there is no view left to hide the pinned title behind,
                // so the reference is dropped.
                headerView = null;
            }
            notifyDataSetChanged();
        }

        /** @param view the history header, over which no pinned title is drawn */
        public void setHeaderView(View view) {
            headerView = view;
        }

        @Override
        public int getCount() {
            return cities.size();
        }

        @Override
        public CityRecord getItem(int position) {
            return cities.get(position);
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        @Override
        public boolean isEnabled(int position) {
            // Title rows (null or nameless records) cannot be clicked.
            return cities.get(position) != null && cities.get(position).getName() != null;
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // Title and city rows share one TextView layout, so a recycled row of either kind can
            // be cast and reused.
            TextView row = (TextView) (convertView != null ? convertView
                : LayoutInflater.from(activity).inflate(R.layout.feedskit_city_list_item, parent, false));
            CityRecord city = cities.get(position);
            boolean isTitle = city == null || city.getName() == null;
            row.setText(isTitle ? (city == null ? "" : category(city)) : city.getName());
            // Highlights the currently chosen city; title rows are never selected.
            row.setSelected(!isTitle && StringUtils.equal(city.getCityId(), selectedCityId));
            // The listener is set on every bind because a recycled row may have been a city row
            // before and must lose its old click.
            row.setOnClickListener(isTitle ? null
                : view -> pick(activity, channelId, city.getCityId(), SUBSCRIBE_MANUAL));
            return row;
        }

        private static String category(CityRecord city) {
            String category = city.getCategory();
            // Locale.US keeps the upper-casing the same under any device locale; for example, a
            // Turkish locale would otherwise turn i into a dotted capital.
            return category == null ? "" : category.toUpperCase(Locale.US);
        }

        @Override
        public Object[] getSections() {
            // No section objects are given; lookups go through getPositionForSection with
            // character codes instead.
            return new Object[0];
        }

        /** @param section a letter's character code, as the side bar passes it */
        @Override
        public int getPositionForSection(int section) {
            // Finds the first row whose category starts with the letter and adds headerCount to
            // turn it into a list-view position; example: headerCount 2 and the first B title at
            // index 5 give 7. A letter with no cities gives 0, the top of the list.
            for (int i = 0; i < cities.size(); i++) {
                CityRecord city = cities.get(i);
                String category = city == null ? "" : category(city);
                if (!category.isEmpty() && category.charAt(0) == section) {
                    return headerCount + i;
                }
            }
            return 0;
        }

        @Override
        public int getSectionForPosition(int position) {
            // Removes the header offset; header rows and positions outside the cities report '#'.
            int index = position - headerCount;
            if (index < 0 || index >= cities.size() || cities.get(index) == null) {
                return '#';
            }
            String category = category(cities.get(index));
            return category.isEmpty() ? '#' : category.charAt(0);
        }

        @Override
        public int getHeaderState(int position) {
            // Hidden over the header rows, when there are no cities, or while the history header
            // is still visible on screen.
            if (position < headerCount || cities.isEmpty() || (headerView != null && headerView.isShown()
                    && headerView.getBottom() > 0)) {
                return STATE_HIDDEN;
            }
            // Example: headerCount 2 and position 6 check city index 5; if that row is a title,
            // the pinned title is pushed up by the next category.
            int next = position - headerCount + 1;
            boolean isNextTitle = next < cities.size() && cities.get(next) != null && cities.get(next).getName() == null;
            return isNextTitle ? STATE_PUSHED_UP : STATE_VISIBLE;
        }

        @Override
        public void configureHeader(View header, int position, int alpha) {
            // Shows the first letter of the category at this list-view position, or '#'.
            if (header instanceof TextView) {
                ((TextView) header).setText(String.valueOf((char) getSectionForPosition(position)));
            }
        }
    }
}
