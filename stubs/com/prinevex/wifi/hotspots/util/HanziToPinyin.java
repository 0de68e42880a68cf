package com.prinevex.wifi.hotspots.util;

import android.icu.text.Transliterator;

import java.util.ArrayList;

/**
 * Stand-in for the platform contacts provider's HanziToPinyin (outside code, not served by a
 * registry): splits a text into tokens, each Han character giving a PINYIN token whose target is
 * its upper-case pinyin, other runs giving LATIN or UNKNOWN tokens that keep their source.
 * Only the members Tools calls.
 */
public class HanziToPinyin {
    private static final HanziToPinyin INSTANCE = new HanziToPinyin();

    private Transliterator transliterator;

    public static HanziToPinyin getInstance() {
        return INSTANCE;
    }

    /**
     * Tokens of the text, in order.
     *
     * @param input the text
     * @return the tokens; empty for an empty or null text
     */
    public ArrayList<Token> get(String input) {
        ArrayList<Token> tokens = new ArrayList<Token>();
        if (input == null) {
            return tokens;
        }
        StringBuilder run = new StringBuilder();
        int runType = Token.LATIN;
        for (int i = 0; i < input.length(); i++) {
            char c = input.charAt(i);
            if (Character.UnicodeScript.of(c) == Character.UnicodeScript.HAN) {
                flush(tokens, run, runType);
                String source = String.valueOf(c);
                tokens.add(new Token(Token.PINYIN, source, toPinyin(source)));
            } else {
                // Spaces stay in the LATIN or UNKNOWN run in this stub, so "AB CD" gives one token
                // "AB CD". The platform class drops space characters and closes the run at each
                // one, so it gives "AB" and "CD".
                int type = c < 128 ? Token.LATIN : Token.UNKNOWN;
                if (run.length() > 0 && type != runType) {
                    flush(tokens, run, runType);
                }
                runType = type;
                run.append(c);
            }
        }
        flush(tokens, run, runType);
        return tokens;
    }

    private static void flush(ArrayList<Token> tokens, StringBuilder run, int type) {
        if (run.length() > 0) {
            String source = run.toString();
            tokens.add(new Token(type, source, source));
            run.setLength(0);
        }
    }

    private synchronized String toPinyin(String han) {
        if (transliterator == null) {
            transliterator = Transliterator.getInstance("Han-Latin; Latin-ASCII");
        }
        return transliterator.transliterate(han).replace(" ", "").toUpperCase();
    }

    /**
     * One piece of the split text.
     */
    public static class Token {
        public static final int LATIN = 1;

        public static final int PINYIN = 2;

        public static final int UNKNOWN = 3;

        public int type;

        public String source;

        public String target;

        public Token(int type, String source, String target) {
            this.type = type;
            this.source = source;
            this.target = target;
        }
    }
}
