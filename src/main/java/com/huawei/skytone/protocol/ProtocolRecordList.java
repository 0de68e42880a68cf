/*
 * Keeps a bounded history of protocol sign records in a stack whose top is the current record, and
 * registers it as the configurable named ProtocolRecord. insertLatest rejects calls with any empty
 * version, looks at the top record by popping it and pushing it back, and pushes a new LATEST
 * record only when the versions, app version or agreed state differ. When it pushes one, it first
 * marks the old top as HISTORY. The stack is created lazily and trimmed from the bottom to 20
 * entries.
 */
package com.huawei.skytone.protocol;

import androidx.annotation.Keep;

import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.config.anno.Configurable;
import com.huawei.skytone.framework.config.model.AbstractConfigurable;

import java.util.EmptyStackException;
import java.util.Stack;

/**
 * Protocol Record
 *
 *
 */
@Keep
@Configurable(name = "ProtocolRecord")
public class ProtocolRecordList extends AbstractConfigurable {
    private static final long serialVersionUID = -7269263287129029735L;

    //默认值为满20个
    private static final int MAX_RECORD_SIZE = 20;

    private static final String TAG = "ProtocolRecordList";

    public Stack<ProtocolRecord> getMProtocolStack() {
        return mProtocolStack;
    }

    /**
     * May be null until insertLatest runs or the setter supplies a stack; the getter returns it as
     * is, including null.
     */
    private Stack<ProtocolRecord> mProtocolStack;

    /**
     * Pushes a LATEST record unless the top record already has the same four versions, app version
     * and agreed state. If any version argument is rejected by StringUtils3.isEmpty, nothing is recorded.
     */
    public void insertLatest(String inputGlobalProtocolVersion, String inputGlobalPrivacyVersion,
        String inputProtocolVersion, String inputPrivacyVersion, boolean inputAgreed, int branchId, String appVersion) {
        if (StringUtils3.isEmpty(inputProtocolVersion) || StringUtils3.isEmpty(inputPrivacyVersion) || StringUtils3
                .isEmpty(inputGlobalProtocolVersion) || StringUtils3.isEmpty(inputGlobalPrivacyVersion)) {
            return;
        }
        Logger2.debug(TAG, "insertLatest globalProtocolVersion: " + inputGlobalProtocolVersion
                + " globalPrivacyVersion: " + inputGlobalPrivacyVersion
                + " protocolVersion：" + inputProtocolVersion
                + " privacyVersion: " + inputPrivacyVersion
                + "  branchId " + branchId
                + "  appVersion " + appVersion);

        if (mProtocolStack == null) {
            mProtocolStack = new Stack<>();
        }

        // The method pops rather than peeks, so any path that keeps the old top must push it back.
        // An empty stack throws EmptyStackException, which is caught here and leaves lastNode
        // null.
        ProtocolRecord lastNode = null;
        try {
            lastNode = mProtocolStack.pop();
        } catch (EmptyStackException e) {
            //empty
            Logger2.debug(TAG, "lastNode is empty");
        }

        // Example: the top record has versions p1, v1, g1, g2, app 5.0 and agreed true. A call
        // with the same values but agreed false fails only isAgreed, so the old top becomes
        // HISTORY and a new LATEST record goes above it.
        if (lastNode != null) {
            // The local versions and the global versions are each compared as a
            // protocol-and-privacy pair; all four must match for the record to count as unchanged.
            boolean protocolVersion = inputProtocolVersion.equals(lastNode.getProtocolVersion()) && inputPrivacyVersion
                    .equals(lastNode.getPriavcyVersion());
            boolean globalVersion = inputGlobalProtocolVersion.equals(lastNode.getGlobalProtocolVersion()) && inputGlobalPrivacyVersion
                    .equals(lastNode.getGlobalPrivacyVersion());
            // The app version is compared with StringUtils3.equalsNullSafe, while the four protocol versions use equals.
            boolean appVer = StringUtils3.equalsNullSafe(appVersion, lastNode.getAppVersion());
            boolean isAgreed = inputAgreed == lastNode.isAgreed();

            if (protocolVersion && globalVersion && appVer && isAgreed) {
                // 同一个版本，直接返回。由于先前pop出来了一个值，因此需要push回去
                mProtocolStack.push(lastNode);
                return;
            } else {
                // 不一样的版本或同意状态，之前的记录修改type为历史纪录，之后重新插入
                lastNode.setType(ProtocolRecord.HISTORY);
                mProtocolStack.push(lastNode);
            }
        }

        // 插入最新的记录
        ProtocolRecord inputProtocol = ProtocolRecord.Builder2.create()
            .withType(ProtocolRecord.LATEST)
            .withAgreed(inputAgreed)
            .withGlobalPrivacyVersion(inputGlobalPrivacyVersion)
            .withGlobalProtocolVersion(inputGlobalProtocolVersion)
            .withPrivacyVersion(inputPrivacyVersion)
            .withProtocolVersion(inputProtocolVersion)
            .withSignTime(System.currentTimeMillis())
            .withBranchId(branchId)
            .withAppVersion(appVersion)
            .build();
        mProtocolStack.push(inputProtocol);

        // At most one element is removed per call. With 20 records, the next push makes 21 and the
        // bottom record at index 0 is dropped. A stack larger than 20 supplied through the setter
        // shrinks by only one per insert.
        if (mProtocolStack.size() > MAX_RECORD_SIZE) {
            //由于push是把最新的插到最后面的，因此pop的也在最后面，此时应当删除最底下的元素
            mProtocolStack.remove(mProtocolStack.firstElement());
        }
    }

    /**
     * Replaces the whole history; if null is set here, the next insertLatest replaces it with a
     * new empty stack.
     */
    public void setMProtocolStack(Stack<ProtocolRecord> mProtocolStack) {
        this.mProtocolStack = mProtocolStack;
    }
}
