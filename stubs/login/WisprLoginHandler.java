package login;

import android.content.Context;
import android.net.Network;

/**
 * Stand-in for the HGC WISPr library's portal login (outside code, not served; the operator's portal is not
 * rebuilt): it reaches no portal, so it gives no answer (null) unless a test sets one with {@link #setAnswer}.
 */
public class WisprLoginHandler implements LoginHandler {
    private static volatile String answer;

    public WisprLoginHandler(Context context, boolean verbose) {
    }

    /**
     * Test hook: the "code:message" the next logins answer; null for none.
     */
    public static void setAnswer(String value) {
        answer = value;
    }

    @Override
    public String login(String user, String password, Network network) {
        return answer;
    }
}
