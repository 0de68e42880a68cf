/*
 * Turns a notification or dialog click, delivered as an Intent to a trampoline Activity, into the
 * next screen to open. handleActionEvent validates its inputs and asks getNotifyIntent for a
 * target, which dispatches on the action string through getNotifyIntent, handleOtherEvent and
 * getOtherIntent, and often then on the integer "type" extra. Most helpers re-target the incoming
 * intent in place with setClass, so its extras reach the new screen; buildOrderConfirmIntent is
 * the exception and builds a fresh intent. launchIntent starts the result and finishes the source
 * activity. A few paths instead start screens, dialogs or an async arrival-order request
 * themselves and return null.
 */
package com.huawei.hiskytone.logic;

import android.app.Activity;
import android.content.ActivityNotFoundException;
import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.android.vsim.VSim;
import com.huawei.android.vsim.interfaces.message.BlockBehavior;
import com.huawei.android.vsim.interfaces.message.CouponInfo;
import com.huawei.android.vsim.interfaces.message.SetArrivalExecuteRsp;
import com.huawei.secure.android.common.intent.SafeBundle;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hiskytone.base.common.sharedpreference.SkytoneSpManager;
import com.huawei.hiskytone.base.service.notify.exception.NotifyIDIllegalException;
import com.huawei.hiskytone.base.service.notify.utils.NotifyIdMgr;
import com.huawei.hiskytone.contants.OrderType;
import com.huawei.hiskytone.logic.pay.OrderPayLogic;
import com.huawei.hiskytone.ui.CouponTabActivtiy;
import com.huawei.hiskytone.ui.CouponTakeSuccessDialog;
import com.huawei.hiskytone.ui.DetailDispatchActivity;
import com.huawei.hiskytone.ui.OperatorNetworkQualityActivity;
import com.huawei.hiskytone.ui.OrderConfirmActivity;
import com.huawei.hiskytone.ui.OrderRecordActivity;
import com.huawei.hiskytone.ui.ProductDisplayListActivity;
import com.huawei.hiskytone.ui.UIMainActivity;
import com.huawei.hiskytone.widget.component.BlockBehaviourUtils;
import com.huawei.skytone.framework.ability.concurrent.Action0;
import com.huawei.skytone.framework.ability.concurrent.Consumer;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.BaseDialog;
import com.huawei.skytone.framework.ui.CustomizableDialog;
import com.huawei.skytone.framework.utils.IntentUtils;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.widget.dialog.NoTextProgressDialog;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * Eager singleton; the only field is the static instance, so callers share it with no mutable
 * per-instance state.
 */
public final class ServiceNotifyActionMgr {
    private static final ServiceNotifyActionMgr instance = new ServiceNotifyActionMgr();

    private ServiceNotifyActionMgr() {
    }

    public static ServiceNotifyActionMgr getInstance() {
        return instance;
    }

    /**
     * Returns true when a screen was launched or the action handled itself, and false on an
     * invalid activity, a null intent, an empty action, a failed launch or any unmatched action or
     * type.
     */
    public boolean handleActionEvent(Activity activity, Intent intent) {
        if (!isActivityValid(activity)) {
            Logger.e("ServiceNotifyActionMgr", "handleActionEvent checkActivityVaild false");
            return false;
        }
        if (intent == null) {
            Logger.e("ServiceNotifyActionMgr", "handleActionEvent intent is null");
            return false;
        }
        String action = intent.getAction();
        if (TextUtils.isEmpty(action)) {
            Logger.e("ServiceNotifyActionMgr", "handleActionEvent action is null");
            return false;
        }
        // Null here means either no route matched or the handler already did its own work; the
        // branches below tell these apart by action.
        Intent notifyIntent = getNotifyIntent(activity, action, intent);
        if (notifyIntent != null) {
            Logger.i("ServiceNotifyActionMgr", (Object) "handleActionEvent notifyIntent, Pay exit.");
            // Runs only on the launch path, so self-handled actions such as pre-outbound leave the
            // pay state as it is.
            OrderPayLogic.getInstance().resetPayState();
            return launchIntent(activity, notifyIntent);
        } else if (action.equals("com.huawei.skytone.ACTION_PRE_OUTBOUND_VIEW")
            || action.equals("com.huawei.skytone.ACTION_OVERSEA_PREDICATION")) {
            // These actions are handled in place and start no activity.
            return true;
        } else {
            Logger.w("ServiceNotifyActionMgr", "handleActionEvent notifyIntent is null ");
            return false;
        }
    }

    /**
     * An activity counts as usable only when it is non-null and not yet destroyed.
     */
    private static boolean isActivityValid(Activity activity) {
        return activity != null && !activity.isDestroyed();
    }

    /**
     * Re-checks the activity because some callers reach here later, from a dialog callback, when
     * the activity may be gone.
     */
    private static boolean launchIntent(Activity activity, Intent intent) {
        if (!isActivityValid(activity)) {
            Logger.e("ServiceNotifyActionMgr", "src activity is illegal");
            return false;
        }
        // Intent.FLAG_ACTIVITY_CLEAR_TOP
        intent.addFlags(67108864);
        try {
            // The trampoline activity finishes only after startActivity succeeds; on
            // ActivityNotFoundException it stays open and false is returned.
            activity.startActivity(intent);
            activity.finish();
            return true;
        } catch (ActivityNotFoundException e) {
            Logger.e("ServiceNotifyActionMgr", "startActivty(), ActivityNotFoundException:" + e.getMessage());
            return false;
        }
    }

    interface AutoExecType {
    }

    interface TryoutAfterType {
    }

    interface SmartNotifyType {
    }

    interface PresetMasterType {
    }

    interface RenewalType {
    }

    interface NotificationType {
    }

    interface NotificationAfterType {
    }

    interface PreOutboundDialogClickType {
    }

    public interface JumpFrom {
    }

    /**
     * First dispatch tier on the action string; actions not listed fall through to
     * handleOtherEvent and then getOtherIntent, where anything still unmatched yields null.
     */
    private Intent getNotifyIntent(Activity activity, String action, Intent intent) {
        Logger.i("ServiceNotifyActionMgr", (Object) ("getNotifyIntent action " + action));
        if (action.equals("com.huawei.skytone.ACTION_DLG_AUTO_EXEC_VIEW")) {
            return handleAutoExecEvent(activity, intent);
        }
        if (action.equals("com.huawei.skytone.ACTION_DLG_CLOSE_VSIM_FAIL_VIEW")) {
            return handleCloseVsimEvent(activity, intent);
        }
        if (action.equals("com.huawei.skytone.ACTION_DLG_PRESET_MASTER_VIEW")) {
            return handlePresetMasterEvent(activity, intent);
        }
        if (action.equals("com.huawei.skytone.ACTION_NOTI_CLOSE_VSIM_VIEW")) {
            return goToMainActivityConnectUp(activity, intent);
        }
        if (action.equals("com.huawei.vsim.action.WLANFIND_ACTION")) {
            return buildNotifyIntent(activity, intent, 1010);
        }
        if (action.equals("com.huawei.skytone.ACTION_NOTI_LIMIT_SPEED_TO_BUY_VIEW")) {
            return handleOrderLimitEvent(activity, intent);
        }
        if (action.equals("com.huawei.skytone.ACTION_DLG_REBUY_VIEW")) {
            return handleRenewalEvent(activity, intent);
        }
        if (action.equals("com.huawei.skytone.INTELLI_CARD_MAIN_ACTION")) {
            return goToMainActivity(activity, intent);
        }
        return handleOtherEvent(activity, action, intent);
    }

    /**
     * Picks a target by the "type" extra and records no notify state, unlike the preset-master and
     * smart-notify handlers; types outside 20 to 25, including the -1 from a missing extra, give
     * null.
     */
    private Intent handleAutoExecEvent(Activity activity, Intent intent) {
        Logger.i("ServiceNotifyActionMgr", (Object) "handleAutoExecEvent begin.");
        Intent notifyIntent = null;
        switch (getIntentType(intent)) {
            case 20:
                notifyIntent = goToMainActivityConnectUp(activity, intent);
                break;
            case 21:
                notifyIntent = handleProductDisplayEvent(activity, intent);
                break;
            case 22:
                notifyIntent = buildOrderConfirmIntent(activity, intent, "4");
                break;
            case 23:
                // Types 23 and 24 open the main screen carrying a notify ID rather than a product
                // or order page.
                notifyIntent = buildNotifyIntent(activity, intent, 105);
                break;
            case 24:
                notifyIntent = buildNotifyIntent(activity, intent, 504);
                break;
            case 25:
                notifyIntent = handleProductDisplayEvent(activity, intent);
                break;
        }
        return notifyIntent;
    }

    /**
     * Only types 106 and 107 are routed; the switch has no default, so every other type leaves the
     * result null.
     */
    private Intent handleTryOutAfterEvent(Activity activity, Intent intent) {
        Logger.i("ServiceNotifyActionMgr", (Object) "handleTryOutAfterEvent.");
        Intent notifyIntent = null;
        switch (getIntentType(intent)) {
            case 106:
                notifyIntent = handleOrderConfirmEvent(activity, intent);
                break;
            case 107:
                // Type 107 follows the same steps as smart-notify types 43, 44 and 109: reason
                // 121, then notifyType 0 before the product-list route.
                saveNotifyState(121);
                intent.putExtra("notifyType", 0);
                notifyIntent = handleGoToProductListEvent(activity, intent);
                break;
        }
        return notifyIntent;
    }

    /**
     * Each routed type first records an enable reason with saveNotifyState, then builds its
     * target; unmatched types return null before any reason is saved.
     */
    private Intent handleSmartNotifyEvent(Activity activity, Intent intent) {
        Intent notifyIntent;
        Logger.i("ServiceNotifyActionMgr", (Object) "handleSmartNotifyEvent begin.");
        int type = getIntentType(intent);
        switch (type) {
            case 40:
                saveNotifyState(120);
                notifyIntent = buildNotifyIntent(activity, intent, 504);
                break;
            case 41:
                saveNotifyState(122);
                notifyIntent = buildNotifyIntent(activity, intent, 111);
                break;
            case 42:
                saveNotifyState(123);
                notifyIntent = handleOrderConfirmEvent(activity, intent);
                break;
            case 43:
            case 44:
                saveNotifyState(121);
                intent.putExtra("notifyType", 0);
                notifyIntent = handleGoToProductListEvent(activity, intent);
                break;
            // Types outside 40 to 44 reach a second switch for 105, 108, 109 and 110, so 105
            // records reason 123 just as 42 does.
            default:
                switch (type) {
                    case 105:
                    case 108:
                    case 110:
                        saveNotifyState(123);
                        notifyIntent = handleOrderConfirmEvent(activity, intent);
                        break;
                    case 109:
                        saveNotifyState(121);
                        // notifyType 0 travels with the intent, so the product list or, when
                        // offline, the main screen receives it.
                        intent.putExtra("notifyType", 0);
                        notifyIntent = handleGoToProductListEvent(activity, intent);
                        break;
                    default:
                        return null;
                }
        }
        return notifyIntent;
    }

    /**
     * Each of types 1 to 5 records its own reason before routing; for example type 4 saves 103 and
     * opens order confirmation when online.
     */
    private Intent handlePresetMasterEvent(Activity activity, Intent intent) {
        Intent notifyIntent;
        Logger.i("ServiceNotifyActionMgr", (Object) "handlePresetMasterEvent begin.");
        switch (getIntentType(intent)) {
            case 1:
                saveNotifyState(102);
                notifyIntent = buildNotifyIntent(activity, intent, 111);
                break;
            case 2:
                saveNotifyState(100);
                notifyIntent = buildNotifyIntent(activity, intent, 504);
                break;
            case 3:
                saveNotifyState(101);
                notifyIntent = buildNotifyIntent(activity, intent, 504);
                break;
            case 4:
                saveNotifyState(103);
                notifyIntent = handleOrderConfirmEvent(activity, intent);
                break;
            case 5:
                saveNotifyState(104);
                notifyIntent = handleOrderConfirmEvent(activity, intent);
                break;
            default:
                return null;
        }
        return notifyIntent;
    }

    /**
     * Renewal types map in groups: 60 and 61 to notify ID 504, 62, 63 and 69 to 105, 64 and 65 to
     * order confirmation, 66, 67, 70 and 71 to the product list, 68 to the mcc check; anything
     * else gives null.
     */
    private Intent handleRenewalEvent(Activity activity, Intent intent) {
        Intent notifyIntent;
        Logger.i("ServiceNotifyActionMgr", (Object) "handleRenewalEvent begin.");
        switch (getIntentType(intent)) {
            case 60:
            case 61:
                notifyIntent = buildNotifyIntent(activity, intent, 504);
                break;
            case 62:
            case 63:
            case 69:
                notifyIntent = buildNotifyIntent(activity, intent, 105);
                break;
            case 64:
            case 65:
                notifyIntent = buildOrderConfirmIntent(activity, intent, "4");
                break;
            case 66:
            case 67:
            case 70:
            case 71:
                notifyIntent = handleProductDisplayEvent(activity, intent);
                break;
            case 68:
                notifyIntent = handleMccProductListEvent(activity, intent);
                break;
            default:
                return null;
        }
        return notifyIntent;
    }

    private Intent handleCloseVsimEvent(Activity activity, Intent intent) {
        Logger.d("ServiceNotifyActionMgr", "handleCloseVsimEvent begin.");
        return goToMainActivityConnectUp(activity, intent);
    }

    /**
     * Only the "mcc" extra is checked; a missing or empty mcc falls back to the main screen's
     * first tab instead of the product list.
     */
    private Intent handleMccProductListEvent(Activity activity, Intent intent) {
        Logger.i("ServiceNotifyActionMgr", (Object) "handleMccProductListEvent begin.");
        if (intent == null) {
            Logger.e("ServiceNotifyActionMgr", "handleMccProductListEvent intent is null.");
            return null;
        }
        Bundle extras = intent.getExtras();
        if (extras == null) {
            Logger.e("ServiceNotifyActionMgr", "handleMccProductListEvent bundle is null.");
            return null;
        } else if (StringUtils.isEmpty(new SafeBundle(extras).getString("mcc"))) {
            Logger.i("ServiceNotifyActionMgr", (Object) "mcc is null");
            intent.putExtra("skip_index", 0);
            intent.setClass(activity, UIMainActivity.class);
            return intent;
        } else {
            intent.setClass(activity, ProductDisplayListActivity.class);
            return intent;
        }
    }

    /**
     * Both a null intent and a missing "type" extra yield -1, which no switch in this class
     * matches, so such events route to null.
     */
    private int getIntentType(Intent intent) {
        if (intent == null) {
            Logger.e("ServiceNotifyActionMgr", "getIntentType intent is null");
            return -1;
        }
        int intExtra = intent.getIntExtra("type", -1);
        Logger.i("ServiceNotifyActionMgr", (Object) ("getIntentType type = " + intExtra));
        return intExtra;
    }

    /**
     * Re-targets without checks and keeps every incoming extra.
     */
    private Intent handleProductDisplayEvent(Activity activity, Intent intent) {
        intent.setClass(activity, ProductDisplayListActivity.class);
        return intent;
    }

    /**
     * Uses the application context for the network check; when offline it sends the user to the
     * main screen with notify ID 109 instead of the list.
     */
    private Intent handleGoToProductListEvent(Activity activity, Intent intent) {
        Logger.i("ServiceNotifyActionMgr", (Object) "handleGoToProductListEvent.");
        if (NetworkUtils.isNetworkAvailable(ContextUtils.getContext())) {
            intent.setClass(activity, ProductDisplayListActivity.class);
        } else {
            intent = buildNotifyIntent(activity, intent, 109);
        }
        return intent;
    }

    /**
     * Online builds an order confirmation with fromWhere "4"; offline falls back to the main
     * screen with notify ID 109 and notifyType 1.
     */
    private Intent handleOrderConfirmEvent(Activity activity, Intent intent) {
        Logger.i("ServiceNotifyActionMgr", (Object) "handleOrderConfirmEvent.");
        Intent notifyIntent;
        if (NetworkUtils.isNetworkAvailable(ContextUtils.getContext())) {
            notifyIntent = buildOrderConfirmIntent(activity, intent, "4");
        } else {
            notifyIntent = buildNotifyIntent(activity, intent, 109);
            // The value 1 keeps this offline case apart from the product-list one, whose callers
            // set notifyType 0 on the same notify ID.
            notifyIntent.putExtra("notifyType", 1);
        }
        return notifyIntent;
    }

    /**
     * Order-notification types: 113 and 115 both open the detail dispatch screen, differing only
     * in the need_query_accelerate flag (true for 113, false for 115).
     */
    private Intent handleNotifyOrderEvent(Activity activity, Intent intent) {
        Logger.i("ServiceNotifyActionMgr", (Object) "handleNotifyOrderEvent begin.");
        switch (getIntentType(intent)) {
            case 80:
                return buildNotifyIntent(activity, intent, 105);
            case 81:
                return handleMccProductListEvent(activity, intent);
            case 82:
                return buildNotifyIntent(activity, intent, 106);
            case 83:
            case 84:
            case 85:
            case 86:
            case 88:
                return goToMainActivityConnectUp(activity, intent);
            case 87:
                return buildOrderConfirmIntent(activity, intent, "4");
            case 112:
                return goToNetworkQuality(activity, intent);
            case 113:
                return goToDetailDispatch(activity, intent, true);
            case 111:
            case 114:
                return goToMainActivity(activity, intent);
            case 115:
                return goToDetailDispatch(activity, intent, false);
            default:
                return null;
        }
    }

    /**
     * Routes types 100 to 102; any other type, including -1, gives null.
     */
    private Intent handleNotifyAfterEvent(Activity activity, Intent intent) {
        Logger.i("ServiceNotifyActionMgr", (Object) "handleNotifyAfterEvent begin.");
        switch (getIntentType(intent)) {
            case 100:
                return buildNotifyIntent(activity, intent, 105);
            case 101:
                return handleMccProductListEvent(activity, intent);
            case 102:
                return goToMainActivity(activity, intent);
            default:
                return null;
        }
    }

    /**
     * Second dispatch tier; strong and weak notify actions share the product-list route, which
     * checks the network first.
     */
    private Intent handleOtherEvent(Activity activity, String action, Intent intent) {
        Logger.i("ServiceNotifyActionMgr", (Object) "handleOtherEvent.");
        if (action.equals("com.huawei.skytone.ACTION_DLG_SMART_NOTIFY_VIEW")) {
            return handleSmartNotifyEvent(activity, intent);
        }
        if (action.equals("com.huawei.skytone.ACTION_DLG_AVAILABLE_SERVICE_VIEW")) {
            return buildNotifyIntent(activity, intent, 111);
        }
        if (action.equals("com.huawei.skytone.ACTION_DLG_STRONG_NOTIFY_VIEW") || action
            .equals("com.huawei.skytone.ACTION_NOTI_WEAK_NOTIFY_VIEW")) {
            return handleGoToProductListEvent(activity, intent);
        }
        if (action.equals("com.huawei.skytone.ACTION_NOTIFY_ORDER_VIEW")) {
            return handleNotifyOrderEvent(activity, intent);
        }
        if (action.equals("com.huawei.skytone.ACTION_NOTI_AFTER_USE_VIEW")) {
            return handleNotifyAfterEvent(activity, intent);
        }
        if (action.equals("com.huawei.skytone.ACTION_TRY_OUT_IN_USE_NOTIFY")) {
            return handleTryOutInUseEvent(activity, intent);
        }
        if (action.equals("com.huawei.skytone.ACTION_DLG_TRYOUT_AFTER_VIEW")) {
            return handleTryOutAfterEvent(activity, intent);
        }
        if (action.equals("com.huawei.skytone.ACTION_AUTO_EXE_FAIL_NOTIFY")) {
            return goToMainActivityConnectUp(activity, intent);
        }
        // Anything not matched here goes to the last tier.
        return getOtherIntent(activity, action, intent);
    }

    /**
     * Type 103 uses the literal "notification" as the fromWhere passed into the order
     * confirmation.
     */
    private Intent handleTryOutInUseEvent(Activity activity, Intent intent) {
        switch (getIntentType(intent)) {
            case 103:
                return buildOrderConfirmIntent(activity, intent, "notification");
            case 104:
                return goToMainActivityConnectUp(activity, intent);
            default:
                return null;
        }
    }

    /**
     * Last tier; an unknown action returns null, which handleActionEvent reports as false.
     */
    private Intent getOtherIntent(Activity activity, String action, Intent intent) {
        Logger.i("ServiceNotifyActionMgr", (Object) "getOtherIntent.");
        if (action.equals("com.huawei.skytone.ACTION_NOTI_SLAVE_OVERDUE") || action
            .equals("com.huawei.skytone.ACTION_AUTO_RUN_START")) {
            return goToMainActivityConnectUp(activity, intent);
        }
        if (action.equals("com.huawei.skytone.ACTION_NOTIFY_OUTSERVICE_CLOSEVSIM")) {
            return goToMainAlertLocation(activity, intent);
        }
        if ("com.huawei.vsim.action.LAUNCHER_VSIM_ACTION".equals(action)) {
            return handleCardManagerEvent(activity, intent);
        }
        if (action.equals("com.huawei.skytone.ACTION_PRE_OUTBOUND_VIEW")) {
            return handlePreOutboundEvent(activity, intent);
        }
        if (action.equals("com.huawei.skytone.ACTION_PRE_OUTBOUND_TRYOUT_VIEW")) {
            return handlePreOutboundTryoutEvent(activity, intent);
        }
        if (action.equals("com.huawei.skytone.ACTION_DLG_PRESET_TRYOUT_VIEW")) {
            return handlePresetTryoutEvent(activity, intent);
        }
        if (action.equals("com.huawei.skytone.ACTION_AUTO_CLOSE_IN_PRELOAD")) {
            return handleAutoCloseInPreloadEvent(activity, intent);
        }
        if (action.equals("com.huawei.vsim.action.SETTING_LAUNCHER_VSIM_ACTION")) {
            return goToMainActivity(activity, intent);
        }
        if (action.equals("com.huawei.skytone.ACTION_OVERSEA_PREDICATION")) {
            return handleOverseaPredicationEvent(activity, intent);
        }
        if (action.equals("com.huawei.skytone.ACTION_BACK_CN_REMARKETING_VIEW")) {
            // The remarketing action opens order confirmation with fromWhere "16"; as it is not
            // "12" or "14", importMcc keeps the intent's own mcc.
            return buildOrderConfirmIntent(activity, intent, "16");
        }
        return null;
    }

    /**
     * Unlike getIntentType, a missing "type" defaults to 2 here, which opens the main screen;
     * every branch except type 8 starts its screen or dialog itself and returns null.
     */
    private Intent handlePreOutboundEvent(Activity activity, Intent intent) {
        int intExtra = intent.getIntExtra("type", 2);
        Logger.i("ServiceNotifyActionMgr", (Object) ("getIntentType type = " + intExtra));
        switch (intExtra) {
            case 1:
            case 7:
                // Types 1 and 7 launch confirmation from "12", so importMcc becomes "000" and
                // fromDepartureBefore is true; type 13 uses the same source with the flag false.
                startOrderConfirmActivity(activity, intent, "12", true);
                return null;
            case 2:
            case 5:
                launchIntent(activity, goToMainActivity(activity, intent));
                return null;
            case 3:
            case 6:
                // A relaunch from the recent-tasks list opens the main screen instead of running
                // the arrival order again.
                if (IntentUtils.isLaunchedFromHistory(intent, false)) {
                    Logger.d("ServiceNotifyActionMgr", "intent is from recent task, ignore!");
                    launchIntent(activity, goToMainActivity(activity, intent));
                    return null;
                }
                // executeArrivalOrder casts the activity to BaseActivity, so types 3 and 6 need a
                // BaseActivity host.
                executeArrivalOrder(activity, intent);
                return null;
            case 8:
                // The only branch here whose intent is launched by handleActionEvent, and the only
                // one after which the pay state is reset.
                return handleArrivalIdEvent(activity, intent);
            case 11:
            case 12:
                startOrderConfirmActivity(activity, intent, "14", true);
                return null;
            case 13:
                startOrderConfirmActivity(activity, intent, "12", false);
                return null;
            default:
                return null;
        }
    }

    /**
     * Maps id_type to a screen: 1 or 3 to order records, 2 or 4 to the coupon tab at skip_index 2,
     * 5 or 6 to it at skip_index 0; other values, including the -1 default, give null.
     */
    private Intent handleArrivalIdEvent(Activity activity, Intent intent) {
        // Same clear-top flag that launchIntent adds; since addFlags ORs bits, adding it twice
        // changes nothing.
        intent.addFlags(67108864);
        int intExtra = intent.getIntExtra("id_type", -1);
        intent.putExtra("from", "pre_out_bound");
        if (intExtra == 1 || intExtra == 3) {
            intent.setClass(activity, OrderRecordActivity.class);
        } else if (intExtra == 2 || intExtra == 4) {
            intent.putExtra("skip_index", 2);
            intent.setClass(activity, CouponTabActivtiy.class);
        } else if (intExtra == 5 || intExtra == 6) {
            intent.putExtra("skip_index", 0);
            intent.setClass(activity, CouponTabActivtiy.class);
        } else {
            Logger.e("ServiceNotifyActionMgr", "invalid arrival id type");
            return null;
        }
        return intent;
    }

    /**
     * The main-screen intent gets connect_up true only for channel_type 1; a missing extra reads
     * as -1 and gives false.
     */
    private Intent handleCardManagerEvent(Activity activity, Intent intent) {
        int intExtra = intent.getIntExtra("channel_type", -1);
        Logger.i("ServiceNotifyActionMgr", (Object) ("handleCardManagerEvent channelType " + intExtra));
        Intent mainIntent = goToMainActivity(activity, intent);
        boolean connectUp = true;
        if (intExtra != 1) {
            connectUp = false;
        }
        mainIntent.putExtra("connect_up", connectUp);
        return mainIntent;
    }

    private Intent handlePreOutboundTryoutEvent(Activity activity, Intent intent) {
        String product = intent.getStringExtra("recommendproduct");
        String mcc = intent.getStringExtra("mcc");
        String message = intent.getStringExtra("message");
        Logger.d("ServiceNotifyActionMgr", "produt: " + product);
        Logger.d("ServiceNotifyActionMgr", "mcc: " + mcc);
        Logger.d("ServiceNotifyActionMgr", "message: " + message);
        // VSim.init() is called before the tryout service is fetched, and the same order is kept
        // in handlePresetTryoutEvent.
        VSim.init();
        VSim.getTryoutService().notifyPreOutboundTryout(message, product, mcc);
        return goToMainActivity(activity, intent);
    }

    /**
     * Like the pre-outbound tryout path, but with no message and ending on the connect-up main
     * screen.
     */
    private Intent handlePresetTryoutEvent(Activity activity, Intent intent) {
        String product = intent.getStringExtra("recommendproduct");
        String mcc = intent.getStringExtra("mcc");
        Logger.d("ServiceNotifyActionMgr", "produt: " + product);
        Logger.d("ServiceNotifyActionMgr", "mcc: " + mcc);
        VSim.init();
        VSim.getTryoutService().notifyPresetTryout(product, mcc);
        return goToMainActivityConnectUp(activity, intent);
    }

    /**
     * Only types 83 and 85 are routed, 83 to the plain main screen and 85 to the connect-up
     * variant; anything else gives null.
     */
    private Intent handleAutoCloseInPreloadEvent(Activity activity, Intent intent) {
        int intType = getIntentType(intent);
        Logger.i("ServiceNotifyActionMgr", (Object) ("handleAutoCloseInPreloadEvent type: " + intType));
        if (intType == 83) {
            return goToMainActivity(activity, intent);
        }
        if (intType == 85) {
            return goToMainActivityConnectUp(activity, intent);
        }
        return null;
    }

    /**
     * Reads mcc from the intent but brand and ID from the coupon; type arrives from the caller,
     * and both call sites here pass 3.
     */
    private static void showResidentNotification(Intent intent, CouponInfo couponInfo, int type) {
        String mcc = intent.getStringExtra("mcc");
        String brand = couponInfo.getBrand();
        String id = couponInfo.getId();
        Logger.d("ServiceNotifyActionMgr", "showResidentNotification, mcc: " + mcc + " brand: " + brand);
        VSim.getNotifyService().showResidentNotification(mcc, brand, id, 2, type);
    }

    /**
     * baseActivity and intent are captured by the dialog callback, which may run after this method
     * returns; withCountry decides whether the "country" extra is shown.
     */
    private static void showCouponTakeSuccessDialog(BaseActivity baseActivity, Intent intent, boolean withCountry) {
        CouponTakeSuccessDialog couponTakeSuccessDialog = new CouponTakeSuccessDialog();
        if (withCountry) {
            couponTakeSuccessDialog.setCountry(intent.getStringExtra("country"));
        }
        couponTakeSuccessDialog.setOnAction(new BaseDialog.OnAction() {
            @Override
            public boolean shouldDismiss() {
                // Opening the main screen goes through launchIntent, which re-checks the activity
                // and finishes it on success; the base class still decides dismissal.
                BaseActivity activity = baseActivity;
                ServiceNotifyActionMgr.launchIntent(activity, ServiceNotifyActionMgr.goToMainActivity(activity, intent));
                return super.shouldDismiss();
            }
        });
        couponTakeSuccessDialog.show(baseActivity);
    }

    /**
     * Restores the coupon from its "coupon" string, then either shows the take-success dialog at
     * once or first asks the server to arm arrival execution.
     */
    private void executeArrivalOrder(Activity activity, Intent intent) {
        String mcc = intent.getStringExtra("mcc");
        CouponInfo couponInfo = new CouponInfo();
        couponInfo.restore(intent.getStringExtra("coupon"));
        String id = couponInfo.getId();
        Logger.i("ServiceNotifyActionMgr", (Object) (" mcc: " + mcc + " id: " + id));
        // Each of the first two checks that fails ends with the dialog without country and no
        // resident notification.
        if (!ArrivalOrderAutoExec.isGreySwitchTurnOn()) {
            showCouponTakeSuccessDialog((BaseActivity) activity, intent, false);
            return;
        }
        Logger.i("ServiceNotifyActionMgr", (Object) "grey switch is opening");
        if (!ArrivalOrderAutoExec.isSupportBySwitchFlag(couponInfo.getArrivalType(), couponInfo.getSwitchFlag(), true)) {
            showCouponTakeSuccessDialog((BaseActivity) activity, intent, false);
            return;
        }
        Logger.i("ServiceNotifyActionMgr", (Object) "coupon support arrival execute");
        // When the coupon is already in its auto-execute area no request is sent; the resident
        // notification and the dialog with country are shown at once.
        if (ArrivalOrderAutoExec.isInAutoExecuteArea(mcc, couponInfo.getArrivalType(), couponInfo.getSwitchFlag())) {
            Logger.i("ServiceNotifyActionMgr", (Object) "is already arrival execute");
            showResidentNotification(intent, couponInfo, 3);
            showCouponTakeSuccessDialog((BaseActivity) activity, intent, true);
            return;
        }
        // The progress dialog is shown before the request and is owned by the consumer, which
        // dismisses it when the promise settles.
        NoTextProgressDialog progressDialog = createProgressDialog(activity);
        ArrivalOrderAutoExec.Request.setArrivalExecute(2, id, true, mcc, true)
            .thenAccept(new ArrivalOrderAutoConsumer(activity, couponInfo, progressDialog, intent, 3));
    }

    /**
     * Carries the activity, coupon, progress dialog, source intent and notification type from
     * executeArrivalOrder across the async request to its result.
     */
    static class ArrivalOrderAutoConsumer implements Consumer {
        private Activity activity;

        private CouponInfo couponInfo;
        private CustomizableDialog progressDialog;
        private Intent savedIntent;
        private int type;

        @Override
        public void accept(Object obj) {
            // The raw object is cast to Promise.Result, so thenAccept must deliver that type.
            handleArrivalResult((Promise.Result) obj);
        }

        ArrivalOrderAutoConsumer(Activity activity, CouponInfo couponInfo, CustomizableDialog customizableDialog, Intent intent,
            int type) {
            this.activity = activity;
            this.couponInfo = couponInfo;
            this.progressDialog = customizableDialog;
            this.savedIntent = intent;
            this.type = type;
        }

        /**
         * Dismisses the progress dialog before anything else, so it closes even when the activity
         * is no longer valid and no follow-up UI is shown.
         */
        public void handleArrivalResult(final Promise.Result<SetArrivalExecuteRsp> result) {
            this.progressDialog.dismiss();
            if (!BaseActivity.isValid(this.activity)) {
                Logger.e("ServiceNotifyActionMgr", "activity is invalid ");
            } else {
                // The decision and dialog work run on the activity's UI thread.
                this.activity.runOnUiThread(new Runnable() {
                    // Starts false, so a null result counts as failure.
                    private boolean succeeded;

                    {
                        this.succeeded = false;
                    }

                    @Override
                    public void run() {
                        Promise.Result promiseResult = result;
                        if (promiseResult == null) {
                            Logger.e("ServiceNotifyActionMgr", "result is null ");
                        } else {
                            int code = -1;
                            // Success means a non-null result whose response code is 0; a null
                            // response leaves code at -1. For example, code 5 gives failure and
                            // shows the plain dialog.
                            if (promiseResult.getResult() != null) {
                                code = ((SetArrivalExecuteRsp) result.getResult()).getCode();
                            }
                            Logger.i("ServiceNotifyActionMgr", (Object) ("code = " + code));
                            boolean isSuccess = true;
                            if (code != 0) {
                                isSuccess = false;
                            }
                            this.succeeded = isSuccess;
                        }
                        // Success shows the dialog with country and the resident notification of
                        // the stored type; failure shows only the dialog without country.
                        if (this.succeeded) {
                            ServiceNotifyActionMgr.showCouponTakeSuccessDialog(
                                (BaseActivity) ArrivalOrderAutoConsumer.this.activity, ArrivalOrderAutoConsumer.this.savedIntent, true);
                            ServiceNotifyActionMgr.showResidentNotification(ArrivalOrderAutoConsumer.this.savedIntent,
                                ArrivalOrderAutoConsumer.this.couponInfo, ArrivalOrderAutoConsumer.this.type);
                            return;
                        }
                        ServiceNotifyActionMgr.showCouponTakeSuccessDialog(
                            (BaseActivity) ArrivalOrderAutoConsumer.this.activity, ArrivalOrderAutoConsumer.this.savedIntent, false);
                    }
                });
            }
        }
    }

    /**
     * Shown right away on the given activity; the caller keeps the reference so the result handler
     * can dismiss it.
     */
    private NoTextProgressDialog createProgressDialog(Activity activity) {
        NoTextProgressDialog noTextProgressDialog = new NoTextProgressDialog();
        noTextProgressDialog.show(activity);
        return noTextProgressDialog;
    }

    /**
     * Builds a fresh intent, so only the extras copied below reach OrderConfirmActivity; missing
     * needStart and backToProductList default to 0.
     */
    private Intent buildOrderConfirmIntent(Activity activity, Intent intent, String fromWhere) {
        Logger.i("ServiceNotifyActionMgr", (Object) "buildOrderConfirmIntent.");
        String mcc = intent.getStringExtra("mcc");
        String pid = intent.getStringExtra("pid");
        String targetPid = intent.getStringExtra("target_pid");
        String channel = intent.getStringExtra("channel");
        String campaignId = intent.getStringExtra("campaignId");
        int needStart = intent.getIntExtra("needStart", 0);
        int backToProductList = intent.getIntExtra("backToProductList", 0);
        String importMcc;
        // The "12" and "14" sources pass importMcc "000"; every other source passes the intent's
        // mcc. For example fromWhere "4" with mcc M gives importMcc M.
        if (fromWhere.equals("12") || fromWhere.equals("14")) {
            importMcc = "000";
        } else {
            importMcc = mcc;
        }
        Logger.i("ServiceNotifyActionMgr", (Object) ("buildOrderConfirmIntent, mcc: " + mcc + " importMcc: " + importMcc + " channel: " + channel + " campaignID: "
                + campaignId));
        Intent confirmIntent = new Intent(activity, OrderConfirmActivity.class);
        confirmIntent.putExtra("count", 1);
        confirmIntent.putExtra("orderType", OrderType.BOOK);
        confirmIntent.putExtra("mcc", mcc);
        // A missing "pid" extra falls back to "target_pid"; if both are missing the pid extra is
        // null.
        if (pid == null) {
            pid = targetPid;
        }
        confirmIntent.putExtra("pid", pid);
        confirmIntent.putExtra("from_where", fromWhere);
        confirmIntent.putExtra("importMcc", importMcc);
        confirmIntent.putExtra("channel", channel);
        confirmIntent.putExtra("campaignID", campaignId);
        confirmIntent.putExtra("goto_detail", true);
        confirmIntent.putExtra("needStart", needStart);
        confirmIntent.putExtra("backToProductList", backToProductList);
        return confirmIntent;
    }

    /**
     * Adds the departure flag and country on top of the confirmation intent, then launches it
     * directly, which finishes the source activity.
     */
    private void startOrderConfirmActivity(Activity activity, Intent intent, String fromWhere, boolean fromDepartureBefore) {
        String country = intent.getStringExtra("country");
        Intent buildOrderConfirmIntent = buildOrderConfirmIntent(activity, intent, fromWhere);
        buildOrderConfirmIntent.putExtra("fromDepartureBefore", fromDepartureBefore);
        buildOrderConfirmIntent.putExtra("country", country);
        Logger.i("ServiceNotifyActionMgr", (Object) (" country: " + country));
        launchIntent(activity, buildOrderConfirmIntent);
    }

    /**
     * Static so that showCouponTakeSuccessDialog's callback, created in a static method, can call
     * it; it re-targets the incoming intent and keeps its extras.
     */
    private static Intent goToMainActivity(Activity activity, Intent intent) {
        Logger.i("ServiceNotifyActionMgr", (Object) "handleGoToMainEvent no opt.");
        intent.setClass(activity, UIMainActivity.class);
        intent.putExtra("skip_index", 0);
        return intent;
    }

    /**
     * Same as goToMainActivity plus connect_up true.
     */
    private Intent goToMainActivityConnectUp(Activity activity, Intent intent) {
        Logger.i("ServiceNotifyActionMgr", (Object) "handleGoToMainEvent no opt.");
        intent.setClass(activity, UIMainActivity.class);
        intent.putExtra("skip_index", 0);
        intent.putExtra("connect_up", true);
        return intent;
    }

    /**
     * Same as the connect-up variant plus alert_location true.
     */
    private Intent goToMainAlertLocation(Activity activity, Intent intent) {
        Logger.i("ServiceNotifyActionMgr", (Object) "handleGoToMainUpAlertLocationDialog no opt.");
        intent.setClass(activity, UIMainActivity.class);
        intent.putExtra("skip_index", 0);
        intent.putExtra("connect_up", true);
        intent.putExtra("alert_location", true);
        return intent;
    }

    /**
     * The class is set before the ID is added, so even when the ID is rejected the caller gets a
     * non-null intent that opens the main screen, only without the notify ID.
     */
    private Intent buildNotifyIntent(Activity activity, Intent intent, int notifyId) {
        Logger.i("ServiceNotifyActionMgr", (Object) ("handleGoToMainEvent notifyId " + notifyId));
        intent.setClass(activity, UIMainActivity.class);
        try {
            // putNotifyId returns the intent to use, so the result replaces the local reference.
            intent = NotifyIdMgr.putNotifyId(intent, NotifyIdMgr.toNotifyId(notifyId));
        } catch (NotifyIDIllegalException e) {
            Logger.e("ServiceNotifyActionMgr", "NotifyIDIllegalException: " + e.getMessage());
        }
        return intent;
    }

    /**
     * A missing notification_operate reads as 1 and takes the connect-up main-screen route; 2
     * opens the main screen with notify ID 106.
     */
    private Intent handleOrderLimitEvent(Activity activity, Intent intent) {
        Logger.i("ServiceNotifyActionMgr", (Object) "handleOrderLimitEvent.");
        int intExtra = intent.getIntExtra("notification_operate", 1);
        Logger.i("ServiceNotifyActionMgr", (Object) ("handleOrderLimitEvent limitType " + intExtra));
        if (intExtra == 2) {
            intent = buildNotifyIntent(activity, intent, 106);
        } else if (intExtra == 1) {
            intent = goToMainActivityConnectUp(activity, intent);
        }
        return intent;
    }

    /**
     * Tags the intent with the source "jump_from_notify" and whether the detail screen should
     * query acceleration.
     */
    private Intent goToDetailDispatch(Activity activity, Intent intent, boolean needQueryAccelerate) {
        intent.setClass(activity, DetailDispatchActivity.class);
        intent.putExtra("need_query_accelerate", needQueryAccelerate);
        intent.putExtra("from", "jump_from_notify");
        return intent;
    }

    /**
     * Marks the quality screen's source with FROM_WHERE 1.
     */
    private Intent goToNetworkQuality(Activity activity, Intent intent) {
        intent.setClass(activity, OperatorNetworkQualityActivity.class);
        intent.putExtra("FROM_WHERE", 1);
        return intent;
    }

    /**
     * Stores the reason through SkytoneSpManager; callers set it before building the target
     * intent.
     */
    private void saveNotifyState(int reason) {
        SkytoneSpManager.setEnableVsimReason(reason);
    }

    /**
     * Returns null only after a successful behaviour jump; an empty extra, bad JSON, a null
     * behaviour, a non-BaseActivity host or act 3 all fall back to the main screen.
     */
    private Intent handleOverseaPredicationEvent(Activity activity, Intent intent) {
        Logger.i("ServiceNotifyActionMgr", (Object) "handleOverseaPredicationEvent");
        String behaviorJson = intent.getStringExtra("behavior");
        if (TextUtils.isEmpty(behaviorJson)) {
            Logger.e("ServiceNotifyActionMgr", "behavior is null");
            return goToMainActivity(activity, intent);
        }
        try {
            BlockBehavior blockBehavior = BlockBehavior.fromJson(new JSONObject(behaviorJson));
            // A null cast result sends the flow to the fallback, so only a BaseActivity host can
            // take the jump.
            BaseActivity baseActivity = ClassCastUtils.cast(activity, BaseActivity.class);
            if (blockBehavior != null && baseActivity != null) {
                if (blockBehavior.getAct() == 3) {
                    return goToMainActivity(activity, intent);
                }
                // The jump is given a no-op action and null for the last two arguments.
                new BlockBehaviourUtils().jump(baseActivity, blockBehavior, BlockBehaviourUtils.From.NOTIFICATION,
                    createEmptyAction(), null, null);
                // The trampoline is finished here because returning null skips launchIntent, which
                // would otherwise finish it.
                if (BaseActivity.isValid(activity)) {
                    activity.finish();
                }
                return null;
            }
            Logger.e("ServiceNotifyActionMgr", "behavior is null or activity invalid");
        } catch (JSONException e) {
            Logger.e("ServiceNotifyActionMgr", "behavior JSONException");
            Logger.d("ServiceNotifyActionMgr", "behavior JSONException" + e.getMessage());
        }
        return goToMainActivity(activity, intent);
    }

    /**
     * Supplies a callback that only logs when called.
     */
    private static Action0 createEmptyAction() {
        return new Action0() {
            @Override
            public void call() {
                Logger.i("ServiceNotifyActionMgr", (Object) "action call, do nothing");
            }
        };
    }
}
