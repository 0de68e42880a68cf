/*
 * Supplies a data-binding adapter that applies an AvailableServiceData and a preload flag from
 * layout attributes to a VSimCardView. Both attributes must be set for the adapter to apply. It
 * logs and does nothing when the view or the data is null; otherwise it either marks the card as
 * preloaded or hands it the data, never both.
 */
package com.huawei.hms.network.networkkit.api;

import androidx.databinding.BindingAdapter;

import com.huawei.hiskytone.model.http.skytone.response.block.AvailableServiceData;
import com.huawei.hiskytone.widget.vsimview.VSimCardView;
import com.huawei.skytone.framework.ability.log.Logger2;

public class VSimCardViewBindings {
    private static final String LOG_TAG = "VSimCardViewBindingAdapters";

    @BindingAdapter({"availableServiceData", "isPreloadCard"})
    public static void bindAvailableServiceData(VSimCardView vSimCardView, AvailableServiceData availableServiceData,
        boolean isPreloadCard) {
        if (vSimCardView == null) {
            Logger2.warn(LOG_TAG, "setAvailableServiceData fail, view is null.");
            return;
        }
        if (availableServiceData == null) {
            Logger2.warn(LOG_TAG, "setAvailableServiceData fail, availableServiceData is null.");
            return;
        }
        // When isPreloadCard is true the data is not passed to the view, yet it must still be
        // non-null to reach this point.
        if (isPreloadCard) {
            vSimCardView.setPreloadCard(true);
        } else {
            vSimCardView.setAvailableServiceData(availableServiceData);
        }
    }

}
