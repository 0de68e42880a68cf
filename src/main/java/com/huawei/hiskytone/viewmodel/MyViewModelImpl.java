/*
 * Binds the My tab's click actions in the constructor. Three of them open launcher target paths
 * through activateAndJump, each tagged with the MyFragment class name as the page-child extra. The
 * fourth fires the notify event for the fragment. The class also offers the signed-in
 * child-account check and one shared action that fires the dismiss event.
 */
package com.huawei.hiskytone.viewmodel;

import android.content.Intent;

import com.huawei.hicloud.databinding.action.ClickActionWrapper;
import com.huawei.hive.core.Hive;
import com.huawei.skytone.framework.ability.concurrent.Action0;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.hms.HmsService;
import com.huawei.skytone.hms.hwid.model.HwAccount;

/**
 * Base view model of the "My" tab (written from its caller MyViewModelChinaImpl, which rebinds the
 * item actions to its own pages): opens the pages of the items the flavour keeps, and gives the
 * flavour the child-account check, the launch intent and the call action it uses.
 */
public class MyViewModelImpl extends MyViewModel {
    private static final String TAG = "MyViewModelImpl";

    /**
     * Intent extra key whose value is the canonical name of the fragment that opened the page.
     */
    private static final String EXTRA_PAGE_CHILD = "currentPageChild";

    /**
     * Created once per view model, so getCallAction always returns the same instance.
     */
    private final Action0 callAction = () -> getDismissEvent().call();

    public MyViewModelImpl() {
        settingsAction = new ClickActionWrapper<>(aVoid -> activateAndJump("order_record"));
        refreshAction = new ClickActionWrapper<>(aVoid -> activateAndJump("coupon_tab"));
        aboutAction = new ClickActionWrapper<>(aVoid -> activateAndJump("AboutActivity"));
        // The title bar's VSim-only entry beside the search: the fragment opens help and customer service
        // on this event (guess: nothing else fires it, and no flavour binds this entry).
        closeAction = new ClickActionWrapper<>(aVoid -> getNotifyEvent().call());
    }

    /**
     * A signed-in child account may not open the paid pages.
     */
    protected boolean checkChildAccount() {
        HmsService hms = Hive.INST.route(HmsService.class);
        // Not being signed in counts as not a child account. The cached account is read without a
        // refresh, so an empty cache also gives false.
        if (!hms.isHwIDLogined()) {
            return false;
        }
        HwAccount account = hms.getHwAccountFromCache();
        return account != null && account.isChild();
    }

    /**
     * Opens the page of a launcher target path, telling it that it was opened from this tab.
     */
    protected void activateAndJump(String targetPath) {
        Logger2.info(TAG, "jump to " + targetPath);
        // The fragment name is always MyFragment's, whichever action starts the jump.
        launcher().target(targetPath).with(createIntent(com.huawei.hiskytone.ui.MyFragment.class.getCanonicalName()))
            .launch();
    }

    protected Intent createIntent(String fragmentName) {
        return new Intent().putExtra(EXTRA_PAGE_CHILD, fragmentName);
    }

    /**
     * The message channel is not connected: the fragment registers its activity with it, which
     * connects it.
     */
    protected Action0 getCallAction() {
        return callAction;
    }
}
