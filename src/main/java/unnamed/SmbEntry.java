/*
 * A plain mutable record for one listed entry; subtitle starts empty rather than null.
 */
package unnamed;

public final class SmbEntry {
	  public String title;
	  public long modified;
	  public long size;
	  public boolean directory;
	  public String subtitle = "";
}
