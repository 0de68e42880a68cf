/*
 * A FrameLayout that shows one province's scenic-spot list. It inflates its content layout into
 * itself at construction, and data binding hands it a ProvinceTabItem through the itemData
 * attribute. setData then fetches a per-province ItemListViewModel, lets it load and binds it.
 */
package com.huawei.hiskytone.ui.scenicselect.view;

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
import com.huawei.hiskytone.china.ui.R;
import com.huawei.hiskytone.china.ui.databinding.ScenicSelectContentViewBinding;
import com.huawei.hiskytone.viewmodel.ItemListViewModel;
import com.huawei.hms.network.networkkit.api.ProvinceTabItem;
import com.huawei.skytone.framework.ability.log.Logger2;

/**
 * 省份区域覆盖的景点列表的视图
 *
 */
@BindingMethods({
    // Maps the layout attribute itemData to setData, so binding expressions feed the province into
    // this view.
    @BindingMethod(
        type = ScenicSelectDetailView.class,
        attribute = "itemData",
        method = "setData"
    )
})
public class ScenicSelectDetailView extends FrameLayout {
    private static final String TAG = "ScenicSelectDetailView";

    // Created once in the constructor; setData only changes the view model it is bound to.
    private final ScenicSelectContentViewBinding binding;

    // Each shorter constructor delegates down the chain with null attributes and zero styles, so
    // inflation happens only in the four-argument constructor.
    public ScenicSelectDetailView(@NonNull Context context) {
        this(context, null);
    }

    public ScenicSelectDetailView(@NonNull Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public ScenicSelectDetailView(@NonNull Context context, @Nullable AttributeSet attrs,
        int defStyleAttr) {
        this(context, attrs, defStyleAttr, 0);
    }

    public ScenicSelectDetailView(@NonNull Context context, @Nullable AttributeSet attrs,
        int defStyleAttr, int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
        binding = DataBindingExUtils.inflate(LayoutInflater.from(getContext()),
            R.layout.scenic_select_content_view_layout, this, true);
    }

    /**
     * 按省份的key作为ViewModel的地址用于区分
     *
     * @param tabItem tabItem
     */
    public void setData(ProvinceTabItem tabItem) {
        // The context must be a ViewModelStoreOwner, or the cast below throws. The key depends
        // only on the province name: a province named X always yields ScenicSelectDetailView_X, so
        // binding the same province again requests the view model under the same key.
        String key = "ScenicSelectDetailView" + "_" + tabItem.getZhProvinceName();
        Logger2.debug(TAG, "setData: key =" + key);
        ItemListViewModel itemListViewModel = ViewModelProviderEx.of((ViewModelStoreOwner) getContext())
            .get(key, ItemListViewModel.class);
        itemListViewModel.onBind(tabItem);
        binding.setViewModel(itemListViewModel);
        // Applies the new view model immediately rather than on the next frame, so the list
        // reflects it before this call returns.
        binding.executePendingBindings();
    }
}
