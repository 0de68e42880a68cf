/*
 * Shows a dialog that lists selectable amounts of one customizable product in a RecyclerView and
 * reports the chosen row through a callback. The constructor builds everything up front: the
 * content view, the list with its CustomizableProductAdapter, the title and the buttons. The
 * adapter holds the current selection. When the positive button is pressed, PositiveClickAction
 * reads that selection and calls the callback given to setCallback, so the callback must be set
 * before that click for anything to be reported.
 */
package com.huawei.hiskytone.dialog;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.huawei.hiskytone.adapter.CustomizableProductAdapter;
import com.huawei.hiskytone.model.http.skytone.response.Product2;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.widget.SimplePaddingDecoration;
import com.huawei.hms.network.networkkit.api.AccessibilityUtils;
import com.huawei.hms.network.networkkit.api.Action2;
import com.huawei.hms.network.networkkit.api.BundleParser;
import com.huawei.hiskytone.utils.AssembleProduct;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.ResultCallback10;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.BaseDialog2;
import com.huawei.skytone.framework.ui.SimpleDialog2;
import com.huawei.skytone.widget.layout.LinearLayoutManagerEx;

/**
 * 自定义流量或时长的列表dialog
 */
public class CustomizableProductDialog extends SimpleDialog2 {
    /**
     * Type values compared with Product2.getType and with the select argument; 0 picks the flux
     * wording and 1 the time wording.
     */
    public interface ProductTypeConstants {
        int TYPE_FLUX = 0;
        int TYPE_TIME = 1;
    }

    private static final String LOG_TAG = "CustomizableProductDialog";

    /**
     * The initial row handed to the adapter; it comes from the index argument, while selectIndex
     * only drives the title and the scroll decision.
     */
    private final int selectedIndex;

    private CustomizableProductAdapter adapter;

    private ResultCallback10<Integer> callback;

    public CustomizableProductDialog(Product2 product, int index, int selectIndex) {
        Logger2.warn(LOG_TAG, "CustomizableProductDialog ");
        selectedIndex = index;
        // A null product returns before any content, title or positive action is set, which leaves
        // adapter null, so a positive click only dismisses.
        if (null == product) {
            Logger2.warn(LOG_TAG, "product is null. ");
            return;
        }
        setupDialog(product, selectIndex);
    }

    private String getTitleText(int type, int selectIndex) {
        if (ProductTypeConstants.TYPE_TIME == type) {
            // A selectIndex of 0 picks the first-time title; any other value picks the change
            // title.
            return 0 == selectIndex
                    ? ResourceUtils.getString(R.string.product_custom_time_name)
                    : ResourceUtils.getString(R.string.change_product_custom_time);
        } else {
            return 0 == selectIndex
                    ? ResourceUtils.getString(R.string.product_custom_flux_name)
                    : ResourceUtils.getString(R.string.change_product_custom_flux);
        }
    }

    private void setupDialog(Product2 product, int selectIndex) {
        int type = product.getType();
        View view = ViewUtils2.inflateView(R.layout.custom_product_list_layout);
        setContentView(view);

        setupProductList(view, product, selectIndex);

        setTitle(getTitleText(type, selectIndex));

        setCanceledOnTouchOutside(false);

        setNegativeText(ResourceUtils.getString(R.string.dialog_cancel));
        setPositiveText(ResourceUtils.getString(R.string.common_sure));

        setPositiveAction(new PositiveClickAction());
    }

    private void setupProductList(View customProductListView, Product2 product, int select) {
        if (customProductListView == null) {
            Logger2.warn(LOG_TAG, "customView is null");
            return;
        }
        RecyclerView customProductList = ViewUtils2.findViewOfType(customProductListView,
                R.id.custom_product_list, RecyclerView.class);
        // Change animations are turned off so that updating the selected row redraws it without a
        // change animation.
        SimpleItemAnimator itemAnimator = BundleParser.cast(
                customProductList.getItemAnimator(), SimpleItemAnimator.class);
        if (null != itemAnimator) {
            itemAnimator.setSupportsChangeAnimations(false);
        }
        LinearLayoutManager linearLayoutManager =
                new LinearLayoutManagerEx(ApplicationContextHolder.getContext());
        linearLayoutManager.setOrientation(RecyclerView.VERTICAL);
        customProductList.setLayoutManager(linearLayoutManager);
        customProductList.setHasFixedSize(true);

        // Each time the adapter invokes this action, accessibility focus moves to the positive
        // button, if that button exists yet.
        adapter = new CustomizableProductAdapter(product, new Action2() {
            @Override
            public void call() {
                Button btn = getPositiveButton();
                if (btn != null) {
                    AccessibilityUtils.sendFocusEvent(btn);
                }
            }
        });
        customProductList.setAdapter(adapter);
        customProductList.addItemDecoration(new SimplePaddingDecoration(
                ApplicationContextHolder.getContext()));
        // Sets the starting selection from selectedIndex and the product type; the scroll below
        // reads it back through getSelectedIndex.
        adapter.updateSelectedIndex(selectedIndex, product.getType());
        // 打开时为滚动到想要选中的值
        if (ProductTypeConstants.TYPE_TIME == select) {
            int scrollIndex = adapter.getSelectedIndex();
            // 自定义产品时长的数据量有可能会小于默认值
            if (scrollIndex >= Math.min(AssembleProduct.getLimit(product), 30)) {
                scrollIndex = 0;
            }
            Logger2.warn(LOG_TAG, "mCustomizableProductAdapter scrollIndex " + scrollIndex);
            // Both calls are made: a smooth scroll, then an immediate jump that puts the row at
            // the top with zero offset.
            customProductList.smoothScrollToPosition(scrollIndex);
            linearLayoutManager.scrollToPositionWithOffset(scrollIndex, 0);
        }
    }

    /**
     * 设置回调
     */
    public void setCallback(ResultCallback10<Integer> callback) {
        this.callback = callback;
    }

    private class PositiveClickAction extends BaseDialog2.ClickAction2 {
        @Override
        public boolean shouldDismiss() {
            // Without an adapter or a callback, the click just dismisses and reports nothing.
            if (adapter == null || callback == null) {
                return super.shouldDismiss();
            }
            int position = adapter.getSelectedIndex();
            Logger2.info(LOG_TAG, "OnPositiveClickAction call position = " + position);
            // The callback receives the row position plus one, so the first row reports 1.
            callback.call(position + 1);

            return super.shouldDismiss();
        }
    }
}
