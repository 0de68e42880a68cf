/*
 * Renders a list of Product2 entries as cards inside the product detail fragment. refreshData
 * replaces the backing list and setSelectedPosition stores one index that every later bind passes
 * down. The index picks the step discount, threshold and cycle text. Each bind goes through
 * DetailViewHolder.initData, which fills the discount, product-info and coverage sections in that
 * order. The holder keeps per-row state between binds: the discount views chosen for the current
 * screen size, plus the coverage line count and first-draw flag.
 */
package com.huawei.hiskytone.ui;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hiskytone.model.http.skytone.response.Product2;
import com.huawei.hiskytone.model.http.skytone.response.StepDiscountInfo;
import com.huawei.hiskytone.utils.AssembleProduct;
import com.huawei.hiskytone.utils.ProductInfoUtils;
import com.huawei.hiskytone.widget.component.base.BaseViewHolder;
import com.huawei.hms.network.networkkit.api.GlideImageLoader2;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.BigScreenUtils;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.hms.network.networkkit.api.BundleParser;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.ActivityStack;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.framework.utils.DisplayHelper;
import com.huawei.skytone.widget.emui.EmuiTextView;

import java.util.ArrayList;
import java.util.List;

/**
 * the adapter of the product detail list.
 */
public class ProductDetailAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    private static final String TAG = "DetailRecyclerViewAdapter";

    /**
     * Owned copy of the items; refreshData clears it and copies the caller's entries, so later
     * changes to the caller's list are not seen here.
     */
    private final List<Product2> dataList = new ArrayList<>();

    /**
     * One value shared by all rows rather than a per-row selection; it is matched against
     * StepDiscountInfo.getDiscountNo and passed to the AssembleProduct and discount-label helpers.
     */
    private int selectedPosition;

    /**
     * Read only through getFragment, from the discount tag click handler, to call onDismiss.
     */
    private final ProductDetailFragment fragment;

    public ProductDetailAdapter(ProductDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public int getItemCount() {
        // The count follows dataList, so a refreshData call changes it at once, before any row is
        // rebound.
        return dataList.size();
    }

    @Override
    @SuppressWarnings("PMD.AvoidInstantiatingObjects")
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        Logger2.info(TAG, "onBindViewHolder");
        // Any holder that does not come out of the cast as a DetailViewHolder is logged and left
        // with whatever it showed before.
        DetailViewHolder detailViewHolder = BundleParser.castTo(holder, DetailViewHolder.class);
        if (detailViewHolder == null) {
            Logger2.warn(TAG, "onBindViewHolder detailViewHolder is null");
            return;
        }
        // A fresh empty Product2 is given as the default item, so initData receives that object
        // rather than null when no item is returned for the position.
        detailViewHolder.initData(CollectionUtils.getListItemOrDefault(dataList, position, new Product2()),
            selectedPosition);
    }

    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Logger2.info(TAG, "onCreateViewHolder");
        Context context = parent.getContext();
        // Falls back to the application context so inflation can still run when the parent reports
        // no context.
        if (context == null) {
            Logger2.warn(TAG, "onCreateViewHolder context is null");
            context = ApplicationContextHolder.getContext();
        }
        // attachToRoot is false because RecyclerView adds the item view to the parent itself; the
        // parent is passed only so the root's layout params are resolved.
        View mView = LayoutInflater.from(context).inflate(
            R.layout.product_detail_item, parent, false);
        return new DetailViewHolder(mView);
    }

    /**
     * Only stores the value; rows already on screen keep their old selection until they are bound
     * again.
     */
    public void setSelectedPosition(int selectedPosition) {
        this.selectedPosition = selectedPosition;
    }

    /**
     * The argument must not be null, since addAll on null throws NullPointerException; an empty
     * list leaves the adapter with zero items.
     */
    public void refreshData(List<Product2> dataList) {
        this.dataList.clear();
        this.dataList.addAll(dataList);
        Logger2.info(TAG, "refreshData mDataList: " + this.dataList.size());
    }

    /**
     * the viewHolder for {@link ProductDetailAdapter}
     */
    private class DetailViewHolder extends BaseViewHolder {
        // 最大折叠显示行数
        private static final int MAX_COLLAPSED_LINES = 5;
        // 最少显示一行
        private static final int MIN_LINES = 1;
        /**
         * These three are reassigned on every bindDiscount call to either the big-font or the
         * regular set of views, and bindDiscountInfo then reads whichever set was chosen.
         */
        private EmuiTextView discountDescriptionView;
        private LinearLayout discountLayout;
        private TextView discountTagView;

        // 首次绘制标志，防止重复measure
        private boolean firstDraw = true;

        /**
         * Written by the coverage pre-draw listener and read later by the coverage click handler,
         * so it holds the count from the most recent measurement.
         */
        private int lineCount = 0;

        DetailViewHolder(View itemView) {
            super(itemView);
        }

        /**
         * A null product returns before any section is touched, so a recycled row keeps the
         * previous item's content.
         */
        void initData(final Product2 product, int selectedPosition) {
            if (product == null) {
                Logger2.warn(TAG, "initData product is null");
                return;
            }

            bindDiscount(itemView, product, selectedPosition);
            bindProductInfo(itemView, product, selectedPosition);
            bindCoverage(itemView, product);
        }

        /**
         * Builds the coverage text from the product's new and legacy coverage lists. It then hooks
         * a one-time measurement that pins the text view to its real line count after layout.
         */
        private void bindCoverage(View itemView, Product2 product) {
            final CharSequence coverageText = ProductInfoUtils
                    .getCoverageText(product.getNewCoverages(), product.getCoverages());
            final EmuiTextView tvCoverage;

            tvCoverage = ViewUtils2.findViewOfType(itemView, R.id.product_coverage, EmuiTextView.class);

            // A null coverage text clears whatever text the recycled view already held.
            if (tvCoverage != null) {
                tvCoverage.setText(coverageText);
            }

            final ImageView arrowIcon;
            arrowIcon = ViewUtils2.findViewOfType(itemView, R.id.icon_arrow_coverage, ImageView.class);

            final View arrowLayout;
            arrowLayout = ViewUtils2.findViewOfType(itemView,
                R.id.product_coverage_onclick, View.class);

            // firstDraw is reset on each bind so the pre-draw listener measures again for the new
            // text. The listener and click handler are set up only when both the text view and the
            // clickable row exist.
            if (arrowLayout != null && tvCoverage != null) {
                firstDraw = true;
                tvCoverage.getViewTreeObserver().addOnPreDrawListener(
                    new ViewTreeObserver.OnPreDrawListener() {

                        @Override
                        @SuppressWarnings("PMD.AvoidInstantiatingObjects")
                        public boolean onPreDraw() {
                            // Measures once per bind, after layout has computed real line
                            // counts; getLineCount is zero before the first layout.
                            if (firstDraw) {
                                lineCount = tvCoverage.getLineCount();
                                Logger2.debug(TAG,
                                    "ViewTreeObserver" + lineCount);
                                if (lineCount <= MAX_COLLAPSED_LINES) {
                                    tvCoverage.setLines(lineCount);
                                    arrowIcon.setVisibility(View.GONE);
                                } else {
                                    arrowIcon.setVisibility(View.GONE);
                                    tvCoverage.setLines(lineCount);
                                    arrowIcon.setImageResource(R.drawable.list_spread_up_gray);
                                }

                                firstDraw = false;
                            }

                            // Returning true lets the current drawing pass continue after the line
                            // count has been applied.
                            return true;
                        }
                    });

                // The click handler reads the lineCount field at click time, so it uses the value
                // from the latest pre-draw measurement.
                arrowLayout.setOnClickListener(
                    new View.OnClickListener() {

                        @Override
                        @SuppressWarnings("PMD.AvoidInstantiatingObjects")
                        public void onClick(View clickedView) {
                            if (arrowIcon.getVisibility() == View.VISIBLE) {
                                Logger2.debug(TAG,
                                    "lineCount" + lineCount);
                                tvCoverage.setLines(lineCount);
                            }
                        }
                    });
            }
        }

        /**
         * Picks the big-font or regular discount container by screen type and hides the other. It
         * then decides visibility. There is no discount: hidden. The product is non-customizable
         * (getCustomizable is 0): bound directly. It is a step product with no steps, or with no
         * step whose number equals selectedPosition: hidden. Otherwise bound for that step. For
         * example, steps numbered 1, 2, 3 with selectedPosition 2 are shown, and with
         * selectedPosition 0 the layout is hidden.
         */
        private void bindDiscount(View itemView, Product2 product, int selectedPosition) {
            if (BigScreenUtils.isBigScreen(ApplicationContextHolder.getContext())) {
                LinearLayout layoutNotRouter = ViewUtils2.findViewOfType(itemView,
                        R.id.product_discount, LinearLayout.class);
                ViewUtils2.setVisibilityValue(layoutNotRouter, View.GONE);
                discountLayout = ViewUtils2.findViewOfType(itemView,
                        R.id.product_discount_big_font, LinearLayout.class);
                discountTagView = ViewUtils2.findViewOfType(itemView,
                        R.id.product_tag_discount_big_font, TextView.class);
                discountDescriptionView = ViewUtils2.findViewOfType(itemView,
                        R.id.product_discount_description_big_font, EmuiTextView.class);
            } else {
                LinearLayout layoutRouter = ViewUtils2.findViewOfType(itemView,
                        R.id.product_discount_big_font, LinearLayout.class);
                ViewUtils2.setVisibilityValue(layoutRouter, View.GONE);
                discountLayout = ViewUtils2.findViewOfType(itemView,
                        R.id.product_discount, LinearLayout.class);
                discountTagView = ViewUtils2.findViewOfType(itemView,
                        R.id.product_tag_discount, TextView.class);
                discountDescriptionView = ViewUtils2.findViewOfType(itemView,
                        R.id.product_discount_description, EmuiTextView.class);
            }

            // Hiding here is needed because the view may be recycled from a product that did show
            // a discount.
            if (!product.hasDiscount()) {
                Logger2.debug(TAG,
                    "productDiscount is does not exist");
                ViewUtils2.setVisibilityValue(discountLayout, View.GONE);
                return;
            }

            // not step product
            if (product.getCustomizable() == 0) {
                Logger2.debug(TAG, "product is general product");
                bindDiscountInfo(product, selectedPosition);
                return;
            }

            List<StepDiscountInfo> discountInfoList = product.getDiscount().getSteps();
            if (CollectionUtils.isCollectionEmpty(discountInfoList)) {
                ViewUtils2.setVisibilityValue(discountLayout, View.GONE);
                return;
            }

            // This null guard sits only on the step-product path; the general path above goes
            // straight to bindDiscountInfo.
            if (discountLayout == null) {
                Logger2.debug(TAG,
                    "productDiscountLayout is null");
                return;
            }

            boolean isSelectedCountExist = false;
            // Only checks whether any step matches; the loop does not stop at the first hit, and
            // the matching step itself is not kept.
            for (final StepDiscountInfo discountInfo : discountInfoList) {
                if (discountInfo.getDiscountNo() == selectedPosition) {
                    isSelectedCountExist = true;
                }
            }

            if (!isSelectedCountExist) {
                Logger2.debug(TAG,
                    "Selected count does not exist!");
                ViewUtils2.setVisibilityValue(discountLayout, View.GONE);
                return;
            }

            bindDiscountInfo(product, selectedPosition);
        }

        /**
         * Fills four parts of the card: threshold text formatted into a string resource, cycle
         * name assembled from the product's cycle fields and the selected step, guide picture, and
         * introduction. Each optional part is set explicitly to VISIBLE or GONE so a recycled row
         * never keeps the previous item's visibility.
         */
        private void bindProductInfo(View itemView, final Product2 product,
            int selectedPosition) {
            // Threshold
            final TextView productThreshold;
            productThreshold = ViewUtils2.findViewOfType(itemView, R.id.product_threshold, EmuiTextView.class);
            // The threshold depends on selectedPosition, so changing the selection changes this
            // text after a rebind.
            String thresholdText = AssembleProduct.assembleThreshold(product, selectedPosition);
            ViewUtils2.setTextSequence(productThreshold,
                ResourceUtils.getString(R.string.product_detail_threshold_data, thresholdText));

            // Cycle Description
            final TextView productCycleText;
            productCycleText = ViewUtils2
                 .findViewOfType(itemView, R.id.product_cycleText, EmuiTextView.class);
            String cycleTextResult = AssembleProduct.assembleCycleName(product.getCycleText(),
                    product.getCustomizable(), product.getType(), product.getCycleNumber(), product.getCycle(),
                    selectedPosition);
            ViewUtils2.setTextSequence(productCycleText, cycleTextResult);

            if (productCycleText != null) {
                // Hides the parent row so its label disappears with the empty value; it is made
                // visible again on rebind when a value is present.
                if (StringUtils3.isEmpty(cycleTextResult)) {
                    ViewUtils2.setVisibilityValue(
                        BundleParser.castTo(productCycleText.getParent(), View.class),
                        View.GONE);
                } else {
                    ViewUtils2.setVisibilityValue(
                        BundleParser.castTo(productCycleText.getParent(), View.class),
                        View.VISIBLE);
                }
            } else {
                Logger2.debug(TAG, "productCycleText is null");
            }

            // Guide Picture
            final ImageView productGuidePic;
            productGuidePic = ViewUtils2.findViewOfType(itemView, R.id.product_guide_Pic, ImageView.class);
            // A missing view is only logged; with an empty guide picture value the image is hidden
            // and no load is started.
            if (productGuidePic != null) {
                if (StringUtils3.isEmpty(product.getGuidePic())) {
                    ViewUtils2.setVisibilityValue(productGuidePic, View.GONE);
                } else {
                    ViewUtils2.setVisibilityValue(productGuidePic, View.VISIBLE);
                    // The image is loaded into the view through the shared Glide helper, using the
                    // product's guide picture value as the source.
                    GlideImageLoader2.loadMainBackground(product.getGuidePic(), productGuidePic);
                }
            } else {
                Logger2.debug(TAG, "productIntroduction is null");
            }

            // Introduction
            final TextView productIntroduction;
            productIntroduction = ViewUtils2
                .findViewOfType(itemView, R.id.product_introduction, EmuiTextView.class);
            // The introduction is set with plain setText only when non-empty; an empty value hides
            // the view instead of clearing its text.
            if (productIntroduction != null) {
                final String introductionText = product.getIntroduction();
                if (StringUtils3.isEmpty(introductionText)) {
                    ViewUtils2.setVisibilityValue(productIntroduction, View.GONE);
                } else {
                    ViewUtils2.setVisibilityValue(productIntroduction, View.VISIBLE);
                    productIntroduction.setText(introductionText);
                }
            } else {
                Logger2.debug(TAG, "productIntroduction is null");
            }
        }

        /**
         * Looks up the label and description for the selected step. If both are empty the whole
         * discount block is hidden. Otherwise the block is shown with fresh layout params. The tag
         * is shown only when there is a label and a tag view, and the description only when
         * non-empty.
         */
        private void bindDiscountInfo(final Product2 product, int selectedPosition) {
            Logger2.info(TAG, "setProductDiscountInfo");
            String discountLabel = product.getDiscountLabel(selectedPosition);
            String discountDescription = product.getDiscountDescription(selectedPosition);

            if (StringUtils3.isEmpty(discountLabel) && StringUtils3.isEmpty(discountDescription)) {
                Logger2.warn(TAG, "setProductDiscountInfo, label and description is null!");
                ViewUtils2.setVisibilityValue(discountLayout, View.GONE);
                return;
            }

            ViewUtils2.setVisibilityValue(discountLayout, View.VISIBLE);
            if (ViewUtils2.isVisible(discountLayout)) {
                // New params each bind: full width, wrap height, left and right margins from
                // DisplayHelper's big padding, bottom margin from h_margin_16_dp, top margin zero.
                LinearLayout.LayoutParams layoutParams =
                        new LinearLayout.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(DisplayHelper.getInstance().getBigPadding(), 0,
                        DisplayHelper.getInstance().getBigPadding(),
                        (int) ResourceUtils.getDimension(R.dimen.h_margin_16_dp));
                discountLayout.setLayoutParams(layoutParams);
            }

            // A null tag view also takes this branch, and the setVisibilityValue call below is
            // then made with that null view.
            if (StringUtils3.isEmpty(discountLabel) || this.discountTagView == null) {
                Logger2.warn(TAG,
                    "setProductDiscountInfo, tvDiscountLabel is null or label is null!");
                ViewUtils2.setVisibilityValue(discountTagView, View.GONE);
            } else {
                ViewUtils2.setVisibilityValue(discountTagView, View.VISIBLE);

                // Caps the tag at one third of the current activity's display width, using integer
                // division; for a 1080-pixel display that is 360 pixels, for 1081 it is still 360.
                int maxTagWidth = ActivityStack.getBaseActivity().getWindowManager().getDefaultDisplay().getWidth() / 3;
                ViewUtils2.setTextSequence(discountTagView, discountLabel);
                discountTagView.setMaxWidth(maxTagWidth);

                // The tag becomes clickable only when a discount rule exists for the selected
                // step; otherwise clicks are switched off so a recycled row does not keep an old
                // listener's effect.
                if (!StringUtils3.isEmpty(product.getDiscountRule(selectedPosition))) {
                    ViewUtils2.setClickableState(discountTagView, true);
                    ViewUtils2.setOnClickListenerSafe(discountTagView, new View.OnClickListener() {
                        @Override
                        public void onClick(View view) {
                            // The fragment is fetched again on each click, and onDismiss is called
                            // only when it is non-null.
                            if (getFragment(ProductDetailAdapter.this) != null) {
                                getFragment(ProductDetailAdapter.this).onDismiss();
                            }
                        }
                    });
                } else {
                    ViewUtils2.setClickableState(discountTagView, false);
                }
            }

            // Visibility is set before the text so an empty description hides the view even though
            // its text is still assigned.
            ViewUtils2.setVisibilityValue(discountDescriptionView,
                StringUtils3.isEmpty(discountDescription) ? View.GONE : View.VISIBLE);
            ViewUtils2.setTextSequence(discountDescriptionView, discountDescription);
        }

        @SuppressWarnings("PMD.BooleanGetMethodName")
        static boolean getFirstDraw(DetailViewHolder detailViewHolder) {
            return detailViewHolder.firstDraw;
        }

        static void setFirstDraw(DetailViewHolder detailViewHolder, boolean firstDraw) {
            detailViewHolder.firstDraw = firstDraw;
        }

        static int getLineCount(DetailViewHolder detailViewHolder) {
            return detailViewHolder.lineCount;
        }

        static void setLineCount(DetailViewHolder detailViewHolder, int lineCount) {
            detailViewHolder.lineCount = lineCount;
        }
    }

    /**
     * Static accessor that lets the holder's anonymous click listener reach the adapter's private
     * fragment field.
     */
    static ProductDetailFragment getFragment(final ProductDetailAdapter detailRecyclerViewAdapter) {
        return detailRecyclerViewAdapter.fragment;
    }
}
