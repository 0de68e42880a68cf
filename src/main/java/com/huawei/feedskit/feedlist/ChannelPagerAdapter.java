/*
 * Serves one NewsListLayout page per channel record to a ViewPager. instantiateItem maps the
 * pager's item index to a channel index (through toReversedIndex under RTL), then inflates and
 * wires the page and keeps it in pages until destroyItem drops it. Channel changes replace the
 * copied list and call notifyDataSetChanged, after which getItemPosition decides for each page
 * whether it is kept or made again. While locked, setChannels only stores the newest list, and
 * setLocked(false) applies it. The callback and multi-window flag are read when a page is made;
 * the callback is also pushed to pages already made.
 */
package com.huawei.feedskit.feedlist;

import android.app.Activity;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.viewpager.widget.PagerAdapter;

import com.huawei.feedskit.NewsFeedCallback;
import com.huawei.feedskit.R;
import com.huawei.feedskit.city.subscribe.CitySubscriptionManager;
import com.huawei.feedskit.common.executor.TaskExecutor;
import com.huawei.feedskit.database.entities.ChannelRecord;
import com.huawei.hicloud.concurrent.Action0;

import java.util.ArrayList;
import java.util.List;

/**
 * The channel pages of the feed: one {@link NewsListLayout} a channel (pager items mirrored under
 * RTL), made when the pager asks for it and filled from the channel's stored cards. While locked
 * (feed not interactive) a new channel list waits until it is unlocked.
 */
public class ChannelPagerAdapter extends PagerAdapter {
    private final Activity activity;
    private final GeneralNewsFeeds newsFeeds;
    private final NewsCustomViewPager viewPager;
    private final NewsListLayout.RefreshNextChannelListener nextChannelListener;
    /**
     * Holds only pages currently attached to the pager; setNewsFeedCallback and resetPages reach
     * live pages through it.
     */
    private final List<NewsListLayout> pages = new ArrayList<>();
    /**
     * A private copy, so a caller changing its own list does not change what getCount reports
     * until setChannels is called again.
     */
    private List<ChannelRecord> channels;
    /**
     * The newest list handed over while locked; an earlier pending list is overwritten, not
     * queued.
     */
    private List<ChannelRecord> pendingChannels;
    private NewsFeedCallback newsFeedCallback;
    private Action0 scrollAction;
    private boolean inMultiWindowMode;
    private boolean locked;

    public ChannelPagerAdapter(Activity activity, GeneralNewsFeeds newsFeeds, List<ChannelRecord> channels,
        NewsCustomViewPager viewPager, NewsListLayout.RefreshNextChannelListener nextChannelListener,
        NewsFeedCallback newsFeedCallback) {
        this.activity = activity;
        this.newsFeeds = newsFeeds;
        this.channels = channels == null ? new ArrayList<>() : new ArrayList<>(channels);
        this.viewPager = viewPager;
        this.nextChannelListener = nextChannelListener;
        this.newsFeedCallback = newsFeedCallback;
    }

    @Override
    public int getCount() {
        return channels.size();
    }

    private int toChannelPosition(int item) {
        return newsFeeds.isRtl() ? newsFeeds.toReversedIndex(item) : item;
    }

    @NonNull
    @Override
    public Object instantiateItem(@NonNull ViewGroup container, int item) {
        // Every lookup below uses the converted channel position, not the pager item index.
        int position = toChannelPosition(item);
        ChannelRecord record = channels.get(position);
        NewsListLayout page = (NewsListLayout) LayoutInflater.from(activity)
            .inflate(R.layout.feedskit_news_list_layout, container, false);
        // The position passed here is what getItemPosition later reads back through getChannelPos
        // to decide whether the page is still in place.
        page.initData(position, newsFeeds.toReversedIndex(position), record, record.getChannelId(),
            record.getChannelName(), viewPager, inMultiWindowMode, record.getCpid(), record.getBusiness(), newsFeeds);
        page.setRefreshNextChannel(nextChannelListener);
        if (newsFeedCallback != null) {
            page.setOnNewsFeedCallback(newsFeedCallback);
        }
        page.setRootContainerView(newsFeeds);
        // The scroll action goes only to the first channel's page and is then cleared, so a later
        // rebuild of that page does not receive it again.
        if (position == 0 && scrollAction != null) {
            page.setActionScrollNewsFeed(scrollAction);
            scrollAction = null;
        }
        // The new page is filled from its channel's stored cards before it is attached.
        page.refreshAdapterState();
        container.addView(page);
        pages.add(page);
        return page;
    }

    @Override
    public void destroyItem(@NonNull ViewGroup container, int item, @NonNull Object object) {
        container.removeView((View) object);
        // Keeps pages limited to pages the pager still holds.
        pages.remove(object);
    }

    @Override
    public boolean isViewFromObject(@NonNull View view, @NonNull Object object) {
        return view == object;
    }

    /** A page whose channel left the list (or moved) is made again. */
    @Override
    public int getItemPosition(@NonNull Object object) {
        NewsListLayout page = (NewsListLayout) object;
        int position = getPosition(page.getChannelId());
        // POSITION_NONE makes the pager destroy the page and make it again; example: a page made
        // at position 2 whose channel now sits at 1 is rebuilt, as is one whose channel is gone
        // (-1).
        return position < 0 || position != page.getChannelPos() ? POSITION_NONE : POSITION_UNCHANGED;
    }

    public void setChannels(List<ChannelRecord> records) {
        // While locked, the list is parked and the pager is not notified, so the pages on screen
        // stay as they are.
        if (locked) {
            pendingChannels = records;
            return;
        }
        channels = records == null ? new ArrayList<>() : new ArrayList<>(records);
        notifyDataSetChanged();
    }

    public void removeChannel(String channelId) {
        int position = getPosition(channelId);
        if (position >= 0) {
            // The pager learns of the removal only through notifyDataSetChanged and the
            // getItemPosition check that follows.
            channels.remove(position);
            notifyDataSetChanged();
        }
    }

    public int getPosition(String channelId) {
        for (int i = 0; i < channels.size(); i++) {
            // The first match wins; records with a null id never match, and a null channelId
            // matches nothing.
            if (channels.get(i).getChannelId() != null && channels.get(i).getChannelId().equals(channelId)) {
                return i;
            }
        }
        return -1;
    }

    public ChannelRecord findChannelRecord(String channelId) {
        int position = getPosition(channelId);
        return position < 0 ? null : channels.get(position);
    }

    public ChannelRecord getChannelRecord(int position) {
        // Out-of-range positions give null, and the string getters below then return an empty
        // string.
        return position >= 0 && position < channels.size() ? channels.get(position) : null;
    }

    public String getChannelId(int position) {
        ChannelRecord record = getChannelRecord(position);
        return record == null ? "" : record.getChannelId();
    }

    public String getChannelName(int position) {
        ChannelRecord record = getChannelRecord(position);
        return record == null ? "" : record.getChannelName();
    }

    public String getCityId(int position) {
        ChannelRecord record = getChannelRecord(position);
        return record == null ? "" : record.getCityId();
    }

    public String getCityName(int position) {
        ChannelRecord record = getChannelRecord(position);
        return record == null ? "" : record.getCityName();
    }

    /**
     * A city channel whose page is not made yet takes the new city: its record, the stored city
     * and the subscription.
     */
    public void updateCityChannel(int position, String cityId, String cityName, int cityType) {
        // The in-memory record is changed at once; the stored city id and the subscription are
        // both written later on the task executor.
        ChannelRecord record = getChannelRecord(position);
        if (record == null) {
            return;
        }
        record.setCity(cityId, cityName, cityType);
        ChannelCache.saveCityId(record.getChannelId(), cityId);
        TaskExecutor.getInstance().submit(() ->
            CitySubscriptionManager.getInstance().subscribe(record.getChannelId(), cityId, cityType));
    }

    public void setInMultiWindowMode(boolean inMultiWindowMode) {
        // Read only when a page is made, so pages already made keep the value they were given.
        this.inMultiWindowMode = inMultiWindowMode;
    }

    /** The action runs when the first channel's page has loaded (it is given to that page). */
    public void setActionScrollNewsFeed(Action0 scrollAction) {
        this.scrollAction = scrollAction;
    }

    public void setNewsFeedCallback(NewsFeedCallback newsFeedCallback) {
        this.newsFeedCallback = newsFeedCallback;
        // Live pages get the new callback now; pages made later get it in instantiateItem.
        for (NewsListLayout page : pages) {
            page.setOnNewsFeedCallback(newsFeedCallback);
        }
    }

    public void setLocked(boolean locked) {
        this.locked = locked;
        // The lock flag is already false here, so the pending list passed to setChannels is
        // applied instead of being parked again.
        if (!locked && pendingChannels != null) {
            List<ChannelRecord> records = pendingChannels;
            pendingChannels = null;
            setChannels(records);
        }
    }

    /** Every made page reads its channel's cards again. */
    public void resetPages() {
        for (NewsListLayout page : pages) {
            page.refreshAdapterState();
        }
    }
}
