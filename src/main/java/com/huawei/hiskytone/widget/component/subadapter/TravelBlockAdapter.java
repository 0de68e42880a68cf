/*
 * Renders one travel-tips card from a Block and handles its two tap targets. resolveData turns the
 * block into a BlockTravelTips model. onBindViewHolder hides the card when that model is null or
 * any of its six fields is empty; otherwise it picks one of three layout variants by screen shape
 * and font scale and fills the matching views. Tapping the phone area dials the number. Tapping
 * the card runs onCardClick, then a login prompt, jumpWithAccountCheck and jumpByNetwork before a
 * TravelTipsDialog opens with the link. The tipsDialog field is shared: jumpByNetwork reuses it
 * while it is showing, and onViewRecycled dismisses and clears it.
 */
package com.huawei.hiskytone.widget.component.subadapter;

import android.app.Activity;
import android.content.Context;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.huawei.hiskytone.constants.ViewStatus;
import com.huawei.hiskytone.controller.impl.vsim.VSimController;
import com.huawei.hiskytone.controller.utils.WebUrlHelper;
import com.huawei.hiskytone.model.http.skytone.response.block.Block;
import com.huawei.hiskytone.model.http.skytone.response.block.BlockTravelTips;
import com.huawei.hiskytone.repositories.cache.BlockCacheData;
import com.huawei.hiskytone.repositories.cache.BlockDataCache;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.ui.GuideVSimToUsePresenter;
import com.huawei.hiskytone.widget.component.BlockBehaviourUtils;
import com.huawei.hiskytone.widget.component.TravelTipsDialog;
import com.huawei.hiskytone.widget.component.base.BaseViewHolder;
import com.huawei.hiskytone.widget.component.base.SingleBlockAdapter;
import com.huawei.hive.core.Hive;
import com.huawei.hms.network.networkkit.api.HiAnalyticsReporter;
import com.huawei.hms.network.networkkit.api.AuthGateway;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hiskytone.utils.UiUtils;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.hms.network.networkkit.api.ScreenUtils;
import com.huawei.hms.network.networkkit.api.FontScaleHelper;
import com.huawei.hms.network.networkkit.api.ComponentBehaviorList;
import com.huawei.hms.network.networkkit.api.BigScreenUtils;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.hms.network.networkkit.api.ActionEvent;
import com.huawei.hms.network.networkkit.api.ResultCallback10;
import com.huawei.hms.network.networkkit.api.BundleParser;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.ActivityStack;
import com.huawei.skytone.framework.ui.SimpleDialog2;
import com.huawei.skytone.framework.utils.ActivityUtils2;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.framework.utils.ScreenInfo;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.hms.HmsService;
import com.huawei.skytone.hms.hwid.model.HwAccount;

import java.util.Optional;

/**
 * 出行提示卡片的适配器
 */
public class TravelBlockAdapter extends SingleBlockAdapter<Block, BlockTravelTips, ComponentBehaviorList> {
    private static final String LOG_TAG = "TravelAdapter";
    /**
     * All three id arrays share one slot order, which bindItemViews reads by index: 0 title, 1
     * phone, 2 to 4 the three text lines, 5 the phone tap area and 6 the card tap area. A new
     * variant must keep this order and length.
     */
    private static final int[] normalViewIds = {
            R.id.travel_call, R.id.travel_phone, R.id.travel_text_one,
            R.id.travel_text_two, R.id.travel_text_three,
            R.id.travel_phone_layout, R.id.travel_item_layout_normal};
    private static final int[] bigViewIds = {
            R.id.travel_call_big, R.id.travel_phone_big, R.id.travel_text_one_big,
            R.id.travel_text_two_big, R.id.travel_text_three_big,
            R.id.travel_phone_layout_big, R.id.travel_item_layout_big};
    private static final int[] bigFontViewIds = {
            R.id.travel_call_big_font, R.id.travel_phone_big_font, R.id.travel_text_one_big_font,
            R.id.travel_text_two_big_font, R.id.travel_text_three_big_font,
            R.id.travel_phone_layout_big_font, R.id.travel_item_layout_normal_big_font};
    /**
     * Holds the tips dialog last opened by jumpByNetwork, so repeated taps don't stack dialogs; it
     * is null before the first jump and after recycling.
     */
    private TravelTipsDialog tipsDialog;

    /**
     * Binds the item's context now, so the listener later gets only the link url registered in
     * bindItemViews.
     */
    private ResultCallback10<String> makeCardClickAction(Context context) {
        return url -> onCardClick(context, url);
    }

    /**
     * 处理页面大屏和正常屏的区分 及布局控件的可见性
     *
     * @param holder holder
     * @return 要使用的布局数组
     */
    @NonNull
    private int[] applyItemVisibility(@NonNull BaseViewHolder holder) {
        // The variant is chosen from four cases. A large screen with the Huge1 font scale gets the
        // normal layout with resized columns. A large screen otherwise gets the big layout. A
        // regular screen with a huge font scale gets the big-font layout, and every other case
        // gets the normal layout. The large-screen branch tests isHuge1, not isHugeFontScale.
        boolean isLargeScreen = ScreenUtils.isFoldableOrSquare();
        boolean isHugeFontScale = BigScreenUtils.isHugeFontScale(ApplicationContextHolder.getContext());
        boolean isHugeFontScaleOne = FontScaleHelper.isHuge1(ApplicationContextHolder.getContext());
        View itemNormal = holder.findView(R.id.travel_item_normal, View.class);
        View itemBig = holder.findView(R.id.travel_item_big, View.class);
        View itemNormalBigFont = holder.findView(R.id.travel_item_normal_big_font, View.class);
        if (isLargeScreen) {
            if (isHugeFontScaleOne) {
                ViewUtils2.setVisibilityValue(itemNormal, View.VISIBLE);
                ViewUtils2.setVisibilityValue(itemBig, View.GONE);
                ViewUtils2.setVisibilityValue(itemNormalBigFont, View.GONE);
                // On a large screen the normal layout is stretched, so its phone and text columns
                // are widened before the ids are returned.
                adjustItemWidths(holder);
                return normalViewIds;
            } else {
                ViewUtils2.setVisibilityValue(itemNormal, View.GONE);
                ViewUtils2.setVisibilityValue(itemBig, View.VISIBLE);
                ViewUtils2.setVisibilityValue(itemNormalBigFont, View.GONE);
                return bigViewIds;
            }
        } else {
            if (isHugeFontScale) {
                ViewUtils2.setVisibilityValue(itemNormal, View.GONE);
                ViewUtils2.setVisibilityValue(itemBig, View.GONE);
                ViewUtils2.setVisibilityValue(itemNormalBigFont, View.VISIBLE);
                return bigFontViewIds;
            } else {
                ViewUtils2.setVisibilityValue(itemNormal, View.VISIBLE);
                ViewUtils2.setVisibilityValue(itemBig, View.GONE);
                ViewUtils2.setVisibilityValue(itemNormalBigFont, View.GONE);
                return normalViewIds;
            }

        }
    }

    /**
     * The string this callback receives is the phone number registered for slot 5, so a tap on the
     * phone area dials it.
     */
    private ResultCallback10<String> makeLogCallback() {
        return new ResultCallback10<String>() {
            @Override
            public void call(String url) {
                UiUtils.dial(url);
            }
        };
    }

    private void bindItemViews(@NonNull BaseViewHolder holder, @NonNull BlockTravelTips mTitle, @NonNull int[] viewIds) {
        // These slot indexes must match the order of the three id arrays; a wrong order would put
        // the title or phone text into the wrong view.
        TextView mTravelCall = holder.findView(CollectionUtils.getOrDefault(viewIds, 0, -1), TextView.class);
        TextView mTravelPhone = holder.findView(CollectionUtils.getOrDefault(viewIds, 1, -1), TextView.class);
        TextView mTravelTextOne = holder.findView(CollectionUtils.getOrDefault(viewIds, 2, -1), TextView.class);
        TextView mTravelTextTwo = holder.findView(CollectionUtils.getOrDefault(viewIds, 3, -1), TextView.class);
        TextView mTravelTextThree = holder.findView(CollectionUtils.getOrDefault(viewIds, 4, -1), TextView.class);
        ViewUtils2.setTextSequence(mTravelCall, mTitle.getTitle());
        ViewUtils2.setTextSequence(mTravelPhone, mTitle.getPhoneNum());
        ViewUtils2.setTextSequence(mTravelTextOne, mTitle.getText1());
        ViewUtils2.setTextSequence(mTravelTextTwo, mTitle.getText2());
        ViewUtils2.setTextSequence(mTravelTextThree, mTitle.getText3());
        // Each tap area carries its own argument: the phone area passes the phone number to the
        // dial callback, and the card area passes the link url to onCardClick.
        holder.setOnClickListener(CollectionUtils.getOrDefault(viewIds, 5, -1), makeLogCallback(), mTitle.getPhoneNum());
        holder.setOnClickListener(CollectionUtils.getOrDefault(viewIds, 6, -1),
                makeCardClickAction(holder.getItemView().getContext()), mTitle.getLinkUrl());
    }

    /**
     * True if any of the six fields is empty; the card is then hidden whole rather than shown with
     * gaps.
     */
    private boolean hasMissingField(BlockTravelTips title) {
        return StringUtils3.isEmpty(title.getTitle())
                || StringUtils3.isEmpty(title.getPhoneNum())
                || StringUtils3.isEmpty(title.getText1())
                || StringUtils3.isEmpty(title.getText2())
                || StringUtils3.isEmpty(title.getText3())
                || StringUtils3.isEmpty(title.getLinkUrl());
    }

    @Override
    protected BlockTravelTips resolveData(@NonNull Block block) {
        return BundleParser.parse(block, BlockTravelTips.class);
    }

    @Override
    public void onBindViewHolder(@NonNull BaseViewHolder holder, int position) {
        // Guards against a null holder despite the annotation, and logs instead of throwing.
        if (holder == null) {
            Logger2.error(LOG_TAG, "onBindViewHolder.holder is null");
            return;
        }
        BlockTravelTips title = getTitle();
        // Null data and missing fields both collapse the title container and return early, so no
        // listeners are set on that holder.
        if (title == null) {
            LinearLayout mTravel = holder.findView(R.id.travel_item_title, LinearLayout.class);
            ViewUtils2.setVisibilityValue(mTravel, View.GONE);
            Logger2.error(LOG_TAG, "onBindViewHolder block is null");
            return;
        }
        if (hasMissingField(title)) {
            LinearLayout mTravel = holder.findView(R.id.travel_item_title, LinearLayout.class);
            ViewUtils2.setVisibilityValue(mTravel, View.GONE);
            Logger2.error(LOG_TAG, "title,phone,text,linkurl,one or more null");
            return;
        }
        // Made visible again on every bind because a recycled holder may have been collapsed by an
        // earlier bind.
        LinearLayout mTravel = holder.findView(R.id.travel_item_title, LinearLayout.class);
        ViewUtils2.setVisibilityValue(mTravel, View.VISIBLE);
        int[] viewIds = applyItemVisibility(holder);
        bindItemViews(holder, title, viewIds);
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(@NonNull ViewGroup parent, int viewType) {
        BaseViewHolder viewHolder = BaseViewHolder.create(parent, R.layout.travel_item);
        return viewHolder;
    }

    @Override
    public com.alibaba.android.vlayout.LayoutHelper createLayoutHelper() {
        return new com.alibaba.android.vlayout.layout.LinearLayoutHelper();
    }

    @Override
    public void onViewRecycled(@NonNull BaseViewHolder holder) {
        // Dismissing here keeps the dialog from outliving the card view; clearing the field lets
        // the next tap create a fresh one.
        super.onViewRecycled(holder);
        Logger2.debug(LOG_TAG, "onViewRecycled: ");
        if (tipsDialog != null) {
            tipsDialog.dismiss();
            tipsDialog = null;
        }
    }

    /**
     * 卡片点击事件
     *
     * @param context 上下文
     * @param url     链接
     */
    private void onCardClick(Context context, String url) {
        Activity activity = ActivityUtils2.getActivity(context);
        Logger2.debug(LOG_TAG, "getCardClickAction: activity:" + activity);
        // When the context does not resolve to an Activity, the base activity from ActivityStack
        // is used instead; a dead or missing activity stops the click here.
        Activity currentActivity = Optional.ofNullable(activity).orElseGet(ActivityStack::getBaseActivity);
        if (!ActivityUtils2.isActivityAlive(currentActivity)) {
            Logger2.error(LOG_TAG, "call currentActivity is invalid");
            return;
        }
        // The click is reported before the login prompt, so it is counted even if the user never
        // completes login.
        reportClick();
        // The jump runs only as the prompt's callback; the account check and network check wait
        // until AuthGateway invokes it.
        AuthGateway.get().showLoginPrompt(currentActivity, () -> jumpWithAccountCheck(currentActivity, url));
    }

    private void reportClick() {
        // Reporting is skipped when there is no cached block data or no travel-tips model.
        BlockCacheData cacheData = BlockDataCache.getType7Cache().getRaw();
        BlockTravelTips title = getTitle();
        int card = getCard();
        if (title == null || cacheData == null) {
            return;
        }
        // The link url is sent as the hex string of its SHA-256 hash, not as plain text; click
        // area "0" and act "1" are fixed for every card click.
        HiAnalyticsReporter.getInstance().setCommonParams(
                new ActionEvent().setDataVer(String.valueOf(cacheData.getCacheVer()))
                        .setType(String.valueOf(title.getType()))
                        .setLine(String.valueOf(card))
                        .setClickArea("0")
                        .setAct("1")
                        .setParam(StringUtils3.bytesToHex(StringUtils3.sha256OfString(title.getLinkUrl())))
                        .setCurrentPageDuration(block == null ? "" : block.getCurrentFragment()));
    }

    private void jumpWithAccountCheck(Activity activity, String url) {
        HwAccount hwAccount = Hive.INST.route(HmsService.class).getHwAccountFromCache();
        // A child account gets a non-cancelable notice and no navigation; a null cached account is
        // treated as a normal account and goes on to the jump.
        if (hwAccount != null && hwAccount.isChild()) {
            new SimpleDialog2()
                    .setTitle(ResourceUtils.getString(R.string.child_mode_remind_tip))
                    .setPositiveText(ResourceUtils.getString(R.string.ok_iknow))
                    .setCancelable(false)
                    .show2(activity);
        } else {
            jumpByNetwork(activity, url);
        }
    }

    private void jumpByNetwork(Activity activity, String url) {
        // Status 1 and status 2 each show only a message; any other value proceeds to the dialog.
        int networkStatus = GuideVSimToUsePresenter.getNetStatus();
        com.huawei.skytone.framework.ability.log.Logger2.info(LOG_TAG, "jumpByNetwork networkStatus : " + networkStatus);
        switch (networkStatus) {
            case 1:
                // With status 1, a VSim view status of either closed state shows the network error
                // dialog, and any other state shows a short toast. The dialog path casts the
                // activity to BaseActivity.
                ViewStatus status = VSimController.getInstance().getViewStatus();
                if (status == ViewStatus.CLOSED_IN_SERVICE || status == ViewStatus.CLOSED_UNKNOWN_SERVICE) {
                    Logger2.debug(LOG_TAG, "handleNoNet,viewStatus is CLOSED_IN_SERVICE or CLOSED_UNKNOWN_SERVICE");
                    BlockBehaviourUtils.getInstance().showNetworkErrorDialog((BaseActivity) activity,
                            block == null ? "" : block.getCurrentFragment());
                } else {
                    ToastUtils.showShortTextToast(ResourceUtils.getString(R.string.nererrot_tip_txt));
                }
                break;
            case 2:
                ToastUtils.showShortTextToast(ResourceUtils.getString(R.string.loading_network_tips));
                break;
            default:
                com.huawei.skytone.framework.ability.log.Logger2.debug(LOG_TAG, "jumpByNetwork ,show dialog");
                WebUrlHelper.UrlType type = WebUrlHelper.getUrlType(url);
                // An external url only adds a toast; the dialog still opens below.
                if (WebUrlHelper.UrlType.EXTERNAL_MESSAGE == type) {
                    ToastUtils.showShortTextToast(ResourceUtils.getString(R.string.jump_to_third_service));
                }
                // A new dialog is created only when none exists or the old one was closed, so a
                // double tap shows one dialog.
                if (tipsDialog == null || !tipsDialog.isShowing()) {
                    tipsDialog = new TravelTipsDialog();
                    tipsDialog.setUrl(url);
                    tipsDialog.show2(activity);
                } else {
                    Logger2.debug(LOG_TAG, "jumpByNetwork, dialog is showing return");
                }
                break;
        }
    }

    private void adjustItemWidths(BaseViewHolder holder) {
        LinearLayout itemPhone = holder.findView(R.id.travel_item_phone, LinearLayout.class);
        LinearLayout itemContext = holder.findView(R.id.travel_item_context, LinearLayout.class);
        // The new params copy the existing ones, so only the width changes and the other settings
        // are kept.
        LinearLayout.LayoutParams phoneLayoutParams = new LinearLayout.LayoutParams(itemPhone.getLayoutParams());
        LinearLayout.LayoutParams contextLayoutParams = new LinearLayout.LayoutParams(itemContext.getLayoutParams());
        // The row is split across an 8-column grid: 3 columns for the phone block and 5 for the
        // text block.
        phoneLayoutParams.width = (int) ScreenInfo.getInstance().getColumnWidth(8, 3);
        contextLayoutParams.width = (int) ScreenInfo.getInstance().getColumnWidth(8, 5);
        itemPhone.setLayoutParams(phoneLayoutParams);
        itemContext.setLayoutParams(contextLayoutParams);
    }
}
