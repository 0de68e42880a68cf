/*
 * Base view for one card in the news list. setData stores the record and the fields derived from
 * it, then bindData fills the title, source and ad source texts and wires the close button.
 * Subclasses extend bindData and onReload for their pictures. Deleting hides the card at once and
 * writes the deletion to the database on a background executor. A tap opens the article in the
 * detail activity, and refreshImage just calls onReload.
 */
package com.huawei.feedskit.feedlist.view.infoflow;

import android.app.Activity;
import android.content.Context;
import android.util.AttributeSet;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.feedskit.R;
import com.huawei.feedskit.common.executor.TaskExecutor;
import com.huawei.feedskit.data.bean.news.NewsBasicInfo;
import com.huawei.feedskit.data.log.FeedsLogger;
import com.huawei.feedskit.data.model.NewsFeedInfo;
import com.huawei.feedskit.database.NewsFeedDatabase;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.detailpage.settings.SettingsManager;
import com.huawei.feedskit.feedlist.DefaultNewsFeedDetailActivity;
import com.huawei.feedskit.image.ImageRefreshable;

import java.util.Locale;

/**
 * A card of the news list: holds the bound record and binds title, source, ad row and delete button;
 * subclasses bind their pictures in {@link #bindData()}.
 */
public class BaseNewsItemView extends CardColumnLinearLayout implements ImageRefreshable, View.OnClickListener {
    private static final String TAG = "BaseNewsItemView";

    /**
     * Null until setData runs; every method that reads it checks for that.
     */
    protected InfoFlowRecord newsItem;
    protected NewsBasicInfo docData;
    /**
     * Null before setData, which isLargeLayout reads as not wide.
     */
    protected Config config;
    protected String channelId;
    protected int position;
    protected String adType;

    protected TextView titleView;
    protected TextView sourceView;
    protected TextView adSourceView;
    protected ImageView imageView;
    protected View closeView;

    public BaseNewsItemView(@NonNull Context context) {
        super(context);
    }

    public BaseNewsItemView(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    public BaseNewsItemView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    protected void onFinishInflate() {
        super.onFinishInflate();
        titleView = findViewById(R.id.news_item_title);
        sourceView = findViewById(R.id.news_item_source);
        adSourceView = findViewById(R.id.news_item_ad_source);
        imageView = findViewById(R.id.news_item_image);
        closeView = findViewById(R.id.news_item_close);
    }

    /**
     * Binds one record of the channel at the given list position.
     */
    public void setData(@NonNull InfoFlowRecord record, @NonNull Config itemConfig, int pos) {
        newsItem = record;
        docData = new NewsBasicInfo(record);
        config = itemConfig;
        channelId = record.getChannelId();
        position = pos;
        adType = record.getDisplayType();
        // The view is made visible again because a reused view may have been hidden by deleteItem.
        setVisibility(VISIBLE);
        bindData();
    }

    protected void bindData() {
        if (newsItem == null) {
            return;
        }
        if (titleView != null) {
            titleView.setText(newsItem.getTitle());
        }
        if (sourceView != null) {
            sourceView.setText(newsItem.getSource());
        }
        if (adSourceView != null) {
            // The ad row gets the same source text as the normal row.
            adSourceView.setText(newsItem.getSource());
        }
        if (closeView != null) {
            // The close button is shown again and rebound each time, replacing any listener left
            // from a previous record.
            closeView.setVisibility(VISIBLE);
            closeView.setOnClickListener(v -> deleteItem());
        }
    }

    /**
     * Places the rows of the card after the title has been laid out; cards with a side picture
     * override it.
     */
    protected void adjustLayout() {
    }

    protected boolean isLargeLayout() {
        // Wide mode comes from Config, which read the setting when it was built.
        return config != null && config.isWideMode();
    }

    protected boolean isFullWidthLayout() {
        // Full width follows the large layout unless a subclass overrides it.
        return isLargeLayout();
    }

    public boolean isAdvertisement() {
        // Only a card type of "cpad" counts as an ad; with no record bound the card is not one.
        return newsItem != null && "cpad".equals(newsItem.getCardType());
    }

    protected void bindAdLabel(TextView label) {
        if (label != null) {
            label.setText(R.string.feedskit_ad_label);
            label.setVisibility(VISIBLE);
        }
    }

    protected void bindAdDeleteView(ImageView deleteView, boolean show) {
        if (deleteView == null) {
            return;
        }
        deleteView.setVisibility(show ? VISIBLE : GONE);
        // Hiding the button also removes its listener, so a hidden button cannot delete the card.
        deleteView.setOnClickListener(show ? v -> deleteItem() : null);
    }

    /**
     * The user removes the card: it is marked deleted in the feed database and hidden.
     */
    private void deleteItem() {
        if (newsItem == null) {
            return;
        }
        // The id is read before hiding, so the background task keeps its own value even if the
        // view is later rebound to another record.
        final String docId = newsItem.getDocId();
        FeedsLogger.info(TAG, "delete item " + docId);
        setVisibility(GONE);
        // The database write runs on the executor, off the calling thread; the view is already
        // hidden and does not wait for it.
        TaskExecutor.getInstance().execute(() -> NewsFeedDatabase.instance().infoFlowDao().setDelByDocId(docId));
    }

    protected int getDownButtonRealWidth() {
        View button = findViewById(R.id.news_item_download);
        // Gives 0 when the layout has no download button. The measured width is also 0 before the
        // first measure pass.
        return button == null ? 0 : button.getMeasuredWidth();
    }

    protected int getDownloadButtonPadding() {
        View button = findViewById(R.id.news_item_download);
        // Sums start and end padding, so the result holds in right-to-left layouts too.
        return button == null ? 0 : button.getPaddingStart() + button.getPaddingEnd();
    }

    /**
     * @param seconds video duration
     * @return "m:ss", or "h:mm:ss" from one hour
     */
    protected String formatDuration(int seconds) {
        // Example: 3725 seconds gives 1 hour, 2 minutes and 5 seconds, formatted "1:02:05"; 125
        // seconds gives "2:05".
        int hours = seconds / 3600;
        int minutes = seconds % 3600 / 60;
        int secs = seconds % 60;
        if (hours > 0) {
            // Locale.ROOT keeps ASCII digits whatever the device language.
            return String.format(Locale.ROOT, "%d:%02d:%02d", hours, minutes, secs);
        }
        return String.format(Locale.ROOT, "%d:%02d", minutes, secs);
    }

    public NewsBasicInfo getDocData() {
        return docData;
    }

    public String getCpId() {
        return newsItem == null ? null : newsItem.getCpId();
    }

    public String getDocId() {
        return newsItem == null ? null : newsItem.getDocId();
    }

    @Override
    public void refreshImage() {
        onReload();
    }

    /**
     * A click on the card opens its article.
     */
    @Override
    public void onClick(View v) {
        openArticle();
    }

    /**
     * Opens the bound card's article in the detail page.
     */
    protected void openArticle() {
        // The detail page needs an Activity to start from; with no record or another kind of
        // context, nothing happens.
        if (newsItem == null || !(getContext() instanceof Activity)) {
            return;
        }
        DefaultNewsFeedDetailActivity.startDefaultNewsFeedDetailActivity((Activity) getContext(),
            new NewsFeedInfo(newsItem));
    }

    /**
     * Loads the card's pictures again; cards with pictures override it.
     */
    public void onReload() {
    }

    /**
     * How the cards of a channel are laid out.
     */
    public static class Config {
        private final String business;
        private final boolean wideMode;

        public Config(String business) {
            this.business = business;
            // The wide display setting is read once here, so a Config built before the setting
            // changes keeps the old value.
            this.wideMode = SettingsManager.getInstance().isWideDisplayMode();
        }

        public String getBusiness() {
            return business;
        }

        public boolean isWideMode() {
            return wideMode;
        }
    }
}
