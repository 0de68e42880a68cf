/*
 * Data-binding adapter that wires two optional ClickActions to a ButtonGroupView's first and
 * second click listeners. Each click runs its action with a null argument and ignores the clicked
 * view.
 */
package com.huawei.hms.network.networkkit.api;

import android.view.View;

import androidx.databinding.BindingAdapter;

import com.huawei.hicloud.databinding.action.ClickAction;
import com.huawei.skytone.widget.custom.ButtonGroupView;

public class ButtonGroupBindings {

    @BindingAdapter({"firstClickAction", "secondClickAction"})
    public static void bindClickActions(ButtonGroupView buttonGroupView, ClickAction<Void> firstAction,
                                        ClickAction<Void> secondAction) {
        // A null view skips binding entirely.
        if (buttonGroupView == null) {
            return;
        }
        // A null action leaves that button's current listener untouched, because no setter is
        // called for it.
        if (firstAction != null) {
            buttonGroupView.setFirstOnClickListener(
                view -> invokeFirstClick(firstAction, view)
            );
        }
        if (secondAction != null) {
            buttonGroupView.setSecondOnClickListener(
                    view -> invokeSecondClick(secondAction, view)
            );
        }
    }

    /**
     * Both helpers ignore the view and pass null, since the actions are typed to Void.
     */
    private static void invokeFirstClick(final ClickAction<Void> action, final View view) {
        action.action(null);
    }

    private static void invokeSecondClick(final ClickAction<Void> action, final View view) {
        action.action(null);
    }

}
