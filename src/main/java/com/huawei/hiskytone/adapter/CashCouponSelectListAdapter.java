/*
 * Shows the coupons for an order as a RecyclerView list in up to three sections: single-choice
 * available coupons, multi-choice vouchers, and unavailable coupons. Each non-empty section starts
 * with a header row. setCashCouponInfos2 stores the selection info, reconciles the locally held
 * voucher ids against the new voucher list, and flattens the sections into items, which drive
 * getItemViewType, onCreateViewHolder and onBindViewHolder. The chosen single coupon lives in the
 * shared CashCouponSelectInfo, while chosen vouchers are kept as ids and copied into that info by
 * syncSelectedCoupons. Row clicks change either store and redraw the whole list, and expandStates
 * keeps each description's expansion across rebinds.
 */
package com.huawei.hiskytone.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import androidx.core.util.Pair;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hiskytone.model.bo.cashcardcoupon.CashCouponSelectInfo;
import com.huawei.hiskytone.model.http.skytone.response.Product2;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.widget.component.base.BaseViewHolder;
import com.huawei.hms.network.networkkit.api.AccessibilityUtils;
import com.huawei.hms.network.networkkit.api.BoxingUtils;
import com.huawei.hms.network.networkkit.api.BundleParser;
import com.huawei.hms.network.networkkit.api.CurrencyUtil;
import com.huawei.hiskytone.utils.ProductInfoUtils;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.TimeCalculateUtils;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.support.data.model.CashCouponRecord;
import com.huawei.skytone.widget.emui.EmuiTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.Iterator;
import java.util.LinkedHashSet;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * 现金券及报销券列表
 *
 */
public class CashCouponSelectListAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * 日志标识
     */
    private final static String LOG_TAG = "CashCouponSelectListAdapter";

    /**
     * itemview类型
     */
    private interface ViewType {
        /**
         * 单选title
         */
        int TYPE_SINGLE_HEADER = 1;

        /**
         * 单选detail
         */
        int TYPE_SINGLE_ITEM = 2;

        /**
         * 多选title
         */
        int TYPE_MULTIPLE_HEADER = 3;

        /**
         * 多选detail
         */
        int TYPE_MULTIPLE_ITEM = 4;

        /**
         * 不可用title
         */
        int TYPE_DISABLE_HEADER = 5;

        /**
         * 不可用detail
         */
        int TYPE_DISABLE_ITEM = 6;
    }

    /**
     * key： 券id，是否展开
     */
    private final Map<String, Boolean> expandStates = new HashMap<>();

    /**
     * Ids of the checked voucher coupons, in the order they were picked. The set outlives
     * setCashCouponInfos2 calls: a new info only prunes it and does not rebuild it.
     * syncSelectedCoupons walks it in this order to build the info's selected voucher list.
     */
    private final Set<String> selectedCouponIds = new LinkedHashSet<>();

    /**
     * 最大可选择的优惠券个数
     */
    private static final int MAX_SELECTED_COUPONS = 30;

    /**
     * 套餐订单支付的现金卡金额，用于计算是否可以选择更多现金卡
     */
    private final int minSelectFee;

    /**
     * 推荐的卡/券最小高度
     */
    private final int defaultMinHeight;

    /**
     * 通用券/套餐券的最小高度
     */
    private final int universalMinHeight;

    /**
     * Flattened rows of the list: first is a ViewType constant and second is the coupon record.
     * Header rows carry the empty placeholder record made in rebuildItems. The list is refilled
     * only by rebuildItems.
     */
    private final List<Pair<Integer, CashCouponRecord>> items = new ArrayList<>();

    /**
     * While this is null the list reports zero rows and the binders return early. The adapter also
     * writes into this object: the chosen single coupon and the selected voucher list.
     */
    private CashCouponSelectInfo cashCouponInfos; // 卡券信息

    /**
     * minSelectFee is the product price computed from product and orderPrice, and canSelectMore
     * compares the selected amount against it. The two minimum heights are read from dimension
     * resources once here and applied by setItemMinHeight.
     */
    public CashCouponSelectListAdapter(Product2 product, int orderPrice) {
        minSelectFee = ProductInfoUtils.calProductPrice(product, orderPrice);
        defaultMinHeight = ResourceUtils.getDimensionPixelSize(R.dimen.h_margin_88_dp);
        universalMinHeight = ResourceUtils.getDimensionPixelSize(R.dimen.universal_coupon_min_height);
    }

    @Override
    public int getItemViewType(int position) {
        if (cashCouponInfos == null) {
            return ViewType.TYPE_SINGLE_ITEM;
        }

        // 数据为空时返回默认类型
        if (items.size() == 0) {
            // 0 matches no ViewType constant, so onCreateViewHolder falls through to the title
            // layout for it.
            return 0;
        }
        Pair<Integer, CashCouponRecord> pair = items.get(position);
        if (pair == null) {
            return 0;
        }
        // The value is one of the six ViewType constants written by rebuildItems.
        int type = BoxingUtils.unboxInt(pair.first);

        Logger2.info(LOG_TAG, "position:" + position + " type:" + type);
        return type;
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Logger2.info(LOG_TAG, "onCreateViewHolder() viewType：" + viewType);

        // Both selectable item types share one layout and differ only in the selection control
        // bindEnableView shows. Disabled items get their own layout. Every other type, meaning the
        // three headers and the fallback 0, gets the title layout that bindSubHeader fills.
        if (viewType == ViewType.TYPE_SINGLE_ITEM || viewType == ViewType.TYPE_MULTIPLE_ITEM) {
            // 使用优惠券的布局
            return BaseViewHolder.create(parent, R.layout.discount_coupon_list_item);
        } else if (viewType == ViewType.TYPE_DISABLE_ITEM) {
            // 使用现金劵disable的布局
            return BaseViewHolder.create(parent, R.layout.discount_coupon_disable_list_item);
        } else {
            return BaseViewHolder.create(parent, R.layout.cash_coupon_disable_title_list_item);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // The type is re-read from items for this position, so binding follows the current
        // contents of items.
        int viewType = getItemViewType(position);

        Logger2.info(LOG_TAG, "onBindViewHolder() viewType：" + viewType + " ,position:" + position);
        if (viewType == ViewType.TYPE_SINGLE_HEADER
                || viewType == ViewType.TYPE_MULTIPLE_HEADER
                || viewType == ViewType.TYPE_DISABLE_HEADER) {
            bindSubHeader(holder, viewType);
        } else if (viewType == ViewType.TYPE_SINGLE_ITEM
                || viewType == ViewType.TYPE_MULTIPLE_ITEM) {
            bindEnableView(holder, position);
        } else {
            // Covers TYPE_DISABLE_ITEM and any type not matched above.
            bindDisableView(holder, position);
        }
    }

    @Override
    public int getItemCount() {
        if (cashCouponInfos == null) {
            return 0;
        }
        return items.size();
    }

    /**
     * 套餐订单 展示所有可用优惠券和不可用优惠券
     *
     * @param cashCouponInfos 可用、不可用优惠券
     */
    public void setCashCouponInfos2(CashCouponSelectInfo cashCouponInfos) {
        // The field is assigned first because rebuildItems reads it rather than the argument.
        this.cashCouponInfos = cashCouponInfos;
        Logger2.info(LOG_TAG, "setCashCouponInfos() :" + cashCouponInfos);

        // Pruning comes before rebuilding, so a voucher id missing from the new voucher list is
        // gone before any row is bound as checked.
        initSelectIds(cashCouponInfos);
        rebuildItems();
    }

    /**
     * 同步用户选择的现金券及已选的券
     *
     * @return 最终已选的优惠券
     */
    public CashCouponSelectInfo syncSelectedCoupons() {
        // With no info set, null is returned and nothing is synced.
        if (this.cashCouponInfos == null) {
            return this.cashCouponInfos;
        }

        // 赋值用户选择的券
        if (!CollectionUtils.isEmpty(selectedCouponIds)) {
            // Each selected id is mapped back to its record in the voucher list, keeping selection
            // order. An id that matches several records adds every match. Example: ids picked as b
            // then a, with vouchers [a, b, c], give [b, a].
            List<CashCouponRecord> selectCoupons = new ArrayList<>();
            List<CashCouponRecord> voucherCoupons = this.cashCouponInfos.getVoucherCoupons();
            for (String selectId : selectedCouponIds) {
                if (selectId == null) {
                    continue;
                }

                for (CashCouponRecord cashCoupon : voucherCoupons) {
                    if (StringUtils3.isEqual(selectId, cashCoupon.getCouponId())) {
                        selectCoupons.add(cashCoupon);
                    }
                }
            }

            // The info's list is replaced in place, so any holder of the same info object sees the
            // new selection. getSelectedFee depends on this: it calls this method and then reads
            // the info's discount fee.
            cashCouponInfos.getSelectedVoucherCoupons().clear();
            cashCouponInfos.getSelectedVoucherCoupons().addAll(selectCoupons);
        } else {
            cashCouponInfos.getSelectedVoucherCoupons().clear();
        }

        Logger2.info(LOG_TAG, "selectCoupons size " + CollectionUtils.size(cashCouponInfos.getSelectedVoucherCoupons()));
        return this.cashCouponInfos;
    }

    /* ********************************************** 私有方法 ***************************************************** */

    /**
     * 设置每个item的最小高度
     *
     * @param view Item的view
     * @param coupType 券类型
     */
    private void setItemMinHeight(View view, int coupType) {
        // Coupon type 2 is the multi-select voucher kind, the same test used in bindEnableView. It
        // gets the universal height, and every other type gets the default height.
        if (coupType == 2) {
            view.setMinimumHeight(universalMinHeight);
        } else {
            view.setMinimumHeight(defaultMinHeight);
        }
    }

    /**
     * 初始化已选择的券列表
     *
     * @param cashCouponInfos 卡券信息
     */
    private void initSelectIds(@Nullable CashCouponSelectInfo cashCouponInfos) {
        if (cashCouponInfos == null) {
            return;
        }

        // An empty set is seeded from the info's selected voucher list, keeping only ids that are
        // also in the voucher list. Example: selected [x, y] with vouchers [y, z] seeds {y}. An
        // empty set also results when the user had unchecked everything, and it is then reseeded
        // the same way.
        if (selectedCouponIds.isEmpty()) { // 首次进入时，初始化为上一页选中的券
            List<CashCouponRecord> selectedCoupons = cashCouponInfos.getSelectedVoucherCoupons();
            for (CashCouponRecord selected : selectedCoupons) {
                if (containsCoupon(selected.getCouponId(), cashCouponInfos)) {
                    selectedCouponIds.add(selected.getCouponId());
                }
            }

            Logger2.info(LOG_TAG, "initSelectIds() used output: " + selectedCouponIds.size());
            return;
        }

        // 二次进入，理论上要同步之前的选择，不存在了就删除
        Iterator<String> iterator = selectedCouponIds.iterator();
        while (iterator.hasNext()) {
            String id = iterator.next();
            if (!containsCoupon(id, cashCouponInfos)) {
                iterator.remove();
            }
        }
    }

    /**
     * 重建ui展示数据
     */
    private void rebuildItems() {
        // Sections are appended in a fixed order: available (single), vouchers (multi),
        // unavailable. A section with no entries gets no header. Example: 2 available, 0 vouchers
        // and 1 unavailable give 5 rows: header, item, item, disabled header, disabled item.
        items.clear();
        int enableSize = CollectionUtils.size(cashCouponInfos.getAvailableCoupons());
        int disableSize = CollectionUtils.size(cashCouponInfos.getUnavailableCoupons());
        int voucherSize = CollectionUtils.size(cashCouponInfos.getVoucherCoupons());

        Logger2.warn(LOG_TAG, "getItemCount enableSize "
                + enableSize + " voucherSize " + voucherSize + " disableSize " + disableSize);

        // One shared placeholder serves as the record of every header row and as the default when
        // a list lookup yields nothing. Header rows go to bindSubHeader, which never reads it.
        CashCouponRecord defaultRecord = new CashCouponRecord();

        // 可用卡券列表
        if (enableSize > 0) {
            items.add(new Pair<>(ViewType.TYPE_SINGLE_HEADER, defaultRecord));
            for (int i = 0; i < enableSize; i++) {
                CashCouponRecord record = CollectionUtils.get(cashCouponInfos.getAvailableCoupons(), i, defaultRecord);
                items.add(new Pair<>(ViewType.TYPE_SINGLE_ITEM, record));
            }
        }

        // 现金券多选列表
        if (voucherSize > 0) {
            items.add(new Pair<>(ViewType.TYPE_MULTIPLE_HEADER, defaultRecord));
            for (int i = 0; i < voucherSize; i++) {
                CashCouponRecord record = CollectionUtils.get(cashCouponInfos.getVoucherCoupons(), i, defaultRecord);
                items.add(new Pair<>(ViewType.TYPE_MULTIPLE_ITEM, record));
            }
        }

        // 不可用列表
        if (disableSize > 0) {
            items.add(new Pair<>(ViewType.TYPE_DISABLE_HEADER, defaultRecord));
            for (int i = 0; i < disableSize; i++) {
                CashCouponRecord record = CollectionUtils.get(cashCouponInfos.getUnavailableCoupons(), i, defaultRecord);
                items.add(new Pair<>(ViewType.TYPE_DISABLE_ITEM, record));
            }
        }

        Logger2.info(LOG_TAG, "dataSparse size " + CollectionUtils.size(items));
    }

    /**
     * 判断所给的券是否已选择
     *
     * @param cashCouponRecord 卡券信息
     * @return true:已选，false:未选
     */
    private boolean isCouponSelected(CashCouponRecord cashCouponRecord) {
        // A null record or an empty selection is reported as not selected without scanning.
        if (cashCouponRecord == null) {
            return false;
        }

        if (CollectionUtils.isEmpty(selectedCouponIds)) {
            return false;
        }

        for (String couponId : selectedCouponIds) {
            if (StringUtils3.isEqual(couponId, cashCouponRecord.getCouponId())) {
                return true;
            }
        }

        return false;
    }

    /**
     * 判断是否可以选择更多的券
     *
     * @return true:可继续添加，false：不允许
     */
    private boolean canSelectMore() {
        // 已选金额未达上限或已选单选卡，且已选数量未达上限
        return (getSelectedFee() < minSelectFee || cashCouponInfos.getSelectedCoupon() != null)
                && CollectionUtils.size(cashCouponInfos.getSelectedVoucherCoupons()) < MAX_SELECTED_COUPONS;
    }

    /**
     * Disabled rows only get a minimum height and the shared content. No click listener is set on
     * the row, and isFirst is passed as false, so updateDescription always shows their bottom
     * space.
     */
    private void bindDisableView(@NonNull BaseViewHolder holder, int position) {
        if (cashCouponInfos == null) {
            Logger2.info(LOG_TAG, "onBindDisableView() cashCouponInfos null");
            return;
        }

        // A null default turns a position with no row into an early return.
        Pair<Integer, CashCouponRecord> pair = CollectionUtils.get(items, position, null);
        if (pair == null) {
            Logger2.info(LOG_TAG, "onBindDisableView() pair is null");
            return;
        }
        CashCouponRecord cashCouponRecord = pair.second;
        if (cashCouponRecord == null) {
            Logger2.info(LOG_TAG, "onBindDisableView() cashCouponRecord null, position:" + position);
            return;
        }

        int coupType = cashCouponRecord.getCouponType();
        // 设置布局最小高度
        View coupDetailView = holder.getView2(R.id.disount_coupon_list_layout, View.class);
        setItemMinHeight(coupDetailView, coupType);

        bindCouponContent(holder, cashCouponRecord, false);
    }

    /**
     * Binds a single-choice or voucher row. It sets margins and the minimum height, shows the
     * matching selection control, and installs the click handler that changes the selection and
     * redraws the list.
     */
    private void bindEnableView(@NonNull BaseViewHolder holder, final int position) {
        if (cashCouponInfos == null) {
            return;
        }
        Pair<Integer, CashCouponRecord> pair = CollectionUtils.get(items, position, null);
        if (pair == null) {
            Logger2.warn(LOG_TAG, "pair is null. position " + position);
            return;
        }

        final CashCouponRecord record = pair.second;
        if (record == null) {
            return;
        }

        final int coupType = record.getCouponType();
        // The margin is assigned on every bind, including 0, so a recycled holder does not keep a
        // margin from another position.
        final int margin_top = position == 0 ? ResourceUtils.getDimensionPixelSize(R.dimen.h_margin_16_dp) : 0;
        View coupDetailView = holder.getView2(R.id.disount_coupon_list_layout, View.class);
        // 设置布局最小高度
        setItemMinHeight(coupDetailView, coupType);

        ImageView dividerView = holder.getView2(R.id.divider_layout, ImageView.class);

        // Despite its name, this becomes true when the next row is the voucher or disabled header,
        // meaning this row ends its section. It is passed on so the bottom space can be hidden
        // while the row is collapsed. The last row of the whole list has no next pair and stays
        // false.
        boolean isFirstInArea = false;
        // 判断当前item是否是某个区域里的最后一个
        Pair<Integer, CashCouponRecord> nextItemPair = CollectionUtils.get(items, position + 1, null);
        if (nextItemPair != null && (BoxingUtils.unboxInt(nextItemPair.first) == ViewType.TYPE_DISABLE_HEADER
                || nextItemPair.first == ViewType.TYPE_MULTIPLE_HEADER)) {
            isFirstInArea = true;
        }

        FrameLayout.LayoutParams detailParams = BundleParser.cast(coupDetailView.getLayoutParams(),
                FrameLayout.LayoutParams.class);

        FrameLayout.LayoutParams dividerParams = BundleParser.cast(dividerView.getLayoutParams(),
                FrameLayout.LayoutParams.class);

        if (detailParams != null) {
            detailParams.topMargin = margin_top;
        }
        if (dividerParams != detailParams) {
            dividerParams.topMargin = margin_top;
        }
        // The edited params are set back so the new top margin takes effect.
        coupDetailView.setLayoutParams(detailParams);
        dividerView.setLayoutParams(dividerParams);

        // 设置选择框
        final RadioButton singleButton = holder.getView2(R.id.rb_selection, RadioButton.class);
        final CheckBox multipleButton = holder.getView2(R.id.ck_selection, CheckBox.class);

        // Both flags are captured at bind time and read by the click listener, and every accepted
        // click calls notifyDataSetChanged so rows rebind with fresh values. More vouchers may be
        // chosen while the info's discount fee (synced first) is below minSelectFee, or a single
        // coupon is chosen, and fewer than 30 vouchers are selected. Example: minSelectFee 100 and
        // discount fee 80 allow more; a discount fee of 100 does not unless a single coupon is
        // chosen.
        final boolean nowSelected = isCouponSelected(record);
        final boolean canSelectMore = canSelectMore();
        // Type 2 rows show a checkbox. Checked rows keep primary colors. Unchecked rows are
        // dimmed, and their checkbox disabled, once no more may be chosen. Other types show a
        // radio button that is checked when the row is the info's selected coupon.
        if (coupType == 2) { // 现金券多选
            ViewUtils2.setVisibility(multipleButton, View.VISIBLE);
            ViewUtils2.setVisibility(singleButton, View.GONE);

            if (nowSelected) {
                ViewUtils2.setChecked(multipleButton, true);
                updateTextColors(true, holder);
            } else {
                ViewUtils2.setChecked(multipleButton, false);
                updateTextColors(canSelectMore, holder);
            }
        } else {
            ViewUtils2.setVisibility(multipleButton, View.GONE);
            ViewUtils2.setVisibility(singleButton, View.VISIBLE);
            singleButton.setChecked(isSelectedRecord(record));
        }

        // 隐藏使用按钮
        ViewUtils2.setVisibility(holder.getView2(R.id.counpon_discount_use_btn, View.class), View.GONE);

        // 点击事件
        ViewUtils2.setOnClickListenerSafe(coupDetailView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger2.info(LOG_TAG, "onBindEnableView click position:" + position);
                if (coupType == 2) { // 现金券多选
                    // An already checked voucher is always allowed through, so it can be unchecked
                    // even at the limit. The single coupon is cleared before the id is toggled. A
                    // blocked click only shows a toast and changes nothing.
                    if (canSelectMore || nowSelected) { // 可以选 或者 已选
                        // 若单选卡是选中的，则取消之
                        selectSingleRecord(null);
                        selectMultipleRecord(record);
                        notifyDataSetChanged();
                    } else {
                        ToastUtils.show(R.string.present_card_overpriced_tip);
                        return;
                    }
                } else { // 单选卡
                    // 同一时刻最多只有1个单选卡被选中，选择单选卡时清空已选的现金券
                    clearSelectedIds();
                    // Clicking the currently selected single coupon sets the selection to null. In
                    // that case the voucher ids have still been cleared just above.
                    if (isSelectedRecord(record)) {
                        selectSingleRecord(null);
                    } else {
                        selectSingleRecord(record);
                    }
                    notifyDataSetChanged();
                }
            }
        });

        bindCouponContent(holder, record, isFirstInArea);
    }

    /**
     * Titles are chosen by header type, and any type other than the single or multiple header gets
     * the unavailable subtitle.
     */
    private void bindSubHeader(@NonNull BaseViewHolder holder, int viewType) {
        TextView titleView = holder.getView2(R.id.sub_header_title, TextView.class);
        if (viewType == ViewType.TYPE_SINGLE_HEADER) {
            ViewUtils2.setTextResId(titleView, R.string.cash_coupon_single_select_subtitle);
        } else if (viewType == ViewType.TYPE_MULTIPLE_HEADER) {
            ViewUtils2.setTextResId(titleView, R.string.cash_coupon_multiple_select_subtitle);
        } else {
            ViewUtils2.setTextResId(titleView, R.string.cash_coupon_select_disable_subtitle);
        }
    }

    /**
     * 更新卡券文字颜色
     *
     * @param selected 是否为可选状态
     * @param holder Item布局
     */
    private void updateTextColors(boolean selected, @NonNull BaseViewHolder holder) {
        // true gives primary and secondary text colors and an enabled checkbox. false gives
        // secondary and tertiary colors and disables the checkbox.
        ViewUtils2.setTextColor(holder.getView2(R.id.coupon_name, View.class),
                ResourceUtils.getColor(selected ? R.color.h_textColorPrimary : R.color.h_textColorSecondary));
        ViewUtils2.setTextColor(holder.getView2(R.id.coupon_date, View.class),
                ResourceUtils.getColor(selected ? R.color.h_textColorSecondary : R.color.h_textColorTertiary));
        ViewUtils2.setTextColor(holder.getView2(R.id.tv_leftfee, View.class),
                ResourceUtils.getColor(selected ? R.color.h_textColorSecondary : R.color.h_textColorTertiary));
        ViewUtils2.setEnabledState(holder.getView2(R.id.ck_selection, CheckBox.class), selected);
    }

    /**
     * 绑定现金卡与报销卡的公共部分
     *
     * @param holder Item布局
     * @param cashCouponRecord 卡券信息
     * @param isFirst 是否本类型中的最后一个
     */
    private void bindCouponContent(@NonNull BaseViewHolder holder, @NonNull CashCouponRecord cashCouponRecord, boolean isFirst) {
        // Type 1 shows its fee with its own label and hides the original-value line. Every other
        // type shows the remaining balance with the left-fee label, plus an original-value line of
        // currency symbol and fee. Example: balance 30 of a fee of 50 shows 30 large and the
        // symbol with 50 in the smaller line.
        if (cashCouponRecord.getCouponType() == 1) {
            ViewUtils2.setText(holder.getView2(R.id.coupon_discount_num, EmuiTextView.class),
                    CurrencyUtil.formatPrice(cashCouponRecord.getFee()));
            ViewUtils2.setText(holder.getView2(R.id.counpon_discount_pic_tips, EmuiTextView.class),
                    cashCouponRecord.getLabel());
            ViewUtils2.setVisibility(holder.getView2(R.id.coupon_fee, EmuiTextView.class), View.GONE);

        } else {
            ViewUtils2.setText(holder.getView2(R.id.coupon_discount_num, EmuiTextView.class),
                    CurrencyUtil.formatPrice(cashCouponRecord.getBalance()));
            ViewUtils2.setText(holder.getView2(R.id.counpon_discount_pic_tips, EmuiTextView.class),
                    ResourceUtils.getString(R.string.cash_card_left_fee));

            // 原始面值
            ViewUtils2.setVisibility(holder.getView2(R.id.coupon_fee, EmuiTextView.class), View.VISIBLE);
            String ceil = CurrencyUtil.getCurrencySymbol(cashCouponRecord.getCurrency())
                    + CurrencyUtil.formatPrice(cashCouponRecord.getFee());
            ViewUtils2.setText(holder.getView2(R.id.coupon_fee, EmuiTextView.class),
                    ResourceUtils.getString(R.string.universal_coupon_fee, ceil));
        }
        ViewUtils2.setText(holder.getView2(R.id.coupon_discount_currency, EmuiTextView.class),
                CurrencyUtil.getCurrencySymbol(cashCouponRecord.getCurrency()));
        ViewUtils2.setText(holder.getView2(R.id.coupon_name, EmuiTextView.class),
                cashCouponRecord.getCouponName());

        // The validity range is begin and end, each normalized by
        // TimeCalculateUtils.normalizeDateSlash and joined with a hyphen.
        String date = TimeCalculateUtils.normalizeDateSlash(cashCouponRecord.getValidBegin())
                + "-" + TimeCalculateUtils.normalizeDateSlash(cashCouponRecord.getValidEnd());
        ViewUtils2.setText(holder.getView2(R.id.coupon_date, EmuiTextView.class), date);

        ViewUtils2.setText(holder.getView2(R.id.description_text, EmuiTextView.class),
                cashCouponRecord.getDescription());

        // Each bind sets a new expand listener tied to this holder, this record and this row's
        // end-of-section flag.
        ViewUtils2.setOnClickListenerSafe(holder.getView2(R.id.use_describe, View.class),
                createExpandListener(holder, cashCouponRecord, isFirst));

        // 更新展开状态
        boolean expand = BoxingUtils.unboxBooleanOrDefault(expandStates.get(cashCouponRecord.getCouponId()), false);

        // Expansion is looked up by coupon id, defaulting to collapsed, so a recycled holder shows
        // the state of the record now bound.
        updateDescription(expand, holder, isFirst);
    }

    // 单选：列表和已选列表都直接替换单选卡内容
    private void selectSingleRecord(CashCouponRecord cashCouponRecord) {
        // Writes straight into the shared info, and null clears the single choice.
        if (cashCouponInfos == null) {
            return;
        }
        cashCouponInfos.setSelectedCoupon(cashCouponRecord);
    }

    /**
     * 判断所给的单选卡是否已选中
     *
     * @param cashCouponRecord 卡券信息
     * @return true:已选，false:未选
     */
    private boolean isSelectedRecord(CashCouponRecord cashCouponRecord) {
        if (cashCouponInfos == null) {
            return false;
        }

        CashCouponRecord selectedDiscount = cashCouponInfos.getSelectedCoupon();
        // With nothing chosen, no row counts as the selected single coupon.
        if (selectedDiscount == null) {
            return false;
        }

        return StringUtils3.isEqual(selectedDiscount.getCouponId(), cashCouponRecord.getCouponId());
    }

    /**
     * 判断券列表是否包含所给的券id
     *
     * @param couponId 卡券id
     * @param couponInfos 卡券信息
     * @return true：包含，false:不包含
     */
    private boolean containsCoupon(String couponId, @Nullable CashCouponSelectInfo couponInfos) {
        // Only the voucher list is searched, so initSelectIds keeps no ids from the available or
        // unavailable lists.
        if (couponInfos == null) {
            return false;
        }

        List<CashCouponRecord> coupons = couponInfos.getVoucherCoupons();
        Logger2.info(LOG_TAG, "contains() VoucherCoupons:" + CollectionUtils.size(coupons));

        for (CashCouponRecord coupon : coupons) {
            if (StringUtils3.isEqual(couponId, coupon.getCouponId())) {
                return true;
            }
        }

        return false;
    }

    /**
     * 获取已选券总金额
     *
     * @return 总金额
     */
    private int getSelectedFee() {
        // The sync runs first so the discount fee matches the current ids. As a result, every call
        // also rewrites the info's selected voucher list, including the calls inside the log lines
        // of selectMultipleRecord.
        CashCouponSelectInfo selectInfos = syncSelectedCoupons();

        if (selectInfos == null) {
            return 0;
        }

        return selectInfos.getDiscountFee();
    }

    /**
     * 清除已选券列表
     */
    private void clearSelectedIds() {
        this.selectedCouponIds.clear();
    }

    // 多选：切换所给券的选中状态
    private void selectMultipleRecord(CashCouponRecord cashCouponRecord) {
        if (cashCouponRecord == null) {
            Logger2.warn(LOG_TAG, "cashCouponRecord is null.");
            return;
        }

        Logger2.info(LOG_TAG, "selectMultipleRecord() before Select fee:" + getSelectedFee()
                + " selected size:" + selectedCouponIds.size());
        // Toggles the id: a selected id is removed, and the logged result tells whether anything
        // was removed; otherwise the id is appended, so it goes last in selection order.
        if (isCouponSelected(cashCouponRecord)) { // 当前是选中的，则删除
            boolean ret = this.selectedCouponIds.remove(cashCouponRecord.getCouponId());
            Logger2.info(LOG_TAG, "selectMultipleRecord() remove:" + ret);
        } else {
            this.selectedCouponIds.add(cashCouponRecord.getCouponId());
        }
        Logger2.info(LOG_TAG, "selectMultipleRecord() after Select fee:" + getSelectedFee()
                + " selected size:" + selectedCouponIds.size());
    }

    /**
     * 创建展开按钮监听事件
     *
     * @param holder Item布局
     * @param record 卡券信息
     * @param isLast 是否本类型中的最后一个
     *
     * @return View.OnClickListener
     */
    private View.OnClickListener createExpandListener(@NonNull BaseViewHolder holder, CashCouponRecord record, boolean isLast) {
        // A click flips the stored state for this coupon id and redraws only this holder's
        // description area, without notifying the adapter. The flag passed in is the row's
        // end-of-section value.
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // 获取当前展开状态
                boolean oldState = BoxingUtils.unboxBooleanOrDefault(expandStates.get(record.getCouponId()),
                        false);

                // 更新展开状态
                expandStates.put(record.getCouponId(), !oldState);

                updateDescription(!oldState, holder, isLast);
            }
        };
    }

    /**
     * 更新描述文本
     *
     * @param expand 是否展开
     * @param holder Item布局
     * @param hasBlankView 是否有底部空view
     */
    private void updateDescription(boolean expand, @NonNull BaseViewHolder holder, boolean hasBlankView) {
        // The bottom space is hidden only for a collapsed row that ends its section. Example: the
        // last voucher is collapsed, so it is hidden; after expanding, it is shown again.
        if (hasBlankView && !expand) {
            ViewUtils2.setVisibility(holder.getView2(R.id.bottom_space, View.class), View.GONE);
        } else {
            ViewUtils2.setVisibility(holder.getView2(R.id.bottom_space, View.class), View.VISIBLE);
        }

        // Expanding shows the up arrow and the description, then sends an accessibility focus
        // event to the description. Collapsing shows the down arrow and removes the description
        // from layout.
        if (expand) {
            holder.getView2(R.id.ic_arrow, ImageView.class)
                    .setImageDrawable(ResourceUtils.getDrawable(R.drawable.ic_card_title_arrow_up));
            ViewUtils2.setVisibility(holder.getView2(R.id.description_text, EmuiTextView.class), View.VISIBLE);
            AccessibilityUtils.sendFocusEvent(holder.getView2(R.id.description_text, EmuiTextView.class));
        } else {
            holder.getView2(R.id.ic_arrow, ImageView.class)
                    .setImageDrawable(ResourceUtils.getDrawable(R.drawable.ic_card_title_arrow_down));
            ViewUtils2.setVisibility(holder.getView2(R.id.description_text, EmuiTextView.class), View.GONE);
        }
    }
}
