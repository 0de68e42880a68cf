/*
 * Mutable double box that also serves as a Number, a Comparable and a MutableValue<Number>. Every
 * arithmetic method changes the single value field in place. The getAndX forms return the value
 * from before the change and the xAndGet forms the value after it. No method synchronizes, so an
 * instance shared across threads needs external locking.
 */
package com.huawei.hms.network.networkkit.api;

public class MutableDouble extends Number implements Comparable<MutableDouble>, MutableValue<Number> {
    private static final long serialVersionUID = 1587163916;
    private double value;

    public MutableDouble() {
    }

    public MutableDouble(double d) {
        this.value = d;
    }

    /**
     * A null Number throws NullPointerException.
     */
    public MutableDouble(Number number) {
        this.value = number.doubleValue();
    }

    public MutableDouble(String value) {
        // Throws NumberFormatException for text Double.parseDouble rejects and
        // NullPointerException for null.
        this.value = Double.parseDouble(value);
    }

    /**
     * Takes a primitive, so it sits beside the setValue(Number) that MutableValue<Number>
     * requires.
     */
    public void setValue2(double d) {
        this.value = d;
    }

    @Override
    public void setValue(Number number) {
        this.value = number.doubleValue();
    }

    public void subtract(double d) {
        this.value -= d;
    }

    public void subtract(Number number) {
        this.value -= number.doubleValue();
    }

    public Double toDouble() {
        return Double.valueOf(doubleValue());
    }

    public void add(double d) {
        this.value += d;
    }

    public void add(Number number) {
        this.value += number.doubleValue();
    }

    @Override
    public double doubleValue() {
        return this.value;
    }

    public double addAndGet(double d) {
        // From 5.0, addAndGet(2.0) stores and returns 7.0.
        double d2 = this.value + d;
        this.value = d2;
        return d2;
    }

    @Override
    public boolean equals(Object obj) {
        // Compares bit patterns, not with ==, so two NaN values are equal while 0.0 and -0.0 are
        // not, in step with hashCode.
        return (obj instanceof MutableDouble) && Double.doubleToLongBits(((MutableDouble) obj).value) == Double.doubleToLongBits(this.value);
    }

    @Override
    public float floatValue() {
        return (float) this.value;
    }

    public double addAndGet(Number number) {
        double doubleValue = this.value + number.doubleValue();
        this.value = doubleValue;
        return doubleValue;
    }

    @Override
    public int hashCode() {
        long doubleToLongBits = Double.doubleToLongBits(this.value);
        // Folds the 64-bit pattern into 32 bits the same way Double.hashCode does, so equal values
        // give equal hashes.
        return (int) (doubleToLongBits ^ (doubleToLongBits >>> 32));
    }

    @Override
    public int intValue() {
        // The narrowing cast truncates toward zero: 2.9 gives 2, -2.9 gives -2 and NaN gives 0.
        return (int) this.value;
    }

    @Override
    public int compareTo(MutableDouble mutableDouble) {
        // Double.compare puts -0.0 below 0.0 and NaN above every other value, consistent with
        // equals.
        return Double.compare(this.value, mutableDouble.value);
    }

    @Override
    public long longValue() {
        return (long) this.value;
    }

    public void decrement() {
        this.value -= 1.0d;
    }

    public double decrementAndGet() {
        double d = this.value - 1.0d;
        this.value = d;
        return d;
    }

    public double getAndAdd(double d) {
        // Returns the old value: from 5.0, getAndAdd(2.0) returns 5.0 and leaves 7.0.
        double d2 = this.value;
        this.value = d + d2;
        return d2;
    }

    public double getAndAdd(Number number) {
        double d = this.value;
        this.value = number.doubleValue() + d;
        return d;
    }

    public double getAndDecrement() {
        double d = this.value;
        this.value = d - 1.0d;
        return d;
    }

    @Override
    public String toString() {
        return String.valueOf(this.value);
    }

    public double getAndIncrement() {
        double d = this.value;
        this.value = 1.0d + d;
        return d;
    }

    @Override
    public Double getValue() {
        return Double.valueOf(this.value);
    }

    public void increment() {
        this.value += 1.0d;
    }

    public double incrementAndGet() {
        double d = this.value + 1.0d;
        this.value = d;
        return d;
    }

    public boolean isInfinite() {
        double d = this.value;
        return Double.isInfinite(d);
    }

    public boolean isNaN() {
        double d = this.value;
        return Double.isNaN(d);
    }
}
