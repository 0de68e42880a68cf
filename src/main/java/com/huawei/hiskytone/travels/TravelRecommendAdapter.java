/*
 * Builds the expandable travel recommendation block: a title row with an expand arrow, plus child
 * cards that are either traffic-product cards or fast-view cards bound through
 * CpRecommendAdapterHelper. convertData keeps the whole ComposeTravelInfo and passes its
 * RecommendInfo on, and createChildView then picks a card for each child by type. Card buttons go
 * through createClickListener into onActionClick. That method checks the service status and then
 * either starts a trial through VSimManager2 or calls startVSimService, which packs a Bundle with
 * buildArgs and starts SmartNotifyTask. The expand state of each item is written to and read back
 * from TravelExpandStateRecord.
 */
package com.huawei.hiskytone.travels;

import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.ImageView;
import android.widget.LinearLayout;
import android.widget.TextView;
import androidx.annotation.NonNull;
import com.huawei.fastviewsdk.api.FastViewContainer;
import com.huawei.fastviewsdk.utils.FastViewUtils;
import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.base.service.serverinterface.been.Coverage;
import com.huawei.hiskytone.components.bus.UIServiceBusMethod;
import com.huawei.hiskytone.constants.ViewStatus;
import com.huawei.hiskytone.controller.impl.vsim.VSimController;
import com.huawei.hiskytone.controller.impl.vsim.VSimDataSupplier;
import com.huawei.hiskytone.controller.utils.ViewStatusUtils;
import com.huawei.hiskytone.model.bo.vsim.VSimUsingInfo;
import com.huawei.hiskytone.model.http.skytone.response.block.ComposeTravelInfo;
import com.huawei.hiskytone.task.CheckPhonePermissionTask;
import com.huawei.hiskytone.task.ClickBuyButtonTask;
import com.huawei.hiskytone.task.SmartNotifyTask;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.utils.CallingCheckMgr;
import com.huawei.hiskytone.widget.component.base.BaseTravelViewHolder;
import com.huawei.hms.network.networkkit.api.CoverageManager;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.CallResults;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.framework.ui.ActivityStack;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.framework.utils.FrameworkUtils;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.scaffold.log.model.LogType;
import com.huawei.skytone.scaffold.log.model.behaviour.travel.TravelTryOutLog;
import com.huawei.skytone.support.data.model.TravelDiscountInfo;
import com.huawei.skytone.support.data.model.TravelTrafficRecommend;
import com.huawei.skytone.support.data.model.compose.BaseExpandItem;
import com.huawei.skytone.support.data.model.compose.ComposeTravelRecommendInfo;
import com.huawei.skytone.support.data.model.compose.RecommendInfo;
import com.huawei.skytone.widget.emui.EmuiButton;
import com.huawei.skytone.widget.emui.EmuiExpandView;
import java.util.Arrays;
import java.util.List;
import org.json.JSONException;
import org.json.JSONObject;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hms.network.networkkit.api.AppLogManager;
import com.huawei.hms.network.networkkit.api.CurrencyUtil;
import com.huawei.hms.network.networkkit.api.MainThreadCallback;
import com.huawei.hms.network.networkkit.api.ResultCallback10;
import com.huawei.hms.network.networkkit.api.ScreenUtils;
import com.huawei.hms.network.networkkit.api.ViewUtils2;

/**
 * 精品推荐适配器
 */
class TravelRecommendAdapter extends
        ExpandAdapter<ComposeTravelInfo, RecommendInfo, Boolean> {

    private static final String TAG = "TravelRecommendAdapter";

    /**
     * TYPE_NONE, TYPE_MCC and TYPE_TRY_OUT hold the same values 0, 1 and 2 as the NotifyType2
     * constants. A listener built with TYPE_NONE therefore lands in the ACTION_PERMISSION_CHECK
     * branch of onActionClick, TYPE_MCC in ACTION_BUY and TYPE_TRY_OUT in ACTION_TRY_OUT, so
     * changing one set reroutes clicks.
     */
    private static final int TYPE_NONE = 0;

    private static final int TYPE_MCC = 1;

    private static final int TYPE_TRY_OUT = 2;

    /**
     * Read once at construction. setScreenWidth replaces it for later fast-view binds, but
     * priceTextMaxWidth is derived only from this initial value.
     */
    private int screenWidth = ScreenUtils.getScreenWidth(true);

    /**
     * Width limit for the small try-out button text: half the screen minus the 56 dp margin. For
     * example, a 1080 px screen at density 3 gives 540 - 168 = 372 px, and text measuring at or
     * above this switches to the large button row.
     */
    private final int priceTextMaxWidth = screenWidth / 2
            - ResourceUtils.getDimensionPixelSize(R.dimen.h_margin_56_dp);

    /**
     * 当前业务不可用状态
     */
    private final List<ViewStatus> unavailableStatuses = Arrays.asList(ViewStatus.CLOSING,
        ViewStatus.ROOT, ViewStatus.LOW_VERSION, ViewStatus.AIRMODE, ViewStatus.NOT_SUPPORT,
        ViewStatus.VSIM_REGISTER_LIMIT, ViewStatus.SLAVE_LOAD_ERROR, ViewStatus.SLAVE_LOW_STOCK,
        ViewStatus.WIFI_NETWORK_ERROR);
    
    /**
     * 当前业务正在处理中状态
     */
    private final List<ViewStatus> loadingStatuses = Arrays.asList(ViewStatus.OPENING, 
        ViewStatus.MASTER_REGISTERING, ViewStatus.LOADING_MASTER, ViewStatus.MASTER_NORMAL,
        ViewStatus.LOADING_SLAVE, ViewStatus.SLAVE_REGISTERING, ViewStatus.CHECKPAY_LOADING_PAY_CHECK_LIMIT,
        ViewStatus.CHECKPAY_LOADING_LIMIT, ViewStatus.SHOW_SPEED_ORDER_LOADING, ViewStatus.CHECKPAY_LOADING_NORMAL);

    /**
     * Passed with screenWidth to CpRecommendAdapterHelper.bindRecommendCard on every fast-view
     * bind; setCardViewPixel replaces it.
     */
    private float cardViewPixel = FastViewUtils.getCardViewPixel();

    /**
     * Set by convertData; buildArgs reads its second-level page value from here and sends null if
     * nothing has been converted yet.
     */
    private ComposeTravelInfo currentTravelInfo;

    /**
     * Packs the SmartNotifyTask arguments: the campaign id only when discount info exists, the
     * pid, the channel only when it is non-empty, and the current page child. For ACTION_BUY the
     * mcc is the product's own mcc; for other types the caller's mcc is used. A TYPE_NONE request
     * with an empty mcc is sent as TYPE_TRY_OUT, so a more-arrow click on an item whose travel
     * type is not 1 yields notifyType 2 with an empty mcc.
     */
    private Bundle buildArgs(TravelTrafficRecommend trafficRecommend, int notifyType2, String actionMcc) {
        Bundle bundle = new Bundle();
        String pid = trafficRecommend.getPid();
        String channelId = trafficRecommend.getChannelId();
        TravelDiscountInfo discountInfo = trafficRecommend.getInfo();
        if (discountInfo != null) {
            bundle.putString("campaignID", discountInfo.getCampaignId());
        }
        String mccTemp = actionMcc;
        if (notifyType2 == NotifyType2.ACTION_BUY) { // 点击【购买】按钮 -- 取推荐产品的mcc
            mccTemp = trafficRecommend.getMcc();
        }
        // 类型为TYPE_NONE且mcc为空时改为TYPE_TRY_OUT
        if (notifyType2 == TYPE_NONE && StringUtils3.isEmpty(actionMcc)) {
            notifyType2 = TYPE_TRY_OUT;
        }
        bundle.putString("mcc", mccTemp);
        bundle.putString("pid", pid);
        bundle.putInt("notifyType", notifyType2);
        if (!StringUtils3.isEmpty(channelId)) {
            bundle.putString("channel", trafficRecommend.getChannelId());
        }
        bundle.putString("currentPageChild",
                currentTravelInfo != null ? currentTravelInfo.getCurrentPageSecond() : null);
        return bundle;
    }

    /**
     * Returns the destination only when the item casts to RecommendInfo and has travel type 1. Any
     * other type, or an item of another class, gives an empty string, which later makes buildArgs
     * switch TYPE_NONE to TYPE_TRY_OUT.
     */
    private String getTravelDest(BaseExpandItem item) {
        RecommendInfo bindData = ClassCastUtils.cast(item, RecommendInfo.class);
        String travelDest = "";
        if (bindData != null) {
            travelDest = bindData.getTravelDest();
            if (bindData.getTravelType() != 1) {
                travelDest = "";
            }
        }
        return travelDest;
    }

    /**
     * 创建按钮点击回调
     *
     * @param type : 0-试用， 1-购买， 2-更多
     * @return clickListener;
     */
    private View.OnClickListener createClickListener(int type, final TravelTrafficRecommend trafficRecommend, String mcc) {
        // The lambda captures type, product and mcc when the card is built, so a later click acts
        // on those values.
        return view -> onActionClick(type, trafficRecommend, mcc, view);
    }

    @Override
    protected View createChildView(@NonNull BaseTravelViewHolder holder,
                                   BaseExpandItem item, Object bindData, int position) {
        // Child type 1 builds a traffic-product card from its TravelTrafficRecommend and type 2
        // binds a fast-view card. A failed cast or any other type returns null.
        ComposeTravelRecommendInfo bindData1 = ClassCastUtils.cast(bindData, ComposeTravelRecommendInfo.class);
        if (bindData1 == null) {
            return null;
        }
        View result = null;
        switch (bindData1.getType()) {
            case 1:
                result = createTrafficView(bindData1, item);
                break;
            case 2:
                result = bindFastView(bindData1, holder, position);
                break;
            default:
                break;
        }
        Logger2.debug(TAG, "onBindContentView");
        return result;
    }

    private View bindFastView(ComposeTravelRecommendInfo bindData, BaseTravelViewHolder holder, int position) {
        if (holder == null) {
            Logger2.e(TAG, "onBindViewHolder holder is null");
            return null;
        }

        if (holder.getRootView() == null) {
            Logger2.e(TAG, "onBindViewHolder holder item is null");
            return null;
        }

        int recommendLayout = R.layout.travel_recommend_layout;

        // Reuses a view cached in the holder for this layout and position. On a miss it inflates
        // one and stores it under the int sum of layout id and position, so rebinding that
        // position gets the same parent view.
        View fastViewParent = holder.getViewFrom(holder.getViewCache(), recommendLayout, position, View.class);
        if (fastViewParent == null) {
            fastViewParent = LayoutInflater.from(holder.getRootView().getContext())
                    .inflate(recommendLayout, null, false);
            holder.getViewCache().put(recommendLayout + position, fastViewParent);
        }

        FastViewContainer fastViewContainer = ViewUtils2.findViewOfType(fastViewParent, R.id.recommend_fast_view,
                FastViewContainer.class);

        if (fastViewContainer == null) {
            Logger2.e(TAG, "onBindViewHolder fastViewContainer is null");
            return null;
        }

        if (fastViewContainer.getLayoutParams() == null) {
            Logger2.e(TAG, "onBindViewHolder getLayoutParams is null");
        }

        // A container without layout params gets MATCH_PARENT width and WRAP_CONTENT height before
        // binding.
        if (fastViewContainer.getLayoutParams() == null) {
            fastViewContainer.setLayoutParams(
                    new FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                            FrameLayout.LayoutParams.WRAP_CONTENT));
        }

        // 绑定失败时不显示卡片
        boolean needReturn = CpRecommendAdapterHelper.bindRecommendCard(
                bindData, fastViewContainer, cardViewPixel, screenWidth, isInScrollState(), getPageView());

        // A true result means the card was not bound, so null is returned and this child shows no
        // card.
        if (needReturn) {
            return null;
        }
        return fastViewParent;
    }

    private View createTrafficView(ComposeTravelRecommendInfo bindData, BaseExpandItem item) {
        Logger2.debug(TAG, "getRecommendTrafficView");

        TravelTrafficRecommend trafficRecommend = bindData.getTravelTrafficRecommend();
        if (trafficRecommend == null) {
            Logger2.e(TAG, "travelTrafficRecommend is null");
            return null;
        }

        // A new card is inflated on every call with no caching, unlike the fast-view path.
        View contentView = LayoutInflater.from(ApplicationContextHolder.getContext())
                .inflate(R.layout.travel_recommend_card_layout, null, false);

        View divider = ViewUtils2.findViewOfType(contentView, R.id.divider, View.class);
        TextView productDesc = ViewUtils2.findViewOfType(contentView, R.id.product_desc, TextView.class);
        TextView orderName = ViewUtils2.findViewOfType(contentView, R.id.tv_order_title, TextView.class);
        TextView priceOrigin = ViewUtils2.findViewOfType(contentView, R.id.price_origin, TextView.class);
        TextView priceCurrent = ViewUtils2.findViewOfType(contentView, R.id.price_current, TextView.class);

        EmuiButton tryOut = ViewUtils2.findViewOfType(contentView, R.id.tryout, EmuiButton.class);
        EmuiButton buyOrder = ViewUtils2.findViewOfType(contentView, R.id.buy_order, EmuiButton.class);

        EmuiButton tryoutLarge = ViewUtils2.findViewOfType(contentView, R.id.tryout_large, EmuiButton.class);
        EmuiButton buyOrderLarge = ViewUtils2.findViewOfType(contentView, R.id.buy_order_large, EmuiButton.class);

        LinearLayout priceArea = ViewUtils2.findViewOfType(contentView, R.id.price, LinearLayout.class);
        LinearLayout arrowArea = ViewUtils2.findViewOfType(contentView, R.id.more_layout, LinearLayout.class);
        LinearLayout detailsCol = ViewUtils2.findViewOfType(contentView, R.id.recommend_item, LinearLayout.class);
        LinearLayout tryoutLargeCol = ViewUtils2.findViewOfType(contentView, R.id.button_vertical_layout, LinearLayout.class);
        LinearLayout tryoutCol = ViewUtils2.findViewOfType(contentView, R.id.button_layout, LinearLayout.class);

        ViewUtils2.setVisibilityValue(orderName, View.VISIBLE);

        // Every listener on this card captures this same mcc, which is empty unless the item has
        // travel type 1.
        String mccTemp = getTravelDest(item);
        // 点击更多
        ViewUtils2.setOnClickListenerSafe(arrowArea, createClickListener(TYPE_TRY_OUT, trafficRecommend, mccTemp));

        // 点击【购买】按钮
        ViewUtils2.setOnClickListenerSafe(buyOrder, createClickListener(TYPE_MCC, trafficRecommend, mccTemp));
        ViewUtils2.setOnClickListenerSafe(buyOrderLarge, createClickListener(TYPE_MCC, trafficRecommend, mccTemp));
        // Tapping the details column does the same as the two buy buttons.
        ViewUtils2.setOnClickListenerSafe(detailsCol, createClickListener(TYPE_MCC, trafficRecommend, mccTemp));

        String promotionVal = trafficRecommend.getPromotionText();
        // 可以免费试用时显示试用按钮
        if (!StringUtils3.isEmpty(promotionVal) && trafficRecommend.isCanFreeTrial()) {
            // Both small and large buttons get the parsed promotion text, but only one of the two
            // rows is made visible and given a listener.
            ViewUtils2.setVisibilityValue(tryOut, View.VISIBLE);
            ViewUtils2.setVisibilityValue(divider, View.VISIBLE);

            // 文字过宽时使用大按钮
            ViewUtils2.setTextSequence(tryOut, parsePromotion(promotionVal));
            ViewUtils2.setTextSequence(tryoutLarge, parsePromotion(promotionVal));

            // Measured with the small button's paint against priceTextMaxWidth; at or above the
            // limit, the vertical large-button row replaces the small row.
            if (tryOut.getPaint().measureText(parsePromotion(promotionVal)) >= priceTextMaxWidth) {
                // 点击试用按钮
                ViewUtils2.setVisibilityValue(tryoutLargeCol, View.VISIBLE);
                ViewUtils2.setVisibilityValue(tryoutCol, View.GONE);
                ViewUtils2.setOnClickListenerSafe(tryoutLarge, createClickListener(TYPE_NONE, trafficRecommend, mccTemp));
            } else {
                ViewUtils2.setVisibilityValue(tryoutLargeCol, View.GONE);
                ViewUtils2.setVisibilityValue(tryoutCol, View.VISIBLE);
                // 点击试用按钮
                ViewUtils2.setOnClickListenerSafe(tryOut, createClickListener(TYPE_NONE, trafficRecommend, mccTemp));
            }
        } else {
            ViewUtils2.setVisibilityValue(tryOut, View.GONE);
            ViewUtils2.setVisibilityValue(divider, View.GONE);
            ViewUtils2.setVisibilityValue(tryoutLargeCol, View.GONE);
        }

        // 设置推荐产品标题、描叙、价格
        String productName = trafficRecommend.getProductName();
        // With no product name the card shows only the title, filled with the weak text
        // (discount-formatted when discount info exists), and hides the description and price.
        if (StringUtils3.isEmpty(productName)) {
            ViewUtils2.setVisibilityValue(productDesc, View.GONE);
            ViewUtils2.setVisibilityValue(priceArea, View.GONE);
            ViewUtils2.setTextSequence(orderName, getDiscountedWeakText(trafficRecommend));
        } else {
            ViewUtils2.setVisibilityValue(priceArea, View.VISIBLE);
            ViewUtils2.setTextSequence(orderName, productName);

            TravelDiscountInfo discountInfo = trafficRecommend.getInfo();
            String discountDoc = trafficRecommend.getDiscountDoc();
            // A single plain price is shown unless both discount info and a discount doc exist. In
            // that case the original price is struck through next to the discount price, and the
            // doc fills the description.
            if (discountInfo == null || StringUtils3.isEmpty(discountDoc)) {
                String priceValue = CurrencyUtil.getCurrencySymbol(null) + CurrencyUtil.formatPrice(trafficRecommend.getPrice());
                ViewUtils2.setVisibilityValue(priceCurrent, View.VISIBLE);
                ViewUtils2.setVisibilityValue(productDesc, View.GONE);
                ViewUtils2.setVisibilityValue(priceOrigin, View.GONE);
                ViewUtils2.setTextSequence(priceCurrent, priceValue);
            } else {
                String price = CurrencyUtil.getCurrencySymbol(null) + CurrencyUtil.formatPrice(discountInfo.getPrice());
                String discountPrice = CurrencyUtil.getCurrencySymbol(null) + CurrencyUtil.formatPrice(discountInfo.getDiscountPrice());
                ViewUtils2.setVisibilityValue(productDesc, View.VISIBLE);
                ViewUtils2.setVisibilityValue(priceOrigin, View.VISIBLE);
                ViewUtils2.setVisibilityValue(priceCurrent, View.VISIBLE);
                ViewUtils2.setTextSequence(productDesc, discountDoc);
                ViewUtils2.setTextSequence(priceOrigin, price);
                ViewUtils2.setTextSequence(priceCurrent, discountPrice);
                CurrencyUtil.strikeThrough(priceOrigin);
            }
        }

        // When getPageView() is true every action button and the arrow area are disabled,
        // otherwise all are enabled. The details column is not touched in either case.
        if (getPageView()) {
            ViewUtils2.setEnabledState(tryOut, false);
            ViewUtils2.setEnabledState(buyOrder, false);
            ViewUtils2.setEnabledState(tryoutLarge, false);
            ViewUtils2.setEnabledState(buyOrderLarge, false);
            ViewUtils2.setEnabledState(arrowArea, false);
        } else {
            ViewUtils2.setEnabledState(tryOut, true);
            ViewUtils2.setEnabledState(buyOrder, true);
            ViewUtils2.setEnabledState(tryoutLarge, true);
            ViewUtils2.setEnabledState(buyOrderLarge, true);
            ViewUtils2.setEnabledState(arrowArea, true);
        }
        return contentView;
    }

    /**
     * 解析试用按钮文案
     *
     * @param originStr 后台返回值
     */
    private String parsePromotion(String originStr) {
        // Expects a JSON object whose promotion field is itself a JSON string keyed by language.
        // For example, a promotion field holding {"en":"Try free"} yields Try free on a
        // non-Chinese system. Empty input, a missing promotion field, a missing language key or
        // malformed JSON all yield an empty string.
        if (StringUtils3.isEmpty(originStr)) {
            return "";
        }
        // zh or en
        String language = FrameworkUtils.isChinese() ? "zh" : "en";
        try {
            JSONObject jsonObj = new JSONObject(originStr);
            final String promotion = jsonObj.optString("promotion");
            if (StringUtils3.isEmpty(promotion)) {
                return "";
            }
            JSONObject jsonObjPromo = new JSONObject(promotion);
            return jsonObjPromo.optString(language);
        } catch (JSONException e) {
            Logger2.e(TAG, "getDepartureTryoutRecommendFlow JSON exception");
        }
        return "";
    }

    /**
     * 按钮点击时根据当前业务状态进行提示，若返回true，则不执行后置动作
     * @return true：不再进行后续业务的处理
     */
    private boolean showToastIfUnavailable() {
        ViewStatus viewStatus = VSimController.getInstance().getViewStatus();
        Logger2.info(TAG, "hasToast viewStatus " + viewStatus);
        
        // Loading statuses are checked first, so a status in both lists gets the loading toast. A
        // status in neither list, including null, returns false and lets the caller go on.
        if (loadingStatuses.contains(viewStatus)) {
            ToastUtils.showShortTextToast(ResourceUtils.getString(R.string.loading_network_tips));
            return true;
        } else if (unavailableStatuses.contains(viewStatus)) {
            ToastUtils.showShortTextToast(ResourceUtils.getString(R.string.nererrot_tip_txt));
            return true;
        }
        return false;
    }

    private boolean isExpanded(BaseExpandItem item) {
        TravelExpandStateRecord.State itemState = TravelExpandStateRecord.getInstance().getExpandState(item);
        // A state recorded by a title tap wins; without one, the item defaults to expanded only
        // when getSpanCount() returns 0.
        if (itemState == TravelExpandStateRecord.State.EXPANDED) {
            return true;
        } else if (itemState == TravelExpandStateRecord.State.COLLAPSED) {
            return false;
        } else {
            // 根据在adapter中的position来决定
            return getSpanCount() == 0;
        }
    }

    private void onActionClick(int type, TravelTrafficRecommend trafficRecommend, String mcc, View v) {
        switch (type) {
            case NotifyType2.ACTION_PERMISSION_CHECK:
                CheckPhonePermissionTask.getInstance().startCheck(ActivityStack.getBaseActivity()).addCallback(
                    new MainThreadCallback<Integer>() {
                        @Override
                        public void onResult(AsyncTasks.TaskResult<Integer> task) {
                            // 1 is the fallback passed to getIntegerResult. Only a result of 5
                            // continues; any other value is logged and the click ends there.
                            int result = CallResults.getIntegerResult(task, 1);
                            if (result != 5) {
                                Logger2.info(TAG, "CheckPhonePermissionTask result is " + result);
                                return;
                            }
                            // During a phone call the calling dialog is posted to the main looper
                            // instead of starting the trial.
                            if (CallingCheckMgr.isCalling()) {
                                Logger2.info(TAG, "handleEnableVSim() false, calling.");
                                // 通话状态下不能开通
                                new Handler(Looper.getMainLooper()).post(this::showVSimTip);
                            } else {
                                // Unlike the buy and more paths, this status check runs whether or
                                // not the network is connected.
                                if (showToastIfUnavailable()) {
                                    return;
                                }
                                // 上报试用点击埋点
                                reportTryOut(trafficRecommend);
                                // The trial starts with the product serialized to JSON and the mcc
                                // of the current VSim data, and the travel page is then scrolled
                                // to the top.
                                String localMcc = VSimDataSupplier.getInstance().getCurrentVSimData().getMcc();
                                VSimManager2.getApi().newUserBeginTrialFromTravel(JsonUtils.toJson(trafficRecommend), localMcc);
                                UIServiceBusMethod.handleTravelScrollTop();
                            }
                        }

                        private void showVSimTip() {
                            CallingCheckMgr.showCallingDialog(ActivityStack.getBaseActivity());
                        }
                    });

                break;
            case NotifyType2.ACTION_BUY:
                // When the network is connected, short-circuit evaluation skips the status check,
                // so no toast is shown and the purchase proceeds. Offline, a loading or
                // unavailable status stops it.
                if (!ClickBuyButtonTask.isNetworkConnected() && showToastIfUnavailable()) {
                    return;
                }
                startVSimService(trafficRecommend, NotifyType2.ACTION_BUY, mcc);
                break;
            case NotifyType2.ACTION_TRY_OUT:
                if (!ClickBuyButtonTask.isNetworkConnected() && showToastIfUnavailable()) {
                    return;
                }
                // The more arrow reuses the purchase flow with TYPE_NONE, which buildArgs turns
                // into TYPE_TRY_OUT when the mcc is empty.
                startVSimService(trafficRecommend, TYPE_NONE, mcc);
                break;
            default:
                break;
        }
    }

    /**
     * 上报试用点击日志
     *
     * @param trafficRecommend 流量推荐产品详细信息
     */
    private void reportTryOut(TravelTrafficRecommend trafficRecommend) {
        // Fills a try-out log with the product mcc, pid, click time and the campaign id if
        // present, then dispatches its bundle as event 118 through EventDispatcher.
        TravelTryOutLog tryOutLog = (TravelTryOutLog) AppLogManager.get().createLog2(LogType.TravelTryOutLog);
        tryOutLog.setMcc(trafficRecommend.getMcc());
        tryOutLog.setClickTime(System.currentTimeMillis());
        tryOutLog.setPid(trafficRecommend.getPid());
        TravelDiscountInfo info = trafficRecommend.getInfo();
        if (info != null) {
            tryOutLog.setCampaignId(info.getCampaignId());
        }
        Bundle buildBundle = AppLogManager.get().buildBundle(tryOutLog);
        EventDispatcher.getInstance().notifyEvent(118, buildBundle);
    }

    @Override
    protected BaseTravelViewHolder createParentViewHolder(ViewGroup parent, int viewType) {
        return BaseTravelViewHolder.create(parent, R.layout.expand_list_parent);
    }

    @Override
    protected View createTitleView(EmuiExpandView expandView,
                                   BaseTravelViewHolder holder, BaseExpandItem item, int position) {
        View contentView = LayoutInflater.from(ApplicationContextHolder.getContext())
                .inflate(R.layout.recommend_the_quality_service, null, false);

        View title = ViewUtils2.findViewOfType(contentView, R.id.recommend_card_title, View.class);

        final ImageView arrowIcon = ViewUtils2.findViewOfType(contentView, R.id.ic_arrow, ImageView.class);
        // setArrowIcon(true) shows the down arrow, so a collapsed item shows the down arrow and an
        // expanded one shows the up arrow.
        setArrowIcon(!isExpanded(item), arrowIcon);

        // The whole title view is disabled when getPageView() is true.
        ViewUtils2.setEnabledState(contentView, !getPageView());

        ViewUtils2.setOnClickListenerSafe(title, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger2.info(TAG, "onBindTitleView icArrow onClick.");
                // 用状态来记录折叠展开的变化
                setArrowIcon(expandView.isExpanded(), arrowIcon);
                expandView.toggle();
                TravelExpandStateRecord.getInstance().setExpandState(item, expandView.isExpanded());
            }
        });

        return contentView;
    }

    @Override
    protected void bindExpandState(EmuiExpandView expandView, BaseExpandItem item) {
        Logger2.info(TAG, "getDataPosition： "+getSpanCount());
        // Applies the recorded or default expand state from isExpanded with the default view
        // turned off.
        expandView.setDefaultExpandState(isExpanded(item));
        expandView.setIsShowDefaultView(false);
        expandView.applyExpandState();
    }

    /**
     * 设置箭头图标
     */
    private void setArrowIcon(boolean isExpand, ImageView icArrow) {
        // true selects the down arrow and false the up arrow. Callers pass either the collapsed
        // state or the expanded state from before a toggle.
        if (isExpand) {
            icArrow.setImageDrawable(ResourceUtils.getDrawable(R.drawable.ic_card_title_arrow_down));
        } else {
            icArrow.setImageDrawable(ResourceUtils.getDrawable(R.drawable.ic_card_title_arrow_up));
        }
    }

    @Override
    protected RecommendInfo convertData(@NonNull ComposeTravelInfo bindData) {
        // Saved before the empty check so buildArgs can still read the page value even when no
        // recommendation is passed on. A RecommendInfo with an empty child list is returned as
        // null.
        currentTravelInfo = bindData;
        RecommendInfo recommendInfo = bindData.getRecommendInfo();
        if (recommendInfo != null && CollectionUtils.isCollectionEmpty(recommendInfo.getChildList())) {
            Logger2.info(TAG, "travel recommend is null");
            recommendInfo = null;
        }
        return recommendInfo;
    }

    public String getDiscountedWeakText(TravelTrafficRecommend trafficRecommend) {
        // Without discount info the weak text is returned unformatted. Otherwise it is formatted
        // with the original and discount prices, and a NumberFormatException from that yields an
        // empty string.
        TravelDiscountInfo discountInfo = trafficRecommend.getInfo();
        if (discountInfo == null) {
            Logger2.warn(TAG, "discount info is null");
            return trafficRecommend.getWeak();
        }
        try {
            return CurrencyUtil.formatDiscount(trafficRecommend.getWeak(), trafficRecommend.getInfo().getPrice(),
                    trafficRecommend.getInfo().getDiscountPrice());
        } catch (NumberFormatException e) {
            Logger2.e(TAG, "RecommendProduct number format exception: NumberFormatException");
        }
        return "";
    }

    /**
     * Affects later fast-view binds only; priceTextMaxWidth keeps the value computed at
     * construction.
     */
    public void setScreenWidth(int screenWidth) {
        this.screenWidth = screenWidth;
    }

    public void setCardViewPixel(float cardViewPixel) {
        this.cardViewPixel = cardViewPixel;
    }

    /**
     * 点击【购买】或者【试用】按钮,开始交易（支付）
     *
     * @param trafficRecommend 像服务端传递的流量信息
     * @param type             通知类型
     * @param mcc              mcc
     */
    private void startVSimService(TravelTrafficRecommend trafficRecommend, int type, String mcc) {
        // When offline and out of service, the network error toast is shown and nothing starts;
        // offline with any other coverage state goes on.
        Coverage.CoverageState coverageState = CoverageManager.get().getCoverageState();

        // 无信号时提示
        if (!ClickBuyButtonTask.isNetworkConnected() && coverageState == Coverage.CoverageState.OUT_OF_SERVICE) {
            ToastUtils.showShortTextToast(ResourceUtils.getString(R.string.nererrot_tip_txt));
            return;
        }

        // 打开极速开通通道前,判断用户是否关闭畅游业务
        ViewStatus viewStatus = VSimController.getInstance().getViewStatus();
        Logger2.debug(TAG, "startVSimInService status:" + viewStatus);
        // When offline with the service closed, a callback waits for the first status that is not
        // closed. It then unregisters itself and calls UIServiceBusMethod.handleTravelScrollTop(). It stays registered for as long as
        // the status reports closed.
        if (!ClickBuyButtonTask.isNetworkConnected() && ViewStatusUtils.isClosed(viewStatus)) {
            VSimDataSupplier.getInstance().addObserver(new ResultCallback10<VSimUsingInfo>() {
                @Override
                public void call(VSimUsingInfo info) {
                    if (ViewStatusUtils.isClosed(info.getStatus())) {
                        return;
                    }
                    VSimDataSupplier.getInstance().removeObserver(this);
                    UIServiceBusMethod.handleTravelScrollTop();
                }
            });
        }

        // 触发极速开通逻辑
        SmartNotifyTask.getInstance().startTask(buildArgs(trafficRecommend, type, mcc));
    }

    /**
     * Click action codes dispatched by onActionClick. ACTION_BUY also tells buildArgs to use the
     * product's own mcc.
     */
    public interface NotifyType2 {
        /**
         * 权限检查
         */
        int ACTION_PERMISSION_CHECK = 0;
        /**
         * 直接购买
         */
        int ACTION_BUY = 1;
        /**
         * 点击更多
         */
        int ACTION_TRY_OUT = 2;
    }
}
