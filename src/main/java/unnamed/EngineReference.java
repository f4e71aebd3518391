package unnamed;

// A pending reference to the JavaScript engine; it ends failed or rejected.
public class EngineReference {
    public String failureSource;
    public Throwable failure;
    public boolean rejected;

    public void setFailure(String source, Throwable failure) {
        this.failureSource = source;
        this.failure = failure;
    }

    public void reject() {
        rejected = true;
    }
}
