/*
 * Yes/no marker for a trial package: code 0 means not a trial, code 1 means it is one.
 */
package com.huawei.skytone.scaffold.log.model.common;

/**
 * 体验包<br/>
 */
public class IsTryPkg extends NameValueSimplePair {
    private static final long serialVersionUID = -3318755668567608637L;


    public IsTryPkg(int type, String note){
        super(type, note);
    }

    public static final IsTryPkg NOT_TRY = new IsTryPkg(0, "不是");
    public static final IsTryPkg IS_TRY = new IsTryPkg(1, "是");

}
