/*
 * Fills a ListView with order history rows of two kinds: item type 0 is an account login row, and
 * item type 1 is an order record row whose child views are cached in a ViewHolder set as the row's
 * tag. A record row shows the order time, label icons, product name (assembled from custom product
 * fields when present), price and status, invoice or refund text, an enterprise badge, a
 * phone-limit note and a divider. updateData either replaces or appends records and then notifies
 * the list. A click converts the ListView position to a record index one lower and opens
 * HistoryRecordDetailActivity with the order fields as extras.
 */
package com.huawei.hiskytone.ui.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.android.vsim.interfaces.message.CustomProduct;
import com.huawei.android.vsim.interfaces.message.Fee;
import com.huawei.android.vsim.interfaces.message.OrderRecord;
import com.huawei.android.vsim.interfaces.message.Product;
import com.huawei.hicloud.base.utils.ArrayUtils;
import com.huawei.hiskytone.R;
import com.huawei.hms.network.networkkit.api.CurrencyUtil;
import com.huawei.hiskytone.ui.HistoryRecordDetailActivity;
import com.huawei.hiskytone.utils.AssembleProduct;
import com.huawei.hiskytone.utils.FeeUtils;
import com.huawei.hiskytone.widget.AccountLoginView;
import com.huawei.hiskytone.widget.LabelUrlIcon;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.DensityUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.TimeCalculateUtils;
import com.huawei.skytone.framework.utils.ViewUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 历史记录列表适配器
 */
public class HistoryRecordDataAdapter extends BaseAdapter implements AdapterView.OnItemClickListener {

    static {
        // Registers this adapter's log tag with Logger once, when the class loads.
        Logger.addTag("RecordDataAdapter", "orderrecord");
    }

    /**
     * Created in the constructor; getRecordList exposes this same list, so changes made by callers
     * alter the rows directly.
     */
    private List<OrderRecord> recordList = null;

    private Context context = null;

    private LayoutInflater inflater;

    /**
     * Caches a record row's child views so recycled rows skip repeated lookups.
     */
    static class ViewHolder {
        private LabelUrlIcon labelUrlIcon; // 角标

        private TextView nameView; // 产品名称

        private TextView statusView; // 订单状态

        private TextView priceView; // 价格

        private TextView timeView; // 时间

        private View onlyLimitDesc;

        private View dividerView;

        private TextView invoiceStatusView;

        private TextView symbolView;

        private LinearLayout priceLayout;

        private TextView enterpriseView; // 企业角标

        private ViewHolder() {
        }
    }

    /**
     * Returns null for an empty list or an out-of-range position, so callers check for null
     * instead of catching exceptions.
     */
    public OrderRecord getRecord(int position){
        if(ArrayUtils.isEmpty(recordList)){
            return null;
        }
        if (position < 0 || position >= recordList.size()) {
            return null;
        }
        return recordList.get(position);
    }

    @Override
    public Object getItem(int position) {
        return getRecord(position);
    }

    public HistoryRecordDataAdapter(Context context) {
        this.context = context;
        this.inflater = (LayoutInflater) context
                .getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        recordList = new ArrayList<OrderRecord>(1);
    }

    @Override
    public int getCount() {
        return null != recordList ? recordList.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position, so it changes whenever records are inserted or removed.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return 2;
    }

    @Override
    public int getItemViewType(int position) {
        OrderRecord record = getRecord(position);
        // A missing record is treated as a record row (type 1).
        return null == record ? 1 : record.getItemType();
    }

    private void findViews(final ViewHolder holder, View view) {
        holder.timeView = ViewUtils.findViewOfType(view, R.id.record_time, TextView.class);
        holder.nameView = ViewUtils.findViewOfType(view, R.id.record_name, TextView.class);
        holder.invoiceStatusView = ViewUtils.findViewOfType(view, R.id.invoice_status, TextView.class);
        holder.onlyLimitDesc = ViewUtils.findViewOfType(view, R.id.only_limit_desc, View.class);
        holder.dividerView = ViewUtils.findViewOfType(view, R.id.record_divider, View.class);
        holder.labelUrlIcon = ViewUtils.findViewOfType(view, R.id.label_url_icon, LabelUrlIcon.class);

        // Large display density uses the _big views with the price layout at the bottom; otherwise
        // the right-side variants are used. Both branches fill the same holder fields.
        if (DensityUtils.isLargeDensity(context)) {
            holder.symbolView = ViewUtils.findViewOfType(view, R.id.tvSymbol_big, TextView.class);
            holder.priceView = ViewUtils.findViewOfType(view, R.id.tvPrice_big, TextView.class);
            holder.statusView = ViewUtils.findViewOfType(view, R.id.status_big, TextView.class);
            holder.priceLayout = ViewUtils.findViewOfType(view, R.id.price_bottom_layout, LinearLayout.class);
            holder.enterpriseView = ViewUtils.findViewOfType(view, R.id.enterprise_big, TextView.class);
        } else {
            holder.symbolView = ViewUtils.findViewOfType(view, R.id.tvSymbol, TextView.class);
            holder.priceView = ViewUtils.findViewOfType(view, R.id.tvPrice, TextView.class);
            holder.statusView = ViewUtils.findViewOfType(view, R.id.status, TextView.class);
            holder.priceLayout = ViewUtils.findViewOfType(view, R.id.price_right_layout, LinearLayout.class);
            holder.enterpriseView = ViewUtils.findViewOfType(view, R.id.enterprise, TextView.class);
        }
        ViewUtils.setViewVisibility2(holder.priceLayout, View.VISIBLE);
    }

    @Override
    public View getView(int position, View convertView, ViewGroup parent) {
        // ListView hands back a recycled view of the same item type, so a login row is never
        // reused as a record row.
        View view = convertView;
        final ViewHolder holder;
        OrderRecord record = getRecord(position);
        // Without a record, the recycled view, possibly null, is returned unchanged.
        if (null == record) {
            Logger.error("RecordDataAdapter", "getView data is null");
            return view;
        }
        int type = record.getItemType();
        Logger.debug("RecordDataAdapter", "getView itemType " + type);
        switch (type) {
            case 0:
                // The login row is configured only when it is first inflated, and reused views
                // keep that margin.
                if (view == null) {
                    view = ViewUtils.inflateViewById(R.layout.account_login_item);
                    AccountLoginView accountLoginView = ViewUtils.findViewOfType(view, R.id.account_login_view,
                        AccountLoginView.class);
                    if (accountLoginView != null) {
                        // 设置特定的top边距
                        LinearLayout.LayoutParams layoutParams =
                            (LinearLayout.LayoutParams) accountLoginView.getLayoutParams();
                        // The cast above requires the login view's parent in account_login_item to
                        // be a LinearLayout.
                        layoutParams.topMargin = ResUtils.getDimensionPixelSize(R.dimen.h_elementsMarginVerticalL);
                        accountLoginView.setLayoutParams(layoutParams);
                    }
                }
                break;
            case 1:
                if (null == view) {
                    holder = new ViewHolder();
                    // Inflating with attachToRoot false takes layout params from the ListView
                    // without attaching the row.
                    view = inflater.inflate(R.layout.record_list_item, parent, false);
                    findViews(holder, view);
                    view.setTag(holder);
                } else {
                    // The tag was set when this row was first inflated in the branch above.
                    holder = (ViewHolder) view.getTag();
                }
                if (null != recordList) {
                    bindRecord(position, holder, record);
                } else {
                    Logger.error("RecordDataAdapter", "getView mRecordList is null");
                }
                break;
            // Any other item type returns the recycled view without binding.
            default:
                Logger.info("RecordDataAdapter", "default.");
                break;
        }
        return view;
    }

    private void bindLabel(final ViewHolder holder, OrderRecord record) {
        Product product = record.getProduct();
        if (null == product) {
            // Records without a product hide the label icon.
            ViewUtils.setViewVisibility2(holder.labelUrlIcon, View.GONE);
        } else {
            holder.labelUrlIcon.setLabelUrls(product.getLabelUrls());
        }
    }

    // 绑定数据
    private void bindRecord(int position, final ViewHolder holder, OrderRecord record) {
        // 订单时间
        ViewUtils.setTextValue(holder.timeView, "" + TimeCalculateUtils.formatRecordDateTime(record.getOrderTime()));

        bindLabel(holder, record);

        int payType = record.getPayType();
        Logger.debug("RecordDataAdapter", "payType: " + payType);
        // Both branches set visibility because rows are recycled; otherwise a badge could stay on
        // a non-enterprise order.
        if (payType == 5) { // 5为企业支付
            ViewUtils.setViewVisibility2(holder.enterpriseView, View.VISIBLE);
        } else {
            ViewUtils.setViewVisibility2(holder.enterpriseView, View.GONE);
        }

        CustomProduct customProduct = record.getCustomProduct();
        // Without a custom product the stored product name is shown as-is.
        if (null == customProduct) {
            ViewUtils.setTextValue(holder.nameView, record.getProductName());
            Logger.debug("RecordDataAdapter", "customProduct is null");
        }else {
            // 拼接购买时的临时产品名称
            String productName = AssembleProduct.assembleProductName(record.getProductName(),
                customProduct.getCustomizable(), customProduct.getType(),
                customProduct.getCycleNumber(), customProduct.getCycle(),
                customProduct.getThreshold(), record.getCustomValue());
            ViewUtils.setTextValue(holder.nameView, productName);
        }
        bindPriceAndStatus(holder, record);
        Logger.info("RecordDataAdapter", "onlyThisPhoneText: " + record.getAccountType());
        if (record.getAccountType() == 0) { // 0为仅限此手机
            ViewUtils.setViewVisibility2(holder.onlyLimitDesc, View.VISIBLE);
        } else {
            ViewUtils.setViewVisibility2(holder.onlyLimitDesc, View.GONE);
        }

        // Example: with 5 records, only position 4 hides its divider.
        if (position == getCount() - 1) {
            // 最后一条不显示分割线
            ViewUtils.setViewVisibility2(holder.dividerView, View.GONE);
        } else {
            ViewUtils.setViewVisibility2(holder.dividerView, View.VISIBLE);
        }
    }

    private void bindPriceAndStatus(final ViewHolder holder, OrderRecord record) {
        // 订单货币符号
        ViewUtils.setTextValue(holder.symbolView, "" + CurrencyUtil.getCurrencySymbol(record.getCurrency()));
        // 订单金额
        ViewUtils.setTextValue(holder.priceView, "" + CurrencyUtil.formatIntCents(record.getPrice()));
        // 交易状态4为支付异常，否则按订单状态 1成功 2过期 3取消 显示
        if (4 == record.getTradeStatus()) {
            // Trade status 4 takes precedence: a record with trade status 4 and order status 1
            // shows the pay-exception text, not success.
            ViewUtils.setTextValue(holder.statusView, ResUtils.getString(R.string.trade_status_pay_exception));
            ViewUtils.setTextColor(holder.statusView, ResUtils.getColor(R.color.emui_color_8));
        } else if (1 == record.getOrderStatus()) {
            ViewUtils.setTextValue(holder.statusView, ResUtils.getString(R.string.order_record_status_success2));
            ViewUtils.setTextColor(holder.statusView, ResUtils.getColor(R.color.h_colorAppbarTitle));
        } else if(2 == record.getOrderStatus()) {
            ViewUtils.setTextValue(holder.statusView,ResUtils.getString(R.string.order_record_status_overdue));
            ViewUtils.setTextColor(holder.statusView,ResUtils.getColor(R.color.emui_color_8));
        } else if (3 == record.getOrderStatus()) {
            ViewUtils.setTextValue(holder.statusView,ResUtils.getString(R.string.order_record_status_cancel));
            ViewUtils.setTextColor(holder.statusView,ResUtils.getColor(R.color.emui_color_8));
        } else {
            // Unknown statuses clear the text so a recycled row does not show a stale status.
            ViewUtils.setTextValue(holder.statusView, "");
        }
        // Reset to visible on every bind because the enterprise branch below may have hidden it on
        // a recycled row.
        ViewUtils.setViewVisibility2(holder.invoiceStatusView,View.VISIBLE);
        // Orders whose status is neither 1 nor 2 show refund text, which is empty when the refund
        // status is not 1, 2 or 3; success and expired orders show invoice text.
        if(1 != record.getOrderStatus() && 2 != record.getOrderStatus()) {
            String refundText = getRefundStatusText(record.getRefundStatus()); // 退货订单 退货状态
            ViewUtils.setTextValue(holder.invoiceStatusView, refundText);
        } else {
            // Enterprise-paid orders (pay type 5) show no invoice text at all.
            if (record.getPayType() == 5) {
                ViewUtils.setViewVisibility2(holder.invoiceStatusView, View.GONE);
            } else {
                if (1 == record.getBillStatus()) { // 开票中显示为更新中
                    ViewUtils.setTextValue(holder.invoiceStatusView, ResUtils.getString(R.string.order_reocrd_bill_unfinish_update));
                } else if (2 == record.getBillStatus()) { // 开票完成
                    ViewUtils.setTextValue(holder.invoiceStatusView, ResUtils.getString(R.string.order_reocrd_bill_finish));
                } else if (3 == record.getBillStatus()) { // 开票失败
                    ViewUtils.setTextValue(holder.invoiceStatusView, ResUtils.getString(R.string.product_invoice_fail));
                } else {
                    // Any bill status other than 1, 2 or 3 is shown as not started.
                    ViewUtils.setTextValue(holder.invoiceStatusView, ResUtils.getString(R.string.order_reocrd_bill_unstart));
                }
            }
        }
    }

    /**
     * Maps refund status 1, 2 and 3 to their strings; any other value yields an empty string.
     */
    private String getRefundStatusText(int refundStatus) {
        if (refundStatus == 1) { // 退款中
            return ResUtils.getString(R.string.order_reocrd_refunding);
        }

        if (refundStatus == 2) { // 退款成功
            return ResUtils.getString(R.string.order_reocrd_refund_success);
        }

        if (refundStatus == 3) { // 退款失败
            return ResUtils.getString(R.string.order_reocrd_refund_fail);
        }
        return "";
    }

    /**
     * Despite its name, refresh true appends the page and false replaces the data. Example: with
     * 10 records, a 5-record page gives 5 rows when refresh is false and 15 when it is true. A
     * null page with refresh false still empties the list, and the list is notified in every case.
     */
    public void updateData(List<OrderRecord> currentPageOrderRecords, boolean refresh) {
        if (!refresh) {
            // 非追加时先清空原数据
            if (!ArrayUtils.isEmpty(recordList)) {
                recordList.clear();
            }
        }
        if (null != currentPageOrderRecords && null != recordList) {
            recordList.addAll(currentPageOrderRecords);
            Logger.debug("RecordDataAdapter", "refresh data is: " + recordList.size() + " items");
        } else {
            Logger.debug("RecordDataAdapter", "has no data...");
        }
        notifyDataSetChanged();
    }

    public List<OrderRecord> getRecordList() {
        return recordList;
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // The click position is one higher than the record index, so position 1 opens recordList
        // index 0.
        int itemNum = position - 1;
        Logger.debug("RecordDataAdapter", "item num: " + itemNum);
        if (null == recordList) {
            Logger.error("RecordDataAdapter", "onItemClick mRecordList is null");
            return;
        }
        OrderRecord tmpOrderRecord = ArrayUtils.get(recordList, itemNum, null);
        if (null == tmpOrderRecord) {
            Logger.error("RecordDataAdapter", "onItemClick item is null");
            return;
        }
        CustomProduct customProduct = tmpOrderRecord.getCustomProduct();
        // 拼接买临时产品购买的名称
        String productName;
        if (null == customProduct) {
            productName = tmpOrderRecord.getProductName();
        } else {
            productName = AssembleProduct.assembleProductName(tmpOrderRecord.getProductName(),
                customProduct.getCustomizable(), customProduct.getType(),
                customProduct.getCycleNumber(), customProduct.getCycle(),
                customProduct.getThreshold(), tmpOrderRecord.getCustomValue());
        }

        // The extra keys form the contract read by HistoryRecordDetailActivity; price and symbol
        // are formatted here exactly as in the list row.
        Intent intent = new Intent();
        intent.putExtra("order_symbol", CurrencyUtil.getCurrencySymbol(tmpOrderRecord.getCurrency()));
        intent.putExtra("order_price", CurrencyUtil.formatIntCents(tmpOrderRecord.getPrice()));
        intent.putExtra("order_status", tmpOrderRecord.getOrderStatus()); // 状态
        intent.putExtra("order_refund_status", tmpOrderRecord.getRefundStatus()); // 状态
        intent.putExtra("order_name", productName);
        intent.putExtra("order_id", tmpOrderRecord.getOrderId());
        intent.putExtra("pay_id", tmpOrderRecord.getPayId());
        intent.putExtra("order_date", tmpOrderRecord.getOrderTime());
        intent.putExtra("bill_status", tmpOrderRecord.getBillStatus()); // 开票状态
        // This path always marks the detail as not coming from an invoice flow.
        intent.putExtra("is_Invoice", false);
        intent.putExtra("trade_status", tmpOrderRecord.getTradeStatus());
        intent.putExtra("account_type", tmpOrderRecord.getAccountType()); // 此手机/多手机
        intent.putExtra("account_id", tmpOrderRecord.getAccountId());
        int payType = tmpOrderRecord.getPayType();
        intent.putExtra("payType", payType);

        // 产品费用
        Fee productFee = tmpOrderRecord.getProductFee();
        // Fee extras are added only when the record carries that fee; the pay type is passed so
        // FeeUtils can format each fee for it.
        if (null != productFee) {
            String product_fee = FeeUtils.formatFee(productFee, payType, true);
            intent.putExtra("product_fee", product_fee);
        }

        // 卡折扣
        Fee cardFee = tmpOrderRecord.getCardFee();
        if (null != cardFee) {
            intent.putExtra("card_fee", FeeUtils.formatFee(cardFee, payType, false));
        }

        // 优惠券费用
        Fee couponFee = tmpOrderRecord.getCouponFee();
        if (null != couponFee) {
            intent.putExtra("coupon_fee", FeeUtils.formatFee(couponFee, payType, false));
        }

        // The context is the one given to the constructor, and it is used to start the detail
        // screen.
        if (null != context) {
            intent.setClass(context, HistoryRecordDetailActivity.class);
            context.startActivity(intent);
        } else {
            Logger.debug("RecordDataAdapter", "mContext is null.");
        }
    }
}
