package unnamed;

public final class SmbStatus {
    // NT status codes with severity 0 (success) or 1 (information) are not errors
    public static boolean isSuccess(long status) {
        return (status >>> 30) < 2;
    }
}
