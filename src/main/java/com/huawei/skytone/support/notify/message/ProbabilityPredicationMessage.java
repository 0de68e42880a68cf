/*
 * Describes a notification predicting a place the user may travel to, as rule type 3. It extends
 * ExecuteRule directly and keeps its own policy id, mcc, notify id, validity, predicted time and
 * order. It is always satisfied; two messages are compatible when both policy id and mcc match,
 * and redundant whenever both are of this class and type. store adds six fields to the JSON
 * written by ExecuteRule, and restore reads them back. The policy object takes part in equals,
 * hashCode and toString but is never written to or read from that JSON, so after a restore it
 * keeps whatever value it had before.
 */
package com.huawei.skytone.support.notify.message;

import android.text.TextUtils;

import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.support.data.model.NotificationPolicy;
import com.huawei.skytone.support.notify.executor.rule.ExecuteRule;

import java.io.Serializable;

import org.json.JSONException;
import org.json.JSONObject;

/**
 * 可能前往地点的预测通知消息
 */
public class ProbabilityPredicationMessage extends ExecuteRule implements Serializable {

	private static final long serialVersionUID = 5958891260942495333L;

	/**
	 * 日志TAG
	 */
	private static final String TAG = "ProbabilityPredicationMessage";

	/** 策略ID */
	private String policyId;

	/**
	 * 可能前往的地点
	 */
	private String mcc;

	private String notifyId;
	private NotificationPolicy policy;

	/**
	 * 有效期
	 */
	private long validEndTime;

	/**
	 * 预计推送时间
	 */
	private long predictNotifyTime;

	/**
	 * 相同策略发送消息顺序
	 */
	private int order;


	public ProbabilityPredicationMessage() {
		super(3);
	}

	@Override
	public boolean isCompatibleWith(ExecuteRule commandMessage) {
		if (commandMessage == null || this.ruleType != commandMessage.getRuleType()) {
			return false;
		} else if (commandMessage instanceof ProbabilityPredicationMessage) {
			ProbabilityPredicationMessage message = (ProbabilityPredicationMessage) commandMessage;
			// 同一个策略、同一个目的地才需要压盖
			return StringUtils3.equalsNullSafe(this.policyId, message.policyId) && StringUtils3.equalsNullSafe(this.mcc, message.mcc);
		} else {
			return false;
		}
	}

	@Override
	public boolean equals(Object o) {
		if (o == this)
			return true;
		if (!(o instanceof ProbabilityPredicationMessage))
			return false;
		ProbabilityPredicationMessage other = (ProbabilityPredicationMessage) o;
		// canEqual lets a subclass that overrides it refuse equality, which keeps equals
		// symmetric; super.equals then compares the ExecuteRule state before this class's own
		// fields are checked.
		if (!other.canEqual(this))
			return false;
		if (!super.equals(o))
			return false;
		if (this.getValidEndTime() != other.getValidEndTime())
			return false;
		if (this.getPredictNotifyTime() != other.getPredictNotifyTime())
			return false;
		if (this.getOrder() != other.getOrder())
			return false;
		Object this$policyId = this.getPolicyId();
		Object other$policyId = other.getPolicyId();
		if (this$policyId == null ? other$policyId != null : !this$policyId.equals(other$policyId))
			return false;
		Object this$mcc = this.getMcc();
		Object other$mcc = other.getMcc();
		if (this$mcc == null ? other$mcc != null : !this$mcc.equals(other$mcc))
			return false;
		Object this$notifyId = this.getNotifyId();
		Object other$notifyId = other.getNotifyId();
		if (this$notifyId == null ? other$notifyId != null : !this$notifyId.equals(other$notifyId))
			return false;
		Object this$policy = this.getPolicy();
		Object other$policy = other.getPolicy();
		if (this$policy == null ? other$policy != null : !this$policy.equals(other$policy))
			return false;
		return true;
	}

	@Override
	public boolean isRedundantWith(ExecuteRule commandMessage) {
		return commandMessage != null && this.ruleType == commandMessage.getRuleType()
				&& commandMessage instanceof ProbabilityPredicationMessage;
	}

	@Override
	public int hashCode() {
		final int PRIME = 59;
		int result = super.hashCode();
		final long $validEndTime = this.getValidEndTime();
		// Folds the 64-bit value into 32 bits by XOR of its high and low halves: for 0x100000002
		// the halves 1 and 2 give 3. Null references below add 43 instead of a hash.
		result = result * PRIME + (int) ($validEndTime ^ ($validEndTime >>> 32));
		final long $predictNotifyTime = this.getPredictNotifyTime();
		result = result * PRIME + (int) ($predictNotifyTime ^ ($predictNotifyTime >>> 32));
		result = result * PRIME + this.getOrder();
		Object $policyId = this.getPolicyId();
		result = result * PRIME + ($policyId == null ? 43 : $policyId.hashCode());
		Object $mcc = this.getMcc();
		result = result * PRIME + ($mcc == null ? 43 : $mcc.hashCode());
		Object $notifyId = this.getNotifyId();
		result = result * PRIME + ($notifyId == null ? 43 : $notifyId.hashCode());
		Object $policy = this.getPolicy();
		result = result * PRIME + ($policy == null ? 43 : $policy.hashCode());
		return result;
	}

	protected boolean canEqual(Object other) {
		return other instanceof ProbabilityPredicationMessage;
	}

	public String getMcc() {
		return this.mcc;
	}

	public String getNotifyId() {
		return this.notifyId;
	}

	public int getOrder() {
		return this.order;
	}

	public NotificationPolicy getPolicy() {
		return this.policy;
	}

	public String getPolicyId() {
		return this.policyId;
	}

	public long getPredictNotifyTime() {
		return this.predictNotifyTime;
	}

	public long getValidEndTime() {
		return this.validEndTime;
	}

	public void setMcc(String mcc) {
		this.mcc = mcc;
	}

	public void setNotifyId(String notifyId) {
		this.notifyId = notifyId;
	}

	/* (non-Javadoc)
	 * @see ExecuteRule#restore(java.lang.String)
	 */
	@Override
	public void restore(String data) {
		// Returns before super.restore when data is null or empty, so the object keeps its earlier
		// state.
		if (TextUtils.isEmpty(data)) {
			Logger2.info(TAG, "Restore " + this.getClass().getSimpleName()
					+ " failed! For the store string is null or empty!");
			return;
		}
		super.restore(data);
		try {
			JSONObject jsonObject = new JSONObject(data);
			// policyId, validEndTime and predictNotifyTime use getters that throw when the key is
			// missing, which lands in the catch with the fields already assigned left in place;
			// mcc, notifyId and order fall back to an empty string or 0. For example, JSON lacking
			// predictNotifyTime keeps the new policyId, mcc, notifyId and validEndTime but the old
			// predictNotifyTime and order, on top of what super.restore already applied.
			this.policyId = jsonObject.getString("policyId");
			this.mcc = jsonObject.optString("mcc");
			this.notifyId = jsonObject.optString("notifyId");
			this.validEndTime = jsonObject.getLong("validEndTime");
			this.predictNotifyTime = jsonObject.getLong("predictNotifyTime");
			this.order = jsonObject.optInt("order");
		} catch (JSONException e) {
			Logger2.error(TAG, "Restore " + this.getClass().getSimpleName()
					+ " failed! For the JSONException");
		}
	}

	public void setOrder(int order) {
		this.order = order;
	}

	/* (non-Javadoc)
	 * @see ExecuteRule#store()
	 */
	@Override
	public String store() {
		JSONObject jsonObject;
		try {
			// Starts from the JSON that ExecuteRule writes, so the parent's state travels in the
			// same string; if that string does not parse as a JSON object, this returns null.
			// Putting a null policyId, mcc or notifyId removes the key, so restore then fails at
			// policyId or reads an empty string for the other two.
			jsonObject = new JSONObject(super.store());
			jsonObject.put("policyId", this.policyId);
			jsonObject.put("mcc", this.mcc);
			jsonObject.put("notifyId", this.notifyId);
			jsonObject.put("validEndTime", this.validEndTime);
			jsonObject.put("predictNotifyTime", this.predictNotifyTime);
			jsonObject.put("order", this.order);
		} catch (JSONException e) {
			Logger2.error(TAG, "Store to JSONObject failed for JSONException");
			return null;
		}
		return jsonObject.toString();
	}

	public void setPolicy(NotificationPolicy policy) {
		this.policy = policy;
	}

	@Override
	public String toString() {
		return "ProbabilityPredicationMessage(policyId=" + this.getPolicyId() + ", mcc=" + this.getMcc() + ", notifyId="
				+ this.getNotifyId() + ", policy=" + this.getPolicy() + ", validEndTime=" + this.getValidEndTime()
				+ ", predictNotifyTime=" + this.getPredictNotifyTime() + ", order=" + this.getOrder() + ")";
	}

	public void setPolicyId(String policyId) {
		this.policyId = policyId;
	}

	public void setPredictNotifyTime(long predictNotifyTime) {
		this.predictNotifyTime = predictNotifyTime;
	}

	public void setValidEndTime(long validEndTime) {
		this.validEndTime = validEndTime;
	}

	/**
	 * 规则已具有满足/命中条件，可以直接执行
	 */
	@Override
	public boolean isSatisfied() {
		return true;
	}
}
