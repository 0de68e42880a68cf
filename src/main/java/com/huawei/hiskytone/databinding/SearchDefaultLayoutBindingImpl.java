/*
 * Binds the search default page to a SearchDefaultModel and an event handler, and forwards parts
 * of them to two included layouts, the error layout and the progress layout. Setters and model
 * property callbacks set bits in mDirtyFlags under the lock. executeBindings copies and clears
 * those bits, reads only the model properties whose bits are set and derives visibilities from
 * them. It then pushes the model, the handler and an error button visibility into the error
 * binding and runs both child bindings at the end. invalidateAll, hasPendingBindings and
 * setLifecycleOwner are also forwarded to both children so they stay in step.
 */
package com.huawei.hiskytone.databinding;

import android.view.View;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;

import com.huawei.hiskytone.R;
import com.huawei.hiskytone.ui.SearchDefaultFragmentEventHandler;
import com.huawei.hiskytone.viewmodel.SearchDefaultModel;
import com.huawei.skytone.framework.ability.concurrent.Action1;

import java.util.List;

public class SearchDefaultLayoutBindingImpl extends SearchDefaultLayoutBinding  {

    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes;
    @Nullable
    private static final android.util.SparseIntArray sViewsWithIds;
    static {
        // Five binding slots: the root at slot 0 includes search_default_error_layout into slot 3
        // and load_data_progress into slot 4.
        sIncludes = new ViewDataBinding.IncludedLayouts(5);
        sIncludes.setIncludes(0
            , new String[] {"search_default_error_layout", "load_data_progress"}
            , new int[] {3, 4}
            , new int[] {R.layout.search_default_error_layout,
                R.layout.load_data_progress});
        sViewsWithIds = new android.util.SparseIntArray();
        // The guide layout has an id but no expression and lands in slot 2; slot 1, the
        // ComponentView, is found through its binding tag.
        sViewsWithIds.put(R.id.guide_vsim_to_use_layout, 2);
    }
    // views
    @NonNull
    private final android.widget.FrameLayout mboundView0;
    @Nullable
    private final com.huawei.hiskytone.databinding.SearchDefaultErrorLayoutBinding mboundView01;

    public SearchDefaultLayoutBindingImpl(@Nullable DataBindingComponent bindingComponent, @NonNull View root) {
        this(bindingComponent, root, mapBindings(bindingComponent, root, 5, sIncludes, sViewsWithIds));
    }
    /**
     * Slot 0 is the root FrameLayout, 1 the ComponentView, 2 the guide layout, and 3 and 4 the
     * included bindings. The 2 passed to super is the observed field count, the model and the
     * progress binding. The error binding is linked here as a contained child, as the superclass
     * does for the progress binding.
     */
    private SearchDefaultLayoutBindingImpl(DataBindingComponent bindingComponent, View root, Object[] bindings) {
        super(bindingComponent, root, 2
            , (android.view.View) bindings[2]
            , (com.huawei.hiskytone.widget.component.ComponentView) bindings[1]
            , (com.huawei.hiskytone.databinding.LoadDataProgressBinding) bindings[4]
            );
        this.mboundView0 = (android.widget.FrameLayout) bindings[0];
        this.mboundView0.setTag(null);
        this.mboundView01 = (com.huawei.hiskytone.databinding.SearchDefaultErrorLayoutBinding) bindings[3];
        setContainedBinding(this.mboundView01);
        this.searchComponentView.setTag(null);
        setRootTag(root);
        invalidateAll();
    }

    @Override
    public void invalidateAll() {
        synchronized(this) {
                // Sets only bit 0x200, which every mask in executeBindings includes, and
                // invalidates both children too, so the whole tree redraws on the next pass.
                mDirtyFlags = 0x200L;
        }
        mboundView01.invalidateAll();
        searchDefaultProcess.invalidateAll();
        requestRebind();
    }

    @Override
    public boolean hasPendingBindings() {
        synchronized(this) {
            if (mDirtyFlags != 0) {
                return true;
            }
        }
        // Pending work in either child also counts, because executeBindings runs that work through
        // executeBindingsOn.
        if (mboundView01.hasPendingBindings()) {
            return true;
        }
        if (searchDefaultProcess.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    @Override
    public boolean setVariable(int variableId, @Nullable Object variable)  {
        boolean variableSet = true;
        // Only ids 13 and 2 are handled; the error layout's button visibility is never set from
        // outside but derived in executeBindings.
        if (13 == variableId) {
            setModel((com.huawei.hiskytone.viewmodel.SearchDefaultModel) variable);
        }
        else if (2 == variableId) {
            setEventHandler((com.huawei.hiskytone.ui.SearchDefaultFragmentEventHandler) variable);
        }
        else {
            variableSet = false;
        }
            return variableSet;
    }

    @Override
    public void setModel(@Nullable com.huawei.hiskytone.viewmodel.SearchDefaultModel Model) {
        // Observing the new model on local field 0 lets its property changes reach onChangeModel,
        // which maps each one to a single bit.
        updateRegistration(0, Model);
        this.mModel = Model;
        synchronized(this) {
            mDirtyFlags |= 0x1L;
        }
        notifyPropertyChanged(13);
        super.requestRebind();
    }
    @Override
    public void setEventHandler(@Nullable com.huawei.hiskytone.ui.SearchDefaultFragmentEventHandler EventHandler) {
        // The handler is not observed, so only this setter marks bit 0x4, which passes the handler
        // to the error layout and its componentListener to the ComponentView.
        this.mEventHandler = EventHandler;
        synchronized(this) {
            mDirtyFlags |= 0x4L;
        }
        notifyPropertyChanged(2);

        super.requestRebind();
    }

    @Override
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        // The error layout observes LiveData, so it gets the same lifecycle owner as this binding.
        super.setLifecycleOwner(lifecycleOwner);
        mboundView01.setLifecycleOwner(lifecycleOwner);
        searchDefaultProcess.setLifecycleOwner(lifecycleOwner);
    }

    @Override
    public boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        // Local field 0 is the model and 1 is the progress binding; other ids report no change.
        switch (localFieldId) {
        case 0 :
            return onChangeModel((com.huawei.hiskytone.viewmodel.SearchDefaultModel) object, fieldId);
        case 1 :
            return onChangeSearchDefaultProcess((com.huawei.hiskytone.databinding.LoadDataProgressBinding) object, fieldId);
        }
        return false;
    }
    private boolean onChangeModel(com.huawei.hiskytone.viewmodel.SearchDefaultModel Model, int fieldId) {
        // Field id 0 re-marks the whole model; each other id sets one property bit: 166 data
        // (0x8), 165 showBlockData (0x10), 105 and 96 the isOpenContent and exceptionVisible pair
        // (0x20, 0x40), 183 showGuide (0x80), 54 loading (0x100).
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x1L;
            }
            return true;
        }
        else if (fieldId == 166) {
            synchronized(this) {
                    mDirtyFlags |= 0x8L;
            }
            return true;
        }
        else if (fieldId == 165) {
            synchronized(this) {
                    mDirtyFlags |= 0x10L;
            }
            return true;
        }
        else if (fieldId == 105) {
            synchronized(this) {
                    mDirtyFlags |= 0x20L;
            }
            return true;
        }
        else if (fieldId == 96) {
            synchronized(this) {
                    mDirtyFlags |= 0x40L;
            }
            return true;
        }
        else if (fieldId == 183) {
            synchronized(this) {
                    mDirtyFlags |= 0x80L;
            }
            return true;
        }
        else if (fieldId == 54) {
            synchronized(this) {
                    mDirtyFlags |= 0x100L;
            }
            return true;
        }
        return false;
    }
    private boolean onChangeSearchDefaultProcess(com.huawei.hiskytone.databinding.LoadDataProgressBinding SearchDefaultProcess, int fieldId) {
        if (fieldId == 0) {
            synchronized(this) {
                    mDirtyFlags |= 0x2L;
            }
            return true;
        }
        return false;
    }

    @Override
    public void executeBindings() {
        long dirtyFlags = 0;
        synchronized(this) {
            // Taking and clearing the flags in one locked step lets changes made during this pass
            // raise new bits and trigger another pass.
            dirtyFlags = mDirtyFlags;
            mDirtyFlags = 0;
        }
        SearchDefaultModel model = mModel;
        SearchDefaultFragmentEventHandler eventHandler = mEventHandler;
        int errorButtonVisibility = 0;
        List modelData = null;
        boolean modelIsOpenContent = false;
        int modelLoadingViewVISIBLEViewGONE = 0;
        int modelShowBlockDataViewVISIBLEViewGONE = 0;
        int modelShowGuideViewVISIBLEViewGONE = 0;

        // 0x3f9 is the model bit, every model property bit and invalidate-all; if none of them is
        // set, no model property is read.
        if ((dirtyFlags & 0x3f9L) != 0) {
            // Each block reads one property only when the model, that property or invalidate-all
            // is dirty; for example 0x209 is the model, data and invalidate-all bits. With a null
            // model the properties stay null or false, so every derived visibility becomes GONE.
            if ((dirtyFlags & 0x209L) != 0 && model != null) {
                // read model.data
                modelData = model.getData();
            }
            if ((dirtyFlags & 0x301L) != 0) {
                boolean modelLoading = false;
                if (model != null) {
                    // read model.loading
                    modelLoading = model.isLoading();
                }
                if(modelLoading) {
                        dirtyFlags |= 0x800L;
                }
                else {
                        dirtyFlags |= 0x400L;
                }

                // read model.loading ? View.VISIBLE : View.GONE
                modelLoadingViewVISIBLEViewGONE = ((modelLoading) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            if ((dirtyFlags & 0x211L) != 0) {
                boolean modelShowBlockData = false;
                if (model != null) {
                    // read model.showBlockData
                    modelShowBlockData = model.isShowBlockData();
                }
                if(modelShowBlockData) {
                        dirtyFlags |= 0x80000L;
                }
                else {
                        dirtyFlags |= 0x40000L;
                }

                // read model.showBlockData ? View.VISIBLE : View.GONE
                modelShowBlockDataViewVISIBLEViewGONE = ((modelShowBlockData) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
            // A false isOpenContent raises 0x4000 in the local copy, so exceptionVisible is read
            // below only in that case.
            if ((dirtyFlags & 0x261L) != 0) {
                if (model != null) {
                    // read model.isOpenContent
                    modelIsOpenContent = model.isOpenContent();
                }
                if(modelIsOpenContent) {
                        dirtyFlags |= 0x8000L;
                }
                else {
                        dirtyFlags |= 0x4000L;
                }
            }
            if ((dirtyFlags & 0x281L) != 0) {
                boolean modelShowGuide = false;
                if (model != null) {
                    // read model.showGuide
                    modelShowGuide = model.isShowGuide();
                }
                if(modelShowGuide) {
                        dirtyFlags |= 0x2000L;
                }
                else {
                        dirtyFlags |= 0x1000L;
                }

                // read model.showGuide ? View.VISIBLE : View.GONE
                modelShowGuideViewVISIBLEViewGONE = ((modelShowGuide) ? (android.view.View.VISIBLE) : (android.view.View.GONE));
            }
        }
        // The handler's componentListener field is read directly; with no handler it stays null
        // and the ComponentView gets a null action.
        Action1 eventHandlerComponentListener = null;
        if ((dirtyFlags & 0x204L) != 0 && eventHandler != null) {
            // read eventHandler.componentListener
            eventHandlerComponentListener = eventHandler.componentListener;
        }
        boolean modelIsOpenContentOrExceptionVisible = false;
        // Reading exceptionVisible only when isOpenContent is false makes the pair behave like an
        // or that stops at the first true value.
        if ((dirtyFlags & 0x4000L) != 0 && model != null) {
            // read model.exceptionVisible, only needed when model.isOpenContent is false
            modelIsOpenContentOrExceptionVisible = model.isExceptionVisible();
        }
        // errorButtonVisibility starts at 0, which is View.VISIBLE, and becomes GONE only when
        // isOpenContent and exceptionVisible are both false; for example false and true keeps it
        // VISIBLE, while false and false gives GONE. A null model makes both false, so the error
        // button is hidden.
        if ((dirtyFlags & 0x261L) != 0) {
            if (modelIsOpenContent) {
                modelIsOpenContentOrExceptionVisible = true;
            }
            if(modelIsOpenContentOrExceptionVisible) {
                    dirtyFlags |= 0x20000L;
            }
            else {
                    dirtyFlags |= 0x10000L;
            }
            if (!modelIsOpenContentOrExceptionVisible) {
                errorButtonVisibility = android.view.View.GONE;
            }
        }

        if ((dirtyFlags & 0x281L) != 0) {
            this.mGuideVsimToUseLayout.setVisibility(modelShowGuideViewVISIBLEViewGONE);
        }
        // The error layout gets the handler for its refresh click, and the ComponentView gets the
        // handler's componentListener.
        if ((dirtyFlags & 0x204L) != 0) {
            this.mboundView01.setEventHandler(eventHandler);
            this.searchComponentView.setOnClickAction(eventHandlerComponentListener);
        }
        // The error layout receives the same model and observes it itself, which is how its noData
        // text and network button follow model changes.
        if ((dirtyFlags & 0x201L) != 0) {
            this.mboundView01.setModel(model);
        }
        // The derived value goes to the error layout, which applies it to its own root view.
        if ((dirtyFlags & 0x261L) != 0) {
            this.mboundView01.setButtonVisibility(errorButtonVisibility);
        }
        if ((dirtyFlags & 0x209L) != 0) {
            this.searchComponentView.setData(modelData);
        }
        if ((dirtyFlags & 0x211L) != 0) {
            this.searchComponentView.setVisibility(modelShowBlockDataViewVISIBLEViewGONE);
        }
        // The loading visibility reaches the progress layout through that binding's setter rather
        // than through a direct view call.
        if ((dirtyFlags & 0x301L) != 0) {
            this.searchDefaultProcess.setProgressVisibility(modelLoadingViewVISIBLEViewGONE);
        }
        // The children run last so the values set on them above are bound in this same pass.
        executeBindingsOn(mboundView01);
        executeBindingsOn(searchDefaultProcess);
    }
    // dirty flag
    private  long mDirtyFlags = 0xffffffffffffffffL;
    /* flag mapping
        flag 0 (0x1L): model
        flag 1 (0x2L): searchDefaultProcess
        flag 2 (0x4L): eventHandler
        flag 3 (0x8L): model.data
        flag 4 (0x10L): model.showBlockData
        flag 5 (0x20L), flag 6 (0x40L): model.isOpenContent, model.exceptionVisible
        flag 7 (0x80L): model.showGuide
        flag 8 (0x100L): model.loading
        flag 9 (0x200L): invalidate all
        flag 10 (0x400L): model.loading ? View.VISIBLE : View.GONE
        flag 11 (0x800L): model.loading ? View.VISIBLE : View.GONE
        flag 12 (0x1000L): model.showGuide ? View.VISIBLE : View.GONE
        flag 13 (0x2000L): model.showGuide ? View.VISIBLE : View.GONE
        flag 14 (0x4000L): model.isOpenContent ? true : model.exceptionVisible
        flag 15 (0x8000L): model.isOpenContent ? true : model.exceptionVisible
        flag 16 (0x10000L): model.isOpenContent || model.exceptionVisible ? View.VISIBLE : View.GONE
        flag 17 (0x20000L): model.isOpenContent || model.exceptionVisible ? View.VISIBLE : View.GONE
        flag 18 (0x40000L): model.showBlockData ? View.VISIBLE : View.GONE
        flag 19 (0x80000L): model.showBlockData ? View.VISIBLE : View.GONE
    flag mapping end*/
}
