/*
 * Stand-in for GwX509HttpClient of Huawei ID SDK (com.huawei.hwidauth.http), outside code that no
 * Maven registry serves: only the members this app calls, written from its callers.
 */
package com.huawei.hwidauth.http;

public class GwX509HttpClient {
}
