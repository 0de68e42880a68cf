/*
 * Lists partner services whose first policy passes hasValidPermission, and opens a detail screen
 * for a tapped entry. On create it filters the partner policies and sets up the list with a
 * non-selectable header. It then shows either the list or an empty-state layout. A handler
 * registered on UiServiceBus under code 20 reloads and refilters the policies when called, and an
 * on-destroy action unregisters that same handler. policyInfos is the list shared by the adapter,
 * the empty-view check and item clicks.
 */
package com.huawei.hiskytone.ui;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.widget.AdapterView;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;

import com.huawei.android.vsim.interfaces.message.PartnerSecurityPolicyInfo;
import com.huawei.android.vsim.interfaces.message.Policy;
import com.huawei.android.vsim.interfaces.message.PolicyPermission;
import com.huawei.hicloud.base.utils.ArrayUtils;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.components.bus.UiServiceBus;
import com.huawei.hiskytone.logic.cp.CpPermisonHelper;
import com.huawei.hiskytone.ui.adapter.ValueAddServicesListAdapter;
import com.huawei.skytone.framework.ability.concurrent.Action0;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.skytone.framework.ui.BaseActivity;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.RingScreenUtils;
import com.huawei.skytone.framework.utils.ViewUtils;
import com.huawei.skytone.widget.emui.EmuiListView;

import java.util.ArrayList;
import java.util.List;

public class ValueAddServicesActivity extends UiBaseActivity implements AdapterView.OnItemClickListener {

    /**
     * Filtered policies backing the adapter; replaced by a new list on each refresh.
     */
    private List<PartnerSecurityPolicyInfo> policyInfos;

    private LinearLayout contentLayout;

    private LinearLayout noDataLayout;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setActionBarBackEnabled(true);
        setContentView(R.layout.value_add_services_layout);
        setActionBarTitle(ResUtils.getString(R.string.third_party_service));
        loadPolicyList();
    }

    private void loadPolicyList() {
        policyInfos = new ArrayList<>();
        List<PartnerSecurityPolicyInfo> tmpCpInfos = CpPermisonHelper.getPartnerSecurityPolicies();
        // 加入权限列表之后，就加进去
        for (int j = 0; j < tmpCpInfos.size(); j++) {
            // Only the first policy of each entry is checked; later policies are ignored.
            List<Policy> polices = tmpCpInfos.get(j).getPolicys();
            if (!ArrayUtils.isEmpty(polices)) {
                Policy policy = polices.get(0);
                if (policy != null) {
                    List<PolicyPermission> policyPermissions = policy.getPermissionList();
                    if (hasValidPermission(policyPermissions)) {
                        policyInfos.add(tmpCpInfos.get(j));
                    }
                }
            }
        }
        RingScreenUtils.getInstance().setHorizontalPadding(findTypedViewById(R.id.root_layout, LinearLayout.class),
                RingScreenUtils.getInstance().getPadding());
        View headView = ViewUtils.inflateView(R.layout.value_add_services_head_layout, null);
        EmuiListView listView = findTypedViewById(R.id.value_add_services_list, EmuiListView.class);
        // The header is added as non-selectable and takes list position 0, which is why
        // onItemClick subtracts one.
        listView.addHeaderView(headView, null, false);
        noDataLayout = findTypedViewById(R.id.no_data_layout, LinearLayout.class);
        contentLayout = findTypedViewById(R.id.value_add_services_content, LinearLayout.class);
        ValueAddServicesListAdapter adapter = new ValueAddServicesListAdapter(policyInfos);
        listView.setAdapter(adapter);
        listView.setOnItemClickListener(this);
        // Shows the no-data layout instead of the content when the filtered list is empty.
        updateEmptyView();

        UiServiceBus.ServiceHandler service = createService(adapter);
        // Code 20 must match the code passed to createUnregisterAction below, or the handler would
        // stay registered after destroy.
        UiServiceBus.getInstance().register(20, service);
        addOnDestroyAction(createUnregisterAction(service, 20));
    }

    /**
     * An empty or missing list fails. A single permission passes only when its name is non-empty
     * and does not start with skytone. Two or more always pass, whatever their names. For example
     * [skytone.x] fails, [location] passes and [skytone.x, skytone.y] passes.
     */
    private boolean hasValidPermission(List<PolicyPermission> policyPermissions) {
        if (!ArrayUtils.isEmpty(policyPermissions)) {
            // 不允许只配置skytone自身的权限
            if (policyPermissions.size() == 1) {
                // Checking for emptiness first keeps startsWith from being called on a null name.
                if (!TextUtils.isEmpty(policyPermissions.get(0).getPermission())) {
                    return !policyPermissions.get(0).getPermission().startsWith("skytone");
                } else {
                    return false;
                }
            }
            return true;
        }
        return false;
    }

    private UiServiceBus.ServiceHandler createService(final ValueAddServicesListAdapter adapter) {
        return new UiServiceBus.ServiceHandler() {
            @Override
            public Object call(Object... args) {
                // A refresh loads the policy list again with the same hasValidPermission filter
                // used on first load.
                policyInfos = filterValidPolicies(CpPermisonHelper.getPartnerSecurityPolicies());
                // The adapter gets the new list and the empty view is updated to match it; the
                // handler always returns null.
                adapter.setItems(policyInfos);
                updateEmptyView();
                return null;
            }
        };
    }

    /**
     * Applies the same rule as the loop in loadPolicyList, a non-null first policy that passes
     * hasValidPermission, and keeps the input order.
     */
    private List<PartnerSecurityPolicyInfo> filterValidPolicies(List<PartnerSecurityPolicyInfo> infos) {
        List<PartnerSecurityPolicyInfo> result = new ArrayList<>();
        for (PartnerSecurityPolicyInfo info : infos) {
            List<Policy> polices = info.getPolicys();
            if (!ArrayUtils.isEmpty(polices) && polices.get(0) != null
                    && hasValidPermission(polices.get(0).getPermissionList())) {
                result.add(info);
            }
        }
        return result;
    }

    private void updateEmptyView() {
        if (ArrayUtils.isEmpty(policyInfos)) {
            ViewUtils.setViewVisibility(noDataLayout, View.VISIBLE);
            ViewUtils.setViewVisibility(contentLayout, View.GONE);
        } else {
            ViewUtils.setViewVisibility(noDataLayout, View.GONE);
            ViewUtils.setViewVisibility(contentLayout, View.VISIBLE);
        }
    }

    @Override
    public void onItemClick(AdapterView<?> parent, View view, int position, long id) {
        // position counts the header, so the first data row at position 1 maps to index 0; null is
        // given as the fallback for an index outside the list.
        PartnerSecurityPolicyInfo info = ArrayUtils.get(policyInfos, position - 1, null);
        if (policyInfos == null) {
            Logger.w(ValueAddServicesActivity.class.getSimpleName(), "mCpPolicyInfos is null");
            return;
        }
        Logger.buildHeader(ValueAddServicesActivity.class.getSimpleName(), "position: " + position);
        // The chosen entry is sent to the detail screen as JSON in the data extra.
        Intent intent = new Intent(ValueAddServicesActivity.this, ValueAddServicesDetailActivity.class);
        intent.putExtra("data", JsonUtils.toJson(info));
        BaseActivity.startActivitySafely(ValueAddServicesActivity.this, intent);
    }

    /**
     * Static, so the action itself holds only the handler and the code, with no reference to the
     * activity.
     */
    @NonNull
    private static Action0 createUnregisterAction(
            final UiServiceBus.ServiceHandler service, final int code) {
        return new Action0() {
            @Override
            public void call() {
                UiServiceBus.getInstance().unregister(code, service);
            }
        };
    }
}
