/*
 * Holds a source's id string, null until assigned.
 */
package unnamed;

public class SourceInfo {
    public String id;
}
