/*
 * Backs an AdapterView with a list of PartnerSecurityPolicyInfo entries and shows each partner's
 * name in one row. setItems replaces the adapter's own copy of the list and triggers a redraw.
 * getView recycles rows through a ViewHolder stored as the view tag, picks the Chinese or English
 * partner name from the current language, and hides the divider on the last row only.
 */
package com.huawei.hiskytone.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.huawei.android.vsim.interfaces.message.PartnerSecurityPolicyInfo;
import com.huawei.hicloud.base.utils.ArrayUtils;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hiskytone.R;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.FrameworkUtils;
import com.huawei.skytone.framework.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 增值服务详情
 *
 */
public class ValueAddServicesListAdapter extends BaseAdapter {
    /**
     * The adapter owns this list, and callers' lists are copied into it, so later changes to a
     * caller's list do not show until setItems is called again.
     */
    private final List<PartnerSecurityPolicyInfo> items = new ArrayList<>();

    /**
     * 构造
     *
     * @param data data
     */
    public ValueAddServicesListAdapter(List<PartnerSecurityPolicyInfo> data) {
        setItems(data);
    }

    public void setItems(List<PartnerSecurityPolicyInfo> data) {
        items.clear();
        // Clearing before adding keeps rows from a previous call out of the new contents.
        items.addAll(data);
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getPolicyInfo(position);
    }

    /**
     * get SecurityPolicyInfo
     *
     * @param position index
     * @return SecurityPolicyInfo
     */
    public PartnerSecurityPolicyInfo getPolicyInfo(int position) {
        return ArrayUtils.get(items, position, null);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        View target = convertView;
        ViewHolder holder;
        if (target == null) {
            target = ViewUtils.inflateViewById(R.layout.value_add_services_item_layout);
            holder = new ViewHolder();
            holder.name = ViewUtils.findViewOfType(target, R.id.client_name, TextView.class);
            holder.divider = ViewUtils.findViewOfType(target, R.id.view_divider, View.class);
            target.setTag(holder);
        } else {
            // Recycled rows carry the holder set as their tag when they were first built; if the
            // cast yields null, the row is returned as is without being filled.
            holder = ClassCastUtils.cast(target.getTag(), ViewHolder.class);
        }

        if (holder == null) {
            return target;
        }

        updateDividerVisibility(holder, position);

        PartnerSecurityPolicyInfo info = items.get(position);
        if (info != null) {
            if (FrameworkUtils.isChineseLanguage()) {
                ViewUtils.setTextValue(holder.name, info.getPartnerName());
            } else {
                ViewUtils.setTextValue(holder.name, info.getEnPartnerName());
            }
        }
        return target;
    }

    private void updateDividerVisibility(ViewHolder holder, int position) {
        if (items == null || items.size() <= 0) {
            Logger.w("ValueAddServicesListAdapter", "list is empty");
            return;
        }
        // With 3 items, positions 0 and 1 show the divider and position 2 hides it, so no line
        // follows the last row.
        if (position == items.size() - 1) {
            ViewUtils.setViewVisibility2(holder.divider, View.GONE);
        } else {
            ViewUtils.setViewVisibility2(holder.divider, View.VISIBLE);
        }
    }

    static class ViewHolder {
        View divider;
        TextView name;
    }
}
