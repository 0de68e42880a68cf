/*
 * Feeds a horizontally scrolling list of products. setProducts copies the list into the adapter's
 * own field and hands it to the base adapter. Each bound item shows traffic and duration text and
 * then one of three price views: the discounted price, the plain price, or, for customizable
 * products, a minimum unit price. Each item is sized to a fraction of the screen width. A tap may
 * first show a network error dialog, then either opens a customization dialog whose callback picks
 * the order type, or goes straight to order confirmation with type 1.
 */
package com.huawei.hiskytone.widget.productlist;

import android.graphics.Paint;
import android.text.TextPaint;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.android.vsim.interfaces.message.Product;
import com.huawei.android.vsim.interfaces.message.ProductDiscount;
import com.huawei.android.vsim.interfaces.message.StepDiscountInfo;
import com.huawei.hiskytone.R;
import com.huawei.hms.network.networkkit.api.CurrencyUtil;
import com.huawei.hiskytone.contants.OrderType;
import com.huawei.hiskytone.contants.ProductType;
import com.huawei.hiskytone.logic.vsim.CombinedTranslator;
import com.huawei.hiskytone.logic.vsim.ViewStatus;
import com.huawei.hiskytone.ui.OrderConfirmActivity;
import com.huawei.hiskytone.ui.dialog.CustomizableProductDialog;
import com.huawei.hiskytone.widget.component.BlockBehaviourUtils;
import com.huawei.hiskytone.widget.component.base.BaseHorizontalScrollAdapter;
import com.huawei.hiskytone.widget.component.base.BaseViewHolder;
import com.huawei.skytone.framework.ability.concurrent.Action1;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ScreenUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.ViewUtils;
import com.huawei.skytone.widget.column.AccessibilityUtils;

import java.util.ArrayList;
import java.util.List;

import lombok.NonNull;

/**
 * 充值列表的适配器
 *
 */
public class ProductListAdapter extends BaseHorizontalScrollAdapter<Product, List<Product>> {

    /**
     * Log tag passed to every Logger call in this adapter.
     */
    private static final String TAG = "ProductListAdapter";

    /**
     * Null until setEntrySource is called; passed unchanged to OrderConfirmActivity.start on every
     * order.
     */
    private String entrySource;
    /**
     * Holds the last dialog opened, so a second tap while it is still showing can be ignored
     * instead of stacking another dialog.
     */
    private CustomizableProductDialog customDialog;
    /**
     * The adapter's own copy of the items, read by position in bindProduct and getItemViewType;
     * setProducts replaces its contents.
     */
    private List<Product> products = new ArrayList<>();

    /**
     * 构造方法
     */
    public ProductListAdapter() {
        super(2.0f);
    }

    /**
     * 创建ViewHolder
     *
     * @param viewGroup parent
     * @param viewType itemView的类型
     * @return BaseViewHolder ViewHolder
     */
    @Override
    public BaseViewHolder createItemViewHolder(ViewGroup viewGroup, int viewType) {
        // View type 1, which getItemViewType gives to default products, gets product_linear_item;
        // every other type gets the normal layout.
        return BaseViewHolder.create(viewGroup, viewType == 1 ? R.layout.product_linear_item
            : R.layout.product_linear_item_normal);
    }

    /**
     * 绑定数据
     *
     * @param holder ViewHolder
     * @param position position
     * @param viewType itemView的类型
     */
    @Override
    public void bindProduct(BaseViewHolder holder, Product t, int position, int viewType) {
        // Reads the item from the products field by position, not from the passed product, so this
        // list and the base adapter's data must stay in the same order, as setProducts keeps them.
        Product product = products.get(position);
        if (product == null) {
            Logger.warn(TAG, "product is null.");
            return;
        }
        ImageView ivIcon = holder.findView(R.id.iv_5g, ImageView.class);
        // GONE rather than INVISIBLE, so the text closes the gap when the product has no 5G
        // support.
        ViewUtils.setViewVisibility2(ivIcon, product.isSupport5G() ? View.VISIBLE : View.GONE);

        String trafficText = product.getTrafficText();
        String durationText = product.getDurationText();
        Logger.debug(TAG, "trafficText " + trafficText + " durationText " + durationText);
        TextView firstInfo = holder.findView(R.id.product_first_info, TextView.class);
        TextView secondInfo = holder.findView(R.id.product_second_info, TextView.class);
        // Type 1 puts duration first and traffic second; any other type shows traffic first.
        if (product.getType() == 1) {
            ViewUtils.setTextValue(firstInfo, durationText);
            ViewUtils.setTextValue(secondInfo, trafficText);
        } else {
            ViewUtils.setTextValue(firstInfo, trafficText);
            ViewUtils.setTextValue(secondInfo, durationText);
        }
        TextView discountPrice = holder.findView(R.id.discount_price, TextView.class);
        TextView discountPriceCur = holder.findView(R.id.discount_price_cur, TextView.class);
        LinearLayout priceLayout = holder.findView(R.id.price_layout, LinearLayout.class);
        View originalPriceLayout = holder.findView(R.id.original_price_layout, View.class);
        TextView originalPrice = holder.findView(R.id.original_price, TextView.class);
        TextView originalPriceCur = holder.findView(R.id.original_price_cur, TextView.class);
        // These two strings are shown only when the product has no discount, in the else branch of
        // bindDiscount.
        String priceText = CurrencyUtil.formatCents(product.getPrice());
        String priceCurText = CurrencyUtil.getCurrencySymbol("" + product.getCurrency());
        TextView recommendInfo = holder.findView(R.id.recommend_info, TextView.class);
        ProductDiscount discount = product.getDiscount();
        bindDiscount(holder, position, product, discountPrice, discountPriceCur, originalPriceLayout,
            originalPrice, originalPriceCur, priceText, priceCurText, recommendInfo, discount,
            priceLayout);
        holder.setOnClickListener(R.id.grid_item_whole, new Action1<Product>() {
            @Override
            public void perform(Product clicked) {
                BaseActivity activity = BaseActivity.getCurrentActivity();
                // If no valid activity is found, the network check is skipped and the click
                // carries on.
                if (BaseActivity.isActivityValid(activity)) {
                    ViewStatus status = CombinedTranslator.getInstance().getStatus3();
                    // The network dialog is shown only when there is no connected network and the
                    // status is CLOSED_IN_SERVICE or CLOSED_UNKNOWN_SERVICE; then the click stops
                    // there.
                    boolean needShowNetDialog = !NetworkUtils.hasConnectedNetwork(activity) && (status
                        == ViewStatus.CLOSED_IN_SERVICE
                        || status == ViewStatus.CLOSED_UNKNOWN_SERVICE);
                    if (needShowNetDialog) {
                        BlockBehaviourUtils.getInstance().showNetWorkErrorDialog(activity);
                        return;
                    }
                }
                if (product.getCustomizable() == 1) {
                    // Ignores a repeated tap while the dialog from an earlier tap is still
                    // showing.
                    if (customDialog != null && customDialog.isShowing2()) {
                        Logger.warn(TAG, "in TalkBack ? Customizable dialog is showing, ignore click. ");
                        return;
                    }
                    customDialog = new CustomizableProductDialog(product,0,0);
                    customDialog.show2(activity);
                    // The callback is set after show2; the Integer it receives becomes the type
                    // passed to openOrderConfirm.
                    customDialog.setPositionCallback(new Action1<Integer>() {
                        @Override
                        public void perform(Integer integer) {
                            Logger.info(TAG, "getItemClickAction call v : " + integer);
                            openOrderConfirm(product, integer);
                        }
                    });
                } else {
                    // Products that are not customizable always order with type 1.
                    openOrderConfirm(product, 1);
                }
            }
        }, product);

        // Width: screen width minus margins, split into 2 columns (4 on wide screens)
        View view = holder.getItemView();
        if (view != null) {
            // measure(0, 0) asks for the view's natural size, so its measured height can be
            // compared with the card default below.
            view.measure(0, 0);
            ViewGroup.LayoutParams param = view.getLayoutParams();
            int sWidth = ScreenUtils.getScreenWidth(false);
            int marginCount = ScreenUtils.isFlatScreen() ? 3 : 1;
            // Example: a 1080 px screen, h_maxMarginEnd of 24 and h_elementsMarginHorizontalM of
            // 12 on a screen that is not flat gives (1080 - 48 - 12) / 2 = 510. A flat screen
            // subtracts 3 gaps and divides by 4. Integer division drops the remainder.
            param.width =
                (sWidth - ResUtils.getDimensionPixelSize2(R.dimen.h_maxMarginEnd) * 2 - ResUtils
                    .getDimensionPixelSize2(R.dimen.h_elementsMarginHorizontalM) * marginCount)
                    / (ScreenUtils.isFlatScreen() ? 4 : 2);
            int height = ResUtils.getDimensionPixelSize2(R.dimen.cardDefaultHeight);
            // The height is the larger of the natural height and cardDefaultHeight, so cards never
            // shrink below the default.
            param.height = view.getMeasuredHeight() >= height ? view.getMeasuredHeight() : height;
            view.setLayoutParams(param);
        }
    }


    /**
     * Fetches the current activity again and returns without action if it is not valid. Otherwise
     * it starts a BOOK order of TYPE_PRODUCT with entrySource; the other arguments are fixed.
     */
    private void openOrderConfirm(final Product product, int type) {
        BaseActivity activity = BaseActivity.getCurrentActivity();
        if (!BaseActivity.isActivityValid(activity)) {
            return;
        }
        OrderConfirmActivity.start("11", activity, type, product, OrderType.BOOK,
            ProductType.TYPE_PRODUCT, entrySource, null, 0, "country", false);
    }

    @Override
    public int getItemViewType(int position) {
        // Default products get type 1 and all others 0, which picks the layout in
        // createItemViewHolder.
        return products.get(position).isDefault()? 1 : 0;
    }

    @Override
    protected List<Product> getProducts(@NonNull Product block) {
        // Ignores the block argument and always returns the adapter's own list.
        return products;
    }

    /**
     * Starts from the product price. For each non-null step it takes discountPrice divided by
     * discountNo and keeps the smallest value. The cast to double comes before the division, so
     * fractions are kept. Example: price 1000 with steps (1800, 2) and (2400, 3) gives 900, then
     * 800, so the result is 800. With no discount or no step list, it returns the price.
     */
    private double getMinUnitPrice(Product product) {
        ProductDiscount discount = product.getDiscount();
        double minValue = product.getPrice();
        if (discount != null) {
            List<StepDiscountInfo> stepList = discount.getStepDiscounts();
            if (stepList != null) {
                for (int i = 0; i < stepList.size(); i++) {
                    StepDiscountInfo discountInfo = stepList.get(i);
                    if (discountInfo != null) {
                        int discountNo = discountInfo.getDiscountNo();
                        minValue =
                                Math.min((double) discountInfo.getDiscountPrice()/discountNo,
                                        minValue);
                    }
                }
            }
        }
        return minValue;
    }

    /**
     * Fills the price area from the discount if there is one, otherwise from the plain price. The
     * final block then switches between the standard and custom layouts, overriding the visibility
     * set earlier.
     */
    private void bindDiscount(BaseViewHolder holder, int position, Product product,
        TextView discountPrice, TextView discountPriceCur, View originalPriceLayout,
        TextView originalPrice, TextView originalPriceCur, String priceText, String priceCurText,
        TextView recommendInfo, ProductDiscount discount, LinearLayout priceLayout) {
        if (discount != null) {
            Logger.debug(TAG, "productDiscount is not null.");
            final String label = discount.getLabel();
            // Discount prices are formatted with formatPrice, while the plain price in bindProduct
            // uses formatCents.
            final String originalPriceStr = CurrencyUtil.formatPrice(discount.getPrice());
            String originalCurStr = CurrencyUtil.getCurrencySymbol(product.getCurrency() + "");
            String discountPriceStr = CurrencyUtil.formatPrice(discount.getDiscountPrice());
            String discountCurStr = CurrencyUtil.getCurrencySymbol(product.getCurrency() + "");
            ViewUtils.setTextValue(discountPrice, discountPriceStr);
            ViewUtils.setTextValue(discountPriceCur, discountCurStr);

            // Shows the original price only when both strings are non-empty by isEmpty7; otherwise
            // this block leaves visibility unchanged.
            if (!StringUtils.isEmpty7(originalPriceStr)
                && !StringUtils.isEmpty7(originalCurStr)) {
                ViewUtils.setViewVisibility2(originalPriceLayout, View.VISIBLE);
                Logger.info(TAG, "show original price");
                ViewUtils.setViewVisibility2(originalPrice, View.VISIBLE);
                ViewUtils.setTextValue(originalPrice, originalPriceStr);
                ViewUtils.setViewVisibility2(originalPriceCur, View.VISIBLE);
                ViewUtils.setTextValue(originalPriceCur, originalCurStr);
            }

            TextPaint paint = originalPrice.getPaint();
            if (paint != null) {
                // setFlags replaces every paint flag with just strike-through and anti-alias; this
                // runs on each bind that has a discount.
                paint.setFlags(
                    Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            }
            TextPaint curPaint = originalPriceCur.getPaint();
            if (curPaint != null) {
                curPaint.setFlags(
                    Paint.STRIKE_THRU_TEXT_FLAG | Paint.ANTI_ALIAS_FLAG);
            }
            // With an empty label, the tag is hidden and no content descriptions are set in this
            // branch.
            if (StringUtils.isEmpty7(label)) {
                ViewUtils.setViewVisibility2(recommendInfo, View.GONE);
            } else {
                Logger.info(TAG, "setViewVisibility labelTextView VISIBLE position " + position);
                // Customizable products never show the label, even when one is present.
                if (product.getCustomizable() == 1) {
                    ViewUtils.setViewVisibility2(recommendInfo, View.GONE);
                } else {
                    ViewUtils.setViewVisibility2(recommendInfo, View.VISIBLE);
                    ViewUtils.setTextValue(recommendInfo, label);
                }
                // TalkBack reads the original price from its layout and the current price from the
                // currency view. The price view gets a blank description, so the amount is read
                // only once.
                String content = ResUtils.getStringFormatted(R.string.talkback_original_price,
                    originalCurStr + originalPriceStr);
                AccessibilityUtils.setContentDescription(originalPriceLayout, content);

                content =
                    ResUtils.getStringFormatted(R.string.talkback_price, discountCurStr + discountPriceStr);
                AccessibilityUtils.setContentDescription(discountPriceCur, content);
                AccessibilityUtils.setContentDescription(discountPrice, "  ");
            }
        } else {
            // No discount: shows the plain price and hides the original price, its layout and the
            // label.
            ViewUtils.setTextValue(discountPrice, priceText);
            ViewUtils.setTextValue(discountPriceCur, priceCurText);
            ViewUtils.setViewVisibility2(originalPrice, View.GONE);
            ViewUtils.setViewVisibility2(originalPriceCur, View.GONE);
            ViewUtils.setViewVisibility2(originalPriceLayout, View.GONE);
            ViewUtils.setViewVisibility2(recommendInfo, View.GONE);
            AccessibilityUtils.setContentDescription(discountPriceCur, priceCurText + priceText);
            AccessibilityUtils.setContentDescription(discountPrice, "  ");
        }
        View grid_custom_product_layout = holder.findView(R.id.grid_custom_product_layout, View.class);
        TextView custom_product_first = holder.findView(R.id.custom_product_first, TextView.class);
        TextView custom_product_price_flux = holder.findView(R.id.custom_product_price_flux, TextView.class);
        View custom_price_layout=holder.findView(R.id.cus_price_layout, View.class);
        // Runs after the discount branch, so for customizable products it hides the standard info
        // and price views set above and shows the custom layout with its minimum unit price.
        if (product.getCustomizable() == 1) {
            ViewUtils.setViewVisibility2(holder.findView(R.id.product_first_info, TextView.class), View.GONE);
            ViewUtils.setViewVisibility2(holder.findView(R.id.product_second_info, TextView.class), View.GONE);
            ViewUtils.setViewVisibility2(originalPriceLayout, View.GONE);
            ViewUtils.setViewVisibility2(discountPrice, View.GONE);
            ViewUtils.setViewVisibility2(discountPriceCur, View.GONE);
            ViewUtils.setViewVisibility2(priceLayout, View.GONE);
            ViewUtils.setViewVisibility2(custom_price_layout, View.GONE);
            ViewUtils.setViewVisibility2(grid_custom_product_layout, View.VISIBLE);
            bindCustomPrice(product, custom_product_first, custom_product_price_flux);
        } else {
            ViewUtils.setViewVisibility2(holder.findView(R.id.product_first_info, TextView.class), View.VISIBLE);
            ViewUtils.setViewVisibility2(holder.findView(R.id.product_second_info, TextView.class), View.VISIBLE);
            ViewUtils.setViewVisibility2(originalPriceLayout, View.VISIBLE);
            ViewUtils.setViewVisibility2(discountPrice, View.VISIBLE);
            ViewUtils.setViewVisibility2(discountPriceCur, View.VISIBLE);
            ViewUtils.setViewVisibility2(priceLayout, View.VISIBLE);
            ViewUtils.setViewVisibility2(grid_custom_product_layout, View.GONE);
            ViewUtils.setViewVisibility2(custom_price_layout, View.VISIBLE);
        }
    }

    private void bindCustomPrice(Product product, TextView custom_product_first,
        TextView custom_product_price_flux) {
        // Type 1 uses the time name and time price format; any other type uses the flux ones. Both
        // pass the currency symbol and the minimum unit price, formatted by formatCents, to
        // formatSafely.
        if (product.getType() == 1) {
            ViewUtils.setTextValue(custom_product_first,
                ResUtils.getString5(R.string.product_custom_time_name));
            double minValue = getMinUnitPrice(product);
            ViewUtils.setTextValue(custom_product_price_flux,
                    StringUtils.formatSafely("",
                    ResUtils.getString5(R.string.product_display_list_activity_custom_time_product_price),
                     CurrencyUtil.getCurrencySymbol(product.getCurrency()), CurrencyUtil.formatCents(minValue)));
        } else {
            ViewUtils.setTextValue(custom_product_first,
                ResUtils.getString5(R.string.product_custom_flux_name));
            double minValue = getMinUnitPrice(product);
            ViewUtils.setTextValue(custom_product_price_flux,
                    StringUtils.formatSafely("",
                    ResUtils.getString5(R.string.product_display_list_activity_custom_flux_product_price),
                    CurrencyUtil.getCurrencySymbol(product.getCurrency()), CurrencyUtil.formatCents(minValue)));
        }
    }

    /**
     * 设置数据
     *
     * @param products 输入参数 List<Product>
     */
    public void setProducts(List<Product> products) {
        // Clears before copying, so items from an earlier call never remain; addAll throws on a
        // null list. The field must be filled before notifyDataSetChanged, because binding reads
        // items from it by position.
        this.products.clear();
        this.products.addAll(products);
        // The base adapter gets the caller's list, while binding reads the adapter's copy, so both
        // hold the same items in the same order right after this call.
        this.setData2(products);
        notifyDataSetChanged();
    }

    public void setEntrySource(String source){
        this.entrySource = source;
    }

}
