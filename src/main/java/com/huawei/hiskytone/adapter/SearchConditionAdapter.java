/*
 * Supplies search-condition entries to a dropdown-capable widget. getView builds the collapsed row
 * at a fixed one-line height, and getDropDownView builds each dropdown entry. Both show the
 * condition's Chinese or English text depending on the current locale, and each reuses a
 * ConditionViewHolder stored as the row's tag. setConditions replaces the whole list and
 * clearConditions empties it, each followed by notifyDataSetChanged.
 */
package com.huawei.hiskytone.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.huawei.hiskytone.model.http.skytone.response.SearchCondition;
import com.huawei.hiskytone.ui.R;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.skytone.framework.utils.FrameworkUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史查询条件的适配器
 *
 */
public class SearchConditionAdapter extends BaseAdapter {
    private static final String TAG = "SearchConditionAdapter";

    /**
     * 关联的上下文
     */
    private final Context mContext;

    /**
     * The list is final and only changed in place, through setConditions and clearConditions.
     */
    private final List<SearchCondition.Content> mConditions = new ArrayList<>();

    public SearchConditionAdapter(Context context){
        mContext = context;
    }

    /**
     * Clear condition data.
     */
    public void clearConditions() {
        mConditions.clear();
        notifyDataSetChanged();
    }

    @Override
    public SearchCondition.Content getItem(int position) {
        // There is no range check, so an out-of-range position makes ArrayList.get throw
        // IndexOutOfBoundsException.
        return mConditions.get(position);
        
    }

    @Override
    public long getItemId(int position) {
        // Every item reports id 0, so ids cannot tell entries apart.
        return 0;
    }

    public void setConditions(List<SearchCondition.Content> conditions) {
        // A null argument is ignored: the current entries stay and no redraw is requested. An
        // empty list clears the entries.
        if (null != conditions) {
            mConditions.clear();
            mConditions.addAll(conditions);
            notifyDataSetChanged();
        }
    }

    @Override
    public int getCount() {
        return mConditions.size();
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        ConditionViewHolder viewHolder;
        if (convertView == null) {
            // Inflated with no parent, and the holder is stored as the tag so recycled rows skip
            // the view lookup.
            convertView = View.inflate(mContext,
                    R.layout.search_condition_dropdown_item_layout, null);
            viewHolder = new ConditionViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ConditionViewHolder) convertView.getTag();
        }
        SearchCondition.Content condition = getItem(position);
        String conditionName;
        // The locale is checked on every bind, so a locale change appears at the next redraw.
        if (FrameworkUtils.isChineseLocale()) {
            conditionName = condition.getTextZh();
        } else {
            conditionName = condition.getTextEn();
        }
        ViewUtils2.setTextSequence(viewHolder.conditionText, conditionName);
        return convertView;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ConditionViewHolder viewHolder;
        if (convertView == null) {
            convertView = View.inflate(mContext, R.layout.search_condition_item_layout, null);
            viewHolder = new ConditionViewHolder(convertView);
            convertView.setTag(viewHolder);
        } else {
            viewHolder = (ConditionViewHolder) convertView.getTag();
        }
        // The height is forced to the one-line minimum on every bind; if the text view has no
        // layout params, this step is skipped.
        ViewGroup.LayoutParams layoutParams = viewHolder.conditionText.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.height = ResourceUtils.getDimensionPixelSize(R.dimen.one_line_view_min_height);
            viewHolder.conditionText.setLayoutParams(layoutParams);
        }
        SearchCondition.Content condition = getItem(position);

        String conditionName;

        if (FrameworkUtils.isChineseLocale()) {
            conditionName = condition.getTextZh();
        } else {
            conditionName = condition.getTextEn();
        }

        ViewUtils2.setTextSequence(viewHolder.conditionText, conditionName);
        return convertView;
    }

    /**
     * 查询条件列表视图持有者
     *
     */
    static class ConditionViewHolder {
        /**
         * 显示查询条件的文本控件
         */
        TextView conditionText;

        /**
         * Looks up the condition text view in the item view.
         */
        public ConditionViewHolder(View view) {
            // The text view is looked up once per inflated row and reused by both getView and
            // getDropDownView.
            conditionText = ViewUtils2.findViewOfType(view, R.id.tv_condition_content,
                    TextView.class);
        }
    }
}
