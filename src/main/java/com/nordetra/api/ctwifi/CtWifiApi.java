/*
 * Drives a login session for an account that matches a W followed by 11 digits. init() builds the
 * licence check, the login manager and a listener wrapper. login() and logout() arm an optional
 * one-shot timeout on a delay timer and then delegate to the login manager. Results come back
 * through ListenerWrapper, which drops login and connection callbacks when the licence is missing,
 * invalid or expired. After a successful login a repeating timer task probes an HTTP page and
 * reports loss of the connection. Login state, time and account are kept in the LASTLOGININFO
 * preferences, so logout can still report usage when the in-memory state is gone. init() must come
 * before the other calls, and release() stops all timers.
 */
package com.nordetra.api.ctwifi;

import android.content.Context;
import android.content.SharedPreferences;
import android.text.TextUtils;
import android.util.Log;

import java.util.Timer;
import java.util.TimerTask;
import java.util.regex.Pattern;

public class CtWifiApi {

	public static final String SP_NAME = "NORDETRA_CTWIFI";
	public static final String SP_NAME_ACCOUNT = "LAST_LOGIN_ACCOUNT";
	public static final String SP_NAME_PWD = "LAST_LOGIN_PWD";
	public static final String SP_NAME_KEY = "LAST_LOGIN_INFO";

	public static final String LASTLOGIN_ACCOUNT = "lastaccount";
	public static final String LASTLOGIN_DURATION = "lastduration";
	public static final String LASTLOGIN_LASTFLUX = "lastflux";
	public static final String LASTLOGININFO = "lastLoginInfo";
	public static final String LASTLOGIN_LOGINTIME = "LOGINTIME";
	public static final String LASTLOGIN_STATE = "LOGINSTATE";

	public interface IDialerListener {
		/**
		 * If the licence is valid, CtWifiApi will work normally. Otherwise it will refuse to work.
		 */
		void onLicenceStateMessage(int licenceMessageId);

		void onLoginStatusMessage(int msgId, int stepCurrent, int stepTotal);

		void onLoginResult(int result);
		
		void onLogoutStatusMessage(int msgId);
		
		void onConnectionLost();
	}

	Context context;

	private Timer timer;

	/**
	 * Runs on the shared timer thread and does nothing while listenerWrapper is null, as it is
	 * after release(), or while the licence is unusable.
	 */
	class ConnectionCheckTask extends TimerTask {
		private ConnectionCheckTask() {}

		@Override
		public void run() {
			if(listenerWrapper == null)
				return;
			
			if (licence == null || !licence.isValid() || licence.isExpired())
				return;

			HttpClient2.Response response = httpClient.execute("http://www.apple.com/library/test/success.html", true);
			int statusCode = response.getStatusCode();
			response.close();
			// one retry when the first request got no status at all
			if (statusCode == -1) {
				response = httpClient.execute("http://www.apple.com/library/test/success.html", true);
				statusCode = response.getStatusCode();
				response.close();
			}
			// Only an exact 200 keeps the session: a 302 redirect or a 404 both count as a lost
			// connection.
			if (statusCode != 200) {
				// Cancelling from inside run() stops later runs, and clearing the field lets
				// login() and release() skip it.
				this.cancel();
				connectionCheckTask = null;
				
				if(listenerWrapper != null)
					listenerWrapper.onConnectionLost();
			}else {
				// Refreshes the persisted duration once a minute so it tracks the live session.
				CtWifiApi.this.saveLastLoginInfo();
			}
		}
	}

	/**
	 * Wrap the IDialerListener to make sure no callback
	 * after unbindService or stopService.
	 */
	class ListenerWrapper implements IDialerListener {
		/**
		 * May be null when init() was given a null listener, so each forwarding method checks it.
		 */
		private IDialerListener listener;
		
		public ListenerWrapper(IDialerListener inner) {
			listener = inner;
		}
		
		public void onLoginStatusMessage(int msgId, int stepCurrent, int stepTotal) {
			if(listener == null || licence == null || !licence.isValid() || licence.isExpired())
				return;
			
			listener.onLoginStatusMessage(msgId, stepCurrent, stepTotal);
		}

		/**
		 * Result 0 records loginTime, restarts the connection check (first run after 500 ms, then
		 * every 60 s), persists the state and forwards the result. Any other result is forwarded
		 * only if resultReported is still false, so a failure that arrives after a logout message
		 * is dropped. A usage report thread is started for every result that passes the licence
		 * check.
		 */
		public void onLoginResult(int result) {
			if (licence == null || !licence.isValid() || licence.isExpired())
				return;
			// Cancels any pending login timeout before the result is handled, so that task cannot
			// run afterwards.
			cancelDelayTimer();
			
			new LoginReportThread(this, result).start();
			
			if (result == 0) {
				loginTime = System.currentTimeMillis();
				// 0.5秒后开始，每60秒检查一次连接
				if (autoCheck) {
					if (connectionCheckTask != null) {
						connectionCheckTask.cancel();
					}
					connectionCheckTask = new ConnectionCheckTask();
					if(timer != null) {
						timer.schedule(connectionCheckTask, 500, 60 * 1000);
					}
				}
				saveLoginState(true);
				saveLastLoginInfo();
				
				if(listener != null) {
					listener.onLoginResult(result);
					resultReported = true;
				}
				cancelDelayTimer();
			} else {
				if(listener!= null && !resultReported) {
					listener.onLoginResult(result);
					resultReported = true;
				}
				cancelDelayTimer();
			}
		}

		public void onConnectionLost() {
			// Session timing is reset before the licence check, so isLogined() turns false even
			// when the callback is suppressed.
			loginTime = -1;
			timeLeftBaseMillis = -1;

			if (listener == null || licence == null || !licence.isValid() || licence.isExpired())
				return;

			listener.onConnectionLost();
		}

		public void onLicenceStateMessage(int licenceMessageId) {
			if(listener != null)
				listener.onLicenceStateMessage(licenceMessageId);
		}
		
		public void onLogoutStatusMessage(int msgId) {
			// Any logout message marks the result as reported, which suppresses later login
			// failure callbacks; only msgId 101 clears the persisted login state.
			resultReported = true;
			cancelDelayTimer();
			if(msgId == 101) {
				saveLoginState(false);
			}
			if(listener != null)
				listener.onLogoutStatusMessage(msgId);
		}
	}

	/**
	 * When true, a successful login schedules the periodic connection check.
	 */
	private boolean autoCheck = true;
	/**
	 * Epoch milliseconds of the last successful login, or -1 when there is no session;
	 * isLogined(), getLoginTime() and getTimeLeft() all read it.
	 */
	long loginTime = -1;
	private int sessionDuration = -1;
	/**
	 * Wall-clock time at which getTimeLeft() took its sample from the login manager; -1 forces a
	 * new sample on the next call.
	 */
	private long timeLeftBaseMillis = -1;
	
	public static final int LOGIN_SUCCESS = 0;
	public static final int LOGIN_FAILED_CONNECTED = 10020;

	private boolean initialized = false;
	
	/**
	 * Set once a login result or logout message has reached the listener; init(), login(),
	 * logout() and release() reset it.
	 */
	boolean resultReported = false;
	
	/**
	 * Holds the pending login or logout timeout task; each new timeout cancels the old timer and
	 * schedules on a new one.
	 */
	private Timer delayTimer = null;

	public void cancelLogin() {
		if (loginManager != null) {
			loginManager.cancelLogin();
		}
	}
	
	/**
	 * Initializes the API; call release() when no longer using it.
	 */
	public void init(Context context, IDialerListener listener) {
		// A second init() without release() in between is ignored, and the first listener and
		// context are kept.
		if(initialized)
			return;
		initialized = true;
		// The application context is kept so that the API holds no reference to an activity.
		this.context = context.getApplicationContext();
		resultReported = false;
		try {
			listenerWrapper = new ListenerWrapper(listener);
			timer = new Timer();
			licence = new LicenceManager(this.context);
			loginManager = new DefaultLoginManager(this.context, licence, listenerWrapper);

			if (!licence.isValid()) {
				listenerWrapper.onLicenceStateMessage(54);
			} else {
				if (licence.isExpired()) {
					listenerWrapper.onLicenceStateMessage(55);
				}
			}
		}catch(Exception e) {
			// Any failure while the managers are built is rethrown unchecked with this message,
			// whatever its actual cause.
			throw new RuntimeException("licence file \u2018ctwifiapi.lic\u2019 not found in asset.", e);
		}
	}
	
	public void release() {
		if(!initialized)
			return;
		if(connectionCheckTask != null) {
			connectionCheckTask.cancel();
			connectionCheckTask = null;
		}
		// A cancelled Timer cannot be reused, so init() creates a new one.
		if(timer != null) {
			timer.cancel();
			timer = null;
		}
		if(delayTimer != null) {
			delayTimer.cancel();
			delayTimer = null;
		}
		
		resultReported = false;
		licence = null;
		loginManager = null;
		initialized = false;
		listenerWrapper = null;
		context = null;
	}
	
	/**
	 * Starts a login; the result is reported to the listener passed to init().
	 */
	public int login(String account, String password, int timeout) {
		// Returns 10001 before init() and 10002 for an empty or non-matching account. It returns 0
		// without starting anything when the licence is unusable; otherwise it returns the login
		// manager's result.
		if(!initialized)
			return 10001;
		
		resultReported = false;

		if (connectionCheckTask != null) {
			connectionCheckTask.cancel();
			connectionCheckTask = null;
		}
		if (TextUtils.isEmpty(account) || !isTimeCard(account)) {
			return 10002;
		}
		
		int result = 0;

		if (licence.isValid() && !licence.isExpired()) {
			if(this.delayTimer != null) {
				this.delayTimer.cancel();
				this.delayTimer = null;
			}
			// The timeout is in seconds: 30 schedules the timeout task after 30000 ms, and zero or
			// a negative value arms none.
			if(timeout > 0) {
				LoginTimeoutTask ltt = new LoginTimeoutTask(this);
				if(this.delayTimer == null) {
					this.delayTimer = new Timer();
				}
				this.delayTimer.schedule(ltt, timeout * 1000);
			}
			
			result = loginManager.login("ChinaNet", account, password);
		}
		return result;
	}
	
	final void cancelActiveLogin() {
		if(this.loginManager != null) {
			this.loginManager.cancelLogin();
		}
	}
	
	private void cancelDelayTimer() {
		if (this.delayTimer != null) {
			this.delayTimer.cancel();
			this.delayTimer = null;
		}
	}

	private void saveLoginState(boolean state) {
		// Writes to the same LASTLOGININFO preferences that saveLastLoginInfo() and logout() use;
		// commit() writes before it returns.
		SharedPreferences lastLoginInfoSP = context.getSharedPreferences("LASTLOGININFO", Context.MODE_PRIVATE);
		SharedPreferences.Editor lastLoginInfoSPEdit = lastLoginInfoSP.edit();
		lastLoginInfoSPEdit.putBoolean(LASTLOGIN_STATE, state);
		lastLoginInfoSPEdit.commit();
	}

	public void logout(int timeout) {
		if (!initialized)
			return;
		
		resultReported = false;
		
		cancelDelayTimer();
		if(timeout > 0) {
			LogoutTimeoutTask ltt = new LogoutTimeoutTask(this);
			if(this.delayTimer == null) {
				this.delayTimer = new Timer();
			}
			this.delayTimer.schedule(ltt, timeout * 1000);
		}

		SharedPreferences lastLoginInfoSP = context.getSharedPreferences("LASTLOGININFO", Context.MODE_PRIVATE);

		// Returns early when the licence is unusable, or when neither the persisted flag nor
		// loginTime shows a session; a timeout armed above stays scheduled.
		if (!lastLoginInfoSP.getBoolean(LASTLOGIN_STATE, false) && !isLogined()
				|| !licence.isValid() || licence.isExpired())
			return;

		if (connectionCheckTask != null) {
			connectionCheckTask.cancel();
		}
		String account = loginManager.getAccount();
		long loginTime = this.loginTime;
		// Falls back to the persisted account and time when the login manager has no account or
		// loginTime is -1; the stored time is a decimal string and is read as -1 if absent.
		if (loginManager.getAccount() == null || loginTime == -1) {
			account = lastLoginInfoSP.getString(LASTLOGIN_ACCOUNT, "");
			loginTime = Long.valueOf(lastLoginInfoSP.getString(LASTLOGIN_LOGINTIME, "-1"));
		}
		// Dividing by 1000 turns milliseconds into seconds, so a loginTime of 123456 is sent as
		// "123".
		licence.reportUsage(1, 0, String.valueOf(loginTime / 1000), account, String.valueOf(this.getLoginTime() / 1000), "0", null, null, null, null);
		loginManager.logout();
		this.loginTime = -1;
		timeLeftBaseMillis = -1;
	}

	public boolean isLogined() {
		return this.loginTime != -1;
	}

	LoginManager loginManager;
	LicenceManager licence;
	ListenerWrapper listenerWrapper;

	public int getLoginTime() {
		// Seconds since login: 125000 ms elapsed gives 125. Returns -1 when loginTime is not
		// positive.
		return loginTime > 0 ? (int) (System.currentTimeMillis() - loginTime) / 1000 : -1;
	}

	/**
	 * The first call after login samples the remaining milliseconds from the login manager along
	 * with the current time; later calls subtract the elapsed time from that sample. A sample of
	 * 600000 ms with 90000 ms elapsed gives 510, and once the time runs out the result is 0. Later
	 * calls return -1 when the sample was -1, and all calls return -1 without a usable session.
	 */
	public int getTimeLeft() {
		if (loginTime != -1 && licence.isValid() && !licence.isExpired()) {
			if (timeLeftBaseMillis == -1) {
				timeLeftBaseMillis = System.currentTimeMillis();
				sessionDuration = loginManager.getRemainingMillis();
				return sessionDuration / 1000;
			} else {
				if (sessionDuration == -1)
					return -1;

				int timeLeft = sessionDuration - (int) (System.currentTimeMillis() - timeLeftBaseMillis);
				if(timeLeft > 0)
					timeLeft /= 1000;
				else
					timeLeft = 0;
				return timeLeft;
			}
		}

		return -1;
	}

	public String getStatusMsg(int msgId) {
		// The check on initialized comes first, so the licence is never read after release() has
		// cleared it.
		return initialized && licence.isValid()	&& !licence.isExpired() ? loginManager.getStatusMessage(msgId) : null;
	}

	/**
	 * Used only by ConnectionCheckTask.
	 */
	private HttpClient2 httpClient = new HttpClient2("CDMA+WLAN", 5 * 1000, 5 * 1000, false);
	/**
	 * Non-null while a periodic check is scheduled. login(), logout() and release() cancel it, and
	 * so does the task itself after a failed check.
	 */
	private TimerTask connectionCheckTask;

	/**
	 * Copies context and loginManager into locals because the timer thread calls this while
	 * release() may be clearing the fields; it returns when either one is already gone. The flux
	 * value is always stored as "0".
	 */
	private void saveLastLoginInfo() {
		Context ctx = context;
		LoginManager lm = loginManager;
		if (ctx == null || lm == null)
			return;
		SharedPreferences lastLoginInfoSP = ctx.getSharedPreferences("LASTLOGININFO", Context.MODE_PRIVATE);
		SharedPreferences.Editor spInfoEditor = lastLoginInfoSP.edit();

		spInfoEditor.putString(LASTLOGIN_LOGINTIME, String.valueOf(loginTime));
		spInfoEditor.putString(LASTLOGIN_DURATION, String.valueOf(this.getLoginTime() / 1000));
		spInfoEditor.putString(LASTLOGIN_ACCOUNT, lm.getAccount());
		spInfoEditor.putString(LASTLOGIN_LASTFLUX, "0");
		
		spInfoEditor.commit();
	}

	public void setDebug(boolean logEnabled) {
		WifiLogger.setEnabled(logEnabled);
	}
	
	public int checkWifiStatus() {
		// Returns 0 and logs an error before init() or after release(), since loginManager is null
		// then.
		if (loginManager!=null) {
			return loginManager.getWifiStatus();
		}else {
			Log.e("NORDETRA", "Please init Wifi first");
		}
		return 0;
	}

	/**
	 * Accepts W or w followed by exactly 11 digits, such as W12345678901; with ^ and $ in the
	 * pattern, find() still needs the whole string to match. A null account throws, which is why
	 * login() checks for empty input first.
	 */
	public static boolean isTimeCard(String account) {
		 Pattern timecardpattern = Pattern.compile("^[Ww][0-9]{11}$",Pattern.CASE_INSENSITIVE);
		 return timecardpattern.matcher(account).find();
	
	}
}
