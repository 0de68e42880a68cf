/*
 * Int-coded pair: getName is the code's decimal string, so lookups use keys such as "3", while
 * getValue and getNote both return the note.
 */
package com.huawei.skytone.scaffold.log.model.common;

public class NameValueSimplePair extends NameValuePair{
    private static final long serialVersionUID = 5917065613158159535L;
    private final int type;
    private final String note;

    public NameValueSimplePair(int type, String note) {
        this.type = type;
        this.note = note;
    }

    @Override
    public String getName() {
        return String.valueOf(type);
    }

    @Override
    public String getValue() {
        return note;
    }

    public String getNote(){
        return note;
    }

    public int getType(){
        return type;
    }
}
