/*
 * A frame layout that inflates the contents layout into itself. When data binding sets its
 * itemData attribute, it loads that tab's content into a view model and binds it. Each tab name
 * code gets its own DestSelectContentListViewModel from the hosting context's store, so the
 * context must be a ViewModelStoreOwner.
 */
package com.huawei.hiskytone.ui;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.BindingMethod;
import androidx.databinding.BindingMethods;
import androidx.lifecycle.ViewModelStoreOwner;

import com.huawei.hicloud.databinding.DataBindingExUtils;
import com.huawei.hicloud.databinding.viewmodel.ViewModelProviderEx;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.databinding.DestselectContentsViewLayoutBinding;
import com.huawei.hiskytone.viewmodel.DestSelectContentListViewModel;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.ui.destselect.DestSelectTabItem;

/**
 * Routes the itemData layout attribute to setData, so layouts can bind a DestSelectTabItem
 * directly.
 */
@BindingMethods(@BindingMethod(type = DestSelectDetailView.class, attribute = "itemData", method = "setData"))
public class DestSelectDetailView extends FrameLayout {
    /**
     * Inflated once in the constructor and attached to this view. Every setData call rebinds this
     * same instance.
     */
    private final DestselectContentsViewLayoutBinding binding;

    public DestSelectDetailView(@NonNull Context context) {
        // The shorter constructors all funnel into the four-argument one, so inflation happens in
        // one place.
        this(context, null);
    }

    public DestSelectDetailView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DestSelectDetailView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public DestSelectDetailView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        binding = DataBindingExUtils.inflate(
            LayoutInflater.from(getContext()), R.layout.destselect_contents_view_layout, this, true);
    }

    // 通过itemData属性绑定调用
    public void setData(DestSelectTabItem data) {
        // 每一个子tab都有自己独立的viewModel
        String key = "DestSelectDetailView_" + data.getNameCode();
        Logger.buildHeader("DestSelectDetailView", "setData: key =" + key);
        // The cast fails unless the view's context is a ViewModelStoreOwner. A name code "A"
        // yields key "DestSelectDetailView_A", so two views bound to the same tab share one view
        // model.
        DestSelectContentListViewModel viewModel =
                ViewModelProviderEx.of((ViewModelStoreOwner) getContext()).get(key, DestSelectContentListViewModel.class);
        // Runs on every setData call, including when the keyed view model already existed.
        viewModel.loadTabContent(data);
        binding.setViewModel(viewModel);
        // Applies the new view model now instead of on the next frame.
        binding.executePendingBindings();
    }
}
