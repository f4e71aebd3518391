package unnamed;

import java.util.function.Consumer;

// Puts an optional value into an event, keyed by its kind.
public class EventParamSetter implements Consumer {
    public final int kind;
    public final AdEventBuilder event;

    public EventParamSetter(int kind, AdEventBuilder event) {
        this.kind = kind;
        this.event = event;
    }

    @Override
    public void accept(Object value) {
        event.put(Integer.toString(kind), String.valueOf(value));
    }
}
