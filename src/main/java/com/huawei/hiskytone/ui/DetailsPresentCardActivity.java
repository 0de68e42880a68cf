/*
 * Shows the detail page for one card or coupon record, read from the launching intent and bound
 * through data binding to a CardViewModel and a DetailsEventHandler. The static entry points query
 * a record by order id behind a progress dialog. They then start this activity with the record as
 * JSON under "card_data"; initData accepts that or a serialized "details_data" extra instead. On
 * every resume, refreshData merges in bill states kept by RecordBillStateUtils. onEvent handles
 * two EventDispatcher ids that are registered in onCreate and removed in onDestroy. The
 * "jump_from" extra, kept in jumpFrom, steers back navigation, the accelerate query and finishing
 * on an event.
 */
package com.huawei.hiskytone.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.databinding.DataBindingUtil;

import com.huawei.hicloud.launcher.annotation.LauncherTarget;
import com.huawei.hiskytone.annotation.StatisticPage;
import com.huawei.hiskytone.annotation.UpdateCache;
import com.huawei.hiskytone.api.service.HiAnalyticPageInfoGetter;
import com.huawei.hiskytone.base.service.serverinterface.been.Coverage;
import com.huawei.hiskytone.controller.utils.RecordBillStateUtils;
import com.huawei.hiskytone.model.hianalytics.PageStatisticsEvent;
import com.huawei.hiskytone.model.http.skytone.response.ArrivalExecuteStatus;
import com.huawei.hiskytone.model.http.skytone.response.CouponInfo2;
import com.huawei.hiskytone.model.http.skytone.response.Product2;
import com.huawei.hiskytone.ui.databinding.DetailsPresentCardLayoutBinding;
import com.huawei.hiskytone.utils.FileUriUtils;
import com.huawei.hiskytone.utils.ProductUtils;
import com.huawei.hms.network.networkkit.api.UserAuthService;
import com.huawei.hiskytone.utils.FoldingScreenUtils;
import com.huawei.hms.network.networkkit.api.CardJumpParams;
import com.huawei.hms.network.networkkit.api.RecordCouponDetail;
import com.huawei.hms.network.networkkit.api.CardViewModel;
import com.huawei.hms.network.networkkit.api.CommonResult;
import com.huawei.hms.network.networkkit.api.Action2;
import com.huawei.hms.network.networkkit.api.BundleParser;
import com.huawei.hiskytone.components.bus.UIServiceBusMethod;
import com.huawei.hms.network.networkkit.api.DetailsEventHandler;
import com.huawei.hms.network.networkkit.api.CashCardCouponService;
import com.huawei.hms.network.networkkit.api.PresentCardUtils2;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.StatusBarUtils;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.skytone.framework.ability.concurrent.AsyncTasks;
import com.huawei.skytone.framework.ability.concurrent.CallResults;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.ProgressDialogBuilder;
import com.huawei.skytone.framework.utils.ActivityUtils2;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.framework.utils.SysUtils;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.support.data.model.PresentCardRecord;
import com.huawei.skytone.widget.emui.EmuiButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * Activity that also receives EventDispatcher events and supplies page parameters for analytics;
 * most of its fields are filled once by initData during onCreate.
 */
@LauncherTarget(receiver = CardJumpParams.class)
@StatisticPage("com.huawei.hiskytone.ui.DetailsPresentCardActivity")
@UpdateCache("UserAuthStateMemoryCache")
public class DetailsPresentCardActivity extends UiBaseActivity implements EventDispatcher.EventListener, HiAnalyticPageInfoGetter {
    /**
     * log Tag
     */
    private static final String TAG = "DetailsPresentCardActivity";

    /**
     * initData leaves this non-null. refreshData can later replace it with a fresh parse result,
     * so refreshData and onEvent check it for null before use.
     */
    private RecordCouponDetail cardData;
    private CardViewModel pageState;
    private DetailsEventHandler cardPresenter;
    /**
     * Set only on the "card_data" path. Whether it is null decides between the app-bar title and
     * the transparent full-screen status bar in initData.
     */
    private PresentCardRecord cardRecord;
    /**
     * Created lazily on the first setStatusBarColor call and reused afterwards.
     */
    private ProductUtils statusBarHelper;
    private String fromWhere;
    /**
     * Copy of the "jump_from" extra. 4 and 7 send back to main tab 0 and 6 to the travel page; 7
     * also allows the accelerate query and tab navigation when the page closes on event 66.
     * refreshData reads the extra itself to detect 3.
     */
    private int jumpFrom;
    private String prePageSecond;
    /**
     * Set true by initData and cleared by the first onResume that pushes cardData for a custom
     * "from", so that push happens once per creation.
     */
    private boolean needsInitialQuery;
    private View buttonLayout;
    /**
     * Replaced in initData by the "need_query_accelerate" extra, which also falls back to true
     * when absent.
     */
    private boolean needQueryAccelerate = true;

    /**
     * Runs only while the card button row is visible; called from onConfigurationChanged so the
     * folding-screen adjustments are redone for the new size.
     */
    private void updateCardButtons() {
        LinearLayout ll = findViewById(R.id.card_btn_layout, LinearLayout.class);
        if (ll != null && ll.getVisibility() == View.VISIBLE) {
            EmuiButton giveFriendsBtn = findViewById(R.id.give_friend, EmuiButton.class);
            EmuiButton cardOwnBtn = findViewById(R.id.card_own_user, EmuiButton.class);
            EmuiButton enterServierBtn = findViewById(R.id.card_enter_service, EmuiButton.class);
            EmuiButton closeBtn = findViewById(R.id.card_close, EmuiButton.class);
            FoldingScreenUtils.adjustLayout(ll);
            FoldingScreenUtils.adjustButtons(giveFriendsBtn, cardOwnBtn, enterServierBtn, closeBtn);
        }
    }

    /**
     * Returns without changes while the cancel-order button is visible; otherwise the cancel,
     * enable and fake-enable buttons are passed to FoldingScreenUtils together.
     */
    private void updateCancelButtons() {
        EmuiButton cancelButton = findViewById(R.id.btn_cancel_order, EmuiButton.class);
        if (cancelButton != null && cancelButton.getVisibility() == View.VISIBLE) {
            return;
        }
        EmuiButton equityEnterButton = findViewById(R.id.btn_enable, EmuiButton.class);
        EmuiButton equityEnterFakeButton = findViewById(R.id.btn_enable_fake, EmuiButton.class);
        FoldingScreenUtils.adjustButtons(cancelButton, equityEnterButton, equityEnterFakeButton);
    }

    /**
     * Reads the extras, makes sure cardData is non-null, then builds the view model and presenter.
     * Both read cardData, so the null fallback below must run before them.
     */
    private void initData(DetailsPresentCardLayoutBinding dataBinding) {
        needsInitialQuery = true;
        boolean isFromTravel = false;
        Intent intent = getIntent();
        String shId = "";
        cardData = new RecordCouponDetail();
        if (intent != null) {
            // A serialized details_data extra takes priority over a card_data JSON string; with
            // neither, cardData stays an empty RecordCouponDetail and cardRecord stays null.
            if (intent.hasExtra("details_data")) {
                cardData = BundleParser.parse(
                        intent.getSerializableExtra("details_data"), RecordCouponDetail.class);
            } else if (intent.hasExtra("card_data")) {
                String cardString = intent.getStringExtra("card_data");
                cardRecord = JsonUtils.parseObject(cardString, PresentCardRecord.class);
                String orderId = PresentCardUtils2.getOrderIdFromRecord(cardRecord);
                if (Logger2.isDebugEnabled()) {
                    Logger2.debug(TAG, "pushData orderId: " + " " + orderId);
                }
                cardData = new RecordCouponDetail(cardRecord, orderId);
            } else {
                Logger2.warn(TAG, "parseRecordData fail,Intent Extra err.");
            }

            // isFromTravel feeds only the debug log below; initAutoExecutePart works out travel
            // from the record's bizType instead.
            isFromTravel = intent.getIntExtra("jump_from", 0) == 1;
            fromWhere = intent.getStringExtra("from");
            jumpFrom = intent.getIntExtra("jump_from", 0);
            shId = intent.getStringExtra("shId");
            needQueryAccelerate = intent.getBooleanExtra("need_query_accelerate", true);
            Logger2.debug(TAG, "mfromWhere ::" + fromWhere);
            prePageSecond = intent.getStringExtra("prePageSecond");
        }
        Logger2.debug(TAG, "isFromTravel: " + isFromTravel);

        View rootView = dataBinding.getRoot();
        // Kept in a field so that onResume can show or hide it.
        buttonLayout = ViewUtils2.findViewOfType(rootView, R.id.btn_layout, View.class);
        ScrollView scrollViewLayout = ViewUtils2
                .findViewOfType(rootView, R.id.scroll_view, ScrollView.class);
        if (cardData == null) {
            cardData = new RecordCouponDetail();
        }
        initAutoExecutePart(rootView, cardData);
        pageState = new CardViewModel();
        // The presenter receives pageState, cardData, cardRecord and the intent values; pageState
        // and the presenter are set on the binding at the end of this method.
        cardPresenter = new DetailsEventHandler(this, pageState, cardData, cardRecord, fromWhere, shId, jumpFrom, prePageSecond);
        // With a record the page keeps its app-bar title. Otherwise overscroll is disabled and the
        // status bar made transparent, going full-screen unless the theme adapter is needed, in
        // which case StatusBarUtils paints it transparent instead.
        if (cardRecord != null) {
            dataBinding.setTitle(getResources().getString(R.string.details_app_bar_title));
        } else {
            if (scrollViewLayout != null) {
                scrollViewLayout.setOverScrollMode(View.OVER_SCROLL_NEVER);
            }
            setStatusBarColor(R.color.transparent);
            if (!SysUtils.needsThemeAdapter()) {
                setFullScreenWindow();
            } else {
                StatusBarUtils.setStatusBarColor(ResourceUtils.getColor(R.color.transparent),
                        this);
            }
        }
        dataBinding.setDetail(pageState);
        dataBinding.setCard(cardPresenter);
    }

    /**
     * Chooses coverages and a 0/1 type from the record's source type, then defers layout setup
     * until the layout is attached to a window. Example: source 1 with a non-experience coupon
     * gives type 1 and the coupon's coverages; source 5 gives type 0 and the product's coverages;
     * source 2 returns and adds no listener.
     */
    private void initAutoExecutePart(View rootView, RecordCouponDetail data) {
        AutoExecuteOrderFrameLayout layout = ViewUtils2
                .findViewOfType(rootView, R.id.arrival_exe_view, AutoExecuteOrderFrameLayout.class);
        if (layout == null) {
            Logger2.warn(TAG, "view is null");
            return;
        }
        String orderId = data.getOrderId();
        ArrayList<Coverage> coverages = new ArrayList<>();
        ArrivalExecuteStatus cardStatus = data.getCouponInfo();
        if (Logger2.isDebugEnabled() && cardStatus != null) {
            Logger2.debug(TAG, "initAutoExecutePart status store:" + cardStatus.store());
        }
        int type = data.getBizType();
        // Travel is decided from bizType 2 before the variable is reused for the 0/1 value passed
        // to the layout.
        boolean isTravel = type == 2;
        type = 0;
        // This local hides the field of the same name; it holds the record's source type, not the
        // intent's "jump_from".
        int jumpFrom = data.getSourceType();
        if (jumpFrom == 1) {
            // 券：取券的覆盖范围
            CouponInfo2 coupon = data.getFeeInfo();
            if (coupon != null) {
                if (coupon.isExperienceCoupon()) {
                    Logger2.warn(TAG, "experience coupon, ignore");
                    return;
                }
                // Copied into a new ArrayList, the type the builder's setter takes. A null coupon
                // leaves the list empty, but the type is still 1.
                coverages = new ArrayList<>(coupon.getCoverages());
            }
            type = 1;
        } else if (jumpFrom == 3 || jumpFrom == 5 || jumpFrom == 6) {
            // 产品：取产品的覆盖范围
            Product2 product = data.getFeeDetail();
            if (product != null) {
                coverages = new ArrayList<>(product.getCoverages());
            }
            type = 0;
        } else {
            Logger2.warn(TAG, "activated service type, ignore");
            return;
        }

        // initView2 runs from onWindowAttached, so it happens once the layout has a window and
        // again on any later attach; detaching does nothing.
        layout.getViewTreeObserver().addOnWindowAttachListener(
                new AttachListenerBuilder().setLayout(layout)
                        .setOrderId(orderId)
                        .setCoverages(coverages)
                        .setCardStatus(cardStatus)
                        .setType(type)
                        .setFromTravel(isTravel));
    }

    /**
     * Its setters return this for chaining, and the same object is the attach listener, holding
     * the values captured in initAutoExecutePart.
     */
    class AttachListenerBuilder implements ViewTreeObserver.OnWindowAttachListener {
        private AutoExecuteOrderFrameLayout layout;
        private String orderId;
        private ArrivalExecuteStatus cardStatus;
        private ArrayList<Coverage> coverages;
        private int type;
        private boolean fromTravel;

        AttachListenerBuilder setFromTravel(boolean fromTravel) {
            this.fromTravel = fromTravel;
            return this;
        }

        AttachListenerBuilder setCardStatus(ArrivalExecuteStatus cardStatus) {
            this.cardStatus = cardStatus;
            return this;
        }

        AttachListenerBuilder setCoverages(ArrayList<Coverage> coverages) {
            this.coverages = coverages;
            return this;
        }

        AttachListenerBuilder setType(int type) {
            this.type = type;
            return this;
        }

        AttachListenerBuilder setOrderId(String orderId) {
            this.orderId = orderId;
            return this;
        }

        AttachListenerBuilder setLayout(AutoExecuteOrderFrameLayout layout) {
            this.layout = layout;
            return this;
        }

        @Override
        public void onWindowAttached() {
            if (layout != null) {
                layout.initView2(DetailsPresentCardActivity.this, orderId, cardStatus, coverages,
                        type, fromTravel);
            }
        }

        @Override
        public void onWindowDetached() {

        }
    }

    /**
     * 查询赠送卡后跳转详情页.
     *
     * @param activity 调用窗口.
     * @param orderId  订单号.
     */
    public static void jump2PresentCardDetail(final BaseActivity activity, final String orderId,
                                              int from, final Action2 errorCallback, String prePageSecond) {
        // An activity that is not alive gets no dialog and no query. Otherwise the dialog is shown
        // first and onCardRecordResult dismisses it when the query finishes.
        if (!ActivityUtils2.isActivityAlive(activity)) {
            Logger2.warn(TAG, "jump2PresentCardDetail: activity is inValid");
            return;
        }
        ProgressDialogBuilder progressDialogBuilder = new ProgressDialogBuilder();
        progressDialogBuilder.setTitle(ResourceUtils
                .getString(R.string.present_card_jumping_text));
        progressDialogBuilder.show2(activity);
        // The result is handled in onCardRecordResult, where every failure path calls
        // errorCallback, so callers must pass a non-null one.
        CashCardCouponService.get().queryPresentCardRecord(orderId).thenAccept(
                presentCardRecord -> onCardRecordResult(progressDialogBuilder, errorCallback,
                        activity, from, prePageSecond, presentCardRecord));
    }

    private static void onCardRecordResult(ProgressDialogBuilder progressDialogBuilder,
                                           Action2 errorCallback, BaseActivity activity, int from,
                                           String prePageSecond, AsyncTasks.TaskResult<CommonResult<PresentCardRecord>> presentCardRecord) {
        // 关闭等待框
        if (progressDialogBuilder.isShowing()) {
            progressDialogBuilder.dismiss();
        }

        // A failed task or a missing result gives the null default, which takes the failure toast
        // path.
        CommonResult<PresentCardRecord> commonResult = CallResults
                .getResult2(presentCardRecord, (CommonResult<PresentCardRecord>) null);
        if (commonResult == null) {
            Logger2.warn(TAG, "jump2PresentCardDetail: commonResult is null");
            ToastUtils
                    .showShortTextToast(ResourceUtils.getString(R.string.get_present_card_failed));
            errorCallback.call();
            return;
        }
        // Only code 0 goes on. Codes 90000, 90006 and 90013 share the nererrot_tip_txt toast, and
        // any other code shows get_present_card_failed.
        switch (commonResult.getCode()) {
            case 0:
                break;
            case 90000:
            case 90006:
            case 90013:
                ToastUtils.showShortTextToast(ResourceUtils.getString(R.string.nererrot_tip_txt));
                errorCallback.call();
                return;
            default:
                ToastUtils
                        .showShortTextToast(ResourceUtils.getString(R.string.get_present_card_failed));
                errorCallback.call();
                return;
        }
        PresentCardRecord cardRecord = commonResult.getData();
        if (cardRecord == null) {
            Logger2.error(TAG, "PresentCardRecord is null");
            ToastUtils.showShortTextToast(ResourceUtils.getString(R.string.get_present_card_failed));
            errorCallback.call();
            return;
        }
        // Clears the stored bill data that refreshData later looks up by order id, then opens the
        // detail page.
        RecordBillStateUtils.clearBillData();
        Logger2.debug(TAG, "jumpPresentCardDetailsActivity before cardRecord :" + cardRecord);
        jumpPresentCardDetail(activity, cardRecord, from, prePageSecond);
    }

    /**
     * 统一跳详情页
     */
    public static void jumpPresentCardDetail(Activity activity, PresentCardRecord record, int from, String prePageSecond) {
        // Always passes false for needQueryAccelerate, so pages opened here never start the
        // accelerate query in onCreate.
        startPresentCardDetail(activity, record, from, false, prePageSecond);
    }

    /**
     * The record travels as JSON under "card_data", so the new page takes that branch of initData.
     * "details_data" is not set, so refreshData's invoice branch returns early for such a page.
     */
    public static void startPresentCardDetail(Activity activity, PresentCardRecord record, int from, boolean needQueryAccelerate, String prePageSecond) {
        Intent intent = new Intent(activity, DetailsPresentCardActivity.class);
        intent.putExtra("jump_from", from);
        intent.putExtra("need_query_accelerate", needQueryAccelerate);
        intent.putExtra("card_data", JsonUtils.toJson(record));
        intent.putExtra("prePageSecond", prePageSecond);
        BaseActivity.startActivitySafely(activity, intent);
    }

    /**
     * 从发票界面返回详情界面刷新数据.
     */
    private void refreshData() {
        // Called on every onResume. With "jump_from" 3 it re-parses "details_data", saves its bill
        // state and pushes it to the presenter. Otherwise the first saved map holding cardData's
        // order id sets its coupon type. Example: list [{A:2},{B:1}] and order B sets coupon type
        // 1, notifies the presenter and stops the loop.
        Intent intent = getIntent();
        if (intent == null) {
            Logger2.warn(TAG, "intent is null");
            return;
        }
        boolean isFromInvoice = intent.getIntExtra("jump_from", 0) == 3;
        Logger2.info(TAG, "refreshDataIfFromInvoice, isInvoice: " + isFromInvoice);
        if (isFromInvoice) {
            if (!intent.hasExtra("details_data")) {
                Logger2.warn(TAG, "intent hasExtra false");
                return;
            }
            // Replaces cardData with a fresh object from the extra on each such resume.
            cardData = BundleParser.parse(
                    intent.getSerializableExtra("details_data"), RecordCouponDetail.class);
            if (cardData != null) {
                RecordBillStateUtils.saveBillState(cardData.getOrderId(),
                        cardData.getCouponType());
                Logger2.info(TAG, "isFromInvoice billStatus: " + cardData.getCouponType());
                if (cardPresenter != null) {
                    cardPresenter.onPresentRecord(cardData);
                }
            }
        } else {
            if (cardData == null) {
                Logger2.warn(TAG, "data is null");
                return;
            }
            String orderId = cardData.getOrderId();
            List<HashMap<String, Integer>> billList = RecordBillStateUtils.getBillData();
            Logger2.info(TAG, "is not FromInvoice billStatus: " + cardData.getCouponType()
                    + " list size: " + CollectionUtils.sizeOfCollection(billList));
            for (HashMap<String, Integer> billMap : billList) {
                if (!billMap.containsKey(orderId)) {
                    continue;
                }
                int invoiceBillStatus = billMap.get(orderId);
                Logger2.info(TAG, "find order id, billStatus: " + invoiceBillStatus);
                cardData.setCouponType(invoiceBillStatus);

                if (cardPresenter != null) {
                    cardPresenter.onPresentRecord(cardData);
                }
                break;
            }
        }
    }

    /**
     * 全屏 布局顶到状态栏，非深色模式下状态栏文字图标为黑色
     */
    private void setFullScreenWindow() {
        // Dark theme or night mode leaves out LIGHT_STATUS_BAR; otherwise it is added, giving dark
        // status bar icons over the full-screen layout.
        Window window = getWindow();
        if (window != null) {
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            View decorView = window.getDecorView();
            if (decorView != null) {
                decorView.setSystemUiVisibility(
                        (SysUtils.isDarkTheme() || SysUtils.isNightMode())
                                ? View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                : View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                                | View.SYSTEM_UI_FLAG_LAYOUT_STABLE
                                | View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR);
            }
        }
    }

    private void setStatusBarColor(int resId) {
        if (statusBarHelper == null) {
            statusBarHelper = new ProductUtils(this);
        }
        statusBarHelper.setTranslucent(true);
        statusBarHelper.setColor(resId);
    }

    @Override
    public LinkedHashMap<String, String>
        getPageInfo(HiAnalyticPageInfoGetter.LifeState lifeState)
    {
        // Returns the same parameters for every lifeState, built only from prePageSecond.
        return PageStatisticsEvent.commonParamsWithPrePage(prePageSecond);
    }

    @Override
    public void onBackPressed()
    {
        // A custom action for fromWhere consumes the back press. Otherwise jumpFrom chooses the
        // destination; example: 6 opens the travel page and skips super.onBackPressed.
        if (FileUriUtils.hasCustomAction(this, fromWhere))
        {
            Logger2.info(TAG, "click has custom");
            return;
        }
        if (jumpFrom == 4 || jumpFrom == 7)
        {
            navigateToMainTab(this, 0);
            return;
        }
        else if (jumpFrom == 6)
        {
            navigateToMainTravel(this);
            return;
        }
        else
        {
            super.onBackPressed();
        }
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
        // Redoes the folding-screen button layout after a size or orientation change.
        updateCancelButtons();
        updateCardButtons();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger2.info(TAG, "onCreate");
        // With the theme adapter the bar is transparent with light icons; otherwise black.
        // initData may repaint it later on the path without a record.
        if (SysUtils.needsThemeAdapter()) {
            StatusBarUtils.setStatusBarDarkIcons(false, this);
            StatusBarUtils.setStatusBarColor(ResourceUtils.getColor(R.color.transparent),
                    this);
        } else {
            StatusBarUtils.setStatusBarColor(ResourceUtils.getColor(R.color.black),
                    this);
        }

        DetailsPresentCardLayoutBinding dataBinding = DataBindingUtil.setContentView(this,
                R.layout.details_present_card_layout);
        // Returning here skips initData and the event registration, leaving pageState and
        // cardPresenter null.
        if (dataBinding == null) {
            Logger2.error(TAG, "dataBinding is null.");
            return;
        }
        initData(dataBinding);

        // savedInstanceState is null on first creation and non-null when the activity is
        // recreated.
        AccelerateListDialog.restoreFromBundle(this, savedInstanceState);
        // Needs jumpFrom 7 and the flag; jumpPresentCardDetail always clears the flag, while
        // startPresentCardDetail lets its caller choose.
        if (7 == jumpFrom && needQueryAccelerate)
        {
            AccelerateProducts service = new AccelerateProducts();
            service.getAccelerateData(null);
        }
        // Registered after initData so the handlers find cardData and pageState set; onDestroy
        // removes both ids.
        EventDispatcher.getInstance().registerHandler(66, this);
        EventDispatcher.getInstance().registerHandler(154, this);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        EventDispatcher.getInstance().unregisterHandler(66, this);
        EventDispatcher.getInstance().unregisterHandler(154, this);
    }

    @Override
    protected void onResume() {
        super.onResume();
        // Evaluated on each resume: the button layout is hidden while the view model shows its
        // hint and visible otherwise.
        if (!pageState.isShowHint()) {
            ViewUtils2.setVisibilityValue(buttonLayout, View.VISIBLE);
        } else {
            ViewUtils2.setVisibilityValue(buttonLayout, View.GONE);
        }
        // For a custom "from", cardData goes to the presenter on the first resume only, before
        // refreshData may update it.
        if (FileUriUtils.hasCustomFrom(fromWhere) && needsInitialQuery) {
            cardPresenter.onPresentRecord(cardData);
            needsInitialQuery = false;
        }
        refreshData();
    }

    @Override
    protected void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    protected void onStart() {
        super.onStart();
        Logger2.info(TAG, "onStart");
        // Foreground is set true here and false in onStop, so it is true only while the page is
        // started.
        UIServiceBusMethod.setForeground(true);
    }

    @Override
    protected void onStop() {
        super.onStop();
        Logger2.info(TAG, "onStop");
        UIServiceBusMethod.setForeground(false);
    }

    @Override
    public void onEvent(int eventId, Bundle bundle) {
        Logger2.info(TAG, "handleEvent event: " + eventId);
        // Closes the page when the bundle has type 0 or 1 and an order id equal to cardData's;
        // with jumpFrom 7 the main tab 0 opens first. Example: type 1 with a matching id finishes
        // the page, while type 2 is ignored.
        if (eventId == 66) {
            Logger2.info(TAG, "NORMAL_PRODUCT_EXPIRED");
            if (bundle == null) {
                Logger2.warn(TAG, "bundle is null");
                return;
            }

            if (cardData == null) {
                Logger2.warn(TAG, "data is null");
                return;
            }

            int type = bundle.getInt("type");
            String orderId = bundle.getString("orderId");
            Logger2.info(TAG, "type: " + type);
            if (type != 0 && type != 1) {
                Logger2.warn(TAG, "ignore");
                return;
            }

            // An empty order id, or one for another order, leaves the page open.
            if (StringUtils3.isEmpty(orderId) || !orderId.equals(cardData.getOrderId())) {
                return;
            }

            Logger2.info(TAG, "finish mJumpFrom = " + jumpFrom);
            if (7 == jumpFrom) {
                navigateToMainTab(this, 0);
            }
            finish();
        } else if (eventId == 154) {
            // If no authorisation is needed or no card data is loaded, the prompt is cleared;
            // otherwise it follows whether the service's coverage needs auth.
            if (!UserAuthService.get().needAuth() || null == cardData) {
                Logger2.debug(TAG, "dot not needAuth");
                pageState.setShowTip(false);
                return;
            }
            // The tip follows whether the loaded record's coverage passes the area check.
            pageState.setShowTip(UserAuthService.get().isHkAndMacaoArea(cardData.getCoverage()));
        }
    }
}
