/*
 * Receives vSIM broadcasts and passes them on to alert and activation handling. Nothing happens
 * for an unsupported current user or a null intent. Data status reports are offered first to
 * AlertManager, then to ActivateManager, and the alert display is refreshed only when neither
 * takes them and a current vSIM record exists. Relayed system broadcasts, told apart by the
 * vsim_relay_action extra, trigger an alert check for network or service-state changes, but only
 * while the user is logged in with a valid account.
 */
package com.huawei.skytone.vsim.receiver;

import android.content.BroadcastReceiver;
import android.content.Context;
import android.content.Intent;
import android.os.Bundle;

import com.huawei.android.vsim.VsimManager;
import com.huawei.cloudwifi.util.CommonUtils;
import com.huawei.cloudwifi.util.log.HwLogger;
import com.huawei.skytone.activate.manager.ActivateManager;
import com.huawei.skytone.alerts.AlertManager;
import com.huawei.skytone.alerts.AlertTrigger;
import com.huawei.skytone.utils.ActivityStack;

/**
 * 处理vSim广播
 * 
 */
public class VSimReceiver extends BroadcastReceiver
{
    /*
     * (non-Javadoc)
     * 
     * @see
     * android.content.BroadcastReceiver#onReceive(android.content.Context,
     * android.content.Intent)
     */
    @Override
    public void onReceive(Context context, Intent intent)
    {
        // The user check runs before the null check, so an unsupported user is logged even when
        // the intent is null.
        if (!CommonUtils.isCurrentUserSupported())
        {
            HwLogger.warn("VSimReceiver", "application does not support current user");
            return;
        }
        if (intent == null)
        {
            return;
        }
        if ("com.huawei.vsim.action.VSIM_DATA_STATUS_RPT".equals(intent.getAction()))
        {
            handleDataStatus(intent);
        }
        
        // Checked independently of the branch above, but an intent carries one action, so at most
        // one branch runs.
        if ("com.huawei.vsim.action.VSIM_RELAY_SYS_INFO".equals(intent.getAction()))
        {
            String relayAction = intent.getStringExtra("vsim_relay_action");
            
            // Vsim服务replay过来的网络变化广播
            if ("android.net.conn.CONNECTIVITY_CHANGE".equals(relayAction))
            {
                handleConnectivityChange();
            }
            
            // Vsim服务replay过来的服务状态变化广播
            if ("android.intent.action.SERVICE_STATE".equals(relayAction))
            {
                handleServiceState();
            }
        }
    }
    
    /**
     * 处理vsim服务发送的业务状态广播
     * 
     * @param intent
     */
    private void handleDataStatus(Intent intent)
    {
        HwLogger.debug("VSimReceiver", (Object) "Enter doVSimDataStatusAction");
        Bundle bundle = intent.getExtras();
        if (bundle != null)
        {
            // Absent int keys read as 0 and an absent msgid reads as null; these values are passed
            // on unchanged.
            int event = bundle.getInt("event");
            String msgId = bundle.getString("msgid");
            int status = bundle.getInt("status");
            int result = bundle.getInt("errcode");
            HwLogger.debug("VSimReceiver", (Object) ("In doVSimDataStatusAction, Event: " + event + ", MsgId: "
                    + msgId + ", Status: " + status + ", Result: " + result));
            
            // Short-circuit order matters: once AlertManager returns true, ActivateManager is not
            // asked and no refresh happens.
            if (!AlertManager.getInstance().handleDataStatus(event, msgId, status, result)
                    && !ActivateManager.getInstance().handleDataStatus(event, msgId, status, result)
                    && VsimManager.getInstance().getCurrentInfo() != null)
            {
                AlertManager.getInstance().refresh();
            }
        }
    }
    
    /**
     * 当网络状态变化时更新余量提示
     */
    private void handleConnectivityChange()
    {
        HwLogger.debug("VSimReceiver", (Object) "Enter doConnectivityAction");
        // 只能仅在已经登录情况下才去更新
        if (ActivityStack.isLoggedIn() && ActivityStack.isAccountValid())
        {
            // Checks alerts with the network-change trigger first; the refresh follows only when a
            // current vSIM record exists.
            AlertManager.getInstance().checkAlert(4, AlertTrigger.NET_CHANGED);
            
            if (VsimManager.getInstance().getCurrentInfo() != null)
            {
                AlertManager.getInstance().refresh();
            }
        }
    }
    
    /**
     * 当服务状态变化时更新余量提示
     */
    private void handleServiceState()
    {
        HwLogger.debug("VSimReceiver", (Object) "Enter doServicesStateAction");
        // 只能仅在已经登录情况下才去更新
        if (ActivityStack.isLoggedIn() && ActivityStack.isAccountValid())
        {
            // Same sequence as the connectivity case, but with the MCC-change trigger.
            AlertManager.getInstance().checkAlert(3, AlertTrigger.MCC_CHANGED);
            
            if (VsimManager.getInstance().getCurrentInfo() != null)
            {
                AlertManager.getInstance().refresh();
            }
        }
    }
}
