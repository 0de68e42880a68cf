/*
 * Handles the positive button. On the last step it finishes through onDoneClicked. Otherwise it
 * advances one step, relabels both buttons and reports the newly shown step to the dialog.
 */
package com.huawei.uikit.hwdatepicker.widget;

import android.view.View;

import com.huawei.uikit.hwdatepicker.R;

class NextStepClickListener implements View.OnClickListener {
    final HwDatePickerDialog dialog;

    NextStepClickListener(HwDatePickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View view) {
        if (dialog.isOnLastStep()) {
            dialog.onDoneClicked();
        } else {
            dialog.stepHelper.goToNextStep();
            dialog.positiveButton.setText(R.string.dialog_button_next_step);
            dialog.negativeButton.setText(R.string.discard_label);
            dialog.onNextStepShown();
        }
    }
}
