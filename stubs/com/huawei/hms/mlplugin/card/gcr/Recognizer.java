/*
 * Stand-in for Recognizer of the HMS ML Kit general card recognition plugin
 * (com.huawei.hms.mlplugin.card.gcr), outside code that no Maven registry serves: the one member its
 * implementers override, written from them.
 */
package com.huawei.hms.mlplugin.card.gcr;

/**
 * Finds a field in a line of recognized text.
 */
public interface Recognizer {
    MatchResult recognize(String origin);
}
