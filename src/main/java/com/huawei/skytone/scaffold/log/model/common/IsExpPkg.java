/*
 * Yes/no marker for an experience package, code 0 for no and 1 for yes, each with a Chinese note.
 */
package com.huawei.skytone.scaffold.log.model.common;

public class IsExpPkg extends NameValueSimplePair {
    private static final long serialVersionUID = -4609117497393617233L;



    public IsExpPkg(int type,String note){
        super(type, note);
    }

    public static final IsExpPkg NOT_EXP=new IsExpPkg(0, "不是");
    public static final IsExpPkg IS_EXP =new IsExpPkg(1, "是");

}
