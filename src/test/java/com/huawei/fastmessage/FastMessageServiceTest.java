package com.huawei.fastmessage;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNull;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;

import com.huawei.fastmessage.config.MessageConfig;
import com.huawei.fastmessage.models.jump.JumpToH5;
import com.huawei.hms.network.networkkit.api.H5JumpHandler;
import com.huawei.skytone.framework.ability.context.ContextUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

/**
 * A card on the home screen sends a jump message: a web URL message opens the app's web page
 * with the title and URL of the card, as does an action jump to a web page that the app's filter lets in by its
 * URL; a message of an unknown type is not handled.
 */
@RunWith(RobolectricTestRunner.class)
public class FastMessageServiceTest {
    @Test
    public void webUrlMessageOpensTheConfiguredWebPage() {
        Application app = RuntimeEnvironment.getApplication();
        // The app's start keeps its context here; the jump shows its tip toast through it.
        ContextUtils.init(app);
        Intent web = new Intent("com.huawei.hiskytone.action.WEB").setPackage(app.getPackageName());
        MessageConfig config = MessageConfig.builder(app).setIntent(web).build();
        String jump = "{\\\"webURL\\\":{\\\"url\\\":\\\"https://example.com/offer\\\",\\\"title\\\":\\\"Offer\\\"},"
            + "\\\"priority\\\":[\\\"webURL\\\"]}";

        FastMessageService.dispatchWithConfig("{\"action\":{\"msgType\":1,\"msg\":\"" + jump + "\"}}", config);

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("com.huawei.hiskytone.action.WEB", started.getAction());
        assertEquals("https://example.com/offer", started.getStringExtra("url"));
        assertEquals("Offer", started.getStringExtra("title"));
    }

    @Test
    public void actionWebJumpAskedOfTheFilterWithItsUrlOpensTheWebPage() {
        Application app = RuntimeEnvironment.getApplication();
        ContextUtils.init(app);
        Intent web = new Intent("com.huawei.hiskytone.action.WEB").setPackage(app.getPackageName());
        // The app's filter lets in its own pages only.
        H5JumpHandler ownPages = new H5JumpHandler() {
            @Override
            public boolean canHandle(JumpToH5 jumpToH5) {
                return jumpToH5.getUrl() != null && jumpToH5.getUrl().startsWith("https://example.com/");
            }

            @Override
            public void handle(JumpToH5 jumpToH5) {
            }
        };
        MessageConfig config = MessageConfig.builder(app).setIntent(web).setFilter(ownPages).build();
        String jump = "{\\\"act\\\":1,\\\"param\\\":{\\\"url\\\":\\\"https://example.com/offer\\\"}}";

        FastMessageService.dispatchWithConfig("{\"action\":{\"msgType\":1,\"msg\":\"" + jump + "\"}}", config);

        Intent started = shadowOf(app).getNextStartedActivity();
        assertEquals("com.huawei.hiskytone.action.WEB", started.getAction());
        assertEquals("https://example.com/offer", started.getStringExtra("url"));
    }

    @Test
    public void messageOfUnknownTypeIsNotHandled() {
        Application app = RuntimeEnvironment.getApplication();
        MessageConfig config = MessageConfig.builder(app).build();

        FastMessageService.dispatchWithConfig("{\"action\":{\"msgType\":99,\"msg\":\"{}\"}}", config);

        assertNull(shadowOf(app).getNextStartedActivity());
    }
}
