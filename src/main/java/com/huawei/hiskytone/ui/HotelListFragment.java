/*
 * Shows a paged hotel search result list with up to three server-defined filter spinners, and
 * swaps among progress, content, empty, no-result, error, service-area and guide-buy views. A
 * parent SearchResultFragment first calls setSearchParams to reset paging and store the search
 * area, then notifyHotelChanged to apply the first response. Picking a spinner option builds a
 * SearchCondition and reloads page 0 through requestData, while scrolling to the bottom fetches
 * the next page through requestPage. SearchResultCallback routes each response back into
 * setConditions, setHotelData or setLoadMoreData, showNoMoreData and showStateView. These paths
 * share the blocks list, pageNumber, pageSize, autoLoadMore, isLoadingMore and pendingRequest, and
 * the view fields are only set once onViewCreated has run.
 */
package com.huawei.hiskytone.ui;

import android.content.Intent;
import android.os.Bundle;
import android.os.Handler;
import android.os.Looper;
import android.view.LayoutInflater;
import android.view.MotionEvent;
import android.view.View;
import android.view.ViewGroup;
import android.widget.AdapterView;
import android.widget.TextView;
import androidx.annotation.NonNull;
import androidx.annotation.Nullable;
import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.hiskytone.adapter.SearchConditionAdapter;
import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.base.service.serverinterface.been.Coverage;
import com.huawei.hiskytone.constants.OrderType;
import com.huawei.hiskytone.constants.ViewStatus;
import com.huawei.hiskytone.controller.impl.vsim.VSimController;
import com.huawei.hiskytone.facade.message.SearchResultRsp;
import com.huawei.hiskytone.hianalytics.bean.ComponentActionLog;
import com.huawei.hiskytone.model.http.skytone.response.SearchCondition;
import com.huawei.hiskytone.model.http.skytone.response.block.Block;
import com.huawei.hiskytone.model.http.skytone.response.block.BlockBehavior;
import com.huawei.hiskytone.task.ClickBuyButtonTask;
import com.huawei.hiskytone.widget.component.BlockBehaviourUtils;
import com.huawei.hiskytone.widget.component.ComponentView;
import com.huawei.hiskytone.widget.refreshview.TwinklingRefreshLayout;
import com.huawei.hms.network.networkkit.api.HomeTarget;
import com.huawei.hms.network.networkkit.api.HotelQueryService;
import com.huawei.hms.network.networkkit.api.VsimUtils;
import com.huawei.hms.network.networkkit.api.NetworkUtils2;
import com.huawei.hms.network.networkkit.api.HiAnalyticsReporter;
import com.huawei.hms.network.networkkit.api.CoverageManager;
import com.huawei.hiskytone.widget.refreshview.RefreshListenerAdapter;
import com.huawei.hms.network.networkkit.api.ButtonWidthUtils;
import com.huawei.hms.network.networkkit.api.PermissionService;
import com.huawei.hms.network.networkkit.api.MainPageParams;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.ErrorCodeUtils;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.AccessibilityUtils;
import com.huawei.hms.network.networkkit.api.ClientInfoProvider;
import com.huawei.hiskytone.logic.PreloadMgrShowTimeUtils;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.CallResults;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.ActivityStack;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.BaseFragment;
import com.huawei.skytone.framework.utils.ActivityUtils2;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.framework.utils.DateUtils;
import com.huawei.skytone.framework.utils.FrameworkUtils;
import com.huawei.hicloud.base.utils.ThreadUtils;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.widget.emui.EmuiButton;
import com.huawei.uikit.phone.hwspinner.widget.HwSpinner;
import java.lang.ref.WeakReference;
import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.Future;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hms.network.networkkit.api.Action2;
import com.huawei.hms.network.networkkit.api.ComponentBehaviorList;
import com.huawei.hms.network.networkkit.api.ResultCallback10;
import com.huawei.hms.network.networkkit.api.SkytoneService;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.hiskytone.components.bus.UIServiceBusMethod;

/**
 * 搜索国家结果页面Fragment
 *
 */
public class HotelListFragment extends BaseFragment implements View.OnClickListener {
    private static final String TAG = "HotelListFragment";
    /**
     * 记录当前外部显示View状态
     */
    private static final int STATE_CONTENT = 1;
    /**
     * STATE_LOADED has the same value 1 as STATE_CONTENT, so setHotelData's
     * showStateView(STATE_CONTENT) takes the STATE_LOADED branches in switchStateView and
     * showStateView.
     */
    private static final int STATE_LOADED = 1;
    private static final int STATE_EMPTY = 2;
    /**
     * These four states are package-visible, unlike the others, so other classes in this package
     * can pass them to showStateView.
     */
    static final int STATE_SERVICE_AREA = 3;
    static final int STATE_GUIDE_BUY = 4;
    static final int STATE_PROGRESS = 5;
    static final int STATE_ERROR = 6;
    static final int STATE_NETWORK_ERROR = 7;
    /**
     * Keeps contentView visible but calls setOnlyVisible with conditionEmptyView and refreshLayout
     * in the opposite order to STATE_LOADED, so the no-result layout takes the list's place.
     */
    private static final int STATE_NO_RESULT = 8;

    /**
     * Type codes given to the synthetic blocks this class adds: a footer block appended by
     * showNoMoreData and a spacer block added before each page of hotels.
     */
    private static final int BLOCK_TYPE_FOOTER = 122;
    private static final int BLOCK_TYPE_SPACE = 16;
    /**
     * Set as the border of every spacer block built in addSpaceBlock.
     */
    private static final int SPACE_HEIGHT = 5;

    /**
     * A static method reference, so the refresh action handed to BlockBehaviourUtils captures no
     * fragment instance and opens the page through whatever activity ActivityStack reports at that
     * time.
     */
    private static final Action2 REFRESH_ACTION = HotelListFragment::showBlockPage;

    private View serviceAreaView;
    private View progressView;
    private View errorView;
    private View emptyView;
    private View guideBuyView;
    private HwSpinner firstSpinner;
    private HwSpinner secondSpinner;
    private HwSpinner thirdSpinner;
    private SearchConditionAdapter firstConditionAdapter;
    private SearchConditionAdapter secondConditionAdapter;
    private SearchConditionAdapter thirdConditionAdapter;

    /**
     * Copy of the last filter definitions applied to the spinners. onResult compares it with each
     * response's list to decide whether to rebuild the spinners, and resetConditions empties it.
     */
    private final List<SearchCondition> conditions = new ArrayList<>();
    /**
     * The user's chosen value for each filter, sent with every query. Null means that filter has
     * not been picked and is left out of the request; setSearchParams clears all three.
     */
    private SearchCondition firstCondition;
    private SearchCondition secondCondition;
    private SearchCondition thirdCondition;
    /**
     * Server param id of the filter shown in each spinner, compared with activeParam to tell
     * whether a selection event belongs to the spinner the user is working.
     */
    private int firstParam;
    private int secondParam;
    private int thirdParam;
    /**
     * Position of the option marked as default in each spinner's list, or 0 when none is marked;
     * setCondition passes it to setSelection.
     */
    private int firstSelectedIndex = 0;
    private int secondSelectedIndex = 0;
    private int thirdSelectedIndex = 0;
    /**
     * Number of result pages added to blocks so far. It is also the page index requested next:
     * after the first page it is 1, so load-more asks for page 1.
     */
    private int pageNumber = 0;
    /**
     * Replaced by the value passed to notifyHotelChanged; isNoMoreData multiplies it by
     * pageNumber.
     */
    private int pageSize = 10;
    /**
     * isLoadingMore blocks overlapping load-more requests until a callback runs resetLoadingState;
     * autoLoadMore turns false once the footer is shown.
     */
    private boolean isLoadingMore = false;
    private boolean autoLoadMore = true;

    /**
     * When 1, countryName is sent as the area; any other value sends cityName.
     */
    private int keyType;
    private String mcc;
    private String countryName;
    private String cityName;

    private SearchResultFragment resultFragment;
    /**
     * Future of the latest query, cancelled before a new one is sent so an older reply does not
     * overwrite newer results.
     */
    private Future<SearchResultRsp> pendingRequest;

    private TwinklingRefreshLayout refreshLayout;
    private ComponentView componentView;
    private View contentView;
    /**
     * The view chosen by the last switchStateView call; exposed through getCurrentStateView.
     */
    private View currentStateView;
    /**
     * Default option of each spinner, used to put its title back on the spinner label when a
     * selection event did not come from the user.
     */
    private SearchCondition.Content firstSelected;
    private SearchCondition.Content secondSelected;
    private SearchCondition.Content thirdSelected;
    /**
     * Param id of the spinner last touched or hovered. Each onItemSelected sends a query only when
     * this equals its own spinner's param; setConditions and resetConditions set it to 0.
     */
    private int activeParam;

    /**
     * List handed to ComponentView: for each page a spacer block then the hotel block, plus a
     * footer once the end is reached. After two pages it holds [space, page0, space, page1], and
     * then the footer if no more data follows.
     */
    private final ArrayList<Block> blocks = new ArrayList<>();
    private EmuiButton networkSettingButton;
    private EmuiButton tryItNowButton;
    private View bookingButton;
    private View conditionEmptyView;
    private View emptyBookingButton;
    private View conditionEmptyButton;
    /**
     * Created in onCreateView and cleared in onDestroyView, so each view lifetime has its own
     * listener.
     */
    private EventDispatcher.EventListener eventListener;

    /**
     * Load-more handler for the refresh layout. It passes pageNumber straight to requestPage
     * because pageNumber already counts the loaded pages and so equals the next page index.
     */
    private final RefreshListenerAdapter refreshListener = new RefreshListenerAdapter() {
        @Override
        public void onLoadMore(TwinklingRefreshLayout layout) {
            Logger2.info(TAG, "onLoadMore");
            // Ignores the gesture while a load-more is in flight, or after showNoMoreData has
            // marked the end of the results.
            if (isLoadingMore || !autoLoadMore) {
                Logger2.debug(TAG, "onLoadMore():: isLoadMore or can not loadmore");
                // 正在加载不做处理
                return;
            }

            // When offline it toasts and calls finishLoadmore so the layout leaves its loading
            // state. No request is sent and pageNumber is unchanged.
            if (!NetworkUtils2.isNetworkConnected(getContext())) {
                ToastUtils.showShortResToast(R.string.nererrot_tip_txt);
                refreshLayout.finishLoadmore();
                Logger2.error(TAG, "onLoadMore network error");
                return;
            }
            // 标志正在加载更多
            isLoadingMore = true;
            requestPage(pageNumber);
        }
    };

    /**
     * Runs only when the error view is showing with the network-settings button. switchStateView
     * shows that button only for STATE_NETWORK_ERROR while offline, so this retries the offline
     * error case when an event arrives. The reload itself is delegated to the parent fragment
     * after the spinners are emptied.
     */
    private void retryLoad() {
        if (resultFragment == null) {
            return;
        }
        // 网络异常生效
        if (ViewUtils2.isVisible(errorView) && ViewUtils2.isVisible(networkSettingButton)) {
            resetConditions();
            resultFragment.requestData3(true);
        }
    }

    /**
     * The event id and bundle are ignored, and the retry is posted to the main thread because it
     * changes views.
     */
    private void onEventReceived(int eventId, Bundle bundle) {
        ThreadUtils.postToMain(this::retryLoad);
    }

    /**
     * Uses the top activity from ActivityStack rather than this fragment, and does nothing if that
     * activity is no longer alive.
     */
    private static void showBlockPage() {
        BaseActivity activity = ActivityStack.getBaseActivity();
        if (ActivityUtils2.isActivityAlive(activity)) {
            BlockBehaviourUtils.getInstance()
                .openPage(activity, HotelListFragment.class.getCanonicalName());
        }
    }

    /**
     * Fetches one more page with the current filters. Unlike requestData it shows no progress view
     * and runs no network-mode checks, and its callback flag is true so the reply does not scroll
     * the list to the top.
     */
    private void requestPage(int page) {
        Logger2.debug(TAG, "loadMore() : page == " + page);
        // 取消上次请求
        if (pendingRequest != null && (!pendingRequest.isDone() || !pendingRequest.isCancelled())) {
            pendingRequest.cancel(true);
        }

        // The area sent depends on keyType; see the keyType field.
        String area = (keyType == 1) ? countryName : cityName;
        // Only filters the user has picked are sent, in first, second, third order, so with only
        // the third spinner used the list holds one condition.
        List<SearchCondition> list = new ArrayList<>();
        if (firstCondition != null) {
            list.add(firstCondition);
        }
        if (secondCondition != null) {
            list.add(secondCondition);
        }
        if (thirdCondition != null) {
            list.add(thirdCondition);
        }
        // SearchResultCallback holds the fragment through a weak reference, so a reply that
        // arrives after the fragment is gone is dropped.
        pendingRequest = HotelQueryService.get()
            .query(2, mcc, keyType, area, list, page,
                new SearchResultCallback(this, true));
    }

    /**
     * Checks run in order: no network, master network, then VsimUtils; each of these shows its own view
     * and sends nothing.
     */
    private void requestData() {
        // 取消上次请求
        if (pendingRequest != null && (!pendingRequest.isDone() || !pendingRequest.isCancelled())) {
            pendingRequest.cancel(true);
        }
        // 发送请求前，显示加载动画
        showStateView(STATE_PROGRESS);
        // 联网判断，不在服务区
        if (!NetworkUtils2.isNetworkConnected(getContext())) {
            handleNoNetwork();
            return;
        }

        if (VSimManager2.getVSimInitService().isMasterNetwork()) {
            // 主卡网络界面
            Logger2.debug(TAG, "requestData() : MasterNetwork,break!");
            showStateView(STATE_NETWORK_ERROR);
            return;
        }

        if (VsimUtils.isSlaveNet()) {
            // 显示引导购买
            Logger2.debug(TAG, "requestData() :SlaveNet,break!");
            showStateView(STATE_GUIDE_BUY);
            return;
        }

        // Spinner handlers set pageNumber to 0 before calling here, so this sends the first page
        // with the updated filter set.
        String area = (keyType == 1) ? countryName : cityName;
        List<SearchCondition> list = new ArrayList<>();
        if (firstCondition != null) {
            list.add(firstCondition);
        }
        if (secondCondition != null) {
            list.add(secondCondition);
        }
        if (thirdCondition != null) {
            list.add(thirdCondition);
        }
        // The false flag marks a full reload, so onResult scrolls the list back to the top.
        pendingRequest = HotelQueryService.get()
            .query(2, mcc, keyType, area, list, pageNumber,
                new SearchResultCallback(this, false));
    }

    /**
     * Picks the offline view from the VSim coverage state for this device's manufacturer.
     * IN_SERVICE or UNKNOWN shows the service-area view; any other state shows the network error
     * view, which, being offline, gets the "not connected" text and the settings button.
     */
    private void handleNoNetwork() {
        Logger2.debug(TAG, "requestData() : noNetwork");
        Coverage.CoverageState state = Coverage.getVSimCoverageState(ClientInfoProvider.get().getManufacturer(), CoverageManager.get().getCoverages());
        Logger2.debug(TAG, "showNoNetworkView() : state = " + state);
        switch (state) {
            case IN_SERVICE:
            case UNKNOWN:
                Logger2.debug(TAG, "showNoNetworkView() : in service area");
                showStateView(STATE_SERVICE_AREA);
                break;
            default:
                Logger2.info(TAG, "requestData() : default");
                showStateView(STATE_NETWORK_ERROR);
                break;
        }
    }

    /**
     * Forwards the event to the spinner's own onTouchEvent and records that the user is working
     * this filter, so the next onItemSelected for it sends a query.
     */
    private boolean onFirstSpinnerTouch(View view, MotionEvent event) {
        boolean result = firstSpinner.onTouchEvent(event);
        activeParam = firstParam;
        return result;
    }

    /**
     * Registered only when a screen reader is active; passes hover events to the spinner's
     * onTouchEvent so hover-driven use marks this filter as active, just as a touch does.
     */
    private boolean onFirstSpinnerHover(View view, MotionEvent event) {
        boolean result = firstSpinner.onTouchEvent(event);
        activeParam = firstParam;
        return result;
    }

    /**
     * Same as the first-spinner touch handler, marking the second filter as active.
     */
    private boolean onSecondSpinnerTouch(View view, MotionEvent event) {
        boolean result = secondSpinner.onTouchEvent(event);
        activeParam = secondParam;
        return result;
    }

    /**
     * Hover variant for the second spinner, registered only when a screen reader is active.
     */
    private boolean onSecondSpinnerHover(View view, MotionEvent event) {
        boolean result = secondSpinner.onTouchEvent(event);
        activeParam = secondParam;
        return result;
    }

    /**
     * Same as the first-spinner touch handler, marking the third filter as active.
     */
    private boolean onThirdSpinnerTouch(View view, MotionEvent event) {
        boolean result = thirdSpinner.onTouchEvent(event);
        activeParam = thirdParam;
        return result;
    }

    /**
     * Hover variant for the third spinner, registered only when a screen reader is active.
     */
    private boolean onThirdSpinnerHover(View view, MotionEvent event) {
        boolean result = thirdSpinner.onTouchEvent(event);
        activeParam = thirdParam;
        return result;
    }

    /**
     * The null check means only one listener is built per view lifetime, even if this runs more
     * than once before onDestroyView.
     */
    private void registerEventListener() {
        if (eventListener == null) {
            eventListener = this::onEventReceived;
            SkytoneService.get().unsubscribe(eventListener);
        }
    }

    /**
     * Gives each spinner a new empty adapter instead of clearing the old one, and empties the
     * stored conditions. A non-empty filter list in the next response therefore no longer matches
     * and rebuilds the spinners. The chosen filter values in firstCondition..thirdCondition are
     * kept.
     */
    private void resetConditions() {
        Logger2.info(TAG, "resetConditions() : start");
        activeParam = 0;
        firstConditionAdapter = new SearchConditionAdapter(getContext());
        secondConditionAdapter = new SearchConditionAdapter(getContext());
        thirdConditionAdapter = new SearchConditionAdapter(getContext());
        conditions.clear();

        if (firstSpinner != null) {
            firstSpinner.setAdapter(firstConditionAdapter);
            Logger2.debug(TAG, "resetConditions() : firstConditionAdapter clear");
        }

        if (secondSpinner != null) {
            secondSpinner.setAdapter(secondConditionAdapter);
            Logger2.debug(TAG, "resetConditions() : secondConditionAdapter clear");
        }

        if (thirdSpinner != null) {
            thirdSpinner.setAdapter(thirdConditionAdapter);
            Logger2.debug(TAG, "resetConditions() : thirdConditionAdapter clear");
        }
        Logger2.info(TAG, "resetConditions() : end");
    }

    /**
     * Sets currentStateView and adjusts views inside the chosen layout, such as error text and the
     * settings button. Showing and hiding the top-level layouts is left to showStateView, which
     * calls this first.
     */
    private void switchStateView(int viewFlag) {
        switch (viewFlag) {
            case STATE_LOADED:
                currentStateView = contentView;
                ViewUtils2.setOnlyVisible(refreshLayout, conditionEmptyView);
                break;
            case STATE_EMPTY:
                currentStateView = emptyView;
                break;
            case STATE_SERVICE_AREA:
                currentStateView = serviceAreaView;
                break;
            case STATE_GUIDE_BUY:
                currentStateView = guideBuyView;
                break;
            case STATE_PROGRESS:
                currentStateView = progressView;
                break;
            // Hiding the settings button here is what lets a tap on the error layout retry in
            // onClick.
            case STATE_ERROR:
                currentStateView = errorView;
                TextView errorText = ViewUtils2
                    .findViewOfType(currentStateView, R.id.tv_error_content, TextView.class);
                ViewUtils2.setTextSequence(errorText,
                    ResourceUtils.getString(R.string.search_country_network_exception));
                ViewUtils2.setVisibilityValue(networkSettingButton, View.GONE);
                break;
            case STATE_NETWORK_ERROR:
                currentStateView = errorView;
                TextView netErrorText = ViewUtils2
                    .findViewOfType(currentStateView, R.id.tv_error_content, TextView.class);
                // Connectivity is checked again at display time. Offline shows the settings
                // button, leaving retry to retryLoad; online hides it, so a tap on the error
                // layout retries.
                if (!NetworkUtils2.isNetworkConnected(getContext())) {
                    ViewUtils2.setTextSequence(netErrorText,
                        ResourceUtils.getString(R.string.universal_network_not_connected_text));
                    ViewUtils2.setVisibilityValue(networkSettingButton, View.VISIBLE);
                } else {
                    ViewUtils2.setTextSequence(netErrorText,
                        ResourceUtils.getString(R.string.network_exception_please_click_retry));
                    ViewUtils2.setVisibilityValue(networkSettingButton, View.GONE);
                }
                break;
            case STATE_NO_RESULT:
                currentStateView = contentView;
                ViewUtils2.setOnlyVisible(conditionEmptyView, refreshLayout);
                break;
            default:
                Logger2.info(TAG, "showStateView() : no match case");
                break;
        }
    }

    /**
     * All three spinners are hidden first, so any spinner without a matching condition stays
     * hidden. A null or empty list leaves every spinner hidden and keeps the previously stored
     * conditions.
     */
    private void setConditions(List<SearchCondition> conditions) {
        ViewUtils2.setVisibilityValue(firstSpinner, View.GONE);
        ViewUtils2.setVisibilityValue(secondSpinner, View.GONE);
        ViewUtils2.setVisibilityValue(thirdSpinner, View.GONE);
        if (CollectionUtils.isCollectionEmpty(conditions)) {
            Logger2.debug(TAG, "notifyHotelChanged() : conditions is null");
            return;
        }
        // The parameter shadows the field, so the qualified name is needed to update the stored
        // copy.
        HotelListFragment.this.conditions.clear();
        HotelListFragment.this.conditions.addAll(conditions);
        activeParam = 0;
        // 重置筛选器
        // 筛选器1
        boolean setFirstFaild = setFirstCondition(conditions);
        if (setFirstFaild) {
            Logger2.info(TAG, "setConditions() : setFirstCondition faild");
            return;
        }

        // 筛选器2
        boolean setSecondFaild = setSecondCondition(conditions);
        if (setSecondFaild) {
            Logger2.info(TAG, "setConditions() : setSecondCondition faild");
            return;
        }

        // 筛选器3
        setThirdCondition(conditions);
    }

    /**
     * Returns true only when the condition exists, the adapter exists and the option list is
     * empty; every other path returns false. The selected option is the first one with isDefault
     * 1, or option 0 if none is marked: for [A(0), B(1), C(1)] it picks B at index 1.
     */
    private boolean setFirstCondition(List<SearchCondition> conditions) {
        if (conditions.size() > ConditionIndex.FIRST) {
            SearchCondition condition1 = conditions.get(ConditionIndex.FIRST);
            firstParam = condition1.getParam();
            if (firstConditionAdapter != null) {
                List<SearchCondition.Content> conds = condition1
                    .getConditions();
                if (CollectionUtils.isCollectionEmpty(conds)) {
                    Logger2.debug(TAG, "setConditions() : conditions1 = null");
                    return true;
                }

                firstSelected = null;
                firstSelectedIndex = 0;
                for (SearchCondition.Content content : conds) {
                    if (content.getIsDefault() == 1) {
                        firstSelected = content;
                        firstSelectedIndex = conds.indexOf(content);
                        break;
                    }
                }
                if (firstSelected == null) {
                    firstSelected = conds.get(0);
                }
                firstConditionAdapter.setConditions(conds);
            }

            if (firstSpinner != null) {
                // The selection event this may cause compares activeParam, just set to 0 by
                // setConditions, with firstParam to decide whether to query.
                firstSpinner.setSelection(firstSelectedIndex);
            }

            // Made visible whenever the server sent a first condition, even when the adapter was
            // null and its options were not loaded.
            ViewUtils2.setVisibilityValue(firstSpinner, View.VISIBLE);
            Logger2.info(TAG, "notifyHotelChanged() : condition1 refreshed");
        }
        return false;
    }

    /**
     * Same rules as setFirstCondition, applied to list index SECOND and the second spinner.
     */
    private boolean setSecondCondition(List<SearchCondition> conditions) {
        if (conditions.size() > ConditionIndex.SECOND) {
            SearchCondition condition2 = conditions.get(ConditionIndex.SECOND);
            secondParam = condition2.getParam();
            if (secondConditionAdapter != null) {
                List<SearchCondition.Content> conds = condition2
                    .getConditions();
                if (CollectionUtils.isCollectionEmpty(conds)) {
                    Logger2.debug(TAG, "setConditions() : conditions1 = null");
                    return true;
                }

                secondSelected = null;
                secondSelectedIndex = 0;
                for (SearchCondition.Content content : conds) {
                    if (content.getIsDefault() == 1) {
                        secondSelected = content;
                        secondSelectedIndex = conds.indexOf(content);
                        break;
                    }
                }
                if (secondSelected == null) {
                    secondSelected = conds.get(0);
                }
                secondConditionAdapter.setConditions(conds);
            }

            if (secondSpinner != null) {
                secondSpinner.setSelection(secondSelectedIndex);
            }

            ViewUtils2.setVisibilityValue(secondSpinner, View.VISIBLE);
            Logger2.info(TAG, "notifyHotelChanged() : condition2 refreshed");
        }
        return false;
    }

    /**
     * Same rules as setFirstCondition for index THIRD. It returns nothing because no later spinner
     * depends on its outcome.
     */
    private void setThirdCondition(List<SearchCondition> conditions) {
        if (conditions.size() > ConditionIndex.THIRD) {
            SearchCondition condition3 = conditions.get(ConditionIndex.THIRD);
            thirdParam = condition3.getParam();
            if (thirdConditionAdapter != null) {
                List<SearchCondition.Content> conds = condition3
                    .getConditions();
                if (CollectionUtils.isCollectionEmpty(conds)) {
                    Logger2.debug(TAG, "setConditions() : conditions1 = null");
                    return;
                }

                thirdSelected = null;
                thirdSelectedIndex = 0;
                for (SearchCondition.Content content : conds) {
                    if (content.getIsDefault() == 1) {
                        thirdSelected = content;
                        thirdSelectedIndex = conds.indexOf(content);
                        break;
                    }
                }
                if (thirdSelected == null) {
                    thirdSelected = conds.get(0);
                }
                thirdConditionAdapter.setConditions(conds);
            }

            if (thirdSpinner != null) {
                thirdSpinner.setSelection(thirdSelectedIndex);
            }

            ViewUtils2.setVisibilityValue(thirdSpinner, View.VISIBLE);
            Logger2.info(TAG, "notifyHotelChanged() : condition3 refreshed");
        }
    }

    /**
     * Returns true when the data was taken, and always when pageNumber is not 0, because that path
     * goes to setLoadMoreData. It returns false only for a null or empty first page after showing
     * STATE_EMPTY, which tells the caller to set up the no-result buttons.
     */
    private boolean setHotelData(Block hotelList) {
        if (pageNumber != 0) {
            Logger2.debug(TAG, "setHotelData() : loadMore Data");
            setLoadMoreData(hotelList);
            return true;
        }

        if (hotelList == null) {
            Logger2.debug(TAG, "notifyHotelChanged() : Block is null");
            showStateView(STATE_EMPTY);
            return false;
        }
        // 数据为空
        if (CollectionUtils.isCollectionEmpty(hotelList.getItems())) {
            Logger2.error(TAG, "notifyHotelChanged() : hotelList is null or empry");
            showStateView(STATE_EMPTY);
            return false;
        }

        // Clears old rows before the content view becomes visible, so a new first page is not
        // shown over stale rows.
        if (componentView != null) {
            componentView.clearData();
        }
        showStateView(STATE_CONTENT);
        Logger2.debug(TAG, "notifyHotelChanged() : setBlockData");
        if (componentView != null) {
            // The earlier return for pageNumber != 0 means this branch is taken whenever this
            // point is reached, so a first page replaces the whole list.
            if (pageNumber == 0) {
                Logger2.debug(TAG, "setHotelData() : page == 0 , clear Blocks!");
                blocks.clear();
            }
            // Incremented before isNoMoreData so the item count is compared against the pages now
            // loaded: with pageSize 10 the first page must hold 10 items for loading to continue.
            pageNumber++;
            Logger2.debug(TAG, "setHotelData() : page = " + pageNumber);
            // The spacer goes in before the page, giving the space-then-page order described at
            // the blocks field.
            addSpaceBlock();
            blocks.add(hotelList);
            componentView.setBlocks(blocks, new RecommendBlockListener());
            // 判断数据是否已经加载完并显示提示ui
            if (isNoMoreData()) {
                showNoMoreData();
            }
        }
        return true;
    }

    /**
     * A null or empty page marks the end: the footer is added, load-more is turned off and
     * pageNumber stays as it was.
     */
    private void setLoadMoreData(Block hotel) {
        if (hotel == null) {
            // 数据加载完成
            Logger2.debug(TAG, "setLoadMoreData() : No More Data");
            showNoMoreData();
            return;
        }

        // 数据为空
        if (CollectionUtils.isCollectionEmpty(hotel.getItems())) {
            // 数据加载完成
            Logger2.debug(TAG, "setLoadMoreData() : empty , No More Data");
            showNoMoreData();
            return;
        }

        // 加载更多成功
        pageNumber++;
        addSpaceBlock();
        blocks.add(hotel);
        // 更新数据显示
        if (componentView != null) {
            // The whole list is passed again, with a new listener each time.
            componentView.setBlocks(blocks, new RecommendBlockListener());
        }
        // 判断数据是否已经加载完并显示提示ui
        if (isNoMoreData()) {
            showNoMoreData();
        }
    }

    /**
     * Sums the items in all blocks and reports the end when the total is below pageNumber *
     * pageSize. Spacer and footer blocks add 0 whether their item list is null or empty. With
     * pageSize 10 and pages of 10 and 7 items, 17 < 20 ends loading; with 10 and 10, 20 is not
     * below 20, so loading continues until an empty page arrives.
     */
    private boolean isNoMoreData() {
        int total = 0;
        for (Block b : blocks) {
            total += b.getItems() != null ? b.getItems().size() : 0;
        }
        if (total < pageNumber * pageSize) {
            Logger2.debug(TAG, "isNoMoreData() : no more data ");
            return true;
        }
        return false;
    }

    /**
     * Appends the footer block on each call and turns off both auto and manual load-more.
     * setSearchParams and the spinner handlers set autoLoadMore back to true and call
     * setAutoLoadMore(true).
     */
    private void showNoMoreData() {
        if (blocks == null) {
            Logger2.debug(TAG, "showNoMoreData() : blocks is null");
            return;
        }
        // 无更多数据，不再自动触发加载更多
        blocks.add(createFooterBlock());
        // 更新数据显示
        if (componentView != null) {
            componentView.setBlocks(blocks, new RecommendBlockListener());
        }

        if (refreshLayout != null) {
            Logger2.debug(TAG, "showNoMoreData() : loadMore = false");
            autoLoadMore = false;
            refreshLayout.setAutoLoadMore(false);
            refreshLayout.setEnableLoadmore(false);
        }
    }

    /**
     * Both no-result buttons are hidden first and shown together only when a config exists and the
     * current time is at or after its begin time and, if an end time is set, not past it. An empty
     * end time means no end. The config is stored as each button's tag for the goToBooking click.
     */
    private void setNoMoreDataBtn(SearchResultRsp.URLButtonConfig urlButtonConfig) {
        // 设置无结果按钮
        ViewUtils2.setVisibilityValue(emptyBookingButton, View.GONE);
        ViewUtils2.setVisibilityValue(conditionEmptyButton, View.GONE);
        if (emptyBookingButton == null || conditionEmptyButton == null) {
            return;
        }

        if (urlButtonConfig == null) {
            Logger2.debug(TAG, "setNoMoreDataBtn() : config is null");
            ViewUtils2.setVisibilityValue(emptyBookingButton, View.GONE);
            ViewUtils2.setVisibilityValue(conditionEmptyButton, View.GONE);
            return;
        }
        // The button shows the Chinese name when the UI language is Chinese, otherwise the English
        // name.
        ViewUtils2.setTextSequence(emptyBookingButton, FrameworkUtils.isChinese()
            ? urlButtonConfig.getZhName()
            : urlButtonConfig.getEnName());
        ViewUtils2.setTextSequence(conditionEmptyButton, FrameworkUtils.isChinese()
            ? urlButtonConfig.getZhName()
            : urlButtonConfig.getEnName());
        emptyBookingButton.setTag(urlButtonConfig);
        conditionEmptyButton.setTag(urlButtonConfig);

        Logger2.debug(TAG, "setNoMoreDataBtn() : beginTime = " + urlButtonConfig.getBeginTime());
        final long now = System.currentTimeMillis();
        // A begin time after now means the button's period has not started; both buttons stay
        // hidden.
        if (DateUtils.parseTimestamp(urlButtonConfig.getBeginTime()) > now) {
            Logger2.debug(TAG, "setNoMoreDataBtn() : button is not begin");
            return;
        }

        if (StringUtils3.isEmpty(urlButtonConfig.getEndTime())) {
            ViewUtils2.setVisibilityValue(emptyBookingButton, View.VISIBLE);
            ViewUtils2.setVisibilityValue(conditionEmptyButton, View.VISIBLE);
            return;
        }

        // An end time before now means the period is over; both buttons stay hidden.
        if (DateUtils.parseTimestamp(urlButtonConfig.getEndTime()) < now) {
            Logger2.debug(TAG, "setNoMoreDataBtn() : button is end");
            return;
        }
        ViewUtils2.setVisibilityValue(emptyBookingButton, View.VISIBLE);
        ViewUtils2.setVisibilityValue(conditionEmptyButton, View.VISIBLE);
    }

    /**
     * Spacer placed before each page of hotels; see BLOCK_TYPE_SPACE and SPACE_HEIGHT.
     */
    private void addSpaceBlock() {
        Block space = new Block();
        space.setType(BLOCK_TYPE_SPACE);
        space.setBorder(SPACE_HEIGHT);
        blocks.add(space);
    }

    /**
     * Footer added once the end of results is reached; it has no items, so isNoMoreData counts it
     * as 0.
     */
    private Block createFooterBlock() {
        Block footer = new Block();
        footer.setType(BLOCK_TYPE_FOOTER);
        return footer;
    }

    /**
     * Applies the first response from the parent: rebuilds the spinners, stores pageSize before
     * setHotelData so isNoMoreData uses it, then shows the hotels. The no-result button config is
     * used only when setHotelData returns false.
     */
    void notifyHotelChanged(int pageSize, List<SearchCondition> conditions, Block hotelList,
        SearchResultRsp.URLButtonConfig urlButtonConfig) {
        resetConditions();
        setConditions(conditions);
        this.pageSize = pageSize;
        Logger2.debug(TAG, "notifyHotelChanged() : pageSize = " + pageSize);
        if (setHotelData(hotelList)) {
            Logger2.debug(TAG, "notifyHotelChanged() : setHotelData success ,break");
            return;
        }
        setNoMoreDataBtn(urlButtonConfig);
    }

    /**
     * Resets paging, filters, load-more state and the list for a new search, and stores the area
     * fields read from the bundle keys keyType, mcc, countryName and cityName. It sends no
     * request. Progress stays shown unless the device is offline and the VSim view status is
     * closed in-service or closed unknown-service, in which case the service-area view replaces
     * it.
     */
    void setSearchParams(SearchResultFragment f, Bundle params) {
        // Null arguments leave every field and view unchanged.
        if (f == null || params == null) {
            Logger2.info(TAG, "onKeywordClick() : wrong params");
            return;
        }
        // 发送请求前，显示加载动画
        showStateView(STATE_PROGRESS);

        // 上拉加载复位
        if (refreshLayout != null) {
            refreshLayout.finishLoadmore();
            refreshLayout.setAutoLoadMore(true);
        }

        // 滑动到顶部
        if (componentView != null) {
            componentView.clearData();
            componentView.scrollToPosition(0);
        }

        pageNumber = 0;
        autoLoadMore = true;
        firstCondition = null;
        secondCondition = null;
        thirdCondition = null;
        isLoadingMore = false;
        blocks.clear();

        resultFragment = f;
        keyType = params.getInt("keyType");
        mcc = params.getString("mcc");
        countryName = params.getString("countryName");
        cityName = params.getString("cityName");
        BaseActivity activity = ActivityStack.getBaseActivity();
        // With no live activity the progress view stays up and the offline check is skipped.
        if (!ActivityUtils2.isActivityAlive(activity)) {
            return;
        }

        // 网络不通，服务区内或服务区内未知状态显示有服务页
        ViewStatus viewStatus = VSimController.getInstance().getViewStatus();
        boolean noNetworkInService = !NetworkUtils2.isNetworkConnected(activity) &&
            (viewStatus == ViewStatus.CLOSED_IN_SERVICE || viewStatus == ViewStatus.CLOSED_UNKNOWN_SERVICE);
        if (noNetworkInService) {
            showStateView(STATE_SERVICE_AREA);
        }
    }

    /**
     * Gives the four action buttons equal widths, then passes the blocks to ComponentView again so
     * the rows lay out for the new screen size.
     */
    void onScreenSizeChanged() {
        Logger2.info(TAG, "onScreenSizeChanged()");
        ButtonWidthUtils
            .equalizeWidths(emptyBookingButton, tryItNowButton, bookingButton, conditionEmptyButton);

        if (blocks == null) {
            Logger2.error(TAG, "onScreenSizeChanged() : blocks is null");
            return;
        }
        if (componentView != null) {
            // 通知屏幕尺寸改变
            componentView.setBlocks(blocks, new RecommendBlockListener());
        }
    }

    /**
     * switchStateView runs first to set currentStateView and inner views. Each top-level layout is
     * then shown only for its own states; contentView is visible for both STATE_LOADED and
     * STATE_NO_RESULT.
     */
    void showStateView(int viewFlag) {
        Logger2.info(TAG, "showStateView() : viewFlag = " + viewFlag);
        switchStateView(viewFlag);
        ViewUtils2.setVisibilityValue(contentView,
            viewFlag == STATE_LOADED || viewFlag == STATE_NO_RESULT ? View.VISIBLE : View.GONE);
        ViewUtils2.setVisibilityValue(errorView,
            viewFlag == STATE_ERROR || viewFlag == STATE_NETWORK_ERROR ? View.VISIBLE : View.GONE);
        ViewUtils2.setVisibilityValue(emptyView, viewFlag == STATE_EMPTY ? View.VISIBLE : View.GONE);
        ViewUtils2.setVisibilityValue(serviceAreaView,
            viewFlag == STATE_SERVICE_AREA ? View.VISIBLE : View.GONE);
        ViewUtils2.setVisibilityValue(guideBuyView,
            viewFlag == STATE_GUIDE_BUY ? View.VISIBLE : View.GONE);
        ViewUtils2.setVisibilityValue(progressView,
            viewFlag == STATE_PROGRESS ? View.VISIBLE : View.GONE);
    }

    /**
     * On the main thread it scrolls at once; from any other thread it posts the scroll to a
     * main-looper Handler, because views may only be changed on the main thread.
     */
    public void scrollToTop() {
        if (componentView == null) {
            return;
        }

        if (Looper.getMainLooper().getThread() == Thread.currentThread()) {
            componentView.smoothScrollToPosition(0);
        } else {
            Handler mainHandler = new Handler(Looper.getMainLooper());
            mainHandler.post(scrollToTopTask());
        }
    }

    private Runnable scrollToTopTask() {
        return () -> smoothScrollToTop();
    }

    /**
     * Checks componentView again because, when posted, this runs later on the main thread.
     */
    private void smoothScrollToTop() {
        if (componentView == null) {
            return;
        }
        componentView.smoothScrollToPosition(0);
    }

    /**
     * Handles four click targets. booking opens the block page when offline in service, otherwise
     * the main page in book mode. try_it_now starts the buy flow when permission is allowed.
     * goToBooking runs the behavior in the tag's button config. layout_error retries loading.
     */
    @Override
    public void onClick(View view) {
        BaseActivity activity = ActivityStack.getBaseActivity();
        if (view.getId() == R.id.booking) {
            if (ActivityUtils2.isActivityAlive(activity)) {
                // 网络不通，服务区内或服务区内未知状态显示有服务
                ViewStatus viewStatus = VSimController.getInstance().getViewStatus();
                boolean noNetworkInService =
                    !NetworkUtils2.isNetworkConnected(activity) && (viewStatus == ViewStatus.CLOSED_IN_SERVICE
                        || viewStatus == ViewStatus.CLOSED_UNKNOWN_SERVICE);
                if (noNetworkInService) {
                    BlockBehaviourUtils.getInstance()
                        .openPage(activity, HotelListFragment.class.getCanonicalName());
                    return;
                }
                // The booking target uses the mcc from ClientInfoProvider rather than the mcc of the current
                // search.
                final String mcc = ClientInfoProvider.get().getAppVersion();
                Launcher.of(activity).target(
                        new MainPageParams().setMcc(mcc).setOrderType(OrderType.BOOK).setFrom("search_country")
                            .setImportMcc(mcc).setFromWhere(Integer.valueOf(100)))
                    .launch();
            }
        } else if (view.getId() == R.id.try_it_now) {
            Logger2.debug(TAG, "netWorkErrorDialog onPositive click");
            // The buy task is prepared before the permission check, so it runs even when the home
            // page is not launched.
            ClickBuyButtonTask.getInstance().prepareWithPage(HotelListFragment.class.getCanonicalName());
            if (PermissionService.get().isPermissionAllowed()) {
                UIServiceBusMethod.isExpandVSimConnectPage();
                // FLAG_ACTIVITY_CLEAR_TOP makes an existing home activity come to the front, with
                // activities above it in the task removed.
                Launcher.of(getActivity()).target(new HomeTarget(0))
                    .flags(Intent.FLAG_ACTIVITY_CLEAR_TOP).launch();
            }
        } else if (view.getId() == R.id.goToBooking) {
            if (ActivityUtils2.isActivityAlive(activity)) {
                // The tag is the URLButtonConfig that setNoMoreDataBtn stored on both no-result
                // buttons; if the tag is missing or of another type the click does nothing.
                SearchResultRsp.URLButtonConfig urlButtonConfig = ClassCastUtils.cast(view.getTag(),
                    SearchResultRsp.URLButtonConfig.class);
                if (urlButtonConfig != null) {
                    BlockBehavior behavior = urlButtonConfig.getBehavior();
                    // A config without a behavior does nothing and sends no analytics event.
                    if (behavior == null) {
                        Logger2.debug(TAG, "onClick() : behavior is null");
                        return;
                    }
                    // The single behavior is wrapped in a ComponentBehaviorList because
                    // handleBehavior takes that type.
                    ComponentBehaviorList behaviors = new ComponentBehaviorList();
                    behaviors.setBlockBehavior(behavior);
                    BlockBehaviourUtils.getInstance()
                        .handleBehavior(activity, HotelListFragment.class.getCanonicalName(), null, behaviors,
                            BlockBehaviourUtils.From.RECOMMEND, REFRESH_ACTION, null, null);
                    // 上报点击actionid
                    HiAnalyticsReporter.getInstance()
                        .setCommonParams(new ComponentActionLog().setComponent(behavior.getExtra())
                            .setPageFromClass(SearchCountryActivity.class)
                            .setFragment("com.huawei.hiskytone.ui.HotelListFragment")
                            .setPageName(HotelListFragment.class.getCanonicalName())
                            .setPageType("hiskytone_action_recommend_component"));
                }
            }
        } else if (view.getId() == R.id.layout_error) {
            // 错误界面生效
            if (resultFragment == null) {
                return;
            }
            // 非网络异常
            if (!ViewUtils2.isVisible(networkSettingButton)) {
                resetConditions();
                resultFragment.requestData3(true);
            }
        } else {
            Logger2.debug(TAG, "onClick() : default");
        }
    }

    /**
     * Registers the event listener before inflating; view lookups wait for onViewCreated.
     */
    @Override
    @Nullable
    public View onCreateView(@NonNull LayoutInflater inflater, @Nullable ViewGroup container,
        @Nullable Bundle savedInstanceState) {
        super.onCreateView(inflater, container, savedInstanceState);
        // 注册事件监听
        registerEventListener();
        View view = inflater.inflate(R.layout.fragment_hotel_list, container, false);
        return view;
    }

    /**
     * Clears the listener field so the next onCreateView builds a new listener.
     */
    @Override
    public void onDestroyView() {
        // 释放事件监听
        if (eventListener != null) {
            SkytoneService.get().subscribe(eventListener);
            eventListener = null;
        }
        super.onDestroyView();
    }

    /**
     * Finds every view and wires the click and refresh listeners. Later code assumes this has run:
     * refreshListener and the spinner handlers use refreshLayout and the spinners.
     */
    @Override
    public void onViewCreated(@NonNull View view, @Nullable Bundle savedInstanceState) {
        super.onViewCreated(view, savedInstanceState);
        refreshLayout = ViewUtils2.findViewOfType(view, R.id.composite_refreshLayout,
            TwinklingRefreshLayout.class);
        refreshLayout.setOnRefreshListener(refreshListener);
        refreshLayout.setAutoLoadMore(true);
        refreshLayout.setupLoadMore();

        componentView = ViewUtils2.findViewOfType(view, R.id.composite_component_view, ComponentView.class);
        componentView.setCurrentFragment(getClass().getCanonicalName());

        contentView = ViewUtils2.findViewOfType(view, R.id.layout_content, View.class);
        progressView = ViewUtils2.findViewOfType(view, R.id.layout_progress, View.class);
        emptyView = ViewUtils2.findViewOfType(view, R.id.layout_empty, View.class);
        // Both no-result buttons share the goToBooking id but sit in different parents, so each is
        // looked up inside its own layout and both reach the same onClick branch.
        emptyBookingButton = ViewUtils2.findViewOfType(emptyView, R.id.goToBooking, View.class);
        ViewUtils2.setOnClickListenerSafe(emptyBookingButton, this);
        errorView = ViewUtils2.findViewOfType(view, R.id.layout_error, View.class);
        // The whole error layout is clickable; onClick decides whether a tap retries.
        ViewUtils2.setOnClickListenerSafe(errorView, this);
        networkSettingButton = ViewUtils2
            .findViewOfType(errorView, R.id.btn_setnetwork, EmuiButton.class);

        serviceAreaView = ViewUtils2.findViewOfType(view, R.id.layout_service_area, View.class);
        TextView tvInfo = ViewUtils2.findViewOfType(serviceAreaView, R.id.tv_slave_desc, TextView.class);
        // Left time text is set once here, when the view is created.
        PreloadMgrShowTimeUtils.showLeftTime(tvInfo);
        tryItNowButton = ViewUtils2.findViewOfType(serviceAreaView, R.id.try_it_now, EmuiButton.class);
        ViewUtils2.setOnClickListenerSafe(tryItNowButton, this);

        guideBuyView = ViewUtils2.findViewOfType(view, R.id.layout_guide_buy, View.class);
        bookingButton = ViewUtils2.findViewOfType(guideBuyView, R.id.booking, View.class);
        ViewUtils2.setOnClickListenerSafe(bookingButton, this);

        conditionEmptyView = ViewUtils2.findViewOfType(view, R.id.condition_search_empty, View.class);
        conditionEmptyButton = ViewUtils2.findViewOfType(conditionEmptyView, R.id.goToBooking, View.class);
        ViewUtils2.setOnClickListenerSafe(conditionEmptyButton, this);
        initSpinners(view);
    }

    /**
     * All three spinners get list shadows and the same drop-down offset before their adapters and
     * listeners are set.
     */
    private void initSpinners(View itemView) {
        firstSpinner = ViewUtils2.findViewOfType(itemView, R.id.first_spinner, HwSpinner.class);
        secondSpinner = ViewUtils2.findViewOfType(itemView, R.id.second_spinner, HwSpinner.class);
        thirdSpinner = ViewUtils2.findViewOfType(itemView, R.id.third_spinner, HwSpinner.class);
        firstSpinner.setListShadowEnabled(true);
        secondSpinner.setListShadowEnabled(true);
        thirdSpinner.setListShadowEnabled(true);

        firstSpinner.setDropDownVerticalOffset((int) ResourceUtils.getDimension(R.dimen.h_margin_2_dp));
        secondSpinner.setDropDownVerticalOffset((int) ResourceUtils.getDimension(R.dimen.h_margin_2_dp));
        thirdSpinner.setDropDownVerticalOffset((int) ResourceUtils.getDimension(R.dimen.h_margin_2_dp));

        initFirstSpinner();
        initSecondSpinner();
        initThirdSpinner();
    }

    /**
     * Installs the adapter, touch and hover listeners, and the selection handler. The hover
     * listener is added only if a screen reader is active when this runs.
     */
    private void initFirstSpinner() {
        firstConditionAdapter = new SearchConditionAdapter(getContext());
        firstSpinner.setAdapter(firstConditionAdapter);
        if (AccessibilityUtils.isScreenReaderActive(ApplicationContextHolder.getContext())) {
            firstSpinner.setOnHoverListener(this::onFirstSpinnerHover);
        }
        firstSpinner.setOnTouchListener(this::onFirstSpinnerTouch);
        firstSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                Logger2.debug(TAG, "onItemSelected() : first");
                TextView contentText = ViewUtils2.findViewOfType(firstSpinner.getSelectedView(),
                    R.id.tv_condition_content, TextView.class);
                // A selection the user did not start, such as one from setSelection, only restores
                // the default option's title and sends no query.
                if (activeParam != firstParam) {
                    Logger2.debug(TAG, "onItemSelected() : not seleted this conditions");
                    if (firstSelected != null) {
                        ViewUtils2.setTextSequence(contentText, FrameworkUtils.isChinese()
                            ? firstSelected.getTitleZh()
                            : firstSelected.getTitleEn());
                    }
                    return;
                }

                SearchCondition.Content content = firstConditionAdapter.getItem(position);
                ViewUtils2.setTextSequence(contentText, FrameworkUtils.isChinese() ? content.getTitleZh()
                    : content.getTitleEn());
                // A user pick restarts from page 0, turns auto load-more back on, replaces only
                // this filter's value while keeping the other two, then reloads.
                pageNumber = 0;
                if (refreshLayout != null) {
                    refreshLayout.setAutoLoadMore(true);
                }
                autoLoadMore = true;
                firstCondition = new SearchCondition();
                firstCondition.setParam(firstParam);
                firstCondition.setValue(content.getValue());
                requestData();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // do nothing
            }
        });
    }

    /**
     * Same setup as initFirstSpinner for the second filter.
     */
    private void initSecondSpinner() {
        secondConditionAdapter = new SearchConditionAdapter(getContext());
        secondSpinner.setAdapter(secondConditionAdapter);
        if (AccessibilityUtils.isScreenReaderActive(ApplicationContextHolder.getContext())) {
            secondSpinner.setOnHoverListener(this::onSecondSpinnerHover);
        }
        secondSpinner.setOnTouchListener(this::onSecondSpinnerTouch);
        secondSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                Logger2.debug(TAG, "onItemSelected() : second");
                TextView contentText = ViewUtils2.findViewOfType(secondSpinner.getSelectedView(),
                    R.id.tv_condition_content, TextView.class);
                // Non-user selection events only restore the second filter's default title.
                if (activeParam != secondParam) {
                    Logger2.debug(TAG, "onItemSelected() : not seleted this conditions");
                    if (secondSelected != null) {
                        ViewUtils2.setTextSequence(contentText, FrameworkUtils.isChinese()
                            ? secondSelected.getTitleZh()
                            : secondSelected.getTitleEn());
                    }
                    return;
                }

                SearchCondition.Content content = secondConditionAdapter.getItem(position);
                ViewUtils2.setTextSequence(contentText, FrameworkUtils.isChinese() ? content.getTitleZh()
                    : content.getTitleEn());
                // Restarts paging and replaces only the second filter's value before reloading.
                pageNumber = 0;
                if (refreshLayout != null) {
                    refreshLayout.setAutoLoadMore(true);
                }
                autoLoadMore = true;
                secondCondition = new SearchCondition();
                secondCondition.setParam(secondParam);
                secondCondition.setValue(content.getValue());
                requestData();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // do nothing
            }
        });
    }

    /**
     * Same setup as initFirstSpinner for the third filter.
     */
    private void initThirdSpinner() {
        thirdConditionAdapter = new SearchConditionAdapter(getContext());
        thirdSpinner.setAdapter(thirdConditionAdapter);
        if (AccessibilityUtils.isScreenReaderActive(ApplicationContextHolder.getContext())) {
            thirdSpinner.setOnHoverListener(this::onThirdSpinnerHover);
        }
        thirdSpinner.setOnTouchListener(this::onThirdSpinnerTouch);
        thirdSpinner.setOnItemSelectedListener(new AdapterView.OnItemSelectedListener() {
            @Override
            public void onItemSelected(AdapterView<?> adapterView, View view, int position, long id) {
                Logger2.debug(TAG, "onItemSelected() : third");
                TextView contentText = ViewUtils2.findViewOfType(thirdSpinner.getSelectedView(),
                    R.id.tv_condition_content, TextView.class);
                // Non-user selection events only restore the third filter's default title.
                if (activeParam != thirdParam) {
                    Logger2.debug(TAG, "onItemSelected() : not seleted this conditions");
                    if (thirdSelected != null) {
                        ViewUtils2.setTextSequence(contentText, FrameworkUtils.isChinese()
                            ? thirdSelected.getTitleZh()
                            : thirdSelected.getTitleEn());
                    }
                    return;
                }

                SearchCondition.Content content = thirdConditionAdapter.getItem(position);
                ViewUtils2.setTextSequence(contentText, FrameworkUtils.isChinese() ? content.getTitleZh()
                    : content.getTitleEn());
                // Restarts paging and replaces only the third filter's value before reloading.
                pageNumber = 0;
                if (refreshLayout != null) {
                    refreshLayout.setAutoLoadMore(true);
                }
                autoLoadMore = true;
                thirdCondition = new SearchCondition();
                thirdCondition.setParam(thirdParam);
                thirdCondition.setValue(content.getValue());
                requestData();
            }

            @Override
            public void onNothingSelected(AdapterView<?> adapterView) {
                // do nothing
            }
        });
    }

    View getCurrentStateView() {
        return currentStateView;
    }

    /**
     * Receives query results. It holds the fragment weakly so a pending request does not keep it
     * alive, and carries whether the request was a load-more or a full reload.
     */
    private static class SearchResultCallback extends HotelQueryService.ResultListener<SearchResultRsp> {
        private final WeakReference<HotelListFragment> fragmentRef;
        private final boolean isLoadMoreRequest;

        SearchResultCallback(HotelListFragment hotelListFragment, boolean isLoadMoreRequest) {
            fragmentRef = new WeakReference<>(hotelListFragment);
            this.isLoadMoreRequest = isLoadMoreRequest;
        }

        @Override
        public void onResult(SearchResultRsp hotelListResponse) {
            HotelListFragment hotelListFragment = fragmentRef.get();
            if (hotelListFragment == null) {
                Logger2.debug(TAG, "onResult() : hotelListFragment is null");
                return;
            }
            // Only full reloads scroll to the top; a load-more reply keeps the user's scroll
            // position.
            if (!isLoadMoreRequest) {
                hotelListFragment.scrollToTop();
            }
            // The loading flag and the layout's load-more state are reset before the reply is
            // handled, so a new load-more can start afterwards.
            hotelListFragment.resetLoadingState();
            // Spinners are rebuilt only when the server's filter set differs from the stored one,
            // so the user's current spinner positions survive a reply with unchanged filters.
            if (!hotelListFragment.conditions.equals(hotelListResponse.getConditions())) {
                Logger2.debug(TAG, "onResult() : conditions changed");
                hotelListFragment.setConditions(hotelListResponse.getConditions());
            }

            // No hotels: when pages are already loaded this marks the end of the list; on the
            // first page it shows STATE_NO_RESULT with the no-result buttons.
            if (hotelListResponse.getConditionResult() == null || CollectionUtils
                .isCollectionEmpty(hotelListResponse.getConditionResult().getItems())) {
                Logger2.debug(TAG, "onResult() : hotel is empty");
                if (hotelListFragment.pageNumber > 0) {
                    hotelListFragment.showNoMoreData();
                } else {
                    // 清空再刷新时遇到无数据时才需要更新重置按钮
                    hotelListFragment.showStateView(STATE_NO_RESULT);
                    hotelListFragment.setNoMoreDataBtn(hotelListResponse.getNoResultBtnConfig());
                }
                return;
            }
            // With pageNumber above 0, setHotelData hands the block to setLoadMoreData.
            if (hotelListFragment.setHotelData(hotelListResponse.getConditionResult())) {
                Logger2.debug(TAG, "notifyHotelChanged() : setHotelData success ,break");
                return;
            }
            hotelListFragment.setNoMoreDataBtn(hotelListResponse.getNoResultBtnConfig());
        }

        /**
         * A failure after pages are loaded only toasts and keeps the list. On the first page,
         * ErrorCodeUtils decides between the network-error view and the general error view.
         */
        @Override
        public void onError(int errorCode, String reason, String extra) {
            Logger2.debug(TAG, "onError() : errorCode = " + errorCode + " ,and errorMsg = " + reason);
            HotelListFragment hotelListFragment = fragmentRef.get();
            if (hotelListFragment == null) {
                return;
            }
            // 恢复加载状态
            hotelListFragment.resetLoadingState();
            if (hotelListFragment.pageNumber > 0) {
                Logger2.debug(TAG, "onError() : loadMore Error");
                ToastUtils.showShortResToast(R.string.nererrot_tip_txt);
                return;
            }
            // 展示网络异常
            if (ErrorCodeUtils.isNetworkError(errorCode)) {
                hotelListFragment.showStateView(STATE_NETWORK_ERROR);
            } else {
                hotelListFragment.showStateView(STATE_ERROR);
            }
        }

        /**
         * Errors that carry only a message always show the general error view, whose hidden
         * settings button lets a tap on the layout retry.
         */
        @Override
        public void onError(String msg) {
            HotelListFragment hotelListFragment = fragmentRef.get();
            if (hotelListFragment == null) {
                return;
            }
            // 恢复加载状态
            hotelListFragment.resetLoadingState();
            if (hotelListFragment.pageNumber > 0) {
                Logger2.debug(TAG, "onError() : loadMore Error");
                ToastUtils.showShortResToast(R.string.nererrot_tip_txt);
                return;
            }
            // 展示网络异常
            hotelListFragment.showStateView(STATE_ERROR);
        }
    }

    /**
     * Clears the load-more flag and ends the layout's load-more animation; called first in every
     * callback path.
     */
    private void resetLoadingState() {
        if (isLoadingMore) {
            isLoadingMore = false;
        }

        if (refreshLayout != null) {
            refreshLayout.finishLoadmore();
        }
    }

    /**
     * Receives component clicks from ComponentView, runs the behaviors through BlockBehaviourUtils
     * and reports an analytics event when they finish.
     */
    private static class RecommendBlockListener implements ResultCallback10<ComponentBehaviorList> {
        private static void reportBlockAction(AsyncTasks.TaskResult<BlockBehavior> result) {
            // getResult2 gives null when the task produced no behavior; the event is still sent,
            // with a null component.
            BlockBehavior behavior = CallResults.getResult2(result, null);
            // 上报点击actionid
            HiAnalyticsReporter.getInstance()
                .setCommonParams(new ComponentActionLog()
                    .setComponent((behavior != null) ? behavior.getExtra() : null)
                    .setPageFromClass(SearchCountryActivity.class)
                    .setFragment("com.huawei.hiskytone.ui.HotelListFragment")
                    .setPageName(HotelListFragment.class.getCanonicalName())
                    .setPageType("hiskytone_action_recommend_component"));
        }

        @Override
        public void call(ComponentBehaviorList behaviorList) {
            BaseActivity activity = ActivityStack.getBaseActivity();
            // Clicks are dropped when no live activity is available.
            if (!ActivityUtils2.isActivityAlive(activity)) {
                return;
            }
            BlockBehaviourUtils.getInstance()
                .handleBehaviors(activity, HotelListFragment.class.getCanonicalName(),
                    null, behaviorList, BlockBehaviourUtils.From.RECOMMEND, REFRESH_ACTION,
                    null, null).whenComplete(RecommendBlockListener::reportBlockAction);
        }
    }

    /**
     * 筛选器索引
     */
    interface ConditionIndex {
        /**
         * Position in the server's condition list that feeds each spinner: index 0 the first, 1
         * the second, 2 the third.
         */
        int FIRST = 0;
        int SECOND = 1;
        int THIRD = 2;
    }
}
