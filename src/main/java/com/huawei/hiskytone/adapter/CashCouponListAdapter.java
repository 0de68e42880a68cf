/*
 * Backs a list of CashCouponRecord items through getView, inflating one of four layouts depending
 * on isActive and screen size, and reusing holders stored as view tags. Each bind fills in the
 * currency, amount, name, date range and description, and enables the use button only inside the
 * validity window. For history lists it also sets an expired or used tag. The expanded or
 * collapsed state of each coupon's description is kept per coupon id in a map, so it survives view
 * recycling. bindCoupon writes the couponType field, which updateMinHeight reads right after it in
 * getView, so that order must be kept.
 */
package com.huawei.hiskytone.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.RelativeLayout;

import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.utils.CardCouponUseUtils;
import com.huawei.hms.network.networkkit.api.BigScreenUtils;
import com.huawei.hms.network.networkkit.api.BundleParser;
import com.huawei.hms.network.networkkit.api.CurrencyUtil;
import com.huawei.hiskytone.ui.adapter.BaseAdpaterEx;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.TimeCalculateUtils;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.framework.utils.DateUtils;
import com.huawei.skytone.support.data.model.CashCouponRecord;
import com.huawei.skytone.widget.emui.EmuiButton;
import com.huawei.skytone.widget.emui.EmuiTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * CashCouponListAdapter
 *
 */
public class CashCouponListAdapter extends BaseAdpaterEx<CashCouponRecord> {
    private static final String TAG = "CashCouponListAdapter";
    /**
     * Joins the normalized begin and end dates, as in "begin - end".
     */
    private static final String SEPARATOR = " - ";
    // 记录卡券展开状态
    private final Map<String, Boolean> expandStates = new HashMap<>();
    private final List<CashCouponRecord> items = new ArrayList<>();

    /**
     * Chooses between the active and history layouts, and controls whether the status tag is set.
     */
    private final boolean isActive;

    // 卡券类型
    private int couponType;

    // 非通用卡券的最小高度
    private final int defaultMinHeight;
    // 通用卡券的最小高度
    private final int universalMinHeight;
    /**
     * Passed to CardCouponUseUtils.useCashCoupon when the use button is tapped.
     */
    private String pageName;

    /**
     * Both minimum heights are resolved to pixels once, here.
     */
    public CashCouponListAdapter(boolean isActive, String pageName) {
        this.isActive = isActive;
        defaultMinHeight = ResourceUtils.getDimensionPixelSize(R.dimen.h_margin_88_dp);
        universalMinHeight = ResourceUtils.getDimensionPixelSize(R.dimen.universal_coupon_min_height);
        this.pageName = pageName;
    }

    @Override
    public void clear() {
        // 父类要求实现，此处无操作
    }

    /**
     * Returns the internal list itself, so changes made by a caller alter the adapter's contents
     * without a notify call.
     */
    @Override
    public List<CashCouponRecord> getItems() {
        return items;
    }

    /**
     * The argument must not be null, because ArrayList.addAll throws a NullPointerException on
     * null. The list is copied and the view is then refreshed.
     */
    @Override
    public void setItems(List<CashCouponRecord> items) {
        this.items.clear();
        this.items.addAll(items);
        notifyDataSetChanged();
    }

    /**
     * 获取卡券总数
     *
     * @return 返回卡券数量
     */
    @Override
    public int getCount() {
        return CollectionUtils.sizeOfCollection(items);
    }

    /**
     * A layout is inflated only for new views; a recycled view keeps the holder stored in its tag.
     * bindCoupon must run before updateMinHeight, because it sets the couponType that
     * updateMinHeight reads.
     */
    @Override
    public View getView(int position, View view, ViewGroup parent) {
        CouponViewHolder holder;
        if (view == null) {
            if (isActive) {
                if (BigScreenUtils.isBigScreen(ApplicationContextHolder.getContext())) {
                    view = ViewUtils2.inflateView(R.layout.discount_coupon_list_large_item);
                } else {
                    view = ViewUtils2.inflateView(R.layout.discount_coupon_list_normal_item);
                }
            } else {
                if (BigScreenUtils.isBigScreen(ApplicationContextHolder.getContext())) {
                    view = ViewUtils2.inflateView(R.layout.discount_coupon_history_list_large_item);
                } else {
                    view = ViewUtils2.inflateView(R.layout.discount_coupon_history_list_item);
                }
            }
            holder = createViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (CouponViewHolder) view.getTag();
        }

        bindCoupon(holder, position);
        initPadding(holder, view, position);
        updateMinHeight(holder);
        return view;
    }

    @Override
    public CashCouponRecord getItem(int position) {
        // An out-of-range position logs an error and returns null instead of throwing.
        if (position >= 0 && position < items.size()) {
            return items.get(position);
        } else {
            Logger.error(TAG, "getItem is null");
            return null;
        }
    }

    /**
     * Captures the record bound at this moment. A new listener is set on every bind, so a recycled
     * button always acts on its current coupon.
     */
    private View.OnClickListener createUseListener(final CashCouponRecord record) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                CardCouponUseUtils.useCashCoupon(record, pageName);
            }
        };
    }

    private View.OnClickListener createExpandListener(final CouponViewHolder couponViewHolder, final String couponId,
        final int position) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // A missing entry counts as false, so the first tap shows the description and
                // stores true.
                boolean useExpandStatus = false;
                if (expandStates.get(couponId) != null) {
                    useExpandStatus = expandStates.get(couponId);
                }

                updateExpandState(useExpandStatus, couponViewHolder, position);
                expandStates.put(couponId, !useExpandStatus);
            }
        };
    }

    private CouponViewHolder createViewHolder(View view) {
        final CouponViewHolder couponViewHolder = new CouponViewHolder();
        couponViewHolder.cashCouponLayout = ViewUtils2.findViewOfType(view, R.id.cash_coupon_layout, View.class);
        couponViewHolder.discountListLayout =
            ViewUtils2.findViewOfType(view, R.id.disount_coupon_list_layout, RelativeLayout.class);
        couponViewHolder.currencyView = ViewUtils2.findViewOfType(view, R.id.coupon_discount_currency, EmuiTextView.class);
        couponViewHolder.discountNumView = ViewUtils2.findViewOfType(view, R.id.coupon_discount_num, EmuiTextView.class);
        couponViewHolder.discountPicTipsView =
            ViewUtils2.findViewOfType(view, R.id.counpon_discount_pic_tips, EmuiTextView.class);
        couponViewHolder.couponNameView = ViewUtils2.findViewOfType(view, R.id.coupon_name, EmuiTextView.class);
        couponViewHolder.couponDateView = ViewUtils2.findViewOfType(view, R.id.coupon_date, EmuiTextView.class);
        couponViewHolder.descriptionView = ViewUtils2.findViewOfType(view, R.id.description_text, EmuiTextView.class);
        couponViewHolder.historyStatusView = ViewUtils2.findViewOfType(view, R.id.history_status, View.class);
        couponViewHolder.useDescribeView = ViewUtils2.findViewOfType(view, R.id.use_describe, View.class);
        couponViewHolder.useButton = ViewUtils2.findViewOfType(view, R.id.counpon_discount_use_btn, EmuiButton.class);
        couponViewHolder.arrowView = ViewUtils2.findViewOfType(view, R.id.ic_arrow, ImageView.class);
        couponViewHolder.couponFeeView = ViewUtils2.findViewOfType(view, R.id.coupon_fee, EmuiTextView.class);
        return couponViewHolder;
    }

    private void updateMinHeight(CouponViewHolder holder) {
        // couponType comes from the record bound just before. Type 2 uses the universal minimum
        // height and every other type uses the 88 dp one.
        if (couponType == 2) {
            // 通用卡券的最小高度
            holder.discountListLayout.setMinimumHeight(universalMinHeight);
        } else {
            // 其他卡券的最小高度
            holder.discountListLayout.setMinimumHeight(defaultMinHeight);
        }
    }

    private void initPadding(CouponViewHolder couponViewHolder, View panelView, int position) {
        if (couponViewHolder == null || panelView == null) {
            Logger.error(TAG, "initPadding, holeder is null");
            return;
        }
    }

    // 展示数据
    private void bindCoupon(CouponViewHolder couponViewHolder, int position) {
        final CashCouponRecord cashCouponRecord = items.get(position);
        if (cashCouponRecord == null || couponViewHolder == null) {
            Logger.error(TAG, "cashCouponRecord or holder is null");
            return;
        }

        // Margins are only adjusted when safeCast returns params.
        LinearLayout.LayoutParams cashCouponLayoutParams =
                BundleParser.safeCast(couponViewHolder.cashCouponLayout.getLayoutParams(), LinearLayout.LayoutParams.class);
        if (cashCouponLayoutParams != null) {
            // For 3 items, position 0 gets 8 dp top and 12 dp bottom, position 1 gets 12 dp
            // bottom, and position 2 gets 24 dp bottom. A single item takes the position-0 branch.
            // updateExpandState may then change the last item's bottom margin again.
            if (position == 0) {
                cashCouponLayoutParams.setMargins(0, (int) ResourceUtils.getDimension(R.dimen.h_margin_8_dp), 0,
                    (int) ResourceUtils.getDimension(R.dimen.h_margin_12_dp));
            } else {
                if (position == items.size() - 1) {
                    cashCouponLayoutParams.setMargins(0, 0, 0,
                        (int) ResourceUtils.getDimension(R.dimen.h_margin_24_dp));
                } else {
                    cashCouponLayoutParams.setMargins(0, 0, 0,
                        (int) ResourceUtils.getDimension(R.dimen.h_margin_12_dp));
                }
            }
        }

        couponViewHolder.cashCouponLayout.setLayoutParams(cashCouponLayoutParams);

        // 有效期
        couponType = cashCouponRecord.getCouponType();
        // The validity strings are used for display here and are parsed again below to set the
        // button state.
        final String valiBegin = cashCouponRecord.getValidBegin();
        final String valiEnd = cashCouponRecord.getValidEnd();
        final String couponDateShow = TimeCalculateUtils.normalizeDateSlash(valiBegin)
                + SEPARATOR + TimeCalculateUtils.normalizeDateSlash(valiEnd);

        ViewUtils2.setTextSequence(couponViewHolder.currencyView,
            CurrencyUtil.getCurrencySymbol(cashCouponRecord.getCurrency()));
        ViewUtils2.setTextSequence(couponViewHolder.couponNameView, cashCouponRecord.getCouponName());
        ViewUtils2.setTextSequence(couponViewHolder.couponDateView, couponDateShow);
        ViewUtils2.setTextSequence(couponViewHolder.descriptionView, cashCouponRecord.getDescription());

        // For type 2, the large number shows the balance, the tip is a fixed string, and a fee
        // line shows the symbol plus the fee. Other types show the fee as the large number, use
        // the record's label as the tip, and hide the fee line.
        if (couponType == 2) {
            // 通用卡券面额展示
            ViewUtils2.setTextSequence(couponViewHolder.discountNumView, CurrencyUtil.formatPrice(
                cashCouponRecord.getBalance()));
            ViewUtils2.setTextSequence(couponViewHolder.discountPicTipsView,
                ResourceUtils.getString(R.string.cash_card_left_fee));
            final String money = CurrencyUtil.getCurrencySymbol(cashCouponRecord.getCurrency())
                    + CurrencyUtil.formatPrice(cashCouponRecord.getFee());
            ViewUtils2.setTextSequence(couponViewHolder.couponFeeView,
                ResourceUtils.getString(R.string.universal_coupon_fee, money));
            ViewUtils2.setVisibilityValue(couponViewHolder.couponFeeView, View.VISIBLE);
        } else {
            ViewUtils2.setTextSequence(couponViewHolder.discountNumView,
                CurrencyUtil.formatPrice(cashCouponRecord.getFee()));
            ViewUtils2.setVisibilityValue(couponViewHolder.couponFeeView, View.GONE);
            // 非通用卡券面额展示
            ViewUtils2.setTextSequence(couponViewHolder.discountPicTipsView, cashCouponRecord.getLabel());
        }

        // 使用按钮状态
        final long valiBeginLong = DateUtils.parseTimestamp(valiBegin);
        // The button is enabled only when the start time is already past and the end time is not.
        // A coupon before its start or after its end is disabled.
        final boolean isBegin = DateUtils.isBeforeNow(valiBeginLong);
        final boolean isEnd = DateUtils.isBeforeNow(DateUtils.parseTimestamp(valiEnd));
        Logger.debug(TAG, "valiBegin: " + valiBeginLong + ";isBegin: " + isBegin + ";isEnd: " + isEnd);
        ViewUtils2.setEnabledState(couponViewHolder.useButton, isBegin && !isEnd);

        final String couponId = cashCouponRecord.getCouponId();
        // 更新使用说明展开状态
        if (!expandStates.containsKey(couponId)) {
            Logger.debug(TAG, "useArrowStatus no this couponId");
            // With no entry, the description is shown collapsed.
            updateExpandState(true, couponViewHolder, position);
        } else {
            // The stored value is inverted before it is passed, because updateExpandState hides
            // the description when its argument is true.
            boolean useArrowStatus = expandStates.get(couponId);
            Logger.debug(TAG, "useArrowStatus has this couponId: " + useArrowStatus);
            updateExpandState(!useArrowStatus, couponViewHolder, position);
        }

        // 使用
        ViewUtils2.setOnClickListenerSafe(couponViewHolder.useButton, createUseListener(cashCouponRecord));

        // 展开
        ViewUtils2.setOnClickListenerSafe(couponViewHolder.useDescribeView, createExpandListener(couponViewHolder, couponId, position));

        // 已使用
        if (!isActive) {
            // Status 2 gets the expired tag; every other status gets the used tag. Active lists
            // skip this step.
            if (2 == cashCouponRecord.getStatus()) {
                // 已过期
                ViewUtils2.setBackgroundResourceId(couponViewHolder.historyStatusView, R.drawable.tag_voucher_expired);
            } else {
                // 否则都是已使用
                ViewUtils2.setBackgroundResourceId(couponViewHolder.historyStatusView, R.drawable.tag_voucher_used);
            }
        }
    }

    /**
     * When expand is true, the description is hidden and the down arrow is shown; when false, the
     * description is shown with the up arrow. The description's bottom margin is first reset to 16
     * dp.
     */
    private void updateExpandState(boolean expand, CouponViewHolder couponViewHolder, int position) {
        LinearLayout.LayoutParams cashCouponLayoutParams =
                BundleParser.safeCast(couponViewHolder.cashCouponLayout.getLayoutParams(), LinearLayout.LayoutParams.class);
        LinearLayout.LayoutParams useLayoutParams =
                BundleParser.safeCast(couponViewHolder.descriptionView.getLayoutParams(), LinearLayout.LayoutParams.class);
        if (useLayoutParams != null) {
            useLayoutParams.setMargins(0, 0, 0, (int) ResourceUtils.getDimension(
                R.dimen.h_margin_16_dp));
        }
        if (expand) {
            couponViewHolder.arrowView.setImageDrawable(ResourceUtils.getDrawable(R.drawable.ic_card_title_arrow_down));
            ViewUtils2.setVisibilityValue(couponViewHolder.descriptionView, View.GONE);
            // On the last item, a hidden description gives the card a 24 dp bottom margin. A shown
            // description gives the card 12 dp and moves 24 dp onto the description.
            if (position == items.size() - 1) {
                cashCouponLayoutParams.setMargins(0, 0,
                    0, (int) ResourceUtils.getDimension(R.dimen.h_margin_24_dp));
                couponViewHolder.cashCouponLayout.setLayoutParams(cashCouponLayoutParams);
            }
        } else {
            couponViewHolder.arrowView.setImageDrawable(ResourceUtils.getDrawable(R.drawable.ic_card_title_arrow_up));
            ViewUtils2.setVisibilityValue(couponViewHolder.descriptionView, View.VISIBLE);
            if (position == items.size() - 1) {
                cashCouponLayoutParams.setMargins(0, 0, 0, (int) ResourceUtils.getDimension(
                    R.dimen.h_margin_12_dp));
                couponViewHolder.cashCouponLayout.setLayoutParams(cashCouponLayoutParams);
                useLayoutParams.setMargins(0, 0, 0, (int) ResourceUtils.getDimension(
                    R.dimen.h_margin_24_dp));
            }
        }
        // Applied on every call so that the 16 dp reset, or the last item's 24 dp, actually takes
        // effect.
        couponViewHolder.descriptionView.setLayoutParams(useLayoutParams);
    }
    /**
     * 通用卡券 wrapper
     *
     */
    protected static class CouponViewHolder {
        /**
         * Filled once by createViewHolder and kept as the view's tag for reuse.
         */
        View cashCouponLayout;
        RelativeLayout discountListLayout;
        EmuiTextView currencyView;
        EmuiTextView discountNumView;
        EmuiTextView discountPicTipsView;
        EmuiTextView couponNameView;
        EmuiTextView couponDateView;
        View useDescribeView;
        EmuiTextView descriptionView;
        View historyStatusView;
        EmuiButton useButton;
        ImageView arrowView;
        // 卡券面额展示
        EmuiTextView couponFeeView;
    }
}
