/*
 * Builds one fixed set of status view adapters per display mode and hands them out by mode number.
 * The constructor creates every adapter once, passing each one the ViewStatus values listed for
 * it, and groups them into six lists: mini bar, detail, card, head, present-card detail and mask.
 * getAdapters maps a mode number to one of those lists and falls back to the card list. Three
 * getters expose single adapters that are also members of the lists, so callers reach the same
 * instance either way and share any state it keeps.
 */
package com.huawei.hiskytone.widget.vsimview;

import static com.huawei.hiskytone.constants.ViewStatus.*;

import com.huawei.hiskytone.widget.vsimview.adapers.ClosedDetailAdapter;
import com.huawei.hiskytone.widget.vsimview.adapers.StatusViewAdapter;
import com.huawei.hiskytone.widget.vsimview.adapers.VSimAvailableViewAdapter;
import com.huawei.hiskytone.widget.vsimview.adapers.card.ClosingCardAdapter;
import com.huawei.hiskytone.widget.vsimview.adapers.card.NonUsedTravelCardAdapter;
import com.huawei.hiskytone.widget.vsimview.adapers.card.SlaveLimitTravelCardAdapter;
import com.huawei.hiskytone.widget.vsimview.adapers.detail.ClosingDetailAdapter;
import com.huawei.hiskytone.widget.vsimview.adapers.detail.OpeningDetailCardAdapter;
import com.huawei.hiskytone.widget.vsimview.adapers.detail.SlaveLimitDetailCardAdapter;
import com.huawei.hiskytone.widget.vsimview.adapers.detail.SlaveNormalDetailCardAdapter;
import com.huawei.hiskytone.widget.vsimview.adapers.head.SlaveLoadingHeadCardAdapter;
import com.huawei.hiskytone.widget.vsimview.adapers.mask.VSimMaskViewAdapter;
import com.huawei.hiskytone.widget.vsimview.adapers.minibar.ClosedMinibarAdapter;
import com.huawei.hiskytone.widget.vsimview.adapers.minibar.ErrorStateMiniBarAdapter;
import com.huawei.hiskytone.widget.vsimview.adapers.minibar.InactiveMiniBarAdapter;
import com.huawei.hiskytone.widget.vsimview.adapers.minibar.OpeningProcessMiniBarAdapter;
import com.huawei.hiskytone.widget.vsimview.adapers.minibar.RetryPreloadMiniBarCardAdapter;
import com.huawei.hiskytone.widget.vsimview.adapers.minibar.SlaveLimitMiniBarAdapter;
import com.huawei.hiskytone.widget.vsimview.adapers.minibar.SlaveNormalDetailMinibarAdapter;
import com.huawei.hiskytone.widget.vsimview.adapers.presentdetail.PackageCardInUseAdapter;
import com.huawei.hiskytone.widget.vsimview.adapers.presentdetail.PresentCardUnUsedAdapter;
import com.huawei.hms.network.networkkit.api.SwitchoverVSimAdapter;
import com.huawei.hms.network.networkkit.api.UnknownMiniBarAdapter;
import com.huawei.hms.network.networkkit.api.SlaveNormalCardAdapter;
import com.huawei.hms.network.networkkit.api.SlavePreloadCardAdapter;
import com.huawei.hms.network.networkkit.api.OpeningCardAdapter;
import com.huawei.hms.network.networkkit.api.SlavePreloadMiniBarAdapter;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.CollectionUtils;

import java.util.Arrays;
import java.util.Collections;
import java.util.List;

/**
 * View 适配器工厂
 *
 */
public class AdapterFactory {
    /**
     * Log tag used by the debug line in getAdapters.
     */
    private static final String TAG = "AdapterFactory";

    /**
     * 不同的模式
     *
     */
    public interface AdapterMode {

        /**
         *   normal mode
         *
         */
        int MODE_0 = 0;
        /**
         *  minibar mode
         *
         */
        int MODE_1 = 1;
        /**
         *  detail mode
         *
         */
        int MODE_2 = 2;
        /**
         *  head mode
         *
         */
        int MODE_3 = 3;
        /**
         *   present detail mode
         *
         */
        int MODE_4 = 4;
        /**
         * mask mode
         *
         */
        int MODE_5 = 5;
    }

    /**
     * Each list is built once in the constructor and returned as-is by getAdapters, so every
     * caller asking for a mode gets the same list and the same adapter objects. The Arrays.asList
     * lists are fixed-size, so add or remove on them throws UnsupportedOperationException.
     */
    private final List<StatusViewAdapter> minibarAdapters;
    private final List<StatusViewAdapter> detailAdapters;
    /**
     * In card mode CHECKPAY_LOADING_NORMAL goes to SwitchoverVSimAdapter, while the mini bar and
     * detail lists group it with the opening statuses. ClosingCardAdapter gets no statuses at all.
     */
    private final List<StatusViewAdapter> cardAdapters;
    /**
     * Head mode has one adapter, held in a singletonList that rejects any change.
     */
    private final List<StatusViewAdapter> headAdapters;
    /**
     * Holds presentDetailAdapter and PackageCardInUseAdapter, in that order.
     */
    private final List<StatusViewAdapter> presentAdapters;
    /**
     * Mask mode has one adapter, held in a singletonList.
     */
    private final List<StatusViewAdapter> maskAdapters;

    /**
     * Same instance as the first entry of cardAdapters; getServiceAdapter returns it.
     */
    private final VSimAvailableViewAdapter serviceAdapter;
    /**
     * Same instance as the first entry of detailAdapters; getClosedAdapter returns it. It keeps a
     * mutable field between binds, so both paths see that state.
     */
    private final ClosedDetailAdapter closedAdapter;

    /**
     * Same instance as the first entry of presentAdapters; getPresentDetailAdapter returns it.
     */
    private final PresentCardUnUsedAdapter presentDetailAdapter;

    /**
     * construction
     */
    public AdapterFactory() {
        // 未使用详情卡片
        closedAdapter = new ClosedDetailAdapter(
                CLOSED_IN_SERVICE,
                CLOSED_OUT_OF_SERVICE,
                CLOSED_UNKNOWN_SERVICE,
                SLAVE_LOW_STOCK,
                VSIM_REGISTER_LIMIT,
                SLAVE_LOAD_ERROR,
                NOT_SUPPORT,
                WIFI_NETWORK_ERROR,
                AIRMODE);
        // 未使用卡片
        serviceAdapter = new VSimAvailableViewAdapter(
                CLOSED_IN_SERVICE,
                CLOSED_OUT_OF_SERVICE,
                CLOSED_UNKNOWN_SERVICE,
                ROOT,
                LOW_VERSION,
                AIRMODE,
                NOT_SUPPORT,
                VSIM_REGISTER_LIMIT,
                SLAVE_LOAD_ERROR,
                SLAVE_LOW_STOCK,
                WIFI_NETWORK_ERROR);

        // 迷你条卡片
        minibarAdapters = Arrays.asList(
                new ClosedMinibarAdapter(CLOSED_IN_SERVICE, CLOSED_OUT_OF_SERVICE, CLOSED_UNKNOWN_SERVICE),
                new ErrorStateMiniBarAdapter(
                        AIRMODE,
                        WIFI_NETWORK_ERROR,
                        SLAVE_LOW_STOCK,
                        VSIM_REGISTER_LIMIT,
                        NOT_SUPPORT,
                        OUT_OF_SERVICE_SLAVE_PRELOAD,
                        SLAVE_PRELOAD_UNKNOWN,
                        SLAVE_LOAD_ERROR,
                        ROOT,
                        LOW_VERSION
                ),
                new InactiveMiniBarAdapter(INACTIVE, ACTIVATING),
                new OpeningProcessMiniBarAdapter(
                        OPENING,
                        CLOSING,
                        MASTER_REGISTERING,
                        MASTER_NORMAL,
                        SLAVE_REGISTERING,
                        LOADING_MASTER,
                        LOADING_SLAVE,
                        CHECKPAY_LOADING_NORMAL),
                new RetryPreloadMiniBarCardAdapter(CHECKPAY_RETRY_PRELOAD),
                new SlaveLimitMiniBarAdapter(
                        SLAVE_LIMIT,
                        OUT_OF_SERVICE_SLAVE_LIMIT,
                        SHOW_SPEED_ORDER_LOADING,
                        CHECKPAY_LOADING_LIMIT,
                        CHECKPAY_LOADING_PAY_CHECK_LIMIT,
                        CHECKPAY_RETRY_LIMITED,
                        CHECKPAY_RETRY_LIMITED_STRATEGY
                ),
                new SlaveNormalDetailMinibarAdapter(
                        SLAVE_NORMAL,
                        OUT_OF_SERVICE_SLAVE_NORMAL
                ),
                new SlavePreloadMiniBarAdapter(SLAVE_PRELOAD),
                new UnknownMiniBarAdapter(UNKNOWN)
        );
        // 后续详情卡片
        detailAdapters = Arrays.asList(
                closedAdapter,
                new ClosingDetailAdapter(CLOSING),
                new OpeningDetailCardAdapter(
                        OPENING,
                        MASTER_REGISTERING,
                        MASTER_NORMAL,
                        SLAVE_REGISTERING,
                        LOADING_MASTER,
                        LOADING_SLAVE,
                        CHECKPAY_LOADING_NORMAL
                ),
                new SlaveLimitDetailCardAdapter(
                        SLAVE_LIMIT,
                        SHOW_SPEED_ORDER_LOADING,
                        CHECKPAY_LOADING_LIMIT,
                        CHECKPAY_LOADING_PAY_CHECK_LIMIT,
                        CHECKPAY_RETRY_LIMITED,
                        CHECKPAY_RETRY_LIMITED_STRATEGY,
                        OUT_OF_SERVICE_SLAVE_LIMIT
                ),
                new SlaveNormalDetailCardAdapter(
                        SLAVE_NORMAL,
                        OUT_OF_SERVICE_SLAVE_NORMAL
                )
        );
        // 后续所有卡片
        cardAdapters = Arrays.asList(
                serviceAdapter,
                new ClosingCardAdapter(),
                new OpeningCardAdapter(
                        OPENING,
                        MASTER_REGISTERING,
                        MASTER_NORMAL,
                        SLAVE_REGISTERING,
                        LOADING_MASTER,
                        LOADING_SLAVE
                ),
                new NonUsedTravelCardAdapter(CHECKPAY_RETRY_PRELOAD),
                new SlaveLimitTravelCardAdapter(
                        SLAVE_LIMIT,
                        OUT_OF_SERVICE_SLAVE_LIMIT,
                        SHOW_SPEED_ORDER_LOADING,
                        CHECKPAY_RETRY_LIMITED,
                        CHECKPAY_RETRY_LIMITED_STRATEGY,
                        CHECKPAY_LOADING_LIMIT,
                        CHECKPAY_LOADING_PAY_CHECK_LIMIT
                ),
                new SlavePreloadCardAdapter(SLAVE_PRELOAD),
                new SwitchoverVSimAdapter(CHECKPAY_LOADING_NORMAL),
                new SlaveNormalCardAdapter(
                        SLAVE_NORMAL,
                        OUT_OF_SERVICE_SLAVE_NORMAL
                )
        );

        // 头信息
        headAdapters = Collections.singletonList(new SlaveLoadingHeadCardAdapter(
                OPENING,
                LOADING_MASTER,
                LOADING_SLAVE,
                MASTER_REGISTERING,
                MASTER_NORMAL,
                SLAVE_REGISTERING,
                CLOSING)
        );

        // Mask mode takes the same statuses as ErrorStateMiniBarAdapter except
        // SLAVE_PRELOAD_UNKNOWN, which only the mini bar adapter receives.
        maskAdapters = Collections.singletonList(new VSimMaskViewAdapter(ROOT,
                LOW_VERSION,
                AIRMODE,
                WIFI_NETWORK_ERROR,
                SLAVE_LOW_STOCK,
                NOT_SUPPORT,
                OUT_OF_SERVICE_SLAVE_PRELOAD,
                SLAVE_LOAD_ERROR,
                VSIM_REGISTER_LIMIT)
        );

        // 礼物卡详情未使用页面
        presentDetailAdapter = new PresentCardUnUsedAdapter();

        // 礼物卡详情使用中页面
        presentAdapters = Arrays.asList(presentDetailAdapter, new PackageCardInUseAdapter());
    }

    /**
     * 获取适配器
     *
     * @param vsimViewMode mode
     * @return List<StatusViewAdapter>
     */
    public List<StatusViewAdapter> getAdapters(final int vsimViewMode) {
        // Left unassigned here because every switch branch assigns it; a new case must assign it
        // too, or the code will not compile.
        List<StatusViewAdapter> adapters;
        // Only the six AdapterMode values have meaning; any other int takes the default branch.
        switch (vsimViewMode) {
            case AdapterMode.MODE_1:
                adapters = minibarAdapters;
                break;
            case AdapterMode.MODE_2:
                adapters = detailAdapters;
                break;
            case AdapterMode.MODE_3:
                adapters = headAdapters;
                break;
            case AdapterMode.MODE_4:
                adapters = presentAdapters;
                break;
            case AdapterMode.MODE_5:
                adapters = maskAdapters;
                break;
            // MODE_0 and any unknown value, such as 7 or -1, both return cardAdapters, so a wrong
            // mode shows card adapters instead of failing.
            case AdapterMode.MODE_0:
            default:
                adapters = cardAdapters;
                break;
        }
        // Logs the mode and the list size; for example, mode 3 logs "adapters:1" because the head
        // list holds a single adapter.
        Logger2.debug(TAG, "get mode:" + vsimViewMode + ", adapters:" + CollectionUtils.sizeOfCollection(adapters));
        // Returns the shared field, not a copy, so callers must not try to change the list.
        return adapters;
    }

    /**
     * 获取未使用首页adapter
     *
     * @return VSimAvailableViewAdapter
     */
    public VSimAvailableViewAdapter getServiceAdapter() {
        // Returns the same object that getAdapters(MODE_0) holds at index 0.
        return serviceAdapter;
    }

    /**
     * 获取未使用详情adapter
     *
     * @return ClosedDetailAdapter
     */
    public ClosedDetailAdapter getClosedAdapter() {
        // Returns the same object that getAdapters(MODE_2) holds at index 0.
        return closedAdapter;
    }

    /**
     * 获取礼物卡详情未使用页面adapter
     *
     * @return PresentCardUnUsedAdapter
     */
    public PresentCardUnUsedAdapter getPresentDetailAdapter() {
        // Returns the same object that getAdapters(MODE_4) holds at index 0.
        return presentDetailAdapter;
    }
}
