/*
 * Mutable float box that is also a Number, Comparable and a MutableValue<Number>. Every operation
 * reads or writes the single value field with no synchronization. The get-and-X and X-and-get
 * pairs differ only in whether the old or the new value is returned.
 */
package com.huawei.hms.network.networkkit.api;

public class MutableFloat extends Number implements Comparable<MutableFloat>, MutableValue<Number> {
    private static final long serialVersionUID = 5787169186L;
    private float value;

    public MutableFloat() {
    }

    public MutableFloat(float value) {
        this.value = value;
    }

    public MutableFloat(Number value) {
        // A null Number throws NullPointerException when floatValue is called.
        this.value = value.floatValue();
    }

    public MutableFloat(String value) {
        // Float.parseFloat throws NumberFormatException on text that is not a float, and accepts
        // forms such as 1e3 or a leading sign.
        this.value = Float.parseFloat(value);
    }

    public void decrement() {
        --this.value;
    }

    public float decrementAndGet() {
        return --this.value;
    }

    public double doubleValue() {
        return (double)this.value;
    }

    public boolean equals(Object obj) {
        // Comparing bit patterns makes NaN equal to NaN but 0.0f unequal to -0.0f, unlike the ==
        // operator.
        return obj instanceof MutableFloat && Float.floatToIntBits(((MutableFloat)obj).value) == Float.floatToIntBits(this.value);
    }

    public float floatValue() {
        return this.value;
    }

    public float getAndAdd(float delta) {
        float previous = this.value;
        this.value += delta;
        return previous;
    }

    public float getAndAddNumber(Number delta) {
        float previous = this.value;
        this.value += delta.floatValue();
        return previous;
    }

    public float getAndDecrement() {
        float previous = this.value;
        --this.value;
        return previous;
    }

    public float getAndIncrement() {
        float previous = this.value;
        // At large magnitudes adding one can be lost to rounding: at 16777216f the increment
        // leaves the value unchanged.
        ++this.value;
        return previous;
    }

    @Override
    public Float getValue() {
        return this.value;
    }

    public int hashCode() {
        return Float.floatToIntBits(this.value);
    }

    public void increment() {
        ++this.value;
    }

    public float incrementAndGet() {
        return ++this.value;
    }

    public int intValue() {
        // The cast truncates toward zero, so 2.9f gives 2 and -2.9f gives -2; NaN gives 0.
        return (int)this.value;
    }

    public boolean isInfinite() {
        return Float.isInfinite(this.value);
    }

    public boolean isNaN() {
        return Float.isNaN(this.value);
    }

    public long longValue() {
        return (long)this.value;
    }

    public void setFloat(float newValue) {
        this.value = newValue;
    }

    public void subtract(float delta) {
        this.value -= delta;
    }

    public void subtractNumber(Number delta) {
        this.value -= delta.floatValue();
    }

    public Float toFloat() {
        return this.floatValue();
    }

    public String toString() {
        return String.valueOf(this.value);
    }

    public int compareTo(MutableFloat other) {
        // Float.compare orders -0.0f before 0.0f and NaN after every other value, matching equals.
        return Float.compare(this.value, other.value);
    }

    public void add(float delta) {
        this.value += delta;
    }

    public void addNumber(Number delta) {
        this.value += delta.floatValue();
    }

    public float addAndGet(float delta) {
        this.value += delta;
        return this.value;
    }

    public float addNumberAndGet(Number delta) {
        this.value += delta.floatValue();
        return this.value;
    }

    @Override
    public void setValue(Number newValue) {
        this.value = newValue.floatValue();
    }
}
