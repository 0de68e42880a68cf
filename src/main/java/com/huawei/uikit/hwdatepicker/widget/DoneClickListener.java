/*
 * Handles the negative button. On the first step it cancels the dialog. On any later step it moves
 * back one step, relabels both buttons and tells the dialog that the previous step is shown.
 */
package com.huawei.uikit.hwdatepicker.widget;

import android.view.View;

import com.huawei.uikit.hwdatepicker.R;

class DoneClickListener implements View.OnClickListener {
    final HwDatePickerDialog dialog;

    DoneClickListener(HwDatePickerDialog dialog) {
        this.dialog = dialog;
    }

    @Override
    public void onClick(View v) {
        if (dialog.isOnFirstStep()) {
            dialog.onCancelClicked();
        } else {
            dialog.stepHelper.goToPreviousStep();
            dialog.positiveButton.setText(R.string.dialog_button_done_new);
            dialog.negativeButton.setText(R.string.dialog_button_last_step);
            dialog.onPreviousStepShown();
        }
    }
}
