/*
 * Lets a signed-in user type an 18-character alphanumeric redemption code and submit it to the
 * server. onCreate binds the layout to TakeCardViewModel and sets up the input field, and
 * observeViewModel reacts to three view-model events: submit a code, open the coupon tab, or reset
 * to enter another code. A submitted code is checked locally first; takeCard then calls the server
 * on GlobalExecutor and reports the outcome through LiveData postValue or runOnUiThread. The input
 * field and the lazily built progress dialog are used from both the UI thread and the worker.
 */
package com.huawei.hiskytone.ui;

import android.app.Activity;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.view.Window;
import android.view.inputmethod.InputMethodManager;

import androidx.lifecycle.Observer;

import com.huawei.android.vsim.interfaces.ServerInterface;
import com.huawei.android.vsim.interfaces.message.TakePresentCardRsp;
import com.huawei.hicloud.databinding.DataBindingExUtils;
import com.huawei.hicloud.databinding.viewmodel.ViewModelProviderEx;
import com.huawei.hiskytone.R;
import com.huawei.hiskytone.ServiceManager;
import com.huawei.hiskytone.databinding.ActivityTakeCardBinding;
import com.huawei.hiskytone.databinding.BaseEventHandler;
import com.huawei.hiskytone.viewmodel.TakeCardViewModel;
import com.huawei.hiskytone.widget.AllCapTransformationMethod;
import com.huawei.hiskytone.widget.FormatTextWatcher;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.event.Dispatcher;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.SimpleProgressDialog;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.ScreenUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.framework.utils.ViewUtils;

import huawei.widget.HwEditText;

import java.util.Locale;

/**
 * 领取兑换码Activity
 */
public class TakeCardActivity extends UiBaseActivity {
    /**
     * Stays null if the layout has no HwEditText with the password id; onCreate then skips the
     * transformation and watcher setup.
     */
    private HwEditText passwordInput;
    /**
     * Created on the first submit and reused for later ones; the worker in takeCard dismisses it
     * once the server call returns.
     */
    private SimpleProgressDialog progressDialog;

    @Override
    public void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        setFullScreen(true);
        requestWindowFeature(Window.FEATURE_NO_TITLE);
        Logger.debug(TakeCardActivity.class.getSimpleName(), "onCreate");
        final ActivityTakeCardBinding binding = DataBindingExUtils.setContentView(this, R.layout.activity_take_card);
        // With no binding, onCreate stops here, so no observers are registered and passwordInput
        // stays null.
        if (binding == null) {
            return;
        }
        final TakeCardViewModel viewModel = ViewModelProviderEx.of(this).get(TakeCardViewModel.class);
        // Observers use this activity as lifecycle owner, so they stop delivering events once it
        // is destroyed.
        observeViewModel(viewModel);
        binding.setViewModel(viewModel);
        passwordInput = ViewUtils.findViewOfType(binding.getRoot(), R.id.password, HwEditText.class);
        if (passwordInput != null) {
            // A transformation method changes only the displayed text, so the text read back can
            // still hold lowercase letters; the submit path uppercases it itself.
            passwordInput.setTransformationMethod(new AllCapTransformationMethod(true));
            FormatTextWatcher formatWatcher = new FormatTextWatcher(passwordInput, viewModel);
            passwordInput.addTextChangedListener(formatWatcher);
        }
        binding.setEventHandler(new BaseEventHandler(this));
    }

    /**
     * Each observed event carries no value; only the fact that it fired matters.
     */
    private void observeViewModel(final TakeCardViewModel viewModel) {
        viewModel.getLauncherActivityEvent().getTakeCardResult().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                Logger.debug(TakeCardActivity.class.getSimpleName(), "getTakeCard");
                // Login is checked before the input is read, so a signed-out user gets the token
                // message even when the code is malformed.
                if (!ServiceManager.getHwIDService().isLogin()) {
                    Logger.warn(TakeCardActivity.class.getSimpleName(), "hwIDLogined invalid");
                    ToastUtils.showShortToastRes(R.string.servicetoken_invalid);
                    return;
                }
                String str = ViewUtils.getEditTextString(passwordInput);
                if (StringUtils.isEmpty(str)) {
                    showExchangeCodeError(viewModel);
                    return;
                }
                // Spaces are stripped before the length check, so "ABCD EFGH IJKL MNOP QR" (22
                // characters with 4 spaces) becomes 18 and passes.
                str = str.replaceAll(" ", "");
                boolean isRightNum = str.length() == 18;
                Logger.info(TakeCardActivity.class.getSimpleName(), "cardPassword length is: " + str.length()
                        + ", isRightNum is: " + isRightNum);
                // Both checks must hold; an 18-character string containing '-' fails the pattern
                // and shows the exchange-code error.
                if (isAlphanumeric(str) && isRightNum) {
                    // 兑换码转为大写
                    String cardPassword = str.toUpperCase(Locale.ROOT);
                    Logger.debug(TakeCardActivity.class.getSimpleName(), "cardPassword is ready");
                    takeCard(viewModel, cardPassword);
                } else {
                    showExchangeCodeError(viewModel);
                }
            }
        });

        viewModel.getLauncherActivityEvent().getGoPackagesResult().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                Logger.debug(TakeCardActivity.class.getSimpleName(), "getGoPackages");
                CouponTabActivtiy.startCouponTab(TakeCardActivity.this, 0, false);
            }
        });

        viewModel.getLauncherActivityEvent().getContinueTakeResult().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void unused) {
                Logger.debug(TakeCardActivity.class.getSimpleName(), "getContinueTake");
                // Clears the error state and empties the field so another code can be entered on
                // the same screen.
                viewModel.getShowData().setTrue();
                viewModel.getShowError().setValue(false);
                ViewUtils.setTextValue(passwordInput, "");
            }
        });
    }

    /**
     * Accepts only ASCII letters and digits, at least one of them: "ab12" matches, while "" or
     * "é1" do not.
     */
    private static boolean isAlphanumeric(String str) {
        String regex = "^[a-z0-9A-Z]+$";
        return str.matches(regex);
    }

    /**
     * Shows a blocking progress dialog, then sends the code from a worker thread and turns the
     * server response into view-model state or a toast.
     */
    private void takeCard(final TakeCardViewModel viewModel, final String cardPassword) {
        if (progressDialog == null) {
            // Neither a touch outside nor the back key can cancel the dialog, so the screen stays
            // blocked until the request finishes.
            progressDialog = new SimpleProgressDialog()
                    .setMessage(ResUtils.getString(R.string.vsim_loading_text))
                    .allowCanceledOnTouchOutside(false).allowCancel(false);
        }
        progressDialog.show(this);
        // The server call runs off the UI thread; results reach the view through postValue or
        // runOnUiThread.
        GlobalExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                TakePresentCardRsp rsp = ServerInterface.getInstance().takePresentCard(cardPassword);
                if (progressDialog != null) {
                    progressDialog.dismiss();
                }
                // A null response is shown as the network error title rather than a toast.
                if (rsp == null) {
                    viewModel.getCardTitle().postValue(ResUtils.getString(R.string.take_card_error_net));
                    viewModel.getShowError().postValue(true);
                    Logger.error(TakeCardActivity.class.getSimpleName(), "takeCard rsp is null. ");
                    return;
                }
                final int rspCode = rsp.getCode();
                Logger.info(TakeCardActivity.class.getSimpleName(), "takeCard rspCode : " + rspCode);
                // Code 0 is the only success path: it hides the keyboard, swaps the error state
                // for the success state and fires Dispatcher event 139 with no payload.
                if (rspCode == 0) {
                    hideInputKeyboard(passwordInput);
                    viewModel.getShowError().postValue(false);
                    viewModel.getShowSucceed().postValue(true);
                    Dispatcher.getInstance().notifyEvent(139, null);
                } else {
                    // Any nonzero code is handled on the UI thread because handleTakeCardError
                    // changes the field background and shows toasts directly.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            passwordInput.getBackground();
                            // Runs on the UI thread, so the view and toast changes inside are safe.
                            handleTakeCardError(viewModel, rspCode);
                        }
                    });
                }
            }
        });
    }

    /**
     * Maps a nonzero server code to feedback; only 15014 to 15016 mark the field with the error
     * background and an inline title, while every other code shows just a toast.
     */
    private void handleTakeCardError(final TakeCardViewModel viewModel, int rspCode) {
        switch (rspCode) {
            case 15014:
            case 15015:
                ViewUtils.setBackground(passwordInput, ResUtils.getDrawable(R.drawable.card_code_error_bg));
                viewModel.getShowError().postValue(true);
                viewModel.getCardTitle().postValue(ResUtils.getString(R.string.take_card_error_invalid_code));
                break;
            // Same field marking as the two codes above, but with the frequent-errors title.
            case 15016:
                ViewUtils.setBackground(passwordInput, ResUtils.getDrawable(R.drawable.card_code_error_bg));
                viewModel.getShowError().postValue(true);
                viewModel.getCardTitle().postValue(ResUtils.getString(R.string.take_card_error_frequent_errors));
                break;
            case 15017:
                ToastUtils.showShortToastRes(R.string.take_card_is_refunded);
                break;
            case 10024:
            case 10025:
            case 90042:
            case 90047:
                ToastUtils.showShortToastRes(R.string.servicetoken_invalid);
                break;
            case 90000:
            case 90006:
            case 90013:
                ToastUtils.showShortToastRes(R.string.take_card_error_net);
                break;
            // Any code not listed, such as 12345, falls through to the generic exception toast.
            default:
                ToastUtils.showShortToastRes(R.string.take_card_exception);
        }
    }

    /**
     * Used for empty or malformed input before any server call, so the user gets the same inline
     * error without a request being made.
     */
    private void showExchangeCodeError(final TakeCardViewModel viewModel) {
        ViewUtils.setBackground(passwordInput, ResUtils.getDrawable(R.drawable.card_code_error_bg));
        viewModel.getShowError().postValue(true);
        viewModel.getCardTitle().postValue(ResUtils.getString(R.string.take_card_error_exchange_code));
    }

    /**
     * 领取兑换码界面
     *
     * @param activity 用于启动的Activity
     */
    public static void startTakeCardActivity(Activity activity) {
        // An invalid activity is only logged; nothing is started.
        if (!isActivityValid(activity)) {
            Logger.warn(TakeCardActivity.class.getSimpleName(), "startActivity activity is null.");
            return;
        }
        Intent intent = new Intent(activity, TakeCardActivity.class);
        startActivitySafely(activity, intent);
    }

    @Override
    public void onResume() {
        // Notch mode is turned off while the screen is visible and turned back on in onPause, each
        // time before the super call.
        ScreenUtils.setNotchMode(getWindow(), false);
        super.onResume();
    }

    @Override
    public void onPause() {
        ScreenUtils.setNotchMode(getWindow(), true);
        super.onPause();
    }

    private void hideInputKeyboard(View view) {
        Logger.info(TakeCardActivity.class.getSimpleName(), "hideInputKeyboard");
        if (view == null) {
            Logger.warn(TakeCardActivity.class.getSimpleName(), "hideInputKeyboard, view is null!");
            return;
        }
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager == null) {
            Logger.warn(TakeCardActivity.class.getSimpleName(), "hideInputKeyboard, manager is null!");
            return;
        }
        // Flags 0 means no special hide behaviour; the token comes from the given view, so the
        // view must be attached to a window for the call to act on it.
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }
}
