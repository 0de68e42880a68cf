/*
 * Supplies rows for an adapter view with a drop-down, such as a Spinner, from a list of
 * SearchCondition.Content entries. getView and getDropDownView inflate different layouts but share
 * one ViewHolder type. On every bind, both force the text view's height to the one-line minimum
 * dimension and show the Chinese or English text depending on FrameworkUtils.isChinese.
 */
package com.huawei.hiskytone.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.huawei.android.vsim.interfaces.message.SearchCondition;
import com.huawei.hiskytone.R;
import com.huawei.skytone.framework.utils.FrameworkUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

public class SearchConditionAdapter extends BaseAdapter {
    private List<SearchCondition.Content> contents = new ArrayList<>();
    private final Context context;

    public SearchConditionAdapter(Context context) {
        this.context = context;
    }

    /**
     * A null list is ignored and the current contents stay as they are. Otherwise the contents are
     * replaced and the view is refreshed.
     */
    public void setContents(List<SearchCondition.Content> contents) {
        if (null == contents) {
            return;
        }
        this.contents.clear();
        this.contents.addAll(contents);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return contents.size();
    }

    @Override
    public Object getItem(int position) {
        return getContent(position);
    }

    public SearchCondition.Content getContent(int position) {
        return contents.get(position);
    }

    /**
     * Every row reports id 0.
     */
    @Override
    public long getItemId(int position) {
        return 0;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // Only a new row is inflated and given a holder. A recycled row reuses the holder already
        // in its tag.
        if (null == convertView) {
            convertView = View.inflate(context, R.layout.search_condition_item_layout, null);
            convertView.setTag(new ViewHolder(convertView));
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        // The height is set again on every bind, so each row gets the one-line minimum height
        // whatever the layout declares.
        ViewGroup.LayoutParams layoutParams = holder.contentText.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.height = ResUtils.getDimensionPixelSize2(R.dimen.one_line_view_min_height);
            holder.contentText.setLayoutParams(layoutParams);
        }
        SearchCondition.Content content = getContent(position);
        // The row text follows the current language check, so the same content shows its Chinese
        // text or its English text.
        ViewUtils.setTextValue(holder.contentText, FrameworkUtils.isChinese() ? content.getTextZh() : content.getTextEn());
        return convertView;
    }

    @Override
    public View getDropDownView(int position, View convertView, ViewGroup parent) {
        if (null == convertView) {
            // The drop-down uses its own layout. Rows are recycled the same way as in getView.
            convertView = View.inflate(context, R.layout.search_condition_dropdown_item_layout, null);
            convertView.setTag(new ViewHolder(convertView));
        }
        ViewHolder holder = (ViewHolder) convertView.getTag();
        ViewGroup.LayoutParams layoutParams = holder.contentText.getLayoutParams();
        if (layoutParams != null) {
            layoutParams.height = ResUtils.getDimensionPixelSize2(R.dimen.one_line_view_min_height);
            holder.contentText.setLayoutParams(layoutParams);
        }
        SearchCondition.Content content = getContent(position);
        ViewUtils.setTextValue(holder.contentText, FrameworkUtils.isChinese() ? content.getTextZh() : content.getTextEn());
        return convertView;
    }

    /**
     * Caches the single text view so binding does not look it up again.
     */
    static class ViewHolder {
        TextView contentText;

        public ViewHolder(View convertView) {
            contentText = ViewUtils.findViewOfType(convertView, R.id.tv_condition_content, TextView.class);
        }
    }
}
