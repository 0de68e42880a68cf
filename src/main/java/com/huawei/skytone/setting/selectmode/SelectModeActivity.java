/*
 * Lets the user switch the SIM between two modes and pick a network card, saving the mode through
 * SimModeManager. onCreate builds the view, and showVersionTip labels the slot, marks the stored
 * mode and wires the clicks. The mode on screen is held only as the selected state of the two
 * layouts. setMode updates that state and may start CardSelectActivity with request 1, whose
 * result goes to SimSlotManager.selectCard. Submit either finishes at once or starts
 * ModeConfirmActivity with request 2, and only that return writes the selected mode back and ends
 * the activity.
 */
package com.huawei.skytone.setting.selectmode;

import android.content.Intent;
import android.os.Bundle;
import android.view.View;
import android.widget.Button;
import android.widget.FrameLayout;
import android.widget.TextView;

import com.huawei.cloudwifi.util.ResourceFormatUtils;
import com.huawei.cloudwifi.util.log.LogUtils;
import com.huawei.hiskytone.R;
import com.huawei.skytone.UiBaseActivity;
import com.huawei.skytone.setting.sim.SimModeManager;
import com.huawei.skytone.setting.sim.SimSlotManager;

public class SelectModeActivity extends UiBaseActivity implements View.OnClickListener {

    private FrameLayout speedModeLayout;
    private FrameLayout compatibleModeLayout;
    private TextView titleView;
    private Button submitButton;
    /**
     * True between onResume and onPause. onClick drops clicks while it is false, so taps during a
     * transition or while a child page is on top are ignored.
     */
    private boolean resumed = false;

    private void showVersionTip() {
        titleView = (TextView) this.findViewById(R.id.title);
        titleView.setText(R.string.vsim_mode_main_title);

        speedModeLayout = (FrameLayout) this.findViewById(R.id.speedmodelayout);
        speedModeLayout.setOnClickListener(this);
        compatibleModeLayout = (FrameLayout) this.findViewById(R.id.compatiblemodelayout);
        compatibleModeLayout.setOnClickListener(this);

        LogUtils.info("SelectModeActivity", "S smod:" + SimModeManager.getInstance().isCompatibleMode());
        disposeLoggingOut();
        // false是极速模式，true 是兼容模式
        setMode(SimModeManager.getInstance().isCompatibleMode(), false);
        submitButton = (Button) this.findViewById(R.id.submit);
        submitButton.setOnClickListener(this);
    }

    /**
     * smod true marks every compatible-mode view selected and clears the speed-mode views; false
     * does the reverse. Only the false branch with isChangeMode set starts CardSelectActivity, and
     * nothing is saved here.
     */
    private void setMode(boolean smod, boolean isChangeMode) {
        if (smod) {
            speedModeLayout.setSelected(false);
            findViewById(R.id.modespeedpic).setSelected(false);
            findViewById(R.id.modespeed_mode).setSelected(false);
            findViewById(R.id.modespeed_tip).setSelected(false);
            compatibleModeLayout.setSelected(true);
            findViewById(R.id.modecompatiblepic).setSelected(true);
            findViewById(R.id.modecompatible_mode).setSelected(true);
            findViewById(R.id.modecompatible_card).setSelected(true);
            findViewById(R.id.modecompatible_tip).setSelected(true);
        } else {
            speedModeLayout.setSelected(true);
            findViewById(R.id.modespeedpic).setSelected(true);
            findViewById(R.id.modespeed_mode).setSelected(true);
            findViewById(R.id.modespeed_tip).setSelected(true);
            compatibleModeLayout.setSelected(false);
            findViewById(R.id.modecompatiblepic).setSelected(false);
            findViewById(R.id.modecompatible_mode).setSelected(false);
            findViewById(R.id.modecompatible_card).setSelected(false);
            findViewById(R.id.modecompatible_tip).setSelected(false);
            if (isChangeMode) { //点击兼容模式时进行网络优先卡选择
                Intent intent = new Intent();
                intent.setClass(this, CardSelectActivity.class);
                startActivityForResult(intent, 1);
            }
        }
    }

    private void disposeLoggingOut() {
        TextView title = (TextView) findViewById(R.id.modecompatible_card);
        int slotIndex = SimSlotManager.getNetworkSlot();
        LogUtils.info("SelectModeActivity", "S c:" + slotIndex);
        // Slots 0 and 1 are shown one-based, so slot 0 reads as card 1. Any other value, such as
        // -1, shows the unset text.
        if (slotIndex == 0 || slotIndex == 1) {
            title.setText(ResourceFormatUtils.formatString(R.string.sim_card,
                    new Object[] {
                        slotIndex + 1
            }));
        } else {
            title.setText(R.string.sim_unset);
        }
    }

    private void showLoggingOutDialog() {
        // The decision uses the on-screen selection, not the stored mode, since nothing is saved
        // until ModeConfirmActivity returns.
        boolean isCompatibleMode = compatibleModeLayout.isSelected();
        // 卡槽无效时不提交，直接关闭页面
        if (!isCompatibleMode && SimSlotManager.getNetworkSlot() < 0) {
            LogUtils.info("SelectModeActivity", "submit compatibleMode failed, invaild slotIndex");
            finish();
        } else {
            Intent intent = new Intent();
            intent.setClass(this, ModeConfirmActivity.class);
            startActivityForResult(intent, 2);
        }
    }

    @Override
    protected void onActivityResult(int requestCode, int resultCode, Intent data) {
        super.onActivityResult(requestCode, resultCode, data);
        switch (requestCode) {
            // 选卡页面返回选择的哪张卡
            case 1:
                boolean selectCardSuccess = true;
                // returnResult always attaches an Intent, so a null one means the card page was
                // left with the back key. resultCode is not consulted.
                if (data == null) {
                    LogUtils.info("SelectModeActivity", "click back key");
                    selectCardSuccess = false;
                } else {
                    // A missing cardKey extra defaults to slot 0.
                    int sindex = data.getIntExtra("cardKey", 0);
                    selectCardSuccess = SimSlotManager.selectCard(sindex);
                    LogUtils.info("SelectModeActivity", "sim dex:" + sindex + " SelectCardSuccess:" + selectCardSuccess);
                    // 更新卡槽显示
                    disposeLoggingOut();
                }
                // 选卡未成功恢复原模式显示
                if (!selectCardSuccess) {
                    // Passing false for isChangeMode restores the stored mode's views without
                    // reopening the card page.
                    setMode(SimModeManager.getInstance().isCompatibleMode(), false);
                }
                break;
            // 模式确认页面返回
            case 2:
                // 并不关心哪个键返回
                LogUtils.info("SelectModeActivity", "F set mode:" + compatibleModeLayout.isSelected());
                // Runs for any result code, including a back press on the confirm page, so the
                // on-screen selection is saved whenever that page closes.
                SimModeManager.getInstance().setCompatibleMode(compatibleModeLayout.isSelected());
                LogUtils.info("SelectModeActivity", "F smod:" + SimModeManager.getInstance().isCompatibleMode());
                finish();
                break;
            default:
                break;
        }

    }

    @Override
    public void onClick(View v) {
        if (isFinishing() || !resumed) {
            return;
        }
        switch (v.getId()) {
            case R.id.submit:// 提交按钮
                showLoggingOutDialog();
                break;
            case R.id.speedmodelayout:// 极速模式被点击
                // A speed-layout click calls setMode(true, true), which marks the compatible-mode
                // views and opens no card page.
                setMode(true, true);
                break;
            case R.id.compatiblemodelayout:// 兼容模式被点击
                // setMode(false, true) marks the speed-mode views and then starts
                // CardSelectActivity for request 1.
                setMode(false, true);
                break;
            default:
                break;
        }
    }

    @Override
    protected void onCreate(Bundle savedInstanceState) {
        super.onCreate(savedInstanceState);
        applyStatusBarStyle(true);
        setContentView(R.layout.ui_mode_select);
        showVersionTip();
    }

    @Override
    protected void onPause() {
        super.onPause();
        // Cleared here so clicks are dropped once the activity leaves the foreground, for example
        // while a page started for a result is shown.
        resumed = false;
    }

    @Override
    protected void onResume() {
        super.onResume();
        resumed = true;
    }

}
