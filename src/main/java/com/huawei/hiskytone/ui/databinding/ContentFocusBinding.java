/*
 * Binds a ContentFocusViewModel to a layout whose title text view takes its text and its
 * visibility from two LiveData values on the model. Setters and LiveData callbacks only set bits
 * in mDirtyFlags and request a rebind. executeBindings later takes and clears those bits under the
 * lock, re-registers observers on the model's current LiveData and writes only the view properties
 * whose bits were set. The constructor maps the views first and then calls invalidateAll, so the
 * first rebind applies everything.
 */
package com.huawei.hiskytone.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.viewpager.widget.ViewPager;

import com.google.android.material.tabs.TabLayout;
import com.huawei.hicloud.livedata.AnyThreadMutableLiveData;
import com.huawei.hicloud.livedata.BooleanLiveData;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.viewmodel.ContentFocusViewModel;
import com.huawei.hms.network.networkkit.api.UiBindingIds;
import com.huawei.skytone.widget.emui.EmuiAppbar;
import com.huawei.skytone.widget.emui.EmuiTextView;

public class ContentFocusBinding extends ActivityContentFocusLayoutBinding {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    @Nullable
    private static final SparseIntArray sViewsWithIds = new SparseIntArray();

    /**
     * Bit set of pending work: 0x1 title-show value changed, 0x2 title text changed, 0x4 model
     * replaced, 0x8 full refresh. It is guarded by synchronized(this) and starts at -1 until the
     * constructor's invalidateAll narrows it to 0x8.
     */
    private long mDirtyFlags = -1L;

    @NonNull
    private final LinearLayout mRootLayout;

    static {
        sViewsWithIds.put(R.id.content_focus_topic_icon, 2);
        sViewsWithIds.put(R.id.content_focus_app_bar, 3);
        sViewsWithIds.put(R.id.content_focus_head, 4);
        sViewsWithIds.put(R.id.content_focus_topic, 5);
        sViewsWithIds.put(R.id.content_focus_vp, 6);
    }

    public ContentFocusBinding(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        // 7 is the length of the bindings array, covering slots 0 through 6.
        this(bindingComponent, root, ViewDataBinding
                .mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    private ContentFocusBinding(DataBindingComponent bindingComponent, View root
            , Object[] bindings) {
        // 2 is the number of observed fields, matching the two local ids handled in onFieldChange.
        super(bindingComponent, root, 2
                , (EmuiAppbar) bindings[3]
                , (EmuiTextView) bindings[1]
                , (View) bindings[4]
                , (TabLayout) bindings[5]
                , (ImageView) bindings[2]
                , (ViewPager) bindings[6]);
        this.title.setTag(null);
        LinearLayout boundObject = (LinearLayout) bindings[0];
        this.mRootLayout = boundObject;
        this.mRootLayout.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Assigning instead of OR-ing is enough, because 0x8 is part of every mask in
            // executeBindings and so forces every update.
            mDirtyFlags = 0x8L;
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
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Slot 0 holds the title-show BooleanLiveData and slot 1 the title String LiveData, as
        // registered in executeBindings; any other id reports no change.
        switch (localFieldId) {
            case 0:
                return onBooleanChanged((BooleanLiveData) object, fieldId);
            case 1:
                return onStringChanged((AnyThreadMutableLiveData<String>) object, fieldId);
        }
        return false;
    }

    private boolean onBooleanChanged(BooleanLiveData data, int fieldId) {
        // Only the whole-object change id marks the binding dirty; any other field id returns
        // false.
        if (fieldId == UiBindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onStringChanged(AnyThreadMutableLiveData<String> data, int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void setModel(@Nullable ContentFocusViewModel model) {
        this.model = model;
        synchronized (this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(UiBindingIds.t1);
        super.requestRebind();
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable) {
        boolean result = true;
        // Only the model variable id is accepted; any other id returns false so the caller can
        // tell the variable was not bound here.
        if (UiBindingIds.t1 == variableId) {
            setModel((ContentFocusViewModel) variable);
        } else {
            result = false;
        }
        return result;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            // The flags are copied and cleared under the lock, so a change arriving during this
            // pass sets fresh bits and triggers another pass instead of being lost.
            mDirtyFlags = 0;
        }
        ContentFocusViewModel model = this.model;
        LiveData titleShowApp = null;
        LiveData modelTitle = null;
        int titleShowAppVisibility = 0;
        boolean titleShowAppAndroidBooleanTrue = false;
        String modelTitleAndroidStringEmpty = null;

        // 0xf covers all four dirty bits; when none is set, nothing is read and both writes below
        // are skipped.
        if ((dirtyFlags & 0xf) != 0) {

            // 0xd is 0x1|0x4|0x8, so visibility is recomputed when the flag value, the model or
            // everything is dirty, but not for a change to the title text alone.
            if ((dirtyFlags & 0xd) != 0) {

                if (model != null) {
                    titleShowApp = model.getTitleShow();
                }
                // Points observer slot 0 at the current model's LiveData, so a later value change
                // arrives in onFieldChange as local id 0; with no model it is given null.
                updateLiveDataRegistration(0, titleShowApp);

                // safeUnbox turns a null value into false, so a missing model or an unset flag
                // hides the title with GONE.
                titleShowAppAndroidBooleanTrue = ViewDataBinding.safeUnbox(
                        titleShowApp != null ? (Boolean) titleShowApp.getValue() : null);

                if ((dirtyFlags & 0xd) != 0) {
                    if (titleShowAppAndroidBooleanTrue) {
                        dirtyFlags |= 0x20L;
                    }
                    else {
                        dirtyFlags |= 0x10L;
                    }
                }

                titleShowAppVisibility = titleShowAppAndroidBooleanTrue ? View.VISIBLE : View.GONE;
            }

            // 0xe is 0x2|0x4|0x8. For example, after setModel alone dirtyFlags is 0x4, which
            // matches both 0xd and 0xe, so text and visibility are both rewritten; a title change
            // alone (0x2) matches only 0xe.
            if ((dirtyFlags & 0xe) != 0) {

                if (model != null) {
                    modelTitle = model.getTitle();
                }
                updateLiveDataRegistration(1, modelTitle);

                if (modelTitle != null) {
                    modelTitleAndroidStringEmpty = (String) modelTitle.getValue();
                }
            }
        }
        if ((dirtyFlags & 0xe) != 0) {
            // The same mask guards the computation and this write, so the null default reaches the
            // text view only when there is no model, no title LiveData, or its value is null.
            TextViewBindingAdapter.setText(this.title, modelTitleAndroidStringEmpty);
        }
        if ((dirtyFlags & 0xd) != 0) {
            this.title.setVisibility(titleShowAppVisibility);
        }
    }
}
