/*
 * Binds a card layout to a CommonStateViewModel and an int contentType. Four LiveData from the
 * view model drive the column's visibility, the image, the action text's visibility and the value
 * text, and two click actions go to the action button and the action text. LiveData changes reach
 * onFieldChange, which routes each local field id to a handler that sets one bit in pendingFlags;
 * the two setters set bits 16 and 32 the same way. executeBindings copies and clears the bits,
 * then re-reads and re-registers only the LiveData whose own bit, the view-model bit or the full
 * bit 64 is set, and writes the matching views.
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

import com.huawei.hicloud.databinding.action.ClickActionWrapper;
import com.huawei.hicloud.databinding.adatpters.ImageViewDataBindingAdapter;
import com.huawei.hicloud.databinding.adatpters.ViewBindingAdapter;
import com.huawei.hicloud.livedata.AnyThreadMutableLiveData;
import com.huawei.hicloud.livedata.BooleanLiveData;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.viewmodel.CommonStateViewModel;
import com.huawei.hiskytone.widget.refreshview.TwinklingRefreshLayout;
import com.huawei.hms.network.networkkit.api.UiBindingIds;
import com.huawei.skytone.widget.column.ColumnLinearLayout;
import com.huawei.skytone.widget.emui.EmuiButton;
import com.huawei.skytone.widget.emui.EmuiTextView;

public class ServiceCardBinding extends CardCouponEmptyBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;
    @Nullable
    private static final SparseIntArray viewIdMap;
    // One dirty bit per observed LiveData and bound variable; 64 forces a full rebind.
    private long pendingFlags = -1L;
    @NonNull
    private final EmuiButton actionButton;
    @NonNull
    private final EmuiTextView actionText;
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final TextView valueText;

    static {
        includedLayouts = null;
        viewIdMap = new SparseIntArray();
        // The card_refresh view is found by id into slot 6 and handed to the superclass as a
        // TwinklingRefreshLayout.
        viewIdMap.put(R.id.card_refresh, 6);
    }

    public ServiceCardBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 7, includedLayouts, viewIdMap));
    }

    private ServiceCardBinding(DataBindingComponent dataBindingComponent, View view, Object[] boundViews) {
        // The 4 reserves local field ids 0 to 3, one for each LiveData that executeBindings
        // registers.
        super(dataBindingComponent, view, 4, (ColumnLinearLayout) boundViews[1], (TwinklingRefreshLayout) boundViews[6], (ImageView) boundViews[4]);
        // Tags are cleared once mapBindings has located each view.
        this.columnLayout.setTag(null);

        this.imageView.setTag(null);

        this.rootLayout = (RelativeLayout) boundViews[0];
        this.rootLayout.setTag(null);

        this.actionButton = (EmuiButton) boundViews[2];
        this.actionButton.setTag(null);

        this.actionText = (EmuiTextView) boundViews[3];
        this.actionText.setTag(null);

        this.valueText = (TextView) boundViews[5];
        this.valueText.setTag(null);

        setRootTag(view);
        invalidateAll();
    }

    /**
     * Every LiveData change arrives with field id UiBindingIds._all. Any other id is ignored, so nothing is
     * marked dirty.
     */
    private boolean onCardVisibleChanged(BooleanLiveData booleanLiveData, int fieldId) {
        if (fieldId != UiBindingIds._all) {
            return false;
        }
        synchronized (this) {
            // Bit 1 makes the next pass re-read the getEmptyErrorButton LiveData and reset the
            // column's visibility.
            this.pendingFlags |= 1;
        }
        return true;
    }

    /**
     * Handles local field 1, the LiveData registered from getMoreAction; bit 2 makes the next pass
     * reset the action text's visibility.
     */
    private boolean onLoadingChanged(BooleanLiveData booleanLiveData, int fieldId) {
        if (fieldId != UiBindingIds._all) {
            return false;
        }
        synchronized (this) {
            this.pendingFlags |= 2;
        }
        return true;
    }

    /**
     * Handles local field 2, the LiveData from getErrorCode; bit 4 makes the next pass reset the
     * image.
     */
    private boolean onCountChanged(AnyThreadMutableLiveData<Integer> anyThreadMutableLiveData, int fieldId) {
        if (fieldId != UiBindingIds._all) {
            return false;
        }
        synchronized (this) {
            this.pendingFlags |= 4;
        }
        return true;
    }

    /**
     * Handles local field 3, the LiveData from getTitleText; bit 8 makes the next pass rewrite
     * valueText.
     */
    private boolean onTextChanged(AnyThreadMutableLiveData<String> anyThreadMutableLiveData, int fieldId) {
        if (fieldId != UiBindingIds._all) {
            return false;
        }
        synchronized (this) {
            this.pendingFlags |= 8;
        }
        return true;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags;
        BooleanLiveData booleanLiveData;
        AnyThreadMutableLiveData anyThreadMutableLiveData;
        AnyThreadMutableLiveData anyThreadMutableLiveData2;
        synchronized (this) {
            // Copying and zeroing under the lock keeps any bit set during this pass for the next
            // one.
            dirtyFlags = this.pendingFlags;
            this.pendingFlags = 0;
        }
        CommonStateViewModel commonStateViewModel = this.viewModel;
        int contentType = this.contentType;
        int imageRes = 0;
        int actionTextVisibility = 0;
        int columnVisibility = 0;
        ClickActionWrapper<Void> actionTextClick = null;
        ClickActionWrapper<Void> actionButtonClick = null;
        String text = null;
        // 95 is 64 + 16 + 8 + 4 + 2 + 1: the full bit, the view-model bit or any LiveData bit. A
        // change to contentType alone (bit 32) skips this block.
        if ((95 & dirtyFlags) != 0) {
            // 81 is 64 + 16 + 1, so this LiveData is fetched again after a new view model or a
            // full rebind, as well as after its own change.
            long cardVisibleDirty = dirtyFlags & 81;
            if (cardVisibleDirty != 0) {
                if (commonStateViewModel != null) {
                    booleanLiveData = commonStateViewModel.getEmptyErrorButton();
                } else {
                    booleanLiveData = null;
                }
                // Registering slot 0 with the current LiveData moves the observer off any LiveData
                // registered there before; a null LiveData leaves the slot unobserved.
                updateLiveDataRegistration(0, booleanLiveData);
                // safeUnbox turns a null LiveData or a null value into false, so with no view
                // model the column is hidden (8 is gone).
                boolean cardVisible = ViewDataBinding.safeUnbox(booleanLiveData != null ? booleanLiveData.getValue() : null);
                if (cardVisibleDirty != 0) {
                    if (cardVisible) {
                        dirtyFlags |= 1024;
                    } else {
                        dirtyFlags |= 512;
                    }
                }
                if (!cardVisible) {
                    columnVisibility = 8;
                }
            }
            // 80 is 64 + 16. Click actions are fetched only when a view model exists; otherwise
            // both stay null and are still applied below.
            if ((dirtyFlags & 80) != 0 && commonStateViewModel != null) {
                ClickActionWrapper<Void> textClick = commonStateViewModel.getThirdAction();
                actionButtonClick = commonStateViewModel.getSecondAction();
                actionTextClick = textClick;
            }
            long actionTextVisibleDirty = dirtyFlags & 82;
            if (actionTextVisibleDirty != 0) {
                if (commonStateViewModel != null) {
                    booleanLiveData = commonStateViewModel.getMoreAction();
                } else {
                    booleanLiveData = null;
                }
                updateLiveDataRegistration(1, booleanLiveData);
                boolean actionTextVisible = ViewDataBinding.safeUnbox(booleanLiveData != null ? booleanLiveData.getValue() : null);
                if (actionTextVisibleDirty != 0) {
                    if (actionTextVisible) {
                        dirtyFlags |= 256;
                    } else {
                        dirtyFlags |= 128;
                    }
                }
                // true gives 0 (visible); false or null gives 8 (gone).
                actionTextVisibility = actionTextVisible ? 0 : 8;
            }
            if ((84 & dirtyFlags) != 0) {
                if (commonStateViewModel != null) {
                    anyThreadMutableLiveData = commonStateViewModel.getErrorCode();
                } else {
                    anyThreadMutableLiveData = null;
                }
                updateLiveDataRegistration(2, anyThreadMutableLiveData);
                // A null LiveData or null value unboxes to 0, and 0 is what setImageSrc then
                // receives.
                imageRes = ViewDataBinding.safeUnbox(anyThreadMutableLiveData != null ? (Integer) anyThreadMutableLiveData.getValue() : null);
            }
            if ((dirtyFlags & 88) != 0) {
                if (commonStateViewModel != null) {
                    anyThreadMutableLiveData2 = commonStateViewModel.getTitleText();
                } else {
                    anyThreadMutableLiveData2 = null;
                }
                updateLiveDataRegistration(3, anyThreadMutableLiveData2);
                // Without a LiveData the text stays null and is written as null.
                if (anyThreadMutableLiveData2 != null) {
                    text = (String) anyThreadMutableLiveData2.getValue();
                }
            }
        }
        // 96 is 64 + 32, so only contentType or a full rebind touches the root layout's
        // visibility.
        long contentTypeDirty = 96 & dirtyFlags;
        // The write masks repeat the read masks, so each view is written only in a pass that
        // computed its value. For example, after onCountChanged the flags are 4; only 95 & 4 and
        // 84 & 4 are non-zero, so only the image is refreshed.
        if ((81 & dirtyFlags) != 0) {
            this.columnLayout.setVisibility(columnVisibility);
        }
        if ((84 & dirtyFlags) != 0) {
            ImageViewDataBindingAdapter.setImageSrc(this.imageView, imageRes);
        }
        if (contentTypeDirty != 0) {
            // contentType goes straight to setVisibility, so it is expected to be a View
            // visibility constant.
            this.rootLayout.setVisibility(contentType);
        }
        if ((80 & dirtyFlags) != 0) {
            ViewBindingAdapter.setClickAction(this.actionButton, actionButtonClick);
            ViewBindingAdapter.setClickAction(this.actionText, actionTextClick);
        }
        if ((dirtyFlags & 82) != 0) {
            this.actionText.setVisibility(actionTextVisibility);
        }
        if ((88 & dirtyFlags) != 0) {
            TextViewBindingAdapter.setText(this.valueText, text);
        }
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including the initial -1, counts as pending.
            if (this.pendingFlags != 0) {
                return true;
            }
            return false;
        }
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // 64 alone makes every mask in executeBindings non-zero, because 95, 81, 80, 82, 84,
            // 88 and 96 all include it.
            this.pendingFlags = 64;
        }
        requestRebind();
    }

    @Override
    public void setViewModel(@Nullable CommonStateViewModel commonStateViewModel) {
        // Bit 16 makes the next pass fetch all four LiveData and both click actions from the new
        // view model.
        this.viewModel = commonStateViewModel;
        synchronized (this) {
            this.pendingFlags |= 16;
        }
        // UiBindingIds.c0 is the same variable id that setVariable routes to this setter.
        notifyPropertyChanged(UiBindingIds.c0);
        super.requestRebind();
    }

    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // A handler that returns true makes the framework schedule a rebind; ids outside 0 to 3
        // are never registered here and return false.
        switch (localFieldId) {
            case 0:
                return onCardVisibleChanged((BooleanLiveData) object, fieldId);
            case 1:
                return onLoadingChanged((BooleanLiveData) object, fieldId);
            case 2:
                return onCountChanged((AnyThreadMutableLiveData) object, fieldId);
            case 3:
                return onTextChanged((AnyThreadMutableLiveData) object, fieldId);
            default:
                return false;
        }
    }

    @Override
    public void setContentType(int contentType) {
        // Bit 32 makes the next pass reset only the root layout's visibility.
        this.contentType = contentType;
        synchronized (this) {
            this.pendingFlags |= 32;
        }
        notifyPropertyChanged(UiBindingIds.w1);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object value) {
        if (UiBindingIds.c0 == variableId) {
            setViewModel((CommonStateViewModel) value);
        } else if (UiBindingIds.w1 != variableId) {
            // Any id other than c0 and w1 returns false, telling the caller that this layout has
            // no such variable.
            return false;
        } else {
            // A null value for UiBindingIds.w1 throws a NullPointerException on unboxing.
            setContentType(((Integer) value).intValue());
        }
        return true;
    }
}
