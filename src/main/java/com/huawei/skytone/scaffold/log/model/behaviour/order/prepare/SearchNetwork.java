/*
 * Holds one order-preparation log record for the network-scan step, as a serializable AppLog
 * subclass whose annotated fields are its columns, ranked 1 to 11 by their LogNote order values.
 * Callers fill it through plain setters, and nothing in the class computes or checks a value, so
 * any combination is accepted, including null for the object fields. Three nested NameValuePair
 * classes turn raw integer codes into shared constants through their static getType lookups. Each
 * exposes the code as text through getName and the constant's label through getValue. Fields
 * marked TranslateType.MAPPING hold these typed values rather than bare ints.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.order.prepare;

import com.huawei.skytone.scaffold.annotation.log.LogModel;
import com.huawei.skytone.scaffold.annotation.log.LogNote;
import com.huawei.skytone.scaffold.annotation.log.translate.TranslateType;
import com.huawei.skytone.scaffold.log.model.AppLog;
import com.huawei.skytone.scaffold.log.model.common.NameValuePair;

/**
 * The model version "4" equals the highest note version in the class. Group "order_prepare" with
 * type "14" distinguishes this record from StartManualSwitch, which declares type "16" in the same
 * group.
 */
@LogModel(version = "4", group = "order_prepare", type = "14", actionType = 2, isOversea = true)
public class SearchNetwork extends AppLog
{
    
    /**
     * A fixed serial id keeps older serialized instances readable after compatible field
     * additions, such as the version 3 and 4 fields below.
     */
    private static final long serialVersionUID = -3280635150614665665L;
    
    @LogNote(value = "事件类型", order = 1, isKeyActionSubName = true, translateType = TranslateType.MAPPING, version = "2")
    private OrderPrepareType eventType = OrderPrepareType.SCAN_NETWORK;
    
    @LogNote(value = "使能虚拟卡事务id", order = 2, version = "2")
    private String enableSimId;
    
    @LogNote(value = "虚拟卡类型", order = 3, isKeyActionSubDes = true, version = "2")
    private int vsimStatusType;
    
    @LogNote(value = "运营商信息list", order = 4, version = "2")
    private String operatorInfo;
    
    @LogNote(value = "当前在位卡的卡modelId", order = 5, version = "2")
    private int modelId;
    
    @LogNote(value = "异常列表字段errList", order = 6, version = "2")
    private String errList;
    
    @LogNote(value = "子卡区域", order = 7, translateType = TranslateType.MAPPING, version = "2")
    private SlaveAreaType slaveArea;
    
    @LogNote(value = "切卡配置策略判断结果", order = 8, translateType = TranslateType.MAPPING, version = "2")
    private SwitchCardPolicyType policy;
    
    @LogNote(value = "切卡结果", order = 9, translateType = TranslateType.MAPPING, version = "2")
    private SwitchCardType switchCardRes;
    
    @LogNote(value = "0.单国子卡；1.多国子卡", order = 10, version = "3")
    private Integer slaveSimType;
    
    @LogNote(value = "子卡异常优化的处理结果", order = 11, translateType = TranslateType.MAPPING, version = "4")
    private OptimizeResult abnormalOptimiztionResult;
    
    public OptimizeResult getAbnormalOptimiztionResult() {
        return abnormalOptimiztionResult;
    }
    
    public String getEnableSimId() {
        return enableSimId;
    }
    
    public String getErrList() {
        return errList;
    }
    
    public OrderPrepareType getEventType() {
        return eventType;
    }
    
    public int getModelId() {
        return modelId;
    }
    
    public String getOperatorInfo() {
        return operatorInfo;
    }
    
    public SwitchCardPolicyType getPolicy() {
        return policy;
    }
    
    public SlaveAreaType getSlaveArea() {
        return slaveArea;
    }
    
    public Integer getSlaveSimType() {
        return slaveSimType;
    }
    
    public SwitchCardType getSwitchCardRes() {
        return switchCardRes;
    }
    
    public int getVsimStatusType() {
        return vsimStatusType;
    }
    
    public void setAbnormalOptimiztionResult(OptimizeResult abnormalOptimiztionResult) {
        this.abnormalOptimiztionResult = abnormalOptimiztionResult;
    }
    
    public void setEnableSimId(String enableSimId) {
        this.enableSimId = enableSimId;
    }
    
    public void setErrList(String errList) {
        this.errList = errList;
    }
    
    public void setEventType(OrderPrepareType eventType) {
        this.eventType = eventType;
    }
    
    public void setModelId(int modelId) {
        this.modelId = modelId;
    }
    
    public void setOperatorInfo(String operatorInfo) {
        this.operatorInfo = operatorInfo;
    }
    
    public void setPolicy(SwitchCardPolicyType policy) {
        this.policy = policy;
    }
    
    public void setSlaveArea(SlaveAreaType slaveArea) {
        this.slaveArea = slaveArea;
    }
    
    public void setSlaveSimType(Integer slaveSimType) {
        this.slaveSimType = slaveSimType;
    }
    
    public void setSwitchCardRes(SwitchCardType switchCardRes) {
        this.switchCardRes = switchCardRes;
    }
    
    public void setVsimStatusType(int vsimStatusType) {
        this.vsimStatusType = vsimStatusType;
    }
    
    
    /**
     * A fixed set of five area codes, 0 to 4, each a shared constant. For example, AERA_B yields
     * getName "2" and getValue "AERA_B".
     */
    public static final class SlaveAreaType extends NameValuePair {
        private static final long serialVersionUID = 6415311820718885017L;
        
        public static final SlaveAreaType AERA_DEFAULT = new SlaveAreaType(0, "AERA_DEFAULT");
        
        public static final SlaveAreaType AERA_A = new SlaveAreaType(1, "AERA_A");
        
        public static final SlaveAreaType AERA_B = new SlaveAreaType(2, "AERA_B");
        
        public static final SlaveAreaType AERA_C = new SlaveAreaType(3, "AERA_C");
        
        public static final SlaveAreaType AERA_D = new SlaveAreaType(4, "AERA_D");
        
        private final int type;
        
        private final String note;
        
        /**
         * The constructor is package-private, so new codes can't be created outside this package.
         * A new constant needs a matching case in getType, or its code will map to AERA_DEFAULT.
         */
        SlaveAreaType(int type, String note) {
            this.type = type;
            this.note = note;
        }
        
        /**
         * Maps 0 to 4 to the matching constant and returns AERA_DEFAULT for anything else. For
         * example, getType(9) returns a value whose getName is "0", so the input 9 is lost.
         * Because the fallback is also the real code 0, a logged "0" can't show which case
         * occurred.
         */
        public static SlaveAreaType getType(int slaveArea) {
            switch (slaveArea) {
                case 0:
                    return AERA_DEFAULT;
                case 1:
                    return AERA_A;
                case 2:
                    return AERA_B;
                case 3:
                    return AERA_C;
                case 4:
                    return AERA_D;
                default:
                    return AERA_DEFAULT;
            }
        }
        
        @Override
        public String getName() {
            // The code is written as decimal text; e.g. AERA_D gives "4".
            return String.valueOf(type);
        }
        
        @Override
        public String getValue() {
            return note;
        }
    }
    
    
    /**
     * Thirteen policy outcomes with consecutive codes 2001 through 2013. Like SlaveAreaType, each
     * pairs its numeric code (getName) with its constant name (getValue).
     */
    public static final class SwitchCardPolicyType extends NameValuePair {
        
        private static final long serialVersionUID = -6665334562322995071L;
        
        public static final SwitchCardPolicyType NO_POLICY = new SwitchCardPolicyType(2001, "NO_POLICY");
        
        public static final SwitchCardPolicyType HANDLE_NOTHING = new SwitchCardPolicyType(2002, "HANDLE_NOTHING");
        
        public static final SwitchCardPolicyType DEL_SLAVE_ENABLE_MASTER_FOR_AREA = new SwitchCardPolicyType(2003, "DEL_SLAVE_ENABLE_MASTER_FOR_AREA");

        public static final SwitchCardPolicyType DEL_SLAVE_ENABLE_MASTER_FOR_TIME = new SwitchCardPolicyType(2004, "DEL_SLAVE_ENABLE_MASTER_FOR_TIME");

        public static final SwitchCardPolicyType DEL_SLAVE_ENABLE_MASTER_FOR_BASE = new SwitchCardPolicyType(2005,"DEL_SLAVE_ENABLE_MASTER_FOR_BASE");

        public static final SwitchCardPolicyType ENABLE_MASTER_FOR_AREA = new SwitchCardPolicyType(2006, "ENABLE_MASTER_FOR_AREA");
        
        public static final SwitchCardPolicyType ENABLE_MASTER_FOR_TIME = new SwitchCardPolicyType(2007, "ENABLE_MASTER_FOR_TIME");
        
        public static final SwitchCardPolicyType ENABLE_MASTER_FOR_BASE = new SwitchCardPolicyType(2008, "ENABLE_MASTER_FOR_BASE");
        
        public static final SwitchCardPolicyType ENABLE_SLAVE_FOR_AREA = new SwitchCardPolicyType(2009, "ENABLE_SLAVE_FOR_AREA");
        
        public static final SwitchCardPolicyType ENABLE_SLAVE_FOR_TIME = new SwitchCardPolicyType(2010, "ENABLE_SLAVE_FOR_TIME");
        
        public static final SwitchCardPolicyType ENABLE_SLAVE_FOR_BASE = new SwitchCardPolicyType(2011, "ENABLE_SLAVE_FOR_BASE");

        public static final SwitchCardPolicyType HADNLE_FOR_INCLUDE = new SwitchCardPolicyType(2012, "HADNLE_FOR_INCLUDE");
        
        public static final SwitchCardPolicyType HADNLE_FOR_CHANGE_COUNTRY = new SwitchCardPolicyType(2013, "HADNLE_FOR_CHANGE_COUNTRY");
        
        private final int type;
        
        private final String note;
        
        SwitchCardPolicyType(int type, String note) {
            this.type = type;
            this.note = note;
        }
        
        /**
         * The switch covers exactly 2001 to 2013. For example, getType(2006) returns
         * ENABLE_MASTER_FOR_AREA, while getType(0) or getType(2014) fall back to NO_POLICY, which
         * logs as "2001" and matches a genuine 2001.
         */
        public static SwitchCardPolicyType getType(int SwitchCardPolicy) {
            switch (SwitchCardPolicy) {
                case 2001:
                    return NO_POLICY;
                
                case 2002:
                    return HANDLE_NOTHING;
                
                case 2003:
                    return DEL_SLAVE_ENABLE_MASTER_FOR_AREA;
                
                case 2004:
                    return DEL_SLAVE_ENABLE_MASTER_FOR_TIME;
                
                case 2005:
                    return DEL_SLAVE_ENABLE_MASTER_FOR_BASE;
                
                case 2006:
                    return ENABLE_MASTER_FOR_AREA;
                
                case 2007:
                    return ENABLE_MASTER_FOR_TIME;
                
                case 2008:
                    return ENABLE_MASTER_FOR_BASE;
                
                case 2009:
                    return ENABLE_SLAVE_FOR_AREA;
                
                case 2010:
                    return ENABLE_SLAVE_FOR_TIME;
                
                case 2011:
                    return ENABLE_SLAVE_FOR_BASE;
                
                case 2012:
                    return HADNLE_FOR_INCLUDE;
                
                case 2013:
                    return HADNLE_FOR_CHANGE_COUNTRY;
                
                default:
                    return NO_POLICY;
            }
        }
        
        @Override
        public String getName() {
            // Returns the four-digit code as text, e.g. "2012" for HADNLE_FOR_INCLUDE.
            return String.valueOf(type);
        }
        
        @Override
        public String getValue() {
            return note;
        }
    }
    
    
    /**
     * Three switch results with codes 0 to 2, built the same way as the other two nested classes.
     */
    public static final class SwitchCardType extends NameValuePair {
        private static final long serialVersionUID = -2789704272162664486L;
        
        public static final SwitchCardType SWITCH_CARD_NON = new SwitchCardType(0, "SWITCH_CARD_NON");
        
        public static final SwitchCardType SWITCH_CARD_SLAVE = new SwitchCardType(1, "SWITCH_CARD_SLAVE");
        
        public static final SwitchCardType SWITCH_CARD_MASTER = new SwitchCardType(2, "SWITCH_CARD_MASTER");
        
        private final int type;
        
        private final String note;
        
        SwitchCardType(int type, String note) {
            this.type = type;
            this.note = note;
        }
        
        /**
         * Codes outside 0 to 2, e.g. 3 or -1, return SWITCH_CARD_NON, the same instance as code 0.
         */
        public static SwitchCardType getType(int switchCard) {
            switch (switchCard) {
                case 0:
                    return SWITCH_CARD_NON;
                
                case 1:
                    return SWITCH_CARD_SLAVE;
                
                case 2:
                    return SWITCH_CARD_MASTER;
                
                default:
                    return SWITCH_CARD_NON;
            }
        }
        
        @Override
        public String getName() {
            // Yields "0", "1" or "2", since only these three constants exist.
            return String.valueOf(type);
        }
        
        @Override
        public String getValue() {
            return note;
        }
    }
}
