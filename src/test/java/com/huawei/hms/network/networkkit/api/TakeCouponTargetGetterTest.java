/*
 * Follows a take-coupon deep link from end to end. The link is parsed, and ServiceHub is searched
 * for the TypedFactory that claims its page type. That factory's target is launched from a plain
 * activity, and the started intent is used to build the take-coupon page, which reads the campaign
 * fields back. Each step feeds the next, so a failure points at the stage that broke.
 */
package com.huawei.hms.network.networkkit.api;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Activity;
import android.content.Intent;
import android.os.Looper;

import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.hiskytone.ui.TakeCouponActivity;
import com.huawei.skytone.framework.ability.context.ContextUtils;
import com.huawei.skytone.servicehub.core.ServiceHub;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A take-coupon deep link (page type 14) is claimed, among the hub's TypedFactory registrations, by
 * the take-coupon getter, whose target opens the take-coupon page with the link's campaign.
 */
@RunWith(RobolectricTestRunner.class)
public class TakeCouponTargetGetterTest {
    @Test
    public void takeCouponLinkOpensTakeCouponPageWithItsCampaign() throws Exception {
        ContextUtils.init(RuntimeEnvironment.getApplication());
        // The 14 in the path is the page type the factories match on. The query carries the
        // campaign id, channel and order id that are checked at the end.
        DeepLink link = new DeepLink("skytone://(ab)/(app)/(promo)/(14)?campaignID=c1&campaignchannel=ch1&orderId=o1");

        // The lookup DeepLinkLauncher makes: the first registered factory that matches the page type.
        TypedFactory<?> factory = ServiceHub.streamOf(TypedFactory.class)
            .filter(f -> f.matches(link.getActivityType(), link))
            .findFirst()
            .orElseThrow(AssertionError::new);
        Object target = factory.create(link, "action", null);
        // The class check shows that the take-coupon getter was the first matching factory, not
        // some other registration.
        assertTrue(target instanceof TakeCouponLaunchTarget);

        Activity caller = Robolectric.buildActivity(Activity.class).setup().get();
        // Both nested results must be true. The main looper is then idled so anything the launch
        // posted has run before the started intent is read.
        assertTrue(Launcher.of(caller).target(target).launch().getResult().getResult());
        shadowOf(Looper.getMainLooper()).idle();
        // Robolectric records activity starts instead of performing them, so the next started
        // intent is the one this launch produced.
        Intent started = shadowOf(caller).getNextStartedActivity();
        assertEquals(TakeCouponActivity.class.getName(), started.getComponent().getClassName());
        // The page reads the campaign back from its launch intent.
        TakeCouponActivity page = Robolectric.buildActivity(TakeCouponActivity.class, started).get();
        // The target is rebuilt from the page's launch intent, so each field must survive being
        // put into and read back from the intent. The link's orderId comes back as the extend id.
        TakeCouponLaunchTarget received = Launcher.of(page).getTargetReceiver(TakeCouponLaunchTarget.class);
        assertEquals("c1", received.getCampaignId());
        assertEquals("ch1", received.getCampaignChannel());
        assertEquals("o1", received.getExtendId());
    }
}
