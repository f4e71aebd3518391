package unnamed;

public class InitState {
    public final Object value;

    public InitState(Object value) {
        this.value = value;
    }
}
