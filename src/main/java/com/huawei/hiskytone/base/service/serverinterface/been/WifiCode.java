package com.huawei.hiskytone.base.service.serverinterface.been;

import java.util.regex.Pattern;

/**
 * WIFI相关code 类<br/>
 * 
 */
public class WifiCode
{
    /**
     * 校验串以3开头的正则表达式
     */
    
    private static final Pattern prefix3Pattern = Pattern.compile("3[\\d]{5}");
    /**
     * 校验串以5开头的正则表达式
     */
    private static final Pattern prefix5Pattern = Pattern.compile("5[\\d]{5}");
}
