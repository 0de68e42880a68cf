/*
 * Groups nine small mutable boxes, each holding one public value field of a primitive type or, in
 * ObjectHolder, of a type parameter. Callers read and write value directly; there are no
 * accessors, checks or synchronization. Each box is Serializable and renders its value through
 * String.valueOf, so a holder prints the same text as its bare value. The outer class only serves
 * as a namespace and cannot be instantiated.
 */
package com.huawei.hms.network.networkkit.api;

import java.io.Serializable;

public class Holders {
    public static final class ByteHolder implements Serializable {
        public byte value;

        @Override
        public String toString() {
            return String.valueOf(value);
        }
    }

    public static final class ShortHolder implements Serializable {
        public short value;

        @Override
        public String toString() {
            return String.valueOf(value);
        }
    }

    public static final class IntHolder implements Serializable {
        public int value;

        @Override
        public String toString() {
            return String.valueOf(value);
        }
    }

    public static final class LongHolder implements Serializable {
        public long value;

        @Override
        public String toString() {
            return String.valueOf(value);
        }
    }

    public static final class FloatHolder implements Serializable {
        public float value;

        @Override
        public String toString() {
            return String.valueOf(value);
        }
    }

    public static final class DoubleHolder implements Serializable {
        public double value;

        @Override
        public String toString() {
            return String.valueOf(value);
        }
    }

    public static final class CharHolder implements Serializable {
        public char value;

        @Override
        public String toString() {
            return String.valueOf(value);
        }
    }

    public static final class BooleanHolder implements Serializable {
        public boolean value;

        @Override
        public String toString() {
            return String.valueOf(value);
        }
    }

    /**
     * The generic box; value starts as null, and toString then returns the text "null" rather than
     * throwing.
     */
    public static final class ObjectHolder<T> implements Serializable {
        public T value;

        @Override
        public String toString() {
            return String.valueOf(value);
        }
    }

    /**
     * Private constructor so the enclosing class is never instantiated; only its nested holders
     * are created.
     */
    private Holders() {}
}
