package com.huawei.feedskit.feedlist;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.feedskit.R;
import com.huawei.feedskit.common.executor.TaskExecutor;
import com.huawei.feedskit.data.log.FeedsLogger;
import com.huawei.feedskit.database.NewsFeedDatabase;
import com.huawei.feedskit.database.entities.ChannelRecord;
import com.huawei.feedskit.database.entities.InfoFlowRecord;
import com.huawei.feedskit.feedlist.utils.ChannelTypeUtils;
import com.huawei.feedskit.feedlist.view.infoflow.BaseNewsItemView;

import java.util.ArrayList;
import java.util.List;

/**
 * The cards of one channel, read from the feed database (not-deleted records of the channel, in
 * the order the feed stored them), each shown by the card view its pictures call for.
 */
public class NewsAdapter extends RecyclerView.Adapter<NewsAdapter.ItemHolder> {
    static final int TYPE_NO_PIC = 0;
    static final int TYPE_SINGLE_PIC = 1;
    static final int TYPE_THREE_PIC = 2;
    static final int TYPE_BIG_PIC = 3;

    private static final String TAG = "NewsAdapter";
    private static final int THREE_PICS = 3;

    private final Context context;
    private final ChannelRecord channelRecord;
    private final String channelId;
    private final BaseNewsItemView.Config config;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());
    private List<InfoFlowRecord> items = new ArrayList<>();

    public NewsAdapter(@NonNull Context context, @NonNull ChannelRecord record, String channelId) {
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
        TaskExecutor.getInstance().execute(() -> {
            List<InfoFlowRecord> records = NewsFeedDatabase.instance().infoFlowDao().queryByChannelId(channelId);
            FeedsLogger.info(TAG, "channel " + channelId + " records: " + (records == null ? 0 : records.size()));
            mainHandler.post(() -> {
                items = records == null ? new ArrayList<>() : records;
                notifyDataSetChanged();
            });
        });
    }

    @Override
    public int getItemCount() {
        return items.size();
    }

    @Override
    public int getItemViewType(int position) {
        InfoFlowRecord record = items.get(position);
        String cardType = record.getCardType();
        if ("video_live".equals(cardType) || ("cpad".equals(cardType) && "21".equals(record.getDisplayType()))) {
            return TYPE_BIG_PIC;
        }
        String imageUrls = record.getImageUrls();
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
    public enum RefreshResult {
        SUCCESS,
        NO_DATA_SUCCESS,
        LOADING_ERROR,
        NETWORK_DISCONNECTED_ERROR
    }
}
