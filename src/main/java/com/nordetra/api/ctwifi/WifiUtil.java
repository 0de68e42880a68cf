/*
 * Singleton around the Android WifiManager that turns Wi-Fi on, scans, and joins the first scanned
 * hotspot whose SSID, once quotes are removed, is "ChinaNet" or "AIRPORT-WiFi-FREE". It also
 * reports link state, speed, signal level and Wi-Fi disable events to registered listeners. init
 * must run with a Context before getInstance returns anything but null. StartScan and ConnectCTW
 * register the broadcast receiver and request a scan; StopScan clears the scanning flag and
 * unregisters it. The non-public handle* methods take event data, update the shared wifiState and
 * notify listeners, and handleScanResults keeps rescanning while scanning is true and nothing
 * matches.
 */
package com.nordetra.api.ctwifi;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.IntentFilter;
import android.net.ConnectivityManager;
import android.net.NetworkInfo;
import android.net.wifi.ScanResult;
import android.net.wifi.WifiConfiguration;
import android.net.wifi.WifiInfo;
import android.net.wifi.WifiManager;
import android.text.TextUtils;

import java.net.InetAddress;
import java.net.NetworkInterface;
import java.util.ArrayList;
import java.util.Enumeration;
import java.util.Iterator;
import java.util.List;

public class WifiUtil {

	/**
	 * Starts as disconnected; only handleNetworkStateChanged, handleWifiState and connectToNetwork
	 * change it.
	 */
	public enum WifiState {
		obtainIp, disconnected, connected, auth, scan, disable
	}

	public interface IWifiListener {
		/**
		 * 当前连接状态改变
		 * @param b 是否连接
		 */
		void onStateChange(boolean b);
		
		/**
		 * 连接速度改变
		 * @param speed
		 */
		void OnLinkSpeed(int speed);
		
		/**
		 * 信号强度改变
		 * @param rssi
		 */
		void OnSetRSSI(int rssi);
		
		/* 关闭 */
		void onWifiDisable();
		
		/* 连接到网络之后 */
		void onObtainIp();
	}
		
	private Context context;
	private WifiManager wifiManager;
	/**
	 * Set by requestScan and cleared by StopScan; while true, a scan with no matching hotspot
	 * triggers another scan.
	 */
	private boolean scanning = false;

	/**
	 * Built with this during field initialisation, so it exists before the constructor body runs
	 * and is the one instance registered and unregistered.
	 */
	private BroadcastReceiver receiver = new WifiStateReceiver(this);
	private IntentFilter intentFilter;
	private List<IWifiListener> listeners = new ArrayList<IWifiListener>();

	/**
	 * Not synchronized; init assigns it only when it is still null.
	 */
	private static WifiUtil instance;
	private WifiState wifiState = WifiState.disconnected;

	private WifiUtil(Context context) {
		// Keeping the application context ties the singleton to the app's lifetime instead of the
		// caller's component.
		this.context = context.getApplicationContext();
		wifiManager = (WifiManager) this.context.getSystemService(Context.WIFI_SERVICE);
		initIntentFilter();
	}

	/**
	 * Later calls, even with another Context, are ignored.
	 */
	public static void init(Context context) {
		if (instance == null) {
			instance = new WifiUtil(context);
		}
	}

	/**
	 * Returns null until init has been called.
	 */
	public static WifiUtil getInstance() {
		return instance;
	}

	public WifiState getWifiState() {
		return wifiState;
	}

	public void addListener(IWifiListener iWifiListener) {
		listeners.add(iWifiListener);
	}

	/**
	 * Removing a listener that was never added changes nothing; any exception is swallowed.
	 */
	public void removeListener(IWifiListener iWifiListener) {
		try {
			if (listeners.size() > 0) {
				listeners.remove(iWifiListener);
			}
		} catch (Exception e) {
		}
	}

	/**
	 * 设置广播接收的类型.
	 */
	private void initIntentFilter() {
		intentFilter = new IntentFilter();
		intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION); //wifi 状态改变
		intentFilter.addAction(WifiManager.SCAN_RESULTS_AVAILABLE_ACTION); //扫描到结果
		intentFilter.addAction(WifiManager.SUPPLICANT_CONNECTION_CHANGE_ACTION); //链接状态发生改变
		intentFilter.addAction(WifiManager.SUPPLICANT_STATE_CHANGED_ACTION);
		intentFilter.addAction(WifiManager.WIFI_STATE_CHANGED_ACTION);
		intentFilter.addAction(WifiManager.RSSI_CHANGED_ACTION); //信号强度发生变化
		intentFilter.addAction(WifiManager.NETWORK_IDS_CHANGED_ACTION); //配置网络改变
		intentFilter.addAction(WifiManager.NETWORK_STATE_CHANGED_ACTION); //网络状态改变
		intentFilter.addAction(ConnectivityManager.CONNECTIVITY_ACTION); //网络连接状态发生改变
	}

	/**
	 * 开始扫描wifi
	 */
	public void StartScan() {
		try {
			registerReceiver();
			// Up to five enable attempts: each failed setWifiEnabled decrements times, and after
			// the fifth failure times is 0 and the method returns without scanning. A successful
			// call sleeps 1.5 s and breaks even if Wi-Fi is not yet reported enabled.
			int times = 5;
			while (!wifiManager.isWifiEnabled() && times > 0) {
				--times;
				if (!wifiManager.setWifiEnabled(true)) {
					if (times == 0) {
						return;
					}
					continue;
				}
				try {
					Thread.sleep(1500L);
				} catch (InterruptedException e) {
				}
				break;
			}
			// Reports the current connection to listeners before the scan is requested.
			updateConnectionInfo();
			requestScan();
		} catch (Exception e) {
		}
	}

	/*
	 * 停止扫描
	 */
	public void StopScan() {
		// Clearing the flag first stops handleScanResults from requesting further scans.
		scanning = false;
		unregisterReceiver();
	}

	/**
	 * 整型转换为字符串IP地址.
	 * @param addrInt
	 * @return
	 */
	public static String InetNtoA(int addrInt) {
		StringBuffer ipBuilder = new StringBuffer(16);
		ipBuilder.append(Long.toString(addrInt & 0xFF)).append('.');
		ipBuilder.append(Long.toString((addrInt & 0xFFFF) >> 8)).append('.');
		ipBuilder.append(Long.toString((addrInt & 0xFFFFFF) >> 16)).append('.');
		ipBuilder.append(Long.toString((addrInt >> 24) & 0xFF));
		return new String(ipBuilder);
	}

	/**
	 * 获取当前dns.
	 * @return
	 */
	public String getDNSServer() {
		// Stays null when wifiManager is null or getDhcpInfo throws.
		String dnsServer = null;
		try {
			if (wifiManager != null)
				dnsServer = InetNtoA(wifiManager.getDhcpInfo().dns1);
		} catch (Exception e) {
		}
		return dnsServer;
	}

	/**
	 * 查看周围是否有CT的热点
	 * @return
	 */
	public boolean isHaveCTWifi() {

		if (wifiManager != null) {
			List<ScanResult> results = wifiManager.getScanResults();
			boolean isscanchinanet = false;
			// Stops at the first matching SSID; null entries are skipped.
			for (int i = 0; i < results.size(); i++) {
				ScanResult result = results.get(i);
				if (result != null) {
					if (isChinaNetSsid(result.SSID)) {
						isscanchinanet = true;
						break;
					}
				}
			}
			return isscanchinanet;
		}
		return false;
	}

	/**
	 * 连接CTw.
	 */
	public void ConnectCTW() {
		// Same enable-and-scan steps as StartScan; the connection itself is made later when scan
		// results reach handleScanResults.
		try {
			registerReceiver();

			int times = 5;
			while (!wifiManager.isWifiEnabled() && times > 0) {
				--times;
				if (!wifiManager.setWifiEnabled(true)) {
					if (times == 0) {
						return;
					}
					continue;
				}
				try {
					Thread.sleep(1500L);
				} catch (InterruptedException e) {
				}
				break;
			}
			updateConnectionInfo();
			requestScan();

		} catch (Exception e) {
		}
	}

	/**
	 * 判断是否连接到CT的热点.
	 * @return
	 */
	public boolean isConnectChinaNet() {
		try {
			WifiInfo info = wifiManager.getConnectionInfo();
			if (info != null) {
				// The SSID from WifiInfo may be quoted; isChinaNetSsid strips the quotes before
				// comparing.
				return isChinaNetSsid(info.getSSID());
			}
		} catch (Exception e) {
		}
		return false;
	}

	/*
	 * 是否为CT的热点名称（忽略双引号）
	 */
	private boolean isChinaNetSsid(String ssid) {
		// All double quotes are removed, so "\"ChinaNet\"" matches; a null SSID gives false
		// because equals(null) is false.
		return "ChinaNet".equals(replaceApSSID(ssid)) || "AIRPORT-WiFi-FREE".equals(replaceApSSID(ssid));
	}

	/**
	 * 注册广播.
	 */
	private void registerReceiver() {
		try {
			context.registerReceiver(receiver, intentFilter);
		} catch (Exception e) {
			// Registration failures are only logged.
			WifiLogger.error("NORDETRA", "unregisterReceiver", e);
		}
	}

	/**
	 * 取消广播.
	 */
	private void unregisterReceiver() {
		try {
			// Unregistering a receiver that is not registered makes Android throw
			// IllegalArgumentException, which is caught and logged here.
			context.unregisterReceiver(receiver);
		} catch (Exception e) {
			WifiLogger.error("NORDETRA", "unregisterReceiver", e);
		}
	}

	/**
	 * wifi是否开启.
	 * @return
	 */
	public boolean isWifiEnabled() {
		return wifiManager != null ? wifiManager.isWifiEnabled() : false;
	}

	/**
	 * 开/关 WIFI
	 * @param bEnabled
	 */
	public void enableWifi(boolean bEnabled) {
		try {
		if (wifiManager != null)
			wifiManager.setWifiEnabled(bEnabled);
		} catch (Exception e) {
			
		}
	}

	//监听器
	private void notifyWifiDisable() {
		if(listeners!=null){
		for (int i = 0; i < listeners.size(); ++i) {
			IWifiListener listener = listeners.get(i);
			listener.onWifiDisable();
			// If a listener removed itself during the callback, the index steps back so the
			// listener that shifted into its slot is still called: with [A, B] and A removing
			// itself, i goes 0, -1, 0 and B is notified.
			if (!listeners.contains(listener)) {
				i--;
			}
		}
		}
	}

	/**
	 * 删除双引号
	 * @param ssid
	 * @return
	 */
	public static String replaceApSSID(String ssid) {
		// Null or empty input is returned as is.
		if (!TextUtils.isEmpty(ssid)) {
			ssid = ssid.replace("\"", "");
		}
		return ssid;
	}

	/**
	 * 监听器
	 * @param rssi
	 */
	private void notifyRssiChanged(int rssi) {
		if(listeners!=null){
		// Unlike the disable and state notifications, this loop does not adjust for listeners that
		// remove themselves.
		for (int i = 0; i < listeners.size(); ++i) {
			IWifiListener listener = listeners.get(i);
			listener.OnSetRSSI(rssi);
		}
		}
	}

	/**
	 * 监听器
	 * @param speed
	 */
	private void notifyLinkSpeed(int speed) {
		if(listeners!=null){
		for (int i = 0; i < listeners.size(); ++i) {
			IWifiListener listener = listeners.get(i);
			listener.OnLinkSpeed(speed);
		}
		}
	}

	/**
	 * 监听器
	 * @param results
	 */
	void handleScanResults(List<ScanResult> results) {
		// Null or empty results do nothing, not even a rescan.
		if (results != null && results.size() != 0) {
			//总列个接扫描到的wifi对象	
			for (ScanResult result : results) {
				if ("ChinaNet".equals(replaceApSSID(result.SSID)) || "AIRPORT-WiFi-FREE".equals(replaceApSSID(result.SSID))) {
					// The first match is joined with a null password; returning here skips the
					// rescan, although scanning stays true.
					connectToNetwork(result, null, false);
					return;
				}
			}
			//如果scanning true，再次扫描
			if (scanning) {
				requestScan();
				return;
			}
		}
	}

	/**
	 * 监听器
	 * @param b
	 */
	private void notifyStateChange(boolean b) {
		// true is delivered only once wifiState is connected, while false is always delivered, so
		// updateConnectionInfo called from StartScan before a CONNECTED event cannot report true.
		if (!b || wifiState == WifiState.connected) {
			if(listeners!=null){
			for (int i = 0; i < listeners.size(); ++i) {
				IWifiListener listener = listeners.get(i);
				listener.onStateChange(b);
				if (!listeners.contains(listener)) {
					i--;
				}
			}
			}
		}
	}

	private void requestScan() {
		scanning = true;
		wifiManager.startScan();
	}

	final List<ScanResult> getScanResults() {
		return wifiManager.getScanResults();
	}

	/**
	 *  获取当前wifi强度.
	 * @return
	 */
	public int rssivalue() {
		WifiInfo info = wifiManager.getConnectionInfo();
		if (info != null && !TextUtils.isEmpty(replaceApSSID(info.getSSID()))) {
			// Returns a level from 0 to 3 when the SSID is non-empty after quotes are removed,
			// otherwise -1.
			return WifiManager.calculateSignalLevel(info.getRssi(), 4);
		}
		return -1;
	}

	/**
	 * 状态更新.
	 */
	private void updateConnectionInfo() {
		WifiInfo info = wifiManager.getConnectionInfo();
		if (info != null) {
			// Speed and signal level are sent only for a matching hotspot; any other SSID, or no
			// info, reports a disconnect.
			if (!TextUtils.isEmpty(info.getSSID())
					&& ("ChinaNet".equals(replaceApSSID(info.getSSID())) || "AIRPORT-WiFi-FREE".equals(replaceApSSID(info.getSSID())))) {
				notifyStateChange(true);
				notifyLinkSpeed(info.getLinkSpeed());
				notifyRssiChanged(WifiManager.calculateSignalLevel(info.getRssi(), 4));
			} else {
				notifyStateChange(false);
			}
		} else {
			notifyStateChange(false);
		}
	}

	/**
	 * 获取ip
	 * @return
	 */
	public String getLocalIpAddress() {
		try {
			// Returns the first non-loopback address of any interface in enumeration order, which
			// may be IPv6; null if none is found or an error occurs.
			for (Enumeration<NetworkInterface> en = NetworkInterface.getNetworkInterfaces(); en.hasMoreElements();) {
				NetworkInterface intf = en.nextElement();
				for (Enumeration<InetAddress> enumIpAddr = intf.getInetAddresses(); enumIpAddr.hasMoreElements();) {
					InetAddress inetAddress = enumIpAddr.nextElement();
					if (!inetAddress.isLoopbackAddress()) {
						return inetAddress.getHostAddress();
					}
				}
			}
		} catch (Exception ex) {
			WifiLogger.error("NORDETRA", "IP ", ex);
		}
		return null;
	}

	/**
	 * WifiStateReceiver
	 * @param rssi
	 */
	protected void handleSignalChanged(int rssi) {		
		if (isConnectChinaNet()) {
			notifyRssiChanged(WifiManager.calculateSignalLevel(rssi, 4));
		} else {
			// -1 tells listeners that the current network is not one of the matched hotspots.
			notifyRssiChanged(-1);
		}
	}

	/**
	 * WifiStateReceiver
	 * @param result
	 * @param username
	 */
	protected void handleNetworkStateChanged(NetworkInfo result, String username) {
		if (result != null) {
			switch (result.getDetailedState()) {
			case AUTHENTICATING:
				wifiState = WifiState.auth; //wifi验证中
				break;
			case CONNECTED:
				// Only the first CONNECTED after another state triggers updateConnectionInfo, so
				// repeated CONNECTED events do not notify again.
				if (wifiState != WifiState.connected) {
					wifiState = WifiState.connected;//已连接到wifi
					updateConnectionInfo();
				}
				break;
			case DISCONNECTED:
				wifiState = WifiState.disconnected;//wifi已取消
				notifyStateChange(false);
				break;
			case OBTAINING_IPADDR:
				wifiState = WifiState.obtainIp;//连接到网络后
				break;
			case SCANNING:
				wifiState = WifiState.scan;
				break;
			default:
				break;
			}
		}
	}

	/**
	 * WifiStateReceiver
	 * @param wifiState
	 */
	final void handleWifiState(int wifiState) {
		// Only WIFI_STATE_DISABLED is handled; other states leave wifiState unchanged.
		switch (wifiState) {
		case WifiManager.WIFI_STATE_DISABLED:
			this.wifiState = WifiState.disable;
			notifyWifiDisable();
			break;
		}
	}

	/*
	 * 安全校验
	 */
	private int getSecurityType(ScanResult result) {
		// Checks run in order WEP, PSK, EAP: "[WPA2-PSK-CCMP][ESS]" gives 2, and capabilities
		// naming none of them give 0 (open).
		if (result.capabilities.contains("WEP")) {
			return 1;
		} else if (result.capabilities.contains("PSK")) {
			return 2;
		} else if (result.capabilities.contains("EAP")) {
			return 3;
		}
		return 0;
	}

	/*
	 * 不同网络配置创建
	 */
	WifiConfiguration createConfiguration(ScanResult result, String password) {
		WifiConfiguration configuration = new WifiConfiguration();
		configuration.SSID = convertToQuotedString(result.SSID);
		switch (getSecurityType(result)) {
		case 0:
			// Bit 0 of allowedKeyManagement is KeyMgmt.NONE; bit 1, used for PSK below, is
			// KeyMgmt.WPA_PSK.
			configuration.allowedKeyManagement.set(0);
			break;
		case 1: //WEP
			configuration.allowedKeyManagement.set(0);
			// Auth algorithm bits 0 and 1 are OPEN and SHARED, allowing both WEP modes.
			configuration.allowedAuthAlgorithms.set(0);
			configuration.allowedAuthAlgorithms.set(1);
			// A null password is treated like an empty one for WEP or PSK networks.
			// handleScanResults passes null for secured networks that have no saved configuration.
			if (!TextUtils.isEmpty(password)) {
				int len = password.length();
				// 10, 26 or 58 hex digits are used as a raw WEP key; anything else, such as
				// "abc12", is quoted as "\"abc12\"" and treated as ASCII.
				if (((len == 10) || (len == 26) || (len == 58)) && (password.matches("[0-9A-Fa-f]*"))) {
					configuration.wepKeys[0] = password;
				} else {
					StringBuilder builder = new StringBuilder();
					builder.append('"').append(password).append('"');
					configuration.wepKeys[0] = builder.toString();
				}
			}
			break;
		case 2: //PSK
			configuration.allowedKeyManagement.set(1);
			if (!TextUtils.isEmpty(password)) {
				String pw = password.toString();
				// Exactly 64 hex characters are used as a raw PSK; any other value is quoted as a
				// passphrase.
				if (pw.matches("[0-9A-Fa-f]{64}")) {
					configuration.preSharedKey = pw;
				} else {
					StringBuilder builder = new StringBuilder();
					builder.append('"').append(pw).append('"');
					configuration.preSharedKey = builder.toString();
				}
			}
			break;
		default:
			// EAP networks get no configuration, so connectToNetwork returns false for them.
			return null;
		}
		return configuration;
	}

	/**
	 * 链接网络
	 * @param scanResult
	 * @param password
	 * @param incognitoModeOn
	 * @return
	 */
	private boolean connectToNetwork(ScanResult scanResult, String password, boolean incognitoModeOn) {
		boolean connected = false;
		List<WifiConfiguration> configurations = wifiManager.getConfiguredNetworks();
		// A null configured-network list or disabled Wi-Fi returns false without touching
		// wifiState.
		if (configurations != null && wifiManager.isWifiEnabled()) {
			wifiState = WifiState.auth;

			//当前请求wifi与稳定要链接的wifi是否同一个网络
			WifiInfo info = wifiManager.getConnectionInfo();
			// Already on this network if the BSSIDs match, or, when the scan result has no BSSID,
			// if the quote-stripped SSIDs match; true is returned without enabling anything.
			if ((info.getNetworkId() != -1)
					&& (((scanResult.BSSID != null) && (scanResult.BSSID.equals(info.getBSSID()))) || ((scanResult.BSSID == null)
							&& (scanResult.SSID != null) && (replaceApSSID(scanResult.SSID)
							.equals(replaceApSSID(info.getSSID())))))) {
				connected = true;
				return connected;
			}

			//配置集合里面所有wifi，看看是否已在其中
			WifiConfiguration configuration = null;
			for (WifiConfiguration config : configurations) {
				// The first saved configuration with the same quote-stripped SSID is reused.
				if (replaceApSSID(scanResult.SSID).equals(replaceApSSID(config.SSID))) {
					configuration = config;
					break;
				}
			}

			//wifi不在配置集合中，尝试创建一个？
			if (configuration == null) {
				configuration = createConfiguration(scanResult, password);
				if (configuration == null) {
					return false;
				}
				// The id from addNetwork is stored so enableNetwork below targets the new entry.
				configuration.networkId = wifiManager.addNetwork(configuration);
			}
			// Passing true asks the system to disable other networks; true here means the request
			// was made, not that the connection is up.
			wifiManager.enableNetwork(configuration.networkId, true);
			connected = true;
		}
		return connected;
	}

	public static String convertToQuotedString(String string) {
		if (TextUtils.isEmpty(string)) {
			return "";
		}
		final int lastPos = string.length() - 1;
		// Strings already starting and ending with a quote are returned unchanged, including a
		// lone quote character; "ChinaNet" becomes "\"ChinaNet\"".
		if (lastPos < 0 || (string.charAt(0) == '"' && string.charAt(lastPos) == '"')) {
			return string;
		}
		StringBuilder builder = new StringBuilder();
		builder.append('"').append(string).append('"');
		return builder.toString();
	}
}
