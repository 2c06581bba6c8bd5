/*
 * Byte string that shares the byte arrays of a Buffer's segments instead of copying them. The
 * constructor marks each used segment shared, so the buffer may neither recycle nor rewrite those
 * arrays, and records in directory each segment's cumulative end offset and its start position.
 * Single-byte reads and range comparisons find segments by binary search over those offsets, while
 * substring, text, digest and toString first copy everything into a flat ByteString.
 */
package com.vellerio.sdk.internal;

import java.util.Arrays;

/**
 * An immutable byte string composed of segmented byte arrays.
 */
final class SegmentedByteString extends ByteString {
  final transient byte[][] segments;
  /**
   * The first segments.length entries hold cumulative end offsets, the rest each segment's start
   * index in its array; 3 bytes at pos 2 then 5 bytes at pos 0 give {3, 8, 2, 0}.
   */
  final transient int[] directory;

  /**
   * byteCount may be less than buffer.size; the buffer keeps its bytes and only its segments'
   * shared flags change.
   */
  SegmentedByteString(Buffer buffer, int byteCount) {
    super(null);
    Util.checkOffsetAndCount(buffer.size, 0, byteCount);

    // Walk through the buffer to count how many segments we'll need.
    int offset = 0;
    int segmentCount = 0;
    for (Segment s = buffer.head; offset < byteCount; s = s.next) {
      // An empty segment would repeat an end offset and break the strictly increasing order that
      // segment() searches.
      if (s.limit == s.pos) {
        throw new AssertionError("s.limit == s.pos"); // Empty segment.
      }
      offset += s.limit - s.pos;
      segmentCount++;
    }

    // Walk through the buffer again to assign segments and build the directory.
    this.segments = new byte[segmentCount][];
    this.directory = new int[segmentCount * 2];
    offset = 0;
    int segmentIndex = 0;
    for (Segment s = buffer.head; offset < byteCount; s = s.next) {
      segments[segmentIndex] = s.data;
      offset += s.limit - s.pos;
      if (offset > byteCount) {
        offset = byteCount; // Despite sharing more bytes, only report having up to byteCount.
      }
      directory[segmentIndex] = offset;
      directory[segmentIndex + segments.length] = s.pos;
      s.shared = true;
      segmentIndex++;
    }
  }

  /**
   * Returns the segment that contains the byte at {@code pos}.
   */
  private int segment(int pos) {
    // Searching for pos + 1 finds the first segment whose end exceeds pos: with ends {3, 8}, pos 3
    // searches 4, misses with insertion point 1, and ~i gives segment 1; pos 2 hits end 3 at index
    // 0.
    int i = Arrays.binarySearch(directory, 0, segments.length, pos + 1);
    return i >= 0 ? i : ~i;
  }

  @Override public ByteString substring(int beginIndex, int endIndex) {
    return toByteString().substring(beginIndex, endIndex);
  }

  @Override public byte getByte(int pos) {
    // The last end offset is the size, so an out-of-range pos throws
    // ArrayIndexOutOfBoundsException.
    Util.checkOffsetAndCount(directory[segments.length - 1], pos, 1L);
    int segment = segment(pos);
    int segmentOffset = segment == 0 ? 0 : directory[segment - 1];
    int segmentPos = directory[segment + segments.length];
    // With directory {3, 8, 2, 0}, pos 4 lies in segment 1 starting at offset 3, so this reads
    // segments[1][4 - 3 + 0].
    return segments[segment][(pos - segmentOffset) + segmentPos];
  }

  @Override public int size() {
    return directory[segments.length - 1];
  }

  @Override public byte[] toByteArray() {
    byte[] result = new byte[directory[segments.length - 1]];
    int segmentOffset = 0;
    for (int i = 0, segmentCount = segments.length; i < segmentCount; i++) {
      int segmentPos = directory[segmentCount + i];
      int nextSegmentOffset = directory[i];
      System.arraycopy(segments[i], segmentPos, result, segmentOffset,
          nextSegmentOffset - segmentOffset);
      segmentOffset = nextSegmentOffset;
    }
    return result;
  }

  @Override void write(Buffer buffer) {
    int s = 0;
    for (int i = 0, segmentCount = segments.length; i < segmentCount; i++) {
      int segmentPos = directory[segmentCount + i];
      int nextSegmentOffset = directory[i];
      // The new Segment shares the array without owning it, so the target buffer cannot append
      // into it; its length is this end offset minus the previous one.
      Segment segment = new Segment(segments[i], segmentPos, segmentPos + nextSegmentOffset - s);
      // An empty buffer gets a one-node circular list; otherwise pushing after head.prev appends
      // at the tail.
      if (buffer.head == null) {
        segment.prev = segment.next = segment;
        buffer.head = segment;
      } else {
        buffer.head.prev.push(segment);
      }
      s = nextSegmentOffset;
    }
    buffer.size += size();
  }

  private ByteString toByteString() {
    return new ByteString(toByteArray());
  }

  @Override public String utf8() {
    return toByteString().utf8();
  }

  @Override public String base64() {
    return toByteString().base64();
  }

  @Override public String hex() {
    return toByteString().hex();
  }

  @Override public ByteString md5() {
    return toByteString().md5();
  }

  @Override public boolean rangeEquals(int offset, byte[] other, int otherOffset, int byteCount) {
    // Out-of-range requests return false instead of throwing.
    if (offset < 0 || offset > size() - byteCount
        || otherOffset < 0 || otherOffset > other.length - byteCount) {
      return false;
    }

    for (int s = segment(offset); byteCount > 0; s++) {
      int segmentOffset = s == 0 ? 0 : directory[s - 1];
      // This equals directory[s] - offset, the bytes left in segment s from offset; the minimum
      // with byteCount stops the last step at the end of the range.
      int stepSize = Math.min(byteCount, (directory[s] - segmentOffset) + segmentOffset - offset);
      int segmentPos = (offset - segmentOffset) + directory[segments.length + s];
      if (!Util.arrayRangeEquals(segments[s], segmentPos, other, otherOffset, stepSize)) {
        return false;
      }
      offset += stepSize;
      otherOffset += stepSize;
      byteCount -= stepSize;
    }
    return true;
  }

  @Override public boolean equals(Object o) {
    if (o == this) {
      return true;
    }
    // Sizes match before the loop, so each step hands one segment's slice to the other string's
    // rangeEquals at the same running offset.
    if (o instanceof ByteString && ((ByteString) o).size() == size()) {
      ByteString that = (ByteString) o;
      // Compares each of this string's segments against the matching range of the other string.
      int byteCount = size();
      int offset = 0;
      int otherOffset = 0;
      for (int s = segment(0); byteCount > 0; s++) {
        int segmentOffset = s == 0 ? 0 : directory[s - 1];
        int stepSize = Math.min(byteCount, (directory[s] - segmentOffset) + segmentOffset - offset);
        int segmentPos = (offset - segmentOffset) + directory[segments.length + s];
        if (!that.rangeEquals(otherOffset, segments[s], segmentPos, stepSize)) {
          return false;
        }
        offset += stepSize;
        otherOffset += stepSize;
        byteCount -= stepSize;
      }
      return true;
    }
    return false;
  }

  @Override public int hashCode() {
    // hashCode caches the hash, with 0 meaning "not computed". A string whose hash is really 0 is
    // recomputed each call.
    int result = hashCode;
    if (result != 0) return result;

    result = 1;
    for (int s = 0, segmentOffset = 0, segmentCount = segments.length; s < segmentCount; s++) {
      byte[] segment = segments[s];
      int segmentPos = directory[segmentCount + s];
      int nextSegmentOffset = directory[s];
      for (int i = segmentPos, limit = (nextSegmentOffset - segmentOffset) + segmentPos; i < limit; i++) {
        // The same 31 * result + b step from a start of 1 that Arrays.hashCode(byte[]) uses, taken
        // over the bytes in order across segments.
        result = 31 * result + segment[i];
      }
      segmentOffset = nextSegmentOffset;
    }
    hashCode = result;
    return result;
  }

  @Override public String toString() {
    return toByteString().toString();
  }
}
