/*
 * Holds locally stored agreement version numbers, the query time, account ids and a branch id. The
 * record is persisted under the ProtocolVersion config name and can be passed in a Parcel.
 * checkVersion compares a candidate model with this one and returns which agreement ids need
 * signing. The result is either every VSim code, an empty list, or just the ids whose versions
 * differ. The "empty" branch id depends on region, 0 in China and -1 elsewhere, and both the
 * constructor and isExistVersion rely on it. The Parcel constructor and writeToParcel must read
 * and write the fields in the same order.
 */
package com.huawei.hiskytone.logic.protocol;

import android.os.Parcel;
import android.os.Parcelable;

import com.huawei.hiskytone.context.VSimContext;
import com.huawei.hms.network.networkkit.api.VSimSupport;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.config.anno.Configurable;
import com.huawei.skytone.framework.config.model.AbstractConfigurable;

import java.util.ArrayList;

/**
 * 协议版本模型类
 *
 */
@Configurable(name = "ProtocolVersion")
public class ProtocolVersionModel extends AbstractConfigurable
        implements Parcelable {
    private static final long serialVersionUID = 187775489624040145L;

    /**
     * Parcel unpacking goes through the Parcel constructor, so that constructor's read order must
     * match writeToParcel.
     */
    public static final Parcelable.Creator<ProtocolVersionModel> CREATOR =
            new Parcelable.Creator<ProtocolVersionModel>() {
        @Override
        public ProtocolVersionModel createFromParcel(Parcel in) {
            return new ProtocolVersionModel(in);
        }

        @Override
        public ProtocolVersionModel[] newArray(int size) {
            return new ProtocolVersionModel[size];
        }
    };

    /**
     * 日志 Tag
     */
    private static final String TAG = "ProtocolVersionModel";

    /**
     * 国内版本的空branchId
     */
    private static final int CHINA_EMPTY_BRANCH_ID = 0;

    /**
     * 海外版本的空branchId
     */
    private static final int OVERSEA_EMPTY_BRANCH_ID = -1;

    /**
     * 全球化用户协议版本号
     */
    long globalUserProtocolVer;

    /**
     * 全球化服务器隐私版本号
     */
    long globalServerPrivacyVer;

    /**
     * Compared in every region; a difference adds agreement id 10000 in checkVersion.
     */
    long cbgPrivacyVer;

    /**
     * 国内用户协议版本号
     */
    long userProtocolVer;

    /**
     * 国内服务器隐私版本号
     */
    long serverPrivacyVer;

    /**
     * 协议查询时间
     */
    long protocolQueryTime;

    /**
     * 签署协议的账号
     */
    String signedAccountId;

    /**
     * 查询协议的账号
     */
    String queryAccountId;

    /**
     * This starts at the region's empty value. A candidate whose branch id is empty, or different
     * from this one, makes checkVersion return every VSim code.
     */
    int branchId;

    public ProtocolVersionModel() {
        // The region is fixed at construction. getEmptyBranchID, by contrast, asks again on each
        // call.
        if (!VSimContext.getInstance().isChina()) {
            branchId = OVERSEA_EMPTY_BRANCH_ID;
        } else {
            branchId = CHINA_EMPTY_BRANCH_ID;
        }
    }

    /**
     * The read order is five version longs (global user, global server, user, server, cbg), then
     * the query time, the two account strings and the branch id.
     */
    public ProtocolVersionModel(Parcel in) {
        globalUserProtocolVer = in.readLong();
        globalServerPrivacyVer = in.readLong();
        userProtocolVer = in.readLong();
        serverPrivacyVer = in.readLong();
        cbgPrivacyVer = in.readLong();
        protocolQueryTime = in.readLong();
        signedAccountId = in.readString();
        queryAccountId = in.readString();
        branchId = in.readInt();
    }

    /**
     * Takes every field of another model.
     *
     * @param other the model to copy from
     */
    public void copy(ProtocolVersionModel other) {
        // other must be non-null. After the copy, the strings are shared references rather than
        // duplicates.
        globalUserProtocolVer = other.globalUserProtocolVer;
        globalServerPrivacyVer = other.globalServerPrivacyVer;
        userProtocolVer = other.userProtocolVer;
        serverPrivacyVer = other.serverPrivacyVer;
        cbgPrivacyVer = other.cbgPrivacyVer;
        protocolQueryTime = other.protocolQueryTime;
        signedAccountId = other.signedAccountId;
        queryAccountId = other.queryAccountId;
        branchId = other.branchId;
    }

    private int getEmptyBranchID() {
        return VSimContext.getInstance().isChina() ?
                CHINA_EMPTY_BRANCH_ID : OVERSEA_EMPTY_BRANCH_ID;
    }

    /**
     * 比较协议版本，返回协议版本ID列表
     *
     * @param version 待比较协议版本
     * @return 协议版本数组
     */
    public ArrayList<Integer> checkVersion(ProtocolVersionModel version) {
        // Returning this list while it is still empty means "nothing to re-sign", which is
        // different from the VSimSupport.getVSimCodes() results below.
        ArrayList<Integer> agreementIdList = new ArrayList<>();

        // The checks run in order, and the first match wins. For example, in China without VSim
        // support, take this model with branch 5, user 3, server 4, cbg 1 and a candidate with
        // branch 5, user 3, server 6, cbg 2; the result is [10104, 10000].
        if (version == null) {
            Logger2.debug(TAG, "version is null");
            return VSimSupport.getVSimCodes();
        }

        // This applies even when this model's own branch id is also the empty value.
        if (version.getBranchId() == getEmptyBranchID()) {
            Logger2.debug(TAG, "branch id is 0");
            return VSimSupport.getVSimCodes();
        }

        if (version.getBranchId() != branchId) {
            Logger2.info(TAG, "branchId has changed");
            return VSimSupport.getVSimCodes();
        }

        // 访客隐私版本号为0，则认为用户曾经同意过访客隐私协议
        if (VSimContext.getInstance().isChina()) {
            // This early return happens before any version is compared, so an empty list comes
            // back even if other versions differ.
            if (version.getUserProtocolVer() == 0L) {
                Logger2.info(TAG, "visitor privacy has agreed");
                return agreementIdList;
            }
        } else { // 访客隐私版本号为0，则认为用户曾经同意过访客隐私协议
            if (version.getGlobalUserProtocolVer() == 0L) {
                Logger2.info(TAG, "visitor privacy has agreed");
                return agreementIdList;
            }
        }

        // 全球化版本对应服务器隐私协议版本号
        if (VSimContext.getInstance().isVSimSupported()) {
            // Global ids are checked only with VSim support, so a China build with VSim can return
            // both global and domestic ids. The ids are added in the order 10042, 10043, 261,
            // 10104, 10000.
            if (version.getGlobalUserProtocolVer() != globalUserProtocolVer) {
                Logger2.info(TAG, "global user protocol version has changed");
                agreementIdList.add(10042);
            }
            if (version.getGlobalServerPrivacyVer() != globalServerPrivacyVer) {
                Logger2.info(TAG, "global server privacy version has changed");
                agreementIdList.add(10043);
            }
        }

        // 国内版本对应服务器隐私协议版本号
        if (VSimContext.getInstance().isChina()) {
            if (version.getUserProtocolVer() != userProtocolVer) {
                Logger2.info(TAG, "user protocol version has changed");
                agreementIdList.add(261);
            }
            if (version.getServerPrivacyVer() != serverPrivacyVer) {
                Logger2.info(TAG, "server privacy version has changed");
                agreementIdList.add(10104);
            }
        }

        // The cbg version is compared whatever the region or VSim support.
        if (version.getCbgPrivacyVer() != cbgPrivacyVer) {
            Logger2.info(TAG, "cbg privacy version has changed");
            agreementIdList.add(10000);
        }

        return agreementIdList;
    }

    public int getBranchId() {
        return branchId;
    }

    public long getCbgPrivacyVer() {
        return cbgPrivacyVer;
    }

    public long getGlobalServerPrivacyVer() {
        return globalServerPrivacyVer;
    }

    public long getGlobalUserProtocolVer() {
        return globalUserProtocolVer;
    }

    public long getProtocolQueryTime() {
        return protocolQueryTime;
    }

    public String getQueryAccountId() {
        return queryAccountId;
    }

    public long getServerPrivacyVer() {
        return serverPrivacyVer;
    }

    public String getSignedAccountId() {
        return signedAccountId;
    }

    public long getUserProtocolVer() {
        return userProtocolVer;
    }

    public boolean isExistVersion() {
        // 存在大于0的版本值，说明本地有版本记录
        if (VSimContext.getInstance().isChina()) {
            // branchId is widened to long before the OR. The result is positive only when at least
            // one value is nonzero and none is negative. For example, branch 0 with user version 3
            // gives 3, which is true, while all zeros give false.
            return (branchId | globalUserProtocolVer | globalServerPrivacyVer
                    | userProtocolVer | serverPrivacyVer | cbgPrivacyVer) > 0L;
        } else {
            // Outside China, any branch other than -1 counts as a record; otherwise only the
            // global and cbg versions are checked, and domestic versions are ignored.
            return branchId != OVERSEA_EMPTY_BRANCH_ID || (globalUserProtocolVer | globalServerPrivacyVer
                    | cbgPrivacyVer) > 0L;
        }
    }

    public ProtocolVersionModel setBranchId(int branchId) {
        this.branchId = branchId;
        return this;
    }

    public ProtocolVersionModel setCbgPrivacyVer(long cbgPrivacyVer) {
        this.cbgPrivacyVer = cbgPrivacyVer;
        return this;
    }

    public ProtocolVersionModel setGlobalServerPrivacyVer(long globalServerPrivacyVer) {
        this.globalServerPrivacyVer = globalServerPrivacyVer;
        return this;
    }

    public ProtocolVersionModel setGlobalUserProtocolVer(long globalUserProtocolVer) {
        this.globalUserProtocolVer = globalUserProtocolVer;
        return this;
    }

    public ProtocolVersionModel setProtocolQueryTime(long protocolQueryTime) {
        this.protocolQueryTime = protocolQueryTime;
        return this;
    }

    public ProtocolVersionModel setQueryAccountId(String queryAccountId) {
        this.queryAccountId = queryAccountId;
        return this;
    }

    public ProtocolVersionModel setServerPrivacyVer(long serverPrivacyVer) {
        this.serverPrivacyVer = serverPrivacyVer;
        return this;
    }

    public ProtocolVersionModel setSignedAccountId(String signedAccountId) {
        this.signedAccountId = signedAccountId;
        return this;
    }

    public ProtocolVersionModel setUserProtocolVer(long userProtocolVer) {
        this.userProtocolVer = userProtocolVer;
        return this;
    }

    @Override
    public String toString() {
        return "ProtocolVersionModel{" +
                "globalUserProtocolVer=" + globalUserProtocolVer +
                ", globalServerPrivacyVer=" + globalServerPrivacyVer +
                ", userProtocolVer=" + userProtocolVer +
                ", serverPrivacyVer=" + serverPrivacyVer +
                ", cbgPrivacyVer=" + cbgPrivacyVer +
                ", protocolQueryTime=" + protocolQueryTime +
                ", signedAccountId='" + signedAccountId + '\'' +
                ", queryAccountId='" + queryAccountId + '\'' +
                ", branchId=" + branchId +
                '}';
    }

    @Override
    public int describeContents() {
        // 0 declares that the parcel holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // The write order must match the Parcel constructor's read order, or fields will land in
        // the wrong place when unpacked.
        dest.writeLong(globalUserProtocolVer);
        dest.writeLong(globalServerPrivacyVer);
        dest.writeLong(userProtocolVer);
        dest.writeLong(serverPrivacyVer);
        dest.writeLong(cbgPrivacyVer);
        dest.writeLong(protocolQueryTime);
        dest.writeString(signedAccountId);
        dest.writeString(queryAccountId);
        dest.writeInt(branchId);
    }
}
