/*
 * Enumerates Windows major versions 5, 6 and 10, each exposing its number widened to long through
 * getValue.
 */
package unnamed;

public enum WindowsMajorVersion implements LongValueProvider {
    WINDOWS_MAJOR_VERSION_5(5),
    WINDOWS_MAJOR_VERSION_6(6),
    WINDOWS_MAJOR_VERSION_10(10);

    public final long value;

    WindowsMajorVersion(int value) {
        this.value = value;
    }

    @Override
    public final long getValue() {
        return this.value;
    }
}
