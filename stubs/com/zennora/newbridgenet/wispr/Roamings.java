/*
 * Stand-in for the WISPr roaming SDK's entry interface (com.zennora.newbridgenet.wispr), outside code that no Maven
 * registry serves: the calls its in-tree implementation RoamingsImpl answers.
 */
package com.zennora.newbridgenet.wispr;

public interface Roamings {
    int initialize();

    int login(String user, String passwd, String domain);

    int logoff();

    int isLogin();

    int update(int eNetProxyOption, int nProxyPort, int eProxyType);

    String getPackageVersion();

    String getProviderName();

    String getSecureKey(String uid);

    String getDownloadFile();

    int release();

    int isWISPrSSID(String ssid);

    void setStoragePath(String path);

    void setUpdateServer(String serverUrl);

    void setProfileId(String id);

    int LoginForPurchase(String username);

    int IsLoginForPurchase();

    int WriteLoginResult(String filePath);

    int ReadLoginResult(String filePath, String md5text, int maxValidTime);

    int StartProbeNetwork(String username, String proxy);
}
