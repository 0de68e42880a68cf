/*
 * Base for collapsible cards, where each bound item is a BaseExpandItem whose child list becomes
 * the content views of an EmuiExpandView found in the parent holder, under a title view.
 * onBindViewHolder calls the subclass hooks in a fixed order: createChildView once for each child,
 * then createTitleView, then bindExpandState. Because of this order, a subclass can read in a
 * later hook any state it set in an earlier one. Subclasses also supply the parent holder through
 * createParentViewHolder. The expandView field keeps the view from the most recent bind.
 */
package com.huawei.hiskytone.travels;

import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.collection.SparseArrayCompat;

import com.alibaba.android.vlayout.LayoutHelper;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.widget.component.base.BaseSingleRowAdapter;
import com.huawei.hiskytone.widget.component.base.BaseTravelViewHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.support.data.model.compose.BaseExpandItem;
import com.huawei.skytone.widget.emui.EmuiExpandView;

import java.util.List;

/**
 * 可展开/收起的Adapter基类.
 *
 */
public abstract class ExpandAdapter<T, U extends BaseExpandItem, V>
        extends BaseSingleRowAdapter<T, U, V> {
    private static final String TAG = "ExpandAdapter";
    /**
     * One layout helper per adapter, returned both from onCreateLayoutHelper and to subclasses.
     */
    private final com.alibaba.android.vlayout.layout.LinearLayoutHelper childLayoutHelper =
            new com.alibaba.android.vlayout.layout.LinearLayoutHelper();

    /**
     * 标识收起展开控件
     */
    public EmuiExpandView expandView;

    /**
     * 创建多子项布局样式
     *
     * @return 子项布局样式
     */
    public com.alibaba.android.vlayout.layout.LinearLayoutHelper getChildLayoutHelper() {
        // Returns the same instance that onCreateLayoutHelper hands out, so any setting a subclass
        // makes on it applies to this section's layout.
        return this.childLayoutHelper;
    }

    /**
     * 绑定数据到View
     *
     * @param viewHolder BaseTravelViewHolder
     * @param position   索引
     */
    @Override
    public void onBindViewHolder(@NonNull final BaseTravelViewHolder viewHolder, int position) {
        // The single item from getItems drives the whole row; position is used only for logging
        // and as the base for child indices.
        final U expandableData = getItems();
        Logger2.debug(TAG,"expandItems position: " + position);
        if (expandableData == null) {
            return;
        }

        List<?> expandItems = expandableData.getChildList();
        if (CollectionUtils.isCollectionEmpty(expandItems)) {
            Logger2.error(TAG, "childExpandItems is null.");
            return;
        }
        final SparseArrayCompat<View> sparseArrayCompat = new SparseArrayCompat<>();
        // Counts only children that produced a view, so content keys stay contiguous: with three
        // children where the second returns null, keys 0 and 1 hold the first and third views.
        int viewPosition = 0;
        for (int j = 0; j < expandItems.size(); j++) {
            // The index given to the subclass is position + j, so at position 0 the children get
            // 0, 1, 2 and so on; subclasses use it to key cached views.
            View view = createChildView(viewHolder, expandableData, expandItems.get(j), position + j);
            if (view == null) {
                Logger2.debug(TAG,"sparseArrayCompat: view is null");
                continue;
            }
            sparseArrayCompat.put(viewPosition, view);
            viewPosition++;
        }
        // 添加收起展开视图
        expandView = viewHolder.getView3(R.id.parent, EmuiExpandView.class);
        if (expandView == null) {
            Logger2.error(TAG,"emuiExpandView is null.");
            return;
        }

        Logger2.debug(TAG,"sparseArrayCompat: " + sparseArrayCompat.size());
        expandView.setContentViews(sparseArrayCompat);
        View titleView = createTitleView(expandView, viewHolder, expandableData, position);
        expandView.setTitleView(titleView);

        // Runs last, after content and title views are set, so the subclass sets the expand state
        // on a fully built view.
        bindExpandState(expandView, expandableData);
    }

    /**
     * 创建BaseViewHolder
     *
     * @param parent   ViewGroup
     * @param viewType 资源业务类类型
     * @return 资源业务类
     */
    @Override
    @NonNull
    public BaseTravelViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        return createParentViewHolder(parent, viewType);
    }

    /**
     * 创建多子项布局样式
     *
     * @return LayoutHelper
     */
    @Override
    public LayoutHelper onCreateLayoutHelper() {
        // Hands out the same helper on every call.
        return childLayoutHelper;
    }

    /**
     * 创建收起展开视图
     *
     * @param expandView   展开收起控件
     * @param viewHolder   BaseTravelViewHolder
     * @param expandItem     展示内容实体
     * @param viewType     索引
     * @return 返回View 默认为视图
     */
    protected abstract View createTitleView(EmuiExpandView expandView,
                                            BaseTravelViewHolder viewHolder,
                                            BaseExpandItem expandItem, int viewType);

    /**
     * 创建子卡片
     *
     * @param viewHolder     viewHolder
     * @param expandableData 可收起的数据实体
     * @param data           展示内容的数据实体
     * @param position       索引
     * @return View
     */
    protected abstract View createChildView(@NonNull BaseTravelViewHolder viewHolder,
                                            BaseExpandItem expandableData, Object data,
                                            int position);

    /**
     * 创建父卡片ViewHolder
     *
     * @param viewGroup  ViewGroup
     * @param viewType 资源业务类类型
     * @return 资源业务类
     */
    protected abstract BaseTravelViewHolder createParentViewHolder(ViewGroup viewGroup,
                                                                   int viewType);

    /**
     * 为收起展开控件设置收起展开状态
     *
     * @param expandView     收起展开控件
     * @param expandableData 收起展开实体
     */
    protected abstract void bindExpandState(EmuiExpandView expandView, BaseExpandItem expandableData);
}
