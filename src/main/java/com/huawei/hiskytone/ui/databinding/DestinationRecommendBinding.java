/*
 * Gives typed access to the views of destination_recommend_layout and holds a VSimStatusViewModel
 * for the layout's expressions. The constructor takes ten view references and stores each in a
 * final field: two bars, the tab strip and its pager, three refresh layouts, two icons and the
 * search view. Every factory ends in ViewDataBinding.bind or inflateInternal with
 * R.layout.destination_recommend_layout and casts the result to this type. The variants without a
 * component fill in DataBindingUtil.getDefaultComponent(). The model is read through getViewModel
 * and replaced only through the subclass's setViewModel.
 */
package com.huawei.hiskytone.ui.databinding;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.Bindable;
import androidx.databinding.DataBindingUtil;
import androidx.databinding.ViewDataBinding;
import androidx.viewpager.widget.ViewPager;

import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.widget.waterfall.SlidingTabLayout;
import com.huawei.hms.network.networkkit.api.VSimStatusViewModel;
import com.huawei.skytone.widget.column.RefreshLinearLayout;
import com.huawei.skytone.widget.emui.EmuiSearchView;

/**
 * 目的地推荐页面View绑定类。
 */
public abstract class DestinationRecommendBinding extends ViewDataBinding {

    /**
     * The model type is VSimStatusViewModel. It is read through getViewModel and may be null until it is set.
     */
    @Bindable
    protected VSimStatusViewModel mViewModel;

    /**
     * Takes the views in a fixed order after the three superclass arguments. A subclass must pass
     * them in exactly this order, because several share a type and a swap would still compile.
     */
    protected DestinationRecommendBinding(
        Object bindingComponent, View root, int localFieldCount,
        LinearLayout topBar,
        LinearLayout bottomBar,
        SlidingTabLayout tabLayout,
        ViewPager viewPager,
        RefreshLinearLayout topRefreshLayout,
        RefreshLinearLayout bottomRefreshLayout,
        ImageView searchIcon,
        ImageView backIcon,
        EmuiSearchView searchView,
        RefreshLinearLayout emptyRefreshLayout) {

        // The superclass is initialised first, then each view is assigned once. Because the fields
        // are final, a binding can never be pointed at other views later.
        super(bindingComponent, root, localFieldCount);
        this.topBar = topBar;
        this.bottomBar = bottomBar;
        this.tabLayout = tabLayout;
        this.viewPager = viewPager;
        this.topRefreshLayout = topRefreshLayout;
        this.bottomRefreshLayout = bottomRefreshLayout;
        this.searchIcon = searchIcon;
        this.backIcon = backIcon;
        this.searchView = searchView;
        this.emptyRefreshLayout = emptyRefreshLayout;
    }

    /**
     * topBar and bottomBar are both LinearLayout, so only the field name tells them apart.
     */
    @NonNull
    public final LinearLayout topBar;

    @NonNull
    public final LinearLayout bottomBar;

    /**
     * 布局的标签切换控件.
     */
    @NonNull
    public final SlidingTabLayout tabLayout;

    /**
     * 布局的视图切换控件.
     */
    @NonNull
    public final ViewPager viewPager;

    /**
     * One of three RefreshLinearLayout fields, along with bottomRefreshLayout and
     * emptyRefreshLayout. They share a type, so callers must pick the field for the area they
     * mean.
     */
    @NonNull
    public final RefreshLinearLayout topRefreshLayout;

    @NonNull
    public final RefreshLinearLayout bottomRefreshLayout;

    /**
     * searchIcon and backIcon are both ImageView, so only the field name separates them.
     */
    @NonNull
    public final ImageView searchIcon;

    @NonNull
    public final ImageView backIcon;

    /**
     * 布局的搜索控件.
     */
    @NonNull
    public final EmuiSearchView searchView;

    /**
     * The third RefreshLinearLayout, distinct from the top and bottom ones even though the type is
     * the same.
     */
    @NonNull
    public final RefreshLinearLayout emptyRefreshLayout;

    /**
     * @param root  绑定R.layout.destination_recommend_layout布局的根View对象
     * @param bindingComponent  DataBinding组件对象
     * @return  {@link DestinationRecommendBinding}表示的具体实例
     */
    @Deprecated
    public static DestinationRecommendBinding bindViewWithComponent(@NonNull View root, @Nullable Object bindingComponent) {
        // The cast relies on the root coming from destination_recommend_layout, whose binding is
        // of this type.
        return (DestinationRecommendBinding)bind(bindingComponent, root, R.layout.destination_recommend_layout);
    }

    /**
     * @param inflater  LayoutInflater实例
     * @param bindingComponent  DataBinding组件对象
     * @return  {@link DestinationRecommendBinding}表示的具体实例
     */
    @Deprecated
    @NonNull
    public static DestinationRecommendBinding inflateViewWithComponent(@NonNull LayoutInflater inflater, @Nullable Object bindingComponent) {
        // A null parent with false returns a detached root with no parent layout params. Adding it
        // to the screen is left to the caller.
        return (DestinationRecommendBinding)inflateInternal(inflater, R.layout.destination_recommend_layout, null, false, bindingComponent);
    }

    /**
     * 绑定R.layout.destination_recommend_layout布局到根View对象。
     *
     * @param root  绑定R.layout.destination_recommend_layout布局的根View对象
     * @return  {@link DestinationRecommendBinding}表示的具体实例
     */
    public static DestinationRecommendBinding bindView(@NonNull View root) {
        // The only non-deprecated way to wrap an already inflated root. It still reaches bind
        // through the deprecated component variant.
        return bindViewWithComponent(root, DataBindingUtil.getDefaultComponent());
    }

    /**
     * @param inflater  LayoutInflater实例
     * @param bindingComponent  DataBinding组件对象
     * @return  {@link DestinationRecommendBinding}表示的具体实例
     */
    @Deprecated
    @NonNull
    public static DestinationRecommendBinding inflateViewWithParentAndComponent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent,
                                                                       @Nullable Object bindingComponent) {
        // With attachToParent true the inflated root is added to parent. With false, parent only
        // supplies layout params.
        return (DestinationRecommendBinding)inflateInternal(inflater, R.layout.destination_recommend_layout, parent, attachToParent, bindingComponent);
    }

    /**
     * 返回R.layout.destination_recommend_layout布局的View对象。
     *
     * @param inflater  LayoutInflater实例
     * @return  {@link DestinationRecommendBinding}表示的具体实例
     */
    @NonNull
    public static DestinationRecommendBinding inflateView(@NonNull LayoutInflater inflater) {
        // The root in the result is not attached anywhere, so the caller must add
        // binding.getRoot() to a container.
        return inflateViewWithComponent(inflater, DataBindingUtil.getDefaultComponent());
    }

    /**
     * 绑定R.layout.destination_recommend_layout布局到parent对象。
     *
     * @param inflater  LayoutInflater实例
     * @param attachToParent  View树附加标识
     * @return  {@link DestinationRecommendBinding}表示的具体实例
     */
    @NonNull
    public static DestinationRecommendBinding inflateViewWithParent(@NonNull LayoutInflater inflater, @Nullable ViewGroup parent, boolean attachToParent) {
        // parent may be null. The root is then created without parent layout params and there is
        // nothing to attach it to.
        return inflateViewWithParentAndComponent(inflater, parent, attachToParent, DataBindingUtil.getDefaultComponent());
    }

    /**
     * 获取DataBinding注入变量的值。
     *
     * @return DataBinding注入变量，类型为{@link VSimStatusViewModel}。
     */
    @Nullable
    public VSimStatusViewModel getViewModel() {
        // Returns whatever was last stored: null before the first setViewModel call or after a
        // null is set.
        return mViewModel;
    }

    /**
     * Abstract, so the concrete subclass stores the model and decides how the layout is refreshed.
     * Callers should not write mViewModel directly.
     */
    public abstract void setViewModel(@Nullable VSimStatusViewModel viewModel);

}
