/*
 * Shows the details of one partner's security policy and lets the user revoke that partner's
 * permissions. The policy arrives as JSON in the intent extra "data" and is parsed into
 * PartnerSecurityPolicyInfo. It fills a list header with the partner name and fills the list with
 * permission descriptions through the nested adapter. The cancel button opens a confirmation
 * dialog. On confirm, the partner's entry is removed from the stored CpPermisons, the removed
 * permissions are reported, services data is refreshed, and the screen hands over to
 * ValueAddServicesActivity and finishes.
 */
package com.huawei.hiskytone.ui;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import android.widget.LinearLayout;

import com.huawei.android.vsim.interfaces.message.PartnerSecurityPolicyInfo;
import com.huawei.android.vsim.interfaces.message.Policy;
import com.huawei.android.vsim.interfaces.message.PolicyPermission;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.components.bus.UIServiceBusMethod;
import com.huawei.hiskytone.logic.cp.CpPermisons;
import com.huawei.hiskytone.logic.cp.CpPermissionChecker;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.framework.config.factory.ConfigurableFactory;
import com.huawei.skytone.framework.config.interf.IConfigurable;
import com.huawei.skytone.framework.config.interf.SaveAction;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.BaseDialog;
import com.huawei.skytone.framework.ui.SimpleDialog;
import com.huawei.skytone.framework.utils.ArrayUtils;
import com.huawei.skytone.framework.utils.FrameworkUtils;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.RingScreenUtils;
import com.huawei.skytone.framework.utils.ViewUtils;
import com.huawei.skytone.widget.emui.EmuiButton;
import com.huawei.skytone.widget.emui.EmuiListView;
import com.huawei.skytone.widget.emui.EmuiTextView;

import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;

/**
 * Screen state is built once in loadPolicyInfo; the fields below are only assigned there.
 */
public class ValueAddServicesDetailActivity extends UiBaseActivity {
    private EmuiTextView nameView;
    private EmuiTextView contentView;
    private EmuiListView listView;
    /**
     * Read later by the revoke dialog's save action to find the partner ID, so it must be non-null
     * whenever the cancel button has a listener.
     */
    private PartnerSecurityPolicyInfo policyInfo;
    private EmuiButton cancelButton;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setDisplayHomeAsUp(true);
        setContentView(R.layout.value_add_services_detail_layout);
        setActionBarTitle(ResUtils.getString5(R.string.third_part_detail_title));
        // All data binding happens here, after the content view is set, because the views it looks
        // up come from that layout.
        loadPolicyInfo();
    }

    /**
     * On a null intent or an unparsable extra this returns early: the layout stays visible, but
     * the header, list and cancel listener are never set up.
     */
    private void loadPolicyInfo() {
        Intent intent = getIntent();
        if (intent == null) {
            Logger.error("ValueAddServicesDetailActivity", "intent is null");
            return;
        }

        String text = intent.getStringExtra("data");
        // A null result stops setup before any view is bound.
        this.policyInfo = JsonUtils.fromJson(text, PartnerSecurityPolicyInfo.class);
        if (this.policyInfo == null) {
            Logger.error("ValueAddServicesDetailActivity", "policyInfo is null");
            return;
        }

        RingScreenUtils.getInstance().applyPadding(findTypedViewById(R.id.root_layout, LinearLayout.class),
                RingScreenUtils.getInstance().getPadding2());

        // Inflated without a parent, because it is attached later as a non-selectable list header
        // rather than into the activity layout.
        View headerView = ViewUtils.inflateViewById(R.layout.value_add_service_detail_header_layout, null);
        nameView = ViewUtils.findViewOfType(headerView, R.id.detail_third_name, EmuiTextView.class);
        contentView = ViewUtils.findViewOfType(headerView, R.id.detail_third_content, EmuiTextView.class);
        listView = findTypedViewById(R.id.detail_third_list, EmuiListView.class);
        cancelButton = findTypedViewById(R.id.detail_third_btn , EmuiButton.class);
        ViewUtils.setClickListener(cancelButton, new View.OnClickListener() {
            @Override
            public void onClick(View v) {
                final SimpleDialog dialog = new SimpleDialog();
                dialog.setMessage2(ResUtils.getString5(R.string.third_party_cancel_permission));
                dialog.allowCancel(false);
                dialog.allowCanceledOnTouchOutside(false);
                dialog.setPositiveText(ResUtils.getString5(R.string.open_vsim_renegodialog_button));
                dialog.setNegativeText(ResUtils.getString5(R.string.feedback_submitdialog_cancel));
                dialog.setPositiveAction(new BaseDialog.OnAction() {
                    @Override
                    public boolean shouldDismiss() {
                        // The stored CpPermisons is changed through a SaveAction; onSave receives
                        // the configurable, which is cast back to CpPermisons.
                        ConfigurableFactory.getInstance().update(CpPermisons.class, new SaveAction() {
                            @Override
                            public void onSave(IConfigurable configurable) {
                                removePartnerPermissions((CpPermisons) configurable);
                            }

                            public void removePartnerPermissions(CpPermisons permisons) {
                                // The map is keyed by partner ID, and each value is the set of
                                // permission strings granted to that partner.
                                final Map<String, Set<String>> maps = permisons.getMaps();
                                if (maps == null) {
                                    return;
                                }
                                // Only this partner's entry is dropped; other partners' grants
                                // stay in the map.
                                final Set<String> removed = maps.remove(policyInfo.getPartnerID());
                                Logger.info("ValueAddServicesDetailActivity", "policyInfo cancel permisons");
                                // If the map had no entry for this partner, removed is null and
                                // nothing is reported.
                                if (removed != null) {
                                    CpPermissionChecker.reportCpPermissions(policyInfo.getPartnerID(), new ArrayList<>(removed), 2);
                                }
                                // The changed map is written back so the update persists the
                                // removal.
                                permisons.setMaps(maps);
                            }
                        });
                        // Refresh is requested before navigating, and finish() takes this detail
                        // screen off the back stack, so the revoked partner's details cannot be
                        // reached with back.
                        UIServiceBusMethod.handleRefreshServicesData();
                        Intent intent = new Intent(ValueAddServicesDetailActivity.this, ValueAddServicesActivity.class);
                        BaseActivity.startActivitySafely(ValueAddServicesDetailActivity.this, intent);
                        finish();
                        // Dismissal follows the base dialog's default decision.
                        return super.shouldDismiss();
                    }
                });

                dialog.show2(ValueAddServicesDetailActivity.this);
            }
        });

        // The partner name follows the locale: the Chinese name when FrameworkUtils reports
        // Chinese, otherwise the English name.
        if (FrameworkUtils.isChinese()) {
            ViewUtils.setTextValue(nameView, policyInfo.getPartnerName());
        } else {
            ViewUtils.setTextValue(nameView, policyInfo.getEnPartnerName());
        }
        ViewUtils.setTextValue(contentView, ResUtils.getString5(R.string.third_part_detail_content));
        ViewUtils.setTextValue(cancelButton, ResUtils.getString5(R.string.clear_third_part_detail));

        List<String> permissionDescs = collectPermissionDescs(policyInfo);
        ValueAddServicesDetailListAdapter adapter = new ValueAddServicesDetailListAdapter(permissionDescs);

        // The header goes in before setAdapter, the order older ListView implementations require;
        // the false argument keeps the header from being selectable.
        listView.addHeaderView(headerView, null, false);
        listView.setAdapter(adapter);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    /**
     * Builds the visible descriptions from the first policy only. It skips null entries, null
     * strings, entries starting with "skytone", and every location permission after the first one.
     * Example: [COARSE_LOCATION, FINE_LOCATION, "skytone.x", CAMERA] yields two descriptions,
     * COARSE_LOCATION's and CAMERA's.
     */
    private List<String> collectPermissionDescs(PartnerSecurityPolicyInfo info) {
        List<String> descs = new ArrayList<>();

        List<Policy> policys = info.getPolicys();
        if (ArrayUtils.isEmpty4(policys)) {
            return descs;
        }

        // Any policies after index 0 are ignored.
        Policy policy = policys.get(0);
        if (policy == null) {
            return descs;
        }
        final List<PolicyPermission> permissionItems = policy.getPermissionList();
        Logger.info("ValueAddServicesDetailActivity", "permission: " + ArrayUtils.size3(permissionItems));
        if (permissionItems == null) {
            return descs;
        }
        boolean hasLocation = false;
        for (PolicyPermission permissionItem : permissionItems) {
            if (permissionItem == null) {
                Logger.error("ValueAddServicesDetailActivity", "permission is null");
                continue;
            }

            final String permissionStr = permissionItem.getPermission();
            if (permissionStr == null) {
                Logger.error("ValueAddServicesDetailActivity", "permissionStr is null");
                continue;
            }


            if (permissionStr.startsWith("skytone")) {
                Logger.error("ValueAddServicesDetailActivity", "permissionStr ignore");
                continue;
            }

            // Coarse and fine location share one tip, so only whichever appears first is listed.
            if (hasLocation
                    && ("android.permission.ACCESS_COARSE_LOCATION".equals(permissionStr)
                    || "android.permission.ACCESS_FINE_LOCATION".equals(permissionStr))) {
                Logger.error("ValueAddServicesDetailActivity", "Already add tips");
                continue;
            }

            if ("android.permission.ACCESS_COARSE_LOCATION".equals(permissionStr)
                    || "android.permission.ACCESS_FINE_LOCATION".equals(permissionStr)) {
                hasLocation = true;
            }


            // The description language follows the same locale check used for the partner name.
            if (FrameworkUtils.isChinese()) {
                descs.add(permissionItem.getCnDesc());
            } else {
                descs.add(permissionItem.getEnDesc());
            }
        }

        return descs;
    }

    // LIST Adapter
    static class ValueAddServicesDetailListAdapter extends BaseAdapter {

        /**
         * The adapter owns its own list, so later changes to the caller's list do not affect what
         * is shown.
         */
        private final List<String> items = new ArrayList<>();

        public ValueAddServicesDetailListAdapter(final List<String> newItems) {
            setItems(newItems);
        }

        /**
         * Replaces the contents and notifies the list to redraw. newItems must be non-null,
         * because addAll throws on null.
         */
        public void setItems(final List<String> newItems) {
            items.clear();
            items.addAll(newItems);
            notifyDataSetChanged();
        }

        @Override
        public int getCount() {
            return ArrayUtils.size3(items);
        }

        @Override
        public Object getItem(final int position) {
            // Items are the description strings themselves, looked up by position.
            return getItemText(position);
        }

        public String getItemText(final int position) {
            return ArrayUtils.getOrDefault(items, position, null);
        }

        @Override
        public long getItemId(final int position) {
            return position;
        }

        @Override
        public View getView(final int position, View itemView, final ViewGroup parent) {
            // A fresh holder is used only for newly inflated views; recycled views take the holder
            // stored in their tag.
            ViewHolder viewHolder = new ViewHolder();
            if (itemView == null) {
                itemView = ViewUtils.inflateViewById(R.layout.value_add_services_detail_item_layout);
                viewHolder.permissionName = ViewUtils.findViewOfType(itemView, R.id.permission_name, EmuiTextView.class);
                itemView.setTag(viewHolder);
            } else {
                viewHolder = ClassCastUtils.cast(itemView.getTag(), ViewHolder.class);
            }

            // If the tag did not yield a ViewHolder, the recycled view is returned as is, without
            // new text.
            if (viewHolder == null) {
                return itemView;
            }

            String item = ArrayUtils.getOrDefault(items, position, null);
            // Each description is shown with a leading middle-dot bullet.
            ViewUtils.setTextValue(viewHolder.permissionName, " \u00b7 " + item);
            return itemView;
        }

        /**
         * Caches the text view so recycled rows skip the findViewOfType lookup.
         */
        class ViewHolder {
            EmuiTextView permissionName;
        }
    }

}
