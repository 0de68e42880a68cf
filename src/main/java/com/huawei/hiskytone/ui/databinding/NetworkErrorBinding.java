/*
 * Binds a network-error view to a CommonStateViewModel and an integer error code through Android
 * data binding. Four LiveData values from the view model (error text, clickability, the
 * more-action flag and the set-network-button flag) are observed as fields 0 to 3. When one of
 * them changes, onFieldChange routes the change to a handler that sets that field's dirty bit and
 * returns true to ask for a rebind. The setters for the view model and the error code set their
 * own bits and request a rebind. executeBindings then reads and clears the bits and updates only
 * the views whose inputs changed, each one tested through a bit mask.
 */
package com.huawei.hiskytone.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.RelativeLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.huawei.hicloud.databinding.action.ClickActionWrapper;
import com.huawei.hicloud.databinding.adatpters.ViewBindingAdapter;
import com.huawei.hicloud.livedata.AnyThreadMutableLiveData;
import com.huawei.hicloud.livedata.BooleanLiveData;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.viewmodel.CommonStateViewModel;
import com.huawei.hiskytone.widget.SetNetworkBtn;
import com.huawei.hms.network.networkkit.api.UiBindingIds;
import com.huawei.skytone.widget.column.ColumnLinearLayout;
import com.huawei.skytone.widget.emui.EmuiTextView;
import com.huawei.skytone.widget.percent.ScreenPercentRelativeLayout;

/**
 * Keeps three views of its own: the root clickable layout, a column layout and a text view. Slots
 * for the button, error text, image and percent layout go to the parent constructor.
 */
public class NetworkErrorBinding extends CardCouponErrBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps the v_neterror and net_error_img resource ids to binding slots 5 and 6, so mapBindings
     * finds these two views by id.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();
    @NonNull
    private final ColumnLinearLayout columnLayout;
    @NonNull
    private final RelativeLayout clickableLayout;
    // Dirty bits: 0x1-0x8 observed live data, 0x10 view model, 0x20 error code.
    private long mDirtyFlags;
    @NonNull
    private final EmuiTextView emuiTextView;

    static {
        sViewsWithIds.put(R.id.v_neterror, 5);
        sViewsWithIds.put(R.id.net_error_img, 6);
    }

    public NetworkErrorBinding(@Nullable final DataBindingComponent bindingComponent,
            @NonNull final View root) {
        // Seven slots: indices 0 to 4 hold tagged views, and 5 and 6 come from sViewsWithIds.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private NetworkErrorBinding(final DataBindingComponent bindingComponent, final View root,
            final Object[] bindings) {
        // The 4 is the number of observed LiveData fields, matching registration ids 0 to 3 used
        // in executeBindings.
        super(bindingComponent, root, 4, (SetNetworkBtn) bindings[3], (TextView) bindings[1],
                (ImageView) bindings[6], (ScreenPercentRelativeLayout) bindings[5]);
        this.mDirtyFlags = -1;
        // Clears the tag of each mapped view, including the inherited networkButton and errorText,
        // before the root tag is set.
        this.networkButton.setTag(null);
        this.clickableLayout = (RelativeLayout) bindings[0];
        this.clickableLayout.setTag(null);
        this.columnLayout = (ColumnLinearLayout) bindings[2];
        this.columnLayout.setTag(null);
        this.emuiTextView = (EmuiTextView) bindings[4];
        this.emuiTextView.setTag(null);
        this.errorText.setTag(null);
        this.setRootTag(root);
        // invalidateAll replaces the -1 with the single 0x40 bit and schedules the first full
        // bind.
        this.invalidateAll();
    }

    /**
     * Handles observed field 3, the set-network-button LiveData; bit 0x8 later drives the
     * visibility of networkButton and columnLayout.
     */
    private boolean onChangeStatusFlag(final BooleanLiveData booleanLiveData, final int n) {
        // Only the change id UiBindingIds._all marks the binding dirty. Any other id returns false and triggers
        // no rebind. The other three handlers follow the same rule.
        if (n == UiBindingIds._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x8L;
                return true;
            }
        }
        return false;
    }

    /**
     * Handles observed field 1, the view-clickable LiveData; bit 0x2 makes executeBindings re-read
     * clickLayout clickability.
     */
    private boolean onChangeSafeFlag(final BooleanLiveData booleanLiveData, final int n) {
        if (n == UiBindingIds._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x2L;
                return true;
            }
        }
        return false;
    }

    /**
     * Handles observed field 0, the error-text LiveData; bit 0x1 refreshes errorText.
     */
    private boolean onChangeTitle(final AnyThreadMutableLiveData<String> anyThreadMutableLiveData,
            final int n) {
        if (n == UiBindingIds._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x1L;
                return true;
            }
        }
        return false;
    }

    /**
     * Handles observed field 2, the more-action LiveData; bit 0x4 drives emuiTextView visibility.
     */
    private boolean onChangeVisibilityFlag(final BooleanLiveData booleanLiveData, final int n) {
        if (n == UiBindingIds._all) {
            synchronized (this) {
                this.mDirtyFlags |= 0x4L;
                return true;
            }
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long mDirtyFlags;
        // Snapshot and clear the bits under the lock, so a change arriving during the bind sets
        // fresh bits and causes another pass instead of being lost.
        synchronized (this) {
            mDirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        final CommonStateViewModel viewModel = this.viewModel;
        final int errorCode = this.errorCode;
        ClickActionWrapper<Void> clickActionWrapper;
        int textVisibility;
        String title;
        boolean clickable;
        int networkVisibility;
        ClickActionWrapper<Void> clickActionWrapper2;
        // 0x5F covers bits 0x1 to 0x10 plus 0x40; if none is set, no view-model value is read and
        // the defaults below apply. Example: with only 0x20 set by setErrorCode, just the
        // error-code step runs.
        if ((0x5FL & mDirtyFlags) != 0x0L) {
            if ((mDirtyFlags & 0x51L) != 0x0L) {
                LiveData<String> titleData;
                if (viewModel != null) {
                    titleData = viewModel.getErrorText();
                } else {
                    titleData = null;
                }
                // Registering under id 0 ties later changes of this LiveData to case 0 of
                // onFieldChange; a new or null LiveData replaces whatever was registered under
                // that id.
                this.updateLiveDataRegistration(0, titleData);
                if (titleData != null) {
                    title = titleData.getValue();
                } else {
                    title = null;
                }
            } else {
                title = null;
            }
            if ((mDirtyFlags & 0x52L) != 0x0L) {
                LiveData<Boolean> clickableData;
                if (viewModel != null) {
                    clickableData = viewModel.getViewClickable();
                } else {
                    clickableData = null;
                }
                this.updateLiveDataRegistration(1, clickableData);
                // safeUnbox turns a null value, or an absent LiveData, into false, so without a
                // view model the layout is not clickable.
                clickable = ViewDataBinding.safeUnbox(
                        clickableData != null ? clickableData.getValue() : null);
            } else {
                clickable = false;
            }
            // The two click actions are plain getters, not LiveData, so they refresh only on a
            // view-model change (0x10) or a full rebind (0x40).
            if ((mDirtyFlags & 0x50L) != 0x0L && viewModel != null) {
                clickActionWrapper = viewModel.getFirstAction();
                clickActionWrapper2 = viewModel.getFourthAction();
            } else {
                clickActionWrapper = null;
                clickActionWrapper2 = null;
            }
            final long textVisibleFlags = mDirtyFlags & 0x54L;
            if (textVisibleFlags != 0x0L) {
                LiveData<Boolean> textVisibleData;
                if (viewModel != null) {
                    textVisibleData = viewModel.getMoreAction();
                } else {
                    textVisibleData = null;
                }
                this.updateLiveDataRegistration(2, textVisibleData);
                final boolean textVisible = ViewDataBinding.safeUnbox(
                        textVisibleData != null ? textVisibleData.getValue() : null);
                if (textVisibleFlags != 0x0L) {
                    mDirtyFlags |= textVisible ? 256L : 128L;
                }
                // 8 is View.GONE and 0 is View.VISIBLE, so false removes the text view from the
                // layout.
                if (!textVisible) {
                    textVisibility = 8;
                } else {
                    textVisibility = 0;
                }
            } else {
                textVisibility = 0;
            }
            final long buttonVisibleFlags = mDirtyFlags & 0x58L;
            if (buttonVisibleFlags != 0x0L) {
                LiveData<Boolean> buttonVisibleData;
                if (viewModel != null) {
                    buttonVisibleData = viewModel.getSetNetWorkButton();
                } else {
                    buttonVisibleData = null;
                }
                this.updateLiveDataRegistration(3, buttonVisibleData);
                final boolean buttonVisible = ViewDataBinding.safeUnbox(
                        buttonVisibleData != null ? buttonVisibleData.getValue() : null);
                if (buttonVisibleFlags != 0x0L) {
                    mDirtyFlags |= buttonVisible ? 1024L : 512L;
                }
                // The same mapping applies to the set-network button: true gives 0 (visible) and
                // false gives 8 (gone).
                networkVisibility = buttonVisible ? 0 : 8;
            } else {
                networkVisibility = 0;
            }
        } else {
            // No view-model bit is set, so these defaults are computed but no view that uses them
            // is touched below.
            clickable = false;
            clickActionWrapper2 = null;
            textVisibility = 0;
            title = null;
            networkVisibility = 0;
            clickActionWrapper = null;
        }
        // 0x60 is the error-code bit plus the full-rebind bit.
        final long errorCodeFlags = 0x60L & mDirtyFlags;
        if ((mDirtyFlags & 0x58L) != 0x0L) {
            // The button and the column layout share one visibility value, so they show or hide
            // together.
            this.networkButton.setVisibility(networkVisibility);
            this.columnLayout.setVisibility(networkVisibility);
        }
        if ((mDirtyFlags & 0x50L) != 0x0L) {
            ViewBindingAdapter.setClickAction(this.clickableLayout, clickActionWrapper);
            ViewBindingAdapter.setClickAction(this.emuiTextView, clickActionWrapper2);
        }
        if ((mDirtyFlags & 0x52L) != 0x0L) {
            this.clickableLayout.setClickable(clickable);
        }
        if (errorCodeFlags != 0x0L) {
            // The error code goes straight to setVisibility, so the caller's value acts as a
            // visibility constant here; for example, 8 hides the whole clickable layout.
            this.clickableLayout.setVisibility(errorCode);
        }
        if ((mDirtyFlags & 0x54L) != 0x0L) {
            this.emuiTextView.setVisibility(textVisibility);
        }
        if ((mDirtyFlags & 0x51L) != 0x0L) {
            // Example: a change in the title LiveData sets only 0x1, so this is the only view
            // update in that pass.
            TextViewBindingAdapter.setText(this.errorText, title);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            return this.mDirtyFlags != 0L;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment, not OR: 0x40 alone is enough because every mask tested in
            // executeBindings includes it.
            this.mDirtyFlags = 64L;
        }
        this.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable final CommonStateViewModel viewModel) {
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x10 is in every view-model mask, so all four LiveData are re-read and re-registered
            // against the new model.
            this.mDirtyFlags |= 0x10L;
        }
        this.notifyPropertyChanged(UiBindingIds.c0);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(final int n, final Object o, final int n2) {
        // n is the registration id given to updateLiveDataRegistration, and n2 is the change id
        // passed on to the handler.
        switch (n) {
            default: {
                return false;
            }
            case 3: {
                return this.onChangeStatusFlag((BooleanLiveData) o, n2);
            }
            case 2: {
                return this.onChangeVisibilityFlag((BooleanLiveData) o, n2);
            }
            case 1: {
                return this.onChangeSafeFlag((BooleanLiveData) o, n2);
            }
            case 0: {
                return this.onChangeTitle((AnyThreadMutableLiveData<String>) o, n2);
            }
        }
    }

    @Override
    public void setErrorCode(final int errorCode) {
        this.errorCode = errorCode;
        synchronized (this) {
            this.mDirtyFlags |= 0x20L;
        }
        // notifyPropertyChanged informs observers of this binding, and requestRebind schedules
        // executeBindings.
        this.notifyPropertyChanged(UiBindingIds.w1);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(final int n, @Nullable final Object o) {
        boolean b = true;
        // Returns true only for the c0 and w1 ids; the value for w1 must be an Integer.
        if (UiBindingIds.c0 == n) {
            this.setViewModel((CommonStateViewModel) o);
        }
        else {
            if (UiBindingIds.w1 != n) {
                b = false;
                return b;
            }
            this.setErrorCode((Integer) o);
        }
        return true;
    }
}
