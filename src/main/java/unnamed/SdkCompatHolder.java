/*
 * Picks the SdkCompat implementation once at class load: legacy when the SDK version is known and
 * below 34, modern otherwise, including when it is unknown.
 */
package unnamed;

public abstract class SdkCompatHolder {
    public static final SdkCompat platform;

    static {
        Integer sdk = BuildInfo.sdkVersion;
        platform = (sdk != null && sdk.intValue() < 34)
                ? new SdkCompatLegacy()
                : new SdkCompatModern();
    }

    public SdkCompatHolder() {}

    public SdkCompatHolder(int unused) {}
}
