/*
 * Reads the HomeTarget that started the main activity and turns it into actions on the home page.
 * The constructor copies index, sub-index, entrance source, the desktop flag and the pull-connect
 * flag from the target. It also registers a one-shot handler on UI service bus id 34, which sets
 * travelInitCompleted. doNotifyMessage routes the target by its source codes to dialogs, tasks or
 * VSim enabling. Several routes ask to expand the VSim connect page, which happens at once when
 * travelInitCompleted is set and otherwise waits for the next id 34 call. isNeedExpandConnected
 * tells the page whether that section should open.
 */
package com.huawei.hiskytone.travels;

import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.components.bus.UIServiceBusMethod;
import com.huawei.hiskytone.components.bus.UiServiceBus;
import com.huawei.hiskytone.constants.ViewStatus;
import com.huawei.hiskytone.controller.impl.vsim.VSimController;
import com.huawei.hiskytone.controller.impl.vsim.VSimDataSupplier;
import com.huawei.hiskytone.controller.utils.ViewStatusUtils;
import com.huawei.hiskytone.dialog.ActiveOrderCouponHelper;
import com.huawei.hiskytone.model.http.skytone.response.ProductPackage;
import com.huawei.hiskytone.task.ActiveOrderCouponTask;
import com.huawei.hiskytone.task.EnableVSimSubTask;
import com.huawei.hiskytone.task.QueryAvailableServiceTask;
import com.huawei.hiskytone.task.SmartNotifyTask;
import com.huawei.hiskytone.ui.AccelerateListDialog;
import com.huawei.hiskytone.ui.AccelerateProducts;
import com.huawei.hiskytone.ui.R;
import com.huawei.hms.network.networkkit.api.ValueConsumer;
import com.huawei.hms.network.networkkit.api.HomeTarget;
import com.huawei.hms.network.networkkit.api.ActivateVSimHelper;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.SimpleDialog2;
import com.huawei.skytone.framework.utils.ActivityUtils2;
import com.huawei.skytone.framework.utils.CollectionUtils;

import java.util.Arrays;
import java.util.List;

/**
 * 主页启动跳转target处理helper
 */
public class MainLaunchTargetHandleHelp {

    private static final String TAG = "MainLaunchTargetHandleHelp";

    /**
     * 需要展开连接页面的entranceFrom取值
     */
    private static final List<Integer> EXPAND_NOTIFY_IDS = Arrays.asList(105, 111,
        106, 504, 503, 109);

    private static final int MAX_WAIT_MS = 1000;

    /**
     * target携带的索引
     */
    private int index = -1;

    /**
     * 入口来源
     */
    private int entranceFrom;

    /**
     * target携带的子索引
     */
    private int subIndex;

    /**
     * 是否拉起连接界面
     */
    private boolean pullConnectPage;

    /**
     * 页面
     */
    private final BaseActivity activity;

    /**
     * 主页启动时携带的targe
     */
    private final HomeTarget target;

    /**
     * 是否从桌面进入
     */
    private boolean isFromDeskTop;

    /**
     * Travel界面初始化完成标识
     */
    private volatile boolean travelInitCompleted = false;

    /**
     * 构造
     *
     * @param activity 页面
     */
    public MainLaunchTargetHandleHelp(BaseActivity activity) {
        this.activity = activity;
        // target can be null; initTargetParams and doNotifyMessage both check for that before
        // reading from it.
        this.target = Launcher.of(activity).getTargetReceiver(HomeTarget.class);
        initTargetParams();
        // Registered with needCheckWifi false, so this first handler only sets travelInitCompleted
        // and unregisters itself; it does not expand the connect page.
        registerTravelInitListener(false);
    }

    private void enableVSim(HomeTarget target) {
        Logger2.debug(TAG, "enableVSim.");
        String orderId = target.x();
        String productId = target.w();
        String channel = target.y();
        final int type = target.z();
        Logger2.debug(TAG, "enableVSim type = " + type);
        ViewStatus status = VSimController.getInstance().getViewStatus();
        // While INACTIVE, a VSim status of 101 hands off to the activation helper, and enabling
        // resumes in onActivateVSimResult. Any other status resets the view status to UNKNOWN and
        // falls through to the paths below.
        if (status == ViewStatus.INACTIVE) {
            int vSimStatus = VSimManager2.getInstance().getVSimStatus();
            Logger2.debug(TAG, "enableVSim vSimStatus is " + vSimStatus);
            if (101 == vSimStatus) {
                new ActivateVSimHelper().activateWithTips().thenAccept(
                    buildVSimCallback(orderId, productId, channel, type));
                return;
            }
            VSimController.getInstance().setViewStatus(ViewStatus.UNKNOWN);
        }
        // status was read before that reset, so a start from INACTIVE is still judged by INACTIVE
        // here. On the slave path the order coupon is activated instead of enabling with the
        // order.
        if (ViewStatusUtils.isSlave(status)) {
            ActiveOrderCouponTask.getInstance().activeOrderCoupon(orderId, productId, channel, true)
                .thenAccept(ActiveOrderCouponHelper.createResultConsumer(orderId, productId, channel));
        } else {
            // The flag is fetched right before enableWithOrder and passed into it;
            // onActivateVSimResult repeats the same pair on the delayed path.
            int vSimFlag = EnableVSimSubTask.getInstance().fetchAndResetFlag();
            EnableVSimSubTask.getInstance().enableWithOrder(type, orderId, channel, productId,
                vSimFlag);
        }
    }

    @NonNull
    private static ValueConsumer<AsyncTasks.TaskResult<Integer>> buildVSimCallback(String orderId,
        String productID, String channel, final int type) {
        // The lambda captures the order fields until activation completes; note the target
        // argument order there is type, orderId, channel, productId.
        return result -> onActivateVSimResult(type, orderId, channel, productID, result);
    }

    private UiServiceBus.ServiceHandler createTravelInitListener(boolean needCheckWifi) {
        // An anonymous class rather than a lambda, because inside a lambda this would mean the
        // enclosing object; here this is the handler, so it can unregister exactly the instance
        // that was registered.
        return new UiServiceBus.ServiceHandler() {
            @Override
            public Object call(Object... parameters) {
                Logger2.info(TAG, "HANDLE_TRAVEL_INIT. ");
                // Set before unregistering, so later calls to handleExpandVSimConnectPage take the
                // direct path; the field is volatile, so the write is visible to other threads.
                travelInitCompleted = true;
                // 收到一次后注销监听
                UiServiceBus.getInstance().unregisterService(34, this);
                // Only handlers registered from handleExpandVSimConnectPage carry true and expand
                // the page.
                if (needCheckWifi) {
                    UIServiceBusMethod.isExpandVSimConnectPage();
                }
                return null;
            }
        };
    }

    /**
     * 处理展开contentGap页面
     */
    private void handleExpandVSimConnectPage() {
        // travel页面已初始化完成时直接处理，否则等待初始化完成
        Logger2.info(TAG, "handleExpandVSimConnectPage travelInitCompleted： " + travelInitCompleted);
        if (travelInitCompleted) {
            UIServiceBusMethod.isExpandVSimConnectPage();
            return;
        }
        // Before init completes, the expand is deferred to a one-shot listener that runs UIServiceBusMethod.isExpandVSimConnectPage()
        // when service 34 fires.
        registerTravelInitListener(true);
    }

    /**
     * 按入口来源处理通知消息
     *
     * @param activity    MainActivity
     * @param notifyId    entranceFrom
     * @param homeTarget 启动时携带的target
     */
    private void handleNotifyMessage(BaseActivity activity, int notifyId, HomeTarget homeTarget) {
        Logger2.debug(TAG, "handleNotifyMessage notifyId " + notifyId);
        // Every code in EXPAND_NOTIFY_IDS reaches handleExpandVSimConnectPage: 109 through
        // startSmartNotifyTask, the rest directly. 108 never does, and any other code only logs.
        switch (notifyId) {
            case 106:
                Logger2.debug(TAG, "performAccelerateBtn");
                handleExpandVSimConnectPage();
                // Accelerate data is fetched only when the current view status counts as limited.
                if (ViewStatusUtils.isLimited(VSimController.getInstance().getViewStatus())) {
                    AccelerateProducts ap = new AccelerateProducts();
                    ap.getAccelerateData(null);
                }
                break;
            case 108:
                Logger2.debug(TAG, "perform hard card fail notify");
                showHardCardFailDialog(activity);
                break;
            case 109:
                startSmartNotifyTask(homeTarget);
                break;
            case 105:
            case 111:
                handleExpandVSimConnectPage();
                QueryAvailableServiceTask.getInstance().startWithEnterCode(0);
                break;
            case 503:
                handleExpandVSimConnectPage();
                // type and productId come from the target; unlike enableVSim, neither branch
                // passes an order id or channel.
                int type = homeTarget.z();
                String productId = homeTarget.r();
                Logger2.debug(TAG, "handleOtherNotifyMessage type = " + type);
                ViewStatus status = VSimController.getInstance().getViewStatus();
                if (ViewStatusUtils.isSlave(status)) {
                    ActiveOrderCouponTask.getInstance().activeOrderCoupon(null, productId, null, true)
                        .thenAccept(ActiveOrderCouponHelper.createResultConsumer(null, productId, null));
                } else {
                    EnableVSimSubTask.getInstance().enableWithReason(type, null, null, productId);
                }
                break;
            case 504:
                handleExpandVSimConnectPage();
                enableVSim(homeTarget);
                break;
            default:
                Logger2.info(TAG, "unknown entranceFrom");
                break;
        }
    }

    /**
     * 初始化target参数
     */
    private void initTargetParams() {
        // With no target the fields keep their defaults: index -1, subIndex 0, entranceFrom 0 and
        // both flags false. isNeedExpandConnected then returns false, since 0 is not a listed code
        // and isFromDeskTop is false.
        if (target == null) {
            Logger2.warn(TAG, "initTargetParams mTarget is null.");
            return;
        }
        index = target.v();
        subIndex = target.u();
        pullConnectPage = target.C();
        entranceFrom = target.l();
        isFromDeskTop = target.B();
        Logger2.debug(TAG, "index: " + index + " ,pullConnectPage: " + pullConnectPage
            + " ,entranceFrom: " + entranceFrom + " ,isFromDeskTop: " + isFromDeskTop);

    }

    /**
     * Acts only when the task code and the result value are both 0; any other pair just logs.
     */
    private static void onActivateVSimResult(int type, String orderId, String channel,
        String productId, AsyncTasks.TaskResult asyncResult) {
        if (asyncResult == null) {
            Logger2.warn(TAG, "getConsumer ActivateVSimSubTask result is null");
            return;
        }
        int resultCode = asyncResult.getCode();
        int resultResult = (Integer) asyncResult.getResult();
        Logger2.info(TAG, "getConsumer resultCode = " + resultCode + " resultResult = "
            + resultResult);
        if (resultCode != 0) {
            return;
        }
        // 激活成功，将卡状态设置为UNKNOWN
        if (resultResult == 0) {
            // Moves the view status to UNKNOWN through updateViewStatus, then fetches the flag and
            // enables with the captured order fields.
            VSimController.getInstance().updateViewStatus(ViewStatus.UNKNOWN);
            int vSimFlag = EnableVSimSubTask.getInstance().fetchAndResetFlag();
            EnableVSimSubTask.getInstance().enableWithOrder(type, orderId, channel, productId,
                vSimFlag);
        }
    }

    /**
     * Each call registers a new handler on id 34, so the constructor's handler and any deferred
     * ones can be registered at once; each removes only itself when called.
     */
    private void registerTravelInitListener(boolean needCheckWifi) {
        //注册消息，等待内容创建完毕
        UiServiceBus.ServiceHandler travelInitListener = createTravelInitListener(needCheckWifi);
        UiServiceBus.getInstance().registerService(34, travelInitListener);
    }

    /**
     * Only a negative button text is set, and touching outside does not cancel the dialog.
     */
    private void showHardCardFailDialog(BaseActivity activity) {
        String btn = ResourceUtils.getString(R.string.ok_iknow);
        String title = ResourceUtils.getString(R.string.skytone_sim_restart2);
        String subtitle = ResourceUtils.getString(R.string.skytone_sim_find);
        SimpleDialog2 simpleDialog2 = new SimpleDialog2();
        simpleDialog2.setTitle(title);
        simpleDialog2.setMessage(subtitle);
        simpleDialog2.setNegativeText(btn);
        simpleDialog2.setCanceledOnTouchOutside(false);
        simpleDialog2.show2(activity);
    }

    /**
     * Copies target values into a Bundle for SmartNotifyTask; Bundle keys are case-sensitive, so
     * campaignID and campaignchannel must stay exactly as written.
     */
    private void startSmartNotifyTask(HomeTarget homeTarget) {
        String pid = homeTarget.r();
        String mcc = homeTarget.n();
        String channel = homeTarget.h();
        String campaignId = homeTarget.g();
        int notifyType = homeTarget.p();
        int needStart = homeTarget.o();
        int backToProductList = homeTarget.e();
        String campaignChannel = homeTarget.f();
        String extendId = homeTarget.m();

        // Only whether pid is empty is logged, not pid itself.
        Logger2.info(TAG, "startSmartNotifyTask pid is null:" + TextUtils.isEmpty(pid)
            + " mcc:" + mcc + " notifyType " + notifyType + "campaignID " + campaignId
            + "channel " + channel);
        Bundle param = new Bundle();
        param.putString("pid", pid);
        param.putString("mcc", mcc);
        param.putString("channel", channel);
        param.putString("campaignID", campaignId);
        param.putInt("notifyType", notifyType);
        param.putInt("needStart", needStart);
        param.putInt("backToProductList", backToProductList);
        param.putString("campaignchannel", campaignChannel);
        param.putString("extendId", extendId);

        SmartNotifyTask.getInstance().startTask(param);
        // The expand request is made after the task has been started.
        handleExpandVSimConnectPage();
    }

    /**
     * 处理初始化后的消息
     */
    public void doNotifyMessage() {
        // Returns before anything is shown if the activity is no longer alive.
        if (!ActivityUtils2.isActivityAlive(activity)) {
            Logger2.warn(TAG, "the activity is invalid.");
            return;
        }
        if (target == null) {
            Logger2.debug(TAG, "doNotifyMessage intent is null.");
            return;
        }
        int fromTarget = target.t();
        // Source 11601 only fetches accelerate data. Source 11606 first shows the accelerate list
        // dialog, then joins every other source in handleNotifyMessage.
        if (fromTarget != 11601) {
            if (fromTarget == 11606) {
                String orderId = target.q();
                List<ProductPackage> produces = target.s();
                // A missing product list or order id returns at once, so handleNotifyMessage is
                // skipped for this target as well.
                if (CollectionUtils.isCollectionEmpty(produces) || StringUtils3.isEmpty(orderId)) {
                    Logger2.warn(TAG, "productList or orderId is null.");
                    return;
                }
                new AccelerateListDialog(activity, produces, orderId, null).show2(activity);
            }
            // Read again from the target into a local that shadows the field; it is the same call
            // initTargetParams used.
            int entranceFrom = target.l();
            Logger2.info(TAG, "doNotifyMessage entranceFrom:" + entranceFrom);
            handleNotifyMessage(activity, entranceFrom, target);
            return;
        }
        AccelerateProducts ap = new AccelerateProducts();
        ap.getAccelerateData(null);
    }

    public BaseActivity getActivity() {
        return activity;
    }

    public int getEntranceFrom() {
        return entranceFrom;
    }

    public int getIndex() {
        return index;
    }

    public HomeTarget getTarget() {
        return target;
    }

    public int getSubIndex() {
        return subIndex;
    }

    public boolean isFromDeskTop() {
        return isFromDeskTop;
    }

    /**
     * Checks in order: pullConnectPage, the listed entrance codes, then, if isCheckDeskTop is set,
     * a desktop launch whose local MCC is not 460. The first and last branches request the expand
     * here. A listed code returns true without it, since handleNotifyMessage makes that call for
     * each listed code. Example: entranceFrom 105 returns true without expanding; a desktop launch
     * with local MCC 234 expands and returns true.
     */
    public boolean isNeedExpandConnected(boolean isCheckDeskTop) {
        Logger2.info(TAG, "isNeedExpandConnected");
        if (pullConnectPage) {
            handleExpandVSimConnectPage();
            // Cleared after the first true result, so a second call skips this branch and goes on
            // to the other checks.
            pullConnectPage = false;
            Logger2.info(TAG, "pullConnectPage is true");
            return true;
        }

        if (EXPAND_NOTIFY_IDS.contains(entranceFrom)) {
            Logger2.info(TAG, "notifyId is contains");
            return true;
        }
        if (!isCheckDeskTop) {
            return false;
        }
        if (!isFromDeskTop) {
            Logger2.warn(TAG, "isNeedExpandConnected is not from deskTop");
            return false;
        }
        String localMcc = VSimDataSupplier.getInstance().getLocalNetworkInfo().getMcc();
        if (StringUtils3.isEmpty(localMcc)) {
            Logger2.warn(TAG, "isNeedExpandConnected localMcc is null");
            return false;
        }
        if (localMcc.equals("460")) {
            Logger2.warn(TAG, "isNeedExpandConnected mcc cn");
            return false;
        }
        Logger2.info(TAG, "isNeedExpandConnected send expand msg");
        handleExpandVSimConnectPage();
        return true;
    }

    public boolean isPullConnectPage() {
        return pullConnectPage;
    }

    public boolean isTravelInitCompleted() {
        return travelInitCompleted;
    }
}
