/*
 * Builds and runs the full-screen pop-up ad dialog. OpenPopUtil fills in the ad id, image URL,
 * behavior and dismiss callback through the setters. createDialog reads the image URL when it
 * builds the window, so the setters must run before it. Tapping the image sends the tap to
 * OrderManageReport and analytics, then hands the behavior and the dismiss callback to
 * BlockBehaviourUtils. Tapping close reports the action and dismisses. OpenPopUtil also calls
 * reportAction for the show event.
 */
package com.huawei.hiskytone.ui.main.view;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.ViewGroup;
import android.view.WindowManager;
import android.widget.ImageView;

import com.huawei.hiskytone.behaviour.report.OrderManageReport;
import com.huawei.hiskytone.components.bus.UIServiceBusMethod;
import com.huawei.hiskytone.model.http.skytone.response.block.BlockBehavior;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.widget.component.BlockBehaviourUtils;
import com.huawei.hms.network.networkkit.api.AdReportInfo;
import com.huawei.hms.network.networkkit.api.BehaviorParam;
import com.huawei.hms.network.networkkit.api.GlideImageLoader2;
import com.huawei.hms.network.networkkit.api.HiAnalyticsReporter;
import com.huawei.hms.network.networkkit.api.Action2;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.hms.network.networkkit.api.PopAdActionLog;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.BaseDialog2;

/**
 * 弹出广告对话框<br/>
 *
 * <p>
 * 1. 显示弹出广告<br/>
 * 2. 上报广告相关操作<br/>
 * </p>
 *
 */
class PopAdDialog extends BaseDialog2 {
    private static final String ACTION_CLICK  = "hiskytone_action_uimain_click_popad";
    private static final String ACTION_CLOSE  = "hiskytone_action_uimain_close_popad";
    private static final String TAG = "PopAdDialog";
    /**
     * Host page that is passed to BlockBehaviourUtils when the ad is tapped.
     */
    private final BaseActivity activity;

    private String imageUrl;
    /**
     * Decides what a tap does and supplies the param that is parsed for the click report.
     */
    private BlockBehavior behaviour;
    /**
     * Handed to BlockBehaviourUtils on a tap; OpenPopUtil sets it to dismiss the current dialog.
     */
    private Action2 dismissCallback;
    private String  adId;

    public PopAdDialog(BaseActivity activity) {
        this.activity = activity;
    }

    private void onAdClicked(View view) {
        // On a tap, the order report with the built data goes first, then the analytics click
        // event, then the behavior handler.
        OrderManageReport.reportOpenPop(buildReportData().toString());
        reportAction(ACTION_CLICK);
        new BlockBehaviourUtils().handleBehavior(
                activity, behaviour, BlockBehaviourUtils.From.OPENPOP, null, adId, getDismissCallback());
    }

    private void onCloseClicked(View view) {
        reportAction(ACTION_CLOSE);
        dismiss();
    }

    /**
     * Always carries the ad id and an event id made from the current time in millis. Product id,
     * MCC and tag id are added only when the behavior and its param string exist.
     */
    public AdReportInfo buildReportData() {
        AdReportInfo adReportInfo = new AdReportInfo();
        adReportInfo.setActivityId(adId);
        adReportInfo.setEvaId(String.valueOf(System.currentTimeMillis()));

        BlockBehavior behavior = behaviour;
        if (behavior == null) {
            Logger2.error(TAG, "behavior is null");
            return adReportInfo;
        }

        String param = behavior.getParam();
        if (param == null) {
            Logger2.error(TAG, "param is null");
            return adReportInfo;
        }

        // The parsed params may be null. In that case the product id and mcc are reported as null
        // and the tag id as "0".
        BehaviorParam.Params params = BehaviorParam.parse(param).getParams();

        String productId = params == null ? null : params.getProductId();
        String mcc = params == null ? null : params.getMcc();
        int tagId = params == null ? 0 : params.getTagId();

        adReportInfo.setPid(productId);
        adReportInfo.setMcc(mcc);
        adReportInfo.setTagId(String.valueOf(tagId));
        return adReportInfo;
    }

    public Action2 getDismissCallback() {
        return dismissCallback;
    }

    /**
     * 汇报画面操作
     *
     * @param actionName 动作名
     */
    public void reportAction(String actionName) {
        // Nothing is reported without an ad id, or when UIServiceBusMethod.getTopDisplayNumber() returns -1.
        if (!TextUtils.isEmpty(adId)) {
            // The top display number is sent as the index of the action.
            int gap = UIServiceBusMethod.getTopDisplayNumber();
            if (gap != -1) {
                HiAnalyticsReporter.getInstance()
                        .setCommonParams(
                                new PopAdActionLog()
                                .setPageType(actionName)
                                .setIndex(String.valueOf(gap)).setAdId(adId));
            }
        }
    }

    /**
     * All setters except setDismissCallback return this, so calls can be chained.
     */
    public PopAdDialog setAdId(String adId) {
        this.adId = adId;
        return this;
    }

    public PopAdDialog setBehaviour(BlockBehavior behaviour) {
        this.behaviour = behaviour;
        return this;
    }

    public void setDismissCallback(Action2 dismissCallback) {
        this.dismissCallback = dismissCallback;
    }

    public PopAdDialog setImageUrl(String imageUrl) {
        this.imageUrl = imageUrl;
        return this;
    }

    @Override
    protected Dialog createDialog(Activity activity) {
        // Base setup runs first. Then a new Dialog with the pop-up ad style is built and returned.
        super.createDialog(activity);
        Dialog dialog = new Dialog(activity, R.style.PopupAdDialog);
        View contentView = ViewUtils2.inflateView(R.layout.pop_up_ad_dialog);
        // If the layout cannot be inflated, no content view is set.
        if (contentView != null) {
            dialog.setContentView(contentView);
        }

        // The window fills the screen, and the two layout flags let it lay out over the whole
        // screen area, not only inside the usual system bar insets.
        dialog.getWindow().setLayout(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.MATCH_PARENT);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        // Views are looked up in the inflated layout. The image load below uses whatever imageUrl
        // was set before this method runs.
        ImageView advertisingImg = ViewUtils2.findViewOfType(contentView, R.id.pop_up_ab, ImageView.class);
        ImageView closeBtn = ViewUtils2.findViewOfType(contentView, R.id.shut_off, ImageView.class);

        // 加载弹出广告图片
        GlideImageLoader2.loadDefault1(imageUrl, advertisingImg);
        ViewUtils2.setOnClickListenerSafe(advertisingImg, view -> onAdClicked(view));
        ViewUtils2.setOnClickListenerSafe(closeBtn, view -> onCloseClicked(view));
        return dialog;
    }
}
