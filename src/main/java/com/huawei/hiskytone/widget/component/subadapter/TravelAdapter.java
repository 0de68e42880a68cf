/*
 * Binds one Block into a travel tip row showing a title, a phone number and three lines of text,
 * with a phone click and a link click. bindItem reads the adapter's single data object. It hides
 * the title container when that object is missing or reports empty text. Otherwise it picks one of
 * two parallel sets of view ids based on ScreenUtils.isFlatScreen(); the big set also gets widened
 * columns. fillViews then fills the chosen set and wires both clicks. The link click checks the
 * current activity, reports the click and blocks child accounts. It then branches on network
 * status, and the tipsDialog field lets only one tips dialog show at a time.
 */
package com.huawei.hiskytone.widget.component.subadapter;

import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.RecyclerView;

import com.alibaba.android.vlayout.LayoutHelper;
import com.alibaba.android.vlayout.layout.LinearLayoutHelper;
import com.huawei.hiskytone.repositories.cache.BlockDataCache;
import com.huawei.android.vsim.interfaces.message.Block;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.components.hianalytics.HiAnalyticsReport;
import com.huawei.hiskytone.components.hianalytics.bean.DestComponentReportBean;
import com.huawei.hiskytone.controller.impl.vsim.VSimController;
import com.huawei.hiskytone.constants.ViewStatus;
import com.huawei.hiskytone.ui.GuideVSimToUsePresenter;
import com.huawei.hiskytone.utils.UiUtils;
import com.huawei.hiskytone.controller.utils.WebUrlHelper;
import com.huawei.hiskytone.widget.component.BlockBehaviourUtils;
import com.huawei.hiskytone.widget.component.TravelTipsDialog;
import com.huawei.hiskytone.widget.component.base.BaseAdapter;
import com.huawei.hiskytone.widget.component.base.BaseViewHolder;
import com.huawei.hive.core.Hive;
import com.huawei.secure.android.common.util.HexUtil;
import com.huawei.skytone.framework.ability.concurrent.Action1;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.SimpleDialog;
import com.huawei.skytone.framework.utils.RasterizeUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ScreenUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.framework.utils.ViewUtils;
import com.huawei.skytone.hms.HmsService;
import com.huawei.skytone.hms.hwid.model.HwAccount;

/**
 * 攻略类
 */
public class TravelAdapter extends BaseAdapter {
    /**
     * Last dialog opened by jumpByNetwork, kept across clicks so a second click while it is
     * showing opens nothing new; null until the first jump.
     */
    private TravelTipsDialog tipsDialog;

    @Override
    public void onBindViewHolder(RecyclerView.ViewHolder holder, int position) {
        // The cast relies on every holder coming from onCreateViewHolder, which always builds a
        // BaseViewHolder.
        bindItem((BaseViewHolder) holder, position);
    }

    @Override
    public @NonNull RecyclerView.ViewHolder onCreateViewHolder(ViewGroup viewGroup, int viewType) {
        return createItemViewHolder(viewGroup, viewType);
    }

    @Override
    public Object convertData(@NonNull Object data) {
        // Any non-Block data fails here with a ClassCastException before toBlock runs.
        return toBlock((Block) data);
    }

    @Override
    public LayoutHelper createLayoutHelper() {
        return new LinearLayoutHelper();
    }

    @NonNull
    public BaseViewHolder createItemViewHolder(ViewGroup viewGroup, int viewType) {
        // viewType is ignored; every holder inflates the same travel_item layout.
        return BaseViewHolder.create(viewGroup, R.layout.travel_item);
    }

    public void bindItem(BaseViewHolder holder, int position) {
        if (holder == null) {
            Logger.error("TravelAdapter", "onBindViewHolder.holder is null");
            return;
        }
        // Position is not used: every bind shows the adapter's one data object.
        Block block = (Block) getData();
        if (block == null) {
            ViewUtils.setViewVisibility2(holder.findView(R.id.travel_item_title, LinearLayout.class), View.GONE);
            Logger.error("TravelAdapter", "onBindViewHolder block is null");
            return;
        }
        // When the block reports empty text, no text is set and no click listeners are attached
        // for this bind.
        if (block.hasEmptyText()) {
            ViewUtils.setViewVisibility2(holder.findView(R.id.travel_item_title, LinearLayout.class), View.GONE);
            Logger.error("TravelAdapter", "title,phone,text,linkurl,one or more null");
            return;
        }
        // Needed because a reused holder may have had the title container hidden by an earlier
        // bind.
        ViewUtils.setViewVisibility2(holder.findView(R.id.travel_item_title, LinearLayout.class), View.VISIBLE);

        // Both arrays share one order that fillViews reads by index: index 0 goes to its title
        // parameter, 1 to phone, then the three text lines.
        int[] bigViewIds = new int[]{
                R.id.travel_call_big,
                R.id.travel_phone_big,
                R.id.travel_text_one_big,
                R.id.travel_text_two_big,
                R.id.travel_text_three_big};
        int[] normalViewIds = new int[]{
                R.id.travel_call,
                R.id.travel_phone,
                R.id.travel_text_one,
                R.id.travel_text_two,
                R.id.travel_text_three};
        // A true result selects the big ids, widens the two column layouts, and makes fillViews
        // show the big container and hide the normal one.
        boolean isFoldableScreen = ScreenUtils.isFlatScreen();
        int[] viewIds = normalViewIds;
        if (isFoldableScreen) {
            viewIds = bigViewIds;
            adjustLayoutWidths(holder);
        }
        fillViews(holder.findView(viewIds[0], TextView.class),
                holder.findView(viewIds[1], TextView.class),
                holder.findView(viewIds[2], TextView.class),
                holder.findView(viewIds[3], TextView.class),
                holder.findView(viewIds[4], TextView.class),
                block, isFoldableScreen, holder);
    }

    /**
     * Builds new params from each layout's current ones and overwrites only the width with a grid
     * column width.
     */
    private void adjustLayoutWidths(BaseViewHolder holder) {
        LinearLayout layoutPhone = holder.findView(R.id.travel_item_phone, LinearLayout.class);
        LinearLayout layoutContext = holder.findView(R.id.travel_item_context, LinearLayout.class);
        LinearLayout.LayoutParams paramsPhone = new LinearLayout.LayoutParams(layoutPhone.getLayoutParams());
        LinearLayout.LayoutParams paramsContext = new LinearLayout.LayoutParams(layoutContext.getLayoutParams());

        // The grid helper returns a fractional width, so the cast drops the fraction; the phone
        // column uses arguments (8, 3) and the content column (8, 5).
        paramsPhone.width = (int) RasterizeUtils.getInstance7().getColumnWidth2(8, 3);
        paramsContext.width = (int) RasterizeUtils.getInstance7().getColumnWidth2(8, 5);

        layoutPhone.setLayoutParams(paramsPhone);
        layoutContext.setLayoutParams(paramsContext);
    }

    /**
     * Wraps UiUtils.callPhone in an Action1 so the holder's click listener can pass it the phone
     * number bound in fillViews.
     */
    private Action1<String> createCallAction() {
        return new Action1<String>() {
            @Override
            public void perform(String data) {
                handlePhoneCall(data);
            }

            public void handlePhoneCall(String data) {
                UiUtils.callPhone(data);
            }
        };
    }

    /**
     * Checks run in order: a valid current activity, then the click report, then the child-account
     * block. A click by a child account is therefore still reported even though no link opens.
     */
    private Action1<String> createJumpAction() {
        return new Action1<String>() {
            @Override
            public void perform(String linkUrl) {
                BaseActivity currentActivity = BaseActivity.getCurrentActivity();
                if (!BaseActivity.isActivityValid(currentActivity)) {
                    Logger.error("TravelAdapter", "call currentActivity is invalid");
                    return;
                }

                reportClick();
                // The account comes from the cache; a null account is treated as not a child, so
                // the jump goes ahead.
                HwAccount account = Hive.INST.route(HmsService.class).getHwAccountFromCache();
                if (account != null && account.isChild()) {
                    new SimpleDialog().setMessage2(ResUtils.getString(R.string.child_mode_remind_tip))
                            .setPositiveText(ResUtils.getString(R.string.ok_iknow))
                            .allowCancel(false).show2(currentActivity);
                    return;
                }
                jumpByNetwork(currentActivity, linkUrl);
            }
        };
    }

    /**
     * Chooses what a link click does from the status returned by
     * GuideVSimToUsePresenter.getNetStatus(); only the default branch can open the link.
     */
    private void jumpByNetwork(BaseActivity currentActivity, String linkUrl) {
        int networkStatus = GuideVSimToUsePresenter.getNetStatus();
        Logger.info("TravelAdapter", "jumpByNetwork networkStatus : " + networkStatus);

        switch (networkStatus) {
            // Status 1 never opens the link. It shows the network-error dialog when the VSim view
            // status is CLOSED_IN_SERVICE or CLOSED_UNKNOWN_SERVICE, and a toast otherwise.
            case 1:
                ViewStatus viewStatus = VSimController.getInstance().getViewStatus();
                if (ViewStatus.CLOSED_IN_SERVICE == viewStatus
                        || ViewStatus.CLOSED_UNKNOWN_SERVICE == viewStatus) {
                    Logger.debug("TravelAdapter", "handleNoNet,viewStatus is CLOSED_IN_SERVICE or CLOSED_UNKNOWN_SERVICE");
                    BlockBehaviourUtils.getInstance().showNetWorkErrorDialog(currentActivity);
                } else {
                    ToastUtils.showShortToast(ResUtils.getString(R.string.nererrot_tip_txt));
                    return;
                }
                break;
            // Status 2 only shows a loading-network toast.
            case 2:
                ToastUtils.showShortToast(ResUtils.getString(R.string.loading_network_tips));
                return;
            // Every other status opens the tips dialog with the link. An external-message link
            // also gets a toast first, shown even when the return below skips the dialog.
            default:
                Logger.debug("TravelAdapter", "jumpByNetwork ,show dialog");
                if (WebUrlHelper.UrlType.EXTERNAL_MESSAGE == WebUrlHelper.getUrlType(linkUrl)) {
                    ToastUtils.showShortToast(ResUtils.getString(R.string.jump_to_third_service));
                }
                if (tipsDialog != null && tipsDialog.isShowing()) {
                    Logger.debug("TravelAdapter", "jumpByNetwork, dialog is showing return");
                    return;
                }
                // A fresh dialog is created on each jump and replaces the stored reference.
                tipsDialog = new TravelTipsDialog();
                tipsDialog.setUrl(linkUrl);
                tipsDialog.show2(currentActivity);
                break;
        }
    }

    /**
     * Sends one analytics event with the data version taken from the type-7 block cache's version,
     * the block type, the index as the line, and fixed click area "0" and act "1". The link URL is
     * sent as a SHA-256 hex string. Nothing is sent when the block is null.
     */
    private void reportClick() {
        long currentCityId = BlockDataCache.getType7Cache().getRaw().getCacheVer();
        Block block = (Block) getData();
        int index = getIndex();
        if (block != null) {
            HiAnalyticsReport.getInstance()
                    .onEvent(new DestComponentReportBean()
                            .setDataVersion(String.valueOf(currentCityId))
                            .setType(String.valueOf(block.getType()))
                            .setLine(String.valueOf(index))
                            .setClickArea("0")
                            .setAct("1")
                            .setParam(HexUtil.byteArray2HexStr(StringUtils.sha256Bytes(block.getLinkUrl()))));
        }
    }

    /**
     * Sets the five texts and shows exactly one of the two containers. It then attaches the phone
     * and jump listeners to the layout ids picked by the same flag, so the listeners sit on the
     * visible container.
     */
    private void fillViews(TextView title, TextView phone, TextView textOne, TextView textTwo,
                           TextView textThree, Block block, boolean isFoldableScreen, BaseViewHolder holder) {
        // 标题内容
        ViewUtils.setTextValue(title, block.getTitle30001());
        // 电话号码
        ViewUtils.setTextValue(phone, block.getPhoneNum());
        // 详细说明内容
        ViewUtils.setTextValue(textOne, block.getText1());
        ViewUtils.setTextValue(textTwo, block.getText2());
        ViewUtils.setTextValue(textThree, block.getText3());

        // Both containers are toggled on every bind, so a holder reused after a screen change does
        // not show both.
        View normalView = holder.findView(R.id.travel_item_normal, View.class);
        View bigView = holder.findView(R.id.travel_item_big, View.class);
        ViewUtils.setViewVisibility2(normalView, isFoldableScreen ? View.GONE : View.VISIBLE);
        ViewUtils.setViewVisibility2(bigView, isFoldableScreen ? View.VISIBLE : View.GONE);

        // 设置电话点击事件
        holder.setOnClickListener(isFoldableScreen ? R.id.travel_phone_layout_big : R.id.travel_phone_layout,
                createCallAction(),
                block.getPhoneNum());

        // 设置点击跳转事件
        holder.setOnClickListener(isFoldableScreen ? R.id.travel_item_layout_big: R.id.travel_item_layout_normal,
                createJumpAction(),
                block.getLinkUrl());
    }

    /**
     * Identity hook behind convertData; a subclass can override it to transform the Block before
     * it is stored.
     */
    protected Block toBlock(@NonNull Block data) {
        return data;
    }
}
