/*
 * Binds the travel page's title row. onBindViewHolder picks the title text from the travel type,
 * the destination mcc and the mcc of the current VSim data. It may then replace that text with the
 * pay-after-use title, and it shows or hides the progress bar based on getBottomTextLink().
 * resolveData passes the bound ComposeTravelInfo through unchanged, and the row is laid out by a
 * vlayout LinearLayoutHelper.
 */
package com.huawei.hiskytone.travels;

import android.view.View;
import android.view.ViewGroup;
import androidx.annotation.NonNull;
import com.huawei.hiskytone.com.sp.VSimProperties;
import com.huawei.hiskytone.controller.impl.vsim.VSimDataSupplier;
import com.huawei.hiskytone.model.http.skytone.response.block.ComposeTravelInfo;
import com.huawei.hiskytone.ui.R;
import com.huawei.hiskytone.widget.component.base.BaseViewHolder;
import com.huawei.hiskytone.widget.component.base.SingleBlockAdapter;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.widget.emui.EmuiProgressBar;
import com.huawei.skytone.widget.emui.EmuiTextView;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.hms.network.networkkit.api.PayAfterUseUtils;

public class TravelTitleAdapter extends
        SingleBlockAdapter<ComposeTravelInfo, ComposeTravelInfo, Boolean> {

    private static final String TAG = "TravelTitleAdapter";

    /**
     * 标题类型：目的地
     */
    public static final int TRAVEL_TYPE_DEST = 1;

    /**
     * 标题类型：[国家]旅游
     */
    private static final int TRAVEL_TYPE_COUNTRY = 2;

    /**
     * 标题类型：更多
     */
    private static final int TRAVEL_TYPE_MORE = 3;

    /**
     * 中国mcc号
     */
    private static final String CHINA_MCC = "460";

    @Override
    protected ComposeTravelInfo resolveData(@NonNull ComposeTravelInfo bindData) {
        return bindData;
    }

    @Override
    public void onBindViewHolder(BaseViewHolder holder, int position) {
        if (holder == null) {
            Logger2.warn(TAG, "onBindViewHolder holder is null.");
            return;
        }
        // The data comes from getTitle(), not from position. With no data, the method returns
        // before setting any text.
        ComposeTravelInfo travelInfo = getTitle();
        if (travelInfo == null) {
            Logger2.warn(TAG, "onBindViewHolder travelInfo is null.");
            return;
        }

        EmuiTextView travelTitle = holder.findView(R.id.travel_title, EmuiTextView.class);

        int travelType = travelInfo.getTravelType();
        String pass = travelInfo.getTitle();
        String localMcc = VSimDataSupplier.getInstance().getCurrentVSimData().getMcc();
        String travelDest = travelInfo.getTravelDest();
        Logger2.info(TAG, "onBindViewHolder travelType: " + travelType + " ，title： " + pass + ""
                + " ,travelDest: " + travelDest + " ,localMcc:" + localMcc);

        String title = "";

        switch (travelType) {
            case TRAVEL_TYPE_DEST:
                // A destination-type title with no destination returns here, leaving the title
                // text and the progress bar untouched.
                if (StringUtils3.isEmpty(travelDest)) {
                    Logger2.info(TAG, "onBindViewHolder travelDest is null");
                    return;
                }

                // Destination 460 shows the domestic title, a destination equal to the current
                // VSim mcc shows the welcome title with the pass text, and any other destination
                // shows the country travel title.
                if (CHINA_MCC.equals(travelDest)) {
                    // 国内mcc
                    title = ResourceUtils.getString(R.string.internal_stroke);
                } else if (travelDest.equals(localMcc)) {
                    // 目的地 == 本地mcc
                    title = StringUtils3.formatSafe("", ResourceUtils.getString(R.string.welcome_arrive_title), pass);
                } else {
                    // 其余情况：显示[country]旅游
                    title = StringUtils3.formatSafe("", ResourceUtils.getString(R.string.country_stroke), pass);
                }
                break;
            case TRAVEL_TYPE_COUNTRY:
                title = StringUtils3.formatSafe("", ResourceUtils.getString(R.string.country_stroke), pass);
                break;
            case TRAVEL_TYPE_MORE:
                title = ResourceUtils.getString(R.string.more_travel_new);
                break;
            default:
                // Unknown travel types show the backend title unchanged.
                title = pass;
                break;
        }
        Logger2.info(TAG, "onBindViewHolder title: " + title);
        boolean hasPay = VSimProperties.getInstance().getHasCpOrders();
        Logger2.info(TAG, "onBindViewHolder hasCpOrders: " + hasPay);
        // The pay-after-use title overrides the title of every type when only pay-after-use orders
        // exist and no CP orders are recorded.
        title = PayAfterUseUtils.isOnlyPayAfterUseOrder() && !hasPay ? ResourceUtils.getString(R.string.pay_after_use_title) : title;
        ViewUtils2.setTextSequence(travelTitle, title);
        Logger2.info(TAG, "onBindViewHolder travelInfo.getStatus()(): " + getBottomTextLink());
        // INVISIBLE rather than GONE keeps the progress bar's space in the layout when it is
        // hidden.
        if (getBottomTextLink()) {
            ViewUtils2.setVisibilityValue(holder.findView(R.id.travel_progress, EmuiProgressBar.class), View.VISIBLE);
        } else {
            ViewUtils2.setVisibilityValue(holder.findView(R.id.travel_progress, EmuiProgressBar.class), View.INVISIBLE);
        }
    }

    @NonNull
    @Override
    public BaseViewHolder onCreateViewHolder(ViewGroup parent, int viewType) {
        return BaseViewHolder.create(parent, R.layout.travel_country_title_layout);
    }

    @Override
    public com.alibaba.android.vlayout.LayoutHelper createLayoutHelper() {
        return new com.alibaba.android.vlayout.layout.LinearLayoutHelper();
    }
}
