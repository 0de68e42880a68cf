/*
 * Backs a single-choice list of cash coupons in a RecyclerView, reading everything from one
 * CashCouponSelectInfo that the caller sets and later reads back. Available coupons come first,
 * then one tips header and the unavailable coupons, but the header and unavailable rows appear
 * only if unavailable coupons exist. getItemViewType and getItemCount derive this layout from the
 * two list sizes, and onBindViewHolder maps positions back into each list. Tapping an available
 * row writes the selection into the shared info object and redraws the whole list. Each coupon row
 * can expand its description, and that state is kept per coupon id in a map so it survives view
 * recycling.
 */
package com.huawei.hiskytone.ui.adapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.RadioButton;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.hicloud.base.utils.ArrayUtils;
import com.huawei.hicloud.base.utils.SafeUnbox;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hiskytone.R;
import com.huawei.hms.network.networkkit.api.CurrencyUtil;
import com.huawei.hiskytone.vsim.service.product.model.CashCouponSelectInfo;
import com.huawei.hiskytone.widget.component.base.BaseViewHolder;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.TimeCalculateUtils;
import com.huawei.skytone.framework.utils.ViewUtils;
import com.huawei.skytone.support.data.model.CashCouponRecord;
import com.huawei.skytone.widget.column.AccessibilityUtils;
import com.huawei.skytone.widget.emui.EmuiTextView;

import java.util.HashMap;
import java.util.Map;

public class CashCouponSelectListAdapter extends RecyclerView.Adapter<BaseViewHolder> {
    /**
     * Row kinds returned by getItemViewType; SELECTED_COUPON marks any selectable available
     * coupon, not only the one currently chosen.
     */
    interface ViewType {
        /**
         * 选择的优惠券
         */
        int SELECTED_COUPON = 1;

        /**
         * 不可用的优惠券提醒
         */
        int DISABLE_TIPS = 2;

        /**
         * 不可用的优惠券
         */
        int DISABLE_COUPON = 3;
    }

    /**
     * Shared model holding the available and unavailable lists and the current selection; while it
     * is null the list has no rows.
     */
    private CashCouponSelectInfo cashCouponInfos;

    /**
     * Keyed by coupon id rather than position, so an expanded description stays open when its row
     * is rebound or recycled; a missing entry reads as collapsed, and coupons with the same id
     * share one state.
     */
    private final Map<String, Boolean> expandedStates = new HashMap<>(); // 存储每个项的展开状态

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup viewGroup, int viewType) {
        Logger.debug("CashCouponSelectListAdapter", "onCreateViewHolder() viewType：" + viewType);
        // Available coupons use the selectable item layout, the tips row its own title layout, and
        // unavailable coupons fall through to the history item layout.
        if (viewType == ViewType.SELECTED_COUPON) {
            return BaseViewHolder.create(viewGroup, R.layout.discount_coupon_list_item);
        } else if (viewType == ViewType.DISABLE_TIPS) {
            return BaseViewHolder.create(viewGroup, R.layout.cash_coupon_disable_title_list_item);
        }
        return BaseViewHolder.create(viewGroup, R.layout.discount_coupon_history_list_item);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        final int viewType = getItemViewType(position);
        Logger.debug("CashCouponSelectListAdapter", "onBindViewHolder() viewType：" + viewType + " ,position:" + position);
        // DISABLE_TIPS rows get no binding here, so they show whatever their layout inflates with.
        if (viewType == ViewType.SELECTED_COUPON) {
            onBindSelectedView(holder, position);
        } else if (viewType == ViewType.DISABLE_COUPON) {
            if (cashCouponInfos != null) {
                // Converts the adapter position to an index in the unavailable list by skipping
                // the available rows and the single tips row; with 3 available coupons, position 4
                // gives 4 - 3 - 1 = 0, the first unavailable coupon.
                final int reduceTipsPos = 1;
                onBindDisableView(holder, position - ArrayUtils.size(cashCouponInfos.getAvailableCoupons()) - reduceTipsPos);
            }
        }
    }

    /**
     * Only stores the reference that every count, view-type and bind call reads; it does not
     * refresh the list, so the new data appears on the next notify.
     */
    public void setCashCouponInfos2(CashCouponSelectInfo cashCouponInfos) {
        this.cashCouponInfos = cashCouponInfos;
        Logger.debug("CashCouponSelectListAdapter", "setCashCouponInfos() :" + cashCouponInfos);
    }

    /**
     * Writes straight into the shared info object; passing null clears the selection, which is how
     * a second tap on the chosen coupon deselects it.
     */
    private void selectCoupon(CashCouponRecord cashCouponRecord) {
        if (cashCouponInfos == null) {
            return;
        }
        cashCouponInfos.setSelectedCoupon(cashCouponRecord);
    }

    /**
     * Returns the same object the adapter mutates, so it carries any selection made by taps.
     */
    public CashCouponSelectInfo getCashCouponInfos() {
        return cashCouponInfos;
    }

    @Override
    public int getItemViewType(int position) {
        if (cashCouponInfos == null) {
            return ViewType.SELECTED_COUPON;
        }
        final int availableSize = ArrayUtils.size(cashCouponInfos.getAvailableCoupons());
        // Example with 2 available and 3 unavailable coupons: positions 0 and 1 are selectable, 2
        // is the tips row, and 3 to 5 are unavailable, matching a count of 2 + 3 + 1 = 6.
        if (position >= 0 && position < availableSize) {
            return ViewType.SELECTED_COUPON;
        } else if (position == availableSize) {
            return ViewType.DISABLE_TIPS;
        } else {
            return ViewType.DISABLE_COUPON;
        }
    }

    @Override
    public int getItemCount() {
        if (cashCouponInfos == null) {
            return 0;
        }
        final int availableSize = ArrayUtils.size(cashCouponInfos.getAvailableCoupons());
        final int unavailableSize = ArrayUtils.size(cashCouponInfos.getUnavailableCoupons());

        final int disableTitleItemCount = 1;
        // The tips row is counted only when at least one unavailable coupon exists, so with none
        // the list holds just the available coupons and no header.
        return unavailableSize > 0 ? availableSize + unavailableSize + disableTitleItemCount : availableSize;
    }

    private void onBindSelectedView(BaseViewHolder holder, int position) {
        if (cashCouponInfos == null) {
            return;
        }

        // Only the first row gets the 16dp top margin; every other row is set back to 0 because a
        // recycled holder may still carry the first row's margin.
        final int itemPaddingPx;
        if (position == 0) {
            itemPaddingPx = ResUtils.getDimensionPixelSize2(R.dimen.h_margin_16_dp);
        } else {
            itemPaddingPx = 0;
        }

        View discountCouponlistLay = holder.findView(R.id.disount_coupon_list_layout, View.class);
        ImageView divLayout = holder.findView(R.id.divider_layout, ImageView.class); // 获取分隔线控件
        FrameLayout.LayoutParams lp1 = (FrameLayout.LayoutParams) discountCouponlistLay.getLayoutParams();
        FrameLayout.LayoutParams lp2 = (FrameLayout.LayoutParams) divLayout.getLayoutParams();

        lp1.topMargin = itemPaddingPx;
        lp2.topMargin = itemPaddingPx;

        discountCouponlistLay.setLayoutParams(lp1);
        divLayout.setLayoutParams(lp2);

        CashCouponRecord cashCouponRecord = ArrayUtils.get(cashCouponInfos.getAvailableCoupons(), position, null);
        if (cashCouponRecord == null) {
            return;
        }
        // Selectable rows hide the use button and show a radio button instead, checked when this
        // coupon's id matches the selected one.
        ViewUtils.setViewVisibility2(holder.findView(R.id.counpon_discount_use_btn, View.class), View.GONE);
        final RadioButton checkBox = holder.findView(R.id.rb_selection, RadioButton.class);
        ViewUtils.setViewVisibility2(checkBox, View.VISIBLE);
        checkBox.setChecked(isCouponSelected(cashCouponRecord));
        // Tapping the row toggles single selection: the chosen coupon is cleared, any other coupon
        // replaces it, and notifyDataSetChanged redraws every radio button so the previous choice
        // unchecks.
        ViewUtils.setClickListener(discountCouponlistLay, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (isCouponSelected(cashCouponRecord)) {
                    selectCoupon(null);
                } else {
                    selectCoupon(cashCouponRecord);
                }
                notifyDataSetChanged();
            }
        });
        bindCouponFields(holder, cashCouponRecord);
    }

    private void onBindDisableView(BaseViewHolder holder, int pos) {
        if (cashCouponInfos == null) {
            Logger.debug("CashCouponSelectListAdapter", "onBindDisableView() cashCouponInfos null");
            return;
        }
        CashCouponRecord cashCouponRecord = ArrayUtils.get(cashCouponInfos.getUnavailableCoupons(), pos, null);
        if (cashCouponRecord == null) {
            Logger.debug("CashCouponSelectListAdapter", "onBindDisableView() cashCouponRecord null, position:" + pos);
            return;
        }

        bindCouponFields(holder, cashCouponRecord);
        // Unavailable rows hide the status view with INVISIBLE, so it still takes its space in the
        // layout.
        ViewUtils.setViewVisibility2(holder.findView(R.id.history_status, View.class), View.INVISIBLE);
    }

    /**
     * Fills the fields shared by available and unavailable rows; the date shows as the begin and
     * end timestamps joined by a hyphen. The expand listener is replaced on every bind so it
     * targets this holder and record, and the arrow and description are restored from
     * expandedStates.
     */
    private void bindCouponFields(BaseViewHolder holder, CashCouponRecord cashCouponRecord) {
        // 设置币种符号
        ViewUtils.setTextValue(holder.findView(R.id.coupon_discount_currency, EmuiTextView.class),
                CurrencyUtil.getCurrencySymbol(cashCouponRecord.getCurrency()));

        // 设置金额
        ViewUtils.setTextValue(holder.findView(R.id.coupon_discount_num, EmuiTextView.class),
                CurrencyUtil.formatPrice(cashCouponRecord.getFee()));

        // 设置标签
        ViewUtils.setTextValue(holder.findView(R.id.counpon_discount_pic_tips, EmuiTextView.class),
                cashCouponRecord.getLabel());

        // 设置优惠券名称
        ViewUtils.setTextValue(holder.findView(R.id.coupon_name, EmuiTextView.class),
                cashCouponRecord.getCouponName());

        // 设置日期范围
        final String dateRange = TimeCalculateUtils.formatTimestamp(cashCouponRecord.getValidBegin())
                + "-" + TimeCalculateUtils.formatTimestamp(cashCouponRecord.getValidEnd());
        ViewUtils.setTextValue(holder.findView(R.id.coupon_date, EmuiTextView.class), dateRange);

        // 设置描述
        ViewUtils.setTextValue(holder.findView(R.id.description_text, EmuiTextView.class),
                cashCouponRecord.getDescription());
        // 设置点击事件
        ViewUtils.setClickListener(holder.findView(R.id.use_describe, View.class),
                createExpandListener(holder, cashCouponRecord));

        // 初始化箭头状态
        updateArrowState(SafeUnbox.unbox(expandedStates.get(cashCouponRecord.getCouponId()), false), holder);
    }

    /**
     * 创建展开/收起的点击监听器
     */
    private View.OnClickListener createExpandListener(BaseViewHolder holder, CashCouponRecord record) {
        // Flips the stored state for this coupon id and updates only this holder's views, without
        // notifying the adapter.
        return new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 获取当前状态并切换
                boolean currentState = SafeUnbox.unbox(expandedStates.get(record.getCouponId()), false);
                boolean newState = !currentState;
                expandedStates.put(record.getCouponId(), newState);
                updateArrowState(newState, holder);
            }
        };
    }

    /**
     * 更新箭头状态和描述文本的可见性
     */
    private void updateArrowState(boolean isExpanded, BaseViewHolder holder) {
        // Called both on bind and on tap, so an expanded row also sends an accessibility focus
        // event to its description whenever it is rebound.
        if (isExpanded) {
            // 展开状态：箭头向上，显示文本
            holder.findView(R.id.ic_arrow, ImageView.class)
                    .setImageDrawable(ResUtils.getDrawable2(R.drawable.ic_voucher_arrow_up));
            ViewUtils.setViewVisibility2(holder.findView(R.id.description_text, EmuiTextView.class), View.VISIBLE);
            AccessibilityUtils.sendFocusEvent(holder.findView(R.id.description_text, EmuiTextView.class));
        } else {
            // 收起状态：箭头向下，隐藏文本
            holder.findView(R.id.ic_arrow, ImageView.class)
                    .setImageDrawable(ResUtils.getDrawable2(R.drawable.ic_voucher_arrow_down));
            ViewUtils.setViewVisibility2(holder.findView(R.id.description_text, EmuiTextView.class), View.GONE);
        }
    }

    /**
     * Compares ids rather than object references, so any record whose id equals the selected one
     * shows as checked; returns false when there is no info or no selection.
     */
    private boolean isCouponSelected(CashCouponRecord record) {
        if (cashCouponInfos == null) {
            return false;
        }
        CashCouponRecord cashCouponRecord = cashCouponInfos.getSelectedCoupon();
        if (cashCouponRecord == null) {
            return false;
        }
        return StringUtils.equals(cashCouponRecord.getCouponId(), record.getCouponId());
    }
}
