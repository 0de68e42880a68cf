/*
 * Models an ordered JSON array of JsonValue elements backed by an ArrayList, with add, set,
 * remove, lookup and iteration. Every add and set path replaces a Java null with the Gson JsonNull
 * singleton, so no path stores a raw null. The scalar getters treat a one-element array as that
 * element and delegate to it. equals and hashCode follow the element list, so two arrays with
 * equal elements in the same order compare equal.
 */
package com.huawei.hms.network.networkkit.api;

import java.math.BigDecimal;
import java.math.BigInteger;
import java.util.ArrayList;
import java.util.Iterator;
import java.util.List;

public final class JsonArray2 extends JsonValue implements Iterable<JsonValue> {

    /**
     * Backing list; its order is insertion order and gives the index used by getElement,
     * setElement and removeAt.
     */
    private final ArrayList<JsonValue> elements;

    public JsonArray2() {
        elements = new ArrayList<>();
    }

    public JsonArray2(int initialCapacity) {
        elements = new ArrayList<>(initialCapacity);
    }

    /**
     * Shared gate for every scalar getter: returns the only element, or throws
     * IllegalStateException naming the actual size. For example an array [7] lets getAsInt return
     * 7, while [] or [1, 2] throws with size 0 or 2.
     */
    private JsonValue getSingleElement() {
        if (elements.size() == 1) {
            return elements.get(0);
        }
        throw new IllegalStateException("Array must have size 1, but has size " + elements.size());
    }

    /**
     * Appends the other array's element references, not copies, so both arrays then share those
     * element objects; passing this array itself appends its current elements once more.
     */
    public void addAll(JsonArray2 array) {
        elements.addAll(array.elements);
    }

    public List<JsonValue> asList() {
        return new NonNullList<>(elements);
    }

    public boolean containsElement(JsonValue jsonValue) {
        return elements.contains(jsonValue);
    }

    /**
     * Builds a new array whose elements are each deep-copied in order, so later changes to nested
     * values do not reach the copy; an empty array yields a fresh empty one.
     */
    @Override
    public JsonArray2 deepCopy() {
        if (!elements.isEmpty()) {
            JsonArray2 copy = new JsonArray2(elements.size());
            for (JsonValue element : elements) {
                copy.addElement(element.deepCopy());
            }
            return copy;
        }
        return new JsonArray2();
    }

    public JsonValue getElement(int index) {
        return elements.get(index);
    }

    /**
     * The index must lie between 0 and size minus 1, otherwise the ArrayList throws
     * IndexOutOfBoundsException; later elements shift left by one.
     */
    public JsonValue removeAt(int index) {
        return elements.remove(index);
    }

    /**
     * Removes only the first element equal to the argument and reports whether one was found.
     */
    public boolean removeElement(JsonValue jsonValue) {
        return elements.remove(jsonValue);
    }

    /**
     * Replaces in place and returns the previous element; a null argument is stored as JsonNull,
     * and the index must already exist.
     */
    public JsonValue setElement(int index, JsonValue jsonValue) {
        return elements.set(index, jsonValue == null ? com.google.gson.JsonNull.INSTANCE : jsonValue);
    }

    @Override
    public BigDecimal getAsBigDecimal() {
        return getSingleElement().getAsBigDecimal();
    }

    @Override
    public BigInteger getAsBigInteger() {
        return getSingleElement().getAsBigInteger();
    }

    @Override
    public boolean getAsBoolean() {
        return getSingleElement().getAsBoolean();
    }

    @Override
    public byte getAsByte() {
        return getSingleElement().getAsByte();
    }

    /**
     * Equality is element by element through the list, matching hashCode below so equal arrays
     * hash alike.
     */
    @Override
    public boolean equals(Object obj) {
        return obj == this || obj instanceof JsonArray2 && ((JsonArray2) obj).elements.equals(elements);
    }

    @Override
    @Deprecated
    public char getAsCharacter() {
        return getSingleElement().getAsCharacter();
    }

    @Override
    public double getAsDouble() {
        return getSingleElement().getAsDouble();
    }

    @Override
    public float getAsFloat() {
        return getSingleElement().getAsFloat();
    }

    @Override
    public int hashCode() {
        return elements.hashCode();
    }

    @Override
    public int getAsInt() {
        return getSingleElement().getAsInt();
    }

    public boolean isEmpty() {
        return elements.isEmpty();
    }

    @Override
    public Iterator<JsonValue> iterator() {
        return elements.iterator();
    }

    @Override
    public long getAsLong() {
        return getSingleElement().getAsLong();
    }

    @Override
    public Number getAsNumber() {
        return getSingleElement().getAsNumber();
    }

    @Override
    public short getAsShort() {
        return getSingleElement().getAsShort();
    }

    @Override
    public String getAsString() {
        return getSingleElement().getAsString();
    }

    public int size() {
        return elements.size();
    }

    /**
     * Every add method appends at the end; addElement stores the given object itself, while the
     * typed adders wrap a non-null input in a new JsonPrimitiveValue.
     */
    public void addElement(JsonValue value) {
        JsonValue jsonValue = (value == null) ? com.google.gson.JsonNull.INSTANCE : value;
        this.elements.add(jsonValue);
    }

    public void addBoolean(Boolean bool) {
        this.elements.add((bool == null) ? com.google.gson.JsonNull.INSTANCE : new JsonPrimitiveValue(bool));
    }

    public void addCharacter(Character c) {
        this.elements.add((c == null) ? com.google.gson.JsonNull.INSTANCE : new JsonPrimitiveValue(c));
    }

    public void addNumber(Number number) {
        this.elements.add((number == null) ? com.google.gson.JsonNull.INSTANCE : new JsonPrimitiveValue(number));
    }

    public void addString(String string) {
        this.elements.add((string == null) ? com.google.gson.JsonNull.INSTANCE : new JsonPrimitiveValue(string));
    }
}
