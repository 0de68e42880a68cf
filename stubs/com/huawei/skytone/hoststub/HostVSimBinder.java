/*
 * Stand-in for the VSim service of the system app com.huawei.skytone (bound with the action
 * com.huawei.android.vsim.service): the binder behind IVSimService. It is no part of this app; it
 * lets the app's AIDL client run under Robolectric. It keeps a small device state (the VSim status
 * and the values the app stored) and computes each answer from the call the app sends.
 */
package com.huawei.skytone.hoststub;

import android.os.DeadObjectException;
import android.os.RemoteException;

import com.huawei.android.vsim.service.IVSimCallback;
import com.huawei.android.vsim.service.IVSimService;
import com.huawei.hiskytone.stub.server.SkytoneServer;

import org.json.JSONException;
import org.json.JSONObject;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;
import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.Iterator;
import java.util.List;
import java.util.Map;
import java.util.function.Supplier;

/**
 * Plain stand-in for the host's IVSimService binder.
 * <p>
 * Every answer is the envelope {"code":0,"value":{...}}; the value carries "retcode". Status
 * codes follow the host's: 101 not activated, 102 disabled, 104 master card in service, 203 slave
 * card in service. Methods named set* store their argument, get* and is* read back what was
 * stored (retcode -1 when nothing was; the arrival auto-execution flag reads 0, off, unless a
 * test stores another), reportFreeTrafficAgreement keeps the free-data agreement and answers it
 * reported ("report_succ"), and the VSim switches change the status and tell the registered
 * listeners by "onVSimStatusChanged". getPayStatus asks the app's server, as the host does.
 */
public class HostVSimBinder extends IVSimService.Stub {
    /** Status: not activated. */
    public static final int STATUS_INACTIVE = 101;

    /** Status: activated but switched off. */
    public static final int STATUS_DISABLED = 102;

    /** Status: master card in service. */
    public static final int STATUS_MASTER_NORMAL = 104;

    /** Status: slave card in service. */
    public static final int STATUS_SLAVE_NORMAL = 203;

    private final List<IVSimCallback> listeners = new ArrayList<>();

    private final Map<String, JSONObject> stored = new HashMap<>();

    private final Map<String, Supplier<JSONObject>> sources = new HashMap<>();

    private final List<String> calls = new ArrayList<>();

    private int status = STATUS_INACTIVE;

    private boolean dead;

    {
        // A setting the host always holds: arrival auto-execution (the grey switch), off.
        putValue("getArrivalExecuteFlag", new JSONObject(Collections.singletonMap("flag", 0)));
    }

    /**
     * The host process ends: every later call throws DeadObjectException.
     */
    public synchronized void die() {
        dead = true;
    }

    /**
     * VSim status of the host device.
     *
     * @return status code
     */
    public synchronized int getStatus() {
        return status;
    }

    /**
     * Sets the VSim status the host device starts with (e.g. STATUS_DISABLED: a VSim activated
     * earlier and switched off), before the app reads it; listeners are not told.
     *
     * @param status status code
     */
    public synchronized void setStatus(int status) {
        this.status = status;
    }

    /**
     * Names of the APIs called so far, in order.
     *
     * @return API names
     */
    public synchronized List<String> getCalls() {
        return new ArrayList<>(calls);
    }

    /**
     * Stores a value the host holds for a get or is API (as the host's own settings would).
     *
     * @param api API name, e.g. "getMcc"
     * @param value value object answered, without retcode
     */
    public synchronized void putValue(String api, JSONObject value) {
        stored.put(key(api), value);
    }

    /**
     * Where the host reads a get or is API's value from at each call, instead of a stored value: what it keeps in
     * step with the server for the signed-in account (e.g. the real-name state).
     *
     * @param api API name, e.g. "getRealNameAuthInfo"
     * @param source gives the value answered, without retcode; null when the host holds none
     */
    public synchronized void putSource(String api, Supplier<JSONObject> source) {
        sources.put(key(api), source);
    }

    @Override
    public String callApi(String method, int api, int appid, String params) throws RemoteException {
        checkAlive();
        List<IVSimCallback> notify = new ArrayList<>();
        int lastStatus;
        int newStatus;
        JSONObject answer;
        synchronized (this) {
            calls.add(method);
            lastStatus = status;
            answer = answer(method, api, params);
            newStatus = status;
            if (newStatus != lastStatus) {
                notify.addAll(listeners);
            }
        }
        if (!notify.isEmpty()) {
            String change = "{\"laststatus\":" + lastStatus + ",\"newstatus\":" + newStatus + "}";
            for (IVSimCallback listener : notify) {
                listener.onResult("onVSimStatusChanged", change);
            }
        }
        return answer.toString();
    }

    @Override
    public String callApiWithCallback(String method, int api, int appid, String params, IVSimCallback callback)
            throws RemoteException {
        if ("getPayStatus".equals(method)) {
            checkAlive();
            synchronized (this) {
                calls.add(method);
            }
            askPayStatus(parse(params), callback);
            return "{\"code\":0,\"value\":{\"retcode\":0}}";
        }
        String answer = callApi(method, api, appid, params);
        if (callback != null) {
            try {
                callback.onResult(method, new JSONObject(answer).optJSONObject("value").toString());
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        }
        return answer;
    }

    @Override
    public void registerListener(IVSimCallback listener, String action) throws RemoteException {
        checkAlive();
        if (listener == null) {
            return;
        }
        synchronized (this) {
            listeners.add(listener);
        }
        // The host is up: a new listener learns that its initialisation is complete.
        listener.onResult("onInitComplete", "{\"code\":0}");
    }

    @Override
    public void unregisterListener(IVSimCallback listener) throws RemoteException {
        checkAlive();
        synchronized (this) {
            Iterator<IVSimCallback> it = listeners.iterator();
            while (it.hasNext()) {
                if (it.next().asBinder() == listener.asBinder()) {
                    it.remove();
                }
            }
        }
    }

    /**
     * getPayStatus: the host asks the app's server for the pay status of the order (getpaystatus, for its VSim
     * account, at the address the GRS stand-in answers) and answers the callback, on a thread of its own, with what
     * the server says (get_pay_status_data), or retcode -1 when it can't reach it.
     */
    private void askPayStatus(JSONObject args, IVSimCallback callback) {
        new Thread(() -> {
            JSONObject value = new JSONObject();
            try {
                JSONObject order = parse(args.optString("pay_data"));
                JSONObject param = new JSONObject().put("paystatus", args.optInt("pay_status"))
                    .put("orderid", order.optString("orderId")).put("paytype", order.optInt("payType"))
                    .put("payver", order.optString("payVer")).put("payresult", order.optString("payResult"));
                JSONObject aid;
                synchronized (this) {
                    aid = stored.get(key("getAccountId"));
                }
                JSONObject answer = post("getpaystatus", param, aid == null ? "" : aid.optString("aid"));
                value.put("retcode", 0).put("get_pay_status_data", new JSONObject()
                    .put("get_pay_status_code", answer.optInt("code", -1))
                    .put("get_pay_status_status", answer.optInt("status"))
                    .put("get_pay_status_desc", answer.optString("desc")));
            } catch (IOException | JSONException e) {
                try {
                    value.put("retcode", -1);
                } catch (JSONException never) {
                    throw new IllegalStateException(never);
                }
            }
            if (callback != null) {
                try {
                    callback.onResult("getPayStatus", value.toString());
                } catch (RemoteException e) {
                    // The app is gone: nobody waits for the answer.
                }
            }
        }, "host-getPayStatus").start();
    }

    private static JSONObject post(String method, JSONObject param, String aid) throws IOException, JSONException {
        String url = System.getProperty(SkytoneServer.SERVER_URL_PROPERTY);
        if (url == null) {
            throw new IOException("no server");
        }
        HttpURLConnection connection = (HttpURLConnection) new URL(url + "/SERVER_URL_1").openConnection();
        connection.setDoOutput(true);
        try (OutputStream out = connection.getOutputStream()) {
            out.write(("method=" + method + "&aid=" + URLEncoder.encode(aid, "UTF-8") + "&param="
                + URLEncoder.encode(param.toString(), "UTF-8")).getBytes(StandardCharsets.UTF_8));
        }
        try (InputStream in = connection.getInputStream()) {
            return new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
        } finally {
            connection.disconnect();
        }
    }

    private void checkAlive() throws RemoteException {
        if (dead) {
            throw new DeadObjectException();
        }
    }

    private JSONObject answer(String method, int api, String params) {
        JSONObject args = parse(params);
        JSONObject value = new JSONObject();
        try {
            if ("getAPIs".equals(method)) {
                // The only answer the client reads whole: the host supports up to the caller's level.
                value.put("minver", 1);
                value.put("maxver", api);
                return new JSONObject().put("code", 0).put("value", value);
            }
            if ("getVSimStatus".equals(method)) {
                value.put("status", status);
            } else if ("enableVSim".equals(method) || "enableVSimV2".equals(method)) {
                status = args.length() == 0 ? STATUS_MASTER_NORMAL : STATUS_SLAVE_NORMAL;
                value.put("retcode", 0);
            } else if ("disableVSim".equals(method) || "exitVSim".equals(method)) {
                value.put("retcode", status != STATUS_INACTIVE);
                if (status != STATUS_INACTIVE) {
                    status = STATUS_DISABLED;
                }
            } else if ("deactivateVSim".equals(method)) {
                value.put("retcode", status != STATUS_INACTIVE);
                status = STATUS_INACTIVE;
            } else if ("reportFreeTrafficAgreement".equals(method)) {
                // The host keeps the free-data agreement the user chose (agreement 1 agreed, 2 refused) and reports it.
                stored.put("FreeTrafficAgreement", args);
                value.put("retcode", 0).put("report_succ", "true");
            } else if (method.startsWith("set")) {
                stored.put(key(method), args);
                value.put("retcode", 0);
            } else {
                Supplier<JSONObject> source = sources.get(key(method));
                JSONObject kept = source == null ? stored.get(key(method)) : source.get();
                if (kept == null) {
                    value.put("retcode", -1);
                } else {
                    value = new JSONObject(kept.toString());
                    value.put("retcode", 0);
                }
            }
            return new JSONObject().put("code", 0).put("value", value);
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
    }

    private static JSONObject parse(String params) {
        if (params == null || params.isEmpty()) {
            return new JSONObject();
        }
        try {
            return new JSONObject(params);
        } catch (JSONException e) {
            return new JSONObject();
        }
    }

    /**
     * setX, getX and isX share the stored value X.
     */
    private static String key(String method) {
        for (String prefix : new String[] {"set", "get", "is"}) {
            if (method.startsWith(prefix) && method.length() > prefix.length()) {
                return method.substring(prefix.length());
            }
        }
        return method;
    }
}
