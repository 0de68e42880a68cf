/*
 * Wraps every extra read and write of an Android Intent, inherited through SafeIntent, so that an
 * exception thrown by the superclass never reaches the caller. Each overridden getter calls the
 * superclass inside a try block and, on any Exception, returns a fallback: the caller's default
 * for primitives, null for single objects, lists and Bundles, an empty array for array reads, and
 * false for hasExtra. Each Intent put overload forwards to a named helper that calls the
 * superclass put inside a try block, logs the key through Logger.error on failure, and returns
 * this. removeExtra and toUri follow the same catch-and-log pattern. The class holds no fields;
 * all extras live in the inherited Intent state.
 */
package com.huawei.skytone.framework.extend.intent;

import android.content.Intent;
import android.os.Bundle;
import android.os.Parcelable;

import com.huawei.skytone.framework.secure.SafeIntent;
import com.huawei.skytone.framework.ability.log.Logger;

import java.io.Serializable;
import java.util.ArrayList;

/**
 * Intent whose extra accessors swallow exceptions and fall back to defaults.
 */
@Deprecated
public class SuperSafeIntent extends SafeIntent
{
    /**
     * Creates an instance by passing null to the SafeIntent constructor; extras are then added
     * through the overloads and helpers below, each of which returns this for chaining.
     */
    public SuperSafeIntent()
    {
        super(null);
    }

    /**
     * The raw ArrayList parameter is handed to the typed helper without a check, so element types
     * are not verified here. Returning the helper's SuperSafeIntent as an Intent keeps call chains
     * on this object.
     */
    @Override
    public Intent putCharSequenceArrayListExtra(String name, ArrayList value)
    {
        return putCharSequenceArrayListExtra2(name, value);
    }

    /**
     * Every putExtra overload below forwards to a helper with a distinct name. Because these are
     * overrides, code that holds this object only as a plain Intent still reaches the guarded path
     * through dynamic dispatch.
     */
    @Override
    public Intent putExtra(String name, byte value)
    {
        return putByteExtra(name, value);
    }

    @Override
    public Intent putExtra(String name, char value)
    {
        return putCharExtra(name, value);
    }

    @Override
    public Intent putExtra(String name, double value)
    {
        return putDoubleExtra(name, value);
    }

    @Override
    public Intent putExtra(String name, float value)
    {
        return putFloatExtra(name, value);
    }

    @Override
    public Intent putExtra(String name, int value)
    {
        return putIntExtra(name, value);
    }

    @Override
    public Intent putExtra(String name, long value)
    {
        return putLongExtra(name, value);
    }

    /**
     * A Bundle value is stored as a single extra under the given name. It is not merged into the
     * extras; merging is what putExtras(Bundle) does further down.
     */
    @Override
    public Intent putExtra(String name, Bundle value)
    {
        return putBundleExtra(name, value);
    }

    /**
     * Java picks the overload by the static type of the argument. A value declared as Parcelable
     * lands here even if it is also Serializable, while one declared only as Serializable goes to
     * the overload below.
     */
    @Override
    public Intent putExtra(String name, Parcelable value)
    {
        return putParcelableExtra(name, value);
    }

    @Override
    public Intent putExtra(String name, Serializable value)
    {
        return putSerializableExtra(name, value);
    }

    /**
     * Only values whose static type is CharSequence reach this overload. A String argument selects
     * the String overload below, so the two are stored through different helpers.
     */
    @Override
    public Intent putExtra(String name, CharSequence value)
    {
        return putCharSequenceExtra(name, value);
    }

    @Override
    public Intent putExtra(String name, String value)
    {
        return putStringExtra(name, value);
    }

    @Override
    public Intent putExtra(String name, short value)
    {
        return putShortExtra(name, value);
    }

    @Override
    public Intent putExtra(String name, boolean value)
    {
        return putBooleanExtra(name, value);
    }

    @Override
    public Intent putExtra(String name, byte[] value)
    {
        return putByteArrayExtra(name, value);
    }

    @Override
    public Intent putExtra(String name, char[] value)
    {
        return putCharArrayExtra(name, value);
    }

    @Override
    public Intent putExtra(String name, double[] value)
    {
        return putDoubleArrayExtra(name, value);
    }

    @Override
    public Intent putExtra(String name, float[] value)
    {
        return putFloatArrayExtra(name, value);
    }

    @Override
    public Intent putExtra(String name, int[] value)
    {
        return putIntArrayExtra(name, value);
    }

    @Override
    public Intent putExtra(String name, long[] value)
    {
        return putLongArrayExtra(name, value);
    }

    @Override
    public Intent putExtra(String name, Parcelable[] value)
    {
        return putParcelableArrayExtra(name, value);
    }

    @Override
    public Intent putExtra(String name, CharSequence[] value)
    {
        return putCharSequenceArrayExtra(name, value);
    }

    @Override
    public Intent putExtra(String name, String[] value)
    {
        return putStringArrayExtra(name, value);
    }

    @Override
    public Intent putExtra(String name, short[] value)
    {
        return putShortArrayExtra(name, value);
    }

    @Override
    public Intent putExtra(String name, boolean[] value)
    {
        return putBooleanArrayExtra(name, value);
    }

    /**
     * Copies every extra of another intent into this one through putIntentExtras. If the copy
     * throws, the error is logged and this object is still returned.
     */
    @Override
    public Intent putExtras(Intent src)
    {
        return putIntentExtras(src);
    }

    /**
     * Merges a whole Bundle into this intent's extras through putBundleExtras. Unlike
     * putExtra(String, Bundle), it stores no single keyed value.
     */
    @Override
    public Intent putExtras(Bundle extras)
    {
        return putBundleExtras(extras);
    }

    /**
     * The raw ArrayList is passed to putIntegerArrayListExtra2, whose parameter is
     * ArrayList<Integer>, so a list holding other element types is not rejected at this point.
     */
    @Override
    public Intent putIntegerArrayListExtra(String name, ArrayList value)
    {
        return putIntegerArrayListExtra2(name, value);
    }

    /**
     * Forwards to putParcelableArrayListExtra2. That helper must call the superclass method
     * directly, because calling this override again would loop back here without end.
     */
    @Override
    public Intent putParcelableArrayListExtra(String name, ArrayList value)
    {
        return putParcelableArrayListExtra2(name, value);
    }

    /**
     * Forwards to putStringArrayListExtra2, which stores the list through the superclass and logs
     * the key if that call throws.
     */
    @Override
    public Intent putStringArrayListExtra(String name, ArrayList value)
    {
        return putStringArrayListExtra2(name, value);
    }

    /**
     * Any Exception from the superclass read is caught and the caller's default is returned. For
     * example, getBooleanExtra("k", true) yields true whether "k" is missing or the read throws,
     * so the two cases cannot be told apart.
     */
    @Override
    public boolean getBooleanExtra(String name, boolean defaultValue)
    {
        try
        {
            return super.getBooleanExtra(name, defaultValue);
        }
        catch (Exception e)
        {
            return defaultValue;
        }
    }

    /**
     * Same pattern as the boolean read: a failed read of a byte returns defaultValue unchanged.
     */
    @Override
    public byte getByteExtra(String name, byte defaultValue)
    {
        try
        {
            return super.getByteExtra(name, defaultValue);
        }
        catch (Exception e)
        {
            return defaultValue;
        }
    }

    @Override
    public short getShortExtra(String name, short defaultValue)
    {
        try
        {
            return super.getShortExtra(name, defaultValue);
        }
        catch (Exception e)
        {
            return defaultValue;
        }
    }

    @Override
    public char getCharExtra(String name, char defaultValue)
    {
        try
        {
            return super.getCharExtra(name, defaultValue);
        }
        catch (Exception e)
        {
            return defaultValue;
        }
    }

    /**
     * If the superclass read throws, the caller's default comes back. For example,
     * getIntExtra("count", 5) returns 5 on failure, the same value returned when "count" is
     * absent.
     */
    @Override
    public int getIntExtra(String name, int defaultValue)
    {
        try
        {
            return super.getIntExtra(name, defaultValue);
        }
        catch (Exception e)
        {
            return defaultValue;
        }
    }

    /**
     * A long read that throws yields defaultValue; nothing is logged, so a failure leaves no
     * trace.
     */
    @Override
    public long getLongExtra(String name, long defaultValue)
    {
        try
        {
            return super.getLongExtra(name, defaultValue);
        }
        catch (Exception e)
        {
            return defaultValue;
        }
    }

    @Override
    public float getFloatExtra(String name, float defaultValue)
    {
        try
        {
            return super.getFloatExtra(name, defaultValue);
        }
        catch (Exception e)
        {
            return defaultValue;
        }
    }

    /**
     * A double read that throws yields defaultValue, and no log entry is written.
     */
    @Override
    public double getDoubleExtra(String name, double defaultValue)
    {
        try
        {
            return super.getDoubleExtra(name, defaultValue);
        }
        catch (Exception e)
        {
            return defaultValue;
        }
    }

    /**
     * For object-typed reads there is no caller default, so null is returned on failure. Callers
     * therefore treat an exception exactly like a missing key.
     */
    @Override
    public String getStringExtra(String name)
    {
        try
        {
            return super.getStringExtra(name);
        }
        catch (Exception e)
        {
            return null;
        }
    }

    /**
     * A CharSequence read that throws returns null, just as the String read does.
     */
    @Override
    public CharSequence getCharSequenceExtra(String name)
    {
        try
        {
            return super.getCharSequenceExtra(name);
        }
        catch (Exception e)
        {
            return null;
        }
    }

    /**
     * The generic type T is inferred at the call site. On failure, null is returned whatever T is.
     */
    @Override
    public <T extends Parcelable> T getParcelableExtra(String name)
    {
        try
        {
            return super.getParcelableExtra(name);
        }
        catch (Exception e)
        {
            return null;
        }
    }

    /**
     * A failed read yields an empty Parcelable array. Any null the superclass returns is still
     * passed through, so callers may see either null or a length-zero array.
     */
    @Override
    public Parcelable[] getParcelableArrayExtra(String name)
    {
        try
        {
            return super.getParcelableArrayExtra(name);
        }
        catch (Exception e)
        {
            return new Parcelable[0];
        }
    }

    /**
     * Unlike the Parcelable array read above, the list form returns null rather than an empty list
     * when the read throws.
     */
    @Override
    public <T extends Parcelable> ArrayList<T> getParcelableArrayListExtra(String name)
    {
        try
        {
            return super.getParcelableArrayListExtra(name);
        }
        catch (Exception e)
        {
            return null;
        }
    }

    /**
     * A Serializable read that throws returns null, the same result as for an absent key.
     */
    @Override
    public Serializable getSerializableExtra(String name)
    {
        try
        {
            return super.getSerializableExtra(name);
        }
        catch (Exception e)
        {
            return null;
        }
    }

    /**
     * A failed read of an Integer list returns null. Callers iterating over the result must check
     * for null.
     */
    @Override
    public ArrayList<Integer> getIntegerArrayListExtra(String name)
    {
        try
        {
            return super.getIntegerArrayListExtra(name);
        }
        catch (Exception e)
        {
            return null;
        }
    }

    @Override
    public ArrayList<String> getStringArrayListExtra(String name)
    {
        try
        {
            return super.getStringArrayListExtra(name);
        }
        catch (Exception e)
        {
            return null;
        }
    }

    @Override
    public ArrayList<CharSequence> getCharSequenceArrayListExtra(String name)
    {
        try
        {
            return super.getCharSequenceArrayListExtra(name);
        }
        catch (Exception e)
        {
            return null;
        }
    }

    /**
     * All primitive-array reads from here on return a new zero-length array when the superclass
     * throws. For example, a failing getBooleanArrayExtra("flags") gives boolean[0], and a loop
     * over it runs zero times.
     */
    @Override
    public boolean[] getBooleanArrayExtra(String name)
    {
        try
        {
            return super.getBooleanArrayExtra(name);
        }
        catch (Exception e)
        {
            return new boolean[0];
        }
    }

    /**
     * A new empty byte array is returned on each failure; no shared instance is reused.
     */
    @Override
    public byte[] getByteArrayExtra(String name)
    {
        try
        {
            return super.getByteArrayExtra(name);
        }
        catch (Exception e)
        {
            return new byte[0];
        }
    }

    @Override
    public short[] getShortArrayExtra(String name)
    {
        try
        {
            return super.getShortArrayExtra(name);
        }
        catch (Exception e)
        {
            return new short[0];
        }
    }

    @Override
    public char[] getCharArrayExtra(String name)
    {
        try
        {
            return super.getCharArrayExtra(name);
        }
        catch (Exception e)
        {
            return new char[0];
        }
    }

    /**
     * A failing int array read yields int[0]. A null returned by the superclass is not replaced,
     * so null checks remain necessary.
     */
    @Override
    public int[] getIntArrayExtra(String name)
    {
        try
        {
            return super.getIntArrayExtra(name);
        }
        catch (Exception e)
        {
            return new int[0];
        }
    }

    @Override
    public long[] getLongArrayExtra(String name)
    {
        try
        {
            return super.getLongArrayExtra(name);
        }
        catch (Exception e)
        {
            return new long[0];
        }
    }

    @Override
    public float[] getFloatArrayExtra(String name)
    {
        try
        {
            return super.getFloatArrayExtra(name);
        }
        catch (Exception e)
        {
            return new float[0];
        }
    }

    @Override
    public double[] getDoubleArrayExtra(String name)
    {
        try
        {
            return super.getDoubleArrayExtra(name);
        }
        catch (Exception e)
        {
            return new double[0];
        }
    }

    /**
     * On failure an empty String array is returned; a null from the superclass passes through
     * unchanged.
     */
    @Override
    public String[] getStringArrayExtra(String name)
    {
        try
        {
            return super.getStringArrayExtra(name);
        }
        catch (Exception e)
        {
            return new String[0];
        }
    }

    /**
     * Same empty-array fallback as the String array read, here for CharSequence arrays.
     */
    @Override
    public CharSequence[] getCharSequenceArrayExtra(String name)
    {
        try
        {
            return super.getCharSequenceArrayExtra(name);
        }
        catch (Exception e)
        {
            return new CharSequence[0];
        }
    }

    /**
     * Returns false if the superclass check throws, so a failing lookup reads as "no such extra".
     * Code that branches on hasExtra then skips the matching get.
     */
    @Override
    public boolean hasExtra(String name)
    {
        try
        {
            return super.hasExtra(name);
        }
        catch (Exception e)
        {
            return false;
        }
    }

    /**
     * A Bundle read that throws returns null rather than an empty Bundle.
     */
    @Override
    public Bundle getBundleExtra(String name)
    {
        try
        {
            return super.getBundleExtra(name);
        }
        catch (Exception e)
        {
            return null;
        }
    }

    /**
     * A failure is logged without the key. Afterwards the extra may still be present, because the
     * exception is swallowed.
     */
    @Override
    public void removeExtra(String name)
    {
        try
        {
            super.removeExtra(name);
        }
        catch (Exception e)
        {
            Logger.error(SuperSafeIntent.class.getSimpleName(),
                "SuperSafeIntent removeExtra exception:");
        }
    }

    /**
     * Calls super.putExtra and not putExtra: the boolean override above routes to this helper, so
     * calling it on this would recurse until the stack overflows. The same rule holds for every
     * helper below. This object is returned even when the store fails, and in that case any
     * earlier value under the key is left as it was.
     */
    public SuperSafeIntent putBooleanExtra(String name, boolean value)
    {
        try
        {
            super.putExtra(name, value);
        }
        catch (Exception e)
        {
            Logger.error(SuperSafeIntent.class.getSimpleName(),
                "putExtra boolean exception, key:" + name);
        }
        return this;
    }

    /**
     * Stores a byte through the superclass. On failure it logs the key and still returns this.
     */
    public SuperSafeIntent putByteExtra(String name, byte value)
    {
        try
        {
            super.putExtra(name, value);
        }
        catch (Exception e)
        {
            Logger.error(SuperSafeIntent.class.getSimpleName(), "putExtra byte exception, key:"
                + name);
        }
        return this;
    }

    public SuperSafeIntent putCharExtra(String name, char value)
    {
        try
        {
            super.putExtra(name, value);
        }
        catch (Exception e)
        {
            Logger.error(SuperSafeIntent.class.getSimpleName(),
                "putExtra char exception, key:" + name);
        }
        return this;
    }

    public SuperSafeIntent putShortExtra(String name, short value)
    {
        try
        {
            super.putExtra(name, value);
        }
        catch (Exception e)
        {
            Logger.error(SuperSafeIntent.class.getSimpleName(), "putExtra short exception, key:"
                + name);
        }
        return this;
    }

    /**
     * The int override forwards here. An exception from the superclass store is logged with the
     * key and does not stop a chain of calls.
     */
    public SuperSafeIntent putIntExtra(String name, int value)
    {
        try
        {
            super.putExtra(name, value);
        }
        catch (Exception e)
        {
            Logger.error(SuperSafeIntent.class.getSimpleName(), "putExtra int exception, key:"
                + name);
        }
        return this;
    }

    public SuperSafeIntent putLongExtra(String name, long value)
    {
        try
        {
            super.putExtra(name, value);
        }
        catch (Exception e)
        {
            Logger.error(SuperSafeIntent.class.getSimpleName(), "putExtra long exception, key:"
                + name);
        }
        return this;
    }

    public SuperSafeIntent putFloatExtra(String name, float value)
    {
        try
        {
            super.putExtra(name, value);
        }
        catch (Exception e)
        {
            Logger.error(SuperSafeIntent.class.getSimpleName(), "putExtra float exception, key:"
                + name);
        }
        return this;
    }

    public SuperSafeIntent putDoubleExtra(String name, double value)
    {
        try
        {
            super.putExtra(name, value);
        }
        catch (Exception e)
        {
            Logger.error(SuperSafeIntent.class.getSimpleName(), "putExtra double exception, key:"
                + name);
        }
        return this;
    }

    /**
     * String values are stored through the superclass String overload, and failures are logged
     * with the key.
     */
    public SuperSafeIntent putStringExtra(String name, String value)
    {
        try
        {
            super.putExtra(name, value);
        }
        catch (Exception e)
        {
            Logger.error(SuperSafeIntent.class.getSimpleName(), "putExtra double exception, key:"
                + name);
        }
        return this;
    }

    public SuperSafeIntent putCharSequenceExtra(String name, CharSequence value)
    {
        try
        {
            super.putExtra(name, value);
        }
        catch (Exception e)
        {
            Logger.error(SuperSafeIntent.class.getSimpleName(),
                "putExtra CharSequence exception, key:" + name);
        }
        return this;
    }

    /**
     * super.putExtra with a Parcelable argument binds at compile time to the Parcelable overload
     * of the superclass, so the value is stored as a Parcelable.
     */
    public SuperSafeIntent putParcelableExtra(String name, Parcelable value)
    {
        try
        {
            super.putExtra(name, value);
        }
        catch (Exception e)
        {
            Logger.error(SuperSafeIntent.class.getSimpleName(),
                "putExtra Parcelable exception, key:" + name);
        }
        return this;
    }

    public SuperSafeIntent putParcelableArrayExtra(String name, Parcelable[] value)
    {
        try
        {
            super.putExtra(name, value);
        }
        catch (Exception e)
        {
            Logger.error(SuperSafeIntent.class.getSimpleName(),
                "putExtra Parcelable[] exception, key:" + name);
        }
        return this;
    }

    public SuperSafeIntent putParcelableArrayListExtra2(String name,
        ArrayList<? extends Parcelable> value)
    {
        try
        {
            super.putParcelableArrayListExtra(name, value);
        }
        catch (Exception e)
        {
            Logger.error(SuperSafeIntent.class.getSimpleName(),
                "putParcelableArrayListExtra exception, key:" + name);
        }
        return this;
    }

    public SuperSafeIntent putIntegerArrayListExtra2(String name, ArrayList<Integer> value)
    {
        try
        {
            super.putIntegerArrayListExtra(name, value);
        }
        catch (Exception e)
        {
            Logger.error(SuperSafeIntent.class.getSimpleName(),
                "putIntegerArrayListExtra exception, key:" + name);
        }
        return this;
    }

    /**
     * Stores a String list through the superclass. A failure is logged with the key and this is
     * still returned.
     */
    public SuperSafeIntent putStringArrayListExtra2(String name, ArrayList<String> value)
    {
        try
        {
            super.putStringArrayListExtra(name, value);
        }
        catch (Exception e)
        {
            Logger.error(SuperSafeIntent.class.getSimpleName(),
                "putStringArrayListExtra exception, key:" + name);
        }
        return this;
    }

    public SuperSafeIntent putCharSequenceArrayListExtra2(String name,
        ArrayList<CharSequence> value)
    {
        try
        {
            super.putCharSequenceArrayListExtra(name, value);
        }
        catch (Exception e)
        {
            Logger.error(SuperSafeIntent.class.getSimpleName(),
                "putCharSequenceArrayListExtra exception, key:" + name);
        }
        return this;
    }

    /**
     * The value is stored as a Serializable through the superclass overload picked at compile
     * time.
     */
    public SuperSafeIntent putSerializableExtra(String name, Serializable value)
    {
        try
        {
            super.putExtra(name, value);
        }
        catch (Exception e)
        {
            Logger.error(SuperSafeIntent.class.getSimpleName(),
                "putExtra Serializable exception, key:" + name);
        }
        return this;
    }

    /**
     * Each primitive-array helper from here on follows the same steps: store through
     * super.putExtra, log the key on any Exception, and return this.
     */
    public SuperSafeIntent putBooleanArrayExtra(String name, boolean[] value)
    {
        try
        {
            super.putExtra(name, value);
        }
        catch (Exception e)
        {
            Logger.error(SuperSafeIntent.class.getSimpleName(),
                "putExtra boolean[] exception, key:" + name);
        }
        return this;
    }

    public SuperSafeIntent putByteArrayExtra(String name, byte[] value)
    {
        try
        {
            super.putExtra(name, value);
        }
        catch (Exception e)
        {
            Logger.error(SuperSafeIntent.class.getSimpleName(),
                "putExtra byte[] exception, key:" + name);
        }
        return this;
    }

    public SuperSafeIntent putShortArrayExtra(String name, short[] value)
    {
        try
        {
            super.putExtra(name, value);
        }
        catch (Exception e)
        {
            Logger.error(SuperSafeIntent.class.getSimpleName(),
                "putExtra short[] exception, key:" + name);
        }
        return this;
    }

    public SuperSafeIntent putCharArrayExtra(String name, char[] value)
    {
        try
        {
            super.putExtra(name, value);
        }
        catch (Exception e)
        {
            Logger.error(SuperSafeIntent.class.getSimpleName(),
                "putExtra char[] exception, key:" + name);
        }
        return this;
    }

    /**
     * Stores an int array. On failure the key is logged and any earlier value under that key stays
     * in place.
     */
    public SuperSafeIntent putIntArrayExtra(String name, int[] value)
    {
        try
        {
            super.putExtra(name, value);
        }
        catch (Exception e)
        {
            Logger.error(SuperSafeIntent.class.getSimpleName(),
                "putExtra int[] exception, key:" + name);
        }
        return this;
    }

    public SuperSafeIntent putLongArrayExtra(String name, long[] value)
    {
        try
        {
            super.putExtra(name, value);
        }
        catch (Exception e)
        {
            Logger.error(SuperSafeIntent.class.getSimpleName(),
                "putExtra long[] exception, key:" + name);
        }
        return this;
    }

    public SuperSafeIntent putFloatArrayExtra(String name, float[] value)
    {
        try
        {
            super.putExtra(name, value);
        }
        catch (Exception e)
        {
            Logger.error(SuperSafeIntent.class.getSimpleName(),
                "putExtra float[] exception, key:" + name);
        }
        return this;
    }

    public SuperSafeIntent putDoubleArrayExtra(String name, double[] value)
    {
        try
        {
            super.putExtra(name, value);
        }
        catch (Exception e)
        {
            Logger.error(SuperSafeIntent.class.getSimpleName(),
                "putExtra double[] exception, key:" + name);
        }
        return this;
    }

    /**
     * Stores a String array through the superclass String array overload.
     */
    public SuperSafeIntent putStringArrayExtra(String name, String[] value)
    {
        try
        {
            super.putExtra(name, value);
        }
        catch (Exception e)
        {
            Logger.error(SuperSafeIntent.class.getSimpleName(),
                "putExtra String[] exception, key:" + name);
        }
        return this;
    }

    public SuperSafeIntent putCharSequenceArrayExtra(String name, CharSequence[] value)
    {
        try
        {
            super.putExtra(name, value);
        }
        catch (Exception e)
        {
            Logger.error(SuperSafeIntent.class.getSimpleName(),
                "putExtra CharSequence[] exception, key:" + name);
        }
        return this;
    }

    /**
     * Stores the Bundle as one keyed extra. This helper is reached from putExtra(String, Bundle),
     * not from putExtras.
     */
    public SuperSafeIntent putBundleExtra(String name, Bundle value)
    {
        try
        {
            super.putExtra(name, value);
        }
        catch (Exception e)
        {
            Logger.error(SuperSafeIntent.class.getSimpleName(),
                "putExtra Bundle exception, key:" + name);
        }
        return this;
    }

    /**
     * Copies the other intent's extras through super.putExtras. The failure log carries no key,
     * because several extras may be involved.
     */
    public SuperSafeIntent putIntentExtras(Intent src)
    {
        try
        {
            super.putExtras(src);
        }
        catch (Exception e)
        {
            Logger.error(SuperSafeIntent.class.getSimpleName(), "putExtras Intent exception");
        }
        return this;
    }

    /**
     * Merges the Bundle through super.putExtras(Bundle); an exception is logged and this is still
     * returned.
     */
    public SuperSafeIntent putBundleExtras(Bundle extras)
    {
        try
        {
            super.putExtras(extras);
        }
        catch (Exception e)
        {
            Logger.error(SuperSafeIntent.class.getSimpleName(), "putExtras extras exception");
        }
        return this;
    }


    /**
     * Serializes the intent to a URI string with the given flags. The flags are logged on failure
     * to help trace which form was asked for.
     */
    @Override
    public String toUri(int uriFlags)
    {
        try
        {
            return super.toUri(uriFlags);
        }
        catch (Exception e)
        {
            Logger.error(SuperSafeIntent.class.getSimpleName(), "toUri exception, flags:"
                + uriFlags);
            // Callers receive null instead of a URI string when serialization throws, so the
            // result must be checked before use.
            return null;
        }
    }
}
