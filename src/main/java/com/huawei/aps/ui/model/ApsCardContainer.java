/*
 * Provides a card view that binds a Material, routes taps to jumps and reports clicks and
 * exposures. bindData stores the material, inflates the subclass layout once, lets the subclass
 * fill it and installs a click listener. A tap passes through AuthGateway's login prompt to
 * handleClick, which runs JumpUtil with the configured interceptor and callback and then reports
 * the click with the jump type. Exposure timing comes from ExposureBaseView, which calls
 * onExposed. Both reports build their entity from the material's monitor URLs, and the interceptor
 * and callback are read at tap time, not at bind time.
 */
package com.huawei.aps.ui.model;

import android.app.Activity;
import android.content.Context;
import android.net.Uri;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.huawei.aps.R;
import com.huawei.aps.router.base.Interceptor;
import com.huawei.aps.router.model.JumpMessage;
import com.huawei.aps.router.model.JumpType;
import com.huawei.aps.router.utils.JumpUtil;
import com.huawei.hiskytone.model.http.skytone.response.aps.Action;
import com.huawei.hiskytone.model.http.skytone.response.aps.Material;
import com.huawei.hiskytone.model.http.skytone.response.aps.Monitor;
import com.huawei.hiskytone.model.http.skytone.response.serviceparams.CardExposureRule;
import com.huawei.hiskytone.repositories.room.skytone.po.ReportMiddlePlatformEntity;
import com.huawei.hive.core.Hive;
import com.huawei.hms.network.networkkit.api.ReportService;
import com.huawei.hms.network.networkkit.api.AuthGateway;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.ImageLoader;
import com.huawei.hms.network.networkkit.api.JumpResult;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.ReportPolicyProvider;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.ActivityStack;
import com.huawei.skytone.framework.ui.SimpleDialog2;
import com.huawei.skytone.framework.utils.ActivityUtils2;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.hms.HmsService;
import com.huawei.skytone.hms.hwid.model.HwAccount;
import java.util.ArrayList;
import java.util.List;
import java.util.Optional;
import java.util.stream.Collectors;
import com.huawei.hms.network.networkkit.api.BundleRequest;
import com.huawei.hms.network.networkkit.api.ServiceChecker;

/**
 * APS卡片的容器基类，它实现了跳转、曝光这些基本功能
 *
 */
public abstract class ApsCardContainer extends ExposureBaseView {

    private static final String TAG = "ApsCardContainer";

    /**
     * 默认的卡片最少显示时间
     */
    private static final long DEFAULT_MIN_SHOW_TIME = 500L;

    /**
     * 默认的卡片最小显示面积占比
     */
    private static final int DEFAULT_MIN_SHOW_RATIO = 50;

    /**
     * 人民币标识
     */
    protected static final String YEN_SYMBOL = "¥";

    /**
     * 图片加载器
     */
    private ImageLoader imageLoaderHandler;

    /**
     * 数据
     */
    private Material data;

    /**
     * 跳转拦截器
     */
    private Interceptor jumpInterceptor;

    /**
     * 跳转回调对象
     */
    private ServiceChecker jumpCallback;

    /**
     * 布局填充出的view
     */
    private View contentView;

    /**
     * 获取布局资源id
     *
     * @return 布局资源id, 返回0或负数，表示子类自行实现UI
     */
    protected abstract int getLayoutId();


    /**
     * 将Json数据绑定到View上，子类实现具体的绑定逻辑
     *
     * @param view 用于展示数据的view
     * @param material 数据
     */
    protected abstract void bindItemView(View view, Material material);

    /**
     * 构造方法
     *
     * @param context 上下文环境
     */
    public ApsCardContainer(@NonNull Context context) {
        super(context);
    }

    /**
     * 构造方法
     *
     * @param context 上下文环境
     * @param attrs 当使用在xml中时会生效
     */
    public ApsCardContainer(@NonNull Context context, @Nullable AttributeSet attrs) {
        super(context, attrs);
    }

    /**
     * 构造方法
     *
     * @param context 上下文环境
     * @param attrs 当使用在xml中时会生效
     * @param defStyleAttr 使用xml中定义的style
     */
    public ApsCardContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    /**
     * 构造方法
     *
     * @param context 上下文环境
     * @param attrs 当使用在xml中时会生效
     * @param defStyleAttr 使用xml中定义的style
     * @param defStyleRes 使用指定style
     */
    public ApsCardContainer(@NonNull Context context, @Nullable AttributeSet attrs, int defStyleAttr,
        int defStyleRes) {
        super(context, attrs, defStyleAttr, defStyleRes);
    }

    /**
     * 生成上报指标数据
     *
     * @param eventType 点击 曝光
     * @param jumpType 跳转类型
     * @return 数据实体
     */
    private ReportMiddlePlatformEntity buildReportEntity(@NonNull String eventType, String jumpType) {
        // Returns null, which makes the caller skip the report, when there is no material or
        // monitor list, no monitor of the wanted type, no URL, or no tid.
        if (this.data == null || this.data.getMonitors() == null) {
            Logger2.debug("ApsCardContainer", "data is null");
            return null;
        }

        // Only the exposure event maps to monitor type "imp"; any other event name, including
        // "APSItemClick", matches "click" monitors.
        String eventTypeTmp = "APSItemExpo".equals(eventType) ? "imp" : "click";
        List<Monitor> monitorList = this.data.getMonitors()
                .stream()
                .filter(monitor -> isMonitorOfType(eventTypeTmp, monitor))
                .collect(Collectors.toList());

        if (CollectionUtils.isCollectionEmpty(monitorList)) {
            Logger2.debug("ApsCardContainer", "monitorList is null");
            return null;
        }

        // When several monitors match, only the first is used, and further down only its first
        // URL.
        Monitor monitor = monitorList.get(0);
        if (monitor == null) {
            Logger2.debug("ApsCardContainer", "monitor is null");
            return null;
        }

        String[] strings = monitor.getUrl();
        if (CollectionUtils.isEmptyStrings(strings)) {
            Logger2.debug("ApsCardContainer", "urls is null");
            return null;
        }

        // The entity fields come from this URL's query string. For example, a URL ending in
        // ?tid=t1&iid=i2 gives transaction id t1 and instance id i2, while absent parameters stay
        // null; only tid is required.
        Uri uri = Uri.parse(strings[0]);
        String tid = uri.getQueryParameter("tid");
        if (StringUtils3.isEmpty(tid)) {
            Logger2.warn("ApsCardContainer", "reportMiddlePlatformEventData: tid is empty");
            return null;
        }

        ReportMiddlePlatformEntity createEntity = new ReportMiddlePlatformEntity();
        createEntity.setEventType(eventType);
        createEntity.setTransactionId(tid);
        createEntity.setInstanceId(uri.getQueryParameter("iid"));
        createEntity.setProductId(uri.getQueryParameter("pid"));
        createEntity.setCpiId(uri.getQueryParameter("cpiid"));
        createEntity.setServiceId(uri.getQueryParameter("sid"));
        createEntity.setResponseTime(uri.getQueryParameter("rt"));
        createEntity.setComponentId(uri.getQueryParameter("cid"));
        createEntity.setClientVersion(uri.getQueryParameter("cver"));
        createEntity.setChannelId(uri.getQueryParameter("chid"));
        // Exposure passes null here, so only clicks that produced a jump type carry one.
        if (!StringUtils3.isEmpty(jumpType)) {
            createEntity.setJumpType(jumpType);
        }
        // The timestamp is taken when the entity is built, which for exposures is when the
        // exposure ends.
        createEntity.setTimestamp(String.valueOf(System.currentTimeMillis()));
        if (Logger2.isDebugEnabled()) {
            Logger2.debug("ApsCardContainer", "reportMiddlePlatformEventData entity:  " + createEntity);
        }
        return createEntity;
    }

    private static boolean isMonitorOfType(String eventTypeTmp, Monitor monitor) {
        return eventTypeTmp.equals(monitor.getEventType());
    }

    /**
     * 渲染视图，交由子类绑定数据
     *
     * @param material Material
     * @param globalView 全局view
     */
    private void renderView(Material material, View globalView) {
        bindItemView(globalView, material);
    }

    /**
     * 跳转并收集跳转类型
     *
     * @param jumpMessageBuilder jumpMessage构建者
     * @param uuid uuid
     * @param params 随材 bundle
     * @param material 物料
     * @param jumpTypes 跳转类型结果集
     * @param action 跳转
     */
    private void jumpAndCollect(JumpMessage.Builder2 jumpMessageBuilder, String uuid, BundleRequest params,
        Material material, List<Integer> jumpTypes, Action action) {
        // A new message is built for each tap from the current field values, so a later
        // setJumpInterceptor takes effect on the next tap.
        JumpMessage jumpMessage = jumpMessageBuilder.setJumpInterceptor(ApsCardContainer.this.jumpInterceptor)
            .setAction(action)
            .build();

        JumpResult result = JumpUtil.jump(jumpMessage, getContext(), jumpCallback, uuid);
        // The callback gets the passed bundle with the material title put under "title". This runs
        // even when the interceptor stopped the jump.
        if (jumpCallback != null) {
            params.putString("title", material.getTitle());
            jumpCallback.restoreState(params);
        }
        // A null result means the interceptor stopped the chain, so no toast is shown and no type
        // is collected. Status 1 and status -1 show two different failure toasts; any other status
        // shows none.
        if (result != null) {
            JumpType type = result.getJumpType();
            int status = result.getStatus();
            Logger2.debug("ApsCardContainer", "result: " + status);
            if (status == 1) {
                ToastUtils.showShortResToast(R.string.card_jump_failed_new);
            } else if (status == -1) {
                ToastUtils.showShortResToast(R.string.card_jump_act_failed);
            }
            // The collected code becomes the jump type in the click report.
            if (type != null) {
                int typeValue = type.getType();
                jumpTypes.add(typeValue);
            }
        }
    }

    /**
     * 处理流转
     *
     * @param material 物料
     * @param uuid uuid
     * @param params 随材 bundle
     */
    private void handleClick(Material material, String uuid, BundleRequest params) {
        HmsService hmsService = Hive.INST.route(HmsService.class);
        HwAccount account = hmsService.getHwAccountFromCache();
        // Child accounts get a reminder dialog and no jump. They return before reportClick, so no
        // click is reported for them.
        if (account != null && account.isChild()) {
            Activity activityTemp = ActivityUtils2.getActivity(getContext());
            // Falls back to the stack's base activity when the context yields no activity.
            Activity activity = Optional.ofNullable(activityTemp)
                    .orElseGet(ActivityStack::getBaseActivity);

            new SimpleDialog2().setTitle(ResourceUtils.getString(R.string.child_mode_remind_tip))
                    .setPositiveText(ResourceUtils.getString(R.string.ok_iknow))
                    .setCancelable(false)
                    .show2(activity);
            return;
        }

        JumpMessage.Builder2 jumpMessageBuilder = JumpMessage.Builder2.create();
        Action action = material.getAction();
        // Holds at most one code, since jumpAndCollect runs at most once per tap.
        List<Integer> jumpTypes = new ArrayList<>(1);
        Optional.ofNullable(action)
                .ifPresent((Action actionTemp) -> {
                    jumpAndCollect(jumpMessageBuilder, uuid, params, material, jumpTypes, actionTemp);
                });

        // Reports the code as text, e.g. "1" after a native jump, or null when there was no action
        // or no result.
        reportClick(CollectionUtils.isCollectionEmpty(jumpTypes) ? null : String.valueOf(jumpTypes.get(0)));
    }

    /**
     * 处理点击
     *
     * @param material 物料
     * @param uuid uuid
     * @param params 随材 bundle
     * @param view view
     */
    private void dispatchClick(Material material, String uuid, BundleRequest params, View view) {
        // The click is handed to AuthGateway's showLoginPrompt together with the current activity, and the jump runs
        // through the callback.
        AuthGateway.get().showLoginPrompt(ActivityUtils2.getActivity(getContext()), () -> ApsCardContainer.this.handleClick(material, uuid, params));
    }

    @Override
    protected void onExposed(long exposeTime) {
        if (data != null) {
            Logger2.debug(TAG, "exposeView, title: " + data.getTitle() + ", time: " + exposeTime);
        }
        // Exposure reports carry no jump type.
        ReportMiddlePlatformEntity createEntity = buildReportEntity("APSItemExpo", null);

        if (createEntity == null) {
            return;
        }

        ReportService.get().saveReport(createEntity, false);
    }

    @Override
    protected void onExposureStart(long exposeTime) {
    }

    /**
     * 获取数据源
     *
     * @return 数据
     */
    protected Material getData() {
        return this.data;
    }

    /**
     * 获取图片加载方式
     *
     * @return 图片加载方式
     */
    public ImageLoader getImageLoaderHandler() {
        return this.imageLoaderHandler;
    }

    @Override
    protected int getMinDisplayRatio() {
        // The end threshold equals the start threshold. With the default 50, exposure starts above
        // 50 percent and ends below 50 percent, and a share of exactly 50 does neither.
        return getMinEffectiveShowRatio();
    }

    @Override
    protected int getMinEffectiveShowRatio() {
        CardExposureRule rule = ReportPolicyProvider.get().getCardExposureRule();
        // 如果没有配置，返回默认卡片最小显示面积占比
        if (rule == null) {
            return DEFAULT_MIN_SHOW_RATIO;
        }
        // 返回真实的卡片最小显示面积占比
        if (rule.getExposureArea() >= 1 && rule.getExposureArea() <= 100) {
            return rule.getExposureArea();
        }
        return DEFAULT_MIN_SHOW_RATIO;
    }

    @Override
    protected long getMinEffectiveShowTime() {
        CardExposureRule rule = ReportPolicyProvider.get().getCardExposureRule();
        // 如果没有配置，返回默认卡片最少显示时间
        if (rule == null) {
            return DEFAULT_MIN_SHOW_TIME;
        }
        // 返回真实的卡片最少显示时间
        if (rule.getExposureDuration() >= 1 && rule.getExposureDuration() <= 65535) {
            return rule.getExposureDuration();
        }
        return DEFAULT_MIN_SHOW_TIME;
    }

    /**
     * 点击上报
     *
     * @param jumpType jumpType
     */
    public void reportClick(String jumpType) {
        // Callable from outside with any jump type. Like the exposure report, the click report is
        // dropped when no entity can be built.
        if (data != null) {
            Logger2.debug(TAG, "click view, title: " + data.getTitle());
        }

        ReportMiddlePlatformEntity createEntity = buildReportEntity("APSItemClick", jumpType);

        if (createEntity == null) {
            return;
        }

        ReportService.get().saveReport(createEntity, false);
    }

    /**
     * 绑定数据到view上
     *
     * @param material 数据对象
     * @param bundleRequest 透传bundle
     * @param uuid uuid
     */
    public void bindData(Material material, BundleRequest bundleRequest, final String uuid) {
        // Stored before rendering, so reports and getData see the new material even when the
        // layout id is not positive and nothing is rendered here.
        this.data = material;
        LayoutInflater inflater = LayoutInflater.from(getContext());

        int layoutId = getLayoutId();
        if (layoutId > 0) {
            // Inflated and attached only on the first bind. Later calls reuse that view even if
            // getLayoutId now returns another id.
            if (contentView == null) {
                contentView = inflater.inflate(layoutId, this, true);
            }
            Optional.ofNullable(contentView)
                .ifPresent(view -> renderView(material, view));
        }

        // Replaces any earlier listener, so a tap always uses the material, uuid and bundle from
        // the latest bind.
        setOnClickListener(view -> ApsCardContainer.this.dispatchClick(material, uuid, bundleRequest, view));
    }

    /**
     * 设置跳转回调
     *
     * @param jumpCallback jumpCallback
     * @return ApsCardContainer
     */
    public ApsCardContainer setJumpCallback(ServiceChecker jumpCallback) {
        // May be null; jumpAndCollect then skips restoreState.
        this.jumpCallback = jumpCallback;
        return this;
    }

    /**
     * 设置图片加载器
     *
     * @param imageLoaderHandler imageLoaderHandler
     * @return ApsCardContainer
     */
    public ApsCardContainer setImageLoaderHandler(ImageLoader imageLoaderHandler) {
        this.imageLoaderHandler = imageLoaderHandler;
        return this;
    }

    /**
     * 设置跳转拦截器
     *
     * @param interceptor interceptor
     * @return ApsCardContainer
     */
    public ApsCardContainer setJumpInterceptor(Interceptor interceptor) {
        // Read when a tap happens; with null, every step in the link order runs without
        // interception.
        this.jumpInterceptor = interceptor;
        return this;
    }

}
