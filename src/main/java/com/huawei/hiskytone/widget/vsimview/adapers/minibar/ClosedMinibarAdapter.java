/*
 * Mini bar shown while the virtual SIM is closed. It shows the travel name and a red tip and, only
 * when PayAfterUseUtils reports only pay-after-use orders, either an enable button or a second
 * button that just shows a toast. bindView resolves the order id, finds its AvailableServiceData
 * in the cached services, computes and stores its enable state if that is unknown, and picks which
 * button to show. It keeps orderId, enableState and the enable button in fields that the click
 * handlers read later. Tapping enable builds an analytics event, then either enables at once or
 * first refreshes the user's auth state asynchronously.
 */
package com.huawei.hiskytone.widget.vsimview.adapers.minibar;

import android.content.Context;
import android.view.View;
import android.widget.ImageView;
import android.widget.TextView;
import com.huawei.hiskytone.constants.ViewStatus;
import com.huawei.hiskytone.model.bo.vsim.VSimUsingInfo;
import com.huawei.hiskytone.model.http.skytone.response.PayAfterUseOrder;
import com.huawei.hiskytone.model.http.skytone.response.block.AvailableServiceData;
import com.huawei.hiskytone.model.hianalytics.PageStatisticsEvent;
import com.huawei.hiskytone.model.vsim.AvailableServices;
import com.huawei.hiskytone.model.vsim.VsimInfo;
import com.huawei.hiskytone.repositories.memory.AvailableDataChecker;
import com.huawei.hiskytone.repositories.memory.AvailableServiceMemoryCache;
import com.huawei.hiskytone.repositories.memory.AvailableServiceSelector;
import com.huawei.hiskytone.repositories.memory.UserAuthStateMemoryCache;
import com.huawei.hiskytone.travels.TravelFragment;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.widget.vsimview.adapers.VSimMiniBarCardBaseAdapter;
import com.huawei.hiskytone.widget.vsimview.util.VSimViewUsingHelper;
import com.huawei.hms.network.networkkit.api.NetworkUtils2;
import com.huawei.hms.network.networkkit.api.HiAnalyticsReporter;
import com.huawei.hms.network.networkkit.api.TypeAnalyticsEvent;
import com.huawei.hms.network.networkkit.api.UserAuthService;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.ClientInfoProvider;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.CallResults;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.ActivityStack;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.scaffold.log.model.behaviour.account.accountauthentication.AccountAuthScene;
import com.huawei.uikit.phone.hwbutton.widget.HwButton;
import java.util.List;
import java.util.Optional;
import com.huawei.hms.network.networkkit.api.MainThreadCallback;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.hms.network.networkkit.api.PayAfterUseUtils;
import com.huawei.hms.network.networkkit.api.UserAuthState;

/**
 * vsim关闭状态的mini bar
 */
public class ClosedMinibarAdapter extends VSimMiniBarCardBaseAdapter {
    private static final String TAG = "ClosedMinibarAdapter";

    /**
     * Set in bindView from availableServiceData; showEnterServiceAreaTip reads it at tap time, so
     * it reflects the latest bind.
     */
    private int enableState;
    private boolean hasPayAfterUseOnly;
    /**
     * The free-benefits order id when there is one, otherwise the pay-after-use order id.
     * onEnableClick and its async callback read the field when they run, not when the tap happens.
     */
    private String orderId;
    private TextView myTravelView;
    private ImageView tipRedView;
    private HwButton enableButton;

    public ClosedMinibarAdapter(ViewStatus... status) {
        super(status);
    }

    private void showEnterServiceAreaTip(View button) {
        // Only state 10001 gives feedback; for any other state, a tap on this button does nothing.
        if (enableState == 10001) {
            ToastUtils.showShortResToast(R.string.enter_service_area);
        }
    }

    private void onEnableClick(AvailableServiceData availableServiceData, View button) {
        // The event is built and handed to HiAnalyticsReporter on every tap, before any auth check
        // decides whether enabling happens.
        PageStatisticsEvent hiAnalyticBuilder = new TypeAnalyticsEvent(1);
        hiAnalyticBuilder.setPageType("hiskytone_order_enable_click");
        hiAnalyticBuilder.setCurrentPageDuration(TravelFragment.class.getCanonicalName());
        HiAnalyticsReporter.getInstance().setCommonParams(hiAnalyticBuilder);
        // When the service's coverages need no auth area, enabling goes ahead with orderId and the
        // service's region description, and the auth state is not checked.
        if (!UserAuthService.get().needAuthArea(availableServiceData.getCoverages())) {
            Logger2.info(TAG, "OnClickListener, not in needAuth area");
            enableVSim(new VSimViewUsingHelper.EnableVSimRequest(orderId,
                null, availableServiceData.getRegionDesc()));
        } else {
            final int authState = UserAuthService.get().getAuthState();
            Logger2.info(TAG, "OnClickListener, AuthState: " + authState);
            // If the check on NetworkUtils2 fails, or the cached auth state is 3, it enables without
            // reloading; otherwise the auth state is refreshed first.
            if (!NetworkUtils2.isNetworkConnected() || authState == 3) {
                enableVSim(new VSimViewUsingHelper.EnableVSimRequest(orderId,
                    null, availableServiceData.getRegionDesc()));
            } else {
                // The button stays in its waiting state until the forced reload returns; the
                // callback clears that state before it acts on the result.
                enableButton.setWaitingEnable(true, "");
                UserAuthStateMemoryCache.getInstance().loadForce().addCallback(new MainThreadCallback<UserAuthState>() {
                    @Override
                    public void onResult(AsyncTasks.TaskResult<UserAuthState> result) {
                        enableButton.setWaitingEnable(false, "");
                        final UserAuthState authStateResult = CallResults.getResult(result, null);
                        Logger2.debug(TAG, "authStateResult: " + authStateResult);
                        // A missing result falls back to 2, which takes the last branch: if no
                        // UserAuthState comes back, the user is sent to startAuthWithTip instead
                        // of enabling.
                        final int stateResult = Optional.ofNullable(authStateResult)
                                .map(UserAuthState::getAuthState)
                                .orElse(2);
                        Logger2.debug(TAG, "stateResult: " + stateResult);
                        // Only 3 enables and only 1 shows the under-review toast; any other value
                        // starts authentication from the base activity.
                        if (stateResult == 3) {
                            enableVSim(new VSimViewUsingHelper.EnableVSimRequest(orderId,
                                null, availableServiceData.getRegionDesc()));
                        } else if (stateResult == 1) {
                            ToastUtils.showShortResToast(R.string.userauth_under_review_tip);
                        } else {
                            UserAuthService.get().startAuthWithTip(ActivityStack.getBaseActivity(),
                                    null, AccountAuthScene.ORDER_ENABLE);
                        }
                    }
                });
            }
        }
    }

    private void setTipRedVisible(boolean isVisible) {
        // GONE rather than INVISIBLE, so a hidden tip takes no space.
        int value = isVisible ? View.VISIBLE : View.GONE;
        ViewUtils2.setVisibilityValue(tipRedView, value);
    }

    @Override
    public void bindView(View view, VSimUsingInfo data) {
        super.bindView(view, data);
        tipRedView = ViewUtils2.findViewOfType(view, R.id.tip_red, ImageView.class);
        myTravelView = ViewUtils2.findViewOfType(view, R.id.my_travel, TextView.class);
        enableButton = ViewUtils2.findViewOfType(view, R.id.minibar_enable_btn, HwButton.class);
        HwButton disableButton = ViewUtils2.findViewOfType(view, R.id.minibar_disable_btn, HwButton.class);
        setMyTravelText(getTravelName(data));
        // The tip's visibility follows the inherited needSpace flag.
        setTipRedVisible(needSpace);
        hasPayAfterUseOnly = PayAfterUseUtils.isOnlyPayAfterUseOrder();
        // Every early return below hides both buttons, leaving only the travel text and the tip.
        if (!hasPayAfterUseOnly) {
            Logger2.error(TAG, "not onlyHasPayAfterUseOrder.");
            ViewUtils2.setVisibilityValue(enableButton, View.GONE);
            ViewUtils2.setVisibilityValue(disableButton, View.GONE);
            return;
        }
        orderId = PayAfterUseUtils.getPayAfterUseOrderId();
        // A non-empty free-benefits order id takes priority over the pay-after-use order id.
        String freeOrderId = PayAfterUseUtils.getPayAfterUseFreeBenefitsOrderId();
        if (!StringUtils3.isEmpty(freeOrderId)) {
            Logger2.info(TAG, "payAfterUseOrder, use payAfterUseFreeBenefits orderId");
            orderId = freeOrderId;
        }
        if (StringUtils3.isEmpty(orderId)) {
            Logger2.error(TAG, "orderId is null.");
            ViewUtils2.setVisibilityValue(enableButton, View.GONE);
            ViewUtils2.setVisibilityValue(disableButton, View.GONE);
            return;
        }
        AvailableServices availableService = AvailableServiceMemoryCache.getInstance().getCachedServices();
        if(availableService == null) {
            Logger2.error(TAG, "availableServices is null.");
            ViewUtils2.setVisibilityValue(enableButton, View.GONE);
            ViewUtils2.setVisibilityValue(disableButton, View.GONE);
            return;
        }
        // orderId is passed for both id arguments of the selector.
        AvailableServiceData availableServiceData =
            AvailableServiceSelector.selectByIds(availableService, orderId, orderId);
        if(availableServiceData == null) {
            Logger2.error(TAG, "availableServiceData is null.");
            ViewUtils2.setVisibilityValue(enableButton, View.GONE);
            ViewUtils2.setVisibilityValue(disableButton, View.GONE);
            return;
        }
        List<PayAfterUseOrder> sxyServiceOrders = availableService.getSxyServiceOrders();
        // Only the first sxy order's isEffective picks the label, and both buttons get the same
        // text; with no such orders the labels are left as they were.
        if (!CollectionUtils.isCollectionEmpty(sxyServiceOrders)) {
            boolean isEffective = sxyServiceOrders.get(0).isEffective();
            ViewUtils2.setTextSequence(enableButton,
                    ResourceUtils.getString(isEffective
                            ? R.string.continued_use_btn_text : R.string.order_detail_enable));
            ViewUtils2.setTextSequence(disableButton,
                    ResourceUtils.getString(isEffective
                            ? R.string.continued_use_btn_text : R.string.order_detail_enable));
        }
        enableState = availableServiceData.getEnableState();
        Logger2.info(TAG, "enableState: " + enableState);
        // -1 marks a state that has not been computed yet. It is checked with AvailableDataChecker
        // against a version string, and the result is written back into availableServiceData, so
        // code holding that object sees the computed state.
        if (enableState == -1) {
            boolean isFenceFastEnable = VsimInfo.getInstance().isEnabled();
            Logger2.info(TAG, "init ClosedMinibar getEnable retry, isFenceFastEnable: " + isFenceFastEnable);
            // The version checked is the VSim secondary id when fence fast enable is on, otherwise
            // the value from ClientInfoProvider.
            String appVersion = isFenceFastEnable ? VsimInfo.getInstance().getSecondaryId() :
                ClientInfoProvider.get().getAppVersion();
            enableState = AvailableDataChecker.checkSupport(availableServiceData, appVersion);
            availableServiceData.setEnableState(enableState);
        }
        // State 10000 shows the enable button; any other state, such as 10001, shows the second
        // button, whose tap gives the enter-service-area toast.
        if (enableState == 10000) {
            ViewUtils2.setVisibilityValue(enableButton,
                hasPayAfterUseOnly ? View.VISIBLE : View.GONE);
            ViewUtils2.setVisibilityValue(disableButton, View.GONE);
        } else {
            ViewUtils2.setVisibilityValue(enableButton, View.GONE);
            ViewUtils2.setVisibilityValue(disableButton,
                    hasPayAfterUseOnly ? View.VISIBLE : View.GONE);
        }
        // Listeners are attached only after all the early returns, so a card that hid its buttons
        // gets no handlers on this bind. The enable lambda captures this bind's
        // availableServiceData.
        ViewUtils2.setOnClickListenerSafe(disableButton, v -> showEnterServiceAreaTip(v));
        ViewUtils2.setOnClickListenerSafe(enableButton, v -> onEnableClick(availableServiceData, v));
    }

    /**
     * 设置我的行程的文本
     * @param text 文本
     */
    public void setMyTravelText(String text) {
        ViewUtils2.setTextSequence(myTravelView, text);
    }

    @Override
    public View createView(Context parent) {
        return inflateLayout(parent, R.layout.minibar_card_closed);
    }
}
