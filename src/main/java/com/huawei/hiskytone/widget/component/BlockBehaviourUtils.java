/*
 * Routes server-supplied behaviours to a destination. Each behaviour is an act kind with its
 * param, jumpTo flag, prompt, title, package name, minimum version and menu, and the destination
 * is a web page, an in-app page, an external app or a quick app. The single-behaviour entry (jump)
 * and the list entries (activateAndJump and the handleBehaviour family) first check for a child
 * account. They then check whether VSim is active; if it is not, they show a progress dialog,
 * activate it and continue from the activation callback. jumpWithPriority tries list entries in
 * order and runs the first usable one, while jumpByBehavior runs exactly one; every reported
 * failure ends in jumpToUIMain, which acts only for notification sources. The shared singleton
 * also owns the single no-network dialog that the showNetworkErrorDialog family shows.
 */
package com.huawei.hiskytone.widget.component;

import android.annotation.SuppressLint;
import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;
import android.widget.Toast;

import androidx.annotation.NonNull;

import com.huawei.android.vsim.VSim;
import com.huawei.android.vsim.interfaces.message.BehaviorFastParam;
import com.huawei.android.vsim.interfaces.message.BehaviorParam;
import com.huawei.android.vsim.interfaces.message.BlockBehavior;
import com.huawei.android.vsim.interfaces.message.BlockMoreMenu;
import com.huawei.android.vsim.interfaces.message.BlockTopic;
import com.huawei.android.vsim.interfaces.message.ComponentBehaviors;
import com.huawei.android.vsim.interfaces.message.OpenPopReport;
import com.huawei.android.vsim.utils.CoverageUtil;
import com.huawei.fastviewsdk.api.FastDownloader;
import com.huawei.fastviewsdk.api.FastLauncher;
import com.huawei.hicloud.base.utils.ArrayUtils;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.base.common.util.MasterNetworkProcessor;
import com.huawei.hiskytone.base.service.permission.Module;
import com.huawei.hiskytone.base.service.permission.PermissionCheckUtils;
import com.huawei.hiskytone.base.service.serverinterface.been.Coverage;
import com.huawei.hiskytone.behaviour.behaviourfrommanage.BehaviourFromManager;
import com.huawei.hiskytone.behaviour.report.OrderManageReport;
import com.huawei.hiskytone.components.bus.UIServiceBusMethod;
import com.huawei.hiskytone.constants.OrderType;
import com.huawei.hiskytone.contants.ProductType;
import com.huawei.hiskytone.controller.utils.WebUrlHelper;
import com.huawei.hiskytone.logic.PreloadMgrShowTimeUtils;
import com.huawei.hiskytone.task.ClickBuyButtonTask;
import com.huawei.hiskytone.logic.task.ConsumerEx;
import com.huawei.hiskytone.controller.impl.vsim.VSimController;
import com.huawei.hiskytone.constants.ViewStatus;
import com.huawei.hiskytone.ui.CouponTabActivtiy;
import com.huawei.hiskytone.ui.GuideVSimToUsePresenter;
import com.huawei.hiskytone.ui.HelpAndCustomServicesHelper;
import com.huawei.hiskytone.ui.OrderConfirmActivity;
import com.huawei.hiskytone.ui.OrderRecordActivity;
import com.huawei.hiskytone.ui.ProductDisplayListActivity;
import com.huawei.hiskytone.ui.SearchCountryActivity;
import com.huawei.hiskytone.ui.TopicActivity;
import com.huawei.hiskytone.ui.UIMainActivity;
import com.huawei.hiskytone.ui.WebMessageActivity;
import com.huawei.hms.network.networkkit.api.ActivateVSimHelper;
import com.huawei.hiskytone.utils.BookingHelper;
import com.huawei.hiskytone.utils.VsimUtils;
import com.huawei.hive.core.Hive;
import com.huawei.hms.network.networkkit.api.Action2;
import com.huawei.hms.network.networkkit.api.CommonResult;
import com.huawei.hms.network.networkkit.api.ComponentBehaviorList;
import com.huawei.hms.network.networkkit.api.ProductList;
import com.huawei.hms.network.networkkit.api.SkytoneDataService;
import com.huawei.skytone.framework.ability.concurrent.Action0;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.BaseDialog;
import com.huawei.skytone.framework.ui.SimpleDialog;
import com.huawei.skytone.framework.ui.SimpleProgressDialog;
import com.huawei.skytone.framework.utils.ActivityUtils;
import com.huawei.skytone.framework.utils.IntentUtils;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.PackageUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.framework.utils.ViewUtils;
import com.huawei.skytone.hms.HmsService;
import com.huawei.skytone.hms.hwid.model.HwAccount;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 行为控制统一跳转处理
 */
public class BlockBehaviourUtils {
    private static final String TAG = "BlockBehaviourUtils";

    /**
     * The one shared instance; callers reach it through getInstance, so every caller shares the
     * networkErrorDialog field below.
     */
    private static final BlockBehaviourUtils INSTANCE = new BlockBehaviourUtils();
    /**
     * The no-network dialog currently built, or null. showNetWorkErrorDialog sets it, and its
     * dismiss action and positive action reset it to null so that the next call can build a fresh
     * one.
     */
    private SimpleDialog networkErrorDialog;

    /**
     * The quick-app and deep-link helpers under the name the web bridge uses.
     */
    public static final FastAppJumpHelper Companion = new FastAppJumpHelper();

    /**
     * Returns the eagerly created singleton; no lazy creation or locking is involved.
     */
    public static BlockBehaviourUtils getInstance() {
        return INSTANCE;
    }

    /**
     * 设置行为控制来源
     */
    public enum From {
        /**
         * The source changes several branches. OPENPOP sends web jumps through webJumpDirect and
         * skips the coverage checks for in-app pages. NOTIFICATION is the only source for which
         * jumpToUIMain opens the main screen, and it tags started pages with "notification".
         * RECOMMEND and DISCOVERY select tab and extra values further down.
         */
        RECOMMEND,
        DISCOVERY,
        NOTIFICATION,
        OPENPOP,
        SEARCH,
        PRODUCT_LIST,
        SCENIC
    }

    /**
     * 跳转定义
     */
    interface JumpTo {
    }

    /***
     * 行为定义
     */
    public interface Act {
    }

    /**
     * 商用组件id
     */
    public interface CompPage {
    }

    public interface GFlag {
    }

    /**
     * List entry point that returns a promise of the behaviour that ran. When VSim is already
     * active the jump runs synchronously and the promise is completed at once; otherwise the
     * promise completes from the activation callback. Every completion uses code 0, and a null
     * result means nothing ran, for example when the input is null, the device is offline,
     * activation fails, the account is a child account, or no entry fits.
     */
    public Promise<BlockBehavior> activateAndJump(final BaseActivity activity, ComponentBehaviors blockBehaviors,
                              final From from, final Action0 callback, final String deepLink, final Action0 reportCallback) {
        // A null holder cannot be walked at all: the notification fallback runs and an already
        // completed null promise is returned, so that handleBehaviour still receives a result.
        if (blockBehaviors == null) {
            Logger.e(TAG, "jump blockBehavior is null ");
            jumpToUIMain(from, activity);
            return Promise.completed(null);
        }
        final Promise<BlockBehavior> promise = new Promise<>();
        // When VSim is active no dialog or network check is needed. The entry that
        // jumpWithPriority returns, which may be null, completes the promise directly.
        if (VSim.get().isVSimActivate()) {
            promise.complete(0, jumpWithPriority(activity, blockBehaviors, from, callback, deepLink, reportCallback));
            return promise;
        }

        // For a notification source the main screen opens here, and the code still goes on to the
        // network check and activation below, so both can happen for one call.
        if (From.NOTIFICATION == from) {
            Logger.e(TAG, "jump isVSimActivate is false.");
            jumpToUIMain(from, activity);
        }
        // Activation needs a network. Offline, a toast is shown and a completed null promise is
        // returned without showing the dialog.
        if (!NetworkUtils.isNetworkAvailable(ContextUtils.getContext())) {
            ToastUtils.showRes(R.string.nererrot_tip_txt);
            return Promise.completed(null);
        }
        // The progress dialog cannot be cancelled by the user. It stays up until the activation
        // callback dismisses it, which happens as the first step of that callback.
        final SimpleProgressDialog dialog = new SimpleProgressDialog()
                .setMessage(ResUtils.getString(R.string.oiis_openning_tips_global_traffic));
        dialog.setCancelable(false);
        dialog.show(activity);
        // Activation runs asynchronously, and the callback built below completes the promise that
        // is already being returned to the caller.
        new ActivateVSimHelper().activate(false)
                .thenAccept(
                        createActivateCallback(activity, blockBehaviors, from, callback, deepLink, reportCallback, dialog, promise));
        return promise;
    }

    /**
     * Builds the activation callback for activateAndJump. Every branch completes the promise
     * exactly once, so anyone waiting on it, such as handleBehaviour, always resumes. A null
     * result, a non-zero promise code or a non-zero activation result each complete with null and
     * skip the jump.
     */
    private ConsumerEx<Integer> createActivateCallback(final BaseActivity activity, final ComponentBehaviors blockBehaviors,
                                final From from, final Action0 callback, final String deepLink, final Action0 reportCallback,
                                final SimpleProgressDialog dialog, final Promise<BlockBehavior> promise) {
        return new ConsumerEx<Integer>() {
            @Override
            public void onResult2(Promise.Result<Integer> result) {
                // Dismissed before any check, so the dialog closes on the failure paths as well.
                dialog.dismiss();
                if (result == null) {
                    Logger.i(TAG, "result is null");
                    promise.complete(0, null);
                    return;
                }
                int code = result.getCode();
                int resultCode = result.getResult();
                Logger.i(TAG, "activeVSim code = " + code + " resultCode = " + resultCode);
                if (code != 0) {
                    promise.complete(0, null);
                    return;
                }

                if (resultCode != 0) {
                    promise.complete(0, null);
                    return;
                }
                // The top activity is only checked for validity. The jump itself still uses the
                // activity passed in when activation began.
                if (BaseActivity.isValid(BaseActivity.getTopActivity())) {
                    BlockBehavior behavior = jumpWithPriority(activity, blockBehaviors, from, callback, deepLink, reportCallback);
                    promise.complete(0, behavior);
                } else {
                    promise.complete(0, null);
                    Logger.e(TAG, "current activity not exit");
                }
            }
        };
    }

    /**
     * Picks and runs one behaviour from a holder and returns the behaviour it ran, or null. A
     * child account gets only a reminder dialog. An empty list falls back to the holder's single
     * behaviour through jumpByBehavior. Otherwise entries are tried in list order, and the first
     * one whose act can start is returned even if its own helper later falls back to the main
     * screen. For example, with [act 3 whose app is missing, act 1 with a URL], the first entry is
     * skipped by continue and the second opens the web page and is returned.
     */
    public BlockBehavior jumpWithPriority(final BaseActivity activity, final ComponentBehaviors blockBehaviors,
            From from, Action0 callback, String deepLink, Action0 reportCallback) {
        // The account comes from the HMS cache. A null account counts as not being in child mode.
        HwAccount hwAccount = Hive.INST.route(
                HmsService.class).getHwAccountFromCache();
        final boolean isChildMode = hwAccount != null && hwAccount.isChild();
        if (isChildMode) {
            new SimpleDialog().setMessage(ResUtils.getString(R.string.child_mode_remind_tip))
                    .setPositive(ResUtils.getString(R.string.ok_iknow))
                    .setCancelable(false).show(activity);
            return null;
        }
        List<BlockBehavior> behaviorList = blockBehaviors.getBehaviorList();
        // The list takes priority over the single behaviour. The single behaviour is used only
        // when the list is null or empty.
        if (ArrayUtils.isEmpty(behaviorList) ) {
            BlockBehavior blockBehavior = blockBehaviors.getBlockBehavior();
            if (blockBehavior == null) {
                Logger.e(TAG, "jump blockBehavior is null ");
                jumpToUIMain(from, activity);
                return null;
            }
            jumpByBehavior(activity, blockBehavior, from, callback, deepLink, reportCallback);
            return blockBehavior;
        }
        int size = behaviorList.size();
        for (int i = 0; i < behaviorList.size(); i++) {
            BlockBehavior behavior = ArrayUtils.get(behaviorList, i, new BlockBehavior());
            // Null entries are skipped without showing a toast or running the fallback.
            if (behavior == null) {
                continue;
            }
            int act = behavior.getAct();
            String param = behavior.getParam();
            int jumpTo = behavior.getJumpTo();
            String prompt = behavior.getPrompt();
            String title = behavior.getTitle();
            String compatible = behavior.getPackageName();
            BlockMoreMenu blockMoreMenu = behavior.getMoreMenu();
            String minVersion = behavior.getMinVersion();
            switch (act) {
                // Act 1 is a web page; an entry with a null URL is skipped so the next entry can
                // run.
                case 1:
                    if (param == null) {
                        continue;
                    }
                    Logger.i(TAG, "jumpWithPriority, WEB start");
                    jumpWeb(activity, from, callback, reportCallback, param, jumpTo, prompt, title, blockMoreMenu);
                    return behavior;
                // Act 2 is an in-app page; the param is the JSON that skytoneJump parses.
                case 2:
                    if (param == null) {
                        continue;
                    }
                    Logger.i(TAG, "jumpWithPriority,HISKYTONE start");
                    jumpSkytone(activity, from, callback, deepLink, reportCallback, param);
                    return behavior;
                case 3:
                    // Act 3 needs a non-null param, an activity that resolves the intent built
                    // from param and package, and an installed version that meets minVersion. If
                    // any check fails, the loop moves on to the next entry.
                    boolean isExistNativeApp = isExistNativeApp(activity, param, compatible);
                    boolean isLessThanNativeApp = isLessThanNativeApp(activity, compatible, minVersion);
                    Logger.d(TAG, "jumpWithPriority, isExistNativeApp: " + isExistNativeApp
                            + ";isLessThanNativeApp: " + isLessThanNativeApp);
                    if ((param == null) || !isExistNativeApp || !isLessThanNativeApp) {
                        // The failure toast appears only when the last entry is the one whose app
                        // is missing. For example, with size 2, a missing app at i 1 shows the
                        // toast, while a version shortfall at i 1 shows none.
                        if (i == size - 1 && !isExistNativeApp) {
                            ToastUtils.showRes(R.string.card_jump_failed_new);
                        }
                        continue;
                    }
                    Logger.i(TAG, "jumpWithPriority, EXTERNAL start");
                    jumpExternal(activity, from, param, prompt, compatible);
                    return behavior;
                // Act 4 is a quick app; the param is the JSON that FastAppJumpHelper.jump parses.
                case 4:
                    if (param == null) {
                        continue;
                    }
                    Logger.i(TAG, "jumpWithPriority, FAST_APP start");
                    jumpFastApp(activity, from, param, prompt);
                    return behavior;
                default:
                    // An unknown act runs the fallback, and because break leaves only the switch,
                    // the loop still goes on to the next entry.
                    jumpToUIMain(from, activity);
                    break;
            }
        }
        return null;
    }

    /**
     * FastAppJumpHelper.jump returns false only when it cannot build a launch, and in that case it
     * has already shown its own toast.
     */
    private void jumpFastApp(BaseActivity activity, From from, String fastAppParam, String prompt) {
        if (!FastAppJumpHelper.jump(activity, fastAppParam, prompt)) {
            jumpToUIMain(from, activity);
        }
    }

    /**
     * ExternalJumpHelp shows its own toast on every failure; this wrapper adds only the
     * main-screen fallback.
     */
    private void jumpExternal(BaseActivity activity, From from, String param, String prompt, String compatible) {
        if (!ExternalJumpHelp.jump(activity, param, prompt, compatible)) {
            jumpToUIMain(from, activity);
        }
    }

    /**
     * A false result from skytoneJump includes the case where a coverage check has already blocked
     * the jump.
     */
    private void jumpSkytone(BaseActivity activity, From from, Action0 callback, String deepLink, Action0 reportCallback, String param) {
        if (!skytoneJump(activity, param, from, callback, deepLink, reportCallback)) {
            jumpToUIMain(from, activity);
        }
    }

    private void jumpWeb(final BaseActivity activity, final From from, final Action0 callback, final Action0 reportCallback, String param, int jumpTo,
                        final String prompt, final String title, final BlockMoreMenu blockMoreMenu) {
        // An open-pop source checks only the network before opening the page. Every other source
        // goes through the net-status rules in webJumpByNetwork.
        boolean status = from == From.OPENPOP ?
                webJumpDirect(activity, param, jumpTo, prompt, title, blockMoreMenu, reportCallback) :
                webJumpByNetwork(activity, from, param, jumpTo, prompt, title, callback, blockMoreMenu);
        if (!status) {
            jumpToUIMain(from, activity);
        }
    }

    /**
     * 判断compatible中是否能跳转对应应用
     *
     * @param context 上下文
     * @param data  应用scheme
     * @param compatible  应用包名
     * @return 应用是否存在
     */
    @SuppressLint("WrongConstant")
    private static boolean  isExistNativeApp(Context context, String data, String compatible) {
        // The intent comes from the scheme in data together with the package name. When no intent
        // can be built, the app counts as missing.
        Intent intent = IntentUtils.createIntent(data, compatible);
        if (intent == null) {
            Logger.e(TAG, "isExistNativeApp Exception");
            return false;
        }
        // The app counts as present when at least one activity resolves the intent. The lint
        // suppression covers passing this enabled-state constant as query flags.
        List list = context.getPackageManager().
            queryIntentActivities(intent, PackageManager.COMPONENT_ENABLED_STATE_ENABLED);
        return ArrayUtils.size(list) > 0;
    }

    /**
     * 判断compatible应用版本是否>=指定版本
     *
     * @return 是否支持跳转
     */
    private static boolean isLessThanNativeApp(BaseActivity activity, String compatible, String minVersion) {
        // Returns true to allow the jump: either no minimum is given, or the installed version
        // code is at least the minimum. For example, minVersion "120" with 118 installed returns
        // false, and "abc" parses to -1, which also returns false.
        if (StringUtils.isEmpty(minVersion)) {
            return true;
        }
        int localVersion = PackageUtils.getVersionCode(activity, compatible);
        int minVercode = StringUtils.parseInt(minVersion, -1);
        if (minVercode == -1) {
            Logger.e(TAG, "Unable to jump to native app! Invalid minVersion:" + minVersion);
            return false;
        }
        if (minVercode > localVersion) {
            Logger.w(TAG, "Unable to jump to native app! Target app version is less than: " + minVersion);
            return false;
        }
        return true;
    }

    /**
     * 处理BlockBehavior: the same as {@link #jump(BaseActivity, BlockBehavior, From, Action0, String, Action0)}
     *
     * @param activity 页面
     * @param blockBehavior 行为
     * @param from 来源 {@link From}
     * @param callback 跳转回调
     * @param deepLink deepLink
     * @param reportCallback 跳转上报回调
     */
    public void handleBehavior(BaseActivity activity, BlockBehavior blockBehavior, From from, Action0 callback,
                               String deepLink, Action0 reportCallback) {
        jump(activity, blockBehavior, from, callback, deepLink, reportCallback);
    }

    /**
     * 处理服务器下发的BlockBehavior（开屏弹窗等），转换后按 {@link #handleBehavior} 跳转
     *
     * @param activity 页面
     * @param blockBehavior 行为
     * @param from 来源 {@link From}
     * @param callback 跳转回调
     * @param deepLink deepLink
     * @param reportCallback 跳转上报回调
     */
    public void handleBehavior(BaseActivity activity,
            com.huawei.hiskytone.model.http.skytone.response.block.BlockBehavior blockBehavior, From from,
            Action0 callback, String deepLink, Action2 reportCallback) {
        // The response-form behaviour is converted by a JSON round trip. The Action2 report
        // callback is adapted to Action0 through its call method, and a null callback stays null
        // so the downstream null checks still skip it.
        handleBehavior(activity, toMessageBehavior(blockBehavior), from, callback, deepLink,
                reportCallback == null ? null : reportCallback::call);
    }

    /**
     * 根据订阅下来的BlockBehavior来进行界面跳转
     *
     * @param from 来源 {@link From}
     */
    public void jump(final BaseActivity activity, final BlockBehavior blockBehavior, final From from, final Action0 callback, String deepLink,
                     final Action0 reportCallback) {
        Logger.i(TAG, "jump start. from = " + from);
        // The child-mode check comes before the null and activation checks, so a child account
        // never reaches activation.
        HwAccount hwAccount = Hive.INST.route(HmsService.class).getHwAccountFromCache();
        final boolean isChildMode = hwAccount != null && hwAccount.isChild();
        if (isChildMode) {
            new SimpleDialog().setMessage(ResUtils.getString(R.string.child_mode_remind_tip))
                    .setPositive(ResUtils.getString(R.string.ok_iknow))
                    .setCancelable(false).show(activity);
            return;
        }
        if (blockBehavior == null) {
            Logger.e(TAG, "jump blockBehavior is null ");
            jumpToUIMain(from, activity);
            return;
        }
        // VSim is initialised before its activation state is read; this is not done on the
        // activateAndJump path.
        VSim.init();
        if (VSim.get().isVSimActivate()) {
            jumpByBehavior(activity, blockBehavior, from, callback, deepLink, reportCallback);
        } else {
            // As in activateAndJump, a notification source opens the main screen here and then
            // still continues to the network check and activation.
            if (From.NOTIFICATION == from) {
                Logger.e(TAG, "jump isVSimActivate is false.");
                jumpToUIMain(from, activity);
            }
            if (!NetworkUtils.isNetworkAvailable(ContextUtils.getContext())) {
                ToastUtils.showRes(R.string.nererrot_tip_txt);
                return;
            }
            // Reached only when VSim is inactive and the device is online. The jump continues
            // asynchronously after activation.
            activateVSimAndJump(activity, blockBehavior, from, callback, deepLink, reportCallback);
        }
    }

    /**
     * Single-behaviour counterpart of createActivateCallback, with no promise involved. Failures
     * only log and return silently. On success it calls jump again on the current top activity, so
     * the child-mode, null and activation checks all run a second time against the new state.
     */
    private void activateVSimAndJump(final BaseActivity activity, final BlockBehavior blockBehavior,
                                     final From from, final Action0 callback, final String deepLink,
                                     final Action0 reportCallback) {
        final SimpleProgressDialog dialog = new SimpleProgressDialog()
                .setMessage(ResUtils.getString(R.string.oiis_openning_tips_global_traffic));
        dialog.setCancelable(false);
        dialog.show(activity);
        new ActivateVSimHelper().activate(false)
                .thenAccept(new ConsumerEx<Integer>() {
                    @Override
                    public void onResult2(Promise.Result<Integer> result) {
                        // The dialog is closed first, so it never stays on screen, whatever the
                        // result.
                        dialog.dismiss();
                        if (result == null) {
                            Logger.i(TAG, "result is null");
                            return;
                        }
                        int code = result.getCode();
                        int resultCode = result.getResult();
                        Logger.i(TAG, "activeVSim code = " + code + " resultCode = " + resultCode);
                        if (code != 0) {
                            return;
                        }

                        if (resultCode != 0) {
                            return;
                        }
                        // This uses whatever activity is on top after activation, which may differ
                        // from the one that started the jump.
                        BaseActivity activity = BaseActivity.getTopActivity();
                        if (BaseActivity.isValid(activity)) {
                            jump(activity, blockBehavior, from, callback, deepLink, reportCallback);
                        } else {
                            Logger.e(TAG, "current activity not exit");
                        }
                    }
                });
    }

    /**
     * The web pages take the menu in the block response form; the behavior carries it in the
     * message form with the same fields.
     */
    private static com.huawei.hiskytone.model.http.skytone.response.block.BlockMoreMenu toMoreMenu(
            BlockMoreMenu menu) {
        // Converts the menu between its two model classes through a JSON round trip, matching
        // fields by their key names. A null menu stays null.
        return menu == null ? null : JsonUtils.fromJson(JsonUtils.toJson(menu),
                com.huawei.hiskytone.model.http.skytone.response.block.BlockMoreMenu.class);
    }

    /**
     * For any source other than NOTIFICATION, including a null source, this logs and leaves the
     * user on the current page. For a notification it opens the main activity with skip_index 0.
     */
    public static void jumpToUIMain(From from, BaseActivity activity) {
        Logger.i(TAG, "jumpToUIMain from :" + from);
        if (From.NOTIFICATION.equals(from)) {
            Intent intent = new Intent();
            intent.setClass(activity, UIMainActivity.class);
            intent.putExtra("skip_index", 0);
            BaseActivity.safeStartActivity(activity, intent);
        }
    }

    /**
     * 跳转页面
     *
     * @param activity 当前界面
     * @param behavior 行为
     * @param from 来源
     * @param callback 跳转回调
     * @param deepLink deepLink
     * @param reportCallback 跳转上报回调
     */
    public void jumpByBehavior(BaseActivity activity, BlockBehavior behavior, From from, Action0 callback,
                               String deepLink, Action0 reportCallback) {
        // Runs exactly one behaviour; behavior must be non-null, and the callers check that first.
        // Each act helper reports whether it started a page, and false leads to jumpToUIMain.
        // Unlike jumpWithPriority, act 3 here checks only the version before handing over to
        // ExternalJumpHelp, which does its own intent and install checks.
        boolean status = false;
        int act = behavior.getAct();
        String param = behavior.getParam();
        int jumpTo = behavior.getJumpTo();
        String prompt = behavior.getPrompt();
        String title = behavior.getTitle();
        String compatible = behavior.getPackageName();
        String minVersion = behavior.getMinVersion();
        BlockMoreMenu blockMoreMenu = behavior.getMoreMenu();
        Logger.i(TAG, "jump act = " + act + ",jumpTo = " + jumpTo + ",prompt = " + prompt + ", from = " + from +
                " ,title = " + title);

        switch (act) {
            case 1:
                Logger.i(TAG, "WEB start");
                // Same split as jumpWeb: open-pop sources skip the net-status rules.
                status = from == From.OPENPOP ? webJumpDirect(activity, param, jumpTo, prompt, title,
                        blockMoreMenu, reportCallback) :
                        webJumpByNetwork(activity, from, param, jumpTo, prompt, title, callback, blockMoreMenu);
                break;
            case 2:
                Logger.i(TAG, "HISKYTONE start");
                status = skytoneJump(activity, param, from, callback, deepLink, reportCallback);
                break;
            case 3:
                Logger.i(TAG, "EXTERNAL start");
                boolean isLessThanNativeApp = isLessThanNativeApp(activity, compatible, minVersion);
                Logger.d(TAG, "jumpTo EXTERNAL isLessThanNativeApp: " + isLessThanNativeApp);
                // When the version is too low, the helper is never called and no toast is shown;
                // only the fallback runs.
                status = isLessThanNativeApp && ExternalJumpHelp.jump(activity, param, prompt, compatible);
                break;
            case 4:
                Logger.i(TAG, "FAST_APP start");
                status = FastAppJumpHelper.jump(activity, param, prompt);
                break;
            default:
                status = false;
                break;
        }
        if (!status) {
            jumpToUIMain(from, activity);
        }
    }

    /**
     * Used for open-pop sources. It returns true even when offline, after the toast, so the caller
     * does not add the main-screen fallback. The report callback runs before the page starts, and
     * the page receives an empty source tag.
     */
    private boolean webJumpDirect(Activity activity, String param, int jumpTo, String prompt, String title,
                                  BlockMoreMenu blockMoreMenu, Action0 reportCallback) {
        if (!NetworkUtils.isNetworkAvailable(ContextUtils.getContext())) {
            ToastUtils.show(ResUtils.getString(R.string.nererrot_tip_txt));
            return true;
        }
        // A jumpTo of 1 announces the jump with the prompt; 0 opens the page silently.
        if (jumpTo == 1) {
            ToastUtils.show(ResUtils.formatString(R.string.webview_jumping_text, new Object[]{prompt}));
        }
        if (reportCallback != null) {
            reportCallback.call();
        }
        WebMessageActivity.start(activity, param, "", title, prompt, toMoreMenu(blockMoreMenu));
        return true;
    }

    /**
     * Decides, from the status that GuideVSimToUsePresenter.getNetStatus reports, whether a web
     * behaviour may open. Statuses 1, 2 and 3 have their own rules, and any other value opens the
     * page. It returns true only when a page was opened. For example, status 3 with RECOMMEND and
     * jumpTo 0 opens the page, while status 3 with DISCOVERY shows a toast and returns false.
     */
    private boolean webJumpByNetwork(BaseActivity activity, From from, String param, int jumpTo, String prompt,
                                     String title, Action0 callback, BlockMoreMenu blockMoreMenu) {
        int networkStatus = GuideVSimToUsePresenter.getNetStatus();
        Logger.i(TAG, "webJumpByNetwork networkStatus : " +networkStatus);
        switch (networkStatus) {
            case 1:
                // Status 1 never opens the page. Depending on the VSim view status, it either runs
                // the callback or shows a toast, and it then returns false, so the caller's
                // fallback follows.
                checkCoverageAndCall(callback);
                break;
            case 2:
                ToastUtils.show(ResUtils.getString(R.string.loading_network_tips));
                break;
            case 3:
                // Under status 3, only notification and recommend sources with jumpTo 0 may still
                // open the page. The source tag is "notification" or empty.
                if ((from == From.NOTIFICATION || from == From.RECOMMEND) && jumpTo == 0) {
                    WebMessageActivity.start(activity, param, from == From.NOTIFICATION ?
                            "notification" : "", title, prompt, toMoreMenu(blockMoreMenu));
                    return true;
                }
                String toastText = ResUtils.getString(R.string.please_order_and_retry);
                // Out-of-service coverage swaps the default order-and-retry text for the
                // out-of-service text.
                if (CoverageUtil.getCurrentCoverageState() == Coverage.CoverageState.OUT_OF_SERVICE) {
                    Logger.i(TAG, "webJumpByNetwork reign out of service");
                    toastText = ResUtils.getString(R.string.block_jump_open_out_service);
                }
                ToastUtils.show(toastText);
                break;
            default:
                jumpWebOrBooking(activity, from, param, jumpTo, prompt, title, blockMoreMenu);
                return true;
        }
        return false;
    }

    private void jumpWebOrBooking(BaseActivity activity, From from, String param, int jumpTo, String prompt,
                                  String title, BlockMoreMenu blockMoreMenu) {
        // Booking links go to BookingHelper without the jumping toast, whatever jumpTo is. Any
        // other link opens WebMessageActivity, with the toast when jumpTo is 1.
        if (BookingHelper.isBookingHost(param)) {
            BookingHelper.jumpBooking(activity, param, from == From.NOTIFICATION ?
                    "notification" : "", title, toMoreMenu(blockMoreMenu), prompt);
        } else {
            if (jumpTo == 1) {
                ToastUtils.show(ResUtils.formatString(R.string.webview_jumping_text, new Object[]{prompt}));
            }
            WebMessageActivity.start(activity, param, from == From.NOTIFICATION ?
                    "notification" : "", title, prompt, toMoreMenu(blockMoreMenu));
        }
    }

    /**
     * The callback runs only when the VSim view status is CLOSED_IN_SERVICE or
     * CLOSED_UNKNOWN_SERVICE. Every other status, including null, shows the no-network toast
     * instead.
     */
    private void checkCoverageAndCall(Action0 callback) {
        ViewStatus networkStatus = VSimController.getInstance().getViewStatus();
        if (networkStatus != ViewStatus.CLOSED_IN_SERVICE &&
                networkStatus != ViewStatus.CLOSED_UNKNOWN_SERVICE) {
            Logger.i(TAG, "webJumpByNetwork");
            ToastUtils.show(ResUtils.getString(R.string.nererrot_tip_txt));
        } else {
            Logger.i(TAG, "webJumpByNetwork call");
            if (callback != null) {
                callback.call();
            }
        }
    }

    /**
     * Opens an in-app page described by the JSON param. When the parsed params are absent, pid and
     * mcc stay null and tabId and cflag stay 0. It returns true when a page was started, or when
     * the open-pop offline toast already told the user why not. It returns false for a null param,
     * for a jump blocked by jumpByCoverageAndNet and for a failed topic page, and each of those
     * leads the caller to the main-screen fallback.
     */
    private boolean skytoneJump(BaseActivity activity, String param, From from, Action0 callback, String deepLink,
                                Action0 reportCallback) {
        Logger.i(TAG, "skytoneJump start.");
        if (param == null) {
            Logger.e(TAG, "skytoneJump param is null");
            return false;
        }
        BehaviorParam skytoneParam = BehaviorParam.parse(param);
        int page = skytoneParam.getPage();
        Logger.i(TAG, "skytoneJump page = " + page);

        BehaviorParam.Params para = skytoneParam.getParams();
        if (para == null) {
            Logger.w(TAG, "SkyToneJump, BehaviorParam.Params is null.");
        }
        String pid = para == null ? null : para.getParamsProductId();
        String mcc = para == null ? null : para.getMcc();
        int tabId = para == null ? 0 : para.getTabId();

        if (from == From.OPENPOP) {
            // Pages 1, 2, 3 and 10 are the ones that need a network for open-pop sources. Any
            // other page starts even when offline.
            boolean isPromise = page == 1 || page == 2 || page == 3 || page == 10;
            if (!NetworkUtils.isNetworkAvailable(ContextUtils.getContext()) && isPromise) {
                ToastUtils.show(ResUtils.getString(R.string.nererrot_tip_txt));
                return true;
            }
        } else {
            // Every source except open-pop goes through the coverage and network rules. A true
            // result means the jump was blocked, and it is turned into false here.
            if (jumpByCoverageAndNet(activity, page, callback, mcc, tabId)) {
                Logger.i(TAG, "jumpByCoverageAndNet.");
                return false;
            }
        }

        // The report callback runs only after all blocking checks have passed, just before a page
        // starts.
        if (reportCallback != null) {
            reportCallback.call();
        }
        // Page 101 is the topic page; its success depends on the extra JSON. Every other page goes
        // to jumpByPage, which handles unsupported pages itself, so true is returned for those.
        if (page == 101) {
            return SkyToneJumpHelper.jumpToTopicActivity(activity, skytoneParam);
        } else {
            SkyToneJumpHelper.jumpByPage(activity, from, page, pid, mcc, para == null ? 0 : para.getCflag(), tabId, deepLink);
            return true;
        }
    }

    /**
     * Returns true to block the jump. Offline with CLOSED_OUT_OF_SERVICE, pages 1, 2 and 101 are
     * blocked with a toast, and pages 3 and 10 are blocked only when the product query fails.
     * Offline with CLOSED_IN_SERVICE or CLOSED_UNKNOWN_SERVICE, the five promise pages run the
     * callback and are blocked. Finally, net status 2 blocks pages 1, 2 and 101 with a loading
     * toast. For example, offline with CLOSED_OUT_OF_SERVICE, page 3 and a successful query
     * returns false, so the product list opens.
     */
    private boolean jumpByCoverageAndNet(BaseActivity activity, int page, Action0 callback, String mcc, int tabId) {
        Logger.i(TAG, "jumpByCoverageAndNet start.");

        // 有网时不需要拦截
        if (NetworkUtils.isNetworkAvailable(activity)) {
            return false;
        }

        ViewStatus viewStatus = VSimController.getInstance().getViewStatus();
        Logger.i(TAG, "jumpByCoverageAndNet viewStatus = " + viewStatus + ", page =" + page);
        if (viewStatus == ViewStatus.CLOSED_OUT_OF_SERVICE) {
            if (page == 1 || page == 2 || page == 101) {
                ToastUtils.show(ResUtils.getString(R.string.nererrot_tip_txt));
                return true;
            } else if (page == 3 || page == 10) {
                // This return ends the method for pages 3 and 10, so the later status-2 check
                // never applies to them in this view status.
                return checkProductPromise(page, mcc, tabId);
            }
        }

        if (viewStatus == ViewStatus.CLOSED_IN_SERVICE
                || viewStatus == ViewStatus.CLOSED_UNKNOWN_SERVICE) {
            // In these view statuses the jump is replaced by the callback, and the page does not
            // open.
            if (page == 1
                    || page == 2
                    || page == 101
                    || page == 3
                    || page == 10) {
                Logger.i(TAG, "jumpByCoverageAndNet call");
                if (callback != null) {
                    callback.call();
                }
                return true;
            }
        }

        // Reached for pages outside the sets above, or for view statuses not covered above.
        if ((GuideVSimToUsePresenter.getNetStatus() == 2)
                && (page == 1
                || page == 2
                || page == 101)) {
            ToastUtils.show(ResUtils.getString(R.string.loading_network_tips));
            return true;
        }
        return false;
    }

    /**
     * 查询并判断套餐目录是否正常
     *
     * @return true: 查询异常，不做后续跳转，false: 正常需后续跳转流程
     */
    private boolean checkProductPromise(int page, String mcc, int tagId) {
        // promise.result() waits for the query on the calling thread. Page 3 queries by mcc; every
        // other page queries by tag id (the product service's queryCoverage).
        Promise<CommonResult<ProductList>> promise;
        // Page 3 needs the country mcc; page 10 needs the tag id. VSim is initialised before the
        // data service is used in both branches.
        if (page == 3) {
            VSim.init();
            promise = SkytoneDataService.get().queryPackage(0, mcc, false);
        } else {
            VSim.init();
            promise = SkytoneDataService.get().queryCoverage(tagId, false);
        }

        if (promise == null) {
            Logger.e(TAG, "product promise is null.");
            ToastUtils.show(ResUtils.getString(R.string.nererrot_tip_txt));
            return true;
        }
        Promise.Result<CommonResult<ProductList>> result = promise.result();
        // The query counts as successful only when the promise code is 0, the body is present, the
        // body code is 0 and the data is present. Any other case shows the no-network toast and
        // blocks the jump.
        if (result == null || result.getCode() != 0 || result.getResult() == null ||
                result.getResult().getCode() != 0 || result.getResult().getData() == null) {
            Logger.e(TAG, "product promise result is null.");
            ToastUtils.show(ResUtils.getString(R.string.nererrot_tip_txt));
            return true;
        }
        return false;
    }

    /**
     * 弹出无网络弹框；page names the calling page and does not change the dialog.
     */
    public void showNetworkErrorDialog(final BaseActivity activity, String page) {
        showNetWorkErrorDialog(activity);
    }

    /**
     * 弹出无网络弹框
     */
    public void showNetWorkErrorDialog(final BaseActivity activity) {
        Logger.i(TAG, "showNetWorkErrorDialog start ");
        // Only one dialog is shown at a time. A dialog that is still showing makes this call a
        // no-op, and one that is built but not showing is dismissed and dropped before a new one
        // is made.
        if (networkErrorDialog != null && networkErrorDialog.isShowing()) {
            Logger.e(TAG, "netWorkErrorDialog exit");
            return;
        } else if (networkErrorDialog != null) {
            networkErrorDialog.dismiss();
            networkErrorDialog = null;
        }
        // The search activity gets the theme named here, looked up by name. getIdentifier returns
        // 0 when the name is not found, and in that case the theme is left unchanged.
        if (activity instanceof SearchCountryActivity) {
            int resId = ContextUtils.getContext().getResources().
                    getIdentifier("androidhwext:style/Theme.Emui", null, null);
            if (resId != 0) {
                activity.setTheme(resId);
            }
        }
        networkErrorDialog = new SimpleDialog();
        // The content view shows the remaining time in its text view, filled in by
        // PreloadMgrShowTimeUtils.
        final View contentView = ViewUtils.inflate(R.layout.custom_preload_layout);
        PreloadMgrShowTimeUtils.showLeftTime(
                (TextView) ViewUtils.findView(contentView, R.id.custom_preload_view, TextView.class)
        );
        networkErrorDialog.setContentView(contentView);
        networkErrorDialog.setNegative(ResUtils.getString(R.string.common_cancel));
        networkErrorDialog.setPositive(ResUtils.getString(R.string.guide_experience_slave_preload_button_2));
        networkErrorDialog.setCancelable(false);
        // Any dismissal clears the field, so the dedupe check above does not keep a stale dialog.
        networkErrorDialog.setDismissAction(
                new Action0() {
                    @Override
                    public void call() {
                        networkErrorDialog = null;
                    }
                }
        );
        // The buy task starts on every positive click. Only when the phone permission is granted
        // does the click also notify the bus, close and clear the dialog, and reopen the main
        // activity with CLEAR_TOP and skip_index 0, provided the activity is still valid.
        // Otherwise the default shouldDismiss decides what happens to the dialog.
        networkErrorDialog.setPositiveAction(
                new BaseDialog.OnAction() {
                    @Override
                    public boolean shouldDismiss() {
                        Logger.d(TAG, "netWorkErrorDialog onPositive click");
                        ClickBuyButtonTask.getInstance().startWithBundle(null);
                        if (PermissionCheckUtils.isModulePermissionGranted(Module.PHONE)) {
                            UIServiceBusMethod.onPhonePermissionGranted();
                            networkErrorDialog.dismiss();
                            networkErrorDialog = null;
                            if (BaseActivity.isValid(activity)) {
                                Intent intent = new Intent();
                                intent.setClass(activity, UIMainActivity.class);
                                intent.addFlags(Intent.FLAG_ACTIVITY_CLEAR_TOP);
                                intent.putExtra("skip_index", 0);
                                BaseActivity.safeStartActivity(activity, intent);
                            }
                        }
                        return super.shouldDismiss();
                    }
                }
        );
        networkErrorDialog.show(activity);
    }

    /**
     * 弹出无网络弹框; mcc names the destination and page the calling page, neither changes the
     * dialog.
     */
    public void showNetworkErrorDialog(final BaseActivity activity, String mcc, String page) {
        showNetWorkErrorDialog(activity);
    }

    /**
     * 弹出无网络弹框: the form the block pages call, same as {@link #showNetworkErrorDialog(BaseActivity, String)}.
     */
    public void showNoNetworkTip(BaseActivity activity, String page) {
        // Every wrapper from here down ends in showNetWorkErrorDialog and ignores its extra
        // arguments, so all of them share its one-dialog rule.
        showNetworkErrorDialog(activity, page);
    }

    /**
     * Same as {@link #showNoNetworkTip(BaseActivity, String)}.
     */
    public void openPage(BaseActivity activity, String page) {
        showNetworkErrorDialog(activity, page);
    }

    /**
     * Same as {@link #showNetworkErrorDialog(BaseActivity, String, String)}: a behaviour named the
     * country mcc.
     */
    public void jumpToCountry(BaseActivity activity, String mcc, String page) {
        showNetworkErrorDialog(activity, mcc, page);
    }

    /**
     * Same as {@link #showNetworkErrorDialog(BaseActivity, String, String)}.
     */
    public void showOfflineDialog(BaseActivity activity, String mcc, String page) {
        showNetworkErrorDialog(activity, mcc, page);
    }

    /**
     * Same as {@link #showNetworkErrorDialog(BaseActivity, String)}.
     */
    public void showFailureDialog(BaseActivity activity, String page) {
        showNetworkErrorDialog(activity, page);
    }

    /**
     * Same as {@link #showNetworkErrorDialog(BaseActivity, String)}.
     */
    public void finishBehaviour(BaseActivity activity, String page) {
        showNetworkErrorDialog(activity, page);
    }

    /**
     * jumpTo of a web behaviour built from a link: 0 for the app's own H5 pages, 1 for any other
     * page, which is announced by the "jumping to" toast before it opens.
     */
    public static int getJumpTo(String url) {
        return WebUrlHelper.isSkyToneSelfH5Url(url) ? 0 : 1;
    }

    /**
     * Same as {@link #getJumpTo(String)}.
     */
    public static int getBehaviorFromLink(String url) {
        return getJumpTo(url);
    }

    /**
     * 处理组件行为（服务端应答格式）: runs {@link #activateAndJump} on the behaviours converted to the
     * message form. page names the calling page and sourcePage where it came from (a keyword, an
     * area code); neither changes the jump. The task completes with the behaviour that ran, in the
     * response form, or with null when nothing ran.
     */
    public AsyncTasks<com.huawei.hiskytone.model.http.skytone.response.block.BlockBehavior> handleBehaviour(
            BaseActivity activity, String page, String sourcePage, ComponentBehaviorList behaviors, From from,
            Action2 callback, String deepLink, Action2 reportCallback) {
        // Converts the response-form list, runs activateAndJump, and then maps the message-form
        // behaviour that ran back to its response-form source. The task is completed exactly once,
        // inside thenAccept, and with null when nothing ran or behaviors was null.
        Logger.i(TAG, "handleBehaviour page = " + page + ", from = " + from);
        final AsyncTasks<com.huawei.hiskytone.model.http.skytone.response.block.BlockBehavior> task =
                new AsyncTasks<>();
        final List<com.huawei.hiskytone.model.http.skytone.response.block.BlockBehavior> sources =
                new ArrayList<>();
        // The lists sources and targets line up index by index, because toComponentBehaviors fills
        // both in the same loop.
        ComponentBehaviors converted = toComponentBehaviors(behaviors, sources);
        final List<BlockBehavior> targets = converted == null ? null : converted.getBehaviorList();
        final BlockBehavior single = converted == null ? null : converted.getBlockBehavior();
        activateAndJump(activity, converted, from, callback == null ? null : callback::call, deepLink,
                reportCallback == null ? null : reportCallback::call).thenAccept(result -> {
                    BlockBehavior ran = result == null ? null : result.getResult();
                    com.huawei.hiskytone.model.http.skytone.response.block.BlockBehavior source = null;
                    // Matching is by identity. jumpWithPriority returns the same object it read
                    // from the list, and each conversion creates a new object, so == picks out the
                    // exact entry. For example, when the second of three entries runs,
                    // targets.get(1) == ran and sources.get(1) is returned.
                    if (ran != null && ran == single) {
                        source = behaviors.getBlockBehavior();
                    } else if (ran != null && targets != null) {
                        for (int i = 0; i < targets.size(); i++) {
                            if (targets.get(i) == ran) {
                                source = sources.get(i);
                                break;
                            }
                        }
                    }
                    task.complete(0, source);
                });
        return task;
    }

    /**
     * Same as {@link #handleBehaviour(BaseActivity, String, String, ComponentBehaviorList, From, Action2,
     * String, Action2)}.
     */
    public AsyncTasks<com.huawei.hiskytone.model.http.skytone.response.block.BlockBehavior> handleBehavior(
            BaseActivity activity, String page, String sourcePage, ComponentBehaviorList behaviors, From from,
            Action2 callback, String deepLink, Action2 reportCallback) {
        return handleBehaviour(activity, page, sourcePage, behaviors, from, callback, deepLink, reportCallback);
    }

    /**
     * Same as {@link #handleBehaviour(BaseActivity, String, String, ComponentBehaviorList, From, Action2,
     * String, Action2)}.
     */
    public AsyncTasks<com.huawei.hiskytone.model.http.skytone.response.block.BlockBehavior> handleBehaviors(
            BaseActivity activity, String page, String sourcePage, ComponentBehaviorList behaviors, From from,
            Action2 callback, String deepLink, Action2 reportCallback) {
        return handleBehaviour(activity, page, sourcePage, behaviors, from, callback, deepLink, reportCallback);
    }

    /**
     * Same as {@link #handleBehaviour(BaseActivity, String, String, ComponentBehaviorList, From, Action2,
     * String, Action2)}.
     */
    public AsyncTasks<com.huawei.hiskytone.model.http.skytone.response.block.BlockBehavior> handleBlock(
            BaseActivity activity, String page, String sourcePage, ComponentBehaviorList behaviors, From from,
            Action2 callback, String deepLink, Action2 reportCallback) {
        return handleBehaviour(activity, page, sourcePage, behaviors, from, callback, deepLink, reportCallback);
    }

    /**
     * Same as {@link #handleBehaviour(BaseActivity, String, String, ComponentBehaviorList, From, Action2,
     * String, Action2)}.
     */
    public AsyncTasks<com.huawei.hiskytone.model.http.skytone.response.block.BlockBehavior> bindBlocks(
            BaseActivity activity, String page, String sourcePage, ComponentBehaviorList behaviors, From from,
            Action2 callback, String deepLink, Action2 reportCallback) {
        return handleBehaviour(activity, page, sourcePage, behaviors, from, callback, deepLink, reportCallback);
    }

    /**
     * Same as {@link #handleBehaviour(BaseActivity, String, String, ComponentBehaviorList, From, Action2,
     * String, Action2)}.
     */
    public AsyncTasks<com.huawei.hiskytone.model.http.skytone.response.block.BlockBehavior> load(
            BaseActivity activity, String page, String sourcePage, ComponentBehaviorList behaviors, From from,
            Action2 callback, String deepLink, Action2 reportCallback) {
        return handleBehaviour(activity, page, sourcePage, behaviors, from, callback, deepLink, reportCallback);
    }

    /**
     * Same as {@link #handleBehaviour(BaseActivity, String, String, ComponentBehaviorList, From, Action2,
     * String, Action2)}.
     */
    public AsyncTasks<com.huawei.hiskytone.model.http.skytone.response.block.BlockBehavior> performBehavior(
            BaseActivity activity, String page, String sourcePage, ComponentBehaviorList behaviors, From from,
            Action2 callback, String deepLink, Action2 reportCallback) {
        return handleBehaviour(activity, page, sourcePage, behaviors, from, callback, deepLink, reportCallback);
    }

    /**
     * The form without a page: same as {@link #handleBehaviour(BaseActivity, String, String,
     * ComponentBehaviorList, From, Action2, String, Action2)}.
     */
    public AsyncTasks<com.huawei.hiskytone.model.http.skytone.response.block.BlockBehavior> handleBehaviour(
            BaseActivity activity, ComponentBehaviorList behaviors, From from, Action2 callback, String deepLink,
            Action2 reportCallback) {
        // The page names are passed as null; handleBehaviour only logs them.
        return handleBehaviour(activity, null, null, behaviors, from, callback, deepLink, reportCallback);
    }

    /**
     * Same as {@link #handleBehaviour(BaseActivity, ComponentBehaviorList, From, Action2, String, Action2)}.
     */
    public AsyncTasks<com.huawei.hiskytone.model.http.skytone.response.block.BlockBehavior> handleBehavior(
            BaseActivity activity, ComponentBehaviorList behaviors, From from, Action2 callback, String deepLink,
            Action2 reportCallback) {
        return handleBehaviour(activity, null, null, behaviors, from, callback, deepLink, reportCallback);
    }

    /**
     * The behaviours in the message form that the jump works on, each converted field by field
     * (same key names); sources receives the response-form list entries in the same order. Null for
     * a null list.
     */
    private static ComponentBehaviors toComponentBehaviors(ComponentBehaviorList behaviors,
            List<com.huawei.hiskytone.model.http.skytone.response.block.BlockBehavior> sources) {
        // Null input yields null, which makes activateAndJump take its null path: the fallback
        // runs and the result is null.
        if (behaviors == null) {
            return null;
        }
        ComponentBehaviors converted = new ComponentBehaviors();
        // The single behaviour is converted too; jumpWithPriority uses it only when the list turns
        // out empty.
        converted.setBlockBehavior(toMessageBehavior(behaviors.getBlockBehavior()));
        List<BlockBehavior> list = new ArrayList<>();
        List<com.huawei.hiskytone.model.http.skytone.response.block.BlockBehavior> behaviorList =
                behaviors.getBehaviorList();
        // A null response list becomes an empty list, so the single behaviour is used.
        if (behaviorList != null) {
            for (com.huawei.hiskytone.model.http.skytone.response.block.BlockBehavior behavior : behaviorList) {
                // The source is added before its conversion in the same iteration, so indexes stay
                // aligned even if a conversion yields null. jumpWithPriority skips such null
                // entries.
                sources.add(behavior);
                list.add(toMessageBehavior(behavior));
            }
        }
        converted.setBehaviorList(list);
        return converted;
    }

    private static BlockBehavior toMessageBehavior(
            com.huawei.hiskytone.model.http.skytone.response.block.BlockBehavior behavior) {
        // A JSON round trip into the message class. Each call returns a new object, which is why
        // handleBehaviour matches results by identity on the converted objects and not on the
        // sources.
        return behavior == null ? null : JsonUtils.fromJson(JsonUtils.toJson(behavior), BlockBehavior.class);
    }

    /**
     * 拉起外部界面
     */
    public static class ActivityStarter {
        /**
         * Has only static members, so the constructor is private to prevent instances.
         */
        private ActivityStarter() {
        }

        /**
         * 以请求码拉起界面，拉起失败只记日志
         *
         * @param activity 当前界面
         * @param intent 跳转Intent
         * @param requestCode 请求码
         * @return 是否拉起
         */
        public static boolean startActivity(Activity activity, Intent intent, int requestCode) {
            // A failed start is only logged by its exception class, and the caller gets false.
            // ActivityNotFoundException is a RuntimeException, so it is caught here too.
            try {
                activity.startActivityForResult(intent, requestCode);
                return true;
            } catch (RuntimeException e) {
                Logger.e(TAG, "ActivityStarter, startActivity failed: " + e.getClass().getSimpleName());
                return false;
            }
        }
    }

    static class SkyToneJumpHelper {
        private SkyToneJumpHelper() {
        }

        /**
         * Starts the in-app page for pages 1 to 5 and hands every other page to jumpByTagPage.
         * Pages 1 and 2 both go to jumpProductDetail.
         */
        private static void jumpByPage(BaseActivity activity, From from, int page, String pid, String mcc,
                                       int cflag, int tabId, String deepLink) {
            Logger.i(TAG, "jump from: " + from);
            switch (page) {
                case 1:
                    Logger.i(TAG, "SkyToneJump, product detail");
                    jumpProductDetail(activity, from, pid, mcc, deepLink);
                    break;
                case 2:
                    Logger.i(TAG, "SkyToneJump, order confirm");
                    jumpProductDetail(activity, from, pid, mcc, deepLink);
                    break;
                case 3:
                    Logger.i(TAG, "SkyToneJump, product list");
                    jumpProductList(activity, mcc, from, 0, deepLink);
                    break;
                case 4:
                    Logger.i(TAG, "SkyToneJump, country list");
                    Intent intent = new Intent();
                    // cflag 1 attaches and reports the component page id. Sources without a
                    // component page id skip it.
                    if (cflag == 1 && (from == From.RECOMMEND || from == From.DISCOVERY
                            || from == From.OPENPOP || from == From.SEARCH)) {
                        intent.putExtra("comp_page", getCompPageId(from));
                        OrderManageReport.reportCompPage(getCompPageId(from));
                    }
                    // The extra "defaultTab" is always "1" and "reportFrom" is always "component";
                    // only "from_where" depends on the source.
                    intent.putExtra("from_where", from == From.NOTIFICATION ? "notification" : "");
                    intent.putExtra("reportFrom", "component");
                    intent.putExtra("defaultTab", "1");
                    intent.setClass(activity, SearchCountryActivity.class);
                    BaseActivity.safeStartActivity(activity, intent);
                    break;
                case 5:
                    Logger.i(TAG, "SkyToneJump, order list");
                    // intent was declared in case 4 and shares the switch block's scope, so here
                    // it is only assigned again.
                    intent = new Intent();
                    intent.putExtra("from", from == From.NOTIFICATION ? "notification" : "");
                    intent.setClass(activity, OrderRecordActivity.class);
                    BaseActivity.safeStartActivity(activity, intent);
                    break;
                default:
                    jumpByTagPage(activity, from, page, tabId, deepLink);
                    break;
            }
        }

        /**
         * Handles pages 6 to 12. Any other page shows the unsupported-jump toast, and for
         * notifications it also opens the main screen. skytoneJump still returns true in that
         * case, so no second fallback follows.
         */
        private static void jumpByTagPage(BaseActivity activity, From from, int page, int tabId, String deepLink) {
            Logger.i(TAG, "jumpSkytone from: " + from);
            switch (page) {
                case 6:
                    Logger.i(TAG, "SkyToneJump, coupon list");
                    Intent intent = new Intent();
                    intent.putExtra("from", from == From.NOTIFICATION ? "notification" : "");
                    intent.setClass(activity, CouponTabActivtiy.class);
                    BaseActivity.safeStartActivity(activity, intent);
                    break;
                case 7:
                // Pages 7, 8 and 9 all open the same diagnose flow.
                case 8:
                case 9:
                    Logger.i(TAG, "SkyToneJump, VSim diagnose");
                    HelpAndCustomServicesHelper.getInstance().startDiagnose(activity, null);
                    break;
                case 10:
                    Logger.i(TAG, "SkyToneJump, Tag Product list");
                    // Page 10 lists products by tag, so the mcc is null and tabId is taken from
                    // the behaviour params.
                    jumpProductList(activity, null, from, tabId, deepLink);
                    break;
                case 11:
                case 12:
                    Logger.i(TAG, "SkyToneJump, Tag recommend/discover tab " + page);
                    jumpRecommendOrDiscover(from, page, activity);
                    break;
                default:
                    Logger.i(TAG, "SkyToneJump, no support page:" + page);
                    jumpToUIMain(from, activity);
                    ToastUtils.show(ResUtils.getString(R.string.unable_block_jumping_text));
                    break;
            }
        }

        private static void jumpProductDetail(BaseActivity activity, From from, String pid, String mcc, String deepLink) {
            Intent intent = new Intent();
            // A missing mcc defaults to "000". The same value goes into both "mcc" and
            // "importMcc", and into the open-pop report.
            if (mcc == null) {
                mcc = "000";
            }
            intent.putExtra("pid", pid);
            // For sources that getPageSource does not map, such as PRODUCT_LIST or SCENIC, the
            // extra is null.
            intent.putExtra("from_where", from == From.NOTIFICATION ? "notification" : getPageSource(from));
            intent.putExtra("mcc", mcc);
            intent.putExtra("importMcc", mcc);
            intent.putExtra("count", 1);
            intent.putExtra("productType", ProductType.TYPE_PRODUCT);
            intent.putExtra("comp_page", 0);
            intent.putExtra("goto_detail", true);
            intent.setClass(activity, OrderConfirmActivity.class);
            // For open-pop sources the report is stored on BehaviourFromManager before the
            // activity starts.
            if (from == From.OPENPOP) {
                OpenPopReport openPopReport = new OpenPopReport();
                openPopReport.setDeepLink(deepLink);
                openPopReport.setMcc(mcc);
                openPopReport.setPid(pid);
                BehaviourFromManager.getInstance().setOpenPopReport(openPopReport);
            }
            BaseActivity.safeStartActivity(activity, intent);
        }

        private static String getPageSource(From from) {
            // The map is rebuilt on every call. Sources not in it, including NOTIFICATION, map to
            // null. For example, DISCOVERY gives "10", and RECOMMEND, OPENPOP and SEARCH give "9".
            Map<From, String> fromMap = new HashMap<From, String>() {
                {
                    put(From.RECOMMEND, "9");
                    put(From.DISCOVERY, "10");
                    put(From.OPENPOP, "9");
                    put(From.SEARCH, "9");
                }
            };
            return fromMap.get(from);
        }

        /**
         * Callers must pass RECOMMEND, DISCOVERY, OPENPOP or SEARCH, because the Integer from the
         * map is unboxed on return; a missing key would give null. RECOMMEND, OPENPOP and SEARCH
         * map to 1, and DISCOVERY maps to 2.
         */
        private static int getCompPageId(From from) {
            Map<From, Integer> fromMap = new HashMap<From, Integer>() {
                {
                    put(From.RECOMMEND, 1);
                    put(From.DISCOVERY, 2);
                    put(From.OPENPOP, 1);
                    put(From.SEARCH, 1);
                }
            };
            return fromMap.get(from);
        }

        private static void jumpProductList(BaseActivity activity, String mcc, From from, int tagid, String deepLink) {
            Intent intent = new Intent();
            intent.putExtra("mcc", mcc);
            intent.putExtra("order_type", OrderType.BOOK);
            // The "from" extra is "recommend_page" or "discovery_page" for those sources, empty
            // for open-pop, and "product_list" for every other source, including notifications.
            if (From.RECOMMEND == from) {
                intent.putExtra("from", "recommend_page");
            } else if (From.DISCOVERY == from) {
                intent.putExtra("from", "discovery_page");
            } else if (From.OPENPOP == from) {
                intent.putExtra("from", "");
            } else {
                intent.putExtra("from", "product_list");
            }
            intent.putExtra("importMcc", mcc);
            intent.putExtra("tagID", tagid);
            // The value is -1 for notifications and 100 for every other source.
            intent.putExtra("from_where", from == From.NOTIFICATION ? -1 : 100);
            intent.setClass(activity, ProductDisplayListActivity.class);
            if (from == From.OPENPOP) {
                OpenPopReport openPopReport = new OpenPopReport();
                openPopReport.setDeepLink(deepLink);
                openPopReport.setMcc(mcc);
                // The tag id is stored as text. For page 3 it is 0, because jumpByPage always
                // passes 0 there.
                openPopReport.setTagid(String.valueOf(tagid));
                BehaviourFromManager.getInstance().setOpenPopReport(openPopReport);
            }
            BaseActivity.safeStartActivity(activity, intent);
        }

        private static void jumpRecommendOrDiscover(From from, int page, BaseActivity activity) {
            // Nothing starts when the requested tab matches the source that is already showing it:
            // page 12 from DISCOVERY, or page 11 from RECOMMEND.
            if (page == 12 && from == From.DISCOVERY) {
                return;
            }
            if (page == 11 && from == From.RECOMMEND) {
                return;
            }
            // Page 12 selects skip_index 1 and page 11 selects 0. For example, page 11 from
            // DISCOVERY opens the main activity with index 0.
            int index = page == 12 ? 1 : 0;
            Intent intent = new Intent();
            intent.setClass(activity, UIMainActivity.class);
            intent.putExtra("skip_index", index);
            BaseActivity.safeStartActivity(activity, intent);
        }

        private static boolean jumpToTopicActivity(@NonNull Activity activity, @NonNull BehaviorParam param) {
            // Blocked with the order-and-retry toast on the master network or while VSim is in
            // use. A false return makes skytoneJump return false, which leads to the main-screen
            // fallback.
            if (MasterNetworkProcessor.INST.isMasterNetWork() || VsimUtils.isVSimInUse()) {
                Logger.w(TAG, "jumpToTopicActivity, especial Network!");
                ToastUtils.showRes(R.string.please_order_and_retry);
                return false;
            }
            ViewStatus networkStatus = VSimController.getInstance().getViewStatus();
            // Offline while the VSim view status is CLOSING also blocks the page.
            if (!NetworkUtils.isNetworkAvailable(ContextUtils.getContext()) && networkStatus == ViewStatus.CLOSING) {
                Logger.w(TAG, "jumpToTopicActivity, is closing!");
                ToastUtils.show(ResUtils.getString(R.string.nererrot_tip_txt));
                return false;
            }
            int position;
            List<BlockTopic> topicList;
            BehaviorParam.Params params = param.getParams();
            // The params must carry an extra JSON string with an int "position" and a string
            // "list" of topics, and the activity must be valid. Otherwise the jump fails without a
            // toast.
            if (params != null && !TextUtils.isEmpty(params.getExtra()) && ActivityUtils.isValid(activity)) {
                try {
                    JSONObject jsonObject = new JSONObject(params.getExtra());
                    position = jsonObject.getInt("position");
                    topicList = JsonUtils.parseList(jsonObject.getString("list"), BlockTopic.class);
                } catch (JSONException e) {
                    Logger.e(TAG, "jumpToTopicActivity failed , decode JSONException");
                    return false;
                }
            } else {
                Logger.e(TAG, "jumpToTopicActivity failed");
                return false;
            }
            // An empty or unparsable topic list fails here, so TopicActivity never starts with no
            // topics.
            if (ArrayUtils.isEmpty(topicList)) {
                Logger.e(TAG, "jumpToTopicActivity failed , topicList is null");
                return false;
            }
            // The list is passed as an ArrayList together with the parsed start position.
            TopicActivity.start(activity, ClassCastUtils.cast(topicList, ArrayList.class), position, null, null);
            return true;
        }
    }

    static class ExternalJumpHelp {
        private ExternalJumpHelp() {
        }

        /**
         * 跳转到外部App
         *
         * @param activity 当前界面
         * @param param 跳转路径
         * @param prompt 跳转目标名称
         * @param compatible 目标应用包名
         */
        public static boolean jump(BaseActivity activity, String param, String prompt, String compatible) {
            Intent intent;
            // A package name builds the intent from the scheme plus the package. Without one, the
            // whole param is parsed as an intent URI, which must then name its own package to pass
            // the check below.
            if (!StringUtils.isEmpty(compatible)) {
                intent = IntentUtils.createIntent(param, compatible);
            } else {
                intent = IntentUtils.parseUri(param);
            }

            if (intent == null) {
                Logger.e(TAG, "ExternalJump, package is not exist");
                ToastUtils.show(ResUtils.getString(R.string.unable_block_jumping_text));
                return false;
            }


            if (!BaseActivity.isValid(activity)) {
                Logger.e(TAG, "ExternalJump, activity invalid");
                ToastUtils.show(ResUtils.getString(R.string.unable_block_jumping_text));
                return false;
            }

            String thirdPackage = intent.getPackage();
            Logger.i(TAG, "thirdPackage" + thirdPackage);


            // A missing package, or either of the two self package names listed, is rejected, so
            // this helper never starts the app's own pages.
            if (thirdPackage == null || StringUtils.isEqual("com.huawei.hiskytone", thirdPackage)
                    || StringUtils.isEqual("com.huawei.skytone", thirdPackage)) {
                Logger.e(TAG, "ExternalJump, thirdPackage is null or self");
                ToastUtils.show(ResUtils.getString(R.string.unable_block_jumping_text));
                return false;
            }

            if (!(PackageUtils.isInstalled(activity, thirdPackage))) {
                Logger.e(TAG, "ExternalJump, package is not exist");
                // The "not installed" toast includes the prompt, so the user sees which app is
                // missing.
                ToastUtils.show(ResUtils.formatString(R.string.application_uninstalled, new Object[]{prompt}));
                return false;
            }

            // The jumping toast is shown before the start attempt, so it also appears when the
            // start fails and the failure toast follows.
            ToastUtils.show(ResUtils.formatString(R.string.webview_jumping_text, new Object[]{prompt}));
            if (!BaseActivity.startActivitySafely(activity, intent)) {
                Logger.e(TAG, "ExternalJump, startActivityWithResult failed");
                ToastUtils.show(ResUtils.getString(R.string.unable_block_jumping_text));
                return false;
            }
            return true;
        }
    }

    /**
     * 三方服务跳转处理类
     */
    public static class FastAppJumpHelper {
        /**
         * The form the web bridge calls: BlockBehaviourUtils.Companion.startDeeplink.
         */
        public static boolean startDeeplink(BaseActivity activity, Intent intent, int toastDuration) {
            // Only delegates; the web bridge reaches it through the Companion instance.
            return jumpToThirdParty(activity, intent, toastDuration);
        }

        /**
         * 跳转到快应用
         *
         * @param activity 当前界面activity
         * @param fastAppParam 快应用跳转参数
         * @param appName 快应用名称
         * @return 是否拉起
         */
        public static boolean jump(BaseActivity activity, String fastAppParam, String appName) {
            // The param is JSON holding the quick app's deep link. It returns true once the launch
            // is handed off, even though the download or launch may still fail later; those
            // failures show their own toasts.
            BehaviorFastParam behaviorFastParam = JsonUtils.parseObject(fastAppParam, BehaviorFastParam.class);
            if (behaviorFastParam == null) {
                Logger.e(TAG, "behaviorFastParam is null!");
                ToastUtils.show(ResUtils.getString(R.string.unable_block_jumping_text));
                return false;
            }
            Intent intent = IntentUtils.parseUri(behaviorFastParam.getDeepLink());
            if (intent == null) {
                Logger.e(TAG, "FastAppJumpHelper, intent is null!");
                ToastUtils.show(ResUtils.getString(R.string.unable_block_jumping_text));
                return false;
            }

            if (!BaseActivity.isValid(activity)) {
                Logger.e(TAG, "FastAppJumpHelper, activity invalid!");
                ToastUtils.show(ResUtils.getString(R.string.unable_block_jumping_text));
                return false;
            }
            // LENGTH_LONG here also makes the download path show the jumping toast after a
            // successful install.
            ensureFastAppAndJump(activity, appName, intent, Toast.LENGTH_LONG);
            return true;
        }

        /**
         * 跳转到第三方服务
         *
         * @param activity 当前界面activity
         * @param intent 跳转Intent
         * @param toastDuration Toast显示时长
         * @return 是否拉起
         */
        public static boolean jumpToThirdParty(BaseActivity activity, Intent intent, int toastDuration) {
            // Same guard order as jump, but it takes a ready intent and uses the fixed third-party
            // service name as the app name.
            if (intent == null) {
                Logger.e(TAG, "FastAppJumpHelper, intent is null!");
                ToastUtils.show(ResUtils.getString(R.string.unable_block_jumping_text));
                return false;
            }

            if (!BaseActivity.isValid(activity)) {
                Logger.e(TAG, "FastAppJumpHelper, activity invalid!");
                ToastUtils.show(ResUtils.getString(R.string.unable_block_jumping_text));
                return false;
            }
            jumpToThirdPartyService(activity, intent, toastDuration);
            return true;
        }

        public static void jumpToThirdPartyService(BaseActivity activity, Intent intent, int toastDuration) {
            ensureFastAppAndJump(activity, ResUtils.getString(R.string.jump_to_third_part_service), intent, toastDuration);
        }

        /**
         * Blocked on the master network or while VSim is in use, and also when offline. When the
         * quick-app package named here is not installed, it is downloaded first and the launch
         * continues only on result 0. In that path the jumping toast is shown only for
         * LENGTH_LONG, whereas the installed path always shows it.
         */
        private static void ensureFastAppAndJump(final BaseActivity activity, final String appName, final Intent intent,
                                                 final int toastDuration) {
            Logger.d(TAG, "isExistFastApp");
            if (MasterNetworkProcessor.INST.isMasterNetWork() || VsimUtils.isVSimInUse()) {
                Logger.w(TAG, "jumpFastApp, especialNetwork!");
                ToastUtils.showRes(R.string.please_order_and_retry);
                return;
            }

            if (!NetworkUtils.isNetworkAvailable(activity.getApplicationContext())) {
                ToastUtils.showRes(R.string.activity_update_no_network);
                return;
            }
            if (!PackageUtils.isInstalled(activity, "com.huawei.fastapp")) {
                Logger.i(TAG, "fast app is not exist");
                FastDownloader.download(activity, new FastDownloader.Callback() {
                    @Override
                    public void onResult(int resultCode) {
                        // A result of 1 or 2 is only logged, so the user gets no toast from this
                        // callback.
                        switch (resultCode) {
                            case 0:
                                Logger.d(TAG, "onResult success");
                                if (Toast.LENGTH_LONG == toastDuration) {
                                    ToastUtils.show(ResUtils.formatString(R.string.webview_jumping_text,
                                            new Object[]{appName}));
                                }
                                openFastApp(activity, intent);
                                break;
                            case 1:
                                Logger.i(TAG, "onResult: user cancel!");
                                break;
                            case 2:
                                Logger.i(TAG, "onResult: error!");
                                break;
                            default:
                                break;
                        }
                    }
                });
            } else {
                ToastUtils.show(ResUtils.formatString(R.string.webview_jumping_text, new Object[]{appName}));
                openFastApp(activity, intent);
            }
        }

        private static void openFastApp(BaseActivity activity, Intent intent) {
            // A null activity or intent shows the failure toast and stops.
            if (activity == null || intent == null) {
                ToastUtils.show(ResUtils.getString(R.string.unable_block_jumping_text));
                return;
            }
            // Only the intent's data string is used as the launch URL; its other fields are
            // ignored. A non-zero result from open shows the failure toast.
            String jumpUrl = intent.getDataString();
            if (FastLauncher.make(activity).open(jumpUrl) != 0) {
                Logger.e(TAG, "FastAppJumpHelper, startActivityWithResult failed!");
                ToastUtils.show(ResUtils.getString(R.string.unable_block_jumping_text));
            }
        }
    }
}
