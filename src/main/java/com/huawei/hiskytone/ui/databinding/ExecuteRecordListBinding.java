/*
 * Binds an EnterprisePayViewModel to a root LinearLayout holding four included layouts: an empty
 * view, a network-error view, a general-error view and a loading view. Each of the view model's
 * four Boolean LiveData is observed under its own local field id, and a change to one marks a
 * single bit in dirtyFlags; setViewModel and invalidateAll mark broader bits. executeBindings
 * takes and clears those bits, re-reads only the LiveData whose bits are set, turns each Boolean
 * into a visibility code and pushes it into the matching included binding, then runs that
 * binding's own pending work. LiveData changes reach this binding only while a lifecycle owner is
 * set through setLifecycleOwner.
 */
package com.huawei.hiskytone.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.appcompat.content.res.AppCompatResources;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;

import com.huawei.hicloud.livedata.BooleanLiveData;
import com.huawei.hiskytone.viewmodel.EnterprisePayViewModel;
import com.huawei.hms.network.networkkit.api.BR;

public class ExecuteRecordListBinding extends com.huawei.hiskytone.ui.databinding.NormalErrorLayoutGroupBinding {

	/**
	 * Slot 0 (the root) contains four included layouts whose bindings land in slots 1 to 4 of the
	 * array built by mapBindings; viewIdMap is null because no other view is looked up by id.
	 */
	@Nullable

	private static final ViewDataBinding.IncludedLayouts includes;
	@Nullable
	private static final SparseIntArray viewIdMap;

	static {
		includes = new ViewDataBinding.IncludedLayouts(5);
		includes.setIncludes(0, new String[]{"common_empty_layout", "new_net_error_layout", "new_common_error_layout", "load_data_progress"}, new int[]{1, 2, 3, 4}, new int[]{com.huawei.hiskytone.ui.R.layout.common_empty_layout, com.huawei.hiskytone.ui.R.layout.new_net_error_layout, com.huawei.hiskytone.ui.R.layout.new_common_error_layout, com.huawei.hiskytone.ui.R.layout.load_data_progress});
		viewIdMap = null;
	}


	/**
	 * Bits: 1 netError, 2 commonError, 4 loading and 8 empty LiveData, 16 a new view model, 32 a
	 * full refresh; bits 64 and up are only set inside executeBindings for the branch taken.
	 * Guarded by synchronized(this).
	 */
	private long dirtyFlags;
	@Nullable
	private final com.huawei.hiskytone.ui.databinding.CommonEmptyLayoutBinding emptyLayout;
	@NonNull
	private final LinearLayout rootLayout;
	@Nullable
	private final com.huawei.hiskytone.ui.databinding.NewNetErrorBinding netErrorLayout;
	@Nullable
	private final com.huawei.hiskytone.ui.databinding.NewCommonErrorBinding commonErrorLayout;
	@Nullable
	private final com.huawei.hiskytone.ui.databinding.LoadDataProgressBinding loadProgressLayout;

	/**
	 * mapBindings walks the inflated tree once into a 5-slot array (root plus four includes),
	 * which the private constructor unpacks.
	 */
	public ExecuteRecordListBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, ViewDataBinding.mapBindings(bindingComponent, root, 5, includes, viewIdMap));
	}

	/**
	 * Handles local field 0, the netError LiveData. Only a whole-value change (BR._all) marks bit
	 * 1; any other field id returns false, so no rebind is scheduled.
	 */
	private boolean onFirstLiveDataChanged(BooleanLiveData booleanLiveData, int fieldId) {
		if (fieldId == BR._all) {
			synchronized (this) {
				this.dirtyFlags |= 1L;
			}
			return true;
		}
		return false;
	}

	/**
	 * Local field 1, the commonError LiveData, marks bit 2.
	 */
	private boolean onSecondLiveDataChanged(BooleanLiveData booleanLiveData, int fieldId) {
		if (fieldId == BR._all) {
			synchronized (this) {
				this.dirtyFlags |= 2L;
			}
			return true;
		}
		return false;
	}

	/**
	 * Local field 2, the loading LiveData, marks bit 4.
	 */
	private boolean onThirdLiveDataChanged(BooleanLiveData booleanLiveData, int fieldId) {
		if (fieldId == BR._all) {
			synchronized (this) {
				this.dirtyFlags |= 4L;
			}
			return true;
		}
		return false;
	}

	/**
	 * Local field 3, the empty LiveData, marks bit 8.
	 */
	private boolean onFourthLiveDataChanged(BooleanLiveData booleanLiveData, int fieldId) {
		if (fieldId == BR._all) {
			synchronized (this) {
				this.dirtyFlags |= 8L;
			}
			return true;
		}
		return false;
	}

	@Override
	protected void executeBindings() {
		long flags;
		// Copying and clearing under the lock means a change arriving mid-bind sets a fresh bit
		// and triggers another pass instead of being lost.
		synchronized (this) {
			flags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}
		EnterprisePayViewModel enterprisePayViewModel = this.viewModel;
		int netErrorVisibility;
		int commonErrorVisibility;
		int loadingVisibility;
		int emptyVisibility;
		// Each mask joins one LiveData bit with 16 and 32, e.g. 49 = 32|16|1, so a LiveData is
		// re-read when it changed, the view model was replaced or everything was invalidated; 63
		// covers all six bits.
		if ((flags & 63L) != 0L) {
			if ((flags & 49L) != 0L) {
				LiveData liveData = enterprisePayViewModel != null ? enterprisePayViewModel.getNetError() : null;
				// Re-registering id 0 moves the observer from the previous view model's LiveData
				// to the current one; with a null view model the old observer is just dropped.
				this.updateLiveDataRegistration(0, liveData);
				// A null view model, LiveData or value unboxes to false, giving 8 (GONE); true
				// gives 0 (VISIBLE). Example: netError true makes netErrorVisibility 0.
				boolean netError = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
				if ((flags & 49L) != 0L) {
					flags |= netError ? 512L : 256L;
				}
				netErrorVisibility = netError ? 0 : 8;
			} else {
				// Placeholder only; the write below is guarded by the same mask, so this 0 is
				// never applied.
				netErrorVisibility = 0;
			}
			if ((flags & 50L) != 0L) {
				LiveData liveData = enterprisePayViewModel != null ? enterprisePayViewModel.getCommonError() : null;
				this.updateLiveDataRegistration(1, liveData);
				boolean commonError = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
				if ((flags & 50L) != 0L) {
					flags |= commonError ? 2048L : 1024L;
				}
				commonErrorVisibility = commonError ? 0 : 8;
			} else {
				commonErrorVisibility = 0;
			}
			if ((flags & 52L) != 0L) {
				LiveData liveData = enterprisePayViewModel != null ? enterprisePayViewModel.getLoading() : null;
				this.updateLiveDataRegistration(2, liveData);
				boolean loading = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
				if ((flags & 52L) != 0L) {
					flags |= loading ? 8192L : 4096L;
				}
				loadingVisibility = loading ? 0 : 8;
			} else {
				loadingVisibility = 0;
			}
			if ((flags & 56L) != 0L) {
				LiveData liveData = enterprisePayViewModel != null ? enterprisePayViewModel.getEmpty() : null;
				this.updateLiveDataRegistration(3, liveData);
				boolean empty = ViewDataBinding.safeUnbox(liveData != null ? (Boolean) liveData.getValue() : null);
				if ((flags & 56L) != 0L) {
					flags |= empty ? 128L : 64L;
				}
				emptyVisibility = empty ? 0 : 8;
			} else {
				emptyVisibility = 0;
			}
		} else {
			netErrorVisibility = 0;
			loadingVisibility = 0;
			commonErrorVisibility = 0;
			emptyVisibility = 0;
		}
		if ((flags & 32L) != 0L) {
			// Bit 32 comes only from invalidateAll, so the fixed tip text and icon are loaded once
			// per full refresh, not on each LiveData change.
			this.emptyLayout.setText(this.getRoot().getResources().getString(com.huawei.hiskytone.ui.R.string.no_card_execute_record_tip));
			this.emptyLayout.setIcon(AppCompatResources.getDrawable(this.getRoot().getContext(), com.huawei.hiskytone.ui.R.drawable.ic_empty_order));
		}
		if ((flags & 56L) != 0L) {
			this.emptyLayout.setDataIndex(emptyVisibility);
		}
		// Mask 48 = 32|16: both error layouts receive the view model whenever it changes or on a
		// full refresh.
		if ((flags & 48L) != 0L) {
			this.netErrorLayout.setViewModel(enterprisePayViewModel);
			this.commonErrorLayout.setViewModel(enterprisePayViewModel);
		}
		if ((flags & 49L) != 0L) {
			this.netErrorLayout.setErrorCode(netErrorVisibility);
		}
		if ((flags & 50L) != 0L) {
			this.commonErrorLayout.setErrorCode(commonErrorVisibility);
		}
		if ((flags & 52L) != 0L) {
			this.loadProgressLayout.setProgress(loadingVisibility);
		}
		// Included bindings apply the variables just set on them within this same pass.
		ViewDataBinding.executeBindingsOn(this.emptyLayout);
		ViewDataBinding.executeBindingsOn(this.netErrorLayout);
		ViewDataBinding.executeBindingsOn(this.commonErrorLayout);
		ViewDataBinding.executeBindingsOn(this.loadProgressLayout);
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (this.dirtyFlags != 0L) {
				return true;
			}
		}
		// Pending work also counts if any included binding still has some.
		if (this.emptyLayout.hasPendingBindings()) {
			return true;
		}
		if (this.netErrorLayout.hasPendingBindings()) {
			return true;
		}
		if (this.commonErrorLayout.hasPendingBindings()) {
			return true;
		}
		if (this.loadProgressLayout.hasPendingBindings()) {
			return true;
		}
		return false;
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Assigning 32 replaces any other bits; since 32 is part of every mask below, a full
			// pass redoes every step.
			this.dirtyFlags = 32L;
		}
		this.emptyLayout.invalidateAll();
		this.netErrorLayout.invalidateAll();
		this.commonErrorLayout.invalidateAll();
		this.loadProgressLayout.invalidateAll();
		this.requestRebind();
	}

	@Override
	public void setViewModel(@Nullable EnterprisePayViewModel enterprisePayViewModel) {
		this.viewModel = enterprisePayViewModel;
		synchronized (this) {
			// Bit 16 is in masks 49 to 56, so all four LiveData are re-read and re-registered, and
			// the error layouts get the new view model.
			this.dirtyFlags |= 16L;
		}
		this.notifyPropertyChanged(BR.viewModel);
		super.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object field, int fieldId) {
		// localFieldId matches the id given to updateLiveDataRegistration: 0 netError, 1
		// commonError, 2 loading, 3 empty; case 0 falls out of the switch to the netError handler,
		// and unknown ids return false.
		switch (localFieldId) {
			default: {
				return false;
			}
			case 3: {
				return this.onFourthLiveDataChanged((BooleanLiveData)field, fieldId);
			}
			case 2: {
				return this.onThirdLiveDataChanged((BooleanLiveData)field, fieldId);
			}
			case 1: {
				return this.onSecondLiveDataChanged((BooleanLiveData)field, fieldId);
			}
			case 0: 
		}
		return this.onFirstLiveDataChanged((BooleanLiveData)field, fieldId);
	}

	@Override
	public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
		// Forwarding lets included layouts observe their own LiveData with the same owner.
		super.setLifecycleOwner(lifecycleOwner);
		this.emptyLayout.setLifecycleOwner(lifecycleOwner);
		this.netErrorLayout.setLifecycleOwner(lifecycleOwner);
		this.commonErrorLayout.setLifecycleOwner(lifecycleOwner);
		this.loadProgressLayout.setLifecycleOwner(lifecycleOwner);
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		boolean handled = false;
		// Only BR.viewModel is accepted; any other id returns false and changes nothing.
		if (BR.viewModel == variableId) {
			handled = true;
			this.setViewModel((EnterprisePayViewModel)variable);
		}
		return handled;
	}

	private ExecuteRecordListBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
		// The 4 is the number of local observable fields (ids 0 to 3); the slots cast below follow
		// the includes table.
		super(dataBindingComponent, view, 4);
		this.dirtyFlags = -1L;
		this.emptyLayout = (com.huawei.hiskytone.ui.databinding.CommonEmptyLayoutBinding)bindings[1];
		this.setContainedBinding(this.emptyLayout);
		this.rootLayout = (LinearLayout)bindings[0];
		// Clears the layout tag that mapBindings used to locate this view.
		this.rootLayout.setTag(null);
		this.netErrorLayout = (com.huawei.hiskytone.ui.databinding.NewNetErrorBinding)bindings[2];
		this.setContainedBinding(this.netErrorLayout);
		this.commonErrorLayout = (com.huawei.hiskytone.ui.databinding.NewCommonErrorBinding)bindings[3];
		this.setContainedBinding(this.commonErrorLayout);
		this.loadProgressLayout = (com.huawei.hiskytone.ui.databinding.LoadDataProgressBinding)bindings[4];
		this.setContainedBinding(this.loadProgressLayout);
		this.setRootTag(view);
		// Overwrites the initial -1 with 32 and requests the first bind.
		this.invalidateAll();
	}
}
