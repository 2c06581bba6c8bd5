package com.vellerio.sdk.internal;

import java.io.PrintWriter;
import java.io.StringWriter;

/**
 * Joins log arguments into one line; a Throwable becomes its stack trace.
 */
public class LogFormatter {

    protected static String format(Object[] args) {
        StringBuilder sb = new StringBuilder();
        // Arguments are joined with no separator, e.g. ("HTTP ", 404) gives "HTTP 404". A null
        // argument appends "null".
        for (Object arg : args) {
            if (arg instanceof Throwable) {
                StringWriter trace = new StringWriter();
                ((Throwable) arg).printStackTrace(new PrintWriter(trace));
                sb.append(trace);
            } else {
                sb.append(arg);
            }
        }
        return sb.toString();
    }
}
