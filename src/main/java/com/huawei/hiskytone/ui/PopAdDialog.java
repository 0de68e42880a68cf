/*
 * Shows a full-screen pop-up ad image with a close button. Callers set the pop id, image url,
 * block behavior and action before the dialog is created, because createDialog loads the image url
 * right away and the click handler uses the rest. Clicking the image sends an order-management
 * report built by buildReport and an analytics event, then runs the block behavior with the pop id
 * and the action. Clicking close sends a close event and dismisses the dialog. Analytics events go
 * out only when a pop id is set and the host activity is the main activity.
 */
package com.huawei.hiskytone.ui;

import android.app.Activity;
import android.app.Dialog;
import android.text.TextUtils;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;

import com.huawei.android.vsim.interfaces.message.BehaviorParam;
import com.huawei.android.vsim.interfaces.message.BlockBehavior;
import com.huawei.android.vsim.interfaces.message.OpenPopReport;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.components.behaviour.report.OrderManageReport;
import com.huawei.hiskytone.components.hianalytics.HiAnalyticsReport;
import com.huawei.hiskytone.components.hianalytics.bean.PopadReportBean;
import com.huawei.hiskytone.utils.GlideFacadeUi;
import com.huawei.hiskytone.widget.component.BlockBehaviourUtils;
import com.huawei.skytone.framework.ability.concurrent.Action0;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.BaseDialog;
import com.huawei.skytone.framework.utils.ViewUtils;

/**
 * 弹窗广告对话框
 */
public class PopAdDialog extends BaseDialog implements View.OnClickListener
{
    /**
     * Host page passed to the constructor; it is used for the behavior and the analytics tab
     * index, and is separate from the Activity given to createDialog.
     */
    private BaseActivity activity;
    private ImageView popImageView;
    private ImageView shutOffView;
    /**
     * Handed to BlockBehaviourUtils when the image is clicked; it stays null if setAction was
     * never called.
     */
    private Action0 action;
    private String popId;
    private String imageUrl;
    private BlockBehavior behavior;

    private static final String TAG = "PopAdDialog";

    /**
     * Returns this so the setters can be chained before createDialog builds the view.
     */
    public PopAdDialog setPopId(String id)
    {
        this.popId = id;
        return this;
    }

    public PopAdDialog setImageUrl(String url)
    {
        this.imageUrl = url;
        return this;
    }

    public PopAdDialog setBlockBehavior(BlockBehavior blockBehavior)
    {
        this.behavior = blockBehavior;
        return this;
    }

    /**
     * Returns the action set by setAction rather than dismissing anything itself; onClick passes
     * it to BlockBehaviourUtils.
     */
    public Action0 dismissDialog()
    {
        return action;
    }

    public void setAction(Action0 action)
    {
        this.action = action;
    }

    public PopAdDialog(BaseActivity activity1)
    {
        this.activity = activity1;
    }

    @Override
    public Dialog createDialog(Activity activity)
    {
        super.createDialog(activity);
        Dialog pwMyDialog = new Dialog(activity, R.style.PopupAdDialog);

        View view = ViewUtils.inflate(R.layout.pop_up_ad_dialog);
        if (null != view)
        {
            pwMyDialog.setContentView(view);
        }
        // A match-parent size plus the in-screen and no-limits flags let the ad window cover the
        // whole screen and lay out beyond the normal screen bounds.
        pwMyDialog.getWindow().setLayout(WindowManager.LayoutParams.MATCH_PARENT,
                WindowManager.LayoutParams.MATCH_PARENT);
        pwMyDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        pwMyDialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);
        popImageView = ViewUtils.findView(view, R.id.pop_up_ab, ImageView.class);
        shutOffView = ViewUtils.findView(view, R.id.shut_off, ImageView.class);
        // imageUrl must already be set here, because the image is loaded as soon as the dialog is
        // built.
        GlideFacadeUi.loadImage(imageUrl, popImageView);
        popImageView.setOnClickListener(this);
        shutOffView.setOnClickListener(this);
        return pwMyDialog;
    }

    @Override
    public void onClick(View v)
    {
        switch (v.getId())
        {
            case R.id.pop_up_ab:
                // The order-management report is sent only for image clicks, before the analytics
                // event; the close button sends only the analytics event.
                OrderManageReport.report(buildReport().toString());
                reportEvent("hiskytone_action_uimain_click_popad");
                BlockBehaviourUtils blockBehaviourUtils = new BlockBehaviourUtils();
                // Runs the behavior as an open-pop source with the pop id and the action from
                // setAction.
                blockBehaviourUtils.execute(activity,
                        behavior,
                        BlockBehaviourUtils.From.OPENPOP,
                        null,
                        popId,
                        dismissDialog());
                break;
            case R.id.shut_off:
                reportEvent("hiskytone_action_uimain_close_popad");
                dismiss2();
                break;
            default:
                break;
        }
    }

    public OpenPopReport buildReport()
    {
        OpenPopReport openPopReport = new OpenPopReport();
        openPopReport.setActivityId(popId);
        // The event id is the current time in milliseconds as text; for example, a time of 1234 ms
        // gives "1234".
        openPopReport.setEvaid(String.valueOf(System.currentTimeMillis()));
        // With no behavior or no param, only the activity id and event id are filled.
        if (behavior == null)
        {
            Logger.error(TAG, "behavior is null");
            return openPopReport;
        }
        String param = behavior.getParam();
        if (param == null)
        {
            Logger.error(TAG, "param is null");
            return openPopReport;
        }
        BehaviorParam behaviorParam = BehaviorParam.parse(param);
        BehaviorParam.Params params = null;
        if (behaviorParam != null)
        {
            params = behaviorParam.getParams();
        }

        // If parsing fails or yields no params, pid and mcc stay null and the tag id becomes the
        // text "0"; a tag id of 5 becomes "5".
        String pid = params == null ? null : params.getPid();
        String mcc = params == null ? null : params.getMcc();
        int tagId = params == null ? 0 : params.getTagId();
        openPopReport.setPid(pid);
        openPopReport.setMcc(mcc);
        openPopReport.setTagid(String.valueOf(tagId));
        return openPopReport;
    }

    public void reportEvent(String source)
    {
        // Nothing is reported when popId is null or empty.
        if (!TextUtils.isEmpty(popId))
        {
            // The tab index comes from the main activity; when the cast gives null, the event is
            // dropped.
            UIMainActivity activity1 = ClassCastUtils.cast(activity, UIMainActivity.class);
            if (activity1 == null)
            {
                return;
            }
            PopadReportBean reportBean = new PopadReportBean()
                    .withPageName(source)
                    .setFragment(String.valueOf(activity1.getCurrentTabIndex()))
                    .setActivityId(popId);
            HiAnalyticsReport.getInstance().onEvent(reportBean);
        }

    }
}
