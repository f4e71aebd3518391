/*
 * Subtype of Task that declares no members of its own.
 */
package unnamed;

public interface CancellableTask extends Task {}
