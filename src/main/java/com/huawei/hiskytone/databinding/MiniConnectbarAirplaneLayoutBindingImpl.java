/*
 * Binds a MiniVSimConnectBarViewModel and an int visibility to a four-view layout. The root's
 * visibility follows the int. The boolean from showMinibarTitle() switches two text views so that
 * one is shown and the other hidden. Setters and view-model change callbacks only set bits in
 * mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock and updates only the views whose inputs changed. The constructor finds the views via
 * mapBindings, clears their tags and calls invalidateAll, so the first pass writes every bound
 * view.
 */
package com.huawei.hiskytone.databinding;

import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import android.util.SparseIntArray;
import android.view.View;
import android.widget.FrameLayout;
import android.widget.RelativeLayout;
import android.widget.TextView;

import com.huawei.hiskytone.R;
import com.huawei.hiskytone.viewmodel.MiniVSimConnectBarViewModel;

public class MiniConnectbarAirplaneLayoutBindingImpl extends MiniConnectbarAirplaneLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    static {
        sViewsWithIds = new SparseIntArray();
        // The airplane icon at index 3 is found by this resource id rather than by a tag, and
        // executeBindings never writes to it.
        sViewsWithIds.put(R.id.mini_connect_bar_airplane_icon, 3);
    }
    // views
    @NonNull
    private final RelativeLayout rootLayout;
    @NonNull
    private final TextView titleText;
    /**
     * Bit layout: 0x1 means the view model was replaced or its field 0 changed, 0x2 visibility,
     * 0x4 view-model field 68, and 0x8 a full invalidate. Higher bits are set only on the local
     * copy inside executeBindings. The field starts at -1 (all bits), but the constructor's
     * invalidateAll resets it to 0x8.
     */
    private long mDirtyFlags = -1L;

    public MiniConnectbarAirplaneLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // Four views are mapped: indexes 0 to 2 come from tagged views and index 3 from the id
        // table above.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 4, sIncludes, sViewsWithIds));
    }
    private MiniConnectbarAirplaneLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        // The 1 is the number of observed local fields; slot 0 holds the view model registered in
        // setViewModel.
        super(bindingComponent, root, 1
            , (TextView) bindings[1]
            , (FrameLayout) bindings[3]
            );
        this.textView.setTag(null);
        this.rootLayout = (RelativeLayout) bindings[0];
        this.rootLayout.setTag(null);
        this.titleText = (TextView) bindings[2];
        this.titleText.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // 0x8 falls inside both masks used by executeBindings (0xd and 0xa), so the next
                // pass refreshes all three bound views.
                mDirtyFlags = 0x8L;
        }
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // 72 is the id setVisibility reports and 126 the id setViewModel reports. Any other id
        // returns false, so the caller knows it was not handled here.
        if (72 == variableId) {
            setVisibility((Integer) variable);
        }
        else if (126 == variableId) {
            setViewModel((MiniVSimConnectBarViewModel) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setVisibility(int Visibility) {
        this.visibility = Visibility;
        synchronized(this) {
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(72);
        super.requestRebind();
    }

    @Override
    public void setViewModel(@Nullable MiniVSimConnectBarViewModel ViewModel) {
        // Moves observation in slot 0 to the new view model, so that model's later field changes
        // arrive in onFieldChange.
        updateRegistration(0, ViewModel);
        this.viewModel = ViewModel;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(126);
        super.requestRebind();
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0 :
                return onChangeViewModel((MiniVSimConnectBarViewModel) object, fieldId);
        }
        return false;
    }
    /**
     * Field 0 counts as a whole view-model change (0x1). Field 68 sets 0x4, which lies inside mask
     * 0xd only, so it refreshes just the two title-dependent visibilities. Other field ids return
     * false and mark nothing.
     */
    private boolean onChangeViewModel(MiniVSimConnectBarViewModel object, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 68) {
            synchronized(this) {
                    mDirtyFlags |= 0x4L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a setter running during this pass
        // marks bits for the next pass instead of losing them.
        synchronized(this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        int visibilityViewModelShowMinibarTitleView8View0 = 0;
        int visibilityViewModelShowMinibarTitleView0View8 = 0;
        boolean viewModelShowMinibarTitle = false;
        int visibility = this.visibility;
        com.huawei.hiskytone.viewmodel.MiniVSimConnectBarViewModel viewModel = this.viewModel;


        // 0xd = 0x1 | 0x4 | 0x8. Example: after only setVisibility, dirtyFlags is 0x2, so 0x2 &
        // 0xd is zero, this block and the view writes below it are skipped, and only rootLayout is
        // written.
        if ((dirtyFlags & 0xdL) != 0) {



                // With a null view model the flag stays false, so textView becomes VISIBLE and
                // titleText GONE.
                if (viewModel != null) {
                    // read viewModel.showMinibarTitle()
                    viewModelShowMinibarTitle = viewModel.showMinibarTitle();
                }
            // These bits only record which branch was taken; no later check in this method reads
            // them.
            if((dirtyFlags & 0xdL) != 0) {
                if(viewModelShowMinibarTitle) {
                        dirtyFlags |= 0x20L;
                        dirtyFlags |= 0x80L;
                }
                else {
                        dirtyFlags |= 0x10L;
                        dirtyFlags |= 0x40L;
                }
            }


                // read viewModel.showMinibarTitle() ? View.GONE : View.VISIBLE
                visibilityViewModelShowMinibarTitleView8View0 = ((viewModelShowMinibarTitle) ? (android.view.View.GONE) : (android.view.View.VISIBLE));
                // read viewModel.showMinibarTitle() ? View.VISIBLE : View.GONE
                visibilityViewModelShowMinibarTitleView0View8 = ((viewModelShowMinibarTitle) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
        }
        if ((dirtyFlags & 0xdL) != 0) {

            // The two views always get opposite states: a true flag shows titleText and hides
            // textView.
            this.textView.setVisibility(visibilityViewModelShowMinibarTitleView8View0);
            this.titleText.setVisibility(visibilityViewModelShowMinibarTitleView0View8);
        }
        // 0xa = 0x2 | 0x8: on a visibility change or a full invalidate, the raw int is passed
        // straight to the root's setVisibility.
        if ((dirtyFlags & 0xaL) != 0) {

            this.rootLayout.setVisibility(visibility);
        }
    }

}
