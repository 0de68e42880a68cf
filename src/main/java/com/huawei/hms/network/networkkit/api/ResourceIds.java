package com.huawei.hms.network.networkkit.api;

import android.content.Context;

/**
 * Looks up resources by name inside the context's own package.
 */
public class ResourceIds {

    /**
     * resourceID
     *
     * @param context context
     * @param id resourceId
     * @return resourceID
     */
    public static int getColorId(Context context, String id) {
        // getIdentifier returns 0 when no resource has that name, so callers must check for 0.
        return context.getResources().getIdentifier(id, "color", context.getPackageName());
    }

    /**
     * resourceID
     *
     * @param context context
     * @param id resourceId
     * @return resourceID
     */
    public static int getDrawableId(Context context, String id) {
        return context.getResources().getIdentifier(id, "drawable", context.getPackageName());
    }

    /**
     * resourceID
     *
     * @param context context
     * @param id resourceId
     * @return resourceID
     */
    public static int getViewId(Context context, String id) {
        return context.getResources().getIdentifier(id, "id", context.getPackageName());
    }

    /**
     * resourceID
     *
     * @param context context
     * @param id resourceId
     * @return resourceID
     */
    public static int getLayoutId(Context context, String id) {
        return context.getResources().getIdentifier(id, "layout", context.getPackageName());
    }

    /**
     * resourceID
     *
     * @param context context
     * @param id resourceId
     * @return resourceID
     */
    public static int getStringId(Context context, String id) {
        return context.getResources().getIdentifier(id, "string", context.getPackageName());
    }

    /**
     * Also returns 0 when no style has that name.
     */
    public static int getStyleId(Context context, String id) {
        return context.getResources().getIdentifier(id, "style", context.getPackageName());
    }
}
