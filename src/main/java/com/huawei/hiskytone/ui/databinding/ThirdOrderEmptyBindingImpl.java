/*
 * Concrete binding for the third-order empty layout, driven by a ThirdOrderViewModel. Pending work
 * is tracked in the dirtyFlags bit mask: 0x1 when the observed orderAvailableFlag LiveData
 * changes, 0x2 when a new model is set, and 0x4 on invalidateAll. setViewModel and invalidateAll
 * mark bits and request a rebind. executeBindings then takes and clears the mask under the lock,
 * reapplies the model's two click actions when 0x2 or 0x4 is set, re-registers orderAvailableFlag,
 * and toggles two containers from its value. onFieldChange sends LiveData notices for slot 0 to
 * onLiveDataChanged, which sets 0x1.
 */
package com.huawei.hiskytone.ui.databinding;

import android.util.SparseIntArray;
import android.view.View;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.DataBindingComponent;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.LiveData;

import com.huawei.hicloud.databinding.action.ClickActionWrapper;
import com.huawei.hicloud.databinding.adatpters.ViewBindingAdapter;
import com.huawei.hicloud.livedata.BooleanLiveData;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.viewmodel.ThirdOrderViewModel;
import com.huawei.hms.network.networkkit.api.UiBindingIds;
import com.huawei.skytone.widget.emui.EmuiTextView;
import com.huawei.skytone.widget.percent.ScreenPercentRelativeLayout;

public class ThirdOrderEmptyBindingImpl extends ThirdOrderFragmentEmptyBinding {

    /**
     * No included layouts carry their own bindings here, so mapBindings receives null for them.
     */
    @Nullable
    private static final ViewDataBinding.IncludedLayouts sIncludes = null;
    /**
     * Maps view ids to slots in the bindings array: lack_view to 5 and third_order_empty_img to 6.
     * Slots 0 to 4 hold the views whose tags the private constructor clears.
     */
    @Nullable
    private static final SparseIntArray sViewsWithIds;

    static {
        sViewsWithIds = new SparseIntArray();
        sViewsWithIds.put(R.id.lack_view, 5);
        sViewsWithIds.put(R.id.third_order_empty_img, 6);
    }

    /**
     * 根节点的布局容器。
     */
    @NonNull
    private final LinearLayout rootLayout2;

    /**
     * dirtyFlags位标签，每一个bit对应一个数据变量，用于表示该变量发生变化了。
     * 可以使用 <code>(dirtyFlags & x) != 0</code> 判断变量.x发生了变化。
     */
    private long dirtyFlags = -1;

    /**
     * 构造函数，由DataBinding框架自动调用。
     *
     * @param bindingComponent 代表DataBinding根组件的组件对象
     * @param root 绑定布局的根View对象
     */
    public ThirdOrderEmptyBindingImpl(@Nullable DataBindingComponent bindingComponent,
        @NonNull View root) {
        // 7 is the length of the bindings array, matching slots 0 to 6 read in the private
        // constructor. mapBindings must run inside the this(...) call because its array is a
        // constructor argument.
        this(bindingComponent, root, mapBindings(bindingComponent, root, 7, sIncludes, sViewsWithIds));
    }

    /**
     * LiveData数据发生变化时调用，用于标记含有数据依赖的绑定表达式需要更新。
     *
     * 需要在{@link #onFieldChange(int, Object, int)}方法中调用。
     *
     * @param liveData 数据发生变化的LiveData数据对象
     * @param fieldId 数据对应的标识ID，{@link com.huawei.hms.network.networkkit.api.UiBindingIds}中定义
     *
     * @return true：表示绑定表达式需要更新；false：表示绑定表达式不需要更新。
     */
    private boolean onLiveDataChanged(BooleanLiveData liveData, int fieldId) {
        // Only UiBindingIds._all marks the binding dirty. Any other id returns false and leaves
        // dirtyFlags untouched, so no rebind follows.
        if (fieldId == UiBindingIds._all) {
            synchronized (this) {
                // The OR keeps any bits already set by setViewModel or invalidateAll. This uses
                // the same lock under which executeBindings reads and clears the mask.
                dirtyFlags |= 0x1L;
            }
            return true;
        }
        return false;
    }

    /**
     * 在绑定表达式需要更新时，DataBinding框架内部调用此方法实现绑定表达的刷新。
     */
    @Override
    protected void executeBindings() {
        long dirtyFlagsCache;
        synchronized (this) {
            // Copying and clearing the mask in one locked step means a change that arrives
            // mid-update sets fresh bits for another pass and is not lost.
            dirtyFlagsCache = dirtyFlags;
            dirtyFlags = 0;
        }
        // viewModel: 需要数据绑定到View的ViewModel对象实例
        ThirdOrderViewModel viewModel = mViewModel;

        // These defaults are used when the model is null or the block below is skipped.
        ClickActionWrapper<Void> viewModelSecondActionBuildandroidxDatabindingClickActionWrapper = null;
        int booleanViewEmptyVisibility = 0;
        int booleanViewEmptyVisibility1 = 0;
        ClickActionWrapper<Void> viewModelFourthActionBuildandroidxDatabindingClickActionWrapper = null;
        LiveData<Boolean> viewModelOrderAvailableFlag = null;
        Boolean viewModelOrderAvailableFlagValue = null;
        boolean viewModelOrderAvailableFlagValueBooleanBoolean = false;

        // 0x7 covers all three sources. For example, a flag change alone gives 0x1: this block
        // runs, but the click actions stay null, and the 0x6 block below is skipped, so the views
        // keep their old actions.
        if ((dirtyFlagsCache & 0x7L) != 0) {
            // 非集合类绑定表达式处理
            if ((dirtyFlagsCache & 0x6L) != 0) {
                // The actions are re-read only for a new model or a full invalidation. A null
                // model yields null actions, which are still passed to setClickAction below.
                viewModelSecondActionBuildandroidxDatabindingClickActionWrapper = ((viewModel) != null) ? viewModel.getSecondAction() : null;
                viewModelFourthActionBuildandroidxDatabindingClickActionWrapper = ((viewModel) != null) ? viewModel.getFourthAction() : null;
            }

            if ((viewModel) != null) {
                viewModelOrderAvailableFlag = (viewModel).getOrderAvailableFlag();
            }
            // Puts the current flag LiveData in slot 0, replacing any earlier one, so its later
            // changes come back through onFieldChange(0, ...). It runs on every pass so a new
            // model's LiveData is observed.
            updateLiveDataRegistration(0, viewModelOrderAvailableFlag);

            if (viewModelOrderAvailableFlag != null) {
                viewModelOrderAvailableFlagValue = (viewModelOrderAvailableFlag).getValue();
            }
            // safeUnbox turns a null model, a null LiveData or a null value into false, so those
            // cases show the same layout as an explicit false.
            viewModelOrderAvailableFlagValueBooleanBoolean = ViewDataBinding.safeUnbox(viewModelOrderAvailableFlagValue);
            if((dirtyFlagsCache & 0x7L) != 0) {
                if(viewModelOrderAvailableFlagValueBooleanBoolean) {
                    dirtyFlagsCache |= 0x10L | 0x40L;
                } else {
                    dirtyFlagsCache |= 0x8L | 0x20L;
                }
            }

            // Worked example: flag true gives rootLayout GONE and emptyLayout VISIBLE; false or
            // null gives rootLayout VISIBLE and emptyLayout GONE. Exactly one of the two is shown.
            booleanViewEmptyVisibility = viewModelOrderAvailableFlagValueBooleanBoolean ? View.GONE : View.VISIBLE;
            booleanViewEmptyVisibility1 = viewModelOrderAvailableFlagValueBooleanBoolean ? View.VISIBLE : View.GONE;
        }

        // Skipped when only the LiveData changed (0x1), because the actions come from the model
        // rather than from the flag.
        if ((dirtyFlagsCache & 0x6L) != 0) {
            // 点击事件绑定
            ViewBindingAdapter.setClickAction(this.titleText, viewModelFourthActionBuildandroidxDatabindingClickActionWrapper);
            ViewBindingAdapter.setClickAction(this.subtitleText, viewModelSecondActionBuildandroidxDatabindingClickActionWrapper);
        }

        // Uses the same 0x7 test as the first block, so the visibilities applied are the ones just
        // computed there.
        if ((dirtyFlagsCache & 0x7L) != 0) {
            // 根据orderAvailableFlag切换两个布局的可见性
            rootLayout.setVisibility(booleanViewEmptyVisibility);
            emptyLayout.setVisibility(booleanViewEmptyVisibility1);
        }
    }

    /**
     * 检测是否有绑定表达式需要刷新。
     *
     * @return true：有绑定表达式需要刷新；false：没有绑定表达式需要刷新。
     */
    @Override
    public boolean hasPendingBindings() {
        synchronized (this) {
            // Any set bit, including one left by a change that arrived after the last pass cleared
            // the mask, means work is pending.
            if (dirtyFlags != 0) {
                return true;
            }

            return false;
        }
    }

    /**
     * 重置dirtyFlags位标签，并调用#requestRebind()方法申请绑定表达式更新。
     */
    @Override
    public void invalidateAll() {
        synchronized (this) {
            // Plain assignment, not OR. 0x4 alone passes both the 0x6 and 0x7 tests in
            // executeBindings, so every expression is refreshed.
            dirtyFlags = 0x4L;
        }
        // Called outside the lock; it only asks the framework to schedule executeBindings.
        requestRebind();
    }

    /**
     * 设置DataBinding注入变量的值。
     *
     * @param viewModel 与界面绑定的viewModel数据实例，{@link com.huawei.hiskytone.viewmodel.ThirdOrderViewModel}类型。
     */
    @Override
    public void setViewModel(@Nullable ThirdOrderViewModel viewModel) {
        // Stored before the bit is set, so executeBindings, which reads mViewModel after taking
        // the mask, sees the new model.
        this.mViewModel = viewModel;
        synchronized (this) {
            // 0x2 makes the next pass re-read both click actions and re-register the new model's
            // orderAvailableFlag.
            dirtyFlags |= 0x2L;
        }
        // Tells observers of this binding that the t1 variable changed.
        notifyPropertyChanged(UiBindingIds.t1);
        // Schedules executeBindings rather than running it here, so several setters called
        // together share one pass.
        super.requestRebind();
    }

    /**
     * DataBinding框架内部调用该方法判断表达式的依赖属性值是否更新，根据返回值决定是否需要更新表达式的值。
     *
     * @param localFieldId LiveData类型的数据变量生成的ID
     * @param object LiveData数据对象
     * @param fieldId 属性标识ID，{@link com.huawei.hms.network.networkkit.api.UiBindingIds}中定义。
     *
     * @return true：属性变化；false：属性没有变化。
     */
    @Override
    protected boolean onFieldChange(int localFieldId, Object object, int fieldId) {
        switch (localFieldId) {
        case 0 :
            // Slot 0 is the only LiveData registered (see updateLiveDataRegistration in
            // executeBindings). The cast expects the flag to be a BooleanLiveData.
            return onLiveDataChanged((BooleanLiveData) object, fieldId);
        }
        // Any other slot reports no change, so nothing is rebound.
        return false;
    }

    /**
     * 设置DataBinding注入变量。
     * 其中{@code bindingVariable}参数定义在{@link com.huawei.hms.network.networkkit.api.UiBindingIds}类中。
     *
     * @param bindingVariable DataBinding注入变量属性ID
     * @param object 需要设置给注入变量的值
     *
     * @return true：数据绑定框架支持{@code bindingVariable}参数指定的变量类型；false：不支持{@code bindingVariable}参数对应的变量类型。
     */
    @Override
    public boolean setVariable(int bindingVariable, @Nullable Object object) {
        boolean variableSet = true;
        // Only UiBindingIds.t1 is accepted; a value for it that is not a ThirdOrderViewModel
        // throws ClassCastException. Any other id returns false and changes nothing.
        if (UiBindingIds.t1 == bindingVariable) {
            setViewModel((ThirdOrderViewModel) object);
        } else {
            variableSet = false;
        }
        return variableSet;
    }

    /**
     * 构造方法，由公开构造方法调用。
     *
     * @param bindingComponent 当前View所在root View的绑定对象，类型为{@link DataBindingComponent}
     * @param root 绑定布局的根View对象
     * @param bindings 根view中所有带ID的控件数组对象
     */
    private ThirdOrderEmptyBindingImpl(DataBindingComponent bindingComponent, View root,
        Object[] bindings) {

        // localFieldCount 1 matches the single LiveData slot. The casts fix each slot's view type;
        // for example, slots 2 and 3 must be EmuiTextView.
        super(bindingComponent, root, 1
            , (EmuiTextView) bindings[2]
            , (EmuiTextView) bindings[3]
            , (ScreenPercentRelativeLayout) bindings[4]
            , (LinearLayout) bindings[5]
            , (RelativeLayout) bindings[1]
            , (ImageView) bindings[6]);

        // Clears the tags on the views that were collected into fields.
        titleText.setTag(null);
        subtitleText.setTag(null);
        rootLayout.setTag(null);
        // Slot 0 is the root LinearLayout. It is not passed to the superclass, so it is kept here
        // in a private field.
        rootLayout2 = (LinearLayout) bindings[0];
        rootLayout2.setTag(null);
        emptyLayout.setTag(null);
        // Stores this binding on the root view so it can be looked up from that view later.
        setRootTag(root);

        // Runs last, after all fields are assigned, so the first executeBindings applies actions
        // and visibility with the full mask set.
        invalidateAll();
    }
}
