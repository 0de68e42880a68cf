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
import com.huawei.hiskytone.ui.GuideVSimToUseEventHandler;
import com.huawei.skytone.widget.column.ColumnLinearLayout;
import com.huawei.skytone.widget.emui.EmuiButton;
import com.huawei.skytone.widget.emui.EmuiProgressBar;
import com.huawei.skytone.widget.emui.EmuiTextView;

/**
 * Abstract binding for the guide layout. Each setter is left to the generated subclass, which
 * marks the matching dirty bit and requests a rebind. The getters only return the last value that
 * was set.
 */
public abstract class GuideVsimToUseBinding extends ViewDataBinding {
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
    public final RelativeLayout bottomLayout;
    @NonNull
    public final EmuiProgressBar progressBar;
    @NonNull
    public final EmuiTextView titleView;
    @NonNull
    public final EmuiTextView buttonView;
    @NonNull
    public final ColumnLinearLayout columnLayout;
    @NonNull
    public final LinearLayout footerLayout;

    /**
     * A resource id. Zero is the default until setTitleRes is called.
     */
    @Bindable
    protected int mTitleRes;
    /**
     * Nothing here checks that the step index falls inside stepCount. The layout expressions
     * decide how an out-of-range value shows.
     */
    @Bindable
    protected int mStepIndex;
    @Bindable
    protected String mDescription;
    @Bindable
    protected int mStepCount;
    @Bindable
    protected String mHint;
    @Bindable
    protected String mSubtitle;
    @Bindable
    protected String mTitle;
    @Bindable
    protected int mIconRes;
    @Bindable
    protected GuideVSimToUseEventHandler mGuideItem;
    /**
     * Takes an int rather than a boolean, which suggests a View visibility constant. The layout
     * decides how the value is applied.
     */
    @Bindable
    protected int mButtonVisibility;
    /**
     * The percent and the max/value pair are separate inputs. Nothing here keeps them consistent,
     * and nothing here clamps value to max.
     */
    @Bindable
    protected int mProgressPercent;
    @Bindable
    protected String mButtonText;
    @Bindable
    protected int mProgressMax;
    @Bindable
    protected int mProgressValue;

    /**
     * The view arguments follow the order fixed by the generated subclass. Changing the order
     * breaks that subclass's constructor call.
     */
    protected GuideVsimToUseBinding(Object _bindingComponent, View _root, int _localFieldCount
        , EmuiButton nextButton
        , EmuiButton backButton
        , LinearLayout contentLayout
        , ScrollView scrollView
        , LinearLayout headerLayout
        , RelativeLayout bottomLayout
        , EmuiProgressBar progressBar
        , EmuiTextView titleView
        , EmuiTextView buttonView
        , ColumnLinearLayout columnLayout
        , LinearLayout footerLayout
    ) {
        super(_bindingComponent, _root, _localFieldCount);
        this.nextButton = nextButton;
        this.backButton = backButton;
        this.contentLayout = contentLayout;
        this.scrollView = scrollView;
        this.headerLayout = headerLayout;
        this.bottomLayout = bottomLayout;
        this.progressBar = progressBar;
        this.titleView = titleView;
        this.buttonView = buttonView;
        this.columnLayout = columnLayout;
        this.footerLayout = footerLayout;
    }

    public abstract void setTitleRes(int titleRes);

    public int getTitleRes() {
        return mTitleRes;
    }

    public abstract void setStepIndex(int stepIndex);

    public int getStepIndex() {
        return mStepIndex;
    }

    public abstract void setDescription(@Nullable String description);

    @Nullable
    public String getDescription() {
        return mDescription;
    }

    public abstract void setStepCount(int stepCount);

    public int getStepCount() {
        return mStepCount;
    }

    public abstract void setHint(@Nullable String hint);

    @Nullable
    public String getHint() {
        return mHint;
    }

    public abstract void setSubtitle(@Nullable String subtitle);

    @Nullable
    public String getSubtitle() {
        return mSubtitle;
    }

    public abstract void setTitle(@Nullable String title);

    @Nullable
    public String getTitle() {
        return mTitle;
    }

    public abstract void setIconRes(int iconRes);

    public int getIconRes() {
        return mIconRes;
    }

    public abstract void setGuideItem(@Nullable GuideVSimToUseEventHandler guideItem);

    @Nullable
    public GuideVSimToUseEventHandler getGuideItem() {
        return mGuideItem;
    }

    public abstract void setButtonVisibility(int visibility);

    public int getButtonVisibility() {
        return mButtonVisibility;
    }

    public abstract void setProgressPercent(int percent);

    public int getProgressPercent() {
        return mProgressPercent;
    }

    public abstract void setButtonText(@Nullable String buttonText);

    @Nullable
    public String getButtonText() {
        return mButtonText;
    }

    public abstract void setProgressMax(int max);

    public int getProgressMax() {
        return mProgressMax;
    }

    public abstract void setProgressValue(int value);

    public int getProgressValue() {
        return mProgressValue;
    }

    @NonNull
    public static GuideVsimToUseBinding inflate(@NonNull LayoutInflater inflater) {
        return inflate(inflater, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    @NonNull
    public static GuideVsimToUseBinding inflate(@NonNull LayoutInflater inflater, @Nullable Object component) {
        // Inflates detached, so getRoot() still has to be added to a parent.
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

    public static GuideVsimToUseBinding bind(@NonNull View view) {
        return bind(view, DataBindingUtil.getDefaultComponent());
    }

    @Deprecated
    public static GuideVsimToUseBinding bind(@NonNull View view, @Nullable Object component) {
        // The view has to come from guide_vsim_to_use_layout.
        return (GuideVsimToUseBinding)ViewDataBinding.bind(component, view, R.layout.guide_vsim_to_use_layout);
    }

}
