/*
 * Collects a new account password twice, checks it locally, and sends a reset request that also
 * carries the account name, verification code and site id from the launching intent. onCreate
 * hands off to initViews, which reads those extras, picks the setup-wizard or regular layout, and
 * wires the text watchers and the submit and show-password listeners, each built around this
 * activity. validatePasswords sets error messages on the fields as it runs. Within this class,
 * resetPassword is called only through the static accessor.
 */
package com.huawei.hwid.ui.common.password;

import android.content.Intent;
import android.content.res.Configuration;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.EditText;
import android.widget.LinearLayout;
import android.widget.TextView;

import com.huawei.hwid.core.model.http.RequestManager;
import com.huawei.hwid.core.model.http.request.ResetPasswordRequest;
import com.huawei.hwid.core.util.PasswordUtil;
import com.huawei.hwid.core.util.ResourceLoader;
import com.huawei.hwid.core.util.log.HwLog;
import com.huawei.hwid.ui.common.BaseActivity;
import com.huawei.hwid.ui.common.UiUtil;

public class ResetPwdByPhoneNumberActivity extends BaseActivity {
    private Button nextButton;
    private Button backButton;
    /**
     * Package-private, like the confirm field, the display view and hwidAccount, so classes in
     * this package can read them directly.
     */
    EditText passwordInput;
    EditText confirmPasswordInput;
    TextView displayPassView;
    private LinearLayout displayPassLayout;
    /**
     * Account name from the "hwid" extra; it is sent with the request and compared against the new
     * password.
     */
    String hwidAccount;
    /**
     * Overwritten from the "siteId" extra in initViews, where 0 is also the fallback when the
     * extra is absent.
     */
    private int siteId = 0;
    private String verifyCode;
    private View.OnClickListener displayPassClickListener = new DisplayPassClickListener(this);
    private View.OnClickListener submitClickListener = new SubmitClickListener(this);

    // Lets the helper classes of this package start the reset request.
    static void access$2800(ResetPwdByPhoneNumberActivity activity, String loginPasswd) {
        activity.resetPassword(loginPasswd);
    }

    /**
     * Returns true only when both fields pass every rule; an empty or missing field returns false
     * at once without setting any error text. Character and length errors are set on each field
     * independently, then the mismatch, same-as-account and strength checks run in that order, and
     * the first that fails ends the method. Example: "abc" in both fields gives two too-short
     * errors and false; a matching 40-character pair of valid characters reaches the strength
     * check, fails on length over 32, and both fields are cleared.
     */
    final boolean validatePasswords() {
        if (this.passwordInput == null || this.confirmPasswordInput == null || this.passwordInput.length() <= 0 || this.confirmPasswordInput.length() <= 0) {
            return false;
        }
        String password = this.passwordInput.getText().toString();
        String confirmPassword = this.confirmPasswordInput.getText().toString();
        boolean isPassed;
        if (!PasswordUtil.isValidChars(new String[]{password})) {
            this.passwordInput.setError(getString(ResourceLoader.getStringId(this, "CS_password_input_invalid")));
            HwLog.e("ResetPwdByPhoneNumberActivity", "the password is invalid");
            isPassed = false;
        } else if (this.passwordInput.length() < 8 && this.passwordInput.length() > 0) {
            this.passwordInput.setError(getString(ResourceLoader.getStringId(this, "CS_password_too_short_new")));
            HwLog.e("ResetPwdByPhoneNumberActivity", "the password is short");
            isPassed = false;
        } else {
            isPassed = true;
        }
        // The confirmation field is checked even when the password already failed, so both show their errors
        if (!PasswordUtil.isValidChars(new String[]{confirmPassword})) {
            this.confirmPasswordInput.setError(getString(ResourceLoader.getStringId(this, "CS_password_input_invalid")));
            HwLog.e("ResetPwdByPhoneNumberActivity", "the confirm password is invalid");
            isPassed = false;
        } else if (this.confirmPasswordInput.length() < 8 && this.confirmPasswordInput.length() > 0) {
            this.confirmPasswordInput.setError(getString(ResourceLoader.getStringId(this, "CS_password_too_short_new")));
            HwLog.e("ResetPwdByPhoneNumberActivity", "the confirm password is short");
            isPassed = false;
        }
        // A mismatch keeps both entries so the user can correct the confirmation; the failures
        // below instead clear both fields and move focus back to the password.
        if (isPassed && this.passwordInput.length() >= 8 && this.confirmPasswordInput.length() >= 8 && !password.equals(confirmPassword)) {
            this.confirmPasswordInput.setError(getString(ResourceLoader.getStringId(this, "CS_input_password_is_different")));
            HwLog.e("ResetPwdByPhoneNumberActivity", "the confirm password is not same as password");
            return false;
        } else if (isPassed && PasswordUtil.isSameAsAccount(this.hwidAccount, password)) {
            this.passwordInput.setText("");
            this.confirmPasswordInput.setText("");
            this.passwordInput.setError(getString(ResourceLoader.getStringId(this, "CS_pwd_not_same_as_account_new")));
            this.passwordInput.requestFocus();
            HwLog.e("ResetPwdByPhoneNumberActivity", "the password cannot same as aaccount name");
            return false;
        } else if (isPassed && (password.length() > 32 || !PasswordUtil.checkComplexity(password) || !PasswordUtil.checkRepetition(password) || !PasswordUtil.checkSequence(password))) {
            this.passwordInput.setText("");
            this.confirmPasswordInput.setText("");
            this.passwordInput.setError(getString(ResourceLoader.getStringId(this, "CS_password_rule")));
            this.passwordInput.requestFocus();
            HwLog.e("ResetPwdByPhoneNumberActivity", "the password cannot too simple or too long");
            return false;
        } else {
            if (isPassed) {
                return true;
            }
            return false;
        }
    }

    /**
     * The request carries the stored account, verification code and site id with an empty Bundle;
     * ResetPwdCallback, wrapped by createRequestHandler, receives the response, and
     * showDialog(null) is called only after the request is handed to RequestManager.
     */
    private void resetPassword(String loginPasswd) {
        Bundle bundle = new Bundle();
        ResetPasswordRequest request = new ResetPasswordRequest(this, this.hwidAccount, loginPasswd, this.verifyCode, this.siteId, bundle);
        RequestManager.sendRequest(this, request, null, createRequestHandler(new ResetPwdCallback(this, this, request)));
        showDialog(null);
    }

    private void initViews() {
        // Missing "hwid" or "verifycode" extras leave those fields null.
        Intent intent = getIntent();
        this.hwidAccount = intent.getStringExtra("hwid");
        this.siteId = intent.getIntExtra("siteId", 0);
        this.verifyCode = intent.getStringExtra("verifycode");
        if (isOobeMode()) {
            // Window features must be requested before setContentView, so this call comes first in
            // the setup-wizard branch.
            requestWindowFeature(1);
            setContentView(ResourceLoader.getLayoutId(this, "oobe_set_password"));
            TextView headerTextView = (TextView) findViewById(ResourceLoader.getViewId(this, "title_view"));
            UiUtil.applyTitleStyle(this, headerTextView);
            // The setup-wizard layout has its own next and back buttons; the next button is
            // relabelled with the platform OK string and gets the submit listener below.
            this.nextButton = (Button) findViewById(ResourceLoader.getViewId(this, "btn_next"));
            this.backButton = (Button) findViewById(ResourceLoader.getViewId(this, "btn_back"));
            this.nextButton.setText(android.R.string.ok);
            this.backButton.setOnClickListener(new BackClickListener(this));
        } else {
            // In the regular layout the submit button has a different view id and there is no back
            // button, so backButton stays null outside setup-wizard mode.
            setActionBarTitle(ResourceLoader.getStringId(this, "CS_set_password"), ResourceLoader.getDrawableId(this, "cs_actionbar_icon"));
            setContentView(ResourceLoader.getLayoutId(this, "cs_set_password"));
            this.nextButton = (Button) findViewById(ResourceLoader.getViewId(this, "btn_submit"));
        }
        // Both layouts must provide these ids, plus display_pass and display_pass_layout, since
        // the views are dereferenced right away.
        this.passwordInput = (EditText) findViewById(ResourceLoader.getViewId(this, "input_password"));
        this.confirmPasswordInput = (EditText) findViewById(ResourceLoader.getViewId(this, "confirm_password"));
        this.passwordInput.setHint(ResourceLoader.getStringId(this, "CS_input_password"));
        this.passwordInput.requestFocus();
        // The watchers are not stored in fields; each constructor receives the activity and the
        // field it is built for.
        new PasswordTextWatcher(this, this, this.passwordInput);
        new ConfirmPasswordTextWatcher(this, this, this.confirmPasswordInput);
        this.nextButton.setOnClickListener(this.submitClickListener);
        this.displayPassView = (TextView) findViewById(ResourceLoader.getViewId(this, "display_pass"));
        this.displayPassLayout = (LinearLayout) findViewById(ResourceLoader.getViewId(this, "display_pass_layout"));
        this.displayPassLayout.setOnClickListener(this.displayPassClickListener);
    }

    @Override
    public void onBackPressed() {
        try {
            // An exception thrown by the superclass while handling Back is logged at debug level
            // and swallowed, so pressing Back does not crash the app.
            super.onBackPressed();
        } catch (Exception e) {
            HwLog.d("ResetPwdByPhoneNumberActivity", "catch Exception throw by FragmentManager!", e);
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        initViews();
    }

    @Override
    public void onConfigurationChanged(Configuration newConfig) {
        super.onConfigurationChanged(newConfig);
    }
}
