/*
 * Shows the detail page for one order or coupon record that is still within its validity period,
 * built from either a serialized RecordCouponDetail extra or a JSON card-record extra. Callers
 * launch it through startDetailsActivity, which packs the jump source, accelerate flag, record and
 * previous page id into the intent. onCreate reads these in initData, binds a CardViewModel and a
 * DetailsEventHandler that share that model to the data-binding layout, and registers for events
 * 66 and 154, which onDestroy unregisters. Each onResume shows or hides the button row, may push
 * the record to the handler once, and reapplies the latest stored bill state. An app bar offset
 * listener swaps the status bar colour and notifies the handler as the header scrolls, and a
 * window-attach listener starts the auto-execute view.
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

import androidx.databinding.DataBindingUtil;

import com.google.android.material.appbar.AppBarLayout;
import com.huawei.hiskytone.annotation.StatisticPage;
import com.huawei.hiskytone.annotation.UpdateCache;
import com.huawei.hiskytone.api.service.HiAnalyticPageInfoGetter;
import com.huawei.hiskytone.base.service.serverinterface.been.Coverage;
import com.huawei.hiskytone.controller.utils.RecordBillStateUtils;
import com.huawei.hiskytone.model.hianalytics.PageStatisticsEvent;
import com.huawei.hiskytone.model.http.skytone.response.ArrivalExecuteStatus;
import com.huawei.hiskytone.model.http.skytone.response.CouponInfo2;
import com.huawei.hiskytone.model.http.skytone.response.Product2;
import com.huawei.hiskytone.ui.databinding.DetailsAvailableBinding;
import com.huawei.hiskytone.utils.FileUriUtils;
import com.huawei.hiskytone.utils.ProductUtils;
import com.huawei.hms.network.networkkit.api.CardViewModel;
import com.huawei.hiskytone.components.bus.UIServiceBusMethod;
import com.huawei.hms.network.networkkit.api.RecordCouponDetail;
import com.huawei.hms.network.networkkit.api.DetailsEventHandler;
import com.huawei.hms.network.networkkit.api.BundleParser;
import com.huawei.hms.network.networkkit.api.PresentCardUtils2;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.StatusBarUtils;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.SystemBarUtils;
import com.huawei.hms.network.networkkit.api.UserAuthService;
import com.huawei.hiskytone.utils.FoldingScreenUtils;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ActivityUtils;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.framework.utils.SysUtils;
import com.huawei.skytone.support.data.model.PresentCardRecord;
import com.huawei.skytone.widget.emui.EmuiButton;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.LinkedHashMap;
import java.util.List;

/**
 * 有效期内券详情
 * 可用详情信息输入
 */
@StatisticPage("com.huawei.hiskytone.ui.DetailsAvailableActivity")
@UpdateCache("UserAuthStateMemoryCache")
public class DetailsAvailableActivity extends UiBaseActivity
        implements EventDispatcher.EventListener, HiAnalyticPageInfoGetter {
    /**
     * Log tag shared by the static launcher and the instance methods.
     */
    private static final String TAG = "DetailsAvailableActivity";
    /**
     * 投屏卡片跳转注入参数
     */
    private CardViewModel mSkyToneViewModel;
    /**
     * 投屏卡片流程处理handler
     */
    private DetailsEventHandler mHidlinkPresenter;
    /**
     * Created lazily on the first applyStatusBarColor call and reused after that.
     */
    private ProductUtils mStatusBarManager;
    /**
     * 详情数据信息
     */
    private RecordCouponDetail mData;
    /**
     * 跳转过来的上一级来源
     */
    private int mJumpFrom;
    /**
     * 投屏相关使用
     */
    private PresentCardRecord mPresentCardRecord;
    /**
     * Value of the "from" extra, or null when it is absent; FileUriUtils uses it to decide custom
     * back handling and resume refresh, and it is also passed to the handler.
     */
    private String mFromWhere;
    /**
     * onResume时是否还需要刷新卡片
     */
    private boolean mNeedQueryOnResume;

    /**
     * 是否需要去查询是否加速
     */
    private boolean mNeedQueryAccelerate = true;
    /**
     * Button row found under the binding root; onResume shows it only while the view model is not
     * showing a hint.
     */
    private View mBtnLayout;
    /**
     * Null when the layout has no arrival_exe_view, and then no attach listener is registered.
     */
    private AutoExecuteOrderFrameLayout mAutoExecuteView;
    /**
     * Kept so that onDestroy can remove the same listener instance it registered.
     */
    private AttachListenerBuilder mAttachListenerBuilder;
    /**
     * Records which of the two status bar states is applied, so onAppBarOffsetChanged acts only
     * when the state flips and not on every offset callback.
     */
    private boolean isAppBarScrolled;
    /**
     * The "prePageSecond" extra, used for page statistics and passed to the handler; null when the
     * extra is absent.
     */
    private String mPrePageSecond;

    /**
     * Launches with no previous page id and with the accelerate query enabled.
     */
    public static void jumpDetails(final Activity activity, final RecordCouponDetail data, final int jumpFrom) {
        startDetailsActivity(activity, null, data, jumpFrom, true);
    }

    /**
     * 跳转到详情界面
     *
     * @param activity    当前activity
     * @param prePageId   前置页面ID
     * @param intentData  数据
     * @param jumpFrom    跳转来源
     */
    public static void jumpDetailsWithPrePage(final Activity activity, final String prePageId, final RecordCouponDetail intentData, final int jumpFrom) {
        // Same as jumpDetails, but also records prePageId for page statistics.
        startDetailsActivity(activity, prePageId, intentData, jumpFrom, true);
    }

    /**
     * 跳转到详情界面，是否做加速查询
     *
     * @param activity             Activity
     * @param prePageId            String
     * @param intentData           RecordCouponDetail
     * @param jumpFrom             int
     * @param needQueryAccelerate  boolean
     */
    public static void startDetailsActivity(final Activity activity, final String prePageId, final RecordCouponDetail intentData, final int jumpFrom,
        final boolean needQueryAccelerate) {
        // A dead or finishing activity should not start another, so the launch is dropped with a
        // warning.
        if (!ActivityUtils.isActivityAlive(activity)) {
            Logger.warn(TAG, "jumpDetailsActivity activity is invalid , from: " + jumpFrom);
            return;
        }

        final Intent intent = new Intent(activity, DetailsAvailableActivity.class);
        // 记录跳转来源
        intent.putExtra("jump_from", jumpFrom);
        // initData reads this back with a default of true; onCreate queries acceleration only when
        // this is true and the jump source is 7.
        intent.putExtra("need_query_accelerate", needQueryAccelerate);
        // 传数据
        intent.putExtra("details_data", intentData);
        // A null prePageId stores a null extra, which initData reads back as null.
        intent.putExtra("prePageSecond", prePageId);
        BaseActivity.startActivitySafely(activity, intent);
    }

    @Override
    public void onConfigurationChanged(final Configuration newConfig) {
        // After a configuration change, such as a fold state change, both button groups are
        // re-laid out through FoldingScreenUtils.
        super.onConfigurationChanged(newConfig);
        hideActionButtons();
        hideCardButtons();
    }

    /**
     * 校验卡片按钮是否显示，如果显示则隐藏
     */
    private void hideCardButtons() {
        // Only when the card button row exists and is visible are the row and its four buttons
        // passed to FoldingScreenUtils; otherwise nothing changes.
        final LinearLayout booleanLl = findViewById(R.id.card_btn_layout, LinearLayout.class);
        if (booleanLl != null && booleanLl.getVisibility() == View.VISIBLE) {
            final EmuiButton btnGiveFriend = findViewById(R.id.give_friend, EmuiButton.class);
            final EmuiButton btnIntoCard = findViewById(R.id.card_own_user, EmuiButton.class);
            final EmuiButton btnEnableNow = findViewById(R.id.card_enter_service, EmuiButton.class);
            final EmuiButton btnClose = findViewById(R.id.card_close, EmuiButton.class);
            FoldingScreenUtils.adjustLayout(booleanLl);
            FoldingScreenUtils.adjustButtons(btnGiveFriend, btnIntoCard, btnEnableNow, btnClose);
        }
    }

    /**
     * 取消订单按钮未显示时，隐藏操作按钮
     */
    private void hideActionButtons() {
        // 月度取消自动续费按钮
        final EmuiButton btnCancelOrder = findViewById(R.id.btn_cancel_order, EmuiButton.class);
        // While the cancel-order button is visible, the buttons are left as they are. Otherwise it
        // is passed to adjustButtons with the two enable buttons, and it may be null at that
        // point.
        if (btnCancelOrder != null && btnCancelOrder.getVisibility() == View.VISIBLE) {
            return;
        }
        // 其余按钮全部隐藏
        final EmuiButton enableBtn = findViewById(R.id.btn_enable, EmuiButton.class);
        final EmuiButton enableBtnMarigin = findViewById(R.id.btn_enable_fake, EmuiButton.class);
        FoldingScreenUtils.adjustButtons(btnCancelOrder, enableBtn, enableBtnMarigin);
    }

    @Override
    public void onEvent(int eventId, final Bundle arg) {
        Logger.info(TAG, "handleEvent event: " + eventId);
        // Event 66 closes this page only when the bundle's type is 0 or 1 and its orderId equals
        // the current record's order id; events for other orders are ignored.
        if (eventId == 66) {
            Logger.info(TAG, "NORMAL_PRODUCT_EXPIRED");
            if (null == arg) {
                Logger.warn(TAG, "bundle is null");
                return;
            }
            if (null == mData) {
                Logger.warn(TAG, "data is null");
                return;
            }
            final int type = arg.getInt("type");
            final String orderId = arg.getString("orderId");
            Logger.info(TAG, "type: " + type);
            if (type != 0 && type != 1) {
                Logger.warn(TAG, "ignore");
                return;
            }

            // An empty or different order id returns silently, without a log.
            if (StringUtils3.isEmpty(orderId) || !orderId.equals(mData.getOrderId())) {
                return;
            }

            Logger.info(TAG, "finish mJumpFrom = " + mJumpFrom);
            // With jump source 7, main tab 0 is opened before finishing, which matches the
            // back-press handling for that source.
            if (7 == mJumpFrom) {
                navigateToMainTab(this, 0);
            }
            finish();
        } else if (eventId == 154) {
            // The auth requirement is recomputed on each event 154, as the presenter's updateNeedAuth
            // does; when auth is not needed or data is missing it is cleared.
            if (UserAuthService.get().needAuth() && null != mData) {
                // The tip flag receives the result of the area check on the record's coverage, so
                // needing auth alone does not show the tip.
                mSkyToneViewModel.setShowTip(UserAuthService.get()
                        .isHkAndMacaoArea(mData.getCoverage()));
            } else {
                Logger.debug(TAG, "dot not needAuth");
                mSkyToneViewModel.setShowTip(false);
            }
        }
    }

    @Override
    public void onBackPressed() {
        // When FileUriUtils reports a custom back action for this source, the press is consumed
        // and no navigation happens here.
        if (FileUriUtils.hasCustomBackAction(this, mFromWhere)) {
            Logger.info(TAG, "click has custom");
            return;
        }
        // Sources 4 and 7 go to main tab 0, and 6 goes to the travel page. Any other value,
        // including the default 0 when the extra was missing, uses the normal back behaviour.
        if (mJumpFrom == 4 || mJumpFrom == 7) {
            navigateToMainTab(this, 0);
        } else if (mJumpFrom == 6) {
            navigateToMainTravel(this);
        } else {
            super.onBackPressed();
        }
    }

    @Override
    protected void onSaveInstanceState(final Bundle outState) {
        super.onSaveInstanceState(outState);
    }

    @Override
    public LinkedHashMap<String, String> getPageInfo(final HiAnalyticPageInfoGetter.LifeState state) {
        // Reports the common parameters plus the previous page id, which is null before initData
        // runs or when the extra is absent.
        return PageStatisticsEvent.commonParamsWithPrePage(mPrePageSecond);
    }

    @Override
    protected void onCreate(final Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        Logger.info(TAG, "onCreate");
        // Android requires window features to be requested before content is set, so this must
        // stay ahead of the data-binding setContentView below.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Without the theme adapter the status bar starts black; with it, the bar mode is set to
        // false and the colour to transparent. initData may change the colour again afterwards.
        if (!SysUtils.needsThemeAdapter()) {
            StatusBarUtils.setStatusBarColor(ResourceUtils.getColor(R.color.black), DetailsAvailableActivity.this);
        } else {
            StatusBarUtils.setStatusBarMode(false, this);
            StatusBarUtils.setStatusBarColor(ResourceUtils.getColor(R.color.transparent), DetailsAvailableActivity.this);
        }
        final DetailsAvailableBinding dataBinding = DataBindingUtil
                .setContentView(this, R.layout.details_available_layout);

        // Returning here skips initData, the event registration and the app bar listener.
        if (dataBinding == null) {
            Logger.error(TAG, "dataBinding is null.");
            return;
        }

        // initData must run first because it sets mJumpFrom and mNeedQueryAccelerate, which the
        // accelerate check below reads.
        initData(dataBinding);
        AccelerateListDialog.restoreFromBundle(this, savedInstanceState);

        if (7 == mJumpFrom && mNeedQueryAccelerate) {
            // 查询是否加速
            new AccelerateProducts().getAccelerateData(null);
        }
        // Registering this listener routes events 66 and 154 to onEvent until onDestroy
        // unregisters them.
        EventDispatcher.getInstance().registerHandler(66, this);
        EventDispatcher.getInstance().registerHandler(154, this);
        // Runs after setContentView so that findViewById can locate the app bar and the content
        // view.
        initAppBarListener();
    }

    private void initData(final DetailsAvailableBinding dataBinding) {
        // Allows onResume to push the record to the handler once; onResume clears this after doing
        // so.
        mNeedQueryOnResume = true;
        final Intent intent = getIntent();
        // Only logged below; it is true when jump_from is 1.
        boolean fromTravelTab = false;
        String shId = "";
        mData = new RecordCouponDetail();
        // mData starts as an empty RecordCouponDetail so later code has an object even without an intent;
        // a details_data extra that fails to parse falls back to it below. refreshData can still set
        // it to null, which is why onEvent and refreshData check it.
        if (intent != null) {
            // 判读是从哪个有效期内券详情页跳转
            if (intent.hasExtra("details_data")) {
                // A failed parse can yield null, which is replaced by an empty record further
                // down.
                mData = BundleParser.parseSerializable(
                        intent.getSerializableExtra("details_data"),
                        RecordCouponDetail.class);
            } else if (intent.hasExtra("card_data")) {
                final String panelData = intent.getStringExtra("card_data");
                // A parsed card record makes mPresentCardRecord non-null, which later selects the
                // titled layout branch and is also passed to the handler.
                mPresentCardRecord = JsonUtils.fromJson(panelData, PresentCardRecord.class);
                final String orderId = PresentCardUtils2.getOrderIdFromRecord(mPresentCardRecord);
                if (Logger.isDebugEnabled()) {
                    Logger.debug(TAG, "pushData orderId:  " + orderId);
                }
                mData = new RecordCouponDetail(mPresentCardRecord, orderId);
            } else {
                Logger.warn(TAG, "parseRecordData fail,Intent Extra err.");
            }
            fromTravelTab = intent.getIntExtra("jump_from", 0) == 1;
            mFromWhere = intent.getStringExtra("from");
            // Defaults to 0 when the extra is missing, which onBackPressed treats as the normal
            // back path.
            mJumpFrom = intent.getIntExtra("jump_from", 0);
            // getStringExtra returns null when the extra is missing, so shId can end up null
            // despite its "" default.
            shId = intent.getStringExtra("shId");
            // Defaults to true, which matches the launchers that always set this extra.
            mNeedQueryAccelerate = intent.getBooleanExtra("need_query_accelerate", true);
            Logger.debug(TAG, "mfromWhere ::" + mFromWhere);
            mPrePageSecond = intent.getStringExtra("prePageSecond");
        }
        Logger.debug(TAG, "isFromTravel: " + fromTravelTab);
        View view = dataBinding.getRoot();
        mBtnLayout = ViewUtils2.findViewOfType(view, R.id.btn_layout, View.class);
        // Guarantees a non-null record before initAutoExecutePart and the handler constructor
        // dereference it.
        if (mData == null) {
            mData = new RecordCouponDetail();
        }
        initAutoExecutePart(view, mData);

        mSkyToneViewModel = new CardViewModel();
        // The handler shares the same view model that is bound to the layout below and that
        // onEvent and onResume read.
        mHidlinkPresenter = new DetailsEventHandler(this, mSkyToneViewModel, mData,
                mPresentCardRecord, mFromWhere, shId, mJumpFrom, mPrePageSecond);
        // A card-record page gets a title. Other pages get a transparent status bar through
        // ProductUtils, followed by either the system UI flags or StatusBarUtils depending on the
        // theme adapter.
        if (mPresentCardRecord != null) {
            // 设置详情页面标题
            dataBinding.setTitle(getResources().getString(R.string.details_app_bar_title));
        } else {
            applyStatusBarColor(R.color.transparent);
            if (!SysUtils.needsThemeAdapter()) {
                setTransparentStatusBar();
            } else {
                StatusBarUtils.setStatusBarColor(ResourceUtils.getColor(R.color.transparent), this);
            }
        }
        // 初始化数据状态操作器
        dataBinding.setNetworkModel(mSkyToneViewModel);
        // 绑定数据触发操作
        dataBinding.setNetworkInfo(mHidlinkPresenter);
    }

    private void initAppBarListener() {
        // A layout without app_bar gets neither the offset listener nor the content offset below.
        AppBarLayout appBarLayout = findViewById(R.id.app_bar, AppBarLayout.class);
        if (appBarLayout == null) {
            return;
        }
        AppBarLayout.OnOffsetChangedListener listener =
            (AppBarLayout appBar, int verticalOffset) -> onAppBarOffsetChanged(appBar, verticalOffset);
        appBarLayout.addOnOffsetChangedListener(listener);
        // The lambda captures this activity, so it is removed on destroy to stop the app bar from
        // keeping a reference to the activity.
        addDestroyListener(() -> removeAppBarListener(appBarLayout, listener));
        View contentView = findViewById(R.id.ll_details_content);
        // The content is shifted down by the value from getStatusBarHeightOrDefault, with the
        // common_notify_height dimension supplied as its default.
        contentView.setY(SystemBarUtils.getStatusBarHeightOrDefault(ApplicationContextHolder.getContext(),
                ResourceUtils.getDimensionPixelSize(R.dimen.common_notify_height)));
    }

    private void onAppBarOffsetChanged(AppBarLayout appBar, int verticalOffset) {
        // Treats the header as expanded when the offset is 0 or the collapsed fraction |offset| /
        // totalScrollRange is under 0.2. For example, with a range of 400, an offset of -60 gives
        // 0.15, which counts as expanded, while -100 gives 0.25, which counts as scrolled.
        if (verticalOffset == 0 || ((float) Math.abs(verticalOffset)) / appBar.getTotalScrollRange() < 0.2) {
            // Acts only on a transition; repeated offsets within the same state return early.
            if (!isAppBarScrolled) {
                return;
            }
            isAppBarScrolled = false;
            // Tells the handler the header went back to expanded, then restores the transparent
            // status bar.
            mHidlinkPresenter.onSwitchChanged(false);
            StatusBarUtils.setStatusBarMode(false, this);
            setStatusBarColor(ResourceUtils.getColor(R.color.transparent));
        } else {
            if (isAppBarScrolled) {
                return;
            }
            isAppBarScrolled = true;
            mHidlinkPresenter.onSwitchChanged(true);
            // A light, non-night theme gets the app bar sub-background colour; otherwise
            // details_black is used.
            setStatusBarColor(!SysUtils.isDarkTheme() && !SysUtils.isNightMode()
                ? ResourceUtils.getColor(R.color.h_color_appbar_subbg)
                : ResourceUtils.getColor(R.color.details_black));
        }
    }

    /**
     * Static, so the destroy callback that calls it captures no activity reference of its own.
     */
    private static void removeAppBarListener(AppBarLayout appBarLayout, AppBarLayout.OnOffsetChangedListener listener) {
        appBarLayout.removeOnOffsetChangedListener(listener);
    }

    private void initAutoExecutePart(View view, final RecordCouponDetail detailsData) {
        mAutoExecuteView = ViewUtils2.findViewOfType(view, R.id.arrival_exe_view, AutoExecuteOrderFrameLayout.class);
        if (mAutoExecuteView == null) {
            Logger.warn(TAG, "view is null");
            return;
        }
        final String orderId = detailsData.getOrderId();
        ArrivalExecuteStatus statusInfo = detailsData.getCouponInfo();
        if (Logger.isDebugEnabled() && statusInfo != null) {
            Logger.debug(TAG, "initAutoExecutePart status store:" + statusInfo.store());
        }
        final int detailsDataType = detailsData.getBizType();
        // True only for bizType 2, and passed on as the builder's flag.
        boolean ignoreSwitch = detailsDataType == 2;
        // Starts as an empty list, so the view never receives null coverages when the fee data is
        // missing or empty.
        ArrayList<Coverage> coverages = new ArrayList<>();
        final int productType = detailsData.getSourceType();
        final int type;
        // Source type 1 takes the coupon branch with type 1, and types 3, 5 and 6 take the product
        // branch with type 0. Any other source type returns without a listener, so the
        // auto-execute view is never initialised.
        if (productType == 1) {
            CouponInfo2 couponInfo = detailsData.getFeeInfo();
            if (couponInfo != null) {
                // Experience coupons also return before any listener is registered.
                if (couponInfo.isExperienceCoupon()) {
                    Logger.warn(TAG, "experience coupon, ignore");
                    return;
                }
                List<Coverage> temp = couponInfo.getCoverages();
                if (!CollectionUtils.isCollectionEmpty(temp)) {
                    // The copy turns whatever List the coupon returns into the ArrayList the
                    // builder takes.
                    coverages = new ArrayList<>(temp);
                }
            }
            type = 1;
        } else if (productType == 3 || productType == 5 || productType == 6) {
            Product2 product = detailsData.getFeeDetail();
            if (product != null) {
                List<Coverage> temp = product.getCoverages();
                if (!CollectionUtils.isCollectionEmpty(temp)) {
                    coverages = new ArrayList<>(temp);
                }
            }
            type = 0;
        } else {
            Logger.warn(TAG, "activated service type, ignore");
            return;
        }
        mAttachListenerBuilder = new AttachListenerBuilder().setExecuteView(mAutoExecuteView)
                .setOrderId(orderId).setCoverages(coverages).setStatusInfo(statusInfo)
                .setType(type).setFlag(ignoreSwitch);
        // initView2 runs from the listener when the view's window attaches, not here.
        mAutoExecuteView.getViewTreeObserver().addOnWindowAttachListener(mAttachListenerBuilder);
    }

    @Override
    protected void onDestroy() {
        super.onDestroy();
        // Matches the two registrations made in onCreate.
        EventDispatcher.getInstance().unregisterHandler(66, this);
        EventDispatcher.getInstance().unregisterHandler(154, this);
        // Both may be null when initAutoExecutePart returned early, in which case nothing was
        // registered.
        if (mAutoExecuteView != null && mAttachListenerBuilder != null) {
            mAutoExecuteView.getViewTreeObserver().removeOnWindowAttachListener(
                    mAttachListenerBuilder);
        }
    }

    @Override
    protected void onResume() {
        super.onResume();

        // The button row is visible only while the view model is not showing a hint.
        if (!mSkyToneViewModel.isShowHint()) {
            ViewUtils2.setVisibilityValue(mBtnLayout, View.VISIBLE);
        } else {
            ViewUtils2.setVisibilityValue(mBtnLayout, View.GONE);
        }
        // Pushes the record to the handler once, on the first resume, and only for sources that
        // FileUriUtils marks as needing a refresh.
        if (FileUriUtils.needRefreshOnResume(mFromWhere) && mNeedQueryOnResume) {
            mHidlinkPresenter.onPresentRecord(mData);
            mNeedQueryOnResume = false;
        }
        // Runs on every resume, so the bill state is re-read each time the page comes back.
        refreshData();
    }

    private void refreshData() {
        final Intent intent = getIntent();
        if (intent == null) {
            Logger.warn(TAG, "intent is null");
            return;
        }
        final int jumpFrom = intent.getIntExtra("jump_from", 0);
        // Jump source 3 marks a page opened from the invoice flow. The record is then re-parsed
        // from details_data on each resume, and its coupon type is saved as the bill state for
        // that order.
        boolean isFromInvoice = jumpFrom == 3;
        Logger.info(TAG, "refreshDataIfFromInvoice, isInvoice: " + isFromInvoice);
        // 如果是从开票界面返回旧的里面不包含最新的开票状态，需要单独处理下
        if (isFromInvoice) {
            if (!intent.hasExtra("details_data")) {
                Logger.warn(TAG, "intent hasExtra false");
                return;
            }

            // This replaces mData and can leave it null, which the null checks in onEvent and in
            // the other branch here handle.
            mData = BundleParser.parseSerializable(
                    intent.getSerializableExtra("details_data"), RecordCouponDetail.class);
            if (mData != null) {
                // The saved state is what non-invoice pages read back through getBillData below.
                RecordBillStateUtils.saveBillState(mData.getOrderId(), mData.getCouponType());

                Logger.info(TAG, "isFromInvoice billStatus: " + mData.getCouponType());
                if (mHidlinkPresenter != null) {
                    mHidlinkPresenter.onPresentRecord(mData);
                }
            }
        } else {
            if (mData == null) {
                Logger.warn(TAG, "data is null");
                return;
            }
            // 如果不是开票界面返回的，取已记录的最新开票状态
            final String orderId = mData.getOrderId();
            // Each map pairs an order id with a bill status. The first map that contains this
            // order wins: it overwrites the coupon type and re-presents the record. With no match,
            // the record is left unchanged.
            final List<HashMap<String, Integer>> list = RecordBillStateUtils.getBillData();
            Logger.info(TAG,
                    "is not FromInvoice billStatus: " + mData.getCouponType() + " list size: "
                            + CollectionUtils.sizeOfCollection(list));
            for (HashMap<String, Integer> hashMap : list) {
                if (hashMap.containsKey(orderId)) {
                    final int billStatus = hashMap.get(orderId);
                    Logger.info(TAG, "find order id, billStatus: " + billStatus);
                    mData.setCouponType(billStatus);
                    if (mHidlinkPresenter != null) {
                        mHidlinkPresenter.onPresentRecord(mData);
                    }
                    break;
                }
            }
        }
    }

    @Override
    protected void onStart() {
        super.onStart();

        Logger.info(TAG, "onStart");
        // Visibility is reported true between onStart and onStop so the UI service bus knows whether
        // this page is on screen.
        UIServiceBusMethod.setForeground(true);
    }
    @Override
    protected void onStop() {
        super.onStop();

        Logger.info(TAG, "onStop");
        UIServiceBusMethod.setForeground(false);
    }

    private void setStatusBarColor(int color) {
        Window window = getWindow();
        // When the window is null, the colour change is skipped silently.
        if (null != window) {
            // Android applies Window.setStatusBarColor only when FLAG_TRANSLUCENT_STATUS is
            // cleared and FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS is set, so both flags are adjusted
            // first.
            window.clearFlags(WindowManager.LayoutParams.FLAG_TRANSLUCENT_STATUS);
            window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
            window.setStatusBarColor(color);
        }
    }

    private void setTransparentStatusBar() {
        Window window = getWindow();
        if (null == window) {
            return;
        }
        window.addFlags(WindowManager.LayoutParams.FLAG_DRAWS_SYSTEM_BAR_BACKGROUNDS);
        View decorView = window.getDecorView();
        if (null == decorView) {
            return;
        }
        // Dark status bar icons are requested only in a light, non-night theme. Both branches keep
        // the fullscreen and stable layout flags so the content draws under the status bar.
        if (!SysUtils.isDarkTheme() && !SysUtils.isNightMode()) {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LIGHT_STATUS_BAR
                    | View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        } else {
            decorView.setSystemUiVisibility(View.SYSTEM_UI_FLAG_LAYOUT_FULLSCREEN
                    | View.SYSTEM_UI_FLAG_LAYOUT_STABLE);
        }
    }

    private void applyStatusBarColor(int color) {
        // Created only once and then reused, so later calls reuse the same manager.
        if (mStatusBarManager == null) {
            mStatusBarManager = new ProductUtils(this);
        }
        mStatusBarManager.setTranslucent(true);
        mStatusBarManager.setColor(color);
    }

    /**
     * Collects the arguments for initView2 through chained setters and calls it when the view's
     * window attaches; if no execute view was set, attaching does nothing.
     */
    class AttachListenerBuilder implements ViewTreeObserver.OnWindowAttachListener {
        private AutoExecuteOrderFrameLayout executeView;
        private String orderId;
        private int type;
        private ArrayList<Coverage> coverages;
        private ArrivalExecuteStatus statusInfo;
        private boolean flag;

        /**
         * Each setter stores one value unchecked and returns this, so calls can chain as in
         * initAutoExecutePart.
         */
        AttachListenerBuilder setFlag(boolean flag) {
            this.flag = flag;
            return this;
        }

        AttachListenerBuilder setStatusInfo(ArrivalExecuteStatus statusInfo) {
            this.statusInfo = statusInfo;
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

        AttachListenerBuilder setExecuteView(AutoExecuteOrderFrameLayout executeView) {
            this.executeView = executeView;
            return this;
        }

        /**
         * The listener stays registered until onDestroy, so every attach of the window calls
         * initView2 again with this activity.
         */
        @Override
        public void onWindowAttached() {
            if (executeView != null) {
                executeView.initView2(DetailsAvailableActivity.this, orderId, statusInfo,
                        coverages, type, flag);
            }
        }

        @Override
        public void onWindowDetached() {
            // nothing
        }
    }
}
