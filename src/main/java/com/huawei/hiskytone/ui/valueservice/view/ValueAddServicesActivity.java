/*
 * Lists partners whose first policy requests a permission outside the skytone prefix, and opens a
 * detail screen for the tapped partner. onCreate builds the filtered list, attaches an adapter and
 * registers a handler on the UI service bus under id 20. That handler rebuilds the list with the
 * same filter, and a destroy listener removes it. updateEmptyState switches between the empty view
 * and the content after each build.
 */
package com.huawei.hiskytone.ui.valueservice.view;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.huawei.hicloud.launcher.annotation.LauncherTarget;
import com.huawei.hiskytone.annotation.StatisticPage;
import com.huawei.hiskytone.china.ui.R;
import com.huawei.hiskytone.components.bus.UiServiceBus;
import com.huawei.hiskytone.model.http.skytone.response.serviceparams.PartnerSecurityPolicyInfo;
import com.huawei.hiskytone.model.http.skytone.response.serviceparams.Policy;
import com.huawei.hiskytone.model.http.skytone.response.serviceparams.PolicyPermission;
import com.huawei.hiskytone.ui.UiBaseActivity;
import com.huawei.hiskytone.ui.valueservice.adapter.ValueAddServicesAdapter;
import com.huawei.hms.network.networkkit.api.Action2;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.hms.network.networkkit.api.CpPermissionHelper;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.CollectionUtils;
import com.huawei.skytone.widget.emui.EmuiListView;
import com.huawei.skytone.widget.error.ErrorView;

import java.util.ArrayList;
import java.util.List;

@StatisticPage("com.huawei.hiskytone.ui.ValueAddServicesActivity")
@LauncherTarget(path = "ValueAddServicesActivity")
public class ValueAddServicesActivity extends UiBaseActivity implements AdapterView.OnItemClickListener {
    private static final String TAG = "ValueAddServicesActivity";
    private List<PartnerSecurityPolicyInfo> mCpPolicyInfos;
    private ErrorView mNoDataView;
    private LinearLayout mContentLayout;

    @NonNull
    private static Action2 createUnregisterTask(UiServiceBus.ServiceHandler serviceHandler, int id) {
        // Wrapping the call lets the destroy listener unregister exactly the handler instance that
        // was registered.
        return () -> unregisterBusListener(id, serviceHandler);
    }

    private UiServiceBus.ServiceHandler createBusListener(
        ValueAddServicesAdapter listAdapter) {
        return objArray -> onPolicyUpdated(listAdapter, objArray);
    }

    private void initContent() {
        mCpPolicyInfos = new ArrayList<>();
        List<PartnerSecurityPolicyInfo> partnerSecurityPolicyInfoList
            = CpPermissionHelper.getPartnerSecurityPolicies();
        // Keeps a partner only when its first policy is non-null and hasNonSkytonePermission
        // accepts that policy's permission list; later policies are not checked.
        for (int i = 0; i < partnerSecurityPolicyInfoList.size(); i++) {
            final List<Policy> policyList = partnerSecurityPolicyInfoList.get(i).getPolicys();
            if (CollectionUtils.isCollectionEmpty(policyList)) {
                continue;
            }
            final Policy policy = policyList.get(0);

            if (policy == null) {
                continue;
            }

            if (hasNonSkytonePermission(policy.getPermissionList())) {
                mCpPolicyInfos.add(partnerSecurityPolicyInfoList.get(i));
            }
        }

        View headView = ViewUtils2.inflateViewInGroup(R.layout.value_add_services_head_layout, null);
        final EmuiListView listView = findViewById(R.id.value_add_services_list, EmuiListView.class);
        // The header row is not selectable and shifts item positions by one, which onItemClick
        // undoes.
        listView.addHeaderView(headView, null, false);
        mNoDataView = findViewById(R.id.no_data_layout, ErrorView.class);
        mContentLayout = findViewById(R.id.value_add_services_content, LinearLayout.class);
        final ValueAddServicesAdapter listAdapter = new ValueAddServicesAdapter(mCpPolicyInfos);
        listView.setAdapter(listAdapter);
        listView.setOnItemClickListener(this);
        // Called after the views are looked up, because it sets their visibility.
        updateEmptyState();

        UiServiceBus.ServiceHandler serviceHandler = createBusListener(listAdapter);
        UiServiceBus.getInstance().registerService(20, serviceHandler);
        addDestroyListener(createUnregisterTask(serviceHandler, 20));
    }

    /**
     * True when the list has two or more entries, or exactly one entry whose permission is
     * non-empty and doesn't start with skytone. For example, [skytone.x] gives false,
     * [android.permission.CAMERA] gives true, and [skytone.x, skytone.y] gives true because the
     * size alone decides.
     */
    private boolean hasNonSkytonePermission(List<PolicyPermission> policyPermissions) {
        if (!CollectionUtils.isCollectionEmpty(policyPermissions)) {
            if (policyPermissions.size() != 1) {
                return true;
            } else if (!TextUtils.isEmpty(policyPermissions.get(0).getPermission())) {
                return !policyPermissions.get(0).getPermission().startsWith("skytone") ? true : false;
            }
        }

        return false;
    }

    private static void unregisterBusListener(int code, UiServiceBus.ServiceHandler serviceHandler) {
        UiServiceBus.getInstance().unregisterService(code, serviceHandler);
    }

    /**
     * Replaces the list with CpPermissionHelper.getPartnerSecurityPolicies(), filtered as in
     * initContent.
     */
    private Object onPolicyUpdated(ValueAddServicesAdapter listAdapter, Object[] objArray) {
        List<PartnerSecurityPolicyInfo> infos = new ArrayList<>();
        for (PartnerSecurityPolicyInfo info : CpPermissionHelper.getPartnerSecurityPolicies()) {
            List<Policy> policyList = info.getPolicys();
            if (!CollectionUtils.isCollectionEmpty(policyList) && policyList.get(0) != null
                    && hasNonSkytonePermission(policyList.get(0).getPermissionList())) {
                infos.add(info);
            }
        }
        // Replaces the reference instead of changing the old list, so onItemClick reads the new
        // list; the adapter takes its own copy in updateItems.
        mCpPolicyInfos = infos;
        listAdapter.updateItems(mCpPolicyInfos);
        updateEmptyState();
        // Returns null as the handler's result.
        return null;
    }

    private void updateEmptyState() {
        if (CollectionUtils.isCollectionEmpty(mCpPolicyInfos)) {
            ViewUtils2.setVisibilityValue(mNoDataView, View.VISIBLE);
            ViewUtils2.setVisibilityValue(mContentLayout, View.GONE);
        } else {
            ViewUtils2.setVisibilityValue(mNoDataView, View.GONE);
            ViewUtils2.setVisibilityValue(mContentLayout, View.VISIBLE);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setContentView(R.layout.value_add_services_layout);
        initContent();
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // Subtracts one for the header row; for example, the first partner row arrives as position
        // 1 and maps to index 0.
        PartnerSecurityPolicyInfo policyInfo = CollectionUtils.getListItemOrDefault(mCpPolicyInfos, position - 1, null);
        if (mCpPolicyInfos == null) {
            Logger2.warn(TAG, "mCpPolicyInfos is null");
            return;
        }

        Logger2.debug(TAG, "position: " + position);
        Intent intent = new Intent(this, ValueAddServicesDetailActivity.class);
        // The detail screen parses this JSON back from the data extra.
        intent.putExtra("data", JsonUtils.toJson(policyInfo));
        BaseActivity.startActivitySafely(this, intent);
    }
}
