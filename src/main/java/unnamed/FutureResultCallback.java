package unnamed;

// Hears how a future ended: its value or its failure.
public interface FutureResultCallback {
    void set(Object result);

    void setException(Throwable cause);
}
