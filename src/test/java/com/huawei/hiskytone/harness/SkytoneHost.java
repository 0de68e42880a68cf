/*
 * Registers the VSim host package with Robolectric's package manager and wires bindService for the
 * VSim action to one HostVSimBinder. It also attaches the host's three content providers.
 * Installation runs in two steps: install(app, base) while the context attaches, then install(app)
 * once it has. Static fields keep the last host so the second step reuses it. provision, signIn,
 * followRealNameState and the seed methods then load answers into the binder or rows into the
 * product provider, each returning this for chaining.
 */
package com.huawei.hiskytone.harness;

import static org.robolectric.Shadows.shadowOf;

import android.app.Application;
import android.content.ComponentName;
import android.content.ContentProvider;
import android.content.ContentValues;
import android.content.Context;
import android.content.Intent;
import android.content.IntentFilter;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.ProviderInfo;

import com.huawei.hiskytone.NativeInterface;
import com.huawei.hiskytone.TokenCacheManager;
import com.huawei.hiskytone.constants.SkytoneConstants;
import com.huawei.hiskytone.stub.account.HwIdAccounts;
import com.huawei.hiskytone.stub.server.SkytoneServer;
import com.huawei.skytone.hoststub.HostFenceDataProvider;
import com.huawei.skytone.hoststub.HostProductProvider;
import com.huawei.skytone.hoststub.HostRemoteProvider;
import com.huawei.skytone.hoststub.HostVSimBinder;

import org.json.JSONArray;
import org.json.JSONException;
import org.json.JSONObject;
import org.robolectric.shadows.ShadowContentResolver;
import org.robolectric.shadows.ShadowPackageManager;

import java.io.IOException;
import java.io.InputStream;
import java.io.OutputStream;
import java.net.HttpURLConnection;
import java.net.URL;
import java.net.URLEncoder;
import java.nio.charset.StandardCharsets;

/**
 * Starts the stand-in of the system app com.huawei.skytone for a run under Robolectric: installs
 * the package, answers bindService for the action com.huawei.android.vsim.service with the host's
 * binder and registers the host's content providers. The start harness installs it while the
 * application attaches its context, before the early starters read whether the device supports
 * the VSim; a test may also install it later.
 */
public final class SkytoneHost {
    /** Package of the system app that hosts the VSim. */
    public static final String PACKAGE = "com.huawei.skytone";

    /** Action the app binds the VSim service with. */
    public static final String ACTION = "com.huawei.android.vsim.service";

    /** The host's VSim service, as the app names it. */
    private static final ComponentName SERVICE = new ComponentName(PACKAGE, "com.huawei.android.vsim.service.VSimService");

    /** The host's product provider, as the app names it. */
    private static final ComponentName PRODUCT_PROVIDER =
        new ComponentName(PACKAGE, "com.huawei.android.vsim.cache.database.ProductProvider");

    /** The host's broadcast receivers, as the app names them. */
    private static final ComponentName[] RECEIVERS = {
        new ComponentName(PACKAGE, "com.huawei.hiskytone.vsim.receiver.VSimBroadcastReceiver"),
        new ComponentName(PACKAGE, "com.huawei.android.vsim.receiver.VSimLowerNBroadcastReceiver")
    };

    /**
     * One binder per host: every call the app makes on the bound service is answered from the
     * values and sources put into it.
     */
    private final HostVSimBinder binder = new HostVSimBinder();

    /**
     * Null until install(Application) attaches the providers; seedAvailableCoupon writes through
     * it.
     */
    private HostProductProvider productProvider;

    /** The application the host was last installed in, and that host. */
    private static Application installedIn;

    /**
     * Static, so the two install steps for one application share a host. Each new application
     * fails the installedIn match and gets a fresh host.
     */
    private static SkytoneHost installed;

    private SkytoneHost() {
    }

    /**
     * Installs the host in the application under test.
     *
     * @param app the application
     * @return the running host
     */
    public static SkytoneHost install(Application app) {
        // Compares by reference with the last application. If it is the same app, the attach step
        // already built the host and only the providers are added; any other app gets a full
        // install from its base context.
        SkytoneHost host = installedIn == app ? installed : install(app, app.getBaseContext());
        // Providers are attached once per host. A repeat call for the same application returns the
        // same host without registering them again.
        if (host.productProvider == null) {
            // Only the product provider is kept, since seedAvailableCoupon inserts through it; the
            // other two are registered and left to the app.
            host.productProvider = setup(app, new HostProductProvider(), HostProductProvider.AUTHORITY);
            setup(app, new HostFenceDataProvider(), HostFenceDataProvider.AUTHORITY);
            setup(app, new HostRemoteProvider(), HostRemoteProvider.AUTHORITY);
        }
        return host;
    }

    /**
     * Installs the host's package and VSim service in an application that is attaching its
     * context; its content providers follow with {@link #install(Application)} once the context
     * is attached (a provider reads the application's services when it is attached).
     *
     * @param app the application
     * @param base the context the application attaches
     * @return the host, without its providers yet
     */
    public static SkytoneHost install(Application app, Context base) {
        // A new host on every call, so a reinstall gets a binder holding none of the earlier
        // answers.
        SkytoneHost host = new SkytoneHost();
        ShadowPackageManager packageManager = shadowOf(base.getPackageManager());
        PackageInfo info = new PackageInfo();
        info.packageName = PACKAGE;
        info.versionName = "11.0.0";
        // A host version the app connects to (it refuses hosts below 20601300).
        info.versionCode = 110000300;
        info.applicationInfo = new ApplicationInfo();
        info.applicationInfo.packageName = PACKAGE;
        info.applicationInfo.flags = ApplicationInfo.FLAG_SYSTEM;
        info.applicationInfo.enabled = true;
        packageManager.installPackage(info);
        // The service and its action filter let an implicit VSim intent resolve to SERVICE through
        // the package manager.
        packageManager.addServiceIfNotPresent(SERVICE);
        packageManager.addIntentFilterForService(SERVICE, new IntentFilter(ACTION));
        // The provider entry carries the same authority setup registers the provider under, so
        // package-manager lookups and resolver queries agree.
        packageManager.addProviderIfNotPresent(PRODUCT_PROVIDER).authority = HostProductProvider.AUTHORITY;
        for (ComponentName receiver : RECEIVERS) {
            packageManager.addReceiverIfNotPresent(receiver);
        }

        Intent bind = new Intent(ACTION);
        bind.setPackage(PACKAGE);
        // bindService with this action and package gets the host's binder, connected under
        // SERVICE.
        shadowOf(app).setComponentNameAndServiceForBindServiceForIntent(bind, SERVICE, host.binder);
        // Recorded last, once the package and binding are in place, so install(Application) finds
        // this host.
        installedIn = app;
        installed = host;
        return host;
    }

    private static <T extends ContentProvider> T setup(Context base, T provider, String authority) {
        ProviderInfo info = new ProviderInfo();
        info.authority = authority;
        info.packageName = PACKAGE;
        info.exported = true;
        // attachInfo gives the provider its context and info, which also runs its onCreate.
        provider.attachInfo(base, info);
        // Registered by authority with the shadow resolver, so the app's queries on that authority
        // reach this instance.
        ShadowContentResolver.registerProviderInternal(authority, provider);
        return provider;
    }

    /**
     * Seeds what a provisioned VSim phone holds behind the signature check, as the run's own input:
     * the host's device id (a UDID, type 1) and VSim account id, which the host answers to
     * getNewDeviceId (and getDeviceId) and getAccountId, and the VSim token (type 5) that a passing check's loadTokens
     * leaves in the app's token cache, the key of the requests' hsign. Called before the starters.
     *
     * @param deviceId the phone's device id
     * @param aid the VSim account id
     * @param vsimToken the VSim token, 64 hex digits
     * @return this host
     */
    public SkytoneHost provision(String deviceId, String aid, String vsimToken) {
        try {
            // deviceIdType is the string "1", not a number.
            binder.putValue("getNewDeviceId", new JSONObject().put("deviceId", deviceId).put("deviceIdType", "1"));
            // The host's older device id API (the older request layer asks it) gives the same id.
            binder.putValue("getDeviceId", new JSONObject().put("deviceid", deviceId));
            binder.putValue("getAccountId", new JSONObject().put("aid", aid));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        // Held in memory as loadTokens leaves it; the token file can't be written without the app's hidden key.
        TokenCacheManager.getInstance().putToken(NativeInterface.TOKEN_TYPE_VSIM, vsimToken);
        return this;
    }

    /**
     * Signs the phone's HUAWEI ID in with the host, as the host does on its own: it logs in to the app's server
     * (login, the address the GRS stand-in answers under SkytoneServer.SERVER_URL_PROPERTY) with a one-time
     * authorization code of the account signed in on the phone (HwIdAccounts.signIn, before this) and keeps the
     * account token (uat) the server hands out, which it then answers to the app's optUat (get: code 0, uid and
     * uat; valid: uatValid). The app's requests that need the account carry that uat.
     *
     * @return this host
     * @throws IOException when the server can't be reached or refuses the login
     */
    public SkytoneHost signIn() throws IOException {
        try {
            // silentSignIn returns the signed-in account as JSON text. A missing uid or
            // authorizationCode makes getString throw JSONException, which becomes IOException
            // below.
            JSONObject account = new JSONObject(HwIdAccounts.silentSignIn());
            String param = new JSONObject().put("uid", account.getString("uid"))
                .put("ac", account.getString("authorizationCode")).toString();
            // The base address comes from the SERVER_URL_PROPERTY system property. If it is unset,
            // the text begins with null and new URL throws MalformedURLException, an IOException.
            HttpURLConnection login = (HttpURLConnection) new URL(
                System.getProperty(SkytoneServer.SERVER_URL_PROPERTY) + "/SERVER_URL_1").openConnection();
            // setDoOutput with a written body makes the request a POST.
            login.setDoOutput(true);
            try (OutputStream out = login.getOutputStream()) {
                // A form body: method names the server call, and param carries the JSON,
                // URL-encoded so its quotes and braces survive.
                out.write(("method=login&param=" + URLEncoder.encode(param, "UTF-8")).getBytes(StandardCharsets.UTF_8));
            }
            JSONObject answer;
            // Reading the response sends the request; an HTTP error status makes getInputStream
            // throw IOException before any JSON is read.
            try (InputStream in = login.getInputStream()) {
                answer = new JSONObject(new String(in.readAllBytes(), StandardCharsets.UTF_8));
            }
            // optInt with -1 treats a missing code as a refusal, so only an explicit 0 goes on.
            if (answer.optInt("code", -1) != 0) {
                throw new IOException("login refused: " + answer);
            }
            // The optUat answer is stored once as fixed values: code 0, the same uid, the server's
            // uat, and uatValid true.
            binder.putValue("optUat", new JSONObject().put("code", 0).put("uid", account.getString("uid"))
                .put("uat", answer.getString("uat")).put("uatValid", true));
        } catch (JSONException e) {
            throw new IOException(e);
        }
        return this;
    }

    /**
     * The host keeps the real-name check state of the account it holds in step with the server: its
     * getRealNameAuthInfo answers the server's state of the account (SkytoneServer.getRealNameState) as the JSON
     * string "readNameAuthInfo".
     *
     * @param server the server
     * @param uid the account
     * @return this host
     */
    public SkytoneHost followRealNameState(SkytoneServer server, String uid) {
        // A source, not a value: the lambda runs on each getRealNameAuthInfo call, so the app sees
        // the server's state as it is at that moment.
        binder.putSource("getRealNameAuthInfo", () -> {
            try {
                // The state is nested as a string under the key spelt readNameAuthInfo.
                return new JSONObject().put("readNameAuthInfo", server.getRealNameState(uid).toString());
            } catch (JSONException e) {
                throw new IllegalStateException(e);
            }
        });
        return this;
    }

    /**
     * Seeds a coupon among the host's available services, as its own server last gave them (the host fetches them at
     * the app's updateAvailableService, which then succeeds, and keeps them in its product table
     * tbl_available_services, in the form the app restores them: CouponInfo2.restore).
     *
     * @param couponId the coupon's id
     * @param productId the package it is for
     * @param brand its name
     * @param validEnd until when it is valid, yyyy-MM-dd HH:mm:ss
     * @return this host
     */
    public SkytoneHost seedAvailableCoupon(String couponId, String productId, String brand, String validEnd) {
        try {
            // Keys follow the restore form, couponId and productId, unlike the couponID and
            // productID of the server's coupon answer.
            JSONObject coupon = new JSONObject().put("couponId", couponId).put("productId", productId).put("type", 1)
                .put("cycle", 1).put("threshold", 0).put("productCount", 1).put("brand", brand).put("introduction", brand)
                .put("description", brand).put("status", 1).put("logoUrl", "").put("validEnd", validEnd)
                .put("validType", 1);
            ContentValues row = new ContentValues();
            row.put("type", 0);
            // Each coupon goes in as a string inside the array, JSON within JSON, and the whole
            // object is stored as text.
            row.put("service", new JSONObject().put("availableCoupons", new JSONArray().put(coupon.toString()))
                .toString());
            row.put("update_time", System.currentTimeMillis());
            row.put("lang", "en_US");
            // Needs install(Application) to have run. Before that productProvider is null and this
            // throws NullPointerException.
            productProvider.insert(SkytoneConstants.ProductUris.AVAILABLE_SERVICES_URI, row);
            // An empty object answers updateAvailableService, the call the javadoc says then
            // succeeds.
            binder.putValue("updateAvailableService", new JSONObject());
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return this;
    }

    /**
     * Seeds the package and campaign the host recommends (getRecommendProductInfo, from its own server): the pay
     * success page offers the campaign's coupon to share.
     *
     * @param productId the package
     * @param mcc its country
     * @param campaignId the campaign
     * @return this host
     */
    public SkytoneHost seedRecommendedCampaign(String productId, String mcc, String campaignId) {
        try {
            // recommendProduct is a JSON object serialised to a string inside the answer, holding
            // pid, mcc and campaignID.
            binder.putValue("getRecommendProductInfo", new JSONObject().put("recommendProduct",
                new JSONObject().put("pid", productId).put("mcc", mcc).put("campaignID", campaignId).toString()));
        } catch (JSONException e) {
            throw new IllegalStateException(e);
        }
        return this;
    }

    /**
     * The host's VSim service binder.
     *
     * @return binder
     */
    public HostVSimBinder getBinder() {
        return binder;
    }

    /**
     * The host's product provider.
     *
     * @return provider
     */
    public HostProductProvider getProductProvider() {
        return productProvider;
    }
}
