package unnamed;

public interface ResultListener {
    /**
     * Receives each result together with its integer call id.
     */
    void onResult(int callId, Object result);
}
