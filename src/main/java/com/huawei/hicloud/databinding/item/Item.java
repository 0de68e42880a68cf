package com.huawei.hicloud.databinding.item;

import android.util.SparseArray;

import androidx.annotation.IdRes;
import androidx.annotation.LayoutRes;

/**
 * <p>
 * Provide a way to build generally {@link ItemBinder} with meta data:<br/>
 * 1. layoutId of view in adapter.<br/>
 * 2. bind with model's companion variables.
 * </p>
 *
 */
public class Item {
    // A tag to represent no [variableId] should be bound.
    static final int INVALID_ID = Integer.MIN_VALUE;
    private final int layoutId;
    // variable id --- data
    private final SparseArray<Object> extraVariablesWithId = new SparseArray<>();

    Item(int layoutId) {
        this.layoutId = layoutId;
    }

    public static Item of(@LayoutRes int layoutId) {
        return new Item(layoutId);
    }

    /**
     * 增加当前[Item]对应的[DataBinding]的[其他Bean]的实体变量key:
     * <code>
     * {@literal @}Bindable
     * <p>
     * public String value;
     * <p>
     * such as, variable [value]'s key is [BR.value], not [Model.class]
     * </code>
     *
     * @param variable             to set on [layoutId]'s variable of [ViewDataBing]
     * @param variableBrindingKey as @Bindable.variable, between [LayoutId]'s variable and [variable]
     * @return Current bean
     */
    public Item bind(Object variable, @IdRes int variableBrindingKey) {
        // The value is stored as given and is pushed to the binding on every bind of this item.
        extraVariablesWithId.put(variableBrindingKey, variable);
        return this;
    }

    SparseArray<Object> getExtraVariablesWithId() {
        return extraVariablesWithId;
    }

    int getLayoutId() {
        return layoutId;
    }
}
