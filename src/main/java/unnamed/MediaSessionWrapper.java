package unnamed;

// A media session as the session store keeps it; also what loaders for a model and data type
// are built from.
public class MediaSessionWrapper {
    // the loader registered for the model and data classes; none is registered here
    public Factory2 build(Class modelClass, Class dataClass) {
        return null;
    }
}
