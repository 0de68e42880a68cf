/*
 * Fills a list with classification rows, each showing its product category name. getView inflates
 * a row layout once per recycled view and keeps its child views in a ViewHolder in the view's tag.
 * On every call it reapplies side margins, hides the divider on the last row only and sets the
 * name text. Data comes only through setClassifications.
 */
package com.huawei.phoneservice.faq.adapter;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.huawei.phoneservice.faq.R;
import com.huawei.phoneservice.faq.base.util.FaqTahitiUtils;
import com.huawei.phoneservice.faq.common.webapi.response.FaqClassification;
import com.huawei.phoneservice.faq.widget.FaqItemRelativeLayout;

import java.util.ArrayList;
import java.util.List;

public class FaqTirdListNoSubAdapter extends BaseAdapter {
    /**
     * Starts as an empty list so getCount returns 0 before setClassifications is called.
     */
    private List<FaqClassification.Classification> classifications = new ArrayList<>();

    private Context context;

    public FaqTirdListNoSubAdapter(Context context) {
        this.context = context;
    }

    @Override
    public int getCount() {
        return classifications.size();
    }

    @Override
    public Object getItem(int position) {
        if (classifications != null && position >= 0 && position < classifications.size()) {
            return classifications.get(position);
        }
        return null;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolder holder;
        // A new row is inflated and its views looked up once; recycled rows get the same views
        // back from the tag instead of calling findViewById again.
        if (null == convertView) {
            holder = new ViewHolder();
            convertView = LayoutInflater.from(context).inflate(R.layout.faq_sdk_adapter_faq_secondary_list_item, parent, false);
            holder.nameView = (TextView) convertView.findViewById(R.id.tv_name);
            holder.dividerView = convertView.findViewById(R.id.divider_view);
            holder.itemLayout = (FaqItemRelativeLayout) convertView.findViewById(R.id.item_rl);
            convertView.setTag(holder);
        } else {
            holder = (ViewHolder) convertView.getTag();
        }
        // Margins are set on every bind, recycled rows included, so each row ends up with the same
        // start and end offsets.
        FaqTahitiUtils.setMargins(holder.itemLayout,
                this.context.getResources().getDimensionPixelOffset(R.dimen.emui_dimens_max_start),
                this.context.getResources().getDimensionPixelOffset(R.dimen.emui_dimens_max_end));

        // With three items, getCount() - 1 is 2, so rows 0 and 1 show the divider and row 2 hides
        // it.
        int visibility = position == getCount() - 1 ? View.GONE : View.VISIBLE;
        holder.dividerView.setVisibility(visibility);
        holder.nameView.setText(classifications.get(position).getProductCategoryName());
        return convertView;
    }

    /**
     * Stores the caller's list reference as given and does not notify observers; the caller must
     * refresh the list view itself.
     */
    public void setClassifications(List<FaqClassification.Classification> classifications) {
        this.classifications = classifications;
    }

    static class ViewHolder {
        FaqItemRelativeLayout itemLayout;
        TextView nameView;
        View dividerView;

    }
}
