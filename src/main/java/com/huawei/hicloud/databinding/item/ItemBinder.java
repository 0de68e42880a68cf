/*
 * Binds one item model to a ViewDataBinding through an ordered list of Item descriptors. The first
 * descriptor that canBind accepts supplies the layout id. executeBindings walks every accepted
 * descriptor, sets its main-model variable and then its extra variables, and calls
 * executePendingBindings once at the end, only if at least one descriptor bound fully. Subclasses
 * narrow the choice by overriding canBind.
 */
package com.huawei.hicloud.databinding.item;

import android.util.SparseArray;

import androidx.annotation.Nullable;
import androidx.databinding.ViewDataBinding;

import com.huawei.hicloud.databinding.warn.WarningPrinter;
import com.huawei.skytone.framework.utils.CollectionUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 负责处理一组布局内容的数据绑定。
 * Convert [itemModel] to layoutIds to render [RecyclerView] and bind data.
 * [binding.executePendingBindings().setVariable()] happen here
 *
 */
class ItemBinder<T> {
    private static final String TAG = "ItemBinder";
    /**
     * Order matters: getLayoutId returns the layout of the first descriptor canBind accepts.
     */
    private final List<Item> itemList = new ArrayList<>();

    /**
     * 尝试将其他实体对象中的附加字段，进行绑定 {@link Item#bind(Object, int)}
     *
     * @param viewDataBinding DataBinding场景化绑定类
     * @param item 当前的item绑定类
     */
    static boolean setVariables(ViewDataBinding viewDataBinding, Item item) {
        // The extra variables are the objects registered on the Item through bind, keyed by their
        // binding variable id.
        SparseArray<Object> extraVariablesWithId = item.getExtraVariablesWithId();
        if (CollectionUtils.isSparseArrayEmpty(extraVariablesWithId)) {
            // 当没有需要绑定的bean，不更新绑定数据，直接返回为true
            return true;
        }
        int brIndex;
        int size = extraVariablesWithId.size();
        boolean hasExecuteBind = false;
        for (int i = 0; i < size; i++) {
            brIndex = extraVariablesWithId.keyAt(i);
            Object itemModel = extraVariablesWithId.get(brIndex);
            // setVariable returns false when the layout declares no variable with this id. That
            // variable is reported and the loop goes on.
            if (!viewDataBinding.setVariable(brIndex, itemModel)) {
                // 属性变量绑定失败
                WarningPrinter.warnOrException(TAG,
                        "setExtraVariables bind fail, brId:" + brIndex + ", variable:" + itemModel);
            } else {
                hasExecuteBind = true;
            }
        }
        // True if at least one extra variable was set. When every one fails, the caller treats the
        // whole descriptor as not bound.
        return hasExecuteBind;
    }

    public ItemBinder<T> addItem(Item item) {
        itemList.add(item);
        return this;
    }

    /**
     * 逐个item进行绑定，每个item先由 canBind 决定是否绑定
     * 1. setVariable
     * 2. executePendingBindings
     *
     * @param viewDataBinding, to set variable of {@link T}
     * @param itemModel to bind [viewDataBinding].setVariable()
     * @return is {@link T} has been bound
     */
    boolean executeBindings(ViewDataBinding viewDataBinding, @Nullable T itemModel) {
        // A null model returns false without touching the binding.
        if (itemModel == null) {
            return false;
        }

        boolean hasExecuteBind = false;
        // Unlike getLayoutId, this does not stop at the first match. Every accepted descriptor
        // writes into the same binding, so later ones can set the same variable ids again.
        for (Item item : itemList) {
            if (!canBind(item, itemModel)) {
                // item自己决定,是否需要绑定
                continue;
            }
            // 1. 绑定MainModel的只读字段 MainModel model
            if (!setPendingVariableWithModel(viewDataBinding, item, itemModel)) {
                continue;
            }
            // 2. 绑定MainModel中的只读字段，或其他数据Model[SubModel model1,Event]中的字段 {@link Item#bind(Object, int)}
            if (!setVariables(viewDataBinding, item)) {
                continue;
            }
            hasExecuteBind = true;
        }
        // Pending bindings are flushed once, after all descriptors, and only when something was
        // actually set.
        if (hasExecuteBind) {
            viewDataBinding.executePendingBindings();
        }
        return hasExecuteBind;
    }

    List<Item> getItems() {
        return itemList;
    }

    /**
     * 获取某一itemModel对应的最终绑定布局id
     *
     * @param itemModel to be bound to a [layoutId] of [DataBinding]
     * @return relative @layoutId
     */
    int getLayoutId(T itemModel) {
        // Returns -1 when no descriptor accepts the model, and that value ends up as the view type
        // in ItemViewDataAdapter.
        for (Item item : itemList) {
            if (!canBind(item, itemModel)) {
                continue;
            }
            return item.getLayoutId();
        }
        return -1;
    }

    boolean setPendingVariableWithModel(ViewDataBinding viewDataBinding,
                                               Item item, T itemModel) {
        // Plain Items carry no main-model variable, so they pass this step.
        if (!(item instanceof PendingItem)) {
            return true;
        }
        int brId = ((PendingItem) item).getPendingVariableId();
        Class<?> clz = ((PendingItem) item).getPendingVariableClz();
        // The model must be an instance of the class declared on the PendingItem before it is
        // bound.
        if (!clz.isInstance(itemModel)) {
            WarningPrinter.warnOrException(TAG,
                    "itemModel:" + itemModel.getClass() + " " + itemModel + " cannot cast "
                            + clz);
            return false;
        }

        // Checked only after the type test. A descriptor without a variable id fails this step.
        if (brId == Item.INVALID_ID) {
            WarningPrinter.warnOrException(TAG,
                    "ItemBinder.addItem(ItemBinderArgs), Parameter[ItemBinderArgs] --must--> "
                            + "ItemBinderArgs.of(xxx.class).bind(layoutId, BR.variableXxx)");
            return false;
        }
        if (!viewDataBinding.setVariable(brId, itemModel)) {
            WarningPrinter.warnOrException(TAG,
                    "itemModel:" + itemModel.getClass() + " cannot bind variablesId");
            return false;
        }
        return true;
    }

    /**
     * 定义该item是否需要绑定的方法
     * {@link ItemSelector}
     */
    protected boolean canBind(Item item, T viewModel) {
        return true;
    }
}
