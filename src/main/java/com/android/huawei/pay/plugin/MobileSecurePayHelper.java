/*
 * Singleton that binds to an external pay app's AIDL service, runs pay, bind-query and
 * environment-init calls on it from worker threads, and posts the result strings back to the
 * caller's Handler. startPay and queryToBind first check the installed pay app and start a
 * download when it is missing. connectToService then picks a package, increments an in-flight
 * counter and binds if no bind is pending. Each worker waits up to MAX_BIND_TIME on lock for
 * onServiceConnected to publish the service, makes the remote call, decrements the counter and
 * unbinds once no call is in flight. huaweiPayService is guarded by lock, the counter by
 * serviceNumLock, and isServiceConnected marks a bind that is already requested.
 */
package com.android.huawei.pay.plugin;

import android.app.Activity;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Message;
import android.os.RemoteException;
import android.text.TextUtils;
import android.util.Log;

import com.android.huawei.pay.log.PayLog;
import com.android.huawei.pay.install.HuaweiPayInstall;
import com.android.huawei.pay.install.HuaweiPayInstall.PayInstallListener;
import com.android.huawei.pay.install.InstallStateManager;
import com.huawei.android.hwpay.service.IHuaweiPayService;
import com.huawei.android.hwpay.service.IRemoteServiceCallback;

import java.lang.ref.WeakReference;
import java.util.Map;
import java.util.Timer;
import java.util.TimerTask;

public class MobileSecurePayHelper {
	private static final String SDK_VERSION = "v3.5.2.303";
	
	private static final String TAG = "MobileSecurePayHelper";
	/**
	 * Remote proxy for the bound service. It is null until onServiceConnected runs and again after
	 * a disconnect or unbind, and it is written only inside synchronized (lock).
	 */
	IHuaweiPayService huaweiPayService;

	/**
	 * Zero-length array used only as a monitor: it guards huaweiPayService and is what workers
	 * wait on and the ServiceConnection notifies.
	 */
	byte[] lock = new byte[0];

	/**
	 * Set once bindService has accepted a request, so connectToService does not bind again while
	 * the connection is still pending. It is volatile because workers and the Timer thread write
	 * it.
	 */
	volatile boolean isServiceConnected = false;

	private static MobileSecurePayHelper instance;

	/**
	 * Each entry point keeps its own timestamp, so a pay call and a query call close together do
	 * not block each other.
	 */
	private long mLastCallPayTime = 0;
	private long mLastCallBindedCheckTime =0;

	/**
	 * startPay writes this under KEY_SDK_PAY_VERSION, which steers getLowestSupportVersion away
	 * from its no-limit branch.
	 */
	private static final int SDK_PAY_VERSION_CURRENT = 2;

	private static final String KEY_SDK_PAY_VERSION = "sdkPayVersion";
	
	
	private static final long DOUBLE_CLICK_TIME_LAST = 1000;

	/**
	 * Longest time in milliseconds that a worker waits for onServiceConnected before it reports a
	 * bind failure.
	 */
	private static final long MAX_BIND_TIME = 1000;
	/**
	 * Delay in milliseconds between starting the pay activity and retrying the bind.
	 */
	private static final long START_ACTIVITY_TIME_TO_WAIT = 300;

	/**
	 * Set before the connection attempt, so preparePayEnv runs its body at most once per instance,
	 * whether or not the attempt succeeds.
	 */
	private boolean hasInitPrePayEnv = false;

	/**
	 * Number of calls between connectToService's increment and their worker's decrement;
	 * unbindIfIdle only unbinds when this is zero or below.
	 */
	private int mPayingQueryingNumber = 0;

	private byte[] serviceNumLock = new byte[0];

	/**
	 * Package last passed to bindService; the callback refuses activity launches for any other
	 * package.
	 */
	private volatile String mPayPackageName;

	private MobileSecurePayHelper() {
		Log.i("SDK_VERSION","crate pay object");
	}
	
	private IHuaweiPayService getHuaweiPayService() {
		synchronized (lock) {
			return huaweiPayService;
		}
	}

	/**
	 * Runs after each worker's decrement. isServiceConnected is cleared even when no service was
	 * ever published, so the next connectToService binds afresh.
	 */
	private synchronized void unbindIfIdle(Activity activity){
		if(getPayingQueryingNumber() <= 0){
			if(huaweiPayService != null){
				activity.getApplication().unbindService(conn);
				synchronized (lock) {
					huaweiPayService = null;
				}
			}
			isServiceConnected = false;
		}
	}
	
	/**
	 * used to notify the caller that pay result comes
	 * @param handler
	 * @param message
	 */
	static void dealResult(Handler handler, int message, String payResult){
		if(handler != null){
			Log.i(TAG, "dealResult send back");
			// The result travels as msg.obj with the caller-chosen code as what, so it is handled
			// on the Handler's thread rather than on the worker.
			Message msg = handler.obtainMessage(message);
			msg.obj = payResult;
			handler.sendMessage(msg);
		}else{
			Log.w(TAG, "dealResult handler is null, this is a bug");
		}
	}
	
	/**
	 * Binder callback through which the pay service asks this client to open one of its
	 * activities. The Activity is held weakly, so a pending remote call does not keep a finished
	 * Activity alive.
	 */
	class HwPayRemoteServiceCallBack extends IRemoteServiceCallback.Stub {
		private WeakReference mWeakReference;

		HwPayRemoteServiceCallBack(Activity activity) {
			mWeakReference = new WeakReference(activity);
		}

		@Override
		public void startActivity(String packageName, String className,
				int callCode, Bundle extras) {
			if (null != mWeakReference) {
				Activity activity = (Activity) mWeakReference.get();

				if (activity != null) {
					// An empty package or one other than the bound package is dropped, so the
					// service can only launch activities of the app that was bound.
					if (TextUtils.isEmpty(packageName)
							|| !packageName.equals(mPayPackageName)) {
						Log.w(TAG, "startActivity ignored, package is not the pay package: " + packageName);
						return;
					}
					Intent intent = new Intent(Intent.ACTION_MAIN, null);

					// Null extras become an empty Bundle; if putExtras throws, the failure is
					// printed and the activity still starts.
					Bundle bundle = extras == null ? new Bundle() : extras;

					try {
						intent.putExtras(bundle);
					} catch (Exception e) {
						e.printStackTrace();
					}

					intent.setClassName(packageName, className);
					activity.startActivity(intent);
				}
			}
		}
	}

	/**
	 * Shares the helper's monitor with connectToService, so the double-click check and the counter
	 * increment are serialised. It returns true once the worker starts, and the result arrives
	 * later through the handler. Example: calls at 5000 and 5600 ms differ by 600, which is under
	 * 1000, so the second returns false; abs also covers a clock set backwards.
	 */
	private synchronized boolean startPayViaAidl(final Activity activity, final Map payInfoMap, final Handler handler, final int message){
				long currentTime = System.currentTimeMillis();
				boolean result = false;
				if(Math.abs(currentTime - mLastCallPayTime) < DOUBLE_CLICK_TIME_LAST){
					// the api is called by double click, should ignore
					Log.i(TAG, "the second click time is less than DOUBLE_CLICK_TIME_LAST");
				} else{
					mLastCallPayTime = currentTime;
					// False only when no pay package qualifies, and in that case the counter was
					// never incremented.
					boolean mCheckPayNumberSuccess = connectToService(activity, payInfoMap);
					if(!mCheckPayNumberSuccess){
						PayLog.warn(TAG, "toPayViaAidl not success");
					}else{
						Log.i(TAG, "into toPayViaAidl");
						Thread thread = new Thread(new Runnable() {
				
							@Override
							public void run() {
								Log.i(TAG, "start to pay, creat a new thread");
								String payResultStr;
								try {
									// No wait happens if the service is already published. After a
									// timeout or a disconnect wake-up, a still-null service
									// produces the 30099 result below.
									synchronized (lock) {
										if(huaweiPayService == null){
											lock.wait(MAX_BIND_TIME);
										}
									}
									if(huaweiPayService == null){
										Log.w(TAG, "bind service is failed topay, timeout");
										payResultStr = new StringBuffer().append("{\"returnCode\":\"30099\",\"errMsg\":\"").append(TextUtils.isEmpty("bind pay service failed") ? "not success" : "bind pay service failed").append("\"}").toString();
									}else{	
										Log.i(TAG, "bind service is success topay");
										payResultStr = huaweiPayService.pay(payInfoMap,
												new HwPayRemoteServiceCallBack(activity));
										
										PayLog.warn(TAG, "After Pay: " + payResultStr 
												+ " isPaying " 
												+ huaweiPayService 
												+ " mContext" + activity);
									}
								} catch (RemoteException e) {
									// Remote failures and interruptions are reported with the same
									// 30099 code, carrying the exception text as errMsg.
									payResultStr = new StringBuffer().append("{\"returnCode\":\"30099\",\"errMsg\":\"").append(TextUtils.isEmpty(e.toString()) ? "not success" : e.toString()).append("\"}").toString();
								} catch(InterruptedException e1){
									payResultStr = new StringBuffer().append("{\"returnCode\":\"30099\",\"errMsg\":\"").append(TextUtils.isEmpty(e1.toString()) ? "not success" : e1.toString()).append("\"}").toString();
								}
								// Decrementing first means unbindIfIdle no longer counts this
								// call; the result is posted after the unbind decision.
								decreasePayingNumber();
								unbindIfIdle(activity);
								dealResult(handler, message, payResultStr);
							}
						});
						thread.start();
						result = true;
					}
				
				}
				return result;
	}
	
	/**
	 * Binds by action name restricted to one package, using the application context so the binding
	 * is not tied to the Activity. The return value only says whether the request was accepted;
	 * the proxy arrives later in conn.
	 */
	private boolean bindPayService(Context context, String packageName){
		Context edContext = context.getApplicationContext();
		Intent inte = new Intent(IHuaweiPayService.class.getName());
		inte.setPackage(packageName);
		mPayPackageName = packageName;
		ComponentName name = inte.getComponent();
		String namess = inte.getPackage();
		Log.i(TAG, "inte name " + name + " name "
				+ namess + " inte "
				+ inte.getAction());
		
		return edContext.bindService(inte, conn,
				Context.BIND_AUTO_CREATE);
	}
	
	/**
	 * onServiceConnected publishes the proxy and wakes every waiting worker. onServiceDisconnected
	 * clears it and wakes them too, so they stop waiting early and report failure, and it resets
	 * isServiceConnected so the next call rebinds.
	 */
	private ServiceConnection conn = new ServiceConnection() {
		@Override
		public void onServiceConnected(ComponentName name, IBinder service) {
			Log.i(TAG,
					"onServiceConnected " + SDK_VERSION);
			synchronized (lock) {
				huaweiPayService = IHuaweiPayService.Stub
						.asInterface(service);
				lock.notifyAll();
				
			}
		}

		@Override
		public void onServiceDisconnected(ComponentName name) {
			PayLog.debug(TAG, "onServiceDisconnected ");
			synchronized (lock) {
				huaweiPayService = null;
				lock.notifyAll();
			}
			// Here this is the ServiceConnection object, not the helper, so this block does not
			// exclude the helper's synchronized methods.
			synchronized (this) {
				isServiceConnected = false;
			}
		}
	};
	
	/**
	 * Returns false when InstallStateManager finds no package meeting the minimum versions.
	 * Otherwise it increments the counter, which the caller's worker must later decrement, and
	 * returns true even when binding fails. If bindService is refused, it starts the pay activity
	 * so the app's process runs, then retries once after START_ACTIVITY_TIME_TO_WAIT.
	 */
	private synchronized boolean connectToService(Context context, Map payInfoMap){
		
		String packageName = InstallStateManager
				.getInstallStateManager().getFirstChoicePayPackage(context,
						getLowestSupportVersion(payInfoMap));
		if(TextUtils.isEmpty(packageName)){
			PayLog.debug(TAG, "startConnectedToSerivce packageName is null");
			return false;
		}
				
		synchronized (serviceNumLock) {
			mPayingQueryingNumber++;
			Log.i(TAG, "begin there is " + mPayingQueryingNumber + " thread is paying or query bind");
		}
		if(getHuaweiPayService() == null && !isServiceConnected){
			
			if(bindPayService(context, packageName)){
				Log.i(TAG,
						"call bind service success");
				isServiceConnected = true;
			}else{
				Log.w(TAG, "call bind service failed, try to start pay activity to keep pay progress alive");
				try{
					Intent intent = new Intent();
					intent.setClassName(packageName, "com.huawei.pay.ui.HuaweiPayActivity");
					intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
					intent.setPackage(packageName);
					context.startActivity(intent);
				}catch(Exception e){
					Log.e(TAG, "preCallPayActivity failed");
				}
				
				// retry binding once the pay activity has had time to start
				TimerTask task = new TimerTask() {

					@Override
					public void run() {
						isServiceConnected = bindPayService(context, packageName);
						Log.i(TAG,
								"final bind service result: " + isServiceConnected);
					}
				};
				Timer timer = new Timer();
				// The retry runs on the Timer's thread. A worker already waiting up to
				// MAX_BIND_TIME can still receive the service if this bind succeeds in time.
				timer.schedule(task, START_ACTIVITY_TIME_TO_WAIT);
			}
		}else{
			PayLog.debug(TAG,
					"isServiceConnected is::" + isServiceConnected);
		}
		return true;
	}
	
	/**
	 * Returns a pair of minimum versions for the package lookup. Keys are tested in order and the
	 * first match wins; a null map or no matching key leaves both at 0. Example: a startPay map
	 * holding signType also holds sdkPayVersion, so it gets the sdkPayVersion pair, because that
	 * branch is tested first.
	 */
	private static int[] getLowestSupportVersion(Map payInfoMap){
		int[] lowestSupportVersions = new int[2];
		if(payInfoMap == null){
			Log.i(TAG, "payInfoMap is null");
		}else if(payInfoMap.containsKey("payCase") || payInfoMap.containsKey("ingftAmt") || payInfoMap.containsKey("inSign") || payInfoMap.containsKey("isPayRelyAt")){
			lowestSupportVersions[0] = 10202300;
			lowestSupportVersions[1] = 20203300;
			Log.i(TAG, "payInfoMap is " + lowestSupportVersions[0] + ", " + lowestSupportVersions[1]);
		}else if(payInfoMap.containsKey(KEY_SDK_PAY_VERSION)){
			lowestSupportVersions[0] = 1020205;
			lowestSupportVersions[1] = 2020405;
			Log.i(TAG, "payInfoMap is " + lowestSupportVersions[0] + ", " + lowestSupportVersions[1]);
		}else if(payInfoMap.containsKey("signType")){
			lowestSupportVersions[0] = 1020109;
			lowestSupportVersions[1] = 2020309;
			Log.i(TAG, "payInfoMap is " + lowestSupportVersions[0] + ", " + lowestSupportVersions[1]);
		}else if(payInfoMap.containsKey("validTime")){
			lowestSupportVersions[0] = 1010105;
			lowestSupportVersions[1] = 2020105;
			Log.i(TAG, "payInfoMap is " + lowestSupportVersions[0] + ", " + lowestSupportVersions[1]);
		}else{
			Log.i(TAG, "getLowestSupportVersionHashMap no limited to the version");
		}
		return lowestSupportVersions;
	}
	
	private int getPayingQueryingNumber(){
		int result = 0;
		synchronized (serviceNumLock) {
			result = mPayingQueryingNumber;
		}
		return result;
	}
	
	/**
	 * Pairs with the increment in connectToService; the pay and query workers call it on every
	 * path before unbindIfIdle.
	 */
	final void decreasePayingNumber(){
		synchronized (serviceNumLock) {
			mPayingQueryingNumber--;
			Log.i(TAG, "begin there is " + mPayingQueryingNumber + " thread is paying or query bind");
		}
	}
	
	/**
	 * Created lazily; the class-level lock makes concurrent first calls share one instance.
	 */
	public static synchronized MobileSecurePayHelper getInstance() {
		if (instance == null) {
			instance = new MobileSecurePayHelper();
		}
		return instance;
	}

	/**
	 * Connects with no pay info, so both minimum versions are 0, and calls initPayEnv on a worker.
	 * The caller receives no result.
	 */
	public void preparePayEnv(final Context context){
		if(!hasInitPrePayEnv){
			hasInitPrePayEnv = true;
			boolean mCheckPayNumberSuccess = connectToService(context, null);
			if(!mCheckPayNumberSuccess){
				PayLog.warn(TAG, "toPreparPayEnv not success");
			}else{
				Thread thread = new Thread(new Runnable() {
					
					@Override
					public void run() {
						try {
							synchronized (lock) {
								if(huaweiPayService == null){
									lock.wait(MAX_BIND_TIME);
								}
							}
							if(huaweiPayService == null){
								Log.w(TAG, "bind service is failed toPreparPayEnv, timeout");
							}else{	
								Log.i(TAG, "init pay env");
								huaweiPayService.initPayEnv();
								decreasePayingNumber();
							}
						
						} catch (RemoteException e1) {
						} catch (InterruptedException e) {
						}
					}
				});
				thread.start();
			}
		}
	}
	
	
	/**
	 * Returns false on bad arguments, a missing pay app, a double click or no qualifying package,
	 * and true once the worker starts. When the app is missing, a download starts, and an
	 * installer callback with state 0 posts a 30000 result.
	 */
	public boolean queryToBind(final Activity activity, final int bindCode,
			final Map payInfoMap, final Handler handler,
			final int message) {
		if (activity == null || handler == null ) {
			Log.i(TAG, "queryToBind not success::activity--" + activity
					+ " handler--" + handler);
			return false;
		}
		
		
		int payState = InstallStateManager.getInstallStateManager().getCurrentPayAppInstallState(activity, getLowestSupportVersion(payInfoMap));
		if(-1 == payState){
			Log.i(TAG, "isMobileSpExist is not exist");
			HuaweiPayInstall install = new HuaweiPayInstall(activity, new PayInstallListener() {
				
				@Override
				public void onCallBack(int state) {
					if(state == 0){
						dealResult(handler, message, "{\"returnCode\":\"30000\",\"errMsg\":\" not install huaweipay plugin.\"}");
					}
					
				}
			});
	 	 	 install.downloadHwPay();
	 	 	 return false;
		}
		
		long currentTime = System.currentTimeMillis();
		if(Math.abs(currentTime - mLastCallBindedCheckTime) < DOUBLE_CLICK_TIME_LAST){
			// the api is called by double click, should ignore
			Log.i(TAG, "toQueryBind the second click time is less than DOUBLE_CLICK_TIME_LAST");
			return false;
		}
		
		mLastCallBindedCheckTime = currentTime;
		Log.i(TAG, "start to check bind, creat a new thread");
		boolean mCheckPayNumberSuccess = connectToService(activity, payInfoMap);
		if(!mCheckPayNumberSuccess){
			PayLog.warn(TAG, "toQueryBind not success");
			return false;
		}
		// Follows the same wait, call, decrement, unbind and post sequence as the pay worker,
		// calling the service's queryToBind instead of pay.
		Thread thread = new Thread(new Runnable() {

			@Override
			public void run() {
				String payResultStr;
				try {
					synchronized (lock) {
						if(huaweiPayService == null){
							lock.wait(MAX_BIND_TIME);
						}
					}
					if(huaweiPayService == null){
						Log.w(TAG, "bind service is failed querybind, timeout");
						payResultStr = new StringBuffer().append("{\"returnCode\":\"30099\",\"errMsg\":\"").append(TextUtils.isEmpty("bind pay service failed") ? "not success" : "bind pay service failed").append("\"}").toString();
					}else{	
						Log.i(TAG, "bind service is success toQueryBind");
						payResultStr = huaweiPayService.queryToBind(
								bindCode, payInfoMap,
								new HwPayRemoteServiceCallBack(activity));
					}
					PayLog.warn(TAG, "After query tobind: " + payResultStr + " isQueryToBind " + huaweiPayService + " mContext" + activity);
				} catch (RemoteException e) {
					payResultStr = new StringBuffer().append("{\"returnCode\":\"30099\",\"errMsg\":\"").append(TextUtils.isEmpty(e.toString()) ? "not success" : e.toString()).append("\"}").toString();
				} catch(InterruptedException e1){
					payResultStr = new StringBuffer().append("{\"returnCode\":\"30099\",\"errMsg\":\"").append(TextUtils.isEmpty(e1.toString()) ? "not success" : e1.toString()).append("\"}").toString();
				}
				decreasePayingNumber();
				unbindIfIdle(activity);
				dealResult(handler, message, payResultStr);
			}
		});
		thread.start();
		return true;
	}

	/**
	 * Requires a non-empty map and a handler. The result comes back through the handler only when
	 * this returns true, or from the install callback.
	 */
	public boolean startPay(final Activity activity, final Map payInfoMap0, final Handler handler,
			final int message) {
		if (activity == null || payInfoMap0 == null || payInfoMap0.size() == 0
				|| handler == null) {
			Log.i(TAG, "startPay not success::activity--" + activity
					+ " payInfo0--" + payInfoMap0 + " handler--" + handler);
			return false;
		}
		Log.i(TAG, "startPay");
		// This writes into the caller's own map, and the entry is also sent to the service as part
		// of the pay info.
		payInfoMap0.put(KEY_SDK_PAY_VERSION, SDK_PAY_VERSION_CURRENT);
		
		int payState = InstallStateManager.getInstallStateManager().getCurrentPayAppInstallState(activity, getLowestSupportVersion(payInfoMap0));
		if(-1 == payState){
			Log.i(TAG, "isMobileSpExist is not exist");
			HuaweiPayInstall install = new HuaweiPayInstall(activity, new PayInstallListener() {
				
				@Override
				public void onCallBack(int state) {
					if(state == 0){
						Log.i(TAG, "pay apk is not exist, call back");
						dealResult(handler, message, "{\"returnCode\":\"30000\",\"errMsg\":\" not install huaweipay plugin.\"}");
					}
					
				}
			});
	 	 	 install.downloadHwPay();
	 	 	 return false;
		}
		
		boolean success = startPayViaAidl(activity, payInfoMap0, handler, message);
		
		return success;
	
	}
}
