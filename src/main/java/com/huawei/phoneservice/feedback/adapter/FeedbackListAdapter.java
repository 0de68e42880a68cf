/*
 * Binds feedback problem records to the rows of a ListView-style list of submitted questions,
 * reusing each row through an ItemViewHolder kept in the view's tag. Each row shows the
 * description, a creation time formatted as clock time for today or as a slash-separated date
 * otherwise, an answer preview or a "no answer" text, an unread marker and a selection radio.
 * getItem and removeItem range-check positions against the shared arrayList inherited from
 * SimpleBaseAdapter, and getItems returns that same list.
 */
package com.huawei.phoneservice.feedback.adapter;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.phoneservice.faq.base.util.FaqTahitiUtils;
import com.huawei.phoneservice.faq.base.util.FaqTimeStringUtil;
import com.huawei.phoneservice.faq.base.widget.ListItemRelativeLayout;
import com.huawei.phoneservice.faq.base.widget.SimpleBaseAdapter;
import com.huawei.phoneservice.feedback.photolibrary.internal.utils.TimeUtils;
import com.huawei.phoneservice.feedback.widget.ItemView;
import com.huawei.phoneservice.feedbackcommon.entity.FeedBackResponse;
import com.huawei.uikit.hwresources.R;

import java.util.List;

public class FeedbackListAdapter extends SimpleBaseAdapter<FeedBackResponse.ProblemEnity> {

    /**
     * Caches the row's child views so a recycled row skips the findViewById lookups.
     */
    static class ItemViewHolder {

        ItemView itemView;

        ListItemRelativeLayout itemLayout;

        ImageView stateIcon;

        TextView titleView;

        TextView contentView;

        ImageView selectIcon;

        TextView timeView;

        View splitLine;
    }

    /**
     * Returns the backing list itself, not a copy, so changes made through it change what the
     * adapter shows.
     */
    public List<FeedBackResponse.ProblemEnity> getItems() {
        return arrayList;
    }

    /**
     * Out-of-range positions and a null list are ignored; the method does not call
     * notifyDataSetChanged, so the list view refreshes only when the caller notifies it.
     */
    public void removeItem(int position) {
        if (arrayList != null && position >= 0 && position < arrayList.size()) {
            arrayList.remove(position);
        }
    }

    @Override
    public View getView(final int position, View view, final ViewGroup parent) {
        final ItemViewHolder holder;
        // A new row is inflated and its views cached only when no recycled view is offered;
        // otherwise the cached holder is read back from the tag.
        if(view == null){
            holder = new ItemViewHolder();
            view = LayoutInflater.from(parent.getContext())
                    .inflate(com.huawei.phoneservice.feedback.R.layout.feedback_sdk_item_feedlist, parent, false);
            holder.titleView = view.findViewById(com.huawei.phoneservice.feedback.R.id.feed_title);
            holder.timeView = view.findViewById(com.huawei.phoneservice.feedback.R.id.feed_time);
            holder.contentView = view
                    .findViewById(com.huawei.phoneservice.feedback.R.id.feed_content);
            holder.stateIcon = view.findViewById(com.huawei.phoneservice.feedback.R.id.iv_question_state);
            holder.splitLine = view.findViewById(com.huawei.phoneservice.feedback.R.id.feedback_split_line);
            holder.itemLayout = view.findViewById(com.huawei.phoneservice.feedback.R.id.feed_item_rl);
            holder.itemView = view.findViewById(com.huawei.phoneservice.feedback.R.id.item_view);
            holder.selectIcon = view.findViewById(com.huawei.phoneservice.feedback.R.id.feed_list_select);
            view.setTag(holder);
        }else {
            holder = (ItemViewHolder) view.getTag();
        }
        final FeedBackResponse.ProblemEnity item = getItem(position);
        // A null item, from an out-of-range position, leaves the row's old content in place, but
        // margins and the split line are still updated.
        if (item != null) {
            holder.titleView.setText(item.getProblemDesc());
            if (TimeUtils.isToday(item.getCreateTime(), view.getContext())) {
                holder.timeView
                        .setText(TimeUtils.format(item.getCreateTime(), "HH:mm", view.getContext()));
            } else {
                String mDate = TimeUtils.format(item.getCreateTime(), "yyyy-MM-dd HH:mm", view.getContext());
                holder.timeView.setText(FaqTimeStringUtil.formatDateString(mDate, view.getContext())
                        .replace("-", "/"));
            }
            // An answered item shows a one-line preview of the answer; an unanswered one shows the
            // "no answer" text and may wrap.
            if (!TextUtils.isEmpty(item.getAnswer())) {
                holder.contentView.setText(parent.getContext().getString(com.huawei.phoneservice.feedback.R.string
                        .feedback_sdk_question_state_yes, item.getAnswer()));
                holder.contentView.setSingleLine(true);
            } else {
                holder.contentView.setSingleLine(false);
                holder.contentView.setText(parent.getContext().getResources()
                        .getString(com.huawei.phoneservice.feedback.R.string.feedback_sdk_question_state_no));
            }
            // The marker is INVISIBLE rather than GONE once read, so the row keeps its layout
            // space.
            holder.stateIcon.setVisibility(item.getIsRead() ? View.INVISIBLE : View.VISIBLE);
            // The radio shows only in selection mode, and its image reflects the item's checked
            // flag.
            holder.selectIcon.setVisibility(item.isSelectMode() ? View.VISIBLE : View.GONE);
            holder.selectIcon.setImageResource(item.isChecked()
                    ? com.huawei.phoneservice.feedback.R.drawable.feedback_sdk_ic_radio_checked
                    : com.huawei.phoneservice.feedback.R.drawable.feedback_sdk_ic_radio_unchecked);
        }
        applyMargins(parent, holder);
        // Hides the divider under the last row only: with 5 items, position 4 gets INVISIBLE and
        // positions 0 to 3 stay visible.
        holder.splitLine
                .setVisibility(position == getCount() - 1 ? View.INVISIBLE : View.VISIBLE);
        return view;
    }

    /**
     * Applies spacing from the imported resource class's dimensions: an end margin on the item
     * layout, a start margin on the divider, and a width on the item view.
     */
    private void applyMargins(ViewGroup parent, ItemViewHolder holder) {
        Context context = parent.getContext();
        if (context != null) {
            FaqTahitiUtils.setMargins(holder.itemLayout, 0,
                    context.getResources().getDimensionPixelOffset(R.dimen.emui_dimens_max_end));
            FaqTahitiUtils.setMargins(holder.splitLine,
                    context.getResources().getDimensionPixelOffset(R.dimen.emui_dimens_max_start),
                    0);
            FaqTahitiUtils.setWidth(holder.itemView,
                    context.getResources().getDimensionPixelOffset(R.dimen.emui_dimens_max_start));
        }
    }

    @Override
    public FeedBackResponse.ProblemEnity getItem(int position) {
        if (arrayList != null && position >= 0 && position < arrayList.size()) {
            return arrayList.get(position);
        }
        return null;
    }
}
