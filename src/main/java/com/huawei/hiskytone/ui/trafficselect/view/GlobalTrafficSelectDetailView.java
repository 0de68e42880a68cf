/*
 * Shows the content of one destination tab as a data-bound list. Data binding calls setData for
 * the itemData attribute. setData fetches a view model keyed by the tab's name from the hosting
 * context's store, has it load the tab and binds it at once.
 */
package com.huawei.hiskytone.ui.trafficselect.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.widget.LinearLayout;

import androidx.annotation.Nullable;
import androidx.databinding.BindingMethod;
import androidx.databinding.BindingMethods;
import androidx.lifecycle.ViewModelStoreOwner;

import com.huawei.hicloud.databinding.DataBindingExUtils;
import com.huawei.hicloud.databinding.viewmodel.ViewModelProviderEx;
import com.huawei.hiskytone.china.ui.R;
import com.huawei.hiskytone.china.ui.databinding.RecyclerBindingBase;
import com.huawei.hiskytone.viewmodel.AbstractRecyclerViewModel;
import com.huawei.hms.network.networkkit.api.DestSelectTabItem;
import com.huawei.skytone.framework.ability.log.Logger2;

/**
 * 境外流量选择-Tab控件的Content内容视图
 */
@BindingMethods({
    @BindingMethod(type = GlobalTrafficSelectDetailView.class,
    attribute = "itemData", method = "setData") })
public class GlobalTrafficSelectDetailView extends LinearLayout {
    private static final String TAG = "GlobalTrafficSelectDetailView";
    // Binding of the inflated content layout, created once in the constructor and attached to this
    // view.
    private final RecyclerBindingBase binding;

    public GlobalTrafficSelectDetailView(Context context) {
        this(context, null);
    }

    public GlobalTrafficSelectDetailView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public GlobalTrafficSelectDetailView(Context context, @Nullable AttributeSet attrs,
        int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public GlobalTrafficSelectDetailView(Context context, AttributeSet attrs, int defStyleAttr,
        int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        binding = DataBindingExUtils.inflate(LayoutInflater.from(getContext()),
            R.layout.traffic_select_content_view_layout, this, true);
    }

    public void setData(DestSelectTabItem tabItem) {
        // Key example: a tab named Asia gives GlobalTrafficSelectDetailView_Asia. Each tab name
        // keeps its own view model, and tabs that share a name share one.
        String name = "GlobalTrafficSelectDetailView" + "_" + tabItem.getName();
        Logger2.debug(TAG, "setData: key =" + name);
        // The context is cast to ViewModelStoreOwner, so this view must be inflated with such a
        // context, otherwise the cast throws ClassCastException.
        AbstractRecyclerViewModel viewModel = ViewModelProviderEx.of((ViewModelStoreOwner) getContext())
            .get(name, AbstractRecyclerViewModel.class);
        viewModel.loadData(tabItem);
        binding.setViewModel(viewModel);
        // Applies the new view model now rather than on the next frame, so the list reflects the
        // tab as soon as setData returns.
        binding.executePendingBindings();
    }

}
