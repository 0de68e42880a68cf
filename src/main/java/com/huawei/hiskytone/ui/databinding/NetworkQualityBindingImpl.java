/*
 * Drives the operator network-quality screen from an OperatorNetworkQualityViewModel. setViewModel
 * and the LiveData observers only set dirty bits. executeBindings takes the bits, rereads each
 * LiveData whose mask matches, re-registers it in its observer slot, writes the matching views,
 * pushes the view model into three included child bindings and finally runs their pending passes.
 * The lifecycle owner, invalidation and the pending check are all forwarded to the same three
 * children, so parent and children stay in step. Observer slot numbers, the cases in onFieldChange
 * and the bits those cases set must all agree, and the bindings indices must agree with the static
 * includedLayouts and viewIds tables.
 */
package com.huawei.hiskytone.ui.databinding;

import android.graphics.drawable.Drawable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.huawei.hicloud.databinding.action.ClickActionWrapper;
import com.huawei.hicloud.databinding.adatpters.ViewBindingAdapter;
import com.huawei.hicloud.livedata.AnyThreadMutableLiveData;
import com.huawei.hicloud.livedata.BooleanLiveData;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.viewmodel.OperatorNetworkQualityViewModel;
import com.huawei.hms.network.networkkit.api.UiBindingIds;
import com.huawei.hms.network.networkkit.api.AppbarBindingAdapters;
import com.huawei.skytone.widget.column.RefreshLinearLayout;
import com.huawei.skytone.widget.emui.EmuiAppbar;
import com.huawei.skytone.widget.emui.EmuiTextView;

/**
 * Binds OperatorNetworkQualityViewModel to the network quality screen and forwards it to three
 * included child bindings. Each LiveData source owns one dirty bit, 0x2 through 0x800. 0x1000
 * means the view model changed and 0x2000 means a full rebind.
 */
public class NetworkQualityBindingImpl extends NetworkQualityBinding {

    /**
     * Filled in the static block with three include tags, whose child bindings go to slots 12 to
     * 14.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts;

    /**
     * Filled in the static block with the id-only view at slot 15.
     */
    @Nullable
    private static final SparseIntArray viewIds;

    /**
     * Slot 0, the root. Only its tag is cleared, and no binding value is written to it.
     */
    @NonNull
    private final LinearLayout rootLayout;

    /**
     * Slot 10. It gets the manual switch click action, and its clickable state follows
     * speedUpAvailable.
     */
    @NonNull
    private final RelativeLayout clickContainer;

    /**
     * Slot 11. Its enabled state follows speedUpAvailable.
     */
    @NonNull
    private final TextView titleText;

    /**
     * Slot 2. It hosts the included slave-limit sublayout bound at slot 12 and receives no binding
     * writes.
     */
    @NonNull
    private final RefreshLinearLayout refreshLayout;

    /**
     * Slot 4. It hosts the included net-list item bound at slot 13 and receives no binding writes.
     */
    @NonNull
    private final LinearLayout contentLayout;

    /**
     * Slot 8. Its visibility follows getSignalValid, and it hosts the signal status layout bound
     * at slot 14.
     */
    @NonNull
    private final LinearLayout netListLayout;

    /**
     * Slot 9. Its visibility follows getStatusFlag.
     */
    @NonNull
    private final LinearLayout limitLayout;

    /**
     * Starts with all bits set so that hasPendingBindings() is true until the first
     * executeBindings() runs.
     */
    private long dirtyFlags = -1L;

    public NetworkQualityBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // There are 16 views in all. Indices 0 to 11 come from tagged layout views, 12 to 14 are
        // the included layouts, and 15 is the view id registered in the static block.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 16, includedLayouts, viewIds));
    }

    /**
     * The contained-binding cases 0, 3 and 4 set 0x1, 0x8 and 0x10. These bits lie outside 0x3fe6
     * and every view mask, so a child change only makes a pass pending. The children then refresh
     * themselves through executeBindingsOn at the end of that pass.
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        boolean refreshFlag = false;
        // Each localFieldId here is the same index passed to updateLiveDataRegistration, and each
        // handler sets bit 1 << localFieldId. For example, id 5 sets 0x20. Cases 0, 3 and 4 are
        // the contained child bindings, not LiveData.
        switch (localFieldId) {
            case 0:
                refreshFlag = onChildBindingChanged((CardSlaveLimitInNetworkQualitySublayoutBinding) object, fieldId);
                break;
            // Slot 1 is registered with getStatusFlag, 2 with getWeakNetVisible, 5 with
            // getSignalValid, 6 with getDataReady, 7 with getNetworkIcon, 8 with getNetworkText, 9
            // with getWeakNetText, 10 with getChargeBarVisible and 11 with getSpeedUpAvailable.
            // Each cast holds only while that pairing holds.
            case 1:
                refreshFlag = onLoadingChanged((BooleanLiveData) object, fieldId);
                break;
            case 2:
                refreshFlag = onSignalReadyChanged((BooleanLiveData) object, fieldId);
                break;
            case 3:
                refreshFlag = onStatusBindingChanged((NetworkQualityNetListItemBinding) object, fieldId);
                break;
            case 4:
                refreshFlag = onSignalBindingChanged((NetworkQualitySignalStatusBinding) object, fieldId);
                break;
            case 5:
                refreshFlag = onVisibleChanged((BooleanLiveData) object, fieldId);
                break;
            case 6:
                refreshFlag = onEnabledChanged((BooleanLiveData) object, fieldId);
                break;
            case 7:
                refreshFlag = onIconChanged((AnyThreadMutableLiveData<Drawable>) object, fieldId);
                break;
            case 8:
                refreshFlag = onTextChanged((AnyThreadMutableLiveData<String>) object, fieldId);
                break;
            case 9:
                refreshFlag = onSubtitleChanged((AnyThreadMutableLiveData<String>) object, fieldId);
                break;
            case 10:
                refreshFlag = onConnectedChanged((BooleanLiveData) object, fieldId);
                break;
            case 11:
                refreshFlag = onClickableChanged((BooleanLiveData) object, fieldId);
                break;
        }
        return refreshFlag;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean varSet = true;
        // Only the view model variable is accepted. Any other id returns false so the caller knows
        // the variable does not belong to this layout.
        if (UiBindingIds.t1 == variableId) {
            setViewModel((OperatorNetworkQualityViewModel) variable);
        } else {
            varSet = false;
        }
        return varSet;
    }

    /**
     * A pass has a read phase, which fills local values under each source's mask, and a write
     * phase, which applies each value under the same mask.
     */
    @Override
    @SuppressWarnings("unchecked")
    protected void executeBindings() {
        long flags;
        // The flags are copied and cleared under the lock. A change that arrives during the rest
        // of this method then marks a fresh dirty bit instead of being lost.
        synchronized (this) {
            flags = dirtyFlags;
            dirtyFlags = 0L;
        }
        // Read once, after the flags are taken, so one pass uses one view model. A concurrent
        // setViewModel marks 0x1000 again and schedules another pass.
        final OperatorNetworkQualityViewModel $value = viewModel;
        // Each view write below uses the same mask as the read that fills its value. So these
        // defaults are never written in place of a skipped read, and the high branch bits OR-ed in
        // during reads do not change which low bits match.
        int statusFlagVisibility = 0;
        boolean weakNetVisible = false;
        int weakNetVisibility = 0;
        int signalValidVisibility = 0;
        int dataReadyVisibility = 0;
        Drawable backgroundDrawable = null;
        String networkTextValue = null;
        String weakNetTextValue = null;
        int chargeBarVisibility = 0;
        boolean speedUpClickable = false;
        boolean speedUpEnabled = false;
        ClickActionWrapper $ValueManualSwitchAction = null;
        // 0x3fe6 is the union of every per-source bit with 0x1000 and 0x2000. The view model is
        // read only when one of these is set.
        if ((flags & 0x3fe6L) != 0) {
            // read viewModel.getStatusFlag()
            if ((flags & 0x3002L) != 0) {
                // Stays null when there is no view model. Registering null below then drops the
                // old observer for this slot.
                LiveData<Boolean> statusFlag = null;
                if ($value != null) {
                    statusFlag = $value.getStatusFlag();
                }
                // Slot 1 pairs with case 1 in onFieldChange, which sets 0x2 and so reaches this
                // 0x3002 mask.
                updateLiveDataRegistration(1, statusFlag);
                // safeUnbox turns a null or unset LiveData value into false, which makes the
                // dependent view GONE.
                boolean statusFlagValue = ViewDataBinding.safeUnbox(statusFlag != null ? statusFlag.getValue() : null);
                if ((flags & 0x3002L) != 0) {
                    if (statusFlagValue) {
                        // These high bits, 0x4000 and above, only mark which branch was taken in
                        // this pass. They are never stored back into dirtyFlags.
                        flags |= 0x200000L;
                    } else {
                        flags |= 0x100000L;
                    }
                }
                // Example: true gives VISIBLE for limitLayout. False, null or an unset value gives
                // GONE.
                statusFlagVisibility = statusFlagValue ? View.VISIBLE : View.GONE;
            }
            // read viewModel.getWeakNetVisible()
            if ((flags & 0x3004L) != 0) {
                LiveData<Boolean> weakNetVisibleData = null;
                if ($value != null) {
                    weakNetVisibleData = $value.getWeakNetVisible();
                }
                updateLiveDataRegistration(2, weakNetVisibleData);
                // The boolean is kept as a local outside this block because networkTextView's
                // enabled state is set from it too.
                weakNetVisible = ViewDataBinding.safeUnbox(weakNetVisibleData != null ? weakNetVisibleData.getValue() : null);
                if ((flags & 0x3004L) != 0) {
                    if (weakNetVisible) {
                        flags |= 0x20000L;
                    } else {
                        flags |= 0x10000L;
                    }
                }
                weakNetVisibility = weakNetVisible ? View.VISIBLE : View.GONE;
            }
            // read viewModel.getSignalValid()
            if ((flags & 0x3020L) != 0) {
                LiveData<Boolean> signalValid = null;
                if ($value != null) {
                    signalValid = $value.getSignalValid();
                }
                // Slot 5 pairs with case 5, which sets 0x20.
                updateLiveDataRegistration(5, signalValid);
                boolean signalValidValue = ViewDataBinding.safeUnbox(signalValid != null ? signalValid.getValue() : null);
                if ((flags & 0x3020L) != 0) {
                    if (signalValidValue) {
                        flags |= 0x8000L;
                    } else {
                        flags |= 0x4000L;
                    }
                }
                signalValidVisibility = signalValidValue ? View.VISIBLE : View.GONE;
            }
            // read viewModel.getDataReady()
            if ((flags & 0x3040L) != 0) {
                LiveData<Boolean> dataReady = null;
                if ($value != null) {
                    dataReady = $value.getDataReady();
                }
                // Slot 6 pairs with case 6, which sets 0x40. The resulting visibility goes to
                // scrollView.
                updateLiveDataRegistration(6, dataReady);
                boolean dataReadyValue = ViewDataBinding.safeUnbox(dataReady != null ? dataReady.getValue() : null);
                if ((flags & 0x3040L) != 0) {
                    if (dataReadyValue) {
                        flags |= 0x800000L;
                    } else {
                        flags |= 0x400000L;
                    }
                }
                dataReadyVisibility = dataReadyValue ? View.VISIBLE : View.GONE;
            }
            // read viewModel.getBackgroundDrawable()
            if ((flags & 0x3080L) != 0) {
                LiveData<Drawable> background = null;
                if ($value != null) {
                    // The drawable comes from getNetworkIcon and is written as the background of
                    // backgroundView.
                    background = $value.getNetworkIcon();
                }
                updateLiveDataRegistration(7, background);
                // A null drawable is passed through, so an unset icon clears the background.
                backgroundDrawable = background != null ? background.getValue() : null;
            }
            // read viewModel.getNetworkText()
            if ((flags & 0x3100L) != 0) {
                LiveData<String> networkTextData = null;
                if ($value != null) {
                    networkTextData = $value.getNetworkText();
                }
                // Slot 8 pairs with case 8, which sets 0x100.
                updateLiveDataRegistration(8, networkTextData);
                networkTextValue = networkTextData != null ? networkTextData.getValue() : null;
            }
            // read viewModel.getWeakNetText()
            if ((flags & 0x3200L) != 0) {
                LiveData<String> weakNetTextData = null;
                if ($value != null) {
                    weakNetTextData = $value.getWeakNetText();
                }
                // Slot 9 pairs with case 9, which sets 0x200.
                updateLiveDataRegistration(9, weakNetTextData);
                weakNetTextValue = weakNetTextData != null ? weakNetTextData.getValue() : null;
            }
            // read viewModel.getChargeBarVisible()
            if ((flags & 0x3400L) != 0) {
                LiveData<Boolean> chargeBarVisible = null;
                if ($value != null) {
                    chargeBarVisible = $value.getChargeBarVisible();
                }
                // Slot 10 pairs with case 10, which sets 0x400. The result is applied to the root
                // of the slave-limit child binding.
                updateLiveDataRegistration(10, chargeBarVisible);
                boolean chargeBarVisibleValue = ViewDataBinding.safeUnbox(chargeBarVisible != null ? chargeBarVisible.getValue() : null);
                if ((flags & 0x3400L) != 0) {
                    if (chargeBarVisibleValue) {
                        flags |= 0x80000L;
                    } else {
                        flags |= 0x40000L;
                    }
                }
                chargeBarVisibility = chargeBarVisibleValue ? View.VISIBLE : View.GONE;
            }
            // read viewModel.getSpeedUpAvailable()
            if ((flags & 0x3800L) != 0) {
                LiveData<Boolean> speedUpAvailable = null;
                if ($value != null) {
                    speedUpAvailable = $value.getSpeedUpAvailable();
                }
                // Slot 11 pairs with case 11, which sets 0x800.
                updateLiveDataRegistration(11, speedUpAvailable);
                // The value is read once and unboxed twice, so clickable and enabled always agree
                // for the same pass.
                Boolean speedUpAvailableValue = speedUpAvailable != null ? speedUpAvailable.getValue() : null;
                speedUpClickable = ViewDataBinding.safeUnbox(speedUpAvailableValue);
                speedUpEnabled = ViewDataBinding.safeUnbox(speedUpAvailableValue);
            }
            // read viewModel.getManualSwitchAction()
            if ((flags & 0x3000L) != 0 && $value != null) {
                $ValueManualSwitchAction = $value.getManualSwitchAction();
            }
        }
        // batch finished
        if ((flags & 0x3200L) != 0) {
            TextViewBindingAdapter.setText(weakNetTextView, weakNetTextValue);
        }
        if ((flags & 0x3004L) != 0) {
            weakNetTextView.setVisibility(weakNetVisibility);
            // The enabled state of the network text follows the weak-net visibility flag, not the
            // network text source.
            networkTextView.setEnabled(weakNetVisible);
        }
        // Runs on a new view model or a full rebind. The children get the same model the parent
        // just read.
        if ((flags & 0x3000L) != 0) {
            ViewBindingAdapter.setClickAction(clickContainer, $ValueManualSwitchAction);
            // When the view model changes it is pushed to each child binding, which then tracks
            // its own fields.
            slaveLimitLayout.setViewModel($value);
            signalStatusLayout.setViewModel($value);
            netListItemLayout.setViewModel($value);
        }
        // Both values come from one read, so the container's clickability and the title's enabled
        // state change together.
        if ((flags & 0x3800L) != 0) {
            clickContainer.setClickable(speedUpClickable);
            titleText.setEnabled(speedUpEnabled);
        }
        // Example: signalValid false or unset hides the whole net list layout.
        if ((flags & 0x3020L) != 0) {
            netListLayout.setVisibility(signalValidVisibility);
        }
        if ((flags & 0x3002L) != 0) {
            limitLayout.setVisibility(statusFlagVisibility);
        }
        // The visibility goes on the child binding's root view, which shows or hides the whole
        // included sublayout.
        if ((flags & 0x3400L) != 0) {
            slaveLimitLayout.getRoot().setVisibility(chargeBarVisibility);
        }
        if ((flags & 0x3100L) != 0) {
            TextViewBindingAdapter.setText(networkTextView, networkTextValue);
        }
        if ((flags & 0x3080L) != 0) {
            // The androidx adapter is named in full because the imported ViewBindingAdapter is a
            // different class with the same simple name.
            androidx.databinding.adapters.ViewBindingAdapter.setBackground(backgroundView, backgroundDrawable);
        }
        // The title string does not depend on any source, so it is set only on a full rebind.
        if ((flags & 0x2000L) != 0) {
            AppbarBindingAdapters.bindTitle(appbar, appbar.getResources().getString(R.string.network_quality_title));
        }
        // Example: dataReady false or unset hides the scroll view.
        if ((flags & 0x3040L) != 0) {
            scrollView.setVisibility(dataReadyVisibility);
        }
        // The children run after the parent, so they see the view model that was just set on them.
        ViewDataBinding.executeBindingsOn(slaveLimitLayout);
        ViewDataBinding.executeBindingsOn(netListItemLayout);
        ViewDataBinding.executeBindingsOn(signalStatusLayout);
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // The lock is released before the children are asked, so no child call runs while this
            // binding is locked.
            if (dirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in any child counts as pending for this binding as well.
        if (slaveLimitLayout.hasPendingBindings()) {
            return true;
        }
        if (netListItemLayout.hasPendingBindings()) {
            return true;
        }
        if (signalStatusLayout.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public void invalidateAll() {
        // 0x2000 marks a full rebind
        synchronized (this) {
            // Assigning 0x2000 replaces any partial bits. That is enough because every mask used
            // in executeBindings includes 0x2000.
            dirtyFlags = 0x2000L;
        }
        slaveLimitLayout.invalidateAll();
        netListItemLayout.invalidateAll();
        signalStatusLayout.invalidateAll();
        // The children are invalidated first so that the scheduled rebind also refreshes them.
        requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        // The children need the owner too, otherwise their own LiveData observers would not be
        // lifecycle-bound.
        slaveLimitLayout.setLifecycleOwner(lifecycleOwner);
        netListItemLayout.setLifecycleOwner(lifecycleOwner);
        signalStatusLayout.setLifecycleOwner(lifecycleOwner);
    }

    private boolean onChildBindingChanged(CardSlaveLimitInNetworkQualitySublayoutBinding ChildBinding, int fieldId) {
        // Only the all-properties id marks the field dirty. A change to a specific property
        // returns false and is ignored.
        if (fieldId == UiBindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * Handles slot 1 (getStatusFlag). Like every handler here, it ignores property-specific ids.
     */
    private boolean onLoadingChanged(BooleanLiveData Loading, int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    private boolean onSignalReadyChanged(BooleanLiveData SignalReady, int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    /**
     * Fires for the contained net-list binding. Bit 0x8 is tested by no mask in executeBindings.
     */
    private boolean onStatusBindingChanged(NetworkQualityNetListItemBinding StatusBinding, int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    /**
     * Fires for the contained signal status binding. Bit 0x10 is tested by no mask in
     * executeBindings.
     */
    private boolean onSignalBindingChanged(NetworkQualitySignalStatusBinding SignalBinding, int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x10L;
            }
            return true;
        }
        return false;
    }

    private boolean onVisibleChanged(BooleanLiveData Visible, int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x20L;
            }
            return true;
        }
        return false;
    }

    private boolean onEnabledChanged(BooleanLiveData Enabled, int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x40L;
            }
            return true;
        }
        return false;
    }

    private boolean onIconChanged(AnyThreadMutableLiveData<Drawable> Icon, int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x80L;
            }
            return true;
        }
        return false;
    }

    private boolean onTextChanged(AnyThreadMutableLiveData<String> Text, int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }

    private boolean onSubtitleChanged(AnyThreadMutableLiveData<String> Subtitle, int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x200L;
            }
            return true;
        }
        return false;
    }

    private boolean onConnectedChanged(BooleanLiveData Connected, int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x400L;
            }
            return true;
        }
        return false;
    }

    private boolean onClickableChanged(BooleanLiveData Clickable, int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized (this) {
                dirtyFlags |= 0x800L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setViewModel(@Nullable OperatorNetworkQualityViewModel viewModel) {
        // The field is assigned before the dirty bit and the rebind request, so the next
        // executeBindings reads the new model.
        this.viewModel = viewModel;
        synchronized (this) {
            // 0x1000 falls inside every 0x3xxx mask, so a new model rereads all sources.
            dirtyFlags |= 0x1000L;
        }
        // t1 is the same id that setVariable accepts, so observers of this binding learn that the
        // view model changed.
        notifyPropertyChanged(UiBindingIds.t1);
        super.requestRebind();
    }

    private NetworkQualityBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // 12 is the number of local fields, matching case 0 to 11 in onFieldChange. The bindings
        // indices must match those given to mapBindings.
        super(bindingComponent, root, 12
                , (EmuiTextView) bindings[7]
                , (ImageView) bindings[15]
                , (CardSlaveLimitInNetworkQualitySublayoutBinding) bindings[12]
                , (NetworkQualitySignalStatusBinding) bindings[14]
                , (EmuiTextView) bindings[6]
                , (View) bindings[5]
                , (NetworkQualityNetListItemBinding) bindings[13]
                , (EmuiAppbar) bindings[1]
                , (ScrollView) bindings[3]
        );
        this.weakNetTextView.setTag(null);
        this.rootLayout = (LinearLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.clickContainer = (RelativeLayout) bindings[10];
        this.clickContainer.setTag(null);
        this.titleText = (TextView) bindings[11];
        this.titleText.setTag(null);
        this.refreshLayout = (RefreshLinearLayout) bindings[2];
        this.refreshLayout.setTag(null);
        this.contentLayout = (LinearLayout) bindings[4];
        this.contentLayout.setTag(null);
        this.netListLayout = (LinearLayout) bindings[8];
        this.netListLayout.setTag(null);
        this.limitLayout = (LinearLayout) bindings[9];
        this.limitLayout.setTag(null);
        // Contained bindings are registered so that their changes arrive through onFieldChange as
        // cases 0, 3 and 4.
        setContainedBinding(this.slaveLimitLayout);
        setContainedBinding(this.signalStatusLayout);
        this.networkTextView.setTag(null);
        this.backgroundView.setTag(null);
        setContainedBinding(this.netListItemLayout);
        this.appbar.setTag(null);
        this.scrollView.setTag(null);
        // Stores this binding on the root view so it can be found from that view later.
        setRootTag(root);

        // The initial full rebind is requested only after every view field is assigned, because
        // executeBindings writes to all of them.
        invalidateAll();
    }

    static {
        // The sizes here must equal the count passed to mapBindings.
        includedLayouts = new ViewDataBinding.IncludedLayouts(16);
        // This includes the sublayout in the view at index 2 and places its binding at index 12.
        // The next two lines do the same for indices 13 and 14.
        includedLayouts.setIncludes(2, new String[]{"card_slave_limit_in_network_quality_sublayout"}, new int[]{12}, new int[]{R.layout.card_slave_limit_in_network_quality_sublayout});
        // The net-list item is included in the view at slot 4 (contentLayout), and its binding
        // goes to slot 13.
        includedLayouts.setIncludes(4, new String[]{"network_quality_net_list_item"}, new int[]{13}, new int[]{R.layout.network_quality_net_list_item});
        // The signal status layout is included in the view at slot 8 (netListLayout), and its
        // binding goes to slot 14.
        includedLayouts.setIncludes(8, new String[]{"network_quality_signal_status_layout"}, new int[]{14}, new int[]{R.layout.network_quality_signal_status_layout});
        // Static initialization completes before any constructor runs, so both tables are ready
        // when mapBindings reads them, even though this block sits last in the class.
        viewIds = new SparseIntArray();
        // This view has an id but no tag, so it is looked up by id into index 15.
        viewIds.put(R.id.manual_Switch_enter, 15);
    }
}
