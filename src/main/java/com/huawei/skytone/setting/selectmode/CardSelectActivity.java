/*
 * Lets the user pick one of two SIM slots and hands that choice back to the caller. onCreate
 * shapes the window as a full-width panel at the bottom of the screen. showVersionTip then labels
 * both cards, marks the default data slot as selected and wires the clicks. Tapping a card only
 * moves the selection through setCardSelected. The submit button calls returnResult, which reads
 * the choice back from card2Layout's selected state and finishes. The selection lives only in the
 * views, so both card layouts must be looked up before setCardSelected or returnResult runs.
 */
package com.huawei.skytone.setting.selectmode;

import android.content.Intent;
import android.os.Bundle;
import android.text.TextUtils;
import android.view.Gravity;
import android.view.View;
import android.view.ViewGroup.LayoutParams;
import android.view.Window;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.huawei.android.vsim.VsimManager;
import com.huawei.android.vsim.info.SimCardInfo;
import com.huawei.cloudwifi.util.log.LogUtils;
import com.huawei.hiskytone.R;
import com.huawei.skytone.UiBaseActivity;
import com.huawei.skytone.setting.sim.SimSlotManager;

public class CardSelectActivity extends UiBaseActivity implements View.OnClickListener {

    private FrameLayout card1Layout;
    private FrameLayout card2Layout;
    private Button submitButton;

    private void showVersionTip() {
        card1Layout = (FrameLayout) this.findViewById(R.id.card1layout);
        card1Layout.setOnClickListener(this);
        card2Layout = (FrameLayout) this.findViewById(R.id.card2layout);
        card2Layout.setOnClickListener(this);
        // Only logged; the labels below are chosen by the virtual SIM slot instead.
        int sindex = SimSlotManager.getNetworkSlot();
        LogUtils.info("CardSelectActivity", "S sindex:" + sindex);
        // mode is the slot holding the virtual SIM. The card in that slot shows the app name with
        // the SIM label, while the other card shows its own display name.
        int mode = VsimManager.getInstance().getSimInfo().getVsimSlot();
        SimCardInfo[] cardInfo = SimSlotManager.getCardInfos();
        //显示两张卡的名字
        TextView name = (TextView) this.findViewById(R.id.card1_name);
        TextView nameSim = (TextView) this.findViewById(R.id.card1_name_sim);
        if (mode == 0) {
            name.setText(this.getResources().getString(R.string.app_name) + " | ");
            nameSim.setVisibility(View.VISIBLE);
            nameSim.setText(this.getResources().getString(R.string.skytone_sim_card));
        } else {
            // Falls back to the unknown-content text when the card info is missing, out of range
            // or has no usable name.
            if (isCardAvailable(cardInfo, 0)) {
                name.setText(cardInfo[0].getDisplayName());
            } else {
                name.setText(R.string.vsim_unknown_content_text);
            }
        }

        name = (TextView) this.findViewById(R.id.card2_name);
        nameSim = (TextView) this.findViewById(R.id.card2_name_sim);
        if (1 == mode) {
            name.setText(this.getResources().getString(R.string.app_name) + " | ");
            nameSim.setVisibility(View.VISIBLE);
            nameSim.setText(this.getResources().getString(R.string.skytone_sim_card));
        } else {
            if (isCardAvailable(cardInfo, 1)) {
                name.setText(cardInfo[1].getDisplayName());
            } else {
                name.setText(R.string.vsim_unknown_content_text);
            }
        }

        // Card 1 starts selected only when the default data slot is 0. Any other value, including
        // a negative one, starts with card 2 selected.
        boolean isSelectCard1 = false;
        if (0 == SimSlotManager.getDefaultDataSlot()) {
            isSelectCard1 = true;
        }
        setCardSelected(isSelectCard1);

        submitButton = (Button) this.findViewById(R.id.submit);
        submitButton.setOnClickListener(this);
    }

    /**
     * True only when the array exists, the index lies inside it and the display name is neither
     * empty nor the literal text "null". The checks short-circuit in order: for a one-element
     * array, index 1 fails because 1 + 1 <= 1 is false, so cardInfo[1] is never read.
     */
    private boolean isCardAvailable(SimCardInfo[] cardInfo, int index){
        return null != cardInfo && index >= 0 && index + 1 <= cardInfo.length
                && !TextUtils.isEmpty(cardInfo[index].getDisplayName())
                && !"null".equals(cardInfo[index].getDisplayName());

    }

    /**
     * isCard1 true selects card 1's views and clears card 2's, and the reverse when false.
     */
    private void setCardSelected(boolean isCard1) {
        if (!isCard1) {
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
    private void returnResult(boolean backRes){
        Intent intent = new Intent();
        int sindex = 0;
        // Selected card 2 gives index 1, otherwise 0; the caller passes this value straight to
        // SimSlotManager.selectCard.
        if (card2Layout.isSelected()) {
            sindex = 1;
        }
        LogUtils.info("CardSelectActivity", "F sindex:" + sindex);
        // onClick is the only caller and always passes false, so auto_change_card is false on
        // every submit.
        intent.putExtra("cardKey", sindex);
        intent.putExtra("auto_change_card", backRes);
        // SelectModeActivity branches on whether the returned Intent is null rather than on this
        // code, so the chosen index is still applied there.
        setResult(0, intent);//result code 0 means cancel
        finish();
    }
    @Override
    public void onClick(View v) {
        // Clicks arriving after finish has begun are ignored, so a second tap on submit cannot set
        // the result and finish twice.
        if (isFinishing()) {
            return;
        }
        switch (v.getId()) {
            case R.id.submit://提交按钮
                returnResult(false);
                break;
            case R.id.card1layout://卡槽1被点击
                setCardSelected(true);
                break;
            case R.id.card2layout://卡槽2被点击
                setCardSelected(false);
                break;
            default:
                break;
        }
    }
    @Override
    protected void onDestroy() {
        super.onDestroy();
    }
    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);

        requestWindowFeature(Window.FEATURE_NO_TITLE);
        // Clearing the decor view's padding lets the layout reach the window edges.
        getWindow().getDecorView().setPadding(0, 0, 0, 0);
        applyStatusBarStyle(true);
        setContentView(R.layout.ui_mode_double_card);

        // Bottom gravity with MATCH_PARENT width makes a full-width bottom panel, and WRAP_CONTENT
        // height sizes it to the card list.
        getWindow().setGravity(Gravity.BOTTOM | Gravity.LEFT);
        getWindow().setLayout(LayoutParams.MATCH_PARENT,
                LayoutParams.WRAP_CONTENT);
        // A touch outside the window does not close it, so the activity ends only through submit
        // or the back key.
        this.setFinishOnTouchOutside(false);
        showVersionTip();
    }

}
