/*
 * Classifies and maintains a stored "flag;plmn" string, read and written through
 * InfoMgr.getString007 and setString007. getPosition and getMcc derive a position or a three-digit
 * MCC from it. initPlmn, refreshRegisteredPlmn and the country receiver take a fresh PLMN from
 * ListenPlmnMgr or a broadcast and pass it to savePlmn, which may keep the old value for 30
 * minutes after a saved timestamp. Changes are announced with "t_sim_country_changed" so listeners
 * such as UIWifiStateMachinePolicy re-read the position. The country receiver only exists once
 * initPlmn has run.
 */
package com.huawei.hiskytone.logic.wlan;

import android.content.Context;
import android.content.Intent;
import android.support.annotation.NonNull;
import android.text.TextUtils;

import com.huawei.hiskytone.base.common.util.BroadcastUtils;
import com.huawei.hiskytone.base.common.util.PlmnUtils;
import com.huawei.hiskytone.base.service.serverinterface.been.InfoMgr;
import com.huawei.hiskytone.components.plmn.ListenPlmnMgr;
import com.huawei.skytone.framework.ability.concurrent.GlobalExecutor;
import com.huawei.skytone.framework.ability.log.Logger;
import com.huawei.skytone.framework.extend.broadcast.SuperSafeBroadcastReceiver;
import com.huawei.skytone.framework.utils.StringUtils;

import java.util.concurrent.atomic.AtomicBoolean;

public final class PositionUtil {
    private static final String TAG = "PositionUtil";
    /**
     * Guards initPlmn so receiver registration and the first save happen once per process, even
     * with concurrent callers.
     */
    private static AtomicBoolean initialized = new AtomicBoolean(false);

    private PositionUtil() {
    }

    /**
     * Empty or "0" gives NOSIM, and so does a string that does not split on ';' into exactly two
     * parts or whose flag is not "1". With flag "1", an empty PLMN gives UNKNOWN, a PLMN starting
     * with 460 gives CN_IN and any other gives CN_OUT, so "1;46001" is CN_IN and "1;31026" is
     * CN_OUT.
     */
    public static PositionEnum getPosition() {
        String plmnTmp = InfoMgr.getString007();
        PositionEnum position;
        Logger.i(TAG, "getPosition plmnInfo:" + plmnTmp);
        if (TextUtils.isEmpty(plmnTmp)) {
            Logger.e(TAG, "getPosition plmn is null");
            position = PositionEnum.NOSIM;
        } else if ("0".equals(plmnTmp)) {
            position = PositionEnum.NOSIM;
        } else {
            String[] plmn = StringUtils.splitKeepTrailing(plmnTmp, ";", ";");
            if (plmn == null || plmn.length != 2) {
                Logger.e(TAG, "getP err");
                position = PositionEnum.NOSIM;
                return position;
            } else {
                if ("1".equals(plmn[0])) {
                    if (TextUtils.isEmpty(plmn[1])) {
                        position = PositionEnum.UNKNOWN;
                    } else {
                        if (plmn[1].startsWith("460")) {
                            position = PositionEnum.CN_IN;
                        } else {
                            position = PositionEnum.CN_OUT;
                        }
                    }
                } else {
                    Logger.e(TAG, "getPosition err");
                    position = PositionEnum.NOSIM;
                }
            }
        }

        return position;
    }

    public static String getMcc() {
        String mcc = null;
        String plmn = InfoMgr.getString007();
        if (TextUtils.isEmpty(plmn)) {
            return null;
        }
        // Plain split drops trailing empty parts, so "1;" yields one element and null is returned;
        // unlike getPosition, the flag is not checked.
        String[] lastSimList = plmn.split(";");
        if (lastSimList.length >= 2) {
            // The PLMN must be longer than three characters and pass PlmnUtils.isValidPlmn; for
            // "1;46001" the MCC is "460".
            if (lastSimList[1].length() > 3 && PlmnUtils.isValidPlmn(lastSimList[1])) {
                mcc = lastSimList[1].substring(0, 3);
            }
        }
        return mcc;
    }

    /**
     * Get mcc from plmn and send broad for flowtraffic manager
     */
    public static void refreshMcc() {
        String plmn = InfoMgr.getString007();
        Logger.i(TAG, "refreshMcc plmn:" + plmn);
        if (TextUtils.isEmpty(plmn)) {
            return;
        }
        String[] regPlmn = StringUtils.splitKeepTrailing(plmn, ";", ";");
        // Unlike getMcc, only a length of three or more is required, with no flag or validity
        // check; a short or missing PLMN sends no broadcast.
        if (regPlmn == null || regPlmn.length != 2 || regPlmn[1].length() < 3) {
            return;
        }

        String mcc = regPlmn[1].substring(0, 3);
        Logger.i(TAG, "send broad refreshMcc mcc:" + mcc);

        Intent intent = new Intent("com.huawei.refresh.mcc");
        intent.putExtra("mcc", mcc);

        BroadcastUtils.sendBroadcast(intent);
    }

    public static void initPlmn() {
        // Order matters: savePlmn stores the PLMN before refreshMcc reads it back from InfoMgr to
        // broadcast the MCC.
        if (initialized.compareAndSet(false, true)) {
            BroadcastUtils.registerLocalReceiver(countryReceiver, "com.huawei.skytone.ACTION_COUNTRY_CN");
            String tmpPlmn = ListenPlmnMgr.getInstance().getPlmn();
            Logger.i(TAG, "initPlmn new:" + tmpPlmn);
            PositionUtil.savePlmn(tmpPlmn);
            PositionUtil.refreshMcc();
        }
    }

    public static void refreshRegisteredPlmn() {
        PositionEnum position = getPosition();
        Logger.i(TAG, "refreshRegisteredPlmn position:" + position);
        // Only NOSIM or UNKNOWN trigger a forced re-read, and the change broadcast is then sent
        // whether or not savePlmn accepts the new value.
        if (position != PositionEnum.CN_IN && position != PositionEnum.CN_OUT) {
            String forceRefreshPlmn = ListenPlmnMgr.getInstance().getPlmn();
            Logger.i(TAG, "refreshRegisteredPlmn new:" + forceRefreshPlmn);
            PositionUtil.savePlmn(forceRefreshPlmn);
            BroadcastUtils.sendBroadcast("t_sim_country_changed");
        }
    }

    public static void savePlmn(String newPlmn) {
        PositionUtil.savePlmn(newPlmn, InfoMgr.getString007());
    }

    /**
     * Writes newPlmn unless the saved timestamp from InfoMgr.getLong008 is within 30 minutes and
     * the saved value is a complete "1;plmn" entry; then only another complete "1;" entry replaces
     * it. For example, inside the window a saved "1;46001" is kept against "0" or "1;" but
     * replaced by "1;31026". The timestamp is read here but never updated.
     */
    public static void savePlmn(String newPlmn, String savedPlmnInfo) {
        Logger.i(TAG, "savePlmn new:" + newPlmn + " savedPlmnInfo " + savedPlmnInfo);
        long currentMillion = System.currentTimeMillis();
        long savedMillion = InfoMgr.getLong008();
        boolean isInValid = false;
        // a plmn saved within the last 30 minutes is only replaced by a valid one
        if (savedMillion != 0L && currentMillion - savedMillion < 1800000L) {
            isInValid = true;
        }
        Logger.i(TAG, "savePlmn savedPlmnInfo:" + savedPlmnInfo
                + " currentMillion:" + currentMillion
                + " savedMillion:" + savedMillion
                + " isInValid:" + isInValid);
        if (!isInValid) {
            InfoMgr.setString007(newPlmn);
        } else {
            if (!savedPlmnInfo.startsWith("1;")) {
                InfoMgr.setString007(newPlmn);
            } else if (savedPlmnInfo.equals("1;")) {
                InfoMgr.setString007(newPlmn);
            } else {
                if (!TextUtils.isEmpty(newPlmn) && newPlmn.startsWith("1;")) {
                    if (!newPlmn.equals("1;")) {
                        InfoMgr.setString007(newPlmn);
                    }
                }
            }
        }

    }

    /**
     * Handles the local country action registered in initPlmn; the PLMN extra is processed on
     * GlobalExecutor rather than in the receiver callback.
     */
    private static SuperSafeBroadcastReceiver countryReceiver =
            new SuperSafeBroadcastReceiver() {
                @Override
                public void handleBroadCastReceive(Context context, @NonNull Intent intent,
                                                   @NonNull String workerName) {
                    if ("com.huawei.skytone.ACTION_COUNTRY_CN".equals(intent.getAction())) {

                        final String plmn = intent.getStringExtra("plmn");
                        GlobalExecutor.getInstance().execute(new Runnable() {
                            @Override
                            public void run() {
                                String oldPlmn = InfoMgr.getString007();
                                // A non-empty PLMN equal to the stored one is ignored; otherwise
                                // it goes through savePlmn and the change broadcast is sent even
                                // if savePlmn keeps the old value.
                                if (!TextUtils.isEmpty(plmn) && plmn.equals(oldPlmn)) {
                                    Logger.d(TAG, "plmn ChangedReceiver plmn is equals save plmn.");
                                } else {
                                    PositionUtil.savePlmn(plmn, oldPlmn);
                                    Logger.i(TAG, "sim state changed plmn:" + plmn);
                                    BroadcastUtils.sendBroadcast("t_sim_country_changed");
                                }
                            }
                        });
                    }
                }

                @Override
                public String getTag() {
                    return TAG;
                }
            };
}
