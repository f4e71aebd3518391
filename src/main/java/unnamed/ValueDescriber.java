/*
 * head is a sentinel whose value is never printed, and tail starts there. toString walks from
 * head.next and places ", " before every value except the first. So the name X with values 1 and 2
 * gives "X{1, 2}", and no nodes give "X{}".
 */
package unnamed;

/**
 * Builds a "Name{value, value}" description from a chain of nodes.
 */
public class ValueDescriber {
    public final String name;
    public final DescriberNode head = new DescriberNode();
    public DescriberNode tail = head;

    public ValueDescriber(String name) {
        this.name = name;
    }

    @Override
    public String toString() {
        StringBuilder sb = new StringBuilder(name).append('{');
        String separator = "";
        for (DescriberNode node = head.next; node != null; node = node.next) {
            sb.append(separator).append(node.value);
            separator = ", ";
        }
        return sb.append('}').toString();
    }
}
