/*
 * Connects the views of an overseas travel layout to a TravelBaseViewModel through Android data
 * binding. Each LiveData getter of the view model, and each of two included bindings, owns a
 * numbered observer slot. When an observed value changes, onFieldChange routes the slot to a
 * handler that sets the matching bit in mDirtyFlags. executeBindings later takes and clears those
 * bits, rereads only the LiveData whose bits (or the shared view-model and full-refresh bits) are
 * set, and turns booleans into View visibility constants. It then pushes the results into the
 * views and the three included bindings, and finally runs those included bindings. setViewModel
 * and invalidateAll raise the two shared bits that force every value to be reread.
 */
package com.huawei.hiskytone.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LifecycleOwner;
import androidx.lifecycle.LiveData;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hicloud.databinding.action.ClickActionWrapper;
import com.huawei.hicloud.databinding.adatpters.ViewBindingAdapter;
import com.huawei.hicloud.databinding.item.RecyclerItemBinder;
import com.huawei.hicloud.databinding.item.RecyclerViewDataBindingAdapter;
import com.huawei.hicloud.livedata.AnyThreadMutableLiveData;
import com.huawei.hicloud.livedata.BooleanLiveData;
import com.huawei.hicloud.livedata.CharSequenceLiveData;
import com.huawei.hicloud.livedata.ListLiveData;
import com.huawei.hiskytone.travels.TravelBaseViewModel;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.widget.AccountLoginView;
import com.huawei.hiskytone.widget.SkytoneTipBarView;
import com.huawei.hms.network.networkkit.api.UiBindingIds;
import com.huawei.hms.network.networkkit.api.OverSeaTravelItem;
import com.huawei.hms.network.networkkit.api.ErrorViewBindingAdapter;
import com.huawei.skytone.widget.emui.EmuiButton;
import com.huawei.skytone.widget.emui.EmuiProgressBar;
import com.huawei.skytone.widget.emui.EmuiRecyclerView;
import com.huawei.skytone.widget.error.ErrorView;

import java.util.List;

/**
 * All access to mDirtyFlags happens inside synchronized (this), so handlers that mark bits and
 * executeBindings, which consumes them, can run on different threads without a bit being lost.
 */
public class TravelStateBinding extends TravelLayoutOverseaBinding {
    /**
     * Describes the three layouts included under view 0. The static initializer fills it in and
     * mapBindings consumes it in the public constructor.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludedLayouts;
    /**
     * Maps the two view ids that have no binding expression to their bound-view indices, 12 and
     * 13.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;
    /**
     * Bit n for n from 0 to 24 marks observer slot n as changed, bit 25 (0x2000000) marks a new
     * view model, and bit 26 (0x4000000) marks a full invalidation. Every mask in executeBindings
     * combines a slot bit with bits 25 and 26.
     */
    private long mDirtyFlags;
    /**
     * Binding of the second included layout (bound view 10). It receives the view model and most
     * computed values, including the constant strings written only on full invalidation.
     */
    @Nullable
    private final GuideVsimToUseTravelBinding mEmptyServiceBinding;
    /**
     * Bound view 1, shown or made invisible from the view model's travel data state (slot 12).
     */
    @NonNull
    private final LinearLayout mTravelStateLayout;
    /**
     * Bound view 7, shown or made invisible from the fast app low state (slot 20).
     */
    @NonNull
    private final ErrorView mUndredgeErrorView;

    /**
     * Maps the 14 views of the inflated layout, including the three included bindings, into an
     * array indexed as the static tables describe, then hands that array to the private
     * constructor.
     */
    public TravelStateBinding(@Nullable DataBindingComponent dataBindingComponent, @NonNull View view) {
        this(dataBindingComponent, view, ViewDataBinding.mapBindings(dataBindingComponent, view, 14, sIncludedLayouts, sViewsWithIds));
    }

    /**
     * Each onChange handler reacts only to a whole-value change (fieldId UiBindingIds._all) and reports any
     * other field id as not handled. On a match it sets the one dirty bit for its slot. For
     * example, slot 0 sets bit 0 (value 1), which the 0x6000001 mask in executeBindings then picks
     * up.
     */
    private boolean onChangeViewModelGuideVisible(AnyThreadMutableLiveData<Boolean> anyThreadMutableLiveData, int fieldId) {
        if (fieldId != UiBindingIds._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1;
        }
        return true;
    }

    /**
     * Slot 20 sets bit 20 (0x100000). The 0x6100000 mask tests it, rereads getFastAppLowState and
     * sets mUndredgeErrorView's visibility.
     */
    private boolean onChangeViewModelUndredgeErrorVisible(BooleanLiveData booleanLiveData, int fieldId) {
        if (fieldId != UiBindingIds._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1048576;
        }
        return true;
    }

    /**
     * Slot 1 sets bit 1 (value 2). The 0x6000002 mask rereads getLoginState and shows or removes
     * loginView.
     */
    private boolean onChangeViewModelLoginVisible(BooleanLiveData booleanLiveData, int fieldId) {
        if (fieldId != UiBindingIds._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2;
        }
        return true;
    }

    /**
     * Slot 22 sets bit 22 (0x400000). The 0x6400000 mask rereads getProgressVisible and drives
     * progressBar's visibility.
     */
    private boolean onChangeViewModelProgressVisible(BooleanLiveData booleanLiveData, int fieldId) {
        if (fieldId != UiBindingIds._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4194304;
        }
        return true;
    }

    /**
     * Slot 3 sets bit 3 (value 8). The 0x6000008 mask rereads getNetErrorState, which shows
     * networkErrorView or makes it invisible.
     */
    private boolean onChangeViewModelNetErrorVisible(BooleanLiveData booleanLiveData, int fieldId) {
        if (fieldId != UiBindingIds._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8;
        }
        return true;
    }

    /**
     * Slot 19 sets bit 19 (0x80000). The 0x6080000 mask rereads getConnectShown and passes the
     * resulting visibility to mEmptyServiceBinding.setMinValue.
     */
    private boolean onChangeViewModelStepVisible(BooleanLiveData booleanLiveData, int fieldId) {
        if (fieldId != UiBindingIds._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 524288;
        }
        return true;
    }

    /**
     * Slot 24 sets bit 24 (0x1000000). Its mask 0x7000000 is the only one whose slot bit sits
     * right next to bits 25 and 26; it rereads getLoadingVisible for
     * mEmptyServiceBinding.setSecondValue.
     */
    private boolean onChangeViewModelSplashVisible(AnyThreadMutableLiveData<Boolean> anyThreadMutableLiveData, int fieldId) {
        if (fieldId != UiBindingIds._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16777216;
        }
        return true;
    }

    /**
     * Slot 12 sets bit 12 (0x1000). The 0x6001000 mask rereads getTravelDataState for
     * mTravelStateLayout.
     */
    private boolean onChangeViewModelTravelDataVisible(BooleanLiveData booleanLiveData, int fieldId) {
        if (fieldId != UiBindingIds._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4096;
        }
        return true;
    }

    /**
     * Slot 18 sets bit 18 (0x40000). The 0x6040000 mask rereads getVsimActive and hands the
     * visibility to bottomInclude.setCount.
     */
    private boolean onChangeViewModelUndredgeVisible(BooleanLiveData booleanLiveData, int fieldId) {
        if (fieldId != UiBindingIds._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 262144;
        }
        return true;
    }

    /**
     * Slot 10 sets bit 10 (0x400). The 0x6000400 mask rereads getNetErrorClickable and applies it
     * with networkErrorView.setClickable, so this slot changes clickability only, not visibility.
     */
    private boolean onChangeViewModelNetErrorClickable(BooleanLiveData booleanLiveData, int fieldId) {
        if (fieldId != UiBindingIds._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 1024;
        }
        return true;
    }

    /**
     * Slot 6 sets bit 6 (0x40). The 0x6000040 mask rereads getTipVisible for
     * mEmptyServiceBinding.setThirdValue.
     */
    private boolean onChangeViewModelSecondVisible(AnyThreadMutableLiveData<Boolean> anyThreadMutableLiveData, int fieldId) {
        if (fieldId != UiBindingIds._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 64;
        }
        return true;
    }

    /**
     * Slot 7 sets bit 7 (0x80). The 0x6000080 mask rereads getCommonErrorState, which shows
     * errorView or makes it invisible.
     */
    private boolean onChangeViewModelCommonErrorVisible(BooleanLiveData booleanLiveData, int fieldId) {
        if (fieldId != UiBindingIds._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 128;
        }
        return true;
    }

    /**
     * Slot 17 sets bit 17 (0x20000). The 0x6020000 mask rereads getLoadingState for
     * mEmptyServiceBinding.setMaxValue.
     */
    private boolean onChangeViewModelSkipVisible(BooleanLiveData booleanLiveData, int fieldId) {
        if (fieldId != UiBindingIds._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 131072;
        }
        return true;
    }

    /**
     * Slot 4 sets bit 4 (0x10). The 0x6000010 mask rereads getEmptyState and passes the visibility
     * to topInclude.setPosition.
     */
    private boolean onChangeViewModelEmptyVisible(BooleanLiveData booleanLiveData, int fieldId) {
        if (fieldId != UiBindingIds._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16;
        }
        return true;
    }

    /**
     * Slot 14 sets bit 14 (0x4000). The 0x6004000 mask rereads getErrorVisible for
     * mEmptyServiceBinding.setStatus.
     */
    private boolean onChangeViewModelGuideLayoutVisible(AnyThreadMutableLiveData<Boolean> anyThreadMutableLiveData, int fieldId) {
        if (fieldId != UiBindingIds._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 16384;
        }
        return true;
    }

    /**
     * Slot 21 sets bit 21 (0x200000). It shares the 0x6200020 mask with slot 5, so a new button
     * text also rereads and re-registers the title, and both reach networkErrorView in one
     * setContent call.
     */
    private boolean onChangeViewModelErrorButtonText(CharSequenceLiveData charSequenceLiveData, int fieldId) {
        if (fieldId != UiBindingIds._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2097152;
        }
        return true;
    }

    /**
     * Slot 5 sets bit 5 (0x20), read through the same 0x6200020 mask as slot 21. The value comes
     * from getNetErrorMessage and becomes the first content argument of networkErrorView.
     */
    private boolean onChangeViewModelTitle(CharSequenceLiveData charSequenceLiveData, int fieldId) {
        if (fieldId != UiBindingIds._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32;
        }
        return true;
    }

    /**
     * Slot 16 sets bit 16 (0x10000). The 0x6010000 mask rereads getErrorMessage and sets it as
     * errorView's second content argument.
     */
    private boolean onChangeViewModelSubtitle(CharSequenceLiveData charSequenceLiveData, int fieldId) {
        if (fieldId != UiBindingIds._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 65536;
        }
        return true;
    }

    /**
     * Slot 2 sets bit 2, which no mask in executeBindings tests, not even the outer 0x77ffffb
     * guard. Its only effect is a nonzero mDirtyFlags, so a pending rebind runs and ends by
     * executing topInclude's own bindings.
     */
    private boolean onChangeTopInclude(TravelOverseaItemEmptyServiceBinding travelOverseaItemEmptyServiceBinding, int fieldId) {
        if (fieldId != UiBindingIds._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 4;
        }
        return true;
    }

    /**
     * Slot 13 sets bit 13 (0x2000). The 0x6002000 mask rereads getProgress for
     * mEmptyServiceBinding.setProgress, and a null value there unboxes to 0.
     */
    private boolean onChangeViewModelProgressValue(AnyThreadMutableLiveData<Integer> anyThreadMutableLiveData, int fieldId) {
        if (fieldId != UiBindingIds._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8192;
        }
        return true;
    }

    /**
     * Slot 15 sets bit 15 (0x8000). The 0x6008000 mask rereads the list together with
     * getRecyclerItemBinder and rebinds recyclerView with both.
     */
    private boolean onChangeViewModelItemList(ListLiveData<OverSeaTravelItem> listLiveData, int fieldId) {
        if (fieldId != UiBindingIds._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 32768;
        }
        return true;
    }

    /**
     * Slot 9 sets bit 9 (0x200). The 0x6000200 mask rereads getTipText for
     * mEmptyServiceBinding.setSecondLabel.
     */
    private boolean onChangeViewModelSecondText(AnyThreadMutableLiveData<String> anyThreadMutableLiveData, int fieldId) {
        if (fieldId != UiBindingIds._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 512;
        }
        return true;
    }

    /**
     * Slot 11 sets bit 11 (0x800). The 0x6000800 mask rereads getErrorText for
     * mEmptyServiceBinding.setFirstLabel.
     */
    private boolean onChangeViewModelThirdText(AnyThreadMutableLiveData<String> anyThreadMutableLiveData, int fieldId) {
        if (fieldId != UiBindingIds._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 2048;
        }
        return true;
    }

    /**
     * Slot 8 sets bit 8 (0x100). The 0x6000100 mask rereads getInitText for
     * mEmptyServiceBinding.setHint.
     */
    private boolean onChangeViewModelFirstText(AnyThreadMutableLiveData<String> anyThreadMutableLiveData, int fieldId) {
        if (fieldId != UiBindingIds._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 256;
        }
        return true;
    }

    /**
     * Slot 23 sets bit 23 (0x800000), which, like bit 2, no mask tests. It only makes a rebind
     * pending, so bottomInclude is executed at the end of the next pass.
     */
    private boolean onChangeBottomInclude(TravelStateUndredgeBinding travelStateUndredgeBinding, int fieldId) {
        if (fieldId != UiBindingIds._all) {
            return false;
        }
        synchronized (this) {
            this.mDirtyFlags |= 8388608;
        }
        return true;
    }

    /**
     * Runs in three phases: take and clear the dirty bits, read each dirty LiveData from the view
     * model into locals, then write only the views whose bits were set. Reads are grouped by slot
     * so that one changed value does not reread the others; title and button text are the
     * exception and always travel together.
     */
    @Override
    protected void executeBindings() {
        long dirtyFlags;
        // Swapping the flags out under the lock means a handler that fires while this pass runs
        // sets its bit in a fresh mDirtyFlags. That change is then handled by the next pass rather
        // than lost.
        synchronized (this) {
            dirtyFlags = this.mDirtyFlags;
            this.mDirtyFlags = 0L;
        }
        // The field is read once so the whole pass uses one view model, even if setViewModel
        // replaces it meanwhile. It can be null, in which case every getter is skipped.
        TravelBaseViewModel viewModel = this.viewModel;
        ClickActionWrapper<Void> actionButtonClickAction;
        int netErrorVisibility;
        int emptyVisibility;
        boolean netErrorClickable;
        int commonErrorVisibility;
        int undredgeErrorVisibility;
        int splashVisibility;
        String thirdText;
        int travelDataVisibility;
        int progressValue;
        ClickActionWrapper<Void> errorClickAction;
        RecyclerItemBinder itemBinder;
        ClickActionWrapper<Void> netErrorClickAction;
        List itemList;
        CharSequence subtitle;
        int guideVisibility;
        int skipVisibility;
        int undredgeVisibility;
        int stepVisibility;
        int progressVisibility;
        CharSequence title;
        CharSequence errorButtonText;
        String firstText;
        int secondVisibility;
        RecyclerView.ItemDecoration itemDecoration;
        int loginVisibility;
        String secondText;
        int guideLayoutVisibility;
        // The guard covers every bit except 2 and 23, the two included-binding slots. When only
        // those are set, all locals take the defaults at the end. Since every write mask below is
        // a subset of this guard, none of those defaults reaches a view.
        if ((0x77ffffbL & dirtyFlags) != 0L) {
            // Example: 0x6000001 is slot bit 0 plus 0x2000000 (new view model) plus 0x4000000
            // (full invalidation). Slot 0 is therefore reread on its own change and on either kind
            // of refresh.
            long guideFlags = dirtyFlags & 0x6000001L;
            if (guideFlags != 0L) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.getRetryVisible();
                } else {
                    data = null;
                }
                // Re-points slot 0's observer at the current LiveData. Passing null drops the
                // previous registration, so a replaced or cleared view model stops triggering
                // rebinds on this slot.
                updateLiveDataRegistration(0, data);
                // safeUnbox turns a missing LiveData or a null value into false, so the target
                // stays hidden until a real true arrives.
                boolean visible = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
                if (guideFlags != 0L) {
                    dirtyFlags |= visible ? 18014398509481984L : 9007199254740992L;
                }
                // 8 is View.GONE, which removes the view from layout; 0 is View.VISIBLE.
                if (!visible) {
                    guideVisibility = 8;
                } else {
                    guideVisibility = 0;
                }
            } else {
                guideVisibility = 0;
            }
            long loginFlags = dirtyFlags & 0x6000002L;
            if (loginFlags != 0L) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.getLoginState();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(1, data);
                boolean visible = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
                if (loginFlags != 0L) {
                    dirtyFlags |= visible ? 274877906944L : 137438953472L;
                }
                if (!visible) {
                    loginVisibility = 8;
                } else {
                    loginVisibility = 0;
                }
            } else {
                loginVisibility = 0;
            }
            long netErrorFlags = dirtyFlags & 0x6000008L;
            if (netErrorFlags != 0L) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.getNetErrorState();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(3, data);
                boolean visible = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
                if (netErrorFlags != 0L) {
                    dirtyFlags |= visible ? 1125899906842624L : 562949953421312L;
                }
                if (!visible) {
                    // This slot uses 4, View.INVISIBLE, which hides the view but keeps its space
                    // in the layout, unlike the GONE used for slots such as login.
                    netErrorVisibility = 4;
                } else {
                    netErrorVisibility = 0;
                }
            } else {
                netErrorVisibility = 0;
            }
            long emptyFlags = dirtyFlags & 0x6000010L;
            if (emptyFlags != 0L) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.getEmptyState();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(4, data);
                boolean visible = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
                if (emptyFlags != 0L) {
                    dirtyFlags |= visible ? 1073741824L : 536870912L;
                }
                if (!visible) {
                    emptyVisibility = 8;
                } else {
                    emptyVisibility = 0;
                }
            } else {
                emptyVisibility = 0;
            }
            // Title and button text sit under one mask combining bits 5 and 21, so whenever either
            // changes, both registrations are refreshed and both values are read.
            if ((dirtyFlags & 0x6200020L) != 0L) {
                LiveData titleData;
                LiveData errorButtonTextData;
                if (viewModel != null) {
                    titleData = viewModel.getNetErrorMessage();
                    errorButtonTextData = viewModel.getErrorButtonText();
                } else {
                    titleData = null;
                    errorButtonTextData = null;
                }
                updateLiveDataRegistration(5, titleData);
                updateLiveDataRegistration(21, errorButtonTextData);
                title = titleData != null ? (CharSequence) titleData.getValue() : null;
                if (errorButtonTextData != null) {
                    errorButtonText = (CharSequence) errorButtonTextData.getValue();
                } else {
                    errorButtonText = null;
                }
            } else {
                title = null;
                errorButtonText = null;
            }
            long secondFlags = dirtyFlags & 0x6000040L;
            if (secondFlags != 0L) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.getTipVisible();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(6, data);
                boolean visible = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
                if (secondFlags != 0L) {
                    dirtyFlags |= visible ? 4398046511104L : 2199023255552L;
                }
                if (!visible) {
                    secondVisibility = 8;
                } else {
                    secondVisibility = 0;
                }
            } else {
                secondVisibility = 0;
            }
            long commonErrorFlags = dirtyFlags & 0x6000080L;
            if (commonErrorFlags != 0L) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.getCommonErrorState();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(7, data);
                boolean visible = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
                if (commonErrorFlags != 0L) {
                    dirtyFlags |= visible ? 17592186044416L : 8796093022208L;
                }
                if (!visible) {
                    commonErrorVisibility = 4;
                } else {
                    commonErrorVisibility = 0;
                }
            } else {
                commonErrorVisibility = 0;
            }
            if ((dirtyFlags & 0x6000100L) != 0L) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.getInitText();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(8, data);
                if (data != null) {
                    firstText = (String) data.getValue();
                } else {
                    firstText = null;
                }
            } else {
                firstText = null;
            }
            if ((dirtyFlags & 0x6000200L) != 0L) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.getTipText();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(9, data);
                if (data != null) {
                    secondText = (String) data.getValue();
                } else {
                    secondText = null;
                }
            } else {
                secondText = null;
            }
            if ((dirtyFlags & 0x6000400L) != 0L) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.getNetErrorClickable();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(10, data);
                // Defaults to false when there is no view model or no value, and that false is
                // then applied to networkErrorView when the mask matches.
                netErrorClickable = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
            } else {
                netErrorClickable = false;
            }
            if ((dirtyFlags & 0x6000800L) != 0L) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.getErrorText();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(11, data);
                if (data != null) {
                    thirdText = (String) data.getValue();
                } else {
                    thirdText = null;
                }
            } else {
                thirdText = null;
            }
            long travelDataFlags = dirtyFlags & 0x6001000L;
            if (travelDataFlags != 0L) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.getTravelDataState();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(12, data);
                boolean visible = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
                if (travelDataFlags != 0L) {
                    dirtyFlags |= visible ? 4294967296L : 2147483648L;
                }
                if (!visible) {
                    travelDataVisibility = 4;
                } else {
                    travelDataVisibility = 0;
                }
            } else {
                travelDataVisibility = 0;
            }
            if ((dirtyFlags & 0x6002000L) != 0L) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.getProgress();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(13, data);
                // A null progress unboxes to 0.
                progressValue = ViewDataBinding.safeUnbox(data != null ? (Integer) data.getValue() : null);
            } else {
                progressValue = 0;
            }
            long guideLayoutFlags = dirtyFlags & 0x6004000L;
            if (guideLayoutFlags != 0L) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.getErrorVisible();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(14, data);
                boolean visible = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
                if (guideLayoutFlags != 0L) {
                    dirtyFlags |= visible ? 70368744177664L : 35184372088832L;
                }
                if (!visible) {
                    guideLayoutVisibility = 8;
                } else {
                    guideLayoutVisibility = 0;
                }
            } else {
                guideLayoutVisibility = 0;
            }
            // Click actions and the item decoration are plain getter results, not LiveData. They
            // are reread only when the view model is replaced or everything is invalidated,
            // because no slot reports their changes.
            if ((dirtyFlags & 0x6000000L) != 0L && viewModel != null) {
                netErrorClickAction = viewModel.getVSimClickAction();
                actionButtonClickAction = viewModel.getExpandClickAction();
                errorClickAction = viewModel.getCollapsedClickAction();
                itemDecoration = viewModel.getItemDecoration();
            } else {
                netErrorClickAction = null;
                actionButtonClickAction = null;
                errorClickAction = null;
                itemDecoration = null;
            }
            if ((dirtyFlags & 0x6008000L) != 0L) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.getItemList();
                    // The binder is taken in the same step as the list, so recyclerView always
                    // receives a list and a binder from the same view model.
                    itemBinder = viewModel.getRecyclerItemBinder();
                } else {
                    data = null;
                    itemBinder = null;
                }
                updateLiveDataRegistration(15, data);
                if (data != null) {
                    itemList = (List) data.getValue();
                } else {
                    itemList = null;
                }
            } else {
                itemList = null;
                itemBinder = null;
            }
            if ((dirtyFlags & 0x6010000L) != 0L) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.getErrorMessage();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(16, data);
                if (data != null) {
                    subtitle = (CharSequence) data.getValue();
                } else {
                    subtitle = null;
                }
            } else {
                subtitle = null;
            }
            long skipFlags = dirtyFlags & 0x6020000L;
            if (skipFlags != 0L) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.getLoadingState();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(17, data);
                boolean visible = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
                if (skipFlags != 0L) {
                    dirtyFlags |= visible ? 17179869184L : 8589934592L;
                }
                if (!visible) {
                    skipVisibility = 4;
                } else {
                    skipVisibility = 0;
                }
            } else {
                skipVisibility = 0;
            }
            long undredgeFlags = 0x6040000L & dirtyFlags;
            if (undredgeFlags != 0L) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.getVsimActive();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(18, data);
                boolean visible = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
                if (undredgeFlags != 0L) {
                    dirtyFlags |= visible ? 68719476736L : 34359738368L;
                }
                if (!visible) {
                    undredgeVisibility = 8;
                } else {
                    undredgeVisibility = 0;
                }
            } else {
                undredgeVisibility = 0;
            }
            long stepFlags = dirtyFlags & 0x6080000L;
            if (stepFlags != 0L) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.getConnectShown();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(19, data);
                boolean visible = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
                if (stepFlags != 0L) {
                    dirtyFlags |= visible ? 4503599627370496L : 2251799813685248L;
                }
                if (!visible) {
                    stepVisibility = 8;
                } else {
                    stepVisibility = 0;
                }
            } else {
                stepVisibility = 0;
            }
            long undredgeErrorFlags = dirtyFlags & 0x6100000L;
            if (undredgeErrorFlags != 0L) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.getFastAppLowState();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(20, data);
                boolean visible = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
                if (undredgeErrorFlags != 0L) {
                    dirtyFlags |= visible ? 268435456L : 134217728L;
                }
                if (!visible) {
                    undredgeErrorVisibility = 4;
                } else {
                    undredgeErrorVisibility = 0;
                }
            } else {
                undredgeErrorVisibility = 0;
            }
            long progressFlags = 0x6400000L & dirtyFlags;
            if (progressFlags != 0L) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.getProgressVisible();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(22, data);
                boolean visible = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
                if (progressFlags != 0L) {
                    dirtyFlags |= visible ? 1099511627776L : 549755813888L;
                }
                if (!visible) {
                    progressVisibility = 8;
                } else {
                    progressVisibility = 0;
                }
            } else {
                progressVisibility = 0;
            }
            // Unlike the other masks, this one is bits 24, 25 and 26, because slot 24's bit lies
            // directly below the two refresh bits.
            long splashFlags = 0x7000000L & dirtyFlags;
            if (splashFlags != 0L) {
                LiveData data;
                if (viewModel != null) {
                    data = viewModel.getLoadingVisible();
                } else {
                    data = null;
                }
                updateLiveDataRegistration(24, data);
                boolean visible = ViewDataBinding.safeUnbox(data != null ? (Boolean) data.getValue() : null);
                if (splashFlags != 0L) {
                    dirtyFlags |= visible ? 281474976710656L : 140737488355328L;
                }
                splashVisibility = visible ? 0 : 8;
            } else {
                splashVisibility = 0;
            }
        } else {
            // Reached when only included-binding bits, or no bits, are set. These values satisfy
            // definite assignment and are never written, because no write mask matches.
            commonErrorVisibility = 0;
            guideLayoutVisibility = 0;
            thirdText = null;
            secondText = null;
            itemDecoration = null;
            netErrorClickAction = null;
            progressValue = 0;
            secondVisibility = 0;
            firstText = null;
            loginVisibility = 0;
            errorClickAction = null;
            actionButtonClickAction = null;
            undredgeVisibility = 0;
            progressVisibility = 0;
            travelDataVisibility = 0;
            skipVisibility = 0;
            subtitle = null;
            stepVisibility = 0;
            guideVisibility = 0;
            title = null;
            errorButtonText = null;
            itemList = null;
            itemBinder = null;
            netErrorVisibility = 0;
            emptyVisibility = 0;
            netErrorClickable = false;
            undredgeErrorVisibility = 0;
            splashVisibility = 0;
        }
        // From here on, each view is written only when its own mask matches the snapshot, so
        // unchanged views keep their state without redundant setter calls.
        if ((dirtyFlags & 0x6000002L) != 0L) {
            this.loginView.setVisibility(loginVisibility);
        }
        // On a new view model or full invalidation, click actions and decoration are rebound and
        // the view model is handed to all three included bindings. bottomInclude receives it
        // through setTravelItem.
        if ((dirtyFlags & 0x6000000L) != 0L) {
            ViewBindingAdapter.setClickAction(this.actionButton, actionButtonClickAction);
            ViewBindingAdapter.setClickAction(this.errorView, errorClickAction);
            this.mEmptyServiceBinding.setViewModel(viewModel);
            ViewBindingAdapter.setClickAction(this.networkErrorView, netErrorClickAction);
            RecyclerViewDataBindingAdapter.setRecyclerViewDecoration(this.recyclerView, itemDecoration);
            this.topInclude.setViewModel(viewModel);
            this.bottomInclude.setTravelItem(viewModel);
        }
        if ((dirtyFlags & 0x6000080L) != 0L) {
            this.errorView.setVisibility(commonErrorVisibility);
        }
        if ((dirtyFlags & 0x6010000L) != 0L) {
            // Only the second content argument is set here; the other five are passed as null.
            ErrorViewBindingAdapter.setContent(this.errorView, null, subtitle, null, null, null, null);
        }
        // Bit 26 alone: the constant button text, the message and a first value of 0 come from
        // resources and are written only on invalidateAll, not on a view model swap.
        if ((0x4000000L & dirtyFlags) != 0L) {
            this.mEmptyServiceBinding.setButtonText(getRoot().getResources().getString(R.string.guide_experience_slave_preload_button_2));
            this.mEmptyServiceBinding.setFirstValue(0);
            this.mEmptyServiceBinding.setMessage(getRoot().getResources().getString(R.string.guide_experience_slave_prelod_title));
        }
        if ((dirtyFlags & 0x6000200L) != 0L) {
            this.mEmptyServiceBinding.setSecondLabel(secondText);
        }
        if ((dirtyFlags & 0x6000800L) != 0L) {
            this.mEmptyServiceBinding.setFirstLabel(thirdText);
        }
        if ((dirtyFlags & 0x6002000L) != 0L) {
            this.mEmptyServiceBinding.setProgress(progressValue);
        }
        if ((dirtyFlags & 0x6000040L) != 0L) {
            this.mEmptyServiceBinding.setThirdValue(secondVisibility);
        }
        if ((0x6000100L & dirtyFlags) != 0L) {
            this.mEmptyServiceBinding.setHint(firstText);
        }
        if ((0x6004000L & dirtyFlags) != 0L) {
            this.mEmptyServiceBinding.setStatus(guideLayoutVisibility);
        }
        if ((dirtyFlags & 0x6000001L) != 0L) {
            this.mEmptyServiceBinding.setStep(guideVisibility);
        }
        if ((0x6080000L & dirtyFlags) != 0L) {
            this.mEmptyServiceBinding.setMinValue(stepVisibility);
        }
        if ((0x7000000L & dirtyFlags) != 0L) {
            this.mEmptyServiceBinding.setSecondValue(splashVisibility);
        }
        if ((0x6020000L & dirtyFlags) != 0L) {
            this.mEmptyServiceBinding.setMaxValue(skipVisibility);
        }
        if ((0x6001000L & dirtyFlags) != 0L) {
            this.mTravelStateLayout.setVisibility(travelDataVisibility);
        }
        if ((0x6100000L & dirtyFlags) != 0L) {
            this.mUndredgeErrorView.setVisibility(undredgeErrorVisibility);
        }
        if ((0x6000400L & dirtyFlags) != 0L) {
            this.networkErrorView.setClickable(netErrorClickable);
        }
        if ((dirtyFlags & 0x6000008L) != 0L) {
            this.networkErrorView.setVisibility(netErrorVisibility);
        }
        if ((dirtyFlags & 0x6200020L) != 0L) {
            // The title goes into the first content argument and the button text into the fifth.
            ErrorViewBindingAdapter.setContent(this.networkErrorView, title, null, null, null, errorButtonText, null);
        }
        if ((0x6008000L & dirtyFlags) != 0L) {
            RecyclerViewDataBindingAdapter.setRecyclerViewBindData(this.recyclerView, itemList, itemBinder);
        }
        if ((0x6400000L & dirtyFlags) != 0L) {
            this.progressBar.setVisibility(progressVisibility);
        }
        if ((dirtyFlags & 0x6000010L) != 0L) {
            this.topInclude.setPosition(emptyVisibility);
        }
        if ((dirtyFlags & 0x6040000L) != 0L) {
            this.bottomInclude.setCount(undredgeVisibility);
        }
        // The included bindings run after this binding has pushed its values into them, so they
        // render those values in the same pass.
        ViewDataBinding.executeBindingsOn(this.topInclude);
        ViewDataBinding.executeBindingsOn(this.mEmptyServiceBinding);
        ViewDataBinding.executeBindingsOn(this.bottomInclude);
    }

    /**
     * Reports pending work when this binding has any dirty bit, or when any of the three included
     * bindings still has pending bindings.
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            if (this.mDirtyFlags != 0) {
                return true;
            }
        }
        if (this.topInclude.hasPendingBindings() || this.mEmptyServiceBinding.hasPendingBindings() || this.bottomInclude.hasPendingBindings()) {
            return true;
        }
        return false;
    }

    /**
     * Assigns bit 26 rather than OR-ing it in: every read and write mask contains 0x4000000, so
     * that single bit already forces a complete pass and other bits would add nothing. Each
     * included binding is also invalidated before a rebind is requested.
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            this.mDirtyFlags = 67108864;
        }
        this.topInclude.invalidateAll();
        this.mEmptyServiceBinding.invalidateAll();
        this.bottomInclude.invalidateAll();
        requestRebind();
    }

    /**
     * Sets bit 25 so that on the next pass every LiveData is reread and re-registered against the
     * new instance. notifyPropertyChanged informs listeners of this binding under the variable id
     * t1 before the rebind is requested.
     */
    @Override
    public void setViewModel(@Nullable TravelBaseViewModel travelBaseViewModel) {
        this.viewModel = travelBaseViewModel;
        synchronized (this) {
            this.mDirtyFlags |= 33554432;
        }
        notifyPropertyChanged(UiBindingIds.t1);
        super.requestRebind();
    }

    /**
     * localFieldId is the slot number given to updateLiveDataRegistration, or the slot of an
     * included binding. Each case casts the object to that slot's type; an unknown slot returns
     * false.
     */
    @Override // androidx.databinding.ViewDataBinding
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
            case 0:
                return onChangeViewModelGuideVisible((AnyThreadMutableLiveData<Boolean>) object, fieldId);
            case 1:
                return onChangeViewModelLoginVisible((BooleanLiveData) object, fieldId);
            case 2:
                return onChangeTopInclude((TravelOverseaItemEmptyServiceBinding) object, fieldId);
            case 3:
                return onChangeViewModelNetErrorVisible((BooleanLiveData) object, fieldId);
            case 4:
                return onChangeViewModelEmptyVisible((BooleanLiveData) object, fieldId);
            case 5:
                return onChangeViewModelTitle((CharSequenceLiveData) object, fieldId);
            case 6:
                return onChangeViewModelSecondVisible((AnyThreadMutableLiveData<Boolean>) object, fieldId);
            case 7:
                return onChangeViewModelCommonErrorVisible((BooleanLiveData) object, fieldId);
            case 8:
                return onChangeViewModelFirstText((AnyThreadMutableLiveData<String>) object, fieldId);
            case 9:
                return onChangeViewModelSecondText((AnyThreadMutableLiveData<String>) object, fieldId);
            case 10:
                return onChangeViewModelNetErrorClickable((BooleanLiveData) object, fieldId);
            case 11:
                return onChangeViewModelThirdText((AnyThreadMutableLiveData<String>) object, fieldId);
            case 12:
                return onChangeViewModelTravelDataVisible((BooleanLiveData) object, fieldId);
            case 13:
                return onChangeViewModelProgressValue((AnyThreadMutableLiveData<Integer>) object, fieldId);
            case 14:
                return onChangeViewModelGuideLayoutVisible((AnyThreadMutableLiveData<Boolean>) object, fieldId);
            case 15:
                return onChangeViewModelItemList((ListLiveData<OverSeaTravelItem>) object, fieldId);
            case 16:
                return onChangeViewModelSubtitle((CharSequenceLiveData) object, fieldId);
            case 17:
                return onChangeViewModelSkipVisible((BooleanLiveData) object, fieldId);
            case 18:
                return onChangeViewModelUndredgeVisible((BooleanLiveData) object, fieldId);
            case 19:
                return onChangeViewModelStepVisible((BooleanLiveData) object, fieldId);
            case 20:
                return onChangeViewModelUndredgeErrorVisible((BooleanLiveData) object, fieldId);
            case 21:
                return onChangeViewModelErrorButtonText((CharSequenceLiveData) object, fieldId);
            case 22:
                return onChangeViewModelProgressVisible((BooleanLiveData) object, fieldId);
            case 23:
                return onChangeBottomInclude((TravelStateUndredgeBinding) object, fieldId);
            case 24:
                return onChangeViewModelSplashVisible((AnyThreadMutableLiveData<Boolean>) object, fieldId);
            default:
                return false;
        }
    }

    /**
     * Passes the owner on to the included bindings so that their LiveData observation follows the
     * same lifecycle as this binding's.
     */
    @Override // androidx.databinding.ViewDataBinding
    public void setLifecycleOwner(@Nullable LifecycleOwner lifecycleOwner) {
        super.setLifecycleOwner(lifecycleOwner);
        this.topInclude.setLifecycleOwner(lifecycleOwner);
        this.mEmptyServiceBinding.setLifecycleOwner(lifecycleOwner);
        this.bottomInclude.setLifecycleOwner(lifecycleOwner);
    }

    /**
     * UiBindingIds.t1 is the only variable this binding accepts; any other id returns false
     * without touching state.
     */
    @Override // androidx.databinding.ViewDataBinding
    public boolean setVariable(int variableId, @Nullable Object variable) {
        if (UiBindingIds.t1 != variableId) {
            return false;
        }
        setViewModel((TravelBaseViewModel) variable);
        return true;
    }

    static {
        // Sized for the 14 bound views. setIncludes(0, ...) attaches the three included layouts
        // under view 0 at indices 9, 10 and 11, in the same order as their layout names and
        // resource ids.
        IncludedLayouts includedLayouts = new IncludedLayouts(14);
        sIncludedLayouts = includedLayouts;
        includedLayouts.setIncludes(0, new String[]{"travel_oversea_item_empty_service", "guide_vsim_to_use_layout_travel_new", "travel_state_undredge"}, new int[]{9, 10, 11}, new int[]{R.layout.travel_oversea_item_empty_service, R.layout.guide_vsim_to_use_layout_travel_new, R.layout.travel_state_undredge});
        SparseIntArray sparseIntArray = new SparseIntArray();
        sViewsWithIds = sparseIntArray;
        // tip_bar and buy_more carry no binding expressions, but their ids still give them fixed
        // slots 12 and 13 so they can be passed to the superclass.
        sparseIntArray.put(R.id.tip_bar, 12);
        sViewsWithIds.put(R.id.buy_more, 13);
    }

    /**
     * 25 is the number of observer slots, 0 to 24, that onFieldChange dispatches. Bound views 9
     * and 11 become the superclass's included bindings, while view 10 is kept here as
     * mEmptyServiceBinding.
     */
    private TravelStateBinding(DataBindingComponent dataBindingComponent, View view, Object[] boundViews) {
        super(dataBindingComponent, view, 25, (AccountLoginView) boundViews[8], (EmuiButton) boundViews[4], (LinearLayout) boundViews[13], (ErrorView) boundViews[6], (RelativeLayout) boundViews[0], (ErrorView) boundViews[5], (EmuiRecyclerView) boundViews[3], (EmuiProgressBar) boundViews[2], (SkytoneTipBarView) boundViews[12], (TravelOverseaItemEmptyServiceBinding) boundViews[9], (TravelStateUndredgeBinding) boundViews[11]);
        // All bits are set here until invalidateAll below overwrites them with bit 26 alone.
        this.mDirtyFlags = -1;
        // Clearing these tags removes the markers mapBindings used to find the views.
        this.loginView.setTag(null);
        this.actionButton.setTag(null);
        this.errorView.setTag(null);
        this.overseasLayout.setTag(null);
        GuideVsimToUseTravelBinding guideVsimToUseTravelBinding = (GuideVsimToUseTravelBinding) boundViews[10];
        this.mEmptyServiceBinding = guideVsimToUseTravelBinding;
        // Registering the included binding as contained lets it route its rebind requests through
        // this binding.
        setContainedBinding(guideVsimToUseTravelBinding);
        LinearLayout linearLayout = (LinearLayout) boundViews[1];
        this.mTravelStateLayout = linearLayout;
        linearLayout.setTag(null);
        ErrorView errorView = (ErrorView) boundViews[7];
        this.mUndredgeErrorView = errorView;
        errorView.setTag(null);
        this.networkErrorView.setTag(null);
        this.recyclerView.setTag(null);
        this.progressBar.setTag(null);
        setContainedBinding(this.topInclude);
        setContainedBinding(this.bottomInclude);
        // setRootTag ties this binding to the root view.
        setRootTag(view);
        // invalidateAll also requests a rebind, so the first full bind is scheduled during
        // construction.
        invalidateAll();
    }
}
