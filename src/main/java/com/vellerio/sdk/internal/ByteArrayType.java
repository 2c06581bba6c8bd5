/*
 * Keeps the byte-array Class object as one shared static constant.
 */
package com.vellerio.sdk.internal;

public final class ByteArrayType {
    static final Class byteArrayClass = byte[].class;
}
