/*
 * Handles portal logouts that could not finish while connected. saveErrRecord stores the session's
 * SSID and BSSID through AuthorInfoMgr. doLogout later looks up stored auth info for the current
 * Wi-Fi and submits the matching author's logout to GlobalExecutor. The shared WifiInfoMgr sync
 * flag is true while that logout runs and is cleared in a finally block. syncErrLogout polls the
 * flag so a caller can wait for the logout to end.
 */
package com.huawei.cloudwifi.logic.wifis.task;

import com.huawei.cloudwifi.logic.wifis.author.AuthorUtils;
import com.huawei.cloudwifi.logic.wifis.author.BaseAuthor;
import com.huawei.cloudwifi.logic.wifis.author.baseinfo.BaseAuthorInfo;
import com.huawei.cloudwifi.logic.wifis.context.ConnectedContext;
import com.huawei.cloudwifi.logic.wifis.data.AuthorInfoMgr;
import com.huawei.cloudwifi.logic.wifis.data.WifiInfoMgr;
import com.huawei.cloudwifi.util.ConnectivityAdmin;
import com.huawei.cloudwifi.util.WifiAdmin;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.hicloud.base.utils.ThreadUtils;

/**
 * 认证异常情况处理
 */
public class ErrLogoutTask {
    /**
     * Created lazily by getInstance under the class lock.
     */
    private static ErrLogoutTask instance = null;

    /**
     * 构造
     *
     * @return 实例
     */
    public static ErrLogoutTask getInstance() {
        synchronized (ErrLogoutTask.class) {
            if (instance == null) {
                instance = new ErrLogoutTask();
            }
            return instance;
        }
    }

    /**
     * 在wifi断开前异常情况保存，wifi断开后，对于上次出错无法退出的狂进行退出操作
     */
    public void saveErrRecord() {
        // No record is saved when WifiInfoMgr reports no connected session.
        if (!WifiInfoMgr.isConnected()) {
            Logger.warn("ErrLogoutTask", (Object) "not connected");
            return;
        }

        Logger.info("ErrLogoutTask", "save err record");
        AuthorInfoMgr.saveErrAuthor(ConnectedContext.getInstance().getSsid(),
                ConnectedContext.getInstance().getBssid());
    }

    /**
     * addLogoutTask
     */
    public void doLogout() {
        Logger.info("ErrLogoutTask", "doTask begin");
        // Without a connected Wi-Fi there is nothing to log out from, so the method returns early.
        if (!ConnectivityAdmin.getInstance().isWifiConnected()) {
            Logger.info("ErrLogoutTask", "doTask not wifi");
            return;
        }

        WifiAdmin wifiAdmin = WifiAdmin.getInstance();
        // The lookup key is the current SSID plus the network ID as a decimal string, e.g. network
        // ID 7 becomes "7".
        BaseAuthorInfo authorInfo = AuthorInfoMgr
                .getAuthorInfo(wifiAdmin.getSsid(), wifiAdmin
                        .getNetworkId() + "");
        // When no auth info is stored for this network, nothing is submitted.
        if (authorInfo != null) {
            executeLogout(authorInfo);
        }

        Logger.info("ErrLogoutTask", "doTask end");
    }

    /**
     * gslogoutTask
     */
    public void syncErrLogout() {
        // Returns at once when no logout is running.
        if (!WifiInfoMgr.isSyncFlag()) {
            return;
        }

        Logger.debug("ErrLogoutTask", "sync err logout begin");

        // Polls once a second with no timeout, so the caller blocks for as long as the flag stays
        // true.
        while (WifiInfoMgr.isSyncFlag()) {
            ThreadUtils.sleep(1000);
        }

        // Waits a further 2 s after the flag clears, so a caller that had to wait spends at least
        // 2 s here.
        ThreadUtils.sleep(2000);

        Logger.debug("ErrLogoutTask", "sync err logout end");
    }

    /**
     * execute logout
     *
     * @param authorInfo authorInfo
     */
    private void executeLogout(BaseAuthorInfo authorInfo) {
        final BaseAuthorInfo finalInfo = authorInfo;

        @SuppressWarnings("unchecked")
        BaseAuthor<BaseAuthorInfo> author = AuthorUtils.getInstance()
                .getAuthor(authorInfo.getAuthType());
        // An auth type with no author is logged and skipped.
        if (author == null) {
            Logger.warn("ErrLogoutTask", (Object) ("author is null, authType:" + authorInfo.getAuthType()));
            return;
        }

        // 注销进行中时仅记录日志，仍继续提交注销任务
        if (WifiInfoMgr.isSyncFlag()) {
            Logger.info("ErrLogoutTask", "err logout is doing");
        }

        // Runs on the executor, so doLogout returns before the logout completes.
        GlobalExecutor.getInstance().execute(createLogoutTask(finalInfo, author));
    }

    private static Runnable createLogoutTask(final BaseAuthorInfo finalInfo,
            final BaseAuthor<BaseAuthorInfo> author) {
        return new Runnable() {
            @Override
            public void run() {
                try {
                    Logger.info("ErrLogoutTask", "err logout");
                    // The flag is set inside try, so the finally block clears it even if logout
                    // throws.
                    WifiInfoMgr.setSyncFlag(true);
                    author.logout(finalInfo);
                } finally {
                    WifiInfoMgr.setSyncFlag(false);
                }
            }
        };
    }
}
