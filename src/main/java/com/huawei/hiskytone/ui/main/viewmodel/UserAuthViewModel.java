/*
 * Shows a user-authorization tip dialog whenever the VSim info is in an auth state and
 * UserAuthService reports that this device model needs authorization. The constructor hands
 * checkAuth a callback. checkAuth runs that callback once for the current VSim info, and again
 * from a listener on each later VSim info change. The listener is removed when the view model is
 * destroyed. The callback reuses one dialog, rebinds its positive button to start the
 * authorization flow, and shows the dialog only when it is not already on screen.
 */
package com.huawei.hiskytone.ui.main.viewmodel;

import com.huawei.hicloud.databinding.viewmodel.ViewModelEx;
import com.huawei.hiskytone.controller.impl.vsim.VSimDataSupplier;
import com.huawei.hiskytone.controller.impl.vsim.VSimInfoListener;
import com.huawei.hiskytone.controller.utils.VSimStateUtils;
import com.huawei.hiskytone.model.bo.vsim.VSimInfo;
import com.huawei.hiskytone.ui.R;
import com.huawei.hms.network.networkkit.api.Action2;
import com.huawei.hms.network.networkkit.api.UserAuthService;
import com.huawei.hms.network.networkkit.api.ResourceUtils;
import com.huawei.hms.network.networkkit.api.ClientInfoProvider;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.BaseDialog;
import com.huawei.skytone.framework.ui.ConfirmDialog;
import com.huawei.skytone.scaffold.log.model.behaviour.account.accountauthentication.AccountAuthScene;

public class UserAuthViewModel extends ViewModelEx {
    private static final String LOG_TAG = "UserAuthViewModel";
    /**
     * Fetched from UserAuthService on the first callback and then kept, so repeated VSim changes
     * reuse the same dialog instance instead of building new ones.
     */
    private ConfirmDialog dialog;

    public UserAuthViewModel() {
        checkAuth(new Action2() {
            @Override
            public void call() {
                if (dialog == null) {
                    dialog = UserAuthService.get().getUserAuthTipDialog();
                }
                dialog.setPositiveText(ResourceUtils.getString(R.string.dialog_cancel));
                dialog.setPositiveAction(new BaseDialog.ClickAction() {
                    @Override
                    public boolean onClick() {
                        UserAuthService.get().enableStartAuth(UserAuthViewModel.this.launcher(), AccountAuthScene.DIALOG_BEFORE_PACKAGE_ENABLE);
                        return super.onClick();
                    }
                });
                // The callback can run for the initial check and again for each matching change
                // event, so this guard keeps a visible dialog from being shown a second time.
                if (!UserAuthViewModel.this.isShown(dialog)) {
                    UserAuthViewModel.this.show(dialog);
                }
            }
        });
    }

    private void checkAuth(Action2 action) {
        // 使用监听注册的方式
        VSimInfoListener listener = new VSimInfoListener() {
            @Override
            protected void onVSimInfoChanged(VSimInfo info) {
                if (needAuth(info)) {
                    action.call();
                }
            }
        };
        VSimDataSupplier.getInstance().addListener(listener);
        // Unregisters on destroy so the supplier stops calling needAuth and the callback for a
        // view model that is gone.
        onDestroy(() -> removeVSimListener(listener));

        // Checks the VSim info held right now, so an auth state that already exists at
        // construction shows the dialog without waiting for a change event.
        if (needAuth(VSimDataSupplier.getInstance().getVSimInfo())) {
            action.call();
        } else {
            Logger.debug(LOG_TAG, "checkAuth: no need Auth");
        }
    }

    private static void removeVSimListener(VSimInfoListener listener) {
        VSimDataSupplier.getInstance().removeListener(listener);
    }

    /**
     * Both the VSim state and the UserAuthService check must agree; info must not be null.
     */
    private boolean needAuth(VSimInfo info) {
        // The && short-circuits, so UserAuthService and the device model are consulted only when
        // the VSim state is an auth state.
        return VSimStateUtils.isAuthState(info.getState())
                && UserAuthService.get().needAuth(ClientInfoProvider.get().getDeviceModel());
    }
}
