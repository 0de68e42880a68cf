package com.huawei.hms.network.networkkit.api;

import java.util.Map;
import java.util.Set;

/**
 * A class representing an object type in JSON. An object consists of name-value pairs where names
 * are strings, and values are any other type of {@link JsonValue}. This allows a tree-like
 * structure of JSON elements and is the main means of adding structured data.
 */
public final class JsonObjectWrapper extends JsonValue {
    /**
     * Field holding every member; all the views and lookups below read or write it.
     */
    private final com.google.gson.internal.LinkedTreeMap<String, JsonValue> members =
            new com.google.gson.internal.LinkedTreeMap<String, JsonValue>(false);

    /**
     * Returns the members of this object as a map backed by this object.
     * @return a map of the members of this object.
     */
    public Map<String, JsonValue> asMap() {
        // Returns the members field itself, so changes made through this map change this object.
        return members;
    }

    /**
     * Creates a deep copy of this object.
     * @return JsonObjectWrapper
     */
    @Override
    public JsonObjectWrapper deepCopy() {
        // Copies each value recursively, so the copy shares no mutable JsonValue with this object.
        // Keys are immutable strings and are reused.
        JsonObjectWrapper result = new JsonObjectWrapper();
        for (Map.Entry<String, JsonValue> entry : members.entrySet()) {
            // Going through add keeps the null-value substitution consistent in the copy.
            result.add(entry.getKey(), entry.getValue().deepCopy());
        }
        return result;
    }

    /**
     * get map set
     * @return Set Map.Entry
     */
    public Set<Map.Entry<String, JsonValue>> entrySet() {
        return members.entrySet();
    }

    /**
     *
     * Returns the member with the specified name, or {@code null} if no member is present.
     * To differentiate between a non-existing member and a member that is set to JSON null,
     * use {@link #has(String)}.
     * @param memberName the name of the member to return
     * @return the value of the member, or {@code null} if no member for the given name
     *         is present
     */
    public JsonValue get(String memberName) {
        return members.get(memberName);
    }

    /**
     * Returns the array to which the specified name is mapped.
     *
     * @param memberName the name of the member whose value to return
     * @return the value to which the specified name is mapped, or {@code null} if
     * this object contains no mapping for the name
     */
    public JsonArray2 getAsJsonArray(String memberName) {
        // Returns null when the member is absent. Throws ClassCastException when the member exists
        // but is not a JsonArray2.
        return (JsonArray2) members.get(memberName);
    }

    /**
     * Returns the object to which the specified name is mapped.
     *
     * @param memberName the name of the member whose value to return
     * @return the value to which the specified name is mapped, or {@code null} if
     * this object contains no mapping for the name
     */
    public JsonObjectWrapper getAsJsonObject(String memberName) {
        // Returns null when absent. Throws ClassCastException when the member is not a
        // JsonObjectWrapper.
        return (JsonObjectWrapper) members.get(memberName);
    }

    /**
     * Returns the primitive value to which the specified name is mapped.
     *
     * @param memberName the name of the member whose value to return
     * @return the value to which the specified name is mapped, or {@code null} if
     * this object contains no mapping for the name
     */
    public JsonPrimitiveValue getAsJsonPrimitive(String memberName) {
        // Returns null when absent. Throws ClassCastException when the member is not a
        // JsonPrimitiveValue.
        return (JsonPrimitiveValue) members.get(memberName);
    }

    /**
     * Returns true if this object has the specified member.
     * @param memberName the name of the member to check for
     * @return true if there is the specified member.
     */
    public boolean has(String memberName) {
        // True even for members added with a null value, because add stores a substitute value
        // instead of null.
        return members.containsKey(memberName);
    }

    /**
     * Returns a set of members keys of this object.
     *
     * @return a set of members keys
     */
    public Set<String> keySet() {
        return members.keySet();
    }

    /**
     * Removes the {@code memberName} from this object.
     * @return previous value associated with specified member, or <b>null</b> if there was no mapping for member.
     */
    public JsonValue remove(String memberName) {
        // Returns null when no member with that name exists.
        return members.remove(memberName);
    }

    /**
     * check equals
     * @return boolean.
     */
    @Override
    public boolean equals(Object obj) {
        // Compares only the member maps, which keeps it consistent with hashCode below.
        return (obj == this)
                || (obj instanceof JsonObjectWrapper && ((JsonObjectWrapper) obj).members.equals(members));
    }

    /**
     * check hash code
     * @return int.
     */
    @Override
    public int hashCode() {
        return members.hashCode();
    }

    /**
     * check is empty.
     * @return boolean.
     */
    public boolean isEmpty() {
        return members.size() == 0;
    }

    /**
     * get Size
     * @return int.
     */
    public int size() {
        return members.size();
    }

    /**
     *
     * Adds a member, which is a name-value pair, to self. The name must be a String, but the
     * value can be an arbitrary {@link JsonValue}, thereby allowing you to build a full tree of
     * JSON elements. A null member is stored as the JSON null value.
     *
     * @param memberName name of the member.
     * @param member the member object.
     *
     */
    public void add(String memberName, JsonValue member) {
        // Adding an existing name replaces its previous value. Null is replaced so that no null
        // value is ever stored.
        members.put(memberName, member == null ? com.google.gson.JsonNull.INSTANCE : member);
    }

    /**
     *
     * Convenience method to add a primitive member. The specified value is converted to a
     * primitive value, or to the JSON null value if it is null.
     *
     * @param memberName name of the member.
     * @param value the boolean member object.
     *
     */
    public void addBoolean(String memberName, Boolean value) {
        // Null is converted here already, so add's own null check is not reached from these
        // helpers.
        add(memberName, value == null ? com.google.gson.JsonNull.INSTANCE : new JsonPrimitiveValue(value));
    }

    /**
     *
     * Convenience method to add a primitive member. The specified value is converted to a
     * primitive value, or to the JSON null value if it is null.
     *
     * @param memberName name of the member.
     * @param value the character member object.
     *
     */
    public void addCharacter(String memberName, Character value) {
        add(memberName, value == null ? com.google.gson.JsonNull.INSTANCE : new JsonPrimitiveValue(value));
    }

    /**
     *
     * Convenience method to add a primitive member. The specified value is converted to a
     * primitive value, or to the JSON null value if it is null.
     *
     * @param memberName name of the member.
     * @param value the number member object.
     *
     */
    public void addNumber(String memberName, Number value) {
        add(memberName, value == null ? com.google.gson.JsonNull.INSTANCE : new JsonPrimitiveValue(value));
    }

    /**
     *
     * Convenience method to add a primitive member. The specified value is converted to a
     * primitive value, or to the JSON null value if it is null.
     *
     * @param memberName name of the member.
     * @param value the string member object.
     *
     */
    public void addString(String memberName, String value) {
        add(memberName, value == null ? com.google.gson.JsonNull.INSTANCE : new JsonPrimitiveValue(value));
    }
}
