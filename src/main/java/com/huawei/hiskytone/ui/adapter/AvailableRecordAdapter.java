/*
 * Shows a list of activated order records in a RecyclerView, with an optional footer row at the
 * end. Each record's source value picks its row type: 2 is an unsupported notice, 4 is a login
 * prompt, and any other value is a product row. refreshData replaces the list and takes a snapshot
 * of the global view status. bindItemView reads that snapshot to decide whether a row counts as
 * currently in use, then fills labels, buttons, order text, icon and name in a fixed order. Clicks
 * on product rows flow through ClickListener and dispatchItemClick to the one ItemClickListener
 * set from outside.
 */
package com.huawei.hiskytone.ui.adapter;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.RecyclerView;

import com.huawei.android.vsim.VSim;
import com.huawei.android.vsim.interfaces.message.ActivatedOrder;
import com.huawei.android.vsim.interfaces.message.ActivatedRecordOrder;
import com.huawei.android.vsim.interfaces.message.OrderRecord;
import com.huawei.android.vsim.interfaces.message.OrderTrade;
import com.huawei.android.vsim.interfaces.message.Product;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.logic.ArrivalOrderAutoExec;
import com.huawei.hiskytone.logic.vsim.CombinedTranslator;
import com.huawei.hiskytone.logic.vsim.ViewStatus;
import com.huawei.hiskytone.logic.vsim.ViewStatusTranslator;
import com.huawei.hiskytone.logic.vsim.ViewStatusUtils;
import com.huawei.hiskytone.utils.AssembleProduct;
import com.huawei.hiskytone.utils.GlideFacadeUi;
import com.huawei.hiskytone.utils.ProductInfoUtils;
import com.huawei.hiskytone.widget.LabelUrlIcon;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.DensityUtils;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.framework.utils.ViewUtils;
import com.huawei.skytone.widget.emui.EmuiButton;

import java.util.ArrayList;
import java.util.List;

import lombok.NonNull;

/**
 * 可用记录列表适配器
 */
public class AvailableRecordAdapter extends RecyclerView.Adapter {
    /**
     * Log tag for this adapter; the static block below also registers it with Logger.
     */
    private static final String TAG = "AvailableRecordAdapter";

    /**
     * 点击事件接口
     */
    private ItemClickListener itemClickListener;

    /**
     * 数据列表
     */
    private List<ActivatedRecordOrder> orders = new ArrayList<ActivatedRecordOrder>();

    /**
     * When non-null, adds exactly one extra row after the orders; getItemCount, getItemViewType
     * and buildViewHolder all test it to find and build that row.
     */
    private View footerView;
    /**
     * Snapshot of ViewStatusTranslator's current status, taken only in refreshData and
     * refreshViewStatus, so it stays UNKNOWN until one of them runs; bindItemView reads it to
     * suppress the current-using state.
     */
    private ViewStatus viewStatus = ViewStatus.UNKNOWN;

    static {
        // Runs once when the class loads, pairing this class's tag with "orderrecord" in Logger
        // before any logging from this adapter.
        Logger.addTag("AvailableRecordAdapter", "orderrecord");
    }

    /**
     * item类型常量
     */
    interface ItemType {
        /**
         * 我的套餐和流量记录
         */
        int ITEM_PRODUCT = 0;

        /**
         * 底部
         */
        int ITEM_FOOTER = 1;

        /**
         * 不支持展示
         */
        int ITEM_UNSUPPORTED = 2;

        /**
         * 登录展示
         */
        int ITEM_LOGIN = 3;
    }

    /**
     * Setup footer view
     * @param footerView footer view
     */
    public void setFooterView(View footerView) {
        this.footerView = footerView;
        // The footer was assigned first, so getItemCount already includes it and this index is the
        // footer's own position; for example, 3 orders give a count of 4 and an insert at 3.
        notifyItemInserted(getItemCount() - 1);
    }

    /**
     * 设置点击事件监听
     *
     * @param itemClickListener 点击事件监听
     */
    public void setItemClickListener(ItemClickListener itemClickListener) {
        this.itemClickListener = itemClickListener;
    }

    /**
     * 点击事件分发处理
     *
     * @param id   View-->id
     * @param item Item-->当前位置
     */
    private void dispatchItemClick(int id, int item, ActivatedRecordOrder activatedRecordOrder) {
        // With no listener set, clicks on rows are dropped without effect.
        if (this.itemClickListener != null) {
            this.itemClickListener
                    .onItemClick(id, item, activatedRecordOrder);
        }
    }

    @Override
    public int getItemCount() {
        // The footer adds one to the order count; for example, 5 orders with a footer give 6 rows.
        return (footerView == null) ? getOrderCount() : getOrderCount() + 1;
    }

    private int getOrderCount() {
        // A null list counts as empty, so the adapter can report zero rows.
        return (orders == null) ? 0 : orders.size();
    }

    @Override
    public int getItemViewType(int position) {
        // The last position is treated as the footer only when a footer view is set.
        if (footerView != null && position == getItemCount() - 1) {
            return ItemType.ITEM_FOOTER;
        } else {
            // Only reached for positions below the order count, since the footer, when present, is
            // always the last position.
            ActivatedRecordOrder order = orders.get(position);
            Logger.debug(TAG, "type: " + order.getSource());
            // Source 2 rows use the unsupported layout and source 4 rows the login layout; every
            // other source, including 0 and 1 that updateButtons treats differently, becomes a
            // product row.
            if (order.getSource() == 2) {
                return ItemType.ITEM_UNSUPPORTED;
            } else if (order.getSource() == 4) {
                return ItemType.ITEM_LOGIN;
            } else {
                return ItemType.ITEM_PRODUCT;
            }
        }
    }

    /**
     * 返回当前的数据列表
     *
     * @return 当前的数据列表
     */
    public List<ActivatedRecordOrder> getOrders() {
        return this.orders;
    }


    @Override
    public long getItemId(int position) {
        // The id equals the position, so a record's id changes whenever rows before it are added
        // or removed.
        return position;
    }

    @NonNull
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(
            @NonNull ViewGroup parent, int viewType) {
        return buildViewHolder(parent, viewType);
    }

    @NonNull
    public AvailableRecordAdapter.ViewHolder buildViewHolder(
            @NonNull ViewGroup parent, int viewType) {
        // Throws for a null parent before any inflation, matching the message style of the other
        // null checks in this class.
        if (parent == null) {
            throw new NullPointerException("parent is marked @NonNull but is null");
        }
        // The footer holder wraps the single footerView instance and skips child lookups, so its
        // holder fields stay null.
        if (footerView != null && viewType == ItemType.ITEM_FOOTER) {
            return new ViewHolder(footerView, false);
        }

        // Login and unsupported rows are inflated from fixed layouts and also skip child lookups;
        // bindItemView returns early for them because of this.
        if (viewType == ItemType.ITEM_LOGIN) {
            View loginView =
                LayoutInflater.from(ContextUtils.getApplicationContext2()).inflate(R.layout.account_login_item, parent, false);

            return new ViewHolder(loginView, false);
        }

        if (viewType == ItemType.ITEM_UNSUPPORTED) {
            View unsupportedView =
                    LayoutInflater.from(ContextUtils.getApplicationContext2()).inflate(
                            R.layout.order_coupon_desc_layout, parent, false);

            return new ViewHolder(unsupportedView, false);
        } else {
            View productView;
            // The wide layout is picked for large screens; both product layouts must contain every
            // id the ViewHolder constructor looks up, because this holder is built with findViews
            // set to true.
            if (DensityUtils.isLargeLayout(ContextUtils.getApplicationContext2())) {
                productView =
                        LayoutInflater.from(ContextUtils.getApplicationContext2()).inflate(
                                R.layout.availablerecord_item_layout_large, parent, false);
            } else {
                productView =
                        LayoutInflater.from(ContextUtils.getApplicationContext2()).inflate(
                                R.layout.availablerecord_item_layout, parent, false);
            }
            // Only product holders resolve their child views; the binding helpers below rely on
            // this.
            return new ViewHolder(productView, true);
        }
    }

    @Override
    public void onBindViewHolder(@NonNull RecyclerView.ViewHolder viewHolder, int position) {
        // The cast holds because buildViewHolder creates only this adapter's ViewHolder type.
        bindItemView((ViewHolder) viewHolder, position);
    }

    public void bindItemView(
            @NonNull AvailableRecordAdapter.ViewHolder viewHolder, int position) {
        if (viewHolder == null) {
            throw new NullPointerException("holder is marked @NonNull but is null");
        }
        Logger.error(TAG, "onBindViewHolder, position: " + position);
        // Footer, login and unsupported holders have no child view references, so binding stops
        // here for those three row types.
        if (ItemType.ITEM_FOOTER == getItemViewType(position)) {
            Logger.debug(TAG, "footer view, ignore");
            return;
        } else if (ItemType.ITEM_LOGIN == getItemViewType(position)) {
            Logger.debug(TAG, "account login view, ignore");
            return;
        } else if (ItemType.ITEM_UNSUPPORTED == getItemViewType(position)) {
            Logger.debug(TAG, "unSupported view, ignore");
            return;
        }

        ActivatedRecordOrder activatedRecordOrder = getOrder(position);
        if (activatedRecordOrder == null) {
            Logger.warn(TAG, "data is null.");
            return;
        }
        bindClickListeners(viewHolder, position, activatedRecordOrder);
        int type = activatedRecordOrder.getSource();
        // Only the value 1 marks the record as the one in use; any other value means it is not.
        boolean isCurrentUsing = activatedRecordOrder.getCurrent() == 1;
        // A closed or master status, or airplane mode, forces the row to show normal actions
        // instead of the in-use state. The status is the snapshot from the last refresh, not a
        // fresh read.
        if (ViewStatusUtils.isClosedStatus(viewStatus) || NetworkUtils
            .isAirplaneModeOn(ContextUtils.getApplicationContext2()) || ViewStatusUtils.isMasterStatus(
            viewStatus)) {
            Logger.info(TAG, "is close state or air mode");
            isCurrentUsing = false;
        }
        Logger.info(TAG, "updateItemView get isCurrent: " +
                isCurrentUsing + ", name: " + activatedRecordOrder.getTradeNo());
        // The order matters: updateOrderItem runs after updateButtons and can overwrite the
        // execute button text, the button visibility and the available-time text that
        // updateButtons set.
        updateLabelUrls(viewHolder, activatedRecordOrder);
        updateLabels(viewHolder, activatedRecordOrder, type, isCurrentUsing);
        updateButtons(viewHolder, activatedRecordOrder, isCurrentUsing);
        // 更新订单展示
        updateOrderItem(viewHolder, type, activatedRecordOrder, position, isCurrentUsing);
        // 更新套餐展示
        Product product = activatedRecordOrder.getProduct();
        // With no product, the icon and name are left as they are.
        if (product != null) {
            GlideFacadeUi.loadImageDefault1(product.getIcon(), viewHolder.itemPic);
            // For source 1 this is the record's day count; for other sources it is the trade
            // count; it is 0 when the needed object is missing.
            int orderCount = AdapterHelper.getOrderCount(activatedRecordOrder, type);
            String productName = AssembleProduct
                    .assembleProductName(activatedRecordOrder.getTradeNo(),
                            product.getCustomizable(), product.getType(),
                            product.getCycleNumber(), product.getCycle(),
                            product.getThreshold(), orderCount);
            ViewUtils.setTextValue(viewHolder.recordName, productName);
        }
    }

    private void updateLabelUrls(ViewHolder viewHolder, ActivatedRecordOrder activatedRecordOrder) {
        // The label icon is hidden only when the product is missing; when the product is present
        // this method does not change the icon's visibility.
        Product product = activatedRecordOrder.getProduct();
        if (product != null) {
            viewHolder.labelUrlIcon.setLabelUrls(product.getLabelUrlList());
        } else {
            ViewUtils.setViewVisibility2(viewHolder.labelUrlIcon, View.GONE);
            Logger.warn(TAG, "product is null, ignore url icon");
        }
    }

    private void updateLabels(ViewHolder viewHolder, ActivatedRecordOrder activatedRecordOrder,
        int type, boolean isCurrentUsing) {
        Logger.debug(TAG, "type: " + type + " isCurrent:" + isCurrentUsing);
        // Every label and their parent start hidden so a recycled holder does not keep an earlier
        // row's labels; rows in use show no labels at all.
        ViewUtils.setViewVisibility2(viewHolder.support5gLabel, View.GONE);
        ViewUtils.setViewVisibility2(viewHolder.enterpriseLabel, View.GONE);
        ViewUtils.setViewVisibility2(viewHolder.autoExecuteLabel, View.GONE);
        ViewUtils.setViewVisibility2(viewHolder.labelParent, View.GONE);
        ViewUtils.setViewVisibility2(viewHolder.onlyThisPhoneLabel, View.GONE);
        if (isCurrentUsing) {
            return;
        }
        Product product = activatedRecordOrder.getProduct();
        if (product == null) {
            Logger.warn(TAG, "product is null");
            return;
        }
        Logger.debug(TAG, "product.name : " + product.getName());
        int labelCount = 0;
        boolean isSupport5G = product.isSupport5G();
        Logger.debug(TAG, "isSupport5G: " + isSupport5G);
        if (isSupport5G) {
            labelCount++;
            ViewUtils.setViewVisibility2(viewHolder.support5gLabel, View.VISIBLE);
        }
        // The record may be null; getExeCountry then returns null, so no auto-execute label
        // appears.
        OrderRecord record = activatedRecordOrder.getRecord();
        // The enterprise label follows isPaid() on the record order, not any product field.
        boolean isEnterprise = activatedRecordOrder.isPaid();
        if (isEnterprise) {
            labelCount++;
            ViewUtils.setViewVisibility2(viewHolder.enterpriseLabel, View.VISIBLE);
        }
        Logger.debug(TAG, "isEnterprise: " + isEnterprise);
        // Passing false skips the in-use check in getExeCountry; a non-empty result means every
        // auto-execute condition passed. The label is shown only for source 1 rows.
        boolean isAutoExecute = !StringUtils.isEmpty7(AdapterHelper.getExeCountry(record, false));
        if (isAutoExecute && type == 1) {
            labelCount++;
            ViewUtils.setViewVisibility2(viewHolder.autoExecuteLabel, View.VISIBLE);
        }
        Logger.debug(TAG, "isAutoExecute: " + isAutoExecute);
        // Shown when the sub-status is 0 or the order is bound to this device.
        boolean isOnlyThisPhone =
            activatedRecordOrder.getSubStatus() == 0 || activatedRecordOrder.isOnCurrentDevice();
        if (isOnlyThisPhone) {
            labelCount++;
            ViewUtils.setViewVisibility2(viewHolder.onlyThisPhoneLabel, View.VISIBLE);
        }
        Logger.debug(TAG, "showLabel isDeveiceOrder=" + isOnlyThisPhone);
        // The parent container appears when at least one label is visible.
        if (labelCount > 0) {
            ViewUtils.setViewVisibility2(viewHolder.labelParent, View.VISIBLE);
        }

        // With two or more labels, each one is capped at the card label width so they fit side by
        // side; a single label gets no cap here.
        if (labelCount > 1) {
            int maxWidth = ResUtils.getDimensionPixelSize2(R.dimen.card_label_max_width);
            viewHolder.support5gLabel.setMaxWidth(maxWidth);
            viewHolder.enterpriseLabel.setMaxWidth(maxWidth);
            viewHolder.autoExecuteLabel.setMaxWidth(maxWidth);
            viewHolder.onlyThisPhoneLabel.setMaxWidth(maxWidth);
        }
    }

    /**
     * Returns null for the footer position or a null list; bindItemView has already filtered out
     * the footer before calling this.
     */
    private ActivatedRecordOrder getOrder(int position) {
        if (ItemType.ITEM_FOOTER == getItemViewType(position)) {
            Logger.debug(TAG, "footer view, ignore");
            return null;
        }
        return (orders != null) ? orders.get(position) : null;
    }

    /**
     * Each bind creates new listeners that capture the current position and record; the receiver
     * tells the four targets apart by the view id passed in the click.
     */
    private void bindClickListeners(AvailableRecordAdapter.ViewHolder viewHolder, int position,
            ActivatedRecordOrder activatedRecordOrder) {
        // 注册点击事件
        ViewUtils.setClickListener(viewHolder.enableCloseButton, new ClickListener(position,
                activatedRecordOrder));
        ViewUtils.setClickListener(viewHolder.enableExecuteButton, new ClickListener(position,
                activatedRecordOrder));
        ViewUtils.setClickListener(viewHolder.updateExecuteButton, new ClickListener(position,
                activatedRecordOrder));
        ViewUtils.setClickListener(viewHolder.itemLayout, new ClickListener(position,
                activatedRecordOrder));
    }

    /**
     * A nonzero trade shows the execute area and hides the update area; a zero trade does the
     * reverse and also hides the execute and close buttons.
     */
    private void updateActionVisibility(ViewHolder viewHolder, int trade) {
        if (trade != 0) {
            ViewUtils.setViewVisibility2(viewHolder.execLayout, View.VISIBLE);
            ViewUtils.setViewVisibility2(viewHolder.updateLayout, View.GONE);
            ViewUtils.setViewVisibility2(viewHolder.updateExecuteButton, View.GONE);
        } else {
            ViewUtils.setViewVisibility2(viewHolder.execLayout, View.GONE);
            ViewUtils.setViewVisibility2(viewHolder.enableCloseButton, View.GONE);
            ViewUtils.setViewVisibility2(viewHolder.enableExecuteButton, View.GONE);
            ViewUtils.setViewVisibility2(viewHolder.updateLayout, View.VISIBLE);
            ViewUtils.setViewVisibility2(viewHolder.updateExecuteButton, View.VISIBLE);
        }
    }

    private void updateOrderItem(ViewHolder viewHolder, int type,
            ActivatedRecordOrder activatedRecordOrder, int position, boolean isCurrentUsing) {
        Logger.error(TAG, "updateOrderItem type : " + type);
        // Source 1 rows are driven by their OrderRecord; every other source uses the
        // ActivatedOrder below.
        if (type == 1) {
            // 展示订单 更新持续时间，执行按钮，根据Trade更新文案，状态，时间
            OrderRecord record = activatedRecordOrder.getRecord();
            if (record == null) {
                Logger.error(TAG, "updateItemView record is null.");
                // A missing record leaves the buttons and time text as updateButtons set them.
                return;
            }
            Logger.error(TAG, "updateOrderItem trade is : " + record.getTrade());
            updateActionVisibility(viewHolder, record.getTrade());
            if (isCurrentUsing) {
                // 设置当前使用
                showCurrentUsing(viewHolder);
            } else {
                // A record not in use shows the used text on the execute button and its validity
                // window, in secondary color, as the time text.
                ViewUtils.setTextValue(viewHolder.enableExecuteButton, ResUtils.getString5(R.string.product_coupondesc_used));
                // 更新结束时间和结束状态
                ViewUtils.setTextColor2(viewHolder.availableTime, ResUtils.getColor2(R.color.h_textColorSecondary));
                ViewUtils.setTextValue(viewHolder.availableTime, ProductInfoUtils.formatValidTime(record.getValidType(), record.getValidBegin(), record.getValidEnd()));
            }
        } else {
            // Non-record sources always show the execute area, undoing any update layout left by a
            // recycled holder.
            ViewUtils.setViewVisibility2(viewHolder.execLayout, View.VISIBLE);
            ViewUtils.setViewVisibility2(viewHolder.updateLayout, View.GONE);
            ViewUtils.setViewVisibility2(viewHolder.updateExecuteButton, View.GONE);
            // 展示订单 更新持续时间，执行按钮，根据activateorder更新文案，状态，时间
            ActivatedOrder activatedOrder = activatedRecordOrder.getOrder();
            if (activatedOrder == null) {
                Logger.error(TAG, "updateItemView activatedOrder is null.");
                return;
            }
            Logger.info(TAG, "updateOrderItem isCurrent : " + isCurrentUsing);
            if (isCurrentUsing) {
                showCurrentUsing(viewHolder);
            } else {
                // Sets the continue-use button text and the left-time text for this order.
                updateLeftTime(viewHolder, activatedOrder);
            }
        }
    }

    /**
     * 更新按钮状态
     *
     * @param viewHolder viewHolder
     */
    private void updateButtons(AvailableRecordAdapter.ViewHolder viewHolder,
                               ActivatedRecordOrder activatedRecordOrder,
                               boolean isCurrentUsing) {
        // Missing record or holder leaves the row's buttons untouched.
        if (activatedRecordOrder == null) {
            Logger.error(TAG, "ActivatedRecordOrder is null");
            return;
        }
        if (viewHolder == null) {
            Logger.error(TAG, "ViewHolder is null");
            return;
        }
        // This local status comes from CombinedTranslator and hides the field; busy checks in this
        // method use it, not the snapshot taken in refreshData.
        ViewStatus viewStatus = CombinedTranslator.getInstance().getStatus3();
        // Order type 10000 is the usable case. Its buttons start disabled during busy statuses,
        // but the calls after the source branch re-enable the execute button, so only the close
        // button keeps that busy-state disable.
        if (activatedRecordOrder.getOrderType() == 10000) {
            boolean status4 = ViewStatusUtils.busyStatuses.contains(viewStatus);
            ViewUtils.setEnabled2(viewHolder.enableCloseButton, !status4);
            ViewUtils.setEnabled2(viewHolder.enableExecuteButton, !status4);
            if (activatedRecordOrder.getSource() == 0) {
                // Returning here also skips the in-use and airplane-mode handling at the end of
                // this method.
                if (activatedRecordOrder.getOrder() == null) {
                    Logger.error(TAG, "currentBtnIsDisplay activatedOrder is null.");
                    return;
                }
                updateLeftTime(viewHolder, activatedRecordOrder.getOrder());
                ViewUtils.setViewVisibility2(viewHolder.enableExecuteButton, View.VISIBLE);
                ViewUtils.setViewVisibility2(viewHolder.enableCloseButton, View.GONE);
            } else if (activatedRecordOrder.getSource() == 1) {
                ViewUtils.setViewVisibility2(viewHolder.enableExecuteButton, View.VISIBLE);
                ViewUtils.setViewVisibility2(viewHolder.enableCloseButton, View.GONE);
            }
            ViewUtils.setClickable2(viewHolder.enableExecuteButton, true);
            ViewUtils.setEnabled2(viewHolder.enableExecuteButton, true);
        } else {
            // Any other order type shows the execute button in a disabled state and moves click
            // handling to the parent view.
            ViewUtils.setViewVisibility2(viewHolder.enableExecuteButton, View.VISIBLE);
            ViewUtils.setViewVisibility2(viewHolder.enableCloseButton, View.GONE);
            setDisabledClick(viewHolder.enableExecuteButton, viewHolder.buttonParentView,
                    activatedRecordOrder);
        }
        Logger.info(TAG, "currentBtnIsDisplay isCurrent :" + isCurrentUsing
                + " viewStatus:" + viewStatus);
        // A row in use shows the close button, which is disabled while the status is busy.
        if (isCurrentUsing) {
            showCurrentUsing(viewHolder);
            boolean status4 = ViewStatusUtils.busyStatuses.contains(viewStatus);
            ViewUtils.setEnabled2(viewHolder.enableCloseButton, !status4);
        }
        // 飞行模式下，执行按钮失效
        if (NetworkUtils.isAirplaneModeOn(ContextUtils.getApplicationContext2())) {
                // Airplane mode overrides the earlier steps: close is hidden and execute is shown
                // but disabled.
                Logger.info(TAG, "isAirModeOn");
                ViewUtils.setViewVisibility2(viewHolder.enableCloseButton, View.GONE);
                ViewUtils.setViewVisibility2(viewHolder.enableExecuteButton, View.VISIBLE);
                ViewUtils.setEnabled2(viewHolder.enableExecuteButton, false);
        }
    }

    private void setDisabledClick(EmuiButton enableExecuteButton, View buttonParentView,
                                  ActivatedRecordOrder activatedRecordOrder) {
        // A disabled button gets no clicks, so the parent view is made focusable and clickable and
        // takes the click instead.
        ViewUtils.setClickable2(enableExecuteButton, false);
        ViewUtils.setEnabled2(enableExecuteButton, false);
        if (enableExecuteButton != null) {
            enableExecuteButton.setFocusable(false);
        }
        if (buttonParentView != null) {
            buttonParentView.setFocusable(true);
            buttonParentView.requestFocus();
            buttonParentView.setClickable(true);
        }
        // Copied into a local so the anonymous listener can capture it.
        int orderType = activatedRecordOrder.getOrderType();
        Logger.info(TAG, "getDisAbleClickListener updateEnableState " + orderType);
        ViewUtils.setClickListener(buttonParentView, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                // 10001 shows an out-of-service-area toast and 10002 a package-unusable toast;
                // other order types show nothing.
                if (orderType == 10001) {
                    // 不在服务区提示
                    ToastUtils.showShortToastRes(R.string.enter_service_area);
                } else if (orderType == 10002) {
                    // 套餐不可使用提示
                    ToastUtils.showShortToastRes(R.string.package_not_valid_for_use);
                }
            }
        });

    }

    /**
     * 展示当前使用的按钮
     *
     * @param viewHolder viewHolder
     */
    private void showCurrentUsing(AvailableRecordAdapter.ViewHolder viewHolder) {
        // Swaps execute for close and replaces the time text with the in-use message in primary
        // color.
        ViewUtils.setViewVisibility2(viewHolder.enableExecuteButton, View.GONE);
        ViewUtils.setViewVisibility2(viewHolder.enableCloseButton, View.VISIBLE);
        ViewUtils.setViewVisibility2(viewHolder.availableTime, View.VISIBLE);
        ViewUtils.setTextColor2(viewHolder.availableTime, ResUtils.getColor2(R.color.h_textColorPrimary));
        ViewUtils.setTextValue(viewHolder.availableTime, ResUtils.getString5(R.string.current_using_service));
    }

    /**
     * 更新套餐剩余时间
     * @param viewHolder viewHolder
     * @param activatedOrder ActivatedOrder
     */
    private void updateLeftTime(AvailableRecordAdapter.ViewHolder viewHolder,
                                ActivatedOrder activatedOrder) {
        Logger.info(TAG, "orderLeftTimeDisplay start.");
        // A null order leaves the button text and the time text unchanged.
        if (activatedOrder == null) {
            Logger.error(TAG, "activatedOrder is null");
            return;
        }
        ViewUtils.setTextValue(viewHolder.enableExecuteButton,
                ResUtils.getString5(R.string.continued_use_btn_text));
        // 设置可使用时间
        String leftTimeStr = ProductInfoUtils.formatDayOrHourTime(activatedOrder.getLeftTime());
        ViewUtils.setViewVisibility2(viewHolder.availableTime, View.VISIBLE);
        ViewUtils.setTextColor2(viewHolder.availableTime, ResUtils.getColor2(R.color.h_textColorPrimary));
        // The other-phone text applies only when the account type is nonzero, the order is on
        // another device and the trade's account matches the current account. A missing order
        // trade gets the regular left-time text.
        if (activatedOrder.getOrderTrade() != null && activatedOrder.getOrderTrade().getAccountType() != 0
                && !activatedOrder.isOnCurrentDevice()
                && StringUtils.isEqual(activatedOrder.getOrderTrade().getAccountID(), VSim.getInstance().getAccountId())) {
                // The left time, cast to int, picks the plural form, while the formatted string
                // fills the text.
                ViewUtils.setTextValue(viewHolder.availableTime,
                    ResUtils.getQuantityString2(R.plurals.activated_on_other_phone_new,
                        (int) activatedOrder.getLeftTime(), leftTimeStr));
        } else {
            ViewUtils.setTextValue(viewHolder.availableTime,
                ResUtils.getStringFormatted(R.string.availservice_left_time, leftTimeStr));
        }
    }

    /**
     * 刷新列表数据
     *
     * @param list 需要替换的列表数据
     */
    public void refreshData(List<ActivatedRecordOrder> list) {
        // The status snapshot is refreshed even when no list is given.
        viewStatus = ViewStatusTranslator.getInstance().getCurrentStatus();
        // A null list keeps the current rows, but the notify below still rebinds every row.
        if ((list == null) || (this.orders == null)) {
            Logger.debug(TAG, "has no data...");
        } else {
            // The caller's elements are copied into this adapter's own list, so later changes to
            // the caller's list do not alter the rows shown.
            this.orders.clear();
            this.orders.addAll(list);
            Logger.debug(TAG, "refresh data is: " + orders.size() + " items");
        }
        // A full refresh is used because the whole list may have changed.
        notifyDataSetChanged();
    }

    /**
     * 刷新套餐状态，得到的最新状态为全局套餐状态
     */
    public void refreshViewStatus() {
        // Only updates the snapshot; rows show the new status the next time they are bound, for
        // example after refreshData or another notify.
        viewStatus = ViewStatusTranslator.getInstance().getCurrentStatus();
    }

    /**
     * Static helpers for the binding code: the auto-execute check and the count passed to the
     * product name.
     */
    public static class AdapterHelper {
        /**
         * 获取订单自动执行的提示文案
         *
         * @param item           Trade
         * @param isCurrentUsing isCurrentUsing
         * @return 提示文案，不满足条件时为null
         */
        private static String getExeCountry(OrderRecord item, boolean isCurrentUsing) {
            // The checks run in this order: record, in-use flag, product, coverage support,
            // execute switch, then a resolved country. The first one that fails returns null.
            if(item == null) {
                Logger.debug(TAG, "getExeCountry faile(), item is null.");
                return null;
            }
            if (isCurrentUsing) {
                Logger.debug(TAG, "getExeCountry faile(), isCurrentUsing.");
                return null;
            }
            Product product = item.getProduct();
            if (product == null) {
                Logger.info(TAG, "getExeCountry faile(), Product is null.");
                return null;
            }
            //判断CountryInfo是否支持
            if (!ArrivalOrderAutoExec.isSupportByStatus(item.getArrivalExecuteStatus(),
                product.getCoverages())) {
                Logger.debug(TAG, "getExeCountry faile(), " + "no support");
                return null;
            }
            //判断订单的自动执行开关
            if (!ArrivalOrderAutoExec.isExecuteStateOn(item.getArrivalExecuteStatus())) {
                Logger.debug(TAG, "getExeCountry faile(),exe switch turn off");
                return null;
            }
            // The resolved country only gates the result; it is not part of the returned text.
            String country = ArrivalOrderAutoExec.getExecCountry(item.getArrivalExecuteStatus(),
                product.getCoverages(), ResUtils.getString5(R.string.all_coverage_exe_tip));
            if (country == null) {
                Logger.debug(TAG, "getExeCountry faile(),CountryInfo is null.");
                return null;
            }
            // Returns a fixed tip string; updateLabels only checks that the result is not empty.
            return ResUtils.getString5(R.string.coupon_order_item_auto_exec_tip);
        }

        /**
         * Returns 0 when the record, order or trade is missing, so the product name is still
         * built.
         */
        public static int getOrderCount(ActivatedRecordOrder activatedRecordOrder, int type) {
            int count = 0;
            if (type == 1) {
                OrderRecord record = activatedRecordOrder.getRecord();
                if (record == null) {
                    Logger.error(TAG, "getOrderCount record is null");
                    return count;
                }
                // Source 1 counts the record's days.
                count = record.getDays();
            } else {
                ActivatedOrder order = activatedRecordOrder.getOrder();
                if (order == null) {
                    Logger.error(TAG, "getOrderCount activatedOrder is null");
                    return count;
                }
                OrderTrade orderTrade = order.getOrderTrade();
                if (orderTrade == null) {
                    Logger.error(TAG, "getOrderCount orderTrade is null");
                    return count;
                }
                // Other sources use the count from the order's trade.
                count = orderTrade.getCount();
                Logger.info(TAG, "getOrderCount count = " + count);
            }
            return count;
        }
    }

    /**
     * 点击事件处理
     */
    class ClickListener implements View.OnClickListener {
        /**
         * Fixed at bind time; the holder is rebound with fresh listeners when its position
         * changes.
         */
        ActivatedRecordOrder activatedRecordOrder;
        int position;

        ClickListener(int position, ActivatedRecordOrder activatedRecordOrder) {
            this.position = position;
            this.activatedRecordOrder = activatedRecordOrder;
        }

        @Override
        public void onClick(View v) {
            // Passes the tapped view's id so one listener can tell the execute, close, update and
            // row taps apart.
            dispatchItemClick(v.getId(), position, activatedRecordOrder);
        }
    }

    /**
     * 点击事件监听
     */
    public interface ItemClickListener {
        /**
         * 点击事件响应
         *
         * @param id   d
         * @param item item position
         */
        void onItemClick(int id, int item, ActivatedRecordOrder activatedRecordOrder);
    }

    /**
     * Holds the child views of a product row; for footer, login and unsupported rows every field
     * here stays null.
     */
    class ViewHolder extends RecyclerView.ViewHolder {
        private ImageView itemPic;
        private TextView recordName;
        private TextView availableTime;
        private EmuiButton enableExecuteButton;
        private EmuiButton enableCloseButton;
        private View itemLayout;
        private View execLayout;
        private LabelUrlIcon labelUrlIcon;
        private View buttonParentView;


        private View labelParent;
        private TextView support5gLabel;
        private TextView enterpriseLabel;
        private TextView autoExecuteLabel;
        private TextView onlyThisPhoneLabel;

        private EmuiButton updateExecuteButton;
        private View updateLayout;

        /**
         * ViewHolder 构造方法
         *
         * @param itemView  每项Item的布局
         * @param findViews 是否查找组件
         */
        ViewHolder(@NonNull View itemView, boolean findViews) {
            // The null check comes after super because the superclass constructor must run first
            // in Java.
            super(itemView);
            if (itemView == null) {
                throw new NullPointerException("itemView is marked @NonNull but is null");
            }
            // Rows other than product rows skip all lookups below.
            if (!findViews) {
                return;
            }
            // 查找组件
            itemPic = ViewUtils.findViewOfType(itemView, R.id.item_pic, ImageView.class);
            recordName = ViewUtils
                    .findViewOfType(itemView, R.id.ave_record_name, TextView.class);
            availableTime = ViewUtils.findViewOfType(itemView, R.id.reocrd_available_time, TextView.class);
            enableExecuteButton = ViewUtils.findViewOfType(itemView, R.id.enable_execute_btn, EmuiButton.class);
            enableCloseButton = ViewUtils.findViewOfType(itemView, R.id.enable_close_btn, EmuiButton.class);
            buttonParentView = ViewUtils.findViewOfType(itemView, R.id.button_parent_view, View.class);
            execLayout = ViewUtils.findViewOfType(itemView, R.id.v_exec_layout, View.class);
            updateLayout = ViewUtils.findViewOfType(itemView, R.id.v_update_layout, View.class);
            updateExecuteButton = ViewUtils.findViewOfType(itemView, R.id.update_execute_btn, EmuiButton.class);
            // Looked up as a LinearLayout but stored as a plain View, since it is used only as a
            // click target.
            itemLayout = ViewUtils.findViewOfType(itemView, R.id.v_item_layout, LinearLayout.class);
            support5gLabel = ViewUtils.findViewOfType(itemView, R.id.tv_support_5g_label, TextView.class);
            enterpriseLabel = ViewUtils.findViewOfType(itemView, R.id.tv_enterprise_label, TextView.class);
            autoExecuteLabel = ViewUtils.findViewOfType(itemView, R.id.tv_auto_execute_label, TextView.class);
            onlyThisPhoneLabel = ViewUtils.findViewOfType(itemView, R.id.only_this_phone_label, TextView.class);
            labelParent = ViewUtils.findViewOfType(itemView, R.id.label_parent, View.class);
            labelUrlIcon = ViewUtils.findViewOfType(itemView, R.id.label_url_icon, LabelUrlIcon.class);
        }
    }
}
