/*
 * A FrameLayout that shows one tab's list of destinations in a recycler view. Data binding calls
 * setData through the "itemData" attribute. setData gives each tab its own ListViewModel from the
 * hosting context's ViewModelStore, keyed by the tab's name code. For the recommend tab only, it
 * keeps a forever-observer on the items so the recycler view is redrawn when the list is replaced.
 * That observer is added again on attach and removed on detach or on the next setData.
 */
package com.huawei.hiskytone.ui.destselect.view;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.databinding.BindingMethod;
import androidx.databinding.BindingMethods;
import androidx.databinding.ViewDataBinding;
import androidx.lifecycle.Observer;
import androidx.lifecycle.ViewModelStoreOwner;

import com.huawei.hicloud.databinding.DataBindingExUtils;
import com.huawei.hicloud.databinding.viewmodel.ViewModelProviderEx;
import com.huawei.hiskytone.china.ui.R;
import com.huawei.hiskytone.china.ui.databinding.DestSelectContentsViewBinding;
import com.huawei.hiskytone.viewmodel.ListViewModel;
import com.huawei.hms.network.networkkit.api.BundleParser;
import com.huawei.hms.network.networkkit.api.DestSelectTabItem;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.widget.emui.EmuiRecyclerView;

import java.util.List;
import java.util.Optional;

@BindingMethods(@BindingMethod(type = DestSelectDetailView.class, attribute = "itemData", method = "setData"))
public class DestSelectDetailView extends FrameLayout {
    private static final String TAG = "DestSelectDetailView";
    /**
     * Holds the inflated binding, attached to this view. It may be null if inflation fails, and
     * the recycler lookup then yields null.
     */
    private final DestSelectContentsViewBinding binding;
    private final EmuiRecyclerView recyclerView;
    /**
     * View model and observer currently subscribed. Both are non-null only while the bound tab is
     * the recommend tab.
     */
    private ListViewModel itemsViewModel;
    private Observer<List> itemsObserver;

    public DestSelectDetailView(@NonNull Context context) {
        this(context, null);
    }

    public DestSelectDetailView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public DestSelectDetailView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    /**
     * All shorter constructors end here, so inflation and the lookup of the rv_content recycler
     * view happen exactly once per instance.
     */
    public DestSelectDetailView(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);

        binding = DataBindingExUtils.inflate(LayoutInflater.from(getContext()),
            R.layout.destselect_contents_view_layout, this, true);

        final Object contentView = Optional.ofNullable(binding)
            .map(ViewDataBinding::getRoot)
            .map(view -> findRecyclerView(view))
            .orElse(null);

        recyclerView = BundleParser.cast(contentView, EmuiRecyclerView.class);
    }

    /** 订阅列表数据更新 */
    private void onDataListChanged(String tabName, List items) {
        // The first argument receives the view-model key built in setData. The item list itself is
        // ignored, because the adapter reads from the view model and only needs a full refresh.
        Logger2.debug(TAG, "DataList change =" + tabName);
        Optional.ofNullable(recyclerView)
            .ifPresent(EmuiRecyclerView::notifyDataSetChangedSafely);
    }

    /**
     * The context must implement ViewModelStoreOwner, or the cast throws. The same tab name code
     * always maps to the same ListViewModel, for example "DestSelectDetailView_tab_recommend".
     * executePendingBindings applies the new view model at once rather than on the next frame.
     */
    public void setData(DestSelectTabItem destSelectTabItem) {
        String key = "DestSelectDetailView_" + destSelectTabItem.getNameCode();
        Logger2.debug(TAG, "setData: key =" + key);
        final ListViewModel viewModel = ViewModelProviderEx.of(((ViewModelStoreOwner) getContext()))
            .get(key, ListViewModel.class);
        viewModel.bind2(destSelectTabItem);
        binding.setViewModel(viewModel);
        binding.executePendingBindings();
        // Only the recommend tab refreshes the list on item changes, because its hot cities are
        // replaced after location lookups. The previous observer is removed on every setData call
        // and while the view is detached from the window.
        removeItemsObserver();
        // Clearing both fields after removal means a later detach or attach does nothing for tabs
        // other than the recommend tab.
        itemsViewModel = null;
        itemsObserver = null;
        if ("tab_recommend".equals(destSelectTabItem.getNameCode())) {
            itemsViewModel = viewModel;
            itemsObserver = items -> onDataListChanged(key, items);
            viewModel.getItems().observeForever(itemsObserver);
        }
    }

    /**
     * Subscribes again with the stored observer, because onDetachedFromWindow removed it and
     * observeForever is not tied to any lifecycle.
     */
    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        if (itemsViewModel != null && itemsObserver != null) {
            itemsViewModel.getItems().observeForever(itemsObserver);
        }
    }

    /**
     * Unsubscribes before the superclass detach so the forever-observer does not keep this view
     * reachable from the view model.
     */
    @Override
    protected void onDetachedFromWindow() {
        removeItemsObserver();
        super.onDetachedFromWindow();
    }

    private void removeItemsObserver() {
        if (itemsViewModel != null && itemsObserver != null) {
            itemsViewModel.getItems().removeObserver(itemsObserver);
        }
    }

    private static Object findRecyclerView(View root) {
        return root.findViewById(R.id.rv_content);
    }
}
