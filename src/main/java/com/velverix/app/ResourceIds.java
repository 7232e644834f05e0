/*
 * Holds fixed groups of integer resource identifiers as shared public static arrays, and each
 * array's name gives its element count.
 */
package com.velverix.app;

public final class ResourceIds {
  /**
   * final fixes only the array reference. Any caller can overwrite an element, and every later
   * reader of the shared array sees that change.
   */
  public static final int[] eightAttrIds = new int[] {
      2130968960, 2130968988, 2130968989, 2130968990, 2130968991, 2130968992, 2130968993, 2130969569
  };

  public static final int[] nineAttrIds = new int[] {
      2130968946, 2130969130, 2130969187, 2130969188, 2130969189, 2130969351, 2130969523, 2130969664, 2130969665
  };

  public static final int[] nineBAttrIds = new int[] {
      2130968645, 2130968646, 2130968647, 2130968648, 2130968649, 2130968650, 2130968651, 2130968652, 2130968653
  };

  public static final int[] seventeenAttrIds = new int[] {
      2130772232, 2130772337, 2130772404, 2130772544, 2130772545, 2130772546, 2130772547, 2130772747, 2130772891, 2130773094, 2130773098, 2130773099,
      2130773100, 2130773101, 2130773102, 2130773103, 2130773131
  };

  public static final int[] shortAttrIds = new int[] {
      2130772892, 2130773006
  };

  /**
   * Four of these values also appear in eightAttrIds, but the two arrays are separate, so editing
   * one list does not update the other.
   */
  public static final int[] sevenAttrIds = new int[] {
      2130968988, 2130968989, 2130968990, 2130968991, 2130968994, 2130969456, 2130969504
  };

  /**
   * This is a one-element array rather than a bare int, so callers index it the same way as the
   * longer groups.
   */
  public static final int[] singleAttrId = new int[] {
      2130969455
  };

  public static final int[] sixAttrIds = new int[] {
      2130969274, 2130969615, 2130969657, 2130969658, 2130969659, 2130969660
  };

  public static final int[] tenAttrIds = new int[] {
      2130968980, 2130968981, 2130968982, 2130968983, 2130968984, 2130968985, 2130968986, 2130968987, 2130968995, 2130968996
  };

  public static final int[] threeAttrIds = new int[] {
      2130773157, 2130773158, 2130773159
  };
}
