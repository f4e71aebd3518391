/*
 * A class that declares no members of its own.
 */
package unnamed;

public class ViewItem {
}
