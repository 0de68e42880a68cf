/*
 * Shows one partner's details from a JSON extra: the partner's name, a fixed description, a list
 * of permission descriptions, and a button that revokes the partner's permissions.
 * buildPermissionDescriptions turns the first policy's permissions into localized strings,
 * dropping skytone ones and keeping a single location entry. Confirming the revoke dialog updates
 * the stored CpPermissions, requests a services refresh, reopens the list activity and finishes
 * this one. PermissionAdapter shows each description with a leading dot and hides the divider
 * under the last row.
 */
package com.huawei.hiskytone.ui.valueservice.view;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.ViewGroup;
import android.widget.BaseAdapter;
import com.huawei.hiskytone.annotation.StatisticPage;
import com.huawei.hiskytone.china.ui.R;
import com.huawei.hiskytone.components.bus.UIServiceBusMethod;
import com.huawei.hiskytone.model.bo.cp.CpPermissions;
import com.huawei.hiskytone.model.http.skytone.response.serviceparams.PartnerSecurityPolicyInfo;
import com.huawei.hiskytone.model.http.skytone.response.serviceparams.Policy;
import com.huawei.hiskytone.model.http.skytone.response.serviceparams.PolicyPermission;
import com.huawei.hiskytone.ui.UiBaseActivity;
import com.huawei.skytone.framework.config.interf.SaveAction;
import com.huawei.hms.network.networkkit.api.HandoverListener;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.framework.config.factory.ConfigurableFactory;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.ui.BaseDialog2;
import com.huawei.skytone.framework.ui.SimpleDialog2;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.framework.utils.FrameworkUtils;
import com.huawei.skytone.widget.emui.EmuiButton;
import com.huawei.skytone.widget.emui.EmuiListView;
import com.huawei.skytone.widget.emui.EmuiTextView;
import java.util.ArrayList;
import java.util.List;
import java.util.Map;
import java.util.Set;
import com.huawei.hicloud.base.utils.ClassCastUtils;
import com.huawei.hms.network.networkkit.api.ViewUtils2;

@StatisticPage("com.huawei.hiskytone.ui.ValueAddServicesDetailActivity")
public class ValueAddServicesDetailActivity extends UiBaseActivity {
    private static final String TAG = "ValueAddServicesDetailActivity";

    private EmuiTextView mNameView;

    private EmuiTextView mContentView;

    private EmuiButton mCancelBtn;

    private EmuiListView mPermissionList;

    private PartnerSecurityPolicyInfo mPolicyInfo;

    /**
     * Reads only the first policy; returns an empty list when there are no policies, when the
     * first policy is null, or when its permission list is null.
     */
    private List<String> buildPermissionDescriptions(PartnerSecurityPolicyInfo policyInfo) {
        List<String> permissions = new ArrayList<>();
        final List<Policy> policyList = policyInfo.getPolicys();

        if (CollectionUtils.isCollectionEmpty(policyList)) {
            return permissions;
        }
        final Policy policy = policyList.get(0);

        if (policy == null) {
            return permissions;
        }
        boolean addTips = false;
        final List<PolicyPermission> policyPermissions = policy.getPermissionList();
        Logger2.debug(TAG, "permission: " + CollectionUtils.sizeOfCollection(policyPermissions));
        if (policyPermissions == null) {
            return permissions;
        }
        for (PolicyPermission permission : policyPermissions) {
            if (permission == null) {
                Logger2.warn(TAG, "permission is null");
                continue;
            }

            String permissionStr = permission.getPermission();
            if (permissionStr == null) {
                Logger2.warn(TAG, "permissionStr is null");
                continue;
            }

            if (permissionStr.startsWith("skytone")) {
                Logger2.warn(TAG, "permissionStr ignore");
                continue;
            }

            // Coarse and fine location share a single entry: the first of either is added and any
            // later one is skipped. For example, [COARSE, CAMERA, FINE] gives two descriptions,
            // for COARSE and CAMERA.
            if (addTips && ("android.permission.ACCESS_COARSE_LOCATION".equals(permissionStr)
                || "android.permission.ACCESS_FINE_LOCATION".equals(permissionStr))) {
                Logger2.warn(TAG, "Already add tips");
                continue;
            }

            if ("android.permission.ACCESS_COARSE_LOCATION".equals(permissionStr)
                || "android.permission.ACCESS_FINE_LOCATION".equals(permissionStr)) {
                // Set after the skip check, so the first location permission is still added.
                addTips = true;
            }

            // Uses the Chinese description under a Chinese locale and the English one otherwise.
            if (FrameworkUtils.isChineseLanguage()) {
                permissions.add(permission.getCnDesc());
            } else {
                permissions.add(permission.getEnDesc());
            }
        }
        return permissions;
    }

    private void initDetailViews() {
        Intent intent = getIntent();
        if (intent == null) {
            Logger2.warn(TAG, "intent is null");
            return;
        }
        String policyInfoJson = intent.getStringExtra("data");
        // If this parse gives null, setup stops here and the views keep their layout defaults.
        mPolicyInfo = JsonUtils.fromJson(policyInfoJson, PartnerSecurityPolicyInfo.class);
        if (mPolicyInfo == null) {
            Logger2.warn(TAG, "policyInfo is null");
            return;
        }

        final View headerView = ViewUtils2.inflateViewInGroup(R.layout.value_add_service_detail_header_layout, null);
        // The content text lives in the header inflated above; the other views come from the
        // activity layout.
        mContentView = ViewUtils2.findViewOfType(headerView, R.id.detail_third_content, EmuiTextView.class);
        mNameView = findViewById(R.id.detail_third_name, EmuiTextView.class);
        mPermissionList = findViewById(R.id.detail_third_list, EmuiListView.class);
        mCancelBtn = findViewById(R.id.detail_third_btn, EmuiButton.class);
        ViewUtils2.setOnClickListenerSafe(mCancelBtn, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                SimpleDialog2 dialog = new SimpleDialog2();
                dialog.setTitle(ResourceUtils.getString(R.string.third_party_cancel_permission));
                // The dialog can only be closed through its buttons.
                dialog.setCancelable(false);
                dialog.setCanceledOnTouchOutside(false);
                dialog.setPositiveText(ResourceUtils.getString(R.string.open_vsim_renegodialog_button));
                dialog.setNegativeText(ResourceUtils.getString(R.string.feedback_submitdialog_cancel));
                dialog.setClickAction(new BaseDialog2.ClickAction2() {
                    @Override
                    public boolean shouldDismiss() {
                        // Removes this partner's whole permission set from the stored
                        // CpPermissions and reports it to the HandoverListener with mode 2.
                        ConfigurableFactory.getInstance().update(CpPermissions.class,
                            new SaveAction<CpPermissions>() {
                                @Override
                                public void onSave(CpPermissions cpPermissions) {

                                    Map<String, Set<String>> maps = cpPermissions.getMaps();
                                    if (maps != null) {
                                        // Removing the entry returns that partner's permission
                                        // set, which is copied into a new list for the listener.
                                        Set<String> permissions = maps.remove(mPolicyInfo.getPartnerID());
                                        Logger2.debug(TAG, "policyInfo cancel permisons");

                                        // A partner id with no entry in maps gives null
                                        // permissions, and nothing is reported.
                                        if (permissions != null) {
                                            HandoverListener.get()
                                                .onEvent(mPolicyInfo.getPartnerID(), new ArrayList<>(permissions), 2);
                                        }

                                        // Writes the map back after the removal.
                                        cpPermissions.setMaps(maps);
                                    }
                                }
                            });
                        // Runs after the update call returns; the screen then reopens the list
                        // activity and finishes itself.
                        UIServiceBusMethod.handleRefreshServicesData();
                        Intent intent = new Intent(ValueAddServicesDetailActivity.this, ValueAddServicesActivity.class);
                        BaseActivity.startActivitySafely(ValueAddServicesDetailActivity.this, intent);
                        ValueAddServicesDetailActivity.this.finish();

                        // The base implementation decides whether the dialog closes.
                        return super.shouldDismiss();
                    }
                });
                dialog.show2(ValueAddServicesDetailActivity.this);
            }
        });

        if (FrameworkUtils.isChineseLanguage()) {
            ViewUtils2.setTextSequence(mNameView, mPolicyInfo.getPartnerName());
        } else {
            ViewUtils2.setTextSequence(mNameView, mPolicyInfo.getEnPartnerName());
        }
        ViewUtils2.setTextSequence(mContentView, ResourceUtils.getString(R.string.third_part_detail_content));
        ViewUtils2.setTextSequence(mCancelBtn, ResourceUtils.getString(R.string.clear_third_part_detail));

        List<String> permissionDescriptions = buildPermissionDescriptions(mPolicyInfo);
        final PermissionAdapter listAdapter = new PermissionAdapter(permissionDescriptions);
        // The header is added before setAdapter and is not selectable.
        mPermissionList.addHeaderView(headerView, null, false);
        mPermissionList.setAdapter(listAdapter);
    }

    @Override
    public void onBackPressed() {
        super.onBackPressed();
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.value_add_services_detail_layout);
        initDetailViews();
    }

    /**
     * Shows permission descriptions from its own copy of the list given at construction.
     */
    static class PermissionAdapter extends BaseAdapter {
        private final List<String> mItems = new ArrayList<>();

        public PermissionAdapter(List<String> list) {
            setItems(list);
        }

        private void setItems(List<String> list) {
            mItems.clear();
            mItems.addAll(list);
            notifyDataSetChanged();
        }

        @Override
        public String getItem(int position) {
            return CollectionUtils.getListItemOrDefault(mItems, position, null);
        }

        @Override
        public int getCount() {
            return CollectionUtils.sizeOfCollection(mItems);
        }

        @Override
        public View getView(int position, View convertView, ViewGroup parent) {
            // A holder is built on every call but used only for a new row; a recycled row takes
            // its holder from the tag.
            PermissionViewHolder viewHolder = new PermissionViewHolder();
            if (convertView == null) {
                convertView = ViewUtils2.inflateView(R.layout.value_add_services_detail_item_layout);
                viewHolder.nameView = ViewUtils2.findViewOfType(convertView, R.id.permission_name,
                    EmuiTextView.class);
                viewHolder.dividerView = ViewUtils2.findViewOfType(convertView, R.id.view_divider, View.class);
                convertView.setTag(viewHolder);
            } else {
                viewHolder = ClassCastUtils.cast(convertView.getTag(), PermissionViewHolder.class);
            }

            // A tag that isn't a PermissionViewHolder leaves the recycled row as it was.
            if (viewHolder == null) {
                return convertView;
            }
            updateDivider(viewHolder, position);
            String desc = CollectionUtils.getListItemOrDefault(mItems, position, null);
            ViewUtils2.setTextSequence(viewHolder.nameView, " · " + desc);

            return convertView;
        }

        @Override
        public long getItemId(int position) {
            return position;
        }

        /**
         * Hides the divider only on the last row; for example, with three items position 2 hides
         * it while positions 0 and 1 show it. Because rows are recycled, each branch must set the
         * visibility explicitly.
         */
        private void updateDivider(PermissionViewHolder viewHolder, int position) {
            if (CollectionUtils.isCollectionEmpty(mItems)) {
                Logger2.debug(TAG, "list is empty");
                return;
            }
            if (position == mItems.size() - 1) {

                ViewUtils2.setVisibilityValue(viewHolder.dividerView,
                    View.GONE);
            } else {

                ViewUtils2.setVisibilityValue(viewHolder.dividerView,
                    View.VISIBLE);
            }
        }

        class PermissionViewHolder {

            EmuiTextView nameView;

            View dividerView;
        }
    }
}
