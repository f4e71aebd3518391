/*
 * An empty class; instances carry no fields and define no methods.
 */
package unnamed;

public class ListenerRecord {
}
