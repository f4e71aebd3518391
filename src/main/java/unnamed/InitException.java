package unnamed;

public class InitException extends Exception {
    public InitException(String message, Throwable cause) {
        super(message, cause);
    }
}
