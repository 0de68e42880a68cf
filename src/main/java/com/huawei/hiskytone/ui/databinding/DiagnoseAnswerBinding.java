/*
 * Binds a DiagnoseAnswerViewModel to its views by writing the answer text, the app bar title and a
 * start/end padding value. Changes arrive through setViewModel or onFieldChange, which turn them
 * into bits of mDirtyFlags and ask for a rebind. executeBindings later takes and clears those bits
 * under the lock and updates only the views whose mask matches. invalidateAll sets the bit that
 * every mask contains, so the constructor's call makes the first pass write all three outputs even
 * with no model.
 */
package com.huawei.hiskytone.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.databinding.adapters.TextViewBindingAdapter;
import androidx.databinding.adapters.ViewBindingAdapter;
import androidx.lifecycle.LiveData;
import androidx.lifecycle.MutableLiveData;

import com.huawei.hiskytone.ui.R;
import com.huawei.hms.network.networkkit.api.UiBindingIds;
import com.huawei.hms.network.networkkit.api.AppbarBindingAdapters;
import com.huawei.hms.network.networkkit.api.DiagnoseAnswerViewModel;
import com.huawei.skytone.widget.emui.EmuiAppbar;
import com.huawei.skytone.widget.emui.EmuiProgressBar;
import com.huawei.skytone.widget.error.ErrorView;
import com.huawei.skytone.widget.webview.SafeWebViewEx;

public class DiagnoseAnswerBinding extends ActivityDiagnoseAnswerBinding {
    @Nullable
    private static final ViewDataBinding.IncludedLayouts includedLayouts = null;
    /**
     * Maps view ids to slots 4 to 8 of the array that mapBindings returns. Slots 0 to 3 hold the
     * root, app bar, padding layout and answer text, and they are filled from view tags instead.
     */
    @Nullable
    private static final SparseIntArray viewIds = new SparseIntArray();

    static {
        viewIds.put(R.id.loading_progress, 4);
        viewIds.put(R.id.scroll_answer_view, 5);
        viewIds.put(R.id.faq_linearLayout, 6);
        viewIds.put(R.id.webview, 7);
        viewIds.put(R.id.diagnose_answer_error, 8);
    }

    // 0x1 padding data, 0x2 model, 0x4 and 0x8 model properties, 0x10 everything
    private long mDirtyFlags = -1L;
    
    @NonNull
    private final LinearLayout rootLayout;
    @NonNull
    private final EmuiAppbar appBar;
    @NonNull
    private final LinearLayout paddingLayout;

    public DiagnoseAnswerBinding(@Nullable DataBindingComponent bindingComponent,
            @NonNull View root) {
        // 9 is the length of the bindings array, one more than the highest slot index, 8.
        this(bindingComponent, root,
                ViewDataBinding.mapBindings(bindingComponent, root, 9, includedLayouts, viewIds));
    }

    private DiagnoseAnswerBinding(DataBindingComponent bindingComponent, View root,
            Object[] bindings) {
        // Passes 2 local fields: slot 0 is for the padding LiveData and slot 1 is for the view
        // model, matching the ids used in updateLiveDataRegistration and updateRegistration.
        super(bindingComponent, root, 2, (TextView) bindings[3], (ErrorView) bindings[8],
                (LinearLayout) bindings[6], (EmuiProgressBar) bindings[4], (ScrollView) bindings[5],
                (SafeWebViewEx) bindings[7]);
        // Each view's lookup tag is cleared once the view is found. setRootTag then tags the root
        // with this binding so the binding can be reached from the view.
        answerText.setTag(null);
        rootLayout = (LinearLayout) bindings[0];
        rootLayout.setTag(null);
        appBar = (EmuiAppbar) bindings[1];
        appBar.setTag(null);
        paddingLayout = (LinearLayout) bindings[2];
        paddingLayout.setTag(null);
        setRootTag(root);
        // Requests a first pass before any model is set. With a null model, that pass writes a
        // null answer, a null title and a padding of 0.
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized (this) {
            // This is an assignment, not an OR, because 0x10 alone already matches all three masks
            // in executeBindings.
            mDirtyFlags = 0x10L;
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
        // Only the view-model variable id is accepted. Any other id returns false, telling the
        // caller that nothing was set.
        if (UiBindingIds.t1 == variableId) {
            setViewModel((DiagnoseAnswerViewModel) variable);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    @Override
    public void setViewModel(@Nullable DiagnoseAnswerViewModel model) {
        // Registers the new model in local field 1, replacing the previous registration in that
        // slot, so that the model's property notifications reach onFieldChange.
        updateRegistration(1, model);
        this.viewData = model;
        synchronized (this) {
            // 0x2 alone is contained in the masks 0x16, 0x1a and 0x13, so a new model refreshes
            // the answer, the title and the padding.
            mDirtyFlags |= 0x2L;
        }
        notifyPropertyChanged(UiBindingIds.t1);
        super.requestRebind();
    }
    
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // localFieldId is the slot given at registration: 0 for the LiveData and 1 for the model.
        // Returning true tells the base class that a rebind is needed.
        switch (localFieldId) {
            case 0:
                return onLiveDataChanged((MutableLiveData<Integer>) object, fieldId);
            case 1:
                return onModelChanged((DiagnoseAnswerViewModel) object, fieldId);
            default:
                return false;
        }

    }

    private boolean onLiveDataChanged(MutableLiveData<Integer> localData, int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    private boolean onModelChanged(DiagnoseAnswerViewModel model, int fieldId) {
        if (fieldId == UiBindingIds._all) {
            synchronized (this) {
                mDirtyFlags |= 0x2L;
            }
            return true;
        }
        // Example: a change of o1 sets 0x4, which only the answer mask 0x16 contains, so the next
        // pass sets answerText alone. n1 sets 0x8, which is matched only by the title mask 0x1a.
        if (fieldId == UiBindingIds.o1) {
            synchronized (this) {
                mDirtyFlags |= 0x4L;
            }
            return true;
        }
        if (fieldId == UiBindingIds.n1) {
            synchronized (this) {
                mDirtyFlags |= 0x8L;
            }
            return true;
        }
        return false;
    }

    @Override
    protected void executeBindings() {
        long dirtyFlags = 0;
        // The flags are copied and cleared under the lock, so a change that arrives while views
        // are being written sets fresh bits for the next pass instead of being lost.
        synchronized (this) {
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        String stringGetQuestionModelQuestion = null;
        DiagnoseAnswerViewModel model = this.viewData;
        String stringGetAnswerModelAnswer = null;
        LiveData<Integer> liveModelPaddingLiveData = null;
        Integer liveModelPaddingLiveDataGetValue = null;
        int liveModelPaddingLiveDataGetValueInt0 = 0;
        // 0x1f is the union of all five bits, so nothing is read from the model when no bit is
        // set.
        if ((dirtyFlags & 0x1fL) != 0) {
            if ((dirtyFlags & 0x16L) != 0) {
                if (model != null) {
                    stringGetAnswerModelAnswer = model.getAnswer();
                }
            }
            if ((dirtyFlags & 0x1aL) != 0) {
                if (model != null) {
                    stringGetQuestionModelQuestion = model.getQuestion();
                }
            }
            if ((dirtyFlags & 0x13L) != 0) {
                // This version's DiagnoseAnswerViewModel holds no padding LiveData, so the padding
                // stays 0.
                // Called even with null so the old LiveData stops being observed when the model
                // goes away.
                updateLiveDataRegistration(0, liveModelPaddingLiveData);
                if(liveModelPaddingLiveData != null) {
                    liveModelPaddingLiveDataGetValue = liveModelPaddingLiveData.getValue();
                }
                liveModelPaddingLiveDataGetValueInt0 = ViewDataBinding.safeUnbox(liveModelPaddingLiveDataGetValue);
            }
        }
        if ((dirtyFlags & 0x16L) != 0) {
            TextViewBindingAdapter.setText(this.answerText, stringGetAnswerModelAnswer);
        }
        if ((dirtyFlags & 0x1aL) != 0) {
            // With a null model the question passed is null.
            AppbarBindingAdapters.bindTitle(this.appBar, stringGetQuestionModelQuestion);
        }
        if ((dirtyFlags & 0x13L) != 0) {
            // The same value goes to the start and end padding, which keeps both sides equal.
            ViewBindingAdapter.setPaddingStart(this.paddingLayout, liveModelPaddingLiveDataGetValueInt0);
            ViewBindingAdapter.setPaddingEnd(this.paddingLayout, liveModelPaddingLiveDataGetValueInt0);
        }
    }
}
