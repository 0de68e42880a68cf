/*
 * Shows the order details of one data product: its name, discount, threshold, cycle, guide
 * picture, introduction and coverage. The product, order type and origin arrive as intent extras,
 * either from onCreate or from a later onNewIntentHook, and both paths go through handleIntent.
 * handleIntent reports the page open, then initView fills the views through bindDiscount,
 * bindProductInfo and bindCoverage. A local broadcast with ACTION_UPDATE_PRODUCT re-runs initView
 * with a new product while keeping the origin from the last intent. The fields selectedCount,
 * discountLayout and the two discount text views are shared state: bindDiscount sets them and
 * setDiscountInfo reads them, so bindDiscount must run first.
 */
package com.huawei.hiskytone.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.huawei.hiskytone.annotation.StatisticPage;
import com.huawei.hiskytone.base.common.util.BroadcastUtils2;
import com.huawei.hiskytone.behaviour.report.OrderManageReport;
import com.huawei.hiskytone.constants.OrderType;
import com.huawei.hiskytone.model.http.skytone.response.Product2;
import com.huawei.hiskytone.model.http.skytone.response.StepDiscountInfo;
import com.huawei.hiskytone.utils.ProductInfoUtils;
import com.huawei.hiskytone.utils.ProductUtils;
import com.huawei.hms.network.networkkit.api.BigScreenUtils;
import com.huawei.hms.network.networkkit.api.GlideImageLoader2;
import com.huawei.hiskytone.utils.AssembleProduct;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.extend.broadcast.SuperSafeBroadcastReceiver;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ActivityUtils2;
import com.huawei.skytone.framework.utils.CollectionUtils;
import java.io.Serializable;
import java.util.List;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hms.network.networkkit.api.CurrencyUtil;
import com.huawei.hms.network.networkkit.api.PayFlowService;
import com.huawei.hms.network.networkkit.api.RecordCouponDetail;
import com.huawei.hms.network.networkkit.api.ScreenUtils;
import com.huawei.hms.network.networkkit.api.ViewUtils2;

/**
 * 产品订购详情页面
 */
@StatisticPage("com.huawei.hiskytone.ui.ProductDetailActivity")
public class ProductDetailActivity extends UiBaseActivity {
    private static final String LOG_TAG = "ProductDetailActivity";

    /**
     * 更新产品数据
     */
    public static final String ACTION_UPDATE_PRODUCT = "com.huawei.skytone.update_product";

    public static final int TIMEOUT_MS = 20000;

    /**
     * Coverage text of this many lines or fewer counts as short in the pre-draw check.
     */
    private static final int MAX_COLLAPSED_LINES = 5;

    /**
     * Points at either the normal or the big-font discount row, chosen in bindDiscount;
     * setDiscountInfo shows or hides whichever one is current.
     */
    private LinearLayout discountLayout;

    private TextView discountTagView;

    private TextView discountDescView;

    private Product2 product;

    private String mcc;

    private String from;

    /**
     * Kept from onCreate so that onNewIntentHook can pass the same bundle to handleIntent; a
     * non-null value suppresses the open report and the PayFlowService release.
     */
    private Bundle savedInstanceState;

    private ProductUtils toolHelper;

    private String fromWhere;

    /**
     * Set true by bindCoverage and cleared by the pre-draw listener, so the line count is measured
     * once per bind rather than on every frame.
     */
    private boolean needsLayout = true;

    /**
     * Line count of the coverage text, measured in onPreDraw and reused by the coverage click
     * handler.
     */
    private int lineCount = 0;

    /**
     * Number of units the user picked; it defaults to 1 and is replaced by the "count" extra when
     * one is present. It drives the product name, threshold, cycle text and discount step lookup.
     */
    private int selectedCount = 1;

    /**
     * Origin copied from the "from" extra; the update broadcast reuses it because the broadcast
     * carries no origin of its own.
     */
    private String fromPage;

    static {
        Logger.registerTag(LOG_TAG, "vsimproduct");
    }

    /**
     * 产品详情状态码类
     */
    public interface StatusCode {
        /**
         * Within this class only CODE_2 is read, by reportPageOpen, to decide which product id is
         * reported.
         */
        String CODE_0 = "0";

        String CODE_1 = "1";

        String CODE_2 = "2";

        String CODE_4 = "4";

        String CODE_5 = "5";

        String CODE_7 = "7";

        String CODE_8 = "8";

        String CODE_9 = "9";

        String CODE_10 = "10";

        String CODE_11 = "11";

        String CODE_12 = "12";

        String CODE_13 = "13";

        String CODE_14 = "14";

        String CODE_15 = "15";

        String CODE_16 = "16";

    }


    /**
     * Reports the page open only on a fresh start (null bundle), so a recreated activity does not
     * report twice. When from is CODE_2 the pid extra is reported; otherwise the id comes from the
     * product, or an empty string if the product is null.
     */
    private void reportPageOpen(Bundle savedInstanceState, String pid, String from, Product2 product,
        String wotaskid) {
        if (savedInstanceState == null) {
            String productId = "";
            if (!StatusCode.CODE_2.equals(from)) {
                if (product != null) {
                    productId = product.getProductId();
                }
            } else {
                productId = pid;
            }
            OrderManageReport.reportOrderProduct(productId, from, wotaskid);
        }
    }

    /**
     * Fills the coverage text and attaches a pre-draw listener and a click listener to it. Each
     * call adds new listeners, and resetting needsLayout makes the newest listener measure once
     * more.
     */
    private void bindCoverage(Product2 product) {
        CharSequence description = ProductInfoUtils.getCoverageText(product.getNewCoverages(), product.getCoverages());
        final TextView coverageView = findViewById(R.id.product_coverage, TextView.class);
        if (description != null && coverageView != null) {
            coverageView.setText(description);
        }
        final ImageView arrow = findViewById(R.id.icon_arrow_coverage, ImageView.class);
        final View coverage = findViewById(R.id.product_coverage_onclick);
        // Both the clickable row and the text view are needed for the listeners, so binding stops
        // here if either is missing.
        if (coverage == null || coverageView == null) {
            return;
        }
        needsLayout = true;
        coverageView.getViewTreeObserver().addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
            @Override
            public boolean onPreDraw() {
                // On the first pre-draw after binding, the text is laid out and getLineCount is
                // valid. Fixing the height to that count shows all lines in both branches, e.g. 3
                // lines or 8 lines alike.
                if (needsLayout) {
                    lineCount = coverageView.getLineCount();
                    Logger.debug(LOG_TAG, "ViewTreeObserver" + lineCount);
                    if (lineCount <= MAX_COLLAPSED_LINES) {
                        coverageView.setLines(lineCount);
                        arrow.setVisibility(View.GONE);
                    } else {
                        arrow.setVisibility(View.GONE);
                        coverageView.setLines(lineCount);
                        arrow.setImageResource(R.drawable.list_spread_up_gray);
                    }
                    // 控制执行次数
                    needsLayout = false;
                }
                // Returning true lets the current frame draw; the listener stays registered, and
                // needsLayout keeps later frames from changing anything.
                return true;
            }
        });
        coverage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // Only acts while the arrow is visible; it then resets the height to the measured
                // line count.
                if (arrow.getVisibility() == View.VISIBLE) {
                    Logger.debug(LOG_TAG, "lineCount" + lineCount);
                    coverageView.setLines(lineCount);
                }
            }
        });
    }


    /**
     * Reads every extra the page uses, stores product, mcc, from and fromPage in fields, reports
     * the open, and binds the views. A missing product is only logged here; initView then returns
     * without binding.
     */
    private void handleIntent(Bundle savedInstanceState, Intent intent) {
        String pid;
        OrderType orderType;
        Serializable serializableExtra = intent.getSerializableExtra("product");
        // ClassCastUtils.cast yields the extra as a Product2, or null when the extra is missing or
        // of another type, which the next check logs.
        product = ClassCastUtils.cast(serializableExtra, Product2.class);
        if (product == null) {
            Logger.warn(LOG_TAG, "product is null.");
        }
        Serializable serializableOrderType = intent.getSerializableExtra("orderType");
        orderType = ClassCastUtils.cast(serializableOrderType, OrderType.class);
        mcc = intent.getStringExtra("mcc");
        pid = intent.getStringExtra("pid");
        from = intent.getStringExtra("from");
        String wotaskid = intent.getStringExtra("wotaskid");
        boolean isBackToList = intent.getBooleanExtra("backToList", false);
        String importMcc = intent.getStringExtra("importMcc");
        fromPage = from;
        Logger.info(LOG_TAG, "onCreate(), mcc:" + mcc + " orderType:" + orderType
                + " from:" + from + " importMcc:" + importMcc + " isBackToList: " + isBackToList);
        // The current selectedCount is the default, so a new intent without "count" keeps the
        // earlier pick, or 1 on first start.
        selectedCount = intent.getIntExtra("count", selectedCount);

        reportPageOpen(savedInstanceState, pid, from, product, wotaskid);

        // Releases the pay flow only on a fresh start; after recreation, existing pay flow state
        // is kept.
        if (savedInstanceState == null) {
            PayFlowService.get().release();
        }
        initView(product, orderType, mcc, importMcc, from);
    }

    @Override
    public void onNewIntentHook(Intent intent) {
        Logger.info(LOG_TAG, "onNewIntent");
        if (intent == null) {
            return;
        }
        // Reuses the bundle stored in onCreate, so a new intent on a recreated activity also skips
        // the report and the release.
        handleIntent(savedInstanceState, intent);
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        Logger.info(LOG_TAG, "onCreate...");
        super.onCreate(savedInstanceState);
        // Stored before handleIntent runs so later onNewIntentHook calls see the same bundle.
        this.savedInstanceState = savedInstanceState;
        setContentView(R.layout.product_detail);
        Intent intent = getIntent();
        // Without an intent there is nothing to show, so the page closes before reading extras or
        // registering the receiver.
        if (intent == null) {
            finish();
            Logger.warn(LOG_TAG, "onCreate(), Intent is null.");
            return;
        }
        fromWhere = intent.getStringExtra("from_where");
        handleIntent(savedInstanceState, intent);
        Logger.info(LOG_TAG, "onCreate() end");
        // Registered after the first bind so the receiver only ever rebinds views that already
        // hold a product.
        BroadcastUtils2.registerLocalReceiverForActions(updateReceiver, "com.huawei.skytone.update_product");
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        Logger.info(LOG_TAG, "onDestroy()");
        // Pairs with the registration in onCreate so the receiver is not left attached after the
        // activity is gone.
        BroadcastUtils2.unregisterLocalReceiver(updateReceiver);
    }

    /**
     * Rebuilds the page from a broadcast product and order type. If the broadcast has no product,
     * or fromPage is empty, initView returns without changing the views.
     */
    private final SuperSafeBroadcastReceiver updateReceiver = new SuperSafeBroadcastReceiver() {
        @Override
        protected void handleBroadCastReceive(Context context, @NonNull Intent intent, @NonNull String action) {
            Logger.debug(LOG_TAG, "updateReceiver onReceive() : " + action);
            if (!ACTION_UPDATE_PRODUCT.equals(action)) {
                return;
            }
            final String broadcastMcc = intent.getStringExtra("mcc");
            final String importMcc = intent.getStringExtra("importMcc");
            Serializable productSerial = intent.getSerializableExtra("product");
            final Product2 broadcastProduct = ClassCastUtils.cast(productSerial, Product2.class);
            Serializable orderTypeSerial = intent.getSerializableExtra("orderType");
            OrderType orderType = ClassCastUtils.cast(orderTypeSerial, OrderType.class);
            // The origin is taken from fromPage, not from the broadcast, so the page keeps the
            // origin of the intent that opened it.
            reinitView(ProductDetailActivity.this, broadcastProduct, orderType, broadcastMcc, importMcc, getFromPage(ProductDetailActivity.this));
        }
    };

    /**
     * Chooses the discount row for the current font mode and decides whether it shows. The chosen
     * views are stored in fields for setDiscountInfo, so they must be set before it is called.
     */
    private void bindDiscount(final Product2 product) {
        String productName = AssembleProduct.assembleProductName(product.getName(), product.getCustomizable(), product.getType(),
                product.getCycleNumber(), product.getCycle(), product.getThreshold(), selectedCount);
        ViewUtils2.setTextSequence(findViewById(R.id.product_name_commom_collapse, TextView.class), productName);
        // 如果大字体模式,需要用到另外一个折扣布局
        if (BigScreenUtils.isBigScreen(this)) {
            ViewUtils2.setVisibilityValue(findViewById(R.id.product_discount, LinearLayout.class), View.GONE);
            discountLayout = findViewById(R.id.product_discount_big_font, LinearLayout.class);
            discountTagView = findViewById(R.id.product_tag_discount_big_font, TextView.class);
            discountDescView = findViewById(R.id.product_discount_description_big_font, TextView.class);
        } else {
            ViewUtils2.setVisibilityValue(findViewById(R.id.product_discount_big_font, LinearLayout.class), View.GONE);
            discountLayout = findViewById(R.id.product_discount, LinearLayout.class);
            discountTagView = findViewById(R.id.product_tag_discount, TextView.class);
            discountDescView = findViewById(R.id.product_discount_description, TextView.class);
        }
        if (!product.hasDiscount()) {
            Logger.debug(LOG_TAG, "productDiscount is does not exist");
            ViewUtils2.setVisibilityValue(discountLayout, View.GONE);
        } else {
            // A customizable value of 0 takes the general path, which needs no step list. Any
            // other value needs a discount step for the selected count.
            if (product.getCustomizable() == 0) {

                Logger.debug(LOG_TAG, "product is general product");
                setDiscountInfo(product, selectedCount);

            } else {

                // Example: steps with discount numbers 1, 3 and 7 and a selected count of 3 show
                // the discount, while a selected count of 2 hides the row.
                List<StepDiscountInfo> infoList = product.getDiscount().getSteps();
                if (CollectionUtils.isCollectionEmpty(infoList)) {
                    ViewUtils2.setVisibilityValue(discountLayout, View.GONE);
                    return;
                }

                if (discountLayout == null) {
                    Logger.debug(LOG_TAG, "productDiscountLayout is null");
                    return;
                }
                // The loop does not stop early; it only records whether any step matches the
                // selected count.
                boolean isSelectedItem = false;
                for (StepDiscountInfo stepInfo : infoList) {
                    if (stepInfo.getDiscountNo() == selectedCount) {
                        isSelectedItem = true;
                    }
                }
                if (!isSelectedItem) {
                    Logger.debug(LOG_TAG, "Selected count does not exist!");
                    ViewUtils2.setVisibilityValue(discountLayout, View.GONE);
                    return;
                }
                setDiscountInfo(product, selectedCount);
            }
        }
    }

    /**
     * Fills the threshold, cycle text, guide picture and introduction. Each view is optional, and
     * a missing one is only logged. Every visibility is set in both directions, so a rebind with a
     * new product shows or hides rows to match it.
     */
    private void bindProductInfo(final Product2 product) {
        TextView productThresholdText = findViewById(R.id.product_threshold, TextView.class);
        // Built from the selected count, so the threshold text follows the number of units picked.
        String productThreshold = AssembleProduct.assembleThreshold(product, selectedCount);
        if (productThresholdText != null) {
            productThresholdText.setText(ResourceUtils.getString(R.string.product_detail_threshold_data, productThreshold));
        } else {
            Logger.warn(LOG_TAG, "productThreshold is null");
        }

        TextView productCycleText = findViewById(R.id.product_cycleText, TextView.class);

        String productCycle = AssembleProduct.assembleCycleName(product.getCycleText(), product.getCustomizable(), product.getType(),
                product.getCycleNumber(), product.getCycle(), selectedCount);
        if (productCycleText != null) {
            productCycleText.setText(productCycle);
            // When the cycle text is empty, the whole parent row is hidden, not just the text
            // view; otherwise it is shown again, so a rebind follows the current product.
            View cycleViewParent = ClassCastUtils.cast(productCycleText.getParent(), View.class);
            ViewUtils2.setVisibilityValue(cycleViewParent,
                    StringUtils3.isEmpty(productCycle) ? View.GONE : View.VISIBLE);
        } else {
            Logger.debug(LOG_TAG, "productCycleText is null");
        }
        ImageView productIntroductionImage = findViewById(R.id.product_guide_Pic, ImageView.class);
        if (productIntroductionImage != null) {
            // An empty picture URL hides the image instead of leaving an empty frame.
            if (StringUtils3.isEmpty(product.getGuidePic())) {
                ViewUtils2.setVisibilityValue(productIntroductionImage, View.GONE);
            } else {
                int defaultOffset = ResourceUtils.getDimensionPixelSize(R.dimen.product_detail_product_introduction_image_width);
                // Width is taken from the screen helper with the dimension resource as the offset;
                // the height wraps the loaded picture.
                int width = ScreenUtils.getSafeWidth(defaultOffset, 0);
                LinearLayout.LayoutParams introductParams = new LinearLayout.LayoutParams(width, ViewGroup.LayoutParams.WRAP_CONTENT);
                productIntroductionImage.setLayoutParams(introductParams);
                ViewUtils2.setVisibilityValue(productIntroductionImage, View.VISIBLE);

                // The image view is sized and made visible before loading, so the picture arrives
                // in a view that is already laid out.
                GlideImageLoader2.loadDefault1(product.getGuidePic(), productIntroductionImage);
            }
        } else {
            Logger.debug(LOG_TAG, "productIntroduction is null");
        }

        TextView productIntroductionText = findViewById(R.id.product_introduction, TextView.class);
        if (productIntroductionText != null) {
            String productIntroduction = product.getIntroduction();
            if (StringUtils3.isEmpty(productIntroduction)) {
                ViewUtils2.setVisibilityValue(productIntroductionText, View.GONE);
            } else {
                ViewUtils2.setVisibilityValue(productIntroductionText, View.VISIBLE);
                productIntroductionText.setText(productIntroduction);
            }
        } else {
            Logger.debug(LOG_TAG, "productIntroduction is null");
        }
    }

    /**
     * Shared by the intent path and the broadcast path. orderType, mcc and importMcc are accepted
     * but not read here. Binding order matters only in that bindDiscount runs before
     * setDiscountInfo reads the discount fields.
     */
    private void initView(Product2 product, OrderType orderType, String mcc, String importMcc, String from) {
        Logger.info(LOG_TAG, "initView");


        // A null product leaves the views as they were, which keeps the previous product shown
        // when an update broadcast has none.
        if (product == null) {
            Logger.warn(LOG_TAG, "initView error,Product is null.");
            return;
        }


        // An empty origin also stops the bind, so a page opened without "from" shows only the bare
        // layout.
        if (TextUtils.isEmpty(from)) {
            Logger.warn(LOG_TAG, "initView error,from is null.");
            return;
        }

        bindDiscount(product);
        bindProductInfo(product);
        bindCoverage(product);



    }

    /**
     * Fills the current discount row for the given count. The row hides when both the label and
     * the description are empty, or when either text view is missing. Each text view hides on its
     * own when its text is empty.
     */
    private void setDiscountInfo(final Product2 product, final int selectedCount) {
        Logger.debug(LOG_TAG, "setProductDiscountInfo");
        String label = product.getDiscountLabel(selectedCount);
        String description = product.getDiscountDescription(selectedCount);
        if (StringUtils3.isEmpty(label) && StringUtils3.isEmpty(description)) {
            Logger.warn(LOG_TAG, "setProductDiscountInfo, label android description is null!");
            ViewUtils2.setVisibilityValue(discountLayout, View.GONE);
            return;
        }
        if (discountTagView == null || discountDescView == null) {
            Logger.warn(LOG_TAG, "setProductDiscountInfo, view is null!");
            ViewUtils2.setVisibilityValue(discountLayout, View.GONE);
            return;
        }
        ViewUtils2.setVisibilityValue(discountLayout, View.VISIBLE);
        // 将全屏的宽度三等分
        int screenWidth = getWindowManager().getDefaultDisplay().getWidth() / 3;
        discountTagView.setMaxWidth(screenWidth);
        ViewUtils2.setVisibilityValue(discountTagView, StringUtils3.isEmpty(label) ? View.GONE : View.VISIBLE);
        ViewUtils2.setTextSequence(discountTagView, label);
        ViewUtils2.setVisibilityValue(discountDescView, StringUtils3.isEmpty(description) ? View.GONE : View.VISIBLE);
        ViewUtils2.setTextSequence(discountDescView, description);
    }

    /**
     * Static helper used from the receiver to call initView on the enclosing activity.
     */
    private static void reinitView(ProductDetailActivity activity, Product2 product,
        OrderType orderType, String mcc, String importMcc, String from) {
        activity.initView(product, orderType, mcc, importMcc, from);

    }

    private static String getFromPage(ProductDetailActivity activity) {
        return activity.fromPage;
    }

    /**
     * startProductDetail
     * @param activity activity
     * @param orderType orderType
     * @param mcc mcc
     * @param from from
     * @param product product
     * @param pid pid
     * @param importMcc importMcc
     * @param compPage compPage
     * @param feeInfo feeInfo
     * @return boolean
     */
    public static boolean startProductDetail(Activity activity, OrderType orderType, String mcc, String from,
        Product2 product, String pid, String importMcc, int compPage, RecordCouponDetail feeInfo) {

        // Returns false without starting anything when the caller is finishing or no longer alive.
        if (!ActivityUtils2.isActivityAlive(activity)) {
            Logger.info(LOG_TAG, "activity is invalid");
            return false;
        }
        Intent intent = new Intent(activity, ProductDetailActivity.class);
        intent.putExtra("orderType", orderType);
        intent.putExtra("mcc", mcc);
        intent.putExtra("from", from);
        intent.putExtra("pid", pid);
        intent.putExtra("product", product);
        intent.putExtra("importMcc", importMcc);
        intent.putExtra("comp_page", compPage);

        // Fee, currency and count are added only with fee info. Without them the detail page keeps
        // its default count of 1.
        if (feeInfo != null) {
            // 费用为负数时传空串
            int productFee = feeInfo.getAmount();
            // A negative amount such as -5 is sent as an empty string; zero and positive cent
            // amounts are formatted by CurrencyUtil.formatIntCents.
            intent.putExtra("product_fee", productFee >= 0 ? CurrencyUtil.formatIntCents(productFee) : "");
            intent.putExtra("currency_symbol", feeInfo.getCurrency());
            // The usage days become the "count" extra that handleIntent reads into selectedCount.
            intent.putExtra("count", feeInfo.getUsageDays());
        }
        // The result reports whether the start went through BaseActivity.startActivitySafely
        // without failing.
        return BaseActivity.startActivitySafely(activity, intent);
    }
}
