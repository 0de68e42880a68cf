/*
 * A mutable long that also acts as a Number, a Comparable and a MutableValue, offering add,
 * subtract, increment and decrement in plain, get-then-change and change-then-get forms. The field
 * is read and written without synchronization, so sharing an instance across threads needs outside
 * locking, and all arithmetic wraps on overflow like ordinary long arithmetic.
 */
package com.huawei.hms.network.networkkit.api;

import org.apache.commons.lang3.math.NumberUtils;

public class MutableLong extends Number implements Comparable<MutableLong>, MutableValue<Number> {
    private static final long serialVersionUID = 62986528375L;
    private long value;

    public MutableLong() {
    }

    /**
     * 减运算
     *
     * @param operand 减数
     */
    public void subtract(long operand) {
        this.value -= operand;
    }

    /**
     * 减运算
     *
     * @param operand 减数
     */
    public void subtract(Number operand) {
        // longValue drops any fraction, so subtracting 2.9 subtracts 2; a null operand throws
        // NullPointerException.
        this.value -= operand.longValue();
    }

    /**
     * 获取包装值
     *
     * @return 包装值
     */
    public Long boxValue() {
        return this.longValue();
    }

    /**
     * 加运算
     *
     * @param operand 加数
     */
    public void add(long operand) {
        this.value += operand;
    }

    /**
     * 加运算
     *
     * @param operand 加数
     */
    public void add(Number operand) {
        this.value += operand.longValue();
    }

    @Override
    public double doubleValue() {
        return (double) this.value;
    }

    /**
     * 加运算
     *
     * @param operand 加数
     * @return 修改后的自增值
     */
    public long addAndGet(long operand) {
        // The compound assignment yields the new value: with 5 stored, addAndGet(3) stores and
        // returns 8.
        return this.value += operand;
    }

    @Override
    public boolean equals(Object obj) {
        // Only another MutableLong can be equal; a Long holding the same number is not.
        return obj instanceof MutableLong && this.value == ((MutableLong) obj).longValue();
    }

    @Override
    public float floatValue() {
        return (float) this.value;
    }

    /**
     * 加运算
     *
     * @param operand 加数
     * @return 修改后的自增值
     */
    public long addAndGet(Number operand) {
        return this.value += operand.longValue();
    }

    @Override
    public int hashCode() {
        // Folds the high 32 bits into the low 32, the same formula as Long.hashCode, so equal
        // instances hash alike.
        return (int) (this.value ^ this.value >>> 32);
    }

    @Override
    public int intValue() {
        // Keeps only the low 32 bits: 4294967297 becomes 1.
        return (int) this.value;
    }

    @Override
    public int compareTo(MutableLong other) {
        return NumberUtils.compare(this.value, other.value);
    }

    @Override
    public long longValue() {
        return this.value;
    }

    /**
     * 自减
     */
    public void decrement() {
        this.value -= 1L;
    }

    /**
     * 自减并获取减后数值
     *
     * @return 自减后数值
     */
    public long decrementAndGet() {
        return --this.value;
    }

    public MutableLong(long value) {
        this.value = value;
    }

    /**
     * 自增参数
     *
     * @param operand 自增
     * @return 返回自增前数值
     */
    public long getAndAdd(long operand) {
        // Returns the old value: with 5 stored, getAndAdd(3) returns 5 and leaves 8.
        long last = this.value;
        this.value += operand;
        return last;
    }

    /**
     * 自增参数
     *
     * @param operand 自增
     * @return 返回自增前数值
     */
    public long getAndAdd(Number operand) {
        long last = this.value;
        this.value += operand.longValue();
        return last;
    }

    /**
     * 自减
     *
     * @return 返回自减前数值
     */
    public long getAndDecrement() {
        return this.value--;
    }

    public MutableLong(Number value) {
        this.value = value.longValue();
    }

    @Override
    public String toString() {
        return String.valueOf(this.value);
    }

    public MutableLong(String value) {
        // Long.parseLong throws NumberFormatException for text such as "12a" or a number beyond
        // the long range.
        this.value = Long.parseLong(value);
    }

    /**
     * 自增
     *
     * @return 返回自增前数值
     */
    public long getAndIncrement() {
        return this.value++;
    }

    @Override
    public Long getValue() {
        return this.value;
    }

    /**
     * 自增
     */
    public void increment() {
        this.value += 1L;
    }

    /**
     * 自增
     *
     * @return 自增后数值
     */
    public long incrementAndGet() {
        return ++this.value;
    }

    /**
     * Same effect as setValue but takes a primitive, so no boxing and no null operand is possible.
     */
    public void setRaw(long value) {
        this.value = value;
    }

    @Override
    public void setValue(Number value) {
        this.value = value.longValue();
    }
}
