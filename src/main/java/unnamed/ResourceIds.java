/*
 * Holds three attribute resource ids in one shared static array.
 */
package unnamed;

public abstract class ResourceIds {
  // Attribute resource ids
  public static final int[] attrs = new int[]{2130968759, 2130968948, 2130969848};
}
