/*
 * JNI binding to the native library "wispr", which the static initializer loads the first time the
 * class is used; every method except finalize is implemented natively. The class is
 * package-private, so only code in this package, such as RoamingsImpl, can create it. finalize
 * calls the native Release when the object is collected, separately from any explicit Release
 * call.
 */
package com.zennora.newbridgenet.wispr.impl;

final class WISPrInterface {

	private long peer = 0;

	WISPrInterface() {

	}

	static {
		System.loadLibrary("wispr");

	}

	protected void finalize() throws Throwable {

		Release();
		super.finalize();
		System.out.println("WISPrInterface --> finalize()");

	}

	public native int Initialize();

	public native int Update(int PROXY_OPT, int port, int proxytype);

	public native int Release();

	public native int Login(String username, String password, String url);

	public native int Logoff();

	public native int IsWISPrSSID(String SSID);

	public native int IsLogin();

	public native void SetStoragePath(String path);

	public native void SetUpdateServer(String serverUrl);

	public native void SetProfileID(String id);

	public native void SetPhonebookPath(String path);

	public native String GetPackageVersion();

	public native String GetProviderName();

	public native String GetSecureKey(String Uid);

	public native String GetPbDownloadedPath();

	public native int LoginForPurchase(String username);

	public native int IsLoginForPurchase();

	public native int WriteLoginResult(String filePath);

	public native int ReadLoginResult(String filePath, String md5text,
			int maxValidTime);

	public native int StartProbeNetwork(String userName, String proxy);

}
