/*
 * Immutable record of one redirect URL with the wall-clock time it was logged and a fast flag the
 * constructor sets to false; equality, hash and text form cover all three fields.
 */
package com.vellerio.sdk.internal;

import kotlin.jvm.internal.Intrinsics;

public final class RedirectLogItem {
  public final String url;
  private final boolean fast;
  private final long timestampMillis;

  /**
   * Stamps the item with System.currentTimeMillis(), so two items for one URL are equal only if
   * made in the same millisecond.
   */
  public RedirectLogItem(String url) {
    this(url, System.currentTimeMillis());
  }

  private RedirectLogItem(String url, long timestampMillis) {
    super();
    Intrinsics.checkParameterIsNotNull(url, "url");
    this.url = url;
    this.fast = false;
    this.timestampMillis = timestampMillis;
  }

  @Override
  public boolean equals(Object obj) {
    if (this != obj) {
      if (!(obj instanceof RedirectLogItem)) {
        return false;
      }
      RedirectLogItem other = (RedirectLogItem) obj;
      if (!Intrinsics.areEqual(this.url, other.url) || this.fast != other.fast || this.timestampMillis != other.timestampMillis) {
        return false;
      }
    }
    return true;
  }

  @Override
  public int hashCode() {
    String str = this.url;
    int result = str != null ? str.hashCode() : 0;
    int result2 = ((result * 31) + (this.fast ? 1 : 0)) * 31;
    long timestamp = this.timestampMillis;
    // Folds the 64-bit timestamp into an int by XORing its high and low halves, as Long.hashCode
    // does.
    return result2 + ((int) (timestamp ^ (timestamp >>> 32)));
  }

  @Override
  public String toString() {
    return "RedirectLogItem(url=" + this.url + ", fast=" + this.fast + ", timestamp=" + this.timestampMillis + ")";
  }
}
