package com.velverix.app;

/**
 * Fixed int tables named by their length. The references are final but the elements are not, so
 * any caller can overwrite an entry.
 */
public final class ResourceIds {
  /**
   * Each table lists its values in ascending order. sevenAttrIds repeats four entries of this
   * table (2130968988 to 2130968991), so changing one here does not change the other.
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
      2130968840, 2130968945, 2130969012, 2130969152, 2130969153, 2130969154, 2130969155, 2130969355, 2130969499, 2130969702, 2130969706, 2130969707,
      2130969708, 2130969709, 2130969710, 2130969711, 2130969739
  };

  public static final int[] shortAttrIds = new int[] {
      2130969500, 2130969614
  };

  public static final int[] sevenAttrIds = new int[] {
      2130968988, 2130968989, 2130968990, 2130968991, 2130968994, 2130969456, 2130969504
  };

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
      2130969765, 2130969766, 2130969767
  };
}
