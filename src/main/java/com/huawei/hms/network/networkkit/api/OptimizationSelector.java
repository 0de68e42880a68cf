/*
 * Picks one value from a list of optimization items by narrowing the list through four filters in
 * a fixed order: priority, type, status, then level. It returns the value of the heaviest item
 * that is left. Each filter falls back to its input when nothing qualifies, so the list becomes
 * empty only if it started empty.
 */
package com.huawei.hms.network.networkkit.api;

import com.huawei.appgallery.serviceverifykit.util.log.ServiceVerifyLog;

import java.util.ArrayList;
import java.util.List;

/**
 * Fields were selected.
 *
 */
public class OptimizationSelector {

    /**
     * Keeps only the items at the highest level, where that level must be 0 or more. For example,
     * levels [1, 3, 3, 2] keep both items at level 3. If every level is negative, nothing is kept
     * and the input is returned unchanged.
     */
    private List<OptimizationItem> filterByLevel(List<OptimizationItem> optimizationItems) {
        List<OptimizationItem> lowerLevel = new ArrayList<>();
        int highestLevel = 0;
        for (OptimizationItem optimizationItem : optimizationItems) {
            if (optimizationItem.getLevel() > highestLevel) {
                // A higher level throws away the items collected so far.
                lowerLevel.clear();
                highestLevel = optimizationItem.getLevel();
            } else if (optimizationItem.getLevel() != highestLevel) {
                ServiceVerifyLog.LOG.info("OptimizationCenter", "condition Low level");
                continue;
            }
            lowerLevel.add(optimizationItem);
        }
        return lowerLevel.isEmpty() ? optimizationItems : lowerLevel;
    }

    private List<OptimizationItem> filterByStatus(List<OptimizationItem> optimizationItems) {
        List<OptimizationItem> statusQualified = new ArrayList<>();
        for (OptimizationItem optimizationItem : optimizationItems) {
            // Status 0 is the only status kept.
            if (optimizationItem.getStatus() == 0) {
                statusQualified.add(optimizationItem);
            }
        }
        return statusQualified.isEmpty() ? optimizationItems : statusQualified;
    }

    private List<OptimizationItem> filterByType(List<OptimizationItem> optimizationItems) {
        List<OptimizationItem> typeQualified = new ArrayList<>();
        for (OptimizationItem optimizationItem : optimizationItems) {
            // Type 1 is the only type kept.
            if (optimizationItem.getType() == 1) {
                typeQualified.add(optimizationItem);
            }
        }
        return typeQualified.isEmpty() ? optimizationItems : typeQualified;
    }

    private List<OptimizationItem> filterByPriority(List<OptimizationItem> optimizationItems) {
        List<OptimizationItem> priorityQualified = new ArrayList<>();
        for (OptimizationItem optimizationItem : optimizationItems) {
            // Keeps any priority of 0 or more.
            if (optimizationItem.getPriority() > -1) {
                priorityQualified.add(optimizationItem);
            }
        }
        return priorityQualified.isEmpty() ? optimizationItems : priorityQualified;
    }

    /**
     * Select the best item.
     *
     * @param optimizationItems optimization item list
     * @return optimization item field
     */
    public String selectBest(List<OptimizationItem> optimizationItems) {
        // The order of the filters matters, because each one sees only what the filter before it
        // kept.
        optimizationItems = filterByPriority(optimizationItems);
        optimizationItems = filterByType(optimizationItems);
        optimizationItems = filterByStatus(optimizationItems);
        optimizationItems = filterByLevel(optimizationItems);
        // An empty list returns an empty string.
        String value = "";
        int weight = 0;
        if (optimizationItems.size() <= 0) {
            return value;
        }
        for (OptimizationItem optimizationItem : optimizationItems) {
            // The comparison uses >=, so on equal weights the later item wins. For example,
            // weights [5, 5] pick the second item. Because weight starts at 0, items with negative
            // weights are never picked, and if all weights are negative the result is an empty
            // string.
            if (optimizationItem.getWeight() >= weight) {
                value = optimizationItem.getValue();
                weight = optimizationItem.getWeight();
            }
        }
        return value;
    }
}
