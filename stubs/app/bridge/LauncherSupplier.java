/*
 * Stand-in for app.bridge.LauncherSupplier, a bridge class that the original build's tooling generated
 * outside this app's sources (no Maven registry serves it). Written from its one caller,
 * hicloud.databinding.viewmodel.LauncherBinder: supplies the launcher of the activity it was made with.
 */
package app.bridge;

import android.app.Activity;
import com.huawei.hicloud.ui.launcher.Launcher;
import com.huawei.hms.network.networkkit.api.ResultSupplier;

public class LauncherSupplier implements ResultSupplier<Launcher> {
    private final Activity activity;

    public LauncherSupplier(Activity activity) {
        this.activity = activity;
    }

    @Override
    public Launcher apply() {
        return Launcher.of(activity);
    }
}
