/*
 * Shows one channel's cards in a RecyclerView and reloads them when its list asks. refresh,
 * onRefresh and onLoadMore all go through load. load queries the channel's records on the
 * TaskExecutor, then on the main thread replaces items and the CardList snapshot and redraws. When
 * a mode and a NewsListLayout are both present, it then reports a refresh outcome or ends a
 * load-more. Each card's view type comes from its card type and picture count. For city channels
 * it also sets the showing flag of the CityBannerData kept in ChannelCache, by whether the located
 * city differs from the channel's city.
 */
package com.huawei.feedskit.feedlist;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.feedskit.NewsFeedCallback;
import com.huawei.feedskit.R;
import com.huawei.feedskit.city.location.LocatedCityManager;
import com.huawei.feedskit.common.executor.TaskExecutor;
import com.huawei.feedskit.data.log.FeedsLogger;
import com.huawei.feedskit.data.report.model.RefreshReportData;
import com.huawei.feedskit.database.NewsFeedDatabase;
import com.huawei.feedskit.database.entities.ChannelRecord;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.feedlist.utils.ChannelTypeUtils;
import com.huawei.feedskit.feedlist.banner.CityBannerData;
import com.huawei.feedskit.feedlist.view.infoflow.BaseNewsItemView;
import com.huawei.hicloud.widget.layout.refresh.CommonRefreshLayout;
import com.huawei.hicloud.widget.layout.refresh.api.RefreshLayout;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * The cards of one channel, read from the feed database (not-deleted records of the channel, in
 * the order the feed stored them; a city channel's of its city), each shown by the card view its
 * pictures call for. As the list's refresh and load-more listener it reads the cards again and
 * tells its list how many new ones came.
 */
public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.ItemHolder>
    implements CommonRefreshLayout.OnRefreshListener, CommonRefreshLayout.OnLoadMoreListener {
    /** Shortest time between two automatic refreshes of a channel (guess: 10 minutes). */
    private static final long REFRESH_INTERVAL_MS = 10 * 60 * 1000L;
    /**
     * Mode passed by load-more; for it, report only ends the list's loading state, with no refresh
     * result and no new refresh time.
     */
    private static final String MODE_LOAD_MORE = "001";
    /** Mode of a refresh the user pulled (the layout got no mode from autoRefresh): a guess. */
    private static final String MODE_PULL = "002";

    /**
     * View types returned by getItemViewType; onCreateViewHolder maps each to its layout, and any
     * other value to the no-picture layout.
     */
    static final int TYPE_NO_PIC = 0;
    static final int TYPE_SINGLE_PIC = 1;
    static final int TYPE_THREE_PIC = 2;
    static final int TYPE_BIG_PIC = 3;

    private static final String TAG = "NewsAdapter";
    /**
     * Picture count from which a card takes the three-picture layout.
     */
    private static final int THREE_PICS = 3;

    private final Context context;
    private final ChannelRecord channelRecord;
    private final String channelId;
    private final BaseNewsItemView.Config config;
    /**
     * Carries query results to the main thread, where items is replaced and the adapter notified,
     * as RecyclerView requires its data to change on the UI thread.
     */
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    /**
     * What the adapter shows. It is only ever replaced as a whole on the main thread, never
     * changed in place, so positions match the last notifyDataSetChanged.
     */
    private List<InfoFlowRecord> items = new ArrayList<>();
    /**
     * Holds the same list as items for getCursorAdapter callers.
     */
    private final CardList cardList = new CardList();
    private final NewsListLayout listLayout;
    private boolean inMultiWindowMode;
    private NewsFeedCallback newsFeedCallback;
    private View rootContainerView;
    /**
     * Time of the last reported refresh, not load-more. It starts at 0, so
     * isRefreshIntervalReached is true until the first refresh is reported.
     */
    private volatile long lastRefreshTime;

    /**
     * Without a list layout, loads still show cards but never report a result.
     */
    public NewsAdapter(@NonNull Context context, @NonNull ChannelRecord record, String channelId) {
        this(context, record, channelId, null);
    }

    public NewsAdapter(@NonNull Context context, @NonNull ChannelRecord record, String channelId,
        NewsListLayout listLayout) {
        this.listLayout = listLayout;
        this.context = context;
        this.channelRecord = record;
        this.channelId = channelId;
        this.config = new BaseNewsItemView.Config(record.getBusiness());
        ChannelTypeUtils.putBusiness(channelId, record.getBusiness());
    }

    public ChannelRecord getChannelRecord() {
        return channelRecord;
    }

    public String getChannelName() {
        return channelRecord.getChannelName();
    }

    /**
     * Reads the channel's cards again from the feed database and shows them.
     */
    public void refresh() {
        // A null mode reads and shows the cards but reports nothing to the list.
        load(null);
    }

    /**
     * Reads the cards off the UI thread, shows them on it, then tells the list (a refresh mode
     * given) how many cards are new.
     */
    private void load(String refreshMode) {
        // Each load captures its own mode and records, so overlapping loads may finish in any
        // order, and whichever main-thread post runs last decides what is shown.
        TaskExecutor.getInstance().execute(() -> {
            List<InfoFlowRecord> records = queryCards();
            FeedsLogger.info(TAG, "channel " + channelId + " records: " + records.size());
            mainHandler.post(() -> {
                // Counted against the cards still shown, before items is replaced. For example,
                // shown docIds {a, b} and a new read {c, a, b} give 1.
                int newCount = countNew(records);
                items = records;
                cardList.records = records;
                notifyDataSetChanged();
                if (refreshMode != null && listLayout != null) {
                    report(refreshMode, newCount);
                }
            });
        });
    }

    /**
     * Reads all records of channelId. A null result from the DAO is treated as empty, and the
     * records keep the order the DAO returns.
     */
    private List<InfoFlowRecord> queryCards() {
        List<InfoFlowRecord> records = NewsFeedDatabase.instance().infoFlowDao().queryByChannelId(channelId);
        List<InfoFlowRecord> cards = new ArrayList<>();
        String cityId = channelRecord.getCityId();
        for (InfoFlowRecord record : records == null ? new ArrayList<InfoFlowRecord>() : records) {
            // A card is kept when the channel is not a city channel, the channel has no city, or
            // the card's city equals the channel's. For example, a city channel set to X keeps
            // cards of X and drops those of Y or with no city.
            if (!ChannelCache.isCityChannel(channelRecord.getBusiness()) || TextUtils.isEmpty(cityId)
                || TextUtils.equals(cityId, record.getCityId())) {
                cards.add(record);
            }
        }
        return cards;
    }

    /**
     * Counts records whose docId is not among the shown items. Duplicate records each count, and a
     * null docId is new only when no shown item has a null docId.
     */
    private int countNew(List<InfoFlowRecord> records) {
        Set<String> shown = new HashSet<>();
        for (InfoFlowRecord item : items) {
            shown.add(item.getDocId());
        }
        int count = 0;
        for (InfoFlowRecord record : records) {
            if (!shown.contains(record.getDocId())) {
                count++;
            }
        }
        return count;
    }

    /**
     * A refresh stamps lastRefreshTime and hands the list a report and a result. The result is
     * SUCCESS with the new count when that count is above 0, otherwise NO_DATA_SUCCESS with 0.
     */
    private void report(String refreshMode, int newCount) {
        if (MODE_LOAD_MORE.equals(refreshMode)) {
            listLayout.postRefreshFinished(refreshMode);
            return;
        }
        lastRefreshTime = System.currentTimeMillis();
        ResultCode code = newCount > 0 ? ResultCode.SUCCESS : ResultCode.NO_DATA_SUCCESS;
        listLayout.onRefreshResult(new RefreshReportData(channelId, refreshMode, newCount), refreshMode,
            new RefreshResult(code, newCount));
    }

    @Override
    public void onRefresh(@NonNull RefreshLayout refreshLayout) {
        // The mode is the layout's state extras when they are a String. Any other value, or a
        // layout of another class, counts as a pull.
        Object extras = refreshLayout instanceof CommonRefreshLayout
            ? ((CommonRefreshLayout) refreshLayout).getStateExtras() : null;
        load(extras instanceof String ? (String) extras : MODE_PULL);
    }

    @Override
    public void onLoadMore(@NonNull RefreshLayout refreshLayout) {
        loadMore();
    }

    public void loadMore() {
        load(MODE_LOAD_MORE);
    }

    /**
     * For example, with the last refresh at time t, this is true from t plus 600000 ms on.
     */
    public boolean isRefreshIntervalReached() {
        return System.currentTimeMillis() - lastRefreshTime >= REFRESH_INTERVAL_MS;
    }

    public String getCityId() {
        return channelRecord.getCityId();
    }

    public int getItemListSize() {
        return items.size();
    }

    /** The list shows no header rows above the cards. */
    public int getHeaderCount() {
        return 0;
    }

    /** No card offers a delete dialog here (the close button drops the card at once). */
    public boolean isShowingDeleteDialog() {
        return false;
    }

    public CardList getCursorAdapter() {
        return cardList;
    }

    public boolean isInMultiWindowMode() {
        return inMultiWindowMode;
    }

    public void setInMultiWindowMode(boolean inMultiWindowMode) {
        this.inMultiWindowMode = inMultiWindowMode;
    }

    public NewsFeedCallback getNewsFeedCallback() {
        return newsFeedCallback;
    }

    public void setNewsFeedCallback(NewsFeedCallback newsFeedCallback) {
        this.newsFeedCallback = newsFeedCallback;
    }

    public View getRootContainerView() {
        return rootContainerView;
    }

    public void setRootContainerView(View rootContainerView) {
        this.rootContainerView = rootContainerView;
    }

    public void onCityListEmpty() {
        hideCityBanner();
    }

    public void onCityListNotEmpty() {
        tryToShowCityBanner();
    }

    /**
     * Offers the located city above the cards when this city channel shows another city.
     */
    public void tryToShowCityBanner() {
        // When the located city is unknown or equals the channel's city, it hides any cached
        // banner instead. Otherwise a new banner at position 0, marked showing, replaces whatever
        // ChannelCache held for channelId.
        if (!ChannelCache.isCityChannel(channelRecord.getBusiness())) {
            return;
        }
        String locatedId = LocatedCityManager.getInstance().getLocatedCityId(channelId);
        if (TextUtils.isEmpty(locatedId) || TextUtils.equals(locatedId, getCityId())) {
            hideCityBanner();
            return;
        }
        CityBannerData banner = new CityBannerData(getCityId(), LocatedCityManager.getInstance()
            .getLocatedCityName(channelId), 0);
        banner.setShowing(true);
        ChannelCache.putCityBanner(channelId, banner);
    }

    /**
     * Only clears the cached banner's showing flag; the banner stays in ChannelCache. Nothing
     * happens when none is stored.
     */
    public void hideCityBanner() {
        CityBannerData banner = ChannelCache.getCityBanner(channelId);
        if (banner != null) {
            banner.setShowing(false);
        }
    }

    /**
     * The channel's cards as last read: null before the first read.
     */
    public static final class CardList {
        /**
         * Written by load on the main thread; volatile so readers on other threads see the newest
         * list.
         */
        private volatile List<InfoFlowRecord> records;

        public List<InfoFlowRecord> getCursor() {
            return records;
        }

        public int getCount() {
            return records == null ? 0 : records.size();
        }
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The first matching rule wins. The two listed card types take the big layout, with cpad
        // only at display type 21. Otherwise the count of imageUrls split on "|" decides: a|b|c
        // gives the three-picture layout. One or two pictures, or just an image with no imageUrls,
        // take the big layout in wide mode and the single layout otherwise.
        InfoFlowRecord record = items.get(position);
        String cardType = record.getCardType();
        if ("video_live".equals(cardType) || ("cpad".equals(cardType) && "21".equals(record.getDisplayType()))) {
            return TYPE_BIG_PIC;
        }
        String imageUrls = record.getImageUrls();
        // String.split drops trailing empty parts, so "a|b|" counts two pictures.
        int pics = TextUtils.isEmpty(imageUrls) ? 0 : imageUrls.split("\\|").length;
        if (pics >= THREE_PICS) {
            return TYPE_THREE_PIC;
        }
        if (pics > 0 || !TextUtils.isEmpty(record.getImage())) {
            return config.isWideMode() ? TYPE_BIG_PIC : TYPE_SINGLE_PIC;
        }
        return TYPE_NO_PIC;
    }

    @NonNull
    @Override
    public ItemHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        int layout;
        switch (viewType) {
            case TYPE_SINGLE_PIC:
                layout = R.layout.feedskit_news_single_pic_item;
                break;
            case TYPE_THREE_PIC:
                layout = R.layout.feedskit_news_three_pic_item;
                break;
            case TYPE_BIG_PIC:
                layout = R.layout.feedskit_news_big_pic_item;
                break;
            default:
                layout = R.layout.feedskit_news_no_pic_item;
                break;
        }
        // The layout's root view must be a BaseNewsItemView, or this cast throws.
        return new ItemHolder((BaseNewsItemView) LayoutInflater.from(context).inflate(layout, parent, false));
    }

    @Override
    public void onBindViewHolder(@NonNull ItemHolder holder, int position) {
        holder.card.setData(items.get(position), config, position);
    }

    /**
     * Holder of one card view.
     */
    static class ItemHolder extends RecyclerView.ViewHolder {
        final BaseNewsItemView card;

        ItemHolder(@NonNull BaseNewsItemView view) {
            super(view);
            this.card = view;
        }
    }

    /** Outcome of a refresh, as the refresh header shows it. */
    public enum ResultCode {
        SUCCESS,
        NO_DATA_SUCCESS,
        LOADING_ERROR,
        NETWORK_DISCONNECTED_ERROR
    }

    /** A refresh's outcome and how many new cards it brought. */
    public static final class RefreshResult {
        private final ResultCode code;
        private final int newsCount;

        public RefreshResult(ResultCode code, int newsCount) {
            this.code = code;
            this.newsCount = newsCount;
        }

        public ResultCode getCode() {
            return code;
        }

        public int getNewsCount() {
            return newsCount;
        }
    }
}
