/*
 * Holds one string; toBuilder copies it into a new DetailMessage and gives that copy to a builder,
 * so the builder never refers to this instance.
 */
package unnamed;

public class DetailMessage {
    public String value;

    public void setValue(String value) {
        this.value = value;
    }

    public DetailMessageBuilder toBuilder() {
        DetailMessage copy = new DetailMessage();
        copy.value = value;
        return new DetailMessageBuilder(copy);
    }
}
