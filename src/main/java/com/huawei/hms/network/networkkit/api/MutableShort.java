/*
 * Wraps one short in a mutable Number with in-place add, subtract, increment and decrement, plus
 * get-then-change and change-then-get variants. All arithmetic reads and writes the single value
 * field, and equals, hashCode and compareTo all key on it.
 */
package com.huawei.hms.network.networkkit.api;

import org.apache.commons.lang3.math.NumberUtils;

public class MutableShort extends Number implements Comparable<MutableShort>, MutableValue<Number>
{
    private static final long serialVersionUID = -2135791679L;
    private short value;

    public MutableShort() {
    }

    public MutableShort(final short value) {
        this.value = value;
    }

    /**
     * Throws NullPointerException on a null argument; wider values are narrowed by shortValue,
     * e.g. an Integer 70000 becomes 4464.
     */
    public MutableShort(final Number n) {
        this.value = n.shortValue();
    }

    public MutableShort(final String s) {
        // Short.parseShort throws NumberFormatException for text that is not a decimal short,
        // including values outside -32768..32767.
        this.value = Short.parseShort(s);
    }

    public short getAndAdd(final Number n) {
        // The old value is saved before the compound add, which narrows back to short and wraps on
        // overflow: 32767 plus 1 stores -32768 and returns 32767.
        final short value = this.value;
        this.value += n.shortValue();
        return value;
    }

    public short getAndAdd(final short n) {
        final short value = this.value;
        this.value += n;
        return value;
    }

    public void add(final Number n) {
        this.value += n.shortValue();
    }

    public void add(final short n) {
        this.value += n;
    }

    public short addAndGet(final Number n) {
        return this.value += n.shortValue();
    }

    public short addAndGet(final short n) {
        return this.value += n;
    }

    @Override
    public short shortValue() {
        return this.value;
    }

    @Override
    public int intValue() {
        return this.value;
    }

    @Override
    public long longValue() {
        return this.value;
    }

    @Override
    public float floatValue() {
        return this.value;
    }

    @Override
    public double doubleValue() {
        return this.value;
    }

    public short getAndDecrement() {
        return this.value--;
    }

    public short decrementAndGet() {
        return --this.value;
    }

    public short getAndIncrement() {
        return this.value++;
    }

    @Override
    public Short getValue() {
        return this.value;
    }

    public void increment() {
        ++this.value;
    }

    public void decrement() {
        --this.value;
    }

    public short incrementAndGet() {
        return ++this.value;
    }

    @Override
    public void setValue(final Number n) {
        this.value = n.shortValue();
    }

    public void set(final short value) {
        this.value = value;
    }

    public void subtract(final Number n) {
        this.value -= n.shortValue();
    }

    public void subtract(final short n) {
        this.value -= n;
    }

    public Short toShortObject() {
        return this.shortValue();
    }

    @Override
    public boolean equals(final Object o) {
        return o instanceof MutableShort && this.value == ((MutableShort)o).shortValue();
    }

    @Override
    public int hashCode() {
        // Using the value itself as the hash keeps equal instances, which share the same short, in
        // the same bucket.
        return this.value;
    }

    @Override
    public int compareTo(final MutableShort mutableShort) {
        // Orders by the numeric short value; a null argument throws NullPointerException when its
        // field is read.
        return NumberUtils.compare(this.value, mutableShort.value);
    }

    @Override
    public String toString() {
        return String.valueOf(this.value);
    }
}
