/*
 * Displays a list of products on a product detail screen, one row per product, each showing a
 * discount label and description, a price threshold, cycle text, an optional guide picture and
 * introduction, and the countries covered. refreshData copies a new list into the adapter and
 * setSelectedIndex stores one step index that every row uses. Neither method notifies the adapter
 * of the change. On bind, the row holder runs bindDiscount, bindProductInfo and bindCoverage in
 * that order. The discount view fields that bindDiscount looks up are then used by
 * setProductDiscountInfo.
 */
package com.huawei.hiskytone.ui;

import android.content.Context;
import android.text.Html;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewTreeObserver;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.android.vsim.interfaces.message.Product;
import com.huawei.android.vsim.interfaces.message.StepDiscountInfo;
import com.huawei.hicloud.base.utils.ArrayUtils;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.base.service.serverinterface.been.Coverage;
import com.huawei.hiskytone.utils.AssembleProduct;
import com.huawei.hiskytone.utils.GlideFacadeUi;
import com.huawei.hiskytone.widget.component.base.BaseViewHolder;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.DensityUtils;
import com.huawei.skytone.framework.utils.FrameworkUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.RingScreenUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 产品详情适配器
 */
public class DetailRecyclerViewAdapter extends RecyclerView.Adapter {

    private static final String TAG = "DetailRecyclerViewAdapter";

    /**
     * Used only when a clickable discount label is tapped, to open the discount dialog. The click
     * handler checks it for null first.
     */
    private ProductDetailFragment fragment;

    /**
     * One value shared by all rows and passed to every bind as the step or discount number. It
     * starts at 0 and is never range-checked.
     */
    private int selectedIndex;

    /**
     * Owned by the adapter. refreshData replaces its contents, so later changes to the caller's
     * list object do not affect it.
     */
    private List<Product> dataList = new ArrayList<>();

    public DetailRecyclerViewAdapter(ProductDetailFragment fragment) {
        this.fragment = fragment;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast is unchecked here, but bindDetailViewHolder checks the type again and stops
        // binding if the holder is not a DetailViewHolder.
        bindDetailViewHolder((BaseViewHolder) holder, position);
    }

    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewTypeId) {
        return createDetailViewHolder(parent, viewTypeId);
    }

    /**
     * Returns null with a warning when the parent or its context is missing. Otherwise it inflates
     * the row with attachToRoot false, because RecyclerView attaches each row itself.
     */
    public BaseViewHolder createDetailViewHolder(ViewGroup parent, int viewTypeId) {
        Logger.info(TAG, "onCreateViewHolder");
        if (parent == null) {
            Logger.warn(TAG, "onCreateViewHolder parent is null");
            return null;
        }

        Context context = parent.getContext();
        if (context == null) {
            Logger.warn(TAG, "onCreateViewHolder context is null");
            return null;
        }

        LayoutInflater inflater = LayoutInflater.from(context);
        View savingView = inflater.inflate(R.layout.product_detail_item, parent, false);

        return new DetailViewHolder(savingView);
    }

    public void bindDetailViewHolder(BaseViewHolder holder, int position) {
        Logger.info(TAG, "onBindViewHolder");
        // ClassCastUtils yields null for a holder of another type, and binding then stops after a
        // warning.
        DetailViewHolder detailViewHolder = ClassCastUtils.cast(holder, DetailViewHolder.class);
        if (detailViewHolder == null) {
            Logger.warn(TAG, "onBindViewHolder detailViewHolder is null");
            return;
        }

        // 1.初始化数据
        Product productItem = ArrayUtils.get(dataList, position, new Product());
        // 2.更新控件的状态
        detailViewHolder.initData(productItem, selectedIndex);
    }

    @Override
    public int getItemCount() {
        return dataList.size();
    }

    /**
     * 产品详情刷新
     *
     * @param detailList list
     */
    public void refreshData(List<Product> detailList) {
        // detailList must not be null, because ArrayList.addAll throws on a null collection. The
        // list is cleared first so entries from earlier calls do not remain.
        dataList.clear();
        dataList.addAll(detailList);
        Logger.info(TAG, "refreshData mDataList: " + dataList.size());
    }

    /**
     * 设置选中项
     */
    public void setSelectedIndex(int position) {
        // Any int is accepted. A value that matches no step discount number hides the step
        // discount block in bindDiscount.
        selectedIndex = position;
    }

    /**
     * An inner class, so it can reach the adapter's fragment. Its fields are shared between the
     * bind methods and the listeners they register, so they hold state from the last bind of this
     * holder.
     */
    class DetailViewHolder extends BaseViewHolder {
        /**
         * These three views are looked up again on every bind. They point at either the normal set
         * or the large-font set, depending on the current font scale.
         */
        private LinearLayout discountLayout;
        private TextView discountLabelView;
        private TextView discountDescriptionView;
        /**
         * firstLayout makes the pre-draw measurement run once per bind. lineCount keeps the
         * measured value for the coverage click handler.
         */
        private boolean firstLayout = true;
        private int lineCount = 0;

        DetailViewHolder(View itemView) {
            super(itemView);
        }

        void initData(Product productItem, int selectedIndex) {
            if (itemView == null) {
                Logger.warn(TAG, "initData view is null");
                return;
            }

            if (productItem == null) {
                Logger.warn(TAG, "initData product is null");
                return;
            }

            // bindDiscount must run before any use of the discount view fields, because it assigns
            // them for the current font scale.
            bindDiscount(itemView, productItem, selectedIndex);
            bindProductInfo(itemView, productItem, selectedIndex);
            bindCoverage(itemView, productItem);
        }

        /**
         * 绑定产品折扣信息，兼容阶梯折扣
         */
        private void bindDiscount(final View view, final Product productItem,
                final int selectedIndex) {
            // Only one of the two discount blocks is used. With a large font scale, the normal
            // block is hidden and the large-font block is used, and otherwise the reverse.
            if (DensityUtils.isLargeFontScale(ContextUtils.getContext())) {
                LinearLayout dsDiscount =
                        ViewUtils.findViewById(view, R.id.product_discount, LinearLayout.class);
                ViewUtils.setVisibility(dsDiscount, View.GONE);

                discountLayout =
                        ViewUtils.findViewById(view, R.id.product_discount_big_font, LinearLayout.class);
                discountLabelView =
                        ViewUtils.findViewById(view, R.id.product_tag_discount_big_font, TextView.class);
                discountDescriptionView =
                        ViewUtils.findViewById(view, R.id.product_discount_description_big_font,
                                TextView.class);
            } else {
                LinearLayout bigDsDiscount =
                        ViewUtils.findViewById(view, R.id.product_discount_big_font, LinearLayout.class);
                ViewUtils.setVisibility(bigDsDiscount, View.GONE);

                discountLayout = ViewUtils.findViewById(view, R.id.product_discount, LinearLayout.class);
                discountLabelView = ViewUtils.findViewById(view, R.id.product_tag_discount, TextView.class);
                discountDescriptionView = ViewUtils.findViewById(view, R.id.product_discount_description,
                        TextView.class);
            }

            // 兼容客户端对产品详情的Discount的解析，如果不存在则discount都是null
            if (!productItem.hasDiscount()) {
                Logger.buildHeader(TAG, "productDiscount is does not exist");
                ViewUtils.setVisibility(discountLayout, View.GONE);
                return;
            }

            // 兼容服务端对discount多层的解析，以及考虑阶梯折扣和一般折扣
            if (productItem.getCustomizable() == 0) {
                // 一般折扣
                Logger.buildHeader(TAG, "product is general product");
                // A general discount is shown without consulting the step list.
                // setProductDiscountInfo decides whether anything is visible.
                setProductDiscountInfo(productItem, selectedIndex);
                return;
            }

            // A nonzero customizable value means step discounts. At least one step must have a
            // discount number equal to selectedIndex. For example, with steps numbered 1, 2 and 3
            // and selectedIndex 4, the loop finds no match and the block is hidden.
            List<StepDiscountInfo> discountLists = productItem.getDiscount().getStepDiscountInfos();
            if (ArrayUtils.isEmpty(discountLists)) {
                ViewUtils.setVisibility(discountLayout, View.GONE);
                return;
            }

            // 阶梯折扣
            if (discountLayout == null) {
                Logger.buildHeader(TAG, "productDiscountLayout is null");
                return;
            }

            boolean isExist = false;
            // The loop does not stop at the first match. It only sets the flag, so duplicate
            // discount numbers give the same result.
            for (StepDiscountInfo stepDiscountInfo : discountLists) {
                if (stepDiscountInfo.getDiscountNo() == selectedIndex) {
                    isExist = true;
                }
            }

            if (!isExist) {
                Logger.buildHeader(TAG, "Selected count does not exist!");
                ViewUtils.setVisibility(discountLayout, View.GONE);
                return;
            }

            setProductDiscountInfo(productItem, selectedIndex);
        }

        /**
         * Set setProductDiscountInfo.
         */
        private void setProductDiscountInfo(Product productItem, final int selectedIndex) {
            Logger.info(TAG, "setProductDiscountInfo");
            // Label and description are both read for the selected step index.
            String discountTitle = productItem.getStepLabel(selectedIndex);
            String discountDescription = productItem.getStepDescription(selectedIndex);

            // The block is hidden only when both strings are empty. If either one is present, the
            // layout is shown and each part is then handled separately.
            if (StringUtils.isEmpty(discountTitle) && StringUtils.isEmpty(discountDescription)) {
                Logger.warn(TAG, "setProductDiscountInfo, label and description is null!");
                ViewUtils.setVisibility(discountLayout, View.GONE);
                return;
            }

            ViewUtils.setVisibility(discountLayout, View.VISIBLE);

            // On screens that need ring-screen margins, the layout params are replaced. Width
            // becomes MATCH_PARENT, the left and right margins come from RingScreenUtils, and the
            // bottom margin is 16dp.
            if (ViewUtils.needsRingScreenMargin(discountLayout)) {
                LinearLayout.LayoutParams layoutParams =
                        new LinearLayout.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT);
                layoutParams.setMargins(RingScreenUtils.getInstance().getMargin(), 0,
                        RingScreenUtils.getInstance().getMargin(), (int) ResUtils
                        .getDimension(R.dimen.h_margin_16_dp));
                discountLayout.setLayoutParams(layoutParams);
            }

            if (!StringUtils.isEmpty(discountTitle) && (discountLabelView != null)) {
                ViewUtils.setVisibility(discountLabelView, View.VISIBLE);

                // 标签最大宽度为窗口宽度的三分之一
                int maxLabelWidth =
                        BaseActivity.getCurrentActivity().getWindowManager().getDefaultDisplay().getWidth() / 3;

                ViewUtils.setText(discountLabelView, discountTitle);
                // The label is capped at one third of the window width. For example, a
                // 1080-pixel-wide display gives a maximum of 360 pixels.
                discountLabelView.setMaxWidth(maxLabelWidth);
                // The label becomes tappable only when the step has detail text, and tapping asks
                // the fragment to show the discount dialog. Otherwise it is set unclickable, so a
                // recycled row does not keep the previous product's clickable state.
                if (!StringUtils.isEmpty(productItem.getStepDetail(selectedIndex))) {
                    ViewUtils.setClickable(discountLabelView, true);
                    ViewUtils.setOnClickListener(discountLabelView, new View.OnClickListener() {
                        @Override
                        public void onClick(View v) {
                            if (fragment != null) {
                                fragment.showDiscountDialog();
                            }
                        }
                    });
                } else {
                    ViewUtils.setClickable(discountLabelView, false);
                }
            } else {
                Logger.warn(TAG,
                        "setProductDiscountInfo, tvDiscountLabel is null or label is " + "null!");
                // The label is hidden when the title is empty or the label view was not found.
                ViewUtils.setVisibility(discountLabelView, View.GONE);
            }
            // Visibility follows whether the description is empty, and the text is set in either
            // case.
            ViewUtils.setVisibility(discountDescriptionView, StringUtils.isEmpty(discountDescription) ? View.GONE : View.VISIBLE);
            ViewUtils.setText(discountDescriptionView, discountDescription);
        }

        /**
         * 根据阶梯数绑定产品信息
         */
        private void bindProductInfo(View view, Product productItem, int selectedIndex) {
            // 产品金额信息
            TextView thresholdView =
                    ViewUtils.findViewById(view, R.id.product_threshold, TextView.class);
            // The threshold text is built by AssembleProduct from the product and the selected
            // step index.
            String productPriceString =
                    AssembleProduct.getThresholdText(productItem, selectedIndex);
            ViewUtils.setText(thresholdView, productPriceString);

            // 产品周期信息
            TextView cycleTextView =
                    ViewUtils.findViewById(view, R.id.product_cycleText, TextView.class);
            // The cycle text is built from the product's cycle text, customizable flag, type,
            // cycle number and cycle, plus the selected index. An empty result hides the row
            // below.
            String cycleText =
                    AssembleProduct
                            .assembleCycleText(productItem.getCycleText(), productItem.getCustomizable(),
                                    productItem.getType(), productItem.getCycleNumber(),
                                    productItem.getCycle(), selectedIndex);
            ViewUtils.setText(cycleTextView, cycleText);
            if (cycleTextView != null) {
                // When there is no cycle text, the whole parent row is hidden. Otherwise it is
                // shown again, so a recycled row follows the current product.
                if (StringUtils.isEmpty(cycleText)) {
                    // The parent is cast to View so that the whole row containing the cycle text
                    // is hidden or shown, not just the text.
                    ViewUtils.setVisibility(ClassCastUtils.cast(cycleTextView.getParent(), View.class),
                            View.GONE);
                } else {
                    ViewUtils.setVisibility(ClassCastUtils.cast(cycleTextView.getParent(), View.class),
                            View.VISIBLE);
                }
            } else {
                Logger.buildHeader(TAG, "productCycleText is null");
            }

            // 产品辅助图片及描述
            ImageView pictureView =
                    ViewUtils.findViewById(view, R.id.product_guide_Pic, ImageView.class);
            if (pictureView != null) {
                // An empty guide picture URL hides the image view. Otherwise the view is shown and
                // the image is loaded through GlideFacadeUi.
                if (StringUtils.isEmpty(productItem.getGuidePic())) {
                    // no setting thumbnail, set the picture gone.
                    ViewUtils.setVisibility(pictureView, View.GONE);
                } else {
                    ViewUtils.setVisibility(pictureView, View.VISIBLE);
                    GlideFacadeUi.loadImageMainBackground(productItem.getGuidePic(), pictureView);
                }
            } else {
                Logger.buildHeader(TAG, "productIntroduction is null");
            }

            TextView productIntroduction =
                    ViewUtils.findViewById(view, R.id.product_introduction, TextView.class);
            if (productIntroduction != null) {
                String introduction = productItem.getIntroduction();
                // The introduction is shown only when it is non-empty. The view is set visible
                // again so a recycled row that hid it earlier shows it.
                if (StringUtils.isEmpty(introduction)) {
                    ViewUtils.setVisibility(productIntroduction, View.GONE);
                } else {
                    ViewUtils.setVisibility(productIntroduction, View.VISIBLE);
                    productIntroduction.setText(introduction);
                }
            } else {
                Logger.buildHeader(TAG, "productIntroduction is null");
            }
        }

        /**
         * 绑定产品覆盖国家
         */
        private void bindCoverage(View view, Product productItem) {
            // Preset coverage text takes priority. Otherwise the text is built from the region and
            // country list as HTML with line breaks.
            final String coverage =
                    buildCoverageText(productItem.getNewCoverages(), productItem.getCoverages());

            final TextView coverageView =
                    ViewUtils.findViewById(view, R.id.product_coverage, TextView.class);
            if (coverage != null && coverageView != null) {
                setHtmlText(coverageView, coverage);
            }

            final ImageView arrowView =
                    ViewUtils.findViewById(view, R.id.icon_arrow_coverage, ImageView.class);
            final View coverageOnclick =
                    ViewUtils.findViewById(view, R.id.product_coverage_onclick, View.class);
            if (coverageOnclick != null && coverageView != null) {
                // The line count is known only after layout, so it is read in a pre-draw pass. The
                // firstLayout flag and the line limits are reset on every bind, so a recycled
                // holder measures the current product. A new listener is also added on every bind.
                firstLayout = true;
                coverageView.setMinLines(0);
                coverageView.setMaxLines(Integer.MAX_VALUE);
                ViewTreeObserver vto = coverageView.getViewTreeObserver();
                vto.addOnPreDrawListener(new ViewTreeObserver.OnPreDrawListener() {
                    @Override
                    public boolean onPreDraw() {
                        if (firstLayout) {
                            // Runs once per bind before drawing, after layout has produced a line
                            // count. setLines fixes the height to the measured count. In both
                            // branches the arrow stays gone. Above five lines the up-arrow image
                            // is also set, so with seven lines the view shows seven lines and the
                            // arrow has its image but stays hidden.
                            lineCount = coverageView.getLineCount();
                            Logger.buildHeader(TAG, "ViewTreeObserver" + lineCount);
                            if (lineCount <= 5) {
                                coverageView.setLines(lineCount);
                                arrowView.setVisibility(View.GONE);
                            } else {
                                arrowView.setVisibility(View.GONE);
                                coverageView.setLines(lineCount);
                                arrowView.setImageResource(R.drawable.list_spread_up_gray);
                            }
                            firstLayout = false;
                        }
                        // Returning true lets the current draw pass continue.
                        return true;
                    }
                });
                coverageOnclick.setOnClickListener(new View.OnClickListener() {
                    @Override
                    public void onClick(View v) {
                        // The measured line count is applied again only while the arrow is
                        // visible.
                        if (arrowView.getVisibility() == View.VISIBLE) {
                            Logger.buildHeader(TAG, "lineCount" + lineCount);
                            coverageView.setLines(lineCount);
                        }
                    }
                });
            }
        }

        private void setHtmlText(TextView view, String text) {
            if (view != null) {
                // The text is cleared before the HTML is parsed, and the coverage string relies on
                // br tags for line breaks.
                view.setText("");
                view.setText(Html.fromHtml(text));
            }
        }

        /**
         * Returns the preset text when it is non-empty, an empty string when the list is empty,
         * and otherwise one block per region.
         */
        private String buildCoverageText(String coverages, List<Coverage> coverageList) {
            // 1. 前端预制文字（如：全球100个国家和地区、亚洲+美洲）直接展示
            // 2. 无预制文字，从分类和国家解析拼成 美洲：安圭拉、美国
            if (!StringUtils.isEmpty(coverages)) {
                return coverages;
            } else {
                if (ArrayUtils.isEmpty(coverageList)) {
                    return "";
                }
                StringBuilder sb = new StringBuilder("");
                String hyphen = ":";
                String slash = ",";
                // Chinese uses full-width separators, and other languages use ASCII ones.
                if (FrameworkUtils.isChineseLanguage()) {
                    hyphen = "：";
                    slash = "、";
                }
                for (Coverage coverage : coverageList) {
                    // Each region adds its name, the separator and a line break, then each country
                    // followed by the list separator. For example, a region R with countries A and
                    // B in Chinese becomes "R：<br/>A、B、", and the trim below turns it into
                    // "R：<br/>A、B<br/>".
                    sb.append(coverage.getRegionName())
                            .append(hyphen)
                            .append("<br/>");
                    for (Coverage.CountryInfo countryInfo : coverage.getCountryInfos()) {
                        sb.append(countryInfo.getCountryName()).append(slash);
                    }
                    // The last character, the trailing list separator, is removed, and a line
                    // break ends the region block.
                    if (sb.length() > 1) {
                        sb.deleteCharAt(sb.length() - 1)
                                .append("<br/>");
                    }
                }

                return sb.toString();
            }
        }
    }

}
