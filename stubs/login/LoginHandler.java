package login;

import android.net.Network;

/**
 * Stand-in for the HGC WISPr library's login-handler interface (outside code, not served by a registry): one
 * portal login on a network, answered as "code:message", or null when the handler has no answer.
 */
public interface LoginHandler {
    String login(String user, String password, Network network);
}
