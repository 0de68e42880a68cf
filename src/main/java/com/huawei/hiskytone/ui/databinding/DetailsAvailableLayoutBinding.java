/*
 * Binds the detail screen's two action buttons. The first shows the card hint and is visible when
 * the model offers a coupon or a recharge. The second shows the card title and is visible for
 * enter-card or close. The setters and property changes of the observed model mark dirty bits and
 * request a rebind. executeBindings then clears the bits and applies both buttons again from the
 * current model and handler.
 */
package com.huawei.hiskytone.ui.databinding;

import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.widget.Toolbar;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import com.google.android.material.appbar.AppBarLayout;
import com.huawei.hiskytone.ui.AutoExecuteOrderFrameLayout;
import com.huawei.hms.network.networkkit.api.BR;
import com.huawei.hms.network.networkkit.api.CardViewModel;
import com.huawei.hms.network.networkkit.api.DetailsEventHandler;
import com.huawei.skytone.widget.emui.EmuiButton;
import com.huawei.skytone.widget.emui.EmuiTextView;

/**
 * Binding of R.layout.details_available_layout, under the name the module's mapper gives it.
 * Dirty bits: 0x1 networkModel, 0x2 networkInfo, 0x4 title, 0x8 the full invalidate.
 * The buttons (firstButton the cancel/refund button, secondButton the package button) show the model's texts and
 * call the handler: onItemClick (DetailsPresenter.cancelAndRefund), onClickActivate (onPackageButtonClick).
 */
public class DetailsAvailableLayoutBinding extends DetailsAvailableBinding {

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
    public DetailsAvailableLayoutBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Slot 0 is the root; slots 1 to 12 are the views tagged binding_1 to binding_12 in details_available_layout.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 13, sIncludes, null));
    }

    private DetailsAvailableLayoutBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 1
            , (AppBarLayout) bindings[1]
            , (AutoExecuteOrderFrameLayout) bindings[2]
            , (EmuiButton) bindings[3]
            , (EmuiButton) bindings[4]
            , (EmuiButton) bindings[5]
            , (LinearLayout) bindings[6]
            , (LinearLayout) bindings[7]
            , (Toolbar) bindings[8]
            , (LinearLayout) bindings[9]
            , (ImageView) bindings[10]
            , (ImageView) bindings[11]
            , (EmuiTextView) bindings[12]);
        ((View) bindings[0]).setTag(null);
        setRootTag(root);
        // Sets bit 0x8 so the first pass runs once the binding is attached.
        invalidateAll();
    }

    @Override
    public void setNetworkModel(@Nullable CardViewModel value) {
        // Observes the model on slot 0 so that its property changes reach onFieldChange. Null ends
        // observation of any earlier model.
        updateRegistration(0, value);
        this.networkModel = value;
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        super.requestRebind();
    }

    @Override
    public void setNetworkInfo(@Nullable DetailsEventHandler value) {
        // The handler is not observed. A new one is picked up only through the rebind requested
        // here.
        this.networkInfo = value;
        synchronized (this) {
            dirtyFlags |= 0x2L;
        }
        super.requestRebind();
    }

    @Override
    public void setTitle(@Nullable String value) {
        this.title = value;
        synchronized (this) {
            dirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(BR.title);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        // Only title can be set by variable id. The model and handler must go through their typed
        // setters, and any other id returns false.
        if (BR.title == variableId) {
            setTitle((String) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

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
        // Local field 0 is networkModel: any of its properties rebinds the buttons.
        synchronized (this) {
            dirtyFlags |= 0x1L;
        }
        // Returning true for every id makes each notification from the model schedule a rebind.
        return true;
    }

    /**
     * 在绑定表达式需要更新时，DataBinding框架内部调用此方法实现绑定表达的刷新。
     * The buttons' texts, visibility and clicks come from networkModel and networkInfo; the other views are set by
     * the screen itself.
     */
    @Override
    protected void executeBindings() {
        // The flags are cleared first and no mask is checked afterwards, so every pass rewrites
        // both buttons whatever bits were set.
        synchronized (this) {
            dirtyFlags = 0;
        }
        CardViewModel model = networkModel;
        DetailsEventHandler handler = networkInfo;
        // A null model gives null texts and hides both buttons. Visibility needs a non-null model
        // with at least one of its two flags true.
        firstButton.setText(model == null ? null : model.getCardHint());
        firstButton.setVisibility(model != null && (model.isShowCoupon() || model.isShowRecharge())
            ? View.VISIBLE : View.GONE);
        // The method reference is bound to the handler read in this pass. A null handler clears
        // the click listener, so stale clicks stop.
        firstButton.setOnClickListener(handler == null ? null : handler::onItemClick);
        secondButton.setText(model == null ? null : model.getCardTitle());
        secondButton.setVisibility(model != null && (model.isShowEnterCard() || model.isShowClose())
            ? View.VISIBLE : View.GONE);
        secondButton.setOnClickListener(handler == null ? null : handler::onClickActivate);
    }
}
