package unnamed;

// Hears a yes/no result for a key.
public interface BooleanResultListener {
    void notifyResult(String key, boolean result);
}
