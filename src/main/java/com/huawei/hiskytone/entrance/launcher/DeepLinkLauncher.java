/*
 * Routes entrance events whose deep link has the schema "skytone". launch first runs a
 * VSim-support gate that either passes at once or shows a blocking dialog whose confirmation
 * resolves to EXIT_APP. Only a PASS result reaches dispatchLaunch through onGateResult.
 * dispatchLaunch chooses the task flags and sends the user home when VSim is not activated. It
 * gives page "10" to the view model, and otherwise builds the target with the first matching
 * TypedFactory from ServiceHub or a local fallback. buildLauncher wraps the target in a Launcher
 * with flags and transition, paired with an EntranceResult.
 */
package com.huawei.hiskytone.entrance.launcher;

import android.content.Intent;
import android.util.Pair;

import androidx.annotation.NonNull;

import com.huawei.hicloud.databinding.viewmodel.ViewModelEx;
import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.behaviour.report.OrderManageReport;
import com.huawei.hiskytone.constants.EntranceResult;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.viewmodel.EventViewModel;
import com.huawei.hms.network.networkkit.api.DeepLink;
import com.huawei.hms.network.networkkit.api.EntranceLauncher;
import com.huawei.hms.network.networkkit.api.EventHolder;
import com.huawei.hms.network.networkkit.api.HomeTarget;
import com.huawei.hms.network.networkkit.api.StatusCheckUtils;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.TypedFactory;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.CallResults;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.BaseDialog2;
import com.huawei.skytone.framework.ui.SimpleDialog2;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.servicehub.core.ServiceHub;
import com.huawei.skytone.servicehub.model.anno.HubService;

import java.util.Optional;

/**
 * 深度链接跳转到实现类
 */
@HiSkyToneFlavor(region = Region.ALL)
@HubService(group = EntranceLauncher.class)
public class DeepLinkLauncher implements EntranceLauncher {
    private static final String LOG_TAG = "DeepLinkJumper";

    /**
     * NPS问卷H5
     */
    public static final String NPS_H5 = "nps_h5";

    /**
     * 外置H5
     */
    public static final String EXTERNAL_URL = "external_url";

    /**
     * 微信公众号
     */
    public static final String WECHAT_SUBSCRIBE = "wechat_subscri";

    /**
     * true-总以新任务方式启动目标页面
     */
    private final boolean ignoreSkyToneGate;

    /**
     * With false here, whether a new task is started depends only on the status check and the
     * pageId in dispatchLaunch.
     */
    public DeepLinkLauncher() {
        this(false);
    }

    /**
     * 构造
     *
     * @param ignoreSkyToneGate true-总以新任务方式启动目标页面
     */
    public DeepLinkLauncher(boolean ignoreSkyToneGate) {
        this.ignoreSkyToneGate = ignoreSkyToneGate;
    }

    /**
     * Returns its argument unchanged, so dispatchLaunch can still compare the chosen factory with
     * defaultFactory by identity when reporting.
     */
    private static TypedFactory fallbackHandler(TypedFactory defaultFactory) {
        return defaultFactory;
    }

    /**
     * 入口检查是否支持VSim版本
     *
     * @param deepLink 深度链接参数
     * @param eventViewModel 用于弹框的ViewModelEx对象
     * @return 检查结果，放行为PASS，弹框确认后为EXIT_APP
     */
    private AsyncTasks<EntranceResult> checkVSimSupport(DeepLink deepLink,
        com.huawei.hicloud.databinding.viewmodel.ViewModelEx eventViewModel) {
        // 当前支持VSim，放行
        if (VSimContext.getInstance().isVSimSupported()) {
            return AsyncTasks.completed(EntranceResult.PASS);
        }

        // 参数值不为0时放行
        int disallowNoSkyTone = StringUtils3.toIntOrDefault(deepLink.getAllowNoSkyTone(), 0);
        // Any nonzero value, negative ones included, lets the entrance pass without VSim support;
        // 0 is also the default passed to toIntOrDefault.
        if (disallowNoSkyTone != 0) {
            return AsyncTasks.completed(EntranceResult.PASS);
        }

        Logger2.debug(LOG_TAG, "disallowNoSkyTone :" + disallowNoSkyTone);
        // 弹框提示，确认后退出应用
        AsyncTasks<EntranceResult> result = new AsyncTasks<>();
        // The dialog cannot be cancelled or dismissed by an outside touch, so the positive button
        // is the only path that completes the returned task.
        SimpleDialog2 dialog = new SimpleDialog2().setTitleRes(R.string.not_support_vsim)
            .setPositiveTextRes(R.string.ok_iknow)
            .setCancelable(false)
            .setCanceledOnTouchOutside(false);
        dialog.setPositiveAction(new BaseDialog2.ClickAction2() {
            @Override
            public boolean shouldDismiss() {
                // Completes the pending gate with code 0 and EXIT_APP before the dialog's own
                // dismiss handling runs.
                result.complete(0, EntranceResult.EXIT_APP);
                return super.shouldDismiss();
            }
        });
        eventViewModel.show(dialog);
        return result;
    }

    @NonNull
    private Pair<EntranceResult, Launcher> buildLauncher(EventViewModel eventViewModel, boolean newTask,
        boolean clearTransition, Object target) {
        // A new task clears any existing task stack; otherwise CLEAR_TOP reuses an existing
        // instance of the target in the current stack.
        int newTaskIntentFlag = Intent.FLAG_ACTIVITY_NEW_TASK | Intent.FLAG_ACTIVITY_CLEAR_TASK;
        int noNewTaskIntentFlag = Intent.FLAG_ACTIVITY_CLEAR_TOP;
        Launcher launcher = eventViewModel.launcher()
            .target(target)
            .flags(newTask ? newTaskIntentFlag : noNewTaskIntentFlag);
        // Set when the factory reports matchesFallback for this page, which drops the slide-in
        // animation.
        if (clearTransition) {
            launcher.clearTransition();
        } else {
            launcher.transition(R.anim.push_left_in, R.anim.push_left_out);
        }
        return new Pair<>(EntranceResult.PASS, launcher);
    }

    private Pair<EntranceResult, Launcher> dispatchLaunch(DeepLink deepLink, String action,
        EventViewModel eventViewModel) {
        // 将deepLink中的activityType做为pageId
        String pageId = deepLink.getActivityType();

        // 状态检查通过、pageId不为"5"和"6"且未设置忽略时，不以新任务方式启动
        boolean newTask = !(StatusCheckUtils.isStatusFour(deepLink) && !"5".equals(pageId)
            && !"6".equals(pageId) && !ignoreSkyToneGate);

        // VSim未激活
        if (!VSimManager2.getVSimInitService().isVSimActivate()) {
            // newTask is false only when the status check passes, pageId is neither "5" nor "6",
            // and ignoreSkyToneGate is false. For example, status four with pageId "3" gives
            // CLEAR_TOP, while pageId "5" gives NEW_TASK plus CLEAR_TASK. When VSim is not
            // activated, pageId is ignored and the home target is always opened with the slide
            // transition.
            return buildLauncher(eventViewModel, newTask, false, HomeTarget.create());
        }

        // pageId为"10"时交由视图模型处理
        if ("10".equals(pageId)) {
            // Posts the (newTask, deepLink) pair and returns LAUNCHED with no launcher, so the
            // caller opens nothing itself.
            eventViewModel.getToastEvent().setValue(new Pair<>(newTask, deepLink));
            return new Pair<>(EntranceResult.LAUNCHED, null);
        }

        // 获取fallback Handler
        TypedFactory<HomeTarget> defaultFactory = new TypedFactory<HomeTarget>() {
            @Override
            public HomeTarget create(DeepLink holder, String action, ViewModelEx viewModelEx) {
                // Used only when no ServiceHub factory matches the page: the user is told to
                // update and lands on home.
                ToastUtils.showLongResToast(R.string.version_low_please_update);
                return HomeTarget.create();
            }

            @Override
            public boolean matches(String pageId, DeepLink deepLink) {
                // Accepts every page, but it is used only through orElseGet and never joins the
                // ServiceHub search.
                return true;
            }
        };

        // 查找一个匹配的TypedFactory，若找不到，使用缺省的Factory
        TypedFactory factory = ServiceHub.streamOf(TypedFactory.class)
            .filter(h -> handlerAccepts(pageId, deepLink, h))
            .findFirst()
            .orElseGet(() -> fallbackHandler(defaultFactory));

        // A factory that returns null still yields a launch, to the home target.
        Object target = Optional.ofNullable(factory.create(deepLink, action, eventViewModel))
            .orElseGet(HomeTarget::create);
        boolean clearTransition = factory.matchesFallback(pageId, deepLink);

        // 上报跳转信息
        OrderManageReport.reportActivityJump(action, "0",
            (factory == defaultFactory) ? "-2" : pageId, deepLink.getDeepLinkValue());
        // The report above sends "-2" instead of pageId when the fallback factory was chosen.
        return buildLauncher(eventViewModel, newTask, clearTransition, target);
    }

    private static boolean handlerAccepts(String pageId, DeepLink deepLink, TypedFactory holder) {
        return holder.matches(pageId, deepLink);
    }

    private AsyncTasks.TaskResult onGateResult(DeepLink deepLink, EventHolder holder, EventViewModel eventViewModel,
        AsyncTasks.TaskResult<EntranceResult> taskResult) {
        // Any result other than PASS, including the null default used by getResult2, is passed
        // through with a null launcher and no navigation.
        EntranceResult result = CallResults.getResult2(taskResult, null);
        if (result == EntranceResult.PASS) {
            return new AsyncTasks.TaskResult<>(0, dispatchLaunch(deepLink, holder.getAction(), eventViewModel));
        }
        return new AsyncTasks.TaskResult<>(0, new Pair(result, null));
    }

    @Override
    public boolean canHandle(EventHolder holder) {
        // A missing deep link gives a null schema, so only an exact "skytone" schema is accepted.
        String schema = Optional.ofNullable(EntranceLauncher.getDeepLink(holder)).map(DeepLink::getSchema).orElse(null);
        return "skytone".equals(schema);
    }

    @Override
    public AsyncTasks<Pair<EntranceResult, Launcher>> launch(EventHolder holder, EventViewModel eventViewModel) {
        // Dispatch runs only after the gate task completes, so on the dialog path navigation waits
        // for the user's choice.
        final DeepLink deepLink = EntranceLauncher.getDeepLink(holder);

        // VSim gate
        return checkVSimSupport(deepLink, eventViewModel)
            // dispatch launch
            .mapResult(it -> onGateResult(deepLink, holder, eventViewModel, it));
    }
}
