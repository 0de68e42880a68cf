/*
 * Full-screen popup that shows one sample picture, chosen through setIconResId, and closes on a
 * tap anywhere in its root layout. setIconResId must be called before the dialog is created,
 * because createDialog reads the field only once.
 */
package com.huawei.hiskytone.userauth.view.dialog;

import android.app.Activity;
import android.app.Dialog;
import android.view.View;
import android.view.WindowManager;
import android.widget.ImageView;
import android.widget.RelativeLayout;

import com.huawei.hiskytone.service.userauth.R;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.skytone.framework.ui.BaseDialog2;

/**
 * 提示window
 */
public class ReferenceSampleDialog extends BaseDialog2 {
    private int iconResId;

    /**
     * Returns this so the call can be chained before showing.
     */
    public ReferenceSampleDialog setIconResId(int iconResId) {
        this.iconResId = iconResId;
        return this;
    }

    @Override
    protected Dialog createDialog(Activity activity) {
        super.createDialog(activity);
        final Dialog dialog = new Dialog(activity, R.style.PopupAdDialog);
        final View view = ViewUtils2.inflateView(R.layout.reference_sample_dialog);
        // If inflation returns null, the dialog is left without content.
        if (view != null) {
            dialog.setContentView(view);
        }
        // A width and height of -1 mean MATCH_PARENT, and the two flags let the window be laid out
        // over the whole screen, past the decor limits.
        dialog.getWindow().setLayout(-1, -1);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN);
        dialog.getWindow().addFlags(WindowManager.LayoutParams.FLAG_LAYOUT_NO_LIMITS);

        final ImageView popImage = ViewUtils2.findViewOfType(view, R.id.reference_icon, ImageView.class);
        ViewUtils2.setImageResourceId(popImage, iconResId);
        final RelativeLayout relativeLayout = ViewUtils2.findViewOfType(view,
                R.id.popup_relative, RelativeLayout.class);
        // The listener sits on the whole root layout, so a tap on the picture also closes the
        // popup.
        ViewUtils2.setOnClickListenerSafe(relativeLayout, this::onPopupClick);
        return dialog;
    }

    private void onPopupClick(View v) {
        // 点击dialog所有区域的任意一处进行消失，合理
        dismiss();
    }
}
