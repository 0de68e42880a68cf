/*
 * Binds an ObservableState, a ViewStateListener and an int error code to a load-failure panel with
 * a title, message, retry button, logo and column layout under a RelativeLayout root. The state is
 * observed as local field 0; each of its properties (title, subtitle, footer, enabled, visible)
 * sets its own dirty bit, as do the three setters and invalidateAll. executeBindings takes and
 * clears those bits and updates only views whose inputs changed: texts from the state, title and
 * message visibility from enabled and visible, the button's click handler from the listener and
 * root visibility from the error code.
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

import com.huawei.hiskytone.ui.R;
import com.huawei.hms.network.networkkit.api.ViewStateListener;
import com.huawei.hms.network.networkkit.api.ObservableState;
import com.huawei.skytone.widget.column.ColumnLinearLayout;
import com.huawei.skytone.widget.emui.EmuiButton;

public class WarningLoadFailBinding extends LoadDataFailBinding {

	@Nullable

	private static final ViewDataBinding.IncludedLayouts includes = null;
	/**
	 * warning_logo and load_fail_layout have no binding expressions but get slots 4 and 5 so they
	 * can be passed to the superclass constructor.
	 */
	@Nullable
	private static final SparseIntArray viewIdMap;

	static {
		// Views without binding expressions, looked up by id
		viewIdMap = new SparseIntArray();
		viewIdMap.put(R.id.warning_logo, 4);
		viewIdMap.put(R.id.load_fail_layout, 5);
	}


	/**
	 * Bits: 1 state object or all its properties, 2 listener, 4 error code, 8 title, 16 enabled,
	 * 32 subtitle, 64 visible, 128 footer, 256 full refresh; guarded by synchronized(this).
	 */
	private long dirtyFlags;
	/**
	 * Created lazily and reused across passes; only its presenter is swapped.
	 */
	private ClickListener clickListener;
	@NonNull
	private final RelativeLayout rootLayout;

	public WarningLoadFailBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
		this(bindingComponent, root, mapBindings(bindingComponent, root, 6, includes, viewIdMap));
	}

	// Marks the dirty bit of the state property that changed
	private boolean markFieldDirty(ObservableState state, int index) {
		boolean changed = false;
		// Property ids outside the handled set return false and schedule no rebind.
		if (index == com.huawei.hms.network.networkkit.api.BR._all) {
			synchronized (this) {
				this.dirtyFlags |= 1L;
			}
			changed = true;
		}
		else if (index == com.huawei.hms.network.networkkit.api.BR.title) {
			synchronized (this) {
				this.dirtyFlags |= 8L;
			}
			changed = true;
		}
		else if (index == com.huawei.hms.network.networkkit.api.BR.enabled) {
			synchronized (this) {
				this.dirtyFlags |= 16L;
			}
			changed = true;
		}
		else if (index == com.huawei.hms.network.networkkit.api.BR.subtitle) {
			synchronized (this) {
				this.dirtyFlags |= 32L;
			}
			changed = true;
		}
		else if (index == com.huawei.hms.network.networkkit.api.BR.visible) {
			synchronized (this) {
				this.dirtyFlags |= 64L;
			}
			changed = true;
		}
		else if (index == com.huawei.hms.network.networkkit.api.BR.footer) {
			synchronized (this) {
				this.dirtyFlags |= 128L;
			}
			changed = true;
		}
		return changed;
	}

	@Override
	protected void executeBindings() {
		long flags;
		synchronized (this) {
			flags = this.dirtyFlags;
			this.dirtyFlags = 0L;
		}
		ObservableState state = this.connectionState;
		ViewStateListener listener = this.networkState;
		int rootVisibility = this.errorCode;
		ClickListener clickHandler = null;
		int titleVisibility = 0;
		String footer;
		String title;
		int messageVisibility;
		String subtitle;
		// Each text or visibility mask is its property bit plus 1 and 256, e.g. 385 = 256|128|1
		// for the footer, so a property is re-read when it changed, the state was replaced or
		// everything was invalidated; 0x1f9 is the union of all of them.
		if ((flags & 0x1f9L) != 0L) {
			footer = (flags & 385L) != 0L && state != null ? state.getFooter() : null;
			if ((flags & 0x141L) != 0L) {
				// A null state counts as neither visible nor enabled, so message and title hide
				// and all texts become null.
				boolean visible = state != null && state.getVisible();
				if ((flags & 0x141L) != 0L) {
					flags |= visible ? 1024L : 512L;
				}
				messageVisibility = visible ? 0 : 8;
			} else {
				messageVisibility = 0;
			}
			if ((flags & 0x111L) != 0L) {
				boolean enabled = state != null && state.getEnabled();
				if ((flags & 0x111L) != 0L) {
					flags |= enabled ? 4096L : 2048L;
				}
				// Disabled hides the title (8, GONE); enabled leaves 0 (VISIBLE). Example: enabled
				// true, visible false shows the title and hides the message.
				if (!enabled) {
					titleVisibility = 8;
				}
			}
			subtitle = (flags & 289L) != 0L && state != null ? state.getSubtitle() : null;
			title = (flags & 265L) != 0L && state != null ? state.getTitle() : null;
		} else {
			title = null;
			footer = null;
			subtitle = null;
			messageVisibility = 0;
			titleVisibility = 0;
		}
		// 258 = 256|2 rebuilds the click handler when the listener changes or on a full refresh;
		// 260 = 256|4 does the same for root visibility.
		long listenerFlags = flags & 258L;
		// With a null listener clickHandler stays null and the button is left without a handler.
		if (listenerFlags != 0L && listener != null) {
			ClickListener current = this.clickListener;
			if (current == null) {
				current = new ClickListener();
				this.clickListener = current;
			}
			clickHandler = current.setPresenter(listener);
		}
		long l4 = flags & 260L;
		if (listenerFlags != 0L) {
			this.retryButton.setOnClickListener(clickHandler);
		}
		if ((flags & 385L) != 0L) {
			TextViewBindingAdapter.setText(this.retryButton, footer);
		}
		if ((flags & 289L) != 0L) {
			TextViewBindingAdapter.setText(this.messageText, subtitle);
		}
		if ((flags & 0x141L) != 0L) {
			this.messageText.setVisibility(messageVisibility);
		}
		if ((flags & 265L) != 0L) {
			TextViewBindingAdapter.setText(this.titleText, title);
		}
		if ((flags & 273L) != 0L) {
			this.titleText.setVisibility(titleVisibility);
		}
		if (l4 != 0L) {
			// errorCode goes straight to setVisibility, so it is read as a View visibility value
			// (0 VISIBLE, 8 GONE).
			this.rootLayout.setVisibility(rootVisibility);
		}
	}

	@Override
	public boolean hasPendingBindings() {
		synchronized (this) {
			if (this.dirtyFlags != 0L) {
				return true;
			}
			return false;
		}
	}

	@Override
	public void invalidateAll() {
		synchronized (this) {
			// Assigning 256 replaces any other bits; every mask above includes 256, so a full pass
			// redoes all views.
			this.dirtyFlags = 256L;
		}
		this.requestRebind();
	}

	@Override
	protected boolean onFieldChange(int localFieldId, Object field, int fieldId) {
		switch (localFieldId) {
			default: {
				return false;
			}
			case 0: 
		}
		return this.markFieldDirty((ObservableState)field, fieldId);
	}

	@Override
	public void setNetworkState(@Nullable ViewStateListener viewStateListener) {
		this.networkState = viewStateListener;
		synchronized (this) {
			this.dirtyFlags |= 2L;
		}
		this.notifyPropertyChanged(com.huawei.hms.network.networkkit.api.BR.networkState);
		super.requestRebind();
	}

	@Override
	public void setConnectionState(@Nullable ObservableState observableState) {
		// Registering before storing moves the property observer from the old state to the new
		// one; bit 1 then re-reads every state-derived value.
		this.updateRegistration(0, observableState);
		this.connectionState = observableState;
		synchronized (this) {
			this.dirtyFlags |= 1L;
		}
		this.notifyPropertyChanged(com.huawei.hms.network.networkkit.api.BR.connectionState);
		super.requestRebind();
	}

	@Override
	public void setErrorCode(int code) {
		this.errorCode = code;
		synchronized (this) {
			this.dirtyFlags |= 4L;
		}
		this.notifyPropertyChanged(com.huawei.hms.network.networkkit.api.BR.errorCode);
		super.requestRebind();
	}

	@Override
	public boolean setVariable(int variableId, @Nullable Object variable) {
		if (com.huawei.hms.network.networkkit.api.BR.connectionState == variableId) {
			this.setConnectionState((ObservableState)variable);
		} else if (com.huawei.hms.network.networkkit.api.BR.networkState == variableId) {
			this.setNetworkState((ViewStateListener)variable);
		} else {
			// errorCode arrives boxed; a null Integer throws NullPointerException when unboxed.
			if (com.huawei.hms.network.networkkit.api.BR.errorCode != variableId) return false;
			this.setErrorCode((Integer)variable);
		}
		return true;
	}

	private WarningLoadFailBinding(DataBindingComponent dataBindingComponent, View view, Object[] bindings) {
		// Slots: 1 title text, 2 message text, 3 retry button, 4 logo, 5 column layout; the 1 is
		// the number of observable fields, the state at id 0.
		super(dataBindingComponent, view, 1, (EmuiButton)bindings[3], (TextView)bindings[2], (ColumnLinearLayout)bindings[5], (TextView)bindings[1], (ImageView)bindings[4]);
		this.dirtyFlags = -1L;
		this.retryButton.setTag(null);
		this.messageText.setTag(null);
		this.titleText.setTag(null);
		this.rootLayout = (RelativeLayout)bindings[0];
		this.rootLayout.setTag(null);
		this.setRootTag(view);
		this.invalidateAll();
	}

	/**
	 * Forwards a button click to the presenter's onViewHidden with the clicked view.
	 */
	public static class ClickListener
	implements View.OnClickListener {
		private ViewStateListener presenter;

		@Override
		public void onClick(View view) {
			this.presenter.onViewHidden(view);
		}

		public ClickListener setPresenter(ViewStateListener viewStateListener) {
			this.presenter = viewStateListener;
			// Returning null for a null listener lets the result go straight to setOnClickListener
			// to clear the handler.
			return viewStateListener == null ? null : this;
		}
	}
}
