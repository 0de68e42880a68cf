/*
 * Shows the two hardware SIM slots side by side and lets the user pick the slot to use, or swap
 * the hard cards on devices that support it. A DualCardUIInfo snapshot loaded at creation holds
 * the displayed strings and flags. The click handlers, the card-state event handler and the swap
 * callback rewrite fields of that snapshot, then call showAllCardInfo to repaint both rows from
 * it. Slot 0's row reads the button text, subtitle, title text and sim2-visible flag; slot 1's row
 * reads the hint text, tip text, dialog title and sim2-enabled flag. The dispatcher handler lives
 * from the end of onCreate until onDestroy.
 */
package com.huawei.hiskytone.ui;

import android.os.Bundle;
import android.os.Looper;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.RadioButton;
import android.widget.TextView;

import com.huawei.android.vsim.VSim;
import com.huawei.android.vsim.model.CellInfo;
import com.huawei.android.vsim.model.DualCardUIInfo;
import com.huawei.android.vsim.utils.PlatformUtils;
import com.huawei.hicloud.base.utils.ArrayUtils;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.components.sim.CardManager;
import com.huawei.hiskytone.vsim.sysinterface.ApInterface;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.event.Dispatcher;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.BaseDialog;
import com.huawei.skytone.framework.ui.SimpleDialog;
import com.huawei.skytone.framework.ui.SimpleProgressDialog;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.RingScreenUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.framework.utils.ViewUtils;

import java.util.List;

/**
 * Sim Card Manager Activity, manage sim card
 */
public class SimCardManagerActivity extends UiBaseActivity implements Dispatcher.Handler {
    private static final String TAG = "SimCardManagerActivity";

    private TextView notifyText;

    private TextView tipsText;

    /**
     * Views of the first row, which updateAllCardViews fills with slot 0 data; the second group
     * below is filled with slot 1 data.
     */
    private LinearLayout netLayout1;

    private TextView defaultText1;

    private TextView carrierNetText1;

    private TextView carrierNameText1;

    private TextView carrierComponentText1;

    private TextView cardNumberText1;

    private View placeHolderSpace1;

    private LinearLayout netLayout2;

    private TextView defaultText2;

    private TextView carrierNetText2;

    private TextView carrierNameText2;

    private TextView carrierComponentText2;

    private TextView cardNumberText2;

    private View placeHolderSpace2;

    /**
     * Container for both radio rows, shown only while the snapshot reports sim1 as enabled.
     */
    private LinearLayout radioLayout;

    private LinearLayout selectLayout1;

    private RadioButton radioButton1;

    private LinearLayout selectLayout2;

    private RadioButton radioButton2;

    /**
     * Shared snapshot that every refresh path mutates and that the views are repainted from; it is
     * replaced only in loadCardInfo.
     */
    private DualCardUIInfo cardUiInfo;

    /**
     * Slot the user last tapped (0 or 1), seeded from the snapshot's display mode; refreshCardInfo
     * and the card-state updates use it to decide which row counts as enabled.
     */
    private int currentSlot = 0;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setImmersive(true);
        setContentView(R.layout.ui_dualsim_manager);
        // The snapshot must be loaded before refreshViews reads it, and the handler is registered
        // last, so an incoming card-state event never finds unbound views or a missing snapshot.
        loadCardInfo();
        initViews();
        bindListeners();
        refreshViews();
        registerDispatcher();
    }

    /**
     * Adapts the root layout to ring screens and binds the views.
     */
    private void initViews() {
        RingScreenUtils ringScreenUtils = RingScreenUtils.getInstance();
        LinearLayout mainLayout = findView(R.id.root_layout, LinearLayout.class);
        ringScreenUtils.adaptRingScreen(mainLayout, ringScreenUtils.getRingScreenParam());
        setDescription(ResUtils.getString(R.string.card_manager_desc_ex));
        notifyText = findView(R.id.simcard_notify_text, TextView.class);

        tipsText = findView(R.id.simcard_tips_text, TextView.class);

        netLayout1 = findView(R.id.simcard_net_layout_1, LinearLayout.class);
        defaultText1 = findView(R.id.simcard_default_text_1, TextView.class);
        carrierNetText1 = findView(R.id.sim_carrier_net_text_1, TextView.class);
        carrierNameText1 = findView(R.id.sim_carrier_name_text_1, TextView.class);
        carrierComponentText1 = findView(R.id.sim_carrier_compnent_text_1, TextView.class);
        cardNumberText1 = findView(R.id.tv_sim_card_number_1, TextView.class);
        placeHolderSpace1 = findView(R.id.place_holder_space_1, TextView.class);

        netLayout2 = findView(R.id.simcard_net_layout_2, LinearLayout.class);
        defaultText2 = findView(R.id.simcard_default_text_2, TextView.class);
        carrierNetText2 = findView(R.id.sim_carrier_net_text_2, TextView.class);
        carrierNameText2 = findView(R.id.sim_carrier_name_text_2, TextView.class);
        carrierComponentText2 = findView(R.id.sim_carrier_compnent_text_2, TextView.class);
        cardNumberText2 = findView(R.id.tv_sim_card_number_2, TextView.class);
        placeHolderSpace2 = findView(R.id.place_holder_space_2, TextView.class);

        radioLayout = findView(R.id.simcard_radio_layout, LinearLayout.class);

        selectLayout1 = findView(R.id.simcard_select_layout_1, LinearLayout.class);
        radioButton1 = findView(R.id.simcard_radiobtn_1, RadioButton.class);

        selectLayout2 = findView(R.id.simcard_select_layout_2, LinearLayout.class);
        radioButton2 = findView(R.id.simcard_radiobtn_2, RadioButton.class);
    }

    /**
     * Each row's container is the click target rather than the radio button itself.
     */
    private void bindListeners() {
        ViewUtils.setClickListener(selectLayout1, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                // currentSlot is assigned before handleRadioClick runs, so it records the tapped
                // slot even when the click returns early because the radio is already checked.
                currentSlot = 0;
                handleRadioClick(radioButton1, 0);
            }
        });
        ViewUtils.setClickListener(selectLayout2, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                currentSlot = 1;
                handleRadioClick(radioButton2, 1);
            }
        });
    }

    private void handleRadioClick(RadioButton radioButton, int slotId) {
        // Tapping the slot that is already selected does nothing.
        if (radioButton.isChecked()) {
            return;
        }
        // Devices reporting both a true three-card setup and hard-card swap take the swap path;
        // every other device goes to switchCard.
        if (CardManager.SimInfoHelper.isTrueThreeCard() && CardManager.SimInfoHelper.isSupportSwapHardCard()) {
            Logger.info(TAG, "doRadioClick isTrueThreeCard isSupportSwapHardCard");
            // The swap is refused with a toast when fewer than two SIMs are present or airplane
            // mode is on; only otherwise is the confirmation dialog shown.
            if (!CardManager.SimInfoHelper.isDoubleSim(CardManager.getSimSlotInfo())) {
                Logger.info(TAG, "click but not double card");
                ToastUtils.showShortToastRes(R.string.sim_change_no_double_sim_new);
            } else if (NetworkUtils.isAirplaneModeOn(ContextUtils.getApplicationContext())) {
                Logger.info(TAG, "click but is air model");
                ToastUtils.showShortToastRes(R.string.sim_change_airplane_model_new);
            } else {
                startThreeCardSwap();
            }
            return;
        }
        switchCard(slotId);
    }

    private void startThreeCardSwap() {
        Logger.info(TAG, "doTrueThreeCardSIMChange");
        // Progress dialog cannot be cancelled by touch or back, so it stays up until
        // notifyUIChanged dismisses it after the swap call returns.
        final SimpleProgressDialog progressDialog = new SimpleProgressDialog().setProgressMessage(ResUtils.getString(R.string.sim_changing_desc_new))
                .allowCanceledOnTouchOutside(false).setCancelable(false);
        SimpleDialog simpleDialog =
                new SimpleDialog().setMessage(ResUtils.getString(R.string.simcard_change_main_msg))
                        .setPositiveText(ResUtils.getString(R.string.Skytone_call_4))
                        .setNegativeText(ResUtils.getString(R.string.setting_locationdg_cancel)).allowCancel(false)
                        .allowCanceledOnTouchOutside(false);
        simpleDialog.setPositiveAction(new BaseDialog.OnAction() {
            @Override
            public boolean shouldDismiss() {
                // The blocking swapHardCard call runs on the global executor so the UI thread is
                // not held; its result is handed to notifyUIChanged from that worker thread.
                progressDialog.show(SimCardManagerActivity.this);
                GlobalExecutor.getInstance().submit(new Runnable() {
                    @Override
                    public void run() {
                        VSim.getInstance();
                        int result = VSim.getService().swapHardCard();
                        Logger.info(TAG, "swapHardCard end result: " + result);
                        notifyUIChanged(progressDialog, result);
                    }
                });
                // Delegating to the base action lets the confirmation dialog close as usual once
                // the work is submitted.
                return super.shouldDismiss();
            }
        });
        simpleDialog.show(this);
    }

    /**
     * Called from the worker thread after the swap; a result of 0 means success and triggers a
     * rebuild of the snapshot from the new master slot, any other value only shows the failure
     * toast.
     */
    private void notifyUIChanged(SimpleProgressDialog baseProgressDialog, int result) {
        Logger.info(TAG, "notifyUIChanged");
        // If the activity has already gone, this returns before dismissing the progress dialog.
        if (!BaseActivity.isActivityValid(this)) {
            Logger.warn(TAG, "notifyUIChanged activity is null");
            return;
        }
        if (baseProgressDialog == null) {
            Logger.warn(TAG, "baseProgressDialog is null");
            return;
        }
        baseProgressDialog.dismiss();
        if (result == 0) {
            Logger.info(TAG, "change card success");
            ToastUtils.showShortToastRes(R.string.sim_changed_desc_new);
            refreshAfterSwap();
        } else {
            Logger.info(TAG, "change card fail");
            ToastUtils.showShortToastRes(R.string.sim_changed_desc_fail_new);
        }
    }

    /**
     * Shown after a successful slot change; confirming it closes the whole activity.
     */
    private void showNotSupportHotSwapDialog() {
        SimpleDialog dialog =
                new SimpleDialog().setMessage(ResUtils.getString(R.string.sim_change_not_support_hot_new))
                        .setPositiveText(ResUtils.getString(R.string.open_vsim_renegodialog_button))
                        .allowCanceledOnTouchOutside(false);
        dialog.setPositiveAction(new BaseDialog.OnAction() {
            @Override
            public boolean shouldDismiss() {
                finish();
                return super.shouldDismiss();
            }
        });
        dialog.show(this);
    }

    /**
     * On success the snapshot is rebuilt around currentSlot before the dialog appears; if
     * CardManager rejects the slot, only a long error toast is shown and nothing is redrawn.
     */
    private void switchCard(int slotId) {
        if (CardManager.setPsSlotIndex(slotId)) {
            refreshCardInfo();
            showNotSupportHotSwapDialog();
        } else {
            ToastUtils.showLongToastRes(R.string.sim_set_err);
        }
    }

    /**
     * Repaints everything from the snapshot; radio state is set here and again inside
     * updateAllCardViews.
     */
    private void refreshViews() {
        updateNotifyText();
        updateTipsText();
        showAllCardInfo();
        updateRadioState(true);
    }

    /**
     * The same sim1-enabled flag that chooses this message also controls whether the radio rows
     * are visible.
     */
    private void updateNotifyText() {
        ViewUtils.setTextValue(notifyText, cardUiInfo.isSim1Enabled()
                ? getString(R.string.sim_skytone_nofity_support_change_new_second)
                : getString(R.string.sim_skytone_nofity_unsupport_change_new));
    }

    private void updateTipsText() {
        // A null or empty banner clears the tips text and removes it from the layout; any other
        // value is shown.
        String bannerText = cardUiInfo.getBannerText();
        ViewUtils.setTextValue(tipsText,
                TextUtils.isEmpty(bannerText) ? "" : bannerText);
        ViewUtils.setVisibility(tipsText, TextUtils.isEmpty(bannerText) ? View.GONE :
                View.VISIBLE);
    }

    /**
     * Paints one SIM row: enabled rows get the normal SIM background and inverse/primary text
     * colours, disabled rows the disabled background and primary/tertiary colours.
     */
    private void showCardInfo(LinearLayout simNetLayout, TextView simNetText, TextView simNameText,
            TextView simContentText, TextView simDefaultText, TextView simCardNumberText,
            View placeHolderSpace, String content, String netName, String contentText,
            String number, boolean enable) {
        Logger.info(TAG, "showCardInfo");
        ViewUtils.setBackgroundRes(simNetLayout, enable ? R.drawable.ic_sim : R.drawable.ic_sim_disable);
        ViewUtils.setTextValue(simNetText, netName);
        ViewUtils.setTextColor(simNetText, enable ? ResUtils.getColor(R.color.h_colorForegroundInverse_1)
                : ResUtils.getColor(R.color.h_textColorPrimary));
        ViewUtils.setTextColor(simDefaultText, enable ? ResUtils.getColor(R.color.h_colorForegroundInverse_1)
                : ResUtils.getColor(R.color.h_textColorPrimary));
        ViewUtils.setTextColor(simNameText, enable ? ResUtils.getColor(R.color.h_textColorPrimary)
                : ResUtils.getColor(R.color.h_textColorTertiary));
        ViewUtils.setTextValue(simNameText, content);
        ViewUtils.setTextColor(simContentText, ResUtils.getColor(enable
                ? R.color.h_textColorSecondary : R.color.h_textColorTertiary));
        ViewUtils.setTextValue(simContentText, contentText);
        // Where the platform cannot supply phone numbers, both the number and its placeholder are
        // removed, so the row collapses.
        if (!PlatformUtils.isPhoneNumberSupported()) {
            ViewUtils.setVisibility(simCardNumberText, View.GONE);
            ViewUtils.setVisibility(placeHolderSpace, View.GONE);
            return;
        }

        Logger.info(TAG, "showCardInfo() : number is empty = " + StringUtils.isEmpty(number));
        // For example, an enabled row with number "123" shows the number and removes the
        // placeholder; a disabled row or an empty number hides the number and leaves the
        // placeholder INVISIBLE so the row keeps the same height.
        boolean visible = (enable && !StringUtils.isEmpty(number));
        ViewUtils.setVisibility(simCardNumberText, visible ? View.VISIBLE : View.GONE);
        ViewUtils.setVisibility(placeHolderSpace, visible ? View.GONE : View.INVISIBLE);
        ViewUtils.setTextValue(simCardNumberText, number);
    }

    /**
     * Safe to call from any thread: off the main thread it reposts the repaint with runOnUiThread,
     * which is what lets refreshAfterSwap call it from the swap worker.
     */
    private void showAllCardInfo() {
        Logger.info(TAG, "showAllCardInfo");
        if (cardUiInfo == null) {
            Logger.warn(TAG, "showAllCardInfo mDualCardInfo is null");
            return;
        }

        if (Looper.getMainLooper().getThread() != Thread.currentThread()) {
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    updateAllCardViews();
                }
            });
        } else {
            updateAllCardViews();
        }
    }

    /**
     * The phone number for each row is fetched live from ApInterface by slot index rather than
     * kept in the snapshot.
     */
    private void updateAllCardViews() {
        showCardInfo(netLayout1, carrierNetText1, carrierNameText1, carrierComponentText1,
                defaultText1, cardNumberText1, placeHolderSpace1, cardUiInfo.getButtonText(), cardUiInfo.getSubtitle(),
                cardUiInfo.getTitleText(), ApInterface.getInstance().getPhoneNumber(0), cardUiInfo.isSim2Visible());

        showCardInfo(netLayout2, carrierNetText2, carrierNameText2, carrierComponentText2, defaultText2,
                cardNumberText2, placeHolderSpace2, cardUiInfo.getHintText(), cardUiInfo.getTipText(), cardUiInfo.getDialogTitle(),
                ApInterface.getInstance().getPhoneNumber(1), cardUiInfo.isSim2Enabled());

        updateRadioState(true);
    }

    /**
     * With checkSlot true, display mode 0 checks the first radio and 1 the second; false inverts
     * the pairing. Any other mode leaves both unchecked.
     */
    private void updateRadioState(boolean checkSlot) {
        ViewUtils.setVisibility(radioLayout, cardUiInfo.isSim1Enabled() ? View.VISIBLE : View.GONE);
        if (checkSlot) {
            ViewUtils.setChecked(radioButton1, cardUiInfo.getDisplayMode() == 0);
            ViewUtils.setChecked(radioButton2, cardUiInfo.getDisplayMode() == 1);
        } else {
            ViewUtils.setChecked(radioButton1, cardUiInfo.getDisplayMode() == 1);
            ViewUtils.setChecked(radioButton2, cardUiInfo.getDisplayMode() == 0);
        }
    }

    /**
     * Display mode seeds currentSlot, so the initially checked radio and the slot used by later
     * refreshes agree.
     */
    private void loadCardInfo() {
        cardUiInfo = CardManager.getDualCardUIInfo();
        currentSlot = cardUiInfo.getDisplayMode();
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        unregisterDispatcher();
    }

    // 90 is the card state changed event
    private void registerDispatcher() {
        Dispatcher.getInstance().registerHandler(90, this);
    }

    /**
     * Must match the id used at registration so the handler is really removed when the activity is
     * destroyed.
     */
    private void unregisterDispatcher() {
        Dispatcher.getInstance().unregisterHandler(90, this);
    }

    @Override
    public void handleEvent(int eventId, Bundle extras) {
        if (eventId == 90) {
            Logger.info(TAG, "handleEvent CARD_STATE_CHANGED");
            // A missing subid defaults to -1, which matches neither slot, so the snapshot is left
            // unchanged but the views are still repainted; a missing state defaults to 1, which
            // marks the row as not enabled.
            int subId = extras.getInt("subid", -1);
            int state = extras.getInt("state", 1);
            updateCardState(subId, state);
            // updateView posts to the UI thread, so the repaint runs there even if the event
            // arrives on another thread.
            updateView();
        }
    }

    private void updateView() {
        Logger.info(TAG, "updateView");
        // Skips the repaint once the activity is no longer valid, so no views of a finished
        // activity are touched.
        if (!BaseActivity.isActivityValid(this)) {
            Logger.warn(TAG, "updateView activity is null");
            return;
        }
        runOnUiThread(new Runnable() {
            @Override
            public void run() {
                showAllCardInfo();
            }
        });
    }

    /**
     * Cell info, the unknown label and the product check are fetched once here and handed to the
     * per-slot updater matching subId.
     */
    private void updateCardState(int subId, int state) {
        Logger.info(TAG, "updateSimCardInfo1");
        if (cardUiInfo == null) {
            Logger.warn(TAG, "updateSimCardInfo1 mDualCardInfo is null");
            return;
        }
        final List<CellInfo> cellInfos = ArrayUtils.arrayToList(CardManager.SimInfoHelper.getCellInfos());
        final String unKonwnString = ResUtils.getString(R.string.sim_content_unkonw);
        boolean isHuaweiProduct = PlatformUtils.isHuaweiProduct();
        Logger.info(TAG, "subId: " + subId + ", state: " + state);
        if (subId == 0) {
            updateCard0Info(state, cellInfos, unKonwnString, isHuaweiProduct);
        } else if (subId == 1) {
            updateCard1Info(state, cellInfos, unKonwnString, isHuaweiProduct);
        }
    }

    /**
     * Rewrites only slot 1's row fields; a state of 0 enables the row, shows the carrier label and
     * uses the slot's PLMN, otherwise the row is disabled and shows the unknown label.
     */
    private void updateCard1Info(int state, List<CellInfo> cellInfos, String unKonwnString, boolean isHuaweiProduct) {
        Logger.info(TAG, "change sim card 1 info");
        if (isHuaweiProduct) {
            // On this path the row is enabled only when the state is 0 and slot 1 is also the
            // user's current slot; for example, state 0 with currentSlot 0 still leaves it
            // disabled.
            boolean empty = (state == 0 && currentSlot == 1);
            // The slot that ApInterface reports as primary gets the 4G description, the other the
            // dual-card signal text.
            cardUiInfo.setTipText(ApInterface.getInstance().getPrimarySlotId() == 1 ? ResUtils.getString(R.string.sim_4G_desc)
                    : CardManager.SimInfoHelper.getSignalTextDouble());
            cardUiInfo.setSim2Enabled(empty);
            cardUiInfo.setDialogTitle(empty ? ResUtils.getString(R.string.sim_carrier_compnent) : "");
            // A fresh CellInfo is passed as the fallback value for index 1.
            CellInfo cellInfo = ArrayUtils.get(cellInfos, 1, new CellInfo());
            cardUiInfo.setHintText(empty ? cellInfo.getPlmn() : unKonwnString);
        } else {
            VSim.getInstance();
            // This path ignores currentSlot: the master hard card reported by the VSim service
            // gets the three-card signal text and the other slot the 2G description.
            int masterSlot = VSim.getService().getMasterHardCardSubId();
            boolean empty = (state == 0);
            cardUiInfo.setTipText(masterSlot == 1 ? CardManager.SimInfoHelper.getSignalTextThree()
                    : ResUtils.getString(R.string.sim_2G_desc));
            cardUiInfo.setSim2Enabled(empty);
            cardUiInfo.setDialogTitle(empty ? ResUtils.getString(R.string.sim_carrier_compnent) : "");
            CellInfo cellInfo = ArrayUtils.get(cellInfos, 1, new CellInfo());
            cardUiInfo.setHintText(empty ? cellInfo.getPlmn() : unKonwnString);
        }
    }

    /**
     * Mirror of updateCard1Info for slot 0, writing subtitle, sim2-visible, title text and button
     * text instead of tip text, sim2-enabled, dialog title and hint text.
     */
    private void updateCard0Info(int state, List<CellInfo> cellInfos, String unKonwnString, boolean isHuaweiProduct) {
        Logger.info(TAG, "change sim card 0 info");
        if (isHuaweiProduct) {
            // For example, state 0 while currentSlot is 1 still leaves slot 0's row disabled on
            // this path.
            boolean empty = (state == 0 && currentSlot == 0);
            cardUiInfo.setSubtitle(ApInterface.getInstance().getPrimarySlotId() == 0 ? ResUtils.getString(R.string.sim_4G_desc)
                    : CardManager.SimInfoHelper.getSignalTextDouble());
            cardUiInfo.setSim2Visible(empty);
            cardUiInfo.setTitleText(empty ? ResUtils.getString(R.string.sim_carrier_compnent) : "");
            CellInfo cellInfo = ArrayUtils.get(cellInfos, 0, new CellInfo());
            cardUiInfo.setButtonText(empty ? cellInfo.getPlmn() : unKonwnString);
        } else {
            VSim.getInstance();
            int masterSlot = VSim.getService().getMasterHardCardSubId();
            boolean empty = (state == 0);
            cardUiInfo.setSubtitle(masterSlot == 0 ? CardManager.SimInfoHelper.getSignalTextThree()
                    : ResUtils.getString(R.string.sim_2G_desc));
            cardUiInfo.setSim2Visible(empty);
            cardUiInfo.setTitleText(empty ? ResUtils.getString(R.string.sim_carrier_compnent) : "");
            CellInfo cellInfo = ArrayUtils.get(cellInfos, 0, new CellInfo());
            cardUiInfo.setButtonText(empty ? cellInfo.getPlmn() : unKonwnString);
        }
    }

    /**
     * After a hard-card swap the master slot reported by the service becomes the display mode, so
     * the radio for the new master is checked on repaint.
     */
    private void refreshAfterSwap() {
        Logger.info(TAG, "refreshAfterSwapSimCard");
        if (cardUiInfo == null) {
            Logger.warn(TAG, "refreshAfterSwapSimCard mDualCardInfo is null");
            return;
        }
        VSim.getInstance();
        int masterSlot = VSim.getService().getMasterHardCardSubId();
        Logger.info(TAG, "refreshAfterSwapSimCard getMasterHardCardSubId:" + masterSlot);
        final List<CellInfo> cellInfos = ArrayUtils.arrayToList(CardManager.SimInfoHelper.getCellInfos());
        final String unKonwnString = ResUtils.getString(R.string.sim_content_unkonw);
        cardUiInfo.setDisplayMode(masterSlot);
        // Unlike refreshCardInfo, each row is enabled purely by whether its slot is in service,
        // independent of currentSlot.
        cardUiInfo.setSim2Visible(CardManager.SimInfoHelper.isSlot0InService());
        cardUiInfo.setSim2Enabled(CardManager.SimInfoHelper.isSlot1InService());
        // The master slot gets the three-card signal text and the other slot the 2G description;
        // for example masterSlot 1 gives slot 0 the 2G text and slot 1 the signal text.
        cardUiInfo.setSubtitle(masterSlot == 0 ? CardManager.SimInfoHelper.getSignalTextThree()
                : ResUtils.getString(R.string.sim_2G_desc));
        cardUiInfo.setTipText(masterSlot == 1 ? CardManager.SimInfoHelper.getSignalTextThree()
                : ResUtils.getString(R.string.sim_2G_desc));
        CellInfo cellInfo0 = ArrayUtils.get(cellInfos, 0, new CellInfo());
        CellInfo cellInfo1 = ArrayUtils.get(cellInfos, 1, new CellInfo());
        cardUiInfo.setButtonText(
                CardManager.SimInfoHelper.isSlot0InService() ? cellInfo0.getPlmn() : unKonwnString);
        cardUiInfo.setHintText(
                CardManager.SimInfoHelper.isSlot1InService() ? cellInfo1.getPlmn() : unKonwnString);
        cardUiInfo.setTitleText(CardManager.SimInfoHelper.isSlot0InService() ? ResUtils.getString(R.string.sim_carrier_compnent) : "");
        cardUiInfo.setDialogTitle(CardManager.SimInfoHelper.isSlot1InService() ? ResUtils.getString(R.string.sim_carrier_compnent) : "");
        showAllCardInfo();
    }

    /**
     * Rebuilds the snapshot after the user changes slot; a row counts as enabled only when its
     * slot is in service and is the current slot, so at most one row is enabled.
     */
    private void refreshCardInfo() {
        Logger.info(TAG, "updateSimCardInfo2");
        if (cardUiInfo == null) {
            Logger.warn(TAG, "updateSimCardInfo2 mDualCardInfo is null");
            return;
        }
        final List<CellInfo> cellInfos = ArrayUtils.arrayToList(CardManager.SimInfoHelper.getCellInfos());
        final String unKonwnString = ResUtils.getString(R.string.sim_content_unkonw);
        Logger.info(TAG, "updateSimCardInfo getVSimCurrentSlotIndex");
        // For example, with both slots in service and currentSlot 1, slot0Enabled is false and
        // slot1Enabled true: slot 0 shows the unknown label, slot 1 its PLMN and carrier label.
        boolean slot0Enabled = (CardManager.SimInfoHelper.isSlot0InService() && currentSlot == 0);
        boolean slot1Enabled = (CardManager.SimInfoHelper.isSlot1InService() && currentSlot == 1);
        applyCardStates(cellInfos, unKonwnString, slot0Enabled, slot1Enabled);
    }

    /**
     * Writes every per-slot field of the snapshot from the two enabled flags, then repaints.
     */
    private void applyCardStates(List<CellInfo> cellInfos, String unKonwnString,
            boolean slot0Enabled, boolean slot1Enabled) {
        cardUiInfo.setSim2Visible(slot0Enabled);
        cardUiInfo.setSim2Enabled(slot1Enabled);
        // The primary slot's row gets the 4G description; the other row gets the dual-card signal
        // text.
        int lteCapableSlot = ApInterface.getInstance().getPrimarySlotId();
        cardUiInfo.setSubtitle(lteCapableSlot == 0 ? ResUtils.getString(R.string.sim_4G_desc)
                : CardManager.SimInfoHelper.getSignalTextDouble());
        cardUiInfo.setTipText(lteCapableSlot == 1 ? ResUtils.getString(R.string.sim_4G_desc)
                : CardManager.SimInfoHelper.getSignalTextDouble());
        CellInfo cellInfo0 = ArrayUtils.get(cellInfos, 0, new CellInfo());
        CellInfo cellInfo1 = ArrayUtils.get(cellInfos, 1, new CellInfo());
        // A disabled row shows the unknown label in place of the PLMN and an empty carrier label.
        cardUiInfo.setButtonText(slot0Enabled ? cellInfo0.getPlmn() : unKonwnString);
        cardUiInfo.setHintText(slot1Enabled ? cellInfo1.getPlmn() : unKonwnString);
        cardUiInfo.setTitleText(slot0Enabled ? ResUtils.getString(R.string.sim_carrier_compnent) : "");
        cardUiInfo.setDialogTitle(slot1Enabled ? ResUtils.getString(R.string.sim_carrier_compnent) : "");
        // Display mode is set last from currentSlot, so the repaint checks the radio of the slot
        // just chosen.
        cardUiInfo.setDisplayMode(currentSlot);
        showAllCardInfo();
    }
}
