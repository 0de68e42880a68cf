/*
 * Fragment that lists third-party orders of one order type. newInstance stores the type in the
 * arguments. onCreateView reads it back and passes it to ViewModelProviderEx to get a
 * ThirdOrderViewModelImpl bound to the layout. The fragment keeps the list's recycler view so that
 * outside callers can toggle scroll-to-top and jump to the first item, and it wires the error
 * view's button to open Wi-Fi settings.
 */
package com.huawei.hiskytone.ui;

import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.databinding.DataBindingExUtils;
import com.huawei.hicloud.databinding.viewmodel.ViewModelProviderEx;
import com.huawei.hiskytone.ui.databinding.ThirdOrderFragmentBinding;
import com.huawei.hiskytone.viewmodel.ThirdOrderViewModelImpl;
import com.huawei.hms.network.networkkit.api.BundleRequest;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.BaseFragment;
import com.huawei.skytone.framework.utils.ActivityUtils2;
import com.huawei.skytone.widget.emui.EmuiRecyclerView;
import com.huawei.skytone.widget.error.ErrorView;

import java.util.Optional;

/**
 * 第三方订单fragment
 *
 */
public class ThirdOrderFragment extends BaseFragment {

    private static final String ORDER_TYPE_KEY = "orderType";

    /**
     * Set in onCreateView and still null before that or if the binding failed. setScrollTopEnabled
     * and scrollToTop do nothing while it is null.
     */
    private EmuiRecyclerView recyclerView;

    private static final String TAG = "ThirdOrderFragment";

    /**
     * 根据订单类型创建fragment
     */
    public static ThirdOrderFragment newInstance(int orderType) {
        ThirdOrderFragment fragment = new ThirdOrderFragment();
        Bundle args = new Bundle();
        args.putInt(ORDER_TYPE_KEY, orderType);
        fragment.setArguments(args);
        return fragment;
    }

    /**
     * The clicked view is not used. The button always opens Wi-Fi settings for the host activity.
     */
    private void onNetworkErrorRetry(View view) {
        Logger.debug(TAG, "onNetworkErrorButtonClick ");
        ActivityUtils2.openWifiSettings(this.getActivity(), true);
    }

    private void bindErrorView(ErrorView view) {
        view.setButtonClickListener(this::onNetworkErrorRetry);
    }

    /**
     * Has no effect before onCreateView has found the recycler view. No flag is kept, so a value
     * passed earlier is not applied later.
     */
    public void setScrollTopEnabled(boolean enable) {
        if (recyclerView != null) {
            recyclerView.setScrollTopEnable(enable);
            Logger.debug(TAG, "ThirdOrderFragment setScrollTopEnable : " + enable);
        }
    }

    /**
     * 直接滚动到第一个item
     *
     * @param isClearException 是否清除异常
     */
    void scrollToTop(boolean isClearException) {
        // Copies the field to a local so the null check and the scroll use the same reference.
        EmuiRecyclerView refreshListView = recyclerView;

        if (refreshListView == null) {
            Logger.warn(TAG, "setToTop mRefreshListView is null");
            return;
        }

        // 未清除异常时回到顶部
        if (!isClearException) {
            refreshListView.scrollToTopIfScrolling();
        }
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater layoutInflater, @Nullable ViewGroup container,
            @Nullable Bundle savedInstanceState) {
        super.onCreateView(layoutInflater, container, savedInstanceState);
        Logger.info(TAG, "onCreateView() : start");
        ThirdOrderFragmentBinding binding =
                DataBindingExUtils.inflate(this, layoutInflater,
                        R.layout.third_order_fragment_layout, container, false);
        if (binding == null) {
            Logger.warn(TAG, "binding is null");
            // Returning null leaves the fragment without a view, and recyclerView stays null, so
            // the scroll methods become no-ops.
            return null;
        }
        // Reads the type that newInstance stored. It is the only input that chooses which order
        // list the view model serves.
        int orderType = new BundleRequest(getArguments()).getInt(ORDER_TYPE_KEY);
        Logger.debug(TAG, "onCreateView orderType\uff1a " + orderType);
        // The order type goes to the provider through with before get, so the view model is
        // created for this type.
        binding.setViewModel(
                ViewModelProviderEx.of(ThirdOrderFragment.this).with(orderType)
                        .get(ThirdOrderViewModelImpl.class));
        View rootView = binding.getRoot();
        recyclerView = ViewUtils2.findViewOfType(rootView, R.id.rv_third_order_list, EmuiRecyclerView.class);
        // 配置错误页按钮回调
        Optional.ofNullable(ViewUtils2.findViewOfType(rootView, R.id.network_error_view, ErrorView.class))
                .ifPresent(this::bindErrorView);
        return rootView;
    }

}
