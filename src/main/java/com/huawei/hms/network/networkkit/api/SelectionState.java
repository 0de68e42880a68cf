/*
 * A serializable selection holder. The index list is final but mutable, so it is changed in place
 * and never replaced.
 */
package com.huawei.hms.network.networkkit.api;

import java.io.Serializable;
import java.util.ArrayList;

public class SelectionState implements Serializable {
    private static final long serialVersionUID = 1L;

    public final ArrayList<Integer> selectedIndexes = new ArrayList<>();

    public String label;
}
