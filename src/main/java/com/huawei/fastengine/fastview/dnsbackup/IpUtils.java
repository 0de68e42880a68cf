/*
 * Resolves a host name to its textual addresses and tests whether a string is a dotted-quad IPv4
 * address.
 */
package com.huawei.fastengine.fastview.dnsbackup;

import com.huawei.fastengine.fastview.download.utils.log.FastViewLogUtils;

import java.net.InetAddress;
import java.net.UnknownHostException;
import java.util.regex.Matcher;
import java.util.regex.Pattern;

public class IpUtils {

    private static final String TAG = "IpUtils";

    /**
     * 解析域名，获取IP地址数组。
     *
     * @param url 域名
     * @return String类型的IP地址数组。
     */
    public static String[] parseHostGetIPAddress(String url) {
        // On a resolution failure or an empty result, a one-element array holding null is
        // returned, so callers can always read index 0.
        String[] address = {null};
        try {
            InetAddress[] Addresses = InetAddress.getAllByName(url);
            if (Addresses.length > 0) {
                address = new String[Addresses.length];
                for (int counter = 0; counter < Addresses.length; counter++) {
                    address[counter] = Addresses[counter].getHostAddress();
                }
            }
        } catch (UnknownHostException e) {
            FastViewLogUtils.e(TAG, "cant get the host ip.");
        }
        return address;
    }


    /**
     * 判断字符串是否是一个IP地址。
     *
     * @param addr 需要判断的IP类型字符串
     * @return 是一个合法的IP地址的话，返回true，否则，返回false
     */
    public static boolean isIP(String addr) {
        if (addr.length() < 7 || addr.length() > 15 || "".equals(addr)) {
            return false;
        }
        String rexp = "^(25[0-5]|2[0-4]\\d|[0-1]?\\d?\\d)(\\.(25[0-5]|2[0-4]\\d|[0-1]?\\d?\\d)){3}$";

        Pattern pat = Pattern.compile(rexp);

        Matcher mat = pat.matcher(addr);

        // The pattern is anchored at both ends, so find only succeeds when the whole string
        // matches.
        boolean ipAddress = mat.find();
        return ipAddress;
    }
}
