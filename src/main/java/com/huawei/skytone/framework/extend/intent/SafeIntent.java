/*
 * Wraps an intent so that reading or writing its extras never lets an Exception escape: each
 * override calls the Intent method inside a try block and returns a fallback when it throws.
 * BroadCastReceiverWrapper hands its subclasses one of these in place of the raw intent. Fallbacks
 * differ by kind. Scalar getters give the caller's default, object and list getters give null, and
 * typed array getters give a zero-length array. hasExtra gives false, put methods give null, and
 * removeExtra logs and returns.
 */
package com.huawei.skytone.framework.extend.intent;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;
import android.support.annotation.NonNull;

import java.io.Serializable;
import java.util.ArrayList;

import com.huawei.skytone.framework.ability.log.Logger;

/**
 * 主要是针对软件外部拉起的Intent调用时的保护处理，子类可能进行读取数据读出序列化的异常处理，
 * 防止线程异常退出
 *
 */
public class SafeIntent extends Intent {
    private static final String TAG = "SafeIntent";

    /**
     * Built through Intent's copy constructor, so reads and writes go to this object rather than
     * to the intent passed in.
     */
    public SafeIntent(Intent intent) {
        super(intent);
    }

    /**
     * A missing key and a failed read look the same, because both return defaultValue, so a caller
     * passing false cannot tell either from a stored false.
     */
    @Override
    public boolean getBooleanExtra(String name, boolean defaultValue) {
        try {
            return super.getBooleanExtra(name, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * Like every scalar getter, any Exception yields the caller's default; for example
     * getByteExtra("k", (byte) 0) then returns 0.
     */
    @Override
    public byte getByteExtra(String name, byte defaultValue) {
        try {
            return super.getByteExtra(name, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * Returns the stored short, or defaultValue when the key is absent or the read throws.
     */
    @Override
    public short getShortExtra(String name, short defaultValue) {
        try {
            return super.getShortExtra(name, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    @Override
    public char getCharExtra(String name, char defaultValue) {
        try {
            return super.getCharExtra(name, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * Example: with getIntExtra("count", -1), a missing key and a throwing read both return -1, so
     * -1 works as a sentinel only if it is never stored.
     */
    @Override
    public int getIntExtra(String name, int defaultValue) {
        try {
            return super.getIntExtra(name, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * Any Exception ends in defaultValue and nothing is logged, so such failures leave no trace.
     */
    @Override
    public long getLongExtra(String name, long defaultValue) {
        try {
            return super.getLongExtra(name, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    @Override
    public float getFloatExtra(String name, float defaultValue) {
        try {
            return super.getFloatExtra(name, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * Returns defaultValue on failure without logging; among these methods only removeExtra logs.
     */
    @Override
    public double getDoubleExtra(String name, double defaultValue) {
        try {
            return super.getDoubleExtra(name, defaultValue);
        } catch (Exception e) {
            return defaultValue;
        }
    }

    /**
     * Null here means no such key, a stored null or a failed read, and callers must treat all
     * three alike.
     */
    @Override
    public String getStringExtra(String name) {
        try {
            return super.getStringExtra(name);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Null on failure, matching what Intent gives for an absent key.
     */
    @Override
    public CharSequence getCharSequenceExtra(String name) {
        try {
            return super.getCharSequenceExtra(name);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * T is not checked inside this method; a failed read returns null, while a value of another
     * class surfaces as a ClassCastException at the caller's assignment, outside this try.
     */
    @Override
    public <T extends Parcelable> T getParcelableExtra(String name) {
        try {
            return super.getParcelableExtra(name);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Unlike getParcelableArrayListExtra, a failure yields an empty array rather than null; an
     * absent key still yields null from Intent, so callers need both checks.
     */
    @Override
    public Parcelable[] getParcelableArrayExtra(String name) {
        try {
            return super.getParcelableArrayExtra(name);
        } catch (Exception e) {
            return new Parcelable[0];
        }
    }

    /**
     * List getters fall back to null, not an empty list, so a loop over the result needs a null
     * check.
     */
    @Override
    public <T extends Parcelable> ArrayList<T> getParcelableArrayListExtra(String name) {
        try {
            return super.getParcelableArrayListExtra(name);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Null on any Exception, so a read that throws looks the same as a missing key.
     */
    @Override
    public Serializable getSerializableExtra(String name) {
        try {
            return super.getSerializableExtra(name);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns the list or null; the fallback here is null, not an empty list.
     */
    @Override
    public ArrayList<Integer> getIntegerArrayListExtra(String name) {
        try {
            return super.getIntegerArrayListExtra(name);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    public ArrayList<String> getStringArrayListExtra(String name) {
        try {
            return super.getStringArrayListExtra(name);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Same null fallback as the other list getters.
     */
    @Override
    public ArrayList<CharSequence> getCharSequenceArrayListExtra(String name) {
        try {
            return super.getCharSequenceArrayListExtra(name);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A failed read gives a zero-length array while a missing key gives null from Intent, so a
     * zero-length result means either an empty stored array or an error.
     */
    @Override
    public boolean[] getBooleanArrayExtra(String name) {
        try {
            return super.getBooleanArrayExtra(name);
        } catch (Exception e) {
            return new boolean[0];
        }
    }

    /**
     * An empty byte array on failure means length 0, so check the length before reading index 0.
     */
    @Override
    public byte[] getByteArrayExtra(String name) {
        try {
            return super.getByteArrayExtra(name);
        } catch (Exception e) {
            return new byte[0];
        }
    }

    @Override
    public short[] getShortArrayExtra(String name) {
        try {
            return super.getShortArrayExtra(name);
        } catch (Exception e) {
            return new short[0];
        }
    }

    @Override
    public char[] getCharArrayExtra(String name) {
        try {
            return super.getCharArrayExtra(name);
        } catch (Exception e) {
            return new char[0];
        }
    }

    /**
     * Example: a throwing read returns int[0], so summing the result gives 0 rather than an
     * exception; a missing key still returns null.
     */
    @Override
    public int[] getIntArrayExtra(String name) {
        try {
            return super.getIntArrayExtra(name);
        } catch (Exception e) {
            return new int[0];
        }
    }

    @Override
    public long[] getLongArrayExtra(String name) {
        try {
            return super.getLongArrayExtra(name);
        } catch (Exception e) {
            return new long[0];
        }
    }

    @Override
    public float[] getFloatArrayExtra(String name) {
        try {
            return super.getFloatArrayExtra(name);
        } catch (Exception e) {
            return new float[0];
        }
    }

    /**
     * Zero-length array on failure, which callers cannot tell from an empty stored array.
     */
    @Override
    public double[] getDoubleArrayExtra(String name) {
        try {
            return super.getDoubleArrayExtra(name);
        } catch (Exception e) {
            return new double[0];
        }
    }

    /**
     * Empty String array on failure; a stored array can still hold null elements.
     */
    @Override
    public String[] getStringArrayExtra(String name) {
        try {
            return super.getStringArrayExtra(name);
        } catch (Exception e) {
            return new String[0];
        }
    }

    @Override
    public CharSequence[] getCharSequenceArrayExtra(String name) {
        try {
            return super.getCharSequenceArrayExtra(name);
        } catch (Exception e) {
            return new CharSequence[0];
        }
    }

    /**
     * False on any Exception, so a value that exists but whose check throws is reported as absent.
     */
    @Override
    public boolean hasExtra(String name) {
        try {
            return super.hasExtra(name);
        } catch (Exception e) {
            return false;
        }
    }

    /**
     * Null on failure, as for a missing key; the Bundle returned is not wrapped and gets none of
     * this class's catching.
     */
    @Override
    public Bundle getBundleExtra(String name) {
        try {
            return super.getBundleExtra(name);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The only method here that logs: on failure it writes the exception message at error level
     * and returns normally, so callers get no signal.
     */
    @Override
    public void removeExtra(String key) {
        try {
            super.removeExtra(key);
        } catch (Exception e) {
            Logger.error(TAG, "removeExtra exception:" + e.getMessage());
        }
    }

    /**
     * Intent.putExtra returns the same intent for chaining, so success returns this object and
     * failure returns null; a null result is the only sign that the write threw.
     */
    @Override
    @NonNull
    public Intent putExtra(String name, boolean value) {
        try {
            return super.putExtra(name, value);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Same contract: this object on success, null if the parent call throws.
     */
    @Override
    @NonNull
    public Intent putExtra(String name, byte value) {
        try {
            return super.putExtra(name, value);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    @NonNull
    public Intent putExtra(String name, char value) {
        try {
            return super.putExtra(name, value);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    @NonNull
    public Intent putExtra(String name, short value) {
        try {
            return super.putExtra(name, value);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Example: putExtra("count", 3) stores 3 and returns this; if storing throws, the result is
     * null and nothing further is attempted.
     */
    @Override
    @NonNull
    public Intent putExtra(String name, int value) {
        try {
            return super.putExtra(name, value);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    @NonNull
    public Intent putExtra(String name, long value) {
        try {
            return super.putExtra(name, value);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    @NonNull
    public Intent putExtra(String name, float value) {
        try {
            return super.putExtra(name, value);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * A failure is swallowed silently, and only the null return reveals it.
     */
    @Override
    @NonNull
    public Intent putExtra(String name, double value) {
        try {
            return super.putExtra(name, value);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns this on success and null on any Exception from the parent.
     */
    @Override
    @NonNull
    public Intent putExtra(String name, String value) {
        try {
            return super.putExtra(name, value);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    @NonNull
    public Intent putExtra(String name, CharSequence value) {
        try {
            return super.putExtra(name, value);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns this, or null when putting the Parcelable throws.
     */
    @Override
    @NonNull
    public Intent putExtra(String name, Parcelable value) {
        try {
            return super.putExtra(name, value);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    @NonNull
    public Intent putExtra(String name, Parcelable[] value) {
        try {
            return super.putExtra(name, value);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * List overload: this on success, null when the parent throws.
     */
    @Override
    @NonNull
    public Intent putParcelableArrayListExtra(String name, ArrayList<? extends Parcelable> value) {
        try {
            return super.putParcelableArrayListExtra(name, value);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    @NonNull
    public Intent putIntegerArrayListExtra(String name, ArrayList<Integer> value) {
        try {
            return super.putIntegerArrayListExtra(name, value);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Same result rule for a String list.
     */
    @Override
    @NonNull
    public Intent putStringArrayListExtra(String name, ArrayList<String> value) {
        try {
            return super.putStringArrayListExtra(name, value);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    @NonNull
    public Intent putCharSequenceArrayListExtra(String name, ArrayList<CharSequence> value) {
        try {
            return super.putCharSequenceArrayListExtra(name, value);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Returns this, or null if putting the Serializable value throws.
     */
    @Override
    @NonNull
    public Intent putExtra(String name, Serializable value) {
        try {
            return super.putExtra(name, value);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * The primitive-array overloads from here down share the this-or-null result.
     */
    @Override
    @NonNull
    public Intent putExtra(String name, boolean[] value) {
        try {
            return super.putExtra(name, value);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    @NonNull
    public Intent putExtra(String name, byte[] value) {
        try {
            return super.putExtra(name, value);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    @NonNull
    public Intent putExtra(String name, short[] value) {
        try {
            return super.putExtra(name, value);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    @NonNull
    public Intent putExtra(String name, char[] value) {
        try {
            return super.putExtra(name, value);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Null when storing the int array throws.
     */
    @Override
    @NonNull
    public Intent putExtra(String name, int[] value) {
        try {
            return super.putExtra(name, value);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    @NonNull
    public Intent putExtra(String name, long[] value) {
        try {
            return super.putExtra(name, value);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    @NonNull
    public Intent putExtra(String name, float[] value) {
        try {
            return super.putExtra(name, value);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    @NonNull
    public Intent putExtra(String name, double[] value) {
        try {
            return super.putExtra(name, value);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Same rule for a String array.
     */
    @Override
    @NonNull
    public Intent putExtra(String name, String[] value) {
        try {
            return super.putExtra(name, value);
        } catch (Exception e) {
            return null;
        }
    }

    @Override
    @NonNull
    public Intent putExtra(String name, CharSequence[] value) {
        try {
            return super.putExtra(name, value);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Stores the Bundle as one extra under name, unlike putExtras(Bundle), which merges its
     * entries.
     */
    @Override
    @NonNull
    public Intent putExtra(String name, Bundle value) {
        try {
            return super.putExtra(name, value);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Copies the extras of src into this intent; returns this on success and null on any
     * Exception.
     */
    @Override
    @NonNull
    public Intent putExtras(@NonNull Intent src) {
        try {
            return super.putExtras(src);
        } catch (Exception e) {
            return null;
        }
    }

    /**
     * Adds each entry of extras to this intent's extras rather than nesting the Bundle; this on
     * success, null on failure.
     */
    @Override
    @NonNull
    public Intent putExtras(@NonNull Bundle extras) {
        try {
            return super.putExtras(extras);
        } catch (Exception e) {
            return null;
        }
    }
}
