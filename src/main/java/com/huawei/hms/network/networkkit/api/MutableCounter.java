/*
 * Mutable int wrapper that also acts as a Number and a MutableValue, with add, subtract, increment
 * and decrement forms. The getAndX forms return the value from before the change and the xAndGet
 * forms the value after it. Arithmetic is plain int, so it wraps on overflow, e.g.
 * Integer.MAX_VALUE plus 1 gives Integer.MIN_VALUE. Methods are unsynchronized, so threads sharing
 * an instance need their own locking.
 */
package com.huawei.hms.network.networkkit.api;

import org.apache.commons.lang3.math.NumberUtils;

public class MutableCounter extends Number implements Comparable<MutableCounter>, MutableValue<Number> {
    private static final long serialVersionUID = 512176391864L;
    /**
     * Starts at 0 with the no-argument constructor.
     */
    private int value;

    public void subtract(int operand) {
        this.value -= operand;
    }

    public void subtractValue(Number number) {
        // Number arguments are cut to int by intValue, e.g. subtractValue(2.9) subtracts 2.
        this.value -= number.intValue();
    }

    public Integer toInteger() {
        return Integer.valueOf(intValue());
    }

    public void add(int operand) {
        this.value += operand;
    }

    public void addValue(Number number) {
        this.value = number.intValue() + this.value;
    }

    @Override // java.lang.Number
    public double doubleValue() {
        return (double) this.value;
    }

    public int addAndGet(int operand) {
        this.value += operand;
        return this.value;
    }

    /**
     * Equality and hashCode follow the current value, so a counter whose value changes while it
     * sits in a hash-based collection can no longer be found by its new hash.
     */
    public boolean equals(Object obj) {
        return (obj instanceof MutableCounter) && this.value == ((MutableCounter) obj).intValue();
    }

    @Override // java.lang.Number
    public float floatValue() {
        return (float) this.value;
    }

    public int addAndGetValue(Number number) {
        this.value += number.intValue();
        return this.value;
    }

    public int hashCode() {
        return this.value;
    }

    @Override // java.lang.Number
    public int intValue() {
        return this.value;
    }

    public int compareTo(MutableCounter mutableCounter) {
        // Orders by the int value: negative, zero or positive as this value is below, equal to or
        // above the other.
        return NumberUtils.compare(this.value, mutableCounter.value);
    }

    @Override // java.lang.Number
    public long longValue() {
        return (long) this.value;
    }

    public void decrement() {
        this.value--;
    }

    public int decrementAndGet() {
        this.value--;
        return this.value;
    }

    /**
     * Returns the value from before the addition, e.g. 5 with operand = 3 gives 5 and leaves 8.
     */
    public int getAndAdd(int operand) {
        int previous = this.value;
        this.value += operand;
        return previous;
    }

    /**
     * Returns the old value, e.g. 5 with 2.7 returns 5 and leaves 7.
     */
    public int getAndAddValue(Number number) {
        int i = this.value;
        this.value = number.intValue() + this.value;
        return i;
    }

    /**
     * Returns the old value, e.g. 5 returns 5 and leaves 4.
     */
    public int getAndDecrement() {
        int i = this.value;
        this.value--;
        return i;
    }

    public String toString() {
        return String.valueOf(this.value);
    }

    public int getAndIncrement() {
        int i = this.value;
        this.value++;
        return i;
    }

    @Override // com.huawei.hms.network.networkkit.api.MutableValue
    public Integer getValue() {
        return Integer.valueOf(this.value);
    }

    public void increment() {
        this.value++;
    }

    public int incrementAndGet() {
        this.value++;
        return this.value;
    }

    public void set(int value) {
        this.value = value;
    }

    @Override // com.huawei.hms.network.networkkit.api.MutableValue
    public void setValue(Number number) {
        this.value = number.intValue();
    }

    public MutableCounter(int value) {
        this.value = value;
    }

    public MutableCounter(Number number) {
        this.value = number.intValue();
    }

    public MutableCounter(String value) {
        // Throws NumberFormatException for text that is not a base-10 int.
        this.value = Integer.parseInt(value);
    }

    public MutableCounter() {
    }
}
