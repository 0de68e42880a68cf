/*
 * Offers three asynchronous queries against an external engine service (recommended app list, app
 * search by keyword and app details by package name) and delivers parsed results to an
 * IFastAppOpenCallBack. Each public call packs its arguments into a Bundle, wraps them with a
 * message code in an Action and posts that to a main-looper Handler, which binds the service with
 * a fresh connection for that one Action. Once connected, the binder is stored in mFastappService
 * and the Action is routed by its code to a handler method. That method calls the remote service
 * with an IFastAPPCallBack, and the connection is unbound right after dispatch. Failures at the
 * local stages are reported as result objects carrying code 200.
 */
package com.huawei.fastengine.fastview;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.os.Bundle;
import android.os.Handler;
import android.os.IBinder;
import android.os.Looper;
import android.os.Message;
import android.os.RemoteException;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.alibaba.fastjson.JSON;
import com.alibaba.fastjson.JSONException;
import com.alibaba.fastjson.JSONObject;
import com.huawei.fastapp.engine.IFastAPPAidlInterface;
import com.huawei.fastapp.engine.IFastAPPCallBack;
import com.huawei.fastengine.fastview.bean.AppInfo;
import com.huawei.fastengine.fastview.bean.DetailAppInfo;
import com.huawei.fastengine.fastview.bean.DetailAppInfoResult;
import com.huawei.fastengine.fastview.bean.RecommendResult;
import com.huawei.fastengine.fastview.bean.Result;
import com.huawei.fastengine.fastview.bean.SearchResult;
import com.huawei.fastengine.fastview.download.utils.log.FastViewLogUtils;

import java.util.ArrayList;
import java.util.List;

/**
 * 这个类处理后面开放的接口功能
 */
public class FastAppOpenTask {
    /**
     * Code placed in results for local failures: no context, failed binding, missing parameters,
     * RemoteException and JSON parse errors.
     */
    public static final int ERROE_CODE_OTHER = 200;
    private static final String ACTION_AIDL_FASTAPP = "com.huawei.fastapp.engine.action.AIDL_SERVICE";
    private static final String ACTION_PARAM_KEY = "key";
    private static final String ACTION_PARAM_MAX_RESULTS = "maxResults";
    private static final String ACTION_PARAM_PACKAGE_NAME = "packageName";
    private static final String ACTION_PARAM_PAGE_NUMBER = "pageNum";
    private static final String TAG = "FastAppOpenTask";
    /**
     * Set in onServiceConnected and set to null on unbind or disconnect. It is one field shared by
     * every connection, so it holds the binder of whichever connection last touched it.
     */
    private IFastAPPAidlInterface mFastappService;
    /**
     * Every request reaches bindService through this handler on the main thread; a message whose
     * obj is not an Action is ignored.
     */
    private Handler mHandler = new Handler(Looper.getMainLooper()) {
        @Override // android.os.Handler
        public void handleMessage(Message msg) {
            Object obj = msg.obj;
            if (obj instanceof Action) {
                FastAppOpenTask.this.bindService((Action) obj);
            }
        }
    };
    private Context mContext;

    /**
     * The same values appear as literals in callBackFailed, handleAIDLAction and the public
     * request methods, so they must stay in step with these constants.
     */
    private interface MSG {
        public static final int GET_DERAIL_APP_INFO = 1003;
        public static final int GET_RECOMMEND_LIST = 1001;
        public static final int SEARCH_APPS = 1002;
    }

    /**
     * FastAppOpenTask
     *
     * @param context context
     */
    public FastAppOpenTask(@NonNull Context context) {
        this.mContext = context;
    }

    /**
     * 解除绑定服务
     *
     * @param conn ServiceConnection
     */
    private void unbindService(ServiceConnection conn) {
        // Exceptions from Context.unbindService are logged and swallowed. The cached service is
        // cleared either way, so later dispatches cannot reuse this binder.
        FastViewLogUtils.i(TAG, "unbind Service");
        try {
            if (this.mContext != null) {
                this.mContext.unbindService(conn);
            }
        } catch (Exception e) {
            FastViewLogUtils.e(TAG, "unbind service error");
        }
        this.mFastappService = null;
    }

    /**
     * 绑定服务
     *
     * @param action Action
     */
    private void bindService(@Nullable final Action action) {
        if (this.mContext == null) {
            callBackFailed(action, 200);
            FastViewLogUtils.e(TAG, "bindService context is null");
            return;
        }
        // The intent is aimed at the package from Config; if setPackage throws, binding is still
        // attempted with only the action set.
        Intent intent = new Intent();
        intent.setAction(ACTION_AIDL_FASTAPP);
        try {
            intent.setPackage(Config.getPackageName());
        } catch (IllegalArgumentException e) {
            FastViewLogUtils.e(TAG, "setPackage throw");
        }
        // A new connection is made per action and is unbound once that action has been dispatched.
        if (!this.mContext.bindService(intent, new MyServiceConnection(action), Context.BIND_AUTO_CREATE)) {
            // A false return from bindService reports code 200 to the caller at once, because this
            // connection will not deliver the Action.
            callBackFailed(action, 200);
            FastViewLogUtils.e(TAG, "bind service failed");
        }
    }

    /**
     * 回调失败
     *
     * @param action    Action
     * @param errorCode 错误码
     */
    private void callBackFailed(@NonNull Action action, int errorCode) {
        if (action.mCallback != null) {
            int tag = action.mWhat;
            Result result = null;
            // c maps the message code to a result type: 1001 gives 0 (RecommendResult), 1002 gives
            // 1 (SearchResult), 1003 gives 2 (DetailAppInfoResult), and any other code keeps 65535
            // and reaches the logging branch. For example, mWhat 1002 with errorCode 200 yields
            // SearchResult(200, null).
            char c = 65535;
            if (tag != 1001) {
                if (tag != 1002) {
                    if (tag == 1003) {
                        c = 2;
                    }
                } else {
                    c = 1;
                }
            } else {
                c = 0;
            }
            if (c == 0) {
                result = new RecommendResult(errorCode, null, 0);
            } else if (c == 1) {
                result = new SearchResult(errorCode, null);
            } else if (c == 2) {
                result = new DetailAppInfoResult(errorCode, null);
            } else {
                FastViewLogUtils.e(TAG, "handleAIDLAction unknown action [what=" + action.mWhat + "].");
            }
            // For an unknown code the callback still runs, but it receives null.
            action.mCallback.onResult(result);
        }
    }

    /**
     * 处理AIDL的Action
     *
     * @param action Action
     * @throws RemoteException ex
     */
    private void handleAIDLAction(@NonNull Action action) throws RemoteException {
        // If no service binder is held, nothing is sent and the caller gets code 200.
        if (this.mFastappService == null) {
            callBackFailed(action, 200);
            FastViewLogUtils.e(TAG, "handleAIDLAction mFastappService is null");
            return;
        }
        int tag = action.mWhat;
        if (tag == 1001) {
            handleRecommendAction(action);
        } else if (tag == 1002) {
            handleSearchAppAction(action);
        } else if (tag != 1003) {
            FastViewLogUtils.e(TAG, "handleAIDLAction unknown action [what=" + action.mWhat + "].");
        } else {
            handleDetailAppInfoAction(action);
        }
    }

    /**
     * 处理获取应用详情信息的Action
     *
     * @param action Action
     * @throws RemoteException ex
     */
    private void handleDetailAppInfoAction(@NonNull Action action) throws RemoteException {
        // Without a callback there is nowhere to deliver a result, so the request is dropped and
        // the service is not called.
        if (action.mCallback == null) {
            FastViewLogUtils.e(TAG, "handleDetailAppInfoAction callback is null!");
            return;
        }
        Bundle param = action.mParam;
        if (param == null) {
            FastViewLogUtils.e(TAG, "handleDetailAppInfoAction check param error!");
            callBackFailed(action, 200);
            return;
        }
        // The service answers with an int status and a Bundle whose "result" string holds JSON on
        // success or reason text on failure.
        this.mFastappService.getDetailAppInfo(param.getString(ACTION_PARAM_PACKAGE_NAME), new FastAPPCallBack(action.mCallback) {
            @Override // com.huawei.fastapp.engine.IFastAPPCallBack
            public void onResult(int result, Bundle bundle) throws RemoteException {
                // A nonzero status or a missing bundle is passed through with no data. For
                // example, status 5 with "result" = "x" gives a DetailAppInfoResult with code 5
                // and reason "x".
                if (result != 0 || bundle == null) {
                    Result resultError = new DetailAppInfoResult(result, null);
                    if (bundle != null) {
                        resultError.setReason(bundle.getString("result"));
                    }
                    this.mCallback.onResult(resultError);
                    return;
                }
                DetailAppInfo detailAppInfo = new DetailAppInfo();
                try {
                    // Expects a nested "detailAppInfo" object. If that object is absent, the
                    // result still reports success, carrying an empty DetailAppInfo.
                    JSONObject detailAppInfoJson = JSONObject.parseObject(bundle.getString("result")).getJSONObject("detailAppInfo");
                    if (detailAppInfoJson != null) {
                        detailAppInfo.setBaseInfo(new AppInfo(detailAppInfoJson));
                        detailAppInfo.setOneSentense(detailAppInfoJson.getString("oneSentense"));
                        detailAppInfo.setDeveloper(detailAppInfoJson.getString("developer"));
                        detailAppInfo.setAppIntro(detailAppInfoJson.getString("appIntro"));
                        detailAppInfo.setScreenShots(detailAppInfoJson.getString("screenShots"));
                    }
                } catch (JSONException e) {
                    FastViewLogUtils.e(FastAppOpenTask.TAG, "handleDetailAppInfoAction onResult catch a Exception: " + e.getMessage());
                    // A parse failure reports code 200 along with whatever fields were set before
                    // the exception.
                    this.mCallback.onResult(new DetailAppInfoResult(200, detailAppInfo));
                    return;
                }
                FastViewLogUtils.i(FastAppOpenTask.TAG, "handleDetailAppInfoAction onResult callback success, packageName=" + detailAppInfo.getPkgName());
                this.mCallback.onResult(new DetailAppInfoResult(result, detailAppInfo));
            }
        });
    }

    /**
     * 处理推荐列表的Action
     *
     * @param action Action
     * @throws RemoteException ex
     */
    private void handleRecommendAction(@NonNull Action action) throws RemoteException {
        if (action.mCallback == null) {
            FastViewLogUtils.e(TAG, "handleRecommendAction callback is null!");
            return;
        }
        Bundle param = action.mParam;
        if (param == null) {
            callBackFailed(action, 200);
            FastViewLogUtils.e(TAG, "handleRecommendAction check param error!");
            return;
        }
        // pageNum and maxResults are read with getInt; getRecommendList always puts both keys.
        this.mFastappService.getRecommendList(param.getInt(ACTION_PARAM_PAGE_NUMBER), param.getInt(ACTION_PARAM_MAX_RESULTS), new FastAPPCallBack(action.mCallback) {
            @Override // com.huawei.fastapp.engine.IFastAPPCallBack
            public void onResult(int result, Bundle bundle) throws RemoteException {
                if (result != 0 || bundle == null) {
                    // Error results here use -1 for hasNextPage, while callBackFailed uses 0 for
                    // the same type.
                    Result resultError = new RecommendResult(result, null, -1);
                    if (bundle != null) {
                        resultError.setReason(bundle.getString("result"));
                    }
                    this.mCallback.onResult(resultError);
                    return;
                }
                int hasNextPage = 0;
                List<AppInfo> appList = new ArrayList<>();
                try {
                    JSONObject appInfoListJson = JSONObject.parseObject(bundle.getString("result"));
                    // hasNextPage is read from its own integer field. "appList" is then re-parsed
                    // as a JSON array string, and each element becomes an AppInfo; a null array
                    // leaves the list empty.
                    hasNextPage = appInfoListJson.getInteger("hasNextPage").intValue();
                    List<JSONObject> jsonlist = JSON.parseArray(appInfoListJson.getString("appList"), JSONObject.class);
                    if (jsonlist != null) {
                        for (JSONObject json : jsonlist) {
                            appList.add(new AppInfo(json));
                        }
                    }
                } catch (JSONException e) {
                    FastViewLogUtils.e(FastAppOpenTask.TAG, "handleRecommendAction catch a Exception: " + e.getMessage());
                    // After a parse error, the list and any hasNextPage read so far are still
                    // delivered under code 200. For example, if hasNextPage parsed as 1 but
                    // "appList" was malformed, the caller gets RecommendResult(200, empty list,
                    // 1).
                    this.mCallback.onResult(new RecommendResult(200, appList, hasNextPage));
                    return;
                }
                FastViewLogUtils.i(FastAppOpenTask.TAG, "handleRecommendAction callback success: return appListSize = " + appList.size());
                this.mCallback.onResult(new RecommendResult(result, appList, hasNextPage));
            }
        });
    }

    /**
     * 处理搜索应用列表的Action
     *
     * @param action Action
     * @throws RemoteException ex
     */
    private void handleSearchAppAction(@NonNull Action action) throws RemoteException {
        if (action.mCallback == null) {
            FastViewLogUtils.e(TAG, "handleSearchAppAction callback is null!");
            return;
        }
        Bundle param = action.mParam;
        if (param == null) {
            FastViewLogUtils.e(TAG, "handleSearchAppAction check param error!");
            callBackFailed(action, 200);
            return;
        }
        this.mFastappService.searchApp(param.getString("key"), new FastAPPCallBack(action.mCallback) {
            @Override // com.huawei.fastapp.engine.IFastAPPCallBack
            public void onResult(int result, Bundle bundle) throws RemoteException {
                if (result != 0 || bundle == null) {
                    Result resultError = new SearchResult(result, null);
                    if (bundle != null) {
                        resultError.setReason(bundle.getString("result"));
                    }
                    this.mCallback.onResult(resultError);
                    return;
                }
                List<AppInfo> appList = new ArrayList<>();
                try {
                    // Uses the same "appList" parsing as the recommend path, without a page flag.
                    List<JSONObject> jsonlist = JSON.parseArray(JSONObject.parseObject(bundle.getString("result")).getString("appList"), JSONObject.class);
                    if (jsonlist != null) {
                        for (JSONObject json : jsonlist) {
                            appList.add(new AppInfo(json));
                        }
                    }
                } catch (JSONException e) {
                    FastViewLogUtils.e(FastAppOpenTask.TAG, "handleSearchAppAction onResult catch a Exception: " + e.getMessage());
                    // On a parse error, the apps collected so far are delivered under code 200.
                    this.mCallback.onResult(new SearchResult(200, appList));
                    return;
                }
                FastViewLogUtils.i(FastAppOpenTask.TAG, "handleSearchAppAction onResult callback success: return appListSize = " + appList.size());
                this.mCallback.onResult(new SearchResult(result, appList));
            }
        });
    }

    /**
     * 获取推荐应用列表
     *
     * @param pageNumber 页码
     * @param maxResults 结果数
     * @param callbask   回调
     */
    public void getRecommendList(int pageNumber, final int maxResults, @NonNull IFastAppOpenCallBack<RecommendResult> callbask) {
        // Returns at once; callbask is called later, after the service has been bound and has
        // answered, or when a local step fails.
        Bundle param = new Bundle();
        param.putInt(ACTION_PARAM_PAGE_NUMBER, pageNumber);
        param.putInt(ACTION_PARAM_MAX_RESULTS, maxResults);
        sendMessage(1001, param, callbask);
    }

    /**
     * 搜索应用
     *
     * @param key      关键字
     * @param callback 回调
     */
    public void searchApp(@NonNull String key, @NonNull IFastAppOpenCallBack<SearchResult> callback) {
        Bundle param = new Bundle();
        param.putString("key", key);
        sendMessage(1002, param, callback);
    }

    /**
     * 获取应用详细信息
     *
     * @param packageName 包名
     * @param callback    回调
     */
    public void getDetailAppInfo(@NonNull String packageName, @NonNull IFastAppOpenCallBack<DetailAppInfoResult> callback) {
        Bundle param = new Bundle();
        param.putString(ACTION_PARAM_PACKAGE_NAME, packageName);
        sendMessage(1003, param, callback);
    }

    /**
     * Message.obtain with the handler sets the message target. The handler ignores what and reads
     * the code from the Action it carries.
     */
    private void sendMessage(int what, Bundle bundle, IFastAppOpenCallBack callback) {
        Message msg = Message.obtain(this.mHandler);
        msg.what = what;
        msg.obj = new Action(bundle, callback, what);
        this.mHandler.sendMessage(msg);
    }

    /**
     * Action类封装接口方法中传递过来的信息
     */
    private static class Action {
        /**
         * If this is null, the handler methods return early and callBackFailed does nothing.
         */
        public IFastAppOpenCallBack mCallback;
        public Bundle mParam;
        public int mWhat;

        public Action(Bundle parm, IFastAppOpenCallBack callback, int what) {
            this.mParam = parm;
            this.mCallback = callback;
            this.mWhat = what;
        }
    }

    /**
     * FastAPPCallBack
     */
    private abstract class FastAPPCallBack extends IFastAPPCallBack.Stub {
        /**
         * Keeps the caller's callback so each anonymous onResult can pass converted results on to
         * it.
         */
        IFastAppOpenCallBack mCallback;

        public FastAPPCallBack(@NonNull IFastAppOpenCallBack callback) {
            this.mCallback = callback;
        }
    }

    /**
     * MyServiceConnection
     */
    private class MyServiceConnection implements ServiceConnection {
        private Action mAction;

        public MyServiceConnection(@Nullable Action action) {
            this.mAction = action;
        }

        @Override // android.content.ServiceConnection
        public void onServiceConnected(ComponentName className, IBinder service) {
            // The Action bound to this connection is dispatched as soon as the binder is cached; a
            // RemoteException during dispatch is reported as code 200.
            FastAppOpenTask.this.mFastappService = IFastAPPAidlInterface.Stub.asInterface(service);
            try {
                FastAppOpenTask.this.handleAIDLAction(this.mAction);
            } catch (RemoteException e) {
                FastAppOpenTask.this.callBackFailed(this.mAction, 200);
                FastViewLogUtils.e(FastAppOpenTask.TAG, "handleAIDLAction[what=" + this.mAction.mWhat + "] throw RemoteException!");
            }
            // Unbinds right after the request is sent, not after the reply arrives; the answer
            // comes only through the callback passed to the service.
            FastAppOpenTask.this.unbindService(this);
        }

        @Override // android.content.ServiceConnection
        public void onServiceDisconnected(ComponentName componentName) {
            // Only clears the cached binder; the pending Action is neither retried nor failed
            // here.
            FastAppOpenTask.this.mFastappService = null;
        }
    }
}
