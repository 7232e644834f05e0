/*
 * Immutable value holder for the details needed to open a video within a channel, with seven
 * values fixed at construction and exposed through getters. equals and hashCode both cover every
 * field, so two instances built from the same arguments match each other in hash-based
 * collections.
 */
package com.telrilio.uiutils.channelvideo;

import kotlin.jvm.internal.Intrinsics;

public final class ShowChannelVideoModel {
  private final String videoId;

  private final String channelType;

  private final String channelId;

  private final String channelName;

  private final String sortingType;

  /**
   * This is the only primitive field, so equals compares it with != and hashCode adds it directly
   * instead of calling hashCode on it.
   */
  private final int upnextVideoOffset;

  private final String recentTypeFlow;

  public ShowChannelVideoModel(String videoId, String channelType, String channelId, String channelName, String sortingType, int upnextVideoOffset,
      String recentTypeFlow) {
    this.videoId = videoId;
    this.channelType = channelType;
    this.channelId = channelId;
    this.channelName = channelName;
    this.sortingType = sortingType;
    this.upnextVideoOffset = upnextVideoOffset;
    this.recentTypeFlow = recentTypeFlow;
  }

  public final String getChannelId() {
    return this.channelId;
  }

  public final String getChannelName() {
    return this.channelName;
  }

  public final String getChannelType() {
    return this.channelType;
  }

  public final String getRecentTypeFlow() {
    return this.recentTypeFlow;
  }

  public final String getSortingType() {
    return this.sortingType;
  }

  @Override
  public boolean equals(Object paramObject) {
    // Kotlin's Intrinsics.areEqual treats two nulls as equal and otherwise calls equals, so null
    // string fields compare without throwing. instanceof also rejects a null argument before any
    // cast.
    if (this == paramObject)
      return true;
    if (!(paramObject instanceof ShowChannelVideoModel))
      return false;
    if (!Intrinsics.areEqual(this.videoId, ((ShowChannelVideoModel)paramObject).videoId))
      return false;
    if (!Intrinsics.areEqual(this.channelType, ((ShowChannelVideoModel)paramObject).channelType))
      return false;
    if (!Intrinsics.areEqual(this.channelId, ((ShowChannelVideoModel)paramObject).channelId))
      return false;
    if (!Intrinsics.areEqual(this.channelName, ((ShowChannelVideoModel)paramObject).channelName))
      return false;
    if (!Intrinsics.areEqual(this.sortingType, ((ShowChannelVideoModel)paramObject).sortingType))
      return false;
    if (this.upnextVideoOffset != ((ShowChannelVideoModel)paramObject).upnextVideoOffset)
      return false;
    return Intrinsics.areEqual(this.recentTypeFlow, ((ShowChannelVideoModel)paramObject).recentTypeFlow);
  }

  public final int getUpnextVideoOffset() {
    return this.upnextVideoOffset;
  }

  public final String getVideoId() {
    return this.videoId;
  }

  @Override
  public int hashCode() {
    // Folds the fields in declaration order with multiplier 31, wrapping on int overflow. For
    // example, with every string hashing to 0 and offset 5, the result is 5 * 31 + 0 = 155. Each
    // string's hashCode is called directly, so this needs all six strings non-null.
    return (((((this.videoId.hashCode() * 31 + this.channelType.hashCode()) * 31 + this.channelId.hashCode()) * 31 + this.channelName.hashCode()) * 31 + this.sortingType.hashCode()) * 31 + this.upnextVideoOffset) * 31 + this.recentTypeFlow
        .hashCode();
  }

  @Override
  public String toString() {
    // Null fields print as "null", and the int offset prints as its decimal value.
    return "ShowChannelVideoModel(videoId=" + this.videoId + ", channelType=" + this.channelType + ", channelId=" + this.channelId + ", channelName=" +
        this.channelName + ", sortingType=" + this.sortingType + ", upnextVideoOffset=" + this.upnextVideoOffset + ", recentTypeFlow=" + this.recentTypeFlow + ')';
  }
}
