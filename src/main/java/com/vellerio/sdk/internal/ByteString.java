/*
 * Wraps a byte array without copying it and derives text, encodings and digests from it on demand.
 * The array must not change after construction, because equals and the cached hash assume fixed
 * contents; for the same reason toByteArray returns a copy. write appends the whole array to a
 * Buffer as one Segment.
 */
package com.vellerio.sdk.internal;

import java.security.MessageDigest;
import java.security.NoSuchAlgorithmException;
import java.util.Arrays;

/**
 * An immutable sequence of bytes: its UTF-8 text, Base64, hex and MD5.
 */
class ByteString {
  final byte[] data;
  /** The cached hash code, 0 while not computed. */
  transient int hashCode;

  ByteString(byte[] data) {
    this.data = data;
  }

  public String utf8() {
    return new String(data, Util.UTF_8);
  }

  public String base64() {
    return android.util.Base64.encodeToString(data, android.util.Base64.NO_WRAP);
  }

  public String hex() {
    StringBuilder sb = new StringBuilder();
    // x & 0xff turns a signed byte into 0 to 255, so byte -1 prints as ff and not as ffffffff.
    for (byte x : data) sb.append(String.format("%02x", x & 0xff));
    return sb.toString();
  }

  public ByteString md5() {
    try {
      return new ByteString(MessageDigest.getInstance("MD5").digest(data));
    } catch (NoSuchAlgorithmException e) {
      // Every Java platform is required to provide MD5, so this branch is not expected to run.
      throw new AssertionError(e);
    }
  }

  public ByteString substring(int beginIndex, int endIndex) {
    // endIndex is exclusive: substring(1, 3) of bytes 0a 0b 0c 0d gives 0b 0c.
    return new ByteString(Arrays.copyOfRange(data, beginIndex, endIndex));
  }

  public byte getByte(int pos) {
    return data[pos];
  }

  public int size() {
    return data.length;
  }

  public byte[] toByteArray() {
    return data.clone();
  }

  void write(Buffer buffer) {
    Segment segment = new Segment(data, 0, data.length);
    if (buffer.head == null) {
      // A lone segment links to itself, which forms a ring of one.
      segment.prev = segment.next = segment;
      buffer.head = segment;
    } else {
      // head.prev is the segment before head in the circular list; the new segment is pushed
      // there.
      buffer.head.prev.push(segment);
    }
    buffer.size += data.length;
  }

  public boolean rangeEquals(int offset, byte[] other, int otherOffset, int byteCount) {
    // Writing the check as offset <= length - byteCount avoids overflow in offset + byteCount; for
    // example, size 4, offset 2 and byteCount 3 fails because 2 > 1.
    return offset >= 0 && offset <= data.length - byteCount
        && otherOffset >= 0 && otherOffset <= other.length - byteCount
        && Util.arrayRangeEquals(data, offset, other, otherOffset, byteCount);
  }

  @Override public boolean equals(Object o) {
    return o == this || o instanceof ByteString && ((ByteString) o).size() == data.length
        && ((ByteString) o).rangeEquals(0, data, 0, data.length);
  }

  @Override public int hashCode() {
    int result = hashCode;
    // An array whose hash is 0 is rehashed on every call, because 0 means not yet computed.
    return result != 0 ? result : (hashCode = Arrays.hashCode(data));
  }

  @Override public String toString() {
    return "[size=" + data.length + " hex=" + hex() + "]";
  }
}
