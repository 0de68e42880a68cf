/*
 * Binds a mixed list of BaseRecord entries to a RecyclerView of usable-order cards, history cards
 * and fixed rows (login, shop, coupon description, history title, tips). getItemViewType picks a
 * row kind from each entry's runtime class and its record type or sequence, onCreateViewHolder
 * inflates the matching layout, and onBindViewHolder fills ORDER cards through a chain of helpers
 * (labels, buttons, trade layout, order text) and RECORD cards through bindRecordItem. Order-card
 * state mixes the record's own fields with shared state: the adapter's cached viewStatus snapshot,
 * the VSimController status, airplane mode and the current VSim data. Clicks on order cards and
 * the tips row go to the registered ActionListener, while history cards open
 * HistoryRecordDetailActivity directly. Callers fill the list with refreshData or setData, and
 * only refreshData also re-reads the view status and notifies the RecyclerView.
 */
package com.huawei.hiskytone.adapter;

import android.content.Context;
import android.content.Intent;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.recyclerview.widget.RecyclerView;
import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.hiskytone.api.service.HiSkytoneHelpService;
import com.huawei.hiskytone.constants.ViewStatus;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.controller.impl.recordautoexec.ArrivalOrderAutoExec;
import com.huawei.hiskytone.controller.impl.vsim.VSimController;
import com.huawei.hiskytone.controller.impl.vsim.VSimDataSupplier;
import com.huawei.hiskytone.controller.impl.vsim.ViewStatusTranslator;
import com.huawei.hiskytone.controller.utils.ViewStatusUtils;
import com.huawei.hiskytone.model.http.skytone.response.ActivatedOrder;
import com.huawei.hiskytone.model.http.skytone.response.ArrivalExecuteStatus;
import com.huawei.hiskytone.model.http.skytone.response.CustomProduct;
import com.huawei.hiskytone.model.http.skytone.response.Fee;
import com.huawei.hiskytone.model.http.skytone.response.OrderRecord;
import com.huawei.hiskytone.model.http.skytone.response.OrderTrade;
import com.huawei.hiskytone.model.http.skytone.response.PayAfterUseOrder;
import com.huawei.hiskytone.model.http.skytone.response.Product2;
import com.huawei.hiskytone.task.AvailableServiceQueryTask;
import com.huawei.hiskytone.ui.AvailableRecordFragment;
import com.huawei.hiskytone.ui.HistoryRecordDetailActivity;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.utils.ProductInfoUtils;
import com.huawei.hiskytone.widget.AccountLoginView;
import com.huawei.hiskytone.widget.LabelUrlIcon;
import com.huawei.hiskytone.widget.vsimview.util.VSimViewHelper;
import com.huawei.hms.network.networkkit.api.FeeUtils;
import com.huawei.hms.network.networkkit.api.NetworkUtils2;
import com.huawei.hms.network.networkkit.api.SourceParams;
import com.huawei.hms.network.networkkit.api.UserAuthService;
import com.huawei.hiskytone.utils.AssembleProduct;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.OrderRecordItem;
import com.huawei.hms.network.networkkit.api.BaseRecord;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.ActivityStack;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.widget.column.RefreshLinearLayout;
import com.huawei.skytone.widget.emui.EmuiButton;
import java.util.ArrayList;
import java.util.List;
import java.util.Objects;
import java.util.Optional;
import lombok.NonNull;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hms.network.networkkit.api.AccountService2;
import com.huawei.hms.network.networkkit.api.CurrencyUtil;
import com.huawei.hms.network.networkkit.api.FontScaleHelper;
import com.huawei.hms.network.networkkit.api.ViewUtils2;

/**
 * Adapter of AvailableRecordFragment
 *
 */
public class AvailableRecordAdapter extends RecyclerView.Adapter<AvailableRecordAdapter.OrderViewHolder> {
    private static final String LOG_TAG = "AvailableRecordAdapter";

    static {
        // Runs once when the class is loaded, so LOG_TAG is grouped under the orderrecord tag
        // before any instance writes a log line.
        Logger2.addTagItem(LOG_TAG, "orderrecord");
    }

    /**
     * Used only to inflate the SHOP and LOGIN rows; every other row is inflated from the
     * application context held by ApplicationContextHolder.
     */
    private Context context;
    /**
     * Created empty in the constructor and only ever cleared and refilled in place, so the list
     * object handed out by getItems stays the one the adapter reads from.
     */
    private List<BaseRecord> recordList;
    /**
     * Snapshot of the global view status, read only when an order card is bound; it changes only
     * in refreshData and refreshViewStatus, so cards bound between refreshes all see the same
     * value.
     */
    private ViewStatus viewStatus = ViewStatus.UNKNOWN;

    /**
     * Listener to action on item view.
     */
    public interface ActionListener {
        /**
         * On action trigger. Generally on button clicking.
         *
         * @param viewId View id of target.
         * @param position Position of item view in RecyclerView.
         * @param data Record data bounded to item view in RecyclerView.
         */
        void onAction(int viewId, int position, OrderRecordItem data);
    }

    /**
     * While no listener is set, dispatchAction drops every click, so order buttons and the tips
     * row do nothing.
     */
    private ActionListener listener;

    /**
     * Constructor.
     *
     * @param context Context of parent.
     */
    public AvailableRecordAdapter(Context context) {
        this.context = context;
        // The list starts empty, so getItemCount returns 0 until refreshData or setData supplies
        // records.
        recordList = new ArrayList<>();
    }

    /**
     * Item's view type.
     */
    interface ViewType {
        /**
         * These values are the RecyclerView view types, so each must stay distinct;
         * getItemViewType returns them and both onCreateViewHolder and onBindViewHolder branch on
         * them.
         */
        int TIPS = 0;
        int FOOTER = 1;
        int COUPON_DESC = 2;
        int LOGIN = 3;
        int HISTORY_TITLE = 4;
        int RECORD = 5;
        int ORDER = 6;
        int SHOP = 7;
    }

    /**
     * Refresh data only.
     * 
     * @param availableRecords availableRecords.
     */
    public void refreshData(List<BaseRecord> availableRecords) {
        // The status is read before the list is touched, so every card rebound by the notify below
        // uses the current state.
        viewStatus = ViewStatusTranslator.getInstance().getViewStatus();
        // A null input keeps the old entries, but the notify below still runs, so the old cards
        // are rebound with the freshly read status.
        if (availableRecords == null || recordList == null) {
            Logger2.debug(LOG_TAG, "has no data...");
        } else {
            recordList.clear();
            recordList.addAll(availableRecords);
            Logger2.debug(LOG_TAG, "refresh data is: " + recordList.size() + " items");
        }
        // Rebinds every row, which is needed because adding or removing one entry can change the
        // padding of its neighbours.
        notifyDataSetChanged();
    }
    
    /**
     * Refresh viewStatus.
     */
    public void refreshViewStatus() {
        // Only replaces the cached snapshot; cards already on screen keep their look until they
        // are bound again.
        viewStatus = ViewStatusTranslator.getInstance().getViewStatus();
    }

    /**
     * Set listener for action of button click. 
     *
     * @param listener callback
     */
    public void setListener(ActionListener listener) {
        // Replaces any earlier listener; passing null turns off all click forwarding.
        this.listener = listener;
    }

    /**
     * Update data to adapter.
     * 
     * @param records records.
     */
    public void setData(List<OrderRecordItem> records) {
        // Unlike refreshData, this neither re-reads the view status nor notifies the RecyclerView,
        // so the new entries appear only after a later notify; a null list makes addAll throw a
        // NullPointerException.
        if (recordList != null) {
            recordList.clear();
            recordList.addAll(records);
        }
    }

    @Override
    public int getItemCount() {
        // Every list entry is one row; there is no extra header or footer row.
        return getDataCount();
    }

    @Override
    public int getItemViewType(int position) {
        // Item type is decided by the runtime class of the entry. For OrderRecordItem records, A() values 2, 4
        // and 5 map to coupon description, login and shop cards, and every other value is an order
        // card. OrderRecord entries with sequence 8 or 9 become the history title or tips rows.
        // Anything else, including any other BaseRecord subtype, is rendered as a history RECORD card.
        if (recordList.get(position) instanceof OrderRecordItem) {
            OrderRecordItem availableRecord = (OrderRecordItem) recordList.get(position);
            Logger2.debug(LOG_TAG, "type: " + availableRecord.getRecordType());
            if (availableRecord.getRecordType() == 2) {
                return ViewType.COUPON_DESC;
            } else if (availableRecord.getRecordType() == 4) {
                return ViewType.LOGIN;
            } else if (availableRecord.getRecordType() == 5) {
                return ViewType.SHOP;
            } else {
                return ViewType.ORDER;
            }
        } else if (recordList.get(position) instanceof OrderRecord) {
            OrderRecord orderRecord = (OrderRecord) recordList.get(position);
            if (orderRecord.getSequence() == 8) {
                return ViewType.HISTORY_TITLE;
            } else if (orderRecord.getSequence() == 9) {
                return ViewType.TIPS;
            }
        }
        return ViewType.RECORD;
    }

    public List<BaseRecord> getItems() {
        // Returns the live backing list, not a copy, so a caller that changes it changes what the
        // adapter shows and must notify afterwards.
        return this.recordList;
    }

    @Override
    public void onBindViewHolder(@NonNull OrderViewHolder holder, int position) {
        // Throws a NullPointerException with this message on a null holder before any view type is
        // checked.
        Objects.requireNonNull(holder, "holder is marked non-null but is null");
        Logger2.error(LOG_TAG, "onBindViewHolder, position: " + position);
        // Tips rows carry no record: a click anywhere on the row is forwarded with null data, so
        // listeners must accept null for this view id.
        if (getItemViewType(position) == ViewType.TIPS) {
            Logger2.debug(LOG_TAG, "account login view, ignore");
            ViewUtils2.setOnClickListenerSafe(holder.itemView, clickedView -> this.onAccountLoginClick(position, clickedView));
            return;
        }
        // LOGIN and COUPON_DESC holders are created with isInit false, so none of their child view
        // fields were looked up and there is nothing to bind; SHOP and HISTORY_TITLE rows also
        // fall through every branch below unbound.
        if (ViewType.LOGIN == getItemViewType(position)) {
            Logger2.debug(LOG_TAG, "account login view, ignore");
            return;
        }
        if (ViewType.COUPON_DESC == getItemViewType(position)) {
            Logger2.debug(LOG_TAG, "unSupported view, ignore");
            return;
        }
        if (getItemViewType(position) == ViewType.ORDER) {
            // getItemViewType already proved this entry is an OrderRecordItem, so the cast cannot
            // fail; the null check covers a null element in the list.
            OrderRecordItem availableRecord = ((OrderRecordItem) getItem(position));
            if (availableRecord == null) {
                Logger2.warn(LOG_TAG, "data is null.");
                return;
            }
            // Listeners are attached on every bind because a recycled holder would otherwise keep
            // handlers that captured an earlier position and record.
            bindClickListeners(holder, position, availableRecord);
            final int type = availableRecord.getRecordType();
            // A using flag of 1 marks the order currently in use; any other value, including 0,
            // means not in use.
            final boolean isCurrent = availableRecord.getUsingFlag() == 1;
            boolean isUsing = isCurrent;

            // 非正常状态，不展示“正在使用”的样式
            if (!ViewStatusUtils.isClosed(viewStatus) // 非关闭状态
                    && !NetworkUtils2.isAirplaneModeOn(ApplicationContextHolder.getContext()) // 非飞行模式
                    && !ViewStatusUtils.isMasterBusy(viewStatus)) { // vsim状态符合条件
                isUsing = isCurrent;
            } else {
                // A closed view status, airplane mode or a busy master status each hide the in-use
                // style, even for the order flagged as current.
                Logger2.info(LOG_TAG, "is close state or air mode");
                isUsing = false;
            }
            // 支付后生效订单，VSim任务状态码为14时按正在使用展示
            if (type == 3
                    && availableRecord.getPayStatus() != 2) {
                // This check runs after the reset above, so it can win over it: a type 3 record
                // with payStatus 1 while the current VSim data reports product type 14 is shown as
                // in use even in airplane mode or a closed state.
                boolean isConnecting = VSimDataSupplier.getInstance().getCurrentVSimData()
                        .getProductType() == 14;
                if (isConnecting) {
                    isUsing = true;
                }
            }
            // add item margin.
            if (holder.getRootLayout() != null) {
                // Worked cases for the first card: with a following entry that is not a coupon
                // description it gets 8dp top and 12dp bottom padding; when it is the only entry,
                // or a coupon description follows, the bottom padding is 0.
                if (position == 0) {
                    if (position + 1  < getItems().size() && getItemViewType(position + 1) != ViewType.COUPON_DESC) {
                        holder.getRootLayout().setPadding(ResourceUtils.getDimensionPixelSize(R.dimen.h_margin_16_dp),
                                ResourceUtils.getDimensionPixelSize(R.dimen.h_margin_8_dp),
                                ResourceUtils.getDimensionPixelSize(R.dimen.h_margin_16_dp),
                                ResourceUtils.getDimensionPixelSize(R.dimen.h_margin_12_dp));
                    } else {
                        holder.getRootLayout().setPadding(ResourceUtils.getDimensionPixelSize(R.dimen.h_margin_16_dp),
                                ResourceUtils.getDimensionPixelSize(R.dimen.h_margin_8_dp),
                                ResourceUtils.getDimensionPixelSize(R.dimen.h_margin_16_dp),
                                0);
                    }
                } else if (position != getItems().size() - 1) {
                    // Cards in the middle get no top padding and a 12dp bottom gap; a middle card
                    // followed by a coupon description, and the last card, keep whatever padding
                    // the holder already had.
                    if (position + 1  < getItems().size() && getItemViewType(position + 1) != ViewType.COUPON_DESC) {
                        holder.getRootLayout().setPadding(ResourceUtils.getDimensionPixelSize(R.dimen.h_margin_16_dp),
                                0,
                                ResourceUtils.getDimensionPixelSize(R.dimen.h_margin_16_dp),
                                ResourceUtils.getDimensionPixelSize(R.dimen.h_margin_12_dp));
                    }
                }
            }
            Logger2.info(LOG_TAG, "updateItemView get isCurrent: " + isUsing + ", name: "
                    + availableRecord.getOrderName());
            // The order of the calls below matters: labels first, then buttons, then the waiting
            // reset, then updateOrderItem, whose setTradeLayout and text changes overwrite the
            // button visibility and text set by updateButtons.
            bindLabelIcon(holder, availableRecord);
            updateLabels(holder, availableRecord, type, isUsing);
            updateButtons(holder, availableRecord, isUsing);
            // ClickHandler puts the execute button into its waiting state on click; clearing it
            // here stops a recycled holder from showing that state on a different record.
            if (holder.getEnableExecuteBtn() != null) {
                holder.getEnableExecuteBtn().setWaitingEnable(false, "");
            }
            updateOrderItem(holder, type, availableRecord, isUsing);
            // Without a product the title view keeps its previous text, because nothing else in
            // the bind sets it.
            Product2 product = availableRecord.getProduct();
            if (product != null) {
                // The count passed to AssembleProduct.assembleProductName comes from a source that depends on the type. Type 1
                // uses the record's days, type 3 uses the pay-after-use trade count, and every
                // other type uses the activated order's trade count. Each falls back to 0 when the
                // data is missing.
                int productTime = OrderHelper.getOrderCount(availableRecord, type);
                String productTitle = AssembleProduct.assembleProductName(availableRecord.getOrderName(),
                        product.getCustomizable(),
                        product.getType(),
                        product.getCycleNumber(),
                        product.getCycle(),
                        product.getThreshold(),
                        productTime);
                ViewUtils2.setTextSequence(holder.getRecordName(), productTitle);
            }
            // add margin.
            if (holder.getItemLayout() != null) {
                // isHuge2 is tested before isHuge3, so a scale matching both gets 20dp vertical
                // padding; isHuge3 alone gives 24dp, any other scale 16dp, and the horizontal
                // padding is 12dp in all three cases.
                if (FontScaleHelper.isHuge2(ApplicationContextHolder.getContext())) {
                    holder.getItemLayout().setPadding((int) ResourceUtils.getDimension(R.dimen.h_margin_12_dp),
                            (int) ResourceUtils.getDimension(R.dimen.h_margin_20_dp),
                            (int) ResourceUtils.getDimension(R.dimen.h_margin_12_dp),
                            (int) ResourceUtils.getDimension(R.dimen.h_margin_20_dp));
                } else if (FontScaleHelper.isHuge3(ApplicationContextHolder.getContext())) {
                    holder.getItemLayout().setPadding((int) ResourceUtils.getDimension(R.dimen.h_margin_12_dp),
                            (int) ResourceUtils.getDimension(R.dimen.h_margin_24_dp),
                            (int) ResourceUtils.getDimension(R.dimen.h_margin_12_dp),
                            (int) ResourceUtils.getDimension(R.dimen.h_margin_24_dp));
                } else {
                    holder.getItemLayout().setPadding((int) ResourceUtils.getDimension(R.dimen.h_margin_12_dp),
                            (int) ResourceUtils.getDimension(R.dimen.h_margin_16_dp),
                            (int) ResourceUtils.getDimension(R.dimen.h_margin_12_dp),
                            (int) ResourceUtils.getDimension(R.dimen.h_margin_16_dp));
                }
            }
        }
        // A RECORD holder is a HistoryViewHolder because onCreateViewHolder builds that class for
        // this view type, which is what makes the cast on the holder below hold.
        if (getItemViewType(position) == ViewType.RECORD) {
            OrderRecord item = (OrderRecord) getItem(position);
            // The click is put on the card view rather than the whole row, and it opens the detail
            // page directly instead of going through the ActionListener.
            ViewUtils2.setOnClickListenerSafe(((HistoryViewHolder) holder).getRecordCardView(),
                    clickedView -> this.onItemClick(position, clickedView));
            bindRecordItem((HistoryViewHolder) holder, item, position);
        }
    }

    @NonNull
    @Override
    public OrderViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        Objects.requireNonNull(parent, "parent is marked non-null but is null");
        // The shop row inflates with the adapter's own context; its only behaviour is the click
        // listener on the order_companion view set here at creation, not in onBindViewHolder.
        if (viewType == ViewType.SHOP) {
            View view = LayoutInflater.from(context).inflate(R.layout.available_flow_shop_layout, parent, false);
            ViewUtils2.setOnClickListenerSafe(
                    ViewUtils2.findViewOfType(view, R.id.order_companion, View.class),
                    new View.OnClickListener() {
                        @Override
                        public void onClick(View clickedView) {
                            Logger2.error(LOG_TAG, "gotoCompanion click.");
                            // The launch is started from the previous activity on the stack, and
                            // the SourceParams record the guide origin and this fragment as the
                            // source page.
                            Launcher.of(ActivityStack.getPreviousActivity()).target(
                                    new SourceParams().setFrom("from_guide")
                                            .setSourceClassName(AvailableRecordFragment.class.getCanonicalName())
                            ).launch();
                            HiSkytoneHelpService.get().registerCallback(null);
                        }
                    }
            );
            // isInit false leaves all OrderViewHolder child fields null, which is safe because
            // onBindViewHolder has no branch for SHOP.
            return new OrderViewHolder(view, false);
        }
        if (viewType == ViewType.LOGIN) {
            View loginView = LayoutInflater.from(context).inflate(R.layout.account_login_item, parent, false);
            AccountLoginView view = ViewUtils2.findViewOfType(loginView, R.id.account_login_view, AccountLoginView.class);
            if (null != view) {
                // Margins are adjusted only when the login view exists and its layout params cast
                // to LinearLayout params; otherwise the layout's own margins are kept.
                LinearLayout.LayoutParams params = ClassCastUtils.cast(view.getLayoutParams(), LinearLayout.LayoutParams.class);
                if (null != params) {
                    params.bottomMargin = ResourceUtils.getDimensionPixelSize(R.dimen.h_margin_12_dp);
                    params.topMargin = ResourceUtils.getDimensionPixelSize(R.dimen.h_margin_8_dp);
                    view.setLayoutParams(params);
                }
            }
            return new OrderViewHolder(loginView, false);
        }
        // The coupon description, history title and tips rows are static layouts created with
        // isInit false, so no child views are looked up for them.
        if (viewType == ViewType.COUPON_DESC) {
            View view = LayoutInflater.from(ApplicationContextHolder.getContext())
                    .inflate(R.layout.order_coupon_desc_layout, parent, false);
            return new OrderViewHolder(view, false);
        } else if (viewType == ViewType.HISTORY_TITLE) {
            View view = LayoutInflater.from(ApplicationContextHolder.getContext())
                    .inflate(R.layout.history_order_title_layout, parent, false);
            return new OrderViewHolder(view, false);
        } else if (viewType == ViewType.RECORD) {
            View view = LayoutInflater.from(ApplicationContextHolder.getContext())
                    .inflate(R.layout.record_list_item, parent, false);
            // History cards are the only rows besides order cards created with isInit true, so
            // both the order-card and the history-card lookups run for them.
            return new HistoryViewHolder(view, true);
        } else if (viewType == ViewType.TIPS) {
            View view = LayoutInflater.from(ApplicationContextHolder.getContext())
                    .inflate(R.layout.history_order_tips_layout, parent, false);
            return new OrderViewHolder(view, false);
        } else {
            // Every view type not matched above, in practice ORDER, ends here; the large-font
            // layout is chosen when the holder is created, so a holder keeps that layout for as
            // long as it is recycled.
            boolean hugeVersion = FontScaleHelper.isHuge1(ApplicationContextHolder.getContext());
            int resourceId = hugeVersion ? R.layout.availablerecord_item_layout_huge : R.layout.availablerecord_item_layout;
            View view = LayoutInflater.from(ApplicationContextHolder.getContext())
                    .inflate(resourceId, parent, false);
            return new OrderViewHolder(view, true);
        }
    }

    /**
     * The entry at the position is cast to OrderRecord without a type check, so callers must pass
     * the position of a history record, as onItemClick does for RECORD rows.
     */
    public void openDetail(int position) {
        Logger2.debug(LOG_TAG, "item num: " + position);
        if (recordList == null) {
            Logger2.error(LOG_TAG, "onItemClick mRecordList is null");
            return;
        }
        // A null result ends the call with a log line and nothing is opened.
        OrderRecord oldItem = (OrderRecord) CollectionUtils.getListItemOrDefault(recordList, position, null);
        if (oldItem == null) {
            Logger2.error(LOG_TAG, "onItemClick item is null");
            return;
        }
        String name;
        // With a custom product the name is assembled from its cycle fields and the record's days,
        // the same way bindRecordItem builds the card title, so card and detail page show the same
        // name.
        CustomProduct product = oldItem.getCustomProduct();
        if (product == null) {
            name = oldItem.getProductName();
        } else {
            name = AssembleProduct.assembleProductName(oldItem.getProductName(),
                    product.getCustomizable(),
                    product.getType(),
                    product.getCycleNumber(),
                    product.getCycle(),
                    product.getThreshold(),
                    oldItem.getDays());
        }
        // The pay type is read once because it is both sent as an extra and used to format the
        // total, card and coupon fees below.
        int payType = oldItem.getPayType();
        Intent intent = new Intent();
        intent.putExtra("order_symbol", CurrencyUtil.getCurrencySymbol(oldItem.getCurrency()));
        intent.putExtra("order_price", CurrencyUtil.formatIntCents(oldItem.getFee()));
        intent.putExtra("order_status", oldItem.getStatus());
        intent.putExtra("order_refund_status", oldItem.getRefundStatus());
        intent.putExtra("order_name", name);
        intent.putExtra("order_id", oldItem.getOrderId());
        intent.putExtra("pay_id", oldItem.getPayId());
        intent.putExtra("order_date", oldItem.getDate());
        intent.putExtra("bill_status", oldItem.getInvoice());
        intent.putExtra("is_Invoice", false);
        intent.putExtra("trade_status", oldItem.getTrade());
        intent.putExtra("account_type", oldItem.getAccountType());
        intent.putExtra("account_id", oldItem.getAccountId());
        intent.putExtra("payType", payType);
        intent.putExtra("order_type", oldItem.getOrderType());
        // total fee
        intent.putExtra("product_fee", FeeUtils.formatRecordFee(oldItem, payType));
        // card fee
        Fee cardFee = oldItem.getCardFee();
        // Card and coupon fees are added only when present, so the detail page must treat those
        // extras as optional.
        if (cardFee != null) {
            intent.putExtra("card_fee", FeeUtils.formatFee(cardFee, payType, false));
        }
        // coupon fee
        Fee couponFee = oldItem.getCouponFee();
        if (couponFee != null) {
            intent.putExtra("coupon_fee", FeeUtils.formatFee(couponFee, payType, false));
        }
        intent.putExtra("prePageSecond", AvailableRecordFragment.class.getCanonicalName());
        // An activity started from the application context rather than an Activity needs
        // FLAG_ACTIVITY_NEW_TASK, or Android refuses to start it.
        if (ApplicationContextHolder.getContext() != null) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
                    .setClass(ApplicationContextHolder.getContext(), HistoryRecordDetailActivity.class);
            ApplicationContextHolder.getContext().startActivity(intent);
        } else {
            Logger2.debug(LOG_TAG, "mContext is null.");
        }
    }

    /**
     * Adds the history-card views on top of the order-card lookups the parent constructor already
     * did, because RECORD holders are built with isInit true.
     */
    class HistoryViewHolder extends OrderViewHolder {
        private View recordCardView;
        private TextView recordNameView;
        private TextView invoiceStatus;
        private View onlyThisView;
        private LabelUrlIcon historyLabelUrlIcon;
        private TextView enterpriseView;
        private View recordTagLayout;
        private TextView symbolView;
        private TextView priceView;
        private TextView statusView;
        private LinearLayout priceRightLayout;
        private View recordLayout;
        private RefreshLinearLayout historyRootLayout;

        public HistoryViewHolder(@androidx.annotation.NonNull View itemView, boolean isInit) {
            super(itemView, isInit);
            // Each lookup goes through ViewUtils2.findViewOfType with the expected class; callers
            // such as bindRecordItem check some of these views for null before use.
            recordCardView = ViewUtils2.findViewOfType(itemView, R.id.record_item_cardview, View.class);
            recordNameView = ViewUtils2.findViewOfType(itemView, R.id.record_name, TextView.class);
            invoiceStatus = ViewUtils2.findViewOfType(itemView, R.id.invoice_status, TextView.class);
            onlyThisView = ViewUtils2.findViewOfType(itemView, R.id.only_this, View.class);
            historyLabelUrlIcon = ViewUtils2.findViewOfType(itemView, R.id.label_url_icon, LabelUrlIcon.class);
            recordTagLayout = ViewUtils2.findViewOfType(itemView, R.id.record_tag_layout, View.class);
            enterpriseView = ViewUtils2.findViewOfType(itemView, R.id.enterprise, TextView.class);
            symbolView = ViewUtils2.findViewOfType(itemView, R.id.tvSymbol, TextView.class);
            priceView = ViewUtils2.findViewOfType(itemView, R.id.tvPrice, TextView.class);
            statusView = ViewUtils2.findViewOfType(itemView, R.id.status, TextView.class);
            priceRightLayout = ViewUtils2.findViewOfType(itemView, R.id.price_right_layout, LinearLayout.class);
            recordLayout = ViewUtils2.findViewOfType(itemView, R.id.record_rl, LinearLayout.class);
            historyRootLayout = ViewUtils2.findViewOfType(itemView, R.id.history_root_layout, RefreshLinearLayout.class);
        }

        View getRecordCardView() {
            return recordCardView;
        }

        TextView getRecordNameView() {
            return recordNameView;
        }

        TextView getInvoiceStatus() {
            return invoiceStatus;
        }

        View getOnlyThisView() {
            return onlyThisView;
        }

        LabelUrlIcon getHistoryLabelUrlIcon() {
            return historyLabelUrlIcon;
        }

        TextView getEnterpriseView() {
            return enterpriseView;
        }

        View getRecordTagLayout() {
            return recordTagLayout;
        }

        TextView getSymbolView() {
            return symbolView;
        }

        TextView getPriceView() {
            return priceView;
        }

        TextView getStatusView() {
            return statusView;
        }

        View getRecordLayout() {
            return recordLayout;
        }

        RefreshLinearLayout getHistoryRootLayout() {
            return historyRootLayout;
        }
    }

    /**
     * Holds every view an order card can use; when isInit is false all of them stay null, which is
     * why such rows never reach the order binding helpers.
     */
    class OrderViewHolder extends RecyclerView.ViewHolder {
        private EmuiButton enableCloseBtn;
        private EmuiButton enableExecuteBtn;
        private View buttonParentView;
        private View updateLayout;
        private EmuiButton rePayBtn;
        private EmuiButton updateExecuteBtn;
        private View itemCardView;
        private TextView recordName;
        private TextView availableTime;
        private LinearLayout payFailedLayout;
        private TextView productFee;

        private TextView support5gLabel;
        private TextView enterpriseLabel;
        private TextView onlyThisPhoneLabel;
        private View labelParent;
        private LabelUrlIcon labelUrlIcon;
        private TextView autoExecuteLabel;
        private TextView userAuthLabel;
        private RefreshLinearLayout rootLayout;
        private View itemLayout;

        OrderViewHolder(View itemView, boolean isInit) {
            super(itemView);
            // Rows built without init skip all lookups, so every getter of such a holder returns
            // null.
            if (!isInit) {
                return;
            }
            recordName = ViewUtils2.findViewOfType(itemView, R.id.ave_record_name, TextView.class);
            availableTime = ViewUtils2.findViewOfType(itemView, R.id.reocrd_available_time, TextView.class);
            payFailedLayout = ViewUtils2.findViewOfType(itemView, R.id.pay_failed_layout, LinearLayout.class);
            productFee = ViewUtils2.findViewOfType(itemView, R.id.product_fee, TextView.class);
            enableExecuteBtn = ViewUtils2.findViewOfType(itemView, R.id.enable_execute_btn, EmuiButton.class);
            enableCloseBtn = ViewUtils2.findViewOfType(itemView, R.id.enable_close_btn, EmuiButton.class);
            buttonParentView = ViewUtils2.findViewOfType(itemView, R.id.button_parent_view, View.class);
            updateLayout = ViewUtils2.findViewOfType(itemView, R.id.v_update_layout, View.class);
            updateExecuteBtn = ViewUtils2.findViewOfType(itemView, R.id.update_execute_btn, EmuiButton.class);
            rePayBtn = ViewUtils2.findViewOfType(itemView, R.id.re_pay_btn, EmuiButton.class);
            itemCardView = ViewUtils2.findViewOfType(itemView, R.id.avaiablerecord_item_cardview, View.class);
            support5gLabel = ViewUtils2.findViewOfType(itemView, R.id.tv_support_5g_label, TextView.class);
            enterpriseLabel = ViewUtils2.findViewOfType(itemView, R.id.tv_enterprise_label, TextView.class);
            autoExecuteLabel = ViewUtils2.findViewOfType(itemView, R.id.tv_auto_execute_label, TextView.class);
            onlyThisPhoneLabel = ViewUtils2.findViewOfType(itemView, R.id.only_this_phone_label, TextView.class);
            userAuthLabel = ViewUtils2.findViewOfType(itemView, R.id.userauth_before_use_label, TextView.class);
            labelParent = ViewUtils2.findViewOfType(itemView, R.id.label_parent, View.class);
            labelUrlIcon = ViewUtils2.findViewOfType(itemView, R.id.label_url_icon, LabelUrlIcon.class);
            // Root and item layouts receive the position-based and font-scale padding in
            // onBindViewHolder, which checks both for null first.
            rootLayout = ViewUtils2.findViewOfType(itemView, R.id.root_layout, RefreshLinearLayout.class);
            itemLayout = ViewUtils2.findViewOfType(itemView, R.id.v_item_layout, View.class);
        }

        EmuiButton getEnableCloseBtn() {
            return enableCloseBtn;
        }

        EmuiButton getEnableExecuteBtn() {
            return enableExecuteBtn;
        }

        View getButtonParentView() {
            return buttonParentView;
        }

        View getUpdateLayout() {
            return updateLayout;
        }

        EmuiButton getRePayBtn() {
            return rePayBtn;
        }

        EmuiButton getUpdateExecuteBtn() {
            return updateExecuteBtn;
        }

        View getItemCardView() {
            return itemCardView;
        }

        TextView getRecordName() {
            return recordName;
        }

        TextView getAvailableTime() {
            return availableTime;
        }

        LinearLayout getPayFailedLayout() {
            return payFailedLayout;
        }

        TextView getProductFee() {
            return productFee;
        }

        TextView getSupport5gLabel() {
            return support5gLabel;
        }

        TextView getEnterpriseLabel() {
            return enterpriseLabel;
        }

        TextView getOnlyThisPhoneLabel() {
            return onlyThisPhoneLabel;
        }

        View getLabelParent() {
            return labelParent;
        }

        LabelUrlIcon getLabelUrlIcon() {
            return labelUrlIcon;
        }

        TextView getAutoExecuteLabel() {
            return autoExecuteLabel;
        }

        TextView getUserAuthLabel() {
            return userAuthLabel;
        }

        RefreshLinearLayout getRootLayout() {
            return rootLayout;
        }

        View getItemLayout() {
            return itemLayout;
        }
    }

    /**
     * One instance is made per clickable view on each bind; it captures the position, the record
     * and the button that may show the waiting state.
     */
    class ClickHandler implements View.OnClickListener {
        int position;
        OrderRecordItem record;
        EmuiButton button;

        ClickHandler(int position, OrderRecordItem record, EmuiButton button) {
            this.position = position;
            this.record = record;
            this.button = button;
        }

        @Override
        public void onClick(View view) {
            // Only the execute button of a record whose enable state is 10000 enters the waiting
            // state; every click, including close, update, repay and card clicks, is then
            // forwarded with its view id.
            int orderStatus = record.getEnableState();
            if (view.getId() == R.id.enable_execute_btn && button != null
                    && orderStatus == 10000) {
                button.setWaitingEnable(true, "");
            }
            dispatchAction(view.getId(), position, record);
        }
    }

    private BaseRecord getItem(int position) {
        // The FOOTER check compares against the type getItemViewType reports for this position;
        // for any other type the raw list entry is returned.
        int type = getItemViewType(position);
        if (ViewType.FOOTER == type) {
            Logger2.debug(LOG_TAG, "footer view, ignore");
            return null;
        }
        return recordList != null ? recordList.get(position) : null;
    }

    private int getDataCount() {
        // Returns 0 rather than failing if the list is null.
        return recordList == null ? 0 : recordList.size();
    }

    /**
     * Maps refund status 1, 2 and 3 to their strings; any other value, including 0, yields an
     * empty string, which blanks the invoice line of a history card.
     */
    private String getRefundText(int status) {
        String refundStatus = "";
        if (status == 1) {
            refundStatus = ResourceUtils.getString(R.string.order_reocrd_refunding);
        } else if (status == 2) {
            refundStatus = ResourceUtils.getString(R.string.order_reocrd_refund_success);
        } else if (status == 3) {
            refundStatus = ResourceUtils.getString(R.string.order_reocrd_refund_fail);
        }
        return refundStatus;
    }

    /**
     * Only enable states 10001 and 10002 have a message; for any other status resId stays -1 and
     * no toast is shown.
     */
    private static void showDisableToast(int status, View view) {
        int resId = -1;
        if (status == 10001) {
            resId = R.string.enter_service_area;
        } else if (status == 10002) {
            resId = R.string.package_not_valid_for_use;
        }
        if (resId != -1) {
            ToastUtils.showShortResToast(resId);
        }
    }

    private void onAccountLoginClick(int position, View view) {
        // Forwards null as the record, matching the tips row, which has no data bound to it.
        dispatchAction(view.getId(), position, null);
    }

    /**
     * The clicked view is not needed; the position alone selects the record to open.
     */
    private void onItemClick(int position, View clickedView) {
        openDetail(position);
    }


    /**
     * Every forwarded click passes through here, so a missing listener silently drops it.
     */
    private void dispatchAction(int viewId, int position, OrderRecordItem data) {
        if (listener != null) {
            listener.onAction(viewId, position, data);
        }
    }

    @Override
    public long getItemId(int position) {
        // The id is the row index, so it changes whenever entries before this row are added or
        // removed.
        return position;
    }

    private void bindLabelIcon(OrderViewHolder holder, OrderRecordItem availableRecord) {
        // Without a product the icon is hidden; with a product the icon receives the product's
        // label URLs.
        Product2 product = availableRecord.getProduct();
        if (product != null) {
            holder.getLabelUrlIcon().setLabelUrls(product.getLabelUrls());
        } else {
            ViewUtils2.setVisibilityValue(holder.getLabelUrlIcon(), View.GONE);
            Logger2.warn(LOG_TAG, "product is null, ignore url icon");
        }
    }

    private void updateLabels(OrderViewHolder holder, OrderRecordItem availableRecord, int type, boolean isUsing) {
        Logger2.debug(LOG_TAG, "type: " + type + " isCurrent:" + isUsing);
        // All labels and their parent are hidden first because holders are recycled, so a label
        // shown for a previous record does not leak onto this one.
        ViewUtils2.setVisibilityValue(holder.getSupport5gLabel(), View.GONE);
        ViewUtils2.setVisibilityValue(holder.getEnterpriseLabel(), View.GONE);
        ViewUtils2.setVisibilityValue(holder.getAutoExecuteLabel(), View.GONE);
        ViewUtils2.setVisibilityValue(holder.getOnlyThisPhoneLabel(), View.GONE);
        ViewUtils2.setVisibilityValue(holder.getUserAuthLabel(), View.GONE);
        ViewUtils2.setVisibilityValue(holder.getLabelParent(), View.GONE);

        if (isUsing) {
            // 正在使用的都不用展示 5G支持 企业专线 只要这个手机标签
            return;
        }

        // A missing product leaves every label hidden, including the enterprise and
        // only-this-phone labels that do not depend on it.
        Product2 product = availableRecord.getProduct();
        if (product == null) {
            Logger2.warn(LOG_TAG, "product is null");
            return;
        }
        Logger2.debug(LOG_TAG, "product.name : " + product.getName());
        // show support 5G label.
        boolean isSupport5G = product.isSupport5G();
        Logger2.debug(LOG_TAG, "isSupport5G: " + isSupport5G);
        // Counts the labels shown so the parent and width rules below can react; for example a 5G
        // enterprise order gets a count of 2.
        int labelCount = 0;
        if (isSupport5G) {
            labelCount++;
            ViewUtils2.setVisibilityValue(holder.getSupport5gLabel(), View.VISIBLE);
        }
        // show enterprise label.
        OrderRecord orderRecord = availableRecord.getOrderRecord();
        boolean isEnterprise = availableRecord.isEnterprise();
        if (isEnterprise) {
            labelCount++;
            ViewUtils2.setVisibilityValue(holder.getEnterpriseLabel(),  View.VISIBLE);
        }
        Logger2.debug(LOG_TAG, "isEnterprise: " + isEnterprise);
        // show execute  label.
        boolean hasExeCountry = !StringUtils3.isEmpty(OrderHelper.getAutoExecCountry(orderRecord, false));
        // Together with hasExeCountry and record type 1, this context check decides the
        // auto-execute label; all three must hold.
        boolean isVsimSupported = VSimContext.getInstance().isChina();
        if (hasExeCountry && type == 1 && isVsimSupported) {
            labelCount++;
            ViewUtils2.setVisibilityValue(holder.getAutoExecuteLabel(), View.VISIBLE);
        }
        Logger2.debug(LOG_TAG, "isAutoExecute: " + hasExeCountry);
        // show onlyThisPhone label.
        boolean isDeviceOrder = availableRecord.getAccountType() == 0
                || availableRecord.isCurrentDevice();
        // A device-bound order (account type 0 or the current device) shows the only-this-phone
        // label unless it is a special order.
        if (isDeviceOrder && !availableRecord.isSpecialOrder()) {
            labelCount++;
            ViewUtils2.setVisibilityValue(holder.getOnlyThisPhoneLabel(), View.VISIBLE);
        }
        Logger2.debug(LOG_TAG, "showLabel isDeveiceOrder=" + isDeviceOrder);
        // The user-authorisation label is evaluated only when UserAuthService reports the feature as enabled.
        // Otherwise it stays hidden from the reset above.
        if (UserAuthService.get().a()) {
            // The need for the authorisation label is decided from the product's coverages.
            boolean needAuth = UserAuthService.get().isHkAndMacaoArea(product.getCoverages());
            Logger2.debug(LOG_TAG, "showLabel needAuthArea: " + needAuth);
            if (needAuth) {
                labelCount++;
                ViewUtils2.setTextResId(holder.getUserAuthLabel(), VSimViewHelper.getUserAuthTipId());
                ViewUtils2.setVisibilityValue(holder.getUserAuthLabel(), View.VISIBLE);
            } else {
                ViewUtils2.setVisibilityValue(holder.getUserAuthLabel(), View.GONE);
            }
        }
        // The parent row becomes visible only when at least one label is visible, so a card with
        // no labels takes no label space.
        if (labelCount > 0) {
            ViewUtils2.setVisibilityValue(holder.getLabelParent(), View.VISIBLE);
        }
        // With two or more labels each label's width is capped; for the 5G plus enterprise example
        // the count is 2, so both are capped, while a single label keeps its own width.
        if (labelCount > 1) {
            int maxWidth = ResourceUtils.getDimensionPixelSize(R.dimen.card_label_max_width);
            holder.getSupport5gLabel().setMaxWidth(maxWidth);
            holder.getEnterpriseLabel().setMaxWidth(maxWidth);
            holder.getAutoExecuteLabel().setMaxWidth(maxWidth);
            holder.getOnlyThisPhoneLabel().setMaxWidth(maxWidth);
            holder.getUserAuthLabel().setMaxWidth(maxWidth);
        }
    }

    private void updateButtons(OrderViewHolder holder, OrderRecordItem availableRecord, boolean isUsing) {
        // Both null checks end the method before any button is touched, leaving the holder's
        // previous button state.
        if (availableRecord == null) {
            Logger2.error(LOG_TAG, "ActivatedRecordOrder is null");
            return;
        }
        if (holder == null) {
            Logger2.error(LOG_TAG, "ViewHolder is null");
            return;
        }
        // The button state reads the live VSimController status, not the adapter's cached
        // viewStatus, so the two can differ between refreshes.
        ViewStatus vsimStatus = VSimController.getInstance().getViewStatus();
        // Enable state 10000 marks a record that can be used now; while the VSim status is in a
        // transition state both buttons are disabled.
        if (availableRecord.getEnableState() == 10000) {
            boolean isButtonEnable = ViewStatusUtils.transitionStatuses.contains(vsimStatus);
            ViewUtils2.setEnabledState(holder.getEnableCloseBtn(), !isButtonEnable);
            ViewUtils2.setEnabledState(holder.getEnableExecuteBtn(), !isButtonEnable);
            ViewUtils2.setClickableState(holder.getEnableExecuteBtn(), !isButtonEnable);

            if (availableRecord.getRecordType() == 0) {
                // A type 0 record without an activated order returns here, which also skips the
                // in-use and airplane-mode handling below.
                if (availableRecord.getActivatedOrder() == null) {
                    Logger2.error(LOG_TAG, "currentBtnIsDisplay activatedOrder is null.");
                    return;
                }
                // Left time is shown only for record type 0; types 1 and 3 get their text later in
                // updateOrderItem.
                showOrderLeftTime(holder, availableRecord.getActivatedOrder());
                ViewUtils2.setVisibilityValue(holder.getEnableExecuteBtn(), View.VISIBLE);
                ViewUtils2.setVisibilityValue(holder.getEnableCloseBtn(), View.GONE);
            } else if (availableRecord.getRecordType() == 1) {
                ViewUtils2.setVisibilityValue(holder.getEnableExecuteBtn(), View.VISIBLE);
                ViewUtils2.setVisibilityValue(holder.getEnableCloseBtn(), View.GONE);
            } else if (availableRecord.getRecordType() == 3) {
                ViewUtils2.setVisibilityValue(holder.getEnableExecuteBtn(), View.VISIBLE);
                ViewUtils2.setVisibilityValue(holder.getEnableCloseBtn(), View.GONE);
            }
        } else {
            // For any other enable state the execute button stays visible, and updateEnableState
            // decides whether it can be pressed.
            ViewUtils2.setVisibilityValue(holder.getEnableExecuteBtn(), View.VISIBLE);
            ViewUtils2.setVisibilityValue(holder.getEnableCloseBtn(), View.GONE);
            updateEnableState(holder.getEnableExecuteBtn(), holder.getButtonParentView(), availableRecord);
        }
        Logger2.info(LOG_TAG, "currentBtnIsDisplay isCurrent :" + isUsing + " viewStatus:" + vsimStatus);
        // The in-use case runs after the enable-state branches, so it swaps the execute button for
        // the close button whatever those branches chose.
        if (isUsing) {
            showCurrentUsing(holder);
            boolean isInTransition = ViewStatusUtils.transitionStatuses.contains(vsimStatus);
            ViewUtils2.setEnabledState(holder.getEnableCloseBtn(), !isInTransition);
        }
        // Airplane mode runs last and overrides everything above: close is hidden, execute is
        // shown but disabled.
        if (NetworkUtils2.isAirplaneModeOn(ApplicationContextHolder.getContext())) {
            Logger2.info(LOG_TAG, "isAirModeOn");
            ViewUtils2.setVisibilityValue(holder.getEnableCloseBtn(), View.GONE);
            ViewUtils2.setVisibilityValue(holder.getEnableExecuteBtn(), View.VISIBLE);
            ViewUtils2.setEnabledState(holder.getEnableExecuteBtn(), false);
        }
    }

    private void updateEnableState(EmuiButton enableExecuteBtn, View enableLayout, OrderRecordItem availableRecord) {
        boolean isInCoverage = false;
        // Only state 10001 can still be enabled, and only when the current network code is inside
        // the product's coverage; a record without a product counts as outside.
        if (availableRecord.getEnableState() == 10001) {
            if (availableRecord.getProduct() != null) {
                isInCoverage = AvailableServiceQueryTask.AvailableServiceListHelper.isMccInCoverage(
                        availableRecord.getProduct().getCoverages());
            }
            Logger2.info(LOG_TAG, "inBorderMccList: " + isInCoverage);
            if (isInCoverage) {
                ViewUtils2.setClickableState(enableExecuteBtn, true);
                ViewUtils2.setEnabledState(enableExecuteBtn, true);
                return;
            }
        }
        // Any other case disables the button and takes it out of focus, so the parent layout
        // handles focus and taps instead.
        ViewUtils2.setClickableState(enableExecuteBtn, false);
        ViewUtils2.setEnabledState(enableExecuteBtn, false);
        if (enableExecuteBtn != null) {
            enableExecuteBtn.setFocusable(false);
        }
        // Making the parent focusable and clickable lets a tap on the disabled button area reach
        // the toast listener below.
        if (enableLayout != null) {
            enableLayout.setFocusable(true);
            enableLayout.requestFocus();
            enableLayout.setClickable(true);
        }
        // The status is copied into a local so the lambda captures this record's value; for
        // example state 10002 makes a tap show the not-valid toast.
        int status = availableRecord.getEnableState();
        Logger2.info(LOG_TAG, "getDisAbleClickListener updateEnableState " + status);
        ViewUtils2.setOnClickListenerSafe(enableLayout, clickedView -> showDisableToast(status, clickedView));
    }

    private void showCurrentUsing(OrderViewHolder holder) {
        // Swaps the execute button for the close button and replaces the time line with the
        // current-service text in the secondary colour.
        ViewUtils2.setVisibilityValue(holder.getEnableExecuteBtn(), View.GONE);
        ViewUtils2.setVisibilityValue(holder.getEnableCloseBtn(), View.VISIBLE);
        ViewUtils2.setVisibilityValue(holder.getAvailableTime(), View.VISIBLE);
        ViewUtils2.setTextColorValue(holder.getAvailableTime(), ResourceUtils.getColor(R.color.h_textColorSecondary));
        ViewUtils2.setTextSequence(holder.getAvailableTime(),
                ResourceUtils.getString(R.string.current_using_service));
    }

    /**
     * Sets both the execute button's text and the time line, so it overwrites any earlier text on
     * a recycled holder.
     */
    private void showOrderLeftTime(OrderViewHolder holder, ActivatedOrder activatedOrder) {
        Logger2.info(LOG_TAG, "orderLeftTimeDisplay start.");
        if (activatedOrder == null) {
            Logger2.error(LOG_TAG, "activatedOrder is null");
            return;
        }
        // Any missing link in the chain (no trade, no order type) counts as not a trial; order
        // type 4 is a trial and gets the trial button text.
        Boolean isTrail = Optional.ofNullable(activatedOrder).map(ActivatedOrder::getOrderTrade)
                .map(OrderTrade::getOrderType).map(orderType -> isTryStatus(orderType))
                .orElse(Boolean.FALSE);
        if (isTrail) {
            ViewUtils2.setTextSequence(holder.getEnableExecuteBtn(),
                    ResourceUtils.getString(R.string.continued_try_use_btn_text));
        } else {
            ViewUtils2.setTextSequence(holder.getEnableExecuteBtn(),
                    ResourceUtils.getString(R.string.continued_use_btn_text));
        }
        // show left time.
        String availableTime = ProductInfoUtils.formatHoursOrDays(activatedOrder.getLeftTime());
        // The time line is made visible before choosing its text, because earlier trade layouts
        // may have hidden it.
        ViewUtils2.setVisibilityValue(holder.getAvailableTime(), View.VISIBLE);
        ViewUtils2.setTextColorValue(holder.getAvailableTime(), ResourceUtils.getColor(R.color.h_textColorSecondary));
        // The "activated on another phone" text needs three conditions: a non-zero account type, a
        // different device, and a matching account id from wt0. This branch also disables the
        // execute button. A missing order trade falls back to the regular left-time text, as
        // above.
        if (activatedOrder.getOrderTrade() != null && activatedOrder.getOrderTrade().getAccountType() != 0
                && !activatedOrder.isCurrentDevice()
                && StringUtils3.equalsNullSafe(activatedOrder.getOrderTrade().getAccountId(),
                AccountService2.get().getUserId())) {
            // The left time, cast to int, is the plural quantity, and the formatted time fills the
            // text; this branch also disables the execute button.
            ViewUtils2.setTextSequence(holder.getAvailableTime(),
                    ResourceUtils.getQuantityString(R.plurals.activated_on_other_phone_new,
                            (int) activatedOrder.getLeftTime(), availableTime));
            ViewUtils2.setEnabledState(holder.getEnableExecuteBtn(), false);
        } else {
            ViewUtils2.setTextSequence(holder.getAvailableTime(),
                    ResourceUtils.getString(R.string.availservice_left_time, availableTime));
        }
    }

    private void setTradeLayout(OrderViewHolder holder, int trade) {
        // Trade 0 hides the time line and both main buttons and shows the update layout and button
        // instead.
        if (trade == 0) {
            ViewUtils2.setVisibilityValue(holder.getAvailableTime(), View.GONE);
            ViewUtils2.setVisibilityValue(holder.getEnableCloseBtn(), View.GONE);
            ViewUtils2.setVisibilityValue(holder.getEnableExecuteBtn(), View.GONE);
            ViewUtils2.setVisibilityValue(holder.getUpdateLayout(), View.VISIBLE);
            ViewUtils2.setVisibilityValue(holder.getUpdateExecuteBtn(), View.VISIBLE);
            ViewUtils2.setVisibilityValue(holder.getPayFailedLayout(), View.GONE);
            ViewUtils2.setVisibilityValue(holder.getRePayBtn(), View.GONE);
        } else if (trade == 2) {
            // Trade 2 shows the pay-failed layout and the repay button with the time line, and
            // hides both main buttons.
            ViewUtils2.setVisibilityValue(holder.getAvailableTime(), View.VISIBLE);
            ViewUtils2.setVisibilityValue(holder.getEnableCloseBtn(), View.GONE);
            ViewUtils2.setVisibilityValue(holder.getEnableExecuteBtn(), View.GONE);
            ViewUtils2.setVisibilityValue(holder.getUpdateLayout(), View.GONE);
            ViewUtils2.setVisibilityValue(holder.getUpdateExecuteBtn(), View.GONE);
            ViewUtils2.setVisibilityValue(holder.getPayFailedLayout(), View.VISIBLE);
            ViewUtils2.setVisibilityValue(holder.getRePayBtn(), View.VISIBLE);
        } else {
            // Any other trade value shows the time line and hides the update and pay-failed parts,
            // leaving close and execute as updateButtons set them.
            ViewUtils2.setVisibilityValue(holder.getAvailableTime(), View.VISIBLE);
            ViewUtils2.setVisibilityValue(holder.getUpdateLayout(), View.GONE);
            ViewUtils2.setVisibilityValue(holder.getUpdateExecuteBtn(), View.GONE);
            ViewUtils2.setVisibilityValue(holder.getPayFailedLayout(), View.GONE);
            ViewUtils2.setVisibilityValue(holder.getRePayBtn(), View.GONE);
        }
    }

    private void updateOrderItem(OrderViewHolder holder, int type, OrderRecordItem availableRecord, boolean isUsing) {
        Logger2.error(LOG_TAG, "updateOrderItem type : " + type);
        // Type 1 uses the order record, type 3 the pay-after-use order, and every other type the
        // activated order; a missing source returns early and leaves the card as earlier steps set
        // it.
        if (type == 1) {
            OrderRecord record = availableRecord.getOrderRecord();
            if (record == null) {
                Logger2.error(LOG_TAG, "updateItemView record is null.");
                return;
            }
            Logger2.error(LOG_TAG, "updateOrderItem trade is : " + record.getTrade());
            // Trade layout is applied before the in-use text, so showCurrentUsing can still swap
            // the buttons back on for a card in use.
            setTradeLayout(holder, record.getTrade());
            if (isUsing) {
                showCurrentUsing(holder);
            } else {
                // The valid-time line is built from the record's valid type and its begin and end
                // values.
                ViewUtils2.setTextSequence(holder.getEnableExecuteBtn(),
                        ResourceUtils.getString(R.string.product_coupondesc_used));
                ViewUtils2.setTextColorValue(holder.getAvailableTime(),
                        ResourceUtils.getColor(R.color.h_textColorSecondary));
                ViewUtils2.setTextSequence(holder.getAvailableTime(), ProductInfoUtils.getValidTimeDesc(
                        record.getValidType(),
                        record.getValidBegin(),
                        record.getValidEnd()));
            }
        } else if (type == 3) {
            PayAfterUseOrder payAfterUseOrder = availableRecord.getPayAfterUseOrder();
            if (payAfterUseOrder == null) {
                Logger2.error(LOG_TAG, "updateItemView payAfterUseOrder is null.");
                return;
            }
            Logger2.error(LOG_TAG, "updateOrderItem trade is: "
                + payAfterUseOrder.getTrade());
            // Only type 3 cards write the product fee, formatted with the record's pay type.
            Fee fee = availableRecord.getProductFee();
            ViewUtils2.setTextSequence(holder.getProductFee(), FeeUtils.formatFee(fee,
                    availableRecord.getPayType(), true));
            setTradeLayout(holder, payAfterUseOrder.getTrade());
            if (isUsing) {
                showCurrentUsing(holder);
            } else {
                ViewUtils2.setTextColorValue(holder.getAvailableTime(),
                        ResourceUtils.getColor(R.color.h_textColorSecondary));
                ViewUtils2.setTextSequence(holder.getEnableExecuteBtn(),
                        ResourceUtils.getString(R.string.product_coupondesc_used));
                String textTime;
                OrderTrade orderTrade = payAfterUseOrder.getOrderTrade();
                // An effective order shows the continue text and its creation time; otherwise the
                // first matching case wins: a special trade with trade data shows its begin and
                // end, enable state 10000 shows the in-coverage text, anything else the plain
                // pending text.
                if (payAfterUseOrder.isEffective()) {
                    ViewUtils2.setTextSequence(holder.getEnableExecuteBtn(),
                            ResourceUtils.getString(R.string.continued_use_btn_text));
                    textTime = ResourceUtils.getString(R.string.enable_start_time,
                            payAfterUseOrder.getCreateTime());
                } else {
                    // A special trade without order trade data falls through to the enable-state
                    // cases instead of showing a date range.
                    boolean isInTime = payAfterUseOrder.isSpecialTrade() && orderTrade != null;
                    if (isInTime) {
                        textTime = orderTrade.getValidBegin() + " - " + orderTrade.getValidEnd();
                    } else if (availableRecord.getEnableState() == 10000) {
                        textTime = ResourceUtils.getString(R.string.to_be_enable_incoverage);
                    } else {
                        textTime = ResourceUtils.getString(R.string.to_be_enable);
                    }
                }
                ViewUtils2.setTextSequence(holder.getAvailableTime(), textTime);
            }
        } else {
            // Other types reset the time line and update parts here because they never pass
            // through setTradeLayout.
            ViewUtils2.setVisibilityValue(holder.getAvailableTime(), View.VISIBLE);
            ViewUtils2.setVisibilityValue(holder.getUpdateLayout(), View.GONE);
            ViewUtils2.setVisibilityValue(holder.getUpdateExecuteBtn(), View.GONE);
            ActivatedOrder activatedOrder = availableRecord.getActivatedOrder();
            // The visibility reset above still applies when the activated order is missing.
            if (activatedOrder == null) {
                Logger2.error(LOG_TAG, "updateItemView activatedOrder is null.");
                return;
            }
            Logger2.info(LOG_TAG, "updateOrderItem isCurrent : " + isUsing);
            if (isUsing) {
                showCurrentUsing(holder);
            } else {
                showOrderLeftTime(holder, activatedOrder);
            }
        }
    }

    private void showOrderginPrice(HistoryViewHolder holder, int payType) {
        // Pay type 5 is the only value that shows the enterprise view on a history card.
        if (payType == 5) {
            ViewUtils2.setVisibilityValue(holder.getEnterpriseView(), View.VISIBLE);
        } else {
            ViewUtils2.setVisibilityValue(holder.getEnterpriseView(), View.GONE);
        }
    }

    /**
     * Fills price, status and invoice lines of a history card; the order of checks sets precedence
     * between status texts.
     */
    private void bindRecordDetail(HistoryViewHolder holder, OrderRecord item) {
        // For currency symbol.
        ViewUtils2.setTextSequence(holder.getSymbolView(),
                "" + CurrencyUtil.getCurrencySymbol(item.getCurrency()));
        // For currency value.
        ViewUtils2.setTextSequence(holder.getPriceView(), "" + CurrencyUtil.formatIntCents(item.getFee()));
        // Precedence: a special type shows success, then trade 4 shows a payment exception, then
        // status 1, 2 and 3 map to success, overdue and cancelled; any other status keeps the
        // previous text.
        if (item.isSpecialType()) {
            ViewUtils2.setTextSequence(holder.getStatusView(),
                    ResourceUtils.getString(R.string.order_record_status_success2));
            ViewUtils2.setTextColorValue(holder.getStatusView(),
                    ResourceUtils.getColor(R.color.h_textColorSecondary));
        } else if (4 == item.getTrade()) {
            ViewUtils2.setTextSequence(holder.getStatusView(),
                    ResourceUtils.getString(R.string.trade_status_pay_exception));
            ViewUtils2.setTextColorValue(holder.getStatusView(),
                    ResourceUtils.getColor(R.color.emui_color_8));
        } else if (1 == item.getStatus()) {
            ViewUtils2.setTextSequence(holder.getStatusView(),
                    ResourceUtils.getString(R.string.order_record_status_success2));
            ViewUtils2.setTextColorValue(holder.getStatusView(),
                    ResourceUtils.getColor(R.color.h_textColorSecondary));
        } else if (2 == item.getStatus()) {
            ViewUtils2.setTextSequence(holder.getStatusView(),
                    ResourceUtils.getString(R.string.order_record_status_overdue));
            ViewUtils2.setTextColorValue(holder.getStatusView(),
                    ResourceUtils.getColor(R.color.emui_color_8));
        } else if (3 == item.getStatus()) {
            ViewUtils2.setTextSequence(holder.getStatusView(),
                    ResourceUtils.getString(R.string.order_record_status_cancel));
            ViewUtils2.setTextColorValue(holder.getStatusView(), 
                    ResourceUtils.getColor(R.color.emui_color_8));
        }

        // show bill status in card
        if (item.isSpecialType()) {
            // Special types show the validity range in the smaller body size instead of any
            // invoice text.
            String title = item.getValidBegin() + " - " + item.getValidEnd();
            ViewUtils2.setTextSequence(holder.getInvoiceStatus(), title);
            ViewUtils2.setTextSizeValue(holder.getInvoiceStatus(),
                    ResourceUtils.getDimensionPixelSize(R.dimen.h_textSizeBody3));
        } else {
            ViewUtils2.setVisibilityValue(holder.getInvoiceStatus(), View.VISIBLE);
            // Status 1 or 2 shows invoice progress; pay type 5 hides the line and returns, other
            // statuses show refund text instead.
            if (1 == item.getStatus()
                    || 2 == item.getStatus()) {
                if (item.getPayType() == 5) {
                    ViewUtils2.setVisibilityValue(holder.getInvoiceStatus(), View.GONE);
                    return;
                }
                ViewUtils2.setTextSizeValue(holder.getInvoiceStatus(),
                        ResourceUtils.getDimensionPixelSize(R.dimen.h_textSizeBody2));
                // Invoice 1, 2 and 3 have their own texts; any other value, including 0, is shown
                // as not started.
                if (1 == item.getInvoice()) {
                    ViewUtils2.setTextSequence(holder.getInvoiceStatus(),
                            ResourceUtils.getString(R.string.order_reocrd_bill_unfinish_update));
                } else if (2 == item.getInvoice()) {
                    ViewUtils2.setTextSequence(holder.getInvoiceStatus(),
                            ResourceUtils.getString(R.string.order_reocrd_bill_finish));
                } else if (3 == item.getInvoice()) {
                    ViewUtils2.setTextSequence(holder.getInvoiceStatus(),
                            ResourceUtils.getString(R.string.product_invoice_fail));
                } else {
                    ViewUtils2.setTextSequence(holder.getInvoiceStatus(),
                            ResourceUtils.getString(R.string.order_reocrd_bill_unstart));
                }
            } else {
                ViewUtils2.setTextSequence(holder.getInvoiceStatus(),
                        getRefundText(item.getRefundStatus()));
            }
        }
    }

    private void bindLabelUrls(HistoryViewHolder holder, OrderRecord item) {
        // A record without a product hides the icon; otherwise the icon receives its label URLs.
        Product2 product = item.getProduct();
        if (product == null) {
            ViewUtils2.setVisibilityValue(holder.getHistoryLabelUrlIcon(), View.GONE);
        } else {
            holder.getHistoryLabelUrlIcon().setLabelUrls(product.getLabelUrls());
        }
    }

    private void bindRecordItem(HistoryViewHolder holder, OrderRecord item, int position) {
        bindLabelUrls(holder, item);
        int payType = item.getPayType();
        Logger2.debug(LOG_TAG, "payType: " + payType);
        // Called before the tag-layout check below, because that check reads the enterprise view's
        // visibility set here.
        showOrderginPrice(holder, payType);
        // 名称和套餐天数
        CustomProduct customProduct = item.getCustomProduct();
        if (customProduct == null) {
            ViewUtils2.setTextSequence(holder.getRecordNameView(), item.getProductName());
            Logger2.debug(LOG_TAG, "customProduct is null");
        } else {
            ViewUtils2.setTextSequence(holder.getRecordNameView(),
                    AssembleProduct.assembleProductName(item.getProductName(),
                            customProduct.getCustomizable(),
                            customProduct.getType(),
                            customProduct.getCycleNumber(),
                            customProduct.getCycle(),
                            customProduct.getThreshold(),
                            item.getDays()));
        }
        bindRecordDetail(holder, item);

        int accountType = item.getAccountType();
        Logger2.info(LOG_TAG, "onlyThisPhoneText: " + accountType);
        // Special types never show only-this-phone; otherwise account type 0 shows it and any
        // other type hides it.
        if (item.isSpecialType()) {
            ViewUtils2.setVisibilityValue(holder.getOnlyThisView(), View.GONE);
        } else if (accountType == 0) {
            ViewUtils2.setVisibilityValue(holder.getOnlyThisView(), View.VISIBLE);
        } else {
            ViewUtils2.setVisibilityValue(holder.getOnlyThisView(), View.GONE);
        }
        // set visibility of tag layout
        boolean hasOnlyThisPhoneLabel = false;
        boolean hasEnterpriseLabel = false;
        // The tag row stays visible if either label is visible; for example pay type 5 with
        // account type 1 still shows it for the enterprise label.
        if (holder.getOnlyThisView() != null && holder.getEnterpriseView() != null) {
            hasOnlyThisPhoneLabel = holder.getOnlyThisView().getVisibility() == View.VISIBLE ? true : false;
            hasEnterpriseLabel = holder.getEnterpriseView().getVisibility() == View.VISIBLE ? true : false;
            if (!hasOnlyThisPhoneLabel && !hasEnterpriseLabel) {
                ViewUtils2.setVisibilityValue(holder.getRecordTagLayout(),
                        View.GONE);
            } else {
                ViewUtils2.setVisibilityValue(holder.getRecordTagLayout(),
                        View.VISIBLE);
            }
        }
        if (holder.getRecordLayout() != null) {
            // Same font-scale rule as order cards: isHuge2 first with 20dp, then isHuge3 with
            // 24dp, otherwise 16dp vertical padding, always 12dp horizontal.
            if (FontScaleHelper.isHuge2(ApplicationContextHolder.getContext())) {
                holder.getRecordLayout().setPadding((int) ResourceUtils.getDimension(R.dimen.h_margin_12_dp),
                        (int) ResourceUtils.getDimension(R.dimen.h_margin_20_dp),
                        (int) ResourceUtils.getDimension(R.dimen.h_margin_12_dp),
                        (int) ResourceUtils.getDimension(R.dimen.h_margin_20_dp));
            } else if (FontScaleHelper.isHuge3(ApplicationContextHolder.getContext())) {
                holder.getRecordLayout().setPadding((int) ResourceUtils.getDimension(R.dimen.h_margin_12_dp),
                        (int) ResourceUtils.getDimension(R.dimen.h_margin_24_dp),
                        (int) ResourceUtils.getDimension(R.dimen.h_margin_12_dp),
                        (int) ResourceUtils.getDimension(R.dimen.h_margin_24_dp));
            } else {
                holder.getRecordLayout().setPadding((int) ResourceUtils.getDimension(R.dimen.h_margin_12_dp),
                        (int) ResourceUtils.getDimension(R.dimen.h_margin_16_dp),
                        (int) ResourceUtils.getDimension(R.dimen.h_margin_12_dp),
                        (int) ResourceUtils.getDimension(R.dimen.h_margin_16_dp));
            }
        }
        if (holder.getHistoryRootLayout() != null) {
            // A card followed by a tips row gets no bottom gap, other cards 12dp, and the last
            // card 24dp; none gets top padding.
            if (position < getItems().size() - 1) {
                if (getItemViewType(position + 1) != ViewType.TIPS) {
                    holder.getHistoryRootLayout().setPadding(ResourceUtils.getDimensionPixelSize(R.dimen.h_margin_16_dp),
                            0,
                            ResourceUtils.getDimensionPixelSize(R.dimen.h_margin_16_dp),
                            ResourceUtils.getDimensionPixelSize(R.dimen.h_margin_12_dp));
                } else {
                    holder.getHistoryRootLayout().setPadding(ResourceUtils.getDimensionPixelSize(R.dimen.h_margin_16_dp),
                            0,
                            ResourceUtils.getDimensionPixelSize(R.dimen.h_margin_16_dp),
                            0);
                }
            } else {
                holder.getHistoryRootLayout().setPadding(ResourceUtils.getDimensionPixelSize(R.dimen.h_margin_16_dp),
                        0,
                        ResourceUtils.getDimensionPixelSize(R.dimen.h_margin_16_dp),
                        ResourceUtils.getDimensionPixelSize(R.dimen.h_margin_24_dp));
            }
        }

    }

    private void bindClickListeners(OrderViewHolder holder, int position, OrderRecordItem availableRecord) {
        // The close, execute, update and card-view handlers all point at the execute button, so
        // only a click on the execute button itself can start its waiting state.
        ViewUtils2.setOnClickListenerSafe(holder.getEnableCloseBtn(),
                new ClickHandler(position, availableRecord, holder.getEnableExecuteBtn()));
        ViewUtils2.setOnClickListenerSafe(holder.getEnableExecuteBtn(),
                new ClickHandler(position, availableRecord, holder.getEnableExecuteBtn()));
        ViewUtils2.setOnClickListenerSafe(holder.getUpdateExecuteBtn(),
                new ClickHandler(position, availableRecord, holder.getEnableExecuteBtn()));
        ViewUtils2.setOnClickListenerSafe(holder.getItemCardView(),
                new ClickHandler(position, availableRecord, holder.getEnableExecuteBtn()));
        // The repay handler holds the repay button, but ClickHandler starts the waiting state only
        // for the execute button's id, so repay clicks are just forwarded.
        ViewUtils2.setOnClickListenerSafe(holder.getRePayBtn(),
                new ClickHandler(position, availableRecord, holder.getRePayBtn()));
    }

    private static Boolean isTryStatus(Integer orderType) {
        // Called only from the Optional chain in showOrderLeftTime, which never passes a null
        // order type, so the unboxing here does not see null.
        return orderType == 4;
    }

    /**
     * OrderHelper
     */
    public static class OrderHelper {
        /**
         * Get order's count.
         * 
         * @param availableRecord The record of service.
         * @param type The type of record.
         * @return Order's count.
         */
        public static int getOrderCount(OrderRecordItem availableRecord, int type) {
            // Each missing link in the chain for the chosen type logs an error and returns 0, so
            // callers always receive a count.
            if (type == 1) {
                OrderRecord record = availableRecord.getOrderRecord();
                if (record == null) {
                    Logger2.error(LOG_TAG, "getOrderCount record is null");
                    return 0;
                }
                return record.getDays();
            } else if (type == 3) {
                PayAfterUseOrder payAfterUseOrder = availableRecord.getPayAfterUseOrder();
                if (payAfterUseOrder == null) {
                    Logger2.error(LOG_TAG, "getOrderCount payAfterUseOrder is null");
                    return 0;
                }
                OrderTrade orderTrade = payAfterUseOrder.getOrderTrade();
                if (orderTrade == null) {
                    Logger2.error(LOG_TAG, "getOrderCount orderTrade is null");
                    return 0;
                }
                return orderTrade.getCount();
            } else {
                ActivatedOrder order = availableRecord.getActivatedOrder();
                if (order == null) {
                    Logger2.error(LOG_TAG, "getOrderCount activatedOrder is null");
                    return 0;
                }
                OrderTrade orderTrade = order.getOrderTrade();
                if (orderTrade == null) {
                    Logger2.error(LOG_TAG, "getOrderCount orderTrade is null");
                    return 0;
                }
                Logger2.info(LOG_TAG, "getOrderCount count = " + orderTrade.getCount());
                return orderTrade.getCount();
            }
        }

        /**
         * Returns a display tip, not a country, when every check passes, and null at the first
         * failing check; callers only test whether the result is empty.
         */
        private static String getAutoExecCountry(OrderRecord item, boolean isCurrent) {
            if (item == null) {
                Logger2.debug(LOG_TAG, "getExeCountry faile(), item is null.");
                return null;
            }
            if (isCurrent) {
                Logger2.debug(LOG_TAG, "getExeCountry faile(), isCurrentUsing.");
                return null;
            }
            Product2 product2 = item.getProduct();

            if (product2 == null) {
                Logger2.info(LOG_TAG, "getExeCountry faile(), Product is null.");
                return null;
            }

            ArrivalExecuteStatus supportStatus = item.getArrivalExecuteStatus();
            // Support is judged from the record's arrival execute status together with the
            // product's coverages, and auto execution also needs its switch on.
            if (!ArrivalOrderAutoExec.isSupportByStatus(supportStatus, product2.getCoverages())) {
                Logger2.debug(LOG_TAG, "getExeCountry faile(), no support");
                return null;
            }
            boolean exeEnabled = ArrivalOrderAutoExec.isExecuteEnabled(supportStatus);
            if (!exeEnabled) {
                Logger2.debug(LOG_TAG, "getExeCountry faile()," + "exe switch turn off");
                return null;
            }
            // The execution country is only tested for null here and its value is discarded; the
            // tip string below is returned in its place.
            if (ArrivalOrderAutoExec.getExecCountry(supportStatus, product2.getCoverages(),
                    ResourceUtils.getString(R.string.all_coverage_exe_tip)) == null) {
                Logger2.debug(LOG_TAG, "getExeCountry faile()," + "CountryInfo is null.");
                return null;
            }
            return ResourceUtils.getString(R.string.coupon_order_item_auto_exec_tip);
        }
    }
}
