/*
 * Mutable byte holder that also serves as a Number, a Comparable and a MutableValue. Every
 * arithmetic method casts its int result back to byte, so values wrap without warning. The getAndX
 * methods return the value before the change, and the xAndGet methods return the value after it.
 * No method synchronizes, so an instance shared across threads needs outside locking.
 */
package com.huawei.hms.network.networkkit.api;

import org.apache.commons.lang3.math.NumberUtils;

public class MutableByte extends Number implements Comparable<MutableByte>, MutableValue<Number> {
    private static final long serialVersionUID = -1585823265;
    /**
     * Stays 0 until set, because the no-arg constructor leaves the byte default.
     */
    private byte value;

    public MutableByte() {
    }

    @Override // java.lang.Number
    public byte byteValue() {
        return this.value;
    }

    public Byte boxByte() {
        return Byte.valueOf(byteValue());
    }

    @Override // com.huawei.hms.network.networkkit.api.MutableValue
    public Byte getValue() {
        return Byte.valueOf(this.value);
    }

    @Override // java.lang.Number
    public double doubleValue() {
        return this.value;
    }

    @Override // java.lang.Number
    public float floatValue() {
        return this.value;
    }

    @Override // java.lang.Number
    public int intValue() {
        return this.value;
    }

    @Override // java.lang.Number
    public long longValue() {
        return this.value;
    }

    public byte getAndIncrement() {
        byte b2 = this.value;
        // Wraps at the edge: from 127 the field becomes -128 while 127 is returned.
        this.value = (byte) (b2 + 1);
        return b2;
    }

    public byte incrementAndGet() {
        byte b2 = (byte) (this.value + 1);
        this.value = b2;
        return b2;
    }

    public byte getAndDecrement() {
        byte b2 = this.value;
        // From -128 the field wraps to 127 while -128 is returned.
        this.value = (byte) (b2 - 1);
        return b2;
    }

    public byte decrementAndGet() {
        byte b2 = (byte) (this.value - 1);
        this.value = b2;
        return b2;
    }

    @Override // com.huawei.hms.network.networkkit.api.MutableValue
    public void setValue(Number value) {
        // Keeps only the low eight bits through byteValue, so an Integer 300 is stored as 44; a
        // null argument throws NullPointerException.
        this.value = value.byteValue();
    }

    public byte getAndAddByte(byte b2) {
        byte b3 = this.value;
        // The sum is taken in int and then cast: 100 + 100 = 200 stores -56 and returns 100.
        this.value = (byte) (b2 + b3);
        return b3;
    }

    public byte getAndAddNumber(Number number) {
        byte b2 = this.value;
        // The argument is narrowed before the add, so an Integer 256 adds 0.
        this.value = (byte) (number.byteValue() + b2);
        return b2;
    }

    public byte addByteAndGet(byte b2) {
        byte b3 = (byte) (b2 + this.value);
        this.value = b3;
        return b3;
    }

    public byte addNumberAndGet(Number number) {
        byte byteValue = (byte) (number.byteValue() + this.value);
        this.value = byteValue;
        return byteValue;
    }

    public MutableByte(byte b2) {
        this.value = b2;
    }

    public MutableByte(Number number) {
        this.value = number.byteValue();
    }

    public MutableByte(String value) {
        // Byte.parseByte throws NumberFormatException for non-numeric text or text outside
        // -128..127, so "200" fails instead of wrapping.
        this.value = Byte.parseByte(value);
    }

    public void increment() {
        this.value = (byte) (this.value + 1);
    }

    public void decrement() {
        this.value = (byte) (this.value - 1);
    }

    public void addByte(byte b2) {
        this.value = (byte) (this.value + b2);
    }

    public void addNumber(Number number) {
        this.value = (byte) (this.value + number.byteValue());
    }

    public void subtractByte(byte b2) {
        this.value = (byte) (this.value - b2);
    }

    public void subtractNumber(Number number) {
        this.value = (byte) (this.value - number.byteValue());
    }

    public void setByte(byte b2) {
        this.value = b2;
    }

    @Override // java.lang.Comparable
    public int compareTo(MutableByte mutableByte) {
        // Orders by signed value, so -1 comes before 1; a null argument throws
        // NullPointerException.
        return NumberUtils.compare(this.value, mutableByte.value);
    }

    @Override // java.lang.Object
    public boolean equals(Object obj) {
        // Only another MutableByte can be equal; a java.lang.Byte with the same value is not.
        return (obj instanceof MutableByte) && this.value == ((MutableByte) obj).byteValue();
    }

    /**
     * The hash is the value itself and changes with it, so an instance must not be mutated while
     * it is a key in a hash-based collection.
     */
    public int hashCode() {
        return this.value;
    }

    @Override // java.lang.Object
    public String toString() {
        return String.valueOf((int) this.value);
    }
}
