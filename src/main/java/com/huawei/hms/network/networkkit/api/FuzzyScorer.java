/*
 * Scores how well a query matches a term by finding the query's characters in order within the
 * term, after lowercasing both with the given locale. Each match earns one point, and a match
 * right after the previous one earns two more.
 */
package com.huawei.hms.network.networkkit.api;

import java.util.Locale;

public class FuzzyScorer {

    private final Locale locale;

    /**
     * Constructor of FuzzyScorer
     *
     * @param locale Locale
     */
    public FuzzyScorer(Locale locale) {
        if (locale == null) {
            throw new IllegalArgumentException("Locale must not be null");
        }
        this.locale = locale;
    }

    public Integer score(CharSequence term, CharSequence query) {
        if (term == null || query == null) {
            throw new IllegalArgumentException("CharSequences must not be null");
        }
        String termLowerCase = term.toString().toLowerCase(locale);
        String queryLowerCase = query.toString().toLowerCase(locale);
        int score = 0;
        int termIndex = 0;
        // Starting at MIN_VALUE means a match at index 0 gets no bonus, and adding 1 cannot
        // overflow.
        int previousMatchingCharacterIndex = Integer.MIN_VALUE;
        for (int queryIndex = 0; queryIndex < queryLowerCase.length(); queryIndex++) {
            char queryChar = queryLowerCase.charAt(queryIndex);
            boolean termCharacterMatchFound = false;
            // termIndex never resets, so matches must appear in order. A query character with no
            // match uses up the rest of the term. For example, "hel" against "hello" scores 1,
            // then 1+2, then 1+2, for a total of 7.
            while (termIndex < termLowerCase.length() && !termCharacterMatchFound) {
                char termChar = termLowerCase.charAt(termIndex);
                if (queryChar == termChar) {
                    score++;
                    // consecutive matches earn a bonus
                    if (previousMatchingCharacterIndex + 1 == termIndex) {
                        score += 2;
                    }
                    previousMatchingCharacterIndex = termIndex;
                    termCharacterMatchFound = true;
                }
                termIndex++;
            }
        }
        return score;
    }

    public Locale getLocale() {
        return locale;
    }
}
