/*
 * Hosts one CtWifiApi inside an Android service. onCreate() loads localized notification texts,
 * creates the API and initializes it with a ServiceDialerListener, enters the foreground through
 * reflection, and posts a status notification. Bound clients call ServiceBinder, which forwards to
 * the API and switches the notification to connected after login() returns 0 and back after
 * logout(). onDestroy() cancels the notification and releases the API. The protected static fields
 * can be set before onCreate(), since onLoadData() fills only the texts that are still null.
 */
package com.nordetra.api.ctwifi;

import android.app.Notification;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.app.Service;
import android.content.Context;
import android.content.Intent;
import android.os.Binder;
import android.os.IBinder;

import java.lang.reflect.Method;
import java.util.ResourceBundle;

public class CtWifiService extends Service {
	
	public static final String EXTRA_STEP_CURRENT = "STEP_CUR";

	public static final String EXTRA_STEP_TOTAL = "STEP_TOT";

	public static final String EXTRA_CODE = "CODE";

	public static final String LOGIN_STATUS_ACTION = "com.nordetra.android.ctwifi.LOGIN_STATUS";

	public static final String LOGOUT_STATUS_ACTION = "com.nordetra.android.ctwifi.LOGOUT_STATUS";

	public static final String LOGIN_RESULT_ACTION = "com.nordetra.android.ctwifi.LOGIN_RESULT";

	public static final String LICENCE_STATUS_ACTION = "com.nordetra.android.ctwifi.LICENCE_STATUS";

	public static final String CONNECTIONLOST_ACTION = "com.nordetra.android.ctwifi.CONNECTIONLOST";
	
	/**
	 * Implemented by the local Binder that onBind() returns, so only clients in the same process
	 * can use it.
	 */
	public interface IService {
		public int login(String account, String password, int timeout);
		public void logout(int timeout);
		public int getLoginTime();
		public int getTimeLeft();
		public boolean isLogined();
		public String getStatusMsg(int msgId);
		public CtWifiApi getApi();
		public void init(Context context, CtWifiApi.IDialerListener listener);
		public void release();
	}
	
	class ServiceBinder extends Binder implements IService {
		
		private ServiceBinder() {}
		
		@Override
		public int login(String account, String password, int timeout) {
			int result = api.login(account, password, timeout);
			if(result == 0) {
				notifyConnected();
			}
			return result;
		}
		
		@Override
		public void logout(int timeout) {
			// The notification switches to disconnected as soon as logout is requested, without
			// waiting for a logout message.
			if(api != null) {
				api.logout(timeout);
				notifyDisconnected();
			}
		}
		
		@Override
		public int getLoginTime() {
			return api == null ? -1 : api.getLoginTime();
		}
		
		@Override
		public int getTimeLeft() {
			return api == null ? -1 : api.getTimeLeft();
		}
		
		@Override
		public boolean isLogined() {
			return api == null ? false : api.isLogined();
		}
		
		@Override
		public String getStatusMsg(int msgId) {
			return api == null ? null : api.getStatusMsg(msgId);
		}
		
		@Override
		public CtWifiApi getApi() {
			return api;
		}
		
		@Override
		public void init(Context context, CtWifiApi.IDialerListener listener) {
			// Calling init() again after release() reuses the same CtWifiApi; it does nothing
			// while that API is still initialized.
			if(api != null)
				api.init(context, listener);
		}
		
		@Override
		public void release() {
			if(api != null)
				api.release();
		}
	}
	
	/**
	 * Id of the status notification; id 0 is used separately for the foreground notification.
	 */
	protected static int NOTIFY_ID = 315433;
	/**
	 * Activity started from the notification; when null, the intent has no component.
	 */
	protected static Class INT_ACT = null;
	protected static int ICON_NOTIFY_GRAY = android.R.drawable.stat_sys_warning;
	/**
	 * With the default warning icon the notification auto-cancels; any other icon makes it
	 * non-clearable.
	 */
	protected static int ICON_NOTIFY = android.R.drawable.stat_sys_warning;
	protected static String STR_APPNAME = null;
	protected static String MSG_WELCOME = null;
	protected static String MSG_CONNECTED = null;
	protected static String MSG_DISCONNECTED = null;
	protected static String MSG_CONNECTIONLOST = null;

	@Override
	public IBinder onBind(Intent intent) {
		return binder;
	}
	
	@Override
	public int onStartCommand(Intent intent, int flags, int startId) {
		// Asks the system to recreate the service if its process is killed.
		return START_STICKY;
	}

	@Override
	public void onCreate() {
		onLoadData();
		api = new CtWifiApi();
		api.init(this, new ServiceDialerListener(this));
		notificationManager = (NotificationManager) getSystemService(Context.NOTIFICATION_SERVICE);

		try {
			// If the reflective lookup or call throws, an empty notification with id 0 is posted
			// instead.
			Method mSetForeground = getClass().getMethod("startForeground", new Class[] { int.class, Notification.class });
			mSetForeground.invoke(this, 0, new Notification());

		} catch (Exception e) {
			notificationManager.notify(0, new Notification());
		}

		showNotification(false);
	}

	@Override
	public void onDestroy() {

		notificationManager.cancel(NOTIFY_ID);
		try {
			// The release call sits inside the try, so an exception from it also skips
			// stopForeground and falls back to cancelling id 0.
			if (api != null) {
				api.release();
			}
			Method mSetForeground = getClass().getMethod("stopForeground", new Class[] { boolean.class });
			mSetForeground.invoke(this, true);

		} catch (Exception e) {
			notificationManager.cancel(0);
		}

	}

	@Override
	public boolean onUnbind(Intent intent) {
		// Returning false means onRebind() is not called when clients bind again.
		return false;
	}

	private NotificationManager notificationManager;

	protected void onLoadData() {
		
		// Strings that are already set stay as they are; only null ones are read from the locale's
		// bundle, and a missing key throws MissingResourceException.
		ResourceBundle bundle = ResourceBundle.getBundle("com.nordetra.api.ctwifi.res.ctwifi_service", getResources().getConfiguration().locale);
		if(MSG_WELCOME == null) {
			MSG_WELCOME = bundle.getString("notify_welcome");
		}
		if(MSG_CONNECTED == null) {
			MSG_CONNECTED = bundle.getString("notify_connected");
		}
		if(MSG_DISCONNECTED == null) {
			MSG_DISCONNECTED = bundle.getString("notify_disconnected");
		}
		if(MSG_CONNECTIONLOST == null) {
			MSG_CONNECTIONLOST = bundle.getString("notify_connectionlost");
		}
		if(STR_APPNAME == null) {
			STR_APPNAME = bundle.getString("app_name");
		}

	}

	private void notifyConnected() {
		showNotification(true);
	}

	private void notifyDisconnected() {
		showNotification(false);
	}

	private void showNotification(boolean toConnected) {
		Intent intent = new Intent();
		if(INT_ACT != null) {
			intent.setClass(this, INT_ACT);
		}
		
		boolean inicon = ICON_NOTIFY != android.R.drawable.stat_sys_warning;
		
		// The ticker shows the connected or welcome text, while the body shows the connected or
		// disconnected text.
		Notification notification = new Notification(toConnected ? ICON_NOTIFY : ICON_NOTIFY_GRAY, toConnected ? MSG_CONNECTED : MSG_WELCOME, System.currentTimeMillis());
		notification.flags |= inicon ? Notification.FLAG_NO_CLEAR : Notification.FLAG_AUTO_CANCEL;
		PendingIntent contentIntent = PendingIntent.getActivity(this, 0, intent, 0x8000000);
		notification.setLatestEventInfo(this, STR_APPNAME, toConnected ? MSG_CONNECTED : MSG_DISCONNECTED, contentIntent);
		notificationManager.notify(NOTIFY_ID, notification);
	}

	private CtWifiApi api;

	/**
	 * One binder per service instance, handed to every client in onBind().
	 */
	private ServiceBinder binder = new ServiceBinder();

}
