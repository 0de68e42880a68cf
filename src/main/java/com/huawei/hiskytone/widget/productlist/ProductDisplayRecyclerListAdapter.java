/*
 * Renders one product grid as rows of prices. resolveData trims the product list so that only the
 * first customizable product is kept, and bindViewHolder then fills each row's title, network tag
 * and prices from a Product2. Time products (type 1) show a per-day price computed by
 * calculateUnitPrice. Custom products swap the normal row for a custom block whose price text
 * comes from getMinUnitPrice and formatTrafficUnit. The productType given at construction decides
 * which price button and hot label show, and together with isPairedList it decides whether the
 * per-row custom layout is allowed. Layout choice and padding follow the font scale and screen
 * size.
 */
package com.huawei.hiskytone.widget.productlist;

import android.graphics.Paint;
import android.text.TextPaint;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.huawei.hiskytone.model.http.skytone.response.Product2;
import com.huawei.hiskytone.model.http.skytone.response.ProductDiscount;
import com.huawei.hiskytone.model.http.skytone.response.StepDiscountInfo;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.widget.component.base.BaseViewHolder;
import com.huawei.hiskytone.widget.component.base.RecyclerListAdapter;
import com.huawei.hms.network.networkkit.api.BigScreenUtils;
import com.huawei.hiskytone.utils.AssembleProduct;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.AccessibilityUtils;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.uikit.phone.hwbutton.widget.HwButton;
import java.util.Iterator;
import java.util.List;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hms.network.networkkit.api.CurrencyUtil;
import com.huawei.hms.network.networkkit.api.FontScaleHelper;
import com.huawei.hms.network.networkkit.api.ScreenUtils;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.hms.network.networkkit.api.ProductGrid;

/**
 * 商品列表展示适配器
 *
 */
public class ProductDisplayRecyclerListAdapter extends RecyclerListAdapter<ProductGrid, Product2, Product2> {
    private static final String TAG = "ProductDisplayRecyclerListAdapter";
    /**
     * Seconds in one day, 86400, used to turn a product cycle counted in seconds into whole days.
     */
    private static final long SECONDS_PER_DAY = 24 * 60 * 60;
    private static final String NETWORK_5G_LABEL = "5G";
    /**
     * Joins the 5G label and the discount label in the sub title, giving text such as "5G ·
     * label".
     */
    private static final String SEPARATOR = " \u00b7 ";

    /**
     * True only when the two-argument constructor asks for it; it gates allowsCustomLayout.
     */
    private final boolean isPairedList;
    /**
     * Display type of this list: 1 shows the hot label and the hot price button, 2 writes time
     * prices to the normal button, and 2 or 3 allow the custom layout in a paired list.
     */
    private final int productType;

    /**
     * 商品列表展示适配器构造函数
     *
     * @param productType 商品列表展示类型
     */
    public ProductDisplayRecyclerListAdapter(int productType) {
        this.productType = productType;
        setShowBottomDivider(true);
        // The single-argument form keeps the paired custom layout off.
        this.isPairedList = false;
    }

    /**
     * 商品列表展示适配器构造函数
     *
     * @param productType 商品列表展示类型
     * @param isPairedList 是否用于时长与流量并列展示
     */
    public ProductDisplayRecyclerListAdapter(int productType, boolean isPairedList) {
        this.productType = productType;
        setShowBottomDivider(true);
        this.isPairedList = isPairedList;
    }

    /**
     * Returns a per-unit price using integer division. With more than one cycle the price is split
     * by cycleNumber, so 3000 over 3 cycles gives 1000. Otherwise the cycle in seconds, times
     * cycleNumber (0 or less counts as 1), is rounded up to whole days. For example, 172800
     * seconds gives 2 days, so 1000 becomes 500, and 90000 seconds also rounds up to 2 days.
     */
    private static int calculateUnitPrice(int price, int cycleNumber, int cycle) {
        int days;
        // 多周期
        if (cycleNumber > 1) {
            days = price / cycleNumber;
            Logger2.debug(TAG, "不打折 时长 多周期 price / cycleNumber: " + days);
            return days;
        }
        // 单天卡或多天卡
        days = (int) Math.ceil(cycle * (cycleNumber > 0 ? cycleNumber : 1) / (double) SECONDS_PER_DAY);
        // A cycle of 0 yields 0 days, so the price is returned undivided rather than divided by
        // zero.
        if (days != 0) {
            price = price / days;
        }

        Logger2.debug(TAG, "不打折 时长 单天或多天 days: " + days + ", 单价： " + price);
        return price;
    }

    /**
     * Returns the lowest price per cycle among the plain price and every non-null step, where a
     * step's unit price is its discount price over its discount count. For example, a price of
     * 1000 and a step of 1800 for 2 give min(1000, 900) = 900. With no discount or no steps the
     * plain price is returned.
     */
    private double getMinUnitPrice(Product2 product2) {
        ProductDiscount productDiscount = product2.getDiscount();
        double discountPrice = product2.getPrice();
        if (productDiscount != null) {
            List<StepDiscountInfo> steps = productDiscount.getSteps();
            if (steps != null) {
                for (int i = 0; i < steps.size(); i++) {
                    StepDiscountInfo stepDiscountInfo = steps.get(i);
                    if (stepDiscountInfo != null) {
                        int cycleNumber2 = stepDiscountInfo.getDiscountNo();
                        int stepDiscountPrice = stepDiscountInfo.getDiscountPrice();
                        double stepUnitPrice = stepDiscountPrice / (double) cycleNumber2;
                        discountPrice = Math.min(stepUnitPrice, discountPrice);
                    }
                }
            }
        }
        return discountPrice;
    }

    /**
     * The custom per-row layout is allowed only in a paired list of type 2 or 3, the two types the
     * time and flux columns pass in.
     */
    @Override
    protected boolean allowsCustomLayout() {
        if (isPairedList) {
            return productType == 2
                    || productType == 3;
        }
        return false;
    }

    @Override
    protected List<Product2> resolveData(@NonNull ProductGrid data) {
        // The list returned by data.getProducts() is pruned in place, so removals also change the list held
        // by data. An empty or null list is returned as is.
        List<Product2> products = data.getProducts();
        if (CollectionUtils.isCollectionEmpty(products)) {
            Logger2.warn(TAG, "data, productList is null.");
            return products;
        }

        // 只保留第一个定制商品
        boolean isFirstCustomProduct = false;
        Iterator<Product2> iterator = products.iterator();
        while (iterator.hasNext()) {
            Product2 product = ClassCastUtils.cast(iterator.next(), Product2.class);
            // Entries that cast to null are skipped but stay in the list. Products whose
            // customizable flag is not 1 are always kept, and only customizable ones after the
            // first are removed.
            if (product == null) {
                Logger2.warn(TAG, "data, customProduct is null.");
                continue;
            }
            if (product.getCustomizable() == 1) {
                Logger2.info(TAG, "data, is custom product");
                if (!isFirstCustomProduct) {
                    isFirstCustomProduct = true;
                    continue;
                }
                Logger2.info(TAG, "data, is custom product, remove");
                iterator.remove();
            }
        }
        return products;
    }

    /**
     * Fills the custom product block. Time products (type 1) show the time name and the minimum
     * unit price. Other products show the flux name and the per-traffic-unit price from
     * formatTrafficUnit, and that text, with its spaces removed, also becomes the spoken
     * description.
     */
    private void bindCustomProduct(Product2 product, BaseViewHolder holder) {
        String unit = CurrencyUtil.getCurrencySymbol(product.getCurrency());
        TextView headView = holder.getView2(R.id.custom_product_first, TextView.class);
        TextView contentView = holder.getView2(R.id.custom_product_price_flux, TextView.class);
        if (product.getType() == 1) {
            ViewUtils2.setTextSequence(headView, ResourceUtils.getString(R.string.product_custom_time_name));
            ViewUtils2.setTextSequence(contentView, StringUtils3.formatSafe("",
                    ResourceUtils.getString(R.string.product_display_list_activity_custom_time_product_price),
                    unit,
                    CurrencyUtil.formatCents(getMinUnitPrice(product))));
        }else {
            ViewUtils2.setTextSequence(headView, ResourceUtils.getString(R.string.product_custom_flux_name));
            ViewUtils2.setTextSequence(contentView, StringUtils3.formatSafe("",
                    ResourceUtils.getString(R.string.product_display_list_activity_custom_flux_product_price),
                    unit,
                    formatTrafficUnit(product)));
            AccessibilityUtils.setContentDescriptionSafe(contentView, StringUtils3.removeSpaces(ResourceUtils.getString(
                    R.string.product_display_list_activity_custom_flux_product_price,
                    unit,
                    formatTrafficUnit(product))));
        }
        // The price line ends hidden, even though its text, and for flux products its description,
        // are set above.
        contentView.setVisibility(View.GONE);
    }

    /**
     * Binds the price buttons, the struck-through original price and the custom block. With a
     * discount, the discounted price is shown and the original price can appear struck through.
     * Without one, the plain price is shown and the original price views are hidden. Time products
     * show a per-day figure from calculateUnitPrice inside a per-unit string.
     */
    private void bindPriceViews(BaseViewHolder holder, Product2 product2) {
        HwButton currentPriceNormal = holder.getView2(R.id.current_price_normal, HwButton.class);
        HwButton currentPriceHot = holder.getView2(R.id.current_price_hot, HwButton.class);
        View priceLayout = holder.getView2(R.id.original_price_layout, View.class);
        TextView originalPrice = holder.getView2(R.id.original_price, TextView.class);
        TextView originalPriceCur = holder.getView2(R.id.original_price_cur, TextView.class);
        String currencySymbol = CurrencyUtil.getCurrencySymbol(product2.getCurrency());
        ProductDiscount productDiscount = product2.getDiscount();
        if (productDiscount != null) {
            Logger2.debug(TAG, "productDiscount is not null.");
            int originalPrice2 = productDiscount.getPrice();
            String formatOriginalPrice = CurrencyUtil.formatPrice(originalPrice2);
            int discountPrice = productDiscount.getDiscountPrice();
            String formatDiscountPrice;
            // For time products, the per-unit text goes only to the normal button when productType
            // is 2, or only to the hot button when it is 1. Any other type leaves both buttons'
            // text as it was.
            if (product2.getType() == 1) {
                formatDiscountPrice = currencySymbol + CurrencyUtil.formatPrice(
                        calculateUnitPrice(discountPrice, product2.getCycleNumber(), product2.getCycle()));
                Logger2.info(TAG, "productType: " + productType);
                if (productType == 2) {
                    ViewUtils2.setTextSequence(currentPriceNormal, ResourceUtils.getString(
                            R.string.custom_product_time_per_description_new, formatDiscountPrice));
                } else if (productType == 1) {
                    ViewUtils2.setTextSequence(currentPriceHot, ResourceUtils.getString(
                            R.string.custom_product_time_per_description_new, formatDiscountPrice));
                }
            } else {
                // Non-time products put the same total price on both buttons, and the visibility
                // step below picks which one shows.
                formatDiscountPrice = currencySymbol + CurrencyUtil.formatPrice(discountPrice);
                ViewUtils2.setTextSequence(currentPriceNormal, formatDiscountPrice);
                ViewUtils2.setTextSequence(currentPriceHot, formatDiscountPrice);
            }

            // The original price block is made visible only when both the formatted original price
            // and the currency symbol are non-empty. Otherwise these views keep their previous
            // visibility.
            if (!StringUtils3.isEmpty(formatOriginalPrice) && !StringUtils3.isEmpty(currencySymbol)) {
                ViewUtils2.setVisibilityValue(priceLayout, View.VISIBLE);
                Logger2.info(TAG, "show original price");
                ViewUtils2.setVisibilityValue(originalPrice, View.VISIBLE);
                if (product2.getType() == 1) {
                    String originalUnitPriceCur = CurrencyUtil.formatPrice(calculateUnitPrice(originalPrice2,
                            product2.getCycleNumber(),
                            product2.getCycle()));
                    ViewUtils2.setTextSequence(originalPrice, ResourceUtils.getString(
                            R.string.custom_product_time_per_description_new, originalUnitPriceCur));
                } else {
                    ViewUtils2.setTextSequence(originalPrice, formatOriginalPrice);
                }
                ViewUtils2.setVisibilityValue(originalPriceCur, View.VISIBLE);
                ViewUtils2.setTextSequence(originalPriceCur, currencySymbol);
            }

            TextPaint originalTextPaint = originalPrice.getPaint();
            if (originalTextPaint != null) {
                // setFlags replaces all paint flags, so anti-aliasing is set again alongside the
                // strike-through.
                originalTextPaint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
            }

            TextPaint originalCurrencyPaint = originalPriceCur.getPaint();
            if (originalCurrencyPaint != null) {
                originalCurrencyPaint.setFlags(Paint.ANTI_ALIAS_FLAG | Paint.STRIKE_THRU_TEXT_FLAG);
            }
            // The original price description joins the symbol with the unformatted price value,
            // while both buttons are described with the formatted discount text.
            AccessibilityUtils.setContentDescriptionSafe(priceLayout, ResourceUtils.getString(
                    R.string.talkback_original_price, currencySymbol + originalPrice2));
            AccessibilityUtils.setContentDescriptionSafe(currentPriceNormal, ResourceUtils.getString(
                    R.string.talkback_price, formatDiscountPrice));
            AccessibilityUtils.setContentDescriptionSafe(currentPriceHot, ResourceUtils.getString(
                    R.string.talkback_price, formatDiscountPrice));
        } else {
            int price = product2.getPrice();
            String formatPrice;
            if (product2.getType() == 1) {
                formatPrice = currencySymbol + CurrencyUtil.formatPrice(
                        calculateUnitPrice(price, product2.getCycleNumber(), product2.getCycle()));

                if (productType == 2) {
                    ViewUtils2.setTextSequence(currentPriceNormal, ResourceUtils.getString(
                            R.string.custom_product_time_per_description_new, formatPrice));
                } else if (productType == 1) {
                    ViewUtils2.setTextSequence(currentPriceHot, ResourceUtils.getString(
                            R.string.custom_product_time_per_description_new, formatPrice));
                }
            } else {
                formatPrice = currencySymbol + CurrencyUtil.formatPrice(price);
                ViewUtils2.setTextSequence(currentPriceNormal, formatPrice);
                ViewUtils2.setTextSequence(currentPriceHot, formatPrice);
            }

            // Without a discount the original price views are hidden, so a recycled row that once
            // showed a discount does not keep showing it.
            ViewUtils2.setVisibilityValue(originalPrice, View.GONE);
            ViewUtils2.setVisibilityValue(originalPriceCur, View.GONE);
            ViewUtils2.setVisibilityValue(priceLayout, View.GONE);
            AccessibilityUtils.setContentDescriptionSafe(currentPriceNormal, formatPrice);
            AccessibilityUtils.setContentDescriptionSafe(currentPriceHot, formatPrice);
        }

        // Exactly one price button shows: the hot one for productType 1 and the normal one for
        // every other type.
        if (productType == 1) {
            ViewUtils2.setVisibilityValue(currentPriceHot, View.VISIBLE);
            ViewUtils2.setVisibilityValue(currentPriceNormal, View.GONE);
        } else {
            ViewUtils2.setVisibilityValue(currentPriceHot, View.GONE);
            ViewUtils2.setVisibilityValue(currentPriceNormal, View.VISIBLE);
        }

        View viewCustomProduct = holder.getView2(R.id.grid_custom_product_layout, View.class);
        View imCustom5G = holder.getView2(R.id.custom_im_5g, View.class);
        View normalLayout = holder.getView2(R.id.normal_layout, View.class);
        // Custom products replace the normal layout with the custom block and hide the row
        // divider. This runs after bindViewHolder has set the divider, so the hide wins for custom
        // rows.
        if (product2.getCustomizable() == 1) {
            if (product2.isSupport5G()) {
                ViewUtils2.setVisibilityValue(imCustom5G, View.VISIBLE);
            } else {
                ViewUtils2.setVisibilityValue(imCustom5G, View.GONE);
            }
            // On foldable or square screens the custom block is centered with a 12 dp top margin
            // and a 16 dp bottom margin, and it is at least 200 dp wide.
            if (ScreenUtils.isFoldableOrSquare()) {
                LinearLayout.LayoutParams layoutParams = new LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.WRAP_CONTENT, LinearLayout.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(0, (int) ResourceUtils.getDimension(R.dimen.h_margin_12_dp), 0,
                        (int) ResourceUtils.getDimension(R.dimen.h_margin_16_dp));
                layoutParams.gravity = Gravity.CENTER;
                viewCustomProduct.setLayoutParams(layoutParams);
                viewCustomProduct.setMinimumWidth((int) ResourceUtils.getDimension(R.dimen.h_margin_200_dp));
            }
            int sidePadding = (int) ResourceUtils.getDimension(R.dimen.h_margin_16_dp);
            viewCustomProduct.setPadding(sidePadding, 0, sidePadding, 0);

            ViewUtils2.setVisibilityValue(holder.getView2(R.id.product_divider, View.class), View.GONE);
            ViewUtils2.setVisibilityValue(normalLayout, View.GONE);
            ViewUtils2.setVisibilityValue(viewCustomProduct, View.VISIBLE);
            bindCustomProduct(product2, holder);
        } else {
            // Non-custom rows show the normal layout and hide the custom block; the 5G icon and
            // the block padding are not touched here.
            ViewUtils2.setVisibilityValue(normalLayout, View.VISIBLE);
            ViewUtils2.setVisibilityValue(viewCustomProduct, View.GONE);
        }
    }

    /**
     * Sets the sub title from the 5G flag and the discount label. A non-empty label shows alone or
     * as "5G · label", except that custom products hide the sub title whenever a label exists.
     * With no label, or no discount at all, only "5G" shows for 5G products, and the sub title is
     * hidden otherwise.
     */
    private void bindNetworkTag(Product2 product2, TextView subTitle) {
        ProductDiscount productDiscount = product2.getDiscount();
        boolean is5G = product2.isSupport5G();
        if (productDiscount != null) {
            String discountLabel = productDiscount.getLabel();
            if (StringUtils3.isEmpty(discountLabel)) {
                if (is5G) {
                    ViewUtils2.setVisibilityValue(subTitle, View.VISIBLE);
                    ViewUtils2.setTextSequence(subTitle, NETWORK_5G_LABEL);
                } else {
                    ViewUtils2.setVisibilityValue(subTitle, View.GONE);
                }
            } else {
                if (product2.getCustomizable() == 1) {
                    ViewUtils2.setVisibilityValue(subTitle, View.GONE);
                } else {
                    ViewUtils2.setVisibilityValue(subTitle, View.VISIBLE);
                    if (is5G) {
                        ViewUtils2.setTextSequence(subTitle, NETWORK_5G_LABEL + SEPARATOR + discountLabel);
                    } else {
                        ViewUtils2.setTextSequence(subTitle, discountLabel);
                    }
                }
            }
        } else {
            if (is5G) {
                ViewUtils2.setVisibilityValue(subTitle, View.VISIBLE);
                ViewUtils2.setTextSequence(subTitle, NETWORK_5G_LABEL);
            } else {
                ViewUtils2.setVisibilityValue(subTitle, View.GONE);
            }
        }
    }

    /**
     * Builds the per-unit flux price text from threshold * 1024 passed to AssembleProduct.formatTraffic. That text is
     * expected as "<count> <unit>". Any parse failure, or a count of 0 or below, falls back to the
     * plain minimum unit price.
     */
    private String formatTrafficUnit(Product2 product) {
        Logger2.info(TAG, "unitConversion");
        long currentProductTraffic = product.getThreshold();
        // 获取商品的最低单价。
        double originalUnitPrice = getMinUnitPrice(product);
        Logger2.debug(TAG, "unitConversion,currentProductTraffic is: " + currentProductTraffic);
        // The threshold is multiplied by 1024 before formatting. A result of "2 GB" splits into
        // the count 2 and the unit "GB".
        String conversionTraffic = AssembleProduct.formatTraffic(currentProductTraffic * 1024L);
        if (conversionTraffic == null) {
            Logger2.debug(TAG, "unitConversion, conversionTraffic is null!");
            return CurrencyUtil.formatCents(originalUnitPrice);
        }

        String[] buffers = conversionTraffic.split(" ");
        if (CollectionUtils.isEmptyStrings(buffers)) {
            Logger2.warn(TAG, "unitConversion, result is null!");
            return CurrencyUtil.formatCents(originalUnitPrice);
        }
        String totalCount = CollectionUtils.getArrayItemOrDefault(buffers, 0, null);
        String unit = CollectionUtils.getArrayItemOrDefault(buffers, 1, null);
        Logger2.debug(TAG, "unitConversion, totalCount is: " + totalCount + ", unit is: " + unit);
        if (TextUtils.isEmpty(unit) || TextUtils.isEmpty(totalCount)) {
            return CurrencyUtil.formatCents(originalUnitPrice);
        }
        double flagUnitPrice = StringUtils3.toDoubleOrDefault(totalCount, 0.0);
        if (flagUnitPrice <= 0) {
            return CurrencyUtil.formatCents(originalUnitPrice);
        }
        // For MB the price is not divided: the minimum unit price is followed by "/" and the whole
        // traffic text.
        if (unit.equals("MB")) {
            return CurrencyUtil.formatCents(originalUnitPrice) + "/" + conversionTraffic;
        }
        // Otherwise the minimum unit price is spread over the count, so a price of 900 with "2 GB"
        // formats 450 and appends "/GB".
        return CurrencyUtil.formatCents(getMinUnitPrice(product) / flagUnitPrice) + "/" + unit;
    }

    /**
     * Binds one row, and a null product leaves the row untouched. The title is the duration text
     * for time products (type 1) and the traffic text otherwise.
     */
    @Override
    public void bindViewHolder(BaseViewHolder holder, Product2 product, int index) {
        if (product == null) {
            Logger2.warn(TAG, "product is null.");
            return;
        }

        String trafficText = product.getTrafficText();
        String durationText = product.getDurationText();
        Logger2.debug(TAG, "trafficText " + trafficText + " durationText " + durationText);
        TextView title = holder.getView2(R.id.title, TextView.class);
        TextView subTitle = holder.getView2(R.id.sub_title, TextView.class);
        View hotLabel = holder.getView2(R.id.iv_product_hot, View.class);
        View divider = holder.getView2(R.id.product_divider, View.class);
        // Only the first row hides its divider; bindPriceViews hides it again for custom products.
        if (index == 0) {
            ViewUtils2.setVisibilityValue(divider, View.GONE);
        } else {
            ViewUtils2.setVisibilityValue(divider, View.VISIBLE);
        }
        if (product.getType() == 1) {
            ViewUtils2.setTextSequence(title, durationText);
        } else {
            ViewUtils2.setTextSequence(title, trafficText);
        }

        // bindNetworkTag must run before the minimum height below, which is chosen from the sub
        // title's visibility.
        bindNetworkTag(product, subTitle);
        bindPriceViews(holder, product);
        // A click anywhere on the item is sent to the current fragment along with this product.
        holder.setOnClickListener(R.id.grid_item_whole, getCurrentFragment(), product);

        if (productType == 1) {
            ViewUtils2.setVisibilityValue(hotLabel, View.VISIBLE);
        } else {
            ViewUtils2.setVisibilityValue(hotLabel, View.GONE);
        }

        View normalLayout = holder.getView2(R.id.normal_layout, View.class);
        // Rows with a visible sub title get a minimum height of 64 dp, and other rows get 48 dp.
        if (subTitle.getVisibility() == View.VISIBLE) {
            normalLayout.setMinimumHeight(ResourceUtils.getDimensionPixelSize(R.dimen.h_margin_64_dp));
        } else {
            normalLayout.setMinimumHeight(ResourceUtils.getDimensionPixelSize(R.dimen.h_margin_48_dp));
        }
        View textLinearLayout = holder.getView2(R.id.title_layout, View.class);
        // Vertical padding of the title block grows with the font scale. The three huge levels are
        // checked in order and give 16, 20 or 24 dp, and any other scale gives 12 dp.
        if (FontScaleHelper.isHuge1(ApplicationContextHolder.getContext())) {
            int textLayoutPadding = (int) ResourceUtils.getDimension(R.dimen.h_margin_16_dp);
            textLinearLayout.setPadding(0, textLayoutPadding, 0, textLayoutPadding);
        } else if (FontScaleHelper.isHuge2(ApplicationContextHolder.getContext())) {
            int textLayoutPadding = (int) ResourceUtils.getDimension(R.dimen.h_margin_20_dp);
            textLinearLayout.setPadding(0, textLayoutPadding, 0, textLayoutPadding);
        } else if (FontScaleHelper.isHuge3(ApplicationContextHolder.getContext())) {
            int textLayoutPadding = (int) ResourceUtils.getDimension(R.dimen.h_margin_24_dp);
            textLinearLayout.setPadding(0, textLayoutPadding, 0, textLayoutPadding);
        } else {
            int textLayoutPadding = (int) ResourceUtils.getDimension(R.dimen.h_margin_12_dp);
            textLinearLayout.setPadding(0, textLayoutPadding, 0, textLayoutPadding);
        }
    }

    /**
     * Picks the row layout per holder and ignores viewType. It uses the huge layout when isHuge1
     * is true, the big layout on big screens, and the normal layout otherwise.
     */
    @Override
    public BaseViewHolder createItemViewHolder(ViewGroup parent, int viewType) {
        boolean isHuge = FontScaleHelper.isHuge1(ApplicationContextHolder.getContext());
        boolean isBigScreen = BigScreenUtils.isBigScreen(ApplicationContextHolder.getContext());
        int layoutId;
        if (isHuge) {
            layoutId = R.layout.product_list_item_huge;
        } else {
            if (isBigScreen) {
                layoutId = R.layout.product_list_item_big;
            } else {
                layoutId = R.layout.product_list_item_normal;
            }
        }
        return BaseViewHolder.create(parent, layoutId);
    }

    @Override
    public int getItemCount() {
        // With the custom layout each product is its own row, so the bound list is counted;
        // otherwise the base class's single nested-list row is used.
        if (useCustomLayout() && getData() != null) {
            return getData().size();
        }
        return super.getItemCount();
    }
}
