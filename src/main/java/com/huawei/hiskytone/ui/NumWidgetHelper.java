/*
 * Keeps a quantity field and its minus and plus buttons in step, holding the value between 1 and
 * maxCount. init wires everything and must run before any input, because it sets the listener,
 * bounds and views that every other method uses. Button taps and long presses go through stepCount
 * and setCount, and long presses repeat through delayed messages on messageHelper until the finger
 * lifts. Typed text comes back through afterTextChanged and getEditCount. Both paths share count
 * and lastValidCount and report to InputCallback as progress, validity and a finished change from
 * the last valid value to the new one.
 */
package com.huawei.hiskytone.ui;

import android.os.Message;
import android.text.Editable;
import android.text.TextUtils;
import android.text.TextWatcher;
import android.view.MotionEvent;
import android.view.View;
import android.widget.EditText;
import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.hms.network.networkkit.api.WeakMessageHandler;
import com.huawei.hms.network.networkkit.api.StringUtils3;
import com.huawei.hicloud.widget.databinding.bindingadpters.CommonBindingAdapters;
import com.huawei.skytone.framework.ability.log.Logger2;
import com.huawei.skytone.framework.utils.ToastUtils;
import com.huawei.skytone.widget.emui.EmuiButton;
import com.huawei.hms.network.networkkit.api.MessageHandler;

/**
 * 数量输入控件的辅助类：加减按钮与输入框联动
 *
 */
public class NumWidgetHelper implements TextWatcher {
    private final static int MIN_LIMIT = 1;

    private static final int MSG_DECREASE = 100;

    private static final int MSG_INCREASE = 101;
    private static final String TAG = "NumWidgetHelper";
    private static final int MIN_COUNT = 1;
    private static final String ZERO_STR = "0";
    private static final String ONE_STR = "1";
    /**
     * Each message steps once and then reposts itself after 100 ms while the count is strictly
     * inside the range. Holding plus with count 3 and maxCount 5 gives 4, then 5, and stops there;
     * removing the messages on finger-up ends the loop early.
     */
    private final MessageHandler messageHandler = new MessageHandler() {
        @Override
        public void processMessage(Message msg) {
            switch (msg.what) {
                // 减少的情况
                case MSG_DECREASE:
                    stepCount(false);
                    // 数字没有直接触底，发送递减消息
                    if (!isAtBound()) {
                        messageHelper.sendEmptyMessageDelayed(msg.what, 100);
                    }
                    break;
                // 增加的情况
                case MSG_INCREASE:
                    stepCount(true);
                    // 数字没有直接触顶，发送递增消息
                    if (!isAtBound()) {
                        messageHelper.sendEmptyMessageDelayed(msg.what, 100);
                    }
                    break;

                default:
                    break;
            }
        }
    };
    private final WeakMessageHandler messageHelper = new WeakMessageHandler(messageHandler);

    private EditText editText;

    // 当前数量value
    private int count;
    private int maxCount;
    private InputCallback listener;
    private String lastText;
    private EmuiButton minusButton;
    private EmuiButton plusButton;

    private int lastValidCount;

    /**
     * This is also true when the count equals 1 even if maxCount is larger, which is what stops
     * the decrease loop at the lower bound.
     */
    private boolean isAtBound() {
        return count <= MIN_COUNT || count >= maxCount;
    }

    /**
     * Runs through post from cacheText, and places the cursor after the cached text's last
     * character rather than the field's live length.
     */
    private void moveCursorToEnd() {
        if (lastText != null) {
            CommonBindingAdapters.setSelection(editText, lastText.length());
        }
    }

    private void bindRepeatButton(EmuiButton button, int msgId) {
        button.setLongClickable(true);
        // The tag carries the message id so the shared listeners below can tell minus from plus;
        // init passes MSG_DECREASE or MSG_INCREASE here.
        button.setTag(msgId);
        // 触发长按时，注册一个定时任务
        button.setOnLongClickListener(new View.OnLongClickListener() {

            @Override
            public boolean onLongClick(View v) {
                int longclickmsgID = (int) v.getTag();
                Logger2.debug(TAG, "onLongClick(), longclickmsgID:" + longclickmsgID);

                // The value before repeating starts is remembered so that the finish callback on
                // release reports the whole run as one change.
                lastValidCount = count;

                Message.obtain(messageHelper, longclickmsgID).sendToTarget();
                return true;
            }
        });
        // 重复点击时，不停的触发数值改变
        button.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View v, MotionEvent event) {
                if (event.getAction() == MotionEvent.ACTION_UP || event.getAction() == MotionEvent.ACTION_CANCEL) {
                    // 停止+ -的触发事件
                    int longclickmsgID = (int) v.getTag();
                    // All pending step messages are cleared, not just this button's, so no repeat
                    // outlives the gesture. Returning false lets the platform's click and
                    // long-click handling go on.
                    messageHelper.removeMessages(longclickmsgID);
                    messageHelper.removeMessages(MSG_INCREASE);
                    messageHelper.removeMessages(MSG_DECREASE);
                    notifyInputFinish(lastValidCount, count);
                    Logger2.debug(TAG, "onTouch(), longclickmsgID:" + longclickmsgID);
                }
                return false;
            }
        });

        // 单击时单步改变数值
        button.setOnClickListener(new View.OnClickListener() {

            @Override
            public void onClick(View v) {
                int longclickmsgID = (int) v.getTag();
                Logger2.debug(TAG, "onClick(), longclickmsgID:" + longclickmsgID);
                lastValidCount = count;

                // Because onLongClick returns true, a long press is not also delivered as a click,
                // so a held button is reported only from the touch-up handler, while a tap moves
                // by exactly one and reports at once.
                stepCount(longclickmsgID == MSG_INCREASE);

                notifyInputFinish(lastValidCount, count);
            }
        });
    }

    private void notifyInputFinish(int lastValidCount, int count) {
        if (listener != null) {
            listener.onInputFinish(lastValidCount, count);
        } else {
            Logger2.error(TAG, "onInputFinish error.");
        }
    }

    private void notifyInputProgress(int count) {
        if (listener != null) {
            listener.onInputProgress(count);
        } else {
            Logger2.error(TAG, "onInputProgress error.");
        }
    }

    private void notifyInputValid(boolean value) {
        if (listener != null) {
            listener.onInputVaild(value);
        } else {
            Logger2.error(TAG, "onInputVaild error.");
        }
    }

    // 注意，每次EditText里面的内容发生变化，都需要重置缓存值
    private void cacheText() {
        if (editText != null) {
            // 缓存当前的合理值
            lastText = editText.getText().toString().trim();
            // 重新设置光标位置,不⽤担⼼editview不存在
            editText.post(this::moveCursorToEnd);
        }
    }

    private void setCount(int value) {
        // Only the upper bound is clamped here. Callers keep the lower bound themselves: stepCount
        // never goes below 1, and init replaces non-positive limits with 1.
        count = value > maxCount ? maxCount : value;
        updateButtonState(count, maxCount);
        // 数字更新到数字输入框
        String num = String.valueOf(count);
        ViewUtils2.setTextSequence(editText, num);
        // 通知进度发生变化
        notifyInputProgress(count);
    }

    private void stepCount(boolean isAdd) {
        // 开始增加数值
        if (isAdd) {
            // Steps stop at the bounds rather than wrapping. Pressing minus at 1 leaves 1 and
            // still refreshes the field and sends a progress callback.
            if (count < maxCount) {
                ++count;
            }
        } else {
            // 开始减少数值
            if (count > MIN_COUNT) {
                --count;
            }
        }
        Logger2.debug(TAG, "setNumChanged isAdd:" + isAdd + " mCount:" + count);
        // 更新到界面
        setCount(count);
    }

    @Override
    public void afterTextChanged(Editable editable) {
        // getEditCount may already rewrite the field for leading zeros. A result of 0 means the
        // text was empty, not digits, or otherwise invalid.
        int count = getEditCount(editable);
        Logger2.debug(TAG, "count = " + count);
        // The stored count is clamped while the local value keeps the raw number for the checks
        // below. Typing 12 with maxCount 10 stores 10, shows a toast and writes 10 back into the
        // field.
        this.count = count > maxCount ? maxCount : count;
        // 通知进度发生变化
        notifyInputProgress(this.count);
        if (count > maxCount) {
            ToastUtils.showLongResToast(R.string.orderconfirm_maxproduct_num);
            setCount(maxCount);
        } else if (count <= 0) {
            // An invalid entry does not change lastValidCount, so a later leading-zero entry falls
            // back to the last accepted value.
            notifyInputValid(false);
        } else {
            notifyInputValid(true);
            lastValidCount = this.count;
        }
        // Uses the raw typed value. A 0 entry leaves both buttons enabled because neither bound
        // test matches it.
        updateButtonState(count, maxCount);
        // Caching last keeps lastText in step with whatever the field now shows, including any
        // rewrite made above.
        cacheText();
    }

    /**
     * 返回0表示个数不合法（只限定在的输入个数输入框内部，不包括增加、减少时的边界值判定）
     *
     * @param editable 输入框的字符
     * @return 按照+-符号时，应该填写的值。
     */
    public int getEditCount(Editable editable) {
        // 本输入框输入动作导致的文本变化时 必须至少有一个事件前是有效的
        String num = editable.toString().trim();
        Logger2.debug(TAG, "getEditCount num " + num);
        // 看更新后是否是无效的
        if (num.startsWith(ZERO_STR) && num.length() == MIN_COUNT) {
            setCount(MIN_COUNT);
            num = ONE_STR;
        }

        // 如果输入的是0开头的数字 则铺成上一个正确的数字
        if (num.startsWith(ZERO_STR) && num.length() > MIN_COUNT) {
            num = String.valueOf(lastValidCount);
            setCount(lastValidCount);
        }

        // Empty text or any non-digit character, such as a minus sign, returns 0, which
        // afterTextChanged treats as invalid.
        if (TextUtils.isEmpty(num) || !TextUtils.isDigitsOnly(num)) {
            return MIN_LIMIT - MIN_COUNT;
        }
        int count = StringUtils3.toIntOrZero(num);
        Logger2.info(TAG, "getEditCount count " + count);
        return count;
    }

    @Override
    public void beforeTextChanged(CharSequence charSequence, int start, int oldLength, int newLength) {
        // Any edit makes the cursor visible again, after a touch or a programmatic change alike.
        editText.setCursorVisible(true);
    }

    @Override
    public void onTextChanged(CharSequence charSequence, int start, int oldLength, int newLength) { }

    public int getCount() {
        return count;
    }

    /**
     * 初始化，注册监听事件
     */
    public void init(EmuiButton minusButton, EditText editText, EmuiButton addButton, int minLimit,
        int maxLimit, InputCallback listener) {
        Logger2.debug(TAG, "NumWidgetHelper<init>, initcount:" + minLimit + " limitCount:"
            + maxLimit);
        this.listener = listener;
        // 初始化变量
        this.editText = editText;
        this.minusButton = minusButton;
        this.plusButton = addButton;

        bindRepeatButton(minusButton, MSG_DECREASE);
        bindRepeatButton(addButton, MSG_INCREASE);
        // Non-positive limits fall back to 1, and a maxLimit of 0 leaves a single allowed value,
        // so updateButtonState disables all three controls. A starting value above the maximum is
        // clamped by the final setCount: minLimit 8 with maxLimit 5 shows 5.
        count = minLimit > 0 ? minLimit : MIN_COUNT;
        lastValidCount = count;

        maxCount = maxLimit > 0 ? maxLimit : MIN_LIMIT;

        this.editText.addTextChangedListener(this);
        // 设置edittext的值改变时的函数
        this.editText.setOnTouchListener(new View.OnTouchListener() {
            @Override
            public boolean onTouch(View view, MotionEvent motionEvent) {
                editText.setCursorVisible(true);
                // 用户有可能直接选中上述内容，直接做缓存
                cacheText();
                Logger2.debug("NumWidgetHelper", "mEditNum is onTouch");
                return false;
            }
        });

        // Writes the starting value into the field, sets the button states and sends the first
        // progress callback.
        setCount(count);
    }

    public void updateButtonState(int count, int maxCount) {
        // 状态初始化
        if (maxCount <= MIN_COUNT) {
            // 限化为1或更小 加减号皆不会生效
            ViewUtils2.setEnabledState(minusButton, false);
            ViewUtils2.setEnabledState(plusButton, false);
            ViewUtils2.setEnabledState(editText, false);
            return;
        }
        // Only an exact 1 disables minus. A value below 1 matches neither branch and falls into
        // the last one, enabling both buttons.
        if (count == MIN_COUNT) {
            // 觸底 减号失效
            ViewUtils2.setEnabledState(minusButton, false);
            ViewUtils2.setEnabledState(plusButton, true);
            ViewUtils2.setEnabledState(editText, true);
        } else if (count >= maxCount) {
            // 觸頂 加号失效
            ViewUtils2.setEnabledState(minusButton, true);
            ViewUtils2.setEnabledState(plusButton, false);
            ViewUtils2.setEnabledState(editText, true);
        } else {
            ViewUtils2.setEnabledState(minusButton, true);
            ViewUtils2.setEnabledState(plusButton, true);
            ViewUtils2.setEnabledState(editText, true);
        }
    }

    /**
     * 进行输入框输入时的触发事件
     *
     */
    public interface InputCallback {
        /**
         * 表示输入框内容变化的过程
         *
         * @param count 输入框内值
         */
        void onInputProgress(int count);

        /**
         * 表示输入框有合法的内容
         *
         * @param isValid 是否合法
         */
        void onInputVaild(boolean isValid);

        /**
         * 表示输入框有合法的值，且输入或点击的动作结束了
         *
         * @param lastValidCount 最后一个有效的值
         * @param count 最后有效值在上一个有效值的基础上进行一次操作后的值
         */
        void onInputFinish(int lastValidCount, int count);
    }
}
