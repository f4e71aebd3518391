/*
 * A node of a singly linked chain, holding a value and a link to the next node.
 */
package unnamed;

public class DescriberNode {
    public Object value;
    public DescriberNode next;
}
