/*
 * Shows one coupon record and lets the user redeem it. launch packs an entry code and a
 * serializable RecordCouponDetailData into an intent, and onCreate reads them back from the intent
 * or from saved state. populateViews wraps the record in a CouponDetailParser, which turns a null
 * record into empty strings, 0 or false, and uses it to fill the icon, texts, validity line,
 * service links and use button. The button's enabled state follows the combined view status, which
 * onStatusChanged updates from CombinedTranslator and populateViews reloads when dispatcher event
 * 4 arrives. A tap on the button goes to the enable-error helper, shows a no-network toast, or
 * starts ActiveOrderCouponTask.
 */
package com.huawei.hiskytone.ui;

import android.app.Activity;
import android.content.Intent;
import android.os.Bundle;
import android.support.annotation.NonNull;
import android.view.View;
import android.view.ViewTreeObserver;
import android.view.Window;
import android.widget.ImageView;
import android.widget.TextView;

import com.huawei.android.vsim.interfaces.message.CouponInfo;
import com.huawei.android.vsim.interfaces.message.RecordCouponDetailData;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.base.service.serverinterface.been.Coverage;
import com.huawei.hiskytone.contants.ScopeType;
import com.huawei.hiskytone.logic.ArrivalOrderAutoExec;
import com.huawei.hiskytone.logic.CheckValidityReq;
import com.huawei.hiskytone.logic.helper.ActiveOrderCouponHelper;
import com.huawei.hiskytone.logic.helper.EnableVSimErrorHelper;
import com.huawei.hiskytone.logic.task.ActiveOrderCouponTask;
import com.huawei.hiskytone.logic.task.QueryAvailableServiceSubTask;
import com.huawei.hiskytone.logic.vsim.CombinedTranslator;
import com.huawei.hiskytone.logic.vsim.ViewStatus;
import com.huawei.hiskytone.logic.vsim.ViewStatusTranslator;
import com.huawei.hiskytone.logic.vsim.ViewStatusUtils;
import com.huawei.hiskytone.utils.PicassoFacade;
import com.huawei.hiskytone.utils.ProductInfoUtils;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ability.event.Dispatcher;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.skytone.framework.utils.NetworkUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.framework.utils.ViewUtils;
import com.huawei.skytone.widget.emui.EmuiButton;

import java.util.ArrayList;

/**
 * 功能描述:优惠券详情页面
 */
public class CouponDescActivtiy extends UiBaseActivity implements Dispatcher.Handler,
        ViewStatusTranslator.ViewStatusChangedListener {

    private static final String TAG = "CouponDescActivtiy";

    static {
        // Runs once at class load, so the tag is registered before any instance logs with it.
        Logger.registerTag(TAG, "vsimproduct");
    }

    private EmuiButton mUseBtn;

    /**
     * Last view status applied to the button. populateViews reloads it from CombinedTranslator,
     * and onStatusChanged compares against it to drop repeated notifications.
     */
    private ViewStatus mPreviousState = ViewStatus.UNKNOWN;

    /**
     * Entry code from the "from" extra, 0 when absent; a value of 2 keeps the arrival auto-exec
     * section hidden.
     */
    private int mFrom;

    /**
     * Record on screen. It stays null when the intent lacks it, and populateViews then stops right
     * after the header texts and button state.
     */
    private RecordCouponDetailData mRecordCouponDetailData;

    /**
     * Bundle key used by onSaveInstanceState and onCreate to carry the record across recreation.
     */
    private final String mRecordCouponDetailKey = "currentCouponDetailData";

    /**
     * 跳转到优惠券详情页面
     */
    public static void launch(Activity context, int from, RecordCouponDetailData couponDetailData) {
        Intent intent = new Intent();
        // The record goes under the class's full name as key, the same key parseIntent checks for.
        intent.setClass(context, CouponDescActivtiy.class);
        intent.putExtra("from", from);
        intent.putExtra(CouponDescActivtiy.class.getName(), couponDetailData);
        BaseActivity.safeStartActivity(context, intent);
    }

    @Override
    public void onSaveInstanceState(Bundle outState) {
        Logger.d(TAG, "onSaveInstanceState");
        // For a null bundle nothing is written, not even the superclass state.
        if (outState != null) {
            super.onSaveInstanceState(outState);
            outState.putSerializable(mRecordCouponDetailKey, mRecordCouponDetailData);
        }
    }

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDefaultWindowStyle(true);
        // Android requires window features to be requested before setContentView, so this order
        // must stay.
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        setContentView(R.layout.product_coupondesc_layout);
        initViews();
        // A fresh start reads the intent, while a restore reads the saved record and takes only
        // mFrom from the launch intent.
        if (savedInstanceState == null) {
            parseIntent(getIntent());
        } else {
            Object recordObj = savedInstanceState.getSerializable(mRecordCouponDetailKey);
            mRecordCouponDetailData = ClassCastUtils.cast(recordObj, RecordCouponDetailData.class);
            mFrom = getIntent().getIntExtra("from", 0);
        }

        // populateViews assigns mUseBtn, so it has to run before the listener below is added,
        // because onStatusChanged and bindUseButton use the button without a null check.
        populateViews();
        registerMccListener();

        CombinedTranslator.getInstance().addListener(this);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Both event sources are dropped here so no callback reaches the destroyed activity.
        unregisterMccListener();
        CombinedTranslator.getInstance().removeListener(this);
    }

    // 4: MCC变化事件
    private void registerMccListener() {
        // The same id 4 must be used in unregister and in the check in handleEvent.
        Dispatcher.getInstance().register(4, this);
    }

    private void unregisterMccListener() {
        Dispatcher.getInstance().unregister(4, this);
    }

    @Override
    public void onStatusChanged(ViewStatus newStatus) {
        Logger.i(TAG, "onStatusChanged status:" + newStatus + "previousState: " + mPreviousState);
        // An unchanged status returns early, so the button is not rebound.
        if (newStatus == mPreviousState) {
            Logger.i(TAG, "same status, ignore: " + newStatus);
            return;
        }

        mPreviousState = newStatus;
        // 处于不可用状态时禁用使用按钮.
        ViewUtils.setEnabled(mUseBtn, !ViewStatusUtils.DISABLED_STATUSES.contains(newStatus));
        // A new parser is built so canUse re-reads the combined status. For example, a record in
        // use while the status moves to a closed one makes canUse true and shows the button.
        CouponDetailParser parser = new CouponDetailParser(mRecordCouponDetailData);
        bindUseButton(parser);
    }

    @Override
    public void handleEvent(int eventId, Bundle bundle) {
        if (eventId == 4) {
            Logger.i(TAG, "handleEvent MCC_CHANGED");
            // runOnUiThread moves the refresh onto the UI thread, or runs it at once if already
            // there.
            runOnUiThread(new Runnable() {
                @Override
                public void run() {
                    // This rebuilds every view from the current record and also resets
                    // mPreviousState and the button's handler.
                    populateViews();
                }
            });
        }
    }

    private void initViews() {
        TextView title = findView(R.id.title, TextView.class);
        ViewUtils.setText(title, ResUtils.getString(R.string.product_desc_title));
        ImageView back = findView(R.id.navigation_back, ImageView.class);
        ViewUtils.setOnClickListener(back, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                onBackPressed();
            }
        });
    }

    private void parseIntent(Intent intent) {
        // A null intent leaves the record null and mFrom at 0.
        if (intent == null) {
            Logger.e(TAG, "parseCouponData fail,Intent is null.");
            return;
        }
        if (intent.hasExtra(CouponDescActivtiy.class.getName())) {
            mRecordCouponDetailData = ClassCastUtils.cast(intent.getSerializableExtra(CouponDescActivtiy.class.getName()),
                    RecordCouponDetailData.class);
        } else {
            Logger.e(TAG, "parseCouponData fail,Intent Extra err.");
        }

        // The entry code is read even when the record extra is missing.
        mFrom = intent.getIntExtra("from", 0);
    }

    private void populateViews() {
        // The status is read before the record null check, so the button's enabled state is set
        // even when there is no record.
        mPreviousState = CombinedTranslator.getInstance().getStatus();
        final CouponDetailParser parser = new CouponDetailParser(mRecordCouponDetailData);
        ImageView icon = findView(R.id.img_coupondesc_icon, ImageView.class);
        PicassoFacade.loadImage(parser.getIconUrl(), icon);

        TextView name = findView(R.id.txt_coupondesc_name, TextView.class);
        ViewUtils.setText(name, parser.getCouponName());

        TextView introv =
            findView(R.id.txt_coupondesc_introduction, TextView.class);
        ViewUtils.setText(introv, parser.getIntroduction());

        TextView couponid = findView(R.id.txt_coupondesc_cycle_threshold, TextView.class);
        // Shows the product type name, a space, then the product name; a null record gives the
        // type name for 0 followed by a space.
        ViewUtils.setText(couponid, ProductInfoUtils.getProductTypeName(parser.getProductType()) + " " + parser.getProductName());

        TextView validInv = findView(R.id.txt_coupondesc_valid, TextView.class);
        mUseBtn = findView(R.id.btn_coupondesc_use, EmuiButton.class);
        // 处于不可用状态时禁用使用按钮.
        ViewUtils.setEnabled(mUseBtn, !ViewStatusUtils.DISABLED_STATUSES.contains(mPreviousState));
        if (mRecordCouponDetailData == null) {
            return;
        }

        // isUsing is forced to false in a closed state or airplane mode, so the "currently using"
        // text never shows in those states.
        boolean isUsing = mRecordCouponDetailData.isInUse();
        boolean isClosedState = ViewStatusUtils.isClosed(mPreviousState);
        boolean isAirMode = NetworkUtils.isAirplaneMode(ContextUtils.getContext());
        //若VsimView处于关闭状态 或者 处于飞行模式，则当前使用态置为false.
        if (isClosedState || isAirMode) {
            Logger.i(TAG, "is close state or air mode");
            isUsing = false;
        }

        // In either branch a record in use shows the using text. Status 2 with the record not in
        // use shows the activated-record text and relabels the button; any other status shows the
        // validity range.
        if (mRecordCouponDetailData.getStatus() != 2) {
            if (isUsing) {
                ViewUtils.setText(validInv, ResUtils.getString(R.string.current_using_service));
            } else {
                ViewUtils.setText(validInv, parser.getValidityText());
            }
        } else {
            if (isUsing) {
                ViewUtils.setText(validInv, ResUtils.getString(R.string.current_using_service));
            } else {
                ViewUtils.setText(validInv, ResUtils.getString(R.string.available_record_activated));
                ViewUtils.setText(mUseBtn, ResUtils.getString(R.string.continued_use_btn_text));
            }
        }

        // Runs after the label change so the final visibility and click handler come from canUse.
        bindUseButton(parser);

        // The auto-exec section appears only when the parser allows it and the screen was not
        // opened with entry code 2.
        if (parser.canAutoExecArrival() && mFrom != 2) {
            final AutoExecuteOrderFrameLayout arrivalExecView =
                    findView(R.id.arrival_exe_view, AutoExecuteOrderFrameLayout.class);
            // Binding waits until the view is attached to a window, and gets a new list copied
            // from the record's coverages.
            arrivalExecView.getViewTreeObserver().addOnWindowAttachListener(
                    new ViewTreeObserver.OnWindowAttachListener() {
                        @Override
                        public void onWindowAttached() {
                            arrivalExecView.bindData(CouponDescActivtiy.this,
                                mRecordCouponDetailData.getCouponId(), mRecordCouponDetailData.getAutoExecInfo(),
                                new ArrayList<Coverage>(mRecordCouponDetailData.getCoverages()),
                                1, false);
                        }
                        @Override
                        public void onWindowDetached() {
                        }
                    }
            );

            // The divider is hidden while the auto-exec section is shown.
            ViewUtils.setVisibility(findViewById(R.id.v_usedesc_divider), View.GONE);
        } else {
            ViewUtils.setVisibility(findViewById(R.id.arrival_exe_layout), View.GONE);
            // 只有在隐藏抵达自动执行布局时才显示分割线
            ViewUtils.setVisibility(findViewById(R.id.v_usedesc_divider), View.VISIBLE);
        }

        View couponCoverage = findView(R.id.btn_coupondesc_coverage, View.class);
        // The listener keeps this call's parser, so the coverage screen gets the product id and
        // name as they were at this refresh.
        couponCoverage.setOnClickListener(new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                ScopeOfServicesActivity.launch(CouponDescActivtiy.this,
                        parser.getProductId(), parser.getCouponName(), ScopeType.COUPONSCOPE);
            }
        });

        TextView usedDesc =
            findView(R.id.txt_coupondesc_useddesc_content, TextView.class);
        ViewUtils.setText(usedDesc, parser.getUsedDesc());

        View couponCompanion =  findView(R.id.coupon_companion, View.class);
        ViewUtils.setOnClickListener(couponCompanion, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                AvailableRecordFragment.launch(CouponDescActivtiy.this);
            }
        });
    }

    /**
     * Only visibility and the click handler are set here; the enabled state comes from the
     * callers, based on the view status.
     */
    private void bindUseButton(final CouponDetailParser parser) {
        boolean canUse = parser.canUse();
        if (canUse) {
            mUseBtn.setOnClickListener(new View.OnClickListener() {
                @Override
                public void onClick(View view) {
                    // Passes the field's value at tap time, which the method's parameter of the
                    // same name then shadows.
                    handleUseClick(parser, mRecordCouponDetailData);
                }
            });
            ViewUtils.setVisibility(mUseBtn, View.VISIBLE);
        } else {
            ViewUtils.setVisibility(mUseBtn, View.GONE);
        }
    }

    private void handleUseClick(@NonNull CouponDetailParser mParser, RecordCouponDetailData mRecordCouponDetailData) {
        Logger.i(TAG, "used click");
        if (mRecordCouponDetailData == null) {
            Logger.w(TAG, "mRecordCouponDetailData is null");
            return;
        }
        // Exactly one of the two ids gets the parser's coupon id and the other stays null: with
        // status 2 and id "X", recordId is "X" and couponId is null.
        String recordId = null;
        String couponId = null;
        boolean isActivatedCoupon =
            mRecordCouponDetailData.getStatus() == 2;

        if (isActivatedCoupon) {
            recordId = mParser.getCouponId();
        } else {
            couponId = mParser.getCouponId();
        }

        // This check uses ViewStatusTranslator, while the rest of the screen reads
        // CombinedTranslator.
        ViewStatus status = ViewStatusTranslator.getInstance().getStatus();
        // 处于关闭或飞行模式状态时交由错误处理
        if (ViewStatusUtils.isClosed(status)
                || status == ViewStatus.AIRMODE) {
            // On this path no task starts; the error helper gets both ids, the product id and the
            // codes as they stand.
            EnableVSimErrorHelper.getInstance().handleEnableError(3,
                    recordId, mParser.getProductId(), couponId, 134);
            return;
        }
        // The network check comes after the status check, so a closed or airplane state goes to
        // the error helper even when offline.
        if (!NetworkUtils.isNetworkAvailable(getApplicationContext())) {
            ToastUtils.showToast(R.string.nererrot_tip_txt);
            return;
        }

        // The task and its callback get the same recordId, couponId and product id, so the result
        // is handled for the same coupon.
        ActiveOrderCouponTask.getInstance().execute(recordId, couponId, mParser.getProductId(),
            true).addCallback(ActiveOrderCouponHelper.createCallback(recordId, couponId, mParser.getProductId()));
    }

    /**
     * Read-only view over a possibly null record: each string getter returns "" and getProductType
     * returns 0 for a null record, and each flag returns false.
     */
    public static class CouponDetailParser {

        private RecordCouponDetailData couponData;

        public CouponDetailParser(RecordCouponDetailData couponDetailData) {
            couponData = couponDetailData;
        }

        /**
         * True only when the record and its CouponInfo are both non-null and the info reports
         * activation.
         */
        private boolean isCouponActivated() {
            boolean isActivated = false;
            if (couponData != null) {
                CouponInfo couponInfo = couponData.getCouponInfo();
                if (couponInfo != null) {
                    isActivated = couponInfo.isActivated();
                }
            }
            return isActivated;
        }

        // 该优惠券为未激活状态，处于有效期，且有可用服务时才可使用
        private boolean canUse() {
            // Beyond the listed conditions, the coupon must not be in use unless the combined
            // status is a closed one.
            return (couponData != null && !isCouponActivated()
                    && CheckValidityReq.isValid(couponData)
                    && QueryAvailableServiceSubTask.AvailableServiceListHelper.hasAvailableService(couponData
                            .getCoverages())
                    && (ViewStatusUtils.isClosed(CombinedTranslator.getInstance().getStatus())
                            || !couponData.isInUse()));
        }

        // 满足抵达自动执行条件
        private boolean canAutoExecArrival() {
            // Status 2 blocks auto-exec as well, along with the activation flag and the check on
            // auto-exec info and coverages.
            return (couponData != null && !isCouponActivated()
                    && ArrivalOrderAutoExec.canAutoExec(couponData.getAutoExecInfo(),
                            couponData.getCoverages())
                        && couponData.getStatus() != 2);
        }

        private String getProductName() {
            return (couponData != null) ? ProductInfoUtils.getProductName(couponData.getCouponInfo()) : "";
        }

        private int getProductType() {
            return (couponData != null) ? ProductInfoUtils.getProductType(couponData.getCouponInfo()) : 0;
        }

        private String getIconUrl() {
            return (couponData != null) ? couponData.getIconUrl() : "";
        }

        private String getCouponId() {
           return (couponData != null) ? couponData.getCouponId() : "";
        }

        private String getProductId() {
            return (couponData != null) ? couponData.getProductId() : "";
        }

        private String getCouponName() {
            return (couponData != null) ? couponData.getName() : "";
        }

        private String getIntroduction() {
            return (couponData != null) ? couponData.getIntroduction() : "";
        }

        private String getValidityText() {
            // Built from the start time, end time and validity period together.
            return (couponData != null) ? ProductInfoUtils.getValidityText(couponData.getStartTime(),
                couponData.getEndTime(), couponData.getValidPeriod()) : "";
        }

        private String getUsedDesc() {
            return (couponData != null) ? couponData.getUseDesc() : "";
        }
    }

    /**
     * 跳转来源
     */
    public interface From {
    }
}
