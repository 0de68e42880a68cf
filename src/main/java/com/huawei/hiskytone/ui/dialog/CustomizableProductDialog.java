/*
 * Builds a dialog that lists the customizable options of one Product in a RecyclerView and
 * preselects an entry from the given mode. On confirm it passes the selected position plus one to
 * a callback. Construction inflates the layout, wires the list and adapter, picks a title from the
 * product type and opening flag, and installs the cancel and confirm buttons. A null product
 * leaves the dialog without content. The choice reaches the caller only if setPositionCallback was
 * called before confirm; otherwise confirm just dismisses.
 */
package com.huawei.hiskytone.ui.dialog;

import android.view.View;
import android.widget.Button;

import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.huawei.android.vsim.interfaces.message.Product;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.ui.adapter.CustomizableProductAdapter;
import com.huawei.hiskytone.utils.AssembleProduct;
import com.huawei.hiskytone.widget.SimplePaddingDecoration;
import com.huawei.hiskytone.widget.WrapContentLinearLayoutManager;
import com.huawei.skytone.framework.ability.concurrent.Action0;
import com.huawei.skytone.framework.ability.concurrent.Action1;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.BaseDialog;
import com.huawei.skytone.framework.ui.SimpleDialog;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ViewUtils;
import com.huawei.skytone.widget.column.AccessibilityUtils;

/**
 * 可定制套餐窗口
 *
 */
public class CustomizableProductDialog extends SimpleDialog {

    /**
     * Receives the 1-based index of the confirmed option; while it is null, confirm only closes
     * the dialog.
     */
    private Action1<Integer> positionCallback;

    /**
     * Selection mode handed to the adapter to place the initial selection.
     */
    private int mode;

    /**
     * Created in setupList. It stays null when the product was null or the view could not be
     * found, and the confirm action checks for that.
     */
    private CustomizableProductAdapter adapter;

    /**
     * 弹出窗口方式
     */
    public static interface CustomDialogFrom {
        /**
         * Opened while first choosing a product; this affects only the title and skips the initial
         * scrolling.
         */
        int TIP = 0;
        /**
         * Opened to change an existing choice; this selects the change titles and scrolls to the
         * current selection.
         */
        int CHANGE_PRODUCT_FLUX_CUSTOM = 1;

    }

    /**
     * 构造函数
     * @param product    套餐对象信息
     * @param mode       选中模式，传给适配器
     * @param flag       弹出窗口方式 0:初始化产品的时候，选择定制 1:点击更换定制套餐，弹出窗口
     */
    public CustomizableProductDialog(Product product, int mode, int flag) {
        Logger.warn("CustomizableProductDialog", "CustomizableProductDialog ");

        // mode is stored before the null check, so it is set even when no view is built.
        this.mode = mode;
        if (product == null) {
            Logger.warn("CustomizableProductDialog", "product is null. ");
            return;
        }
        initView(product, flag);
    }

    /**
     * 初始化窗口
     *
     * @param product 套餐信息
     * @param flag    弹出窗口方式 0:初始化产品的时候，选择定制 1:点击更换定制套餐，弹出窗口
     */
    private void initView(final Product product, final int flag) {
        final int type = product.getType();
        View customView = ViewUtils.inflateViewById(R.layout.custom_product_list_layout);
        setContentView(customView);
        // The list is set up before the title and buttons, and setupList also creates the adapter
        // that the confirm action reads.
        setupList(customView, product, flag);
        //设置标题文字 标题文字
        String title = getDialogTitle(type, flag);
        setTitle3(title);
        //不支持空白区域消失
        allowCanceledOnTouchOutside(false);
        setNegativeText(ResUtils.getString(R.string.dialog_cancel));
        setPositiveText(ResUtils.getString(R.string.common_sure));
        setNegativeTextColor2(ResUtils.getColor(R.color.h_emuiColor2));
        setPositiveTextColor2(ResUtils.getColor(R.color.h_emuiColor2));
        setPositiveAction(new OnPositiveClickAction());
    }

    private String getDialogTitle(final int type, final int flag) {
        String title;
        // Type 1 selects the time titles, and every other type selects the flux titles. Any flag
        // other than TIP selects the change wording. Example: type 1 with flag 0 gives the
        // time-name title, and type 2 with flag 1 gives the change-flux title.
        if (type == 1) {
            if (flag == CustomDialogFrom.TIP) {
                // 时间
                title = ResUtils.getString(R.string.product_custom_time_name);
            } else {
                title = ResUtils.getString(R.string.change_product_custom_time);
            }
        } else {
            if (flag == CustomDialogFrom.TIP) {
                // 流量
                title = ResUtils.getString(R.string.product_custom_flux_name);
            } else {
                title = ResUtils.getString(R.string.change_product_custom_flux);
            }

        }
        return title;
    }

    class OnPositiveClickAction extends BaseDialog.OnAction {
        private OnPositiveClickAction() {
        }

        @Override
        public boolean shouldDismiss() {
            // Without an adapter or a callback, the dialog dismisses as usual and nothing is
            // reported.
            if (adapter == null || positionCallback == null) {
                return super.shouldDismiss();
            }

            int position = adapter.getSelectedPosition();
            Logger.info("CustomizableProductDialog", "OnPositiveClickAction call position = " + position);
            // The adapter's 0-based position is converted to 1-based, so the first row reports 1.
            positionCallback.perform(position + 1);
            return super.shouldDismiss();
        }
    }

    private void setupList(View customView, final Product product, final int from) {
        if (customView == null) {
            Logger.warn("CustomizableProductDialog", "customView is null");
            return;
        }

        RecyclerView customList = ViewUtils.findViewOfType(customView, R.id.custom_product_list, RecyclerView.class);
        SimpleItemAnimator simpleItemAnimator =
                ClassCastUtils.cast(customList.getItemAnimator(), SimpleItemAnimator.class);
        if (simpleItemAnimator != null) {
            simpleItemAnimator.setSupportsChangeAnimations(false);
        }

        WrapContentLinearLayoutManager layoutManager =
                new WrapContentLinearLayoutManager(ContextUtils.getApplicationContext());
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        customList.setLayoutManager(layoutManager);
        customList.setHasFixedSize(true);
        // The adapter's callback moves accessibility focus to the positive button, when that
        // button exists.
        adapter = new CustomizableProductAdapter(product, new Action0() {
            @Override
            public void call() {
                Button positiveButton = getPositiveButton();
                if (positiveButton != null) {
                    AccessibilityUtils.sendFocusEvent(positiveButton);
                }
            }
        });
        customList.setAdapter(adapter);
        customList.addItemDecoration(new SimplePaddingDecoration(ContextUtils.getApplicationContext()));

        // The initial selection comes from mode and product type, and it must be set before the
        // scrolling below reads it.
        adapter.moveSelection(mode, product.getType());

        if (CustomDialogFrom.CHANGE_PRODUCT_FLUX_CUSTOM == from) {
            // 当前选中位置超出可选项数时，回到第一项
            int selectPosition = adapter.getSelectedPosition();

            // The bound is the product limit capped at 30. Example: with a limit of 40 the bound
            // is 30, so a selection at 30 or above scrolls to row 0. With a limit of 5, selection
            // 7 also resets to 0.
            if (selectPosition >= Math.min(AssembleProduct.getLimit(product), 30)) {
                selectPosition = 0;
            }

            Logger.warn("CustomizableProductDialog", "mCustomizableProductAdapter scrollIndex " + selectPosition);
            customList.smoothScrollToPosition(selectPosition);
            // The offset scroll follows the smooth scroll and places the selected row at the top
            // of the list.
            layoutManager.scrollToPositionWithOffset(selectPosition, 0);

        }

    }

    /**
     * 存储选择项
     *
     * @param positionCallback 回调函数，回调保存选择项
     */
    public void setPositionCallback(Action1<Integer> positionCallback) {
        this.positionCallback = positionCallback;
    }
}
