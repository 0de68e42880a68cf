/*
 * Asks the user to grant a partner the permissions held in a CpPermissionBean and reports the
 * choice through an optional callback. Disagree sends the permission set to HandoverListener with
 * the value 2 and answers false; agree saves the set through CpPermissionChecker and answers true.
 * A dismiss action also answers false whenever the dismissal reason is true. createDialog builds
 * the body from the bean and picks the partner name, the language of the list and the tips string.
 */
package com.huawei.hiskytone.dialog;

import android.app.Activity;
import android.app.AlertDialog;
import android.text.TextUtils;
import android.view.View;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hiskytone.logic.cp.CpPermissionChecker;
import com.huawei.hiskytone.model.bo.cp.CpPermissionBean;
import com.huawei.hiskytone.model.http.skytone.response.serviceparams.Policy;
import com.huawei.hiskytone.ui.R;
import com.huawei.hms.network.networkkit.api.HandoverListener;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ui.BaseDialog2;
import com.huawei.skytone.framework.ui.SimpleDialog2;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.framework.utils.EmuiBuildVersion2;
import com.huawei.skytone.framework.utils.FrameworkUtils;

import java.util.ArrayList;
import java.util.Set;

/**
 * 用于向用户介绍第三方的权限信息
 */
public class PermissionForCPDialog extends SimpleDialog2 {
    private static final String tag = "PermissionForCPDialog";
    private final Policy policy;
    private final CpPermissionBean permissionBean;
    private final String partnerName;
    /**
     * When true, the name from the policy is used; when false, partnerName is used unless it is
     * empty.
     */
    private final boolean forcePolicyName;

    /**
     * 构造
     *
     * @param policy       保存在本地的policy数据
     * @param originalData 权限信息
     * @param partnerName  合作方名称
     * @param fromLocal    是否使用policy中的名称
     * @param callback     操作结果回调
     */
    public PermissionForCPDialog(Policy policy, CpPermissionBean originalData, String partnerName,
        boolean fromLocal, final CpPermissionChecker.CpPermissionCallback callback) {
        this.policy = policy;
        this.permissionBean = originalData;
        this.partnerName = partnerName;
        this.forcePolicyName = fromLocal;

        // 拒绝
        setNegativeAction(new BaseDialog2.ClickAction2() {
            @Override
            public boolean shouldDismiss() {
                // The Set from the bean is copied into a new list before it is handed on; the
                // saving call below does the same.
                HandoverListener.get()
                        .onEvent(policy.getPartnerID(), new ArrayList<>(permissionBean.getSets()), 2);
                if (callback != null) {
                    callback.onResult(false);
                }
                return super.shouldDismiss();
            }
        });

        // 确定
        setPositiveAction(new BaseDialog2.ClickAction2() {
            @Override
            public boolean shouldDismiss() {
                CpPermissionChecker.saveCpPermission(policy.getPartnerID(), new ArrayList<>(permissionBean.getSets()));
                if (callback != null) {
                    callback.onResult(true);
                }
                return super.shouldDismiss();
            }
        });

        // Registered for every dismissal; the callback answers false only when the reason passed
        // in is true.
        addDismissAction((reason) -> handleConfigChange(callback, reason));

        setCancelable(false);
        setCanceledOnTouchOutside(false);
        setNegativeTextRes(R.string.cp_permission_disagree);
        setPositiveTextRes(R.string.cp_permission_agree);
    }

    private View createContentView() {
        View view = ViewUtils2.inflateView(R.layout.cp_permission_dialog);
        TextView tvPermissionList = ViewUtils2.findViewOfType(view, R.id.cp_permission_list, TextView.class);
        TextView tvPrivacy = ViewUtils2.findViewOfType(view, R.id.cp_permission_tips, TextView.class);
        // The privacy tip text is chosen by isVSimSupported.
        if (VSimContext.getInstance().isVSimSupported()) {
            tvPrivacy.setText(ResourceUtils.getString(R.string.cp_permission_tips_new));
        } else {
            tvPrivacy.setText(ResourceUtils.getString(R.string.cp_permission_tips_no_vsim));
        }
        final Set<String> permissionSets = permissionBean.getSets();
        // The plural form is chosen by the size of the set; for example, a set of 3 selects the
        // quantity string for 3, with the partner name as its argument.
        if (!CollectionUtils.isCollectionEmpty(permissionSets)) {
            int size = permissionSets.size();
            if (size > 0) {
                final String permissionMsg;
                // Name choice: with forcePolicyName set, the policy's display name is used;
                // otherwise partnerName is used, falling back to the policy's name when
                // partnerName is empty.
                if (forcePolicyName) {
                    permissionMsg = ResourceUtils
                            .getQuantityString(R.plurals.cp_permission_message_new, size, getPartnerDisplayName(policy));
                } else {
                    permissionMsg = ResourceUtils
                            .getQuantityString(R.plurals.cp_permission_message_new,
                                    size,
                                    TextUtils.isEmpty(partnerName) ? getPartnerDisplayName(policy) : partnerName);
                }

                final int resId = R.id.cp_permission_message;
                ViewUtils2
                        .setTextSequence(ViewUtils2.findViewOfType(view, resId, TextView.class), permissionMsg);
            } else {
                Logger2.error(tag, "show size is error! size = " + size);
            }
        }

        // The permission list shows the bean's Chinese or English text, chosen by the current
        // locale.
        if (FrameworkUtils.isChineseLocale()) {
            ViewUtils2.setTextSequence(tvPermissionList, permissionBean.getPermisonCn());
        } else {
            ViewUtils2.setTextSequence(tvPermissionList, permissionBean.getPermisonEn());
        }

        // The extra top padding is added only when the first version check passes and the second
        // one fails.
        if (EmuiBuildVersion2.isEmui11OrLater() && !EmuiBuildVersion2.isAndroidPOrLater()) {
            int bottomMargin = ResourceUtils.getDimensionPixelSize(R.dimen.padding_l);
            ViewUtils2.findViewOfType(view, R.id.logout_linear, LinearLayout.class)
                    .setPadding(0, bottomMargin, 0, 0);
        }

        return view;
    }

    /**
     * 获取合作方展示用名称
     *
     * @param cpPolicy 合作方信息
     * @return 合作方展示用名称
     */
    private static String getPartnerDisplayName(Policy cpPolicy) {
        // Falls back to the generic third-party string when the policy is null or the name for the
        // current locale is empty. For example, an English locale with an empty English name gets
        // the fallback even if a Chinese name exists.
        String partnerNameLocal = ResourceUtils.getString(R.string.third_party_service);
        if (cpPolicy == null) {
            Logger2.error(tag, "failed to inflate layout: cp permission dialog");
            return partnerNameLocal;
        }
        if (FrameworkUtils.isChineseLocale()) {
            String localChPartnerName = cpPolicy.getPartnerName();
            if (!StringUtils3.isEmpty(localChPartnerName)) {
                partnerNameLocal = localChPartnerName;
            }
        } else {
            String localEnPartnerName = cpPolicy.getEnPartnerName();
            if (!StringUtils3.isEmpty(localEnPartnerName)) {
                partnerNameLocal = localEnPartnerName;
            }
        }
        return partnerNameLocal;
    }

    /**
     * A false reason leaves the callback untouched; only a true reason logs and answers false.
     */
    private static void handleConfigChange(CpPermissionChecker.CpPermissionCallback callback, Boolean reason) {
        if (reason) {
            Logger2.info(tag, "Error ConfigChange dialog dismiss. ");
            if (callback != null) {
                callback.onResult(false);
            }
        }
    }

    @Override
    protected AlertDialog createDialog(Activity context) {
        // The body is built when the dialog is created, from the fields set in the constructor.
        setContentView(createContentView());
        return super.createDialog(context);
    }
}
