/*
 * Singleton Function0 that returns the lines of /proc/cpuinfo by running cat as a child process.
 * An IOException, such as a process that cannot start, yields an empty list instead. Other
 * exception types are not caught by invoke and propagate to the caller.
 */
package com.vellerio.sdk.internal;

import java.io.Closeable;
import java.io.IOException;
import java.io.InputStream;
import java.io.InputStreamReader;
import java.util.List;

import kotlin.collections.CollectionsKt;
import kotlin.collections.EmptyList;
import kotlin.io.TextStreamsKt;
import kotlin.jvm.functions.Function0;
import kotlin.jvm.internal.Lambda;
import kotlin.text.Charsets;

final class CpuInfoProvider extends Lambda implements Function0 {

    public static final CpuInfoProvider INSTANCE = new CpuInfoProvider();

    CpuInfoProvider() {
        super(0);
    }

    @Override
    public final Object invoke() {
        List result;
        try {
            result = readCpuInfo();
        } catch (IOException e) {
            result = EmptyList.INSTANCE;
        }
        return result;
    }

    private static List readCpuInfo() throws IOException {
        // start() throws IOException if the binary cannot run, and invoke turns that into an empty
        // list.
        Process process = new ProcessBuilder(CollectionsKt.listOf(new String[]{"/system/bin/cat", "/proc/cpuinfo"})).start();
        Closeable stream = process.getInputStream();
        // On failure the stream is closed quietly so the original exception is kept.
        boolean closed = false;
        try {
            InputStream it = (InputStream) stream;
            Iterable iterable = TextStreamsKt.readLines(new InputStreamReader(it, Charsets.UTF_8));
            // readLines has already consumed the whole stream, so the list is complete before the
            // finally block closes the stream.
            return (List) iterable;
        } catch (Exception e) {
            // Marked first so the finally block does not close the stream a second time.
            closed = true;
            try {
                stream.close();
            } catch (Exception ignored) {
            }
            // Rethrows the read failure itself, because any exception from the quiet close above
            // was discarded.
            throw e;
        } finally {
            if (!closed) {
                stream.close();
            }
        }
    }
}
