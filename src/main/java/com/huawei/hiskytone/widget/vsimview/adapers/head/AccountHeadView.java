/*
 * Login prompt view for the head card. It reuses AccountLoginView but supplies its own layout in
 * initView, and it adds a toast when login times out. All constructors chain to the three-argument
 * form, so every creation path reaches the parent constructor.
 */
package com.huawei.hiskytone.widget.vsimview.adapers.head;

import android.content.Context;
import android.util.AttributeSet;
import android.view.LayoutInflater;
import android.view.View;
import android.widget.TextView;

import androidx.annotation.Nullable;

import com.huawei.hiskytone.R;
import com.huawei.hiskytone.widget.AccountLoginView;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.framework.utils.ViewUtils;

/**
 * 未登录登录view
 */
public class AccountHeadView extends AccountLoginView {
    public AccountHeadView(Context context) {
        this(context, null);
    }

    public AccountHeadView(Context context, @Nullable AttributeSet attrs) {
        this(context, attrs, 0);
    }

    public AccountHeadView(Context context, @Nullable AttributeSet attrs, int defStyleAttr) {
        super(context, attrs, defStyleAttr);
    }

    @Override
    public void initView(Context context, AttributeSet attrs) {
        // With attachToRoot true the layout's children are added to this view and rootView is this
        // view, so the lookups below search inside it.
        View rootView = LayoutInflater.from(context).inflate(R.layout.full_vsim_login_tips, this, true);
        loginTextView = ViewUtils.findViewOfType(rootView, R.id.account_login_textview, TextView.class);
        loginButton = ViewUtils.findViewOfType(rootView, R.id.account_login_btn, View.class);

        // Makes the login button focusable and gives it focus when the view is built.
        loginButton.setFocusable(true);
        loginButton.requestFocus();
        // Runs only after loginTextView and loginButton are assigned from this layout.
        initListeners();
        initTexts();
    }

    @Override
    public void onLoginTimeout() {
        // Keeps the parent's timeout handling first, then shows a short toast.
        super.onLoginTimeout();
        ToastUtils.showShortToastRes(R.string.login_in_time_out);
    }
}
