/*
 * Shows each list item as one EmuiExpandView: a title view and a sparse array of content views,
 * all built by the subclass. onBindViewHolder reads the item at the position and stops if the item
 * is null or has no children. It then looks up the EmuiExpandView with id parent and sets its
 * title. It fills the content with one view per child or one view holding every child, as
 * isMultiChild decides. Last, it calls bindExpandState so a recycled view shows this item's expand
 * state. Rows use a vlayout LinearLayoutHelper.
 */
package com.huawei.hiskytone.travels;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.collection.SparseArrayCompat;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.widget.component.base.BaseListAdapter;
import com.huawei.hiskytone.widget.component.base.BaseTravelViewHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.support.data.model.compose.BaseExpandItem;
import com.huawei.skytone.widget.emui.EmuiExpandView;

import java.util.List;

/**
 * 可展开列表的适配器
 */
public abstract class ExpandListAdapter<T, U extends BaseExpandItem, V> extends BaseListAdapter<T, U, V> {

    private static final String TAG = "ExpandListAdapter";

    /**
     * 展开布局
     */
    public EmuiExpandView expandView;

    public ExpandListAdapter() {
        super();
    }

    /**
     * 子View是否支持多个
     *
     * @return true是
     */
    protected abstract boolean isMultiChild();

    /**
     * 构建上层View
     *
     * @param emuiExpandView EmuiExpandView
     * @param holder         BaseTravelViewHolder
     * @param parentItem     父项
     * @param position       索引
     * @return 构建好的View
     */
    protected abstract View createParentView(EmuiExpandView emuiExpandView, BaseTravelViewHolder holder,
        BaseExpandItem parentItem, int position);

    /**
     * 构建子View
     *
     * @param holder    BaseTravelViewHolder
     * @param childItem 子项
     * @param position  索引
     * @return 构建好的View
     */
    protected abstract View createChildView(@NonNull BaseTravelViewHolder holder, Object childItem, int position);

    /**
     * 构建包含全部子项的单个View
     *
     * @param holder         BaseTravelViewHolder
     * @param childExpandItems 子项
     * @param position       索引
     * @return 构建好的View
     */
    protected abstract View createChildViews(@NonNull BaseTravelViewHolder holder,
        List<Object> childExpandItems, int position);

    /**
     * 绑定展开状态，通常用于view复用时，设置父布局的UI是展开或折叠状态
     *
     * @param emuiExpandView EmuiExpandView
     * @param parentItem     父项数据
     */
    protected abstract void bindExpandState(EmuiExpandView emuiExpandView, BaseExpandItem parentItem);

    @Override
    public void onBindViewHolder(@NonNull BaseTravelViewHolder joinHolder, int position) {
        BaseExpandItem parentItem = getItemAt(position);
        Logger2.debug(TAG, "expandItems position: " + position);
        if (parentItem == null) {
            return;
        }

        // 获取子项列表
        List<Object> childExpandItems = parentItem.getChildList();
        // A null or empty child list returns before anything on the row is set, so the title and
        // content views are not updated for this item.
        if (CollectionUtils.isCollectionEmpty(childExpandItems)) {
            Logger2.error(TAG, "childExpandItems is null.");
            return;
        }

        // 获取EmuiExpandView实例
        expandView = joinHolder.getView3(R.id.parent, EmuiExpandView.class);
        // expandView is assigned before this check, so a failed lookup also leaves the public
        // field null.
        if (expandView == null) {
            Logger2.error(TAG, "emuiExpandView is null.");
            return;
        }

        // 设置EmuiExpandView内容
        expandView.setTitleView(createParentView(expandView, joinHolder, parentItem, position));
        // Keys are child indexes 0 to n-1 in multi mode, or only 0 in single mode; three children
        // give keys 0, 1 and 2.
        SparseArrayCompat<View> qrCodeViewArray = new SparseArrayCompat<>();
        if (isMultiChild()) { // 多子项
            for (int size = 0; size < childExpandItems.size(); size++) {
                // The position passed on is the row position plus the child index: for row 4 with
                // three children the calls get 4, 5 and 6, not 0, 1 and 2.
                qrCodeViewArray.put(size, createChildView(joinHolder, childExpandItems.get(size), position + size));
            }
        } else { // 单子项
            // Every child goes to one builder call, stored under key 0, with the row position
            // unchanged.
            qrCodeViewArray.put(0, createChildViews(joinHolder, childExpandItems, position));
        }
        expandView.setContentViews(qrCodeViewArray);

        // Runs after title and content are set, so the subclass restores the expanded or collapsed
        // state on the finished view.
        bindExpandState(expandView, parentItem);
    }

    @NonNull
    @Override
    public BaseTravelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        // Every row uses expand_parent, whatever the viewType; binding looks up R.id.parent in it
        // as an EmuiExpandView.
        return BaseTravelViewHolder.create(parent, R.layout.expand_parent);
    }

    @Override
    public LayoutHelper onCreateLayoutHelper() {
        return new LinearLayoutHelper();
    }
}
