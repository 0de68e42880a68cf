/*
 * Binds the net_error_layout views into the fields of NetErrorLayoutBinding and tracks five
 * variables: a ViewStateListener, a BaseViewModel, an error code, a retry count and a visibility
 * flag. Each setter stores its value, marks its bit under the lock and requests a rebind.
 * executeBindings writes no view and only clears the bits. Views are wired once in the private
 * constructor, whose final invalidateAll leaves a pass pending.
 */
package com.huawei.hiskytone.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.huawei.hms.network.networkkit.api.ViewStateListener;
import com.huawei.hiskytone.viewmodel.BaseViewModel;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.widget.SetNetworkBtn;
import com.huawei.hms.network.networkkit.api.BR;
import com.huawei.skytone.widget.column.ColumnLinearLayout;
import com.huawei.skytone.widget.emui.EmuiTextView;
import com.huawei.skytone.widget.percent.ScreenPercentRelativeLayout;

/**
 * Binding of R.layout.net_error_layout.
 * Dirty bits: 0x1 netErrorModel, 0x2 netErrorState, 0x4 errorCode, 0x8 retryCount, 0x10 visible,
 * 0x20 the full invalidate.
 */
public class NetErrorLayoutBindingImpl extends NetErrorLayoutBinding {

    /**
     * Null because the layout has no include tags.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Views that have an id but no binding expression, with their slots in the bindings array.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.v_neterror, 3);
        sViewsWithIds.put(R.id.net_error_img, 4);
    }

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
    public NetErrorLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root; slots 1 and 2 are the views tagged binding_1 and binding_2 in
        // net_error_layout, slots 3 and 4 the views with ids.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }

    private NetErrorLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 0 observer slots, so no source is ever registered for onFieldChange. The casts follow
        // the slot numbers from mapBindings: the root at 0, the tagged views at 1 and 2, and the
        // id-only views at 3 and 4.
        super(bindingComponent, root, 0
            , (SetNetworkBtn) bindings[2]
            , (EmuiTextView) bindings[1]
            , (ImageView) bindings[4]
            , (ColumnLinearLayout) bindings[3]
            , (ScreenPercentRelativeLayout) bindings[0]);
        // Only the three tagged views have their tags cleared. The id-only views at slots 3 and 4
        // were found by id, not by a binding tag.
        rootLayout.setTag(null);
        errorText.setTag(null);
        setNetworkButton.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    /**
     * Unlike setErrorCode and setVisible, this sends no property change, and setVariable does not
     * route to it.
     */
    @Override
    public void setNetErrorModel(@Nullable ViewStateListener value) {
        this.netErrorModel = value;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    /**
     * Same pattern as setNetErrorModel, using bit 0x2. It is reachable only by a direct call.
     */
    @Override
    public void setNetErrorState(@Nullable BaseViewModel value) {
        this.netErrorState = value;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public void setErrorCode(int value) {
        this.errorCode = value;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.errorCode);
        super.requestRebind();
    }

    /**
     * Bit 0x8. No property change is sent, unlike errorCode, and setVariable does not route here.
     */
    @Override
    public void setRetryCount(int value) {
        this.retryCount = value;
        synchronized (this) {
            dirtyFlags |= 0x8L;
        }
        super.requestRebind();
    }

    @Override
    public void setVisible(boolean value) {
        this.isVisible = value;
        synchronized (this) {
            dirtyFlags |= 0x10L;
        }
        notifyPropertyChanged(BR.visible);
        super.requestRebind();
    }

    /**
     * The casts unbox, so passing null for errorCode or visible throws NullPointerException. A
     * value of another type throws ClassCastException.
     */
    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (BR.errorCode == variableId) {
            setErrorCode((Integer) variable);
        } else if (BR.visible == variableId) {
            setVisible((Boolean) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * Assigning 0x20 replaces any partial bits. Since executeBindings tests no bit, any nonzero
     * value only keeps a pass pending.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            dirtyFlags = 0x20L;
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
        // Clearing the flags is the whole pass, so hasPendingBindings reports false right after
        // it.
        synchronized (this) {
            dirtyFlags = 0;
        }
    }
}
