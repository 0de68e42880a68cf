/*
 * Holds one fast-card list item and locates the FastViewContainer with id fast_container inside
 * the item view. That container, not the item view, is returned as the root view. inflate is the
 * way to create a holder from a parent and a layout id.
 */
package com.huawei.hms.network.networkkit.api;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import com.huawei.fastviewsdk.api.FastViewContainer;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.widget.component.base.BaseViewHolder;

/**
 * 快卡列表渲染ViewHolder
 *
 */
public class FastCardViewHolder extends BaseViewHolder {
    private static final String TAG = "FastCardViewHolder";

    private final FastViewContainer container;

    public FastCardViewHolder(View itemView) {
        super(itemView);
        // The lookup runs once, when the holder is built, so getRootView never searches again.
        container = ViewUtils2.findViewOfType(itemView, R.id.fast_container, FastViewContainer.class);
    }

    /**
     * 创建一个实例.
     *
     * @param container 列表容器
     * @param layoutId  布局文件id
     * @return 持有者
     */
    public static FastCardViewHolder inflate(ViewGroup container, int layoutId) {
        // Callers must handle null, which is returned when there is no parent or the parent has no
        // context.
        if (container == null) {
            return null;
        }

        Context context = container.getContext();
        if (context == null) {
            return null;
        }

        // Passing false builds the view with the parent's layout params but does not attach it, so
        // the list can add the view itself.
        View root = LayoutInflater.from(context).inflate(layoutId, container, false);
        return new FastCardViewHolder(root);
    }

    @Override
    public FastViewContainer getRootView() {
        return container;
    }
}
