/*
 * Routes quick-app links. The message is parsed as a QuickAppLink, canJump requires a URL with
 * non-blank text and a live activity context, and doJump asks the ServiceChecker whether the quick
 * app can be opened. Every result is a QUICK_APP_JUMP; when the checker is not enabled, the result
 * is built from the int 1 instead of a boolean.
 */
package com.huawei.aps.router.jumper;

import android.app.Activity;
import android.content.Context;
import android.util.SparseIntArray;
import androidx.annotation.NonNull;
import com.huawei.aps.router.model.JumpType;
import com.huawei.hiskytone.model.http.skytone.response.aps.QuickAppLink;
import com.huawei.hms.network.networkkit.api.JumpResult;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.hms.network.networkkit.api.ServiceChecker;

public class QuickAppJumper extends BaseJumper<QuickAppLink> {

    private static final String LOG_TAG4 = "QuickAppJumper";
    private static final SparseIntArray quickAppFlags = new SparseIntArray();

    @Override
    protected QuickAppLink parseModel(final String message) {
        return JsonUtils.fromJson(message, QuickAppLink.class);
    }

    @Override
    protected JumpResult doJump(final QuickAppLink model, final Context context, final ServiceChecker service, String referrer) {
        if (!service.isEnabled()) {
            Logger2.warn(LOG_TAG4, "Unable to jump to quick app! isFastEngineInstalled.");
            return new JumpResult(JumpType.QUICK_APP_JUMP, 1);
        }

        boolean isInstall;
        // When a minimum platform version is given, the checker's isAvailable is told whether the
        // installed platform is older. Without one, isInstalled alone decides.
        String minPlatformVersionStr = model.getMinPlatformVersion();
        if (!StringUtils3.isEmpty(minPlatformVersionStr)) {
            // A non-numeric value becomes -1, so oldVersion is false whenever the platform version
            // code is -1 or more; "1070" against 1060 sets it to true.
            int minPlatformVersion = StringUtils3.toIntOrDefault(minPlatformVersionStr, -1);
            int platformVersion = service.getVersionCode(context);
            boolean oldVersion = minPlatformVersion > platformVersion;
            isInstall = service.isAvailable(context, model.getUrl(), oldVersion);
        } else {
            isInstall = service.isInstalled(context, model.getUrl());
        }

        Logger2.info(LOG_TAG4, "onJump: res: " + isInstall);
        return new JumpResult(JumpType.QUICK_APP_JUMP, isInstall);
    }

    @Override
    protected boolean canJump(@NonNull final QuickAppLink model, @NonNull final Context context, ServiceChecker service) {
        // trim() makes a whitespace-only URL fail, as well as a null or empty one.
        if (model.getUrl() == null || model.getUrl().trim().isEmpty()) {
            Logger2.error(LOG_TAG4, "Invalid message. Parameter 'url' is null or empty");
            return false;
        }

        if (context instanceof Activity && (((Activity) context).isDestroyed() || ((Activity) context).isFinishing())) {
            Logger2.warn(LOG_TAG4, "Unable to jump to quick app! Invalid activity context.");
            return false;
        }

        return true;
    }
}
