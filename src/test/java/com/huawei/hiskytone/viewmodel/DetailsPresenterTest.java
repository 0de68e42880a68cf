/*
 * Builds a DetailsPresenter for an ActivatedOrder that carries no trade record. The test calls its
 * invoice action and checks that no toast came up. It uses a bare BaseActivity as the screen and
 * initialises both context holders before the presenter is built.
 */
package com.huawei.hiskytone.viewmodel;

import static org.junit.Assert.assertNull;

import com.huawei.hiskytone.model.http.skytone.response.ActivatedOrder;
import com.huawei.hms.network.networkkit.api.CardViewModel;
import com.huawei.hms.network.networkkit.api.RecordCouponDetail;
import com.huawei.skytone.framework.ability.context.ApplicationContextHolder;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.framework.ui.BaseActivity;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.shadows.ShadowLooper;
import org.robolectric.shadows.ShadowToast;

/**
 * The order detail screen: the invoice action of an activated order that carries no trade record
 * goes on to the invoice state, with no account mismatch.
 */
@RunWith(RobolectricTestRunner.class)
public class DetailsPresenterTest {
    /** The detail screen. */
    public static class DetailScreen extends BaseActivity {
    }

    @Test
    public void invoiceActionOfActivatedOrderWithoutTradeRecord() {
        // Both context holders are set before the activity and presenter are built.
        ContextUtils.init(RuntimeEnvironment.getApplication());
        ApplicationContextHolder.init(RuntimeEnvironment.getApplication());
        DetailScreen activity = Robolectric.buildActivity(DetailScreen.class).setup().get();
        // A fresh ActivatedOrder sets no trade record; the remaining arguments are null or 0.
        DetailsPresenter presenter = new DetailsPresenter(new CardViewModel(), activity,
                new RecordCouponDetail(new ActivatedOrder()), null, null, null, 0, null);

        // The invoice action is called directly, without going through any view.
        presenter.jumpToInvoiceDownloadActivity();
        // Runs any work the action posted to the main thread, so a toast it posts would already be
        // recorded.
        ShadowLooper.idleMainLooper();

        // Null means no toast was shown at all, so no mismatch message came up.
        assertNull(ShadowToast.getTextOfLatestToast());
    }
}
