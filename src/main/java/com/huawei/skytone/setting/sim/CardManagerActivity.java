/*
 * Screen for choosing which of two SIM slots is selected. onCreate reads the stored slot from
 * SimSlotManager into selectedSlot, sets the layout, then calls showVersionTip. That method binds
 * the views, fills in both card names from SimSlotManager.getCardInfos, draws the current
 * selection and attaches a SubmitClickListener that is given this activity. Taps on either card
 * layout then change selectedSlot and the drawn selection together, so both stay in step until
 * submit.
 */
package com.huawei.skytone.setting.sim;

import android.os.Bundle;
import android.text.TextUtils;
import android.view.View;
import android.view.View.OnClickListener;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.huawei.android.vsim.model.SimCardInfo;
import com.huawei.hiskytone.R;
import com.huawei.skytone.UiBaseActivity;
import com.huawei.skytone.setting.selectmode.SelectModeLogger;

public class CardManagerActivity extends UiBaseActivity implements OnClickListener {

    private FrameLayout card1Layout;
    private FrameLayout card2Layout;
    private TextView titleView;
    private Button submitButton;
    /**
     * 0 means card 1 and 1 means card 2, as set in onClick. It is package-visible, so other
     * classes in this package can read it.
     */
    int selectedSlot = 0;

    /**
     * Must run after setContentView, because every findViewById here needs the inflated layout. It
     * must also assign card1Layout and card2Layout before updateCardSelection, which dereferences
     * them.
     */
    private void showVersionTip() {
        titleView = (TextView) findViewById(R.id.title);
        titleView.setText(R.string.sim_title);

        card1Layout = (FrameLayout) findViewById(R.id.card1layout);
        card1Layout.setOnClickListener(this);
        card2Layout = (FrameLayout) findViewById(R.id.card2layout);
        card2Layout.setOnClickListener(this);
        SelectModeLogger.log("CMActivity", "S sindex:" + SimSlotManager.getSimIndex());
        SimCardInfo[] infos = SimSlotManager.getCardInfos();
        TextView c1View = (TextView) findViewById(R.id.card1_name);
        // A missing, empty or invalid name falls back to the generic unknown text rather than
        // leaving the view blank.
        if (isCardInfoValid(infos, 0)) {
            c1View.setText(infos[0].getName());
        } else {
            c1View.setText(R.string.vsim_unknown_content_text);
        }

        TextView c2View = (TextView) findViewById(R.id.card2_name);
        // If the array has a single entry, the bounds check in isCardInfoValid fails for slot 1
        // and card 2 shows the unknown text.
        if (isCardInfoValid(infos, 1)) {
            c2View.setText(infos[1].getName());
        } else {
            c2View.setText(R.string.vsim_unknown_content_text);
        }

        // The argument is "slot 0 is selected", so slot 0 marks card 1 as selected, which is the
        // same mapping onClick uses for card 1.
        updateCardSelection(SimSlotManager.getSelectedSlot() == 0);
        submitButton = (Button) findViewById(R.id.submit);
        submitButton.setOnClickListener(new SubmitClickListener(this));
    }

    /**
     * Passes only for an in-range index whose name is neither empty nor the literal text "null".
     * For example, with a one-element array and slotId 1, 1 + 1 <= 1 is false. A null array also
     * fails.
     */
    private boolean isCardInfoValid(SimCardInfo[] info, int slotId) {
        return null != info && 0 <= slotId && slotId + 1 <= info.length
                && !TextUtils.isEmpty(info[slotId].getName())
                && !"null".equals(info[slotId].getName());
    }

    /**
     * When true, every card 1 view is set and every card 2 view is cleared, and the reverse when
     * false. All four views of a card always change together, so a state drawable never shows half
     * a selection.
     */
    private void updateCardSelection(boolean isFirstSlot) {
        if (!isFirstSlot) {
            card1Layout.setSelected(false);
            findViewById(R.id.card1pic).setSelected(false);
            findViewById(R.id.card1).setSelected(false);
            findViewById(R.id.card1_name).setSelected(false);

            card2Layout.setSelected(true);
            findViewById(R.id.card2pic).setSelected(true);
            findViewById(R.id.card2).setSelected(true);
            findViewById(R.id.card2_name).setSelected(true);
        } else {
            card1Layout.setSelected(true);
            findViewById(R.id.card1pic).setSelected(true);
            findViewById(R.id.card1).setSelected(true);
            findViewById(R.id.card1_name).setSelected(true);

            card2Layout.setSelected(false);
            findViewById(R.id.card2pic).setSelected(false);
            findViewById(R.id.card2).setSelected(false);
            findViewById(R.id.card2_name).setSelected(false);
        }
    }

    @Override
    public void onClick(View v) {
        // Clicks that arrive while the activity is closing change nothing.
        if (isFinishing()) {
            return;
        }
        switch (v.getId()) {
            case R.id.card1layout:
                selectedSlot = 0;
                updateCardSelection(true);
                break;
            // Any id other than the two card layouts falls through to default and leaves the
            // selection untouched.
            case R.id.card2layout:
                selectedSlot = 1;
                updateCardSelection(false);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyStatusBarStyle(true);
        setContentView(R.layout.ui_sim_manager);
        // Any stored value other than 0 is shown as card 2 selected, because showVersionTip tests
        // only == 0.
        selectedSlot = SimSlotManager.getSelectedSlot();
        showVersionTip();
    }
}
