/*
 * Handles clicks on a present card for the China-region order confirmation screen. The card passed
 * in at construction is kept, and the click action is wired up immediately. On click, if a screen
 * reader is active, a non-empty card description goes into the subtitle. Otherwise the card is
 * published to the inherited presentCard value.
 */
package com.huawei.hiskytone.ui.pay;

import com.huawei.hicloud.databinding.action.ClickActionWrapper;
import com.huawei.hicloud.databinding.annotation.ViewModel;
import com.huawei.hiskytone.service.annotation.HiSkyToneFlavor;
import com.huawei.hiskytone.service.region.Region;
import com.huawei.hiskytone.viewmodel.OrderConfirmPresentViewModel;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hms.network.networkkit.api.AccessibilityUtils;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.support.data.model.PresentCard;

@HiSkyToneFlavor(region = Region.CHINA)
@ViewModel(api = OrderConfirmPresentViewModel.class)
public class OrderConfirmPresentViewModelImpl extends OrderConfirmPresentViewModel {
    private static final String LOG_TAG = "OrderConfirmPresentViewModelImpl";
    private final PresentCard presentCard2;

    public OrderConfirmPresentViewModelImpl(PresentCard presentCard) {
        presentCard2 = presentCard;
        initClickAction();
    }

    private void initClickAction() {
        clickAction = new ClickActionWrapper<>(v -> onConfirmClick(v));
    }

    private void onConfirmClick(Void v) {
        // Whatever its name suggests, the flag holds the screen-reader state reported by
        // AccessibilityUtils.
        boolean ishwIdLogin = AccessibilityUtils.isScreenReaderActive(ApplicationContextHolder.getContext());
        if (ishwIdLogin) {
            // 已登录
            if (!StringUtils3.isEmpty(presentCard2.getDescription())) {
                getSubtitle().setText(presentCard2.getDescription());
            }
        } else {
            // Hands the stored card to the inherited presentCard value; the subtitle is left
            // unchanged in this branch.
            presentCard.setValue(presentCard2);
        }
    }
}
