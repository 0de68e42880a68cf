/*
 * Binds the network-disconnected bar by keeping a long of dirty bits that the setters and
 * view-model callbacks raise, then updating only the affected views in executeBindings. The event
 * handler drives two reused click listeners, one on the icon and one on the action button. The
 * view model's experience-coupon flag decides whether the icon or the detail text is shown, and
 * whether the title comes from the view model or from a string resource. The visibility variable
 * is applied to the root layout. Construction maps six view slots, clears their binding tags and
 * calls invalidateAll, so the first pass writes every view.
 */
package com.huawei.hiskytone.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.hiskytone.R;
import com.huawei.hiskytone.ui.MiniVSimConnectBarEventHandler;
import com.huawei.hiskytone.viewmodel.MiniVSimConnectBarViewModel;
import com.huawei.skytone.widget.emui.EmuiButton;

/**
 * 网络断开提示布局的绑定。
 */
public class MiniConnectbarNetworkDisconnectLayoutBindingImpl extends MiniConnectbarNetworkDisconnectLayoutBinding {


    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // Only the icon id is looked up by view id, into slot 5; mapBindings fills the other slots
        // from the layout's binding tags.
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.mini_connect_bar_disconnet_icon, 5);
    }

    // views
    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    private final ImageView iconView;

    /**
     * Created on the first bind that has a handler and reused after that; later binds only swap
     * the handler it holds.
     */
    private OnClickListenerImpl1 buttonClickListener;

    private OnClickListenerImpl iconClickListener;

    // 脏标记：1 视图模型，2 事件处理者，4 可见性，8 体验券状态，0x10 标题，0x20 全部重绑
    private long dirtyFlags = -1;

    public MiniConnectbarNetworkDisconnectLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
        @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 6, sIncludes, sViewsWithIds));
    }


    private MiniConnectbarNetworkDisconnectLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        // The 1 gives the base class one observable slot, index 0, which setViewModel registers
        // the view model into.
        super(bindingComponent, root, 1, (FrameLayout) bindings[5], (EmuiButton) bindings[1], (TextView) bindings[2],
            (TextView) bindings[3]);
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        iconView = (ImageView) bindings[4];
        iconView.setTag(null);
        actionButton.setTag(null);
        titleText.setTag(null);
        detailText.setTag(null);
        setRootTag(root);
        // Replaces the initial -1 with the single full-rebind bit and schedules the first pass.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 0x20 is part of every mask that executeBindings tests (0x22, 0x24, 0x29, 0x39), so
            // this one bit forces all four groups of view updates.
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
    public boolean setVariable(int variableId, @Nullable Object value) {
        boolean variableSet = true;
        // Ids not listed here return false, meaning this binding has no such variable. The
        // visibility branch unboxes its value, so id 72 needs a non-null Integer.
        if (1 == variableId) {
            setEventHandler((MiniVSimConnectBarEventHandler) value);
        } else if (72 == variableId) {
            setVisibility(((Integer) value).intValue());
        } else if (126 == variableId) {
            setViewModel((MiniVSimConnectBarViewModel) value);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * 图标和按钮点击事件的处理者。
     */
    @Override
    public void setEventHandler(@Nullable MiniVSimConnectBarEventHandler handler) {
        this.eventHandler = handler;
        synchronized (this) {
            dirtyFlags |= 2;
        }
        notifyPropertyChanged(1);
        super.requestRebind();
    }

    /**
     * 配置根部控件的可见性。
     */
    @Override
    public void setVisibility(int visibility) {
        this.visibility = visibility;
        synchronized (this) {
            dirtyFlags |= 4;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    /**
     * 显示'网络断开'布局中使用的视图模型。
     */
    @Override
    public void setViewModel(@Nullable MiniVSimConnectBarViewModel viewModel) {
        // Registers the new view model at slot 0 so its property changes come back through
        // onFieldChange, replacing any earlier registration in that slot.
        updateRegistration(0, viewModel);
        this.viewModel = viewModel;
        synchronized (this) {
            dirtyFlags |= 1;
        }
        notifyPropertyChanged(126);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 is the only registered slot. Returning true tells the base class that the change
        // needs a rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((MiniVSimConnectBarViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(MiniVSimConnectBarViewModel ViewModel, int fieldId) {
        // fieldId 0 (all properties) maps to bit 1, 86 maps to the coupon bit 8 and 184 maps to
        // the title bit 0x10. Any other field is ignored and returns false.
        if (fieldId == 0) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        } else if (fieldId == 86) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        } else if (fieldId == 184) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long flags;
        // The bits are read and cleared under one lock, so a setter that runs during this pass
        // sets bits for the next pass instead of losing them.
        synchronized (this) {
            flags = dirtyFlags;
            this.dirtyFlags = 0;
        }
        OnClickListenerImpl iconListener = null;
        int detailVisibility = 0;
        int iconVisibility = 0;
        MiniVSimConnectBarEventHandler eventHandler = this.eventHandler;
        int visibility = this.visibility;
        MiniVSimConnectBarViewModel viewModel = this.viewModel;
        OnClickListenerImpl1 buttonListener = null;
        // When the handler is null, both listeners stay null. If bit 2 or 0x20 is set, both views
        // then have their click listeners cleared below.
        if (((flags & 0x22) != 0) && (eventHandler != null)) {
            OnClickListenerImpl iconImpl;
            if (this.iconClickListener == null) {
                iconImpl = new OnClickListenerImpl();
                this.iconClickListener = iconImpl;
            } else {
                iconImpl = this.iconClickListener;
            }
            iconListener = iconImpl.setEventHandler(eventHandler);

            OnClickListenerImpl1 buttonImpl;
            if (this.buttonClickListener == null) {
                buttonImpl = new OnClickListenerImpl1();
                this.buttonClickListener = buttonImpl;
            } else {
                buttonImpl = this.buttonClickListener;
            }
            buttonListener = buttonImpl.setEventHandler(eventHandler);
        }
        boolean isExperienceCoupon;
        // isExperienceCoupon is read once when the view-model, coupon, title or full-rebind bit is
        // set; a null view model counts as not a coupon.
        if ((flags & 0x39) != 0) {
            if (viewModel != null) {
                isExperienceCoupon = viewModel.isExperienceCoupon();
            } else {
                isExperienceCoupon = false;
            }
            if ((flags & 0x29) != 0) {
                if (isExperienceCoupon) {
                    flags |= 0x80 | 0x200;
                } else {
                    flags |= 0x40 | 0x100;
                }
            }
            // Bit 0x400 is raised only when the coupon flag is false, and it is what lets
            // getTitle() be read below.
            if ((flags & 0x39) != 0) {
                if (isExperienceCoupon) {
                    flags |= 0x800;
                } else {
                    flags |= 0x400;
                }
            }
            if ((flags & 0x29) != 0) {
                // 8 is View.GONE and 0 is View.VISIBLE: a coupon shows the icon and hides the
                // detail text, and any other state does the reverse.
                detailVisibility = isExperienceCoupon ? 8 : 0;
                iconVisibility = isExperienceCoupon ? 0 : 8;
            }
        } else {
            isExperienceCoupon = false;
        }
        // Example: after only a title change (flags 0x10) with a non-coupon view model, 0x39
        // matches but 0x29 does not, and 0x400 is added. The title is re-read from getTitle()
        // while the icon and detail visibility are left as they were.
        String titleValue = ((flags & 0x400) != 0) && (viewModel != null) ? viewModel.getTitle() : null;
        if ((flags & 0x39) != 0) {
            if (isExperienceCoupon) {
                titleValue = this.titleText.getResources().getString(R.string.mini_bar_use_experience_coupon_title);
            }
        } else {
            // With no text bit set, setText below is skipped, so this null is never written.
            titleValue = null;
        }
        if ((flags & 0x24) != 0) {
            this.rootLayout.setVisibility(visibility);
        }
        if ((flags & 0x29) != 0) {
            this.iconView.setVisibility(iconVisibility);
            this.detailText.setVisibility(detailVisibility);
        }
        if ((flags & 0x22) != 0) {
            this.iconView.setOnClickListener(iconListener);
            this.actionButton.setOnClickListener(buttonListener);
        }
        if ((flags & 0x39) != 0) {
            TextViewBindingAdapter.setText(this.titleText, titleValue);
        }
    }
    // Listener Stub Implementations

    public static class OnClickListenerImpl1 implements View.OnClickListener {
        private MiniVSimConnectBarEventHandler value;

        public OnClickListenerImpl1 setEventHandler(MiniVSimConnectBarEventHandler value) {
            this.value = value;
            // A null handler gives back null, so the caller can pass the result straight to
            // setOnClickListener to clear the listener.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // value is non-null whenever this listener is attached, because executeBindings
            // attaches it only after setting a non-null handler.
            this.value.onFeedbackNetworkStatusClick(arg0);
        }
    }

    public static class OnClickListenerImpl implements View.OnClickListener {
        private MiniVSimConnectBarEventHandler value;

        public OnClickListenerImpl setEventHandler(MiniVSimConnectBarEventHandler value) {
            this.value = value;
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            this.value.onShowUseExperienceCouponTipClicked(arg0);
        }
    }
}
