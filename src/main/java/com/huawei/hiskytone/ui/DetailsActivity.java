/*
 * Shows the details of one record: a coupon, a product order or a present-card record, chosen from
 * the launching intent's extras. The record is bound to a DetailsViewModel and a
 * DetailsEventHandler through data binding. The static jump helpers build that intent, with a
 * record serialized under "details_data" or a card as JSON under "card_data"; jumpServiceDetails
 * picks a helper from the service type, first querying the present card asynchronously when the
 * order carries a present card id. onCreate parses the extras and wires the views, and each
 * onResume refreshes button visibility and bill status. An expiry event (66) closes the page when
 * its order id matches the record; it is registered in onCreate and unregistered in onDestroy.
 */
package com.huawei.hiskytone.ui;

import android.app.Activity;
import android.content.Intent;
import android.content.res.Configuration;
import android.os.Build;
import android.os.Bundle;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.view.WindowManager;
import android.widget.LinearLayout;
import android.widget.ScrollView;

import androidx.annotation.RequiresApi;
import androidx.databinding.DataBindingUtil;

import com.huawei.android.vsim.VSim;
import com.huawei.android.vsim.interfaces.message.ActivatedOrder;
import com.huawei.android.vsim.interfaces.message.AvailableOrder;
import com.huawei.android.vsim.interfaces.message.AvailableServiceData;
import com.huawei.android.vsim.interfaces.message.CouponInfo;
import com.huawei.android.vsim.interfaces.message.Product;
import com.huawei.android.vsim.interfaces.message.RecordCouponDetailData;
import com.huawei.android.vsim.model.CommonResult;
import com.huawei.hicloud.base.utils.ArrayUtils;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.base.service.serverinterface.been.ArrivalExecuteStatus;
import com.huawei.hiskytone.base.service.serverinterface.been.Coverage;
import com.huawei.hiskytone.components.bus.UIServiceBusMethod;
import com.huawei.hiskytone.databinding.DetailsEventHandler;
import com.huawei.hiskytone.databinding.DetailsLayoutBinding;
import com.huawei.hiskytone.utils.FoldingScreenUtils;
import com.huawei.hiskytone.utils.RecordBillStateUtils;
import com.huawei.hiskytone.utils.SystemBarTintManager;
import com.huawei.hiskytone.utils.UiUtils;
import com.huawei.hiskytone.viewmodel.DetailsViewModel;
import com.huawei.hiskytone.vsim.utils.PresentCardUtils;
import com.huawei.skytone.framework.ability.concurrent.Action0;
import com.huawei.skytone.framework.ability.concurrent.Consumer;
import com.huawei.skytone.framework.ability.concurrent.Promise;
import com.huawei.skytone.framework.ability.event.Dispatcher;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.SimpleProgressDialog;
import com.huawei.skytone.framework.utils.PromiseUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.SysUtils;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.framework.utils.ViewUtils;
import com.huawei.skytone.support.data.model.PresentCardRecord;
import com.huawei.skytone.widget.emui.EmuiButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;

/**
 * 记录详情页面的Activity
 */
public class DetailsActivity extends UiBaseActivity implements Dispatcher.Handler {
    /**
     * Created only in initViews; onResume reads it, so it relies on initViews having run.
     */
    private DetailsViewModel viewModel;
    /**
     * The record on screen; initViews never leaves it null, but refreshDataIfFromInvoice can
     * reassign it from a cast that may yield null.
     */
    private RecordCouponDetailData couponDetailData;
    /**
     * The "from" extra, used by UiUtils.isFromOutside in onResume and by UiUtils.handleCustomBack
     * on back press.
     */
    private String fromWhere;

    /**
     * Shown or hidden on every resume from the view model's isButtonHidden.
     */
    private View buttonLayout;
    private DetailsEventHandler eventHandler;
    /**
     * Set true by initViews and cleared after the first eventHandler.init in onResume, so that
     * init runs at most once per instance although onResume repeats.
     */
    private boolean needInit;

    /**
     * The "jump_from" extra, default 0; the code treats 1 as travel, 3 as invoice, 4 and 7 as
     * returning to the main page on back, 6 as navigateBack, and 7 also triggers the accelerate
     * request in onCreate.
     */
    private int jumpFrom;
    /**
     * Defaults to true, then overwritten from the "need_query_accelerate" extra when an intent is
     * present.
     */
    private boolean needQueryAccelerate = true;
    /**
     * Non-null only when launched with "card_data"; it switches initViews to the app-bar title and
     * skips the immersive status-bar styling.
     */
    private PresentCardRecord presentCardRecord;
    /**
     * Created lazily by setStatusBarColor and reused afterwards.
     */
    private SystemBarTintManager systemBarTintManager;

    @Override
    public void onSaveInstanceState(Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.i("DetailsActivity", "onCreate");
        // Window features must be requested before setContentView below, or the platform throws.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Full-screen devices draw content under a transparent navigation bar; other devices get a
        // black one.
        if (SysUtils.isFullScreenDevice()) {
            setLayoutInNavigationBar(true);
            setNavigationBarColor(ResUtils.getColor(R.color.transparent));
        } else {
            setNavigationBarColor(ResUtils.getColor(R.color.black));
        }
        DetailsLayoutBinding dataBinding = DataBindingUtil.setContentView(this, R.layout.details_layout);
        // Returning here skips initViews, the accelerate request and the event registration.
        if (dataBinding == null) {
            Logger.e("DetailsActivity", "dataBinding is null.");
            return;
        }
        initViews(dataBinding);

        AccelerateListDialog.restoreState(this, savedInstanceState);

        // 7：购买产品成功界面跳转而来
        if (7 == jumpFrom && needQueryAccelerate) {
            // This check comes after initViews because jumpFrom and needQueryAccelerate are read
            // from the intent there; callers pass need_query_accelerate=false to suppress the
            // request.
            new AccelerateProducts().request(null);
        }

        // 66：普通产品过期事件
        Dispatcher.getInstance().register(66, this);
    }


    /**
     * 沉浸式状态栏，内容延伸到状态栏下，满足条件时状态栏字体深色
     */
    @RequiresApi(api = Build.VERSION_CODES.LOLLIPOP)
    private void applyImmersiveLayout() {
        Window window = getWindow();
        if (null != window) {
            // Lets the window draw the system bar backgrounds itself, so the transparent tint set
            // by setStatusBarColor lets the content show through.
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);

            View decorView = window.getDecorView();
            if (null != decorView) {
                // LAYOUT_STABLE with LAYOUT_FULLSCREEN lays content out under the status bar while
                // keeping insets stable; the light-status-bar flag (dark icons) is added only
                // outside dark mode and on non-legacy systems.
                int options = View.SYSTEM_UI_FLAG_LAYOUT_STABLE | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN;
                if (!SysUtils.isDarkMode() && !SysUtils.isLegacySystem()) {
                    options |= View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR;
                }
                decorView.setSystemUiVisibility(options);
            }
        }
    }

    private void setStatusBarColor(int colorRes) {
        // One manager per activity; tint is re-enabled on every call before the colour is applied.
        if (null == systemBarTintManager) {
            systemBarTintManager = new SystemBarTintManager(this);
        }
        systemBarTintManager.setStatusBarTintEnabled(true);
        systemBarTintManager.setStatusBarTintResource(colorRes);
    }

    @Override
    public void onStart() {
        super.onStart();
        Logger.i("DetailsActivity", "onStart");
        // Marks the UI as in the foreground while this activity is started; onStop clears the
        // flag.
        UIServiceBusMethod.setForeground(true);
    }

    @Override
    public void onStop() {
        super.onStop();
        Logger.i("DetailsActivity", "onStop");
        UIServiceBusMethod.setForeground(false);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Pairs with the register call in onCreate, so the dispatcher stops delivering events to a
        // destroyed activity.
        Dispatcher.getInstance().unregister(66, this);
    }

    @Override
    public void onResume() {
        super.onResume();
        // Visibility is recomputed from the view model on every resume rather than fixed once at
        // creation.
        if (!viewModel.isButtonHidden()) {
            ViewUtils.setVisibility(buttonLayout, View.VISIBLE);
        } else {
            ViewUtils.setVisibility(buttonLayout, View.GONE);
        }

        // Only pages opened from outside get eventHandler.init, and only on their first resume.
        if (UiUtils.isFromOutside(fromWhere) && needInit) {
            eventHandler.init();
            needInit = false;
        }
        // Runs on every resume so bill status saved by an invoice flow elsewhere is applied when
        // returning here.
        refreshDataIfFromInvoice();

    }

    private void initViews(DetailsLayoutBinding dataBinding) {
        // Reset on every initViews so the first onResume after creation may run the outside-launch
        // init.
        needInit = true;
        Intent intent = getIntent();

        // Default empty record, kept when the intent has neither "details_data" nor "card_data".
        couponDetailData = new RecordCouponDetailData();

        // Used only for logging below.
        boolean isFromTravel = false;
        String shId = "";
        if (null != intent) {
            if (intent.hasExtra("details_data")) {
                // A cast that fails gives null here; it falls back to an empty record below.
                // refreshDataIfFromInvoice can still set it to null, so onEvent2 and it check
                // for null.
                couponDetailData = ClassCastUtils.cast(intent.getSerializableExtra("details_data"),
                    RecordCouponDetailData.class);
            } else if (intent.hasExtra("card_data")) {
                // The card arrives as a JSON string written by jumpPresentCardDetailsActivity; the
                // record shown is built from the card and the order id taken from it.
                presentCardRecord = JsonUtils.fromJson(intent.getStringExtra("card_data"), PresentCardRecord.class);
                String orderId = PresentCardUtils.getOrderId(presentCardRecord);
                if (Logger.isDebugEnabled()) {
                    Logger.d("DetailsActivity", "pushData orderId: " + " " + orderId);
                }
                couponDetailData = new RecordCouponDetailData(presentCardRecord, orderId);
            } else {
                Logger.w("DetailsActivity", "parseRecordData fail,Intent Extra err.");
            }
            // The same extra is read twice: compared with 1 here, and kept as jumpFrom on the next
            // lines.
            isFromTravel = intent.getIntExtra("jump_from", 0) == 1;
            fromWhere = intent.getStringExtra("from");
            jumpFrom = intent.getIntExtra("jump_from", 0);
            shId = intent.getStringExtra("shId");
            needQueryAccelerate = intent.getBooleanExtra("need_query_accelerate", true);
            Logger.d("DetailsActivity", "mfromWhere ::" + fromWhere);
        }

        Logger.d("DetailsActivity", "isFromTravel: " + isFromTravel);

        View view = dataBinding.getRoot();
        buttonLayout = ViewUtils.findView(view, R.id.btn_layout, View.class);
        ScrollView scrollView = ViewUtils.findView(view, R.id.scroll_view, ScrollView.class);

        // Guarantees a non-null record for initAutoExecutePart and the event handler below.
        if (couponDetailData == null) {
            couponDetailData = new RecordCouponDetailData();
        }
        // Uses only the record, so it can run before the view model and handler exist.
        initAutoExecutePart(view, couponDetailData);

        viewModel = new DetailsViewModel();

        // The handler keeps this record reference; later changes reach it through
        // eventHandler.refresh.
        eventHandler = new DetailsEventHandler(this, viewModel, couponDetailData, presentCardRecord, fromWhere, shId, jumpFrom);
        // Card records show the app-bar title; other records get no overscroll effect, a
        // transparent status bar, and either the immersive layout (non-full-screen devices) or a
        // transparent navigation bar (full-screen devices).
        if (presentCardRecord != null) {
            dataBinding.setTitle(this.getResources().getString(R.string.details_app_bar_title));
        } else {
            if (null != scrollView) {
                scrollView.setOverScrollMode(View.OVER_SCROLL_NEVER);
            }
            setStatusBarColor(R.color.transparent);
            if (!SysUtils.isFullScreenDevice()) {
                applyImmersiveLayout();
            } else {
                setNavigationBarColor(ResUtils.getColor(R.color.transparent));
            }
        }
        dataBinding.setViewModel(viewModel);
        dataBinding.setEventHandler(eventHandler);
    }

    /**
     * 跳转到会员详情页面
     *
     * @param activity 当前所在的页面
     * @param record   请求详情页面需要的参数对象
     * @param jumpFrom 跳转来源
     */
    public static void jumpDetailsActivity(Activity activity, RecordCouponDetailData record, int jumpFrom) {
        // Defaults needAccAct to true, so the accelerate request runs when jumpFrom is 7.
        jumpDetailsActivity(activity, record, jumpFrom, true);
    }

    /**
     * 跳转到会员详情页面
     *
     * @param activity   当前所在的页面
     * @param record     请求详情页面需要的参数对象
     * @param jumpFrom   跳转来源
     * @param needAccAct 是否要外拉加速
     */
    public static void jumpDetailsActivity(Activity activity, RecordCouponDetailData record,
            int jumpFrom, boolean needAccAct) {
        // An invalid source activity means no launch; only a warning is logged.
        if (!BaseActivity.isActivityValid(activity)) {
            Logger.w("DetailsActivity", "jumpDetailsActivity activity is invalid , from: " + jumpFrom);
            return;
        }
        Intent intent = new Intent(activity, DetailsActivity.class);
        intent.putExtra("jump_from", jumpFrom);
        intent.putExtra("need_query_accelerate", needAccAct);
        // Stored as a Serializable under "details_data"; initViews and refreshDataIfFromInvoice
        // read it back with ClassCastUtils.cast.
        intent.putExtra("details_data", record);
        BaseActivity.startActivitySafely(activity, intent);
    }

    /**
     * Decides whether the auto-execute section is set up and with what data. Type 1 coupons use
     * the coupon's coverages with serviceType 1; types 3, 5 and 6 use the product's coverages with
     * serviceType 0; experience coupons and every other type return without adding a listener, so
     * the section is never initialised. Example: a type 5 record with origin 2 gives serviceType 0
     * and isFromInvoice true.
     */
    private void initAutoExecutePart(View view, RecordCouponDetailData recordCouponDetailData) {
        AutoExecuteOrderFrameLayout autoExecuteOrderFrameLayout = ViewUtils
                .findView(view, R.id.arrival_exe_view, AutoExecuteOrderFrameLayout.class);

        if (autoExecuteOrderFrameLayout == null) {
            Logger.w("DetailsActivity", "view is null");
            return;
        }

        String orderId = recordCouponDetailData.getOrderId();

        // Stays an empty list when the coupon info or product is null.
        ArrayList<Coverage> coverages = new ArrayList<>();
        ArrivalExecuteStatus status = recordCouponDetailData.getArrivalExecuteStatus();
        if (Logger.isDebugEnabled() && null != status) {
            Logger.d("DetailsActivity", "initAutoExecutePart status store:" + status.store());
        }

        int serviceType = 0;

        boolean isFromInvoice = recordCouponDetailData.getOrigin() == 2;

        int couponType = recordCouponDetailData.getType();
        if (couponType == 1) {
            CouponInfo couponInfo = recordCouponDetailData.getCouponInfo();
            if (null != couponInfo) {
                if (couponInfo.isExperienceCoupon()) {
                    Logger.w("DetailsActivity", "experience coupon, ignore");
                    return;
                }
                // Copied into an ArrayList because the listener's setter takes that type.
                coverages = new ArrayList<>(couponInfo.getCoverages());
            }
            serviceType = 1;
        } else if (couponType == 3
                || couponType == 5
                || couponType == 6) {
            Product product = recordCouponDetailData.getProduct();
            if (product != null) {
                coverages = new ArrayList<>(product.getCoverages());
            }
        } else {
            Logger.w("DetailsActivity", "activated service type, ignore");
            return;
        }

        // Initialisation is deferred until the layout is attached to a window, and then receives
        // this activity as its context.
        ViewTreeObserver.OnWindowAttachListener listener = new WindowAttachListener()
                .setLayout(autoExecuteOrderFrameLayout)
                .setOrderId(orderId)
                .setCoverages(coverages)
                .setStatus(status)
                .setServiceType(serviceType)
                .setFromInvoice(isFromInvoice);
        autoExecuteOrderFrameLayout.getViewTreeObserver().addOnWindowAttachListener(listener);
    }

    /**
     * Collects the arguments for AutoExecuteOrderFrameLayout.init through chained setters, each
     * returning this, and hands them over in onWindowAttached.
     */
    class WindowAttachListener implements ViewTreeObserver.OnWindowAttachListener {
        private AutoExecuteOrderFrameLayout autoExecuteOrderFrameLayout;
        private String orderId;
        private ArrayList<Coverage> coverages;
        private ArrivalExecuteStatus status;
        private int serviceType;
        private boolean isFromInvoice;

        WindowAttachListener setLayout(AutoExecuteOrderFrameLayout autoExecuteOrderFrameLayout) {
            this.autoExecuteOrderFrameLayout = autoExecuteOrderFrameLayout;
            return this;
        }

        WindowAttachListener setOrderId(String orderId) {
            this.orderId = orderId;
            return this;
        }

        WindowAttachListener setCoverages(ArrayList<Coverage> coverages) {
            this.coverages = coverages;
            return this;
        }

        WindowAttachListener setStatus(ArrivalExecuteStatus status) {
            this.status = status;
            return this;
        }

        WindowAttachListener setServiceType(int serviceType) {
            this.serviceType = serviceType;
            return this;
        }

        WindowAttachListener setFromInvoice(boolean isFromInvoice) {
            this.isFromInvoice = isFromInvoice;
            return this;
        }

        @Override
        public void onWindowAttached() {
            // The layout is null only if setLayout was never called; initAutoExecutePart always
            // sets it.
            if (null != autoExecuteOrderFrameLayout) {
                autoExecuteOrderFrameLayout.init(DetailsActivity.this, orderId, status, coverages,
                        serviceType, isFromInvoice);
            }
        }

        /**
         * Nothing is released on detach.
         */
        @Override
        public void onWindowDetached() {

        }
    }

    @Override
    public void onEvent2(int what, Bundle bundle) {
        // Only event 66, the one registered in onCreate, is handled; other codes fall through.
        switch (what) {
            case 66:
                Logger.i("DetailsActivity", "NORMAL_PRODUCT_EXPIRED");
                if (null == bundle) {
                    Logger.w("DetailsActivity", "bundle is null");
                    return;
                }

                if (couponDetailData == null) {
                    Logger.w("DetailsActivity", "data is null");
                    return;
                }
                // Bundle.getInt returns 0 for a missing key, so an event without "type" passes the
                // check below as type 0.
                int type = bundle.getInt("type");
                String id = bundle.getString("orderId");
                Logger.i("DetailsActivity", "type: " + type);
                if (type != 0 && type != 1) {
                    Logger.w("DetailsActivity", "ignore");
                    return;
                }
                //只针对当前页面过期情况，直接关闭当前页面。
                if (!StringUtils.isEmpty(id)) {
                    if (id.equals(couponDetailData.getOrderId())) {
                        Logger.i("DetailsActivity", "finish mJumpFrom = " + jumpFrom);
                        if (7 == jumpFrom) {
                            backToMainPage(DetailsActivity.this, 0);
                        }
                        finish();
                    }
                }
                break;
        }
    }

    /**
     * 当开票盖印跳转进来时，需要在onResume时再次刷新数据
     */
    private void refreshDataIfFromInvoice() {
        // Invoice launches reload the record from the intent and save its bill status; other
        // launches apply any saved status for the same order.
        Intent intent = getIntent();
        if (intent == null) {
            Logger.w("DetailsActivity", "intent is null");
            return;
        }
        // A jump_from of 3 marks a launch from the invoice flow.
        boolean isFromInvoice = (intent.getIntExtra("jump_from", 0)) == 3;
        Logger.i("DetailsActivity", "refreshDataIfFromInvoice, isInvoice: " + isFromInvoice);
        if (isFromInvoice) {
            if (!intent.hasExtra("details_data")) {
                Logger.w("DetailsActivity", "intent hasExtra false");
                return;
            }
            // Re-read from the intent on every resume, so the intent's record replaces the one in
            // memory each time.
            couponDetailData = ClassCastUtils.cast(intent.getSerializableExtra("details_data"),
                RecordCouponDetailData.class);

            if (null != couponDetailData) {
                // Saved keyed by order id so that detail pages for the same order opened by other
                // routes pick up this status on resume.
                RecordBillStateUtils.saveBillState(couponDetailData.getOrderId(), couponDetailData.getBillStatus());
                Logger.i("DetailsActivity", "isFromInvoice billStatus: " + couponDetailData.getBillStatus());

                if (null != eventHandler) {
                    eventHandler.refresh(couponDetailData);
                }
            }
        } else {
            if (couponDetailData == null) {
                Logger.w("DetailsActivity", "data is null");
                return;
            }
            String id = couponDetailData.getOrderId();

            // The first map holding the order id wins because of the break. Example: for
            // [{A:1},{A:2}] and order A, the bill status becomes 1.
            List<HashMap<String, Integer>> billStateList = RecordBillStateUtils.getBillStateList();
            Logger.i("DetailsActivity", "is not FromInvoice billStatus: " + couponDetailData.getBillStatus()
                    + " list size: " + ArrayUtils.size(billStateList));
            for (HashMap<String, Integer> billMap : billStateList) {
                if (billMap.containsKey(id)) {
                    int billStatus = billMap.get(id);
                    Logger.i("DetailsActivity", "find order id, billStatus: " + billStatus);
                    couponDetailData.setBillStatus(billStatus);

                    if (null != eventHandler) {
                        eventHandler.refresh(couponDetailData);
                    }
                    break;
                }
            }
        }
    }

    /**
     * 获取Activity用固定的场景标识
     */
    public interface FromScene {
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        // On a configuration change, such as folding or unfolding, both button groups are laid out
        // again.
        super.onConfigurationChanged(newConfig);
        adjustButtonsForFolding();
        adjustCardButtonsForFolding();
    }

    private void adjustButtonsForFolding() {
        EmuiButton cancelButton = findView(R.id.btn_cancel_order, EmuiButton.class);
        // The main buttons are adjusted only when the cancel button is missing or not visible.
        if (cancelButton != null && cancelButton.getVisibility() == View.VISIBLE) {
            return;
        }
        FoldingScreenUtils.adjustButtons(cancelButton,
            findView(R.id.btn_enable, EmuiButton.class),
            findView(R.id.btn_enable_fake, EmuiButton.class));
    }

    private void adjustCardButtonsForFolding() {
        LinearLayout cardsButtonLinear = findView(R.id.card_btn_layout, LinearLayout.class);
        // The card button row is adjusted only while it is visible.
        if (cardsButtonLinear != null && cardsButtonLinear.getVisibility() == View.VISIBLE) {
            EmuiButton giveButton = findView(R.id.give_friend, EmuiButton.class);
            EmuiButton haveButton = findView(R.id.card_own_user, EmuiButton.class);
            EmuiButton goButton = findView(R.id.card_enter_service, EmuiButton.class);
            EmuiButton cancelButton = findView(R.id.card_close, EmuiButton.class);
            FoldingScreenUtils.adjustLayout(cardsButtonLinear);
            FoldingScreenUtils.adjustButtons(giveButton, haveButton, goButton, cancelButton);
        }
    }

    @Override
    public void onBackPressed() {
        // Custom back handling for the launch source takes priority; otherwise jumpFrom 4 or 7
        // returns to the main page, 6 navigates back, and anything else uses the default back
        // behaviour.
        if (UiUtils.handleCustomBack(this, this.fromWhere)) {
            Logger.i("DetailsActivity", "click has custom");
            return;
        }
        if (jumpFrom == 4 || jumpFrom == 7) {
            backToMainPage(DetailsActivity.this, 0);
        } else if (jumpFrom == 6) {
            navigateBack(DetailsActivity.this);
        } else {
            super.onBackPressed();
        }
    }

    /**
     * 跳转到翻牌详情页面
     *
     * @param activity       当前所在的页面
     * @param cardRecord     翻牌成功的记录实体类.
     * @param jumpFrom       跳转来源标识.
     * @param needAccelerate 外拉加速标识
     */
    public static void jumpPresentCardDetailsActivity(Activity activity, PresentCardRecord cardRecord,
            int jumpFrom, boolean needAccelerate) {
        Intent intent = new Intent(activity, DetailsActivity.class);
        intent.putExtra("jump_from", jumpFrom);
        intent.putExtra("need_query_accelerate", needAccelerate);
        // The card is sent as a JSON string; initViews parses it back into a PresentCardRecord.
        intent.putExtra("card_data", JsonUtils.toJson(cardRecord));
        BaseActivity.startActivitySafely(activity, intent);
    }

    /***
     * 跳转到翻牌详情页面
     * @param activity 当前所在的页面
     * @param cardRecord 翻牌成功的记录实体类.
     * @param jumpFrom 跳转来源标识.
     */
    public static void jumpPresentCardDetailsActivity(Activity activity, PresentCardRecord cardRecord, int jumpFrom) {
        // Defaults needAccelerate to false, whereas jumpDetailsActivity defaults it to true.
        DetailsActivity.jumpPresentCardDetailsActivity(activity, cardRecord, jumpFrom, false);
    }

    /***
     * 抽象判断AVAILABLE_ORDER和ACTIVATED_ORDER的情况
     *
     * @param service      AVAILABLE_ORDER和ACTIVATED_ORDER的封装
     * @param jumpFrom     跳转来源标识.
     * @param failCallback 信息不完整时的回调
     */
    public static void jumpServiceDetails(AvailableServiceData service, int jumpFrom, final Action0 failCallback) {
        // A null callback becomes a no-op, so later failure paths can call it without a check.
        Action0 callback = failCallback;
        if (callback == null) {
            // 默认空回调
            callback = new Action0() {
                @Override
                public void call() {

                }
            };
        }
        // Fetched once; every launch below starts from this activity.
        BaseActivity currentActivity = BaseActivity.getTopActivity();
        if (service == null) {
            Logger.w("DetailsActivity", "availableServiceData is null");
            callback.call();
            return;
        }

        Logger.d("DetailsActivity", "type:" + service.getType());
        // 如果是优惠券
        if (service.isType(2)) {
            if (service.getCouponInfo() == null) {
                Logger.w("DetailsActivity", "couponInfo is null.");
                callback.call();
                return;
            }
            jumpDetailsActivity(currentActivity, new RecordCouponDetailData(service.getCouponInfo()), jumpFrom);
        } else if (service.getType() == 4) {
            if (service.getActivatedCoupon() == null) {
                Logger.w("DetailsActivity", "activatedCoupon is null.");
                callback.call();
                return;
            }
            jumpDetailsActivity(currentActivity, new RecordCouponDetailData(service.getActivatedCoupon()), jumpFrom);
        } else if (service.getType() == 3) {
            ActivatedOrder activatedOrder = service.getActivatedOrder();
            if (activatedOrder == null) {
                Logger.w("DetailsActivity", "activatedOrder is null.");
                callback.call();
                return;
            }

            // 有翻牌卡ID时先查询翻牌记录再跳转
            String orderId = activatedOrder.getPresentCardId();
            // With no present card id the page opens directly; otherwise the card is queried
            // first.
            if (StringUtils.isEmpty(orderId)) {
                jumpDetailsActivity(currentActivity, new RecordCouponDetailData(activatedOrder), jumpFrom);

            } else {
                jump2PresentCardDetail((BaseActivity)currentActivity, orderId, jumpFrom, callback);
            }
        } else {
            AvailableOrder availableOrder = service.getAvailableOrder();
            if (availableOrder == null) {
                Logger.w("DetailsActivity", "availableOrder is null.");
                callback.call();
                return;
            }

            // 有翻牌卡ID时先查询翻牌记录再跳转
            String orderId = availableOrder.getPresentCardId();
            if (StringUtils.isEmpty(orderId)) {
                jumpDetailsActivity(currentActivity, new RecordCouponDetailData(availableOrder), jumpFrom);

            } else {
                jump2PresentCardDetail((BaseActivity)currentActivity, orderId, jumpFrom, callback);
            }
        }
    }

    /**
     * 跳转到翻牌记录详情页面
     *
     * @param activity 当前所在的页面
     * @param id       请求详情页面需要的参数
     * @param jumpFrom 跳转来源
     */
    private static void jump2PresentCardDetail(final BaseActivity activity, String id,
            final int jumpFrom, final Action0 failCallback) {
        // An invalid activity returns without calling failCallback.
        if (activity == null || !activity.isValid()) {
            Logger.w("DetailsActivity", "jump2PresentCardDetail: activity is inValid");
            return;
        }

        // The progress dialog stays up while the query runs and is dismissed first in the
        // callback, whatever the outcome.
        final SimpleProgressDialog progressDialog = new SimpleProgressDialog();
        progressDialog.setMessage(ResUtils.getString(R.string.present_card_jumping_text));
        progressDialog.show(activity);

        VSim.getService().queryPresentCard(id).thenAccept(
                new Consumer<Promise.Result<CommonResult<PresentCardRecord>>>() {
            @Override
            public void accept(Promise.Result<CommonResult<PresentCardRecord>> result) {
                if (progressDialog.isShowing()) {
                    progressDialog.dismiss();
                }
                // A null here means the promise gave no usable result; every failure path below
                // shows a toast and calls failCallback.
                CommonResult<PresentCardRecord> commonResult = PromiseUtils.getResult(result,null);
                if (commonResult == null) {
                    Logger.w("DetailsActivity", "jump2PresentCardDetail: commonResult is null");
                    ToastUtils.showToast(ResUtils.getString(R.string.get_present_card_failed));
                    failCallback.call();
                    return;
                }

                int code = commonResult.getCode();
                if (code != 0){
                    // These three codes show the nererrot_tip_txt message; any other nonzero code
                    // shows the generic failure message.
                    if (code == 90000
                            || code == 90006
                            || code == 90013) {
                        ToastUtils.showToast(ResUtils.getString(R.string.nererrot_tip_txt));
                    } else {
                        ToastUtils.showToast(ResUtils.getString(R.string.get_present_card_failed));
                    }
                    failCallback.call();
                    return;
                }
                PresentCardRecord cardRecord = commonResult.getData();
                if (cardRecord == null) {
                    Logger.e("DetailsActivity", "PresentCardRecord is null");
                    ToastUtils.showToast(ResUtils.getString(R.string.get_present_card_failed));
                    failCallback.call();
                    return;
                }
                // Saved bill state is cleared before the card page opens. The three-argument
                // overload then launches it with needAccelerate false.
                RecordBillStateUtils.clear();
                Logger.d("DetailsActivity", "jumpPresentCardDetailsActivity before cardRecord :" + cardRecord);
                DetailsActivity.jumpPresentCardDetailsActivity(activity, cardRecord, jumpFrom);
            }
        });
    }
}
