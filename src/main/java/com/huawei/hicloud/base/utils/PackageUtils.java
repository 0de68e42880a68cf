/*
 * Queries the system package manager about other apps and this app: whether a package is
 * installed, its version, whether it is a system app, whether it or its components are disabled,
 * whether an intent resolves to an activity, and whether a content provider's owner can be
 * trusted. Most lookups go through getTargetApkInfo, which returns null for every failure it
 * catches, and the wrappers turn that null into a default such as "", 0 or false. Intent-scheme
 * strings are percent-decoded, parsed into intents and passed through makeSafeBrowsable before
 * they are resolved or returned. The class keeps no mutable state, so its methods can be called in
 * any order.
 */
package com.huawei.hicloud.base.utils;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.pm.ApplicationInfo;
import android.content.pm.PackageInfo;
import android.content.pm.PackageManager;
import android.content.pm.ProviderInfo;
import android.content.pm.ResolveInfo;
import android.net.Uri;
import android.text.TextUtils;

import com.huawei.hicloud.base.log.Logger;
import com.huawei.hicloud.secure.SafeIntentUtils;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.net.URISyntaxException;
import java.util.ArrayList;
import java.util.List;

/**
 * 处理APK的工具类
 * 
 */
public abstract class PackageUtils {

    private static final String TAG = "PackageUtils";

    /**
     * 判断apk是否安装
     * 
     * @param context
     *            Context
     * @param packageName
     *            package name
     * @return return {@link PackageInfo} information of package
     */
    public static PackageInfo getTargetApkInfo(Context context,
            String packageName) {
        // A null context returns null before the package manager is touched, so wrappers like
        // getTargetApkVerName fall back to their defaults.
        if (context == null) {
            Logger.e(TAG, "package manager is null");
            return null;
        }

        // TextUtils.isEmpty treats null and "" alike, so both give null without a lookup.
        if (TextUtils.isEmpty(packageName)) {
            Logger.e(TAG, "packageName is empty!");
            return null;
        }

        PackageInfo packageInfo;

        PackageManager pm = context.getPackageManager();

        if (pm == null) {
            Logger.e(TAG, "package manager is null");
            return null;
        }

        try {
            // Flags 0 request no optional sections, so only basic fields such as versionName,
            // versionCode and applicationInfo are relied on.
            packageInfo = pm.getPackageInfo(packageName, 0);
            Logger.d(TAG,
                    "is server pkg installed " + (packageInfo != null));
            return packageInfo;
        } catch (PackageManager.NameNotFoundException e) {
            Logger.d(TAG, "NameNotFoundException: service apk is not installed");
            return null;
        } catch (RuntimeException e) {
            Logger.e(TAG, "getTargetApkInfo runtimeException");
            return null;
        }
    }

    /**
     * check target packagename application is exist or not
     * 
     * @param context
     *            context
     * @param packageName
     *            packagename
     * @return exist return true; not exit return false
     */
    public static boolean isTargetApkExist(Context context, String packageName) {
        if (context == null || context.getPackageManager() == null) {
            return false;
        }
        // The only success signal is a non-null PackageInfo, so any caught lookup failure reads as
        // "not installed".
        PackageInfo info = getTargetApkInfo(context, packageName);
        return (info != null);
    }

    /**
     * 获取目标apk包的版本信息versionName
     * 
     * @param context
     *            context
     * @param packageName
     *            application package name
     * @return versionName;
     */
    public static String getTargetApkVerName(Context context, String packageName) {
        PackageInfo info = getTargetApkInfo(context, packageName);
        if (info != null) {
            return info.versionName;
        }
        // An empty string is returned both for a missing package and for a failed lookup, so
        // callers cannot tell these cases apart.
        return "";
    }

    public static String getMyApkVerName(Context context) {
        return getTargetApkVerName(context, context.getPackageName());
    }

    /**
     * According to package name to get the version code
     *
     * @param context
     * @param pkgName
     * @return
     */
    public static int getTargetApkVersionCode(Context context, String pkgName) {
        PackageInfo info = getTargetApkInfo(context, pkgName);
        if (info != null) {
            return info.versionCode;
        }
        // 0 marks "no info". getMyApkVerCode returns -1 only for a null context, which keeps that
        // case apart from a missing package.
        return 0;
    }

    /**
     * get application self version code
     * 
     * @param context
     *            context
     * @return Version code
     */
    public static int getMyApkVerCode(Context context) {
        if (context == null) {
            Logger.e(TAG, "context is null!");
            return -1;
        }
        return getTargetApkVersionCode(context, context.getPackageName());
    }
    
    /**
     * get application self version code
     * 
     * @param context
     *            context
     * @return Version code
     */
    public static int getMyVersionCode(Context context) {
        // The context must be non-null, because getPackageName() is called on it before any check.
        return getTargetApkVersionCode(context, context.getPackageName());
    }
    
    /**
     * Determine whether the application is system pre-installed application.
     *
     * @param context
     * @param packageName
     * @return
     */
    public static boolean isTargetAppSystemApp(Context context, String packageName) {
        PackageInfo pkgInfo = getTargetApkInfo(context, packageName);
        if (pkgInfo == null) {
            return false;
        }
        ApplicationInfo appInfo = pkgInfo.applicationInfo;
        boolean isSystemApp = false;
        // The system case needs both a matching package name and the FLAG_SYSTEM bit. For example,
        // flags 0x81 with a matching name gives true here.
        if (packageName.equals(appInfo.packageName)
                && ((appInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 1)) {
            isSystemApp = true;
        }
        boolean isUpdatedSystemApp = false;
        // An updated system app counts as well. Flags that carry FLAG_UPDATED_SYSTEM_APP make the
        // method return true even when the first test failed.
        isUpdatedSystemApp = (appInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0;
        if (isSystemApp || isUpdatedSystemApp) {
            Logger.d(TAG, "Package: " + packageName + " is SystemApp: true.");
            return true;
        }
        return false;
    }

    /**
     * check whether a application is blocked of not
     * 
     * @param context
     *            Context
     * @param packageName
     *            application  package name
     * @return blocked return true; other return false
     */
    public static boolean isTargetApkBlocked(Context context,
            String packageName) {
        Logger.d(TAG, "into isServiceBlocked");
        if (context == null) {
            return false;
        }
        PackageManager pm;
        PackageInfo packageInfo;
        try {
            pm = context.getPackageManager();
            if (pm == null) {
                Logger.d(TAG, "PackageManager is null");
                return false;
            }
            // "Blocked" means the app itself is disabled (applicationInfo.enabled is false). A
            // package that is not found is logged and reported as not blocked.
            packageInfo = pm.getPackageInfo(packageName,
                    PackageManager.GET_ACTIVITIES);
            if (packageInfo != null) {
                if (!packageInfo.applicationInfo.enabled) {
                    return true;
                }
            }
        } catch (PackageManager.NameNotFoundException nnfe) {
            Logger.e(TAG, "PackageManager.NameNotFoundException");
        }
        return false;
    }

    /**
     * Determine whether the application is forbidden to auto-start
     *
     * @param context
     * @param componentNames
     * @return
     */
    public static boolean isTargetAutoStartForbidden(Context context,
            ArrayList<ComponentName> componentNames) {
        Logger.d(TAG, "into isServiceAutoStartForbidden");
        if (context == null) {
            return false;
        }
        if (ArrayUtils.isEmpty(componentNames)) {
            return false;
        }
        PackageManager pm = context.getPackageManager();
        if (pm == null) {
            Logger.d(TAG, "PackageManager is null");
            return false;
        }
        // The first component whose state is explicitly DISABLED gives true. DEFAULT and ENABLED
        // states do not. A component the package manager rejects throws IllegalArgumentException,
        // which is logged, and the loop moves on to the next entry.
        for (ComponentName componentName : componentNames) {
            try {
                if (PackageManager.COMPONENT_ENABLED_STATE_DISABLED == pm
                        .getComponentEnabledSetting(componentName)) {
                    Logger.d(TAG, "componentName AutoStartForbidden"
                            + componentName.getShortClassName());
                    return true;
                }
            } catch (IllegalArgumentException e) {
                Logger.e(TAG, "getComponentEnabledSetting IllegalArgumentException");
            }
        }
        return false;
    }

    /**
     * get uri info from intentschema, using it to check whether havs intent receiver or not
     * 
     * @param context
     *            Context
     * @param intentSchema
     *            serialized intent information
     * @return exist return true; other not return false;
     */
    public static boolean isApkInstalledByIntentSchemaString(Context context,
            String intentSchema) {
        try {
            // The string is percent-decoded before it is parsed as an intent: URI. Any parse or
            // resolution exception is logged, and the method returns false.
            Intent intent = Intent.parseUri(Uri.decode(intentSchema),
                    Intent.URI_INTENT_SCHEME);
            SafeIntentUtils.makeSafeBrowsable(intent);
            if (isApkInstalledByIntent(context, intent))
                return true;
        } catch (URISyntaxException e) {
            Logger.e(TAG, "URISyntaxException:" + e.getMessage());
        } catch (Exception e) {
            Logger.e(TAG, " Exception :" + e.getMessage());
        }
        return false;
    }

    /**
     * Check whether any activity can handle the intent.
     * 
     * @param context
     * @param intent
     * @return true if at least one activity matches the intent; false otherwise
     */
    public static boolean isApkInstalledByIntent(Context context, Intent intent) {
        // The context must be non-null. A null PackageManager gives false.
        PackageManager pm = context.getPackageManager();
        if (pm == null) {
            Logger.i(TAG, "PackageManager is null");
            return false;
        }
        List<ResolveInfo> resInfoList;
        try {
            // MATCH_DEFAULT_ONLY keeps only activities that declare CATEGORY_DEFAULT, which are
            // the ones an implicit startActivity could launch.
            resInfoList = pm.queryIntentActivities(intent,
                    PackageManager.MATCH_DEFAULT_ONLY);
        } catch (RuntimeException e) {
            Logger.e(TAG, "queryIntentActivities exception");
            return false;
        }
        // A null or empty result list means no handler, so the method returns false.
        if (ListUtil.isEmpty(resInfoList)) {
            return false;
        }
        return true;
    }
    
    /**
     * A provider is accepted only if its app is a system or updated system app, or is signed with
     * the same certificate as this app. For example, a third-party provider with a different
     * signature gives false.
     */
    public static boolean isSafeContentProvider(Context context, Uri uri)
    {
    	if(StringUtils.isEmpty(UriUtils.getAuthority(uri)))
    	{
    		Logger.e(TAG, "uri.getAuthority() is empty");
    		return false;
    	}
    	PackageManager pm = context.getPackageManager();
    	// The URI's authority is resolved to the provider that owns it. A null result means no
    	// provider is registered for that authority.
    	ProviderInfo providerInfo = pm.resolveContentProvider(UriUtils.getAuthority(uri),0);
    	if (providerInfo == null)
    	{
    		Logger.e(TAG, "Invalid param");
		    return false;
        }
    	ApplicationInfo applicationInfo = providerInfo.applicationInfo;
    	if (applicationInfo == null)
    	{
    		Logger.e(TAG, "Invalid param");
		    return false;
        }
    	String packageName = applicationInfo.packageName;
    	if (StringUtils.isEmpty(packageName)) {
    		Logger.e(TAG, "Invalid param");
		    return false;
		}
    	boolean isSystemApp = false;
        if ((applicationInfo.flags & ApplicationInfo.FLAG_SYSTEM) == 1) {
            isSystemApp = true;
        }
        boolean isUpdatedSystemApp = (applicationInfo.flags & ApplicationInfo.FLAG_UPDATED_SYSTEM_APP) != 0;
        if (!isSystemApp && !isUpdatedSystemApp
    		&& pm.checkSignatures(context.getPackageName(), packageName) != PackageManager.SIGNATURE_MATCH) {
		    Logger.i(TAG, packageName + " is not safe contentProvider");
		    return false;
        }
    	return true;
    }
    
	/**
	 * Obtain start intent object according to the schema.
	 * 
	 * @param schema
	 * @return
	 */
	public static SafeIntent getStartIntentBySchema(String schema) {
		// Only null is rejected here. An empty string still goes on to parsing.
		if (schema == null) {
			Logger.e(TAG, "intent is null");
			return null;
		}

		try {
			Intent intent = Intent.parseUri(
					Uri.decode(schema), Intent.URI_INTENT_SCHEME);
			if (intent == null) {
				Logger.i(TAG, "data is null");
				return null;
			}
			// The parsed intent is passed through makeSafeBrowsable before it is wrapped in a
			// SafeIntent.
			SafeIntentUtils.makeSafeBrowsable(intent);
			SafeIntent safeIntent = new SafeIntent(intent);
			// Data and type are set again together through the normalizing setter, which
			// lowercases the URI scheme and the MIME type. Setting only one of them would clear
			// the other.
			if (safeIntent.getData() != null && safeIntent.getType() != null) {
				safeIntent.setDataAndTypeAndNormalize(safeIntent.getData(), safeIntent.getType());
			}
			return safeIntent;
		} catch (URISyntaxException e) {
			Logger.e(TAG, "intent.parseUri error:" + e.getMessage());
		} catch (Exception e) {
			Logger.e(TAG, "intent.parseUri unknown error:" + e.getMessage());
		}
		return null;
	}
}
