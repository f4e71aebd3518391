/*
 * Holds one InnerMessage, created fresh at construction, behind a plain getter and setter.
 */
package unnamed;

public class OuterMessage {
    public InnerMessage inner = new InnerMessage();

    public InnerMessage getInner() {
        return inner;
    }

    public void setInner(InnerMessage inner) {
        this.inner = inner;
    }
}
