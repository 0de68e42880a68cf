/*
 * Handles jumps to web pages. The message is parsed as a WebUrl and accepted only with a non-empty
 * URL and a context that is not a dying activity. It is then handed to the ServiceChecker, whose
 * answer becomes the success flag of an H5_JUMP result.
 */
package com.huawei.aps.router.jumper;

import android.app.Activity;
import android.content.Context;
import androidx.annotation.NonNull;
import com.huawei.aps.router.model.JumpType;
import com.huawei.hiskytone.model.http.skytone.response.aps.WebUrl;
import com.huawei.hms.network.networkkit.api.JumpResult;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.ability.persistance.json.JsonUtils;
import com.huawei.hms.network.networkkit.api.ServiceChecker;

public class H5Jumper extends BaseJumper<WebUrl> {
    private static final String LOG_TAG2 = "H5Jumper";

    @Override
    protected WebUrl parseModel(final String message) {
        return JsonUtils.fromJson(message, WebUrl.class);
    }

    @Override
    protected JumpResult doJump(final WebUrl model, final Context context,
                                 final ServiceChecker service, String referrer) {
        // No activity is started here. Whether the page opens is left entirely to the checker,
        // which is given the title, URL and referrer.
        boolean res = service.isServiceAvailable(model.getTitle(), model.getUrl(), referrer);
        return new JumpResult(JumpType.H5_JUMP, res);
    }

    @Override
    protected boolean canJump(@NonNull WebUrl model, @NonNull Context context, ServiceChecker service) {
        if (StringUtils3.isEmpty(model.getUrl())) {
            Logger2.warn(LOG_TAG2, "validate: ");
            return false;
        }

        // A context that is not an activity, such as an application context, skips this check and
        // passes.
        if (context instanceof Activity && (((Activity) context).isDestroyed() || ((Activity) context).isFinishing())) {
            Logger2.warn(LOG_TAG2, "Unable to jump to native app! Invalid activity context.");
            return false;
        }

        return true;
    }
}
