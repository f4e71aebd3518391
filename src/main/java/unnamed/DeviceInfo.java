package unnamed;

/**
 * Facts about the device that the player core reports: cpuType 2 is an x86 CPU.
 */
public final class DeviceInfo {
    public static int cpuType;
}
