/*
 * Binds the details_present_card_layout views into the fields of DetailsPresentCardLayoutBinding
 * and records which of its three variables changed. Each setter stores its value, sets its dirty
 * bit under the object lock and asks for a rebind. executeBindings then only clears the flags,
 * because no view is written from a variable here. The view fields are filled once in the private
 * constructor, which ends with invalidateAll, so hasPendingBindings stays true until the first
 * pass.
 */
package com.huawei.hiskytone.ui.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.huawei.hiskytone.ui.AutoExecuteOrderFrameLayout;
import com.huawei.hms.network.networkkit.api.BR;
import com.huawei.hms.network.networkkit.api.CardViewModel;
import com.huawei.hms.network.networkkit.api.DetailsEventHandler;
import com.huawei.skytone.widget.column.RefreshLinearLayout;
import com.huawei.skytone.widget.emui.EmuiButton;
import com.huawei.skytone.widget.emui.EmuiTextView;

/**
 * Binding of R.layout.details_present_card_layout.
 * Dirty bits: 0x1 card, 0x2 detail, 0x4 title, 0x8 the full invalidate.
 */
public class DetailsPresentCardLayoutBindingImpl extends DetailsPresentCardLayoutBinding {

    /**
     * Null because the layout has no include tags, so mapBindings resolves no nested bindings.
     */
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
    public DetailsPresentCardLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root; slots 1 to 17 are the views tagged binding_1 to binding_17 in details_present_card_layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 18, sIncludes, null));
    }

    private DetailsPresentCardLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 is the observer slot count. Nothing is registered with updateLiveDataRegistration,
        // which matches onFieldChange always returning false. Each cast must agree with the view
        // type at its tagged index, or a ClassCastException is thrown here.
        super(bindingComponent, root, 0
            , (AutoExecuteOrderFrameLayout) bindings[1]
            , (EmuiButton) bindings[2]
            , (EmuiButton) bindings[3]
            , (EmuiButton) bindings[4]
            , (LinearLayout) bindings[5]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[7]
            , (EmuiButton) bindings[8]
            , (EmuiButton) bindings[9]
            , (EmuiButton) bindings[10]
            , (EmuiTextView) bindings[11]
            , (RefreshLinearLayout) bindings[12]
            , (LinearLayout) bindings[13]
            , (EmuiButton) bindings[14]
            , (ImageView) bindings[15]
            , (ImageView) bindings[16]
            , (ScrollView) bindings[17]);
        ((View) bindings[0]).setTag(null);
        // Stores this binding on the root view so the binding can be looked up from that view
        // later.
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void setCard(@Nullable DetailsEventHandler value) {
        this.mCard = value;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(BR.card);
        super.requestRebind();
    }

    /**
     * Unlike setCard and setTitle, this sends no property change, and setVariable does not route
     * to it, so callers reach it only by calling it directly.
     */
    @Override
    public void setDetail(@Nullable CardViewModel value) {
        this.mDetail = value;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable String value) {
        this.mTitle = value;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    /**
     * Returns false for any id other than card and title, so the caller can tell the variable is
     * not part of this layout. A value of the wrong type fails the cast with ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.card == variableId) {
            setCard((DetailsEventHandler) variable);
        } else if (BR.title == variableId) {
            setTitle((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Assignment, not OR, drops earlier partial bits. Any nonzero value is enough, since
     * executeBindings reads no bit.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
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
        // Clearing under the lock pairs with the setters' locked writes, so hasPendingBindings
        // turns false only after a pass.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
