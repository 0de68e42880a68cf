/*
 * Matches text against one fixed layout: the keyword CSC, nine digits, a "<", seven digits, a "<",
 * seven digits, a "<" and one digit. The pattern items are rebuilt on every call and handed to
 * SegmentMatcher, whose result is returned unchanged, so all matching and scoring rules live
 * there.
 */
package com.huawei.hms.mlplugin.card.gcr;

import com.huawei.hms.mlplugin.card.gcr.Pattern2.PatternItem;

import java.util.ArrayList;
import java.util.List;

/**
 * Fixed Pattern Resolver
 *
 */
public class FixedPatternResolver implements Recognizer {
    @Override
    public MatchResult recognize(String str)
    {
        // Item order is match order; for example, a string made of CSC, 9 digits, <, 7 digits, <,
        // 7 digits, < and 1 digit lines up with all eight items in turn.
        List<PatternItem> pattern = new ArrayList<PatternItem>();

        PatternItem substitute0 = new PatternItem();
        substitute0.setType("keywords");
        substitute0.setKeyword("CSC");
        pattern.add(substitute0);

        PatternItem substitute1 = new PatternItem();
        substitute1.setType("digit");
        substitute1.setCount(9);
        pattern.add(substitute1);

        PatternItem substitute2 = new PatternItem();
        substitute2.setType("keywords");
        substitute2.setKeyword("<");
        pattern.add(substitute2);

        PatternItem substitute3 = new PatternItem();
        substitute3.setType("digit");
        substitute3.setCount(7);
        pattern.add(substitute3);

        PatternItem substitute4 = new PatternItem();
        substitute4.setType("keywords");
        substitute4.setKeyword("<");
        pattern.add(substitute4);

        PatternItem substitute5 = new PatternItem();
        substitute5.setType("digit");
        substitute5.setCount(7);
        pattern.add(substitute5);

        PatternItem substitute6 = new PatternItem();
        substitute6.setType("keywords");
        substitute6.setKeyword("<");
        pattern.add(substitute6);

        PatternItem substitute7 = new PatternItem();
        substitute7.setType("digit");
        substitute7.setCount(1);
        pattern.add(substitute7);

        //Construct a pattern matching object based on the pattern object to perform pattern matching.
        SegmentMatcher segmentMatcher=new SegmentMatcher(pattern);
        MatchResult matchResult=segmentMatcher.recognize(str);
        return matchResult;
    }
}
