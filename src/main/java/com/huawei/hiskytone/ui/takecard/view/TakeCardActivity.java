/*
 * Shows the screen where the user types an 18-character card password to claim a gift card. The
 * view model's take-card live data acts as a trigger. Each emission checks the login state and the
 * typed password, then either marks the input as wrong or sends the uppercased password to
 * HiSkytoneFacade on GlobalExecutor behind a loading dialog. The result code decides between the
 * success dialog and an inline error or toast, and the worker posts those back to the UI thread.
 * The activity also toggles a window flag between resume and pause.
 */
package com.huawei.hiskytone.ui.takecard.view;

import android.content.Context;
import android.os.Bundle;
import android.view.View;
import android.view.inputmethod.InputMethodManager;
import android.widget.ImageView;

import androidx.lifecycle.Observer;

import com.huawei.hicloud.databinding.DataBindingExUtils;
import com.huawei.hicloud.databinding.viewmodel.ViewModelProviderEx;
import com.huawei.hicloud.easy.launcher.Launcher;
import com.huawei.hiskytone.annotation.StatisticPage;
import com.huawei.hiskytone.api.service.AccountService;
import com.huawei.hiskytone.china.ui.R;
import com.huawei.hiskytone.china.ui.databinding.ActivityTakeCardBinding;
import com.huawei.hiskytone.facade.HiSkytoneFacade;
import com.huawei.hiskytone.facade.message.TakePresentCardRsp;
import com.huawei.hiskytone.model.launch.CardPackagesTarget;
import com.huawei.hiskytone.ui.UiBaseActivity;
import com.huawei.hiskytone.ui.takecard.viewmodel.TakeCardViewModel;
import com.huawei.hiskytone.widget.CardPasswordWatcher;
import com.huawei.hiskytone.widget.PasswordTransformation;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.event.EventDispatcher;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.ui.BaseDialog;
import com.huawei.skytone.framework.ui.CustomDialog;
import com.huawei.skytone.framework.ui.LoadingDialog;
import com.huawei.skytone.framework.utils.ResUtils;
import com.huawei.skytone.framework.utils.StringUtils;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.framework.utils.ViewUtils;
import com.huawei.skytone.framework.utils.WindowUtils;
import com.huawei.skytone.widget.emui.EmuiEditText;

import java.util.Locale;

/**
 * 优惠卡领取页面
 *
 */
@StatisticPage("com.huawei.hiskytone.ui.TakeCardActivity")
public class TakeCardActivity extends UiBaseActivity {
    private static final String TAG = "TakeCardActivity";

    /** 逐字符串匹配数字与字母 **/
    private static final String PASSWORD_REGEX = "^[a-z0-9A-Z]+$";
    /**
     * Looked up in onCreate from the binding's root; stays null if the layout has no password view
     * of that type.
     */
    private EmuiEditText passwordEdit;
    /**
     * Created on the first request and reused for later ones; the worker thread dismisses it once
     * the facade call returns.
     */
    private LoadingDialog loadingDialog;

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        Logger.d(TAG, (Object) "onCreate");
        ActivityTakeCardBinding binding =
                (ActivityTakeCardBinding) DataBindingExUtils.setContentView(this, R.layout.activity_take_card);
        // Without a binding, onCreate returns before creating the view model, so nothing observes
        // the take-card trigger.
        if (binding == null) {
            return;
        }
        TakeCardViewModel viewModel = ViewModelProviderEx.of(this).get(TakeCardViewModel.class);
        observeTakeCard(viewModel);
        binding.setViewModel(viewModel);
        // 卡密码输入框：设置显示方式并监听输入
        passwordEdit = ViewUtils.findViewById(binding.getRoot(), R.id.password, EmuiEditText.class);
        if (passwordEdit != null) {
            passwordEdit.setTransformationMethod(new PasswordTransformation(true));
            passwordEdit.addTextChangedListener(new CardPasswordWatcher(passwordEdit, viewModel));
        }

    }

    private void observeTakeCard(TakeCardViewModel viewModel) {
        // The payload is Void, so the emission only signals a take-card attempt; all input is read
        // from passwordEdit at that moment.
        viewModel.getTakeCardState().getTakeCardLiveData().observe(this, new Observer<Void>() {
            @Override
            public void onChanged(Void aVoid) {
                Logger.d(TAG, (Object) "getTakeCard");
                // A user who is not logged in gets a toast and the input is never read or
                // validated.
                if (!AccountService.getInstance().isLogined()) {
                    Logger.w(TAG, "hwIDLogined invalid");
                    ToastUtils.show(R.string.servicetoken_invalid);
                    return;
                }
                String cardPassword = ViewUtils.getText(passwordEdit);
                if (StringUtils.isEmpty(cardPassword)) {
                    showExchangeCodeError(viewModel);
                    return;
                }
                // Spaces are removed before the length check. For example, "ABCDEF 123456 GHIJKL"
                // (20 characters) becomes 18 characters and passes, while 17 characters without
                // spaces fails.
                cardPassword = cardPassword.replaceAll(" ", "");
                boolean isRightNum = cardPassword.length() == 18;
                Logger.i(TAG, "cardPassword length is: " + cardPassword.length()
                        + ", isRightNum is: " + isRightNum);
                // The password is valid only when it is both all ASCII letters/digits and exactly
                // 18 long. Uppercasing with Locale.ROOT keeps the letters unchanged by
                // locale-specific rules such as the Turkish dotted i.
                if (isAlphanumeric(cardPassword) && isRightNum) {
                    cardPassword = cardPassword.toUpperCase(Locale.ROOT);
                    Logger.d(TAG, (Object) "cardPassword is valid");
                    requestTakeCard(viewModel, cardPassword);
                } else {
                    showExchangeCodeError(viewModel);
                }
            }
        });
    }

    /**
     * String.matches must match the whole string, and the anchored pattern requires at least one
     * character, so any space or symbol fails.
     */
    private static boolean isAlphanumeric(String str) {
        return str.matches(PASSWORD_REGEX);
    }

    /**
     * 领取优惠卡
     *
     * @param viewModel 页面ViewModel
     * @param cardPassword 卡密码 字母数字
     */
    private void requestTakeCard(TakeCardViewModel viewModel, final String cardPassword) {
        // The dialog can't be cancelled by back or by touch, so the user can't leave it while the
        // request is running.
        if (loadingDialog == null) {
            loadingDialog = new LoadingDialog()
                    .setMessage(ResUtils.getString(R.string.vsim_loading_text))
                    .setCancelable(false)
                    .setCanceledOnTouchOutside(false);
        }
        loadingDialog.show(this);
        // The facade call runs on GlobalExecutor instead of the UI thread. The dialog is dismissed
        // as soon as it returns, before the result is looked at.
        GlobalExecutor.getInstance().execute(new Runnable() {
            @Override
            public void run() {
                TakePresentCardRsp response = HiSkytoneFacade.getInstance().takePresentCard(cardPassword);
                if (loadingDialog != null) {
                    loadingDialog.dismiss();
                }
                // A null response is shown as a network error. postValue is used because this
                // still runs on the worker thread.
                if (response == null) {
                    viewModel.getErrorMessage().postValue(ResUtils.getString(R.string.take_card_error_net));
                    viewModel.getErrorVisible().postValue(true);
                    Logger.e(TAG, "takeCard rsp is null. ");
                    return;
                }
                // Code 0 means success. Every other code goes to handleTakeCardError on the UI
                // thread.
                final int rspCode = response.getCode();
                Logger.i(TAG, "takeCard rspCode : " + rspCode);
                if (rspCode == 0) {
                    // On code 0 the keyboard is hidden, the error is cleared, the success dialog
                    // is shown and event 139 is sent, all on the UI thread.
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            hideInputKeyboard(passwordEdit);
                            viewModel.getErrorVisible().postValue(false);
                            showSuccessDialog();
                            EventDispatcher.getInstance().send(139, (Bundle) null);
                        }
                    });
                } else {
                    runOnUiThread(new Runnable() {
                        @Override
                        public void run() {
                            passwordEdit.getBackground();
                            // Runs on the UI thread, so the toasts and background changes inside
                            // are safe.
                            handleTakeCardError(viewModel, rspCode);
                        }
                    });
                }
            }
        });
    }

    /**
     * Maps a non-zero result code to feedback. 15014/15015 and 15016 mark the input with the error
     * background and an inline message: invalid code, or too many errors. The other listed codes
     * show a toast: token invalid, refunded card, or network error. Any unlisted code, e.g. 12345,
     * shows the generic exception toast.
     */
    private void handleTakeCardError(TakeCardViewModel viewModel, int rspCode) {
        switch (rspCode) {
            case 10024:
            case 10025:
            case 90042:
            case 90047:
                ToastUtils.show(R.string.servicetoken_invalid);
                break;
            // 卡密码不合法提醒
            case 15014:
            case 15015:
                ViewUtils.setBackground(passwordEdit, ResUtils.getDrawable(R.drawable.card_code_error_bg));
                viewModel.getErrorVisible().postValue(true);
                viewModel.getErrorMessage().postValue(ResUtils.getString(R.string.take_card_error_invalid_code));
                break;
            // 错误次数过多
            case 15016:
                ViewUtils.setBackground(passwordEdit, ResUtils.getDrawable(R.drawable.card_code_error_bg));
                viewModel.getErrorVisible().postValue(true);
                viewModel.getErrorMessage().postValue(ResUtils.getString(R.string.take_card_error_frequent_errors));
                break;
            case 15017:
                ToastUtils.show(R.string.take_card_is_refunded);
                break;
            // 网络异常
            case 90000:
            case 90006:
            case 90013:
                ToastUtils.show(R.string.take_card_error_net);
                break;
            default:
                ToastUtils.show(R.string.take_card_exception);
                break;
        }
    }

    /**
     * Used for local validation failures (empty input, wrong length, non-alphanumeric). Its
     * message is take_card_error_exchange_code, which differs from the server-side invalid-code
     * message used for 15014/15015.
     */
    private void showExchangeCodeError(TakeCardViewModel viewModel) {
        // 卡密码不合法提醒
        ViewUtils.setBackground(passwordEdit, ResUtils.getDrawable(R.drawable.card_code_error_bg));
        viewModel.getErrorVisible().postValue(true);
        viewModel.getErrorMessage().postValue(ResUtils.getString(R.string.take_card_error_exchange_code));
    }

    @Override
    protected void onResume() {
        // Passes false while the screen is in the foreground and true on pause, so the flag
        // changes only for the time this page is visible.
        WindowUtils.setWindowFlag(getWindow(), false);
        super.onResume();
    }

    @Override
    protected void onPause() {
        WindowUtils.setWindowFlag(getWindow(), true);
        super.onPause();
    }

    /**
     * Uses the given view's window token. It returns quietly if the view or the input method
     * service is missing.
     */
    private void hideInputKeyboard(View view) {
        Logger.i(TAG, "hideInputKeyboard");
        if (view == null) {
            Logger.w(TAG, "hideInputKeyboard, view is null!");
            return;
        }
        InputMethodManager manager = (InputMethodManager) getSystemService(Context.INPUT_METHOD_SERVICE);
        if (manager == null) {
            Logger.w(TAG, "hideInputKeyboard, manager is null!");
            return;
        }
        manager.hideSoftInputFromWindow(view.getWindowToken(), 0);
    }

    private void showSuccessDialog() {
        // The success dialog offers two ways out. Positive opens the card packages page and
        // finishes this activity. Negative clears the password so another card can be entered.
        View successView =  ViewUtils.inflate(R.layout.take_card_success_dialog);
        ImageView takeSuccessImg = ViewUtils.findViewById(successView, R.id.take_success_img, ImageView.class);
        takeSuccessImg.setBackground(ResUtils.getDrawable(R.drawable.img_giftcard));
        CustomDialog dialog = new CustomDialog().setView(successView);
        dialog.setNegative(ResUtils.getString(R.string.take_card_complete));
        dialog.setPositive(ResUtils.getString(R.string.go_card_packages));
        dialog.setPositiveAction(new BaseDialog.OnAction() {
            @Override
            public boolean onAction() {
                Launcher.of(TakeCardActivity.this)
                        .target(new CardPackagesTarget()
                                .setTabIndex(Integer.valueOf(0))
                                .setCheckLogin(false))
                        .autoFinish()
                        .launch();
                return super.onAction();
            }
        });
        dialog.setNegativeAction(new BaseDialog.OnAction() {
            @Override
            public boolean onAction() {
                ViewUtils.setText((View) passwordEdit, (CharSequence) "");
                return super.onAction();
            }
        });
        dialog.show(this);
    }
}
