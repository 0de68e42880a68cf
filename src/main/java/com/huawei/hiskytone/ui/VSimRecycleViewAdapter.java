/*
 * Feeds a RecyclerView with available and activated service entries, with an optional header and
 * footer view around them. Data rows take their view type from each entry's enable state, and
 * other rows come as login, purchase, title, loading, empty and show-more rows. getItemCount and
 * pickServiceData pick the source list by the same rule, and getItemViewType maps each position to
 * a type that createHolder and bindViewHolder dispatch on. Binding reads global state at bind time
 * to decide which buttons show, whether they are enabled and whether text is grayed: the combined
 * view status, airplane mode, connectivity and the static querying flag. Clicks reach the listener
 * fields through small static factories that capture the listener, adapter position and entry when
 * the row is bound.
 */
package com.huawei.hiskytone.ui;

import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.recyclerview.widget.GridLayoutManager;
import androidx.recyclerview.widget.RecyclerView;

import com.huawei.android.vsim.VSim;
import com.huawei.android.vsim.interfaces.message.AvailableOrder;
import com.huawei.android.vsim.interfaces.message.AvailableServiceData;
import com.huawei.android.vsim.interfaces.message.CouponInfo;
import com.huawei.android.vsim.interfaces.message.Product;
import com.huawei.hicloud.base.utils.ArrayUtils;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.base.service.serverinterface.been.ArrivalExecuteStatus;
import com.huawei.hiskytone.logic.ArrivalOrderAutoExec;
import com.huawei.hiskytone.logic.vsim.CombinedTranslator;
import com.huawei.hiskytone.logic.vsim.ViewStatus;
import com.huawei.hiskytone.logic.vsim.ViewStatusUtils;
import com.huawei.hiskytone.utils.GlideFacadeUi;
import com.huawei.hiskytone.utils.ProductInfoUtils;
import com.huawei.hiskytone.widget.AccountLoginView;
import com.huawei.hiskytone.widget.component.base.BaseViewHolder;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.DensityUtils;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.ViewUtils;
import com.huawei.skytone.widget.emui.EmuiButton;
import com.huawei.skytone.widget.emui.EmuiProgressBar;

import java.util.ArrayList;
import java.util.List;

/**
 * 功能描述: 可用服务列表适配器
 */
public class VSimRecycleViewAdapter extends RecyclerView.Adapter {
    private static final String TAG = "VSimRecycleViewAdapter";

    /**
     * Static, so every adapter instance shares it. While true, rows are grayed, item taps only
     * log, action and login buttons are disabled, show-more clicks are ignored and the title shows
     * its progress bar.
     */
    private static boolean querying = false;
    /**
     * Full list of entries. It is also used whenever services is empty, so it is the fallback
     * source for count and lookup.
     */
    private List<AvailableServiceData> allServices = new ArrayList<>();
    /**
     * Short list. It alone drives item count and position lookup only when it is non-empty and
     * showAllServices is false.
     */
    private List<AvailableServiceData> services = new ArrayList<>();
    /**
     * Passed to the arrival auto-execute support check when deciding whether a row shows the
     * auto-execute tip.
     */
    private boolean showCountry = false;
    /**
     * Formatted into the title row's text.
     */
    private int orderCount = 0;
    /**
     * The listener fields are read at bind time and captured into each view's click listener, so
     * replacing one affects only rows bound afterwards.
     */
    private OnEnableClickListener<AvailableServiceData> enableClickListener;
    private OnDisableClickListener<AvailableServiceData> disableClickListener;
    private OnItemClickListener<AvailableServiceData> itemClickListener;
    private OnBuyClickListener buyClickListener;
    private OnShowMoreClickListener showMoreClickListener;
    /**
     * When true and services is non-empty, allServices is shown instead of services.
     * pickServiceData and getItemCount must both keep following this rule.
     */
    private boolean showAllServices = false;

    /**
     * footerView.
     */
    private View footerView;
    /**
     * headerView.
     */
    private View headerView;

    /**
     * Receives the button's view id, the adapter position and the bound entry. The position counts
     * the header row, so it is one more than the list index when a header is set.
     */
    public interface OnEnableClickListener<T> {
        /**
         * 启用按钮点击.
         *
         * @param viewId      view id.
         * @param position    位置.
         * @param serviceData availableServieData.
         */
        void onEnableClick(int viewId, int position, T serviceData);
    }

    /**
     * Called from the close button of a row shown as current. Its arguments are as for the enable
     * listener, including the adapter position.
     */
    public interface OnDisableClickListener<T> {
        /**
         * 停用按钮点击.
         *
         * @param viewId      view id.
         * @param position    位置.
         * @param serviceData availableServieData.
         */
        void onDisableClick(int viewId, int position, T serviceData);
    }

    /**
     * Called when a row is tapped, but only if querying was false when the row was bound. The
     * position is the adapter position, not the list index.
     */
    public interface OnItemClickListener<T> {
        /**
         * item点击.
         *
         * @param viewId      view id.
         * @param position    位置.
         * @param serviceData availableServieData.
         */
        void onItemClick(int viewId, int position, T serviceData);
    }

    /**
     * Shared by the purchase row and the empty-state purchase button.
     */
    public interface OnBuyClickListener {
        /**
         * 购买按钮点击.
         */
        void onBuy();
    }

    /**
     * Triggered from the show-more row. The click is dropped if querying is true at click time.
     */
    public interface OnShowMoreClickListener {
        /**
         * 展示更多点击.
         */
        void onShowMore();
    }

    /**
     * Static helpers that read entry fields for the validity label and the auto-execute tip. Every
     * member is private and static, and the private constructor blocks instantiation.
     */
    static class AvailableDataHelper {
        private AvailableDataHelper() {

        }

        /**
         * Supplies the last argument of ProductInfoUtils.formatValidTime in bindAvailableState,
         * taken from the entry's validity end.
         */
        private static String getServiceDesc(AvailableServiceData data) {
            return data.getValidEnd();
        }

        /**
         * Supplies the middle argument of formatValidTime, taken from the validity begin.
         */
        private static String getServiceCode(AvailableServiceData data) {
            return data.getValidBegin();
        }

        /**
         * Supplies the first argument of formatValidTime, the validity type.
         */
        private static int getServiceType(AvailableServiceData data) {
            return data.getValidType();
        }

        /**
         * Returns the auto-execute tip for a coupon entry (type 2) or an order entry (type 1). It
         * returns null for any other type, for a null entry, or when the row is current, and a
         * null result hides the tip in bindOtherData.
         */
        private static String getExeCountry(AvailableServiceData data, boolean isCurrent, boolean
            showCountry) {
            if (data == null) {
                Logger.warn(TAG, "getExeCountry data is null");
                return null;
            }
            final String exeCountryText;
            // 2: 券, 1: 订单
            if (data.getType() == 2) {
                if (isCurrent) {
                    return null;
                }
                exeCountryText = getCouponExeCountry(data.getCouponInfo(), showCountry);
            } else if (data.getType() == 1) {
                if (isCurrent) {
                    return null;
                }
                exeCountryText = getOrderExeCountry(data.getAvailableOrder(), showCountry);
            } else {
                return null;
            }
            return exeCountryText;
        }

        /**
         * Runs three gates on the order's arrival execute status and its product coverages:
         * support under showCountry, the execute switch being on, and a non-null execution
         * country. Any failed gate returns null. On success the result is a fixed tip string
         * rather than the country, so the country lookup only gates the tip.
         */
        private static String getOrderExeCountry(AvailableOrder item, boolean showCountry) {
            if (item == null) {
                Logger.debug(TAG, "getExeCountry faile(), item is null.");
                return null;
            }
            // Without a product there are no coverages to check, so no tip is shown.
            final Product product = item.getProduct();
            if (product == null) {
                Logger.info(TAG, "getExeCountry faile(), Product is null.");
                return null;
            }
            if (!ArrivalOrderAutoExec.isSupportBySwitchFlag2(item.getArrivalExecuteStatus(),
                product.getCoverages(), showCountry)) {
                Logger.debug(TAG, "getExeCountry faile(), no support");
                return null;
            }
            if (!ArrivalOrderAutoExec.isExecuteStateOn(item.getArrivalExecuteStatus())) {
                Logger.debug(TAG, "getExeCountry faile(),exe switch turn off");
                return null;
            }
            if (ArrivalOrderAutoExec.getExecCountry(item.getArrivalExecuteStatus(),
                product.getCoverages(), ResUtils.getString5(R.string.all_coverage_exe_tip)) == null) {
                Logger.debug(TAG, "getExeCountry faile(),CountryInfo is null.");
                return null;
            }
            return ResUtils.getString5(R.string.coupon_order_item_auto_exec_tip);
        }

        /**
         * Same three gates as getOrderExeCountry, but the status and coverages come straight from
         * the coupon.
         */
        private static String getCouponExeCountry(CouponInfo info, boolean showCountry) {
            if (info == null) {
                Logger.warn(TAG, "getCouponExeCountry data is null");
                return null;
            }
            if (!ArrivalOrderAutoExec.isSupportBySwitchFlag2(info.getArrivalExecuteStatus(), info
                .getCoverages(), showCountry)) {
                Logger.debug("vsimproduct", "getExeCountry faile(), no support");
                return null;
            }
            if (!ArrivalOrderAutoExec.isExecuteStateOn(info.getArrivalExecuteStatus())) {
                Logger.debug("vsimproduct", "getExeCountry faile(),exe switch turn off");
                return null;
            }
            if (ArrivalOrderAutoExec.getExecCountry(info
                .getArrivalExecuteStatus(), info.getCoverages(), ResUtils.getString5(R.string
                    .all_coverage_exe_tip)) == null) {
                Logger.debug("vsimproduct", "getExeCountry faile(),CountryInfo is null.");
                return null;
            }
            return ResUtils.getString5(R.string.coupon_order_item_auto_exec_tip);
        }

        /**
         * True only when the entry's arrival execute status has switch flag 1. The status is read
         * from the coupon for type 2 and from the order for type 1; any other type or a missing
         * object gives false. bindOtherData shows the tip only when this and getExeCountry both
         * allow it.
         */
        private static boolean isAutoExecute(AvailableServiceData data) {
            if (data == null) {
                Logger.info(TAG, "isAutoExecute,AvailableServiceData is null");
                return false;
            }
            ArrivalExecuteStatus arrivalExecuteStatus = null;
            if (data.getType() == 2 && data.getCouponInfo() != null) {
                Logger.info(TAG, "isAutoExecute,data getCoupon is null");
                arrivalExecuteStatus = data.getCouponInfo().getArrivalExecuteStatus();
            } else if (data.getType() == 1 && data.getAvailableOrder() !=
                null) {
                Logger.info(TAG, "isAutoExecute,data getRecord is null");
                arrivalExecuteStatus = data.getAvailableOrder().getArrivalExecuteStatus();
            }
            if (arrivalExecuteStatus == null) {
                Logger.info(TAG, "isAutoExecute,ArrivalExecuteStatus is null.");
                return false;
            }
            Logger.info(TAG, "isAutoExecute,status.getSwitchFlag()  : " + arrivalExecuteStatus.getSwitchFlag());
            return arrivalExecuteStatus.getSwitchFlag() == 1;
        }
    }

    public VSimRecycleViewAdapter() {
        allServices.clear();
        services.clear();
    }

    /**
     * Delegates to createHolder, which can return null for a view type it does not know.
     */
    @Override
    public RecyclerView.ViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return createHolder(parent, viewType);
    }

    /**
     * 创建ViewHolder.
     *
     * @param parent   父ViewGroup .
     * @param viewType ViewType.
     * @return BaseViewHolder(已经强转到子类的ViewHolder，用前进行类型的转化验证).
     */
    public BaseViewHolder createHolder(ViewGroup parent, int viewType) {
        BaseViewHolder holder = null;
        // Header and footer types are handled first and wrap the single stored view directly, so
        // they work even with a null parent.
        Logger.info(TAG, "onCreateViewHolder: " + viewType);
        // 10002: 尾部
        if (footerView != null && viewType == 10002) {
            return new BaseViewHolder(footerView);
        }
        // 10001: 头部
        if (headerView != null && viewType == 10001) {
            return new BaseViewHolder(headerView);
        }
        // Every other type inflates a layout and needs the parent, so null is returned without
        // one.
        if (parent == null) {
            Logger.warn(TAG, "parent is null.");
            return null;
        }
        Context context = parent.getContext();
        // Falls back to the application context so inflation can still go ahead.
        if (context == null) {
            Logger.warn(TAG, "context is null.");
            context = ContextUtils.getApplicationContext();
        }
        holder = createViewHolderForType(parent, viewType, context);
        return holder;
    }

    private BaseViewHolder createViewHolderForType(ViewGroup parent, int viewType,
                                                   Context context) {
        BaseViewHolder holder = null;
        View view;
        // Maps each row type to its layout and holder. Types 1000 and 1002 share one holder, as do
        // 1005 and 1006, and any unknown type yields a null holder.
        switch (viewType) {
            case 1000: // 可用服务
            case 1002: // 已激活服务
                // Large display mode picks the large item layout. The check uses the application
                // context, not the parent's.
                if (DensityUtils.isLargeDisplayMode(ContextUtils.getApplicationContext())) {
                    view = LayoutInflater.from(context).inflate
                        (R.layout.available_service_item_layout_large, parent, false);
                } else {
                    view = LayoutInflater.from(context).inflate(R.layout
                        .available_service_item_layout, parent, false);
                }

                holder = new AvailableViewHolder(view);
                break;
            case 1008: // 登录
                view = LayoutInflater.from(context).inflate(R.layout
                    .account_login_item, parent, false);
                holder = new LoginViewHolder(view);
                break;
            case 1009: // 购买按钮
                view = LayoutInflater.from(context).inflate(R.layout
                    .available_service_purchase_layout, parent, false);
                holder = new PurchaseViewHolder(view);
                break;
            case 1007: // 标题
                view = LayoutInflater.from(context).inflate(R.layout
                    .my_order_title_layout, parent, false);
                holder = new TitleViewHolder(view);
                break;
            case 1004: // 加载中
                view = LayoutInflater.from(context).inflate(R.layout
                    .available_servicelist_loading_layout, parent, false);
                holder = new LoadingViewHolder(view);
                break;
            case 1005: // 空视图
            case 1006:
                view = LayoutInflater.from(context).inflate(R.layout
                    .available_service_query_error_layout, parent, false);
                holder = new EmptyViewHolder(view);
                break;
            case 1001: // 展示更多
                view = LayoutInflater.from(context).inflate(R.layout
                    .available_service_load_more_layout, parent, false);
                holder = new ShowMoreViewHolder(view);
                break;
            default:
                Logger.info(TAG, "onCreateViewHolder default. viewType " + viewType);
                break;
        }
        return holder;
    }

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast relies on every holder from createHolder being a BaseViewHolder, which each
        // branch there produces.
        bindViewHolder((BaseViewHolder) holder, position);
    }

    /**
     * bind ViewHolder.
     *
     * @param holder   holder.
     * @param position position.
     */
    public void bindViewHolder(BaseViewHolder holder, int position) {
        // The type is recomputed from the position rather than read from the holder, so it
        // reflects the data as it is at bind time.
        int itemType = getItemViewType(position);
        Logger.info(TAG, "onBindViewHolder: " + itemType + " holder " + holder + " position " +
                position);
        // The switch is split with handleOtherCases. The header and footer types (10001, 10002)
        // match no case in either switch, so their views are left untouched.
        switch (itemType) {
            case 1000:
            case 1002:
                // A null result from ClassCastUtils.cast is logged and the row is left unbound
                // instead of throwing.
                AvailableViewHolder availableViewHolder = ClassCastUtils.cast(holder,
                    AvailableViewHolder.class);
                if (availableViewHolder == null) {
                    Logger.info(TAG, "onBindViewHolder availableViewHolder is null");
                    break;
                }
                // Passes the adapter position on; getServiceData removes the header offset.
                availableViewHolder.bindData(position);
                break;
            case 1009:
                PurchaseViewHolder purchaseViewHolder = ClassCastUtils.cast(holder,
                    PurchaseViewHolder.class);
                if (purchaseViewHolder == null) {
                    Logger.info(TAG, "onBindViewHolder loginViewHolder is null");
                    break;
                }
                purchaseViewHolder.bindPurchase();
                break;
            case 1001:
                ShowMoreViewHolder showMoreViewHolder = ClassCastUtils.cast(holder,
                    ShowMoreViewHolder.class);
                if (showMoreViewHolder == null) {
                    Logger.info(TAG, "onBindViewHolder showMoreViewHolder is null");
                    break;
                }
                showMoreViewHolder.bindShowMore();
                break;
            default:
                Logger.info(TAG, "onBindViewHolder default. position " + position + " type " +
                        itemType);
                handleOtherCases(holder, itemType);
        }
    }

    /**
     * Binds the types that bindViewHolder's switch does not cover: login, title, loading and the
     * two empty-state types.
     */
    private void handleOtherCases(BaseViewHolder holder, int itemType) {
        switch (itemType) {
            case 1008:
                LoginViewHolder loginViewHolder = ClassCastUtils.cast(holder, LoginViewHolder.class);
                if (loginViewHolder == null) {
                    Logger.info(TAG, "onBindViewHolder handleOtherCases loginViewHolder is null");
                    break;
                }
                loginViewHolder.bindLogin();
                break;
            case 1007:
                TitleViewHolder titleViewHolder = ClassCastUtils.cast(holder, TitleViewHolder.class);
                if (titleViewHolder == null) {
                    Logger.info(TAG, "onBindViewHolder handleOtherCases titleViewHolder is null");
                    break;
                }
                titleViewHolder.bindTitle();
                break;
            case 1004:
                LoadingViewHolder loadingViewHolder = ClassCastUtils.cast(holder,
                    LoadingViewHolder.class);
                if (loadingViewHolder == null) {
                    Logger.info(TAG, "onBindViewHolder handleOtherCases loadingViewHolder is null");
                    break;
                }
                loadingViewHolder.bindLoading();
                break;
            case 1005:
            case 1006:
                EmptyViewHolder emptyViewHolder = ClassCastUtils.cast(holder,
                    EmptyViewHolder.class);
                if (emptyViewHolder == null) {
                    Logger.info(TAG, "onBindViewHolder handleOtherCases emptyViewHolder is null");
                    break;
                }
                emptyViewHolder.bindEmpty();
                break;
            default:
                Logger.info(TAG, "onBindViewHolder handleOtherCases type= "
                    + itemType);
                break;
        }
    }

    /**
     * Chooses the source list by the same rule as getItemCount: allServices if services is empty
     * or showAllServices is set, otherwise services. Null is the fallback value passed to
     * ArrayUtils.get.
     */
    private AvailableServiceData pickServiceData(int position) {
        if (ArrayUtils.isEmpty(services)) {
            return ArrayUtils.get(allServices, position, null);
        } else if (showAllServices) {
            return ArrayUtils.get(allServices, position, null);
        } else {
            return ArrayUtils.get(services, position, null);
        }
    }

    /**
     * 获取对应的可用服务.
     *
     * @param index 位置索引.
     * @return availServiceData.
     */
    public AvailableServiceData getServiceData(int index) {
        // With a header, adapter position 0 is the header, so the list index is the position minus
        // one. For example, position 3 maps to index 2.
        int postion = index;
        if (hasHeader()) {
            //头部共享listData.
            postion = index - 1;
        }
        return pickServiceData(postion);
    }

    /**
     * get itemType.
     *
     * @param position position.
     * @return itemType.
     */
    @Override
    public int getItemViewType(int position) {
        // The header sits at position 0 and the footer at the last position. For three entries
        // with both set, the count is 5: position 0 is 10001, position 4 is 10002, and positions 1
        // to 3 map to entries 0 to 2.
        if (hasHeader() && position == 0) {
            return 10001;
        }
        if (hasFooter() && position == getItemCount() - 1) {
            return 10002;
        }
        AvailableServiceData data = getServiceData(position);
        // Data rows take their type from the entry's enable state, which must be a code that
        // createViewHolderForType handles. A missing entry defaults to 1000, the plain available
        // row.
        return (data != null) ? data.getEnableState2() : 1000;
    }

    @Override
    public int getItemCount() {
        // The row count is the chosen list's size plus one each for header and footer, so it must
        // agree with the list that pickServiceData chooses.
        int count = 0;
        if (ArrayUtils.isEmpty(services)) {
            count = allServices.size();
        } else if (showAllServices) {
            count = allServices.size();
        } else {
            count = services.size();
        }
        if (hasHeader()) {
            count++;
        }
        if (hasFooter()) {
            count++;
        }
        Logger.info(TAG, "getItemCount count " + count);
        return count;
    }

    private boolean hasHeader() {
        return headerView != null;
    }

    private boolean hasFooter() {
        return footerView != null;
    }

    @Override
    public void onAttachedToRecyclerView(final RecyclerView recyclerView) {
        super.onAttachedToRecyclerView(recyclerView);
        Logger.info(TAG, "onAttachedToRecyclerView.");
        // Only a GridLayoutManager gets a span lookup; other managers are left as they are.
        RecyclerView.LayoutManager manager = recyclerView.getLayoutManager();
        if (manager instanceof GridLayoutManager) {
            final GridLayoutManager gridManager = ((GridLayoutManager) manager);
            gridManager.setSpanSizeLookup(new GridLayoutManager.SpanSizeLookup() {
                // Header and footer take the full span count so each fills a whole row; every
                // other row takes one span.
                @Override
                public int getSpanSize(int position) {
                    //设置header和footer占用一行.
                    return (getItemViewType(position) == 10001
                        || getItemViewType(position) == 10002)
                        ? gridManager.getSpanCount() : 1;
                }
            });
        }
    }

    /**
     * Decides whether purchase buttons are disabled from airplane mode, the combined view status,
     * use of the master network and connectivity. Airplane mode always disables; a closed status
     * otherwise leaves them enabled.
     */
    private boolean isButtonDisabled() {
        Logger.info(TAG, "needDisableByBtn.");
        if (NetworkUtils.isAirplaneModeOn(ContextUtils.getApplicationContext())) {
            return true;
        }
        ViewStatus status = CombinedTranslator.getInstance().getStatus3();
        boolean hasMaster = VSim.getNetworkApi().isMasterNetwork();
        boolean netWorkconnected = NetworkUtils.hasConnectedNetwork(ContextUtils
            .getApplicationContext());
        Logger.info(TAG, "needDisableByBtn, status: " + status + ", vSimMasterNetwork: " + hasMaster
            + ", netWorkConnected: " + netWorkconnected);
        // While the status is CLOSING, buttons are disabled unless Wi-Fi is connected. In other
        // open statuses they are disabled when connected with the master network in use, or when
        // offline and not in a slave status.
        if (!ViewStatusUtils.isClosedStatus(status)) {
            if (status == ViewStatus.CLOSING) {
                return !NetworkUtils.isWifiConnected2(ContextUtils.getApplicationContext());
            } else {
                if (netWorkconnected && hasMaster) {
                    return true;
                }
                if (!netWorkconnected && !ViewStatusUtils.isSlaveStatus(status)) {
                    return true;
                }
            }
        }
        return false;
    }

    /**
     * The listener, position and entry are fixed when the row is bound, and a null listener makes
     * the click a no-op.
     */
    private static View.OnClickListener createEnableClickListener(final int btnViewId, final int
        position, final AvailableServiceData data, final OnEnableClickListener<AvailableServiceData> enableClickListener) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (enableClickListener != null) {
                    Logger.info(TAG, "getOnEnableClickListener onClick");
                    enableClickListener.onEnableClick(btnViewId, position, data);
                }
            }
        };
    }

    /**
     * Same pattern as the enable factory, used for the close button.
     */
    private static View.OnClickListener createDisableClickListener(final int btnViewId, final int
        position, final AvailableServiceData data, final OnDisableClickListener<AvailableServiceData> disableClickListener) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (disableClickListener != null) {
                    Logger.info(TAG, "getOnCloseClickListener onClick");
                    disableClickListener.onDisableClick(btnViewId, position, data);
                }
            }
        };
    }

    /**
     * Same pattern for the whole row. It is installed only when querying is false at bind time.
     */
    private static View.OnClickListener createItemClickListener(final int rootId, final int
        position, final AvailableServiceData data, final OnItemClickListener<AvailableServiceData> itemClickListener) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (itemClickListener != null) {
                    Logger.info(TAG, "getOnItemClickListener onClick");
                    itemClickListener.onItemClick(rootId, position, data);
                }
            }
        };
    }

    /**
     * Takes no row data, so one factory serves both the purchase row and the empty-state button.
     */
    private static View.OnClickListener createBuyClickListener(final OnBuyClickListener
        buyClickListener) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (buyClickListener != null) {
                    Logger.info(TAG, "getOnBuyClickListener onClick");
                    buyClickListener.onBuy();
                }
            }
        };
    }

    private static View.OnClickListener createShowMoreClickListener(final OnShowMoreClickListener
        showMoreClickListener) {
        return new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                if (showMoreClickListener != null) {
                    Logger.info(TAG, "getOnShowMoreClickListener onClick");
                    // Unlike the item listener, querying is checked at click time. A show-more row
                    // bound before a query started therefore still ignores clicks while the query
                    // runs.
                    if (querying == false) {
                        showMoreClickListener.onShowMore();
                    }
                }
            }
        };
    }

    /**
     * AvailableViewHolder item holder.
     */
    class AvailableViewHolder extends BaseViewHolder {
        private TextView remaining_text;
        private ImageView itemPic;
        private TextView recordName;
        private TextView availableTime;
        private TextView unsupportText;
        private TextView extraText;
        private TextView activateLeftTime;
        private EmuiButton enableButton;
        private EmuiButton closeButton;
        private EmuiButton updateButton;
        private View updateLayout;
        private View execLayout;
        private TextView autoEnableTitle;
        private TextView unsupportGoneText;
        private View onlyLimitDesc;
        private TextView onlyLimitDescText;
        private View divider;

        public AvailableViewHolder(View view) {
            super(view);
        }

        /**
         * Resolves the entry, looks up every child view again, then fills the row. initViews runs
         * on each bind, so the fields always point into this holder's own item view.
         */
        public void bindData(int index) {
            final AvailableServiceData data = getServiceData(index);
            initViews(getItemView());
            updateItemView(index, data);
        }

        private void initViews(View view) {
            itemPic = findView(R.id.item_pic, ImageView.class);
            recordName = findView(R.id.ave_record_name, TextView.class);
            availableTime = findView(R.id.reocrd_available_time, TextView.class);
            divider = findView(R.id.nolast_divider, View.class);
            activateLeftTime = findView(R.id.record_activate_left_time, TextView.class);
            enableButton = findView(R.id.enable_execute_btn, EmuiButton.class);
            autoEnableTitle = findView(R.id.txt_auto_enable_title, TextView.class);
            execLayout = findView(R.id.v_exec_layout, View.class);
            updateLayout = findView(R.id.v_update_layout, View.class);
            updateButton = findView(R.id.update_execute_btn, EmuiButton.class);
            unsupportText = findView(R.id.unsupport_text, TextView.class);
            unsupportGoneText = findView(R.id.unsupport_text_when_this_phone_gone, TextView.class);
            closeButton = findView(R.id.enable_close_btn, EmuiButton.class);
            onlyLimitDesc = findView(R.id.only_limit_desc, View.class);
            onlyLimitDescText = findView(R.id.only_limit_desc_text, TextView.class);
        }

        void updateItemView(int index, AvailableServiceData data) {
            // The status is read once per bind and passed down, so every helper judges the row
            // against the same snapshot.
            final ViewStatus statusReference = CombinedTranslator.getInstance().getStatus3();
            Logger.info(TAG, "updateItemView: " + statusReference + ",isQuerying: " +
                querying);
            // While querying, the row gets a listener that only logs, so taps do nothing.
            if (querying) {
                ViewUtils.setClickListener(getItemView(), new View.OnClickListener() {
                    @Override
                    public void onClick(View view) {
                        Logger.info(TAG, "click item isQuerying");
                    }
                });
            } else {
                int itemID = getItemView().getId();
                ViewUtils.setClickListener(getItemView(), VSimRecycleViewAdapter
                    .createItemClickListener(itemID, index, data, itemClickListener));
            }
            // The name color is reset to primary first because a recycled view may still carry
            // gray from an earlier unusable or querying row.
            if (data != null) {
                ViewUtils.setTextValue(recordName, data.getName());
                ViewUtils.setTextColor2(recordName, ResUtils.getColor2(R.color.h_textColorPrimary));
                // Order matters here. bindStatusView yields isCurrent, bindOtherData sets the
                // limit note's visibility, and updateActionButtons then reads that visibility to
                // choose which not-supported text to show.
                boolean isCurrent = bindStatusView(data, statusReference);
                this.bindOtherData(statusReference, data, isCurrent);
                this.updateActionButtons(index, data, statusReference, isCurrent);

                // Runs after updateActionButtons so that airplane mode overrides any button
                // visibility set there.
                if (NetworkUtils.isAirplaneModeOn(ContextUtils.getApplicationContext())) {
                    Logger.info(TAG, "isAirModeOn");
                    ViewUtils.setViewVisibility2(closeButton, View.GONE);
                    ViewUtils.setViewVisibility2(enableButton, View.GONE);
                    ViewUtils.setViewVisibility2(unsupportText, View.GONE);
                }

                // space is how far from the end the row without a divider sits. With no header and
                // no footer it is the last row, count - 1. With both, three entries give count 5
                // and space 2, so position 3, the last entry, hides its divider.
                int space = 1;
                if (hasHeader()) {
                    space = 2;
                }

                // Graying for querying comes after the normal colors are set, so it wins.
                if (querying) {
                    ViewUtils.setTextColor2(recordName, ResUtils.getColor2(R.color.emui_color_gray_5));
                    ViewUtils.setTextColor2(availableTime, ResUtils.getColor2(R.color.emui_color_gray_5));
                    ViewUtils.setTextColor2(activateLeftTime, ResUtils.getColor2(R.color.emui_color_gray_5));
                    ViewUtils.setTextColor2(remaining_text, ResUtils.getColor2(R.color.emui_color_gray_5));
                    ViewUtils.setTextColor2(extraText, ResUtils.getColor2(R.color.emui_color_gray_5));
                    ViewUtils.setTextColor2(onlyLimitDescText, ResUtils.getColor2(R.color.emui_color_gray_5));
                }

                if (index == getItemCount() - space) {
                    divider.setVisibility(View.GONE);
                } else {
                    divider.setVisibility(View.VISIBLE);
                }
            } else {
                Logger.error(TAG, "initViewContent e,data is null");
            }
            // Hides the container of the limit note when both it and the not-supported text are
            // gone, so no empty gap remains. This also runs when data is null, using whatever
            // visibility those views already have.
            View layoutParent = ClassCastUtils.cast(onlyLimitDesc.getParent(), View.class);
            if (onlyLimitDesc.getVisibility() == View.GONE && unsupportText.getVisibility() ==
                View.GONE) {
                ViewUtils.setViewVisibility2(layoutParent, View.GONE);
            } else {
                ViewUtils.setViewVisibility2(layoutParent, View.VISIBLE);
            }
        }

        /**
         * A usable entry gets its enable or close button, both disabled while the status is in the
         * busy set or a query runs. An unusable entry hides both buttons, shows a not-supported
         * note and grays every text.
         */
        private void updateActionButtons(int index, AvailableServiceData data, ViewStatus
            statusReference, boolean isCurrent) {
            if (data.isValid()) {
                Logger.info(TAG, "getUsable");
                bindEnableButtons(data, isCurrent);
                boolean disable = false;
                if (ViewStatusUtils.busyStatuses.contains(statusReference) || querying) {
                    disable = true;
                }
                Logger.info(TAG, "enable: " + disable);
                ViewUtils.setEnabled2(closeButton, !disable);
                ViewUtils.setEnabled2(enableButton, !disable);
                ViewUtils.setClickListener(enableButton, VSimRecycleViewAdapter
                    .createEnableClickListener(enableButton.getId(), index, data, enableClickListener));
                ViewUtils.setClickListener(closeButton, VSimRecycleViewAdapter
                    .createDisableClickListener(closeButton.getId(), index, data,
                        disableClickListener));
            } else {
                Logger.info(TAG, "get unUsable");
                ViewUtils.setViewVisibility2(enableButton, View.GONE);
                ViewUtils.setViewVisibility2(closeButton, View.GONE);
                // Depends on bindOtherData having run first. With the limit note showing, the
                // not-supported text appears beside it; otherwise the alternate gone-state text is
                // shown.
                if (onlyLimitDesc.getVisibility() == View.VISIBLE) {
                    ViewUtils.setViewVisibility2(unsupportText, View.VISIBLE);
                    ViewUtils.setViewVisibility2(unsupportGoneText, View.GONE);
                } else {
                    ViewUtils.setViewVisibility2(unsupportText, View.GONE);
                    ViewUtils.setViewVisibility2(unsupportGoneText, View.VISIBLE);
                }
                ViewUtils.setTextValue(unsupportText, ResUtils.getString5(R.string.service_current_not_support));
                ViewUtils.setTextColor2(recordName, ResUtils.getColor2(R.color.emui_color_gray_5));
                ViewUtils.setTextColor2(availableTime, ResUtils.getColor2(R.color.emui_color_gray_5));
                ViewUtils.setTextColor2(activateLeftTime, ResUtils.getColor2(R.color.emui_color_gray_5));
                ViewUtils.setTextColor2(remaining_text, ResUtils.getColor2(R.color.emui_color_gray_5));
                ViewUtils.setTextColor2(extraText, ResUtils.getColor2(R.color.emui_color_gray_5));
                ViewUtils.setTextColor2(onlyLimitDescText, ResUtils.getColor2(R.color.emui_color_gray_5));
            }
        }

        /**
         * Returns whether the row is the one currently in use. Activated rows (1002) show
         * remaining time, taken from the activated order for type 3 and from the activated coupon
         * otherwise, and 0 if that object is missing. Other rows go through isCurrentlyActive and
         * bindAvailableState.
         */
        private boolean bindStatusView(AvailableServiceData data, ViewStatus statusReference) {
            boolean isCurrent = false;
            // 1002: 已激活服务
            if (data.getEnableState2() == 1002) {
                ViewUtils.setViewVisibility2(availableTime, View.GONE);
                ViewUtils.setViewVisibility2(activateLeftTime, View.VISIBLE);
                long hours = 0;
                boolean isCurrentType = (data.getPriority() == 1);
                Logger.info(TAG, "updateItemView getItemType is activated isCurrent: " + data.getPriority());
                if (data.getType() == 3) {
                    Logger.info(TAG, "is activate Order");
                    if (null != data.getActivatedOrder()) {
                        hours = data.getActivatedOrder().getLeftTime();
                    }
                } else {
                    Logger.info(TAG, "is activate coupon");
                    if (null != data.getActivatedCoupon()) {
                        hours = data.getActivatedCoupon().getLeftTime();
                    }
                }
                // An activated row counts as current only when its priority is 1, the status is
                // neither closed nor master, and airplane mode is off.
                if (ViewStatusUtils.isClosedStatus(statusReference) || NetworkUtils
                    .isAirplaneModeOn(ContextUtils.getApplicationContext()) ||
                    ViewStatusUtils.isMasterStatus(statusReference)) {
                    Logger.info(TAG, "is close state or air mode");
                } else {
                    isCurrent = isCurrentType;
                }
                bindActivatedTime(data, isCurrent, hours);
                int startColor = ResUtils.getColor2(R.color.emui_primary);
                ViewUtils.setTextColor2(activateLeftTime, startColor);
            } else {
                Logger.info(TAG, "updateItemView getItemType is available");
                isCurrent = isCurrentlyActive(data, statusReference);
                bindAvailableState(data, isCurrent);
            }
            return isCurrent;
        }

        /**
         * Current rows show the in-use label in place of the validity period. Other rows format
         * the validity type, begin and end through the helper getters.
         */
        private void bindAvailableState(AvailableServiceData data, boolean isCurrent) {
            Logger.info(TAG, "setAvailableBtn.");
            if (isCurrent) {
                ViewUtils.setViewVisibility2(availableTime, View.GONE);
                ViewUtils.setViewVisibility2(activateLeftTime, View.VISIBLE);
                ViewUtils.setTextValue(activateLeftTime, ResUtils.getString5(R.string.current_using_service));
            } else {
                ViewUtils.setViewVisibility2(availableTime, View.VISIBLE);
                ViewUtils.setViewVisibility2(activateLeftTime, View.GONE);
                String timeDesc = ProductInfoUtils.formatValidTime(AvailableDataHelper.getServiceType
                    (data), AvailableDataHelper.getServiceCode(data), AvailableDataHelper.getServiceDesc(data));
                ViewUtils.setTextValue(availableTime, timeDesc);
                ViewUtils.setTextColor2(availableTime, ResUtils.getColor2(R.color.emui_color_gray_7));
            }
        }

        /**
         * Same rule as the activated branch of bindStatusView: priority 1 makes the row current
         * unless the status is closed or master or airplane mode is on.
         */
        private boolean isCurrentlyActive(AvailableServiceData data, ViewStatus statusReference) {
            int priority = data.getPriority();
            boolean isCurrentType = (priority == 1);
            Logger.info(TAG, "getAvailableCurrent viewStatus " + statusReference +
                ", isCurrentType:" + priority);
            return (ViewStatusUtils.isClosedStatus(statusReference) || NetworkUtils
                .isAirplaneModeOn(ContextUtils.getApplicationContext()) ||
                ViewStatusUtils.isMasterStatus(statusReference)) ? false : isCurrentType;
        }

        /**
         * Picks one of three labels. Current rows get the in-use label. A nonzero pay type, an
         * inactive entry and a card id matching the device's current card id give the
         * activated-elsewhere plural text. Anything else gets the left-time text.
         */
        private void bindActivatedTime(AvailableServiceData data, boolean isCurrent, long hour) {
            if (isCurrent) {
                ViewUtils.setTextValue(activateLeftTime, ResUtils.getString5(R.string.current_using_service));
            } else if (data.getPayType() != 0 && !data
                .isActive() && StringUtils.isEqual(data.getCardId(), VSim.getCardApi().getCardId())) {
                // The hour count is narrowed to int for plural selection while formatDayOrHourTime
                // gets the full long. For example, 30 hours selects the plural form for 30.
                String availableOnOtherPhone = ResUtils.getQuantityString2(R.plurals
                    .activated_on_other_phone_new, (int) hour,
                    ProductInfoUtils.formatDayOrHourTime(hour));
                ViewUtils.setTextValue(activateLeftTime, availableOnOtherPhone);
            } else {
                String availableDesc = ResUtils.getStringFormatted(R.string.availservice_left_time,
                    ProductInfoUtils.formatDayOrHourTime(hour));
                ViewUtils.setTextValue(activateLeftTime, availableDesc);
            }
        }

        /**
         * Current rows show only the close button. Other rows show only the enable button, with
         * the continued-use label for types 3 and 4 and the other label for the rest. Both
         * not-supported texts are hidden in every case.
         */
        private void bindEnableButtons(AvailableServiceData data, boolean isCurrent) {
            int type = data.getType();
            Logger.info(TAG, "setEnableBtnData isCurrent: " + isCurrent + ", type: " + type);
            if (isCurrent) {
                ViewUtils.setViewVisibility2(closeButton, View.VISIBLE);
                ViewUtils.setViewVisibility2(enableButton, View.GONE);
                ViewUtils.setViewVisibility2(unsupportText, View.GONE);
                ViewUtils.setViewVisibility2(unsupportGoneText, View.GONE);
            } else if (type == 3 || type == 4) {
                ViewUtils.setViewVisibility2(closeButton, View.GONE);
                ViewUtils.setViewVisibility2(enableButton, View.VISIBLE);
                ViewUtils.setViewVisibility2(unsupportText, View.GONE);
                ViewUtils.setViewVisibility2(unsupportGoneText, View.GONE);
                ViewUtils.setTextValue(enableButton, ResUtils.getString5(R.string.continued_use_btn_text));
            } else {
                ViewUtils.setViewVisibility2(closeButton, View.GONE);
                ViewUtils.setViewVisibility2(enableButton, View.VISIBLE);
                ViewUtils.setViewVisibility2(unsupportText, View.GONE);
                ViewUtils.setViewVisibility2(unsupportGoneText, View.GONE);
                ViewUtils.setTextValue(enableButton, ResUtils.getString5(R.string.product_coupondesc_used));
            }
        }

        /**
         * Loads the entry's image from its remark when one is present. The auto-execute tip shows
         * only when getExeCountry returns text and isAutoExecute is true. The limit note shows for
         * non-current rows that have pay type 0 or are active.
         */
        private void bindOtherData(ViewStatus statusReference, AvailableServiceData data, boolean
            isCurrent) {
            if (data.getRemark() != null) {
                GlideFacadeUi.loadImageDefault1(data.getRemark(), itemPic);
            }
            String exectedCounteries = AvailableDataHelper.getExeCountry(data, isCurrent, VSimRecycleViewAdapter.this
                .showCountry);
            if (!TextUtils.isEmpty(exectedCounteries)) {
                if (AvailableDataHelper.isAutoExecute(data)) {
                    ViewUtils.setTextValue(autoEnableTitle, exectedCounteries);
                    ViewUtils.setViewVisibility2(autoEnableTitle, View.VISIBLE);
                } else {
                    ViewUtils.setViewVisibility2(autoEnableTitle, View.GONE);
                }
            } else {
                ViewUtils.setViewVisibility2(autoEnableTitle, View.GONE);
            }
            int accountyType = data.getPayType();
            boolean isCurrentType = isCurrent;
            // Forced to false under a closed or master status or airplane mode, matching the rule
            // used when isCurrent was derived.
            if (ViewStatusUtils.isClosedStatus(statusReference)
                || NetworkUtils.isAirplaneModeOn(ContextUtils.getApplicationContext())
                || ViewStatusUtils.isMasterStatus(statusReference)) {
                isCurrentType = false;
            }
            Logger.info(TAG, "setOtherData accountType type: " + data.getPayType());
            if (accountyType == 0 && !isCurrentType) {
                ViewUtils.setViewVisibility2(onlyLimitDesc, View.VISIBLE);
                ViewUtils.setTextColor2(onlyLimitDescText, ResUtils.getColor2(R.color.emui_color_gray_7));
            } else if (data.isActive() && !isCurrentType) {
                ViewUtils.setViewVisibility2(onlyLimitDesc, View.VISIBLE);
                ViewUtils.setTextColor2(onlyLimitDescText, ResUtils.getColor2(R.color.emui_color_gray_7));
            } else {
                ViewUtils.setViewVisibility2(onlyLimitDesc, View.GONE);
            }
        }
    }

    /**
     *购买按钮holder.
     */
    class PurchaseViewHolder extends BaseViewHolder {
        private TextView purchaseText;

        public PurchaseViewHolder(View view) {
            super(view);
        }

        /**
         * The enabled state follows isButtonDisabled at bind time, so it changes only when the row
         * is bound again.
         */
        public void bindPurchase() {
            Logger.info(TAG, "PurchaseViewHolder bindData: " + querying);
            purchaseText = findView(R.id.awailable_service_purchase, TextView.class);
            boolean enable = !isButtonDisabled();
            Logger.info(TAG, "PurchaseViewHolder mPurchaseTv enable: " + enable);
            purchaseText.setEnabled(enable);
            ViewUtils.setClickListener(purchaseText, VSimRecycleViewAdapter
                .createBuyClickListener(buyClickListener));
        }
    }

    /**
     * 登录ViewHolder.
     */
    class LoginViewHolder extends BaseViewHolder {
        private AccountLoginView loginView;

        public LoginViewHolder(View view) {
            super(view);
        }

        public void bindLogin() {
            Logger.info(TAG, "LoginViewHolder bindData: " + querying);
            loginView = findView(R.id.account_login_view, AccountLoginView.class);
            if (loginView != null) {
                // Casting to LinearLayout.LayoutParams assumes the login view sits in a
                // LinearLayout; any other parent would throw ClassCastException.
                LinearLayout.LayoutParams params = (LinearLayout.LayoutParams) loginView
                    .getLayoutParams();
                params.topMargin = ResUtils.getDimensionPixelSize2(R.dimen.h_elementsMarginVerticalM);
                loginView.setLayoutParams(params);

                // The button stays enabled only if it was already enabled and no query is running.
                boolean loginEnable = loginView.getLoginBtnEnable();
                loginEnable = !querying && loginEnable;
                loginView.setLoginBtnEnable(loginEnable);
            }
        }
    }

    /**
     * 标题 ViewHolder.
     */
    class TitleViewHolder extends BaseViewHolder {
        TitleViewHolder(View view) {
            super(view);
        }

        void bindTitle() {
            Logger.info(TAG, "TitleViewHolder bindData: " + querying);
            TextView textView = findView(R.id.order_title_num, TextView.class);
            // orderCount is formatted into the title, and the progress bar beside it shows only
            // while querying.
            String warningText = ResUtils.getStringFormatted(R.string.mini_connect_bar_content, orderCount);
            ViewUtils.setTextValue(textView, warningText);
            EmuiProgressBar progressBar = findView(R.id.order_title_progress, EmuiProgressBar.class);
            int isVisible = querying ? View.VISIBLE : View.GONE;
            progressBar.setVisibility(isVisible);
        }
    }

    /**
     *加载loading ViewHolder.
     */
    class LoadingViewHolder extends BaseViewHolder {
        LoadingViewHolder(View view) {
            super(view);
        }

        void bindLoading() {
        }
    }

    /**
     * 空视图ViewHolder.
     */
    class EmptyViewHolder extends BaseViewHolder {
        EmptyViewHolder(View view) {
            super(view);
        }

        /**
         * Serves both empty-state types, with the same enable rule and buy listener as the
         * purchase row.
         */
        void bindEmpty() {
            EmuiButton purchaseBtn = findView(R.id.purchase_button, EmuiButton.class);
            boolean enable = !isButtonDisabled();
            Logger.info(TAG, "EmptyViewHolder purchaseBtn enable: " + purchaseBtn);
            purchaseBtn.setEnabled(enable);
            ViewUtils.setClickListener(purchaseBtn, VSimRecycleViewAdapter
                .createBuyClickListener(buyClickListener));
        }
    }

    /**
     * 展示更多ViewHolder.
     */
    class ShowMoreViewHolder extends BaseViewHolder {
        ShowMoreViewHolder(View view) {
            super(view);
            // Made visible on creation, whatever visibility the inflated layout starts with.
            ViewUtils.setViewVisibility2(view, View.VISIBLE);
        }

        void bindShowMore() {
            // The click is set on the inner show-more layout, not on the whole item view.
            View layout = findView(R.id.show_more_layout, View.class);
            ViewUtils.setClickListener(layout, VSimRecycleViewAdapter.createShowMoreClickListener(showMoreClickListener));
        }
    }
}
