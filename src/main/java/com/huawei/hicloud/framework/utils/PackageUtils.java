/*
 * Looks up installed packages and turns scheme URLs into launchable intents through
 * PackageManager. Most lookups go through getTargetApkInfo, which turns a null context, an empty
 * name, a missing package or a runtime failure into null; callers then map that null to null, "",
 * 0 or false. Scheme URLs are parsed with Intent.parseUri, wrapped as SafeIntent and passed
 * through SafeIntentUtils.makeSafeBrowsable. getValidIntentBySchemaUrl tries the raw URL, then its
 * Uri.decode form, and keeps the first intent that resolves to at least one activity. The provider
 * and system-app checks combine ApplicationInfo flags with a signature comparison.
 */
package com.huawei.hicloud.framework.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.content.res.Resources;
import android.graphics.drawable.Drawable;
import android.net.Uri;
import android.os.StrictMode;
import android.text.TextUtils;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.huawei.hicloud.base.utils.ListUtil;
import com.huawei.hicloud.base.utils.StringUtils;
import com.huawei.hicloud.concurrent.utils.ArrayUtils;
import com.huawei.hicloud.log.Logger;
import com.huawei.hicloud.secure.SafeIntentUtils;
import com.huawei.secure.android.common.intent.SafeIntent;
import com.huawei.secure.android.common.intent.a;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public abstract class PackageUtils {
    private static final String TAG = "PackageUtils";

    /**
     * Loads the label of an installed package; an empty name, an unknown package, a missing
     * ApplicationInfo or null Resources gives null. The Resources object is only checked, because
     * the label comes from loadLabel with this context's PackageManager.
     */
    @Nullable
    public static String getAppNameByPkgName(@NonNull Context context, @Nullable String str) {
        if (TextUtils.isEmpty(str)) {
            Logger.i(TAG, "pkgName is empty");
            return null;
        }
        PackageInfo targetApkInfo = getTargetApkInfo(context, str);
        if (targetApkInfo == null) {
            Logger.i(TAG, "pkgInfo is null");
            return null;
        }
        ApplicationInfo applicationInfo = targetApkInfo.applicationInfo;
        if (applicationInfo == null) {
            Logger.i(TAG, "applicationInfo is null");
            return null;
        }
        Resources resources = context.getResources();
        if (resources == null) {
            Logger.i(TAG, "resources is null");
            return null;
        }
        return applicationInfo.loadLabel(context.getPackageManager()).toString();
    }

    /**
     * Follows the same path as getAppNameByPkgName but loads the icon; the PackageManager is
     * fetched and checked first, then reused by loadIcon.
     */
    @Nullable
    public static Drawable getIconByPkgName(@NonNull Context context, @Nullable String str) {
        if (TextUtils.isEmpty(str)) {
            Logger.i(TAG, "pkgName is empty");
            return null;
        }
        PackageManager packageManager = context.getPackageManager();
        if (packageManager == null) {
            Logger.i(TAG, "packageManager is null");
            return null;
        }
        PackageInfo targetApkInfo = getTargetApkInfo(context, str);
        if (targetApkInfo == null) {
            Logger.i(TAG, "pkgInfo is null");
            return null;
        }
        ApplicationInfo applicationInfo = targetApkInfo.applicationInfo;
        if (applicationInfo == null) {
            Logger.i(TAG, "applicationInfo is null");
            return null;
        }
        return applicationInfo.loadIcon(packageManager);
    }

    /**
     * -1 signals a null context, while 0 comes from getTargetApkVersionCode when the package info
     * cannot be read.
     */
    public static int getMyApkVerCode(Context context) {
        if (context != null) {
            return getTargetApkVersionCode(context, context.getPackageName());
        }
        Logger.e(TAG, "context is null!");
        return -1;
    }

    /**
     * Unlike getMyApkVerCode, the context is dereferenced before any check, so a null context
     * throws NullPointerException; getMyVersionCode below behaves the same way.
     */
    public static String getMyApkVerName(Context context) {
        return getTargetApkVerName(context, context.getPackageName());
    }

    public static int getMyVersionCode(Context context) {
        return getTargetApkVersionCode(context, context.getPackageName());
    }

    /**
     * Decodes the URL once with Uri.decode before parsing. A parse failure gives "", while a
     * parsed intent without an explicit package gives null from Intent.getPackage.
     */
    public static String getPackageNameBySchemaUrl(String str) {
        Intent startIntentBySchema = getStartIntentBySchema(Uri.decode(str));
        if (startIntentBySchema == null) {
            Logger.i(TAG, "getPackageName, intent is null.");
            return "";
        }
        return startIntentBySchema.getPackage();
    }

    /**
     * Parses with flag 1 (Intent.URI_INTENT_SCHEME), so both intent: URLs and plain URIs are
     * accepted. When data and type are both set, setDataAndTypeAndNormalize lowercases the scheme
     * and MIME type, so "HTTP" becomes "http". Any exception gives null.
     */
    @Nullable
    public static SafeIntent getStartIntentBySchema(@Nullable String str) {
        if (str == null) {
            Logger.i(TAG, "schemaUrl is null");
            return null;
        }
        try {
            Intent parseUri = Intent.parseUri(str, 1);
            if (parseUri == null) {
                Logger.i(TAG, "data is null");
                return null;
            }
            SafeIntent safeIntent = new SafeIntent(parseUri);
            if (!(safeIntent.getData() == null || safeIntent.getType() == null)) {
                safeIntent.setDataAndTypeAndNormalize(safeIntent.getData(), safeIntent.getType());
            }
            SafeIntentUtils.makeSafeBrowsable(safeIntent);
            return safeIntent;
        } catch (URISyntaxException e) {
            Logger.e(TAG, "intent.parseUri error:" + e.getMessage());
            return null;
        } catch (Exception e2) {
            Logger.e(TAG, "intent.parseUri unknown error:" + e2.getMessage());
            return null;
        }
    }

    /**
     * Passes flags 0, so getPackageInfo fills only the basic package fields.
     */
    @Nullable
    public static PackageInfo getTargetApkInfo(Context context, @Nullable String str) {
        return getTargetApkInfo(context, str, 0);
    }

    /**
     * A missing package gives "", but versionName can still be null when the package declares
     * none.
     */
    public static String getTargetApkVerName(Context context, String str) {
        PackageInfo targetApkInfo = getTargetApkInfo(context, str);
        return targetApkInfo != null ? targetApkInfo.versionName : "";
    }

    /**
     * Reads the int versionCode field; 0 stands for a package that could not be found.
     */
    public static int getTargetApkVersionCode(Context context, String str) {
        PackageInfo targetApkInfo = getTargetApkInfo(context, str);
        if (targetApkInfo != null) {
            return targetApkInfo.versionCode;
        }
        return 0;
    }

    /**
     * Uses PackageManager.MATCH_DEFAULT_ONLY as the match flag for the three-argument overload
     * below.
     */
    @Nullable
    public static SafeIntent getValidIntentBySchemaUrl(@Nullable Context context, @Nullable String str) {
        // Only activities that accept CATEGORY_DEFAULT count.
        return getValidIntentBySchemaUrl(context, str, PackageManager.MATCH_DEFAULT_ONLY);
    }

    /**
     * Parses a raw string with URI_INTENT_SCHEME, applies makeSafeBrowsable, and tests it through
     * the public Intent overload, so MATCH_DEFAULT_ONLY applies. Parse errors and any other
     * exception give false.
     */
    private static boolean isApkInstalledByIntent(@NonNull Context context, @NonNull String str) {
        try {
            Intent parseUri = Intent.parseUri(str, 1);
            SafeIntentUtils.makeSafeBrowsable(parseUri);
            return isApkInstalledByIntent(context, parseUri);
        } catch (URISyntaxException e) {
            Logger.e(TAG, "URISyntaxException:" + e.getMessage());
            return false;
        } catch (Exception e2) {
            Logger.e(TAG, " Exception :" + e2.getMessage());
            return false;
        }
    }

    /**
     * Tries the raw string first, then its Uri.decode form, so a percent-encoded URL can still
     * match once its %XX sequences are decoded; each attempt parses and queries on its own.
     */
    public static boolean isApkInstalledByIntentSchemaString(@NonNull Context context, @NonNull String str) {
        if (isApkInstalledByIntent(context, str)) {
            Logger.i(TAG, "find app by schemaUrl.");
            return true;
        } else if (isApkInstalledByIntent(context, Uri.decode(str))) {
            Logger.i(TAG, "find app by decode schemaUrl.");
            return true;
        } else {
            Logger.i(TAG, "not find app by schemaUrl.");
            return false;
        }
    }

    /**
     * Accepts a provider URI only when its authority resolves to a provider whose app has a
     * non-empty package name. That app must also be a system app (flag 1), an updated system app
     * (flag 128), or signed like this app (checkSignatures returns 0, SIGNATURE_MATCH). For
     * example, flags 0x80 pass without any signature check.
     */
    public static boolean isSafeContentProvider(@NonNull Context context, @NonNull Uri uri) {
        String authority = UriUtils.getAuthority(uri);
        if (StringUtils.isEmpty(authority)) {
            Logger.e(TAG, "uri.getAuthority() is empty");
            return false;
        }
        PackageManager packageManager = context.getPackageManager();
        ProviderInfo resolveContentProvider = packageManager.resolveContentProvider(authority, 0);
        boolean systemApp = true;
        if (resolveContentProvider == null) {
            Logger.e(TAG, "Invalid param");
            return false;
        }
        ApplicationInfo applicationInfo = resolveContentProvider.applicationInfo;
        if (applicationInfo == null) {
            Logger.e(TAG, "Invalid param");
            return false;
        }
        String str = applicationInfo.packageName;
        if (StringUtils.isEmpty(str)) {
            Logger.e(TAG, "Invalid param");
            return false;
        }
        int i = applicationInfo.flags;
        if ((i & 1) != 1) {
            systemApp = false;
        }
        // A system app skips this test entirely; a non-system app is rejected only when the
        // updated-system flag is clear and the signatures differ.
        if (!systemApp && (i & 128) == 0 && packageManager.checkSignatures(context.getPackageName(), str) != 0) {
            Logger.i(TAG, str + " is not safe contentProvider");
            return false;
        } else if (!systemApp) {
            return true;
        } else {
            return systemApp;
        }
    }

    /**
     * Reads package info with flag 1 (GET_ACTIVITIES) and reports the package as blocked when it
     * exists but applicationInfo.enabled is false; a null context or a missing package gives
     * false.
     */
    public static boolean isTargetApkBlocked(Context context, String str) {
        Logger.d(TAG, "into isServiceBlocked");
        if (context == null) {
            return false;
        }
        PackageInfo targetApkInfo = getTargetApkInfo(context, str, 1);
        if (targetApkInfo == null || targetApkInfo.applicationInfo.enabled) {
            return false;
        }
        return true;
    }

    /**
     * True only when the context, its PackageManager and the package info are all non-null.
     */
    public static boolean isTargetApkExist(@Nullable Context context, @Nullable String str) {
        return (context == null || context.getPackageManager() == null || getTargetApkInfo(context, str) == null) ? false : true;
    }

    /**
     * True when a system app's ApplicationInfo names the same package, or when
     * FLAG_UPDATED_SYSTEM_APP (128) is set; the updated flag alone is enough, even without the
     * name match. str is non-null at the equals call, because getTargetApkInfo returns null for an
     * empty name.
     */
    public static boolean isTargetAppSystemApp(Context context, String str) {
        PackageInfo targetApkInfo = getTargetApkInfo(context, str);
        if (targetApkInfo == null) {
            return false;
        }
        ApplicationInfo applicationInfo = targetApkInfo.applicationInfo;
        boolean equals = str.equals(applicationInfo.packageName);
        boolean systemApp = equals && (applicationInfo.flags & 1) == 1;
        boolean updatedSystemApp = (applicationInfo.flags & 128) != 0;
        if (!systemApp && !updatedSystemApp) {
            return false;
        }
        Logger.d(TAG, "Package: " + str + " is SystemApp: true.");
        return true;
    }

    /**
     * Returns true at the first component whose enabled setting is 2
     * (COMPONENT_ENABLED_STATE_DISABLED), while default or enabled states keep scanning. A null
     * context, an empty list or a missing PackageManager gives false. A component the system does
     * not know makes getComponentEnabledSetting throw, and that is not caught here.
     */
    public static boolean isTargetAutoStartForbidden(Context context, ArrayList<ComponentName> arrayList) {
        Logger.d(TAG, "into isServiceAutoStartForbidden");
        if (context == null) {
            return false;
        }
        if (ArrayUtils.isEmpty(arrayList)) {
            return false;
        }
        PackageManager packageManager = context.getPackageManager();
        if (packageManager == null) {
            Logger.d(TAG, "PackageManager is null");
            return false;
        }
        Iterator<ComponentName> it = arrayList.iterator();
        while (it.hasNext()) {
            ComponentName next = it.next();
            if (2 == packageManager.getComponentEnabledSetting(next)) {
                Logger.d(TAG, "componentName AutoStartForbidden" + next.getShortClassName());
                return true;
            }
        }
        return false;
    }

    /**
     * Permits disk reads under StrictMode for the query and restores the previous policy, returned
     * by allowThreadDiskReads, in finally even when the query throws. A RuntimeException from the
     * query gives null.
     */
    @Nullable
    public static List<ResolveInfo> queryIntentActivities(Context context, Intent intent, int i) {
        if (context == null) {
            return null;
        }
        StrictMode.ThreadPolicy allowThreadDiskReads = StrictMode.allowThreadDiskReads();
        try {
            return context.getPackageManager().queryIntentActivities(intent, i);
        } catch (RuntimeException e) {
            Logger.e(TAG, "queryIntentActivities, " + e.toString());
            return null;
        } finally {
            StrictMode.setThreadPolicy(allowThreadDiskReads);
        }
    }

    /**
     * Resolves the URL through getValidIntentBySchemaUrl, adds flags only when i is positive (0 or
     * a negative value leaves the parsed flags as they are), hands the intent to a.J, and then
     * returns true.
     */
    public static boolean tryStartActivityBySchemaUrl(@Nullable Context context, @Nullable String str, int i) {
        Intent validIntentBySchemaUrl = getValidIntentBySchemaUrl(context, str);
        if (validIntentBySchemaUrl == null) {
            Logger.i(TAG, "intent is null.");
            return false;
        }
        if (i > 0) {
            validIntentBySchemaUrl.addFlags(i);
        }
        a.J(context, validIntentBySchemaUrl);
        return true;
    }

    /**
     * Central lookup used by most methods here. A null context, an empty name or a null
     * PackageManager gives null, as do NameNotFoundException and any RuntimeException; the flags i
     * go straight to getPackageInfo.
     */
    @Nullable
    public static PackageInfo getTargetApkInfo(Context context, @Nullable String str, int i) {
        if (context == null) {
            Logger.e(TAG, "package manager is null");
            return null;
        } else if (TextUtils.isEmpty(str)) {
            Logger.e(TAG, "packageName is empty!");
            return null;
        } else {
            PackageManager packageManager = context.getPackageManager();
            if (packageManager == null) {
                Logger.e(TAG, "package manager is null");
                return null;
            }
            try {
                PackageInfo packageInfo = packageManager.getPackageInfo(str, i);
                Logger.d(TAG, "is server pkg installed " + (packageInfo != null));
                return packageInfo;
            } catch (PackageManager.NameNotFoundException unused) {
                Logger.d(TAG, "NameNotFoundException: service apk is not installed");
                return null;
            } catch (RuntimeException unused2) {
                Logger.e(TAG, "getTargetApkInfo runtimeException");
                return null;
            }
        }
    }

    /**
     * Tries the raw URL and falls back to the decoded form only when the raw one fails; each
     * candidate must parse and match at least one activity under flags i. For example, if the raw
     * URL parses but nothing handles it, the decoded URL is parsed and queried again.
     */
    @Nullable
    public static SafeIntent getValidIntentBySchemaUrl(@Nullable Context context, @Nullable String str, int i) {
        SafeIntent safeIntent;
        if (context == null || StringUtils.isEmpty(str)) {
            Logger.i(TAG, "context or schemaUrl is null");
            return null;
        }
        SafeIntent startIntentBySchema = getStartIntentBySchema(str);
        if (startIntentBySchema == null || !isApkInstalledByIntent(context, startIntentBySchema, i)) {
            SafeIntent startIntentBySchema2 = getStartIntentBySchema(Uri.decode(str));
            if (startIntentBySchema2 == null || !isApkInstalledByIntent(context, startIntentBySchema2, i)) {
                Logger.i(TAG, "not find valid intent by schemaUrl.");
                return null;
            }
            Logger.i(TAG, "find valid intent by decode schemaUrl.");
            safeIntent = startIntentBySchema2;
        } else {
            Logger.i(TAG, "find valid intent by schemaUrl.");
            safeIntent = startIntentBySchema;
        }
        return safeIntent;
    }

    /**
     * Public entry that fixes the match flag to PackageManager.MATCH_DEFAULT_ONLY.
     */
    public static boolean isApkInstalledByIntent(@NonNull Context context, @NonNull Intent intent) {
        return isApkInstalledByIntent(context, intent, PackageManager.MATCH_DEFAULT_ONLY);
    }

    /**
     * Counts the intent as installed when at least one activity resolves; a null PackageManager, a
     * RuntimeException from the query, or an empty or null list gives false.
     */
    private static boolean isApkInstalledByIntent(@NonNull Context context, @NonNull Intent intent, int i) {
        List<ResolveInfo> list;
        PackageManager packageManager = context.getPackageManager();
        if (packageManager == null) {
            Logger.i(TAG, "PackageManager is null");
            return false;
        }
        try {
            list = packageManager.queryIntentActivities(intent, i);
        } catch (RuntimeException unused) {
            Logger.e(TAG, "queryIntentActivities exception");
            return false;
        }
        return !ListUtil.isEmpty(list);
    }
}
