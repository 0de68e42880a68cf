/*
 * Binds the order-confirm title/product layout, with no binding expression in it. The constructor
 * maps nine view slots and passes eight of them to the parent constructor. setProductModel and
 * invalidateAll only set dirty bits and request a rebind. executeBindings then clears those bits
 * and touches no view, so callers must read the model and the views through the parent's fields
 * themselves.
 */
package com.huawei.hiskytone.ui.databinding;

import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.huawei.hms.network.networkkit.api.BR;
import com.huawei.hms.network.networkkit.api.OrderConfirmProductViewModel;
import com.huawei.skytone.widget.emui.EmuiTextView;

/**
 * Binding of R.layout.orderconfirm_title_product_include_layout, under the name the module's mapper
 * gives it. The layout includes no discount layout, so discountLayout stays null.
 * Dirty bits: 0x1 productModel, 0x2 the full invalidate.
 */
public class OrderconfirmTitleProductIncludeLayoutBinding extends OrderConfirmTitleProductBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    /**
     * dirtyFlags位标签，每一个bit对应一个数据变量，用于表示该变量发生变化了。
     */
    private long dirtyFlags = -1;

    /**
     * 构造函数，由DataBinding框架自动调用。
     *
     * @param bindingComponent 代表DataBinding根组件的组件对象
     * @param root 绑定布局的根View对象
     */
    public OrderconfirmTitleProductIncludeLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root; slots 1 to 8 are the views tagged binding_1 to binding_8 in orderconfirm_title_product_include_layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 9, sIncludes, null));
    }

    private OrderconfirmTitleProductIncludeLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The views must be passed in the order the parent constructor expects. bindings[4] is
        // never read, and the fifth view argument is null. The 0 declares no observable slots,
        // which fits onFieldChange always returning false.
        super(bindingComponent, root, 0
            , (TextView) bindings[1]
            , (LinearLayout) bindings[2]
            , (LinearLayout) bindings[3]
            , null
            , (TextView) bindings[5]
            , (TextView) bindings[6]
            , (LinearLayout) bindings[7]
            , (EmuiTextView) bindings[8]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with 0x2 and schedules the first pass, which only resets the
        // bits to 0.
        invalidateAll();
    }

    @Override
    public void setProductModel(OrderConfirmProductViewModel value) {
        // The field is written before the bit is set, so any pass that bit triggers sees the new
        // model. No property-change notification is sent.
        this.productModel = value;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        // None of this binding's variables has an id of its own in BR.
        return false;
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x2L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Stays true from any setter or invalidate until the next executeBindings, even though
            // that pass changes no view.
            return dirtyFlags != 0;
        }
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // The layout observes no LiveData or observable field.
        return false;
    }

    /**
     * 在绑定表达式需要更新时，DataBinding框架内部调用此方法实现绑定表达的刷新。
     * The layout holds no binding expression: the screens read the variables and the views directly,
     * so a pass only clears the flags.
     */
    @Override
    protected void executeBindings() {
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
