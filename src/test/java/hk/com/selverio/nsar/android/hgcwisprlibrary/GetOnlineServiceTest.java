/*
 * Drives the on-air service under Robolectric and records every RESULT broadcast it sends as a
 * code and message pair. Each test sends one or two ONAIR intents with fixed credentials and runs
 * them synchronously. It then reads the recorded pairs in arrival order. The portal answer a test
 * sets is static state on the login handler, cleared after every test.
 */
package hk.com.selverio.nsar.android.hgcwisprlibrary;

import static org.junit.Assert.assertEquals;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;

import androidx.localbroadcastmanager.content.LocalBroadcastManager;

import login.WisprLoginHandler;

import org.junit.After;
import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;

import java.util.ArrayList;
import java.util.List;

/**
 * Wi-Fi hotspots, the HGC on-air login service (declared in the manifest): an ONAIR request runs the WISPr
 * login handler once and answers one RESULT broadcast carrying the handler's code and message. The portal is
 * not rebuilt: its stand-in gives no answer unless a test sets one.
 */
@RunWith(RobolectricTestRunner.class)
public class GetOnlineServiceTest {
    private static final String PKG = "hk.com.selverio.nsar.android.hgcwisprlibrary";
    /**
     * Filled by the receiver in broadcast order; each entry holds PARAM1 then PARAM2, that is, the
     * result code then its message.
     */
    private final List<String[]> results = new ArrayList<>();
    private final BroadcastReceiver receiver = new BroadcastReceiver() {
        @Override
        public void onReceive(Context context, Intent intent) {
            results.add(new String[] {intent.getStringExtra(PKG + ".extra.PARAM1"),
                intent.getStringExtra(PKG + ".extra.PARAM2")});
        }
    };

    @Before
    public void setUp() {
        // The filter admits only the RESULT action, so no other local broadcast enters results.
        LocalBroadcastManager.getInstance(RuntimeEnvironment.getApplication())
            .registerReceiver(receiver, new IntentFilter(PKG + ".action.RESULT"));
    }

    @After
    public void tearDown() {
        // The answer is static on the handler, so clearing it keeps one test's answer from
        // reaching the next test.
        WisprLoginHandler.setAnswer(null);
    }

    private void onAir() {
        Intent intent = new Intent(PKG + ".action.ONAIR")
            .putExtra(PKG + ".extra.PARAM1", "user")
            .putExtra(PKG + ".extra.PARAM2", "secret");
        // Creates the service and handles the intent on the calling thread, so the result has been
        // broadcast by the time this returns.
        Robolectric.buildIntentService(GetOnlineService.class, intent).create().handleIntent();
    }

    @Test
    public void aLoginWithoutPortalAnswerReports903() {
        onAir();

        assertEquals(1, results.size());
        // With no answer set, the service reports code 903 and a fixed message.
        assertEquals("903", results.get(0)[0]);
        assertEquals("No feedback from login handler", results.get(0)[1]);
    }

    @Test
    public void theAnswerSplitsAtItsFirstColonOnly() {
        // Worked split: "200:Online: welcome" becomes code "200" and message "Online: welcome";
        // the second colon stays in the message.
        WisprLoginHandler.setAnswer("200:Online: welcome");
        onAir();
        WisprLoginHandler.setAnswer("garbled");
        onAir();

        assertEquals(2, results.size());
        assertEquals("200", results.get(0)[0]);
        assertEquals("Online: welcome", results.get(0)[1]);
        // An answer with no colon cannot be split and yields code 904; its message is not checked
        // here.
        assertEquals("904", results.get(1)[0]);
    }
}
