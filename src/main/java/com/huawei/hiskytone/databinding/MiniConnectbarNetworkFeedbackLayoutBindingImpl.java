/*
 * Binds the network-feedback bar with one click target. The setters and view-model callbacks raise
 * dirty bits, and executeBindings applies only the groups whose bits are set. The handler feeds a
 * single reused listener on the icon. The view model's coupon flag switches between the icon and
 * the subtitle and picks the title source, while the visibility variable goes to the root layout.
 * The constructor maps four tagged views and calls invalidateAll, so the first pass writes them
 * all.
 */
package com.huawei.hiskytone.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.hiskytone.R;
import com.huawei.hiskytone.ui.MiniVSimConnectBarEventHandler;
import com.huawei.hiskytone.viewmodel.MiniVSimConnectBarViewModel;

/**
 * 网络存在异常，反馈异常的布局绑定。
 */
public class MiniConnectbarNetworkFeedbackLayoutBindingImpl extends MiniConnectbarNetworkFeedbackLayoutBinding {


    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;

    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        // There are no view-id lookups here: all four slots come from the layout's binding tags.
        sIncludes = null;
        sViewsWithIds = null;
    }

    // views

    @NonNull
    private final RelativeLayout rootLayout;

    @NonNull
    private final ImageView iconView;
    private OnClickListenerImpl clickListener;

    // 脏标记：1 视图模型，2 事件处理者，4 可见性，8 体验券状态，0x10 标题，0x20 全部重绑
    private long dirtyFlags = -1;

    public MiniConnectbarNetworkFeedbackLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent,
        @NonNull View root) {
        // The four slots are 0 root, 1 title, 2 subtitle and 3 icon, matching the indexes that the
        // private constructor reads.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }


    private MiniConnectbarNetworkFeedbackLayoutBindingImpl(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {
        super(bindingComponent, root, 1, (TextView) bindings[1], (TextView) bindings[2]);
        rootLayout = (RelativeLayout) bindings[0];
        rootLayout.setTag(null);
        iconView = (ImageView) bindings[3];
        iconView.setTag(null);
        titleText.setTag(null);
        subtitleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Setting only 0x20 still reaches every update in executeBindings, since each mask
            // tested there includes it.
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
        // Unknown ids return false. Id 72 is unboxed, so it needs a non-null Integer.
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

    @Override
    public void setEventHandler(@Nullable MiniVSimConnectBarEventHandler handler) {
        this.eventHandler = handler;
        synchronized (this) {
            // Bit 2 marks only the icon listener for rebinding.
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

    @Override
    public void setViewModel(@Nullable MiniVSimConnectBarViewModel viewModel) {
        // Slot 0 must stay within the one slot given to the base constructor. Registering a new
        // object here moves observation off the old view model.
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
        // Returns true only for a recognised field on slot 0, which lets the base class schedule a
        // rebind.
        switch (localFieldId) {
            case 0:
                return onChangeViewModel((MiniVSimConnectBarViewModel) object, fieldId);
        }
        return false;
    }

    private boolean onChangeViewModel(MiniVSimConnectBarViewModel ViewModel, int fieldId) {
        // fieldId 0 (all properties) dirties bit 1, 86 dirties the coupon bit 8 and 184 dirties
        // the title bit 0x10.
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
        long oldDirtyFlags;
        // Taking and zeroing the bits under one lock keeps any change made during this pass for
        // the next pass.
        synchronized (this) {
            oldDirtyFlags = this.dirtyFlags;
            dirtyFlags = 0;
        }
        OnClickListenerImpl iconListener = null;
        int subtitleVisibility = 0;
        int iconVisibility = 0;
        MiniVSimConnectBarEventHandler eventHandler = this.eventHandler;
        int visibility = this.visibility;
        MiniVSimConnectBarViewModel viewModel = this.viewModel;

        // A null handler leaves iconListener null, so the icon's listener is cleared below
        // whenever bit 2 or 0x20 is set.
        if (((oldDirtyFlags & 0x22) != 0) && (eventHandler != null)) {
            OnClickListenerImpl handlerImpl;
            if (clickListener == null) {
                handlerImpl = new OnClickListenerImpl();
                clickListener = handlerImpl;
            } else {
                handlerImpl = clickListener;
            }
            iconListener = handlerImpl.setEventHandler(eventHandler);
        }
        boolean isExperienceCoupon;
        // A null view model reads as not a coupon.
        if ((oldDirtyFlags & 0x39) != 0) {
            if (viewModel != null) {
                isExperienceCoupon = viewModel.isExperienceCoupon();
            } else {
                isExperienceCoupon = false;
            }
            if ((oldDirtyFlags & 0x29) != 0) {
                oldDirtyFlags = isExperienceCoupon ? oldDirtyFlags | 0x80 | 0x200 : oldDirtyFlags | 0x40 | 0x100;
            }
            if ((oldDirtyFlags & 0x39) != 0) {
                // Bit 0x400 appears only in the non-coupon state and gates the getTitle() read.
                oldDirtyFlags = isExperienceCoupon ? oldDirtyFlags | 0x800 : oldDirtyFlags | 0x400;
            }
            if ((oldDirtyFlags & 0x29) != 0) {
                // Example: coupon true gives subtitle 8 (View.GONE) and icon 0 (View.VISIBLE);
                // coupon false gives the reverse.
                subtitleVisibility = isExperienceCoupon ? 8 : 0;
                iconVisibility = isExperienceCoupon ? 0 : 8;
            }
        } else {
            isExperienceCoupon = false;
        }
        // Example: a view-model change (bit 1) with coupon false adds 0x400, so getTitle() fills
        // the title and the icon is hidden. With coupon true, the resource string is used and
        // getTitle() is not called.
        String titleValue = ((oldDirtyFlags & 0x400) != 0) && (viewModel != null) ? viewModel.getTitle() : null;
        if ((oldDirtyFlags & 0x39) != 0) {
            if (isExperienceCoupon) {
                titleValue = this.titleText.getResources().getString(R.string.mini_bar_use_experience_coupon_title);
            }
        } else {
            // Without any text bit set, setText is skipped, so this null is never applied.
            titleValue = null;
        }
        if ((oldDirtyFlags & 0x24) != 0) {
            rootLayout.setVisibility(visibility);
        }
        if ((oldDirtyFlags & 0x29) != 0) {
            iconView.setVisibility(iconVisibility);
            this.subtitleText.setVisibility(subtitleVisibility);
        }
        if ((oldDirtyFlags & 0x22) != 0) {
            iconView.setOnClickListener(iconListener);
        }
        if ((oldDirtyFlags & 0x39) != 0) {
            TextViewBindingAdapter.setText(titleText, titleValue);
        }
    }

    public static class OnClickListenerImpl implements View.OnClickListener {
        private MiniVSimConnectBarEventHandler value;

        public OnClickListenerImpl setEventHandler(MiniVSimConnectBarEventHandler value) {
            this.value = value;
            // Null in gives null out, which lets the binding clear the icon's listener.
            return value == null ? null : this;
        }

        @Override
        public void onClick(View arg0) {
            // Only reached while attached, and attachment happens only with a non-null handler.
            this.value.onShowUseExperienceCouponTipClicked(arg0);
        }
    }
}
