/*
 * An immutable value of six ints set once in the constructor: the display width and height, and
 * the horizontal and vertical start and end of the window.
 */
package unnamed;

/**
 * The display size and window of a DVB subtitle page.
 */
public final class DisplayBounds {
    public final int width, height, horizontalStart, horizontalEnd, verticalStart, verticalEnd;

    public DisplayBounds(int width, int height, int horizontalStart, int horizontalEnd, int verticalStart, int verticalEnd) {
        this.width = width;
        this.height = height;
        this.horizontalStart = horizontalStart;
        this.horizontalEnd = horizontalEnd;
        this.verticalStart = verticalStart;
        this.verticalEnd = verticalEnd;
    }
}
