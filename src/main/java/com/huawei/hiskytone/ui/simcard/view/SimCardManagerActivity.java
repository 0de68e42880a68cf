/*
 * Shows two SIM card rows and lets the user choose the master slot, keeping the screen in step
 * with one shared DualCardUIInfo object. onCreate loads that object from CardManagerService, looks
 * up the views, wires the row clicks, renders everything and then listens for event 90 (card state
 * changes). Each event rewrites the info for one slot and re-renders. A row click goes through
 * onRadioClicked either to a direct setPsSlot switch or, on devices that pass both swap checks, to
 * a confirm dialog whose callback runs a background swap and reports back through onSwapResult.
 * Every path that rewrites the info ends in refreshCardViews, which binds the fields to the views
 * on the main thread.
 */
package com.huawei.hiskytone.ui.simcard.view;

import android.content.Intent;
import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.RadioButton;
import android.widget.TextView;
import com.huawei.android.vsim.model.DualCardUIInfo;
import com.huawei.hicloud.launcher.annotation.LauncherTarget;
import com.huawei.hiskytone.annotation.StatisticPage;
import com.huawei.hiskytone.api.service.HiAnalyticPageInfoGetter;
import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.vsim.sysinterface.ApInterface;
import com.huawei.hiskytone.china.ui.R;
import com.huawei.hiskytone.controller.impl.vsim.VSimController;
import com.huawei.hiskytone.controller.utils.ViewStatusUtils;
import com.huawei.hiskytone.model.hianalytics.PageStatisticsEvent;
import com.huawei.hiskytone.model.vsim.ServiceConfig;
import com.huawei.hiskytone.ui.UiBaseActivity;
import com.huawei.hms.network.networkkit.api.NetworkUtils2;
import com.huawei.hms.network.networkkit.api.PlatformUtils;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.CardManagerService;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.BaseDialog2;
import com.huawei.skytone.framework.ui.ProgressDialogBuilder;
import com.huawei.skytone.framework.ui.SimpleDialog2;
import com.huawei.skytone.framework.utils.ActivityUtils2;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.widget.emui.EmuiAdvancedCardView;
import java.util.LinkedHashMap;
import java.util.List;
import com.huawei.hms.network.networkkit.api.ViewUtils2;

/**
 * 管理SIM卡的界面.
 *
 */
@LauncherTarget(path = "SimCardManagerActivity")
@StatisticPage("com.huawei.hiskytone.ui.SimCardManagerActivity")
public class SimCardManagerActivity extends UiBaseActivity
    implements EventDispatcher.EventListener, HiAnalyticPageInfoGetter {
    private static final String TAG = "SimCardManagerActivity";
    /**
     * Shared display model: the update methods write its fields and bindCardViews reads them. It
     * stays null when the service returns none, and each method that reads it returns early in
     * that case.
     */
    private DualCardUIInfo dualCardInfo;
    private TextView carrierNetText1;
    private TextView carrierNetText2;
    private TextView carrierNameText1;
    private TextView carrierNameText2;
    private TextView defaultText1;
    private TextView numberText1;
    private TextView defaultText2;
    private TextView numberText2;
    private EmuiAdvancedCardView selectCardView1;
    private EmuiAdvancedCardView selectCardView2;
    private RadioButton radioButton1;
    private RadioButton radioButton2;
    private TextView notifyText;
    private TextView tipsText;

    /**
     * Chosen slot, 0 for the first card and 1 for the second. It starts from the stored display
     * mode, is overwritten by each row click before onRadioClicked runs, and fillDualCardInfo
     * writes it back as the display mode.
     */
    private int masterSlot = 0;

    /**
     * onCreate.
     *
     * @param savedInstanceState savedInstanceState
     */
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.ui_dualsim_manager);
        // Must run before the refresh steps, which all read dualCardInfo and skip their work while
        // it is null.
        loadDualCardInfo();
        initViews();
        bindClickListeners();
        refreshAllViews();
        // Registered last, so no card event arrives before the views and info exist; onDestroy
        // removes it again.
        registerCardStateListener();
    }

    private void loadDualCardInfo() {
        dualCardInfo = CardManagerService.get().getDualCardUIInfo();
        if (null == dualCardInfo) {
            Logger2.warn(TAG, "initData: mDualCardInfo is null");
            return;
        }

        // If the info is null this line is not reached and masterSlot stays 0.
        masterSlot = dualCardInfo.getDisplayMode();
    }

    private void bindClickListeners() {
        ViewUtils2.setOnClickListenerSafe(selectCardView1,
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    // masterSlot is set before the checks in onRadioClicked, so it keeps this
                    // value even when the click is then ignored or refused, and later events and
                    // refreshSimCardInfo use it.
                    masterSlot = 0;
                    onRadioClicked(radioButton1, 0);
                }
            });
        ViewUtils2.setOnClickListenerSafe(selectCardView2,
            new View.OnClickListener() {
                @Override
                public void onClick(View v) {
                    masterSlot = 1;
                    onRadioClicked(radioButton2, 1);
                }
            });
    }

    /**
     * Looks up every view field used by the bind and update methods; must run before
     * bindClickListeners, which attaches to the two card rows.
     */
    private void initViews() {
        notifyText = findViewById(R.id.simcard_notify_text, TextView.class);
        tipsText = findViewById(R.id.simcard_tips_text, TextView.class);
        defaultText1 = findViewById(R.id.simcard_default_text1, TextView.class);
        carrierNetText1 = findViewById(R.id.sim_carrier_net_compnent_text1,
            TextView.class);
        carrierNameText1 = findViewById(R.id.sim_carrier_name_text1, TextView.class);
        numberText1 = findViewById(R.id.tv_sim_card_number1, TextView.class);
        defaultText2 = findViewById(R.id.simcard_default_text2, TextView.class);
        carrierNetText2 = findViewById(R.id.sim_carrier_net_compnent_text2,
            TextView.class);
        carrierNameText2 = findViewById(R.id.sim_carrier_name_text2, TextView.class);
        numberText2 = findViewById(R.id.tv_sim_card_number2, TextView.class);

        selectCardView1 = findViewById(R.id.simcard_select_layout1,
            EmuiAdvancedCardView.class);
        radioButton1 = findViewById(R.id.simcard_radiobtn1, RadioButton.class);

        selectCardView2 = findViewById(R.id.simcard_select_layout2,
            EmuiAdvancedCardView.class);
        radioButton2 = findViewById(R.id.simcard_radiobtn2, RadioButton.class);
    }

    /**
     * Full first render: the notify text and tip banner depend only on dualCardInfo flags and are
     * set once here, while the card rows and radio state are also redrawn after later events.
     */
    private void refreshAllViews() {
        updateNotifyText();
        updateTipView();
        refreshCardViews();
        // true means the radio for the slot reported by dualCardInfo.getDisplayMode() is shown as checked.
        updateSwitchState(true);
    }

    private void unregisterCardStateListener() {
        // Uses the same event id as registerCardStateListener and the check in onEvent; all three
        // must match.
        EventDispatcher.getInstance().unregisterHandler(90, this);
    }

    private void registerCardStateListener() {
        EventDispatcher.getInstance().registerHandler(90, this);
    }

    @Override
    public void onEvent(int event, Bundle msg) {
        if (event == 90) {
            Logger2.info(TAG, "handleEvent CARD_STATE_CHANGED");
            // Missing keys fall back to subid -1, which matches neither slot branch so nothing is
            // changed, and state 1, which counts as inactive because only state 0 marks a card
            // active.
            handleSubStateChange(msg.getInt("subid", -1), msg.getInt("state", 1));
            // Re-renders both rows even when the sub id matched no slot.
            refreshViewOnUiThread();
        }
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Removes the listener so card events stop reaching this activity once it is destroyed.
        unregisterCardStateListener();
    }

    private void refreshViewOnUiThread() {
        Logger2.info(TAG, "updateView");
        // Skips the refresh when ActivityUtils2 reports the activity as no longer alive.
        if (!ActivityUtils2.isActivityAlive(this)) {
            Logger2.warn(TAG, "updateView activity is null");
            return;
        }
        // Posts to the UI thread; refreshCardViews then finds itself on the main thread and binds
        // directly.
        this.runOnUiThread(new Runnable() {
            @Override
            public void run() {
                refreshCardViews();
            }
        });
    }

    private void refreshCardViews() {
        Logger2.info(TAG, "showAllCardInfo");
        if (null == dualCardInfo) {
            Logger2.warn(TAG, "showAllCardInfo mDualCardInfo is null");
            return;
        }

        // Compares the main looper's thread with the caller so bindCardViews, which touches views,
        // runs only on the main thread; callers can be on other threads, such as SwapHardCardTask
        // reaching here through onSwapResult and refreshAfterSwap.
        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    bindCardViews();
                }
            });
        } else {
            bindCardViews();
        }
    }

    private void bindCardViews() {
        // Row 1 reads button text as the carrier name, subtitle and title text as the component
        // text, and isSim2Visible as its active flag; row 2 reads hint text, tip text, dialog
        // title and isSim2Enabled. The update methods write exactly these field pairs per slot, so
        // both sides must change together. Phone numbers are read fresh for slots 0 and 1 on each
        // bind.
        bindCardInfo(carrierNetText1, carrierNameText1, defaultText1, numberText1,
            dualCardInfo.getButtonText(), dualCardInfo.getSubtitle(),
            dualCardInfo.getTitleText(), ApInterface.getInstance().getPhoneNumber(0),
            dualCardInfo.isSim2Visible());
        bindCardInfo(carrierNetText2, carrierNameText2, defaultText2, numberText2,
            dualCardInfo.getHintText(), dualCardInfo.getTipText(), dualCardInfo.getDialogTitle(),
            ApInterface.getInstance().getPhoneNumber(1), dualCardInfo.isSim2Enabled());
        // Re-applies the radio state from the display mode, which fillDualCardInfo and
        // refreshAfterSwap may have just changed.
        updateSwitchState(true);
    }

    /**
     * With tag true the radio matching the display mode is checked; with false the checks are
     * swapped, so display mode 0 checks radioButton2. Both callers pass true.
     */
    private void updateSwitchState(boolean tag) {
        if (null == dualCardInfo) {
            Logger2.warn(TAG, "showChangeView: mDualCardInfo is null!");
            return;
        }
        // dualCardInfo.isSim1Enabled() controls both whether the radios are shown and whether the card rows
        // can be clicked.
        ViewUtils2.setVisibilityValue(radioButton1,
            dualCardInfo.isSim1Enabled() ? View.VISIBLE : View.GONE);
        ViewUtils2.setVisibilityValue(radioButton2,
            dualCardInfo.isSim1Enabled() ? View.VISIBLE : View.GONE);
        ViewUtils2.setClickableState(selectCardView1, dualCardInfo.isSim1Enabled());
        ViewUtils2.setClickableState(selectCardView2, dualCardInfo.isSim1Enabled());
        if (tag) {
            // Example: display mode 1 leaves radioButton1 unchecked and checks radioButton2; any
            // value other than 0 or 1 checks neither.
            ViewUtils2.setCheckedState(radioButton1, dualCardInfo.getDisplayMode() == 0);
            ViewUtils2.setCheckedState(radioButton2, dualCardInfo.getDisplayMode() == 1);
        } else {
            ViewUtils2.setCheckedState(radioButton1, dualCardInfo.getDisplayMode() == 1);
            ViewUtils2.setCheckedState(radioButton2, dualCardInfo.getDisplayMode() == 0);
        }
    }

    private void updateTipView() {
        if (null == dualCardInfo) {
            Logger2.warn(TAG, "showTipView: mDualCardInfo is null!");
            return;
        }
        String tips = dualCardInfo.getBannerText();
        // Null or empty banner text clears the view to an empty string and hides it; otherwise the
        // text is shown.
        ViewUtils2.setTextSequence(tipsText, TextUtils.isEmpty(tips) ? "" : tips);
        ViewUtils2.setVisibilityValue(tipsText,
            TextUtils.isEmpty(tips) ? View.GONE : View.VISIBLE);
    }

    private void updateNotifyText() {
        if (null == dualCardInfo) {
            Logger2.warn(TAG, "showNofity: mDualCardInfo is null!");
            return;
        }
        // Picks between the supported and unsupported notices using the same isSim1Enabled flag
        // that shows the radios and makes the rows clickable.
        ViewUtils2.setTextSequence(notifyText, dualCardInfo.isSim1Enabled()
                ? getString(R.string.sim_skytone_nofity_support_change_new_second)
                : getString(R.string.sim_skytone_nofity_unsupport_change_new));
    }

    /**
     * title becomes the carrier name, token and host form the component line, number fills the
     * number view, and isActive sets icon, colors and number visibility.
     */
    private void bindCardInfo(TextView carrierNetCompnentText, TextView carrierNameText,
                              TextView defaultText, TextView simCardNumberText, String title,
                              String token, String host, String number, boolean isActive) {
        Logger2.info(TAG, "showCardInfo");
        // Inactive rows get the disabled icon and the tertiary text color on all three texts.
        ViewUtils2.setBackgroundResourceId(defaultText,
            isActive ? R.drawable.ic_sim_normal : R.drawable.ic_sim_disable);

        // token and host are joined by one space; for example token "X" and host "Y" show as "X
        // Y".
        ViewUtils2.setTextSequence(carrierNetCompnentText,
            new StringBuilder(token).append(" ").append(host));
        ViewUtils2.setTextColorValue(carrierNetCompnentText, ResourceUtils.getColor(isActive
                ? R.color.h_textColorSecondary : R.color.h_textColorTertiary));
        ViewUtils2.setTextColorValue(defaultText, ResourceUtils.getColor(isActive
                ? R.color.h_textColorPrimary : R.color.h_textColorTertiary));
        ViewUtils2.setTextColorValue(carrierNameText, ResourceUtils.getColor(isActive
                ? R.color.h_textColorPrimary : R.color.h_textColorTertiary));
        ViewUtils2.setTextSequence(carrierNameText, title);
        // 显示SIM卡号
        boolean showCardNum = isActive && !StringUtils3.isEmpty(number);
        Logger2.debug(TAG, "showCardInfo() : number is empty = " + StringUtils3.isEmpty(number));
        int cardNumVisible = showCardNum ? View.VISIBLE : View.GONE;
        ViewUtils2.setVisibilityValue(simCardNumberText, cardNumVisible);
        // The text is set even when the view is hidden, so the view holds the current number
        // either way.
        ViewUtils2.setTextSequence(simCardNumberText, number);
    }

    /**
     * radio button click process.
     *
     * @param radBtn radbtn
     * @param slotId slotid
     */
    private void onRadioClicked(RadioButton radBtn, final int slotId) {
        // A click on the already checked row does nothing further.
        if (radBtn.isChecked()) {
            return;
        }
        // On devices where both CardManagerService checks hold, the swap route adds a dual-card check and an
        // airplane-mode check; every other device switches the master slot directly.
        if (CardManagerService.get().isTrueThreeCard() && CardManagerService.get().isSupportSwapHardCard()) {
            Logger2.info(TAG, "doRadioClick isTrueThreeCard isSupportSwapHardCard");
            // The swap needs two cards in the slots reported by getSimSlotInfos; otherwise a toast
            // is shown and nothing changes.
            if (!CardManagerService.get().isDoubleSim(CardManagerService.get().getSimSlotInfos())) {
                Logger2.info(TAG, "click but not double card");
                ToastUtils.showShortResToast(R.string.sim_change_no_double_sim_new);
                return;
            }
            // Airplane mode also stops the swap with a toast before any dialog appears.
            if (NetworkUtils2.isAirplaneModeOn(
                ApplicationContextHolder.getContext())) {
                Logger2.info(TAG, "click but is air model");
                ToastUtils.showShortResToast(R.string.sim_change_airplane_model_new);
                return;
            }
            doTrueThreeCardSIMChange(slotId);
        } else {
            switchMasterSlot(slotId);
        }
    }

    private void switchMasterSlot(int slotId) {
        // setPsSlot reports success; on success the rows are rebuilt from masterSlot and a dialog
        // is shown whose button finishes the activity, while on failure only a long error toast
        // appears.
        if (CardManagerService.get().setPsSlot(slotId)) {
            refreshSimCardInfo();
            showNotSupportHotSwapDialog();
        } else {
            ToastUtils.showLongResToast(R.string.sim_set_err);
        }
    }

    private void doTrueThreeCardSIMChange(final int cardIndex) {
        Logger2.info(TAG, "doTrueThreeCardSIMChange");
        // With the switch off, the reserved sub id is set at once with no confirmation and no
        // swap; with it on, the user must confirm and the swap runs in the background.
        if (!ViewStatusUtils.isSwitchOn(VSimController.getInstance().getStatus())) {
            boolean result = VSimManager2.getApi().setUserReservedSubId(cardIndex);
            Logger2.info(TAG, "doTrueThreeCardSIMChange setReservedResult:" + result);
            if (result) {
                refreshSimCardInfo();
                showNotSupportHotSwapDialog();
            } else {
                ToastUtils.showLongResToast(R.string.sim_set_err);
            }
            return;
        }
        // 进度条
        ProgressDialogBuilder baseProgressDialog = new ProgressDialogBuilder()
                .setTitle(ResourceUtils.getString(R.string.sim_changing_desc_new))
                .setCanceledOnTouchOutside(false)
                .setCancelable(false);

        // 弹框提示
        SimpleDialog2 confirmDialog = new SimpleDialog2()
                .setTitle(ResourceUtils.getString(R.string.simcard_change_main_msg))
                .setPositiveText(ResourceUtils.getString(R.string.Skytone_call_4))
                .setNegativeText(ResourceUtils.getString(R.string.setting_locationdg_cancel))
                .setCancelable(false)
                .setCanceledOnTouchOutside(false);
        // The progress dialog is only built here; SwapConfirmCallback shows it in shouldDismiss
        // and onSwapResult dismisses it after the swap.
        confirmDialog.setClickAction(new SwapConfirmCallback(
            this, baseProgressDialog, cardIndex));
        confirmDialog.show2(SimCardManagerActivity.this);
    }

    /**
     * Only edits dualCardInfo for one slot; onEvent re-renders afterwards. Sub ids other than 0
     * and 1 change nothing.
     */
    private void handleSubStateChange(int subId, int state) {
        Logger2.info(TAG, "updateSimCardInfo1");
        if (null == dualCardInfo) {
            Logger2.warn(TAG, "updateSimCardInfo1 mDualCardInfo is null");
            return;
        }
        List<ServiceConfig> serviceConfigs = CollectionUtils
                .toList(CardManagerService.get().getSlotInfos());
        String contentUnkonw = ResourceUtils.getString(R.string.sim_content_unkonw);
        // Chooses between two rule sets: on a double platform a card is active only when its state
        // is 0 and it is masterSlot; otherwise state 0 alone decides and the signal text follows
        // the master hard card.
        boolean isDoublePlatform = PlatformUtils.isDoublePlatform();
        Logger2.info(TAG, "subId: " + subId + ", state: " + state);
        if (subId == 0) {
            updateFirstCardInfo(state, serviceConfigs, contentUnkonw, isDoublePlatform);
        } else if (subId == 1) {
            updateSecondCardInfo(state, serviceConfigs, contentUnkonw, isDoublePlatform);
        }
    }

    private void updateFirstCardInfo(int state,
                                     List<ServiceConfig> serviceConfigs,
                                     String unknowStr,
                                     boolean isDoublePlatform) {
        Logger2.info(TAG, "change sim card 0 info");
        if (isDoublePlatform) {
            // Example: state 0 with masterSlot 1 gives false, so row 1 shows the unknown text and
            // an empty component text.
            boolean isActive = state == 0 && masterSlot == 0;
            // The subtitle depends on the primary slot and not on isActive: primary slot 0 gives
            // the 4G text, any other the double-platform signal text.
            dualCardInfo.setSubtitle(ApInterface.getInstance().getPrimarySlotId() == 0
                ? ResourceUtils.getString(R.string.sim_4G_desc)
                : CardManagerService.get().getSignalTextDouble());
            dualCardInfo.setSim2Visible(isActive);
            dualCardInfo.setTitleText(isActive
                ? ResourceUtils.getString(R.string.sim_carrier_compnent) : "");
            ServiceConfig defaultServiceConfig = new ServiceConfig();
            // List index 0 feeds row 1; when the slot list is shorter, the label of a new default
            // ServiceConfig is used.
            ServiceConfig carrier = CollectionUtils.getListItemOrDefault(serviceConfigs, 0,
                defaultServiceConfig);
            dualCardInfo.setButtonText(isActive ? carrier.getLabel() : unknowStr);
        } else {
            // Here the master hard card, not the primary slot, picks the signal text; the other
            // card shows the 2G text.
            int cardSlot = VSimManager2.getApi().getMasterHardCardSubId();
            dualCardInfo.setSubtitle(cardSlot == 0
                ? CardManagerService.get().getSignalTextThree()
                : ResourceUtils.getString(R.string.sim_2G_desc));
            dualCardInfo.setSim2Visible(state == 0);
            dualCardInfo.setTitleText(state == 0
                ? ResourceUtils.getString(R.string.sim_carrier_compnent) : "");
            ServiceConfig defaultServiceConfig = new ServiceConfig();
            ServiceConfig carrier = CollectionUtils.getListItemOrDefault(serviceConfigs, 0,
                defaultServiceConfig);
            dualCardInfo.setButtonText(state == 0
                ? carrier.getLabel() : unknowStr);
        }
    }

    private void updateSecondCardInfo(int state, List<ServiceConfig> serviceConfigs,
                                      String unknowStr, boolean isDoublePlatform) {
        Logger2.info(TAG, "change sim card 1 info");
        if (isDoublePlatform) {
            // Mirrors updateFirstCardInfo for slot 1, writing the second row's fields (tip text,
            // enabled flag, dialog title, hint text) and reading list index 1.
            boolean isActive = state == 0 && masterSlot == 1;
            dualCardInfo.setTipText(ApInterface.getInstance().getPrimarySlotId() == 1
                ? ResourceUtils.getString(R.string.sim_4G_desc)
                : CardManagerService.get().getSignalTextDouble());
            dualCardInfo.setSim2Enabled(isActive);
            dualCardInfo.setDialogTitle(isActive
                ? ResourceUtils.getString(R.string.sim_carrier_compnent) : "");
            ServiceConfig defaultServiceConfig = new ServiceConfig();
            ServiceConfig carrier = CollectionUtils.getListItemOrDefault(serviceConfigs, 1,
                defaultServiceConfig);
            dualCardInfo.setHintText(isActive ? carrier.getLabel() : unknowStr);
        } else {
            int cardSlot = VSimManager2.getApi().getMasterHardCardSubId();
            dualCardInfo.setTipText(cardSlot == 1
                ? CardManagerService.get().getSignalTextThree()
                : ResourceUtils.getString(R.string.sim_2G_desc));
            dualCardInfo.setSim2Enabled(state == 0);
            dualCardInfo.setDialogTitle(state == 0
                ? ResourceUtils.getString(R.string.sim_carrier_compnent) : "");
            ServiceConfig defaultServiceConfig = new ServiceConfig();
            ServiceConfig carrier = CollectionUtils.getListItemOrDefault(serviceConfigs, 1,
                defaultServiceConfig);
            dualCardInfo.setHintText(state == 0
                ? carrier.getLabel() : unknowStr);
        }
    }

    /**
     * Rebuilds both rows after a direct master switch or reserved sub id change, with masterSlot
     * as the chosen card.
     */
    private void refreshSimCardInfo() {
        Logger2.info(TAG, "updateSimCardInfo2");
        if (null == dualCardInfo) {
            Logger2.warn(TAG, "updateSimCardInfo2 mDualCardInfo is null");
            return;
        }
        List<ServiceConfig> serviceConfigs = CollectionUtils
                .toList(CardManagerService.get().getSlotInfos());
        String contentUnkonw = ResourceUtils.getString(R.string.sim_content_unkonw);
        Logger2.info(TAG, "updateSimCardInfo getVSimCurrentSlotIndex");
        boolean isActive1 = true;
        boolean isActive2 = true;
        // When the switch is off, both cards are treated as active; when it is on, a card is
        // active only if CardManagerService reports it and it is the master slot.
        if (ViewStatusUtils.isSwitchOn(VSimController.getInstance().getStatus())) {
            // Example: switch on, both slots in service and masterSlot 0 give isActive1 true and
            // isActive2 false.
            isActive1 = CardManagerService.get().isSlot0InService() && (masterSlot == 0);
            isActive2 = CardManagerService.get().isSlot1InService() && (masterSlot == 1);
        }
        fillDualCardInfo(serviceConfigs, contentUnkonw, isActive1, isActive2);
    }

    private void fillDualCardInfo(List<ServiceConfig> serviceConfigs, String unknowStr,
                                  boolean isActive1, boolean isActive2) {
        dualCardInfo.setSim2Visible(isActive1);
        dualCardInfo.setSim2Enabled(isActive2);
        // Both rows take their signal text from the primary slot: the primary row gets the 4G text
        // and the other the double-platform signal text.
        int cardSlot = ApInterface.getInstance().getPrimarySlotId();
        dualCardInfo.setSubtitle(cardSlot == 0
            ? ResourceUtils.getString(R.string.sim_4G_desc)
            : CardManagerService.get().getSignalTextDouble());
        dualCardInfo.setTipText(cardSlot == 1
            ? ResourceUtils.getString(R.string.sim_4G_desc)
            : CardManagerService.get().getSignalTextDouble());
        // One default config serves both lookups when the slot list has fewer than two entries.
        ServiceConfig defaultServiceConfig = new ServiceConfig();
        ServiceConfig carrier1 = CollectionUtils.getListItemOrDefault(serviceConfigs, 0,
            defaultServiceConfig);
        ServiceConfig carrier2 = CollectionUtils.getListItemOrDefault(serviceConfigs, 1,
            defaultServiceConfig);
        dualCardInfo.setButtonText(isActive1 ? carrier1.getLabel() : unknowStr);
        dualCardInfo.setHintText(isActive2 ? carrier2.getLabel() : unknowStr);
        dualCardInfo.setTitleText(isActive1
            ? ResourceUtils.getString(R.string.sim_carrier_compnent) : "");
        dualCardInfo.setDialogTitle(isActive2
            ? ResourceUtils.getString(R.string.sim_carrier_compnent) : "");
        // Stores the chosen slot as display mode so updateSwitchState, run from bindCardViews,
        // checks the matching radio.
        dualCardInfo.setDisplayMode(masterSlot);
        refreshCardViews();
    }

    private void showNotSupportHotSwapDialog() {
        // The message depends on the switch state; the single button closes the page.
        String contentStr = ViewStatusUtils.isSwitchOn(VSimController.getInstance().getStatus())
                ? ResourceUtils.getString(R.string.sim_change_not_support_hot_new)
                : ResourceUtils.getString(R.string.sim_change_not_support_hot);
        SimpleDialog2 confirmDialog = new SimpleDialog2()
                .setTitle(contentStr)
                .setPositiveText(ResourceUtils
                    .getString(R.string.open_vsim_renegodialog_button))
                .setCanceledOnTouchOutside(false);
        confirmDialog.setClickAction(new BaseDialog2.ClickAction2() {
            @Override
            public boolean shouldDismiss() {
                // finish() runs before the default dismiss decision, so the dialog and the
                // activity close together.
                finish();
                return super.shouldDismiss();
            }
        });
        confirmDialog.show2(SimCardManagerActivity.this);
    }

    /**
     * Called by SwapHardCardTask on the thread that runs it; result 0 means success and any other
     * value failure.
     */
    void onSwapResult(ProgressDialogBuilder baseProgressDialog,
                      int result) {
        Logger2.info(TAG, "notifyUIChanged");
        // When the activity is gone the progress dialog is left as is and no toast or refresh
        // happens.
        if (!ActivityUtils2.isActivityAlive(SimCardManagerActivity.this)) {
            Logger2.warn(TAG, "notifyUIChanged activity is null");
            return;
        }
        if (baseProgressDialog == null) {
            Logger2.warn(TAG, "baseProgressDialog is null");
            return;
        }
        baseProgressDialog.dismiss();
        if (result == 0) {
            Logger2.info(TAG, "change card success");
            ToastUtils.showShortResToast(R.string.sim_changed_desc_new);
            // Only a successful swap rebuilds the rows; on failure dualCardInfo keeps its old
            // values.
            refreshAfterSwap();
        } else {
            Logger2.info(TAG, "change card fail");
            ToastUtils.showShortResToast(R.string.sim_changed_desc_fail_new);
        }
    }

    private void refreshAfterSwap() {
        Logger2.info(TAG, "refreshAfterSwapSimCard");
        if (null == dualCardInfo) {
            Logger2.warn(TAG, "refreshAfterSwapSimCard mDualCardInfo is null");
            return;
        }
        // The master hard card, read fresh after the swap, becomes the display mode and picks
        // which row gets the signal text, while masterSlot is left unchanged.
        int cardSlot = VSimManager2.getApi().getMasterHardCardSubId();
        Logger2.info(TAG, "refreshAfterSwapSimCard getMasterHardCardSubId:" + cardSlot);
        List<ServiceConfig> serviceConfigs = CollectionUtils
                .toList(CardManagerService.get().getSlotInfos());
        String contentUnkonw = ResourceUtils.getString(R.string.sim_content_unkonw);
        dualCardInfo.setDisplayMode(cardSlot);
        // After a swap the in-service flags alone decide each row's active state, without checking
        // the switch or masterSlot.
        dualCardInfo.setSim2Visible(CardManagerService.get().isSlot0InService());
        dualCardInfo.setSim2Enabled(CardManagerService.get().isSlot1InService());
        dualCardInfo.setSubtitle(cardSlot == 0
            ? CardManagerService.get().getSignalTextThree()
            : ResourceUtils.getString(R.string.sim_2G_desc));
        dualCardInfo.setTipText(cardSlot == 1
            ? CardManagerService.get().getSignalTextThree()
            : ResourceUtils.getString(R.string.sim_2G_desc));
        ServiceConfig defaultServiceConfig = new ServiceConfig();
        ServiceConfig carrier1 = CollectionUtils.getListItemOrDefault(serviceConfigs, 0,
            defaultServiceConfig);
        ServiceConfig carrier2 = CollectionUtils.getListItemOrDefault(serviceConfigs, 1,
            defaultServiceConfig);
        // Example: slot 0 in service and slot 1 not give row 1 the label of list entry 0 with the
        // component text, and row 2 the unknown text with an empty component text.
        dualCardInfo.setButtonText(CardManagerService.get().isSlot0InService()
            ? carrier1.getLabel() : contentUnkonw);
        dualCardInfo.setHintText(CardManagerService.get().isSlot1InService()
            ? carrier2.getLabel() : contentUnkonw);
        dualCardInfo.setTitleText(CardManagerService.get().isSlot0InService()
            ? ResourceUtils.getString(R.string.sim_carrier_compnent) : "");
        dualCardInfo.setDialogTitle(CardManagerService.get().isSlot1InService()
            ? ResourceUtils.getString(R.string.sim_carrier_compnent) : "");
        refreshCardViews();
    }

    /**
     * 获取页面信息.
     *
     * @param lifeState 页面状态
     * @return 返回页面信息
     */
    @Override
    public LinkedHashMap<String, String> getPageInfo(LifeState lifeState) {
        // The prePageSecond extra may be absent and is passed on as it is; without an intent no
        // page info is returned.
        Intent intent = getIntent();
        if (intent != null) {
            String prePageSecond = intent.getStringExtra("prePageSecond");
            return PageStatisticsEvent.commonParamsWithPrePage(prePageSecond);
        }
        return null;
    }
}
