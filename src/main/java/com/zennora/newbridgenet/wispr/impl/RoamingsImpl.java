/*
 * Wraps one native WISPrInterface and gates every call on m_bInitialized, returning a fixed
 * fallback (-1, 0, -2, -7, "1.0", "" or a default name) when the engine is not up. initialize
 * copies the rule, license and purchase data files from assets into the app files dir and creates
 * the native object. Only after a zero status does it set the profile id, storage path and update
 * server. release tears the native object down and clears the flag, and initialize calls it first
 * so that an earlier instance is not kept. initialize, release, login, logoff and
 * StartProbeNetwork synchronize on this object; the other calls do not.
 */
package com.zennora.newbridgenet.wispr.impl;

import android.content.Context;
import android.util.Log;

import com.zennora.newbridgenet.wispr.LogUtils;
import com.zennora.newbridgenet.wispr.Roamings;

import java.io.BufferedInputStream;
import java.io.BufferedOutputStream;
import java.io.File;
import java.io.FileInputStream;
import java.io.IOException;
import java.io.InputStream;

public abstract class RoamingsImpl implements Roamings {

	private Context context;
	private WISPrInterface wispr = null;

	/**
	 * True only after wispr.Initialize returned 0 and until a release succeeds; wispr can be
	 * non-null while this is false after a failed initialize.
	 */
	private boolean m_bInitialized;
	private String profileId;

	public RoamingsImpl(Context context) {
		this.context = context;
		m_bInitialized = false;
		profileId = null;
	}

	public int initialize() {

		synchronized (this) {
			// Also catches an object left by a failed Initialize, whose status was nonzero and
			// whose flag stayed false.
			if (wispr != null) {
				release();
			}
			try {
				// After a completed release this is always false, so the recall branch is reached
				// only when wispr.Release threw and left the flag set.
				if (!m_bInitialized) {
					LogUtils.e("RoamingsImpl", "initialize()--------------------------");
					wispr = new WISPrInterface();
					
					// The three data files are copied before wispr.Initialize; a copy failure is
					// rethrown unchecked and lands in the catch below, which returns -1.
					initPhonebook("wisprrules.dat");
					initPhonebook("License.dat");
					initPhonebook("purchase-config.dat");
					
					int status = wispr.Initialize();
					if (status == 0) {
						// The flag is set before setProfileId because that method does nothing
						// while m_bInitialized is false.
						m_bInitialized = true;
						setProfileId("86-2001-111111111111-AND-3");
						wispr.SetStoragePath(context.getFilesDir().getPath());
						wispr.SetUpdateServer("http://update.wispr.example:8080/csp/smartClient/smartClientService");
					}
					return status;
				} else {
					android.util.Log.v("Roamings sdk,initialize()",
							"recall initialize");
					return -1;
				}
			} catch (Exception e) {
				e.printStackTrace();
				m_bInitialized = false;
				return -1;
			}
		}
	}

	/**
	 * Copies an asset into the files dir only when no file of that name exists there, so a file
	 * already present, such as one written by downloadPhonebook, is kept.
	 */
	protected void initPhonebook(String filename) {
		try {
			InputStream is = null;
			BufferedInputStream bis = null;
			BufferedOutputStream outStream = null;
			try {
				boolean fileexsit = new File(context.getFilesDir().getPath()
						+ "/" + filename).exists();
				if (!fileexsit) {
					is = context.getAssets().open(filename);
					bis = new BufferedInputStream(is);
					outStream = new BufferedOutputStream(context.openFileOutput(
							filename, Context.MODE_PRIVATE));
					final byte[] buff = new byte[512];
					int rdCount = 0;
					while ((rdCount = bis.read(buff)) != -1) {
						outStream.write(buff, 0, rdCount);
					}
					outStream.flush();
				}
			} catch (IOException e) {
				throw e;
			} finally {
				if (is != null) {
					is.close();
				}
				if (bis != null) {
					bis.close();
				}
				if (outStream != null) {
					outStream.close();
				}
			}
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	/**
	 * Overwrites wisprrules.dat in the files dir with the given file; a missing source returns
	 * with no change, and IO errors propagate unchecked.
	 */
	protected void downloadPhonebook(String filePath) {
		try {
			BufferedInputStream is = null;
			BufferedOutputStream outStream = null;
			try {
				File srcFile = new File(filePath);
				if (!srcFile.exists()) {
					return;
				}
				is = new BufferedInputStream(new FileInputStream(srcFile));
				outStream = new BufferedOutputStream(context.openFileOutput(
						"wisprrules.dat", Context.MODE_PRIVATE));
				final byte[] buff = new byte[512];
				int rdCount = 0;
				while ((rdCount = is.read(buff)) != -1) {
					outStream.write(buff, 0, rdCount);
				}
				outStream.flush();
			} catch (IOException e) {
				throw e;
			} finally {
				if (is != null) {
					is.close();
				}
				if (outStream != null) {
					outStream.close();
				}
			}
		} catch (Throwable t) {
			throw sneakyThrow(t);
		}
	}

	public synchronized int login(String user, String passwd, String domain) {

		if (m_bInitialized) {
			LogUtils.e("RoamingsImpl", "Login()-------------------");
			return wispr.Login(user, passwd, domain);
		} else {
			android.util.Log.v("Roamings sdk,login()", "not call initialize");
			return -1;
		}

	}

	public synchronized int logoff() {

		if (m_bInitialized) {
			LogUtils.e("RoamingsImpl", "Logoff()-----------------");
			return wispr.Logoff();
		} else {
			android.util.Log.v("Roamings sdk,logoff()", "not call initialize");
			return -1;
		}
	}

	/**
	 * Unlike login, a native exception here is caught and reported as -1.
	 */
	public int isLogin() {
		try {
			if (m_bInitialized) {
				LogUtils.e("RoamingsImpl", "IsLogin()-----------------");
				return wispr.IsLogin();
			} else {
				android.util.Log.v("Roamings sdk,isLogin()", "not call initialize");
				return -1;
			}
		} catch (Exception e) {
			return -1;
		}

	}

	public int update(int eNetProxyOption, int nProxyPort, int eProxyType) {
		try {
			if (m_bInitialized) {
				Log.v("RoamingsImpl", "NNNNNNNNNNNNNNNNNNNNNNNn  update dir "
						+ context.getFilesDir().getPath());
				LogUtils.e("RoamingsImpl", "Update()--------------------");
				int status = wispr.Update(eNetProxyOption, nProxyPort,
						eProxyType);
				android.util.Log.v("WISPrInterface", "status ****************************   "
						+ status);
				return status;
			} else {
				android.util.Log.v("Roamings sdk,update()", "not call initialize");
				return -1;
			}
		} catch (Exception e) {
			return -1;
		}

	}

	public String getPackageVersion() {

		if (m_bInitialized) {
			return wispr.GetPackageVersion();
		} else {
			android.util.Log.v("Roamings sdk,getPackageVersion()",
					"not call initialize");
			return "1.0";
		}

	}

	public String getProviderName() {

		if (m_bInitialized) {
			return wispr.GetProviderName();
		} else {
			android.util.Log.v("Roamings sdk,getProviderName()",
					"not call initialize");
			return "sampleprovider";
		}

	}

	public String getSecureKey(String Uid) {

		if (m_bInitialized) {
			android.util.Log.v("Roamings sdk,getSecureKey()",
					"call wispr.GetSecureKey");
			String key = wispr.GetSecureKey(Uid);
			return key;
		} else {
			android.util.Log.v("Roamings sdk,getSecureKey()",
					"not call initialize");
			return "";
		}
	}

	public String getDownloadFile() {
		if (m_bInitialized) {
			return wispr.GetPbDownloadedPath();
		} else {
			android.util.Log.v("Roamings sdk,GetDownloadFile()",
					"not call initialize");
			return "";
		}
	}

	/**
	 * A thrown Release also yields -1, and in that case wispr and the flag are left as they were.
	 */
	public int release() {

		synchronized (this) {

			try {
				if (wispr == null) {
					android.util.Log.v("Roamings sdk,release()", "not call initialize");
					return -1;
				}
				LogUtils.e("RoamingsImpl", "Release()---------------------");
				int status = wispr.Release();
				wispr = null;
				m_bInitialized = false;
				return status;
			} catch (Exception e) {
				return -1;
			}
		}

	}

	public int isWISPrSSID(String SSID) {

		// Null or empty SSIDs give 0 before the initialization check, the same value an
		// uninitialized engine returns.
		if (SSID == null || SSID.equals("")) {
			return 0;
		}

		if (m_bInitialized) {
			return wispr.IsWISPrSSID(SSID);
		} else {
			android.util.Log.v("Roamings sdk,isWISPrSSID()",
					"not call initialize");
			return 0;
		}

	}

	public void setStoragePath(String path) {

		if (m_bInitialized) {
			wispr.SetStoragePath(path);
			android.util.Log.v("WISPr Roaming Impl", "setStoragePath");
		} else {
			android.util.Log.v("Roamings Impl,setStoragePath",
					"error:not call initialize");
		}

	}

	public void setUpdateServer(String serverUrl) {

		if (m_bInitialized) {
			wispr.SetUpdateServer(serverUrl);
		} else {
			android.util.Log.v("Roamings sdk,setUpdateServer()",
					"not call initialize");
		}

	}

	public void setProfileId(String id) {

		if (m_bInitialized) {
			// A 4-character id is treated as a short code and wrapped, so "2001" becomes
			// "86-2001-1111111111111111-AND-10"; ids of any other length are passed through
			// unchanged.
			if (id.length() == 4) {
				profileId = "86-" + id + "-1111111111111111-AND-10";
				wispr.SetProfileID(profileId);
			} else {
				profileId = id;
				wispr.SetProfileID(profileId);
			}
			// On every call the phonebook path is reset to the wisprrules.dat that initPhonebook
			// copied.
			wispr.SetPhonebookPath(context.getFilesDir().getPath()
					+ "/wisprrules.dat");
		} else {
			android.util.Log.v("Roamings sdk,setProfileId()",
					"not call initialize");
		}

	}

	public int LoginForPurchase(String username) {

		if (m_bInitialized) {
			return wispr.LoginForPurchase(username);
		} else {
			android.util.Log.v("Roamings sdk,LoginForPurchase()",
					"not call initialize");
			return 0;
		}

	}

	public int IsLoginForPurchase() {

		if (m_bInitialized) {
			return wispr.IsLoginForPurchase();
		} else {
			android.util.Log.v("Roamings sdk,IsLoginForPurchase()",
					"not call initialize");
			return 0;
		}

	}

	public int WriteLoginResult(String filePath) {

		if (m_bInitialized) {
			LogUtils.e("RoamingsImpl", "WriteLoginResult()--------------------");
			int rv = wispr.WriteLoginResult(filePath);
			android.util.Log.e("Roamings sdk WriteLoginResult", filePath
					+ "  WriteLoginResult: " + rv);
			return rv;
		} else {
			android.util.Log.e("Roamings sdk WriteLoginResult", "not call initialize");
			return -7;
		}
	}

	public int ReadLoginResult(String filePath, String md5text, int maxValidTime) {

		if (m_bInitialized) {
			LogUtils.e("RoamingsImpl", "ReadLoginResult()--------------------");
			return wispr.ReadLoginResult(filePath, md5text, maxValidTime);
		} else {
			android.util.Log.v("Roamings sdk WriteLoginResult", "not call initialize");
			// This -7 reaches AuthWiFi's probe path, where it falls into the 10000 catch-all.
			return -7;
		}
	}

	public synchronized int StartProbeNetwork(String username, String proxy) {

		if (m_bInitialized) {
			LogUtils.e("RoamingsImpl", "StartProbeNetwork()--------------------");
			return wispr.StartProbeNetwork(username, proxy);
		} else {
			android.util.Log.v("Roamings sdk WriteLoginResult", "not call initialize");
			// AuthWiFi treats this -2 as a native failure below 1000 and reinitializes.
			return -2;
		}
	}

	// Rethrows a checked exception without declaring it
	@SuppressWarnings("unchecked")
	private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
		// The cast to T is erased and T is inferred as RuntimeException at the call sites, so the
		// original throwable propagates with its own type; the return type only lets callers write
		// throw.
		throw (T) thrown;
	}

}
