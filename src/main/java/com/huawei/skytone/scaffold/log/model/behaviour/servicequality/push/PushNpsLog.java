/*
 * Holds one service-quality push questionnaire report: a fixed questionnaire marker, plus a
 * download channel and an unread-message count that callers fill through setters. The class
 * annotation files it under group service_quality, type 1, with isOversea set, and the order
 * values rather than the declaration sequence number the three fields 1 to 3.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.servicequality.push;

import com.huawei.skytone.scaffold.annotation.log.LogModel;
import com.huawei.skytone.scaffold.annotation.log.LogNote;
import com.huawei.skytone.scaffold.annotation.log.translate.TranslateType;
import com.huawei.skytone.scaffold.log.model.AppLog;

/**
 * desc  服务质量问卷调研推送上报
 */
@LogModel(group = "service_quality", type = "1", version = "1", isOversea = true)
public class PushNpsLog extends AppLog {
    private static final long serialVersionUID = 1977607721592689108L;
    
    /**
     * A raw int with no mapping; it stays 0 if setDownchannel is never called.
     */
    @LogNote(value = "下载通道", order = 2, version = "1" )
    private int downchannel;
    
    /**
     * Always NPS_PUSH: the field is final and has no setter, so every instance points at the same
     * shared constant.
     */
    @LogNote(value = "问卷调研", order = 1, version = "1",
    translateType = TranslateType.MAPPING )
    private final PushNPSType pushNpsQuality = PushNPSType.NPS_PUSH;
    
    /**
     * Stored as given with no range check; stays 0 until setUnreadMsgNum is called.
     */
    @LogNote(value = "未读消息数目", order = 3, version = "1")
    private int unreadMsgNum;

	public int getDownchannel() {
		return downchannel;
	}

	public PushNPSType getPushNpsQuality() {
		return pushNpsQuality;
	}

	public int getUnreadMsgNum() {
		return unreadMsgNum;
	}

	public void setDownchannel(int downchannel) {
		this.downchannel = downchannel;
	}

	public void setUnreadMsgNum(int unreadMsgNum) {
		this.unreadMsgNum = unreadMsgNum;
	} 
}
