/*
 * Shows a dialog that lists acceleration or refuel packages for the current virtual SIM order,
 * lets the user pick one, and opens the purchase page for the selected package. The constructor
 * copies the package list and reads the fuel-charging flag once. It then builds the content and
 * registers a status listener that closes the dialog on any status except SLAVE_LIMIT. It also
 * registers a save-state callback that writes the list and order id into a Bundle, which
 * restoreFromBundle later reads back. In refuel mode the positive button first compares the
 * configured append limit with the order's remaining cycle time, and shows a separate warning
 * dialog when the limit is not shorter.
 */
package com.huawei.hiskytone.ui;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.LinearLayoutManager;
import androidx.recyclerview.widget.RecyclerView;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.hiskytone.adapter.AccelerateListAdapter;
import com.huawei.hiskytone.api.service.VSimManager2;
import com.huawei.hiskytone.constants.OrderType;
import com.huawei.hiskytone.constants.ProductType;
import com.huawei.hiskytone.constants.ViewStatus;
import com.huawei.hiskytone.controller.impl.topup.RefuelManager;
import com.huawei.hiskytone.controller.impl.vsim.VSimController;
import com.huawei.hiskytone.controller.impl.vsim.VSimDataSupplier;
import com.huawei.hiskytone.controller.impl.vsim.ViewStatusTranslator;
import com.huawei.hiskytone.model.bo.vsim.VSimUsingInfo;
import com.huawei.hiskytone.model.http.skytone.response.Product2;
import com.huawei.hiskytone.model.http.skytone.response.ProductPackage;
import com.huawei.hiskytone.model.http.skytone.response.serviceparams.ServiceParams;
import com.huawei.hiskytone.model.vsim.SystemParameters;
import com.huawei.hiskytone.repositories.cache.ServiceParamsCache;
import com.huawei.hms.network.networkkit.api.AccessibilityUtils;
import com.huawei.hms.network.networkkit.api.Action2;
import com.huawei.hms.network.networkkit.api.BlockPageBundle;
import com.huawei.hms.network.networkkit.api.BundleParser;
import com.huawei.hms.network.networkkit.api.ClientInfoProvider;
import com.huawei.hms.network.networkkit.api.OrderParams;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.ResultCallback10;
import com.huawei.hms.network.networkkit.api.ServiceGateway;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.TimeCalculateUtils;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.BaseDialog2;
import com.huawei.skytone.framework.ui.SimpleDialog2;
import com.huawei.skytone.framework.utils.ActivityUtils2;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.framework.utils.SpanUtils;
import com.huawei.skytone.widget.emui.EmuiTextView;
import com.huawei.skytone.widget.layout.LinearLayoutManagerEx;

import java.util.ArrayList;
import java.util.Arrays;
import java.util.List;

/**
 * 加速包列表弹窗.
 */
public class AccelerateListDialog extends SimpleDialog2 {

    /* 两小时，7200秒.*/
    private static final int DEFAULT_LIMIT_SECONDS = 7200;

    private static final String TAG = "AccelerateListDialog";

    /**
     * Used to launch the purchase and rules pages, to check liveness before acting, and as the
     * owner of the save-state callback.
     */
    private final BaseActivity activity;

    /**
     * The dialog's own copy of the packages. The adapter's selected position indexes into this
     * list, and the whole list is what saveToBundle persists.
     */
    private final List<ProductPackage> accelerateList = new ArrayList<>();

    /**
     * Stays null unless initView gets past its early returns, so onSelectionChanged and
     * onPositiveClick check it before use.
     */
    private AccelerateListAdapter adapter;

    /**
     * Passed to the purchase as the order reference, and must be non-empty for saveToBundle to
     * write anything.
     */
    private final String orderId;

    /**
     * Read once at construction and never refreshed. It chooses the layout, the header text, the
     * view setup and whether onPositiveClick runs the time-limit check.
     */
    private final boolean refueling;

    /**
     * Set only by initRefuelView, so in accelerate mode it stays null when it is handed to
     * OrderParams.
     */
    private String invalidDate;

    /**
     * Added to VSimController in initDialog and removed by DismissCallback. Any status other than
     * SLAVE_LIMIT dismisses this dialog.
     */
    private final ViewStatusTranslator.ViewStatusListener statusListener = new ViewStatusTranslator.ViewStatusListener() {
        @Override
        public void onViewStatusChanged(final ViewStatus newStatus) {
            if (newStatus == ViewStatus.SLAVE_LIMIT) {
                return;
            }
            Logger.info(TAG, "not limit dismiss dialog");
            dismiss();
        }
    };

    /**
     * 构建加速包选择列表.
     *
     * @param activity 用于操作界面的基础类.
     * @param productList 显示的内容.
     * @param orderId 订单号
     * @param from 来源
     */
    public AccelerateListDialog(BaseActivity activity, List<ProductPackage> productList, String orderId, String from) {
        this.orderId = orderId;
        this.activity = activity;
        // The caller's list is copied rather than kept. A null list leaves this empty, which makes
        // initView dismiss and skip creating the adapter.
        accelerateList.clear();
        if (productList != null) {
            accelerateList.addAll(productList);
        }
        this.refueling = RefuelManager.isFuelCharging();

        Logger.info(TAG, "showRefueling " + refueling);

        // Must run after refueling is set, because the layout and view setup branch on it.
        initDialog(from);
        VSimController.getInstance().notifyTaskViewStatus(ViewStatus.UNKNOWN);

        // The save callback is registered only for a live activity. saveToBundle writes the keys
        // that restoreFromBundle reads.
        if (ActivityUtils2.isActivityAlive(activity)) {
            activity.addSaveStateListener(new ResultCallback10<Bundle>() {
                @Override
                public void call(final Bundle value) {
                    Logger.info(TAG, "try to save data");
                    saveToBundle(value);
                }
            });
        }
    }

    @NonNull
    private static Action2 createRemoveListenerTask(final ViewStatusTranslator.ViewStatusListener listener) {
        return new Action2() {
            @Override
            public void call() {
                VSimController.getInstance().removeListener(listener);
            }
        };
    }

    /*
     * 根据剩余时间生成有效时长文本.
     */
    private String getValidTimeText() {
        // Dividing the remaining order time by 60 treats it as seconds. For example, 93784 gives
        // 1563 minutes, 26 total hours, 1 day, 2 hours and 3 minutes. The first branch then shows
        // "1 day 2 h" and drops the minutes.
        int totalMinute = (int) (VSimDataSupplier.getInstance().getCurrentVSimData().getOrderLeftTime() / 60);
        int totalHour = totalMinute / 60;
        int totalDays = totalHour / 24;

        int hours = totalHour % 24;
        int minutes = totalMinute % 60;

        if (totalDays > 0 && hours > 0) {
            return ResourceUtils.getString(R.string.accelerate_vaild_time_two,
                ResourceUtils.getQuantityString(R.plurals.skytone_vsim_day, totalDays, String.valueOf(totalDays)),
                ResourceUtils.getQuantityString(R.plurals.skytone_vsim_h, hours, String.valueOf(hours)));

        } else if (totalDays > 0 && hours == 0) {
            // Whole days with no leftover hours, for example exactly 172800 seconds gives "2
            // days". Leftover minutes are dropped here too.
            return ResourceUtils.getString(R.string.accelerate_vaild_time_one,
                ResourceUtils.getQuantityString(R.plurals.skytone_vsim_day, totalDays, String.valueOf(totalDays)));

        } else if (hours > 0 && minutes > 0) {
            // Under a day with both hours and minutes, for example 5400 seconds gives 1 hour 30
            // minutes.
            return ResourceUtils.getString(R.string.accelerate_vaild_time_two,
                ResourceUtils.getQuantityString(R.plurals.skytone_vsim_h, hours, String.valueOf(hours)),
                ResourceUtils.getQuantityString(R.plurals.skytone_vsim_min, minutes, String.valueOf(minutes)));

        } else if (hours > 1 && minutes == 0) {
            // Only whole hours of 2 or more reach this branch, for example 7200 seconds gives "2
            // h". Exactly one hour falls through to the else branch.
            return ResourceUtils.getString(R.string.accelerate_vaild_time_one,
                ResourceUtils.getQuantityString(R.plurals.skytone_vsim_h, hours, String.valueOf(hours)));

        } else {
            // 一小时的时候没有小时进位,所以要加这个判断,保证一小时的情况显示60分钟
            if (totalMinute == 60) {
                return ResourceUtils.getString(R.string.accelerate_vaild_time_one, ResourceUtils.getQuantityString(R.plurals.skytone_vsim_min, 60,
                    String.valueOf(60)));

            } else {
                // Covers anything under an hour, for example 2700 seconds gives "45 min". Zero
                // time shows "0 min".
                return ResourceUtils.getString(R.string.accelerate_vaild_time_one,
                    ResourceUtils.getQuantityString(R.plurals.skytone_vsim_min, minutes, String.valueOf(minutes)));
            }
        }
    }

    private String getInvalidDateText() {
        VSimUsingInfo usingInfo = VSimDataSupplier.getInstance().getCurrentVSimData();
        long timeout;
        // For product type 12, expiry is the cycle start plus the configured valid days. Otherwise
        // it is now plus the remaining total cycle time in seconds.
        if (usingInfo.getProductType() == 12) {
            ServiceParams serviceParams = ServiceParamsCache.getInstance().getLocalParams();
            long orderLeftDays = 0;
            if (serviceParams != null) {
                orderLeftDays = serviceParams.getSxyPackValidDays();
                Logger.info(TAG, "accelerate, sxyPackValidDays: " + orderLeftDays);
            }
            // Falls back to 30 days when the cached params are missing or hold a non-positive
            // value.
            if (orderLeftDays <= 0) {
                // 有效期30天
                orderLeftDays = 30;
            }
            // The day count is a long, so the product stays in long arithmetic. With 30 days it
            // adds 2,592,000,000 ms, which is added to getCycleBegin as milliseconds.
            timeout = usingInfo.getCycleBegin() + orderLeftDays * 24 * 60 * 60 * 1000;
        } else {
            long orderLeftTimeTotalCycle = usingInfo.getOrderLeftTimeTotalCycle();
            Logger.info(TAG, "usefulLife: " + orderLeftTimeTotalCycle);
            // A negative remaining cycle is clamped to 0, so the expiry shown is simply now.
            if (orderLeftTimeTotalCycle <= 0) {
                orderLeftTimeTotalCycle = 0;
            }
            timeout = System.currentTimeMillis() + orderLeftTimeTotalCycle * 1000;
        }
        String invalidDate = TimeCalculateUtils.formatTimestamp(timeout);
        Logger.info(TAG, "invalidDate: " + invalidDate);
        return invalidDate;
    }

    @NonNull
    private static ViewStatusTranslator.ViewStatusListener createStatusListener(final SimpleDialog2 dialog) {
        return new ViewStatusTranslator.ViewStatusListener() {
            @Override
            public void onViewStatusChanged(final ViewStatus newStatus) {
                if (newStatus == ViewStatus.SLAVE_LIMIT) {
                    return;
                }
                if (dialog != null && dialog.isShowing()) {
                    dialog.dismiss();
                }
            }
        };
    }

    private void goToPurchase() {
        // The selection comes from the adapter. An index with no matching item gives null, and
        // then nothing is launched and no message is shown.
        int selectedIndex = adapter.getSelectedPosition();
        ProductPackage accelerateProduct = CollectionUtils.getListItemOrDefault(accelerateList, selectedIndex, null);
        if (accelerateProduct != null) {
            Product2 product = new Product2(accelerateProduct);
            // The purchase always uses source "7", a count of 1, a BUY order and the accelerate
            // product type. It carries this dialog's order id and invalidDate.
            OrderParams orderParams = new OrderParams().setFromWhere("7").setCount(1)
                .setProduct(product).setOrderType(OrderType.BUY).setProductType(ProductType.TYPE_ACCELERATE)
                .setMcc(ClientInfoProvider.get().getManufacturer())
                .setOrderRef(orderId).setInvalidDate(invalidDate);
            Launcher.of(activity).target(orderParams).launch();
        }
    }

    private void initAccelerateView(final View rootView) {
        Logger.info(TAG, "initAccelerateView.");
        final TextView remarksView = ViewUtils2.findViewOfType(rootView, R.id.accelerate_vaild_time, TextView.class);

        // Only the remaining-time text is filled in accelerate mode. There is no expiry date and
        // no rules link here.
        ViewUtils2.setTextSequence(remarksView, getValidTimeText());
    }

    private void initDialog(String from) {
        Logger.info(TAG, "initDialog.");
        // Registered before any view work, so DismissCallback always has a listener to remove even
        // when initView dismisses early.
        VSimController.getInstance().addListener(statusListener);
        View rootView;
        if (refueling) {
            rootView = ViewUtils2.inflateView(R.layout.refueling_list_layout);
        } else {
            rootView = ViewUtils2.inflateView(R.layout.accelerate_list_layout);
        }
        setContentView(rootView);

        initView(rootView, from);
        // Back press and outside taps cannot close the dialog, so only the buttons or a status
        // change dismiss it.
        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setNegativeText(ResourceUtils.getString(R.string.accelerate_btn_cancel));
        setPositiveText(ResourceUtils.getString(R.string.accelerate_btn_ok));
        // The refuel layout carries its own header, so the message is set only in accelerate mode.
        if (!refueling) {
            setMessage(ResourceUtils.getString(R.string.accelerate_list_title));
        }
        setOnDismissCallback(new DismissCallback());
        setPositiveClickAction(new PositiveClickCallback());
    }

    private void initRefuelView(final View rootView) {
        Logger.info(TAG, "initRefuelView.");

        // 套餐服务说明设置
        View accelerateRules = ViewUtils2.findViewOfType(rootView, R.id.go_rules, View.class);
        AccessibilityUtils.setContentDescriptionSafe(accelerateRules,
            ResourceUtils.getString(R.string.talkback_orderconfirm_rule));
        ViewUtils2.setOnClickListenerSafe(accelerateRules, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                Logger.info(TAG, "onClick goRules.");
                // The params query and the page launch run on GlobalExecutor instead of the click
                // thread.
                GlobalExecutor.getInstance().execute(new Runnable() {
                    @Override
                    public void run() {
                        // A null result only logs and returns, so the tap does nothing. An empty
                        // rule URL is only logged and the page is still launched with it.
                        ServiceParams serviceParams = ServiceGateway.get().queryServiceParams(false);
                        if (serviceParams == null) {
                            Logger.error(TAG, "params is null.");
                            return;
                        }
                        String refuelingUrl = serviceParams.getRuleUrl();
                        Logger.info(TAG, "rules url is null ? " + TextUtils.isEmpty(refuelingUrl));
                        Launcher.of(activity).target(new BlockPageBundle()
                            .setMessageUrl(refuelingUrl).setFrom("refuel_rules")).launch();
                    }
                });
            }
        });

        // The view is looked up as an EmuiTextView but held as a TextView. It is null-checked
        // before use.
        final TextView remarksView = ViewUtils2.findViewOfType(rootView, R.id.accelerate_remarks_message2, EmuiTextView.class);
        // 设置有效期显示
        invalidDate = getInvalidDateText();
        String validityText = ResourceUtils.getString(R.string.acceleration_package_term_of_validity, invalidDate);
        // The formatted HTML is turned into styled text using the color and medium font resources.
        CharSequence etString = SpanUtils.fromHtmlWithActions(validityText, null, R.color.h_emuiColor9, false,
            R.string.h_textFontFamilyMedium);
        if (remarksView != null) {
            remarksView.setText(etString);
        }
    }

    private void initView(final View rootView, String from) {
        Logger.info(TAG, "initView.");
        // An empty list dismisses at once. This runs during construction, so the adapter is never
        // created and later handlers return early.
        if (CollectionUtils.isCollectionEmpty(accelerateList)) {
            dismiss();
            return;
        }
        if (rootView == null) {
            Logger.warn(TAG, "rootView is null");
            return;
        }
        if (!ActivityUtils2.isActivityAlive(activity)) {
            Logger.warn(TAG, "activity is null");
            return;
        }
        // The header views differ by mode, but both modes share the RecyclerView setup below.
        if (refueling) {
            initRefuelView(rootView);
        } else {
            initAccelerateView(rootView);
        }
        RecyclerView recyclerView = ViewUtils2.findViewOfType(rootView, R.id.accelerate_listview, RecyclerView.class);
        // 关闭刷新动画
        SimpleItemAnimator itemAnimator = BundleParser.cast(recyclerView.getItemAnimator(),
                SimpleItemAnimator.class);
        if (itemAnimator != null) {
            itemAnimator.setSupportsChangeAnimations(false);
        }
        adapter = new AccelerateListAdapter(activity, refueling, from);
        LinearLayoutManager layoutManager = new LinearLayoutManagerEx(activity);
        // 设置线性布局
        layoutManager.setOrientation(LinearLayoutManager.VERTICAL);
        recyclerView.setLayoutManager(layoutManager);
        adapter.setProducts(accelerateList);
        // Row taps are routed back here, so the selection flags on the packages and the adapter's
        // index are updated together.
        adapter.setOnItemClickListener(new AccelerateListAdapter.OnItemClickListener() {
            @Override
            public void onItemClick(View view, int pos) {
                onSelectionChanged(pos);
            }
        });

        recyclerView.setHasFixedSize(true);
        recyclerView.setAdapter(adapter);
    }

    /**
     * Both positions must map to items in accelerateList, otherwise the tap is ignored. For
     * example, if the current selected position maps to no item, no row can become selected
     * through this path.
     */
    private void onSelectionChanged(int newPos) {
        if (CollectionUtils.isCollectionEmpty(accelerateList) || adapter == null) {
            return;
        }
        final int oldPos = adapter.getSelectedPosition();
        if (oldPos == newPos) {
            return;
        }
        final ProductPackage oldProduct = CollectionUtils.getListItemOrDefault(
            accelerateList, oldPos, null);
        final ProductPackage newProduct = CollectionUtils.getListItemOrDefault(
            accelerateList, newPos, null);
        if (oldProduct == null || newProduct == null) {
            return;
        }

        // 更新旧行的选中状态
        oldProduct.unmarkDefault();
        adapter.notifyItemChanged(oldPos);

        // 更新新行的选中状态
        newProduct.markDefault();
        adapter.notifyItemChanged(newPos);

        // 更新当前行索引
        adapter.setSelectedPosition(newPos);
    }

    /**
     * 从数据中还原列表显示信息.
     *
     * @param activity 用于操作界面的基础类.
     * @param value 携带显示数据的支撑类.
     */
    public static BaseDialog2 restoreFromBundle(final BaseActivity activity, final Bundle value) {
        // Returns null if the bundle is null, the activity is dead, or either saved key is
        // missing. Otherwise it returns whatever show2 returns.
        Logger.info(TAG, "parse start");
        if (value == null || !ActivityUtils2.isActivityAlive(activity)) {
            Logger.warn(TAG, "not need parse data");
            return null;
        }
        ProductPackage[] productList = BundleParser.cast(value.getSerializable("acc_product_list"),
                ProductPackage[].class);
        String orderId = value.getString("acc_order_id", null);
        if (productList == null || orderId == null) {
            Logger.warn(TAG, "get data fail");
            return null;
        }
        // Arrays.asList gives a fixed-size list, but the constructor copies it into its own
        // ArrayList. The source is passed as null because it is not saved.
        List<ProductPackage> list = Arrays.asList(productList);
        Logger.info(TAG, "parse end");
        AccelerateListDialog dialog = new AccelerateListDialog(activity, list, orderId, null);

        return dialog.show2(activity);
    }

    private void saveToBundle(final Bundle outState) {
        Logger.info(TAG, "save start");
        // Writes only while the dialog is showing with a non-empty list and order id. Otherwise
        // restoreFromBundle finds no keys and recreates nothing.
        if (outState == null || !isShowing()) {
            Logger.warn(TAG, "should not save data");
            return;
        }

        if (CollectionUtils.isCollectionEmpty(accelerateList) || StringUtils3.isEmpty(orderId)) {
            Logger.warn(TAG, "saveData fail params is null");
            return;
        }

        // The list is stored as an array under "acc_product_list", which is the same key and type
        // that restoreFromBundle casts back.
        final ProductPackage[] packages = accelerateList.toArray(new ProductPackage[0]);
        outState.putSerializable("acc_product_list", packages);
        outState.putString("acc_order_id", orderId);
        Logger.info(TAG, "saveData end");
    }

    private void onPositiveClick() {
        Logger.info(TAG, "positiveOnClick");
        if (!ActivityUtils2.isActivityAlive(activity) || CollectionUtils.isCollectionEmpty(accelerateList)
            || adapter == null) {
            Logger.error(TAG, "activity or mAccelerateList is null");
            return;
        }
        // Accelerate mode purchases directly. Refuel mode checks the limit first.
        if (refueling) {
            SystemParameters currentSystemParameters = VSimManager2.getApi().getSystemParameters();
            final int trafficTimeLimit = currentSystemParameters == null ? 0
                : currentSystemParameters.getAppendLimitTime();
            Logger.info(TAG, "from system params " + "trafficTimeLimit:" + trafficTimeLimit);
            // The limit is in seconds. A missing or non-positive system value falls back to 7200.
            int limitTime = trafficTimeLimit > 0 ? trafficTimeLimit : DEFAULT_LIMIT_SECONDS;
            final VSimUsingInfo vSimUsingInfo = VSimDataSupplier.getInstance().getCurrentVSimData();
            long usefulLife = vSimUsingInfo.getOrderLeftTimeTotalCycle();
            // Product type 12 always goes to purchase. Otherwise the remaining cycle must be
            // strictly longer than the limit. For example, a limit of 7200 with 3600 remaining, or
            // with exactly 7200 remaining, shows the warning with "2 h".
            if (vSimUsingInfo.getProductType() == 12 || limitTime < usefulLife) {
                goToPurchase();
            } else {
                String limitText = getLimitTimeText(limitTime);
                Logger.info(TAG, "left time less than limitTime." + limitText);
                showPurchaseWarning(limitText);
            }
        } else {
            goToPurchase();
        }
    }

    /**
     * Converts seconds to whole minutes, then whole hours. Under 60 seconds shows "1 min", 2700
     * shows "45 min", and 5400 shows "1 h" because the leftover half hour is truncated.
     */
    private String getLimitTimeText(final int trafficTimeLimit) {

        int minutes = trafficTimeLimit / 60;
        if (minutes <= 0) {
            return ResourceUtils.getQuantityString(R.plurals.skytone_vsim_min, 1, String.valueOf(1));
        }

        int hours = minutes / 60;
        if (hours <= 0) {
            return ResourceUtils.getQuantityString(R.plurals.skytone_vsim_min, minutes, String.valueOf(minutes));
        } else {
            return ResourceUtils.getQuantityString(R.plurals.skytone_vsim_h, hours, String.valueOf(hours));
        }
    }

    /*
     * 显示购买警告弹窗.
     */
    private void showPurchaseWarning(final String limitText) {
        if (!ActivityUtils2.isActivityAlive(activity)) {
            Logger.info(TAG, "showWarning activity is invaild.");
            return;
        }

        // A separate dialog that cannot be cancelled. Continue runs goToPurchase with this
        // dialog's selection, and Cancel only closes it.
        final SimpleDialog2 showDialog = new SimpleDialog2();
        showDialog.setCancelable(false);
        CharSequence positiveText = ResourceUtils.getString(R.string.riskurl_continue_text);
        showDialog.setPositiveText(positiveText);
        String message = ResourceUtils.getString(R.string.refueling_product_remind_message_speed, limitText);
        showDialog.setTitle(message);
        CharSequence negativeText = ResourceUtils.getString(R.string.common_cancel);
        showDialog.setNegativeText(negativeText);

        showDialog.setPositiveClickAction(new BaseDialog2.ClickAction2() {

            @Override
            public boolean shouldDismiss() {
                Logger.info(TAG, "showWarning PositiveClick.");
                goToPurchase();
                return super.shouldDismiss();
            }
        });

        showDialog.setNegativeClickAction(new BaseDialog2.ClickAction2() {

            @Override
            public boolean shouldDismiss() {
                Logger.info(TAG, "showWarning NegativeClick.");
                return super.shouldDismiss();
            }
        });

        showDialog.show2(activity);

        // The warning gets its own status listener so a status change also closes it. It is added
        // after show2 and removed by the dismiss callback set next.
        final ViewStatusTranslator.ViewStatusListener statusListener = createStatusListener(showDialog);
        VSimController.getInstance().addListener(statusListener);

        showDialog.setOnDismissCallback(createRemoveListenerTask(statusListener));
    }

    /**
     * Runs the purchase or warning logic before returning the base class's dismiss decision.
     */
    private class PositiveClickCallback extends BaseDialog2.ClickAction2 {
        @Override
        public boolean shouldDismiss() {
            Logger.info(TAG, "onPositiveClick");
            onPositiveClick();
            return super.shouldDismiss();

        }
    }

    /**
     * Pairs with the addListener in initDialog, so the controller drops this dialog's listener
     * once the dialog closes.
     */
    private class DismissCallback implements Action2 {
        @Override
        public void call() {
            Logger.info(TAG, "onDismiss");
            VSimController.getInstance().removeListener(statusListener);
        }
    }
}
