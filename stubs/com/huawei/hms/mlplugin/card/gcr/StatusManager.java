/*
 * Stand-in for StatusManager of the HMS ML Kit general card recognition plugin
 * (com.huawei.hms.mlplugin.card.gcr), outside code that no Maven registry serves: the type
 * CardRecognizer implements; no caller in this app uses a member of it.
 */
package com.huawei.hms.mlplugin.card.gcr;

public interface StatusManager {
}
