/*
 * Keeps a purchase count between 1 and an optional upper limit, and keeps it in step across a
 * minus button, a number field and a plus button. init wires the buttons to changeCount and the
 * field's text watcher to onInput, then applies the starting count and limit. refreshState updates
 * the stored state and which controls are enabled, and showCount writes the count into the field.
 * The listener hears about range, validity and count changes. count and limit are shared by every
 * path, so init must run before the buttons or field are used.
 */
package com.huawei.hiskytone.ui;

import android.text.Editable;
import android.text.TextWatcher;
import android.view.View;
import android.widget.EditText;

import com.huawei.hms.network.networkkit.api.ViewUtils2;
import com.huawei.skytone.framework.ability.log.Logger2;

/**
 * 订单确认页购买数量选择：减少按钮、数量输入框、增加按钮
 */
public class OrderNumberHelper {
    private static final String TAG = "OrderNumberHelper";

    /**
     * 最小购买数量
     */
    private static final int MIN_COUNT = 1;

    /**
     * 上限为-1时表示不限数量
     */
    private static final int NO_LIMIT = -1;

    private View reduceButton;

    private EditText numberEdit;

    private View addButton;

    private int count = MIN_COUNT;

    private int limit = NO_LIMIT;

    private OnCountChangeListener listener;

    /**
     * 数量变化监听
     */
    public interface OnCountChangeListener {
        /**
         * 数量变化
         *
         * @param count 当前数量
         */
        void onCountChanged(int count);

        /**
         * 输入的数量是否有效
         *
         * @param valid 是否有效
         */
        void onValidChanged(boolean valid);

        /**
         * 可选数量范围变化
         *
         * @param minCount 最小数量
         * @param maxCount 最大数量
         */
        void onRangeChanged(int minCount, int maxCount);
    }

    /**
     * 绑定数量控件
     *
     * @param reduce 减少按钮
     * @param edit 数量输入框
     * @param add 增加按钮
     * @param initCount 初始数量
     * @param maxCount 最大数量，-1为不限
     * @param countListener 数量变化监听
     */
    public void init(View reduce, EditText edit, View add, int initCount, int maxCount,
        OnCountChangeListener countListener) {
        reduceButton = reduce;
        numberEdit = edit;
        addButton = add;
        listener = countListener;
        // The lambdas read count when clicked, not when created, so each tap moves from the
        // current value.
        ViewUtils2.setOnClickListenerSafe(reduceButton, v -> changeCount(count - 1));
        ViewUtils2.setOnClickListenerSafe(addButton, v -> changeCount(count + 1));
        if (numberEdit != null) {
            numberEdit.addTextChangedListener(new TextWatcher() {
                @Override
                public void beforeTextChanged(CharSequence s, int start, int before, int after) {
                }

                @Override
                public void onTextChanged(CharSequence s, int start, int before, int changed) {
                }

                @Override
                public void afterTextChanged(Editable s) {
                    onInput(s == null ? null : s.toString());
                }
            });
        }
        // refreshState runs before showCount so the text written there already equals count. The
        // watcher's onInput then reports the input as valid without a second count change.
        refreshState(initCount, maxCount);
        showCount();
    }

    /**
     * 按当前数量与上限刷新按钮状态
     *
     * @param currentCount 当前数量
     * @param maxCount 最大数量，-1为不限
     */
    public void refreshState(int currentCount, int maxCount) {
        count = currentCount;
        limit = maxCount;
        ViewUtils2.setEnabledState(numberEdit, true);
        ViewUtils2.setEnabledState(reduceButton, count > MIN_COUNT);
        // For example, with limit 5 and count 5 the plus button is disabled; with limit -1 it
        // stays enabled for any count.
        ViewUtils2.setEnabledState(addButton, limit == NO_LIMIT || count < limit);
        if (listener != null) {
            // With no limit, the listener receives -1 as the maximum.
            listener.onRangeChanged(MIN_COUNT, limit);
        }
    }

    /**
     * 当前数量
     *
     * @return 数量
     */
    public int getCount() {
        return count;
    }

    private void changeCount(int newCount) {
        if (!isInRange(newCount)) {
            Logger2.debug(TAG, "count out of range: " + newCount);
            return;
        }
        refreshState(newCount, limit);
        showCount();
        if (listener != null) {
            listener.onCountChanged(count);
        }
    }

    private void onInput(String text) {
        int input;
        try {
            // Empty text, letters or a number too large for int fail to parse and become 0, which
            // is below MIN_COUNT and so is reported invalid.
            input = Integer.parseInt(text == null ? "" : text.trim());
        } catch (NumberFormatException e) {
            input = 0;
        }
        boolean valid = isInRange(input);
        if (listener != null) {
            listener.onValidChanged(valid);
        }
        // Invalid input leaves count and the typed text as they are. No showCount call is made
        // here, since the field already shows the typed value.
        if (valid && input != count) {
            refreshState(input, limit);
            if (listener != null) {
                listener.onCountChanged(count);
            }
        }
    }

    private boolean isInRange(int value) {
        return value >= MIN_COUNT && (limit == NO_LIMIT || value <= limit);
    }

    private void showCount() {
        if (numberEdit == null) {
            return;
        }
        String text = String.valueOf(count);
        // Skipping identical text avoids resetting the cursor and firing the text watcher again.
        if (!text.contentEquals(numberEdit.getText())) {
            numberEdit.setText(text);
            numberEdit.setSelection(text.length());
        }
    }
}
