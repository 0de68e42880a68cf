/*
 * Renders a block's bottom text link as a single full-width text row. resolveData picks the link
 * item out of the Block. onBindViewHolder reads the item through getTitle, shows its text and
 * attaches its click behaviors. When there is no item, or the item has no text, it hides the row
 * instead.
 */
package com.huawei.hiskytone.widget.component.subadapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.huawei.hiskytone.model.http.skytone.response.block.Block;
import com.huawei.hiskytone.model.http.skytone.response.block.HotelBottomTextLinkItem;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.widget.component.base.BaseViewHolder;
import com.huawei.hiskytone.widget.component.base.SingleBlockAdapter;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.ComponentBehaviorList;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.skytone.framework.ability.log.Logger;

/**
 * 网络<底部跳转链接>组件的适配器实现。
 */
public class HotelBottomTextLinkAdapter extends SingleBlockAdapter<Block, HotelBottomTextLinkItem, ComponentBehaviorList> {
    private static final String TAG = "HotelBottomTextLinkAdapter";

    /**
     * Selects the block's bottom text link as this adapter's data; the block's other content is
     * not used here.
     */
    @Override
    protected HotelBottomTextLinkItem resolveData(@NonNull Block block) {
        return block.getBottomTextLink();
    }

    /**
     * 绑定数据到视图
     *
     * @param holder 持有视图的对象
     * @param position 索引值
     */
    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        TextView textView = holder.getView2(R.id.component_bottom_tv, TextView.class);
        HotelBottomTextLinkItem item = super.getTitle();
        if (item != null) {
            // An empty text hides the view and returns before a click listener is attached, so a
            // blank row gets no handler from this bind.
            if (StringUtils3.isEmpty(item.getText())) {
                Logger.error(TAG, "onBindViewHolder getText is null");
                ViewUtils2.setVisibilityValue(textView, View.GONE);
                return;
            }
            ViewUtils2.setTextSequence(textView, item.getText());
            ViewUtils2.setVisibilityValue(textView, View.VISIBLE);
            // The single block behavior and the behavior list are bundled together, and the holder
            // binds them to the text view along with the current fragment.
            ComponentBehaviorList behaviorList = new ComponentBehaviorList();
            behaviorList.setBlockBehavior(item.getBehavior());
            behaviorList.setBehaviorList(item.getBehaviors());
            holder.setOnClickListener(R.id.component_bottom_tv, super.getCurrentFragment(), behaviorList);
        } else {
            // Hiding the view here also clears out anything a previous bind showed in it.
            ViewUtils2.setVisibilityValue(textView, View.GONE);
            Logger.error(TAG, "onBindViewHolder block is null");
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int index) {
        return BaseViewHolder.create(parent, R.layout.component_bottom_text_link);
    }

    /**
     * A linear helper stacks this one row across the full width.
     */
    @Override
    public com.alibaba.android.vlayout.LayoutHelper createLayoutHelper() {
        return new com.alibaba.android.vlayout.layout.LinearLayoutHelper();
    }
}
