/*
 * Shows a head card for eight special virtual-SIM states, which are passed to the parent
 * constructor. bindData forwards to onBindViewData. That method finds views in the layout inflated
 * by createView and attaches the close button to the inherited onCloseClick. It then picks one of
 * three areas to show by status: a root or low-version tip, an error tip with a status-specific
 * message, or the airplane-mode text. Any other status hides the whole card view.
 */
package com.huawei.hiskytone.widget.vsimview.adapers.head;

import android.view.View;
import android.widget.TextView;

import com.huawei.hiskytone.R;
import com.huawei.hiskytone.logic.vsim.VSimData;
import com.huawei.hiskytone.logic.vsim.ViewStatus;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ViewUtils;
import com.huawei.skytone.widget.emui.EmuiButton;

/**
 * 头部卡适配器
 */
public class SpecialHeadCardAdapter extends FullHeadCardAdapter {

    @Override
    public void bindData(final View rootView, VSimData data) {
        // Binding goes straight to onBindViewData, so the status switch there decides all
        // visibility for this card.
        onBindViewData(rootView, data);
    }

    public SpecialHeadCardAdapter() {
        // These eight statuses match the cases handled in onBindViewData. A status added here
        // without a case there would reach the default branch and hide the card.
        super(ViewStatus.ROOT, ViewStatus.LOW_VERSION, ViewStatus.WIFI_NETWORK_ERROR,
                ViewStatus.SLAVE_LOW_STOCK, ViewStatus.AIRMODE,
                ViewStatus.NOT_SUPPORT, ViewStatus.VSIM_REGISTER_LIMIT, ViewStatus.SLAVE_LOAD_ERROR);
    }

    @Override
    public View createView() {
        // The inflated layout must contain every id that onBindViewData looks up.
        return ViewUtils.inflateViewById(R.layout.full_vsim_root_tips);
    }

    @Override
    public void onBindViewData(View rootView, VSimData data) {
        ViewStatus state = data.getStatus();
        View vsimRootContainer = ViewUtils.findViewOfType(rootView, R.id.root_view_layout, View.class);
        TextView vsimRootText = ViewUtils.findViewOfType(rootView, R.id.root_tips, TextView.class);
        TextView airModeTips = ViewUtils.findViewOfType(rootView, R.id.airmode_tv, TextView.class);

        View errorTipLayout = ViewUtils.findViewOfType(rootView, R.id.operate_status_view, View.class);
        TextView errorTipText = ViewUtils.findViewOfType(rootView, R.id.status_explain, TextView.class);
        EmuiButton closeButton = ViewUtils.findViewOfType(rootView, R.id.closed_tv, EmuiButton.class);
        // The close listener is set again on each bind, before the status switch runs.
        ViewUtils.setClickListener(closeButton, new View.OnClickListener() {
            @Override
            public void onClick(View view) {
                onCloseClick();
            }
        });

        Logger.buildHeader("SpecialHeadCardAdapter", "onBindViewData, status: " + state);
        switch (state) {
            //root状况
            case ROOT:
                // Root and low-version states share the same container and text view; only the
                // string resource differs.
                ViewUtils.setViewVisibility2(vsimRootContainer, View.VISIBLE);
                ViewUtils.setViewVisibility2(airModeTips, View.GONE);
                ViewUtils.setViewVisibility2(errorTipLayout, View.GONE);
                ViewUtils.setTextValue((View) vsimRootText,
                        (CharSequence) ResUtils.getString(R.string.travel_head_root_tip));
                break;

            //版本过低
            case LOW_VERSION:
                ViewUtils.setViewVisibility2(vsimRootContainer, View.VISIBLE);
                ViewUtils.setViewVisibility2(airModeTips, View.GONE);
                ViewUtils.setViewVisibility2(errorTipLayout, View.GONE);
                ViewUtils.setTextValue((View) vsimRootText,
                        (CharSequence) ResUtils.getString(R.string.vsim_version_low_tip));
                break;

            //错误提示
            case WIFI_NETWORK_ERROR:
            case SLAVE_LOW_STOCK:
            case NOT_SUPPORT:
            case VSIM_REGISTER_LIMIT:
            case SLAVE_LOAD_ERROR:
                // Each case sets all three areas. This way an area shown for an earlier status is
                // hidden again when the card is rebound with a new one.
                ViewUtils.setViewVisibility2(vsimRootContainer, View.GONE);
                ViewUtils.setViewVisibility2(airModeTips, View.GONE);
                ViewUtils.setViewVisibility2(errorTipLayout, View.VISIBLE);

                // The chain picks the message by status. For example, VSIM_REGISTER_LIMIT fails
                // the first three checks and gets the master-slave limiting string.
                // SLAVE_LOAD_ERROR fails all four checks and gets the final load-error string.
                ViewUtils.setTextValue((View) errorTipText, (CharSequence) (state == ViewStatus.WIFI_NETWORK_ERROR
                        ? ResUtils.getString(R.string.wifi_network_error)
                        : state == ViewStatus.NOT_SUPPORT
                        ? ResUtils.getString(R.string.vsim_searchnet_not_support)
                        : state == ViewStatus.SLAVE_LOW_STOCK
                        ? ResUtils.getString(R.string.minibar_card_slave_low_stock)
                        : state == ViewStatus.VSIM_REGISTER_LIMIT
                        ? ResUtils.getString(R.string.vsim_searchnet_search_master_slave_limiting)
                        : ResUtils.getString(R.string.minibar_card_slave_load_error)));
                break;

            //飞行模式
            case AIRMODE:
                ViewUtils.setViewVisibility2(vsimRootContainer, View.GONE);
                ViewUtils.setViewVisibility2(errorTipLayout, View.GONE);
                // No text is set here, so the airplane-mode view shows whatever text it already
                // holds.
                ViewUtils.setViewVisibility2(airModeTips, View.VISIBLE);
                break;

            default:
                // This hides the whole root view rather than the three areas, so the card
                // disappears for any status outside the handled set.
                ViewUtils.setViewVisibility2(rootView, View.GONE);
                break;
        }
    }
}
