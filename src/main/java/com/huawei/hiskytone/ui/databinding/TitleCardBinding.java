/*
 * Binds a title card layout to a MyViewModel through seven Boolean or String LiveData values the
 * model exposes. Each LiveData is registered as a numbered local field, and a change to it sets
 * one bit in mDirtyFlags through onFieldChange. A new view model (0x80) or invalidateAll (0x100)
 * sets a bit that every mask includes. executeBindings reads and clears the flags, recomputes only
 * the values whose mask matches, and then writes only the views guarded by the same masks. The
 * derived values are container visibility, the click action, the arrow background and divider, the
 * content height and title visibility, and the texts and auth styling.
 */
package com.huawei.hiskytone.ui.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;

import com.huawei.hicloud.databinding.action.ClickActionWrapper;
import com.huawei.hicloud.databinding.adatpters.ViewBindingAdapter;
import com.huawei.hicloud.livedata.AnyThreadMutableLiveData;
import com.huawei.hicloud.livedata.BooleanLiveData;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.viewmodel.MyViewModel;
import com.huawei.hms.network.networkkit.api.UiBindingIds;
import com.huawei.skytone.widget.column.RefreshLinearLayout;
import com.huawei.skytone.widget.emui.EmuiProgressBar;

/**
 * 个人标题区域binding
 */

public class TitleCardBinding extends MyDetailsAuthLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    static {
        // Only the fixed title is looked up by id, and it lands in slot 7, which is handed to the
        // superclass.
        sViewsWithIds.put(R.id.fixed_title, 7);
    }

    /**
     * Bits 0x1 to 0x40 track the seven observed LiveData fields, 0x80 the view model and 0x100 a
     * full invalidation.
     */
    private long mDirtyFlags = -1L;
    @NonNull
    private final LinearLayout containerLayout;
    @NonNull
    private final RefreshLinearLayout refreshLayout;
    @NonNull
    private final LinearLayout contentLayout;
    @NonNull
    private final TextView titleText;
    @NonNull
    private final TextView valueText;
    @NonNull
    private final View divider;
    @NonNull
    private final EmuiProgressBar progressBar;

    public TitleCardBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 8 is the array size: the root container at slot 0, the tagged views at slots 1 to 6 and
        // the fixed title at slot 7.
        this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 8, sIncludes, sViewsWithIds));
    }

    private TitleCardBinding(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 7 is the number of observed local fields, matching the registration ids 0 to 6 used in
        // executeBindings.
        super(bindingComponent, root, 7, (TextView) bindings[7]);
        this.containerLayout = (LinearLayout) bindings[0];
        containerLayout.setTag(null);
        this.refreshLayout = (RefreshLinearLayout) bindings[1];
        refreshLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[2];
        contentLayout.setTag(null);
        this.titleText = (TextView) bindings[3];
        titleText.setTag(null);
        this.valueText = (TextView) bindings[4];
        valueText.setTag(null);
        this.divider = (View) bindings[5];
        divider.setTag(null);
        this.progressBar = (EmuiProgressBar) bindings[6];
        progressBar.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Every mask that executeBindings tests includes 0x100, so this forces every value to
            // be recomputed and every view to be rewritten.
            mDirtyFlags = 0x100L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean variableSet = true;
        if (UiBindingIds.t1 == variableId) {
            setViewModel((MyViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable MyViewModel viewModel) {
        // The view model itself is not registered for observation; only the LiveData it returns
        // are, and executeBindings registers them.
        this.mViewModel = viewModel;
        synchronized (this) {
            // Like 0x100, bit 0x80 is in every mask, so a new model re-reads all seven LiveData
            // and rewrites all views.
            mDirtyFlags |= 0x80L;
        }
        notifyPropertyChanged(UiBindingIds.t1);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Each local field id is the one passed to updateLiveDataRegistration, whatever the
        // handler is named: 0 real-name auth state, 1 allow-auth-click, 2 refresh state, 3
        // show-real-name, 4 detail text, 5 show-reason, 6 status text.
        switch (localFieldId) {
            case 0:
                return onSelectedChanged((BooleanLiveData) object, fieldId);
            case 1:
                return onEnabledChanged((BooleanLiveData) object, fieldId);
            case 2:
                return onVisibleChanged((BooleanLiveData) object, fieldId);
            case 3:
                return onHiddenChanged((BooleanLiveData) object, fieldId);
            case 4:
                return onTitleChanged((AnyThreadMutableLiveData<String>) object, fieldId);
            case 5:
                return onExpandedChanged((BooleanLiveData) object, fieldId);
            case 6:
                return onSubtitleChanged((AnyThreadMutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    private boolean onSelectedChanged(BooleanLiveData LiveData, int fieldId) {
        // Bit 0x1 belongs to the real-name auth state; as in every handler here, only a
        // whole-value _all notification counts.
        if (fieldId == UiBindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onEnabledChanged(BooleanLiveData LiveData, int fieldId) {
        // Bit 0x2 belongs to allow-auth-click, which drives the arrow background and the divider.
        if (fieldId == UiBindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onVisibleChanged(BooleanLiveData LiveData, int fieldId) {
        // Bit 0x4 belongs to the refresh state, which drives the progress bar.
        if (fieldId == UiBindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    private boolean onHiddenChanged(BooleanLiveData LiveData, int fieldId) {
        // Bit 0x8 belongs to show-real-name, which drives container visibility.
        if (fieldId == UiBindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    private boolean onTitleChanged(AnyThreadMutableLiveData<String> LiveData, int fieldId) {
        // Bit 0x10 belongs to the detail text.
        if (fieldId == UiBindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onExpandedChanged(BooleanLiveData LiveData, int fieldId) {
        // Bit 0x20 belongs to show-reason, which drives the content height and title visibility.
        if (fieldId == UiBindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onSubtitleChanged(AnyThreadMutableLiveData<String> LiveData, int fieldId) {
        // Bit 0x40 belongs to the status text.
        if (fieldId == UiBindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            // The flags are copied and cleared under the lock, so a LiveData change during this
            // pass is kept for the next rebind.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        MyViewModel viewModel = this.mViewModel;
        String statusText = null;
        int authStateTextColor;
        ClickActionWrapper viewModelOrdersAction;
        Drawable viewModelSettingArrow;
        int progressBarVisibility;
        Drawable viewModelAuthIconDrawable;
        String detailText;
        float layoutMarginMin;
        int dividerVisibility;
        int containerVisibility;
        int titleVisibility;
        // 0x1ff is the union of all nine bits; if none is set, every output takes its default and
        // the guarded writes below are skipped.
        if ((dirtyFlags & 0x1ffL) != 0) {
            // 0x181 is this LiveData's bit plus the view-model and invalidate bits; every block
            // below uses the same pattern with its own bit.
            if ((dirtyFlags & 0x181L) != 0) {
                LiveData realNameAuthState = null;
                if (viewModel != null) {
                    realNameAuthState = viewModel.getShowRealNameAuthState();
                }
                // Registering again on each pass moves observation to whatever LiveData the
                // current model returns; with a null model, null is registered.
                updateLiveDataRegistration(0, realNameAuthState);
                // safeUnbox turns a null value into false, so with no model or no value the
                // not-authenticated styling is used.
                boolean authState = ViewDataBinding.safeUnbox(
                    realNameAuthState != null ? (Boolean) realNameAuthState.getValue() : null);
                if ((dirtyFlags & 0x181L) != 0) {
                    if (authState) {
                        dirtyFlags |= 0x1000L | 0x100000L;
                    } else {
                        dirtyFlags |= 0x800L | 0x80000L;
                    }
                }
                // true gives the accent text colour with the blue tag background; false gives
                // h_emuiColor9 with the orange stroke tag.
                authStateTextColor = ViewDataBinding.getColorFromResource(this.valueText,
                    authState ? R.color.emui_accent : R.color.h_emuiColor9);
                viewModelAuthIconDrawable = AppCompatResources.getDrawable(this.valueText.getContext(),
                    authState ? R.drawable.tag_blue : R.drawable.tag_orange_stroke);
            } else {
                authStateTextColor = 0;
                viewModelAuthIconDrawable = null;
            }
            // The orders action depends on no LiveData, so only a new view model or a full
            // invalidation refreshes it.
            viewModelOrdersAction = (dirtyFlags & 0x180L) != 0 && viewModel != null
                ? viewModel.getOrdersAction() : null;
            // stays GONE unless the content visibility block below shows it
            titleVisibility = View.GONE;
            if ((dirtyFlags & 0x182L) != 0) {
                LiveData allowAuthClick = null;
                if (viewModel != null) {
                    allowAuthClick = viewModel.getAllowAuthClick();
                }
                updateLiveDataRegistration(1, allowAuthClick);
                boolean clickAllowed = ViewDataBinding.safeUnbox(
                    allowAuthClick != null ? (Boolean) allowAuthClick.getValue() : null);
                if ((dirtyFlags & 0x182L) != 0) {
                    if (clickAllowed) {
                        dirtyFlags |= 0x400L | 0x1000000L;
                    } else {
                        dirtyFlags |= 0x200L | 0x800000L;
                    }
                }
                // When clicks are not allowed, a null background removes the arrow and the divider
                // is set to GONE.
                viewModelSettingArrow = clickAllowed
                    ? AppCompatResources.getDrawable(this.refreshLayout.getContext(), R.drawable.setting_btn_switch)
                    : null;
                dividerVisibility = clickAllowed ? View.VISIBLE : View.GONE;
            } else {
                viewModelSettingArrow = null;
                dividerVisibility = 0;
            }
            if ((dirtyFlags & 0x184L) != 0) {
                LiveData refreshAuthState = null;
                if (viewModel != null) {
                    refreshAuthState = viewModel.getShowRefreshAuthState();
                }
                updateLiveDataRegistration(2, refreshAuthState);
                boolean refreshing = ViewDataBinding.safeUnbox(
                    refreshAuthState != null ? (Boolean) refreshAuthState.getValue() : null);
                if ((dirtyFlags & 0x184L) != 0) {
                    dirtyFlags |= refreshing ? 0x400000L : 0x200000L;
                }
                // The progress bar is shown only while the refresh state is true; null or false
                // hides it.
                progressBarVisibility = refreshing ? View.VISIBLE : View.GONE;
            } else {
                progressBarVisibility = 0;
            }
            if ((dirtyFlags & 0x188L) != 0) {
                LiveData showRealName = null;
                if (viewModel != null) {
                    showRealName = viewModel.getShowRealName();
                }
                updateLiveDataRegistration(3, showRealName);
                boolean realNameShown = ViewDataBinding.safeUnbox(
                    showRealName != null ? (Boolean) showRealName.getValue() : null);
                if ((dirtyFlags & 0x188L) != 0) {
                    dirtyFlags |= realNameShown ? 0x10000L : 0x8000L;
                }
                containerVisibility = realNameShown ? View.VISIBLE : View.GONE;
            } else {
                containerVisibility = 0;
            }
            if ((dirtyFlags & 0x190L) != 0) {
                LiveData detailTextData = null;
                if (viewModel != null) {
                    detailTextData = viewModel.getDetailText();
                }
                updateLiveDataRegistration(4, detailTextData);
                if (detailTextData != null) {
                    detailText = (String) detailTextData.getValue();
                } else {
                    detailText = null;
                }
            } else {
                detailText = null;
            }
            if ((dirtyFlags & 0x1a0L) != 0) {
                LiveData contentVisible = null;
                if (viewModel != null) {
                    // true sets a 64dp minimum height and makes the title visible; false sets 48dp
                    // and keeps the title GONE.
                    contentVisible = viewModel.getShowReason();
                }
                updateLiveDataRegistration(5, contentVisible);
                boolean contentShown = ViewDataBinding.safeUnbox(
                    contentVisible != null ? (Boolean) contentVisible.getValue() : null);
                if ((dirtyFlags & 0x1a0L) != 0) {
                    if (contentShown) {
                        dirtyFlags |= 0x4000L | 0x40000L;
                    } else {
                        dirtyFlags |= 0x2000L | 0x20000L;
                    }
                }
                if (contentShown) {
                    titleVisibility = View.VISIBLE;
                }
                layoutMarginMin = this.contentLayout.getResources().getDimension(
                    contentShown ? R.dimen.h_margin_64_dp : R.dimen.h_margin_48_dp);
            } else {
                layoutMarginMin = 0f;
                titleVisibility = 0;
            }
            if ((dirtyFlags & 0x1c0L) != 0) {
                LiveData statusTextData = null;
                if (viewModel != null) {
                    statusTextData = viewModel.getStatusText();
                }
                updateLiveDataRegistration(6, statusTextData);
                // With no LiveData the text stays null, and the guarded write below clears
                // valueText.
                if (statusTextData != null) {
                    statusText = (String) statusTextData.getValue();
                }
            }
        } else {
            // These defaults are never written to a view: with no bit in 0x1ff set, every mask
            // guarding a write below is also zero.
            detailText = null;
            viewModelOrdersAction = null;
            viewModelAuthIconDrawable = null;
            statusText = null;
            viewModelSettingArrow = null;
            containerVisibility = 0;
            dividerVisibility = 0;
            layoutMarginMin = 0f;
            titleVisibility = 0;
            authStateTextColor = 0;
            progressBarVisibility = 0;
        }
        // Example: show-real-name posts false, onFieldChange(3) sets 0x8, and in this pass only
        // the 0x188 block runs, so only the container becomes GONE and no other view is touched.
        if ((dirtyFlags & 0x188L) != 0) {
            this.containerLayout.setVisibility(containerVisibility);
        }
        if ((dirtyFlags & 0x180L) != 0) {
            ViewBindingAdapter.setClickAction(this.containerLayout, viewModelOrdersAction);
        }
        if ((dirtyFlags & 0x182L) != 0) {
            // The arrow drawable is set as the background of the refresh layout, and null removes
            // it.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.refreshLayout, viewModelSettingArrow);
            this.divider.setVisibility(dividerVisibility);
        }
        if ((dirtyFlags & 0x1a0L) != 0) {
            ViewBindingAdapter.setMinHeight(this.contentLayout, layoutMarginMin);
            this.titleText.setVisibility(titleVisibility);
        }
        if ((dirtyFlags & 0x190L) != 0) {
            // The detail-text LiveData fills titleText; its visibility is set by the show-reason
            // block above.
            TextViewBindingAdapter.setText(this.titleText, detailText);
        }
        if ((dirtyFlags & 0x181L) != 0) {
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(this.valueText, viewModelAuthIconDrawable);
            com.huawei.hicloud.databinding.adatpters.TextViewBindingAdapter.setTextColor(this.valueText, authStateTextColor);
        }
        if ((dirtyFlags & 0x1c0L) != 0) {
            // The status-text LiveData fills valueText, whose background and colour come from the
            // auth-state block.
            TextViewBindingAdapter.setText(this.valueText, statusText);
        }
        if ((dirtyFlags & 0x184L) != 0) {
            this.progressBar.setVisibility(progressBarVisibility);
        }
    }
}
