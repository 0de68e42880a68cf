/*
 * Stand-in for FieldRecognizer of the HMS ML Kit general card recognition plugin
 * (com.huawei.hms.mlplugin.card.gcr), outside code that no Maven registry serves: only the members this
 * app calls, written from its callers.
 */
package com.huawei.hms.mlplugin.card.gcr;

/**
 * The recognizer of card fields given as pattern specifications; its fields are loaded with
 * loadFirstFields/loadSecondFields, so there is nothing more to prepare.
 */
public class FieldRecognizer extends CardRecognizer {
    @Override
    protected void prepare() {
    }
}
