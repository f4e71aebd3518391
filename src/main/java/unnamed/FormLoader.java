package unnamed;

import java.util.concurrent.atomic.AtomicReference;

// Loads the consent form from the cached form resources.
public class FormLoader {
    public final AtomicReference resources = new AtomicReference();
    public Provider componentProvider;
}
