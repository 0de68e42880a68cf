/*
 * Drives the help entry end to end against a local stub server. setUp starts the server and seeds
 * one question per language, and tearDown stops it after each test. The test boots the app as its
 * starters would, turns on the background-service and user-agreement switches, and initialises GRS
 * before it asks CacheAccessor for the entry. The intent that entry starts is replayed as a real
 * activity, which is polled until its list shows, and the last list row is compared with the
 * seeded question.
 */
package com.huawei.hiskytone.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.Intent;
import android.os.Looper;
import android.view.View;
import android.view.ViewGroup;
import android.widget.ListAdapter;
import android.widget.TextView;

import androidx.databinding.DataBindingUtil;

import com.huawei.hicloud.vsim.switches.AppSwitchType;
import com.huawei.hiskytone.GrsInitializer;
import com.huawei.hiskytone.harness.SkytoneHost;
import com.huawei.hiskytone.harness.StartApp;
import com.huawei.hiskytone.stub.server.SkytoneServer;
import com.huawei.hiskytone.ui.databinding.LocalProblemLayoutBinding;
import com.huawei.hms.network.networkkit.api.CacheAccessor;
import com.huawei.hms.network.networkkit.api.CountryCodeProvider;
import com.huawei.hms.network.networkkit.api.SwitchManager;
import com.huawei.skytone.framework.ui.BaseActivity;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.annotation.Config;

/**
 * FAQ (J11): the help entry the screens call (CacheAccessor, as the "My" tab does) on a phone
 * without the VSim opens the local help and customer-service screen, which lists the questions
 * the server answers to getfaqs in the phone's language.
 */
@RunWith(RobolectricTestRunner.class)
// A class loader of its own (see CountryCityServerUpdateTest): the app's singletons keep this run's state.
@Config(application = StartApp.EmuiDevice.class,
    instrumentedPackages = {"com.huawei.hiskytone.stub.server", "com.huawei.hiskytone.model.http.skytone.response"})
public class HelpFaqJobTest {
    /** The screen the help entry is pressed on. */
    public static class Host extends BaseActivity {
    }

    // One server per test: setUp creates and seeds it, and tearDown stops it.
    private SkytoneServer server;

    @Before
    public void setUp() throws Exception {
        server = SkytoneServer.start();
        // Two languages are seeded so the assertion below can tell which one the screen asked for;
        // seedFaq returns the server, which lets the calls chain.
        server.seedFaq("en_US", "How do I buy a package?", "Pick a destination.")
            .seedFaq("zh_CN", "如何购买套餐？", "选择目的地。");
    }

    @After
    public void tearDown() {
        server.stop();
    }

    @Test
    public void helpScreenListsTheServersQuestions() throws Exception {
        Application app = RuntimeEnvironment.getApplication();
        SkytoneHost.install(app);
        StartApp.runStarters(app);
        // Both switches are set before the entry is called, so it sees the background service
        // allowed and the agreement given for the country that CountryCodeProvider reports now.
        SwitchManager.get().setSwitch(true, AppSwitchType.ALLOWBACKGROUNDSERVICE);
        SwitchManager.get().setSwitch(true, AppSwitchType.USERAGREEMENT, CountryCodeProvider.get().getCountryCode());
        GrsInitializer.init();
        BaseActivity host = Robolectric.buildActivity(Host.class).setup().get();

        // isAllowed is passed the My tab's canonical name, as that tab passes it; true means the
        // entry was taken. The start it makes is posted, so the main looper is idled before the
        // started intent is read.
        assertTrue(CacheAccessor.get().isAllowed(host, MyFragment.class.getCanonicalName(), null));
        shadowOf(Looper.getMainLooper()).idle();
        Intent started = shadowOf(host).getNextStartedActivity();
        assertEquals(LocalCustomServicesActivity.class.getName(), started.getComponent().getClassName());
        ActivityController<LocalCustomServicesActivity> controller =
            Robolectric.buildActivity(LocalCustomServicesActivity.class, started).setup();
        ViewGroup content = controller.get().findViewById(android.R.id.content);
        LocalProblemLayoutBinding binding = DataBindingUtil.getBinding(content.getChildAt(0));
        assertNotNull(binding);
        // The list turns visible only after the server's answer is handled. The loop sleeps 50 ms
        // and drains the main looper up to 200 times, about 10 seconds, and stops as soon as the
        // list is visible.
        for (int i = 0; i < 200 && binding.listView.getVisibility() != View.VISIBLE; i++) {
            Thread.sleep(50);
            shadowOf(Looper.getMainLooper()).idle();
        }

        assertEquals(View.VISIBLE, binding.listView.getVisibility());
        ListAdapter adapter = binding.listView.getAdapter();
        // Only the last adapter row is checked; for it to equal the en_US question, the screen
        // must have asked for that language and not for zh_CN.
        int last = adapter.getCount() - 1;
        View row = adapter.getView(last, null, binding.listView);
        assertEquals("How do I buy a package?", ((TextView) ((ViewGroup) row).getChildAt(0)).getText().toString());
        // Pause, stop and destroy run before tearDown stops the server.
        controller.pause().stop().destroy();
    }
}
