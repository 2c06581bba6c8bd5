/*
 * Static helpers for byte-order swaps, bounds checks, byte-range comparison and rethrowing checked
 * exceptions unchecked, plus a shared UTF-8 charset.
 */
package com.vellerio.sdk.internal;

import java.nio.charset.Charset;

final class Util {
  public static final Charset UTF_8 = Charset.forName("UTF-8");

    public static int reverseBytesInt(int i) {
        // Example: 0x11223344 becomes 0x44332211; the unsigned shift keeps the top byte from
        // sign-extending.
        return ((i >>> 24)) | ((i >> 8) & 0xFF00) | ((i << 8) & 0xFF0000) | ((i << 24));
  }

    public static short reverseBytesShort(short s) {
        // Masking to 16 bits keeps a negative short's sign bits out of the result; 0x1234 becomes
        // 0x3412.
        int i = ((int) s) & 65535;
        return (short) (((i >>> 8) & 255) | ((i & 255) << 8));
    }

    public static void checkOffsetAndCount(long size, long s, long byteCount) {
        // The OR is negative if either value is, and size - s < byteCount avoids overflow in s +
        // byteCount; size 10, offset 8, count 3 throws.
        if ((s | byteCount) < 0 || s > size || size - s < byteCount) {
            throw new ArrayIndexOutOfBoundsException(String.format("size=%s offset=%s byteCount=%s", Long.valueOf(size), Long.valueOf(s), Long.valueOf(byteCount)));
        }
    }

    public static void sneakyRethrow(Throwable thrown) {
        try {
            throw thrown;
        } catch (Throwable undeclared) {
            // sneakyThrow2 never returns; its cast to an erased T lets checked exceptions pass
            // undeclared.
            throw sneakyThrow2(undeclared);
        }
    }

    /**
     * No bounds checks here: callers must make sure both ranges fit, as rangeEquals does first.
     */
    public static boolean arrayRangeEquals(byte[] a, int aOffset, byte[] b, int bOffset, int byteCount) {
        for (int i = 0; i < byteCount; i++) {
            if (a[i + aOffset] != b[i + bOffset]) {
                return false;
            }
        }
        return true;
    }

  /**
   * Throws {@code t} without the caller having to declare it.
   */
  @SuppressWarnings("unchecked")
  private static <T extends Throwable> RuntimeException sneakyThrow2(Throwable t) throws T {
    throw (T) t;
  }
}
