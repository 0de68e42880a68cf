/*
 * Shows the purchase screen for a plan: a wheel of products, the selected product's details, a
 * quantity stepper with a running total, and a buy button. onCreate must run disposeLoggingOut
 * first, which loads the products and settles selectedIndex and currentProduct; only then can
 * showLoggingOutDialog bind the views and applySelection fill them in. The quantity lives in
 * purchaseCount and is mirrored as text in daysView, and showVSimInitExceptionDialog recomputes
 * totalPrice from it. Buying reads the count back from daysView, then either queries a pay mode
 * when the total is above zero or opens the product directly.
 */
package com.huawei.skytone.product.view;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.Window;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.android.vsim.entity.product.ProductInfo;
import com.huawei.cloudwifi.component.dialog.CustomDialog;
import com.huawei.cloudwifi.component.dialog.DialogParams;
import com.huawei.cloudwifi.util.ActivityUtils;
import com.huawei.cloudwifi.util.ResourceFormatUtils;
import com.huawei.cloudwifi.util.ViewUtil;
import com.huawei.cloudwifi.util.log.HwLogger;
import com.huawei.hiskytone.R;
import com.huawei.skytone.UiBaseActivity;
import com.huawei.skytone.data.SkytoneUserManager;
import com.huawei.skytone.notify.record.PurchaseRecord;
import com.huawei.skytone.product.log.ProductLog;
import com.huawei.skytone.product.logic.ProductListManager;
import com.huawei.skytone.product.logic.PurchaseManager;
import com.huawei.skytone.utils.ActivityStack;
import com.huawei.skytone.utils.widget.wheel.WheelView;
import com.huawei.skytone.vsim.core.status.VSimStatusManager;
import com.huawei.skytone.vsim.core.status.code.StatusCode;

public class ProductDisplayActivity extends UiBaseActivity implements View.OnClickListener {
    /**
     * 参与显示的套餐
     */
    protected ProductInfo currentProduct = null;

    /**
     * 选择的购买的套餐数量
     */
    protected int purchaseCount = 1;

    /**
     * 套餐名称
     */
    private TextView nameView = null;

    /**
     * 套餐有效期
     */
    private TextView validityView = null;

    /**
     * 套餐明细
     */
    private TextView detailView = null;

    /**
     * 支持所在地区
     */
    private TextView areaView = null;

    /**
     * 购买数量
     */
    TextViewEx daysView = null;

    /**
     * 套餐价格
     */
    private TextView totalPriceView = null;

    /**
     * 购买套餐总价
     */
    private int totalPrice = 0;

    /**
     * 购买按钮
     */
    private Button buyButton = null;

    /**
     * 减少按钮
     */
    private TextView reduceButton = null;

    /**
     * 增加按钮
     */
    private TextView addButton = null;

    /**
     * 选择套餐的wheelView
     */
    private WheelView numberPicker = null;
    /**
     * Index into products of the shown product; -1 until showExceptionProgressDialog picks one,
     * and after dismissVSimInitExceptionDialog it is 1 whenever there are at least two products.
     */
    private int selectedIndex = -1;

    /**
     * 承载dialog类
     */
    private CustomDialog loadingDialog;

    /**
     * Taken from ProductListManager in disposeLoggingOut; when true, the initial selection and
     * quantity come from the last purchase record.
     */
    private boolean needShowHistory = false;
    /**
     * Reordered in place by dismissVSimInitExceptionDialog so the chosen product sits at index 1.
     */
    private ProductInfo[] products = null;

    private ImageView wheelGuideView = null;

    @Override
    public void onClick(View v) {
        // reduce and add keep the count within 1..getMaxCount() and refresh the price display in
        // both cases, even when the count did not change.
        switch (v.getId()) {
            case R.id.setmeal_area:
                ActivityStack.showProductArea(this, currentProduct.getProductId(), currentProduct.getName());
                break;
            case R.id.reduce:
                if (purchaseCount > 1) {
                    purchaseCount--;
                }
                showVSimInitExceptionDialog(purchaseCount);
                break;
            case R.id.add:
                if (purchaseCount < currentProduct.getMaxCount()) {
                    purchaseCount++;
                }
                showVSimInitExceptionDialog(purchaseCount);
                break;
            case R.id.buy:
                purchase(v);
                break;
            default:
                break;
        }
    }

    /**
     * Records the product and the count parsed from daysView before choosing a path. totalPrice is
     * whatever the last showVSimInitExceptionDialog call computed, so a zero total skips payment
     * entirely.
     */
    private void purchase(View view) {
        // 记录购买信息
        PurchaseManager.getInstance().savePurchaseInfo(currentProduct, showVersionTip());
        PurchaseRecord.getInstance().saveLastPurchase(currentProduct == null ? "" : currentProduct.getProductId(),
                showVersionTip());

        if (totalPrice > 0) {
            PurchaseManager.getInstance().queryPayMode(2, new PayModeCallback(this, view));
        } else {
            // 免费产品点击购买直接开通
            VSimStatusManager.getInstance()
                    .updateStatus(StatusCode.CODE_CHECKPAY_NORMALORDER_LOADING);
            PurchaseManager.getInstance().openFreeProduct();
            // The free path closes the screen right after starting the open request.
            finish();
        }
    }

    /**
     * 获取购买套餐参数信息
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        // Window features must be requested before setContentView, as the platform requires.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        applyStatusBarStyle(true);
        setContentView(R.layout.setmeal_layout);
        // Loads products and settles selectedIndex and currentProduct; the view setup below
        // depends on both.
        disposeLoggingOut();
        // With no products, no views are bound and applySelection is never called, so the layout
        // stays unfilled.
        if (products == null || products.length == 0) {
            ProductLog.warn("SetmealDialog", "onCreate(),product info is null ");
        } else {
            showLoggingOutDialog();
            // -1 with isNeedCalc true means: use the last purchase count when history is wanted,
            // otherwise 1.
            applySelection(-1, true);
        }

    }

    /**
     * A list of one or fewer products marks the wheel guide as already shown, so it never appears
     * for such lists. showExceptionProgressDialog runs even when products is null, in which case
     * it only logs.
     */
    private void disposeLoggingOut() {
        // 获取是否需要显示上一次购买的套餐标识
        needShowHistory = ProductListManager.getInstance().isNeedShowHistoryProduct();
        products = ProductListManager.getInstance().getProducts();
        if (products != null) {
            if (products.length <= 1) {// 只有一个套餐不会引导
                SkytoneUserManager.getInstance().setWheelGuideShown(true);
            } else {
                ProductLog.info("SetmealDialog", "have more productInfo");
            }
        } else {
            ProductLog.info("SetmealDialog", "productInfo is null");
        }
        showExceptionProgressDialog();
    }

    /**
     * Order matters: hideLoggingOutDialog sets the wheel to the already computed selectedIndex,
     * and the two calls after it bind the views and buttons that applySelection later writes to.
     */
    private void showLoggingOutDialog() {
        isNoVsimInitError();
        hideLoggingOutDialog();
        getVsimInitCode();
        createLoggingOutKeyListener();
    }

    /*
     * 显示标题
     */
    private void isNoVsimInitError() {
        TextView title = (TextView) findViewById(R.id.title);
        title.setText(getResources().getString(R.string.setmeal_buy));
    }

    /*
     * 获取View
     */
    private void getVsimInitCode() {
        nameView = (TextView) findViewById(R.id.setmeal_name);
        validityView = (TextView) findViewById(R.id.setmeal_validity);
        detailView = (TextView) findViewById(R.id.setmeal_detail);
        areaView = (TextView) findViewById(R.id.setmeal_area);
        areaView.setOnClickListener(this);
        daysView = (TextViewEx) findViewById(R.id.days);
        // daysView keeps this activity so TextViewEx can reach it.
        daysView.setActivity(this);
        totalPriceView = (TextView) findViewById(R.id.total_price);
    }

    /*
     * 监听键
     */
    private void createLoggingOutKeyListener() {
        // 减少购买数量按钮
        reduceButton = (TextView) findViewById(R.id.reduce);
        reduceButton.setOnClickListener(this);
        reduceButton.setLongClickable(true);
        // Long click and touch are handled by separate helper objects given this activity; a plain
        // click still goes through onClick.
        reduceButton.setOnLongClickListener(new ReduceLongClickListener(this));
        reduceButton.setOnTouchListener(new ReduceTouchListener(this));

        // 添加购买数量按钮
        addButton = (TextView) findViewById(R.id.add);
        addButton.setOnClickListener(this);
        addButton.setLongClickable(true);
        addButton.setOnLongClickListener(new AddLongClickListener(this));
        addButton.setOnTouchListener(new AddTouchListener(this));

        // 套餐购买按钮
        buyButton = (Button) findViewById(R.id.buy);
        buyButton.setOnClickListener(this);
    }

    /**
     * 初始化套餐信息选择view(wheelview)
     */
    private void hideLoggingOutDialog() {
        // Fills the wheel with the already reordered products and selects selectedIndex, then
        // decides whether to show the scroll guide.
        numberPicker = (WheelView) findViewById(R.id.setmeal_name_numberpicker);
        numberPicker.setPadding(1);
        numberPicker.setItems(products);
        numberPicker.setOnSelectListener(new ProductSelectListener(this));
        numberPicker.setCurrentItem(selectedIndex);
        wheelGuideView = (ImageView) findViewById(R.id.wheelView_guide);
        showExceptionDialog();
    }

    /**
     * The guide shows only while the stored flag is false, and the flag is set to true right
     * after, so a later call hides it.
     */
    final void showExceptionDialog() {
        // 显示WheelView滚动引导图
        if (SkytoneUserManager.getInstance().isWheelGuideShown()) {
            wheelGuideView.setVisibility(View.GONE);
        } else {
            wheelGuideView.setVisibility(View.VISIBLE);
        }
        SkytoneUserManager.getInstance().setWheelGuideShown(true);
    }

    /**
     * Selection priority: the product whose id matches the last purchase (only when history is
     * wanted), then the first product marked default, then index 0. Example: ids [a,b,c] with
     * history on and last id c gives 2; last id z not found and b marked default gives 1.
     */
    private void showExceptionProgressDialog() {
        ProductLog.info("SetmealDialog",
                "setDefaultView:isNeedShowHistoryProduct:" + needShowHistory);
        if (products == null) {
            ProductLog.info("SetmealDialog", "product info is null ");
        } else {
            if (needShowHistory) {
                String productId = PurchaseRecord.getInstance().getLastProductId();
                ProductLog.info("SetmealDialog", "productId:" + productId);
                for (int i = 0; i < products.length; i++) {
                    // If getLastProductId returns null, equals never matches and the default
                    // search below takes over.
                    if (products[i].getProductId().equals(productId)) {
                        selectedIndex = i;
                        ProductLog.info("SetmealDialog",
                                "find last:" + selectedIndex);
                        break;
                    }
                }
                if (-1 == selectedIndex) {
                    for (int i = 0; i < products.length; i++) {
                        if (products[i].isDefault()) {
                            selectedIndex = i;
                            break;
                        }
                    }
                }
            } else {
                for (int i = 0; i < products.length; i++) {
                    if (products[i].isDefault()) {
                        selectedIndex = i;
                        break;
                    }
                }
            }

            if (-1 == selectedIndex) {
                selectedIndex = 0;
            }
            // Moves the chosen product to index 1 and sets currentProduct from it.
            dismissVSimInitExceptionDialog();
        }
    }

    /*
     * 将选中的套餐移动到下标1的位置
     */
    private void dismissVSimInitExceptionDialog() {
        // Trace for index 0 with [A,B,C]: the copy moves B to 0 and A goes to 1, giving [B,A,C].
        // For index 3 with [A,B,C,D]: entries 1..2 shift right to 2..3 and D goes to 1, giving
        // [A,D,B,C]. Index 1 needs no move, and a one-element array keeps index 0.
        if (this.products != null && this.products.length > 0) {
            int len = this.products.length;
            // With selectedIndex below 1 this branch only handles index 0, which amounts to
            // swapping positions 0 and 1.
            if (this.selectedIndex != -1 && 1 < len && this.selectedIndex < 1) {
                ProductInfo ps = this.products[this.selectedIndex];
                System.arraycopy(this.products, this.selectedIndex + 1, this.products,
                        this.selectedIndex, 1 - this.selectedIndex);
                this.products[1] = ps;
                this.selectedIndex = 1;
            } else if (this.selectedIndex > 1) {
                ProductInfo ps = this.products[this.selectedIndex];
                System.arraycopy(this.products, 1, this.products, 2, this.selectedIndex - 1);
                this.products[1] = ps;
                this.selectedIndex = 1;
            }

            currentProduct = this.products[this.selectedIndex];
        }
    }

    /**
     * Refreshes the product text and buy label, then sets purchaseCount. The stored count is used
     * only when needShowHistory and isNeedCalc are both true; a value of 0 or less or above
     * getMaxCount falls back to 1, e.g. last count 5 with max 3 gives 1. Otherwise -1 becomes 1
     * and any other suggestCount is used as given.
     */
    final void applySelection(int suggestCount, boolean isNeedCalc) {            
        isAppInForeground();

        // 按钮变更
        if (currentProduct.getPrice() > 0) {
            buyButton.setText(getResources().getString(R.string.setmeal_buy));
        } else {
            buyButton.setText(getResources().getString(R.string.setmeal_free));
        }

        if (!needShowHistory || !isNeedCalc) {
            if (-1 == suggestCount) {
                suggestCount = 1;
            }
        } else {
            suggestCount = PurchaseRecord.getInstance().getLastPurchaseCount();
            if (suggestCount <= 0 || currentProduct.getMaxCount() < suggestCount) {
                suggestCount = 1;
            }
        }

        this.purchaseCount = suggestCount;
        showVSimInitExceptionDialog(this.purchaseCount);
    }

    /**
     * 展现套餐总价
     * 
     * @param count 购买数量
     */
    void showVSimInitExceptionDialog(int count) {
        daysView.setText("" + count);
        // Example: price 300 and count 3 give totalPrice 900, shown after the formatted currency.
        totalPrice = currentProduct.getPrice() * count;
        String type = ActivityStack.format(currentProduct.getCurrency());
        totalPriceView.setText(type + " " + ActivityStack.format(totalPrice));

        // Button states: with a max count of 1 or less both are disabled; at count 1 only reduce
        // is disabled; at the maximum only add is disabled; otherwise both are enabled. Count 1 is
        // tested before the maximum.
        if (currentProduct.getMaxCount() <= 1) {
            reduceButton.setBackground(ResourceFormatUtils
                    .getDrawable(R.drawable.purchase_subtract_disable));
            addButton.setBackground(ResourceFormatUtils.getDrawable(R.drawable.purchase_add_disable));
        } else if (currentProduct.getMaxCount() > 1 && count == 1) {
            reduceButton.setBackground(ResourceFormatUtils
                    .getDrawable(R.drawable.purchase_subtract_disable));
            addButton.setBackground(ResourceFormatUtils.getDrawable(R.drawable.add_btn_selecter));
        } else if (currentProduct.getMaxCount() > 1 && count == currentProduct.getMaxCount()) {
            reduceButton.setBackground(ResourceFormatUtils.getDrawable(R.drawable.reduce_btn_selecter));
            addButton.setBackground(ResourceFormatUtils.getDrawable(R.drawable.purchase_add_disable));
        } else {
            reduceButton.setBackground(ResourceFormatUtils.getDrawable(R.drawable.reduce_btn_selecter));
            addButton.setBackground(ResourceFormatUtils.getDrawable(R.drawable.add_btn_selecter));
        }
    }

    /**
     * Writes the current product's name, validity, detail and area into their views. Empty values
     * show "-", except area, which falls back to a string resource; a null currentProduct shows
     * all the placeholders.
     */
    private void isAppInForeground() {
        String name = null;
        String detail = null;
        String area = null;
        String validity = null;
        if (currentProduct != null) {
            name = currentProduct.getName();
            detail = currentProduct.getDetail();
            area = currentProduct.getArea();
            validity = currentProduct.getValidity();
        } else {
            HwLogger.debug("SetmealDialog", "setSetmealInfo failed, mCurrentProduct is null");
        }

        if (TextUtils.isEmpty(name)) {
            name = "-";
        }

        if (TextUtils.isEmpty(validity)) {
            validity = "-";
        }

        if (TextUtils.isEmpty(detail)) {
            detail = "-";
        }

        if (TextUtils.isEmpty(area)) {
            area = ResourceFormatUtils.getString(R.string.setmeal_area_des);
        }

        ViewUtil.setText(nameView, name);
        ViewUtil.setText(validityView, validity);
        ViewUtil.setText(detailView, detail);
        ViewUtil.setText(areaView, area);
    }

    /**
     * 显示loading页面
     */
    final void showLoading() {
        // Dismisses any earlier dialog first so loadingDialog tracks at most one, and shows a new
        // one only while the activity is valid; any exception is logged rather than thrown.
        try {
            hideLoading();
            if (ActivityUtils.isActivityValid(this)) {
                DialogParams dp = new DialogParams();
                dp.setMessage(R.string.setting_paymode_loading);
                this.loadingDialog = new CustomDialog(dp, this);
                this.loadingDialog.showDialog();
            }
        } catch (Exception e) {
            ProductLog.error("SetmealDialog", e);
        }
    }

    final void hideLoading() {
        if (this.loadingDialog != null) {
            this.loadingDialog.dismiss();
            // Clearing the reference lets a later call see that no dialog is open.
            this.loadingDialog = null;
        }
    }

    /**
     * Reads the count back from the trimmed daysView text; empty or non-numeric text gives 0, and
     * this value, not purchaseCount, is what purchase records.
     */
    int showVersionTip() {
        String text = ViewUtil.getText(daysView);
        int count = 0;
        if (!TextUtils.isEmpty(text)) {
            try {
                text = text.trim();
                count = Integer.parseInt(text);
            } catch (NumberFormatException e) {

            }
        }

        return count;
    }
}
