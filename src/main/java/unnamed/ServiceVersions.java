package unnamed;

// The version of the remote services package; 0 while unknown.
public class ServiceVersions {
    public static int value;
}
