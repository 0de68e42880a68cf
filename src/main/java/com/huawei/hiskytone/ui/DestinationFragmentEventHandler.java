/*
 * Wires a destination fragment to its presenter and to the app's event sources. The constructor
 * picks DestinationPresenter with a GuideVSimToUsePresenter when VSim is supported, or
 * DestinationPurePresenter otherwise. It then registers UiServiceBus service 9 and observer 13, an
 * EventBus subscriber and a local receiver for order actions, each removed again when the
 * fragment's view is destroyed. Order broadcasts, EventBus messages and pull-to-refresh all lead
 * to presenter reloads, mostly gated on network state through canRefreshOnline. Resume, pause and
 * visibility callbacks add or remove one navigation event in HiAnalyticsReporter depending on
 * whether the fragment is visible.
 */
package com.huawei.hiskytone.ui;

import android.content.Context;
import android.content.Intent;
import android.os.Handler;
import android.os.Looper;
import android.view.View;
import androidx.annotation.NonNull;
import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.cache.DestinationPageCache;
import com.huawei.hiskytone.components.bus.UiServiceBus;
import com.huawei.hiskytone.constants.ViewStatus;
import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.controller.impl.vsim.VSimDataSupplier;
import com.huawei.hiskytone.repositories.cache.BlockDataCache;
import com.huawei.hiskytone.repositories.memory.DestInfoMemoryCache;
import com.huawei.hiskytone.task.ClickBuyButtonTask;
import com.huawei.hiskytone.viewmodel.DestinationPresenter;
import com.huawei.hiskytone.viewmodel.DestinationPurePresenter;
import com.huawei.hiskytone.viewmodel.RecommendModel;
import com.huawei.hiskytone.viewmodel.RecommendPresenter;
import com.huawei.hiskytone.widget.refreshview.TwinklingRefreshLayout;
import com.huawei.hms.network.networkkit.api.ViewStateListener;
import com.huawei.hms.network.networkkit.api.FragmentNavigationEvent;
import com.huawei.hms.network.networkkit.api.NetworkUtils2;
import com.huawei.hms.network.networkkit.api.HiAnalyticsReporter;
import com.huawei.hiskytone.widget.refreshview.RefreshListenerAdapter;
import com.huawei.hms.network.networkkit.api.PermissionService;
import com.huawei.hms.network.networkkit.api.ViewAttachListener;
import com.huawei.hms.network.networkkit.api.BaseEventHandler;
import com.huawei.hiskytone.components.bus.UIServiceBusMethod;
import com.huawei.hms.network.networkkit.api.VxPair;
import com.huawei.hms.network.networkkit.api.ComponentBehaviorList;
import com.huawei.hms.network.networkkit.api.MainThreadCallback;
import com.huawei.hms.network.networkkit.api.Action2;
import com.huawei.hms.network.networkkit.api.ResultCallback10;
import com.huawei.hms.network.networkkit.api.EventMessage;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.extend.broadcast.SuperSafeBroadcastReceiver;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.BaseFragment;
import com.huawei.skytone.framework.utils.BroadcastUtils2;
import com.huawei.skytone.framework.utils.ToastUtils;
import org.greenrobot.eventbus.EventBus;
import org.greenrobot.eventbus.Subscribe;
import org.greenrobot.eventbus.ThreadMode;
import com.huawei.hms.network.networkkit.api.VxPair;

/**
 * Fragment 生命周期事件统一处理类
 *
 */
public class DestinationFragmentEventHandler<T extends BaseFragment> extends BaseEventHandler
        implements ViewStateListener, ViewAttachListener {

    /**
     * Holds the instance's identity hash in hex so log lines from different handlers can be told
     * apart, e.g. DestinationFragmentEventHandler-1a2b3c.
     */
    private final String tag = "DestinationFragmentEventHandler-" + Integer.toHexString(System.identityHashCode(this));

    /**
     * Either presenter type, created once in the constructor and used by every callback below.
     */
    private final RecommendPresenter viewModel;

    private final DestinationFragment.Callback2 listener;

    private final BaseFragment fragment;

    private final BaseActivity activity4;

    /**
     * Created in registerReceiver; unregistered when the fragment's view is destroyed and also by
     * unregisterAll.
     */
    private SuperSafeBroadcastReceiver receiver;

    /**
     * Null when VSim is unsupported, so callers check it before use.
     */
    private final GuideVSimToUsePresenter errorHelper;

    /**
     * Whether the fragment is shown to the user. It decides whether resume and pause touch the
     * analytics event, and it is reset to false when either bus handler is unregistered.
     */
    private boolean visibleToUser = false;

    /**
     * 创建并初始化首页。
     */
    DestinationFragmentEventHandler(BaseActivity activity, T fragment, RecommendModel model, DestinationFragment.Callback2 listener) {
        super(activity);
        activity4 = activity;
        this.fragment = fragment;
        this.listener = listener;
        // The helper's callback releases the presenter when the model shows the connect or
        // network-error state. It skips the release when the VSim view status is CLOSED_IN_SERVICE
        // or CLOSED_UNKNOWN_SERVICE and there is no network. For example, a network error shown
        // with status CLOSED_IN_SERVICE while offline returns early.
        if(VSimContext.getInstance().isVSimSupported()){
            this.errorHelper = new GuideVSimToUsePresenter(model, fragment, activity,
                new Action2() {
                    @Override
                    public void call() {
                        Logger2.info(tag,"model.isShowCommonError() : " + model.isShowCommonError()
                            + "model.isShowNetWorkError() : " + model.isShowNetWorkError()
                            + "model.isShowConnect() : " + model.isShowConnect());
                        if (model.isShowConnect() || model.isShowNetWorkError()){
                            ViewStatus viewStatus = VSimDataSupplier.getInstance().getCurrentVSimData().getViewStatus();
                            boolean isNetworkConnected =
                                    NetworkUtils2.isNetworkConnected(ApplicationContextHolder.getContext());
                            if ((viewStatus == ViewStatus.CLOSED_IN_SERVICE || viewStatus == ViewStatus.CLOSED_UNKNOWN_SERVICE) && !isNetworkConnected) {
                                Logger2.info(tag, "no need to refresh, initOpened");
                                return ;
                            }
                            // viewModel is assigned further down in the constructor; this callback
                            // reads it only when invoked later.
                            DestinationFragmentEventHandler.this.viewModel.release();
                        }
                    }
                }, 0
            );
        }else{
            this.errorHelper = null;
        }
        model.setVisible(false);
        // Order matters here. listener is already set, and createViewModel passes it to the
        // presenter. viewModel must exist before the bus, EventBus and receiver callbacks can call
        // into it.
        viewModel = createViewModel(model, fragment, errorHelper);
        registerBusActions(fragment);
        registerComponents(fragment, model);
        initVisibility();
        bindFragmentActions(fragment);

    }

    /**
     * EventBus rejects a second registration of the same subscriber, so both registering and
     * unregistering check isRegistered first.
     */
    private void registerEventBus(BaseFragment fragment) {
        if (!EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().register(this);
        }

        if (fragment != null) {
            fragment.addOnDestroyViewListener(new Action2() {
                @Override
                public void call() {
                    if (EventBus.getDefault().isRegistered(DestinationFragmentEventHandler.this)) {
                        EventBus.getDefault().unregister(DestinationFragmentEventHandler.this);
                    }
                }
            });
        }
    }

    /**
     * Empty hook called from the constructor between EventBus and receiver registration; an
     * override runs before any subclass field initializers.
     */
    protected void registerLifecycle(BaseFragment fragment, RecommendModel model){

    }

    /**
     * Service 9 makes the presenter detach, and observer 13 makes it refresh its view. Both are
     * removed when the fragment's view is destroyed, and each removal also resets visibleToUser to
     * false.
     */
    private void registerBusActions(BaseFragment fragment){
        if (fragment != null) {
            UiServiceBus.ServiceHandler handler2 = this::onRefreshBus;
            UiServiceBus.getInstance().registerService(9, handler2);
            fragment.addOnDestroyViewListener(() -> unregisterRefreshBus(handler2));
        }

        if(fragment !=null) {
            UiServiceBus.ServiceHandler  handler1 = this::notifyScreenSizeChange;
            UiServiceBus.getInstance().registerObserver(13, this, handler1);
            fragment.addOnDestroyViewListener(() -> unregisterScreenBus(handler1));
        }
    }

    /**
     * Resume removes and pause adds the navigation event, each only while visibleToUser is true. A
     * visibility change updates the flag first and then does the same without that check.
     */
    private void onResumeAction(FragmentNavigationEvent event){
        Logger2.info(tag, "getResumeAction visibleToUser: " + visibleToUser);
        if (visibleToUser) {
            HiAnalyticsReporter.getInstance().removeEvent(event);
        }
    }

    private void onPauseAction(FragmentNavigationEvent event){
        Logger2.info(tag, "getPauseAction visibleToUser: " + visibleToUser);
        if (visibleToUser) {
            HiAnalyticsReporter.getInstance().addEvent(event);
        }
    }

    private void onVisibilityChanged(FragmentNavigationEvent event, Boolean isVisibleToUser) {
        visibleToUser = isVisibleToUser;
        if (visibleToUser) {
            HiAnalyticsReporter.getInstance().removeEvent(event);
        }else{
            HiAnalyticsReporter.getInstance().addEvent(event);
        }
    }

    private void unregisterReceiver(){
        BroadcastUtils2.unregisterLocalReceiver(receiver);
    }

    // /////////////////////////////////////////////////////////////////////////
    // 服务接口
    // /////////////////////////////////////////////////////////////////////////

    private Object onRefreshBus(Object[] args){
        // Service 9 handler: ignores its arguments, detaches the presenter and returns true to the
        // bus.
        this.viewModel.onDetach();
        return true;
    }

    private void unregisterRefreshBus(UiServiceBus.ServiceHandler handler){
        UiServiceBus.getInstance().unregisterService(9, handler);
        visibleToUser = false;
    }

    private Object notifyScreenSizeChange(Object[] args){
        // Observer 13 handler: refreshes the presenter's view and returns false.
        viewModel.refreshView();
        Logger2.debug(tag, "notifyScreenSizeChange");
        return false;
    }

    private void unregisterScreenBus(UiServiceBus.ServiceHandler handler){
        UiServiceBus.getInstance().unregisterObserver(13, this, handler);
        visibleToUser = false;
    }

    // /////////////////////////////////////////////////////////////////////////
    // 生命周期回调接口
    // /////////////////////////////////////////////////////////////////////////
    private void registerComponents(BaseFragment fragment, RecommendModel model){
        Logger2.info(tag, "register start.");
        registerEventBus(fragment);
        registerLifecycle(fragment, model);
        registerReceiver(fragment);
        Logger2.info(tag, "register end.");
    }

    private void initVisibility(){
        // Visible only when the top display number equals View.VISIBLE (0); any other value starts
        // the handler as not visible.
        visibleToUser = UIServiceBusMethod.getTopDisplayNumber() == View.VISIBLE;
    }

    private void bindFragmentActions(T fragment){
        // One navigation event for UIMainActivity is shared by all three listeners, so add and
        // remove act on the same object.
        FragmentNavigationEvent event = FragmentNavigationEvent.forDestination(UIMainActivity.class);
        fragment.addOnResumeListener(() -> onResumeAction(event));
        fragment.addOnPauseListener(() -> onPauseAction(event));
        fragment.addUserVisibleHintListener((isVisibleToUser)-> onVisibilityChanged(event, isVisibleToUser));
    }

    private Action2 createRefreshCompleter(TwinklingRefreshLayout layout){
        return new Action2() {
            @Override
            public void call() {
                // K() is posted to the main looper, so the completer can be invoked from any
                // thread.
                new Handler(Looper.getMainLooper()).post(new Runnable() {
                    @Override
                    public void run() {
                        layout.K();
                    }
                });
            }
        };
    }

    private SuperSafeBroadcastReceiver createReceiver(){
        return new SuperSafeBroadcastReceiver(){
            @Override
            protected void handleBroadCastReceive(Context context, @NonNull Intent intent, @NonNull String action) {
                Logger2.info(tag, "action " + action);
                // Either order broadcast triggers a block refresh with mode 104.
                refreshBlockData(104);
            }
        };
    }

    private RecommendPresenter createViewModel(@NonNull RecommendModel model, @NonNull BaseFragment fragment,
        GuideVSimToUsePresenter errorHelper){
        // The presenter type follows the same VSim check as the helper, so DestinationPresenter
        // always gets a non-null helper.
        if(VSimContext.getInstance().isVSimSupported()){
            return new DestinationPresenter(model, fragment, errorHelper, listener);
        }
        return new DestinationPurePresenter(model, fragment, listener);
    }

    private void registerReceiver(BaseFragment fragment){
        receiver = createReceiver();
        // Only the local actions cancel_order_action and order_success_action reach this receiver.
        BroadcastUtils2.registerLocalReceiverForActions(receiver, "cancel_order_action", "order_success_action");
        if (fragment != null) {
            fragment.addOnDestroyViewListener(() -> unregisterReceiver());
        }
    }

    /**
     * 是否可用外网实时更新接口
     *
     * @return boolean true可以进行线上更新，false：不可以更新目的地
     */
    public boolean canRefreshOnline() {
        // 无网络，不刷新
        if (!NetworkUtils2.isNetworkConnected(ApplicationContextHolder.getContext())) {
            return false;
        }

        // wifi，不刷新
        if (NetworkUtils2.isWifiConnected(ApplicationContextHolder.getContext())) {
            return false;
        }

        if (!VSimManager2.getVSimInitService().isVSimMasterNetwork()) {
            return false;
        }

        // Reached only when connected, not on Wi-Fi, and on the VSim master network; for example,
        // being connected on Wi-Fi returns false at the second check.
        return true;
    }

    protected void reloadData(){
        // Same effect as the screen-size observer: the presenter's view is refreshed, with no
        // server reload.
        this.viewModel.refreshView();
    }

    // /////////////////////////////////////////////////////////////////////////
    // VM 接口
    // /////////////////////////////////////////////////////////////////////////
    /**
     * 通知VM搜索框被点击了。
     *
     * @param v 被点击的View。
     */
    public void onSearchClicked(View v) {
        Logger2.info(tag, "onSearchClick.");
        // Starts the search page from the hosting activity, passing the fragment's canonical class
        // name.
        SearchCountryActivity.start(activity4, fragment.getClass().getCanonicalName());
    }

    protected void refreshDataFromServer(int mode){
        // Marks the main page as entered in DestinationPageCache before the presenter reloads with
        // the given mode; this class passes 101, 102 or 104.
        DestinationPageCache.getInstance().markMainEntered();
        viewModel.reloadWithMode(mode);
    }

    public final ResultCallback10<ComponentBehaviorList> blockBehaviorCallback = new ResultCallback10<ComponentBehaviorList>() {
        @Override
        public void call(ComponentBehaviorList block) {
            // A null block is only logged. Otherwise the presenter gets the block with the hosting
            // activity, the fragment's class name and the hiskytone_action_dest_component action.
            if (block != null) {
                viewModel.requestBlockDialog(block, activity4, fragment.getClass().getCanonicalName(), "hiskytone_action_dest_component");
            } else {
                Logger2.error(tag, "BlockBehavior is null");
            }
        }
    };

    public final RefreshListenerAdapter refreshCallback = new RefreshListenerAdapter() {
        @Override
        public void onLoadMore(TwinklingRefreshLayout refreshLayout) {
            Logger2.info(tag, "onLoadMore do nothing.");
        }
        @Override
        public void onRefresh(final TwinklingRefreshLayout refreshLayout) {
            // Proceeds only when connected and canRefreshOnline is false, meaning on Wi-Fi or on a
            // connection that is not the VSim master network. A mobile master-network connection,
            // like no connection, shows a toast and calls K() at once. Otherwise the cached
            // destination info is awaited, with its value unused, before loading with refresh mode
            // 103 and a completer that calls K() on the main thread.
            if (!canRefreshOnline() && NetworkUtils2.isNetworkConnected(ApplicationContextHolder.getContext())) {
                Logger2.info(tag, "onRefresh ");
                DestInfoMemoryCache.getInstance().getDestInfo().subscribe(new MainThreadCallback<VxPair>() {
                    @Override
                    public void onResult2(AsyncTasks.TaskResult<VxPair> taskResult) {
                        DestinationPageCache.getInstance().markMainEntered();
                        viewModel.setRefreshMode(103);
                        viewModel.loadData(0, createRefreshCompleter(refreshLayout));
                    }
                });

            } else {
                ToastUtils.showShortResToast(R.string.nererrot_tip_txt);
                refreshLayout.K();
                Logger2.error(tag, "onRefresh network error");
            }
        }
    };


    public void refreshSearchDefaultBlockData(int fetchType) {
        Logger2.info(tag, "refreshSearchDefaultBlockData，fromWhere is: " + fetchType);
        // Only fetch type 10002 forces the type-3 cache to update its currently valid blocks; any
        // other type is only logged.
        if(fetchType == 10002){
            Logger2.info(tag,"refreshSearchDefaultBlockData, from order force update block data! delete conformity block data ");
            BlockDataCache.getType3Cache().forceUpdateBlocks(BlockDataCache.getType3Cache().getValid());
        }
    }

    private void refreshBlockData(int fromWhere){
        // Waits for the destination info, then applies the same gate as pull-to-refresh. When
        // connected and canRefreshOnline is false, it reloads from the server with fromWhere as
        // the mode; otherwise it only logs.
        DestInfoMemoryCache.getInstance().getDestInfo().subscribe(new MainThreadCallback<VxPair>() {
            @Override
            public void onResult2(AsyncTasks.TaskResult<VxPair> taskResult) {
                Logger2.debug(tag, "refreshDataFirstDedute refresh.");
                if (!canRefreshOnline() && NetworkUtils2.isNetworkConnected(ApplicationContextHolder.getContext())) {
                    refreshDataFromServer(fromWhere);
                    return;
                }
                Logger2.info(tag,
                        "getServerRecommendBlockDataRefresh, master card net or network is not available");
            }
        });
    }

    public void refreshView(){
        Logger2.info(tag, "refreshView");
        if (viewModel != null){
            viewModel.reloadIfVisible();
        }
    }

    public void showFailedView(int code){
        Logger2.info(tag,"showFailedView code:"+ code);
        if(viewModel != null){
            viewModel.showErrorView(code);
        }
    }

    /**
     * Shows the failure view of a code without a dedicated one.
     */
    public void showDefaultFailedView() {
        showFailedView(-1);
    }
    

    public void unregisterAll(){
        // Removes only the EventBus subscription and the local receiver; the UiServiceBus handlers
        // stay registered until the fragment's view is destroyed.
        if (EventBus.getDefault().isRegistered(this)) {
            EventBus.getDefault().unregister(this);
        }

        if (receiver != null) {
            BroadcastUtils2.unregisterLocalReceiver(receiver);
        }
    }

    @Override
    public void onViewHidden(View view) {

    }

    @Override
    public void onViewShown(View view) {
        // Both a shown and a clicked view re-initialise the presenter's view, while a hidden view
        // does nothing.
        Logger2.info(tag, "onCommonErrorClicked");
        viewModel.initView();
    }


    @Override
    public void onViewAttached(View view) {
        Logger2.info(tag, "onNetWorkErrorClicked");
        // Forwards to the helper's close handling only when VSim is supported and the helper
        // therefore exists.
        if(errorHelper != null) {
            errorHelper.onCloseClick();
        }
    }

    @Override
    public void onViewClicked(View view) {
        Logger2.info(tag, "onNetWorkErrorClicked");
        viewModel.initView();
    }

    @Override
    public void onViewDetached(View view) {
        Logger2.info(tag, "onGuideToUseClicked");
        // Prepares the buy-button task with the fragment's class name; the VSim connect page opens
        // only when PermissionService reports that a rationale should be shown.
        ClickBuyButtonTask.getInstance().prepareWithPage(fragment.getClass().getCanonicalName());
        if (PermissionService.get().shouldShowRationale()) {
            UIServiceBusMethod.showVSimConnectPage();
        }
    }

    /**
     * EventBus delivers these on the main thread. Event 10000 reloads from the server with mode
     * 102 without any network gate. Event 10003 goes through refreshBlockData with mode 101 and
     * its gate. Other ids are ignored.
     */
    @Subscribe(threadMode = ThreadMode.MAIN)
    public void onReceiveMessage(EventMessage message){
        if(message == null){
            Logger2.info(tag, "onReceiveMessage message is null.");
            return;
        }
        int event = message.getEventId();
        Logger2.debug(tag, "onReceiveMessage loading data. event:" + event);
        if (event == 10000) {
            refreshDataFromServer(102);
        } else if (event == 10003) {
            refreshBlockData(101);
        }
    }
}
