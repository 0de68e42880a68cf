/*
 * Fetches an OAuth public key and its key id through a gateway HTTP client, saves both in a
 * preference store and mirrors them in an in-memory Bundle. fetchPublicKey parses the JSON
 * response, takes the second line of the last entry's value and hands it with that entry's key to
 * insertOrUpdateOauthPublicKey, which writes store and cache together. The getters check the cache
 * first, then fall back to the store and copy any hit back into the cache, so later reads skip the
 * store. Store writes and removals share one lock object; the cache Bundle is not guarded by it.
 */
package com.huawei.hwidauth.utils.publickey;

import android.content.Context;
import android.os.Bundle;
import android.text.TextUtils;

import com.huawei.hms.network.networkkit.api.HwIdAuthLog;
import com.huawei.hms.network.networkkit.api.PreferenceStore;
import com.huawei.hms.network.networkkit.api.BiReportUtils;
import com.huawei.hms.network.networkkit.api.GwRequestCallback;
import com.huawei.hwidauth.http.GwRequestConfig;
import com.huawei.hwidauth.http.GwX509HttpClient;

import java.util.Date;
import java.util.Iterator;

import org.json.JSONException;
import org.json.JSONObject;

public class OauthPublicKeyManager {
    private static final String TAG = "HwIDOauthPublicKeyManager";

    private Context appContext;
    /**
     * Created on the first getInstance call; the Context passed then is kept for the life of the
     * process, and later contexts are ignored.
     */
    private static OauthPublicKeyManager instance;
    /**
     * Serializes the groups of preference writes and removals, so the key, key id and date are
     * changed as a set.
     */
    private final Object lock = new Object();
    /**
     * Created lazily on the first error report and reused after that, so every failure report from
     * this instance carries the same id.
     */
    private String requestId = "";

    /**
     * In-memory copy of the stored values, filled by saves and by reads that fall back to the
     * store.
     */
    private Bundle cachedBundle = new Bundle();

    /**
     * Public, so callers can also build instances outside the singleton; fetchPublicKey still
     * saves through getInstance.
     */
    public OauthPublicKeyManager(Context context) {
        this.appContext = context;
    }

    public static OauthPublicKeyManager getInstance(Context context) {
        synchronized (OauthPublicKeyManager.class) {
            if (instance == null) {
                instance = new OauthPublicKeyManager(context);
            }
            return instance;
        }
    }

    // Returns the second line of the given value.
    private static String getSecondLine(String publicKey) {
        if (TextUtils.isEmpty(publicKey)) {
            return "";
        }
        // A value with no newline leaves only index 0, so this throws
        // ArrayIndexOutOfBoundsException, which fetchPublicKey's generic catch absorbs. Example:
        // "A\nB\nC" gives "B".
        return publicKey.split("\\n")[1];
    }

    static String extractPublicKey(String publicKey) {
        return getSecondLine(publicKey);
    }

    private void reportGetPublicKeyError(int error, String msg) {
        if (TextUtils.isEmpty(requestId)) {
            requestId = BiReportUtils.generateTransId();
        }
        // The numeric event id and the method tag are passed to BiReportUtils unchanged, along
        // with the shared requestId.
        BiReportUtils.report(appContext, 907114866, error, msg, requestId, "reportForGetPublicKey", "");
    }

    /**
     * A null callback is allowed; failures are then only logged and reported.
     */
    private void notifyFailure(GwRequestCallback resultCallback, int error, String msg) {
        if (resultCallback == null) {
            return;
        }
        resultCallback.onFailure(error, msg);
    }

    /**
     * Results arrive through resultCallback, not a return value. On success the callback gets the
     * raw response only after the key has been saved.
     */
    public void fetchPublicKey(Context context, String url, GwX509HttpClient gwX509HttpClient, final GwRequestCallback resultCallback) {
        gwX509HttpClient.request(context, url, new GwRequestConfig(context), new GwRequestCallback() {
            @Override
            public void onFailure(int error, String msg) {
                HwIdAuthLog.info(OauthPublicKeyManager.TAG, "gwX509HttpRequest onFailure.", true);
                // Only transport failures are reported to BiReportUtils; empty or unusable
                // responses below go straight to the callback.
                reportGetPublicKeyError(error, msg);
                notifyFailure(resultCallback, error, msg);
            }

            @Override
            public void onSuccess(String data) {
                HwIdAuthLog.info(OauthPublicKeyManager.TAG, "gwX509HttpRequest onSuccess.", true);
                String publicKey = "";
                String keyId = "";

                if (TextUtils.isEmpty(data)) {
                    HwIdAuthLog.info(OauthPublicKeyManager.TAG, "response is null.", true);
                    notifyFailure(resultCallback, -1, "response is null.");
                    return;
                }

                try {
                    JSONObject jsonObj = new JSONObject(data);
                    // Each key is a candidate key id, and its value holds the multi-line key text.
                    Iterator<String> keys = jsonObj.keys();

                    // Only the last key of the response is used.
                    while (keys.hasNext()) {
                        keyId = keys.next();
                        if (keys.hasNext()) {
                            continue;
                        }
                        // Example: {"k1":"h\nA\nf","k2":"h\nB\nf"} leaves keyId "k2" and publicKey
                        // "B", assuming keys() yields k2 last.
                        publicKey = OauthPublicKeyManager.extractPublicKey(String.valueOf(jsonObj.get(keyId)));
                        HwIdAuthLog.info(OauthPublicKeyManager.TAG, "keyId is " + keyId, false);
                        HwIdAuthLog.info(OauthPublicKeyManager.TAG, "publicKey is " + publicKey, false);
                    }
                } catch (JSONException e) {
                    // Parse errors are logged but do not end the method; the empty-value check
                    // below turns them into a failure callback.
                    HwIdAuthLog.error(OauthPublicKeyManager.TAG, "parse response to json error", true);
                } catch (Exception e) {
                    HwIdAuthLog.error(OauthPublicKeyManager.TAG, "Exception:" + e.getClass().getSimpleName(), true);
                }

                // Blank values are rejected as well as empty ones, so an entry whose second line
                // is all spaces fails with -1.
                if (TextUtils.isEmpty(publicKey.trim()) || TextUtils.isEmpty(keyId.trim())) {
                    HwIdAuthLog.info(OauthPublicKeyManager.TAG, "there is no valid public key or key id in response", true);
                    notifyFailure(resultCallback, -1, "publicKey is null.");
                    return;
                }

                // Saves through the singleton rather than this object, so the singleton's cache is
                // the one updated.
                OauthPublicKeyManager.getInstance(appContext).insertOrUpdateOauthPublicKey(publicKey, keyId);

                if (resultCallback != null) {
                    resultCallback.onSuccess(data);
                }
            }
        });
    }

    /**
     * An empty key id is still saved; only an empty public key stops the save.
     */
    public void insertOrUpdateOauthPublicKey(String publicKey, String keyId) {
        HwIdAuthLog.info(TAG, "enter insertOrUpdateOauthPublicKey.", true);

        if (TextUtils.isEmpty(publicKey)) {
            HwIdAuthLog.error(TAG, "public key is empty", true);
            return;
        }

        Bundle bundle = new Bundle();
        bundle.putString("oauth-public-key", publicKey);
        bundle.putString("oauth-key-id", keyId);
        insertOrUpdateOauthPublicKeyToSP(bundle);
    }

    /**
     * Checks through the singleton, which may reload the value from the store into its cache.
     */
    public boolean hasOauthPublicKey() {
        return !TextUtils.isEmpty(getInstance(appContext).getOauthPublicKey());
    }

    public boolean hasOauthKeyId() {
        return !TextUtils.isEmpty(getInstance(appContext).getOauthKeyId());
    }

    /**
     * Returns "" when neither the cache nor the store has a non-empty key.
     */
    public String getOauthPublicKey() {
        HwIdAuthLog.info(TAG, "enter getOauthPublicKey.", true);

        if (hasValidPublicKey(cachedBundle)) {
            HwIdAuthLog.info(TAG, "get oauth public key from mem.", true);
            return cachedBundle.getString("oauth-public-key");
        }

        // A store hit is also written into the cache by readPublicKeyFromSp.
        Bundle readDataFromSp = readPublicKeyFromSp();
        if (!hasValidPublicKey(readDataFromSp)) {
            HwIdAuthLog.error(TAG, "There is no valid key or value.", true);
            return "";
        }

        HwIdAuthLog.info(TAG, "get oauth public key from sp.", true);
        return readDataFromSp.getString("oauth-public-key");
    }

    /**
     * Same cache-then-store lookup as getOauthPublicKey, applied to the key id.
     */
    public String getOauthKeyId() {
        HwIdAuthLog.info(TAG, "enter getOauthKeyId.", true);

        if (hasValidKeyId(cachedBundle)) {
            HwIdAuthLog.info(TAG, "get oauth key id from mem.", true);
            return cachedBundle.getString("oauth-key-id");
        }

        Bundle readDataFromSp = readKeyIdFromSp();
        if (!hasValidKeyId(readDataFromSp)) {
            HwIdAuthLog.error(TAG, "There is no valid key or value.", true);
            return "";
        }

        HwIdAuthLog.info(TAG, "get oauth key id from sp.", true);
        return readDataFromSp.getString("oauth-key-id");
    }

    /**
     * Clears both the store and the cache, so the next getter returns "" until a new key is saved.
     */
    public void removeOauthPublicKey() {
        HwIdAuthLog.info(TAG, "enter removeOauthPublicKey.", true);
        removeOauthPublicKeyFromSP();
    }


    /**
     * False for a null Bundle, a missing entry or an empty string; otherwise true.
     */
    private boolean hasValidPublicKey(Bundle data) {
        return ((data == null || !data.containsKey("oauth-public-key")) || TextUtils.isEmpty(data.getString("oauth-public-key"))) ? false : true;
    }

    private boolean hasValidKeyId(Bundle data) {
        return ((data == null || !data.containsKey("oauth-key-id")) || TextUtils.isEmpty(data.getString("oauth-key-id"))) ? false : true;
    }

    /**
     * The Bundle must hold a non-empty public key; the key id is optional and falls back to "".
     */
    private void insertOrUpdateOauthPublicKeyToSP(Bundle data) {
        HwIdAuthLog.info(TAG, "enter insertOrUpdateOauthPublicKeyToSP.", true);
        if (data == null) {
            HwIdAuthLog.info(TAG, "bundle is null.", true);
            return;
        }

        if (!hasValidPublicKey(data)) {
            HwIdAuthLog.error(TAG, "There is no valid key or value.", true);
            return;
        }

        HwIdAuthLog.info(TAG, "save to sp.", true);
        String publicKey = data.getString("oauth-public-key", "");
        String keyId = data.getString("oauth-key-id", "");
        // The timestamp is written in the same locked block, so it marks when this key and id pair
        // was stored.
        synchronized (lock) {
            PreferenceStore.getInstance(appContext).putString("oauth-public-key", publicKey);
            PreferenceStore.getInstance(appContext).putString("oauth-key-id", keyId);
            PreferenceStore.getInstance(appContext).putLong("public-key-date", new Date().getTime());
        }

        HwIdAuthLog.info(TAG, "update status to mem.", true);
        // The cache is updated after the store, and only when the store write was reached.
        if (cachedBundle == null) {
            cachedBundle = new Bundle();
        }

        cachedBundle.putString("oauth-public-key", publicKey);
        cachedBundle.putString("oauth-key-id", keyId);
    }

    /**
     * Removes the date entry too, so no stale timestamp is left without a key.
     */
    private void removeOauthPublicKeyFromSP() {
        HwIdAuthLog.info(TAG, "enter removePublicKeyBundleFromSP.", true);

        HwIdAuthLog.info(TAG, "remove from sp.", true);
        synchronized (lock) {
            PreferenceStore.getInstance(appContext).remove("oauth-public-key");
            PreferenceStore.getInstance(appContext).remove("oauth-key-id");
            PreferenceStore.getInstance(appContext).remove("public-key-date");
        }

        HwIdAuthLog.info(TAG, "update status to mem.", true);
        if (cachedBundle != null) {
            cachedBundle.remove("oauth-public-key");
            cachedBundle.remove("oauth-key-id");
            cachedBundle.remove("public-key-date");
        }
    }

    /**
     * Returns an empty Bundle when the store has no key, which hasValidPublicKey then rejects.
     */
    private Bundle readPublicKeyFromSp() {
        HwIdAuthLog.info(TAG, "enter readPublicKeyBundleFromSP.", true);
        Bundle targetBundle = new Bundle();

        String publicKey = PreferenceStore.getInstance(appContext).getString("oauth-public-key","");
        if (TextUtils.isEmpty(publicKey)) {
            HwIdAuthLog.error(TAG, "There is no valid key or value.", true);
            return targetBundle;
        }

        HwIdAuthLog.info(TAG, "read from sp.", true);

        targetBundle.putString("oauth-public-key", publicKey);

        HwIdAuthLog.info(TAG, "update status to mem.", true);
        if (cachedBundle == null) {
            cachedBundle = new Bundle();
        }

        // Only the key entry is cached here; the key id is loaded separately by readKeyIdFromSp.
        cachedBundle.putString("oauth-public-key", publicKey);
        return targetBundle;
    }

    /**
     * Mirrors readPublicKeyFromSp for the key id: an empty Bundle on a miss, otherwise the id is
     * also written into the cache.
     */
    private Bundle readKeyIdFromSp() {
        HwIdAuthLog.info(TAG, "enter readOauthKeiIdBundleFromSP.", true);
        Bundle targetBundle = new Bundle();

        String keyId = PreferenceStore.getInstance(appContext).getString("oauth-key-id","");
        if (TextUtils.isEmpty(keyId)) {
            HwIdAuthLog.error(TAG, "There is no valid key or value.", true);
            return targetBundle;
        }

        HwIdAuthLog.info(TAG, "read from sp.", true);

        targetBundle.putString("oauth-key-id", keyId);

        HwIdAuthLog.info(TAG, "update status to mem.", true);
        if (cachedBundle == null) {
            cachedBundle = new Bundle();
        }

        cachedBundle.putString("oauth-key-id", keyId);
        return targetBundle;
    }
}
