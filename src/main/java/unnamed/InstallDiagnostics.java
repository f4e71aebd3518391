package unnamed;

/**
 * Receives the result codes of a profile install, with their data.
 */
public interface InstallDiagnostics {
    void onValueChanged(int code, Object data);
}
