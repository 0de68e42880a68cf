/*
 * Lays out the channel editor as a single RecyclerView over private copies of the subscribed and
 * other channels. Position 0 is a title, 1 to S are subscribed channels, S+1 is a title, and the
 * other channels follow. A tap on a subscribed channel ends with activity.finishWithResult. A tap
 * on another channel moves it to the end of the subscribed list and saves.
 * ChannelItemTouchCallback reorders through moveSubscribed and saves when a drag ends.
 * isChannelSelected, getCheckedIndex and hasChanged report the outcome.
 */
package com.huawei.feedskit.feedlist.channel;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.ItemTouchHelper;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.feedskit.R;
import com.huawei.feedskit.common.executor.TaskExecutor;
import com.huawei.feedskit.database.NewsFeedDatabase;
import com.huawei.feedskit.database.entities.ChannelRecord;
import com.huawei.feedskit.feedlist.CustomChannelActivity;

import java.util.ArrayList;
import java.util.Collections;
import java.util.List;

/**
 * The channel editor's grid: a title, the subscribed channels (tap opens one, long press drags
 * it), a title, the other channels (tap subscribes one). Changes are stored in the SDK's
 * channel table (selected flag and serial number).
 */
public class ChannelAdapter extends RecyclerView.Adapter<RecyclerView.ViewHolder> {
    static final int TYPE_SUBSCRIBED_TITLE = 0;

    static final int TYPE_SUBSCRIBED = 1;

    static final int TYPE_UNSUBSCRIBED_TITLE = 2;

    static final int TYPE_UNSUBSCRIBED = 3;

    private final CustomChannelActivity activity;

    private final ItemTouchHelper itemTouchHelper;

    private final String channelId;

    private final List<ChannelRecord> subscribed;

    private final List<ChannelRecord> unsubscribed;

    /**
     * Held by reference, not by index, so it stays highlighted and findable after drags reorder
     * the list.
     */
    private ChannelRecord currentChannel;

    private boolean channelSelected;

    private int selectedIndex;

    private boolean changed;

    public ChannelAdapter(CustomChannelActivity activity, ItemTouchHelper itemTouchHelper, String channelId,
            List<ChannelRecord> subscribed, List<ChannelRecord> unsubscribed) {
        this.activity = activity;
        this.itemTouchHelper = itemTouchHelper;
        this.channelId = channelId;
        // Copies, so edits never change the caller's lists; the records themselves are shared, and
        // saveChannels changes their fields.
        this.subscribed = new ArrayList<>(subscribed);
        this.unsubscribed = new ArrayList<>(unsubscribed);
    }

    /** @param index the subscribed channel the feed shows now */
    public void setCurrentChannelIndex(int index) {
        // An out-of-range index clears the highlight.
        currentChannel = index >= 0 && index < subscribed.size() ? subscribed.get(index) : null;
        notifyDataSetChanged();
    }

    public List<ChannelRecord> getSubscribedChannels() {
        return subscribed;
    }

    /** @return whether the user tapped a subscribed channel to open it */
    public boolean isChannelSelected() {
        return channelSelected;
    }

    /** @return the tapped channel's index, else where the current channel now stands */
    public int getCheckedIndex() {
        if (channelSelected) {
            return selectedIndex;
        }
        // indexOf gives -1 when no current channel is set, which falls back to 0. If dragging
        // moved the current channel from index 2 to 4, this gives 4.
        return Math.max(0, subscribed.indexOf(currentChannel));
    }

    /** @return whether the subscriptions or their order changed */
    public boolean hasChanged() {
        return changed;
    }

    @Override
    public int getItemCount() {
        // Two title rows besides the channels; for example, 5 subscribed and 3 other channels give
        // 10 rows.
        return subscribed.size() + unsubscribed.size() + 2;
    }

    @Override
    public int getItemViewType(int position) {
        if (position == 0) {
            return TYPE_SUBSCRIBED_TITLE;
        }
        if (position <= subscribed.size()) {
            return TYPE_SUBSCRIBED;
        }
        // For example, with 5 subscribed, position 6 is the second title and 7 onward are other
        // channels.
        return position == subscribed.size() + 1 ? TYPE_UNSUBSCRIBED_TITLE : TYPE_UNSUBSCRIBED;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Titles are plain TextViews made in code; channels use the item layout.
        View view = viewType == TYPE_SUBSCRIBED || viewType == TYPE_UNSUBSCRIBED
            ? LayoutInflater.from(parent.getContext()).inflate(R.layout.feedskit_channel_item, parent, false)
            : new TextView(parent.getContext());
        RecyclerView.ViewHolder holder = new RecyclerView.ViewHolder(view) {
        };
        // The holder's adapter position is read at each tap, so listeners stay correct after rows
        // move; taps on titles do nothing in onClick.
        view.setOnClickListener(v -> onClick(holder));
        if (viewType == TYPE_SUBSCRIBED) {
            view.setOnLongClickListener(v -> {
                // A locked channel ignores the long press but still consumes it.
                ChannelRecord channel = subscribed.get(holder.getAdapterPosition() - 1);
                if (!channel.isLocked()) {
                    itemTouchHelper.startDrag(holder);
                }
                return true;
            });
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder holder, int position) {
        int type = getItemViewType(position);
        if (type == TYPE_SUBSCRIBED_TITLE || type == TYPE_UNSUBSCRIBED_TITLE) {
            ((TextView) holder.itemView).setText(type == TYPE_SUBSCRIBED_TITLE
                ? R.string.feedskit_my_channels : R.string.feedskit_more_channels);
            return;
        }
        TextView text = holder.itemView.findViewById(R.id.text_item);
        if (type == TYPE_SUBSCRIBED) {
            ChannelRecord channel = subscribed.get(position - 1);
            text.setText(channel.getDisplayName());
            // Highlighted by identity with currentChannel.
            holder.itemView.setSelected(channel == currentChannel);
        } else {
            // The offset of 2 skips both titles; with 5 subscribed, position 7 is the first other
            // channel.
            text.setText(unsubscribed.get(position - subscribed.size() - 2).getChannelName());
            holder.itemView.setSelected(false);
        }
    }

    private void onClick(RecyclerView.ViewHolder holder) {
        int position = holder.getAdapterPosition();
        // A holder no longer in the adapter gets type -1, so its tap is ignored.
        int type = position == RecyclerView.NO_POSITION ? -1 : getItemViewType(position);
        if (type == TYPE_SUBSCRIBED) {
            channelSelected = true;
            // Subscribed list index: the position minus the title row.
            selectedIndex = position - 1;
            activity.finishWithResult();
        } else if (type == TYPE_UNSUBSCRIBED) {
            // The channel's new row is position S, the new subscribed size, so one move keeps the
            // second title and the other rows in step. For example, with 3 subscribed, tapping
            // position 6 (the second other channel) moves row 6 to row 4 and pushes the second
            // title to 5.
            ChannelRecord channel = unsubscribed.remove(position - subscribed.size() - 2);
            subscribed.add(channel);
            notifyItemMoved(position, subscribed.size());
            changed = true;
            saveChannels();
        }
    }

    /** Moves a subscribed channel while it is dragged (adapter positions of two subscribed items). */
    void moveSubscribed(int from, int to) {
        // Positions are shifted by one for the title row. Removing then inserting at to - 1 works
        // in both directions; for example, from 1 to 3 moves the first subscribed channel to third
        // place.
        subscribed.add(to - 1, subscribed.remove(from - 1));
        notifyItemMoved(from, to);
        // Not saved here; the touch callback saves once the drag ends.
        changed = true;
    }

    /** Stores the subscriptions and their order, off the UI thread. */
    void saveChannels() {
        // Every record is written, not only the changed one. Serial numbers run over the
        // subscribed channels first, then continue over the others. For example, 3 subscribed and
        // 2 other give 0, 1, 2 selected and 3, 4 not selected.
        final List<ChannelRecord> records = new ArrayList<>();
        for (int i = 0; i < subscribed.size(); i++) {
            subscribed.get(i).setSelected(1);
            subscribed.get(i).setSerialNumber(i);
            records.add(subscribed.get(i));
        }
        for (int i = 0; i < unsubscribed.size(); i++) {
            unsubscribed.get(i).setSelected(0);
            unsubscribed.get(i).setSerialNumber(subscribed.size() + i);
            records.add(unsubscribed.get(i));
        }
        // Only the write runs on TaskExecutor; the fields were already set on the calling thread.
        TaskExecutor.getInstance().submit(() -> NewsFeedDatabase.instance().channelDao().updateRecord(records));
    }
}
