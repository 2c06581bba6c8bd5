package com.vellerio.sdk.internal;

import java.util.ArrayList;
import java.util.List;

final class SplitUtils {

    private SplitUtils() {
    }

    /** Splits at every occurrence of any of the delimiters, keeping empty parts. */
    static List<String> split(CharSequence text, String[] delimiters) {
        List<String> parts = new ArrayList<String>();
        String s = text.toString();
        int start = 0;
        int i = 0;
        while (i < s.length()) {
            String found = null;
            for (String d : delimiters) {
                if (!d.isEmpty() && s.startsWith(d, i)) {
                    found = d;
                    break;
                }
            }
            if (found != null) {
                parts.add(s.substring(start, i));
                i += found.length();
                start = i;
            } else {
                i++;
            }
        }
        parts.add(s.substring(start));
        return parts;
    }
}
