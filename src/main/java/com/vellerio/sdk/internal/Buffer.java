package com.vellerio.sdk.internal;

/**
 * Bytes held in a circular list of segments, as Segment and SegmentedByteString use it.
 */
final class Buffer {
  Segment head;
  /**
   * size counts the bytes in all segments; head is null while the buffer is empty.
   */
  long size;
}
