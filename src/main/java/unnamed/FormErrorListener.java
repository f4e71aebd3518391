package unnamed;

public interface FormErrorListener {
    void onFormLoadError(LogMessage formError);
}
