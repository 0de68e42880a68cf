/*
 * List adapter that shows one partner name per row for PartnerSecurityPolicyInfo items, using the
 * Chinese or English name according to the current language. It keeps its own copy of the list, so
 * later changes to the caller's list are not seen until updateItems copies a new one in.
 */
package com.huawei.hiskytone.ui.valueservice.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hiskytone.china.ui.R;
import com.huawei.hiskytone.model.http.skytone.response.serviceparams.PartnerSecurityPolicyInfo;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.framework.utils.FrameworkUtils;

import java.util.ArrayList;
import java.util.List;

public class ValueAddServicesAdapter extends BaseAdapter {
    private static final String TAG = "ValueAddServicesListAdapter";
    private final List<PartnerSecurityPolicyInfo> mItems = new ArrayList<>();

    public ValueAddServicesAdapter(List<PartnerSecurityPolicyInfo> partnerSecurityPolicyInfoList) {
        setItems(partnerSecurityPolicyInfoList);
    }

    /**
     * Clears and then copies, so the adapter owns its list; the list passed in must not be null,
     * because addAll would throw.
     */
    private void setItems(List<PartnerSecurityPolicyInfo> list) {
        mItems.clear();
        mItems.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public PartnerSecurityPolicyInfo getItem(int position) {
        // Out-of-range positions return null instead of throwing.
        return CollectionUtils.getListItemOrDefault(mItems, position, null);
    }

    @Override
    public int getCount() {
        return mItems.size();
    }

    @Override
    public View getView(int position, View view, ViewGroup viewGroup) {
        ViewHolder viewHolder;
        // Inflates and builds a holder only for a new row; a recycled row reuses the holder in its
        // tag, and a tag that isn't a ViewHolder returns the row unfilled.
        if (view == null) {
            view = ViewUtils2.inflateView(R.layout.value_add_services_item_layout);
            viewHolder = new ViewHolder();
            viewHolder.clientName =
                ViewUtils2.findViewOfType(view, R.id.client_name, TextView.class);
            view.setTag(viewHolder);
        } else {
            viewHolder = ClassCastUtils.cast(view.getTag(), ViewHolder.class);
        }
        if (viewHolder == null) {
            return view;
        }

        // Unlike getItem, this indexes the list directly and relies on position being below
        // getCount().
        PartnerSecurityPolicyInfo policyInfo = mItems.get(position);
        if (policyInfo != null) {
            if (FrameworkUtils.isChineseLanguage()) {
                ViewUtils2.setTextSequence(viewHolder.clientName,
                    policyInfo.getPartnerName());
            } else {
                ViewUtils2.setTextSequence(viewHolder.clientName,
                    policyInfo.getEnPartnerName());
            }
        }

        return view;
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    public void updateItems(List<PartnerSecurityPolicyInfo> list) {
        setItems(list);
    }

    static class ViewHolder {
        TextView clientName;
    }
}
