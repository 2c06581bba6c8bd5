package com.vellerio.sdk.internal;

import java.util.Arrays;
import java.util.Collection;
import java.util.List;

final class SdkCollections {

    private SdkCollections() {
    }

    /** The size of a collection, or 10 for any other iterable. */
    static int sizeOrDefault(Iterable iterable) {
        return iterable instanceof Collection ? ((Collection) iterable).size() : 10;
    }

    static List listOf(Object[] elements) {
        return Arrays.asList(elements);
    }
}
