/*
 * Hosts one card at a time in a frame that, through LayoutRouter, shows either the rendered card
 * or a prompt view for loading, errors, missing network or a missing or old engine. bind stores
 * the card, takes a fresh card id, checks the SDK and engine, loads the card script
 * asynchronously, and then builds a FastViewInstance on the UI thread that renders into the card
 * layout. Attaching to a window, network reconnection, engine installs, prompt clicks and retry
 * all go through refresh, which rebinds only when the trigger supports the current layout mode.
 * The card id lets async callbacks from an earlier bind be dropped. The host Activity must forward
 * onStart, onResume, onPause and onStop.
 */
package com.huawei.fastviewsdk.api;

import android.content.Context;
import android.content.res.Configuration;
import android.os.Looper;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.fastengine.fastview.FastViewInstance;
import com.huawei.fastengine.fastview.WidgetInfo;
import com.huawei.fastviewsdk.R;
import com.huawei.fastviewsdk.config.DefaultOptionsFactory;
import com.huawei.fastviewsdk.framework.FastViewSDKImpl;
import com.huawei.fastviewsdk.framework.engine.FastEngineManager;
import com.huawei.fastviewsdk.framework.receiver.NetworkChangeReceiver;
import com.huawei.fastviewsdk.framework.render.FastLayoutCard;
import com.huawei.fastviewsdk.framework.render.FastLayoutPrompt;
import com.huawei.fastviewsdk.framework.render.FastRenderListener;
import com.huawei.fastviewsdk.framework.render.JsBundleLoaderImpl;
import com.huawei.fastviewsdk.framework.render.LayoutMode;
import com.huawei.fastviewsdk.framework.render.LayoutRouter;
import com.huawei.fastviewsdk.framework.render.RefreshTrigger;
import com.huawei.fastviewsdk.model.FastListener;
import com.huawei.fastviewsdk.model.NetworkEvent;
import com.huawei.fastviewsdk.model.ScriptLoadResult;
import com.huawei.fastviewsdk.utils.FastEngineResourcesUtil;
import com.huawei.fastviewsdk.utils.FastViewUtils;
import com.huawei.hicloud.base.utils.ThreadUtils;
import com.huawei.hms.network.networkkit.api.NetworkKitException4;
import com.huawei.hms.network.networkkit.api.ValueConsumer;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.BaseActivity;

import java.text.MessageFormat;
import java.util.concurrent.atomic.AtomicLong;

/**
 * Inflates its own children, and expects a Context backed by a BaseActivity so it can clean up
 * when that Activity is destroyed.
 */
public class FastViewContainer extends FrameLayout {
    private static final String TAG = "FastViewContainer";

    /**
     * Shared by every container in the process, so each bind in any container gets a distinct
     * increasing id; the first id is 1 because incrementAndGet runs before use.
     */
    private static final AtomicLong CARDID_GENERATOR = new AtomicLong(0);

    /**
     * Child that hosts the rendered FastViewInstance; it is looked up once in the constructor.
     */
    private final FastLayoutCard cardLayout;

    /**
     * Shows the loading, error and download prompts; its clicks go to onClickPromptLayout, which
     * reads the current mode to decide what to do.
     */
    private final FastLayoutPrompt promptLayout;

    /**
     * Decides which child is visible; its current mode gates refresh triggers, prompt clicks and
     * the same-card check in bind.
     */
    private final LayoutRouter layoutRouter;

    /**
     * Kept as fields so the same objects given to the register calls on attach are the ones given
     * to the unregister calls on detach.
     */
    private final FastListener<NetworkEvent> networkListener;

    private final ValueConsumer<String> packageListener;

    /**
     * Created anew for each render and destroyed in stopLastRender.
     */
    private FastRenderListener renderListener;

    // ----------------------- Card Member Variables -----------------------
    private volatile FastViewCardInfo cardInfo;

    /**
     * Raw options from bind and may be null; refresh resolves them again through getCardOptions,
     * and render reads WidgetInfo from this raw value.
     */
    private volatile CardOptions cardOptions;

    private volatile CardMessageListener cardMessageListener;

    /**
     * 这个卡片的唯一标识ID。
     * 为了确保这个Container在绑定其它卡片后，上一张卡片出现的异步回调不再生效。
     */
    private volatile long cardId;

    // ----------------- Member Variables Associated with Render ---------------
    private AsyncTasks<ScriptLoadResult> promise;

    /**
     * Current render instance; lifecycle calls and sendMessage go to it, and it is released later
     * through destroyOnIdle rather than at once.
     */
    private FastViewInstance instance;

    /**
     * 便于问题定位使用，每次bind都会生成一个新的值，会以":"开头，后面有空格
     */
    private volatile String cardTag = "";

    public FastViewContainer(Context context) {
        this(context, null);
    }

    public FastViewContainer(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public FastViewContainer(Context context, @Nullable AttributeSet attrs,
                             int defStyleAttr) {
        super(context, attrs, defStyleAttr);
        // attachToRoot is true, so both children are already in this container when findViewById
        // runs below.
        LayoutInflater.from(context)
            .inflate(R.layout.fast_view_sdk_layout_container, this, true);

        // 初始化
        cardLayout =
            findViewById(R.id.fast_view_card_layout);
        promptLayout =
            findViewById(R.id.fast_view_prompt_layout);
        layoutRouter = new LayoutRouter(cardLayout, promptLayout, this);

        promptLayout.setOnClickListener((view) -> onClickPromptLayout());
        networkListener = this::onNetworkChange;
        packageListener = this::onFastPackageInstalled;

        // 设置卡片生命周期回调
        BaseActivity baseActivity = BaseActivity.getBaseActivity(context);
        // The destroy listener lives as long as the Activity, not one bind: it removes the fast
        // view and then runs onDestroy, which resets the layout, drops card fields and stops the
        // last render.
        if (baseActivity != null) {
            Logger2.debug(TAG + cardTag, "context is BaseActivity: " + context);
            baseActivity.addStatusListener(new BaseActivity.ActivityStatusListener() {
                @Override
                public void onDestroy() {
                    if (cardLayout != null) {
                        cardLayout.removeFastView();
                    }
                    FastViewContainer.this.onDestroy();
                }
            });
        } else {
            // With no BaseActivity there is no destroy hook; when debug logging is on, the
            // constructor throws NetworkKitException4, otherwise it only logs and goes on.
            if (Logger2.isDebugEnabled()) {
                throw new NetworkKitException4("the activity is null" + this);
            } else {
                Logger2.error(TAG, "The activity is null: " + this);
            }
        }
    }

    /**
     * 绑定卡片。
     * 卡片被绑定后会立即异步请求卡片资源。
     * 在请求成功后立即进入渲染阶段。
     *
     * @param cardInfo 需要渲染的卡片信息
     * @param cardOptions 卡片的配置项
     */
    public void bind(@NonNull FastViewCardInfo cardInfo, @Nullable CardOptions cardOptions) {
        Logger2.info(TAG + cardTag, "Start to bind card info.");

        // The skip applies only while the card itself is shown; if a prompt is visible, for
        // example after an error, binding equal info starts a fresh load under a new card id.
        if (layoutRouter.isCardLayout() && cardInfo.equals(this.cardInfo)) {
            Logger2.info(TAG + cardTag, "Same card info. No longer to bind again.");
            return;
        }

        // Must run before bindImpl, because it stores the inputs and advances cardId, and bindImpl
        // captures that id to recognise stale callbacks.
        resetMemberVariables(cardInfo, cardOptions);
        // Only the resolved options reach loading; the field keeps the raw argument.
        final CardOptions options = getCardOptions(cardOptions);
        bindImpl(cardInfo, options, cardId);
    }

    /**
     * 滑动状态下绑定：仅设置卡片信息，切换布局为loading图页面，不加载卡片
     *
     * @param cardInfo 需要渲染的卡片信息
     * @param cardOptions 卡片的配置项
     */
    public void bindInScrollState(@NonNull FastViewCardInfo cardInfo, @Nullable CardOptions cardOptions) {
        Logger2.info(TAG + cardTag, "Bind in scroll state.");

        if (layoutRouter.isCardLayout() && cardInfo.equals(this.cardInfo)) {
            Logger2.info(TAG + cardTag, "Same card info. No longer to bind again.");
            return;
        }

        resetMemberVariables(cardInfo, cardOptions);
        // Nothing is loaded and the previous load is not cancelled here, but the new cardId makes
        // that load's callback return early.
        layoutRouter.routerTo(LayoutMode.PROMPT_LOADING);
    }

    @Override
    protected void onAttachedToWindow() {
        super.onAttachedToWindow();
        Logger2.debug(TAG + cardTag, "onAttachedToWindow");
        // Listeners are active only while attached; the refresh that follows proceeds only if
        // ON_ATTACHED_TO_WINDOW supports the current mode.
        NetworkChangeReceiver.getInstance().registerListener(networkListener);
        FastEngineManager.getInstance().registerInstalledListener(packageListener);
        refresh(RefreshTrigger.ON_ATTACHED_TO_WINDOW);
    }

    @Override
    protected void onConfigurationChanged(Configuration configuration) {
        super.onConfigurationChanged(configuration);
        FastEngineResourcesUtil.resetSource(getContext().getApplicationContext());
    }

    @Override
    protected void onDetachedFromWindow() {
        super.onDetachedFromWindow();
        Logger2.debug(TAG + cardTag, "onDetachedFromWindow");
        // Only the event listeners stop here; the render instance and any pending load stay until
        // the next bind or the Activity's destroy.
        NetworkChangeReceiver.getInstance().unregisterListener(networkListener);
        FastEngineManager.getInstance().unregisterListener(packageListener);
    }

    @Override
    protected void onMeasure(int widthMeasureSpec, int heightMeasureSpec) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec);
        // Size is logged only while the card is visible; prompt layouts are measured without
        // logging.
        if (layoutRouter.isCardLayout()) {
            Logger2.debug(TAG + cardTag,
                MessageFormat.format("On measure card view. [width={0}, height={1}]",
                    getWidth(), getHeight()));
        }
    }

    /**
     * 将onPause()转发给当前的渲染实例，没有实例时不做处理。<br/>
     * 需要在你所承载的Activity的onPause()内调用。
     */
    public void onPause() {
        if (instance != null) {
            instance.onPause();
        }
    }

    /**
     * 将onResume()转发给当前的渲染实例，没有实例时不做处理。<br/>
     * 需要在你所承载的Activity的onResume()内调用。
     */
    public void onResume() {
        if (instance != null) {
            instance.onResume();
        }
    }

    /**
     * 将onStart()转发给当前的渲染实例，没有实例时不做处理。<br/>
     * 需要在你所承载的Activity的onStart()内调用。
     */
    public void onStart() {
        if (instance != null) {
            instance.onStart();
        }
    }

    /**
     * 将onStop()转发给当前的渲染实例，没有实例时不做处理。<br/>
     * 需要在你所承载的Activity的onStop()内调用。
     */
    public void onStop() {
        if (instance != null) {
            instance.onStop();
        }
    }

    /**
     * 手动重试
     */
    public void retry() {
        // Passes the same trigger gate as other events, so a retry does nothing unless ON_RETRY
        // supports the current layout mode.
        refresh(RefreshTrigger.ON_RETRY);
    }

    /**
     * 注册接收卡片消息的监听
     *
     * @param cardMessageListener cardMessageListener
     */
    public void setMessageListener(CardMessageListener cardMessageListener) {
        this.cardMessageListener = cardMessageListener;
    }

    /**
     * 主动向卡片发送 eventMessage
     *
     * @param message The content of message sent to card.
     */
    public void sendMessage(String message) {
        if (message == null) {
            Logger2.error(TAG + cardTag, "Failed to send message to card! Input parameter 'message' is null.");
            return;
        }
        // Before any render, or after stopLastRender clears the instance, messages are dropped
        // with only a log.
        if (instance == null) {
            Logger2.error(TAG + cardTag, "Failed to send message to card! FastViewInstance is null.");
            return;
        }
        instance.sendMessageToCard(message);
    }

    // ---------------------- Callback from System ------------------------

    private void onNetworkChange(NetworkEvent event) {
        // Only a reconnect triggers a refresh; a disconnect leaves the layout as it is.
        if (event.isConnected()) {
            refresh(RefreshTrigger.ON_CONNECTED);
        }
    }

    private void onFastPackageInstalled(String pkgName) {
        // The package name is ignored; any install event leads to a refresh attempt.
        refresh(RefreshTrigger.ON_FAST_APP_INSTALLED);
    }

    private void onClickPromptLayout() {
        LayoutMode currentMode = layoutRouter.getCurrentMode();
        Logger2.info(TAG + cardTag, "User click prompt view. Current layout mode: " + currentMode);
        // Download modes start the engine download, failure modes rebind through refresh, and
        // CARD, PROMPT_LOADING and DEFAULT ignore the click.
        switch (currentMode) {
            case PROMPT_NEED_UPDATE:
            case PROMPT_NEED_DOWNLOAD:
                FastDownloader.download(getContext().getApplicationContext());
                break;
            case PROMPT_LOADING_FAILED:
            case PROMPT_RENDER_FAILED:
            case PROMPT_NO_INTERNET:
            case PROMPT_ERROR:
                this.refresh(RefreshTrigger.ON_CLICK_PROMPT_LAYOUT);
                break;
            case CARD:
            case PROMPT_LOADING:
            case DEFAULT:
                break;
            default:
                Logger2.error(TAG + cardTag, "Not supported layout mode: " + currentMode);
        }
    }

    private void onReceiveMessage(FastViewInstance instance, String message) {
        // Both the listener and the card info are cleared by onDestroy, so messages arriving after
        // that are dropped here.
        if (cardMessageListener == null) {
            Logger2.warn(TAG + cardTag, "Receive a message from card, but there is no mListener.");
            return;
        }
        if (cardInfo == null) {
            Logger2.warn(TAG + cardTag, "Receive a message from card, but there is no cardInfo.");
            return;
        }
        cardMessageListener.onMessage(cardInfo, message);
    }

    /**
     * 承载的Activity销毁时调用：切换到默认布局，清除卡片相关的对象并停止渲染。
     */
    private void onDestroy() {
        // Clearing cardInfo means that if a later refresh still passes its trigger check, bindImpl
        // gets null and validaCard shows the error prompt.
        layoutRouter.routerTo(LayoutMode.DEFAULT);
        clearCardMemberVariables();
        stopLastRender();
    }

    // ---------------------- card render ------------------------

    private void bindImpl(FastViewCardInfo cardInfo, CardOptions cardOptions, long curCardId) {
        // The previous load is cancelled and its instance scheduled for destruction before any
        // check, so even an invalid card leaves no earlier render running.
        stopLastRender();

        // check cardInfo input
        if (!validaCard(cardInfo)) {
            Logger2.warn(TAG + cardTag, "CardInfo is not valid.");
            return;
        }

        // On failure, prepareEnvironment has already routed to the matching prompt, so this method
        // only stops.
        boolean isPreOk = prepareEnvironment(cardInfo);
        if (!isPreOk) {
            // 如果启动环境异常，layoutRouter已经根据不同的情况切换到不同的布局。
            Logger2.warn(TAG + cardTag, "Failed to prepare environment.");
            return;
        }

        // The load completes asynchronously, possibly after later binds, which is why the callback
        // compares the captured curCardId with the live field.
        AsyncTasks<ScriptLoadResult> promise = FastViewSDKImpl.getInstance().getScriptLoaderEngine()
            .load(cardInfo, cardOptions);

        // Kept so stopLastRender can cancel it on the next bind, refresh or destroy.
        this.promise = promise;
        promise.whenComplete((AsyncTasks.Result<ScriptLoadResult> result) -> {
            // For example, bind A gets id 5 and starts loading; bind B moves cardId to 6, so A's
            // callback sees 5 != 6 and leaves the layout untouched.
            if (curCardId != this.cardId) {
                String message = "This container has already been bound by another card. cardId: " + curCardId;
                Logger2.warn(TAG + cardTag, message);
                return;
            }

            // A missing result, a non-zero task code or an empty payload all lead to the generic
            // error prompt.
            if (result == null || result.getCode() != 0 || result.getResult() == null) {
                Logger2.error(TAG + cardTag, "Failed to load card script from uri.");
                layoutRouter.routerTo(LayoutMode.PROMPT_ERROR);
                return;
            }

            ScriptLoadResult scriptResult = result.getResult();
            Logger2.info(TAG + cardTag, "Script Load result code: " + scriptResult.getCode());
            // Script code 0 renders, codes 1 and 3 show the no-internet prompt, and any other code
            // shows the loading-failed prompt.
            switch (scriptResult.getCode()) {
                case 0:
                    render(scriptResult.getScript(), cardInfo.getParam());
                    break;
                case 1:
                case 3:
                    layoutRouter.routerTo(LayoutMode.PROMPT_NO_INTERNET);
                    break;
                default:
                    layoutRouter.routerTo(LayoutMode.PROMPT_LOADING_FAILED);
                    break;
            }
        });
    }

    private void render(String script, @Nullable final String cardParams) {
        // All steps below run on the UI thread because they create the instance and touch the card
        // layout; the load callback that calls this method may run on another thread.
        ThreadUtils.runOnUiThread(() -> {
            Logger2.info(TAG + cardTag, "Start to render card with script.");
            WidgetInfo widgetInfo = null;
            // Reads the raw field, so when bind got null options no WidgetInfo is passed, even
            // though loading used fallback options.
            if (cardOptions != null) {
                widgetInfo = cardOptions.getWidgetInfo();
            }

            // proxy render listener
            renderListener = new FastRenderListener(layoutRouter, cardTag);
            FastEngineResourcesUtil.putResource(getContext().getApplicationContext(), renderListener);
            // An instance still present here is scheduled for destruction before being replaced,
            // so no render is left running behind the new one.
            if (instance != null) {
                Logger2.info(TAG, "try to destroy fast view instance again");
                destroyOnIdle(instance);
            }
            // Incoming card messages are routed to onReceiveMessage, and the view width comes from
            // FastViewUtils.getCardViewWidth for this context.
            instance = FastViewInstance.builder()
                .setDestroySync(false)
                .setContext(this.getContext().getApplicationContext())
                .setJSBundleLoader(new JsBundleLoaderImpl(script, widgetInfo))
                .setRenderListener(renderListener)
                .registerCardMessage(this::onReceiveMessage)
                .setViewWidth(FastViewUtils.getCardViewWidth(getContext()))
                .build();
            // Any exception from rendering is caught, so the container shows the error prompt
            // instead of failing on the UI thread.
            try {
                cardLayout.render(instance, cardParams);
            } catch (Exception ex) {
                Logger2.error(TAG + cardTag, "An error occurred while rendering card."
                    + ex.getMessage());
                layoutRouter.routerTo(LayoutMode.PROMPT_ERROR);
            }
        });
    }

    // ---------------------- private methods ------------------------

    /**
     * 在停止渲染时，将原本的实例先销毁，再重置成为初始值。
     */
    private void stopLastRender() {
        Logger2.debug(TAG + cardTag, "Stop and destroy last render instance.");
        // Each step nulls its field after releasing it, so a second call in a row does nothing.
        if (promise != null) {
            promise.cancel(true);
            promise = null;
        }

        if (instance != null) {
            destroyOnIdle(instance);
            instance = null;
        }

        if (renderListener != null) {
            renderListener.destroy();
            renderListener = null;
        }
    }

    private void destroyOnIdle(FastViewInstance needDestroyInstance) {
        Logger2.debug(TAG + cardTag, "Destroy on idle.");
        if (needDestroyInstance == null) {
            return;
        }
        // After the 500 delay passed to postOnUiThreadDelayed, an idle handler is added so
        // onDestroy runs once the UI queue has no pending work; returning false removes the
        // handler after one run.
        ThreadUtils.postOnUiThreadDelayed(
                () -> Looper.myQueue().addIdleHandler(() -> {
                    needDestroyInstance.onDestroy();
                    return false;
                }), 500);
    }

    /**
     * 统一刷新入口。
     * 注意：刷新任务仅在当前布局类型被支持后进行。
     *
     * @param trigger 触发类型
     */
    private void refresh(RefreshTrigger trigger) {
        Logger2.info(TAG + cardTag,
            MessageFormat.format("Receive a refresh request with trigger: {0}. [layoutMode={1}]",
                trigger, layoutRouter.getCurrentMode()));
        // For example, a reconnect while the card is shown does nothing if ON_CONNECTED does not
        // support CARD.
        if (!trigger.support(layoutRouter.getCurrentMode())) {
            Logger2.debug(TAG + cardTag, "Current trigger doesn't support this layoutMode.");
            return;
        }

        // Re-binds with the stored cardInfo and cardId, and the stored cardOptions resolved through
        // the fallback chain. The current id is kept, so a
        // refresh does not invalidate its own callbacks, but any load that is still pending is
        // cancelled first by bindImpl.
        bindImpl(this.cardInfo, getCardOptions(this.cardOptions), this.cardId);
    }

    private void resetMemberVariables(FastViewCardInfo cardInfo, CardOptions cardOptions) {
        Logger2.debug(TAG + cardTag, "Reset member variables.");
        this.cardInfo = cardInfo;
        this.cardOptions = cardOptions;
        // The container is resized only when a card size is given; otherwise its layout params
        // stay as they are.
        if (cardInfo.getCardSize() != null) {
            // The router gets the requested height before the range check below is applied.
            layoutRouter.setOriginHeight(cardInfo.getCardSize().getHeight());
            Logger2.info(TAG + cardTag, "Height:" + cardInfo.getCardSize().getHeight());
            // setLayoutParams
            ViewGroup.LayoutParams layoutParams = this.getLayoutParams();
            layoutParams.height = cardInfo.getCardSize().getHeight();
            // -1 and -2 are Android's MATCH_PARENT and WRAP_CONTENT and pass unchanged; anything
            // lower becomes 350, so -5 turns into 350, while 80 is kept but logged as too low.
            if (layoutParams.height < -2) {
                Logger2.error(TAG,
                    "Invalid height. Default value will be used. height: " + layoutParams.height);
                layoutParams.height = 350;
            } else if (layoutParams.height < 100) {
                Logger2.warn(TAG, "This height is too low. height:" + layoutParams.height);
            }
            this.setLayoutParams(layoutParams);
        }

        // Each bind and scroll bind gets a new id here, which makes callbacks of earlier loads
        // stale; cardTag is rebuilt so later logs carry the id.
        this.cardId = CARDID_GENERATOR.incrementAndGet();
        Logger2.info(TAG + cardTag, "Create new card id:" + this.cardId);
        cardTag = ": " + cardId;

        // The prompt strategy is chosen again from the raw options on every bind.
        promptLayout.updateStrategy(getPromptStrategy(cardOptions));
    }

    private CardOptions getCardOptions(CardOptions cardOptions) {
        // Fallback order: options given to bind, then SDK-level display options, then defaults
        // built from the application context.
        if (cardOptions != null) {
            return cardOptions;
        }

        if (FastViewSDKImpl.getInstance().getDisplayOptions() != null) {
            return FastViewSDKImpl.getInstance().getDisplayOptions();
        }

        return CardOptions.getDefaultDisplayOptions(getContext().getApplicationContext());
    }

    /**
     * 获取提示策略
     * 优先级：
     * 卡片绑定时 > SDK初始化时 > 默认策略（Java保底）
     *
     * @param cardOptions 卡片绑定时提供的启动项
     * @return 提示策略
     */
    private FastPromptStrategy getPromptStrategy(CardOptions cardOptions) {
        // Options that carry no strategy fall through to the SDK-level strategy, not straight to
        // the defaults.
        if (cardOptions != null && cardOptions.getPromptStrategy() != null) {
            return cardOptions.getPromptStrategy();
        }

        final FastPromptStrategy promptStrategy =
            FastViewSDKImpl.getInstance().getPromptStrategy();
        if (promptStrategy != null) {
            return promptStrategy;
        }

        return DefaultOptionsFactory.getDefaultPromptStrategy();
    }

    /**
     * 清除卡片相关的缓存对象
     */
    private void clearCardMemberVariables() {
        // cardId and cardTag are kept; the next bind still takes a new id from the shared
        // generator.
        cardInfo = null;
        cardOptions = null;
        cardMessageListener = null;
    }

    /**
     * 准备渲染环境：
     * <ol>
     * <li>检查SDK是否初始化</li>
     * <li>检查fast是否存在</li>
     * <li>检查fast版本</li>
     * <li>初始化fast引擎</li>
     * </ol>
     *
     * @return 当不能继续渲染时，返回false。
     */
    private boolean prepareEnvironment(FastViewCardInfo cardInfo) {
        // The loading prompt is shown first; each failed check replaces it with a more specific
        // prompt, and on success it stays until a later step routes elsewhere.
        layoutRouter.routerTo(LayoutMode.PROMPT_LOADING);
        if (!FastViewSDKImpl.getInstance().isInitialized()) {
            Logger2.error(TAG + cardTag, "SDK has not been initialized! Please initialize first.");
            layoutRouter.routerTo(LayoutMode.PROMPT_ERROR);
            return false;
        }

        if (!FastEngineManager.getInstance().exists()) {
            Logger2.warn(TAG + cardTag, "FastEngine doesn't exist. Need download.");
            layoutRouter.routerTo(LayoutMode.PROMPT_NEED_DOWNLOAD);
            return false;
        }

        int installedVersion = FastEngineManager.getInstance().getVersion();
        // A negative version means the engine cannot show cards; otherwise it must reach the
        // card's minimum, so installed 5 with minimum 7 asks for an update while 7 with 7 passes.
        if (installedVersion < 0) {
            Logger2.warn(TAG + cardTag, "FastEngine doesn't support card. Need upgrade.");
            layoutRouter.routerTo(LayoutMode.PROMPT_NEED_UPDATE);
            return false;
        } else if (installedVersion < cardInfo.getMinVersion()) {
            Logger2.warn(TAG + cardTag, MessageFormat.format(
                "FastEngine need upgrade. [currentVersion={0}, requireVersion={1}]",
                installedVersion, cardInfo.getMinVersion()));
            layoutRouter.routerTo(LayoutMode.PROMPT_NEED_UPDATE);
            return false;
        }

        // Engine initialization is tried only after the presence and version checks pass.
        if (!FastEngineManager.getInstance().tryInitEngine()) {
            Logger2.error(TAG + cardTag, "Failed to init FastEngine! Please check.");
            layoutRouter.routerTo(LayoutMode.PROMPT_ERROR);
            return false;
        }

        Logger2.debug(TAG + cardTag, "Finish prepare environment.");
        return true;
    }

    private boolean validaCard(FastViewCardInfo cardInfo) {
        // Both null checks show the error prompt, and the false return makes bindImpl stop before
        // the environment is prepared.
        if (cardInfo == null) {
            Logger2.error(TAG + cardTag, "Input argument 'cardInfo.url' must not be null.");
            layoutRouter.routerTo(LayoutMode.PROMPT_ERROR);
            return false;
        }

        if (cardInfo.getUrl() == null) {
            Logger2.error(TAG + cardTag, "Input argument 'cardInfo.url' must not be null.");
            layoutRouter.routerTo(LayoutMode.PROMPT_ERROR);
            return false;
        }
        return true;
    }
}
