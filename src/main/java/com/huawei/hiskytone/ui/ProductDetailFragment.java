/*
 * Shows either a product's details or a gift card's details in a list with one item, and picks the
 * mode from whether the arguments carry a present card. The two factory methods fill the argument
 * bundle. onCreateView reads that bundle to set the mode flag, and onViewCreated then builds the
 * list and runs one of two paths. The gift path hides the detail layout and hands the card to its
 * adapter. The product path reports the order, fills the title and list, and listens for a local
 * broadcast that carries a replacement product. Host code drives dismissal, retry and scrolling
 * through public methods and two listener interfaces.
 */
package com.huawei.hiskytone.ui;

import android.content.Context;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ScrollView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.huawei.hiskytone.base.common.util.BroadcastUtils2;
import com.huawei.hiskytone.behaviour.report.OrderManageReport;
import com.huawei.hiskytone.constants.OrderType;
import com.huawei.hiskytone.model.http.skytone.response.Product2;
import com.huawei.hms.network.networkkit.api.BundleParser;
import com.huawei.hiskytone.components.bus.UIServiceBusMethod;
import com.huawei.hms.network.networkkit.api.CurrencyUtil;
import com.huawei.hms.network.networkkit.api.PayFlowService;
import com.huawei.hms.network.networkkit.api.ResultCallback10;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.extend.broadcast.SuperSafeBroadcastReceiver;
import com.huawei.skytone.framework.ui.BaseFragment;
import com.huawei.skytone.support.data.model.PresentCard;
import com.huawei.skytone.widget.emui.EmuiRecyclerView;
import com.huawei.skytone.widget.layout.LinearLayoutManagerEx;
import java.util.ArrayList;
import com.huawei.hiskytone.utils.AssembleProduct;

/**
 * 产品详情界面
 */
public class ProductDetailFragment extends BaseFragment {
    private static final String TAG = "ProductDetailFragment";
    private TextView productNameView;
    private EmuiRecyclerView recyclerView;
    /**
     * Created only in product mode and left null in gift mode, which is why updateProductData and
     * onConfigurationChanged check it before use.
     */
    private ProductDetailAdapter adapter;
    private DetailPresentRecyclerViewAdapter presentAdapter;
    private DismissListener dismissListener;
    private RetryListener retryListener;
    /**
     * Inflated from a view stub on the first showRetryTip call; until then hideRetryTip passes
     * null to ViewUtils2.
     */
    private View retryTipView;
    /**
     * Set in onCreateView from the arguments and read later by onViewCreated and initRecyclerView,
     * so it holds its final value before the list is built; true selects the gift adapter and
     * skips the product adapter entirely.
     */
    private boolean presentDetail = false;

    /**
     * 监听产品数据更新
     */
    private final SuperSafeBroadcastReceiver updateReceiver = new SuperSafeBroadcastReceiver() {
        @Override
        protected void handleBroadCastReceive(Context context, @NonNull Intent intent, @NonNull String action) {
            // The product is read from the "product" extra and re-renders the title and list
            // through initView, which stops early if the resulting product is null.
            Logger.debug(TAG, "updateReceiver onReceive() : " + action);
            Product2 product;
            switch (action) {
                case ACTION_UPDATE_PRODUCT:
                    product = BundleParser.cast(intent.getSerializableExtra("product"), Product2.class);
                    initView(getView(), product);
                    break;
                default:
                    break;
            }
        }
    };

    /**
     * Product path: reads the keys written by newInstance, reports the order, releases pay flow
     * state on a fresh start, then renders. A null product is only logged here, so the report
     * still runs (with an empty id unless from is "2") and initView then stops on it.
     */
    private void initData(View parent, Bundle saveInstancesBundle, Bundle batBundle) {
        if (null == batBundle) {
            Logger.error(TAG, "initData, bundle is null");
            return;
        }

        Product2 product = BundleParser.cast(batBundle.getSerializable("product"), Product2.class);
        if (null == product) {
            Logger.warn(TAG, "product is null.");
        }
        OrderType orderType = BundleParser.cast(batBundle.getSerializable("orderType"), OrderType.class);
        String mcc = batBundle.getString("mcc");
        String pid = batBundle.getString("pid");
        String from = batBundle.getString("from");
        String wotaskid = batBundle.getString("wotaskid");
        String importMcc = batBundle.getString("importMcc");
        Logger.info(TAG, "initData, mcc:" + mcc + " orderType:" + orderType + " from:" + from
                + " importMcc:" + importMcc);

        // Runs before rendering and only when there is no saved state, so recreating the fragment
        // from saved state does not report the order again.
        reportOrder(saveInstancesBundle, pid, from, product, wotaskid);

        // Release happens only when the page is opened anew, not when it is recreated with saved
        // state.
        if (null == saveInstancesBundle) {
            PayFlowService.get().release();
        }

        initView(parent, product);
    }

    /**
     * Gift path: hides the product detail layout and passes the present card from the arguments to
     * the list, keyed by the gift adapter class that initRecyclerView attached in this mode.
     */
    private void initPresentView(View parent, Bundle saveInstancesBundle, Bundle batBundle) {
        if (null == parent) {
            Logger.warn(TAG, "initView view is null");
            return;
        }

        if (null == saveInstancesBundle) {
            PayFlowService.get().release();
        }
        View detailLayout = ViewUtils2.findViewOfType(parent, R.id.detail_layout, View.class);
        ViewUtils2.setVisibilityValue(detailLayout, View.GONE);
        PresentCard present = BundleParser.cast(batBundle.getSerializable("present"),
                PresentCard.class);
        if (null == recyclerView) {
            Logger.warn(TAG, "initView mRecyclerView is null");
            return;
        }
        recyclerView.safeNotifyAdapterChanged(DetailPresentRecyclerViewAdapter.class,
            presentCardAction(present));
    }

    /**
     * Creates exactly one of the two adapters according to presentDetail, even when the list view
     * is not found, and then attaches it.
     */
    private void initRecyclerView(View parent) {
        recyclerView = ViewUtils2.findViewOfType(parent, R.id.detail_recyclerView, EmuiRecyclerView.class);
        if (presentDetail) {
            presentAdapter = new DetailPresentRecyclerViewAdapter();
        } else {
            adapter = new ProductDetailAdapter(this);
        }

        if (null == recyclerView) {
            Logger.warn(TAG, "initRecyclerView mRecyclerView is null");
            return;
        }
        // Nested scrolling is off and the layout manager refuses vertical scrolling, so the outer
        // ScrollView does the scrolling instead of the list.
        recyclerView.setNestedScrollingEnabled(false);
        LinearLayoutManagerEx layoutManager = new LinearLayoutManagerEx(getActivity()) {
            @Override
            public boolean canScrollVertically() {
                return false;
            }
        };
        recyclerView.setLayoutManager(layoutManager);

        // presentAdapter is non-null only in gift mode, so this mirrors the branch above.
        if (null == presentAdapter) {
            recyclerView.setAdapter(adapter);
        } else {
            recyclerView.setAdapter(presentAdapter);
        }
    }

    /**
     * Shared by the first render and by broadcast updates: it sets the title through updateData,
     * then wraps the single product in a one-element list for ProductDetailAdapter. The title is
     * set before the list check, so it still updates when the list view is missing.
     */
    private void initView(View parent, Product2 product) {
        Logger.info(TAG, "initView");
        if (null == parent) {
            Logger.warn(TAG, "initView view is null");
            return;
        }
        if (null == product) {
            Logger.warn(TAG, "initView error,Product is null.");
            return;
        }
        updateData(parent, product);
        ArrayList<Product2> productList = new ArrayList<>();
        productList.add(product);
        if (null == recyclerView) {
            Logger.warn(TAG, "initView mRecyclerView is null");
            return;
        }
        recyclerView.safeNotifyAdapterChanged(ProductDetailAdapter.class, refreshDataAction(productList));
    }

    /**
     * 创建产品详情界面
     *
     * @param orderType   订单类型
     * @param mcc         当前操作员
     * @param product     需要展示的产品详情对象
     * @param pid         商品ID
     * @param importMcc   漫游操作员
     * @param pageScene   页面场景
     * @param from        跳转渠道
     * @param woTaskId    任务ID
     * @return ProductDetailFragment 产品详情界面
     * */
    public static ProductDetailFragment newInstance(OrderType orderType, String mcc,
        Product2 product, String pid, String importMcc, int pageScene, String from,
        String woTaskId) {
        // Each value goes into the arguments under the key initData reads; "comp_page" is stored
        // but not read in this class.
        ProductDetailFragment fragment = new ProductDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("orderType", orderType);
        bundle.putString("mcc", mcc);
        bundle.putString("pid", pid);
        bundle.putSerializable("product", product);
        bundle.putString("importMcc", importMcc);
        bundle.putInt("comp_page", pageScene);
        bundle.putString("from", from);
        bundle.putString("wotaskid", woTaskId);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * 创建赠送卡详情页
     *
     * @param present 赠送详情
     * @return 详情页
     */
    public static ProductDetailFragment newPresentInstance(PresentCard present) {
        // Only the "present" key is set, and its presence is what switches onCreateView into gift
        // mode.
        ProductDetailFragment fragment = new ProductDetailFragment();
        Bundle bundle = new Bundle();
        bundle.putSerializable("present", present);
        fragment.setArguments(bundle);
        return fragment;
    }

    /**
     * Builds the display name from the product's name, customizable flag, type, cycle number,
     * cycle and threshold with a final argument of 1, then shows it with selected position 1.
     */
    private void updateData(View view, Product2 product) {
        Logger.info(TAG, "updateData");
        String productName = AssembleProduct.assembleProductName(product.getName(), product.getCustomizable(),
                product.getType(), product.getCycleNumber(),
                product.getCycle(), product.getThreshold(), 1);
        CurrencyUtil.getCurrencySymbol(product.getCurrency());
        updateProductData(productName, 1);
    }

    /**
     * Chooses the reported id. When from is "2" the pid argument is used; otherwise the product's
     * own id, or "" if there is no product. Example: from "2" with pid "p1" reports "p1" whatever
     * the product holds. Nothing is reported when saved state exists.
     */
    private void reportOrder(Bundle saveInstancesBundle,
        String pid, String from, Product2 product, String wotaskid) {
        if (null == saveInstancesBundle) {
            String productId = "";
            if (!"2".equals(from)) {
                productId = null == product ? "" : product.getProductId();
            } else {
                productId = pid;
            }
            OrderManageReport.reportOrderProduct(productId, from, wotaskid);
        }
    }

    /**
     * These static factories return callbacks that hold only their argument and no reference to
     * the fragment; safeNotifyAdapterChanged applies them to the list's adapter.
     */
    @NonNull
    private static ResultCallback10<ProductDetailAdapter> refreshDataAction(ArrayList<Product2> feeList) {
        return new ResultCallback10<ProductDetailAdapter>() {
            @Override
            public void call(ProductDetailAdapter obj) {
                obj.refreshData(feeList);
            }
        };
    }

    @NonNull
    private static ResultCallback10<DetailPresentRecyclerViewAdapter> presentCardAction(
        PresentCard present) {
        return new ResultCallback10<DetailPresentRecyclerViewAdapter>() {
            @Override
            public void call(DetailPresentRecyclerViewAdapter obj) {
                obj.setPresentCard(present);
            }
        };
    }

    /**
     * 隐藏重试
     */
    public void hideRetryTip() {
        ViewUtils2.setVisibilityValue(retryTipView, View.GONE);
    }

    /**
     * 隐藏界面
     */
    public void onDismiss() {
        // Only forwards to the host listener, if one is set; the fragment does not remove itself
        // here.
        if (null != dismissListener) {
            dismissListener.onDismiss();
        }
    }

    /**
     * 列表滚回顶部
     */
    public void scrollToTop() {
        if (null != recyclerView) {
            recyclerView.scrollToPosition(0);
        }
    }

    /**
     * 设置dismiss监听
     *
     * @param listener 监听器
     */
    public void setDismissListener(DismissListener listener) {
        dismissListener = listener;
    }

    /**
     * 设置重新加载监听
     *
     * @param listener 监听器
     */
    public void setRetryListener(RetryListener listener) {
        retryListener = listener;
    }

    /**
     * 显示重试
     */
    public void showRetryTip() {
        // The stub is inflated once and cached, and later calls reuse the view. The click listener
        // is set again on each call and reads retryListener at click time, so a listener set after
        // the tip is shown still receives the click.
        if (null == retryTipView) {
            retryTipView = ViewUtils2.showViewStubFromView(R.id.stub_retry_tip, R.id.layout_retry_tip, getView());
        }
        ViewUtils2.setVisibilityValue(retryTipView, View.VISIBLE);
        ViewUtils2.setOnClickListenerSafe(retryTipView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                if (null != retryListener) {
                    retryListener.onRetry();
                }
            }
        });
    }

    /**
     * 更新产品信息
     *
     * @param productTypeInfo 产品名称
     * @param isBandwidth     是否流量
     */
    public void updateProductData(String productTypeInfo, int isBandwidth) {
        // The title view is looked up again on each call, and nothing happens before the view
        // exists. In product mode isBandwidth also becomes the adapter's selected position and the
        // whole list is redrawn; in gift mode only the title changes.
        Logger.info(TAG, "update Product Data");
        View parent = getView();
        if (null == parent) {
            Logger.warn(TAG, "initView view is null");
            return;
        }
        productNameView = ViewUtils2.findViewOfType(parent, R.id.product_name_commom_collapse, TextView.class);
        ViewUtils2.setTextSequence(productNameView, productTypeInfo);
        if (null != adapter) {
            adapter.setSelectedPosition(isBandwidth);
            adapter.notifyDataSetChanged();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Gift mode has no product adapter. In product mode only row 0, the single product, is
        // redrawn for the new configuration.
        if (null == adapter) {
            return;
        }
        adapter.notifyItemChanged(0);
    }

    @Nullable
    @Override
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container, @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        Logger.info(TAG, "onCreateView begin");
        View root = inflater.inflate(R.layout.product_detail_fragment, container, false);
        // Despite its name, this holds the fragment arguments and not saved state.
        Bundle saveInstancesBundle = getArguments();
        if (null == saveInstancesBundle) {
            Logger.warn(TAG, "onCreateView bundle is null");
            return root;
        }
        PresentCard present = BundleParser.cast(saveInstancesBundle.getSerializable("present"), PresentCard.class);
        // Without arguments the flag stays false, so onViewCreated takes the product path, where
        // initData stops on the null bundle.
        presentDetail = null != present;
        Logger.info(TAG, "onCreateView end");
        return root;
    }

    @Override
    public void onDestroyView() {
        super.onDestroyView();
        // Stops the broadcast listening started in onViewCreated, so product updates no longer
        // arrive once the view is gone.
        BroadcastUtils2.unregisterLocalReceiver(updateReceiver);
    }

    @Override
    public void onViewCreated(View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        Logger.info(TAG, "isPresentDetail: " + presentDetail);
        ScrollView scrollView = ViewUtils2.findViewOfType(view, R.id.v_product_detail_scrollview, ScrollView.class);
        UIServiceBusMethod.handleScrollConflict(scrollView);
        // The list must exist before either path runs, because both paths deliver their data to
        // the adapter attached here.
        initRecyclerView(view);
        if (presentDetail) {
            initPresentView(view, savedInstanceState, getArguments());
        } else {
            initData(view, savedInstanceState, getArguments());
            // The receiver is registered only in product mode and only after the first render.
            BroadcastUtils2.registerLocalReceiverForActions(updateReceiver, ACTION_UPDATE_PRODUCT);
        }
    }

    /**
     * 关闭产品详情
     */
    public interface DismissListener {
        /**
         * 关闭
         */
        void onDismiss();
    }

    /**
     * 重新加载产品信息
     */
    public interface RetryListener {
        /**
         * 重新加载
         */
        void onRetry();
    }

    /**
     * 产品数据更新广播消息
     */
    public static final String ACTION_UPDATE_PRODUCT = "com.huawei.skytone.update_product";
}
