/*
 * Describes one order-management log event, a click on the guided purchase-steps entrance, as a
 * bean whose fields carry LogNote labels, mapping hints and a fixed order of 1 to 3. The LogModel
 * type "13" matches id 13 of OrderManagerType.GUIDE_STEP_ENTRANCE, which tye holds by default. The
 * nested GuideStepEntranceFrom supplies shared constants for the source page. Callers pick one
 * directly or through getType with a raw int, then pass it to setFrom.
 */
package com.huawei.skytone.scaffold.log.model.behaviour.order.manage;

import com.huawei.skytone.scaffold.annotation.log.LogModel;
import com.huawei.skytone.scaffold.annotation.log.LogNote;
import com.huawei.skytone.scaffold.annotation.log.translate.TranslateType;
import com.huawei.skytone.scaffold.log.model.AppLog;
import com.huawei.skytone.scaffold.log.model.common.NameValuePair;
import com.huawei.skytone.scaffold.log.model.common.NetworkType;

@LogModel(group = "order_management",
        type = "13",
        version = "1")
public class GuideStepEntranceLog extends AppLog {

    private static final long serialVersionUID = -6059846881919009816L;

    /**
     * 事件类型
     */
    @LogNote(value = "事件类型",
            translateType = TranslateType.MAPPING,
            order = 1,
            version = "1")
    private OrderManagerType tye = OrderManagerType.GUIDE_STEP_ENTRANCE;

    /**
     * 下载通道
     */
    @LogNote(value = "渠道号码",
            translateType = TranslateType.MAPPING,
            order = 2,
            version = "1")
    private NetworkType channel;

    /**
     *  来源
     */
    @LogNote(value = "来源",
            translateType = TranslateType.MAPPING,
            order = 3,
            version = "1")
    private GuideStepEntranceFrom from;

    public NetworkType getChannel() {
        return channel;
    }

    public GuideStepEntranceFrom getFrom() {
        return from;
    }

    public OrderManagerType getTye() {
        return tye;
    }

    public void setChannel(NetworkType channel) {
        this.channel = channel;
    }

    public void setFrom(GuideStepEntranceFrom from) {
        this.from = from;
    }

    /**
     * Replaces the default GUIDE_STEP_ENTRANCE, and no check here keeps the value matching the
     * LogModel type "13".
     */
    public void setTye(OrderManagerType tye) {
        this.tye = tye;
    }

    public static final class GuideStepEntranceFrom extends NameValuePair {

        private static final long serialVersionUID = 3046975831949353328L;

        public static final GuideStepEntranceFrom RECOMMEND_ENTRANCE_TYPE = new GuideStepEntranceFrom(Status
                .RECOMMEND_ENTRANCE, "推荐页面的组件中的购买步骤引导的特殊入口的元素");

        public static final GuideStepEntranceFrom FIND_ENTRANCE_TYPE = new GuideStepEntranceFrom(Status
                .FIND_ENTRANCE, "发现页面的组件中的购买步骤引导的特殊入口的元素");

        private final int type;
        private final String note;

        /**
         * The constructor is package-private, so only code in this package can create further
         * sources beside the two constants.
         */
        GuideStepEntranceFrom(final int type, String note) {
            this.type = type;
            this.note = note;
        }

        /**
         * Maps a raw source code to its shared constant: 1 gives RECOMMEND_ENTRANCE_TYPE, 2 gives
         * FIND_ENTRANCE_TYPE, and any other value, such as 0 or 99, also gives FIND_ENTRANCE_TYPE,
         * so the result is never null.
         */
        public static GuideStepEntranceFrom getType(final int type) {
            switch (type) {
                case Status.RECOMMEND_ENTRANCE:
                    return RECOMMEND_ENTRANCE_TYPE;
                case Status.FIND_ENTRANCE:
                    return FIND_ENTRANCE_TYPE;
                default:
                    return FIND_ENTRANCE_TYPE;
            }
        }

        @Override
        public String getName() {
            // Reports the numeric code as text, so RECOMMEND_ENTRANCE_TYPE yields "1" and
            // FIND_ENTRANCE_TYPE yields "2".
            return String.valueOf(type);
        }

        @Override
        public String getValue() {
            return note;
        }

        /**
         * These private codes are shared by the two constants and the switch in getType, whose
         * case labels need them as compile-time constants.
         */
        private interface Status {
            int RECOMMEND_ENTRANCE = 1;
            int FIND_ENTRANCE = 2;
        }
    }
}
