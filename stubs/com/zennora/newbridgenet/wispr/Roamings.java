package com.zennora.newbridgenet.wispr;

/**
 * Stand-in for the WISPr roaming SDK's public interface (outside code, not served by a registry): the
 * calls of a portal login client, as the in-tree RoamingsImpl implements them over its native library.
 */
public interface Roamings {
    int initialize();

    int login(String user, String passwd, String domain);

    int logoff();

    int isLogin();

    int update(int eNetProxyOption, int nProxyPort, int eProxyType);

    int release();

    int isWISPrSSID(String ssid);
}
