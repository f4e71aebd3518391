package unnamed;

// A task whose run may throw.
public interface ThrowingTask {
    void runTask();
}
