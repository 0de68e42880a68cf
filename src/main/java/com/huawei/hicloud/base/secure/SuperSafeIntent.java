/*
 * Wraps an intent so that reading, writing and removing extras never lets an exception reach the
 * caller. Each method forwards to the same-named method of SafeIntent inside a try block. Getters
 * that fail return the caller's default, null, false or a zero-length array without logging;
 * removeExtra, the putters and toUri log through Logger instead. Putters return this, so calls
 * chain as on Intent whether or not the write succeeded. The class adds no fields beyond the log
 * tag; all extras live in the parent, so the methods need no particular call order.
 */
package com.huawei.hicloud.base.secure;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.huawei.hicloud.base.log.Logger;
import com.huawei.secure.android.common.intent.SafeIntent;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Intent whose extra accessors swallow exceptions, returning defaults on read and logging on write.
 */
public class SuperSafeIntent extends SafeIntent {

    /**
     * Used by every Logger.e call in this class, so all failures from these wrappers appear under
     * one name in the log.
     */
    private static final String TAG = "SuperSafeIntent";

    /**
     * Builds an instance with no intent to wrap; null is handed straight to the SafeIntent
     * constructor, and what that does with it is decided there.
     */
    public SuperSafeIntent() {
        super(null);
    }

    /**
     * Wraps an existing intent; every later getter and putter reaches its extras through the
     * parent.
     */
    public SuperSafeIntent(Intent intent) {
        super(intent);
    }

    /**
     * For each primitive getter, an exception of any type thrown by the parent is caught and
     * defaultValue is returned. A result equal to defaultValue therefore can't tell a missing key
     * from a failure. For example, getIntExtra("count", -1) yields -1 when the parent throws. Only
     * Exception is caught; an Error still propagates.
     */
    public boolean getBooleanExtra(String name, boolean defaultValue) {
        try {
            return super.getBooleanExtra(name, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public byte getByteExtra(String name, byte defaultValue) {
        try {
            return super.getByteExtra(name, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public short getShortExtra(String name, short defaultValue) {
        try {
            return super.getShortExtra(name, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public char getCharExtra(String name, char defaultValue) {
        try {
            return super.getCharExtra(name, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public int getIntExtra(String name, int defaultValue) {
        try {
            return super.getIntExtra(name, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public long getLongExtra(String name, long defaultValue) {
        try {
            return super.getLongExtra(name, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public float getFloatExtra(String name, float defaultValue) {
        try {
            return super.getFloatExtra(name, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    public double getDoubleExtra(String name, double defaultValue) {
        try {
            return super.getDoubleExtra(name, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * Read failures are not logged, unlike write failures; the caller simply gets null and must
     * null-check as for any absent extra.
     */
    public String getStringExtra(String name) {
        try {
            return super.getStringExtra(name);
        } catch (Exception e) {
            return null;
        }
    }

    public CharSequence getCharSequenceExtra(String name) {
        try {
            return super.getCharSequenceExtra(name);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Because T is erased, a wrong Parcelable subtype is cast in the caller after this method
     * returns, outside the try. That ClassCastException is therefore not caught here.
     */
    public <T extends Parcelable> T getParcelableExtra(String name) {
        try {
            return super.getParcelableExtra(name);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * On failure this returns a new zero-length array rather than null. A loop over the result
     * then runs zero times instead of throwing, though the parent's own result may still need a
     * null check.
     */
    public Parcelable[] getParcelableArrayExtra(String name) {
        try {
            return super.getParcelableArrayExtra(name);
        } catch (Exception e) {
            return new Parcelable[0];
        }
    }

    /**
     * List getters return null on failure, unlike the array getters. Element casts to T happen
     * when the caller reads the list, outside this try block.
     */
    public <T extends Parcelable> ArrayList<T> getParcelableArrayListExtra(String name) {
        try {
            return super.getParcelableArrayListExtra(name);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The Serializable is returned as-is; any downcast the caller makes happens after return and
     * is not protected here.
     */
    public Serializable getSerializableExtra(String name) {
        try {
            return super.getSerializableExtra(name);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Same null-on-failure rule as the other list getters, so callers need a null check before
     * iterating.
     */
    public ArrayList<Integer> getIntegerArrayListExtra(String name) {
        try {
            return super.getIntegerArrayListExtra(name);
        } catch (Exception e) {
            return null;
        }
    }

    public ArrayList<String> getStringArrayListExtra(String name) {
        try {
            return super.getStringArrayListExtra(name);
        } catch (Exception e) {
            return null;
        }
    }

    public ArrayList<CharSequence> getCharSequenceArrayListExtra(String name) {
        try {
            return super.getCharSequenceArrayListExtra(name);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Each primitive-array getter falls back to a fresh empty array of its own type. For example,
     * a failing getIntArrayExtra gives an int[] of length 0.
     */
    public boolean[] getBooleanArrayExtra(String name) {
        try {
            return super.getBooleanArrayExtra(name);
        } catch (Exception e) {
            return new boolean[0];
        }
    }

    public byte[] getByteArrayExtra(String name) {
        try {
            return super.getByteArrayExtra(name);
        } catch (Exception e) {
            return new byte[0];
        }
    }

    public short[] getShortArrayExtra(String name) {
        try {
            return super.getShortArrayExtra(name);
        } catch (Exception e) {
            return new short[0];
        }
    }

    public char[] getCharArrayExtra(String name) {
        try {
            return super.getCharArrayExtra(name);
        } catch (Exception e) {
            return new char[0];
        }
    }

    public int[] getIntArrayExtra(String name) {
        try {
            return super.getIntArrayExtra(name);
        } catch (Exception e) {
            return new int[0];
        }
    }

    public long[] getLongArrayExtra(String name) {
        try {
            return super.getLongArrayExtra(name);
        } catch (Exception e) {
            return new long[0];
        }
    }

    public float[] getFloatArrayExtra(String name) {
        try {
            return super.getFloatArrayExtra(name);
        } catch (Exception e) {
            return new float[0];
        }
    }

    public double[] getDoubleArrayExtra(String name) {
        try {
            return super.getDoubleArrayExtra(name);
        } catch (Exception e) {
            return new double[0];
        }
    }

    /**
     * Object arrays follow the same rule: a failure gives a zero-length array, never null.
     */
    public String[] getStringArrayExtra(String name) {
        try {
            return super.getStringArrayExtra(name);
        } catch (Exception e) {
            return new String[0];
        }
    }

    public CharSequence[] getCharSequenceArrayExtra(String name) {
        try {
            return super.getCharSequenceArrayExtra(name);
        } catch (Exception e) {
            return new CharSequence[0];
        }
    }

    /**
     * Returns false on failure, so a caller that guards a read with hasExtra skips that read. The
     * later getter would fall back on its own anyway.
     */
    public boolean hasExtra(String name) {
        try {
            return super.hasExtra(name);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Null on failure, like the other object getters.
     */
    public Bundle getBundleExtra(String key) {
        try {
            return super.getBundleExtra(key);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Unlike the putters, this logs the exception message and not the key. Failure is otherwise
     * silent, and the method returns normally.
     */
    public void removeExtra(String name) {
        try {
            super.removeExtra(name);
        } catch (Exception e) {
            Logger.e(TAG, "removeExtra exception:" + e.getMessage());
        }
    }

    /**
     * Every putter logs a type label and the key, never the value, then returns this anyway. So
     * new SuperSafeIntent().putExtra("a", true).putExtra("b", 1) keeps going after a failed write,
     * and the caller gets no signal that an extra was not stored.
     */
    public SuperSafeIntent putExtra(String name, boolean value) {
        try {
            super.putExtra(name, value);
        } catch (Exception e) {
            Logger.e(TAG, "putExtra boolean exception, key:" + name);
        }
        return this;
    }

    public SuperSafeIntent putExtra(String name, byte value) {
        try {
            super.putExtra(name, value);
        } catch (Exception e) {
            Logger.e(TAG, "putExtra byte exception, key:" + name);
        }
        return this;
    }

    public SuperSafeIntent putExtra(String name, char value) {
        try {
            super.putExtra(name, value);
        } catch (Exception e) {
            Logger.e(TAG, "putExtra char exception, key:" + name);
        }
        return this;
    }

    public SuperSafeIntent putExtra(String name, short value) {
        try {
            super.putExtra(name, value);
        } catch (Exception e) {
            Logger.e(TAG, "putExtra short exception, key:" + name);
        }
        return this;
    }

    /**
     * An int literal binds here rather than to the long, float or double overloads, because int is
     * the most specific match under Java overload resolution.
     */
    public SuperSafeIntent putExtra(String name, int value) {
        try {
            super.putExtra(name, value);
        } catch (Exception e) {
            Logger.e(TAG, "putExtra int exception, key:" + name);
        }
        return this;
    }

    public SuperSafeIntent putExtra(String name, long value) {
        try {
            super.putExtra(name, value);
        } catch (Exception e) {
            Logger.e(TAG, "putExtra long exception, key:" + name);
        }
        return this;
    }

    public SuperSafeIntent putExtra(String name, float value) {
        try {
            super.putExtra(name, value);
        } catch (Exception e) {
            Logger.e(TAG, "putExtra float exception, key:" + name);
        }
        return this;
    }

    public SuperSafeIntent putExtra(String name, double value) {
        try {
            super.putExtra(name, value);
        } catch (Exception e) {
            Logger.e(TAG, "putExtra double exception, key:" + name);
        }
        return this;
    }

    /**
     * A String argument picks this overload over the CharSequence and Serializable ones, since
     * String implements both. A bare null argument matches many reference overloads here and does
     * not compile without a cast.
     */
    public SuperSafeIntent putExtra(String name, String value) {
        try {
            super.putExtra(name, value);
        } catch (Exception e) {
            Logger.e(TAG, "putExtra double exception, key:" + name);
        }
        return this;
    }

    public SuperSafeIntent putExtra(String name, CharSequence value) {
        try {
            super.putExtra(name, value);
        } catch (Exception e) {
            Logger.e(TAG, "putExtra CharSequence exception, key:" + name);
        }
        return this;
    }

    /**
     * A value whose class implements both Parcelable and Serializable fits this overload and the
     * Serializable one equally. It needs a cast to choose between them at compile time.
     */
    public SuperSafeIntent putExtra(String name, Parcelable value) {
        try {
            super.putExtra(name, value);
        } catch (Exception e) {
            Logger.e(TAG, "putExtra Parcelable exception, key:" + name);
        }
        return this;
    }

    public SuperSafeIntent putExtra(String name, Parcelable[] value) {
        try {
            super.putExtra(name, value);
        } catch (Exception e) {
            Logger.e(TAG, "putExtra Parcelable[] exception, key:" + name);
        }
        return this;
    }

    /**
     * The list putters log the method name instead of a type label; the key is still included.
     */
    public SuperSafeIntent putParcelableArrayListExtra(String name, ArrayList<? extends Parcelable> value) {
        try {
            super.putParcelableArrayListExtra(name, value);
        } catch (Exception e) {
            Logger.e(TAG, "putParcelableArrayListExtra exception, key:" + name);
        }
        return this;
    }

    public SuperSafeIntent putIntegerArrayListExtra(String name, ArrayList<Integer> value) {
        try {
            super.putIntegerArrayListExtra(name, value);
        } catch (Exception e) {
            Logger.e(TAG, "putIntegerArrayListExtra exception, key:" + name);
        }
        return this;
    }

    public SuperSafeIntent putStringArrayListExtra(String name, ArrayList<String> value) {
        try {
            super.putStringArrayListExtra(name, value);
        } catch (Exception e) {
            Logger.e(TAG, "putStringArrayListExtra exception, key:" + name);
        }
        return this;
    }

    public SuperSafeIntent putCharSequenceArrayListExtra(String name, ArrayList<CharSequence> value) {
        try {
            super.putCharSequenceArrayListExtra(name, value);
        } catch (Exception e) {
            Logger.e(TAG, "putCharSequenceArrayListExtra exception, key:" + name);
        }
        return this;
    }

    /**
     * Catches any Serializable value that no more specific overload matches. For example,
     * putExtra("k", new ArrayList<String>()) lands here, not in putStringArrayListExtra, because
     * ArrayList is Serializable but not Parcelable.
     */
    public SuperSafeIntent putExtra(String name, Serializable value) {
        try {
            super.putExtra(name, value);
        } catch (Exception e) {
            Logger.e(TAG, "putExtra Serializable exception, key:" + name);
        }
        return this;
    }

    /**
     * Each primitive-array overload logs its own array type label, so the log shows which overload
     * failed.
     */
    public SuperSafeIntent putExtra(String name, boolean[] value) {
        try {
            super.putExtra(name, value);
        } catch (Exception e) {
            Logger.e(TAG, "putExtra boolean[] exception, key:" + name);
        }
        return this;
    }

    public SuperSafeIntent putExtra(String name, byte[] value) {
        try {
            super.putExtra(name, value);
        } catch (Exception e) {
            Logger.e(TAG, "putExtra byte[] exception, key:" + name);
        }
        return this;
    }

    public SuperSafeIntent putExtra(String name, short[] value) {
        try {
            super.putExtra(name, value);
        } catch (Exception e) {
            Logger.e(TAG, "putExtra short[] exception, key:" + name);
        }
        return this;
    }

    public SuperSafeIntent putExtra(String name, char[] value) {
        try {
            super.putExtra(name, value);
        } catch (Exception e) {
            Logger.e(TAG, "putExtra char[] exception, key:" + name);
        }
        return this;
    }

    public SuperSafeIntent putExtra(String name, int[] value) {
        try {
            super.putExtra(name, value);
        } catch (Exception e) {
            Logger.e(TAG, "putExtra int[] exception, key:" + name);
        }
        return this;
    }

    public SuperSafeIntent putExtra(String name, long[] value) {
        try {
            super.putExtra(name, value);
        } catch (Exception e) {
            Logger.e(TAG, "putExtra long[] exception, key:" + name);
        }
        return this;
    }

    public SuperSafeIntent putExtra(String name, float[] value) {
        try {
            super.putExtra(name, value);
        } catch (Exception e) {
            Logger.e(TAG, "putExtra float[] exception, key:" + name);
        }
        return this;
    }

    public SuperSafeIntent putExtra(String name, double[] value) {
        try {
            super.putExtra(name, value);
        } catch (Exception e) {
            Logger.e(TAG, "putExtra double[] exception, key:" + name);
        }
        return this;
    }

    public SuperSafeIntent putExtra(String name, String[] value) {
        try {
            super.putExtra(name, value);
        } catch (Exception e) {
            Logger.e(TAG, "putExtra String[] exception, key:" + name);
        }
        return this;
    }

    public SuperSafeIntent putExtra(String name, CharSequence[] value) {
        try {
            super.putExtra(name, value);
        } catch (Exception e) {
            Logger.e(TAG, "putExtra CharSequence[] exception, key:" + name);
        }
        return this;
    }

    /**
     * The key parameter plays the same role as name in the other putters; it appears in the log
     * line on failure.
     */
    public SuperSafeIntent putExtra(String key, Bundle value) {
        try {
            super.putExtra(key, value);
        } catch (Exception e) {
            Logger.e(TAG, "putExtra Bundle exception, key:" + key);
        }
        return this;
    }

    /**
     * Copies extras from another intent as one operation, so the log line carries no key. A
     * failure leaves no hint of which extra caused it.
     */
    public SuperSafeIntent putExtras(Intent src) {
        try {
            super.putExtras(src);
        } catch (Exception e) {
            Logger.e(TAG, "putExtras Intent exception");
        }
        return this;
    }

    /**
     * Same as the Intent variant but takes a Bundle; the log line likewise names no key.
     */
    public SuperSafeIntent putExtras(Bundle extras) {
        try {
            super.putExtras(extras);
        } catch (Exception e) {
            Logger.e(TAG, "putExtras extras exception");
        }
        return this;
    }

    /**
     * The try returns directly on success, so the trailing return null is reached only after the
     * parent throws. There the flag value is logged, and the caller gets null instead of a URI
     * string.
     */
    public String toUri(int flag) {
        try {
            return super.toUri(flag);
        } catch (Exception e) {
            Logger.e(TAG, "toUri exception, flags:" + flag);
        }
        return null;
    }
}
