/*
 * Parses key=value text read from a URL into a HashMap. The static initializer sets the singleton
 * instance, but loadKeyValueFile is static and uses no instance state. Any failure, checked I/O
 * exceptions included, leaves the method unchanged through sneakyThrow.
 */
package com.vellerio.sdk.internal;

import java.io.InputStreamReader;
import java.net.URL;
import java.util.ArrayList;
import java.util.Collection;
import java.util.HashMap;
import java.util.List;

import kotlin.Unit;
import kotlin.collections.CollectionsKt;
import kotlin.io.TextStreamsKt;
import kotlin.text.Charsets;
import kotlin.text.StringsKt;

@SuppressWarnings("unchecked")
public final class ConfigLoader {

    //================================================
    // Singleton
    //================================================

    public static ConfigLoader INSTANCE;

    static {
        new ConfigLoader();
    }

    private ConfigLoader() {
        INSTANCE = this;
    }

    //================================================
    // API
    //================================================

    /**
     * Reads "key=value" lines from the given URL. Lines that do not split into exactly
     * two parts are skipped.
     */
    public static HashMap loadKeyValueFile(URL url) {
        try {
            HashMap map = new HashMap();
            // Reads the whole stream into memory as UTF-8 lines before any parsing starts.
            Iterable lines = TextStreamsKt.readLines(new InputStreamReader(url.openStream(), Charsets.UTF_8));
            Collection destination = new ArrayList(CollectionsKt.collectionSizeOrDefault(lines, 10));
            for (Object lineObject : lines) {
                String line = (String) lineObject;
                // Splits on every "=" with no limit, so "a=b=c" yields three parts and is skipped.
                List parts = StringsKt.split(line, new String[]{"="}, false, 0);
                if (parts.size() == 2) {
                    // When a key repeats, the later line wins because HashMap.put replaces the
                    // earlier value.
                    map.put(parts.get(0), parts.get(1));
                }
                destination.add(Unit.INSTANCE);
            }
            return map;
        } catch (Throwable error) {
            // sneakyThrow always throws, so this throw only satisfies the compiler and nothing is
            // returned.
            throw sneakyThrow(error);
        }
    }

    // Rethrows checked exceptions without declaring them.
    private static <T extends Throwable> RuntimeException sneakyThrow(Throwable thrown) throws T {
        // The cast to T is unchecked and erased at runtime, so the original throwable leaves
        // without wrapping even though it may be checked.
        throw (T) thrown;
    }
}
