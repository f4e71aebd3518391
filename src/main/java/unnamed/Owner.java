package unnamed;

import java.util.ArrayList;

/**
 * What a Dispatcher takes its frame timing from. For a list selection it holds the parts that are
 * reset together (resettables), with the touch listener and selection observer that reset them.
 */
public class Owner {
    public ArrayList resettables;
    public Object touchListener, observer;

    public final void add(Resettable resettable) {
        resettables.add(resettable);
    }

    public final void reset() {
        for (Object resettable : resettables) {
            ((Resettable) resettable).reset();
        }
    }
}
