/*
 * Opens the diagnosis page the way a user reaches it. Starting from a set-up
 * CustomServicesActivity, startDiagnose records an intent, and the page is then built from that
 * intent. bindingOf recovers the data binding of the content's root view, and each test drives
 * either the bound views or a fresh view model. The tests check the title in the included app bar,
 * the switch fragment, how the title colour and text follow the view model, and that confirming
 * the item's dialog leaves no notification jump in progress.
 */
package com.huawei.hiskytone.ui;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertFalse;
import static org.junit.Assert.assertNotNull;
import static org.junit.Assert.assertTrue;
import static org.robolectric.Shadows.shadowOf;

import android.app.AlertDialog;
import android.app.Application;
import android.content.DialogInterface;
import android.content.Intent;
import android.os.Looper;
import android.view.ViewGroup;

import androidx.core.content.ContextCompat;
import androidx.databinding.DataBindingUtil;

import com.huawei.hiskytone.R;
import com.huawei.hiskytone.base.service.notify.cache.NotifyJumpSwitch;
import com.huawei.hiskytone.databinding.SettingVsimLayoutBinding;
import com.huawei.hiskytone.databinding.UiTitleAppbarBinding;
import com.huawei.hiskytone.viewmodel.DiagnoseGlobalDataViewModel;
import com.huawei.hicloud.vsim.switches.AppSwitchType;
import com.huawei.hms.network.networkkit.api.CountryCodeProvider;
import com.huawei.hms.network.networkkit.api.SwitchManager;
import com.huawei.skytone.framework.ability.context.ContextUtils;

import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.Robolectric;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.android.controller.ActivityController;
import org.robolectric.shadows.ShadowAlertDialog;

/**
 * The VSim self-diagnosis page that the diagnose jump opens: its layout binds through the ui
 * mapper, with the app bar of its include, and follows its view model.
 */
@RunWith(RobolectricTestRunner.class)
public class DiagnoseGlobalDataActivityTest {
    private ActivityController<DiagnoseGlobalDataActivity> open(Application app) {
        // The context is set before SwitchManager and CountryCodeProvider are used.
        ContextUtils.init(app);
        // A user reaches the diagnosis after agreeing to the privacy statement.
        SwitchManager.get().setSwitch(true, AppSwitchType.USERAGREEMENT, CountryCodeProvider.get().getCountryCode());
        // setup() takes the caller through create, start and resume, so it is a running activity
        // when startDiagnose is called on it.
        CustomServicesActivity caller = Robolectric.buildActivity(CustomServicesActivity.class,
            new Intent(app, CustomServicesActivity.class)).setup().get();
        HelpAndCustomServicesHelper.getInstance().startDiagnose(caller, null);
        // Robolectric only records started intents and does not launch them. The recorded intent
        // is taken here and checked for the expected target class.
        Intent started = shadowOf(caller).getNextStartedActivity();
        assertEquals(DiagnoseGlobalDataActivity.class.getName(), started.getComponent().getClassName());
        // Building from the recorded intent passes along whatever extras startDiagnose put in it.
        ActivityController<DiagnoseGlobalDataActivity> controller =
            Robolectric.buildActivity(DiagnoseGlobalDataActivity.class, started).setup();
        // Runs the tasks the activity posted to the main looper during setup, so that views and
        // fragments are in place before any assertion.
        shadowOf(Looper.getMainLooper()).idle();
        return controller;
    }

    private static SettingVsimLayoutBinding bindingOf(DiagnoseGlobalDataActivity screen) {
        // The content frame's first child is the root view given to setContentView. getBinding
        // returns null unless that root was inflated through data binding.
        ViewGroup content = screen.findViewById(android.R.id.content);
        return DataBindingUtil.getBinding(content.getChildAt(0));
    }

    @Test
    public void diagnoseJumpOpensBoundPage() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<DiagnoseGlobalDataActivity> controller = open(app);
        DiagnoseGlobalDataActivity screen = controller.get();

        SettingVsimLayoutBinding binding = bindingOf(screen);
        assertNotNull(binding);
        // findBinding walks up from navigation_back to the nearest bound view, which gives the app
        // bar include's own binding rather than the page's binding.
        UiTitleAppbarBinding appBar = DataBindingUtil.findBinding(screen.findViewById(R.id.navigation_back));
        assertNotNull(appBar);
        assertEquals(app.getString(R.string.setting_global_traffic_data_text_title), appBar.titleText.getText().toString());
        assertTrue(screen.getSupportFragmentManager().findFragmentById(R.id.fragment_vsimswitchbtn)
            instanceof VSimSwitchBtnFragment);
        // Ends the lifecycle so the activity does not stay alive into the next test.
        controller.pause().stop().destroy();
    }

    @Test
    public void followsSwitchAndTextOfViewModel() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<DiagnoseGlobalDataActivity> controller = open(app);
        SettingVsimLayoutBinding binding = bindingOf(controller.get());
        // A fresh view model replaces the page's own, so the asserted colours and text come only
        // from the setters called here.
        DiagnoseGlobalDataViewModel viewModel = new DiagnoseGlobalDataViewModel();
        binding.setViewModel(viewModel);

        viewModel.setSwitchOn(false);
        viewModel.setText("traffic");
        // Bound changes are applied lazily, and executePendingBindings applies them synchronously
        // before the views are read.
        binding.executePendingBindings();
        assertEquals(ContextCompat.getColor(app, R.color.emui_primary_disable), binding.titleView.getCurrentTextColor());
        assertEquals("traffic", binding.contentOne.getText().toString());

        viewModel.setSwitchOn(true);
        binding.executePendingBindings();
        assertEquals(ContextCompat.getColor(app, R.color.h_textColorPrimary), binding.titleView.getCurrentTextColor());
        controller.pause().stop().destroy();
    }

    @Test
    public void initLeavesNotificationJumpOpen() {
        Application app = RuntimeEnvironment.getApplication();
        ActivityController<DiagnoseGlobalDataActivity> controller = open(app);
        // The click may post its work, so the looper is drained before the dialog is looked up.
        bindingOf(controller.get()).itemLayout.performClick();
        shadowOf(Looper.getMainLooper()).idle();
        AlertDialog confirm = ShadowAlertDialog.getLatestAlertDialog();
        assertNotNull(confirm);

        // Pressing the positive button and draining the looper runs the confirm path to completion
        // before the jump flag is read.
        confirm.getButton(DialogInterface.BUTTON_POSITIVE).performClick();
        shadowOf(Looper.getMainLooper()).idle();
        assertFalse(NotifyJumpSwitch.isJumpInProgress());
        controller.pause().stop().destroy();
    }
}
