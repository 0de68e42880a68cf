/*
 * Shows FAQ question titles as a simple list whose data is held in an internal list. setItems
 * replaces that list only when it receives a non-empty one, and refreshes the view in every case.
 * getView reuses a view through its ViewHolderNormal tag, sets the title, and hides the divider on
 * the last row only.
 */
package com.huawei.hiskytone.ui.adapter;

import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.TextView;

import com.huawei.android.vsim.interfaces.message.FaqItem;
import com.huawei.hicloud.base.utils.ArrayUtils;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hiskytone.R;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 故障诊断  通过诊断信息获取faq的adapter
 *
 */
public class DiagnoseFaqsListAdapter extends BaseAdapter {

    private static final String TAG = "DiagnoseFaqsListAdapter";

    /**
     * The adapter owns this list; setItems copies entries into it instead of keeping the caller's
     * list.
     */
    private final List<FaqItem> items = new ArrayList<>(0);

    /**
     * 构造函数
     */
    public DiagnoseFaqsListAdapter() {
        items.clear();
    }

    /**
     * 构造函数：列表项由本类自行填充，context与数据绑定变量id不再使用
     *
     * @param context context
     * @param variableId 列表项在数据绑定中的变量id
     */
    public DiagnoseFaqsListAdapter(Context context, int variableId) {
        this();
    }

    /**
     * 刷新数据
     *
     * @param faqsList faqsList
     */
    public void setItems(List<FaqItem> faqsList) {
        // A null or empty argument keeps the current entries; for example with 3 entries shown,
        // setItems(empty) still leaves 3.
        if (!ArrayUtils.isEmpty(faqsList)) {
            items.clear();
            items.addAll(faqsList);
            Logger.debug(TAG, "refresh data is: " + items.size() + " items");
        } else {
            Logger.debug(TAG, "has no data...");
        }
        notifyDataSetChanged();
    }

    @Override
    public int getCount() {
        return items.size();
    }

    @Override
    public Object getItem(int position) {
        return getFaqItem(position);
    }

    /**
     * 返回条目数据
     *
     * @param position 位置
     * @return FaqItem
     */
    public FaqItem getFaqItem(int position) {
        // Returns null for an out-of-range position instead of throwing.
        return ArrayUtils.get(items, position, null);
    }

    @Override
    public long getItemId(int position) {
        return position;
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        ViewHolderNormal data;
        if (convertView == null) {
            convertView = ViewUtils.inflateViewById(R.layout.diagnose_problem_item_layout);
            data = new ViewHolderNormal();
            data.questionTitle = ViewUtils.findViewOfType(convertView, R.id.question_title, TextView.class);
            data.divider = ViewUtils.findViewOfType(convertView, R.id.view_divider, View.class);
            convertView.setTag(data);
        } else {
            // If the tag is not a ViewHolderNormal, the cast gives null and the view is returned
            // without being filled.
            data = ClassCastUtils.cast(convertView.getTag(), ViewHolderNormal.class);
        }
        if (data == null) {
            return convertView;
        }
        updateDivider(data, position);

        // Reads the list directly, relying on the list view passing only positions below getCount.
        FaqItem faqItem = items.get(position);
        // A null entry leaves the title text unchanged on a recycled view.
        if (faqItem != null) {
            ViewUtils.setTextValue(data.questionTitle, faqItem.getQuestion());
        }
        return convertView;
    }

    private void updateDivider(ViewHolderNormal data, int position) {
        if (ArrayUtils.isEmpty(items)) {
            Logger.debug(TAG, "list is empty");
            return;
        }

        if (data == null) {
            Logger.debug(TAG, "holder is empty");
            return;
        }

        // Only the last row hides its divider; for example with 4 entries, position 3 hides it and
        // positions 0 to 2 show it.
        if (position == (items.size() - 1)) {
            ViewUtils.setViewVisibility(data.divider, View.GONE);
        } else {
            ViewUtils.setViewVisibility(data.divider, View.VISIBLE);
        }
    }

    /**
     * 列表项视图容器
     *
     */
    static class ViewHolderNormal {
        View divider;
        TextView questionTitle;

        private ViewHolderNormal() {}
    }
}
