package com.huawei.skytone.deeplink;

/**
 * Thrown when a deep link cannot be parsed.
 */
public class DeepLinkException extends Exception {

    /**
     * Fixed so serialized forms stay compatible.
     */
    private static final long serialVersionUID = -7763445197446334918L;

    /**
     * DeepLinkException Constructor
     * @param msg
     */
    public DeepLinkException(String msg) {
        super(msg);
    }
}
