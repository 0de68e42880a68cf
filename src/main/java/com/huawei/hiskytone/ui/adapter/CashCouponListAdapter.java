/*
 * Backs a list of cash coupons that shows either usable coupons or past ones, depending on the
 * flag given at construction, with separate layouts for large screens. getView reuses a row
 * through the ViewHolder kept in its tag, then runs bindRecord, initPadding and applyMinHeight in
 * that order. bindRecord stores the coupon type in a field that applyMinHeight reads, so those two
 * calls must keep this order. Each row's description can be expanded or collapsed, and that state
 * is kept per coupon id in a map so it survives row recycling. Tapping the use button hands the
 * record to CardCouponUseUtils.
 */
package com.huawei.hiskytone.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.huawei.hicloud.base.utils.ArrayUtils;
import com.huawei.hiskytone.R;
import com.huawei.hms.network.networkkit.api.CurrencyUtil;
import com.huawei.hiskytone.utils.CardCouponUseUtils;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.DateUtils;
import com.huawei.skytone.framework.utils.DensityUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.TimeCalculateUtils;
import com.huawei.skytone.framework.utils.ViewUtils;
import com.huawei.skytone.support.data.model.CashCouponRecord;
import com.huawei.skytone.widget.emui.EmuiButton;
import com.huawei.skytone.widget.emui.EmuiTextView;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

/**
 * 优惠券列表（可用或历史）适配器
 */
public class CashCouponListAdapter extends BaseAdpaterEx {
    private static final String TAG = "CashCouponListAdapter";
    private List<CashCouponRecord> records;
    /**
     * Fixed at construction; it selects the available or history layouts and decides whether the
     * history status tag is drawn.
     */
    private boolean isAvailable;
    /**
     * Keyed by coupon id, where true means the description is expanded. An entry appears only
     * after the first tap, and a missing id counts as collapsed. Coupons that share an id share
     * this state.
     */
    private Map<String, Boolean> useStatusMap = new HashMap<>();
    /**
     * Written by the latest bindRecord call and read right after by applyMinHeight for the same
     * row, so it holds no lasting per-row state.
     */
    private int couponType;
    private int normalMinHeight;
    private int couponMinHeight;

    public CashCouponListAdapter(boolean isAvailable) {
        records = new ArrayList<>();
        this.isAvailable = isAvailable;
        // Type-2 coupons get couponMinHeight and all other types get normalMinHeight; both sizes
        // are resolved once here.
        normalMinHeight = ResUtils.getDimensionPixelSize2(R.dimen.h_margin_88_dp);
        couponMinHeight = ResUtils.getDimensionPixelSize2(R.dimen.universal_coupon_min_height);
    }

    @Override
    public int getCount() {
        return ArrayUtils.size(records);
    }

    @Override
    public Object getItem(int i) {
        return getRecord(i);
    }

    @Override
    public List<CashCouponRecord> getItems() {
        return records;
    }

    /**
     * Copies the given items into the adapter's own list, replacing the old contents, then tells
     * the list to redraw.
     */
    @Override
    public void setItems(List list) {
        records.clear();
        records.addAll(list);
        notifyDataSetChanged();
    }

    @Override
    public void clear() {
    }

    /**
     * For any index outside 0 to size-1 it logs an error and returns null instead of throwing.
     */
    public CashCouponRecord getRecord(int i) {
        if (i >= 0 && i < records.size()) {
            return records.get(i);
        } else {
            Logger.error(TAG, "getItem is null");
            return null;
        }
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // A row is inflated only when no recycled view is passed in. The layout is chosen from the
        // availability flag and the screen size, and a recycled view keeps the layout it was made
        // with.
        ViewHolder holder = null;
        View view = convertView;
        if (view == null) {
            if (isAvailable) {
                if (DensityUtils.isLargeScreen(ContextUtils.getApplicationContext2())) {
                    view = ViewUtils.inflate(R.layout.discount_coupon_list_large_item);
                } else {
                    view = ViewUtils.inflate(R.layout.discount_coupon_list_item);
                }
            } else {
                if (DensityUtils.isLargeScreen(ContextUtils.getApplicationContext2())) {
                    view = ViewUtils.inflate(R.layout.discount_coupon_history_list_large_item);
                } else {
                    view = ViewUtils.inflate(R.layout.discount_coupon_history_list_item);
                }
            }
            holder = initViewHolder(view);
            view.setTag(holder);
        } else {
            holder = (ViewHolder) view.getTag();
        }
        // Padding and minimum height are reapplied on every call because recycled rows keep the
        // values from their previous position.
        bindRecord(holder, position);
        initPadding(holder, view, position);
        applyMinHeight(holder);
        return view;
    }

    private void initPadding(ViewHolder holder, View view, int position) {
        if (holder == null || view == null) {
            Logger.error(TAG, "initPadding, holeder is null");
            return;
        }
        // Both layout params are cast to FrameLayout.LayoutParams, so couponLayout and
        // dividerLayout must sit in a FrameLayout; dividerLayout is used whenever couponLayout is
        // present.
        if (holder.couponLayout != null) {
            FrameLayout.LayoutParams layoutParams = (FrameLayout.LayoutParams) holder.couponLayout
                    .getLayoutParams();
            FrameLayout.LayoutParams dividerParams = (FrameLayout.LayoutParams) holder.dividerLayout
                    .getLayoutParams();
            // Only the first row gets a 16dp top margin. All other rows are reset to 0, so a
            // recycled first row does not carry its margin to a later position.
            if (position == 0) {
                layoutParams.topMargin = ResUtils.getDimensionPixelSize2(R.dimen.h_margin_16_dp);
                dividerParams.topMargin = ResUtils.getDimensionPixelSize2(R.dimen.h_margin_16_dp);
            } else {
                layoutParams.topMargin = 0;
                dividerParams.topMargin = 0;
            }
            holder.couponLayout.setLayoutParams(layoutParams);
            holder.dividerLayout.setLayoutParams(dividerParams);
        }
    }

    private void bindRecord(ViewHolder holder, int position) {
        CashCouponRecord cashCouponRecord = records.get(position);

        if (cashCouponRecord == null || holder == null) {
            Logger.error(TAG, "cashCouponRecord or holder is null");
            return;
        }
        couponType = cashCouponRecord.getCouponType();
        String valiBegin = cashCouponRecord.getValidBegin();
        String validEnd = cashCouponRecord.getValidEnd();
        // The validity line reads "<formatted begin> - <formatted end>".
        String validTimeStr = TimeCalculateUtils.formatDate(valiBegin) + " - " + TimeCalculateUtils
                .formatDate(validEnd);
        ViewUtils.setText(holder.discountCurrency, CurrencyUtil.getCurrencySymbol(cashCouponRecord.getCurrency()));
        ViewUtils.setText(holder.couponName, cashCouponRecord.getCouponName());
        ViewUtils.setText(holder.couponDate, validTimeStr);
        ViewUtils.setText(holder.descriptionText, cashCouponRecord.getDescription());
        // Type 2 shows the remaining balance as the large number with the left-fee caption, plus a
        // separate line giving the fee as symbol and formatted price. Other types show the fee as
        // the large number and the record's label as the caption, and hide the fee line.
        if (couponType == 2) {
            ViewUtils.setText(holder.discountNum, CurrencyUtil.formatPrice(cashCouponRecord.getBalance()));
            ViewUtils.setText(holder.discountTips, ResUtils.getString(R.string.cash_card_left_fee));

            String fee = CurrencyUtil.getCurrencySymbol(cashCouponRecord.getCurrency())
                    + CurrencyUtil.formatPrice(cashCouponRecord.getFee());
            ViewUtils.setText(holder.couponFee,
                    ResUtils.formatString(R.string.universal_coupon_fee, new Object[]{fee}));
            ViewUtils.setVisibility(holder.couponFee, View.VISIBLE);
        } else {
            ViewUtils.setText(holder.discountNum, CurrencyUtil.formatPrice(cashCouponRecord.getFee()));
            ViewUtils.setVisibility(holder.couponFee, View.GONE);
            ViewUtils.setText(holder.discountTips, cashCouponRecord.getLabel());
        }
        long beginTime = DateUtils.parseTime(valiBegin);
        boolean isBegin = DateUtils.isBeforeNow(beginTime);
        boolean isEnd = DateUtils.isBeforeNow(DateUtils.parseTime(validEnd));
        Logger.debug(TAG, "valiBegin: " + beginTime + ";isBegin: " + isBegin + ";isEnd: "
                + isEnd);
        // The use button is enabled only when the begin time is past and the end time is not. A
        // coupon whose begin is still ahead, or whose end has already passed, gets a disabled
        // button.
        if (isBegin && !isEnd) {
            ViewUtils.setEnabled(holder.useButton, true);
        } else {
            ViewUtils.setEnabled(holder.useButton, false);
        }

        String couponId = cashCouponRecord.getCouponId();

        // Rebinding restores the stored state. updateArrow takes a collapse flag, which is why the
        // stored expanded value is negated.
        if (!useStatusMap.containsKey(couponId)) {
            Logger.debug(TAG, "useArrowStatus no this couponId");
            // 默认使用说明设置不可见
            updateArrow(true, holder);
        } else {
            boolean arraowStatus = useStatusMap.get(couponId);
            Logger.debug(TAG, "useArrowStatus has this couponId: " + arraowStatus);
            updateArrow(!arraowStatus, holder);
        }
        // Listeners are recreated on every bind so that a recycled row acts on its current record
        // and coupon id.
        ViewUtils.setOnClickListener(holder.useButton, createUseListener(cashCouponRecord));
        ViewUtils.setOnClickListener(holder.useDescribe, createExpandListener(holder, couponId));
        if (!isAvailable) {
            // History rows show the expired tag for status 2 and the used tag for any other
            // status.
            if (2 == cashCouponRecord.getStatus()) {
                ViewUtils.setBackgroundResource(holder.historyStatus, R.drawable.tag_voucher_expired);
            } else {
                ViewUtils.setBackgroundResource(holder.historyStatus, R.drawable.tag_voucher_used);
            }
        }
    }

    /**
     * Must run after bindRecord for the same row, since it reads the couponType that bindRecord
     * set.
     */
    private void applyMinHeight(ViewHolder holder) {
        if (couponType == 2) {
            holder.couponLayout.setMinimumHeight(couponMinHeight);
        } else {
            holder.couponLayout.setMinimumHeight(normalMinHeight);
        }
    }

    private View.OnClickListener createExpandListener(final ViewHolder holder,
            final String couponId) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // Each tap toggles the state. A missing or false entry means collapsed, so
                // updateArrow(false) expands the row and true is stored. A stored true collapses
                // the row and false is stored.
                Boolean array = useStatusMap.get(couponId);
                boolean arrayItem = array != null ? array : false;
                updateArrow(arrayItem, holder);
                useStatusMap.put(couponId, !(arrayItem));
            }
        };
    }

    /**
     * true collapses the row (down arrow, description hidden); false expands it (up arrow,
     * description shown).
     */
    private void updateArrow(boolean arraowStatus, ViewHolder holder) {
        if (arraowStatus) {
            holder.arrowIcon.setImageDrawable(ResUtils.getDrawable(R.drawable.ic_voucher_arrow_down));
            ViewUtils.setVisibility(holder.descriptionText, View.GONE);
        } else {
            holder.arrowIcon.setImageDrawable(ResUtils.getDrawable(R.drawable.ic_voucher_arrow_up));
            ViewUtils.setVisibility(holder.descriptionText, View.VISIBLE);
        }
    }

    private View.OnClickListener createUseListener(final CashCouponRecord cashCouponRecord) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                CardCouponUseUtils.useCoupon(cashCouponRecord);
            }
        };
    }

    /**
     * The same view ids are looked up whichever of the four layouts was inflated.
     */
    private ViewHolder initViewHolder(View itemView) {
        ViewHolder holder = new ViewHolder();
        holder.couponLayout = ViewUtils
                .findViewById(itemView, R.id.disount_coupon_list_layout, RelativeLayout.class);
        holder.discountCurrency = ViewUtils
                .findViewById(itemView, R.id.coupon_discount_currency, EmuiTextView.class);
        holder.discountNum = ViewUtils
                .findViewById(itemView, R.id.coupon_discount_num, EmuiTextView.class);
        holder.discountTips = ViewUtils
                .findViewById(itemView, R.id.counpon_discount_pic_tips, EmuiTextView.class);
        holder.couponName = ViewUtils
                .findViewById(itemView, R.id.coupon_name, EmuiTextView.class);
        holder.couponDate = ViewUtils
                .findViewById(itemView, R.id.coupon_date, EmuiTextView.class);
        holder.descriptionText = ViewUtils
                .findViewById(itemView, R.id.description_text, EmuiTextView.class);
        holder.historyStatus = ViewUtils
                .findViewById(itemView, R.id.history_status, View.class);
        holder.useDescribe = ViewUtils
                .findViewById(itemView, R.id.use_describe, View.class);
        holder.useButton = ViewUtils
                .findViewById(itemView, R.id.counpon_discount_use_btn, EmuiButton.class);
        holder.arrowIcon = ViewUtils
                .findViewById(itemView, R.id.ic_arrow, ImageView.class);
        holder.dividerLayout = ViewUtils
                .findViewById(itemView, R.id.divider_layout, ImageView.class);
        holder.couponFee = ViewUtils
                .findViewById(itemView, R.id.coupon_fee, EmuiTextView.class);
        return holder;
    }

    /**
     * A plain holder kept in the row's tag; getView reads it back when a view is recycled.
     */
    protected static class ViewHolder {
        RelativeLayout couponLayout;
        EmuiTextView discountCurrency;
        EmuiTextView discountNum;
        EmuiTextView discountTips;
        EmuiTextView couponName;
        EmuiTextView couponDate;
        EmuiTextView descriptionText;
        View historyStatus;
        View useDescribe;
        EmuiButton useButton;
        ImageView arrowIcon;
        ImageView dividerLayout;
        EmuiTextView couponFee;
    }
}
