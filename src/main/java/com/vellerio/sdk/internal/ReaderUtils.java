package com.vellerio.sdk.internal;

import java.io.BufferedReader;
import java.io.IOException;
import java.io.Reader;
import java.util.ArrayList;
import java.util.List;

final class ReaderUtils {

    private ReaderUtils() {
    }

    /** Reads every line and closes the reader. */
    static List<String> readLines(Reader reader) throws IOException {
        List<String> lines = new ArrayList<String>();
        BufferedReader in = new BufferedReader(reader);
        try {
            String line;
            while ((line = in.readLine()) != null) {
                lines.add(line);
            }
        } finally {
            in.close();
        }
        return lines;
    }
}
