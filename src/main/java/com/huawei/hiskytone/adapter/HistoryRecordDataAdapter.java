/*
 * Feeds a list with order-history rows built from the OrderRecord entries in mRecords. A record
 * with itemType 0 becomes an account-login row, and one with itemType 1 becomes an order card. For
 * order cards, getView creates or reuses a HistoryRecordViewHolder: bindViews caches the child
 * views once, then bindItem fills the name, tags, label icons and padding and hands price, status
 * and invoice or refund text to bindRecordData. Tapping a card calls openDetail, which copies the
 * record's fields into Intent extras and starts the detail activity with the constructor's
 * Context. updateData and clearRecords change mRecords in place and then tell the list to redraw.
 */
package com.huawei.hiskytone.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;
import android.widget.TextView;
import com.huawei.hiskytone.model.http.skytone.response.CustomProduct;
import com.huawei.hiskytone.model.http.skytone.response.Fee;
import com.huawei.hiskytone.model.http.skytone.response.OrderRecord;
import com.huawei.hiskytone.model.http.skytone.response.Product2;
import com.huawei.hiskytone.model.http.skytone.response.ProductPackage;
import com.huawei.hiskytone.ui.HistoryRecordDetailActivity;
import com.huawei.hiskytone.ui.HistoryRecordFragment;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.widget.AccountLoginView;
import com.huawei.hiskytone.widget.LabelUrlIcon;
import com.huawei.hiskytone.utils.AssembleProduct;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.framework.utils.DisplayHelper;
import java.util.ArrayList;
import java.util.List;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hms.network.networkkit.api.CurrencyUtil;
import com.huawei.hms.network.networkkit.api.FontScaleHelper;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.hms.network.networkkit.api.FeeUtils;

/**
 * 查询历史充值记录的适配器
 *
 */
public class HistoryRecordDataAdapter extends BaseAdapter {
    private static final String TAG = "RecordDataAdapter";

    private static final String SEPARATOR = "-";

    /**
     * getItemViewType returns the record's own itemType, so every itemType must stay within 0..1
     * to fit this count, as BaseAdapter requires.
     */
    private static final int VIEW_TYPE_COUNT = 2;

    static {
        Logger.registerTag(TAG, "orderrecord");
    }

    /**
     * 关联的上下文
     */
    private Context mContext = null;

    /**
     * Obtained once from the constructor's context and used only for order cards; login rows
     * inflate through LayoutInflater.from(mContext).
     */
    private final LayoutInflater mInflater;

    /**
     * Starts empty, and updateData and clearRecords change this same list in place. getRecords
     * hands out this same object, so changes made by a caller appear after the next
     * notifyDataSetChanged.
     */
    private List<OrderRecord> mRecords = null;

    public HistoryRecordDataAdapter(Context context){
        mContext = context;
        // The context is dereferenced here, so the constructor needs a non-null Context.
        mInflater = (LayoutInflater) context.getSystemService(Context.LAYOUT_INFLATER_SERVICE);
        mRecords = new ArrayList<>(1);
    }

    /**
     * Maps refund codes to display text: 1 gives refunding, 2 refund success and 3 refund failed.
     * Any other value gives an empty string, so the invoice/refund line shows nothing. Example:
     * refundStatus 2 returns the refund-success string.
     */
    private String getRefundStatusText(int refundStatus) {
        // 未申请退款-显示空
        if (refundStatus == 1) {
            //退款中
            return ResourceUtils.getString(R.string.order_reocrd_refunding);
        } else if (refundStatus == 2) {
            //退款成功
            return ResourceUtils.getString(R.string.order_reocrd_refund_success);
        } else if (refundStatus == 3) {
            //退款失败
            return ResourceUtils.getString(R.string.order_reocrd_refund_fail);
        }
        return "";
    }

    /**
     * Runs only when an order card is first inflated; recycled cards reuse the cached references.
     * A lookup can yield null when the layout has no such id, which is why bindItem checks some of
     * these views for null before use.
     */
    private void bindViews(final HistoryRecordViewHolder viewHolder, View itemView) {
        viewHolder.setCardView(ViewUtils2.findViewOfType(itemView, R.id.record_item_cardview, View.class));
        viewHolder.setNameText(ViewUtils2.findViewOfType(itemView, R.id.record_name, TextView.class));
        viewHolder.setInvoiceStatusText(ViewUtils2.findViewOfType(itemView,
            R.id.invoice_status, TextView.class));
        viewHolder.setOnlyThisView(ViewUtils2.findViewOfType(itemView, R.id.only_this, View.class));
        viewHolder.setLabelUrlIcon(ViewUtils2.findViewOfType(itemView, R.id.label_url_icon, LabelUrlIcon.class));
        viewHolder.setTagLayout(ViewUtils2.findViewOfType(itemView, R.id.record_tag_layout, View.class));
        viewHolder.setEnterpriseText(ViewUtils2.findViewOfType(itemView, R.id.enterprise, TextView.class));
        viewHolder.setSymbolText(ViewUtils2.findViewOfType(itemView, R.id.tvSymbol, TextView.class));
        viewHolder.setPriceText(ViewUtils2.findViewOfType(itemView, R.id.tvPrice, TextView.class));
        viewHolder.setStatusText(ViewUtils2.findViewOfType(itemView, R.id.status, TextView.class));
        viewHolder.setPriceRightLayout(ViewUtils2.findViewOfType(itemView, R.id.price_right_layout, LinearLayout.class));
        // The price block is made visible once at inflation; no later binding changes it.
        ViewUtils2.setVisibilityValue(viewHolder.getPriceRightLayout(), View.VISIBLE);
        viewHolder.setRecordLayout(ViewUtils2.findViewOfType(itemView, R.id.record_rl, LinearLayout.class));
    }

    /**
     * The clicked view is not used; only the position bound at the time decides which record
     * opens.
     */
    private void onItemClicked(int position, View view) {
        openDetail(position);
    }

    /**
     * The status text is picked by the first matching case: payType 5 gives success, then trade 4
     * gives payment exception, then status 1 gives success, 2 overdue and 3 cancelled; otherwise
     * the text is cleared. Example: payType 1, trade 4, status 1 shows the payment-exception text,
     * because the trade check comes before the status checks.
     */
    private void bindRecordData(final HistoryRecordViewHolder viewHolder,
        OrderRecord orderRecord) {
        ViewUtils2.setTextSequence(viewHolder.getSymbolText(), "" + CurrencyUtil.getCurrencySymbol(orderRecord.getCurrency()));
        // The fee is an integer count of cents, formatted by CurrencyUtil for display next to the
        // currency symbol set on the line above.
        ViewUtils2.setTextSequence(viewHolder.getPriceText(), "" + CurrencyUtil.formatIntCents(orderRecord.getFee()));
        if (orderRecord.getPayType() == 5) {
            ViewUtils2.setTextSequence(viewHolder.getStatusText(), ResourceUtils.getString(R.string.order_record_status_success2));
            ViewUtils2.setTextColorValue(viewHolder.getStatusText(), ResourceUtils.getColor(R.color.h_textColorSecondary));
        } else if (4 == orderRecord.getTrade()) {
            ViewUtils2.setTextSequence(viewHolder.getStatusText(), ResourceUtils.getString(R.string.trade_status_pay_exception));
            ViewUtils2.setTextColorValue(viewHolder.getStatusText(), ResourceUtils.getColor(R.color.emui_color_8));
        } else if (orderRecord.getStatus() == 1) {
            ViewUtils2.setTextSequence(viewHolder.getStatusText(), ResourceUtils.getString(R.string.order_record_status_success2));
            ViewUtils2.setTextColorValue(viewHolder.getStatusText(), ResourceUtils.getColor(R.color.h_textColorSecondary));
        } else if (orderRecord.getStatus() == 2) {
            ViewUtils2.setTextSequence(viewHolder.getStatusText(), ResourceUtils.getString(R.string.order_record_status_overdue));
            ViewUtils2.setTextColorValue(viewHolder.getStatusText(), ResourceUtils.getColor(R.color.emui_color_8));
        } else if (orderRecord.getStatus() == 3) {
            ViewUtils2.setTextSequence(viewHolder.getStatusText(), ResourceUtils.getString(R.string.order_record_status_cancel));
            ViewUtils2.setTextColorValue(viewHolder.getStatusText(), ResourceUtils.getColor(R.color.emui_color_8));
        } else {
            ViewUtils2.setTextSequence(viewHolder.getStatusText(), "");
        }

        //判断是否是企业订单
        if (orderRecord.getPayType() == 5) {
            // For enterprise orders the invoice line is reused to show the enterprise label and
            // detail joined by " - ", in the smaller Body3 text size.
            ViewUtils2.setTextSequence(viewHolder.getInvoiceStatusText(),
                    orderRecord.getEnterpriseLabel() + " - " + orderRecord.getEnterpriseDetail());
            ViewUtils2.setTextSizeValue(viewHolder.getInvoiceStatusText(),
                    ResourceUtils.getDimensionPixelSize(R.dimen.h_textSizeBody3));
        } else {
            ViewUtils2.setVisibilityValue(viewHolder.getInvoiceStatusText(), View.VISIBLE);

            //付款成功或已过期，显示开票状态
            if (1 == orderRecord.getStatus() || 2 == orderRecord.getStatus()) {
                if (orderRecord.getPayType() == 5) {
                    ViewUtils2.setVisibilityValue(viewHolder.getInvoiceStatusText(), View.GONE);
                } else {
                    // Resets the size to Body2, because a recycled card may still carry the Body3
                    // size set for an enterprise row.
                    ViewUtils2.setTextSizeValue(viewHolder.getInvoiceStatusText(),
                            ResourceUtils.getDimensionPixelSize(R.dimen.h_textSizeBody2));
                    // Invoice codes: 1 is in progress, 2 finished, 3 failed, and any other value
                    // is shown as not started.
                    if (1 == orderRecord.getInvoice()) {
                        ViewUtils2.setTextSequence(viewHolder.getInvoiceStatusText(),ResourceUtils.getString(R.string.order_reocrd_bill_unfinish_update));
                    } else if (2 == orderRecord.getInvoice()) {
                        ViewUtils2.setTextSequence(viewHolder.getInvoiceStatusText(),ResourceUtils.getString(R.string.order_reocrd_bill_finish));
                    } else if (3 == orderRecord.getInvoice()) {
                        ViewUtils2.setTextSequence(viewHolder.getInvoiceStatusText(),ResourceUtils.getString(R.string.product_invoice_fail));
                    } else {
                        ViewUtils2.setTextSequence(viewHolder.getInvoiceStatusText(),ResourceUtils.getString(R.string.order_reocrd_bill_unstart));
                    }
                }
            } else { //其它订单状态，显示退款状态
                // Orders that are neither paid (1) nor expired (2), such as cancelled ones, show
                // refund progress on this line instead of invoice progress.
                ViewUtils2.setTextSequence(viewHolder.getInvoiceStatusText(),
                        getRefundStatusText(orderRecord.getRefundStatus()));
            }
        }
    }

    /**
     * Horizontal padding is 24dp on large screens and 16dp otherwise, and the bottom is always the
     * middle card margin. Only the first row, or a row right after a login row (type 0), gets an
     * 8dp top gap. Example: for [login, order, order], position 1 follows type 0 and gets 8dp on
     * top, while position 2 gets 0.
     */
    private void applyItemPadding(View convertView, int position) {
        if (null == convertView) {
            return;
        }
        int leftRightSide;
        if (DisplayHelper.getInstance().isLargeScreen()) {
            leftRightSide =  ResourceUtils.getDimensionPixelSize(R.dimen.h_margin_24_dp);
        } else {
            leftRightSide =  ResourceUtils.getDimensionPixelSize(R.dimen.h_margin_16_dp);
        }
        // For position 0 the second test is never reached, so getItemViewType is never called with
        // -1.
        if (position == 0 || getItemViewType(position - 1) == 0) {
            convertView.setPadding(leftRightSide, ResourceUtils.getDimensionPixelSize(R.dimen.h_margin_8_dp),
                leftRightSide, ResourceUtils.getDimensionPixelSize(R.dimen.h_cardMarginMiddle));
            return;
        }
        convertView.setPadding(leftRightSide, 0, leftRightSide,
            ResourceUtils.getDimensionPixelSize(R.dimen.h_cardMarginMiddle));
    }

    private void bindLabelUrls(final HistoryRecordViewHolder viewHolder, OrderRecord orderRecord) {
        Product2 product = orderRecord.getProduct();
        if (null == product) {
            // With no product attached there are no label icons to show, so the icon view is
            // hidden.
            ViewUtils2.setVisibilityValue(viewHolder.getLabelUrlIcon(), View.GONE);
        } else {
            viewHolder.getLabelUrlIcon().setLabelUrls(product.getLabelUrls());
        }
    }

    /**
     * Binds views
     *
     * @param position
     *            Position of the item in the list
     * @param viewHolder
     *            A reference to views cached
     * @param orderRecord
     *            Current order record to bind
     */
    private void bindItem(final int position, final HistoryRecordViewHolder viewHolder,
        OrderRecord orderRecord) {
        // The listener is replaced on every bind and captures the current position, so a recycled
        // card opens the record it now shows.
        ViewUtils2.setOnClickListenerSafe(viewHolder.getCardView(), view -> onItemClicked(position, view));
        bindLabelUrls(viewHolder, orderRecord);
        int payType = orderRecord.getPayType();
        Logger.info(TAG, "payType: " + payType);
        // payType 5 marks an enterprise order; the enterprise tag is visible only in that case.
        if (payType == 5) {
            ViewUtils2.setVisibilityValue(viewHolder.getEnterpriseText(), View.VISIBLE);
        } else {
            ViewUtils2.setVisibilityValue(viewHolder.getEnterpriseText(), View.GONE);
        }

        CustomProduct customProduct = orderRecord.getCustomProduct();
        if (customProduct == null) {
            ViewUtils2.setTextSequence(viewHolder.getNameText(), orderRecord.getProductName());
            Logger.info(TAG, "customProduct is null");
        } else {
            // With a custom product, the shown name is built by AssembleProduct from the product
            // name, the custom fields and the record's days. openDetail builds the same name, so
            // the list and the detail screen agree.
            ViewUtils2.setTextSequence(viewHolder.getNameText(), AssembleProduct.assembleProductName(orderRecord.getProductName(), customProduct.getCustomizable(),
                    customProduct.getType(), customProduct.getCycleNumber(), customProduct.getCycle(),
                    customProduct.getThreshold(), orderRecord.getDays()));
        }

        bindRecordData(viewHolder, orderRecord);

        Logger.debug(TAG, "onlyThisPhoneText: " + orderRecord.getAccountType());
        //支持账户类型和账户ID
        if (orderRecord.getAccountType() == 0) {
            ViewUtils2.setVisibilityValue(viewHolder.getOnlyThisView(), View.VISIBLE);
        } else {
            ViewUtils2.setVisibilityValue(viewHolder.getOnlyThisView(), View.GONE);
        }

        // The tag row is hidden when neither tag is visible, so it takes no space. The check is
        // skipped if either tag view is missing from the layout, leaving the row's visibility as
        // it was.
        if (viewHolder.getOnlyThisView() != null
            && viewHolder.getEnterpriseText() != null) {
            boolean onlyThisPhoneShow =
                viewHolder.getOnlyThisView().getVisibility() == View.VISIBLE;
            boolean enterpriseShow = viewHolder.getEnterpriseText().getVisibility() == View.VISIBLE;
            if (!onlyThisPhoneShow && !enterpriseShow) {
                ViewUtils2.setVisibilityValue(viewHolder.getTagLayout(), View.GONE);
            } else {
                ViewUtils2.setVisibilityValue(viewHolder.getTagLayout(), View.VISIBLE);
            }
        }
        // 根据屏幕类型设置记录布局的内边距
        if (null != viewHolder.getRecordLayout()) {
            final Context context = ContextUtils.getContext();
            // Vertical padding grows with font scale: 20dp for isHuge2, 24dp for isHuge3 and 16dp
            // otherwise, with 12dp at the sides. isHuge2 is tested first, so it wins if both tests
            // are true.
            if (FontScaleHelper.isHuge2(context)) {
                viewHolder.getRecordLayout().setPadding(
                    (int) ResourceUtils.getDimension(R.dimen.h_margin_12_dp),
                    (int) ResourceUtils.getDimension(R.dimen.h_margin_20_dp),
                    (int) ResourceUtils.getDimension(R.dimen.h_margin_12_dp),
                    (int) ResourceUtils.getDimension(R.dimen.h_margin_20_dp));
            } else if (FontScaleHelper.isHuge3(context)) {
                viewHolder.getRecordLayout().setPadding(
                    (int) ResourceUtils.getDimension(R.dimen.h_margin_12_dp),
                    (int) ResourceUtils.getDimension(R.dimen.h_margin_24_dp),
                    (int) ResourceUtils.getDimension(R.dimen.h_margin_12_dp),
                    (int) ResourceUtils.getDimension(R.dimen.h_margin_24_dp));
            } else {
                viewHolder.getRecordLayout().setPadding(
                    (int) ResourceUtils.getDimension(R.dimen.h_margin_12_dp),
                    (int) ResourceUtils.getDimension(R.dimen.h_margin_16_dp),
                    (int) ResourceUtils.getDimension(R.dimen.h_margin_12_dp),
                    (int) ResourceUtils.getDimension(R.dimen.h_margin_16_dp));
            }
        }
    }

    /**
     * Clear record data.
     */
    public void clearRecords() {
        // The list is notified even when it was already empty.
        if (mRecords != null && mRecords.size() > 0) {
            mRecords.clear();
        }
        notifyDataSetChanged();
    }

    public String getDayUnitText(int days) {
        // The plural form is chosen by the days count, so 1 and 5 may resolve to different unit
        // strings.
        return ResourceUtils.getQuantityString(R.plurals.setmeal_day_unit, days);
    }

    @Override
    public OrderRecord getItem(int position) {
        // An empty list or an out-of-range position returns null instead of throwing.
        // getItemViewType and getView both rely on this null.
        if (CollectionUtils.isEmpty(mRecords)) {
            return null;
        }
        if (position >= 0 && position < mRecords.size()) {
            return mRecords.get(position);
        } else {
            return null;
        }
    }

    /**
     * Returns the record list
     *
     * @return the record list
     */
    public List<OrderRecord> getRecords() {
        return mRecords;
    }

    @Override
    public int getCount() {
        return mRecords != null ? mRecords.size() : 0;
    }

    @Override
    public long getItemId(int position) {
        // The id is the position itself, so ids change when records are added or cleared.
        return position;
    }

    @Override
    public int getViewTypeCount() {
        return VIEW_TYPE_COUNT;
    }

    @Override
    public int getItemViewType(int position) {
        OrderRecord orderRecord = getItem(position);
        // A missing record is treated as an order card (type 1).
        return null != orderRecord ? orderRecord.getItemType() : 1;
    }

    @Override
    public View getView(final int position, View convertView, ViewGroup parent) {
        HistoryRecordViewHolder viewHolder;

        OrderRecord orderRecord = getItem(position);
        if (orderRecord == null) {
            Logger.error(TAG, "getView data is null");
            // Without a record there is nothing to bind, so the view passed in is returned as is.
            return convertView;
        }
        // itemType为0时显示账户登录视图，为1时显示订单记录
        int itemType = orderRecord.getItemType();
        Logger.info(TAG, "getView itemType " + itemType);
        switch (itemType) {
            case 0:
                // A login row is set up only once, at inflation: the login view gets an 8dp top
                // and 4dp bottom margin, and no holder or per-position binding is used.
                if (convertView == null) {
                    convertView = LayoutInflater.from(mContext).inflate(
                        R.layout.account_login_item, parent, false);
                    AccountLoginView loginView =
                        ViewUtils2.findViewOfType(convertView, R.id.account_login_view,
                        AccountLoginView.class);
                    if (null != loginView) {
                        LinearLayout.LayoutParams lp =
                            ClassCastUtils.cast(loginView.getLayoutParams(), LinearLayout.LayoutParams.class);
                        // If the cast gives no LinearLayout.LayoutParams, the default margins are
                        // kept.
                        if (null != lp) {
                            lp.bottomMargin =
                                ResourceUtils.getDimensionPixelSize(R.dimen.h_margin_4_dp);
                            lp.topMargin =
                                ResourceUtils.getDimensionPixelSize(R.dimen.h_margin_8_dp);
                            loginView.setLayoutParams(lp);
                        }
                    }

                }
                break;
            case 1:
                if (convertView == null) {
                    viewHolder = new HistoryRecordViewHolder();
                    // The layout is chosen only at inflation, so a recycled card keeps the layout
                    // picked when it was created even if the font scale changed since.
                    int layoutId = R.layout.record_list_item; // default
                    if (FontScaleHelper.isHuge1(ContextUtils.getContext())) {
                        layoutId = R.layout.record_list_item_huge;
                    }
                    convertView = mInflater.inflate(layoutId, parent, false);
                    bindViews(viewHolder, convertView);
                    convertView.setTag(viewHolder);
                } else {
                    // The list hands back only views of the same type, so a type-1 view carries
                    // the holder set when it was inflated.
                    viewHolder = (HistoryRecordViewHolder) convertView.getTag();
                }
                if (mRecords == null) {
                    Logger.error(TAG, "getView mRecordList is null");
                    return convertView;
                }
                // Content is bound before padding; applyItemPadding looks only at the view types
                // of this row and the row before it.
                bindItem(position, viewHolder, orderRecord);
                applyItemPadding(convertView, position);
                break;
            // Any other itemType returns the view that was passed in, without binding.
            default:
                Logger.debug(TAG, "default.");
                break;
        }
        return convertView;
    }

    /**
     * 打开订单详情界面
     */
    public void openDetail(int position) {
        Intent intent;
        Logger.info(TAG, "item num: " + position);

        if (mRecords == null) {
            Logger.error(TAG, "onItemClick mRecordList is null");
            return;
        }
        // The record is fetched with null as the fallback, so an out-of-range position ends here
        // with an error log instead of throwing.
        OrderRecord orderRecord = CollectionUtils.getOrDefault(mRecords, position, null);
        if (orderRecord == null) {
            Logger.error(TAG, "onItemClick item is null");
            return;
        }
        String orderName;
        CustomProduct customProduct = orderRecord.getCustomProduct();
        if (customProduct == null) {
            orderName = orderRecord.getProductName();
        } else {
            orderName = AssembleProduct.assembleProductName(orderRecord.getProductName(), customProduct.getCustomizable(), customProduct.getType(),
                    customProduct.getCycleNumber(), customProduct.getCycle(), customProduct.getThreshold(),
                    orderRecord.getDays());
        }
        int pay;
        pay = orderRecord.getPayType();
        // Each detail value is copied into an extra, so the detail screen gets a snapshot of this
        // record.
        intent = new Intent();
        intent.putExtra("order_symbol", CurrencyUtil.getCurrencySymbol(orderRecord.getCurrency()));
        intent.putExtra("order_price", CurrencyUtil.formatIntCents(orderRecord.getFee()));
        intent.putExtra("order_status", orderRecord.getStatus());
        intent.putExtra("order_refund_status", orderRecord.getRefundStatus());
        intent.putExtra("order_name", orderName);
        intent.putExtra("order_id", orderRecord.getOrderId());
        intent.putExtra("pay_id", orderRecord.getPayId());

        intent.putExtra("order_date", orderRecord.getDate());
        intent.putExtra("bill_status", orderRecord.getInvoice());
        // Opening from this list always marks the detail as not coming from an invoice flow.
        intent.putExtra("is_Invoice", false);
        intent.putExtra("trade_status", orderRecord.getTrade());

        //支持账户类型和账户ID
        intent.putExtra("account_type", orderRecord.getAccountType());
        intent.putExtra("account_id", orderRecord.getAccountId());
        intent.putExtra("payType", pay);
        intent.putExtra("order_type", orderRecord.getOrderType());
        Product2 product = orderRecord.getProduct();
        ProductPackage productPackage = orderRecord.getProductPackage();
        // The product id comes from the product, then from the product package, and is an empty
        // string when neither exists.
        String productId = "";
        if (product != null) {
            productId = product.getProductId();
        } else if (productPackage != null) {
            productId = productPackage.getId();
        }
        intent.putExtra("product_id", productId);
        // The product's own type takes priority; the record's product type is used only when no
        // product is attached.
        intent.putExtra("product_type", product != null ? product.getType() : orderRecord.getProductType());
        // The formatted product fee depends on both the record and its pay type.
        intent.putExtra("product_fee", FeeUtils.formatRecordFee(orderRecord, pay));

        Fee cardFee = orderRecord.getCardFee();
        // Card and coupon fees are added only when present, so for such orders these extras are
        // simply absent.
        if (null != cardFee) {
            intent.putExtra("card_fee", FeeUtils.formatFee(cardFee, pay, false));
        }

        Fee couponFee = orderRecord.getCouponFee();
        if (null != couponFee) {
            intent.putExtra("coupon_fee", FeeUtils.formatFee(couponFee, pay, false));
        }

        if (mContext != null) {
            intent.setClass(mContext, HistoryRecordDetailActivity.class);
            // Passes this fragment's class name as the previous-page marker for the detail screen.
            intent.putExtra("prePageSecond", HistoryRecordFragment.class.getCanonicalName());
            mContext.startActivity(intent);
        } else {
            Logger.info(TAG, "mContext is null.");

        }
    }

    /**
     * Data update
     *
     * @param list
     *            Data to update
     * @param isLoadMore
     *            Whether the data is appended to the existing records
     */
    public void updateData(List<OrderRecord> list, boolean isLoadMore) {
        // Page refresh operation and clear the data before
        if (!isLoadMore && !CollectionUtils.isEmpty(mRecords)) {
            // A refresh (isLoadMore false) drops the old records before adding, while load-more
            // appends. Example: 20 records plus a load-more of 10 gives 30, while a refresh with
            // 10 gives 10. A refresh with a null list leaves the list empty.
            mRecords.clear();
        }
        if (list != null && mRecords != null) {
            mRecords.addAll(list);
            Logger.info(TAG, "refresh data is: " + mRecords.size() + " items");
        } else {
            Logger.info(TAG, "has no data...");
        }

        // Notify changes to the UI
        notifyDataSetChanged();
    }

    /**
     * 历史充值记录列表视图持有者
     *
     */
    private static class HistoryRecordViewHolder {
        /**
         * 显示套餐圆角图标的控件
         */
        private LabelUrlIcon labelUrlIcon;

        /**
         * 显示套餐名称的控件
         */
        private TextView nameText;

        /**
         * 显示价格的控件
         */
        private TextView priceText;

        /**
         * 显示订单状态的控件
         */
        private TextView statusText;

        /**
         * 显示货币符号的控件
         */
        private TextView symbolText;

        /**
         * 显示企业标签的控件
         */
        private TextView enterpriseText;

        /**
         * 显示发票状态的控件
         */
        private TextView invoiceStatusText;

        /**
         * "-仅本空间"文本状态
         */
        private View onlyThisView;

        /**
         * 卡片
         */
        private View cardView;
        /**
         * 价格右侧布局
         */
        private LinearLayout priceRightLayout;

        /**
         * 标签布局
         */
        private View tagLayout;

        /**
         * 记录内容布局
         */
        private View recordLayout;

        /**
         * These accessors hand back the views that bindViews stored once at inflation; any of them
         * can be null when the layout lacks that id.
         */
        View getCardView() {
            return cardView;
        }

        LabelUrlIcon getLabelUrlIcon() {
            return labelUrlIcon;
        }

        TextView getNameText() {
            return nameText;
        }

        TextView getEnterpriseText() {
            return enterpriseText;
        }

        TextView getInvoiceStatusText() {
            return invoiceStatusText;
        }

        TextView getPriceText() {
            return priceText;
        }

        LinearLayout getPriceRightLayout() {
            return priceRightLayout;
        }

        TextView getStatusText() {
            return statusText;
        }

        TextView getSymbolText() {
            return symbolText;
        }

        View getOnlyThisView() {
            return onlyThisView;
        }

        View getRecordLayout() {
            return recordLayout;
        }

        View getTagLayout() {
            return tagLayout;
        }

        void setRecordLayout(View view) {
            this.recordLayout = view;
        }

        void setLabelUrlIcon(LabelUrlIcon labelUrlIcon) {
            this.labelUrlIcon = labelUrlIcon;
        }

        void setNameText(TextView nameText) {
            this.nameText = nameText;
        }

        void setEnterpriseText(TextView enterpriseText) {
            this.enterpriseText = enterpriseText;
        }

        void setInvoiceStatusText(TextView invoiceStatusText) {
            this.invoiceStatusText = invoiceStatusText;
        }

        void setPriceText(TextView priceText) {
            this.priceText = priceText;
        }

        void setPriceRightLayout(LinearLayout linearLayout) {
            this.priceRightLayout = linearLayout;
        }

        void setStatusText(TextView statusText) {
            this.statusText = statusText;
        }

        void setSymbolText(TextView symbolText) {
            this.symbolText = symbolText;
        }

        void setOnlyThisView(View view) {
            this.onlyThisView = view;
        }

        void setCardView(View cardView) {
            this.cardView = cardView;
        }

        void setTagLayout(View tagLayout) {
            this.tagLayout = tagLayout;
        }
    }
}
