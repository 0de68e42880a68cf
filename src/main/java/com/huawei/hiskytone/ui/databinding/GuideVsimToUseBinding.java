/*
 * Abstract data binding for guide_vsim_to_use_layout. It holds the layout's views as public final
 * fields and fourteen bindable values. Each setter is abstract and is left to a subclass. Each
 * getter returns the protected field that subclass writes, so a getter gives 0 or null until its
 * value has been stored. The static inflate and bind methods create or attach a binding through
 * ViewDataBinding, using the default DataBindingComponent unless one is passed in.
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
import com.huawei.hms.network.networkkit.api.ViewAttachListener;
import com.huawei.skytone.widget.column.ColumnLinearLayout;
import com.huawei.skytone.widget.emui.EmuiButton;
import com.huawei.skytone.widget.emui.EmuiProgressBar;
import com.huawei.skytone.widget.emui.EmuiTextView;

public abstract class GuideVsimToUseBinding extends ViewDataBinding {
    /**
     * View references are taken from the inflated layout and stay fixed for the life of the
     * binding.
     */
    @NonNull
    public final EmuiButton nextButton;
    @NonNull
    public final EmuiButton backButton;
    @NonNull
    public final LinearLayout contentLayout;
    @NonNull
    public final ScrollView scrollView;
    @NonNull
    public final LinearLayout headerLayout;
    @NonNull
    public final RelativeLayout layout;
    @NonNull
    public final EmuiProgressBar progressBar;
    @NonNull
    public final EmuiTextView titleView1;
    @NonNull
    public final EmuiTextView titleView4;
    @NonNull
    public final ColumnLinearLayout columnLayout;
    @NonNull
    public final LinearLayout footerLayout;

    /**
     * These fields are protected so the implementing subclass can store each value in its setter.
     * The getters here only read them.
     */
    @Bindable
    protected int titleRes;
    @Bindable
    protected int stepIndex;
    @Bindable
    protected String description;
    @Bindable
    protected int stepCount;
    @Bindable
    protected String hint;
    @Bindable
    protected String subtitle;
    @Bindable
    protected String title;
    @Bindable
    protected int iconRes;
    @Bindable
    protected ViewAttachListener guideItem;
    @Bindable
    protected int buttonVisibility;
    @Bindable
    protected int progressPercent;
    @Bindable
    protected String buttonText;
    @Bindable
    protected int progressMax;
    @Bindable
    protected int progressValue;

    /**
     * Stores the views that the subclass passes in after mapping the layout. _localFieldCount is
     * passed unchanged to ViewDataBinding as the number of observed local fields.
     */
    protected GuideVsimToUseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EmuiButton nextButton
        , EmuiButton backButton
        , LinearLayout contentLayout
        , ScrollView scrollView
        , LinearLayout headerLayout
        , RelativeLayout layout
        , EmuiProgressBar progressBar
        , EmuiTextView titleView1
        , EmuiTextView titleView4
        , ColumnLinearLayout columnLayout
        , LinearLayout footerLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nextButton = nextButton;
        this.backButton = backButton;
        this.contentLayout = contentLayout;
        this.scrollView = scrollView;
        this.headerLayout = headerLayout;
        this.layout = layout;
        this.progressBar = progressBar;
        this.titleView1 = titleView1;
        this.titleView4 = titleView4;
        this.columnLayout = columnLayout;
        this.footerLayout = footerLayout;
    }

    public abstract void setTitleRes(int titleRes);

    /**
     * Returns the last stored value. An int field gives 0 until it is set.
     */
    public int getTitleRes() {
        return titleRes;
    }

    public abstract void setStepIndex(int stepIndex);

    public int getStepIndex() {
        return stepIndex;
    }

    public abstract void setDescription(@Nullable String description);

    @Nullable
    public String getDescription() {
        return description;
    }

    public abstract void setStepCount(int stepCount);

    public int getStepCount() {
        return stepCount;
    }

    public abstract void setHint(@Nullable String hint);

    @Nullable
    public String getHint() {
        return hint;
    }

    public abstract void setSubtitle(@Nullable String subtitle);

    @Nullable
    public String getSubtitle() {
        return subtitle;
    }

    public abstract void setTitle(@Nullable String title);

    @Nullable
    public String getTitle() {
        return title;
    }

    public abstract void setIconRes(int iconRes);

    public int getIconRes() {
        return iconRes;
    }

    public abstract void setGuideItem(@Nullable ViewAttachListener guideItem);

    @Nullable
    public ViewAttachListener getGuideItem() {
        return guideItem;
    }

    public abstract void setButtonVisibility(int visibility);

    public int getButtonVisibility() {
        return buttonVisibility;
    }

    public abstract void setProgressPercent(int percent);

    public int getProgressPercent() {
        return progressPercent;
    }

    public abstract void setButtonText(@Nullable String buttonText);

    @Nullable
    public String getButtonText() {
        return buttonText;
    }

    public abstract void setProgressMax(int max);

    public int getProgressMax() {
        return progressMax;
    }

    public abstract void setProgressValue(int value);

    public int getProgressValue() {
        return progressValue;
    }

    /**
     * Inflates without a parent, so the root of the returned binding is not attached to any view
     * group.
     */
    @NonNull
    public static GuideVsimToUseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static GuideVsimToUseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        return (GuideVsimToUseBinding)ViewDataBinding.inflateInternal(inflater, R.layout.guide_vsim_to_use_layout, null, false, component);
    }

    @NonNull
    public static GuideVsimToUseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot) {
        return inflate(inflater, root, attachToRoot, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static GuideVsimToUseBinding inflate(@NonNull LayoutInflater inflater, @Nullable ViewGroup root, boolean attachToRoot, @Nullable Object component) {
        return (GuideVsimToUseBinding)ViewDataBinding.inflateInternal(inflater, R.layout.guide_vsim_to_use_layout, root, attachToRoot, component);
    }

    /**
     * Binds a view already inflated from guide_vsim_to_use_layout instead of inflating a new one.
     */
    public static GuideVsimToUseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GuideVsimToUseBinding bind(@NonNull View view, @Nullable Object component) {
        return (GuideVsimToUseBinding)ViewDataBinding.bind(component, view, R.layout.guide_vsim_to_use_layout);
    }

}
