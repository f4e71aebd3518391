/*
 * Declares no members of its own; everything it requires comes from Lifecycle.
 */
package unnamed;

public interface Callback3
    extends Lifecycle
{

}
