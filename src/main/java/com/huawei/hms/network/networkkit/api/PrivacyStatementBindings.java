/*
 * Data-binding adapters that connect three XML attributes on PrivacyStatementView to ClickAction
 * handlers. Agree clicks pass the view's Boolean through, span clicks pass a String through, and
 * cancel clicks invoke the action with null. Each adapter logs a warning and returns without
 * binding when the view is null.
 */
package com.huawei.hms.network.networkkit.api;

import androidx.databinding.BindingAdapter;

import com.huawei.hicloud.databinding.action.ClickAction;
import com.huawei.hiskytone.widget.privacystatement.PrivacyStatementView;
import com.huawei.skytone.framework.ability.log.Logger2;

public class PrivacyStatementBindings {
    private static final java.lang.String TAG = "PrivacyStatementViewDataBindingAdapter";

    /**
     * Invokes the action with a null argument.
     *
     * @param action action
     */
    private static void invokeAction(ClickAction action) {
        // Void actions receive null because there is no value to pass.
        action.action(null);
    }

    /**
     * 同意点击回调
     */
    @BindingAdapter(value = "agreeClickAction")
    public static void bindAgreeClickAction(PrivacyStatementView privacyStatement, ClickAction<Boolean> action) {
        Logger2.debug(TAG, "setOnAgreeClickAction: view=" + privacyStatement + " ,action=" + action);
        if (privacyStatement == null) {
            Logger2.warn(TAG, "setOnAgreeClickAction: PrivacyStatementView null");
            return;
        }
        // The method reference captures action immediately, so a null action throws when the
        // reference is created, not when the view is clicked.
        privacyStatement.setAgreeListener(action::action);
    }

    /**
     * 取消点击回调
     */
    @BindingAdapter(value = "cancelClickAction")
    public static void bindCancelClickAction(PrivacyStatementView privacyStatement, ClickAction<Void> action) {
        if (privacyStatement == null) {
            Logger2.warn(TAG, "setOnCancelClickAction: PrivacyStatementView null");
            return;
        }
        // This lambda reads action only at click time, unlike the method references in the other
        // two adapters.
        privacyStatement.setPrivacyAction(() -> invokeAction(action));
    }

    /**
     * 链接文本点击回调
     */
    @BindingAdapter(value = "spanClickAction")
    public static void bindSpanClickAction(PrivacyStatementView privacyStatement, ClickAction<String> action) {
        if (privacyStatement == null) {
            Logger2.warn(TAG, "setOnSpanClickAction: PrivacyStatementView null");
            return;
        }
        privacyStatement.setSpanClickListener(action::action);
    }
}
