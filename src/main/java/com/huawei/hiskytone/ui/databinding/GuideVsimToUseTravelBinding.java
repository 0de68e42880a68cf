/*
 * Declares the views and bindable variables for guide_vsim_to_use_layout_travel_new. The views are
 * two buttons, scroll and content containers, a footer, a progress bar, two label text views, and
 * column and bottom layouts. The variables are two label strings, three int values, progress,
 * status, message, hint, button text, a max, min and step, and a GuideVSimViewModel. The static
 * inflate and bind methods obtain the binding through the Android data binding library and cast it
 * to this type. Every setter is abstract, so a concrete subclass decides how each value reaches
 * the views, and the getters return the stored field unchanged.
 */
package com.huawei.hiskytone.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;
import android.widget.ScrollView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;

import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.viewmodel.GuideVSimViewModel;
import com.huawei.skytone.widget.column.ColumnLinearLayout;
import com.huawei.skytone.widget.emui.EmuiButton;
import com.huawei.skytone.widget.emui.EmuiProgressBar;
import com.huawei.skytone.widget.emui.EmuiTextView;

public abstract class GuideVsimToUseTravelBinding extends ViewDataBinding {

    /**
     * The label strings are separate from the firstLabelText and secondLabelText view fields.
     * Storing a string here does not by itself change those views.
     */
    @Bindable
    protected String firstLabel;
    @Bindable
    protected String secondLabel;
    @Bindable
    protected int firstValue;
    @Bindable
    protected int secondValue;
    @Bindable
    protected int thirdValue;
    @Bindable
    protected GuideVSimViewModel viewModel;
    @Bindable
    protected int progress;
    @Bindable
    protected int status;
    @Bindable
    protected String message;
    @Bindable
    protected String hint;
    @Bindable
    protected String buttonText;
    /**
     * maxValue, minValue and step are stored as given, with no range or ordering check in this
     * class. Each is 0 until a value is stored.
     */
    @Bindable
    protected int maxValue;
    @Bindable
    protected int minValue;
    @Bindable
    protected int step;
    /**
     * The view references below are final and assigned once in the constructor.
     */
    @NonNull
    public final EmuiButton confirmButton;
    @NonNull
    public final EmuiButton cancelButton;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final RelativeLayout footerLayout;
    @NonNull
    public final EmuiProgressBar progressBar;
    @NonNull
    public final EmuiTextView firstLabelText;
    @NonNull
    public final EmuiTextView secondLabelText;
    @NonNull
    public final ColumnLinearLayout columnLayout;
    @NonNull
    public final LinearLayout bottomLayout;

    public abstract void setButtonText(@Nullable String str);

    public abstract void setFirstLabel(@Nullable String str);

    public abstract void setFirstValue(int firstValue);

    public abstract void setHint(@Nullable String str);

    public abstract void setMaxValue(int maxValue);

    public abstract void setMessage(@Nullable String str);

    public abstract void setMinValue(int minValue);

    public abstract void setProgress(int progress);

    public abstract void setSecondLabel(@Nullable String str);

    public abstract void setSecondValue(int secondValue);

    public abstract void setStatus(int status);

    public abstract void setStep(int step);

    public abstract void setThirdValue(int thirdValue);

    public abstract void setViewModel(@Nullable GuideVSimViewModel guideVSimViewModel);

    /**
     * Arguments are assigned by position. The first EmuiButton becomes confirmButton and the
     * second becomes cancelButton. The EmuiTextViews become firstLabelText and secondLabelText,
     * and the LinearLayouts become contentLayout and bottomLayout. Swapping two arguments of the
     * same type compiles but wires the wrong view.
     */
    protected GuideVsimToUseTravelBinding(Object bindingComponent, View view, int localFieldCount, EmuiButton emuiButton, EmuiButton emuiButton2, LinearLayout linearLayout, ScrollView scrollView2, RelativeLayout relativeLayout, EmuiProgressBar emuiProgressBar, EmuiTextView emuiTextView, EmuiTextView emuiTextView2, ColumnLinearLayout columnLinearLayout, LinearLayout linearLayout2) {
        super(bindingComponent, view, localFieldCount);
        this.confirmButton = emuiButton;
        this.cancelButton = emuiButton2;
        this.contentLayout = linearLayout;
        this.scrollView = scrollView2;
        this.footerLayout = relativeLayout;
        this.progressBar = emuiProgressBar;
        this.firstLabelText = emuiTextView;
        this.secondLabelText = emuiTextView2;
        this.columnLayout = columnLinearLayout;
        this.bottomLayout = linearLayout2;
    }

    @NonNull
    public static GuideVsimToUseTravelBinding inflate(@NonNull LayoutInflater layoutInflater) {
        // Fills in the default component, which may be null, and continues to the overload that
        // inflates with no parent and attachToRoot false.
        return inflate(layoutInflater, DataBindingUtil.getDefaultComponent());
    }

    @NonNull
    public static GuideVsimToUseTravelBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot) {
        // Same as the shortcut above, but lets the caller choose the parent and whether the root
        // is attached to it.
        return inflate(layoutInflater, viewGroup, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static GuideVsimToUseTravelBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup viewGroup, boolean attachToRoot, @Nullable Object obj) {
        // The cast throws ClassCastException if this layout's binding is another type. With
        // attachToRoot true and a non-null viewGroup, the root is added to that parent.
        return (GuideVsimToUseTravelBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.guide_vsim_to_use_layout_travel_new, viewGroup, attachToRoot, obj);
    }

    @Deprecated
    @NonNull
    public static GuideVsimToUseTravelBinding inflate(@NonNull LayoutInflater layoutInflater, @Nullable Object obj) {
        return (GuideVsimToUseTravelBinding) ViewDataBinding.inflateInternal(layoutInflater, R.layout.guide_vsim_to_use_layout_travel_new, null, false, obj);
    }

    /**
     * Reuses an existing view tree of this layout instead of inflating one, with the default
     * component filled in.
     */
    public static GuideVsimToUseTravelBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GuideVsimToUseTravelBinding bind(@NonNull View view, @Nullable Object obj) {
        // Hands this layout's resource id to the library so that the returned binding matches the
        // view, then casts the result.
        return (GuideVsimToUseTravelBinding) ViewDataBinding.bind(obj, view, R.layout.guide_vsim_to_use_layout_travel_new);
    }

    /**
     * Each getter returns its field directly: int getters read 0 and object getters read null
     * until a value has been stored.
     */
    public int getFirstValue() {
        return this.firstValue;
    }

    public int getMaxValue() {
        return this.maxValue;
    }

    @Nullable
    public String getHint() {
        return this.hint;
    }

    public int getProgress() {
        return this.progress;
    }

    @Nullable
    public String getButtonText() {
        return this.buttonText;
    }

    @Nullable
    public String getSecondLabel() {
        return this.secondLabel;
    }

    @Nullable
    public String getFirstLabel() {
        return this.firstLabel;
    }

    public int getThirdValue() {
        return this.thirdValue;
    }

    @Nullable
    public GuideVSimViewModel getViewModel() {
        return this.viewModel;
    }

    public int getSecondValue() {
        return this.secondValue;
    }

    public int getStatus() {
        return this.status;
    }

    @Nullable
    public String getMessage() {
        return this.message;
    }

    public int getMinValue() {
        return this.minValue;
    }

    public int getStep() {
        return this.step;
    }
}
